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

/**
 * Panel that draws a bar graph and a line graph together and mirrors their properties under "Bar"
 * and "Line" prefixed names. Most getters call straight into m_BarGraph or m_LineGraph with no
 * null check, so both must be set before those getters are used.
 */
public class CombinedGraph extends GraphPanel implements Externalizable, PropertyChangeListener {
	static final long serialVersionUID = 651656413213319197L;
	
	public int m_PointOnGraph;
	public LineGraph m_LineGraph;
	public BarGraph m_BarGraph;
	private boolean	m_IsRepaint;
	
	protected boolean m_Initialized = false;
	protected boolean m_isSingleYAxis;
	protected Object m_LineGraphObj;
	protected Rectangle m_OriginalClipRect;
	protected int m_Height;
	protected int m_Width;
	
	
	public int getBarMouseOverTextShadowWidth() {
		return m_BarGraph.getMouseOverTextShadowWidth();
	}

	/**
	 * Every setter here follows the same pattern: return if the value is unchanged, update the
	 * child graph, fire the change with the old and new values, then refresh or repaint.
	 */
	public void setBarMouseOverEffectEnable( boolean MouseOverEffectEnable )
	{
		boolean temp = getBarMouseOverEffectEnable();
		if( temp == MouseOverEffectEnable )
			return;
		
		m_BarGraph.setMouseOverEffectEnable( MouseOverEffectEnable );
		firePropertyChange("BarMouseOverEffectEnable", new Boolean(temp), new Boolean(MouseOverEffectEnable));
		refreshProperties( 15 );
	}

	public void setLineYAxisLabelAlign( int YAxisLabelAlign )
	{
		int temp = getLineYAxisLabelAlign();
		if( temp == YAxisLabelAlign )
			return;
		
		m_LineGraph.setYAxisLabelAlign( YAxisLabelAlign );
		firePropertyChange("LineYAxisLabelAlign", new Integer(temp), new Integer(YAxisLabelAlign));
		refreshProperties( 13 );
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
		return( getBarBorder().getBorderWidth() );
	}
	
	/**
	 * The flag is kept on this panel only; neither child graph is told about it.
	 */
	public void setSingleYAxis( boolean YAxis )
	{
		boolean temp = isSingleYAxis();
		if( temp == YAxis )
			return;
		
		m_isSingleYAxis = YAxis;
		firePropertyChange("SingleYAxis", new Boolean(temp), new Boolean(m_isSingleYAxis));
		refreshProperties( 13 );
	}
	
	/**
	 * Reads the gradient setting from the bar graph's m_GraphBarDetail field directly rather than
	 * through a bar graph getter.
	 */
	public int getBarGradientExtent()
	{
		return m_BarGraph.m_GraphBarDetail.getGradientExtent();
	}

	/**
	 * A null colour is ignored. If the current colour is null, the update always proceeds.
	 */
	public void setLineYAxisNameShadowColor( Color YAxisNameShadowColor )
	{
		if( YAxisNameShadowColor == null )
			return;

		Color temp = getLineYAxisNameShadowColor();
		if( temp != null && temp.equals( YAxisNameShadowColor ) )
			return;
		
		m_LineGraph.setYAxisNameShadowColor( YAxisNameShadowColor );
		firePropertyChange("LineYAxisNameShadowColor", temp, YAxisNameShadowColor);
		repaint();
	}

	/**
	 * A null colour is ignored. If the current colour is null, the update always proceeds.
	 */
	public void setLineYAxisLabelForeground( Color YAxisLabelForeground )
	{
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
	 * If LineGraphTypeObject construction throws, m_LineGraphObj keeps whatever value it had
	 * before.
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
     * Registers this panel as a listener on both children, but only when both exist. If either is
     * null, neither gets the listener.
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
	 * Emits the XML elements in a fixed order: graph type, common, background, graph area,
	 * mouse-over, tooltip, title, X axis, the per-child Y and Z axes, graph attributes, then the
	 * data only when it is embedded.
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
		
		// The per-axis Y and Z elements are written only when both child graphs exist. Bar
		// properties always go under the "1" tags and line properties under the "2" tags, so
		// readers depend on that pairing.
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
	 * Widths outside 0..5 are ignored. For example, 6 leaves the current width unchanged and fires
	 * no event.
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
	 * Widths outside 0..5 are ignored, the same as for the line Z axis name shadow.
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
	 * At least one line is required; 0 or a negative value is ignored.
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
		refreshProperties( 13 );
	}


	public Color getLineZAxisBackground() {
		return( m_LineGraph.getZAxisBackground() );
	}
	
	public int getLineYAxisGridLineWidth() {
		return m_LineGraph.getYAxisGridLineWidth();
	}
	
	public int getBarZAxisShadowWidth() {
		return m_BarGraph.getZAxisShadowWidth();
	}


	public void setLineMouseOverTextEnable( boolean MouseOverTextEnable )
	{
		boolean temp = getLineMouseOverTextEnable();
		if( temp == MouseOverTextEnable )
			return;
		
		m_LineGraph.setMouseOverTextEnable( MouseOverTextEnable );
		firePropertyChange("LineMouseOverTextEnable", new Boolean(temp), new Boolean(MouseOverTextEnable));
		refreshProperties( 15 );
	}

	public boolean getBarMouseOverStaticTextEnable() {
		return( m_BarGraph.getMouseOverStaticTextEnable() );
	}

	public void setLineZAxisLabelBackgroundVisible( boolean ZAxisLabelBackgroundVisible )
	{
		boolean temp = getLineZAxisLabelBackgroundVisible();
		if( temp == ZAxisLabelBackgroundVisible )
			return;
		
		m_LineGraph.setZAxisLabelBackgroundVisible( ZAxisLabelBackgroundVisible );
		firePropertyChange("LineZAxisLabelBackgroundVisible", new Boolean(temp), new Boolean(ZAxisLabelBackgroundVisible));
		repaint();
	}


	public void setLineYAxisNameVisible( boolean YAxisNameVisible )
	{
		boolean temp = getLineYAxisNameVisible();
		if( temp == YAxisNameVisible )
			return;
		
		m_LineGraph.setYAxisNameVisible( YAxisNameVisible );
		firePropertyChange("LineYAxisNameVisible", new Boolean(temp), new Boolean(YAxisNameVisible));
		refreshProperties( 13 );
	}

	
	public void setLineGraphStyledLineEnable( boolean GraphStyledLineEnable )
	{
		boolean temp = getLineGraphStyledLineEnable();
		if( temp == GraphStyledLineEnable )
			return;
		
		m_LineGraph.setGraphStyledLineEnable( GraphStyledLineEnable );
		firePropertyChange("LineGraphStyledLineEnable", new Boolean(temp), new Boolean(GraphStyledLineEnable));
		refreshProperties( 13 );
	}

	
	/**
	 * Passes the new type to each child graph that exists before storing it on the panel itself.
	 * Nothing changes when the value is already current.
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
	
	/**
	 * Only positions 2 and 4 are accepted. Any other value is ignored without firing an event.
	 */
	public void setBarYAxisPosition( int YAxisPosition )
	{
		if( YAxisPosition == 2 || YAxisPosition == 4 )
		{
			int temp = getBarYAxisPosition();
			if( temp == YAxisPosition )
				return;
			
			m_BarGraph.setYAxisPosition( YAxisPosition );
			firePropertyChange("BarYAxisPosition", new Integer(temp), new Integer(YAxisPosition));
			refreshProperties( 13 );
		}

	}

	public double getLineYAxisMaxLabelValue() {
		return m_LineGraph.getYAxisMaxLabelValue();
	}

	/**
	 * The panel font is set first and then copied to both children, with no equality check, so
	 * every call reaches the children.
	 */
	public void setFont( Font font ) {
		super.setFont( font );
		
		if( m_BarGraph != null )
			m_BarGraph.setFont( font );
		
		if( m_LineGraph != null )
			m_LineGraph.setFont( font );
	}

	/**
	 * Only positions 2 and 4 are accepted, the same as for the bar Y axis.
	 */
	public void setLineYAxisPosition( int YAxisPosition )
	{
		if( YAxisPosition == 2 || YAxisPosition == 4 )
		{
			int temp = getLineYAxisPosition();
			if( temp == YAxisPosition )
				return;
			
			m_LineGraph.setYAxisPosition( YAxisPosition );
			firePropertyChange("LineYAxisPosition", new Integer(temp), new Integer(YAxisPosition));
			refreshProperties( 13 );
		}
	}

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

	/**
	 * Widths outside 0..6 are ignored.
	 */
	public void setBarYAxisTickLineWidth( int width )
	{
		if( width > 6 || width < 0 )
			return;
		
		int temp = getBarYAxisTickLineWidth();
		if( temp == width )
			return;
		
		m_BarGraph.setYAxisTickLineWidth( width );
		firePropertyChange("BarYAxisTickLineWidth", new Integer(temp), new Integer(width));
		repaint();
	}

	/**
	 * A null colour is ignored. If the current colour is null, the update always proceeds.
	 */
	public void setLineZAxisBorderColor( Color ZAxisBorderColor )
	{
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
		if( YAxisNameForeground == null )
			return;
		
		Color temp = getLineYAxisNameForeground();
		if( temp != null && temp.equals( YAxisNameForeground ) )
			return;
		
		m_LineGraph.setYAxisNameForeground( YAxisNameForeground );
		firePropertyChange("LineYAxisNameForeground", temp, YAxisNameForeground);
		repaint();
	}

	/**
	 * Null is stored as "", so the comparison and the fired event always carry a non-null new
	 * value.
	 */
	public void setBarZAxisLabelFormat( String labelFormat ) {
		if( labelFormat == null )
			labelFormat = "";
		
		String temp = getBarZAxisLabelFormat();
		if( temp != null && temp.equals( labelFormat ) )
			return;
		
		m_BarGraph.setZAxisLabelFormat( labelFormat );
		firePropertyChange("BarZAxisLabelFormat", temp, labelFormat);
		refreshProperties( 13 );
	}

	/**
	 * A null name is accepted. When the current name is null, the equality check is skipped and
	 * the change event always fires.
	 */
	public void setLineZAxisName( String ZAxisName )
	{
		String temp = getLineZAxisName();
		if( temp != null && temp.equals( ZAxisName ) )
			return;
		
		m_LineGraph.setZAxisName( ZAxisName );
		firePropertyChange("LineZAxisName", temp, ZAxisName);
		refreshProperties( 13 );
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
	 * Widths outside 0..5 are ignored.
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
	 * Graph data is written only when both child graphs exist. The bar graph's series is always
	 * "GraphData1" and the line graph's is always "GraphData2", matching the axis numbering in
	 * writeAttributes.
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
		return( getBarBorder().getBorderColor() );
	}

	/**
	 * Falls back to the panel's own data when there is no line graph.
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
	 * A null font is ignored. If the current font is null, the update always proceeds.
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
		refreshProperties( 15 );
	}

	/**
	 * At least one line is required; 0 or a negative value is ignored.
	 */
	public void setBarYAxisNameMaxLine( int line )
	{
		if( line < 1 )
			return;
		
		int temp = getBarYAxisNameMaxLine();
		if( temp == line )
			return;

		m_BarGraph.setYAxisNameMaxLine( line );
		firePropertyChange("BarYAxisNameMaxLine", new Integer(temp), new Integer(line));
		refreshProperties( 13 );
	}

	public boolean getLineGraphCurvedLineEnable() {
		return m_LineGraph.getGraphCurvedLineEnable();
	}

	public void setBarZAxisName( String ZAxisName )
	{
		String temp = getBarZAxisName();
		if( temp != null && temp.equals( ZAxisName ) )
			return;
		
		m_BarGraph.setZAxisName( ZAxisName );
		firePropertyChange("BarZAxisName", temp, ZAxisName);
		refreshProperties( 13 );
	}
	
	/**
	 * The panel is repopulated even when there is no line graph to receive the properties.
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


	public void setBarYAxisNameVisible( boolean YAxisNameVisible )
	{
		boolean temp = getBarYAxisNameVisible();
		if( temp == YAxisNameVisible )
			return;
		
		m_BarGraph.setYAxisNameVisible( YAxisNameVisible );
		firePropertyChange("BarYAxisNameVisible", new Boolean(temp), new Boolean(YAxisNameVisible));
		refreshProperties( 13 );
	}

	/**
	 * Accepts -1 through 4, 6 and 7. Any other value, including 5, is ignored.
	 */
	public void setLineZAxisNameBorderStyle( int ZAxisNameBorderStyle )
	{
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
	 * Only the bar graph and the panel receive the unit label; the line graph is not updated here.
	 * A null label is ignored.
	 */
	public void setYAxisUnitLabel( String unitLable )
	{
		if( unitLable == null )
			return;
		
		String temp = getYAxisUnitLabel();
		if( temp != null && temp.equals( unitLable ) )
			return;
		
		if( m_BarGraph != null )
			m_BarGraph.setYAxisUnitLabel( unitLable );
		
		super.setYAxisUnitLabel( unitLable );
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
	 * Returns the panel's own type object. The line graph's type object is held separately in
	 * m_LineGraphObj.
	 */
	public Object getGraphTypeObject()
	{
		return m_GraphObj;
	}

	public void setBarMouseOverTextEnable( boolean MouseOverTextEnable )
	{
		boolean temp = getBarMouseOverTextEnable();
		if( temp == MouseOverTextEnable )
			return;
		
		m_BarGraph.setMouseOverTextEnable( MouseOverTextEnable );
		firePropertyChange("BarMouseOverTextEnable", new Boolean(temp), new Boolean(MouseOverTextEnable));
		refreshProperties( 15 );
	}

	/**
	 * Falls back to the panel's own label when there is no bar graph.
	 */
	public String getItemAxisLabel() {
		return (m_BarGraph != null) ? m_BarGraph.getItemAxisLabel() : super.getItemAxisLabel();
	}

}
