package com.cydevia.graphx;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.io.Externalizable;
import java.util.Vector;
import javax.swing.JPanel;

public class GraphPanel extends JPanel implements Externalizable
{

	// Axis Details ***********************************************************************
	
    /*
     * Details for the x-axis.
     */
    public GraphXAxisDetail m_GraphXAxisDetail = new GraphXAxisDetail();

    /* 
     * Details for the y-axis.
     */
    public GraphYAxisDetail m_GraphYAxisDetail = new GraphYAxisDetail();

    /*
     * Details for the z-axis.
     */
    public GraphZAxisDetail m_GraphZAxisDetail = new GraphZAxisDetail();
    
	/*
	 * Tooltip for the graph
	 */
	protected ToolTip m_GraphTooltip = null;
    
    /*
     * to decide whether the drill down should be enabled or not...
     */
    protected boolean m_drillDownEnable = true;
    
    /*
     * to decide whether you need zoom...
     */
    protected boolean m_ZoomEnable = true;
	/*
	 * to show the data point value tooltip for the current mouseover data point
	 */
	protected boolean m_TooltipEnable = false;

    /*
     * to decide whether GraphNotes should be enabled or not...
     */
    protected boolean m_GraphNotesEnable = true;    
    
    /*
     * List of graph notes. They will be displayed in the tooltip.
     */
	protected Vector m_GraphNotes = null;


	//	Listeners ***********************************************************************
	/*
	 * This listener has the callback methods.
	 * When zoom event occurs, the callback method is called.
	 */
	protected transient ZoomListener m_ZoomListener = null;

	/**
	 * When true, a finished drag stores the zoom rectangle and calls m_ZoomListener.prepareZoom.
	 */
	protected transient boolean m_ZoomSelectionEnabled = false;
	
	/* 
     * this listener has the callback methods. Whenever data is drilled down on the graph,
     * the callback methods will be called.
     */
    protected DrillDownListener m_DrillDownListener = null;
    
    /**
     * Press position of the zoom drag, or -1 after a release or cancel.
     */
    protected int click_x = 0;
    protected int click_y = 0;
	
	// Variables related to Zooming
	private boolean m_bMousePressed = false;
    private Rectangle m_SelectedRect;
    private Image m_PaintedImage = null; 				// The image used to draw the zoom rectangle.
    private Rectangle m_ZoomInRect = null;            	// Rectangle which is used for zooming. 
	private Rectangle m_RepaintSelectedZoomRect = null;   //rectangle which is to be repainted (i.e. which is to be cleared) 

	/**
	 * One Double total per series index, read by the _%PERCENT_VALUE macro.
	 */
	protected Vector m_sum = new Vector();

    /* this method returns the string to display, for display of strings with macro values
     * Replace the macro field values to the actual values
     * input			- string with macro information and the deatils to replace the macros.
     * detail			- Drill down detail to extract details from.
     */
    public String getStringFromMacro( String input, DrillDownDetail detail )
    {
		// A null detail yields an empty string, whatever the input. A null input with a non-null
		// detail throws in the copy below.
		if( detail == null ) return new String( "" );

		String str = new String( input );

        int nIndex = -1;

		Object label = null;

		// Replace _%SERIES_NAME with the value
        if( ( nIndex = str.indexOf("_%SERIES_NAME") ) > -1 )
        {
			String seriesName = "";
			// The series name is formatted with the x-axis settings. Item names use the z-axis
			// settings, and data and percent values use the y-axis settings.
			label = detail.getDrilledSeriesName();
			if( label != null )
			{
				ValueFormat vf = new ValueFormat( m_GraphXAxisDetail.getAxisLabelFormat(), 
					m_GraphXAxisDetail.getXAxisLabelStrLen() );
				// The axis formatting settings apply only when no explicit label format is set.
				// Otherwise the label format alone decides the text.
				if (m_GraphXAxisDetail.getAxisLabelFormat() == null || 
					m_GraphXAxisDetail.getAxisLabelFormat().equals("")) 
				{
					vf.setMaximumFractionDigit( m_GraphXAxisDetail.getMaximumFractionDigit() );
					vf.setCommaFormat( m_GraphXAxisDetail.isCommaFormatted() );
					vf.setSuffixUnit( m_GraphXAxisDetail.getUnitPosition() );
					vf.setUnitText( m_GraphXAxisDetail.getUnitText() );
					vf.setNegativeValRep( m_GraphXAxisDetail.getNegativeValueRep() );
				}
				String valString = vf.getString(label);
				vf = null;
				seriesName = Common.getDisplayValue( m_GraphXAxisDetail.getAxisDisplayMap(), valString );
			}
			str = Common.replaceAll( str, "_%SERIES_NAME", seriesName );
            nIndex = -1;
        }

		// Replace _%SERIES_INDEX with the value
        if( ( nIndex = str.indexOf("_%SERIES_INDEX") ) > -1 )
        {
			str = Common.replaceAll( str, "_%SERIES_INDEX", detail.getDrilledSeriesIndex()+"" );
            nIndex = -1;
        }

		// Replace _%ITEM_NAME with the value
        if( ( nIndex = str.indexOf("_%ITEM_NAME") ) > -1 )
        {
			String xAxValue = "";
			label = detail.getDrilledItemName();
			if( label != null )
			{
				ValueFormat vf = new ValueFormat( m_GraphZAxisDetail.getAxisLabelFormat() );
				if (m_GraphZAxisDetail.getAxisLabelFormat() == null || 
					m_GraphZAxisDetail.getAxisLabelFormat().equals("")) 
				{
					vf.setMaximumFractionDigit( m_GraphZAxisDetail.getMaximumFractionDigit() );
					vf.setCommaFormat( m_GraphZAxisDetail.isCommaFormatted() );
					vf.setSuffixUnit( m_GraphZAxisDetail.getUnitPosition() );
					vf.setUnitText( m_GraphZAxisDetail.getUnitText() );
					vf.setNegativeValRep( m_GraphZAxisDetail.getNegativeValueRep() );
				}
				String valString = vf.getString(label);
				vf = null;
				xAxValue = Common.getDisplayValue( m_GraphZAxisDetail.getAxisDisplayMap(), valString );
			}
			str = Common.replaceAll( str, "_%ITEM_NAME", xAxValue );
            nIndex = -1;
        }

		// Replace _%ITEM_INDEX with the value
        if( ( nIndex = str.indexOf("_%ITEM_INDEX") ) > -1 )
        {
			str = Common.replaceAll( str, "_%ITEM_INDEX", detail.getDrilledItemIndex()+"" );
            nIndex = -1;
        }

		// Replace _%DATA_VALUE with the value
        if( ( nIndex = str.indexOf("_%DATA_VALUE") ) > -1 )
        {
			double dataVal = detail.getDataValue();
			String addDataVal = dataVal + "";
			Double dataDouble = new Double( (detail.getDataValue()) );
			if( dataDouble != null )
			{
				ValueFormat vf = new ValueFormat( m_GraphYAxisDetail.getAxisLabelFormat() );
				if (m_GraphYAxisDetail.getAxisLabelFormat() == null || 
					m_GraphYAxisDetail.getAxisLabelFormat().equals("")) 
				{
					vf.setMaximumFractionDigit( m_GraphYAxisDetail.getMaximumFractionDigit() );
					vf.setCommaFormat( m_GraphYAxisDetail.isCommaFormatted() );
					vf.setSuffixUnit( m_GraphYAxisDetail.getUnitPosition() );
					vf.setUnitText( m_GraphYAxisDetail.getUnitText() );
					vf.setNegativeValRep( m_GraphYAxisDetail.getNegativeValueRep() );
				}
				String valString = vf.getString(dataDouble);
				vf = null;
				addDataVal = Common.getDisplayValue( m_GraphYAxisDetail.getAxisDisplayMap(), valString );
			}
			str = Common.replaceAll( str, "_%DATA_VALUE", addDataVal );
            nIndex = -1;
        }

		// Replace _%PERCENT_VALUE with the value
        if( ( nIndex = str.indexOf("_%PERCENT_VALUE") ) > -1 )
        {
			double dataVal = 0;
			double sumTot = 0;
			String addDataVal = detail.getDataValue() + "";
			// A series index of -1 reads the total at position 0. Any other index must have a
			// Double at that position in m_sum, or elementAt or the cast throws.
			if(detail.getDrilledSeriesIndex()==-1)
			{
				sumTot = ((Double)m_sum.elementAt(0)).doubleValue();
			}
			else
			{
				sumTot = ((Double)m_sum.elementAt(detail.getDrilledSeriesIndex())).doubleValue();
			}

			long percentVal = 0;
			// Percent is the data value over the series total, rounded to a whole number before
			// formatting: 25 of 200 gives 12.5, which becomes 13. A zero total makes the division
			// Infinity or NaN, which Math.round turns into Long.MAX_VALUE or 0.
			percentVal =  Math.round((detail.getDataValue() * 100)/ sumTot) ;
			Double dataDouble = new Double( percentVal );

			if( dataDouble != null )
			{
				ValueFormat vf = new ValueFormat( m_GraphYAxisDetail.getAxisLabelFormat() );
				if (m_GraphYAxisDetail.getAxisLabelFormat() == null || 
					m_GraphYAxisDetail.getAxisLabelFormat().equals("")) 
				{
					vf.setMaximumFractionDigit( m_GraphYAxisDetail.getMaximumFractionDigit() );
					vf.setCommaFormat( m_GraphYAxisDetail.isCommaFormatted() );
					vf.setSuffixUnit( m_GraphYAxisDetail.getUnitPosition() );
					vf.setUnitText( m_GraphYAxisDetail.getUnitText() );
					vf.setNegativeValRep( m_GraphYAxisDetail.getNegativeValueRep() );
				}
				String valString = vf.getString(dataDouble);
				vf = null;
				addDataVal = Common.getDisplayValue( m_GraphYAxisDetail.getAxisDisplayMap(), valString );
			}
			str = Common.replaceAll( str, "_%PERCENT_VALUE", addDataVal );
            nIndex = -1;
        }

        return str;
    }
	
	/***************************************************************************
	 * Processes component events. The graph is redrawn when it is resized.
	 ***************************************************************************/
	public void processComponentEvent(ComponentEvent e)
	{
		// The superclass handles the event first. A resize then triggers a full redraw.
		super.processComponentEvent(e);		
		if (e.getID() == ComponentEvent.COMPONENT_RESIZED )
		{
			reDraw();
		}
	}


	/***************************************************************************
	 * Processes mouse events: drill down, popup menu, tooltip and zoom selection.
	 ***************************************************************************/
	protected void processMouseEvent(MouseEvent e)
	{

			int x = e.getX();
			int y = e.getY();


			if( e.getID() == MouseEvent.MOUSE_CLICKED && 
				(e.getModifiers() & MouseEvent.BUTTON1_MASK)!= 0
				&& m_drillDownEnable
				&& m_DrillDownListener != null )
			{
					DrillDownDetail drillDownDetail = getDrillDownDetail( null, x, y );
					if(drillDownDetail != null)
					{
						//m_DrillDownListener for passing the values while drill down.
						m_DrillDownListener.itemDrilledDown(new DrillDownEvent( this, drillDownDetail ));
					}
			}
		
			// a right button click opens a popup menu for the item under the cursor,
			// with axis label drill down temporarily enabled on all axes
			else if (e.getID() == MouseEvent.MOUSE_CLICKED && (e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0)
			{
					DrillDownDetail ddDetail = null;
					boolean saveLblEna = m_GraphXAxisDetail.getAxisLabelDrillDownEnable();
					boolean saveYAxisEna = m_GraphYAxisDetail.getAxisLabelDrillDownEnable();
					boolean saveZAxisEna = m_GraphZAxisDetail.getAxisLabelDrillDownEnable();
					// Axis label drill down is forced on for all three axes so a right click on an
					// axis label also yields a detail for the popup. The saved flags are restored
					// right after the lookup, before the menu opens.
					m_GraphXAxisDetail.setAxisLabelDrillDownEnable( true );
					m_GraphYAxisDetail.setAxisLabelDrillDownEnable( true );
					m_GraphZAxisDetail.setAxisLabelDrillDownEnable( true );
					ddDetail = getDrillDownDetail( null, x, y );
					m_GraphXAxisDetail.setAxisLabelDrillDownEnable( saveLblEna );
					m_GraphYAxisDetail.setAxisLabelDrillDownEnable( saveYAxisEna );
					m_GraphZAxisDetail.setAxisLabelDrillDownEnable( saveZAxisEna );
				
					if(ddDetail != null)
					{
						showPopupMenu(ddDetail,x,y);
					}
      }
		// Tooltips are resumed or suspended only when value tooltips are on or at least one graph
		// note exists.
		if (e.getID() == MouseEvent.MOUSE_ENTERED && 
			m_GraphTooltip != null && 
			(m_TooltipEnable || 
			(m_GraphNotesEnable && 
			m_GraphNotes != null && 
			m_GraphNotes.size() > 0)))
		{
			m_GraphTooltip.resumeTooltip( -1, -1 );
		}
		else if (e.getID() == MouseEvent.MOUSE_EXITED && 
			m_GraphTooltip != null && 
			(m_TooltipEnable || 
			(m_GraphNotesEnable && 
			m_GraphNotes != null && 
			m_GraphNotes.size() > 0)))
		{
			m_GraphTooltip.suspendTooltip();
		}

		// zoom selection, only when the right button is not involved
		if( m_ZoomEnable && (e.getModifiers() & MouseEvent.BUTTON3_MASK) == 0)
		{
			if(e.getID() == MouseEvent.MOUSE_PRESSED )
			{
					m_bMousePressed = true;
					click_x = x;
					click_y = y;
					m_ZoomInRect = null;
					m_SelectedRect = new Rectangle( click_x, click_y, 0, 0 );
					resetSelectedZoomRect();
			}

			// This will happen when the mouse button is released.
			else if( e.getID() == MouseEvent.MOUSE_RELEASED &&
				m_bMousePressed &&
				(click_x != x || click_y != y) &&
				click_x != -1 && 
				click_y != -1)
			{

					m_bMousePressed = false;
					// The drag may go in any direction, so the corner is the smaller coordinate
					// and the size is the absolute difference. Pressing at (50,40) and releasing
					// at (10,70) gives x 10, y 40, width 40, height 30.
					int temp_x = ( click_x > x ) ? x: click_x;
					int temp_y = ( click_y > y ) ? y: click_y;

					int temp_width = Math.abs( click_x - x );
					int temp_height = Math.abs( click_y - y ) ;

					m_RepaintSelectedZoomRect = new Rectangle(temp_x, temp_y, temp_width, temp_height);
					// -1 marks that no press is pending, which the release test above checks.
					click_x = -1;
					click_y = -1;
					
					if(m_ZoomSelectionEnabled)
					{
						// A copy is taken because m_SelectedRect is set to null just below.
						// m_ZoomListener must be set whenever m_ZoomSelectionEnabled is true.
						m_ZoomInRect = new Rectangle( 	m_SelectedRect.x, m_SelectedRect.y,
										m_SelectedRect.width, m_SelectedRect.height );
						m_ZoomListener.prepareZoom();
					}
					else
						m_ZoomInRect = null;

					m_SelectedRect = null;
					m_PaintedImage = null;
			}

			// otherwise, clear the selection rectangle.
			else if(m_bMousePressed)
			{
					m_bMousePressed = false;			

					if (m_SelectedRect != null)
					{
							repaint(m_SelectedRect.x, m_SelectedRect.y, m_SelectedRect.width, m_SelectedRect.height);
					}

					click_x = -1;
					click_y = -1;
					m_SelectedRect = null;
					m_PaintedImage = null;
			}
		}
		// The superclass runs last, so registered mouse listeners see the event after drill down,
		// tooltip and zoom state are updated.
		super.processMouseEvent(e);
	}
}
