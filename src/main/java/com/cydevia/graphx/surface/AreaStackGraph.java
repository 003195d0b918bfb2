/*
 * Lays out and paints a stacked area chart, and hit-tests it, on top of the layout fields
 * inherited from AreaGraphTypeObject. setDataMatrix turns each X column's raw values into running
 * totals of absolute values. initFields builds the Y scale from those totals and derives the pixel
 * offsets and gridline steps (m_HOffset, m_VOffset, m_XGradLength, m_YGradLength, depth offsets).
 * draw3DGraph, the mouse-over methods and getDrillDetail all read those fields and place each
 * point with the same formula, so they rely on initFields having run first. draw3DGraph paints
 * depth faces at once but queues the front polygons, which DrawFrontSurface paints afterwards.
 * getPreferredWidth is a static estimate worked out from an AreaGraph alone.
 */
package com.cydevia.graphx.surface;

import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GradientPainter;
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
 * The class representing a stacked area graph.
 */
public class AreaStackGraph extends AreaGraphTypeObject implements Serializable {
    static final long serialVersionUID = -1030520502866774318L;

    /**
     * Gets the preferred width of graph
     * @param areaGraph AreaGraph
     * @param g GraphicsEx
     * @param limitWidth int
     * @param preferredWidth int
     * @return int
     * @exception GraphException
     */
    public static int getPreferredWidth(AreaGraph areaGraph, GraphicsEx g,
                                        int limitWidth, int limitHeight, int preferredWidth, int preferredHeight) throws GraphException {
        // Estimates the width the graph needs. It adds a third of the total X label width, the Y
        // label block, the Y axis name, the 3D offset, and the legend when it sits at the side.
        // When preferredHeight is non-zero and preferredWidth is 0, the height estimate height1 is returned
        // instead.
        int width = 0;
        // height starts as m_ExplainNotesStrLen and is only used as the argument to getWidth when
        // the legend is laid out in rows below.
        int height = areaGraph.m_ExplainNotesStrLen;
        // Series count, taken as 1 when there are no Z labels, so that depth / 2 below has a
        // defined base.
        int depth = areaGraph.m_ZLabelList.size() == 0 ? 1 : areaGraph.m_ZLabelList.size();
        int explainHeight = 0;
        // m divides the total X label width and multiplies the X label line height in height1.
        final int m = 3;
        int labelBeside = areaGraph.m_XLabelList.size();
        int areaHor_3D = areaGraph.getGraph3DHorizontalOffset();
        int areaVor_3D = areaGraph.getGraph3DVerticalOffset();
        boolean bDraw3D = areaGraph.getGraph3DEffect();

        Font oldFont = g.getFont();
        // This scale is built from the raw m_DataMatrix, while initFields builds it from the
        // cumulative totals. The Y label strings measured here can therefore differ from those
        // used in the real layout.
        GraphLabel graphLabels = new GraphLabel(g, areaGraph.getYAxisMaxLabelValue(),
                                                areaGraph.getYAxisMinLabelValue(),
                                                areaGraph.m_GraphYAxisDetail.isCommaFormatted(),
                                                areaGraph.m_XLabelList, areaGraph.m_ZLabelList,
                                                areaGraph.m_DataMatrix, areaGraph.m_GraphXAxisDetail);
        int graphLabelNum = graphLabels.getPlusYLabels() + graphLabels.getMinusYLabels();
        String maxLabelWidthString = graphLabels.getYMaxLabelWidthString();
        int labelBlockWidth;
        int labelBlockHeight = 0;
        int fontInternalDif = 0;

        Font yAxisLabelFont;
        yAxisLabelFont = areaGraph.m_GraphYAxisDetail.getAxisLabelFont();
        if (yAxisLabelFont != null) g.setFont(yAxisLabelFont);
        FontMetrics fontMetrics = g.getFontMetrics();
        int graphYLabelHeight = fontMetrics.getHeight() + 2;
        String afterUnitText = areaGraph.m_GraphYAxisDetail.getUnitText();
        int unitTextWidth = 0;
        if (!afterUnitText.equals("")) {
            unitTextWidth = fontMetrics.stringWidth(afterUnitText);
        }
        int yMaxLabelWidth = fontMetrics.stringWidth(maxLabelWidthString);
        int firstLabelWidth = fontMetrics.stringWidth(areaGraph.getYAxisUnitLabel());
        g.setFont(oldFont);
        // The block width becomes the largest of three values: widest Y label plus unit suffix,
        // the unit label width, and half the first X label width. Example: 30 + 10 = 40 and unit
        // label 25 gives 40; a first X label 100 wide then raises it to 50.
        labelBlockWidth = yMaxLabelWidth + unitTextWidth;
        if (labelBlockWidth <= firstLabelWidth) {
            labelBlockWidth = firstLabelWidth;
        }
        String label = "";
        // Vector.elementAt(0) throws when the X label list is empty, so at least one X label is
        // required. A null first element counts as an empty label.
        Object o = areaGraph.m_XLabelList.elementAt(0);
        if (o != null) {
            label = o.toString();
        }
        int halfFirstXLabelWidth = (fontMetrics.stringWidth(label) - fontInternalDif) / 2;
        if (labelBlockWidth <= halfFirstXLabelWidth) {
            labelBlockWidth = halfFirstXLabelWidth;
        }
        int yAxisNameWidth = 0;
        int yAxisNameHeight = 0;
        String yAxisName = areaGraph.m_GraphYAxisDetail.getAxisName();
        // Space for the Y axis name is reserved only when it is visible, non-empty and allowed at
        // least one line. Its width is lines × widest character + one line height, plus twice the
        // border and shadow widths when those styles are not -1. Example: 2 lines, widest char 12,
        // height 14 gives 38, or 42 with a border width of 2.
        if (areaGraph.m_GraphYAxisDetail.getAxisNameVisible() &&
            !yAxisName.equals("") &&
            areaGraph.m_GraphYAxisDetail.getAxisNameMaxLine() > 0) {
            Font yAxisNameFont = areaGraph.m_GraphYAxisDetail.getAxisNameFont();
            if (yAxisNameFont != null) g.setFont(yAxisNameFont);
            FontMetrics yAxisNameFontMetrics = g.getFontMetrics();
            yAxisNameHeight = yAxisNameFontMetrics.getHeight();
            yAxisNameWidth = areaGraph.m_GraphYAxisDetail.getAxisNameMaxLine() *
                             DrawString.getCharMaxWidth(yAxisNameFontMetrics) +
                             yAxisNameHeight;
            int yAxisNameBorderStyle = areaGraph.m_GraphYAxisDetail.getAxisNameBorderStyle();
            int yAxisNameShadowStyle = areaGraph.m_GraphYAxisDetail.getAxisNameShadowStyle();
            if (yAxisNameBorderStyle != -1) {
                yAxisNameWidth = yAxisNameWidth
                                 + 2 * areaGraph.m_GraphYAxisDetail.getAxisNameBorderWidth();
            }
            if (yAxisNameShadowStyle != -1) {
                yAxisNameWidth = yAxisNameWidth
                                 + 2 * areaGraph.m_GraphYAxisDetail.getAxisNameShadowWidth();
            }
            g.setFont(oldFont);
        }

        int offsetBesideBeginLabel = 0;
        int offsetBesideEndLabel = 0;

        maxLabelWidthString = graphLabels.getXMaxLabelWidthString();
        int xLabelHor;
        int xLabelVer;
        Font xAxisLabelFont;
        xAxisLabelFont = areaGraph.m_GraphXAxisDetail.getAxisLabelFont();
        if (xAxisLabelFont != null) g.setFont(xAxisLabelFont);
        FontMetrics xAxisFontMetrics = g.getFontMetrics();
        xLabelVer = xAxisFontMetrics.getHeight();
        // Each X label is given its widest text plus 10 pixels.
        xLabelHor = xAxisFontMetrics.stringWidth(maxLabelWidthString) + 10;
        // Multiplied before dividing so the integer division loses at most one pixel. Example: 12
        // labels × 40 / 3 = 160.
        width = width + (labelBeside * xLabelHor) / m;
        width += (labelBlockWidth + areaGraph.m_GraphYAxisDetail.getAxisLineWidth()
                  + yAxisNameWidth + yAxisNameHeight);
        if (bDraw3D) width += areaHor_3D;
        int titleHeight = 0;
        Font graphTitleFont = areaGraph.m_GraphTitleDetail.getGraphTitleFont();
        if (graphTitleFont != null) {
            g.setFont(graphTitleFont);
        }
        FontMetrics titleFontMetrics = g.getFontMetrics();
        // Base title height is the line count times the font height. A sixth of a line, plus
        // borders and shadows, is added below before wrapping.
        titleHeight = titleFontMetrics.getHeight() * areaGraph.m_GraphTitleDetail.getGraphTitleMaxLine();
        int titleBorderStyle = areaGraph.m_GraphTitleDetail.getGraphTitleBorderStyle();
        int titleShadowStyle = areaGraph.m_GraphTitleDetail.getGraphTitleShadowStyle();
        titleHeight = titleHeight + titleFontMetrics.getHeight() / 6;
        if (titleBorderStyle != -1) {
            titleHeight = titleHeight
                          + 2 * areaGraph.m_GraphTitleDetail.getGraphTitleBorderWidth();
        }
        if (titleShadowStyle != -1) {
            titleHeight = titleHeight
                          + 2 * areaGraph.m_GraphTitleDetail.getGraphTitleShadowWidth();
        }
        // The final title height comes from DrawString.getStringHeight with the wrap width set to
        // limitWidth less one line height. One more line height is then added as spacing.
        titleHeight = DrawString.getStringHeight(g, areaGraph.m_GraphTitleDetail.getGraphTitle(),
                                                   limitWidth - titleFontMetrics.getHeight(),
                                                   titleHeight,
                                                   titleBorderStyle,
                                                   areaGraph.m_GraphTitleDetail.getGraphTitleBorderWidth(),
                                                   titleShadowStyle,
                                                   areaGraph.m_GraphTitleDetail.getGraphTitleShadowWidth(),
                                                   areaGraph.m_GraphTitleDetail.getGraphTitleAlign(),
                                                   0) + titleFontMetrics.getHeight();
        g.setFont(oldFont);

        // 凡例チェック
        int notePosition = areaGraph.m_GraphZAxisDetail.getZAxisPosition();
        AreaGraphExplanNotes areaGraphExplanNotes = new AreaGraphExplanNotes(g,
                                                    areaGraph.m_OriginalClipRect,
                                                    areaGraph.m_GraphZAxisDetail,
                                                    areaGraph.m_GraphAreaDetail, notePosition,
                                                    areaGraph.m_ExplainNotesStrLen);
        int explainAreaHeight = 0;
        int explainAreaWidth = 0;
        // The legend adds width only when the Z axis is visible and series labels exist. Otherwise
        // explainAreaWidth and explainAreaHeight stay 0.
        if (areaGraph.m_GraphZAxisDetail.getZAxisVisible() && areaGraph.m_ZLabelList.size() > 0) {
            switch (notePosition) {
            case 1:
            case 5:
                // The legend may use the height left below the title. Its name line gets what
                // remains after the notes.
                int noteHeight = areaGraphExplanNotes.getNoteHeight(0,
                        limitHeight - titleHeight, areaGraph.m_ZLabelList);
                int noteNameHeight = areaGraphExplanNotes.getNoteNameHeight(0,
                        limitHeight - titleHeight - noteHeight);
                explainAreaHeight = noteHeight + noteNameHeight;
                explainAreaWidth = areaGraphExplanNotes.getNoteWidth(0,
                        explainAreaHeight - noteNameHeight,
                        areaGraph.m_ZLabelList);
                // Here a border style other than -1 widens the legend box in both directions by
                // twice the border width.
                if (areaGraph.m_GraphZAxisDetail.getZAxisBorderStyle() != -1) {
                    explainAreaWidth = explainAreaWidth + 2 * areaGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
                    explainAreaHeight = explainAreaHeight + 2 * areaGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
                }
                width = width + explainAreaWidth + 20;
                break;
            case 3:
            case 7:
            default:
                // Column count num is depth / 2, raised to 2 when that is 0. Example: depth 1
                // gives 0, so 2; depth 5 gives 2; depth 8 gives 4.
                int oneLineWidth = areaGraphExplanNotes.getWidth(height);
                int num = depth / 2 <= 0 ? 2 : depth / 2;
                explainAreaWidth = areaGraphExplanNotes.getNoteWidth(
                        oneLineWidth * num,
                        limitHeight - titleHeight,
                        areaGraph.m_ZLabelList);
                // A second pass refines the width from the first result times num, with the height
                // reduced by the legend name height measured at the first width.
                explainAreaWidth = areaGraphExplanNotes.getNoteWidth(
                        explainAreaWidth * num,
                        limitHeight - titleHeight - areaGraphExplanNotes.getNoteNameHeight(explainAreaWidth, limitHeight - titleHeight),
                        areaGraph.m_ZLabelList);
                if (areaGraph.m_GraphZAxisDetail.getZAxisBorderStyle() != -1) {
                    explainAreaWidth = explainAreaWidth + 2 * areaGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
                }
                // Each legend layout also adds a 20-pixel gap beside the plot.
                width = width + explainAreaWidth + 20;
                break;
            }
        }
        int height1 = titleHeight + explainAreaHeight + xLabelVer * m;
        if (bDraw3D) height1 += areaVor_3D;
        if (preferredHeight != 0 && preferredWidth == 0) width = height1;
        return width;
    }

    /**
     * Draws the mouse-over text for every data point.
     * @param g GraphicsEx
     * @return Rectangle
     */
    public Rectangle drawStaticMouseOverText(GraphicsEx g) {
        // Without a graphics context nothing is drawn and null is returned.
        if (g == null) return null;
        // rateY is pixels per data unit and topToZeroY is the pixel distance from the top gridline
        // to the zero line. Example: 40 pixels per gridline, 10 units per gridline and a top label
        // of 50 give rateY 4 and topToZeroY 200.
        double rateY = m_YGradLength / m_YAbsGradLabel;
        double topToZeroY = rateY * m_YMaxLabelValue;
        // The area width is projected along the depth angle m_ThiTa. The projection is halved
        // against the 3D offset so points sit centred in the depth band.
        int areaParallelLineX = (int)(m_AreaWidth * Math.cos(m_ThiTa));
        int areaParallelLineY = (int)(m_AreaWidth * Math.sin(m_ThiTa));
        Color oldColor = g.getColor();
        Font oldFont = g.getFont();
        int radius = 5;
        Color drawColor = null;
        int mouseOverTextMoveX = 0;
        int mouseOverTextMoveY = 0;
        int mouseOverTextBorderStyle = 0;
        Color mouseOverTextBorderColor = null;
        int mouseOverTextShadowStyle = 0;
        Color mouseOverTextShadowColor = null;
        boolean mouseOverTextBackgroundVisible = m_AreaGraph.getMouseOverTextBackgroundVisible();
        Color mouseOverTextBackgroundColor = m_AreaGraph.getMouseOverTextBackground();
        Color mouseOverTextForegroundColor = m_AreaGraph.getMouseOverTextForeground();
        Font mouseOverTextFont = m_AreaGraph.getMouseOverTextFont();
        Rectangle rectangle = null;
        int mouseOverTextAlign = m_AreaGraph.getMouseOverTextAlignment();
        // The mouse-over font is set before the metrics are read. Both the font and the colour are
        // restored at the end.
        if (mouseOverTextFont != null) g.setFont(mouseOverTextFont);
        FontMetrics fontMetrics = g.getFontMetrics();
        int labelHeight = fontMetrics.getHeight();
        Color borderColor = null;
        Color shadowColor = null;
        mouseOverTextBorderStyle = m_AreaGraph.getMouseOverTextBorderStyle();
        mouseOverTextShadowStyle = m_AreaGraph.getMouseOverTextShadowStyle();
        if (mouseOverTextBorderStyle != -1) {
            int borderWidth = m_AreaGraph.getMouseOverTextBorderWidth();
            borderColor = m_AreaGraph.getMouseOverTextBorderColor();
        }
        if (mouseOverTextShadowStyle != -1) {
            int shadowWdt = m_AreaGraph.getMouseOverTextShadowWidth();
            shadowColor = m_AreaGraph.getMouseOverTextShadowColor();
        }
        // Any colour not configured falls back to the colour the graphics context had on entry.
        if (borderColor == null) borderColor = oldColor;
        if (shadowColor == null) shadowColor = oldColor;
        if (mouseOverTextBackgroundColor == null) mouseOverTextBackgroundColor = oldColor;
        if (mouseOverTextForegroundColor == null) mouseOverTextForegroundColor = oldColor;
        // Walks every column and, inside it, the series from the top of the stack down to the
        // bottom.
        for (int x = 0; x < m_XLabels; x++) {
            for (int z = m_ZLabels - 1; z >= 0; z--) {
                // Both matrices are stored column-major: the entry for column x and series z sits
                // at x * m_ZLabels + z.
                int p = x * m_ZLabels + z;
                Object o = m_AreaGraph.m_DataMatrix.elementAt(p);
                // The text shows the raw value, while the vertical position uses the cumulative
                // total.
                double dataValue = (new Double(o.toString())).doubleValue();
                o = m_AsDataMatrix.elementAt(p);
                double asDataValue = (new Double(o.toString())).doubleValue();
                // スケールから外れた場合に強制的に境界線値を取らせる。
                if (asDataValue >= m_YMaxLabelValue) {
                    asDataValue = m_YMaxLabelValue;
                }
                if (asDataValue <= m_YMinLabelValue) {
                    asDataValue = m_YMinLabelValue;
                }
                // newX and newY centre the point within the depth. Example: m_zX 12 and a
                // projected area width of 8 give 6 − 4 = 2.
                int newX = (int)(m_zX / 2.0 - (double)areaParallelLineX / 2);
                int newXSecond = 0;
                // The X pixel is the plot origin plus the axis line width, x gridline steps and
                // the depth centring. The drawing, effect and hit-test code use the same formula.
                int raster = m_HOffset + m_GraphYAxisDetail.getAxisLineWidth() + m_XGradLength * x + newX;
                int newYSecond = 0;
                int newY = (int)(m_zY / 2.0 - (double)areaParallelLineY / 2);
                // Example: total 30, rateY 4, topToZeroY 200, m_VOffset 20, newY 0 gives rect_h
                // 120 and rectY 20 + 200 − 120 = 100. Negative values are placed on the zero line.
                int rect_h = (int)Math.abs(rateY * asDataValue);
                int rectY = 0;
                if (asDataValue >= 0) {
                    rectY = (int)(m_VOffset + topToZeroY - rect_h - newY);
                } else {
                    rectY = (int)(m_VOffset + topToZeroY);
                }
                Color zColor = null;
                // Without Z labels every point takes the legend colour of series 0.
                if (m_AreaGraph.m_ZLabelList.size() == 0) {
                    zColor = m_AreaGraphExplanNotes.getColor(0, m_AreaGraph.m_GraphFormTable);
                } else {
                    zColor = m_AreaGraphExplanNotes.getColor(z, m_AreaGraph.m_GraphFormTable);
                }
                Object labelName = null;
                if (m_AreaGraph.m_ZLabelList.size() > 0) {
                    labelName = m_AreaGraph.m_ZLabelList.elementAt(z);
                }
                DrillDownDetail drillDownDetail = new
                                                  DrillDownDetail(z,
                                                                  labelName,
                                                                  x,
                                                                  m_AreaGraph.m_XLabelList.
                                                                  elementAt(
                                                                          x),
                                                                  dataValue,
                                                                  zColor);
                // The returned rectangle is replaced on every iteration, and the method itself
                // always returns null.
                rectangle = drawMouseOverText(g, drillDownDetail, raster, rectY);
            }
        }
        g.setColor(oldColor);
        g.setFont(oldFont);
        return null;
    }

    /**
     * 各変数の初期化
     */
    protected void initFields() throws GraphException {
        // The text alignment helper is created before any other step.
        m_TextAlign = new TextAlign();
        //元のフォントを覚えておく
        Font oldFont = m_GraphicsEx.getFont();
        FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
        m_FontHeight = fontMetrics.getHeight();
        // setDataMatrix must run before GraphLabel is constructed, because the Y scale is taken
        // from the cumulative m_AsDataMatrix it fills.
        setDataMatrix();
        m_GraphLabel = new GraphLabel(m_GraphicsEx, m_AreaGraph.getYAxisMaxLabelValue(),
                                      m_AreaGraph.getYAxisMinLabelValue(),
                                      m_GraphYAxisDetail.isCommaFormatted(),
                                      m_AreaGraph.m_XLabelList,
                                      m_AreaGraph.m_ZLabelList,
                                      m_AsDataMatrix,
                                      m_AreaGraph.m_GraphXAxisDetail);
        // Y labels are generated for the configured division value. The counts above and below
        // zero and the extreme label values are kept for the vertical layout.
        m_GraphLabel.setYLabel(m_GraphYAxisDetail.getDivisionValue());
        m_YAbsGradLabel = m_GraphLabel.getYAbsGradLabel();
        m_PlusYClipLabels = m_GraphLabel.getPlusYLabels();
        m_MinusYClipLabels = m_GraphLabel.getMinusYLabels();
        m_YClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;
        m_YMaxLabelValue = m_GraphLabel.getYMaxLabelValue();
        m_YMinLabelValue = m_GraphLabel.getYMinLabelValue();

        // ここからX軸の処理
        int xLabelHeight;
        int xLabelWidth=0;
        int xLabelBlockWidth=0;
        int xLabelBlockHeight;
        int xAxisLabelFontInternalDif = 0;
        String maxLabelWidthString = m_GraphLabel.getXMaxLabelWidthString();
        int angle = m_GraphXAxisDetail.getAxisLabelAlignAngle();

        // X軸ラベルフォントのFontMetricsから得る
        m_XAxisLabelFont = m_GraphXAxisDetail.getAxisLabelFont();
        if (m_XAxisLabelFont != null) m_GraphicsEx.setFont(m_XAxisLabelFont);
        FontMetrics xAxisFontMetrics =
            m_GraphicsEx.getFontMetrics();
        xLabelHeight = xAxisFontMetrics.getHeight()
                       + xAxisLabelFontInternalDif;
        xLabelWidth = xAxisFontMetrics.stringWidth(maxLabelWidthString);
        // The height of the rotated X label box is sin(angle) × width + cos(angle) × height.
        // Example: 30°, width 60, height 12 gives 30 + 10 = 40.
        xLabelBlockHeight = (int)(Math.sin(Math.toRadians(Math.abs(angle))) *
                                  xLabelWidth) +
                            (int)(Math.cos(Math.toRadians(Math.abs(angle))) *
                                  xLabelHeight);
        m_GraphicsEx.setFont(oldFont);

        // Hidden X labels take no vertical space. xLabelWidth is still used in the step
        // calculation below.
        if (!m_GraphXAxisDetail.getAxisLabelVisible()) {
            xLabelHeight = 0;
            xLabelBlockHeight = 0;
        }

        // ここからY軸の処理
        int yLabelHeight;
        int yMaxLabelWidth;
        int yUnitLabelWidth;
        String yAxisMaxLabelWidthString = m_GraphLabel.getYMaxLabelWidthString();
        int labelBlockWidth;
        // Y軸のラベルフォントのFontMetricsから得る
        m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();
        if (m_YAxisLabelFont != null) m_GraphicsEx.setFont(m_YAxisLabelFont);
        FontMetrics yAxisFontMetrics = m_GraphicsEx.getFontMetrics();
        String afterUnitText = m_GraphYAxisDetail.getUnitText();
        int unitTextWidth = 0;
        if (!afterUnitText.equals("")) {
            unitTextWidth = yAxisFontMetrics.stringWidth(afterUnitText);
        }
        yLabelHeight = yAxisFontMetrics.getHeight();
        yMaxLabelWidth = yAxisFontMetrics.stringWidth(yAxisMaxLabelWidthString);
        yUnitLabelWidth = yAxisFontMetrics.stringWidth(m_AreaGraph.getYAxisUnitLabel());
        // フォントを元に戻す
        m_GraphicsEx.setFont(oldFont);
        // The Y label block starts as widest label plus unit suffix, scaled by the cosine of the
        // label angle, plus half a line height and rounded. Example at 0°: 30 + 10 = 40, height
        // 14, so 47. It is then raised to at least one line height, widened by the tick length and
        // raised to at least the unit label width.
        labelBlockWidth = yMaxLabelWidth + unitTextWidth;
        if (!m_GraphYAxisDetail.getAxisLabelVisible()) {
            labelBlockWidth = 0;
        }
        double incline_w = Math.cos(Math.toRadians(Math.abs(m_GraphYAxisDetail.
                getAxisLabelAlignAngle())))
                              * labelBlockWidth;
        labelBlockWidth = (int)Math.round(incline_w + (double)yLabelHeight / 2);
        if (labelBlockWidth < yLabelHeight) {
            labelBlockWidth = yLabelHeight;
        }
        if (m_GraphYAxisDetail.getAxisTickLineVisible()) {
            labelBlockWidth = labelBlockWidth + AreaGraphTypeObject.getTickHeight(m_GraphYAxisDetail);
        }
        if (labelBlockWidth <= yUnitLabelWidth) {
            labelBlockWidth = yUnitLabelWidth;
        }

        // m_YMaxLabelWidth keeps the width before the first-X-label adjustment below.
        m_YMaxLabelWidth = labelBlockWidth;

        // X軸目盛の間隔を決める
        if (m_XLabels == 1) {
            m_XGradLength = m_GraphAreaWidth - labelBlockWidth;
        } else {
            m_XGradLength = (m_GraphAreaWidth - labelBlockWidth) / (m_XLabels - 1);
        }

        // 先頭の縦軸ラベル幅と1区画あたりの横幅の位置関係を調べる
        String label = "";
        Object o = m_AreaGraph.m_XLabelList.elementAt(0);
        if (o != null) {
            label = o.toString();
        }
        // xAxisFontMetrics holds the metrics of the X axis label font.
        int halfFirstXLabelWidth = (xAxisFontMetrics.stringWidth(label) - m_XGradLength)
                                   / 2;
        if (labelBlockWidth <= halfFirstXLabelWidth) {
            labelBlockWidth = halfFirstXLabelWidth;
        }

        //Y軸の名前も含めてX軸の描画開始位置を決める。
        int yAxisNameWidth = 0;
        int yAxisNameHeight = 0;
        String yAxisName = m_GraphYAxisDetail.getAxisName();
        if (m_GraphYAxisDetail.getAxisNameVisible() &&
            !yAxisName.equals("") &&
            m_GraphYAxisDetail.getAxisNameMaxLine() > 0) {
            Font yAxisNameFont = m_GraphYAxisDetail.getAxisNameFont();
            if (yAxisNameFont != null) m_GraphicsEx.setFont(yAxisNameFont);
            FontMetrics yAxisNameFontMetrics = m_GraphicsEx.getFontMetrics();
            yAxisNameHeight = yAxisNameFontMetrics.getHeight();
            yAxisNameWidth = m_GraphYAxisDetail.getAxisNameMaxLine() *
                             DrawString.getCharMaxWidth(yAxisNameFontMetrics) +
                             yAxisNameHeight;
            int yAxisNameBorderStyle = m_GraphYAxisDetail.getAxisNameBorderStyle();
            int yAxisNameShadowStyle = m_GraphYAxisDetail.getAxisNameShadowStyle();
            if (yAxisNameBorderStyle != -1) {
                yAxisNameWidth = yAxisNameWidth + 2 *
                                 m_GraphYAxisDetail.getAxisNameBorderWidth();
            }
            if (yAxisNameShadowStyle != -1) {
                yAxisNameWidth = yAxisNameWidth + 2 *
                                 m_GraphYAxisDetail.getAxisNameShadowWidth();
            }
            m_GraphicsEx.setFont(oldFont);
        }
        // m_HOffset includes a 6-pixel gap after the Y axis block, while m_YAxisWidth does not.
        m_HOffset = labelBlockWidth + 6 + yAxisNameWidth + yAxisNameHeight;
        m_YAxisWidth = labelBlockWidth + yAxisNameWidth + yAxisNameHeight;

        if (m_GraphZAxisDetail.getZAxisVisible() && m_AreaGraph.m_ZLabelList.size() > 0) {
            switch (m_ExplanAreaPosition) {
            case 0:
                break;
            // With the legend at position 7, the plot origin moves right by the legend width plus
            // EXPLAN_HOFFSET.
            case 7: // 右
                m_HOffset += (m_ExplanAreaWidth + EXPLAN_HOFFSET);
                break;
            }
        }

        // The drawable width is what remains after the Y label block, axis line, axis name and, in
        // 3D, the horizontal depth offset.
        int drawableWidth = m_GraphAreaWidth - labelBlockWidth
                            - m_GraphYAxisDetail.getAxisLineWidth()
                            - yAxisNameWidth - yAxisNameHeight;
        if (m_Is3DGraph) {
            drawableWidth -= m_3DHOffset;
        }
        // The integer step makes m_XLength at most the drawable width. Example: 305 pixels and 6
        // labels give step 61 and length 305; with 7 labels, step 50 and length 300.
        if (m_XLabels == 1) {
            m_XGradLength = drawableWidth;
            m_XLength = m_XGradLength;
        } else {
            m_XGradLength = drawableWidth / (m_XLabels - 1);
            m_XLength = m_XGradLength * (m_XLabels - 1);
        }
        // The step is kept at least 1 so the divisions below and in getSeriesIndex never divide by
        // zero.
        if (m_XGradLength <= 0) {
            m_XGradLength = 1;
            m_XLength = m_XGradLength * (m_XLabels - 1);
        }

        // X軸のラベルの最大ブロック幅と高さから最大回転時の部分幅/高さを求め、
        // そこが一番長いかで区画を飛ばして表示するかを調べる
        // X軸に斜めラベルの場合に部分幅を調べる
        int xLabelAlignAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
        // The space a label needs across the axis is the larger of width × cos and height × sin of
        // its angle. m_XLabelVSteps is that size in X steps, rounded and at least 1. Example:
        // width 80 at 0° and step 30 give round(2.67) = 3.
        int widthPart = (int)(xLabelWidth * Math.cos(Math.toRadians(Math.abs(
                xLabelAlignAngle))));
        int heightPart = (int)(xLabelHeight * Math.sin(Math.toRadians(Math.abs(
                xLabelAlignAngle))));
        if (widthPart < heightPart) {
            widthPart = heightPart;
        }
        // 計算結果が一コマ分以下のとき
        m_XLabelVSteps = (int)Math.round((double)widthPart / m_XGradLength);
        if (m_XLabelVSteps <= 0) m_XLabelVSteps = 1;

        // With a visible title, the plot starts below it, or only one font height down when the
        // title alignment has bit 0x10 set. Without a title, one font height is reserved in place
        // of the title.
        if (m_GraphTitleDetail.getGraphTitleVisible() &&
            !m_GraphTitleDetail.getGraphTitle().equals("")) {
            if ((m_GraphTitleDetail.getGraphTitleAlign() &
                 0x10) != 0) {
                m_VOffset = m_FontHeight;
            } else {
                m_VOffset = m_TitleHeight;
            }
        } else {
            m_TitleHeight = m_FontHeight;
            m_VOffset = m_FontHeight;
        }
        // Only legend position 1 pushes the plot down by the legend height. Positions 5 and 7
        // leave the top offset unchanged.
        if (m_GraphZAxisDetail.getZAxisVisible() && m_AreaGraph.m_ZLabelList.size() > 0) {
            switch (m_ExplanAreaPosition) {
            case 0:
                break;
            case 1: // 上
                m_VOffset += m_ExplanAreaHeight;
                break;
            case 5:
                break;
            case 7: // 右
                break;
            }
        }

        // 単位ラベルの縦幅だけm_VOffsetを下にずらす
        String yAxisUnitLabel = m_AreaGraph.getYAxisUnitLabel();
        if ( (yAxisUnitLabel == null) || (yAxisUnitLabel.equals(""))) {
            // 単位テキストが設定されていない場合、ずらさない
        } else {
            // 単位ラベルの縦幅値だけずらす
            m_VOffset += yLabelHeight;
        }

        // In 3D the front face starts lower by the vertical depth offset, so the back edge still
        // fits below the top margin.
        if (m_Is3DGraph) {
            m_VOffset += m_3DVOffset;
        }

        // The X axis name block is sized like the title: lines × height, a sixth of a line,
        // borders and shadows. It is then wrapped to m_XLength, and half a line height is added.
        int xAxisNameHeight = 0;
        String xAxisName = m_GraphXAxisDetail.getAxisName();
        int xAxisNameBlockHeight;
        if (m_GraphXAxisDetail.getAxisNameVisible() &&
            !xAxisName.equals("") &&
            m_GraphXAxisDetail.getAxisNameMaxLine() > 0) {
            Font xAxisNameFont = m_GraphXAxisDetail.getAxisNameFont();
            if (xAxisNameFont != null) m_GraphicsEx.setFont(xAxisNameFont);
            int xYAxisNameLineHeight = m_GraphicsEx.getFontMetrics().getHeight();
            xAxisNameBlockHeight =
                xYAxisNameLineHeight * m_GraphXAxisDetail.getAxisNameMaxLine();
            int xAxisNameBorderStyle = m_GraphXAxisDetail
                                       .getAxisNameBorderStyle();
            int xAxisNameShadowStyle = m_GraphXAxisDetail
                                       .getAxisNameShadowStyle();
            xAxisNameBlockHeight = xAxisNameBlockHeight +
                                   xYAxisNameLineHeight / 6;
            if (xAxisNameBorderStyle != -1) {
                xAxisNameBlockHeight = xAxisNameBlockHeight + 2 *
                                       m_GraphXAxisDetail.getAxisNameBorderWidth();
            }
            if (xAxisNameShadowStyle != -1) {
                xAxisNameBlockHeight = xAxisNameBlockHeight + 2 *
                                       m_GraphXAxisDetail.getAxisNameShadowWidth();
            }
            xAxisNameHeight = DrawString.getStringHeight(m_GraphicsEx,
                    xAxisName, m_XLength, xAxisNameBlockHeight, xAxisNameBorderStyle,
                    m_GraphXAxisDetail.getAxisNameBorderWidth(), xAxisNameShadowStyle,
                    m_GraphXAxisDetail.getAxisNameShadowWidth(),
                    m_GraphXAxisDetail.getAxisNameAlign(), 0)
                               + xYAxisNameLineHeight / 2;
            m_GraphicsEx.setFont(oldFont);
        }
        // When overlapping labels are enabled, the X axis reserves m_XLabelVSteps rows of label
        // height instead of one.
        int vSteps = 1;
        if (m_GraphXAxisDetail.getOverLapAxisLabelEnable()) {
            vSteps = m_XLabelVSteps;
        }
        m_XAxisHeight = m_GraphXAxisDetail.getAxisLineWidth() +
                        xLabelBlockHeight * vSteps + 5;
        // labelBlockWidth is reused here as the pixel height left for the Y axis. Example: height
        // 400, title 30, no legend, X axis 40 and font 14 give 400 − (30 + 0 + 40 + 7) = 323,
        // before the tick, unit label, depth and axis name are subtracted.
        labelBlockWidth = m_Height - (m_TitleHeight + m_ExplanAreaHeight +
                                      m_XAxisHeight + m_FontHeight / 2);
        if (m_GraphXAxisDetail.getAxisTickLineVisible()) {
            m_XAxisHeight = m_XAxisHeight + AreaGraphTypeObject
                            .getTickHeight(m_GraphXAxisDetail);
            labelBlockWidth = labelBlockWidth - AreaGraphTypeObject
                              .getTickHeight(m_GraphXAxisDetail);
        }
        // 単位ラベルのテキストがセットされていたら、その分もY軸全幅から引く
        if ( (yAxisUnitLabel == null) || (yAxisUnitLabel.equals(""))) {
            // 単位テキストが設定されていない場合、なにもしない
        } else {
            labelBlockWidth -= yLabelHeight;
        }
        if (m_Is3DGraph) {
            labelBlockWidth -= m_3DVOffset;
        }
        if (xAxisNameHeight > 0) {
            labelBlockWidth -= xAxisNameHeight;
            m_XAxisHeight += xAxisNameHeight;
        }
        // When nothing is left, the Y axis gets 1 pixel and the top offset is recomputed from the
        // bottom, so the X axis stays on screen.
        if (labelBlockWidth <= 0) {
            labelBlockWidth = 1;
            m_VOffset = m_Height - (m_ExplanAreaHeight +
                                    xLabelHeight *
                                    m_XLabelVSteps +
                                    5 +
                                    m_GraphXAxisDetail.
                                    getAxisLineWidth());
        }
        // Example: 280 pixels and 7 gridline intervals give 40 per interval. The clip lengths are
        // then the steps above and below zero times 40.
        m_YGradLength = labelBlockWidth / m_YClipLabels;
        m_PlusYClipLength = m_YGradLength * m_PlusYClipLabels;
        m_MinusYClipLength = m_YGradLength * m_MinusYClipLabels;
        m_YClipLength = m_PlusYClipLength + m_MinusYClipLength;
        // In 3D the depth vector is the 3D offsets, and the area's own depth is capped at its
        // length. Example: offsets 12 and 16 give length 20, so an area width of 25 becomes 20. In
        // 2D all depth values are 0.
        if (m_Is3DGraph) {
            m_zX = m_3DHOffset;
            m_zY = m_3DVOffset;
            m_AreaWidth = m_GraphAreaDetail.getAreaWidth();
            m_ZLength = (int)Math.sqrt(m_zX * m_zX + m_zY * m_zY);
            if (m_AreaWidth >= m_ZLength) {
                m_AreaWidth = m_ZLength;
            }
        } else {
            m_zX = 0;
            m_zY = 0;
            m_AreaWidth = 0;
            m_ZLength = 0;
        }
        // The plot outline is a hexagon in 3D (front-left edge, front bottom, back-right edge,
        // back top). In 2D it is a rectangle widened by the Y axis line width.
        if (m_Is3DGraph) {
            m_GraphRectangle = new Polygon();
            m_GraphRectangle.addPoint(m_HOffset, m_VOffset);
            m_GraphRectangle.addPoint(m_HOffset, m_VOffset + m_YClipLength);
            m_GraphRectangle.addPoint(m_HOffset + m_XLength, m_VOffset +
                                      m_YClipLength);
            m_GraphRectangle.addPoint(m_HOffset + m_XLength + m_3DHOffset,
                                      m_VOffset + m_YClipLength - m_3DVOffset);
            m_GraphRectangle.addPoint(m_HOffset + m_XLength + m_3DHOffset,
                                      m_VOffset - m_3DVOffset);
            m_GraphRectangle.addPoint(m_HOffset + m_3DHOffset,
                                      m_VOffset - m_3DVOffset);
        } else {
            int axisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();
            m_GraphRectangle = new Polygon();
            m_GraphRectangle.addPoint(m_HOffset, m_VOffset);
            m_GraphRectangle.addPoint(m_HOffset, m_VOffset + m_YClipLength);
            m_GraphRectangle.addPoint(m_HOffset + m_XLength + axisLineWidth, m_VOffset +
                                      m_YClipLength);
            m_GraphRectangle.addPoint(m_HOffset + m_XLength + axisLineWidth, m_VOffset);
        }
    }

    /**
     * draw3DGraph
     */
    public void draw3DGraph() {
        // surfaceVector collects four entries per series (fill colour, gradient colour, border
        // colour, front polygon). DrawFrontSurface reads them back in that order.
        Vector surfaceVector = new Vector();
        int areaParallelLineX = (int)(m_AreaWidth * Math.cos(m_ThiTa));
        int areaParallelLineY = (int)(m_AreaWidth * Math.sin(m_ThiTa));
        // topXArray holds a left end point at 0, the data points at 1..n and a right end point at
        // n + 1. bottomXArray holds this series' points in its first n slots and the previous
        // series' points in reverse in its last n.
        int[] topXArray = new int[m_XLabels + 2];
        int[] topYArray = new int[m_XLabels + 2];
        int[] bottomXArray = new int[m_XLabels *
                                     2];
        int[] bottomYArray = new int[m_XLabels *
                                     2];
        // Uses the same scale and depth-centring formula as the mouse-over and hit-test code.
        double rateY = m_YGradLength / m_YAbsGradLabel;
        double topToZeroY = rateY * m_YMaxLabelValue;
        Color oldColor = m_GraphicsEx.getColor();
        Color drawColor = null;
        // A configured border colour applies only while the area border is visible. Otherwise the
        // border takes each series' fill colour.
        if (m_GraphAreaDetail.getAreaBorderVisible()) {
            drawColor = m_GraphAreaDetail.getAreaBorderColor();
        }
        if (drawColor == null) drawColor = oldColor;
        int alpha = m_GraphAreaDetail.getAreaTransperancyInPercent();
        if (alpha <= 0) {
            alpha = 255;
        } else if (alpha >= 100) {
            alpha = 0;
        } else {
            alpha = (255 * (100 - alpha)) / 100;
        }
        Color zColor = null;
        Color zGradColor = null;
        // Series are drawn from the bottom of the stack upward, each on the cumulative totals of
        // the series below it.
        for (int z = 0; z < m_ZLabels; z++) {
            double asDataValue = 0;
            int rectY = 0;
            // ZFirstLabel is true only for column 0 of each series, where the polygon end points
            // are set.
            boolean ZFirstLabel = true;
            for (int x = 0; x < m_XLabels; x++) {
                int p = x * m_ZLabels + z;
                Object o = m_AsDataMatrix.elementAt(p);
                asDataValue = (new Double(o.toString())).doubleValue();
                // スケールから外れた場合に強制的に境界線値を取らせる。
                if (asDataValue >= m_YMaxLabelValue) {
                    asDataValue = m_YMaxLabelValue;
                }
                if (asDataValue <= m_YMinLabelValue) {
                    asDataValue = m_YMinLabelValue;
                }
                int newX = (int)(m_zX / 2.0 -
                                 (double)areaParallelLineX / 2);
                int raster = m_HOffset + m_XGradLength * x +
                             m_GraphYAxisDetail.getAxisLineWidth() + newX;
                int newY = (int)(m_zY / 2.0 -
                                 (double)areaParallelLineY / 2);
                int rect_h = (int) Math.abs(rateY * asDataValue);
                if (asDataValue >= 0) {
                    rectY = (int)(m_VOffset + topToZeroY - rect_h -
                            newY);
                } else {
                    rectY = (int)(m_VOffset + topToZeroY);
                }
                // データ点を配列に格納する
                topXArray[x + 1] = raster;
                topYArray[x + 1] = rectY;
                bottomXArray[x] = raster;
                bottomYArray[x] = rectY;
                // The fill and gradient colours come from the legend, using series 0 when there
                // are no Z labels.
                if (m_AreaGraph.m_ZLabelList.size() == 0) {
                    zColor = m_AreaGraphExplanNotes.getColor(0, m_AreaGraph.m_GraphFormTable);
                    zGradColor = m_AreaGraphExplanNotes.getGradientColor(0, m_AreaGraph.m_GraphFormTable);
                } else {
                    zColor = m_AreaGraphExplanNotes.getColor(z, m_AreaGraph.m_GraphFormTable);
                    zGradColor = m_AreaGraphExplanNotes.getGradientColor(z, m_AreaGraph.m_GraphFormTable);
                }
                if (!m_GraphAreaDetail.getAreaBorderVisible()) {
                    drawColor = zColor;
                }
                // The bottom series closes down to the zero line, at m_VOffset + m_PlusYClipLength
                // less the depth centring. Higher series take their end points from the previous
                // series' first and last points, which sit at bottomXArray[2n − 1] and
                // bottomXArray[n] after the reversal below.
                if (z == 0 && ZFirstLabel) {
                    topXArray[0] = m_HOffset + m_GraphYAxisDetail.getAxisLineWidth() + newX;
                    topXArray[m_XLabels + 1] = m_HOffset + m_XGradLength * (m_XLabels - 1)
                                               + m_GraphYAxisDetail.getAxisLineWidth() + newX;
                    topYArray[0] = m_VOffset + m_PlusYClipLength - newY;
                    topYArray[m_XLabels + 1] = m_VOffset + m_PlusYClipLength - newY;
                } else if (ZFirstLabel) {
                    // 底部の左右端点追加
                    topXArray[0] = bottomXArray[m_XLabels * 2 - 1];
                    topXArray[m_XLabels + 1] = bottomXArray[m_XLabels];
                    topYArray[0] = bottomYArray[m_XLabels * 2 - 1];
                    topYArray[m_XLabels + 1] = bottomYArray[m_XLabels];
                }
                ZFirstLabel = false;
                // In 3D each step draws the depth face of the segment running from the previous
                // stored vertex to this point, built by getPolygon with the depth vector.
                if (m_Is3DGraph) {
                    fillColorGradientAndDrawBorder(getPolygon(topXArray[x], topYArray[x], raster - topXArray[x] , rectY - topYArray[x],
                                                              areaParallelLineX, areaParallelLineY), zColor, zGradColor, drawColor);
                }
            }
            // After the points are done, the bottom series also gets a depth face along the
            // baseline. Every series gets one on its right edge, from its last point to the right
            // end point.
            if (m_Is3DGraph) {
                // 底辺を追加
                if (z == 0) {
                    fillColorGradientAndDrawBorder(getPolygon(topXArray[0], topYArray[0], topXArray[m_XLabels + 1] - topXArray[0] ,
                            topYArray[m_XLabels + 1] - topYArray[0],
                            areaParallelLineX, areaParallelLineY), zColor, zGradColor, drawColor);
                }
                // 側面を追加
                fillColorGradientAndDrawBorder(getPolygon(topXArray[m_XLabels], topYArray[m_XLabels], topXArray[m_XLabels + 1] - topXArray[m_XLabels] ,
                                                          topYArray[m_XLabels + 1] - topYArray[m_XLabels],
                                                          areaParallelLineX, areaParallelLineY), zColor, zGradColor, drawColor);
            }
            // The front polygon is queued rather than drawn, so that all front faces are painted
            // after every depth face and end up on top of them.
            surfaceVector.addElement( zColor);
            surfaceVector.addElement( zGradColor);
            surfaceVector.addElement( drawColor);
            // The bottom series is filled down to the baseline. Each higher series is filled as
            // the band between its points, left to right, and the previous series' points, right
            // to left.
            if (z == 0) {
                surfaceVector.addElement( new Polygon(topXArray, topYArray,
                                                      topXArray.length));
            } else {
                surfaceVector.addElement( new Polygon(bottomXArray, bottomYArray,
                                                               bottomXArray.length));
            }
            // Copies this series' points in reverse into the second half. Example with n = 3:
            // bottom[3] = top[3], bottom[4] = top[2], bottom[5] = top[1].
            for (int b = 0; b < m_XLabels; b++) {
                bottomXArray[m_XLabels + b] = topXArray[m_XLabels - b];
                bottomYArray[m_XLabels + b] = topYArray[m_XLabels - b];
            }
        }
        // 前面（手前）を描画する
        DrawFrontSurface(surfaceVector);
        // Static labels are drawn after all fills so they stay visible over the areas.
        if ( (m_AreaGraph.getMouseOverTextEnable()) &&
            (m_AreaGraph.getMouseOverStaticTextEnable())) {
            drawStaticMouseOverText(m_GraphicsEx);
        }
        m_GraphicsEx.setColor(oldColor);
    }

    /**
     * マウスオーバーした際にデータ点とテキストのデータを示す。
     * @param g GraphicsEx
     * @param drillDownDetail DrillDownDetail
     * @param drawDataPointCircleFlag boolean
     * @param drawMouseOverTextFlag boolean
     * @param repaintFlag boolean
     * @return boolean
     */
    public boolean drawMouseOverEffect(GraphicsEx g,
                                       DrillDownDetail drillDownDetail,
                                       boolean
                                       drawDataPointCircleFlag,
                                       boolean drawMouseOverTextFlag,
                                       boolean repaintFlag) {
        // Returns false without drawing when there is no context, no detail or nothing to show.
        if ( (g == null) || (drillDownDetail == null)) return false;
        if ( (!drawDataPointCircleFlag) && (!drawMouseOverTextFlag)) {
            return false;
        }
        // raster and rectY locate the point with the same scale, clamping and centring as the
        // drawing code.
        double rateY = m_YGradLength / m_YAbsGradLabel;
        double topToZeroY = rateY * m_YMaxLabelValue;
        int areaParallelLineX = (int)(m_AreaWidth * Math.cos(m_ThiTa));
        int areaParallelLineY = (int)(m_AreaWidth * Math.sin(m_ThiTa));
        int x = drillDownDetail.getDrilledItemIndex();
        int z = drillDownDetail.getDrilledSeriesIndex();
        Color zColor = drillDownDetail.getDrilledColor();
        double dataValue = drillDownDetail.getDataValue();
        Object o = m_AsDataMatrix.elementAt(z * m_ZLabels + x);
        double asDataValue = (new Double(o.toString())).doubleValue();
        if (asDataValue >= m_YMaxLabelValue) {
            asDataValue = m_YMaxLabelValue;
        }
        if (asDataValue <= m_YMinLabelValue) {
            asDataValue = m_YMinLabelValue;
        }
        int newX = (int)(m_zX / 2.0 - (double)areaParallelLineX / 2);
        int raster = m_HOffset + m_XGradLength * z + m_GraphYAxisDetail.getAxisLineWidth() + newX;
        int newY = 0;
        int newYSecond = (int)(m_zY / 2.0 -
                               (double)areaParallelLineY / 2);
        int rect_h = (int) Math.abs(rateY * asDataValue);
        int rectY = 0;
        if (asDataValue >= 0) {
            rectY = (int)(m_VOffset + topToZeroY - rect_h - newYSecond);
        } else {
            rectY = (int)(m_VOffset + topToZeroY);
        }

        // Each flag combination either draws, when repaintFlag is false, or erases, when it is
        // true. The rectangles drawn are stored in dataPointRect and m_MouseOverTextRect so a
        // later call can repaint just those regions.
        if ( (drawDataPointCircleFlag) && (drawMouseOverTextFlag)) {
            if (repaintFlag) {
                // Erasing repaints only the stored circle area through a clipped graphics context,
                // then resets the clip to the whole graph and forgets the rectangle.
                if (dataPointRect != null) {
                    Graphics g1 = g.getGraphics();
                    Rectangle pointRect = dataPointRect;
                    g1.setClip(pointRect.x, pointRect.y, pointRect.width, pointRect.height);
                    m_AreaGraph.paint(g1);
                    if (pointRect != null) g.setClip(0, 0, m_Width, m_Height);
                    dataPointRect = null;
                }
                // When static text is enabled, the label is redrawn rather than erased, since it
                // is meant to stay on screen.
                if (m_AreaGraph.getMouseOverStaticTextEnable()) {
                    drawMouseOverText(g, drillDownDetail, raster, rectY);
                } else {
                    if (m_MouseOverTextRect != null) {
                        Graphics g1 = g.getGraphics();
                        g1.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
                        m_AreaGraph.paint(g1);
                        g.setClip(0, 0, m_Width, m_Height);
                    }
                }
                // After a combined repaint, the text rectangle becomes an empty rectangle, whereas
                // the text-only path sets it to null.
                m_MouseOverTextRect = new Rectangle(0, 0, 0, 0);
            } else {
                // A circle is drawn only while none is recorded, so repeated hovers over a shown
                // point do not redraw it.
                if (dataPointRect == null) dataPointRect = drawDataPointCircle(g, raster, rectY, zColor);
                m_MouseOverTextRect = drawMouseOverText(g, drillDownDetail, raster, rectY);
            }
            return true;
        } else if ( (drawDataPointCircleFlag) && (!drawMouseOverTextFlag)) {
            if (repaintFlag) {
                if (dataPointRect != null) {
                    Graphics g1 = g.getGraphics();
                    Rectangle pointRect = dataPointRect;
                    g1.setClip(pointRect.x, pointRect.y, pointRect.width, pointRect.height);
                    m_AreaGraph.paint(g1);
                    if (pointRect != null) g.setClip(0, 0, m_Width, m_Height);
                    dataPointRect = null;
                }
            } else {
                if (dataPointRect == null) dataPointRect = drawDataPointCircle(g, raster, rectY, zColor);
            }
            return true;
        } else if ( (!drawDataPointCircleFlag) && (drawMouseOverTextFlag)) {
            if (repaintFlag) {
                if (m_AreaGraph.getMouseOverStaticTextEnable()) {
                    drawMouseOverText(g, drillDownDetail, raster, rectY);
                } else {
                    if (m_MouseOverTextRect != null) {
                        Graphics g1 = g.getGraphics();
                        g1.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
                        m_AreaGraph.paint(g1);
                        g.setClip(0, 0, m_Width, m_Height);
                    }
                }
                m_MouseOverTextRect = null;
            } else {
                m_MouseOverTextRect = drawMouseOverText(g, drillDownDetail, raster, rectY);
            }
            return true;
        }
        m_MouseOverTextRect = null;
        return false;
    }

    /**
     * fillColorGradientAndDrawBorder
     * @param areaPolygon Polygon
     * @param zColor Color
     * @param zGradColor Color
     * @param drawColor Color
     */
    public void fillColorGradientAndDrawBorder(Polygon areaPolygon,
                                               Color zColor, Color zGradColor, Color drawColor) {

        // Without a gradient the polygon is filled in the series colour. Otherwise a
        // GradientPainter runs from the gradient colour to the series colour on the underlying
        // Graphics. Either way the outline is drawn last in the border colour.
        if (!m_GraphAreaDetail.getGradientVisible()) {
            m_GraphicsEx.setColor(zColor);
            m_GraphicsEx.fillPolygon(areaPolygon);
        } else {
            GradientPainter gradientPainter = new GradientPainter(zGradColor, zColor);
            gradientPainter.paintPolygon(m_GraphicsEx.getGraphics(), areaPolygon, null,
                                         m_GraphAreaDetail.getGradientExtent(),
                                         m_GraphAreaDetail.getGradientAngle(),
                                         m_GraphAreaDetail.getGradientMode());
        }
        m_GraphicsEx.setColor(drawColor);
        m_GraphicsEx.drawPolygon(areaPolygon);
    }

    /**
     * DrawFrontSurface
     * @param surfaceVector Vector
     */
    public void DrawFrontSurface(Vector surfaceVector) {
        // An empty vector draws nothing.
        if (surfaceVector.size() == 0) {
            return;
        }
        // Entries are read in groups of four, so the vector must hold whole groups in the order
        // draw3DGraph adds them.
        for (int i = 0; i < surfaceVector.size(); i += 4) {
            Color zColor = (Color) surfaceVector.elementAt(i);
            Color zGradColor = (Color) surfaceVector.elementAt(i + 1);
            Color drawColor = (Color) surfaceVector.elementAt(i + 2);
            Polygon areaPolygon = (Polygon) surfaceVector.elementAt(i + 3);
            fillColorGradientAndDrawBorder(areaPolygon, zColor, zGradColor, drawColor);
        }
    }

    /**
     * コンストラクタ
     * @param areaGraph AreaGraph
     * @throws GraphException
     */
    public AreaStackGraph(AreaGraph areaGraph) throws GraphException {
        // All shared setup is left to AreaGraphTypeObject.
        super(areaGraph);
    }

    /**
     * 指定した座標に対応するシリーズインデックスを返します
     * @param mouseOverX int
     * @return int
     */
    public int getSeriesIndex(int mouseOverX) {
        int x = (int)((mouseOverX
                                - m_HOffset
                                - (m_zX / 2 - (double)m_AreaWidth * Math.cos(m_ThiTa) / 2.0)
                                - m_GraphYAxisDetail.getAxisLineWidth())
                      / m_XGradLength);
        // The result is clamped to 0..m_XLabels − 1, so positions left or right of the plot map to
        // the first or last column.
        if (x <= 0) x = 0;
        if (x >= m_XLabels) x = m_XLabels - 1;
        return x;
    }

    /**
     * データ行列の値を置き換える
     */
    protected void setDataMatrix() {
        // The output keeps the column-major layout of m_DataMatrix, one entry per data cell.
        int labelBeside = m_AreaGraph.m_XLabelList.size();
        int depth = m_AreaGraph.m_ZLabelList.size();
        m_AsDataMatrix = new Vector();
        // With series present, each column's absolute values are summed upward. Example: 3, −2, 5
        // become 3, 5, 10. Negative inputs therefore still stack upward.
        if (depth != 0) {
            // 表示奥行きがあるとき
            for (int k = 0; k < labelBeside; k++) {
                // 積み上げ累計値の計算を行う
                // 最初の一個目はそのまま計算終了
                Object o = m_AreaGraph.m_DataMatrix.elementAt(k * depth);
                // The first series keeps its fractional part, as do the running totals that
                // follow.
                double firstValue = Math.abs( (new Double(o.toString())).doubleValue());
                m_AsDataMatrix.addElement( new Double(firstValue));
                // Each total reads the previous entry of m_AsDataMatrix, so the entries must be
                // appended in series order within a column.
                for (int row = 1; row < depth; row++) {
                    int beforePoint = k * depth + row - 1;
                    int point = k * depth + row;
                    o = m_AsDataMatrix.elementAt(beforePoint);
                    double beforeValue = (new Double(o.toString())).doubleValue();
                    o = m_AreaGraph.m_DataMatrix.elementAt(point);
                    double afterValue = Math.abs( (new Double(o.toString())).doubleValue());
                    // The running total is stored as a Double, so later
                    // parsing with toString() still yields a number.
                    m_AsDataMatrix.addElement( new Double(beforeValue + afterValue));
                }
            }
        } else {
            // 表示奥行きがないとき
            for (int set = 0; set < labelBeside; set++) {
                // DataMatrixの値の絶対値をそのまま渡す
                Object o = m_AreaGraph.m_DataMatrix.elementAt(set);
                // Without series labels, one absolute value per X label is taken straight from
                // m_DataMatrix.
                double fromMatrixValue = Math.abs( (new Double(o.toString())).doubleValue());
                m_AsDataMatrix.addElement( new Double(fromMatrixValue));
            }
        }
    }

    /**
     * DrillDownDetailを返すメソッド
     * @param x int
     * @param y int
     * @return DrillDownDetail
     */
    public DrillDownDetail getDrillDetail(int x, int y) {
        DrillDownDetail drillDownDetail = null;
        double rateY = m_YGradLength / m_YAbsGradLabel;
        double topToZeroY = rateY * m_YMaxLabelValue;
        int areaParallelLineX = (int)(m_AreaWidth * Math.cos(m_ThiTa));
        int areaParallelLineY = (int)(m_AreaWidth * Math.sin(m_ThiTa));
        // The column under the cursor and the next one are both tested. Truncation in
        // getSeriesIndex maps a point just left of column k + 1 to k, yet that point's 6-pixel box
        // reaches into it.
        int leftDepth = getSeriesIndex(x);
        int maxZ = leftDepth + 2;
        if ( (leftDepth <= -1) || (leftDepth >= m_XLabels)) return drillDownDetail;
        for (int z = leftDepth; z < maxZ; z++) {
            // The column after the last one is skipped.
            if (z >= m_XLabels) continue;
            // Series are tested from the top of the stack down, so where boxes overlap the upper
            // series wins.
            for (int row = m_ZLabels - 1; row >= 0; row--) {
                int p = z * m_ZLabels + row;
                Object o = m_AreaGraph.m_DataMatrix.elementAt(p);
                // The detail carries the raw value, while the box is placed at the clamped
                // cumulative position.
                double dataValue = (new Double(o.toString())).doubleValue();
                o = m_AsDataMatrix.elementAt(p);
                double asDataValue = (new Double(o.toString())).doubleValue();
                if (asDataValue >= m_YMaxLabelValue) {
                    asDataValue = m_YMaxLabelValue;
                }
                if (asDataValue <= m_YMinLabelValue) {
                    asDataValue = m_YMinLabelValue;
                }
                int newX = (int)(m_zX / 2.0 - (double)areaParallelLineX / 2);
                int raster = m_HOffset + m_XGradLength * z + m_GraphYAxisDetail.getAxisLineWidth() + newX;
                int newY = (int)(m_zY / 2.0 - (double)areaParallelLineY / 2);
                int rect_h = (int) Math.abs(rateY * asDataValue);
                int rectY = 0;
                if (asDataValue >= 0) {
                    rectY = (int)(m_VOffset + topToZeroY - rect_h - newY);
                } else {
                    rectY = (int)(m_VOffset + topToZeroY);
                }
                Color zColor = null;
                Object labelName = null;
                if (m_AreaGraph.m_ZLabelList.size() == 0) {
                    zColor = m_AreaGraphExplanNotes.getColor(0, m_AreaGraph.m_GraphFormTable);
                } else {
                    zColor = m_AreaGraphExplanNotes.getColor(row, m_AreaGraph.m_GraphFormTable);
                }
                // A hit is a 6 × 6 box centred on the point. Example: a point at (100, 80) covers
                // x 97–102 and y 77–82.
                if ( (new Rectangle(raster - 3, rectY - 3, 6, 6)).contains(x, y)) {
                    if (m_AreaGraph.m_ZLabelList.size() > 0) {
                        labelName = m_AreaGraph.m_ZLabelList.elementAt(row);
                    }
                    drillDownDetail = new DrillDownDetail(row,
                                                          labelName,
                                                          z,
                                                          m_AreaGraph.m_XLabelList.elementAt(z),
                                                          dataValue,
                                                          zColor);
                    return drillDownDetail;
                }
            }
        }
        // null is returned when no point's box contains the cursor.
        return drillDownDetail;
    }

}
