/*
 * Draws a stacked vertical pyramid bar graph in which each X group's segments are rescaled to
 * signed percentages of that group's absolute total. Positive running totals stack above the zero
 * line and negative ones below it, and the inherited 2D or 3D stacked routines draw them.
 * initFields must run before drawing, because it builds the percentage matrix, the running stack
 * tops, the Y label scale and every layout field the draw methods read. drawMouseOverEffect
 * recomputes one segment's position to draw or erase its highlight border and tooltip, and it
 * keeps m_PyramidRectangle and m_MouseOverTextRect between calls to record what is currently
 * painted.
 */
package com.cydevia.graphx.bar;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.TextAlign;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

public class PercentagePyramidVBarGraph extends	StackedPyramidVBarGraph implements	Serializable {

	static final long serialVersionUID = -1263043302823554318L;
	
    /**
     * Signed percentage of each data cell, stored at flat index x * zCount + z, filled by
     * initFields before m_SBDataMatrix is derived from it.
     */
    protected Vector m_PercentageDataMatrix;
    /**
     * Most negative running stack top over all groups (never above 0), reset and set by
     * setDataMatrix; its pixel height is passed when drawing the negative side.
     */
    protected double m_dMinData;
    /**
     * Highest positive running stack top over all groups (never below 0), reset and set by
     * setDataMatrix; its pixel height is passed when drawing the positive side.
     */
    protected double m_dMaxData;
    
    public void draw2DGraph() {
    
    	Color oldColor = m_GraphicsEx.getColor();
    					
    	// Scale factor from data units to pixels, for example 40 px per division over 20 units per
    	// division gives 2 px per unit.
    	double	pixelPerByte = m_YGradLength / m_YAbsGradLabel;
    	// Pixel distance from the top of the plot to the zero line, for example a top label of 100
    	// at 2 px per unit puts zero 200 px below m_VOffset.
    	double zeroPosition = m_YMaxLabelValue * pixelPerByte;
    	int yMaxDataPosition = (int)Math.abs(m_dMaxData * pixelPerByte);
    	int yMinDataPosition = (int)Math.abs(m_dMinData * pixelPerByte);
    	
        Color color = null;
    	Color lightColor = null;
    
    	// Reallocated on every draw with one slot per data cell; drawMouseOverEffect later looks
    	// up a segment's outline here by its flat index.
    	m_PyramidSet = new Polygon[m_BarGraph.m_DataMatrix.size()];
    	
        for (int	loopX = 0;	loopX < m_XLabels;	loopX++) {
    
            Vector vecPlus = new Vector();
            Vector vecMinus = new Vector();
    
    		int		y1Pos = 0;
            // Left x of the bar, centred in its slot: slot start + half slot - half bar + axis
            // line width, for example 50 + 60*1 + 30 - 20 + 1 = 121.
            int		plusY1Pos = m_HOffset + m_XGradLength * loopX + m_XGradLength / 2 - m_BarWidth / 2 + m_GraphYAxisDetail.getAxisLineWidth();	
            y1Pos = (int)(m_VOffset + zeroPosition);
	        
		    for	(int	loopZ = 0;	loopZ < m_ZLabels;	loopZ++) {
				Vector vec = new Vector();
    			int	i = loopX * m_ZLabels + loopZ;
    			Object o = m_SBDataMatrix.elementAt(i);
    			// The running stack top is used only to pick the side; the segment's own height
    			// comes from its percentage below.
    			double value = (new Double(o.toString())).doubleValue();

                Object o1 = m_PercentageDataMatrix.elementAt(i);
                double dPercentage = (new Double(o1.toString())).doubleValue();
                
                // Clamps the stack top into the label range so an out-of-range total still lands
                // on the side allowed by the axis.
                if (value > m_YMaxLabelValue) value = m_YMaxLabelValue;
    			if (value < m_YMinLabelValue) value = m_YMinLabelValue;
    	
				double	pixelValue = Math.abs(pixelPerByte * dPercentage);
    	
				// Without Z labels each X group gets its own colour; with Z labels colours follow
				// the series, so the same series matches across groups.
				if (m_BarGraph.m_ZLabelList.size() == 0) {
							color = m_BarGraphExplanNotes.getColor(loopX, m_BarGraph.m_GraphFormTable);
							lightColor = m_BarGraphExplanNotes.getGradientColor(loopX, m_BarGraph.m_GraphFormTable);
    	            }
    	            else {
							color = m_BarGraphExplanNotes.getColor(loopZ, m_BarGraph.m_GraphFormTable);
							lightColor = m_BarGraphExplanNotes.getGradientColor(loopZ, m_BarGraph.m_GraphFormTable);
    	            }
    	
    	            // Entry layout is height, flat index, colour, gradient colour;
    	            // drawStacked2DGraph receives these vectors, so this order must stay in step
    	            // with it.
    	            vec.addElement(new Double(pixelValue));
    	            vec.addElement(new Integer(i));
    	            vec.addElement(color);
    	            vec.addElement(lightColor);
                    
    	
                    // Negatives accumulate separately from positives in setDataMatrix, so a
                    // running top's sign always matches its segment's own sign.
                    if (value >= 0) vecPlus.addElement(vec);
    	            else vecMinus.addElement(vec);
            }
            // The negative side is drawn before the positive side, each limited by the pixel
            // height of the overall extreme on that side.
            if (vecMinus.size() > 0) {
                /** Draw Minus Y Axis */
            	drawStacked2DGraph(m_GraphicsEx, vecMinus, plusY1Pos,
    					y1Pos, yMinDataPosition, false);
    	}
    	
     		if (vecPlus.size() > 0) {
                /** Draw Plus Y Axis */
    			drawStacked2DGraph(m_GraphicsEx, vecPlus, plusY1Pos,
    					y1Pos, yMaxDataPosition, true);
     		}
    	
    	}
        
        // Static tooltips are redrawn after all bars so that bars painted later do not cover them.
        if (m_BarGraph.getMouseOverTextEnable() && m_BarGraph.getMouseOverStaticTextEnable())
        	drawStaticMouseOverText(m_GraphicsEx);    	
    	
    	m_GraphicsEx.setColor(oldColor);
    
    }

    public void draw3DGraph() {
        
        Color oldColor = m_GraphicsEx.getColor();
        
    	m_PyramidSet = new Polygon[m_BarGraph.m_DataMatrix.size()];
        
    	Color color = null;
    	Color lightColor = null;
        
    	double	pixelPerByte	= m_YGradLength / m_YAbsGradLabel;
    	double zeroPosition = m_YMaxLabelValue * pixelPerByte;
    	int yMaxDataPosition = (int)Math.abs(m_dMaxData * pixelPerByte);
    	int yMinDataPosition = (int)Math.abs(m_dMinData * pixelPerByte);
    
        for (int	loopX = 0;	loopX < m_XLabels;	loopX++) {
    
            Vector vecPlus = new Vector();
            Vector vecMinus = new Vector();
            
            int		plusY1Pos = m_HOffset + m_XGradLength * loopX + m_XGradLength / 2 - m_BarWidth / 2 + m_GraphYAxisDetail.getAxisLineWidth();	
            int     y1Pos = (int)(m_VOffset + zeroPosition);
	        
		    for	(int	loopZ = 0;	loopZ < m_ZLabels;	loopZ++) {
				Vector vec = new Vector();
    			int	i = loopX * m_ZLabels + loopZ;
    			Object o = m_SBDataMatrix.elementAt(i);
    			double value = (new Double(o.toString())).doubleValue();
                
    			Object o1 = m_PercentageDataMatrix.elementAt(i);
                double dPercentage = (new Double(o1.toString())).doubleValue();
                
                if (value > m_YMaxLabelValue) value = m_YMaxLabelValue;
    			if (value < m_YMinLabelValue) value = m_YMinLabelValue;
    	
				double	pixelValue = Math.abs(pixelPerByte * dPercentage);
				// Distance from the zero line to this segment's stack top; only the negative
				// entries carry it.
				double	pixelY2Pos = Math.abs(pixelPerByte * value);
    	
				if (m_BarGraph.m_ZLabelList.size() == 0) {
							color = m_BarGraphExplanNotes.getColor(loopX, m_BarGraph.m_GraphFormTable);
							lightColor = m_BarGraphExplanNotes.getGradientColor(loopX, m_BarGraph.m_GraphFormTable);
    	            }
    	            else {
							color = m_BarGraphExplanNotes.getColor(loopZ, m_BarGraph.m_GraphFormTable);
							lightColor = m_BarGraphExplanNotes.getGradientColor(loopZ, m_BarGraph.m_GraphFormTable);
    	            }	                
    	
                    /** Plus Y Axis */
                    if (value >= 0) {
                        vec.addElement(new Double(pixelValue));
                        vec.addElement(new Integer(i));
                        vec.addElement(color);
                        vec.addElement(lightColor);
                        vecPlus.addElement(vec);
                    }
                    /** Minus Y Axis */
    	            else {
                        vec.addElement(new Double(pixelValue));
                        // Negative entries hold five elements (height, stack-top distance, index,
                        // colours), while positive entries hold four, so drawStacked3DGraph gets
                        // differently shaped vectors per side.
                        vec.addElement(new Double(pixelY2Pos));
        	            vec.addElement(new Integer(i));
        	            vec.addElement(color);
        	            vec.addElement(lightColor);
                        // Inserting at the front reverses the order, so the deepest negative
                        // segment, which comes from the last series, is first in the list.
                        vecMinus.insertElementAt(vec, 0);
                    }
    	
            }
            if (vecMinus.size() > 0) {
                /** Draw Minus Y Axis */
            	drawStacked3DGraph(m_GraphicsEx, vecMinus, plusY1Pos,
    					y1Pos, yMinDataPosition, false);
    	}
    	
     		if (vecPlus.size() > 0) {
                /** Draw Plus Y Axis */
    			drawStacked3DGraph(m_GraphicsEx, vecPlus, plusY1Pos,
    					y1Pos, yMaxDataPosition, true);
     		}
    	
    	}
        if (m_BarGraph.getMouseOverTextEnable() && m_BarGraph.getMouseOverStaticTextEnable())
        	drawStaticMouseOverText(m_GraphicsEx);
        
    	m_GraphicsEx.setColor(oldColor);
    
    }
    
	/**
	 * drawMouseOverEffect
	 * @param g
	 * @param detail
	 * @param isDrilledTarget
	 * @param border
	 * @param isSelected
	 * @param isMouseOut
	 */
	public boolean drawMouseOverEffect(GraphicsEx g, DrillDownDetail detail,
			boolean isDrilledTarget, AWTBorder border, boolean isSelected,
			boolean isMouseOut) {
		
		boolean isDrilled = false;			
		// Without a graphics context, drill detail or border nothing can be drawn, so the call
		// reports no drill.
		if (g == null || detail == null || border == null)
			return false;
		
		if (isDrilledTarget == false && isSelected == false)
			return false;
    	
        double	pixelPerByte	= m_YGradLength / m_YAbsGradLabel;
    	double zeroPosition = m_YMaxLabelValue * pixelPerByte;
    	
    	int	x1Pos = 0, y1Pos = 0;
    	double	pixelValue = 0;
    	double	value = 0;
        
        int drilledItemIndex = detail.getDrilledItemIndex();
        int drilledSeriesIndex = detail.getDrilledSeriesIndex();
        detail.getDataValue();
    	
        // Series index picks the X group and item index the segment within it, for example three
        // series per group, group 2, item 1 gives index 7.
        int i = drilledSeriesIndex * m_ZLabels + drilledItemIndex;
    		Object o = m_SBDataMatrix.elementAt(i);
    		value = (new Double(o.toString())).doubleValue();
        
        Object o1 = m_PercentageDataMatrix.elementAt(i);
        double dPercentage = (new Double(o1.toString())).doubleValue();
    	
        if (value > m_YMaxLabelValue) value = m_YMaxLabelValue;
    	if (value < m_YMinLabelValue) value = m_YMinLabelValue;
    	
        // Same left-edge formula used by the draw methods, so the highlight lines up with the
        // painted bar.
        x1Pos = m_HOffset + m_XGradLength * drilledSeriesIndex + m_XGradLength / 2 - m_BarWidth / 2 + m_GraphYAxisDetail.getAxisLineWidth();
    		/** Plus Y Axis */
            if (value >= 0) {
                // Top of a positive segment is the zero line minus the full stack-top height,
                // because the segment ends at its running total.
                pixelValue = (int)Math.abs(pixelPerByte * dPercentage);
    			y1Pos = (int)(m_VOffset + zeroPosition - Math.abs(pixelPerByte * value));
    		} 
            /** Minus Y Axis */
            else {
                pixelValue = (int)Math.abs(pixelPerByte * dPercentage);
    			// A negative segment's upper edge sits its own height above its stack bottom, for
    			// example zero at 200, top -30 at 2 px and a 20-unit segment give 200 + 60 - 40 =
    			// 220.
    			y1Pos = (int)(m_VOffset + zeroPosition + Math.abs(pixelPerByte * value)) - (int)pixelValue;
            }
	        
        int borderWidth = border.getBorderWidth();
        border.getBorderColor();
        int borderStyle = border.getBorderType();
    	  
        // Drilled and selected: both the border and the tooltip belong to this segment.
        if (isDrilledTarget == true && isSelected == true) {
            if (isMouseOut) {
                // With static text the tooltip must stay, so only the border area is repainted;
                // otherwise the union of tooltip and border is repainted.
                if (m_BarGraph.getMouseOverStaticTextEnable()) {
			if (m_PyramidRectangle != null) {  // Revert Original Border
				Graphics gr = g.getGraphics();
				// Repainting the whole graph clipped to the saved border box restores the pixels
				// under the highlight.
				gr.setClip(m_PyramidRectangle.x, m_PyramidRectangle.y, m_PyramidRectangle.width, m_PyramidRectangle.height);
				m_BarGraph.paint(gr);
				if (m_PyramidRectangle != null)
					gr.setClip(m_PyramidRectangle.x, m_PyramidRectangle.y, m_PyramidRectangle.width, m_PyramidRectangle.height);
				m_PyramidRectangle = null;
				g.setClip(0,0,m_Width, m_Height);
			}
			}
				else {
                    Rectangle rect = null;
                    if (m_MouseOverTextRect != null || m_PyramidRectangle != null) {
					
					if (m_MouseOverTextRect != null) {
						  rect = new Rectangle (m_MouseOverTextRect.x, m_MouseOverTextRect.y,
							  	m_MouseOverTextRect.width, m_MouseOverTextRect.height);
					}
					else if (m_PyramidRectangle != null) {
						  rect = new Rectangle (m_PyramidRectangle.x, m_PyramidRectangle.y,
							  m_PyramidRectangle.width, m_PyramidRectangle.height);
					}
					
					// Builds the bounding union of the tooltip and border boxes, for example
					// tooltip (10,10,50,20) and border (30,5,20,40) give (10,5,50,40).
					if (m_PyramidRectangle != null && m_MouseOverTextRect !=null) {
						
						if (m_MouseOverTextRect.x > m_PyramidRectangle.x)
							rect.x = m_PyramidRectangle.x;
						else
							rect.x = m_MouseOverTextRect.x;
									  
						if (m_MouseOverTextRect.y > m_PyramidRectangle.y)
							rect.y = m_PyramidRectangle.y;
						else
							rect.y = m_MouseOverTextRect.y;
					
						if ((m_MouseOverTextRect.x + m_MouseOverTextRect.width) < (m_PyramidRectangle.x + m_PyramidRectangle.width))
							rect.width = (m_PyramidRectangle.x + m_PyramidRectangle.width) - rect.x;
						else
							rect.width = (m_MouseOverTextRect.x + m_MouseOverTextRect.width) - rect.x ;
										
						if ((m_MouseOverTextRect.y + m_MouseOverTextRect.height) < (m_PyramidRectangle.y + m_PyramidRectangle.height))
							rect.height = (m_PyramidRectangle.y + m_PyramidRectangle.height) - rect.y;		
						else
							rect.height = (m_MouseOverTextRect.y + m_MouseOverTextRect.height) - rect.y;			
						}
                    Graphics gr = g.getGraphics();
					gr.setClip(rect.x, rect.y, rect.width, rect.height);
					m_BarGraph.paint(gr);
					g.setClip(0,0,m_Width, m_Height);
					if (m_PyramidRectangle != null)
						m_PyramidRectangle = null;
					}
				}
				// Set to an empty box rather than null after a mouse-out in this case.
				m_MouseOverTextRect = new Rectangle(0, 0, 0, 0);

			} else { //draw selected and mouseover
                
				// Outline colour is the border colour darkened by two steps.
				Color borderColorDarker = new GraphColor().setDarker(border.getBorderColor(), 2);
				
				// Border type NONE draws no outline, but the tooltip is still drawn.
				if (borderStyle != AWTBorder.NONE) {
					// The returned bounding box is kept so a later mouse-out knows which area to
					// repaint.
					m_PyramidRectangle = DrawBorderLine(g,
							m_PyramidSet[i], borderWidth,
							borderColorDarker);
				}
				// The tooltip box is kept so that it can be erased later, alone or together with
				// the border box.
				m_MouseOverTextRect = drawMouseOverText(g, detail, x1Pos, y1Pos,
						m_BarWidth, (int) pixelValue);

				
			}
			isDrilled = true;
		} else if (isDrilledTarget == true && isSelected == false) {
            // Drilled but not selected: only the border is drawn or erased, never a tooltip.
            if (isMouseOut) {
                if (m_PyramidRectangle != null) {  // Revert Original Border
                    Graphics gr = g.getGraphics();
                    gr.setClip(m_PyramidRectangle.x, m_PyramidRectangle.y, m_PyramidRectangle.width, m_PyramidRectangle.height);
                    m_BarGraph.paint(gr);
                    if (m_PyramidRectangle != null)
                        gr.setClip(m_PyramidRectangle.x, m_PyramidRectangle.y, m_PyramidRectangle.width, m_PyramidRectangle.height);
                    m_PyramidRectangle = null;
                    g.setClip(0, 0, m_Width, m_Height);
                }
            } else { //draw mouseover
                
                Color borderColorDarker = new GraphColor().setDarker(border.getBorderColor(), 2);

                if (borderStyle != AWTBorder.NONE) {
					m_PyramidRectangle = DrawBorderLine(g,
							m_PyramidSet[i], borderWidth,
							borderColorDarker);						
                }
            }
            isDrilled = true;
        } else if (isDrilledTarget == false && isSelected == true) {
            // Selected but not drilled: only the tooltip is managed; with static text it is
            // redrawn instead of erased on mouse-out.
            if (isMouseOut)  { // mouse out
                if (m_BarGraph.getMouseOverStaticTextEnable())
                    drawMouseOverText(g, detail, x1Pos, y1Pos, m_BarWidth, (int)pixelValue);				
                else {
                    // Erases the tooltip by repainting the graph clipped to its last box.
                    if (m_MouseOverTextRect != null) { // clear tooltip
                        Graphics gr = g.getGraphics();
                        gr.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
                        m_BarGraph.paint(gr);
                        g.setClip(0, 0, m_Width, m_Height);
                    }
                }
				// Null after mouse-out here, so a later union in the drilled case uses only the
				// border box.
				m_MouseOverTextRect = null;
            } else {  // mouse over
			m_MouseOverTextRect = drawMouseOverText(g, detail, x1Pos,
					y1Pos, m_BarWidth, (int) pixelValue);
            }
            isDrilled = true;
		} else {

			m_MouseOverTextRect = null;

		}
    	return isDrilled;
    }
    
    public PercentagePyramidVBarGraph(BarGraph barGraph) throws GraphException
	{
		super(barGraph);
	}
    
	/**
	 * Converts raw cells to signed percentages of each group's absolute total, so each group's
	 * magnitudes add up to 100 unless all its values are 0.
	 */
	protected Vector setPercentageDataMatrix()
	{
		int i, j, n;
		double sum;
		double data;
		double sPercentage;
		Object oData;
		
    	// These locals hide the fields of the same names and are recounted from the label lists.
    	int m_XLabels = m_BarGraph.m_XLabelList.size();
    	int m_ZLabels = m_BarGraph.m_ZLabelList.size();
		Vector newDataMatrix = new Vector();
		// Pre-sizing lets setElementAt write by index; any slot not written stays null.
		newDataMatrix.setSize(m_BarGraph.m_DataMatrix.size());

		if (m_ZLabels == 0) {
			for (i=0; i<m_XLabels; i++) {
				oData = m_BarGraph.m_DataMatrix.elementAt(i);
				data = (new Double(oData.toString())).doubleValue();
   				// With no series each cell stands alone and becomes 100, -100 or 0 from its sign
   				// only, for example -7 gives -100.
   				sPercentage = (data == 0) ? 0 : data / Math.abs(data) * (double)100;
				newDataMatrix.setElementAt(new Double(sPercentage), i);
			}
			return newDataMatrix;
		}
			
		for (i=0; i<m_XLabels; i++) {
			sum = 0;
			n=0;
			for (j=0; j<m_ZLabels; j++) {
				oData = m_BarGraph.m_DataMatrix.elementAt(i * m_ZLabels + j);
				// Absolute values are summed so that negatives take their share of 100 too.
				sum = sum + Math.abs((new Double(oData.toString())).doubleValue());
			} 
			for (j=0; j<m_ZLabels; j++) {
				oData = m_BarGraph.m_DataMatrix.elementAt(i * m_ZLabels + j);
				data = (new Double(oData.toString())).doubleValue();
   				// For example 1, -1, 2 sum to 4 and become 25, -25 and 50; an all-zero group gives
   				// zeros rather than dividing by zero.
   				sPercentage = (sum == 0) ? 0 : data / sum * (double)100;
				newDataMatrix.setElementAt(new Double(sPercentage), i * m_ZLabels + j);
			}
		}
		return newDataMatrix;
	}


	/**
	 * initFields
	 */
	protected void initFields() throws GraphException
	{
		// Percentages must exist before setDataMatrix, since the running tops and
		// m_dMaxData/m_dMinData are built from them.
		m_PercentageDataMatrix = setPercentageDataMatrix();
		
		// Prepare Fields
		m_TextAlign = new TextAlign();
		Font oldFont = m_GraphicsEx.getFont();
		FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics(); 
		m_FontHeight = fontMetrics.getHeight();
		// Stacked percentage tops, not raw data, are what GraphLabel sees, so the Y axis range
		// covers the percentage stacks.
		m_SBDataMatrix = setDataMatrix(m_PercentageDataMatrix);

		m_GraphLabel = new
			GraphLabel(
				m_GraphicsEx,
				m_BarGraph.getYAxisMaxLabelValue(),
				m_BarGraph.getYAxisMinLabelValue(),
				m_GraphYAxisDetail.isCommaFormatted(),
				m_BarGraph.m_XLabelList,
				m_BarGraph.m_ZLabelList,
				m_SBDataMatrix,
				m_BarGraph.m_GraphXAxisDetail);
		m_GraphLabel.setYLabel(
			m_GraphYAxisDetail.getDivisionValue()
			);
		// The scale, clip label counts and top/bottom label values read here feed pixelPerByte and
		// the zero line in the draw methods.
		m_YAbsGradLabel = m_GraphLabel.getYAbsGradLabel();
		m_PlusYClipLabels = m_GraphLabel.getPlusYLabels();
		m_MinusYClipLabels = m_GraphLabel.getMinusYLabels();
		m_YClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;
		m_YMaxLabelValue = m_GraphLabel.getYMaxLabelValue();
		m_YMinLabelValue = m_GraphLabel.getYMinLabelValue();

		m_GraphLabel.setYLabel(
			m_GraphYAxisDetail.getDivisionValue()
			);
		m_YAbsGradLabel = m_GraphLabel.getYAbsGradLabel();
		m_PlusYClipLabels = m_GraphLabel.getPlusYLabels();
		m_MinusYClipLabels = m_GraphLabel.getMinusYLabels();
		m_YClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;
		m_YMaxLabelValue = m_GraphLabel.getYMaxLabelValue();
		m_YMinLabelValue = m_GraphLabel.getYMinLabelValue();

		// Get Information about X label
		String maxWidthStringX = m_GraphLabel.getXMaxLabelWidthString();
		int xAxisHeight = 0;
		int xHeight = 0;
		int labelWidth = 0;
		int labelHeight = 0;
		int angle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
		int xMaxLabelWidth = 0;
		m_XAxisLabelFont = m_GraphXAxisDetail.getAxisLabelFont();
		if (m_XAxisLabelFont != null) {
			m_GraphicsEx.setFont(m_XAxisLabelFont);
		}
		FontMetrics xFontMetrics = m_GraphicsEx.getFontMetrics();
		xHeight = xFontMetrics.getHeight();
		xMaxLabelWidth = xFontMetrics.stringWidth(maxWidthStringX);
		labelWidth = xMaxLabelWidth;
		labelHeight = xHeight;
		// Vertical extent of a rotated label's box, sin(angle) * width + cos(angle) * height, for
		// example 90 degrees with width 60 gives 60 and 0 degrees with height 12 gives 12.
		xAxisHeight = (int) (Math.sin(Math.toRadians(Math.abs(angle))) * labelWidth) 
				+ (int) (Math.cos(Math.toRadians(Math.abs(angle))) * labelHeight);

		m_GraphicsEx.setFont(oldFont);

		if (m_GraphXAxisDetail.getAxisLabelVisible() == false)
			xHeight = xAxisHeight = 0;

		// Get information about y label
		String maxWidthStringY = m_GraphLabel.getYMaxLabelWidthString();
		int yAxisHeight = 0;
		int yHeight = 0;
		int yAxisWidth = 0;
		int yAxisLabelWidth = 0;
		int yMaxLabelWidth = 0;
		int gradColorWidth = 0;
		int gradColorHeight = 0;
		m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();
		if (m_YAxisLabelFont != null) {
			m_GraphicsEx.setFont(m_YAxisLabelFont);
		}
    
		FontMetrics yFontMetrics = m_GraphicsEx.getFontMetrics();

		// The unit text width is added to the widest Y label width below.
		String gradColorWidthString = m_GraphYAxisDetail.getUnitText();
		if (gradColorWidthString != null && !gradColorWidthString.equals("")) {
			gradColorWidth = yFontMetrics.stringWidth(gradColorWidthString);
		}    

		yHeight = yFontMetrics.getHeight();
		yAxisLabelWidth = yFontMetrics.stringWidth(maxWidthStringY);
    
		String unit = m_BarGraph.getYAxisUnitLabel();
		if (unit != null && !unit.equals("")) {
			// The unit label's string width is kept as a minimum width for the Y label column.
			gradColorHeight = yFontMetrics.stringWidth(unit);
		}	      
    
		

		m_GraphicsEx.setFont(oldFont);
    
		int newYAxisLabelWidth = yAxisLabelWidth + gradColorWidth;
    
		if (m_GraphYAxisDetail.getAxisLabelVisible() == false)
			newYAxisLabelWidth = 0;
    
		// Horizontal extent of the rotated widest label plus half a line height, rounded.
		yMaxLabelWidth = (int) (Math.round((Math.cos(Math.toRadians(Math.abs(m_GraphYAxisDetail.getAxisLabelAlignAngle()))) * newYAxisLabelWidth) + yHeight / 2.0));
    
		// The column is never narrower than one text line, then gains tick length, then at least
		// the unit label width.
		if (yMaxLabelWidth < yHeight)
			yMaxLabelWidth = yHeight;
		if (m_GraphYAxisDetail.getAxisTickLineVisible())
			yMaxLabelWidth += BarGraphTypeObject.getTickHeight(m_GraphYAxisDetail);
        
        if (yMaxLabelWidth <= gradColorHeight)
            yMaxLabelWidth = gradColorHeight;

		// Stored before the first-label widening below, so m_YMaxLabelWidth can be smaller than
		// the width used for m_HOffset.
		m_YMaxLabelWidth = yMaxLabelWidth;

		if (m_XLabels == 0) 
    	{
			m_XGradLength = m_GraphAreaWidth - yMaxLabelWidth;
    	}
    	else 
    	{
			m_XGradLength	= (m_GraphAreaWidth - yMaxLabelWidth) / m_XLabels;
    	}
    
    
    	Object tempWidthX = m_BarGraph.m_XLabelList.size() == 0 ? null : m_BarGraph.m_XLabelList.elementAt(0);
    	String maxWidthX = "";
    	if (tempWidthX != null) {
    		maxWidthX = tempWidthX.toString();
    	}

		// Half of how far the first X label exceeds one slot; widening the left margin to it keeps
		// that centred label from running past the left edge.
		int dif = (fontMetrics.stringWidth(maxWidthX) - m_XGradLength) / 2;
		if (yMaxLabelWidth <= dif)
			yMaxLabelWidth = dif;
    
		
		int axisNameWidth = 0;
		int axisNameHeight = 0;
		String yAxisName = m_GraphYAxisDetail.getAxisName();
		if (m_GraphYAxisDetail.getAxisNameVisible() && !yAxisName.equals("")) {
			if (m_GraphYAxisDetail.getAxisNameMaxLine() > 0) {
				Font font	= m_GraphYAxisDetail.getAxisNameFont();
				if (font!=null)
					m_GraphicsEx.setFont(font);
			
				fontMetrics = m_GraphicsEx.getFontMetrics();
			
				int stringHeight = fontMetrics.getHeight();
				axisNameHeight = stringHeight;
				// Y axis name column width: maximum line count times widest character plus one
				// line height.
				axisNameWidth = m_GraphYAxisDetail.getAxisNameMaxLine()*DrawString.getCharMaxWidth(fontMetrics) +  axisNameHeight;
				

				// Borders and shadows take width on both sides when their style is not -1.
				if (m_GraphYAxisDetail.getAxisNameBorderStyle() != -1) {
					axisNameWidth += 2*m_GraphYAxisDetail.getAxisNameBorderWidth();
				}
				if (m_GraphYAxisDetail.getAxisNameShadowStyle() != -1) {
					axisNameWidth += 2*m_GraphYAxisDetail.getAxisNameShadowWidth();
				}
			
				m_GraphicsEx.setFont(oldFont);
			}
		}
    	// Left plot edge: label column, a 6 px gap, then the axis name column.
    	m_HOffset = yMaxLabelWidth + 6 + axisNameWidth + axisNameHeight;
        m_YAxisWidth = yMaxLabelWidth+axisNameWidth + axisNameHeight;


		// Explanation area position 7 sits left of the plot, so the plot is pushed right by its
		// width.
		if (
			(m_GraphZAxisDetail.getZAxisVisible())
				&& (m_BarGraph.m_ZLabelList.size() > 0)
				&& (7 == m_ExplanAreaPosition)) {
			m_HOffset = m_HOffset + m_ExplanAreaWidth + EXPLAN_HOFFSET;
		}
    
		// Calculate real width for graph
    	int realWidth = m_GraphAreaWidth - yMaxLabelWidth - m_GraphYAxisDetail.getAxisLineWidth() - axisNameWidth - axisNameHeight;

    	if (m_Is3DGraph)
    		realWidth = realWidth - m_3DHOffset;
    
		if (m_XLabels == 0)
			m_XGradLength = realWidth;
		else
			m_XGradLength = realWidth / m_XLabels;
    
		angle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
		int labelWidthCalc = (int) (xMaxLabelWidth * Math.cos(Math.toRadians(Math.abs(angle))));
		int labelHeightCalc = (int) (xHeight * Math.sin(Math.toRadians(Math.abs(angle))));
		int zz = labelWidthCalc;
		if (labelWidthCalc < labelHeightCalc)
			zz= labelHeightCalc;
		// How many slots the widest rotated label spans, rounded and at least 1, for example width
		// 100 at 0 degrees over 40 px slots gives 3.
		m_XLabelVSteps = (int) Math.round((double) zz / m_XGradLength);
		if (m_XLabelVSteps <= 0)
			m_XLabelVSteps = 1;
    
		m_XLength = m_XGradLength * m_XLabels;
    
		// With no visible title one font height is still reserved at the top; title align bit 0x10
		// also uses one font height for the offset.
		if (m_GraphTitleDetail.getGraphTitleVisible() == false 
			|| m_GraphTitleDetail.getGraphTitle().equals("")) {
			m_TitleHeight = m_FontHeight;
			m_VOffset = m_FontHeight;
		} else if (
			(m_GraphTitleDetail.getGraphTitleAlign() & 0x10)
				!= 0) {
			m_VOffset = m_FontHeight;
		} else {
			m_VOffset = m_TitleHeight;
		}

		// Only explanation position 1 pushes the plot down; position 5 leaves the offset
		// unchanged.
		if (
			(m_GraphZAxisDetail.getZAxisVisible())
				&& (m_BarGraph.m_ZLabelList.size() > 0)
				&& ((1 == m_ExplanAreaPosition) || (5 == m_ExplanAreaPosition))) {
			if ((1 == m_ExplanAreaPosition)) {
				m_VOffset = m_VOffset + m_ExplanAreaHeight;
			} else if ((5 == m_ExplanAreaPosition)) {
			}
		}

		String unitYA = m_BarGraph.getYAxisUnitLabel();
		if (unitYA != null && !unitYA.equals("")) {
			// Room above the plot for the Y unit label line.
			m_VOffset += yHeight;
		}        
   
		if (m_Is3DGraph) {
			m_VOffset = m_VOffset + m_3DVOffset;
		}

		int xAxisNameHeight = 0;
		String xAxisName = m_GraphXAxisDetail.getAxisName();
		if (m_GraphXAxisDetail.getAxisNameVisible() && !xAxisName.equals("")) {
			if (m_GraphXAxisDetail.getAxisNameMaxLine() > 0) {
				Font font	= m_GraphXAxisDetail.getAxisNameFont();
				if (font!=null)
					m_GraphicsEx.setFont(font);
			
				fontMetrics = m_GraphicsEx.getFontMetrics();
			
				int stringHeight = fontMetrics.getHeight();
				xAxisNameHeight = stringHeight*m_GraphXAxisDetail.getAxisNameMaxLine();

				int border_style	= m_GraphXAxisDetail.getAxisNameBorderStyle();
				int shadow_style	= m_GraphXAxisDetail.getAxisNameShadowStyle();
				// Extra sixth of a line of padding, then borders and shadows on both sides; the
				// total is passed to DrawString.getStringHeight.
				xAxisNameHeight		+= stringHeight/6;

					
				if (border_style != -1) {
					xAxisNameHeight += 2*m_GraphXAxisDetail.getAxisNameBorderWidth();
				}
				if (shadow_style != -1) {
					xAxisNameHeight += 2*m_GraphXAxisDetail.getAxisNameShadowWidth();
				}

				// The final name height comes from DrawString.getStringHeight for the name within
				// the plot width, plus half a line.
				xAxisNameHeight = DrawString.getStringHeight(
									m_GraphicsEx,
									xAxisName,
									m_XLength,
									xAxisNameHeight,
									border_style,
									m_GraphXAxisDetail.getAxisNameBorderWidth(),
									shadow_style,
									m_GraphXAxisDetail.getAxisNameShadowWidth(),
									m_GraphXAxisDetail.getAxisNameAlign(),
									0)
									+ stringHeight/2;
				m_GraphicsEx.setFont(oldFont);
			}
		}
    
		// With overlapping labels allowed, labels take as many rows as slots a label spans;
		// otherwise one row.
		int labelHSteps = 0;
		if (m_GraphXAxisDetail.getOverLapAxisLabelEnable()) {
			labelHSteps = m_XLabelVSteps;
		} else {
			labelHSteps = 1;
		}
		
		// X axis band: line width, label rows and a 5 px gap; ticks and the axis name are added
		// below.
		m_XAxisHeight = m_GraphXAxisDetail.getAxisLineWidth() + ((xAxisHeight) * labelHSteps + 5);
		int graphAreaHeight = m_Height - (m_TitleHeight + m_ExplanAreaHeight + m_XAxisHeight);
		if (m_GraphXAxisDetail.getAxisTickLineVisible()) {
			m_XAxisHeight += BarGraphTypeObject.getTickHeight(m_GraphXAxisDetail);
			graphAreaHeight -= BarGraphTypeObject.getTickHeight(m_GraphXAxisDetail);
		}

		if (unitYA != null && !unitYA.equals("")) {
			graphAreaHeight -= yHeight;
		}        

		if (m_Is3DGraph) {
			graphAreaHeight -= m_3DVOffset;
		}

		if (xAxisNameHeight > 0) {
			graphAreaHeight -= xAxisNameHeight;
			m_XAxisHeight += xAxisNameHeight;
		}
		if (m_GraphXAxisDetail.getAxisTickLineVisible()) {
			graphAreaHeight -= BarGraphTypeObject.getTickHeight(m_GraphXAxisDetail);
			m_XAxisHeight += BarGraphTypeObject.getTickHeight(m_GraphXAxisDetail);
		}

    	// Pixel height of one Y division over all positive and negative divisions.
    	m_YGradLength = graphAreaHeight / m_YClipLabels;
		m_PlusYClipLength	= m_YGradLength * m_PlusYClipLabels;
		m_MinusYClipLength	= m_YGradLength * m_MinusYClipLabels;
		m_YClipLength		= m_PlusYClipLength + m_MinusYClipLength; 
    
		m_ZGradLength		= m_XGradLength / m_ZLabels;
    	int per = m_GraphBarDetail.getBarGapInPercent();
    
    	/** Check Invalid Value */
		if (per < 0)
			per = 100;
		// The bar takes the slot divided by 1 + gap percent, for example a 60 px slot with 50% gap
		// gives 40; a negative gap counts as 100%, and the result is at least 1.
		m_BarWidth = (int)(m_XGradLength / ((1 + per / 100.0)));
		if (m_BarWidth == 0)
			m_BarWidth = 1;
    
		// 3D outline is six points: the front face's left and bottom edges plus the back face
		// shifted right and up by the depth offsets.
		if (m_Is3DGraph) {
			m_GraphRectangle = new Polygon();
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset);
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset+m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset+m_XLength, m_VOffset+ m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset+m_XLength+ m_3DHOffset, m_VOffset+ m_YClipLength- m_3DVOffset);
			m_GraphRectangle.addPoint(m_HOffset+m_XLength+ m_3DHOffset, m_VOffset- m_3DVOffset);
			m_GraphRectangle.addPoint(m_HOffset+ m_3DHOffset, m_VOffset- m_3DVOffset);
		} else {
			// 2D outline is the four corners of the plot area.
			m_GraphRectangle = new Polygon();
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset);
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset+m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset+m_XLength , m_VOffset+m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset+m_XLength , m_VOffset);
		}
    
		return;
    }
    
    /**
     * Turns values into running stack tops, with positives and negatives summed separately per
     * item, unrounded. Example: 30, -10, 60 become 30, -10, 90, giving max 90 and min -10.
     */
    protected Vector setDataMatrix(Vector dataMatrix)
	{
		int i, j;
		double sum;
		double minSum;
		double data;
		Object oData;
		
    	int m_XLabels = m_BarGraph.m_XLabelList.size();
    	int m_ZLabels = m_BarGraph.m_ZLabelList.size();

		// Reset each call so extremes from an earlier matrix do not carry over.
		m_dMaxData = 0;
		m_dMinData = 0;
		
		Vector newDataMatrix = new Vector();
		// With no series each cell is copied as is and only the extremes are tracked.
		if (m_ZLabels == 0) {
			for (i=0; i<m_XLabels; i++) {
				oData = dataMatrix.elementAt(i);
				data = (new Double(oData.toString())).doubleValue();
				newDataMatrix.addElement(new Double(data));
  				if (data >= 0) {
					if (data >= m_dMaxData)
						m_dMaxData = data;
				}
				else if (data < m_dMinData)
					m_dMinData = data;
					
			}
			return newDataMatrix;
		}
			
		for (i=0; i<m_XLabels; i++) {
			sum = 0;
			minSum = 0;
			// The first series starts either the positive or the negative running total, and the
			// other total stays 0.
			oData = dataMatrix.elementAt(i * m_ZLabels);
			data = (new Double(oData.toString())).doubleValue();
			newDataMatrix.addElement(new Double(data));
			if (data >= 0)
				sum = data;
			else
				minSum = data;
			for (j=1; j<m_ZLabels; j++) {
				oData = dataMatrix.elementAt(i * m_ZLabels + j);
				data = (new Double(oData.toString())).doubleValue();
   				// The compound assignment both updates the running total and stores it as this
   				// cell's stack top.
   				if (data >= 0)
					newDataMatrix.addElement (new Double(sum += data));
				else
					newDataMatrix.addElement (new Double(minSum += data));
			}
			// Extremes are checked once per group, after its totals are final.
			if (sum > m_dMaxData)
				m_dMaxData = sum; 
			if (minSum < m_dMinData)
				m_dMinData = minSum; 
		}
		return newDataMatrix;
	}
    
}

// EOF
