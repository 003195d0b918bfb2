package com.cydevia.graphx.candle;

import com.cydevia.editors.AWTBorder;
import com.cydevia.editors.Sort;
import com.cydevia.graphx.Common;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLineStyle;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.RowInfo;
import com.cydevia.graphx.ToolTip;
import com.cydevia.graphx.ValueFormat;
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
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Handles a candle graph related data.
 * 
 */
public class CandleGraph
	extends GraphPanel
	implements Externalizable
{
	/** Indicates that the properties has already been initialized or not. */
	protected boolean m_Initialized = false;
	/** The Y axis maximum/minimum as last set, and as last divided by refreshProperties. */

/**
* Row formatting (label, colors and line style) used for drawing the candles.
*/
	public Vector m_GraphFormTable= new Vector();
/**
* Candle display properties.
*/
	public GraphCandleDetail m_GraphCandleDetail = new GraphCandleDetail();
/**
* Original clip area for the current graph.
*/
	public Rectangle m_OriginalClipRect;

	/**
	* Width and height of the graph drawing area.
	*/
	protected int		m_Width,m_Height;
	/**
	 * Derived from the graph data by populateGraph and not serialized. readExternal rebuilds them
	 * when the graph was initialized.
	 */
	public transient Vector	m_XLabelList = new Vector();
	public transient Vector	m_ZLabelList = new Vector();
	public transient Vector m_DataMatrix = new Vector();

	
	/** Flag to check if is a repaint request. */
	protected boolean	m_IsRepaint = true;
	
	private int m_RowItemIndex;
	/** The index of the col item field in the data table. */
	protected int		m_ColItemIndex;
	private int		m_DataItemIndex;

	/** Time series - hourly (code 1). */
	public static final int TIME_SERIES_HOURLY 	  = 1; 
	/** Time series - daily (code 2). */
	public static final int TIME_SERIES_DAILY 	  = 2; 
	/** Time series - weekly (code 3). */
	public static final int TIME_SERIES_WEEKLY	  = 3; 
	/** Time series - monthly (code 4). */
	public static final int TIME_SERIES_MONTHLY	  = 4; 
	/** Time series - quarterly (code 5). */
	public static final int TIME_SERIES_QUARTERLY = 5; 
	/** Time series - yearly (code 6). */
	public static final int TIME_SERIES_YEARLY 	  = 6; 

/**
* Stores the data passed on which the candles will be drawn.
*/
	protected Vector m_CandleDataVect;
	
	/** Specifies the candle graph time series type. */
	private int m_CurrentTimeSeries = TIME_SERIES_MONTHLY;
	
	/** Specifies the candle graph session start,it the time series start. */
	private Object m_SessionStart = null;
	/** Specifies the candle graph session end,it the time series end. */
	private Object m_SessionEnd = null;	
	
/**
 * Self adjust type of the X label of the graph, used in case of time series.
 */
	protected int  m_XLabelType;
	
	/** Specifies the TimeSeries interval. */
	private int m_TimeSeriesInterval = 1;	
	
	/** Specifies that enable the debug or not. */
	protected static final boolean m_fDebug = false;	

	/** Specifies that a candle's change. */
	protected static final int CANDLE_CHANGE = 16;

	/**
	 * True means the time range is the default one rather than the explicit session bounds or
	 * interval. The session and interval setters clear it, and a successful populateGraph sets it
	 * again.
	 */
	private boolean m_isDefaultTimeRange = true;
	/**
	 * Constructor. Instantiate a candle graph.
	 * 
	 */
	public CandleGraph()
	{
		init();
		initGraphTest();		
	}
/**
 * This method is called during a Candle Graph initialization.
 */
	public void init()
	{
		m_kGraph = 52;

		m_ComputationType = 0;
		m_SerialAxisLabel = "";
		m_NumericalAxisLabel = "";
		m_ItemAxisLabel = "";
	}	
/**
 * This method sets the time series type a candle drawing is based on.
 * By default the time series type is set to monthly.
 * @param timeSeries the time series type.
 */	
	public void setCurrentTimeSeries(int timeSeries)
	{
		// Setting the current type again does nothing, which avoids an event and a rebuild of the
		// graph data.
		int oldTimeSeries = getCurrentTimeSeries();
		if(timeSeries == oldTimeSeries)
			return;
		m_CurrentTimeSeries = timeSeries;
		firePropertyChange("CurrentTimeSeries", new Integer(oldTimeSeries), new Integer(m_CurrentTimeSeries));
		populateGraph();
	}
/**
 * This method returns current time series type of the graph.
 * @return current time series type.
 */
	public int getCurrentTimeSeries()
	{
		return m_CurrentTimeSeries;
	}
/**
 * This method returns the session start date value set for the graph.
 * @return session start date.
 */
	public Object getSessionStart()
	{
		return m_SessionStart;
	}
/**
 * This method sets the session start date for the graph.
 * A null value switches back to the default time range.
 * @param start the time series session start.
 */
	public void setSessionStart(Object start)
	{
		Object oldStart = getSessionStart();
		if(oldStart != null && start != null && oldStart.equals(start))
			return;
		// A null start keeps the previous bound but marks the range as default.
		if(start == null)
		{
			m_isDefaultTimeRange = true;
		} 
		else
		{
			m_SessionStart = start;
			m_isDefaultTimeRange = false;
		}
		firePropertyChange("SessionStart", oldStart, m_SessionStart);
		populateGraph();
	}
/**
 * This method sets the session end date for the graph.
 * A null value switches back to the default time range.
 * @param end the time series session end.
 */
	public void setSessionEnd(Object end)
	{
		Object oldend = getSessionEnd();
		// A null end is compared only when the old end exists, and it keeps the previous bound
		// while marking the range as default.
		if(oldend != null && oldend.equals(end))
			return;
		if(end == null)
		{
			m_isDefaultTimeRange = true;
		} 
		else
		{
			m_SessionEnd = end;
			m_isDefaultTimeRange = false;
		}
		firePropertyChange("SessionEnd", oldend, m_SessionEnd);
		populateGraph();
	}
/**
 * This method returns the session end date set for the graph.
 * @return session end date.
 */
	public Object getSessionEnd()
	{
		return m_SessionEnd;
	}
/**
 * This method returns the label type of the chart x-axis.
 * @return the x label type.
 */
	public int getXLabelType()
	{
		return m_XLabelType;
	}
/**
 * This method assigns label type for the chart x-axis.
 * @param lblType the x label type.
 */
	public void setXLabelType(int lblType)
	{
		if(m_XLabelType != lblType)
		{
			m_XLabelType = lblType;
			// A label type change reverts to the default range but does not rebuild the graph
			// data.
			if(m_isDefaultTimeRange ==false)
				m_isDefaultTimeRange = true;
		}
	}
/**
 * This method returns set time series interval value for a graph.
 * @return time series interval value.
 */
	public int getTimeSeriesInterval()
	{
		return m_TimeSeriesInterval;
	}
/**
 * This method sets the time series interval value for a graph.
 * The time series interval value is verified to be a positive number,
 * otherwise it is set to 1.
 * @param interval time series interval value.
 */
	public void setTimeSeriesInterval(int interval)
	{
		int oldInterval = getTimeSeriesInterval();
		// The comparison happens before clamping, so a non-positive argument still repopulates
		// even when the stored interval is already 1.
		if(oldInterval == interval)
			return;
		if(interval <= 0)
			interval = 1;
		m_TimeSeriesInterval = interval;
		m_isDefaultTimeRange = false;
		firePropertyChange("TimeSeriesInterval", new Integer(oldInterval), new Integer(m_TimeSeriesInterval));
		populateGraph();
	}		
	public void setDefaultTimeRange(boolean value)
	{
		if(m_isDefaultTimeRange != value)	
		m_isDefaultTimeRange = value;
	}
	
	public boolean isDefaultTimeRange()
	{
		return m_isDefaultTimeRange;
	}
/**
 * This method is called to initialize the property values and properties which are common to the 
 * graph that is passed.
 * @return true if graph properties are populated successfully otherwise false.
 */
	public boolean populateGraph()
	{
		
		try
		{
			// Cleared first so refreshProperties ignores calls made while the data is being
			// rebuilt or after a failed build. It is set again only on full success.
			m_Initialized = false;
			
			if (m_GraphData == null || m_GraphData.size() < 1)
				return false;
			if((m_SessionStart == null) || (m_SessionEnd == null))
				m_isDefaultTimeRange = true;
			
			Vector graphData = (Vector)m_GraphData.clone();

			// Lookup the first row.
			Vector firstRow = (Vector)graphData.elementAt(0);
			// The first row is the header used to look up the column offsets. It is removed from
			// the shallow clone only, so m_GraphData keeps it and it stays out of the sort below.
			graphData.removeElementAt(0);

			// Header lookup is case-insensitive and gives -1 when the label is absent. A missing
			// item column switches the matrix to one cell per serial label.
			int iSerialItemOfs = indexOf(firstRow, m_SerialAxisLabel);
			int iRowItemOfs = indexOf(firstRow, m_ItemAxisLabel);
			int iNumericalItemOfs = indexOf(firstRow, m_NumericalAxisLabel);

			// Sort the vector.
			if(m_SortEnable) 
			{
				if(iRowItemOfs == -1)
					Sort.sort(graphData, new int[]{iSerialItemOfs});
				else
					Sort.sort(graphData, new int[]{iSerialItemOfs,iRowItemOfs});
			}
			Vector xLabels = new Vector();
			Vector zLabels = new Vector();
			Vector dataMatrix=new Vector();
			for(int i=0; i<graphData.size(); i++)
			{
				Vector row = (Vector)graphData.elementAt(i);
				Object xLabel = row.elementAt(iSerialItemOfs);
				if(xLabels.indexOf(xLabel) == -1)
				{
					// The label type is reassigned for each new distinct serial label, so the type
					// of the last distinct label wins: 21 number, 22 date, 23 time, 24 timestamp,
					// 25 anything else.
					xLabels.addElement(xLabel);
					if(xLabel instanceof Number)
					{
						// number label
						this.m_XLabelType = 21;
					}
					else if(xLabel instanceof Date)
					{
						// Time and Timestamp both extend Date, so they must be tested inside the
						// Date branch before the plain date case.
						if(xLabel instanceof Time)
						{
							// time label
							this.m_XLabelType = 23;
						} 
						else if(xLabel instanceof Timestamp)
						{
							// date and time label
							this.m_XLabelType = 24;
						} 
						else
						{
							// date label
							this.m_XLabelType = 22;
						}	
						((Date)xLabel).getTime();
						
					}
					else
					{
						// string label
						this.m_XLabelType = 25;
					}
				}	

				if(iRowItemOfs != -1)
				{	
					Object zLabel = row.elementAt(iRowItemOfs);
					if(zLabels.indexOf(zLabel) == -1)
						zLabels.addElement(zLabel);
				}	
			}	
			
			int xDataSize = xLabels.size();
			int zDataSize = zLabels.size();
			
			int noOfElements = xDataSize;
			int iZIndex=0;
			int iXIndex=0;
			int iData=0;
			Vector partDataMatrix;
			
			if(iRowItemOfs != -1)
			{
				noOfElements *= zDataSize;
			}
			
			// setSize pads the matrix with nulls. A serial and item pair that has no data row
			// keeps a null cell, and that null is passed on to addValues below.
			dataMatrix.setSize(noOfElements);	
			for(int i=0; i<graphData.size(); i++)
			{
				Vector row = (Vector)graphData.elementAt(i);

				iXIndex = xLabels.indexOf(row.elementAt(iSerialItemOfs));	
				if(iRowItemOfs != -1)
				{
					iZIndex = zLabels.indexOf(row.elementAt(iRowItemOfs));	
				}		
				Object data = row.elementAt(iNumericalItemOfs);
				
				if(iRowItemOfs==-1)
				{	
					iData = iXIndex;
				}	
				else
				{
					// Row-major cell index with one slot per item label inside each serial label.
					// For example, with 3 serial labels and 2 item labels there are 6 cells, and
					// serial index 2 with item index 1 lands in cell 2 * 2 + 1 = 5.
					iData = (iXIndex * zDataSize) + iZIndex;
				}	
				// A cell collects every value of rows sharing the same serial and item label, in
				// row order, so duplicate pairs add to one cell instead of overwriting it.
				partDataMatrix = (Vector)dataMatrix.elementAt(iData);		
				if(partDataMatrix == null)
					partDataMatrix = new Vector();

				partDataMatrix.addElement(data);
				dataMatrix.setElementAt(partDataMatrix, iData);
			}
			m_XLabelList = xLabels;
			m_ZLabelList = zLabels;
			m_DataMatrix = dataMatrix;

			Vector partDataMat = new Vector();
			// Each cell is handed to addValues, which accumulates into a fresh vector that then
			// replaces the cell matrix.
			Vector dataMat = (Vector)m_DataMatrix.clone();
			for(int i=0; i<dataMat.size(); i++)
			{
				partDataMatrix = (Vector)dataMat.elementAt(i);
				addValues(partDataMatrix, partDataMat);
				
			}
			m_DataMatrix = partDataMat;
			DateManip newObj=new DateManip(this);
			m_SessionStart=newObj.getSessionStart();
			m_SessionEnd=newObj.getSessionEnd();
			// Without both session bounds the graph is left uninitialized and the call reports
			// failure.
			if(m_SessionStart==null || m_SessionEnd==null)
			{
				return false;
			}
			m_XLabelList=newObj.getTimeSeriesLabelList();
			m_CandleDataVect=newObj.getCandleDataVect();
			m_DataMatrix=newObj.getNewDataMatrix();

			// Set related properties.

			m_Initialized = true;
			refreshProperties(INITIALIZE);
			// After a successful build the range flag returns to default, so a later rebuild uses
			// the default range unless a session or interval setter clears it again.
			m_isDefaultTimeRange = true;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			GraphException  exception=new GraphException(GraphException.GEM_GRAPH_POPULATION_EXCEPTION);
			return false;
		}
		return true;
	}	

/**
 * This method is called overriding the base class 'paintComponent' method to draw a chart.
 * A chart will be drawn if given Vector with values exists; an already created graph is redrawn.
 * @param g the Graphics instance.
 */
	public void paintComponent(Graphics g)
	{
		if(m_GraphData == null || m_GraphData.size() < 1)
			return;
		// Nothing is painted, not even the background, until graph data exists.
		super.paintComponent(g);
		Object oldHint = null;
		try
		{
			Graphics g1 = g;
			if(g1 instanceof Graphics2D)
			{
				oldHint = ((Graphics2D)g1).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
				((Graphics2D)g1).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			}	
			
			g1.setFont(getFont());

			// Once a graph object exists it is only redrawn on the new graphics, and sizing and
			// clipping are not recomputed. reDraw and refreshProperties clear the object to force
			// a rebuild.
			if(getGraphTypeObject() != null)
			{
				//graph is already drawn,reprint the graph
				m_GraphicsEx = new GraphicsEx(g1);
				((CandleGraphTypeObject)getGraphTypeObject()).reDrawing(m_GraphicsEx);			
				if(g1 instanceof Graphics2D)
					((Graphics2D)g1).setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
				return;
			}

			Rectangle rect = getVisibleGraphRect();
			// Nothing is painted when the visible area is empty.
			if(rect == null)
			{
				if(g1 instanceof Graphics2D)
					((Graphics2D)g1).setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
				return;
			}

			if(isPrinting())
			{
				g1.clipRect(rect.x,rect.y,rect.width,rect.height);
				g1.setClip(rect.x,rect.y,rect.width,rect.height);
			}
			m_GraphicsEx = null;
			m_GraphicsEx = new GraphicsEx(g1);

			m_Width = rect.width;
			m_Height = rect.height;
			if(getGraphBorderStyle() != -1)
			{
				// The border is taken off both sides. For example, a 400 by 300 area with a 3
				// pixel border leaves 394 by 294.
				m_Width = rect.width - 2 * getGraphBorderWidth();
				m_Height = rect.height - 2 * getGraphBorderWidth();
			}

			m_OriginalClipRect =  new Rectangle(rect.x,rect.y,m_Width,m_Height);
			if(isPrinting())
			{
				m_GraphicsEx.setClip(m_OriginalClipRect.x,m_OriginalClipRect.y,m_OriginalClipRect.width,m_OriginalClipRect.height);
				m_GraphicsEx.clipRect(m_OriginalClipRect.x,m_OriginalClipRect.y,m_OriginalClipRect.width,m_OriginalClipRect.height);
			}
			m_GraphObj = null;
			CreateGraphTypeObject();
			m_IsRepaint = false;

			if(isPrinting())
				m_GraphicsEx.clipRect(m_OriginalClipRect.x,m_OriginalClipRect.y,m_OriginalClipRect.width,m_OriginalClipRect.height);
			if(g instanceof Graphics2D)
			{
				((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
			GraphException  exception=new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);
		}

	}
/**
 * This method creates the 'CandleGraphTypeObject' for the candle graph types.
 */
	public void CreateGraphTypeObject()
	{
		try
		{
			// A graph object is built only for kind codes 52 and 53, and init sets 52.
			if(m_kGraph == 53 ||
					m_kGraph == 52)
			{
				 m_GraphObj = new CandleGraphTypeObject(this);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			GraphException  exception=new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);
		}

	}
	/**
	 * Null until the first full paint, and again after reDraw or refreshProperties.
	 */
	public Object getGraphTypeObject()
	{
		return m_GraphObj;
	}

	protected Rectangle getVisibleGraphRect()
	{
		Rectangle rect = getVisibleRect();

		// To avoid throwing(or costing much performance) an exception,
		// first ensures that the canvas has been obtained.
		Graphics g = getGraphics();
		if(g != null)
		{
			int w = rect.width;
			int h = rect.height;

			try 
			{
				if(m_GraphSize.width >= 0 && m_GraphSize.height >= 0)
				{
					w = m_GraphSize.width;
					h = m_GraphSize.height;
				}
				else
				{
					int barWidth = m_GraphCandleDetail.getRealBodyWidth();
					if(barWidth > 0)
						w = CandleGraphTypeObject.getPreferredWidth(this, new GraphicsEx(g), rect.width, rect.height,barWidth);
				}	
			}catch(Exception ex)
			{
				ex.printStackTrace();
				GraphException  exception=new GraphException(GraphException.GEM_JAVA_UNEXPECTED_ERROR);
			}	
			
			g.dispose();
			// The size from m_GraphSize or the body-width calculation replaces the visible size
			// only when it is larger, so the graph never shrinks below the viewport.
			if(w > 0 && w >= rect.width) rect.width = w;
			if(h > 0 && h >= rect.height) rect.height = h;			
		}
		
		// The zoom factor is applied before insets are removed. A non-positive zoomed size makes
		// this method return null.
		rect.setSize(getZoomAffectedSize(rect.getSize()));

		if(rect.width > 0 && rect.height > 0)
		{

			// The origin is reset to the component insets, so the rectangle is in component
			// coordinates regardless of the scroll position.
			rect.y = 0;	
			rect.x = 0;
			// Adjust to borders of the component.
			Insets insets = getInsets();
			rect.x += insets.left;
			rect.y += insets.top;

			rect.width -= insets.left + insets.right;
			rect.height -= insets.top + insets.bottom;

		} else
		{
			rect.width = getVisibleRect().width;
			rect.height = getVisibleRect().height;
			return null;
		}
		return rect;
	}
/**
 * This method is called by CandleGraphTypeObject to get the graph area.
 * @return graph area polygon.
 */	
	public Polygon getGraphAreaPolygon()
	{
		if(m_GraphObj == null)
			return null;
		return ((CandleGraphTypeObject)m_GraphObj).getGraphAreaPolygon();
	}	
/**
 * This method is called by candle graph to get the tooltip for marker.
 * @return tooltip text.
 */	
	public String getTooltipText()
	{
		return m_GraphCandleDetail.getTooltipText();
	}
	
	/**
	 * Returns the preferred size. Without graph data the visible size is returned,
	 * otherwise the size is taken from the graph size or computed from the candle body
	 * width, never smaller than the visible size, and adjusted for zoom.
	 * getGraphics() may return null here, and no exception is thrown.
	 */
	public Dimension getPreferredSize()
	{	
		Rectangle rect = getVisibleRect();
		int width = rect.width;
		int height = rect.height;
		if(m_GraphData == null || m_GraphData.size() < 1)
			return new Dimension(width, height);
		Graphics g = getGraphics();
		if(g != null)
		{
			try {
				if(m_GraphSize.width >= 0 && m_GraphSize.height >= 0)
				{
					width = m_GraphSize.width;
					height = m_GraphSize.height;
				}
				else
				{
					int barWidth = m_GraphCandleDetail.getRealBodyWidth();
					if(barWidth > 0)
					{
						width = CandleGraphTypeObject.getPreferredWidth(this, new GraphicsEx(g), rect.width, rect.height,barWidth);
					} 
				}	
			}catch(Exception ex)
			{
				ex.printStackTrace();
				GraphException  exception=new GraphException(GraphException.GEM_JAVA_UNEXPECTED_ERROR);
			}
		}
		if(g != null)
			g.dispose();
		// Negative or smaller sizes fall back to the visible size, matching getVisibleGraphRect.
		if(width < 0 || width < rect.width) width = rect.width;
		if(height < 0 || height < rect.height) height = rect.height;

		return getZoomAffectedSize(new Dimension(width, height));
	}

/**
 * This method returns the drill down detail.
 * @return the drill down detail.
 */
	public DrillDownDetail getDrillDownDetail(GraphicsEx helper, int x, int y)
	{		
		DrillDownDetail detail = null;
		// No drill-down detail exists before the graph object has been built.
		CandleGraphTypeObject g = (CandleGraphTypeObject)getGraphTypeObject();
		if(g == null)
			return detail;
		detail = g.getDrillDownDetail(helper, x, y);
		return detail;
	}	
	/** 
	 * Search a string ignoring case.
	 * @param labels a vector of strings.
	 * @param label the string which is to be searched.
	 */ 
	protected int indexOf(Vector labels, String label)
	{
		String compareLabel = null;
		// Every header element is cast to String. A null label matches only a null element, and -1
		// means not found.
		for(int i=0; i<labels.size(); i++)
		{
			compareLabel = (String)labels.elementAt(i);
			if((compareLabel == null && label == null) ||
			(compareLabel != null && label != null && compareLabel.equalsIgnoreCase(label)))
				return i;
		}
		return -1;
	}
	
/**
 * This method returns the formatted string after replacing the macros present in it.
 * @param str the string for which macros has to be replaced.
 * @param drillDownDetail the drill down detail.
 * @return the formatted string.
 */	
	public String getStringFromMacro(String str, DrillDownDetail drillDownDetail)
	{
		// Without a drill-down detail every macro string collapses to an empty string.
		if(drillDownDetail == null)
			return new String("");
		String strTemp = new String(str);
		int index = -1;
		String temp = null;
		//if str has "_%SERIES_NAME" then replace it with the drilled series name
		if((index = strTemp.indexOf("_%SERIES_NAME")) > -1)
		{
			String toolTip = "";
			Object x = drillDownDetail.getDrilledSeriesName();
			if(x != null)
			{	
				ValueFormat format = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(), m_GraphXAxisDetail.getXAxisLabelStrLen());
				// The detail settings such as fraction digits, commas, unit and negative form
				// apply only when no explicit X axis label format is set.
				if(m_GraphXAxisDetail.getAxisLabelFormat() == null || m_GraphXAxisDetail.getAxisLabelFormat().equals(""))
				{	
					format.setMaximumFractionDigit(m_GraphXAxisDetail.getMaximumFractionDigit());
					format.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted());
					format.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition());
					format.setUnitText(m_GraphXAxisDetail.getUnitText());
					format.setNegativeValRep(m_GraphXAxisDetail.getNegativeValueRep());
				}	
				toolTip = format.getString(x);
				x = null;
				//map from xDisplayMap
				toolTip = Common.getDisplayValue(m_GraphXAxisDetail.getAxisDisplayMap(), toolTip);
			}
			temp = toolTip;
			toolTip = null;
			
			strTemp = Common.replaceAll(strTemp, "_%SERIES_NAME", temp);
			index = -1;
		}
		if((index = strTemp.indexOf("_%SERIES_INDEX")) > -1)
		{
			temp = Common.replaceAll(strTemp, "_%SERIES_INDEX", (drillDownDetail.getDrilledSeriesIndex()+""));
			index = -1;
			strTemp = temp;		
		}
		if((index = strTemp.indexOf("_%ITEM_NAME")) > -1)
		{
			String toolTip = "";
			Object y = drillDownDetail.getDrilledItemName();
			if(y != null)
			{
				ValueFormat format = new ValueFormat(m_GraphZAxisDetail.getAxisLabelFormat());
				if(m_GraphZAxisDetail.getAxisLabelFormat() == null || m_GraphZAxisDetail.getAxisLabelFormat().equals(""))
				{
					format.setMaximumFractionDigit(m_GraphZAxisDetail.getMaximumFractionDigit());
					format.setCommaFormat(m_GraphZAxisDetail.isCommaFormatted());
					format.setSuffixUnit(m_GraphZAxisDetail.getUnitPosition());
					format.setUnitText(m_GraphZAxisDetail.getUnitText());
					format.setNegativeValRep(m_GraphZAxisDetail.getNegativeValueRep());
				}	
				toolTip = format.getString(y);
				y = null;
				toolTip = Common.getDisplayValue(m_GraphZAxisDetail.getAxisDisplayMap(), toolTip);
			}
			temp = toolTip;
			toolTip = null;
			strTemp = Common.replaceAll(strTemp, "_%ITEM_NAME", temp);
			index = -1;
		}
		
		if((index = strTemp.indexOf("_%ITEM_INDEX")) > -1)
		{
			temp = Common.replaceAll(strTemp, "_%ITEM_INDEX", (drillDownDetail.getDrilledItemIndex()+""));
			index = -1;
			strTemp = temp;	
		}
		if((index = strTemp.indexOf("_%DATA_VALUE")) > -1)
		{

			String val = null; String temp1 = null; String temp2 = null; String temp3 = null;
			int idx = drillDownDetail.getDrilledSeriesIndex();
			int jdx = drillDownDetail.getDrilledItemIndex();
			int nNumofColumns = m_ZLabelList.size();
			
			if(nNumofColumns==0) nNumofColumns = 1;
			// Same row-major layout as the data matrix. With 2 item labels, series 3 and item 1
			// give element 7. No item labels count as one column, so the series index alone
			// selects the candle.
			CandleData pData = (CandleData)m_CandleDataVect.elementAt(idx * nNumofColumns + jdx);
			val = getFormattedText(pData.getHigh());
			temp1 = getFormattedText(pData.getLow());
			temp2 = getFormattedText(pData.getOpen());
			temp3 = getFormattedText(pData.getClose());

			// The data value macro expands to high, open, close, low in that order, each formatted
			// with the Y axis settings.
			StringBuffer sb = new StringBuffer();
			sb.append("H ");
			sb.append(val);
			sb.append(" , O ");
			sb.append(temp2);
			sb.append(" , C ");
			sb.append(temp3);
			sb.append(" , L ");
			sb.append(temp1);
			val = sb.toString();
			strTemp = Common.replaceAll(strTemp, "_%DATA_VALUE", val);
		}
		return strTemp;
	}
	public String getFormattedText(double value)
	{
		Double Val = new Double(value);
		String val = "";
		if(Val != null)
		{
			ValueFormat format = new ValueFormat(m_GraphYAxisDetail.getAxisLabelFormat());
			if(m_GraphYAxisDetail.getAxisLabelFormat() == null || m_GraphYAxisDetail.getAxisLabelFormat().equals(""))
			{
				(format).setMaximumFractionDigit(m_GraphYAxisDetail.getMaximumFractionDigit());
				(format).setCommaFormat(m_GraphYAxisDetail.isCommaFormatted());
				(format).setSuffixUnit(m_GraphYAxisDetail.getUnitPosition());
				(format).setUnitText(m_GraphYAxisDetail.getUnitText());
				(format).setNegativeValRep(m_GraphYAxisDetail.getNegativeValueRep());
			}
			val = format.getString(Val);
			Val = null;
		}
		return val;
	}
	public void setComputationType(int type)
	{
		// The argument is ignored, and the computation type is always forced to 0 for this graph.
		super.setComputationType(0);
	}
/**
 * Overrides the update method. When the 'isRepaint' flag is cleared the request is skipped
 * once and the flag is set again, otherwise the component is painted.
 * @param g the Graphics instance.
 */
	public void update(Graphics g)
	{
		// Painting that builds a new graph object clears this flag, so the next update request is
		// skipped once and the flag is re-armed.
		if(!m_IsRepaint)
		{
			m_IsRepaint = true;
			return;
		}
		paintComponent(g);
	}
	
	/** 
	 * This method sets the m_ReDraw flag to true, discards the graph object and repaints.
	*/
	public void reDraw()
	{
		m_reDraw = true;
		m_GraphObj = null;
		repaint();
	}

// Changes the properties of the graph
	protected void refreshProperties( int iSubtype )
	{
		// INITIALIZE refreshes every group. Other codes select single groups, and codes that match
		// none, such as GRAPH_PROPERTY_CHANGE, only discard the graph object and repaint.
		if(!m_Initialized)
			return;
		double withoutcomma=0.0;
 		
		if((iSubtype == INITIALIZE) || (iSubtype == Y_AXIS_MAX_LABEL_VALUE) || (iSubtype == Y_AXIS_DIVISION_VALUE))
		{
			// Check for change in max value.
			// The value last set is divided once, not the result of an earlier refresh.
			if(m_YAxisMaxLabelValue != m_YAxisMaxDivided)
				m_YAxisMaxSet = m_YAxisMaxLabelValue;
			m_YAxisMaxLabelValue = m_YAxisMaxSet;
			if(m_YAxisMaxLabelValue == -1)
				m_YAxisMaxLabelValue = Double.MAX_VALUE;
			if(m_YAxisDivisionValue != 1 && m_YAxisMaxLabelValue != Double.MAX_VALUE)
				m_YAxisMaxLabelValue = divide(m_YAxisMaxLabelValue, m_YAxisDivisionValue);
			m_YAxisMaxDivided = m_YAxisMaxLabelValue;
			
		}

		if((iSubtype == INITIALIZE) || (iSubtype == Y_AXIS_MIN_LABEL_VALUE) || (iSubtype == Y_AXIS_DIVISION_VALUE))
		{		
			// Check for change in min value.
			if(m_YAxisMinLabelValue != m_YAxisMinDivided)
				m_YAxisMinSet = m_YAxisMinLabelValue;
			m_YAxisMinLabelValue = m_YAxisMinSet;
			if(m_YAxisMinLabelValue == -1)
				m_YAxisMinLabelValue = Double.MAX_VALUE;
			if(m_YAxisDivisionValue != 1 && m_YAxisMinLabelValue != Double.MAX_VALUE)
				m_YAxisMinLabelValue = divide(m_YAxisMinLabelValue, m_YAxisDivisionValue);
			m_YAxisMinDivided = m_YAxisMinLabelValue;
		}

		if((iSubtype == INITIALIZE) || (iSubtype == ITEM_AXIS_LABEL) ||
		  (iSubtype == NUMERICAL_AXIS_LABEL) || (iSubtype == SERIAL_AXIS_LABEL) 
		  || (iSubtype == COMPUTATION_TYPE))
		{		
			Vector tankLabels = new Vector();
			Vector trunkLabels = new Vector();
			Vector clustLabels = new Vector();

 			tankLabels.addElement(m_ItemAxisLabel);
			trunkLabels.addElement(m_SerialAxisLabel);
			clustLabels.addElement(m_NumericalAxisLabel);
		}

		if((iSubtype == INITIALIZE) || (iSubtype == GRAPH_TYPE) ||
		  (iSubtype == Y_AXIS_DIVISION_VALUE) || (iSubtype == COMPUTATION_TYPE))
		{	
			Vector partData=new Vector();
			
			// Add the positive and negative values.
			Vector cluster;
			Vector clusters = m_DataMatrix;
			for(int i=0; i<clusters.size(); i++)
			{
				cluster = (Vector)clusters.elementAt(i);
				// Each row from DateManip holds one value, already computed and divided by
				// populateGraph, so it is taken as it is rather than divided again.
				partData.addElement(cluster.elementAt(0));
			}
			m_DataMatrix = partData;
		}
		
		// Set the events that will be handled.
		if( (iSubtype == INITIALIZE)||(iSubtype == DRILL_DOWN_REFRESH)||(iSubtype == TOOL_TIP_CHANGE))
		{
			// Mouse events are needed only when drill-down, zoom, tooltips or graph notes are on.
			if(m_drillDownEnable || m_ZoomEnable || m_TooltipEnable ||m_GraphNotesEnable )
                enableEvents(AWTEvent.MOUSE_EVENT_MASK);
			else
                disableEvents(AWTEvent.MOUSE_EVENT_MASK);
		}
      
		if((iSubtype == INITIALIZE)||(iSubtype == MOUSE_OVER_CHANGE) ||(iSubtype == TOOL_TIP_CHANGE) 
		||(iSubtype == DRILL_DOWN_REFRESH))
		{
			if( m_TooltipEnable || m_MouseOverEffectEnable ||
			(m_MouseOverTextEnable && !m_MouseOverStaticTextEnable) || m_ZoomEnable||m_GraphNotesEnable) 
                enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
			else
                disableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
		}
		// Rebuild the graph data.
      if(iSubtype == GRAPH_DATA_SORT)
			populateGraph();

		if(iSubtype == INITIALIZE || iSubtype == TOOL_TIP_CHANGE)
		{		
			// The tooltip is removed only when tooltips are off and there are no graph notes to
			// show. Otherwise it is created once and then updated in place.
			if( !m_TooltipEnable && (!m_GraphNotesEnable ||m_GraphNotes == null || m_GraphNotes.size() <= 0))
			{
				if( m_GraphTooltip != null )
				{
					m_GraphTooltip.setTooltipVisible( false );
					m_GraphTooltip.remove();
					m_GraphTooltip = null;
				}	
			}	
			else
			{
				if( m_GraphTooltip == null )
				{
					try {
						m_GraphTooltip = new ToolTip( this );
						
						m_GraphTooltip.setTooltipVisible( m_TooltipEnable );
						m_GraphTooltip.setShowInterval( m_TooltipShowInterval );
						m_GraphTooltip.setVisibleInterval( m_TooltipVisibleInterval );
						m_GraphTooltip.setBackground(m_TooltipBackground);
						m_GraphTooltip.setForeground(m_TooltipForeground);
						m_GraphTooltip.setFont(getTooltipFont());
						m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
						m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
						m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
					}catch(Exception ex)
					{
						// no tooltip will be shown
					}
				}
				else
				{
					m_GraphTooltip.setTooltipVisible( m_TooltipEnable );
					m_GraphTooltip.setShowInterval( m_TooltipShowInterval );
					m_GraphTooltip.setVisibleInterval( m_TooltipVisibleInterval );
					m_GraphTooltip.setBackground(m_TooltipBackground);
					m_GraphTooltip.setForeground(m_TooltipForeground);
					m_GraphTooltip.setFont(getTooltipFont());
					m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
					m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
					m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
				}
			}
		}

		if(iSubtype == INITIALIZE || iSubtype == CANDLE_CHANGE)
		{	
			Vector rowInfos = m_GraphCandleDetail.getBarColors();
			m_GraphFormTable = new Vector();		
			RowInfo info = null;
			Object str = null;	
			int nStyle = -1;
			Color clr;
			GraphColor  clrObj=new GraphColor();
			GraphLineStyle lineObj=new GraphLineStyle();

			// Formatting rows follow the serial labels when the col item index is -1, otherwise
			// the item labels. Existing bar colors are reused by position, and only missing rows
			// get defaults.
			if(m_ColItemIndex==-1)
			{	
				for(int i=0; i<m_XLabelList.size(); i++)
				{
					str = null;
					if (rowInfos.size() > i)
					{
						info=(RowInfo)rowInfos.elementAt(i);
					}
					else
					{
						str=m_XLabelList.elementAt(i);
						if(str==null)	str=new String("");
						// Default colors cycle through the palette. For example, with 8 colors,
						// row 9 gets color 1.
						clr=clrObj.elementAt(i % clrObj.size());
						String s=str.toString();
						nStyle=lineObj.elementAt(0);
						Color lined=clr.darker();
						info=new RowInfo(s,clr,lined,nStyle);
					}
					m_GraphFormTable.addElement(info);
				}
			}
			else
			{
				for(int i=0; i<m_ZLabelList.size(); i++)
				{
					str = null;
					if(rowInfos.size() > i)
					{
						info=(RowInfo)rowInfos.elementAt(i);
					}
					else
					{
						str=m_ZLabelList.elementAt(i);
						if(str==null)	str=new String("");
						clr=clrObj.elementAt(i % clrObj.size());
						String s=str.toString();
						nStyle=lineObj.elementAt(0);
						Color lined=clrObj.setDarker(clr,1);
						info=new RowInfo(s,clr,lined,nStyle);
					}
					m_GraphFormTable.addElement(info);
				}
			}
			// The rebuilt table is written back, so the default colors stay stable on later
			// refreshes.
			m_GraphCandleDetail.setBarColors(m_GraphFormTable);
		}
		// Every refresh drops the graph object so the next paint rebuilds it with the new
		// settings.
		m_GraphObj = null;
		repaint();
	}

/**
 * This method sets the candle graph properties.
 * @param props the GraphCandleDetail instance.
 */
	public void setCandleProperties(GraphCandleDetail props)
	{
		if(props == null)
			return;
		GraphCandleDetail oldProperties = getCandleProperties();

		m_GraphCandleDetail = props;
		firePropertyChange("CandleProperties", oldProperties, m_GraphCandleDetail);

		// Body colors depend on the candle detail, so the formatting table is rebuilt from it.
		refreshProperties(CANDLE_CHANGE);
	}
/**
 * This method will return the candle graph properties.
 * @return the GraphCandleDetail instance.
 */
	public GraphCandleDetail getCandleProperties()
	{
		return m_GraphCandleDetail;
	}
/**
 * This method is used to read an externalized object.
 * @param in instance of ObjectInput object.
 */
	public void readExternal( ObjectInput in ) throws ClassNotFoundException, IOException
	{
		// Fields must be read in exactly the order writeExternal writes them, after the superclass
		// data.
		super.readExternal( in );

		m_Initialized = in.readBoolean();

		m_GraphCandleDetail = (GraphCandleDetail)in.readObject();
		m_XLabelType = in.readInt();
		m_CurrentTimeSeries = in.readInt();
		m_TimeSeriesInterval = in.readInt();
		m_SessionStart = in.readObject();
		m_SessionEnd = in.readObject();		
		// Restored session bounds count as an explicit range. populateGraph still falls back to
		// the default when either bound is null.
		m_isDefaultTimeRange = false;
		// Generate the graph data.
		if(m_Initialized)
			populateGraph();
	}
/**
 * This method is used to write the externalized object.
 * @param out instance of ObjectOutput object.
 */
	public void writeExternal( ObjectOutput out ) throws IOException
	{
		super.writeExternal( out );

		// The order here defines the stream format read back by readExternal.
		out.writeBoolean( m_Initialized );


		out.writeObject( m_GraphCandleDetail );
		out.writeInt(m_XLabelType);
		out.writeInt(m_CurrentTimeSeries);
		out.writeInt(m_TimeSeriesInterval);
		out.writeObject(m_SessionStart);
		out.writeObject(m_SessionEnd);
	}

	/**
	 * Write the XML for the various attributes of the candle graph object
	 */
	public void writeGraphAttributes(  XMLWriter handler ) throws SAXException
	{
		if(handler == null)
			return;

		// All candle settings are written as attributes of a single empty CandleProperties
		// element.
		AttributesImpl attrs = new AttributesImpl();

		GraphCandleDetail props = getCandleProperties();
		String attrUri = "";

		attrs.addAttribute(attrUri, "candleTransperancyInPercent", "", "", String.valueOf(props.getCandleTransperancyInPercent()));
		attrs.addAttribute(attrUri, "emptyBodyColor", "", "", generateColorString(props.getEmptyBodyColor()));
		attrs.addAttribute(attrUri, "filledBodyColor", "", "", generateColorString(props.getFilledBodyColor()));
		attrs.addAttribute(attrUri, "realBodyWidth", "", "", String.valueOf(props.getRealBodyWidth()));
		attrs.addAttribute(attrUri, "shadowLineColor", "", "", generateColorString(props.getShadowLineColor()));
		attrs.addAttribute(attrUri, "shadowLineWidth", "", "", String.valueOf(props.getShadowLineWidth()));

		attrs.addAttribute(attrUri, "tooltipText", "", "", props.getTooltipText() );

		handler.startElement(attrUri,"CandleProperties","",attrs );
		handler.endElement("CandleProperties");
	}

	/**
	 * This method sets the candle transparency value in percentage.
	 * @param transperancyInPercent candle transparency value in percentage.
	 */
	public void setCandleTransperancyInPercent(int transperancyInPercent)
	{
		int oldPercent = getCandleTransperancyInPercent();
		if(oldPercent == transperancyInPercent)
			return;
		m_GraphCandleDetail.setCandleTransperancyInPercent(transperancyInPercent);
		firePropertyChange("CandleTransperancyInPercent", new Integer(oldPercent), new Integer(transperancyInPercent));
		refreshProperties(CANDLE_CHANGE);
	}
	/**
	 * This method returns candle transperancy in percentage.
	 * @return transperancy in percentage.
	 */
	public int getCandleTransperancyInPercent()
	{
		return m_GraphCandleDetail.getCandleTransperancyInPercent();
	}
	/**
	 * This method sets the candle border visible.
	 * @param isBarBorderVisible the value to set.
	 */
	public void setBarBorderVisible(boolean isBarBorderVisible)
	{
		boolean oldValue = getBarBorderVisible();
		if(oldValue == isBarBorderVisible)
			return;
		m_GraphCandleDetail.setBarBorderVisible(isBarBorderVisible);		
		firePropertyChange("BarBorderVisible", new Boolean(oldValue), new Boolean(isBarBorderVisible));
		// Border visibility only repaints. The existing graph object is kept.
		repaint();
	}
	/**
	 * This method returns bar border visible.
	 * @return bar border visible.
	 */
	public boolean getBarBorderVisible()
	{
		return m_GraphCandleDetail.getBarBorderVisible();
	}	
	/**
	 * This method sets the candle border.
	 * @param border the value to set.
	 */
	public void setBarBorder(AWTBorder border)
	{
		if(border == null)
			return;
		AWTBorder oldValue = getBarBorder();
		if(oldValue != null && oldValue.equals(border))
				return;
		// Each part goes through its own setter, so each fires its own property event before the
		// border object itself is stored.
		setBarBorderStyle(border.getBorderType());
		setBarBorderWidth(border.getBorderWidth());
		setBarBorderColor(border.getBorderColor());
		m_GraphCandleDetail.setBarBorder(border);
	}	
/**
 * Returns the bar border of the graph.
 * @return the bar border.
 */
	public AWTBorder getBarBorder()
	{
		return m_GraphCandleDetail.getBarBorder();
	}
/**
 * Set the graph bar border style.
 * @param style border style.
 */
	public void setBarBorderStyle(int style)
	{
		// This relies on the candle detail always holding a bar border.
		AWTBorder border = getBarBorder();
		int oldValue = border.getBorderType();
		if(oldValue == style)
			return;
		border.setBorderType(style);
		firePropertyChange( "BarBorderStyle", new Integer( oldValue ), new Integer( style ));
		repaint();
	}
/**
 * Returns graph bar border style.
 * @return border style.
 */
	public int getBarBorderStyle()
	{
		return getBarBorder().getBorderType();
	}
/**
 * Sets the graph bar border width.
 * @param width border width.
 */
	public void setBarBorderWidth(int width)
	{
		AWTBorder border = getBarBorder();
		int oldValue = border.getBorderWidth();
		if(oldValue == width)
				return;
		border.setBorderWidth(width);
		firePropertyChange( "BarBorderWidth", new Integer( oldValue ), new Integer( width ));
		repaint();
	}
/**
 * Returns graph bar border width.
 * @return border width.
 */
	public int getBarBorderWidth()
	{
		return getBarBorder().getBorderWidth();
	}
/**
 * Set the graph bar border color.
 * @param color Color instance.
 */
	public void setBarBorderColor(Color color)
	{
		AWTBorder border = getBarBorder();
		Color oldValue = border.getBorderColor();
		if(oldValue != null && oldValue.equals(color))
			return;
		border.setBorderColor(color);
		firePropertyChange("BarBorderColor", oldValue, color);
		repaint();
	}
/**
 * Returns the graph bar border color.
 * @return border color.
 */
	public Color getBarBorderColor()
	{
		return getBarBorder().getBorderColor();
	}	
	/**
	 * This method sets the candle tooltip text.
	 * @param tooltipText the value to set.
	 */
	public void setCandleTooltipText(String tooltipText)
	{
		// Null is stored as an empty string, so the getter never yields null from this setter.
		if(tooltipText == null)
			tooltipText = "";
		String oldValue = getCandleTooltipText();
		if(oldValue != null && oldValue.equals(tooltipText))
			return;
		m_GraphCandleDetail.setTooltipText(tooltipText);
		firePropertyChange("CandleTooltipText", oldValue, tooltipText);
		repaint();
	}
	/**
	 * This method returns candle tooltip text.
	 * @return candle tooltip text.
	 */
	public String getCandleTooltipText()
	{
		return m_GraphCandleDetail.getTooltipText();
	}	
	/**
	 * This method sets the candle shadow line color.
	 * @param color the value to set.
	 */
	public void setShadowLineColor(Color color)
	{
		if(color == null)
			return;
		Color oldValue = getShadowLineColor();
		if(oldValue != null && oldValue.equals(color))
			return;
		m_GraphCandleDetail.setShadowLineColor(color);
		firePropertyChange("ShadowLineColor", oldValue, color);
		// GRAPH_PROPERTY_CHANGE selects no refresh group. It only forces the graph object to be rebuilt on the
		// next paint.
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}	
	/**
	 * This method returns candle shadow line color.
	 * @return candle shadow line color.
	 */
	public Color getShadowLineColor()
	{
		return m_GraphCandleDetail.getShadowLineColor();
	}	
	/**
	 * This method sets the candle filled body color.
	 * @param color the value to set.
	 */
	public void setFilledBodyColor(Color color)
	{
		if(color == null)
			return;
		Color oldValue = getFilledBodyColor();
		if(oldValue != null && oldValue.equals(color))
			return;		
		m_GraphCandleDetail.setFilledBodyColor(color);
		firePropertyChange("FilledBodyColor", oldValue, color);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}	
	/**
	 * This method returns candle filled body color.
	 * @return candle filled body color.
	 */
	public Color getFilledBodyColor()
	{
		return m_GraphCandleDetail.getFilledBodyColor();
	}
	/**
	 * This method sets the candle empty body color.
	 * @param color the value to set.
	 */
	public void setEmptyBodyColor(Color color)
	{
		if(color == null)
			return;
		Color oldValue = getEmptyBodyColor();
		if(oldValue != null && oldValue.equals(color))
			return;
		m_GraphCandleDetail.setEmptyBodyColor(color);
		firePropertyChange("EmptyBodyColor", oldValue, color);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}	
	/**
	 * This method returns candle empty body color.
	 * @return candle empty body color.
	 */
	public Color getEmptyBodyColor()
	{
		return m_GraphCandleDetail.getEmptyBodyColor();
	}	

	/**
	 * This method sets the width of body of the candle.
	 * @param realBodyWidth candle body width.
	 */
	public void setRealBodyWidth(int realBodyWidth)
	{
		int oldWidth = getRealBodyWidth();
		if(oldWidth == realBodyWidth)
			return;
		m_GraphCandleDetail.setRealBodyWidth(realBodyWidth);
		firePropertyChange("RealBodyWidth", new Integer(oldWidth), new Integer(realBodyWidth));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}	
	/**
	 * This method returns candle body width.
	 * @return candle body width.
	 */
	public int getRealBodyWidth()
	{
		return m_GraphCandleDetail.getRealBodyWidth();
	}	
	/**
	 * This method sets the candle shadow line width.
	 * @param shadowLineWidth shadow line width.
	 */
	public void setShadowLineWidth(int shadowLineWidth)
	{
		int oldWidth = getShadowLineWidth();
		if(oldWidth == shadowLineWidth)
			return;
		m_GraphCandleDetail.setShadowLineWidth(shadowLineWidth);
		firePropertyChange("ShadowLineWidth", new Integer(oldWidth), new Integer(shadowLineWidth));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}	
	/**
	 * This method returns candle shadow line width.
	 * @return candle shadow line width.
	 */
	public int getShadowLineWidth()
	{
		return m_GraphCandleDetail.getShadowLineWidth();
	}	
}//end class Candlegraph
