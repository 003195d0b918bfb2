/*
 * Draws one legend entry for an area graph: a square swatch for series z, then its label. The
 * constructor hands the layout arguments to the base class and keeps the GraphAreaDetail. On each
 * call, that object's gradient settings decide whether the swatch is painted by a GradientPainter
 * or filled with one flat colour. Both colours come from the inherited m_GraphFormTable.
 */
package com.cydevia.graphx.surface;

import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphExplanNotes;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.Serializable;

public class AreaGraphExplanNotes extends GraphExplanNotes implements Serializable {
  private GraphAreaDetail m_GraphAreaDetail;
  static final long serialVersionUID = 1060533395506175812L;

  public AreaGraphExplanNotes (GraphicsEx gfx, Rectangle r, GraphZAxisDetail graphZAxisDetail, GraphAreaDetail graphAreaDetail,
    int c, int margin) {

	super (gfx, r, graphZAxisDetail, c, margin);
    m_GraphAreaDetail = graphAreaDetail;
  }

  public void drawLegend(GraphicsEx g, int z, String text, int x, int y, int w, int h, int width, Color clrText, boolean transparent,	Color bkColor) {

    Color clrSave = g.getColor();
    Color clr     = getColor(z, m_GraphFormTable);
    Color clrG    = getGradientColor(z, m_GraphFormTable);

    // The gradient is used only when it is switched on and a gradient colour exists for series z;
    // otherwise the swatch falls back to a flat fill.
    if (m_GraphAreaDetail.getGradientVisible() && clrG != null) {

      GradientPainter gradientPainter = new GradientPainter (clrG, clr);
      gradientPainter.setDefaultAngle(m_GraphAreaDetail.getGradientAngle());
      gradientPainter.setDefaultExtent(m_GraphAreaDetail.getGradientExtent());
      int gY = y + 2;
      // The fill is inset one pixel inside the black outline drawn below. For example, width 12
      // gives an outline at (x, y+2) of 12x10 and a fill at (x+1, y+3) of 10x8.
      Rectangle gR = new Rectangle (x+1, gY+1, width-2, width-2-2);
      gradientPainter.paint(g.getGraphics(), gR, m_GraphAreaDetail.getGradientMode());
    }
    else {

      g.setColor(clr);
      g.fillRect (x+1, y+ 2+1, width-2, width-2-2);
    }
    g.setColor(Color.black);
    g.drawRect (x, y+2, width, width-2);
    g.setColor(clrSave);
    
    g.setColor(clrText);
    // The label starts at x+width-width/6, so it overlaps the last sixth of the swatch; for width
    // 12 the text begins at x+10.
    DrawString.drawString(g, text, x+width-width/6, y, w, h, transparent, bkColor, 2, 0);
    g.setColor(clrSave);
  }
}
