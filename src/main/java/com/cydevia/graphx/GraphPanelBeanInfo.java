/*
 * Builds the list of JavaBeans property descriptors for a graph panel component, grouped by theme,
 * for tools that inspect beans through java.beans. Each protected group method looks up a fixed
 * set of property names through the inherited getPropertyDescriptor and returns them in a fixed
 * array order. getPropertyDescriptors then merges the superclass descriptors with every group
 * through the inherited add, in a set sequence that decides where each group sits in the result.
 * Nothing is cached, so each call repeats every lookup. An exception anywhere in the chain makes
 * the whole result null rather than a partial list.
 */
package com.cydevia.graphx;

import com.cydevia.beaninfo.ComponentBeanInfo;

import java.beans.PropertyDescriptor;

/**
 * Declared abstract, so only a concrete subclass can be instantiated. That subclass inherits the
 * whole grouping and can override any single group method to change, extend or reorder that group
 * without touching the merge sequence in getPropertyDescriptors.
 */
public abstract class GraphPanelBeanInfo extends ComponentBeanInfo {
    /**
     * Returns the 16 mouse-over descriptors. They cover the effect switch, the text content,
     * static text and maximum length, and the font, colour, border, shadow and alignment of the
     * text. The version here never returns null, but getPropertyDescriptors checks for null before
     * merging, so an override can return null to leave the whole group out.
     */
    protected PropertyDescriptor[] getMouseoverPropertyDescriptors() {
        // Every lookup here uses the inherited getPropertyDescriptor. No null check is made, so
        // whatever it returns for a name, null included, is placed in the array unchanged.
        PropertyDescriptor mouseOverEffectEnable = getPropertyDescriptor("MouseOverEffectEnable");           
        PropertyDescriptor mouseOverTextEnable = getPropertyDescriptor("MouseOverTextEnable");         
        PropertyDescriptor mouseOverTextFont = getPropertyDescriptor("MouseOverTextFont");
        PropertyDescriptor mouseOverTextBackgroundVisible = getPropertyDescriptor("MouseOverTextBackgroundVisible");
        PropertyDescriptor mouseOverTextBackground = getPropertyDescriptor("MouseOverTextBackground");
        PropertyDescriptor mouseOverTextForeground = getPropertyDescriptor("MouseOverTextForeground");
        PropertyDescriptor mouseOverTextBorderWidth = getPropertyDescriptor("MouseOverTextBorderWidth");
        PropertyDescriptor mouseOverTextBorderColor = getPropertyDescriptor("MouseOverTextBorderColor");
        PropertyDescriptor mouseOverTextShadowWidth = getPropertyDescriptor("MouseOverTextShadowWidth");
        PropertyDescriptor mouseOverTextShadowColor = getPropertyDescriptor("MouseOverTextShadowColor");
        PropertyDescriptor mouseOverStaticTextEnable = getPropertyDescriptor("MouseOverStaticTextEnable");
        PropertyDescriptor mouseOverTextMaxLen = getPropertyDescriptor("MouseOverTextMaxLen");
        PropertyDescriptor mouseOverTextBorderStyle = getPropertyDescriptor("MouseOverTextBorderStyle");
        PropertyDescriptor mouseOverTextShadowStyle = getPropertyDescriptor("MouseOverTextShadowStyle");
        PropertyDescriptor mouseOverText = getPropertyDescriptor("MouseOverText");
        PropertyDescriptor mouseOverTextAlignment = getPropertyDescriptor("MouseOverTextAlignment");
                
        // Array order, not lookup order, decides the sequence the group contributes to the merged
        // list. A new mouse-over property must be both looked up and added here, or it will not
        // appear.
        return new PropertyDescriptor[] { mouseOverEffectEnable, mouseOverTextEnable, mouseOverTextFont, mouseOverTextBackgroundVisible, 
        									   	          mouseOverTextBackground, mouseOverTextForeground, mouseOverTextBorderWidth, mouseOverTextBorderColor, 
														  mouseOverTextShadowWidth, mouseOverTextShadowColor, mouseOverStaticTextEnable, mouseOverTextMaxLen, 
                                                          mouseOverTextBorderStyle, mouseOverTextShadowStyle, mouseOverText, mouseOverTextAlignment};
    }

    /**
     * Returns the 7 descriptors for the inner graph area, separate from the panel-wide background
     * group: background visibility and colour, plus gradient visibility, colour, extent, mode and
     * angle.
     */
    protected PropertyDescriptor[] getGraphAreaPropertyDescriptors() {
        // No descriptor here has setHidden called, unlike the two image descriptors in the
        // background group, so all seven keep whatever hidden flag the inherited lookup gave them.
        PropertyDescriptor graphAreaBackgroundVisible = getPropertyDescriptor("GraphAreaBackgroundVisible");
        PropertyDescriptor graphAreaBackground = getPropertyDescriptor("GraphAreaBackground");        
        PropertyDescriptor graphAreaGradientVisible = getPropertyDescriptor("GraphAreaGradientVisible");         
        PropertyDescriptor graphAreaGradientColor = getPropertyDescriptor("GraphAreaGradientColor");            
        PropertyDescriptor graphAreaGradientExtent = getPropertyDescriptor("GraphAreaGradientExtent");  
        PropertyDescriptor graphAreaGradientMode = getPropertyDescriptor("GraphAreaGradientMode");        
        PropertyDescriptor graphAreaGradientAngle = getPropertyDescriptor("GraphAreaGradientAngle");                
                
        // The background entries come before the gradient entries so the area colour is listed
        // ahead of the gradient settings that build on it.
        return new PropertyDescriptor[] { graphAreaBackgroundVisible, graphAreaBackground, graphAreaGradientVisible, 
        									   	          graphAreaGradientColor, graphAreaGradientExtent, graphAreaGradientMode, graphAreaGradientAngle};
    }
    
    /**
     * Overrides the BeanInfo entry point. It starts from the superclass descriptors and folds in
     * ten groups one at a time, each add result becoming the input to the next. For example, the
     * superclass list plus 14 common, 16 background and 7 graph-area entries are merged before any
     * mouse-over entry is considered. Under the java.beans BeanInfo contract, a null return tells
     * the Introspector to fall back to automatic analysis.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
    	// One try block covers every group call and merge. A failure in any single group therefore
    	// discards all groups, including those already merged.
    	try {
    		// The superclass descriptors go in first and the common group second, so those entries
    		// come ahead of every graph-specific group.
    		PropertyDescriptor[] properties = super.add( super.getPropertyDescriptors(), getCommonPropertyDescriptors() );
    		// The background group is merged before the graph-area group, which keeps panel-wide
    		// settings ahead of graph-area settings in the result.
    		properties = super.add( properties, getBackgroundPropertyDescriptors() );
    		properties = super.add( properties, getGraphAreaPropertyDescriptors() );
            
            // Only this group is fetched into a local and tested. Every other group result is
            // passed straight to add, so an override of those methods that returned null would
            // reach add unchecked.
            PropertyDescriptor[] mouseoverProperties = getMouseoverPropertyDescriptors();
            // Skipping the add call on null leaves properties exactly as it was after the
            // graph-area merge. The tooltip group then follows directly.
            if( mouseoverProperties != null ) {
                properties = super.add( properties, mouseoverProperties );
            }
            
            // Tooltip and title groups come between the mouse-over group and the three axis
            // groups.
            properties = super.add( properties, getTooltipPropertyDescriptors() );
            properties = super.add( properties, getTitlePropertyDescriptors() );
    		// The axis groups are merged in X, Y, Z order. The Z group is merged last and so
    		// closes the list.
    		properties = super.add( properties, getXAxisPropertyDescriptors() );
    		properties = super.add( properties, getYAxisPropertyDescriptors() );
    		properties = super.add( properties, getZAxisPropertyDescriptors() );
    		// The result is a new merged array on every call. It is not stored in any field, so
    		// callers that need it repeatedly must keep their own reference.
    		return properties;
    	} catch(Exception e) {
    		// The exception is only printed to standard error with the class name as a prefix. No
    		// stack trace is kept, so the failing property name must be found from the exception
    		// text alone.
    		System.err.println("GraphPanelBeanInfo\t: Unexpected Exception : " + e);
    		// Returning null here discards every group, not only the failing one, as the BeanInfo
    		// fallback described above.
    		return null;
    	}
    }
    
    /**
     * Returns the 16 panel background and border descriptors. It is the only group method that
     * changes a descriptor, marking two image descriptors hidden before returning them.
     */
    protected PropertyDescriptor[] getBackgroundPropertyDescriptors() {
    	PropertyDescriptor backgroundImage = getPropertyDescriptor("BackgroundImage");
    	// setHidden is the java.beans FeatureDescriptor flag that asks builder tools not to show
    	// the property. It is called directly on the lookup result, so if the lookup returns null
    	// a NullPointerException follows, and getPropertyDescriptors catches it and returns null.
    	backgroundImage.setHidden(true);								
    	// The source-path descriptor is hidden the same way. The embedded, visible, display, flip
    	// and from-path image descriptors below are left visible.
    	PropertyDescriptor bgImageSourcePath = getPropertyDescriptor("BgImageSourcePath");
    	bgImageSourcePath.setHidden(true);
    	PropertyDescriptor bgImageEmbedded = getPropertyDescriptor("BgImageEmbedded");								
    	PropertyDescriptor bgImageVisible = getPropertyDescriptor("BgImageVisible");								
    	PropertyDescriptor bgImageDisplay = getPropertyDescriptor("BgImageDisplay");								
    	PropertyDescriptor bgImageFlipType = getPropertyDescriptor("BgImageFlipType");										
    	PropertyDescriptor bgImageFromPath = getPropertyDescriptor("BgImageFromPath");										
																
    	// The colour, gradient and border lookups below carry no setHidden call, so their hidden
    	// state is whatever the inherited lookup produced.
    	PropertyDescriptor background = getPropertyDescriptor("Background");
    	PropertyDescriptor gradientVisible = getPropertyDescriptor("GradientVisible");
    	PropertyDescriptor gradientColor = getPropertyDescriptor("GradientColor");
    	PropertyDescriptor gradientExtent = getPropertyDescriptor("GradientExtent");
		PropertyDescriptor gradientAngle = getPropertyDescriptor("GradientAngle");								
		PropertyDescriptor gradientMode = getPropertyDescriptor("GradientMode");																				            
		PropertyDescriptor graphBorderStyle = getPropertyDescriptor("GraphBorderStyle");												
		PropertyDescriptor graphBorderWidth = getPropertyDescriptor("GraphBorderWidth");	
		PropertyDescriptor graphBorderColor = getPropertyDescriptor("GraphBorderColor");
			
    	// The array order differs from the lookup order. Colour and gradient entries come first,
    	// then all seven image entries including the two hidden ones, then the three border
    	// entries. This array order is what the merged list uses.
    	return new PropertyDescriptor[] { background, gradientVisible, gradientColor,
    									     gradientExtent, gradientAngle, gradientMode, backgroundImage,
    									     bgImageSourcePath, bgImageEmbedded, bgImageVisible, bgImageDisplay,
    									     bgImageFlipType, bgImageFromPath, graphBorderStyle,
    									     graphBorderWidth, graphBorderColor };
    }

    /**
     * Returns the 36 X-axis descriptors in four blocks: axis name (14), axis labels (9), axis line
     * and tick marks (7), and grid lines and strips (6). The Y-axis group repeats the same name,
     * label, line and grid blocks, adding scale entries ahead of them and zero-line entries after
     * them.
     */
    protected PropertyDescriptor[] getXAxisPropertyDescriptors() {
        PropertyDescriptor xAxisNameVisible = getPropertyDescriptor("XAxisNameVisible");        
        PropertyDescriptor xAxisName = getPropertyDescriptor("XAxisName");         
        PropertyDescriptor xAxisNameMaxLine = getPropertyDescriptor("XAxisNameMaxLine");                	    
        PropertyDescriptor xAxisNameFont = getPropertyDescriptor("XAxisNameFont");            
        PropertyDescriptor xAxisNameForeground = getPropertyDescriptor("XAxisNameForeground");  
        PropertyDescriptor xAxisNameBackgroundVisible = getPropertyDescriptor("XAxisNameBackgroundVisible");        
        PropertyDescriptor xAxisNameBackground = getPropertyDescriptor("XAxisNameBackground");               
        PropertyDescriptor xAxisNameBorderStyle = getPropertyDescriptor("XAxisNameBorderStyle");
        PropertyDescriptor xAxisNameBorderWidth = getPropertyDescriptor("XAxisNameBorderWidth");        
        PropertyDescriptor xAxisNameBorderColor = getPropertyDescriptor("XAxisNameBorderColor");   
        PropertyDescriptor xAxisNameShadowStyle = getPropertyDescriptor("XAxisNameShadowStyle"); 
        PropertyDescriptor xAxisNameShadowWidth = getPropertyDescriptor("XAxisNameShadowWidth");                   
        PropertyDescriptor xAxisNameShadowColor = getPropertyDescriptor("XAxisNameShadowColor"); 
        PropertyDescriptor xAxisNameAlign = getPropertyDescriptor("XAxisNameAlign");
                
        // The label block includes an overlap switch whose name starts with OverLap rather than
        // XAxis, so a search on the XAxis prefix alone misses it.
        PropertyDescriptor xAxisLabelVisible= getPropertyDescriptor("XAxisLabelVisible");        
        PropertyDescriptor xAxisLabelFont= getPropertyDescriptor("XAxisLabelFont");        
        PropertyDescriptor xAxisLabelForeground= getPropertyDescriptor("XAxisLabelForeground");              
        PropertyDescriptor xAxisLabelBackgroundVisible= getPropertyDescriptor("XAxisLabelBackgroundVisible");        
        PropertyDescriptor xAxisLabelBackground= getPropertyDescriptor("XAxisLabelBackground");                
        PropertyDescriptor xAxisLabelAlignAngle = getPropertyDescriptor("XAxisLabelAlignAngle");              
        PropertyDescriptor overLapXAxisLabelEnable= getPropertyDescriptor("OverLapXAxisLabelEnable");
        PropertyDescriptor xAxisLabelDrillDownEnable= getPropertyDescriptor("XAxisLabelDrillDownEnable");        
        PropertyDescriptor xAxisLabelTooltipText= getPropertyDescriptor("XAxisLabelTooltipText");
                
        // The line and tick block sets the axis line colour and width, then tick visibility,
        // colour, width, height and position.
        PropertyDescriptor xAxisLineColor = getPropertyDescriptor("XAxisLineColor");
        PropertyDescriptor xAxisLineWidth = getPropertyDescriptor("XAxisLineWidth");
        PropertyDescriptor xAxisTickLineVisible = getPropertyDescriptor("XAxisTickLineVisible");
        PropertyDescriptor xAxisTickLineColor = getPropertyDescriptor("XAxisTickLineColor");
        PropertyDescriptor xAxisTickLineWidth = getPropertyDescriptor("XAxisTickLineWidth");
        PropertyDescriptor xAxisTickLineHeight = getPropertyDescriptor("XAxisTickLineHeight");
        PropertyDescriptor xAxisTickLinePosition = getPropertyDescriptor("XAxisTickLinePosition");                
        
        // The grid block covers grid line visibility, colour, width and style, plus strip
        // visibility and colour.
        PropertyDescriptor xAxisGridLineVisible = getPropertyDescriptor("XAxisGridLineVisible");
        PropertyDescriptor xAxisGridLineColor = getPropertyDescriptor("XAxisGridLineColor");
        PropertyDescriptor xAxisGridLineWidth = getPropertyDescriptor("XAxisGridLineWidth");
        PropertyDescriptor xAxisGridLineStyle = getPropertyDescriptor("XAxisGridLineStyle");        
        PropertyDescriptor xAxisGridStripVisible = getPropertyDescriptor("XAxisGridStripVisible");                        
        PropertyDescriptor xAxisGridStripColor = getPropertyDescriptor("XAxisGridStripColor");
                
        // The array keeps the block order name, label, line and tick, grid, matching the lookup
        // order exactly.
        return new PropertyDescriptor[] { xAxisNameVisible, xAxisName, xAxisNameMaxLine, 
        									   	          xAxisNameFont, xAxisNameForeground, xAxisNameBackgroundVisible, xAxisNameBackground, xAxisNameBorderStyle, 
														  xAxisNameBorderWidth,xAxisNameBorderColor, xAxisNameShadowStyle, xAxisNameShadowWidth, 
														  xAxisNameShadowColor, xAxisNameAlign, xAxisLabelVisible, xAxisLabelFont, 
														  xAxisLabelForeground, xAxisLabelBackgroundVisible, xAxisLabelBackground, xAxisLabelAlignAngle,
														  overLapXAxisLabelEnable, xAxisLabelDrillDownEnable, xAxisLabelTooltipText,
														  xAxisLineColor, xAxisLineWidth, xAxisTickLineVisible, xAxisTickLineColor,
														  xAxisTickLineWidth, xAxisTickLineHeight, xAxisTickLinePosition,
														  xAxisGridLineVisible, xAxisGridLineColor, xAxisGridLineWidth,
														  xAxisGridLineStyle, xAxisGridStripVisible, xAxisGridStripColor };
    }
    
    /**
     * Returns the 14 descriptors merged straight after the superclass ones. They cover the graph
     * type, axis label names, explain-notes length, drill-down, sorting, 3D effect with its two
     * offsets, the license key, font, foreground and graph size.
     */
    protected PropertyDescriptor[] getCommonPropertyDescriptors() {
    	PropertyDescriptor explainNotesStrLen = getPropertyDescriptor("ExplainNotesStrLen");
    	PropertyDescriptor serialAxisLabel = getPropertyDescriptor("SerialAxisLabel");
    	PropertyDescriptor numericalAxisLabel = getPropertyDescriptor("NumericalAxisLabel");
    	PropertyDescriptor itemAxisLabel = getPropertyDescriptor("ItemAxisLabel");
    	// The graph type is looked up after the item axis label, but the array below places it
    	// before that label.
    	PropertyDescriptor graphType = getPropertyDescriptor("GraphType");
    	PropertyDescriptor drillDownEnable = getPropertyDescriptor("DrillDownEnable");
    	PropertyDescriptor sortDataEnable = getPropertyDescriptor("SortDataEnable");
    	PropertyDescriptor graph3DEffect = getPropertyDescriptor("Graph3DEffect");
    	PropertyDescriptor graph3DHorizontalOffset = getPropertyDescriptor("Graph3DHorizontalOffset");
    	PropertyDescriptor graph3DVerticalOffset = getPropertyDescriptor("Graph3DVerticalOffset");
    	PropertyDescriptor licenseKey = getPropertyDescriptor("LicenseKey");
    	PropertyDescriptor font = getPropertyDescriptor("Font");
    	PropertyDescriptor foreground = getPropertyDescriptor("Foreground");
    	PropertyDescriptor graphSize = getPropertyDescriptor("GraphSize");
       	
    	// Array order is explain-notes length, serial and numerical axis labels, graph type, item
    	// axis label, then the remaining entries in lookup order. Tools that list properties by
    	// position see this order.
    	return new PropertyDescriptor[] { explainNotesStrLen, serialAxisLabel, numericalAxisLabel,
    										   graphType, itemAxisLabel, drillDownEnable, sortDataEnable, graph3DEffect,
											   graph3DHorizontalOffset, graph3DVerticalOffset, licenseKey, font,
											   foreground, graphSize };
    }
    
    /**
     * Returns the 47 Y-axis descriptors: 8 scale and number-format entries, then the same 14 name,
     * 9 label and 7 line-and-tick entries as the X group, then 6 grid entries and 3 zero-line
     * entries.
     */
    protected PropertyDescriptor[] getYAxisPropertyDescriptors() {
    	// The scale block covers division values, maximum and minimum label values, the unit
    	// label, computation type, fraction digits and comma formatting. Only the Y group has such
    	// entries, so value formatting is configured on this axis alone.
    	PropertyDescriptor yAxisDivisionValue = getPropertyDescriptor("YAxisDivisionValue");
    	PropertyDescriptor yAxisMaxLabelValue = getPropertyDescriptor("YAxisMaxLabelValue");
    	PropertyDescriptor yAxisMinLabelValue = getPropertyDescriptor("YAxisMinLabelValue");
    	PropertyDescriptor yAxisUnitLabel = getPropertyDescriptor("YAxisUnitLabel");
    	PropertyDescriptor yDivisionValue = getPropertyDescriptor("YDivisionValue");
    	PropertyDescriptor computationType = getPropertyDescriptor("ComputationType");									
    	PropertyDescriptor yAxisFractionDigits = getPropertyDescriptor("YAxisFractionDigits");
    	PropertyDescriptor yAxisCommaFormatted = getPropertyDescriptor("YAxisCommaFormatted");

    	// From here the names mirror the X group with a YAxis prefix. A property added to one axis
    	// block usually has a counterpart to add in the other.
    	PropertyDescriptor yAxisNameVisible = getPropertyDescriptor("YAxisNameVisible");
    	PropertyDescriptor yAxisName = getPropertyDescriptor("YAxisName");
    	PropertyDescriptor yAxisNameMaxLine = getPropertyDescriptor("YAxisNameMaxLine");
    	PropertyDescriptor yAxisNameFont = getPropertyDescriptor("YAxisNameFont");
    	PropertyDescriptor yAxisNameForeground = getPropertyDescriptor("YAxisNameForeground");
    	PropertyDescriptor yAxisNameBackgroundVisible = getPropertyDescriptor("YAxisNameBackgroundVisible");
    	PropertyDescriptor yAxisNameBackground = getPropertyDescriptor("YAxisNameBackground");
    	PropertyDescriptor yAxisNameBorderStyle = getPropertyDescriptor("YAxisNameBorderStyle");
    	PropertyDescriptor yAxisNameBorderWidth = getPropertyDescriptor("YAxisNameBorderWidth");
    	PropertyDescriptor yAxisNameBorderColor = getPropertyDescriptor("YAxisNameBorderColor");
    	PropertyDescriptor yAxisNameShadowStyle = getPropertyDescriptor("YAxisNameShadowStyle");
    	PropertyDescriptor yAxisNameShadowWidth = getPropertyDescriptor("YAxisNameShadowWidth");
    	PropertyDescriptor yAxisNameShadowColor = getPropertyDescriptor("YAxisNameShadowColor");
    	PropertyDescriptor yAxisNameAlign = getPropertyDescriptor("YAxisNameAlign");
    	
    	// The overlap switch in this block again uses the OverLap prefix, like its X counterpart.
    	PropertyDescriptor yAxisLabelVisible = getPropertyDescriptor("YAxisLabelVisible");
    	PropertyDescriptor yAxisLabelFont = getPropertyDescriptor("YAxisLabelFont");
    	PropertyDescriptor yAxisLabelForeground = getPropertyDescriptor("YAxisLabelForeground");
    	PropertyDescriptor yAxisLabelBackgroundVisible = getPropertyDescriptor("YAxisLabelBackgroundVisible");
    	PropertyDescriptor yAxisLabelBackground = getPropertyDescriptor("YAxisLabelBackground");
    	PropertyDescriptor yAxisLabelAlignAngle = getPropertyDescriptor("YAxisLabelAlignAngle");									
    	PropertyDescriptor overLapYAxisLabelEnable = getPropertyDescriptor("OverLapYAxisLabelEnable");
    	PropertyDescriptor yAxisLabelDrillDownEnable = getPropertyDescriptor("YAxisLabelDrillDownEnable");
    	PropertyDescriptor yAxisLabelTooltipText = getPropertyDescriptor("YAxisLabelTooltipText");

    	PropertyDescriptor yAxisLineColor = getPropertyDescriptor("YAxisLineColor");
    	PropertyDescriptor yAxisLineWidth = getPropertyDescriptor("YAxisLineWidth");
    	PropertyDescriptor yAxisTickLineVisible = getPropertyDescriptor("YAxisTickLineVisible");
    	PropertyDescriptor yAxisTickLineColor = getPropertyDescriptor("YAxisTickLineColor");
    	PropertyDescriptor yAxisTickLineWidth = getPropertyDescriptor("YAxisTickLineWidth");
    	PropertyDescriptor yAxisTickLineHeight = getPropertyDescriptor("YAxisTickLineHeight");
    	PropertyDescriptor yAxisTickLinePosition = getPropertyDescriptor("YAxisTickLinePosition");
    	
    	// The grid block matches the X group's six grid entries.
    	PropertyDescriptor yAxisGridLineVisible = getPropertyDescriptor("YAxisGridLineVisible");
    	PropertyDescriptor yAxisGridLineColor = getPropertyDescriptor("YAxisGridLineColor");
    	PropertyDescriptor yAxisGridLineWidth = getPropertyDescriptor("YAxisGridLineWidth");
    	PropertyDescriptor yAxisGridLineStyle = getPropertyDescriptor("YAxisGridLineStyle");
    	PropertyDescriptor yAxisGridStripVisible = getPropertyDescriptor("YAxisGridStripVisible");
    	PropertyDescriptor yAxisGridStripColor = getPropertyDescriptor("YAxisGridStripColor");
    	// The three zero-line entries for colour, width and style have no counterpart in the X or
    	// Z groups. They are placed last in the array.
    	PropertyDescriptor yZeroGridLineColor = getPropertyDescriptor("YZeroGridLineColor");
    	PropertyDescriptor yZeroGridLineWidth = getPropertyDescriptor("YZeroGridLineWidth");
    	PropertyDescriptor yZeroGridLineStyle = getPropertyDescriptor("YZeroGridLineStyle");
    	     	
    	// The array follows the lookup order block by block, so the scale settings come first and
    	// the zero-line settings come last in this group.
    	return new PropertyDescriptor[] { yAxisDivisionValue, yAxisMaxLabelValue, yAxisMinLabelValue,
    										   yAxisUnitLabel, yDivisionValue, computationType, yAxisFractionDigits,
											   yAxisCommaFormatted, yAxisNameVisible, yAxisName, yAxisNameMaxLine,
											   yAxisNameFont, yAxisNameForeground, yAxisNameBackgroundVisible,
											   yAxisNameBackground, yAxisNameBorderStyle, yAxisNameBorderWidth,
											   yAxisNameBorderColor, yAxisNameShadowStyle, yAxisNameShadowWidth,
											   yAxisNameShadowColor, yAxisNameAlign, yAxisLabelVisible, yAxisLabelFont,
											   yAxisLabelForeground, yAxisLabelBackgroundVisible, yAxisLabelBackground,
											   yAxisLabelAlignAngle, overLapYAxisLabelEnable, yAxisLabelDrillDownEnable,
											   yAxisLabelTooltipText, yAxisLineColor, yAxisLineWidth, yAxisTickLineVisible,
											   yAxisTickLineColor, yAxisTickLineWidth, yAxisTickLineHeight,
											   yAxisTickLinePosition, yAxisGridLineVisible, yAxisGridLineColor,
                                               yAxisGridLineWidth, yAxisGridLineStyle, yAxisGridStripVisible,
											   yAxisGridStripColor, yZeroGridLineColor, yZeroGridLineWidth,
                                               yZeroGridLineStyle };
    }
    
    /**
     * Returns the 10 tooltip descriptors: default text, visibility, show and visible intervals,
     * font, background and foreground colours, and border width, colour and style. This group is
     * merged right after the optional mouse-over group.
     */
    protected PropertyDescriptor[] getTooltipPropertyDescriptors() {
    	PropertyDescriptor defaultTooltipText = getPropertyDescriptor("DefaultTooltipText");
    	PropertyDescriptor tooltipVisible = getPropertyDescriptor("TooltipVisible");
    	// Two interval properties are listed, one for the show interval and one for the visible
    	// interval. Their units are set by the component's accessors, not here.
    	PropertyDescriptor tooltipShowInterval = getPropertyDescriptor("TooltipShowInterval");
    	PropertyDescriptor tooltipVisibleInterval = getPropertyDescriptor("TooltipVisibleInterval");  	
    	PropertyDescriptor tooltipFont = getPropertyDescriptor("TooltipFont");
    	PropertyDescriptor tooltipBackground = getPropertyDescriptor("TooltipBackground");
    	PropertyDescriptor tooltipForeground = getPropertyDescriptor("TooltipForeground");
    	PropertyDescriptor tooltipBorderWidth = getPropertyDescriptor("TooltipBorderWidth");
    	PropertyDescriptor tooltipBorderColor = getPropertyDescriptor("TooltipBorderColor");
    	PropertyDescriptor tooltipBorderStyle = getPropertyDescriptor("TooltipBorderStyle");
						
    	// The array keeps the lookup order exactly.
    	return new PropertyDescriptor[] { defaultTooltipText, tooltipVisible, tooltipShowInterval,
											   tooltipVisibleInterval, tooltipFont, tooltipBackground, tooltipForeground,
											   tooltipBorderWidth, tooltipBorderColor, tooltipBorderStyle };
    }
    
    /**
     * Returns the 31 Z-axis descriptors: the same 14 name entries as the X and Y groups, 6 label
     * entries, and 11 entries for the Z axis as a box, covering visibility, background, position,
     * alignment, border and shadow.
     */
    protected PropertyDescriptor[] getZAxisPropertyDescriptors() {
    	// The name block mirrors the X and Y name blocks, with ZAxisNameAlign as its last entry.
    	PropertyDescriptor zAxisNameVisible = getPropertyDescriptor("ZAxisNameVisible");        
        PropertyDescriptor zAxisName = getPropertyDescriptor("ZAxisName");         
        PropertyDescriptor zAxisNameMaxLine = getPropertyDescriptor("ZAxisNameMaxLine");                	    
        PropertyDescriptor zAxisNameFont = getPropertyDescriptor("ZAxisNameFont");            
        PropertyDescriptor zAxisNameForeground = getPropertyDescriptor("ZAxisNameForeground");  
        PropertyDescriptor zAxisNameBackgroundVisible = getPropertyDescriptor("ZAxisNameBackgroundVisible");        
        PropertyDescriptor zAxisNameBackground = getPropertyDescriptor("ZAxisNameBackground");               
        PropertyDescriptor zAxisNameBorderStyle = getPropertyDescriptor("ZAxisNameBorderStyle");
        PropertyDescriptor zAxisNameBorderWidth = getPropertyDescriptor("ZAxisNameBorderWidth");        
        PropertyDescriptor zAxisNameBorderColor = getPropertyDescriptor("ZAxisNameBorderColor");   
        PropertyDescriptor zAxisNameShadowStyle = getPropertyDescriptor("ZAxisNameShadowStyle"); 
        PropertyDescriptor zAxisNameShadowWidth = getPropertyDescriptor("ZAxisNameShadowWidth");                   
        PropertyDescriptor zAxisNameShadowColor = getPropertyDescriptor("ZAxisNameShadowColor"); 
        PropertyDescriptor zAxisNameAlign = getPropertyDescriptor("ZAxisNameAlign"); 
        
        // The label block has no visible, align-angle or overlap entries, unlike the X and Y label
        // blocks. It starts with the label font.
        PropertyDescriptor zAxisLabelFont = getPropertyDescriptor("ZAxisLabelFont");
        PropertyDescriptor zAxisLabelForeground = getPropertyDescriptor("ZAxisLabelForeground");              
        PropertyDescriptor zAxisLabelBackgroundVisible= getPropertyDescriptor("ZAxisLabelBackgroundVisible");        
        PropertyDescriptor zAxisLabelBackground= getPropertyDescriptor("ZAxisLabelBackground");            
        PropertyDescriptor zAxisLabelDrillDownEnable= getPropertyDescriptor("ZAxisLabelDrillDownEnable");        
        PropertyDescriptor zAxisLabelTooltipText= getPropertyDescriptor("ZAxisLabelTooltipText");        
        
        // The box block has no line, tick or grid entries. It styles the Z axis like a framed
        // panel, with its own border and shadow settings.
        PropertyDescriptor zAxisVisible= getPropertyDescriptor("ZAxisVisible");        
        PropertyDescriptor zAxisBackgroundVisible= getPropertyDescriptor("ZAxisBackgroundVisible");        
        PropertyDescriptor zAxisBackground= getPropertyDescriptor("ZAxisBackground");            
        PropertyDescriptor zAxisPosition= getPropertyDescriptor("ZAxisPosition");    
        PropertyDescriptor zAxisAlignment= getPropertyDescriptor("ZAxisAlignment");                  
        PropertyDescriptor zAxisBorderStyle= getPropertyDescriptor("ZAxisBorderStyle");        
        PropertyDescriptor zAxisBorderWidth= getPropertyDescriptor("ZAxisBorderWidth");        
        PropertyDescriptor zAxisBorderColor= getPropertyDescriptor("ZAxisBorderColor");        
        PropertyDescriptor zAxisShadowStyle= getPropertyDescriptor("ZAxisShadowStyle");        
        PropertyDescriptor zAxisShadowWidth= getPropertyDescriptor("ZAxisShadowWidth");        
        PropertyDescriptor zAxisShadowColor= getPropertyDescriptor("ZAxisShadowColor");
						
    	// The array keeps the lookup order. The Z group is the last one merged, so
    	// ZAxisShadowColor is the final entry of the full list unless a subclass changes the
    	// sequence.
    	return new PropertyDescriptor[] {zAxisNameVisible, zAxisName, zAxisNameMaxLine, 
        									   	          zAxisNameFont, zAxisNameForeground, zAxisNameBackgroundVisible, zAxisNameBackground, zAxisNameBorderStyle, 
														  zAxisNameBorderWidth,zAxisNameBorderColor, zAxisNameShadowStyle, zAxisNameShadowWidth, 
														  zAxisNameShadowColor, zAxisNameAlign, zAxisLabelFont, 
														  zAxisLabelForeground, zAxisLabelBackgroundVisible, zAxisLabelBackground,
														  zAxisLabelDrillDownEnable, zAxisLabelTooltipText, zAxisVisible, zAxisBackgroundVisible,
														  zAxisBackground, zAxisPosition, zAxisAlignment, zAxisBorderStyle,
														  zAxisBorderWidth, zAxisBorderColor, zAxisShadowStyle, zAxisShadowWidth,
														  zAxisShadowColor };
    }
    
   	/**
   	 * Returns the 14 graph title descriptors, built to the same pattern as each axis name block:
   	 * visibility, text, maximum lines, font, foreground, background visibility and colour, border
   	 * style, width and colour, shadow style, width and colour, and alignment.
   	 */
   	protected PropertyDescriptor[] getTitlePropertyDescriptors() {
   		// Each title lookup matches a name-block entry by suffix, for example GraphTitleMaxLine
   		// against XAxisNameMaxLine. A renamed suffix in one block may need the same change in the
   		// others.
   		PropertyDescriptor graphTitleVisible = getPropertyDescriptor("GraphTitleVisible");
   		PropertyDescriptor graphTitle = getPropertyDescriptor("GraphTitle");
   		PropertyDescriptor graphTitleMaxLine = getPropertyDescriptor("GraphTitleMaxLine");
   		PropertyDescriptor graphTitleFont = getPropertyDescriptor("GraphTitleFont");
   		PropertyDescriptor graphTitleForeground = getPropertyDescriptor("GraphTitleForeground");
   		PropertyDescriptor graphTitleBackgroundVisible = getPropertyDescriptor("GraphTitleBackgroundVisible");
   		PropertyDescriptor graphTitleBackground = getPropertyDescriptor("GraphTitleBackground");
   		PropertyDescriptor graphTitleBorderStyle = getPropertyDescriptor("GraphTitleBorderStyle");
   		PropertyDescriptor graphTitleBorderWidth = getPropertyDescriptor("GraphTitleBorderWidth");
   		PropertyDescriptor graphTitleBorderColor = getPropertyDescriptor("GraphTitleBorderColor");
   		PropertyDescriptor graphTitleShadowStyle = getPropertyDescriptor("GraphTitleShadowStyle");
   		PropertyDescriptor graphTitleShadowWidth = getPropertyDescriptor("GraphTitleShadowWidth");
   		PropertyDescriptor graphTitleShadowColor = getPropertyDescriptor("GraphTitleShadowColor");
   		PropertyDescriptor graphTitleAlign = getPropertyDescriptor("GraphTitleAlign");
    	
        // The array follows the lookup order, and this group sits between the tooltip and X-axis
        // groups in the merged result.
        return new PropertyDescriptor[] { graphTitleVisible, graphTitle, graphTitleMaxLine, 
        									   	          graphTitleFont, graphTitleForeground, graphTitleBackgroundVisible, 
														  graphTitleBackground, graphTitleBorderStyle, graphTitleBorderWidth,
														  graphTitleBorderColor, graphTitleShadowStyle, graphTitleShadowWidth, 
														  graphTitleShadowColor, graphTitleAlign};
    }
}
