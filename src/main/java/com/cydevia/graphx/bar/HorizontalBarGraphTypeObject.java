/*
 * Draws the axes of a horizontal bar chart and handles hit-testing on them: the category (X) axis
 * runs down the left edge from m_VOffset for m_XLength pixels, and the value (Y) axis runs across
 * the bottom at m_VOffset + m_XLength for m_YClipLength pixels. All drawing methods read layout
 * fields from the superclass (offsets, lengths, gradation sizes, 3D offsets), paint on the shared
 * m_GraphicsEx, and put back the colour and font they found. drawXAxisLabels and drawYAxisLabels
 * rebuild m_PolXLabelList and m_PolYLabelList with each drawn label's outline and store the
 * label-area rectangles. getClickedXAxisLabel and getClickedYAxisLabel test a point against those
 * arrays, so they can only match labels after a drawing pass. drawMouseOverText sizes, places and
 * paints a hover text box and returns its bounds.
 */
package com.cydevia.graphx.bar;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.Common;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.FixedDecimal;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.TextAlign;
import com.cydevia.graphx.ValueFormat;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;
import java.text.NumberFormat;

public class HorizontalBarGraphTypeObject extends BarGraphTypeObject
										  implements Serializable {
   /**
    * Not read or written by any method shown here.
    */
   protected int m_XMaxLabelWidth;
   /**
    * Half of this width is subtracted from m_HOffset for the left edge of m_GraphYAxisRectangle,
    * and the full width is added to that rectangle's width.
    */
   protected int m_YMaxLabelWidth;
   /**
    * Computed in drawYAxisLabels from the rotated size of the widest label over m_YGradLength;
    * only labels whose index is a multiple of it are drawn. It is forced to at least 1.
    */
   protected int m_YLabelVSteps;
   static final long serialVersionUID = 1019057009802061756L;
   /**
    * Shades a 3D bar outline by redrawing its edges as single-pixel lines that step inward depth3D
    * times. It reads the four polygon corners directly, so the polygon must have at least four
    * points. left3D picks horizontal stepping; otherwise the stepping is vertical.
    */
   protected void drawPolygon(GraphicsEx graphics, Polygon polygon,
							  int draw3DBarStyle, int depth3D, Color barColor,
							  boolean left3D) {

	   // Slope of the 3D depth in vertical pixels per horizontal pixel. Example: m_3DVOffset 6 and
	   // m_3DHOffset 12 give 0.5, so the second loop adds (int)(i*0.5) extra pixels per step.
	   float ratio = (float)m_3DVOffset / m_3DHOffset;

      // Shade colours start as null, so a style outside the three handled cases passes null to
      // setColor.
      Color oldColor = graphics.getColor(), shadeColor0 = null, shadeColor1 = null;
      // Only styles SIMPLE, RAISED and LOWERED set shade colors; any other style leaves both null.
      // Style RAISED lightens the first edge pair and darkens the second, and style LOWERED does
      // the reverse.
      switch (draw3DBarStyle) {
         case AWTBorder.SIMPLE: //common gradients
            shadeColor0 = barColor;
            shadeColor1 = barColor;
            break;
         case AWTBorder.RAISED:
            shadeColor0 = barColor.brighter();
            shadeColor1 = barColor.darker();
            break;
         case AWTBorder.LOWERED:
            shadeColor0 = barColor.darker();
            shadeColor1 = barColor.brighter();
            break;
         default:
            break;
      }
	   	   	   
	   // First pass thickens the edges 0→1 and 2→3 by drawing them up to depth3D+1 times, each
	   // shifted i pixels inward: horizontally when left3D is set, vertically otherwise. When
	   // left3D is false the OR makes the ratio test pass, so only i <= depth3D bounds the loop.
	   // When left3D is true both tests must hold, and the ratio test stops the loop earlier only
	   // when ratio is above 1.
	   for (int i = 0; ((int)(i*ratio) <= depth3D || !left3D) && i <= depth3D; i++) {
		   
		   if (left3D) {
			   graphics.setColor(shadeColor0);
			   graphics.drawLine(polygon.xpoints[0] + i,  //x1
	                             polygon.ypoints[0],
	          					 polygon.xpoints[1] + i,      //x2
	                             polygon.ypoints[1]); 
	       
			   graphics.setColor(shadeColor1);
			   graphics.drawLine(polygon.xpoints[2] - i, //x1
						   polygon.ypoints[2],
						   polygon.xpoints[3] - i,      //x2
						   polygon.ypoints[3]); 
		   }	    
		   else {
			   graphics.setColor(shadeColor0);
			   graphics.drawLine(polygon.xpoints[0], //x1 
					   polygon.ypoints[0] + i, //y1
		                                  polygon.xpoints[1],      //x2
		                                  polygon.ypoints[1] + i); //y2 
			   graphics.setColor(shadeColor1);
			   graphics.drawLine(polygon.xpoints[2], //x1 
					   polygon.ypoints[2] - i,    //y1
                                  polygon.xpoints[3],      //x2
                                  polygon.ypoints[3] - i); //y2 
 		   }
	   	   	   
	   }
	   
	   	   		  
	   // Second pass joins the other corner pairs, 1→2 and 3→0. Each line's near end moves i
	   // pixels inward and its far end moves a further 2*(i+val). Example: depth3D 4, ratio 0.5,
	   // left3D true, i = 3 gives val 1, so the first line ends at xpoints[2] − 8.
	   for (int i = 0; i < depth3D; i++) {
		   int val = (int)(i*ratio) ;
 		   
		   if (left3D) {
 			   graphics.setColor(shadeColor0);
			   graphics.drawLine(polygon.xpoints[1] - i, //x1							 
					   polygon.ypoints[1] + i, //y1
					   polygon.xpoints[2] - 2 * i - 2 * val,      //x2
                                  polygon.ypoints[2] + i);    //y2
			   graphics.setColor(shadeColor1);
			   graphics.drawLine(polygon.xpoints[3] + i, //x1     						 
					   polygon.ypoints[3] - i, //y1
					   polygon.xpoints[0] + 2 * i + 2 * val,      //x2
                                  polygon.ypoints[0] - i);    //y2
 		   }		   		   		   
		   else {
			   // In the vertical case the colours are swapped compared with the horizontal case:
			   // edge 1→2 takes shadeColor1 and edge 3→0 takes shadeColor0.
			   graphics.setColor(shadeColor1);
			   graphics.drawLine(polygon.xpoints[1] - i, //x1 
					   polygon.ypoints[1] + 2 * i + 2 * val, //y1
					   polygon.xpoints[2] - i,    //x2 
					   polygon.ypoints[2] + i);   //y2
			   graphics.setColor(shadeColor0);
			   graphics.drawLine(polygon.xpoints[3] + i, //x1
					             polygon.ypoints[3] - 2 * i - 2 * val, //y1
					   polygon.xpoints[0] + i, 
					   polygon.ypoints[0] - i);
		   }
	   }
	   
       // The graphics object is shared with later drawing, so the caller's colour is put back.
       graphics.setColor(oldColor);

   }

   /**
    * Fills the category axis as a bar getAxisLineWidth() wide and m_XLength tall at m_HOffset,
    * m_VOffset. A null axis colour leaves the current colour in use.
    */
   protected void drawXAxisLine() {   

      // Draw X axis base line along the left edge
      Color oldColor = m_GraphicsEx.getColor();
      Color oldAxisColor = m_GraphXAxisDetail.getAxisLineColor();   
      if (oldAxisColor != null) {
         m_GraphicsEx.setColor(oldAxisColor);
      }
      m_GraphicsEx.fillRect(m_HOffset,
                            m_VOffset,
                            m_GraphXAxisDetail.getAxisLineWidth(),
                            m_XLength);
      m_GraphicsEx.setColor(oldColor);
      return;
	}

   /**
    * Returns null for every point, so no bar hit-test is offered through this method.
    */
   public DrillDownDetail getDrillDetail(int clickedX, int clickedY) {
	     return (DrillDownDetail)null;
   }

  /**
   * Paints alternating horizontal grid strips and the category labels for the left axis, records
   * each label's outline for getClickedXAxisLabel, stores the label area in m_GraphXAxisRectangle
   * and finally draws the axis heading. m_PolXLabelList is replaced on every call, so click tests
   * see only the latest drawing.
   */
  protected void drawXAxisLabels() {
      // Draw labels and grid strip on the X axis
      String xAxisLabel = "";
      Object xAxisObjectLabel = null;
      ValueFormat xAxisFormatter = null;
      // Retain the old fonts
      Font oldFont = m_GraphicsEx.getFont();
	  Color oldColor = m_GraphicsEx.getColor();
      m_PolXLabelList = new Polygon[m_XLabels];
      boolean overLap = m_GraphXAxisDetail.getOverLapAxisLabelEnable();
      // With overlap enabled every label index is drawn; otherwise only multiples of
      // m_XLabelVSteps are drawn, so crowded labels are thinned.
      int localVSteps = (overLap ? 1 : m_XLabelVSteps);
      int axisLineWidth = m_GraphXAxisDetail.getAxisLineWidth();
      int labelOffset = 0;
      int yLabelOffset = m_GraphYAxisDetail.getAxisLineWidth();

      double xOffset = 0.0;
      double yOffset = 0.0;
      int stringHeight = 0;

      // Set variable for creation and storage
      Color gridStripColor = null;
      int gridLineWidth = 0;
      int labelAlignAngle = 0;
      Color labelFontBackground = null,
         labelFontForeground = null;

      // Store label values locally
      int xOffsetOld = m_HOffset;

      // Set the 'stripColor' and 'gridLineWidth' variable values
      if (m_GraphXAxisDetail.getAxisGridStripVisible()) {         // Draw customized grid strip
         gridStripColor = m_GraphXAxisDetail.getAxisGridStripColor();
         if (gridStripColor == null) {
            gridStripColor = oldColor;
         }
      }

      if (m_GraphXAxisDetail.getAxisGridLineVisible()) {
         gridLineWidth = m_GraphXAxisDetail.getAxisGridLineWidth();
      }

      if(m_GraphXAxisDetail.getAxisLabelVisible()){
           int stringWidth = 0;
           if (m_XAxisLabelFont != null) {
              m_GraphicsEx.setFont(m_XAxisLabelFont);
           }
          FontMetrics metrics = m_GraphicsEx.getFontMetrics();
          String xAxisLabelMaxWidth = m_GraphLabel.getXMaxLabelWidthString();
          stringHeight = metrics.getHeight();
          stringWidth = metrics.stringWidth(xAxisLabelMaxWidth);
        // Find the maximum widths of text due to rotation
          labelAlignAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
          // Horizontal footprint of a rotated label: the widest label's width times the cosine,
          // plus the font height times the sine. Example: width 40, height 12 and angle 30 give
          // xOffset ≈ 34.64 and yOffset = 6, so a staggered label moves about 40 pixels left.
          xOffset = stringWidth * Math.cos(Math.toRadians(Math.abs(labelAlignAngle)));
          yOffset = stringHeight * Math.sin(Math.toRadians(Math.abs(labelAlignAngle)));

         labelFontForeground = m_GraphXAxisDetail.getAxisLabelForeground();
         labelFontBackground = m_GraphXAxisDetail.getAxisLabelBackground();
	     
	     xAxisFormatter = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat()
	     								  ,m_GraphXAxisDetail.getXAxisLabelStrLen());
 	     // The separate digit, comma, unit and negative options are applied only when the format
 	     // pattern is null or empty.
 	     if(m_GraphXAxisDetail.getAxisLabelFormat()==null || m_GraphXAxisDetail.getAxisLabelFormat().equals("")){
 	     	xAxisFormatter.setMaximumFractionDigit(m_GraphXAxisDetail.getMaximumFractionDigit());
 	     	xAxisFormatter.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted());
 	     	xAxisFormatter.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition());
 	     	xAxisFormatter.setUnitText(m_GraphXAxisDetail.getUnitText());
 	     	xAxisFormatter.setNegativeValRep(m_GraphXAxisDetail.getNegativeValueRep());
 	     }
    	  // If 'xTickPresent' is true then adjust the 'xOffset' value
          if (m_GraphXAxisDetail.getAxisTickLineVisible()) {
             // Labels start left of the axis by the tick height, so they begin beyond the tick
             // marks drawn in drawXAxisGridAndTick.
             xOffsetOld = xOffsetOld - getTickHeight(m_GraphXAxisDetail);
          }

          labelOffset = xOffsetOld;
         // Missing label colours fall back to the colour current on entry.
         if (labelFontForeground == null) {
            labelFontForeground = oldColor;
         }
         if (labelFontBackground == null) {
            labelFontBackground = oldColor;
         }
      }
      // Is 'gridStrip' or 'label' to be drawn?
      if(m_GraphXAxisDetail.getAxisGridStripVisible() ||
         m_GraphXAxisDetail.getAxisLabelVisible()) {
         
         int xLabelsX = m_XLabels;
         for (int i = 0; i < xLabelsX; i ++) {

            // Draw grid strip if 'flag' set
            if (m_GraphXAxisDetail.getAxisGridStripVisible()) {
               // Calculate 'x' and 'y' values
               if (i % 2 == 0 && i < xLabelsX) {
                  // Strips go on even slots only, which gives alternating bands. Slots are counted
                  // downward from m_VOffset in steps of m_XGradLength, and the i < xLabelsX test
                  // always holds inside this loop.
                  m_GraphicsEx.setColor(gridStripColor);
                  if(m_Is3DGraph) {
                     // In 3D a strip is a slanted face from getPolygon at the axis plus a
                     // rectangle shifted right by m_3DHOffset and up by m_3DVOffset across the
                     // plot width. y0 is also moved down by the grid line width.
                     int x0 = m_HOffset + axisLineWidth;
                     int y0 = m_VOffset + (i * m_XGradLength) + gridLineWidth;
                     int x1 = x0 + m_3DHOffset;
                     int y1 = y0 - m_3DVOffset;
                     Polygon pol = getPolygon(x0, y0, 0, m_XGradLength + 1, m_3DHOffset, m_3DVOffset + 1);
                     m_GraphicsEx.fillPolygon(pol);
                     m_GraphicsEx.fillRect( x1 - 1, y1, m_YClipLength + 1,
                                    m_XGradLength); //Side Strips
                  }
                  else { 
                    int x0 = m_HOffset + axisLineWidth;
                    int y0 = m_VOffset + (i * m_XGradLength);
                    m_GraphicsEx.fillRect(x0, y0, m_YClipLength, m_XGradLength);
                  }
                  m_GraphicsEx.setColor(oldColor);
               }
            }

            // Draw 'label' if 'flag' set
            if (m_GraphXAxisDetail.getAxisLabelVisible()) {
            	// pol stays null for skipped indices, so those slots of m_PolXLabelList hold null
            	// and click tests pass over them.
            	Polygon pol = null;
               if (i % localVSteps == 0) {
                  xAxisLabel = "";
                  xAxisObjectLabel = m_BarGraph.m_XLabelList.elementAt(i);
                  if (xAxisObjectLabel != null) {
                     if(xAxisFormatter!=null){
                        xAxisLabel = xAxisFormatter.getString(xAxisObjectLabel);
                     }
                     else{
                        xAxisLabel = xAxisObjectLabel.toString();
                     }
                     // After formatting, the text can be replaced through the axis display map.
                     xAxisLabel = Common.getDisplayValue(m_GraphXAxisDetail.getAxisDisplayMap(),
                                                  xAxisLabel);
                  }
                  // Staggering: i % m_XLabelVSteps pushes successive labels further left by one
                  // rotated footprint each. With steps 2, odd labels sit one footprint left of
                  // even ones. This uses m_XLabelVSteps even when overlap forces localVSteps to 1.
                  int x0 = (int)(labelOffset - (xOffset + yOffset) * (i % m_XLabelVSteps));
                  // Labels count upward from the bottom of the axis. Slot i is centred in its
                  // band, and half the font height is added for the text baseline. Example:
                  // m_VOffset 20, m_XLength 200, grad 40, height 12 give 206 for i = 0 and 166 for
                  // i = 1.
                  int y0 = m_VOffset + (m_XLength) - (i * m_XGradLength)
                           - (m_XGradLength / 2) + (stringHeight / 2);
                  // Display each 'label'
                  if (m_XAxisLabelFont != null) {
                     m_GraphicsEx.setFont(m_XAxisLabelFont);
                  }
                  // RIGHT alignment anchors each label's end at x0, beside the axis.
                  m_TextAlign.setAlignType(TextAlign.RIGHT);
                  pol = m_TextAlign.drawString(m_GraphicsEx,
                                             xAxisLabel,
                                             labelFontForeground,
                                             m_GraphXAxisDetail.getAxisLabelBackgroundVisible(),
                                             labelFontBackground,
                                             x0,
                                             y0,
                                             labelAlignAngle, true);
                  m_GraphicsEx.setFont(oldFont);
               }
               
               // Store label detailed				   
               m_PolXLabelList[i] = pol;   
            }
         } // END-For
      }

      // Store the area occupied by the X axis labels
      if (m_GraphXAxisDetail.getAxisLabelVisible() && m_GraphXAxisDetail.getXAxisLabelStrLen() != 0)  {
     	 // Label area: x is xOffsetOld minus rectVStep footprints, the width is xOffsetOld, the
     	 // top sits a quarter font height below m_VOffset, and the height is the axis length plus
     	 // m_FontHeight. rectVStep is m_XLabelVSteps only when overlap is enabled.
     	 int rectVStep = 1;  
     	 if (overLap) {
     		 rectVStep = m_XLabelVSteps;
     	 }
          m_GraphXAxisRectangle = new Rectangle( 
         		 (int)(xOffsetOld - (xOffset + yOffset) * rectVStep), m_VOffset + stringHeight / 4,
         		 xOffsetOld,
                  m_XLength + m_FontHeight);
      }
      else {
         // An empty rectangle is stored when labels are hidden or the label string length is zero.
         m_GraphXAxisRectangle = new Rectangle(0, 0, 0, 0);
      }

	// Get x heading string 
	  String xHeadingString = m_GraphXAxisDetail.getAxisName();
	  // The heading is drawn only when it is visible, the name is non-empty and at least one line
	  // is allowed.
	  if (m_GraphXAxisDetail.getAxisNameVisible() &&
		  (!(xHeadingString.equals(""))) &&
		  m_GraphXAxisDetail.getAxisNameMaxLine() > 0) {

		Font xHeadingFont = m_GraphXAxisDetail.getAxisNameFont();
		if (xHeadingFont != null) { 
		   m_GraphicsEx.setFont(xHeadingFont);
		}
		FontMetrics metrics = m_GraphicsEx.getFontMetrics();
		
		int stringHeightWOD = metrics.getHeight();			// with out descent
							
		int headingX = 0;
		// The heading's left offset is half the font height plus 6 pixels from the left edge.
		int headingY = headingX + stringHeightWOD / 2 + 6;
		int headingHeight = m_VOffset;
				
		Color oldForeground = m_GraphXAxisDetail.getAxisNameForeground();
		Color oldBackground = m_GraphXAxisDetail.getAxisNameBackground();
		if (oldForeground == null) {
			oldForeground = oldColor;		
		}
		if (oldBackground == null) {
			oldBackground = oldColor;
		}

		// Y ahead of the legend for ZXaxis labels case taken into account.
		if (m_GraphZAxisDetail.getZAxisVisible()) {
			if (m_BarGraph.m_ZLabelList.size() > 0) {
					// The heading is pushed right by the legend width plus 20 when a Z axis with
					// at least one Z label is shown and m_ExplanAreaPosition equals 7.
					if ( m_ExplanAreaPosition == 7 ) {
						headingY = headingY + m_ExplanAreaWidth + 20;
					}
			}
		}

		// Width budget: the widest character times the allowed line count, plus one font height.
		// Twice the border width and twice the shadow width are added when their styles are not
		// -1. Example: char width 8 and 2 lines give 16; height 14 gives 30; border 2 and shadow 1
		// give 36.
		int maxLnLen = DrawString.getCharMaxWidth(metrics) * m_GraphXAxisDetail.getAxisNameMaxLine();

		int borderType = m_GraphXAxisDetail.getAxisNameBorderStyle();
		int shadowType = m_GraphXAxisDetail.getAxisNameShadowStyle();

		int newWidth = maxLnLen + (stringHeightWOD);
		if (borderType != -1) { 
			newWidth+=(2 * m_GraphXAxisDetail.getAxisNameBorderWidth()); 
		}
		if (shadowType != -1) { 
			newWidth+=(2 * m_GraphXAxisDetail.getAxisNameShadowWidth()); 
		}

		int drawWidth = 0;
		drawWidth = DrawString.getStringWidth(m_GraphicsEx, 
									 xHeadingString, newWidth,  
									 m_XLength, 
									 m_GraphXAxisDetail.getAxisNameBorderStyle(),
									 m_GraphXAxisDetail.getAxisNameBorderWidth(),
									 shadowType,
									 m_GraphXAxisDetail.getAxisNameShadowWidth(),
									 m_GraphXAxisDetail.getAxisNameAlign(), 1); 
		   
		m_GraphicsEx.setColor(oldForeground);
		// headingY goes in the x position and m_VOffset in the y position, with m_XLength as the
		// height, so the heading box is as tall as the axis and sits at the left edge.
		DrawString.drawString(m_GraphicsEx, 
							  xHeadingString,
							  headingY,
							  headingHeight,
							  drawWidth,
							  m_XLength, 
						      m_GraphXAxisDetail.getAxisNameBackgroundVisible(),
							  oldBackground,
							  m_GraphXAxisDetail.getAxisNameBorderStyle(),
							  m_GraphXAxisDetail.getAxisNameBorderWidth(),
							  m_GraphXAxisDetail.getAxisNameBorderColor(),
							  m_GraphXAxisDetail.getAxisNameShadowStyle(),
							  m_GraphXAxisDetail.getAxisNameShadowWidth(),
							  m_GraphXAxisDetail.getAxisNameShadowColor(),
							  m_GraphXAxisDetail.getAxisNameAlign(), 1); 
	  }
	  // Reset the default properties
     m_GraphicsEx.setFont(oldFont);
     m_GraphicsEx.setColor(oldColor);
   }


   /**
    * Paints vertical grid strips and the numeric value labels along the bottom axis, then the unit
    * label at its right end. It stores m_GraphYAxisRectangle and draws the Y heading below the
    * labels. It also sets m_YLabelVSteps, and rebuilds m_PolYLabelList for getClickedYAxisLabel.
    */
   protected void drawYAxisLabels() {
      
      // Draw labels and grid strip on Y axis
      int xOffset = m_GraphXAxisDetail.getAxisLineWidth();
      int yOffset = m_GraphYAxisDetail.getAxisLineWidth();

      // Set variable for creation and storage
      Color gridStripColor = null;
      int gridLineWidth = 0;
	   int rotateAngle = 0, labelAlignAngle = 0;
	   int stringWidth = 0, stringHeight = 0, 
           rotateWidth = 0, rotateHeight = 0;
	   double labelValue = 0.0;
	   int yPosOld = 0;
       Color labelFontForeground = null, 
             labelFontBackground = null;
	   
	 // Retain the old fonts
	   Font oldFont = m_GraphicsEx.getFont();
	   Color oldColor = m_GraphicsEx.getColor();
	    
	   // Labels sit on every gradation boundary from 0 through yMaxLabels inclusive, so the
	   // outline array needs yMaxLabels + 1 slots.
	   int yMaxLabels = m_PlusYClipLabels + m_MinusYClipLabels;

	   m_PolYLabelList = new Polygon[yMaxLabels + 1];
	   Polygon pol = null;
       
       boolean overLap = m_GraphYAxisDetail.getOverLapAxisLabelEnable();
       
       ValueFormat yAxisFormatter = null;
      // Set the font
       if(m_YAxisLabelFont != null){  
          m_GraphicsEx.setFont(m_YAxisLabelFont);
       }
	   // These metrics belong to the Y label font and are reused for the unit label below.
	   FontMetrics metrics = m_GraphicsEx.getFontMetrics();
      if (m_GraphYAxisDetail.getAxisGridStripVisible()) {         // Draw customized grid strip
         gridStripColor = m_GraphYAxisDetail.getAxisGridStripColor();
         if (gridStripColor == null) {
            gridStripColor = oldColor;
         }
         if (m_GraphYAxisDetail.getAxisGridLineVisible()) {
            gridLineWidth = m_GraphYAxisDetail.getAxisGridLineWidth();
         }
      }
	   
       // Draw Labels if flag is set
      if (m_GraphYAxisDetail.getAxisLabelVisible()) {

	     NumberFormat.getInstance();
	     labelValue = m_YMinLabelValue;
	     String yAxisLabelMaxWidth = m_GraphLabel.getYMaxLabelWidthString();
	     labelFontForeground = m_GraphYAxisDetail.getAxisLabelForeground();
         labelFontBackground = m_GraphYAxisDetail.getAxisLabelBackground();
         yPosOld = m_VOffset + m_GraphYAxisDetail.getAxisLineWidth();

	 
		  // Determine the width and height of mazimum label text
		  // Take into account if it is rotated
		  rotateAngle = m_GraphYAxisDetail.getAxisLabelAlignAngle();
		  labelAlignAngle = rotateAngle;
		  stringHeight = metrics.getHeight();
		  stringWidth = metrics.stringWidth(yAxisLabelMaxWidth);

		  // Find the resulting rotated rectangle's dimensions
		  rotateHeight = (int)(stringWidth * Math.sin(Math.toRadians(
														Math.abs(rotateAngle))));
		  rotateWidth = (int)(stringHeight * Math.cos(Math.toRadians(
														Math.abs(rotateAngle))));
		  
		  // find out if and label has to be left out.
		  m_YLabelVSteps = (int)Math.round((stringWidth * Math.cos(Math.toRadians(Math.abs(rotateAngle)))
				  + stringHeight * Math.sin(Math.toRadians(Math.abs(rotateAngle)))) / m_YGradLength);
		  if (m_YLabelVSteps <= 0 || overLap) {
			  m_YLabelVSteps = 1;
		  }
	      
	      // Unlike the X axis formatter, this one is built without a string length limit.
	      yAxisFormatter = new ValueFormat(m_GraphYAxisDetail.getAxisLabelFormat());
	      if(m_GraphYAxisDetail.getAxisLabelFormat()==null || m_GraphYAxisDetail.getAxisLabelFormat().equals("")){
	      	yAxisFormatter.setMaximumFractionDigit(m_GraphYAxisDetail.getMaximumFractionDigit());
	      	yAxisFormatter.setCommaFormat(m_GraphYAxisDetail.isCommaFormatted());
	      	yAxisFormatter.setSuffixUnit(m_GraphYAxisDetail.getUnitPosition());
	      	yAxisFormatter.setUnitText(m_GraphYAxisDetail.getUnitText());
	      	yAxisFormatter.setNegativeValRep(m_GraphYAxisDetail.getNegativeValueRep());
	      }
		  
		  if (labelFontForeground == null) {
			 labelFontForeground = oldColor;
		  }
		  if (labelFontBackground == null) {
			 labelFontBackground = oldColor;
		  }
	   }

	   // The unit label is drawn whenever it is non-empty, even when axis labels are hidden.
	   String yHeadingString = m_BarGraph.getYAxisUnitLabel();
	   if (yHeadingString != null && !(yHeadingString.equals(""))) {
		 
		   int headingFontHeight = metrics.getHeight();
		   int ascent = metrics.getMaxAscent();
	
		   // Placed just right of the plot's right end, a quarter font height past it, with the
		   // baseline near the axis line.
		   int headingX = m_HOffset + m_YClipLength + xOffset + (headingFontHeight / 4);

		   int headingY = m_VOffset + m_XLength +
					  (ascent) -
					  (headingFontHeight / 4);
		   Color oldDspForeground = m_GraphYAxisDetail.getAxisLabelForeground();
		   Color oldDspBackground = m_GraphYAxisDetail.getAxisLabelBackground();
		   if (oldDspForeground == null) {
			oldDspForeground = oldColor;		
		   }
		   if (oldDspBackground == null) {
			oldDspBackground = oldColor;
		   }
		   // Set left align
		   m_TextAlign.setAlignType(TextAlign.LEFT);
		   // LEFT alignment makes the unit text start at headingX and run to the right.
		   m_TextAlign.drawString(m_GraphicsEx, yHeadingString,
								oldDspForeground,
								m_GraphYAxisDetail.getAxisLabelBackgroundVisible(),
								oldDspBackground,
								headingX,
								headingY);
		   m_GraphicsEx.setColor(oldColor);
	   }
       
       if (m_GraphYAxisDetail.getAxisGridStripVisible() || m_GraphYAxisDetail.getAxisLabelVisible()) {
	 	  	if (m_YAxisLabelFont != null) {
		 	   m_GraphicsEx.setFont(m_YAxisLabelFont);
   		   	}	   	    
           for (int i = 0; i <= yMaxLabels; i ++) {

            // Draw grid strip if 'flag' set
            if (m_GraphYAxisDetail.getAxisGridStripVisible()) {
               // Calculate 'x' and 'y' values
               if (i % 2 == 0 && i < yMaxLabels) {
      	          // Even slots only, as on the X axis. The i < yMaxLabels test stops a strip past
      	          // the last boundary label.
      	          m_GraphicsEx.setColor(gridStripColor);
                  if (m_Is3DGraph) {
                     int x0 = m_HOffset + (i * m_YGradLength) + xOffset + gridLineWidth;
                     int y0 = m_VOffset + m_XLength;
                     int x1 = x0 + m_3DHOffset;
                     int y1 = y0 - m_3DVOffset + 1;
                     // In 3D the strip has a slanted bottom face plus a rectangle shifted by the
                     // 3D offsets that spans the full axis height.
                     m_GraphicsEx.fillPolygon(getPolygon(x0 - 1, y0, m_YGradLength, 0, m_3DHOffset, m_3DVOffset));
                     m_GraphicsEx.fillRect(x1, y1 - (m_XLength), m_YGradLength, m_XLength);
                 }
                  else {
                     int x0 = m_HOffset + (i * m_YGradLength) + xOffset + gridLineWidth;
                     int y0 = m_VOffset;
                     m_GraphicsEx.fillRect(x0, y0, m_YGradLength, m_XLength);
		}
		   m_GraphicsEx.setColor(oldColor);
               }
            }

            // Draw 'label' if 'flag' set
            if (m_GraphYAxisDetail.getAxisLabelVisible()) { //See for overlap case
               // Each label is centred under its gradation boundary and placed below the axis
               // line, lower still by the tick height when ticks show.
               if (i % m_YLabelVSteps == 0) {
                  int x0 = m_HOffset + (i * m_YGradLength) + m_GraphXAxisDetail.getAxisLineWidth();
                  int y0 = yPosOld + m_XLength + stringHeight;
                  if (m_GraphYAxisDetail.getAxisTickLineVisible()) {
                     y0 += getTickHeight(m_GraphYAxisDetail);
                  }
				   String labelString = "";
		   		   // A whole value with no formatter is printed through long, so 10.0 shows as 10;
		   		   // otherwise both branches format through yAxisFormatter.
		   		   if(labelValue == Math.ceil(labelValue)) {
					 if (yAxisFormatter != null) {
						labelString = yAxisFormatter.getString(new Double(labelValue));
					 }
					 else {
                 	 labelString=String.valueOf((long)labelValue);
					 }
                         
                         labelString = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(), 
                                                  labelString);
                         m_TextAlign.setAlignType(TextAlign.CENTER);
                         pol = m_TextAlign.drawString(m_GraphicsEx,
                                                    labelString,
                                                    labelFontForeground,
                                                    m_GraphYAxisDetail.getAxisLabelBackgroundVisible(),
                                                    labelFontBackground,
                                                    x0,
                                                    y0,
                                                    labelAlignAngle, false);
                  }  
                  else {
					labelString = "";
					if (yAxisFormatter != null) {
					 labelString = yAxisFormatter.getString(new Double(labelValue));
					}
					else {
                     labelString = String.valueOf(labelValue);
					}
                     labelString = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(), 
                                                  labelString);
                     m_TextAlign.setAlignType(TextAlign.CENTER);
                     pol = m_TextAlign.drawString(m_GraphicsEx, 
                                                labelString, 
                                                labelFontForeground,
                                                m_GraphYAxisDetail.getAxisLabelBackgroundVisible(),
                                                labelFontBackground, 
                                                x0,
                                                y0, 
                                                labelAlignAngle, false);
                  }
                  // Store each 'label'
                  m_PolYLabelList[i] = pol;

			   m_GraphicsEx.setColor(oldColor);
               }
               // labelValue advances on every index, skipped ones included, so it always matches
               // boundary i. Example: minimum −20 and step 10 give −20, −10, 0, 10, 20 for i =
               // 0..4.
               labelValue = FixedDecimal.add(labelValue, m_YAbsGradLabel);
            }
          }
	  	  m_GraphicsEx.setFont(oldFont);
       }

	   //Store label area
	   int width = rotateHeight + rotateWidth;
	   // xOffset and yOffset are reused here as the rectangle origin, so from this point they no
	   // longer hold axis line widths.
	   xOffset = m_HOffset - (m_YMaxLabelWidth / 2);
       yOffset = m_VOffset + m_XLength + m_GraphYAxisDetail.getAxisLineWidth();
	   if (m_GraphYAxisDetail.getAxisTickLineVisible()) {
			width += getTickHeight(m_GraphYAxisDetail);
			yOffset+=getTickHeight(m_GraphYAxisDetail);
	   }
	   // The area height is the rotated label extent plus the tick height when ticks are visible.
	   m_GraphYAxisRectangle = new Rectangle(xOffset, yOffset, m_YClipLength + m_YMaxLabelWidth, width);
	  
	   // do y-heading if any
	   String yAxisHeading = m_GraphYAxisDetail.getAxisName();
   	   // The Y heading needs visibility, a non-empty name and a positive line limit.
   	   if (m_GraphYAxisDetail.getAxisNameVisible() && 
		   !(yAxisHeading.equals("")) &&
		   m_GraphYAxisDetail.getAxisNameMaxLine() > 0) {

			 Font yHeadingFont = m_GraphYAxisDetail.getAxisNameFont();
		     if (yHeadingFont != null) { 
		        m_GraphicsEx.setFont(yHeadingFont);
		     }
		     metrics = m_GraphicsEx.getFontMetrics();
		     stringHeight = metrics.getHeight();
		     stringWidth = metrics.stringWidth(yAxisHeading);

		     int headingX = m_HOffset;
		     int headingY = 0;
		     int headingHeight = m_VOffset + m_GraphYAxisDetail.getAxisLineWidth();
		     headingHeight = headingHeight + m_XLength + width;

		     Color oldDspForeground = m_GraphYAxisDetail.getAxisNameForeground();
		     Color oldDspBackground = m_GraphYAxisDetail.getAxisNameBackground();
		     if (oldDspForeground == null) {
				oldDspForeground = oldColor;		
		     }
		     if (oldDspBackground == null) {
				oldDspBackground = oldColor;
		     }
		   
		   
		  // Now draw the label in the reserved area
	      int maxLnLen = stringHeight * m_GraphYAxisDetail.getAxisNameMaxLine();

	      // Height budget: font height times the line limit plus a sixth of the height, plus twice
	      // the border and shadow widths when those styles are set. Example: height 12, 2 lines
	      // and border 1 give 24 + 2 + 2 = 28.
	      int borderType = m_GraphYAxisDetail.getAxisNameBorderStyle();
	      int shadowType = m_GraphYAxisDetail.getAxisNameShadowStyle();

	      // dummy calculation for finding the string height
	      int newHeight = maxLnLen + (stringHeight/6); 
	      if (borderType != -1) { 
	         newHeight+=(2 * m_GraphYAxisDetail.getAxisNameBorderWidth()); 
	      }
	      if (shadowType != -1) { 
	         newHeight+=(2 * m_GraphYAxisDetail.getAxisNameShadowWidth()); 
	      }

	      // dummy calculation for finding the string height
	      int drawHeight = 0;
	      drawHeight = DrawString.getStringHeight(m_GraphicsEx, yAxisHeading, m_YClipLength,
                                              newHeight,
                                              borderType,
                                              m_GraphYAxisDetail.getAxisNameBorderWidth(),
                                              shadowType,
                                              m_GraphYAxisDetail.getAxisNameShadowWidth(),
                                              m_GraphYAxisDetail.getAxisNameAlign(), 0); 
		   
	      m_GraphicsEx.setColor(oldDspForeground);
		  // The heading sits below the label band: the axis bottom plus the label area height,
		  // then one font height less a sixth.
		  headingY = headingHeight + stringHeight - (stringHeight/6);  
	      DrawString.drawString(m_GraphicsEx, yAxisHeading, headingX, headingY, m_YClipLength, drawHeight,
	                            m_GraphYAxisDetail.getAxisNameBackgroundVisible(),
	                            oldDspBackground, borderType, m_GraphYAxisDetail.getAxisNameBorderWidth(),
	                            m_GraphYAxisDetail.getAxisNameBorderColor(), shadowType,
	                            m_GraphYAxisDetail.getAxisNameShadowWidth(), 
                                m_GraphYAxisDetail.getAxisNameShadowColor(),
                                m_GraphYAxisDetail.getAxisNameAlign(), 0); 

	   }

	  // Reset the default properties
      m_GraphicsEx.setFont(oldFont);
      m_GraphicsEx.setColor(oldColor);
   }

   /**
    * Fills the plot background, flat or as a gradient. In 3D it fills three pieces: the back face
    * shifted by the 3D offsets, a slanted side along the left axis and a slanted floor along the
    * bottom axis.
    */
   protected void drawGraphAreaBackground(GraphicsEx graphics) {

	      Rectangle oldRectangle=graphics.getClipBounds();
	      if (oldRectangle != null) {
	         graphics.setClip(oldRectangle.x,oldRectangle.y,
	                     oldRectangle.width,oldRectangle.height);
	      }

      // Returns before any colour is changed when the background is turned off.
      if (! m_BarGraph.getGraphAreaBackgroundVisible()) {
         return;
      }
      Color oldColor = graphics.getColor();
      Color graphBackground = m_BarGraph.getGraphAreaBackground();
      if(graphBackground == null ){
         graphBackground =oldColor;
      }
      // The gradient mode, angle and extent are passed to GradientPainter for each painted shape;
      // a missing gradient colour falls back to the current colour.
      if (m_BarGraph.getGraphAreaGradientVisible()) {
         int cappedFraction = m_BarGraph.getGraphAreaGradientMode();
         int angle = m_BarGraph.getGraphAreaGradientAngle();
         int gradientSteps = m_BarGraph.getGraphAreaGradientExtent();
      
         Color gradientColor = m_BarGraph.getGraphAreaGradientColor();
         if (gradientColor == null) {
            gradientColor = oldColor;
         }
         GradientPainter painter = new GradientPainter(graphBackground, gradientColor);
         
         if(m_Is3DGraph) {
	  Rectangle front = new Rectangle(m_HOffset + 
											m_GraphXAxisDetail.getAxisLineWidth() + m_3DHOffset ,
		                            m_VOffset - m_3DVOffset, 
									m_YClipLength + 
											m_GraphXAxisDetail.getAxisTickLineWidth(), 
									m_XLength);
	  
	  Polygon side = getPolygon(m_HOffset + 
								m_GraphXAxisDetail.getAxisLineWidth(), m_VOffset,
								0, m_XLength, m_3DHOffset, m_3DVOffset + 1);
 
      Polygon bottom = getPolygon(m_HOffset + 
								  m_GraphXAxisDetail.getAxisLineWidth(),
								  m_VOffset + 
								  m_XLength ,
                                  m_YClipLength + 1,
								  0, m_3DHOffset, m_3DVOffset);
	  
	  // Each of the three 3D pieces is painted by its own paintPolygon call.
	  painter.paintPolygon(graphics.getGraphics(), front, null, gradientSteps, angle, cappedFraction);
	  painter.paintPolygon(graphics.getGraphics(), side, null, gradientSteps, angle, cappedFraction);
	  painter.paintPolygon(graphics.getGraphics(), bottom, null, gradientSteps, angle, cappedFraction);
      }   
      else {
         Rectangle rect =null;
	     rect= new Rectangle(m_HOffset + 
								       m_GraphXAxisDetail.getAxisLineWidth(),
                                   m_VOffset,
                                   m_YClipLength + 
								   m_GraphXAxisDetail.getAxisTickLineWidth()/2,
								   m_XLength);
	     // In 2D only half the tick line width is added to the plot width.
	     painter.paintPolygon(graphics.getGraphics(), rect, null, gradientSteps, angle, cappedFraction);
      }
      }
      else { 
      	 graphics.setColor(graphBackground); //If no gradient
		
         // The solid 3D fill uses the same three pieces as the gradient case, but the back face is
         // one pixel narrower.
         if (m_Is3DGraph) {
            graphics.fillRect(m_HOffset + m_GraphXAxisDetail.getAxisLineWidth() + m_3DHOffset,
								m_VOffset - m_3DVOffset, 
								m_YClipLength + m_GraphXAxisDetail.getAxisTickLineWidth() - 1, 
								m_XLength);//Main Graph Area

            graphics.fillPolygon(getPolygon(m_HOffset + m_GraphXAxisDetail.getAxisLineWidth(), 
									         m_VOffset, 
											 0, m_XLength, m_3DHOffset, m_3DVOffset + 1));//Front Pane
            graphics.fillPolygon(getPolygon(m_HOffset + m_GraphXAxisDetail.getAxisLineWidth(), 
											  m_VOffset + 				   
												m_XLength, 
									            m_YClipLength + 1, 
		                                      0, m_3DHOffset, m_3DVOffset));//Bottom Pane
         }
         else {
            graphics.fillRect(m_HOffset + 
							    m_GraphXAxisDetail.getAxisLineWidth(), m_VOffset,
                              m_YClipLength + 
							  m_GraphXAxisDetail.getAxisTickLineWidth()/2, m_XLength);
         }
      }
	  
      graphics.setColor(oldColor );
   }

   /**
    * Finds the category label under a click by testing the outlines saved by the last
    * drawXAxisLabels. Returns null when labels are hidden or have never been drawn.
    */
   public DrillDownDetail getClickedXAxisLabel(int xPos, int yPos) {
      
     if (!m_GraphXAxisDetail.getAxisLabelVisible()) {
        return (DrillDownDetail)null;
     }
     if (m_PolXLabelList == null) {
       return (DrillDownDetail)null;
     }
     int pLength = m_XLabels;
     
//   Retain the old fonts
     Font oldFont = m_GraphicsEx.getFont();
     if (m_XAxisLabelFont != null) {
	       m_GraphicsEx.setFont(m_XAxisLabelFont);
     }
     m_GraphicsEx.getFontMetrics().getHeight();
     
     int xOffsetOld = 0;
     xOffsetOld = m_HOffset;
     
     Object xAxisObjectLabel = null;
     String xAxisLabel = "";
     ValueFormat xAxisFormatter = null;

     xAxisFormatter = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(),m_GraphXAxisDetail.getXAxisLabelStrLen());
     if(m_GraphXAxisDetail.getAxisLabelFormat()==null || m_GraphXAxisDetail.getAxisLabelFormat().equals("")){
      	xAxisFormatter.setMaximumFractionDigit(m_GraphXAxisDetail.getMaximumFractionDigit());
      	xAxisFormatter.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted());
      	xAxisFormatter.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition());
      	xAxisFormatter.setUnitText(m_GraphXAxisDetail.getUnitText());
      	xAxisFormatter.setNegativeValRep(m_GraphXAxisDetail.getNegativeValueRep());
     }
     
     if(m_GraphXAxisDetail.getAxisTickLineVisible()) {
			 xOffsetOld = xOffsetOld - getTickHeight(m_GraphXAxisDetail);
        }
     // Indices are tested in ascending order, so when rotated outlines overlap the lowest index
     // wins.
     for (int i = 0; i < pLength; i++) {
  	     xAxisLabel  = "";
  	        xAxisObjectLabel = m_BarGraph.m_XLabelList.elementAt(i);
  	        if (xAxisObjectLabel != null) {
  	           if(xAxisFormatter!=null){
  	              xAxisLabel = xAxisFormatter.getString(xAxisObjectLabel);
  	           }
  	           else{
  	              xAxisLabel = xAxisObjectLabel.toString();
  	           }
  	        }
  	     // The detail carries the label index and the raw label object; the series fields are −1
  	     // or null. The font is restored on this return path too.
  	     if (m_PolXLabelList[i] != null && 
  		         m_PolXLabelList[i].contains(xPos, yPos)) {
             m_GraphicsEx.setFont(oldFont);
  	         return new DrillDownDetail(-1,
                                      null,
                                      i,
                                      xAxisObjectLabel,
                                      -1.0,
                                      null);
  	     } 
     }
     m_GraphicsEx.setFont(oldFont);
     return (DrillDownDetail)null;
  }

  /**
   * Only hands the graph to the superclass; any GraphException from it propagates.
   */
  public HorizontalBarGraphTypeObject(BarGraph barGraph) throws GraphException {
      super(barGraph);
   }
 
 
   /**
    * Draws nothing and always reports false.
    */
   public boolean drawMouseOverEffect(GraphicsEx graphics,
									  DrillDownDetail drillDetail,
									  boolean is3D,
									  AWTBorder border,
									  boolean erase,
									  boolean whole) {
	   return false;
   }

   /**
    * Always returns null; no static text is drawn.
    */
   public java.awt.Rectangle drawStaticMouseOverText(GraphicsEx graphics) {
		 return (Rectangle)null;
   }

    /**
     * Draws the hover text for drillDetail inside the box given by xPos, yPos, width and height,
     * and returns the rectangle it covered, or null when nothing is drawn.
     */
    public java.awt.Rectangle drawMouseOverText(GraphicsEx graphics,
                                             DrillDownDetail drillDetail,
                                             int xPos,
                                             int yPos,
                                             int height,
                                             int width) {
      if (graphics == null || drillDetail == null) {
           return (Rectangle)null;
       }
       // The text is built from the configured mouse-over text and the drill detail; a null or
       // empty result draws nothing.
       String overText =
               m_BarGraph.getStringFromMacro(m_BarGraph.getMouseOverText(), drillDetail);

       if (overText == null || overText.equals("")) {
           return (Rectangle)null;
       }
        Color oldColor = graphics.getColor(),
              oldFontBackground = null, 
              oldFontForeground = null, borderColor = null, shadowColor = null;
       Font oldFont = graphics.getFont();

       // Get the distributed map layer values
       Font overFont = m_BarGraph.getMouseOverTextFont();
       int overTextAlignment = 0;
       oldFontBackground = m_BarGraph.getMouseOverTextBackground();
	   oldFontForeground = m_BarGraph.getMouseOverTextForeground();
       
       overTextAlignment = m_BarGraph.getMouseOverTextAlignment();

       int overBorderWidth = 0,
               overShadowWidth = 0;
       int overBorderStyle = m_BarGraph.getMouseOverTextBorderStyle();
       int overShadowStyle = m_BarGraph.getMouseOverTextShadowStyle();
       if (overFont != null) {
           graphics.setFont(overFont);
       }
       FontMetrics fontMetrics = graphics.getFontMetrics();
       int stringHeight = fontMetrics.getHeight();
		
       // Border and shadow widths and colours are read only when their style is not -1; otherwise
       // the widths stay 0 and the colours fall back to the current one.
       if (overBorderStyle != -1) {
         overBorderWidth = m_BarGraph.getMouseOverTextBorderWidth();
         borderColor = m_BarGraph.getMouseOverTextBorderColor();
       }
       if (overShadowStyle != -1) {
           overShadowWidth = m_BarGraph.getMouseOverTextShadowWidth();
           shadowColor = m_BarGraph.getMouseOverTextShadowColor();
       }
       // If the color is not defined then set them to default
       if (borderColor == null) {
           borderColor = oldColor;
       }
       if (shadowColor == null) {
           shadowColor = oldColor;
       }

       if (oldFontBackground == null) {
           oldFontBackground = oldColor;
       }
       if (oldFontForeground == null) {
           oldFontForeground = oldColor;
       }
       
       // Box size: widest character times the text length limit, plus one font height, plus twice
       // the border and shadow widths. Example: char 8, limit 20, height 12, border 2 and shadow 3
       // give a width of 182 and a height of 18 + 4 + 6 = 28.
       int textWidth = DrawString.getCharMaxWidth(fontMetrics) * 
                       m_BarGraph.getMouseOverTextMaxLen();
       int textHeight = stringHeight + stringHeight/2;                  

	int newWidth =  textWidth + stringHeight;
       int newHeight = textHeight;

       newWidth+=(2 * overBorderWidth);
       newHeight+=(2 * overBorderWidth);

       newWidth+=(2 * overShadowWidth);
       newHeight+=(2 * overShadowWidth);

       int drawWidth = 0,
               drawHeight = 0;

       drawWidth = DrawString.getStringWidth(graphics, overText, newWidth,
                                        newHeight, overBorderStyle,
                                        overBorderWidth, overShadowStyle,
                                        overShadowWidth, 1, 0);

       drawHeight = DrawString.getStringHeight(graphics, overText, 
					drawWidth,
                                        newHeight, overBorderStyle,
                                        overBorderWidth, overShadowStyle,
                                        overShadowWidth, 1, 0);  
       int startX = 0,
         startY = 0;
       
       // The box is centred vertically in the given area.
       startY = yPos + height / 2 - drawHeight / 2;
       // Align the text horizontally within the box
       if (overTextAlignment == 16) {
           // Alignment 16 places the box at the left edge of the area, 1 centres it, and any other
           // value puts it at the right edge.
           startX = xPos;
       } 
	   else if (overTextAlignment == 1) {
           startX = xPos + width / 2 - drawWidth / 2;
       } 
	   else {
           startX = xPos + width - drawWidth;
       }

      Rectangle oldRect = graphics.getClipBounds();
	   // Drawing is clipped to the box, and the previous clip is put back afterwards when one
	   // existed.
	   graphics.setClip(startX,startY, drawWidth,drawHeight);
	   graphics.setColor(oldFontForeground);
       DrawString.drawString(graphics, overText, 
                                      startX,
                                      startY,
                                      drawWidth,
                                      drawHeight,
                                      m_BarGraph.getMouseOverTextBackgroundVisible(),
                                      oldFontBackground,
                                      overBorderStyle,
                                      overBorderWidth,
                                      borderColor,
                                      overShadowStyle,
                                      overShadowWidth,
                                      shadowColor,
                                      1, 0); 
	   if(oldRect!=null){
		   	graphics.setClip(oldRect.x ,oldRect.y,oldRect.width,oldRect.height);
      }
       graphics.setColor(oldColor);
       graphics.setFont(oldFont);
       // The caller gets the painted bounds, for example to repaint that area later.
       return new Rectangle(startX, startY, drawWidth, drawHeight);
  }


  /**
   * Returns the value of the Y label under a click, found by walking the same values
   * drawYAxisLabels used. The outlines must come from a drawing pass with the same label counts.
   */
  public DrillDownDetail getClickedYAxisLabel(int xPos, int yPos) {
     if(m_PolYLabelList == null){
        return (DrillDownDetail)null;
     }
     Font oldFont = m_GraphicsEx.getFont();
     if (m_YAxisLabelFont != null) {
           m_GraphicsEx.setFont(m_YAxisLabelFont);
     }

     FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
     NumberFormat.getInstance();
     double labelValue = m_YMinLabelValue;
     
     int yMaxLabels = m_PlusYClipLabels + m_MinusYClipLabels;
     int stringHeight = fontMetrics.getHeight();
     int xOffset = m_HOffset;
     int yPosOld = m_VOffset + m_GraphYAxisDetail.getAxisLineWidth();
     ValueFormat yAxisFormatter = null;
     
     yAxisFormatter = new ValueFormat(m_GraphYAxisDetail.getAxisLabelFormat());
      if(m_GraphYAxisDetail.getAxisLabelFormat()==null || m_GraphYAxisDetail.getAxisLabelFormat().equals("")){
      	yAxisFormatter.setMaximumFractionDigit(m_GraphYAxisDetail.getMaximumFractionDigit());
      	yAxisFormatter.setCommaFormat(m_GraphYAxisDetail.isCommaFormatted());
      	yAxisFormatter.setSuffixUnit(m_GraphYAxisDetail.getUnitPosition());
      	yAxisFormatter.setUnitText(m_GraphYAxisDetail.getUnitText());
      	yAxisFormatter.setNegativeValRep(m_GraphYAxisDetail.getNegativeValueRep());
      }
	  
	// labelValue advances on every index, including null slots, so the returned value matches the
	// hit index i.
	for (int i = 0;i <= yMaxLabels ; i ++) {
		if (m_PolYLabelList[i] != null &&
		        m_PolYLabelList[i].contains(xPos, yPos)) {
		    m_GraphicsEx.setFont(oldFont);
		    return new DrillDownDetail(-1, null, -1, null, labelValue, null);
		}
        labelValue = FixedDecimal.add(labelValue, m_YAbsGradLabel);
    }
         m_GraphicsEx.setFont(oldFont);
         return (DrillDownDetail)null;
  }

  // Draw Vertical Grid Lines
  protected void drawYAxisGridAndTick() {

      // Draws vertical grid lines and tick marks on each value gradation, with an optional
      // distinct line at zero.
      if (m_GraphYAxisDetail.getAxisTickLineVisible() ||
		  m_GraphYAxisDetail.getAxisGridLineVisible()) {
	  // Get vars in this routine
	 int yClipLabels = m_YClipLabels;
         int xAxisLineWidth = m_GraphXAxisDetail.getAxisLineWidth();
	 int yAxisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();
	 int i = 0;

	 // Set the color to the original color
	 Color oldColor = m_GraphicsEx.getColor();

         // Set new values 
	 Color xTickLineColor = null, xGridLineColor = null;
	 int xTickLineWidth = 0, xTickLineHeight = 0, xGridLineWidth = 0, 
	     strokeStyle =0 ;
	 
	    xTickLineWidth = 0;
		 xTickLineHeight = 0;
		 xGridLineWidth = 0;
		 xTickLineColor = null;
		 xGridLineColor = null;
		 int tickHeight = 0;
		 if (m_GraphYAxisDetail.getAxisGridLineVisible()) {
			xGridLineWidth = m_GraphYAxisDetail.getAxisGridLineWidth();
			strokeStyle = m_GraphYAxisDetail.getAxisGridLineStyle();
			xGridLineColor = m_GraphYAxisDetail.getAxisGridLineColor();
		 }

		 if(m_GraphYAxisDetail.getAxisTickLineVisible()) {
			xTickLineWidth = m_GraphYAxisDetail.getAxisTickLineWidth();
			xTickLineColor = m_GraphYAxisDetail.getAxisTickLineColor();
			tickHeight = getTickHeight(m_GraphYAxisDetail);
			xTickLineHeight = m_GraphYAxisDetail.getAxisTickLineHeight();
		 }
		 // Starting at −1 lets the 3D branch also draw the line at the axis origin; 2D grid lines
		 // and ticks skip index −1.
		 for (i = -1; i < yClipLabels; i ++) { //-1 for start and end of ticks
			// Set the color of the grid line
			if (m_GraphYAxisDetail.getAxisGridLineVisible()) {
			   
			   Color bgColor = xGridLineColor;
			   int bWidth = xGridLineWidth;
			   int strokeStyle1 = strokeStyle;
            
      		   // The zero line is the one where i + 1 equals yClipLabels − m_PlusYClipLabels.
      		   // Example: yClipLabels 5 and m_PlusYClipLabels 3 select i = 1, the line at
      		   // 2*m_YGradLength.
      		   if(m_GraphYAxisDetail.getZeroGridLineVisible() && (i+1) == (yClipLabels - m_PlusYClipLabels)){
         	  	  bgColor = m_GraphYAxisDetail.getZeroGridLineColor();
         	  	  bWidth = m_GraphYAxisDetail.getZeroGridLineWidth();
         	  	  strokeStyle1 = m_GraphYAxisDetail.getZeroGridLineStyle();
               }

			   if (bgColor == null) {
					bgColor = oldColor;
			   }
			   m_GraphicsEx.setColor(bgColor);
			   // Draw the line
			   for (int j = 0; j < bWidth; j ++) {
				  if (m_Is3DGraph) {

						 //Since the positions of the vertical ticks differ
						 //depending on maximum y values
						 //the same approach as that of its normal bar graph
						 //equivalent has been taken

						 int x0 = m_HOffset + ((i + 1) * m_YGradLength) + xAxisLineWidth + j;
						 // In 3D each line slants from the floor edge up by the 3D offsets, then
						 // rises the full axis height on the back face.
						 int y0 = m_VOffset + m_XLength - 1;
						 int x1 = x0 + m_3DHOffset;
						 int y1 = y0 - m_3DVOffset + 1;
						 m_GraphicsEx.drawLineEx(x0, y0, x1, y1, strokeStyle1);
						 m_GraphicsEx.drawLineEx(x1, y1,
											   x1, y1 - m_XLength,strokeStyle1);
				  }
				  else if (i != -1) {
                              int x0 = m_HOffset + ((i + 1) * m_YGradLength) + xAxisLineWidth + j - bWidth/2;
				     int y0 = m_VOffset + m_XLength - 1;
				     int x1 = x0;
				     int y1 = y0 - m_XLength + 1;
				     m_GraphicsEx.drawLineEx(x0, y0, x1, y1,strokeStyle1);
				   }
			   }
			   // Set to the original color
			   m_GraphicsEx.setColor(oldColor);

			}
			// Draw tick if 'showTick' is true
			if (m_GraphYAxisDetail.getAxisTickLineVisible() && i != -1) {
			   // Set the color of the tick line
			   if (xTickLineColor == null) {
				  // A null tick colour is replaced once here, and the replacement stays for later
				  // iterations.
				  xTickLineColor = oldColor;
			   }
			   m_GraphicsEx.setColor(xTickLineColor);
			   // Each tick is centred on its gradation line and reaches up getAxisTickLineHeight −
			   // tickHeight pixels above the axis bottom. Its height is the tick line height plus
			   // the axis line width.
			   int x0 = m_HOffset + ((i + 1) * m_YGradLength) + xAxisLineWidth - xTickLineWidth / 2;
			   int y0 = m_VOffset + m_XLength - (xTickLineHeight - tickHeight);
			   int width = xTickLineWidth;
			   int height = xTickLineHeight + yAxisLineWidth;
			   m_GraphicsEx.fillRect(x0, y0, width, height);
			   // Set to the original color
			   m_GraphicsEx.setColor(oldColor);
			}
		 }
	
         // Set to the original color
	  	 m_GraphicsEx.setColor(oldColor);
	  }
   }
   /**
    * Has an empty body, so calling it sets nothing.
    */
   protected void initFields() throws GraphException {
       
   }

   // Draw Horizontal Grid lines
   protected void drawXAxisGridAndTick(){

    // Get vars in this routine
	Color oldColor = m_GraphicsEx.getColor();
	// Draws horizontal grid lines across the plot at each category boundary, plus ticks on the
	// left axis.
	if (m_GraphXAxisDetail.getAxisGridLineVisible() ||
		m_GraphXAxisDetail.getAxisTickLineVisible()) {
     int axisLineWidth = m_GraphXAxisDetail.getAxisLineWidth();
	 int yAxisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();
	 int i = 0;

     // Set new values 
	 Color xGridLineColor = null;
	 int xTickLineWidth = 0, xTickLineHeight = 0, xGridLineWidth = 0, 
		strokeStyle =0;

	 Color xTickLineColor = null;
	 int tickHeight = 0;

	    xTickLineWidth = 0;
		 xTickLineHeight = 0;
		 xGridLineWidth = 0;
		 xTickLineColor = null;
		 xGridLineColor = null;
		 if (m_GraphXAxisDetail.getAxisGridLineVisible()) {
			xGridLineWidth = m_GraphXAxisDetail.getAxisGridLineWidth();
			strokeStyle = m_GraphXAxisDetail.getAxisGridLineStyle();
			xGridLineColor = m_GraphXAxisDetail.getAxisGridLineColor();
		 }

		 if (m_GraphXAxisDetail.getAxisTickLineVisible()) {
			xTickLineWidth = m_GraphXAxisDetail.getAxisTickLineWidth();
			tickHeight = getTickHeight(m_GraphXAxisDetail);
			xTickLineColor = m_GraphXAxisDetail.getAxisTickLineColor();
		 }
		 // Indices 0 through m_XLabels cover both ends. 3D draws all m_XLabels + 1 lines; 2D skips
		 // the last one, and ticks stop before it.
		 for (i = 0; i <= m_XLabels; i ++) {
			// Set the color of the grid line
			if (m_GraphXAxisDetail.getAxisGridLineVisible()) {
			   // With no grid colour set, lines use whatever colour is current.
			   if (xGridLineColor != null) {
					m_GraphicsEx.setColor(xGridLineColor);
			   }
			   // Draw the line
			   for (int j = 0; j < xGridLineWidth; j ++) {
					 
			      if (m_Is3DGraph) {
					int x0 = m_HOffset + axisLineWidth;
					// In 3D each line runs along the slanted side face, then across the back face
					// for m_YClipLength; the lines are centred on the boundary by subtracting
					// xGridLineWidth/2.
					int y0 = m_VOffset + (i * m_XGradLength) + j - xGridLineWidth / 2;
					int x1 = x0 + (m_3DHOffset);
					int y1 = y0 - m_3DVOffset;
					m_GraphicsEx.drawLineEx(x0, y0, x1, y1,strokeStyle);
					m_GraphicsEx.drawLineEx(x1, y1, x1 + m_YClipLength, 
											y1,strokeStyle);//Side Strip Lines
			       }
			       else if (i != m_XLabels) {
					m_GraphicsEx.drawLineEx(m_HOffset + axisLineWidth, 
											m_VOffset + (i * m_XGradLength) + j - xGridLineWidth / 2, 
											m_HOffset + m_YClipLength + axisLineWidth,
											m_VOffset + (i * m_XGradLength)+ j - xGridLineWidth / 2,strokeStyle);
				   }
			   }
			   m_GraphicsEx.setColor(oldColor);	 
			}
			// Draw tick if 'showTick' is true
			if (m_GraphXAxisDetail.getAxisTickLineVisible() && i < m_XLabels) {
			  // Set the color of the tick line
			  if (xTickLineColor != null) {
				 m_GraphicsEx.setColor(xTickLineColor);
			  }
			  // Ticks start tickHeight pixels left of the axis, are xTickLineWidth high and are
			  // centred on each boundary; their length is the tick line height plus the axis line
			  // width.
			  int x0 = m_HOffset - tickHeight;
			 int y0 = m_VOffset + (i * m_XGradLength) - xTickLineWidth / 2;
			 int width = m_GraphXAxisDetail.getAxisTickLineHeight() + axisLineWidth;
			 int height = xTickLineWidth;
			 m_GraphicsEx.fillRect(x0, y0, width, height);
			 // Set to the original color
			 m_GraphicsEx.setColor(oldColor);
			}
	      }
		}
		 m_GraphicsEx.setColor(oldColor);
      }
      	

   /**
    * Fills the value axis along the bottom of the plot. It is widened by the X axis line width so
    * it covers the corner where the two axis lines meet.
    */
   protected void drawYAxisLine() {
      
    
      Color oldColor = m_GraphicsEx.getColor(); 
	  Color color = m_GraphYAxisDetail.getAxisLineColor();
	  if (color != null) {
	     m_GraphicsEx.setColor(color);
	  }
      m_GraphicsEx.fillRect(m_HOffset, m_VOffset + m_XLength, 
							m_YClipLength + m_GraphXAxisDetail.getAxisLineWidth(), 
			                m_GraphYAxisDetail.getAxisLineWidth());
	  m_GraphicsEx.setColor(oldColor);
   }

}
