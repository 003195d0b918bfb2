/*
 * Turns a table of rows, whose first row is a header, into a doughnut chart panel. populateGraph
 * finds the row-label, item-label and value columns by matching header names against the axis
 * labels. It groups the values into label lists and a cell matrix, totals them into m_sum, marks
 * the graph initialized and calls refreshProperties(INITIALIZE). refreshProperties builds the
 * colour table, sets up mouse events and the tooltip, then drops the graph object. paintComponent
 * builds either a DoughnutGraphTypeObject or a SingleDoughnutGraphTypeObject, depending on whether
 * an item column was found. The property setters store into the shared GraphDonutDetail and fire a
 * change event, then either just repaint or refresh; externalization writes the initialized flag
 * and the detail and rebuilds the rest on read.
 */
package com.cydevia.graphx.doughnut;

import com.cydevia.editors.Sort;
import com.cydevia.graphx.AxisDetail;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphLineStyle;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.RowInfo;
import com.cydevia.graphx.ToolTip;
import com.cydevia.graphx.XMLWriter;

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

//******************************************************************************
//  DoughnutGraph
//******************************************************************************
public class DoughnutGraph
	extends GraphPanel
	implements Externalizable

{
	/**
	 * One RowInfo (text, colour, gradient colour, line style) per slice label, rebuilt by
	 * refreshProperties and indexed by getDonutColor and setDonutColor; writeExternal does not
	 * write it, so it is rebuilt after reading.
	 */
	public Vector m_GraphFormTable = new Vector();
	
	/** The graph donut such as depth, donut color etc are represented by GraphDonutDetail */
	public GraphDonutDetail		m_GraphDonutDetail;
	
	/**
	 * Distinct values of the serial-axis column in first-seen order, filled by populateGraph; it
	 * gives one entry per doughnut slice when there is no item column.
	 */
	public transient Vector m_XLabelList;
	/**
	 * Distinct values of the item-axis column, left empty when the header has no item column.
	 */
	public transient Vector m_ZLabelList;
	/**
	 * Cell matrix of value vectors, indexed as xIndex * zCount + zIndex when there is an item
	 * column and as xIndex otherwise; a cell no row maps to stays null.
	 */
	public transient Vector m_DataMatrix;
	
	/**
	 * Set to false by paintComponent when it builds a new graph object and set back to true by
	 * update, which skips that one update call.
	 */
	private boolean m_IsRepaint;

	public Color getDonutColor( int index )
	{
		// Indexes outside the colour table, including any index before populateGraph has run,
		// yield null instead of throwing.
		if ( !(index >= 0 && index < m_GraphFormTable.size()) )
			return null;
		
		return ( (RowInfo)m_GraphFormTable.elementAt( index ) ).color;
	}
	
	/** Returns the position of the first string equal to a given string, ignoring case.
	* @param v the vector
	* @param text the string to look for
	* @return the position of the string, or -1
	*/
	protected int indexOf( Vector v, String text )
	{
		String entry = null;

		// Linear scan returning the first match, so with duplicate header names the leftmost
		// column wins; a null entry matches only a null text.
		for ( int x = 0; x < v.size(); x++ )
		{
			entry = (String)v.elementAt( x );

			if(entry==null && text==null)
				return x;
			else if(entry==null || text== null)
				continue;
			else if ( entry != null && text != null && entry.equalsIgnoreCase( text ) )
				return x;
		}

		return -1;
	}

	/**
	* @param rowText	: row text
	*/
	public Color getDonutColor( String rowText )
	{
		// Unlike indexOf, the match is exact and case-sensitive, and rowText must not be null
		// because compareTo is called on it.
		for ( int i = 0; i < m_GraphFormTable.size(); i ++ )
		{
			RowInfo info = (RowInfo)m_GraphFormTable.elementAt( i );

			if ( rowText.compareTo( info.text ) == 0 )
				return info.color;
		}

		return null;
	}
	//------------------------------------------------------------------------------
	// Gradient
	//------------------------------------------------------------------------------
	public boolean getDonutGradientVisible()
	{
		return m_GraphDonutDetail.getGradientVisible();
	}

	/**
	 * Supplies no axis line attributes.
	 */
	protected AttributesImpl getAxisLineAttributes( AxisDetail axis )
								throws SAXException
	{
		return null;
	}

	/**
	 * Writes one DonutProperties element holding a Common element with every donut setting as
	 * attributes, then one RowInfo element per donut colour carrying only its colour and gradient
	 * colour, not its text.
	 */
	protected void writeGraphAttributes( XMLWriter writer ) throws SAXException
	{
		if ( writer == null )
			return;

		GraphDonutDetail dp = getDonutProperties();
		String strRowInfo = "";
		AttributesImpl attributes = new AttributesImpl();

		String strColor = GraphPanel.generateColorString( dp.getBorderColor() );

		attributes.addAttribute( "", "donutWidth", "", "", String.valueOf(dp.getDonutWidth())) ;
		attributes.addAttribute( "", "heightInPercent", "", "", String.valueOf(dp.getHeightInPercent()));
		attributes.addAttribute( "", "holeSizeInPercent", "", "", String.valueOf(dp.getHoleSizeInPercent()));
		attributes.addAttribute( "", "startAngle", "", "", String.valueOf(dp.getStartAngle()) );
		attributes.addAttribute( "", "transperancyInPercent", "", "", String.valueOf(dp.getTransperancyInPercent()));
		attributes.addAttribute( "", "borderColor", "", "", strColor);
		attributes.addAttribute( "", "borderVisible", "", "", String.valueOf(dp.isBorderVisible()));
		attributes.addAttribute( "", "borderWidth", "", "", String.valueOf(dp.getBorderWidth()));
		attributes.addAttribute( "", "depth", "", "", String.valueOf(dp.getDepth()));
		attributes.addAttribute( "", "gradientAngle", "", "", String.valueOf(dp.getGradientAngle()));
		attributes.addAttribute( "", "gradientExtent", "", "", String.valueOf(dp.getGradientExtent()));
		attributes.addAttribute( "", "gradientMode", "", "", String.valueOf(dp.getGradientMode()));
		attributes.addAttribute( "", "gradientVisible", "", "", String.valueOf(dp.getGradientVisible()));
		attributes.addAttribute( "", "tooltipText", "", "", dp.getTooltipText());

		writer.startElement( "DonutProperties" );

		writer.startElement("", "Common", "", attributes);
		writer.endElement("Common");

		// After a refresh these are the entries refreshProperties stored from the colour table, so
		// there is one RowInfo element per slice.
		Vector v = dp.getDonutColors();

		for ( int i = 0; i < v.size(); i++ )
		{
			attributes = new AttributesImpl();
			RowInfo info = (RowInfo)v.elementAt( i );

			attributes.addAttribute( "", "color", "", "", GraphPanel.generateColorString( info.getColor() ) );
			attributes.addAttribute( "", "gradientColor", "", "", GraphPanel.generateColorString( info.getGradientColor() ) );

			String name = "RowInfo";

			writer.startElement( "", name, "", attributes );
			writer.endElement( name );
		}

		writer.endElement( "DonutProperties" );
	}

	public int getDonutGradientExtent()
	{
		return m_GraphDonutDetail.getGradientExtent();
	}

	public void setBorderColor( Color newValue )
	{
		// A null colour is ignored, and an unchanged one fires no event.
		if ( newValue == null )
			return;

		Color oldValue = getBorderColor();

		if ( oldValue != null && oldValue.equals( newValue ) )
			return;

		m_GraphDonutDetail.setBorderColor( newValue );
		firePropertyChange( "BorderColor", oldValue, newValue );
		// Only repaints, so paintComponent redraws the existing graph object instead of rebuilding
		// it.
		repaint();
	}

	public int getDonutGradientMode()
	{
		return m_GraphDonutDetail.getGradientMode();
	}


	/**
	 * <code>Rectangle</code> -> rectangular clipping boundaries of the graphics context
	 */
	protected Rectangle m_OriginalClipRect;
	/**
	 * Stores the visible width of the <code>GraphPanel</code> after subtracting
	 * borders of the object from the total width if the graph panel's border is set.
	 */
	protected int m_Width;
	/**
	 * Stores the visible height of <code>GraphPanel</code> after subtracting
	 * borders of the object from the total width if the graph panel's border is set.
	 */
	protected int m_Height;

	static final long serialVersionUID = -4084740979728722818L;
	
	/**
	 * Change codes for refreshProperties; both select the block that rebuilds the colour table.
	 */
	protected static final int DONUT_CHANGE = 0x11;
	protected static final int DONUT_COLOR_CHANGE = 0x10;
	
	/**
	 * Gates refreshProperties; it is true only after populateGraph has finished, or after
	 * readExternal restores it.
	 */
	private boolean m_Initialized = false;
	private int     m_RowItemIndex;
	/**
	 * Header position of the item-axis column, or -1; -1 selects the single-doughnut object in
	 * painting, sizing and drill-down.
	 */
	private int     m_ColItemIndex;
	private int     m_DataItemIndex;
	
	/**
	 * Paints the component.
	 * @param g Graphics context.
	 */
	public void update( Graphics g )
	{
		// Skips the first update after paintComponent has built a new graph object
		if(!m_IsRepaint)
		{
			m_IsRepaint = true;
			return; 
		}
		
		// Calls paintComponent directly, so an existing graph object is redrawn through reDrawing.
		paintComponent( g );
	}

	public void setTransperancyInPercent( int newValue )
	{
		int oldValue = getTransperancyInPercent();

		if ( oldValue == newValue )
			return;

		m_GraphDonutDetail.setTransperancyInPercent( newValue );
		firePropertyChange( "TransperancyInPercent", new Integer(oldValue), new Integer(newValue) );
		// DONUT_COLOR_CHANGE rebuilds the colour table before the graph object is dropped and
		// repainted.
		refreshProperties( DONUT_COLOR_CHANGE );
	}

	public String getTooltipText()
	{
		return m_GraphDonutDetail.getTooltipText();
	}
	
	/**
	 * Returns the preferred size of this object.
	 * @return The preferred size of the control.
	 */
	public Dimension getPreferredSize()
	{
		// Starts from the visible rectangle, replaces it with m_GraphSize when both sides are
		// non-negative, and otherwise asks the matching type object for its size; any exception
		// there leaves the visible size in place.
		Rectangle vr = getVisibleRect();
		int width    = vr.width;
		int height   = vr.height;

		// getGraphics may return null, in which case the visible size is used unchanged.
		Graphics g = getGraphics();

		if ( g != null )
		{
			try
			{
				if(m_GraphSize.width>=0&&m_GraphSize.height>=0)				
				{
					width = m_GraphSize.width;
					height = m_GraphSize.height;
				}
				else{
					if ( m_ColItemIndex != -1 )
					{
						Dimension d  = DoughnutGraphTypeObject.getPreferredWidth( this, new GraphicsEx( g ),
																	 vr.width, vr.height );
						width    = d.width;
						height   = d.height;
					}
					else
					{
						Dimension d  = SingleDoughnutGraphTypeObject.getPreferredWidth( this, new GraphicsEx( g ),
																	 vr.width, vr.height );
						width    = d.width;
						height   = d.height;
					}
				}
			}
			catch ( Exception e )
			{
			}
			// Only a Graphics obtained here is disposed; the shared m_Graphics is left open.
			if ( g != m_Graphics )
				g.dispose();
		}

		// The result is never smaller than the visible area: with a visible 400x300 and a computed
		// 350x500, width goes back to 400 and the size before zoom is 400x500.
		if ( width < 0 || width < vr.width ) width = vr.width;

		if ( height < 0 || height < vr.height ) height = vr.height;

		return getZoomAffectedSize( new Dimension( width, height ) );
	}
	
	
	public void setHeightInPercent( int newValue )
	{
		int oldValue = getHeightInPercent();

		if ( oldValue == newValue )
			return;

		m_GraphDonutDetail.setHeightInPercent( newValue );
		firePropertyChange( "HeightInPercent", new Integer(oldValue), new Integer(newValue) );
		// A refresh drops the graph object so its geometry is rebuilt, but it does nothing until
		// the graph is initialized.
		refreshProperties( GRAPH_PROPERTY_CHANGE );
	}

	public int getHoleSizeInPercent()
	{
		return m_GraphDonutDetail.getHoleSizeInPercent();
	}

	public void setStartAngle( int newValue )
	{
		int oldValue = getStartAngle();

		if ( oldValue == newValue )
			return;

		m_GraphDonutDetail.setStartAngle( newValue );
		firePropertyChange( "StartAngle", new Integer(oldValue), new Integer(newValue) );
		// Repaint only, so the existing graph object is redrawn with the new angle.
		repaint();
	}

	protected AttributesImpl getGraphAreaAttributes() throws SAXException
	{
		return null;
	}

	public void readExternal( ObjectInput input )
						throws ClassNotFoundException, IOException
	{
		// The reads must follow the write order in writeExternal: superclass state, then the flag,
		// then the detail.
		super.readExternal( input );

		m_Initialized	 = input.readBoolean();
		m_GraphDonutDetail = (GraphDonutDetail)input.readObject();

		// The label lists and matrix are transient, so they are rebuilt from the graph data, which
		// also reruns the refresh.
		if ( m_Initialized )
			populateGraph();
	}

	public int getHeightInPercent()
	{
		return m_GraphDonutDetail.getHeightInPercent();
	}
	//------------------------------------------------------------------------------
	/**
	 * Returns the visible rectangle of the <code>GraphPanel</code>.
	 *
	 * @return <code>Rectangle</code> -> visible area of the graph panel.
	 */
	protected Rectangle getVisibleGraphRect()
	{
		// Sizing follows getPreferredSize, except that a computed side is used only when it is
		// positive and at least the visible side.
		Rectangle vr = getVisibleRect();

		Graphics g = getGraphics();
		int width  = vr.width;
		int height = vr.height;

		if ( g != null )
		{
			try
			{
				if(m_GraphSize.width>=0&&m_GraphSize.height>=0)				
				{
					width = m_GraphSize.width;
					height = m_GraphSize.height;
				}
				else{
				if ( m_ColItemIndex != -1 )
				{
					Dimension d  = DoughnutGraphTypeObject.getPreferredWidth( this,
																	 new GraphicsEx( g ), vr.width, vr.height );
					width    = d.width;
					height   = d.height;
				}
				else
				{
					Dimension d  = SingleDoughnutGraphTypeObject.getPreferredWidth( this,
																	 new GraphicsEx( g ), vr.width, vr.height );
					width    = d.width;
					height   = d.height;
				}
				}
			}
			catch ( Exception e )
			{
			}
			if ( g != m_Graphics )
				g.dispose();

			// With a visible 400x300 and a computed 500x250, the width grows to 500 while the
			// height stays 300.
			if ( width > 0 && width >= vr.width )
				vr.width = width;

			if ( height > 0 && height >= vr.height )
				vr.height = height;
		}

		vr.setSize( getZoomAffectedSize( vr.getSize() ) );

		if ( vr.width > 0 && vr.height > 0 )
		{
			// The origin is reset because getVisibleRect reports a scrolled offset, while drawing
			// starts at the panel's own origin shifted by its insets; for example, 500x300 with
			// 2-pixel insets becomes x=2, y=2, 496x296.
			vr.y = 0;
			vr.x = 0;
			Insets insets = getInsets();

			vr.x += insets.left;
			vr.y += insets.top;
			vr.width  -= insets.left + insets.right;
			vr.height -= insets.top + insets.bottom;
		}
		else
		{
			// When the zoomed size is not positive, the unzoomed visible size is returned and the
			// insets are not applied.
			vr.width = getVisibleRect().width;
			vr.height = getVisibleRect().height;
			return vr;
		}

		return vr;
	}

	public void setDonutGradientExtent( int newValue )
	{
		// Extents below 2 are ignored.
		if ( newValue < 2 )
			return;

		int oldValue = getDonutGradientExtent();

		if ( oldValue == newValue )
			return;

		m_GraphDonutDetail.setGradientExtent( newValue );
		firePropertyChange( "DonutGradientExtent", new Integer(oldValue), new Integer(newValue) );
		repaint();
	}
	//------------------------------------------------------------------------------
	//  DoughnutGraph
	//------------------------------------------------------------------------------
	public DoughnutGraph()
	{
		super();
		// The detail and the transient lists are created before init, and m_IsRepaint starts true
		// so the first update call paints.
		m_GraphDonutDetail = new GraphDonutDetail();
		m_XLabelList = new Vector();
		m_ZLabelList = new Vector();
		m_DataMatrix = new Vector();
		m_IsRepaint = true;
		init();
		initGraphTest();
	}

	public void setDonutTooltipText( String newValue )
	{
		// Null is stored as an empty string, so the getter and the equality test never see null
		// from this setter.
		if ( newValue == null )
			newValue = "";

		String oldValue = getDonutTooltipText();

		if ( oldValue != null && oldValue.equals( newValue ) )
			return;

		m_GraphDonutDetail.setTooltipText( newValue );
		firePropertyChange( "DonutTooltipText", oldValue, newValue );
		repaint();
	}

	public void setHoleSizeInPercent( int newValue )
	{
		int oldValue = getHoleSizeInPercent();

		if ( oldValue == newValue )
			return;

		m_GraphDonutDetail.setHoleSizeInPercent( newValue );
		firePropertyChange( "HoleSizeInPercent", new Integer(oldValue), new Integer(newValue) );
		refreshProperties( GRAPH_PROPERTY_CHANGE );
	}

	public void setDonutWidth( int newValue )
	{
		int oldValue = getDonutWidth();

		if ( oldValue == newValue )
			return;

		m_GraphDonutDetail.setDonutWidth( newValue );
		firePropertyChange( "DonutWidth", new Integer(oldValue), new Integer(newValue) );
		refreshProperties( GRAPH_PROPERTY_CHANGE );
	}

	public DrillDownDetail getDrillDownDetail( GraphicsEx g, int xPos, int yPos )
	{
		DrillDownDetail d = null;

		// The branch uses the same m_ColItemIndex test as paintComponent, so the cast matches the
		// object that was built; the result is null before the first paint or for any other graph
		// kind.
		if ( m_kGraph == 54 && m_ColItemIndex != -1 )
		{
			DoughnutGraphTypeObject gto = (DoughnutGraphTypeObject)m_GraphObj;

			if ( gto == null )
				return d;

			return gto.getDrillDownDetail( g, xPos, yPos );
		}
		else if ( m_kGraph == 54 )
		{
			SingleDoughnutGraphTypeObject gto = (SingleDoughnutGraphTypeObject)m_GraphObj;

			if ( gto == null )
				return d;

			return gto.getDrillDownDetail( g, xPos, yPos );
		}

		return d;
	}

	public void setDonutGradientMode( int newValue )
	{
		// Negative modes are ignored.
		if ( newValue < 0 )
			return;

		int oldValue = getDonutGradientMode();

		if ( oldValue == newValue )
			return;

		m_GraphDonutDetail.setGradientMode( newValue );
		firePropertyChange( "DonutGradientMode", new Integer(oldValue), new Integer(newValue) );
		repaint();
	}

	public int getTransperancyInPercent()
	{
		return m_GraphDonutDetail.getTransperancyInPercent();
	}

	protected AttributesImpl getAxisLabelAttributes( AxisDetail axis )
								throws SAXException
	{
		// No Y-axis label attributes are written; other axes use the superclass attributes.
		if ( axis instanceof GraphYAxisDetail )
			return null;

		return super.getAxisLabelAttributes( axis );
	}

	public void writeExternal( ObjectOutput output ) throws IOException
	{
		super.writeExternal( output );

		// The write order here must match the read order in readExternal.
		output.writeBoolean( m_Initialized );
		output.writeObject( m_GraphDonutDetail );
	}

	public int getDepth()
	{
		return m_GraphDonutDetail.getDepth();
	}
	
	
	public void setBorderVisible( boolean newValue )
	{
	  	boolean oldValue = getBorderVisible();

		if ( oldValue == newValue )
			return;

		m_GraphDonutDetail.setBorderVisible( newValue );
		firePropertyChange( "BorderVisible", new Boolean(oldValue), new Boolean(newValue) );
		repaint();
	}	
	
	/**
	 * This method redraws the graph.
	 */
	public void reDraw()
	{
		// Dropping the graph object makes the next paintComponent build a new one instead of only
		// redrawing.
		m_reDraw  = true;
		m_GraphObj = null;
		repaint();
	}

	public void setBorderWidth( int newValue )
	{
		int oldValue = getBorderWidth();

		if ( oldValue == newValue )
			return;

		m_GraphDonutDetail.setBorderWidth( newValue );
		firePropertyChange( "BorderWidth", new Integer(oldValue), new Integer(newValue) );
		repaint();
	}

	public void setDonutProperties( GraphDonutDetail pd )
	{
		if ( pd == null )
			return;

		GraphDonutDetail oldValue = getDonutProperties();
		// The whole detail object is replaced, and DONUT_CHANGE then rebuilds the colour table
		// from its colours.
		m_GraphDonutDetail = pd;
		firePropertyChange( "DonutProperties", oldValue, m_GraphDonutDetail );
		refreshProperties( DONUT_CHANGE );
	}

	public Color getBorderColor()
	{
		return m_GraphDonutDetail.getBorderColor();
	}

	public GraphDonutDetail getDonutProperties()
	{
		return m_GraphDonutDetail;
	}

	public void setDonutColors( Vector colors )
	{
		// The stored colours are used by position: the refresh keeps the first entries up to the
		// label count, fills any missing ones with palette defaults, and stores the resulting
		// table back as the donut colours.
		if ( colors != null && colors.size() >= 0 )
		{
			Vector oldValue = getDonutColors();
			m_GraphDonutDetail.setDonutColors( colors );
			firePropertyChange( "DonutColors", null , colors );
			refreshProperties( DONUT_COLOR_CHANGE );
		}
	}

	public String getDonutTooltipText()
	{
		return m_GraphDonutDetail.getTooltipText();
	}
	//------------------------------------------------------------------------------
	//  init
	//------------------------------------------------------------------------------
	public void init()
	{
		// Sets the graph kind that paintComponent and getDrillDownDetail test for; with empty axis
		// labels, populateGraph finds a column only where a header entry equals the empty string,
		// ignoring case.
		m_kGraph  	 = 54;
		m_SerialAxisLabel = ""; // row
		m_NumericalAxisLabel = "";
		m_ItemAxisLabel = "";
	}

	protected AttributesImpl getAxisGridAttributes( AxisDetail axis ) throws SAXException
	{
		// Supplies no grid attributes.
		return null;
	}

	//------------------------------------------------------------------------------
	// Gradient
	//------------------------------------------------------------------------------
	public void setDonutGradientVisible( boolean newValue )
	{
		boolean oldValue = getDonutGradientVisible();

		if ( oldValue == newValue )
			return;

		m_GraphDonutDetail.setGradientVisible( newValue );
		firePropertyChange( "DonutGradientVisible", new Boolean(oldValue), new Boolean(newValue) );
		repaint();
	}

	public int getDonutGradientAngle()
	{
		return m_GraphDonutDetail.getGradientAngle();
	}

	public int getStartAngle()
	{
		return m_GraphDonutDetail.getStartAngle();
	}
	//------------------------------------------------------------------------------
	/**
	 * Calls the different functions during the graph creation and manipulation based
	 * on the specified changes.
	 *
	 * @param change An int that specifies what type of change has taken place.
	 */
	protected void refreshProperties( int change )
	{
		// Every block below is guarded by its own change codes and INITIALIZE selects all of them;
		// each change that gets past this guard ends by dropping the graph object and repainting.
		if ( !m_Initialized )
			return;

		double labelMinValue = 0;
		
		if ( change == INITIALIZE ||
		   	 change == Y_AXIS_MAX_LABEL_VALUE  ||
		   	 change == Y_AXIS_DIVISION_VALUE )
		{
			// A stored -1 becomes Double.MAX_VALUE. Only values other than Double.MAX_VALUE are
			// divided by the division value: the value last set, once, not an earlier result.
			if ( m_YAxisMaxLabelValue != m_YAxisMaxDivided )
				m_YAxisMaxSet = m_YAxisMaxLabelValue;
			// Worked case: a max of 1000 with a division value of 10 stores set=1000 and
			// label=divided=100; if the division value is then changed to 100, label still equals
			// divided, so set stays 1000 and the new label is 10, not 1.
			m_YAxisMaxLabelValue = m_YAxisMaxSet;
			if ( m_YAxisMaxLabelValue == -1 )
				m_YAxisMaxLabelValue = Double.MAX_VALUE;

			if ( m_YAxisDivisionValue != 1 && m_YAxisMaxLabelValue != Double.MAX_VALUE )
				m_YAxisMaxLabelValue = GraphPanel.divide( m_YAxisMaxLabelValue, m_YAxisDivisionValue );
			m_YAxisMaxDivided = m_YAxisMaxLabelValue;
		}

		if ( change == INITIALIZE ||
			 change == Y_AXIS_MIN_LABEL_VALUE  ||
			 change == Y_AXIS_DIVISION_VALUE )
		{
			if ( m_YAxisMinLabelValue != m_YAxisMinDivided )
				m_YAxisMinSet = m_YAxisMinLabelValue;
			m_YAxisMinLabelValue = m_YAxisMinSet;
			if ( m_YAxisMinLabelValue == -1 )
				m_YAxisMinLabelValue = Double.MAX_VALUE;

			if ( m_YAxisDivisionValue != 1 && m_YAxisMinLabelValue != Double.MAX_VALUE )
				m_YAxisMinLabelValue = GraphPanel.divide( m_YAxisMinLabelValue, m_YAxisDivisionValue );
			m_YAxisMinDivided = m_YAxisMinLabelValue;
		}

		if ( change == INITIALIZE ||
			 change == ITEM_AXIS_LABEL  ||
			 change == NUMERICAL_AXIS_LABEL  ||
			 change == SERIAL_AXIS_LABEL  ||
			 change == COMPUTATION_TYPE )
		{
			Vector zLabelList = new Vector();
			Vector xLabelList = new Vector();
			Vector yLabelList = new Vector();		
			
			zLabelList.addElement( m_ItemAxisLabel );
			xLabelList.addElement( m_SerialAxisLabel );
			yLabelList.addElement( m_NumericalAxisLabel );		
		}

		if ( change == INITIALIZE ||
			 change == 0  ||
			 change == Y_AXIS_DIVISION_VALUE  ||
			 change == COMPUTATION_TYPE )
		{
			Vector multYValues = new Vector();
			Vector rowVect = null;
			Object value = null;
			// Each cell of the matrix is passed to addValues with the collecting vector, and that
			// vector then replaces the matrix.
			Vector gData = m_DataMatrix;

			for ( int rows = 0; rows < gData.size(); rows ++ )
			{
				rowVect = (Vector)gData.elementAt( rows );
				addValues( rowVect, multYValues );
			}

			m_DataMatrix = multYValues;
		}

		if ( change == INITIALIZE ||
			 change == DRILL_DOWN_REFRESH ||
			 change == TOOL_TIP_CHANGE )
		{
			// Mouse clicks are needed only for drill-down, zoom, tooltips or graph notes.
			if ( !m_drillDownEnable && !m_ZoomEnable && !m_TooltipEnable && !m_GraphNotesEnable)
				disableEvents( AWTEvent.MOUSE_EVENT_MASK );
			else
				enableEvents( AWTEvent.MOUSE_EVENT_MASK );
		}

		if ( change == INITIALIZE ||
			 change == MOUSE_OVER_CHANGE ||
			 change == TOOL_TIP_CHANGE ||
			 change == DRILL_DOWN_REFRESH )
		{
			// Motion events are off when no feature tracks the pointer; static mouse-over text
			// does not need them.
			if ( !m_TooltipEnable &&
				 !m_MouseOverEffectEnable &&
				 ( !m_MouseOverTextEnable || m_MouseOverStaticTextEnable ) &&
				 !m_ZoomEnable && !m_GraphNotesEnable )
				disableEvents( AWTEvent.MOUSE_MOTION_EVENT_MASK );
			else
				enableEvents( AWTEvent.MOUSE_MOTION_EVENT_MASK );
		}

		if ( change == GRAPH_DATA_SORT )
			populateGraph();

		if ( change == INITIALIZE ||
			 change == TOOL_TIP_CHANGE )
		{
			// The tooltip is removed when tooltips are off and there are no notes to show;
			// otherwise it is created, or an existing one is reconfigured with the current
			// settings.
			if ( !m_TooltipEnable &&
				 ( !m_GraphNotesEnable || m_GraphNotes == null || m_GraphNotes.size() <= 0 ) )
			{
				if ( m_GraphTooltip != null )
				{
					m_GraphTooltip.setTooltipVisible( false );
					m_GraphTooltip.remove();
					m_GraphTooltip = null;
				}
			}
			else if ( m_GraphTooltip == null )
			{
				// A failure while creating the tooltip is swallowed, which can leave it partly
				// configured or null.
				try
				{
					m_GraphTooltip = new ToolTip( this );
					m_GraphTooltip.setTooltipVisible( m_TooltipEnable );
					m_GraphTooltip.setShowInterval( m_TooltipShowInterval );
					m_GraphTooltip.setVisibleInterval( m_TooltipVisibleInterval );
					m_GraphTooltip.setBackground( m_TooltipBackground );
					m_GraphTooltip.setForeground( m_TooltipForeground );
					m_GraphTooltip.setFont( getTooltipFont() );
					m_GraphTooltip.setTooltipBorderStyle( m_TooltipBorderStyle );
					m_GraphTooltip.setTooltipBorderWidth( m_TooltipBorderWidth );
					m_GraphTooltip.setTooltipBorderColor( m_TooltipBorderColor );
				}
				catch ( Exception e )
				{
				}
			}
			else
			{
				m_GraphTooltip.setTooltipVisible( m_TooltipEnable );
				m_GraphTooltip.setShowInterval( m_TooltipShowInterval );
				m_GraphTooltip.setVisibleInterval( m_TooltipVisibleInterval );
				m_GraphTooltip.setBackground( m_TooltipBackground );
				m_GraphTooltip.setForeground( m_TooltipForeground );
				m_GraphTooltip.setFont( getTooltipFont() );
				m_GraphTooltip.setTooltipBorderStyle( m_TooltipBorderStyle );
				m_GraphTooltip.setTooltipBorderWidth( m_TooltipBorderWidth );
				m_GraphTooltip.setTooltipBorderColor( m_TooltipBorderColor );
			}
		}

		if ( change == INITIALIZE ||
			 change == DONUT_CHANGE ||
			 change == DONUT_COLOR_CHANGE )
		{
			RowInfo info = null;
			Vector v = m_GraphDonutDetail.getDonutColors();

			m_GraphFormTable = new Vector();
			GraphColor colors = getGraphColors();
			GraphLineStyle styles = new GraphLineStyle();

			// Slices follow the row labels when there is no item column and the item labels
			// otherwise; for example, with 10 labels, 3 stored colours and a palette of 8, entries
			// 0 to 2 are the stored RowInfo objects, keeping their own text, and entries 3 to 9
			// use palette colours 3 to 7, 0 and 1.
			if(m_ColItemIndex==-1) {
				int nTableCnt = m_XLabelList.size();
				for ( int i = 0; i < nTableCnt; i ++ )
				{
					info = null;

					if ( v.size() > i )
						info = (RowInfo)v.elementAt( i );
					else
					{
						Object text = m_XLabelList.elementAt( i );

						if ( text == null )
							text = new String( "" );

						String sText = text.toString();

						Color c = colors.elementAt( i % colors.size() );
						int lineStyle = styles.elementAt(0);

						Color gradCol = c.darker();
						info = new RowInfo( sText , c, gradCol, lineStyle );
					}

					m_GraphFormTable.addElement( info );
				}
			}
			else {
				for ( int i = 0; i < m_ZLabelList.size(); i ++ )
				{
					info = null;

					if ( v.size() > i )
						info = (RowInfo)v.elementAt( i );
					else
					{
						Object text = m_ZLabelList.elementAt( i );

						if ( text == null )
							text = new String( "" );

						String sText = text.toString();

						Color c = colors.elementAt( i % colors.size() );
						int lineStyle = styles.elementAt(0);

						// In this branch the gradient colour comes from the palette's setDarker,
						// whereas the other branch uses Color.darker.
						Color gradCol = colors.setDarker( c, 1 );
						info = new RowInfo( sText , c, gradCol, lineStyle );
					}

					m_GraphFormTable.addElement( info );
				}
			}
			m_GraphDonutDetail.setDonutColors( m_GraphFormTable ); // stores the configured or default colors as the donut colors
		}

		// Every refresh that passes the initialized guard ends here, so the next paint rebuilds
		// the graph object.
		m_GraphObj = null;
		repaint();
	}

	public int getDonutWidth()
	{
		return m_GraphDonutDetail.getDonutWidth();
	}

	/**
	 * Calls different draw method based on the kind of graph to be displayed. This is
	 * automatically called by system when <code>GraphPanel</code> is displayed, or
	 * when explicitly the system calls the <code>repaint()</code> method.
	 *
	 * @param g <code>Graphics</code> : graphics context to draw on
	 */
	public void paintComponent( Graphics g )
	{
		super.paintComponent( g );

		// Without at least one data row nothing beyond the superclass painting is drawn.
		if ( m_GraphData == null || m_GraphData.size() < 1 )
			return;

		try
		{
			Graphics g1 = g;
			Object saved = null;

			if ( g1 instanceof Graphics2D )
			{
				// The antialiasing hint is saved and restored on both the redraw path and the
				// build path, so the caller's Graphics keeps its setting.
				saved = ( (Graphics2D)g1 ).getRenderingHint(
									RenderingHints.KEY_ANTIALIASING );
				( (Graphics2D)g1 ).setRenderingHint( RenderingHints.KEY_ANTIALIASING,
								RenderingHints.VALUE_ANTIALIAS_ON );
			}
			
			g1.setFont( getFont() );
			
			// An existing graph object is only redrawn
			if ( m_GraphObj != null )
			{
				m_GraphicsEx = new GraphicsEx( g1 );
				
				// Repaint-only setters reach this branch, so their change shows through reDrawing
				// while the object's geometry is kept.
				if ( m_kGraph == 54)
					((DoughnutGraphTypeObject)m_GraphObj).reDrawing( m_GraphicsEx );
				if ( g1 instanceof Graphics2D )
					( (Graphics2D)g1 ).setRenderingHint( RenderingHints.KEY_ANTIALIASING, saved );
				return;
			}
			Rectangle vr = getVisibleGraphRect();

			if ( isPrinting() )
			{
				// When printing, drawing is clipped to the graph rectangle.
				g1.clipRect( vr.x, vr.y, vr.width, vr.height );
				g1.setClip( vr.x, vr.y, vr.width, vr.height );
			}

			m_GraphicsEx  = null;
			m_GraphicsEx  = new GraphicsEx( g1 );
			m_Width	  = vr.width;
			m_Height	  = vr.height;

			if ( getGraphBorderStyle() != -1 )
			{
				// The border is removed from both sides: a 400-pixel width with a 3-pixel border
				// gives m_Width 394.
				m_Width  = vr.width - ( 2 * getGraphBorderWidth() );
				m_Height = vr.height - ( 2 * getGraphBorderWidth() );
			}

			m_OriginalClipRect = new Rectangle( vr.x, vr.y, m_Width, m_Height );
			
			if ( isPrinting() )
			{
				m_GraphicsEx.setClip( m_OriginalClipRect.x, m_OriginalClipRect.y,
										m_OriginalClipRect.width,
										m_OriginalClipRect.height );
				m_GraphicsEx.clipRect( m_OriginalClipRect.x, m_OriginalClipRect.y,
										m_OriginalClipRect.width,
										m_OriginalClipRect.height );
			}

			if ( m_kGraph == 54 && m_ColItemIndex != -1 )
			{
				m_GraphObj = null;
				m_GraphObj = new DoughnutGraphTypeObject( this );
				// The next update call is skipped after a new object is built.
				m_IsRepaint = false;
			}
			else if ( m_kGraph == 54 )
			{
				m_GraphObj = null;
				m_GraphObj = new SingleDoughnutGraphTypeObject( this );
				m_IsRepaint = false;
			}
			
			if ( isPrinting() )
				m_GraphicsEx.clipRect( m_OriginalClipRect.x, m_OriginalClipRect.y,
										m_OriginalClipRect.width,
										m_OriginalClipRect.height );

			if ( g1 instanceof Graphics2D )
				( (Graphics2D)g1 ).setRenderingHint( RenderingHints.KEY_ANTIALIASING,
												saved );
		}
		catch ( Exception e )
		{
			// Painting errors are printed and the rest of the paint is abandoned.
			e.printStackTrace();
		}
	}

	/**
	 * Sets up the data and labels for the graph from the graph data and
	 * then refreshes all properties, which repaints the graph.
	 *
	 * @return <code>boolean</code> : either <code>true</code> stating successful 
	 *                                 population of graph, or <code>false</code>
	 */
	public boolean populateGraph()
	{
		int row, col, index;
		Object val = null;

		try
		{
			// The flag stays false during the rebuild, so refresh calls are ignored, and it stays
			// false if any step throws.
			m_Initialized = false;
			
			if ( m_GraphData == null )
				return false;
			else if ( m_GraphData.size() < 1 )
				return false;

			// The clone is shallow, so removing the header and sorting change only the copy's
			// order while the row vectors are shared.
			Vector gData = (Vector)m_GraphData.clone();

			Vector firstHdr = (Vector)gData.elementAt( 0 );
			gData.removeElementAt( 0 );

			/* Set all the vectors to different values */
			m_RowItemIndex	 = indexOf( firstHdr, m_SerialAxisLabel );
			m_ColItemIndex	 = indexOf( firstHdr, m_ItemAxisLabel );
			m_DataItemIndex= indexOf( firstHdr, m_NumericalAxisLabel );
			if ( m_SortEnable )
			{
				// Rows are sorted by row label, and by item label within it when there is an item
				// column.
				if ( m_ColItemIndex == -1 )
					Sort.sort( gData, new int [] { m_RowItemIndex } );
				else
					Sort.sort( gData, new int [] { m_RowItemIndex, m_ColItemIndex } );
			}

			Vector XLabels   = new Vector();
			Vector ZLabels   = new Vector();
			Vector locDataMat= new Vector();
			Vector dataVect  = null;
			Object data		 = null;
			Object xLabelVal = null;
			Object yLabelVal = null;
			Object zLabelVal = null;

			for ( row = 0; row < gData.size(); row ++ )
			{
				Vector rowData = (Vector)gData.elementAt( row );
				// An axis label that matches no header gives -1 here, and elementAt(-1) throws;
				// with at least one data row, populateGraph then returns false.
				xLabelVal = rowData.elementAt( m_RowItemIndex );

				// Vector.indexOf compares with equals, so labels are distinct values in the order
				// they first appear after any sort.
				if ( XLabels.indexOf( xLabelVal ) == -1 )
					XLabels.addElement( xLabelVal );

				if ( m_ColItemIndex != -1 )
				{
					zLabelVal = rowData.elementAt( m_ColItemIndex );

					if ( ZLabels.indexOf( zLabelVal ) == -1 )
						ZLabels.addElement( zLabelVal );
				}
			}

			row = 0;
			col = 0;
			int size = XLabels.size();

			// With 3 row labels and 2 item labels the matrix has 6 cells; a row with row label 1
			// and item label 0 goes to cell 1 * 2 + 0 = 2.
			if ( m_ColItemIndex != -1 )
				size *= ZLabels.size();

			int unitRow = 0;
			int unitCol = 0;
			locDataMat.setSize( size );

			Vector rowData = null;

			for ( int rows = 0; rows < gData.size(); rows ++ )
			{
				rowData = (Vector)gData.elementAt( rows );
				index   = XLabels.indexOf( rowData.elementAt( m_RowItemIndex ) );

				if ( m_ColItemIndex != -1 )
					unitCol = ZLabels.indexOf( rowData.elementAt( m_ColItemIndex ) );

				Object cell = rowData.elementAt( m_DataItemIndex );

				if ( m_ColItemIndex == -1 )
					index = index;
				else
					index = ( index ) * ZLabels.size() + ( unitCol );

				dataVect = (Vector)locDataMat.elementAt( index );

				if ( dataVect == null )
					dataVect = new Vector();

				// Rows that map to the same cell are appended to that cell's vector instead of
				// overwriting it.
				dataVect.addElement( cell );
				locDataMat.setElementAt( dataVect, index );
			}

			m_XLabelList   = XLabels;
			m_ZLabelList   = ZLabels;
			m_DataMatrix   = locDataMat;

			/* Sums the values for each row label. */
			double d = 0;
			int m = 0;
			Vector sumVector = new Vector();
			Vector dataVect1 = null;
			Object data1 = null;

			// Without an item column every cell is summed into one grand total, so m_sum has a
			// single entry; each cell has at least one value because every label comes from a row.
			if ( m_ZLabelList.size() == 0 )
			{
				for ( int k = 0; k < m_XLabelList.size(); k ++ )
				{
					dataVect1 = (Vector)m_DataMatrix.elementAt( k );

					for ( int l = 0; l < dataVect1.size(); l ++ )
					{
						data1 = dataVect1.elementAt( l );
						// Values are parsed from their string form, so a non-numeric cell throws,
						// and populateGraph returns false after the label lists and matrix have
						// already been replaced.
						d += ( new Double(data1.toString()) ).doubleValue();
					}
				}

				sumVector.addElement( new Double(d) );
			}
			else
			{
				for ( int k = 0; k < m_XLabelList.size(); k ++ )
				{
					d = 0.0;

					for ( int l = 0; l < m_ZLabelList.size(); l ++ )
					{
						// Walks row label k's block of cells, so for 2 item labels, k=1 sums cells
						// 2 and 3 into the second total.
						m = ( k * m_ZLabelList.size() ) + l;
						dataVect1 = (Vector)m_DataMatrix.elementAt( m );

						/* Cells without data are null. */
						if ( dataVect1 == null )
							continue;

						for ( int x = 0; x < dataVect1.size(); x ++ )
						{
							data1 = dataVect1.elementAt( x );
							d += ( new Double(data1.toString()) ).doubleValue();
						}
					}

					sumVector.addElement( new Double(d) );
				}
			}

			m_sum = sumVector;

			// Set before refreshProperties(INITIALIZE), because that method returns at once while this
			// flag is false.
			m_Initialized = true;
			refreshProperties( INITIALIZE );
			return true;
		}
		catch ( Exception e )
		{
		}
		return false;
	}

	/**
	 * Set the color for the row item specified by an <code>int</code> index.
	 *
	 * @param index	: the index corresponding to the row item in the Donut
	 *				  graph window.
	 * @param c		: <code>java.awt.Color</code> value.
	 */
	public void setDonutColor( int index, Color c )
	{
		// The check fails while the colour table is empty, as before the first successful
		// populateGraph.
		if ( index >= 0 && index < m_GraphFormTable.size() && c != null )
		{
			// Vector.clone is shallow, so the old vector holds the same RowInfo objects, and the
			// changed colour shows in both. The old value is passed as null so the event fires.
			Vector oldValue = (Vector)m_GraphFormTable.clone();
			RowInfo info = (RowInfo)m_GraphFormTable.elementAt( index );

			// Changes the RowInfo in place, then DONUT_COLOR_CHANGE rebuilds the table from the
			// stored donut colours.
			info.color = c;
			firePropertyChange( "GraphDonutColor", null, m_GraphFormTable );
			refreshProperties( DONUT_COLOR_CHANGE );
		}
		else
			return;

		Vector oldValue = null;
	}

	public int getBorderWidth()
	{
		return m_GraphDonutDetail.getBorderWidth();
	}

	//------------------------------------------------------------------------------
	//  setDonutColor
	//------------------------------------------------------------------------------
	/**
	 * @param rowText	: row text
	 */
	public void setDonutColor( String rowText, Color c )
	{
		// Null text or a null colour is ignored.
		if ( rowText == null || c == null )
			return;

		for ( int i = 0; i < m_GraphFormTable.size(); i ++ )
		{
			RowInfo info = (RowInfo)m_GraphFormTable.elementAt( i );

			// Exact, case-sensitive match; only the first RowInfo with that text is changed,
			// because of the break.
			if ( rowText.compareTo( info.text ) == 0 )
			{
				Vector oldValue = (Vector)m_GraphFormTable.clone();
				info.color = c;
				firePropertyChange( "GraphDonutColor", null, m_GraphFormTable );
				refreshProperties( DONUT_COLOR_CHANGE );
				break;
			}
		}

		Vector oldValue = null;
	}

	public void setDonutGradientAngle( int newValue )
	{
		int oldValue = getDonutGradientAngle();

		if ( oldValue == newValue )
			return;

		m_GraphDonutDetail.setGradientAngle( newValue );
		firePropertyChange( "DonutGradientAngle", new Integer(oldValue), new Integer(newValue) );
		repaint();
	}

	public boolean getBorderVisible()
	{
		return m_GraphDonutDetail.isBorderVisible();
	}
	

	public void setDepth( int newValue )
	{
		int oldValue = getDepth();

		if ( oldValue == newValue )
			return;

		m_GraphDonutDetail.setDepth( newValue );
		firePropertyChange( "Depth", new Integer(oldValue), new Integer(newValue) );
		// Refreshes so the graph object is rebuilt with the new depth.
		refreshProperties( GRAPH_PROPERTY_CHANGE );
	}
	
	public Polygon getGraphAreaPolygon()
	{
		// Null until paintComponent builds a graph object, and again after any refresh or reDraw
		// drops it.
		if ( m_GraphObj == null )
			return null;
		
		return ( (DoughnutGraphTypeObject)m_GraphObj ).getGraphAreaPolygon();
	}

	public Vector getDonutColors()
	{
		// After a refresh these are the entries built from the colour table.
		return m_GraphDonutDetail.getDonutColors();
	}
}
