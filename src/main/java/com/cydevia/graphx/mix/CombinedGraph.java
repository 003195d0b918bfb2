/*
 * Combines a bar graph and a line graph in one drawing panel. The two share one X axis and the
 * series data, while each keeps its own Y and Z axis. Nearly every public property is forwarded to
 * m_BarGraph (names with Bar or the number 1) or to m_LineGraph (Line or 2). A setter checks the
 * value, returns early if it is unchanged, stores it in the child, fires a prefixed property
 * change, then either repaints or calls refreshProperties with a change id. refreshProperties does
 * nothing until populateGraph has populated both children; paintComponent rebuilds the cached
 * drawing objects when they are null. Child events are re-fired by propertyChange, and state is
 * saved both through Externalizable and as XML.
 */
package com.cydevia.graphx.mix;

import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.XMLWriter;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.line.GraphLineDetail;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.line.LineGraphTypeObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.Vector;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphTitleDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import com.cydevia.graphx.bar.GraphBarDetail;
import java.awt.Graphics;
import java.io.IOException;
import java.io.ObjectInput;
import java.awt.Dimension;
import java.awt.Insets;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.ToolTip;
import java.awt.AWTEvent;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.beans.PropertyChangeEvent;
import java.io.ObjectOutput;
import com.cydevia.graphx.DrillDownEvent;

public class CombinedGraph extends GraphPanel implements Externalizable, PropertyChangeListener {
	/**
	 * Version id checked by Java serialization. The stream layout itself is defined by
	 * readExternal and writeExternal, which must stay in the same order.
	 */
	static final long serialVersionUID = 651656413213319197L;
	
	/**
	 * Tells the tooltip code in processMouseMotionEvent which part the point under the mouse
	 * belongs to: 0 means the bar texts and 1 the line texts. The constructor starts it at -1, and
	 * the tooltip code sets it back to -1 after each point or Z label read.
	 */
	public int m_PointOnGraph;
	/**
	 * Line part of the panel; init assigns it and readExternal replaces it. It is null only before
	 * init, which is why several methods test it.
	 */
	public LineGraph m_LineGraph;
	/**
	 * Bar part of the panel, and the one most combined getters read first. Examples are
	 * getYAxisUnitLabel, getYAxisMaxLabelValue and getSerialAxisLabel, which fall back to the
	 * panel's own fields only when this is null.
	 */
	public BarGraph m_BarGraph;
	/**
	 * Toggle read by update. The constructor sets it true. The rebuild path of paintComponent
	 * clears it, so the next update only sets it back and skips painting.
	 */
	private boolean	m_IsRepaint;
	
	/**
	 * True only after populateGraph has populated both children. refreshProperties returns at once
	 * while it is false. It is also written and read with the externalized state so a loaded graph
	 * can repopulate.
	 */
	protected boolean m_Initialized = false;
	/** The Y axis maximum/minimum as last set, and as last divided by refreshProperties */
	protected boolean m_isSingleYAxis;
	/**
	 * Cached LineGraphTypeObject; null means the next paintComponent must create it. reDraw,
	 * refreshProperties and the rebuild path of paintComponent all clear it together with
	 * m_GraphObj.
	 */
	protected Object m_LineGraphObj;
	/**
	 * Drawing area from the last rebuild: the visible rectangle's x and y with m_Width by
	 * m_Height. paintComponent clips to it, and clips again when printing.
	 */
	protected Rectangle m_OriginalClipRect;
	/**
	 * Drawing height from the last rebuild. When a graph border style other than -1 is set, twice
	 * the border width is subtracted: for example 300 - 2*2 = 296.
	 */
	protected int m_Height;
	/**
	 * Drawing width, derived like m_Height: a visible width of 400 with border width 3 gives 394,
	 * and with border style -1 it stays 400.
	 */
	protected int m_Width;
	
	
	public int getBarMouseOverTextShadowWidth() {
		return m_BarGraph.getMouseOverTextShadowWidth();
	}

	/**
	 * Mouse-over setters end in refreshProperties(MOUSE_OVER_CHANGE) instead of a plain repaint.
	 * That refresh also re-decides, from the panel's own flags, whether mouse motion events are
	 * delivered. Before the first successful populateGraph the refresh is skipped entirely.
	 */
	public void setBarMouseOverEffectEnable( boolean MouseOverEffectEnable )
	{
		boolean temp = getBarMouseOverEffectEnable();
		if( temp == MouseOverEffectEnable )
			return;
		
		m_BarGraph.setMouseOverEffectEnable( MouseOverEffectEnable );
		firePropertyChange("BarMouseOverEffectEnable", new Boolean(temp), new Boolean(MouseOverEffectEnable));
		refreshProperties( MOUSE_OVER_CHANGE );
	}

	/**
	 * Any int is accepted. The refresh drops both cached drawing objects, so the next paint lays
	 * the line Y labels out again with the new alignment.
	 */
	public void setLineYAxisLabelAlign( int YAxisLabelAlign )
	{
		int temp = getLineYAxisLabelAlign();
		if( temp == YAxisLabelAlign )
			return;
		
		m_LineGraph.setYAxisLabelAlign( YAxisLabelAlign );
		firePropertyChange("LineYAxisLabelAlign", new Integer(temp), new Integer(YAxisLabelAlign));
		refreshProperties( GRAPH_PROPERTY_CHANGE );
	}


	
	public String getBarYAxisName() {
		return( m_BarGraph.getYAxisName() );
	}
	
	
	public BarGraph getBarGraph() {
		return m_BarGraph;
	}	

	public boolean getLineOverLapYAxisLabelEnable() {
		return m_LineGraph.getOverLapYAxisLabelEnable();
	}

	public int getBarBorderWidth() {
		// Reads through getBarBorder, i.e. the border held by the bar graph's bar detail, not any
		// panel border.
		return( getBarBorder().getBorderWidth() );
	}
	
	/**
	 * When true, refreshProperties stops pushing the line graph's Y bounds back into it. That
	 * bounds code runs only for the INITIALIZE and Y axis max, min and division refreshes. The
	 * GRAPH_PROPERTY_CHANGE refresh here only discards the cached drawing objects.
	 */
	public void setSingleYAxis( boolean YAxis )
	{
		boolean temp = isSingleYAxis();
		if( temp == YAxis )
			return;
		
		m_isSingleYAxis = YAxis;
		firePropertyChange("SingleYAxis", new Boolean(temp), new Boolean(m_isSingleYAxis));
		refreshProperties( GRAPH_PROPERTY_CHANGE );
	}
	
	public int getBarGradientExtent()
	{
		// Reads the gradient extent straight from the bar detail; setBarGradientExtent only
		// accepts values of 2 or more.
		return m_BarGraph.m_GraphBarDetail.getGradientExtent();
	}

	public void setLineYAxisNameShadowColor( Color YAxisNameShadowColor )
	{
		// A null colour is ignored, and a null current colour always counts as a change. Colour
		// setters like this one only repaint, so the cached drawing objects are kept and reused by
		// paintComponent.
		if( YAxisNameShadowColor == null )
			return;

		Color temp = getLineYAxisNameShadowColor();
		if( temp != null && temp.equals( YAxisNameShadowColor ) )
			return;
		
		m_LineGraph.setYAxisNameShadowColor( YAxisNameShadowColor );
		firePropertyChange("LineYAxisNameShadowColor", temp, YAxisNameShadowColor);
		repaint();
	}

	public void setLineYAxisLabelForeground( Color YAxisLabelForeground )
	{
		// Same null rules as the other colour setters. The new label colour reaches the screen
		// through a plain repaint without rebuilding the layout.
		if( YAxisLabelForeground == null )
			return;

		Color temp = getLineYAxisLabelForeground();
		if( temp != null && temp.equals( YAxisLabelForeground ) )
			return;
		
		m_LineGraph.setYAxisLabelForeground( YAxisLabelForeground );
		firePropertyChange("LineYAxisLabelForeground", temp, YAxisLabelForeground);
		repaint();
	}

	public int getLineYZeroGridLineWidth()
	{
		return m_LineGraph.getYZeroGridLineWidth();
	}
	

	/**
	 * Builds the line drawing object around the current m_LineGraph. paintComponent calls it
	 * whenever m_LineGraphObj is null. If construction throws, the assignment does not happen and
	 * the field keeps its previous value.
	 */
	public void CreateLineGraphTypeObject() {
		try {
			m_LineGraphObj = new LineGraphTypeObject( m_LineGraph );
		}
		catch( Exception ex) {
            new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);
		}
		
	}

	public int getBarMouseOverTextBorderStyle() {
		return m_BarGraph.getMouseOverTextBorderStyle();
	}

    /**
     * Registers this panel with both children so their property events reach propertyChange and
     * are re-fired with a Bar or Line prefix. It does nothing unless both exist. init calls it
     * after assigning the children; readExternal calls it after reading new ones.
     */
    private void addGraphListener() {
		if( m_BarGraph == null || m_LineGraph == null )
			return;
		
		m_BarGraph.addPropertyChangeListener( this );
		m_LineGraph.addPropertyChangeListener( this );

    }
	
	public Color getBarYAxisNameForeground() {
		return( m_BarGraph.getYAxisNameForeground() );
	}
	
	public boolean getBarYAxisTickLineVisible() {
		return( m_BarGraph.getYAxisTickLineVisible() );
	}

	/**
	 * Writes the XML sections in a fixed order: type, common, background, area, mouse-over,
	 * tooltip and title. Then come the shared X axis and, only when both children exist, one Y and
	 * one Z section per child, numbered 1 for bar and 2 for line. Last come each child's own
	 * attributes and, when data is embedded, the data.
	 */
	protected void writeAttributes(XMLWriter out) throws SAXException {
		AttributesImpl atts = new AttributesImpl();
		String tagname = "Graph";

		writeElement( tagname, out, getGraphTypeAttributes() );
		writeElement( "CommonProperties", out, getCommonAttributes() );
		writeElement( "BackgroundProperties", out, getBackgroundAttributes() );
		writeElement( "GraphAreaProperties", out, getGraphAreaAttributes() );
		writeElement( "MouseOverProperties", out, getMouseOverAttributes() );
		writeElement( "TooltipProperties", out, getToolTipAttributes() );
		writeElement( "TitleProperties", out, getTitleAttributes( getTitleProperties() ) );

		writeXAxisAttributes( out, getXAxisProperties(), "XAxisProperties" );
		
		if( m_BarGraph != null && m_LineGraph != null ) {
			writeYAxisAttributes( out, m_BarGraph.getYAxisProperties(), "YAxis1Properties" );
			writeYAxisAttributes( out, m_LineGraph.getYAxisProperties(), "YAxis2Properties" );	
			
			writeZAxisAttributes( out, m_BarGraph.getZAxisProperties(), "ZAxis1Properties" );
			writeZAxisAttributes( out, m_LineGraph.getZAxisProperties(), "ZAxis2Properties" );
		}
		
		writeGraphAttributes( out );
		if( isGraphDataEmbeded() )
			writeGraphData( out );
	}

	/**
	 * Shadow widths outside 0 to 5 are ignored without an event: 6 or -1 leave the value as it is.
	 * A change only repaints.
	 */
	public void setLineZAxisNameShadowWidth( int i )
	{
		if( i < 0 || i > 5 )
			return;
		
		int temp = getLineZAxisNameShadowWidth();
		if( temp == i )
			return;

		m_LineGraph.setZAxisNameShadowWidth( i );
		firePropertyChange("LineZAxisNameShadowWidth", new Integer(temp), new Integer(i));
		repaint();
	}

	/**
	 * Same 0 to 5 range as the line version. The bar graph stores the width, and the event is
	 * named with the Bar prefix.
	 */
	public void setBarZAxisNameShadowWidth( int i )
	{
		if( i < 0 || i > 5 )
			return;
		
		int temp = getBarZAxisNameShadowWidth();
		if( temp == i )
			return;

		m_BarGraph.setZAxisNameShadowWidth( i );
		firePropertyChange("BarZAxisNameShadowWidth", new Integer(temp), new Integer(i));
		repaint();
	}

	/**
	 * Counts below 1 are ignored, so 0 cannot hide the name; use setLineYAxisNameVisible for that.
	 * A change goes through refreshProperties, so the layout objects are rebuilt on the next
	 * paint.
	 */
	public void setLineYAxisNameMaxLine( int line )
	{
		if( line < 1 )
			return;
		
		int temp = getLineYAxisNameMaxLine();
		if( temp == line )
			return;

		m_LineGraph.setYAxisNameMaxLine( line );
		firePropertyChange("LineYAxisNameMaxLine", new Integer(temp), new Integer(line));
		refreshProperties( GRAPH_PROPERTY_CHANGE );
	}


	/**
	 * Plain forward to the line graph; this panel keeps no copy of the Z axis background.
	 */
	public Color getLineZAxisBackground() {
		return( m_LineGraph.getZAxisBackground() );
	}
	
	public int getLineYAxisGridLineWidth() {
		return m_LineGraph.getYAxisGridLineWidth();
	}
	
	public int getBarZAxisShadowWidth() {
		return m_BarGraph.getZAxisShadowWidth();
	}


	/**
	 * Enables or disables the line's mouse-over text. The MOUSE_OVER_CHANGE refresh decides the
	 * motion event mask from the panel's m_MouseOverTextEnable and m_MouseOverStaticTextEnable,
	 * not from this child value.
	 */
	public void setLineMouseOverTextEnable( boolean MouseOverTextEnable )
	{
		boolean temp = getLineMouseOverTextEnable();
		if( temp == MouseOverTextEnable )
			return;
		
		m_LineGraph.setMouseOverTextEnable( MouseOverTextEnable );
		firePropertyChange("LineMouseOverTextEnable", new Boolean(temp), new Boolean(MouseOverTextEnable));
		refreshProperties( MOUSE_OVER_CHANGE );
	}

	public boolean getBarMouseOverStaticTextEnable() {
		return( m_BarGraph.getMouseOverStaticTextEnable() );
	}

	/**
	 * Label background visibility only repaints; the cached type objects are reused.
	 */
	public void setLineZAxisLabelBackgroundVisible( boolean ZAxisLabelBackgroundVisible )
	{
		boolean temp = getLineZAxisLabelBackgroundVisible();
		if( temp == ZAxisLabelBackgroundVisible )
			return;
		
		m_LineGraph.setZAxisLabelBackgroundVisible( ZAxisLabelBackgroundVisible );
		firePropertyChange("LineZAxisLabelBackgroundVisible", new Boolean(temp), new Boolean(ZAxisLabelBackgroundVisible));
		repaint();
	}


	/**
	 * Showing or hiding the line Y axis name rebuilds the cached drawing objects through
	 * refreshProperties, because the refresh ends by clearing them.
	 */
	public void setLineYAxisNameVisible( boolean YAxisNameVisible )
	{
		boolean temp = getLineYAxisNameVisible();
		if( temp == YAxisNameVisible )
			return;
		
		m_LineGraph.setYAxisNameVisible( YAxisNameVisible );
		firePropertyChange("LineYAxisNameVisible", new Boolean(temp), new Boolean(YAxisNameVisible));
		refreshProperties( GRAPH_PROPERTY_CHANGE );
	}

	
	/**
	 * Styled-line changes refresh the whole layout, not only repaint. Like every refresh, this is
	 * skipped before populateGraph has succeeded.
	 */
	public void setLineGraphStyledLineEnable( boolean GraphStyledLineEnable )
	{
		boolean temp = getLineGraphStyledLineEnable();
		if( temp == GraphStyledLineEnable )
			return;
		
		m_LineGraph.setGraphStyledLineEnable( GraphStyledLineEnable );
		firePropertyChange("LineGraphStyledLineEnable", new Boolean(temp), new Boolean(GraphStyledLineEnable));
		refreshProperties( GRAPH_PROPERTY_CHANGE );
	}

	
	/**
	 * Returns early when getComputationType already matches. Otherwise the type goes into both
	 * children first and then into the panel. The method fires no event of its own and starts no
	 * refresh; any follow-up comes from super.setComputationType.
	 */
	public void setComputationType( int computeType )
	{
		if( getComputationType() == computeType )
			return;
		
		if( m_BarGraph != null )
			m_BarGraph.setComputationType( computeType );
		
		if( m_LineGraph != null )
			m_LineGraph.setComputationType( computeType );
		
		super.setComputationType( computeType );
	}
	
	public void setBarYAxisPosition( int YAxisPosition )
	{
		// Only positions 2 and 4 are accepted. Any other value, such as 1 or 3, returns without a
		// change or an event.
		if( YAxisPosition == 2 || YAxisPosition == 4 )
		{
			int temp = getBarYAxisPosition();
			if( temp == YAxisPosition )
				return;
			
			m_BarGraph.setYAxisPosition( YAxisPosition );
			firePropertyChange("BarYAxisPosition", new Integer(temp), new Integer(YAxisPosition));
			refreshProperties( GRAPH_PROPERTY_CHANGE );
		}

	}

	public double getLineYAxisMaxLabelValue() {
		return m_LineGraph.getYAxisMaxLabelValue();
	}

	/**
	 * The font goes to the panel and then to each child. The null checks let this run while either
	 * child is unassigned, as both are until init.
	 */
	public void setFont( Font font ) {
		super.setFont( font );
		
		if( m_BarGraph != null )
			m_BarGraph.setFont( font );
		
		if( m_LineGraph != null )
			m_LineGraph.setFont( font );
	}

	public void setLineYAxisPosition( int YAxisPosition )
	{
		// Same rule as setBarYAxisPosition: only 2 or 4. A change goes through a layout refresh.
		if( YAxisPosition == 2 || YAxisPosition == 4 )
		{
			int temp = getLineYAxisPosition();
			if( temp == YAxisPosition )
				return;
			
			m_LineGraph.setYAxisPosition( YAxisPosition );
			firePropertyChange("LineYAxisPosition", new Integer(temp), new Integer(YAxisPosition));
			refreshProperties( GRAPH_PROPERTY_CHANGE );
		}
	}

	/**
	 * Read by refreshProperties whenever it recomputes the Y bounds, and saved as the last field
	 * by writeExternal.
	 */
	public boolean isSingleYAxis()
	{
		return m_isSingleYAxis;
	}

	public String getBarYAxisLabelTooltipText() {
		return( m_BarGraph.getYAxisLabelTooltipText() );
	}

	
	public int getBarZAxisAlignment()
	{
	    return( m_BarGraph.getZAxisAlignment() );
	}

	public void setBarYAxisTickLineWidth( int width )
	{
		// Tick line widths from 0 to 6 are accepted, so 7 is dropped silently. A change only
		// repaints.
		if( width > 6 || width < 0 )
			return;
		
		int temp = getBarYAxisTickLineWidth();
		if( temp == width )
			return;
		
		m_BarGraph.setYAxisTickLineWidth( width );
		firePropertyChange("BarYAxisTickLineWidth", new Integer(temp), new Integer(width));
		repaint();
	}

	public void setLineZAxisBorderColor( Color ZAxisBorderColor )
	{
		// A null colour is ignored. The line graph stores the Z axis border colour and the change
		// is shown by a repaint.
		if( ZAxisBorderColor == null )
			return;
		
		Color temp = getLineZAxisBorderColor();
		if( temp != null && temp.equals( ZAxisBorderColor ) )
			return;
		
		m_LineGraph.setZAxisBorderColor( ZAxisBorderColor );
		firePropertyChange("LineZAxisBorderColor", temp, ZAxisBorderColor);
		repaint();
	}
	
	public int getLineYAxisNameMaxLine() {
		return m_LineGraph.getYAxisNameMaxLine();
	}

	public int getBarYAxisNameBorderWidth() {
		return m_BarGraph.getYAxisNameBorderWidth();
	}
	
	public boolean getBarYAxisLabelVisible() {
		return( m_BarGraph.getYAxisLabelVisible() );
	}

	public void setLineYAxisNameForeground( Color YAxisNameForeground )
	{
		// A null colour returns early; equal colours return before any event.
		if( YAxisNameForeground == null )
			return;
		
		Color temp = getLineYAxisNameForeground();
		if( temp != null && temp.equals( YAxisNameForeground ) )
			return;
		
		m_LineGraph.setYAxisNameForeground( YAxisNameForeground );
		firePropertyChange("LineYAxisNameForeground", temp, YAxisNameForeground);
		repaint();
	}

	public void setBarZAxisLabelFormat( String labelFormat ) {
		// Null is stored as the empty string, so passing null and clearing the format behave the
		// same. An unchanged format returns before the refresh.
		if( labelFormat == null )
			labelFormat = "";
		
		String temp = getBarZAxisLabelFormat();
		if( temp != null && temp.equals( labelFormat ) )
			return;
		
		m_BarGraph.setZAxisLabelFormat( labelFormat );
		firePropertyChange("BarZAxisLabelFormat", temp, labelFormat);
		refreshProperties( GRAPH_PROPERTY_CHANGE );
	}

	/**
	 * Null is passed through as a name. When the current name is null the comparison is skipped,
	 * so the set and the event happen even if both are null.
	 */
	public void setLineZAxisName( String ZAxisName )
	{
		String temp = getLineZAxisName();
		if( temp != null && temp.equals( ZAxisName ) )
			return;
		
		m_LineGraph.setZAxisName( ZAxisName );
		firePropertyChange("LineZAxisName", temp, ZAxisName);
		refreshProperties( GRAPH_PROPERTY_CHANGE );
	}

	public boolean getBarYAxisNameBackgroundVisible() {
		return( m_BarGraph.getYAxisNameBackgroundVisible() );
	}

	public int getBarGradientAngle()
	{
		return m_BarGraph.m_GraphBarDetail.getGradientAngle();
	}
	
	public int getBarYAxisNameAlign() {
		return m_BarGraph.getYAxisNameAlign();
	}
	
	public int getBarZAxisBorderStyle()
	{
	    return( m_BarGraph.getZAxisBorderStyle() );
	}
	
	/**
	 * Border widths outside 0 to 5 are ignored; e.g. 8 leaves the old width in place.
	 */
	public void setLineZAxisBorderWidth( int ZAxisBorderWidth )
	{
		if( ZAxisBorderWidth < 0 || ZAxisBorderWidth > 5 )
			return;
		
		int temp = getLineZAxisBorderWidth();
		if( temp == ZAxisBorderWidth )
			return;

		m_LineGraph.setZAxisBorderWidth( ZAxisBorderWidth );
		firePropertyChange("LineZAxisBorderWidth", new Integer(temp), new Integer(ZAxisBorderWidth));
		repaint();
	}

	/**
	 * Stores the line graph's division value and fires an event, but neither repaints nor
	 * refreshes. The new division appears only after a later refresh or repaint.
	 */
	public void setLineYAxisDivisionValue( int YAxisDivisionValue )
	{
		int temp = getLineYAxisDivisionValue();
		if( temp == YAxisDivisionValue )
			return;
		
		m_LineGraph.setYAxisDivisionValue( YAxisDivisionValue );
		firePropertyChange("LineYAxisDivisionValue", new Integer(temp), new Integer(YAxisDivisionValue));
	}

	public Font getBarMouseOverTextFont() {
		return( m_BarGraph.getMouseOverTextFont() );
	}
	
	public int getLineZAxisLabelAlign()
	{
		return m_LineGraph.getZAxisLabelAlign();
	}
	
	/**
	 * Writes the shared column labels first, then the bar data as GraphData1 and the line data as
	 * GraphData2. With either child missing nothing is written at all.
	 */
	protected void writeGraphData( XMLWriter out ) throws SAXException {
		if( m_BarGraph == null || m_LineGraph == null ) {
			
			return;
		}
		
		writeElement( "GraphColomnLabels", out, getColomnLabelsAttributes() );
		
		writeGraphDataAttributes( out, "GraphData1", m_BarGraph );
		writeGraphDataAttributes( out, "GraphData2", m_LineGraph );
		
	}

	public Color getLineYAxisNameBorderColor() {
		return m_LineGraph.getYAxisNameBorderColor();
	}
	
	public Color getBarBorderColor()
	{
		// The colour comes from the bar border object returned by getBarBorder.
		return( getBarBorder().getBorderColor() );
	}

	/**
	 * Returns the line graph's data, falling back to the panel's own data when there is no line
	 * graph.
	 */
	public Vector getGraphData2() {
		if( m_LineGraph != null )
			return m_LineGraph.getGraphData();
		
		return super.getGraphData();
	}

	public int getLineZAxisAlignment()
	{
	    return( m_LineGraph.getZAxisAlignment() );
	}

	public Font getLineZAxisLabelFont() {
		return m_LineGraph.getZAxisLabelFont();
	}

	/**
	 * A null font is ignored. Font changes for mouse-over text go through the MOUSE_OVER_CHANGE
	 * refresh like the other mouse-over settings.
	 */
	public void setLineMouseOverTextFont( Font font )
	{
		if( font == null )
			return;
		
		Font temp = getLineMouseOverTextFont();
		if( temp != null && temp.equals( font ) )
			return;
		
		m_LineGraph.setMouseOverTextFont( font );
		firePropertyChange("LineMouseOverTextFont", temp, font);
		refreshProperties( MOUSE_OVER_CHANGE );
	}

	public void setBarYAxisNameMaxLine( int line )
	{
		// Same rule as the line version: 0 or below is ignored, and a change refreshes the layout.
		if( line < 1 )
			return;
		
		int temp = getBarYAxisNameMaxLine();
		if( temp == line )
			return;

		m_BarGraph.setYAxisNameMaxLine( line );
		firePropertyChange("BarYAxisNameMaxLine", new Integer(temp), new Integer(line));
		refreshProperties( GRAPH_PROPERTY_CHANGE );
	}

	public boolean getLineGraphCurvedLineEnable() {
		return m_LineGraph.getGraphCurvedLineEnable();
	}

	public void setBarZAxisName( String ZAxisName )
	{
		// Null names are stored as given. Equal non-null names return before the refresh.
		String temp = getBarZAxisName();
		if( temp != null && temp.equals( ZAxisName ) )
			return;
		
		m_BarGraph.setZAxisName( ZAxisName );
		firePropertyChange("BarZAxisName", temp, ZAxisName);
		refreshProperties( GRAPH_PROPERTY_CHANGE );
	}
	
	/**
	 * Hands the whole line detail to the line graph, then repopulates both children through
	 * populateGraph. m_Initialized is false while that runs and is true again only if both
	 * succeed.
	 */
	public void setLineProperties( GraphLineDetail lineProperties ) {
		if( m_LineGraph != null )
			m_LineGraph.setLineProperties( lineProperties );
		
		getLineProperties() ;
		populateGraph();
	}

	public int getLineYAxisNameAlign() {
		return m_LineGraph.getYAxisNameAlign();
	}
	
	public boolean getLineZAxisLabelDrillDownEnable() {
		return( m_LineGraph.getZAxisLabelDrillDownEnable() );
	}

	public Font getBarZAxisLabelFont() {
		return( m_BarGraph.getZAxisLabelFont() );
	}
	
	/**
	 * Z axis label background visibility for the bar part; only repaints.
	 */
	public void setBarZAxisLabelBackgroundVisible( boolean ZAxisLabelBackgroundVisible )
	{
		boolean temp = getBarZAxisLabelBackgroundVisible();
		if( temp == ZAxisLabelBackgroundVisible )
			return;
		
		m_BarGraph.setZAxisLabelBackgroundVisible( ZAxisLabelBackgroundVisible );
		firePropertyChange("BarZAxisLabelBackgroundVisible", new Boolean(temp), new Boolean(ZAxisLabelBackgroundVisible));
		repaint();
	}
	
	public boolean getLineYAxisLabelBackgroundVisible() {
		return m_LineGraph.getYAxisLabelBackgroundVisible();
	}


	/**
	 * Y axis name visibility of the bar part. It refreshes the layout because the refresh discards
	 * the cached drawing objects.
	 */
	public void setBarYAxisNameVisible( boolean YAxisNameVisible )
	{
		boolean temp = getBarYAxisNameVisible();
		if( temp == YAxisNameVisible )
			return;
		
		m_BarGraph.setYAxisNameVisible( YAxisNameVisible );
		firePropertyChange("BarYAxisNameVisible", new Boolean(temp), new Boolean(YAxisNameVisible));
		refreshProperties( GRAPH_PROPERTY_CHANGE );
	}

	public void setLineZAxisNameBorderStyle( int ZAxisNameBorderStyle )
	{
		// Border styles -1 and 0 to 7 are accepted except 5. Any other value, including 5, is
		// ignored without an event.
		if( ZAxisNameBorderStyle == -1 || ZAxisNameBorderStyle == 0 || ZAxisNameBorderStyle == 1 ||
			ZAxisNameBorderStyle == 2 || ZAxisNameBorderStyle == 3 ||
			ZAxisNameBorderStyle == 4 || ZAxisNameBorderStyle == 6 ||
			ZAxisNameBorderStyle == 7 )
		{
			int temp = getLineZAxisNameBorderStyle();
			if( temp == ZAxisNameBorderStyle )
				return;
			
			m_LineGraph.setZAxisNameBorderStyle( ZAxisNameBorderStyle );
			firePropertyChange("LineZAxisNameBorderStyle", new Integer(temp), new Integer(ZAxisNameBorderStyle));
			repaint();
		}
	}

	/**
	 * Null is ignored, and the comparison uses getYAxisUnitLabel, which reads the bar graph when
	 * it exists. The label reaches the panel and the bar graph only; the line graph keeps its own
	 * label, set through setLineYAxisUnitLabel. No event or refresh follows here.
	 */
	public void setYAxisUnitLabel( String unitLable )
	{
		if( unitLable == null )
			return;
		
		String temp = getYAxisUnitLabel();
		if( temp != null && temp.equals( unitLable ) )
			return;
		
		super.setYAxisUnitLabel( unitLable );
		
		if( m_BarGraph != null )
			m_BarGraph.setYAxisUnitLabel( unitLable );
	}

	public boolean getBarYAxisLabelBackgroundVisible() {
		return( m_BarGraph.getYAxisLabelBackgroundVisible() );
	}

	public Color getBarYAxisTickLineColor() {
		return( m_BarGraph.getYAxisTickLineColor() );
	}

	public int getBarZAxisNameMaxLine() {
		return( m_BarGraph.getZAxisNameMaxLine() );
	}

	public void setLineZAxisNameForeground( Color ZAxisNameForeground )
	{
		// A null colour returns early, and a change only repaints.
		if( ZAxisNameForeground == null )
			return;
		
		Color temp = getLineZAxisNameForeground();
		if( temp != null && temp.equals( ZAxisNameForeground ) )
			return;
		
		m_LineGraph.setZAxisNameForeground( ZAxisNameForeground );
		firePropertyChange("LineZAxisNameForeground", temp, ZAxisNameForeground);
		repaint();
	}

	/**
	 * Returns the cached combined drawing object. It is null until paintComponent builds it and
	 * again after reDraw or refreshProperties clear it; getDrillDownDetail and paintComponent
	 * treat null as not yet built.
	 */
	public Object getGraphTypeObject()
	{
		return m_GraphObj;
	}

	/**
	 * The bar's mouse-over text flag. The refresh it triggers recomputes the panel's event masks
	 * and discards the cached drawing objects.
	 */
	public void setBarMouseOverTextEnable( boolean MouseOverTextEnable )
	{
		boolean temp = getBarMouseOverTextEnable();
		if( temp == MouseOverTextEnable )
			return;
		
		m_BarGraph.setMouseOverTextEnable( MouseOverTextEnable );
		firePropertyChange("BarMouseOverTextEnable", new Boolean(temp), new Boolean(MouseOverTextEnable));
		refreshProperties( MOUSE_OVER_CHANGE );
	}

	/**
	 * The bar graph's item label when there is one, otherwise the panel's; getItemAxisLabel1
	 * answers the same way.
	 */
	public String getItemAxisLabel() {
		return (m_BarGraph != null) ? m_BarGraph.getItemAxisLabel() : super.getItemAxisLabel();
	}


	
   /** process the Mouse Motion events which occur on this component by
    dispatching them to any registered MouseMotionListener objects */
   protected void processMouseMotionEvent(MouseEvent mouseevent) {
      // The superclass handles the event first. The code below then tracks the point under the
      // cursor and updates the tooltip, each only for MOUSE_MOVED events.
      super.processMouseMotionEvent(mouseevent);
      // Shared by both blocks below: a hit found while tracking the hover is reused by the tooltip
      // block, which then skips its own label search.
      DrillDownDetail drillDownDetail = null;
      // mouse motion over graph
      if (mouseevent.getID() == MouseEvent.MOUSE_MOVED &&
         (m_MouseOverEffectEnable || m_MouseOverTextEnable && !m_MouseOverStaticTextEnable))
      {
         // A fresh Graphics from the component is wrapped for the hit test. It is disposed
         // afterwards unless it is the same object as m_Graphics.
         Graphics motionGraphics = getGraphics();
         drillDownDetail = getDrillDownDetail(new GraphicsEx(motionGraphics),
            mouseevent.getX(), mouseevent.getY());
         if (motionGraphics != null && motionGraphics != m_Graphics)
            motionGraphics.dispose();
         // Four cases follow. A hit while the hand cursor is off switches to the hand; no hit
         // while it is on switches back; a hit with the hand already on only follows moves between
         // points; otherwise m_IsMouseOver is cleared. A new series and item pair, e.g. moving
         // from (0,2) to (1,2), sets m_IsMouseOver and records the position in click_x and
         // click_y.
         if(drillDownDetail != null && !m_IsHandCursor)
         {
            if(m_oldPointSeriesIndex != drillDownDetail.getDrilledSeriesIndex() ||
               m_oldPointItemIndex != drillDownDetail.getDrilledItemIndex())
            {
               m_IsMouseOver = true;
               click_x = mouseevent.getX();
               click_y = mouseevent.getY();
               m_oldPointSeriesIndex = drillDownDetail.getDrilledSeriesIndex();
               m_oldPointItemIndex = drillDownDetail.getDrilledItemIndex();
            }
            setCursor(new Cursor(Cursor.HAND_CURSOR));
            m_IsHandCursor = true;
         } else if(drillDownDetail == null && m_IsHandCursor)
         {
            // Leaving a point resets the remembered pair to (-1,-1), so returning to the point
            // just left counts as a new point.
            if(m_oldPointSeriesIndex != -1 || m_oldPointItemIndex != -1)
            {
               m_IsMouseOver = true;
               click_x = mouseevent.getX();
               click_y = mouseevent.getY();
               m_oldPointSeriesIndex = -1;
               m_oldPointItemIndex = -1;
            }
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            m_IsHandCursor = false;
         } else if(drillDownDetail != null)
         {
            if(m_oldPointSeriesIndex != drillDownDetail.getDrilledSeriesIndex() ||
               m_oldPointItemIndex != drillDownDetail.getDrilledItemIndex())
            {
               m_IsMouseOver = true;
               click_x = mouseevent.getX();
               click_y = mouseevent.getY();
               m_oldPointSeriesIndex = drillDownDetail.getDrilledSeriesIndex();
               m_oldPointItemIndex = drillDownDetail.getDrilledItemIndex();
            }
         } else
         {
            m_IsMouseOver = false;
         }
      }
      // update the tooltip on mouse motion
      if(mouseevent.getID() == MouseEvent.MOUSE_MOVED && m_GraphTooltip != null &&
         (m_TooltipEnable ||
          m_GraphNotesEnable && m_GraphNotes != null && m_GraphNotes.size() > 0))
      {
         // A second hit test runs when the hover block did not run, i.e. the effect is off and the
         // text is off or static, or when it found nothing. This one can also hit axis labels.
         if(!m_MouseOverEffectEnable &&
            (!m_MouseOverTextEnable || m_MouseOverStaticTextEnable) ||
            drillDownDetail == null)
         {
            // temporarily enable axis label drill down so labels can be hit for tooltips
            boolean xAxisLabelDrillDown = m_GraphXAxisDetail.getAxisLabelDrillDownEnable();
            // The drill-down flags of the X axis and of all four child Y and Z axes are saved here
            // and written back just after the search.
            boolean barYAxisLabelDrillDown = m_BarGraph.m_GraphYAxisDetail.getAxisLabelDrillDownEnable();
			boolean barZAxisLabelDrillDown = m_BarGraph.m_GraphZAxisDetail.getAxisLabelDrillDownEnable();
			boolean lineYAxisLabelDrillDown = m_LineGraph.m_GraphYAxisDetail.getAxisLabelDrillDownEnable();
			boolean lineZAxisLabelDrillDown = m_LineGraph.m_GraphZAxisDetail.getAxisLabelDrillDownEnable();

            m_GraphXAxisDetail.setAxisLabelDrillDownEnable(true);
            m_BarGraph.m_GraphYAxisDetail.setAxisLabelDrillDownEnable(true);
			m_BarGraph.m_GraphZAxisDetail.setAxisLabelDrillDownEnable(true);
			m_LineGraph.m_GraphYAxisDetail.setAxisLabelDrillDownEnable(true);
			m_LineGraph.m_GraphZAxisDetail.setAxisLabelDrillDownEnable(true);

            // Unlike the hover hit test, this one passes no Graphics.
            drillDownDetail = getDrillDownDetail(null, mouseevent.getX(), mouseevent.getY());

            // Each axis gets back its own saved flag, so labels with drill-down off stay off for
            // real clicks.
            m_GraphXAxisDetail.setAxisLabelDrillDownEnable(xAxisLabelDrillDown);
            m_BarGraph.m_GraphYAxisDetail.setAxisLabelDrillDownEnable(barYAxisLabelDrillDown);
			m_BarGraph.m_GraphZAxisDetail.setAxisLabelDrillDownEnable(barZAxisLabelDrillDown);
			m_LineGraph.m_GraphYAxisDetail.setAxisLabelDrillDownEnable(lineYAxisLabelDrillDown);
			m_LineGraph.m_GraphZAxisDetail.setAxisLabelDrillDownEnable(lineZAxisLabelDrillDown);
         }
         if(drillDownDetail != null)
         {
            String tooltipText = "";
            // The series and item pair picks the text source. Both set means a data point, with
            // text from the bar or line detail per m_PointOnGraph. Only the series means an X axis
            // label; only the item means the Z axis label of the part in m_PointOnGraph; neither
            // means the panel's Y axis label.
            int seriesIndex = drillDownDetail.getDrilledSeriesIndex();
            int itemIndex = drillDownDetail.getDrilledItemIndex();
            if(m_TooltipEnable)
               if(seriesIndex != -1 && itemIndex != -1)
               {
                  // When m_PointOnGraph is neither 0 nor 1, neither text is read and tooltipText
                  // stays empty. m_TooltipText then keeps whatever it held before.
                  if(m_PointOnGraph == 0)
                     tooltipText = m_BarGraph.m_GraphBarDetail.getTooltipText();
                  if(m_PointOnGraph == 1)
                     tooltipText = m_LineGraph.m_GraphLineDetail.getLineTooltipText();
                  m_PointOnGraph = -1;
               } else if(seriesIndex != -1 && itemIndex == -1)
                  tooltipText = m_GraphXAxisDetail.getAxisLabelTooltipText();
               else if(seriesIndex == -1 && itemIndex != -1)
               {
                  if(m_PointOnGraph == 0)
                     tooltipText = m_BarGraph.getZAxisLabelTooltipText();
                  if(m_PointOnGraph == 1)
                     tooltipText = m_LineGraph.getZAxisLabelTooltipText();
                  m_PointOnGraph = -1;
               }
				else if(seriesIndex == -1 && itemIndex == -1)
				{
					// The panel's own Y axis detail supplies this text, not either child's.
					tooltipText = m_GraphYAxisDetail.getAxisLabelTooltipText();
				}
				else
               {
                  tooltipText = null;
                  m_TooltipText = m_DefaultTooltipText;
               }
            // A note for the hit replaces the tooltip text and switches the tooltip to the notes
            // look: intervals, font, colours, border and shadow. Without a note and with tooltips
            // on, the normal look is restored with shadow style -1, width 1 and no colour.
            if(m_GraphNotesEnable && m_GraphNotes != null && m_GraphNotes.size() > 0)
            {
               String graphNote = getGraphNote(drillDownDetail);
               if(graphNote != null)
               {
                  tooltipText = graphNote;
                  m_GraphTooltip.setShowInterval(m_GraphNotesShowInterval);
                  m_GraphTooltip.setVisibleInterval(m_GraphNotesVisibleInterval);
                  m_GraphTooltip.setFont(getGraphNotesFont());
                  m_GraphTooltip.setBackground(m_GraphNotesBackground);
                  m_GraphTooltip.setForeground(m_GraphNotesForeground);
                  m_GraphTooltip.setTooltipBorderStyle(m_GraphNotesBorderStyle);
                  m_GraphTooltip.setTooltipBorderWidth(m_GraphNotesBorderWidth);
                  m_GraphTooltip.setTooltipBorderColor(m_GraphNotesBorderColor);
                  m_GraphTooltip.setTooltipShadowStyle(m_GraphNotesShadowStyle);
                  m_GraphTooltip.setTooltipShadowWidth(m_GraphNotesShadowWidth);
                  m_GraphTooltip.setTooltipShadowColor(m_GraphNotesShadowColor);
               } else if(m_TooltipEnable)
               {
                  m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
                  m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
                  m_GraphTooltip.setFont(getTooltipFont());
                  m_GraphTooltip.setBackground(m_TooltipBackground);
                  m_GraphTooltip.setForeground(m_TooltipForeground);
                  m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
                  m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
                  m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
                  m_GraphTooltip.setTooltipShadowStyle(-1);
                  m_GraphTooltip.setTooltipShadowWidth(1);
                  m_GraphTooltip.setTooltipShadowColor(null);
               } else
               {
                  // Notes are on but there is no note here and tooltips are off, so the text is
                  // cleared and nothing will show.
                  tooltipText = null;
                  m_TooltipText = "";
               }
            }
            // Non-empty text is expanded by getStringFromMacro with the hit's details. Empty text
            // leaves m_TooltipText as it was.
            if(tooltipText != null && !tooltipText.equals(""))
               m_TooltipText = getStringFromMacro(tooltipText, drillDownDetail);
         } else if(m_TooltipEnable)
         {
            // No hit at all while tooltips are enabled: the default text is shown with the normal
            // tooltip look.
            m_TooltipText = m_DefaultTooltipText;
            m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
            m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
            m_GraphTooltip.setFont(getTooltipFont());
            m_GraphTooltip.setBackground(m_TooltipBackground);
            m_GraphTooltip.setForeground(m_TooltipForeground);
            m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
            m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
            m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
            m_GraphTooltip.setTooltipShadowStyle(-1);
            m_GraphTooltip.setTooltipShadowWidth(1);
            m_GraphTooltip.setTooltipShadowColor(null);
         } else
         {
            m_TooltipText = "";
         }
         // Blank or null text is passed with position (-1,-1) instead of the mouse position. The
         // view rectangle is taken from getVisibleRect on every move.
         int tooltipX = mouseevent.getX();
         int tooltipY = mouseevent.getY();
         if(m_TooltipText == null || m_TooltipText.trim().equals(""))
         {
            m_TooltipText = "";
            tooltipY = -1;
            tooltipX = -1;
         }
         m_GraphTooltip.setTooltipViewRect(getVisibleRect());
         m_GraphTooltip.setTooltipText(m_TooltipText);
         m_GraphTooltip.resumeTooltip(tooltipX, tooltipY);
      }
   }

   
   /**
    *   Set LineYAxisNameShadowWidth
    */
   public void setLineYAxisNameShadowWidth(int width)
   {
      // Accepts 0 to 5; e.g. -2 or 9 is ignored without an event. A change only repaints.
      if(width < 0 || width > 5)
         return;
      int oldValue = getLineYAxisNameShadowWidth();
      if (oldValue == width) return;
	  m_LineGraph.setYAxisNameShadowWidth(width);
	  firePropertyChange("LineYAxisNameShadowWidth", new Integer(oldValue), new Integer(width));
	  repaint();
   }

   
   /**
    *	get value of <code>LineComputationType</code>
    */
   public int getLineComputationType()
   {
	   return m_LineGraph.getComputationType();
   }

   /**
    *   Set BarYAxisNameShadowWidth
    */
   public void setBarYAxisNameShadowWidth(int width)
   {
      // Bar counterpart of setLineYAxisNameShadowWidth with the same 0 to 5 range.
      if(width < 0 || width > 5)
         return;
      int oldValue = getBarYAxisNameShadowWidth();
      if (oldValue == width) return;
	  m_BarGraph.setYAxisNameShadowWidth(width);
	  firePropertyChange("BarYAxisNameShadowWidth", new Integer(oldValue), new Integer(width));
	  repaint();
   }

   /**
    *   get item category label
    */
   public String getItemAxisLabel1()
   {
      // Same result as getItemAxisLabel: the bar graph's item label, or the panel's without a bar
      // graph.
      if(m_BarGraph != null)
         return m_BarGraph.getItemAxisLabel();
      else
         return super.getItemAxisLabel();
   }

   /**
    *   Returns lineTooltipText.
    */
   public String getLineTooltipText()
   {
      // Read directly from the line detail, the same place setLineTooltipText writes and the
      // tooltip code reads for line points.
      return m_LineGraph.m_GraphLineDetail.getLineTooltipText();
   }

   
   /**
    *   Sets BarYAxisLabelTooltipText, valid for graph y axis label tooltip
    *   variable
    *
    */
   public void setBarYAxisLabelTooltipText(String tooltipText)
   {
      // Null becomes the empty string. The text is used when the bar's Y axis label is hit; a
      // change only repaints.
      if (tooltipText == null) tooltipText = "";
      String oldValue = getBarYAxisLabelTooltipText();
      if (oldValue != null && oldValue.equals(tooltipText)) return;
      m_BarGraph.setYAxisLabelTooltipText(tooltipText);
      firePropertyChange("BarYAxisLabelTooltipText", oldValue, tooltipText);
      repaint();
   }

   /**
    *   Sets ZAxis2Properties of the Line graph
    *
    */
   public void setZAxis2Properties(GraphZAxisDetail graphzaxisdetail)
   {
      // Null is ignored. The old value is read before the set so the event carries both. The event
      // and the refresh also happen when there is no line graph to receive the detail.
      if (graphzaxisdetail == null) return;
      GraphZAxisDetail oldValue = getZAxis2Properties();
	  if (m_LineGraph != null)
	  		m_LineGraph.setZAxisProperties(graphzaxisdetail);
      firePropertyChange("ZAxis2Properties", oldValue, graphzaxisdetail);
      refreshProperties(GRAPH_PROPERTY_CHANGE);
   }

   
   /**
    *   Set BarMouseOverTextBorderWidth
    */
   public void setBarMouseOverTextBorderWidth(int width)
   {
      // Accepts 0 to 5; outside values are dropped. The mouse-over refresh follows a change.
      if(width < 0 || width > 5)
         return;
      int oldValue = getBarMouseOverTextBorderWidth();
      if (width == oldValue) return;
	  m_BarGraph.setMouseOverTextBorderWidth(width);
	  firePropertyChange("BarMouseOverTextBorderWidth", new Integer(oldValue), new Integer(width));
      refreshProperties(MOUSE_OVER_CHANGE);
   }

   
   /**
    *   Returns the LineZAxisNameBorderColor
    */
   public Color getLineZAxisNameBorderColor()
   {
	   // Forward to the line graph; setLineZAxisNameBorderColor writes the same property.
	   return m_LineGraph.getZAxisNameBorderColor();
   }

   
   /**
    *   Returns BarZAxisNameShadowWidth value
    */
   public int getBarZAxisNameShadowWidth()
   {
	   return m_BarGraph.getZAxisNameShadowWidth();
   }

   
   /**
    *   Returns BarYAxisUnitLabel.
    */
   public String getBarYAxisUnitLabel()
   {
      return m_BarGraph.getYAxisUnitLabel();
   }

   
   /**
    *   Sets TitleProperties
    *
    */
   public void setTitleProperties(GraphTitleDetail graphtitledetail)
   {
      // The panel and both children receive the same title detail argument. No event or refresh is
      // started here.
      super.setTitleProperties(graphtitledetail);
      if(m_BarGraph != null)
         m_BarGraph.setTitleProperties(graphtitledetail);
      if(m_LineGraph != null)
         m_LineGraph.setTitleProperties(graphtitledetail);
   }

   
   /**
    *   Sets the value of <code>LineMouseOverTextBackground</code>
    */
   public void setLineMouseOverTextBackground(Color color)
   {
	  // A null colour returns early. The change is applied with a MOUSE_OVER_CHANGE refresh.
	  if (color == null) return;
      Color oldValue = getLineMouseOverTextBackground();
      if (oldValue != null && oldValue.equals(color)) return;
	  m_LineGraph.setMouseOverTextBackground(color);
	  firePropertyChange("LineMouseOverTextBackground", oldValue, color);
	  refreshProperties(MOUSE_OVER_CHANGE);
   }

     
   /**
    *   get value of <code>LineZAxisShadowStyle</code>
    */
   public int getLineZAxisShadowStyle()
   {
      return m_LineGraph.getZAxisShadowStyle();
   }

   
   /**
    *   Set BarZAxisBorderWidth
    */
   public void setBarZAxisBorderWidth(int width)
   {
      // Z axis border widths of 0 to 5 only; a change only repaints.
      if(width < 0 || width > 5)
         return;
      int oldValue = getBarZAxisBorderWidth();
      if (oldValue == width) return;
      m_BarGraph.setZAxisBorderWidth(width);
      firePropertyChange("BarZAxisBorderWidth", new Integer(oldValue), new Integer(width));
      repaint();
   }

   
   /**
    *	Sets the value of <code>BarMouseOverTextForeground</code>
    */
   public void setBarMouseOverTextForeground(Color color)
   {
      // Null is ignored and unchanged colours return early. Mouse-over colours refresh instead of
      // repaint.
      if (color == null) return;
      Color oldValue = getBarMouseOverTextForeground();
      if (oldValue != null && oldValue.equals(color)) return;
	  m_BarGraph.setMouseOverTextForeground(color);
	  firePropertyChange("BarMouseOverTextForeground", oldValue, color);
	  refreshProperties(MOUSE_OVER_CHANGE);
   }

   
   
   /**
    *   Returns BarTooltipText.
    *
    */
   public String getBarTooltipText()
   {
      // Read by the tooltip code when a bar data point is hit; setBarTooltipText writes it.
      return m_BarGraph.m_GraphBarDetail.getTooltipText();
   }

   /**
    *   reDraw the graph
    */
   public void reDraw()
   {
   		// Setting m_reDraw and clearing both cached drawing objects makes the next paintComponent
   		// take its rebuild path instead of reusing them.
   		this.m_reDraw = true;
   		this.m_GraphObj = null;
		this.m_LineGraphObj = null;
      	this.repaint();
   }

   

   /**
    *   Set LineZAxisNameMaxLine
    */
   public void setLineZAxisNameMaxLine(int maxLine)
   {
      // Counts of 0 or less are ignored. A change refreshes the layout.
      if(maxLine < 1)
         return;
      int oldValue = getLineZAxisNameMaxLine();
      if(oldValue == maxLine)
         return;
      m_LineGraph.setZAxisNameMaxLine(maxLine);
      firePropertyChange("LineZAxisNameMaxLine", new Integer(oldValue), new Integer(maxLine));
      refreshProperties(GRAPH_PROPERTY_CHANGE);
   }

   
   /**
    *	Sets the value of <code>BarYAxisNameBackground</code>
    */
   public void setBarYAxisNameBackground(Color color)
   {
      // Null is ignored; the new background only needs a repaint.
      if (color == null) return;
      Color oldValue = getBarYAxisNameBackground();
      if (oldValue != null && oldValue.equals(color)) return;
	  m_BarGraph.setYAxisNameBackground(color);
	  firePropertyChange("BarYAxisNameBackground", oldValue, color);
	  repaint();
   }

   
   /**
    *   Returns the value of <code>LineMouseOverTextBackground</code>
    */
   public Color getLineMouseOverTextBackground()
   {
      return m_LineGraph.getMouseOverTextBackground();
   }

   
   /**
    *   Sets LineZAxisLabelFont
    *
    */
   public void setLineZAxisLabelFont(Font font)
   {
	  // Null is ignored. Label font changes go through refreshProperties, which rebuilds the
	  // cached layout on the next paint.
	  if (font == null) return;
	  Font oldValue = getLineZAxisLabelFont();
      if (oldValue != null && oldValue.equals(font)) return;
	  m_LineGraph.setZAxisLabelFont(font);
      firePropertyChange("LineZAxisLabelFont", oldValue, font);
      refreshProperties(GRAPH_PROPERTY_CHANGE);
   }

   
   /**
    *   Gets YAxis1Properties
    *
    */
   public GraphYAxisDetail getYAxis1Properties()
   {
      // The bar graph's Y axis detail, or the panel's own when there is no bar graph.
      // setYAxis1Properties compares against this value.
      if(m_BarGraph != null)
         return m_BarGraph.getYAxisProperties();
      else
         return super.getYAxisProperties();
   }

   
   /**
    *   Set LineZAxisLabelFormat
    *
    */
   public void setLineZAxisLabelFormat(String format)
   {
      // Null becomes the empty string before the comparison. A different format triggers a layout
      // refresh.
      if(format == null)
         format = "";
      String oldValue = getLineZAxisLabelFormat();
      if(oldValue != null && oldValue.equals(format))
         return;
      m_LineGraph.setZAxisLabelFormat(format);
      firePropertyChange("LineZAxisLabelFormat", oldValue, format);
      refreshProperties(GRAPH_PROPERTY_CHANGE);
   }

   
   /**
    *   Sets the value of <code>BarGradientExtent</code>; values below 2
    *   are ignored
    */
   public void setBarGradientExtent(int extent)
   {
   	  if (extent<2) return;
      // An equal extent returns early; a change is written into the bar detail and only repainted.
      int oldValue = getBarGradientExtent();
      if (oldValue == extent) return;
	  m_BarGraph.m_GraphBarDetail.setGradientExtent(extent);
	  firePropertyChange("BarGradientExtent", new Integer(oldValue), new Integer(extent));
	  repaint();
   }

   
   /**
    *   Sets BarBorder
    *
    */
   public void setBarBorder(AWTBorder awtborder)
   {
   	  // Null is ignored. Style, width and colour are first copied onto the current border object
   	  // through the three bar setters, each firing its own event when its part changes. Only then
   	  // is the new border object stored. No BarBorder event is fired.
   	  if (awtborder==null) return;
      AWTBorder oldValue = getBarBorder();
      if (oldValue != null && oldValue.equals(awtborder)) return;
	  this.setBarBorderStyle(awtborder.getBorderType());
	  this.setBarBorderWidth(awtborder.getBorderWidth());
	  this.setBarBorderColor(awtborder.getBorderColor());
      m_BarGraph.m_GraphBarDetail.setBarBorder(awtborder);
   }

   
   /**
    *   Set LineYAxisTickLinePosition
    */
   public void setLineYAxisTickLinePosition(int position)
   {
      // Only tick positions 1, 2 and 3 are accepted. A change refreshes the layout.
      if(position != 1 && position != 3 && position != 2)
         return;
      int oldValue = getLineYAxisTickLinePosition();
      if(oldValue == position)
         return;
      m_LineGraph.setYAxisTickLinePosition(position);
	  firePropertyChange("LineYAxisTickLinePosition", new Integer(oldValue), new Integer(position));
	  refreshProperties(GRAPH_PROPERTY_CHANGE);
   }

   
   /**
    *   get value of <code>ExplainNotesStrLen</code>
    */
   public int getExplainNotesStrLen2()
   {
      return m_LineGraph.getExplainNotesStrLen();
   }

   
   /**
    *   Returns BarMouseOverTextShadowStyle.
    */
   public int getBarMouseOverTextShadowStyle()
   {
      return m_BarGraph.getMouseOverTextShadowStyle();
   }

   /**
    *   Set LineZAxisNameVisible
    */
   public void setLineZAxisNameVisible(boolean visible)
   {
      // Z axis name visibility for the line part; the change refreshes the layout.
      boolean oldValue = getLineZAxisNameVisible();
	  if (visible == oldValue) return;
	  m_LineGraph.setZAxisNameVisible(visible);
	  firePropertyChange("LineZAxisNameVisible", new Boolean(oldValue), new Boolean(visible));
      refreshProperties(GRAPH_PROPERTY_CHANGE);
   }

   /**
    *   Returns BarYAxisTickLinePosition value
    */
   public int getBarYAxisTickLinePosition()
   {
      return m_BarGraph.getYAxisTickLinePosition();
   }

   
   /**
    *   Set BarZAxisLabelVisible
    */
   public void setBarZAxisLabelVisible(boolean visible)
   {
      // Bar Z axis label visibility; a change refreshes the layout and clears the cached drawing
      // objects.
      boolean oldValue = getBarZAxisLabelVisible();
	  if (oldValue == visible) return;
      m_BarGraph.setZAxisLabelVisible(visible);
      firePropertyChange("BarZAxisLabelVisible", new Boolean(oldValue), new Boolean(visible));
      refreshProperties(GRAPH_PROPERTY_CHANGE);
   }

   
   /**
    *   Set the data model for the graph and for both the Bar and Line graphs
    *
    */
   public void setGraphData(Vector vector)
   {
   	   // The same vector goes to the panel and to both children, so by default bar and line draw
   	   // from one data set. setGraphData1 and setGraphData2 change one child only. Nothing is
   	   // refreshed here.
   	   super.setGraphData(vector);
   	   this.setGraphData1(vector);
   	   this.setGraphData2(vector);
   }

   /**
    *   Gets YAxis2Properties of the Line graph
    */
   public GraphYAxisDetail getYAxis2Properties()
   {
      // The line graph's Y axis detail, or the panel's own detail when there is no line graph.
      if(m_LineGraph != null)
         return m_LineGraph.getYAxisProperties();
      else
         return super.getYAxisProperties();
   }

   
   /**
    *   Sets LineYAxisGridStripVisible
    */
   public void setLineYAxisGridStripVisible(boolean visible)
   {
   	  // Grid strip visibility only repaints.
   	  boolean oldValue = getLineYAxisGridStripVisible();
	  if (visible == oldValue) return;
	  m_LineGraph.setYAxisGridStripVisible(visible);
	  firePropertyChange("LineYAxisGridStripVisible", new Boolean(oldValue), new Boolean(visible));
      repaint();
   }

   
   /**
    *   Returns BarBorderStyle.
    */
   public int getBarBorderStyle()
   {
        // Border type of the border object from getBarBorder; setBarBorderStyle changes that same
        // object.
        return getBarBorder().getBorderType();
   }

   
   /**
    *   Gets ZAxis2Properties of the Line graph
    *
    */
   public GraphZAxisDetail getZAxis2Properties()
   {
      // The line graph's Z axis detail, or the panel's own without a line graph.
      if(m_LineGraph != null)
         return m_LineGraph.getZAxisProperties();
      else
         return super.getZAxisProperties();
   }

   
   /**
    *   Sets NumericalAxisLabel
    */
   public void setNumericalAxisLabel(String label)
   {
       // The old value is taken before anything changes. The label goes to the panel and both
       // children, and a null label is passed through. Unlike setNumericalAxisLabel1 and 2, the Y
       // axis detail names are left alone.
       String oldValue = this.getNumericalAxisLabel();
   	   super.setNumericalAxisLabel(label);
   	   if(m_BarGraph != null)
   	   		m_BarGraph.setNumericalAxisLabel(label);
   	   if(m_LineGraph != null)
   	   		m_LineGraph.setNumericalAxisLabel(label);
       firePropertyChange("NumericalAxisLabel", oldValue, label);
       refreshProperties(NUMERICAL_AXIS_LABEL);
   }

   /**
    *   Sets the gap between bars in percent
    *
    */
   public void setBarGapInPercent(int gapInPercent)
   {
       // There is no range check: any int, negative included, is stored in the bar detail. A
       // change only repaints.
       int oldValue = getBarGapInPercent();
	   if (oldValue == gapInPercent) return;
	   m_BarGraph.m_GraphBarDetail.setBarGapInPercent(gapInPercent);
	   firePropertyChange("BarGapInPercent", new Integer(oldValue), new Integer(gapInPercent));
	   repaint();
   }

   
   /**
    *   Returns BarYAxisNameBorderColor
    */
   public Color getBarYAxisNameBorderColor()
   {
	   return m_BarGraph.getYAxisNameBorderColor();
   }

   /**
    *	get ColomnLabelsAttributes object
    */
   protected AttributesImpl getColomnLabelsAttributes()
      throws SAXException
   {
   	  // Returns null when either child is missing. The serial label comes from getSerialAxisLabel,
   	  // which reads the bar graph first. The numerical and item labels are numbered 1 for bar and
   	  // 2 for line.
   	  if (m_BarGraph==null || m_LineGraph==null)
   	  	return null;
      AttributesImpl attributesimpl = new AttributesImpl();
	  attributesimpl.addAttribute("", "serialAxisLabel", "", "", getSerialAxisLabel());
	  attributesimpl.addAttribute("", "numericalAxisLabel1", "", "", m_BarGraph.getNumericalAxisLabel());
	  attributesimpl.addAttribute("", "numericalAxisLabel2", "", "", m_LineGraph.getNumericalAxisLabel());
	  attributesimpl.addAttribute("", "itemAxisLabel1", "", "", m_BarGraph.getItemAxisLabel());
	  attributesimpl.addAttribute("", "itemAxisLabel2", "", "", m_LineGraph.getItemAxisLabel());
      return attributesimpl;
   }

  
	/**
	 * m_IsRepaint starts true, so update paints. The rebuild path of paintComponent clears it, and
	 * the update after that only sets it back to true and returns without painting. In neither
	 * case is the background cleared before painting.
	 */
	public void update(Graphics g) {

		// The first update call is skipped; later calls paint directly
		// without clearing the background first.
		if (!m_IsRepaint) {
			m_IsRepaint = true;
			return;
		}
		paintComponent(g);
	}

	/**
	 * Linear, case-insensitive search of a vector of strings; a null entry matches only a null
	 * name. For example, in ["Font", null, "barwidth"] the name "BarWidth" gives 2, null gives 1,
	 * and "Color" gives -1. A non-String element raises ClassCastException.
	 */
	protected int indexOf(Vector vPropertyName, String propertyName) {
		for (int i = 0; i < vPropertyName.size(); i++) {
			String name = (String) vPropertyName.elementAt(i);
			if ((name == null && propertyName == null) || 
					(name != null && propertyName != null && name.equalsIgnoreCase(propertyName))) {
				return i;
			}
		}
		return -1;
	}

  /**
   * Set the bar-graph y-axis tick line visible.
   * @param barYAxisTickLineVisible boolean
   */
  public void setBarYAxisTickLineVisible(boolean barYAxisTickLineVisible) {
    
  	// Tick line visibility of the bar part changes layout, so it refreshes rather than only
  	// repainting.
  	boolean oldProperty = getBarYAxisTickLineVisible();
  	if (oldProperty==barYAxisTickLineVisible) return;
		m_BarGraph.setYAxisTickLineVisible(barYAxisTickLineVisible);	  	
  	firePropertyChange("BarYAxisTickLineVisible", new Boolean(oldProperty), new Boolean(barYAxisTickLineVisible));
    refreshProperties(GRAPH_PROPERTY_CHANGE);
  }

  /**
   * Get the bar-graph y-axis name font.
   * @return java.awt.Font.
   */
  public Font getBarYAxisNameFont() {
    return m_BarGraph.getYAxisNameFont();
  }

  /**
   * Set the bar-graph computation type.
   * @param computationType int
   */
  public void setBarComputationType(int computationType) {
    
		// Stores the type only in the bar graph and fires an event. No refresh follows, so the
		// drawing is not rebuilt here.
		int oldProperty = getBarComputationType();
		if (oldProperty==computationType) return;
  	m_BarGraph.setComputationType(computationType);  	
  	firePropertyChange("BarComputationType", new Integer(oldProperty), new Integer(computationType));
		
  }

  /**
   * Set the y-axis max label value.
   * @param barYAxisMaxLabelValue double
   */
  public void setYAxisMaxLabelValue(double barYAxisMaxLabelValue) {
  	
  	// Negative maximums are ignored, while 0 is accepted. The unchanged test uses
  	// getYAxisMaxLabelValue, i.e. the bar graph's value when there is one. No event is fired here.
  	if (barYAxisMaxLabelValue<0d) return;

    if (getYAxisMaxLabelValue()==barYAxisMaxLabelValue) return;

  	// The panel's own value, the one that is saved, is set before the bar graph's: the getter reads
  	// the bar graph, so set after it the panel would see no change. It is kept even without a bar
  	// graph.
    super.setYAxisMaxLabelValue(barYAxisMaxLabelValue);
  	if (m_BarGraph!=null) {
      m_BarGraph.setYAxisMaxLabelValue(barYAxisMaxLabelValue);	  	  		  		
  	}
  }

  /**
   * Get the bar-graph y-axis division value.
   * @return double
   */
  public double getBarYDivisionValue() {
    return m_BarGraph.getYDivisionValue();
  }

  /**
   * Set the bar-graph's z-axis label align.
   * @param zAxisLabelAlign int
   */
  public void setBarZAxisLabelAlign(int zAxisLabelAlign) {
    
		// Any alignment int is accepted. A change refreshes the layout.
		int oldProperty = getBarZAxisLabelAlign();
		if (oldProperty==zAxisLabelAlign) return;
  	m_BarGraph.setZAxisLabelAlign(zAxisLabelAlign);  	  		
  	
    firePropertyChange("BarZAxisLabelAlign", new Integer(oldProperty), new Integer(zAxisLabelAlign));
  	refreshProperties(GRAPH_PROPERTY_CHANGE);
  }

		
  public void setBarYAxisNameBorderColor(Color barYAxisNameBorderColor) { 
    
    // A null colour is ignored. When the current colour is null the new one is always taken.
    if (barYAxisNameBorderColor==null) return;
    
    Color oldProperty = getBarYAxisNameBorderColor();
    if (oldProperty!=null) {
    	if (oldProperty.equals(barYAxisNameBorderColor)) return; 
    }
    m_BarGraph.setYAxisNameBorderColor(barYAxisNameBorderColor);
    
    firePropertyChange("BarYAxisNameBorderColor", oldProperty, barYAxisNameBorderColor);
    repaint();
    
  }

  /**
   * Get the bar-graph's z-axis label visible.
   * @return boolean
   */
  public boolean getBarZAxisLabelVisible() {
	  return m_BarGraph.getZAxisLabelVisible();
  }

  /**
   * Get the bar-graph's z-axis label background visible.
   * @return boolean
   */
  public boolean getBarZAxisLabelBackgroundVisible() {
	  return m_BarGraph.getZAxisLabelBackgroundVisible();
  }

  /**
   * Set the bar-graph's z-axis border color.
   * @param barZAxisBorderColor
   */
  public void setBarZAxisBorderColor(Color barZAxisBorderColor) {
  	
    // Null is ignored; a change only repaints.
    if (barZAxisBorderColor==null) return;

    Color oldProperty = getBarZAxisBorderColor();
    if ((oldProperty!=null) && (oldProperty.equals(barZAxisBorderColor)))
    	return;
    
		m_BarGraph.setZAxisBorderColor(barZAxisBorderColor);	  	
	  
    firePropertyChange("BarZAxisBorderColor", oldProperty, barZAxisBorderColor);
    repaint();
  }

  /**
   * Get the bar-graph z-axis name.
   * @return String.
   */
  public String getBarZAxisName() {
    return m_BarGraph.getZAxisName();
  }

  /**
   * Get the bar-graph z value drill down enable.
   * @return boolean.
   */
  public boolean getBarZAxisLabelDrillDownEnable() {
    return m_BarGraph.getZAxisLabelDrillDownEnable();
  }

  /**
   * Get the bar-graph's properties.
   * @return GraphBarDetail
   */
  public GraphBarDetail getBarProperties() {
    // Returns the bar graph's detail; setBarProperties replaces it and repopulates both graphs.
    return m_BarGraph.getBarProperties();
  }

  public String getLineYAxisName() {
		return m_LineGraph.getYAxisName();
  }

  /**
   * Reads this graph from the object input.
   *
   * @param in object input
   *
   * @exception IOException a problem occurred while reading
   * @exception ClassNotFoundException class is not found
   */
  public void readExternal (ObjectInput in) throws ClassNotFoundException, IOException {

    // Reads fields in exactly the order writeExternal writes them: superclass state,
    // m_Initialized, bar graph, line graph, then the single-Y-axis flag. Listeners are removed
    // from the old children before the new ones are read and added afterwards. A graph stored as
    // initialized is repopulated last, after the axis flag has been read, so the INITIALIZE
    // refresh uses it.
    super.readExternal(in);
    m_Initialized=in.readBoolean();    
    
    removeGraphListener();
    
    m_BarGraph = (BarGraph)in.readObject();
    m_LineGraph = (LineGraph)in.readObject();
    
    addGraphListener();
    
    m_isSingleYAxis = in.readBoolean();
    
    if (m_Initialized) {
    	populateGraph();
    }
    
  }

  /* Writes the bar and line graph attributes.
	 *
	 * @param xmlWriter
   */
	protected void writeGraphAttributes(XMLWriter xmlWriter) throws SAXException {
		
		// A null writer writes nothing. The bar graph's attributes always come before the line
		// graph's.
		if (xmlWriter == null) return;
			
		// Bar
		m_BarGraph.writeGraphAttributes(xmlWriter);
		
		// Line
		m_LineGraph.writeGraphAttributes(xmlWriter);
	}

  public void setLineZAxisPosition(int lineZAxisPosition) {
    // Only Z axis positions 1, 3, 5 and 7 are accepted, e.g. 2 is ignored. A change refreshes the
    // layout.
    if (lineZAxisPosition == 1 || lineZAxisPosition == 3 || lineZAxisPosition == 5 || lineZAxisPosition == 7) {
      int oldProperty = getLineZAxisPosition();
      if (oldProperty==lineZAxisPosition) return;
      m_LineGraph.setZAxisPosition(lineZAxisPosition);
      firePropertyChange("LineZAxisPosition", new Integer(oldProperty), new Integer(lineZAxisPosition));
      refreshProperties(GRAPH_PROPERTY_CHANGE);
    }
  }

  public void setLineYAxisLabelAlignAngle(int lineYAxisLabelAlignAngle) {
    // Angles from -90 up to 89 are accepted: -90 is allowed, 90 is not.
    if (lineYAxisLabelAlignAngle<-90 || lineYAxisLabelAlignAngle>=90) {
      return;
    }
    int oldProperty = getLineYAxisLabelAlignAngle();
    if (oldProperty==lineYAxisLabelAlignAngle) return;
    m_LineGraph.setYAxisLabelAlignAngle(lineYAxisLabelAlignAngle);
    firePropertyChange("LineYAxisLabelAlignAngle", new Integer(oldProperty), new Integer(lineYAxisLabelAlignAngle));
    refreshProperties(GRAPH_PROPERTY_CHANGE);
  }

  public int getLineZAxisNameShadowStyle() {
    return m_LineGraph.getZAxisNameShadowStyle();
  }

  public String getLineZAxisLabelTooltipText() {
    return m_LineGraph.getZAxisLabelTooltipText();
  }

  public int getBarMouseOverTextMaxLen() {
    return m_BarGraph.getMouseOverTextMaxLen();
  }

  public int getBarZAxisNameAlign() {
    return m_BarGraph.getZAxisNameAlign();
  }

  public int getLineYAxisTickLineWidth() {
    return m_LineGraph.getYAxisTickLineWidth();
  }

  public boolean getBarZAxisBackgroundVisible() {
    return m_BarGraph.getZAxisBackgroundVisible();
  }

  public int getLineYAxisLabelAlign() {
    return m_LineGraph.getYAxisLabelAlign();
  }

  public void setBarGradientAngle(int barGradientAngle) {
    // No range check on the angle. The value goes into the bar detail and is only repainted.
    int oldProperty = getBarGradientAngle();
    if (oldProperty==barGradientAngle) return;
    m_BarGraph.m_GraphBarDetail.setGradientAngle(barGradientAngle);
    firePropertyChange("BarGradientAngle", new Integer(oldProperty), new Integer(barGradientAngle));
    repaint();
  }

  public Color getLineYZeroGridLineColor() {
    return m_LineGraph.getYZeroGridLineColor();
  }

  public void setLineZAxisVisible(boolean zAxisVisible) {
    // Showing or hiding the line Z axis refreshes the layout.
    boolean oldProperty = getLineZAxisVisible();
    if (oldProperty==zAxisVisible) return;
    m_LineGraph.setZAxisVisible(zAxisVisible);
    firePropertyChange("LineZAxisVisible", new Boolean(oldProperty), new Boolean(zAxisVisible));
    refreshProperties(GRAPH_PROPERTY_CHANGE);
  }

  public void setLineYAxisNameBorderStyle(int borderStyle) {
    // Same accepted border styles as the Z axis name border: -1 and 0 to 7 without 5.
    if (borderStyle == -1 || borderStyle == 0 || borderStyle == 1 || borderStyle == 2 || borderStyle == 3
        || borderStyle == 4 || borderStyle == 6 || borderStyle == 7) {
      int oldProperty = getLineYAxisNameBorderStyle();
      if (oldProperty==borderStyle) return;
      m_LineGraph.setYAxisNameBorderStyle(borderStyle);
      firePropertyChange("LineYAxisNameBorderStyle", new Integer(oldProperty), new Integer(borderStyle));
      repaint();
    }
  }

  public void setBarYAxisNameBorderStyle(int borderStyle) {
    // Bar counterpart with the same style set; 5 and anything outside -1 to 7 are ignored.
    if (borderStyle == -1 || borderStyle == 0 || borderStyle == 1 || borderStyle == 2 || borderStyle == 3
        || borderStyle == 4 || borderStyle == 6 || borderStyle == 7) {
      int oldProperty = getBarYAxisNameBorderStyle();
      if (oldProperty==borderStyle) return;
      m_BarGraph.setYAxisNameBorderStyle(borderStyle);
      firePropertyChange("BarYAxisNameBorderStyle", new Integer(oldProperty), new Integer(borderStyle));
      repaint();
    }
  }

  public void setBarGradientVisible(boolean gradientVisible) {
    // Gradient visibility is stored in the bar detail and only repainted.
    boolean oldProperty = getBarGradientVisible();
    if (oldProperty==gradientVisible) return;
    m_BarGraph.m_GraphBarDetail.setGradientVisible(gradientVisible);
    firePropertyChange("BarGradientVisible", new Boolean(oldProperty), new Boolean(gradientVisible));
    repaint();
  }

  public void setBarZAxisNameMaxLine(int maxLine) {
    // Counts below 1 are ignored. A change refreshes the layout.
    if (maxLine<1) return;
    int oldProperty = getBarZAxisNameMaxLine();
    if (oldProperty==maxLine) return;
    m_BarGraph.setZAxisNameMaxLine(maxLine);
    firePropertyChange("BarZAxisNameMaxLine", new Integer(oldProperty), new Integer(maxLine));
    refreshProperties(GRAPH_PROPERTY_CHANGE);
  }

  public Color getLineYAxisLabelBackground() {
    return m_LineGraph.getYAxisLabelBackground();
  }

  /**
   * The line graph's numerical label, or the panel's without a line graph.
   */
  public String getNumericalAxisLabel2() {
    if (m_LineGraph!=null) {
      return m_LineGraph.getNumericalAxisLabel();
    }
    return super.getNumericalAxisLabel();
  }

  public void setExplainNotesStrLen1(int strLen) {
    // Compares with getExplainNotesStrLen1, which reads the bar graph or falls back to the panel,
    // but stores only into the bar graph. The event and the EXPLAIN_NOTES_STR_LEN refresh happen
    // even without a bar graph.
    int oldProperty = getExplainNotesStrLen1();
    if (oldProperty==strLen) return;
    if (m_BarGraph!=null) {
      m_BarGraph.setExplainNotesStrLen(strLen);
    }
    firePropertyChange("ExplainNotesStrLen1", new Integer(oldProperty), new Integer(strLen));
    refreshProperties(EXPLAIN_NOTES_STR_LEN);
  }

  public Color getBarYAxisGridLineColor() {
    return m_BarGraph.getYAxisGridLineColor();
  }

  public void setBarYZeroGridLineWidth(int lineWidth) {
    // Zero-line widths of 0 to 6 are accepted. The event is named "YZeroGridLineWidth", without
    // the Bar prefix the other bar setters use.
    if (lineWidth>6 || lineWidth<0) {
      return;
    }
    int oldProperty = getBarYZeroGridLineWidth();
    if (oldProperty==lineWidth) return;
    m_BarGraph.setYZeroGridLineWidth(lineWidth);
    firePropertyChange("YZeroGridLineWidth", new Integer(oldProperty), new Integer(lineWidth));
    repaint();
  }

  public int getBarMouseOverTextBorderWidth() {
    return m_BarGraph.getMouseOverTextBorderWidth();
  }

  public Color getLineYAxisNameShadowColor() {
    return m_LineGraph.getYAxisNameShadowColor();
  }

  public int getLineZAxisNameAlign() {
    return m_LineGraph.getZAxisNameAlign();
  }

  public int getBarYAxisDivisionValue() {
    return m_BarGraph.getYAxisDivisionValue();
  }

  public Color getBarZAxisNameBorderColor() {
    return m_BarGraph.getZAxisNameBorderColor();
  }

  public void setBarZAxisNameVisible(boolean zAxisNameVisible) {
    boolean oldProperty = getBarZAxisNameVisible();
    if (zAxisNameVisible==oldProperty) return;
    m_BarGraph.setZAxisNameVisible(zAxisNameVisible);
    firePropertyChange("BarZAxisNameVisible", new Boolean(oldProperty), new Boolean(zAxisNameVisible));
    refreshProperties(GRAPH_PROPERTY_CHANGE);
  }

  public void setBarMouseOverTextFont(Font font) {
    // Null fonts are ignored. A change triggers the mouse-over refresh.
    if (font==null) return;
    Font oldProperty = getBarMouseOverTextFont();
    if ((oldProperty!=null) && (oldProperty.equals(font))) return;
    m_BarGraph.setMouseOverTextFont(font);
    firePropertyChange("BarMouseOverTextFont", oldProperty, font);
    refreshProperties(MOUSE_OVER_CHANGE);
  }

  public boolean getLineZAxisLabelBackgroundVisible() {
    return m_LineGraph.getZAxisLabelBackgroundVisible();
  }

  public boolean getBarBorderVisible() {
    return m_BarGraph.m_GraphBarDetail.getBarBorderVisible();
  }

  public Color getBarZAxisNameForeground() {
    return m_BarGraph.getZAxisNameForeground();
  }

  public boolean getLineYAxisGridLineVisible() {
    return m_LineGraph.getYAxisGridLineVisible();
  }

  public void setLineShadowColor(Color lineShadowColor) {
    // The line shadow colour refreshes the layout instead of only repainting.
    if (lineShadowColor==null) return;
    Color oldProperty = getLineShadowColor();
    if ((oldProperty!=null) && (oldProperty.equals(lineShadowColor))) return;
    m_LineGraph.setLineShadowColor(lineShadowColor);
    firePropertyChange("LineShadowColor", oldProperty, lineShadowColor);
    refreshProperties(GRAPH_PROPERTY_CHANGE);
  }

  public void setLineZAxisShadowColor(Color zAxisShadowColor) {
    // Null is ignored; a change only repaints.
    if (zAxisShadowColor==null) return;
    Color oldProperty = getLineZAxisShadowColor();
    if ((oldProperty!=null) && (oldProperty.equals(zAxisShadowColor))) return;
    m_LineGraph.setZAxisShadowColor(zAxisShadowColor);
    firePropertyChange("LineZAxisShadowColor", oldProperty, zAxisShadowColor);
    repaint();
  }

  public void setBarYZeroGridLineColor(Color gridLineColor) {
    // Null is ignored. The event is named "YZeroGridLineColor" without a Bar prefix.
    if (gridLineColor==null) return;
    Color oldProperty = getBarYZeroGridLineColor();
    if ((oldProperty!=null) && (oldProperty.equals(gridLineColor))) return;
    m_BarGraph.setYZeroGridLineColor(gridLineColor);
    firePropertyChange("YZeroGridLineColor", oldProperty, gridLineColor);
    repaint();
  }

  public boolean getLineMouseOverEffectEnable() {
    return m_LineGraph.getMouseOverEffectEnable();
  }

  public void setLineYAxisTickLineHeight(int tickLineHeight) {
    // Negative heights are ignored, while 0 is allowed. A change refreshes the layout.
    if (tickLineHeight<0) return;
    int oldProperty = getLineYAxisTickLineHeight();
    if (oldProperty==tickLineHeight) return;
    m_LineGraph.setYAxisTickLineHeight(tickLineHeight);
    firePropertyChange("LineYAxisTickLineHeight", new Integer(oldProperty), new Integer(tickLineHeight));
    refreshProperties(GRAPH_PROPERTY_CHANGE);
  }

  public double getLineYDivisionValue() {
    return m_LineGraph.getYDivisionValue();
  }

  public void setBarMouseOverTextShadowColor(Color shadowColor) {
    // Null is ignored. The mouse-over refresh applies the new shadow colour.
    if (shadowColor==null) return;
    Color oldProperty = getBarMouseOverTextShadowColor();
    if ((oldProperty!=null) && (oldProperty.equals(shadowColor))) return;
    m_BarGraph.setMouseOverTextShadowColor(shadowColor);
    firePropertyChange("BarMouseOverTextShadowColor", oldProperty, shadowColor);
    refreshProperties(MOUSE_OVER_CHANGE);
  }

  public Color getLineYAxisTickLineColor() {
    return m_LineGraph.getYAxisTickLineColor();
  }

  public int getLineZAxisNameBorderWidth() {
    return m_LineGraph.getZAxisNameBorderWidth();
  }

  public Color getLineYAxisLineColor() {
    return m_LineGraph.getYAxisLineColor();
  }

  public boolean getLineYAxisNameBackgroundVisible() {
    return m_LineGraph.getYAxisNameBackgroundVisible();
  }

  public void setYAxis2Properties(GraphYAxisDetail yAxis2Properties) {
    // Null is ignored. The event and the refresh happen even when there is no line graph to take
    // the detail.
    if (yAxis2Properties==null) return;
    GraphYAxisDetail oldProperty = getYAxis2Properties();
    if (m_LineGraph!=null) {
      m_LineGraph.setYAxisProperties(yAxis2Properties);
    }
    firePropertyChange("YAxis2Properties", oldProperty, yAxis2Properties);
    refreshProperties(GRAPH_PROPERTY_CHANGE);
  }

  public void setBarYAxisLineWidth(int lineWidth) {
    // The test lineWidth<=-1 rejects every negative value, so the accepted range is 0 to 6, as for
    // the other line widths.
    if (lineWidth>6 || lineWidth<=-1) {
      return;
    }
    int oldProperty = getBarYAxisLineWidth();
    if (oldProperty==lineWidth) return;
    m_BarGraph.setYAxisLineWidth(lineWidth);
    firePropertyChange("BarYAxisLineWidth", new Integer(oldProperty), new Integer(lineWidth));
    repaint();
  }

  public Color getLineZAxisLabelBackground() {
    return m_LineGraph.getZAxisLabelBackground();
  }

  public void setLineYZeroGridLineStyle(int lineStyle) {
    // Line styles -1 to 4 are accepted. Other values, e.g. 5, are dropped without an event.
    if (lineStyle == -1 || lineStyle == 0 || lineStyle == 1 || lineStyle == 2 || lineStyle == 3 || lineStyle == 4) {
      int oldProperty = getLineYZeroGridLineStyle();
      if (oldProperty==lineStyle) return;
      m_LineGraph.setYZeroGridLineStyle(lineStyle);
      firePropertyChange("LineYZeroGridLineStyle", new Integer(oldProperty), new Integer(lineStyle));
      repaint();
    }
  }

  public void setBarMouseOverStaticTextEnable(boolean staticTextEnable) {
    // Static mouse-over text affects whether motion events are needed, so the change goes through
    // the MOUSE_OVER_CHANGE refresh.
    boolean oldProperty = getBarMouseOverStaticTextEnable();
    if (oldProperty==staticTextEnable) return;
    m_BarGraph.setMouseOverStaticTextEnable(staticTextEnable);
    firePropertyChange("BarMouseOverStaticTextEnable", new Boolean(oldProperty), new Boolean(staticTextEnable));
    refreshProperties(MOUSE_OVER_CHANGE);
  }

  public Font getLineYAxisNameFont() {
    return m_LineGraph.getYAxisNameFont();
  }

  public void setLineYAxisNameBackgroundVisible(boolean backgroundVisible) {
    // Name background visibility only repaints.
    boolean oldProperty = getLineYAxisNameBackgroundVisible();
    if (oldProperty==backgroundVisible) return;
    m_LineGraph.setYAxisNameBackgroundVisible(backgroundVisible);
    firePropertyChange("LineYAxisNameBackgroundVisible", new Boolean(oldProperty),
        new Boolean(backgroundVisible));
    repaint();
  }

  public Color getLineZAxisNameShadowColor() {
    return m_LineGraph.getZAxisNameShadowColor();
  }

  public void setBarYAxisGridLineStyle(int lineStyle) {
    // Same style set as the zero line: -1 to 4. A change only repaints.
    if (lineStyle == -1 || lineStyle == 0 || lineStyle == 1 || lineStyle == 2 || lineStyle == 3 || lineStyle == 4) {
      int oldProperty = getBarYAxisGridLineStyle();
      if (oldProperty==lineStyle) return;
      m_BarGraph.setYAxisGridLineStyle(lineStyle);
      firePropertyChange("BarYAxisGridLineStyle", new Integer(oldProperty), new Integer(lineStyle));
      repaint();
    }
  }

  public void setLineYAxisTickLineVisible(boolean tickLineVisible) {
    // Tick visibility refreshes the layout.
    boolean oldProperty = getLineYAxisTickLineVisible();
    if (oldProperty==tickLineVisible) return;
    m_LineGraph.setYAxisTickLineVisible(tickLineVisible);
    firePropertyChange("LineYAxisTickLineVisible", new Boolean(oldProperty), new Boolean(tickLineVisible));
    refreshProperties(GRAPH_PROPERTY_CHANGE);
  }

  public double getBarYAxisMinLabelValue() {
    return m_BarGraph.getYAxisMinLabelValue();
  }

  public int getLineYAxisPosition() {
    return m_LineGraph.getYAxisPosition();
  }

  public void setGraphDataEmbeded(boolean m_bIsGraphDataPreserved) {
    // Sets the panel's flag and each child's. Unlike most forwarding methods it does not test the
    // children for null, so init must have run. writeAttributes uses isGraphDataEmbeded to decide
    // whether data is written.
    this.m_bIsGraphDataPreserved = m_bIsGraphDataPreserved;
    m_BarGraph.setGraphDataEmbeded(m_bIsGraphDataPreserved);
    m_LineGraph.setGraphDataEmbeded(m_bIsGraphDataPreserved);
  }

  public void setLineYAxisNameFont(Font font) {
    // Null fonts are ignored. A change refreshes the layout.
    if (font==null) return;
    Font oldProperty = getLineYAxisNameFont();
    if ((oldProperty!=null) && (oldProperty.equals(font))) return;
    m_LineGraph.setYAxisNameFont(font);
    firePropertyChange("LineYAxisNameFont", oldProperty, font);
    refreshProperties(GRAPH_PROPERTY_CHANGE);
  }

  public void setLineYAxisUnitLabel(String lineYAxisUnitLabel) {
    // Null is ignored. The line graph keeps its own unit label, separate from the one
    // setYAxisUnitLabel gives the panel and the bar graph. The refresh uses Y_AXIS_UNIT_LABEL.
    if (lineYAxisUnitLabel==null) return;
    String oldProperty = getLineYAxisUnitLabel();
    if ((oldProperty!=null) && (oldProperty.equals(lineYAxisUnitLabel))) return;
    m_LineGraph.setYAxisUnitLabel(lineYAxisUnitLabel);
    firePropertyChange("LineYAxisUnitLabel", oldProperty, lineYAxisUnitLabel);
    refreshProperties(Y_AXIS_UNIT_LABEL);
  }

  public void setLineYAxisLabelVisible(boolean labelVisible) {
    // Label visibility refreshes the layout.
    boolean oldProperty = getLineYAxisLabelVisible();
    if (oldProperty==labelVisible) return;
    m_LineGraph.setYAxisLabelVisible(labelVisible);
    firePropertyChange("LineYAxisLabelVisible", new Boolean(oldProperty), new Boolean(labelVisible));
    refreshProperties(GRAPH_PROPERTY_CHANGE);
  }

  public int getYAxis2DivisionValue() {
    // The line graph's division value, or the panel's without a line graph.
    if (m_LineGraph!=null) {
      return m_LineGraph.getYAxisDivisionValue();
    }
    return super.getYAxisDivisionValue();
  }

  public int getBarYAxisTickLineHeight() {
    return m_BarGraph.getYAxisTickLineHeight();
  }

  public boolean getLineGraphStyledLineEnable() {
    return m_LineGraph.getGraphStyledLineEnable();
  }

  public boolean getBarMouseOverEffectEnable() {
    return m_BarGraph.getMouseOverEffectEnable();
  }

  public Color getLineMouseOverTextForeground() {
    return m_LineGraph.getMouseOverTextForeground();
  }

  public int getBarGapInPercent() {
    return m_BarGraph.m_GraphBarDetail.getBarGapInPercent();
  }

  public void setLineMouseOverTextShadowStyle(int shadowStyle) {
    // No range check on the shadow style. The mouse-over refresh follows a change.
    int oldProperty = getLineMouseOverTextShadowStyle();
    if (oldProperty==shadowStyle) return;
    m_LineGraph.setMouseOverTextShadowStyle(shadowStyle);
    firePropertyChange("LineMouseOverTextShadowStyle", new Integer(oldProperty), new Integer(shadowStyle));
    refreshProperties(MOUSE_OVER_CHANGE);
  }

	public CombinedGraph() {
		// Delegates to the two-argument constructor with a new BarGraph and a new LineGraph.
		this(new BarGraph(), new LineGraph());
	}

	
	/**
	 * YAxisNameBackgroundVisible property setter.
	 * @param isYAxisNameBackgroundVisible
	 */
	public void setBarYAxisNameBackgroundVisible(boolean isYAxisNameBackgroundVisible) {
		boolean wasYAxisNameBackgroundVisible = getBarYAxisNameBackgroundVisible();
		// Bar Y axis name background visibility; a change only repaints.
		if (wasYAxisNameBackgroundVisible == isYAxisNameBackgroundVisible) return;
		m_BarGraph.setYAxisNameBackgroundVisible(isYAxisNameBackgroundVisible);
		firePropertyChange("BarYAxisNameBackgroundVisible", 
			new Boolean(wasYAxisNameBackgroundVisible), new Boolean(isYAxisNameBackgroundVisible));
		repaint();
	}

	
	/**
	 * Gets YAxisUnitLabel
	 */
	public String getYAxisUnitLabel() {
		// The bar graph's unit label when present, otherwise the panel's own field.
		if (m_BarGraph != null)
			return m_BarGraph.getYAxisUnitLabel();
		return m_YAxisUnitLabel;
	}

	
	/**
	 * YAxisLineColor property setter.
	 * @param isYAxisLineColor
	 */
	public void setLineYAxisLineColor(Color isYAxisLineColor) {
		// Null is ignored; a change only repaints.
		if (isYAxisLineColor == null) return;
		Color wasYAxisLineColor = getLineYAxisLineColor();
		if (wasYAxisLineColor != null && wasYAxisLineColor.equals(isYAxisLineColor)) return;
		m_LineGraph.setYAxisLineColor(isYAxisLineColor);
		firePropertyChange("LineYAxisLineColor", 
			wasYAxisLineColor, isYAxisLineColor);
		repaint();
	}

	
	/**
	 * ZAxisNameShadowStyle property getter.
	 * @return int
	 */
	public int getBarZAxisNameShadowStyle() {
		return m_BarGraph.getZAxisNameShadowStyle();
	}

	
	/**
	 * GraphLineStyle property setter.
	 * @param isGraphLineStyle
	 */
	public void setLineGraphLineStyle(int isGraphLineStyle) {
		// No range check on the style. The layout is refreshed on a change.
		int wasGraphLineStyle = getLineGraphLineStyle();
		if (isGraphLineStyle == wasGraphLineStyle) return;
		m_LineGraph.setGraphLineStyle(isGraphLineStyle);
		firePropertyChange("LineGraphLineStyle", 
			new Integer(wasGraphLineStyle), new Integer(isGraphLineStyle));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	/**
	 * Utility method to calculate the visible rect area.
	 * @return java.awt.Rectangle
	 */
	protected Rectangle getVisibleGraphRect() {
		// Starts from the visible rectangle and may enlarge it. A preset m_GraphSize with both
		// sides positive wins; otherwise CombinedGraphTypeObject.getPreferredSize is asked, using
		// a temporary Graphics. Without a Graphics, e.g. before the panel is displayable, no
		// sizing happens.
		Rectangle rect = getVisibleRect();
		Graphics g = getGraphics();
		int w = rect.width, h = rect.height;
		if (g != null) {
			Dimension dim = null;
			try {
				if (m_GraphSize.width > 0 && m_GraphSize.height > 0) {
					w = m_GraphSize.width;
					h = m_GraphSize.height;
				} else {
					dim = CombinedGraphTypeObject.getPreferredSize(this, new GraphicsEx(g), rect.width, rect.height);
					if (dim != null) {
						w = dim.width;
						h = dim.height;
					}
					dim = null;
				}
			} catch (Exception e) {}
			if (g != m_Graphics)
				g.dispose();
			// A size is used only where it is positive and not smaller than the visible one. With
			// a visible width of 400, a preferred 350 keeps 400 and a preferred 500 widens it to
			// 500.
			if (w > 0 && w >= rect.width)
				rect.width = w;
			if (h > 0 && h >= rect.height)
				rect.height = h;			
		}
		
		// A non-empty result is moved to the inner origin and shrunk by the insets. For example,
		// 400x300 with insets of 5 on every side becomes x=5, y=5, 390x290.
		if (rect.width > 0 && rect.height > 0) { 
			// get rid of insets (if any)
			rect.x = rect.y = 0;
			Insets inset = getInsets();
			rect.x += inset.left;
			rect.y += inset.top;
			rect.width -= (inset.left + inset.right);
			rect.height -= (inset.top + inset.bottom);
			return rect;
		}
		// An empty rectangle gets the visible size back, keeping the visible x and y, with no
		// inset adjustment.
		rect.width = getVisibleRect().width;
		rect.height = getVisibleRect().height;
		
		return rect;
	}

	
	/**
	 * YAxisLabelBackground property getter.
	 * @return java.awt.Color
	 */
	public Color getBarYAxisLabelBackground() {
		return m_BarGraph.getYAxisLabelBackground();
	}

	
	/**
	 * MouseOverTextEnable property getter.
	 * @return boolean
	 */
	public boolean getBarMouseOverTextEnable() {
		return m_BarGraph.getMouseOverTextEnable();
	}

	
	/**
	 * ZAxisNameBackgroundVisible property getter.
	 * @return boolean
	 */
	public boolean getBarZAxisNameBackgroundVisible() {
		return m_BarGraph.getZAxisNameBackgroundVisible();
	}

	
	/**
	 * Utility method to remove property change listener.
	 */
	private void removeGraphListener() {
		// Counterpart of addGraphListener, with the same requirement that both children exist.
		// readExternal calls it before replacing them.
		if (m_BarGraph == null || m_LineGraph == null) return;
		m_BarGraph.removePropertyChangeListener (this);
		m_LineGraph.removePropertyChangeListener (this);
	}

	
	/**
	 * ZAxisNameShadowColor property setter.
	 * @param isZAxisNameShadowColor
	 */
	public void setBarZAxisNameShadowColor(Color isZAxisNameShadowColor) {
		// Null is ignored; the Z axis name shadow colour only repaints.
		if (isZAxisNameShadowColor == null) return;
		Color wasZAxisNameShadowColor = getBarZAxisNameShadowColor();
		if (wasZAxisNameShadowColor != null && wasZAxisNameShadowColor.equals(isZAxisNameShadowColor)) return;
		m_BarGraph.setZAxisNameShadowColor(isZAxisNameShadowColor);
		firePropertyChange("BarZAxisNameShadowColor", 
			wasZAxisNameShadowColor, isZAxisNameShadowColor);
		repaint();
	}

	
	/**
	 * GradientMode property getter.
	 * @return int
	 */
	public int getBarGradientMode() {
		return m_BarGraph.m_GraphBarDetail.getGradientMode();
	}

	
	/**
	 * ZAxisLabelForeground property setter.
	 * @param isZAxisLabelForeground
	 */
	public void setBarZAxisLabelForeground(Color isZAxisLabelForeground) {
		// Null is ignored; a change only repaints.
		if (isZAxisLabelForeground == null) return;
		Color wasZAxisLabelForeground = getBarZAxisLabelForeground();
		if (wasZAxisLabelForeground != null && wasZAxisLabelForeground.equals(isZAxisLabelForeground)) return;
		m_BarGraph.setZAxisLabelForeground(isZAxisLabelForeground);
		firePropertyChange("BarZAxisLabelForeground", 
			wasZAxisLabelForeground, isZAxisLabelForeground);
		repaint();
	}

	
	/**
	 * YAxisNameShadowColor property getter.
	 * @return java.awt.Color
	 */
	public Color getBarYAxisNameShadowColor() {
		return m_BarGraph.getYAxisNameShadowColor();
	}

	
	/**
	 * ZAxisBackgroundVisible property getter.
	 * @return boolean
	 */
	public boolean getLineZAxisBackgroundVisible() {
		return m_LineGraph.getZAxisBackgroundVisible();
	}

	
	/**
	 * YZeroGridLineColor property setter.
	 * @param isYZeroGridLineColor
	 */
	public void setLineYZeroGridLineColor(Color isYZeroGridLineColor) {
		// A null colour is ignored; a new zero-line colour only repaints.
		if (isYZeroGridLineColor == null) return;
		Color wasYZeroGridLineColor = getLineYZeroGridLineColor();
		if (wasYZeroGridLineColor != null && wasYZeroGridLineColor.equals(isYZeroGridLineColor)) return;
		m_LineGraph.setYZeroGridLineColor(isYZeroGridLineColor);
		firePropertyChange("LineYZeroGridLineColor", 
			wasYZeroGridLineColor, isYZeroGridLineColor);
		repaint();
	}

	
	/**
	 * ZAxisNameBorderColor property setter.
	 * @param isZAxisNameBorderColor
	 */
	public void setLineZAxisNameBorderColor(Color isZAxisNameBorderColor) {
		// Null is ignored; a change only repaints.
		if (isZAxisNameBorderColor == null) return;
		Color wasZAxisNameBorderColor = getLineZAxisNameBorderColor();
		if (wasZAxisNameBorderColor != null && wasZAxisNameBorderColor.equals(isZAxisNameBorderColor)) return;
		m_LineGraph.setZAxisNameBorderColor(isZAxisNameBorderColor);
		firePropertyChange("LineZAxisNameBorderColor", 
			wasZAxisNameBorderColor, isZAxisNameBorderColor);
		repaint();
	}

	
	/**
	 * YAxisTickLineHeight property setter.
	 * @param isYAxisTickLineHeight
	 */
	public void setBarYAxisTickLineHeight(int isYAxisTickLineHeight) {
		// Negative heights are ignored. The layout is refreshed on a change.
		if (isYAxisTickLineHeight < 0) return;
		int wasYAxisTickLineHeight = getBarYAxisTickLineHeight();
		if (wasYAxisTickLineHeight == isYAxisTickLineHeight) return;
		m_BarGraph.setYAxisTickLineHeight(isYAxisTickLineHeight);
		firePropertyChange("BarYAxisTickLineHeight", 
			new Integer(wasYAxisTickLineHeight), new Integer(isYAxisTickLineHeight));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	/**
	 * MouseOverEffectEnable property setter.
	 * @param isMouseOverEffectEnable
	 */
	public void setLineMouseOverEffectEnable(boolean isMouseOverEffectEnable) {
		// The mouse-over effect flag of the line part goes through the mouse-over refresh.
		boolean wasMouseOverEffectEnable = getLineMouseOverEffectEnable();
		if (wasMouseOverEffectEnable == isMouseOverEffectEnable) return;
		m_LineGraph.setMouseOverEffectEnable(isMouseOverEffectEnable);
		firePropertyChange("LineMouseOverEffectEnable", 
			new Boolean(wasMouseOverEffectEnable), new Boolean(isMouseOverEffectEnable));
		refreshProperties(MOUSE_OVER_CHANGE);
	}

	
	/**
	 * Re-drawing line graph. This is internal method.
	 */
	public void setLineGraphTypeObject() {
		// Draws the cached line object onto m_GraphicsEx with the clip removed, then sets the
		// previously saved clip bounds again. paintComponent calls it only after assigning
		// m_GraphicsEx for the current paint.
		try {
			Rectangle rect = m_GraphicsEx.getClipBounds();
			m_GraphicsEx.getGraphics().setClip(null);			
			((LineGraphTypeObject)getLineGraphTypeObject()).reDrawing(m_GraphicsEx);
			m_GraphicsEx.setClip(rect.x,rect.y,rect.width,rect.height);
		} catch (Exception e) {
			new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);
		}
	}

	
	/**
	 * MouseOverTextBorderColor property getter.
	 * @return java.awt.Color
	 */
	public Color getLineMouseOverTextBorderColor() {
		return m_LineGraph.getMouseOverTextBorderColor();
	}

	
	/**
	 * YAxisMinLabelValue property setter.
	 * @param isYAxisMinLabelValue
	 */
	public void setBarYAxisMinLabelValue(double isYAxisMinLabelValue) {
		// Only zero or negative minimums are taken: 3.5 is ignored and -20 is applied. The refresh
		// uses Y_AXIS_MIN_LABEL_VALUE.
		if (isYAxisMinLabelValue > 0) return;
		double wasYAxisMinLabelValue = getBarYAxisMinLabelValue();
		if (wasYAxisMinLabelValue == isYAxisMinLabelValue) return;
		m_BarGraph.setYAxisMinLabelValue(isYAxisMinLabelValue);
		firePropertyChange("BarYAxisMinLabelValue", 
			new Double(wasYAxisMinLabelValue), new Double(isYAxisMinLabelValue));
		refreshProperties(Y_AXIS_MIN_LABEL_VALUE);
	}

	
	/**
	 * NumericalAxisLabel property setter.
	 * @param isNumericalAxisLabel2
	 */
	public void setNumericalAxisLabel2(String isNumericalAxisLabel2) {
		// Null becomes the empty string. The label is stored as the line graph's numerical label
		// and as the name of its Y axis detail. There is no equality check here, so the refresh
		// runs on every call.
		if (isNumericalAxisLabel2 == null) isNumericalAxisLabel2 = "";
		String wasNumericalAxisLabel2 = getNumericalAxisLabel2();
		if (m_LineGraph != null) {
			m_LineGraph.setNumericalAxisLabel(isNumericalAxisLabel2);
			m_LineGraph.m_GraphYAxisDetail.setAxisName(isNumericalAxisLabel2);
		}
		firePropertyChange("NumericalAxisLabel2", 
			wasNumericalAxisLabel2, isNumericalAxisLabel2);
		refreshProperties(NUMERICAL_AXIS_LABEL);
	}

	
	/**
	 * ZAxisShadowWidth property getter.
	 * @return int
	 */
	public int getLineZAxisShadowWidth() {
		return m_LineGraph.getZAxisShadowWidth();
	}

	
	/**
	 * TransperancyInPercent property setter.
	 * @param isTransperancyInPercent
	 */
	public void setBarTransperancyInPercent(int isTransperancyInPercent) {
		// No range check on the percentage. A change refreshes the layout.
		int wasTransperancyInPercent = getBarTransperancyInPercent();
		if (wasTransperancyInPercent == isTransperancyInPercent) return;
		m_BarGraph.setBarTransperancyInPercent(isTransperancyInPercent);
		firePropertyChange("BarTransperancyInPercent", 
			new Integer(wasTransperancyInPercent), new Integer(isTransperancyInPercent));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	/**
	 * ZAxisLabelAlign property setter.
	 * @param isZAxisLabelAlign
	 */
	public void setLineZAxisLabelAlign(int isZAxisLabelAlign) {
		// Any alignment int is accepted. A change refreshes the layout.
		int wasZAxisLabelAlign = getLineZAxisLabelAlign();
		if (wasZAxisLabelAlign == isZAxisLabelAlign) return;
		m_LineGraph.setZAxisLabelAlign(isZAxisLabelAlign);
		firePropertyChange("LineZAxisLabelAlign", 
			new Integer(wasZAxisLabelAlign), new Integer(isZAxisLabelAlign));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	/**
	 * YAxisLabelBackground property setter.
	 * @param isYAxisLabelBackground
	 */
	public void setBarYAxisLabelBackground(Color isYAxisLabelBackground) {
		// Null is ignored; a change only repaints.
		if (isYAxisLabelBackground == null) return;
		Color wasYAxisLabelBackground = getBarYAxisLabelBackground();
		if (wasYAxisLabelBackground != null && wasYAxisLabelBackground.equals(isYAxisLabelBackground)) return;
		m_BarGraph.setYAxisLabelBackground(isYAxisLabelBackground);
		firePropertyChange("BarYAxisLabelBackground", 
			wasYAxisLabelBackground, isYAxisLabelBackground);
		repaint();
	}

	
	/**
	 * ZAxisBorderColor property getter.
	 * @return java.awt.Color
	 */
	public Color getLineZAxisBorderColor() {
		return m_LineGraph.getZAxisBorderColor();
	}

	
	/**
	 * Populates the bar graph and the line graph.
	 * @return true if both graphs were populated
	 */
	public boolean populateGraph() {
		// m_Initialized is cleared first, so any refreshProperties call during population returns
		// early. The bar graph is populated before the line graph, and the line graph is populated
		// even if the bar failed. Only when both succeed is the flag set and an INITIALIZE refresh
		// run. Any exception returns false with the flag left false.
		try {
			m_Initialized = false;
			boolean isBarPopulated = m_BarGraph.populateGraph();
			boolean isLinePopulated = m_LineGraph.populateGraph();
			if (!isBarPopulated || !isLinePopulated)
				return false;
			m_Initialized = true;
			refreshProperties(INITIALIZE);
			return true;
		} catch (Exception e) {
			new GraphException(GraphException.GEM_GRAPH_POPULATION_EXCEPTION);
			return false;
		}
	}

	
	/**
	 * YAxisLabelAlign property getter.
	 * @return int
	 */
	public int getBarYAxisLabelAlign() {
		return m_BarGraph.getYAxisLabelAlign();
	}

	
	/**
	 * YAxisLabelForeground property getter.
	 * @return java.awt.Color
	 */
	public Color getLineYAxisLabelForeground() {
		return m_LineGraph.getYAxisLabelForeground();
	}

	
	/**
	 * Sets data to LineGraph.
	 * @param isGraphData
	 */
	public void setGraphData2(Vector isGraphData) {
		// Changes only the line graph's data. Nothing is fired or refreshed, so a repopulate or
		// repaint must follow elsewhere.
		if (m_LineGraph != null)
			m_LineGraph.setGraphData(isGraphData);
	}

	
	/**
	 * ZAxisLabelDrillDownEnable property setter.
	 * @param isZAxisLabelDrillDownEnable
	 */
	public void setLineZAxisLabelDrillDownEnable(boolean isZAxisLabelDrillDownEnable) {
		// Drill-down on line Z labels is stored and repainted. The tooltip code in
		// processMouseMotionEvent turns it on temporarily and then restores this value.
		boolean wasZAxisLabelDrillDownEnable = getLineZAxisLabelDrillDownEnable();
		if (wasZAxisLabelDrillDownEnable == isZAxisLabelDrillDownEnable) return;
		m_LineGraph.setZAxisLabelDrillDownEnable(isZAxisLabelDrillDownEnable);
		firePropertyChange("LineZAxisLabelDrillDownEnable", new Boolean(wasZAxisLabelDrillDownEnable), 
			new Boolean(isZAxisLabelDrillDownEnable));
		repaint();
	}

	
	/**
	 * ZAxisNameBorderWidth property getter.
	 * @return int
	 */
	public int getBarZAxisNameBorderWidth() {
		return m_BarGraph.getZAxisNameBorderWidth();
	}

	
	/**
	 * YAxisNameBorderColor property setter.
	 * @param isYAxisNameBorderColor
	 */
	public void setLineYAxisNameBorderColor(Color isYAxisNameBorderColor) {
		// Null is ignored; a change only repaints.
		if (isYAxisNameBorderColor == null) return;
		Color wasYAxisNameBorderColor = getLineYAxisNameBorderColor();
		if (wasYAxisNameBorderColor != null && wasYAxisNameBorderColor.equals(isYAxisNameBorderColor)) return;
		m_LineGraph.setYAxisNameBorderColor(isYAxisNameBorderColor);
		firePropertyChange("LineYAxisNameBorderColor", 
			wasYAxisNameBorderColor, isYAxisNameBorderColor);
		repaint();
	}

	
	/**
	 * Width property getter.
	 * @return int
	 */
	public int getBarWidth() {
		return m_BarGraph.m_GraphBarDetail.getBarWidth();
	}

	
	/**
	 * BarProperties property setter.
	 * @param isBarProperties
	 */
	public void setBarProperties(GraphBarDetail isBarProperties) {
		// Replaces the bar detail, then repopulates both children through populateGraph, which
		// re-runs the INITIALIZE refresh on success.
		if (m_BarGraph != null)
			m_BarGraph.setBarProperties(isBarProperties);
		getBarProperties();
		populateGraph();
	}

	
	/**
	 * ZAxisBorderStyle property getter.
	 * @return int
	 */
	public int getLineZAxisBorderStyle() {
		return m_LineGraph.getZAxisBorderStyle();
	}

	
	/**
	 * OverLapYAxisLabelEnable property setter.
	 * @param isOverLapYAxisLabelEnable
	 */
	public void setBarOverLapYAxisLabelEnable(boolean isOverLapYAxisLabelEnable) {
		// Overlap of bar Y axis labels changes layout, so the change refreshes.
		boolean wasOverLapYAxisLabelEnable = getBarOverLapYAxisLabelEnable();
		if (wasOverLapYAxisLabelEnable == isOverLapYAxisLabelEnable) return;
		m_BarGraph.setOverLapYAxisLabelEnable(isOverLapYAxisLabelEnable);
		firePropertyChange("BarOverLapYAxisLabelEnable", 
		new Boolean(wasOverLapYAxisLabelEnable), new Boolean(isOverLapYAxisLabelEnable));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	/**
	 * ZAxisNameShadowWidth property getter.
	 * @return int
	 */
	public int getLineZAxisNameShadowWidth() {
		return m_LineGraph.getZAxisNameShadowWidth();
	}

	
	/**
	 * ZAxisLabelShowOrder property getter.
	 * @return int
	 */
	public int getLineZAxisLabelShowOrder() {
		return m_LineGraph.getZAxisLabelShowOrder();
	}

	
	/**
	 * PointOnGraph property setter.
	 * @param isPointOnGraph
	 */
	public void setPointOnGraph(int isPointOnGraph) {
		// Stores which part the next tooltip lookup refers to. processMouseMotionEvent reads 0 as
		// bar and 1 as line, then resets it to -1.
		m_PointOnGraph = isPointOnGraph;
	}

	
	/**
	 * Bar graph mouse-over text property getter.
	 * @return java.lang.String
	 */
	public String getBarMouseOverText() {
		return m_BarGraph.getMouseOverText();
	}

	
	/**
	 * Border property getter.
	 * @return com.cydevia.editors.AWTBorder
	 */
	public AWTBorder getBarBorder() {
		// The bar border setters for width, colour and style modify the object this returns,
		// instead of storing a new value.
		return m_BarGraph.m_GraphBarDetail.getBarBorder();
	}

	/**
	 * YAxisGridLineWidth property setter.
	 * @param isYAxisGridLineWidth
	 */
	public void setLineYAxisGridLineWidth(int isYAxisGridLineWidth) {
		// Grid line widths of 0 to 6 only; a change only repaints.
		if (isYAxisGridLineWidth > 6 || isYAxisGridLineWidth < 0) return;
		int wasYAxisGridLineWidth = getLineYAxisGridLineWidth();
		if (wasYAxisGridLineWidth == isYAxisGridLineWidth) return;
		m_LineGraph.setYAxisGridLineWidth(isYAxisGridLineWidth);
		firePropertyChange("LineYAxisGridLineWidth", 
			new Integer(wasYAxisGridLineWidth), new Integer(isYAxisGridLineWidth));
		repaint();
	}

	
	/**
	 * ComputationType property setter.
	 * @param isComputationType
	 */
	public void setLineComputationType(int isComputationType) {
		// Stores the line graph's type and fires an event. It does not refresh, so the drawing is
		// not rebuilt here.
		int wasComputationType = getLineComputationType();
		if (wasComputationType == isComputationType) return;
		m_LineGraph.setComputationType(isComputationType);
		firePropertyChange("LineComputationType", 
			new Integer(wasComputationType), new Integer(isComputationType));
	}

	
	/**
	 * ZAxisNameFont property getter.
	 * @return java.awt.Font
	 */
	public Font getLineZAxisNameFont() {
		return m_LineGraph.getZAxisNameFont();
	}

	
	/**
	 * ZAxisNameFont property getter.
	 * @return java.awt.Font
	 */
	public Font getBarZAxisNameFont() {
		return m_BarGraph.getZAxisNameFont();
	}

	
	/**
	 * ZAxisNameBackgroundVisible property setter.
	 * @param isZAxisNameBackgroundVisible
	 */
	public void setLineZAxisNameBackgroundVisible(boolean isZAxisNameBackgroundVisible) {
		// Name background visibility only repaints.
		boolean wasZAxisNameBackgroundVisible = getLineZAxisNameBackgroundVisible();
		if (wasZAxisNameBackgroundVisible == isZAxisNameBackgroundVisible) return;
		m_LineGraph.setZAxisNameBackgroundVisible(isZAxisNameBackgroundVisible);
		firePropertyChange("LineZAxisNameBackgroundVisible", 
			new Boolean(wasZAxisNameBackgroundVisible), new Boolean(isZAxisNameBackgroundVisible));
		repaint();
	}

	
	/**
	 * YAxisGridStripColor property setter.
	 * @param isYAxisGridStripColor
	 */
	public void setLineYAxisGridStripColor(Color isYAxisGridStripColor) {
		// Null is ignored; a change only repaints.
		if (isYAxisGridStripColor == null) return;
		Color wasYAxisGridStripColor = getLineYAxisGridStripColor();
		if (wasYAxisGridStripColor != null && wasYAxisGridStripColor.equals(isYAxisGridStripColor)) return;
		m_LineGraph.setYAxisGridStripColor(isYAxisGridStripColor);
		firePropertyChange("LineYAxisGridStripColor", 
			wasYAxisGridStripColor, isYAxisGridStripColor);
		repaint();
	}

	
	/**
	 * YAxisLineWidth property getter.
	 * @return int
	 */
	public int getBarYAxisLineWidth() {
		return m_BarGraph.getYAxisLineWidth();
	}

	
	/**
	 * Bar graph mouse-over text property setter.
	 * @param isMouseOverText
	 */
	public void setBarMouseOverText(String isMouseOverText) {
		// Null is ignored, and the comparison calls equals on the current bar text. A change
		// triggers the mouse-over refresh.
		if (isMouseOverText == null) return;
		String wasMouseOverText = getBarMouseOverText();
		if (wasMouseOverText.equals(isMouseOverText)) return;
		m_BarGraph.setMouseOverText(isMouseOverText);
		firePropertyChange("BarMouseOverText", 
			wasMouseOverText, isMouseOverText);
		refreshProperties(MOUSE_OVER_CHANGE);
	}

	
	/**
	 * ZAxisShadowWidth property setter.
	 * @param isZAxisShadowWidth
	 */
	public void setLineZAxisShadowWidth(int isZAxisShadowWidth) {
		if (isZAxisShadowWidth < 0 || isZAxisShadowWidth > 5) return; // adjustable 0 - 5
		int wasZAxisShadowWidth = getLineZAxisShadowWidth();
		if (wasZAxisShadowWidth == isZAxisShadowWidth) return;
		// A change only repaints the line Z axis shadow.
		m_LineGraph.setZAxisShadowWidth(isZAxisShadowWidth);
		firePropertyChange("LineZAxisShadowWidth", 
			new Integer(wasZAxisShadowWidth), new Integer(isZAxisShadowWidth));
		repaint();
	}

	
	/**
	 * YAxisLabelAlign property setter.
	 * @param isYAxisLabelAlign
	 */
	public void setBarYAxisLabelAlign(int isYAxisLabelAlign) {
		// Any alignment int is accepted. A change refreshes the layout.
		int wasYAxisLabelAlign = getBarYAxisLabelAlign();
		if (wasYAxisLabelAlign == isYAxisLabelAlign) return;
		m_BarGraph.setYAxisLabelAlign(isYAxisLabelAlign);
		firePropertyChange("BarYAxisLabelAlign", 
			new Integer(wasYAxisLabelAlign), new Integer(isYAxisLabelAlign));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	/**
	 * ShadowVisible property getter.
	 * @return boolean
	 */
	public boolean getLineShadowVisible() {
		return m_LineGraph.m_GraphLineDetail.getLineShadowVisible();
	}

	
	/**
	 * ShadowColor property getter.
	 * @return java.awt.Color
	 */
	public Color getLineShadowColor() {
		return m_LineGraph.m_GraphLineDetail.getLineShadowColor();
	}

	
	/**
	 * BorderWidth property setter.
	 * @param isBorderWidth
	 */
	public void setBarBorderWidth(int isBorderWidth) {
		// No range check, unlike the axis border widths: any int, e.g. 10, is written into the
		// current border object. A change only repaints.
		AWTBorder border = getBarBorder();
		int wasBorderWidth = border.getBorderWidth();
		if (wasBorderWidth == isBorderWidth) return;
		border.setBorderWidth(isBorderWidth);
		firePropertyChange ("BarBorderWidth", 
			new Integer(wasBorderWidth), new Integer(isBorderWidth));
		repaint();
	}

	
	/**
	 * ZAxisNameBorderStyle property getter.
	 * @return int
	 */
	public int getLineZAxisNameBorderStyle() {
		return m_LineGraph.getZAxisNameBorderStyle();
	}

	
	/**
	 * ZAxis1Properties property setter.
	 * @param isZAxis1Properties
	 */
	public void setZAxis1Properties(GraphZAxisDetail isZAxis1Properties) {
		// Null is ignored. The detail goes to the bar graph as given, without the clone() that
		// setZAxisProperties uses. The event and the refresh happen even without a bar graph.
		if (isZAxis1Properties == null) return;
		GraphZAxisDetail wasZAxis1Properties = getZAxis1Properties();
		if (m_BarGraph != null)
			m_BarGraph.setZAxisProperties(isZAxis1Properties);
		firePropertyChange ("ZAxis1Properties", 
			wasZAxis1Properties, isZAxis1Properties);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	/**
	 * ZAxisNameBackgroundVisible property setter.
	 * @param isZAxisNameBackgroundVisible
	 */
	public void setBarZAxisNameBackgroundVisible(boolean isZAxisNameBackgroundVisible) {
		// Bar Z axis name background visibility; a change only repaints.
		boolean wasZAxisNameBackgroundVisible = getBarZAxisNameBackgroundVisible();
		if (wasZAxisNameBackgroundVisible == isZAxisNameBackgroundVisible) return;
		m_BarGraph.setZAxisNameBackgroundVisible(isZAxisNameBackgroundVisible);
		firePropertyChange("BarZAxisNameBackgroundVisible", 
			new Boolean(wasZAxisNameBackgroundVisible), new Boolean(isZAxisNameBackgroundVisible));
		repaint();
	}

	
	/**
	 * YAxisLineWidth property getter.
	 * @return int
	 */
	public int getLineYAxisLineWidth() {
		return m_LineGraph.getYAxisLineWidth();
	}

	
	/**
	 * YAxisDivisionValue property getter.
	 * @return int
	 */
	public int getYAxisDivisionValue() {
		// The bar graph's division value, or the panel field without one. refreshProperties
		// divides the Y bounds by the panel field m_YAxisDivisionValue, not by this getter.
		if (m_BarGraph != null)
			return m_BarGraph.getYAxisDivisionValue();
		return m_YAxisDivisionValue;
	}

	
	/**
	 * LinePosition property setter.
	 * @param isLinePosition
	 */
	public void setLinePosition(int isLinePosition) {
		// Only line positions 1, 2 and 3 are accepted. A change is stored in the line detail and
		// repainted.
		if (isLinePosition != 1 && 
			isLinePosition != 2 &&
			isLinePosition != 3) return;
		int wasLinePosition = getLinePosition();
		if (wasLinePosition == isLinePosition) return;
		m_LineGraph.m_GraphLineDetail.setLinePosition(isLinePosition);
		firePropertyChange("LinePosition", 
			new Integer(wasLinePosition), new Integer(isLinePosition));
		repaint();
	}

	
	/**
	 * BarBorderVisible property setter.
	 * @param isBarBorderVisible
	 */
	public void setBarBorderVisible(boolean isBarBorderVisible) {
		// Bar border visibility is held in the bar detail and only repainted.
		boolean wasBarBorderVisible = getBarBorderVisible();
		if (wasBarBorderVisible == isBarBorderVisible) return;
		m_BarGraph.m_GraphBarDetail.setBarBorderVisible(isBarBorderVisible);
		firePropertyChange("BarBorderVisible", 
			new Boolean(wasBarBorderVisible), new Boolean(isBarBorderVisible));
		repaint();
	}

	
	/**
	 * ZAxisNameFont property setter.
	 * @param isZAxisNameFont
	 */
	public void setLineZAxisNameFont(Font isZAxisNameFont) {
		// A null font is ignored. A change refreshes the layout.
		if (isZAxisNameFont == null) return;
		Font wasZAxisNameFont = getLineZAxisNameFont();
		if (wasZAxisNameFont != null && wasZAxisNameFont.equals(isZAxisNameFont)) return;
		m_LineGraph.setZAxisNameFont(isZAxisNameFont);
		firePropertyChange("LineZAxisNameFont", 
			wasZAxisNameFont, isZAxisNameFont);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	/**
	 * ItemAxisLabel1 property setter.
	 * @param isItemAxisLabel1
	 */
	public void setItemAxisLabel1(String isItemAxisLabel1) {
		// Null becomes the empty string. Only the bar graph gets the label, and with no equality
		// check the refresh runs on every call.
		if (isItemAxisLabel1 == null) isItemAxisLabel1 = "";
		String wasItemAxisLabel1 = getItemAxisLabel1();
		if (m_BarGraph != null)
			m_BarGraph.setItemAxisLabel(isItemAxisLabel1);
		firePropertyChange("ItemAxisLabel1", 
			wasItemAxisLabel1, isItemAxisLabel1);
		refreshProperties(ITEM_AXIS_LABEL);
	}

	
	/**
	 * ZAxisNameShadowStyle property setter.
	 * @param isZAxisNameShadowStyle
	 */
	public void setLineZAxisNameShadowStyle(int isZAxisNameShadowStyle) {
		// Only shadow styles -1, 11, 12 and 13 are accepted; e.g. 10 is ignored.
		if (isZAxisNameShadowStyle != -1 && isZAxisNameShadowStyle != 11  &&
			isZAxisNameShadowStyle != 12 && isZAxisNameShadowStyle != 13) return;
		int wasZAxisNameShadowStyle = getLineZAxisNameShadowStyle();
		if (wasZAxisNameShadowStyle == isZAxisNameShadowStyle) return;
		m_LineGraph.setZAxisNameShadowStyle(isZAxisNameShadowStyle);
		firePropertyChange("LineZAxisNameShadowStyle", 
			new Integer(wasZAxisNameShadowStyle), new Integer(isZAxisNameShadowStyle));
		repaint();
	}

	
	/**
	 * ZAxisProperties property setter.
	 * @param isZAxisProperties
	 */
	public void setZAxisProperties(GraphZAxisDetail isZAxisProperties) {
		// The panel keeps the given detail, while each child gets the result of its own clone()
		// call instead of the shared argument. The argument must not be null once a child exists.
		super.setZAxisProperties(isZAxisProperties);
		if (m_BarGraph != null) {
			GraphZAxisDetail gzad = (GraphZAxisDetail)isZAxisProperties.clone();
			m_BarGraph.setZAxisProperties(gzad);
		}
		if (m_LineGraph != null) {
			GraphZAxisDetail gzad = (GraphZAxisDetail)isZAxisProperties.clone();
			m_LineGraph.setZAxisProperties(gzad);
		}
	}

	
	/**
	 * YAxisGridLineVisible property setter.
	 * @param isYAxisGridLineVisible
	 */
	public void setLineYAxisGridLineVisible(boolean isYAxisGridLineVisible) {
		// Grid line visibility only repaints.
		boolean wasYAxisGridLineVisible = getLineYAxisGridLineVisible();
		if (wasYAxisGridLineVisible == isYAxisGridLineVisible) return;
		m_LineGraph.setYAxisGridLineVisible(isYAxisGridLineVisible);
		firePropertyChange("LineYAxisGridLineVisible", 
			new Boolean(wasYAxisGridLineVisible), new Boolean(isYAxisGridLineVisible));
		repaint();
	}

	
	/**
	 * Initializes variables required to continue.
	 */
	public void init(GraphPanel bg, GraphPanel lg) {
		// Uses the given panels as the children and creates new ones for nulls. A non-null panel
		// of the wrong class fails the cast with ClassCastException. Listeners are added once both
		// are set, and zoom is turned off for the combined panel.
		if (bg == null)
			m_BarGraph = new BarGraph ();
		else
			m_BarGraph = (BarGraph)bg;
		if (lg == null)
			m_LineGraph = new LineGraph ();
		else
			m_LineGraph = (LineGraph)lg;
		addGraphListener();
		setZoomEnable(false);
	}


	public void setBarZAxisNameShadowStyle(int shadow) {
		// accepted shadow styles: none, outer, middle, inner
		if (shadow == -1 
				|| shadow == 11 
				|| shadow == 12 
				|| shadow == 13) {
			// Other values, e.g. 10, fall through without an event.
			int oldValue = getBarZAxisNameShadowStyle();
			if (oldValue == shadow) return;
			m_BarGraph.setZAxisNameShadowStyle(shadow);
			firePropertyChange("BarZAxisNameShadowStyle", new Integer(oldValue), new Integer(shadow));
			repaint();
		}
	}

	public void setLineZAxisBackgroundVisible(boolean visible) {
		// Z axis background visibility; a change only repaints.
		boolean oldValue = getLineZAxisBackgroundVisible();
		if (oldValue == visible) return;
		m_LineGraph.setZAxisBackgroundVisible(visible);
		firePropertyChange("LineZAxisBackgroundVisible", new Boolean(oldValue), new Boolean(visible));
		repaint();
	}

	public Color getBarYZeroGridLineColor() { 
		return m_BarGraph.getYZeroGridLineColor(); 
	}

	public void setLineMouseOverTextShadowColor(Color shadColor){
		// A null colour is ignored. The mouse-over refresh applies the change.
		if (shadColor == null) return;
		Color oldValue = getLineMouseOverTextShadowColor();
		if (oldValue != null && oldValue.equals(shadColor)) return;
		m_LineGraph.setMouseOverTextShadowColor(shadColor);
		firePropertyChange("LineMouseOverTextShadowColor", oldValue, shadColor);
		refreshProperties(MOUSE_OVER_CHANGE);
	}

	public boolean getLineZAxisVisible() { 
		return m_LineGraph.getZAxisVisible(); 
	}


	public void setBarYAxisDivisionValue(int division) {
		// Stores the bar graph's division and fires an event, but starts no refresh. It is unlike
		// setYAxisDivisionValue, which also sets the panel's own value.
		int oldValue = getBarYAxisDivisionValue();
		if (oldValue == division) return;
		m_BarGraph.setYAxisDivisionValue(division);
		firePropertyChange("BarYAxisDivisionValue", new Integer(oldValue), new Integer(division));
	}

	public void setLineDetailProperties(Vector lineDetails) { 
		// Null is ignored. The old vector is read before the new one is stored, and any vector,
		// even an empty one, replaces the line details and triggers a refresh.
		if (lineDetails == null || lineDetails.size() < 0) return;

		Vector oldValue = getLineDetailProperties();
		m_LineGraph.setLineDetailProperties(lineDetails);
		firePropertyChange("LineDetailProperties", oldValue, lineDetails);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public int getBarYZeroGridLineWidth() { 
		return m_BarGraph.getYZeroGridLineWidth(); 
	}

	public void setLineMouseOverTextBorderWidth(int width) {
		// Border widths from 0 to 5 only. A change triggers the mouse-over refresh.
		if (width < 0 || width > 5) return;
		int oldValue = getLineMouseOverTextBorderWidth();
		if (width == oldValue) return;
		m_LineGraph.setMouseOverTextBorderWidth(width);
		firePropertyChange("LineMouseOverTextBorderWidth", new Integer(oldValue), new Integer(width));
		refreshProperties(MOUSE_OVER_CHANGE);
	}

	public String getLineYAxisLabelTooltipText() {
		return m_LineGraph.getYAxisLabelTooltipText();
	}

	public void setBarMouseOverTextShadowWidth(int width) {
		// Shadow widths from 0 to 5 only, e.g. 6 is ignored.
		if (width < 0 || width > 5) return;
		int oldValue = getBarMouseOverTextShadowWidth();
		if (oldValue == width) return;
		m_BarGraph.setMouseOverTextShadowWidth(width);
		firePropertyChange("BarMouseOverTextShadowWidth", new Integer(oldValue), new Integer(width));
		refreshProperties(MOUSE_OVER_CHANGE);
	}

	public void setLineMouseOverTextMaxLen(int maxLen) {
		// Negative lengths are ignored, while 0 is accepted.
		if (maxLen < 0) return;
		int oldValue = getLineMouseOverTextMaxLen();
		if (oldValue == maxLen) return;
		m_LineGraph.setMouseOverTextMaxLen(maxLen);
		firePropertyChange("LineMouseOverTextMaxLen", new Integer(oldValue), new Integer(maxLen));
		refreshProperties(MOUSE_OVER_CHANGE);
	}

	public void setLineZAxisLabelShowOrder(int order) {
		// Any order value is accepted. A change refreshes the layout.
		int oldValue = getLineZAxisLabelShowOrder();
		if (oldValue == order) return;
		m_LineGraph.setZAxisLabelShowOrder(order);
		firePropertyChange("LineZAxisLabelShowOrder", new Integer(oldValue), new Integer(order));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public boolean getBarMouseOverTextBackgroundVisible() {
		return m_BarGraph.getMouseOverTextBackgroundVisible();
	}

	public void setBarZAxisVisible(boolean visible) {
		// Bar Z axis visibility; a change refreshes the layout.
		boolean oldValue = getBarZAxisVisible();
		if (oldValue == visible) return;
		m_BarGraph.setZAxisVisible(visible);
		firePropertyChange("BarZAxisVisible", new Boolean(oldValue), new Boolean(visible));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public void setLineYAxisMaxLabelValue(double maxValue) {
		// Negative maximums are ignored. The Y_AXIS_MAX_LABEL_VALUE refresh recomputes the panel's
		// maximum and, with two Y axes, writes the line maximum back, turning -1 into
		// Double.MAX_VALUE.
		if (maxValue < 0) return;
		double oldValue = getLineYAxisMaxLabelValue();
		if (oldValue == maxValue) return;
		m_LineGraph.setYAxisMaxLabelValue(maxValue);
		firePropertyChange("LineYAxisMaxLabelValue", new Double(oldValue), new Double(maxValue));
		refreshProperties(Y_AXIS_MAX_LABEL_VALUE);
	}

	public int getBarYAxisGridLineWidth() { 
		return m_BarGraph.getYAxisGridLineWidth(); 
	}


	public void setYAxisProperties(GraphYAxisDetail yAxisDetail) { 
		// As in setZAxisProperties, the panel keeps the argument and each child gets the result of
		// a separate clone() call.
		super.setYAxisProperties(yAxisDetail); 
		if (m_BarGraph != null) m_BarGraph.setYAxisProperties((GraphYAxisDetail)yAxisDetail.clone());
		if (m_LineGraph != null) m_LineGraph.setYAxisProperties((GraphYAxisDetail)yAxisDetail.clone());

	}


	public void setBarZAxisShadowWidth(int width) {
		// Shadow widths 0 to 5; a change only repaints.
		if (width < 0 || width > 5) return;
		int oldValue = getBarZAxisShadowWidth();
		if (oldValue == width) return;
		m_BarGraph.setZAxisShadowWidth(width);
		firePropertyChange("BarZAxisShadowWidth", new Integer(oldValue), new Integer(width));
		repaint();
	}

	public void setLineZAxisLabelTooltipText(String tooltip) {
		// Null becomes the empty string. The text is used when a line Z axis label is hit; a
		// change only repaints.
		if (tooltip == null) tooltip = "";
		String oldValue = getLineZAxisLabelTooltipText();
		if (oldValue != null && oldValue.equals(tooltip)) return;
		m_LineGraph.setZAxisLabelTooltipText(tooltip);
		firePropertyChange("LineZAxisLabelTooltipText", oldValue, tooltip);
		repaint();
	}

	public Color getLineYAxisNameBackground() { 
		return m_LineGraph.getYAxisNameBackground(); 
	}

	public Color getBarMouseOverTextBorderColor() {
		return m_BarGraph.getMouseOverTextBorderColor();
	}

	public double getYAxisMinLabelValue() { 
		// The bar graph's minimum when present, otherwise the panel field that refreshProperties
		// recomputes.
		if (m_BarGraph != null) return m_BarGraph.getYAxisMinLabelValue();
		return m_YAxisMinLabelValue; 
	}

	public Color getLineMouseOverTextShadowColor() {
		return m_LineGraph.getMouseOverTextShadowColor();
	}

	public boolean getBarOverLapYAxisLabelEnable() { 
		return m_BarGraph.getOverLapYAxisLabelEnable(); 
	}

	public int getLineYAxisTickLinePosition() { 
		return m_LineGraph.getYAxisTickLinePosition(); 
	}

	public void setBarTooltipText(String text) {
		// Null becomes the empty string. The tooltip code reads this text for bar data points; a
		// change only repaints.
		if (text == null) text = "";
		String oldValue = getBarTooltipText();
		if (oldValue != null && oldValue.equals(text)) return;
		m_BarGraph.m_GraphBarDetail.setTooltipText(text);
		firePropertyChange("BarTooltipText", oldValue, text);
		repaint();
	}

	public void setBarZAxisNameBorderStyle(int style) {
		// accepted border styles
		if (style == -1
				|| style == 0 
				|| style == 1
				|| style == 2
				|| style == 3
				|| style == 4
				|| style == 6
				|| style == 7){
			// Any other style, e.g. 5 or 8, is ignored without an event.
			int oldValue = getBarZAxisNameBorderStyle();
			if (oldValue == style) return;
			m_BarGraph.setZAxisNameBorderStyle(style);
			firePropertyChange("BarZAxisNameBorderStyle", new Integer(oldValue), new Integer(style));
			repaint();
		}
	}

	public double getBarYAxisMaxLabelValue() { 
		return m_BarGraph.getYAxisMaxLabelValue(); 
	}

	public void setLineZAxisLabelBackground(Color backgrColor) {
		// Null is ignored; a change only repaints.
		if (backgrColor == null) return;
		Color oldValue = getLineZAxisLabelBackground();
		if (oldValue != null && oldValue.equals(backgrColor)) return;
		m_LineGraph.setZAxisLabelBackground(backgrColor);
		firePropertyChange("LineZAxisLabelBackground", oldValue, backgrColor);
		repaint();
	}

	public void setLineZAxisBorderStyle(int style) {
		// Same accepted styles as the bar Z axis border: -1 and 0 to 7 without 5.
		if (style == -1
				|| style == 0 
				|| style == 1
				|| style == 2
				|| style == 3
				|| style == 4
				|| style == 6
				|| style == 7){
			int oldValue = getLineZAxisBorderStyle();
			if (oldValue == style) return;
			m_LineGraph.setZAxisBorderStyle(style);
			firePropertyChange("LineZAxisBorderStyle", new Integer(oldValue), new Integer(style));
			repaint();
		}
	}

	public void setBarYAxisTickLineColor(Color tickLineColor) {
		// Null is ignored; a change only repaints.
		if (tickLineColor == null) return;
		Color oldValue = getBarYAxisTickLineColor();
		if (oldValue != null && oldValue.equals(tickLineColor)) return;
		m_BarGraph.setYAxisTickLineColor(tickLineColor);
		firePropertyChange("BarYAxisTickLineColor", oldValue, tickLineColor);
		repaint();
	}

	public boolean getBarGradientVisible() { 
		return m_BarGraph.m_GraphBarDetail.getGradientVisible(); 
	}

	public void setBackground(Color background) { 
		// The panel gets the colour first, then each child that exists, as in setFont.
		super.setBackground(background); 
		if (m_BarGraph != null) m_BarGraph.setBackground(background);
		if (m_LineGraph != null) m_LineGraph.setBackground(background);
	}

	public Color getLineZAxisShadowColor() { 
		return m_LineGraph.getZAxisShadowColor(); 
	}

	public void setXAxisProperties(GraphXAxisDetail xAxisDetail) { 
		// The panel and both children receive the same X axis detail argument, with no clone() as
		// the Y and Z setters use, since the X axis is shared.
		super.setXAxisProperties(xAxisDetail); 
		if (m_BarGraph != null) m_BarGraph.setXAxisProperties(xAxisDetail);
		if (m_LineGraph != null) m_LineGraph.setXAxisProperties(xAxisDetail);
	}


	public void setBarYAxisNameAlign(int align) {
		// Any alignment int is accepted. A change refreshes the layout.
		int oldValue = getBarYAxisNameAlign();
		if (oldValue == align) return;
		m_BarGraph.setYAxisNameAlign(align);
		firePropertyChange("BarYAxisNameAlign", new Integer(oldValue), new Integer(align));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}


	public Vector getGraphData1() { 
		// The bar graph's data, or the panel's own data without a bar graph.
		if (m_BarGraph != null) return m_BarGraph.getGraphData();
		return super.getGraphData(); 
	}

	public int getLineTransperancyInPercent() {
		return m_LineGraph.m_GraphLineDetail.getTransperancyInPercent();
	}

	public Vector getLineDetailProperties() { 
		// Returns the line detail's per-line property vector that setLineDetailProperties
		// replaces.
		return m_LineGraph.m_GraphLineDetail.getLineProperties(); 
	}

	public Color getBarYAxisGridStripColor() { 
		return m_BarGraph.getYAxisGridStripColor(); 
	}

	public boolean getLineYAxisNameVisible() { 
		return m_LineGraph.getYAxisNameVisible(); 
	}

	public void setBarYAxisLabelDrillDownEnable(boolean drillDownAllowed) {
		// Drill-down on bar Y labels is stored and repainted. The tooltip search enables it for a
		// moment and then restores this value.
		boolean oldValue = getBarYAxisLabelDrillDownEnable();
		if (oldValue == drillDownAllowed) return;
		m_BarGraph.setYAxisLabelDrillDownEnable(drillDownAllowed);
		firePropertyChange("BarYAxisLabelDrillDownEnable", new Boolean(oldValue), new Boolean(drillDownAllowed));
		repaint();
	}

	public int getLineZAxisPosition() {
		return m_LineGraph.getZAxisPosition();
	}

	public void setBarGradientMode(int mode) {
		// Negative modes are ignored. A change goes into the bar detail and is repainted.
		if (mode < 0) return;
		int oldValue = getBarGradientMode();
		if (oldValue == mode) return;
		m_BarGraph.m_GraphBarDetail.setGradientMode(mode);
		firePropertyChange("BarGradientMode", new Integer(oldValue), new Integer(mode));
		repaint();
	}

	public void setLineZAxisAlignment(int align) {
		// accepted alignments
		if (align == 2 
				|| align == 4
				|| align == 8 
				|| align == 16
				|| align == 1) {
			// Any other value, e.g. 3, returns without a change.
			int oldValue = getLineZAxisAlignment();
			if (oldValue == align) return;
			m_LineGraph.setZAxisAlignment(align);
			firePropertyChange("LineZAxisAlignment", new Integer(oldValue), new Integer(align));
			refreshProperties(GRAPH_PROPERTY_CHANGE);
		}
	}

	public void setLineMouseOverTextForeground(Color foregrColor) {
		// Null is ignored. The change goes through the mouse-over refresh.
		if (foregrColor == null) return;
		Color oldValue = getLineMouseOverTextForeground();
		if (oldValue != null && oldValue.equals(foregrColor)) return;
		m_LineGraph.setMouseOverTextForeground(foregrColor);
		firePropertyChange("LineMouseOverTextForeground", oldValue, foregrColor);
		refreshProperties(MOUSE_OVER_CHANGE);
	}

	public int getBarYAxisNameShadowStyle() { 
		return m_BarGraph.getYAxisNameShadowStyle(); 
	}

	public void setLineMouseOverText(String text) { 
		// Null is ignored, and the current line text is compared with equals.
		if (text == null) return;
		String oldValue = getLineMouseOverText();
		if (oldValue.equals(text)) return;
		m_LineGraph.setMouseOverText(text);
		firePropertyChange("LineMouseOverText", oldValue, text);
		refreshProperties(MOUSE_OVER_CHANGE);
	}

	public void setLineMouseOverTextAlignment(int align) { 
		// No range check on the alignment. A change triggers the mouse-over refresh.
		int oldValue = getLineMouseOverTextAlignment();
		if (align == oldValue) return;
		m_LineGraph.setMouseOverTextAlignment(align);
		firePropertyChange("LineMouseOverTextAlignment", new Integer(oldValue), new Integer(align));
		refreshProperties(MOUSE_OVER_CHANGE);
	}

	public void setLineYAxisLabelBackground(Color backgrColor) {
		// Null is ignored; a change only repaints.
		if (backgrColor == null) return;
		Color oldValue = getLineYAxisLabelBackground();
		if (oldValue != null && oldValue.equals(backgrColor)) return;
		m_LineGraph.setYAxisLabelBackground(backgrColor);
		firePropertyChange("LineYAxisLabelBackground", oldValue, backgrColor);
		repaint();
	}

	public void setBarYAxisNameForeground(Color foregrColor) {
		// Null is ignored; a change only repaints.
		if (foregrColor == null) return;
		Color oldValue = getBarYAxisNameForeground();
		if (oldValue != null && oldValue.equals(foregrColor)) return;
		m_BarGraph.setYAxisNameForeground(foregrColor);
		firePropertyChange("BarYAxisNameForeground", oldValue, foregrColor);
		repaint();
	}


	public int getBarZAxisNameBorderStyle() { 
		return m_BarGraph.getZAxisNameBorderStyle(); 
	}

	public void setLineYAxisNameShadowStyle(int shadow) {
		// Only -1, 11, 12 and 13 are accepted as shadow styles.
		if (shadow == -1 
				|| shadow == 11 
				|| shadow == 12 
				|| shadow == 13) {
			int oldValue = getLineYAxisNameShadowStyle();
			if (oldValue == shadow) return;
			m_LineGraph.setYAxisNameShadowStyle(shadow);
			firePropertyChange("LineYAxisNameShadowStyle", new Integer(oldValue), new Integer(shadow));
			repaint();
		}
	}

	public void setBarZAxisBackgroundVisible(boolean visible) {
		// Z axis background visibility of the bar part; only repaints.
		boolean oldValue = getBarZAxisBackgroundVisible();
		if (oldValue == visible) return;
		m_BarGraph.setZAxisBackgroundVisible(visible);
		firePropertyChange("BarZAxisBackgroundVisible", new Boolean(oldValue), new Boolean(visible));
		repaint();
	}

	public void setBarYAxisNameShadowStyle(int shadow) {
		// Same four accepted shadow styles as the line version.
		if (shadow == -1 
				|| shadow == 11 
				|| shadow == 12 
				|| shadow == 13) {
			int oldValue = getBarYAxisNameShadowStyle();
			if (oldValue == shadow) return;
			m_BarGraph.setYAxisNameShadowStyle(shadow);
			firePropertyChange("BarYAxisNameShadowStyle", new Integer(oldValue), new Integer(shadow));
			repaint();
		}
	}

	public void setBarYAxisLabelFont(Font labelFont) {
		// Null fonts are ignored. A change refreshes the layout.
		if (labelFont == null) return;
		Font oldValue = getBarYAxisLabelFont();
		if (oldValue != null && oldValue.equals(labelFont)) return;
		m_BarGraph.setYAxisLabelFont(labelFont);
		firePropertyChange("BarYAxisLabelFont", oldValue, labelFont);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public void setBarMouseOverTextMaxLen(int maxLen) { 
		// Negative lengths are ignored, while 0 is accepted. A change triggers the mouse-over
		// refresh.
		if (maxLen < 0) return;
		int oldValue = getBarMouseOverTextMaxLen();
		if (oldValue == maxLen) return;
		m_BarGraph.setMouseOverTextMaxLen(maxLen);
		firePropertyChange("BarMouseOverTextMaxLen", new Integer(oldValue), new Integer(maxLen));
		refreshProperties(MOUSE_OVER_CHANGE);
	}

	public void setBarZAxisLabelShowOrder(int order) {
		// Any order int is accepted. A change refreshes the layout.
		int oldValue = getBarZAxisLabelShowOrder();
		if (oldValue == order) return;
		m_BarGraph.setZAxisLabelShowOrder(order);
		firePropertyChange("BarZAxisLabelShowOrder", new Integer(oldValue), new Integer(order));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}


	public void setBarMouseOverTextBorderStyle(int style) {
		// No range check on the border style. A change triggers the mouse-over refresh.
		int oldValue = getBarMouseOverTextBorderStyle();
		if (oldValue == style) return;
		m_BarGraph.setMouseOverTextBorderStyle(style);
		firePropertyChange("BarMouseOverTextBorderStyle", new Integer(oldValue), new Integer(style));
		refreshProperties(MOUSE_OVER_CHANGE);
	}

	public void setBarZAxisPosition(int position) {
		// accepted axis positions
		if (position == 1 || position == 3 
				|| position == 5 || position == 7) {
			// Any other position, e.g. 2, is ignored.
			int oldValue = getBarZAxisPosition();
			if (oldValue == position) return;
			m_BarGraph.setZAxisPosition(position);
			firePropertyChange("BarZAxisPosition", new Integer(oldValue), new Integer(position));
			refreshProperties(GRAPH_PROPERTY_CHANGE);
		}
	}

	public void setYAxis1Properties(GraphYAxisDetail yaxisDetail) {
		// Null is ignored. The panel's Y axis detail and the bar graph's are set to the same
		// argument, without the clone() that setYAxisProperties uses. The old value is the bar
		// graph's detail when present.
		if (yaxisDetail == null) return;
		GraphYAxisDetail oldValue = getYAxis1Properties();

		super.setYAxisProperties(yaxisDetail);
		if (m_BarGraph != null) m_BarGraph.setYAxisProperties(yaxisDetail);
		firePropertyChange("YAxis1Properties", oldValue, yaxisDetail);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public Object getLineGraphTypeObject() { 
		// The cached line drawing object, null until CreateLineGraphTypeObject succeeds and again
		// after reDraw or refreshProperties.
		return m_LineGraphObj; 
	}

	public void setBarYAxisLabelAlignAngle(int align) {
		// Angles from -90 to 89 are accepted; 90 and above are ignored.
		if (align >= -90 && align < 90) {
			int oldValue = getBarYAxisLabelAlignAngle();
			if (oldValue == align) return;
			m_BarGraph.setYAxisLabelAlignAngle(align);
			firePropertyChange("BarYAxisLabelAlignAngle", new Integer(oldValue), new Integer(align));
			refreshProperties(GRAPH_PROPERTY_CHANGE);
		}
	}

	public int getBarTransperancyInPercent() { 
		return m_BarGraph.m_GraphBarDetail.getBarTransperancyInPercent(); 
	}

	public void setBarZAxisBorderStyle(int style) {
		// Styles -1 and 0 to 7 without 5; other values are ignored.
		if (style == -1
				|| style == 0 
				|| style == 1
				|| style == 2
				|| style == 3
				|| style == 4
				|| style == 6
				|| style == 7){
			int oldValue = getBarZAxisBorderStyle();
			if (oldValue == style) return;
			m_BarGraph.setZAxisBorderStyle(style);
			firePropertyChange("BarZAxisBorderStyle", new Integer(oldValue), new Integer(style));
			repaint();
		}
	}

	public int getLinePosition() {
		return m_LineGraph.m_GraphLineDetail.getLinePosition();
	}

	public Color getBarZAxisBorderColor() { 
		return m_BarGraph.getZAxisBorderColor(); 
	}

	public void setBarZAxisNameBackground(Color backgrColor) {
		// Null is ignored; a change only repaints.
		if (backgrColor == null) return;
		Color oldValue = getBarZAxisNameBackground();
		if (oldValue != null && oldValue.equals(backgrColor)) return;
		m_BarGraph.setZAxisNameBackground(backgrColor);
		firePropertyChange("BarZAxisNameBackground", oldValue, backgrColor);
		repaint();
	}

	public void setSerialAxisLabel(String label) {
		// Besides the panel and both children, the label becomes the name of the panel's X axis
		// detail. The old value comes from getSerialAxisLabel, which prefers the bar graph. A null
		// label is passed through.
		String oldValue = getSerialAxisLabel();
		super.setSerialAxisLabel(label);
		if (m_BarGraph != null) m_BarGraph.setSerialAxisLabel(label);
		if (m_LineGraph != null) m_LineGraph.setSerialAxisLabel(label);
		m_GraphXAxisDetail.setAxisName(label);
		firePropertyChange("SerialAxisLabel", oldValue, label);
		refreshProperties(SERIAL_AXIS_LABEL);
	}


	public boolean getBarZAxisNameVisible(){return m_BarGraph.getZAxisNameVisible();}

	

	public void setLineYAxisLineWidth(int width){
		// Y axis line widths of 0 to 6; a change only repaints.
		if(width > 6||width<0)return ;
		int mine = getLineYAxisLineWidth();
		if(mine == width) return ;
		m_LineGraph.setYAxisLineWidth(width);
		firePropertyChange("LineYAxisLineWidth", new Integer(mine), new Integer(width));
		repaint();
	}

	

	public Color getLineYAxisGridStripColor(){return m_LineGraph.getYAxisGridStripColor();}

	

	public void setLineYAxisTickLineColor(Color color){
		// Null is ignored; a change only repaints.
		if(color==null)return;
		Color mine = getLineYAxisTickLineColor();
		if(mine!=null && mine.equals(color)) return;
		m_LineGraph.setYAxisTickLineColor(color);
		firePropertyChange("LineYAxisTickLineColor",mine, color);
		repaint();
	}

	

	public int getLineZAxisBorderWidth(){return m_LineGraph.getZAxisBorderWidth();}

	

	public int getBarYAxisPosition(){return m_BarGraph.getYAxisPosition();}

	

	public void setLineYAxisNameBackground(Color color){
		// Null is ignored; a change only repaints.
		if(color==null)return;
		Color mine = getLineYAxisNameBackground();
		if(mine!=null && mine.equals(color)) return;
		m_LineGraph.setYAxisNameBackground(color);
		firePropertyChange("LineYAxisNameBackground",mine, color);
		repaint();
	}

	public void setBarYAxisLabelVisible(boolean is_visible){
		// Bar Y label visibility refreshes the layout.
		boolean mine = getBarYAxisLabelVisible();
		if(mine== is_visible) return ;
		m_BarGraph.setYAxisLabelVisible(is_visible);
		firePropertyChange("BarYAxisLabelVisible",new Boolean(mine),new Boolean(is_visible));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public GraphLineDetail getLineProperties(){return m_LineGraph.getLineProperties();}



	public void setBarZAxisNameForeground(Color color){
		// Null is ignored; a change only repaints.
		if(color==null)return;
		Color mine = getBarZAxisNameForeground();
		if(mine!=null && mine.equals(color)) return ;
		m_BarGraph.setZAxisNameForeground(color);
		firePropertyChange("BarZAxisNameForeground",mine, color);
		repaint();
	}

	public int getLineGraphLineStyle(){return m_LineGraph.getGraphLineStyle();}


	public void setBarZAxisAlignment(int alignment){
		// Alignments 1, 2, 4, 8 and 16 are accepted; e.g. 3 is ignored. A change refreshes the
		// layout.
		if((alignment==2 || alignment==4 || alignment==8
				||alignment==16) || alignment==1) {
			int mine = getBarZAxisAlignment();
			if(mine==alignment)return;
			m_BarGraph.setZAxisAlignment(alignment);
			firePropertyChange("BarZAxisAlignment", new Integer(mine), new Integer(alignment));
			refreshProperties(GRAPH_PROPERTY_CHANGE);
		}
	}

	public void setLineYAxisTickLineWidth(int width){
		// Tick widths 0 to 6; a change only repaints.
		if(width > 6||width<0)return ;
		int mine = getLineYAxisTickLineWidth();
		if(mine == width) return ;
		m_LineGraph.setYAxisTickLineWidth(width);
		firePropertyChange("LineYAxisTickLineWidth", new Integer(mine), new Integer(width));
		repaint();
	}

	

	public void setBarMouseOverTextBorderColor(Color color){
		// Null is ignored and a null current colour counts as changed.
		if(color==null)return ;
		Color mine = getBarMouseOverTextBorderColor();
		if(mine != null && mine.equals(color)) return ;
		m_BarGraph.setMouseOverTextBorderColor(color);
		firePropertyChange("BarMouseOverTextBorderColor", mine, color);
		// Mouse-over setters call refreshProperties(MOUSE_OVER_CHANGE) instead of repaint.
		refreshProperties(MOUSE_OVER_CHANGE);
	}

	/**
	 * Only zero or negative minimums are accepted; for example, 5.0 is ignored and -10.0 is
	 * applied. The panel's own value, the one that is saved, is updated before the bar graph's, so
	 * the panel's setter still sees the change.
	 */
	public void setYAxisMinLabelValue(double minVal){
		if(minVal>0) return ;
		// This method itself fires no event and starts no refresh; any follow-up comes from the
		// superclass setter.
		if( getYAxisMinLabelValue() == minVal) return ;
		super.setYAxisMinLabelValue(minVal);
		if(m_BarGraph!=null)m_BarGraph.setYAxisMinLabelValue(minVal);
	}

	

	public int getLineYAxisLabelAlignAngle(){return m_LineGraph.getYAxisLabelAlignAngle();}

	

	public void setLineZAxisNameBorderWidth(int width){
		// Widths outside 0 to 5 are dropped; a change only repaints.
		if(width < 0||width>5) return  ;
		int mine = getLineZAxisNameBorderWidth();
		if(mine==width)return ;
		m_LineGraph.setZAxisNameBorderWidth(width);
		firePropertyChange("LineZAxisNameBorderWidth", new Integer(mine), new Integer(width));
		repaint();
	}

	public int getBarZAxisLabelAlign(){return m_BarGraph.getZAxisLabelAlign();}

	

	public void setBarZAxisNameBorderWidth(int width){
		// Same 0 to 5 range for the bar's Z axis name border.
		if(width < 0||width>5) return  ;
		int mine = getBarZAxisNameBorderWidth();
		if(mine==width)return ;
		m_BarGraph.setZAxisNameBorderWidth(width);
		firePropertyChange("BarZAxisNameBorderWidth", new Integer(mine), new Integer(width));
		repaint();
	}

	public void setBarWidth(int pCount) {
		// Zero is accepted; only negative widths are rejected. A change goes into the bar detail
		// and is repainted.
		if (pCount < 0) return; //invalid value
		int mine = getBarWidth();
		if(mine==pCount) return ;
		m_BarGraph.m_GraphBarDetail.setBarWidth(pCount);
		firePropertyChange("BarWidth", new Integer(mine),new Integer(pCount));
		repaint();
	}

	
	/** getMouseOverAttributes
	 *  Adds the mouse over properties of the bar and the line graph as xml attributes.
	 */
	protected AttributesImpl getMouseOverAttributes() throws SAXException
	{
		// Adds the bar and line mouse-over settings to the superclass's attributes, one Bar and
		// one Line attribute per setting, named like the property. Colours go through
		// generateColorString. Fonts go through parseValue of Font.toString(), or of the empty
		// string when no font is set.
		AttributesImpl atts = super.getMouseOverAttributes();	
		String str = "";
		atts.addAttribute("","BarMouseOverEffectEnable","","", String.valueOf(this.getBarMouseOverEffectEnable()));
		atts.addAttribute("","BarMouseOverStaticTextEnable","","", String.valueOf(this.getBarMouseOverStaticTextEnable()));
		// falls back to the graph font text when no mouse over text is set
		String attributeValue  = (this.getBarMouseOverText()==null)?parseValue(this.getFont().toString()):this.getBarMouseOverText();
		atts.addAttribute("","BarMouseOverText","","",attributeValue);

		atts.addAttribute("","BarMouseOverTextAlignment","","", String.valueOf(this.getBarMouseOverTextAlignment()));
		atts.addAttribute("","BarMouseOverTextBackground","","", generateColorString(this.getBarMouseOverTextBackground()));
		atts.addAttribute("","BarMouseOverTextBackgroundVisible","","", String.valueOf(this.getBarMouseOverTextBackgroundVisible()));
		atts.addAttribute("","BarMouseOverTextBorderColor","","", generateColorString(this.getBarMouseOverTextBorderColor()));
		atts.addAttribute("","BarMouseOverTextBorderStyle","","", String.valueOf(this.getBarMouseOverTextBorderStyle()));
		atts.addAttribute("","BarMouseOverTextBorderWidth","","", String.valueOf(this.getBarMouseOverTextBorderWidth()));
		atts.addAttribute("","BarMouseOverTextEnable","","", String.valueOf(this.getBarMouseOverTextEnable()));
		 attributeValue  = parseValue((this.getBarMouseOverTextFont()==null)?"":this.getBarMouseOverTextFont().toString());
		atts.addAttribute("","BarMouseOverTextFont","","",attributeValue);
		atts.addAttribute("","BarMouseOverTextForeground","","", generateColorString(this.getBarMouseOverTextForeground()));
		atts.addAttribute("","BarMouseOverTextMaxLen","","", String.valueOf(this.getBarMouseOverTextMaxLen()));
		atts.addAttribute("","BarMouseOverTextShadowColor","","", generateColorString(this.getBarMouseOverTextShadowColor()));
		atts.addAttribute("","BarMouseOverTextShadowStyle","","", String.valueOf(this.getBarMouseOverTextShadowStyle()));
		atts.addAttribute("","BarMouseOverTextShadowWidth","","", String.valueOf(this.getBarMouseOverTextShadowWidth()));
		  atts.addAttribute("","LineMouseOverEffectEnable","","", String.valueOf(this.getLineMouseOverEffectEnable()));
		  atts.addAttribute("","LineMouseOverStaticTextEnable","","", String.valueOf(this.getLineMouseOverStaticTextEnable()));
		   attributeValue  = (this.getLineMouseOverText()==null)?parseValue(this.getFont().toString()):this.getLineMouseOverText();
		  atts.addAttribute("","LineMouseOverText","","",attributeValue);

		  atts.addAttribute("","LineMouseOverTextAlignment","","", String.valueOf(this.getLineMouseOverTextAlignment()));
		  atts.addAttribute("","LineMouseOverTextBackground","","", generateColorString(this.getLineMouseOverTextBackground()));
		  atts.addAttribute("","LineMouseOverTextBackgroundVisible","","", String.valueOf(this.getLineMouseOverTextBackgroundVisible()));
		  atts.addAttribute("","LineMouseOverTextBorderColor","","", generateColorString(this.getLineMouseOverTextBorderColor()));
		  atts.addAttribute("","LineMouseOverTextBorderStyle","","", String.valueOf(this.getLineMouseOverTextBorderStyle()));
		  atts.addAttribute("","LineMouseOverTextBorderWidth","","", String.valueOf(this.getLineMouseOverTextBorderWidth()));
		  atts.addAttribute("","LineMouseOverTextEnable","","", String.valueOf(this.getLineMouseOverTextEnable()));
		   attributeValue  = parseValue((this.getLineMouseOverTextFont()==null)?"":this.getLineMouseOverTextFont().toString());
		  atts.addAttribute("","LineMouseOverTextFont","","",attributeValue);
		  atts.addAttribute("","LineMouseOverTextForeground","","", generateColorString(this.getLineMouseOverTextForeground()));
		  atts.addAttribute("","LineMouseOverTextMaxLen","","", String.valueOf(this.getLineMouseOverTextMaxLen()));
		  atts.addAttribute("","LineMouseOverTextShadowColor","","", generateColorString(this.getLineMouseOverTextShadowColor()));
		  atts.addAttribute("","LineMouseOverTextShadowStyle","","", String.valueOf(this.getLineMouseOverTextShadowStyle()));
		  atts.addAttribute("","LineMouseOverTextShadowWidth","","", String.valueOf(this.getLineMouseOverTextShadowWidth()));


		return(atts);
	}

	public int getLineMouseOverTextShadowStyle(){return m_LineGraph.getMouseOverTextShadowStyle();}

	

	public String getBarYAxisLabelFormat(){return m_BarGraph.getYAxisLabelFormat();}

	

	public int getLineYAxisNameShadowWidth(){return m_LineGraph.getYAxisNameShadowWidth();}

	public String getItemAxisLabel2(){
		if(m_LineGraph!=null)return  m_LineGraph.getItemAxisLabel();
		return super.getItemAxisLabel();
		}



	public int getLineMouseOverTextMaxLen(){return m_LineGraph.getMouseOverTextMaxLen();}

	

	public void setLineZAxisBackground(Color color){
		if(color==null)return;
		Color mine = getLineZAxisBackground();
		if(mine!=null && mine.equals(color)) return;
		m_LineGraph.setZAxisBackground(color);
		firePropertyChange("LineZAxisBackground",mine, color);
		repaint();
	}

	public void setBarBorderColor(Color color){
		AWTBorder border = this.getBarBorder();
		Color mine = border.getBorderColor();
		if(mine!=null && mine.equals(color)) return ;
		border.setBorderColor(color);
		firePropertyChange("BarBorderColor",(Object)mine,(Object)color);
		repaint();
	}

	

	public boolean getLineYAxisLabelVisible(){return m_LineGraph.getYAxisLabelVisible();}

	

	public Color getBarZAxisNameBackground(){return m_BarGraph.getZAxisNameBackground();}

	

	public int getBarYZeroGridLineStyle(){return m_BarGraph.getYZeroGridLineStyle();}

	

	public Color getLineYAxisNameForeground(){return m_LineGraph.getYAxisNameForeground();}

	

	public boolean getLineYAxisLabelDrillDownEnable(){return m_LineGraph.getYAxisLabelDrillDownEnable();}

	

	public Color getBarMouseOverTextShadowColor(){return m_BarGraph.getMouseOverTextShadowColor();}

	

	public void setBarZAxisLabelTooltipText(String str){
		if(str==null)str="";
		String mine = getBarZAxisLabelTooltipText();
		if(mine!=null && mine.equals(str)) return ;
		m_BarGraph.setZAxisLabelTooltipText(str);
		firePropertyChange("BarZAxisLabelTooltipText",mine, str);
		repaint();
	}

	

	public Vector getBarColors(){return m_BarGraph.m_GraphBarDetail.getBarColors();}


	public void setBarYAxisGridLineColor(Color color){
		if(color==null)return;
		Color mine = getBarYAxisGridLineColor();
		if(mine!=null && mine.equals(color)) return ;
		m_BarGraph.setYAxisGridLineColor(color);
		firePropertyChange("BarYAxisGridLineColor",mine, color);
		repaint();
	}

	public void setBarMouseOverTextAlignment(int alignment){
		int mine = getBarMouseOverTextAlignment();
		if(alignment==mine)return ;
		m_BarGraph.setMouseOverTextAlignment(alignment);
		firePropertyChange("BarMouseOverTextAlignment",new Integer(mine),new Integer(alignment));
		refreshProperties(MOUSE_OVER_CHANGE);
	}

	

	public void setLineZAxisNameBackground(Color color){
		if(color==null)return;
		Color mine = getLineZAxisNameBackground();
		if(mine!=null && mine.equals(color)) return;
		m_LineGraph.setZAxisNameBackground(color);
		firePropertyChange("LineZAxisNameBackground",mine, color);
		repaint();
	}

	

	public int getBarYAxisTickLineWidth(){return m_BarGraph.getYAxisTickLineWidth();}


	public void setBarYZeroGridLineStyle(int style){
		if(style==-1 ||
		   style==0 ||
		   style==1||
		   style==2||
		   style==3||
		   style==4
		   ){
			int mine = getBarYZeroGridLineStyle();
			if(mine==style)return ;
			m_BarGraph.setYZeroGridLineStyle(style);
			firePropertyChange("YZeroGridLineStyle",new Integer(mine),new Integer(style));
			repaint();
		}
	}

	
	public String getNumericalAxisLabel1(){
		if(m_BarGraph!=null)return m_BarGraph.getNumericalAxisLabel();
		return super.getNumericalAxisLabel();
		}


	public Color getBarYAxisLineColor(){return m_BarGraph.getYAxisLineColor();}

	public int getBarYAxisGridLineStyle(){return m_BarGraph.getYAxisGridLineStyle();}

	public Color getBarZAxisBackground(){return m_BarGraph.getZAxisBackground();}

	public int getLineYAxisNameBorderStyle(){return m_LineGraph.getYAxisNameBorderStyle();}

	
	public int getBarComputationType(){return m_BarGraph.getComputationType();}

	

	public Color getBarMouseOverTextBackground(){return m_BarGraph.getMouseOverTextBackground();}

	
	/**
	 * Adds only line graph values to the superclass's common attributes: notes length, computation
	 * type, division, bounds and unit label.
	 */
	protected AttributesImpl getCommonAttributes() throws SAXException
	{
		AttributesImpl atts = super.getCommonAttributes();
		atts.addAttribute("","ExplainNotesStrLen2","","", String.valueOf(this.getExplainNotesStrLen2()));
		atts.addAttribute("","LineComputationType","","", String.valueOf(this.getLineComputationType()));
		atts.addAttribute("","LineYAxisDivisionValue","","", String.valueOf(this.getLineYAxisDivisionValue()));
		atts.addAttribute("","LineYAxisMaxLabelValue","","", String.valueOf(this.getLineYAxisMaxLabelValue()));
		atts.addAttribute("","LineYAxisMinLabelValue","","", String.valueOf(this.getLineYAxisMinLabelValue()));
		atts.addAttribute("","LineYAxisUnitLabel","","", this.getLineYAxisUnitLabel());
		return(atts);
	}

	public void setLineYAxisLabelDrillDownEnable(boolean enable) {
		// Drill-down on line Y labels is stored and repainted. The tooltip search turns it on for
		// a moment and restores this value.
		boolean mine = getLineYAxisLabelDrillDownEnable();
		if(mine == enable) return ;
		m_LineGraph.setYAxisLabelDrillDownEnable(enable);
		firePropertyChange("LineYAxisLabelDrillDownEnable", new Boolean(mine),new Boolean(enable));
		repaint();
	}

	public void setLineYDivisionValue(double divisionValue){
		// Takes a double, unlike the int setLineYAxisDivisionValue, and refreshes the layout on a
		// change.
		double mine = getLineYDivisionValue();
		if(mine == divisionValue) return ;
		m_LineGraph.setYDivisionValue(divisionValue);
		firePropertyChange("LineYDivisionValue", new Double(mine),new Double(divisionValue));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	/**
	 * Builds the combined drawing object from this panel. If construction throws, m_GraphObj keeps
	 * its previous value.
	 */
	public void CreateGraphTypeObject()
	{
		try{
			m_GraphObj = new CombinedGraphTypeObject(this);
			}
		catch(Exception e){new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);}

	}

	public int getBarYAxisNameMaxLine(){return m_BarGraph.getYAxisNameMaxLine();}

	

	public void setBarMouseOverTextBackground(Color color){
		if(color==null)return;
		Color mine = getBarMouseOverTextBackground();
		if(mine!=null && mine.equals(color)) return ;
		m_BarGraph.setMouseOverTextBackground(color);
		firePropertyChange("BarMouseOverTextBackground",mine, color);
		refreshProperties(MOUSE_OVER_CHANGE);
	}

	

	public void setBarZAxisNameBorderColor(Color color){
		if(color==null)return;
		Color mine = getBarZAxisNameBorderColor();
		if(mine!=null && mine.equals(color)) return;
		m_BarGraph.setZAxisNameBorderColor(color);
		firePropertyChange("BarZAxisNameBorderColor",mine, color);
		repaint();
	}


	public int getLineMouseOverTextBorderWidth(){return m_LineGraph.getMouseOverTextBorderWidth();}

	

	public double getYAxisMaxLabelValue(){
		if(m_BarGraph!=null)return m_BarGraph.getYAxisMaxLabelValue();
		return m_YAxisMaxLabelValue;
		}

	public int getBarMouseOverTextAlignment(){return m_BarGraph.getMouseOverTextAlignment();}


	public Color getLineZAxisNameBackground(){return m_LineGraph.getZAxisNameBackground();}

	

	public String getLineMouseOverText(){return m_LineGraph.getMouseOverText();}

	

	/**
	 * Delegates the hit test to the cached combined object. It returns null before that object
	 * exists, which the mouse code treats as no hit.
	 */
	public DrillDownDetail getDrillDownDetail(GraphicsEx gez, int x, int y)
	{
		DrillDownDetail dd = null;
		CombinedGraphTypeObject cgo =(CombinedGraphTypeObject) this.getGraphTypeObject();
		if(cgo==null)return dd;
		dd = cgo.getDrillDownDetail(gez, x, y);
		return dd;
	}


	public void setLineZAxisNameAlign(int alignment) {

		// Any alignment int is accepted. A change refreshes the layout.
		int mine = getLineZAxisNameAlign();
		if(mine == alignment) return ;

		m_LineGraph.setZAxisNameAlign(alignment);
		firePropertyChange("LineZAxisNameAlign", new Integer(mine),new Integer(alignment));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public void setLineTransperancyInPercent(int transperancyInPercent) {

		// No range check on the percentage. A change refreshes the layout.
		int mine = getLineTransperancyInPercent();
		if(mine == transperancyInPercent) return ;

		m_LineGraph.setTransperancyInPercent(transperancyInPercent);
		firePropertyChange("LineTransperancyInPercent", new Integer(mine),new Integer(transperancyInPercent));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public String getBarZAxisLabelTooltipText(){return m_BarGraph.getZAxisLabelTooltipText();}

				
	public GraphZAxisDetail getZAxis1Properties()
	{
		if(m_BarGraph!= null)
		{
			return m_BarGraph.getZAxisProperties();
		}
		else
		{
			return super.getZAxisProperties();
		}		
	}

	

	public void setLineYAxisNameBorderWidth(int borderWidth)
	{
		int oldBW;
		// Border widths outside 0 to 5 return early; a change only repaints.
		if(!(borderWidth >= 0 && borderWidth <= 5))
		{
			return;
		}
		else
		{
			oldBW = getLineYAxisNameBorderWidth();
			if(oldBW == borderWidth)
			{
				return;
			}
		}		
			
		m_LineGraph.setYAxisNameBorderWidth(borderWidth);
		firePropertyChange("LineYAxisNameBorderWidth",new Integer(oldBW),new Integer(borderWidth));
		
		repaint();		
	}

	
	
	
	protected void refreshProperties(int propertyId)
	{
		// Until populateGraph has set m_Initialized nothing happens, not even a repaint. Earlier
		// setter changes stay stored in the children and are used once the INITIALIZE refresh
		// runs.
		if (!m_Initialized)
		{
			return;
		}

		Object oldObj = null;
		double oldYAxisDivisionValue = 0;

		// A panel maximum that differs from the last divided result counts as a new setting and
		// replaces m_YAxisMaxSet; the maximum is then recomputed from m_YAxisMaxSet. For example,
		// with 1000 set and division 10, 1000 is passed to divide on every such refresh, never the
		// result of the previous one.
		if (INITIALIZE == propertyId 
				|| Y_AXIS_MAX_LABEL_VALUE == propertyId 
				|| Y_AXIS_DIVISION_VALUE == propertyId)
		{
			//max: the value last set is divided once, not the result of an earlier refresh
			if (m_YAxisMaxLabelValue != m_YAxisMaxDivided)
			{
				m_YAxisMaxSet = m_YAxisMaxLabelValue;
			}
			m_YAxisMaxLabelValue = m_YAxisMaxSet;
			// -1 marks an unset maximum and becomes Double.MAX_VALUE. That value is never passed
			// to divide, and neither is any value when the division is 1.
			if (m_YAxisMaxLabelValue == -1)
			{
				m_YAxisMaxLabelValue = Double.MAX_VALUE;
			}
			//div
			if (m_YAxisDivisionValue != 1 && m_YAxisMaxLabelValue != Double.MAX_VALUE)
			{
				m_YAxisMaxLabelValue = divide(m_YAxisMaxLabelValue, m_YAxisDivisionValue);
			}
			m_YAxisMaxDivided = m_YAxisMaxLabelValue;

			// With a single Y axis the line graph's own bounds are left untouched. With two axes
			// an unset one is marked; the line graph divides them by its own division value.
			if (!m_isSingleYAxis)
			{
				// Only -1 is replaced, by Double.MAX_VALUE; any other line maximum is written back
				// unchanged.
				double lineYMax = m_LineGraph.getYAxisMaxLabelValue();
				//max
				if (lineYMax == -1)
				{
					lineYMax = Double.MAX_VALUE;
				}

				m_LineGraph.setYAxisMaxLabelValue(lineYMax);
			}
		}

		// The minimum follows the same scheme with m_YAxisMinSet and m_YAxisMinDivided. An unset
		// minimum of -1 also becomes Double.MAX_VALUE and is not divided.
		if (INITIALIZE == propertyId 
				|| Y_AXIS_MIN_LABEL_VALUE == propertyId 
				|| Y_AXIS_DIVISION_VALUE == propertyId)
		{
			//min
			if (m_YAxisMinLabelValue != m_YAxisMinDivided)
			{
				m_YAxisMinSet = m_YAxisMinLabelValue;
			}
			m_YAxisMinLabelValue = m_YAxisMinSet;
			if (m_YAxisMinLabelValue == -1)
			{
				m_YAxisMinLabelValue = Double.MAX_VALUE;
			}
			//div
			if (m_YAxisDivisionValue != 1 && m_YAxisMinLabelValue != Double.MAX_VALUE)
			{
				m_YAxisMinLabelValue = divide(m_YAxisMinLabelValue, m_YAxisDivisionValue);
			}
			m_YAxisMinDivided = m_YAxisMinLabelValue;

			if (!m_isSingleYAxis)
			{
				//min
				double lineYMin = m_LineGraph.getYAxisMinLabelValue();

				// As with the maximum, only -1 is replaced and the line minimum is written back.
				if (lineYMin == -1)
				{
					lineYMin = Double.MAX_VALUE;
				}

				m_LineGraph.setYAxisMinLabelValue(lineYMin);
			}
		}

		if (INITIALIZE == propertyId 
				|| DRILL_DOWN_REFRESH == propertyId)
		{
			// Mouse click events are enabled or disabled to match m_drillDownEnable.
			if (m_drillDownEnable)
			{
				enableEvents(AWTEvent.MOUSE_EVENT_MASK);
			}
			else
			{
				disableEvents(AWTEvent.MOUSE_EVENT_MASK);
			}
		}

		if (INITIALIZE == propertyId 
				|| MOUSE_OVER_CHANGE == propertyId 
				|| TOOL_TIP_CHANGE == propertyId)
		{
			// Motion events are needed for tooltips, the mouse-over effect, or non-static
			// mouse-over text. The last two match the test processMouseMotionEvent uses for hover
			// tracking.
			if (m_TooltipEnable || m_MouseOverEffectEnable || (m_MouseOverTextEnable && !m_MouseOverStaticTextEnable))
			{
				enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
			}
			else
			{
				disableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
			}
		}

		if (GRAPH_DATA_SORT == propertyId)
		{
			// populateGraph runs its own full INITIALIZE refresh when it succeeds, before this
			// call continues with the remaining steps.
			populateGraph();
		}

		if (INITIALIZE == propertyId 
				|| TOOL_TIP_CHANGE == propertyId)
		{
			if (m_TooltipEnable)
			{
				// The tooltip is created on first need and reconfigured afterwards. A missing
				// tooltip font is taken from the panel font and kept in m_TooltipFont.
				if (m_GraphTooltip == null)
				{
					try
					{
						m_GraphTooltip = new ToolTip(this);
						m_GraphTooltip.setTooltipVisible(m_TooltipEnable);
						m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
						m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
						m_GraphTooltip.setBackground(m_TooltipBackground);
						m_GraphTooltip.setForeground(m_TooltipForeground);
						if (m_TooltipFont == null)
						{
							m_TooltipFont = getFont();
						}
						m_GraphTooltip.setFont(m_TooltipFont);
						m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
						m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
						m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
				else
				{
					m_GraphTooltip.setTooltipVisible(m_TooltipEnable);
					m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
					m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
					m_GraphTooltip.setBackground(m_TooltipBackground);
					m_GraphTooltip.setForeground(m_TooltipForeground);
					if (m_TooltipFont == null)
					{
						m_TooltipFont = getFont();
					}
					m_GraphTooltip.setFont(m_TooltipFont);
					m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
					m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
					m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
				}
			}
			else
			{
				// Turning tooltips off hides, removes and drops the tooltip.
				// processMouseMotionEvent's tooltip block then stops running because it needs a
				// non-null m_GraphTooltip.
				if (m_GraphTooltip != null)
				{
					m_GraphTooltip.setTooltipVisible(false);
					m_GraphTooltip.remove();
					m_GraphTooltip = null;
				}
			}
		}

		// Every refresh that gets this far drops both cached drawing objects and repaints, so
		// paintComponent rebuilds the layout from the current settings.
		m_GraphObj = null;
		m_LineGraphObj = null;
		repaint();
	}	

		
	public void setLineTooltipText(String newText)
	{
		// Null becomes the empty string. The current line text is compared with equals, and a
		// change only repaints.
		if (newText == null)
		{
			newText = "";
		}

		String oldText = getLineTooltipText();

		if (oldText.equals(newText))
		{
			return;
		}
		
		m_LineGraph.m_GraphLineDetail.setLineTooltipText(newText);
		firePropertyChange("LineTooltipText", oldText, newText);	
		repaint();
	}		

	

	public void setBarYAxisNameBorderWidth(int borderWidth)
	{
		int oldBW;
		// Widths outside 0 to 5 are ignored; a change only repaints.
		if(!(borderWidth >= 0 && borderWidth <= 5))
		{
			return;
		}
		else
		{
			oldBW = getBarYAxisNameBorderWidth();
			if(oldBW == borderWidth)
			{
				return;
			}
		}				
		m_BarGraph.setYAxisNameBorderWidth(borderWidth);
		firePropertyChange("BarYAxisNameBorderWidth",new Integer(oldBW),new Integer(borderWidth));			
		repaint();
	}	

	
	
	public boolean getLineYAxisGridStripVisible()
	{
		return m_LineGraph.getYAxisGridStripVisible();
	}

	/**
	 * gets the line graph y axis division value
	 * 
	 * @return int
	 */
	public int getLineYAxisDivisionValue()
	{
		return m_LineGraph.getYAxisDivisionValue();
	}

	
	/**
	 * @return Color
	 */
	public Color getBarZAxisShadowColor()
	{
		return m_BarGraph.getZAxisShadowColor();
	}

	

	
	public void setYAxisDivisionValue(int newDivValue)
	{
		// The panel is set first, then the bar graph. No refresh is started here; the panel field
		// is what refreshProperties divides the bounds by.
		super.setYAxisDivisionValue(newDivValue);
		if(m_BarGraph != null)
		{
			m_BarGraph.setYAxisDivisionValue(newDivValue);
		}
	}

	public int getLineYAxisTickLineHeight()
	{
		return m_LineGraph.getYAxisTickLineHeight();
	}

	public void setLineYAxisGridLineColor(Color gridLineColor)
	{
		// Null is ignored, and a null current colour counts as changed. A change only repaints.
		if(gridLineColor == null)
		{
			return;
		}
			
		Color oldGridLineColor = getLineYAxisGridLineColor();

		if(oldGridLineColor == null)
		{
		}
		else if(oldGridLineColor.equals(gridLineColor))
		{
			return;
		}
				 
		m_LineGraph.setYAxisGridLineColor(gridLineColor);			 
		firePropertyChange("LineYAxisGridLineColor", oldGridLineColor,gridLineColor);
		repaint();		
	}

		

	
	/**
	 * @return int
	 */
	public int getBarYAxisLabelAlignAngle()
	{
		return m_BarGraph.getYAxisLabelAlignAngle();
	}

				
	
	public void setBarYDivisionValue(double barYAxisDivisionValue)
	{		
		// Takes a double and refreshes the layout on a change, unlike the int
		// setBarYAxisDivisionValue, which only fires an event.
		double oldBarYDiv = getBarYDivisionValue();

		if(oldBarYDiv == barYAxisDivisionValue)
		{
			return;
		}							
						
	    m_BarGraph.setYDivisionValue(barYAxisDivisionValue);
				
		firePropertyChange("BarYDivisionValue",new Double(oldBarYDiv),new Double(barYAxisDivisionValue));							
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	
	
	public void setItemAxisLabel(String newItemAxisLabel)
	{
		// The old value comes from getItemAxisLabel, which prefers the bar graph. The label goes
		// to the panel and both children, then an ITEM_AXIS_LABEL refresh follows.
		String oldItemAxisLabel = getItemAxisLabel();

		super.setItemAxisLabel(newItemAxisLabel);
		if(m_BarGraph != null)
		{
			m_BarGraph.setItemAxisLabel(newItemAxisLabel);
		}
		if(m_LineGraph != null)
		{
			m_LineGraph.setItemAxisLabel(newItemAxisLabel);
		}
		
		firePropertyChange("ItemAxisLabel", oldItemAxisLabel, newItemAxisLabel);
		refreshProperties(ITEM_AXIS_LABEL);		
	}

	

	
	public void setBarYAxisTickLinePosition(int tickLinePosition)
	{
		// Only tick positions 1, 2 and 3 are accepted.
		if(tickLinePosition != 1 &&
		     tickLinePosition != 3 &&
		     tickLinePosition != 2)
		{
			return;
		}
					 	
			int oldTickLinePosition = getBarYAxisTickLinePosition();
			if(oldTickLinePosition == tickLinePosition)
			{
				return;
			}
			
			 
			m_BarGraph.setYAxisTickLinePosition(tickLinePosition);
			firePropertyChange("BarYAxisTickLinePosition",new Integer(oldTickLinePosition),new Integer(tickLinePosition));					
			refreshProperties(GRAPH_PROPERTY_CHANGE);		
	}

	
	 
		
	

	public void setBarYAxisNameFont(Font yAxisNameFont)
	{
		// Null fonts are ignored. A change refreshes the layout.
		if(yAxisNameFont == null)
		{
			return;
		}
			 	 	
		Font oldYAxisNameFont =	getBarYAxisNameFont();

		if(oldYAxisNameFont == null)
		{
		}
		else if(oldYAxisNameFont.equals(yAxisNameFont))
		{
			return;
		}
				 	
		m_BarGraph.setYAxisNameFont(yAxisNameFont);			 
		firePropertyChange("BarYAxisNameFont", oldYAxisNameFont,yAxisNameFont);		   		
		refreshProperties(GRAPH_PROPERTY_CHANGE); 		   		
	}

	
	
	public void setSortDataEnable(boolean sortDataEnable)
	{
		// The children are set before the panel's own flag. No refresh is started here.
		if(getSortDataEnable() == sortDataEnable)
		{
			return;
		}
		
		if(m_BarGraph != null)
		{
			m_BarGraph.setSortDataEnable(sortDataEnable);	
		}
		
		if(m_LineGraph != null)
		{
			m_LineGraph.setSortDataEnable(sortDataEnable);
		}

		super.setSortDataEnable(sortDataEnable);
	}

	/**
	 * Returns the line graph's Y zero grid line style.
	 */
	public int getLineYZeroGridLineStyle()
	{			
		return m_LineGraph.getYZeroGridLineStyle();			
	}	

	
	
	public void setBarMouseOverTextBackgroundVisible(boolean mouseOverTextBackgroundVisible)
	{
		// The change to the text background goes through the mouse-over refresh.
		boolean oldMouseOverTextBackgroundVisible = getBarMouseOverTextBackgroundVisible();

		if(oldMouseOverTextBackgroundVisible == mouseOverTextBackgroundVisible)
		{
			return;
		}						
						
		m_BarGraph.setMouseOverTextBackgroundVisible(mouseOverTextBackgroundVisible);							
		firePropertyChange("BarMouseOverTextBackgroundVisible",new Boolean(oldMouseOverTextBackgroundVisible),new Boolean(mouseOverTextBackgroundVisible));							
		refreshProperties(MOUSE_OVER_CHANGE);	
		
	}

	
	
	public void setBarColors(Vector newColors)
	{
		// Null is ignored. Any other vector, even an empty one, replaces the bar colours and
		// triggers a refresh.
		if(newColors == null || newColors.size() < 0)
		{
			return;
		}
		else
		{			
			Vector oldColors = getBarColors();			
			m_BarGraph.setBarColors(newColors);					
			firePropertyChange("BarColors",oldColors,newColors);			
			refreshProperties(GRAPH_PROPERTY_CHANGE);			
		}
	}	

	

	/**
	 * @return String
	 */
	public String getBarZAxisLabelFormat()
	{
		return m_BarGraph.getZAxisLabelFormat();
	}

	

	
	public int getBarYAxisNameShadowWidth()
	{
		return m_BarGraph.getYAxisNameShadowWidth();
	}	


	
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Re-fires a child's event from this panel, adding the child's prefix unless the name
		// already has it. A bar "Font" event becomes "BarFont", a bar "BarColors" stays as it is,
		// and a line "YAxisName" becomes "LineYAxisName". Events from any other source are
		// ignored.
		if(evt.getSource()==m_BarGraph)
		{
			String propertyName = "";
			if(evt.getPropertyName().startsWith("Bar"))
			{
				propertyName = evt.getPropertyName();
			}
			else
			{
				propertyName = "Bar"+evt.getPropertyName();
			}

			this.firePropertyChange(propertyName,evt.getOldValue(),evt.getNewValue());
		}
		else if(evt.getSource()==m_LineGraph)
		{
			String propertyName = "";
			if(evt.getPropertyName().startsWith("Line"))
			{
				propertyName = evt.getPropertyName();
			}
			else
			{
				propertyName = "Line"+evt.getPropertyName();
			}

			this.firePropertyChange(propertyName,evt.getOldValue(),evt.getNewValue());
		}		
	}	

	/**
	 * @return Color
	 */
	public Color getBarZAxisLabelBackground()
	{
		return m_BarGraph.getZAxisLabelBackground();
	}

	
	

	public void setBarYAxisGridStripVisible(boolean yAxisGridStripVisible)
	{
		// Grid strip visibility only repaints.
		boolean oldYAxisGridStripVisible	 = getBarYAxisGridStripVisible();
		if(oldYAxisGridStripVisible == yAxisGridStripVisible)
		{
			return;
		}
					
		m_BarGraph.setYAxisGridStripVisible(yAxisGridStripVisible);
		firePropertyChange("BarYAxisGridStripVisible",new Boolean(oldYAxisGridStripVisible), new Boolean(yAxisGridStripVisible));	
		repaint();				
	}

	

	
	public void setBarYAxisNameShadowColor(Color yAxisNameShadowColor)
	{
		// Null is ignored; a change only repaints.
		if(yAxisNameShadowColor == null)
		{
			return;
		}
		
		Color oldYAxisNameShadowColor = getBarYAxisNameShadowColor();

		if(oldYAxisNameShadowColor == null)
		{
		}
		else if(oldYAxisNameShadowColor.equals(yAxisNameShadowColor))
		{
			return;
		}

		m_BarGraph.setYAxisNameShadowColor(yAxisNameShadowColor);
		firePropertyChange("BarYAxisNameShadowColor", oldYAxisNameShadowColor, yAxisNameShadowColor);
		repaint();
	}	

	
	
	
	
	public boolean getLineMouseOverTextEnable()
	{		
		return m_LineGraph.getMouseOverTextEnable();		
	}	

	/**
	 * @return boolean
	 */
	public boolean getLineZAxisLabelVisible()
	{
		return m_LineGraph.getZAxisLabelVisible();
	}

	

	
	public void setBarYAxisLabelForeground(Color yAxisLabelForeground)
	{	     
		// Null is ignored, and a null current colour counts as changed. A change only repaints.
		if(yAxisLabelForeground == null)
		{
			return;
		}
		
		Color oldYAxisLabelForeground = getBarYAxisLabelForeground();

		if(oldYAxisLabelForeground == null)
		{
		}
		else if(oldYAxisLabelForeground.equals(yAxisLabelForeground))
		{
			return;
		}
				 
    	m_BarGraph.setYAxisLabelForeground(yAxisLabelForeground);		
		firePropertyChange("BarYAxisLabelForeground", oldYAxisLabelForeground, yAxisLabelForeground);
		repaint();
	}

	
	
	
	public int getBarZAxisShadowStyle()
	{
		return m_BarGraph.getZAxisShadowStyle();
	}

	
	
	public int getLineYAxisGridLineStyle()
	{
		return m_LineGraph.getYAxisGridLineStyle();
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		// The write order must match readExternal: superclass state, m_Initialized, bar graph,
		// line graph, then the single-Y-axis flag.
		super.writeExternal(out);
		out.writeBoolean(m_Initialized);
		out.writeObject(m_BarGraph);
		out.writeObject(m_LineGraph);
		out.writeBoolean(m_isSingleYAxis);
	}

	
	

	public String getLineYAxisLabelFormat()
	{ 
		return m_LineGraph.getYAxisLabelFormat();			
	}	

	/**
	 * @return Color
	 */
	public Color getBarZAxisNameShadowColor()
	{
		return m_BarGraph.getZAxisNameShadowColor();
	}

	
	
	public boolean getBarYAxisNameVisible()
	{
		return m_BarGraph.getYAxisNameVisible();
	}	

	
	

	public void setBarZAxisShadowColor(Color newColor)
	{
		// Null is ignored; a change only repaints.
		if(newColor == null)
		{
			return;
		}

		Color oldColor = getBarZAxisShadowColor();

		if(oldColor != null && oldColor.equals(newColor))
		{
			return;
		}
				 
		m_BarGraph.setZAxisShadowColor(newColor);
		firePropertyChange("BarZAxisShadowColor", oldColor, newColor);
		repaint();		
	}

	
	
	public void paintComponent(Graphics g)
	{  
		// Nothing is painted, not even the superclass background, while either existing child has
		// no data rows. An empty bar data vector, for example, leaves the whole panel unpainted.
		if(m_BarGraph != null)
		{
			if(m_BarGraph.getGraphData()==null || m_BarGraph.getGraphData().size()<1)
			{
				return;
			}
		}
		if(m_LineGraph != null)
		{
			if(m_LineGraph.getGraphData()==null || m_LineGraph.getGraphData().size()<1)
			{
				return;
			}
		}		
				
		super.paintComponent(g);

		try
		{			
			Graphics graphs = g;
			Object oldRenderingHint = null;
	
			// Antialiasing is turned on for this paint and the previous hint is put back before
			// returning.
			if (graphs instanceof Graphics2D)
			{
				oldRenderingHint = ((Graphics2D) graphs).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
				((Graphics2D) graphs).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
			}
		 
			
			graphs.setFont(this.getFont());
			// Fast path with a cached combined object. The line object is redrawn, or only created
			// when missing and then not drawn this time, and then the combined object redraws.
			// m_GraphicsEx is replaced so both draw on this paint's Graphics.
			if (getGraphTypeObject() != null)
			{
				m_GraphicsEx = new GraphicsEx(graphs); 				
				
				if(getLineGraphTypeObject() != null)
				{
					setLineGraphTypeObject();
				}
				else
				{
					CreateLineGraphTypeObject();
				}				
				((GraphTypeObject)getGraphTypeObject()).reDrawing(m_GraphicsEx);
				if (graphs instanceof Graphics2D)
					((Graphics2D) graphs).setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldRenderingHint);
				return;
			}

			
			// Rebuild path: it works out the drawing area and clips to it when printing.
			Rectangle visibleRect = getVisibleGraphRect();			
			if(isPrinting())
			{
				graphs.clipRect(visibleRect.x,visibleRect.y,visibleRect.width,visibleRect.height);				
				graphs.setClip(visibleRect.x,visibleRect.y,visibleRect.width,visibleRect.height);				
			}			
						
			m_GraphicsEx = null;
			m_GraphicsEx = new GraphicsEx(graphs);
			
			m_Width = visibleRect.width;
			m_Height = visibleRect.height;
			
			// A graph border takes its width from each side; for example, 400 wide with border
			// width 3 leaves 394.
			if(getGraphBorderStyle() != -1)
			{
				//reset m_Width m_Height
				m_Width = visibleRect.width - 2 *getGraphBorderWidth();
				m_Height = visibleRect.height - 2 *getGraphBorderWidth();
			}			
			m_OriginalClipRect = new Rectangle(visibleRect.x,visibleRect.y,m_Width,m_Height);
			if(isPrinting())
			{
				m_GraphicsEx.setClip(m_OriginalClipRect.x,m_OriginalClipRect.y,m_OriginalClipRect.width,m_OriginalClipRect.height);
				m_GraphicsEx.clipRect(m_OriginalClipRect.x,m_OriginalClipRect.y,m_OriginalClipRect.width,m_OriginalClipRect.height);				
			}			
						
	
			// Both cached objects are cleared and rebuilt. The line object is created and drawn at
			// once, and then the combined object is created; this path calls no reDrawing on the
			// combined object itself.
			m_GraphObj = null;
			m_LineGraphObj = null;
		
			CreateLineGraphTypeObject();
			setLineGraphTypeObject();
			CreateGraphTypeObject();
						
			m_GraphicsEx.clipRect(m_OriginalClipRect.x,m_OriginalClipRect.y,
								  m_OriginalClipRect.width,m_OriginalClipRect.height);			
			
			// Clearing this makes the next update call skip painting once, as described at update.
			m_IsRepaint = false;					
						
			if(isPrinting())
			{
				m_GraphicsEx.clipRect(m_OriginalClipRect.x,m_OriginalClipRect.y,m_OriginalClipRect.width,m_OriginalClipRect.height);								
			}
			
			if(graphs instanceof Graphics2D) 
			{
				((Graphics2D) graphs).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
													   oldRenderingHint);
			}
																	 
		}
		catch(Exception ex)
		{
			new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);						
		}	
								
	}	

	public void setBarZAxisNameAlign(int zAxisNameAlign)
	{
		// Any alignment int is accepted. A change refreshes the layout.
		int oldZAxisNameAlign = getBarZAxisNameAlign();
		if(oldZAxisNameAlign == zAxisNameAlign)
		{
			return;
		}
				 
		m_BarGraph.setZAxisNameAlign(zAxisNameAlign);
		firePropertyChange("BarZAxisNameAlign", new Integer(oldZAxisNameAlign), new Integer(zAxisNameAlign));
		refreshProperties(GRAPH_PROPERTY_CHANGE);		
	}	

	
	
	
	public int getExplainNotesStrLen1()
	{
		// The bar graph's notes length, or the panel's without a bar graph; setExplainNotesStrLen1
		// compares against this.
		if(m_BarGraph != null)
		{
			return m_BarGraph.getExplainNotesStrLen();
		}
		else
		{
			return super.getExplainNotesStrLen();
		}		
	}	

	
	
	public void setLineYZeroGridLineWidth(int lineYZeroGridLineWidth)
	{
		// Zero-line widths of 0 to 6; a change only repaints.
		if(lineYZeroGridLineWidth > 6 || lineYZeroGridLineWidth < 0)
		{
			return;			
		}
		
		int oldYAxisGridLineWidth = getLineYZeroGridLineWidth();
		if(oldYAxisGridLineWidth == lineYZeroGridLineWidth)		
		{
			return;
		}
		
		m_LineGraph.setYZeroGridLineWidth(lineYZeroGridLineWidth);		 		
		firePropertyChange("LineYZeroGridLineWidth",new Integer(oldYAxisGridLineWidth),
							new Integer(lineYZeroGridLineWidth));					
		
		repaint();			
	}	

	
	
	
	public boolean getBarYAxisGridStripVisible()
	{
		return m_BarGraph.getYAxisGridStripVisible();
	}	

	/**
	 * gets the line graph y axis min value
	 * 
	 * @return double
	 */
	public double getLineYAxisMinLabelValue()
	{
		return m_LineGraph.getYAxisMinLabelValue();
	}

	
	public void setLineYAxisLabelFont(Font yAxisLabelFont)
	{
		// Null fonts are ignored. A change refreshes the layout.
		if(yAxisLabelFont == null)
		{
			return;
		}
			 	 	
		Font oldYAxisLabelFont =	getLineYAxisLabelFont();

		if(oldYAxisLabelFont == null)
		{
		}
		else if(oldYAxisLabelFont.equals(yAxisLabelFont))
		{
			return;
		}
				 	
		m_LineGraph.setYAxisLabelFont(yAxisLabelFont);			 
		firePropertyChange("LineYAxisLabelFont", oldYAxisLabelFont,yAxisLabelFont);		   		
		refreshProperties(GRAPH_PROPERTY_CHANGE); 		   		
	}

	public boolean getLineMouseOverTextBackgroundVisible()
	{
		return m_LineGraph.getMouseOverTextBackgroundVisible();
	}	

	
	
	
	public int getBarYAxisNameBorderStyle()
	{
		return m_BarGraph.getYAxisNameBorderStyle();
	}	

	
	

	public void setBarZAxisLabelDrillDownEnable(boolean newZLabelDrillDownEnable)
	{
		// Drill-down on bar Z labels is stored and repainted. The tooltip search enables it
		// temporarily and restores this value.
		boolean oldZLabelDrillDownEnable = getBarZAxisLabelDrillDownEnable();
		if(oldZLabelDrillDownEnable == newZLabelDrillDownEnable)
		{
			return;
		}
				 
		m_BarGraph.setZAxisLabelDrillDownEnable(newZLabelDrillDownEnable);

		firePropertyChange("BarZAxisLabelDrillDownEnable", 
						   new Boolean(oldZLabelDrillDownEnable),new Boolean(newZLabelDrillDownEnable));
				
		repaint();		
	}		

	
	public void setBarYAxisGridLineWidth(int yAxisGridLineWidth)
	{
		// Grid line widths of 0 to 6; a change only repaints.
		if(yAxisGridLineWidth > 6 || yAxisGridLineWidth < 0)
		{
			return;			
		}
		
		int oldYAxisGridLineWidth = getBarYAxisGridLineWidth();
		if(oldYAxisGridLineWidth == yAxisGridLineWidth)		
		{
			return;
		}
		
		m_BarGraph.setYAxisGridLineWidth(yAxisGridLineWidth);		 		
		firePropertyChange("BarYAxisGridLineWidth",new Integer(oldYAxisGridLineWidth),
							new Integer(yAxisGridLineWidth));					
		
		repaint();		
	}

	
	
	
	public void setBarYAxisLabelFormat(String newLabelFormat)
	{
		// Null becomes the empty string before the comparison. A change refreshes the layout.
		if(newLabelFormat == null)
		{
		    newLabelFormat = "";
		}

		String oldLabelFormat = getBarYAxisLabelFormat();

		if(oldLabelFormat == null)
		{
		}
		else if(oldLabelFormat.equals(newLabelFormat))
		{
			return;
		}


		m_BarGraph.setYAxisLabelFormat(newLabelFormat);
		firePropertyChange("BarYAxisLabelFormat", oldLabelFormat, newLabelFormat);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	/**
	 * Constructor
	 * 
	 * @param barCikoGraph
	 *            graph panel for the bar part
	 * @param lineCikoGraph
	 *            graph panel for the line part
	 */
	public CombinedGraph(GraphPanel barCikoGraph, GraphPanel lineCikoGraph) {
		// m_IsRepaint starts true so the first update paints, and both children start null so init
		// decides them. m_kGraph is set to 16 before init. populateGraph runs after the default
		// properties, so its INITIALIZE refresh sets up event masks and tooltips from those
		// defaults.
		m_IsRepaint = true;
		m_BarGraph = null;
		m_LineGraph = null;
		m_PointOnGraph = -1;
		m_isSingleYAxis = false;
		m_kGraph = 16;
		init(barCikoGraph, lineCikoGraph);
		setDefaultProperties();
		// As in the other charts' initGraphTest, so the mouse events are set up from the start.
		populateGraph();
	}

	public void setLineZAxisLabelVisible(boolean b) {
		boolean bProperty = getLineZAxisLabelVisible();
		if (bProperty == b) {
			return;
		}
		m_LineGraph.setZAxisLabelVisible(b);
		firePropertyChange("LineZAxisLabelVisible", new Boolean(bProperty), new Boolean(b));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public Font getLineMouseOverTextFont() {
		return m_LineGraph.getMouseOverTextFont();
	}

	@Override
	public Dimension getPreferredSize() {
		// Sizes like getVisibleGraphRect, but a preset size counts when both sides are zero or
		// more. The result is never smaller than the visible area: visible 400x300 with a
		// preferred 350x500 gives 400x500. Sizing failures are ignored.
		Rectangle r = getVisibleRect();
		Graphics g = getGraphics();
		int nMinPrefWidth = r.width;
		int nMinPrefHeight = r.height;
		if (g != null) {
			try {
				// Use the preset graph size when both dimensions are given
				if (m_GraphSize.width >= 0 && m_GraphSize.height >= 0) {
					nMinPrefWidth = m_GraphSize.width;
					nMinPrefHeight = m_GraphSize.height;
				} else {
					Dimension prefSize = CombinedGraphTypeObject.getPreferredSize(this, new GraphicsEx(g), r.width,
							r.height);
					if (prefSize != null) {
						nMinPrefWidth = prefSize.width;
						nMinPrefHeight = prefSize.height;
					}
				}
			} catch (Exception e) {
			}
			if (g != m_Graphics)
				g.dispose();
		}
		// Never smaller than the visible area
		if (nMinPrefWidth < 0 || nMinPrefWidth < r.width) {
			nMinPrefWidth = r.width;
		}
		if (nMinPrefHeight < 0 || nMinPrefHeight < r.height) {
			nMinPrefHeight = r.height;
		}
		return new Dimension(nMinPrefWidth, nMinPrefHeight);
	}

	public Color getLineZAxisLabelForeground() {
		return m_LineGraph.getZAxisLabelForeground();
	}

	public void setLineMouseOverStaticTextEnable(boolean b) {
		// Static mouse-over text changes whether motion events are needed, so the mouse-over
		// refresh follows.
		boolean bProperty = getLineMouseOverStaticTextEnable();
		if (bProperty == b) {
			return;
		}
		m_LineGraph.setMouseOverStaticTextEnable(b);
		firePropertyChange("LineMouseOverStaticTextEnable", new Boolean(bProperty), new Boolean(b));
		refreshProperties(MOUSE_OVER_CHANGE);
	}

	public int getLineYAxisNameShadowStyle() {
		return m_LineGraph.getYAxisNameShadowStyle();
	}

	public Color getBarYAxisNameBackground() {
		return m_BarGraph.getYAxisNameBackground();
	}

	public boolean getLineMouseOverStaticTextEnable() {
		return m_LineGraph.getMouseOverStaticTextEnable();
	}

	public boolean getBarYAxisLabelDrillDownEnable() {
		return m_BarGraph.getYAxisLabelDrillDownEnable();
	}

	public int getLineZAxisNameMaxLine() {
		return m_LineGraph.getZAxisNameMaxLine();
	}

	public void setLineMouseOverTextShadowWidth(int n) {
		// Accepted widths are 0 to 5
		if (n >= 0 && n <= 5) {
			int iProperty = getLineMouseOverTextShadowWidth();
			if (iProperty == n) {
				return;
			}
			m_LineGraph.setMouseOverTextShadowWidth(n);
			firePropertyChange("LineMouseOverTextShadowWidth", new Integer(iProperty), new Integer(n));
			refreshProperties(MOUSE_OVER_CHANGE);
		}
	}

	public void setBarYAxisUnitLabel(String s) {
		// Null is ignored. A change to the bar's unit label refreshes with Y_AXIS_UNIT_LABEL.
		if (s == null) {
			return;
		}
		String strProperty = getBarYAxisUnitLabel();
		if (strProperty != null && strProperty.equals(s)) {
			return;
		}
		m_BarGraph.setYAxisUnitLabel(s);
		firePropertyChange("BarYAxisUnitLabel", strProperty, s);
		refreshProperties(Y_AXIS_UNIT_LABEL);
	}

	public void setLineYAxisLabelBackgroundVisible(boolean b) {
		// Label background visibility only repaints.
		boolean bProperty = getLineYAxisLabelBackgroundVisible();
		if (bProperty == b) {
			return;
		}
		m_LineGraph.setYAxisLabelBackgroundVisible(b);
		firePropertyChange("LineYAxisLabelBackgroundVisible", new Boolean(bProperty), new Boolean(b));
		repaint();
	}

	/**
	 * Superclass handling runs first; it sends the drill-down event of a left click. Tooltips
	 * are resumed on enter and suspended on exit only while tooltips are enabled.
	 */
	protected void processMouseEvent(MouseEvent event) {
		super.processMouseEvent(event);
		if (event.getID() == MouseEvent.MOUSE_ENTERED && m_GraphTooltip != null && m_TooltipEnable) {
			m_GraphTooltip.resumeTooltip(-1, -1);
		}
		if (event.getID() == MouseEvent.MOUSE_EXITED && m_GraphTooltip != null && m_TooltipEnable) {
			m_GraphTooltip.suspendTooltip();
		}
	}

	public Color getBarMouseOverTextForeground() {
		return m_BarGraph.getMouseOverTextForeground();
	}

	public void setLineMouseOverTextBorderColor(Color color) {
		// Null is ignored. A change triggers the mouse-over refresh.
		if (color == null) {
			return;
		}
		Color colProperty = getLineMouseOverTextBorderColor();
		if (colProperty != null && colProperty.equals(color)) {
			return;
		}
		m_LineGraph.setMouseOverTextBorderColor(color);
		firePropertyChange("LineMouseOverTextBorderColor", colProperty, color);
		refreshProperties(MOUSE_OVER_CHANGE);
	}

	public void setLineOverLapYAxisLabelEnable(boolean b) {
		// Overlap of line Y labels changes layout, so it refreshes.
		boolean bProperty = getLineOverLapYAxisLabelEnable();
		if (bProperty == b) {
			return;
		}
		m_LineGraph.setOverLapYAxisLabelEnable(b);
		firePropertyChange("LineOverLapYAxisLabelEnable", new Boolean(bProperty), new Boolean(b));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public String getLineZAxisName() {
		return m_LineGraph.getZAxisName();
	}

	public int getBarZAxisBorderWidth() {
		return m_BarGraph.getZAxisBorderWidth();
	}

	public int getLineMouseOverTextAlignment() {
		return m_LineGraph.getMouseOverTextAlignment();
	}

	public void setLineYAxisGridLineStyle(int n) {
		// Styles -1 to 4; other values, e.g. 6, are ignored.
		if (n == -1 || n == 0 || n == 1 || n == 2 || n == 3 || n == 4) {
			int iProperty = getLineYAxisGridLineStyle();
			if (iProperty == n) {
				return;
			}
			m_LineGraph.setYAxisGridLineStyle(n);
			firePropertyChange("LineYAxisGridLineStyle", new Integer(iProperty), new Integer(n));
			repaint();
		}
	}

	public void setBarYAxisLineColor(Color color) {
		// Null is ignored; a change only repaints.
		if (color == null) {
			return;
		}
		Color colProperty = getBarYAxisLineColor();
		if (colProperty != null && colProperty.equals(color)) {
			return;
		}
		m_BarGraph.setYAxisLineColor(color);
		firePropertyChange("BarYAxisLineColor", colProperty, color);
		repaint();
	}

	public int getLineMouseOverTextShadowWidth() {
		return m_LineGraph.getMouseOverTextShadowWidth();
	}

	public boolean getLineYAxisTickLineVisible() {
		return m_LineGraph.getYAxisTickLineVisible();
	}

	public void setLineYAxisNameAlign(int n) {
		// Any alignment int is accepted. A change refreshes the layout.
		int iProperty = getLineYAxisNameAlign();
		if (iProperty == n) {
			return;
		}
		m_LineGraph.setYAxisNameAlign(n);
		firePropertyChange("LineYAxisNameAlign", new Integer(iProperty), new Integer(n));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public void setBarYAxisGridLineVisible(boolean b) {
		// Grid line visibility only repaints.
		boolean bProperty = getBarYAxisGridLineVisible();
		if (bProperty == b) {
			return;
		}
		m_BarGraph.setYAxisGridLineVisible(b);
		firePropertyChange("BarYAxisGridLineVisible", new Boolean(bProperty), new Boolean(b));
		repaint();
	}

	public void setLineGraphCurvedLineEnable(boolean b) {
		// Curved-line mode refreshes the layout, like the styled-line setting.
		boolean bProperty = getLineGraphCurvedLineEnable();
		if (bProperty == b) {
			return;
		}
		m_LineGraph.setGraphCurvedLineEnable(b);
		firePropertyChange("LineGraphCurvedLineEnable", new Boolean(bProperty), new Boolean(b));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public void setLineZAxisShadowStyle(int n) {
		// Only shadow styles -1, 11, 12 and 13 are accepted.
		if (n == -1 || n == 11 || n == 12 || n == 13) {
			int iProperty = getLineZAxisShadowStyle();
			if (iProperty == n) {
				return;
			}
			m_LineGraph.setZAxisShadowStyle(n);
			firePropertyChange("LineZAxisShadowStyle", new Integer(iProperty), new Integer(n));
			repaint();
		}
	}

	public int getBarZAxisPosition() {
		return m_BarGraph.getZAxisPosition();
	}

	public void setItemAxisLabel2(String s) {
		// Null becomes the empty string. Only the line graph gets the label, and with no equality
		// check the refresh runs on every call.
		if (s == null) {
			s = "";
		}
		String strProperty = getItemAxisLabel2();
		if (m_LineGraph != null) {
			m_LineGraph.setItemAxisLabel(s);
		}
		firePropertyChange("ItemAxisLabel2", strProperty, s);
		refreshProperties(ITEM_AXIS_LABEL);
	}

	public Color getBarYAxisLabelForeground() {
		return m_BarGraph.getYAxisLabelForeground();
	}

	public boolean getBarZAxisVisible() {
		return m_BarGraph.getZAxisVisible();
	}

	public Color getLineZAxisNameForeground() {
		return m_LineGraph.getZAxisNameForeground();
	}

	public String getLineYAxisUnitLabel() {
		return m_LineGraph.getYAxisUnitLabel();
	}

	public Font getLineYAxisLabelFont() {
		return m_LineGraph.getYAxisLabelFont();
	}

	public void setBarZAxisLabelBackground(Color color) {
		// Null is ignored; a change only repaints.
		if (color == null) {
			return;
		}
		Color colProperty = getBarZAxisLabelBackground();
		if (colProperty != null && colProperty.equals(color)) {
			return;
		}
		m_BarGraph.setZAxisLabelBackground(color);
		firePropertyChange("BarZAxisLabelBackground", colProperty, color);
		repaint();
	}

	public void setBarBorderStyle(int n) {
		// No range check: any style int is written into the current border object, then repainted.
		AWTBorder barBorder = getBarBorder();
		int iProperty = barBorder.getBorderType();
		if (iProperty == n) {
			return;
		}
		barBorder.setBorderType(n);
		firePropertyChange("BarBorderStyle", new Integer(iProperty), new Integer(n));
		repaint();
	}

	public void setLineShadowVisible(boolean b) {
		// Shadow visibility is held in the line detail and only repainted.
		boolean bProperty = getLineShadowVisible();
		if (bProperty == b) {
			return;
		}
		m_LineGraph.m_GraphLineDetail.setLineShadowVisible(b);
		firePropertyChange("LineShadowVisible", new Boolean(bProperty), new Boolean(b));
		repaint();
	}

	public void setBarZAxisLabelFont(Font font) {
		// Null fonts are ignored. A change refreshes the layout.
		if (font == null) {
			return;
		}
		Font fontProperty = getBarZAxisLabelFont();
		if (fontProperty != null && fontProperty.equals(font)) {
			return;
		}
		m_BarGraph.setZAxisLabelFont(font);
		firePropertyChange("BarZAxisLabelFont", fontProperty, font);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public void setBarYAxisMaxLabelValue(double value) {
		// Negative values are ignored. Only the bar graph is set, while setYAxisMaxLabelValue sets
		// the panel's own value as well. The refresh uses Y_AXIS_MAX_LABEL_VALUE.
		if (value < 0.0) {
			return;
		}
		double dProperty = getBarYAxisMaxLabelValue();
		if (dProperty == value) {
			return;
		}
		m_BarGraph.setYAxisMaxLabelValue(value);
		firePropertyChange("BarYAxisMaxLabelValue", new Double(dProperty), new Double(value));
		refreshProperties(Y_AXIS_MAX_LABEL_VALUE);
	}

	public int getLineMouseOverTextBorderStyle() {
		return m_LineGraph.getMouseOverTextBorderStyle();
	}

	public int getLineYAxisNameBorderWidth() {
		return m_LineGraph.getYAxisNameBorderWidth();
	}

	public void setLineYAxisLabelFormat(String s) {
		// Null becomes the empty string. A change refreshes the layout.
		if (s == null) {
			s = "";
		}
		String strProperty = getLineYAxisLabelFormat();
		if (strProperty != null && strProperty.equals(s)) {
			return;
		}
		m_LineGraph.setYAxisLabelFormat(s);
		firePropertyChange("LineYAxisLabelFormat", strProperty, s);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public void setLineYAxisName(String s) {
		// Null names are passed through. With a null current name the set and the event always
		// happen.
		String strProperty = getLineYAxisName();
		if (strProperty != null && strProperty.equals(s)) {
			return;
		}
		m_LineGraph.setYAxisName(s);
		firePropertyChange("LineYAxisName", strProperty, s);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public Font getBarYAxisLabelFont() {
		return m_BarGraph.getYAxisLabelFont();
	}

	public LineGraph getLineGraph() {
		return m_LineGraph;
	}

	public void setBarZAxisBackground(Color color) {
		// Null is ignored; a change only repaints.
		if (color == null) {
			return;
		}
		Color colProperty = getBarZAxisBackground();
		if (colProperty != null && colProperty.equals(color)) {
			return;
		}
		m_BarGraph.setZAxisBackground(color);
		firePropertyChange("BarZAxisBackground", colProperty, color);
		repaint();
	}

	public void setBarYAxisLabelBackgroundVisible(boolean b) {
		// Label background visibility only repaints.
		boolean bProperty = getBarYAxisLabelBackgroundVisible();
		if (bProperty == b) {
			return;
		}
		m_BarGraph.setYAxisLabelBackgroundVisible(b);
		firePropertyChange("BarYAxisLabelBackgroundVisible", new Boolean(bProperty), new Boolean(b));
		repaint();
	}

	public void setNumericalAxisLabel1(String s) {
		// Null becomes the empty string. The label goes to the panel, to the bar graph and to the
		// name of the bar's Y axis detail. With no equality check the refresh runs on every call.
		if (s == null) {
			s = "";
		}
		String strProperty = getNumericalAxisLabel1();
		super.setNumericalAxisLabel(s);
		if (m_BarGraph != null) {
			m_BarGraph.setNumericalAxisLabel(s);
			m_BarGraph.m_GraphYAxisDetail.setAxisName(s);
		}
		firePropertyChange("NumericalAxisLabel1", strProperty, s);
		refreshProperties(NUMERICAL_AXIS_LABEL);
	}

	public void setLineMouseOverTextBackgroundVisible(boolean b) {
		// The text background flag goes through the mouse-over refresh.
		boolean bProperty = getLineMouseOverTextBackgroundVisible();
		if (bProperty == b) {
			return;
		}
		m_LineGraph.setMouseOverTextBackgroundVisible(b);
		firePropertyChange("LineMouseOverTextBackgroundVisible", new Boolean(bProperty), new Boolean(b));
		refreshProperties(MOUSE_OVER_CHANGE);
	}

	public String getLineZAxisLabelFormat() {
		return m_LineGraph.getZAxisLabelFormat();
	}

	public String getSerialAxisLabel() {
		// The bar graph's serial label, or the panel's own without one.
		if (m_BarGraph != null) {
			return m_BarGraph.getSerialAxisLabel();
		}
		return super.getSerialAxisLabel();
	}

	public void setExplainNotesStrLen2(int n) {
		// Compares with the line graph's length. The event and the EXPLAIN_NOTES_STR_LEN refresh
		// run even without a line graph.
		int iProperty = getExplainNotesStrLen2();
		if (iProperty == n) {
			return;
		}
		if (m_LineGraph != null) {
			m_LineGraph.setExplainNotesStrLen(n);
		}
		firePropertyChange("ExplainNotesStrLen2", new Integer(iProperty), new Integer(n));
		refreshProperties(EXPLAIN_NOTES_STR_LEN);
	}

	public void setBarYAxisGridStripColor(Color color) {
		// Null is ignored; a change only repaints.
		if (color == null) {
			return;
		}
		Color colProperty = getBarYAxisGridStripColor();
		if (colProperty != null && colProperty.equals(color)) {
			return;
		}
		m_BarGraph.setYAxisGridStripColor(color);
		firePropertyChange("BarYAxisGridStripColor", colProperty, color);
		repaint();
	}

	public void setLineYAxisMinLabelValue(double value) {
		// Only zero or negative minimums are taken: 2.0 is ignored and -5.0 is applied. The
		// refresh uses Y_AXIS_MIN_LABEL_VALUE.
		if (value > 0.0) {
			return;
		}
		double dProperty = getLineYAxisMinLabelValue();
		if (dProperty == value) {
			return;
		}
		m_LineGraph.setYAxisMinLabelValue(value);
		firePropertyChange("LineYAxisMinLabelValue", new Double(dProperty), new Double(value));
		refreshProperties(Y_AXIS_MIN_LABEL_VALUE);
	}

	public int getBarZAxisLabelShowOrder() {
		return m_BarGraph.getZAxisLabelShowOrder();
	}

	public boolean getLineZAxisNameVisible() {
		return m_LineGraph.getZAxisNameVisible();
	}

	public void setLineMouseOverTextBorderStyle(int n) {
		// No range check on the border style. A change triggers the mouse-over refresh.
		int iProperty = getLineMouseOverTextBorderStyle();
		if (iProperty == n) {
			return;
		}
		m_LineGraph.setMouseOverTextBorderStyle(n);
		firePropertyChange("LineMouseOverTextBorderStyle", new Integer(iProperty), new Integer(n));
		refreshProperties(MOUSE_OVER_CHANGE);
	}

	public void setBarZAxisNameFont(Font font) {
		// Null fonts are ignored. A change refreshes the layout.
		if (font == null) {
			return;
		}
		Font fontProperty = getBarZAxisNameFont();
		if (fontProperty != null && fontProperty.equals(font)) {
			return;
		}
		m_BarGraph.setZAxisNameFont(font);
		firePropertyChange("BarZAxisNameFont", fontProperty, font);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public void setLineZAxisNameShadowColor(Color color) {
		// Null is ignored; a change only repaints.
		if (color == null) {
			return;
		}
		Color colProperty = getLineZAxisNameShadowColor();
		if (colProperty != null && colProperty.equals(color)) {
			return;
		}
		m_LineGraph.setZAxisNameShadowColor(color);
		firePropertyChange("LineZAxisNameShadowColor", colProperty, color);
		repaint();
	}

	public Color getBarZAxisLabelForeground() {
		return m_BarGraph.getZAxisLabelForeground();
	}

	public boolean getLineZAxisNameBackgroundVisible() {
		return m_LineGraph.getZAxisNameBackgroundVisible();
	}

	public void setBarMouseOverTextShadowStyle(int n) {
		// No range check on the shadow style. A change triggers the mouse-over refresh.
		int iProperty = getBarMouseOverTextShadowStyle();
		if (iProperty == n) {
			return;
		}
		m_BarGraph.setMouseOverTextShadowStyle(n);
		firePropertyChange("BarMouseOverTextShadowStyle", new Integer(iProperty), new Integer(n));
		refreshProperties(MOUSE_OVER_CHANGE);
	}

	public void setLineZAxisLabelForeground(Color color) {
		// Null is ignored; a change only repaints.
		if (color == null) {
			return;
		}
		Color colProperty = getLineZAxisLabelForeground();
		if (colProperty != null && colProperty.equals(color)) {
			return;
		}
		m_LineGraph.setZAxisLabelForeground(color);
		firePropertyChange("LineZAxisLabelForeground", colProperty, color);
		repaint();
	}

	public void setBarYAxisName(String s) {
		// Null names are passed through. A change refreshes the layout.
		String strProperty = getBarYAxisName();
		if (strProperty != null && strProperty.equals(s)) {
			return;
		}
		m_BarGraph.setYAxisName(s);
		firePropertyChange("BarYAxisName", strProperty, s);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public void setForeground(Color color) {
		// The panel gets the colour first, then each child that exists.
		super.setForeground(color);
		if (m_BarGraph != null) {
			m_BarGraph.setForeground(color);
		}
		if (m_LineGraph != null) {
			m_LineGraph.setForeground(color);
		}
	}

	public void setLineYAxisLabelTooltipText(String s) {
		// Null becomes the empty string. The text is used when a line Y axis label is hit; a
		// change only repaints.
		if (s == null) {
			s = "";
		}
		String strProperty = getLineYAxisLabelTooltipText();
		if (strProperty != null && strProperty.equals(s)) {
			return;
		}
		m_LineGraph.setYAxisLabelTooltipText(s);
		firePropertyChange("LineYAxisLabelTooltipText", strProperty, s);
		repaint();
	}

	public boolean getBarYAxisGridLineVisible() {
		return m_BarGraph.getYAxisGridLineVisible();
	}

	public Color getLineYAxisGridLineColor() {
		return m_LineGraph.getYAxisGridLineColor();
	}

	public void setGraphData1(Vector vector) {
		// Changes only the bar graph's data, with no event or refresh; setGraphData sets both
		// children and the panel.
		if (m_BarGraph != null) {
			m_BarGraph.setGraphData(vector);
		}
	}

	public void setBarZAxisShadowStyle(int n) {
		// Only shadow styles -1, 11, 12 and 13 are accepted; a change only repaints.
		if (n == -1 || n == 11 || n == 12 || n == 13) {
			int iProperty = getBarZAxisShadowStyle();
			if (iProperty == n) {
				return;
			}
			m_BarGraph.setZAxisShadowStyle(n);
			firePropertyChange("BarZAxisShadowStyle", new Integer(iProperty), new Integer(n));
			repaint();
		}
	}
}
