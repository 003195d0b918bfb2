package com.cydevia.graphx.mix;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphTitleDetail;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.BarGraphExplanNotes;
import com.cydevia.graphx.bar.GraphBarDetail;
import com.cydevia.graphx.line.GraphLineDetail;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.line.LineGraphExplanNotes;
import com.cydevia.graphx.line.LineGraphRowInfo;
import com.cydevia.graphx.line.LineGraphTypeObject;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

public class CombinedGraphTypeObject extends GraphTypeObject implements Serializable
{
	private BarGraph		m_BarGraph;
	private LineGraph		m_LineGraph;
	protected int				m_Width;
	protected int				m_Height;
	protected int				m_GraphAreaWidth;
	protected int				m_ExplanArea1_Width;
	protected int				m_ExplanArea2_Width;
	protected int				m_ExplanArea1_Height;
	protected int				m_ExplanArea2_Height;
	protected int				m_HOffset;
	protected int				m_VOffset;
	protected int				m_XLabels;
	protected int				m_XGradLength;
	protected int				m_YClipLength;
	protected int				m_YGradLength;
	protected int				m_YGradLength2;
	protected double			m_YAbsGradLabel;
	protected double			m_YMaxLabelValue;
	protected double			m_YMinLabelValue;
	protected double			m_YAbsGradLabel2;
	protected double			m_YMaxLabelValue2;
	protected double			m_YMinLabelValue2;
	protected int				m_Z1Labels;
	protected int				m_Z2Labels;
	protected int				m_LineWidth;

	protected BarGraphExplanNotes		m_BarGraphExplanNotes;
	protected LineGraphExplanNotes		m_LineGraphExplanNotes;

	protected GraphTitleDetail			m_GraphTitleDetail;
	protected GraphYAxisDetail			m_GraphYAxisDetail;
	protected GraphYAxisDetail			m_Graph2_YAxisDetail;
	protected GraphZAxisDetail			m_Graph1_ZAxisDetail;
	protected GraphLineDetail			m_GraphLineDetail;
	protected GraphBarDetail			m_GraphBarDetail;

	protected int				m_BarWidth;
	protected int				m_TitleHeight;
	protected int				m_XAxisHeight;

	protected boolean			m_Is3DGraph;
	protected int				m_3DHOffset;
	protected int				m_3DVOffset;

	protected CombinedGraph		m_CombinedGraph;
	protected int				m_ExplanAreaPosition;
	protected int				m_ExplanAreaPosition2;
	protected int				m_ExplanAreaAlign;

	protected Rectangle			m_Graph1_ZAxisRectangle;

	int m_LinePosition;
    LineGraphTypeObject m_LineGraphObj;

	// Returns one Vector per line, each holding the x and y point arrays (double[])
	public Vector calcLinePoints()
	{
		Vector vAllLinePoints = new Vector();

		Color lineColor = m_GraphicsEx.getColor();
		
		int m_YGradLen;
		double m_YAbsGradLab, m_YMaxLabValue, m_YMinLabValue;
		int m_YAxisLineWidth;
		// With a single Y axis the lines share the bar axis scale. Otherwise they use the second
		// axis range and its axis line width.
		if (m_CombinedGraph.isSingleYAxis())
		{
			m_YGradLen = m_YGradLength;
			m_YAbsGradLab = m_YAbsGradLabel;
			m_YMaxLabValue = m_YMaxLabelValue;
			m_YMinLabValue = m_YMinLabelValue;
			m_YAxisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();
		}
		else
		{
			m_YGradLen = m_YGradLength2;
			m_YAbsGradLab = m_YAbsGradLabel2;
			m_YMaxLabValue = m_YMaxLabelValue2;
			m_YMinLabValue = m_YMinLabelValue2;
			m_YAxisLineWidth = m_Graph2_YAxisDetail.getAxisLineWidth();
		}

		// Pixels per data unit. E.g. a graduation of 50 px for a label step of 10 gives 5 px per
		// unit; with a top label of 100, top is 500, so zero sits 500 px below m_VOffset.
		double dHeightScale = m_YGradLen / m_YAbsGradLab;

		double top = (dHeightScale * m_YMaxLabValue);

		int formTableSize = m_LineGraph.m_GraphFormTable.size();
		m_LinePosition = m_GraphLineDetail.getLinePosition();
		m_LineGraph.m_DataMatrix.size();

		for (int z = 0 ;z < m_Z2Labels ;z++)
		{
			Vector vLinePoints = new Vector();
			vAllLinePoints.addElement(vLinePoints);

			double x[] = new double[m_XLabels];
			double y[] = new double[m_XLabels];

			LineGraphRowInfo rowInfo = null;
			if (z < formTableSize)
			{
				rowInfo = (LineGraphRowInfo)m_LineGraph.m_GraphFormTable.elementAt(z);
			}
			else
			{
				rowInfo = new LineGraphRowInfo();
			}

			double px = 0;
			double py = 0;

			for (int i = 0 ;i < m_XLabels ;i++)
			{
				Object objLineData = null;
				// The data matrix is laid out by x label first, with one entry per series inside
				// each; e.g. with 3 series, x label 2 and series 1 read entry 1 + 2*3 = 7. A
				// matrix shorter than m_XLabels * m_Z2Labels fails here.
				int dataIdx = z + i * m_Z2Labels;
				objLineData = m_LineGraph.m_DataMatrix.elementAt(dataIdx);

				double fYVal = (new Double(objLineData.toString())).doubleValue();

				// Values are clamped to the label range so no point is plotted outside the axis.
				if (fYVal > m_YMaxLabValue)
					fYVal = m_YMaxLabValue;
				if (fYVal < m_YMinLabValue)
					fYVal = m_YMinLabValue;

				int barHeight = (int)Math.abs(dHeightScale * fYVal);

				// Centre of the x slot, moved by one line width per series so the series sit side
				// by side around the centre. E.g. offset 40, slot 60, i=1, line width 2, z=0 of 3
				// series, axis width 1 gives 40+60+30-3+1 = 128. m_XGradLength / 2 is integer
				// division.
				double cx = m_HOffset + m_XGradLength * i + m_XGradLength / 2 + m_LineWidth * (z - m_Z2Labels / 2.0) + m_YAxisLineWidth;
				double cy;
				if (fYVal >= 0)
				{
					cy = (int)(m_VOffset + top - barHeight);
				}
				else
				{
					cy = (int)(m_VOffset + top + barHeight);
				}

				Color zColor = null;

				// With no Z labels, colours follow the x index instead of the series index.
				if (m_LineGraph.m_ZLabelList.size() == 0)
				{
					zColor = m_LineGraphExplanNotes.getColor(i, m_LineGraph.m_GraphFormTable);
				}
				else
				{
					zColor = m_LineGraphExplanNotes.getColor(z, m_LineGraph.m_GraphFormTable);
				}

				if (i == 0)
				{
					px = cx;
					py = cy;
				}

				m_GraphicsEx.setColor(zColor);
				// The 3D shift applies only when strips are off. Position 2 moves the line half
				// the depth back, position 3 the full depth; any other position stays on the front
				// face.
				if (m_Is3DGraph && !m_LineGraph.getGraphStripEnable())
				{
					if (m_LinePosition == 2)
					{
						cx += m_3DHOffset / 2;
						cy -= m_3DVOffset / 2;
					}
					else if (m_LinePosition == 3)
					{
						cy -= m_3DVOffset;
						cx += m_3DHOffset;
					}

				}
				x[i] = cx;
				y[i] = cy;
				
				px = cx;
				py = cy;

			}

			vLinePoints.addElement(x);
			vLinePoints.addElement(y);

		}

		// Restores the colour that was current on entry, since setColor ran for every point.
		m_GraphicsEx.setColor(lineColor);

		return vAllLinePoints;
	}
	
	public void draw3DGraph()
	{
		double dHeightScale = m_YGradLength / m_YAbsGradLabel;
		double top = (dHeightScale * m_YMaxLabelValue);
		
		Color barColor;
		Color gradientColor;
		Color defaultColor = m_GraphicsEx.getColor();
		AWTBorder barBorder = m_GraphBarDetail.getBarBorder();
		Color borderColor = null;
		int borderWidth = 0;

		if (m_GraphBarDetail.getBarBorderVisible())
		{
			if (barBorder != null)
			{
				borderWidth = barBorder.getBorderWidth();
				borderColor = barBorder.getBorderColor();
			}
		}

		// With no visible border colour, the border falls back to the colour current on entry.
		if (borderColor == null)
		{
			borderColor = defaultColor;
		}

		int Z1Labels = m_Z1Labels;

		for (int x = 0; x < m_XLabels; x ++)
		{
			for (int z = 0; z < Z1Labels; z ++)
			{
				Object objBarData = null;
				int dataIdx = z + x * Z1Labels;
				objBarData = m_BarGraph.m_DataMatrix.elementAt(dataIdx);

				double fYVal = (new Double(objBarData.toString())).doubleValue();
				if (fYVal > m_YMaxLabelValue)
					fYVal = m_YMaxLabelValue;
				if (fYVal < m_YMinLabelValue)
					fYVal = m_YMinLabelValue;

				int cx = (int)(m_HOffset + m_XGradLength * x + m_XGradLength / 2 + m_BarWidth * (z - Z1Labels / 2.0) + m_GraphYAxisDetail.getAxisLineWidth());
				int cy;

				int barHeight = (int)Math.abs(dHeightScale * fYVal);

				if (fYVal >= 0)
				{
					cy = (int)(m_VOffset + top - barHeight);
				}
				else
				{
					// A negative bar starts at the zero line and extends downward by barHeight; a
					// positive one ends at it.
					cy = (int)(m_VOffset + top);
				}

				if (m_BarGraph.m_ZLabelList.size() == 0)
				{
					barColor = m_BarGraphExplanNotes.getColor(x, m_BarGraph.m_GraphFormTable);
					gradientColor = m_BarGraphExplanNotes.getGradientColor(x, m_BarGraph.m_GraphFormTable);
				}
				else
				{
					barColor = m_BarGraphExplanNotes.getColor(z, m_BarGraph.m_GraphFormTable);
					gradientColor = m_BarGraphExplanNotes.getGradientColor(z, m_BarGraph.m_GraphFormTable);
				}

				if (!m_GraphBarDetail.getGradientVisible())
				{
					m_GraphicsEx.setColor(barColor);
					m_GraphicsEx.fillRect(cx, cy, m_BarWidth, barHeight);
					// The front face is drawn first, then the top face and the right side face
					// from the 3D offsets.
					m_GraphicsEx.fillPolygon(getPolygon(cx - 1, cy, m_BarWidth + 1, 0, m_3DHOffset, m_3DVOffset));
					m_GraphicsEx.fillPolygon(getPolygon(cx + m_BarWidth, cy - 1, 0 , barHeight, m_3DHOffset, m_3DVOffset));
				}
				else
				{
					GradientPainter painter = new GradientPainter(gradientColor, barColor);
					painter.paintPolygon(m_GraphicsEx.getGraphics(),
														new Rectangle(cx, cy, m_BarWidth, barHeight),
														null,
														m_GraphBarDetail.getGradientExtent(),
														m_GraphBarDetail.getGradientAngle(),
														m_GraphBarDetail.getGradientMode());

					painter.paintPolygon(m_GraphicsEx.getGraphics(),
														getPolygon(cx - 1, cy, m_BarWidth + 1, 0, m_3DHOffset, m_3DVOffset),
														null,
														m_GraphBarDetail.getGradientExtent(),
														m_GraphBarDetail.getGradientAngle(),
														m_GraphBarDetail.getGradientMode());

					painter.paintPolygon(m_GraphicsEx.getGraphics(),
														getPolygon(cx + m_BarWidth, cy - 1, 0 , barHeight, m_3DHOffset, m_3DVOffset),
														null,
														m_GraphBarDetail.getGradientExtent(),
														m_GraphBarDetail.getGradientAngle(),
														m_GraphBarDetail.getGradientMode());
				}

				if (m_GraphBarDetail.getBarBorderVisible())
				{
					if (barBorder != null)
					{
						barBorder.paintBorder(null, m_GraphicsEx.getGraphics(), cx, cy, m_BarWidth, barHeight);

						drawPolygon(m_GraphicsEx,
												getPolygon(cx, cy - 1, m_BarWidth 	- 1, 0, m_3DHOffset - 1, m_3DVOffset - 1),
												barBorder.getBorderType(),
												borderWidth,
												barBorder.getBorderColor(), true);

						drawPolygon(m_GraphicsEx,
												getPolygon(cx + m_BarWidth, cy - 1, 0 , barHeight, m_3DHOffset - 1, m_3DVOffset - 1),
												barBorder.getBorderType(),
												borderWidth,
												barBorder.getBorderColor(), false);
					}
				}
			}
		}

		drawStaticMouseOverText(m_GraphicsEx);

		// The colour is restored before the lines are drawn, and the lines come after all bars so
		// they lie on top.
		m_GraphicsEx.setColor(defaultColor);

		DrawLineGraph();

	}

	public void draw2DGraph()
	{
		draw2DBarGraph();

		DrawLineGraph();

	}
	
	public void DrawLineGraph()
	{
		boolean mouseOverTextEnable = m_LineGraph.getMouseOverTextEnable();
		// Mouse-over text is switched off only for the drawGraph call; the caller's setting is put
		// back before the static text check below. Without a line object no lines are drawn.
		m_LineGraph.setMouseOverTextEnable(false);

		if (m_LineGraphObj != null)
		{
			m_LineGraphObj.drawGraph(calcLinePoints());
		}

		m_LineGraph.setMouseOverTextEnable(mouseOverTextEnable);

		Color defaultColor = m_GraphicsEx.getColor();

		if ((m_LineGraph.getMouseOverTextEnable()) && (m_LineGraph.getMouseOverStaticTextEnable()))
		{
			drawStaticMouseOverText(m_GraphicsEx);
		}

		m_GraphicsEx.setColor(defaultColor);

	}
	
	public void draw2DBarGraph()
	{
		Color defaultColor = m_GraphicsEx.getColor();
		double dHeightScale = m_YGradLength / m_YAbsGradLabel;
		double top = (dHeightScale * m_YMaxLabelValue);
		Color barColor;
		Color gradientColor;
		
		for (int x = 0; x < m_XLabels; x ++)
		{
			for (int z = 0; z < m_Z1Labels; z ++)
			{
				Object objBarData = null;
				int dataIdx = z + x * m_Z1Labels;
				objBarData = m_BarGraph.m_DataMatrix.elementAt(dataIdx);
				
				double fYVal = (double)(new Double(objBarData.toString())).doubleValue();
				if (fYVal > m_YMaxLabelValue)
					fYVal = m_YMaxLabelValue;
				if (fYVal < m_YMinLabelValue)
					fYVal = m_YMinLabelValue;
				
				int cx = (int)(m_HOffset + m_XGradLength * x + m_XGradLength / 2 + m_BarWidth * (z - m_Z1Labels / 2.0) + m_GraphYAxisDetail.getAxisLineWidth());
				int cy;

				int barHeight = (int)Math.abs(dHeightScale * fYVal);

				if (fYVal >= 0)
				{
					cy = (int)(m_VOffset + top - barHeight);
				}
				else
				{
					cy = (int)(m_VOffset + top);
				}

				if (m_BarGraph.m_ZLabelList.size() == 0)
				{
					barColor = m_BarGraphExplanNotes.getColor(x, m_BarGraph.m_GraphFormTable);
					gradientColor = m_BarGraphExplanNotes.getGradientColor(x, m_BarGraph.m_GraphFormTable);
				}
				else
				{
					barColor = m_BarGraphExplanNotes.getColor(z, m_BarGraph.m_GraphFormTable);
					gradientColor = m_BarGraphExplanNotes.getGradientColor(z, m_BarGraph.m_GraphFormTable);
				}

				if (!m_GraphBarDetail.getGradientVisible())
				{
					m_GraphicsEx.setColor(barColor);
					m_GraphicsEx.fillRect(cx, cy, m_BarWidth, barHeight);
				}
				else
				{
					GradientPainter painter = new GradientPainter(gradientColor, barColor);
					painter.setDefaultAngle(m_GraphBarDetail.getGradientAngle());
					painter.setDefaultExtent(m_GraphBarDetail.getGradientExtent());

					Rectangle pathRect = new Rectangle(cx, cy, m_BarWidth, barHeight);

					painter.paintPolygon(m_GraphicsEx.getGraphics(),
														pathRect,
														null,
														m_GraphBarDetail.getGradientExtent(),
														m_GraphBarDetail.getGradientAngle(),
														m_GraphBarDetail.getGradientMode());
				}

				AWTBorder barBorder = m_GraphBarDetail.getBarBorder();
				if (m_GraphBarDetail.getBarBorderVisible())
				{
					if (barBorder != null)
					{
						barBorder.getBorderWidth();

						barBorder.paintBorder(null, m_GraphicsEx.getGraphics(), cx, cy, m_BarWidth, barHeight);
					}
				}
			}
		}

		drawStaticMouseOverText(m_GraphicsEx);
		m_GraphicsEx.setColor(defaultColor);

	}

	/**
	 * The bar legend is placed first; its position reads the second area's size and position, but
	 * not the reverse.
	 */
	protected void drawExplanNotes()
	{
		drawExplanNotes1();
		drawExplanNotes2();
	}

	protected void drawExplanNotes1()
	{
		// Without a visible Z axis or Z labels the legend is not drawn, and its rectangle becomes
		// empty.
		if ((m_Graph1_ZAxisDetail.getZAxisVisible()) && (m_BarGraph.m_ZLabelList.size() > 0))
		{
			int x = 0;
			int y = 0;
			int height = m_ExplanArea1_Height;
			int maxHeight = m_Height - m_TitleHeight - 5;

			// Positions 1 and 5 put the legend above or below the graph. All other positions put
			// it beside the graph, with its height recomputed from the notes and capped at the
			// space under the title.
			if ((1 != m_ExplanAreaPosition) && (5 != m_ExplanAreaPosition))
			{
				int noteNameHeight = m_BarGraphExplanNotes.getNoteNameHeight(m_ExplanArea1_Width, maxHeight);
				height = m_BarGraphExplanNotes.getNoteHeight(m_ExplanArea1_Width, maxHeight - noteNameHeight, m_BarGraph.m_ZLabelList) + noteNameHeight;

				int zAxisBorderStyle = m_Graph1_ZAxisDetail.getZAxisBorderStyle();
				int zAxisShadowStyle = m_Graph1_ZAxisDetail.getZAxisShadowStyle();
				int zAxisBorderWidth = 0;
				int zAxisShadowWidth = 0;

				// a style of -1 means no border / no shadow
				if (-1 != zAxisBorderStyle)
				{
					zAxisBorderWidth = m_Graph1_ZAxisDetail.getZAxisBorderWidth();
				}

				if (-1 != zAxisShadowStyle)
				{
					zAxisShadowWidth = m_Graph1_ZAxisDetail.getZAxisShadowWidth();
				}

				// Position 7 places the legend at the left edge. Otherwise it goes right of the
				// graph area, and also past the second legend when that one sits on a different
				// side.
				if (7 == m_ExplanAreaPosition)
				{
					x = 20;
				}
				else
				{
					x = m_GraphAreaWidth + 20;
					if ((m_ExplanAreaPosition2 != m_ExplanAreaPosition) && (m_ExplanAreaPosition2 != 5) && (m_ExplanAreaPosition2 != 1))
					{
						x += (m_ExplanArea2_Width + 20);
					}
				}

				if (8 == m_ExplanAreaAlign)
				{
					// When bit 0x0010 of the title align is set, the title height is kept free at
					// the bottom instead of the top.
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x0010) != 0)
					{
						y = 10;
					}
					else
					{
						y = m_TitleHeight;
					}
				}
				else if (16 == m_ExplanAreaAlign)
				{
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x0010) != 0)
					{
						y = m_Height - m_TitleHeight - height;
					}
					else
					{
						y = m_Height - height;
					}

					// Moved up by the border and shadow width so they stay inside the height.
					y -= (zAxisShadowWidth + zAxisBorderWidth);
				}
				else
				{
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x0010) != 0)
					{
						y = (m_Height - m_TitleHeight) / 2 - height / 2 + 10;
					}
					else
					{
						// Centred in the space below the title; e.g. height 400, title 40, legend
						// 100 gives 180 - 50 + 40 = 170.
						y = (m_Height - m_TitleHeight) / 2 - height / 2 + m_TitleHeight;
					}
				}
			}
			else
			{
				if (1 == m_ExplanAreaPosition)
				{
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x0010) != 0)
					{
						y = 10;
					}
					else
					{
						y = m_TitleHeight;
					}

				}
				else
				{
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x0010) != 0)
					{
						y = m_VOffset + m_YClipLength + m_XAxisHeight;
					}
					else
					{
						y = m_Height - height - 6;
						// When both legends share the bottom position, this one is stacked above
						// the second.
						if (m_ExplanAreaPosition == m_ExplanAreaPosition2)
						{
							y -= (m_ExplanArea2_Height + 6);
						}
					}
				}

				// Align 2 is left, 4 is right, and anything else is centred.
				if (2 == m_ExplanAreaAlign)
				{
					x = 20;
				}
				else if (4 == m_ExplanAreaAlign)
				{
					x = m_Width - m_ExplanArea1_Width - 6;
				}
				else
				{
					x = m_Width / 2 - (m_ExplanArea1_Width - 20) / 2;
				}
			}

			int width3 = m_ExplanArea1_Width;
			int height3 = height;

			// The hit rectangle grows in height by border and shadow on both sides. Its width
			// stays the legend width.
			if (-1 != m_Graph1_ZAxisDetail.getZAxisBorderStyle())
			{
				height3 += (m_Graph1_ZAxisDetail.getZAxisBorderWidth() * 2);
			}

			if (-1 != m_Graph1_ZAxisDetail.getZAxisShadowStyle())
			{
				height3 += (m_Graph1_ZAxisDetail.getZAxisShadowWidth() * 2);
			}

			m_Graph1_ZAxisRectangle = new Rectangle(x, y, width3, height3);

			m_BarGraphExplanNotes.draw(m_GraphicsEx,
																x,
																y,
																m_ExplanArea1_Width,
																height,
																m_BarGraph.m_ZLabelList,
																m_BarGraph.m_GraphFormTable);
		}
		else
		{
			m_Graph1_ZAxisRectangle = new Rectangle(0, 0, 0, 0);
		}
	}

}
