package com.cydevia.graphx.mix;

import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.DrillDownEvent;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.XMLWriter;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.line.LineGraphTypeObject;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Graph panel that combines a bar graph and a line graph on a single panel.
 */
public class CombinedGraph extends GraphPanel implements java.io.Externalizable, java.beans.PropertyChangeListener
{
    //////////////////////////////////////////////////////////////////////////////////////////////
	//PRIVATE AND PROTECTED MEMBER VARIABLES
	//Boolean flag that indicates if the graph has been initialized
	protected boolean m_Initialized = false;
	//Boolean flag that indicates if swing needs to repaint the entire panel.
	private boolean m_IsRepaint = true;
	/**
	 * Both contained graphs are used directly by mouse handling, population and writing, which
	 * expect them non-null.
	 */
	public BarGraph m_BarGraph = null;
	public LineGraph m_LineGraph = null;
	/**
	 * -1 means no graph chosen; 0 is the bar graph, 1 the line graph.
	 */
	public int m_PointOnGraph = -1;
	protected boolean m_isSingleYAxis = false;
	//Define m_Width as protected int variable for handling the width of visible graph rect.
	protected int m_Width = 0;
	//Define m_Height as protected int variable for handling the height of visible graph rect.
	protected int m_Height = 0;
	//Hold the clip rect of the graph.
	protected Rectangle m_OriginalClipRect = null;
	/**
	 * Holds the line graph type object; cleared by reDraw and by each full build.
	 */
	protected Object m_LineGraphObj = null;
	//PRIVATE AND PROTECTED MEMBER VARIABLES
    //////////////////////////////////////////////////////////////////////////////////////////////
	
	    
    ///////////////////////////////////////////////////////////////////
    //PUBLIC METHODS
    //Override the paintComponent method of super class to get the graphics context and paint
    //graphical components of graph.
    //Nothing is painted when either contained graph has no data.
    public void paintComponent(Graphics g)
    {
        // Nothing is painted, not even the background, when a contained graph exists but has null
        // or empty data; a null contained graph does not block painting.
        if(((m_BarGraph != null)&&((m_BarGraph.getGraphData() == null)||(m_BarGraph.getGraphData().size() < 1 ))) ||    //bar graph
            ((m_LineGraph != null)&&((m_LineGraph.getGraphData() == null)||(m_LineGraph.getGraphData().size() <1 ))))  //line graph

            return;
        super.paintComponent(g);
        try
        {
            Graphics pGraphics = g;
            Object renderingHints = null;
            if(pGraphics instanceof Graphics2D)
            {
                Graphics2D g2d = (Graphics2D)pGraphics;
                //Get the old antialiasing configuration to reset it when finish painting.
                renderingHints = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
                //Turn on antialiasing for better quality.
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
            }
            //Set the font of the graph
            pGraphics.setFont(getFont());
            // A combined type object exists only after a full build, so later paints redraw from
            // the cached objects and return here; reDraw clears them to force a rebuild.
            if(getGraphTypeObject() != null)//re-paint
            {
                m_GraphicsEx = new GraphicsEx(pGraphics);
                // The cached line object is redrawn; when it is missing it is only created here,
                // and is drawn on the next paint that finds it.
                if(getLineGraphTypeObject() != null)
                    setLineGraphTypeObject();
                else
                    CreateLineGraphTypeObject();
                GraphTypeObject pBGraph = (GraphTypeObject)getGraphTypeObject();
                pBGraph.reDrawing(m_GraphicsEx);
                return;
            }
            //Get the visible graph rect. 
            Rectangle rect = getVisibleGraphRect();
            //Clip to the size and position of the visibile graph rect.
            if(isPrinting())
            {
                pGraphics.clipRect(rect.x, rect.y, rect.width, rect.height);
                pGraphics.setClip(rect.x, rect.y, rect.width, rect.height);
            }
            //To avoid repeat the program logic create a GraphicsEx object for graph drawing.
            m_GraphicsEx = null;
            m_GraphicsEx = new GraphicsEx(pGraphics);
            m_Width = rect.width;
            m_Height = rect.height;
            //Leave room for the graph border.
            if(getGraphBorderStyle() != -1)
            {
                // The border is taken off both sides, e.g. a 400x300 rect with border width 3
                // leaves 394x294.
                m_Width = rect.width - 2 * getGraphBorderWidth(); 
                m_Height = rect.height - 2 * getGraphBorderWidth(); 
            }
            //Build a default clipping rectangle according to the original size and position of the whole graph.
            //Keep the clip info inside the class.
            m_OriginalClipRect = new Rectangle(rect.x,rect.y,m_Width,m_Height);
            if(isPrinting())
            {
	            m_GraphicsEx.setClip(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
	            m_GraphicsEx.clipRect(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
            }
			// Order matters: the line type object is created and drawn first, and the combined
			// type object is built last, so the repaint branch above is taken only after a build
			// has run this far.
			m_GraphObj = null;
            m_LineGraphObj = null;
            CreateLineGraphTypeObject();
            setLineGraphTypeObject();
            CreateGraphTypeObject();
            m_GraphicsEx.clipRect(m_OriginalClipRect.x, m_OriginalClipRect.y,m_OriginalClipRect.width,m_OriginalClipRect.height);
            m_IsRepaint = false;
            if(isPrinting())
            {
	            m_GraphicsEx.clipRect(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
            }
            if(pGraphics instanceof Graphics2D)
            {
                Graphics2D g2d = (Graphics2D)pGraphics;
                //Reset the antialiasing configuration.
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,renderingHints);
            }
        }
        catch(Exception e)
        {
            //Errormessage
            GraphException err = new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);
        }
    }

    
    public void setLineGraphTypeObject()
    {
		try
		{
	        // Drawing the line graph clears the clip so it may cover the whole surface, then the
	        // previous clip bounds are put back.
	        Rectangle oldClip = m_GraphicsEx.getClipBounds();
    	    m_GraphicsEx.getGraphics().setClip(null);
			((LineGraphTypeObject)getLineGraphTypeObject()).reDrawing(m_GraphicsEx);
	        m_GraphicsEx.setClip(oldClip.x, oldClip.y, oldClip.width, oldClip.height);
		}
		catch(Exception e)
		{
			//Errormessage
			GraphException err = new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);
		}
    }

    public void CreateLineGraphTypeObject()
    {
		try
		{
			// Any failure while building or drawing the type objects is caught here and not passed
			// on, so the type object stays null.
			m_LineGraphObj = new LineGraphTypeObject(m_LineGraph);
		}
		catch(Exception e)
		{
			//Errormessage
			GraphException err = new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);
		}
    }
	    
	//Get the type object corresponding to the line graph.
	public Object getLineGraphTypeObject()
	{
		return m_LineGraphObj;
	}
    
    
	
	//Method that Creates GraphTypeObject on demand entry point
	public void CreateGraphTypeObject()
	{
		try
		{
			m_GraphObj = new CombinedGraphTypeObject(this);
		}
		catch(Exception e)
		{
			//Errormessage
			GraphException err = new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);
		}
	}

	//Get the type object corresponding to the combined graph.
	public Object getGraphTypeObject()
	{
		return m_GraphObj;
	}
	
	/**
	 * The first update after a full paint is skipped and re-arms the flag, so each full build
	 * swallows exactly one update; later updates paint again.
	 */
	public void update(Graphics g)
	{
        if(m_IsRepaint == false)
        {
            m_IsRepaint = true;
            return;
        }
	    paintComponent(g);
	}
			
	//Method that is used to re-draw the graph.
	public void reDraw()
	{
		m_reDraw = true;
		m_GraphObj = null;
        m_LineGraphObj = null;
		this.repaint();
	}
	
	
	
	/**
	 * This method is used to get the visible graph rect. The rect is enlarged to the fixed or preferred
	 * graph size and reduced by the insets of the component.
	 * @return a rectangle object 
	 */
	protected Rectangle getVisibleGraphRect()
	{
		// The result only grows: a fixed graph size is used when both sides are above 0, otherwise
		// the computed preferred size, and either is taken only if it is at least the visible
		// size.
		Rectangle rect = getVisibleRect();
		
		int preferredWidth = rect.width;
		int	preferredHeight = rect.height;
			
		// Without a graphics context the visible rect is used unchanged in size.
		Graphics g = getGraphics();
		if ( g != null )
		{
			try
			{
				GraphicsEx pGraphicsEx = null;
				if(m_GraphSize.width > 0 && m_GraphSize.height > 0)
				{
					preferredWidth = m_GraphSize.width;
					preferredHeight = m_GraphSize.height;
				}
				else
				{
					pGraphicsEx = new GraphicsEx(g);
					Dimension newSize = CombinedGraphTypeObject.getPreferredSize(this, pGraphicsEx, rect.width, rect.height );
					if ( newSize != null )
					{
						preferredWidth = newSize.width;
						preferredHeight = newSize.height;
					}

					pGraphicsEx = null;
				}
			}
			catch(Exception e)
			{
			}
			
			// E.g. visible 400x300 with a preferred 600x250 gives 600x300.
			if ( preferredWidth > 0 && preferredWidth >= rect.width )
			{
				rect.width = preferredWidth;
			}
			
			if ( preferredHeight > 0 && preferredHeight >= rect.height )
			{
				rect.height = preferredHeight;
			}
		}

		if ( rect.width > 0 && rect.height > 0 )
		{
			// The rect is moved to the component origin and shrunk by the insets, e.g. 600x300
			// with insets of 5 on each side gives x=5, y=5, 590x290.
			rect.y = 0;
			rect.x = 0;
			
			Insets insets = getInsets();
			
			rect.x += insets.left;
			rect.y += insets.top;
			rect.width -= ( insets.left + insets.right );
			rect.height -= ( insets.top + insets.bottom );
		}
		else
		{
			// A rect with no positive area keeps the visible size and takes no insets.
			rect.width = getVisibleRect().width;
			rect.height = getVisibleRect().height;
		}
		
		return rect;
	}
	
	
	/**
	 * This method is used to decide the preferredSize of the combined graph
	 * @return the preferred size, never smaller than the visible rect
	 */
	public Dimension getPreferredSize()
	{
		int preferredWidth = -1;
		int	preferredHeight = -1;
		
		Rectangle rect = getVisibleRect();
		
		preferredWidth = rect.width;
		preferredHeight = rect.height;
		
		Graphics g = getGraphics();
		if ( g != null )
		{
			try
			{
				// A negative side in the fixed size means the size is computed; zero or positive
				// sides are used as given.
				if(m_GraphSize.width < 0 || m_GraphSize.height < 0)
				{
					GraphicsEx pGraphicsEx = new GraphicsEx(g);
					Dimension newSize = CombinedGraphTypeObject.getPreferredSize(this, pGraphicsEx, rect.width, rect.height );
					if ( newSize != null )
					{
						preferredWidth = newSize.width;
						preferredHeight = newSize.height;
					}
	
					pGraphicsEx = null;
				}
				else
				{
					preferredWidth = m_GraphSize.width;
					preferredHeight = m_GraphSize.height;
				}
			}
			catch(Exception e)
			{
			}
		}
		// The size is never smaller than the visible rect, e.g. visible 500x200 and fixed 300x400
		// give 500x400.
		if( preferredWidth < 0 || preferredWidth < rect.width )
			preferredWidth = rect.width;
		if( preferredHeight < 0 || preferredHeight < rect.height )
			preferredHeight = rect.height;
		
		Dimension dimemson = new Dimension(preferredWidth, preferredHeight );
		
		return dimemson;
	}

	
	/**
	 * This method is used to process mouse event that occurs inside the combined graph component
	 * @param e The MouseEvent object.
	 */
	protected void processMouseEvent(java.awt.event.MouseEvent e)
	{
		super.processMouseEvent(e);
		if ( e.getID() == java.awt.event.MouseEvent.MOUSE_CLICKED )
		{
			// Drill-down fires only for a left-button click that hits an item.
			if ( ( e.getModifiers() & java.awt.event.MouseEvent.BUTTON1_MASK ) != 0 )
			{
				if ( m_drillDownEnable == true && m_DrillDownListener != null )
				{
					DrillDownDetail detail = getDrillDownDetail(null, e.getX(), e.getY() );
					if ( detail != null )
					{
						//Fire the drillDown event
						m_DrillDownListener.itemDrilledDown(new DrillDownEvent(this, detail) );
					}
				}
			}
		}
		if( e.getID() == java.awt.event.MouseEvent.MOUSE_ENTERED && m_GraphTooltip != null && m_TooltipEnable)
		{
			// Entering resumes the tooltip with -1,-1, the same pair used below when there is no
			// text.
			m_GraphTooltip.resumeTooltip(-1, -1);
		}
		if( e.getID() == java.awt.event.MouseEvent.MOUSE_EXITED && m_GraphTooltip != null && m_TooltipEnable)
		{
			m_GraphTooltip.suspendTooltip();
		}
	}
	
	/**
	 * This method is used to process mouse motion event that occurs inside the combined graph component
	 * to update the cursor, the mouse over state and the tooltip.
	 * @param e The MouseEvent object.
	 */
	protected void processMouseMotionEvent(java.awt.event.MouseEvent e)
	{
		super.processMouseMotionEvent(e);
		DrillDownDetail detail = null;
		if( e.getID() == java.awt.event.MouseEvent.MOUSE_MOVED)
		{
			//If Overflow text is being displayed, don't give option for mouseover text
			if ((m_MouseOverEffectEnable) ||
				(((m_MouseOverTextEnable) && !(m_MouseOverStaticTextEnable))))
			{
				detail = getDrillDownDetail(new GraphicsEx(getGraphics()), e.getX(), e.getY() );
				//To select the hand cursor and change the mouse over text
				if( detail != null && !m_IsHandCursor)
				{
					// Mouse-over is flagged only when the hovered series or item changes, and the
					// position of that change is kept in click_x and click_y.
					if(m_oldPointSeriesIndex != detail.getDrilledSeriesIndex() || m_oldPointItemIndex != detail.getDrilledItemIndex())
					{
						m_IsMouseOver = true;
						click_x = e.getX();
						click_y = e.getY();
						m_oldPointSeriesIndex = detail.getDrilledSeriesIndex();
						m_oldPointItemIndex = detail.getDrilledItemIndex();
					}
					//Show the hand cursor over a drillable item
					setCursor(new Cursor(java.awt.Frame.HAND_CURSOR));
					m_IsHandCursor = true;
				}
				else if( detail == null && m_IsHandCursor)
				{
					// -1,-1 marks that no item is hovered.
					if(m_oldPointSeriesIndex != -1 || m_oldPointItemIndex != -1)
					{
						m_IsMouseOver = true;
						click_x = e.getX();
						click_y = e.getY();
						m_oldPointSeriesIndex = -1;
						m_oldPointItemIndex = -1;
					}
					setCursor(new Cursor(java.awt.Frame.DEFAULT_CURSOR));
					m_IsHandCursor = false;
				}
				else if(detail != null)
				{
					if(m_oldPointSeriesIndex != detail.getDrilledSeriesIndex() || m_oldPointItemIndex != detail.getDrilledItemIndex())
					{
						m_IsMouseOver = true;
						click_x = e.getX();
						click_y = e.getY();
						m_oldPointSeriesIndex = detail.getDrilledSeriesIndex();
						m_oldPointItemIndex = detail.getDrilledItemIndex();
					}
				}
				else
				{
					m_IsMouseOver = false;
				}
			}
		}
		if( e.getID() == java.awt.event.MouseEvent.MOUSE_MOVED && m_GraphTooltip != null  && 
				((m_TooltipEnable) || (m_GraphNotesEnable && m_GraphNotes != null && m_GraphNotes.size() > 0)))
		{
			if(!((m_MouseOverEffectEnable) ||
				((m_MouseOverTextEnable) && !(m_MouseOverStaticTextEnable)))
			    || (detail == null))
			{
			    //To make the graph generate tooltip and notes for axis labels
			    //1. set the axis label drill down flags temporarily to true
			    //2. get detail of the drilldown again
			    //3. restore the flags
			    boolean isClassLabelEnable = m_GraphXAxisDetail.getAxisLabelDrillDownEnable();
			    // The axis label drill-down flags are forced on for one hit test so axis labels
			    // report a detail, then restored; this needs both contained graphs to be non-null.
			    boolean isValueLabelEnable = m_BarGraph.m_GraphYAxisDetail.getAxisLabelDrillDownEnable();
			    boolean isSeriesLabelEnable = m_BarGraph.m_GraphZAxisDetail.getAxisLabelDrillDownEnable();
			    boolean isValueLabel2Enable = m_LineGraph.m_GraphYAxisDetail.getAxisLabelDrillDownEnable();
			    boolean isSeriesLabel2Enable = m_LineGraph.m_GraphZAxisDetail.getAxisLabelDrillDownEnable();
			    
			    m_GraphXAxisDetail.setAxisLabelDrillDownEnable(true);
			    m_BarGraph.m_GraphYAxisDetail.setAxisLabelDrillDownEnable(true);
			    m_BarGraph.m_GraphZAxisDetail.setAxisLabelDrillDownEnable(true);
			    m_LineGraph.m_GraphYAxisDetail.setAxisLabelDrillDownEnable(true);
			    m_LineGraph.m_GraphZAxisDetail.setAxisLabelDrillDownEnable(true);
			    
			    detail = getDrillDownDetail(null, e.getX(), e.getY());
			    
			    m_GraphXAxisDetail.setAxisLabelDrillDownEnable(isClassLabelEnable);
			    m_BarGraph.m_GraphYAxisDetail.setAxisLabelDrillDownEnable(isValueLabelEnable);
			    m_BarGraph.m_GraphZAxisDetail.setAxisLabelDrillDownEnable(isSeriesLabelEnable);
			    m_LineGraph.m_GraphYAxisDetail.setAxisLabelDrillDownEnable(isValueLabel2Enable);
			    m_LineGraph.m_GraphZAxisDetail.setAxisLabelDrillDownEnable(isSeriesLabel2Enable);
			}
			if( detail != null )
			{
				String newTooltipText = "";
				int p_index = detail.getDrilledSeriesIndex();
				int c_index = detail.getDrilledItemIndex();
				if (m_TooltipEnable)
				{
				    //Data points of the bar or line graph
					if( p_index != -1 && c_index != -1)
					{
						// 0 selects the bar graph and 1 the line graph; the value is reset to -1
						// after use so it does not carry over to the next hover.
						if(m_PointOnGraph == 0)
							newTooltipText = m_BarGraph.m_GraphBarDetail.getTooltipText();
						if(m_PointOnGraph == 1)
							newTooltipText = m_LineGraph.m_GraphLineDetail.getLineTooltipText();
						m_PointOnGraph = -1;
					}
				    //X axis labels
					else if( p_index != -1 && c_index == -1)
					{
						newTooltipText = m_GraphXAxisDetail.getAxisLabelTooltipText();
					}
				    //Z axis labels
					else if( p_index == -1 && c_index != -1)
					{
						if(m_PointOnGraph == 0)
							newTooltipText = m_BarGraph.getZAxisLabelTooltipText();
						if(m_PointOnGraph == 1)
							newTooltipText = m_LineGraph.getZAxisLabelTooltipText();
						m_PointOnGraph = -1;
					}
					else if( p_index == -1 && c_index == -1)
					{
						newTooltipText = m_GraphYAxisDetail.getAxisLabelTooltipText();
					}
					else
					{
						newTooltipText = null;
						m_TooltipText = m_DefaultTooltipText;
					}
				}
				
				//the detail need to get Notes
				if( m_GraphNotesEnable && m_GraphNotes != null && m_GraphNotes.size()> 0 )
				{
					// A graph note replaces the tooltip text and switches the tooltip to the notes
					// style.
					String tip = getGraphNote( detail );
					if ( tip != null )
					{
						newTooltipText = tip;
						//Tooltip for graph tip has higher priorty
						//Change some properties of m_GraphTooltip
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
					}
					else if( m_TooltipEnable )
					{
						// Without a note the tooltip style is restored, since a note may have
						// changed it on an earlier move.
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
					}
					else
					{
						newTooltipText = null;
						m_TooltipText = "";
					}
				}
				// Macros are expanded only for non-empty text; otherwise the text set earlier
				// stays.
				if( newTooltipText != null && !newTooltipText.equals("") )
                    m_TooltipText = getStringFromMacro(newTooltipText, detail);
			}
			else
			{
				if( m_TooltipEnable )
				{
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
				}
				else
				{
					m_TooltipText = "";
				}
			}
			int xCoord = e.getX();
			int yCoord = e.getY();
			// Blank text passes -1,-1 with an empty string.
			if ( m_TooltipText == null || m_TooltipText.trim().equals("") )
			{
				xCoord = yCoord = -1;
				m_TooltipText = "";
			}
			m_GraphTooltip.setTooltipViewRect(getVisibleRect());
			m_GraphTooltip.setTooltipText(m_TooltipText);
			m_GraphTooltip.resumeTooltip(xCoord, yCoord);
		}
	}
								
	public DrillDownDetail getDrillDownDetail(GraphicsEx pGraphicsEx, int x, int y)
	{
		DrillDownDetail detail = null;
		CombinedGraphTypeObject chartObj = (CombinedGraphTypeObject)getGraphTypeObject();
		// There is no detail before the first full build has created the combined type object.
		if( chartObj == null ) return detail;
		detail = chartObj.getDrillDownDetail( pGraphicsEx, x, y );
		return detail;
	}

	/**
	 * This method is used to populate the contained bar and line graphs.
	 * @return true if both graphs were populated, false otherwise.
	 */	
	public boolean populateGraph()
	{
        try
        {
        	// The flag is cleared first so a failed population leaves it false.
        	m_Initialized = false;
        	// Both graphs are populated before either result is checked.
        	boolean retval1 = m_BarGraph.populateGraph();
        	boolean retval2 = m_LineGraph.populateGraph();
            if(retval1 == false || retval2 == false)
                return false;
        	
        	m_Initialized = true;
            // Properties are refreshed only after both graphs populate.
            refreshProperties(-1);
            
			return true;
        }
        catch(Exception ex)
        {
            GraphException err = new GraphException(GraphException.GEM_GRAPH_POPULATION_EXCEPTION);
        }
        return false;
	}

    public void setGraphDataEmbeded(boolean isGraphDataEmbeded)
    {
		// The setting is passed to both contained graphs so each writes its data the same way.
		m_bIsGraphDataPreserved = isGraphDataEmbeded;
		m_BarGraph.setGraphDataEmbeded(isGraphDataEmbeded);
		m_LineGraph.setGraphDataEmbeded(isGraphDataEmbeded);
    }
    
    public void readExternal(java.io.ObjectInput in) throws java.lang.ClassNotFoundException, java.io.IOException
    {
        // Fields are read in exactly the order writeExternal writes them: parent state,
        // initialized flag, bar graph, line graph, single Y axis flag.
        super.readExternal(in);

        //read initialized flag from stream
        m_Initialized = in.readBoolean();
        //Read contained graph object
        removeGraphListener();
        m_BarGraph = (BarGraph)in.readObject();
        m_LineGraph = (LineGraph)in.readObject();
        addGraphListener();
        m_isSingleYAxis = in.readBoolean();
        //if initialized populate the graph again
        if(m_Initialized)
            populateGraph();
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
    {
        super.writeExternal(out);

        //write initialized flag to stream
        out.writeBoolean(m_Initialized);
        //Write contained graph object
        out.writeObject(m_BarGraph);
        out.writeObject(m_LineGraph);
        out.writeBoolean(m_isSingleYAxis);
    }
    
	protected void writeAttributes(XMLWriter pXMLWriter) throws SAXException
	{
        AttributesImpl atts = new AttributesImpl();
		writeElement( "Graph", pXMLWriter, getGraphTypeAttributes() );
		writeElement( "CommonProperties", pXMLWriter, getCommonAttributes() );
		writeElement( "BackgroundProperties", pXMLWriter, getBackgroundAttributes() );
		writeElement( "GraphAreaProperties", pXMLWriter, getGraphAreaAttributes() );
		writeElement( "MouseOverProperties", pXMLWriter, getMouseOverAttributes() );
		writeElement( "TooltipProperties", pXMLWriter, getToolTipAttributes() );
		writeElement( "TitleProperties", pXMLWriter, getTitleAttributes( getTitleProperties() ) );
		writeXAxisAttributes( pXMLWriter, getXAxisProperties(), "XAxisProperties" );
		// Axis 1 elements come from the bar graph and axis 2 elements from the line graph; they
		// are written only when both graphs exist.
		if(m_BarGraph != null && m_LineGraph != null)
		{
			writeYAxisAttributes( pXMLWriter, m_BarGraph.getYAxisProperties(), "YAxis1Properties");
			writeYAxisAttributes( pXMLWriter, m_LineGraph.getYAxisProperties(), "YAxis2Properties");
			writeZAxisAttributes( pXMLWriter, m_BarGraph.getZAxisProperties(), "ZAxis1Properties");
			writeZAxisAttributes( pXMLWriter, m_LineGraph.getZAxisProperties(), "ZAxis2Properties");
		}
		this.writeGraphAttributes( pXMLWriter );
		
		if(isGraphDataEmbeded())
		{
			// write graph raw data
			writeGraphData(pXMLWriter);
		}
	}
	
    protected void writeGraphAttributes( XMLWriter pXMLWriter ) throws SAXException
    {
    	if(pXMLWriter == null)
	        return;
		// Bar attributes are written before line attributes.
		m_BarGraph.writeGraphAttributes(pXMLWriter);
		m_LineGraph.writeGraphAttributes(pXMLWriter);
    }
    
//PRIVATE AND PROTECTED METHODS
///////////////////////////////////////////////////////////////////        
}
