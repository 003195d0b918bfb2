package com.cydevia.graphx.mix;

import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.FixedDecimal;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.ValueFormat;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.BarGraphExplanNotes;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.line.LineGraphExplanNotes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Vector;

/**
 * Lays out and draws a graph that plots bars and lines over the bar graph's X labels, with an
 * optional second Y axis for the lines.
 */
public class CombinedGraphTypeObject extends GraphTypeObject implements Serializable
{
	protected boolean m_Is3DGraph = false;
	protected int m_YGradLength;
	protected double m_YAbsGradLabel;
	/**
	 * Label counts above and below zero; m_YClipLabels is the number of grid positions drawn.
	 */
	protected int m_YClipLabels, m_MinusYClipLabels, m_PlusYClipLabels;
	protected int m_XLength;
	/**
	 * Depth shift of the back wall in a 3D graph, to the right and upward.
	 */
	protected int m_3DHOffset, m_3DVOffset;
	protected Polygon [] m_PolYLabelList;
	protected double m_YMinLabelValue;
	
	protected int m_HOffset, m_VOffset;	
	
	protected Font m_YAxisLabelFont;
	
	protected GraphXAxisDetail m_GraphXAxisDetail;
	protected GraphYAxisDetail m_GraphYAxisDetail;
	
	protected CombinedGraph m_CombinedGraph;
	/**
	 * Estimates the size needed for the combined graph from bar widths, Y label columns, axis
	 * names, title and series notes. The caller's font is restored after each measurement.
	 */
	public static Dimension getPreferredSize(CombinedGraph p_objGraph, GraphicsEx p_objGraphicsEx, int p_iWidth, int p_iHeight)throws GraphException
	{
		// With no X labels the requested size is returned unchanged; later steps read element 0 of
		// this list and rely on this exit.
		if(p_objGraph.getBarGraph().m_XLabelList.size() == 0)
		{
			return new Dimension(p_iWidth,p_iHeight);	
		}
		
		boolean a_bSingleYAxis = p_objGraph.isSingleYAxis();

		BarGraph a_objBarGraph = p_objGraph.getBarGraph();
		LineGraph a_objLineGraph = p_objGraph.getLineGraph();

		// A graph with no series labels still counts as one series, so the width and note sums
		// never use zero.
		int a_iBarSeries = (a_objBarGraph.m_ZLabelList.size()==0)?(1):(a_objBarGraph.m_ZLabelList.size());

		int a_iLineSeries = (a_objLineGraph.m_ZLabelList.size()==0)?(1):(a_objLineGraph.m_ZLabelList.size());

		int a_iSeries = a_iLineSeries + a_iBarSeries;

		int a_iXSeries = a_objBarGraph.m_XLabelList.size();
		
		Font a_objCurFont = p_objGraphicsEx.getFont();

		int a_i3DHOffset = p_objGraph.getGraph3DHorizontalOffset();
		int a_i3DVOffset = p_objGraph.getGraph3DVerticalOffset();
		boolean a_bIs3DGraph = p_objGraph.getGraph3DEffect();
		
		//check the barGraphDetail bar gap
		int a_iBarGap = a_objBarGraph.m_GraphBarDetail.getBarGapInPercent();
		// A negative gap percentage is treated as a full bar-width gap of 100 percent.
		if (a_iBarGap < 0)
			a_iBarGap = 100;
		
		//Determine the bar width + gap
		int a_iBarGradientWidth = a_objBarGraph.m_GraphBarDetail.getBarWidth() *
		(a_iSeries + (int) (a_iBarGap / 100.f * a_iSeries));
		// Each X slot holds one bar width per series plus the gap share, truncated: width 10, 3
		// series, gap 50 gives 10 * (3 + (int)1.5) = 40, and 4 X labels give 160.
		int a_iGradientLength = a_iBarGradientWidth * a_iXSeries;
		if (a_bIs3DGraph)
			a_iGradientLength += a_i3DHOffset;

		// Works on a copy, so appending the line data for a single Y axis leaves the bar graph's
		// own matrix unchanged.
		Vector a_DataList = (Vector)a_objBarGraph.m_DataMatrix.clone();

		int a_iLinelistSize = a_objLineGraph.m_DataMatrix.size();
		if(a_bSingleYAxis)
		{
			//With a single Y axis the labels have to cover the line data too
			for(int i=0;i<a_iLinelistSize;i++)
			{
				a_DataList.addElement(a_objLineGraph.m_DataMatrix.elementAt(i));
			}
		}
		
		GraphLabel a_YLabel = null,a_YLabel2 = null;
			
		// The first axis uses the bar graph's range and formatting but is fitted to the merged
		// data when there is a single Y axis.
		a_YLabel = new GraphLabel(p_objGraphicsEx,a_objBarGraph.getYAxisMaxLabelValue(),
		a_objBarGraph.getYAxisMinLabelValue(), a_objBarGraph.m_GraphYAxisDetail.isCommaFormatted(),
		a_objBarGraph.m_XLabelList ,a_objBarGraph.m_ZLabelList, 
		a_DataList, a_objBarGraph.m_GraphXAxisDetail);

		a_YLabel.setYLabel(a_objBarGraph.m_GraphYAxisDetail.getDivisionValue());

		if(!a_bSingleYAxis)
		{
			a_YLabel2 = new GraphLabel(p_objGraphicsEx,a_objLineGraph.getYAxisMaxLabelValue(),
			a_objLineGraph.getYAxisMinLabelValue(), a_objLineGraph.m_GraphYAxisDetail.isCommaFormatted(),
			a_objBarGraph.m_XLabelList ,a_objLineGraph.m_ZLabelList, 
			a_objLineGraph.m_DataMatrix, a_objLineGraph.m_GraphXAxisDetail);
		
			a_YLabel2.setYLabel(a_objLineGraph.m_GraphYAxisDetail.getDivisionValue());
		}
		
		int a_iTotalYLabels = a_YLabel.getPlusYLabels() + a_YLabel.getMinusYLabels();
	
		String a_sMaxString = a_YLabel.getYMaxLabelWidthString();

		int a_iFontWidth = 0;
		int a_iXLabelHeight = 0;

		Font a_objFont1 = p_objGraph.m_GraphYAxisDetail.getAxisLabelFont();
		if(a_objFont1 != null)
		{
			p_objGraphicsEx.setFont(a_objFont1);
		}
		FontMetrics a_objFontmetrics1 = p_objGraphicsEx.getFontMetrics();
	
		String a_sXUnitLabel = p_objGraph.m_GraphYAxisDetail.getUnitText();
		int a_iAxisLableLength = 0;
		if(a_sXUnitLabel != null && !a_sXUnitLabel.equals(""))
		{	
			a_iAxisLableLength = a_objFontmetrics1.stringWidth(a_sXUnitLabel);
		}

		int a_iMaxLabelWidth = a_objFontmetrics1.stringWidth(a_sMaxString);
		
		String a_sYLabel = a_objBarGraph.getYAxisUnitLabel();
		if(a_sYLabel != null && !a_sYLabel.equals(""))
		{
			a_iFontWidth = a_objFontmetrics1.stringWidth(a_sYLabel);
		}
	
		p_objGraphicsEx.setFont(a_objCurFont);
		// The label column is as wide as the widest value label plus the unit text, or the unit
		// label if that is wider.
		int a_iYLabelWidth = a_iMaxLabelWidth + a_iAxisLableLength;
		if(a_iYLabelWidth <= a_iFontWidth)
		{
			a_iYLabelWidth = a_iFontWidth;
		}

		//A first X label wider than its bar slot overhangs to the left by half the difference
		Object a_oFirstXLabel = a_objBarGraph.m_XLabelList.elementAt(0);
		String a_sFirstXLabel = "";
		if(a_oFirstXLabel != null)
			a_sFirstXLabel = a_oFirstXLabel.toString();

		// Half the overhang of the first X label: a 60 pixel label over a 40 pixel slot needs 10
		// pixels.
		int a_iFirstXLabelWidthTotal = (a_objFontmetrics1.stringWidth(a_sFirstXLabel) - a_iBarGradientWidth) / 2;
		if(a_iYLabelWidth <= a_iFirstXLabelWidthTotal)
		{
			a_iYLabelWidth = a_iFirstXLabelWidthTotal;
		}

		int a_iYAxisNameAreaWidth = 0;
		int a_iYAxisNameWidth = 0;
		String a_sYAxisNameStr = a_objBarGraph.m_GraphYAxisDetail.getAxisName();
		// The axis name takes space only when visible, non-empty and allowed at least one line; a
		// style of -1 means no border or shadow.
		if(a_objBarGraph.m_GraphYAxisDetail.getAxisNameVisible() && !a_sYAxisNameStr.equals("")
				&& a_objBarGraph.m_GraphYAxisDetail.getAxisNameMaxLine() > 0)
		{
			Font a_objYAxisNameFont = a_objBarGraph.m_GraphYAxisDetail.getAxisNameFont();
			if(a_objYAxisNameFont != null)
			{
				p_objGraphicsEx.setFont(a_objYAxisNameFont);
			}
			FontMetrics a_objYAxisNameMetrics = p_objGraphicsEx.getFontMetrics();
			a_iYAxisNameWidth = a_objYAxisNameMetrics.getHeight();
			int a_iNameLinesWidth = a_objBarGraph.m_GraphYAxisDetail.getAxisNameMaxLine() * DrawString.getCharMaxWidth(a_objYAxisNameMetrics);
			int a_iNameBorder = a_objBarGraph.m_GraphYAxisDetail.getAxisNameBorderStyle();
			int a_iNameShadow = a_objBarGraph.m_GraphYAxisDetail.getAxisNameShadowStyle();
			// Area = max lines * widest character + one line height, plus twice the border and
			// shadow widths when present.
			a_iYAxisNameAreaWidth = a_iNameLinesWidth + a_iYAxisNameWidth;
			if(a_iNameBorder != -1)
			{
				a_iYAxisNameAreaWidth += (2 * a_objBarGraph.m_GraphYAxisDetail.getAxisNameBorderWidth());
			}
			if(a_iNameShadow != -1)
			{
				a_iYAxisNameAreaWidth += (2 * a_objBarGraph.m_GraphYAxisDetail.getAxisNameShadowWidth());
			}
			p_objGraphicsEx.setFont(a_objCurFont);
		}

		int a_iYAxisNameAreaWidth2 = 0;
		int a_iYAxisNameWidth2 = 0;
		int a_iYLabelWidth2 = 0;
		if(!a_bSingleYAxis)
		{
			String a_sMaxString2 = a_YLabel2.getYMaxLabelWidthString();
			Font a_objFont2 = a_objLineGraph.m_GraphYAxisDetail.getAxisLabelFont();
			if(a_objFont2 != null)
			{
				p_objGraphicsEx.setFont(a_objFont2);
			}
			FontMetrics a_objFontmetrics2 = p_objGraphicsEx.getFontMetrics();

			String a_sXUnitLabel2 = a_objLineGraph.m_GraphYAxisDetail.getUnitText();
			int a_iAxisLableLength2 = 0;
			if(a_sXUnitLabel2 != null && !a_sXUnitLabel2.equals(""))
			{
				a_iAxisLableLength2 = a_objFontmetrics2.stringWidth(a_sXUnitLabel2);
			}

			int a_iMaxLabelWidth2 = a_objFontmetrics2.stringWidth(a_sMaxString2);

			String a_sYLabel2 = a_objLineGraph.getYAxisUnitLabel();
			if(a_sYLabel2 != null && !a_sYLabel2.equals(""))
			{
				a_iFontWidth = a_objFontmetrics2.stringWidth(a_sYLabel2);
			}

			p_objGraphicsEx.setFont(a_objCurFont);
			a_iYLabelWidth2 = a_iMaxLabelWidth2 + a_iAxisLableLength2;
			if(a_iYLabelWidth2 <= a_iFontWidth)
			{
				a_iYLabelWidth2 = a_iFontWidth;
			}

			Object a_oFirstXLabel2 = a_objBarGraph.m_XLabelList.elementAt(0);
			String a_sFirstXLabel2 = "";
			if(a_oFirstXLabel2 != null)
				a_sFirstXLabel2 = a_oFirstXLabel2.toString();

			int a_iFirstXLabelWidthTotal2 = (a_objFontmetrics2.stringWidth(a_sFirstXLabel2) - a_iBarGradientWidth) / 2;
			if(a_iYLabelWidth2 <= a_iFirstXLabelWidthTotal2)
			{
				a_iYLabelWidth2 = a_iFirstXLabelWidthTotal2;
			}

			String a_sYAxisNameStr2 = a_objLineGraph.m_GraphYAxisDetail.getAxisName();
			if(a_objLineGraph.m_GraphYAxisDetail.getAxisNameVisible() && !a_sYAxisNameStr2.equals("")
					&& a_objLineGraph.m_GraphYAxisDetail.getAxisNameMaxLine() > 0)
			{
				Font a_objYAxisNameFont2 = a_objLineGraph.m_GraphYAxisDetail.getAxisNameFont();
				if(a_objYAxisNameFont2 != null)
				{
					p_objGraphicsEx.setFont(a_objYAxisNameFont2);
				}
				FontMetrics a_objYAxisNameMetrics2 = p_objGraphicsEx.getFontMetrics();
				a_iYAxisNameWidth2 = a_objYAxisNameMetrics2.getHeight();
				int a_iNameLinesWidth2 = a_objLineGraph.m_GraphYAxisDetail.getAxisNameMaxLine() * DrawString.getCharMaxWidth(a_objYAxisNameMetrics2);
				int a_iNameBorder2 = a_objLineGraph.m_GraphYAxisDetail.getAxisNameBorderStyle();
				int a_iNameShadow2 = a_objLineGraph.m_GraphYAxisDetail.getAxisNameShadowStyle();
				a_iYAxisNameAreaWidth2 = a_iNameLinesWidth2 + a_iYAxisNameWidth2;
				if(a_iNameBorder2 != -1)
				{
					a_iYAxisNameAreaWidth2 += (2 * a_objLineGraph.m_GraphYAxisDetail.getAxisNameBorderWidth());
				}
				if(a_iNameShadow2 != -1)
				{
					a_iYAxisNameAreaWidth2 += (2 * a_objLineGraph.m_GraphYAxisDetail.getAxisNameShadowWidth());
				}
				p_objGraphicsEx.setFont(a_objCurFont);
			}
		}

		int a_iTotalWidth = a_iGradientLength + a_iYLabelWidth + a_objBarGraph.m_GraphYAxisDetail.getAxisLineWidth()
			+ a_iYAxisNameAreaWidth + a_iYAxisNameWidth;
		if(!a_bSingleYAxis)
		{
			a_iTotalWidth += a_iYLabelWidth2 + a_objLineGraph.m_GraphYAxisDetail.getAxisLineWidth()
				+ a_iYAxisNameAreaWidth2 + a_iYAxisNameWidth2;
		}
		int a_iEstWidth = a_iTotalWidth;

		Font a_objCurrTitleFont = p_objGraph.m_GraphTitleDetail.getGraphTitleFont();
		if(a_objCurrTitleFont != null)
			p_objGraphicsEx.setFont(a_objCurrTitleFont);

		int a_iTitleLineHeight = p_objGraphicsEx.getFontMetrics().getHeight();
		int a_iTitleFontHeight = a_iTitleLineHeight * p_objGraph.m_GraphTitleDetail.getGraphTitleMaxLine();

		//Now check for the Border and shadow.
		int a_iTitleBorder = p_objGraph.m_GraphTitleDetail.getGraphTitleBorderStyle();
		int a_iTitleShadow = p_objGraph.m_GraphTitleDetail.getGraphTitleShadowStyle();

		// A sixth of a line is added as padding: two 18 pixel lines give 36 + 3 = 39 before border
		// and shadow.
		a_iTitleFontHeight += (a_iTitleLineHeight / 6);
		if(a_iTitleBorder != -1)
		{
			a_iTitleFontHeight += 
			(2 * p_objGraph.m_GraphTitleDetail.getGraphTitleBorderWidth());
		}
		if(a_iTitleShadow != -1)
		{
			a_iTitleFontHeight += 
			(2 * p_objGraph.m_GraphTitleDetail.getGraphTitleShadowWidth());
		}

		// The title is wrapped to the width less one line height, and one line height is added to
		// the result.
		int a_iTitleHeight = DrawString.getStringHeight(p_objGraphicsEx,
			p_objGraph.m_GraphTitleDetail.getGraphTitle(),p_iWidth-a_iTitleLineHeight, 
			a_iTitleFontHeight,a_iTitleBorder, 
			p_objGraph.m_GraphTitleDetail.getGraphTitleBorderWidth(), 
			a_iTitleShadow, 
			p_objGraph.m_GraphTitleDetail.getGraphTitleShadowWidth(), 
			p_objGraph.m_GraphTitleDetail.getGraphTitleAlign(),0)
			+ a_iTitleLineHeight;
		p_objGraphicsEx.setFont(a_objCurFont);

		int a_iNotesWidth = 0;
		int a_iBarNotesHeight = 0;
		int a_iLineNotesHeight = 0;
		int a_iOpt = a_objBarGraph.m_GraphZAxisDetail.getZAxisPosition();

		BarGraphExplanNotes a_objBarNotes =
			new BarGraphExplanNotes(p_objGraphicsEx,
			p_objGraph.m_OriginalClipRect,
			a_objBarGraph.m_GraphZAxisDetail,
			a_objBarGraph.m_GraphBarDetail,
			a_iOpt, a_objBarGraph.m_ExplainNotesStrLen);

		if(a_objBarGraph.m_GraphZAxisDetail.getZAxisVisible() && a_objBarGraph.m_ZLabelList.size() > 0)
		{
			//Positions 1 and 5 stack the notes above or below the graph, the others place them beside it
			if(1 != a_iOpt && 5 != a_iOpt)
			{
				int a_iNoteName = a_objBarNotes.getWidth(a_objBarGraph.m_ExplainNotesStrLen);
				// At least two notes are assumed per row: 5 series give 2, and 1 series gives 0,
				// which becomes 2.
				int a_MaxNotes = (a_iBarSeries / 2 <= 0) ? 2 : a_iBarSeries / 2;
				int a_iNoteWidth = a_objBarNotes.getNoteWidth(a_iNoteName * a_MaxNotes, p_iHeight - a_iTitleHeight, a_objBarGraph.m_ZLabelList);
				int a_iNameWidth = a_objBarNotes.getNoteWidth(a_iNoteWidth * a_MaxNotes,
					p_iHeight - a_iTitleHeight - a_objBarNotes.getNoteNameHeight(a_iNoteWidth, p_iHeight - a_iTitleHeight),
					a_objBarGraph.m_ZLabelList);
				if(p_objGraph.m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
				{
					a_iNameWidth += (2 * a_objBarGraph.m_GraphZAxisDetail.getZAxisBorderWidth());
				}
				a_iNotesWidth = a_iNameWidth;
			}
			else
			{
				int a_iAxisHeight = a_objBarNotes.getNoteHeight(a_iTotalWidth, p_iHeight - a_iTitleHeight, a_objBarGraph.m_ZLabelList);
				int a_iNameHt = a_objBarNotes.getNoteNameHeight(a_iTotalWidth, p_iHeight - a_iTitleHeight - a_iAxisHeight);
				a_iBarNotesHeight = a_iAxisHeight + a_iNameHt;
				a_objBarNotes.getNoteWidth(a_iTotalWidth, a_iBarNotesHeight - a_iNameHt, a_objBarGraph.m_ZLabelList);
				if(a_objBarGraph.m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
				{
					a_iBarNotesHeight += (2 * a_objBarGraph.m_GraphZAxisDetail.getZAxisBorderWidth());
				}
			}
		}

		LineGraphExplanNotes a_objLineNotes =
			new LineGraphExplanNotes(p_objGraphicsEx,p_objGraph.m_OriginalClipRect,
			a_objLineGraph.m_GraphZAxisDetail, a_objLineGraph.m_GraphLineDetail,
			a_iOpt, a_objLineGraph.m_ExplainNotesStrLen);

		if(a_objLineGraph.m_GraphZAxisDetail.getZAxisVisible() && a_objLineGraph.m_ZLabelList.size() > 0)
		{
			if(1 != a_iOpt && 5 != a_iOpt)
			{
				int a_iNoteName = a_objLineNotes.getWidth(a_objLineGraph.m_ExplainNotesStrLen);
				int a_MaxNotes = (a_iLineSeries / 2 <= 0) ? 2 : a_iLineSeries / 2;
				int a_iNoteWidth = a_objLineNotes.getNoteWidth(a_iNoteName * a_MaxNotes, p_iHeight - a_iTitleHeight, a_objLineGraph.m_ZLabelList);
				int a_iNameWidth = a_objLineNotes.getNoteWidth(a_iNoteWidth * a_MaxNotes,
					p_iHeight - a_iTitleHeight - a_objLineNotes.getNoteNameHeight(a_iNoteWidth, p_iHeight - a_iTitleHeight),
					a_objLineGraph.m_ZLabelList);
				if(a_objLineGraph.m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
				{
					a_iNameWidth += (2 * a_objLineGraph.m_GraphZAxisDetail.getZAxisBorderWidth());
				}
				// Line notes sit beside the bar notes, so their widths add up.
				a_iNotesWidth += a_iNameWidth;
			}
			else
			{
				int a_iAxisHeight = a_objLineNotes.getNoteHeight(a_iTotalWidth, p_iHeight - a_iTitleHeight - 6, a_objLineGraph.m_ZLabelList);
				int a_iNameHt = a_objLineNotes.getNoteNameHeight(a_iTotalWidth, p_iHeight - a_iTitleHeight - a_iAxisHeight);
				a_iLineNotesHeight = a_iAxisHeight + a_iNameHt;
				a_objLineNotes.getNoteWidth(a_iTotalWidth, a_iLineNotesHeight - a_iNameHt, a_objLineGraph.m_ZLabelList);
				if(a_objLineGraph.m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
				{
					a_iLineNotesHeight += (2 * a_objLineGraph.m_GraphZAxisDetail.getZAxisBorderWidth());
				}
			}
		}

		// The width estimate is raised to at least the notes column plus the graph border.
		int a_iYOffsetRight = a_iNotesWidth + p_objGraph.getGraphBorderWidth();
		if(a_iYOffsetRight > a_iEstWidth)
		{
			a_iEstWidth = a_iYOffsetRight;
		}
		// The returned width is the estimate plus the right-hand offset and a margin of 20.
		int a_iXOffremain = a_iEstWidth + (a_iYOffsetRight + 20);
		int a_iNotesHeight = a_iBarNotesHeight + a_iLineNotesHeight;

		//Height available for the Y axis labels
		int a_iYAxisLength = p_iWidth - a_iYOffsetRight - a_iYLabelWidth - p_objGraph.m_GraphYAxisDetail.getAxisLineWidth()
			- a_iYAxisNameAreaWidth - a_iYAxisNameWidth;
		if(a_bIs3DGraph)
		{
			a_iYAxisLength -= a_i3DVOffset;
		}

		int a_iGraphHeight = a_iGradientLength + (a_iTitleHeight + a_iNotesHeight
			+ a_iXLabelHeight * (int) Math.ceil((double) a_iYLabelWidth / (a_iYAxisLength / a_iTotalYLabels)) + 5
			+ a_objBarGraph.m_GraphYAxisDetail.getAxisLineWidth());

		int a_iYOffremain;
		// For side positions only the notes and title height is returned; for positions 1 and 5
		// the full computed graph height is returned.
		if(1 != a_iOpt && 5 != a_iOpt)
		{
			a_iYOffremain = a_iNotesHeight + a_iTitleHeight;
		}
		else
		{
			a_iYOffremain = a_iGraphHeight;
		}

		// The 3D horizontal offset is added here on top of the one already in the gradient length.
		if(p_objGraph.getGraph3DEffect())
		{
			a_iXOffremain += p_objGraph.getGraph3DHorizontalOffset();
		}
		return new Dimension(a_iXOffremain,a_iYOffremain);
	}

	/**
	 * Hit-tests the Y axis labels and returns a detail carrying the clicked label's value, or null
	 * when no label polygons exist or none contains the point.
	 */
	public DrillDownDetail getClickedYAxisLabel(int x, int y)
	{
		Font a_objFont = m_GraphicsEx.getFont();

		if(m_PolYLabelList == null)
		{
			return (DrillDownDetail)null;
		}

		// The label font is set only for measuring; the caller's font is restored before every
		// return.
		if(m_YAxisLabelFont != null)
			m_GraphicsEx.setFont(m_YAxisLabelFont);

		FontMetrics a_objFontmetrics = m_GraphicsEx.getFontMetrics();
		
		NumberFormat a_objNumNotation  = NumberFormat.getInstance();

		// Polygon i stands for the value min + i * step: min -20 and step 10 make a hit on polygon
		// 3 return 10.
		double a_dGradientValue  = m_YMinLabelValue;

		int a_iLabels = m_PlusYClipLabels + m_MinusYClipLabels;
		int a_iHeight = a_objFontmetrics.getHeight();		

		int a_iLeftOffset = m_HOffset;
		int a_iY;

		ValueFormat a_objFormatter = new ValueFormat(
									m_GraphYAxisDetail.getAxisLabelFormat());

		if((m_GraphYAxisDetail.getAxisLabelFormat() == null) || (m_GraphYAxisDetail.getAxisLabelFormat().equals("")))
		{
			a_objFormatter.setMaximumFractionDigit(m_GraphYAxisDetail.getMaximumFractionDigit());
			a_objFormatter.setCommaFormat(m_GraphYAxisDetail.isCommaFormatted());
			a_objFormatter.setSuffixUnit(m_GraphYAxisDetail.getUnitPosition());
			a_objFormatter.setUnitText(m_GraphYAxisDetail.getUnitText());
			a_objFormatter.setNegativeValRep(m_GraphYAxisDetail.getNegativeValueRep());	
		}

		if(m_GraphYAxisDetail.getAxisTickLineVisible())
		{
			a_iLeftOffset -= getTickHeight(m_GraphYAxisDetail);
		}

		a_iY = m_VOffset;
		// The bound is inclusive because n intervals have n + 1 labels, so m_PolYLabelList must
		// hold at least m_PlusYClipLabels + m_MinusYClipLabels + 1 entries.
		for(int i = 0;i <= a_iLabels;i++)
		{
			if((m_PolYLabelList[i]!= null) && (m_PolYLabelList[i].contains(x,y)))
			{
				m_GraphicsEx.setFont(a_objFont);	
				return new DrillDownDetail(-1,null,-1,null,a_dGradientValue,null);
			}	
		
			a_dGradientValue = FixedDecimal.add(a_dGradientValue,m_YAbsGradLabel);
		}	
		m_GraphicsEx.setFont(a_objFont);	
		return (DrillDownDetail)null;	
	}

	protected void drawYAxisGridAndTick()
	{
		// The colour is restored after each grid line and tick and once more at the end, so
		// callers keep their own colour.
		Color a_objOrgColor = m_GraphicsEx.getColor();
	
		if(m_GraphYAxisDetail.getAxisTickLineVisible() ||
		m_GraphYAxisDetail.getAxisGridLineVisible())
		{
			int a_iLabels = m_YClipLabels;
			m_GraphXAxisDetail.getAxisLineWidth();
			int a_iLeftOffset = m_GraphYAxisDetail.getAxisLineWidth();
			
			int a_iMajorGridLineWidth = m_GraphYAxisDetail.getAxisGridLineWidth();
			int a_iMajorGridLineStyle = m_GraphYAxisDetail.getAxisGridLineStyle();
			Color a_objMajorGridLineColor = m_GraphYAxisDetail.getAxisGridLineColor();
			
			int a_iTickLineWidth = m_GraphYAxisDetail.getAxisTickLineWidth();
			Color a_objTickLineColor = m_GraphYAxisDetail.getAxisTickLineColor();

			int a_iTickHeight = getTickHeight(m_GraphYAxisDetail);
			getTickAt(m_GraphYAxisDetail);

			if(a_objTickLineColor == null)
			{
				a_objTickLineColor = a_objOrgColor;
			}
		
			if(m_Is3DGraph)
			{
				// In 3D one more grid line is drawn than there are label positions.
				++a_iLabels;
			}

			for(int i = 0;i < a_iLabels;i++)
			{
				if(m_GraphYAxisDetail.getAxisGridLineVisible())
				{
					int a_iGridLineWidth = a_iMajorGridLineWidth; 
					int a_iGridLineStyle = a_iMajorGridLineStyle;
					Color a_objGridLineColor = a_objMajorGridLineColor;

					// Lines run downward from the top, so the zero line sits at index
					// m_PlusYClipLabels: 4 plus labels and a step of 30 put it at m_VOffset + 120.
					if(m_GraphYAxisDetail.getZeroGridLineVisible() && (i == m_PlusYClipLabels))
					{
						a_objGridLineColor = m_GraphYAxisDetail.getZeroGridLineColor();
						a_iGridLineWidth = m_GraphYAxisDetail.getZeroGridLineWidth();
						a_iGridLineStyle = m_GraphYAxisDetail.getZeroGridLineStyle();
					}		

					if(a_objGridLineColor == null)
						a_objGridLineColor = a_objOrgColor;
					
					m_GraphicsEx.setColor(a_objGridLineColor);
					Rectangle a_objRect = m_GraphicsEx.getClipBounds();

					if(a_objRect != null)
					{
						m_GraphicsEx.setClip(a_objRect.x,a_objRect.y,
												a_objRect.width,a_objRect.height);
					}

												
					// A grid line thicker than one pixel is drawn as stacked one-pixel lines
					// centred on the position: width 3 draws at offsets -1, 0 and 1.
					for(int j = 0;j < a_iGridLineWidth;j++)
					{
						if(m_Is3DGraph)
						{
							int a_iX,a_iZ,a_iXZ,a_iYZ;

							a_iX = m_HOffset + a_iLeftOffset;
							a_iZ = m_VOffset + (i * m_YGradLength) + j - (a_iGridLineWidth / 2);
						
							a_iXZ = a_iX + m_3DHOffset;
							a_iYZ = a_iZ - m_3DVOffset;
							//Slanted line on the side wall, then the line on the back wall
							m_GraphicsEx.drawLineEx(a_iX,a_iZ,a_iXZ,a_iYZ,
									a_iGridLineStyle);
							
							m_GraphicsEx.drawLineEx(a_iXZ,a_iYZ,a_iXZ + m_XLength,a_iYZ,
									a_iGridLineStyle);
					
						}	
						else
						{	
						m_GraphicsEx.drawLineEx(m_HOffset + a_iLeftOffset,
								m_VOffset + (i * m_YGradLength) + j - (a_iGridLineWidth / 2),
								m_HOffset + m_XLength + a_iLeftOffset, 
								m_VOffset + (i * m_YGradLength) + j - (a_iGridLineWidth / 2),
								a_iGridLineStyle);
						}
							
					}
					m_GraphicsEx.setColor(a_objOrgColor);
				}	

				// draw tick for y axis
				if(m_GraphYAxisDetail.getAxisTickLineVisible())
				{
					int a_iXPos = m_HOffset;
					int a_iYPos = m_VOffset - a_iTickLineWidth / 2;

					m_GraphicsEx.setColor(a_objTickLineColor);
				
					// Index 0 and any index from m_YClipLabels up get no tick, which includes the
					// extra line added for 3D.
					if(i < m_YClipLabels && i!=0)
					{
						m_GraphicsEx.fillRect(a_iXPos - a_iTickHeight, a_iYPos + (i * m_YGradLength),m_GraphYAxisDetail.getAxisTickLineHeight()+a_iLeftOffset,a_iTickLineWidth);
				
						m_GraphicsEx.setColor(a_objOrgColor);
					}
				}	
			}
			m_GraphicsEx.setColor(a_objOrgColor);
		}

		// The second Y axis gets its own grid and ticks only when the lines use a separate axis.
		if(!m_CombinedGraph.isSingleYAxis())
		{
			drawYAxis2GridAndTick();
		}
	}

}
