/*
 * Describes a radar graph bean to java.beans introspection. The bean class, customizer and icon
 * are resolved once, in static field initializers, and the resulting descriptor and icon are
 * shared by every instance. getPropertyDescriptors appends radar-specific properties to the ones
 * the parent class returns. The overridden axis and common methods pick named properties for the X
 * axis, Y axis and general groups. The color property gets its own editor class, which is loaded
 * on first use and cached in a static field.
 */
package com.cydevia.graphx.radar;

import com.cydevia.beaninfo.SimpleBeanInfo;
import com.cydevia.graphx.GraphPanelBeanInfo;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class RadarGraphBeanInfo extends GraphPanelBeanInfo {

	public String getBeanName() 
	{
		return "RadarGraph";
	}


    public PropertyDescriptor[] getPropertyDescriptors() 
	{
		try 
		{
			// Fetches the parent's descriptors first; the radar entries built below are then
			// passed to the inherited add together with that array.
			PropertyDescriptor prop_desc[] = super.getPropertyDescriptors();

			PropertyDescriptor p_radarDiameter     	 = getPropertyDescriptor("RadarDiameter");
			PropertyDescriptor p_radarColors = getPropertyDescriptor("RadarColors");
			// Loads the editor class by name only on the first call; later calls reuse the static
			// field.
			if(graphColorPropertyEditorClass == null)
			{
				graphColorPropertyEditorClass = loadClass("com.cydevia.graphx.GraphColorPropertyEditor");
			}
			p_radarColors.setPropertyEditorClass(graphColorPropertyEditorClass);
			
			PropertyDescriptor p_radarTransperancyInPercent = getPropertyDescriptor("RadarTransperancyInPercent");
			PropertyDescriptor p_radarBorderVisible = getPropertyDescriptor("RadarBorderVisible");
			PropertyDescriptor p_radarBorderWidth = getPropertyDescriptor("RadarBorderWidth");
			PropertyDescriptor p_radarBorderColor = getPropertyDescriptor("RadarBorderColor");
			PropertyDescriptor p_radarGradientVisible = getPropertyDescriptor("RadarGradientVisible");
			PropertyDescriptor p_radarGradientExtent = getPropertyDescriptor("RadarGradientExtent");
			PropertyDescriptor p_radarGradientMode = getPropertyDescriptor("RadarGradientMode");
			PropertyDescriptor p_radarGradientAngle = getPropertyDescriptor("RadarGradientAngle");
			PropertyDescriptor p_radarTooltipText   = getPropertyDescriptor("RadarTooltipText");

			// Built directly against the bean class instead of being looked up by name. The
			// java.beans constructor requires matching getRadarProperties (or isRadarProperties)
			// and setRadarProperties accessors on that class, and throws IntrospectionException
			// without them. Marking it hidden flags it as meant for tools rather than people.
			PropertyDescriptor p_radar = new PropertyDescriptor("RadarProperties", beanClass);
			p_radar.setHidden(true);
			
			return super.add(prop_desc,new PropertyDescriptor[] { 
				p_radar,
				p_radarDiameter,
				p_radarColors, p_radarTransperancyInPercent,
				p_radarBorderVisible,p_radarBorderWidth,p_radarBorderColor,
				p_radarGradientVisible, p_radarGradientExtent, p_radarGradientMode, p_radarGradientAngle,
				p_radarTooltipText
				 } 
			);
		} 
		catch (Exception e) 
		{
			// Any failure, such as a missing accessor or class, is printed to standard error and
			// null is returned. The java.beans BeanInfo contract reads null as a request to fall
			// back to automatic analysis.
			System.err.println("RadarGraphBeanInfo\t: Unexpected Exception : " + e);
			return null;
		}
	}

    
    /**
     * Returns the class resolved once in the static initializer below, the same object for all
     * instances.
     */
    public Class getBeanClass() 
	{
        return beanClass;
	}
    
    
	/**
	 * Groups the X axis properties in display order: name visibility, text and line limit; name
	 * font and colors; border; shadow and alignment; label settings including drill-down and
	 * tooltip; tick lines; then grid lines.
	 */
	protected PropertyDescriptor[] getXAxisPropertyDescriptors(){
		
		PropertyDescriptor p_xaxis_range_start  = getPropertyDescriptor("XAxisNameVisible");
		PropertyDescriptor p_xaxis_axis_name   = getPropertyDescriptor("XAxisName");
		PropertyDescriptor p_xaxis_line_max   = getPropertyDescriptor("XAxisNameMaxLine");

		PropertyDescriptor p_xaxis_name_font = getPropertyDescriptor("XAxisNameFont");
		PropertyDescriptor p_xaxis_name_fgcolor   = getPropertyDescriptor("XAxisNameForeground");
		PropertyDescriptor p_xaxis_name_bg_visible   = getPropertyDescriptor("XAxisNameBackgroundVisible");
		PropertyDescriptor p_xaxis_name_bg_color = getPropertyDescriptor("XAxisNameBackground");

		PropertyDescriptor p_xaxis_name_border_style = getPropertyDescriptor("XAxisNameBorderStyle");
		PropertyDescriptor p_xaxis_name_border_width = getPropertyDescriptor("XAxisNameBorderWidth");
		PropertyDescriptor p_xaxis_name_border_color   = getPropertyDescriptor("XAxisNameBorderColor");

		PropertyDescriptor p_xaxis_name_shadow_style   = getPropertyDescriptor("XAxisNameShadowStyle");
		PropertyDescriptor p_xaxis_name_shadow_width = getPropertyDescriptor("XAxisNameShadowWidth");
		PropertyDescriptor p_xaxis_name_shadow_color = getPropertyDescriptor("XAxisNameShadowColor");
		PropertyDescriptor p_xaxis_name_shadow_align   = getPropertyDescriptor("XAxisNameAlign");
		
		PropertyDescriptor p_xaxis_label_visible = getPropertyDescriptor("XAxisLabelVisible");
		PropertyDescriptor p_xaxis_label_font = getPropertyDescriptor("XAxisLabelFont");
		PropertyDescriptor p_xaxis_label_fgcolor   = getPropertyDescriptor("XAxisLabelForeground");
		PropertyDescriptor p_xaxis_label_bg_visible   = getPropertyDescriptor("XAxisLabelBackgroundVisible");
		PropertyDescriptor p_xaxis_label_bg_color = getPropertyDescriptor("XAxisLabelBackground");
		PropertyDescriptor p_xaxis_label_drilldown = getPropertyDescriptor("XAxisLabelDrillDownEnable");
		PropertyDescriptor p_xaxis_label_tooltiptext = getPropertyDescriptor("XAxisLabelTooltipText");

		PropertyDescriptor p_xaxis_gridline_visible   = getPropertyDescriptor("XAxisTickLineVisible");
		PropertyDescriptor p_xaxis_gridline_color   = getPropertyDescriptor("XAxisTickLineColor");
		PropertyDescriptor p_xaxis_gridline_thickness   = getPropertyDescriptor("XAxisTickLineWidth");
		PropertyDescriptor p_xaxis_gridline_size   = getPropertyDescriptor("XAxisTickLineHeight");
		PropertyDescriptor p_xaxis_tickline_position   = getPropertyDescriptor("XAxisTickLinePosition");

		PropertyDescriptor p_xaxis_gridline_reference = getPropertyDescriptor("XAxisGridLineVisible");
		PropertyDescriptor p_xaxis_gridline_reference_color = getPropertyDescriptor("XAxisGridLineColor");
		PropertyDescriptor p_xaxis_gridline_reference_thickness = getPropertyDescriptor("XAxisGridLineWidth");
		PropertyDescriptor p_xaxis_gridline_reference_style = getPropertyDescriptor("XAxisGridLineStyle");
		
		return (new PropertyDescriptor[] {
				p_xaxis_range_start, p_xaxis_axis_name, p_xaxis_line_max, p_xaxis_name_font, 
				p_xaxis_name_fgcolor, p_xaxis_name_bg_visible, p_xaxis_name_bg_color, p_xaxis_name_border_style,
				p_xaxis_name_border_width, p_xaxis_name_border_color, p_xaxis_name_shadow_style, p_xaxis_name_shadow_width, 
				p_xaxis_name_shadow_color, p_xaxis_name_shadow_align, p_xaxis_label_visible,p_xaxis_label_font, 
				p_xaxis_label_fgcolor, p_xaxis_label_bg_visible, p_xaxis_label_bg_color, p_xaxis_label_drilldown,
				p_xaxis_label_tooltiptext,p_xaxis_gridline_visible, p_xaxis_gridline_color, p_xaxis_gridline_thickness,
				p_xaxis_gridline_size, p_xaxis_tickline_position,p_xaxis_gridline_reference, p_xaxis_gridline_reference_color,  
				p_xaxis_gridline_reference_thickness, p_xaxis_gridline_reference_style });
	}


	/**
	 * GraphType is marked hidden on its descriptor before the array is built. It stays available
	 * to introspection but is flagged as not for people.
	 */
	protected PropertyDescriptor[] getCommonPropertyDescriptors(){

		PropertyDescriptor p_explnnotes_len = getPropertyDescriptor("ExplainNotesStrLen");
		PropertyDescriptor p_graph_type  = getPropertyDescriptor("GraphType");
		p_graph_type.setHidden(true);

		PropertyDescriptor p_drilldown_enable   = getPropertyDescriptor("DrillDownEnable");
		PropertyDescriptor p_sort_enable   = getPropertyDescriptor("SortDataEnable");
		PropertyDescriptor p_license_key   = getPropertyDescriptor("LicenseKey");
		PropertyDescriptor p_font   = getPropertyDescriptor("Font");
		PropertyDescriptor p_fgcolor   = getPropertyDescriptor("Foreground");
		PropertyDescriptor p_alignment   = getPropertyDescriptor("GraphSize");

		return (new PropertyDescriptor[] { 
				p_explnnotes_len, 
				p_graph_type, p_drilldown_enable, p_sort_enable, p_license_key, 
				p_font, p_fgcolor, p_alignment});
	}


	/**
	 * Unlike the X axis group, this group starts with division, range and unit values and the
	 * computation type. It ends with the grid strip visibility and color after the grid line
	 * settings.
	 */
	protected PropertyDescriptor[] getYAxisPropertyDescriptors(){
		PropertyDescriptor p_yaxis_unit_label   = getPropertyDescriptor("YAxisDivisionValue");
		PropertyDescriptor p_yaxis_max_label   = getPropertyDescriptor("YAxisMaxLabelValue");
		PropertyDescriptor p_yaxis_min_label   = getPropertyDescriptor("YAxisMinLabelValue");
		PropertyDescriptor p_yaxis_ext_label   = getPropertyDescriptor("YAxisUnitLabel");
		PropertyDescriptor p_yaxis_div_unit  = getPropertyDescriptor("YDivisionValue");
		PropertyDescriptor p_yaxis_computation_type = getPropertyDescriptor("ComputationType");

		PropertyDescriptor p_yaxis_name_visible = getPropertyDescriptor("YAxisNameVisible");
		PropertyDescriptor p_yaxis_axis_name   = getPropertyDescriptor("YAxisName");
		PropertyDescriptor p_yaxis_line_max   = getPropertyDescriptor("YAxisNameMaxLine");

		PropertyDescriptor p_yaxis_name_font = getPropertyDescriptor("YAxisNameFont");
		PropertyDescriptor p_yaxis_name_fgcolor   = getPropertyDescriptor("YAxisNameForeground");
		PropertyDescriptor p_yaxis_name_bg_visible   = getPropertyDescriptor("YAxisNameBackgroundVisible");
		PropertyDescriptor p_yaxis_name_bg_color = getPropertyDescriptor("YAxisNameBackground");

		PropertyDescriptor p_yaxis_name_border_style = getPropertyDescriptor("YAxisNameBorderStyle");
		PropertyDescriptor p_yaxis_name_border_width = getPropertyDescriptor("YAxisNameBorderWidth");
		PropertyDescriptor p_yaxis_name_border_color   = getPropertyDescriptor("YAxisNameBorderColor");

		PropertyDescriptor p_yaxis_name_shadow_style   = getPropertyDescriptor("YAxisNameShadowStyle");
		PropertyDescriptor p_yaxis_name_shadow_width = getPropertyDescriptor("YAxisNameShadowWidth");
		PropertyDescriptor p_yaxis_name_shadow_color = getPropertyDescriptor("YAxisNameShadowColor");
		PropertyDescriptor p_yaxis_name_shadow_align   = getPropertyDescriptor("YAxisNameAlign");

		PropertyDescriptor p_yaxis_label_enable   = getPropertyDescriptor("YAxisLabelVisible");
		PropertyDescriptor p_yaxis_label_font   = getPropertyDescriptor("YAxisLabelFont");
		PropertyDescriptor p_yaxis_label_fgcolor   = getPropertyDescriptor("YAxisLabelForeground");
		PropertyDescriptor p_yaxis_label_bg_visible   = getPropertyDescriptor("YAxisLabelBackgroundVisible");
		PropertyDescriptor p_yaxis_label_bg_color   = getPropertyDescriptor("YAxisLabelBackground");

		PropertyDescriptor p_yaxis_label_drilldown   = getPropertyDescriptor("YAxisLabelDrillDownEnable");
		PropertyDescriptor p_yaxis_label_tooltip   = getPropertyDescriptor("YAxisLabelTooltipText");

		PropertyDescriptor p_yaxis_gridline_visible   = getPropertyDescriptor("YAxisTickLineVisible");
		PropertyDescriptor p_yaxis_gridline_color   = getPropertyDescriptor("YAxisTickLineColor");
		PropertyDescriptor p_yaxis_gridline_thickness   = getPropertyDescriptor("YAxisTickLineWidth");
		PropertyDescriptor p_yaxis_gridline_size   = getPropertyDescriptor("YAxisTickLineHeight");
		PropertyDescriptor p_yaxis_tickline_position   = getPropertyDescriptor("YAxisTickLinePosition");

		PropertyDescriptor p_yaxis_gridline_reference = getPropertyDescriptor("YAxisGridLineVisible");
		PropertyDescriptor p_yaxis_gridline_reference_color = getPropertyDescriptor("YAxisGridLineColor");
		PropertyDescriptor p_yaxis_gridline_reference_thickness = getPropertyDescriptor("YAxisGridLineWidth");
		PropertyDescriptor p_yaxis_gridline_reference_striped = getPropertyDescriptor("YAxisGridStripVisible");
		PropertyDescriptor p_yaxis_gridline_stripe_color = getPropertyDescriptor("YAxisGridStripColor");

		return (new PropertyDescriptor[] { p_yaxis_unit_label, p_yaxis_max_label, p_yaxis_min_label, p_yaxis_ext_label,   
				p_yaxis_div_unit, p_yaxis_computation_type,
				p_yaxis_name_visible, p_yaxis_axis_name,p_yaxis_line_max, p_yaxis_name_font,
				p_yaxis_name_fgcolor, p_yaxis_name_bg_visible, p_yaxis_name_bg_color, 
				p_yaxis_name_border_style, p_yaxis_name_border_width, p_yaxis_name_border_color, p_yaxis_name_shadow_style,
				p_yaxis_name_shadow_width, p_yaxis_name_shadow_color, p_yaxis_name_shadow_align, p_yaxis_label_enable,
				p_yaxis_label_font, p_yaxis_label_fgcolor, p_yaxis_label_bg_visible, 
				p_yaxis_label_bg_color, p_yaxis_label_drilldown, p_yaxis_label_tooltip, p_yaxis_gridline_visible, p_yaxis_gridline_color, 
				p_yaxis_gridline_thickness, p_yaxis_gridline_size, p_yaxis_tickline_position, 
				p_yaxis_gridline_reference, p_yaxis_gridline_reference_color, p_yaxis_gridline_reference_thickness,
				p_yaxis_gridline_reference_striped, p_yaxis_gridline_stripe_color });
	}

	/**
	 * Every instance returns the same static descriptor, built at class load with
	 * RadarGraphCustomizer as its customizer.
	 */
	public BeanDescriptor getBeanDescriptor()
	{
		return BEAN_DESCRIPTOR;
	}

	/**
	 * Copies the shared static descriptor and icon into the inherited fields. Class initialization
	 * finishes before any instance is created, so both are already built when this runs.
	 */
	protected void init()
	{
		beanDescriptor = BEAN_DESCRIPTOR;
		beanIcon = BEAN_ICON;
	}

	/**
	 * Cached class references, null until loadClass fills them during static initialization or on
	 * first use.
	 */
	static Class graphColorPropertyEditorClass;
	static Class radarGraphCustomizerClass;
	// radarGraphClass is declared below, so it is read through the class name here
	private static final Class beanClass = RadarGraphBeanInfo.radarGraphClass == null ? (RadarGraphBeanInfo.radarGraphClass = loadClass("com.cydevia.graphx.radar.RadarGraph")) : RadarGraphBeanInfo.radarGraphClass;
	/**
	 * Loads the customizer class if the cache is empty, then hands it, the bean class and the
	 * display name "RadarGraph" to the shared descriptor factory.
	 */
	private static final BeanDescriptor BEAN_DESCRIPTOR = SimpleBeanInfo.createBeanDescriptor(beanClass, radarGraphCustomizerClass == null ? (radarGraphCustomizerClass = loadClass("com.cydevia.graphx.radar.RadarGraphCustomizer")) : radarGraphCustomizerClass, "RadarGraph");
	/**
	 * Builds the icon from the file name GraphIcon.gif and the bean class through the inherited
	 * factory.
	 */
	private static final Image BEAN_ICON = SimpleBeanInfo.createImage(beanClass, "GraphIcon.gif");
	/**
	 * This field has no initializer, so the value stored into it while beanClass initializes is
	 * not reset to null when this declaration is reached.
	 */
	static Class radarGraphClass;

	/**
	 * Converts the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the
	 * static field initializers can call this without a try block. A missing class then makes
	 * initialization of this class fail. Class.forName also initializes the named class.
	 */
	static Class loadClass(String c)
    {
        try
		{
            return Class.forName(c);
		} catch(ClassNotFoundException classnotfoundexception)
		{
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
    }
}
