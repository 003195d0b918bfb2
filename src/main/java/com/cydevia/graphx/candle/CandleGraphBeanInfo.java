/*
 * Describes the CandleGraph bean to JavaBeans introspection: its property list extends the
 * inherited graph panel list with candle descriptors looked up by name. A static descriptor and
 * icon, built once, tie the bean to CandleGraphCustomizer and its image.
 */
package com.cydevia.graphx.candle;

import com.cydevia.beaninfo.SimpleBeanInfo;
import com.cydevia.graphx.GraphPanelBeanInfo;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * This bean info belongs to CandleGraph (bean).
 * 
 */
public class CandleGraphBeanInfo extends GraphPanelBeanInfo {

	/**
	 * Create an array of property descriptors.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		// Stays null if the inherited lookup throws, and every failure path ends in the null
		// return below.
		PropertyDescriptor propertyDescriptors[] = null;
		PropertyDescriptor candleProperty;
		try {
			// Get the property descriptor of the ancestor.
			propertyDescriptors = super.getPropertyDescriptors();
			
			// Each name is resolved through the inherited getPropertyDescriptor helper. The
			// results are gathered first and appended in a single add call, in an order that
			// differs from this lookup order.
			PropertyDescriptor m_pTransperancyInPercent = getPropertyDescriptor("CandleTransperancyInPercent");
			PropertyDescriptor m_CandleBarBorderVisible = getPropertyDescriptor("BarBorderVisible");
			PropertyDescriptor m_CandleBarBorderStyle = getPropertyDescriptor("BarBorderStyle");
			PropertyDescriptor m_CandleBarBorderWidth = getPropertyDescriptor("BarBorderWidth");
			PropertyDescriptor m_CandleBarBorderColor = getPropertyDescriptor("BarBorderColor");			
			PropertyDescriptor m_CandleTooltipText = getPropertyDescriptor("CandleTooltipText");
			PropertyDescriptor m_ShadowLineColor = getPropertyDescriptor("ShadowLineColor");
			PropertyDescriptor m_FilledBodyColor = getPropertyDescriptor("FilledBodyColor");
			PropertyDescriptor m_EmptyBodyColor = getPropertyDescriptor("EmptyBodyColor");
			PropertyDescriptor m_RealBodyWidth = getPropertyDescriptor("RealBodyWidth");			
			PropertyDescriptor m_ShadowLineWidth = getPropertyDescriptor("ShadowLineWidth");
			PropertyDescriptor m_SessionStart = getPropertyDescriptor("SessionStart");
			PropertyDescriptor m_SessionEnd = getPropertyDescriptor("SessionEnd");
			
			// Built directly from beanClass, so CandleGraph needs matching CandleProperties
			// accessors, or the constructor throws IntrospectionException, which is caught below.
			// It is hidden so builder tools do not list it, while the customizer reaches the value
			// through getCandleProperties().
			candleProperty = new PropertyDescriptor("CandleProperties", beanClass); 
			candleProperty.setHidden (true);
			
			// The candle descriptors are appended after the inherited ones, with candleProperty
			// first in the added block.
			propertyDescriptors = super.add(propertyDescriptors,
					                        new PropertyDescriptor[] {
				                                candleProperty,
				                                m_pTransperancyInPercent,
				                                m_CandleBarBorderVisible,
				                                m_CandleTooltipText,
				                                m_ShadowLineColor,
				                                m_FilledBodyColor,
				                                m_EmptyBodyColor,
				                                m_RealBodyWidth,
				                                m_ShadowLineWidth,
				                                m_SessionStart,
				                                m_SessionEnd,
					                            m_CandleBarBorderStyle,
					                            m_CandleBarBorderWidth,
					                            m_CandleBarBorderColor
					                        });			
			return propertyDescriptors;
		} catch (Exception e) {
			// Any exception from lookup or construction is only logged, so callers get null rather
			// than a partial array.
			System.err.println(
				"CandleGraphBeanInfo\t: Unexpected Exception : " + e);
		}
    	return null;
	}

	/**
	 * Create a bean descriptor.
	 */
	private final static Class beanClass = CandleGraph.class;
	private final static Class customizerClass = CandleGraphCustomizer.class;
	/**
	 * Created once at class initialisation and shared by getBeanDescriptor and init. It reads
	 * beanClass and customizerClass, so those must stay declared above it.
	 */
	private final static BeanDescriptor BEAN_DESCRIPTOR =
		SimpleBeanInfo.createBeanDescriptor(
			beanClass,
			customizerClass,
			"CandleGraph");

    /**
     * Loads the icon resource relative to CandleGraph once, for init to reuse.
     */
    private final static Image BEAN_ICON = 
    	SimpleBeanInfo.createImage (beanClass, "GraphIcon.gif");
    
	public BeanDescriptor getBeanDescriptor() {
		return BEAN_DESCRIPTOR;
	}
	
	protected void init() {
		// Fills the inherited fields with the shared static instances instead of building new ones
		// for each bean info object.
		beanDescriptor = BEAN_DESCRIPTOR;
		beanIcon = BEAN_ICON;
	}
	
	public Class getBeanClass() {
		return beanClass;
	}
	
	public String getBeanName() {
		return "CandleGraph";
	}
}
