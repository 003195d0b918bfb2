/*
 * Describes the LineGraph bean to JavaBeans tools: its class, customizer, icon and editable
 * properties. When this class loads, static initializers look up the bean and customizer classes
 * by name and cache them in package-level fields. They also build the shared descriptor and icon
 * that init and getBeanDescriptor return. getPropertyDescriptors takes the inherited descriptors,
 * fetches the line-related ones, attaches a property editor to one, and joins them to the
 * inherited array.
 */
package com.cydevia.graphx.line;

import com.cydevia.beaninfo.SimpleBeanInfo;
import com.cydevia.common.ErrorLog;
import com.cydevia.graphx.GraphPanelBeanInfo;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class LineGraphBeanInfo extends GraphPanelBeanInfo {
	protected void init() {
		beanDescriptor = BEAN_DESCRIPTOR;
		beanIcon = BEAN_ICON;
	}

	public String getBeanName() {
		return "LineGraph"; //$NON-NLS-1$
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		PropertyDescriptor[] arrProperties = null;
		try {
			arrProperties = super.getPropertyDescriptors();
			PropertyDescriptor pdLineProperties = getPropertyDescriptor("LineDetailProperties"); //$NON-NLS-1$
			// The editor class is looked up by name on the first call only, then reused from
			// lineGraphPropertyEditorClass on later calls.
			pdLineProperties.setPropertyEditorClass(lineGraphPropertyEditorClass == null ? ( lineGraphPropertyEditorClass = loadClass("com.cydevia.graphx.LineGraphPropertyEditor")) : lineGraphPropertyEditorClass );
			PropertyDescriptor pdLineTransparency = getPropertyDescriptor("TransperancyInPercent"); //$NON-NLS-1$
			PropertyDescriptor pdLineTooltip = getPropertyDescriptor("LineTooltipText"); //$NON-NLS-1$
			PropertyDescriptor pdLinePosition = getPropertyDescriptor("LinePosition"); //$NON-NLS-1$
			PropertyDescriptor pdLineShadowVisible = getPropertyDescriptor("LineShadowVisible"); //$NON-NLS-1$
			PropertyDescriptor pdLineShadowColor = getPropertyDescriptor("LineShadowColor"); //$NON-NLS-1$
			PropertyDescriptor pdCurvedLine = getPropertyDescriptor("GraphCurvedLineEnable"); //$NON-NLS-1$
			PropertyDescriptor pdStyledDLine = getPropertyDescriptor("GraphStyledLineEnable"); //$NON-NLS-1$
			PropertyDescriptor pdStyleDLine = getPropertyDescriptor("GraphLineStyle"); //$NON-NLS-1$
			// This constructor introspects beanClass for getLineProperties and setLineProperties
			// accessors and throws IntrospectionException if either is missing, which sends
			// control to the catch block.
			PropertyDescriptor pd = new PropertyDescriptor("LineProperties", beanClass); //$NON-NLS-1$
			pd.setHidden(true);
			PropertyDescriptor[] arrNewProperties = new PropertyDescriptor[] { 
					pd,
					pdLineProperties,
					pdLineTransparency,
					pdLineTooltip,
					pdLinePosition,
					pdLineShadowVisible,
					pdLineShadowColor,
					pdCurvedLine,
					pdStyledDLine,
					pdStyleDLine
			};
			
			return super.add(arrProperties, arrNewProperties);
		}
		catch (Exception e) {
			ErrorLog.printError(e, "LineGraphBeanInfo\t: Unexpected Exception : "); //$NON-NLS-1$
			return null;
		}		
	}
	public BeanDescriptor getBeanDescriptor() {
		return BEAN_DESCRIPTOR;
	}

	public Class getBeanClass() {
		return beanClass;
	}

	/**
	 * Loads a class by name, turning a missing class into a NoClassDefFoundError.
	 */
	static Class loadClass(String classname) {
		try {
			return Class.forName(classname);
		} catch (java.lang.ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * beanClass must be initialized before BEAN_DESCRIPTOR and BEAN_ICON, since static
	 * initializers run in textual order and both read it.
	 */
	private final static Class beanClass = (LineGraphBeanInfo.lineGraphClass == null ? ( LineGraphBeanInfo.lineGraphClass = loadClass("com.cydevia.graphx.line.LineGraph")) : LineGraphBeanInfo.lineGraphClass );

	private final static BeanDescriptor BEAN_DESCRIPTOR = SimpleBeanInfo.createBeanDescriptor(beanClass, (LineGraphBeanInfo.lineGraphCustomizerClass == null ? ( LineGraphBeanInfo.lineGraphCustomizerClass = loadClass("com.cydevia.graphx.line.LineGraphCustomizer")) : LineGraphBeanInfo.lineGraphCustomizerClass ), "LineGraph"); //$NON-NLS-1$

	private final static Image BEAN_ICON = SimpleBeanInfo.createImage(beanClass, "GraphIcon.gif"); //$NON-NLS-1$
	/**
	 * These fields have no initializer, so the classes cached into them by the earlier static
	 * initializers are not reset when declaration order reaches them.
	 */
	static Class lineGraphPropertyEditorClass;
	static Class lineGraphCustomizerClass;
	static Class lineGraphClass;
}
