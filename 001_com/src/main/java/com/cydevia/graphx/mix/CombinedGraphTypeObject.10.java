package com.cydevia.graphx.mix;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.BarGraphExplanNotes;
import com.cydevia.graphx.line.GraphLineDetail;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.line.LineGraphExplanNotes;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

public class CombinedGraphTypeObject extends GraphTypeObject  implements Serializable
{

	private BarGraph                   m_BarGraph;
	private LineGraph                  m_LineGraph;

	protected int                      m_Width;	//Actual width being used this moment
	protected int                      m_Height;	//Actual height being used this moment
	protected int                      m_GraphAreaWidth;
	protected int                      m_ExplanArea1_Width;
	protected int                      m_ExplanArea2_Width;
	protected int                      m_ExplanArea1_Height;
	protected int                      m_ExplanArea2_Height;
	protected int                      m_HOffset;
	protected int                      m_VOffset;
	protected int                      m_XGradLength;
	protected int                      m_YGradLength;
	protected double                   m_YAbsGradLabel;
	protected double                   m_YMaxLabelValue;
	protected double                   m_YMinLabelValue;
	protected int                      m_Z1Labels;
	protected BarGraphExplanNotes      m_BarGraphExplanNotes;
	protected LineGraphExplanNotes     m_LineGraphExplanNotes;
	protected GraphYAxisDetail         m_GraphYAxisDetail;
	protected GraphZAxisDetail         m_Graph1_ZAxisDetail;
	protected GraphZAxisDetail         m_Graph2_ZAxisDetail;
	protected GraphLineDetail	         m_GraphLineDetail;
	protected int                      m_BarWidth;
	protected int                      m_TitleHeight;
	protected CombinedGraph	           m_CombinedGraph;
	protected int                      m_ExplanAreaPosition;
	protected int                      m_ExplanAreaPosition2;

	protected Rectangle                m_MouseOverTextRect_Graph1; // Rectangle marking mouse over text area (used for graph 1)
	
	/**
	 * Method to calculate the size needed for explanatory notes area
	 *
	 */
	public void calculateExpNotesArea()
	{	
		
		// The font and colour are saved here and restored after each notes area, so measuring
		// leaves the graphics state as it was found.
		Font  g_backup_font  = m_GraphicsEx.getFont();
		Color g_backup_color = m_GraphicsEx.getColor();
		
		int explanAreaWidth;
		
        /*-----------------------------------------
		 * Initialise explanatory note (area1) object for Bar Graph we can use it to get actual expl ared settings
         *-----------------------------------------
         */
		explanAreaWidth = 0;
		// Positions 1 and 5 place a notes area at the top or bottom. Any other value places it at
		// the left or right.
		m_ExplanAreaPosition = m_Graph1_ZAxisDetail.getZAxisPosition();
		m_ExplanAreaPosition2 = m_Graph2_ZAxisDetail.getZAxisPosition();
		m_BarGraphExplanNotes = new BarGraphExplanNotes(m_GraphicsEx,m_CombinedGraph.m_OriginalClipRect,m_Graph1_ZAxisDetail,m_BarGraph.m_GraphBarDetail,m_ExplanAreaPosition,m_BarGraph.m_ExplainNotesStrLen);
									 
		// This width only bounds the note measuring below. The final graph width is worked out at
		// the end of the method.
		m_GraphAreaWidth = m_Width - 6;
    
		
		m_ExplanArea1_Height = 0;
		m_ExplanArea1_Width = 0;
		
		if ( (m_Graph1_ZAxisDetail.getZAxisVisible())
			  && ( (m_BarGraph.m_ZLabelList.size()) > 0 ) )
		{
			if ( (1 == m_ExplanAreaPosition) || (5 == m_ExplanAreaPosition) )
			{
				// Calculate explanatory note area position for top or bottom
				m_ExplanArea1_Height = m_BarGraphExplanNotes.getNoteHeight(m_GraphAreaWidth,(m_Height-m_TitleHeight),m_BarGraph.m_ZLabelList);
				// The name row height is measured in the height left after the notes. The notes
				// width is then measured against the notes height alone, without the name row.
				int Arg1_ExplanNamesHeight = m_BarGraphExplanNotes.getNoteNameHeight(m_GraphAreaWidth,(m_Height-m_TitleHeight-m_ExplanArea1_Height) );
				m_ExplanArea1_Height = m_ExplanArea1_Height + Arg1_ExplanNamesHeight;
				m_ExplanArea1_Width  = m_BarGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,(m_ExplanArea1_Height-Arg1_ExplanNamesHeight), m_BarGraph.m_ZLabelList);
				// A border style of -1 means no border. Otherwise the border is counted on both
				// sides, so a border width of 2 adds 4.
				if  ( (-1) != m_Graph1_ZAxisDetail.getZAxisBorderStyle() )
				{
					m_ExplanArea1_Width  = m_ExplanArea1_Width  + (2 * m_Graph1_ZAxisDetail.getZAxisBorderWidth() );
				}
			}
			else
			{
				// Calculate explanatory note area position for left or right
				m_ExplanArea1_Height = 0;
				// The width is measured twice. The first pass gives the name row height at that
				// width, and the second pass re-measures with that height removed from the
				// available space.
				m_ExplanArea1_Width  = m_BarGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,(m_Height-m_TitleHeight),m_BarGraph.m_ZLabelList);
				int Arg1_ExplanNameHeight = m_BarGraphExplanNotes.getNoteNameHeight(m_ExplanArea1_Width,(m_Height-m_TitleHeight));
				m_ExplanArea1_Width  = m_BarGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,(m_Height-m_TitleHeight-Arg1_ExplanNameHeight), m_BarGraph.m_ZLabelList);
				if  ( (-1) != m_Graph1_ZAxisDetail.getZAxisBorderStyle() )
				{
					m_ExplanArea1_Width  = m_ExplanArea1_Width  + (2 * m_Graph1_ZAxisDetail.getZAxisBorderWidth() );
				}
				// Only side-placed notes reduce the graph width. Top or bottom notes take up
				// height only.
				explanAreaWidth = m_ExplanArea1_Width;
			}
		}

	    // Reset font and colour
	    m_GraphicsEx.setFont(g_backup_font);
	    m_GraphicsEx.setColor(g_backup_color);
	    
        /*-----------------------------------------
		 * Initialise explanatory note (area2) object for Line Graph we can use it to get actual expl ared settings
         *-----------------------------------------
         */
	    m_LineGraphExplanNotes = new LineGraphExplanNotes(m_GraphicsEx,
				          										m_CombinedGraph.m_OriginalClipRect,
				          										m_Graph2_ZAxisDetail,
				          										m_GraphLineDetail,
				          										m_ExplanAreaPosition2,
				          										m_LineGraph.m_ExplainNotesStrLen);		
						  
		m_ExplanArea2_Height = 0;
		m_ExplanArea2_Width = 0;
		
		if ( (m_Graph2_ZAxisDetail.getZAxisVisible())
			  && ( (m_LineGraph.m_ZLabelList.size()) > 0 ) )
		{
			if ( (1 != m_ExplanAreaPosition2) && (5 != m_ExplanAreaPosition2) )
			{
				// Calculate explanatory note area position for left or right
				m_ExplanArea2_Height = 0;
				m_ExplanArea2_Width  = m_LineGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,(m_Height-m_TitleHeight),m_LineGraph.m_ZLabelList);
				int Arg2_ExplanNamesHeight = m_LineGraphExplanNotes.getNoteNameHeight(m_ExplanArea2_Width,(m_Height-m_TitleHeight) );
				m_ExplanArea2_Width  = m_LineGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,(m_Height-m_TitleHeight-Arg2_ExplanNamesHeight), m_LineGraph.m_ZLabelList);
				if  ( (-1) != m_Graph2_ZAxisDetail.getZAxisBorderStyle() )
				{
					m_ExplanArea2_Width  = m_ExplanArea2_Width  + (2 * m_Graph2_ZAxisDetail.getZAxisBorderWidth() );
					m_ExplanArea2_Height = m_ExplanArea2_Height + (2 * m_Graph2_ZAxisDetail.getZAxisBorderWidth() );
				}
				// Side-placed line notes add their width to any side-placed bar notes.
				explanAreaWidth = explanAreaWidth + m_ExplanArea2_Width;
			}
			else
			{
				// Calculate explanatory note area position for top or bottom
				m_ExplanArea2_Height  = m_LineGraphExplanNotes.getNoteHeight(m_GraphAreaWidth,(m_Height-m_TitleHeight-m_ExplanArea1_Height-20),m_LineGraph.m_ZLabelList);
				int Arg2_ExplanNamesHeight = m_LineGraphExplanNotes.getNoteNameHeight(m_GraphAreaWidth,(m_Height-m_TitleHeight-m_ExplanArea2_Height) );
				m_ExplanArea2_Height = m_ExplanArea2_Height + Arg2_ExplanNamesHeight;
				m_ExplanArea2_Width  = m_LineGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,(m_ExplanArea2_Height-Arg2_ExplanNamesHeight), m_LineGraph.m_ZLabelList);
				if  ( (-1) != m_Graph2_ZAxisDetail.getZAxisBorderStyle() )
				{
					m_ExplanArea2_Width  = m_ExplanArea2_Width  + (2 * m_Graph2_ZAxisDetail.getZAxisBorderWidth() );
					m_ExplanArea2_Height = m_ExplanArea2_Height + (2 * m_Graph2_ZAxisDetail.getZAxisBorderWidth() );
				}
			}
		}	
		
		
	    // Reset (again) font and colour
	    m_GraphicsEx.setFont(g_backup_font);
	    m_GraphicsEx.setColor(g_backup_color);

		explanAreaWidth = explanAreaWidth + m_CombinedGraph.getGraphBorderWidth();
		
		// Work out Graph Width
		m_GraphAreaWidth = m_Width - (explanAreaWidth + 40);

	}

	
	
	

	/**
	 * Draws the mouse-over effect for the bar described by ddd. drillthru draws a border box, and
	 * text draws the value text. default_effect uses the passed border as it is. The method
	 * returns false when any argument is null or both flags are false, and true otherwise.
	 */
	public boolean drawMouseOverEffect(GraphicsEx gfx,
			                           DrillDownDetail ddd,
                                       boolean drillthru,
									   AWTBorder mouse_over_border,
                                       boolean text,
                                       boolean default_effect)
	{

		Graphics G;
		AWTBorder mouse_over_border_1;
		Rectangle text_rect;
		boolean mouse_effect_done;

		mouse_effect_done = false;

		// This is read before the null checks, so m_BarGraph must be set even when nothing will be
		// drawn.
		int         textAlignment       = m_BarGraph.getMouseOverTextAlignment();

        //Allow for GraphicsEx not intialised - do nothing
		if ((null == gfx) || (null == ddd) || (null == mouse_over_border) )
		{
			// Nothing can be done
			return(mouse_effect_done);
		}

		// Check if there is some point in drawing a mouse over border
		if ( (!drillthru) && (!text) )
		{
			// Nothing can be done
			return(mouse_effect_done);
		}

        // Calculate the number of pixels per unit on the y(z1)-axis
		double y_pixels_per_unit;
		double y_pixels_up_to_y_zero;

        // Both values are converted to double here. For example, a grad length of 40 pixels over a
        // grad label of 10 units gives 4 pixels per unit. With a maximum label of 50, the zero
        // line then sits 200 pixels below the top of the plot.
        y_pixels_per_unit    = m_YGradLength / m_YAbsGradLabel;
    	y_pixels_up_to_y_zero= m_YMaxLabelValue  * y_pixels_per_unit;


        // The series index picks the group along x, the item index picks the bar within the group,
        // and the data value sets the bar height.
        int mouse_over_item_idx    = ddd.getDrilledItemIndex();
		int mouse_over_z1label_idx = ddd.getDrilledSeriesIndex();
		double mouse_over_y        = ddd.getDataValue();


		// Lets cap any out of range values (if need be)
		if (mouse_over_y > m_YMaxLabelValue)
		{
		  // Values are clamped into the labelled range, so the box never extends past the plotted
		  // axis.
		  mouse_over_y = m_YMaxLabelValue;
		}
		if (mouse_over_y < m_YMinLabelValue)
		{
		  mouse_over_y = m_YMinLabelValue;
		}



		// muliply Z1 label index by number of graph x grad units and then add half this to put in the dead centre
		int z1_offset_x;

	    // Adjust by 1/2 length of graph in x units
	    // Adjust by number of bars in the group * Item label index i.e. Bar Width
	    // Middle of bar is half the width of the bar

		z1_offset_x = (int) (m_HOffset
							 + (m_XGradLength * mouse_over_z1label_idx)
							 + (m_XGradLength / 2)
							 + ((m_BarWidth) * (mouse_over_item_idx - (m_Z1Labels / (double) 2) ) )
							 + m_GraphYAxisDetail.getAxisLineWidth()
							 );

		// The x position above is the bar centre within its group. For example, with m_HOffset 50,
		// m_XGradLength 60, series index 2, m_BarWidth 10, item index 1 and m_Z1Labels 4, it is 50
		// + 120 + 30 + 10 * (1 - 2) = 190, plus the axis line width. Dividing by (double) 2 keeps
		// the half-bar shift when m_Z1Labels is odd: for 3 labels the shift is 1.5 bars, not 1.
		int bar_graph_width  = m_BarWidth;
		// The height is taken from the magnitude, so it is never negative. A value of zero gives a
		// zero-height box.
		int bar_graph_height =  (int) (Math.abs(y_pixels_per_unit * mouse_over_y) );

		int bar_graph_y_pos;


		if (mouse_over_y >= 0)
		{
        	// A zero or positive value grows up from the zero line, so the box top is the zero
        	// line minus the height. A negative value starts at the zero line and extends down.
        	bar_graph_y_pos = (int) ((m_VOffset + y_pixels_up_to_y_zero) - bar_graph_height);
    	}
    	else // value is negative
		{
        	bar_graph_y_pos = (int) (m_VOffset + y_pixels_up_to_y_zero);
    	}


        // NOTE we have to draw the box before the text as behind it
     	if ( (drillthru)
     		  && (text)
             )
     	{
	        // Show mouse over box
	        if (default_effect)
	        {
	        	if (m_BarGraph.getMouseOverStaticTextEnable())
	        	{
	            	// Use the original border that was passed in
			        mouse_over_border.paintBorder(null,((Graphics) gfx.getGraphics()),z1_offset_x,bar_graph_y_pos,bar_graph_width,bar_graph_height);


			        if (mouse_over_y < 0)
			         {
		                 // Render the mouse over default text
			    	     if (16 == textAlignment) // top
			    	     {
			    		     // Render static text top aligned for negative values
	                        drawMouseOverText(gfx,ddd,z1_offset_x,(bar_graph_y_pos-bar_graph_height),bar_graph_width,bar_graph_height, true);
			    	     }
	                     if (1 == textAlignment) // center
			    	     {
	                        drawMouseOverText(gfx,ddd,z1_offset_x,(bar_graph_y_pos),bar_graph_width,bar_graph_height, true);
			    	     }
			    	     else // bottom or any other alignment
			    	     {
	                        drawMouseOverText(gfx,ddd,z1_offset_x,(bar_graph_y_pos+bar_graph_height),bar_graph_width,bar_graph_height, true);
			    	     }
			    	     
	                 }
					else
			    	 {	
				         // Render the mouse over default text
				         drawMouseOverText(gfx,ddd,z1_offset_x,bar_graph_y_pos,bar_graph_width,bar_graph_height,true);
			         }
	        	}
	        	else
	        	{
		        	if (null != m_MouseOverTextRect_Graph1)
		        	{
		    	    	// Repaint the graph within the previous text rectangle to clear it
		        		G = gfx.getGraphics();
		    	    	// The clip limits the repaint to the area where the previous text was
		    	    	// drawn, so only that text is cleared. The clip is then reset to the whole
		    	    	// width and height.
		    	    	G.setClip(m_MouseOverTextRect_Graph1.x,m_MouseOverTextRect_Graph1.y,m_MouseOverTextRect_Graph1.width,m_MouseOverTextRect_Graph1.height);
		    		    m_CombinedGraph.paint(G);
		    		    // Setting back to base clip bounds - i.e no limit
		    		    gfx.setClip(0, 0, m_Width, m_Height);
		        	}

	            	// Use the original border that was passed in
			        mouse_over_border.paintBorder(null,((Graphics) gfx.getGraphics()),z1_offset_x,bar_graph_y_pos,bar_graph_width,bar_graph_height);
	        	}

	        	// This is an empty rectangle rather than null. Later non-static calls then still
	        	// take the repaint branch, but with a zero-sized clip.
	        	m_MouseOverTextRect_Graph1 = new java.awt.Rectangle(0,0,0,0);
	        }
	        else
        	{

  	        	// For a non-default effect the passed border is not used. A copy is built with
  	        	// border types 8 and 9 swapped (any other type becomes 8), the same width and a
  	        	// darker colour.
  	        	mouse_over_border_1 = new AWTBorder();

				switch (mouse_over_border.getBorderType())
		    	{

   		    	    case 8:
                		{
                		    mouse_over_border_1.setBorderType(9);
                		    break;
                		}

   		    	    case 9:
                		{
                		    mouse_over_border_1.setBorderType(8);
                		    break;
                		}



                    default:
               		{
               		    mouse_over_border_1.setBorderType(8);
               		}
                }
        	    mouse_over_border_1.setBorderWidth(mouse_over_border.getBorderWidth());
        	    mouse_over_border_1.setBorderColor(new GraphColor().setDarker(mouse_over_border.getBorderColor(),2));

        	    mouse_over_border_1.paintBorder(null,((Graphics) gfx.getGraphics()),z1_offset_x,bar_graph_y_pos,bar_graph_width,bar_graph_height);


    	        if (mouse_over_y < 0)
    	        {
                    // Render the mouse over default text
    		        if (16 == textAlignment) // top
    		        {
    		            // Render static text top aligned for negative values
					    drawMouseOverText(gfx,ddd,z1_offset_x,(bar_graph_y_pos-bar_graph_height),bar_graph_width,bar_graph_height, true);
    		        }

    		        if (1 == textAlignment) // center
    		        {
					    text_rect = drawMouseOverText(gfx,ddd,z1_offset_x,(bar_graph_y_pos),bar_graph_width,bar_graph_height, true);
    		        }
    		        else // bottom or any other alignment
    		        {
		                 // Render the mouse over default text
		                 text_rect = drawMouseOverText(gfx,ddd,z1_offset_x,(bar_graph_y_pos+bar_graph_height),bar_graph_width,bar_graph_height,true);
    		        }
                }
				else
				{
		            // Render the mouse over default text
		            text_rect = drawMouseOverText(gfx,ddd,z1_offset_x,bar_graph_y_pos,bar_graph_width,bar_graph_height,true);
		        }
		        
		        // The drawn text area is kept so that the next default-effect call can repaint
		        // over it and clear it.
		        m_MouseOverTextRect_Graph1 = text_rect;
	        }
            
	        // True is returned whenever a border and text were requested, even if the text branch
	        // drew nothing new.
	        mouse_effect_done = true;
    	}
     	else if ( (drillthru)
     		       && (!text)
                )
        {
            // Draw the mouse over effect 
            if (default_effect)
            {
            	// Use the original border that was passed in
		        mouse_over_border.paintBorder(null,((Graphics) gfx.getGraphics()),z1_offset_x,bar_graph_y_pos,bar_graph_width,bar_graph_height);
	        }
	        else
        	{

        	    mouse_over_border_1 = new AWTBorder();

				switch (mouse_over_border.getBorderType())
		    	{

   		    	    case 8:
                		{
                		    mouse_over_border_1.setBorderType(9);
                		    break;
                		}

   		    	    case 9:
                		{
                		    mouse_over_border_1.setBorderType(8);
                		    break;
                		}



                    default:
               		{
               		    mouse_over_border_1.setBorderType(8);
               		}
                }
        	    mouse_over_border_1.setBorderWidth(mouse_over_border.getBorderWidth());
        	    mouse_over_border_1.setBorderColor(new GraphColor().setDarker(mouse_over_border.getBorderColor(),2));

        	    mouse_over_border_1.paintBorder(null,((Graphics) gfx.getGraphics()),z1_offset_x,bar_graph_y_pos,bar_graph_width,bar_graph_height);


	        }
            
	        mouse_effect_done = true;
        }

     	else if ( (!drillthru)
     		       && (text)
                )
     	{
	        // Show only text
	        if (default_effect)
	        {
	        	if (m_BarGraph.getMouseOverStaticTextEnable())
	        	{
			        if (mouse_over_y < 0)
		 		    {
				         // Render the mouse over default text
				         if (16 == textAlignment) // top
				         {
				             // Render static text top aligned for negative values
				        	drawMouseOverText(gfx,ddd,z1_offset_x,(bar_graph_y_pos-bar_graph_height),bar_graph_width,bar_graph_height, true);
				         }

		    		     if (1 == textAlignment) // center
				         {
		    		    	drawMouseOverText(gfx,ddd,z1_offset_x,(bar_graph_y_pos),bar_graph_width,bar_graph_height, true);
				         }
		    		     else // bottom or any other alignment
				         {
		    		    	drawMouseOverText(gfx,ddd,z1_offset_x,(bar_graph_y_pos+bar_graph_height),bar_graph_width,bar_graph_height, true);
				         }
				         
		             }
					 else
				     {	
					     // Render the mouse over default text
					     drawMouseOverText(gfx,ddd,z1_offset_x,bar_graph_y_pos,bar_graph_width,bar_graph_height, true);
				     }
	        	}
	        	else if (null != m_MouseOverTextRect_Graph1)
	        	{
	    	    	// Repaint the graph within the previous text rectangle to clear it
	        		G = gfx.getGraphics();
	    	    	G.setClip(m_MouseOverTextRect_Graph1.x,m_MouseOverTextRect_Graph1.y,m_MouseOverTextRect_Graph1.width,m_MouseOverTextRect_Graph1.height);
	    		    m_CombinedGraph.paint(G);
	    		    // Setting back to base clip bounds - i.e no limit
	    		    gfx.setClip(0, 0, m_Width, m_Height);
	        	}

	        	// This is cleared to null here, unlike the drill-through path, so the next call
	        	// does no repaint until text is drawn again.
	        	m_MouseOverTextRect_Graph1 = null;
	        }
	        else
	        {
		        if (mouse_over_y < 0)
	 		    {
			         // Render the mouse over default text
			         if (16 == textAlignment) // top
			         {
			             // Render static text top aligned for negative values
			        	drawMouseOverText(gfx,ddd,z1_offset_x,(bar_graph_y_pos-bar_graph_height),bar_graph_width,bar_graph_height, true);
			         }

	    		     if (1 == textAlignment) // center
			         {
	    		    	text_rect = drawMouseOverText(gfx,ddd,z1_offset_x,(bar_graph_y_pos),bar_graph_width,bar_graph_height, true);
			         }
	    		     else // bottom or any other alignment
			         {
	    		    	text_rect = drawMouseOverText(gfx,ddd,z1_offset_x,(bar_graph_y_pos+bar_graph_height),bar_graph_width,bar_graph_height, true);
			         }
			         
	             }
				 else
			     {	
				     // Render the mouse over default text
				     text_rect = drawMouseOverText(gfx,ddd,z1_offset_x,bar_graph_y_pos,bar_graph_width,bar_graph_height, true);
			     }

		        m_MouseOverTextRect_Graph1 = text_rect;
	        }
	            
	        mouse_effect_done = true;
        }

     	else // NOT drillthru and NOT text
        {
     		// No effect is drawn, so any remembered text area is dropped.
     		m_MouseOverTextRect_Graph1 = null;
	        mouse_effect_done = false;
        }
   
        return(mouse_effect_done);
    	
    }

}
