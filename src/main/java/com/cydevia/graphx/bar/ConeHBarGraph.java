/*
 * Draws a horizontal bar graph whose 3D bars are cones, reusing the geometry fields and the 2D
 * drawing of PyramidHBarGraph. For each data point it builds a rounded base curve through the
 * midpoints of the bar's front and back edges, then repeatedly moves the four control corners
 * toward an apex at the bar's end and draws the curve again, so the stacked outlines form the cone
 * surface. A triangle for each point is stored in m_PyramidSet. drawMouseOverEffect recomputes a
 * bar's position from the drill-down details and draws, redraws or erases the hover text depending
 * on the current and previous mouse-over states.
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
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.io.Serializable;

public class ConeHBarGraph extends PyramidHBarGraph implements Serializable {

   static final long serialVersionUID = -1263043302823774318L;

   public ConeHBarGraph(BarGraph barGraph) throws GraphException {
       super(barGraph);
   }


   public void draw3DGraph() {

   Color gColor = m_GraphicsEx.getColor();

   // Pixels per unit of data value along the value axis.
   double absGradLength     = (m_YGradLength/m_YAbsGradLabel);
   // Pixel distance of the minimum axis label from zero; negative when the axis starts below zero.
   double yMinLabelDistance = m_YMinLabelValue*(absGradLength);

   Graphics2D gg2             = ((Graphics2D)m_GraphicsEx.getGraphics());
   BasicStroke oldStroke = (BasicStroke)gg2.getStroke();
   AWTBorder awtBorder   = m_GraphBarDetail.getBarBorder();
   int borderWidth       = 0;
   Color borderColor     = null;
   // SIMPLE is kept when the border is hidden or null; NONE gets a darker base fill instead of a stroked
   // outline.
   int borderType        = AWTBorder.SIMPLE;
   if(m_GraphBarDetail.getBarBorderVisible()) {
      if(awtBorder!=null) {
         borderWidth = awtBorder.getBorderWidth();
         borderColor = awtBorder.getBorderColor();
         borderType  = awtBorder.getBorderType();
      }
   }
   // One triangle per data element, indexed the same way as m_DataMatrix.
   m_PyramidSet = new Polygon[m_BarGraph.m_DataMatrix.size()];
   Polygon pyramid      = null;
   GeneralPath connected  = null;
   int shape      = 1;
   float[] X      = new float[4];
   float[] Y      = new float[4];
   float[] tmpDX  = new float[4];
   float[] tmpDY  = new float[4];
   float[] mgrad  = new float[4];
   float[] cgrad  = new float[4];
   int xCounter   = 0;
   int zCounter   = 0;
   int dCounter   = 0;
   float x1       = 0;
   float y1       = 0;
   GeneralPath generalPath = new GeneralPath();
   for (xCounter = 0; xCounter < m_XLabels; xCounter++){
       // Series are visited from the last to the first within each item.
       for(zCounter = m_ZLabels-1; zCounter >=0; zCounter--) {
           connected  = new GeneralPath();
           // Data is stored item by item; with 3 series, item 2 and series 1 map to index 2*3+1 =
           // 7.
           dCounter   = (xCounter * m_ZLabels) + zCounter;
           Object yObj   = m_BarGraph.m_DataMatrix.elementAt(dCounter);
           // The value is parsed from its string form; a non-numeric element throws
           // NumberFormatException.
           double yValue = (new Double(yObj.toString())).doubleValue();
           // Values outside the axis range are clamped so the bar ends at the axis limit.
           if (yValue > m_YMaxLabelValue)      yValue = m_YMaxLabelValue;
           if (yValue < m_YMinLabelValue)      yValue = m_YMinLabelValue;
           int vOffSet = m_GraphXAxisDetail.getAxisLineWidth();
           int barLen = 0;
           barLen     = (int)Math.abs(absGradLength * yValue);
           // x is the zero line: with a minimum label of -20 and 2 pixels per unit,
           // yMinLabelDistance is -40, so x = axis width + m_HOffset + 40.
           int x    = vOffSet + (int)(m_HOffset-yMinLabelDistance);  // position of bar
           // Items run upward from the bottom, each centred in its own slot, and series are
           // shifted by one bar width each around that centre; for m_XLength 300, m_XGradLength
           // 100, item 0, two series and series 0, y = m_VOffset + 250 - m_BarWidth.
           int y    = (int)(m_VOffset+ m_XLength - ((xCounter*m_XGradLength) + (m_XGradLength/2))+m_BarWidth*(zCounter-(m_ZLabels/2.0))); // position of bar
           // The apex lies barLen to the right of the zero line for non-negative values and to the
           // left for negative ones, half the 3D offset further across and vertically mid-bar.
           if(yValue>=0) { // bar expands to right
    	         shape = 0;
               y1 = y+(m_BarWidth-m_3DVOffset)/2f;
               x1 = x+barLen+(m_3DHOffset)/2.0f;
           } else {
               shape = 1;
               y1 = y+(m_BarWidth-m_3DVOffset)/2f;
               x1 = x-barLen+(m_3DHOffset)/2.0f;
           }
           Color gArea;
           Color gColorGradient;
           // Without series labels each item gets its own colour; with them the colour follows the
           // series.
           if(m_BarGraph.m_ZLabelList.size()==0){
              gArea  = m_BarGraphExplanNotes.getColor(xCounter,m_BarGraph.m_GraphFormTable);
              gColorGradient = m_BarGraphExplanNotes.getGradientColor(xCounter,m_BarGraph.m_GraphFormTable);
           } else {
              gArea  = m_BarGraphExplanNotes.getColor(zCounter,m_BarGraph.m_GraphFormTable);
              gColorGradient = m_BarGraphExplanNotes.getGradientColor(zCounter,m_BarGraph.m_GraphFormTable);
           }
           // Triangle from the bar's front edge to the apex.
           pyramid = new Polygon();
           pyramid.addPoint(x,y);
           pyramid.addPoint(x,y+m_BarWidth);
           pyramid.addPoint((int)x1,(int)y1);
           m_PyramidSet[dCounter] = pyramid;

           // Corners of the base parallelogram: 0 and 3 on the front edge, 1 and 2 on the back
           // edge, moved by the 3D offsets.
           X[0] = x;
           Y[0] = y;
           X[1] = x+m_3DHOffset;
           Y[1] = y-m_3DVOffset;
           X[2] = x+m_3DHOffset;
           Y[2] = y-m_3DVOffset+m_BarWidth;
           X[3] = x;
           Y[3] = y+m_BarWidth;
           // Distance from each corner to the apex.
           for(int incr=0; incr<tmpDX.length;incr++) {
               tmpDX[incr] = x1 - X[incr];
               tmpDY[incr] = y1 - Y[incr];
           }
           // The largest horizontal or vertical distance of any corner becomes the number of
           // steps, so no corner moves more than one pixel per step.
           float dValue = tmpDX[0];
           float dValueY = tmpDY[0];
           for(int incr=0; incr<tmpDX.length;incr++) {
               if(Math.abs(tmpDX[incr])>Math.abs(dValue))  dValue = tmpDX[incr];
               if(Math.abs(tmpDY[incr])>Math.abs(dValueY)) dValueY = tmpDY[incr];
           }
           if(Math.abs(dValueY)>Math.abs(dValue)) dValue = dValueY;
           // Per-step increments keep the sign of each corner's distance; with distances 100 and
           // 90 and 100 steps the increments are 1 and 0.9, so every corner reaches the apex
           // together.
           for(int incr=0; incr<tmpDX.length;incr++) {
               cgrad[incr] = Math.abs(tmpDX[incr]/dValue);
               mgrad[incr] = Math.abs(tmpDY[incr]/dValue);
               if(tmpDX[incr]<0) {
                 tmpDX[incr] = -tmpDX[incr];
                 cgrad[incr] = -cgrad[incr];
               }
               if(tmpDY[incr]<0) {
                 tmpDY[incr] = -tmpDY[incr];
                 mgrad[incr] = -mgrad[incr];
               }
           }
           // The loop runs b+1 times, drawing the base and then one slice per pixel step toward
           // the apex.
           int b = (int) Math.abs(dValue);
           m_GraphicsEx.setColor(gArea);
           if(!m_GraphBarDetail.getGradientVisible()) {
              for(int loop=b;loop>=0;loop--) {
       	           generalPath.reset();
                   // Quadratic curves through the edge midpoints, with the corners as control
                   // points, give a rounded oval inside the parallelogram.
                   generalPath.moveTo(X[0]+(X[1]-X[0])/2f,Y[1]+(Y[0]-Y[1])/2f);
                   generalPath.quadTo(X[0],Y[0],X[0],Y[0]+(Y[3]-Y[0])/2f);
                   generalPath.quadTo(X[3],Y[3],X[3]+(X[2]-X[3])/2f,Y[3]-(Y[3]-Y[2])/2f);
                   generalPath.quadTo(X[2],Y[2],X[2],Y[2]-(Y[2]-Y[1])/2f);
                   generalPath.quadTo(X[1],Y[1],X[1]-(X[1]-X[0])/2f,Y[1]+(Y[0]-Y[1])/2f);
       	           generalPath.closePath();
                   // Moves the corners one step toward the apex for the next slice; the current
                   // path is already built from the old corners.
                   X[0] = X[0]+cgrad[0];
                   X[1] = X[1]+cgrad[1];
                   X[2] = X[2]+cgrad[2];
                   X[3] = X[3]+cgrad[3];
                   Y[0] = Y[0]+mgrad[0];
                   Y[1] = Y[1]+mgrad[1];
                   Y[2] = Y[2]+mgrad[2];
                   Y[3] = Y[3]+mgrad[3];
        	         // Only the first slice, the base at the zero line, is filled and bordered;
        	         // for type NONE a darker fill replaces the border stroke.
        	         if(loop==b) {
        			 	         gg2.fill(generalPath);
                       if(borderType==AWTBorder.NONE) {
                          m_GraphicsEx.setColor(gArea.darker());
                          gg2.fill(generalPath);
                          m_GraphicsEx.setColor(gArea);
                       } else {
                          m_GraphicsEx.setColor(borderColor);
                          gg2.setStroke(new BasicStroke(borderWidth));
                          gg2.draw(generalPath);
                          gg2.setStroke(oldStroke);
                          m_GraphicsEx.setColor(gArea);
                       }
              	     } else {
                       // Later slices are outlined in the area colour; one-pixel spacing makes
                       // them read as a solid cone surface.
                       gg2.draw(generalPath);
                     }
               }
           } else {
              // With a gradient, every slice is gradient-painted; a type NONE base is filled darker
              // instead.
              GradientPainter gradientPainter= new GradientPainter(gColorGradient,gArea);
      	       int gradientMode = m_GraphBarDetail.getGradientMode();
      	       int gradientAngle = m_GraphBarDetail.getGradientAngle();
              int gradientExtent = m_GraphBarDetail.getGradientExtent();
              for(int loop=b;loop>=0;loop--) {
       	          generalPath.reset();
                  generalPath.moveTo(X[0]+(X[1]-X[0])/2f,Y[1]+(Y[0]-Y[1])/2f);
                  generalPath.quadTo(X[0],Y[0],X[0],Y[0]+(Y[3]-Y[0])/2f);
                  generalPath.quadTo(X[3],Y[3],X[3]+(X[2]-X[3])/2f,Y[3]-(Y[3]-Y[2])/2f);
                  generalPath.quadTo(X[2],Y[2],X[2],Y[2]-(Y[2]-Y[1])/2f);
                  generalPath.quadTo(X[1],Y[1],X[1]-(X[1]-X[0])/2f,Y[1]+(Y[0]-Y[1])/2f);
       	          generalPath.closePath();
                  X[0] = X[0]+cgrad[0];
                  X[1] = X[1]+cgrad[1];
                  X[2] = X[2]+cgrad[2];
                  X[3] = X[3]+cgrad[3];
                  Y[0] = Y[0]+mgrad[0];
                  Y[1] = Y[1]+mgrad[1];
                  Y[2] = Y[2]+mgrad[2];
                  Y[3] = Y[3]+mgrad[3];
                  if(loop==b) {
                     if(borderType==AWTBorder.NONE) {
                        m_GraphicsEx.setColor(gArea.darker());
                        gg2.fill(generalPath);
                        m_GraphicsEx.setColor(gArea);
                     } else {
                        // The gradient-painted base is then stroked with the border colour and
                        // width before the stroke is restored.
                        gradientPainter.paint(m_GraphicsEx.getGraphics(),generalPath,null,gradientExtent,gradientAngle,gradientMode);
                        m_GraphicsEx.setColor(borderColor);
                        gg2.setStroke(new BasicStroke(borderWidth));
                        gg2.draw(generalPath);
                        gg2.setStroke(oldStroke);
         		          }
                  } else {
                     gradientPainter.paint(m_GraphicsEx.getGraphics(),generalPath,null,gradientExtent,gradientAngle,gradientMode);
                  }
              }
           }
       }
   }
   // Static hover text is drawn only when mouse-over text and its static mode are both enabled.
   if(m_BarGraph.getMouseOverTextEnable() && m_BarGraph.getMouseOverStaticTextEnable())
        drawStaticMouseOverText(m_GraphicsEx);
   m_GraphicsEx.setColor(gColor);
   }

   /**
    * The border object is shared with the graph, so its type is forced to SIMPLE only for the 2D pass
    * and then restored. The border must be non-null.
    */
   public void draw2DGraph() {
      AWTBorder awtBorder = m_GraphBarDetail.getBarBorder();
      int borderType      = awtBorder.getBorderType();
      awtBorder.setBorderType(AWTBorder.SIMPLE);
      super.draw2DGraph();
      awtBorder.setBorderType(borderType);
   }

  /**
   * Returns whether a hover effect was handled. The two flags give the current and previous
   * mouse-over state, and m_MouseOverTextRect keeps the area of the last hover text so it can be
   * erased.
   */
  public boolean drawMouseOverEffect(GraphicsEx GraphicsEx,DrillDownDetail drillDownDetail,boolean hasMouseOverEvent,AWTBorder awtBorder,boolean hasMouseOverEventOld,boolean mouseDownEvent) {
    boolean drawn = false;
    // Missing arguments, or neither a current nor a previous mouse-over, end the call without
    // drawing.
    if(GraphicsEx==null || drillDownDetail==null || awtBorder==null) {
       return drawn;
    }
    if(!hasMouseOverEvent && !hasMouseOverEventOld) {
       return drawn;
    }
    double absGradLength = (m_YGradLength/m_YAbsGradLabel);
    double yMinLabelDistance = m_YMinLabelValue*(absGradLength);
    int xCounter       = drillDownDetail.getDrilledItemIndex();
    int zCounter       = drillDownDetail.getDrilledSeriesIndex();
    int yCounter       = (zCounter*m_ZLabels) + xCounter;
    double dataValue   = drillDownDetail.getDataValue();
    if (dataValue > m_YMaxLabelValue) dataValue = m_YMaxLabelValue;
    if (dataValue < m_YMinLabelValue) dataValue = m_YMinLabelValue;
    int vOffSet = m_GraphXAxisDetail.getAxisLineWidth();
    int mouseOverX = -1;
    int mouseOverY = -1;
    // Same layout as the bar's y in draw3DGraph, with the series index choosing the slot and the
    // item index the shift inside it.
    mouseOverY = (int)(m_VOffset+ m_XLength - ((zCounter*m_XGradLength) + (m_XGradLength/2))+m_BarWidth*(xCounter-(m_ZLabels/2.0)));
    int barLen = (int)Math.abs(absGradLength * dataValue);
    // mouseOverX is the bar's left end: the zero line for non-negative values, the zero line minus
    // barLen otherwise.
    if(dataValue>=0) {
      mouseOverX = (int)(vOffSet + (m_HOffset-yMinLabelDistance));
    } else {
      mouseOverX = (int)(vOffSet + (m_HOffset-yMinLabelDistance-barLen));
    }
    // Hover continues: a mouse down erases the old text by repainting the graph clipped to its
    // area, unless the text is static, in which case it is drawn again.
    if(hasMouseOverEvent && hasMouseOverEventOld) {
      if(mouseDownEvent) {
        if(!m_BarGraph.getMouseOverStaticTextEnable()) {
          if(m_MouseOverTextRect!=null) {
              Graphics gg = GraphicsEx.getGraphics();
              // Clipping the repaint to the old text bounds erases only the text; the clip is then
              // reset to the whole component.
              gg.setClip(m_MouseOverTextRect.x,m_MouseOverTextRect.y,m_MouseOverTextRect.width,m_MouseOverTextRect.height);
              m_BarGraph.paint(gg);
              GraphicsEx.setClip(0,0,m_Width,m_Height);
          }
        } else {
           drawMouseOverText(GraphicsEx,drillDownDetail,mouseOverX,mouseOverY,m_BarWidth,barLen);
        }
        // An empty rectangle marks that no hover text is showing while the pointer is still over
        // the bar.
        m_MouseOverTextRect = new Rectangle(0,0,0,0);
      } else {
         // Without a mouse down the text is drawn and its bounds kept for the next erase.
         m_MouseOverTextRect = drawMouseOverText(GraphicsEx,drillDownDetail,mouseOverX,mouseOverY,m_BarWidth,barLen);
      }
      drawn = true;
    } else if(hasMouseOverEvent && !hasMouseOverEventOld) {
      drawn = true;
    } else if(!hasMouseOverEvent && hasMouseOverEventOld) {
      if(mouseDownEvent) {
        if(!m_BarGraph.getMouseOverStaticTextEnable()) {
          if(m_MouseOverTextRect!=null) {
              Graphics gg = GraphicsEx.getGraphics();
              gg.setClip(m_MouseOverTextRect.x,m_MouseOverTextRect.y,m_MouseOverTextRect.width,m_MouseOverTextRect.height);
              m_BarGraph.paint(gg);
              GraphicsEx.setClip(0,0,m_Width,m_Height);
          }
        } else {
           drawMouseOverText(GraphicsEx,drillDownDetail,mouseOverX,mouseOverY,m_BarWidth,barLen);
        }
        m_MouseOverTextRect = null;
      } else {
         m_MouseOverTextRect = drawMouseOverText(GraphicsEx,drillDownDetail,mouseOverX,mouseOverY,m_BarWidth,barLen);
      }
      drawn=true;
    } else {
        m_MouseOverTextRect = null;
    }
    return drawn;
    }

}
