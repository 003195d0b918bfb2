/*
 * Describes the XYScatterGraph bean to JavaBeans introspection. The bean, customizer and property
 * editor classes are each loaded by name once and cached in a static field. The bean descriptor
 * and icon are built from these classes when this class is initialized. Property lists come from
 * inherited name lookups: X-axis appearance descriptors are grouped in one method, and the full
 * list appends line, transparency, tooltip, X-range and zero-grid-line descriptors plus a hidden
 * LineProperties descriptor to the superclass list. init hands the static descriptor and icon to
 * inherited fields.
 */
package com.cydevia.graphx.scatter;

import com.cydevia.beaninfo.SimpleBeanInfo;
import com.cydevia.graphx.GraphPanelBeanInfo;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class XYScatterGraphBeanInfo extends GraphPanelBeanInfo 
{
	/**
	 * Cache for the bean class; it has no initializer, so it is still null when the next field's
	 * initializer runs, which therefore loads the class by name and stores it here too.
	 */
	static Class xyScatterGraphClass;
	private static final Class beanClass = (xyScatterGraphClass != null) ? xyScatterGraphClass
																	   : (xyScatterGraphClass = loadClass("com.cydevia.graphx.scatter.XYScatterGraph"));
	
	static Class xyScatterGraphCustomizerClass;
	/**
	 * Built once, when this class is initialized, from the bean class, the customizer class loaded
	 * by name (cached in the field above) and the display name; if either class is missing,
	 * loadClass throws and this BeanInfo class fails to initialize.
	 */
	private static final BeanDescriptor BEAN_DESCRIPTOR = SimpleBeanInfo.createBeanDescriptor(beanClass, (xyScatterGraphCustomizerClass != null) ? xyScatterGraphCustomizerClass
																									 : (xyScatterGraphCustomizerClass = loadClass("com.cydevia.graphx.scatter.XYScatterGraphCustomizer")), 
																						 				 "XYScatterGraph");

	/**
	 * Cache for the property editor class of LineDetailProperties, filled on the first
	 * getPropertyDescriptors call and reused on later calls.
	 */
	static Class lineGraphPropertyEditorClass;
	/**
	 * Created once from the bean class and the image file name, and handed to the inherited icon
	 * field by init.
	 */
	private static final Image BEAN_ICON = SimpleBeanInfo.createImage(beanClass, "GraphIcon.gif");
	
	/**
	 * Wraps the checked ClassNotFoundException in NoClassDefFoundError with the same message, so
	 * this method can be used in static field initializers, which cannot throw checked exceptions.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}		
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	public Class getBeanClass() 
	{
		return beanClass;
	}
	
	/**
	 * Looks up each X-axis property by name through the inherited getPropertyDescriptor and
	 * returns the 35 results in the order fetched: name, label, axis line, tick line, grid line
	 * and grid strip groups.
	 */
	protected PropertyDescriptor[] getXAxisPropertyDescriptors()
	{
		// --- XAxis name
		PropertyDescriptor XAxisNameVisible		   							= getPropertyDescriptor("XAxisNameVisible");
		PropertyDescriptor XAxisName		   							= getPropertyDescriptor("XAxisName");
		PropertyDescriptor XAxisNameMaxLine		   							= getPropertyDescriptor("XAxisNameMaxLine");
		PropertyDescriptor XAxisNameFont		   							= getPropertyDescriptor("XAxisNameFont");
		PropertyDescriptor XAxisNameForeground		   						= getPropertyDescriptor("XAxisNameForeground");
		PropertyDescriptor XAxisNameBackgroundVisible		   				= getPropertyDescriptor("XAxisNameBackgroundVisible");
		PropertyDescriptor XAxisNameBackground		   						= getPropertyDescriptor("XAxisNameBackground");
		PropertyDescriptor XAxisNameBorderStyle		   						= getPropertyDescriptor("XAxisNameBorderStyle");
		PropertyDescriptor XAxisNameBorderWidth		   						= getPropertyDescriptor("XAxisNameBorderWidth");
		PropertyDescriptor XAxisNameBorderColor		   						= getPropertyDescriptor("XAxisNameBorderColor");
		PropertyDescriptor XAxisNameShadowStyle		   						= getPropertyDescriptor("XAxisNameShadowStyle");
		PropertyDescriptor XAxisNameShadowWidth		   						= getPropertyDescriptor("XAxisNameShadowWidth");
		PropertyDescriptor XAxisNameShadowColor		   						= getPropertyDescriptor("XAxisNameShadowColor");
		PropertyDescriptor XAxisNameAlign		   							= getPropertyDescriptor("XAxisNameAlign");
		
		// ---- XAxis Label
		PropertyDescriptor XAxisLabelVisible		   						= getPropertyDescriptor("XAxisLabelVisible");
		PropertyDescriptor XAxisLabelFont		   							= getPropertyDescriptor("XAxisLabelFont");
		PropertyDescriptor XAxisLabelForeground		   						= getPropertyDescriptor("XAxisLabelForeground");
		PropertyDescriptor XAxisLabelBackgroundVisible		   				= getPropertyDescriptor("XAxisLabelBackgroundVisible");
		PropertyDescriptor XAxisLabelBackground		   						= getPropertyDescriptor("XAxisLabelBackground");
		PropertyDescriptor XAxisLabelAlignAngle	   						  	= getPropertyDescriptor("XAxisLabelAlignAngle");
		PropertyDescriptor OverLapXAxisLabelEnable		   					= getPropertyDescriptor("OverLapXAxisLabelEnable");
		PropertyDescriptor XAxisLabelTooltipText		   							= getPropertyDescriptor("XAxisLabelTooltipText");
		
	
		// ---- XAxis Lines
		PropertyDescriptor XAxisLineColor		   							= getPropertyDescriptor("XAxisLineColor");
		PropertyDescriptor XAxisLineWidth		   							= getPropertyDescriptor("XAxisLineWidth");
		
		// ---- XAxis TickLine
		PropertyDescriptor XAxisTickLineVisible	   						 	= getPropertyDescriptor("XAxisTickLineVisible");
		PropertyDescriptor XAxisTickLineColor		   						= getPropertyDescriptor("XAxisTickLineColor");
		PropertyDescriptor XAxisTickLineWidth		   						= getPropertyDescriptor("XAxisTickLineWidth");
		PropertyDescriptor XAxisTickLineHeight		   						= getPropertyDescriptor("XAxisTickLineHeight");
		PropertyDescriptor XAxisTickLinePosition		   					= getPropertyDescriptor("XAxisTickLinePosition");
		
		// ---- XAxis GridLine
		PropertyDescriptor XAxisGridLineVisible	   						 	= getPropertyDescriptor("XAxisGridLineVisible");
		PropertyDescriptor XAxisGridLineColor		   						= getPropertyDescriptor("XAxisGridLineColor");
		PropertyDescriptor XAxisGridLineWidth		   						= getPropertyDescriptor("XAxisGridLineWidth");
		PropertyDescriptor XAxisGridLineStyle		   						= getPropertyDescriptor("XAxisGridLineStyle");
		
		// ---- XAxis GridStrip
		PropertyDescriptor XAxisGridStripVisible 						   	= getPropertyDescriptor("XAxisGridStripVisible");
		PropertyDescriptor XAxisGridStripColor		   						= getPropertyDescriptor("XAxisGridStripColor");
		
		return new PropertyDescriptor[]
		{ 
				  XAxisNameVisible
				, XAxisName
				, XAxisNameMaxLine
				, XAxisNameFont
				, XAxisNameForeground
				, XAxisNameBackgroundVisible
				, XAxisNameBackground
				, XAxisNameBorderStyle
				, XAxisNameBorderWidth
				, XAxisNameBorderColor
				, XAxisNameShadowStyle
				, XAxisNameShadowWidth
				, XAxisNameShadowColor
				, XAxisNameAlign
				
				, XAxisLabelVisible 
				, XAxisLabelFont
				, XAxisLabelForeground 
				, XAxisLabelBackgroundVisible
				, XAxisLabelBackground 
				, XAxisLabelAlignAngle
				, OverLapXAxisLabelEnable
				, XAxisLabelTooltipText
				
				, XAxisLineColor
				, XAxisLineWidth
				
				, XAxisTickLineVisible
				, XAxisTickLineColor
				, XAxisTickLineWidth
				, XAxisTickLineHeight
				, XAxisTickLinePosition
				
				, XAxisGridLineVisible
				, XAxisGridLineColor
				, XAxisGridLineWidth
				, XAxisGridLineStyle
				
				, XAxisGridStripVisible 
				, XAxisGridStripColor
		};
	}
	
	/**
	 * Same string as the display name given to the bean descriptor.
	 */
	public String getBeanName()
	{
		return "XYScatterGraph";
	}
	public BeanDescriptor getBeanDescriptor()
	{
		return BEAN_DESCRIPTOR;
	}
	
	/**
	 * Starts from the superclass list and has the inherited add combine it with 16 more
	 * descriptors: 15 found by name lookup, plus one new hidden descriptor.
	 */
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			// --- LINE Graph
			PropertyDescriptor[]    superProperties	  		= super.getPropertyDescriptors();
			// If this lookup yields null, the setPropertyEditorClass call below throws, and the
			// catch returns null for the whole list.
			PropertyDescriptor LineDetailPropertiesDescr 	= getPropertyDescriptor("LineDetailProperties");
			// replace default PropertyEditor class
			LineDetailPropertiesDescr.setPropertyEditorClass((lineGraphPropertyEditorClass != null) ? lineGraphPropertyEditorClass
																				 					: (lineGraphPropertyEditorClass = loadClass("com.cydevia.graphx.LineGraphPropertyEditor")));
			PropertyDescriptor TransperancyInPercentDescr   = getPropertyDescriptor("TransperancyInPercent");

			PropertyDescriptor LineTooltipTextDescr   		= getPropertyDescriptor("LineTooltipText");
			
			PropertyDescriptor LinePositionDescr			= getPropertyDescriptor("LinePosition");
	
			PropertyDescriptor LineShadowVisibleDescr 		= getPropertyDescriptor("LineShadowVisible");
			PropertyDescriptor LineShadowColorDescr   		= getPropertyDescriptor("LineShadowColor");
			
			PropertyDescriptor GraphCurvedLineEnableDescr 	= getPropertyDescriptor("GraphCurvedLineEnable");
			PropertyDescriptor GraphStyledLineEnableDescr 	= getPropertyDescriptor("GraphStyledLineEnable");
			PropertyDescriptor GraphLineStyleDescr 			= getPropertyDescriptor("GraphLineStyle");
			
			PropertyDescriptor XAxisMaxLabelValue		 		= getPropertyDescriptor("XAxisMaxLabelValue");
			PropertyDescriptor XAxisMinLabelValue		 		= getPropertyDescriptor("XAxisMinLabelValue");	
			PropertyDescriptor XDivisionValue		 			= getPropertyDescriptor("XDivisionValue");
			
			PropertyDescriptor XZeroGridLineColorDescr 	  	= getPropertyDescriptor("XZeroGridLineColor");
			PropertyDescriptor XZeroGridLineWidthDescr	 	  	= getPropertyDescriptor("XZeroGridLineWidth");	
			PropertyDescriptor XZeroGridLineStyleDescr		 	= getPropertyDescriptor("XZeroGridLineStyle");	

			// add new property LineProperties
			PropertyDescriptor 	LineProperties 				= new PropertyDescriptor("LineProperties", beanClass);
							 	// The constructor above requires LineProperties accessors on the
							 	// bean class and throws IntrospectionException otherwise, which
							 	// the catch turns into a null result; hiding the descriptor keeps
							 	// it off builder property sheets.
							 	LineProperties.setHidden	(true);
			
			
			// The new descriptors are passed to add in the order listed, and add's result is
			// returned unchanged.
			return super.add(superProperties, new PropertyDescriptor[] 
				   {
						   LineProperties
						 , LineDetailPropertiesDescr
						 , TransperancyInPercentDescr
						 , LineTooltipTextDescr
						 , LinePositionDescr
						 , LineShadowVisibleDescr
						 , LineShadowColorDescr
						 , GraphCurvedLineEnableDescr
						 , GraphStyledLineEnableDescr
						 , GraphLineStyleDescr
						 , XAxisMaxLabelValue
						 , XAxisMinLabelValue
						 , XDivisionValue
						 , XZeroGridLineColorDescr
						 , XZeroGridLineWidthDescr
						 , XZeroGridLineStyleDescr
					});
							
		}
		catch(Exception e)
		{
			// Every failure in the block above ends here; a null result from
			// getPropertyDescriptors tells the JavaBeans Introspector to find properties by
			// reflection instead.
			System.err.println("XyScatterGraphBeanInfo"  + "\t: Unexpected Exception : " + e);
			return null;
		}
	}
	
	/**
	 * Both values were built when this class was initialized, so no class or image loading happens
	 * here.
	 */
	protected void init()
	{
		beanDescriptor 			= BEAN_DESCRIPTOR;
		beanIcon				= BEAN_ICON;
	}
		
}
