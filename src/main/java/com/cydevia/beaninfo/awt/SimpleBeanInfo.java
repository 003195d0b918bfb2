package com.cydevia.beaninfo.awt;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Hashtable;

/**
 * Subclasses supply getBeanDescriptor. The constructor calls it before subclass field initializers
 * run, so it must not depend on subclass instance fields.
 */
public abstract class SimpleBeanInfo extends java.beans.SimpleBeanInfo 
{
	private Image iconColor32;
	private Image iconMono16;
	private Image iconColor16;
	private Image iconMono32;

	/**
	 * Merge two arrays of <code>PropertyDescriptor</code> into one.
	 *
	 * @param p1	properties to be merged
	 * @param p2	properties to be merged
	 *
	 * @return	an array of <code>PropertyDescriptor</code> that have been merged	
	 */
	public PropertyDescriptor[] add(PropertyDescriptor[] p1, PropertyDescriptor[] p2)
	{
		/** Represents the resultant array of <code>PropertyDescriptor</code>. */
		PropertyDescriptor pds[] = new PropertyDescriptor[findTotalLen(p1, p2)];
		// i counts only the copied non-null entries, so it fills pds exactly. Example: {a, null}
		// and {b} give {a, b}. A null array counts as empty, and duplicates are kept.
		int i = 0;

		// Puts the elements from the first argument into the resultant array.
		for (int j = 0; p1 != null && j < p1.length; j++) 
		{
			if (p1[j] != null) 
			{
				pds[i++] = p1[j];
			}
		}

		// Puts the elements from the second argument into the resultant array 
		// if any.
		if (p2 != null) 
		{
			for (int j = 0; j < p2.length; j++) 
			{
				if (p2[j] != null) 
				{
					pds[i++] = p2[j];
				}
			}
		}

		// Returns the resultant array.
		return pds;
	}

	/**
	 * Gets an empty array of <code>PropertyDescriptor</code>.
	 */
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		// This returns an empty array rather than null, so introspection reports no properties
		// instead of falling back to reflection, unless a subclass overrides it.
		return new PropertyDescriptor[0];
	}
	
	/**
	* Returns the <tt>PropertyDescriptor</tt> named propertyName from
	* the pds array of <tt>PropertyDescriptor</tt> using a Hashtable.
	*  This is not case sensitive.
	*/
	public PropertyDescriptor getPropertyDescriptor(
		PropertyDescriptor[] pds, String propertyName) {
		
			// Names that differ only by case overwrite each other, so the last one wins. A null
			// array, entry name or propertyName throws NullPointerException, and no match gives
			// null.
			Hashtable hs = new Hashtable();
		for (int i = 0; i < pds.length; i++) {
			hs.put(pds[i].getName().toLowerCase(), pds[i]);
		}
		return (PropertyDescriptor) hs.get(propertyName.toLowerCase());
	}
	
	/**
	* Removes all of the properites named in names from pds using a 
	* Hashtable.  This ignores the case of the names.
	*/
	public PropertyDescriptor[] removePropertyDescriptors(
		PropertyDescriptor[] pds, String[] names) {
			
			Hashtable hs = new Hashtable();
		for (int i = 0; i < pds.length; i++) {
			hs.put(pds[i].getName().toLowerCase(), pds[i]);
		}
		for (int i = 0; i < names.length; i++) {
			hs.remove(names[i].toLowerCase());
		}
		// The result follows Hashtable order, not the order of pds. Names that match nothing are
		// ignored.
		return (PropertyDescriptor[])hs.values().toArray(new PropertyDescriptor[0]);
	}
	
	/**
	* Removes the PropertyDescriptor named propertyName from
	* the pds array of <tt>PropertyDescriptor</tt>.
	*  This is not case sensitive.
	*/
	public PropertyDescriptor[] removePropertyDescriptor(
		PropertyDescriptor[] pds, String propertyName) {
		return removePropertyDescriptors(pds, new String[] {propertyName});
	}

	/** 
	 * Gets a descriptor for an indexed property. 
	 */
	protected final IndexedPropertyDescriptor getIndexedPropertyDescriptor(
		String property)
	{
		/** Represents the class. */
		Class cls = getBeanClass();

		// Failures are printed to System.err and give null, so callers must check for null.
		try 
		{
			/** Represents the indexed property descriptor. */
			IndexedPropertyDescriptor ipd = 
				new IndexedPropertyDescriptor(property, cls);

			// Sets the property bound to true.
			ipd.setBound(true);
			
			// Returns the indexed property descriptor.
			return ipd;
		} 
		catch (Exception e) 
		{
			// Prints out error statements.
			System.err.println(
				"Unable to get IndexedPropertyDescriptor for " + property +
				" in class " + cls.getName());
			System.err.println("Reason given: " + e);
			
			// Resturns <code>null</code> in case of exceptions.
			return null;
		}
	}

	/**
	 * Constructs a new instance.
	 */
	public SimpleBeanInfo()
	{
		/** Represents the name of the class. */
		String className = getBeanDescriptor().getName();
		/** Represents the class. */
		Class beanClass = getBeanClass();

		// File names are the descriptor name plus a suffix, e.g. "Foo" gives "FooIconColor16.gif".
		// loadImage returns null for a missing file.
		iconColor16 = loadImage(className + "IconColor16.gif");
		iconColor32 = loadImage(className + "IconColor32.gif");
		iconMono16 = loadImage(className + "IconMono16.gif");
		iconMono32 = loadImage(className + "IconMono32.gif");
		// When no sized icon is found, one shared "<name>Icon.gif" is used for all four kinds, and
		// it may also be null.
		if (iconColor16 == null && 
			iconColor32 == null && 
			iconMono16 == null &&
			iconMono32 == null)
		{
			/** Represents the default image. */
			Image defaultImage = loadImage(className + "Icon.gif");

			// Assigns the default image to all the icons.
			iconColor16 = defaultImage;
			iconColor32 = defaultImage;
			iconMono16 = defaultImage;
			iconMono32 = defaultImage;
		}
		else
		{
			// Gaps are filled only within each size. Color16 is taken from Mono16, then Mono16
			// from Color16, then each 32x32 from the 16x16 of its kind. Color16 must be settled
			// first so Mono16 can copy it. If only 32x32 files exist, both 16x16 icons stay null.
			if (iconColor16 == null) 
			{
				if (iconMono16 != null) 
				{
					iconColor16 = iconMono16;
				} 
				else 
				{
					iconColor16 = null;
				}
			}
			if (iconMono16 == null) 
			{
				iconMono16 = iconColor16;
			}
			if (iconColor32 == null) 
			{
				iconColor32 = iconColor16;
			}
			if (iconMono32 == null) 
			{
				iconMono32 = iconMono16;
			}
		}
	}

	/**
	 * Gets a read only descriptor for a property.
	 *
	 * @param property	name of the property
	 *
	 * @return	if successful, a property descriptor, 
	 * 		otherwise <code>null</code>
	 */
	protected final PropertyDescriptor getReadOnlyPropertyDescriptor(
		String property)
	{
		/** Represents the class. */
		Class cls = getBeanClass();

		// The getter name is "get" plus property as given, so "Name" looks for getName while
		// "name" looks for getname.
		try 
		{
			/** Represents the the property descriptor for that property. */
			PropertyDescriptor pd = 
				new PropertyDescriptor(property, cls, "get" + property, null);

			// Sets the pd to be bound.
			pd.setBound(true);

			// Returns the property descriptor.
			return pd;
		} 
		catch (Exception e) 
		{
			System.err.println(
				"Unable to get ReadOnlyIndexedPropertyDescriptor for " + property +
				" in class " + cls.getName());
			System.err.println("Reason given: " + e);
			return null;
		}
	}

	/**
	 * Gets an image to be used to identify a standard icon.
	 * 
	 * @param iconType	type of icon requested
	 *
	 * @return	If successful, one of the <code>Image</code> instances;
	 * 		otherwise, <code>null</code>
	 */
	public Image getIcon(int iconType) 
	{
		if (iconType == BeanInfo.ICON_COLOR_16x16) 
		{
			return iconColor16;
		}

		if (iconType == BeanInfo.ICON_COLOR_32x32) 
		{
			return iconColor32;
		}

		if (iconType == BeanInfo.ICON_MONO_16x16) 
		{
			return iconMono16;
		}

		if (iconType == BeanInfo.ICON_MONO_32x32) 
		{
			return iconMono32;
		}

		// Any other icon kind goes to java.beans.SimpleBeanInfo, which returns null.
		return super.getIcon(iconType);
	}

	/**
	 * Every subclass must provide the <code>BeanDescriptor</code>
	 * of the bean.
	 *
	 * @return		the bean descriptor
	 */
	public abstract BeanDescriptor getBeanDescriptor();

	/**
	 * Gets the total number of non-null elements
	 * in the two arrays.
	 *
	 * @param a1	the first array
	 * @param a2	the second array
	 *
	 * @return		the total length
	 */
	private int findTotalLen(Object[] a1, Object[] a2)
	{
		/** Represents the total number of non-null elements. */
		int total = 0;

		// Counts the number of non-null elements in a1.
		for (int i = 0; a1 != null && i < a1.length; i++) 
		{
			// This must skip exactly the nulls that add skips, or add overruns its array or leaves
			// trailing nulls.
			if (a1[i] != null) 
			{
				total++;
			}
		}

		// Counts the number of non-null elements in a2, if any.
		for (int i = 0; a2 != null && i < a2.length; i++) 
		{
			if (a2[i] != null) 
			{
				total++;
			}
		}

		// Returns the total number of non-null elements.
		return total;
	}

	/**
	 * Gets a write only descriptor for a property.
	 *
	 * @param property	name of the property
	 *
	 * @return		if successful, a property descriptor, 
	 * 			otherwise <code>null</code>
	 */
	protected final PropertyDescriptor getWriteOnlyPropertyDescriptor(
		String property)
	{
		/** Represents the class. */
		Class cls = getBeanClass();

		// The setter name is "set" plus property as given, with no change of case.
		try 
		{
			/** Represents the the property descriptor for that property. */
			PropertyDescriptor pd = 
				new PropertyDescriptor(property, cls, null, "set" + property);

			// Sets the pd to be bound.
			pd.setBound(true);

			// Returns the property descriptor.
			return pd;
		} 
		catch (Exception e) 
		{
			System.err.println(
				"Unable to get WriteOnlyPropertyDescriptor for " + property +
				" in class " + cls.getName());
			System.err.println("Reason given: " + e);
			return null;
		}
	}

	/**
	 * Gets the bean class.
	 *
	 * @return	returns the bean class
	 */
	private Class getBeanClass()
	{
		// Returns the bean class of the bean descriptor.
		return getBeanDescriptor().getBeanClass();
	}

	/**
	 * Gets a property descriptor for the given property name.
	 *
	 * @param property	name of the property
	 *
	 * @return		if successful, the property descriptor, 
	 * 			otherwise return <code>null</code>
	 */
	protected final PropertyDescriptor getPropertyDescriptor(
		String property)
	{
		/** Represents the class. */
		Class cls = getBeanClass();

		// Only IntrospectionException is caught here, so other runtime exceptions propagate. The
		// read-only, write-only and indexed variants catch any Exception and return null.
		try 
		{
			/** Represents the the property descriptor for that property. */
			PropertyDescriptor pd = 
				new PropertyDescriptor(property, cls);

			// Sets the pd to be bound.
			pd.setBound(true);

			// Returns the property descriptor.
			return pd;
		} 
		catch (IntrospectionException e) 
		{
			System.err.println(
				"Unable to get PropertyDescriptor for " + property +
				" in class " + cls.getName());
			System.err.println("Reason given: " + e);
			return null;
		}
	}
}
