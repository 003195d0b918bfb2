package com.cydevia.graphx;
import com.cydevia.data.dataprovider.DataProvider;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.io.Externalizable;
import java.util.Vector;
import javax.swing.JPanel;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Base panel for graphs. This class provides methods that may be used to set and return the
 * various properties of the graph, and the method to populate the graph with
 * data provided by a data provider.
 */
public class GraphPanel extends JPanel implements Externalizable {

 	/** Zoom factor for the graph window. The one used to scale the diagram size */ 
	private transient ZoomFactor m_CurZoomFactor = null;
	
	/** Top offset */
	protected transient int m_iTopOffset = 0; 
	
	/** left offset */
	protected transient int m_iLeftOffset = 0;
	
	/** bottom offset */
	protected transient int m_iBottomOffset = 0;
	
	/** right offset */
	protected transient int m_iRightOffset = 0;
	
	/** Listener to zoom change */
	protected transient ZoomListener m_ZoomListener = null;
	
	/** property : Source path for background image */
	private String m_BgImageSourcePath;
	
	/** whether the key is valid; the background image setters do nothing otherwise */
	private boolean bValidKey;
	
	/** title settings */
	public GraphTitleDetail m_GraphTitleDetail;
	
	/** Y axis */
	public GraphYAxisDetail m_GraphYAxisDetail;
	
	/** Z axis */
	public GraphZAxisDetail m_GraphZAxisDetail;
	
	/** X axis */
	public GraphXAxisDetail m_GraphXAxisDetail;
	
	
	/** property : gradient extent for the graph area */
	protected int m_GraphAreaGradientExtent;
			
	/** property : YAxis division value */ 
	protected int m_YAxisDivisionValue;
	
	/** property : maximum labelled value in Y axis */
	protected double m_YAxisMaxLabelValue;
	
	/** property: whether to show graph area background */
	protected boolean m_GraphAreaBackgroundVisible;
	
	/** property : border color of the graph notes */
	protected Color m_GraphNotesBorderColor;
	
	/** reference to internal data provider */ 
	protected DataProvider m_DataProvider;
	
	/** property : visible interval for tooltip */
	protected long m_TooltipVisibleInterval;
	
	/** property : time in milliseconds for which graph notes is shown */
	protected long m_GraphNotesShowInterval;
		
	/** whether the graph is being printed */
	private transient boolean m_bIsPrinting;
	
	/** set when the graph is to be populated again */
	private boolean m_bPopulate;
	
	/** image used as background */
	private Image m_bgImage;
			
	/** property : Font on notes label */
	protected Font m_GraphNotesFont;	
	
	/** property : enable or disable drill down */
	private boolean m_bGraphAreaDDEnable;
	
	/** property : shadow style of the graph notes */
	protected int m_GraphNotesShadowStyle;
	
	
	/** property: border style of the graph border */
	private int m_GraphBorderStyle;
	
	/**
	 * Set the position of the Y axis. Only the values 2 and 4 are accepted.
	 * @param iPos position of the Y axis
	 */
	public void setYAxisPosition(int iPos)
	{
		// Any position other than 2 or 4 is ignored without an error. As in the other setters, an
		// unchanged value returns early and skips the event, the refresh and the repaint.
		if (!((iPos == 2) ||
				(iPos == 4) ))
			return;
		
		int iOldPos = getYAxisPosition();
		if (iOldPos == iPos)
			return;
		
		m_GraphYAxisDetail.setYAxisPosition(iPos);
		firePropertyChange("YAxisPosition", new Integer(iOldPos), new Integer(iPos));
		refreshProperties(13);
	}
	
	/**
	 * Get the current Y axis properties object
	 */
	public GraphYAxisDetail getYAxisProperties() {
		return m_GraphYAxisDetail;
	}
	
	/**
	 * Returns whether graph area background is visible
	 */
	public boolean getGraphAreaBackgroundVisible(){
		return m_GraphAreaBackgroundVisible;
	}
	
	/**
	 * Set the axis name border color.
	 */
	public void setXAxisNameBorderColor(Color clr){

		// A null colour is ignored, so this colour cannot be cleared through the setter.
		if (clr == null) {
			return;
		}
		
		Color clrOld = getXAxisNameBorderColor();
		// Colours are compared with equals, so a different Color object with the same value counts
		// as no change.
		if ((clrOld != null) && (clrOld.equals(clr))) {
			return;
		}
		
		m_GraphXAxisDetail.setAxisNameBorderColor(clr);	
		firePropertyChange("XAxisNameBorderColor", clrOld, clr);
		repaint();
	}
	
	/**
	 * Get a set of attributes of the axis line setting.
	 * @return AttributesImpl
	 * @param axisDetail com.cydevia.graphx.AxisDetail
	 */
	protected AttributesImpl getAxisLineAttributes(AxisDetail axisDetail) throws SAXException {

		// With no axis detail the caller gets null, not an empty attribute set.
		if (axisDetail == null)
			return null;
		String hiliteString = "";

		// The namespace URI, qualified name and type are left empty. Only the local name carries
		// the attribute key.
		AttributesImpl attributes = new AttributesImpl();
		attributes.addAttribute("", "axisLineColor", "", "", generateColorString(axisDetail.getAxisLineColor()));
		attributes.addAttribute("", "axisLineWidth", "", "", String.valueOf(axisDetail.getAxisLineWidth()));

		attributes.addAttribute("", "axisTickLineColor", "", "", generateColorString(axisDetail.getAxisTickLineColor()));
		attributes.addAttribute("", "axisTickLineHeight", "", "", String.valueOf(axisDetail.getAxisTickLineHeight()));
		attributes.addAttribute("", "axisTickLinePosition", "", "", String.valueOf(axisDetail.getAxisTickLinePosition()));
		attributes.addAttribute("", "axisTickLineVisible", "", "", String.valueOf(axisDetail.getAxisTickLineVisible()));
		attributes.addAttribute("", "axisTickLineWidth", "", "", String.valueOf(axisDetail.getAxisTickLineWidth()));

		return attributes;
	}
	
	/**
	 * return the border width of the Y axis line
	 */
	public int getYAxisLineWidth(){
		return m_GraphYAxisDetail.getAxisLineWidth();
	}
	
	/**
	 * Set the align mode of the axis label on X axis.
	 * @param iAlign alignment mode of the x axis label
	 */
	public void setXAxisLabelAlign(int iAlign) {
		
		int iOldAlign = getXAxisLabelAlign();
		if (iOldAlign == iAlign) {
			return;
		}
		
		m_GraphXAxisDetail.setAxisLabelAlign(iAlign);
		firePropertyChange("XAxisLabelAlign", new Integer(iOldAlign), new Integer(iAlign));
		refreshProperties(13);
	}
	
	/**
	 * Set the time in milliseconds for which the graph notes is shown.
	 * @param lInterval non-negative long value to indicate time interval for which graph notes is displayed
	 */
	public void setGraphNotesShowInterval(long lInterval){
		// A negative interval is ignored. Zero is accepted.
		if (lInterval < 0)
			return;
		
		long lOldInterval = getGraphNotesShowInterval();
		if (lOldInterval == lInterval)
			return;
		
		m_GraphNotesShowInterval = lInterval;
		firePropertyChange("GraphNotesShowInterval", new Long(lOldInterval), new Long(m_GraphNotesShowInterval));
		refreshProperties(12);
	}
	
	/**
	 * return the border style of the Y axis name frame.
	 */
	public int getYAxisNameBorderStyle(){
		return m_GraphYAxisDetail.getAxisNameBorderStyle();
	}
	
	/**
	 * return the graph title panel shadow thickness
	 */
	public int getGraphTitleShadowWidth(){
		return m_GraphTitleDetail.getGraphTitleShadowWidth();
	}
	
	/**
	 * Get the visible rect of the graph viewport, in device value
	 */
	protected Rectangle getVisibleGraphRect(){
		// Returns null when nothing of the panel is visible. x and y are reset to 0 so the scroll
		// position inside a viewport is ignored and the rectangle starts at the inset corner. A
		// 400x300 visible area with insets of 5 on each side gives (5, 5, 390, 290).
		Rectangle rectVisible=null;
		rectVisible = getVisibleRect();
		if (rectVisible.width <=0 || rectVisible.height <=0)
			return null;
		rectVisible.y=0;
		rectVisible.x=0;
		Insets insets = getInsets();
		rectVisible.x += insets.left;
		rectVisible.y += insets.top;
		rectVisible.width -= insets.left + insets.right;
		rectVisible.height -= insets.top + insets.bottom;
		return rectVisible;
	}
	
	/**
	 * Set the shadow style of the graph notes panel.
	 * @param iStyle shadow style for graph notes panel.
	 */
	public void setGraphNotesShadowStyle(int iStyle){
		// -1 is the lowest accepted style. No upper bound is checked here.
		if (iStyle < -1)
			return;
		
		int iOldStyle = getGraphNotesShadowStyle();
		if (iOldStyle == iStyle)
			return;
		
		m_GraphNotesShadowStyle = iStyle;
		firePropertyChange("GraphNotesShadowStyle", new Integer(iOldStyle), new Integer(m_GraphNotesShadowStyle));
		refreshProperties(12);
	}
		
	/**
	 * The zoom factor is created lazily at 1:1, so this never returns null. The field is
	 * transient, so a deserialized panel also starts again at 1:1.
	 */
	public ZoomFactor getCurZoomFactor() {
		if (m_CurZoomFactor == null) {
			m_CurZoomFactor = new ZoomFactor(1.0F, 1.0F);
		}
		
		return m_CurZoomFactor;
	}
	/**
	 * Set X axis name shadow style
	 * @param iStyle int, valid values are -1, 11, 12 and 13
	 */
	public void setXAxisNameShadowStyle(int iStyle ){
		// Only -1, 11, 12 and 13 are accepted. Any other value leaves the style unchanged.
		if ((iStyle != -1) && (iStyle != 11) && (iStyle != 12) && (iStyle != 13))
        	return;
		
		int iOldStyle = getXAxisNameShadowStyle();
		if (iOldStyle == iStyle) 
			return;
		
		m_GraphXAxisDetail.setAxisNameShadowStyle(iStyle);
		firePropertyChange("XAxisNameShadowStyle", new Integer(iOldStyle), new Integer(iStyle));
		repaint();
	}
	
	/**
	 * return whether overlap of Y axis label is enabled.
	 */
	public boolean getOverLapYAxisLabelEnable(){
		return m_GraphYAxisDetail.getOverLapAxisLabelEnable();
	}
	
	/**
	 * set the visible state of the X axis tick lines.
	 */
	public void setXAxisTickLineVisible(boolean fVisible){
		
		boolean bOldVisible = getXAxisTickLineVisible();
		if (bOldVisible == fVisible) {
			return;
		}
		
		m_GraphXAxisDetail.setAxisTickLineVisible(fVisible);
		firePropertyChange("XAxisTickLineVisible", new Boolean(bOldVisible), new Boolean(fVisible));
		refreshProperties(13);
	}
	
	/**
	 * Enable / disable overlapping of the X axis label.
	 */
	public void setOverLapXAxisLabelEnable(boolean fEnable){
		
		boolean bFlag = getOverLapXAxisLabelEnable();
		if (bFlag == fEnable) {
			return;
		}
		
		m_GraphXAxisDetail.setOverLapAxisLabelEnable(fEnable);
		firePropertyChange("OverLapXAxisLabelEnable", new Boolean(bFlag), new Boolean(fEnable));
		refreshProperties(13); 
	}
	
	/**
	 * Set the drill down options (whether drill down is generated when a graph element is clicked or double clicked)
	 * @param bEnable true to indicate invoking of drill down.
	 */
	public void setGraphAreaDrillDownEnable(boolean bEnable){
		
		boolean bEnableOld = getGraphAreaDrillDownEnable();
		if (bEnableOld == bEnable)
			return;
		
		m_bGraphAreaDDEnable = bEnable;
		firePropertyChange("GraphAreaDrillDownEnable", new Boolean(bEnableOld), new Boolean(m_bGraphAreaDDEnable));
		refreshProperties(11);
	}
	
	/**
	 * Notify the zoom listener upon a zoom event
	 * @param factor zoom factor
	 * @param fZoomIn true for zoom in, false for zoom out
	 */
	public void fireZoomEvent (ZoomFactor factor, boolean fZoomIn) {
		// Only one zoom listener is kept. With none set, the event is dropped.
		if (m_ZoomListener != null) {
			if (fZoomIn) {
				m_ZoomListener.zoomIn(factor);
			} else {
				m_ZoomListener.zoomOut(factor);
			}
		}
	}
	
	/**
	 * Set the GraphNotesFont
	 * @param fontToSet graph notes font
	 */
	public void setGraphNotesFont(Font fontToSet) {
		
		if (fontToSet == null) {
			return;
		}
		
		Font fontOld = getGraphNotesFont();
		if (fontOld == fontToSet) {
			return;
		}
		
		m_GraphNotesFont = fontToSet;
		firePropertyChange("GraphNotesFont", fontOld, m_GraphNotesFont);
		refreshProperties(12);
	}

	/**
	 * return the style of the Z frame border.
	 */
	public int getZAxisBorderStyle(){
		return m_GraphZAxisDetail.getZAxisBorderStyle();
	}
	
	/**
	 * Set the axis name of Y axis
	 * @param strLabel axis name of y axis
	 */
	public void setYAxisName(String strLabel) {
		
		String strOld = getYAxisName();
		if ((strOld != null)  && (strOld.equals(strLabel))) {
			return;
		}
		 
		m_GraphYAxisDetail.setAxisName(strLabel);
		
		firePropertyChange("YAxisName", strOld, strLabel);
		refreshProperties(13);
	}
	
	/**
	 * Sets an image to use as background
	 * @param img background image
	 */
	public void setBackgroundImage(Image img) {
		
		// Nothing changes unless bValidKey is true. The stored image is then left as it was.
		if (!bValidKey) {
			return;
		}
		// A null image is ignored, so this method cannot remove the background image.
		if (img == null) {
			return;
		}
		
		Image imgOld = getBackgroundImage();
		if (imgOld == img) {
			return;
		}
		
		m_bgImage = img;
		firePropertyChange("BackgroundImage", imgOld, m_bgImage);
		repaint();
	}
	
	/**
	 * set whether the background of the Y axis name is visible.
	 */
	public void setYAxisNameBackgroundVisible(boolean fVisible){
		
		boolean bOldVisible = getYAxisNameBackgroundVisible();
		if (bOldVisible == fVisible) {
			return;
		}
		
		m_GraphYAxisDetail.setAxisNameBackgroundVisible(fVisible);
		firePropertyChange("YAxisNameBackgroundVisible", new Boolean(bOldVisible), new Boolean(fVisible));
		repaint();
	}
	
	/**
	 * Set the border color of the graph notes.
	 */
	public void setGraphNotesBorderColor(Color clr){
		
		if (clr == null) {
			return;
		}
		
		Color clrOld = getGraphNotesBorderColor();
		if ((clrOld != null) && (clrOld.equals(clr))) {
			return;
		}
		
		m_GraphNotesBorderColor = clr;
		firePropertyChange("GraphNotesBorderColor", clrOld, m_GraphNotesBorderColor);
		refreshProperties(12);
	}
	
	/**
	 * return the tooltip text of the Y axis label
	 */
	public String getYAxisLabelTooltipText(){
		return m_GraphYAxisDetail.getAxisLabelTooltipText();
	}
	
	/**
	 * return whether the X axis grid strips are visible
	 */
	public boolean getXAxisGridStripVisible(){
		return m_GraphXAxisDetail.getAxisGridStripVisible();
	}
	
	/**
	 * return the background color of the Y axis name
	 */
	public Color getYAxisNameBackground(){
		return m_GraphYAxisDetail.getAxisNameBackground();
	}
	
	/**
	 * return whether the graph is being printed
	 */
	public boolean isPrinting(){
		return m_bIsPrinting;
	}
	
	/**
	 * Set the foreground color of the Z axis label.
	 */
	public void setZAxisLabelForeground(Color clr){
		
		if (clr == null) {
			return;
		}
		
		Color clrOld = getZAxisLabelForeground();
		if ((clrOld != null) && (clrOld.equals(clr))) {
			return;
		}
		
		m_GraphZAxisDetail.setAxisLabelForeground(clr);
		firePropertyChange("ZAxisLabelForeground", clrOld, clr);
		repaint();
	}
	
	/**
	 * Set the border style of the graph border.
	 */
	public void setGraphBorderStyle(int iStyle){
		
		// No range check is made, so any int is stored and fired.
		int iOldStyle = getGraphBorderStyle();
		if (iStyle == iOldStyle)
			return;
		
		m_GraphBorderStyle = iStyle;
		firePropertyChange("GraphBorderStyle", new Integer(iOldStyle), new Integer(m_GraphBorderStyle));
		repaint();
	}
	
	/**
	 * return the visible interval for the tooltip
	 */
	public long getTooltipVisibleInterval(){
		return m_TooltipVisibleInterval;
	}
	
	/**
	 * Set the shadow width of the Z axis name, from 0 to 5.
	 */
	public void setZAxisNameShadowWidth(int iWidth){
		
		// Widths outside 0 to 5 inclusive are ignored.
		if (iWidth < 0 || iWidth > 5)
			return;
		
		int iOldWidth = getZAxisNameShadowWidth();
		if (iOldWidth == iWidth)
			return;
		
		m_GraphZAxisDetail.setAxisNameShadowWidth(iWidth);
		firePropertyChange("ZAxisNameShadowWidth", new Integer(iOldWidth), new Integer(iWidth));
		repaint();
	}
	
	/**
	 * Set the gradient extent of the graph area. Values below 2 are ignored.
	 */
	public void setGraphAreaGradientExtent(int iExtent){
		
		// An extent below 2 is ignored. There is no upper limit.
		if (iExtent < 2)
			return;
		
		int iOldExtent = getGraphAreaGradientExtent();
		if (iOldExtent == iExtent)
			return;
		
		m_GraphAreaGradientExtent = iExtent;
		firePropertyChange("GraphAreaGradientExtent", new Integer(iOldExtent), new Integer(m_GraphAreaGradientExtent));
		refreshProperties(13);
	}
	
	/**
	 * Set the width of the Y axis line, from 0 to 6.
	 */
	public void setYAxisLineWidth(int iWidth){
		
		// The accepted range is 0 to 6 inclusive. Any other value leaves the width unchanged.
		if (iWidth > 6 || iWidth <= -1)
			return;
		
		int iOldWidth = getYAxisLineWidth();
		if (iOldWidth == iWidth)
			return;
		
		m_GraphYAxisDetail.setAxisLineWidth(iWidth);
		firePropertyChange("YAxisLineWidth", new Integer(iOldWidth), new Integer(iWidth));
		repaint();
	}
	
	/**
	 * Set the font of the Y axis name.
	 */
	public void setYAxisNameFont(Font font){
		
		if (font == null) {
			return;
		}
		
		Font fontOld = getYAxisNameFont();
		if ((fontOld != null) && (fontOld.equals(font))) {
			return;
		}
		
		m_GraphYAxisDetail.setAxisNameFont(font);
		firePropertyChange("YAxisNameFont", fontOld, font);
		refreshProperties(13);
	}
		
	/**
	 * Does nothing.
	 */
	public void reDraw(){
	}
	
	/**
	 * Paint the graph panel in a given graphics context
	 * @param graphics the graphics context
	 */
	public void paint(Graphics graphics) {
		// Anti-aliasing is switched on for the whole of super.paint, which covers the children and
		// the border. The previous hint is put back afterwards, so the caller's Graphics keeps its
		// own setting. A context that is not a Graphics2D paints without the hint.
		Object oldAlias = null;
		if (graphics instanceof Graphics2D) {
			oldAlias = ((Graphics2D) graphics).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
	    	((Graphics2D) graphics).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		}
    	super.paint(graphics);
    	if (graphics instanceof Graphics2D) {
    		((Graphics2D) graphics).setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAlias);
    	}
	}
	
	/**
	 * Get the maximum labelled value in the Y axis. 
	 * @return double the maximum labelled value in the Y axis
	 */
	public double getYAxisMaxLabelValue() {
		
		return m_YAxisMaxLabelValue;
	}
	
	/**
	 * Set the YAxis division value and populate the graph again.
	 * @param iValue YAxis division value
	 */
	public void setYAxisDivisionValue(int iValue) {

		int iOldValue = getYAxisDivisionValue();
		if (iOldValue == iValue) {
			return;
		}
		
		m_YAxisDivisionValue = iValue;
		// The populate flag is set before the change event fires and before populateGraph runs. No
		// range check is made: any change here leads to a full repopulation, where most other
		// setters only refresh or repaint.
		m_bPopulate = true;
		firePropertyChange("YAxisDivisionValue", new Integer(iOldValue), new Integer(iValue));
		populateGraph();
	}
	
	/**
	 * Set the shadow color of the Z axis.
	 */
	public void setZAxisShadowColor(Color clr){
		
		if (clr == null) {
			return;
		}
		
		Color clrOld = getZAxisShadowColor();
		if ((clrOld != null) && (clrOld.equals(clr))) {
			return;
		}
		
		m_GraphZAxisDetail.setZAxisShadowColor(clr);
		firePropertyChange("ZAxisShadowColor", clrOld, clr);
		repaint();
	}
	
	/**
	 * Return the color of the Z frame border.
	 */
	public Color getZAxisBorderColor(){
		return m_GraphZAxisDetail.getZAxisBorderColor();
	}
	
	/**
	 * Enable / disable overlapping of the Y axis label.
	 */
	public void setOverLapYAxisLabelEnable(boolean fEnable){
		
		boolean bFlag = getOverLapYAxisLabelEnable();
		if (bFlag == fEnable) {
			return;
		}
		
		m_GraphYAxisDetail.setOverLapAxisLabelEnable(fEnable);
		firePropertyChange("OverLapYAxisLabelEnable", new Boolean(bFlag), new Boolean(fEnable));
		refreshProperties(13); 
	}
	
	/**
	 * Get the adjusted width/height based on current zoom factor
	 */
	protected Dimension getZoomAffectedSize(Dimension dim){
		ZoomFactor zoomFactor = getCurZoomFactor();
		if (zoomFactor == null) {
			return dim;
		}
		
		// A null size is handed back unchanged.
		if (dim == null) {
			return dim;
		}
		
		float fWidthScaleFactor = zoomFactor.getWidthZoomFactor();
		float fHeightScaleFactor = zoomFactor.getHeightZoomFactor();
		// The passed Dimension is changed in place and the same object is returned, so callers
		// holding it see the new size. ceil rounds up, so a fractional pixel is never cut off.
		dim.width = (int)Math.ceil(dim.width * fWidthScaleFactor);
		dim.height = (int)Math.ceil(dim.height * fHeightScaleFactor);
		
		// The margins are not meant to grow with the zoom, so the extra size the scaled margins
		// gained is taken back off. With width 200, left and right offsets of 10 and a factor of
		// 1.5: ceil(200 * 1.5) = 300, minus ceil(10 * 0.5 + 10 * 0.5) = 10, gives 290, which is
		// the inner 180 scaled to 270 plus the unscaled 20. Below a factor of 1 the term is
		// negative and adds width back: at 0.5 the result is 100 + 10 = 110.
		dim.width = dim.width 
					-(int)Math.ceil((float)m_iLeftOffset * (fWidthScaleFactor - 1.0) + (float)m_iRightOffset * (fWidthScaleFactor - 1.0));
		dim.height = dim.height 
					-(int)Math.ceil((float)m_iTopOffset * (fHeightScaleFactor - 1.0) + (float)m_iBottomOffset * (fHeightScaleFactor - 1.0));
	
		return dim;
	}
	
	/**
	 * Set the back ground color of the whole graph area.
	 * @param color the background color of the whole graph area
	 */
	public void setBackground(Color color) {
		
		if (color == null) {
			return;
		}
		
		Color clrBackgroundOld = getBackground();
		if ((clrBackgroundOld != null) && (clrBackgroundOld.equals(color))) {
			return;
		}
		
		// Component.setBackground already fires a "background" event. This method fires a second
		// one named "Background", so listeners for either name are notified. A null colour is
		// ignored, so this method cannot reset the background to the parent's.
		super.setBackground(color);
		firePropertyChange("Background", clrBackgroundOld, color);
		repaint();
	}
	
	public DataProvider getGraphDataProvider(){
		return m_DataProvider;
	}
	
	/**
	 * Writes the graph data of a panel as rows and columns into the xml definition.
	 * @param xmlWriter the writer to write to
	 * @param rootNode name of the enclosing element
	 * @param panel the panel whose graph data is written
	 * @exception SAXException if any exception occurred
	 */
	protected void writeGraphDataAttributes(XMLWriter xmlWriter, String rootNode, GraphPanel panel) throws SAXException {
		
		// The rows are read from the panel argument, not from this panel. For null or empty data
		// nothing is written, not even an empty root element.
		Vector vec = panel.getGraphData();
		if ( (vec==null) || (vec.size()==0) )
			return;
			
		// begin write element name
		xmlWriter.startElement(rootNode);
			
		for (int i=0; i<vec.size(); i++)
		{
			// Every row must be a Vector, or the cast throws ClassCastException.
			Vector row = (Vector)vec.elementAt(i);
			xmlWriter.startElement("row");
			for (int j=0; j<row.size(); j++)
			{
				// A null cell is written as empty text rather than being skipped, so every row
				// keeps its column count.
				String strColomn="";
				Object obj = row.elementAt(j);
				if (obj!=null)
					strColomn=obj.toString();
				// The element names "row" and "colomn" must match whatever reads this definition
				// back.
				xmlWriter.startElement("colomn");
				xmlWriter.characters(strColomn);
				xmlWriter.endElement("colomn");
			}
			xmlWriter.endElement("row");
		}
		
		// end element name
		xmlWriter.endElement(rootNode);
	}
	
	/**
	 * Return the background of graph title.
	 */
	public Color getGraphTitleBackground(){
		return m_GraphTitleDetail.getGraphTitleBackground();
	}
	
	/**
	 * Get the attributes for background.
	 * @return AttributesImpl
	 * @exception SAXException if any exception occurred
	 */
	protected AttributesImpl getBackgroundAttributes() throws SAXException {

		AttributesImpl attributes = new AttributesImpl();
		String hiliteString = "";
		attributes.addAttribute("", "background", "", "", generateColorString(getBackground()));
		attributes.addAttribute("", "gradientAngle", "", "", String.valueOf(getGradientAngle()));
		attributes.addAttribute("", "gradientColor", "", "", generateColorString(getGradientColor()));
		attributes.addAttribute("", "gradientExtent", "", "", String.valueOf(getGradientExtent()));
		attributes.addAttribute("", "gradientMode", "", "", String.valueOf(getGradientMode()));
		attributes.addAttribute("", "gradientVisible", "", "", String.valueOf(getGradientVisible()));
		attributes.addAttribute("", "graphBorderColor", "", "", generateColorString(getGraphBorderColor()));
		attributes.addAttribute("", "graphBorderStyle", "", "", String.valueOf(getGraphBorderStyle()));
		attributes.addAttribute("", "graphBorderWidth", "", "", String.valueOf(getGraphBorderWidth()));

		return attributes;
	}
	
	/**
	 * return whether the label background of the Y axis is visible or not
	 */
	public boolean getYAxisLabelBackgroundVisible(){
		return m_GraphYAxisDetail.getAxisLabelBackgroundVisible();
	}
        
	/**
	 * return the style of the X axis grid line
	 */
	public int getXAxisGridLineStyle(){
		return m_GraphXAxisDetail.getAxisGridLineStyle();
	}

	/**
	 * Sets an image to use as background
	 * @param fileName source image file
	 */
	public void setBgImageFromPath(String fileName) {
		
		// When bValidKey is false, both the path and the image stay as they were.
		if (!bValidKey) {
			return;
		}
		if (fileName == null) {
			return;
		}
		
		Image img = null;
		
		String str = getBgImageFromPath();
		if ((str != null) && (str.equals(fileName))) {
			return;
		}
		
		// The path is stored before the image is set, so getBgImageFromPath already reports the
		// new file while setBackgroundImage fires its own "BackgroundImage" event.
		m_BgImageSourcePath = fileName;
		Toolkit kit = Toolkit.getDefaultToolkit();
		// Toolkit.getImage loads the pixels asynchronously and does not fail here for a missing
		// file. Repeated requests for the same file name may return the same cached Image, in
		// which case setBackgroundImage returns without change.
		setBackgroundImage(kit.getImage(fileName));
		
		firePropertyChange("BgImageFromPath", str, fileName);
		repaint(); 
	}
	
	/**
	 * Get the font of Z label
	 */
	public Font getZAxisLabelFont(){
		return m_GraphZAxisDetail.getAxisLabelFont();
	}
	
	/**
	 * Set the width of the zero grid line.
	 * @param iWidth Width of the zero grid line.
	 */
	public void setXZeroGridLineWidth(int iWidth) {
		
		// The accepted range is 0 to 6 inclusive, the same as for the axis line width.
		if (iWidth > 6 || iWidth < 0)
			return;
		
		int iOldWidth = getXZeroGridLineWidth();
		if (iOldWidth == iWidth)
			return;
		
		m_GraphXAxisDetail.setZeroGridLineWidth(iWidth);
			
		firePropertyChange("XZeroGridLineWidth", new Integer(iOldWidth), new Integer(iWidth));
		repaint();
	}
	
	/**
	 * Return whether the X Axis label is visible.
	 */
	public boolean getXAxisLabelVisible(){
		return m_GraphXAxisDetail.getAxisLabelVisible();
	}
	
	/**
	 * Set the graph title border color. 
	 */
	public void setGraphTitleBorderColor(Color color){
		
		if (color == null) {
			return;
		}
		
		Color clrOld = getGraphTitleBorderColor();
		if ((clrOld != null) && (clrOld.equals(color))) {
			return;
		}
		
		m_GraphTitleDetail.setGraphTitleBorderColor(color);	
		firePropertyChange("GraphTitleBorderColor", clrOld, color);
		repaint();
	}
}
