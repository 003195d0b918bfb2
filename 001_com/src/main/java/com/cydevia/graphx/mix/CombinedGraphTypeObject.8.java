package com.cydevia.graphx.mix;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.BarGraphExplanNotes;
import com.cydevia.graphx.bar.GraphBarDetail;
import com.cydevia.graphx.line.GraphLineDetail;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.line.LineGraphExplanNotes;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;

public class CombinedGraphTypeObject extends GraphTypeObject
	implements Serializable {

	protected boolean			m_IsPointSet_Graph1 = true;
	protected boolean			m_IsPointSet_Graph2 = true;
	private BarGraph m_BarGraph;
	private LineGraph m_LineGraph;	
	protected int m_HOffset;
	protected int m_VOffset;

	protected int m_XLabels;
	protected int m_XGradLength;
	protected int m_YGradLength;
	protected int m_YGradLength2;

	protected double m_YAbsGradLabel;
	protected double m_YMaxLabelValue;
	protected double m_YMinLabelValue;
	protected double m_YAbsGradLabel2;
	protected double m_YMaxLabelValue2;
	protected double m_YMinLabelValue2;

	protected int m_Z1Labels;
	protected int m_Z2Labels;

	protected int m_LineWidth;

	protected BarGraphExplanNotes m_BarGraphExplanNotes;
	protected LineGraphExplanNotes	m_LineGraphExplanNotes;

	protected GraphYAxisDetail m_GraphYAxisDetail;
	protected GraphYAxisDetail m_Graph2_YAxisDetail;

	protected GraphLineDetail m_GraphLineDetail;
	protected GraphBarDetail m_GraphBarDetail;

	protected int m_BarWidth;

	protected boolean m_Is3DGraph;

	protected int m_3DHOffset;
	protected int m_3DVOffset;

	protected CombinedGraph m_CombinedGraph;

	protected Rectangle		m_MouseOverTextRect_Graph1;
	protected Rectangle		m_MouseOverTextRect_Graph2;

	protected DrillDownDetail	m_OldMODetail_Graph1;
	protected DrillDownDetail	m_OldMODetail_Graph2;

	int	m_LinePosition;
	
	private boolean m_IsPointOnBarGraph = false;
	private boolean m_IsPointOnLineGraph = false;

	/*
		Draws the mouse over text of the bar graph or the line graph
		around the given bounds and returns the rectangle it used.
	*/
	public Rectangle drawMouseOverText(GraphicsEx g, DrillDownDetail ms,
		int bx, int by, int width, int height, boolean isBarGraph) {

		if (g == null) return null;
		if (ms == null) return null;

		int x = bx;
		int	y = by;
		int	pixWidth = width;
		int	pixHeight = height;

		Color oldColor = g.getColor();
		Font oldFont = g.getFont();

		GraphPanel	gtypo;
		if (isBarGraph) {
			gtypo = m_BarGraph;
		} else {
			gtypo = m_LineGraph;
		}

		// Get mouse over text properties
		Font font = gtypo.getMouseOverTextFont();
		Color backgroundColor = gtypo.getMouseOverTextBackground();
		Color foregroundColor = gtypo.getMouseOverTextForeground();
		int align = gtypo.getMouseOverTextAlignment();

		int	borderWidth = 0;
		Color borderColor = null;
		int	dropShadowWidth = 0;
		Color dropShadowColor = null;
		int	borderStyle = gtypo.getMouseOverTextBorderStyle();
		int	shadowStyle = gtypo.getMouseOverTextShadowStyle();

		if (font != null) {
			g.setFont(font);
		}
		FontMetrics fm = g.getFontMetrics();
		int fontHeight = fm.getHeight();

		// A style of -1 means no border, and its width stays 0.
		if (borderStyle != -1) {
			borderWidth = gtypo.getMouseOverTextBorderWidth();
			borderColor = gtypo.getMouseOverTextBorderColor();
		}

		if (shadowStyle != -1) {
			dropShadowWidth = gtypo.getMouseOverTextShadowWidth();
			dropShadowColor = gtypo.getMouseOverTextShadowColor();
		}

		// Colours that are not set fall back to the current graphics colour.
		if (borderColor == null) borderColor = oldColor;
		if (dropShadowColor == null) dropShadowColor = oldColor;
		if (backgroundColor == null) backgroundColor = oldColor;
		if (foregroundColor == null) foregroundColor = oldColor;

		int x1 = x;
		int y1 = y;
		int width1 = width;
		int	height1 = height;
		int	oldBoundHeight = height;
		int	oldBoundWidth = width;
		String strText = gtypo.getStringFromMacro(gtypo.getMouseOverText(), ms);

		// First size estimate: widest char times the maximum text length. Height is 1.5 font
		// heights plus both borders and shadows; font height 12, border 1 and shadow 2 give 18+2+4
		// = 24.
		int	textWidth = DrawString.getCharMaxWidth(fm) * gtypo.getMouseOverTextMaxLen();
		int	textHeight = fontHeight + fontHeight / 2;

		width = textWidth + fontHeight + 2 * borderWidth +
			2 * dropShadowWidth;
		height = textHeight + 2 * borderWidth +
			2 * dropShadowWidth;

		if (strText == null || strText.equals("")) return null;

		// DrawString refines the estimate for the actual text.
		width = DrawString.getStringWidth(g, strText, width, height, borderStyle, borderWidth,
			shadowStyle, dropShadowWidth, 1, 
			0);
		height = DrawString.getStringHeight(g, strText, width, height, borderStyle, borderWidth,
			shadowStyle, dropShadowWidth, 1, 
			0);

		/*
			get the best Position for draw mouse over text
		*/

		// adjust y here based on align property
		if (isBarGraph) {
			// Bar text is centred on the bar; align 8 is top, 1 middle and 16 bottom of the bar
			// bounds.
			x = x1 + oldBoundWidth / 2 - width / 2;
			if (align == 8)
				y = y1;
			else if (align == 1)
				y = y1 + oldBoundHeight / 2 - height / 2;
			else if (align == 16)
				y = y1 + oldBoundHeight - height;

		} else {
			// Line text is centred on the point and placed above it (8), at it (1) or below it
			// (16).
			x = x1 + oldBoundWidth / 2 - width / 2;
			if (align == 8)
				y = y1 - fontHeight / 2 - height / 2;
			else if (align == 1)
				y = y1 - fontHeight / 4;
			else if (align == 16)
				y = y1 + fontHeight / 2 + height / 2;
		}

		Rectangle ret = null;

		// get old clip rectangle
		Rectangle oldClip = g.getClipBounds();
		// The clip keeps drawing inside the text box. The old clip is put back only if there was
		// one.
		g.setClip(x, y, width, height);

		g.setColor(foregroundColor);

		DrawString.drawString(g, strText, x, y, width, height,
			gtypo.getMouseOverTextBackgroundVisible(),
			backgroundColor, borderStyle, borderWidth, borderColor,
			shadowStyle, dropShadowWidth, dropShadowColor,
			1, 0);

		if (oldClip != null)
			g.setClip(oldClip.x, oldClip.y, oldClip.width, oldClip.height);

		g.setColor(oldColor);
		g.setFont(oldFont);

		ret = new Rectangle(x, y, width, height);
		return ret;

	}
	
	/**
	 * Inverts the bar x formula for the first series (z_index 0) to get the X label index under x.
	 * With m_HOffset 50, m_XGradLength 40, m_BarWidth 10, m_Z1Labels 2 and axis width 1, the first
	 * bar starts at 61, and x 61 gives (61-50-20+10-1)/40 = 0. Math.floor keeps points left of
	 * that edge negative instead of truncating them to 0.
	 */
	public int getSeriesIndex(int x){
		int seriesIndex=(int)Math.floor((double)(x-m_HOffset-
				(m_XGradLength/2)-
				m_BarWidth*((double) 0-(double) m_Z1Labels/(double) 2) -
				m_GraphYAxisDetail.getAxisLineWidth())/(double)m_XGradLength);
		return seriesIndex;
	}
	
	protected Polygon getPolygon(int x, int y, int width, int height) {

		int	[] xPoints = new int[4];
		int	[] yPoints = new int[4];

		// Parallelogram for a 3D face: the far edge is shifted right by the depth and up by the
		// same amount.
		xPoints[0] = x; xPoints[1] = x + m_3DHOffset;
		xPoints[2] = (x + width) + m_3DHOffset; xPoints[3] = x + width;

		yPoints[0] = y; yPoints[1] = y - m_3DVOffset;
		yPoints[2] = (y + height) - m_3DVOffset; yPoints[3] = y + height;

		return new Polygon(xPoints, yPoints, 4);
	}
	
	protected Polygon getPolygon(int x, int y, int width, int height,
		int offsetHoz, int offsetVer) {

		int	[] xPoints = new int[4];
		int	[] yPoints = new int[4];

		xPoints[0] = x; xPoints[1] = x + offsetHoz;
		xPoints[2] = (x + width) + offsetHoz; xPoints[3] = x + width;

		yPoints[0] = y; yPoints[1] = y - offsetVer;
		yPoints[2] = (y + height) - offsetVer; yPoints[3] = y + height;

		return new Polygon(xPoints, yPoints, 4);
	}

	/*
		Draws or restores the mouse over effect and text of the bar graph.
	*/
	public DrillDownDetail setMouseOverPoint_BarGraph(GraphicsEx g, int x, int y,
		DrillDownDetail mDetail) {
		DrillDownDetail md = mDetail;

		// The bar effect is drawn with the bar border, so it needs the border to be visible.
		if ((!m_BarGraph.getMouseOverEffectEnable() || !m_GraphBarDetail.getBarBorderVisible())
			&& !m_BarGraph.getMouseOverTextEnable())
			return md;
		if (g == null)
			return md;

		// Same item as last time: nothing is redrawn, which avoids flicker.
		if (md != null && m_OldMODetail_Graph1 != null &&
			md.getDrilledSeriesIndex() == m_OldMODetail_Graph1.getDrilledSeriesIndex()
			&& md.getDrilledItemIndex() == m_OldMODetail_Graph1.getDrilledItemIndex())
			return md;

		boolean allowEffect = false;
		boolean allowText = false;

		if (m_BarGraph.getMouseOverEffectEnable() && m_GraphBarDetail.getBarBorderVisible()) {
			allowEffect = true;
		}

		if (m_BarGraph.getMouseOverTextEnable()) {
			allowText = true;
		}

		if (md != null) {
			// The previous item is restored, with the last argument true, before the new one is
			// drawn.
			if (m_IsPointSet_Graph1 && m_OldMODetail_Graph1 != null) {
				AWTBorder border = m_GraphBarDetail.getBarBorder();
				this.drawMouseOverEffect(g, m_OldMODetail_Graph1, allowEffect, border, allowText, true);
				m_IsPointSet_Graph1 = false;
				m_OldMODetail_Graph1 = null;
			}

			// md becomes the current item only when something was actually drawn.
			if (drawMouseOverEffect(g, md, allowEffect, m_GraphBarDetail.getBarBorder(), allowText, false)) {
				m_IsPointSet_Graph1 = true;
				m_OldMODetail_Graph1 = md;
			}

			return md;

		} else if (m_IsPointSet_Graph1 && m_OldMODetail_Graph1 != null) {
			AWTBorder border = m_GraphBarDetail.getBarBorder();
			this.drawMouseOverEffect(g, m_OldMODetail_Graph1, allowEffect, border, allowText, true);
			m_IsPointSet_Graph1 = false;
			m_OldMODetail_Graph1 = null;
			m_MouseOverTextRect_Graph1 = null;
			return md;
		}

		return md;
	}

	/*
		Draws or restores the mouse over effect and text of the line graph.
	*/
	public DrillDownDetail setMouseOverPoint_LineGraph(GraphicsEx g, int x, int y,
		DrillDownDetail mDetail) {
		DrillDownDetail md=mDetail;

		m_LinePosition = m_GraphLineDetail.getLinePosition();

		if (!m_LineGraph.getMouseOverEffectEnable() &&
			!m_LineGraph.getMouseOverTextEnable())
			return md;
		if (g == null)
			return md;

		// Same item as last time: nothing is redrawn.
		if (md != null && m_OldMODetail_Graph2 != null &&
			md.getDrilledSeriesIndex() == m_OldMODetail_Graph2.getDrilledSeriesIndex()
			&& md.getDrilledItemIndex() == m_OldMODetail_Graph2.getDrilledItemIndex())
			return md;

		boolean allowEffect = false;
		boolean allowText = false;
		if (m_LineGraph.getMouseOverEffectEnable() &&
			m_LineGraph.getMouseOverTextEnable()) {
			allowEffect = true;
			allowText = true;

		} else if (m_LineGraph.getMouseOverEffectEnable()) {
			allowEffect = true;
			allowText = false;

		} else if (m_LineGraph.getMouseOverTextEnable()) {
			allowText = true;
			allowEffect = false;
		}

		if (md != null) {
			// The previous point is restored before the new one is drawn.
			if (m_IsPointSet_Graph2 && m_OldMODetail_Graph2 != null) {
				this.drawMouseOverEffect(g, m_OldMODetail_Graph2, allowEffect, allowText, true);
				m_IsPointSet_Graph2 = false;
				m_OldMODetail_Graph2 = null;
			}

			if (drawMouseOverEffect(g, md, allowEffect, allowText, false)) {
				m_IsPointSet_Graph2 = true;
				m_OldMODetail_Graph2 = md;
			}

			return md;

		} else if (m_IsPointSet_Graph2 && m_OldMODetail_Graph2 != null) {
			this.drawMouseOverEffect(g, m_OldMODetail_Graph2, allowEffect, allowText, true);
			m_IsPointSet_Graph2 = false;
			m_OldMODetail_Graph2 = null;
			m_MouseOverTextRect_Graph2 = null;
			return md;
		}

		return md;
	}

	/*
		m_XLabels, m_Z1Labels for Bar.
		m_XLabels, m_Z2Labels for Line.
	*/
	public DrillDownDetail setMouseOverPoint( GraphicsEx g, int x, int y) {
		DrillDownDetail mDetail = this.getDrillDetail(x, y);

		// Without graphics only the graph kind under the pointer is reported: 0 bar, 1 line, -1
		// none.
		if (g == null) { // handling cursor type
			if (m_IsPointOnBarGraph && !m_IsPointOnLineGraph) {
				m_CombinedGraph.setPointOnGraph(0);
			}
			else if (m_IsPointOnLineGraph && !m_IsPointOnBarGraph) {
				m_CombinedGraph.setPointOnGraph(1);
			}
			else {		
				m_CombinedGraph.setPointOnGraph(-1);
			}
			
			return mDetail;
		}

		// The bar route is also taken while a bar text rectangle is still recorded, so that text
		// is restored first.
		if (m_IsPointOnBarGraph && !m_IsPointOnLineGraph ||
				m_BarGraph.getMouseOverTextEnable() && 
				m_MouseOverTextRect_Graph1 != null
				) {
			// Point is set on Bar graph
			m_CombinedGraph.setPointOnGraph(0);
			mDetail = setMouseOverPoint_BarGraph(g, x, y, mDetail);
		}
		else {
			m_CombinedGraph.setPointOnGraph(1);
			mDetail = setMouseOverPoint_LineGraph(g, x, y, mDetail);
		}

		return mDetail;
	}
	
	public DrillDownDetail getLineGraphDrillDetail( int X, int Y ) {
		DrillDownDetail md = null;
		int m_GraphsYAxis_LineWidth;
		int	m_YGradLength_Graph2;
		double m_YAbsGradLabel_Graph2;
		double m_YMaxLabelValue_Graph2;
		double m_YMinLabelValue_Graph2;

		// With one shared Y axis the line uses the bar graph's scale and axis width.
		if ( m_CombinedGraph.isSingleYAxis() ) {
			m_YGradLength_Graph2 = m_YGradLength;
			m_YAbsGradLabel_Graph2 = m_YAbsGradLabel;
			m_YMaxLabelValue_Graph2 = m_YMaxLabelValue;
			m_YMinLabelValue_Graph2 = m_YMinLabelValue;
			m_GraphsYAxis_LineWidth = m_GraphYAxisDetail.getAxisLineWidth();
		} else {
			m_YGradLength_Graph2 = m_YGradLength2;
			m_YAbsGradLabel_Graph2 = m_YAbsGradLabel2;
			m_YMaxLabelValue_Graph2 = m_YMaxLabelValue2;
			m_YMinLabelValue_Graph2 = m_YMinLabelValue2;
			m_GraphsYAxis_LineWidth = m_Graph2_YAxisDetail.getAxisLineWidth();
		}
		
		double	dh_yes = (double) m_YGradLength_Graph2 / (double) m_YAbsGradLabel_Graph2;
		double dh = dh_yes * m_YMaxLabelValue_Graph2;
		int x;
		int y;

		// Every point is tested; the first hit in series order wins.
		for (int z_index=0; z_index < m_Z2Labels; z_index++) {
			for (int x_index=0; x_index < m_XLabels; x_index++) {
				// Same row layout as the bar matrix, using m_Z2Labels values per X label.
				int valueIndex = x_index * m_Z2Labels + z_index;
				Object oValue = m_LineGraph.m_DataMatrix.elementAt(valueIndex);
				double value = (new Double(oValue.toString())).doubleValue();
				if (value > m_YMaxLabelValue_Graph2) value = m_YMaxLabelValue_Graph2;
				if (value < m_YMinLabelValue_Graph2) value = m_YMinLabelValue_Graph2;

				x=(int)(m_HOffset + m_XGradLength * x_index + m_XGradLength/2 +
						m_LineWidth * ((double) z_index - (double)m_Z2Labels/(double)2) +
						m_GraphsYAxis_LineWidth);
				int h = (int)Math.abs(dh_yes * value);

				y=0;
				if (value>=0) {
					y=(int)(m_VOffset+dh-h);
				} else {
					y=(int)(m_VOffset+dh+h);
				}
				Object oSerie = null;

				Color serieColor;
				if (m_LineGraph.m_ZLabelList.size() == 0) {
					serieColor = m_LineGraphExplanNotes.getColor(x_index, m_LineGraph.m_GraphFormTable);
				} else {
					serieColor = m_LineGraphExplanNotes.getColor(z_index, m_LineGraph.m_GraphFormTable);
				}

				// In 3D a strip or line position 2 moves the point half the depth back; position 3
				// moves it the full depth.
				if (m_Is3DGraph) {
					if (m_LineGraph.getGraphStripEnable()) {
						x = x + m_3DHOffset/2;
						y = y - m_3DVOffset/2;
					} else if (m_LinePosition == 2) {
						x = x + m_3DHOffset/2;
						y = y - m_3DVOffset/2;
					} else if (m_LinePosition == 3) {
						x = x + m_3DHOffset;
						y = y - m_3DVOffset;
					}
				}

				// hit area of 6 x 6 pixels around the line point
				Rectangle rect = new Rectangle( x - 3, y - 3, 6, 6 );

				if ( rect.contains( X, Y ) ) {
					oSerie=null;
					if (m_LineGraph.m_ZLabelList.size() > 0) {
						oSerie = m_LineGraph.m_ZLabelList.elementAt(z_index);
					}

					md = new DrillDownDetail(z_index,
						oSerie, x_index, m_BarGraph.m_XLabelList.elementAt(x_index),
						value,
						serieColor);
					return md;
				}
			}
		}

		return md;
	}

	public DrillDownDetail getBarGraphDrillDetail( int X, int Y ) {
		DrillDownDetail md = null;
		// Pixels per value unit and the zero line depth below m_VOffset. With m_YGradLength 40 and
		// m_YAbsGradLabel 10 this is 4 px per unit; a maximum of 50 gives dh 200, and a value of
		// 25 gives a bar top at m_VOffset+100.
		double dh_yes = (double)m_YGradLength/(double)m_YAbsGradLabel;
		double dh = dh_yes * m_YMaxLabelValue;
		int x;
		int	y;

		// Only the group from this index onward is scanned; a negative or too large index means no
		// bar can be hit.
		int x_index = getSeriesIndex( X );

		if ( x_index < 0 || x_index >= m_XLabels ) return md;
			for (; x_index < m_XLabels; x_index++) {
				for (int z_index=0; z_index < m_Z1Labels; z_index++) {
					// The data matrix is stored row by row per X label, m_Z1Labels values each.
					int valueIndex = x_index * m_Z1Labels + z_index;

					Object oValue = m_BarGraph.m_DataMatrix.elementAt(valueIndex);
					double value = (new Double(oValue.toString())).doubleValue();
					// Values are clamped to the label range, so a bar past the axis is only hit
					// inside its drawn part.
					if (value > m_YMaxLabelValue) value = m_YMaxLabelValue;
					if (value < m_YMinLabelValue) value = m_YMinLabelValue;

					x=(int)(m_HOffset + m_XGradLength * x_index + m_XGradLength/2 +
								m_BarWidth * ((double) z_index - (double)m_Z1Labels/(double)2) +
								m_GraphYAxisDetail.getAxisLineWidth());
					int h = (int)Math.abs(dh_yes * value);

					y=0;
					if (value>=0) {
						y=(int)(m_VOffset+dh-h);
					} else {
						// A negative bar starts at the zero line and grows downward by h.
						y=(int)(m_VOffset+dh);
					}
					Object oSerie = null;

					Color serieColor;

					// Without series labels the colours run per X label, otherwise per series.
					if (m_BarGraph.m_ZLabelList.size() == 0) {
						serieColor = m_BarGraphExplanNotes.getColor(x_index, m_BarGraph.m_GraphFormTable);
					} else {
						serieColor = m_BarGraphExplanNotes.getColor(z_index, m_BarGraph.m_GraphFormTable);
					}

					// A zero value gives a zero height rectangle, which contains no point.
					Rectangle rect = new Rectangle( x, y, m_BarWidth, h );

					if ( rect.contains( X, Y ) ) {
						oSerie=null;
						if (m_BarGraph.m_ZLabelList.size() > 0) {
							oSerie = m_BarGraph.m_ZLabelList.elementAt(z_index);
						}
						md = new DrillDownDetail(z_index,
								oSerie, x_index, m_BarGraph.m_XLabelList.elementAt(x_index),
								value,
								serieColor);
						return md;
					}
				}
			}

		return md;
	}

	public DrillDownDetail getDrillDetail(int x, int y) {
		DrillDownDetail md = null;

		// The line is tested first, so a line point drawn over a bar takes the hit. The flags set
		// here drive setMouseOverPoint.
		md = getLineGraphDrillDetail(x, y);
		if (md != null) {
			m_IsPointOnLineGraph = true;
			m_IsPointOnBarGraph = false;
		}
		else {
			m_IsPointOnLineGraph = false;
			md = getBarGraphDrillDetail(x, y);
			if (md == null)
				m_IsPointOnBarGraph = false;
			else
				m_IsPointOnBarGraph = true;
		}
		return md;
	}
}
