package com.cydevia.graphx.line;

import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphicsEx;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

/** 積上線グラフ (graph types 21 to 23, and 39/40 of an XY scatter with text X values) */
public class StackedLineGraph extends LineGraphTypeObject {

	/**
	 * 積上データリスト: one stacked total per cell, at xLabelIndex * m_ZLabels + series as in
	 * m_DataMatrix. Positive and negative values are summed separately.
	 */
	protected Vector		m_SBDataMatrix;

	/**
	 * コンストラクタ
	 * @param aLine LineGraphオブジェクト
	 */
	public StackedLineGraph(LineGraph aLine) throws GraphException {
		super(aLine);
	}

	/**
	 * The layout of LineGraphTypeObject, with the Y labels computed from the stacked totals.
	 */
	public void initFields() throws GraphException {
		setDataMatrix();
		super.initFields();
	}

	/** Y labels span the stacked totals, not the single cells */
	protected Vector getLabelDataMatrix() {
		return m_SBDataMatrix;
	}

	/**
	 * 画面表示用にリストに値を設定します
	 */
	protected void setDataMatrix() {
		int m = m_LineGraph.m_XLabelList.size();
		int n = m_LineGraph.m_ZLabelList.size();
		m_SBDataMatrix = new Vector();

		if (n == 0) {
			// Ｚラベルが無い場合
			for (int i = 0; i < m; i++) {
				m_SBDataMatrix.addElement(new Double(m_LineGraph.m_DataMatrix.elementAt(i).toString()));
			}
			return;
		}
		// Ｚラベルがある場合: the first item of each X column is stored as read, each later one as
		// the running total of its sign; 3, -2, 4.4 are stored as 3, -2, 7.4.
		for (int i = 0; i < m; i++) {
			double plusData = 0;
			double minusData = 0;
			double value = Double.parseDouble(m_LineGraph.m_DataMatrix.elementAt(i * n).toString());
			m_SBDataMatrix.addElement(new Double(value));
			if (value >= 0) {
				plusData = value;
			} else {
				minusData = value;
			}
			for (int j = 1; j < n; j++) {
				value = Double.parseDouble(m_LineGraph.m_DataMatrix.elementAt(i * n + j).toString());
				if (value >= 0) {
					plusData += value;
					m_SBDataMatrix.addElement(new Double(plusData));
				} else {
					minusData += value;
					m_SBDataMatrix.addElement(new Double(minusData));
				}
			}
		}
	}

	/**
	 * Y pixel of a stacked total, clamped to the labelled range
	 */
	private int getStackedY(int idx) {
		double d = m_YGradLength / m_YAbsGradLabel;
		double yCLength = m_YMaxLabelValue * d;
		double value = Double.parseDouble(m_SBDataMatrix.elementAt(idx).toString());
		value = Math.max(Math.min(value, m_YMaxLabelValue), m_YMinLabelValue);
		if (value >= 0) {
			return (int)(m_VOffset + yCLength - Math.abs(d * value));
		}
		return (int)(m_VOffset + yCLength + Math.abs(d * value));
	}

	/**
	 * 線グラフの座標リストを作成する: one entry per series holding the x and the y array
	 */
	protected Vector calcLinePoints() {
		Vector linePoints = new Vector();
		for (int i = 0 ; i < m_ZLabels ; i++) {
			Vector xyPoints = new Vector();
			linePoints.addElement(xyPoints);
			double xPrim[] = new double[m_XLabels];
			double yPrim[] = new double[m_XLabels];
			for (int j = 0; j < m_XLabels; j++) {
				double x = m_HOffset + (m_XGradLength * j) + m_LineWidth + m_GraphYAxisDetail.getAxisLineWidth();
				double y = getStackedY(j * m_ZLabels + i);
				if (m_Is3DGraph && !m_LineGraph.getGraphStripEnable()) {
					if (m_LinePosition == 2) {
						y -= m_3DVOffset / 2;
						x += m_3DHOffset / 2;
					} else if (m_LinePosition == 3) {
						y -= m_3DVOffset;
						x += m_3DHOffset;
					}
				}
				xPrim[j] = x;
				yPrim[j] = y;
			}
			xyPoints.addElement(xPrim);
			xyPoints.addElement(yPrim);
		}
		return linePoints;
	}

	/**
	 * The point of a cell as drawn: X from its label index, Y from its stacked total
	 */
	private Rectangle getPointAt(int j, int idx) {
		int ox = m_HOffset + (m_XGradLength * j) + m_LineWidth + m_GraphYAxisDetail.getAxisLineWidth();
		int oy = getStackedY(idx);
		if (m_Is3DGraph) {
			if (m_LineGraph.getGraphStripEnable() || m_LinePosition == 2) {
				ox += m_3DHOffset / 2;
				oy -= m_3DVOffset / 2;
			} else if (m_LinePosition == 3) {
				ox += m_3DHOffset;
				oy -= m_3DVOffset;
			}
		}
		return new Rectangle(ox - 3, oy - 3, 6, 6);
	}

	/**
	 * ドリルダウン情報を取得する: the first point, series by series, whose 6 by 6 box holds the
	 * mouse. The detail carries the cell's own value, not its stacked total.
	 * @param x X座標（マウスカーソルの座標）
	 * @param y Y座標（マウスカーソルの座標）
	 * @return ドリルダウン情報, or null
	 */
	public DrillDownDetail getDrillDetail(int x, int y) {
		for (int i = 0 ; i < m_ZLabels ; i++) {
			for (int j = 0; j < m_XLabels; j++) {
				int idx = j * m_ZLabels + i;
				if (getPointAt(j, idx).contains(x, y)) {
					Object seriesName = null;
					Color color;
					// ０個の時は x index 別に色を設定する
					if (m_LineGraph.m_ZLabelList.size() == 0) {
						color = m_LineGraphExplanNotes.getColor(j, m_LineGraph.m_GraphFormTable);
					} else {
						seriesName = m_LineGraph.m_ZLabelList.elementAt(i);
						color = m_LineGraphExplanNotes.getColor(i, m_LineGraph.m_GraphFormTable);
					}
					return new DrillDownDetail(i, seriesName, j, m_LineGraph.m_XLabelList.elementAt(j),
						Double.parseDouble(m_LineGraph.m_DataMatrix.elementAt(idx).toString()), color);
				}
			}
		}
		return null;
	}

	/**
	 * Draws the mouse-over text of every point at its stacked total, with the cell's own value.
	 * Restores the colour and font it found, and always returns null.
	 */
	public Rectangle drawStaticMouseOverText(GraphicsEx g) {
		if (g == null) {
			return null;
		}
		Color saveColor = g.getColor();
		Font saveFont = g.getFont();
		if (m_LineGraph.getMouseOverTextFont() != null) {
			g.setFont(m_LineGraph.getMouseOverTextFont());
		}
		double d = m_YGradLength / m_YAbsGradLabel;
		for (int j = 0; j < m_XLabels; j++) {
			for (int i = 0; i < m_ZLabels; i++) {
				int idx = j * m_ZLabels + i;
				double value = Double.parseDouble(m_LineGraph.m_DataMatrix.elementAt(idx).toString());
				Rectangle point = getPointAt(j, idx);
				boolean noZ = m_LineGraph.m_ZLabelList.size() == 0;
				drawMouseOverText(g, new DrillDownDetail(i, noZ ? null : m_LineGraph.m_ZLabelList.elementAt(i), j,
						m_LineGraph.m_XLabelList.elementAt(j), value,
						m_LineGraphExplanNotes.getColor(noZ ? j : i, m_LineGraph.m_GraphFormTable)),
						point.x + 3, point.y + 3, m_LineWidth, (int)Math.abs(d * value), i);
			}
		}
		g.setColor(saveColor);
		g.setFont(saveFont);
		return null;
	}

	/**
	 * マウスオーバー時の効果, at the stacked point of the detail
	 * @param g GraphicsExオブジェクト
	 * @param drillDownDetail ドリルダウン情報
	 * @param isZoom 拡大表示するか
	 * @param isDrawText テキスト描画するか
	 * @param isDrawAll true erases the last effect
	 * @return マウスオーバー対象か
	 */
	public boolean drawMouseOverEffect(GraphicsEx g, DrillDownDetail drillDownDetail, boolean isZoom, boolean isDrawText, boolean isDrawAll) {
		if (!isZoom && !isDrawText) {
			return false;
		}
		int selectItemIndex = drillDownDetail.getDrilledItemIndex();
		int selectSeriesIndex = drillDownDetail.getDrilledSeriesIndex();
		Rectangle point = getPointAt(selectSeriesIndex, selectSeriesIndex * m_ZLabels + selectItemIndex);
		int effectX = point.x + 3;
		int effectY = point.y + 3;
		int effectHeight = (int)Math.abs(m_YGradLength / m_YAbsGradLabel * drillDownDetail.getDataValue());

		if (isDrawAll) {
			// The last zoom area and text area are repainted from the graph to erase them.
			if (isZoom && zoomedRect != null) {
				Graphics graphics = g.getGraphics();
				graphics.setClip(zoomedRect.x, zoomedRect.y, zoomedRect.width, zoomedRect.height);
				m_LineGraph.paint(graphics);
				zoomedRect = null;
			}
			if (isDrawText) {
				if (!isZoom && m_LineGraph.getMouseOverStaticTextEnable()) {
					drawMouseOverText(g, drillDownDetail, effectX, effectY, m_LineWidth, effectHeight, selectItemIndex);
				} else if (m_MouseOverTextRect != null) {
					Graphics graphics = g.getGraphics();
					graphics.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y,
									m_MouseOverTextRect.width, m_MouseOverTextRect.height);
					m_LineGraph.paint(graphics);
					g.setClip(0, 0, m_Width, m_Height);
				}
				m_MouseOverTextRect = isZoom ? new Rectangle(0, 0, 0, 0) : null;
			}
		} else {
			if (isZoom && zoomedRect == null) {
				zoomedRect = ZoomIn_DataPointShape(g, effectX, effectY, selectItemIndex);
			}
			if (isDrawText && !(isZoom && m_LineGraph.getMouseOverStaticTextEnable())) {
				m_MouseOverTextRect = drawMouseOverText(g, drillDownDetail, effectX, effectY,
														m_LineWidth, effectHeight, selectItemIndex);
			}
		}
		return true;
	}
}
