/*
 * Turns a table of rows into line-graph data and draws it through a separate drawing object.
 * populateGraph takes the first row of m_GraphData as headers and locates the row, column and
 * value columns by case-insensitive match with the three axis labels. It then fills m_XLabelList,
 * m_ZLabelList and m_DataMatrix and calls refreshProperties. refreshProperties recomputes only the
 * derived state its action key asks for, drops the cached drawing object and repaints.
 * paintComponent then builds a new object chosen by m_kGraph or asks the existing one to redraw.
 * Property setters fire a change event and then refresh or repaint, and externalization rebuilds
 * the transient lists by calling populateGraph again.
 */
package com.cydevia.graphx.line;

import com.cydevia.editors.Sort;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLineStyle;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphicsEx;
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

public class LineGraph extends GraphPanel implements Externalizable
{
	static final long	serialVersionUID		= -713746419092227615L;

    public static final int ShowDataLabels_ROLLOVER  = 0;
    public static final int ShowDataLabels_ALWAYS  = 1;
    public static final int ShowDataLabels_NEVER = 2;

	public static final int DATAPOINT_SHAPE_NONE	= -1;
	public static final int DATAPOINT_SHAPE_SQUARE	=  0;
	public static final int DATAPOINT_SHAPE_CIRCLE	=  1;
	public static final int DATAPOINT_SHAPE_TRIANGLE=  2;
	public static final int DATAPOINT_SHAPE_DIAMOND	=  3;
	public static final int DATAPOINT_SHAPE_STAR	=  4;
	public static final int DATAPOINT_SHAPE_PLUS	=  5;
	public static final int DATAPOINT_SHAPE_DESH	=  6;
	public static final int DATAPOINT_SHAPE_POT		=  7;

	/**
	 * Action keys for refreshProperties: 16 and 17 equal its local line-colour and line-change
	 * keys, while 18 matches none of its branches.
	 */
	protected static final int	LINE_COLOR_CHANGE			=  16;
	protected static final int	LINE_CHANGE					=  17;
	protected static final int	LEGANDS_ORDER_CHANGE		=  18;
	/**
	 * Gate for refreshProperties, which returns at once while this is false; only a populateGraph
	 * run that gets through every row sets it to true.
	 */
	protected			boolean						m_Initialized 				= false;
	/** The Y axis maximum/minimum as last set, and as last divided by refreshProperties */


	public				Rectangle					m_OriginalClipRect;
	public				int							m_Width;
	public				int							m_Height;


	/**
	 * Shared line settings; refreshProperties reads its line list to reuse entries by position and
	 * writes the rebuilt list back into it.
	 */
	public	GraphLineDetail	m_GraphLineDetail 					= new GraphLineDetail();
    
	protected boolean								m_GraphStripEnable			= false;
	protected boolean								m_GraphStyledLineEnable		= false;
	protected boolean								m_GraphCurvedLineEnable		= false;
	protected int								    m_GraphLineStyle			= 1;
	/**
	 * Holds one of the ShowDataLabels_ constants; the setter does not check the range.
	 */
	protected int									m_ShowDataLabelsType		= ShowDataLabels_ALWAYS;

	/**
	 * One LineGraphRowInfo per drawn line, replaced by a new Vector on every init, line or
	 * line-colour refresh.
	 */
	public 			Vector						    m_GraphFormTable 			= new Vector();
	/**
	 * Transient, so readExternal rebuilds these three through populateGraph when the stored flag
	 * is true.
	 */
	public transient Vector						    m_XLabelList 				= new Vector();
	public transient Vector						    m_ZLabelList 				= new Vector();
	public transient Vector						    m_DataMatrix 				= new Vector();

	/**
	 * Cleared after paintComponent builds a drawing object, so the next update call is swallowed
	 * once and sets it back.
	 */
	protected		boolean							m_IsRepaint					= true;

	/**
	 * Header positions found by populateGraph, -1 when no header matches; a column index of -1
	 * means there is no column axis and a single line is drawn.
	 */
	protected int 					m_RowItemIndex;
	protected int 					m_ColItemIndex;
	protected int 					m_DataItemIndex;


	/**
	 * Runs neither init nor initGraphTest, so the fields keep only their initializer values.
	 */
	public LineGraph(boolean z)
	{
	}

	public LineGraph()
	{
		init();
		initGraphTest();
	}

	public void init()
	{
		// Kind 3 makes CreateGraphTypeObject build a LineGraphTypeObject; the empty axis labels
		// match only a header that equals the empty string.
		m_kGraph = 3;
		m_SerialAxisLabel			= "";
		m_NumericalAxisLabel		= "";
		m_ItemAxisLabel			= "";
	}


	/**
	 * Returns before firing when the value is unchanged, so listeners only hear about real
	 * changes; the refresh key matches no branch of refreshProperties, so the call only drops the
	 * drawing object and repaints.
	 */
	public void setShowDataLabelsType(int showDataLabelsType)
	{
		int oldData = getShowDataLabelsType();
		if(oldData == showDataLabelsType)
		{
			return;
		}

		m_ShowDataLabelsType = showDataLabelsType;
		firePropertyChange("ShowDataLabelsType",new Integer(oldData),new Integer(m_ShowDataLabelsType));
		refreshProperties(LEGANDS_ORDER_CHANGE);
	}
	public int getShowDataLabelsType()
	{
		return m_ShowDataLabelsType;
	}

	/**
	 * Same pattern as the other setters: compare with the getter, fire the change event, then
	 * refresh with the inherited general property key.
	 */
	public void setGraphStyledLineEnable(boolean isStyledGraph)
	{
		boolean oldData = getGraphStyledLineEnable();
		
		if(oldData == isStyledGraph)
		return;
		
		this.m_GraphStyledLineEnable = isStyledGraph;
		
		firePropertyChange("GraphStyledLineEnable",new Boolean(oldData),new Boolean(m_GraphStyledLineEnable));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}
	
	public boolean getGraphStyledLineEnable()
	{
		return m_GraphStyledLineEnable ;
	}
	
	
	public void setGraphCurvedLineEnable(boolean isCurvedGraph)
	{
		boolean oldData = getGraphCurvedLineEnable();
		
		if(oldData == isCurvedGraph)
		return;
		
		this.m_GraphCurvedLineEnable = isCurvedGraph;
		
		firePropertyChange("GraphCurvedLineEnable",new Boolean(oldData),new Boolean(m_GraphCurvedLineEnable));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}
	
	public boolean getGraphCurvedLineEnable()
	{
		return m_GraphCurvedLineEnable ;
	}
	
	
	public void setGraphLineStyle(int lineStyle)
	{
		int oldData = getGraphLineStyle();

		if(lineStyle == oldData) return;

		m_GraphLineStyle = lineStyle ;

		firePropertyChange("GraphLineStyle",new Integer(oldData),new Integer(m_GraphLineStyle));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}
	
	
	public int getGraphLineStyle()
	{
		return m_GraphLineStyle;
	}
	
	public void setGraphStripEnable(boolean isImagestrip){
	
	}
	public boolean getGraphStripEnable(){
	
		return m_GraphStripEnable;
	}
	/**
	 * Changes only the first entry whose text equals the legend exactly (case-sensitive
	 * compareTo); an unknown legend or a null argument returns without firing an event.
	 */
	public void setLineColor(String strLegend , Color newColor)
	{
		int count = m_GraphFormTable.size();
		LineGraphRowInfo temp;
		Vector old = null;
		
		if((strLegend == null) || (newColor == null))
		return;
				
		for(int i = 0 ; i < count ; i++)
		{
			temp = (LineGraphRowInfo)m_GraphFormTable.elementAt(i);
			if(strLegend.compareTo(temp.text) == 0)
			{
				old = (Vector)m_GraphFormTable.clone();
				temp.m_LineColor = newColor;
				// A null old value makes the event fire even though the table object itself has
				// not changed.
				firePropertyChange("GraphLineColor", null,m_GraphFormTable);
				refreshProperties(LINE_COLOR_CHANGE);
				return;
			}
		}	

	}

	/**
	 * strLegend must be non-null, because compareTo is called on it; returns null when no entry
	 * matches.
	 */
	public Color getLineColor(String strLegend)
	{
		int count = m_GraphFormTable.size();
		LineGraphRowInfo temp;
	
		for(int i = 0 ; i < count ; i++)
		{
			temp = (LineGraphRowInfo)m_GraphFormTable.elementAt(i);
			if(strLegend.compareTo(temp.text) == 0)
			{
				return temp.m_LineColor;
			}
		}
		
		return (Color) null;
	}

	/**
	 * Indexes outside 0..size-1 are ignored; a null colour is stored as given, unlike in the
	 * legend-based overload.
	 */
	public void setLineColor(int idx , Color newColor)
	{
		Vector old;

		if( idx < 0 || idx >= m_GraphFormTable.size())
		return;

		old = (Vector)m_GraphFormTable.clone();
		((LineGraphRowInfo)m_GraphFormTable.elementAt(idx)).m_LineColor = newColor;
		firePropertyChange("GraphLineColor", null,m_GraphFormTable);
		refreshProperties(LINE_COLOR_CHANGE);
	}
	public Color getLineColor(int idx)
	{
		LineGraphRowInfo temp;

		if(idx < 0 || idx >= m_GraphFormTable.size())
		return (Color)null;

		temp = (LineGraphRowInfo) m_GraphFormTable.elementAt(idx);
		return temp.m_LineColor ;
	}



	/**
	 * When the new list has more entries than the old detail, the table becomes that very Vector;
	 * otherwise the first entries are overwritten in place and any extra old entries stay. For
	 * example, old 5 and new 3 replaces slots 0-2 and keeps 3-4.
	 */
	public void setLineProperties(GraphLineDetail newLineDetail)
	{
		if( newLineDetail == null )
		return;
		
		GraphLineDetail oldLineDetail = getLineProperties();
		m_GraphLineDetail = newLineDetail;
		int oldSize = oldLineDetail.getLineProperties().size();
		Vector tmpVector = newLineDetail.getLineProperties();
		int newVectorSize = tmpVector.size();
		if( oldSize < newVectorSize )
		{
			m_GraphFormTable = tmpVector ; 
		}
		else
		{
			int count = 0 ;
			for( int i = 0 ; i < newVectorSize ; i++ )
			{
				// setElementAt needs m_GraphFormTable to hold at least newVectorSize entries here,
				// since the size check above used the old detail's list, not this table.
				m_GraphFormTable.setElementAt(tmpVector.elementAt(i),count);
				count++;
			}
		}
		
		firePropertyChange("LineProperties", oldLineDetail , m_GraphLineDetail );
		// The line-change refresh rebuilds m_GraphFormTable again from the new detail's list, so
		// the table set above only lasts until that rebuild.
		refreshProperties(LINE_CHANGE);
	}
	
	public GraphLineDetail getLineProperties()
	{
		return m_GraphLineDetail;
	}
     

	/**
	 * Throws ArrayIndexOutOfBoundsException for an index outside the table.
	 */
	public LineGraphRowInfo getLineGraphRowInfo( int idx)
	{
		return (LineGraphRowInfo)m_GraphFormTable.elementAt(idx);
	}

	/**
	 * An index at or past the end appends instead: with 2 entries, index 5 stores the row at index
	 * 2. No event is fired and no refresh runs.
	 */
	public void setLineGraphRowInfo( int idx , LineGraphRowInfo newRowInfo )
	{	
		if( idx >= m_GraphFormTable.size())
		{
			m_GraphFormTable.addElement(newRowInfo);
			return ;
		}
		m_GraphFormTable.setElementAt(newRowInfo,idx);
	}


	/**
	 * Each RGB channel is mirrored around 255, and alpha is not carried over; for example
	 * (10,200,255) becomes (245,55,0).
	 */
	public Color getInverseColor(Color	clrInput)
	{
		int red = clrInput.getRed();
		int green = clrInput.getGreen();
		int blue = clrInput.getBlue();
		return  new Color(	255-red, 255-green, 255-blue);
	}

	/**
	 * Returns the first case-insensitive match, with null matching only null; populateGraph uses
	 * it to find header columns by axis label.
	 */
	protected int indexOf(Vector source , String seek)
	{
		String str = null;
		for(int i = 0; i < source.size(); i++ )
		{
			str = (String)source.elementAt(i);
			if((str == null && seek == null) || (str != null && seek != null && str.equalsIgnoreCase(seek)))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Each action key selects which derived state is recomputed; every key, including ones no
	 * branch matches, ends by dropping the drawing object and repainting.
	 */
	protected void refreshProperties(int actionKey)
	{
		if(!m_Initialized)
		{
			return;
		}

		final int  ACTION_INIT					= -1  ;
  		final int  ACTION_NO						= 0   ;
  		final int  ACTION_2D_3D					= 1   ;
  		final int  ACTION_YAXIS_MAXVALUE 		= 2   ;
  		final int  ACTION_YAXIS_MINVALUE 		= 3   ;
  		final int  ACTION_ITEMAXIS_LABEL 		= 7   ;
  		final int  ACTION_TYPE_CHANGE			= 8	  ;
  		final int  ACTION_WRAP_CHANGE 			= 9   ;
  		final int  ACTION_SORT_CHANGE			= 10  ;
  		final int  ACTION_MOUSE_OVER_CHANGE		= 11	;
		final int  ACTION_TOOLTIP_DATA_CHANGE   = 12;

		final int  ACTION_EVENT_KEY_SETTING		= 15;
		final int ACTION_TOOLTIP_CREATING	    = 14;
		final int ACTION_LINE_COLOR_CHANGE		= 16;
		final int ACTION_LINE_CHANGE			= 17;

		Vector 		rowData;
		
		
		if(
		   ( actionKey == ACTION_INIT )
		|| ( actionKey == ACTION_YAXIS_MAXVALUE)
		|| ( actionKey == ACTION_2D_3D)
		)
		{
			// -1 means unset and becomes the Double.MAX_VALUE sentinel. Only non-sentinel values
			// are scaled, and only when the division value is not 1. The value last set is
			// scaled once, not the result of an earlier refresh.
			if( m_YAxisMaxLabelValue != m_YAxisMaxDivided )
				m_YAxisMaxSet = m_YAxisMaxLabelValue;
			m_YAxisMaxLabelValue = m_YAxisMaxSet;
			if(m_YAxisMaxLabelValue== -1)
				m_YAxisMaxLabelValue = Double.MAX_VALUE ;
			if( m_YAxisDivisionValue != 1)
			{
				if( m_YAxisMaxLabelValue != Double.MAX_VALUE )
				m_YAxisMaxLabelValue	= divide( m_YAxisMaxLabelValue , m_YAxisDivisionValue );
			}
			m_YAxisMaxDivided = m_YAxisMaxLabelValue;

		}
		if(
		   ( actionKey == ACTION_INIT )
		|| (actionKey == ACTION_YAXIS_MINVALUE)
		|| ( actionKey == ACTION_2D_3D)
		)		
		{
			// Same scheme as the maximum: the set minimum is kept apart from the divided label,
			// and -1 becomes the Double.MAX_VALUE sentinel that is never divided.
			if( m_YAxisMinLabelValue != m_YAxisMinDivided )
				m_YAxisMinSet = m_YAxisMinLabelValue;
			m_YAxisMinLabelValue = m_YAxisMinSet;
			if(m_YAxisMinLabelValue == -1)
				m_YAxisMinLabelValue = Double.MAX_VALUE ;
			if( m_YAxisDivisionValue != 1 )
			{
				if( m_YAxisMinLabelValue != Double.MAX_VALUE )
				m_YAxisMinLabelValue = divide(m_YAxisMinLabelValue , m_YAxisDivisionValue);
			}
			m_YAxisMinDivided = m_YAxisMinLabelValue;
		}
	     
		if(
		actionKey == ACTION_INIT 
		|| actionKey == ACTION_WRAP_CHANGE
		|| actionKey == ACTION_TYPE_CHANGE
		|| actionKey == ACTION_ITEMAXIS_LABEL
		|| actionKey == ACTION_SORT_CHANGE
		)
		{
			Vector tmpXaxis = new Vector();
			Vector tmpZaxis = new Vector();
			Vector tmpYaxis = new Vector();
		 
			tmpXaxis.addElement(m_ItemAxisLabel);
			tmpZaxis.addElement(m_SerialAxisLabel);
			tmpYaxis.addElement(m_NumericalAxisLabel);
						
		}
		if(
		actionKey == ACTION_INIT
		|| actionKey == ACTION_NO
		|| actionKey == ACTION_2D_3D
		|| actionKey == ACTION_SORT_CHANGE
		)
		{
			// Each cell's value list from the current matrix goes through addValues into a fresh
			// Vector, which then replaces m_DataMatrix; the old matrix is only read.
			Vector computedData = new Vector();
			Vector tempDataMatrix = m_DataMatrix ;
			int count = tempDataMatrix.size(); 
			for(int i = 0 ; i < count ; i++)	
			{
				rowData = (Vector)tempDataMatrix.elementAt(i);
				addValues(rowData,computedData);
			}
			m_DataMatrix = computedData;
		}
		if(
		 (actionKey == ACTION_INIT)
		|| (actionKey == ACTION_MOUSE_OVER_CHANGE)
		|| (actionKey == ACTION_TOOLTIP_DATA_CHANGE)
		)
		{
			// Mouse press and click events are delivered only while drill-down, zoom, tooltips or
			// graph notes are on.
			if(  (!m_drillDownEnable ) 
			   &&(!m_ZoomEnable ) 
			   &&(!m_TooltipEnable ) 
			   &&(!m_GraphNotesEnable ) 
			)
				disableEvents( AWTEvent.MOUSE_EVENT_MASK);
			else
				enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		}
		if(
		   (actionKey == ACTION_INIT)
		|| (actionKey == ACTION_EVENT_KEY_SETTING)
		|| (actionKey == ACTION_TOOLTIP_DATA_CHANGE)
		|| (actionKey == ACTION_MOUSE_OVER_CHANGE)
		)
		{
			// Motion events are needed for tooltips, mouse-over effects, mouse-over text that is
			// not static, zoom or notes; static mouse-over text alone does not need them.
			if( 
		       (  !m_TooltipEnable ) 
			&& (  !m_MouseOverEffectEnable)
			&& ( !m_MouseOverTextEnable || m_MouseOverStaticTextEnable)
			&& (  !m_ZoomEnable ) 
			&& (  !m_GraphNotesEnable )

			)
				disableEvents( AWTEvent.MOUSE_MOTION_EVENT_MASK);
			else
				enableEvents( AWTEvent.MOUSE_MOTION_EVENT_MASK );
		 }

		// populateGraph itself calls refreshProperties with the inherited init key, so the whole
		// init path runs inside this call, and the rest of this call then continues with the
		// tooltip key.
		if( actionKey == ACTION_TOOLTIP_CREATING)
		populateGraph();

		if(  
		   (actionKey == ACTION_INIT)
		|| (actionKey == ACTION_TOOLTIP_DATA_CHANGE)			
		)
		{
			// The tooltip is kept when tooltips are on, or when notes are on and at least one note
			// exists; otherwise it is hidden, removed and released.
			if(  ! m_TooltipEnable
				&& !( m_GraphNotesEnable && ( m_GraphNotes != null ) && (m_GraphNotes.size() > 0 ))
			  )
			{
				if( m_GraphTooltip != null) 
				{
					m_GraphTooltip.setTooltipVisible(false);
					m_GraphTooltip.remove();
					m_GraphTooltip = null;
				}
			}
			else
			{
				if( m_GraphTooltip == null ) 
				{
					// A new tooltip is made visible only when tooltips are enabled, so a
					// notes-only tooltip starts hidden. Any exception here is swallowed, leaving
					// m_GraphTooltip null or only partly configured.
					try{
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
					}catch(Exception ex){}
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
		}

		
		if(    (  actionKey == ACTION_INIT    )
			|| (  actionKey == ACTION_LINE_CHANGE    ) 
			|| (  actionKey == ACTION_LINE_COLOR_CHANGE    ) 
		)
		{
			Vector 	lineProperties	= m_GraphLineDetail.getLineProperties();

			LineGraphRowInfo newLineGraphRowInfo;
			m_GraphFormTable	= new Vector() ;
			Color				TempColor;

			GraphColor	pColor			= 	getGraphColors();
			GraphLineStyle	pGraphLineStyle	=	new	GraphLineStyle();
			DefaultGraphLine	pDefaultLine=	new DefaultGraphLine();
	
			// With no column axis exactly one line is built; otherwise there is one line per
			// column label.
			if( m_ColItemIndex == -1 )
			{
				int count = 1;
				for( int i = 0 ; i < count ; i++ )
				{
					newLineGraphRowInfo = null;
					// Saved line settings are reused by position, and only missing positions get
					// defaults.
					if( lineProperties.size() > i )
					newLineGraphRowInfo =  ((LineGraphRowInfo)lineProperties.elementAt(i));
					else
					{
						Object tmpLabel = m_XLabelList.elementAt(i);
						// A null row label stays null here, while the column-label branch below
						// turns a null label into an empty string.
						String label = tmpLabel==null?null:tmpLabel.toString();
						// Default colours and widths cycle by index. With 4 palette colours, 6
						// column labels and 2 saved entries, entries 0-1 are reused and entries
						// 2-5 take palette colours 2, 3, 0 and 1, each paired with its darker
						// shade.
						Color clr =  pColor.elementAt( i % pColor.size() );
						pGraphLineStyle.elementAt(0) ;
						int lineWidth =  pDefaultLine.elementAt( i % pDefaultLine.size() );
						TempColor = clr.darker() ;
						newLineGraphRowInfo = new LineGraphRowInfo(label, clr ,lineWidth,  TempColor) ;
					}

					m_GraphFormTable.addElement(newLineGraphRowInfo);
				}
			}
			else
			{
				for(int i = 0 ; i < m_ZLabelList.size(); i++)
				{

					newLineGraphRowInfo = null;
					if( lineProperties.size() > i )
					newLineGraphRowInfo =  ((LineGraphRowInfo)lineProperties.elementAt(i));
					else
					{
						Object tmp = m_ZLabelList.elementAt(i) ;
						String label =tmp==null?new String(""):tmp.toString();
						Color clr =  pColor.elementAt( i % pColor.size() );
						pGraphLineStyle.elementAt(0) ;

						int lineWidth =  pDefaultLine.elementAt( i % pDefaultLine.size() );
						TempColor = clr.darker() ;
						newLineGraphRowInfo = new LineGraphRowInfo(label, clr,lineWidth ,  TempColor) ;
					}
					m_GraphFormTable.addElement(newLineGraphRowInfo);
				}
			}
			// Writing the rebuilt table back into the line detail lets the next rebuild reuse
			// these same entries by position.
			m_GraphLineDetail.setLineProperties(m_GraphFormTable);
		}

		// A null drawing object makes the next paintComponent build a new one from the current
		// state.
		m_GraphObj = null;
		repaint();
	}

	public void paintComponent(Graphics gra)
	{

		// With no data, nothing is painted, not even the superclass background.
		if(this.m_GraphData == null || this.m_GraphData.size() < 1) return ;

		super.paintComponent(gra);
		try{
		Graphics 	g = gra;
		Object		old = null;

			if(g instanceof Graphics2D)
			{
				// The previous antialiasing hint is saved so it can be restored on both the
				// early-return path and the normal path.
				old = ((Graphics2D)g).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
				((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
			}

			g.setFont(getFont());

			// An existing drawing object only redraws onto a new GraphicsEx wrapper; the layout
			// work below runs only when the object was dropped by a refresh or by reDraw.
			if( getGraphTypeObject() != null  )
			{


				m_GraphicsEx = new GraphicsEx(g);
				((GraphTypeObject)getGraphTypeObject()).reDrawing(m_GraphicsEx);
				if(g instanceof Graphics2D)
					((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,old);
				return;
			}

			Rectangle rtVisibleRect = getVisibleGraphRect();
			// When printing, the clip is limited to the graph rectangle so nothing is drawn
			// outside it on the page.
			if(isPrinting())
			{
				g.clipRect(rtVisibleRect.x,rtVisibleRect.y,rtVisibleRect.width,rtVisibleRect.height);
				g.setClip(rtVisibleRect.x,rtVisibleRect.y,rtVisibleRect.width,rtVisibleRect.height);
			}
			
			m_GraphicsEx = null;
			m_GraphicsEx = new GraphicsEx(g);
			m_Width  = rtVisibleRect.width;
			m_Height = rtVisibleRect.height;


			// The border is taken off both sides; a 400x300 area with border width 5 gives
			// 390x290.
			if(getGraphBorderStyle() != -1)
			{
				m_Width  = rtVisibleRect.width  - ((getGraphBorderWidth())*2) ;
				m_Height = rtVisibleRect.height - ((getGraphBorderWidth())*2);
			}

			m_OriginalClipRect = new Rectangle(rtVisibleRect.x,rtVisibleRect.y,m_Width,m_Height);
			if(isPrinting())
			{
				m_GraphicsEx.setClip(m_OriginalClipRect.x,m_OriginalClipRect.y,m_OriginalClipRect.width,m_OriginalClipRect.height);
				m_GraphicsEx.clipRect(m_OriginalClipRect.x,m_OriginalClipRect.y,m_OriginalClipRect.width,m_OriginalClipRect.height);
			}

			m_GraphObj = null;

			// Builds the object for the current graph kind; for an unknown kind m_GraphObj stays
			// null, so every paint takes this path again.
			CreateGraphTypeObject();
			m_IsRepaint = false ;
			if(isPrinting())
			{
				m_GraphicsEx.clipRect(m_OriginalClipRect.x,m_OriginalClipRect.y,m_OriginalClipRect.width,m_OriginalClipRect.height);
			}

			if(g instanceof Graphics2D)
			{
				((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,old);	
			}

		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}
	}
	
	/**
	 * Skips exactly one update after paintComponent has built a new drawing object, then lets the
	 * next update paint again.
	 */
	public void update(Graphics gg)
	{
		if(!m_IsRepaint)
		{
			m_IsRepaint = true ;
			return;
		}
		paintComponent(gg);

    }
	public void reDraw()
	{
		m_reDraw = true ;
		m_GraphObj = null;
		repaint();
	}
	

	/**
	 * Kinds 3-5 map to the plain line object, 21-23 to the stacked one and 26-28 to the percentage
	 * one. Failures are only printed, so the caller cannot tell whether an object was built.
	 */
	public void CreateGraphTypeObject()
	{
		try
		{ 
			if(((m_kGraph == 3)) 
				||( (m_kGraph == 5) ) 
				|| ((m_kGraph == 4)) 
				)
			{
				m_GraphObj = new LineGraphTypeObject(this);
			}
			
			else if( (m_kGraph == 21 )
					|| ( m_kGraph == 22)
					|| ( m_kGraph == 23)
				   )
			{
				m_GraphObj = new StackedLineGraph(this);
			}
			else if( (m_kGraph == 26 )
					||( m_kGraph == 27 )
					|| ( m_kGraph == 28)
				   )
			{
				m_GraphObj = new PercentageLineGraph(this);
			}
		}
		catch( Exception ex )
		{
		      ex.printStackTrace();
			new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);
	    }
	}
	public Object getGraphTypeObject()
	{
		return m_GraphObj;
	}

	/**
	 * Each dimension can only grow toward the preferred size, never shrink below the visible size.
	 * Zoom is then applied, and the result is moved to the inset origin. For example, visible
	 * 300x200, a set size of 500x150 and insets of 2 give 500x200, then (2,2,496,196) if zoom
	 * leaves the size unchanged.
	 */
	protected Rectangle getVisibleGraphRect()
	{
		 Rectangle rtVisibleRect = getVisibleRect();

		int prefWidth	= rtVisibleRect.width;
		int prefHeight	= rtVisibleRect.height;
		Graphics  g = getGraphics();

		if( g != null )
		{
			try
			{
				
					// A set graph size is used only when both dimensions are non-negative;
					// otherwise the line drawing object measures the graph using the current
					// Graphics.
					if( (m_GraphSize.width >= 0 ) && ( m_GraphSize.height >= 0 ) )
					{
						prefWidth	= m_GraphSize.width;
						prefHeight	= m_GraphSize.height;
					}
					else
					{

							Dimension preferredSize = 
								 LineGraphTypeObject.getPreferredSize(this, 
												  new GraphicsEx(g) , 
												  rtVisibleRect.width , 
												  rtVisibleRect.height );

							if( preferredSize != null )
							{
								prefWidth	= preferredSize.width;
								prefHeight	= preferredSize.height;
							}
							preferredSize = null;
						}
				
			}
			catch(Exception ex)
			{
			}


			// The Graphics came from getGraphics, so it is disposed here after measuring.
			g.dispose();

			if ( prefWidth > 0  && prefWidth >=  rtVisibleRect.width)
			{
				rtVisibleRect.width = prefWidth;
			}

			if ( prefHeight > 0 && prefHeight >=  rtVisibleRect.height)
			{
				rtVisibleRect.height = prefHeight;
			}
		}

		rtVisibleRect.setSize( getZoomAffectedSize( rtVisibleRect.getSize( ) ) );
		// A zero or negative zoomed size falls back to the raw visible width and height, keeps the
		// visible x and y, and does not subtract the insets.
		if(  rtVisibleRect.width   > 0
		&& rtVisibleRect.height   > 0 )
		{
			rtVisibleRect.y = 0;
			rtVisibleRect.x = 0;
			Insets	insets     = getInsets ();
			rtVisibleRect.x		+= insets.left	;
			rtVisibleRect.y		+= insets.top	;
			rtVisibleRect.width  -= insets.left + insets.right;
			rtVisibleRect.height -= insets.top  + insets.bottom;
			return rtVisibleRect;
		}
		else
		{
			rtVisibleRect.width = getVisibleRect().width  ;
			rtVisibleRect.height= getVisibleRect().height ;
		}
		
		return rtVisibleRect;
	}


	/**
	 * Uses the same size choice as getVisibleGraphRect, but takes the larger of the preferred and
	 * visible size per dimension, applies zoom and does not subtract insets. Any measuring failure
	 * is swallowed and the visible size is used.
	 */
	public Dimension getPreferredSize()
    {
        Rectangle rtVisibleRect = getVisibleRect();

        int prefWidth	= rtVisibleRect.width;
        int prefHeight	= rtVisibleRect.height;
        Graphics  g = getGraphics();

        if( g != null )
        {
            try
            {

                {
				
                        if( (m_GraphSize.width >= 0 ) && ( m_GraphSize.height >= 0 ) )
                        {
                                prefWidth	= m_GraphSize.width;
                                prefHeight	= m_GraphSize.height;
                        }
                        else
                        {
						

                                Dimension preferredSize = 
                                                 LineGraphTypeObject.getPreferredSize(this, 
                                                                                     new GraphicsEx(g), 
                                                                                     rtVisibleRect.width, 
                                                                                     rtVisibleRect.height );

						
                                if( preferredSize != null )
                                {
                                        prefWidth	= preferredSize.width;
                                        prefHeight	= preferredSize.height;
                                }
                                preferredSize = null;
                        }
                }
            }
            catch(Exception ex)
            {
            }
            g.dispose();

        }


       if ( prefWidth < 0  ||  prefWidth <  rtVisibleRect.width)
        {
            prefWidth = rtVisibleRect.width ;
        }

        if ( prefHeight < 0 || prefHeight <  rtVisibleRect.height  )
        {
            prefHeight = rtVisibleRect.height;
        }

        Dimension newDim = new Dimension( prefWidth , prefHeight );
        return getZoomAffectedSize( newDim );
    }


   
	/**
	 * Returns null until a drawing object has been built by a paint.
	 */
	public Polygon getGraphAreaPolygon()
	{
		if(m_GraphObj == null )
		{
			return null;
		}
		return (((LineGraphTypeObject) m_GraphObj ).getGraphAreaPolygon());
	}




	/**
	 * Returns null before the first paint has built a drawing object; otherwise the hit test is
	 * passed to it with the caller's graphics and coordinates.
	 */
	public DrillDownDetail getDrillDownDetail(  GraphicsEx g , int x, int y )
	{
		LineGraphTypeObject lineObject = (LineGraphTypeObject)getGraphTypeObject();
		if( lineObject == null )
		return null;
		return lineObject.getDrillDownDetail(g,x,y);
	}

	public String getTooltipText()
	{
		return m_GraphLineDetail.getLineTooltipText();
	}
	/**
	 * Shows how rows map to cells. Rows (A,x,1), (A,y,2), (B,x,3) and (A,x,4) give row labels
	 * [A,B] and column labels [x,y]. Cell row*2+col then holds 0:[1,4], 1:[2], 2:[3], and cell 3
	 * stays null. Labels keep first-appearance order after the optional sort.
	 */
	public boolean populateGraph()
	{
		try
		{
			// Cleared first, so a failure part-way leaves refreshProperties disabled until a later
			// population succeeds.
			m_Initialized = false;

			if(m_GraphData == null || m_GraphData.size() < 1)
			return false;
			
			// Only the outer Vector is cloned, so removing the header row does not change
			// m_GraphData, but the row Vectors are shared with it.
			Vector tmpvTbl = (Vector) m_GraphData.clone();


			Vector vFixCol = (Vector) tmpvTbl.elementAt(0);
			tmpvTbl.removeElementAt(0);

			// A missing row or value header gives -1, and elementAt(-1) then throws, which the
			// catch below turns into a false result. A missing column header is allowed and means
			// a single line.
			m_RowItemIndex = indexOf(vFixCol, m_SerialAxisLabel);
			m_ColItemIndex = indexOf(vFixCol, m_ItemAxisLabel);
			m_DataItemIndex = indexOf(vFixCol, m_NumericalAxisLabel);
			
			if(m_SortEnable)
			{
				if(m_ColItemIndex == -1)
				{
				  // The row label is the first sort key, and the column label the second when
				  // there is one.
				  Sort.sort(tmpvTbl,new int[]{m_RowItemIndex});
				}
				else
				{

				  Sort.sort(tmpvTbl,new int[]{m_RowItemIndex,m_ColItemIndex});
				}

			}


			Vector vXLabel = new Vector();
			Vector vZLabel = new Vector();
			Vector vData = new Vector();
			Vector vRow = null;
			Object value = null;
			Object key = null;

			for(int i = 0; i < tmpvTbl.size(); i++ )
			{
				vRow = (Vector) tmpvTbl.elementAt(i);
				key = vRow.elementAt(m_RowItemIndex);
				
				if(vXLabel.indexOf(key) == -1)
				{
					vXLabel.addElement(key);
				}

				if(m_ColItemIndex != -1)
				{
					key = vRow.elementAt(m_ColItemIndex);
				
					if(vZLabel.indexOf(key) == -1)
					{
						vZLabel.addElement(key);
					}
				}
			}

			int nRow = vXLabel.size();
			int nCol = vZLabel.size();
			int ndataCount = 0;
			int rowIndex = 0;
			int colIndex = 0;
			int dataIndex = 0;

			// one data cell per row label, or per row/column label pair when a column axis is present
			ndataCount = nRow ;
			if( m_ColItemIndex != -1 ) ndataCount *= nCol ;

			// setSize fills every cell with null; cells with no matching row stay null in the
			// final matrix.
			vData.setSize(ndataCount);
		
			for(int i = 0; i < tmpvTbl.size(); i++ )
			{
				vRow = (Vector) tmpvTbl.elementAt(i);
				
				rowIndex	= vXLabel.indexOf(vRow.elementAt(m_RowItemIndex));

				if(m_ColItemIndex != -1)
				{
					colIndex	= vZLabel.indexOf(vRow.elementAt(m_ColItemIndex));
				}
				
				value = vRow.elementAt(m_DataItemIndex);

				if(m_ColItemIndex == -1)
				{
					dataIndex = rowIndex ;
				}
				else
				{
					 // Row-major layout: each row label owns nCol consecutive cells.
					 dataIndex = rowIndex * nCol + colIndex;
				}


				Vector tmp = (Vector) vData.elementAt(dataIndex);
				if(tmp == null)								
					tmp = new Vector();

				tmp.addElement(value);								
				vData.setElementAt(tmp, dataIndex);
			}
		
			m_XLabelList = vXLabel;
			m_ZLabelList = vZLabel;
			m_DataMatrix    = vData;
			m_Initialized = true;
			// Runs the full init refresh now that the flag is true, recomputing axis limits, event
			// masks, the tooltip and the line table.
			refreshProperties(INITIALIZE);
			return true;
	
		}
		catch(Exception e)
		{
			return false;
		}
   	}
	/**
	 * Reads in the same order writeExternal writes: superclass state, the initialized flag, then
	 * the line detail.
	 */
	public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException
	{
		super.readExternal(in);
		m_Initialized = in.readBoolean();
		m_GraphLineDetail = (GraphLineDetail) in.readObject();
		// The data lists are transient, so they are rebuilt from the superclass data only when the
		// graph had been initialized when written.
		if(m_Initialized)
			populateGraph();
	} 

	public void writeExternal(ObjectOutput out) throws IOException
	{
		super.writeExternal(out);
		out.writeBoolean(m_Initialized);
		out.writeObject(m_GraphLineDetail);
	}

	/**
	 * Writes one LineProperties element holding a single Common element with the shared line
	 * attributes, then one RowInfo element per entry of the line detail's list, in list order.
	 */
	public void writeGraphAttributes(XMLWriter xml) throws SAXException
	{
		if(xml == null)
			return;

		GraphLineDetail glineObj=getLineProperties();
		
		AttributesImpl attr=new AttributesImpl();

		attr.addAttribute("","linePosition"			,"","",String.valueOf(glineObj.getLinePosition()));
		attr.addAttribute("","lineShadowColor",	"","",generateColorString(glineObj.getLineShadowColor()));
		attr.addAttribute("","TransperancyInPercent",	"","",	String.valueOf(glineObj.getTransperancyInPercent()));
		attr.addAttribute("","lineShadowVisible",	"","",String.valueOf(glineObj.getLineShadowVisible()));
		attr.addAttribute("","lineTooltipText"		,	"","",	glineObj.getLineTooltipText());

		String tag=null;

		xml.startElement("LineProperties");

		tag="Common";
		xml.startElement("",tag,"",attr);
		xml.endElement(tag);

		Vector rowInfoVector	= glineObj.getLineProperties();
		int totalRows 		= rowInfoVector.size();
		for (int i=0; i<totalRows; ++i)
		{
			attr=new AttributesImpl();

			LineGraphRowInfo rowInfo = (LineGraphRowInfo)rowInfoVector.elementAt(i);

			attr.addAttribute("","lineColor","","",generateColorString(rowInfo.getLineColor()));
			attr.addAttribute("","lineWidth","","",String.valueOf(rowInfo.getLineWidth()));
			attr.addAttribute("","DPShapeColor","","",generateColorString(rowInfo.getDPShapeColor()));
			
			tag="RowInfo";
			xml.startElement("",tag,"",attr);
			xml.endElement(tag);
		}
		xml.endElement("LineProperties");
	}

    /**
     * Stores the list in the line detail and refreshes with the line-change key, so the line table
     * is rebuilt from it, reusing its entries by position.
     */
    public void setLineDetailProperties( Vector lineDetailProperties )
    {
        if( lineDetailProperties == null || lineDetailProperties.size() < 0 )
		return;

        getLineDetailProperties( );	
        
        m_GraphLineDetail.setLineProperties( lineDetailProperties );
		firePropertyChange( "LineDetailProperties", null, lineDetailProperties );
		refreshProperties(LINE_CHANGE);
    }

    public Vector getLineDetailProperties( )
    {
        return m_GraphLineDetail.getLineProperties( );
    }

    /**
     * Uses the line-colour refresh key, so the line table is rebuilt as well as repainted.
     */
    public void setTransperancyInPercent( int p_perValue )
    {
         int	oldValue	= getTransperancyInPercent();
		 if( oldValue  == p_perValue ) return;

		 this.m_GraphLineDetail.setTransperancyInPercent(p_perValue);
		 firePropertyChange("TransperancyInPercent", new Integer(oldValue), new Integer(p_perValue) );
		 refreshProperties(LINE_COLOR_CHANGE);
    }

    public int getTransperancyInPercent()
    {
        return this.m_GraphLineDetail.getTransperancyInPercent();
    }

    /**
     * Null is stored as an empty string; unlike the transparency setter this only repaints and
     * keeps the current drawing object.
     */
    public void setLineTooltipText(String lineTooltipText)
    {
		if(lineTooltipText == null)
			lineTooltipText = "";

		String oldValue = getLineTooltipText();

		if(oldValue != null && oldValue.equals(lineTooltipText))
			return;

		this.m_GraphLineDetail.setLineTooltipText( lineTooltipText );
		firePropertyChange("LineTooltipText", oldValue, lineTooltipText);
		repaint();
    }

    public String getLineTooltipText()
    {
        return this.m_GraphLineDetail.getLineTooltipText();
    }

    /**
     * Values other than 1, 2 and 3 are ignored without an event.
     */
    public void setLinePosition( int p_linePosition )
    {
		if(
		   (p_linePosition !=  1) 
		&& (p_linePosition !=  2) 
		&&(p_linePosition !=  3)
		)

			return;
    
		int oldValue = getLinePosition();
		if(oldValue == p_linePosition)
			return;

        this.m_GraphLineDetail.setLinePosition( p_linePosition );
        firePropertyChange("LinePosition", new Integer(oldValue), new Integer(p_linePosition) );

        repaint();
    }

    public int getLinePosition()
    {
        return this.m_GraphLineDetail.getLinePosition();
    }

    public void setLineShadowVisible( boolean p_flag )
    {
		boolean oldValue = getLineShadowVisible();

		if(oldValue == p_flag)
			return;
        
		this.m_GraphLineDetail.setLineShadowVisible( p_flag );
		firePropertyChange("LineShadowVisible", new Boolean(oldValue), new Boolean(p_flag));

       repaint();
    }
   
    public boolean getLineShadowVisible()
    {
        return this.m_GraphLineDetail.getLineShadowVisible();
    }

    /**
     * A null colour is ignored; like the other shadow setter, this repaints without a refresh.
     */
    public void setLineShadowColor( Color p_color )
    {
		if(p_color == null)
			return;
		
		Color oldValue = getLineShadowColor();

		if(oldValue != null && oldValue.equals(p_color))
			return;
	
		this.m_GraphLineDetail.setLineShadowColor( p_color );       
		firePropertyChange("LineShadowColor", oldValue, p_color);
	
		repaint();
    }
    public Color getLineShadowColor()
    {
        return this.m_GraphLineDetail.getLineShadowColor();
    }

}
