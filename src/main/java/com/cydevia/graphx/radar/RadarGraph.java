package com.cydevia.graphx.radar;

import com.cydevia.editors.Sort;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphLineStyle;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.RowInfo;
import com.cydevia.graphx.ToolTip;
import com.cydevia.graphx.XMLWriter;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Polygon;
import java.util.Vector;

import org.xml.sax.helpers.AttributesImpl;

/**
 * Radar graph panel that turns tabular data into series and draws them through a graph object
 * built during painting. The first data row holds the column names. m_kGraph 14 uses
 * RadarGraphTypeObject, and 15 uses StackedRadarGraph.
 */
public class RadarGraph extends GraphPanel implements java.io.Externalizable
{
	static final long serialVersionUID = -4084740979728722818L;


/////////////////////////////////////////////////////////////////////////////////////////////////////////////
// 	CONSTANTS
/////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// the next used for refreshProperties() method
	protected static final int RADAR_COLOR_CHANGE  = 16;		// Radar colors change
	/**
	 * Both codes are above every other code refreshProperties tests, so either one rebuilds only
	 * the series table before the common reset and repaint.
	 */
	protected static final int RADAR_CHANGE        = 17;		// Radar properties change



/////////////////////////////////////////////////////////////////////////////////////////////////////////////
// 	VARIABLES
/////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private boolean m_Initialized=false;	// true, once the graph data has been populated

// the next variables are used by the framework

	public Vector m_GraphFormTable=new Vector(); // one RowInfo per series (text, radar color,
												// gradient color and line style),
												// the first series is at index=0...
	public GraphRadarDetail m_GraphRadarDetail= new GraphRadarDetail();

// values will be initiated in paintComponent() method
    protected java.awt.Rectangle m_OriginalClipRect;	// the graph area rectangle without the graph border
    protected int m_Width;	// Graph area width without insets and border
    protected int m_Height; 	// Graph area height without insets and border


	public transient Vector m_XLabelList=new Vector(); // distinct values of the serial axis column
	public transient Vector m_ZLabelList=new Vector(); // distinct values of the item axis column
	/**
	 * Flat list of cells, each a Vector of raw data values or null when no row reached it. With an
	 * item column, the cell for serial label ia and item iaz sits at iaz + itemCount*ia. Without
	 * one, it sits at ia.
	 */
	public transient Vector m_DataMatrix=new Vector(); // one data vector per label (or label combination)
	/**
	 * Cleared when a new graph object is built, so the next update() skips one paint and sets it
	 * back.
	 */
	private boolean m_IsRepaint=true;

	/**
	 * Column positions found in the header row by indexOf, or -1 when no column matches. An
	 * m_ColItemIndex of -1 means a single series.
	 */
	private int m_RowItemIndex;
	private int m_ColItemIndex;
	private int m_DataItemIndex;

/////////////////////////////////////////////////////////////////////////////////////////////////////////////

	 // CONSTRUCTORS
/////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public RadarGraph()
	{
		super();
		init();
		// test data.
		 initGraphTest();
	}

/////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 // CONFIGURATION METHODS
/////////////////////////////////////////////////////////////////////////////////////////////////////////////

  	public void init()
  	{
		// The value 14 selects RadarGraphTypeObject in paintComponent and getDrillDownDetail.
		m_kGraph = 14; // radar graph type
		m_SerialAxisLabel = "";
		m_NumericalAxisLabel = "";
		m_ItemAxisLabel = "";
	}
  	/**
  	 * The header row comes first, then one row per value in the same column order: serial label,
  	 * number as text, item label.
  	 */
  	public Vector getTestData()
  	{
		Vector vect = new Vector();
		java.util.Vector v1 = new Vector();
		v1.addElement("4month");
		v1.addElement("count");
		v1.addElement("type");
		vect.addElement(v1);
		java.util.Vector v2 = new Vector();
		v2.addElement("Jan");
		v2.addElement("90");
		v2.addElement("Legand_1");
		vect.addElement(v2);
		java.util.Vector v3 = new Vector();
		v3.addElement("Jan");
		v3.addElement("290");
		v3.addElement("Legand_2");
		vect.addElement(v3);
		java.util.Vector v4 = new Vector();
		v4.addElement("Jan");
		v4.addElement("160");
		v4.addElement("Legand_3");
		vect.addElement(v4);
		java.util.Vector v5 = new Vector();
		v5.addElement("Feb");
		v5.addElement("90.6566");
		v5.addElement("Legand_1");
		vect.addElement(v5);
		java.util.Vector v6 = new Vector();
		v6.addElement("Feb");
		v6.addElement("140.45454");
		v6.addElement("Legand_2");
		vect.addElement(v6);
		java.util.Vector v7 = new Vector();
		v7.addElement("Feb");
		v7.addElement("221.3");
		v7.addElement("Legand_3");
		vect.addElement(v7);
		java.util.Vector v8 = new Vector();
		v8.addElement("Mar");
		v8.addElement("290");
		v8.addElement("Legand_1");
		vect.addElement(v8);
		java.util.Vector v9 = new Vector();
		v9.addElement("Mar");
		v9.addElement("90");
		v9.addElement("Legand_2");
		vect.addElement(v9);
		java.util.Vector v10 = new Vector();
		v10.addElement("Mar");
		v10.addElement("150");
		v10.addElement("Legand_3");
		vect.addElement(v10);
		java.util.Vector v11 = new Vector();
		v11.addElement("Apr");
		v11.addElement("115");
		v11.addElement("Legand_1");
		vect.addElement(v11);
		java.util.Vector v12 = new Vector();
		v12.addElement("Apr");
		v12.addElement("167");
		v12.addElement("Legand_2");
		vect.addElement(v12);
		java.util.Vector v13 = new Vector();
		v13.addElement("Apr");
		v13.addElement("330");
		v13.addElement("Legand_3");
		vect.addElement(v13);
		return vect;
  	}

/////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 // RADAR DETAIL ATTRIBUTE SETTING METHODS
/////////////////////////////////////////////////////////////////////////////////////////////////////////////

	// sets the radar color of the series with the given label.
	public void setRadarColor(String SerialLabel,Color c)
	{
	  // Labels are matched case-sensitively here, unlike indexOf, and only the first matching
	  // series changes.
	  if (SerialLabel==null || c==null) return;
	  for(int i=0;i<m_GraphFormTable.size();i++)
	  {
		  RowInfo ros=(RowInfo)m_GraphFormTable.elementAt(i);
		  if (SerialLabel.compareTo(ros.text)==0)
		  {
		  	// the rows are changed in place, so no old table is passed to the change event
		  	Vector oldvalue=null;
		  	ros.color=c;
			firePropertyChange("GraphRadarColor", oldvalue, m_GraphFormTable);
			refreshProperties(RADAR_COLOR_CHANGE);
			oldvalue=null;
			return;
		  }

	  }
	}
	/**
	 * SerialLabel must not be null. Returns null when no series has that text.
	 */
	public java.awt.Color getRadarColor(String SerialLabel)
	{
	  for(int i=0;i<m_GraphFormTable.size();i++)
	  {
		  RowInfo ros=(RowInfo)m_GraphFormTable.elementAt(i);
		  if (SerialLabel.compareTo(ros.text)==0) return ros.color;

	  }
	  return (java.awt.Color) null;
	}

	// sets the radar color for series index, where the first series 0...n.
	public void setRadarColor(int indx,java.awt.Color c)
	{
		// Out-of-range indexes and null colors are ignored, with no event fired.
		if (indx<0 || indx>=m_GraphFormTable.size()) return;

		if (c==null) return;
		// the rows are changed in place, so no old table is passed to the change event
		Vector oldvalue=null;
		RowInfo repa=(RowInfo)m_GraphFormTable.elementAt(indx);
		repa.color=c;
		firePropertyChange("GraphRadarColor", oldvalue, m_GraphFormTable);
		refreshProperties(RADAR_COLOR_CHANGE);
		oldvalue=null;
		return;

	}
	public java.awt.Color getRadarColor(int indx)
	{
		if (indx<0 || indx>=m_GraphFormTable.size()) return (java.awt.Color) null;
		RowInfo rop=(RowInfo)m_GraphFormTable.elementAt(indx);
		return rop.color;
	}
/////////////////////////////////////////////////////////////////////////////////////////////////////////////

	// set the radar properties, see the setting above....
	public void setRadarProperties(GraphRadarDetail rp)
	{
		// A null detail is ignored. Listeners get the replaced detail as the old value, and
		// RADAR_CHANGE rebuilds the series table from the new detail's colors.
		if (rp==null) return;

		GraphRadarDetail oldvalue=getRadarProperties();
		m_GraphRadarDetail = rp;
		firePropertyChange("RadarProperties",oldvalue , m_GraphRadarDetail);
		refreshProperties(RADAR_CHANGE);
		return;
	}

	// returns the radar properties.
	public GraphRadarDetail getRadarProperties()
	{
		return m_GraphRadarDetail;
	}

/////////////////////////////////////////////////////////////////////////////////////////////////////////////

	protected int indexOf(Vector vect,String itemlabel)
	{
		// Returns the first position of itemlabel ignoring case, or -1. Null matches only null,
		// and every element must be a String or the cast fails.
		String SIndxelabel;
		for (int i=0,ls=vect.size();i<ls;i++)
		{
			SIndxelabel=(String)vect.elementAt(i);
			if (SIndxelabel==null && itemlabel==null) return i;
			if (SIndxelabel!=null && itemlabel!=null)
			{
				if (SIndxelabel.equalsIgnoreCase(itemlabel))
					return i;
			}
		}
		return -1;
	}

/////////////////////////////////////////////////////////////////////////////////////////////////////////////

	protected void refreshProperties(int whatproperty)
	{
		// this method used by update the DEFAULT properties like fonts, colors, etc....if not set.

		// nothing to refresh before the graph data has been populated
		if (m_Initialized==false) return;


		// Code -1 runs every block below except the sort-and-populate block for 14. Codes with no
		// block of their own, such as 13 from setRadarDiameter, still drop the cached graph object
		// and repaint.
		double value=0;

		////////////////////////////////////////////////////////////////////////////////////////////
		////////////////////////////////////////////////////////////////////////////////////////////

		if (whatproperty==INITIALIZE||
			whatproperty==Y_AXIS_MAX_LABEL_VALUE||
			whatproperty==Y_AXIS_DIVISION_VALUE)
		{
			// An unset maximum (-1) becomes Double.MAX_VALUE, which also keeps it out of the
			// division rescale below. The value last set is divided once, not an earlier result.
			if (m_YAxisMaxLabelValue!=m_YAxisMaxDivided) m_YAxisMaxSet=m_YAxisMaxLabelValue;
			m_YAxisMaxLabelValue=m_YAxisMaxSet;
			if (m_YAxisMaxLabelValue==-1) m_YAxisMaxLabelValue=Double.MAX_VALUE;
			// normalize the labels to divisions
			if (m_YAxisDivisionValue!=1&&m_YAxisMaxLabelValue!=Double.MAX_VALUE)
				m_YAxisMaxLabelValue=divide(m_YAxisMaxLabelValue,m_YAxisDivisionValue);
			m_YAxisMaxDivided=m_YAxisMaxLabelValue;
		}

		if (whatproperty==INITIALIZE||
			whatproperty==Y_AXIS_MIN_LABEL_VALUE||
			whatproperty==Y_AXIS_DIVISION_VALUE)
		{
			// The same rule applies to the minimum.
			if (m_YAxisMinLabelValue!=m_YAxisMinDivided) m_YAxisMinSet=m_YAxisMinLabelValue;
			m_YAxisMinLabelValue=m_YAxisMinSet;
			if (m_YAxisMinLabelValue==-1) m_YAxisMinLabelValue=Double.MAX_VALUE;
			// normalize the labels to divisions
			if (m_YAxisDivisionValue!=1&&m_YAxisMinLabelValue!=Double.MAX_VALUE)
				m_YAxisMinLabelValue=divide(m_YAxisMinLabelValue,m_YAxisDivisionValue);
			m_YAxisMinDivided=m_YAxisMinLabelValue;
		}

		////////////////////////////////////////////////////////////////////////////////////////////
		////////////////////////////////////////////////////////////////////////////////////////////

		if (whatproperty==INITIALIZE||
			whatproperty==ITEM_AXIS_LABEL||
			whatproperty==NUMERICAL_AXIS_LABEL||
			whatproperty==SERIAL_AXIS_LABEL||
			whatproperty==COMPUTATION_TYPE
			)
		{
			// temporary lists that hold the labels of the different axes SEPERATED (not used further)
			Vector labels_yaxis=new Vector();
			Vector labels_xaxis=new Vector();
			Vector labels_zaxis=new Vector();
			labels_xaxis.addElement(m_ItemAxisLabel);
			labels_zaxis.addElement(m_SerialAxisLabel);
			labels_yaxis.addElement(m_NumericalAxisLabel);
		}

		////////////////////////////////////////////////////////////////////////////////////////////
		////////////////////////////////////////////////////////////////////////////////////////////

		if (whatproperty==INITIALIZE||
			whatproperty==0||
			whatproperty==Y_AXIS_DIVISION_VALUE||
			whatproperty==COMPUTATION_TYPE
			)
		{
			// rebuild the data matrix through addValues()
			Vector datacolList=new Vector();
			Vector datarowList=null;
			// Every old row goes through addValues into a fresh list, and the fresh list replaces
			// the matrix only after all rows are read.
			for (int i=0;i<m_DataMatrix.size();i++)
			{
				datarowList=(Vector)m_DataMatrix.elementAt(i);
					addValues(datarowList,datacolList);
			}
			m_DataMatrix=datacolList; // replace the data matrix with the temporary one created here.

		}
		////////////////////////////////////////////////////////////////////////////////////////////
		////////////////////////////////////////////////////////////////////////////////////////////

		if (whatproperty==INITIALIZE||
			whatproperty==DRILL_DOWN_REFRESH||
			whatproperty==TOOL_TIP_CHANGE)
		{
			// enable the graph for mouse events,
			// if drilldown , zoom, or tooltip, or graphnotes enabled
				if (
				m_drillDownEnable
				|| m_ZoomEnable
				|| m_TooltipEnable
				|| m_GraphNotesEnable
				)
			{ enableEvents(AWTEvent.MOUSE_EVENT_MASK );}
			else
			{ disableEvents(AWTEvent.MOUSE_EVENT_MASK ); }

		}

		////////////////////////////////////////////////////////////////////////////////////////////
		////////////////////////////////////////////////////////////////////////////////////////////

		if (whatproperty==INITIALIZE||
			whatproperty==MOUSE_OVER_CHANGE||
			whatproperty==TOOL_TIP_CHANGE||
			whatproperty==DRILL_DOWN_REFRESH)
		{
			// enable the graph for mouse motioning events if
			// mouseover effect or tooltip or zoom or graphnotes enabled
				if (
				m_TooltipEnable
				|| m_MouseOverEffectEnable
				|| (m_MouseOverTextEnable && !m_MouseOverStaticTextEnable)
				|| m_ZoomEnable
				|| m_GraphNotesEnable
				)
			{ enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK ); }
			else
			{ disableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK ); }
		}

		////////////////////////////////////////////////////////////////////////////////////////////
		////////////////////////////////////////////////////////////////////////////////////////////

		if (whatproperty==GRAPH_DATA_SORT)
			// sort the data first on array when set data, and reset data
			populateGraph();

		////////////////////////////////////////////////////////////////////////////////////////////
		////////////////////////////////////////////////////////////////////////////////////////////

		if (whatproperty==INITIALIZE||
			whatproperty==TOOL_TIP_CHANGE)
		{
			// The tooltip object is kept while tooltips are on or graph notes exist, so notes stay
			// reachable with tooltips hidden. Otherwise it is hidden, removed and dropped.
			if (m_TooltipEnable || (m_GraphNotesEnable && m_GraphNotes!=null && m_GraphNotes.size()>0))
			{
				if (m_GraphTooltip==null)
				{
					try
					{
						m_GraphTooltip = new ToolTip(this);
						m_GraphTooltip.setTooltipVisible(m_TooltipEnable);
						m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
						m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
						m_GraphTooltip.setBackground(m_TooltipBackground);
						m_GraphTooltip.setForeground(m_TooltipForeground);
						m_GraphTooltip.setFont(getTooltipFont());
						m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
						m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
						m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);

					}
					catch (Exception e)
					{
					}

				}
				else
				{
					m_GraphTooltip.setTooltipVisible(m_TooltipEnable);
					m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
					m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
					m_GraphTooltip.setBackground(m_TooltipBackground);
					m_GraphTooltip.setForeground(m_TooltipForeground);
					m_GraphTooltip.setFont(getTooltipFont());
					m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
					m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
					m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
				}
			}
			else
			{
				if (m_GraphTooltip!=null) { m_GraphTooltip.setTooltipVisible(false); m_GraphTooltip.remove(); m_GraphTooltip = null; }
			}

		}
		////////////////////////////////////////////////////////////////////////////////////////////
		////////////////////////////////////////////////////////////////////////////////////////////
		// REFRESH THE GRAPH FORM REPEATER
		 if (
			 (whatproperty==INITIALIZE) ||
			 (whatproperty==RADAR_CHANGE) ||
			 (whatproperty==RADAR_COLOR_CHANGE)
			 )
			{
				// Stored colors from the radar detail win by position, and only series beyond
				// their count get defaults. The rebuilt table is written back at the end, so
				// defaults chosen here persist across refreshes.
				Vector gros= m_GraphRadarDetail.getRadarColors();
				m_GraphFormTable=new Vector();



				Object check=null;
				GraphColor gc=getGraphColors();
				GraphLineStyle gls =new GraphLineStyle();

				// SET DEFAULT COLORS  AND LINESTYLE
				// FOR THE SERIES WITHOUT A STORED RowInfo
				int seriescount=0;

				 // Without an item column there is a single series, named after the first serial
				 // label.
				 if (m_ColItemIndex==-1) seriescount=1;
				 else seriescount=m_ZLabelList.size();

				for (int series=0;series<seriescount;series++)
				{
					check=null;
					RowInfo rop=null;
					if (gros.size()>series)
					{
						rop=(RowInfo)gros.elementAt(series);
					}
					else
					{
						Object objectref=null;
						if (m_ColItemIndex==-1) objectref=m_XLabelList.elementAt(series);
						else objectref=m_ZLabelList.elementAt(series);
						String text=null;
						// A null label gives a series with empty text.
						if (objectref==null) text= new String("");
						else text=objectref.toString();
						// Defaults cycle through the palette: with 5 palette colors, series 6 gets
						// color 1.
						java.awt.Color color=gc.elementAt(series%gc.size());
						int linestyle=gls.elementAt(0);
						java.awt.Color gradcolor=null;
						if (m_ColItemIndex==-1) gradcolor=color.darker();
						else gradcolor=gc.setDarker(color,1);
						rop = new RowInfo(text,color,gradcolor,linestyle);
					}
					m_GraphFormTable.addElement(rop);
				}
				m_GraphRadarDetail.setRadarColors(m_GraphFormTable);
	}

		////////////////////////////////////////////////////////////////////////////////////////////
		////////////////////////////////////////////////////////////////////////////////////////////

	  	// forget current graphObj data and make repaint requst....
		m_GraphObj=null;
		// Dropping the graph object makes the next paint rebuild it from the refreshed state.
		repaint();
		return;
	}



	/**
	 * While there is no data nothing is painted, and super.paintComponent is skipped too.
	 * Otherwise a cached graph object is only redrawn, and a new one is built when none exists.
	 */
	public void paintComponent(java.awt.Graphics g)
	{
		if ((m_GraphData==null)||(m_GraphData.size()<1))
		{
			return;
		}
		super.paintComponent(g);

		Object prevhint=null;
		Graphics2D g2= null;

		try{
			if (g instanceof Graphics2D)
			{  // make the line ANTIALIASING
				g2 = (java.awt.Graphics2D)g;
				// get the previous hint before update
				prevhint=((java.awt.Graphics2D)g).getRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING);
				g2.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING,java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
			}
			g.setFont(this.getFont());
			// This reuses the object built by an earlier paint until refreshProperties or reDraw
			// clears it.
			if (m_GraphObj!=null)
			{
				m_GraphicsEx = new GraphicsEx(g);
				if(m_kGraph == 14)
					((RadarGraphTypeObject)m_GraphObj).reDrawing(m_GraphicsEx);
				if(m_kGraph == 15)
					((StackedRadarGraph)m_GraphObj).reDrawing(m_GraphicsEx);
				if (g2!=null)
					g2.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING,prevhint);
				return;
			}


			// get the visible and calculated rectangle
			java.awt.Rectangle rec = getVisibleGraphRect();

			// when printing the graph, clip it to the visible area
			if (isPrinting() == true) {
				g.clipRect(rec.x, rec.y, rec.width, rec.height);
				g.setClip(rec.x, rec.y, rec.width, rec.height);
			}

			// CREATE NEW GRAPHICS OBJECT FOR NEW PAINT EVENT...
				m_GraphicsEx = null;
				m_GraphicsEx = new GraphicsEx(g);
	
				m_Width = rec.width;// set the width according the original rectangle with zoom zoomfactor.
				m_Height = rec.height;
				// the border , and its insets in the graph.
				if (getGraphBorderStyle()!=-1)
				{
					// Border space comes off both sides: 400 pixels wide with a 3-pixel border
					// leaves 394.
					m_Width = rec.width-2*getGraphBorderWidth();// have a space for the border
					m_Height = rec.height-2*getGraphBorderWidth();
				}
				m_OriginalClipRect = new java.awt.Rectangle(rec.x,rec.y,m_Width,m_Height);
				if (isPrinting() == true) {
					m_GraphicsEx.setClip(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
					m_GraphicsEx.clipRect(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
				}
	
				// create the graph type object
				if(m_kGraph == 14)
				{
					m_GraphObj = null;
					m_GraphObj = new RadarGraphTypeObject(this);
					m_IsRepaint = false;
				}
				if(m_kGraph == 15)
				{
					m_GraphObj = null;
					m_GraphObj = new StackedRadarGraph(this);
					m_IsRepaint = false;
				}
			
				// clip again to the graph area
				if (isPrinting() == true)
    		  	{
    		  		m_GraphicsEx.clipRect(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
    	  		}

				// restore the previous antialiasing hint
    		if (g2!=null)
    		{
    			g2.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING,prevhint);
    		}

	  	 }
	  	 catch (Exception e)
	  	 {
	  	 	// A drawing failure is printed, and the frame stays as far as it got.
	  	 	e.printStackTrace();
	  	 }


	}

	/**
	 * Skips exactly one paint after a graph object has been built.
	 */
	public void update(java.awt.Graphics g)
	{
		 if (m_IsRepaint==false)
		 {
		  	m_IsRepaint=true;
		  	return;
		 }

		 paintComponent(g);
	}
	// Draw a whole graph object again
	public void reDraw()
	{
		m_reDraw = true;
		m_GraphObj=null;
		repaint();
		return;
	}
	// will return the graph rectangle for painting pourposes
	protected java.awt.Rectangle getVisibleGraphRect()
	{

		///////////////////////////////////////////////////////////////////////////////////////////////
		///// we need to check the size against the available visible rectangle in scroller
		///// incase of zoom in, we will get a prefered width that is bigger than this
		///// rectangle
		///////////////////////////////////////////////////////////////////////////////////////////////

	    java.awt.Rectangle rec = getVisibleRect();
		// getGraphics returns null while the panel is not displayable, and then the visible size
		// is used unchanged.
		java.awt.Graphics g=getGraphics();
		int PreferredWidth=rec.width;
		int PreferredHeight=rec.height;
		if (g==null)
		{
			// cant provide more then we see
		}
		else
		{
			try
			{
				// A non-negative fixed graph size overrides the radar layout size.
				if (m_GraphSize.width>=0&&m_GraphSize.height>=0)// this fixed size in the data focing the graph
				{
					PreferredWidth=m_GraphSize.width;
					PreferredHeight=m_GraphSize.height;
				}
				else
				{
					// Both branches make the same call, passing the diameter on as is, or -1 when
					// none is set.
					int fixWidth=-1;
						// get the radar diameter
						fixWidth=m_GraphRadarDetail.getRadarDiameter();
					if (fixWidth>=0) // a fixed radar diameter is set
					{
						Dimension dim =
							RadarGraphTypeObject.getPreferredWidth(
								this,
								new GraphicsEx(g),
								rec.width,
								rec.height,
								fixWidth);
						PreferredWidth=dim.width;
						PreferredHeight=dim.height;
					}
					else
					{
						//  calculate the size by the visible area
						Dimension dim =
							RadarGraphTypeObject.getPreferredWidth(
								this,
								new GraphicsEx(g),
								rec.width,
								rec.height,
								fixWidth);

						PreferredWidth=dim.width;
						PreferredHeight=dim.height;
					}
				}

			}
			catch (Exception e)
			{
				// catch the error with the visible width if there is no enough area to calculate it
			}
			if (g!=m_Graphics) g.dispose();
			// grow the rectangle to the calculated size, never below the visible one
			if (PreferredWidth>0 && PreferredWidth>=rec.width) rec.width=PreferredWidth;
			if (PreferredHeight>0 && PreferredHeight>=rec.height) rec.height=PreferredHeight;
		}
	   	// apply the zoom factor to the size
		java.awt.Dimension dim=getZoomAffectedSize(rec.getSize());
		rec.setSize(dim);

	    // A non-positive zoomed size falls back to the plain visible size, keeping its origin and
	    // without the inset adjustment.
	    if ((dim.width>0)&&(dim.height>0)) // if one of the above get -1 width or height
		{ // pass to the rectangle
			// Origin moves to the insets and the size shrinks by them: 500x300 with 10-pixel
			// insets on every side gives 480x280 at (10,10).
			rec.y=0;rec.x=0;
			Insets ins =getInsets();
		  	rec.x+=ins.left;rec.y+=ins.top;
			rec.width-=(ins.left+ins.right);
	   		rec.height-=(ins.top+ins.bottom);
			return rec;
		}
	    rec.width=getVisibleRect().width;
	    rec.height=getVisibleRect().height;
	    return rec;

	 }

	  // returns the calculated width and height, at least the visible rectangle,
	  // affected by the zoom factor.
	  public java.awt.Dimension getPreferredSize()
	  {
	  	// default for preffered size
	  	java.awt.Rectangle rec = getVisibleRect();
		int PreferredWidth=rec.width;
		int PreferredHeight=rec.height;

		java.awt.Graphics g=getGraphics();
		if (g==null)
		{
			// cant provide more then we see
		}
		else
		{
			try
			{
				if (m_GraphSize.width>=0&&m_GraphSize.height>=0)// this fixed size in the data focing the graph
				{
					PreferredWidth=m_GraphSize.width;
					PreferredHeight=m_GraphSize.height;
				}
				else
				{
					int fixWidth=-1;
						// get the radar diameter
						fixWidth=m_GraphRadarDetail.getRadarDiameter();
					if (fixWidth>=0) // a fixed radar diameter is set
					{
						Dimension dim =
							RadarGraphTypeObject.getPreferredWidth(
								this,
								new GraphicsEx(g),
								rec.width,
								rec.height,
								fixWidth);
						PreferredWidth=dim.width;
						PreferredHeight=dim.height;
					}
					else
					{
						//  calculate the size by the visible area
						Dimension dim =
							RadarGraphTypeObject.getPreferredWidth(
								this,
								new GraphicsEx(g),
								rec.width,
								rec.height,
								fixWidth);

						PreferredWidth=dim.width;
						PreferredHeight=dim.height;
					}
				}
			}
			catch (Exception e)
			{
				// catch the error with the visible width if there is no enough area to calculate it
			}
			if (g!=m_Graphics) g.dispose();
		}

		// never smaller than the visible rectangle
		if (PreferredWidth<0||PreferredWidth<rec.width) PreferredWidth=rec.width;
		// Negative or smaller results clamp to the visible size before zoom is applied.
		if (PreferredHeight<0||PreferredHeight<rec.height) PreferredHeight=rec.height;

		return getZoomAffectedSize(new java.awt.Dimension(PreferredWidth,PreferredHeight));
	 }


	/**
	 * Null until a paint has built the graph object.
	 */
	public Polygon getGraphAreaPolygon()
	{
		if (m_GraphObj==null) return null;
		return ((RadarGraphTypeObject)m_GraphObj).getGraphAreaPolygon();
	}
	public String getTooltipText()
	{
		return m_GraphRadarDetail.getTooltipText();
	}

	/**
	 * Null before the first paint builds the graph object, or when m_kGraph is neither 14 nor 15.
	 */
	public DrillDownDetail getDrillDownDetail(GraphicsEx gex,int x,int y)
	{
		 DrillDownDetail drd=null;

	 if(m_kGraph == 14)
	 {
		RadarGraphTypeObject rdgr=(RadarGraphTypeObject)m_GraphObj;
		if (rdgr==null) return drd;
		drd=rdgr.getDrillDownDetail(gex,x,y);
	 }
	 if(m_kGraph == 15)
	 {
		StackedRadarGraph rdgr=(StackedRadarGraph)m_GraphObj;
		if (rdgr==null) return drd;
		drd=rdgr.getDrillDownDetail(gex,x,y);
	 }
     return drd;
	}


/////////////////////////////////////////////////////////////////////////////////////////////////////////////
//													INTERNAL
/////////////////////////////////////////////////////////////////////////////////////////////////////////////
	  public boolean populateGraph()
	  {
		try
		{
			// Cleared first so that refreshProperties calls made during a failing or half-done
			// population do nothing. It is set again only after all three lists are replaced.
			m_Initialized=false;

			Vector scantable=null;
			Object rowObjectI=null;
			Object cevelObjectInt=null;

			Vector onerowtable=null; // for sorting
			int i,ls;

			if ((m_GraphData==null)||(m_GraphData.size()<1))
			{
				return false;
			}

			// The clone lets the header row be removed without touching m_GraphData. The row
			// vectors are shared, not copied.
			scantable=(Vector)m_GraphData.clone();

			onerowtable=(Vector)scantable.elementAt(0); // from  the first row get
			// check the index of column where specifired at the first row only
			scantable.removeElementAt(0); // remove it because we need to sort the values and dont get the first row inside it.
			// Header names are matched ignoring case. A missing serial or numerical column leaves
			// -1, the elementAt(-1) below throws, and population returns false.
			m_RowItemIndex=indexOf(onerowtable,m_SerialAxisLabel);// column index of the serial axis label
			m_ColItemIndex=indexOf(onerowtable,m_ItemAxisLabel);// column index of the item axis label
			m_DataItemIndex=indexOf(onerowtable,m_NumericalAxisLabel);// column index of the numerical axis label
			// FIRST SORTING THE SERIAL AXIS AND THEN ITEM AXIS

					if (m_SortEnable)
					{
						if (m_ColItemIndex==-1)
						{
							// sorts by the row axis
						    Sort.sort(scantable,new int[] {m_RowItemIndex});
						}
						else
							// sorts by the row and the col
							Sort.sort(scantable,new int[] {m_RowItemIndex,m_ColItemIndex});
					}

			Vector itemslabels=new Vector();
			Vector zlabels=new Vector();
			Vector datavector=new Vector();


			i=0;
			ls=scantable.size();
			// Labels are collected in the order the rows are first seen, after any sort.
			// Vector.indexOf uses equals, so case counts here, unlike the header lookup.
			for (;i<ls;i++)
			{
				onerowtable=(Vector)scantable.elementAt(i);
				rowObjectI=onerowtable.elementAt(m_RowItemIndex);// za legendata
				if (itemslabels.indexOf(rowObjectI)==-1)
				{
					// adding to the items
					itemslabels.addElement(rowObjectI);
				}
				if (m_ColItemIndex!=-1)
				{
					Object colObjectI=onerowtable.elementAt(m_ColItemIndex);// za kategorite
					if (zlabels.indexOf(colObjectI)==-1)
					{
						zlabels.addElement(colObjectI);
					}
				}
			}
			int itemlabelsize=itemslabels.size();
			int zlabelsize=zlabels.size();
			int allLabelsCount=itemlabelsize;
				// With the test data this is 4 serial labels times 3 items, giving 12 cells.
				if (m_ColItemIndex!=-1) allLabelsCount*=zlabelsize;

			int ia=0,iaz=0;

			// setSize fills the list with nulls, so cells no row maps to stay null.
			datavector.setSize(allLabelsCount);
			i=0;
			ls=scantable.size();
			for (;i<ls;i++)
			{ // collect the data values per label position
				onerowtable=(Vector)scantable.elementAt(i);
				ia=itemslabels.indexOf(onerowtable.elementAt(m_RowItemIndex));// za legendata

				// get the index in the label position in the legend vector
				if (m_ColItemIndex!=-1) iaz=zlabels.indexOf(onerowtable.elementAt(m_ColItemIndex));

				cevelObjectInt=onerowtable.elementAt(m_DataItemIndex);
				Vector dataval=null;
				int dataindx=0;
				if (m_ColItemIndex==-1)
				{
					dataindx=(ia);
					dataval=(Vector)datavector.elementAt(dataindx);
					if (dataval==null) dataval=new Vector();
					dataval.addElement(cevelObjectInt);
					datavector.setElementAt(dataval, (ia));
				}
				else
				{
					// Worked example with the test data, serial axis "4month", item axis "type"
					// and numerical axis "count": Feb is serial label 1 and Legand_3 is item 2, so
					// with 3 items its value goes to cell 2+3*1 = 5. Duplicate rows for the same
					// pair append to the same cell's Vector.
					dataindx=(iaz+(zlabelsize*(ia)));
					dataval=(Vector)datavector.elementAt(dataindx);
					if (dataval==null) dataval=new Vector();
					dataval.addElement(cevelObjectInt);
					datavector.setElementAt(dataval, (iaz+(zlabelsize*(ia))));
				}

			}


		m_XLabelList=itemslabels;
		m_ZLabelList=zlabels;
		m_DataMatrix=datavector;
		
		m_Initialized=true;

		// This must come after m_Initialized is set, or refreshProperties would return at once.
		refreshProperties(INITIALIZE);
		return true;

		}
		catch (Exception e)
		{
			// Any failure leaves m_Initialized false and keeps the previous label lists and
			// matrix.
			return false;
		}
	}

/////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 // SERIALIZATION METHODS
/////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public void readExternal(java.io.ObjectInput in) throws ClassNotFoundException,java.io.IOException
	{

		// The read order must mirror writeExternal. The label lists and data matrix are not
		// written, so populateGraph rebuilds them when the graph had been populated.
		super.readExternal(in);

		m_Initialized=in.readBoolean();

		m_GraphRadarDetail= (GraphRadarDetail)in.readObject();

		if ( m_Initialized ){
			populateGraph();
		}

	}

	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
	{
		super.writeExternal(out);

		// Written in the order readExternal reads.
		out.writeBoolean(m_Initialized);

		out.writeObject(m_GraphRadarDetail);

	}

	protected void writeGraphAttributes(XMLWriter xml) throws org.xml.sax.SAXException 
	{
		if (xml == null ) return;
		GraphRadarDetail rProps = getRadarProperties();
		String name = "";

		AttributesImpl atts = new AttributesImpl();
		// A null border color is written as an empty attribute.
		atts.addAttribute("", "radarBorderColor", "","", rProps.getRadarBorderColor() == null ? "" : rProps.getRadarBorderColor().toString() );
		atts.addAttribute("", "radarBorderVisible","","", String.valueOf(rProps.getRadarBorderVisible()));
		atts.addAttribute("", "radarBorderWidth","","", String.valueOf(rProps.getRadarBorderWidth()));
		atts.addAttribute("", "radarDiameter","","", String.valueOf(rProps.getRadarDiameter()));
		atts.addAttribute("", "radarTransperancyInPercent","","", String.valueOf(rProps.getRadarTransperancyInPercent()));
		atts.addAttribute("", "gradientAngle","","", String.valueOf(rProps.getGradientAngle()));
		atts.addAttribute("", "gradientExtent","","", String.valueOf(rProps.getGradientExtent()));
		atts.addAttribute("", "gradientMode","","", String.valueOf(rProps.getGradientMode()));
		atts.addAttribute("", "gradientVisible","","", String.valueOf(rProps.getGradientVisible()));
		atts.addAttribute("", "tooltipText","","", rProps.getTooltipText());

		
	
		  //the root element
		  	
		  xml.startElement("RadarProperties");
			
			// CHART DETAILS
			xml.startElement("","Common","", atts);
			xml.endElement("Common");

			// One RowInfo element per stored series, in series order, carrying only the color and
			// gradient color. Text and line style are not written.
			Vector colors = rProps.getRadarColors();
			for (int i = 0; i < colors.size(); i++) { // given these rowinfo we will
												// save the colors....
				atts = new AttributesImpl();

				RowInfo rowinfo = (RowInfo) colors.elementAt(i);

				atts.addAttribute("", "color","","", generateColorString(rowinfo.getColor()) );
				atts.addAttribute("", "gradientColor","","", generateColorString(rowinfo.getGradientColor()));
				
				name = "RowInfo";
				xml.startElement("", name, "", atts);
				xml.endElement(name);			
			}
			
			xml.endElement("RadarProperties"); 


	}

	
	/**
	 * Negative and unchanged diameters are ignored. Code 13 has no block of its own in
	 * refreshProperties, so it only drops the cached graph object and repaints.
	 */
	public void setRadarDiameter(int radarDiam)
    {
        if(radarDiam < 0)
            return;
        int prevDiam=getRadarDiameter();
        if(prevDiam == radarDiam)
            return;
        m_GraphRadarDetail.setRadarDiameter(radarDiam);
		firePropertyChange("RadarDiameter", new Integer(prevDiam), new Integer(radarDiam));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
    }

    public int getRadarDiameter()
    {
        return m_GraphRadarDetail.getRadarDiameter();
    }

    public void setRadarColors(Vector radarColors)
    {
        if((radarColors == null) || (radarColors.size() < 0))
            return;
        Vector prevColors = getRadarColors();

        m_GraphRadarDetail.setRadarColors(radarColors);
		firePropertyChange("RadarColors", null, radarColors);
		refreshProperties(RADAR_COLOR_CHANGE);
    }

    public Vector getRadarColors()
    {
        return m_GraphRadarDetail.getRadarColors();
    }

    /**
     * There is no range check. RADAR_COLOR_CHANGE rebuilds the series table and drops the cached
     * graph object.
     */
    public void setRadarTransperancyInPercent(int tRadar)
    {
        int prevRad =  getRadarTransperancyInPercent();
        if(prevRad == tRadar)
            return;
        m_GraphRadarDetail.setRadarTransperancyInPercent(tRadar);
		firePropertyChange("RadarTransperancyInPercent", new Integer(prevRad), new Integer(tRadar));
		refreshProperties(RADAR_COLOR_CHANGE);
    }

    public int getRadarTransperancyInPercent()
    {
        return m_GraphRadarDetail.getRadarTransperancyInPercent();
    }

    /**
     * The border and gradient setters only repaint, keeping the cached graph object, unlike the
     * setters that call refreshProperties.
     */
    public void setRadarBorderVisible(boolean radarBVisible)
    {
        boolean prevRadVis = getRadarBorderVisible();
        if(prevRadVis == radarBVisible)
            return;
        m_GraphRadarDetail.setRadarBorderVisible(radarBVisible);
		firePropertyChange("RadarBorderVisible", new Boolean(prevRadVis), new Boolean(radarBVisible));
		repaint();
    }

    public boolean getRadarBorderVisible()
    {
        return m_GraphRadarDetail.getRadarBorderVisible();
    }

    public void setRadarBorderColor(java.awt.Color radarBColor)
    {
        if(radarBColor == null)
            return;
        java.awt.Color prevRadColor = getRadarBorderColor();
        if ((prevRadColor != null) && (prevRadColor.equals(radarBColor)))
            return;
        m_GraphRadarDetail.setRadarBorderColor(radarBColor);
		firePropertyChange("RadarBorderColor", prevRadColor, radarBColor);
		repaint();
    }

    public java.awt.Color getRadarBorderColor()
    {
        return m_GraphRadarDetail.getRadarBorderColor();
    }

    public void setRadarBorderWidth(int bColorW)
    {
        int prevRadW = getRadarBorderWidth();
        if(prevRadW == bColorW)
            return;
        m_GraphRadarDetail.setRadarBorderWidth(bColorW);
		firePropertyChange("RadarBorderWidth", new Integer(prevRadW), new Integer(bColorW));
		repaint();
    }

    public int getRadarBorderWidth()
    {
        return m_GraphRadarDetail.getRadarBorderWidth();
    }

    public void setRadarGradientVisible(boolean gradVisible)
    {
        boolean prevgradientVisible = getRadarGradientVisible();
        if(prevgradientVisible == gradVisible)
            return;
        m_GraphRadarDetail.setGradientVisible(gradVisible);
		firePropertyChange("RadarGradientVisible", new Boolean(prevgradientVisible), new Boolean(gradVisible));
		repaint();
    }

    public boolean getRadarGradientVisible()
    {
        return m_GraphRadarDetail.getGradientVisible();
    }

    public void setRadarGradientExtent(int gradExtent)
    {
        // Extents below 2 are ignored.
        if(gradExtent < 2)
            return;
        int prevGextent = getRadarGradientExtent();
        if(prevGextent == gradExtent)
            return;
        m_GraphRadarDetail.setGradientExtent(gradExtent);
		firePropertyChange("RadarGradientExtent", new Integer(prevGextent), new Integer(gradExtent));
		repaint();
    }

    public int getRadarGradientExtent()
    {
        return m_GraphRadarDetail.getGradientExtent();
    }

    public void setRadarGradientMode(int gMode)
    {
        // Negative modes are ignored.
        if(gMode < 0)
            return;
        int prevGmode = getRadarGradientMode();
        if(prevGmode == gMode)
            return;
        m_GraphRadarDetail.setGradientMode(gMode);
		firePropertyChange("RadarGradientMode", new Integer(prevGmode), new Integer(gMode));
		repaint();
    }

    public int getRadarGradientMode()
    {
        return m_GraphRadarDetail.getGradientMode();
    }

    public void setRadarGradientAngle(int gAngle)
    {
        int prevGangle = getRadarGradientAngle();
        if(prevGangle == gAngle)
            return;
        m_GraphRadarDetail.setGradientAngle(gAngle);
		firePropertyChange("RadarGradientAngle", new Integer(prevGangle), new Integer(gAngle));
		repaint();
    }

    public int getRadarGradientAngle()
    {
        return m_GraphRadarDetail.getGradientAngle();
    }

    public void setRadarTooltipText(String toolTipText)
    {
        // Null is treated as empty text.
        if(toolTipText == null)
            toolTipText = "";
        String prevTT = getRadarTooltipText();
        if((prevTT != null) && (prevTT.equals(toolTipText)))
            return;
        m_GraphRadarDetail.setTooltipText(toolTipText);
		firePropertyChange("RadarTooltipText", prevTT, toolTipText);
		repaint();
    }

    public String getRadarTooltipText()
    {
        return m_GraphRadarDetail.getTooltipText();
    }

}
