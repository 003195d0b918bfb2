/*
 * Lays out, draws and hit-tests a histogram as a vertical bar chart. It reuses the VBarGraph
 * geometry that initFields prepares: offsets, per-label lengths, the Y label range and the bar
 * width. The 2D and 3D draw methods and getDrillDetail all recompute the same bar rectangles from
 * the flat data matrix, so a change to the geometry in one of them must be made in all three.
 * getDrillDownDetail sends a mouse point to the graph area, an axis or the legend by rectangle
 * tests. The static getPreferredWidth estimates a width from label, title and legend sizes before
 * any instance exists.
 */
package com.cydevia.graphx.histogram;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.BarGraphExplanNotes;
import com.cydevia.graphx.bar.BarGraphTypeObject;
import com.cydevia.graphx.bar.VBarGraph;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * Histogram chart built on the vertical bar graph; serializable along with its superclass state.
 */
public class HistogramGraphTypeObject extends VBarGraph implements Serializable
{
	private static final boolean m_isDebugMode = false;
	static final long serialVersionUID = -1263043302866774318L;

	public HistogramGraphTypeObject(BarGraph barGraph) throws GraphException
	{
		super(barGraph);
	}

	/**
	 * Y axis labels give no drill-down detail here, so clicks that land in the Y axis rectangle
	 * resolve to null.
	 */
	public DrillDownDetail getClickedYAxisLabel(int x, int y)
	{
		return (DrillDownDetail)null;
	}

	/**
	 * Regions are tested in a fixed order: graph area, X axis, Y axis, then legend. The first
	 * enabled region containing the point wins, and a point matching none of them returns null.
	 */
	public DrillDownDetail getDrillDownDetail(GraphicsEx ex, int x, int y)
	{
		DrillDownDetail mo = null;

		if (m_BarGraph.getGraphAreaDrillDownEnable() && m_GraphRectangle.contains(x, y) )
		{
			mo = setMouseOverPoint(ex, x, y);
		}
		else
		if (m_GraphXAxisDetail.getAxisLabelDrillDownEnable() && m_GraphXAxisRectangle.contains(x, y) )
		{
			// When a graphics context is given and an earlier mouse-over detail exists, the bar
			// hit test is run again before the axis label lookup; its result is not used here.
			if (ex != null && m_OldMODetail != null)
			{
				setMouseOverPoint(ex, x, y);
			}
			mo = getClickedXAxisLabel(x, y);
		}
		else
		if (m_GraphYAxisDetail.getAxisLabelDrillDownEnable() && m_GraphYAxisRectangle.contains(x, y) )
		{
			if (ex != null && m_OldMODetail != null)
			{
				setMouseOverPoint(ex, x, y);
			}
			mo = getClickedYAxisLabel(x, y);
		}
		else
		if (m_GraphZAxisDetail.getAxisLabelDrillDownEnable() && m_GraphZAxisRectangle.contains(x, y) )
		{
			if (ex != null && m_OldMODetail != null)
			{
				setMouseOverPoint(ex, x, y);
			}
			mo = m_BarGraphExplanNotes.getClickedZAxisLabel(x, y);
		}
		else
		if (ex != null && m_OldMODetail != null)
		{
			// Outside every drill-down region the only work is the same refresh of the mouse-over
			// hit test.
			setMouseOverPoint(ex, x, y);
		}

		return mo;
	}

	/**
	 * Adds label, axis title, 3D, chart title and legend extents to a base width, leaving the font
	 * of graphicsEx as it was on entry. limitWidth and limitHeight bound the title and legend
	 * layout. The Y label count from GraphLabel must be nonzero, because it is an integer divisor
	 * further down.
	 */
	public static int getPreferredWidth(BarGraph barGraph, GraphicsEx graphicsEx, int limitWidth, int limitHeight, int labelWidth) throws GraphException
	{
		int miniScroll = 0;
		int spacingWidth = 0;
		int tickHeight = 0;
		int maxMinHeight = 0;
		int yaxisTitleHeight = 0;
		int barSpacingCount = 1;
		int yUnitHeight = 0;
		int xLabels = barGraph.m_XLabelList.size();
		int g3HOffset = barGraph.getGraph3DHorizontalOffset();
		int g3VOffset = barGraph.getGraph3DVerticalOffset();
		boolean g3Effect = barGraph.getGraph3DEffect();

		Font oldFont = graphicsEx.getFont();

		// With barSpacingCount fixed at 1 this is 3 * labelWidth * xLabels; for example,
		// labelWidth 20 and 5 X labels give 300.
		int preferredWidth = (barSpacingCount + 2) * labelWidth * xLabels + spacingWidth;
		// 1 / 2 is 0 in integer arithmetic, so this always takes the fallback value 2.
		int noteLabelHeight = (barSpacingCount / 2 > 0 ? barSpacingCount / 2 : 2);

		if (barGraph.m_GraphYAxisDetail.getAxisTickLineVisible())
		{
			preferredWidth += BarGraphTypeObject.getTickHeight(barGraph.m_GraphYAxisDetail);
		}

		// Builds the Y scale from the axis min, max and division value; its plus and minus label
		// counts and its widest label strings drive the measurements below.
		GraphLabel yLabelValue = new GraphLabel(graphicsEx, 
					barGraph.getYAxisMaxLabelValue(), 
					barGraph.getYAxisMinLabelValue(),
					barGraph.m_GraphYAxisDetail.isCommaFormatted(), 
					barGraph.m_XLabelList, 
					barGraph.m_ZLabelList, 
					barGraph.m_DataMatrix, 
					barGraph.m_GraphXAxisDetail);

		yLabelValue.setYLabel(barGraph.m_GraphYAxisDetail.getDivisionValue());

		int yplusvalueLabels = yLabelValue.getPlusYLabels();
		int yminusvalueLabels = yLabelValue.getMinusYLabels();
		int yaxis_labels = yplusvalueLabels + yminusvalueLabels;
		int y_width = 0;
		int x_width = 0;
		int width_axis = 0;
		double horozontalGradLabel = 0;

		String yaxis_title = barGraph.m_GraphYAxisDetail.getAxisName();

		// The Y axis title is measured only when it is visible, non-empty and allowed at least one
		// line; otherwise yaxisTitleHeight stays 0 and adds nothing.
		if(barGraph.m_GraphYAxisDetail.getAxisNameVisible() && !yaxis_title.equals("") && barGraph.m_GraphYAxisDetail.getAxisNameMaxLine() > 0)
		{
			Font xFontInY = barGraph.m_GraphYAxisDetail.getAxisNameFont();
			if(xFontInY != null)
			{
				graphicsEx.setFont(xFontInY);
			}
			FontMetrics fontMetrics = graphicsEx.getFontMetrics();
			int yaxisFont_height = fontMetrics.getHeight();
			int maxAxisNameWidth = yaxisFont_height * barGraph.m_GraphYAxisDetail.getAxisNameMaxLine();

			int style = barGraph.m_GraphYAxisDetail.getAxisNameBorderStyle();
			int shadowStyle = barGraph.m_GraphYAxisDetail.getAxisNameShadowStyle();
		
			// The space for the title is font height times its line count, plus a sixth of the
			// font height. Border and shadow widths count twice, once for each side, and a style
			// of -1 means that decoration is absent.
			int realLimitWidth = maxAxisNameWidth + yaxisFont_height / 6;
			if (style != -1)
			{
				realLimitWidth += 2 * barGraph.m_GraphYAxisDetail.getAxisNameBorderWidth();
			}
			if (shadowStyle != -1)
			{
				realLimitWidth += 2 * barGraph.m_GraphYAxisDetail.getAxisNameShadowWidth();
			}

			yaxisTitleHeight = DrawString.getStringHeight(graphicsEx, yaxis_title, 
					limitWidth, 
					realLimitWidth,
					style,
					barGraph.m_GraphYAxisDetail.getAxisNameBorderWidth(),
					shadowStyle, 
					barGraph.m_GraphYAxisDetail.getAxisNameShadowWidth(),
					barGraph.m_GraphYAxisDetail.getAxisNameAlign(), 
					0);
			// Half a font height of spacing is added to the measured title.
			yaxisTitleHeight = yaxisTitleHeight + (yaxisFont_height / 2);
			graphicsEx.setFont(oldFont);
		}

		if(yaxisTitleHeight > 0)
		{
			preferredWidth += yaxisTitleHeight;
		}

		if (g3Effect)
		{
			preferredWidth += g3HOffset;
		}

		String maxYLabel = yLabelValue.getYMaxLabelWidthString();

		// The Y label font, when one is set, applies to the widest Y label, the unit text and the
		// minimum label, and then the entry font is restored.
		Font yLabelFont = barGraph.m_GraphYAxisDetail.getAxisLabelFont();
		if(yLabelFont != null)
		{
			graphicsEx.setFont(yLabelFont);
		}

		FontMetrics fontMetrics = graphicsEx.getFontMetrics();
		int yLabelFont_height = fontMetrics.getHeight();

		String ytitle = barGraph.m_GraphYAxisDetail.getUnitText();
		int y_label_width = 0;
		if(ytitle != null && !ytitle.equals(""))
		{
			y_label_width = fontMetrics.stringWidth(ytitle);
		}

		int maxY_label_width = fontMetrics.stringWidth(maxYLabel);
		String yUnitLabel = barGraph.getYAxisUnitLabel();
		if(yUnitLabel != null && !yUnitLabel.equals(""))
		{
			fontMetrics.stringWidth(yUnitLabel);
		}

		String minYLabel = yLabelValue.getYMinLabelString();
		int minYlabelHalfWidth = fontMetrics.stringWidth(minYLabel)/2;
		graphicsEx.setFont(oldFont);

		// The Y label band is the widest Y value label plus the unit text width (0 when that text
		// is null or empty).
		y_width = maxY_label_width + y_label_width ;
		graphicsEx.setFont(oldFont);

		Font xFontY = barGraph.m_GraphXAxisDetail.getAxisLabelFont();
		if(xFontY != null)
		{
			graphicsEx.setFont(xFontY);
		}

		fontMetrics = graphicsEx.getFontMetrics();
		int font_height = fontMetrics.getHeight();

		String maxXLabel = yLabelValue.getXMaxLabelWidthString();
		int maxXLabelWidth = fontMetrics.stringWidth(maxXLabel);

		// X labels take their widest string plus one font height. The band is widened to half the
		// minimum Y label width when that is larger, so that label never sticks out past the band.
		x_width = maxXLabelWidth + font_height;
		graphicsEx.setFont(oldFont);

		if(x_width <= minYlabelHalfWidth)
		{
			x_width = minYlabelHalfWidth;
		}

		String xaxis_title = barGraph.m_GraphXAxisDetail.getAxisName();
		int x_axis_width = 0;
		int xaxisFontHeight = 0;

		// The X axis title reserves its line count times the widest character, plus a font height
		// and any border and shadow on both sides.
		if(barGraph.m_GraphXAxisDetail.getAxisNameVisible() && !xaxis_title.equals("") && barGraph.m_GraphXAxisDetail.getAxisNameMaxLine() > 0)
		{
			Font xFont = barGraph.m_GraphXAxisDetail.getAxisNameFont();
			if(xFont != null)
			{
				graphicsEx.setFont(xFont);
			}

			fontMetrics = graphicsEx.getFontMetrics();
			xaxisFontHeight = fontMetrics.getHeight();
			int foreTitleWidth = barGraph.m_GraphXAxisDetail.getAxisNameMaxLine() * DrawString.getCharMaxWidth(fontMetrics);

			int style = barGraph.m_GraphXAxisDetail.getAxisNameBorderStyle();
			int shadowStyle = barGraph.m_GraphXAxisDetail.getAxisNameShadowStyle();

			x_axis_width = foreTitleWidth + xaxisFontHeight; 
			if (style != -1)
			{
				x_axis_width += 2 * barGraph.m_GraphXAxisDetail.getAxisNameBorderWidth();
			}
			if (shadowStyle != -1)
			{
				x_axis_width += 2 * barGraph.m_GraphXAxisDetail.getAxisNameShadowWidth();
			}

			graphicsEx.setFont(oldFont);
		}

		int graphHeadHeight = 0;

		// The chart title is measured like the Y axis title, but inside limitWidth less one font
		// height, and it gets a full font height of spacing.
		if(barGraph.m_GraphTitleDetail.getGraphTitleVisible())
		{
			Font graphHeadFont = barGraph.m_GraphTitleDetail.getGraphTitleFont();
			if(graphHeadFont != null)
			{
				graphicsEx.setFont(graphHeadFont);
			}

			fontMetrics = graphicsEx.getFontMetrics();
			int headFont_height = fontMetrics.getHeight();
			int headTitleWidth = headFont_height * barGraph.m_GraphTitleDetail.getGraphTitleMaxLine();

			int style = barGraph.m_GraphTitleDetail.getGraphTitleBorderStyle();
			int shadowStyle = barGraph.m_GraphTitleDetail.getGraphTitleShadowStyle();
		
			int graphHeadRealWidth = headTitleWidth + headFont_height / 6;
			if (style != -1)
			{
				graphHeadRealWidth += 2 * barGraph.m_GraphTitleDetail.getGraphTitleBorderWidth();
			}
			if (shadowStyle != -1)
			{
				graphHeadRealWidth += 2 * barGraph.m_GraphTitleDetail.getGraphTitleShadowWidth();
			}

			graphHeadHeight = DrawString.getStringHeight(graphicsEx, barGraph.m_GraphTitleDetail.getGraphTitle(), 
					limitWidth - headFont_height,
					graphHeadRealWidth,
					style,
					barGraph.m_GraphTitleDetail.getGraphTitleBorderWidth(),
					shadowStyle, 
					barGraph.m_GraphTitleDetail.getGraphTitleShadowWidth(),
					barGraph.m_GraphTitleDetail.getGraphTitleAlign(), 
					0);
			graphHeadHeight = graphHeadHeight + headFont_height;
			graphicsEx.setFont(oldFont);
		}

		int explan_position = barGraph.m_GraphZAxisDetail.getZAxisPosition();

		int explan_width = 0;
		int explan_height = 0;

		// The legend is measured only when visible. explan_position keeps its value even when
		// hidden, but then the legend width and height stay 0.
		if(barGraph.m_GraphZAxisDetail.getZAxisVisible())
		{
			BarGraphExplanNotes explanNote = new BarGraphExplanNotes(graphicsEx, barGraph.m_OriginalClipRect, 
					barGraph.m_GraphZAxisDetail, barGraph.m_GraphBarDetail, explan_position,
					barGraph.m_ExplainNotesStrLen);

			// positions 1 and 5 stack the notes, so their height counts instead of their width
			if (	1 == explan_position 
			 ||		5 == explan_position)
			{
				explan_width = limitWidth;
				maxMinHeight = explanNote.getNoteNameHeight(explan_width, limitHeight - graphHeadHeight);
				explan_height = explanNote.getNoteHeight(explan_width, limitHeight - graphHeadHeight - maxMinHeight, barGraph.m_ZLabelList);
				explan_height = maxMinHeight + explan_height;
				if(barGraph.m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
				{
					explan_height += 2 * barGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
				}
			}
			else
			{
				// The note name height is measured first against a trial note width, so that the
				// real width below can be computed within the height left over.
				maxMinHeight = explanNote.getNoteNameHeight(
						explanNote.getNoteWidth(barGraph.m_ExplainNotesStrLen * noteLabelHeight, limitHeight - graphHeadHeight, barGraph.m_ZLabelList),
						limitHeight - graphHeadHeight);
				explan_width = explanNote.getNoteWidth(barGraph.m_ExplainNotesStrLen * noteLabelHeight, limitHeight - graphHeadHeight - maxMinHeight, barGraph.m_ZLabelList);
				if(barGraph.m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
				{
					explan_width += 2 * barGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
				}
				// Side legends add a fixed 20 pixels of margin on top of their border.
				explan_width += 20;
			}
		}
		
		// Space left for the bars after the side legend, the X label band, the axis line, the X
		// axis title and one X title font height. Top and bottom legends (positions 1 and 5) take
		// nothing away here.
		int graphWidth = limitWidth - ((1 == explan_position || 5 == explan_position) ? 0 : explan_width) - x_width - barGraph.m_GraphXAxisDetail.getAxisLineWidth() - x_axis_width - xaxisFontHeight;

		if (g3Effect)
		{
			graphWidth -= g3VOffset;
		}

		// number of label rows needed when the y labels are spread over the graph width
		int horozontalGradNum = yaxis_labels;
		// Worked example: 10 Y labels over a graphWidth of 300 give 30 pixels each. A y_width of
		// 60 then needs ceil(60 / 30) = 2 rows, so width_axis is twice the Y label font height.
		int horozontalGradPixelWidth = graphWidth / horozontalGradNum;
		horozontalGradLabel = ((double)y_width / horozontalGradPixelWidth);
		horozontalGradLabel = Math.ceil(horozontalGradLabel);
		width_axis = yLabelFont_height * ((int)horozontalGradLabel);

		// The fixed 5 and the Y axis line width pad the summed title, legend and label-row
		// extents.
		int deltaHeight = graphHeadHeight + explan_height + width_axis + 5;
		deltaHeight += barGraph.m_GraphYAxisDetail.getAxisLineWidth();

		preferredWidth += deltaHeight;

		return preferredWidth;
	}

	/**
	 * The graphics argument is ignored; the result is purely the bar hit test at the mouse point.
	 */
	public DrillDownDetail setMouseOverPoint(GraphicsEx g, int mouse_x, int mouse_y) 
	{
		return getDrillDetail(mouse_x, mouse_y);
	}

	/**
	 * Derives the bar width only after the superclass has set up the per-label length
	 * m_XGradLength.
	 */
	protected void initFields() throws GraphException
	{
		super.initFields();

		int activeBarGapInPercent = m_GraphBarDetail.getBarGapInPercent();
		if (activeBarGapInPercent < 0)
		{
			activeBarGapInPercent = 0;
		}

		// The gap is a percentage of the bar width, so bar plus gap fills one X division. For
		// example, a division of 50 with a 25% gap gives 50 / 1.25 = 40. A negative gap is treated
		// as 0, giving a bar as wide as the division.
		m_BarWidth = (int)((float)m_XGradLength / 
				(1.0f + ((float)activeBarGapInPercent / 100.0f) * 1.0f));
	}

	/**
	 * Draws each bar as a front rectangle with a top face and a right face shifted by m_3DHOffset
	 * and m_3DVOffset. When a bar border is shown, outlines are painted both before and after the
	 * fill.
	 */
	@Override public void draw3DGraph()
	{
		// Pixels per value unit; dZeroHeight is the distance from m_VOffset down to the zero line.
		// With 200 pixels over a range of 100, and a max of 60, the zero line sits 120 pixels
		// down.
		double dYAbsHeight = m_YGradLength / m_YAbsGradLabel;
		double dZeroHeight = m_YMaxLabelValue * dYAbsHeight;
		Color oldColor = m_GraphicsEx.getColor();
		AWTBorder border = m_GraphBarDetail.getBarBorder();
		int borderTypeBar = AWTBorder.RAISED;
		int borderWidth = 0;
		int barX = 0, barY = 0, barHeight = 0;
		Color borderColorBar = null;

		// Border settings are read once; without a visible border, borderColorBar falls back to
		// the entry colour.
		if (m_GraphBarDetail.getBarBorderVisible() && border != null)
		{
			borderWidth = border.getBorderWidth();
			borderColorBar = border.getBorderColor();
			borderTypeBar = border.getBorderType();
		}
		if (borderColorBar == null)
		{
			borderColorBar = oldColor;
		}

		double barValue = 0;
		GraphicsEx g = m_GraphicsEx;
		for(int xItemsIndex = 0; xItemsIndex < m_XLabels; xItemsIndex++)
		{
			for(int xsIndex = 0; xsIndex < m_ZLabels; xsIndex++)
			{
				// The data matrix is flat, with all series of one X label stored together: X item
				// 2 of series 1, with 3 series, is at index 2 * 3 + 1 = 7. Each element must parse
				// as a double.
				int boundaryValue = xItemsIndex * m_ZLabels + xsIndex;
				Object dataObject = m_BarGraph.m_DataMatrix.elementAt(boundaryValue);
				String barValueString = dataObject.toString();
				barValue = new Double(barValueString).doubleValue();
				// Zero values produce no bar at all, and so also cannot be hit in getDrillDetail.
				if(barValue != 0)
				{
					// Values are clamped to the axis range, so a bar never extends past the
					// plotted scale.
					if(barValue > m_YMaxLabelValue)
					{
						barValue = m_YMaxLabelValue;
					}
					if(barValue < m_YMinLabelValue)
					{
						barValue = m_YMinLabelValue;
					}

					// Every series of one X item gets the same x, centred in its division. Later
					// series therefore paint over earlier ones at that position.
					barX = m_HOffset + m_XGradLength * xItemsIndex + m_XGradLength / 2 - m_BarWidth / 2 
										+ m_GraphYAxisDetail.getAxisLineWidth();
					// Positive bars grow up from the zero line and negative ones grow down. With 2
					// pixels per unit and the zero line at 120, a value of 30 spans 60 to 120 and
					// a value of -20 spans 120 to 160.
					barHeight = (int)Math.abs(dYAbsHeight * barValue);
					if(barValue >= 0)
					{
						barY = (int)(m_VOffset + dZeroHeight - barHeight);
					}
					else
					{
						barY = (int)(m_VOffset + dZeroHeight);
					}
					Object yValue = null;
					Object zGraph = null;
					Color barColor;
					Color gradientTopColor;
					// Without series labels each X item gets its own colour; otherwise colour
					// follows the series index.
					if(0 == m_BarGraph.m_ZLabelList.size())
					{
						barColor = m_BarGraphExplanNotes.getColor(xItemsIndex, m_BarGraph.m_GraphFormTable);
						gradientTopColor = m_BarGraphExplanNotes.getGradientColor(xItemsIndex, m_BarGraph.m_GraphFormTable);
					}
					else
					{
						barColor = m_BarGraphExplanNotes.getColor(xsIndex, m_BarGraph.m_GraphFormTable);
						gradientTopColor = m_BarGraphExplanNotes.getGradientColor(xsIndex, m_BarGraph.m_GraphFormTable);
					}

					if (m_GraphBarDetail.getBarBorderVisible() && border != null)
					{
						// For border type NONE, the bar colour becomes the current colour before the
						// border is painted.
						if (borderTypeBar == AWTBorder.NONE)
						{
							g.setColor(barColor);
						}
						// This outline is painted before the fill, at the shifted back position
						// together with the bottom and left face edges, so the front faces drawn
						// next cover the parts that lie behind the bar.
						border.paintBorder(null, g.getGraphics(), barX + m_3DHOffset, barY - m_3DVOffset, 
												m_BarWidth, barHeight);
						drawPolygon(g, 
									getPolygon(barX, barY + barHeight - 1, m_BarWidth - 1, 0, m_3DHOffset - 1, 
										m_3DVOffset - 1),
									border.getBorderType(),
									borderWidth, border.getBorderColor(), true);
						drawPolygon(g, 
									getPolygon(barX, barY - 1, 0, barHeight, m_3DHOffset - 1, 
										m_3DVOffset - 1),
									border.getBorderType(),
									borderWidth, border.getBorderColor(), false);
					}

					// Without a gradient, the front, top face and right face are filled in one
					// solid colour; the top and side polygons overlap the front by one pixel.
					if (!m_GraphBarDetail.getGradientVisible())
					{
						g.setColor(barColor);
						g.fillRect(barX, barY, m_BarWidth, barHeight);
						g.fillPolygon(getPolygon(barX - 1, barY, m_BarWidth + 1, 0, m_3DHOffset, m_3DVOffset));
						g.fillPolygon(getPolygon(barX + m_BarWidth, barY - 1, 0, barHeight, m_3DHOffset, m_3DVOffset));
					}
					else
					{
						// The gradient runs from the gradient colour to the bar colour and is
						// applied separately to each of the three faces.
						GradientPainter gradientPainter = new GradientPainter(gradientTopColor, barColor);
						gradientPainter.paintPolygon(g.getGraphics(), 
										new Rectangle(barX, barY, m_BarWidth, barHeight), null, 
										m_GraphBarDetail.getGradientExtent(), 
										m_GraphBarDetail.getGradientAngle(), 
										m_GraphBarDetail.getGradientMode());
						gradientPainter.paintPolygon(g.getGraphics(), 
										getPolygon(barX - 1, barY, m_BarWidth + 1, 0, m_3DHOffset, m_3DVOffset),
										null, 
										m_GraphBarDetail.getGradientExtent(), 
										m_GraphBarDetail.getGradientAngle(), 
										m_GraphBarDetail.getGradientMode());
						gradientPainter.paintPolygon(g.getGraphics(), 
										getPolygon(barX + m_BarWidth, barY - 1, 0, barHeight, m_3DHOffset, m_3DVOffset),
										null, 
										m_GraphBarDetail.getGradientExtent(), 
										m_GraphBarDetail.getGradientAngle(), 
										m_GraphBarDetail.getGradientMode());
					}

					// The front border and the face edges are painted last, so they stay visible
					// over the fill.
					if (m_GraphBarDetail.getBarBorderVisible() && border != null)
					{
						if (borderTypeBar == AWTBorder.NONE)
						{
							g.setColor(barColor);
						}
						border.paintBorder(null, g.getGraphics(), barX, barY,
												m_BarWidth, barHeight);
						drawPolygon(g, 
									getPolygon(barX, barY - 1, m_BarWidth - 1, 0, m_3DHOffset - 1, m_3DVOffset - 1),
									border.getBorderType(),
									borderWidth, border.getBorderColor(), true);
						drawPolygon(g, 
									getPolygon(barX + m_BarWidth, barY - 1, 0, barHeight, m_3DHOffset - 1, m_3DVOffset - 1),
									border.getBorderType(),
									borderWidth, border.getBorderColor(), false);
					}
				}
			}
		}

		// Static mouse-over text is drawn after every bar so that it sits on top; the entry colour
		// is then restored.
		if(m_BarGraph.getMouseOverTextEnable() && m_BarGraph.getMouseOverStaticTextEnable())
		{
			drawStaticMouseOverText(m_GraphicsEx);
		}
		m_GraphicsEx.setColor(oldColor);
	}

	/**
	 * Draws flat bars with the same geometry, clamping, colour choice and skipping of zero values
	 * as the 3D version.
	 */
	public void draw2DGraph()
	{
		Color oldColor = m_GraphicsEx.getColor();
		double barValue;

		double dYAbsHeight = m_YGradLength / m_YAbsGradLabel;
		double dZeroHeight = m_YMaxLabelValue * dYAbsHeight;
		for ( int xItemIndex = 0; xItemIndex < m_XLabels; ++xItemIndex)
		{
			for ( int xsubIndex = 0; xsubIndex < m_ZLabels; ++xsubIndex)
			{
				int boundaryValue = xItemIndex * m_ZLabels + xsubIndex;
				Object dataObject = m_BarGraph.m_DataMatrix.elementAt(boundaryValue);
				String barValueString = dataObject.toString();
				barValue = new Double(barValueString).doubleValue();
				if(barValue != 0)
				{
					if(barValue > m_YMaxLabelValue)
					{
						barValue = m_YMaxLabelValue;
					}
					if(barValue < m_YMinLabelValue)
					{
						barValue = m_YMinLabelValue;
					}
					// This rectangle matches the one getDrillDetail tests, so hits line up with
					// what is drawn.
					int barX = m_HOffset + m_XGradLength * xItemIndex + m_XGradLength / 2 - m_BarWidth / 2
								+ m_GraphYAxisDetail.getAxisLineWidth();
					int barHeight = (int)Math.abs(dYAbsHeight * barValue);
					int barY;
					if(barValue >= 0)
					{
						barY = (int)(m_VOffset + dZeroHeight - barHeight);
					}
					else
					{
						barY = (int)(m_VOffset + dZeroHeight);
					}
					Object yValue = null;
					Object zGraph = null;
					Color barColor;
					Color gradientTopColor;
					if(0 == m_BarGraph.m_ZLabelList.size())
					{
						barColor = m_BarGraphExplanNotes.getColor(xItemIndex, m_BarGraph.m_GraphFormTable);
						gradientTopColor = m_BarGraphExplanNotes.getGradientColor(xItemIndex, m_BarGraph.m_GraphFormTable);
					}
					else
					{
						barColor = m_BarGraphExplanNotes.getColor(xsubIndex, m_BarGraph.m_GraphFormTable);
						gradientTopColor = m_BarGraphExplanNotes.getGradientColor(xsubIndex, m_BarGraph.m_GraphFormTable);
					}

					// A solid fill or a gradient rectangle is drawn first; the border is then
					// painted on top of it.
					if (!m_GraphBarDetail.getGradientVisible())
					{
						m_GraphicsEx.setColor(barColor);
						m_GraphicsEx.fillRect(barX, barY, m_BarWidth, barHeight);
					}
					else
					{
						GradientPainter gradientPainter = new GradientPainter(gradientTopColor, barColor);
						// The defaults are set as well as passed explicitly to paintPolygon.
						gradientPainter.setDefaultAngle(m_GraphBarDetail.getGradientAngle());
						gradientPainter.setDefaultExtent(m_GraphBarDetail.getGradientExtent());
						Rectangle rectBound = new Rectangle(barX, barY, m_BarWidth, barHeight);
						gradientPainter.paintPolygon(m_GraphicsEx.getGraphics(), rectBound, null,
								m_GraphBarDetail.getGradientExtent(), 
								m_GraphBarDetail.getGradientAngle(),
								m_GraphBarDetail.getGradientMode());
					}

					// The border is looked up for every bar. Its border-type colour handling from
					// the 3D path is not used here.
					AWTBorder border = m_GraphBarDetail.getBarBorder();
					if (m_GraphBarDetail.getBarBorderVisible() && border != null)
					{
						int borderWidth = border.getBorderWidth();
						border.paintBorder(null, m_GraphicsEx.getGraphics(), barX, barY,
												m_BarWidth, barHeight);
					}
				}
			}
		}
		if(m_BarGraph.getMouseOverTextEnable() && m_BarGraph.getMouseOverStaticTextEnable())
		{
			drawStaticMouseOverText(m_GraphicsEx);
		}
		m_GraphicsEx.setColor(oldColor);
	}

	/**
	 * Passes no graphics context, so the axis and fallback branches skip the mouse-over refresh.
	 */
	protected DrillDownDetail getDrillDownDetail(int x, int y)
	{
		return getDrillDownDetail(null, x, y);
	}

	/**
	 * X axis label clicks likewise resolve to null for histograms.
	 */
	public DrillDownDetail getClickedXAxisLabel(int x, int y)
	{
		return (DrillDownDetail)null;
	}

	/**
	 * Rebuilds each non-zero bar's front rectangle and returns a detail for the first one, in X
	 * then series order, that contains the point, or null if none does. 3D faces are not part of
	 * the hit area.
	 */
	public DrillDownDetail getDrillDetail(int mouse_x, int mouse_y)
	{
		DrillDownDetail mo = null;
		int barX = 0, barY = 0, barHeight = 0;
		double barValue = 0;
		double dYAbsHeight = m_YGradLength / m_YAbsGradLabel;
		double dZeroHeight = m_YMaxLabelValue * dYAbsHeight;

		for(int xItemsIndex = 0; xItemsIndex < m_XLabels; xItemsIndex++)
		{
			for(int xsIndex = 0; xsIndex < m_ZLabels; xsIndex++)
			{
				int boundaryValue = xItemsIndex * m_ZLabels + xsIndex;
				Object dataObject = m_BarGraph.m_DataMatrix.elementAt(boundaryValue);
				String barValueString = dataObject.toString();
				barValue = new Double(barValueString).doubleValue();
				if(barValue != 0)
				{
					if(barValue > m_YMaxLabelValue)
					{
						barValue = m_YMaxLabelValue;
					}
					if(barValue < m_YMinLabelValue)
					{
						barValue = m_YMinLabelValue;
					}

					// This geometry must stay identical to draw2DGraph and draw3DGraph, or hits
					// drift away from the drawn bars.
					barX = m_HOffset + m_XGradLength * xItemsIndex + m_XGradLength / 2 - m_BarWidth / 2
										+ m_GraphYAxisDetail.getAxisLineWidth();

					barHeight = (int)Math.abs(dYAbsHeight * barValue);
					if(barValue >= 0)
					{
						barY = (int)(m_VOffset + dZeroHeight - barHeight);
					}
					else
					{
						barY = (int)(m_VOffset + dZeroHeight);
					}

					Object yValue = null;
					Color barColor;
					if(0 == m_BarGraph.m_ZLabelList.size())
					{
						barColor = m_BarGraphExplanNotes.getColor(xItemsIndex, m_BarGraph.m_GraphFormTable);
					}
					else
					{
						barColor = m_BarGraphExplanNotes.getColor(xsIndex, m_BarGraph.m_GraphFormTable);
					}

					// barHeight can be 0 for values that scale below one pixel, and such a
					// rectangle contains no point.
					Rectangle rectBound = new Rectangle(barX, barY, m_BarWidth, barHeight);
					if(rectBound.contains(mouse_x, mouse_y))
					{
						Object label = null;
						// Without series labels the series label in the detail is null; the
						// reported value is the clamped one.
						if (m_BarGraph.m_ZLabelList.size() > 0)
						{
							label = m_BarGraph.m_ZLabelList.elementAt(xsIndex);
						}
						return new DrillDownDetail(
								xsIndex,
								label,
								xItemsIndex,
								m_BarGraph.m_XLabelList.elementAt(xItemsIndex),
								barValue,
								barColor);
					}
				}
			}
		}
		// Only reached when no bar contains the point, so the result is null.
		return mo;
	}
}
