package com.cydevia.graphx.surface;

import com.cydevia.editors.Sort;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLineStyle;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.RowInfo;
import com.cydevia.graphx.ToolTip;
import com.cydevia.graphx.XMLWriter;
import com.cydevia.graphx.ZoomFactor;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 *This class will be used to draw the Area Graph
 */
public class AreaGraph extends GraphPanel implements Externalizable{
/**
 * Holds one RowInfo per area in drawing order; it is rebuilt whenever area properties change.
 */
public Vector m_GraphFormTable = new Vector();
/** The properties related to the graph effects*/
public GraphAreaDetail m_GraphAreaDetail = new GraphAreaDetail();
/** Distinct labels of the serial axis */
public transient Vector m_XLabelList = new Vector();
/** Distinct labels of the item axis */
public transient Vector m_ZLabelList = new Vector();
/** Values grouped per serial/item label combination */
public transient Vector m_DataMatrix = new Vector();
protected int m_Width;
protected int m_Height;
protected boolean m_Initialized = false;
/** The Y axis maximum/minimum as last set, and as last divided by refreshProperties. */
private int m_RowItemIndex;
private int m_ColItemIndex;
private int m_DataItemIndex;
private boolean m_IsRepaint;
protected Rectangle m_OriginalClipRect;
/**
 * Both message types rebuild the area table in refreshProperties.
 */
protected static final int AREA_COLOR_CHANGE = 16;
protected static final int AREA_CHANGE = 17;
static final long serialVersionUID = -1060522902866774318L;

/**
 * Create an area graph with the default settings
 */
public AreaGraph() {
	m_IsRepaint = true;
	init();
	initGraphTest();
}

/**
 * Implementation of the Externalizable interface. Writes the object using the
 * writeObject method.
 * @param out The <code>ObjectOutput</code> instance to write.
 * @exception IOException Thrown if any I/O errors occur.
 */
public void writeExternal(ObjectOutput out) throws IOException {
	// writeExternal and readExternal must keep the same order.
	super.writeExternal(out);
	out.writeBoolean(m_Initialized);
	out.writeObject(m_GraphAreaDetail);
}


/**
 * Set a Area color
 * @param index int
 * @param color Color
 */
public void setAreaColor(int index, Color color){
	// Indexes outside the area table are ignored.
	if( index < 0 || index >= m_GraphFormTable.size())
		return;
	Vector old = (Vector)m_GraphFormTable.clone();
	((RowInfo)m_GraphFormTable.elementAt(index)).color = color;
	firePropertyChange("GraphAreaColor", null, m_GraphFormTable);
	refreshProperties(AREA_COLOR_CHANGE);
	old = null;
}

public void update(Graphics g)
{
	// paintComponent clears m_IsRepaint after building a new graph object, so the next update call
	// skips painting once and resets the flag.
	if(!m_IsRepaint)
	{
		m_IsRepaint = true;
		return;
	}
	paintComponent(g);
}

/**
 * Force the graph to be drawn again
 */
public void reDraw() {
	// Clearing the graph object makes paintComponent build it again.
	m_reDraw = true;
	m_GraphObj = null;
	repaint();
}

/**
 * This method will be used to calculate the prefferred size of the component
 * @return Dimension
 */
public Dimension getPreferredSize()
{
	Rectangle rect = getVisibleRect();
	int height = rect.height;
	int width = rect.width;
	Graphics graFx = getGraphics();
	if(graFx != null)
	{
		try
		{
			if(m_kGraph == 9)
			{
				int areaWidth = 0;
				// A negative size asks the type-specific helper to compute it; zero or more is
				// used as a fixed size. The depth graph computes a size only when its area width
				// is above zero.
				if(m_GraphSize.width < 0)
				{
					areaWidth = m_GraphAreaDetail.getAreaWidth();
					if(areaWidth > 0)
						width = AreaDepthGraph.getPreferredWidth(this, new GraphicsEx(graFx),
						rect.width, rect.height, areaWidth, m_GraphSize.width, 0);
				}
				else
					width = m_GraphSize.width;
				if(m_GraphSize.height < 0)
				{
					areaWidth = m_GraphAreaDetail.getAreaWidth();
					if(areaWidth > 0)
						height = AreaDepthGraph.getPreferredWidth(this, new GraphicsEx(graFx),
						rect.width, rect.height, areaWidth, 0 , m_GraphSize.height);
				}
				else
				   height = m_GraphSize.height;
			}
			else
				if(m_kGraph == 10)
				{
					if(m_GraphSize.width < 0)
						width = AreaStackGraph.getPreferredWidth(this, new GraphicsEx(graFx),
						rect.width, rect.height, m_GraphSize.width, 0);
					else
						width = m_GraphSize.width;
					if(m_GraphSize.height < 0)
						height = AreaStackGraph.getPreferredWidth(this, new GraphicsEx(graFx),
						rect.width, rect.height, 0, m_GraphSize.height);
					else
						height = m_GraphSize.height;
				}
				else
					if(m_kGraph == 33)
					{
						if(m_GraphSize.width < 0)
							width = AreaPercentageGraph.getPreferredWidth(this, new GraphicsEx(graFx),
							rect.width, rect.height, m_GraphSize.width, 0);
						else
							width = m_GraphSize.width;
						if(m_GraphSize.height < 0)
							height = AreaPercentageGraph.getPreferredWidth(this, new GraphicsEx(graFx),
							rect.width, rect.height, 0, m_GraphSize.height);
						else
							height = m_GraphSize.height;
			       }
			}
		catch(Exception e)
		{
			e.printStackTrace();
			new GraphException(GraphException.GEM_JAVA_UNEXPECTED_ERROR);
		}
		graFx.dispose();
	}
	// The result is never smaller than the visible rect.
	if(width < 0 || width < rect.width)
		width = rect.width;
	if(height < 0 || height < rect.height)
		height = rect.height;
	ZoomFactor zoomFactor = getCurZoomFactor();
	if(zoomFactor != null)
	{
		float widthZoomFactor=zoomFactor.getWidthZoomFactor();
		float heightZoomFactor=zoomFactor.getHeightZoomFactor();
		width=(int)(width*widthZoomFactor);
		height=(int)(height*heightZoomFactor);
		// Zoom scales the whole size but not the side offsets. With width 400, zoom 1.5 and
		// offsets of 10 on each side: 600 - (10*0.5 + 10*0.5) = 590.
		width-=(int)((float)m_iLeftOffset*(widthZoomFactor-1.0)+(float)m_iRightOffset*(widthZoomFactor-1.0));
		height-=(int)((float)m_iTopOffset*(heightZoomFactor-1.0)+(float)m_iBottomOffset*(heightZoomFactor-1.0));
	}
	rect = null;
	graFx = null;
	Dimension size = getZoomAffectedSize(new Dimension(width, height));
	width = size.width;
	height = size.height;
	size = null;
	return new Dimension(width, height);
}

/**
 * Calculate the rectangle in which the graph is drawn
 * @return Rectangle, or null if it has no visible area
 */
protected Rectangle getVisibleGraphRect()
{
	Rectangle rect = getVisibleRect();
	Graphics graFx = getGraphics();
	if(graFx != null)
	{
		int width = rect.width;
		int height = rect.height;
		try
		{
			if(m_kGraph == 9)
			{
				int areaWidth = 0;
				if(m_GraphSize.width < 0)
				{
					areaWidth = m_GraphAreaDetail.getAreaWidth();
					if(areaWidth > 0)
						width = AreaDepthGraph.getPreferredWidth(this, new GraphicsEx(graFx),
						rect.width, rect.height, areaWidth, m_GraphSize.width, 0);
				}
				else
					width = m_GraphSize.width;
				if(m_GraphSize.height < 0)
				{
					areaWidth = m_GraphAreaDetail.getAreaWidth();
					if(areaWidth > 0)
						height = AreaDepthGraph.getPreferredWidth(this, new GraphicsEx(graFx),
						rect.width, rect.height, areaWidth, 0 , m_GraphSize.height);
				}
				else
				   height = m_GraphSize.height;
			}
			else
				if(m_kGraph == 10)
				{
					if(m_GraphSize.width < 0)
						width = AreaStackGraph.getPreferredWidth(this, new GraphicsEx(graFx),
						rect.width, rect.height, m_GraphSize.width, 0);
					else
						width = m_GraphSize.width;
					if(m_GraphSize.height < 0)
						height = AreaStackGraph.getPreferredWidth(this, new GraphicsEx(graFx),
						rect.width, rect.height, 0, m_GraphSize.height);
					else
						height = m_GraphSize.height;
				}
				else
					if(m_kGraph == 33)
					{
						if(m_GraphSize.width < 0)
							width = AreaPercentageGraph.getPreferredWidth(this, new GraphicsEx(graFx),
							rect.width, rect.height, m_GraphSize.width, 0);
						else
							width = m_GraphSize.width;
						if(m_GraphSize.height < 0)
							height = AreaPercentageGraph.getPreferredWidth(this, new GraphicsEx(graFx),
							rect.width, rect.height, 0, m_GraphSize.height);
						else
							height = m_GraphSize.height;
					}
			// The computed size is never below the visible size.
			if(width <= rect.width)
				width = rect.width;
			if(height <= rect.height)
				height = rect.height;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			new GraphException(GraphException.GEM_JAVA_UNEXPECTED_ERROR);
		}
		graFx.dispose();
		if(width > 0 && width >= rect.width)
			rect.width = width;
		if(height > 0 && height >= rect.height)
			rect.height = height;
	}
	rect.setSize(getZoomAffectedSize(rect.getSize()));
	// A zero or negative size yields null instead of a rect.
	if(rect.width > 0 && rect.height > 0)
	{
		rect.y = 0;
		rect.x = 0;
		// The rect moves to the component origin, shifted and shrunk by the insets. A 500x300 rect
		// with insets of 5 becomes x=5, y=5, 490x290.
		Insets insets = getInsets();
		rect.x += insets.left;
		rect.y += insets.top;
		rect.width -= insets.left + insets.right;
		rect.height -= insets.top + insets.bottom;
		return rect;
	}
	rect.width = getVisibleRect().width;
	rect.height = getVisibleRect().height;
	return null;
}

/**
 * Get the polygon of the area graph
 * @return Polygon
 */
public Polygon getGraphAreaPolygon(){
	if(m_GraphObj == null)
		return null;
	// Returns null before the first paint has built a graph object.
	return ((AreaGraphTypeObject)m_GraphObj).getGraphAreaPolygon();
}

/**
 * Get the width to apply on the Area Depth Graph
 * @return int
 */
public int getAreaWidth() { return m_GraphAreaDetail.getAreaWidth(); }
/**
 * Set the width to apply on the Area Depth Graph
 * @param w int
 */
public void setAreaWidth(int w) {
	// Negative widths are ignored. Unlike the gradient setters, which only repaint, this rebuilds
	// the area table and the graph object.
	if( w < 0 )
		return;
	int old = getAreaWidth();
	if( old == w)
		return;
	m_GraphAreaDetail.setAreaWidth(w);
	firePropertyChange("AreaWidth", new Integer(old), new Integer(w));
	refreshProperties(AREA_CHANGE);
}
/**
 *This method will be callled automaticly to draw the Area depth, stack, Percentage graph based on the property settings
 * @param g Graphics
 */
public void paintComponent(Graphics g) {
	// With no data nothing is painted, not even the background from super.paintComponent.
	if (m_GraphData == null || (m_GraphData != null && m_GraphData.size() < 1))
		return;
	super.paintComponent(g);
	try
	{
		Graphics graFx = g;
		Object antialiasStt = null;
		if (graFx instanceof Graphics2D) {
			antialiasStt = ((Graphics2D)graFx).getRenderingHint(
					RenderingHints.KEY_ANTIALIASING);
			((Graphics2D)graFx).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
		}
		graFx.setFont(this.getFont());

		// A graph object built earlier is only redrawn; it is rebuilt after reDraw or
		// refreshProperties sets m_GraphObj to null.
		if (m_GraphObj != null) {
			m_GraphicsEx = new GraphicsEx(graFx);
			if (m_kGraph == 9)
				((AreaDepthGraph)m_GraphObj ).reDrawing (m_GraphicsEx);
			else if (m_kGraph == 10)
				((AreaStackGraph)m_GraphObj ).reDrawing (m_GraphicsEx);
			else if (m_kGraph == 33)
				((AreaPercentageGraph)m_GraphObj ).reDrawing (m_GraphicsEx);

			if (graFx instanceof Graphics2D)
				((Graphics2D)graFx).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						antialiasStt);
			return;
		}
		Rectangle rect = getVisibleGraphRect();
		// Nothing is painted when the visible area is empty.
		if (rect == null) {
			if (graFx instanceof Graphics2D)
				((Graphics2D)graFx).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						antialiasStt);
			return;
		}

		// While printing, drawing is limited to the graph rect.
		if (this.isPrinting()) {
			graFx.clipRect(rect.x, rect.y, rect.width, rect.height);
			graFx.setClip(rect.x, rect.y, rect.width, rect.height);
		}
		m_GraphicsEx = null;
		m_GraphicsEx = new GraphicsEx(graFx);
		m_Width = rect.width;
		m_Height = rect.height;
		if (this.getGraphBorderStyle() != -1) {
			// The border is taken off both sides, so a 400 pixel wide rect with border width 3
			// leaves 394.
			m_Width = rect.width - (2 * this.getGraphBorderWidth());
			m_Height = rect.height - (2 * this.getGraphBorderWidth());
		}
		m_OriginalClipRect = new Rectangle(rect.x, rect.y, m_Width,
				m_Height);
		if (this.isPrinting()) {
			m_GraphicsEx.setClip(m_OriginalClipRect.x,
					m_OriginalClipRect.y, m_OriginalClipRect.width,
					m_OriginalClipRect.height);
			m_GraphicsEx.clipRect(m_OriginalClipRect.x,
					m_OriginalClipRect.y, m_OriginalClipRect.width,
					m_OriginalClipRect.height);
		}
		// m_kGraph selects the drawing class: 9 AreaDepthGraph, 10 AreaStackGraph, 33
		// AreaPercentageGraph. Any other value builds no graph object.
		if (m_kGraph == 9) {
			m_GraphObj = null;
			m_GraphObj = new AreaDepthGraph(this);
			m_IsRepaint = false;
		}
		else if (m_kGraph == 10) {
			m_GraphObj = null;
			m_GraphObj = new AreaStackGraph(this);
			m_IsRepaint = false;
		}
		else if (m_kGraph == 33) {
			m_GraphObj = null;
			m_GraphObj = new AreaPercentageGraph(this);
			m_IsRepaint = false;
		}
		if (this.isPrinting())
			m_GraphicsEx.clipRect(m_OriginalClipRect.x, m_OriginalClipRect.y,
					m_OriginalClipRect.width, m_OriginalClipRect.height);

		// Restores the antialias hint saved at the start so later painting on the same Graphics is
		// not changed.
		if (graFx instanceof Graphics2D)
			((Graphics2D)graFx).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					antialiasStt);
		graFx = null;
		rect = null;
		antialiasStt = null;
	}
	catch(Exception e)
	{
		e.printStackTrace();
		new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);
	}
}

/**
 *Get the AreaProperties
 * @return GraphAreaDetail
 */
public GraphAreaDetail getAreaProperties(){  return m_GraphAreaDetail; }
/**
 * Set the Area Properties
 * @param areaDetail GraphAreaDetail
 */
public void setAreaProperties(GraphAreaDetail areaDetail){
	if(areaDetail == null)
		return;
	GraphAreaDetail oldValue = getAreaProperties();
	this.m_GraphAreaDetail = areaDetail;
	firePropertyChange("AreaProperties", oldValue, this.m_GraphAreaDetail);
	this.refreshProperties(AREA_CHANGE);
	oldValue = null;
}
/**
 *Get the tooltiptext
 * @return String
 */
public String getTooltipText() { return m_GraphAreaDetail.getTooltipText(); }
/**
 *Get the tooltiptext
 * @return String
 */

public String getAreaTooltipText() { return m_GraphAreaDetail.getTooltipText(); }
/**
 * Set the tooltiptext
 * @param areaTooltipText String
 */
public void setAreaTooltipText(String areaTooltipText){
	// A null text is stored as an empty string.
	if(areaTooltipText == null)
		areaTooltipText = "";
	String old = getAreaTooltipText();
	if(old != null && old.equals(areaTooltipText))
		return;
	m_GraphAreaDetail.setTooltipText(areaTooltipText);
	firePropertyChange("AreaTooltipText", old, areaTooltipText);
	repaint();
	old = null;
}
 /**
 * Get the gradient effect mode such as vertical highlight or horizontal highlight
 * @return int
 */
public int getAreaGradientMode(){ return m_GraphAreaDetail.getGradientMode(); }
/**
 * Set a gradient effect mode such as vertical highlight or horizontal highlight
 * @param gradientMode int
 */
public void setAreaGradientMode(int gradientMode) {
	// Negative modes are ignored.
	if( gradientMode < 0)
		return;
	int old = getAreaGradientMode();
	if( old == gradientMode )
		return;
	m_GraphAreaDetail.setGradientMode(gradientMode);
	firePropertyChange("AreaGradientMode", new Integer(old), new Integer(gradientMode));
	repaint();
}
/**
 *Get the gradient extent
 * @return int
 */
public int getAreaGradientExtent() { return m_GraphAreaDetail.getGradientExtent(); }
/**
 * Set the gradient extent
 * @param gradientExtent int
 */
public void setAreaGradientExtent(int gradientExtent){
	// Extents below 2 are ignored.
	if(gradientExtent < 2)
		return;
	int old = getAreaGradientExtent();
	if(old == gradientExtent)
		return;
	m_GraphAreaDetail.setGradientExtent(gradientExtent);
	firePropertyChange("AreaGradientExtent", new Integer(old), new Integer(gradientExtent));
	repaint();
}
/**
 * Get the angle of slope of a gradient effect
 * @return int
 */
public int getAreaGradientAngle() { return m_GraphAreaDetail.getGradientAngle(); }
/**
 * Set the angle of slope of a gradient effect
 * @param gradientAngle int
 */
public void setAreaGradientAngle(int gradientAngle){
	int old = getAreaGradientAngle();
	if(old == gradientAngle)
		return;
	m_GraphAreaDetail.setGradientAngle(gradientAngle);
	firePropertyChange("AreaGradientAngle", new Integer(old), new Integer(gradientAngle));
	repaint();
}
/**
 * Flag is the gradient is visible or not
 * @return boolean
 */
public boolean getAreaGradientVisible() { return m_GraphAreaDetail.getGradientVisible(); }
/**
 *Set the gradient visible property
 * @param gradientVisible boolean
 */
public void setAreaGradientVisible(boolean gradientVisible) {
	boolean old = getAreaGradientVisible();
	if( old == gradientVisible )
		return;
	m_GraphAreaDetail.setGradientVisible(gradientVisible);
	firePropertyChange("AreaGradientVisible", new Boolean(old), new Boolean(gradientVisible));
	repaint();
}
/**
 * Get the gap between the areas in percent
 * @return int
 */
public int getAreaGapInPercent() { return m_GraphAreaDetail.getAreaGapInPercent(); }
/**
 * Set the gap between the areas in percent
 * @param areaGapInPercent int
 */
public void setAreaGapInPercent(int areaGapInPercent) {
	int old = getAreaGapInPercent();
	if( old == areaGapInPercent )
		return;
	m_GraphAreaDetail.setAreaGapInPercent(areaGapInPercent);
	firePropertyChange("AreaGapInPercent", new Integer(old), new Integer(areaGapInPercent));
	repaint();
}
/**
 * Get the transparency of the area 
 * @return int
 */
public int getAreaTransperancyInPercent() { return m_GraphAreaDetail.getAreaTransperancyInPercent(); }
/**
 * Set the transparency of the area 
 * @param areaTransperancyInPercent int
 */
public void setAreaTransperancyInPercent(int areaTransperancyInPercent) {
	int old = getAreaTransperancyInPercent();
	if( old == areaTransperancyInPercent)
		return;
	m_GraphAreaDetail.setAreaTransperancyInPercent(areaTransperancyInPercent);
	firePropertyChange("AreaTransperancyInPercent", new Integer(old), new Integer(areaTransperancyInPercent));
	// Transparency goes into the area colors, so the area table is rebuilt instead of just
	// repainting.
	refreshProperties(AREA_COLOR_CHANGE);
}
/**
 * Flag is the area border is visisble or not
 * @return boolean
 */
public boolean getAreaBorderVisible() { return m_GraphAreaDetail.getAreaBorderVisible(); }
/**
 * Set the border visible property of the area
 * @param areaBorderVisible boolean
 */
public void setAreaBorderVisible(boolean areaBorderVisible) {
	boolean old = getAreaBorderVisible();
	if( old == areaBorderVisible )
		return;
	m_GraphAreaDetail.setAreaBorderVisible(areaBorderVisible);
	firePropertyChange("AreaBorderVisible", new Boolean(old), new Boolean(areaBorderVisible));
	repaint();
}

/**
 * Get the color of the area with the given label
 * @param label String
 * @return Color
 */
public Color getAreaColor(String label){
	// The label must match exactly, case included. The first match wins, and null is returned when
	// none matches.
	for(int i=0; i<m_GraphFormTable.size(); i++){
		RowInfo rowInfo = (RowInfo)m_GraphFormTable.elementAt(i);
		if(label.compareTo(rowInfo.text) == 0)
			return rowInfo.color;
	}
	return null;
}

/**
 * Get a area color
 * @param index int
 * @return Color
 */
public Color getAreaColor(int index) {
	// Returns null for indexes outside the area table.
	if( index < 0 || index >= m_GraphFormTable.size())
		return null;

	return ((RowInfo)m_GraphFormTable.elementAt(index)).color;
}

/**
 * Set a Area color
 * @param label String
 * @param color Color
 */
public void setAreaColor(String label, Color color){
	if(label == null || color == null)
		return;
	// Only the first area with this label is changed. A null label or color is ignored.
	for(int i=0; i<m_GraphFormTable.size(); i++){
		RowInfo rowInfo = (RowInfo)m_GraphFormTable.elementAt(i);
		if(label.compareTo(rowInfo.text) == 0){
			Vector old = (Vector)m_GraphFormTable.clone();
			rowInfo.color = color;
			firePropertyChange("GraphAreaColor", null, m_GraphFormTable);
			refreshProperties(AREA_COLOR_CHANGE);
			rowInfo = null; old = null;
			return;
		}
	}
}
/**
 * Get all the colors used in the area graph
 * @return Vector
 */
public Vector getAreaColors() { return m_GraphAreaDetail.getAreaColors(); }
/**
 * Set the list of areas' colors
 * @param areaColors Vector
 */
public void setAreaColors(Vector areaColors){
	if(areaColors == null || areaColors.size() < 0)
		return;
	Vector old = getAreaColors();
	m_GraphAreaDetail.setAreaColors(areaColors);
	// The old value is passed as null, so the change event fires even when the list is the same.
	firePropertyChange("AreaColors", null, areaColors);
	refreshProperties(AREA_COLOR_CHANGE);
}


/**
 * Get the border color of the area
 * @return Color
 */
public Color getAreaBorderColor() { return m_GraphAreaDetail.getAreaBorderColor(); }
/**
 * Set the border color of the area
 * @param areaBorderColor Color
 */
public void setAreaBorderColor(Color areaBorderColor){
	if(areaBorderColor == null)
		return;
	Color old = getAreaBorderColor();
	if(old != null && old.equals(areaBorderColor))
		return;
	m_GraphAreaDetail.setAreaBorderColor(areaBorderColor);
	firePropertyChange("AreaBorderColor", old, areaBorderColor);
	repaint();
	old = null;
}
/**
 *Initialize
 */

public void init() {
	// New graphs start as area depth graphs with no axis labels, so populateGraph finds no columns
	// until labels are set.
	m_kGraph = 9;
	m_SerialAxisLabel = "";
	m_NumericalAxisLabel = "";
	m_ItemAxisLabel = "";
}

/**
 *For Externalizing handling.
 * Implementation of the Externalizable interface. Reads the object
 * and initializes the corresponding graph data members as well.
 * @param in The <code>ObjectInput</code> instance to read.
 * @exception ClassNotFoundException Thrown if an error occurs reading the object.
 * @exception IOException Thrown if any I/O errors occur while reading.
 */
public void readExternal(ObjectInput in)
  throws ClassNotFoundException, IOException {
	// The read order must match writeExternal: superclass state, the initialized flag, then the
	// area details.
	super.readExternal(in);
	m_Initialized = in.readBoolean();
	m_GraphAreaDetail = (GraphAreaDetail)in.readObject();

	// The label lists and data matrix are transient, so they are rebuilt from the restored graph
	// data when the graph had been populated.
	if (m_Initialized)
		populateGraph();
}

/**
 * Refresh all the properties used to draw the graph if the user modify and then participant into the graph drawing
 * @param messageType int
 */
protected void refreshProperties(int messageType){
	// Nothing is refreshed before populateGraph has succeeded. A message type of -1 refreshes
	// every group below.
	if(!m_Initialized) {
		return;
	}
	if (messageType == INITIALIZE || messageType == Y_AXIS_MAX_LABEL_VALUE || messageType == Y_AXIS_DIVISION_VALUE) {
		// A bound of -1 is stored as Double.MAX_VALUE, and that value is never divided by the
		// division value. The value last set is divided once, not the result of an earlier refresh.
		if(m_YAxisMaxLabelValue != m_YAxisMaxDivided)
			m_YAxisMaxSet = m_YAxisMaxLabelValue;
		m_YAxisMaxLabelValue = m_YAxisMaxSet;
		if(m_YAxisMaxLabelValue == -1)
			m_YAxisMaxLabelValue = Double.MAX_VALUE;
		if(m_YAxisDivisionValue != 1 && m_YAxisMaxLabelValue != Double.MAX_VALUE) {
			m_YAxisMaxLabelValue = divide(m_YAxisMaxLabelValue, m_YAxisDivisionValue);
		}
		m_YAxisMaxDivided = m_YAxisMaxLabelValue;
	}

	if (messageType == INITIALIZE ||messageType == Y_AXIS_MIN_LABEL_VALUE || messageType == Y_AXIS_DIVISION_VALUE) {
		if(m_YAxisMinLabelValue != m_YAxisMinDivided)
			m_YAxisMinSet = m_YAxisMinLabelValue;
		m_YAxisMinLabelValue = m_YAxisMinSet;
		if(m_YAxisMinLabelValue == -1)
			m_YAxisMinLabelValue = Double.MAX_VALUE;
		if(m_YAxisDivisionValue != 1 &&m_YAxisMinLabelValue != Double.MAX_VALUE) {
			m_YAxisMinLabelValue = divide(m_YAxisMinLabelValue, m_YAxisDivisionValue);
		}
		m_YAxisMinDivided = m_YAxisMinLabelValue;
	}

	if (messageType == INITIALIZE || messageType == ITEM_AXIS_LABEL || messageType == NUMERICAL_AXIS_LABEL ||
			messageType == SERIAL_AXIS_LABEL || messageType == COMPUTATION_TYPE) {
		Vector catLabelList = new Vector();
		Vector valueLabelList = new Vector();
		Vector serialLabelList = new Vector();
		catLabelList.addElement(this.m_ItemAxisLabel);

		serialLabelList.addElement(this.m_SerialAxisLabel);

		valueLabelList.addElement(m_NumericalAxisLabel);

	}

	Vector list;
	if (messageType == INITIALIZE || messageType == 0 || messageType == Y_AXIS_DIVISION_VALUE || messageType == COMPUTATION_TYPE) {
		list = new Vector();
		Vector tempdata = m_DataMatrix;
		for (int k = 0; k < tempdata.size(); k++) {
			Vector data = (Vector)tempdata.elementAt(k);
			addValues(data, list);
		}
		m_DataMatrix = list;
	}

	if (messageType == INITIALIZE || messageType == DRILL_DOWN_REFRESH || messageType == TOOL_TIP_CHANGE) {
		// Mouse events are enabled only while a feature that reads clicks is on.
		if (m_drillDownEnable || m_ZoomEnable || m_TooltipEnable || m_GraphNotesEnable )
			this.enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		else
			this.disableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	if (messageType == INITIALIZE || messageType == MOUSE_OVER_CHANGE || messageType == TOOL_TIP_CHANGE || messageType == DRILL_DOWN_REFRESH) {
		if (m_TooltipEnable || m_MouseOverEffectEnable || (m_MouseOverTextEnable
						&& !m_MouseOverStaticTextEnable) || m_ZoomEnable || m_GraphNotesEnable )
			this.enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
		else
			this.disableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}

	// Only this message type rebuilds the labels and data matrix from m_GraphData.
	if(messageType == GRAPH_DATA_SORT)
	{
		populateGraph();
	}

	if (messageType == INITIALIZE || messageType == TOOL_TIP_CHANGE) {
		// A tooltip is needed for tooltips or for non-empty graph notes. Otherwise an existing one
		// is hidden, removed and dropped.
		if (m_TooltipEnable || (m_GraphNotesEnable && !(m_GraphNotes == null
				|| m_GraphNotes != null && m_GraphNotes.size() <= 0))) {
			if (m_GraphTooltip == null) { //tooltip is initially disable
				try {
					m_GraphTooltip = new ToolTip(this);
					m_GraphTooltip.setTooltipVisible(m_TooltipEnable);
					m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
					m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
					m_GraphTooltip.setBackground(m_TooltipBackground);
					m_GraphTooltip.setForeground(m_TooltipForeground);
					if (m_TooltipFont == null) {
						m_TooltipFont = getFont();
					}
					m_GraphTooltip.setFont(m_TooltipFont);
					m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
					m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
					m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			else {  //tooltip already exists
				m_GraphTooltip.setTooltipVisible(m_TooltipEnable);
				m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
				m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
				m_GraphTooltip.setBackground(m_TooltipBackground);
				m_GraphTooltip.setForeground(m_TooltipForeground);
				if (m_TooltipFont == null) {
					m_TooltipFont = getFont();
				}
				m_GraphTooltip.setFont(m_TooltipFont);
				m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
				m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
				m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
			}
		}
		else if (m_GraphTooltip != null) {
			m_GraphTooltip.setTooltipVisible(false);
			m_GraphTooltip.remove();
			m_GraphTooltip = null;
		}
	}

	// Colors already in the area details are kept by position; only entries beyond them get
	// defaults. A palette of 8 colors gives entry 10 the color at 10 % 8 = 2.
	if (messageType == INITIALIZE || messageType == AREA_CHANGE || messageType == AREA_COLOR_CHANGE) {
		Vector defColors = m_GraphAreaDetail.getAreaColors();
		m_GraphFormTable = new Vector();

		GraphColor graphColor = getGraphColors();
		GraphLineStyle graphStyle= new GraphLineStyle();
		// Without an item axis there is a single area, labelled by the first serial label.
		if(m_ColItemIndex == -1)
		{
			int size = 1;
			for(int i=0; i<size; i++){
				RowInfo rowInfo = null;
				if(defColors.size() > i){ //exist data
					rowInfo = (RowInfo)defColors.elementAt(i);
				}
				else{//default
					Object label;
					label= m_XLabelList.elementAt(i);
					String t;
					if(label == null)
						t = new String("");
					else
						t = label.toString();
					Color c = null;
					c = graphColor.elementAt(i%graphColor.size());
					int s=graphStyle.elementAt(0);
					Color c2;
					c2 = c.darker();

					rowInfo = new RowInfo(t, c, c2, s);
				}
				m_GraphFormTable.addElement(rowInfo);
			}
		}
		else {
			for(int i=0; i<m_ZLabelList.size(); i++){
				RowInfo rowInfo = null;
				if(defColors.size() > i){ //exist data
					rowInfo = (RowInfo)defColors.elementAt(i);
				}
				else{//default
					Object label;
					label= m_ZLabelList.elementAt(i);
					String t;
					if(label == null)
						t = new String("");
					else
						t = label.toString();
					Color c = null;
						c = graphColor.elementAt(i%graphColor.size());
					int s=graphStyle.elementAt(0);
					Color c2;
					c2 = graphColor.setDarker(c,1);

					rowInfo = new RowInfo(t, c, c2, s);
				}
				m_GraphFormTable.addElement(rowInfo);
			}
		}
		m_GraphAreaDetail.setAreaColors(m_GraphFormTable);
	}
	// Dropping the graph object makes the next paint rebuild it with the new settings.
	m_GraphObj = null;
	repaint();
}


/**
 * Populate the graph from the graph data
 * @return boolean
 */
public boolean populateGraph() {
	try {
		Vector dataArray;
		m_Initialized = false;
		if (m_GraphData == null || (m_GraphData != null && m_GraphData.size() < 1))
			return false;

		// The clone lets the header row be removed without touching m_GraphData; the row Vectors
		// inside are shared, not copied.
		dataArray = (Vector)m_GraphData.clone();

		// The first row is the header, and the axis labels are looked up in it to find the column
		// of each field. A missing item axis label gives -1, which means one value axis only.
		Vector compareArray = (Vector)dataArray.elementAt(0);
		dataArray.removeElementAt(0);
		m_RowItemIndex = indexOf(compareArray, m_SerialAxisLabel);
		m_ColItemIndex = indexOf(compareArray, m_ItemAxisLabel);
		m_DataItemIndex = indexOf(compareArray, this.m_NumericalAxisLabel);

		if (m_SortEnable) {
			if (m_ColItemIndex == -1)
				Sort.sort(dataArray, new int[]{m_RowItemIndex});
			else
				Sort.sort(dataArray, new int[]{m_RowItemIndex, m_ColItemIndex});
		}
		Object vo;
		Vector m_XLabelList = new Vector();
		Vector m_ZLabelList = new Vector();
		// Local lists shadow the transient fields of the same names, so the fields keep their old
		// contents until every row has been read; if a row throws, only m_Initialized (already
		// false) changes.
		Vector<Vector> m_DataMatrix = new Vector();
		Vector tlist, datatlist;

		for (int i = 0; i < dataArray.size(); i++) {
			tlist = ( (Vector)dataArray.elementAt(i));
			vo = tlist.elementAt(m_RowItemIndex);
			if(m_XLabelList.indexOf(vo) == -1)
				m_XLabelList.addElement(vo);
			if(m_ColItemIndex != -1){
				vo = tlist.elementAt(m_ColItemIndex);
				if(m_ZLabelList.indexOf(vo) == -1)
					m_ZLabelList.addElement(vo);
			}
		}

		Vector list;
		Object rowLabel;
		int xmax = m_XLabelList.size();
		int zmax = m_ZLabelList.size();
		int max;
		int[] indexes = new int[2];
		max = xmax;
		if(m_ColItemIndex != -1)
			max *= zmax;

		m_DataMatrix.setSize(max);

		for(int i=0; i<dataArray.size(); i++) {
			list = (Vector)dataArray.elementAt(i);
			rowLabel = list.elementAt(m_RowItemIndex);

			indexes [0] = m_XLabelList.indexOf(rowLabel);
			if(m_ColItemIndex != -1)
				indexes [1] = m_ZLabelList.indexOf(list.elementAt(m_ColItemIndex));

			Object o = list.elementAt(m_DataItemIndex);                                  // add the value in the data matrix

			int index;
			if(m_ColItemIndex == -1)
				index = indexes[0];
			else
				index = indexes[0]*zmax + indexes[1];

			// Several rows with the same serial/item pair append to the same cell. A pair with no
			// row leaves its cell null.
			datatlist = m_DataMatrix.elementAt(index);
			if(datatlist == null)
				datatlist = new Vector();
			datatlist.addElement(o);
			m_DataMatrix.setElementAt(datatlist, index);
		}

		this.m_XLabelList = m_XLabelList;
		this.m_ZLabelList = m_ZLabelList;
		this.m_DataMatrix = m_DataMatrix;
		// This must be set before refreshProperties(INITIALIZE), which returns at once while the graph is
		// not initialized.
		m_Initialized =true;
		refreshProperties(INITIALIZE);
		return true;
	}
	catch (Exception e) {
		e.printStackTrace();
		new GraphException(GraphException.GEM_GRAPH_POPULATION_EXCEPTION);
		return false;
	}
}

/**
 * The match ignores case, and a null entry matches only a null name. Entries must be Strings, or
 * the cast throws.
 */
protected int indexOf(Vector list, String s) {
	String ptr;
	for (int i = 0; i < list.size(); i++) {
		ptr = (String)list.elementAt(i);
		if ((ptr == null && s == null) || (ptr != null && s != null && ptr.equalsIgnoreCase(s)))
			return i;
	}
	return -1;
}
/**
 * Get the drill down detail at the mouse position
 * @param graphicsEx GraphicsEx
 * @param mouseX int
 * @param mouseY int
 * @return DrillDownDetail
 */
public DrillDownDetail getDrillDownDetail(GraphicsEx graphicsEx, int mouseX, int mouseY) {
	DrillDownDetail drillDownDetail = null;
	// Returns null until a graph object has been built, or when m_kGraph is not an area kind.
	if(m_kGraph==9) {
		AreaDepthGraph adgraph=(AreaDepthGraph)m_GraphObj;
		if(adgraph == null){
			return drillDownDetail;
		}
		drillDownDetail = adgraph.getDrillDownDetail(graphicsEx, mouseX, mouseY);
	}
	else if(m_kGraph==10) {
		AreaStackGraph asgraph=(AreaStackGraph)m_GraphObj;
		if(asgraph == null){
			return drillDownDetail;
		}
		drillDownDetail = asgraph.getDrillDownDetail(graphicsEx, mouseX, mouseY);
	}
	else if(m_kGraph==33) {
		AreaPercentageGraph apgraph=(AreaPercentageGraph)m_GraphObj;
		if(apgraph == null){
			return drillDownDetail;
		}
		drillDownDetail = apgraph.getDrillDownDetail(graphicsEx, mouseX, mouseY);
	}
	return drillDownDetail;
}

/**
 * Used for XML Component Support. Provides graph specific property rendering
 * to an XMLWriter object.  In the case of the area graph, the XML writer
 * will look like:
 * <AreaProperties>
 *   <Common areaBorderColor="#FFFFFF" areaBorderVisible="true" ... />
 *   <RowInfo color="#FFFFFF" gradientColor="#FFFFFF" />
 *   <RowInfo color="#FFFFFF" gradientColor="#FFFFFF" />
 * </AreaProperties>
 * @param writer XMLWriter The XML Writer where the graph properties are written.
 * @exception SAXException Thrown if a error occurs while writting the properties.
 */
 protected void writeGraphAttributes(XMLWriter writer) throws SAXException {
	// A null writer writes nothing.
	if (writer == null)
		return;
	GraphAreaDetail areaProperties = this.getAreaProperties();
	String elementName = "";
	AttributesImpl areaPropertiesAttr = new AttributesImpl();
	areaPropertiesAttr.addAttribute("", "areaBorderColor", "", "", this.generateColorString(areaProperties.getAreaBorderColor()));
	areaPropertiesAttr.addAttribute("", "areaBorderVisible", "", "", String.valueOf(areaProperties.getAreaBorderVisible()));
	areaPropertiesAttr.addAttribute("", "areaGapInPercent", "", "", String.valueOf(areaProperties.getAreaGapInPercent()));
	areaPropertiesAttr.addAttribute("", "areaTransperancyInPercent", "", "", String.valueOf(areaProperties.getAreaTransperancyInPercent()));
	areaPropertiesAttr.addAttribute("", "areaWidth", "", "", String.valueOf(areaProperties.getAreaWidth()));
	areaPropertiesAttr.addAttribute("", "gradientAngle", "", "", String.valueOf(areaProperties.getGradientAngle()));
	areaPropertiesAttr.addAttribute("", "gradientExtent", "", "", String.valueOf(areaProperties.getGradientExtent()));
	areaPropertiesAttr.addAttribute("", "gradientMode", "", "", String.valueOf(areaProperties.getGradientMode()));
	areaPropertiesAttr.addAttribute("", "gradientVisible", "", "", String.valueOf(areaProperties.getGradientVisible()));
	areaPropertiesAttr.addAttribute("", "tooltipText", "", "", areaProperties.getTooltipText());
	elementName = "AreaProperties";
	writer.startElement(elementName);
	elementName = "Common";
	writer.startElement("", elementName, "", areaPropertiesAttr);
	writer.endElement(elementName);
	Vector areaColors = areaProperties.getAreaColors();
	elementName = "AreaProperties";
	// Each area writes only its color and gradient color; its text and style are not written.
	for (int i = 0; i < areaColors.size(); i++) {
		AttributesImpl points = new AttributesImpl();
		RowInfo rowInfo = (RowInfo)areaColors.elementAt(i);
		points.addAttribute("", "color", "", "", this.generateColorString(rowInfo.getColor()));
		points.addAttribute("", "gradientColor", "", "", this.generateColorString(rowInfo.getGradientColor()));
		elementName = "RowInfo";
		writer.startElement("", elementName, "", points);
		writer.endElement(elementName);
	}
	elementName = "AreaProperties";
	writer.endElement(elementName);
}


}
