/*
 * Computes the layout of a stacked XY scatter graph and draws it, mapping each X-axis number and
 * cumulative data value to a pixel. setDataMatrix turns the raw cells into per-sign running totals
 * in m_SBDataMatrix. initFields builds the Y and X axis labels from those totals and the X-axis
 * settings, then measures fonts to set the offsets, graduation lengths and plot outline.
 * drawGraph, drawStaticMouseOverText, drawMouseOverEffect and getDrillDetail all reuse the same
 * scale, clamp and 3D-shift arithmetic, so initFields must run before any of them.
 * drawMouseOverEffect keeps zoomedRect and m_MouseOverTextRect between calls so a later erase call
 * can repaint exactly those areas.
 */
package com.cydevia.graphx.scatter;

import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.TextAlign;
import com.cydevia.graphx.line.LineGraphRowInfo;
import com.cydevia.graphx.line.LineGraphTypeObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Implementation of an XY Scatter Graph with stacked values
 **/
public class StackedXYScatterGraph extends XYScatterGraphTypeObject implements Serializable {
	static final long serialVersionUID = 9113815814536694603L;
	/**
	 * Holds Doubles in the same layout as m_XYScatterGraph.m_DataMatrix, where cell (X label i, Z
	 * series j) sits at index i * zCount + j. setDataMatrix rebuilds it on every initFields call.
	 */
	protected Vector m_SBDataMatrix;//stacked data values, one per X/Z data cell
	private static final boolean m_fDebug = false;
	
	public StackedXYScatterGraph(XYScatterGraph xyScatterGraph) throws GraphException {
		super(xyScatterGraph);
	}
	
	/**
	 * Fills every layout field the drawing and hit-test methods read. It returns without doing
	 * anything while no GraphicsEx is attached. Each font switch for measuring is undone by
	 * restoring currentFont, so the caller's font survives the call.
	 */
	public void initFields() throws GraphException {
		if (m_GraphicsEx == null) //must be non-null
			return;

		m_TextAlign = new TextAlign();
		Font currentFont = m_GraphicsEx.getFont();
		FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
		m_FontHeight = fontMetrics.getHeight();//get the font height

		// Must come before the GraphLabel below, because the Y label range is built from
		// m_SBDataMatrix, so it covers the stacked totals rather than the single cells.
		setDataMatrix();
		
		m_GraphLabel = new GraphLabel(m_GraphicsEx,//graphic object
		                              m_XYScatterGraph.getYAxisMaxLabelValue(), //max Y-axis value
		                              m_XYScatterGraph.getYAxisMinLabelValue(), //min Y-axis value
		                              m_GraphYAxisDetail.isCommaFormatted(),
		                              m_XYScatterGraph.m_NumXLabelList,//labels along X-axis
		                              m_XYScatterGraph.m_ZLabelList, //labels along Z-axis
		                              m_SBDataMatrix,
		                              m_XYScatterGraph.m_GraphXAxisDetail);

		//
		//Compute the Y-axis labels
		//
		m_GraphLabel.setYLabel(m_GraphYAxisDetail.getDivisionValue());//compute labels based on div value
		m_YAbsGradLabel  = m_GraphLabel.getYAbsGradLabel();//retrieve computed data
		m_PlusYClipLabels = m_GraphLabel.getPlusYLabels();
		m_MinusYClipLabels = m_GraphLabel.getMinusYLabels();

		// The Y-axis graduation count spans both sides of zero, and it later divides the usable Y
		// length into m_YGradLength.
		m_YClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;
		m_YMaxLabelValue = m_GraphLabel.getYMaxLabelValue();
		m_YMinLabelValue = m_GraphLabel.getYMinLabelValue();
		
		//
		//Compute the X-axis labels
		//
		double xMaxValue = m_GraphXAxisDetail.getXAxisMaxLabelValue();
		double xMinValue = m_GraphXAxisDetail.getXAxisMinLabelValue();

		double divValue  = m_GraphXAxisDetail.getDivisionValue();
		// Date and time X axes are worked in milliseconds. For example, with type 22 a division
		// value of 7 becomes 7 * 86,400,000 = 604,800,000.
		double ConvertFactor = 1;//factor used to convert data to correct units
		if (m_XYScatterGraph.m_XLabelType == 22) {//convert days to msecs
			ConvertFactor = 1000 * 60 * 60 * 24;
		} else if (m_XYScatterGraph.m_XLabelType == 23) {//time or duration: convert secs to msecs
			ConvertFactor = 1000;
		} else if (m_XYScatterGraph.m_XLabelType == 24) {
			ConvertFactor = 1000;
		}

		// A zero or negative division value is passed to setXLabel unchanged, without scaling.
		if (divValue > 0) {
			divValue = ConvertFactor * divValue;//convert div value to appropriate units
		}

		GraphLabel xLabel = new GraphLabel(m_GraphicsEx,//graphic object
		                                   m_GraphXAxisDetail.getXAxisMaxLabelValue(),//max X-axis label value
		                                   m_GraphXAxisDetail.getXAxisMinLabelValue(),//min X-axis label value
		                                   m_XYScatterGraph.m_NumXLabelList);//labels along X-axis
		xLabel.setXLabel(divValue);//compute labels based on div value

		m_XAbsGradLabel  = xLabel.getXAbsGradLabel();//retrieve computed data
		m_PlusXClipLabels = xLabel.getPlusXLabels();
		m_MinusXClipLabels = xLabel.getMinusXLabels();

		m_XClipLabels = m_PlusXClipLabels + m_MinusXClipLabels;
		m_XMaxLabelValue = xLabel.getXMaxLabelValue();
		m_XMinLabelValue = xLabel.getXMinLabelValue();
		// Writes the rounded label range back to the axis detail. Dividing the computed graduation
		// by ConvertFactor returns it to the units the detail was set in, so 604,800,000 goes back
		// to 7.
		m_GraphXAxisDetail.setXAxisMaxLabelValue(m_XMaxLabelValue);
		m_GraphXAxisDetail.setXAxisMinLabelValue(m_XMinLabelValue);
		m_GraphXAxisDetail.setDivisionValue(m_XAbsGradLabel / ConvertFactor);

		// The widest X label string is the model for sizing the label band.
		String model = m_GraphLabel.getXMaxLabelWidthString();
		int xLabelWidth = 0;
		int m_YLabelWidth = 0;

		//
		//Compute the horizontal offset (x-axis location)
		//
		int xAxisLabelAlignAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
		m_XAxisLabelFont = m_GraphXAxisDetail.getAxisLabelFont();
		if (m_XAxisLabelFont != null) {
			m_GraphicsEx.setFont(m_XAxisLabelFont);
		}

		FontMetrics xAxisMetrics = m_GraphicsEx.getFontMetrics();
		int xAxisFontHeight = xAxisMetrics.getHeight();
		xLabelWidth = xAxisMetrics.stringWidth(model);
		// Gives the vertical extent of a label rotated by the align angle. At 0 degrees it is just
		// the font height; at 90 degrees it is the label's pixel width.
		int xAxisLabelHeight = (int) (Math.sin(Math.toRadians(Math.abs(xAxisLabelAlignAngle))) * xLabelWidth)
		                       + (int) (Math.cos(Math.toRadians(Math.abs(xAxisLabelAlignAngle))) * xAxisFontHeight);
		m_GraphicsEx.setFont(currentFont);
		// Hidden X labels reserve no height at all, whatever the measurements above gave.
		if (!m_GraphXAxisDetail.getAxisLabelVisible()) {
			xAxisFontHeight = 0;
			xAxisLabelHeight = 0;
		}
		//
		//Compute the vertical offset (y-axis width)
		//
		if (m_MinusYClipLabels != 0) {
			int y_NegRepresentation = m_GraphYAxisDetail.getNegativeValueRep();
			model = m_GraphLabel.getYMaxLabelWidthString();
			if (m_MinusYClipLabels != 0) {
				if (y_NegRepresentation == 0) {
					model = " " + model;
				} else if (y_NegRepresentation == 2) {
					model = " " + model + " ";
				}
				m_GraphLabel.setYMaxLabelWidthString(model);
			}
		}
		model = m_GraphLabel.getYMaxLabelWidthString();

		int yAxisUnitLabelWidth = 0;
		m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();
		if (m_YAxisLabelFont != null) {
			m_GraphicsEx.setFont(m_YAxisLabelFont);
		}

		FontMetrics yAxisMetrics = m_GraphicsEx.getFontMetrics();
		String unitStr = m_GraphYAxisDetail.getUnitText();
		int yAxisUnitWidth = 0;
		if (unitStr != null && !unitStr.equals("")) {
			yAxisUnitWidth = yAxisMetrics.stringWidth(unitStr);
		}

		int yAxisFontHeight = yAxisMetrics.getHeight();
		int yLabelStringWidth = yAxisMetrics.stringWidth(model);
		String yAxisUnitLabel = m_XYScatterGraph.getYAxisUnitLabel();
		if (yAxisUnitLabel != null && !yAxisUnitLabel.equals("")) {
			yAxisUnitLabelWidth = yAxisMetrics.stringWidth(yAxisUnitLabel);
		}
		m_GraphicsEx.setFont(currentFont);
		m_YLabelWidth = yLabelStringWidth + yAxisUnitWidth;
		if (!m_GraphYAxisDetail.getAxisLabelVisible()) {
			m_YLabelWidth = 0;
		}
		// Adds half a font height of margin to the label width projected by the Y label angle. For
		// example, a 40 px label at 0 degrees with a 12 px font gives round(6 + 40) = 46.
		m_YLabelWidth = (int) Math.round((double) yAxisFontHeight / 2
		                + m_YLabelWidth
		                * Math.cos(Math.toRadians(Math.abs(m_GraphYAxisDetail.getAxisLabelAlignAngle()))));
		// The column is never narrower than one font height, even when labels are hidden.
		m_YLabelWidth = (m_YLabelWidth > yAxisFontHeight) ? m_YLabelWidth : yAxisFontHeight;
		if (m_GraphYAxisDetail.getAxisTickLineVisible()) {
			m_YLabelWidth += LineGraphTypeObject.getTickHeight(m_GraphYAxisDetail);
		}
		// The unit label drawn above the axis must also fit in this column.
		m_YLabelWidth = (m_YLabelWidth > yAxisUnitLabelWidth) ? m_YLabelWidth : yAxisUnitLabelWidth;
		m_YMaxLabelWidth = m_YLabelWidth;
		// With a single X graduation the whole width is one step; this also avoids dividing by
		// zero in the other branch. The value here is provisional and is only used for the
		// overhang check below.
		if (m_XClipLabels == 1) {
			m_XGradLength = m_GraphAreaWidth - m_YLabelWidth;
		} else {
			m_XGradLength = (m_GraphAreaWidth - m_YLabelWidth) / (m_XClipLabels - 1);
		}
		// m_XLabelList must not be empty, because elementAt(0) throws on an empty Vector. The
		// first label is measured with the graph's base font metrics.
		Object labelItem = m_XYScatterGraph.m_XLabelList.elementAt(0);
		String labelString = "";
		if (labelItem != null) {
			labelString = labelItem.toString();
		}
		//half of the first X label that overhangs its graduation
		int firstLabelOverhang = (fontMetrics.stringWidth(labelString) - m_XGradLength) / 2;
		// Widens the Y label column when half of the first X label's excess over one graduation
		// would stick out to the left of the axis.
		m_YLabelWidth = (m_YLabelWidth > firstLabelOverhang) ? m_YLabelWidth : firstLabelOverhang;
		int yAxisNameWidth = 0;//calculate width of Y-axis title
		int yAxisNameHeight = 0;
		String string = m_GraphYAxisDetail.getAxisName();
		boolean bVisible = m_GraphYAxisDetail.getAxisNameVisible();
		// The Y-axis name is drawn rotated, so its horizontal room is one line height plus the
		// widest character times the maximum line count. A border or shadow adds twice its width.
		if (bVisible && !string.equals("") && m_GraphYAxisDetail.getAxisNameMaxLine() > 0) {
			Font yAxisNameFont = m_GraphYAxisDetail.getAxisNameFont();
			if (yAxisNameFont != null) {
				m_GraphicsEx.setFont(yAxisNameFont);
			}
			FontMetrics nameMetrics = m_GraphicsEx.getFontMetrics();
			yAxisNameHeight = nameMetrics.getHeight();
			yAxisNameWidth = yAxisNameHeight + DrawString.getCharMaxWidth(nameMetrics) * m_GraphYAxisDetail.getAxisNameMaxLine();
			int nameBorderStyle = m_GraphYAxisDetail.getAxisNameBorderStyle();
			int nameShadowStyle = m_GraphYAxisDetail.getAxisNameShadowStyle();
			if (nameBorderStyle != -1) {
				yAxisNameWidth += 2 * m_GraphYAxisDetail.getAxisNameBorderWidth();
			}
			if (nameShadowStyle != -1) {
				yAxisNameWidth += 2 * m_GraphYAxisDetail.getAxisNameShadowWidth();
			}
			m_GraphicsEx.setFont(currentFont);
		}
		// For Y-axis position 4 the left margin is only a quarter of the widest X label. Otherwise
		// it holds the Y labels, a fixed 6 px gap and the rotated axis name.
		if (m_YAxisPosition == 4) {
			m_HOffset = xLabelWidth / 4;
		} else {
			m_HOffset = m_YLabelWidth + 6 + yAxisNameWidth + yAxisNameHeight;
		}

		// A legend placed at position 7 pushes the plot area further right by its width plus
		// EXPLAN_HOFFSET.
		if (m_GraphZAxisDetail.getZAxisVisible() &&
		    (m_XYScatterGraph.m_ZLabelList.size() > 0) &&
		    (m_ExplanAreaPosition == 7)) {

			m_HOffset += (m_ExplanAreaWidth + EXPLAN_HOFFSET);
		}
		m_YAxisWidth = m_YLabelWidth + yAxisNameWidth + yAxisNameHeight;
		// The plot width is what remains after the Y label column, the Y axis line and the axis
		// name. In 3D the depth offset is also taken off, so the back face fits.
		m_XLength = m_GraphAreaWidth - m_YLabelWidth - m_GraphYAxisDetail.getAxisLineWidth() - yAxisNameWidth - yAxisNameHeight;

		if (m_Is3DGraph) {
			m_XLength -= m_3DHOffset;
		}
		// This is the final graduation width, which replaces the provisional one computed for the
		// overhang check.
		m_XGradLength = m_XLength / m_XClipLabels;
		xAxisLabelAlignAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle();

		//calculate the horizontal projection of x axis labels
		int ulabelWidth = (int) (xLabelWidth * Math.cos(Math.toRadians(Math.abs(xAxisLabelAlignAngle))));

		//calculate the vertical projection of x axis labels
		int yPrjLabelWidth = (int) (xAxisFontHeight * Math.sin(Math.toRadians(Math.abs(xAxisLabelAlignAngle))));

		//take the larger one
		yPrjLabelWidth = (ulabelWidth >= yPrjLabelWidth) ? ulabelWidth : yPrjLabelWidth;
		// Counts how many graduations the larger projection of a rotated label covers, rounded and
		// at least 1. For example, a 120 px projection over 50 px graduations gives round(2.4) =
		// 2.
		m_XLabelVSteps = (int) Math.round((double) yPrjLabelWidth / m_XGradLength);	//X-axis label skip steps
		if (m_XLabelVSteps <= 0) {
			m_XLabelVSteps = 1;
		}

		//Compute the vertical offset
		m_XLength = m_XGradLength * m_XClipLabels;//correct the x-axis length

		// Flag 0x10 in the title alignment puts the title below the plot, so only one font line is
		// skipped at the top. Otherwise the whole title height is skipped.
		if (m_GraphTitleDetail.getGraphTitleVisible() == true && !m_GraphTitleDetail.getGraphTitle().equals("")) {
			if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
				m_VOffset = m_FontHeight;//skip 1 line for lower alignment
			} else {
				m_VOffset = m_TitleHeight;
			}
		} else {
			m_TitleHeight = m_FontHeight;//one line of blank is set when no title
			m_VOffset = m_FontHeight;
		}
		// Only a legend at position 1 pushes the plot down; a legend at position 5 passes this
		// test but adds nothing.
		if (m_GraphZAxisDetail.getZAxisVisible()
		    && (m_XYScatterGraph.m_ZLabelList.size() > 0)
		    && ((m_ExplanAreaPosition == 5)
		        || (m_ExplanAreaPosition == 1))) {
			if (m_ExplanAreaPosition == 1) {
				m_VOffset += m_ExplanAreaHeight;
			}
		}

		yAxisUnitLabel = m_XYScatterGraph.getYAxisUnitLabel();
		if ((yAxisUnitLabel != null) && !yAxisUnitLabel.equals("")) {
			m_VOffset += yAxisFontHeight;
		}
		if (m_Is3DGraph) {
			m_VOffset += m_3DVOffset;
		}

		// The X-axis name height is capped at its maximum line count plus a sixth of a line,
		// border and shadow. The string is laid out within the plot width, and half a line of
		// spacing is added after it.
		int xLabelHeight = 0;//calculate height of X-axis title
		String xAxisName = m_GraphXAxisDetail.getAxisName();

		if (m_GraphXAxisDetail.getAxisNameVisible() && !xAxisName.equals("")
		    && (m_GraphXAxisDetail.getAxisNameMaxLine() > 0)) {
			Font xAxisNameFont = m_GraphXAxisDetail.getAxisNameFont();

			if (xAxisNameFont != null)
				m_GraphicsEx.setFont(xAxisNameFont);

			FontMetrics metrics = m_GraphicsEx.getFontMetrics();
			int nameFontHeight = metrics.getHeight();
			int namePureHeight = nameFontHeight * m_GraphXAxisDetail.getAxisNameMaxLine();
			int nameBorderStyle = m_GraphXAxisDetail.getAxisNameBorderStyle();
			int nameShadowStyle = m_GraphXAxisDetail.getAxisNameShadowStyle();
			namePureHeight += nameFontHeight / 6;	//Interspace

			if (nameBorderStyle != -1) {
				namePureHeight += 2 * m_GraphXAxisDetail.getAxisNameBorderWidth();
			}
			if (nameShadowStyle != -1) {
				namePureHeight += 2 * m_GraphXAxisDetail.getAxisNameShadowWidth();
			}
			xLabelHeight = DrawString.getStringHeight(m_GraphicsEx,
			                                     xAxisName,//string
			                                     m_XLength,//Maximum area width
			                                     namePureHeight,//Maximum area height
			                                     nameBorderStyle,//Border style
			                                     m_GraphXAxisDetail.getAxisNameBorderWidth(),
			                                     nameShadowStyle,//Shadow style
			                                     m_GraphXAxisDetail.getAxisNameShadowWidth(),
			                                     m_GraphXAxisDetail.getAxisNameAlign(),
			                                     0);

			xLabelHeight += nameFontHeight / 2;	//interspace
			m_GraphicsEx.setFont(currentFont);
		}

		// When overlapping axis labels are enabled, the label band is made m_XLabelVSteps
		// label-heights tall instead of one.
		int nSkip = 1;
		if (m_GraphXAxisDetail.getOverLapAxisLabelEnable()) {
			nSkip = m_XLabelVSteps;
		}
		// The extra 5 px is fixed padding under the X-axis labels.
		m_XAxisHeight = m_GraphXAxisDetail.getAxisLineWidth() + xAxisLabelHeight * nSkip + 5;
		// The Y-axis length starts from the full height minus title, legend and X-axis band.
		// Ticks, the unit label, 3D depth and the X-axis name are then removed one by one, and the
		// last two of these are added to m_XAxisHeight as well.
		int yAxisLength = m_Height - (m_TitleHeight + m_ExplanAreaHeight + m_XAxisHeight);//clip area
		if (m_GraphXAxisDetail.getAxisTickLineVisible()) {
			//add in the tick lines
			m_XAxisHeight += LineGraphTypeObject.getTickHeight(m_GraphXAxisDetail);
			yAxisLength -= LineGraphTypeObject.getTickHeight(m_GraphXAxisDetail);
		}
		boolean isEnableDrawUnitLabel = ((yAxisUnitLabel != null) && !yAxisUnitLabel.equals(""));
		if (isEnableDrawUnitLabel) {
			yAxisLength -= yAxisFontHeight;
		}
		if (m_Is3DGraph) {
			yAxisLength -= m_3DVOffset;
		}
		if (xLabelHeight > 0) {
			yAxisLength -= xLabelHeight;
			m_XAxisHeight += xLabelHeight;
		}
		// The positive and negative clip lengths below are whole multiples of this step, so zero
		// always falls on a graduation line.
		m_YGradLength = yAxisLength / m_YClipLabels;

		m_PlusYClipLength = m_YGradLength * m_PlusYClipLabels;
		m_MinusYClipLength = m_YGradLength * m_MinusYClipLabels;
		m_YClipLength = m_PlusYClipLength + m_MinusYClipLength;
		
		m_ZGradLength = m_XGradLength/m_ZLabels;
		// A line width of 0 is raised to 1, so lines and hit markers are still drawn.
		if (m_LineWidth == 0) {
			m_LineWidth = 1;
		}
		// The 2D outline is a rectangle whose right edge includes the Y axis line width. The 3D
		// outline is a six-point hull running from the front face to the back face, shifted by the
		// depth offsets.
		if (!m_Is3DGraph) {
			int yAxisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();
			m_GraphRectangle = new Polygon();
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset);
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength + yAxisLineWidth, m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength + yAxisLineWidth, m_VOffset);
		} else {
			m_GraphRectangle = new Polygon();
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset);
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength, m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength + m_3DHOffset, m_VOffset + m_YClipLength - m_3DVOffset);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength + m_3DHOffset, m_VOffset - m_3DVOffset);
			m_GraphRectangle.addPoint(m_HOffset + m_3DHOffset, m_VOffset - m_3DVOffset);
		}
	}
	
	/**
	 * Turns every stacked value into pixel coordinates, then draws by graph type. Type 39 draws
	 * optional 3D shadows, then lines, then markers; type 40 draws only markers. It restores the
	 * caller's colour at the end.
	 */
	protected void drawGraph() {
		Color currentColor = m_GraphicsEx.getColor();
		// In pixel space Y grows downward from m_VOffset, and the top label value maps to
		// m_VOffset. For example, with 2 px per unit and a top value of 100, a stacked value of 30
		// lands at m_VOffset + 200 - 60 = m_VOffset + 140.
		double yScale = m_YGradLength / m_YAbsGradLabel;//pixels per Y unit
		double yZeroOffset = m_YMaxLabelValue * yScale;
		double xScale = m_XGradLength / m_XAbsGradLabel;//pixels per X unit
		double xMinOffset = m_XMinLabelValue * xScale;

		//per series: arrays of X and Y pixel coordinates
		Vector pointMatrix = new Vector();
		// Each pointMatrix entry is a Vector holding two arrays, X pixels then Y pixels, with one
		// slot per X label of that series.
		for (int column = 0; column < m_ZLabels; column++) {
			Vector points = new Vector();
			pointMatrix.addElement(points);
			double[] pointsX = new double[m_XLabels];
			double[] pointsY = new double[m_XLabels];

			for (int labelIndex = 0; labelIndex < m_XLabels; labelIndex++) {	//for each label along X-axis
				// Series values for one X label sit next to each other, so series 2 of label 3
				// with 4 series is index 3 * 4 + 2 = 14.
				int dataIndex = labelIndex * m_ZLabels + column;
				double stackedValue = Double.parseDouble(m_SBDataMatrix.elementAt(dataIndex).toString());
				double xValue = Double.parseDouble(m_XYScatterGraph.m_NumXLabelList.elementAt(labelIndex).toString());
				// Values outside the label range are clamped, so such points sit on the plot edge
				// instead of outside it.
				if (xValue > m_XMaxLabelValue) {
					xValue = m_XMaxLabelValue;
				}
				if (xValue < m_XMinLabelValue) {
					xValue = m_XMinLabelValue;
				}
				if (stackedValue > m_YMaxLabelValue) {
					stackedValue = m_YMaxLabelValue;
				}
				if (stackedValue < m_YMinLabelValue) {
					stackedValue = m_YMinLabelValue;
				}
				// xPixels is truncated to an int before the offset. For example, with 3 px per
				// unit and a minimum of 10, x = 20 gives m_HOffset - 30 + 60 + the axis line
				// width.
				int xPixels = (int) Math.abs(xScale * xValue);
				int pointX;
				if (xValue > 0.0) {
					pointX = (int) (m_HOffset - xMinOffset + xPixels + m_GraphYAxisDetail.getAxisLineWidth());
				} else {
					pointX = (int) (m_HOffset - xMinOffset - xPixels + m_GraphYAxisDetail.getAxisLineWidth());
				}
				int pointY;
				// Both branches work out to m_VOffset + yZeroOffset - yScale * value. The split
				// only keeps the magnitude positive.
				if (stackedValue >= 0.0) {
					pointY = (int) (m_VOffset + yZeroOffset - Math.abs(yScale * stackedValue));
				} else {
					pointY = (int) (m_VOffset + yZeroOffset + Math.abs(yScale * stackedValue));
				}

				Color plotColor;
				if (m_XYScatterGraph.m_ZLabelList.size() == 0) {
					plotColor = m_LineGraphExplanNotes.getColor(labelIndex, m_XYScatterGraph.m_GraphFormTable);
				} else {
					plotColor = m_LineGraphExplanNotes.getColor(column, m_XYScatterGraph.m_GraphFormTable);
				}
				m_GraphicsEx.setColor(plotColor);
				// In 3D without strips, the line position moves the points onto the middle depth
				// (2) or the back face (3).
				if (m_Is3DGraph && !m_XYScatterGraph.getGraphStripEnable()) {
					if (m_LinePosition == 2) {
						pointX += m_3DHOffset / 2;
						pointY -= m_3DVOffset / 2;
					} else if (m_LinePosition == 3) {
						pointY -= m_3DVOffset;
						pointX += m_3DHOffset;
					}
				}
				pointsX[labelIndex] = pointX;
				pointsY[labelIndex] = pointY;
			}
			points.addElement(pointsX);
			points.addElement(pointsY);
		}

		// A curved line gets 50 interpolated points per segment. The cache lets the shadow pass
		// and the line pass share one spline per series.
		int splineSteps = 50;//interpolated points per segment of a curved line
		Hashtable splineCache = new Hashtable();
		// Drawing order is shadows, then lines, then markers, so each layer paints over the one
		// before it.
		if (m_XYScatterGraph.getGraphType() == 39) {
			// Shadows are only drawn for unstyled 3D lines with line shadows switched on.
			if (m_Is3DGraph && m_GraphLineDetail.getLineShadowVisible() && !m_XYScatterGraph.getGraphStyledLineEnable()) {
				for (int column = 0; column < m_ZLabels; column++) {
					Vector points = (Vector) pointMatrix.elementAt(column);
					double[] pointsX = (double[]) points.elementAt(0);
					double[] pointsY = (double[]) points.elementAt(1);
					LineGraphRowInfo lineGraphRowInfo = (LineGraphRowInfo) m_XYScatterGraph.m_GraphFormTable.elementAt(column);
					if (m_XYScatterGraph.getGraphCurvedLineEnable()) {
						double[] cachedX = (double[]) splineCache.get("x" + column);
						double[] cachedY = (double[]) splineCache.get("y" + column);
						if (cachedX == null || cachedY == null) {
							// n points have n - 1 segments plus the end point, so 5 data points
							// give 50 * 4 + 1 = 201 samples.
							double[] curveX = new double[splineSteps * (pointsX.length - 1) + 1];
							double[] curveY = new double[splineSteps * (pointsY.length - 1) + 1];
							computeSplineSlopePoints(pointsX, pointsY, curveX, curveY, splineSteps);
							splineCache.put("x" + column, curveX);
							splineCache.put("y" + column, curveY);
							pointsX = curveX;
							pointsY = curveY;
						} else {
							pointsX = cachedX;
							pointsY = cachedY;
						}
					}
					DrawLineGraphShadow(pointsX, pointsY, lineGraphRowInfo);
				}
			}
			// A styled line is drawn from the raw points and never uses the spline.
			for (int column = 0; column < m_ZLabels; column++) {
				Vector points = (Vector) pointMatrix.elementAt(column);
				double[] pointsX = (double[]) points.elementAt(0);
				double[] pointsY = (double[]) points.elementAt(1);
				LineGraphRowInfo lineGraphRowInfo = (LineGraphRowInfo) m_XYScatterGraph.m_GraphFormTable.elementAt(column);
				if (m_XYScatterGraph.getGraphStyledLineEnable()) {
					DrawStyledGraphLine(pointsX, pointsY, lineGraphRowInfo);
				} else {
					if (m_XYScatterGraph.getGraphCurvedLineEnable()) {
						double[] cachedX = (double[]) splineCache.get("x" + column);
						double[] cachedY = (double[]) splineCache.get("y" + column);
						if (cachedX == null || cachedY == null) {
							double[] curveX = new double[splineSteps * (pointsX.length - 1) + 1];
							double[] curveY = new double[splineSteps * (pointsY.length - 1) + 1];
							computeSplineSlopePoints(pointsX, pointsY, curveX, curveY, splineSteps);
							splineCache.put("x" + column, curveX);
							splineCache.put("y" + column, curveY);
							pointsX = curveX;
							pointsY = curveY;
						} else {
							pointsX = cachedX;
							pointsY = cachedY;
						}
					}
					DrawLineGraph(pointsX, pointsY, lineGraphRowInfo);
				}
			}
			// Markers always use the raw data points, never the spline samples, so they stay on
			// the actual values.
			for (int column = 0; column < m_ZLabels; column++) {
				Vector points = (Vector) pointMatrix.elementAt(column);
				DrawPointGraph((double[]) points.elementAt(0), (double[]) points.elementAt(1),
				               (LineGraphRowInfo) m_XYScatterGraph.m_GraphFormTable.elementAt(column));
			}
		}
		if (m_XYScatterGraph.getGraphType() == 40) {
			for (int column = 0; column < m_ZLabels; column++) {
				Vector points = (Vector) pointMatrix.elementAt(column);
				DrawPointGraph((double[]) points.elementAt(0), (double[]) points.elementAt(1),
				               (LineGraphRowInfo) m_XYScatterGraph.m_GraphFormTable.elementAt(column));
			}
		}

		//==========================================================
		//Display of Mouse-Over Text
		//==========================================================
		if (m_XYScatterGraph.getMouseOverTextEnable() && m_XYScatterGraph.getMouseOverStaticTextEnable()) {
			// Static text is drawn once for every point as part of the normal paint, in addition
			// to any hover text.
			drawStaticMouseOverText(m_GraphicsEx);
		}
		m_GraphicsEx.setColor(currentColor);
	}

	/**
	 * Draws hover-style text at every data point at once, using the same position arithmetic as
	 * drawGraph. It saves and restores the caller's colour and font, and returns null whether or
	 * not it drew anything.
	 */
	public Rectangle drawStaticMouseOverText(GraphicsEx graphicsEx) {
		if (graphicsEx == null) {
			return null;
		}

		double yScale = m_YGradLength / m_YAbsGradLabel;
		double yZeroOffset = m_YMaxLabelValue * yScale;
		double xScale = m_XGradLength / m_XAbsGradLabel;
		double xMinOffset = m_XMinLabelValue * xScale;

		Color saveColor = graphicsEx.getColor();
		Font saveFont = graphicsEx.getFont();

		//init parameters
		int borderWidth = 0;
		Color borderColor = null;
		int shadowWidth = 0;
		Color shadowColor = null;
		boolean backgroundVisible = m_XYScatterGraph.getMouseOverTextBackgroundVisible();
		Color background_color = m_XYScatterGraph.getMouseOverTextBackground();
		Color foreground_color = m_XYScatterGraph.getMouseOverTextForeground();
		Font textFont = m_XYScatterGraph.getMouseOverTextFont();
		int textAlignment = m_XYScatterGraph.getMouseOverTextAlignment();

		if (textFont != null) {
			graphicsEx.setFont(textFont);
		}
		int font_height = graphicsEx.getFontMetrics().getHeight();

		int border_style = m_XYScatterGraph.getMouseOverTextBorderStyle();
		int shadow_style = m_XYScatterGraph.getMouseOverTextShadowStyle();
		if (border_style != -1) {
			borderWidth = m_XYScatterGraph.getMouseOverTextBorderWidth();
			borderColor = m_XYScatterGraph.getMouseOverTextBorderColor();
		}
		if (shadow_style != -1) {
			shadowWidth = m_XYScatterGraph.getMouseOverTextShadowWidth();
			shadowColor = m_XYScatterGraph.getMouseOverTextShadowColor();
		}
		// Any style colour left unset falls back to the colour that was current on entry.
		if (borderColor == null) {
			borderColor = saveColor;
		}
		if (shadowColor == null) {
			shadowColor = saveColor;
		}
		if (background_color == null) {
			background_color = saveColor;
		}
		if (foreground_color == null) {
			foreground_color = saveColor;
		}

		for (int row = 0; row < m_ZLabels; row++) {
			for (int labelIndex = 0; labelIndex < m_XLabels; labelIndex++) {
				int dataIndex = labelIndex * m_ZLabels + row;
				// The raw cell value sets valueHeight, the size of this cell's own share, while
				// the text position uses the stacked total.
				double elementValue = Double.parseDouble(m_XYScatterGraph.m_DataMatrix.elementAt(dataIndex).toString());
				double stackedValue = Double.parseDouble(m_SBDataMatrix.elementAt(dataIndex).toString());
				double xValue = Double.parseDouble(m_XYScatterGraph.m_NumXLabelList.elementAt(labelIndex).toString());
				if (xValue > m_XMaxLabelValue) {
					xValue = m_XMaxLabelValue;
				}
				if (xValue < m_XMinLabelValue) {
					xValue = m_XMinLabelValue;
				}
				if (stackedValue > m_YMaxLabelValue) {
					stackedValue = m_YMaxLabelValue;
				}
				if (stackedValue < m_YMinLabelValue) {
					stackedValue = m_YMinLabelValue;
				}

				//horizontal axis
				int xPixels = (int) Math.abs(xScale * xValue);
				int PaxisX;
				if (xValue > 0.0) {
					PaxisX = (int) (m_HOffset - xMinOffset + xPixels + m_GraphYAxisDetail.getAxisLineWidth());
				} else {
					PaxisX = (int) (m_HOffset - xMinOffset - xPixels + m_GraphYAxisDetail.getAxisLineWidth());
				}

				//vertical axis
				int valueHeight = (int) Math.abs(yScale * elementValue);
				int PaxisY;
				if (stackedValue >= 0.0) {
					PaxisY = (int) (m_VOffset + yZeroOffset - Math.abs(yScale * stackedValue));
				} else {
					PaxisY = (int) (m_VOffset + yZeroOffset + Math.abs(yScale * stackedValue));
				}

				Color plotColor;
				if (m_XYScatterGraph.m_ZLabelList.size() == 0) {
					plotColor = m_LineGraphExplanNotes.getColor(row, m_XYScatterGraph.m_GraphFormTable);
				} else {
					plotColor = m_LineGraphExplanNotes.getColor(row, m_XYScatterGraph.m_GraphFormTable);
				}
				// In 3D every text anchor moves to the middle depth, whatever m_LinePosition is.
				if (m_Is3DGraph) {
					PaxisX += m_3DHOffset / 2;
					PaxisY -= m_3DVOffset / 2;
				}
				Object zLabel = null;
				if (m_XYScatterGraph.m_ZLabelList.size() > 0) {
					zLabel = m_XYScatterGraph.m_ZLabelList.elementAt(row);
				}
				// The detail passed for display carries the clamped stacked value, not the raw
				// cell value.
				drawMouseOverText(graphicsEx,
				                  new DrillDownDetail(row, zLabel, labelIndex, m_XYScatterGraph.m_XLabelList.elementAt(labelIndex),
				                                      stackedValue, plotColor),
				                  PaxisX, PaxisY, m_LineWidth, valueHeight, row);
			}
		}

		graphicsEx.setColor(saveColor);	//Return to the original colour
		graphicsEx.setFont(saveFont);	//Return to the original font
		return null;
	}

	/**
	 * Handles one hover or unhover event for the point in detail, zooming its marker and/or
	 * showing its text. The erase flag repaints the graph under areas saved by earlier calls. It
	 * returns true whenever zoom or text is enabled, even when nothing new was painted.
	 */
	public boolean drawMouseOverEffect(GraphicsEx gx, DrillDownDetail detail, boolean zoomEnable, boolean textEnable, boolean erase) {
		double yScale = m_YGradLength / m_YAbsGradLabel;
		double yZeroOffset = m_YMaxLabelValue * yScale;
		double xScale = m_XGradLength / m_XAbsGradLabel;
		double xMinOffset = m_XMinLabelValue * xScale;
		int itemIndex = detail.getDrilledItemIndex();
		int seriesIndex = detail.getDrilledSeriesIndex();
		double dataValue = detail.getDataValue();
		// The series index picks the X label and the item index picks the cell within it, using
		// the labelIndex * m_ZLabels + column layout.
		int dataIndex = seriesIndex * m_ZLabels + itemIndex;
		double stackedValue = Double.parseDouble(m_SBDataMatrix.elementAt(dataIndex).toString());
		double xValue = Double.parseDouble(m_XYScatterGraph.m_NumXLabelList.elementAt(seriesIndex).toString());
		if (xValue > m_XMaxLabelValue) {
			xValue = m_XMaxLabelValue;
		}
		if (xValue < m_XMinLabelValue) {
			xValue = m_XMinLabelValue;
		}
		if (stackedValue > m_YMaxLabelValue) {
			stackedValue = m_YMaxLabelValue;
		}
		if (stackedValue < m_YMinLabelValue) {
			stackedValue = m_YMinLabelValue;
		}
		int xPixels = (int) Math.abs(xScale * xValue);
		int pointX;
		if (xValue > 0.0) {
			pointX = (int) (m_HOffset - xMinOffset + xPixels + m_GraphYAxisDetail.getAxisLineWidth());
		} else {
			pointX = (int) (m_HOffset - xMinOffset - xPixels + m_GraphYAxisDetail.getAxisLineWidth());
		}
		int valueHeight = (int) Math.abs(yScale * dataValue);
		int pointY;
		if (stackedValue >= 0.0) {
			pointY = (int) (m_VOffset + yZeroOffset - Math.abs(yScale * stackedValue));
		} else {
			pointY = (int) (m_VOffset + yZeroOffset + Math.abs(yScale * stackedValue));
		}
		// With strips enabled the point is always moved to the middle depth. Otherwise the line
		// position decides, as in getDrillDetail.
		if (m_Is3DGraph) {
			if (m_XYScatterGraph.getGraphStripEnable()) {
				pointX += m_3DHOffset / 2;
				pointY -= m_3DVOffset / 2;
			} else if (m_LinePosition == 2) {
				pointX += m_3DHOffset / 2;
				pointY -= m_3DVOffset / 2;
			} else if (m_LinePosition == 3) {
				pointY -= m_3DVOffset;
				pointX += m_3DHOffset;
			}
		}
		// The point position is computed even when both effects are off, but nothing is drawn in
		// that case.
		if (!zoomEnable && !textEnable) {
			return false;
		}
		boolean drawn;
		if (zoomEnable && textEnable) {
			// Erasing repaints the whole graph clipped to each saved rectangle, which overwrites
			// the zoom or the text with the normal rendering.
			if (erase) {
				//repaint the area of the zoomed point
				if (this.zoomedRect != null) {
					Graphics graphics = gx.getGraphics();
					Rectangle rect = this.zoomedRect;
					graphics.setClip(rect.x, rect.y, rect.width, rect.height);
					m_XYScatterGraph.paint(graphics);
					graphics.setClip(rect.x, rect.y, rect.width, rect.height);
					this.zoomedRect = null;
				}
				//repaint the area of the mouse-over text
				if (m_MouseOverTextRect != null) {
					Graphics graphics = gx.getGraphics();
					graphics.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width,
					                 m_MouseOverTextRect.height);
					m_XYScatterGraph.paint(graphics);
					gx.setClip(0, 0, m_Width, m_Height);
				}
				// The text rectangle is reset to an empty rectangle rather than null, so a later
				// erase paints a zero-size clip.
				m_MouseOverTextRect = new Rectangle(0, 0, 0, 0);
			} else {
				// The zoom is drawn only once until it is erased, so repeated hover events over
				// the same point do not redraw it.
				if (this.zoomedRect == null) {
					this.zoomedRect = ZoomIn_DataPointShape(gx, pointX, pointY, itemIndex);
				}
				// When static text is on, every point already shows its text, so no hover text is
				// added here.
				if (!m_XYScatterGraph.getMouseOverStaticTextEnable()) {
					m_MouseOverTextRect = drawMouseOverText(gx, detail, pointX, pointY, m_LineWidth, valueHeight, itemIndex);
				}
			}
			drawn = true;
		} else if (zoomEnable && !textEnable) {
			if (erase) {
				if (this.zoomedRect != null) {
					Graphics graphics = gx.getGraphics();
					Rectangle rect = this.zoomedRect;
					graphics.setClip(rect.x, rect.y, rect.width, rect.height);
					m_XYScatterGraph.paint(graphics);
					graphics.setClip(0, 0, m_Width, m_Height);
					this.zoomedRect = null;
				}
			} else if (this.zoomedRect == null) {
				this.zoomedRect = ZoomIn_DataPointShape(gx, pointX, pointY, itemIndex);
			}
			drawn = true;
		} else if (!zoomEnable && textEnable) {
			if (erase) {
				// With static text on, erasing redraws this point's text instead of repainting
				// over it, so the permanent label is restored.
				if (m_XYScatterGraph.getMouseOverStaticTextEnable()) {
					drawMouseOverText(gx, detail, pointX, pointY, m_LineWidth, valueHeight, itemIndex);
				} else if (m_MouseOverTextRect != null) {
					Graphics graphics = gx.getGraphics();
					graphics.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width,
					                 m_MouseOverTextRect.height);
					m_XYScatterGraph.paint(graphics);
					gx.setClip(0, 0, m_Width, m_Height);
				}
				m_MouseOverTextRect = null;
			} else {
				m_MouseOverTextRect = drawMouseOverText(gx, detail, pointX, pointY, m_LineWidth, valueHeight, itemIndex);
			}
			drawn = true;
		} else {
			m_MouseOverTextRect = null;
			drawn = false;
		}
		return drawn;
	}

	/**
	 * Finds the data point under the mouse by recomputing every point's pixel position the same
	 * way drawing does. Series are scanned in order, so the first hit wins where markers overlap.
	 * It returns null when the mouse is on no point.
	 */
	public DrillDownDetail getDrillDetail(int mouseX, int mouseY) {
		double yScale = m_YGradLength / m_YAbsGradLabel;
		double yZeroOffset = m_YMaxLabelValue * yScale;
		double xScale = m_XGradLength / m_XAbsGradLabel;
		double xMinOffset = m_XMinLabelValue * xScale;
		for (int column = 0; column < m_ZLabels; column++) {
			for (int labelIndex = 0; labelIndex < m_XLabels; labelIndex++) {
				int dataIndex = labelIndex * m_ZLabels + column;
				double stackedValue = Double.parseDouble(m_SBDataMatrix.elementAt(dataIndex).toString());
				// The returned detail carries the raw cell value, while the position comes from
				// the stacked total.
				double dataValue = Double.parseDouble(m_XYScatterGraph.m_DataMatrix.elementAt(dataIndex).toString());
				double xValue = Double.parseDouble(m_XYScatterGraph.m_NumXLabelList.elementAt(labelIndex).toString());
				if (xValue > m_XMaxLabelValue) {
					xValue = m_XMaxLabelValue;
				}
				if (xValue < m_XMinLabelValue) {
					xValue = m_XMinLabelValue;
				}
				int xPixels = (int) Math.abs(xScale * xValue);
				int pointX;
				if (xValue > 0.0) {
					pointX = (int) (m_HOffset - xMinOffset + xPixels + m_GraphYAxisDetail.getAxisLineWidth());
				} else {
					pointX = (int) (m_HOffset - xMinOffset - xPixels + m_GraphYAxisDetail.getAxisLineWidth());
				}
				int pointY;
				if (stackedValue >= 0.0) {
					pointY = (int) (m_VOffset + yZeroOffset - Math.abs(yScale * stackedValue));
				} else {
					pointY = (int) (m_VOffset + yZeroOffset + Math.abs(yScale * stackedValue));
				}
				Color plotColor;
				if (m_XYScatterGraph.m_ZLabelList.size() == 0) {
					plotColor = m_LineGraphExplanNotes.getColor(column, m_XYScatterGraph.m_GraphFormTable);
				} else {
					plotColor = m_LineGraphExplanNotes.getColor(column, m_XYScatterGraph.m_GraphFormTable);
				}
				if (m_Is3DGraph) {
					if (m_XYScatterGraph.getGraphStripEnable()) {
						pointX += m_3DHOffset / 2;
						pointY -= m_3DVOffset / 2;
					} else if (m_LinePosition == 2) {
						pointX += m_3DHOffset / 2;
						pointY -= m_3DVOffset / 2;
					} else if (m_LinePosition == 3) {
						pointX += m_3DHOffset;
						pointY -= m_3DVOffset;
					}
				}
				//hit area of 6x6 pixels around the data point
				if (new Rectangle(pointX - 3, pointY - 3, 6, 6).contains(mouseX, mouseY)) {
					Object zLabel = null;
					if (m_XYScatterGraph.m_ZLabelList.size() > 0) {
						zLabel = m_XYScatterGraph.m_ZLabelList.elementAt(column);
					}
					return new DrillDownDetail(column, zLabel, labelIndex, m_XYScatterGraph.m_XLabelList.elementAt(labelIndex),
					                           dataValue, plotColor);
				}
			}
		}
		return null;
	}

	/**
	 * Builds m_SBDataMatrix from m_DataMatrix, expecting xCount * zCount numeric cells. Any cell
	 * whose string form is not a number makes parseDouble throw NumberFormatException.
	 */
	protected void setDataMatrix() {
		int x = m_XYScatterGraph.m_XLabelList.size();
		int z = m_XYScatterGraph.m_ZLabelList.size();
		m_SBDataMatrix = new Vector();

		//No Z-axis graph data
		if (z == 0) {
			// With no Z series there is nothing to stack, so each X label's single value is copied
			// as a Double.
			for (int i = 0; i < x; i++) {
				Object oTemp = m_XYScatterGraph.m_DataMatrix.elementAt(i);
				double dValue = Double.parseDouble(oTemp.toString());
				m_SBDataMatrix.addElement(new Double(dValue));
			}
			return;
		}

		//Data with Z-axis: positive and negative values are accumulated separately
		double dPlus, dMinus;
		for (int i = 0; i < x; i++) {//i is the X label index
			dPlus = 0.f;
			dMinus = 0.f;
			// The first series of each X label seeds either the positive or the negative running
			// total, depending on its sign.
			Object elementAt = m_XYScatterGraph.m_DataMatrix.elementAt(i * z);
			double value = Double.parseDouble(elementAt.toString());
			m_SBDataMatrix.addElement(new Double(value));
			if (value >= 0) {
				dPlus = value;
			} else {
				dMinus = value;
			}

			// The first cell of each X label is stored as read; each later cell stores the running
			// total for its sign. Example: cells 3, -2, 4.4 store 3, -2, 7.4.
			for (int j = 1; j < z; j++) {
				elementAt = m_XYScatterGraph.m_DataMatrix.elementAt(i * z + j);
				value = Double.parseDouble(elementAt.toString());
				if (value >= 0) {
					dPlus += value;
					m_SBDataMatrix.addElement(new Double(dPlus));
				} else {
					dMinus += value;
					m_SBDataMatrix.addElement(new Double(dMinus));
				}
			}
		}
	}
}
