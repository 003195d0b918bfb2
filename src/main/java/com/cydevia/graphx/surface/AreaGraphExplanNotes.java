/*
 * Draws one legend entry for an area graph: a swatch filled with a gradient or a flat series
 * color, a black border, and then the text beside it, using the fill settings of a
 * GraphAreaDetail.
 */
package com.cydevia.graphx.surface;

import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphExplanNotes;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;

import java.awt.Color;
import java.awt.Rectangle;

public class AreaGraphExplanNotes extends GraphExplanNotes
  implements java.io.Serializable 
{
  static final long serialVersionUID = 1060533395506175812L;

  private GraphAreaDetail  m_GraphAreaDetail;

  public AreaGraphExplanNotes(
     GraphicsEx graphObj,
     Rectangle rect,
     GraphZAxisDetail gz,
     GraphAreaDetail ga,
     int nGraphType,
     int level)
  {
    super (graphObj, rect, gz, nGraphType, level);
    m_GraphAreaDetail= ga;
  }



  /**
   * For size 12 at (x, y) the fill covers (x+1, y+3, 10, 8) inside a border at (x, y+2, 12, 10),
   * and the text starts at x+10 because 12/6 is 2.
   */
  public void drawLegend(
       GraphicsEx graphObj,
       int    seriesTypeIndex,
       String legendText,
       int    x,
       int    y,
       int    w,
       int    h,
       int    size,
       Color  color,
       boolean bHightlight,
       Color colorHightlight)
  {
    Color currColor = graphObj.getColor();
    Color forColor = getColor(seriesTypeIndex, m_GraphFormTable);
    Color backColor = getGradientColor(seriesTypeIndex, m_GraphFormTable);

    // The gradient is used only when it is enabled and the series has a gradient color; otherwise
    // the swatch is a flat fill.
    if (m_GraphAreaDetail.getGradientVisible() && backColor != null)
    {
      GradientPainter gradient = new GradientPainter(backColor, forColor);
      gradient.setDefaultAngle (m_GraphAreaDetail.getGradientAngle());
      gradient.setDefaultExtent(m_GraphAreaDetail.getGradientExtent());
      Rectangle clientRect = new Rectangle(x+1, y+2+1, size-2, size-2-2);
      gradient.paint(graphObj.getGraphics(), clientRect, m_GraphAreaDetail.getGradientMode());
    }
    else
    {
      graphObj.setColor(forColor);
      graphObj.fillRect(x+1, y+2+1, size-2, size-2-2);
    }

    graphObj.setColor(Color.black);
    graphObj.drawRect(x, y+2, size, size-2);

    // The caller's color is restored after the swatch and again after the text.
    graphObj.setColor(currColor);

    graphObj.setColor(color);
    DrawString.drawString(graphObj, legendText, x+size-(size/6), y, w, h, bHightlight, colorHightlight, 2, 0);
    graphObj.setColor(currColor);
  }
}
