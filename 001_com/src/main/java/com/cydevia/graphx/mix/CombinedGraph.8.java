package com.cydevia.graphx.mix;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.line.LineGraph;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.Vector;

public class CombinedGraph extends GraphPanel implements Externalizable, PropertyChangeListener 
{
	public BarGraph m_BarGraph = null;
	public LineGraph m_LineGraph = null;
	
    //////////////////////////////////////////////////////////////////////////////////////
	// LINE GRAPH PROPERTIES
    //////////////////////////////////////////////////////////////////////////////////////
 
	public void setLineZAxisLabelAlign(int labelAlign) {
		int oldZAxisLabelAlign = getLineZAxisLabelAlign();
		
		if( oldZAxisLabelAlign == labelAlign )
			return;
		
		m_LineGraph.setZAxisLabelAlign(labelAlign);
		firePropertyChange("LineZAxisLabelAlign",new Integer(oldZAxisLabelAlign),new Integer(labelAlign));
		refreshProperties(13);		
	}
	
	public int getLineZAxisLabelAlign() {
		return m_LineGraph.getZAxisLabelAlign();
	}

	public void setLineZAxisLabelFont(Font zAxisLabelFont) {
		
		if( zAxisLabelFont == null )
			return;
		
		Font oldZAxisLabelFont = getLineZAxisLabelFont();
		
		if( oldZAxisLabelFont != null && oldZAxisLabelFont.equals(zAxisLabelFont) )
			return;
		
		m_LineGraph.setZAxisLabelFont(zAxisLabelFont);
		firePropertyChange("LineZAxisLabelFont",oldZAxisLabelFont,zAxisLabelFont);
		refreshProperties(13);
	}

	public Font getLineZAxisLabelFont() {
		return m_LineGraph.getZAxisLabelFont();
	}
	
	public void setLineZAxisLabelForeground(Color labelForeground) {
		if(labelForeground == null)
			return;
		
		Color oldLabelForeground = getLineZAxisLabelForeground();
		
		if( oldLabelForeground != null && oldLabelForeground.equals(labelForeground) )
			return;
		
		m_LineGraph.setZAxisLabelForeground(labelForeground);
		firePropertyChange("LineZAxisLabelForeground",oldLabelForeground,labelForeground);
		repaint();
	}

	public Color getLineZAxisLabelForeground() {
		return m_LineGraph.getZAxisLabelForeground();
	}
	
	public void setLineZAxisLabelBackgroundVisible(boolean labelBackgroundVisible){
		boolean oldLabelBackgroundVisible = getLineZAxisLabelBackgroundVisible();
		
		if( oldLabelBackgroundVisible == labelBackgroundVisible )
			return;
		
		m_LineGraph.setZAxisLabelBackgroundVisible(labelBackgroundVisible);
		firePropertyChange("LineZAxisLabelBackgroundVisible",new Boolean(oldLabelBackgroundVisible),new Boolean(labelBackgroundVisible));
		repaint();
	}

	public boolean getLineZAxisLabelBackgroundVisible(){
		return m_LineGraph.getZAxisLabelBackgroundVisible();
	}
	
	public void setLineZAxisLabelBackground(Color labelBackground) {
		if(labelBackground == null)
			return;
		
		Color oldLabelBackground = getLineZAxisLabelBackground();
		
		if( oldLabelBackground != null && oldLabelBackground.equals(labelBackground) )
			return;
		
		m_LineGraph.setZAxisLabelBackground(labelBackground);
		firePropertyChange("LineZAxisLabelBackground",oldLabelBackground,labelBackground);
		repaint();
	}

	public Color getLineZAxisLabelBackground() {
		return m_LineGraph.getZAxisLabelBackground();
	}
	
	public void setLineZAxisLabelFormat(String labelFormat) {
		if(labelFormat == null )
			labelFormat = "";
		
		String oldLabelFormat = getLineZAxisLabelFormat();
		if( oldLabelFormat != null && oldLabelFormat.equals(labelFormat) )
			return;
		
		m_LineGraph.setZAxisLabelFormat(labelFormat);
		firePropertyChange("LineZAxisLabelFormat",oldLabelFormat,labelFormat);
		refreshProperties(13);
	}

	public String getLineZAxisLabelFormat() {
		return m_LineGraph.getZAxisLabelFormat();
	}
	
	/**
	 * This function sets the drill down enabled property of the control respectively 
	 * @param labelDrillDownEnable <b>true</b>  if drill down is enabled. <b>false</b> if disabled.
	 */
	public void setLineZAxisLabelDrillDownEnable(boolean labelDrillDownEnable){
		boolean oldLabelDrillDownEnable = getLineZAxisLabelDrillDownEnable();
		if(oldLabelDrillDownEnable == labelDrillDownEnable)
			return;
		
		m_LineGraph.setZAxisLabelDrillDownEnable(labelDrillDownEnable);
		firePropertyChange("LineZAxisLabelDrillDownEnable",new Boolean(oldLabelDrillDownEnable),new Boolean(labelDrillDownEnable));
		repaint();
	}

	public boolean getLineZAxisLabelDrillDownEnable(){
		return m_LineGraph.getZAxisLabelDrillDownEnable();
	}
	
	public void setLineZAxisLabelTooltipText(String tooltipText){
		if(tooltipText == null)
			tooltipText = "";
		String oldTooltipText = getLineZAxisLabelTooltipText();
		if(oldTooltipText != null && oldTooltipText.equals(tooltipText))
			return;
		
		m_LineGraph.setZAxisLabelTooltipText(tooltipText);
		firePropertyChange("LineZAxisLabelTooltipText",oldTooltipText,tooltipText);
		repaint();
	}
	
	public String getLineZAxisLabelTooltipText(){
		return m_LineGraph.getZAxisLabelTooltipText();
	}
	
    //////////////////////////////////////////////////////////////////////////////////////
	// BAR GRAPH PROPERTIES
    ////////////////////////////////////////////////////////////////////////////////////// 

	public void setBarGapInPercent(int gapInPercent) {
		int orgGapInPercent = getBarGapInPercent();
		if( orgGapInPercent == gapInPercent )
			return;
		
		m_BarGraph.m_GraphBarDetail.setBarGapInPercent(gapInPercent);
		firePropertyChange("BarGapInPercent",new Integer(orgGapInPercent),new Integer(gapInPercent));
		repaint();
	}

	public int getBarGapInPercent() {
		return m_BarGraph.m_GraphBarDetail.getBarGapInPercent();
	}	

	/**
	 * This property can be used to set a default width of bar
	 */
	public void setBarWidth(int barWidth){
		
		if(barWidth < 0)
			return;
		
		int orgBarWidth = getBarWidth();
		if(orgBarWidth == barWidth)
			return;
		
	    m_BarGraph.m_GraphBarDetail.setBarWidth(barWidth);
	    firePropertyChange("BarWidth", new Integer(orgBarWidth), new Integer(barWidth));
	    repaint();
	}
	
	/**
	 * This gets default bar width from bar graph property
	 */
	public int getBarWidth(){
		return m_BarGraph.m_GraphBarDetail.getBarWidth();
	}

    public void setBarColors(Vector colors) {
    	
    	if(colors == null || colors.size() < 0)
    		return;
    	
    	Vector oldBarColors = getBarColors();
		m_BarGraph.setBarColors(colors);
		firePropertyChange("BarColors",oldBarColors,colors);
		refreshProperties(13);  
    }

    public Vector getBarColors() {
    	return m_BarGraph.m_GraphBarDetail.getBarColors(); 
    }
    
    public void setBarTransperancyInPercent(int transperancyInPercent) {
    	
    	int orgTransperancyInPercent = getBarTransperancyInPercent();
    	if(orgTransperancyInPercent == transperancyInPercent)
    		return;
    	
    	m_BarGraph.setBarTransperancyInPercent(transperancyInPercent);
		firePropertyChange("BarTransperancyInPercent",new Integer(orgTransperancyInPercent),new Integer(transperancyInPercent));
		refreshProperties(13);  
 	}

	public int getBarTransperancyInPercent() {
		return m_BarGraph.m_GraphBarDetail.getBarTransperancyInPercent();
	}
	
	public void setBarBorderVisible(boolean visible) {
		
		boolean orgBorderVisible = getBarBorderVisible();
		if(orgBorderVisible == visible)
			return;
		
		m_BarGraph.m_GraphBarDetail.setBarBorderVisible(visible);
		firePropertyChange("BarBorderVisible", new Boolean(orgBorderVisible), new Boolean(visible));
		repaint();	 
	}
	
	public boolean getBarBorderVisible() {
		return m_BarGraph.m_GraphBarDetail.getBarBorderVisible();
	}
	 
	public void setBarBorder(AWTBorder border) {
		
		if(border == null)
			return;
		
		AWTBorder orgBorder = getBarBorder();
		if(orgBorder!= null && orgBorder.equals(border))
			return;
		
		setBarBorderStyle(border.getBorderType());
		setBarBorderWidth(border.getBorderWidth());
		setBarBorderColor(border.getBorderColor());
		
		m_BarGraph.m_GraphBarDetail.setBarBorder(border);
	}
	
	public AWTBorder getBarBorder() {
		return m_BarGraph.m_GraphBarDetail.getBarBorder();
	}
	
//	to call set border style
	public void setBarBorderStyle(int style){ 
		AWTBorder bb = getBarBorder();
	    int orgeStyle = bb.getBorderType();
		if(orgeStyle == style)
			return;
		
		bb.setBorderType(style);
		firePropertyChange("BarBorderStyle",new Integer(orgeStyle),new Integer(style));
		repaint(); 
	}
	 
//	to call get border style
	public int getBarBorderStyle(){
		return getBarBorder().getBorderType();
	}
	 
//	to call set border width
	public void setBarBorderWidth(int width){
		AWTBorder bb = getBarBorder();
		int orgWidth = bb.getBorderWidth();
		if(orgWidth == width)
			return;
		
		bb.setBorderWidth(width);
		firePropertyChange("BarBorderWidth",new Integer(orgWidth),new Integer(width));
		repaint();
	}
	 
// to call get border width
	public int getBarBorderWidth() {
		return getBarBorder().getBorderWidth();
	}
	 
//to call set border color
	public void setBarBorderColor(Color color){
		AWTBorder bb = getBarBorder();
		Color orgColor = bb.getBorderColor();
		if(orgColor != null && orgColor.equals(color))
			return;
		
		bb.setBorderColor(color);
		firePropertyChange("BarBorderColor",orgColor,color);
		repaint(); 
	}
	
//to call get border color
	public Color getBarBorderColor(){
		return getBarBorder().getBorderColor();
	}
	 
	public void setBarGradientVisible(boolean visible){
		
		boolean gradientVisible = getBarGradientVisible();
		if(gradientVisible == visible)
			return;
		
		m_BarGraph.m_GraphBarDetail.setGradientVisible(visible);
		firePropertyChange("BarGradientVisible", new Boolean(gradientVisible), new Boolean(visible));
		repaint(); 
	}
	
	public boolean getBarGradientVisible() {
		return m_BarGraph.m_GraphBarDetail.getGradientVisible();
	}
	
	public void setBarGradientExtent(int extent){
		
		if(extent < 2)
			return;
		
		int gradientExtent = getBarGradientExtent();
		if(gradientExtent == extent)
			return;
		
		m_BarGraph.m_GraphBarDetail.setGradientExtent(extent);
		firePropertyChange("BarGradientExtent", new Integer(gradientExtent), new Integer(extent));
		repaint();
	}

	public int getBarGradientExtent() {
		return m_BarGraph.m_GraphBarDetail.getGradientExtent();
	}
	
	public void setBarGradientMode(int mode){
		
		
		if(mode < 0)
			return;
		
		int gradientMode = getBarGradientMode();
		if(mode == gradientMode)
			return;
		
		m_BarGraph.m_GraphBarDetail.setGradientMode(mode);
		firePropertyChange("BarGradientMode", new Integer(gradientMode), new Integer(mode));
		repaint();
	}
	
	public int getBarGradientMode(){
		return m_BarGraph.m_GraphBarDetail.getGradientMode();
	}
	
	public void setBarGradientAngle(int angle){
		
		int gradientAngle = getBarGradientAngle();
		
		if(gradientAngle == angle)
			return;
		
		m_BarGraph.m_GraphBarDetail.setGradientAngle(angle);
		firePropertyChange("BarGradientAngle",new Integer(gradientAngle),new Integer(angle));
		repaint();
	}
	
	public int getBarGradientAngle(){
		return m_BarGraph.m_GraphBarDetail.getGradientAngle();
	}
	
	public void setBarTooltipText(String tooltipText){
		
		if(tooltipText == null)
			tooltipText = "";
		String oldTooltipText = getBarTooltipText();
		if(oldTooltipText != null && oldTooltipText.equals(tooltipText))
			return;
		
		m_BarGraph.m_GraphBarDetail.setTooltipText(tooltipText);
		firePropertyChange("BarTooltipText",oldTooltipText,tooltipText);
		repaint();
	}
	 	
	public String getBarTooltipText() {
		return m_BarGraph.m_GraphBarDetail.getTooltipText();
	}

    //////////////////////////////////////////////////////////////////////////////////////
	// LINE GRAPH PROPERTIES
    //////////////////////////////////////////////////////////////////////////////////////
	
	public void setLineGraphStyledLineEnable(boolean styledLineEnable) {
		boolean orgGraphStyledLineEnable = getLineGraphStyledLineEnable();
		if(orgGraphStyledLineEnable == styledLineEnable)
			return;
		
		m_LineGraph.setGraphStyledLineEnable(styledLineEnable);
	    firePropertyChange("LineGraphStyledLineEnable",new Boolean(orgGraphStyledLineEnable),new Boolean(styledLineEnable));
	    refreshProperties(13);
	}

	public boolean getLineGraphStyledLineEnable() {
		return m_LineGraph.getGraphStyledLineEnable();
	}	
	
	public void setLineGraphCurvedLineEnable(boolean curvedLine) {
		boolean orgGraphCurvedLine = getLineGraphCurvedLineEnable();
		if(orgGraphCurvedLine == curvedLine)
			return;
		
		m_LineGraph.setGraphCurvedLineEnable(curvedLine);
	    firePropertyChange("LineGraphCurvedLineEnable",new Boolean(orgGraphCurvedLine),new Boolean(curvedLine));
	    refreshProperties(13);
	}

	public boolean getLineGraphCurvedLineEnable() {
		return m_LineGraph.getGraphCurvedLineEnable();
	}	

	public void setLineGraphLineStyle(int styleGraph) {
		int orgGraphLineStyle = getLineGraphLineStyle();
		if( styleGraph == orgGraphLineStyle)
			return;
		
		m_LineGraph.setGraphLineStyle(styleGraph);
		firePropertyChange("LineGraphLineStyle",new Integer(orgGraphLineStyle),new Integer(styleGraph));
		refreshProperties(13);
	}

	public int getLineGraphLineStyle() {
		return m_LineGraph.getGraphLineStyle();
	}
	
    /**
     * Sets the line detail properties using Vector
     * @param lineProps The line detail properties to set
     */
    public void setLineDetailProperties(Vector lineProps) {
    	
    	if(lineProps == null || lineProps.size() < 0)
    		return;
    	
    	Vector olLineProps = getLineDetailProperties();
		m_LineGraph.setLineDetailProperties(lineProps);
		firePropertyChange("LineDetailProperties",olLineProps,lineProps);
		refreshProperties(13); 
    }

    /**
     * Returns the line detail  properties 
     * @return The linedetail properties used in the graph.
     */
    public Vector getLineDetailProperties() {
		return m_LineGraph.m_GraphLineDetail.getLineProperties();
	}

	/**
	 * Sets the default line transperancy in percent
	 * 
	 * @param transperancy The new line transperancy in percent
	 */
	public void setLineTransperancyInPercent(int transperancy) {
		int orgTransperancy = getLineTransperancyInPercent();
		if(orgTransperancy == transperancy)
			return;
		
		m_LineGraph.setTransperancyInPercent(transperancy);
		firePropertyChange("LineTransperancyInPercent",new Integer(orgTransperancy),new Integer(transperancy));
		refreshProperties(13);
	}
	
	/**
	 * Returns the default line transperancy in percent
	 * @return The default line transperancy in percent.
	 */	
	public int getLineTransperancyInPercent() {
		return m_LineGraph.m_GraphLineDetail.getTransperancyInPercent();
	}	

	/**
	 * This method is used to set the tooltip text for the line
	 * 
	 * @param lineTooltip
	 * @see LineGraph
	 */	
    public void setLineTooltipText(String lineTooltip)
    {
    	if(lineTooltip == null)
    		lineTooltip = "";
    	String oldTooltipText = getLineTooltipText();
    	if(oldTooltipText.equals(lineTooltip))
    		return;
    	
    	m_LineGraph.m_GraphLineDetail.setLineTooltipText(lineTooltip);
		firePropertyChange("LineTooltipText", oldTooltipText, lineTooltip);
		repaint();
    }
	
	/**
	 * This method returns the tooltip text for the line
	 * 
	 * @see LineGraph
	 */
    public String getLineTooltipText() {
		return m_LineGraph.m_GraphLineDetail.getLineTooltipText();
	}
    
    /**
     * Sets line position; only the positions 1, 2 and 3 are accepted
     * @param position
     */
    public void setLinePosition(int position) {
    	
    	if( position == 1 ||
    		position == 2 ||
    		position == 3) {
        	int oldPosition = getLinePosition();
        	if(oldPosition == position)
        		return;
        	
            m_LineGraph.m_GraphLineDetail.setLinePosition(position);
            firePropertyChange("LinePosition", new Integer(oldPosition), new Integer(position));
            repaint();
    	}
    	
    }
    
    /**
     * Returns line position
     * @return The position of the line.
     */
    public int getLinePosition() {
		return m_LineGraph.m_GraphLineDetail.getLinePosition();
	}
	
	/**
	 * Sets the line shadow visible property
	 * @param shadowVisible The new shadowVisible property
	 */
	public void setLineShadowVisible(boolean shadowVisible) {
		boolean oldShadowVisible = getLineShadowVisible();
		if(oldShadowVisible == shadowVisible)
			return;
		
		m_LineGraph.m_GraphLineDetail.setLineShadowVisible(shadowVisible);
		firePropertyChange("LineShadowVisible", new Boolean(oldShadowVisible), new Boolean(shadowVisible));
		repaint();
	}

	public boolean getLineShadowVisible() {
		return m_LineGraph.m_GraphLineDetail.getLineShadowVisible();
	}
	
	/**
	 * Sets the line shadow color property
	 * @param shadowColor The new shadowColor property
	 */
	public void setLineShadowColor(Color shadowColor){
		
		if(shadowColor == null)
			return;
		
		Color orgShadowColor = getLineShadowColor();
		if(orgShadowColor != null && orgShadowColor.equals(shadowColor))
			return;
		
		m_LineGraph.setLineShadowColor(shadowColor);
		firePropertyChange("LineShadowColor", orgShadowColor, shadowColor);
		refreshProperties(13);
		
	}
	
	public Color getLineShadowColor(){
		return m_LineGraph.m_GraphLineDetail.getLineShadowColor();
	}
	
}
