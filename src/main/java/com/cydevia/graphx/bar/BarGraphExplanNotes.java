/*
 * Draws one legend entry for a bar graph: a swatch filled either with a gradient or with the flat
 * series colour, a black outline, then the legend text. The swatch colours come from the inherited
 * colour lookups indexed by xCounter, and the gradient settings come from the bar detail given to
 * the constructor.
 */
package com.cydevia.graphx.bar;

import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphExplanNotes;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.Serializable;

public class BarGraphExplanNotes extends GraphExplanNotes implements Serializable {

  private GraphBarDetail m_GraphBarDetail;
  static final long serialVersionUID = 2317968095506175812L;

  /**
   * The bar detail is kept so the legend swatch can use the same gradient settings as the bars.
   */
  public BarGraphExplanNotes(GraphicsEx GraphicsEx,Rectangle rectangle,GraphZAxisDetail mgraphZAxisDetail,GraphBarDetail graphBarDetail,int mxLabels,int mzLabels) {
    super(GraphicsEx,rectangle,mgraphZAxisDetail,mxLabels,mzLabels);
    this.m_GraphBarDetail  = graphBarDetail;
  }

  public void drawLegend(GraphicsEx GraphicsEx,int xCounter, String legendText, int vOffset, int hOffset, int textWidth, int rectLeft, int rectW, Color ruleColor, boolean horizontal, Color transPaintColor) {
    Color gColor       = GraphicsEx.getColor();
    Color barColor     = getColor(xCounter, m_GraphFormTable);
    Color gradientColor = getGradientColor(xCounter, m_GraphFormTable);
    // A gradient swatch needs both the gradient option turned on and a gradient colour for this
    // entry; otherwise the flat colour is used.
    if(m_GraphBarDetail.getGradientVisible() && gradientColor!=null) {
      GradientPainter gradientPainter = new GradientPainter(gradientColor,barColor);
      gradientPainter.setDefaultAngle(m_GraphBarDetail.getGradientAngle());
      gradientPainter.setDefaultExtent(m_GraphBarDetail.getGradientExtent());
      // The fill sits one pixel inside the outline drawn below; for rectW 12 the fill is 10 by 8
      // at (vOffset+1, hOffset+3) inside a 12 by 10 outline at (vOffset, hOffset+2).
      Rectangle gRectang = new Rectangle(vOffset+1,hOffset+2+1,rectW-2,rectW-2-2);
      gradientPainter.paint(GraphicsEx.getGraphics(),gRectang,m_GraphBarDetail.getGradientMode());
    } else {
      GraphicsEx.setColor(barColor);
      GraphicsEx.fillRect(vOffset+1,hOffset+2+1,rectW-2,rectW-2-2); //  fill region
    }
    GraphicsEx.setColor(Color.black);
    GraphicsEx.drawRect(vOffset,hOffset+2,rectW,rectW-2); //  outline region
    GraphicsEx.setColor(gColor);
    GraphicsEx.setColor(ruleColor);
    // Text starts one sixth of the swatch width before its right edge; for rectW 12 it begins at
    // vOffset+10.
    DrawString.drawString(GraphicsEx,legendText,vOffset + rectW - rectW/6, hOffset, textWidth, rectLeft, horizontal, transPaintColor, 2, 0);
    GraphicsEx.setColor(gColor);
  }

}
