package com.cydevia.graphx.mix;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphTitleDetail;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.line.LineGraph;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.io.Serializable;
import java.util.Vector;

public class CombinedGraphTypeObject extends GraphTypeObject
	implements Serializable
{
	protected CombinedGraph m_CombinedGraph;
	protected int m_PlusYClipLabels;
	protected int m_MinusYClipLabels;
	protected int m_YClipLabels;
	protected int m_Z1Labels;
	protected int m_XGradLength;
	protected int m_YGradLength;
	protected int m_ZGradLength;
	protected int m_PlusYClipLength;
	protected int m_MinusYClipLength;
	protected int m_YClipLength;
	protected int m_XLength;
	protected int m_XLabelVSteps;
	private int m_YMaxLabelWidth;
	protected GraphTitleDetail m_GraphTitleDetail;
	protected GraphXAxisDetail m_GraphXAxisDetail;
	protected GraphYAxisDetail m_GraphYAxisDetail;
	protected GraphZAxisDetail m_Graph1_ZAxisDetail;
	protected GraphZAxisDetail m_Graph2_ZAxisDetail;
	protected Font m_YAxisLabelFont;
	protected Font m_XAxisLabelFont;
	protected GraphLabel m_GraphLabel;
	protected double m_YAbsGradLabel;
	protected double m_YMinLabelValue;
	protected double m_YMaxLabelValue;	
	protected int m_FontHeight;
	protected int m_TitleHeight;
	protected int m_XAxisHeight;
	protected int m_YAxisWidth;
	protected int m_YAxisWidth2;
	protected int m_HOffset;
	protected int m_VOffset;
	protected boolean m_Is3DGraph;
	protected int m_3DHOffset;
	protected int m_3DVOffset;
	protected Font m_YAxisLabelFont2;
	protected int m_PlusYClipLabels2;
	protected int m_MinusYClipLabels2;
	protected int m_YClipLabels2;
	protected double m_YAbsGradLabel2;
	protected double m_YMinLabelValue2;
	protected double m_YMaxLabelValue2;
	protected GraphLabel m_GraphLabel2;
	protected int m_YGradLength2;
	protected int m_PlusYClipLength2;
	protected int m_MinusYClipLength2;
	protected int m_YClipLength2;
	private int m_YMaxLabelWidth2;
	protected GraphYAxisDetail m_Graph2_YAxisDetail;
	private BarGraph m_BarGraph;
	private LineGraph m_LineGraph;
	protected int m_GraphAreaWidth;
	protected int m_ExplanArea1_Height;
	protected int m_ExplanArea1_Width;
	protected int m_ExplanArea2_Height;
	protected int m_ExplanArea2_Width;
	protected int m_XLabels;
	public void calculateLabels ()
		throws GraphException
	{

		// Every measuring step switches fonts and restores these, so each later step starts from
		// the original font.
		Font tmp_font = m_GraphicsEx.getFont();
		Color tmp_color = m_GraphicsEx.getColor();
		
		FontMetrics fm = m_GraphicsEx.getFontMetrics();
		m_FontHeight = fm.getHeight();

		// The copy keeps line rows appended below out of the bar graph's own matrix.
		Vector combined_data_matrix = (Vector)(m_BarGraph.m_DataMatrix.clone());
		int num_line_lines = m_LineGraph.m_DataMatrix.size();
		if(m_CombinedGraph.isSingleYAxis())
		{
			// with a single Y axis the bar and line data share one scale
			for(int i = 0; i < num_line_lines; ++i)
			{
				combined_data_matrix.addElement(m_LineGraph.m_DataMatrix.elementAt(i));
			}
		}

		// The scale comes from the bar graph's limits even when line data is merged in.
		m_GraphLabel = new GraphLabel(m_GraphicsEx, m_BarGraph.getYAxisMaxLabelValue(),
				m_BarGraph.getYAxisMinLabelValue(),
				m_GraphYAxisDetail.isCommaFormatted(), m_BarGraph.m_XLabelList,
				m_BarGraph.m_ZLabelList, combined_data_matrix,
				m_CombinedGraph.m_GraphXAxisDetail);
		m_GraphLabel.setYLabel(m_GraphYAxisDetail.getDivisionValue());
		m_YAbsGradLabel = m_GraphLabel.getYAbsGradLabel();
		
		m_PlusYClipLabels = m_GraphLabel.getPlusYLabels();
		m_MinusYClipLabels = m_GraphLabel.getMinusYLabels();	
		m_YClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;
		m_YMaxLabelValue = m_GraphLabel.getYMaxLabelValue();
		m_YMinLabelValue = m_GraphLabel.getYMinLabelValue();
		
		String maxStr = m_GraphLabel.getXMaxLabelWidthString();

		int angle1 = m_GraphXAxisDetail.getAxisLabelAlignAngle();

		m_XAxisLabelFont = m_GraphXAxisDetail.getAxisLabelFont();
		if(m_XAxisLabelFont != null)
		{
			m_GraphicsEx.setFont(m_XAxisLabelFont);
		}
		FontMetrics xfm = m_GraphicsEx.getFontMetrics();
		int xlabel_height = xfm.getHeight();
		int xlabel_width = xfm.stringWidth(maxStr);

		// Vertical extent of the rotated widest X label, with each term truncated separately.
		// Example: 60 px wide and 12 px high gives 12 at 0 degrees and 60 at 90 degrees.
		int xlabels_height = (int)(Math.sin(Math.toRadians(Math.abs(angle1)))
			* xlabel_width) + (int)(Math.cos(Math.toRadians(Math.abs(angle1)))
			* xlabel_height);
		
		m_GraphicsEx.setFont(tmp_font);

		if(!m_GraphXAxisDetail.getAxisLabelVisible())
		{
			xlabel_height = 0;
			xlabels_height = 0;
		}

		String ywidthStr = m_GraphLabel.getYMaxLabelWidthString();

		if(m_MinusYClipLabels != 0)
		{	
			int neg_rep = m_GraphYAxisDetail.getNegativeValueRep();
			if(0 != m_MinusYClipLabels)
			{
				if(0 == neg_rep)
				{
					// Negative representation 0 reserves one leading character and 2 reserves one
					// on each side; other values add nothing. The padded string is written back,
					// so it is re-read below.
					ywidthStr = " " + ywidthStr;
				}
				else if(2 == neg_rep)
				{
					ywidthStr = " " + ywidthStr + " ";
				}

				m_GraphLabel.setYMaxLabelWidthString(ywidthStr);
			}
		}

		ywidthStr = m_GraphLabel.getYMaxLabelWidthString();

		m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();
		if(m_YAxisLabelFont != null)
		{
			m_GraphicsEx.setFont(m_YAxisLabelFont);
		}
		FontMetrics yfm = m_GraphicsEx.getFontMetrics();
		String unitStr = m_GraphYAxisDetail.getUnitText();
		int unit_width = 0;
		// getUnitText must not return null; an empty string means no unit width.
		if(!unitStr.equals(""))
		{
			unit_width = yfm.stringWidth(unitStr);
		}

		int ylabel_height = yfm.getHeight();
		int label_width = yfm.stringWidth(ywidthStr);

		int unit_label_width = 0;
		String tmpstr1 = m_BarGraph.getYAxisUnitLabel();
		if(tmpstr1 != null && !tmpstr1.equals(""))
		{
			unit_label_width = yfm.stringWidth(tmpstr1);
		}
		m_GraphicsEx.setFont(tmp_font);

		label_width += unit_width;
		if(!m_GraphYAxisDetail.getAxisLabelVisible())
		{
			label_width = 0;
		}

		// Half a line height plus the horizontal projection of the widest label, never less than
		// one line, plus ticks, never less than the unit label. Example: height 12, label 40,
		// angle 0 gives round(6 + 40) = 46.
		int temp_width = (int)Math.round(ylabel_height/2.0 +
				label_width * Math.cos(Math.toRadians(Math.abs(
						m_GraphYAxisDetail.getAxisLabelAlignAngle()))));
		if(temp_width < ylabel_height)
		{
			temp_width = ylabel_height;
		}
		if(m_GraphYAxisDetail.getAxisTickLineVisible())
		{
			temp_width += getTickHeight(m_GraphYAxisDetail);
		}
		if(temp_width <= unit_label_width)
		{
			temp_width = unit_label_width;
		}
		m_YMaxLabelWidth = temp_width;

		m_GraphicsEx.setFont(tmp_font);
		m_GraphicsEx.setColor(tmp_color);

		if(!m_CombinedGraph.isSingleYAxis())
		{
			// The second axis scales only the line data but shares the bar graph's X labels.
			m_GraphLabel2 = new GraphLabel(m_GraphicsEx, m_LineGraph.getYAxisMaxLabelValue(),
				m_LineGraph.getYAxisMinLabelValue(),
				m_Graph2_YAxisDetail.isCommaFormatted(), m_BarGraph.m_XLabelList,
				m_LineGraph.m_ZLabelList, m_LineGraph.m_DataMatrix,
				m_CombinedGraph.m_GraphXAxisDetail);
			m_GraphLabel2.setYLabel(m_Graph2_YAxisDetail.getDivisionValue());
			m_YAbsGradLabel2 = m_GraphLabel2.getYAbsGradLabel();
		
			m_PlusYClipLabels2 = m_GraphLabel2.getPlusYLabels();
			m_MinusYClipLabels2 = m_GraphLabel2.getMinusYLabels();	
			m_YClipLabels2 = m_PlusYClipLabels2 + m_MinusYClipLabels2;
			m_YMaxLabelValue2 = m_GraphLabel2.getYMaxLabelValue();
			m_YMinLabelValue2 = m_GraphLabel2.getYMinLabelValue();
		}

		if(!m_CombinedGraph.isSingleYAxis())
		{
			ywidthStr = m_GraphLabel2.getYMaxLabelWidthString();
			if(m_MinusYClipLabels2 != 0)
			{	
				int neg_rep = m_Graph2_YAxisDetail.getNegativeValueRep();
				if(0 != m_MinusYClipLabels2)
				{
					if(0 == neg_rep)
					{
						ywidthStr = " " + ywidthStr;
					}
					else if(2 == neg_rep)
					{
						ywidthStr = " " + ywidthStr + " ";
					}

					m_GraphLabel2.setYMaxLabelWidthString(ywidthStr);
				}
			}
		}

		// These stay 0 with a single Y axis, so the second axis adds no width or unit height.
		int ylabel_height2 = 0;
		int temp_width2 = 0;
		// Stays empty with a single axis, so unit_height2 remains 0.
		String tmpstr0 = "";
		if(!m_CombinedGraph.isSingleYAxis())
		{
			tmpstr0 = m_LineGraph.getYAxisUnitLabel();
		}

		if(!m_CombinedGraph.isSingleYAxis())
		{
			String maxLabelWidthString = m_GraphLabel2.getYMaxLabelWidthString();
			int unit_label_width2 = 0;

			m_YAxisLabelFont2 = m_Graph2_YAxisDetail.getAxisLabelFont();
			if(m_YAxisLabelFont2 != null)
			{
				m_GraphicsEx.setFont(m_YAxisLabelFont2);
			}
			FontMetrics yfm2 = m_GraphicsEx.getFontMetrics();
			unitStr = m_Graph2_YAxisDetail.getUnitText();
			unit_width = 0;
			if(!unitStr.equals(""))
			{
				unit_width = yfm2.stringWidth(unitStr);
			}

			ylabel_height2 = yfm2.getHeight();
			label_width = yfm2.stringWidth(maxLabelWidthString);

			if(tmpstr0 != null && !tmpstr0.equals(""))
			{
				unit_label_width2 = yfm2.stringWidth(tmpstr0);
			}
			m_GraphicsEx.setFont(tmp_font);

			label_width += unit_width;
			if(!m_Graph2_YAxisDetail.getAxisLabelVisible())
			{
				label_width = 0;
			}

			temp_width2 = (int)Math.round(ylabel_height2/2.0 +
					label_width * Math.cos(Math.toRadians(Math.abs(
							m_Graph2_YAxisDetail.getAxisLabelAlignAngle()))));
			if(temp_width2 < ylabel_height2)
			{
				temp_width2 = ylabel_height2;
			}
			if(m_Graph2_YAxisDetail.getAxisTickLineVisible())
			{
				temp_width2 += getTickHeight(m_Graph2_YAxisDetail);
			}
			if(temp_width2 <= unit_label_width2)
			{
				temp_width2 = unit_label_width2;
			}
			m_YMaxLabelWidth2 = temp_width2;
		}

		// Provisional slot width, used only for the offset test below and recomputed after the
		// names and 3D offset are known. m_XLabels must not be zero or the integer division
		// throws.
		m_XGradLength = (m_GraphAreaWidth - temp_width - temp_width2)/ m_XLabels;

		Object object = m_BarGraph.m_XLabelList.elementAt(0);
		String str = "";
		if(object != null)
		{
			str = object.toString();
		}	  
		// Half of the amount by which the first X label, measured in the default font, overruns
		// one slot; a negative value never widens a margin. Reading element 0 requires at least
		// one X label.
		int table_offset = (fm.stringWidth(str) - m_XGradLength)/2;
		if(temp_width <= table_offset)
		{
			temp_width = table_offset;
			temp_width2 = table_offset;
		}

		int yaxisName_width = 0;
		int yaxisName_height = 0;
		String myYAxisName = m_GraphYAxisDetail.getAxisName();
		if(m_GraphYAxisDetail.getAxisNameVisible() && !myYAxisName.equals(""))
		{
			if(m_GraphYAxisDetail.getAxisNameMaxLine() > 0)
			{
				Font yaxisNameFont = m_GraphYAxisDetail.getAxisNameFont();
				if(yaxisNameFont != null)
				{
					m_GraphicsEx.setFont(yaxisNameFont);
				}

				FontMetrics fm1 = m_GraphicsEx.getFontMetrics();
				yaxisName_height = fm1.getHeight();
				// One line height plus MaxLine of the widest character. A style of -1 adds no
				// border or shadow; otherwise the width is counted on both sides.
				yaxisName_width = yaxisName_height + m_GraphYAxisDetail.
					getAxisNameMaxLine() * DrawString.getCharMaxWidth(fm1);

				if(m_GraphYAxisDetail.getAxisNameBorderStyle() != -1)
				{
					yaxisName_width += 2 * m_GraphYAxisDetail.
						getAxisNameBorderWidth();
				}

				if(m_GraphYAxisDetail.getAxisNameShadowStyle() != -1)
				{
					yaxisName_width += 2 * m_GraphYAxisDetail.
						getAxisNameShadowWidth();
				}

				m_GraphicsEx.setFont(tmp_font);
			}
		}	

		int yaxisName_width2 = 0;
		int yaxisName_height2 = 0;
		String myYAxisName2 = "";
		if(!m_CombinedGraph.isSingleYAxis())
		{
			myYAxisName2 = m_Graph2_YAxisDetail.getAxisName();
			if(m_Graph2_YAxisDetail.getAxisNameVisible() && !myYAxisName2.equals(""))
			{
				if(m_Graph2_YAxisDetail.getAxisNameMaxLine() > 0)
				{
					Font yaxisNameFont = m_Graph2_YAxisDetail.getAxisNameFont();
					if(yaxisNameFont != null)
					{
						m_GraphicsEx.setFont(yaxisNameFont);
					}

					FontMetrics fm1 = m_GraphicsEx.getFontMetrics();
					yaxisName_height2 = fm1.getHeight();
					yaxisName_width2 = yaxisName_height2 + m_Graph2_YAxisDetail.
						getAxisNameMaxLine() * DrawString.getCharMaxWidth(fm1);

					if(m_Graph2_YAxisDetail.getAxisNameBorderStyle() != -1)
					{
						yaxisName_width2 += 2 * m_Graph2_YAxisDetail.
							getAxisNameBorderWidth();
					}

					if(m_Graph2_YAxisDetail.getAxisNameShadowStyle() != -1)
					{
						yaxisName_width2 += 2 * m_Graph2_YAxisDetail.
							getAxisNameShadowWidth();
					}

					m_GraphicsEx.setFont(tmp_font);
				}
			}
		}

	// 6 px gap between the Y axis labels and the plot edge.
	m_HOffset = temp_width + 6 + yaxisName_width + yaxisName_height;

	m_YAxisWidth = temp_width + yaxisName_width + yaxisName_height;
	m_YAxisWidth2 = temp_width2 + yaxisName_width2 + yaxisName_height2;

	if((m_Graph1_ZAxisDetail.getZAxisVisible()
			&& m_BarGraph.m_ZLabelList.size() > 0)
		|| (m_Graph2_ZAxisDetail.getZAxisVisible()
		    && m_LineGraph.m_ZLabelList.size() > 0))
	{
		if(	m_Graph1_ZAxisDetail.getZAxisVisible()
			&& m_BarGraph.m_ZLabelList.size() > 0
			&& m_Graph1_ZAxisDetail.getZAxisPosition() == 7)
		{
			// Z position 7 moves the plot right by the explanation width plus a 20 px gap.
			m_HOffset += m_ExplanArea1_Width + 20;
		}
		
		if(	m_Graph2_ZAxisDetail.getZAxisVisible()
			&& m_LineGraph.m_ZLabelList.size() > 0
			&& m_Graph2_ZAxisDetail.getZAxisPosition() == 7)
		{
			m_HOffset += m_ExplanArea2_Width + 20;
		}
	}

	// Width left for the plot after both axes' labels, lines and names, and the 3D depth.
	int rest_width = m_GraphAreaWidth - temp_width -
		m_GraphYAxisDetail.getAxisLineWidth() -
		yaxisName_width - yaxisName_height;
	if(!m_CombinedGraph.isSingleYAxis())
	{
		rest_width -= temp_width2 +
			m_Graph2_YAxisDetail.getAxisLineWidth() +
			yaxisName_width2 + yaxisName_height2;
	}
	if(m_Is3DGraph)
	{
		rest_width -= m_3DHOffset;
	}

	// Final slot width; integer division leaves up to m_XLabels - 1 pixels unused. Example: 503 /
	// 10 = 50, so m_XLength is 500.
	m_XGradLength = rest_width/m_XLabels;

	// horizontal extent of a rotated X label decides how many labels are skipped
	int angle2 = m_GraphXAxisDetail.getAxisLabelAlignAngle();
	int tempi = (int)(xlabel_width * Math.cos(Math.toRadians(Math.abs(angle2))));
	int tempj = (int)(xlabel_height * Math.sin(Math.toRadians(Math.abs(angle2))));
	int dotWidth = tempi;
	if(tempi < tempj)
	{
		dotWidth = tempj;
	}

	// Example: a 120 px label at 0 degrees over 50 px slots gives round(2.4) = 2. A zero slot
	// width gives Infinity or NaN here, and both end as 1 through the clamp below.
	m_XLabelVSteps = (int)Math.round((double)dotWidth/(double)m_XGradLength);

	if(m_XLabelVSteps <= 0)
	{
		m_XLabelVSteps = 1;
	}

	m_XLength = m_XGradLength * m_XLabels;


	if(m_GraphTitleDetail.getGraphTitleVisible() && 
		!m_GraphTitleDetail.getGraphTitle().equals(""))
	{
		// Bit 0x10 of the title alignment reduces the top offset to one text line instead of the
		// full title height.
		if((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
		{
			m_VOffset = m_FontHeight;
		}
		else
		{
			m_VOffset = m_TitleHeight;
		}
	}
	else
	{
		// Without a visible title, one text line is still reserved at the top, and rest_height
		// below subtracts this height.
		m_TitleHeight = m_FontHeight;
		m_VOffset = m_FontHeight;
	}

	// Z position 1 shifts the plot down by the explanation box; position 5 only shrinks
	// rest_height below. That reservation does not check visibility or labels.
	int temp0 = m_Graph1_ZAxisDetail.getZAxisPosition();
	if(1 == temp0 || 5 == temp0)
	{
		if( m_Graph1_ZAxisDetail.getZAxisVisible() &&
			m_BarGraph.m_ZLabelList.size() > 0)
		{
			if(1 == temp0)
			{
				m_VOffset += m_ExplanArea1_Height + 6;
			}
		}
	}
	int temp1 = m_Graph2_ZAxisDetail.getZAxisPosition();
	if(1 == temp1 || 5 == temp1)
	{
		if( m_Graph2_ZAxisDetail.getZAxisVisible()
			&& m_LineGraph.m_ZLabelList.size() > 0)
		{
			if(1 == temp1)
			{
				m_VOffset += m_ExplanArea2_Height + 6;
			}
		}
	}

	int unit_height1 = 0;
	int unit_height2 = 0;
	if(tmpstr1 != null && !tmpstr1.equals(""))
	{
		unit_height1 = ylabel_height;
	}
	if(tmpstr0 != null && !tmpstr0.equals(""))
	{
		unit_height2 = ylabel_height2;
	}
	// Both unit labels sit in one row above the plot, so only the taller one is reserved.
	if(unit_height1 >= unit_height2)
	{
		m_VOffset += unit_height1;
	}
	else
	{
		m_VOffset += unit_height2;
	}

	if(m_Is3DGraph)
	{
		m_VOffset += m_3DVOffset;
	}

	int xaxisName_height = 0;
	String myXAxisName = m_GraphXAxisDetail.getAxisName();
	if(m_GraphXAxisDetail.getAxisNameVisible() && !myXAxisName.equals(""))
	{
		if(m_GraphXAxisDetail.getAxisNameMaxLine() > 0)
		{
			Font xaxisNameFont = m_GraphXAxisDetail.getAxisNameFont();
			if(xaxisNameFont != null)
			{
				m_GraphicsEx.setFont(xaxisNameFont);
			}

			fm = m_GraphicsEx.getFontMetrics(); 
			int fontHeight = fm.getHeight();

			xaxisName_height = fontHeight * m_GraphXAxisDetail.getAxisNameMaxLine();
			
			int xaxis_border_style = m_GraphXAxisDetail.getAxisNameBorderStyle();
			int xaxis_shadow_style = m_GraphXAxisDetail.getAxisNameShadowStyle();

			// A sixth of a line is padded before wrapping and half a line after, around the name
			// height measured at m_XLength.
			xaxisName_height += fontHeight/6;

			if(xaxis_border_style != -1)
			{
				xaxisName_height += 2*m_GraphXAxisDetail.
					getAxisNameBorderWidth();
			}

			if(xaxis_shadow_style != -1)
			{
				xaxisName_height += 2*m_GraphXAxisDetail.
					getAxisNameShadowWidth();
			}

			xaxisName_height = DrawString.getStringHeight(
			m_GraphicsEx, myXAxisName, m_XLength,
			xaxisName_height, xaxis_border_style,
			m_GraphXAxisDetail.getAxisNameBorderWidth(),
			xaxis_shadow_style, m_GraphXAxisDetail.getAxisNameShadowWidth(),
			m_GraphXAxisDetail.getAxisNameAlign(), 0);

			xaxisName_height += fontHeight/2;

			m_GraphicsEx.setFont(tmp_font);
		}
	}

	int min_num_vsteps = 1;
	if(m_GraphXAxisDetail.getOverLapAxisLabelEnable())
	{
		min_num_vsteps = m_XLabelVSteps;
	}

	// With overlap enabled, the label band is as tall as the number of staggered rows, for example
	// 2 rows of 30 px plus line width and 5.
	m_XAxisHeight = m_GraphXAxisDetail.getAxisLineWidth() + xlabels_height * min_num_vsteps + 5;

	int rest_height = m_Height - (m_TitleHeight + m_XAxisHeight + 6);
	if(1 == temp1 || 5 == temp1)
	{
		rest_height -= m_ExplanArea2_Height + 6;
	}
	if(1 == temp0 || 5 == temp0)
	{
		rest_height -= m_ExplanArea1_Height + 6;
	}

	if(m_GraphXAxisDetail.getAxisTickLineVisible())
	{
		m_XAxisHeight += getTickHeight(m_GraphXAxisDetail);
		rest_height -= getTickHeight(m_GraphXAxisDetail);
	}

	unit_height1 = 0;
	unit_height2 = 0;
	if(tmpstr1 != null && !tmpstr1.equals(""))
	{
		unit_height1 = ylabel_height;
	}
	if(tmpstr0 != null && !tmpstr0.equals(""))
	{
		unit_height2 = ylabel_height2;
	}
	if(unit_height1 >= unit_height2)
	{
		rest_height -= unit_height1;
	}
	else
	{
		rest_height -= unit_height2;
	}

	if(m_Is3DGraph)
	{
		rest_height -= m_3DVOffset;
	}
	if(xaxisName_height > 0)
	{
		rest_height -= xaxisName_height;
		m_XAxisHeight += xaxisName_height;
	}
	if(m_GraphXAxisDetail.getAxisTickLineVisible())
	{
		int temp_height = getTickHeight(m_GraphXAxisDetail);
		rest_height -= temp_height;
		m_XAxisHeight += temp_height;
	}

	// Both Y axes divide the same plot height, so their gradations differ but their top and bottom
	// lines coincide. m_YClipLabels, m_YClipLabels2 and m_Z1Labels must be non-zero.
	m_YGradLength = rest_height/m_YClipLabels;
    m_PlusYClipLength = m_YGradLength * m_PlusYClipLabels;
    m_MinusYClipLength = m_YGradLength * m_MinusYClipLabels;
    m_YClipLength = m_PlusYClipLength + m_MinusYClipLength;

	m_ZGradLength = m_XGradLength/m_Z1Labels;

	if(!m_CombinedGraph.isSingleYAxis())
	{
		m_YGradLength2 = rest_height/m_YClipLabels2;
		m_PlusYClipLength2 = m_YGradLength2 * m_PlusYClipLabels2;
		m_MinusYClipLength2 = m_YGradLength2 * m_MinusYClipLabels2;
		m_YClipLength2 = m_PlusYClipLength2 + m_MinusYClipLength2;
	}

		m_GraphicsEx.setFont(tmp_font);
		m_GraphicsEx.setColor(tmp_color);
	}

	protected int m_Height;
}
