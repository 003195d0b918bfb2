/*
 * Describes the histogram graph bean to JavaBeans tools: the bean class, a descriptor that pairs
 * it with its customizer, an icon, and its property lists. The three cached Class fields are
 * filled through loadClass while the static finals at the end of the class are built, so those
 * finals already exist when init() or getBeanDescriptor() reads them. getPropertyDescriptors
 * extends the inherited list with bar and section properties. getYAxisPropertyDescriptors supplies
 * the Y-axis group, and getMouseoverPropertyDescriptors supplies no mouse-over group.
 */
package com.cydevia.graphx.histogram;

import com.cydevia.beaninfo.SimpleBeanInfo;
import com.cydevia.graphx.GraphPanelBeanInfo;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class HistogramGraphBeanInfo extends GraphPanelBeanInfo
{
/**
 * Cached Class objects stay null until the initializers of the static finals below load them; each
 * load is guarded by a null check, so each class name is resolved once per field.
 */
static Class histogramGraphCustomizerClass;
    static Class histogramGraphClass;
    static Class graphColorPropertyEditorClass;

    /**
     * Copies the class-wide descriptor and icon into the inherited beanDescriptor and beanIcon
     * fields; both were built during static initialization, before any instance exists.
     */
    protected void init()
    {
        beanDescriptor = BEAN_DESCRIPTOR;
        beanIcon = BEAN_ICON;
    }

    
    
    /**
     * Returns the HistogramGraph class that was resolved once when this class was initialized.
     */
    public Class getBeanClass()
    {
        return beanClass;
    }

    /**
     * Histogram graphs expose no MouseOverProperty based PropertyDescriptors.
     */
    protected PropertyDescriptor[] getMouseoverPropertyDescriptors()
    {
		return null;
	}

    /**
     * Gathers the Y-axis properties by name through getPropertyDescriptor: range and division
     * values first, then ComputationType, then the axis name, labels, axis line, ticks, grid
     * lines, grid strip and zero line.
     */
    protected PropertyDescriptor[] getYAxisPropertyDescriptors() {
		PropertyDescriptor YAxisDivisionValue = getPropertyDescriptor(
				"YAxisDivisionValue");
		PropertyDescriptor YAxisMaxLabelValue = getPropertyDescriptor(
				"YAxisMaxLabelValue");
		PropertyDescriptor YAxisMinLabelValue = getPropertyDescriptor(
				"YAxisMinLabelValue");
		PropertyDescriptor YAxisUnitLabel = getPropertyDescriptor(
				"YAxisUnitLabel");
		PropertyDescriptor YDivisionValue = getPropertyDescriptor(
				"YDivisionValue");

		PropertyDescriptor ComputationType = getPropertyDescriptor("ComputationType");
		
		PropertyDescriptor YAxisNameVisible = getPropertyDescriptor(
				"YAxisNameVisible");
		PropertyDescriptor YAxisName = getPropertyDescriptor("YAxisName");
		PropertyDescriptor YAxisNameMaxLine = getPropertyDescriptor(
				"YAxisNameMaxLine");
		PropertyDescriptor YAxisNameFont = getPropertyDescriptor(
				"YAxisNameFont");
		PropertyDescriptor YAxisNameForeground = getPropertyDescriptor(
				"YAxisNameForeground");
		PropertyDescriptor YAxisNameBackgroundVisible = getPropertyDescriptor(
				"YAxisNameBackgroundVisible");
		PropertyDescriptor YAxisNameBackground = getPropertyDescriptor(
				"YAxisNameBackground");
		PropertyDescriptor YAxisNameBorderStyle = getPropertyDescriptor(
				"YAxisNameBorderStyle");
		PropertyDescriptor YAxisNameBorderWidth = getPropertyDescriptor(
				"YAxisNameBorderWidth");
		PropertyDescriptor YAxisNameBorderColor = getPropertyDescriptor(
				"YAxisNameBorderColor");
		PropertyDescriptor YAxisNameShadowStyle = getPropertyDescriptor(
				"YAxisNameShadowStyle");
		PropertyDescriptor YAxisNameShadowWidth = getPropertyDescriptor(
				"YAxisNameShadowWidth");
		PropertyDescriptor YAxisNameShadowColor = getPropertyDescriptor(
				"YAxisNameShadowColor");
		PropertyDescriptor YAxisNameAlign = getPropertyDescriptor(
				"YAxisNameAlign");

		PropertyDescriptor YAxisLabelVisible = getPropertyDescriptor(
				"YAxisLabelVisible");
		PropertyDescriptor YAxisLabelFont = getPropertyDescriptor(
				"YAxisLabelFont");
		PropertyDescriptor YAxisLabelForeground = getPropertyDescriptor(
				"YAxisLabelForeground");
		PropertyDescriptor YAxisLabelBackgroundVisible = getPropertyDescriptor(
				"YAxisLabelBackgroundVisible");
		PropertyDescriptor YAxisLabelBackground = getPropertyDescriptor(
				"YAxisLabelBackground");
		PropertyDescriptor YAxisLabelAlignAngle = getPropertyDescriptor(
				"YAxisLabelAlignAngle");
		PropertyDescriptor OverLapYAxisLabelEnable = getPropertyDescriptor(
						"OverLapYAxisLabelEnable");
		PropertyDescriptor YAxisLabelTooltipText = getPropertyDescriptor(
				"YAxisLabelTooltipText");

		PropertyDescriptor YAxisLineColor = getPropertyDescriptor(
				"YAxisLineColor");
		PropertyDescriptor YAxisLineWidth = getPropertyDescriptor(
				"YAxisLineWidth");
		PropertyDescriptor YAxisTickLineVisible = getPropertyDescriptor(
				"YAxisTickLineVisible");
		PropertyDescriptor YAxisTickLineColor = getPropertyDescriptor(
				"YAxisTickLineColor");
		PropertyDescriptor YAxisTickLineWidth = getPropertyDescriptor(
				"YAxisTickLineWidth");
		PropertyDescriptor YAxisTickLineHeight = getPropertyDescriptor(
				"YAxisTickLineHeight");
		PropertyDescriptor YAxisTickLinePosition = getPropertyDescriptor(
				"YAxisTickLinePosition");
		PropertyDescriptor YAxisGridLineVisible = getPropertyDescriptor(
				"YAxisGridLineVisible");
		PropertyDescriptor YAxisGridLineColor = getPropertyDescriptor(
				"YAxisGridLineColor");
		PropertyDescriptor YAxisGridLineWidth = getPropertyDescriptor(
				"YAxisGridLineWidth");
		PropertyDescriptor YAxisGridLineStyle = getPropertyDescriptor(
				"YAxisGridLineStyle");
		PropertyDescriptor YAxisGridStripVisible = getPropertyDescriptor(
				"YAxisGridStripVisible");
		PropertyDescriptor YAxisGridStripColor = getPropertyDescriptor(
				"YAxisGridStripColor");
		PropertyDescriptor YZeroGridLineColor = getPropertyDescriptor(
				"YZeroGridLineColor");
		PropertyDescriptor YZeroGridLineWidth = getPropertyDescriptor(
				"YZeroGridLineWidth");
		PropertyDescriptor YZeroGridLineStyle = getPropertyDescriptor(
				"YZeroGridLineStyle");

		// The array lists the descriptors in the same order they are fetched above, so a new
		// property has to be both fetched and placed here.
		return new PropertyDescriptor[] { YAxisDivisionValue,YAxisMaxLabelValue, YAxisMinLabelValue, YAxisUnitLabel,
			                              YDivisionValue, 
			                              ComputationType, 
			                              YAxisNameVisible,
				YAxisName, YAxisNameMaxLine, YAxisNameFont, YAxisNameForeground,
				YAxisNameBackgroundVisible, YAxisNameBackground,
				YAxisNameBorderStyle, YAxisNameBorderWidth,
				YAxisNameBorderColor, YAxisNameShadowStyle,
				YAxisNameShadowWidth, YAxisNameShadowColor, YAxisNameAlign,
				YAxisLabelVisible, YAxisLabelFont, YAxisLabelForeground,
				YAxisLabelBackgroundVisible, YAxisLabelBackground,
				YAxisLabelAlignAngle,
				OverLapYAxisLabelEnable,
				YAxisLabelTooltipText,
				YAxisLineColor, YAxisLineWidth, YAxisTickLineVisible,
				YAxisTickLineColor, YAxisTickLineWidth, YAxisTickLineHeight,
				YAxisTickLinePosition, YAxisGridLineVisible,
				YAxisGridLineColor, YAxisGridLineWidth, YAxisGridLineStyle,
				YAxisGridStripVisible, YAxisGridStripColor,
				YZeroGridLineColor, YZeroGridLineWidth, YZeroGridLineStyle };
	}

    /**
     * Every instance hands out the same static descriptor, which was built with
     * HistogramGraphCustomizer as its customizer class.
     */
    public BeanDescriptor getBeanDescriptor()
    {
        return BEAN_DESCRIPTOR;
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError; because that is an Error, the catch
     * (Exception) in getPropertyDescriptors lets it through, and if it is thrown during static
     * initialization this class cannot be used afterwards.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    /**
     * Starts from the inherited descriptors and appends sixteen bar and section descriptors
     * through super.add. If any Exception occurs while building them, it is printed to standard
     * error and null is returned, so a caller gets either the whole list or nothing.
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            PropertyDescriptor[] propertyDescriptors = super.getPropertyDescriptors();

            PropertyDescriptor BarGapInPercent = getPropertyDescriptor("BarGapInPercent");
            PropertyDescriptor BarWidth = getPropertyDescriptor("BarWidth");
            PropertyDescriptor BarColors = getPropertyDescriptor("BarColors");
            // BarColors is edited with GraphColorPropertyEditor; that class is loaded on the first
            // call and taken from graphColorPropertyEditorClass on later calls.
            BarColors.setPropertyEditorClass(graphColorPropertyEditorClass != null ? graphColorPropertyEditorClass : (graphColorPropertyEditorClass = loadClass ("com.cydevia.graphx.GraphColorPropertyEditor")));
            PropertyDescriptor BarTransperancyInPercent = getPropertyDescriptor("BarTransperancyInPercent");
            PropertyDescriptor BarBorderVisible = getPropertyDescriptor("BarBorderVisible");
            PropertyDescriptor BarGradientVisible = getPropertyDescriptor("BarGradientVisible");
            PropertyDescriptor BarGradientExtent = getPropertyDescriptor("BarGradientExtent");
            PropertyDescriptor BarGradientMode = getPropertyDescriptor("BarGradientMode");
            PropertyDescriptor BarGradientAngle = getPropertyDescriptor("BarGradientAngle");
            PropertyDescriptor BarTooltipText = getPropertyDescriptor("BarTooltipText");

            // The section bounds and width come next, followed by the bar border style, width and
            // colour.
            PropertyDescriptor StartOfSection = getPropertyDescriptor("StartOfSection");
            PropertyDescriptor EndOfSection = getPropertyDescriptor("EndOfSection");
            PropertyDescriptor WidthOfSection = getPropertyDescriptor("WidthOfSection");
            PropertyDescriptor BarBorderStyle = getPropertyDescriptor("BarBorderStyle");
            PropertyDescriptor BarBorderWidth = getPropertyDescriptor("BarBorderWidth");
            PropertyDescriptor BarBorderColor = getPropertyDescriptor("BarBorderColor");


            return super.add(propertyDescriptors, new PropertyDescriptor[] {
                    BarGapInPercent,
                    BarWidth,
                    BarColors,
                    BarTransperancyInPercent,
                    BarBorderVisible,
                    BarGradientVisible,
                    BarGradientExtent,
                    BarGradientMode,
                    BarGradientAngle,
                    BarTooltipText,
                    StartOfSection,
                    EndOfSection,
                    WidthOfSection,
                    BarBorderStyle,
                    BarBorderWidth,
                    BarBorderColor
            });
        }
        catch (Exception e)
        {
            // The log line carries the class name so the message can be traced here; the exception
            // is not rethrown.
            System.err.println("HistogramGraphBeanInfo\t: Unexpected Exception : " + e);
            return null;
        }
    }

    /**
     * Declared above BEAN_DESCRIPTOR and BEAN_ICON, which both take it as an argument, because
     * static initializers run from top to bottom.
     */
    private static final Class beanClass = histogramGraphClass != null ? histogramGraphClass : (histogramGraphClass = loadClass ("com.cydevia.graphx.histogram.HistogramGraph"));

	/**
	 * Pairs the bean class with HistogramGraphCustomizer, which is loaded and cached in
	 * histogramGraphCustomizerClass, under the display name HistogramGraph.
	 */
	private static final BeanDescriptor BEAN_DESCRIPTOR =
	SimpleBeanInfo.createBeanDescriptor(beanClass,
	histogramGraphCustomizerClass != null ? histogramGraphCustomizerClass :
	(histogramGraphCustomizerClass = loadClass
	("com.cydevia.graphx.histogram.HistogramGraphCustomizer")),
	"HistogramGraph");

	/**
	 * Built once from GraphIcon.gif and beanClass during static initialization and shared by all
	 * instances through init().
	 */
	private static final Image BEAN_ICON =
	SimpleBeanInfo.createImage(beanClass, "GraphIcon.gif");

	/**
	 * Returns HGraph, a different string from the HistogramGraph display name given in
	 * BEAN_DESCRIPTOR.
	 */
	public String getBeanName() {
		return "HGraph";
    }
}
