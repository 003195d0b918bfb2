package com.cydevia.graphx.bar;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphColor;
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

/**
 * This class is to draw horizontal bar graph.
 *
 * <p>
 * To use this class, you need to create an <code>BarGraph</code> object
 * to draw a bar graph in your chart.
 */
public class HBarGraph extends HorizontalBarGraphTypeObject implements Serializable {

	private int m_lastPointX = -1;

	private int m_lastPointY;

	private boolean m_IsPointSet;

	static final long serialVersionUID = -6274926573437762817L;

	/**
	 * Returns the series index for the given Y position.<br>
	 *
	 * @param y   the Y position
	 * @return The series index at that position
	 */
	public int getSeriesIndex(int y) {
		// Inverts the bar placement used when drawing, where series 0 sits at the bottom and
		// indices grow upward. For example, with m_VOffset 20, m_XLength 300, m_XGradLength 100,
		// m_BarWidth 10 and m_ZLabels 2, y = 220 gives -floor((220 - 20 - 300 + 10 + 50) / 100) =
		// -floor(-0.4) = 1. Points above or below the plot yield indices outside 0..m_XLabels-1,
		// which callers must reject.
		int seriesIndex = - (int) Math.floor (
			(y - m_VOffset - m_XLength -
				+ m_BarWidth * (0 - m_ZLabels / 2.0) +
				m_XGradLength / 2) / (double) m_XGradLength
		);

		return seriesIndex;
	}

	/**
	 * The method is to draw 2D graph of bar graph.<br>
	 */
	public void draw2DGraph() {
		// The caller's colour is restored after drawing.
		Color oldColor = m_GraphicsEx.getColor ();

		// Pixels per data unit: one gradation of m_YAbsGradLabel units spans m_YGradLength pixels.
		// For example, 40 px per 10 units gives 4.0, and a minimum label of -20 gives zeroValue
		// -80, so the zero line sits 80 px right of m_HOffset. If m_YAbsGradLabel is 0, factor
		// becomes infinite or NaN.
		double factor = (double)m_YGradLength / m_YAbsGradLabel;
		double zeroValue = m_YMinLabelValue * factor;

		// The data matrix is row-major: element i * m_ZLabels + j is item j of series i, so it
		// must hold at least m_XLabels * m_ZLabels entries. Items are painted from the highest
		// index down.
		for (int i=0; i<m_XLabels; i++) {
			for (int j=m_ZLabels - 1; j>-1; j--) {
				Object cell = m_BarGraph.m_DataMatrix.elementAt (
					i * m_ZLabels + j);

				// Each entry is parsed from its toString form. A non-numeric entry throws
				// NumberFormatException, and a null entry throws NullPointerException.
				double val	= new Double (cell.toString ()).doubleValue ();

				// Clamping keeps every bar inside the axis range.
				if (val > m_YMaxLabelValue)
					val	= m_YMaxLabelValue;
				if (val < m_YMinLabelValue)
					val = m_YMinLabelValue;

				int yValue = m_GraphXAxisDetail.getAxisLineWidth ();
				// Vertical screen position of the bar; it is named xValue because the X axis runs
				// vertically in this graph. The series centre is measured up from the bottom of
				// the axis, and item j is shifted by whole bar widths starting at -m_ZLabels/2.
				// For example, with m_VOffset 20, m_XLength 300, m_XGradLength 100, m_BarWidth 10,
				// m_ZLabels 2 and i = 1, item 0 starts at 160 and item 1 at 170, so the group
				// spans 160 to 180 around the centre 170.
				int xValue = (int) (m_VOffset + m_XLength -
					(m_XGradLength * i + m_XGradLength / 2) +
						m_BarWidth * (j - m_ZLabels / 2.0));

				int barLength = (int)Math.abs (factor * val);
				int h = m_BarWidth;

				// Positive bars start at the zero line and grow to the right. Negative bars end at
				// the zero line, so they start barLength pixels to its left.
				if (val >= 0) {
					yValue += (int)(m_HOffset - zeroValue);
				}
				else
					yValue += (int)(m_HOffset - zeroValue - Math.abs (barLength));

				Object obj1 = null, obj2 = null;

				Color color = null, gradColor = null;
				// With no Z labels, colours follow the series index. Otherwise they follow the
				// item index, so each Z item keeps one colour across all series.
				if (m_BarGraph.m_ZLabelList.size () == 0) {
					color = m_BarGraphExplanNotes.getColor (i,
						m_BarGraph.m_GraphFormTable);

					gradColor = m_BarGraphExplanNotes.getGradientColor (i,
						m_BarGraph.m_GraphFormTable);
				} else {
					color = m_BarGraphExplanNotes.getColor (j,
						m_BarGraph.m_GraphFormTable);

					gradColor = m_BarGraphExplanNotes.getGradientColor (j,
						m_BarGraph.m_GraphFormTable);
				}

				if (!m_GraphBarDetail.getGradientVisible ()) {
					m_GraphicsEx.setColor (color);
					m_GraphicsEx.fillRect (yValue, xValue, barLength, h);
				}
				else {
					GradientPainter gp = new GradientPainter (
						gradColor, color);

					gp.setDefaultAngle (m_GraphBarDetail.getGradientAngle ());
					gp.setDefaultExtent (m_GraphBarDetail.getGradientExtent ());

					Rectangle r = new Rectangle (yValue, xValue, barLength, h);
					gp.paintPolygon (m_GraphicsEx.getGraphics (), r, null,
						m_GraphBarDetail.getGradientExtent (),
						m_GraphBarDetail.getGradientAngle (),
						m_GraphBarDetail.getGradientMode ());
				}

				// The border is painted after the fill so the fill does not cover it.
				AWTBorder border = m_GraphBarDetail.getBarBorder ();
				if (m_GraphBarDetail.getBarBorderVisible () && border != null) {
					border.paintBorder (null, m_GraphicsEx.getGraphics (),
						yValue, xValue, barLength, h);
				}
			}
		}

		// Static texts are drawn after all bars so that no bar paints over them.
		if (m_BarGraph.getMouseOverTextEnable () &&
				m_BarGraph.getMouseOverStaticTextEnable ())
			drawStaticMouseOverText (m_GraphicsEx);

		m_GraphicsEx.setColor (oldColor);
	}

	/**
	 * Get the drill down detail for a given drill down mouse point. This method is
	 * used for HorizontalBarGrpah, since it has the different coordinate
	 * system as Bar and Stacked Bar Graph.
	 *
	 * <p>Since drill down is specific for every graph type. So the implementation
	 * of this method is different for different graph type.
	 *
	 * @param x	the x position of the mouse click point
	 * @param y	the y position of the mouse click point
	 * @return	the pointer of DrillDownDetail
	 * @see DrillDownDetail
	 */
	public DrillDownDetail getDrillDetail (int x, int y) {
		DrillDownDetail dd = null;

		double factor = (double)m_YGradLength / m_YAbsGradLabel;
		double zeroValue = m_YMinLabelValue * factor;

		int i = getSeriesIndex (y);

		if (i <= -1 || i >= m_XLabels)
			return dd;

		int j;
		// Scans from the estimated series to the last one. The first bar whose rectangle contains
		// the point is returned; if none does, the result is null.
		while (i < m_XLabels) {
			for (j=m_ZLabels - 1; j>-1; j--) {
				Object cell = m_BarGraph.m_DataMatrix.elementAt (
					i * m_ZLabels + j);

				double val	= new Double (cell.toString ()).doubleValue ();

				/* if val is out of clip range, clamp it to the
				   boundary */
				if (val > m_YMaxLabelValue)
					val	= m_YMaxLabelValue;
				if (val < m_YMinLabelValue)
					val = m_YMinLabelValue;

				// This geometry repeats draw2DGraph exactly so hit areas match the painted bars.
				// Any change to bar placement must be made here, in draw2DGraph, draw3DGraph,
				// drawMouseOverEffect and drawStaticMouseOverText together.
				int yValue = m_GraphXAxisDetail.getAxisLineWidth ();
				int xValue = (int) (m_VOffset + m_XLength -
					(m_XGradLength * i + m_XGradLength / 2) +
						m_BarWidth * (j - m_ZLabels / 2.0));

				int barLength = (int)Math.abs (factor * val);
				int h = m_BarWidth;

				if (val >= 0) {
					yValue += (int)(m_HOffset - zeroValue);
				}
				else
					yValue += (int)(m_HOffset - zeroValue - Math.abs (barLength));

				Color color = null;
				if (m_BarGraph.m_ZLabelList.size () == 0)
					color = m_BarGraphExplanNotes.getColor (i,
						m_BarGraph.m_GraphFormTable);
				else
					color = m_BarGraphExplanNotes.getColor (j,
						m_BarGraph.m_GraphFormTable);

				Rectangle r = new Rectangle (yValue, xValue, barLength, h);
				// A zero value gives a bar of width 0, and Rectangle.contains never matches an
				// empty rectangle, so such a bar can never be drilled.
				if (r.contains (x, y)) {
					Object zLabel = null;
					if (m_BarGraph.m_ZLabelList.size () > 0)
						zLabel = m_BarGraph.m_ZLabelList.elementAt (j);

					// The detail carries the clamped value, not the raw data entry.
					dd = new DrillDownDetail (j, zLabel,
						i,
						m_BarGraph.m_XLabelList.elementAt (i),
						val,
						color);

					return dd;
				}
			}
			i ++;
		}
		return dd;
	}
	/**
	 * Prepares drawing for the Bar graph. Mostly preparations are done by
	 * calculating all values required at the very beginning.
	 * @exception GraphException if the label calculation fails
	 */
	protected void initFields () throws GraphException {
		// Every layout value below is derived from the current data, fonts and graph area, and all
		// drawing and hit testing depend on it.
		m_TextAlign = new TextAlign ();

		Font oldFont = m_GraphicsEx.getFont ();
		m_FontHeight = m_GraphicsEx.getFontMetrics ().getHeight ();

		m_GraphLabel = new GraphLabel (m_GraphicsEx,
			m_BarGraph.getYAxisMaxLabelValue (), // Y maximum Value
			m_BarGraph.getYAxisMinLabelValue (), // Y minimum Value
			m_GraphYAxisDetail.isCommaFormatted (),
			m_BarGraph.m_XLabelList, // X labels
			m_BarGraph.m_ZLabelList, // Z labels
			m_BarGraph.m_DataMatrix, // Data
			m_BarGraph.m_GraphXAxisDetail);

		m_GraphLabel.setYLabel (
			m_GraphYAxisDetail.getDivisionValue ());

		m_YAbsGradLabel = m_GraphLabel.getYAbsGradLabel ();

		// Get the Yaxis Levels for Plus Side of X axis
		m_PlusYClipLabels = m_GraphLabel.getPlusYLabels ();

		// Get the Yaxis Levels for Minus Side of X axis
		m_MinusYClipLabels = m_GraphLabel.getMinusYLabels ();

		// Find the Total Yaxis Levels
		m_YClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;
		m_YMaxLabelValue = m_GraphLabel.getYMaxLabelValue ();
		m_YMinLabelValue = m_GraphLabel.getYMinLabelValue ();

		String yMaxLabelStringWidth =
			m_GraphLabel.getYMaxLabelWidthString ();

		int yLabelHeight = 0;
		int yLabelVSteps = 0;
		int plusYLabelLen = 0;

		// Find the Axis Text Align Value
		int yLabelAngle = m_GraphYAxisDetail.getAxisLabelAlignAngle ();
		m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont ();
		if (m_YAxisLabelFont != null)
			m_GraphicsEx.setFont (m_YAxisLabelFont);
		FontMetrics fm = m_GraphicsEx.getFontMetrics ();

		int fontHeight = fm.getHeight ();

		// Get the Y Axis Label Length
		plusYLabelLen = fm.stringWidth (yMaxLabelStringWidth);
		String unitText = m_GraphYAxisDetail.getUnitText ();
		int unitTextLen = 0;
		if (unitText != null && !unitText.equals (""))
			unitTextLen = fm.stringWidth (unitText);

		plusYLabelLen += unitTextLen;

		// The label font was only needed for measuring, so the caller's font is put back.
		m_GraphicsEx.setFont (oldFont);

		m_YMaxLabelWidth = plusYLabelLen;

		// Height of the rotated label box is width times sin plus font height times cos. For
		// example, a 60 px label with a 12 px font at 30° gives 30 + 10 = 40. In this graph the Y
		// axis lies along the bottom, so this is vertical space.
		yLabelHeight = (int)(plusYLabelLen *
			Math.sin (Math.toRadians (Math.abs (yLabelAngle))));

		yLabelHeight += (int)(fontHeight *
			Math.cos (Math.toRadians (Math.abs (yLabelAngle))));

		// The label band is never shorter than one line of text.
		if (yLabelHeight < fontHeight)
			yLabelHeight = fontHeight;

		// Hidden labels take no space.
		if (!m_GraphYAxisDetail.getAxisLabelVisible ()) {
			yLabelHeight = 0;
			yLabelVSteps = 0;
		}

		String yMaxLabelString = m_GraphLabel.getYMaxLabelString ();
		int yLabelHalfWidth = fm.stringWidth (yMaxLabelString) / 2;
		yLabelHalfWidth += unitTextLen;

		int minLabellenNewHalf = 20;
		int minLabellenOld = yLabelHalfWidth;
		if (minLabellenNewHalf > minLabellenOld)
			minLabellenOld = minLabellenNewHalf;

		String yAxisUnitLabel = m_BarGraph.getYAxisUnitLabel ();
		int yAxisUnitLabellen = 0;
		if (yAxisUnitLabel != null && !yAxisUnitLabel.equals (""))
			yAxisUnitLabellen = fm.stringWidth (yAxisUnitLabel);

		if (minLabellenOld > yAxisUnitLabellen)
			yAxisUnitLabellen = minLabellenOld;

		String yMinLabelString =
			m_GraphLabel.getYMinLabelString ();

		// Half the minimum label width plus the unit width. It is used below as a lower bound for
		// m_XMaxLabelWidth.
		int yAxisMinLabellen	= fm.stringWidth (yMinLabelString) / 2;

		yAxisMinLabellen += unitTextLen;

		int yAxisNameHeight = 0,
			yAxisNameFontHeight = 0,
			yAxisNameHeightTotal = 0;

		String axisName = m_GraphYAxisDetail.getAxisName ();
		int yAxisNameMaxLine = m_GraphYAxisDetail.getAxisNameMaxLine ();
		// A null axis name throws NullPointerException here.
		if (m_GraphYAxisDetail.getAxisNameVisible () &&
				!axisName.equals ("") && yAxisNameMaxLine > 0) {
			// get axis name's font & font height
			Font yNameFont = m_GraphYAxisDetail.getAxisNameFont ();
			if (yNameFont != null)
				m_GraphicsEx.setFont (yNameFont);

			FontMetrics fmY = m_GraphicsEx.getFontMetrics ();
			yAxisNameFontHeight = fmY.getHeight ();

			// Reserves each line at the font height plus one sixth of a font height. A border or
			// shadow adds twice its width. For example, a 12 px font with 2 lines gives 24 + 2 =
			// 26, and a 1 px border makes it 28.
			int currentYAxisNameHeight = yAxisNameFontHeight * yAxisNameMaxLine;

			int yTitleBorderStyle = m_GraphYAxisDetail.getAxisNameBorderStyle ();
			int yTitleShadowStyle = m_GraphYAxisDetail.getAxisNameShadowStyle ();

			currentYAxisNameHeight += yAxisNameFontHeight / 6;

			// border and shadow take space on both sides
			if (yTitleBorderStyle != -1)
				currentYAxisNameHeight += 2 *
					m_GraphYAxisDetail.getAxisNameBorderWidth ();

			if (yTitleShadowStyle != -1)
				currentYAxisNameHeight += 2 *
					m_GraphYAxisDetail.getAxisNameShadowWidth ();

			// m_YClipLength is only assigned further down, so this wrap width is whatever the
			// field held on entry.
			yAxisNameHeightTotal = yAxisNameFontHeight / 2 +
				DrawString.getStringHeight (m_GraphicsEx, axisName, m_YClipLength,
					currentYAxisNameHeight,
					yTitleBorderStyle,
					m_GraphYAxisDetail.getAxisNameBorderWidth (),
					yTitleShadowStyle,
					m_GraphYAxisDetail.getAxisNameShadowWidth (),
					m_GraphYAxisDetail.getAxisNameAlign (),
					0);

			m_GraphicsEx.setFont (oldFont);
		}

		// When bit 0x10 of the title alignment is set, the plot starts one font height down
		// instead of below the title. With no visible title, m_TitleHeight is also reset to the
		// font height.
		if (m_GraphTitleDetail.getGraphTitleVisible () && !m_GraphTitleDetail.getGraphTitle ().equals ("")) {
			if ((m_GraphTitleDetail.getGraphTitleAlign () & 0x10) != 0) {
				m_VOffset = m_FontHeight;
			} else
				m_VOffset = m_TitleHeight;
		} else
			m_VOffset = m_TitleHeight = m_FontHeight;

		// Check whether explain notes are to be drawn at the top or not!
		if (m_GraphZAxisDetail.getZAxisVisible () &&
				m_BarGraph.m_ZLabelList.size () > 0) {
			boolean setVoffsetExp = false;
			// Only position 1 pushes the plot down by the explanation area height; position 5
			// leaves m_VOffset unchanged.
			if (1 == m_ExplanAreaPosition || 5 == m_ExplanAreaPosition)
				setVoffsetExp = true;
			if (setVoffsetExp) {
				if (1 == m_ExplanAreaPosition)
					m_VOffset += m_ExplanAreaHeight;
				else if (5 == m_ExplanAreaPosition) {
					// do nothing
				}
			}
		}

		// In 3D the top is moved down by the depth offset so the back face fits above the plot.
		if (m_Is3DGraph) {
			m_VOffset += m_3DVOffset;
		}

		// Band below the plot: axis line plus label height plus a 5 px gap, then tick height and
		// axis name height when present.
		m_YAxisHeight = m_GraphYAxisDetail.getAxisLineWidth () + yLabelHeight + 5;
		if (m_GraphYAxisDetail.getAxisTickLineVisible ()) {
			m_YAxisHeight += BarGraphTypeObject.getTickHeight (m_GraphYAxisDetail);
		}

		if (yAxisNameHeightTotal > 0)
			m_YAxisHeight += yAxisNameHeightTotal;

		int currentHeight = 0;

		int xAxisHeight	= 0;

		// Height available for the X axis, which runs vertically here
		int height = m_Height - (m_TitleHeight + m_ExplanAreaHeight +
			m_YAxisHeight);

		if (m_Is3DGraph) height -= m_3DVOffset;

		// Integer division drops leftover pixels, so m_XLength can be shorter than the available
		// height. For example, 305 px for 4 series gives 76 each and m_XLength 304. Zero series
		// throws ArithmeticException.
		m_XGradLength = height / m_XLabels;
		m_XLength	= m_XGradLength * m_XLabels;

		int xMaxLabelLenValue = 0;

		int xLabelHeight = 0;
		int xLabelHAlign = 0;

		// Find the Axis Text Align Value
		String xMaxLabelStringWidth = m_GraphLabel.getXMaxLabelWidthString ();
		int xLabelAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle ();
		m_XAxisLabelFont = m_GraphXAxisDetail.getAxisLabelFont ();
		if (m_XAxisLabelFont != null)
			m_GraphicsEx.setFont (m_XAxisLabelFont);
		fm = m_GraphicsEx.getFontMetrics ();
		fontHeight = fm.getHeight ();

		m_XMaxLabelWidth = fm.stringWidth (xMaxLabelStringWidth);

		// X labels sit to the left of the plot. Their horizontal extent is width times cos plus
		// font height times sin.
		xLabelHeight = (int)(m_XMaxLabelWidth *
			Math.cos (Math.toRadians (Math.abs (xLabelAngle))));

		xLabelHeight += (int)(fontHeight *
			Math.sin (Math.toRadians (Math.abs (xLabelAngle))));

		int temp = (int)(m_XMaxLabelWidth *
			Math.sin (Math.toRadians (Math.abs (xLabelAngle))));
		int temp1 = (int)(fontHeight *
			Math.cos (Math.toRadians (Math.abs (xLabelAngle))));

		if (temp < temp1)
			temp = temp1;

		// Number of series slots one rotated label covers, never less than 1. For example, a 12 px
		// tall label with 76 px slots gives 1, and with 10 px slots gives 2.
		m_XLabelVSteps = (int)Math.ceil (temp / (double)m_XGradLength);
		if (m_XLabelVSteps <= 0)
			m_XLabelVSteps = 1;

		m_GraphicsEx.setFont (oldFont);

		if (m_XMaxLabelWidth < yAxisMinLabellen)
			m_XMaxLabelWidth = yAxisMinLabellen;

		// With overlapping labels enabled, labels are staggered across m_XLabelVSteps columns, so
		// the band widens by that factor.
		m_XAxisWidth = (m_GraphXAxisDetail.getOverLapAxisLabelEnable () ?
			m_GraphXAxisDetail.getAxisLineWidth () + xLabelHeight * m_XLabelVSteps
			: m_GraphXAxisDetail.getAxisLineWidth () + xLabelHeight) + 5;

		int xAxisNameHeight = 0,
			xAxisNameFontHeight = 0,
			xAxisNameHeightTotal = 0;

		// For X axis name calculate the height
		axisName = m_GraphXAxisDetail.getAxisName ();
		int xAxisNameMaxLine = m_GraphXAxisDetail.getAxisNameMaxLine ();
		if (m_GraphXAxisDetail.getAxisNameVisible () &&
				!axisName.equals ("") && xAxisNameMaxLine > 0) {
			// get axis name's font & font height
			Font xNameFont = m_GraphXAxisDetail.getAxisNameFont ();
			if (xNameFont != null)
				m_GraphicsEx.setFont (xNameFont);
			FontMetrics fmX = m_GraphicsEx.getFontMetrics ();
			xAxisNameFontHeight = fmX.getHeight ();

			// the name is drawn vertically, so each line takes the widest character
			int currentXAxisNameHeight = xAxisNameMaxLine *
				DrawString.getCharMaxWidth (fmX);

			int xTitleBorderStyle = m_GraphXAxisDetail.getAxisNameBorderStyle ();
			int xTitleShadowStyle = m_GraphXAxisDetail.getAxisNameShadowStyle ();

			xAxisNameHeightTotal = xAxisNameFontHeight + currentXAxisNameHeight;

			if (xTitleBorderStyle != -1)
				xAxisNameHeightTotal += 2 *
					m_GraphXAxisDetail.getAxisNameBorderWidth ();

			if (xTitleShadowStyle != -1)
				xAxisNameHeightTotal +=
					2 * m_GraphXAxisDetail.getAxisNameShadowWidth ();

			m_GraphicsEx.setFont (oldFont);
		}

		m_XAxisWidth += xAxisNameHeightTotal + xAxisNameFontHeight;
		// The plot starts 6 px right of the X axis band.
		m_HOffset = m_XAxisWidth + 6;

		// Check whether explain notes are to be drawn at the left or not!
		if (m_GraphZAxisDetail.getZAxisVisible () &&
				m_BarGraph.m_ZLabelList.size () > 0) {
			boolean setHoffsetExp = false;
			// Position 7 places the explanation area on the left, pushing the plot right by its
			// width plus 20 px.
			if (7 == m_ExplanAreaPosition)
				setHoffsetExp = true;
			if (setHoffsetExp) {
				m_HOffset += m_ExplanAreaWidth + EXPLAN_HOFFSET;
			}
		}

		// This is reused as the horizontal room for the value axis.
		height = m_GraphAreaWidth - m_XAxisWidth;
		if (m_Is3DGraph) height -= m_3DHOffset;

		// Zero Y gradations throw ArithmeticException.
		m_YGradLength	= height / m_YClipLabels;
		m_PlusYClipLength = m_YGradLength * m_PlusYClipLabels;
		m_MinusYClipLength = m_YGradLength * m_MinusYClipLabels;
		m_YClipLength = m_PlusYClipLength + m_MinusYClipLength;

		// Calculate the bar width
		int barGap = m_GraphBarDetail.getBarGapInPercent ();
		// A negative gap is treated as 100 percent.
		if (barGap < 0)
			barGap	= 100;

		// Each series slot holds m_ZLabels bars plus a gap proportional to them. For example, a 76
		// px slot with 2 items and a 100 percent gap gives 76 / 4 = 19 px bars.
		m_BarWidth = (int)(m_XGradLength /
			(m_ZLabels + barGap / 100.0f * m_ZLabels));
		// Bars are always at least 1 px thick.
		if (m_BarWidth == 0)
			m_BarWidth	= 1;

		// The 3D outline is the front face plus its top and right edges shifted right by
		// m_3DHOffset and up by m_3DVOffset.
		if (m_Is3DGraph) {
			m_GraphRectangle = new Polygon ();

			m_GraphRectangle.addPoint (m_HOffset, m_VOffset);
			m_GraphRectangle.addPoint (m_HOffset, m_VOffset + m_XLength);
			m_GraphRectangle.addPoint (m_HOffset + m_YClipLength,
				m_VOffset + m_XLength);
			m_GraphRectangle.addPoint (m_HOffset + m_YClipLength + m_3DHOffset,
				m_VOffset + m_XLength - m_3DVOffset);
			m_GraphRectangle.addPoint (m_HOffset + m_YClipLength + m_3DHOffset,
				m_VOffset - m_3DVOffset);
			m_GraphRectangle.addPoint (m_HOffset + m_3DHOffset,
				m_VOffset - m_3DVOffset);
		}
		else {
			m_GraphRectangle = new Polygon ();

			m_GraphRectangle.addPoint (m_HOffset, m_VOffset);
			m_GraphRectangle.addPoint (m_HOffset, m_VOffset + m_XLength);
			m_GraphRectangle.addPoint (m_HOffset + m_YClipLength,
				m_VOffset + m_XLength);
			m_GraphRectangle.addPoint (m_HOffset + m_YClipLength,
				m_VOffset);
		}
	}

	/**
	* constructor for HBarGraph class object
	*/
	public HBarGraph (BarGraph b) throws com.cydevia.graphx.GraphException {
		super (b);
		m_lastPointY = -1;
		m_IsPointSet = true;
	}

	/**
	 * The  method is to draw the mouse over effect.
	 *
	 * @param ex		the pointer of GraphicsEx instance
	 * @param dd		the pointer for drill down detail
	 * @param onBar		the flag indicated whether the mouse is on a bar
	 * @param border	the border is used to draw when mouse is on the bar
	 * @param onText	the flag indicated whether the mouse is on a mouse
	 *					over text
	 * @param onTop		whether the drawing for mouse over is on the top of
	 *					current chart
	 * @return			whether the mouse point is on a bar of the chart or a
	 *					mouse over text
	 * @see DrillDownDetail
	 */
	public boolean drawMouseOverEffect (GraphicsEx ex, DrillDownDetail dd, boolean onBar,
			AWTBorder border, boolean onText, boolean onTop) {
		boolean retValue = false;

		// A null graphics, detail or border draws nothing and returns false.
		if (ex == null || dd == null || border == null)
			return retValue;

		if (!onBar && !onText)
			return retValue;

		double factor = (double)m_YGradLength / m_YAbsGradLabel;
		double zeroValue = m_YMinLabelValue * factor;

		int j = dd.getDrilledItemIndex (),
			i = dd.getDrilledSeriesIndex ();
		// The value is clamped again so details built elsewhere map to the same bar that was
		// drawn.
		double val	= dd.getDataValue ();
		/* if val is out of clip range, clamp it to the
		   boundary */
		if (val > m_YMaxLabelValue)
			val	= m_YMaxLabelValue;
		if (val < m_YMinLabelValue)
			val = m_YMinLabelValue;

		int yValue = m_GraphXAxisDetail.getAxisLineWidth ();
		int xValue = (int) (m_VOffset + m_XLength -
			(m_XGradLength * i + m_XGradLength / 2) +
				m_BarWidth * (j - m_ZLabels / 2.0));

		int barLength = (int)Math.abs (factor * val);
		int h = m_BarWidth;

		if (val >= 0) {
			// The compound assignment narrows the double sum back to int implicitly. The drawing
			// methods instead cast the offset before adding.
			yValue += m_HOffset - zeroValue;
		}
		else
			yValue += m_HOffset - zeroValue - Math.abs (barLength);

		if (onBar && onText) {
			if (onTop) {
				if (m_BarGraph.getMouseOverStaticTextEnable ()) {
					border.paintBorder (null, ex.getGraphics (), yValue, xValue,
						barLength, h);

					drawMouseOverText (ex, dd, yValue, xValue, m_BarWidth, barLength);
				}
				else {
					// Erases the previous text by repainting the whole chart clipped to the
					// remembered text rectangle. The clip is then widened back to the full chart
					// before the border is drawn.
					if (m_MouseOverTextRect != null) {
						Graphics g1 = ex.getGraphics ();

						g1.setClip (m_MouseOverTextRect.x,
							m_MouseOverTextRect.y,
							m_MouseOverTextRect.width,
							m_MouseOverTextRect.height);

						m_BarGraph.paint (g1);

						ex.setClip (0, 0, m_Width, m_Height);
					}

					border.paintBorder (null, ex.getGraphics (), yValue, xValue,
						barLength, h);
				}

				// An empty rectangle marks that no floating text is left to erase.
				m_MouseOverTextRect = new Rectangle (0, 0, 0, 0);

				retValue = true;
			}
			else {
				// Border type RAISED becomes LOWERED and LOWERED becomes RAISED, type NONE is kept,
				// and any other type becomes RAISED. The colour is darkened two steps.
				AWTBorder tempBorder = new AWTBorder ();
				int borderType = border.getBorderType ();
				if (borderType == AWTBorder.RAISED)
					tempBorder.setBorderType (AWTBorder.LOWERED);
				else if (borderType == AWTBorder.LOWERED)
					tempBorder.setBorderType (AWTBorder.RAISED);
				else if (borderType == AWTBorder.NONE)
					tempBorder.setBorderType (AWTBorder.NONE);
				else
					tempBorder.setBorderType (AWTBorder.RAISED);

				tempBorder.setBorderWidth (border.getBorderWidth ());
				GraphColor gc = new GraphColor ();
				tempBorder.setBorderColor (
					gc.setDarker (border.getBorderColor (), 2));

				tempBorder.paintBorder (null, ex.getGraphics (), yValue, xValue,
					barLength, h);

				// The text rectangle is remembered so a later on-top call can erase it.
				m_MouseOverTextRect = drawMouseOverText (ex, dd, yValue, xValue,
					m_BarWidth, barLength);

				retValue = true;
			}
		}
		else if (onBar && !onText) {
			AWTBorder tempBorder = null;
			if (onTop)
				tempBorder = border;
			else {
				tempBorder = new AWTBorder ();
				int borderType = border.getBorderType ();
				if (borderType == AWTBorder.RAISED)
					tempBorder.setBorderType (AWTBorder.LOWERED);
				else if (borderType == AWTBorder.LOWERED)
					tempBorder.setBorderType (AWTBorder.RAISED);
				else if (borderType == AWTBorder.NONE)
					tempBorder.setBorderType (AWTBorder.NONE);
				else
					tempBorder.setBorderType (AWTBorder.RAISED);

				tempBorder.setBorderWidth (border.getBorderWidth ());
				GraphColor gc = new GraphColor ();
				tempBorder.setBorderColor (
					gc.setDarker (border.getBorderColor (), 2));
			}

			tempBorder.paintBorder (null, ex.getGraphics (), yValue, xValue,
				barLength, h);

			retValue = true;
		}
		else if (!onBar && onText) {
			if (onTop) {
				if (m_BarGraph.getMouseOverStaticTextEnable () && onBar)
					drawMouseOverText (ex, dd, yValue, xValue, m_BarWidth, barLength);
				else {
					if (m_MouseOverTextRect != null) {
						Graphics g1 = ex.getGraphics ();

						g1.setClip (m_MouseOverTextRect.x,
							m_MouseOverTextRect.y,
							m_MouseOverTextRect.width,
							m_MouseOverTextRect.height);

						m_BarGraph.paint (g1);

						ex.setClip (0, 0, m_Width, m_Height);
					}
				}

				m_MouseOverTextRect = new Rectangle (0, 0, 0, 0);

				retValue = true;
			}
			else {
				m_MouseOverTextRect = drawMouseOverText (ex, dd, yValue, xValue,
					m_BarWidth, barLength);

				retValue = true;
			}
		}

		return retValue;
	}

	/**
	 * Static method to get the recommended preferred width for drawing the graph.
	 *
	 * @param	b				the bar graph to measure
	 * @param	term			the graphics term for the chart
	 * @param	pwidth			available width for graph drawing panel
	 * @param	pheight			available height for graph drawing panel
	 * @param	fontHeight		the height reserved per label
	 * @return					the calculated preferred size
	 */
	public static int getPreferredWidth (BarGraph b, GraphicsEx term, int pwidth,
			int pheight, int fontHeight) throws com.cydevia.graphx.GraphException {
		int yAxisNameHeight = 0,
			explanAreaHeight = 0,
			labelOrienSize = 0;

		// With no Z labels, each series counts as one item.
		int plusZLabels = b.m_ZLabelList.size ();
		if (plusZLabels == 0)
			plusZLabels = 1;

		int plusYLabels = 0;

		int xlabels = b.m_XLabelList.size ();

		int h3DHOffset = b.getGraph3DHorizontalOffset ();
		int h3DVOffset = b.getGraph3DVerticalOffset ();
		boolean flag3DEffect = b.getGraph3DEffect ();

		Font oldFont = term.getFont ();
		// Each series reserves rows for its items plus two spare rows, each fontHeight tall. For
		// example, 15 px, 3 items and 4 series give 15 * 5 * 4 = 300.
		int preferredHeight = fontHeight * (plusZLabels + 2) * xlabels;

		// check whether the tick lines should be drawn
		if (b.m_GraphYAxisDetail.getAxisTickLineVisible ())
			preferredHeight +=
				BarGraphTypeObject.getTickHeight (b.m_GraphYAxisDetail);

		GraphLabel gLabel = new GraphLabel (term,
			b.getYAxisMaxLabelValue (), // Y maximum Value
			b.getYAxisMinLabelValue (), // Y minimum Value
			b.m_GraphYAxisDetail.isCommaFormatted (), // use ','
			b.m_XLabelList, // X labels
			b.m_ZLabelList, // Z labels
			b.m_DataMatrix, // Data
			b.m_GraphXAxisDetail);

		gLabel.setYLabel (
			b.m_GraphYAxisDetail.getDivisionValue ());

		plusYLabels = gLabel.getPlusYLabels () + gLabel.getMinusYLabels ();

		int currentWidth = 0,
			yAxisNameFontHeight = 0,
			yAxisNameHeightTotal = 0;

		String axisName = b.m_GraphYAxisDetail.getAxisName ();
		int yAxisNameMaxLine = b.m_GraphYAxisDetail.getAxisNameMaxLine ();
		if (b.m_GraphYAxisDetail.getAxisNameVisible () &&
				!axisName.equals ("") && yAxisNameMaxLine > 0) {
			// get axis name's font & font height
			Font yNameFont = b.m_GraphYAxisDetail.getAxisNameFont ();
			if (yNameFont != null)
				term.setFont (yNameFont);
			FontMetrics fmY = term.getFontMetrics ();
			yAxisNameFontHeight = fmY.getHeight ();

			int currentYAxisNameHeight = yAxisNameFontHeight * yAxisNameMaxLine;

			int yTitleBorderStyle =
				b.m_GraphYAxisDetail.getAxisNameBorderStyle ();
			int yTitleShadowStyle =
				b.m_GraphYAxisDetail.getAxisNameShadowStyle ();

			currentYAxisNameHeight += yAxisNameFontHeight / 6;
			if (yTitleBorderStyle != -1)
				currentYAxisNameHeight += 2 *
					b.m_GraphYAxisDetail.getAxisNameBorderWidth ();

			if (yTitleShadowStyle != -1)
				currentYAxisNameHeight +=
					2 * b.m_GraphYAxisDetail.getAxisNameShadowWidth ();

			yAxisNameHeight =
				DrawString.getStringHeight (term, axisName, pwidth,
					currentYAxisNameHeight,
					yTitleBorderStyle,
					b.m_GraphYAxisDetail.getAxisNameBorderWidth (),
					yTitleShadowStyle,
					b.m_GraphYAxisDetail.getAxisNameShadowWidth (),
					b.m_GraphYAxisDetail.getAxisNameAlign (),
					0) +
				yAxisNameFontHeight / 2;

			term.setFont (oldFont);
		}

		if (yAxisNameHeight > 0)
			preferredHeight += yAxisNameHeight;

		if (flag3DEffect)
			preferredHeight += h3DVOffset;

		String yMaxLabelStringWidth =
			gLabel.getYMaxLabelWidthString ();

		int yLabelLen = 0,
			yMinLabelLen = 0,
			yLabelAngleHeight = 0,
			yLabelVSteps = 0,
			plusYLabelLen = 0,
			yAngleDegree = 0,
			yMinTempVertWidth = 0;

		Font yLabelFont = b.m_GraphYAxisDetail.getAxisLabelFont ();
		if (yLabelFont != null)
			term.setFont (yLabelFont);
		FontMetrics fm = term.getFontMetrics ();

		int fontHeight2 = fm.getHeight ();

		int unitTextLen0 = 0;

		unitTextLen0	= 0;

		String unitText = b.m_GraphYAxisDetail.getUnitText ();
		if (unitText != null && !unitText.equals (""))
			unitTextLen0	= fm.stringWidth (unitText);

		// Get the Y Axis Label Length
		plusYLabelLen	= fm.stringWidth (yMaxLabelStringWidth);

		yAngleDegree	= 0;

		labelOrienSize = fontHeight2 + 3;

		String yAxisUnitLabel = b.getYAxisUnitLabel ();
		int yAxisUnitLabelLen = 0;
		if (yAxisUnitLabel != null && !yAxisUnitLabel.equals (""))
			yAxisUnitLabelLen = fm.stringWidth (yAxisUnitLabel);

		yLabelAngleHeight = fontHeight2;

		String yMinLabelString = gLabel.getYMinLabelString ();

		yMinLabelLen = fm.stringWidth (yMinLabelString) / 2;
		yLabelLen	= plusYLabelLen;

		term.setFont (oldFont);

		int xLabelHeight = 0,
			xMaxLabelLenValue	= 0,
			xLabelVSteps = 0,
			xLabelHAlign = 0;

		Font xLabelFont = b.m_GraphXAxisDetail.getAxisLabelFont ();
		if (xLabelFont != null)
			term.setFont (xLabelFont);
		fm = term.getFontMetrics ();

		int fontHeight3 = fm.getHeight ();

		xMaxLabelLenValue	= fontHeight3 +
			fm.stringWidth (gLabel.getXMaxLabelWidthString ());

		labelOrienSize = xMaxLabelLenValue + 3;

		term.setFont (oldFont);

		if (xMaxLabelLenValue <= yMinLabelLen)
			xMaxLabelLenValue	= yMinLabelLen;

		int xAxisNameHeight = 0,
			xAxisNameFontHeight = 0,
			xAxisNameHeightTotal = 0;

		// for X Axis

		// for X axis name calculate the height
		axisName = b.m_GraphXAxisDetail.getAxisName ();
		int xAxisNameMaxLine = b.m_GraphXAxisDetail.getAxisNameMaxLine ();
		if (b.m_GraphXAxisDetail.getAxisNameVisible () &&
				!axisName.equals ("") && xAxisNameMaxLine > 0) {
			// get axis name's font & font height
			Font xNameFont = b.m_GraphXAxisDetail.getAxisNameFont ();
			if (xNameFont != null)
				term.setFont (xNameFont);
			FontMetrics fmX = term.getFontMetrics ();
			xAxisNameFontHeight = fmX.getHeight ();

			// the name is drawn vertically, so each line takes the widest character
			int currentXAxisNameHeight = xAxisNameMaxLine *
				DrawString.getCharMaxWidth (fmX);

			int xTitleBorderStyle =
				b.m_GraphXAxisDetail.getAxisNameBorderStyle ();
			int xTitleShadowStyle =
				b.m_GraphXAxisDetail.getAxisNameShadowStyle ();

			xAxisNameHeightTotal = xAxisNameFontHeight + currentXAxisNameHeight;

			if (xTitleBorderStyle != -1)
				xAxisNameHeightTotal += 2 *
					b.m_GraphXAxisDetail.getAxisNameBorderWidth ();

			if (xTitleShadowStyle != -1)
				xAxisNameHeightTotal += 2 *
					b.m_GraphXAxisDetail.getAxisNameShadowWidth ();

			term.setFont (oldFont);
		}

		boolean flagExplanNote = false;
		int explanWidth = 0;

		int titleHeight = 0;
		int titleFontHeight = 0;

		if (b.m_GraphTitleDetail.getGraphTitleVisible ()) {
			// Title Length and its alignment
			Font titleFont = b.m_GraphTitleDetail.getGraphTitleFont ();
			if (titleFont != null)
				term.setFont (titleFont);
			FontMetrics fmTitle = term.getFontMetrics ();
			titleFontHeight = fmTitle.getHeight ();

			int titleBorderStyle =
				b.m_GraphTitleDetail.getGraphTitleBorderStyle ();
			int titleShadowStyle =
				b.m_GraphTitleDetail.getGraphTitleShadowStyle ();
			int currentTitleHeight = titleFontHeight *
				b.m_GraphTitleDetail.getGraphTitleMaxLine ();

			currentTitleHeight += titleFontHeight / 6;
			if (titleBorderStyle != -1)
				currentTitleHeight += 2 *
					b.m_GraphTitleDetail.getGraphTitleBorderWidth ();

			if (titleShadowStyle != -1)
				currentTitleHeight +=
					2 * b.m_GraphTitleDetail.getGraphTitleShadowWidth ();

			titleHeight =  DrawString.getStringHeight (
				term, b.m_GraphTitleDetail.getGraphTitle (),
				pwidth - titleFontHeight, currentTitleHeight,
				titleBorderStyle,
				b.m_GraphTitleDetail.getGraphTitleBorderWidth (),
				titleShadowStyle,
				b.m_GraphTitleDetail.getGraphTitleShadowWidth (),
				b.m_GraphTitleDetail.getGraphTitleAlign (),
				0) +
				titleFontHeight;
			term.setFont (oldFont);
		}

		// Find if explanation notes are to be drawn
		int zAxisPos = b.m_GraphZAxisDetail.getZAxisPosition ();
		if (b.m_GraphZAxisDetail.getZAxisVisible () &&
				b.m_ZLabelList.size () > 0) {
			BarGraphExplanNotes explanNotes =
				new BarGraphExplanNotes (term,
					b.m_OriginalClipRect,
					b.m_GraphZAxisDetail, b.m_GraphBarDetail, zAxisPos,
					b.m_ExplainNotesStrLen);

			// Positions 1 and 5 span the full width and add height. Other positions add width
			// instead, based on half the item count as lines, with 2 lines when there is only one
			// item.
			if (1 == zAxisPos || 5 == zAxisPos) {
				// Get Height of the Explain Notes Area
				explanWidth = pwidth;

				int noteNameHeight =
					explanNotes.getNoteNameHeight (explanWidth,
						pheight - titleHeight);

				explanAreaHeight = explanNotes.getNoteHeight (explanWidth,
					pheight - titleHeight - noteNameHeight, b.m_ZLabelList) +
					noteNameHeight;

				if (b.m_GraphZAxisDetail.getZAxisBorderStyle () != -1)
					explanAreaHeight += 2 *
						b.m_GraphZAxisDetail.getZAxisBorderWidth ();

				// The notes sit above or below the plot and take no horizontal room.
				explanWidth = 0;

			}
			else {
				int lines = plusZLabels / 2;
				if (lines <= 0)
					lines = 2;

				int noteNameHeight =
					explanNotes.getNoteNameHeight (explanNotes.getNoteWidth (
						b.m_ExplainNotesStrLen * lines,
						pheight - titleHeight, b.m_ZLabelList),
						pheight - titleHeight);

				// Get the Width of the Explain notes Area
				explanWidth += explanNotes.getNoteWidth (
					b.m_ExplainNotesStrLen * lines,
					pheight - titleHeight - noteNameHeight,
					b.m_ZLabelList);

				if (b.m_GraphZAxisDetail.getZAxisBorderStyle () != -1)
					explanWidth	+= 2 * b.m_GraphZAxisDetail.getZAxisBorderWidth ();
				explanWidth += 20;
			}
		}

		// Width left for the value axis after the explanation area, X labels, axis line and X axis
		// name.
		int tempPlusZLabellenNewTmp =
			pwidth - explanWidth - xMaxLabelLenValue -
			b.m_GraphXAxisDetail.getAxisLineWidth () -
			xAxisNameHeightTotal - xAxisNameFontHeight;

		if (flag3DEffect)
			tempPlusZLabellenNewTmp -= h3DHOffset;

		yLabelVSteps = 0;
		int yLabelHeight = (int)(plusYLabelLen *
			Math.sin (Math.toRadians (Math.abs (yAngleDegree))));

		yLabelHeight += (int)(yLabelAngleHeight *
			Math.cos (Math.toRadians (Math.abs (yAngleDegree))));

		// With yAngleDegree fixed at 0, this equals the Y label font height.
		if (yLabelHeight < yLabelAngleHeight)
			yLabelHeight = yLabelAngleHeight;

		// Label rows needed: the label width including the unit, divided by the width per
		// gradation, rounded up. For example, 50 px labels with 400 px for 8 gradations need 1
		// row; with 300 px the gradation is 37.5 px and 2 rows are needed. Zero gradations give
		// no rows.
		int currentHeight = yLabelHeight *
			(int) Math.ceil (
				(double) (plusYLabelLen + unitTextLen0) / (tempPlusZLabellenNewTmp /
					(double) plusYLabels));
		currentHeight += b.m_GraphYAxisDetail.getAxisLineWidth () + 5;
		return preferredHeight + titleHeight + explanAreaHeight +
			currentHeight;
	}

    /**
     * Draw the mouse over text of every bar on the graph
     *
     * @param gx		GraphicsEx instance represents the display
     * @return			always null
     */
    public Rectangle drawStaticMouseOverText (GraphicsEx gx) {
        // With no graphics nothing is drawn. The method always returns null.
        if (gx == null)
            return (Rectangle) null;

		double factor = (double)m_YGradLength / m_YAbsGradLabel;
		double zeroValue = m_YMinLabelValue * factor;

        Color oldColor = gx.getColor (),
        	 backupColor = oldColor;
        Font oldFont = gx.getFont ();

		int border3DSize = 3,
			borderWidth = 0,
			shadowWidth = 0;

		Color noteColor = null,
			borderColor = null,
			textForeColor = null,
			textBackColor = null;
		Color shadowColor = null;

		boolean backVisible = m_BarGraph.getMouseOverTextBackgroundVisible ();
		textBackColor = m_BarGraph.getMouseOverTextBackground ();
		textForeColor = m_BarGraph.getMouseOverTextForeground ();

		Font textFont = null;
		// A font setting that is not a Font is ignored and the current font is kept.
		Object objTemp = m_BarGraph.getMouseOverTextFont ();
		if (objTemp != null)
			if (objTemp instanceof Font)
				textFont = (Font)objTemp;

		objTemp = null;

		int border_Style =
			m_BarGraph.getMouseOverTextBorderStyle ();

		int shadow_Style =
			m_BarGraph.getMouseOverTextShadowStyle ();

		if (textFont != null)
			gx.setFont (textFont);

		FontMetrics fm = gx.getFontMetrics ();
		int fontHeight = fm.getHeight ();

		if (border_Style != -1) {
			borderWidth	= m_BarGraph.getMouseOverTextBorderWidth ();
			borderColor = m_BarGraph.getMouseOverTextBorderColor ();
		}

		if (shadow_Style != -1) {
			shadowWidth = m_BarGraph.getMouseOverTextShadowWidth ();
			shadowColor = m_BarGraph.getMouseOverTextShadowColor ();
		}

		// Missing colours fall back to the colour current on entry.
		if (borderColor == null)
			borderColor = oldColor;

		if (shadowColor == null)
			shadowColor = oldColor;

		if (textBackColor == null)
			textBackColor = oldColor;

		if (textForeColor == null)
			textForeColor = oldColor;

		for (int i=0; i<m_XLabels; i++) {
			for (int j=m_ZLabels - 1; j>-1; j--) {
				Object cell = m_BarGraph.m_DataMatrix.elementAt (
					i * m_ZLabels + j);

				double val	= new Double (cell.toString ()).doubleValue ();

				/* if val is out of clip range, clamp it to the
				   boundary */
				if (val > m_YMaxLabelValue)
					val	= m_YMaxLabelValue;
				if (val < m_YMinLabelValue)
					val = m_YMinLabelValue;

				int yValue = m_GraphXAxisDetail.getAxisLineWidth ();
				int xValue = (int) (m_VOffset + m_XLength -
					(m_XGradLength * i + m_XGradLength / 2) +
						m_BarWidth * (j - m_ZLabels / 2.0));

				int barLength = (int)Math.abs (factor * val);
				int h = m_BarWidth;

				if (val >= 0) {
					yValue += (int)(m_HOffset - zeroValue);
				}
				else
					yValue += (int)(m_HOffset - zeroValue - Math.abs (barLength));

				Object obj1 = null, obj2 = null;
				Color color = null;
				if (m_BarGraph.m_ZLabelList.size () == 0)
					color = m_BarGraphExplanNotes.getColor (i,
						m_BarGraph.m_GraphFormTable);
				else
					color = m_BarGraphExplanNotes.getColor (j,
						m_BarGraph.m_GraphFormTable);

				Object object = null;

				if (m_BarGraph.m_ZLabelList.size () > 0)
					object = m_BarGraph.m_ZLabelList.elementAt (j);

				// Builds the same detail as getDrillDetail for each bar, with the clamped value.
				drawMouseOverText (gx,
					new DrillDownDetail (j, object, i,
						m_BarGraph.m_XLabelList.elementAt (i),
						val, // data value
						color),
					yValue, xValue, h, barLength);
			}
		}

		// Colour and font are restored so the caller's graphics state is unchanged.
		gx.setColor (oldColor);
		gx.setFont (oldFont);

        return (Rectangle) null;
    }

	/**
	 * The method is to draw 3D graph of bar graph.<br>
	 */
	public void draw3DGraph () {
		double factor = (double)m_YGradLength / m_YAbsGradLabel;
		double zeroValue = m_YMinLabelValue * factor;

		Color oldColor = m_GraphicsEx.getColor ();
		AWTBorder border = m_GraphBarDetail.getBarBorder ();

		int width = 0;
		Color color = null;
		// Without a visible border, type RAISED is assumed.
		int type = AWTBorder.RAISED;

		if (m_GraphBarDetail.getBarBorderVisible () && border != null) {
			width = border.getBorderWidth ();
			color = border.getBorderColor ();
			type = border.getBorderType ();
		}

		if (color == null)
			color = oldColor;

		for (int i=0; i<m_XLabels; i++) {
			for (int j=m_ZLabels - 1; j>-1; j--) {
				Object cell = m_BarGraph.m_DataMatrix.elementAt (
					i * m_ZLabels + j);

				double val	= new Double (cell.toString ()).doubleValue ();

				/* if val is out of clip range, clamp it to the
				   boundary */
				if (val > m_YMaxLabelValue)
					val	= m_YMaxLabelValue;
				if (val < m_YMinLabelValue)
					val = m_YMinLabelValue;

				int barLength = (int)Math.abs (factor * val);
				int yValue = m_GraphXAxisDetail.getAxisLineWidth ();
				int xValue = (int) (m_VOffset + m_XLength -
					(m_XGradLength * i + m_XGradLength / 2) +
					m_BarWidth * (j - m_ZLabels / 2.0));

				if (val >= 0) {
					yValue += (int)(m_HOffset - zeroValue);
				}
				else
					yValue += (int)(m_HOffset - zeroValue - Math.abs (barLength));

				Object obj1 = null, obj2 = null;
				Color c = null, gc = null;
				if (m_BarGraph.m_ZLabelList.size () == 0) {
					c = m_BarGraphExplanNotes.getColor (i,
						m_BarGraph.m_GraphFormTable);

					gc = m_BarGraphExplanNotes.getGradientColor (i,
						m_BarGraph.m_GraphFormTable);
				}
				else {
					c = m_BarGraphExplanNotes.getColor (j,
						m_BarGraph.m_GraphFormTable);

					gc = m_BarGraphExplanNotes.getGradientColor (j,
						m_BarGraph.m_GraphFormTable);
				}

				// This border pass runs before the fill, so the fill paints over the outline parts
				// that lie behind the front face.
				if (m_GraphBarDetail.getBarBorderVisible () && border != null) {
					// Type NONE borders are painted with the bar colour as the current colour.
					if (type == AWTBorder.NONE) {
						m_GraphicsEx.setColor (c);
					}
					border.paintBorder (null, m_GraphicsEx.getGraphics (),
											yValue + m_3DHOffset,
											xValue - m_3DVOffset,
											barLength,
											m_BarWidth);

					Polygon tempPoly = getPolygon (
											yValue,
											xValue - 1 + m_BarWidth,
											barLength - 1,
											0,
											m_3DHOffset - 1,
											m_3DVOffset - 1);

					drawPolygon (
							m_GraphicsEx,
							tempPoly,
							border.getBorderType (),
							width,
							border.getBorderColor (),
							true);

					tempPoly = getPolygon (
									yValue,
									xValue - 1,
									0,
									m_BarWidth,
									m_3DHOffset - 1,
									m_3DVOffset - 1);

					drawPolygon (
							m_GraphicsEx,
							tempPoly,
							border.getBorderType (),
							width,
							border.getBorderColor (),
							false);
				}

				// Fills the front rectangle, then the face along the top edge and the face at the
				// far end x = yValue + barLength, each extruded by the 3D offsets.
				if (!m_GraphBarDetail.getGradientVisible ()) {
					m_GraphicsEx.setColor (c);
					m_GraphicsEx.fillRect (yValue, xValue, barLength, m_BarWidth);

					Polygon pl;
					pl = getPolygon (
							yValue - 1,
							xValue,
							barLength + 1,
							0,
							m_3DHOffset,
							m_3DVOffset);
					m_GraphicsEx.fillPolygon (pl);

					pl = getPolygon (
							yValue + barLength,
							xValue - 1,
							0,
							m_BarWidth,
							m_3DHOffset,
							m_3DVOffset);
					m_GraphicsEx.fillPolygon (pl);
				}
				else {
					GradientPainter gp = new GradientPainter (gc, c);
					gp.paintPolygon (m_GraphicsEx.getGraphics (),
									new Rectangle (yValue, xValue, barLength, m_BarWidth),
									null,
									m_GraphBarDetail.getGradientExtent (),
									m_GraphBarDetail.getGradientAngle (),
									m_GraphBarDetail.getGradientMode ());

					gp.paintPolygon (m_GraphicsEx.getGraphics (),
									getPolygon (
											yValue - 1,
											xValue,
											barLength + 1,
											0,
											m_3DHOffset,
											m_3DVOffset),
									null,
									m_GraphBarDetail.getGradientExtent (),
									m_GraphBarDetail.getGradientAngle (),
									m_GraphBarDetail.getGradientMode ());

					gp.paintPolygon (m_GraphicsEx.getGraphics (),
									getPolygon (
											yValue + barLength,
											xValue - 1,
											0,
											m_BarWidth,
											m_3DHOffset,
											m_3DVOffset),
									null,
									m_GraphBarDetail.getGradientExtent (),
									m_GraphBarDetail.getGradientAngle (),
									m_GraphBarDetail.getGradientMode ());
				}

				// The second border pass redraws the outline edges that the fill covered.
				if (m_GraphBarDetail.getBarBorderVisible () && border != null) {
					if (type == AWTBorder.NONE) {
						m_GraphicsEx.setColor (c);
					}
					border.paintBorder (null, m_GraphicsEx.getGraphics (),
											yValue, xValue, barLength, m_BarWidth);

					Polygon tempPoly = getPolygon (
											yValue,
											xValue - 1,
											barLength - 1,
											0,
											m_3DHOffset - 1,
											m_3DVOffset - 1);

					drawPolygon (
							m_GraphicsEx,
							tempPoly,
							border.getBorderType (),
							width,
							border.getBorderColor (),
							true);

					tempPoly = getPolygon (
									yValue + barLength,
									xValue - 1,
									0,
									m_BarWidth,
									m_3DHOffset - 1,
									m_3DVOffset - 1);

					drawPolygon (
							m_GraphicsEx,
							tempPoly,
							border.getBorderType (),
							width,
							border.getBorderColor (),
							false);
				}
			}
		}

		if (m_BarGraph.getMouseOverTextEnable () &&
				m_BarGraph.getMouseOverStaticTextEnable ())
			drawStaticMouseOverText (m_GraphicsEx);

		m_GraphicsEx.setColor (oldColor);
	}
}
