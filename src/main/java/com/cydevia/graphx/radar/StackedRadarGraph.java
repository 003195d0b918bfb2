/*
 * Lays out and paints a stacked radar chart, where each item is a spoke and each series is a
 * filled polygon whose radius on that spoke is the running total of absolute values up to that
 * series. initFields runs first: it calls setDataMatrix to build the stacked totals in
 * m_RSDataMatrix, then derives offsets, the radius m_YClipLength and the grid spacing. drawGraph,
 * getDrillDetail, drawMouseOverEffect and drawStaticMouseOverText all read those fields. Each of
 * them finds the centre at m_HOffset + m_YClipLength, m_VOffset + m_YClipLength and maps a value
 * to a point with the same cosine and sine formula, so hit tests land on the drawn vertices.
 */
package com.cydevia.graphx.radar;

import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.TextAlign;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

/**
 * Keeps one table of cumulative values alongside the raw m_DataMatrix of the owning RadarGraph.
 * Both use the same item-major order, so an index found in one table reads the matching cell in
 * the other.
 */
public class StackedRadarGraph extends RadarGraphTypeObject implements Serializable {    
  /**
   * Stacked totals stored as Double, indexed item * zLabels + series. Without series labels it
   * holds one absolute value per item.
   */
  protected Vector m_RSDataMatrix;
  
  public StackedRadarGraph(RadarGraph radarGraph) throws GraphException {
    super(radarGraph);
  }
  /**
   * Sizes every layout field from fonts, label strings and axis settings. All of it has to be
   * finished before any drawing or hit-testing method runs, since those methods read m_HOffset,
   * m_VOffset, m_YClipLength and m_YGradLength.
   */
  protected void initFields() throws GraphException {
		m_TextAlign = new TextAlign();
		Font font = m_GraphicsEx.getFont();
		m_FontHeight = m_GraphicsEx.getFontMetrics().getHeight();
    // Must run before GraphLabel is built, because GraphLabel receives m_RSDataMatrix and so works
    // from the stacked totals rather than the raw values.
    setDataMatrix();

		m_GraphLabel = new GraphLabel(m_GraphicsEx, 
															    m_RadarGraph.getYAxisMaxLabelValue(), 
															    m_RadarGraph.getYAxisMinLabelValue(), 
																	m_GraphYAxisDetail.isCommaFormatted(),
																	m_RadarGraph.m_XLabelList, m_RadarGraph.m_ZLabelList, 
																	m_RSDataMatrix,
 															    m_RadarGraph.m_GraphXAxisDetail);
		
		// The y labels are generated here, so the label counts and max/min label values read just
		// below are only valid after this call.
		m_GraphLabel.setYLabel(m_GraphYAxisDetail.getDivisionValue());

		m_YAbsGradLabel = m_GraphLabel.getYAbsGradLabel();
		m_PlusYClipLabels = m_GraphLabel.getPlusYLabels();
		m_MinusYClipLabels = m_GraphLabel.getMinusYLabels();
		// Total number of grid steps across both signs. It is later used to divide the radius into
		// equal steps.
		m_YClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;

		m_YMaxLabelValue = m_GraphLabel.getYMaxLabelValue();
		m_YMinLabelValue = m_GraphLabel.getYMinLabelValue();

		// Each font change below measures with an axis font and then restores the saved graph
		// font, so later measurements and drawing start from the original font.
		String s = m_GraphLabel.getXMaxLabelWidthString();
		int XStringWidth = 0;
		int YStringWidth = 0;
		
		m_XAxisLabelFont = m_GraphXAxisDetail.getAxisLabelFont();
   
		if (m_XAxisLabelFont != null) {
			m_GraphicsEx.setFont(m_XAxisLabelFont);
		}
		FontMetrics fontmetrics = m_GraphicsEx.getFontMetrics();
		int xAxisLabelFontHeight = fontmetrics.getHeight();
    if (m_GraphXAxisDetail.getAxisLabelVisible()) {
		  XStringWidth = fontmetrics.stringWidth(s);
    }

		m_GraphicsEx.setFont(font);
    
    // A hidden x label takes no vertical room, so its height is zeroed after the width has already
    // been skipped.
    if (!m_GraphXAxisDetail.getAxisLabelVisible()) {
  		xAxisLabelFontHeight =0;
    }
		m_XLabelHeight = xAxisLabelFontHeight;

    String yMaxLabelWidthString = m_GraphLabel.getYMaxLabelWidthString();    

		int UnitStringWidth = 0;
    
		m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();
    
		if (m_YAxisLabelFont != null) {
			m_GraphicsEx.setFont(m_YAxisLabelFont);
		}

    fontmetrics = m_GraphicsEx.getFontMetrics();
    String yAxisUnitText = m_GraphYAxisDetail.getUnitText();
    
		// The unit text is measured only when it is non-empty. Its width is added to the widest y
		// label string.
		if (!yAxisUnitText.equals("")) {
			UnitStringWidth = fontmetrics.stringWidth(yAxisUnitText);
		}
		int YAxisLabelFontHeight = fontmetrics.getHeight();
		YStringWidth = fontmetrics.stringWidth(yMaxLabelWidthString);
    String yLabelUnitString = m_RadarGraph.getYAxisUnitLabel();
    int yLabelUnitStringWidth = fontmetrics.stringWidth(yLabelUnitString);
    m_GraphicsEx.setFont(font);

		// Worked example: label width 30 plus unit width 8 gives 38; a visible tick of 5 gives 43.
		// A unit label 20 wide leaves it at 43, and the margin below makes it 53.
		int YMaxLabelWidth = YStringWidth + UnitStringWidth;
    if (!m_GraphYAxisDetail.getAxisLabelVisible()) {
   		YMaxLabelWidth = 0;
    }
    
    if (m_GraphYAxisDetail.getAxisTickLineVisible()) {
      YMaxLabelWidth += getTickHeight(m_GraphYAxisDetail);
    }

		// set minimum y axis label width. default setting.
		if (YMaxLabelWidth <=  yLabelUnitStringWidth) {
			// The y label column is never narrower than the y-axis unit label drawn above it.
			YMaxLabelWidth = yLabelUnitStringWidth;
		}

		// add y label vertical margin. default setting
		YMaxLabelWidth += 10;
		m_YMaxLabelWidth = YMaxLabelWidth;
	
		Font axisNameFont = null;
		// Room for the vertical axis name, which is stacked with one character per column. For
		// example, 2 lines with an 8 px widest character and a 12 px font give 2 * 8 + 12 = 28,
		// plus 2 * border width when a border is set.
		int longtitudinalAxisNameSpace = 0; // longtitudinal axis name vertical position space
		int vAxisNameFontHeight = 0;
		int vAxisNameColumnWidth = 0;

		String vAxisName = m_GraphYAxisDetail.getAxisName();
		// The name space stays 0 when the name is hidden, empty, or allowed no lines.
		if (m_GraphYAxisDetail.getAxisNameVisible() && !vAxisName.equals("")
 				&& (m_GraphYAxisDetail.getAxisNameMaxLine() > 0)) {
			axisNameFont = m_GraphYAxisDetail.getAxisNameFont();

			if (axisNameFont != null) {
				m_GraphicsEx.setFont(axisNameFont);
			}
 
			fontmetrics = m_GraphicsEx.getFontMetrics();
			vAxisNameFontHeight = fontmetrics.getHeight();
			vAxisNameColumnWidth = DrawString.getCharMaxWidth(fontmetrics);
	 
			longtitudinalAxisNameSpace = 
																			(m_GraphYAxisDetail.getAxisNameMaxLine() * 
																			vAxisNameColumnWidth) +	vAxisNameFontHeight;
	 
			// -1 means no border
			if (m_GraphYAxisDetail.getAxisNameBorderStyle() != -1) {
				longtitudinalAxisNameSpace += (2 * m_GraphYAxisDetail.getAxisNameBorderWidth());
			}
	 
			// -1 means no shadow
			if (m_GraphYAxisDetail.getAxisNameShadowStyle() != -1) {
				longtitudinalAxisNameSpace += (2 * m_GraphYAxisDetail.getAxisNameShadowWidth());
			}
			m_GraphicsEx.setFont(font);
		}
		
		// default setting
		m_HOffset = YMaxLabelWidth +  10 + longtitudinalAxisNameSpace + vAxisNameFontHeight;
	  // Same as m_HOffset before the 10 px gap, the explanation area and x label widths are added
	  // to it.
	  m_YAxisWidth = YMaxLabelWidth + longtitudinalAxisNameSpace + vAxisNameFontHeight;  
		// default setting

		// add explanation area given extra width
		if (m_GraphZAxisDetail.getZAxisVisible() && 
         (m_RadarGraph.m_ZLabelList.size() > 0) && 
				 (7 == m_ExplanAreaPosition)) {
 			// Only explanation position 7 widens the horizontal offset.
 			m_HOffset += (m_ExplanAreaWidth + EXPLAN_HOFFSET);
  	}
    
		// margined for x label width.
		if (m_GraphXAxisDetail.getAxisLabelVisible()) {
     m_HOffset += (XStringWidth + 10);
    }
     
		// Used on both sides of the plot, since m_XLength below subtracts it twice.
		m_XMaxLabelWidth =  XStringWidth + 10;

		// width of x coordinate length area without frame, default setting.
		m_XLength =  m_GraphAreaWidth - YMaxLabelWidth - 
				         m_GraphYAxisDetail.getAxisLineWidth() -
				       (longtitudinalAxisNameSpace + vAxisNameFontHeight) - 
				        (m_XMaxLabelWidth * 2); // default setting.

		// Horizontal spacing per item. It depends on m_XLength before the tick adjustment further
		// down.
		m_XGradLength = m_XLength / m_XLabels; // default setting.

		int hAxisNameRowHeight = 0;

		if (m_GraphTitleDetail.getGraphTitleVisible()
				&& !m_GraphTitleDetail.getGraphTitle().equals("")) {
			// With bit 0x10 set in the title alignment, only one font height is reserved at the
			// top instead of the full title height.
			if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) { 
				m_VOffset = m_FontHeight; // margined for upper space
			} else {
				m_VOffset = m_TitleHeight;
			}
		} else {
			// With no title, one font height still serves as the top margin and as the title
			// height in the remaining-height sum below.
			m_TitleHeight = m_FontHeight;
			m_VOffset = m_FontHeight;
		} 

    // Of the explanation positions checked here, only position 1 pushes the plot down. Position 5
    // leaves the vertical offset unchanged.
    if ((m_GraphZAxisDetail.getZAxisVisible()) &&
       !(m_RadarGraph.m_ZLabelList.size() == 0)) {
	 
     if ((1 == m_ExplanAreaPosition) ||
        (5 == m_ExplanAreaPosition)) {
      if (1 == m_ExplanAreaPosition) {
    	  m_VOffset += m_ExplanAreaHeight;
      } else if (5 == m_ExplanAreaPosition) {
        // do nothing
      }
     }
    }
		// add yAxisUnitLabel margined for y unit label height.
		String yAxisUnitLabel = m_RadarGraph.getYAxisUnitLabel();
		// Both null and empty unit labels skip the extra line. The same test is repeated for
		// heightRemaining.
		if (yAxisUnitLabel != null) {
			if (!yAxisUnitLabel.equals("")) {
			  m_VOffset +=  YAxisLabelFontHeight;
			}
		}
    
		// add x label margined for x label height
		if (m_GraphXAxisDetail.getAxisLabelVisible()) {
      m_VOffset += xAxisLabelFontHeight;
    }
		  
		// spece for hAxisName.
		String hAxisName = m_GraphXAxisDetail.getAxisName();
		int horizontalAxisNameSpace = 0;

		if (m_GraphXAxisDetail.getAxisNameVisible() && !hAxisName.equals("")
			  && (m_GraphXAxisDetail.getAxisNameMaxLine() > 0)) {
	 
			axisNameFont = m_GraphXAxisDetail.getAxisNameFont();

			if (axisNameFont != null) {
		 		m_GraphicsEx.setFont(axisNameFont);
			}

			fontmetrics = m_GraphicsEx.getFontMetrics();
			vAxisNameFontHeight = fontmetrics.getHeight();
			hAxisNameRowHeight = vAxisNameFontHeight * m_GraphXAxisDetail.getAxisNameMaxLine();
			int axisnameborderstyle = m_GraphXAxisDetail.getAxisNameBorderStyle();
      int axisNameShadowStyle = m_GraphXAxisDetail.getAxisNameShadowStyle();

      // First estimate of the horizontal axis name box: every allowed line plus a sixth of a font
      // height, with border and shadow on both sides. It serves as the height limit passed to
      // getStringHeight.
      horizontalAxisNameSpace = hAxisNameRowHeight + (vAxisNameFontHeight / 6);

      if (axisnameborderstyle != -1) {
			  horizontalAxisNameSpace += (2 * m_GraphXAxisDetail.getAxisNameBorderWidth());
      }
      if (axisNameShadowStyle != -1) {
			  horizontalAxisNameSpace += (2 * m_GraphXAxisDetail.getAxisNameShadowWidth());
      }

      int hAxisNameLength = DrawString.getStringHeight(m_GraphicsEx, 
						        																      hAxisName, 
  																		    	            m_XLength,
																        	    	        horizontalAxisNameSpace, 
                                     																axisnameborderstyle,
                                     																m_GraphXAxisDetail.getAxisNameBorderWidth(), 
                                     																axisNameShadowStyle,
                                     																m_GraphXAxisDetail.getAxisNameShadowWidth(), 
                                     																m_GraphXAxisDetail.getAxisNameAlign(),
                                     																0);
		  // The estimate is replaced by the height DrawString actually needs for the wrapped name,
		  // plus half a font height.
		  horizontalAxisNameSpace = hAxisNameLength + (vAxisNameFontHeight / 2);
	 
			m_GraphicsEx.setFont(font);
		}		
		int tickHeight = 0;
		// Starts with the label height and grows with the axis name and tick space added below.
		m_XAxisHeight = xAxisLabelFontHeight;
    
    // Vertical room left for the radar once the title, the explanation area and an x label row
    // above and below are removed.
    int heightRemaining = (m_Height - 
                                ((m_TitleHeight + m_ExplanAreaHeight + (xAxisLabelFontHeight * 2))));
  
		if (yAxisUnitLabel != null) {
			if (!yAxisUnitLabel.equals("")) {
			  heightRemaining -= YAxisLabelFontHeight;
      }
    }

		if (horizontalAxisNameSpace > 0) {
      heightRemaining -= horizontalAxisNameSpace;
      m_XAxisHeight += horizontalAxisNameSpace;
    }
		// A tick consumes space on both sides. It widens the label margins, shortens m_XLength
		// twice and pushes both offsets inward.
		if (m_GraphXAxisDetail.getAxisTickLineVisible()) {
		  tickHeight = getTickHeight(m_GraphXAxisDetail);
  		heightRemaining -= tickHeight*2;
  
  		m_XMaxLabelWidth +=  tickHeight;
      
  		m_XLabelHeight += tickHeight;
  		m_XLength -= (tickHeight*2);
  		
      m_XAxisHeight += tickHeight; 
      
      m_HOffset += tickHeight; 
  		m_VOffset += tickHeight;
    }

    // The radius is half of the smaller of m_XLength and the remaining height minus one font
    // height. For example, width 400 with 300 - 12 = 288 of height gives 144.
    if (m_XLength > heightRemaining - m_FontHeight) {
      m_YClipLength = (heightRemaining - m_FontHeight) / 2;
    } else {
      m_YClipLength = m_XLength / 2;
    }

		// Pixels per grid step, truncated to int. The radius is then rebuilt as a whole number of
		// steps: 144 over 5 steps gives 28 per step and a radius of 140.
		m_YGradLength = (int) ((double) m_YClipLength / m_YClipLabels);
		m_PlusYClipLength = m_PlusYClipLabels * m_YGradLength;
		m_MinusYClipLength = m_MinusYClipLabels * m_YGradLength;
		m_YClipLength  = m_PlusYClipLength + m_MinusYClipLength;
    
		// Corners in order top-left, bottom-left, bottom-right, top-right: the square of side 2 *
		// radius, widened by the x label width sideways and by the x label height vertically.
		m_GraphRectangle = new Polygon();

    m_GraphRectangle.addPoint(m_HOffset - m_XMaxLabelWidth, m_VOffset - m_XLabelHeight);
    m_GraphRectangle.addPoint(m_HOffset - m_XMaxLabelWidth, m_VOffset + (m_YClipLength * 2) + m_XLabelHeight);
    m_GraphRectangle.addPoint(m_HOffset + m_XMaxLabelWidth + (m_YClipLength * 2), m_VOffset + m_YClipLength * 2 + m_XLabelHeight);
    m_GraphRectangle.addPoint(m_HOffset + m_XMaxLabelWidth + (m_YClipLength * 2), m_VOffset -m_XLabelHeight);
  }

  /**
   * Maps a mouse position to a data point. It searches items starting from getSeriesIndex(x, y)
   * and, within each item, every series, then returns a detail for the first vertex whose 6 x 6
   * box contains the point. It returns null when the start index is outside 0 to m_XLabels - 1 or
   * nothing is hit.
   */
  public DrillDownDetail getDrillDetail(int x, int y) {
    DrillDownDetail currentReturn = null;
    
    int plusYLength = 0;
    int plusXludwigLength = 0;
    int PlusZludwigLength = 0;
  
    // Pixels per data unit: the grid step in pixels divided by the label step.
    double yCurrentGough = m_YGradLength / m_YAbsGradLabel;
  
    double degreeOfRadar = -Math.PI * 2;
    // The angle step is negative so items run clockwise on screen. With 4 items, item 0 sits at
    // angle PI/2 straight above the centre, and item 1 at angle 0 to the right.
    double degreePerRadar = degreeOfRadar / m_XLabels;
  
    int xAxisStart = 0;
    int yAxisBtm = 0;
    int xOffset = 3;
    int yOffset = 3;
    
    int radarAreaNumberBefore = getSeriesIndex(x, y);
    xAxisStart = m_HOffset + m_YClipLength;
    yAxisBtm = m_VOffset + m_YClipLength;
    
    if (radarAreaNumberBefore > -1 && radarAreaNumberBefore < m_XLabels) {
      for (PlusZludwigLength = radarAreaNumberBefore; 
           PlusZludwigLength < m_XLabels; PlusZludwigLength++) {
        for (plusXludwigLength = 0; 
             plusXludwigLength < m_ZLabels; plusXludwigLength++) {
          // Item-major index, the same layout setDataMatrix writes. The stacked total gives the
          // position, and the raw m_DataMatrix cell at the same index gives the reported value.
          int currentDataIndex = PlusZludwigLength * m_ZLabels + 
                                 plusXludwigLength;
          Object currentObj = m_RSDataMatrix.elementAt(currentDataIndex);
          double currentYAxisLength = (new Double(currentObj.toString())).doubleValue();
          
          Object realObj = m_RadarGraph.m_DataMatrix.elementAt(currentDataIndex);
          double value = (new Double(realObj.toString())).doubleValue();

		  // Values below the minimum label are clamped to radius 0, so they sit on the centre.
		  plusYLength = (int)(yCurrentGough * (currentYAxisLength - m_YMinLabelValue));
          if (plusYLength < 0) {
    			plusYLength = 0;
  			  }
  			  int xGoarkeLength = 
      		         (int)(plusYLength * 
                        Math.cos(degreePerRadar * PlusZludwigLength + (Math.PI / 2.)));
  			  int yGoarkeLength = 
      		         (int)(plusYLength * 
                        Math.sin(degreePerRadar * PlusZludwigLength + (Math.PI / 2.)));
          // Screen y grows downward, so the sine term is subtracted to place positive angles above
          // the centre.
          int value4UpRber = xAxisStart + xGoarkeLength; 
          int value4Starting = yAxisBtm - yGoarkeLength;
          
          Color dataPointColor = null;
          if (m_RadarGraph.m_ZLabelList.size() == 0) {
            dataPointColor = m_RadarGraphExplanNotes.getColor(0, m_RadarGraph.m_GraphFormTable);
          } else {
            dataPointColor = m_RadarGraphExplanNotes.getColor(plusXludwigLength, m_RadarGraph.m_GraphFormTable);
          }
          // The hit box is xOffset and yOffset pixels on each side of the vertex.
          Rectangle dataPointRect = new Rectangle(value4UpRber - xOffset, 
                                                  value4Starting - yOffset, 
                                                  xOffset * 2, yOffset * 2);
          
          if (dataPointRect.contains(x, y)) {
            Object xLabel = null;
            if (m_RadarGraph.m_ZLabelList.size() > 0) {
              xLabel = m_RadarGraph.m_ZLabelList.elementAt(plusXludwigLength);
            }
            
            // The series position and its z label go first, the item position and its x label
            // third and fourth, and the raw value and series colour last.
            currentReturn = new DrillDownDetail(plusXludwigLength, xLabel, 
                    PlusZludwigLength, m_RadarGraph.m_XLabelList.elementAt(PlusZludwigLength), 
                    value, dataPointColor);
            return currentReturn;
          }
        }
      }
    }
    return currentReturn;
  }

  /**
   * Updates the hover decoration for one drilled point: a marker circle kept in dataPointRect and
   * text kept in m_MouseOverTextRect. It erases an earlier decoration by clipping to its rectangle
   * and repainting the whole graph there. It returns true when a hover case applied, and false
   * when an argument is null or neither flag is set.
   */
  public boolean drawMouseOverEffect(
			GraphicsEx baseGraphicsEx, 
			DrillDownDetail detail, 
			boolean isMouseOverData,
			boolean isMouseOverText,
			boolean isStaticText) {
    boolean currentReturn = false;
    
    int plusYLength = 0;
    int xAxisStart = 0;
    int yAxisBtm = 0;
    int xGoarkeLength = 0;
    int yGoarkeLength = 0;
    
    if (baseGraphicsEx != null && detail != null && (isMouseOverData || isMouseOverText)) {
      double yCurrentGough = m_YGradLength / m_YAbsGradLabel;
      plusYLength = 0;
      
      xAxisStart = m_HOffset + m_YClipLength;
      yAxisBtm = m_VOffset + m_YClipLength;
      
      double degreeOfRadar = -Math.PI * 2;
      double degreePerRadar = degreeOfRadar / m_XLabels;
      
      int hotZoneXNumber = detail.getDrilledItemIndex();
      int hotZoneZNumber = detail.getDrilledSeriesIndex();
      Color dataPointColor = detail.getDrilledColor();
      double realValue = detail.getDataValue();
      
      // Here hotZoneZNumber plays the item position: it picks the row of the stacked table and the
      // spoke angle, while hotZoneXNumber picks the series within that row.
      int currentDataIndex = hotZoneZNumber * m_ZLabels + hotZoneXNumber;
      Object realObj = m_RSDataMatrix.elementAt(currentDataIndex);
      double value = (new Double(realObj.toString())).doubleValue();
  
      plusYLength = (int)(yCurrentGough * (value - m_YMinLabelValue));
 
		  if (plusYLength < 0) {
   			plusYLength = 0;
 			}

			xGoarkeLength = 
     		          (int)(plusYLength * 
                      Math.cos(degreePerRadar * (double)hotZoneZNumber + (Math.PI / 2.)));
			yGoarkeLength = 
     		          (int)(plusYLength * 
                      Math.sin(degreePerRadar * (double)hotZoneZNumber + (Math.PI / 2.)));
      int value4UpRber = xAxisStart + xGoarkeLength; 
      int value4Starting = yAxisBtm - yGoarkeLength;
      
      currentReturn = true;
      // Static text means the mouse has left: the stored marker and text areas are repainted from
      // the graph. Otherwise the marker is drawn once and the text redrawn at the current point.
      if (isMouseOverData && isMouseOverText) {
        if (isStaticText) {
          // The repaint is clipped to the old marker area, then the clip on baseGraphicsEx is
          // widened back to the full graph size, and the rectangle is cleared so the next hover
          // draws a fresh marker.
          if (dataPointRect != null) {
            Graphics currentGraphObj = baseGraphicsEx.getGraphics();
            currentGraphObj.setClip(dataPointRect.x, dataPointRect.y, dataPointRect.width, dataPointRect.height);
            m_RadarGraph.paint(currentGraphObj);
            if (dataPointRect != null) {
              baseGraphicsEx.setClip(0, 0, m_Width, m_Height);
            }
            dataPointRect = null;
          }
          // When static text is enabled, the label is drawn again instead of being erased, because
          // static labels stay on screen.
          if (m_RadarGraph.getMouseOverStaticTextEnable()) {
            drawMouseOverText(baseGraphicsEx, detail, value4UpRber, value4Starting);
          } else {
            if (m_MouseOverTextRect != null) {
              Graphics currentGraphObj = baseGraphicsEx.getGraphics();
              currentGraphObj.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, 
                                      m_MouseOverTextRect.width, m_MouseOverTextRect.height);
              m_RadarGraph.paint(currentGraphObj);
              baseGraphicsEx.setClip(0, 0, m_Width, m_Height);
            }
          }
          // Left as an empty rectangle rather than null, unlike the text-only branch below.
          m_MouseOverTextRect = new Rectangle(0, 0, 0, 0);
        } else {
          // The marker is drawn only when none is recorded, so repeated hover events over the same
          // point do not redraw it.
          if (dataPointRect == null) 
            dataPointRect = drawDataPointCircle(baseGraphicsEx, 
                                                value4UpRber, value4Starting, 
                                                dataPointColor);
          m_MouseOverTextRect = drawMouseOverText(baseGraphicsEx, detail, 
                                                  value4UpRber, value4Starting);
        }

      } else if (isMouseOverData && !isMouseOverText) {
      	 // Data-only hover erases or draws just the marker and leaves m_MouseOverTextRect
      	 // unchanged.
      	 if (isStaticText) {
          if (dataPointRect != null) {
            Graphics currentGraphObj = baseGraphicsEx.getGraphics();
            currentGraphObj.setClip(dataPointRect.x, dataPointRect.y, dataPointRect.width, dataPointRect.height);
            m_RadarGraph.paint(currentGraphObj);
            if (dataPointRect != null) {
              baseGraphicsEx.setClip(0, 0, m_Width, m_Height);
            }
            dataPointRect = null;
          }
        } else {
          if (dataPointRect == null) 
            dataPointRect = drawDataPointCircle(baseGraphicsEx, 
                                                value4UpRber, value4Starting, 
                                                dataPointColor);
        }
      } else if (!isMouseOverData && isMouseOverText) {
        // Text-only hover manages just the label. After a static exit the text rectangle is
        // cleared to null.
        if (isStaticText) {
          if (m_RadarGraph.getMouseOverStaticTextEnable()) {
           drawMouseOverText(baseGraphicsEx, detail, value4UpRber, value4Starting);
          } else {
            if (m_MouseOverTextRect != null) {
              Graphics currentGraphObj = baseGraphicsEx.getGraphics();
              currentGraphObj.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, 
                                      m_MouseOverTextRect.width, m_MouseOverTextRect.height);
              m_RadarGraph.paint(currentGraphObj);
              baseGraphicsEx.setClip(0, 0, m_Width, m_Height);
            }
          }
          m_MouseOverTextRect = null;
        } else {
          m_MouseOverTextRect = drawMouseOverText(baseGraphicsEx, detail, 
                                                  value4UpRber, value4Starting);
        }
 
      } else {
        // isMouseOverData = isMouseOverText = false
        m_MouseOverTextRect = null;
        // With neither flag set nothing is drawn, and the caller learns this from the false
        // result.
        currentReturn = false;
      }
    }
    return currentReturn;
  }

  /**
   * Draws a mouse-over label at every vertex of every series for the always-visible text mode,
   * looping series first and items inside. The caller's colour and font are saved first and
   * restored at the end.
   */
  public Rectangle drawStaticMouseOverText(GraphicsEx baseGraphicsEx) {
    if (baseGraphicsEx == null) return null;
  
    double yCurrentGough = m_YGradLength / m_YAbsGradLabel;
  
    Color color = baseGraphicsEx.getColor();
    Font font = baseGraphicsEx.getFont();
    
    // MouseOver Text Rectangle area setting.
    Rectangle mouseOverTextRect = null;
    Color mouseOverTextBorderColor = null;
    Color mouseOverTextShadowColor = null;
    boolean mouseOverTextBackgroundVisible = m_RadarGraph.getMouseOverTextBackgroundVisible();    
    Color mouseOverTextBackgroundColor = m_RadarGraph.getMouseOverTextBackground();
    Color mouseOverTextForegroundColor = m_RadarGraph.getMouseOverTextForeground();
    Font mouseOverTextFont = m_RadarGraph.getMouseOverTextFont();
    m_RadarGraph.getMouseOverTextAlignment();

    int mouseOverTextAlignValue = 0;

    // The mouse-over font is applied before the font metrics are read, so the line height matches
    // the text being drawn.
    if (mouseOverTextFont != null) {
      baseGraphicsEx.setFont(mouseOverTextFont);
    }
  
    // line height.
    FontMetrics fontmetrics = baseGraphicsEx.getFontMetrics();
    int textHeight = fontmetrics.getHeight();

    int mouseOverTextBorderWidth = 0;
    int mouseOverTextBorderStyle = 
          m_RadarGraph.getMouseOverTextBorderStyle();
    int mouseOverTextShadowWidth = 0;
    int mouseOverTextShadowStyle = m_RadarGraph.getMouseOverTextShadowStyle();

    // -1 means no border
    if (mouseOverTextBorderStyle != -1) {
      mouseOverTextBorderWidth = m_RadarGraph.getMouseOverTextBorderWidth();
      mouseOverTextBorderColor = m_RadarGraph.getMouseOverTextBorderColor();
    }

    // -1 means no shadow
    if (mouseOverTextShadowStyle != -1) {
      mouseOverTextShadowWidth = m_RadarGraph.getMouseOverTextShadowWidth();
      mouseOverTextShadowColor = m_RadarGraph.getMouseOverTextShadowColor();
    }

    // Any colour the graph leaves null falls back to the current colour of baseGraphicsEx.
    if (mouseOverTextBorderColor == null) mouseOverTextBorderColor = color;
    if (mouseOverTextShadowColor == null) mouseOverTextShadowColor = color;
    if (mouseOverTextBackgroundColor == null) mouseOverTextBackgroundColor = color;
    if (mouseOverTextForegroundColor == null) mouseOverTextForegroundColor = color;

    double degreeOfRadar = (-Math.PI * 2);
    double degreePerRadar = degreeOfRadar / m_XLabels;

    int plusYLength = 0;
    int xAxisStart = 0;
    int yAxisBtm = 0;
    int xGoarkeLength = 0;
    int yGoarkeLength = 0;
    int xClosureStart = 0;
    int yClosureStart = 0;
    
    xAxisStart = m_HOffset + m_YClipLength;
  	yAxisBtm = m_VOffset + m_YClipLength;

    for (int PlusZludwigLength = 0; PlusZludwigLength < m_ZLabels; PlusZludwigLength++) {
      for (int plusXludwigLength = 0; 
           plusXludwigLength < m_XLabels; plusXludwigLength++) {
        // Same item-major index as getDrillDetail, but with the loops reversed: the outer loop
        // walks series and the inner loop walks items.
        int currentDataIndex = plusXludwigLength * m_ZLabels + PlusZludwigLength;
        Object currentObj = m_RSDataMatrix.elementAt(currentDataIndex);
        double currentYAxisLength = (new Double(currentObj.toString())).doubleValue();
        
        Object realObj = m_RadarGraph.m_DataMatrix.elementAt(currentDataIndex);
        double realValue = (new Double(realObj.toString())).doubleValue();

    	  plusYLength = (int)(yCurrentGough * (currentYAxisLength - m_YMinLabelValue));

		    if (plusYLength < 0) {
   			  plusYLength = 0;
 			  }

    	  xGoarkeLength = 
     		   (int)(plusYLength * 
                  Math.cos(degreePerRadar * plusXludwigLength + (Math.PI / 2.)));
    	  yGoarkeLength = 
     		   (int)(plusYLength * 
                  Math.sin(degreePerRadar * (double)plusXludwigLength + (Math.PI / 2.)));

     	  // width
       	xClosureStart = xAxisStart + xGoarkeLength;
      
    	  // height
    	  yClosureStart = yAxisBtm - yGoarkeLength;
        
        Color dataPointColor = null;
        
        if (m_RadarGraph.m_ZLabelList.size() == 0) {
          dataPointColor = m_RadarGraphExplanNotes.getColor(0, m_RadarGraph.m_GraphFormTable);
        } else {
          dataPointColor = m_RadarGraphExplanNotes.getColor(PlusZludwigLength, m_RadarGraph.m_GraphFormTable);
        }
        
        Object xLabel = null;
        if (m_RadarGraph.m_ZLabelList.size() > 0) {
          xLabel = m_RadarGraph.m_ZLabelList.elementAt(PlusZludwigLength);
        }
    	    
        // The detail is built in the same argument order as in getDrillDetail, so the text matches
        // what a hover on that vertex would show.
        drawMouseOverText(baseGraphicsEx, 
                          new DrillDownDetail(PlusZludwigLength, xLabel, 
                                  plusXludwigLength, 
                                  m_RadarGraph.m_XLabelList.elementAt(plusXludwigLength), 
                                  realValue, dataPointColor), xClosureStart, yClosureStart);
      }
   	 }
    
    baseGraphicsEx.setColor(color);
    
    // Font resetting.
    baseGraphicsEx.setFont(font);
    return(mouseOverTextRect);
  }

  /**
   * Fills one polygon per series over the shared centre, then outlines it. When both mouse-over
   * options are on, it also draws the static labels over the finished chart.
   */
  public void drawGraph() {
		Color color = null;

    Color borderColor = null;
		// Reused for every series. Each slot holds the vertex on one item spoke.
		int[] xPolyPoint = new int[m_XLabels];
		int[] yPolyPoint = new int[m_XLabels];
    
    // Same pixels-per-unit factor as the hit-testing methods, so drawn vertices line up with their
    // hit boxes.
    double currentDeg = m_YGradLength / m_YAbsGradLabel;
    
    color = m_GraphicsEx.getColor();
    
   	int transperancyInPercent = m_GraphRadarDetail.getRadarTransperancyInPercent();
		int transperancy;
		if (transperancyInPercent <= 0) {
			transperancy = 255;
		} else if (transperancyInPercent >= 100) {
			transperancy = 0;
		} else {
			transperancy = ((100 - transperancyInPercent) * 255) / 100;
		}
    
    Color radarBorderColor = null;
    int radarBorderWidth = m_GraphRadarDetail.getRadarBorderWidth();  
    
    // The stroke width is set on this Graphics2D, while the colour and polygon calls go through
    // m_GraphicsEx.
    Graphics2D graphics2D = (Graphics2D)m_GraphicsEx.getGraphics();
    
    int plusYLength = 0;
    double plusXludwigLength = 0;
    
    double degreeOfRadar = -Math.PI * 2;
    double degreePerRadar = degreeOfRadar / m_XLabels;
    
    int xGraphStart = 0;
    int yGraphBtm = 0;
    int xGoarkeLength = 0;
    int yGoarkeLength = 0;

    int xClosureStart = 0;
    int yClosureStart = 0;

    // center of the radar
    xGraphStart = m_HOffset + m_YClipLength;
    yGraphBtm = m_VOffset + m_YClipLength;
  
    plusYLength = 0;
	 	double plusYLengthBalance = 1.;

    // Series are painted from last to first. Stacked totals never shrink from one series to the
    // next because absolute values are added, so the largest polygon goes down first and each
    // smaller one is painted on top and stays visible.
    for (int PlusZludwigLength2 = m_ZLabels - 1; PlusZludwigLength2 >= 0; PlusZludwigLength2--) {
		
      for (int i = 0; i < m_XLabels; i++) {
		    // Item-major index, matching the layout built by setDataMatrix.
		    int currentDataIndex = i * m_ZLabels + PlusZludwigLength2;
	      double currentYAxisLength = (new Double(m_RSDataMatrix.elementAt(currentDataIndex).toString())).doubleValue();

        // Values near the top are pulled in so the border stays inside the maximum ring. With max
        // 100, value 99 and border width 2, 99 + 6 + 1 reaches 100, so the value drops to 93. With
        // width 1 it is set to 100 instead.
        if ((currentYAxisLength + (radarBorderWidth * 3) + plusYLengthBalance) >= m_YMaxLabelValue) {
        if (radarBorderWidth > 1) {
			  	currentYAxisLength -= (radarBorderWidth * 3.);
        } else {
          currentYAxisLength = m_YMaxLabelValue;
        }
 			}
 			// Values below the minimum label are raised to it, so the radius starts at 0.
 			if (currentYAxisLength < m_YMinLabelValue) {
          currentYAxisLength = m_YMinLabelValue;
	  		}

        plusYLength = (int)(currentDeg * (currentYAxisLength - m_YMinLabelValue));
      	if (plusYLength < 0) {
  			  plusYLength = 0;
  			}

  			xGoarkeLength = 
      		         (int)(plusYLength * 
                        Math.cos(degreePerRadar * plusXludwigLength + (Math.PI / 2.)));
  			yGoarkeLength = 
      		         (int)(plusYLength * 
                        Math.sin(degreePerRadar * plusXludwigLength + (Math.PI / 2.)));
      
        // width
        xClosureStart = xGraphStart + xGoarkeLength;
      
  		  // height
  		  yClosureStart = yGraphBtm - yGoarkeLength;
  
        // plusXludwigLength is a double counter used both as the array slot and in the angle. It
        // steps with i and is reset after each series.
        xPolyPoint[(int)plusXludwigLength] = xClosureStart; 
        yPolyPoint[(int)plusXludwigLength] = yClosureStart;
        plusXludwigLength++;
      }
      plusXludwigLength = 0;

      Color dataPointColor = null;
      Color dataPointGradientColor = null;
  
      // Without series labels, every polygon uses the colours of entry 0.
      if (m_RadarGraph.m_ZLabelList.size() == 0) {
        dataPointColor = m_RadarGraphExplanNotes.getColor(0, m_RadarGraph.m_GraphFormTable);
        dataPointGradientColor = m_RadarGraphExplanNotes.getGradientColor(0, m_RadarGraph.m_GraphFormTable);
      } else {
        dataPointColor = m_RadarGraphExplanNotes.getColor(PlusZludwigLength2, m_RadarGraph.m_GraphFormTable);
        dataPointGradientColor = m_RadarGraphExplanNotes.getGradientColor(PlusZludwigLength2, m_RadarGraph.m_GraphFormTable);
      }
      
      m_GraphicsEx.setColor(dataPointColor);
      
      // Either a flat fill or a gradient from the gradient colour to the series colour, using the
      // radar detail's extent, angle and mode.
      if (!m_GraphRadarDetail.getGradientVisible()) {
			  m_GraphicsEx.fillPolygon(xPolyPoint, yPolyPoint, m_XLabels); // default setting
      } else {
        Polygon polygon = new Polygon(xPolyPoint, yPolyPoint, m_XLabels);
			  new GradientPainter(dataPointGradientColor, dataPointColor).paintPolygon(
				      m_GraphicsEx.getGraphics(), polygon, null,
							m_GraphRadarDetail.getGradientExtent(), 
						  m_GraphRadarDetail.getGradientAngle(),
							m_GraphRadarDetail.getGradientMode());
      }

      // A hidden border is still stroked, but in the fill colour, so the outline blends into the
      // polygon.
      if (m_GraphRadarDetail.getRadarBorderVisible()) {
        radarBorderColor = m_GraphRadarDetail.getRadarBorderColor();
      } else {
        radarBorderColor = dataPointColor;
      }

      graphics2D.setStroke(new BasicStroke(radarBorderWidth));
      m_GraphicsEx.setColor(radarBorderColor);
      m_GraphicsEx.drawPolygon(xPolyPoint, yPolyPoint, m_XLabels);
      
      // A single item gives a one-point polygon, so a 6 px dot is drawn to keep the value visible.
      if (m_XLabels == 1) {
        m_GraphicsEx.setColor(dataPointColor);
        for (int j = 0; j < m_XLabels; j++)
          m_GraphicsEx.fillArc(xPolyPoint[j] - 3, yPolyPoint[j] - 3, 6, 6, 0, 360);
      }
    }

    // The stroke is reset to width 0 so later drawing on this Graphics2D does not inherit the
    // border width.
    graphics2D.setStroke(new BasicStroke(0));
    borderColor = null;
    
    // Static labels are drawn last so they sit above every polygon.
    if (m_RadarGraph.getMouseOverTextEnable() && 
        m_RadarGraph.getMouseOverStaticTextEnable()) {
      drawStaticMouseOverText(m_GraphicsEx);
    }

    m_GraphicsEx.setColor(color);
	}
  
  /**
   * Rebuilds m_RSDataMatrix from the raw m_DataMatrix, taking the absolute value of each cell. Its
   * size is xLabels when there are no series labels, otherwise xLabels * zLabels.
   */
  protected void setDataMatrix() {
    int xLabels = m_RadarGraph.m_XLabelList.size();
    int zLabels = m_RadarGraph.m_ZLabelList.size();
    m_RSDataMatrix = new Vector();
    
    // Without series labels, only the first xLabels raw cells are read and each is stored
    // unstacked.
    if (zLabels == 0) {
      for (int i = 0; i < xLabels; i++) {
        Object cell = m_RadarGraph.m_DataMatrix.elementAt(i);
        double value = (new Double(cell.toString())).doubleValue();
        value = Math.abs(value);
        
        m_RSDataMatrix.addElement(new Double(value));
      }
      return;
    }
    
    // each series value is stacked on top of the previous one
    for (int i = 0; i < xLabels; i++) {
      // The first series of each item starts its own running total. Totals never carry over from
      // one item to the next.
      Object cell = m_RadarGraph.m_DataMatrix.elementAt(i * zLabels);
      double value = (new Double(cell.toString())).doubleValue();
      value = Math.abs(value);
      
      m_RSDataMatrix.addElement(new Double(value));
      
      for (int j = 1; j < zLabels; j++) {
        int index1 = (i * zLabels) + j - 1;
        int index2 = (i * zLabels) + j;
        
        // Reads the previous series total just appended, which works because cells are appended in
        // index order, so index1 is always already filled.
        Object beforeObj = m_RSDataMatrix.elementAt(index1);
        double beforeValue = (new Double(beforeObj.toString())).doubleValue();
        
        cell = m_RadarGraph.m_DataMatrix.elementAt(index2);
        double currentValue = (new Double(cell.toString())).doubleValue();
        currentValue = Math.abs(currentValue);
        
        // Later series add to the previous total. With raw values 2.4 and
        // -3.1 the stored values are 2.4 and 2.4 + 3.1 = 5.5.
        m_RSDataMatrix.addElement(new Double(beforeValue + currentValue));
      }
    }
  }
}
