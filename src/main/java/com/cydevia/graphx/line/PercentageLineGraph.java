/*
 * Draws a line graph in which each X position's values become percentages of that position's total
 * absolute value and are then stacked, with positive and negative shares accumulated separately.
 * initFields must run first. It builds m_PercentageDataMatrix from the source LineGraph's data and
 * turns it into the cumulative m_SBDataMatrix through setDataMatrix. It then derives the Y scale
 * from those cumulative values and lays out the offsets, grid steps and plot outline.
 * calcLinePoints, getDrillDetail and drawMouseOverEffect all map a clamped cumulative value to a
 * pixel with the same rule: the top offset plus the positive range, minus pixels-per-unit times
 * the value. Every data vector is indexed as xIndex * m_ZLabels + zIndex.
 */
package com.cydevia.graphx.line;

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
import java.util.Vector;

/** 項目別積上線グラフ */
public class PercentageLineGraph extends StackedLineGraph {
	
	//-----------------------------------------------------------------------
	// アトリビュート
	//-----------------------------------------------------------------------
	/** パーセントデータリスト */
	protected Vector		m_PercentageDataMatrix;
	
	/**
	 * マウスオーバー時の効果
	 * @param g GraphicsExオブジェクト
	 * @param drillDownDetail ドリルダウン情報
	 * @param isZoom 拡大表示するか
	 * @param isDrawText テキスト描画するか
	 * @param isDrawAll 全てのグラフ項目に対して描画するか
	 * @return マウスオーバー対象か
	 */
	public boolean drawMouseOverEffect(GraphicsEx g, DrillDownDetail drillDownDetail, boolean isZoom, boolean isDrawText, boolean isDrawAll) {
		// Locates the hovered point from the drill-down indices, then draws or erases the zoom and
		// text effects according to the three flags. It returns true whenever zoom or text is
		// requested and false when both are off. zoomedRect and m_MouseOverTextRect carry the
		// drawn areas between calls, so a later isDrawAll call can repaint exactly those areas
		// from the underlying graph.
		boolean ret = false;														// 戻り値
		// d is pixels per value unit and yAxisLength the pixel height of the positive range; e.g.
		// m_YGradLength 40 over m_YAbsGradLabel 20 gives d = 2, and a top label value of 100 then
		// gives 200.
		double d = m_YGradLength / m_YAbsGradLabel;
		double yAxisLength = m_YMaxLabelValue * d;
		int effectY;																// Y座標（エフェクト領域の中心）
		
		int selectItemIndex = drillDownDetail.getDrilledItemIndex();				// 選択グラフのZ軸index
		int selectSeriesIndex = drillDownDetail.getDrilledSeriesIndex();			// 選択グラフのX軸index
		double selectValue = drillDownDetail.getDataValue();						// 選択グラフの値
		
		// The drill-down series index is the X position and the item index the Z series, so with 3
		// Z series, X position 2 and series 1 is element 7.
		int idx = selectSeriesIndex * m_ZLabels + selectItemIndex;
		Object dataObj = m_SBDataMatrix.elementAt(idx);
		double drawValue = new Double(dataObj.toString()).doubleValue();
		// The stacked value is clamped to the label range so the effect never lands outside the
		// plotted range.
		if (drawValue > m_YMaxLabelValue) {
			drawValue = m_YMaxLabelValue;
		}
		if (drawValue < m_YMinLabelValue) {
			drawValue = m_YMinLabelValue;
		}

		// Uses the same X formula as getDrillDetail, so the effect is centred on the spot that was
		// hit.
		int effectX = m_HOffset + m_XGradLength * selectSeriesIndex + (m_LineWidth * m_GraphYAxisDetail.getAxisLineWidth());		// X座標
		
		// The text shows the raw source value rather than the percentage or the stacked sum, so a
		// fresh DrillDownDetail is built with it while the other fields are copied from the
		// incoming one.
		Object detailValue = m_LineGraph.m_DataMatrix.elementAt(idx);
		double originalDetailValue = new Double(detailValue.toString()).doubleValue();	// 本来のデータ値
		
		DrillDownDetail dDetail = new DrillDownDetail(	selectItemIndex,						// drilledItemIndex
														drillDownDetail.getDrilledItemName(),	// drilledItemName
														selectSeriesIndex,						// drilledSeriesIndex
														drillDownDetail.getDrilledSeriesName(),	// drilledSeriesName
														originalDetailValue,					// dataValue
														drillDownDetail.getDrilledColor());		// drilledColor

		// The text height comes from the value carried in drillDownDetail, which getDrillDetail
		// fills with the percentage, not from the clamped stacked value.
		int effectHeight = (int)Math.abs(d * selectValue);							// エフェクトの高さ

		// Continuing the example with m_VOffset 30, a stacked value of 25 gives 30 + 200 - 50 =
		// 180, and -10 gives 30 + 200 + 20 = 250; both branches equal the base minus d times the
		// value.
		if (drawValue >= 0) {														// 0以上
			effectY = (int)(m_VOffset + yAxisLength  - Math.abs(d * drawValue));		// Y座標（エフェクト領域の中心）
		} else {																	// マイナス値
			effectY = (int)(m_VOffset + yAxisLength + (Math.abs(d * drawValue)));		// Y座標（エフェクト領域の中心）
		}
		// In 3D the point moves onto the face it is drawn on: half the depth offsets when stripes
		// are enabled or m_LinePosition is 2, the full offsets when it is 3, and no shift
		// otherwise.
		if (m_Is3DGraph) {															// 3Dグラフの場合
			if (m_LineGraph.getGraphStripEnable()) {								// 項目別カラー処理の場合
				effectX += (m_3DHOffset / 2);										// Ｘ座標はＸ軸ラベルに合わせる
				effectY -= (m_3DVOffset / 2);										// Ｙ座標は面の真ん中に描画する
			} else {
				if (m_LinePosition == 2) {
					effectX += (m_3DHOffset / 2);
					effectY -= (m_3DVOffset / 2);
				} else if (m_LinePosition == 3) {
					effectY = effectY - m_3DVOffset;
					effectX += m_3DHOffset;
				}
			}
		}

		// 処理の振り分け
		if (isZoom || isDrawText) {
			// 拡大またはテキストあり
			if (isZoom && isDrawText) {											// 拡大&テキスト
				// isDrawAll is the erase pass: the areas covered by the earlier zoom and text are
				// repainted from m_LineGraph, clipped to those rectangles, and the stored
				// rectangles are reset.
				if (isDrawAll) {
					if (zoomedRect != null) {
						Graphics graphics = g.getGraphics();
						graphics.setClip(	zoomedRect.x, zoomedRect.y,			// 拡大のエフェクトを無くす
											zoomedRect.width, zoomedRect.height);
						m_LineGraph.paint(graphics);
						if (zoomedRect != null) {
							graphics.setClip(	zoomedRect.x, zoomedRect.y,
												zoomedRect.width, zoomedRect.height);
						}
						// Clearing zoomedRect lets the next hover zoom again; the other branch
						// zooms only while it is null, so one point stays zoomed until erased.
						zoomedRect = null;
					}
					if (m_MouseOverTextRect != null) {								// マウスオーバー矩形のクリップ
						Graphics graphics = g.getGraphics();
						graphics.setClip(	m_MouseOverTextRect.x, m_MouseOverTextRect.y,
											m_MouseOverTextRect.width, m_MouseOverTextRect.height);
						m_LineGraph.paint(graphics);								// テキスト描画無効
						g.setClip(0, 0, m_Width, m_Height);							// クリップを解除
					}
					m_MouseOverTextRect = new Rectangle(0, 0, 0, 0);				// エフェクト描画によるクリップ範囲の設定
				} else {
					if (zoomedRect == null) {										// 拡大エフェクト
						zoomedRect = ZoomIn_DataPointShape(	g, effectX, effectY, selectItemIndex);
					}
					// With static text enabled, no hover text is drawn in this combined mode and
					// m_MouseOverTextRect keeps its previous value.
					if (!m_LineGraph.getMouseOverStaticTextEnable()) {
						m_MouseOverTextRect =  drawMouseOverText(	g, dDetail,				// マウスオーバー時テキスト描画
																	effectX, effectY,
																	m_LineWidth,
																	effectHeight, selectItemIndex);
					}
				}
				ret = true;
			} else if (isZoom && !isDrawText) {
				// 拡大のみ
				if (isDrawAll) {
					if (zoomedRect != null) {
						Graphics graphics = g.getGraphics();
						graphics.setClip(	zoomedRect.x, zoomedRect.y,
											zoomedRect.width, zoomedRect.height);
						m_LineGraph.paint(graphics);								// 拡大エフェクトの解除
						if (zoomedRect != null) {
							graphics.setClip(	zoomedRect.x, zoomedRect.y,
												zoomedRect.width, zoomedRect.height);
						}
						zoomedRect = null;
					}
				} else {
					if (zoomedRect == null) {
						zoomedRect = ZoomIn_DataPointShape(	g, effectX, effectY, selectItemIndex);
					}																// 拡大エフェクトの表示
				}
				ret = true;
			} else if (!isZoom && isDrawText) {
				// テキストのみ
				if (isDrawAll) {
					// With static text enabled, the erase pass draws the text instead of removing
					// it, so the label stays on screen; otherwise the previous text area is
					// repainted away.
					if (m_LineGraph.getMouseOverStaticTextEnable()) {
						drawMouseOverText(	g, dDetail,								// マウスオーバー時テキスト描画
											effectX, effectY,
											m_LineWidth,
											effectHeight, selectItemIndex);
					} else if (m_MouseOverTextRect != null) {
						Graphics graphics = g.getGraphics();
						graphics.setClip(	m_MouseOverTextRect.x, m_MouseOverTextRect.y,
											m_MouseOverTextRect.width, m_MouseOverTextRect.height);
						m_LineGraph.paint(graphics);								// テキスト描画無効
						g.setClip(0, 0, m_Width, m_Height);							// クリップを解除
					}
					// Null stops a later erase from repainting the old text area a second time.
					m_MouseOverTextRect = null;										// 静的テキストエフェクトのクリップを無効化
				} else {
					// The returned rectangle is kept so the following erase pass can repaint
					// exactly that area.
					m_MouseOverTextRect =  drawMouseOverText(	g, dDetail,			// マウスオーバー時テキスト描画
																effectX, effectY,
																m_LineWidth,
																effectHeight, selectItemIndex);
				}
				ret = true;
			}
		}
		
		return ret;
	}

	/**
	 * 線グラフの座標リストを作成する
	 */
	protected Vector calcLinePoints() {
		// Builds one entry per Z series. Each entry is a Vector holding an X array and then a Y
		// array of m_XLabels pixel coordinates, computed from the stacked values in
		// m_SBDataMatrix.
		double d = m_YGradLength / m_YAbsGradLabel;
		double  yCLength = m_YMaxLabelValue * d;
		double x, y;

		Vector linePoints = new Vector();
		int lineGraphRowInfoCount = m_LineGraph.m_GraphFormTable.size();	// table
		for (int i = 0 ; i < m_ZLabels ; i++) {
			Vector xyPoints = new Vector();
			linePoints.addElement(xyPoints);
			double xPrim[] = new double[m_XLabels];
			double yPrim[] = new double[m_XLabels];
			LineGraphRowInfo lineGraphRowInfo = null;
			// Series beyond the size of the form table get a default row info.
			if (i < lineGraphRowInfoCount) {
				lineGraphRowInfo = (LineGraphRowInfo)m_LineGraph.m_GraphFormTable.elementAt(i);
			} else {
				lineGraphRowInfo = new LineGraphRowInfo();
			}
			x = 0;
			y = 0;
			int j;
			for (j = 0; j < m_XLabels; j++) {
				// X-major layout: with 4 Z series, series 1 at X position 2 is element 9.
				int idx = j * m_ZLabels + i;
				Object dataObj = m_SBDataMatrix.elementAt(idx);
				double origdrawValue = new Double(dataObj.toString()).doubleValue();
				Object percentageValue = m_PercentageDataMatrix.elementAt(idx);
				double drawValue = new Double(dataObj.toString()).doubleValue();
				// Only the clamped copy feeds the Y coordinate, so values beyond the label range
				// sit on the top or bottom edge.
				if (origdrawValue > m_YMaxLabelValue) {
					origdrawValue = m_YMaxLabelValue;
				}
				if (origdrawValue < m_YMinLabelValue) {
					origdrawValue = m_YMinLabelValue;
				}

				x = m_HOffset + (m_XGradLength * j) + m_LineWidth +  (m_GraphYAxisDetail.getAxisLineWidth());
				int height = (int)Math.abs(d * drawValue);

				if (origdrawValue >= 0) {
					y = m_VOffset + yCLength  - Math.abs(d * origdrawValue);
				} else {
					y = m_VOffset + yCLength + (Math.abs(d * origdrawValue));
				}
				String label = null;
				Color color = null;
				// Without Z labels each X position gets its own legend color, otherwise each
				// series does; the chosen color is left set on m_GraphicsEx.
				if (m_LineGraph.m_ZLabelList.size() == 0) {	// ０個の時は x index 別に色を設定する
					color = m_LineGraphExplanNotes.getColor(j, m_LineGraph.m_GraphFormTable);
				} else {
					color = m_LineGraphExplanNotes.getColor(i, m_LineGraph.m_GraphFormTable);
				}
				m_GraphicsEx.setColor(color);
				// The 3D shift here applies only without stripes: half the depth offsets for
				// m_LinePosition 2 and the full offsets for 3.
				if (m_Is3DGraph && !m_LineGraph.getGraphStripEnable()) {
					if(m_LinePosition == 2){																// 　　我が座標移す。
						y = y - (m_3DVOffset / 2);
						x = x + (m_3DHOffset / 2);
					} else if(m_LinePosition == 3){																// 我お上に乗る，
						y = y - m_3DVOffset;
						x = x + m_3DHOffset;
					}
				}
				xPrim[j] = x;
				yPrim[j] = y;

			} // end for loop.
			// Callers read the X array at element 0 and the Y array at element 1.
			xyPoints.addElement(xPrim);
			xyPoints.addElement(yPrim);
		} // end for loop.
		return linePoints;
	}

	/**
	 * ドリルダウン情報を取得する
	 * @param x X座標（マウスカーソルの座標）
	 * @param y Y座標（マウスカーソルの座標）
	 * @return ドリルダウン情報
	 */
	public DrillDownDetail getDrillDetail(int x, int y) {
		// Hit-tests the cursor against a small box around every point, scanning series by series
		// and X position within each series. The first box that contains the cursor wins, and null
		// comes back when none does.
		DrillDownDetail ret = null;
		double d = m_YGradLength / m_YAbsGradLabel;			// 目盛り算定。
		double yCLength = m_YMaxLabelValue * d;
		for (int i = 0 ; i < m_ZLabels ; i++) {
			for (int j = 0; j < m_XLabels; j++) {
				int idx = j * m_ZLabels + i;
				Object dataObj = m_SBDataMatrix.elementAt(idx);
				// The box position uses the clamped stacked value, while the returned data value
				// is the unclamped percentage from m_PercentageDataMatrix.
				double origdrawValue = new Double(dataObj.toString()).doubleValue();
				Object percentageValue = m_PercentageDataMatrix.elementAt(idx);
				double drawValue = new Double(percentageValue.toString()).doubleValue();
				if (origdrawValue > m_YMaxLabelValue) {
					origdrawValue = m_YMaxLabelValue;
				}
				if (origdrawValue < m_YMinLabelValue) {
					origdrawValue = m_YMinLabelValue;
				}

				// This X formula matches drawMouseOverEffect, so the effect drawn for this hit is
				// centred on the same spot.
				int ox = m_HOffset + (m_XGradLength * j) + (m_LineWidth * m_GraphYAxisDetail.getAxisLineWidth());
				int cy = (int)Math.abs(d * drawValue);
				int oy;	// Y座標（左端点）

				if (origdrawValue >= 0) {
					oy = (int)(m_VOffset + yCLength  - Math.abs(d * origdrawValue));
				} else {
					oy = (int)(m_VOffset + yCLength + (Math.abs(d * origdrawValue)));
				}
				/* 色 */
				Color color = null;											// 色を設定
				if (m_LineGraph.m_ZLabelList.size() == 0) {	// ０個の時は x index 別に色を設定する
					color = m_LineGraphExplanNotes.getColor(j, m_LineGraph.m_GraphFormTable);
				} else {
					color = m_LineGraphExplanNotes.getColor(i, m_LineGraph.m_GraphFormTable);
				}
				// Unlike calcLinePoints, striped 3D graphs also shift the hit box by half the
				// depth offsets here.
				if (m_Is3DGraph) {											// 次は3D。
					if (m_LineGraph.getGraphStripEnable()) {
						ox = ox + (m_3DHOffset / 2);
						oy = oy - (m_3DVOffset / 2);
					} else {
						if (m_LinePosition == 2) {
							ox = ox + (m_3DHOffset / 2);
							oy = oy - (m_3DVOffset / 2);
						} else if (m_LinePosition == 3) {
							ox = ox + m_3DHOffset;
							oy = oy - m_3DVOffset;
						}
					}
				}
				// Rectangle.contains excludes the right and bottom edges, so the box spans ox-3 to
				// ox+2 on each axis; at ox 262 a cursor x of 264 hits but 265 misses.
				Rectangle rectangle = new Rectangle(ox - 3, oy - 3, 6, 6);		// ドリルダウン位置のチェック
				if (rectangle.contains(x, y)) {									// ドリルダウン対象内かチェック

					// The series name stays null when the graph has no Z labels.
					Object seriesName = null;
					if (m_LineGraph.m_ZLabelList.size() > 0) {
						seriesName = m_LineGraph.m_ZLabelList.elementAt(i);
					}
					return new DrillDownDetail(	i,												// drilledItemIndex
												seriesName,										// drilledItemName
												j,												// drilledSeriesIndex
												m_LineGraph.m_XLabelList.elementAt(j),			// drilledSeriesName
												drawValue,										// dataValue
												color);											// drilledColor
				}
			}
		}
		return ret;
	}
	
	/**
	 * パーセンテージダイアグラムのデータを作成します
	 */
	protected Vector setPercentageDataMatrix() {
		// Converts the source data to percentages laid out like m_LineGraph.m_DataMatrix. The
		// vector is sized to that matrix first so setElementAt can fill any index.
		int m = m_LineGraph.m_XLabelList.size();
		int n = m_LineGraph.m_ZLabelList.size();
		Vector percentageDataMatrix = new Vector();
		percentageDataMatrix.setSize(m_LineGraph.m_DataMatrix.size());
		// Without Z labels each X value is its own total, so the result is 100 for a positive
		// value, -100 for a negative one and 0 for zero; e.g. -7 becomes -100.
		if (n == 0) {
			// Ｚ軸ラベルなし（単純パーセント。X軸データのみで決定）
			for (int i = 0; i < m; i++) {
				Object data = m_LineGraph.m_DataMatrix.elementAt(i);
				double sumZData = new Double(data.toString()).doubleValue();
				Double percentage = new Double(sumZData == 0 ? 0 : ((sumZData / Math.abs(sumZData)) * 100));
				percentageDataMatrix.setElementAt(percentage, i);
			}
		} else {
			// Ｘ軸・Ｚ軸ラベルあり
			for (int i = 0; i < m; i++) {
				// The first pass sums absolute values at this X position, so negative shares also
				// count toward the total: 30, -10, 60 sum to 100 and stay 30, -10, 60, while 1 and
				// 3 become 25 and 75.
				double sumZData = 0;
				int startIndex = 0;
				for (int j = 0; j < n ; j++) {
					Object data = m_LineGraph.m_DataMatrix.elementAt(i * n + j);
					sumZData += Math.abs((new Double(data.toString())).doubleValue());
				}
				for (int j = 0; j < n ; j++) {
					int index = i * n + j;
					Object data = m_LineGraph.m_DataMatrix.elementAt(index);
					Double value = new Double(data.toString());
					// A zero total yields 0 for every share instead of the NaN that 0/0 would
					// give.
					Double percentage = new Double(sumZData == 0 ? 0 : value.doubleValue() / sumZData * 100);
					percentageDataMatrix.setElementAt(percentage, index);
				}
			}
		}
		return percentageDataMatrix;
	}
	
	/**
	 *  クラス変数初期化
	 * @throws GraphException
	 */
	public void initFields() throws GraphException {
		// Returns without setting anything when no graphics context is attached, since every size
		// below comes from its font metrics.
		if (m_GraphicsEx == null) {
			return;
		}
		// パーセントデータの作成
		m_PercentageDataMatrix = setPercentageDataMatrix();
		// ----------------------------------------------------------------------------
		m_TextAlign = new TextAlign();

		// The current font is saved so each later font switch made for measuring can be undone.
		Font defaultFont = m_GraphicsEx.getFont();
		FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
		m_FontHeight = fontMetrics.getHeight();

		// Must follow the percentage step, because setDataMatrix reads m_PercentageDataMatrix to
		// build the stacked m_SBDataMatrix.
		setDataMatrix();

		// セットデータの取得
		m_GraphLabel = new GraphLabel(m_GraphicsEx,
											m_LineGraph.getYAxisMaxLabelValue(),
											m_LineGraph.getYAxisMinLabelValue(),
											m_GraphYAxisDetail.isCommaFormatted(),
											m_LineGraph.m_XLabelList,
											m_LineGraph.m_ZLabelList,
											m_SBDataMatrix,
											m_LineGraph.m_GraphXAxisDetail);
		// GraphLabel was given the stacked values, so the Y range and label counts fit the
		// cumulative sums rather than the raw data.
		m_GraphLabel.setYLabel(m_GraphYAxisDetail.getDivisionValue());
		m_YAbsGradLabel = m_GraphLabel.getYAbsGradLabel();
		m_PlusYClipLabels = m_GraphLabel.getPlusYLabels();
		m_MinusYClipLabels = m_GraphLabel.getMinusYLabels();
		// m_YClipLabels counts the Y steps above and below zero together; it later divides the
		// plot height.
		m_YClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;
		m_YMaxLabelValue = m_GraphLabel.getYMaxLabelValue();
		m_YMinLabelValue = m_GraphLabel.getYMinLabelValue();

		// Ｘ軸ラベル
		String xMaxLabel = m_GraphLabel.getXMaxLabelWidthString();
		int xLabelWidth = 0;
		int xLabelHeight = 0;
		int w = 0,h = 0;
		int labelAlignAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
		int x1 = 0, x2 = 0;
		m_XAxisLabelFont = m_GraphXAxisDetail.getAxisLabelFont();
		if (m_XAxisLabelFont != null) {
			m_GraphicsEx.setFont(m_XAxisLabelFont);
		}
		FontMetrics fontMetricsForX = m_GraphicsEx.getFontMetrics();
		xLabelHeight = fontMetricsForX.getHeight();
		xLabelWidth = fontMetricsForX.stringWidth(xMaxLabel);
		// The rotated X label's vertical extent is sin(angle) times its width plus cos(angle)
		// times its height: the font height at 0 degrees, and the widest label's width at 90.
		int xAxisLabelHeight = (int)(Math.sin(Math.toRadians(Math.abs(labelAlignAngle))) * xLabelWidth) +
						(int)(Math.cos(Math.toRadians(Math.abs(labelAlignAngle))) * xLabelHeight);
		m_GraphicsEx.setFont(defaultFont);

		// Hidden X labels take no height.
		if (! (m_GraphXAxisDetail.getAxisLabelVisible()) ) {
			xAxisLabelHeight = 0;
			xLabelHeight = 0;
		}

		// Ｙ軸ラベル
		if ( m_MinusYClipLabels != 0 ) {
			// When negative labels exist, the widest Y label string is padded before it is
			// measured: representation 0 adds one leading space, 2 adds one on each side, and
			// other values leave it unchanged.
			int negativeVisual = m_GraphYAxisDetail.getNegativeValueRep();
			String maxLabel = m_GraphLabel.getYMaxLabelWidthString();
			if ( m_MinusYClipLabels != 0 ) {
				if (negativeVisual == 0) {
					maxLabel = " " + maxLabel;
				} else if (negativeVisual == 2) {
					maxLabel = " " + maxLabel + " ";
				}
				m_GraphLabel.setYMaxLabelWidthString(maxLabel);
			}
		}

		String yMaxLabel = m_GraphLabel.getYMaxLabelWidthString();
		int yLabelWidth = 0;
		int yLabelHeight = 0;
		int yUnitLabelWidth = 0;
		w = 0;
		h = 0;
		m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();
		if (m_YAxisLabelFont != null) {
			m_GraphicsEx.setFont(m_YAxisLabelFont);
		}
		FontMetrics fontMetricForY = m_GraphicsEx.getFontMetrics();
		String unitText = m_GraphYAxisDetail.getUnitText();
		int unitTextWidth = 0;

		if ((unitText != null) && (!unitText.equals(""))) {
			unitTextWidth = fontMetricForY.stringWidth(unitText);
		}

		yLabelHeight = fontMetricForY.getHeight( );
		yLabelWidth = fontMetricForY.stringWidth(yMaxLabel);

		String yUnitLabel = m_LineGraph.getYAxisUnitLabel();
		if ((yUnitLabel != null) && (! yUnitLabel.equals(""))) {
			yUnitLabelWidth = fontMetricForY.stringWidth(yUnitLabel);
		}
		m_GraphicsEx.setFont(defaultFont);
		// This value holds the horizontal room the Y labels need: the label width plus the unit
		// text width.
		int yAxisLabelHeight = yLabelWidth + unitTextWidth;

		if ( ! (m_GraphYAxisDetail.getAxisLabelVisible() )) {
			yAxisLabelHeight = 0;
		}

		// Rotation scales that width by cos(angle), and half a line height is added; e.g. a width
		// of 40 at 0 degrees with a line height of 12 gives 46.
		yAxisLabelHeight = (int)Math.round(Math.cos(Math.toRadians(Math.abs(m_GraphYAxisDetail.getAxisLabelAlignAngle()))) * yAxisLabelHeight
				+ yLabelHeight / 2.0d);

		// The room is never less than one line height; it grows by the tick length when ticks are
		// shown and is raised to the unit label width if that is wider.
		if (yAxisLabelHeight < yLabelHeight) {
			yAxisLabelHeight = yLabelHeight;
		}
		if (m_GraphYAxisDetail.getAxisTickLineVisible()) {
			yAxisLabelHeight += LineGraphTypeObject.getTickHeight(m_GraphYAxisDetail);
		}

		if (yAxisLabelHeight <= yUnitLabelWidth) {
			yAxisLabelHeight = yUnitLabelWidth;
		}
		m_YMaxLabelWidth = yAxisLabelHeight;
		// Ｘ軸の位置
		if (m_XLabels == 1) {
			// This provisional step serves only to estimate how far the first X label overhangs to
			// the left.
			m_XGradLength = m_GraphAreaWidth - yAxisLabelHeight;
		} else {
			m_XGradLength = (m_GraphAreaWidth - yAxisLabelHeight) / (m_XLabels - 1);
		}

		Object xLabel = m_LineGraph.m_XLabelList.elementAt(0);
		String xLabelString = "";
		if (xLabel != null) {
			xLabelString = xLabel.toString();
		}

		// xl is how far the first X label, measured in the default font, extends past half a step
		// on each side; e.g. a width of 140 with a step of 100 gives 20, and the Y label room is
		// widened to at least that.
		int xl =
			(fontMetrics.stringWidth(xLabelString) - m_XGradLength)
				/ 2;

		if (yAxisLabelHeight <= xl) {
			yAxisLabelHeight = xl;
		}

		int maxHLabelWidth = 0;
		int nameHeight = 0;
		String yName = m_GraphYAxisDetail.getAxisName();
		if (m_GraphYAxisDetail.getAxisNameVisible()
					&& (!yName.equals(""))) {
			if (m_GraphYAxisDetail.getAxisNameMaxLine() > 0) {
				Font nameFont = m_GraphYAxisDetail.getAxisNameFont();
				if (nameFont != null) {
					m_GraphicsEx.setFont(nameFont);
				}
				fontMetricForY = m_GraphicsEx.getFontMetrics();
				nameHeight = fontMetricForY.getHeight();
				// Y axis name room is the maximum line count times the widest character plus one
				// line height, with twice the border and shadow widths added when those styles are
				// set.
				maxHLabelWidth = m_GraphYAxisDetail.getAxisNameMaxLine() * DrawString.getCharMaxWidth(fontMetricForY) + nameHeight;
				if (m_GraphYAxisDetail.getAxisNameBorderStyle() != -1) {	// 枠あり
					maxHLabelWidth += (2 * m_GraphYAxisDetail.getAxisNameBorderWidth());
				}
				if (m_GraphYAxisDetail.getAxisNameShadowStyle() != -1) {	//影、文字
					maxHLabelWidth += (2 * m_GraphYAxisDetail.getAxisNameShadowWidth());
				}
				m_GraphicsEx.setFont(defaultFont);
			}
		}

		// With m_YAxisPosition 4 the left offset is only a quarter of the widest X label;
		// otherwise it covers the Y labels, a 6-pixel gap and the axis name.
		if (m_YAxisPosition == 4) {
			m_HOffset = xLabelWidth / 4;
		} else {
			// オフセットは文字列幅等。
			// 追加六、
			m_HOffset = yAxisLabelHeight + 6 + maxHLabelWidth + nameHeight;
		}

		// A visible Z legend at position 7 pushes the plot right by the legend width plus its gap.
		if (m_GraphZAxisDetail.getZAxisVisible()) {
			if (m_LineGraph.m_ZLabelList.size() > 0) {
				if (7 == m_ExplanAreaPosition) {
					m_HOffset += m_ExplanAreaWidth + EXPLAN_HOFFSET;
				}
			}
		}
		m_YAxisWidth = yAxisLabelHeight + maxHLabelWidth + nameHeight;
		
		// Ｙ軸領域を除いた幅。
		int graphLength = m_GraphAreaWidth
			- yAxisLabelHeight
			- m_GraphYAxisDetail.getAxisLineWidth()
			- maxHLabelWidth
			- nameHeight;

		// 3D graphs reserve the depth offset on the right.
		if (m_Is3DGraph) {//3Dのためにちょっと短くする。
			graphLength = graphLength - m_3DHOffset;
		}
		// The final step divides the length across the gaps between labels; e.g. 400 pixels over 5
		// labels gives 100, and a single label takes the whole length.
		if (m_XLabels == 1) {
			m_XGradLength = graphLength;
		} else {
			m_XGradLength = (graphLength) / (m_XLabels - 1);
		}
		// 文字列がでかい場合は段数の為にVSTEPを取得。
		labelAlignAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
		// w is the larger of width times cos(angle) and height times sin(angle), and
		// m_XLabelVSteps is how many steps w spans, rounded and at least 1; e.g. w 250 over a step
		// of 100 rounds 2.5 up to 3.
		x1 = (int)(xLabelWidth * Math.cos(Math.toRadians(Math.abs(labelAlignAngle))));
		x2 = (int)(xLabelHeight * Math.sin(Math.toRadians(Math.abs(labelAlignAngle))));
		w = x1;
		if (x1 < x2) {
			w = x2;
		}
		m_XLabelVSteps = (int)Math.round((double)w / (double)m_XGradLength);
		if (m_XLabelVSteps <= 0) {
			m_XLabelVSteps = 1;
		}
		// Total X axis length, used for the plot outline and for wrapping the X axis name.
		if (m_XLabels == 1) {
			this.m_XLength = m_XGradLength;
		} else {
			this.m_XLength = m_XGradLength * (m_XLabels-1);
		}

		// For a hidden or empty title, both the title height and the top offset become one font
		// line; otherwise the 0x10 bit of the title alignment selects a one-line top offset
		// instead of the full title height.
		if ( (! (m_GraphTitleDetail.getGraphTitleVisible()))
				|| (m_GraphTitleDetail.getGraphTitle().equals(""))) {
			// グラフタイトル非表示時はフォントの高さとする
			m_TitleHeight = m_FontHeight;
			m_VOffset = m_FontHeight;
		} else {
			//グラフのタイトルを含める時は、文字の高さをタイトル領域下端から、開ける。
			if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
				m_VOffset = m_FontHeight;
			} else {
				m_VOffset = m_TitleHeight;
			}
		}

		// ・Ｚ軸説明エリアが上の位置指定時は、開始位置へ説明エリアの分高さを足します
		if (m_GraphZAxisDetail.getZAxisVisible()) {
			if (m_LineGraph.m_ZLabelList.size() > 0) {
				if ((1 == m_ExplanAreaPosition)
							|| (5 == m_ExplanAreaPosition)) {
					// Only position 1 actually adds the legend height here.
					if (1 == m_ExplanAreaPosition) {
						m_VOffset += m_ExplanAreaHeight;
					}
				}
			}
		}

		// A Y unit label and the 3D depth each push the plot down further.
		yUnitLabel = m_LineGraph.getYAxisUnitLabel();
		if ((yUnitLabel != null) && (!yUnitLabel.equals(""))) {
			m_VOffset += yLabelHeight;
		}

		if (m_Is3DGraph) {
			m_VOffset += m_3DVOffset;
		}

		// Ｘ軸名
		int maxWLabelHeight = 0;
		String xName = m_GraphXAxisDetail.getAxisName();
		if (m_GraphXAxisDetail.getAxisNameVisible()
					&& (!xName.equals(""))) {
			if (m_GraphXAxisDetail.getAxisNameMaxLine() > 0) {
				Font nameFont = m_GraphXAxisDetail.getAxisNameFont();
				if (nameFont != null) {
					m_GraphicsEx.setFont(nameFont);
				}
				fontMetricForY = m_GraphicsEx.getFontMetrics();
				nameHeight = fontMetricForY.getHeight();
				// テキストの領域を算出する。
				maxWLabelHeight = (nameHeight * m_GraphXAxisDetail.getAxisNameMaxLine());
				int bstyle = m_GraphXAxisDetail.getAxisNameBorderStyle();
				int sstyle = m_GraphXAxisDetail.getAxisNameShadowStyle();

				maxWLabelHeight = maxWLabelHeight + (nameHeight / 6);

				if (bstyle != -1) {	// 枠あり
					maxWLabelHeight = maxWLabelHeight + (2 * m_GraphXAxisDetail.getAxisNameBorderWidth());
				}
				if (sstyle != -1) {	//影、文字
					maxWLabelHeight = maxWLabelHeight + (2 * m_GraphXAxisDetail.getAxisNameShadowWidth());
				}
				w = DrawString.getStringHeight( m_GraphicsEx,
												xName,
												this.m_XLength,
												maxWLabelHeight,
												bstyle,
												m_GraphXAxisDetail.getAxisNameBorderWidth(),
												sstyle,
												m_GraphXAxisDetail.getAxisNameShadowWidth(),
												m_GraphXAxisDetail.getAxisNameAlign(),
												0
											);
				maxWLabelHeight = w + (nameHeight / 2);
				m_GraphicsEx.setFont(defaultFont);
			}
		}
		int xoffset = 0;

		int xl_steps = 1;
		// When overlapping labels are staggered across rows, the label part of the X axis height
		// is multiplied by the row count.
		if (m_GraphXAxisDetail.getOverLapAxisLabelEnable()) {
			xl_steps = m_XLabelVSteps;
		}
		m_XAxisHeight = (xAxisLabelHeight * xl_steps) + m_GraphXAxisDetail.getAxisLineWidth() + 5;

		// The plot height is what remains of m_Height after the title, legend and X axis, less the
		// tick, unit label, depth and axis name room below.
		int ygraphLength = m_Height - (m_TitleHeight + m_ExplanAreaHeight + m_XAxisHeight);
		if (m_GraphXAxisDetail.getAxisTickLineVisible()) {
			m_XAxisHeight += LineGraphTypeObject.getTickHeight(m_GraphXAxisDetail);
			ygraphLength = ygraphLength - LineGraphTypeObject.getTickHeight(m_GraphXAxisDetail);
		}
		if ((yUnitLabel != null) && (!yUnitLabel.equals(""))) {
			ygraphLength = ygraphLength - yLabelHeight;
		}

		if (m_Is3DGraph) {
			ygraphLength = ygraphLength - m_3DVOffset;
		}
		if (maxWLabelHeight > 0) {
			ygraphLength = ygraphLength - maxWLabelHeight;
			m_XAxisHeight += maxWLabelHeight;
		}

		if (m_GraphXAxisDetail.getAxisTickLineVisible()) {
			int tickHight = LineGraphTypeObject.getTickHeight(m_GraphXAxisDetail);

			ygraphLength = ygraphLength - tickHight;
			m_XAxisHeight += tickHight;
		}

		// Ｙ軸目盛り。
		m_YGradLength = ygraphLength / m_YClipLabels;

		// m_YGradLength splits the plot height evenly across the steps; e.g. 300 pixels over 5
		// steps above zero and 1 below gives 50, so 250 pixels lie above zero and 50 below.
		m_PlusYClipLength = m_YGradLength * m_PlusYClipLabels;
		m_MinusYClipLength = m_YGradLength * m_MinusYClipLabels;
		m_YClipLength = m_PlusYClipLength + m_MinusYClipLength;

		// 3D処理。Zゲージ
		m_ZGradLength = m_XGradLength / m_ZLabels;


		// A zero line width is raised to 1.
		if (m_LineWidth == 0) {
			m_LineWidth = 1;
		}

		// グラフの描画領域
		if (m_Is3DGraph) {
			// In 3D the outline has six points: the front face's left edge and bottom, then the
			// back face shifted right by m_3DHOffset and up by m_3DVOffset.
			m_GraphRectangle = new Polygon();
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset);
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength, m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength + m_3DHOffset, m_VOffset + m_YClipLength - m_3DVOffset);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength + m_3DHOffset, m_VOffset - m_3DVOffset);
			m_GraphRectangle.addPoint(m_HOffset + m_3DHOffset, m_VOffset - m_3DVOffset );
		} else {
			// The flat outline is widened by the Y axis line width, the same width that offsets
			// the point X positions.
			int oxl = m_GraphYAxisDetail.getAxisLineWidth();
			m_GraphRectangle = new Polygon();
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset);
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength + oxl, m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength + oxl, m_VOffset);
		}
	}

	/**
	 * コンストラクタ
	 * @param aLine LineGraphオブジェクト
	 */
	public PercentageLineGraph(LineGraph aLine) throws GraphException {
		// All setup is left to the superclass constructor.
		super(aLine);
	}
	/**
	 * 画面表示用にリストに値を設定します
	 */
	protected void setDataMatrix() {

		// Builds the stacked values drawn on screen from m_PercentageDataMatrix, in the same
		// X-major order, so it must run after the percentages exist.
		int m = m_LineGraph.m_XLabelList.size();
		int n = m_LineGraph.m_ZLabelList.size();
		m_SBDataMatrix = new Vector();

		// Without Z labels the percentages are copied as they are, since there is nothing to
		// stack.
		if (n == 0) {
			// Ｚラベルが無い場合

			for (int i = 0; i < m; i++) {
				Object data = m_PercentageDataMatrix.elementAt(i);
				double value = new Double(data.toString()).doubleValue();
				m_SBDataMatrix.addElement(new Double(value));
			}
			return;
		}
		// Ｚラベルがある場合

		// X軸方向ループ
		// Ｚ軸方向ループ
		for (int i = 0; i < m; i++) {
			double plusData = 0;
			double minusData = 0;
			// The first series at each X position starts the running total of its own sign with
			// its unrounded value.
			Object data = m_PercentageDataMatrix.elementAt(i * n);
			double value = new Double(data.toString()).doubleValue();
			m_SBDataMatrix.addElement(new Double(value));
			if (value >= 0) {
				plusData = value;
			} else {
				minusData = value;
			}

			// Each later share adds to the total of its own sign, and the rounded running total is
			// stored; e.g. 30, -10, 60 store 30, -10, 90, so positive shares stack upward and
			// negative ones downward from zero.
			for (int j = 1; j < n; j++) {
				data = m_PercentageDataMatrix.elementAt(i * n + j);
				value = new Double(data.toString()).doubleValue();
				// 正数の為の処理
				if (value >= 0) {
					plusData += value;
					m_SBDataMatrix.addElement(
						new Double(Math.round(plusData)));
				} else {
					// 負数の為の処理
					minusData += value;
					m_SBDataMatrix.addElement(
						new Double(Math.round(minusData)));
				}
			}
		}
	}
}
