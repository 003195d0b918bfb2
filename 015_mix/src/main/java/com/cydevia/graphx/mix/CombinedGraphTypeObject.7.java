package com.cydevia.graphx.mix;

import com.cydevia.graphx.Common;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.FixedDecimal;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.TextAlign;
import com.cydevia.graphx.ValueFormat;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.line.LineGraphTypeObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;
import java.text.NumberFormat;

public class CombinedGraphTypeObject extends GraphTypeObject implements Serializable {
    protected int m_MinusYClipLabels;
    protected int m_3DVOffset;
    protected int m_YClipLength;
    protected int m_XLength;
    protected GraphZAxisDetail m_Graph1_ZAxisDetail;
    protected GraphZAxisDetail m_Graph2_ZAxisDetail;
    protected CombinedGraph m_CombinedGraph;
    protected GraphYAxisDetail m_GraphYAxisDetail;
    protected int m_PlusYClipLabels;
    protected TextAlign m_TextAlign;
    protected double m_YMinLabelValue;
    protected GraphLabel m_GraphLabel;
    protected double m_YAbsGradLabel;
    protected GraphXAxisDetail m_GraphXAxisDetail;
    protected int m_ExplanArea1_Width;
    protected int m_ExplanArea2_Width;
    protected boolean m_Is3DGraph;
    protected int m_ExplanAreaPosition2;
    protected int m_ExplanAreaPosition;
    protected Polygon[] m_PolYLabelList;
    LineGraphTypeObject m_LineGraphObj;
    protected int m_HOffset;
    protected int m_VOffset;
    private LineGraph m_LineGraph;
    private BarGraph m_BarGraph;
    private int m_YMaxLabelWidth;
    protected Rectangle m_GraphYAxisRectangle;
    protected int m_YGradLength;
    protected int m_3DHOffset;
    protected int m_FontHeight;
    protected Font m_YAxisLabelFont;
    protected int m_YLabelVSteps;

    /**
     * Draws the left Y axis: background strips, value labels, unit label and axis name. It fills
     * m_PolYLabelList with the label outlines and sets m_GraphYAxisRectangle. The font and color
     * it started with are restored at the end.
     */
    protected void drawYAxisLabels() {
        Font plainFont = m_GraphicsEx.getFont();
        Color graphDefaultColor = m_GraphicsEx.getColor();
        boolean bOverlapYAxisLabel = m_GraphYAxisDetail.getOverLapAxisLabelEnable();

        String tempPrimaryYLabelRep = m_GraphLabel.getYMaxLabelWidthString();

        int leftYMargin;
        m_GraphXAxisDetail.getAxisLineWidth();
        int yAxisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();
        Color gridColor = null;
        int gridWidth = 0;
        Object obj1 = null;
        double yAxisLabelNum = 0.0D;

        int yLabelCount = m_PlusYClipLabels + m_MinusYClipLabels;

        // One slot per grid row, 0 through yLabelCount inclusive, to match the loop below. Rows
        // that get no label keep a null entry.
        m_PolYLabelList = new Polygon[yLabelCount + 1];

        String tempNumStr = "";

        Color yAxisLabelColor = null;
        Color yAxisBkColor = null;
        int yAxisUnitLabelCount = 0;
        ValueFormat displayedYAxisLabelFormat = null;

        if (m_YAxisLabelFont != null) {
            m_GraphicsEx.setFont(m_YAxisLabelFont);
        }

        FontMetrics fontMetric = m_GraphicsEx.getFontMetrics();
        leftYMargin = this.m_HOffset;
        int minYLabelWidth = 0;
        int angle = 0;

        double tempYVal = 0.0D;
        double dAddValue = 0.0f;
        double dCurValue = 0.0f;

        if (this.m_GraphYAxisDetail.getAxisGridStripVisible()) {
            gridColor = this.m_GraphYAxisDetail.getAxisGridStripColor();
            if (gridColor == null) {
                gridColor = graphDefaultColor;
            }

            if (this.m_GraphYAxisDetail.getAxisGridLineVisible()) {
                gridWidth = this.m_GraphYAxisDetail.getAxisGridLineWidth();
            }
        }

        int pColumn;
        int x;
        int y2;

        if (this.m_GraphYAxisDetail.getAxisLabelVisible()) {
            NumberFormat.getInstance();

            yAxisLabelNum = this.m_YMinLabelValue;

            yAxisLabelColor = this.m_GraphYAxisDetail.getAxisLabelForeground();
            yAxisBkColor = this.m_GraphYAxisDetail.getAxisLabelBackground();
            leftYMargin = this.m_HOffset;

            pColumn = fontMetric.getHeight();
            x = fontMetric.stringWidth(tempPrimaryYLabelRep);
            angle = this.m_GraphYAxisDetail.getAxisLabelAlignAngle();

            // This is how far a label rotated by angle reaches along the axis: its width times sin
            // or its height times cos, whichever is larger. For example, a 40 px wide, 12 px high
            // label at 30 degrees gives 20 and about 10.4, so 20 is used.
            double alignWidth = (double) x * Math.sin(Math.toRadians((double) Math.abs(angle)));
            double alignheight = (double) pColumn * Math.cos(Math.toRadians((double) Math.abs(angle)));
            double alignMaxSize = alignWidth;

            if (alignWidth < alignheight) {
                alignMaxSize = alignheight;
            }

            // label every n-th grid step so that rotated labels do not overlap
            m_YLabelVSteps = (int) Math.round(alignMaxSize / m_YGradLength);

            // Rounding gives 0 when a label needs less than half a grid step. Forcing 1 also keeps
            // the modulo in the row loop from dividing by zero. When overlapping labels are
            // allowed, every row is labelled.
            if (m_YLabelVSteps <= 0 || bOverlapYAxisLabel == true) {
                m_YLabelVSteps = 1;
            }

            if (yAxisLabelColor == null) {
                yAxisLabelColor = graphDefaultColor;
            }

            if (yAxisBkColor == null) {
                yAxisBkColor = graphDefaultColor;
            }

            displayedYAxisLabelFormat = new ValueFormat(this.m_GraphYAxisDetail.getAxisLabelFormat());
            // An explicit label format takes precedence. The fraction digits, comma, unit and
            // negative-value settings apply only when the format is null or empty.
            if (this.m_GraphYAxisDetail.getAxisLabelFormat() == null || this.m_GraphYAxisDetail.getAxisLabelFormat().equals("")) {
                displayedYAxisLabelFormat.setMaximumFractionDigit(this.m_GraphYAxisDetail.getMaximumFractionDigit());
                displayedYAxisLabelFormat.setCommaFormat(this.m_GraphYAxisDetail.isCommaFormatted());
                displayedYAxisLabelFormat.setSuffixUnit(this.m_GraphYAxisDetail.getUnitPosition());
                displayedYAxisLabelFormat.setUnitText(this.m_GraphYAxisDetail.getUnitText());
                displayedYAxisLabelFormat.setNegativeValRep(this.m_GraphYAxisDetail.getNegativeValueRep());
            }

            if (this.m_GraphYAxisDetail.getAxisTickLineVisible()) {
                // With tick lines shown, labels move left by the tick height so they end outside
                // the ticks.
                leftYMargin = this.m_HOffset - getTickHeight(this.m_GraphYAxisDetail);
            }
        }

        // The unit label text is taken from the bar graph. It is drawn at the top-left corner of
        // the plot, half a line above m_VOffset.
        String unitLabelText = m_BarGraph.getYAxisUnitLabel();
        if (unitLabelText != null && !unitLabelText.equals("")) {
            pColumn = fontMetric.getHeight();
            Color unitLabelColor = m_GraphYAxisDetail.getAxisLabelForeground();
            Color unitLabelBkColor = m_GraphYAxisDetail.getAxisLabelBackground();
            if (unitLabelColor == null) {
                unitLabelColor = graphDefaultColor;
            }

            if (unitLabelBkColor == null) {
                unitLabelBkColor = graphDefaultColor;
            }

            TextAlign unitTextAlign = m_TextAlign;
            // m_TextAlign is shared by every text drawn here, so the align type is set again
            // before each use.
            unitTextAlign.setAlignType(1);
            unitTextAlign.drawString(m_GraphicsEx, unitLabelText, unitLabelColor, m_GraphYAxisDetail.getAxisLabelBackgroundVisible(), unitLabelBkColor, m_HOffset, m_VOffset - pColumn / 2);

            m_GraphicsEx.setColor(graphDefaultColor);
        }

        if (this.m_GraphYAxisDetail.getAxisLabelVisible() || this.m_GraphYAxisDetail.getAxisGridStripVisible()) {
            if (m_YAxisLabelFont != null) {
                m_GraphicsEx.setFont(m_YAxisLabelFont);
            }

            for (pColumn = 0; pColumn <= yLabelCount; pColumn++) {
                int sx3;
                int sy3;

                // Strips fill every other band, on even rows only, and only below row yLabelCount
                // - 1.
                if (this.m_GraphYAxisDetail.getAxisGridStripVisible() && pColumn % 2 == 0) {
                    if (pColumn < yLabelCount - 1) {
                        m_GraphicsEx.setColor(gridColor);

                        // In 3D, a band is a slanted side face plus a back face shifted by the 3D
                        // offsets. The back face starts one pixel further left and is one pixel
                        // wider.
                        if (this.m_Is3DGraph) {
                            x = this.m_HOffset + yAxisLineWidth;
                            y2 = this.m_VOffset + pColumn * this.m_YGradLength + gridWidth;
                            sx3 = x + m_3DHOffset;
                            sy3 = y2 - m_3DVOffset;
                            Polygon _polygon = getPolygon(x, y2, 0, m_YGradLength + 1, m_3DHOffset, m_3DVOffset + 1);
                            m_GraphicsEx.fillPolygon(_polygon);

                            m_GraphicsEx.fillRect(sx3 - 1, sy3, m_XLength + 1, m_YGradLength);

                            m_GraphicsEx.setColor(graphDefaultColor);
                        } else {
                            x = this.m_HOffset + yAxisLineWidth;
                            y2 = this.m_VOffset + pColumn * this.m_YGradLength + gridWidth;
                            m_GraphicsEx.fillRect(x, y2, m_XLength, m_YGradLength);
                            m_GraphicsEx.setColor(graphDefaultColor);
                        }
                    }
                }

                // Only every m_YLabelVSteps-th row is labelled. The value advances by the
                // gradation times the step only when a label is drawn, so it stays in line with
                // the row. For example, with a minimum of -10, a gradation of 5 and steps of 2,
                // rows 0, 2 and 4 show -10, 0 and 10.
                if (this.m_GraphYAxisDetail.getAxisLabelVisible() && pColumn % m_YLabelVSteps == 0) {
                    String yAxisUnitLabelText;

                    if (yAxisLabelNum == Math.ceil(yAxisLabelNum)) {
                        if (displayedYAxisLabelFormat != null) {
                            tempNumStr = displayedYAxisLabelFormat.getString(new Double(yAxisLabelNum));
                        } else {
                            tempNumStr = String.valueOf((long) yAxisLabelNum);
                        }

                        yAxisUnitLabelText = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(), tempNumStr);

                        x = leftYMargin;
                        // Labels count upward from the bottom of the axis (m_VOffset +
                        // m_YClipLength), while strips count downward from m_VOffset. Whole values
                        // drop the baseline by a quarter of the font height, fractional ones by
                        // half.
                        y2 = this.m_VOffset + m_YClipLength - pColumn * this.m_YGradLength + m_FontHeight / 4;
                        TextAlign textAlign = m_TextAlign;
                        textAlign.setAlignType(1);
                        Polygon _polygon = textAlign.drawString(m_GraphicsEx, yAxisUnitLabelText, yAxisLabelColor, m_GraphYAxisDetail.getAxisLabelBackgroundVisible(), yAxisBkColor, x, y2, angle, true);
                        m_PolYLabelList[pColumn] = _polygon;
                    } else {
                        if (displayedYAxisLabelFormat != null) {
                            tempNumStr = displayedYAxisLabelFormat.getString(new Double(yAxisLabelNum));
                        } else {
                            tempNumStr = String.valueOf(yAxisLabelNum);
                        }

                        yAxisUnitLabelText = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(), tempNumStr);

                        x = leftYMargin;
                        y2 = this.m_VOffset + m_YClipLength - pColumn * this.m_YGradLength + m_FontHeight / 2;
                        TextAlign textAlign = m_TextAlign;
                        textAlign.setAlignType(1);
                        Polygon _polygon = textAlign.drawString(m_GraphicsEx, yAxisUnitLabelText, yAxisLabelColor, m_GraphYAxisDetail.getAxisLabelBackgroundVisible(), yAxisBkColor, x, y2, angle, true);
                        m_PolYLabelList[pColumn] = _polygon;
                    }

                    yAxisLabelNum = FixedDecimal.add(yAxisLabelNum, m_YAbsGradLabel * (double) m_YLabelVSteps);
                    m_GraphicsEx.setColor(graphDefaultColor);
                }
            }
            m_GraphicsEx.setFont(plainFont);
        }

        if (m_GraphYAxisDetail.getAxisLabelVisible()) {
            // This box spans the widest label to the left of the label margin, and runs from half
            // a font height above the axis top to half a font height below its bottom. With labels
            // hidden, it is empty.
            m_GraphYAxisRectangle = new Rectangle(leftYMargin - m_YMaxLabelWidth, m_VOffset - (m_FontHeight / 2), m_YMaxLabelWidth, m_YClipLength + m_FontHeight);
        } else {
            m_GraphYAxisRectangle = new Rectangle(0, 0, 0, 0);
        }

        String finalYAxisName = this.m_GraphYAxisDetail.getAxisName();
        // The name is drawn only when it is visible, non-empty, and allowed at least one line.
        if (m_GraphYAxisDetail.getAxisNameVisible() && finalYAxisName.equals("") == false && m_GraphYAxisDetail.getAxisNameMaxLine() > 0) {
            Font yAxisNameFont = m_GraphYAxisDetail.getAxisNameFont();
            if (yAxisNameFont != null) {
                m_GraphicsEx.setFont(yAxisNameFont);
            }

            FontMetrics nameFontMetric = m_GraphicsEx.getFontMetrics();
            int yAxisNameVSize = nameFontMetric.getHeight();
            int charMaxWidth = DrawString.getCharMaxWidth(nameFontMetric);
            int nameX = 6 + (yAxisNameVSize / 2);
            int nameY = this.m_VOffset;
            Color yAxisNameFColor = m_GraphYAxisDetail.getAxisNameForeground();
            Color yAxisNameBColor = m_GraphYAxisDetail.getAxisNameBackground();
            // make room for explanation areas placed on the left
            if (m_Graph1_ZAxisDetail.getZAxisVisible() && m_BarGraph.m_ZLabelList.size() > 0 && 7 == m_ExplanAreaPosition) {
                nameX += 20 + m_ExplanArea1_Width;
            }

            // When both explanation areas sit on the left, their widths and gaps add up.
            if (m_Graph2_ZAxisDetail.getZAxisVisible() && m_LineGraph.m_ZLabelList.size() > 0 && 7 == m_ExplanAreaPosition2) {
                nameX += 20 + m_ExplanArea2_Width;
            }

            if (yAxisNameFColor == null) {
                yAxisNameFColor = graphDefaultColor;
            }

            if (yAxisNameBColor == null) {
                yAxisNameBColor = graphDefaultColor;
            }

            int nameLinesWidth = charMaxWidth * m_GraphYAxisDetail.getAxisNameMaxLine();
            int yAxisNameBorderStyle = m_GraphYAxisDetail.getAxisNameBorderStyle();
            int yAxisNameShadowStyle = m_GraphYAxisDetail.getAxisNameShadowStyle();
            // The width available for the rotated name is the widest character times the maximum
            // number of lines, plus one line height. Borders and shadows add their width on both
            // sides unless their style is -1.
            int yAxisNameAlign = nameLinesWidth + yAxisNameVSize;
            if (yAxisNameBorderStyle != -1) {
                yAxisNameAlign += 2 * m_GraphYAxisDetail.getAxisNameBorderWidth();
            }

            if (yAxisNameShadowStyle != -1) {
                yAxisNameAlign += 2 * m_GraphYAxisDetail.getAxisNameShadowWidth();
            }

            int axisNameVAlign = 1;
            int nameWidth = DrawString.getStringWidth(m_GraphicsEx, finalYAxisName, yAxisNameAlign, m_YClipLength, yAxisNameBorderStyle, m_GraphYAxisDetail.getAxisNameBorderWidth(), yAxisNameShadowStyle, m_GraphYAxisDetail.getAxisNameShadowWidth(), m_GraphYAxisDetail.getAxisNameAlign(), axisNameVAlign);
            m_GraphicsEx.setColor(yAxisNameFColor);
            DrawString.drawString(m_GraphicsEx, finalYAxisName, nameX, nameY, nameWidth, m_YClipLength, m_GraphYAxisDetail.getAxisNameBackgroundVisible(), yAxisNameBColor, yAxisNameBorderStyle, m_GraphYAxisDetail.getAxisNameBorderWidth(), m_GraphYAxisDetail.getAxisNameBorderColor(), yAxisNameShadowStyle, m_GraphYAxisDetail.getAxisNameShadowWidth(), m_GraphYAxisDetail.getAxisNameShadowColor(), m_GraphYAxisDetail.getAxisNameAlign(), axisNameVAlign);
        }

        // Restores the caller's font and color, which may have been changed for the unit label or
        // the axis name.
        m_GraphicsEx.setFont(plainFont);
        m_GraphicsEx.setColor(graphDefaultColor);

        // The second Y axis is drawn only for a dual-axis combined graph, after font and color are
        // restored.
        if (m_CombinedGraph.isSingleYAxis() == false) {
            drawYAxisLabels2();
        }
    }

    /**
     * Mouse-over text is switched off while the lines are drawn and restored afterwards. When
     * enabled, the static text is drawn once here, after the lines. If m_LineGraphObj is null,
     * only that text is drawn.
     */
    public void DrawLineGraph() {
        boolean bOldMouseOverText = m_LineGraph.getMouseOverTextEnable();
        m_LineGraph.setMouseOverTextEnable(false);
        if (m_LineGraphObj != null) m_LineGraphObj.drawGraph(calcLinePoints());
        m_LineGraph.setMouseOverTextEnable(bOldMouseOverText);

        // mouse over text
        Color oldColor = m_GraphicsEx.getColor();
        if (m_LineGraph.getMouseOverTextEnable() && m_LineGraph.getMouseOverStaticTextEnable()) {
            drawStaticMouseOverText(m_GraphicsEx);
        }
        m_GraphicsEx.setColor(oldColor);
    }
}
