/*
 * Draws horizontal bars as 3D cylinders and places mouse-over text on a drilled bar. draw3DGraph
 * clamps each value from the data matrix to the axis range and converts it to a pixel run. It
 * paints that run as a stack of elliptical cross-sections one pixel apart, where only the two end
 * slices are filled and outlined or shaded. draw2DGraph calls the parent with the border type
 * forced to SIMPLE and then puts it back. drawMouseOverEffect repeats the same position arithmetic
 * for one item so its text lines up with the painted cylinder, and it keeps the text bounds in
 * m_MouseOverTextRect so a later cleanup call can repaint that area.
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

/**
 * Every position here comes from layout fields inherited from HBarGraph (offsets, gradation
 * lengths, bar width, label counts), so those fields must be set before either drawing method
 * runs.
 */
public class CylinderHBarGraph extends HBarGraph implements Serializable {

   protected Polygon[] m_PyramidSet ;
   
   final static long serialVersionUID = -1263043302823774318L;  

   
   public CylinderHBarGraph(BarGraph BarObj) throws GraphException {
      super(BarObj);      
   }  

   public void draw3DGraph() {
      Color           sourceColor = m_GraphicsEx.getColor();
      double          ratio = m_YGradLength / m_YAbsGradLabel;
      double          tdata = m_YMinLabelValue * ratio;
      Double          doubleElement = null;
      int             fillflag;
      Graphics2D      g2D;
      GeneralPath     Polygons;
      BasicStroke     bs;    
      AWTBorder       barBorder;
      int             strokeWidth;
      Color           strokeColor;
      int             borderType;

      fillflag = 0;
      // The current stroke is kept in bs so that each border outline below can switch to its own
      // stroke and then restore this one.
      g2D = (Graphics2D)m_GraphicsEx.getGraphics();
      bs = (java.awt.BasicStroke) g2D.getStroke();
      Color darkerColor;
      barBorder = m_GraphBarDetail.getBarBorder();
      // These defaults apply when the bar border is hidden or absent: width 0, no color, type SIMPLE.
      strokeWidth = 0;
      strokeColor = null;
      borderType   = AWTBorder.SIMPLE;
      
      // Width, color and type are taken from the border only when it is visible and present;
      // otherwise the defaults set above stay.
      if ( m_GraphBarDetail .getBarBorderVisible()&& barBorder!=null){
          strokeWidth = barBorder.getBorderWidth();
          strokeColor = barBorder.getBorderColor();
          borderType = barBorder.getBorderType();
      }         
      
      
      m_PyramidSet = new Polygon[m_BarGraph.m_DataMatrix.size()];
      // one path object, reset for every slice of the cylinder
      Polygons = new GeneralPath();
      
      // Series are drawn in order, and items inside a group run from last to first, so item 0 of
      // each group is painted last.
      for (int xx = 0; xx<m_XLabels; xx++){
          for(int y1 = m_ZLabels-1; y1>=0; y1--){
              // The data matrix is row-major by series. With 3 items per series, series 2 item 1
              // reads element 7.
              int index = m_ZLabels * xx + y1;
              Object element = m_BarGraph.m_DataMatrix.elementAt(index);
              // The value comes from the element's string form, so an element whose text is not a
              // number throws NumberFormatException here.
              Double data = new Double(element.toString());
              
              // Values are clamped to the label range so that no cylinder extends past the drawn
              // axis.
              if (data.doubleValue() > m_YMaxLabelValue){
                  data = m_YMaxLabelValue;   
              }
              
              if (data.doubleValue() < m_YMinLabelValue){
                  data = m_YMinLabelValue;   
              }
              
              int xdata = m_GraphXAxisDetail.getAxisLineWidth();
              // ydata is the top edge of this bar. Rows are counted upward from
              // m_VOffset+m_XLength, each category is centred in its gradation, and items are laid
              // side by side about that centre. For example, with 4 items the offsets run from -2
              // to +1 bar widths.
              int ydata = (int)(m_VOffset+m_XLength-(m_XGradLength*xx+m_XGradLength/2)+m_BarWidth*( y1-m_ZLabels/2.0)) ; 
              Color color ;
              Color gradientColor;
              
              // Bars start at the zero line, and negative bars are shifted left by their length.
              // With ratio 2 and tdata -20, a value of 5 starts at m_HOffset+20 and is 10 px long,
              // while -5 starts at m_HOffset+10.
              int length = (int)Math.abs( data.doubleValue()  * ratio);
              if (data.doubleValue() >= 0){
                  xdata += (int)(m_HOffset - ( tdata  )) ; 
              } else {
                  xdata += (int)(m_HOffset - ( tdata  ) - length) ; 
              }
              
              // Without item labels, each series gets its own color; with item labels, items get
              // their own color and that color repeats across series.
              if (m_BarGraph.m_ZLabelList.size() == 0){
                  color = m_BarGraphExplanNotes.getColor(xx, m_BarGraph.m_GraphFormTable);  
                  gradientColor = m_BarGraphExplanNotes.getGradientColor(xx, m_BarGraph.m_GraphFormTable);  
              } else {
                  color = m_BarGraphExplanNotes.getColor(y1, m_BarGraph.m_GraphFormTable);   
                  gradientColor = m_BarGraphExplanNotes.getGradientColor(y1, m_BarGraph.m_GraphFormTable);   
              }
              
              m_GraphicsEx.setColor(color);
              
              if (m_GraphBarDetail .getGradientVisible() == false){
              
                  // This makes length+1 slices, one per pixel. A zero-length bar gives a single
                  // slice, which counts as both ends.
                  for(int ii = 0; ii <= length; ii ++){
                      // A single GeneralPath is reused, so it must be reset; otherwise each slice
                      // would add to the previous outline.
                      Polygons.reset();
                      //1st quadratic curve
                      Polygons.moveTo(xdata  + ii +m_3DHOffset/2f, ydata - m_3DVOffset/2f );                            
                      Polygons.quadTo( xdata + ii, //control point
                                        ydata, 
                                        xdata + ii, //end point
                                        ydata+ m_BarWidth/2f );
                      //2nd quadratic curve    
                      Polygons.quadTo( xdata + ii, //control point
                                         ydata +m_BarWidth, 
                                         xdata + ii + m_3DHOffset/2f, //end point
                                         ydata +m_BarWidth - m_3DVOffset/2f);
                      //3rd quadratic curve    
                      
                      Polygons.quadTo( xdata + ii + m_3DHOffset, //control point
                                        ydata + m_BarWidth - m_3DVOffset, 
                                        xdata + ii + m_3DHOffset, //end point
                                        ydata + m_BarWidth/2f -m_3DVOffset);
                      //4th quadratic curve    
                      
                      Polygons.quadTo( xdata + ii + m_3DHOffset, //control point
                                         ydata - m_3DVOffset, 
                                         xdata + ii + m_3DHOffset/2f, //end point
                                         ydata - m_3DVOffset/2f );
                      Polygons.closePath();
                      
                      // Interior slices are only outlined. Because they sit one pixel apart, the
                      // outlines merge into a solid body.
                      if((ii != length)&& (ii!=0)){ 
                          
                          g2D.draw(Polygons);    
                          
                      } else {
                          
                          // The end slices are filled. The slice at ii == length is painted last,
                          // so it remains the visible cap at the far end.
                          g2D.fill(Polygons);     
                      
                          // border type NONE: shade the end instead of outlining it
                          if (borderType!=AWTBorder.NONE){
                              m_GraphicsEx.setColor(strokeColor);  
                              // A new stroke of the border width is built for each end slice and
                              // replaced with bs right away, so the interior outlines keep the
                              // original stroke.
                              BasicStroke   stroke = new BasicStroke(strokeWidth);
                              g2D.setStroke(stroke);
                              g2D.draw(Polygons);  
                              g2D.setStroke(bs);
                              m_GraphicsEx.setColor(color);  
                              
                          } else {
                              darkerColor = color.darker();
                              m_GraphicsEx.setColor(darkerColor) ;              
                              g2D.fill(Polygons);  
                              m_GraphicsEx.setColor(color);                
                          }
                          
                      }
                  } // end of for(int ii = 0; ii <= length; ii ++)
              } else {  //setGradientVisible(true)
                  // The gradient runs from gradientColor to the bar color, and the same painter
                  // and settings are used for every slice of this bar.
                  GradientPainter painter = new GradientPainter(gradientColor, color);
                  int gradientMode = m_GraphBarDetail.getGradientMode();
                  int gradientAngle = m_GraphBarDetail.getGradientAngle();
                  int exponent = m_GraphBarDetail.getGradientExtent();
                  for(int ii = 0; ii <= length; ii ++){
                      Polygons.reset();
                      //1st quadratic curve
                      Polygons.moveTo(xdata  + ii +m_3DHOffset/2f, ydata - m_3DVOffset/2f );                            
                      Polygons.quadTo( xdata + ii, //control point
                                        ydata, 
                                        xdata + ii, //end point
                                        ydata+ m_BarWidth/2f );
                      //2nd quadratic curve    
                      Polygons.quadTo( xdata + ii, //control point
                                         ydata +m_BarWidth, 
                                         xdata + ii + m_3DHOffset/2f, //end point
                                         ydata +m_BarWidth - m_3DVOffset/2f);
                      //3rd quadratic curve    
                      
                      Polygons.quadTo( xdata + ii + m_3DHOffset, //control point
                                        ydata + m_BarWidth - m_3DVOffset, 
                                        xdata + ii + m_3DHOffset, //end point
                                        ydata + m_BarWidth/2f -m_3DVOffset);
                      //4th quadratic curve    
                      
                      Polygons.quadTo( xdata + ii + m_3DHOffset, //control point
                                         ydata - m_3DVOffset, 
                                         xdata + ii + m_3DHOffset/2f, //end point
                                         ydata - m_3DVOffset/2f );
                      Polygons.closePath();
                      
                      if((ii != length)&& (ii!=0)){ 
                          
                          // With gradients on, interior slices are painted through the painter
                          // rather than outlined in a flat color.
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
                  } // end of for(int ii = 0; ii <= length; ii ++)
                  
              }
          }
      }
      
      // Static text is drawn after every bar so that no cylinder covers it.
      if (m_BarGraph.getMouseOverTextEnable() && m_BarGraph.getMouseOverStaticTextEnable()){
          drawStaticMouseOverText(m_GraphicsEx);
      }
      
      // The caller's color is restored because the loops above leave either a bar or a border
      // color set.
      m_GraphicsEx.setColor(sourceColor);  
   }  


   /**
    * Restoring the type afterwards means later 3D draws still read the configured type, for
    * example NONE, which gives shaded ends. The border is used here without a null check, so the
    * bar detail must supply one.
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
    * drawing, clearing or skipping the text as described below.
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
        
        // This recomputes the bar geometry exactly as draw3DGraph does, so the text is anchored to
        // the painted cylinder.
        double          ratio = m_YGradLength / m_YAbsGradLabel;
        double          tdata = m_YMinLabelValue * ratio;
        
        
        // The item index selects the bar inside the group, and the series index selects the
        // category row.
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
        
        int xdata = m_GraphXAxisDetail.getAxisLineWidth();
        
        int length = (int)Math.abs( data  * ratio);  
        
        int ydata = (int)(m_VOffset+m_XLength-(m_XGradLength*xx+m_XGradLength/2)+m_BarWidth*( index-m_ZLabels/2.0)); 
        
        if (data >= 0){
            xdata += (int)(m_HOffset - ( tdata  )) ;
        } else {
            xdata += (int)(m_HOffset - ( tdata  ) - length) ;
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
                    drawMouseOverText(g, ddDetail, xdata, ydata , m_BarWidth, length);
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
