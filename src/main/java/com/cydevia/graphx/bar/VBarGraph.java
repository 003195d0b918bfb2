/*
 * Lays out and paints a vertical bar chart, and maps mouse clicks on axis labels back to data.
 * initFields measures labels, axis names and the legend area with font metrics and stores offsets,
 * gradation lengths and the bar width in inherited fields. draw2DGraph and draw3DGraph read those
 * fields to place one bar for every X label and Z series taken from the row-major data matrix. The
 * two click methods test the mouse point against the label polygons in m_PolXLabelList and
 * m_PolYLabelList. The static getPreferredWidth estimates a chart width from a per-bar length
 * without an instance. Every method that changes the font or colour of m_GraphicsEx sets the saved
 * one back before it returns.
 */
package com.cydevia.graphx.bar;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.FixedDecimal;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLabel;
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

/**
 * Vertical bar variant of BarGraphTypeObject; its layout, drawing and hit tests all go through the
 * inherited m_ fields and the shared m_GraphicsEx.
 */
public class VBarGraph extends BarGraphTypeObject implements
		Serializable {

	static final long serialVersionUID = -1263043302866774318L;

	// get what the user has clicked at X value sequence in the X axis
	public DrillDownDetail getClickedXAxisLabel(int mouse_x, int mouse_y) {

		int i;
		// The caller's font is saved here because the X label font may be set below, and it is set
		// back on both the hit and the no-hit return; the two early returns leave before the font
		// changes.
		Font nowFont = m_GraphicsEx.getFont();
		int y;

		// When X labels are hidden no label polygon is treated as clickable, so null is returned
		// at once.
		if (m_GraphXAxisDetail.getAxisLabelVisible() == false) {
			return (DrillDownDetail) null;
		}

		// Without recorded label polygons there is nothing to test against, so null is returned.
		if (m_PolXLabelList == null) {
			return (DrillDownDetail) null;
		}

		// determine whether the mouse was clicked in which x_label text and in
		// which area
		y = m_VOffset + m_GraphXAxisDetail.getAxisLineWidth();

		// A null X label font leaves the current font in place for the metrics below.
		if (m_XAxisLabelFont != null) {
			m_GraphicsEx.setFont(m_XAxisLabelFont);
		}

		FontMetrics fm = m_GraphicsEx.getFontMetrics();
		int fontHeight;

		fontHeight = fm.getHeight();

		String strXLabel = null;

		ValueFormat oFormat = null;
		// The ValueFormat always gets the explicit pattern and maximum length; when the pattern is
		// null or empty, the axis's fraction digits, comma, unit and negative-value settings are
		// applied instead.
		oFormat = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(),
				m_GraphXAxisDetail.getXAxisLabelStrLen());
		if (m_GraphXAxisDetail.getAxisLabelFormat() == null
				|| m_GraphXAxisDetail.getAxisLabelFormat().equals("")) {
			oFormat.setMaximumFractionDigit(m_GraphXAxisDetail
					.getMaximumFractionDigit());
			oFormat.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted());
			oFormat.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition());
			oFormat.setUnitText(m_GraphXAxisDetail.getUnitText());
			oFormat.setNegativeValRep(m_GraphXAxisDetail
					.getNegativeValueRep());
		}

		// Index i addresses m_XLabelList and m_PolXLabelList together, so both must hold at least
		// m_XLabels entries.
		for (i = 0; i < m_XLabels; i++) {
			strXLabel = "";
			Object xLabel = m_BarGraph.m_XLabelList.elementAt(i);
			if (xLabel != null) {
				if (oFormat != null) {
					strXLabel = oFormat.getString(xLabel);
				} else {
					strXLabel = xLabel.toString();
				}
			}

			// A null polygon slot has no hit area, so that label can never be clicked.
			if (m_PolXLabelList[i] == null) {
				continue;
			}

			// Polygon.contains does the hit test in the same pixel space the label was drawn in.
			if (!m_PolXLabelList[i].contains(mouse_x, mouse_y)) {
				continue;
			}

			// The font is set back before returning. Only the X index i and the raw label object
			// are filled in the result, and the other arguments are -1 or null.
			m_GraphicsEx.setFont(nowFont);

			/*
			 * return the info back
			 */

			return new DrillDownDetail(-1, null, i, m_BarGraph.m_XLabelList
					.elementAt(i), -1.0, null);

		}

		// No polygon contained the point: set the font back and report no hit.
		m_GraphicsEx.setFont(nowFont);

		// if there is no clicked area, return a NULL
		return (DrillDownDetail) null;

	}

	/**
	 * Draws every bar as a flat or gradient-filled rectangle, reading cell i*m_ZLabels+j for X
	 * label i and series j, with an optional border on top.
	 */
	public void draw2DGraph() {
		int i, j, element;
		// The colour is saved so that the per-bar colour changes do not leak to later drawing.
		Color colNow = m_GraphicsEx.getColor();

		double nowValue;
		// gradLength is pixels per unit of value: pixels per gradation divided by value per
		// gradation. For example, 40 px per step and a step of 10 give 4 px per unit. zeroBase is
		// the distance from the plot top to the zero line: a maximum of 50 gives 200 px.
		double gradLength = m_YGradLength / m_YAbsGradLabel;
		double zeroBase = m_YMaxLabelValue * gradLength;

		int eleY, eleHeight;
		int strokeWidth;

		GradientPainter gradPainter;

		for (i = 0; i < m_XLabels; i++) {
			for (j = 0; j < m_ZLabels; j++) {
				// The matrix is row-major by X label. With m_ZLabels=3, i=2 and j=1 the index is
				// 7, so the matrix needs m_XLabels*m_ZLabels cells.
				element = i * m_ZLabels + j;
				Object cell = m_BarGraph.m_DataMatrix.elementAt(element);
				// The cell is parsed from its toString text. A non-numeric cell makes the Double
				// constructor throw NumberFormatException.
				nowValue = new Double(cell.toString()).doubleValue();

				// Clamping to the label range keeps every bar inside the plotted value range.
				if (nowValue > m_YMaxLabelValue) {
					nowValue = m_YMaxLabelValue;
				}

				if (nowValue < m_YMinLabelValue) {
					nowValue = m_YMinLabelValue;
				}

				// The slot start plus half a slot is the slot centre, shifted left by half the
				// group so the m_ZLabels bars are centred. With m_HOffset 60, m_XGradLength 80,
				// i=1, m_BarWidth 20, m_ZLabels 2 and an axis width of 1, j=0 gives
				// 60+80+40-20+1=161 and j=1 gives 181.
				int eleX = (int) (m_HOffset + m_XGradLength * i
						+ (m_XGradLength / 2)
						+ (m_BarWidth * ((double) j - ((double) m_ZLabels / 2.0))) + m_GraphYAxisDetail
						.getAxisLineWidth());

				// The height is the magnitude in pixels, truncated to int. Direction is handled
				// separately below.
				eleHeight = (int) Math.abs(gradLength * nowValue);

				// Positive bars rise from the zero line and negative ones hang from it. With
				// gradLength 4, zeroBase 200 and m_VOffset 30, the value 10 gives height 40 and
				// top 190, and the value -5 gives height 20 and top 230.
				if (nowValue >= 0.0) {
					eleY = (int) (m_VOffset + zeroBase - eleHeight);
				} else {
					eleY = (int) (m_VOffset + zeroBase);
				}

				Color baseColor = null;
				Color gradColor = null;

				// With no Z labels there is a single series, so each X group takes its own colour.
				// Otherwise the colour follows series j, so a series keeps one colour across all
				// groups.
				if (m_BarGraph.m_ZLabelList.size() == 0) {
					baseColor = m_BarGraphExplanNotes.getColor(i,
							m_BarGraph.m_GraphFormTable);
					gradColor = m_BarGraphExplanNotes.getGradientColor(i,
							m_BarGraph.m_GraphFormTable);
				} else {
					baseColor = m_BarGraphExplanNotes.getColor(j,
							m_BarGraph.m_GraphFormTable);
					gradColor = m_BarGraphExplanNotes.getGradientColor(j,
							m_BarGraph.m_GraphFormTable);
				}

				// The gradient painter takes the configured angle, extent and mode. Flat mode
				// fills with the base colour only.
				if (!m_GraphBarDetail.getGradientVisible()) {
					m_GraphicsEx.setColor(baseColor);
					m_GraphicsEx.fillRect(eleX, eleY, m_BarWidth, eleHeight);
				} else {
					gradPainter = new GradientPainter(gradColor, baseColor);
					gradPainter.setDefaultAngle(m_GraphBarDetail
							.getGradientAngle());
					gradPainter.setDefaultExtent(m_GraphBarDetail
							.getGradientExtent());
					Rectangle r = new Rectangle(eleX, eleY, m_BarWidth,
							eleHeight);
					gradPainter.paintPolygon(m_GraphicsEx.getGraphics(), r,
							null, m_GraphBarDetail.getGradientExtent(),
							m_GraphBarDetail.getGradientAngle(), m_GraphBarDetail
									.getGradientMode());
				}

				// The border is painted after the fill so the fill cannot cover it.
				AWTBorder oBorder = m_GraphBarDetail.getBarBorder();
				if (m_GraphBarDetail.getBarBorderVisible()
						&& oBorder != null) {

					strokeWidth = oBorder.getBorderWidth();
					oBorder.paintBorder(null, m_GraphicsEx.getGraphics(),
							eleX, eleY, m_BarWidth, eleHeight);
				}

				}
		} // end for i = 0 to m_XLabels

		// Static mouse-over text is drawn once after all bars, and only when both mouse-over flags
		// are on.
		if (m_BarGraph.getMouseOverTextEnable())
			if (m_BarGraph.getMouseOverStaticTextEnable())
				drawStaticMouseOverText(m_GraphicsEx);

		m_GraphicsEx.setColor(colNow);

	}

	/**
	 * Same bar placement as draw2DGraph, but each bar also gets a top face and a right face
	 * shifted by m_3DHOffset/m_3DVOffset, with outlines drawn before and after the faces when a
	 * border is enabled.
	 */
	public void draw3DGraph() {

		int i, j, element;
		Color colNow = m_GraphicsEx.getColor();

		double nowValue;
		double gradLength = m_YGradLength / m_YAbsGradLabel;
		double zeroBase = m_YMaxLabelValue * gradLength;

		Polygon plgTemp;
		int polBorderType = 0;
		Color polBorderColor = null;
		int eleY, eleHeight;

		GradientPainter gradPainter;

		// Border settings are read once for all bars. strokeWidth stays 0 when no border is shown.
		AWTBorder oBorder = m_GraphBarDetail.getBarBorder();
		int strokeWidth = 0;

		if (m_GraphBarDetail.getBarBorderVisible() && oBorder != null) {
			strokeWidth = oBorder.getBorderWidth();
			polBorderColor = oBorder.getBorderColor();
			polBorderType = oBorder.getBorderType();

		}

		polBorderColor = (polBorderColor != null) ? polBorderColor : colNow;

		for (i = 0; i < m_XLabels; i++) {
			for (j = 0; j < m_ZLabels; j++) {
				element = i * m_ZLabels + j;
				Object cell = m_BarGraph.m_DataMatrix.elementAt(element);
				nowValue = new Double(cell.toString()).doubleValue();

				if (nowValue > m_YMaxLabelValue) {
					nowValue = m_YMaxLabelValue;
				}

				if (nowValue < m_YMinLabelValue) {
					nowValue = m_YMinLabelValue;
				}

				int eleX = (int) (m_HOffset + m_XGradLength * i
						+ (m_XGradLength / 2)
						+ (m_BarWidth * ((double) j - ((double) m_ZLabels / 2.0))) + m_GraphYAxisDetail
						.getAxisLineWidth());

				eleHeight = (int) Math.abs(gradLength * nowValue);

				if (nowValue >= 0.0) {
					eleY = (int) (m_VOffset + zeroBase - eleHeight);
				} else {
					eleY = (int) (m_VOffset + zeroBase);
				}

				Color baseColor = null;
				Color gradColor = null;

				if (m_BarGraph.m_ZLabelList.size() == 0) {
					baseColor = m_BarGraphExplanNotes.getColor(i,
							m_BarGraph.m_GraphFormTable);
					gradColor = m_BarGraphExplanNotes.getGradientColor(i,
							m_BarGraph.m_GraphFormTable);
				} else {
					baseColor = m_BarGraphExplanNotes.getColor(j,
							m_BarGraph.m_GraphFormTable);
					gradColor = m_BarGraphExplanNotes.getGradientColor(j,
							m_BarGraph.m_GraphFormTable);
				}

				// These rear outlines (the border rectangle shifted by the 3D offsets, plus
				// polygons on the bottom and left edges) are drawn before the faces, so the faces
				// painted next lie over them.
				if (m_GraphBarDetail.getBarBorderVisible() && oBorder != null) {

					// add back layer
					if (polBorderType == AWTBorder.NONE) {
						m_GraphicsEx.setColor(baseColor);
					}

					oBorder.paintBorder(null, m_GraphicsEx.getGraphics(), eleX
							+ m_3DHOffset, eleY - m_3DVOffset, m_BarWidth,
							eleHeight);

					plgTemp = getPolygon(eleX, eleY + eleHeight - 1,
							m_BarWidth - 1, 0, m_3DHOffset - 1, m_3DVOffset - 1);
					drawPolygon(m_GraphicsEx, plgTemp, oBorder.getBorderType(),
							strokeWidth, oBorder.getBorderColor(), true);

					// add side layer
					plgTemp = getPolygon(eleX, eleY - 1, 0, eleHeight,
							m_3DHOffset - 1, m_3DVOffset - 1);
					drawPolygon(m_GraphicsEx, plgTemp, oBorder.getBorderType(),
							strokeWidth, oBorder.getBorderColor(), false);

				}

				// In flat mode all three faces share baseColor. The top face starts one pixel left
				// of the bar and is one pixel wider, and the right face starts one pixel above the
				// bar top.
				if (!m_GraphBarDetail.getGradientVisible()) {
					// add front layer
					m_GraphicsEx.setColor(baseColor);
					m_GraphicsEx.fillRect(eleX, eleY, m_BarWidth, eleHeight);

					// add top side layer
					m_GraphicsEx.fillPolygon(getPolygon(eleX - 1, eleY,
							m_BarWidth + 1, 0, m_3DHOffset, m_3DVOffset));

					// add right side layer
					m_GraphicsEx.fillPolygon(getPolygon(
							eleX + m_BarWidth, eleY - 1, 0, eleHeight,
							m_3DHOffset, m_3DVOffset));
				} else {
					// One painter serves all three faces, each painted with the same extent, angle
					// and mode.
					gradPainter = new GradientPainter(gradColor, baseColor);

					// add front layer
					gradPainter.paintPolygon(m_GraphicsEx.getGraphics(),
							new Rectangle(eleX, eleY, m_BarWidth, eleHeight),
							null, m_GraphBarDetail.getGradientExtent(),
							m_GraphBarDetail.getGradientAngle(), m_GraphBarDetail
									.getGradientMode());

					// add top side layer
					gradPainter.paintPolygon(m_GraphicsEx.getGraphics(),
							getPolygon(eleX - 1, eleY, m_BarWidth + 1, 0,
									m_3DHOffset, m_3DVOffset), null,
							m_GraphBarDetail.getGradientExtent(),
							m_GraphBarDetail.getGradientAngle(),
							m_GraphBarDetail.getGradientMode());

					// add right side layer
					gradPainter.paintPolygon(m_GraphicsEx.getGraphics(),
							getPolygon(eleX + m_BarWidth, eleY - 1, 0,
									eleHeight, m_3DHOffset, m_3DVOffset), null,
							m_GraphBarDetail.getGradientExtent(),
							m_GraphBarDetail.getGradientAngle(),
							m_GraphBarDetail.getGradientMode());
				}

				// The front outlines are drawn last so they sit on top of the faces just painted.
				if (m_GraphBarDetail.getBarBorderVisible() && oBorder != null) {

					if (polBorderType == AWTBorder.NONE) {
						m_GraphicsEx.setColor(baseColor);
					}

					oBorder.paintBorder(null, m_GraphicsEx.getGraphics(), eleX,
							eleY, m_BarWidth, eleHeight);

					// add top layer
					plgTemp = getPolygon(eleX, eleY - 1, m_BarWidth - 1, 0,
							m_3DHOffset - 1, m_3DVOffset - 1);
					drawPolygon(m_GraphicsEx, plgTemp, oBorder.getBorderType(),
							strokeWidth, oBorder.getBorderColor(), true);

					// add side layer
					plgTemp = getPolygon(eleX + m_BarWidth, eleY - 1, 0,
							eleHeight, m_3DHOffset - 1, m_3DVOffset - 1);
					drawPolygon(m_GraphicsEx, plgTemp, oBorder.getBorderType(),
							strokeWidth, oBorder.getBorderColor(), false);
				}
			}

		}

		// As in the flat version, static mouse-over text is drawn after every bar.
		if (m_BarGraph.getMouseOverTextEnable())
			if (m_BarGraph.getMouseOverStaticTextEnable())
				drawStaticMouseOverText(m_GraphicsEx);

		m_GraphicsEx.setColor(colNow);

	}

	/**
	 * Construction only delegates to BarGraphTypeObject.
	 */
	public VBarGraph(BarGraph oBarGraph)
			throws GraphException {
		super(oBarGraph);
	}

	/**
	 * Computes the drawing offsets, axis sizes, gradation lengths and the
	 * bar width.
	 */
	protected void initFields() throws GraphException {
		// Computes every layout field the draw and click methods read: left and top offsets, axis
		// band sizes, gradation lengths, bar width and the plot outline in m_GraphRectangle.
		m_TextAlign = new TextAlign();
		// Every later font switch in this method is undone with tempFont before the next
		// measurement.
		Font tempFont = m_GraphicsEx.getFont();

		FontMetrics fm = m_GraphicsEx.getFontMetrics();

		// m_FontHeight comes from the current font and is used later as the top offset when the
		// title does not take its own height.
		m_FontHeight = fm.getHeight();

		String YLabelWidthString, XLabelWidthString;

		// GraphLabel picks the Y gradation step and the counts of gradations above and below zero.
		// Those values are read from it after setYLabel has been called with the axis division
		// value.
		m_GraphLabel = new GraphLabel(m_GraphicsEx, m_BarGraph
				.getYAxisMaxLabelValue(), m_BarGraph.getYAxisMinLabelValue(),
				m_GraphYAxisDetail.isCommaFormatted(), m_BarGraph.m_XLabelList,
				m_BarGraph.m_ZLabelList, m_BarGraph.m_DataMatrix,
				m_BarGraph.m_GraphXAxisDetail);

		m_GraphLabel.setYLabel(m_GraphYAxisDetail.getDivisionValue());
		m_YAbsGradLabel = m_GraphLabel.getYAbsGradLabel();
		m_PlusYClipLabels = m_GraphLabel.getPlusYLabels();
		m_MinusYClipLabels = m_GraphLabel.getMinusYLabels();
		// m_YClipLabels is the total number of gradations. It later divides the usable height into
		// m_YGradLength.
		m_YClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;
		m_YMaxLabelValue = m_GraphLabel.getYMaxLabelValue();
		m_YMinLabelValue = m_GraphLabel.getYMinLabelValue();

		XLabelWidthString = m_GraphLabel.getXMaxLabelWidthString();

		int strLenTemp;

		int xAxisLabelAlignAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle();

		m_XAxisLabelFont = m_GraphXAxisDetail.getAxisLabelFont();
		if (m_XAxisLabelFont != null) {
			m_GraphicsEx.setFont(m_XAxisLabelFont);
		}
		FontMetrics fm2 = m_GraphicsEx.getFontMetrics();
		int xAxisLabelHeight = fm2.getHeight();
		int xAxisLabelWidth = fm2.stringWidth(XLabelWidthString);

		// Rotated X label footprint: sin(angle)*width plus cos(angle)*height. With width 60,
		// height 12 and angle 30, that is 30 + 10 = 40 px per row; at angle 0 it is just the font
		// height.
		strLenTemp = (int) (Math.sin(Math.toRadians(Math.abs(xAxisLabelAlignAngle))) * (double) xAxisLabelWidth);
		int xAxisLabelHSpace = strLenTemp;
		strLenTemp = (int) (Math.cos(Math.toRadians(Math.abs(xAxisLabelAlignAngle))) * (double) xAxisLabelHeight);
		int xAxisLabelVSpace = xAxisLabelHSpace + strLenTemp;

		m_GraphicsEx.setFont(tempFont);
		// Hidden X labels reserve no vertical space.
		if (m_GraphXAxisDetail.getAxisLabelVisible() == false) {
			xAxisLabelVSpace = xAxisLabelHeight = 0;
		}

		YLabelWidthString = m_GraphLabel.getYMaxLabelWidthString();

		m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();
		if (m_YAxisLabelFont != null) {
			m_GraphicsEx.setFont(m_YAxisLabelFont);
		}
		int axisExtraWidth = 0;
		FontMetrics fmTemp = m_GraphicsEx.getFontMetrics();
		String strUnit = m_GraphYAxisDetail.getUnitText();
		// The unit text width is added because Y labels carry the unit when they are drawn.
		if (strUnit != null && !strUnit.equals("")) {
			axisExtraWidth = fmTemp.stringWidth(strUnit);
		}
		int axisLabelHeight = fmTemp.getHeight();
		int yAxisLabelWidth = fmTemp.stringWidth(YLabelWidthString);

		// The separate Y unit label sets a minimum width for the label column and adds a row above
		// the plot further down.
		String strYUnit = m_BarGraph.getYAxisUnitLabel();

		int yUnitWidth = 0;
		if (strYUnit != null && !strYUnit.equals("")) {
			yUnitWidth = fmTemp.stringWidth(strYUnit);
		}

		int yAxisWillLabelWidth2 = 0;

		m_GraphicsEx.setFont(tempFont);

		// setup space for Y label
		yAxisWillLabelWidth2 = yAxisLabelWidth + axisExtraWidth;
		if (m_GraphYAxisDetail.getAxisLabelVisible() == false) {
			yAxisWillLabelWidth2 = 0;
		}

		// The Y label column width is cos(angle)*labelWidth + height/2, rounded. Width 50, angle 0
		// and height 14 give 57; at angle 90 the result is 7, which is raised to the font height
		// 14. Tick length and the unit label width then adjust it.
		int axisLabelVSpace = (int) Math.round(Math.cos(Math.toRadians(Math
				.abs(m_GraphYAxisDetail.getAxisLabelAlignAngle())))
				* (double) yAxisWillLabelWidth2
				+ ((double) axisLabelHeight / 2.0));

		if (axisLabelVSpace < axisLabelHeight) {
			axisLabelVSpace = axisLabelHeight;
		}

		if (m_GraphYAxisDetail.getAxisTickLineVisible()) {
			axisLabelVSpace += getTickHeight(m_GraphYAxisDetail);
		}

		if (axisLabelVSpace <= yUnitWidth) {
			axisLabelVSpace = yUnitWidth;
		}

		// m_YMaxLabelWidth is taken before the first-label widening below, so it can be smaller
		// than the final column width.
		m_YMaxLabelWidth = axisLabelVSpace;

		// This slot width only serves the first-label overhang check and is recomputed after the
		// name width is known. With no X labels the whole width counts as one slot.
		if (m_XLabels == 0) {
			m_XGradLength = m_GraphAreaWidth
					- axisLabelVSpace;
		} else {
			m_XGradLength = (m_GraphAreaWidth
					- axisLabelVSpace) / m_XLabels;
		}

		Object firstLabel = (m_BarGraph.m_XLabelList.size() > 0) ? m_BarGraph.m_XLabelList
				.elementAt(0) : null;
		String strTemp = "";
		if (firstLabel != null) {
			strTemp = firstLabel.toString();
		}
		// temp is half the amount by which the first X label, measured with the metrics saved at
		// the start, is wider than a slot. A 120 px label in an 80 px slot gives 20, and the
		// column widens to at least that so the label's left half fits.
		int temp = (fm.stringWidth(strTemp) - m_XGradLength) / 2;

		if (axisLabelVSpace <= temp) {
			axisLabelVSpace = temp;
		}

		int nameHeight = 0;
		int nameWidth = 0;

		String name = m_GraphYAxisDetail.getAxisName();
		// Y axis name width is max lines times the widest character, plus one line height, plus
		// twice the border and shadow widths when their styles are not -1. Two lines of 10 px
		// characters at height 14 with a 2 px border give 20+14+4=38.
		if (m_GraphYAxisDetail.getAxisNameVisible()
				&& name.equals("") == false
				&& m_GraphYAxisDetail.getAxisNameMaxLine() > 0) {
			Font tempFont1 = m_GraphYAxisDetail.getAxisNameFont();
			if (tempFont1 != null) {
				m_GraphicsEx.setFont(tempFont1);
			}

			FontMetrics tempFm1 = m_GraphicsEx.getFontMetrics();
			nameHeight = tempFm1.getHeight();
			nameWidth = m_GraphYAxisDetail.getAxisNameMaxLine()
					* DrawString.getCharMaxWidth(tempFm1);
			nameWidth += nameHeight;
			if (m_GraphYAxisDetail.getAxisNameBorderStyle() != -1) {
				nameWidth += 2 * m_GraphYAxisDetail
						.getAxisNameBorderWidth();
			}
			if (m_GraphYAxisDetail.getAxisNameShadowStyle() != -1) {
				nameWidth += 2 * m_GraphYAxisDetail
						.getAxisNameShadowWidth();
			}
			m_GraphicsEx.setFont(tempFont);
		}

		// now set origin for drawing
		m_HOffset = axisLabelVSpace + 6 + nameWidth + nameHeight;
		// The left edge m_HOffset adds a 6 px gap to the label column, name width and name height.
		// m_YAxisWidth is the same sum without the gap.
		m_YAxisWidth = axisLabelVSpace + nameWidth + nameHeight;

		// for those graph with Z axis
		if (m_GraphZAxisDetail.getZAxisVisible()
				&& m_BarGraph.m_ZLabelList.size() > 0) {

			if (7 == m_ExplanAreaPosition) {
				m_HOffset += m_ExplanAreaWidth + EXPLAN_HOFFSET;
			}
		}

		// The drawable width excludes the label column, axis line and name. In 3D the depth offset
		// is also removed so the shifted faces fit.
		int graphWidth = m_GraphAreaWidth
				- axisLabelVSpace
				- m_GraphYAxisDetail.getAxisLineWidth()
				- nameWidth - nameHeight;

		if (m_Is3DGraph) {
			graphWidth -= m_3DHOffset;

		}

		if (m_XLabels == 0) {
			m_XGradLength = graphWidth;

		} else {
			m_XGradLength = graphWidth / m_XLabels;

		}

		// number of label rows needed so that the X labels don't overlap
		int xAxisLabelAlignAngle1 = m_GraphXAxisDetail.getAxisLabelAlignAngle();
		// The projected label length is the larger of width*cos and height*sin, and the row count
		// is that length over the slot width, rounded, with a minimum of 1. A 60 px label at angle
		// 0 in a 40 px slot gives round(1.5)=2 rows.
		int labelHLength = (int) (xAxisLabelWidth * Math.cos(Math.toRadians(Math.abs(xAxisLabelAlignAngle1))));
		int labelVLength = (int) (xAxisLabelHeight * Math.sin(Math.toRadians(Math.abs(xAxisLabelAlignAngle1))));
		int labelLength = labelHLength;
		if (labelHLength < labelVLength) {
			labelLength = labelVLength;
		}
		m_XLabelVSteps = (int) Math.round((double) labelLength / m_XGradLength);
		if (m_XLabelVSteps <= 0) {
			m_XLabelVSteps = 1;
		}

		// m_XLength is the plot width actually spanned by the slots. The X axis name is wrapped to
		// it below.
		m_XLength = m_XGradLength * m_XLabels;

		// get the width and height of the title
		if (m_GraphTitleDetail.getGraphTitleVisible()
				&& m_GraphTitleDetail.getGraphTitle().equals("") == false) {
			if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
				m_VOffset = m_FontHeight;
			} else {
				m_VOffset = m_TitleHeight;
			}
		} else {
			m_TitleHeight = m_FontHeight;
			m_VOffset = m_FontHeight;
		}

		// Position 1 of the explanation area moves the plot down by the area height; position 5
		// adds nothing here.
		if (m_GraphZAxisDetail.getZAxisVisible()
				&& m_BarGraph.m_ZLabelList.size() > 0) {
			if (1 == m_ExplanAreaPosition) {
				m_VOffset += m_ExplanAreaHeight;
			} else if (5 == m_ExplanAreaPosition) {

			}
		}
		// This row is also taken from useHeight further down, so the plot shrinks by the same
		// amount it moves down.
		if (strYUnit != null && !strYUnit.equals("")) {
			// 如果坐标单位为空 不必多占用纵坐标轴空间
			m_VOffset += axisLabelHeight;
		}
		// The 3D depth is added at the top so the top faces drawn above the plot stay inside the
		// component.
		if (m_Is3DGraph) {
			m_VOffset += m_3DVOffset;
		}

		int xAxisNameVSpace = 0;
		String xAxisName = m_GraphXAxisDetail.getAxisName();
		// The X axis name box height is lines times font height plus a sixth of a line plus
		// borders and shadows. DrawString.getStringHeight measures the name wrapped to m_XLength
		// and half a line is added.
		if (m_GraphXAxisDetail.getAxisNameVisible()
				&& xAxisName.equals("") == false
				&& m_GraphXAxisDetail.getAxisNameMaxLine() > 0) {
			Font tempFont1 = m_GraphXAxisDetail.getAxisNameFont();
			if (tempFont1 != null) {
				m_GraphicsEx.setFont(tempFont1);
			}

			FontMetrics tempFm1 = m_GraphicsEx.getFontMetrics();
			int fontHeight = tempFm1.getHeight();
			int height = fontHeight
					* m_GraphXAxisDetail.getAxisNameMaxLine();
			int borderType = m_GraphXAxisDetail.getAxisNameBorderStyle();
			int shadowStyle = m_GraphXAxisDetail.getAxisNameShadowStyle();

			height += fontHeight / 6;
			if (borderType != -1) {
				height += 2 * m_GraphXAxisDetail.getAxisNameBorderWidth();
			}
			if (shadowStyle != -1) {
				height += 2 * m_GraphXAxisDetail.getAxisNameShadowWidth();
			}

			xAxisNameVSpace = DrawString.getStringHeight(m_GraphicsEx, xAxisName,
					m_XLength, height, borderType,
					m_GraphXAxisDetail.getAxisNameBorderWidth(), shadowStyle,
					m_GraphXAxisDetail.getAxisNameShadowWidth(),
					m_GraphXAxisDetail.getAxisNameAlign(), 0)
					+ (fontHeight / 2);
			m_GraphicsEx.setFont(tempFont);
		}

		int freeLabelVSpace = 0;
		int labelVSteps = 1;
		// Multiple label rows widen the X axis band only when overlapping labels are enabled;
		// otherwise one row is reserved.
		if (m_GraphXAxisDetail.getOverLapAxisLabelEnable() == true) {
			labelVSteps = m_XLabelVSteps;
		}

		// The X axis band is the axis line plus label rows plus a 5 px margin; ticks and the axis
		// name are added below.
		m_XAxisHeight = m_GraphXAxisDetail.getAxisLineWidth()
				+ (xAxisLabelVSpace * labelVSteps) + freeLabelVSpace + 5;

		// The usable plot height is what remains after the title, the explanation area and the X
		// axis band, minus the unit row, 3D depth and axis name.
		int useHeight = m_Height - m_TitleHeight - m_ExplanAreaHeight
				- m_XAxisHeight;

		if (m_GraphXAxisDetail.getAxisTickLineVisible()) {
			m_XAxisHeight += getTickHeight(m_GraphXAxisDetail);
			useHeight -= getTickHeight(m_GraphXAxisDetail);
		}

		if (strYUnit != null && !strYUnit.equals("")) {
			useHeight -= axisLabelHeight;
		}

		if (m_Is3DGraph) {
			useHeight -= m_3DVOffset;
		}

		if (xAxisNameVSpace > 0) {
			useHeight -= xAxisNameVSpace;
			m_XAxisHeight += xAxisNameVSpace;
		}

		if (m_GraphXAxisDetail.getAxisTickLineVisible()) {
			useHeight -= getTickHeight(m_GraphXAxisDetail);
			m_XAxisHeight += getTickHeight(m_GraphXAxisDetail);
		}

		// The pixel height per gradation comes from dividing the usable height by the gradation
		// count. With 300 px and 4 positive plus 2 negative gradations, each is 50, giving 200 px
		// above zero and 100 px below.
		m_YGradLength = (useHeight / m_YClipLabels);

		m_PlusYClipLength = m_YGradLength * m_PlusYClipLabels;
		m_MinusYClipLength = m_YGradLength * m_MinusYClipLabels;
		m_YClipLength = m_PlusYClipLength + m_MinusYClipLength;

		m_ZGradLength = m_XGradLength / m_ZLabels;

		// calculate the bar's width
		int gap = m_GraphBarDetail.getBarGapInPercent();
		if (gap < 0) {
			gap = 100;
		}

		// Bar width is the slot width over series count times (1 + gap/100). A 90 px slot with 2
		// series and a 50% gap gives 90/3 = 30, and the result is never below 1 px.
		m_BarWidth = (int) (m_XGradLength / (m_ZLabels + ((float) gap / 100)
				* m_ZLabels));
		if (m_BarWidth == 0) {
			m_BarWidth = 1;
		}

		// The 3D outline is a hexagon: the front rectangle's top-left, bottom-left and
		// bottom-right corners, then the back corners shifted by m_3DHOffset right and m_3DVOffset
		// up. The 2D outline is the plain rectangle.
		if (m_Is3DGraph) {
			m_GraphRectangle = new Polygon();
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset);
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength, m_VOffset
					+ m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength + m_3DHOffset,
					m_VOffset + m_YClipLength - m_3DVOffset);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength + m_3DHOffset,
					m_VOffset - m_3DVOffset);
			m_GraphRectangle.addPoint(m_HOffset + m_3DHOffset, m_VOffset
					- m_3DVOffset);
		} else {
			m_GraphRectangle = new Polygon();
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset);
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength, m_VOffset
					+ m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength, m_VOffset);
		}
	}

	/**
	 * Estimates the total width needed when each bar gets iRecommendLen pixels: slots, Y label
	 * column, axis line, Y name and, for side legends, the explanation area.
	 */
	public static int getPreferredWidth(
			BarGraph oBarGraph,
			GraphicsEx oGraphicsEx, int iWidth, int iHeight,
			int iRecommendLen) throws GraphException {

		int w = 0;

		// With no Z labels one series is assumed, so the slot formula never multiplies by zero.
		int ZSubClassLabels = (oBarGraph.m_ZLabelList.size() == 0) ? 1
				: oBarGraph.m_ZLabelList.size(),
				iPreferXLabels = 0,
				iXLabels = oBarGraph.m_XLabelList.size();

		int HDelta = oBarGraph.getGraph3DHorizontalOffset();
		int VDelta = oBarGraph.getGraph3DVerticalOffset();
		boolean Is3DGraph = oBarGraph.getGraph3DEffect();

		Font tempFont = oGraphicsEx.getFont();
	

		int gap = oBarGraph.m_GraphBarDetail.getBarGapInPercent();
		if (gap < 0) {
			gap = 100;
		}

		// Here barWidth is a whole slot: iRecommendLen * (series + truncated gap share). Length
		// 20, 2 series and a 50% gap give 20*3=60; 3 series at 50% truncate 1.5 to 1, giving 80.
		int barWidth = iRecommendLen
				* (ZSubClassLabels + (int) ((float) gap / 100 * ZSubClassLabels));

		iPreferXLabels = barWidth * iXLabels;

		if (Is3DGraph) {
			iPreferXLabels += HDelta;
		}

		// The GraphLabel is built only to get the widest Y label string.
		GraphLabel oGraphLabel = new GraphLabel(oGraphicsEx, oBarGraph
				.getYAxisMaxLabelValue(), oBarGraph.getYAxisMinLabelValue(), 
				oBarGraph.m_GraphYAxisDetail.isCommaFormatted(), oBarGraph.m_XLabelList,
				oBarGraph.m_ZLabelList, oBarGraph.m_DataMatrix,
				oBarGraph.m_GraphXAxisDetail);

		int YMaxLabelWidth = 0;
		String YLabelWidthString = oGraphLabel.getYMaxLabelWidthString();

		int axisExtraWidth = 0;

		Font tempFont1 = oBarGraph.m_GraphYAxisDetail.getAxisLabelFont();
		if (tempFont1 != null) {
			oGraphicsEx.setFont(tempFont1);
		}

		FontMetrics tempFm1 = oGraphicsEx.getFontMetrics();
		String strUnit = oBarGraph.m_GraphYAxisDetail.getUnitText();
		if (strUnit != null && !strUnit.equals("")) {
			axisExtraWidth = tempFm1.stringWidth(strUnit);
		}

		int yAxisLabelWidth = tempFm1.stringWidth(YLabelWidthString);

		String strYUnit = oBarGraph.getYAxisUnitLabel();

		int yUnitWidth = 0;
		if (strYUnit != null && !strYUnit.equals("")) {
			yUnitWidth = tempFm1.stringWidth(strYUnit);
		}

		oGraphicsEx.setFont(tempFont);

		// Column width is the widest Y label plus unit text, at least the Y unit label width, and
		// at least half the first X label's overhang.
		yAxisLabelWidth += axisExtraWidth;
		YMaxLabelWidth = yAxisLabelWidth;

		if (YMaxLabelWidth <= yUnitWidth) {
			YMaxLabelWidth = yUnitWidth;
		}

		Object firstLabel = (iXLabels > 0) ? oBarGraph.m_XLabelList.elementAt(0) : null;
		String strTemp = "";
		if (firstLabel != null) {
			strTemp = firstLabel.toString();
		}
		// The overhang is measured with the Y label font metrics against the slot width.
		int temp = (tempFm1.stringWidth(strTemp) - barWidth) / 2;

		if (YMaxLabelWidth <= temp) {
			YMaxLabelWidth = temp;
		}

		int nameHeight = 0;
		int nameWidth = 0;

		String name = oBarGraph.m_GraphYAxisDetail.getAxisName();
		// Same Y axis name reservation as in initFields: lines times widest character plus one
		// line height, plus twice border and shadow widths.
		if (oBarGraph.m_GraphYAxisDetail.getAxisNameVisible()
				&& name.equals("") == false
				&& oBarGraph.m_GraphYAxisDetail.getAxisNameMaxLine() > 0) {
			Font tempFont2 = oBarGraph.m_GraphYAxisDetail.getAxisNameFont();
			if (tempFont2 != null) {
				oGraphicsEx.setFont(tempFont2);
			}

			FontMetrics tempFm2 = oGraphicsEx.getFontMetrics();
			nameHeight = tempFm2.getHeight();
			nameWidth = oBarGraph.m_GraphYAxisDetail.getAxisNameMaxLine()
					* DrawString.getCharMaxWidth(tempFm2);

			int borderType = oBarGraph.m_GraphYAxisDetail.getAxisNameBorderStyle();
			int shadowStyle = oBarGraph.m_GraphYAxisDetail.getAxisNameShadowStyle();

			nameWidth += nameHeight;
			if (borderType != -1) {
				nameWidth += 2 * oBarGraph.m_GraphYAxisDetail
						.getAxisNameBorderWidth();
			}
			if (shadowStyle != -1) {
				nameWidth += 2 * oBarGraph.m_GraphYAxisDetail
						.getAxisNameShadowWidth();
			}

			oGraphicsEx.setFont(tempFont);
		}

		// calculate required width
		w = iPreferXLabels
				+ YMaxLabelWidth
				+ oBarGraph.m_GraphYAxisDetail.getAxisLineWidth()
				+ nameWidth + nameHeight;

		// The Z axis position decides whether the explanation area adds to the width.
		int zAxisPosition = oBarGraph.m_GraphZAxisDetail.getZAxisPosition();

		// for those graph with Z axis (top, bottom don't need extra width)
		if (oBarGraph.m_GraphZAxisDetail.getZAxisVisible()
				&& oBarGraph.m_ZLabelList.size() > 0) {

			// For positions 1 and 5 the width is left unchanged.
			if (1 == zAxisPosition || 5 == zAxisPosition) {
				
			} else {
				
				// The title height is measured against the full width minus one font height,
				// because the explanation area space below it depends on the height left over.
				int m_TitleHeight = 0;

				Font textFont = oBarGraph.m_GraphTitleDetail.getGraphTitleFont();
				if (textFont != null) {
					oGraphicsEx.setFont(textFont);
				}

				FontMetrics textFm = oGraphicsEx.getFontMetrics();

				int fontHeight = textFm.getHeight();

				int height = fontHeight
						* oBarGraph.m_GraphTitleDetail.getGraphTitleMaxLine();
				int borderType = oBarGraph.m_GraphTitleDetail.getGraphTitleBorderStyle();
				int shadowStyle = oBarGraph.m_GraphTitleDetail.getGraphTitleShadowStyle();

				height += fontHeight / 6;
				if (borderType != -1) {
					height += 2 * oBarGraph.m_GraphTitleDetail
							.getGraphTitleBorderWidth();
				}
				if (shadowStyle != -1) {
					height += 2 * oBarGraph.m_GraphTitleDetail
							.getGraphTitleShadowWidth();
				}

				m_TitleHeight = DrawString.getStringHeight(oGraphicsEx,
						oBarGraph.m_GraphTitleDetail.getGraphTitle(), iWidth - fontHeight,
						height, borderType, oBarGraph.m_GraphTitleDetail
								.getGraphTitleBorderWidth(), shadowStyle,
						oBarGraph.m_GraphTitleDetail.getGraphTitleShadowWidth(), oBarGraph.m_GraphTitleDetail
								.getGraphTitleAlign(), 0)
						+ fontHeight;
				oGraphicsEx.setFont(tempFont);

				int m_ExplanAreaWidth = 0;
				BarGraphExplanNotes oBarGraphExplanNotes = new BarGraphExplanNotes(
						oGraphicsEx, oBarGraph.m_OriginalClipRect,
						oBarGraph.m_GraphZAxisDetail,
						oBarGraph.m_GraphBarDetail, zAxisPosition,
						oBarGraph.m_ExplainNotesStrLen);

				int iBoxWidth = oBarGraphExplanNotes.getWidth(oBarGraph.m_ExplainNotesStrLen);

				// Rows for the notes are half the series count, with 2 when that half is zero: 1
				// series gives 2 and 6 series give 3. The second getNoteWidth call uses the name
				// width from the first and the height left after getNoteNameHeight.
				int iLabelSRows = ZSubClassLabels / 2 <= 0 ? 2 : ZSubClassLabels / 2,
						iNameWidth = oBarGraphExplanNotes.getNoteWidth(iBoxWidth * iLabelSRows,
								iHeight - m_TitleHeight, oBarGraph.m_ZLabelList),
						iExplanWidth = oBarGraphExplanNotes.getNoteWidth(iNameWidth * iLabelSRows,
								iHeight - m_TitleHeight
										- oBarGraphExplanNotes.getNoteNameHeight(iNameWidth, iHeight - m_TitleHeight),
								oBarGraph.m_ZLabelList);

				m_ExplanAreaWidth = iExplanWidth;

				// border
				m_ExplanAreaWidth += 20;
				// A fixed 20 px margin is added, plus twice the Z axis border width when a border
				// style is set.
				if (oBarGraph.m_GraphZAxisDetail.getZAxisBorderStyle() != -1) {
					m_ExplanAreaWidth += 2 * oBarGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
					
				}
				// Only side positions add the explanation width to the result.
				w += m_ExplanAreaWidth;
			}

			
		}

		// The result is in pixels and is not limited by iWidth.
		return w;
	}

	/**
	 * Finds the Y gradation label under the mouse and returns its numeric value.
	 */
	public DrillDownDetail getClickedYAxisLabel(int mouse_x, int mouse_y) {

		int i, x;
		// The caller's font is set back on both the hit and the no-hit return.
		Font tempFont = m_GraphicsEx.getFont();
		// determine whether the mouse was clicked in which y_label text and in
		// which area
		if (m_PolYLabelList == null) {
			return (DrillDownDetail) null;
		}

		// A null Y label font keeps the current font.
		if (m_YAxisLabelFont != null) {
			m_GraphicsEx.setFont(m_YAxisLabelFont);
		}

		FontMetrics fm = m_GraphicsEx.getFontMetrics();

		@SuppressWarnings("unused")
		NumberFormat nf = NumberFormat.getInstance();

		// Polygon i belongs to the label min + i*step, and the value is advanced through
		// FixedDecimal.add. With min -20 and step 10, index 0 is -20 and index 3 is 10.
		double dnowYGradValue = m_YMinLabelValue;
		// n gradations have n+1 labels, so the loop is inclusive and m_PolYLabelList must hold
		// useLabels+1 entries.
		int useLabels = m_PlusYClipLabels + m_MinusYClipLabels;

		int fontHeight = fm.getHeight();

		x = m_HOffset;

		ValueFormat oFormat = new ValueFormat(m_GraphYAxisDetail.getAxisLabelFormat());

		if (m_GraphYAxisDetail.getAxisLabelFormat() == null
				|| m_GraphYAxisDetail.getAxisLabelFormat().equals("")) {
			oFormat.setMaximumFractionDigit(m_GraphYAxisDetail.getMaximumFractionDigit());
			oFormat.setCommaFormat(m_GraphYAxisDetail.isCommaFormatted());
			oFormat.setSuffixUnit(m_GraphYAxisDetail.getUnitPosition());
			oFormat.setUnitText(m_GraphYAxisDetail.getUnitText());
			oFormat.setNegativeValRep(m_GraphYAxisDetail.getNegativeValueRep());
		}

		if (m_GraphYAxisDetail.getAxisTickLineVisible()) {
			x -= getTickHeight(m_GraphYAxisDetail);
		}

		for (i = 0; i <= useLabels; i++) {

			// Skipped entries still advance the value so that the index and the value stay in
			// step.
			if (m_PolYLabelList[i] == null) {
				dnowYGradValue = FixedDecimal.add(dnowYGradValue,
						m_YAbsGradLabel);
				continue;
			}

			if (m_PolYLabelList[i].contains(mouse_x, mouse_y) == false) {
				dnowYGradValue = FixedDecimal.add(dnowYGradValue,
						m_YAbsGradLabel);
				continue;
			}

			// Only the gradation value is filled in the result; the indexes are -1 and the objects
			// null.
			m_GraphicsEx.setFont(tempFont);

			/*
			 * return the info back
			 */
			return new DrillDownDetail(-1, null, -1, null, dnowYGradValue,
					null);

		}

		// no label hit.
		m_GraphicsEx.setFont(tempFont);
		// No polygon contained the point, so null is returned after the font is set back.
		return (DrillDownDetail) null;

	}

}
