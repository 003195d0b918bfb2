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
 * Stacked horizontal bar graph whose pieces are drawn as cylinders in 3D mode. In 2D mode it
 * defers to StackedHBarGraph with a different bar border type.
 */
public class StackedCylinderHBarGraph extends StackedHBarGraph implements Serializable {

  private final static boolean m_fDebug = false;

  static final long serialVersionUID = -1263043302823464318L;

  public StackedCylinderHBarGraph(BarGraph barGraph) throws GraphException {
    super(barGraph);
  } // StackedCylinderHBarGraph(BarGraph barGraph) throws GraphException 

  //
  // StackedCylinderHBarGraph class overriding StackedHBarGraph.draw3DGraph method
  //
  public void draw3DGraph() {

    //
    // backup the original color
    //
    Color color = m_GraphicsEx.getColor();

    // The graphics of m_GraphicsEx must be a Graphics2D and its stroke a BasicStroke, or these
    // casts throw ClassCastException. The stroke is kept so it can be put back after each border
    // outline.
    Graphics2D g2x = (Graphics2D)m_GraphicsEx.getGraphics();
    BasicStroke basicStroke = (BasicStroke)g2x.getStroke();

    //
    // pixels per unit of Y value
    //
    double pixelPerYValue = m_YGradLength / m_YAbsGradLabel;

    // Pixel offset of the lowest axis value, so m_HOffset - offsetHBar is the x pixel of value 0.
    // Example: m_YGradLength 200 over m_YAbsGradLabel 100 gives 2 px per unit; a minimum of -20
    // gives offsetHBar -40, so zero lies 40 px right of m_HOffset.
    double offsetHBar = pixelPerYValue * m_YMinLabelValue;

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
    // Draw horizontal stacked bar graph with cylinder shape
    //
    //
    // x-axis a series (or a category)
    //
    for(int ix = 0; ix < m_XLabels; ix ++) {

      // Holds the pieces of one category in drawing order. Negative pieces go to the front, so
      // they are painted first and later pieces overlap them; each new negative piece goes before
      // the earlier ones.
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
        // The element's text must parse as a double; a non-numeric entry throws
        // NumberFormatException.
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
        // current item, starting from the X axis line width
        //
        int xOffset = m_GraphXAxisDetail.getAxisLineWidth();

        //
        // use variable yOffset to record the Y-pixel position of the item
        //
        int yOffset = (int)(m_VOffset
                          + m_XLength
                          - ( m_XGradLength * ix
                              + m_XGradLength / 2 )
                          - (double)m_BarWidth / 2);

        //
        // use variable xLength to record the horizontal bar length
        //
        int xLength = (int)Math.abs(pixelPerYValue * dOriginalDataValue);

        //
        // Pieces with negative values are kept in front of the list,
        // so they are drawn first.
        //
        Vector vColorList =  new Vector();

        // Example with 2 px per unit, offsetHBar -40, m_HOffset 50, leaving out the axis line
        // width. A piece of 10 stacked to 30 ends at 50 + 40 + 60 = 150 and starts 20 px earlier
        // at 130. Stacked to -30, it starts at 90 - 60 = 30 and runs right. vColorList is queued
        // before it is filled, and the elements added below still show because the outer vector
        // holds this same object.
        if(dValue >= 0) {

          //
          // the piece ends at the stacked value
          //
          xOffset = xOffset
                  + (int)(m_HOffset
                        - offsetHBar
                        + Math.abs(pixelPerYValue * dValue)
                        - xLength);

          //
          // Insert color-position data
          //
          vColorListVector.addElement(vColorList);

        } else {

          //
          // the piece starts at the stacked value
          //
          xOffset = xOffset
                  + (int)(m_HOffset
                        - offsetHBar
                        - Math.abs(pixelPerYValue * dValue));

          //
          // dValue is negative, Add at the front of the vector
          //
          vColorListVector.insertElementAt(vColorList, 0);
        }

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

      }

      // Drawing starts only after every piece of the category is placed, so negative pieces are
      // painted first.
      int len = vColorListVector.size();
      for(int i = 0; i < len; i ++) {

        Vector vColorListTmp = (Vector)vColorListVector.elementAt(i);

        Color colorTmp = (Color)vColorListTmp.elementAt(0);
        Color gradientColorTmp = (Color)vColorListTmp.elementAt(1);

        // Despite the names, element 2 is the x pixel of the piece's left end, element 3 the y
        // pixel of its top edge, and element 4 its length in pixels.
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
          // length of the bar.  The inner ellipses are only outlined,
          // the two end ellipses are filled and outlined with the
          // border, or filled darker for a shadow border.
          //
          for(int j = 0; j <= pixelTmp; j ++) {

            // One GeneralPath serves every ellipse, so it must be cleared before each new outline.
            ellipse.reset();

            //
            // d3X : left edge of the ellipse, one pixel further right
            //       for each step
            // d3Y : top edge of the bar
            //
            float d3X = xLengthTmp + j;
            float d3Y = yLengthTmp;

            // The ellipse spans the bar height from d3Y to d3Y + m_BarWidth, with its back half
            // shifted right by m_3DHOffset and up by m_3DVOffset. The path starts and ends at the
            // middle of its upper curve.
            ellipse.moveTo(d3X + m_3DHOffset / 2.0F, d3Y - m_3DVOffset / 2.0F);
            //
            // Elliptical curve: top point -> front middle point
            //
            ellipse.quadTo(d3X, d3Y, d3X, d3Y + m_BarWidth / 2.0F);
            //
            // Elliptical curve: front middle point -> bottom point
            //
            ellipse.quadTo(d3X, d3Y + m_BarWidth, d3X + m_3DHOffset / 2.0F,
                           d3Y + m_BarWidth - m_3DVOffset / 2.0F);
            //
            // Elliptical curve: bottom point -> back middle point
            //
            ellipse.quadTo(d3X + m_3DHOffset, d3Y + m_BarWidth - m_3DVOffset,
                           d3X + m_3DHOffset, d3Y + m_BarWidth / 2.0F - m_3DVOffset);
            //
            // Elliptical curve: back middle point -> top point
            //
            ellipse.quadTo(d3X + m_3DHOffset, d3Y - m_3DVOffset,
                           d3X + m_3DHOffset / 2.0F, d3Y - m_3DVOffset / 2.0F);

            //
            // Close the outline so it can be filled and stroked
            //
            ellipse.closePath();

            // The loop runs pixelTmp + 1 times; j == 0 is the left end and j == pixelTmp the right
            // end. Because j rises, the right end is drawn last and stays on top. A zero-length
            // piece draws a single end ellipse. Inner ellipses one pixel apart form the visible
            // side of the cylinder.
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
          // draw horizontal HBar by gradient fill
          //
          GradientPainter painter = new GradientPainter(
                                      gradientColorTmp,
                                      colorTmp);

          // Same ellipse sweep as above, but inner ellipses are filled with the gradient instead
          // of outlined. One painter serves every ellipse of the piece.
          for(int j = 0; j <= pixelTmp; j ++) {

            ellipse.reset();

            //
            // d3X : left edge of the ellipse, one pixel further right
            //       for each step
            // d3Y : top edge of the bar
            //
            float d3X = xLengthTmp + j;
            float d3Y = yLengthTmp;

            ellipse.moveTo(d3X + m_3DHOffset / 2.0F, d3Y - m_3DVOffset / 2.0F);
            //
            // Elliptical curve: top point -> front middle point
            //
            ellipse.quadTo(d3X, d3Y, d3X, d3Y + m_BarWidth / 2.0F);
            //
            // Elliptical curve: front middle point -> bottom point
            //
            ellipse.quadTo(d3X, d3Y + m_BarWidth, d3X + m_3DHOffset / 2.0F,
                           d3Y + m_BarWidth - m_3DVOffset / 2.0F);
            //
            // Elliptical curve: bottom point -> back middle point
            //
            ellipse.quadTo(d3X + m_3DHOffset, d3Y + m_BarWidth - m_3DVOffset,
                           d3X + m_3DHOffset, d3Y + m_BarWidth / 2.0F - m_3DVOffset);
            //
            // Elliptical curve: back middle point -> top point
            //
            ellipse.quadTo(d3X + m_3DHOffset, d3Y - m_3DVOffset,
                           d3X + m_3DHOffset / 2.0F, d3Y - m_3DVOffset / 2.0F);

            //
            // Close the outline so it can be filled and stroked
            //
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

  }

  //
  // StackedCylinderHBarGraph class overriding StackedHBarGraph.draw2DGraph method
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
  }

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

    double offsetHBar = pixelPerYValue * m_YMinLabelValue;

    //
    // first, retrieve the necessary information from draw detail
    //
    int drawDetailXOffLabel = drillDownDetail.getDrilledItemIndex();
    // The drilled series index picks the category row (ix in draw3DGraph) and the drilled item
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

    int axisLineWidth = m_GraphXAxisDetail.getAxisLineWidth();

    //
    // Y-pixel position of the bar
    //
    int topHBar = (int)(m_VOffset
                      + m_XLength
                      - ( m_XGradLength * drawDetailYOffLabel
                          + m_XGradLength / 2 )
                      - (double)m_BarWidth / 2);

    int lengthHBar;
    int startHBar;

    // Same placement as in draw3DGraph, so the text lines up with the drawn piece. Keep the two
    // formulas in step.
    if(dValue >= 0) {

      lengthHBar = (int) Math.abs(pixelPerYValue * drawDetailYValue);
      startHBar = axisLineWidth
                + (int)(m_HOffset
                      - offsetHBar
                      + Math.abs(pixelPerYValue * dValue)
                      - lengthHBar);

    } else {

      lengthHBar = (int) Math.abs(pixelPerYValue * drawDetailYValue);
      startHBar = axisLineWidth
                + (int)(m_HOffset
                      - offsetHBar
                      - Math.abs(pixelPerYValue * dValue));
    }

    //
    // Set the returned false as default
    //
    boolean returnValue = false;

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
                            startHBar,
                            topHBar,
                            m_BarWidth,
                            lengthHBar);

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
                                                 startHBar,
                                                 topHBar,
                                                 m_BarWidth,
                                                 lengthHBar);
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
            startHBar,
            topHBar,
            m_BarWidth,
            lengthHBar);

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
                                  startHBar,
                                  topHBar,
                                  m_BarWidth,
                                  lengthHBar);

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
