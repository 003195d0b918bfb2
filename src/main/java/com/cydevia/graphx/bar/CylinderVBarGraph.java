/*
 * Draws vertical bars as 3D cylinders and positions mouse-over text on a drilled bar. draw3DGraph
 * clamps each matrix value to the axis range, measures it from the zero line, and paints it as a
 * stack of elliptical slices one pixel apart from bottom to top. Only the end slices are filled
 * and then outlined or shaded. draw2DGraph calls the parent with the border forced to SIMPLE, and
 * drawMouseOverEffect repeats the bar geometry so it can draw, repaint or forget the text whose
 * bounds it keeps in m_MouseOverTextRect.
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

/**
 * Every position here comes from layout fields inherited from VBarGraph, so those fields must be
 * set before either drawing method runs.
 */
public class CylinderVBarGraph extends VBarGraph implements Serializable {




   final static long serialVersionUID = -1263043302823774318L;  
   
 
   public CylinderVBarGraph(BarGraph BarObj) throws GraphException {
      super(BarObj);      
   }  

   
   public void draw3DGraph() {
      // Here tdata is the pixel distance from the top of the plot (the maximum label) down to
      // zero. For example, with ratio 2 and a maximum of 50, the zero line is at m_VOffset+100.
      double          ratio = m_YGradLength / m_YAbsGradLabel;
      double          tdata = m_YMaxLabelValue * ratio ;  
      Double          doubleElement = null;
      int             fillflag;
      Graphics2D      g2D;
      BasicStroke     bs;
      GeneralPath     Polygons;
      
      g2D = (Graphics2D)m_GraphicsEx.getGraphics();
      // The current stroke is kept so that each border outline can switch stroke and then restore
      // this one.
      bs = (java.awt.BasicStroke) g2D.getStroke();
             
      Color color ;
      Color gradientColor;
      
      Color       sourceColor = m_GraphicsEx.getColor();
      AWTBorder  fBarBorder = m_GraphBarDetail.getBarBorder();
      Object element = null;

      int strokeWidth = 0;
      Color strokeColor = null;

      // These defaults apply when the bar border is hidden or absent: width 0, no color, type SIMPLE.
      int borderType   = AWTBorder.SIMPLE;

      // Width, color and type are taken from the border only when it is visible and present;
      // otherwise the defaults stay.
      if ( m_GraphBarDetail .getBarBorderVisible()&& fBarBorder != null){
          strokeWidth = fBarBorder.getBorderWidth();
          strokeColor = fBarBorder.getBorderColor();
          borderType = fBarBorder.getBorderType();
      }
           
      
      Color darkerColor;

      boolean isNegative = true;
      fillflag = 0;
      
      // one path object, reset for every slice of the cylinder
      Polygons = new GeneralPath();
      
      for (int xx = 0; xx<m_XLabels; xx++){
          // Items run from first to last inside each group, so later items in a group are painted
          // over earlier ones.
          for(int yy = 0; yy<m_ZLabels; yy++){
              // The data matrix is row-major by series. With 3 items per series, series 2 item 1
              // reads element 7.
              int index = m_ZLabels * xx + yy;
              element = m_BarGraph.m_DataMatrix.elementAt(index);
              // The value comes from the element's string form, so an element whose text is not a
              // number throws NumberFormatException.
              Double data = new Double(element.toString());
              
              // Values are clamped to the label range so that no cylinder leaves the plot.
              if (data.doubleValue() > m_YMaxLabelValue){
                  data = m_YMaxLabelValue;   
              }
              
              if (data.doubleValue() < m_YMinLabelValue){
                  data = m_YMinLabelValue;   
              }
              
              // xdata is the left edge of the bar. Each category is centred in its gradation and
              // its items sit side by side about that centre; for example, with 2 items the first
              // starts one bar width left of centre.
              int xdata = (int)(m_HOffset+m_XGradLength * xx +m_XGradLength/2 + m_BarWidth*( yy-m_ZLabels/2.0)+m_GraphYAxisDetail.getAxisLineWidth()) ;
              int ydata = m_VOffset;                      
              int length = (int)Math.abs( data  * ratio);
              
              // A positive bar ends at the zero line and extends upward, so its top is the zero
              // line minus its length. With the zero line at m_VOffset+100 and a value of 20 at
              // ratio 2, the top is at m_VOffset+60. A negative bar starts at the zero line and
              // extends downward.
              if(data >= 0){
                  ydata = (int)((double)ydata + tdata - length);
                  isNegative = false;
              } else {
                  ydata = (int)((double)ydata + tdata);
                  isNegative = true;
              }
              
              // Without item labels, each series gets its own color; with item labels, items get
              // their own color and that color repeats across series.
              if (m_BarGraph.m_ZLabelList.size() == 0){
                  color = m_BarGraphExplanNotes.getColor(xx, m_BarGraph.m_GraphFormTable);   
                  gradientColor = m_BarGraphExplanNotes.getGradientColor(xx, m_BarGraph.m_GraphFormTable);  
                  
              } else {
                  color = m_BarGraphExplanNotes.getColor(yy, m_BarGraph.m_GraphFormTable);   
                  gradientColor = m_BarGraphExplanNotes.getGradientColor(yy, m_BarGraph.m_GraphFormTable);   
                  
              }

              m_GraphicsEx.setColor(color);
                  
              if (m_GraphBarDetail .getGradientVisible() == false){
                    
                    // Slices are painted from the bottom (ii == length) upward, so the slice at
                    // ydata is painted last and forms the visible top cap. A zero-length bar gives
                    // one slice.
                    for(int ii = length; ii >= 0; ii --){
                        
                        // A single path is reused for every slice, so it must be reset before each
                        // one.
                        Polygons.reset();
                        
                        // The four curves trace an ellipse across the bar's width at row ydata+ii,
                        // skewed right and up by the 3D offsets, so stacked ellipses read as a
                        // standing cylinder.
                        Polygons.moveTo( xdata + m_3DHOffset/2f,  ydata +ii- m_3DVOffset/2f );
                        
                        Polygons.quadTo( xdata , 
                                        ydata +ii , 
                                        xdata + m_BarWidth/2f, 
                                        ydata + ii );
                                                                     
                        Polygons.quadTo( xdata  + m_BarWidth, 
                                        ydata + ii , 
                                        xdata + m_BarWidth + m_3DHOffset/2f, 
                                        ydata + ii- m_3DVOffset/2f);
                                        
                        Polygons.quadTo(xdata + m_BarWidth + m_3DHOffset,
                                        ydata + ii - m_3DVOffset, 
                                        xdata +m_3DHOffset + m_BarWidth/2f, 
                                        ydata + ii - m_3DVOffset
                                        );

                        Polygons.quadTo(xdata + m_3DHOffset,
                                        ydata + ii - m_3DVOffset, 
                                        xdata +m_3DHOffset/2f, 
                                        ydata + ii - m_3DVOffset/2f
                                        );
                                            
                        Polygons.closePath();

                    
                        // Interior slices are only outlined, and because they sit one pixel apart
                        // those outlines merge into a solid body.
                        if((ii != length)&& (ii!=0)){ 
                            
                            g2D.draw(Polygons);  
                            
                        } else {
                            
                            // The end slices are filled so that the bottom and top caps are solid.
                            g2D.fill(Polygons);
                        
                            // border type NONE: shade the end instead of outlining it
                            if (borderType!=AWTBorder.NONE){
                                
                                m_GraphicsEx.setColor(strokeColor);  
                                // A new stroke of the border width is built and then replaced with
                                // bs right away, so the interior outlines keep the original
                                // stroke.
                                BasicStroke   stroke = new BasicStroke(strokeWidth);
                                g2D.setStroke(stroke);
                                g2D.draw(Polygons);  
                                g2D.setStroke(bs);
                                m_GraphicsEx.setColor(color);  
                                                                
                            } else {
                                
                                darkerColor = color.darker();
                                m_GraphicsEx.setColor(darkerColor);
                                g2D.fill(Polygons);
                                m_GraphicsEx.setColor(color);              
                                                                
                            }
                            
                        }
                        
                    } // end of for(int ii = length; ii >= 0; ii --)
              } else { //setGradientVisible(true)
                  // The gradient runs from gradientColor to the bar color, and the same painter
                  // settings are used for every slice of this bar.
                  GradientPainter  painter = new GradientPainter(gradientColor,color);
                  int gradientMode = m_GraphBarDetail.getGradientMode();
                  int gradientAngle = m_GraphBarDetail.getGradientAngle();
                  int exponent = m_GraphBarDetail.getGradientExtent();
                  for(int ii = length; ii >= 0; ii --){
                      
                      Polygons.reset();
                      
                      Polygons.moveTo( xdata + m_3DHOffset/2f,  ydata +ii- m_3DVOffset/2f );
                      
                      Polygons.quadTo( xdata , 
                                      ydata +ii , 
                                      xdata + m_BarWidth/2f, 
                                      ydata + ii );
                                                                   
                      Polygons.quadTo( xdata  + m_BarWidth, 
                                      ydata + ii , 
                                      xdata + m_BarWidth + m_3DHOffset/2f, 
                                      ydata + ii- m_3DVOffset/2f);
                                      
                      Polygons.quadTo(xdata + m_BarWidth + m_3DHOffset,
                                      ydata + ii - m_3DVOffset, 
                                      xdata +m_3DHOffset + m_BarWidth/2f, 
                                      ydata + ii - m_3DVOffset
                                      );

                      Polygons.quadTo(xdata + m_3DHOffset,
                                      ydata + ii - m_3DVOffset, 
                                      xdata +m_3DHOffset/2f, 
                                      ydata + ii - m_3DVOffset/2f
                                      );
                                          
                      Polygons.closePath();
                      
                      if((ii != length)&& (ii!=0)){ 
                          
                          // With gradients on, every slice, including the interior ones, is
                          // painted through the painter.
                          painter.paint(m_GraphicsEx.getGraphics(), Polygons, null, exponent, gradientAngle, gradientMode);                                
                          
                      } else {
                  
                          painter.paint(m_GraphicsEx.getGraphics(), Polygons, null, exponent, gradientAngle, gradientMode);
                                        
                          // The end slices get the same border or darker shading as in the flat
                          // branch.
                          if (borderType!=AWTBorder.NONE){
                              
                              m_GraphicsEx.setColor(strokeColor);  
                              BasicStroke   stroke = new BasicStroke(strokeWidth);
                              g2D.setStroke(stroke);
                              g2D.draw(Polygons);  
                              g2D.setStroke(bs);
                                                              
                          } else {
                              
                              darkerColor = color.darker() ;
                              m_GraphicsEx.setColor(darkerColor) ;              
                              g2D.fill(Polygons);  
                              m_GraphicsEx.setColor(color);                
                                                              
                          }
                          
                      }
                      
                  } // end of for(int ii = length; ii >= 0; ii --)
                                
              }
          }
      }

      // Static text is drawn after all bars so that it stays on top.
      if (m_BarGraph.getMouseOverTextEnable() && m_BarGraph.getMouseOverStaticTextEnable()){
          drawStaticMouseOverText(m_GraphicsEx);
      }
 
      // The caller's color is restored because the loops leave a bar or border color set.
      m_GraphicsEx.setColor(sourceColor);  

   }  


   /**
    * Restoring the type keeps the configured value, for example NONE, for later 3D draws. The
    * border is used here without a null check, so the bar detail must supply one.
    */
   public void draw2DGraph() {

      AWTBorder    barBorder = m_GraphBarDetail.getBarBorder();
      int          borderType = barBorder.getBorderType();
        // draw the 2D bars with border type SIMPLE, then restore the configured type
      barBorder.setBorderType(AWTBorder.SIMPLE);
      super.draw2DGraph();
      barBorder.setBorderType(borderType);

   }
   
   /**
    * Returns false when an argument is null or both flags are off; otherwise it returns true after
    * drawing, clearing or skipping the text.
    */
   public boolean drawMouseOverEffect(GraphicsEx g, DrillDownDetail ddDetail, 
                                         boolean drawSeries, AWTBorder b, 
                                         boolean drawSingleItem,
                                         boolean cleanUp) {
        if (g == null || ddDetail== null || b== null ){
            return false;   
        }
        
        if (!(drawSingleItem || drawSeries)){
            return false;    
        }
        
        boolean     retFlag = false;
        // This repeats the geometry of draw3DGraph so the text is anchored at the same bar top and
        // length as the painted cylinder.
        double          ratio = m_YGradLength / m_YAbsGradLabel;
        double          tdata = m_YMaxLabelValue * ratio ;  
        
        // The item index selects the bar inside the group, and the series index selects the
        // category column.
        int index = ddDetail.getDrilledItemIndex();
        int xx = ddDetail.getDrilledSeriesIndex();

        int yy = m_ZLabels*xx+index;
        double data = ddDetail.getDataValue();
        
        if (data > m_YMaxLabelValue){
            data = m_YMaxLabelValue;   
        }
        
        if (data < m_YMinLabelValue){
            data = m_YMinLabelValue;   
        }

        int xdata = (int)(m_HOffset+m_XGradLength * xx +m_XGradLength/2 + m_BarWidth*( index-m_ZLabels/2.0)+m_GraphYAxisDetail.getAxisLineWidth()) ;
        int ydata = m_VOffset; 

              
        int length = (int)Math.abs( data  * ratio);
        
        if(data >= 0){
            ydata = (int)((double)ydata + tdata - length);
        } else {
            ydata = (int)((double)ydata + tdata);
        }
        
       
        // With both flags set, single-item text is handled, and after cleanup the stored bounds
        // become an empty rectangle.
        if (drawSingleItem && drawSeries){
            if (cleanUp){
                if (m_BarGraph.getMouseOverStaticTextEnable()){
                    drawMouseOverText(g, ddDetail, xdata, ydata, m_BarWidth, length);
                } else {
                    // When text is not static, the area under the previous text is repainted
                    // through a clip set to its bounds, and the clip is then reset to the whole
                    // graph.
                    if (m_MouseOverTextRect!= null){
                        Graphics gg = g.getGraphics();
                        gg.setClip(m_MouseOverTextRect.x , m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
                        m_BarGraph.paint(gg);
                        g.setClip(0,0,m_Width, m_Height);
                    }

                
                    
                }
                
                // An empty rectangle stays non-null, so a later cleanup still runs the repaint,
                // but with a zero-size clip.
                m_MouseOverTextRect = new Rectangle(0,0,0,0);
            } else {
                // The bounds of the drawn text are kept so the next cleanup knows which area to
                // repaint.
                m_MouseOverTextRect = drawMouseOverText(g, ddDetail, xdata, ydata, m_BarWidth, length);                        
            }         

            
            retFlag = true; 
        } else if (!drawSingleItem && drawSeries){
        
            // Series-only highlighting draws nothing here but still reports that it was handled.
            retFlag = true; 
            
        } else if (drawSingleItem && !drawSeries){

            
            if (cleanUp){

                if (m_BarGraph.getMouseOverStaticTextEnable()){
                    drawMouseOverText(g, ddDetail, xdata, ydata, m_BarWidth, length);
                } else {
                    if (m_MouseOverTextRect!= null){
                        Graphics gg = g.getGraphics();
                        gg.setClip(m_MouseOverTextRect.x , m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
                        m_BarGraph.paint(gg);
                        g.setClip(0,0,m_Width, m_Height);
                    }

                
                    
                }
                // Unlike the combined case, the bounds are cleared to null, so the next cleanup
                // skips the repaint.
                m_MouseOverTextRect = null;
            } else {
                m_MouseOverTextRect = drawMouseOverText(g, ddDetail, xdata, ydata, m_BarWidth, length);                        
            }            

            retFlag = true;
            
        } else {
            m_MouseOverTextRect = null;
        }
            
        return retFlag;
        
    }  


   
}
