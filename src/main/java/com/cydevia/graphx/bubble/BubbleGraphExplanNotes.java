/*
 * Draws one legend entry of a bubble graph: a circle in the data set's color, filled with a
 * gradient when the bubble settings ask for one and a gradient color exists, then a black outline
 * and the label beside it. The bubble settings given to the constructor supply the gradient
 * extent, angle and mode.
 */
package com.cydevia.graphx.bubble;

import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphExplanNotes;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.io.Serializable;

public class BubbleGraphExplanNotes extends GraphExplanNotes implements Serializable
{
	// Needed to maintain compatibility with earlier version of Serializable classes
	static final long serialVersionUID = 2317968095506175812L;
	
  private GraphBubbleDetail m_GraphBubbleDetail;
  
  public BubbleGraphExplanNotes(GraphicsEx oGraphicsEx, Rectangle graphExplanNotesBounds, GraphZAxisDetail oGraphZAxisDetail, GraphBubbleDetail oGraphBubbleDetail, int nAxisLabelSets, int nPointsInSet)
  {
    super(oGraphicsEx, graphExplanNotesBounds, oGraphZAxisDetail, nAxisLabelSets, nPointsInSet);
    
    m_GraphBubbleDetail = oGraphBubbleDetail;
  }
  
  public void drawLegend(GraphicsEx oGraphicsEx, int dataSet, String zAxisLabel, int left, int top, int width, int height, int iWorkDiameter, Color zAxisLabelTextColor, boolean fWorkJustified, Color justifiedBackgroundColor)
  {
    Color oSavedColor = oGraphicsEx.getColor();

		// Draw the legend circle
		Color oColor = getColor(dataSet   , m_GraphFormTable);
		Color oGradientColor = getGradientColor(dataSet, m_GraphFormTable);
    // Uses a plain fill when the gradient color is null, even if gradients are turned on.
    if(m_GraphBubbleDetail.getGradientVisible() == true && oGradientColor != null)
    {
      GradientPainter oGradientPainter = new GradientPainter(oGradientColor, oColor);
      Shape curve = null; 
      Arc2D oArc2D = new Arc2D.Double();
      // The fill is inset by one pixel and is two pixels shorter than it is wide; a 12 pixel
      // diameter gives a 10 by 8 fill at left + 1, top + 3, inside an 11 by 9 outline at left, top
      // + 2.
      oArc2D.setArc(left + 1, top + 2 + 1, iWorkDiameter - 2, (iWorkDiameter - 2) - 2, 0, 360, Arc2D.PIE);
    	oGradientPainter.paint(oGraphicsEx.getGraphics(), oArc2D, curve, m_GraphBubbleDetail.getGradientExtent(), m_GraphBubbleDetail.getGradientAngle(), m_GraphBubbleDetail.getGradientMode());
    }
    else
    {
      oGraphicsEx.setColor(oColor);
    	oGraphicsEx.fillOval(left + 1, top + 2 + 1, iWorkDiameter - 2, (iWorkDiameter - 2) - 2);
    }
    oGraphicsEx.setColor(Color.black);
		oGraphicsEx.drawOval        (left    , top + 2    , iWorkDiameter - 1, (iWorkDiameter - 2) - 1);

    oGraphicsEx.setColor(oSavedColor);
    
	  oGraphicsEx.setColor(zAxisLabelTextColor);
		// The label starts a sixth of the diameter back from left + iWorkDiameter, so a 12 pixel
		// diameter puts it at left + 10.
		int nXPos = left + iWorkDiameter - (iWorkDiameter / 6);
	  DrawString.drawString(oGraphicsEx, zAxisLabel, nXPos, top, width, height, fWorkJustified, justifiedBackgroundColor, 2, 0);
    oGraphicsEx.setColor(oSavedColor);
  }
}
