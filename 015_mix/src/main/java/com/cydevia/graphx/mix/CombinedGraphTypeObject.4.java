package com.cydevia.graphx.mix;
import com.cydevia.graphx.AxisDetail;
import com.cydevia.graphx.Common;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.FixedDecimal;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.TextAlign;
import com.cydevia.graphx.ValueFormat;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.BarGraphExplanNotes;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.line.LineGraphExplanNotes;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;
import java.text.NumberFormat;

/**
 * Graph object that draws a bar graph and a line graph in one plot. The second y axis is drawn on
 * the right for the line series.
 */
public class CombinedGraphTypeObject extends GraphTypeObject
    implements Serializable
{

    protected CombinedGraph m_CombinedGraph;
    protected boolean m_Is3DGraph;
    protected int m_3DVOffset;
    protected int m_3DHOffset;
    int m_LinePosition;

    private int m_YMaxLabelWidth2;
    protected int m_YClipLength2;
    protected int m_XLength;
    protected int m_FontHeight;
    protected int m_HOffset;
    protected int m_VOffset;
    protected int m_BarWidth;
    protected int m_LineWidth;

    protected int m_YGradLength;
    protected int m_PlusYClipLabels2;
    protected int m_MinusYClipLabels2;
    protected int m_XGradLength;
    protected double m_YMaxLabelValue2;
    protected double m_YMinLabelValue2;
    protected double m_YAbsGradLabel2;
    protected double m_YAbsGradLabel;
    protected double m_YMaxLabelValue;
    protected double m_YMinLabelValue;
    protected int m_YLabelVSteps;
    protected int m_Z1Labels;
    protected int m_Z2Labels;
    protected int m_YGradLength2;
    protected int m_XLabels;

    protected Rectangle m_GraphYAxis2Rectangle;
    protected GraphYAxisDetail m_GraphYAxisDetail;
    protected GraphYAxisDetail m_Graph2_YAxisDetail;
    protected GraphXAxisDetail m_GraphXAxisDetail;
    protected TextAlign m_TextAlign;        // text align

    protected Font m_YAxisLabelFont2;        // second y axis label font

    protected Polygon[] m_PolY2LabelList;      // y label list

    protected GraphLabel m_GraphLabel2;
    protected BarGraphExplanNotes m_BarGraphExplanNotes;
    protected LineGraphExplanNotes m_LineGraphExplanNotes;
    private LineGraph m_LineGraph;
    private BarGraph m_BarGraph;

    /**
     * Draws the second y axis on the right of the plot: its value labels, its unit label and its
     * title. It records the label polygons and the label area, and restores the caller's font and
     * colour at the end.
     */
    protected void drawYAxisLabels2()
    {
        Font oldFont = m_GraphicsEx.getFont();
        Color oldColor = m_GraphicsEx.getColor();

        // check y axis exist
        int xAxisWidth = m_GraphXAxisDetail.getAxisLineWidth();
        int yAxisWidth = m_Graph2_YAxisDetail.getAxisLineWidth();

        boolean bOverLap = m_Graph2_YAxisDetail.getOverLapAxisLabelEnable();

        String strMaxWidth = m_GraphLabel2.getYMaxLabelWidthString();

        double dwStartY = 0;

        // y label positions
        m_PolY2LabelList = new Polygon[m_PlusYClipLabels2 + m_MinusYClipLabels2 + 1];
        Polygon polDraw;
        // set label color
        Color labLabelForecolor = null, labLabelBackcolor = null;

        ValueFormat valueFormat = null;

        // set label font
        if (m_YAxisLabelFont2 != null)
        {
            m_GraphicsEx.setFont(m_YAxisLabelFont2);
        }

        FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
        int iOffSetX        = m_HOffset;
        int ilabelAlignAngle = 0;

        int iFontHeight = fontMetrics.getHeight();

        if (m_Graph2_YAxisDetail.getAxisGridStripVisible())
        {
            Color stripColor = m_Graph2_YAxisDetail.getAxisGridStripColor();

            if (stripColor == null)
            {
                stripColor = oldColor;
            }

            if (m_GraphYAxisDetail.getAxisGridLineVisible())
            {
                int iStripWidth = m_GraphYAxisDetail.getAxisGridLineWidth();
            }
        }

        if (m_Graph2_YAxisDetail.getAxisLabelVisible())
        {
            NumberFormat numberFormat = NumberFormat.getInstance();

            // get a negative value
            dwStartY = m_YMinLabelValue2;

            // set label color
            labLabelForecolor  = m_Graph2_YAxisDetail.getAxisLabelForeground();
            labLabelBackcolor  = m_Graph2_YAxisDetail.getAxisLabelBackground();

            // set label offset
            iOffSetX         = m_HOffset;

            // get label length for textalign
            int label_height = fontMetrics.getHeight();
            int label_width  = fontMetrics.stringWidth(strMaxWidth);

            ilabelAlignAngle = m_Graph2_YAxisDetail.getAxisLabelAlignAngle();

            // vertical extent of the rotated label: the larger of h and w
            double h = label_width * Math.sin(Math.toRadians(Math.abs(ilabelAlignAngle)));
            double w = label_height * Math.cos(Math.toRadians(Math.abs(ilabelAlignAngle)));

            double dHeightTmp = h;

            if (h < w)
            {
                dHeightTmp = w;
            }
            // Labels are drawn only on every m_YLabelVSteps-th gradation so rotated labels don't
            // overlap. For example, a label extent of 30 px on 12 px gradations gives round(2.5) =
            // 3, so every third gradation is labelled. A zero gradation length also ends at 1
            // below: an infinite quotient rounds to Long.MAX_VALUE, which casts to int -1, and NaN
            // rounds to 0.
            m_YLabelVSteps = (int)Math.round(dHeightTmp / m_YGradLength2);
            // When overlap is allowed, every gradation is labelled.
            if ((m_YLabelVSteps <= 0) || (bOverLap))
            {
                m_YLabelVSteps = 1;
            }

            // check forecolor
            if (labLabelForecolor == null)
            {
                labLabelForecolor = oldColor;
            }

            if (labLabelBackcolor == null)
            {
                labLabelBackcolor = oldColor;
            }

            valueFormat = new ValueFormat(m_Graph2_YAxisDetail.getAxisLabelFormat());
            // The detailed number settings apply only when no explicit label format string is
            // given.
            if (m_Graph2_YAxisDetail.getAxisLabelFormat() == null || m_Graph2_YAxisDetail.getAxisLabelFormat().equals(""))
            {
                valueFormat.setMaximumFractionDigit(m_Graph2_YAxisDetail.getMaximumFractionDigit());
                valueFormat.setCommaFormat(m_Graph2_YAxisDetail.isCommaFormatted());
                valueFormat.setSuffixUnit(m_Graph2_YAxisDetail.getUnitPosition());
                valueFormat.setUnitText(m_Graph2_YAxisDetail.getUnitText());
                valueFormat.setNegativeValRep(m_Graph2_YAxisDetail.getNegativeValueRep());
            }
            if (m_Graph2_YAxisDetail.getAxisTickLineVisible())
            {
                iOffSetX += getTickHeight(m_Graph2_YAxisDetail);
            }
        }

        // y axis unit label
        String sYUnitLabel = m_LineGraph.getYAxisUnitLabel();
        if (sYUnitLabel != null && !sYUnitLabel.equals(""))
        {
            int iUnitHalfHeight = fontMetrics.getHeight();
            // set axis label font color & background color
            Color forecolor = m_Graph2_YAxisDetail.getAxisLabelForeground();
            Color backcolor = m_Graph2_YAxisDetail.getAxisLabelBackground();

            if (forecolor == null)
            {
                forecolor = oldColor;
            }
            if (backcolor == null)
            {
                backcolor = oldColor;
            }
            // calculate the y axis unit label position and draw it
            m_TextAlign.setAlignType(0);
            int iXPos = 6 + m_HOffset + m_XLength + yAxisWidth;
            int iYPos = m_VOffset - iUnitHalfHeight / 2;
            if (m_Is3DGraph)
            {
                iYPos -= m_3DVOffset;
                iXPos += m_3DHOffset;
            }
            m_TextAlign.drawString(m_GraphicsEx, sYUnitLabel, forecolor,
                                   m_Graph2_YAxisDetail.getAxisLabelBackgroundVisible(), backcolor, iXPos, iYPos);

            m_GraphicsEx.setColor(oldColor);

        }

        // The loop also runs when only the grid strip is visible, but labels are drawn only when
        // labels are visible.
        if (m_Graph2_YAxisDetail.getAxisLabelVisible() || m_Graph2_YAxisDetail.getAxisGridStripVisible())
        {
            if (m_YAxisLabelFont2 != null)
            {
                m_GraphicsEx.setFont(m_YAxisLabelFont2);
            }
            // trace y axis count
            for (int iCurrentYCnt = 0; iCurrentYCnt <= m_PlusYClipLabels2 + m_MinusYClipLabels2; iCurrentYCnt++)
            {
                if (m_Graph2_YAxisDetail.getAxisLabelVisible())
                {
                    if ((iCurrentYCnt % m_YLabelVSteps) == 0)
                    {
                        // Whole values are formatted separately so that, without a format, they
                        // print as a long with no fraction.
                        if (dwStartY == Math.ceil(dwStartY))
                        {
                            String sLabelWidth;
                            if (valueFormat != null)
                            {
                                sLabelWidth = valueFormat.getString(new Double(dwStartY));
                            }
                            else
                            {
                                sLabelWidth = String.valueOf((long)dwStartY);
                            }

                            // NumberFormat があっても display format 適用
                            sLabelWidth = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(), sLabelWidth);

                            m_TextAlign.setAlignType(0);
                            // Labels sit to the right of the plot: 6 px gap, plus the plot width
                            // and the axis line width, plus any tick length already added to
                            // iOffSetX.
                            int iXPos = iOffSetX + 6 + m_XLength + yAxisWidth;
                            // Row 0 is at the bottom of the clip area, and each row moves up one
                            // gradation.
                            int iYPos = (m_VOffset + m_YClipLength2 - (iCurrentYCnt * m_YGradLength2));
                            // In 3D the axis is shifted right and up by the depth offsets, so the
                            // labels follow it.
                            if (m_Is3DGraph)
                            {
                                iXPos += m_3DHOffset;
                                iYPos -= m_3DVOffset;
                            }

                            // draw (Draw and get rectangle)
                            polDraw = m_TextAlign.drawString(m_GraphicsEx, sLabelWidth, labLabelForecolor,
                                                             m_Graph2_YAxisDetail.getAxisLabelBackgroundVisible(), labLabelBackcolor, iXPos, iYPos, ilabelAlignAngle, true);
                        }
                        else
                        {
                            String sLabelWidth;
                            if (valueFormat != null)
                            {
                                sLabelWidth = valueFormat.getString(new Double(dwStartY));
                            }
                            else
                            {
                                sLabelWidth = String.valueOf(dwStartY);
                            }

                            // NumberFormat があっても display format 適用
                            sLabelWidth = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(), sLabelWidth);

                            m_TextAlign.setAlignType(0);
                            int iXPos = 6 + iOffSetX + m_XLength + yAxisWidth;
                            int iYPos = (m_VOffset + m_YClipLength2 - (iCurrentYCnt) * m_YGradLength2);
                            if (m_Is3DGraph)
                            {
                                iXPos += m_3DHOffset;
                                iYPos -= m_3DVOffset;
                            }

                            // draw (Draw and get rectangle)
                            polDraw = m_TextAlign.drawString(m_GraphicsEx, sLabelWidth, labLabelForecolor,
                                                             m_Graph2_YAxisDetail.getAxisLabelBackgroundVisible(), labLabelBackcolor, iXPos, iYPos, ilabelAlignAngle, true);
                        }

                        // save y label position
                        m_PolY2LabelList[iCurrentYCnt] = polDraw;
                        // set standard offset
                        dwStartY = FixedDecimal.add(dwStartY, m_YAbsGradLabel2 * m_YLabelVSteps);
                        // reset
                        m_GraphicsEx.setColor(oldColor);

                   }
                }
            }
            // restore previous font
            m_GraphicsEx.setFont(oldFont);

        }

        if (m_Graph2_YAxisDetail.getAxisLabelVisible())
        {
            int iLabelStartX = 6 + m_HOffset + m_XLength + yAxisWidth;
            int iLabelStartY = m_VOffset - m_FontHeight / 2;
            if (m_Is3DGraph)
            {
                iLabelStartX += m_3DHOffset;
                iLabelStartY -= m_3DVOffset;
            }
            // Label area of the second y axis. It is an empty rectangle when labels are hidden.
            m_GraphYAxis2Rectangle = new Rectangle(iLabelStartX, iLabelStartY, m_YMaxLabelWidth2,
                                                   m_YClipLength2 + m_FontHeight);
        }
        else
        {
            m_GraphYAxis2Rectangle = new Rectangle(0, 0, 0, 0);
        }

        // draw y axis title
        // y axis name
        String sYName = m_Graph2_YAxisDetail.getAxisName();
        if (m_Graph2_YAxisDetail.getAxisNameVisible() && !sYName.equals("") &&
            (m_Graph2_YAxisDetail.getAxisNameMaxLine() > 0))
        {
            Font titleFont = m_Graph2_YAxisDetail.getAxisNameFont();
            if (titleFont != null)
            {
                m_GraphicsEx.setFont(titleFont);
            }
            FontMetrics curFontMetrics = m_GraphicsEx.getFontMetrics();
            int iMargin = curFontMetrics.getHeight();
            int one_width = DrawString.getCharMaxWidth(curFontMetrics);

            int iDrawTitleX = 6 + iMargin / 2;
            int iDrawTitleY = m_VOffset;

            // The title sits to the right of the second axis labels.
            iDrawTitleX += m_HOffset + m_XLength + m_YMaxLabelWidth2;
            if (m_Is3DGraph)
            {
                iDrawTitleX += m_3DHOffset;
                iDrawTitleY -= m_3DVOffset;
            }

            Color forecolor = m_Graph2_YAxisDetail.getAxisNameForeground();
            Color backcolor = m_Graph2_YAxisDetail.getAxisNameBackground();

            if (forecolor == null)
            {
                forecolor = oldColor;
            }
            if (backcolor == null)
            {
                backcolor = oldColor;
            }

            // 変数初期化
            int iDrawWidth = one_width * m_Graph2_YAxisDetail.getAxisNameMaxLine();
            int iBorder = m_Graph2_YAxisDetail.getAxisNameBorderStyle();
            int iShadow = m_Graph2_YAxisDetail.getAxisNameShadowStyle();

            iDrawWidth += iMargin;
            // -1 means no border / no shadow
            if (iBorder != -1)
            {
                iDrawWidth += 2 * m_Graph2_YAxisDetail.getAxisNameBorderWidth();
            }
            if (iShadow != -1)
            {
                iDrawWidth += 2 * m_Graph2_YAxisDetail.getAxisNameShadowWidth();
            }

            int iDrawHeight = DrawString.getStringWidth(m_GraphicsEx,
                                                        sYName, iDrawWidth, m_YClipLength2,
                                                        iBorder, m_Graph2_YAxisDetail.getAxisNameBorderWidth(),
                                                        iShadow, m_Graph2_YAxisDetail.getAxisNameShadowWidth(),
                                                        m_Graph2_YAxisDetail.getAxisNameAlign(), 1);
            // with title
            m_GraphicsEx.setColor(forecolor);

            // start drawing
            DrawString.drawString(m_GraphicsEx, sYName, iDrawTitleX, iDrawTitleY,
                                  iDrawHeight, m_YClipLength2, m_Graph2_YAxisDetail.getAxisNameBackgroundVisible(),
                                  backcolor,
                                  iBorder, m_Graph2_YAxisDetail.getAxisNameBorderWidth(),
                                  m_Graph2_YAxisDetail.getAxisNameBorderColor(),
                                  iShadow, m_Graph2_YAxisDetail.getAxisNameShadowWidth(),
                                  m_Graph2_YAxisDetail.getAxisNameShadowColor(),
                                  m_Graph2_YAxisDetail.getAxisNameAlign(), 1);
        }

        // reset font and color
        m_GraphicsEx.setFont(oldFont);
        // reset color
        m_GraphicsEx.setColor(oldColor);
    }


    /**
     * Draws the mouse-over text for every bar, using the first y axis scale. It always returns
     * null, including when graphicsEx is null. The original colour and font are restored before
     * returning.
     */
    public Rectangle drawStaticMouseOverTextBar(GraphicsEx graphicsEx)
    {
        if (graphicsEx == null)
        {
            return (Rectangle)null;
        }

        // Pixels per value unit. For example, 40 px per gradation with a gradation value of 10
        // gives 4 px per unit, and a maximum label of 50 puts the zero line 200 px below
        // m_VOffset.
        double dYUD = m_YGradLength / m_YAbsGradLabel;
        double dZeroY = m_YMaxLabelValue * dYUD;

        // save original color & font
        Color oldColor = graphicsEx.getColor();
        Font oldFont = graphicsEx.getFont();

        Color backcolor = null;
        Color titleForecolor = null;

        boolean enableTitle = m_BarGraph.getMouseOverTextBackgroundVisible();
        // get title forecolor & backcolor
        backcolor    = m_BarGraph.getMouseOverTextBackground();
        titleForecolor = m_BarGraph.getMouseOverTextForeground();
        // get title font
        Font titleFont = m_BarGraph.getMouseOverTextFont();

        int gravity = m_BarGraph.getMouseOverTextAlignment();
        // set title font
        if (titleFont != null)
        {
            graphicsEx.setFont(titleFont);
        }
        FontMetrics titleFontMetric = graphicsEx.getFontMetrics();

        int title_height = titleFontMetric.getHeight();

        int iBorderStyle = m_BarGraph.getMouseOverTextBorderStyle();
        int iShadowStyle = m_BarGraph.getMouseOverTextShadowStyle();
        int iBorderInc = 0;
        int iShadowInc = 0;
        Color border_forecolor = null;
        Color shadow_forecolor = null;

        // -1 means no border / no shadow
        if (iBorderStyle != -1)
        {
            iBorderInc = m_BarGraph.getMouseOverTextBorderWidth();
            border_forecolor = m_BarGraph.getMouseOverTextBorderColor();
        }
        if (iShadowStyle != -1)
        {
            iShadowInc = m_BarGraph.getMouseOverTextShadowWidth();
            shadow_forecolor = m_BarGraph.getMouseOverTextShadowColor();
        }

        if (border_forecolor == null)
        {
            border_forecolor = oldColor;
        }

        if (shadow_forecolor == null)
        {
            shadow_forecolor = oldColor;
        }

        if (backcolor == null)
        {
            backcolor = oldColor;
        }

        if (titleForecolor == null)
        {
            titleForecolor = oldColor;
        }

        //drawing bar graph
        // loop x label cnt setting
        for (int iXCnt = 0; iXCnt < m_XLabels; iXCnt++)
        {
            // loop z label cnt setting
            for (int iZCnt = 0; iZCnt < m_Z1Labels; iZCnt++)
            {
                // The data matrix is x-major, with m_Z1Labels entries per x label, so (x 2, z 1)
                // with 3 z labels reads element 7.
                int tables_cnt = iXCnt * m_Z1Labels + iZCnt;

                Object objData = m_BarGraph.m_DataMatrix.elementAt(tables_cnt);

                // The element's text must parse as a number, or a NumberFormatException is thrown.
                double iDownX = new Double(objData.toString()).doubleValue();
                // Y = maximum value of y axis when value larger than specified amount.
                if (iDownX > m_YMaxLabelValue)
                {
                    iDownX = m_YMaxLabelValue;
                }
                // -Y = minimum value of y axis when value is smaller than specified amount.
                if (iDownX < m_YMinLabelValue)
                {
                    iDownX = m_YMinLabelValue;
                }

                int iStartY = 0;
                int iBar = (int)Math.abs(dYUD * iDownX);

                int iLength = m_BarWidth;
                int iStartX = (int)

                          //normal drawing
                          //x axis
                          (m_HOffset + (m_XGradLength * iXCnt) + (m_XGradLength / 2) +

                           //y axis
                           (iLength * (iZCnt - m_Z1Labels / 2.0)) +
                           m_GraphYAxisDetail.getAxisLineWidth());

                // normal drawing
                if (iDownX >= 0)
                {
                    iStartY = (int)(m_VOffset + dZeroY - iBar);
                }
                else
                {
                    // normal drawing
                    iStartY = (int)(m_VOffset + dZeroY);
                }

                Color barBackcolor = null;

                // Without z labels each x category gets its own legend colour; otherwise each z
                // series does.
                if (m_BarGraph.m_ZLabelList.size() == 0)
                {
                    // xy plane
                    barBackcolor = m_BarGraphExplanNotes.getColor(iXCnt, m_BarGraph.m_GraphFormTable);
                }
                else
                {
                    // z special strip
                    barBackcolor = m_BarGraphExplanNotes.getColor(iZCnt, m_BarGraph.m_GraphFormTable);
                }

                String strZTitle = null;

                if (m_BarGraph.m_ZLabelList.size() > 0)
                {
                    strZTitle = (String)m_BarGraph.m_ZLabelList.elementAt(iZCnt);
                }

                drawMouseOverText(graphicsEx,
                                  new DrillDownDetail(iZCnt, strZTitle,
                                                         iXCnt, m_BarGraph.m_XLabelList.elementAt(iXCnt),
                                                         iDownX, barBackcolor),
                                  iStartX, iStartY, m_BarWidth, iBar, true);
            }
        }

        graphicsEx.setColor(oldColor);
        graphicsEx.setFont(oldFont);

        return (Rectangle)null;
    }

    /**
     * Hit-tests the line graph's data points against (x, y). It returns the first point, in
     * z-major order, whose 6x6 square centred on the point contains (x, y), or null when none
     * does.
     */
    public DrillDownDetail getLineGraphDrillDetail(int x, int y)
    {
        DrillDownDetail ret = null;

        int iYUD;
        double dYAbsGradLabel;
        double dYMaxLabelValue;
        double dYMinLabelValue;
        int    iYAxisWidth;

        // With a single y axis the line series is scaled on the first axis; otherwise it uses the
        // second axis values.
        if (m_CombinedGraph.isSingleYAxis())
        {
            iYUD = m_YGradLength;
            dYAbsGradLabel = m_YAbsGradLabel;
            dYMaxLabelValue = m_YMaxLabelValue;
            dYMinLabelValue = m_YMinLabelValue;
            iYAxisWidth = m_GraphYAxisDetail.getAxisLineWidth();
        }
        else
        {
            iYUD = m_YGradLength2;
            dYAbsGradLabel = m_YAbsGradLabel2;
            dYMaxLabelValue = m_YMaxLabelValue2;
            dYMinLabelValue = m_YMinLabelValue2;
            iYAxisWidth = m_Graph2_YAxisDetail.getAxisLineWidth();
        }

        double dYUD = iYUD / dYAbsGradLabel;
        double dZeroY = dYMaxLabelValue * dYUD;

        Rectangle rect;

        // normal drawing
        for (int iZCnt = 0; iZCnt < m_Z2Labels; iZCnt ++)
        {
            // value setting
            for (int iXCnt = 0; iXCnt < m_XLabels; iXCnt ++)
            {
                // current drawing data max value order return
                int iDrawPos       = iXCnt * m_Z2Labels + iZCnt;

                Object objData = m_LineGraph.m_DataMatrix.elementAt(iDrawPos);

                // current value
                double iDownX    = new Double(objData.toString()).doubleValue();
                // Y = maximum value of y axis when value larger than specified amount.
                if (iDownX > dYMaxLabelValue)
                {
                    iDownX = dYMaxLabelValue;
                }
                // -Y = minimum value of y axis when value is smaller than specified amount.
                if (iDownX < dYMinLabelValue)
                {
                    iDownX = dYMinLabelValue;
                }

                // distance of adjacent lines on horizon
                int iLength = m_LineWidth;
                // X
                int iStartX = (int)
                              (m_HOffset + (m_XGradLength * iXCnt) + (m_XGradLength / 2) +
                               (iLength * (iZCnt - m_Z2Labels / 2.0)) + iYAxisWidth);
                // Y
                int iStartY = 0;
                // Bar length
                int iBar = (int)Math.abs(dYUD * iDownX);

                // normal drawing
                if (iDownX >= 0)
                {
                    iStartY = (int)(m_VOffset + dZeroY - iBar);
                }
                else
                {
                    // Below zero the point lies iBar pixels under the zero line, mirroring the
                    // positive case.
                    iStartY = (int)(m_VOffset + dZeroY + iBar);
                }

                // forecolor
                Color barForeColor = null;
                if (m_LineGraph.m_ZLabelList.size() == 0)
                {
                    // xy plane stripのみ
                    barForeColor = m_LineGraphExplanNotes.getColor(iXCnt, m_LineGraph.m_GraphFormTable);
                }
                else
                {
                    // z 軸stripのみ
                    barForeColor = m_LineGraphExplanNotes.getColor(iZCnt, m_LineGraph.m_GraphFormTable);
                }

                // distance adjustment
                if (m_Is3DGraph)
                {
                    if (m_LineGraph.getGraphStripEnable())
                    {
                        // in 3D form, half offset
                        iStartX += (m_3DHOffset / 2);
                        iStartY -= (m_3DVOffset / 2);
                    }
                    else
                    {
                        if (m_LinePosition == 2)
                        {
                            // in 3D form, half offset
                            iStartX += (m_3DHOffset / 2);
                            iStartY -= (m_3DVOffset / 2);
                        }
                        else
                        if (m_LinePosition == 3)
                        {
                            // in 3D form, full offset
                            iStartX += m_3DHOffset;
                            iStartY -= m_3DVOffset;
                        }
                    }
                }


                // 6x6 hit box with the data point at its centre.
                rect = new Rectangle(iStartX - 3, iStartY - 3, 6, 6);
                boolean bContain = rect.contains(x, y);
                if (bContain)
                {
                    Object strZTitle = null;

                    if (m_LineGraph.m_ZLabelList.size() > 0)
                    {
                        strZTitle = m_LineGraph.m_ZLabelList.elementAt(iZCnt);
                    }

                    return new DrillDownDetail(iZCnt, strZTitle,
                                                     iXCnt, m_BarGraph.m_XLabelList.elementAt(iXCnt),
                                                     iDownX, barForeColor);
                }
            }
        }

        return ret;
    }

    /**
     * Tick length reaching outside the axis: the full tick height for position 2, half for
     * position 3 (integer division, so 7 gives 3), and 0 for any other position.
     */
    public static int getTickAt(AxisDetail axis)
    {

        int tick_height = 0;

        switch (axis.getAxisTickLinePosition())
        {
        case 2:
            tick_height = axis.getAxisTickLineHeight();
            break;

        case 3:
            tick_height = axis.getAxisTickLineHeight() / 2;
            break;

        default:
            tick_height = 0;
            break;
        }

        return tick_height;
    }

}
