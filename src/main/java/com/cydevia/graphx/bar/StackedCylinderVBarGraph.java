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
 * Stacked vertical bar graph whose pieces are drawn as upright cylinders in 3D mode. In 2D mode it
 * defers to StackedVBarGraph with a different bar border type.
 */
public class StackedCylinderVBarGraph extends StackedVBarGraph implements Serializable {

  static final long serialVersionUID = -1263043302823664318L;

  public StackedCylinderVBarGraph(BarGraph barGraph) throws GraphException {

    super(barGraph);

  } // StackedCylinderVBarGraph(BarGraph barGraph) throws GraphException 

  //
  // StackedCylinderVBarGraph class overriding StackedVBarGraph.draw3DGraph method
  //
  public void draw3DGraph() {

    //
    // backup the original color
    //
    Color color = m_GraphicsEx.getColor();

    // The graphics of m_GraphicsEx must be a Graphics2D and its stroke a BasicStroke, or these
    // casts throw ClassCastException. The stroke is kept so each border outline can put it back.
    Graphics2D g2x = (Graphics2D)m_GraphicsEx.getGraphics();
    BasicStroke basicStroke = (BasicStroke)g2x.getStroke();

    //
    // pixels per unit of Y value
    //
    double pixelPerYValue = m_YGradLength / m_YAbsGradLabel;

    // Pixel offset of the highest axis value. Since y grows downward, m_VOffset + offsetVBar is
    // the y pixel of value 0. Example: 2 px per unit and a maximum of 100 give offsetVBar 200, so
    // with m_VOffset 20, zero lies at y 220.
    double offsetVBar = pixelPerYValue * m_YMaxLabelValue;

    //
    // Outline of one elliptical cross-section of the cylinder
    //
    GeneralPath ellipse = new GeneralPath();

    // These defaults apply when the border is hidden or null. The type is not NONE, so the end
    // ellipses still take the fill-and-outline path below.
    int borderWidth = 0;
    Color borderColor = null;
    int borderType = AWTBorder.RAISED;

    AWTBorder border = m_GraphBarDetail.getBarBorder();

    if(m_GraphBarDetail.getBarBorderVisible()) {

      if(border != null) {

        borderWidth = border.getBorderWidth();
        borderColor = border.getBorderColor();
        borderType = border.getBorderType();
      }
    }

    //
    // If current graph is gradient_filled, enquire the gradient fill
    // detail
    //
    boolean fIsGradientVisible = m_GraphBarDetail.getGradientVisible();

    // Read every time but used only by the gradient branch.
    int gradientMode = m_GraphBarDetail.getGradientMode();
    int angle = m_GraphBarDetail.getGradientAngle();
    int extent = m_GraphBarDetail.getGradientExtent();

    //
    // Draw vertical stacked bar graph with cylinder shape
    //
    //
    // x-axis a series (or a category)
    //
    for(int ix = 0; ix < m_XLabels; ix ++) {

      // Holds the pieces of one category in drawing order. Negative pieces go to the front, so
      // they are painted first; each new negative piece goes before the earlier ones.
      Vector vColorListVector = new Vector();

      //
      // z-axis a item (a stack piece) in a series (a category)
      //
      for(int iz = 0; iz < m_ZLabels; iz ++) {

        Color topColor;
        Color bottomColor;

        //
        // Index of the current item in the data matrix
        //
        int index = ix * m_ZLabels + iz;

        //
        // Obtain the stacked data of current item (a stack piece), if out of
        // [lowerLimit, upperLimit] range, set to the upper and lower
        // limit respectively.
        //
        Object value = m_SBDataMatrix.elementAt(index);
        // Data is stored category by category; with 3 pieces per category, category 2 piece 1 is
        // element 7 of both matrices. The text must parse as a double or NumberFormatException is
        // thrown.
        double dValue = (new Double(value.toString())).doubleValue();

        //
        // Value of the stack piece itself, used for its length
        //
        Object originalDataValue = (m_BarGraph.m_DataMatrix).elementAt(index);
        // Unlike dValue this is not clamped, so the piece length comes from the raw value even
        // when its stacked end is held to the axis range.
        double dOriginalDataValue = (new Double(originalDataValue.toString())).doubleValue();

        // Clamping keeps the stacked end inside the axis range, so a piece beyond a limit is drawn
        // ending at that limit.
        if(dValue > m_YMaxLabelValue) {

          dValue = m_YMaxLabelValue;
        }

        if(dValue < m_YMinLabelValue) {

          dValue = m_YMinLabelValue;
        }

        //
        // Obtain colors of current stack piece from m_BarGraphExplanNotes
        //
        // without series labels the colors follow the category,
        // otherwise the series
        //
        if(m_BarGraph.m_ZLabelList.size() == 0) {

          // Without series labels, every piece of a category gets the category's colors.
          bottomColor = m_BarGraphExplanNotes.getColor(ix, m_BarGraph.m_GraphFormTable);
          topColor = m_BarGraphExplanNotes.getGradientColor(ix, m_BarGraph.m_GraphFormTable);

        } else {

          bottomColor = m_BarGraphExplanNotes.getColor(iz, m_BarGraph.m_GraphFormTable);
          topColor = m_BarGraphExplanNotes.getGradientColor(iz, m_BarGraph.m_GraphFormTable);
        }

        //
        // use variable xOffset to record the X-pixel position of
        // current item, including the Y axis line width
        //
        int xOffset = m_HOffset +
                      m_XGradLength * ix +
                      m_XGradLength / 2 -
                      m_BarWidth / 2 +
                      m_GraphYAxisDetail.getAxisLineWidth();

        //
        // use variable xLength to record the vertical bar length
        //
        int xLength = (int)Math.abs(pixelPerYValue * dOriginalDataValue);

        //
        // Pieces with negative values are kept in front of the list,
        // so they are drawn first.
        //
        Vector vColorList =  new Vector();

        //
        // if dValue >= 0, top is above the X-axis
        //
        if(dValue >= 0) {

          // The top of a non-negative piece sits at its stacked value and the piece extends
          // xLength pixels down. Example: with zero at y 220 and 2 px per unit, a piece stacked to
          // 30 has its top at 160.
          int yOffset = (int)(m_VOffset
                            + offsetVBar
                            - Math.abs(pixelPerYValue * dValue));

          //
          // combine all data into a vector
          //
          vColorList.addElement(bottomColor);
          // The element order is fixed: bottom color, top color, x, y, length. The drawing loop
          // reads them by position, so both sides must change together.
          vColorList.addElement(topColor);
          vColorList.addElement(new Integer(xOffset));
          vColorList.addElement(new Integer(yOffset));
          vColorList.addElement(new Integer(xLength));

          //
          // Insert color-position data
          //
          vColorListVector.addElement(vColorList);

        } else {

          // A negative piece ends at its stacked value, with its top xLength above that. Example:
          // stacked to -30 with length 20, the bottom is at 280 and the top at 260.
          int yOffset = (int)(m_VOffset
                            + offsetVBar
                            + Math.abs(pixelPerYValue * dValue)
                            - xLength);

          //
          // combine all data into a vector
          //
          vColorList.addElement(bottomColor);
          vColorList.addElement(topColor);
          vColorList.addElement(new Integer(xOffset));
          vColorList.addElement(new Integer(yOffset));
          vColorList.addElement(new Integer(xLength));

          //
          // dValue is negative, Add at the front of the vector
          //
          vColorListVector.insertElementAt(vColorList, 0);
        }

      }

      // Drawing starts only after every piece of the category is placed, so negative pieces are
      // painted first.
      int len = vColorListVector.size();
      for(int i = 0; i < len; i ++) {

        Vector vColorListTmp = (Vector)vColorListVector.elementAt(i);

        Color colorTmp = (Color)vColorListTmp.elementAt(0);
        Color gradientColorTmp = (Color)vColorListTmp.elementAt(1);

        // Despite the names, element 2 is the x pixel of the bar's left edge, element 3 the y
        // pixel of the piece's top, and element 4 its length in pixels.
        int xLengthTmp = ((Integer)vColorListTmp.elementAt(2)).intValue();
        int yLengthTmp = ((Integer)vColorListTmp.elementAt(3)).intValue();
        int pixelTmp = ((Integer)vColorListTmp.elementAt(4)).intValue();

        if(fIsGradientVisible == false) {

          //
          // Set current color for bar item
          //
          m_GraphicsEx.setColor(colorTmp);

          //
          // The cylinder is drawn as one ellipse per pixel along the
          // length of the bar, from the bottom up.  The inner ellipses
          // are only outlined, the two end ellipses are filled and
          // outlined with the border, or filled darker for a shadow
          // border.
          //
          for(int j = pixelTmp; j >= 0; j --) {

            // One GeneralPath serves every ellipse, so it must be cleared before each new outline.
            ellipse.reset();

            //
            // d3X : left edge of the bar
            // d3Y : top edge of the bar; the ellipse lies j pixels
            //       below it
            //
            float d3X = xLengthTmp;
            float d3Y = yLengthTmp;

            // The ellipse spans the bar width at row d3Y + j, with its back half raised by
            // m_3DVOffset and shifted right by m_3DHOffset. The path starts and ends at its left
            // point.
            ellipse.moveTo(d3X + m_3DHOffset / 2.0F , d3Y + j - m_3DVOffset / 2.0F);
            //
            // Elliptical curve: left point -> front middle point
            //
            ellipse.quadTo(d3X, d3Y + j, d3X + m_BarWidth / 2.0F, d3Y + j);
            //
            // Elliptical curve: front middle point -> right point
            //
            ellipse.quadTo(d3X + m_BarWidth, d3Y + j, d3X + m_BarWidth + m_3DHOffset / 2.0F,
                           d3Y + j - m_3DVOffset / 2.0F);
            //
            // Elliptical curve: right point -> back middle point
            //
            ellipse.quadTo(d3X + m_3DHOffset + m_BarWidth, d3Y + j - m_3DVOffset,
                           d3X + m_3DHOffset + m_BarWidth / 2.0F, d3Y + j - m_3DVOffset);
            //
            // Elliptical curve: back middle point -> left point
            //
            ellipse.quadTo(d3X + m_3DHOffset, d3Y + j - m_3DVOffset,
                           d3X + m_3DHOffset / 2.0F, d3Y + j - m_3DVOffset / 2.0F);
            ellipse.closePath();

            // j counts down from pixelTmp (bottom end) to 0 (top end), so the top end is drawn
            // last and stays visible over the rest. A zero-length piece draws a single end
            // ellipse.
            if( j != pixelTmp && j != 0 ) {

              //
              // Outline the inner ellipses only
              //
              g2x.draw(ellipse);
              continue;

            }


            //
            // border type NONE draws the ends as a darker shadow
            //
            if(borderType != AWTBorder.NONE) {

              //
              // Fill the end ellipse with colorTmp
              //
              g2x.fill(ellipse);

              //
              // Outline the end ellipse with the border
              //
              m_GraphicsEx.setColor(borderColor);
              // The border stroke applies to end outlines only. The saved stroke is restored right
              // after so inner ellipses keep the original width.
              g2x.setStroke(new BasicStroke(borderWidth));
              g2x.draw(ellipse);

              //
              // Reset the stroke
              //
              g2x.setStroke(basicStroke);

            } else {

              //
              // Fill the end ellipse in a darker color
              //
              m_GraphicsEx.setColor(colorTmp.darker());
              g2x.fill(ellipse);
            }


            // Border or shadow drawing changed the color, and inner ellipses are outlined in the
            // current color, so it must be colorTmp again.
            m_GraphicsEx.setColor(colorTmp);
          }

        } else { // if(fIsGradientVisible == false)

          //
          // draw vertical VBar by gradient fill
          //
          GradientPainter painter = new GradientPainter(
                                      gradientColorTmp,
                                      colorTmp);

          // Same bottom-up sweep as above, but inner ellipses are filled with the gradient instead
          // of outlined. One painter serves every ellipse of the piece.
          for(int j = pixelTmp; j >= 0; j --) {

            ellipse.reset();

            //
            // d3X : left edge of the bar
            // d3Y : top edge of the bar; the ellipse lies j pixels
            //       below it
            //
            float d3X = xLengthTmp;
            float d3Y = yLengthTmp;

            ellipse.moveTo(d3X + m_3DHOffset / 2.0F , d3Y + j - m_3DVOffset / 2.0F);
            //
            // Elliptical curve: left point -> front middle point
            //
            ellipse.quadTo(d3X, d3Y + j, d3X + m_BarWidth / 2.0F, d3Y + j);
            //
            // Elliptical curve: front middle point -> right point
            //
            ellipse.quadTo(d3X + m_BarWidth, d3Y + j, d3X + m_BarWidth + m_3DHOffset / 2.0F,
                           d3Y + j - m_3DVOffset / 2.0F);
            //
            // Elliptical curve: right point -> back middle point
            //
            ellipse.quadTo(d3X + m_3DHOffset + m_BarWidth, d3Y + j - m_3DVOffset,
                           d3X + m_3DHOffset + m_BarWidth / 2.0F, d3Y + j - m_3DVOffset);
            //
            // Elliptical curve: back middle point -> left point
            //
            ellipse.quadTo(d3X + m_3DHOffset, d3Y + j - m_3DVOffset,
                           d3X + m_3DHOffset / 2.0F, d3Y + j - m_3DVOffset / 2.0F);

            ellipse.closePath();

            //
            // Draw the gradient bar;
            //
            if( j != pixelTmp && j != 0 ) {

              //
              // Draw color gradient fill in current ellipse
              //
              painter.paint(
                m_GraphicsEx.getGraphics(),
                ellipse,
                null,
                extent,
                angle,
                gradientMode);

              continue;
            }

            //
            // border type NONE draws the ends as a darker shadow
            //
            if(borderType != AWTBorder.NONE) {

              //
              // Draw color gradient fill in current ellipse
              //
              painter.paint(
                m_GraphicsEx.getGraphics(),
                ellipse,
                null,
                extent,
                angle,
                gradientMode);

              //
              // Outline the end ellipse with the border
              //
              m_GraphicsEx.setColor(borderColor);
              g2x.setStroke(new BasicStroke(borderWidth));
              g2x.draw(ellipse);

              //
              // Reset the stroke
              //
              g2x.setStroke(basicStroke);

            } else {

              //
              // Fill the end ellipse in a darker color
              //
              m_GraphicsEx.setColor(colorTmp.darker());
              g2x.fill(ellipse);

            }

            m_GraphicsEx.setColor(colorTmp);

          }
        }

      }
    }

    //
    // if the static mouse over text is enabled, paint it
    //
    if(m_BarGraph.getMouseOverTextEnable()) {

      // Static text is painted after every piece so no cylinder covers it.
      if(m_BarGraph.getMouseOverStaticTextEnable()) {

        drawStaticMouseOverText(m_GraphicsEx);
      }
    }

    //
    // restore color
    //
    m_GraphicsEx.setColor(color);

  } // draw3DGraph()

  //
  // StackedCylinderVBarGraph class overriding StackedVBarGraph.draw2DGraph method
  //
  public void draw2DGraph() {

    //
    // Draw the 2D graph with the bar border type temporarily set
    // to SIMPLE, then restore it.
    //
    AWTBorder border = m_GraphBarDetail.getBarBorder();
    // Unlike draw3DGraph, this requires a non-null bar border. The border object is shared, so
    // super.draw2DGraph sees the temporary type SIMPLE; the caller's type is put back afterwards.
    int borderType = border.getBorderType();
    border.setBorderType(AWTBorder.SIMPLE);

    super.draw2DGraph();

    //
    // restore the border type
    //
    border.setBorderType(borderType);

  } // draw2DGraph()

  //
  // Overriding the super's drawMouseOverEffect function to place the
  // mouse over text according to the shape of the graph.
  //
  public boolean drawMouseOverEffect( GraphicsEx graphicsEx,
                                      DrillDownDetail drillDownDetail,
                                      boolean fIsCurrentItemReached,
                                      AWTBorder border,
                                      boolean fHasPreviousItemReached,
                                      boolean fReDrawGraph) {

    //
    // preconditions
    //
    if(graphicsEx == null ||
      drillDownDetail == null ||
      border == null) {

      // Returns false without drawing when any required argument is null.
      return(false);
    }

    //
    // do nothing to deal with this effect
    //
    if(!fIsCurrentItemReached && !fHasPreviousItemReached) {

      return(false);
    }

    //
    // pixels per unit of Y value
    //
    double pixelPerYValue = m_YGradLength / m_YAbsGradLabel;

    double offsetVBar = pixelPerYValue * m_YMaxLabelValue;

    //
    // first, retrieve the necessary information from draw detail
    //
    int drawDetailXOffLabel = drillDownDetail.getDrilledItemIndex();
    // The drilled series index picks the category column (ix in draw3DGraph) and the drilled item
    // index the piece within it (iz).
    int drawDetailYOffLabel = drillDownDetail.getDrilledSeriesIndex();
    // Sets the piece length, as the raw value does in draw3DGraph; the stacked value below sets
    // where the piece ends.
    double drawDetailYValue = drillDownDetail.getDataValue();

    //
    // stacked value of the drilled item, limited to the Y range
    //
    int index = drawDetailYOffLabel * m_ZLabels + drawDetailXOffLabel;
    Object value = m_SBDataMatrix.elementAt(index);
    double dValue = (new Double(value.toString())).doubleValue();

    if(dValue > m_YMaxLabelValue) {

      dValue = m_YMaxLabelValue;
    }

    if(dValue < m_YMinLabelValue) {

      dValue = m_YMinLabelValue;
    }

    //
    // Set the returned false as default
    //
    boolean returnValue = false;

    //
    // X-pixel position of the bar
    //
    int widthVBar = m_HOffset +
                    m_XGradLength * drawDetailYOffLabel +
                    m_XGradLength / 2 -
                    m_BarWidth / 2 +
                    m_GraphYAxisDetail.getAxisLineWidth();

    int heightVBar;
    int startVBar;

    // Despite its name, widthVBar is the x pixel of the bar's left edge. This placement matches
    // draw3DGraph so the text lines up with the drawn piece; keep the formulas in step.
    if(dValue >= 0) {

      heightVBar = (int) Math.abs(pixelPerYValue * drawDetailYValue);

      //
      // if value >= 0, top is above the X-axis
      //
      startVBar = (int) (m_VOffset + offsetVBar - Math.abs(pixelPerYValue * dValue));

    } else {

      heightVBar = (int) Math.abs(pixelPerYValue * drawDetailYValue);
      startVBar = (int) (m_VOffset + offsetVBar + Math.abs(pixelPerYValue * dValue)) - heightVBar;
    }

    // Mouse still on the same item. With fReDrawGraph, the text is painted again (static text) or
    // the graph under the old text is redrawn, and the rectangle becomes empty. Without it, the
    // text is drawn and its bounds kept.
    if(fIsCurrentItemReached && fHasPreviousItemReached) {

      returnValue = true;

      //
      // if need repaint m_MouseOverTextRect
      //
      if(fReDrawGraph == true) {

        if(m_BarGraph.getMouseOverStaticTextEnable()) {

          //
          // Paint the mouse over text on current item
          //
          drawMouseOverText(
                            graphicsEx,
                            drillDownDetail,
                            widthVBar,
                            startVBar,
                            m_BarWidth,
                            heightVBar);

        } else {

          if(m_MouseOverTextRect != null) {

            //
            // Repaint the graph under the previous text
            //
            Graphics graphics = graphicsEx.getGraphics();
            // The full repaint is clipped to the old text area, so only the graph under the text
            // is redrawn. The clip is then reset to the whole m_Width by m_Height area, not to any
            // earlier clip.
            graphics.setClip(
                             m_MouseOverTextRect.x,
                             m_MouseOverTextRect.y,
                             m_MouseOverTextRect.width,
                             m_MouseOverTextRect.height);
            m_BarGraph.paint(graphics);

            graphicsEx.setClip(0, 0, m_Width, m_Height);

          }
        }

        //
        // Set m_MouseOverTextRect to default
        //
        m_MouseOverTextRect = new Rectangle(0, 0, 0, 0);

      } else {

        //
        // Draw mouse over text
        //
        m_MouseOverTextRect = drawMouseOverText( graphicsEx,
                                                 drillDownDetail,
                                                 widthVBar,
                                                 startVBar,
                                                 m_BarWidth,
                                                 heightVBar);
      }

    } else if(fIsCurrentItemReached && !fHasPreviousItemReached) {

      // Mouse has just reached the item; nothing is drawn in this call.
      returnValue = true;

    } else if(!fIsCurrentItemReached && fHasPreviousItemReached) {

      // Mouse has left the item. The same redraw choice applies, but the stored rectangle is
      // cleared to null rather than to an empty one.
      returnValue = true;

      //
      // if need repaint m_MouseOverTextRect
      //
      if(fReDrawGraph == true) {

        if(m_BarGraph.getMouseOverStaticTextEnable()) {

          //
          // Paint the mouse over text on current item
          //
          drawMouseOverText(
            graphicsEx,
            drillDownDetail,
            widthVBar,
            startVBar,
            m_BarWidth,
            heightVBar);

        } else {

          if(m_MouseOverTextRect != null) {

            //
            // Repaint the graph under the previous text
            //
            Graphics graphics = graphicsEx.getGraphics();
            graphics.setClip(
                             m_MouseOverTextRect.x,
                             m_MouseOverTextRect.y,
                             m_MouseOverTextRect.width,
                             m_MouseOverTextRect.height);
            m_BarGraph.paint(graphics);

            graphicsEx.setClip(0, 0, m_Width, m_Height);

          }
        }

        //
        // Clear m_MouseOverTextRect
        //
        m_MouseOverTextRect = null;

      } else {

        //
        // Set rectangle r of the text bounds
        //
        m_MouseOverTextRect  = drawMouseOverText(
                                  graphicsEx,
                                  drillDownDetail,
                                  widthVBar,
                                  startVBar,
                                  m_BarWidth,
                                  heightVBar);

      }

    } else {

      //
      // Clear the previous status
      //
      m_MouseOverTextRect = null;

      return(false);

    }

    //
    // Return to its new status
    //
    return(returnValue);

  }
}
