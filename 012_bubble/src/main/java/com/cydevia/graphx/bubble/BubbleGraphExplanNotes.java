/*
 * Draws one legend entry for a bubble chart: an elliptical colour swatch, a black outline, then
 * the legend text. The swatch's series colour and gradient colour come from the inherited getColor
 * and getGradientColor lookups on m_GraphFormTable. Whether a gradient is used, and how it is
 * painted, comes from the GraphBubbleDetail passed to the constructor.
 */
package com.cydevia.graphx.bubble;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;

public class BubbleGraphExplanNotes extends com.cydevia.graphx.GraphExplanNotes implements java.io.Serializable
{
    /**
     * Set only in the constructor and read on every drawLegend call without a null check, so a
     * null detail fails when the first legend entry is drawn.
     */
    private GraphBubbleDetail m_GraphBubbleDetail;
    
    static final long serialVersionUID = 2317968095506175812L;
    
    public void drawLegend(com.cydevia.graphx.GraphicsEx gd, int index, String legend, int x, int y, 
                           int width, int height, int size, 
                           Color textColor, boolean wrap,
                           Color backgroundColor) 
    {
      Color oldColor;
      Color c, gc;
      oldColor = gd.getColor();
      c = getColor(index, m_GraphFormTable);
      gc = getGradientColor(index, m_GraphFormTable);
      // A gradient is painted only when it is switched on and the series also has a gradient
      // colour; otherwise the swatch gets a flat fill.
      if((m_GraphBubbleDetail.getGradientVisible()) && (gc != null))
      {  
        com.cydevia.graphx.GradientPainter gp = new com.cydevia.graphx.GradientPainter(gc, c);
        Arc2D arc = new Arc2D.Double();
        // The fill sits one pixel inside the outline drawn below. With size 12 the fill is 10 by 8
        // at (x+1, y+3) and the outline is 11 by 9 at (x, y+2). A 0 to 360 degree PIE arc is a
        // full ellipse, so both paths fill the same shape.
        arc.setArc((x + 1), ((y + 2) + 1), (size - 2), (size - 2) - 2, 0, 360, Arc2D.PIE);
        gp.paint(gd.getGraphics(), arc, null, m_GraphBubbleDetail.getGradientExtent(), 
                 m_GraphBubbleDetail.getGradientAngle(), m_GraphBubbleDetail.getGradientMode());
      }
      else 
      {
        gd.setColor(c);
        gd.fillOval((x + 1), ((y + 2) + 1), (size - 2), (size - 2) - 2);
      }

      gd.setColor(Color.black);
      gd.drawOval(x, y + 2, size - 1, (size - 2) - 1);
      gd.setColor(oldColor);
      gd.setColor(textColor);
      // The text starts at x + size - size/6, so with size 12 it begins at x+10, inside the last
      // sixth of the swatch's width.
      com.cydevia.graphx.DrawString.drawString(gd, legend, x + (size - (size / 6)), y, width,
                                      height, wrap, backgroundColor, 2, 0);
      // Restores the caller's colour so later drawing is unaffected by the text colour.
      gd.setColor(oldColor);
    }
    
    public BubbleGraphExplanNotes(com.cydevia.graphx.GraphicsEx gex, 
                                  Rectangle titlerect, 
                                  com.cydevia.graphx.GraphZAxisDetail graphzaxisdetail, 
                                  GraphBubbleDetail graphbubbledetail,
                                  int color_county, int font_size)
    {
         super(gex, titlerect, graphzaxisdetail, color_county, font_size);
        m_GraphBubbleDetail = graphbubbledetail;
    }
}
