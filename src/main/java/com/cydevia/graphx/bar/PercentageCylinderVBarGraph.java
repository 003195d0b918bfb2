/*
 * Draws a percentage stacked bar graph whose bars look like vertical 3D cylinders, and places
 * mouse-over text on those bars. draw3DGraph reads each category's stacked values and percentages
 * from flat matrices and turns them into bar rectangles. It then paints each rectangle as a pile
 * of elliptical slices, with a top and a bottom cap. draw2DGraph passes 2D drawing to the
 * superclass and forces a simple border for that call only. drawMouseOverEffect recomputes one
 * bar's rectangle the same way and uses the m_MouseOverTextRect field, which persists between
 * calls, to remember or erase the last text area.
 */
package com.cydevia.graphx.bar;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphicsEx;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.io.Serializable;
import java.util.Vector;

/**
 * Class PercentageCylinderVBarGraph is used by the TOoVI BarGraph to draw the percentage 3D cylinder vertical bar graph.   
 */
public class PercentageCylinderVBarGraph extends PercentageVBarGraph implements Serializable
{
	static final long serialVersionUID = -1263043302823664318L;
										/*C'tor*/
	/**
	 * Construct a percentage 3D cylinder vertical bar graph.
	 * @param object the bar graph
	 * @exception GraphException if the superclass constructor fails
	 */
    public PercentageCylinderVBarGraph(BarGraph object) throws GraphException
    {
        super(object);
    }
    					/******Methods inherited from class PercentageVBarGraph*****/
    /**
	 * Draws a percentage 3D cylinder vertical bar graph
	 */
    public void draw3DGraph()
    {
        // The colour and stroke are saved so they can be restored: the colour at the end of the
        // method and the stroke after each cap outline.
        Color backColor = m_GraphicsEx.getColor();
        Graphics2D g = (Graphics2D)m_GraphicsEx.getGraphics();
        BasicStroke saveBasicStroke = (BasicStroke)g.getStroke();
        // kofX is pixels per data unit and kofSumY is the pixel distance from the plot top to the
        // zero line; for example, m_YGradLength 200 over m_YAbsGradLabel 100 gives 2 pixels per
        // unit, and a maximum label of 100 puts zero 200 pixels below m_VOffset.
        double kofX = (double)m_YGradLength / m_YAbsGradLabel;
		double kofSumY = m_YMaxLabelValue * kofX;
		// One path object is reused for every slice and is reset before each one.
		GeneralPath path = new GeneralPath();
		
		AWTBorder border = m_GraphBarDetail.getBarBorder();
		// When the border is hidden or null these defaults apply (width 0, no colour, type
		// RAISED), so caps still take the fill-then-outline branch.
		int borderWidth = 0;
		Color borderColor1 = null;
		int borderType1 = AWTBorder.RAISED;
		Object fillColor1 = null;
		Object fillColor2 = null;
		if(m_GraphBarDetail.getBarBorderVisible() && (border != null))
		{
			borderWidth = border.getBorderWidth();
			borderColor1 = border.getBorderColor();
			borderType1 = border.getBorderType();
		}
		
		boolean isGradient = m_GraphBarDetail.getGradientVisible();
		int gradationMode = m_GraphBarDetail.getGradientMode();
		int angleMode = m_GraphBarDetail.getGradientAngle();
		int Extent = m_GraphBarDetail.getGradientExtent();
		
		for(int i=0;i<m_XLabels;i++)
		{
			// barInfoSet collects each series' colour, gradient colour, left, top and height for
			// this category, so the drawing order can differ from the series order.
			Vector barInfoSet = new Vector();
			for(int j=0;j<m_ZLabels;j++)
			{
				// Both matrices are flat, holding category i's value for series j at i * m_ZLabels
				// + j; values are parsed from their string form, so a non-numeric entry raises
				// NumberFormatException.
				Object val = m_SBDataMatrix.elementAt(i * m_ZLabels + j);
				String valStr = val.toString();
				double dataValue = (new Double(valStr)).doubleValue();
			
				Object val1 = m_PercentageDataMatrix.elementAt(i * m_ZLabels + j);
				String valStr1 = val1.toString();
				double percentageValue = (new Double(valStr1)).doubleValue();
			   
				// Only the stacked value that places the bar is clamped to the axis range; the
				// percentage that gives the height is not clamped.
				if(dataValue > m_YMaxLabelValue) dataValue = m_YMaxLabelValue;
				if(dataValue < m_YMinLabelValue) dataValue = m_YMinLabelValue;
				Color color = null;
				Color gradientColor = null;
				// Without series labels the colours follow the category index; otherwise they
				// follow the series index, so each series keeps one colour across all categories.
				if(m_BarGraph.m_ZLabelList.size() == 0)
				{
					color = m_BarGraphExplanNotes.getColor(i, m_BarGraph.m_GraphFormTable);
					gradientColor = m_BarGraphExplanNotes.getGradientColor(i, m_BarGraph.m_GraphFormTable);
				}
				else
				{
					color = m_BarGraphExplanNotes.getColor(j, m_BarGraph.m_GraphFormTable);
					gradientColor = m_BarGraphExplanNotes.getGradientColor(j, m_BarGraph.m_GraphFormTable);
				}

				// Every series of a category shares one left edge, centred in the category's slot
				// and shifted right by the Y axis line width.
				int left = m_HOffset + m_XGradLength * i + m_XGradLength / 2 - m_BarWidth / 2 + m_GraphYAxisDetail.getAxisLineWidth();
				int height = (int)Math.abs(kofX * percentageValue);
				Vector barInfo = new Vector();
				barInfo.addElement(color);
				barInfo.addElement(gradientColor);
				barInfo.addElement(new Integer(left));
				// For a non-negative stacked value the bar's top sits that far above zero and the
				// bar is appended; with 2 pixels per unit, zero at 200, value 60 and percentage
				// 25, the top is m_VOffset + 80 and the height is 50.
				if(dataValue >= 0)
				{
					int top = (int)(m_VOffset + kofSumY - Math.abs(kofX * dataValue));
					barInfo.addElement(new Integer(top));
					barInfo.addElement(new Integer(height));
					barInfoSet.addElement(barInfo);
				}
				else
				{
					// For a negative value the bar's bottom sits at the value below zero, and the
					// bar is inserted first, so negative bars are drawn before positive ones and
					// in reverse series order.
					int top = (int)(m_VOffset + kofSumY + Math.abs(kofX * dataValue) - height);
					barInfo.addElement(new Integer(top));
					barInfo.addElement(new Integer(height));
					barInfoSet.insertElementAt(barInfo, 0);
				}
			}
			
			int size = barInfoSet.size();
			int k = 0;
			while(k < size)
			{
				Vector barInfo = (Vector)barInfoSet.elementAt(k++);
				Color color = (Color)barInfo.elementAt(0);
				Color gradientColor = (Color)barInfo.elementAt(1);
				int left = ((Integer)barInfo.elementAt(2)).intValue();
				int top = ((Integer)barInfo.elementAt(3)).intValue();
				int height = ((Integer)barInfo.elementAt(4)).intValue();

				if(!isGradient)		
				{
					m_GraphicsEx.setColor(color);
					// Slices run from the bottom edge (t == height) up to the top (t == 0), each a
					// closed curve of four quadratic segments shifted by the 3D offsets; each
					// slice overlays the one below it, and the last one drawn forms the top cap.
					for(int t = height;t >= 0;t--)
					{
						path.reset();
						path.moveTo((float)left + (float)m_3DHOffset / 2, (float)top + t - (float)m_3DVOffset / 2);
						path.quadTo((float)left, (float)top + t, (float)left + m_BarWidth / 2.0F, (float)top + t);
						path.quadTo((float)left + m_BarWidth, (float)top + t, (float)left + m_BarWidth + (float)m_3DHOffset / 2, (float)top + t - (float)m_3DVOffset / 2);
						path.quadTo((float)left + m_BarWidth + (float)m_3DHOffset, (float)top + t - (float)m_3DVOffset, (float)left + (float)m_3DHOffset + m_BarWidth / 2.0F, (float)top + t - (float)m_3DVOffset);
						path.quadTo((float)left + (float)m_3DHOffset, (float)top + t - (float)m_3DVOffset, (float)left + (float)m_3DHOffset / 2, (float)top + t - (float)m_3DVOffset / 2);
						path.closePath();
						// Only the bottom and top slices are filled as caps; the slices between
						// them are only outlined in the bar colour, and together these outlines
						// shade the cylinder's side.
						if((t == height) || (t == 0))
						{
							// With border type NONE the caps get a darker fill and no outline. Any
							// other type fills the cap and then outlines it with the border
							// stroke, which is restored right after.
							if(borderType1 != AWTBorder.NONE)
							{
								g.fill(path);
								m_GraphicsEx.setColor(borderColor1);
								g.setStroke(new BasicStroke(borderWidth));
								g.draw(path);
								g.setStroke(saveBasicStroke);
							}
							else
							{
							
								m_GraphicsEx.setColor(color.darker());
								g.fill(path);
							}
							// The bar colour is set back because the cap branch changed it to the
							// border colour or the darker colour.
							m_GraphicsEx.setColor(color);
						}
						else
						{
							g.draw(path);
						}
					}
				}
				else
				{
					// In gradient mode the painter blends from the gradient colour to the bar
					// colour and fills every slice, caps included, except when the border type is
					// NONE, where caps get the same darker solid fill as in the plain branch.
					GradientPainter gradientPainter = new GradientPainter(gradientColor, color);
					for(int t = height;t >= 0;t--)
					{
						path.reset();
						path.moveTo((float)left + (float)m_3DHOffset / 2, (float)top + t - (float)m_3DVOffset / 2);
						path.quadTo((float)left, (float)top + t, (float)left + m_BarWidth/2.0F, (float)top + t);
						path.quadTo((float)left + m_BarWidth, (float)top + t, (float)left + m_BarWidth + (float)m_3DHOffset/2, (float)top + t - (float)m_3DVOffset/2);
						path.quadTo((float)left + m_BarWidth + (float)m_3DHOffset, (float)top + t - (float)m_3DVOffset, (float)left + (float)m_3DHOffset + m_BarWidth/2.0F, (float)top + t - (float)m_3DVOffset);
						path.quadTo((float)left + (float)m_3DHOffset, (float)top + t - (float)m_3DVOffset, (float)left + (float)m_3DHOffset / 2, (float)top + t - (float)m_3DVOffset / 2);
						path.closePath();
						if((t == height) || (t == 0))
						{
							if(borderType1 != AWTBorder.NONE)
							{
								gradientPainter.paint(m_GraphicsEx.getGraphics(), path, null, Extent, angleMode, gradationMode);
								m_GraphicsEx.setColor(borderColor1);
								g.setStroke(new BasicStroke(borderWidth));
								g.draw(path);
								g.setStroke(saveBasicStroke);
							}
							else
							{
							
								m_GraphicsEx.setColor(color.darker());
								g.fill(path);
							}
							m_GraphicsEx.setColor(color);
						}
						else
						{
							gradientPainter.paint(m_GraphicsEx.getGraphics(), path, null, Extent, angleMode, gradationMode);
						}
					}
				}
			}
		}
		// Static mouse-over text is painted after all bars, so it sits above them.
		if(m_BarGraph.getMouseOverTextEnable() && m_BarGraph.getMouseOverStaticTextEnable())
      	     drawStaticMouseOverText(m_GraphicsEx);
      	
        m_GraphicsEx.setColor(backColor);
    }
    
    public void draw2DGraph()
    {
    	AWTBorder border = m_GraphBarDetail.getBarBorder();
    	int borderType = border.getBorderType();
    	// Border type SIMPLE is forced only while the superclass draws, and the caller's setting is
    	// restored afterwards.
    	border.setBorderType(AWTBorder.SIMPLE);
    	super.draw2DGraph();
    	border.setBorderType(borderType);
    }

	/**
	 * Draws or clear mouse over effect if the input drilldown detail is visible.
	 * @return true if mouse over effect is drawn or cleared
	 */
    public boolean drawMouseOverEffect(GraphicsEx g, DrillDownDetail ddd, boolean mouseOver, AWTBorder border, boolean visible, boolean redraw)
    {
    	// A null graphics, drill-down detail or border, or a call with neither mouseOver nor
    	// visible, draws nothing and returns false.
    	if((g == null) || (ddd == null) || (border == null))
    		return false;

    	if(!mouseOver && !visible)
    		return false;
    		
    	double kofX = (double)m_YGradLength / m_YAbsGradLabel;
		double kofSumY = m_YMaxLabelValue * kofX;
    	
    	// Here the drilled series index picks both the category slot for x0 and the matrix row,
    	// and the drilled item index picks the series within it, matching i and j in draw3DGraph.
    	int  drilledItemIndex = ddd.getDrilledItemIndex();
		int  drilledItemSeriesIndex = ddd.getDrilledSeriesIndex();
		// The bar height comes from the detail's data value and the top comes from the clamped
		// stacked value, so the rectangle matches the one draw3DGraph computed for the same bar,
		// including the negative case below.
		double dataValue = ddd.getDataValue();
		
		Object val = m_SBDataMatrix.elementAt(drilledItemSeriesIndex * m_ZLabels + drilledItemIndex);
		String valStr = val.toString();
		double dataValue1 = (new Double(valStr)).doubleValue();
		if(dataValue1 > m_YMaxLabelValue) dataValue1 = m_YMaxLabelValue;
		if(dataValue1 < m_YMinLabelValue) dataValue1 = m_YMinLabelValue;
		
	  	int barWidth = m_BarWidth;
	  	int x0 = m_HOffset + m_XGradLength * drilledItemSeriesIndex + m_XGradLength / 2 - barWidth/2 + m_GraphYAxisDetail.getAxisLineWidth();
	  	int barHeight;
	  	int barTopY;
	
		Object val1 = m_BarGraph.m_DataMatrix.elementAt(drilledItemSeriesIndex * m_ZLabels + drilledItemIndex);
		String valStr1 = val1.toString();
		double dataValue2 = (new Double(valStr1)).doubleValue();
			
		DrillDownDetail ddd1 = new DrillDownDetail(drilledItemIndex, ddd.getDrilledItemName(), drilledItemSeriesIndex, ddd.getDrilledSeriesName(), dataValue2, ddd.getDrilledColor());
		
		if(dataValue1 >= 0)
		{
			barHeight = (int)Math.abs(kofX * dataValue);
	  		barTopY = (int)(m_VOffset + kofSumY - Math.abs(kofX * dataValue1));
		}
		else
		{
			barHeight = (int)Math.abs(kofX * dataValue);
			barTopY = (int)(m_VOffset + kofSumY + Math.abs(kofX * dataValue1)) - barHeight;
		}
				
		boolean success = false;
      
        // For visible mouse-over with redraw, either the static text is drawn again or the area
        // under the previous text is repainted through a clip, which is then reset through g to
        // the full m_Width by m_Height area; without redraw, the text is drawn and its returned
        // rectangle is stored for a later erase.
        if(mouseOver && visible)
        {
        	if(redraw)
        	{
     			if(m_BarGraph.getMouseOverStaticTextEnable())
        			drawMouseOverText(g, ddd, x0, barTopY, barWidth, barHeight);
     			else if(m_MouseOverTextRect != null)
     			{
     				Graphics g1 = g.getGraphics();
     				g1.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
     				m_BarGraph.paint(g1);
     				g.setClip(0, 0, m_Width, m_Height);
     			}
     			// An empty rectangle, not null, is kept here, whereas the mouse-out redraw below
     			// sets the field to null.
     			m_MouseOverTextRect = new Rectangle(0, 0, 0, 0);
        	}
        	else
        		m_MouseOverTextRect = drawMouseOverText(g, ddd, x0, barTopY, barWidth, barHeight);
				
            success = true;
    	}
    	else if(mouseOver && !visible)
        {
    		success = true;
        }
        else if(!mouseOver && visible)
        {
     		if(redraw)
     		{
     			if(m_BarGraph.getMouseOverStaticTextEnable())
     				drawMouseOverText(g, ddd, x0, barTopY, barWidth, barHeight);
     			else if(m_MouseOverTextRect != null)
     			{
					Graphics g1 = g.getGraphics();
     				g1.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
     				m_BarGraph.paint(g1);
     				g.setClip(0, 0, m_Width, m_Height);
     			}
     			m_MouseOverTextRect = null;
     		}
     		else
      			m_MouseOverTextRect = drawMouseOverText(g, ddd, x0, barTopY, barWidth, barHeight);
      		
           	success = true;
      	}
      	else
      	{
      		m_MouseOverTextRect = null;
      		success = false;
      	}
        
        return success;
    }
}
