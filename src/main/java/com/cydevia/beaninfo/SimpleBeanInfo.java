package com.cydevia.beaninfo;

import com.cydevia.common.ErrorLog;
import com.cydevia.common.ResourceManager;
import com.cydevia.editors.Common;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Hashtable;

/**
 * Base bean info.  Subclasses fill in beanDescriptor and beanIcon from init(),
 * which is called by the constructor.  getPropertyDescriptors,
 * getEventSetDescriptors and getMethodDescriptors return empty arrays unless
 * overridden.
 * <BR> <BR>
 * This class has helper methods for creating property descriptors of the bean
 * class and for adding and removing descriptors from an array.
 **/
abstract public class SimpleBeanInfo
	extends java.beans.SimpleBeanInfo
{
	private Image iconColor16 = null;
	private Image iconMono32 = null;
	protected BeanDescriptor beanDescriptor = null;
	private Image iconColor32 = null;
	private Image iconMono16 = null;
	protected Image beanIcon = null;

	/**
	 * Counts the non-null entries of both arrays; either array may be null.
	 **/
	private int findTotalLen (Object es1[], Object es2[])
	{
		int totalLen = 0;
		
		if (es1 != null)
		{
			for (int i = 0; i < es1.length; i++)
			{
				if (es1[i] != null)
					totalLen += 1;
			}
		}
		
		if (es2 != null)
		{
			for (int i = 0; i < es2.length; i++)
			{
				if (es2[i] != null)
					totalLen += 1;
			}
		}

		return totalLen;
	}

	public MethodDescriptor[] getMethodDescriptors ()
	{
		return new MethodDescriptor[0];
	}

	/**
	 * Creates a bound property descriptor that has only a "get" method.
	 * Returns null if the descriptor cannot be created.
	 * @param propertyName  
	 **/
	protected final PropertyDescriptor getReadOnlyPropertyDescriptor (String propertyName)
	{
		Class beanClass = getBeanClass ();
		try
		{
			// The accessor name is built from propertyName exactly as given. The name must already
			// match the method's spelling: "Width" finds getWidth. An "is" getter is never
			// matched.
			PropertyDescriptor pd = new
				PropertyDescriptor (propertyName, beanClass,
									"get" + propertyName,
									null);
			pd.setBound (true);
			return pd;
		}
		catch (Exception ex)
		{
			ErrorLog.printError (ex, "Unable to get ReadOnlyIndexedPropertyDescriptor for " +
									propertyName + " in class " + beanClass.getName ());
			return null;
		}
	}

	/**
	 * Loads an image resource relative to the given class.
	 * @param c  
	 * @param resource  
	 **/
	public static Image createImage(final Class c, final String resource)
	{
		return ResourceManager.loadImage (c, resource);
	}	

	/**
	 * Override to create the appropriate
	 * properties on the subclass.
	 **/
	protected abstract void init ();

	public SimpleBeanInfo()
	{
		// init() runs here, before any subclass field initializers. A value a subclass sets in
		// init() on a field that also has an initializer is overwritten once this constructor
		// returns.
		init ();
	}

	/**
	 * Copies the non-null entries of pdbase followed by the non-null entries of
	 * pdnew into a new array.  Duplicates are not removed.
	 * @param pdbase  
	 * @param pdnew  
	 **/
	public PropertyDescriptor[] add (final PropertyDescriptor pdbase[], final PropertyDescriptor pdnew[])
	{
		// The array is sized from the same non-null rule used by the two loops below. If that rule
		// changed in one place only, the copy would overrun the array or leave trailing nulls.
		PropertyDescriptor merged[] = new PropertyDescriptor [findTotalLen (pdbase, pdnew)];
		int nLen = 0;
		
		// A null array is treated as empty. For example, add(null, {a, null, b}) gives {a, b}.
		if (pdbase != null)
		{
			for (int i = 0; i < pdbase.length; i++)
			{
				if (pdbase[i] != null)
					merged[nLen++] = pdbase[i];
			}
		}
		
		if (pdnew != null)
		{
			for (int i = 0; i < pdnew.length; i++)
			{
				if (pdnew[i] != null)
				{
					merged[nLen++] = pdnew[i];
				}
			}
			return merged;
		}
		return merged;
	}

	/**
	 * Convenience method that calls createBeanDescriptor (type, cust, displayName) with displayName=null.
	 * @param type  
	 * @param cust  
	 **/
	public static BeanDescriptor createBeanDescriptor (Class type, Class cust)
	{
		return createBeanDescriptor (type, cust, null);
	}

	/**
	 * @see SimpleBeanInfo#getPropertyDescriptors
	 **/
	public PropertyDescriptor[] getPropertyDescriptors ()
	{
		return (new PropertyDescriptor [0]);
	}

	private Class getBeanClass ()
	{
		// This needs beanDescriptor to be set by init(). Otherwise every property helper fails
		// here with a NullPointerException, before its own try block.
		return getBeanDescriptor ().getBeanClass ();
	}

	/**
	 * @see SimpleBeanInfo#getIcon
	 * @see java.awt.Image
	 **/
	public Image getIcon (int type)
	{
		// The same image is returned for every icon type requested.
		return beanIcon;
	}

	/**
	 * Convenience method that calls createBeanDescriptor (type, cust) with cust=null.
	 * @param type  
	 **/
	public static BeanDescriptor createBeanDescriptor (final Class type)
	{
		return createBeanDescriptor (type, null);
	}

	public BeanDescriptor getBeanDescriptor ()
	{
		return beanDescriptor;
	}

	/**
	 * Creates a bean descriptor for the bean and customizer classes.
	 * @param type  
	 * @param cust  
	 * @param displayName display name of the bean, ignored if null
	 **/
	public static BeanDescriptor createBeanDescriptor (final Class type, final Class cust, final String displayName)
	{
		// A null cust gives a bean with no customizer class.
		BeanDescriptor beanDescriptor = new BeanDescriptor (type, cust);
		if (displayName != null)
		{
			beanDescriptor.setDisplayName (displayName);
		}
		return beanDescriptor;
	}

	/**
	 * Removes the descriptor with the given name (ignoring case).
	 * @param pdbase  
	 * @param s  
	 **/
	public PropertyDescriptor[] removePropertyDescriptor (final PropertyDescriptor pdbase[], final String s)
	{
		return removePropertyDescriptors (pdbase, new String[] { s });
	}

	/**
	 * Finds the descriptor with the given name, ignoring case; null if not found.
	 **/
	public PropertyDescriptor getPropertyDescriptor (PropertyDescriptor pd[], String s)
	{
		Hashtable h = new Hashtable ();
		for ( int i = 0; i < pd.length; i++)
		{
			// Names are compared in lower case. A later entry whose name differs only in case
			// replaces an earlier one, so the last match wins. Null entries, a null array or a
			// null s throw.
			h.put (pd[i].getName ().toLowerCase (), pd[i]);
		}
		return (PropertyDescriptor) h.get (s.toLowerCase ());

	}

	public EventSetDescriptor[] getEventSetDescriptors ()
	{
		return new EventSetDescriptor[0];
	}

	/**
	 * Creates a bound property descriptor with a localized display name, if one
	 * exists.  Returns null if the descriptor cannot be created.
	 * @param propertyName  
	 **/
	public final PropertyDescriptor getPropertyDescriptor (String propertyName)
	{
		Class beanClass = getBeanClass ();
		PropertyDescriptor pd = null;
		
		try
		{
			// This constructor needs both a read and a write method. If either is missing it
			// throws, the error is logged and null is returned.
			pd = new PropertyDescriptor (propertyName, beanClass);
			pd.setBound (true);
			// The localized name replaces the display name only when a string exists. Otherwise
			// the default display name is kept.
			String localString = Common.getLocalizedString (beanClass, propertyName);
			if (localString != null)
			{
				pd.setDisplayName (localString);
			}

		}
		catch (IntrospectionException ex)
		{
			ErrorLog.printError (ex, "Unable to get PropertyDescriptor for " +
								 propertyName + " in class " + beanClass.getName ());

		}
		return pd;
	}

	/**
	 * Creates a bound property descriptor that has only a "set" method.
	 * Returns null if the descriptor cannot be created.
	 * @param propertyName  
	 **/
	protected final PropertyDescriptor getWriteOnlyPropertyDescriptor (String propertyName)
	{
		Class beanClass = getBeanClass ();
		try
		{
			// As with the read-only case, "set" is joined to propertyName as given. "Width" looks
			// for setWidth.
			PropertyDescriptor pd = new
				PropertyDescriptor (propertyName, beanClass,
									null,
									"set" + propertyName);
			pd.setBound (true);
			return pd;
		}
		catch (Exception ex)
		{
			ErrorLog.printError (ex,
								 "Unable to get WriteOnlyPropertyDescriptor for " +
								 propertyName + " in class " + beanClass.getName ());
			return null;
		}
	}

	/**
	 * Returns the descriptors whose names (ignoring case) are not in such.
	 * Descriptors with the same name are collapsed; the order is not kept.
	 * @param pdbase  
	 * @param such  
	 **/
	public PropertyDescriptor[] removePropertyDescriptors (final PropertyDescriptor pdbase[], final String such[])
	{
		Hashtable h = new Hashtable ();
		for ( int i = 0; i < pdbase.length; i++)
		{
			// Null entries in pdbase throw here. Names in such that match nothing are ignored.
			h.put (pdbase[i].getName ().toLowerCase (), pdbase[i]);
		}
		for ( int i = 0; i < such.length; i++)
		{
			h.remove (such[i].toLowerCase ());
		}
		
		// The result follows Hashtable order, not pdbase order.
		return (PropertyDescriptor[]) h.values ().toArray (new PropertyDescriptor[0]);
	}

	/**
	 * Creates a bound indexed property descriptor.
	 * Returns null if the descriptor cannot be created.
	 * @param propertyName  
	 **/
	protected final IndexedPropertyDescriptor getIndexedPropertyDescriptor (String propertyName)
	{
		Class beanClass = getBeanClass ();

		try
		{
			IndexedPropertyDescriptor pdIndexed = new
				IndexedPropertyDescriptor (propertyName, beanClass);
			pdIndexed.setBound (true);
			return pdIndexed;
		}
		catch (Exception ex)
		{
			ErrorLog.printError (ex,
								 "Unable to get IndexedPropertyDescriptor for " +
								 propertyName + " in class " + beanClass.getName ());
			return null;
		}
	}	
}
