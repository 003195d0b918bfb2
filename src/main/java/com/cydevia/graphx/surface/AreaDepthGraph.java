/*
 * Lays out and paints a depth-style area chart in which each series is an extruded band set one
 * slot further back along a slanted depth axis, and maps mouse positions back to data points. The
 * static getPreferredWidth estimates a width or height from label, title and note sizes without
 * drawing anything. initFields turns the chart settings into shared layout fields (offsets, x and
 * y step lengths, depth length, area thickness, frame polygon) that every drawing and hit-testing
 * method then reads. draw3DGraph walks the series from back to front, adds extra points where a
 * line crosses zero, paints each band through draw3DViewOfSurface and records its outlines in a
 * fresh StoreAreaPolygon. drawStaticMouseOverText and getDrillDetail test points against those
 * stored outlines, so they rely on draw3DGraph having run, and all of them read the data matrix at
 * x index times series count plus series index.
 */
package com.cydevia.graphx.surface;

import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.TextAlign;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

/**
 *  This class is responsible for drawing 3D-Area Depth Graph.
 */

public class AreaDepthGraph extends AreaGraphTypeObject implements Serializable {

    /**
     * Unique ID used for serialization.
     */
    static final long serialVersionUID = 1060554309802061756L;

    /**
     *	Calculate the preferred width (or height) of Area Depth Graph.
     *	@param xWidth	The available width of graph.
     *	@param baseYLabyrinthLength	The available height of graph.
     *	@param areaWidth	The length of thickness of an area.
     *	@param preferredHeight	Zero, together with a non-zero preferredWidth, to calculate the preferred height.
     *	@param preferredWidth	Zero to calculate the preferred width.
     *	@return The preferred width, or height, of graph.
     */
    public static int getPreferredWidth(AreaGraph areaGraph,
                                                     GraphicsEx graphicsEx,
                                                     int xWidth,
                                                     int baseYLabyrinthLength,
                                                     int areaWidth,
                                                     int preferredHeight,
                                                     int preferredWidth)
            throws GraphException{

        // It is never changed in this method, so the above/below branch of the note sizing below
        // always measures the notes against a zero width.
        int explanNotesWidth = 0;	///Width passed to the explanatory note calculations.
        // It stays zero, so the first-label overhang below works out to half the label's width.
        int xGradLength = 0;	///The length between two x labels.
        // At least one series is assumed even when there are no z labels, so the depth terms below
        // never multiply by zero series.
        int numberOfZLabels = areaGraph.m_ZLabelList.size() == 0 ? 1 :
                          areaGraph.m_ZLabelList.size();
        // The width estimate treats the x labels as laid out three per slot. For example, a widest
        // label of 40 px and 9 labels reserve (40 + 10) * 9 / 3 = 150 px. The height estimate
        // reserves three x-label rows.
        int numberOfXLabels = 3; ///Number of sample X-Labels.
        int xLabelCount = areaGraph.m_XLabelList.size();
        int horizontalOffset = areaGraph.getGraph3DHorizontalOffset();
        int verticalOffset = areaGraph.getGraph3DVerticalOffset();
        boolean is3DGraph = areaGraph.getGraph3DEffect();

        Font currentFont = graphicsEx.getFont(); ///Current font of graphics.

        // GraphLabel derives the y label counts and the widest label strings from the axis range
        // and the data; only those results are read here.
        GraphLabel graphLabel = new GraphLabel(graphicsEx,
                                    areaGraph.getYAxisMaxLabelValue(),
                                    areaGraph.getYAxisMinLabelValue(),
                                    areaGraph.m_GraphYAxisDetail.isCommaFormatted(),
                                    areaGraph.m_XLabelList,
        		                    areaGraph.m_ZLabelList,
                                    areaGraph.m_DataMatrix,
                                    areaGraph.m_GraphXAxisDetail);

        String yMaxLabelWidthString = graphLabel.getYMaxLabelWidthString();
        // Each y label row takes one font height, so the positive and negative row counts together
        // set the vertical space reserved for labels.
        int numberOfYLabels = graphLabel.getPlusYLabels() +
                         graphLabel.getMinusYLabels();

        Font yAxisLabelFont = areaGraph.m_GraphYAxisDetail.getAxisLabelFont();
        // The font is swapped only for measuring and put back at the end of this block, because
        // later measurements start from the caller's font.
        if(yAxisLabelFont != null){
            graphicsEx.setFont(yAxisLabelFont);
        }
        FontMetrics fontMetricsY = graphicsEx.getFontMetrics();

        int totalHeightOfYLabels = fontMetricsY.getHeight() * numberOfYLabels;

        String tempUnitText = areaGraph.m_GraphYAxisDetail.getUnitText();
        int unitTextWidth = 0;
        // An empty unit text adds no width; any other text is measured in the y-axis label font
        // and added to the widest label.
        if(!tempUnitText.equals(""))
        		unitTextWidth = fontMetricsY.stringWidth(tempUnitText);

        int yLabelWidth = fontMetricsY.stringWidth(yMaxLabelWidthString);
        int unitLabelWidth =
        		fontMetricsY.stringWidth(areaGraph.getYAxisUnitLabel());

        graphicsEx.setFont(currentFont);

        //Get the max between width of unit label and width of y label
        int yMaxLabelWidth = yLabelWidth + unitTextWidth;
        // The reserved label column is the wider of the label plus unit text and the separate unit
        // label.
        if(yMaxLabelWidth <= unitLabelWidth)
        	yMaxLabelWidth = unitLabelWidth;

		/*
		 * The width should not be lesser than the part of
		 * the first x label that sticks out to the left.
		 */
        Object firstXLabel = areaGraph.m_XLabelList.elementAt(0);
        // The x label list must hold at least one element, since elementAt(0) throws on an empty
        // list. A null first label is measured as an empty string.
        String firstXLabelString = "";
        if(firstXLabel != null)
        	firstXLabelString = firstXLabel.toString();
        // Measured with the y-axis label metrics. With a zero step, a 60 px first label gives an
        // overhang of 30 px, which replaces the label column width if that is larger.
        int firstLabelOverhang = (fontMetricsY.stringWidth(firstXLabelString) - xGradLength) / 2;
        if(yMaxLabelWidth <= firstLabelOverhang)
        	yMaxLabelWidth = firstLabelOverhang;

		/*
		 * Take care of y axis label name.
		 */
        int axisNameWidth = 0;
        int axisNameHeight = 0;
        String yAxisName = areaGraph.m_GraphYAxisDetail.getAxisName();
		// Space for the y-axis name is reserved only when it is visible, not empty and allowed at
		// least one line.
		if(areaGraph.m_GraphYAxisDetail.getAxisNameVisible() &&
			!yAxisName.equals("") &&
			areaGraph.m_GraphYAxisDetail.getAxisNameMaxLine() > 0){

			Font tempFont = areaGraph.m_GraphYAxisDetail.getAxisNameFont();
			if(tempFont != null)
				graphicsEx.setFont(tempFont);

			FontMetrics axisNameFontMetrics = graphicsEx.getFontMetrics();
			axisNameHeight = axisNameFontMetrics.getHeight();
			// Each allowed line reserves the width of the widest character. For example, 2 lines
			// of a font with 12 px characters and 16 px height give 24 + 16 = 40 px before borders
			// and shadows.
			int axisNameLinesWidth = areaGraph.m_GraphYAxisDetail.getAxisNameMaxLine() *
					DrawString.getCharMaxWidth(axisNameFontMetrics);
			int tempBorderStyle = areaGraph.
						   m_GraphYAxisDetail.getAxisNameBorderStyle();
			int tempShadowStyle = areaGraph.
									  m_GraphYAxisDetail.getAxisNameShadowStyle();

			axisNameWidth = axisNameLinesWidth + axisNameHeight;

			// A style of -1 means no border (or shadow below). Otherwise the width counts twice,
			// once for each side.
			if(tempBorderStyle != -1)
		  		axisNameWidth += 2 * areaGraph.
				m_GraphYAxisDetail.getAxisNameBorderWidth();

			if(tempShadowStyle != -1)
		  		axisNameWidth += 2 * areaGraph.
				m_GraphYAxisDetail.getAxisNameShadowWidth();

			graphicsEx.setFont(currentFont);
		}

        //Get width of x labels.
        String xMaxLabelWidthString = graphLabel.getXMaxLabelWidthString();
        Font xAxisLabelFont = areaGraph.m_GraphXAxisDetail.getAxisLabelFont();
        if(xAxisLabelFont != null){
			graphicsEx.setFont(xAxisLabelFont);
        }
        FontMetrics fontMetricsX = graphicsEx.getFontMetrics();
        int fontHeight = fontMetricsX.getHeight();
        // The widest x label plus a 10 px pad is repeated for every third label (integer
        // division), the horizontal space the x labels are assumed to need.
        int xLabelsWidth = (fontMetricsX.stringWidth(xMaxLabelWidthString) + 10) *
        						xLabelCount / numberOfXLabels;

        // Sum of everything beside the plot: the y label column, the axis line, the axis name
        // block and the x-label estimate.
        int totalWidthOfOtherElements = yMaxLabelWidth +
        						areaGraph.m_GraphYAxisDetail.getAxisLineWidth() +
        						axisNameWidth + axisNameHeight + xLabelsWidth;
        // A 3D view shifts the back of the plot right by the horizontal offset, so that shift is
        // reserved too.
        if(is3DGraph)
        	totalWidthOfOtherElements += horizontalOffset;

        //Height of the title.
        Font graphTitleFont = areaGraph.m_GraphTitleDetail.getGraphTitleFont();
        if(graphTitleFont != null){
        	graphicsEx.setFont(graphTitleFont);
        }
        int titleFontHeight = graphicsEx.getFontMetrics().getHeight();
        // The title block may hold its maximum line count plus a sixth of a line, plus the border
        // and shadow on both sides. For example, a 16 px font with 2 lines gives 32 + 2 = 34 px.
        int titleLinesHeight = titleFontHeight * areaGraph.m_GraphTitleDetail.getGraphTitleMaxLine();
        int titleBorderStyle = areaGraph.m_GraphTitleDetail.getGraphTitleBorderStyle();
        int titleShadowStyle = areaGraph.m_GraphTitleDetail.getGraphTitleShadowStyle();
        int titleBlockHeight = titleLinesHeight + titleFontHeight / 6;
        if(titleBorderStyle != -1)
        	titleBlockHeight += 2 * areaGraph.m_GraphTitleDetail.getGraphTitleBorderWidth();
        if(titleShadowStyle != -1)
        	titleBlockHeight += 2 * areaGraph.m_GraphTitleDetail.getGraphTitleShadowWidth();

        // The title wraps to the available width less one font height, and one extra font height
        // is added to the measured height as spacing.
        int titleHeight = DrawString.getStringHeight(graphicsEx,
        						areaGraph.m_GraphTitleDetail.getGraphTitle(),
        						xWidth - titleFontHeight,
        						titleBlockHeight,
        						titleBorderStyle,
        						areaGraph.m_GraphTitleDetail.getGraphTitleBorderWidth(),
        						titleShadowStyle,
        						areaGraph.m_GraphTitleDetail.getGraphTitleShadowWidth(),
        						areaGraph.m_GraphTitleDetail.getGraphTitleAlign(),
        						0) + titleFontHeight;

        //Set back font as it was.
        graphicsEx.setFont(currentFont);

        int explanAreaPosition = areaGraph.m_GraphZAxisDetail.getZAxisPosition();
		// The notes helper is built only to measure the explanatory notes here; it does not draw.
		AreaGraphExplanNotes expliArea = new AreaGraphExplanNotes(
        					graphicsEx,
        					areaGraph.m_OriginalClipRect,
        					areaGraph.m_GraphZAxisDetail,
        					areaGraph.m_GraphAreaDetail,
	            			explanAreaPosition,
	            			areaGraph.m_ExplainNotesStrLen);

        int explanAreaHeight = 0;	///Height of explanatory area.

		// Notes take space only when the z axis is visible and there is at least one series label.
		if(areaGraph.m_GraphZAxisDetail.getZAxisVisible() &&
			areaGraph.m_ZLabelList.size() > 0){

			//Positions 1 and 5 place the notes above or below the graph.
			if(1 != explanAreaPosition && 5 != explanAreaPosition){

				int explanAreaWidth = expliArea.getWidth(areaGraph.m_ExplainNotesStrLen);
				// Notes are assumed to wrap at half the series count per row, with at least two
				// per row. 5 series give 2, 1 series gives 2 and 7 series give 3.
				int notesPerRow = numberOfZLabels / 2 <= 0 ? 2 : numberOfZLabels / 2;

				// A first width is taken from the single-note width times notes per row. It is
				// then refined against the height left once the note names are placed.
				int width = expliArea.getNoteWidth(
						explanAreaWidth * notesPerRow,
						baseYLabyrinthLength - titleHeight,
						areaGraph.m_ZLabelList);

				int noteWidth = expliArea.getNoteWidth(
						width * notesPerRow,
						baseYLabyrinthLength - titleHeight -
							expliArea.getNoteNameHeight(
									width,
									baseYLabyrinthLength - titleHeight),
						areaGraph.m_ZLabelList);

				if(areaGraph.m_GraphZAxisDetail.getZAxisBorderStyle() != -1){
					noteWidth += 2 * areaGraph.
						m_GraphZAxisDetail.getZAxisBorderWidth();
				}
				// A fixed 20 px gap is kept between the notes and the plot.
				totalWidthOfOtherElements += noteWidth + 20;

			}else{
				// For notes above or below, the height of the notes plus their names is reserved
				// vertically, and the border (if any) is added to both the note width and the
				// height.
				int noteHeight = expliArea.getNoteHeight(explanNotesWidth,
														baseYLabyrinthLength - titleHeight,
														areaGraph.m_ZLabelList);
				int noteNameHeight = expliArea.getNoteNameHeight(explanNotesWidth,
														baseYLabyrinthLength - titleHeight - noteHeight);
				explanAreaHeight = noteHeight + noteNameHeight;

				int noteWidth = expliArea.getNoteWidth(explanNotesWidth,
														explanAreaHeight - noteNameHeight,
														areaGraph.m_ZLabelList);

				if(areaGraph.m_GraphZAxisDetail.getZAxisBorderStyle() != -1){
					noteWidth += 2 * areaGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
					explanAreaHeight += 2 * areaGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
				}
				totalWidthOfOtherElements += noteWidth + 20;
			}
        }

        // Angle of the depth axis, taken from the 3D offsets. Because the division is in double, a
        // zero horizontal offset with a positive vertical offset gives π/2 instead of throwing.
        double theta = Math.atan((double)verticalOffset / horizontalOffset);

        int gapInPercent = areaGraph.m_GraphAreaDetail.getAreaGapInPercent();
        // A negative gap setting is treated as a 100% gap. With an area width of 10 px and a 50%
        // gap, each series then takes (int)(10 + 5) = 15 px of depth.
        if(gapInPercent < 0)
        	gapInPercent = 100;

		//Thickness of one area including the gap.
        int actualWidthOfOneArea = (int)(areaWidth + areaWidth * (gapInPercent / 100.0));

        // Depth counts only in 3D; in a flat chart the result is just the surrounding elements.
        int depthLength = 0;
        // Vertical sum: notes, title, every y label row and three x-label rows.
        int totalHeightOfOtherElements = explanAreaHeight + titleHeight +
        						totalHeightOfYLabels + fontHeight * numberOfXLabels;
        if(is3DGraph)
        	totalHeightOfOtherElements += verticalOffset;

        // A zero preferredWidth selects the width result. Otherwise a zero preferredHeight selects
        // the height result. When both are non-zero, the horizontal total is returned without
        // depth.
        if(preferredWidth == 0){
        	int graphLength = xWidth - totalWidthOfOtherElements;
        	// The projected horizontal depth of all series. For example, 15 px per series at 45°
        	// for 4 series gives (int)(15 * 0.707 * 4) = 42 px.
        	if(is3DGraph)
        		depthLength = (int)(actualWidthOfOneArea * Math.cos(theta) * numberOfZLabels);
        }else if(preferredHeight == 0){
        	int graphLength = baseYLabyrinthLength - totalHeightOfOtherElements;
        	if(is3DGraph)
        		depthLength = (int)(actualWidthOfOneArea * Math.sin(theta) * numberOfZLabels);
        	// The vertical total is copied into the width variable so that the single return below
        	// yields the height.
        	totalWidthOfOtherElements = totalHeightOfOtherElements;
        }

        return totalWidthOfOtherElements + depthLength;
    }

	/**
	 * Draws the value label for each visible data point at the same coordinates the areas use,
	 * restores the caller's color and font, and returns null.
	 */
	public Rectangle drawStaticMouseOverText(GraphicsEx g){

		if(g == null)
			return null;

		// deltaY converts data values into pixels from the grid step and the label step.
		// yNegCoordinate is the distance from the top of the plot down to the zero line. For
		// example, 40 px per step of 20 units with a maximum of 100 places zero 200 px down.
		double deltaY = m_YGradLength / m_YAbsGradLabel;
		double yNegCoordinate = m_YMaxLabelValue * deltaY;

		// Saved so that they can be restored after the loop, and used as the fallback for any
		// unset text color.
		Color oldColor = g.getColor();
		Font oldFont = g.getFont();

		int borderWidth = 0;
		Color border = null;
		int shadowWidth = 0;
		Color shadow = null;

		boolean backgroundVisible = m_AreaGraph.getMouseOverTextBackgroundVisible();
		Color background = m_AreaGraph.getMouseOverTextBackground();
		Color foreground = m_AreaGraph.getMouseOverTextForeground();
		Font mouseFont = m_AreaGraph.getMouseOverTextFont();

		int align = m_AreaGraph.getMouseOverTextAlignment();

		// The label height is measured in the mouse-over font when one is set.
		if(mouseFont != null)
			g.setFont(mouseFont);

		int height = g.getFontMetrics().getHeight();

		int borderStyle = m_AreaGraph.getMouseOverTextBorderStyle();
		int shadowStyle = m_AreaGraph.getMouseOverTextShadowStyle();

		if(borderStyle != -1){
			borderWidth = m_AreaGraph.getMouseOverTextBorderWidth();
			border = m_AreaGraph.getMouseOverTextBorderColor();
		}

		if(shadowStyle != -1){
			shadowWidth = m_AreaGraph.getMouseOverTextShadowWidth();
			shadow = m_AreaGraph.getMouseOverTextShadowColor();
		}

		// Any border, shadow, background or foreground color left unset falls back to the color
		// the graphics held on entry.
		if(border == null)
			border = oldColor;

		if(shadow == null)
			shadow = oldColor;

		if(background == null)
			background = oldColor;

		if(foreground == null)
			foreground = oldColor;

		//Get the actual corner points of the graph
		int zXActual = (int)Math.round(m_AreaWidth * Math.cos(m_ThiTa));
		int zYActual = (int)Math.round(m_AreaWidth * Math.sin(m_ThiTa));

		//For Calculating the new z length.
		double z = (double)m_ZLength / (double)m_ZLabels;
		// z is the depth slot of one series. zX and zY project it onto the screen, while zXActual
		// and zYActual are the projected thickness of one area.
		double zX = z * Math.cos(m_ThiTa);
		double zY = z * Math.sin(m_ThiTa);

		// Points are visited per x position, from the back series (highest k) to the front series
		// (k = 0).
		for(int i = 0; i < m_XLabels; i++){

			for(int k = m_ZLabels - 1; k >=0 ; k--){

				// The data matrix is stored x-major. With 3 series, x index 2 and series 1 read
				// element 2 * 3 + 1 = 7.
				int index = i*m_ZLabels+k;
				Object curVal = m_AreaGraph.m_DataMatrix.elementAt(index);

				// Each value is parsed from its string form, so a non-numeric entry throws
				// NumberFormatException.
				double yVal = (new Double(curVal.toString())).doubleValue();

				// Values outside the label range are clamped to it, so a point never lands outside
				// the plot.
				if(yVal > m_YMaxLabelValue){
					yVal = m_YMaxLabelValue;
				}
				if(yVal < m_YMinLabelValue){
					yVal = m_YMinLabelValue;
				}

				// The point sits in the middle of its series' depth slot. With zX = 20 and k = 2,
				// addX = round(40 + 10) = 50. Half an area thickness is then taken back off.
				int addX = (int)Math.round((zX * k) + zX/2.0);
                int realPosition = m_HOffset + (m_XGradLength * i) + addX - zXActual/2 + m_GraphYAxisDetail.getAxisLineWidth();

				int addY = (int)Math.round((zY * k) + zY/2.0);

				// Only the magnitude is taken here; the sign picks whether the point rises above
				// the zero line or drops below it.
				int positionOnPlane = (int)Math.abs(deltaY * yVal);
				int y;
				if(yVal >= 0)
					y = (int)(m_VOffset + yNegCoordinate - positionOnPlane - addY + zYActual/2);
				else
					y = (int)(m_VOffset + yNegCoordinate + positionOnPlane - addY + zYActual/2);

				Color displayColor;
				// Without series labels every point takes the first note color. Otherwise the
				// color of series k is used.
				if(m_AreaGraph.m_ZLabelList.size() == 0)
					displayColor = m_AreaGraphExplanNotes.getColor(0, m_AreaGraph.m_GraphFormTable);
				else
					displayColor = m_AreaGraphExplanNotes.getColor(k, m_AreaGraph.m_GraphFormTable);

				/*
				 * Draw the text only for points not hidden behind an area in front.
				 */
				if(k== 0 || i == (m_XLabels-1)
					 || !m_AreaPolygon.contain(k,realPosition,y)){

					// The series label stays null when there are no z labels. The x label, value
					// and color are always filled in.
					Object itemLabel = null;
					if(m_AreaGraph.m_ZLabelList.size() > 0)
						itemLabel = m_AreaGraph.m_ZLabelList.elementAt(k);

					drawMouseOverText(g,
							new DrillDownDetail(k, itemLabel, i, m_AreaGraph.m_XLabelList.elementAt(i), yVal, displayColor),
							realPosition,
							y);
				}
			}
		}

		// The caller's color and font are put back because drawMouseOverText may change them.
		g.setColor(oldColor);
		g.setFont(oldFont);

        // The result is always null, so callers get no bounds from this method.
        return null;
    }

    /**
     * Fills the shared layout fields in a fixed order. Label ranges come first, then the y label
     * column, horizontal offset and x step, then vertical offset, x axis height, y length, y step
     * lengths and finally depth and the frame polygon. Later steps read what earlier ones stored.
     * It also reads fields it does not set, such as m_ThiTa, m_Is3DGraph, m_GraphAreaWidth,
     * m_Height, m_XLabels, m_ZLabels and the explanatory area size and position.
     */
    protected void initFields() throws GraphException{

    	m_TextAlign = new TextAlign();

    	// The entry font is restored after each temporary switch below, and fontMetrics keeps the
    	// entry font's metrics for the overhang check later.
    	Font currentFont = m_GraphicsEx.getFont(); ///Current font of graphics.
    	FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
        m_FontHeight = fontMetrics.getHeight();

        m_GraphLabel = new GraphLabel(
                            m_GraphicsEx,
                            m_AreaGraph.getYAxisMaxLabelValue(),
                            m_AreaGraph.getYAxisMinLabelValue(),
                            m_GraphYAxisDetail.isCommaFormatted(),
				            m_AreaGraph.m_XLabelList,
							m_AreaGraph.m_ZLabelList,
                            m_AreaGraph.m_DataMatrix,
                            m_AreaGraph.m_GraphXAxisDetail);

        // The division value must be applied before the label counts, the step and the range are
        // read, since they are taken from the GraphLabel after this call.
        m_GraphLabel.setYLabel(m_GraphYAxisDetail.getDivisionValue());
        m_YAbsGradLabel = m_GraphLabel.getYAbsGradLabel();

        m_PlusYClipLabels = m_GraphLabel.getPlusYLabels();

        m_MinusYClipLabels = m_GraphLabel.getMinusYLabels();
        m_YClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;
        // The clamped range used when placing points comes from the label scale, not from the raw
        // data.
        m_YMaxLabelValue = m_GraphLabel.getYMaxLabelValue();
        m_YMinLabelValue = m_GraphLabel.getYMinLabelValue();
        //Get width of area label.
        String tmpStr = m_GraphLabel.getXMaxLabelWidthString();

        int axisLabelAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle();

        m_XAxisLabelFont = m_GraphXAxisDetail.getAxisLabelFont();

        if(m_XAxisLabelFont != null){
			m_GraphicsEx.setFont(m_XAxisLabelFont);
        }
        //Get font metrics of X.
        FontMetrics fontMetricsX = m_GraphicsEx.getFontMetrics();
        int fontHeight = fontMetricsX.getHeight();

        // XLength is the widest x label in the x-axis font. For the rotated height below, a 60 px
        // label 15 px high at 30° takes (int)(60 * 0.5) + (int)(15 * 0.866) = 30 + 12 = 42 px.
        int XLength = fontMetricsX.stringWidth(tmpStr);

		/*
		 * Height taken by a rotated label:
		 * labelwidth * sin + labelHeight * cos
		 */
		int minXAxisHeight = (int)(Math.sin(Math.toRadians(Math.abs(axisLabelAngle))) * XLength)
				+ (int)(Math.cos(Math.toRadians(Math.abs(axisLabelAngle))) * fontHeight);

        //restore back the orignal font.
        m_GraphicsEx.setFont(currentFont);

        // Hidden x labels reserve no height, and fontHeight is zeroed for the row count below as
        // well.
        if(!m_GraphXAxisDetail.getAxisLabelVisible()){
			fontHeight = 0;
			minXAxisHeight = 0;
        }

		// When there are negative labels, the widest y label is padded for the negative-value
		// style. Style 0 adds two spaces in front, style 2 adds two on each side, and other styles
		// leave it as is.
		if(m_MinusYClipLabels != 0){
			m_NegValRep = m_GraphYAxisDetail.getNegativeValueRep();
			/* Find max width String of YLabel.*/
        	tmpStr = m_GraphLabel.getYMaxLabelWidthString();

        	if(m_MinusYClipLabels != 0){
				if(m_NegValRep == 0)
					tmpStr = "  " + tmpStr;
				else if(m_NegValRep == 2)
					tmpStr = "  " + tmpStr + "  ";

        		// The padded string is written back, so the width measured below and any later
        		// reader of the GraphLabel see the wider label.
        		m_GraphLabel.setYMaxLabelWidthString(tmpStr);

			}
		}

		/*
         * Find widest string between
         * Y axis unit label and Y Label String.
		 */
		String maxValYLabel = m_GraphLabel.getYMaxLabelWidthString();

        m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();
        if(m_YAxisLabelFont != null){
            m_GraphicsEx.setFont(m_YAxisLabelFont);
        }
        FontMetrics fontMetricsY = m_GraphicsEx.getFontMetrics(); ///Font metrics of y.

        //If unit Text is changed now the length is also added.
        String tempUnitText = m_GraphYAxisDetail.getUnitText();

        int unitTextWidth = 0;

        if(!tempUnitText.equals(""))
        	unitTextWidth = fontMetricsY.stringWidth(tempUnitText);

        int yMaxLabelHeight = fontMetricsY.getHeight();
        int yMaxLabelWidth = fontMetricsY.stringWidth(maxValYLabel);

        int maxUnitLabelWidth = fontMetricsY.stringWidth(m_AreaGraph.getYAxisUnitLabel());

        m_GraphicsEx.setFont(currentFont);

        // The label column is the widest label plus unit text, or zero when the y labels are
        // hidden.
        int yAxisLabelWidth = yMaxLabelWidth  + unitTextWidth;

        if(!m_GraphYAxisDetail.getAxisLabelVisible())
        	yAxisLabelWidth = 0;

        //Horizontal extent of the rotated y label.
        int yAxisWidth = (int)Math.round(Math.cos(Math.toRadians(Math.abs(m_GraphYAxisDetail.getAxisLabelAlignAngle()))) * yAxisLabelWidth
        					+ yMaxLabelHeight / 2.0);

        // The column is at least one label height. At 0°, a 50 px label with 14 px height gives
        // round(50 + 7) = 57 px. At 90° it gives 7, which is then raised to 14.
        if(yAxisWidth < yMaxLabelHeight)
        	yAxisWidth = yMaxLabelHeight;

        // Tick marks, the unit label width and, below, the first-label overhang can each widen the
        // column further.
        if(m_GraphYAxisDetail.getAxisTickLineVisible())
			yAxisWidth += AreaGraphTypeObject.getTickHeight(m_GraphYAxisDetail);

        if(yAxisWidth <= maxUnitLabelWidth)
        	yAxisWidth = maxUnitLabelWidth;

        // Stored before the overhang and axis-name adjustments, so it holds only the label and
        // tick part.
        m_YMaxLabelWidth = yAxisWidth;

        // This step is provisional and used only for the overhang check. It is recomputed below
        // once the axis name and depth are known.
        if(m_XLabels == 1)
        	m_XGradLength = m_GraphAreaWidth - yAxisWidth;
        else
        	m_XGradLength = (m_GraphAreaWidth - yAxisWidth) / (m_XLabels-1);

        /*
         * The width should not be lesser than the part of
         * the first x label that sticks out to the left.
         */
        Object firstXLabel = m_AreaGraph.m_XLabelList.elementAt(0);
        String firstXLabelString = "";
        if(firstXLabel != null)
        	firstXLabelString = firstXLabel.toString();
        // Measured in the entry font. A negative result (a label narrower than the step) never
        // widens the column.
        int firstLabelOverhang = (fontMetrics.stringWidth(firstXLabelString) - m_XGradLength) / 2;
        if(yAxisWidth <= firstLabelOverhang)
        	yAxisWidth = firstLabelOverhang;

		/*
		 * OK go forward and take care of y axis label name.
		 */
		int axisNameWidth = 0;
		int axisNameHeight = 0;

		// Same reservation rule as in getPreferredWidth: lines times the widest character, plus
		// one font height, plus border and shadow on both sides.
		if(m_GraphYAxisDetail.getAxisNameVisible() &&
			!m_GraphYAxisDetail.getAxisName().equals("") &&
			m_GraphYAxisDetail.getAxisNameMaxLine() > 0){

			Font tempFont = m_GraphYAxisDetail.getAxisNameFont();
			if(tempFont != null)
				m_GraphicsEx.setFont(tempFont);

			FontMetrics axisNameFontMetrics = m_GraphicsEx.getFontMetrics();
			axisNameHeight = axisNameFontMetrics.getHeight();
			axisNameWidth = m_GraphYAxisDetail.getAxisNameMaxLine() *
			  	  			DrawString.getCharMaxWidth(axisNameFontMetrics) + axisNameHeight;

			if(m_GraphYAxisDetail.getAxisNameBorderStyle() != -1)
		  		axisNameWidth += 2*m_GraphYAxisDetail.getAxisNameBorderWidth();

			if(m_GraphYAxisDetail.getAxisNameShadowStyle() != -1)
		  		axisNameWidth += 2*m_GraphYAxisDetail.getAxisNameShadowWidth();

    		m_GraphicsEx.setFont(currentFont);

		}

        // The plot's left edge is the label column, a 6 px gap and the axis name block.
        // m_YAxisWidth is the same without the gap.
        m_HOffset = yAxisWidth+6+axisNameWidth+axisNameHeight;
        m_YAxisWidth = yAxisWidth + axisNameWidth + axisNameHeight;

        //Add explanatory area width when the notes are placed on the left (position 7).
        if(m_GraphZAxisDetail.getZAxisVisible() &&
           m_AreaGraph.m_ZLabelList.size() > 0 &&
           7 == m_ExplanAreaPosition){
			// Notes on the left (position 7) move the plot right by their width plus a 10 px
			// margin on each side.
			m_HOffset += m_ExplanAreaWidth + 2 * 10;
		}

        int gapInPercent = m_GraphAreaDetail.getAreaGapInPercent();
        if(gapInPercent < 0)
        	gapInPercent = 100;

		//Thickness of one area including the gap.
		int gapWidth = (int)(m_GraphAreaDetail.getAreaWidth() + m_GraphAreaDetail.getAreaWidth() * (gapInPercent / 100.0));

		// Total horizontal depth of all series, each taking its area width plus gap. For example,
		// 15 px at 45° for 4 series gives (int)(15 * 0.707 * 4) = 42 px.
		int zXActual = (int)(gapWidth * Math.cos(m_ThiTa)*m_ZLabels);

		// Horizontal room left for the front face of the plot, reduced by the depth in 3D so the
		// back edge still fits.
		int tmpXLength = m_GraphAreaWidth - yAxisWidth - m_GraphYAxisDetail.getAxisLineWidth() - axisNameWidth - axisNameHeight;

		if(m_Is3DGraph)
			tmpXLength -= zXActual;

 		// One label takes the whole length. Otherwise the room is split into one step fewer than
 		// the label count, and the length becomes a whole number of steps. For example, 403 px
 		// over 5 labels gives a 100 px step and a 400 px length.
 		if(m_XLabels == 1){
			m_XGradLength = tmpXLength;
			m_XLength = m_XGradLength;
		 }else{
 			m_XGradLength = tmpXLength / (m_XLabels-1);
			m_XLength = m_XGradLength * (m_XLabels-1);
		}

        // The step is never below 1 px, even when the surrounding elements use up all the width.
        if(m_XGradLength <= 0){
			m_XGradLength = 1;
			m_XLength = m_XGradLength * (m_XLabels-1);
        }

		/*
		 * Calculate the number of rows the X-Labels are spread over.
		 */
		axisLabelAngle 	= m_GraphXAxisDetail.getAxisLabelAlignAngle();

		// Horizontal and vertical footprint of a rotated x label. The larger of the two decides
		// how crowded the labels are.
		int xStringWidth = (int)(XLength * Math.cos(Math.toRadians(Math.abs(axisLabelAngle))));
		int xStringHeight = (int)(fontHeight * Math.sin(Math.toRadians(Math.abs(axisLabelAngle))));

		int axisLabelStripeLength = xStringWidth;
		if(xStringWidth < xStringHeight)
			axisLabelStripeLength = xStringHeight;

		// Labels are staggered over as many rows as steps one label spans, with a minimum of one.
		// A 120 px footprint over 50 px steps gives round(2.4) = 2 rows.
		m_XLabelVSteps = (int)Math.round((double)axisLabelStripeLength / m_XGradLength);
		if(m_XLabelVSteps <= 0)
			m_XLabelVSteps = 1;

        // With a visible title, the plot starts one font height down when bit 0x10 of the
        // alignment is set, and below the title otherwise.
        if(m_GraphTitleDetail.getGraphTitleVisible() &&
        	  !m_GraphTitleDetail.getGraphTitle().equals("")){
        	//Title drawn at the bottom.
        	if((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
                m_VOffset = m_FontHeight;
			else
            	 m_VOffset = m_TitleHeight;

        }else{
            // Without a title, one font height stands in for the title height, which the y length
            // below subtracts.
            m_TitleHeight = m_FontHeight;
            m_VOffset = m_FontHeight;
        }

		//Explanatory notes above the graph (position 1) move the graph down.
		if(m_GraphZAxisDetail.getZAxisVisible() &&
           m_AreaGraph.m_ZLabelList.size() > 0 &&
           (1 == m_ExplanAreaPosition || 5 == m_ExplanAreaPosition)){

			// Notes below the graph (position 5) take height from the y length but do not move the
			// top.
			if(1 == m_ExplanAreaPosition)
				m_VOffset += m_ExplanAreaHeight;
		}

		// A non-empty unit label sits above the plot, so it pushes the top down and, further
		// below, shortens the y axis by one label height.
		String tmpUnitLabelWidthString = m_AreaGraph.getYAxisUnitLabel();
		if(tmpUnitLabelWidthString != null &&
				!tmpUnitLabelWidthString.equals("")){
			m_VOffset += yMaxLabelHeight;
		}

        // In 3D the back of the plot rises by the full depth, so the front face is moved down by
        // that amount to keep the back on screen.
        int zYActual = (int)(gapWidth * Math.sin(m_ThiTa)*m_ZLabels);

        if(m_Is3DGraph)
        	m_VOffset += zYActual;

		/*
		 * Take care of the x axis name.
		 */
		int xAxisNameHeight = 0;
		String xAxisName = m_GraphXAxisDetail.getAxisName();

		// The x-axis name block follows the same line, border and shadow rules as the title, wraps
		// to the plot length, and gets half a line of spacing.
		if(m_GraphXAxisDetail.getAxisNameVisible() &&
			!xAxisName.equals("") &&
			m_GraphXAxisDetail.getAxisNameMaxLine() > 0){
			Font tempFont = m_GraphXAxisDetail.getAxisNameFont();
			if(tempFont != null)
				m_GraphicsEx.setFont(tempFont);

			int tmpAxisNameHeight = m_GraphicsEx.getFontMetrics().getHeight();
			int axisNameLinesHeight = tmpAxisNameHeight * m_GraphXAxisDetail.getAxisNameMaxLine();

			int tempBorderStyle = m_GraphXAxisDetail.getAxisNameBorderStyle();
			int tempShadowStyle = m_GraphXAxisDetail.getAxisNameShadowStyle();

			int axisNameBlockHeight = axisNameLinesHeight + tmpAxisNameHeight / 6;
			if(tempBorderStyle != -1)
		  		axisNameBlockHeight += 2*m_GraphXAxisDetail.getAxisNameBorderWidth();

			if(tempShadowStyle != -1)
		  		axisNameBlockHeight += 2*m_GraphXAxisDetail.getAxisNameShadowWidth();

			xAxisNameHeight = DrawString.getStringHeight(
												   	m_GraphicsEx,
													xAxisName,
													m_XLength,
										    		axisNameBlockHeight,
													tempBorderStyle,
													m_GraphXAxisDetail.getAxisNameBorderWidth(),
													tempShadowStyle,
													m_GraphXAxisDetail.getAxisNameShadowWidth(),
													m_GraphXAxisDetail.getAxisNameAlign(),
													0) + tmpAxisNameHeight/2;

    		m_GraphicsEx.setFont(currentFont);

		}

		// With overlapping labels allowed, a row is reserved for each staggered step. Otherwise
		// one row is reserved. For example, 2 steps of 42 px with a 1 px axis line give 1 + 84 + 5
		// = 90 px.
		int lengthToBeAdded = m_GraphXAxisDetail.getOverLapAxisLabelEnable() ?
							m_XLabelVSteps : 1;

		m_XAxisHeight = m_GraphXAxisDetail.getAxisLineWidth() +
						 minXAxisHeight * lengthToBeAdded + 5;

        // The y axis gets what remains of the height after the title, notes and x axis. The tick,
        // unit label, depth and axis name are then removed from it as well.
        int yLength = m_Height -
                       		  (m_TitleHeight + m_ExplanAreaHeight +
                       		   m_XAxisHeight);

        if(m_GraphXAxisDetail.getAxisTickLineVisible()){
        	m_XAxisHeight += AreaGraphTypeObject.getTickHeight(m_GraphXAxisDetail);
        	yLength -= AreaGraphTypeObject.getTickHeight(m_GraphXAxisDetail);
        }

		if(tmpUnitLabelWidthString != null &&
				!tmpUnitLabelWidthString.equals("")){
			yLength -= yMaxLabelHeight;
		}

		if(m_Is3DGraph)
			yLength -= zYActual;

		if(xAxisNameHeight > 0){
			yLength -= xAxisNameHeight;
			m_XAxisHeight += xAxisNameHeight;
		}

		// When nothing is left, the y axis shrinks to 1 px and the top is worked out back from the
		// bottom of the component.
		if(yLength <= 0){
            yLength = 1;
            m_VOffset = m_Height -
                        (m_ExplanAreaHeight + (fontHeight * m_XLabelVSteps) +
                        	5 +
                        		m_GraphXAxisDetail.getAxisLineWidth());
		}

		/*
		 * Define Y-Labels and its length
		 */
		m_YGradLength = yLength / m_YClipLabels;
		// Both halves are whole multiples of the row step. For example, 300 px over 6 rows with 4
		// above zero gives 50 px per row, 200 px above zero and 100 px below.
		m_PlusYClipLength = m_YGradLength * m_PlusYClipLabels;
		m_MinusYClipLength = m_YGradLength * m_MinusYClipLabels;
		m_YClipLength = m_PlusYClipLength + m_MinusYClipLength;

		// The depth length is the diagonal of the space left to the right of and above the front
		// face.
		if(m_Is3DGraph){
			//The depth is the diagonal of the space left over beside and above the graph.
			int zYLength = m_Height - (yLength + m_TitleHeight + m_ExplanAreaHeight + m_XAxisHeight);
			int zXLength = m_GraphAreaWidth-(m_XLength +
												  yAxisWidth +
												  m_GraphYAxisDetail.getAxisLineWidth() +
												  axisNameWidth +
												  axisNameHeight +
												  6);

            // For example, 30 px spare vertically and 40 px spare horizontally give a depth of 50
            // px.
            m_ZLength = (int)Math.pow(Math.pow(zYLength,2.0)+Math.pow(zXLength,2.0),0.5);
            m_ZGradLength = m_ZLength / m_ZLabels;

			// Each series gets its share of the depth after the gap. For example, 50 px over 2
			// series with a 25% gap gives (int)(50 / 2.5) = 20 px per area.
			m_AreaWidth = (int)(m_ZLength/(m_ZLabels + gapInPercent/100.0F * m_ZLabels)) ;

			if(m_AreaWidth < 0){
				m_AreaWidth = 1;
				m_ZLength = m_AreaWidth * m_ZLabels;
			}

		}else{
			// A flat chart has no depth and no area thickness, so every depth shift below is zero.
			m_ZLength = 0;
			m_AreaWidth = 0;
		}

		// Screen projection of the whole depth, used for the back edges of the frame and for hit
		// testing.
		m_zX = (int)(Math.round(m_ZLength * Math.cos(m_ThiTa)));
		m_zY = (int)(Math.round(m_ZLength * Math.sin(m_ThiTa)));

    // In 3D the frame traces the front-left top, the front bottom, the back bottom-right and then
    // the back top edge as six points. A flat chart uses the four corners of the front face.
    if(m_Is3DGraph){
      m_GraphRectangle = new Polygon();
      m_GraphRectangle.addPoint(m_HOffset,                      m_VOffset);
      m_GraphRectangle.addPoint(m_HOffset,                      m_VOffset + m_YClipLength);
      m_GraphRectangle.addPoint(m_HOffset + m_XLength,          m_VOffset + m_YClipLength);
      m_GraphRectangle.addPoint(m_HOffset + m_XLength + m_zX,   m_VOffset + m_YClipLength - m_zY);
      m_GraphRectangle.addPoint(m_HOffset + m_XLength + m_zX,   m_VOffset - m_zY);
      m_GraphRectangle.addPoint(m_HOffset + m_zX ,              m_VOffset - m_zY);
    }
    else{
      m_GraphRectangle = new Polygon();
      m_GraphRectangle.addPoint(m_HOffset,                   m_VOffset);
      m_GraphRectangle.addPoint(m_HOffset,                   m_VOffset + m_YClipLength);
      m_GraphRectangle.addPoint(m_HOffset + m_XLength,       m_VOffset + m_YClipLength);
      m_GraphRectangle.addPoint(m_HOffset + m_XLength,       m_VOffset);
    }
    }

    /*
     * Draws the areas from the background to the foreground.
     */
    public void draw3DGraph(){

        // A new store on every draw, so hit testing always reflects the most recent layout.
        m_AreaPolygon = new StoreAreaPolygon();

		//Get the actual corner points of the graph
		int zXActual = (int)Math.round(m_AreaWidth * Math.cos(m_ThiTa));
		int zYActual = (int)Math.round(m_AreaWidth * Math.sin(m_ThiTa));

		//For Calculating the new z length.
		double z = (double)m_ZLength / (double)m_ZLabels;
		double zX = z * Math.cos(m_ThiTa);
		double zY = z * Math.sin(m_ThiTa);

        // The same value-to-pixel conversion as the mouse-over code, so drawn areas and labels
        // line up.
        double deltaY = m_YGradLength / m_YAbsGradLabel;
        double yNegCoordinate = m_YMaxLabelValue * deltaY;

        Color oldColor = m_GraphicsEx.getColor();	//To store the original color.

        Color areaBorderColor = null;

    	// The configured border color is used only when the border is visible. Otherwise it falls
    	// back to the entry color, and further below to each series' fill.
    	if(m_GraphAreaDetail.getAreaBorderVisible())
    		areaBorderColor = m_GraphAreaDetail.getAreaBorderColor();

 	    if(areaBorderColor == null)
				areaBorderColor = oldColor;

		int translucency = m_GraphAreaDetail.getAreaTransperancyInPercent();

		translucency = translucency <= 0 ? 255 :
				translucency >= 100 ? 0 :
					255 * (100 - translucency) / 100;

        // Series are painted from back to front, so nearer areas paint over farther ones and the
        // front series (k = 0) is painted last.
        for(int k = m_ZLabels - 1; k >=0 ; k--){

		// Per series, the x and y paths collect one point per value plus zero crossings.
		// breakPoints holds the path indices at which a new section starts.
		Vector xPathVector = new Vector();
		Vector yPathVector = new Vector();

		// The first entry is 0, then one entry per zero crossing, then the closing point.
		Vector breakPoints = new Vector();

		//Variables to calculate previous stripe's height
		int prevPositionOnPlane = 0;

		int addX = 0;
		int addY = 0;

		//Some states of the current plot.
		boolean profile_previousPlus = false;
		boolean profile_previousMinus = false;

		for (int i = 0; i < m_XLabels; i++){//Step for each Value
			int index = i*m_ZLabels+k;
			Object curVal = m_AreaGraph.m_DataMatrix.elementAt(index);
			double yVal = (new Double(curVal.toString())).doubleValue();

			if(yVal >= m_YMaxLabelValue){
				yVal = m_YMaxLabelValue;
			}
			if(yVal <= m_YMinLabelValue){
				yVal = m_YMinLabelValue;
			}

			// addX and addY depend only on k, so after the loop they still hold this series' depth
			// shift for the closing base points.
			addX = (int)Math.round((zX * k) + zX/ 2.0);
			int xPosition = m_HOffset + m_XGradLength*i + m_GraphYAxisDetail.getAxisLineWidth() + addX - zXActual/2;

			// Only the magnitude is kept here; the branch below chooses the side of the zero line,
			// and the value is kept for the next crossing test.
			int positionOnPlane = (int)Math.abs(deltaY * yVal);
			addY = (int)Math.round((zY * k) + zY/ 2.0);

			//Set the current position.
			int y;
			// When the sign flips from the previous point, a crossing point on this series' zero
			// line is inserted before the current point. It is marked as a break so the area
			// splits there.
			if(yVal >=0){
				y = (int)(m_VOffset + yNegCoordinate - positionOnPlane -
						 addY + zYActual/2);

				/*
				 * The previous one was minus. get clip value.
				 */
				if(profile_previousMinus){
					// The crossing x lies between the previous x index and this one. getClipXPoint
					// interpolates it from the two heights.
					int x1 = getClipXPoint(positionOnPlane,
									   prevPositionOnPlane,
									   i - 1,
									   addX - zXActual/2);
					xPathVector.addElement(new Integer(x1));
					yPathVector.addElement(new Integer(m_PlusYClipLength-addY+zYActual/2 + m_VOffset));
					int xPointsSize = xPathVector.size();

					// The stored index is the path size after the crossing was added. Once a base
					// point is inserted at the front of the path, this index lands on the crossing
					// point itself.
					breakPoints.addElement(new Integer(xPointsSize));
				}

				profile_previousPlus = true;
				profile_previousMinus = false;

			}else{
				y = (int)(m_VOffset + yNegCoordinate + positionOnPlane -
				 addY + zYActual/2);

				/*
				 * The previous one was plus. get clip value.
				 */
				if(profile_previousPlus){
					// Mirror of the negative-to-positive case, using the same zero line.
					int x1 = getClipXPoint(positionOnPlane,
									   prevPositionOnPlane,
									   i - 1,
									   addX - zXActual/2);
					xPathVector.addElement(new Integer(x1));
					yPathVector.addElement(new Integer(m_PlusYClipLength-addY+zYActual/2 + m_VOffset));
					int xPointsSize = xPathVector.size();

					breakPoints.addElement(new Integer(xPointsSize));
				}

				profile_previousPlus = false;
				profile_previousMinus = true;
			}

			if(i == 0){
				breakPoints.addElement(new Integer(i));
			}

			//So that printing will look good at the endpoints.
			if(i == (m_XLabels - 1)){
				// The +2 covers the value point added just below and the base point inserted at
				// the front, so the last break lands on the closing base point.
				breakPoints.addElement(new Integer(xPathVector.size() + 2));
			}

			//Fill the new values.
			xPathVector.addElement(new Integer(xPosition));
			yPathVector.addElement(new Integer(y));

			//Set the previous position.
			prevPositionOnPlane = positionOnPlane;

		}
		// The path is closed by dropping to the zero line at the first and last x positions.
		// Inserting at index 0 shifts every stored break index up by one.
		xPathVector.insertElementAt(new Integer(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth() + addX - zXActual/2), 0);
		xPathVector.addElement(new Integer(m_HOffset + m_XGradLength*(m_XLabels -1) + addX - zXActual/2 + m_GraphYAxisDetail.getAxisLineWidth()));

		yPathVector.insertElementAt(new Integer(m_VOffset + m_PlusYClipLength - addY + zYActual/2), 0);
		yPathVector.addElement(new Integer(m_VOffset + m_PlusYClipLength - addY + zYActual/2));

		Color fillColor;
		Color gradiantColor;

		// Without series labels every series takes the first fill and gradient colors.
		if (m_AreaGraph.m_ZLabelList.size() == 0){
			fillColor = m_AreaGraphExplanNotes.getColor(
                                    					0,
                                                        m_AreaGraph.m_GraphFormTable);

			gradiantColor = m_AreaGraphExplanNotes.getGradientColor(
                                                 		0,
                                                 		m_AreaGraph.m_GraphFormTable);
		}else{
			fillColor = m_AreaGraphExplanNotes.getColor(
                                    					k,
                                                        m_AreaGraph.m_GraphFormTable);

			gradiantColor = m_AreaGraphExplanNotes.getGradientColor(
                                                 		k,
                                                 		m_AreaGraph.m_GraphFormTable);
		}

    	// With the border hidden, edges are stroked in the fill color, so they blend into the
    	// area.
    	if(!m_GraphAreaDetail.getAreaBorderVisible()){
    		areaBorderColor = fillColor;
    	}

		// The area thickness is passed as the depth shift for the top surface of this series.
		draw3DViewOfSurface(xPathVector,
						   	yPathVector,
						   	breakPoints,
						   	fillColor,
						   	gradiantColor,
						   	areaBorderColor,
						   	zXActual,
						   	zYActual);

		}//K Loop closing

		// Static labels are drawn after all areas, so they sit on top of every band.
		if (m_AreaGraph.getMouseOverTextEnable()){
			if(m_AreaGraph.getMouseOverStaticTextEnable())
				drawStaticMouseOverText(m_GraphicsEx);
		}

		m_GraphicsEx.setColor(oldColor);

    }

    /**
     * Shows or clears a point marker and a value label for one drilled point. It returns true when
     * any point or text work was done. Which branch runs depends on the point and text flags, and
     * isMouseMoved chooses between erasing the previous marks and drawing new ones.
     */
    public boolean drawMouseOverEffect(GraphicsEx g,
      			   	  				   DrillDownDetail drillDownDetail,
      			   	  				   boolean bDrawPoint,
      			   	  				   boolean bDrawText,
      			   	  				   boolean isMouseMoved){

    	boolean pointFlag = false;

    	if(g == null || drillDownDetail == null)
          	return pointFlag;

    	// With neither a point nor text requested there is nothing to do, and false is returned.
    	if((bDrawPoint == false) &&
          	(bDrawText == false))
          	return pointFlag;

		double deltaY = m_YGradLength / m_YAbsGradLabel;
        double yNegCoordinate = m_YMaxLabelValue * deltaY;

        // The item index chooses the depth slot and the series index chooses the x step in the
        // position calculation below.
        int index = drillDownDetail.getDrilledItemIndex();
        int k  = drillDownDetail.getDrilledSeriesIndex();

        Color drilledColor = drillDownDetail.getDrilledColor();
        double yVal = drillDownDetail.getDataValue();

		//For Calculating the new z length.
		double z = (double)m_ZLength / (double)m_ZLabels;
		double zX = z * Math.cos(m_ThiTa);
		double zY = z * Math.sin(m_ThiTa);

		// The position is worked out the same way as in drawStaticMouseOverText, so the marker
		// lands on the drawn point.
		int zXActual = (int)Math.round(m_AreaWidth * Math.cos(m_ThiTa));
		int zYActual = (int)Math.round(m_AreaWidth * Math.sin(m_ThiTa));

		if(yVal > m_YMaxLabelValue){
			yVal = m_YMaxLabelValue;
		}
		if(yVal < m_YMinLabelValue){
			yVal = m_YMinLabelValue;
		}

		int addX = (int)Math.round((zX * index) + zX/2.0);
        int x = m_HOffset + (m_XGradLength * k) + addX - zXActual/2 + m_GraphYAxisDetail.getAxisLineWidth();

		int addY = (int)Math.round((zY * index) + zY/2.0);

        int positionOnPlane = (int)Math.abs(deltaY * yVal);
        int y;
        if(yVal >=0)
            y = (int)(m_VOffset + yNegCoordinate - positionOnPlane - addY + zYActual/2);
        else
            y = (int)(m_VOffset + yNegCoordinate + positionOnPlane - addY + zYActual/2);

     	// Point and text: on mouse movement the old marker and label are erased; otherwise a
     	// marker is drawn once and the label is drawn again.
     	if(bDrawPoint == true && bDrawText == true){

     		if(isMouseMoved == true){

     			// Erasing means repainting the whole graph clipped to the old marker's bounds,
     			// after which the clip on g is reset to the full component.
     			if(this.dataPointRect != null){
     				Graphics vGraphics = g.getGraphics();
           			Rectangle repaintRect = this.dataPointRect;
           			vGraphics.setClip(repaintRect.x,repaintRect.y,repaintRect.width,repaintRect.height);

     				m_AreaGraph.paint(vGraphics);

           			if (repaintRect != null){
           				g.setClip(0,0,m_Width,m_Height);
           			}
           			this.dataPointRect = null;
     			}

           		// With static text enabled, the label is redrawn in place. Otherwise the area
           		// under the previous label is repainted.
           		if(m_AreaGraph.getMouseOverStaticTextEnable()){
           			drawMouseOverText(g,drillDownDetail,x,y);
           		}else if(m_MouseOverTextRect != null){

       				Graphics vGraphics = g.getGraphics();

       				vGraphics.setClip(m_MouseOverTextRect.x,
       								  m_MouseOverTextRect.y,
       								  m_MouseOverTextRect.width,
       								  m_MouseOverTextRect.height);
       				m_AreaGraph.paint(vGraphics);

       				g.setClip(0,0,m_Width,m_Height);
           		}

				// An empty rectangle, not null, is kept after movement in this mode.
				m_MouseOverTextRect = new Rectangle(0,0,0,0);

       		}else{
              		// A marker is drawn only when none is showing, so repeated calls without
              		// movement do not stack circles.
              		if(this.dataPointRect == null)
              			this.dataPointRect = drawDataPointCircle(g,x,y,drilledColor);

					m_MouseOverTextRect = drawMouseOverText(g,drillDownDetail,x,y);
       		}
       		pointFlag = true;

       	}else if(bDrawPoint == true && bDrawText == false){

                // Point only: movement erases the old marker, and otherwise a marker is drawn if
                // none is showing.
                if(isMouseMoved == true){

              		if(this.dataPointRect != null){

              			Graphics vGraphics = g.getGraphics();
               			Rectangle repaintRect = this.dataPointRect;
               			vGraphics.setClip(repaintRect.x,repaintRect.y,repaintRect.width,repaintRect.height);

               			m_AreaGraph.paint(vGraphics);

               			if (repaintRect != null){
               				g.setClip(0,0,m_Width,m_Height);
               			}
              			this.dataPointRect = null;
              		}

           		}else if(this.dataPointRect == null){
	              		this.dataPointRect = drawDataPointCircle(g,x,y,drilledColor);
           		}

           		pointFlag = true;

       	}else if(bDrawPoint == false && bDrawText == true){

           		// Text only: movement redraws static text or erases the last label and forgets its
           		// bounds. Otherwise the label is drawn and its bounds are kept for the next erase.
           		if(isMouseMoved == true){

           			if(m_AreaGraph.getMouseOverStaticTextEnable()){
           				drawMouseOverText(g,drillDownDetail,x,y);
           			}else if(m_MouseOverTextRect != null){

       					Graphics vGraphics = g.getGraphics();

       					vGraphics.setClip(m_MouseOverTextRect.x,
       									  m_MouseOverTextRect.y,
       									  m_MouseOverTextRect.width,
       									  m_MouseOverTextRect.height);

       					m_AreaGraph.paint(vGraphics);

       					g.setClip(0,0,m_Width,m_Height);
           			}
           			m_MouseOverTextRect = null;
           		}else{

           			m_MouseOverTextRect = drawMouseOverText(g,drillDownDetail,x,y);
           		}
           	pointFlag = true;
       	}
       	else{
           		m_MouseOverTextRect = null;
           		pointFlag = false;
       	}

 		return pointFlag;
	}

    /**
     * Fills the polygon either plainly or with a gradient running from gradientColor to fillColor.
     * It then strokes the border over the fill, so the outline is never covered.
     */
    public void fillColorGradientAndDrawBorder( Polygon polygon,
    								 Color fillColor,
    								 Color gradientColor,
    								 Color borderColor){

         if(!m_GraphAreaDetail.getGradientVisible()){
               m_GraphicsEx.setColor(fillColor);
               m_GraphicsEx.fillPolygon(polygon);
 		    }
 		else{

           	// Gradient extent, angle and mode come from the area settings. The painter draws on
           	// the underlying Graphics, not through the wrapper.
           	GradientPainter gradientPainter = new GradientPainter(
			    gradientColor,
                fillColor);

           	gradientPainter.paintPolygon(m_GraphicsEx.getGraphics(),
                	                polygon,
                    	            null,
                        	        m_GraphAreaDetail.getGradientExtent(),
                            	    m_GraphAreaDetail.getGradientAngle(),
                                	m_GraphAreaDetail.getGradientMode());
       	}

       	//Draw the border
       	m_GraphicsEx.setColor(borderColor);
       	m_GraphicsEx.drawPolygon(polygon);

	}

    /**
     * All setup is delegated to the parent with the given graph.
     */
    public AreaDepthGraph(AreaGraph graph)
        throws GraphException{

		super(graph);

    }

    /*
     * To get the x position where a stripe crosses the zero line
     * between two points.
     */
    public int getClipXPoint(int yPixelCoOrdinate1,
    						 int yPixelCoOrdinate2,
    						 int k,
    						 int baseXLength){

    	// The two heights lie on opposite sides of the zero line, so similar triangles place the
    	// crossing at step * y2 / (y1 + y2) from the previous point. For example, a 60 px step
    	// with heights 40 and 20 puts it 20 px past the previous point.
    	double xSlope = Math.atan((double)(yPixelCoOrdinate1 + yPixelCoOrdinate2)/(double)m_XGradLength);
    	double yMoveX = (double) yPixelCoOrdinate2 / Math.tan(xSlope);

		// The offset is added to the previous point's x position, built from its index, the depth
		// shift, the left offset and the axis line width.
		int clipX =  (int)Math.round(yMoveX) + m_XGradLength * k + baseXLength +  m_HOffset + m_GraphYAxisDetail.getAxisLineWidth();

    	return clipX;
    }

    /*
     * Draws the top surface and the front of one area, shifted by the depth offsets.
     */
    public void draw3DViewOfSurface(Vector aXVector,
    								Vector aYVector,
    								Vector aBreakPoints,
    								Color aFillColor,
    								Color aGradientColor,
    								Color aBorderColor,
    								int aXAdd,
    								int aYAdd){

        // subXPnt and subYPnt hold the front path followed by the same path reversed and shifted
        // back by the depth. Together they form one closed outline of the band's top.
        int tXSize = aXVector.size();
        int tPoinSize = tXSize * 2;

        int xPnt[] = new int[tXSize];
        int yPnt[] = new int[tXSize];

        int subXPnt[] = new int[tPoinSize];
        int subYPnt[] = new int[tPoinSize];

		// Two breaks (start and end) mean the series never crosses zero.
		int breakPointCount = aBreakPoints.size();

        // Holds the current break index. It keeps the last break once all have been read.
        int tmp = -1;

        // Without crossings, one extruded polygon spanning the first to last path point is painted
        // first, under the segments below.
        if(aBreakPoints.size() == 2){
			Polygon polyFull = getPolygon( (Integer) aXVector.elementAt(0),
										   (Integer) aYVector.elementAt(0),
										   ((Integer) aXVector.elementAt(tXSize-1)).intValue() - ((Integer) aXVector.elementAt(0)).intValue(),
										   ((Integer) aYVector.elementAt(tXSize-1)).intValue() - ((Integer) aYVector.elementAt(0)).intValue(),
										   aXAdd,
										   aYAdd);

	        fillColorGradientAndDrawBorder(polyFull,
	        				                aFillColor,
    										aGradientColor,
    										aBorderColor);

        }

        int plusMinusCounter = 0;

		for(int i = 0; i < tXSize; i++){

            // Values are unboxed from the Integer vectors, so a null element would throw here.
            xPnt[i] = (Integer) aXVector.elementAt(i);
            subXPnt[i] = xPnt[i];
            // Point i of the front path is mirrored to the end of the outline. With 4 points,
            // point 0 goes to index 7 and point 3 to index 4.
            subXPnt[tPoinSize - 1 - i] = subXPnt[i] + aXAdd;

            yPnt[i] = (Integer) aYVector.elementAt(i);
            subYPnt[i] = yPnt[i];
            subYPnt[tPoinSize - 1 - i] = subYPnt[i] - aYAdd;

            // Segment and section polygons are painted only in 3D. A flat chart gets just the
            // front face below.
            if(m_Is3DGraph){

            	if(plusMinusCounter < breakPointCount)
					tmp = (Integer)aBreakPoints.elementAt(plusMinusCounter);

            	// On reaching a break, the section from the previous break to this one is filled,
            	// but only when there is at least one crossing.
            	if(tmp == i){

            		//Draw the part between the previous break point and this one.
            		if(plusMinusCounter > 0 && aBreakPoints.size() > 2){
            			int prevBreak = (Integer)aBreakPoints.elementAt(plusMinusCounter - 1);

						Polygon subPoly = getPolygon( xPnt[prevBreak],
													   yPnt[prevBreak],
													   xPnt[tmp]-xPnt[prevBreak],
													   yPnt[tmp]-yPnt[prevBreak],
													   aXAdd,
													   aYAdd);

    					fillColorGradientAndDrawBorder(subPoly,
										 	      	   aFillColor,
								    				   aGradientColor,
								    				   aBorderColor);

            		}
            		plusMinusCounter ++;
            	}

            	// Each pair of neighbouring path points gets its own extruded segment, which shows
            	// the sloping top surface between them.
            	if(i < tXSize && i > 0){
					//Draw a new polygon.
					Polygon partPoly = getPolygon( xPnt[i-1],
										   		   yPnt[i-1],
										   		   xPnt[i]-xPnt[i-1],
										   		   yPnt[i]-yPnt[i-1],
										   		   aXAdd,
										   		   aYAdd);

			    	fillColorGradientAndDrawBorder(partPoly,
							 	      			   aFillColor,
						    				       aGradientColor,
						    					   aBorderColor);

				}
			}
		}

        // Both outlines are stored per series in drawing order. The hit tests use them to decide
        // whether a point of a farther series is covered.
        Polygon upperSurronding = new Polygon(subXPnt, subYPnt, subXPnt.length);
		m_AreaPolygon.store(upperSurronding,true);

		Polygon lowerSurronding = new Polygon(xPnt, yPnt, yPnt.length);

		m_AreaPolygon.store(lowerSurronding,false);

		// The front face is painted last, so it covers the lower edges of the segments painted
		// before it.
		fillColorGradientAndDrawBorder(lowerSurronding,
           					  				 aFillColor,
           		  			  				 aGradientColor,
           					  				 aBorderColor);

   }

    public int getSeriesIndex(int aCurrentX){

		//subtract all the major offsets from current X
		int index = (int)Math.floor((aCurrentX - m_HOffset - m_zX - m_GraphYAxisDetail.getAxisLineWidth()) / m_XGradLength);
		index = index >  0 ? index : 0;
		index = index >= m_XLabels ? m_XLabels - 1: index;

		return index;

    }

	/**
	 * Returns the data point whose small box contains the cursor, or null. The scan starts at the
	 * x index under the cursor and moves right. Within each x position, series are checked from
	 * back to front.
	 */
	public DrillDownDetail getDrillDetail(int aCurrentX, int aCurrentY){

		DrillDownDetail drillDown = null;

		// The positions below repeat the drawing formulas exactly, so a point's box is centred on
		// the drawn point.
		double deltaY = m_YGradLength / m_YAbsGradLabel;
		double yNegCoordinate = m_YMaxLabelValue * deltaY;

		int zXActual = (int)Math.round(m_AreaWidth * Math.cos(m_ThiTa));
		int zYActual = (int)Math.round(m_AreaWidth * Math.sin(m_ThiTa));

		int i = getSeriesIndex(aCurrentX);

		//For Calculating the new z length.
		double z = (double)m_ZLength / (double)m_ZLabels;
		double zX = z * Math.cos(m_ThiTa);
		double zY = z * Math.sin(m_ThiTa);

		// Each point is hit inside a 4 px square around it. A point at (100, 50) accepts x from 98
		// to 101 and y from 48 to 51.
		int rectWidth = 4;

        if(i > -1 && i < m_XLabels){

        	// Later x positions are searched as well, because the depth shift moves farther series
        	// to the right of the index given by getSeriesIndex.
        	for(; i < m_XLabels; i++){

	        	for(int k = m_ZLabels - 1; k >=0 ; k--){

	        		int index = i*m_ZLabels+k;
					Object curVal = m_AreaGraph.m_DataMatrix.elementAt(index);
					double yVal = (new Double(curVal.toString())).doubleValue();

					if(yVal > m_YMaxLabelValue){
						yVal = m_YMaxLabelValue;
					}
					if(yVal < m_YMinLabelValue){
						yVal = m_YMinLabelValue;
					}

					int addX = (int)Math.round((zX * k) + zX/2.0);
					int realPosition = m_HOffset + m_XGradLength*i + addX - zXActual/2 + m_GraphYAxisDetail.getAxisLineWidth();

					int addY = (int)Math.round((zY * k) + zY/ 2.0);
					int positionOnPlane = (int)Math.abs(deltaY * yVal);

					int y;
	        		if(yVal >=0)
	            		y = (int)(m_VOffset + yNegCoordinate - positionOnPlane - addY + zYActual/2);
	        		else
	            		y = (int)(m_VOffset + yNegCoordinate + positionOnPlane - addY + zYActual/2);

	                Color tempDisplayColor;
	                if(m_AreaGraph.m_ZLabelList.size() == 0){
	                    tempDisplayColor =  m_AreaGraphExplanNotes.getColor(
	                                                0,
	                                                m_AreaGraph.m_GraphFormTable);
	                }else{
	                    tempDisplayColor =  m_AreaGraphExplanNotes.getColor(
	                                                k,
	                                                m_AreaGraph.m_GraphFormTable);
	                }

	                Rectangle areaRect = new Rectangle(realPosition - rectWidth/2,  y - rectWidth/2  , rectWidth ,rectWidth);

					// The first box containing the cursor ends the search. A covered point returns
					// null at once rather than letting a nearer series be checked.
					if(areaRect.contains(aCurrentX,aCurrentY)){

						//The point is hidden behind an area in front.
						if(k != 0 && i != m_XLabels - 1 && m_AreaPolygon.contain(k, realPosition, y))
							return drillDown;

						// As in the static labels, the series label is null when there are no z
						// labels.
						Object itemLabel = null;
						if(m_AreaGraph.m_ZLabelList.size() > 0)
							itemLabel = m_AreaGraph.m_ZLabelList.elementAt(k);

						return new DrillDownDetail(k, itemLabel, i, m_AreaGraph.m_XLabelList.elementAt(i), yVal, tempDisplayColor);
					}
	            }
        	}
        	return drillDown;
        }

		return drillDown;

    }

}
