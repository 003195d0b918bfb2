package com.cydevia.graphx.mix;

import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.BarGraphExplanNotes;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.line.LineGraphExplanNotes;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.io.Serializable;
import java.util.Vector;

/**
 * Sizes a graph that draws a bar graph and a line graph on one plot.
 */
public class CombinedGraphTypeObject
		extends GraphTypeObject
		implements Serializable {
	/**
	 * This returns the preferred size from the bar slots, Y-axis label and name widths, the title
	 * and the Z-axis notes. When there are no X labels it returns the window size.
	 */
	public static Dimension getPreferredSize(
			CombinedGraph combinedGraph,
			GraphicsEx g,
			int windowWidth,
			int windowHeight)
			throws GraphException {
		// An empty X label list returns the window size. This also ensures the later elementAt(0)
		// always has an element.
		if (0 == combinedGraph.getBarGraph().m_XLabelList.size())
			return new Dimension(windowWidth, windowHeight);

		boolean singleYAxisMode = combinedGraph.isSingleYAxis();
		BarGraph barGraph = combinedGraph.getBarGraph();
		LineGraph lineGraph = combinedGraph.getLineGraph();

		//总Z轴数量
		int yAxisZNums1 = (0 == barGraph.m_ZLabelList.size())
				? 1 : barGraph.m_ZLabelList.size();
		// A graph with no Z labels still counts as one series.
		int yAxisZNums2 = (0 == lineGraph.m_ZLabelList.size())
				? 1 : lineGraph.m_ZLabelList.size();
		int nTotalZAxis = yAxisZNums2 + yAxisZNums1;
		int nXMaxLabelCounts = barGraph.m_XLabelList.size();
		Font orginalFont = g.getFont();

		//柱形图和折线图的Offset
		int GraphOffsetH = combinedGraph.getGraph3DHorizontalOffset();
		int GraphOffsetV = combinedGraph.getGraph3DVerticalOffset();
		//是否允许3D效果
		boolean isPermitChartGraph3D = combinedGraph.getGraph3DEffect();
		int nBarGap = barGraph.m_GraphBarDetail.getBarGapInPercent();
		// A negative gap percent is treated as 100.
		if (0 > nBarGap)
			nBarGap = 100;

		// Width of one X slot: bar width times the series count plus the gap share of it. With bar
		// width 10, 3 series and a 50% gap, (int)(0.5 * 3) is 1, so the slot is 10 * (3 + 1) = 40.
		int nTotalBarWidth =
				barGraph.m_GraphBarDetail.getBarWidth() * (nTotalZAxis + (int) ((nBarGap / 100.0f) * nTotalZAxis));
		int barChartWidth = nTotalBarWidth * nXMaxLabelCounts;
		if (isPermitChartGraph3D)
			barChartWidth = barChartWidth + GraphOffsetH;

		//单一Y轴时，折线图的数据也计入柱形图的Y轴标签
		Vector vLineGraphData = (Vector) barGraph.m_DataMatrix.clone();
		// The bar matrix is cloned before line rows are added, so barGraph.m_DataMatrix itself is
		// left unchanged. In single-axis mode the bar labels then span both data sets.
		int nLineGraphCounts = lineGraph.m_DataMatrix.size();
		if (singleYAxisMode) {
			for (int i = 0; i < nLineGraphCounts; i++) {
				vLineGraphData.addElement(
						lineGraph.m_DataMatrix.elementAt(i));
			}
		}

		//取得两个图表的Y轴标签的数据
		GraphLabel line = null;
		GraphLabel bar = new GraphLabel(
				g,
				barGraph.getYAxisMaxLabelValue(),
				barGraph.getYAxisMinLabelValue(),
				barGraph.m_GraphYAxisDetail.isCommaFormatted(),
				barGraph.m_XLabelList,
				barGraph.m_ZLabelList,
				vLineGraphData,
				barGraph.m_GraphXAxisDetail);
		bar.setYLabel(barGraph.m_GraphYAxisDetail.getDivisionValue());
		// The line graph gets its own label only with two Y axes. Otherwise line stays null and is
		// read only inside the matching branch.
		if (false == singleYAxisMode) {
			line = new GraphLabel(
					g,
					lineGraph.getYAxisMaxLabelValue(),
					lineGraph.getYAxisMinLabelValue(),
					lineGraph.m_GraphYAxisDetail.isCommaFormatted(),
					barGraph.m_XLabelList,
					lineGraph.m_ZLabelList,
					lineGraph.m_DataMatrix,
					lineGraph.m_GraphXAxisDetail);
			line.setYLabel(lineGraph.m_GraphYAxisDetail.getDivisionValue());
		}
		int nTotalYAxisLabel = bar.getPlusYLabels() + bar.getMinusYLabels();
		String yAxisMaxWidthString = bar.getYMaxLabelWidthString();
		int yAxisUnitWidth = 0;
		int yAxisLabelLineHeight = 0;

		// 取得Y轴刻度字体的长度信息
		Font tFont = combinedGraph.m_GraphYAxisDetail.getAxisLabelFont();
		// Each font set on g is put back to orginalFont before the next measurement, so the
		// caller's font is unchanged.
		if (tFont != null)
			g.setFont(tFont);
		FontMetrics font = g.getFontMetrics();
		int yAxisMaxWidth1 = 0;
		if (null != combinedGraph.m_GraphYAxisDetail.getUnitText() &&
				false == combinedGraph.m_GraphYAxisDetail.getUnitText().equals(""))
			yAxisMaxWidth1 += font.stringWidth(combinedGraph.m_GraphYAxisDetail.getUnitText());
		yAxisMaxWidth1 += font.stringWidth(yAxisMaxWidthString);
		if (null != barGraph.getYAxisUnitLabel() &&
				false == barGraph.getYAxisUnitLabel().equals(""))
			yAxisUnitWidth = font.stringWidth(barGraph.getYAxisUnitLabel());

		g.setFont(orginalFont);
		//比较最大值最小值和单位的长度，并设置Y轴的宽度
		int yAxisWidth1 = (yAxisMaxWidth1 <= yAxisUnitWidth) ?
				yAxisUnitWidth : yAxisMaxWidth1;
		//又比较字符串长度和字符串长度的一半长度的大小，并设置Y轴的宽度
		Object firstXLabel = barGraph.m_XLabelList.elementAt(0);
		String firstXLabelText = "";
		if (null != firstXLabel)
			firstXLabelText = firstXLabel.toString();
		// This is half the amount by which the first X label overruns one X slot. A 60 px label
		// over a 40 px slot gives 10. A narrower label gives a negative value, so the axis width
		// is kept.
		int HalfXLabelWidth = (font.stringWidth(firstXLabelText)
				- nTotalBarWidth) / 2;
		yAxisWidth1 = (yAxisWidth1 <= HalfXLabelWidth) ?
				HalfXLabelWidth : yAxisWidth1;

		//若Y轴上有名字，则计算Y轴名字的宽度
		int yAxisNameWidth1 = 0;
		int yAxisNameHeight1 = 0;
		String yAxisName = barGraph.m_GraphYAxisDetail.getAxisName();
		// getAxisName() must not return null here, because equals is called on it.
		if (true == barGraph.m_GraphYAxisDetail.getAxisNameVisible() &&
				false == yAxisName.equals("") &&
				0 < barGraph.m_GraphYAxisDetail.getAxisNameMaxLine()) {
			//取得Y轴名字字体的长度信息
			Font axisFont = barGraph.m_GraphYAxisDetail.getAxisNameFont();
			if (null != axisFont)
				g.setFont(axisFont);
			font = g.getFontMetrics();
			yAxisNameHeight1 = font.getHeight();
			int yAxisNameCharsWidth1 = barGraph.m_GraphYAxisDetail.getAxisNameMaxLine() *
					DrawString.getCharMaxWidth(font);

			int YAxisNameBorderStyle =
					barGraph.m_GraphYAxisDetail.getAxisNameBorderStyle();
			int YAxisNameShadowStyle =
					barGraph.m_GraphYAxisDetail.getAxisNameShadowStyle();
			// The name width is max lines times the widest character plus one line height. The
			// border and shadow add twice their widths unless their style is -1.
			yAxisNameWidth1 = yAxisNameCharsWidth1 + yAxisNameHeight1;
			if (-1 != YAxisNameBorderStyle)
				yAxisNameWidth1 = yAxisNameWidth1 +
						2 * barGraph.m_GraphYAxisDetail.getAxisNameBorderWidth();
			if (-1 != YAxisNameShadowStyle)
				yAxisNameWidth1 = yAxisNameWidth1 +
						2 * barGraph.m_GraphYAxisDetail.getAxisNameShadowWidth();
			g.setFont(orginalFont);
		}

		int yAxisWidth2 = 0;
		int yAxisNameWidth2 = 0;
		int yAxisNameHeight2 = 0;
		//如果只有单一的Y轴，折线图的Y轴宽度为0
		if (false == singleYAxisMode) {
			yAxisMaxWidthString = line.getYMaxLabelWidthString();

			// 取得折线图Y轴刻度字体的长度信息
			tFont = lineGraph.m_GraphYAxisDetail.getAxisLabelFont();
			if (tFont != null)
				g.setFont(tFont);

			font = g.getFontMetrics();
			int yAxisMaxWidth2 = 0;
			if (null != lineGraph.m_GraphYAxisDetail.getUnitText() &&
					false == lineGraph.m_GraphYAxisDetail.getUnitText().equals(""))
				yAxisMaxWidth2 += font.stringWidth(lineGraph.m_GraphYAxisDetail.getUnitText());
			yAxisMaxWidth2 += font.stringWidth(yAxisMaxWidthString);

			// When the line graph has no unit label, yAxisUnitWidth keeps the bar graph's value
			// from above.
			if (null != lineGraph.getYAxisUnitLabel() &&
					false == lineGraph.getYAxisUnitLabel().equals(""))
				yAxisUnitWidth = font.stringWidth(lineGraph.getYAxisUnitLabel());
			g.setFont(orginalFont);

			//比较最大值最小值和单位的长度，并设置Y轴的宽度
			yAxisWidth2 = (yAxisMaxWidth2 <= yAxisUnitWidth) ?
					yAxisUnitWidth : yAxisMaxWidth2;
			//又比较字符串长度和字符串长度的一半长度的大小，并设置Y轴的宽度
			HalfXLabelWidth = (font.stringWidth(firstXLabelText)
					- nTotalBarWidth) / 2;
			yAxisWidth2 = (yAxisWidth2 <= HalfXLabelWidth) ?
					HalfXLabelWidth : yAxisWidth2;

			yAxisName = lineGraph.m_GraphYAxisDetail.getAxisName();
			if (true == lineGraph.m_GraphYAxisDetail.getAxisNameVisible() &&
					false == yAxisName.equals("") &&
					0 < lineGraph.m_GraphYAxisDetail.getAxisNameMaxLine()) {
				Font axisFont = lineGraph.m_GraphYAxisDetail.getAxisNameFont();
				if (null != axisFont)
					g.setFont(axisFont);

				font = g.getFontMetrics();
				yAxisNameHeight2 = font.getHeight();
				int yAxisNameCharsWidth2 = lineGraph.m_GraphYAxisDetail.getAxisNameMaxLine() *
						DrawString.getCharMaxWidth(font);

				int YAxisNameBorderStyle =
						lineGraph.m_GraphYAxisDetail.getAxisNameBorderStyle();
				int YAxisNameShadowStyle =
						lineGraph.m_GraphYAxisDetail.getAxisNameShadowStyle();
				yAxisNameWidth2 = yAxisNameCharsWidth2 + yAxisNameHeight2;
				if (-1 != YAxisNameBorderStyle)
					yAxisNameWidth2 = yAxisNameWidth2 +
							2 * lineGraph.m_GraphYAxisDetail.getAxisNameBorderWidth();
				if (-1 != YAxisNameShadowStyle)
					yAxisNameWidth2 = yAxisNameWidth2 +
							2 * lineGraph.m_GraphYAxisDetail.getAxisNameShadowWidth();
				g.setFont(orginalFont);
			}
		}

		//将两个Y轴的宽度加起来
		int nYAxisWidth =
				barChartWidth +
						yAxisWidth1 +
						barGraph.m_GraphYAxisDetail.getAxisLineWidth() +
						yAxisNameWidth1 +
						yAxisNameHeight1;
		// The line graph's axis, label and name widths count only when it has its own Y axis.
		if (false == singleYAxisMode) {
			nYAxisWidth = nYAxisWidth +
					yAxisWidth2 +
					lineGraph.m_GraphYAxisDetail.getAxisLineWidth() +
					yAxisNameWidth2 +
					yAxisNameHeight2;
		}

		// This starts as the full axis width and is raised below if the notes are wider.
		int nGeneralMaxLabelSize = nYAxisWidth;

		//取得图表标题所占用的高度
		tFont = combinedGraph.m_GraphTitleDetail.getGraphTitleFont();
		if (null != tFont) {
			g.setFont(tFont);
		}
		font = g.getFontMetrics();
		int nGraphTitleFontHeight = font.getHeight();
		int nGraphTitleHeight =
				nGraphTitleFontHeight *
						combinedGraph.m_GraphTitleDetail.getGraphTitleMaxLine();

		int titleBorderStyle =
				combinedGraph.m_GraphTitleDetail.getGraphTitleBorderStyle();
		int titleShadowStyle =
				combinedGraph.m_GraphTitleDetail.getGraphTitleShadowStyle();

		// Title height is the font height times the max lines plus one sixth of the font height.
		// An 18 px font with 2 lines gives 36 + 3 = 39. Border and shadow each add twice their
		// width when their style is not -1.
		nGraphTitleHeight =
				nGraphTitleHeight +
						nGraphTitleFontHeight / 6;
		if (-1 != titleBorderStyle)
			nGraphTitleHeight =
					nGraphTitleHeight +
							2 * combinedGraph.m_GraphTitleDetail.getGraphTitleBorderWidth();

		if (-1 != titleShadowStyle)
			nGraphTitleHeight =
					nGraphTitleHeight +
							2 * combinedGraph.m_GraphTitleDetail.getGraphTitleShadowWidth();
		// The title is wrapped to the window width less one font height. That font height is then
		// added back to the area height.
		int nTitleAreaHeight =
				DrawString.getStringHeight(g, combinedGraph.m_GraphTitleDetail.getGraphTitle(),
						windowWidth - nGraphTitleFontHeight, nGraphTitleHeight,
						titleBorderStyle,
						combinedGraph.m_GraphTitleDetail.getGraphTitleBorderWidth(),
						titleShadowStyle,
						combinedGraph.m_GraphTitleDetail.getGraphTitleShadowWidth(),
						combinedGraph.m_GraphTitleDetail.getGraphTitleAlign(),
						0);
		nTitleAreaHeight += nGraphTitleFontHeight;

		g.setFont(orginalFont);

		//计算两个图表的notes区域：位置为1或5时累计高度，否则累计宽度
		int zAxisNoteTotalWidth = 0;
		int zAxisNotesHeight1 = 0, zAxisNotesHeight2 = 0;
		// The bar graph's Z-axis position also places the line notes. At positions 1 and 5 the two
		// note heights stack; at other positions their widths add.
		int zAxisDirection = barGraph.m_GraphZAxisDetail.getZAxisPosition();
		BarGraphExplanNotes zAxisNotes = new BarGraphExplanNotes(
				g,
				combinedGraph.m_OriginalClipRect,
				barGraph.m_GraphZAxisDetail,
				barGraph.m_GraphBarDetail,
				zAxisDirection,
				barGraph.m_ExplainNotesStrLen);
		if ((true == barGraph.m_GraphZAxisDetail.getZAxisVisible()) &&
				(0 < barGraph.m_ZLabelList.size())) {
			int nNoteWidth, nNoteNameHeight, nNoteHeight;
			if (1 != zAxisDirection && 5 != zAxisDirection) {
				int nNoteStrWidth = zAxisNotes.getWidth(barGraph.m_ExplainNotesStrLen);
				// nFactor is half the series count, but at least 2. For example, 1 series gives 2,
				// 5 gives 2 and 6 gives 3.
				int nFactor = (0 >= yAxisZNums1 / 2) ? 2 : yAxisZNums1 / 2;
				nNoteWidth = zAxisNotes.getNoteWidth(
						nNoteStrWidth * nFactor,
						windowHeight - nTitleAreaHeight,
						barGraph.m_ZLabelList);
				// This second pass widens the first result by the same factor. It also takes the
				// note name height out of the available height.
				nNoteWidth = zAxisNotes.getNoteWidth(
						nNoteWidth * nFactor,
						windowHeight - nTitleAreaHeight - zAxisNotes.getNoteNameHeight(
								nNoteWidth,
								windowHeight - nTitleAreaHeight),
						barGraph.m_ZLabelList);
				if (-1 != combinedGraph.m_GraphZAxisDetail.getZAxisBorderStyle())
					nNoteWidth = nNoteWidth +
							2 * barGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
				zAxisNoteTotalWidth = nNoteWidth;
			} else {
				//首先得到notes带标题的宽度和高度
				nNoteHeight = zAxisNotes.getNoteHeight(
						nYAxisWidth,
						windowHeight - nTitleAreaHeight,
						barGraph.m_ZLabelList);
				nNoteNameHeight = zAxisNotes.getNoteNameHeight(
						nYAxisWidth,
						windowHeight - nTitleAreaHeight - nNoteHeight);
				zAxisNotesHeight1 = nNoteHeight + nNoteNameHeight;
				nNoteWidth = zAxisNotes.getNoteWidth(
						nYAxisWidth,
						zAxisNotesHeight1 - nNoteNameHeight,
						barGraph.m_ZLabelList);
				if (-1 !=
						barGraph.m_GraphZAxisDetail.getZAxisBorderStyle()) {
					nNoteWidth =
							nNoteWidth + 2 *
									barGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
					zAxisNotesHeight1 =
							zAxisNotesHeight1 + 2 *
									barGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
				}
			}
		}

		LineGraphExplanNotes line_zAxisNotes = new LineGraphExplanNotes(g,
				combinedGraph.m_OriginalClipRect,
				lineGraph.m_GraphZAxisDetail,
				lineGraph.m_GraphLineDetail,
				zAxisDirection,
				lineGraph.m_ExplainNotesStrLen);
		if ((true == lineGraph.m_GraphZAxisDetail.getZAxisVisible()) &&
				(0 < lineGraph.m_ZLabelList.size())) {
			int nNoteWidth, nNoteNameHeight, nNoteHeight;
			if (1 != zAxisDirection && 5 != zAxisDirection) {
				int nNoteStrWidth = line_zAxisNotes.getWidth(lineGraph.m_ExplainNotesStrLen);
				int nFactor = (0 >= yAxisZNums2 / 2) ? 2 : yAxisZNums2 / 2;
				nNoteWidth = line_zAxisNotes.getNoteWidth(
						nNoteStrWidth * nFactor,
						windowHeight - nTitleAreaHeight,
						lineGraph.m_ZLabelList);
				nNoteWidth = line_zAxisNotes.getNoteWidth(
						nNoteWidth * nFactor,
						windowHeight - nTitleAreaHeight - line_zAxisNotes.getNoteNameHeight(
								nNoteWidth,
								windowHeight - nTitleAreaHeight),
						lineGraph.m_ZLabelList);
				if (-1 != lineGraph.m_GraphZAxisDetail.getZAxisBorderStyle())
					nNoteWidth = nNoteWidth +
							2 * lineGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
				// The line notes sit beside the bar notes, so their width adds to the total.
				zAxisNoteTotalWidth += nNoteWidth;
			} else {
				//首先得到notes带标题的宽度和高度
				nNoteHeight = line_zAxisNotes.getNoteHeight(
						nYAxisWidth,
						windowHeight - nTitleAreaHeight - 6,
						lineGraph.m_ZLabelList);
				nNoteNameHeight = line_zAxisNotes.getNoteNameHeight(
						nYAxisWidth,
						windowHeight - nTitleAreaHeight - nNoteHeight);
				zAxisNotesHeight2 = nNoteHeight + nNoteNameHeight;
				nNoteWidth = line_zAxisNotes.getNoteWidth(
						nYAxisWidth,
						zAxisNotesHeight2 - nNoteNameHeight,
						lineGraph.m_ZLabelList);
				if (-1 !=
						lineGraph.m_GraphZAxisDetail.getZAxisBorderStyle()) {
					nNoteWidth =
							nNoteWidth + 2 *
									lineGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
					zAxisNotesHeight2 =
							zAxisNotesHeight2 + 2 *
									lineGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
				}
			}
		}

		//修正主图表和坐标的宽度和高度
		int nWidthOfNotesShowArea = zAxisNoteTotalWidth + combinedGraph.getGraphBorderWidth();
		// Notes wider than the axes set the general size.
		if (nWidthOfNotesShowArea > nGeneralMaxLabelSize) {
			nGeneralMaxLabelSize =
					1 * nWidthOfNotesShowArea;
		}
		// Preferred width is the general size plus the notes width plus a 20 px margin.
		int preferredWidth =
				nGeneralMaxLabelSize +
						(nWidthOfNotesShowArea + 20);
		int notesHeight = zAxisNotesHeight1 + zAxisNotesHeight2;
		int graphPlotAreaWidth = windowWidth - nWidthOfNotesShowArea - yAxisWidth1 -
				combinedGraph.m_GraphYAxisDetail.getAxisLineWidth() - yAxisNameWidth1 - yAxisNameHeight1;
		if (isPermitChartGraph3D)
			graphPlotAreaWidth -= GraphOffsetV;
		// The integer division runs even though yAxisLabelLineHeight stays 0. So the bar label
		// must report at least one plus or minus Y label, or this line throws.
		int graphPlotAreaHeight = barChartWidth +
				(nTitleAreaHeight + notesHeight +
						yAxisLabelLineHeight * (int) Math.ceil((double) yAxisWidth1 / (graphPlotAreaWidth / nTotalYAxisLabel)) +
						5 + barGraph.m_GraphYAxisDetail.getAxisLineWidth());
		int preferredHeight;
		// Away from positions 1 and 5 both note heights stay 0, so only the title height counts.
		if (1 != zAxisDirection && 5 != zAxisDirection) {
			preferredHeight = notesHeight + nTitleAreaHeight;
		} else {
			preferredHeight = graphPlotAreaHeight;
		}
		// The horizontal 3D offset is added here on top of the one already held in barChartWidth.
		if (combinedGraph.getGraph3DEffect())
			preferredWidth += combinedGraph.getGraph3DHorizontalOffset();
		return new Dimension(preferredWidth, preferredHeight);
	}
}
