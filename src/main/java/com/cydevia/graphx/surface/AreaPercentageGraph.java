/*
 * Draws a percentage area chart on top of the stacked-area base class. initFields converts the raw
 * flat data matrix (index x * zLabels + z) into signed percentages of each x column, then
 * setDataMatrix stacks their absolute values into running totals in m_AsDataMatrix. From there it
 * lays out the axes, offsets and plot outline; setPercentageDataMatrix must run before
 * setDataMatrix because the latter reads m_PercentageDataMatrix. getDrillDetail hit-tests the
 * mouse against each stacked point and reports the percentage. drawMouseOverEffect repositions on
 * the same stacked value but swaps in the raw value before drawing or erasing the highlight circle
 * and text.
 */
package com.cydevia.graphx.surface;

import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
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
 @class
  面グラフ(パーセンテージ)を描画する
*/
public class AreaPercentageGraph extends AreaStackGraph implements Serializable {

	static final long serialVersionUID = -1030520502897774318L;

	/**
	 * Signed percentage per cell, in the same flat x * zLabels + z layout as
	 * m_AreaGraph.m_DataMatrix; it is null until initFields has run.
	 */
	protected Vector m_PercentageDataMatrix;

	public AreaPercentageGraph(AreaGraph areaGraph) throws GraphException {
		super(areaGraph);
	}

	/**
	 * パーセンテージ用のデータを生成します
	 * @return パーセンテージ用のデータ
	 */
	protected Vector setPercentageDataMatrix() {

		int xLabels = m_AreaGraph.m_XLabelList.size();
		int zLabels = m_AreaGraph.m_ZLabelList.size();

		Vector vec = new Vector();
		// setSize fills the vector with nulls so setElementAt can write at any index; entries not
		// reached by the loops below stay null.
		vec.setSize(m_AreaGraph.m_DataMatrix.size());

		// Without z labels each value is divided by its own magnitude, so 35 gives 100 and -12
		// gives -100; a zero value gives 0/0, which is NaN.
		if (zLabels == 0) {
			for (int x = 0; x < xLabels; x++) {
				Object data = m_AreaGraph.m_DataMatrix.elementAt(x);
				// Cells are parsed from their toString form, so a non-numeric cell throws
				// NumberFormatException here.
				double value = (new Double(data.toString())).doubleValue();
				double pcValue = value / Math.abs(value) * 100.0;
				vec.setElementAt(new Double(pcValue), x);
			}
			return vec;
		}

		for (int x = 0; x < xLabels; x++) {

			// The total is the sum of absolute values, so signs survive in the result: 30, -10, 60
			// give a total of 100 and percentages 30, -10, 60. A column of zeros gives a zero
			// total and NaN percentages.
			double totalValue = 0.0;
			double pcValue;

			// 合計値取得
			for (int z = 0; z < zLabels; z++) {
				Object data = m_AreaGraph.m_DataMatrix.elementAt(x * zLabels + z);
				double value = (new Double(data.toString())).doubleValue();
				totalValue = totalValue + Math.abs(value);
			}

			// パーセンテージ計算
			for (int z = 0; z < zLabels; z++) {
				Object data = m_AreaGraph.m_DataMatrix.elementAt(x * zLabels + z);
				double value = (new Double(data.toString())).doubleValue();
				pcValue = (value / totalValue) * 100.0;
				vec.setElementAt(new Double(pcValue), x * zLabels + z);
			}

		}

		return vec;

	}

	/**
	 * マウスオーバー効果を描画します
	 * @param detail ドリルダウン情報
	 * @param isPaintPoint 強調点を描画する
	 * @param isPaintText テキストを描画する
	 * @param isDrawOverTextStatic テキストを常時可視エリアに描画する
	 * @return 描画できた場合はtrue、そうでない場合はfalse
	 */
	@Override
	public boolean drawMouseOverEffect(GraphicsEx gx, DrillDownDetail dtl, boolean isPaintPoint, boolean isPaintText, boolean isDrawOverTextStatic) {

		// ドリルダウンされていない場合は描画を行わない
		if (gx == null || dtl == null) { return false; }
		// 強調点テキストともにfalse の場合描画らない
		if (!isPaintPoint && !isPaintText) { return false; }

		// 一単位当たりの高さを取得
		double gradAreaYLabelHeight = m_YGradLength / m_YAbsGradLabel;
		// Pixel distance from the top of the plot down to the zero line: pixels per unit times the
		// largest Y label value.
		double graphAreaUnit2Unit = (gradAreaYLabelHeight * m_YMaxLabelValue);
		// 立体の奥行を取得
		int areaWidth = (int)(m_AreaWidth * Math.cos(m_ThiTa));
		int areaHeight = (int)(m_AreaWidth * Math.sin(m_ThiTa));

		// インデックスと色の取得
		int zIndex = dtl.getDrilledItemIndex();
		int xIndex = dtl.getDrilledSeriesIndex();
		Color col = dtl.getDrilledColor();

		// 値の切り替え
		dtl.getDataValue();
		// The detail is rebuilt with the raw value from the unscaled data matrix, so the hover
		// text shows the original number rather than the percentage that getDrillDetail reported.
		int index = xIndex * m_ZLabels + zIndex;
		Object data = m_AreaGraph.m_DataMatrix.elementAt(index);
		double valueD = (new Double(data.toString())).doubleValue();
		dtl = new DrillDownDetail(zIndex, dtl.getDrilledItemName(), xIndex, dtl.getDrilledSeriesName(), valueD, dtl.getDrilledColor());

		// クリッピングを処理するための値を取得
		Object dataS = m_AsDataMatrix.elementAt(xIndex * m_ZLabels + zIndex);
		double pointValue = (new Double(dataS.toString())).doubleValue();
		if (pointValue >= m_YMaxLabelValue) { pointValue = m_YMaxLabelValue; }
		if (pointValue <= m_YMinLabelValue) { pointValue = m_YMinLabelValue; }

		// 描画位置の計算
		int xStartP = (int)((m_zX / 2.0) - (areaWidth / 2.0));
		int xP = m_HOffset + m_XGradLength * xIndex + m_GraphYAxisDetail.getAxisLineWidth() + xStartP;
		int zP = 0;
		int yStartP = (int)((m_zY / 2.0) - (areaHeight / 2.0));
		int yH = (int)Math.abs(gradAreaYLabelHeight * pointValue);
		int yP = 0;
		// A positive point is measured up from the zero line. For example, m_VOffset 30,
		// graphAreaUnit2Unit 200, yH 80 and yStartP 5 give yP = 145. A negative point is placed on
		// the zero line itself.
		if (pointValue >= 0.0) {
			// プラスの部分
			yP = (int)(m_VOffset + graphAreaUnit2Unit - yH - yStartP);
		} else {
			// マイナスの部分
			yP = (int)(m_VOffset + graphAreaUnit2Unit);
		}

		// ポイントを付与し、マウスオーバーエフェクトを付与する
		if (isPaintPoint && isPaintText) {
			// ドリルダウンされ、以前にテキストが描画された場合
			if (isDrawOverTextStatic) {
				// 以前描画された円を消去
				if (dataPointRect != null) {
					Graphics g = gx.getGraphics();
					g.setClip(dataPointRect.x, dataPointRect.y, dataPointRect.width, dataPointRect.height);
					m_AreaGraph.paint(g);
					if (dataPointRect != null) {
						gx.setClip(0, 0, m_Width, m_Height);
					}
					dataPointRect = null;
				}
				// テキストが常時表示でない場合は消す
				if (m_AreaGraph.getMouseOverStaticTextEnable()) {
					// テキストを消さず上書き
					m_MouseOverTextRect = drawMouseOverText(gx, dtl, xP, yP);
				} else {
					// テキストを以前書いたから消す
					if (m_MouseOverTextRect != null) {
						Graphics g = gx.getGraphics();
						g.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
						m_AreaGraph.paint(g);
						gx.setClip(0, 0, m_Width, m_Height);
					}
				}
				// In this branch the text rectangle is left as a zero-size rectangle rather than
				// null.
				m_MouseOverTextRect = new Rectangle(0, 0, 0, 0);
			} else {
				// テキストがドリルダウン、円がドリルアップで既に円が描画されていれば上書きしない
				if(dataPointRect == null) {
					dataPointRect = drawDataPointCircle(gx, xP, yP, col);
				}
				m_MouseOverTextRect = drawMouseOverText(gx, dtl, xP, yP);
			}
		} else if (isPaintPoint && !isPaintText) {
			// テキストが描画されていない場合
			if (isDrawOverTextStatic) {
				// 以前の円を消す
				if (dataPointRect != null) {
					Graphics g = gx.getGraphics();
					g.setClip(dataPointRect.x, dataPointRect.y, dataPointRect.width, dataPointRect.height);
					m_AreaGraph.paint(g);
					if (dataPointRect != null) {
						gx.setClip(0, 0, m_Width, m_Height);
					}
					dataPointRect = null;
				}
			} else {
				// 円が描画されていないから描画する
				if(dataPointRect == null) {
					dataPointRect = drawDataPointCircle(gx, xP, yP, col);
				}
			}
		} else if (!isPaintPoint && isPaintText) {
			// 点が付与されていない場合
			if (isDrawOverTextStatic) {
				// テキストを消す
				if (m_AreaGraph.getMouseOverStaticTextEnable()) {
					m_MouseOverTextRect = drawMouseOverText(gx, dtl, xP, yP);
				} else {
					if (m_MouseOverTextRect != null) {
						Graphics g = gx.getGraphics();
						g.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
						m_AreaGraph.paint(g);
						gx.setClip(0, 0, m_Width, m_Height);
					}
				}
				// In the text-only branch the rectangle is reset to null after the text is erased
				// or redrawn.
				m_MouseOverTextRect = null;
			} else {
				m_MouseOverTextRect = drawMouseOverText(gx, dtl, xP, yP);
			}
		} else {
			// 消す必要なし
			m_MouseOverTextRect = null;
			return false;
		}

		// Every branch that draws or erases returns true.
		return true;

	}

	/**
	 * クリッピング処理のためのデータを生成します
	 */
	@Override
	protected void setDataMatrix() {

		int xLabels = m_AreaGraph.m_XLabelList.size();
		int zLabels = m_AreaGraph.m_ZLabelList.size();

		// Builds cumulative stacked heights from the absolute percentages. For example, 30, -10,
		// 60 become 30, 40, 100, so each layer's top edge is its running total within the column.
		m_AsDataMatrix = new Vector();

		// Without z labels each entry is just the absolute percentage, which is 100, or NaN for a
		// zero value.
		if (zLabels == 0) {
			for (int x = 0; x < xLabels; x++) {
				Object data = m_PercentageDataMatrix.elementAt(x);
				double value = Math.abs((new Double(data.toString())).doubleValue());
				m_AsDataMatrix.addElement(new Double(value));
			}
			return;
		}

		for (int x = 0; x < xLabels; x++) {
			Object data = m_PercentageDataMatrix.elementAt(x * zLabels);
			double value = Math.abs((new Double(data.toString())).doubleValue());
			m_AsDataMatrix.addElement(new Double(value));
			for (int z = 1; z < zLabels; z++) {
				double value1, value2;
				Object data2 = m_AsDataMatrix.elementAt((x * zLabels) + (z - 1));
				value1 = (new Double(data2.toString())).doubleValue();
				Object data3 = m_PercentageDataMatrix.elementAt((x * zLabels) + z);
				value2 = Math.abs((new Double(data3.toString())).doubleValue());
				// Each running sum after the first layer is rounded to a whole number: 33.3 + 33.3
				// gives 67, then 67 + 33.3 gives 100. The first layer of a column is stored
				// unrounded.
				m_AsDataMatrix.addElement(new Double(Math.round(value1 + value2)));
			}
		}
	}

	/**
	 * Returns the drill detail for the first stacked point whose 6x6 hit square contains (x, y),
	 * or null when no point matches or the series index is out of range. The value it reports is
	 * the percentage, not the raw data.
	 */
	@Override
	public DrillDownDetail getDrillDetail(int x, int y) {
		DrillDownDetail drillDetail = null;

		// 一単位当たりの高さを取得
		double gradAreaYLabelHeight = m_YGradLength / m_YAbsGradLabel ;
		double graphAreaUnit2Unit = (gradAreaYLabelHeight * m_YMaxLabelValue);
		// 立体の奥行を取得
		int areaWidth = (int)(m_AreaWidth * Math.cos(m_ThiTa));
		int areaHeight = (int)(m_AreaWidth * Math.sin(m_ThiTa));

		// 一点のみを取得するためのインデックスを設定(x座標を前提とする)
		int xIndex = getSeriesIndex(x);
		// getSeriesIndex(x) gives a starting column, and at most two columns are checked: that one
		// and the next.
		int maxXIndex = xIndex + 2;
		if (xIndex > -1 && xIndex < m_XLabels) {
			for (; xIndex < maxXIndex && xIndex < m_XLabels; xIndex++) {
				// Layers are scanned from the top down, so where hit squares overlap, the
				// uppermost stacked point wins.
				for (int zIndex = m_ZLabels - 1; zIndex >= 0; zIndex--) {
					Object data = m_PercentageDataMatrix.elementAt(xIndex * m_ZLabels + zIndex);
					double value1 = (new Double(data.toString())).doubleValue();
					Object dataS = m_AsDataMatrix.elementAt(xIndex * m_ZLabels + zIndex);
					double pointValue1 = (new Double(dataS.toString())).doubleValue();

					if (pointValue1 >= m_YMaxLabelValue) { pointValue1 = m_YMaxLabelValue; }
					if (pointValue1 <= m_YMinLabelValue) { pointValue1 = m_YMinLabelValue; }
					int xStartP = (int)((m_zX / 2.0) - (areaWidth / 2.0));
					int xP = m_HOffset + m_XGradLength * xIndex + m_GraphYAxisDetail.getAxisLineWidth() + xStartP;
					int zP = 0;
					int yStartP = (int)((m_zY / 2.0) - (areaHeight / 2.0));
					int yH = (int)Math.abs(gradAreaYLabelHeight * pointValue1);
					int yP = 0;
					if (pointValue1 >= 0.0) {
						// プラスの部分
						yP = (int)(m_VOffset + graphAreaUnit2Unit - yH - yStartP);
					} else {
						// マイナスの部分
						yP = (int)(m_VOffset + graphAreaUnit2Unit);
					}

					Object zLabel = null;
					Object xLabel = null;
					Color col = null;

					// 点格納用のFigureを作成し、Collision Detectionを実施
					if (m_AreaGraph.m_ZLabelList.size() == 0) {
						// With no z labels the first legend colour is used, because zIndex then
						// carries no legend meaning.
						col = m_AreaGraphExplanNotes.getColor(0, m_AreaGraph.m_GraphFormTable);
					} else {
						col = m_AreaGraphExplanNotes.getColor(zIndex, m_AreaGraph.m_GraphFormTable);
					}
					// A 6x6 square centred on the point; Rectangle.contains excludes the right and
					// bottom edges.
					Rectangle fig = new Rectangle(xP - 3, yP - 3, 6, 6);
					boolean contains = fig.contains(x, y);
					if (contains == true) {
						if (m_AreaGraph.m_ZLabelList.size() > 0) {
							zLabel = m_AreaGraph.m_ZLabelList.elementAt(zIndex);
						}
						xLabel = m_AreaGraph.m_XLabelList.elementAt(xIndex);
						drillDetail = new DrillDownDetail(zIndex, zLabel, xIndex, xLabel, value1, col);
						return drillDetail;
					}
				}
			}
		}
		return drillDetail;
	}

	/**
	 * 面パーセントグラフを描画するための初期化を行います。
	 */
	@Override
	protected void initFields() throws GraphException {

		// Order matters here: percentages first, then setDataMatrix stacks them, and only then
		// does GraphLabel receive the cumulative matrix, so the Y scale spans the stacked totals.
		m_PercentageDataMatrix = setPercentageDataMatrix();

		/*------------------------------------------------------------------------------------*/

		m_TextAlign = new TextAlign();
		Font oldFont = m_GraphicsEx.getFont();
		FontMetrics oldFontMetrics = m_GraphicsEx.getFontMetrics();
		m_FontHeight = oldFontMetrics.getHeight();

		setDataMatrix();

		m_GraphLabel = new GraphLabel(
			m_GraphicsEx,
			m_AreaGraph.getYAxisMaxLabelValue(),
			m_AreaGraph.getYAxisMinLabelValue(),
			m_GraphYAxisDetail.isCommaFormatted(),
			m_AreaGraph.m_XLabelList,
			m_AreaGraph.m_ZLabelList,
			m_AsDataMatrix,
			m_AreaGraph.m_GraphXAxisDetail);

		m_GraphLabel.setYLabel(m_GraphYAxisDetail.getDivisionValue());

		m_YAbsGradLabel = m_GraphLabel.getYAbsGradLabel();

		m_PlusYClipLabels = m_GraphLabel.getPlusYLabels();
		m_MinusYClipLabels = m_GraphLabel.getMinusYLabels();
		m_YClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;

		m_YMaxLabelValue = m_GraphLabel.getYMaxLabelValue();
		m_YMinLabelValue = m_GraphLabel.getYMinLabelValue();

		String xMaxLabelWidthString = m_GraphLabel.getXMaxLabelWidthString();

		int xLabelSpace = 0;
		int xPad = 0;
		int xTick = 0;
		int xAlignAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
		int xLabelBlockHeight = 0;
		int xLabelBlockWidth = 0;
		int xSpare = 0;

		m_XAxisLabelFont = m_GraphXAxisDetail.getAxisLabelFont();
		if (m_XAxisLabelFont != null) {
			m_GraphicsEx.setFont(m_XAxisLabelFont);
		}

		FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
		int fontHeight = fontMetrics.getHeight();
		int labelWidth = fontMetrics.stringWidth(xMaxLabelWidthString);

		// Height of a rotated label's bounding box. At 90 degrees with width 80 it is 80 + 0; at 0
		// degrees with font height 12 it is 0 + 12.
		xLabelBlockHeight = (int)(Math.sin(Math.toRadians(Math.abs(xAlignAngle))) * labelWidth) + (int)(Math.cos(Math.toRadians(Math.abs(xAlignAngle))) * fontHeight);

		m_GraphicsEx.setFont(oldFont);

		// Hidden X labels reserve no height.
		if (!m_GraphXAxisDetail.getAxisLabelVisible()) {
			fontHeight = 0;
			xLabelBlockHeight = 0;
		}

		/*------------------------------------------------------------------------------------*/

		String yMaxLabelWidthString = m_GraphLabel.getYMaxLabelWidthString();

		int yLabelSpace = 0;
		int yPad = 0;
		int yTick = 0;
		int ySpare = 0;

		m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();
		if (m_YAxisLabelFont != null) {
			m_GraphicsEx.setFont(m_YAxisLabelFont);
		}

		fontMetrics = m_GraphicsEx.getFontMetrics();

		String yAxisUnitText = m_GraphYAxisDetail.getUnitText();
		int yAxisUnitTextWidth = 0;
		// getUnitText must not return null, or equals throws a NullPointerException.
		if (!yAxisUnitText.equals("")) {
			yAxisUnitTextWidth = fontMetrics.stringWidth(yAxisUnitText);
		}

		int yFontHeight = fontMetrics.getHeight();

		int yLabelMaxWidth = fontMetrics.stringWidth(yMaxLabelWidthString);

		int yLabelWidth = fontMetrics.stringWidth(m_AreaGraph.getYAxisUnitLabel());

		m_GraphicsEx.setFont(oldFont);

		int extandYMaxLabelWidth = yLabelMaxWidth + yAxisUnitTextWidth;

		if (!m_GraphYAxisDetail.getAxisLabelVisible()) {
			extandYMaxLabelWidth = 0;
		}

		// Despite its name, this is the horizontal reserve for the Y labels. With font height 12,
		// width 40 and angle 0 it is 6 + 40 = 46. It is then raised to at least the font height,
		// grown by the tick length when ticks are visible, and raised to at least the unit label's
		// width.
		int yLabelHeight = (int)Math.round(yFontHeight / 2.0 + Math.cos(Math.toRadians(Math.abs(m_GraphYAxisDetail.getAxisLabelAlignAngle()))) * extandYMaxLabelWidth );

		if (yLabelHeight < yFontHeight) { yLabelHeight = yFontHeight; }

		if (m_GraphYAxisDetail.getAxisTickLineVisible()) { yLabelHeight += AreaGraphTypeObject.getTickHeight(m_GraphYAxisDetail); }
		if (yLabelHeight <= yLabelWidth) { yLabelHeight = yLabelWidth; }

		m_YMaxLabelWidth = yLabelHeight;

		/*------------------------------------------------------------------------------------*/
		if (m_XLabels == 1) {
			m_XGradLength = m_GraphAreaWidth - yLabelHeight;
		} else {
			m_XGradLength = (m_GraphAreaWidth - yLabelHeight) / (m_XLabels - 1);
		}

		/* X軸の0地点Y軸のオーバーハング分を計算 */
		Object xLabel1 = m_AreaGraph.m_XLabelList.elementAt(0);
		String xLabel1S = "";
		if (xLabel1 != null) { xLabel1S = xLabel1.toString(); }
		// Half the amount by which the first X label is wider than one step, measured in the
		// original font: a 100 px label with a 60 px step overhangs by 20.
		int overHang = (oldFontMetrics.stringWidth(xLabel1S) - m_XGradLength) / 2 ;
		if (yLabelHeight <= overHang) { yLabelHeight = overHang; }
		/*------------------------------------------------------------------------------------*/
		int yAxisNameWidth = 0;
		int yAxisNameFontHeight = 0;
		String yAxisName = m_GraphYAxisDetail.getAxisName();
		if (m_GraphYAxisDetail.getAxisNameVisible() && !(yAxisName.equals("")) && m_GraphYAxisDetail.getAxisNameMaxLine() > 0) {
			Font axisNameFont = m_GraphYAxisDetail.getAxisNameFont();
			if (axisNameFont != null) {
				m_GraphicsEx.setFont(axisNameFont);
			}
			fontMetrics = m_GraphicsEx.getFontMetrics();
			yAxisNameFontHeight = fontMetrics.getHeight();

			int yAxisNameFontWidth = DrawString.getCharMaxWidth(fontMetrics);

			// The vertical axis name reserves one widest character per line plus one font height,
			// and twice the border or shadow width when that style is not -1.
			yAxisNameWidth = m_GraphYAxisDetail.getAxisNameMaxLine() * yAxisNameFontWidth + yAxisNameFontHeight;

			int yAxisNameBorderStyle = m_GraphYAxisDetail.getAxisNameBorderStyle();
			if (yAxisNameBorderStyle != -1) { yAxisNameWidth += 2 * m_GraphYAxisDetail.getAxisNameBorderWidth(); }
			int yAxisNameShadowStyle = m_GraphYAxisDetail.getAxisNameShadowStyle();
			if (yAxisNameShadowStyle != -1) { yAxisNameWidth += 2 * m_GraphYAxisDetail.getAxisNameShadowWidth(); }
			m_GraphicsEx.setFont(oldFont);
		}

		// Left edge of the plot: the Y label reserve, a 6 px gap, and the axis name.
		m_HOffset = yLabelHeight + 6 + yAxisNameWidth + yAxisNameFontHeight;

		m_YAxisWidth = yLabelHeight + yAxisNameWidth + yAxisNameFontHeight;

		/* 凡例エリアの位置に応じてオフセットを補正 */
		if (m_GraphZAxisDetail.getZAxisVisible() && m_AreaGraph.m_ZLabelList.size() > 0) {
			// With legend position code 7, the plot moves right by the legend width plus
			// EXPLAN_HOFFSET.
			if (7 == m_ExplanAreaPosition) {
				m_HOffset = m_HOffset + (m_ExplanAreaWidth + EXPLAN_HOFFSET);
			}
		}
		// In 3D the depth offset is also taken from the width so the receding back face stays
		// inside the area.
		int graphAreaUseableWidth = m_GraphAreaWidth - yLabelHeight - m_GraphYAxisDetail.getAxisLineWidth() - yAxisNameWidth - yAxisNameFontHeight;
		if (m_Is3DGraph) { graphAreaUseableWidth = graphAreaUseableWidth - m_3DHOffset; }
		if (m_XLabels == 1) {
			m_XGradLength = graphAreaUseableWidth;
			m_XLength = m_XGradLength;
		} else {
			// Integer division drops the remainder: 503 px over 6 labels gives a step of 100 and
			// m_XLength of 500.
			m_XGradLength = graphAreaUseableWidth / (m_XLabels - 1);
			m_XLength = m_XGradLength * (m_XLabels - 1);
		}

		// Xグラデーション長が0以下の場合
		if (m_XGradLength <= 0) {
			m_XGradLength = 1;
			m_XLength = m_XGradLength * (m_XLabels - 1);
		}
		/*------------------------------------------------------------------------------------*/
		xAlignAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
		int xWidth = (int)(labelWidth * Math.cos(Math.toRadians(Math.abs(xAlignAngle))));
		int xHeight = (int)(fontHeight * Math.sin(Math.toRadians(Math.abs(xAlignAngle))));
		int maxWidth = 0;
		if (xWidth >= xHeight) { maxWidth = xWidth; }
		else { maxWidth = xHeight; }
		// Number of label rows needed so that neighbouring labels do not collide: a 150 px label
		// over 60 px steps gives round(2.5) = 3. The result is at least 1.
		m_XLabelVSteps = (int)Math.round(maxWidth / (double)m_XGradLength);
		if (m_XLabelVSteps <= 0) { m_XLabelVSteps = 1; }

		/*------------------------------------------------------------------------------------*/
		/* タイトルが設定されていない場合はデフォルトの位置を設定 */
		if (m_GraphTitleDetail.getGraphTitleVisible() && !(m_GraphTitleDetail.getGraphTitle().equals(""))) {
			// With bit 0x10 set in the title alignment, only one font height is reserved at the
			// top; otherwise the full title height is reserved.
			if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
				m_VOffset = m_FontHeight;
			} else {
				m_VOffset = m_TitleHeight;
			}
		} else {
			// Without a visible title, one font height still stands in for the title area.
			m_TitleHeight = m_FontHeight;
			m_VOffset = m_FontHeight;
		}

		/*------------------------------------------------------------------------------------*/
		/* 凡例エリアの位置に応じてオフセットを補正 */
		if (m_GraphZAxisDetail.getZAxisVisible() && m_AreaGraph.m_ZLabelList.size() > 0) {
			// Legend position code 1 pushes the plot down by the legend height; code 5 leaves the
			// offset unchanged.
			if (1 == m_ExplanAreaPosition ||
					5 == m_ExplanAreaPosition) {
				if (1 == m_ExplanAreaPosition) {
					m_VOffset = m_VOffset + m_ExplanAreaHeight;
				} else if (5 == m_ExplanAreaPosition) {
				}
			}
		}

		/*------------------------------------------------------------------------------------*/
		/* Y軸単位ラベルの補正 */
		String yAxisUnitLabel = m_AreaGraph.getYAxisUnitLabel();
		// A Y unit label sits above the axis and needs one more line at the top.
		if (yAxisUnitLabel != null && !yAxisUnitLabel.equals("")) {
			// 単位を表示する場合にはy軸上に付ける
			m_VOffset = m_VOffset + yFontHeight;
		}
		if (m_Is3DGraph) {
			m_VOffset = m_VOffset + m_3DVOffset;
		}
		/*------------------------------------------------------------------------------------*/
		int xAxisNameFontHeight = 0;
		int xAxisNameHeight = 0;
		String xAxisName = m_GraphXAxisDetail.getAxisName();
		if (m_GraphXAxisDetail.getAxisNameVisible() && !(xAxisName.equals("")) && m_GraphXAxisDetail.getAxisNameMaxLine() > 0) {
			Font axisNameFont = m_GraphXAxisDetail.getAxisNameFont();
			if (axisNameFont != null) {
				m_GraphicsEx.setFont(axisNameFont);
			}
			fontMetrics = m_GraphicsEx.getFontMetrics();
			xAxisNameFontHeight = fontMetrics.getHeight();

			xAxisNameHeight = m_GraphXAxisDetail.getAxisNameMaxLine() * xAxisNameFontHeight;
			int xAxisNameBorderStyle = m_GraphXAxisDetail.getAxisNameBorderStyle();
			int xAxisNameShadowStyle = m_GraphXAxisDetail.getAxisNameShadowStyle();
			// The X axis name gets one line per allowed line, a sixth of a font height, and border
			// and shadow widths. This estimate is passed to DrawString.getStringHeight with the
			// axis length, and half a font height is added to the result.
			xAxisNameHeight = xAxisNameHeight + xAxisNameFontHeight / 6;
			if (xAxisNameBorderStyle != -1) { xAxisNameHeight += 2 * m_GraphXAxisDetail.getAxisNameBorderWidth(); }
			if (xAxisNameShadowStyle != -1) { xAxisNameHeight += 2 * m_GraphXAxisDetail.getAxisNameShadowWidth(); }
			xAxisNameHeight = DrawString.getStringHeight(
										m_GraphicsEx,
										xAxisName,
										m_XLength,
										xAxisNameHeight,
										xAxisNameBorderStyle,
										m_GraphXAxisDetail.getAxisNameBorderWidth(),
										xAxisNameShadowStyle,
										m_GraphXAxisDetail.getAxisNameShadowWidth(),
										m_GraphXAxisDetail.getAxisNameAlign(),
										0);
			xAxisNameHeight = xAxisNameHeight + (xAxisNameFontHeight / 2);
			m_GraphicsEx.setFont(oldFont);
		}

		/* X軸ラベルオーバーラップ処理実施時は段数分の高さを確保する */
		if (m_GraphXAxisDetail.getOverLapAxisLabelEnable()) {
			xSpare = m_XLabelVSteps;
		} else {
			xSpare = 1;
		}

		m_XAxisHeight = m_GraphXAxisDetail.getAxisLineWidth() + xLabelBlockHeight * xSpare + 5;

		// Vertical space left for the Y scale once the title, legend and X axis are removed.
		// Ticks, the unit label, 3D depth and the axis name are subtracted below as well.
		int usableAreaForYScale = m_Height - (m_TitleHeight + m_ExplanAreaHeight + m_XAxisHeight);
		if (m_GraphXAxisDetail.getAxisTickLineVisible()) {
			m_XAxisHeight = m_XAxisHeight + AreaGraphTypeObject.getTickHeight(m_GraphXAxisDetail);
			usableAreaForYScale = usableAreaForYScale - AreaGraphTypeObject.getTickHeight(m_GraphXAxisDetail);
		}
		if (yAxisUnitLabel != null && !yAxisUnitLabel.equals("")) {
			// 単位を表示する場合にはy軸上に付ける
			usableAreaForYScale = usableAreaForYScale - yFontHeight;
		}

		if (m_Is3DGraph) {
			usableAreaForYScale = usableAreaForYScale - m_3DVOffset;
		}

		if (xAxisNameHeight > 0) {
			// 軸名表示
			usableAreaForYScale = usableAreaForYScale - xAxisNameHeight;
			m_XAxisHeight = m_XAxisHeight + xAxisNameHeight;
		}


		// When nothing is left, the scale gets 1 px and the top offset is recomputed from the
		// bottom up so that the X axis still fits.
		if (usableAreaForYScale <= 0) {
			usableAreaForYScale = 1;
			m_VOffset = m_Height - (m_ExplanAreaHeight + fontHeight * m_XLabelVSteps + 5 + m_GraphXAxisDetail.getAxisLineWidth());
		}

		/*------------------------------------------------------------------------------------*/
		m_YGradLength = usableAreaForYScale / m_YClipLabels;
		m_PlusYClipLength = m_YGradLength * m_PlusYClipLabels;
		m_MinusYClipLength = m_YGradLength * m_MinusYClipLabels;
		m_YClipLength = m_PlusYClipLength + m_MinusYClipLength;

		if (m_Is3DGraph) {
			m_zX = m_3DHOffset;
			m_zY = m_3DVOffset;
			m_AreaWidth = m_GraphAreaDetail.getAreaWidth();
			// Depth as the diagonal of the 3D offsets: 30 and 40 give 50. The area's own depth is
			// capped at this value.
			m_ZLength = (int)Math.sqrt(m_zX * m_zX + m_zY * m_zY);
			if(m_AreaWidth >= m_ZLength){
				m_AreaWidth = m_ZLength;
			}
		} else {
			m_zX = 0;
			m_zY = 0;
			m_AreaWidth = 0;
			m_ZLength = 0;
		}

		// In 3D the outline has six points: the front rectangle plus its top and right edges
		// shifted back by the depth offsets. In 2D it is a four-point rectangle widened by the Y
		// axis line width.
		if(m_Is3DGraph){
			m_GraphRectangle = new Polygon();
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset);
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength, m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength + m_3DHOffset, m_VOffset + m_YClipLength - m_3DVOffset);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength + m_3DHOffset, m_VOffset - m_3DVOffset);
			m_GraphRectangle.addPoint(m_HOffset + m_3DHOffset, m_VOffset - m_3DVOffset);
		}else{
			int yPadIngX = m_GraphYAxisDetail.getAxisLineWidth();
			m_GraphRectangle = new Polygon();
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset);
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength + yPadIngX, m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength + yPadIngX, m_VOffset);
		}
	}

}
