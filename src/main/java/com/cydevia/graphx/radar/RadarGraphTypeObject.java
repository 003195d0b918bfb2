/*
 * Lays out and paints a radar chart onto the shared graphics context in m_GraphicsEx, and maps
 * mouse positions back to the data points, spoke labels, value labels and legend entries it drew.
 * init copies the panel's settings and sizes the title and the legend, then initFields turns
 * fonts, scale and legend into the circle's offsets, radius and ring spacing that every other
 * method reads. reDrawing repaints whichever of plot, legend and title meet the clip, ending with
 * drawGraph, which stores each series polygon in m_pRadarArea. getDrillDownDetail routes a mouse
 * position to a data-point, x label, y label or legend lookup. setMouseOverPoint keeps the hovered
 * detail in m_OldMODetail, so drawMouseOverEffect can erase an old dot or text box by repainting
 * under its saved rectangle before drawing a new one. getPreferredWidth works alone from a panel's
 * settings, while init must run before any drawing and drawGraph before getDrillDetail's polygon
 * check.
 */
package com.cydevia.graphx.radar;

import com.cydevia.graphx.AxisDetail;
import com.cydevia.graphx.Common;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.FixedDecimal;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphTitleDetail;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.TextAlign;
import com.cydevia.graphx.ValueFormat;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Vector;

/**
 * m_GraphicsEx is not declared here, so it comes from GraphTypeObject; every drawing and measuring
 * method here reads it, and reDrawing and drawDataPointCircle replace it with the context they are
 * given.
 */
public class RadarGraphTypeObject extends GraphTypeObject implements Serializable {
    /**
     * The owning panel, cast from the GraphPanel in init; it supplies every setting, the label
     * lists and the data matrix, and its paint method is what erases hover effects.
     */
    protected RadarGraph m_RadarGraph;
    protected int m_FontHeight;
    /**
     * Bounds of the drawn title, set only by drawTitle; reDrawing repaints the title only when
     * this is non-null and meets the clip.
     */
    protected Rectangle m_TitleRectangle;
    protected int m_TitleFontHeight;
    /**
     * Area of the hover text box currently shown, so it can be erased by repainting under it;
     * drawMouseOverEffect resets it to null or to an empty rectangle after erasing.
     */
    protected Rectangle m_MouseOverTextRect;
    /**
     * Vertical space given to the title, including one font height of spacing; initTitle sets it,
     * and initFields replaces it with m_FontHeight when no title is shown.
     */
    protected int m_TitleHeight;
    /**
     * Panel width less H_SPACE, set in init; title width, legend placement and m_GraphAreaWidth
     * all derive from it.
     */
    protected int m_Width;
    protected int m_Height;
    protected Font m_TitleFont;
    protected Font m_XAxisLabelFont;
    protected Font m_YAxisLabelFont;
    protected GraphXAxisDetail m_GraphXAxisDetail;
    protected GraphYAxisDetail m_GraphYAxisDetail;
    protected GraphZAxisDetail m_GraphZAxisDetail;
    protected GraphRadarDetail m_GraphRadarDetail;
    protected int m_XLabelHeight;
    protected int m_XAxisHeight;
    /**
     * Four-corner box around the circle, widened by m_XMaxLabelWidth on the left and right and by
     * m_XLabelHeight above and below; getDrillDownDetail tests clicks against it and reDrawing
     * requires it before drawing.
     */
    protected Polygon m_GraphRectangle;
    /**
     * Horizontal room for the circle's diameter after the y column, y name and x label margins on
     * both sides are removed.
     */
    protected int m_XLength;
    /**
     * Number of spokes, equal to the x label list size; it divides the full turn into the angle
     * between spokes.
     */
    protected int m_XLabels;
    /**
     * Number of series drawn, at least 1; it is also the stride of the item-major data matrix.
     */
    protected int m_ZLabels;
    protected int m_XGradLength;
    /**
     * Pixel distance between neighbouring rings, the radius divided evenly by m_YClipLabels.
     */
    protected int m_YGradLength;
    protected int m_YAxisHeight;
    /**
     * Top edge of the circle's bounding square; the centre is at m_VOffset + m_YClipLength.
     */
    protected int m_VOffset;
    /**
     * Left edge of the circle's bounding square; the centre is at m_HOffset + m_YClipLength.
     */
    protected int m_HOffset;
    protected GraphTitleDetail m_GraphTitleDetail;
    /**
     * Area covered by the hover dot, or null when none is shown; drawMouseOverEffect draws a new
     * dot only while it is null and repaints this area to erase one.
     */
    protected Rectangle dataPointRect;
    /**
     * Widest x label plus H_SPACE, grown by the tick extent when ticks show; it is the margin each
     * side of the circle and the inset of the vertical axis line.
     */
    protected int m_XMaxLabelWidth;
    /**
     * Width of the y label column: label plus unit text, tick extent and H_SPACE, never narrower
     * than the unit label.
     */
    protected int m_YMaxLabelWidth;
    /**
     * Top of the scale from GraphLabel; drawn at the rim, and drawGraph pulls values near it
     * inward.
     */
    protected double m_YMaxLabelValue;
    /**
     * Bottom of the scale from GraphLabel; it is drawn at the centre, and every radius is measured
     * from it.
     */
    protected double m_YMinLabelValue;
    /**
     * Codes read by this class: 1 puts the legend above the plot, 5 below it, 7 at the left edge,
     * and any other value to the right of the plot area.
     */
    protected int m_ExplanAreaPosition;        //	説明エリア位置
    /**
     * Read from the z axis alignment in init; drawExplanNotes interprets it differently for side
     * legends and for top or bottom ones.
     */
    protected int m_ExplanAreaAlign;
    protected int m_ExplanAreaHeight;          //	説明エリア高さ
    protected RadarGraphExplanNotes m_RadarGraphExplanNotes;
    /**
     * Detail whose hover effect is on screen; setMouseOverPoint skips redrawing when the new hit
     * has the same series and item, and erases this one before drawing another.
     */
    protected DrillDownDetail m_OldMODetail;
    /**
     * Starts true; setMouseOverPoint clears it after erasing the previous effect and sets it when
     * a new effect is drawn, and it erases only while this flag and m_OldMODetail are both set.
     */
    protected boolean m_IsPointSet = true;            //	DataPoint選択状態
    /**
     * Bounds of the legend, including border and shadow, or an empty rectangle when no legend
     * shows; drawExplanNotes sets it.
     */
    protected Rectangle m_GraphZAxisRectangle;
    protected GraphLabel m_GraphLabel;
    /**
     * Total ring count, plus and minus gradations together; it divides the radius into ring
     * spacing and bounds the ring and label loops.
     */
    protected int m_YClipLabels;
    protected int m_PlusYClipLabels;
    protected int m_MinusYClipLabels;
    /**
     * The pixel length of the gradations above zero; the three clip lengths are whole multiples of
     * m_YGradLength after initFields snaps the radius.
     */
    protected int m_PlusYClipLength;
    protected int m_MinusYClipLength;
    /**
     * Radius of the plot circle in pixels, equal to m_YGradLength × m_YClipLabels once initFields
     * finishes.
     */
    protected int m_YClipLength;
    /**
     * Value step between rings; m_YGradLength / m_YAbsGradLabel is the pixels-per-unit factor that
     * every point placement uses.
     */
    protected double m_YAbsGradLabel;
    protected int m_XAxisWidth;
    /**
     * Width of the y label column plus the y name block; reDrawing extends its redraw region left
     * by this amount.
     */
    protected int m_YAxisWidth;

    /**
     * One alignment helper, created in initFields, whose align type is set before each label it
     * draws.
     */
    protected TextAlign m_TextAlign;
    /**
     * Horizontal gap in pixels used between the layout's columns in init, initFields,
     * drawYAxisLabels and getPreferredWidth.
     */
    protected static final int H_SPACE = 10;
    protected static final int V_SPACE = 10;

//デバッグ
    protected static final boolean m_fDebug = false;
    /**
     * Set by drawYAxisLabels; it is an empty rectangle when the y labels are hidden, so no click
     * is routed to them then.
     */
    protected Rectangle m_GraphYAxisRectangle;
    protected int m_NegValRep = 1;
    /**
     * Quarter turn added to each data angle in drawGraph, drawMouseOverEffect,
     * drawStaticMouseOverText and getDrillDetail, so spoke 0 points up.
     */
    static final double OFFSET_ANGLE = Math.PI / 2;
    /**
     * Width left for the plot: m_Width less H_SPACE, or less a side legend's width and
     * EXPLAN_HOFFSET when one is shown.
     */
    protected int m_GraphAreaWidth;
    /**
     * Legend width in pixels including a border on both sides, or 0 when no legend shows.
     */
    protected int m_ExplanAreaWidth;

//	説明エリアオフセット
    protected static final int EXPLAN_HOFFSET = 20;
    /**
     * One Polygon per series in drawing order, rebuilt on each drawGraph call and read by
     * IsContain.
     */
    private Vector m_pRadarArea;
    /**
     * Size of the dot drawn when there is a single spoke, and the side of the square
     * getDrillDetail hit-tests around each point.
     */
    static final int COORDINATE_DIAMETER = 6;


    /**
     * The title height allows the maximum number of lines plus a sixth of a font height, border
     * and shadow, then one font height of spacing. With an 18-px font, 2 lines and a 1-px border,
     * the limit is 36 + 3 + 2 = 41 before measuring.
     */
    public void initTitle() {
        // The caller's font is saved here and put back at the end, so the title font does not leak
        // into later measurements.
        Font gFont = m_GraphicsEx.getFont();
        m_TitleHeight = 0;

// タイトル
        //フォント設定
        m_TitleFont = m_GraphTitleDetail.getGraphTitleFont();
        if (m_TitleFont != null) {
            m_GraphicsEx.setFont(m_TitleFont);
        }

        // Kept in a field because drawTitle insets the title by half this height on each side and
        // measures it the same way.
        m_TitleFontHeight = m_GraphicsEx.getFontMetrics().getHeight();
        int nTitleHeight = m_TitleFontHeight * (m_GraphTitleDetail.getGraphTitleMaxLine());
        int titleBorderStyle = m_GraphTitleDetail.getGraphTitleBorderStyle();
        int titleShadowStyle = m_GraphTitleDetail.getGraphTitleShadowStyle();
        if (titleBorderStyle != -1) {
            nTitleHeight += 2 * m_GraphTitleDetail.getGraphTitleBorderWidth();
        }
        if (titleShadowStyle != -1) {
            nTitleHeight += 2 * m_GraphTitleDetail.getGraphTitleShadowWidth();
        }

        nTitleHeight += m_TitleFontHeight/6;
        // The title is measured in the panel width less one font height, matching drawTitle's
        // inset, with nTitleHeight as the height limit; the measured height becomes m_TitleHeight.
        m_TitleHeight = DrawString.getStringHeight(m_GraphicsEx, m_GraphTitleDetail.getGraphTitle(),
                m_Width - m_TitleFontHeight, nTitleHeight,
                titleBorderStyle, m_GraphTitleDetail.getGraphTitleBorderWidth(),
                titleShadowStyle, m_GraphTitleDetail.getGraphTitleShadowWidth(),
                m_GraphTitleDetail.getGraphTitleAlign(), 0);

        m_TitleHeight += m_TitleFontHeight;
        m_GraphicsEx.setFont(gFont);
    }

    /**
     * Draws nothing; reDrawing never calls it, and the only axis line painted is the vertical one
     * from drawYAxisLine.
     */
    protected void drawXAxisLine() {

    }

    /**
     * The label boxes repeat drawYAxisLabels' formatting and spacing, so changes there must be
     * copied here. Each box is about half a font height tall, centred on its gradation: with
     * height 16 it starts 4 px above and is 8 px tall.
     */
    public DrillDownDetail getClickedYAxisLabel(int nX, int nY) {
        // The caller's font is saved and restored on both the hit and miss paths.
        Font font = m_GraphicsEx.getFont();
        if (m_YAxisLabelFont != null) {
            m_GraphicsEx.setFont(m_YAxisLabelFont);
        }
        FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
        NumberFormat nf = NumberFormat.getInstance();
        double dLabelValue = m_YMinLabelValue;
        int iClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;
        int height = fontMetrics.getHeight();
        // left is the right edge of the label column, matching x1 in drawYAxisLabels: the circle's
        // left edge less the x label margin and the y axis line width.
        int left = m_HOffset - m_XMaxLabelWidth - m_GraphYAxisDetail.getAxisLineWidth();
        //  数値フォーマットクラス
        ValueFormat vf = new ValueFormat(m_GraphYAxisDetail.getAxisLabelFormat());
        // An explicit format string takes precedence; the digit, comma, unit and negative settings
        // apply only when no format is given.
        if ((m_GraphYAxisDetail.getAxisLabelFormat() == null) || (m_GraphYAxisDetail.getAxisLabelFormat().equals(""))) {
            //    数値フォーマットの設定（表示桁＆接尾辞単位指定あり）----
            vf.setMaximumFractionDigit(m_GraphYAxisDetail.getMaximumFractionDigit());
            vf.setCommaFormat(m_GraphYAxisDetail.isCommaFormatted());
            vf.setSuffixUnit(m_GraphYAxisDetail.getUnitPosition());
            vf.setUnitText(m_GraphYAxisDetail.getUnitText());
            vf.setNegativeValRep(m_GraphYAxisDetail.getNegativeValueRep());
        }
        if (m_GraphYAxisDetail.getAxisTickLineVisible() == true) {
            // Labels sit further left by the tick extent when ticks show, as in drawYAxisLabels.
            left -= getTickHeight(m_GraphYAxisDetail);
        }
        // There are iClipLabels + 1 labels, from the minimum at the centre up to the maximum at
        // the rim, one step apart.
        for (int nIndex = 0; nIndex <= iClipLabels; nIndex++) {
            Rectangle rect = new Rectangle(0, 0, 0, 0);
            // The integer and fractional branches differ only in the fallback text used when there
            // is no formatter; the box is built the same way.
            if (dLabelValue == Math.ceil(dLabelValue)) {
                String strLabel = "";
                if (vf != null) {
                    Double value = new Double(dLabelValue);
                    strLabel = vf.getString(value);
                } else {
                    long n = (long) dLabelValue;
                    strLabel = String.valueOf(n);
                }
                strLabel = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(), strLabel);
                int labelWidth = fontMetrics.stringWidth(strLabel);
                // Box for label nIndex, counted up from the centre: centre y 200, gradation 20,
                // nIndex 2 and font height 16 give a top of 200 − 40 − 4 = 156, height 8, ending
                // just left of left.
                rect = new Rectangle(left - labelWidth,
                        m_VOffset + m_YClipLength - nIndex * m_YGradLength - height/4,
                        labelWidth, height - height/2);

            } else {
                String strLabel = "";
                if (vf != null) {
                    Double value = new Double(dLabelValue);
                    strLabel = vf.getString(value);
                } else {
                    strLabel = String.valueOf(dLabelValue);
                }
                strLabel = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(), strLabel);
                int labelWidth = fontMetrics.stringWidth(strLabel);
                rect = new Rectangle(left - labelWidth,
                        m_VOffset + m_YClipLength - nIndex * m_YGradLength - height/4,
                        labelWidth, height - height/2);
            }
            // The first box holding the point wins; the detail carries only the label value, with
            // −1 for series and item.
            if (rect.contains(nX, nY)) {
                DrillDownDetail dd = new DrillDownDetail(-1, null, -1, null, dLabelValue, null);
                m_GraphicsEx.setFont(font);
                return dd;
            }
            // The value is stepped with FixedDecimal.add exactly as drawYAxisLabels does, so each
            // box is labelled with the same value that was drawn.
            dLabelValue = FixedDecimal.add(dLabelValue, m_YAbsGradLabel);
        }
        m_GraphicsEx.setFont(font);
        return null;

    }

    /**
     * The background is a disc of diameter 2 · m_YClipLength at the plot origin. The gradient
     * variant paints a full 360° pie of the same bounds.
     */
    protected void drawGraphAreaBackground(GraphicsEx g) {
        Rectangle drawClip = g.getClipBounds();
        // The clip is reapplied as its own bounding rectangle before painting.
        g.setClip(drawClip.x, drawClip.y, drawClip.width, drawClip.height);

        Color wCol = null;
        Color color = g.getColor();
        if (m_RadarGraph.getGraphAreaBackgroundVisible()) {
            wCol = m_RadarGraph.getGraphAreaBackground();
            // With no background colour set, the current drawing colour is used.
            if (wCol == null) {
                wCol = color;
            }
            if (m_RadarGraph.getGraphAreaGradientVisible() == false) {
                g.setColor(wCol);
                //塗りつぶし
                g.fillOval(m_HOffset, m_VOffset, 2 * m_YClipLength , 2 * m_YClipLength);
            } else {
                // Mode, angle and extent go to GradientPainter.paint with the full-circle pie as
                // the shape, so only the disc is shaded.
                int direction = m_RadarGraph.getGraphAreaGradientMode();
                int angle = m_RadarGraph.getGraphAreaGradientAngle();
                int extent = m_RadarGraph.getGraphAreaGradientExtent();
                Color gradientColor = m_RadarGraph.getGraphAreaGradientColor();
                if (gradientColor == null) {
                    // With no gradient colour set, the current drawing colour is the second end of
                    // the gradient.
                    gradientColor = color;
                }
                GradientPainter gp = new GradientPainter(wCol, gradientColor);

                Arc2D.Double r = new Arc2D.Double();
                r.setArc(m_HOffset, m_VOffset, 2 * m_YClipLength, 2 * m_YClipLength, 0, 360, Arc2D.PIE);
                gp.paint(g.getGraphics(), r, null, extent, angle, direction);
            }
            // The colour is restored only in this branch, because nothing else changes it.
            g.setColor(color);
        }
    }

    /**
     * This gives how far a tick extends for spacing purposes. Position 2 adds nothing, position 3
     * adds half the tick length, and any other value adds the full length.
     */
    protected static int getTickHeight(AxisDetail axisDetail) {
        int tickHeight = 0;
        switch (axisDetail.getAxisTickLinePosition()) {
            case 2:
                tickHeight = 0;
                break;
            case 3:
                tickHeight = axisDetail.getAxisTickLineHeight() / 2;
                break;
            default:
                tickHeight = axisDetail.getAxisTickLineHeight();
                break;
        }
        return tickHeight;
    }

    /**
     * Draws a hover box centred horizontally on (x, y). Alignment 8 puts it above the point, 1
     * shifts it up by about half its height, and any other value puts it below. Returns null when
     * there is no text, otherwise the box drawn so the caller can erase it.
     */
    public Rectangle drawMouseOverText(GraphicsEx g, DrillDownDetail dd, int x, int y) {
        if (g == null || dd == null) {
            return null;
        }
        // Colour and font are saved first and put back before the box is returned.
        Color color = g.getColor();
        Font font = g.getFont();
        Font mouseOverTextFont = m_RadarGraph.getMouseOverTextFont();
        Color mouseOverTextForeground = null;
        Color mouseOverTextBackground = m_RadarGraph.getMouseOverTextBackground();
        mouseOverTextForeground = m_RadarGraph.getMouseOverTextForeground();
        int moTextAlignment = m_RadarGraph.getMouseOverTextAlignment();
        int borderWidth = 0;
        Color borderColor = null;
        int shadowWidth = 0;
        Color shadowColor = null;
        int borderStyle = m_RadarGraph.getMouseOverTextBorderStyle();
        int shadowStyle = m_RadarGraph.getMouseOverTextShadowStyle();

        //フォント设置
        if (mouseOverTextFont != null) {
            g.setFont(mouseOverTextFont);
        }
        FontMetrics fontMetrics = g.getFontMetrics();
        int height = fontMetrics.getHeight();

        // マウスオーバー文字列の枠線幅設定
        if (borderStyle != -1) {
            borderWidth = m_RadarGraph.getMouseOverTextBorderWidth();
            borderColor = m_RadarGraph.getMouseOverTextBorderColor();
        }
        // マウスオーバー文字列の影幅设置
        if (shadowStyle != -1) {
            shadowWidth = m_RadarGraph.getMouseOverTextShadowWidth();
            shadowColor = m_RadarGraph.getMouseOverTextShadowColor();
        }
        // マウスオーバー文字列の枠線色设置
        if (borderColor == null) {
            // Border, shadow, background and text colours each fall back to the caller's current
            // colour when unset.
            borderColor = color;
        }
        // マウスオーバー文字列の影色设置
        if (shadowColor == null) {
            shadowColor = color;
        }
        // マウスオーバー文字列の背景色设置
        if (mouseOverTextBackground == null) {
            mouseOverTextBackground = color;
        }
        // マウスオーバー文字列の文字色设置
        if (mouseOverTextForeground == null) {
            mouseOverTextForeground = color;
        }
        int left = x;
        int top = y;
        // マウスオーバーテキスト表示
        String sMOText = m_RadarGraph.getStringFromMacro(m_RadarGraph.getMouseOverText(), dd);
        // マウスオーバー文字領域設定
        int nX1 = DrawString.getCharMaxWidth(fontMetrics) * m_RadarGraph.getMouseOverTextMaxLen();
        int nX2 = 0;
        int pointdiam = height;
        // The height bound is one and a half font heights plus border and shadow on both sides.
        int nY = height + height / 2;
        nX1 += (pointdiam + 2 * borderWidth + 2 * shadowWidth);
        nY += (2 * borderWidth + 2 * shadowWidth);
        if (sMOText == null || sMOText.equals("")) {
            return null;
        }

        // The actual box size is measured within those bounds, using the same style and alignment
        // arguments as the drawString call below.
        nX1 = DrawString.getStringWidth(g, sMOText, nX1, nY, borderStyle, borderWidth, shadowStyle, shadowWidth, 1, 0);
        nX2 = DrawString.getStringHeight(g, sMOText, nX1, nY, borderStyle, borderWidth, shadowStyle, shadowWidth, 1, 0);
        // 描画位置設定
        x = left - nX1 / 2;
        // Example with top 100, box height 30 and font height 16: alignment 8 gives y = 100 − 30 −
        // 8 = 62, alignment 1 gives 100 − 15 − 4 = 81, and any other gives 100 + 30 + 16 = 146.
        if (moTextAlignment == 8) {
            y = top - nX2 - pointdiam/2;
        }
        else if (moTextAlignment == 1) {
            y = top - nX2/2 - pointdiam/4;
        }
        else {
            y = top + nX2 + pointdiam;
        }

        // The clip is narrowed to the box while drawing and restored afterwards only if there was
        // one before.
        Rectangle oldRect = g.getClipBounds();
        g.setClip(x, y, nX1, nX2);
        g.setColor(mouseOverTextForeground);
        boolean isBackgroungVisible = m_RadarGraph.getMouseOverTextBackgroundVisible();
        DrawString.drawString(g, sMOText,
                x, y,
                nX1, nX2,
                isBackgroungVisible, mouseOverTextBackground,
                borderStyle, borderWidth, borderColor,
                shadowStyle, shadowWidth, shadowColor,
                1, 0);
        if (oldRect != null) {
            g.setClip(oldRect.x, oldRect.y, oldRect.width, oldRect.height);
        }
        g.setColor(color);
        g.setFont(font);
        // The returned box equals the clip used for drawing; drawMouseOverEffect keeps it in
        // m_MouseOverTextRect to repaint it later.
        return new Rectangle(x, y, nX1, nX2);
    }

    /**
     * 基本的な長さを求める。
     */
    protected void initFields() throws GraphException {
        // A fresh alignment helper is made on every layout pass.
        m_TextAlign = new TextAlign();
        //フォント領域
        Font gFont = m_GraphicsEx.getFont();

        //フォント高さ
        m_FontHeight = m_GraphicsEx.getFontMetrics().getHeight();
        //目盛り設定クラス
        m_GraphLabel = new GraphLabel(m_GraphicsEx,
                m_RadarGraph.getYAxisMaxLabelValue(),
                m_RadarGraph.getYAxisMinLabelValue(),
                m_GraphYAxisDetail.isCommaFormatted(),
                m_RadarGraph.m_XLabelList, m_RadarGraph.m_ZLabelList, m_RadarGraph.m_DataMatrix, m_RadarGraph.m_GraphXAxisDetail);
        // The scale figures below are read from m_GraphLabel after it has been given the y axis
        // division value.
        m_GraphLabel.setYLabel(m_GraphYAxisDetail.getDivisionValue());
        m_YAbsGradLabel = m_GraphLabel.getYAbsGradLabel();
        m_PlusYClipLabels = m_GraphLabel.getPlusYLabels();
        m_MinusYClipLabels = m_GraphLabel.getMinusYLabels();
        // Total ring count; it later divides the radius, so the ring spacing depends on it.
        m_YClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;
        m_YMaxLabelValue = m_GraphLabel.getYMaxLabelValue();
        m_YMinLabelValue = m_GraphLabel.getYMinLabelValue();
        //x軸ラベル幅を求める
        String strX = m_GraphLabel.getXMaxLabelWidthString();
        int nW = 0;
        //フォント設定
        m_XAxisLabelFont = m_GraphXAxisDetail.getAxisLabelFont();
        if (m_XAxisLabelFont != null) {
            m_GraphicsEx.setFont(m_XAxisLabelFont);
        }
        FontMetrics tmpFontMetrics = m_GraphicsEx.getFontMetrics();
        //フォント高さを求める
        int m_XLabelFontHeight = tmpFontMetrics.getHeight();
        if (m_GraphXAxisDetail.getAxisLabelVisible()) {
            // Width stays 0 when x labels are hidden, so they take no horizontal space.
            nW = tmpFontMetrics.stringWidth(strX);
        }
        m_GraphicsEx.setFont(gFont);
        // ラベル非表示のときは高さなし
        if (!m_GraphXAxisDetail.getAxisLabelVisible()) {
            m_XLabelFontHeight = 0;
        }
        m_XLabelHeight = m_XLabelFontHeight;

        // y軸ラベル幅を求める
        String strY = m_GraphLabel.getYMaxLabelWidthString();
        int nY = 0;
        int nYLabelUnitWidth = 0;
        int nYLabelNameWidth = 0;
        int nYNameFontHeight = 0;
        //フォント設定
        m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();
        if (m_YAxisLabelFont != null) {
            m_GraphicsEx.setFont(m_YAxisLabelFont);
        }
        FontMetrics yTmpFontMetrics = m_GraphicsEx.getFontMetrics();
        //単位幅
        String strU = m_GraphYAxisDetail.getUnitText();
        // The unit text is measured separately and added, because each value label may carry it.
        if (!strU.equals("")) {
            nYLabelUnitWidth = yTmpFontMetrics.stringWidth(strU);
        }
        //フォント高さを求める
        int m_YAxisLabelFontHeight = yTmpFontMetrics.getHeight();
        //フォント幅を求める
        int m_YAxisLabelWidth = yTmpFontMetrics.stringWidth(strY);

        // The y unit label is drawn above the label column, so its width sets a minimum for that
        // column.
        int m_UnitLabelWidth = yTmpFontMetrics.stringWidth(m_RadarGraph.getYAxisUnitLabel());
        m_GraphicsEx.setFont(gFont);

        nY = m_YAxisLabelWidth + nYLabelUnitWidth;

        if (m_GraphYAxisDetail.getAxisLabelVisible() == false) {
            nY = 0;
        }
        if (m_GraphYAxisDetail.getAxisTickLineVisible() == true) {
            nY += getTickHeight(m_GraphYAxisDetail);
        }
        // Example: labels 30 wide with a 50-wide unit label give nY = 50, then 60 after H_SPACE.
        if (nY <= m_UnitLabelWidth) {
            nY = m_UnitLabelWidth;
        }
        //目盛まで含めた幅
        nY += H_SPACE;

        m_YMaxLabelWidth = nY;
        //フォント設定
        String strYName = m_GraphYAxisDetail.getAxisName();
        // The y name block's width is the widest character times the maximum lines plus one name
        // font height, plus border and shadow on both sides; widest char 12, 2 lines and font 16
        // give 40.
        if (m_GraphYAxisDetail.getAxisNameVisible() && !strYName.equals("")
                && m_GraphYAxisDetail.getAxisNameMaxLine() > 0) {
            Font font = m_GraphYAxisDetail.getAxisNameFont();
            if (font != null) {
                m_GraphicsEx.setFont(font);
            }
            FontMetrics fonMet = m_GraphicsEx.getFontMetrics();
            nYNameFontHeight = fonMet.getHeight();
            // 最大の文字幅を取得
            int maxCharWidth = DrawString.getCharMaxWidth(fonMet);
            // The same width formula is repeated in drawYAxisLabels and getPreferredWidth, so the
            // three must stay in step.
            nYLabelNameWidth = maxCharWidth * m_GraphYAxisDetail.getAxisNameMaxLine() + nYNameFontHeight;
            if (m_GraphYAxisDetail.getAxisNameBorderStyle() != -1) {
                nYLabelNameWidth += 2 * m_GraphYAxisDetail.getAxisNameBorderWidth();
            }
            if (m_GraphYAxisDetail.getAxisNameShadowStyle() != -1) {
                nYLabelNameWidth += 2 * m_GraphYAxisDetail.getAxisNameShadowWidth();
            }
            m_GraphicsEx.setFont(gFont);
        }

        // The left edge of the plot circle is built from the y label column, the spacing and the y
        // axis name block. The left legend, x label width and tick length are added below.
        // Example: label width 30 plus tick 4 gives nY 34 + 10 = 44. m_HOffset is then 44 + 10 =
        // 54, and 104 once a 40-px x label and its spacing are added.
        m_HOffset = nY + H_SPACE + nYLabelNameWidth + nYNameFontHeight;

        //Ｙ軸幅設定
        m_YAxisWidth = nY + nYLabelNameWidth + nYNameFontHeight;

        //説明エリアが左に存在するとき
        if (m_GraphZAxisDetail.getZAxisVisible() && m_RadarGraph.m_ZLabelList.size() > 0) {
            // A legend at position 7 sits at the panel's left edge, so the circle moves right by
            // its width plus EXPLAN_HOFFSET.
            if (7 == m_ExplanAreaPosition) {
                m_HOffset += (m_ExplanAreaWidth + EXPLAN_HOFFSET);
            }
        }
        //ラベルまで含めた幅
        if (m_GraphXAxisDetail.getAxisLabelVisible()) {
            // Left-hand spoke labels extend to the left of the circle, so the circle moves right
            // by the widest label and a gap.
            m_HOffset += nW + H_SPACE;
        }

        // Set even when labels are hidden; nW is then 0, leaving just H_SPACE as the margin.
        m_XMaxLabelWidth = nW + H_SPACE;

        //ｘ軸の長さを求める
        m_XLength = m_GraphAreaWidth - nY
                - m_GraphYAxisDetail.getAxisLineWidth() - nYLabelNameWidth - nYNameFontHeight - m_XMaxLabelWidth * 2;
        //ｘ軸目盛りの幅を求める
        m_XGradLength = m_XLength / m_XLabels;
        //タイトルまで含めた高さを求める
        if (m_GraphTitleDetail.getGraphTitleVisible() && !m_GraphTitleDetail.getGraphTitle().equals("")) {
            // A bottom-aligned title frees the top, so only one font height of margin is left
            // above the plot.
            if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
                m_VOffset = 0 + m_FontHeight;
            } else {
                // Otherwise the plot starts right below the title area measured by initTitle.
                m_VOffset = m_TitleHeight;
            }
        } else {//タイトル無し
            // With no title, one font height is still reserved above the plot.
            m_TitleHeight = m_FontHeight;
            m_VOffset = m_FontHeight;
        }
        // 縦方向の説明エリアとｘ軸が存在するとき
        if (m_GraphZAxisDetail.getZAxisVisible() && m_RadarGraph.m_ZLabelList.size() > 0) {
            // Position 1 pushes the plot down by the legend height. Position 5 needs no vertical
            // offset here, because drawTitle and drawExplanNotes place it below the plot.
            if (1 == m_ExplanAreaPosition || 5 == m_ExplanAreaPosition) {
                if (1 == m_ExplanAreaPosition) {
                    m_VOffset += m_ExplanAreaHeight;
                } else if (5 == m_ExplanAreaPosition) {
                }
            }
        }
        // Ｙ軸単位ラベル
        String YLabel = m_RadarGraph.getYAxisUnitLabel();
        if (YLabel != null && !YLabel.equals("")) {

            // The y unit label sits half a font height above the circle, so its height is added
            // above the plot.
            m_VOffset += m_YAxisLabelFontHeight;
        }
        // X軸ラベルの文字高さを含めて、ｙ軸目盛りの余裕を見る
        if (m_GraphXAxisDetail.getAxisLabelVisible()) {
            // Top spoke labels sit above the circle, so one x label height is added to the top
            // margin.
            m_VOffset += m_XLabelFontHeight;
        }
        // x軸項目名
        String strXName = m_GraphXAxisDetail.getAxisName();
        int axisNameHeight = 0;
        if (m_GraphXAxisDetail.getAxisNameVisible() && !strXName.equals("")
                && m_GraphXAxisDetail.getAxisNameMaxLine() > 0) {
            Font font = m_GraphXAxisDetail.getAxisNameFont();
            if (font != null) {
                m_GraphicsEx.setFont(font);
            }
            FontMetrics getNameFontMetri = m_GraphicsEx.getFontMetrics();
            int nameFontHeight = getNameFontMetri.getHeight();

            // Height limit for the x axis name: font height times maximum lines, plus a sixth of a
            // font height and border and shadow on both sides, the same limit drawXAxisLabels
            // uses.
            int n0 = nameFontHeight * m_GraphXAxisDetail.getAxisNameMaxLine();
            int titleBorderStyle = m_GraphXAxisDetail.getAxisNameBorderStyle();
            int titleShadowStyle = m_GraphXAxisDetail.getAxisNameShadowStyle();
            n0 += nameFontHeight / 6;
            if (titleBorderStyle != -1) {
                n0 += 2 * m_GraphXAxisDetail.getAxisNameBorderWidth();
            }
            if (titleShadowStyle != -1) {
                n0 += 2 * m_GraphXAxisDetail.getAxisNameShadowWidth();
            }
            axisNameHeight = DrawString.getStringHeight(m_GraphicsEx,
                    strXName,
                    m_XLength,
                    n0,
                    titleBorderStyle,
                    m_GraphXAxisDetail.getAxisNameBorderWidth(),
                    titleShadowStyle,
                    m_GraphXAxisDetail.getAxisNameShadowWidth(),
                    m_GraphXAxisDetail.getAxisNameAlign(), 0);
            // Half a name font height of spacing goes under the name.
            axisNameHeight += nameFontHeight / 2;
            m_GraphicsEx.setFont(gFont);
        }

        // Height of the band under the circle; it grows by the x axis name height and the tick
        // extent below.
        m_XAxisHeight = m_XLabelFontHeight;

        // Two x label heights are removed because labels sit both above and below the circle.
        int nYAxisHeight = m_Height - (m_TitleHeight
                + m_ExplanAreaHeight + m_XLabelFontHeight * 2);
        // Ｙ軸単位ラベル
        if (YLabel != null && !YLabel.equals("")) {
            // The unit label above the plot takes its height from the vertical room.
            nYAxisHeight = nYAxisHeight - m_YAxisLabelFontHeight;
        }

        // x軸項目名
        if (axisNameHeight > 0) {
            nYAxisHeight -= axisNameHeight;
            // The name sits under the circle, so it both shrinks the vertical room and deepens the
            // lower band.
            m_XAxisHeight += axisNameHeight;
        }

        // Ticks reach out past the circle on every side, so each reduces the usable lengths twice
        // and shifts the origin once.
        if (m_GraphXAxisDetail.getAxisTickLineVisible()) {
            int tickHeight = getTickHeight(m_GraphXAxisDetail);
            nYAxisHeight -= tickHeight * 2;
            m_XMaxLabelWidth += tickHeight;
            m_XLabelHeight += tickHeight;
            m_XLength -= tickHeight * 2;
            m_XAxisHeight += tickHeight;
            m_HOffset += tickHeight;
            m_VOffset += tickHeight;
        }
        //一辺の長さを求める
        if (m_XLength > nYAxisHeight - m_FontHeight) {
            // The diameter is the smaller of the width and the height less one font height: width
            // 300 and height 280 with font 16 give 300 > 264, so the radius is 132.
            m_YClipLength = (nYAxisHeight - m_FontHeight) / 2;
        } else {
            // When the width is the tighter dimension, the radius is half of it.
            m_YClipLength = m_XLength / 2;
        }

        // The radius is snapped down to a whole number of gradations so the rings land on integer
        // pixels. For example, a radius of 103 with 5 gradations gives 20 px per gradation and a
        // final radius of 100.
        m_YGradLength = (int) ((double) m_YClipLength / m_YClipLabels);
        m_PlusYClipLength = m_YGradLength * m_PlusYClipLabels;
        m_MinusYClipLength = m_YGradLength * m_MinusYClipLabels;
        m_YClipLength = m_PlusYClipLength + m_MinusYClipLength;

        //y軸の領域設定
        int x1 = m_HOffset - m_XMaxLabelWidth;
        int y1 = m_VOffset - m_XLabelHeight;
        int x2 = m_HOffset - m_XMaxLabelWidth;
        int y2 = m_VOffset + m_YClipLength * 2 + m_XLabelHeight;
        int x3 = m_HOffset + m_XMaxLabelWidth + 2 * m_YClipLength;
        int y3 = m_VOffset + m_YClipLength * 2 + m_XLabelHeight;
        int x4 = m_HOffset + m_XMaxLabelWidth + 2 * m_YClipLength;
        int y4 = m_VOffset - m_XLabelHeight;
        m_GraphRectangle = new Polygon();
        m_GraphRectangle.addPoint(x1, y1);
        m_GraphRectangle.addPoint(x2, y2);
        m_GraphRectangle.addPoint(x3, y3);
        m_GraphRectangle.addPoint(x4, y4);

    }

    /**
     * Returns the box built by initFields; it stays null until init has run.
     */
    public Polygon getGraphAreaPolygon() {
        return this.m_GraphRectangle;
    }

    /**
     * Spoke labels go just outside the circle, by the tick extent. Spoke i is at angle 2π·i/n with
     * x = r·sin and y = r·cos, so spoke 0 is at the top and the others run clockwise on screen.
     */
    protected void drawXAxisLabels() {
        //フォント領域
        Font gFont = m_GraphicsEx.getFont();
        //色モデル領域
        Color color = m_GraphicsEx.getColor();

        // Angle between neighbouring spokes: six labels give π/3.
        double dOffsetAngle = Math.PI * 2 / m_XLabels;
        //フォント設定
        if (m_XAxisLabelFont != null) {
            m_GraphicsEx.setFont(m_XAxisLabelFont);
        }
        FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
        int nHeight = fontMetrics.getHeight();
        //フォント色と背景色
        Color fontColor = null;
        Color backgroundColor = null;
        // vf stays null when labels are hidden, which is also when no label text is drawn.
        ValueFormat vf = null;
        //数値フォーマットクラス
        if (m_GraphXAxisDetail.getAxisLabelVisible()) {
            // Label foreground and background fall back to the current colour when unset.
            fontColor = m_GraphXAxisDetail.getAxisLabelForeground();
            backgroundColor = m_GraphXAxisDetail.getAxisLabelBackground();
            vf = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(), m_GraphXAxisDetail.getXAxisLabelStrLen());
            if ((m_GraphXAxisDetail.getAxisLabelFormat() == null) || (m_GraphXAxisDetail.getAxisLabelFormat().equals(""))) {
           //    数値フォーマットの設定（表示桁＆接尾辞単位指定あり）----
                vf.setMaximumFractionDigit( m_GraphXAxisDetail.getMaximumFractionDigit() );
                vf.setCommaFormat( m_GraphXAxisDetail.isCommaFormatted() );
                vf.setSuffixUnit( m_GraphXAxisDetail.getUnitPosition() );
                vf.setUnitText( m_GraphXAxisDetail.getUnitText() );
                vf.setNegativeValRep( m_GraphXAxisDetail.getNegativeValueRep() );
            }

            if (fontColor == null) {
                fontColor = color;
            }
            if (backgroundColor == null) {
                backgroundColor = color;
            }

        }
        // ラベル
        if (m_GraphXAxisDetail.getAxisGridStripVisible() || m_GraphXAxisDetail.getAxisLabelVisible()) {
            int nStrNStrW = m_GraphYAxisDetail.getAxisGridLineWidth();
            int nTickHeight = 0;
            int nTicWidth = 0;
            if (m_GraphXAxisDetail.getAxisTickLineVisible() == true) {
                // The label radius uses the tick extent, while the tick length is read for the
                // tick width value.
                nTickHeight = getTickHeight(m_GraphXAxisDetail);
                nTicWidth = m_GraphXAxisDetail.getAxisTickLineHeight();
            }
            for (int i = 0; i < m_XLabels; i++) {
                // Offsets from the centre with y pointing up; radius 100 and tick extent 5 put
                // spoke 0 at (0, 105), drawn 105 px above the centre.
                int x = (int) ((m_YClipLength + nTickHeight) * Math.sin(dOffsetAngle * i));
                int y = (int) ((m_YClipLength + nTickHeight) * Math.cos(dOffsetAngle * i));
                if (m_GraphXAxisDetail.getAxisLabelVisible()) {
                    String strA = "";
                    Object label = m_RadarGraph.m_XLabelList.elementAt(i);
                    // A null label stays an empty string, but the call still draws it.
                    if (label != null) {
                        if (vf != null) {
                            strA = vf.getString(label);
                        } else {
                            strA = label.toString();
                        }
                        strA = Common.getDisplayValue(m_GraphXAxisDetail.getAxisDisplayMap(), strA);
                    }

                    // Labels right of centre use alignment 0 and those left of it use 1. Labels
                    // exactly above or below use 2. Because of integer truncation, a spoke like
                    // the second of four (sin = 1, cos ≈ 6e-17) counts as exactly horizontal.
                    int nAllow = 0;
                    int nVAllow = 0;
                    if (x > 0) {
                        nAllow = 0;
                        // The label is pushed off the spoke by the y grid line width plus a small
                        // gap.
                        x += nStrNStrW + 2;
                    } else if (x < 0) {
                        nAllow = 1;
                        x -= nStrNStrW + 1;
                    } else if (x == 0) {
                        nAllow = 2;
                    }
                    // The vertical flag is ORed with the horizontal one: labels in the upper half
                    // use 0 and move up by the gap, and those in the lower half use 4 and move
                    // down.
                    if (y > 0) {
                        nVAllow = 0;
                        y += nStrNStrW + 2;
                    } else if (y < 0) {
                        nVAllow = 4;
                        y -= (nStrNStrW + 1);
                    } else if (y == 0) {
                        nVAllow = 0;
                    }

                    m_TextAlign.setAlignType(nAllow | nVAllow);
                    // Screen y grows downward, so the spoke's y offset is subtracted from the
                    // centre.
                    m_TextAlign.drawString(m_GraphicsEx, strA, fontColor, m_GraphXAxisDetail.getAxisLabelBackgroundVisible(),
                            backgroundColor, m_HOffset + m_YClipLength + x, m_VOffset + m_YClipLength - y);
                } else {
                    // The label height counts as 0 when labels are hidden, so the x axis name
                    // below does not leave room for them.
                    nHeight = 0;
                }
            }
            m_GraphicsEx.setColor(color);
        } else {
            nHeight = 0;
        }
        m_GraphicsEx.setFont(gFont);
        int nTmpHeight = 0;
        // The band the x axis name must clear below the circle is the label height plus the tick
        // extent.
        nTmpHeight += nHeight;
        if (m_GraphXAxisDetail.getAxisTickLineVisible() == true) {
            nTmpHeight += getTickHeight(m_GraphXAxisDetail);
        }
        // x軸項目名
        String sXName = m_GraphXAxisDetail.getAxisName();
        if (m_GraphXAxisDetail.getAxisNameVisible() && !sXName.equals("")
                && m_GraphXAxisDetail.getAxisNameMaxLine() > 0) {
            Font nameFont = m_GraphXAxisDetail.getAxisNameFont();
            if (nameFont != null) {
                m_GraphicsEx.setFont(nameFont);
            }
            FontMetrics nameFontM = m_GraphicsEx.getFontMetrics();
            int nNameFontHeight = nameFontM.getHeight();
            int nNameFontWidth = nameFontM.stringWidth(sXName);
            // 文字色、背景色
            Color nameForeground = m_GraphXAxisDetail.getAxisNameForeground();
            Color nameBackground = m_GraphXAxisDetail.getAxisNameBackground();
            int x = 0;
            int y = 0;
            // Same height limit as in initFields: lines times font height, a sixth of a font
            // height, and border and shadow on both sides.
            int n0 = nNameFontHeight * m_GraphXAxisDetail.getAxisNameMaxLine();
            int titleBorderStyle = m_GraphXAxisDetail.getAxisNameBorderStyle();
            int titleShadowStyle = m_GraphXAxisDetail.getAxisNameShadowStyle();
            // Name foreground and background fall back to the current colour when unset.
            if (nameForeground == null) {
                nameForeground = color;
            }
            if (nameBackground == null) {
                nameBackground = color;
            }

            n0 += nNameFontHeight / 6;
            if (titleBorderStyle != -1) {
                n0 += 2 * m_GraphXAxisDetail.getAxisNameBorderWidth();
            }
            if (titleShadowStyle != -1) {
                n0 += 2 * m_GraphXAxisDetail.getAxisNameShadowWidth();
            }

            // 表示位置設定
            x = m_HOffset;
            // The x axis name goes under the circle, below the label and tick band, and spans the
            // circle's diameter.
            y = m_VOffset + m_YClipLength * 2 + nNameFontHeight - nNameFontHeight / 6 + nTmpHeight;
            // The name box spans the circle's diameter, starting at its left edge.
            int labelWidth = m_YClipLength * 2;
            int labelHeight = DrawString.getStringHeight(m_GraphicsEx,
                    sXName,
                    labelWidth,
                    n0,
                    titleBorderStyle,
                    m_GraphXAxisDetail.getAxisNameBorderWidth(),
                    titleShadowStyle,
                    m_GraphXAxisDetail.getAxisNameShadowWidth(),
                    m_GraphXAxisDetail.getAxisNameAlign(),
                    0);
            m_GraphicsEx.setColor(nameForeground);
            boolean isBackgroungVisible = m_GraphXAxisDetail.getAxisNameBackgroundVisible();
            // Border and shadow colours are passed as configured, without the fallback used for
            // the text colours.
            DrawString.drawString(m_GraphicsEx, sXName,
                    x, y,
                    labelWidth, labelHeight,
                    isBackgroungVisible, nameBackground,
                    titleBorderStyle, m_GraphXAxisDetail.getAxisNameBorderWidth(), m_GraphXAxisDetail.getAxisNameBorderColor(),
                    titleShadowStyle, m_GraphXAxisDetail.getAxisNameShadowWidth(), m_GraphXAxisDetail.getAxisNameShadowColor(),
                    m_GraphXAxisDetail.getAxisNameAlign(), 0);
        }
        m_GraphicsEx.setFont(gFont);
        m_GraphicsEx.setColor(color);
    }

    /**
     * An ordinary title sits at three-quarters of a font height from the top, which is 12 px for a
     * 16-px font. A bottom-aligned title sits below the plot and x axis band, and also below the
     * legend when the legend is at position 5.
     */
    protected void drawTitle() {
        //フォント領域
        Font gFont = m_GraphicsEx.getFont();
        //色モデル領域
        Color color = m_GraphicsEx.getColor();

        // タイトル 文字列表示
        String sTitle = m_GraphTitleDetail.getGraphTitle();
        int nAllow = m_GraphTitleDetail.getGraphTitleAlign();
        int n0 = 0;
        int n1 = 0;
        int titleMaxLine = m_GraphTitleDetail.getGraphTitleMaxLine();
        // The height limit follows initTitle's formula, so the drawn title has the height that was
        // reserved for it.
        n0 = m_TitleFontHeight * titleMaxLine;
        int titleBorderStyle = m_GraphTitleDetail.getGraphTitleBorderStyle();
        int titleShadowStyle = m_GraphTitleDetail.getGraphTitleShadowStyle();
        Color titleForegroud = m_GraphTitleDetail.getGraphTitleForeground();
        Color titleBackground = m_GraphTitleDetail.getGraphTitleBackground();
        if (titleForegroud == null) {
            titleForegroud = color;
        }
        if (titleBackground == null) {
            titleBackground = color;
        }
        //タイトル表示
        if (m_GraphTitleDetail.getGraphTitleVisible() && !sTitle.equals("")) {
            if (m_TitleFont != null) {
                m_GraphicsEx.setFont(m_TitleFont);
            }
            int sStringWidth = m_GraphicsEx.getFontMetrics().stringWidth(sTitle);

            // Default top for the title: three-quarters of a title font height.
            n1 = m_TitleFontHeight / 2 + (m_TitleFontHeight/4);
            // 下揃え（表示位置設定）
            if ((nAllow & 0x10) != 0) {
                // A bottom-aligned title goes under the circle and its lower band plus two-thirds
                // of a font height; m_VOffset 60, radius 100, band 30 and font 18 give 60 + 200 +
                // 30 + 9 + 3 = 302.
                n1 = m_VOffset + m_YClipLength * 2 + m_XAxisHeight;
                n1 += m_TitleFontHeight / 2;
                n1 += m_TitleFontHeight / 6;
                //説明エリアが下に表示されている場合
                if (m_GraphZAxisDetail.getZAxisVisible() && m_RadarGraph.m_ZLabelList.size() > 0) {
                    if (5 == m_ExplanAreaPosition) {
                        // Below a bottom legend, the title drops by the legend height and a
                        // quarter font height more.
                        n1 += (m_ExplanAreaHeight + (m_TitleFontHeight / 4));
                    }
                }
            }
            //タイトル枠線設定
            n0 += m_TitleFontHeight/6;
            if (titleBorderStyle != -1) {
                n0 += 2 * m_GraphTitleDetail.getGraphTitleBorderWidth();
            }
            if (titleShadowStyle != -1) {
                n0 += 2 * m_GraphTitleDetail.getGraphTitleShadowWidth();
            }

            //タイトルエリア描画
            int nH = DrawString.getStringHeight(m_GraphicsEx, sTitle,
                    m_Width - m_TitleFontHeight, n0,
                    titleBorderStyle, m_GraphTitleDetail.getGraphTitleBorderWidth(),
                    titleShadowStyle, m_GraphTitleDetail.getGraphTitleShadowWidth(),
                    m_GraphTitleDetail.getGraphTitleAlign(), 0);

            // The clip is reapplied as its own bounds before the title is drawn.
            Rectangle clipOld = m_GraphicsEx.getClipBounds();
            m_GraphicsEx.setClip(clipOld.x, clipOld.y, clipOld.width, clipOld.height);
            m_GraphicsEx.setColor(titleForegroud);
            // The title is inset by half a font height on each side, matching the width used when
            // it was measured.
            DrawString.drawString(m_GraphicsEx, sTitle,
                    m_TitleFontHeight / 2, n1,
                    m_Width - m_TitleFontHeight, nH,
                    m_GraphTitleDetail.getGraphTitleBackgroundVisible(), titleBackground,
                    titleBorderStyle, m_GraphTitleDetail.getGraphTitleBorderWidth(), m_GraphTitleDetail.getGraphTitleBorderColor(),
                    titleShadowStyle, m_GraphTitleDetail.getGraphTitleShadowWidth(), m_GraphTitleDetail.getGraphTitleShadowColor(),
                    m_GraphTitleDetail.getGraphTitleAlign(), 0);
            // Stored for reDrawing, which repaints the title only when this area meets the clip.
            m_TitleRectangle = new Rectangle(m_TitleFontHeight / 2, n1, m_Width - m_TitleFontHeight, nH);
            m_GraphicsEx.setFont(gFont);
            m_GraphicsEx.setColor(color);

        }

    }

    /**
     * A legend at the side goes at the left edge for position 7, otherwise right of the plot area.
     * Its alignment 8 puts it at the top, 16 at the bottom, and other values centre it vertically.
     * A legend at position 1 or 5 is placed left, right or centred by alignment 2, 4 or other.
     */
    protected void drawExplanNotes() {
        if (m_GraphZAxisDetail.getZAxisVisible() && m_RadarGraph.m_ZLabelList.size() > 0) {

            int n0 = 0;
            int n1 = 0;
            int nHeight = m_ExplanAreaHeight;
            // Height the legend may use: panel height less the title height and 5 px.
            int n3 = m_Height - m_TitleHeight - 5;
            int n4 = 0;
            if (1 != m_ExplanAreaPosition && 5 != m_ExplanAreaPosition) {

                if (7 == m_ExplanAreaPosition) {
                    n0 = EXPLAN_HOFFSET;
                } else {
                    // A right-side legend starts past the plot area plus 10 px and EXPLAN_HOFFSET.
                    n0 = m_GraphAreaWidth + 10 + EXPLAN_HOFFSET;
                }
                // A side legend's height is measured here from its stored width: the name height
                // first, then the notes within the height that remains.
                n4 = m_RadarGraphExplanNotes.getNoteNameHeight(m_ExplanAreaWidth, n3);
                nHeight = m_RadarGraphExplanNotes.getNoteHeight(m_ExplanAreaWidth, n3 - n4, m_RadarGraph.m_ZLabelList) + n4;

                if (8 == m_ExplanAreaAlign) {
                    if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
                        // With a bottom-aligned title the top is free, so a top-aligned legend
                        // starts 10 px down; otherwise it starts under the title.
                        n1 = 10;
                    } else {
                        n1 = m_TitleHeight;
                    }
                } else if (16 == m_ExplanAreaAlign) {
                    if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
                        // Bottom alignment stops above a bottom title, or at the panel's bottom
                        // edge when the title is on top.
                        n1 = m_Height - m_TitleHeight - nHeight;
                    } else {
                        n1 = m_Height - nHeight;
                    }
                } else {
                    if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
                        n1 = (m_Height - m_TitleHeight)/2 - nHeight / 2 + 10;

                    } else {
                        // Centred in the area under the title: panel 400, title 40 and legend 100
                        // give 360 / 2 − 50 + 40 = 170.
                        n1 = (m_Height - m_TitleHeight)/2 - nHeight / 2 + m_TitleHeight;
                    }
                }
            } else {
                if ((1 == m_ExplanAreaPosition)) {
                    if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
                        n1 = 10;
                    } else {
                        n1 = m_TitleHeight;
                    }
                } else {
                    if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
                        // With a bottom title, a bottom legend sits directly under the circle's
                        // lower band, and drawTitle places the title under it.
                        n1 = m_VOffset + m_YClipLength * 2 + m_XAxisHeight;
                    } else {
                        //説明は下側に存在します。
                        n1 = m_Height - nHeight;
                    }
                }

                if (2 == m_ExplanAreaAlign) {
                    n0 = EXPLAN_HOFFSET;
                } else if (4 == m_ExplanAreaAlign) {
                    n0 = m_Width - m_ExplanAreaWidth;
                } else {
                    // Centred across the panel: width 400 and legend width 120 give 200 − 50 =
                    // 150.
                    n0 = m_Width / 2 - (m_ExplanAreaWidth - EXPLAN_HOFFSET) / 2;
                }
            }
            int w = m_ExplanAreaWidth;
            int h = nHeight;
            if (m_GraphZAxisDetail.getZAxisBorderStyle() != -1) {
                h += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
            }
            if (m_GraphZAxisDetail.getZAxisShadowStyle() != -1) {
                h += 2 * m_GraphZAxisDetail.getZAxisShadowWidth();
            }
            // The stored rectangle adds border and shadow on both sides. reDrawing and the click
            // routing read it.
            m_GraphZAxisRectangle = new Rectangle(n0, n1, w, h);
            // The legend is drawn with the unpadded height, while the stored rectangle includes
            // border and shadow.
            m_RadarGraphExplanNotes.draw(m_GraphicsEx, n0, n1, m_ExplanAreaWidth, nHeight, m_RadarGraph.m_ZLabelList, m_RadarGraph.m_GraphFormTable);
        } else {
            // An empty rectangle is stored so reDrawing's intersect test and click routing find no
            // legend.
            m_GraphZAxisRectangle = new Rectangle(0, 0, 0, 0);
        }
    }

    /**
     * A width of 1 is drawn directly. Wider vertical or horizontal lines are shifted back by half
     * the width and drawn as parallel one-pixel lines: width 4 at x = 50 covers x = 48 to 51.
     * Wider diagonal lines are not drawn here, so callers give them a stroke instead.
     */
    public void drawLine(GraphicsEx g, int x1, int y1, int x2, int y2, int NLineStyle, int nLineWidth, Color color) {
        int xWidth = Math.abs(x2 - x1);
        int yWidth = Math.abs(y2 - y1);
        // 幅が１のときはいつもの表示で表す。
        if (nLineWidth == 1) {
            g.drawLineEx(x1, y1, x2, y2, NLineStyle);
        } else {
            if (xWidth == 0 || yWidth == 0) { // vertical or horizontal
                if (xWidth == 0) { // vertical
                    // Even and odd widths shift by the same integer half, so the band sits
                    // slightly before the line: width 3 at x = 50 covers 49 to 51.
                    if ((nLineWidth / 2) * 2 == nLineWidth) { // even number
                        x1 -= nLineWidth / 2;
                        x2 -= nLineWidth / 2;
                    } else {
                        x1 -= nLineWidth / 2;
                        x2 -= nLineWidth / 2;
                    }
                } else {
                    if ((nLineWidth / 2) * 2 == nLineWidth) { // even number
                        y1 -= nLineWidth / 2;
                        y2 -= nLineWidth / 2;
                    } else {
                        y1 -= nLineWidth / 2;
                        y2 -= nLineWidth / 2;
                    }
                }
                // Vertical lines repeat one pixel to the right each time and horizontal ones one
                // pixel down; when both deltas are 0, both steps are 1 and the copies run
                // diagonally.
                int xInc = 0;
                int yInc = 0;
                if (xWidth == 0) {
                    xInc = 1;
                }
                if (yWidth == 0) {
                    yInc = 1;
                }
                for (int index = 0; index < nLineWidth; index++) {
                    g.drawLineEx(x1 + index * xInc, y1 + index * yInc, x2 + index * xInc, y2 + index * yInc, NLineStyle);
                }
            }
        }

    }

    /**
     * ｘ軸の方眼を表示
     */
    protected void drawXAxisGridAndTick() {
        double dOffsetAngle = Math.PI * 2 / m_XLabels;
        //色モデル領域
        Color color = m_GraphicsEx.getColor();
        // グリッド色設定
        Color gridStripColor = null;
        Color gridColor = null;
        Color tickColor = null;
        if (m_GraphXAxisDetail.getAxisGridLineVisible()) {
            // Grid colour falls back to the current colour when unset.
            gridColor = m_GraphXAxisDetail.getAxisGridLineColor();
            if (gridColor == null) {
                gridColor = color;
            }
        }
        if (m_GraphXAxisDetail.getAxisGridStripVisible()) {
            gridStripColor = m_GraphXAxisDetail.getAxisGridStripColor();
            if (gridStripColor == null) {
                gridStripColor = color;
            }
        }
        //  x軸グリッド描画
        // 表示指定時
        int xInc = 0;
        int yInc = 0;
        if (m_GraphXAxisDetail.getAxisGridLineVisible() || m_GraphXAxisDetail.getAxisTickLineVisible()) {
            int gridLineWidth = m_GraphXAxisDetail.getAxisGridLineWidth();
            int gridLineStyle = m_GraphXAxisDetail.getAxisGridLineStyle();
            int ticLineWidth = m_GraphXAxisDetail.getAxisTickLineWidth();
            tickColor = m_GraphXAxisDetail.getAxisTickLineColor();
            // The tick's outward extent and its full length differ: length 8 at position 3 gives
            // extent 4, so the tick runs from r + 4 to r − 4; position 2 runs from r to r − 8, and
            // any other position from r + 8 to r.
            int tickHeight = getTickHeight(m_GraphXAxisDetail);
            int ticHeight = m_GraphXAxisDetail.getAxisTickLineHeight();
            if (tickColor == null) {
                tickColor = color;
            }
            // Strokes are set on the Graphics2D returned by getGraphics and reset to width 0 after
            // the loop.
            Graphics2D g2d = (Graphics2D) m_GraphicsEx.getGraphics();

            for (int j = 0; j < m_XLabels; j++) {

                // Spoke end relative to the centre with y pointing up, truncated toward zero, so
                // near-axis spokes get an offset of exactly 0.
                xInc = (int) (m_YClipLength * Math.sin(dOffsetAngle * j));
                yInc = (int) (m_YClipLength * Math.cos(dOffsetAngle * j));
                if (m_GraphXAxisDetail.getAxisGridLineVisible()) {
                    m_GraphicsEx.setColor(gridColor);
                    // Spokes that are exactly vertical or horizontal go through drawLine, which
                    // widens them pixel by pixel. Diagonal spokes get their width from a
                    // BasicStroke.
                    if (xInc == 0 || yInc == 0) {
                        // Straight spokes are drawn from the centre out to the rim with the grid
                        // style and width.
                        drawLine(m_GraphicsEx, m_HOffset + m_YClipLength, m_VOffset + m_YClipLength, m_HOffset + m_YClipLength + xInc, m_VOffset + m_YClipLength - yInc, gridLineStyle, gridLineWidth, gridColor);
                    } else {
                        //線の幅を指定
                        BasicStroke bs = new BasicStroke(gridLineWidth);
                        g2d.setStroke(bs);
                        m_GraphicsEx.drawLineEx(m_HOffset + m_YClipLength, m_VOffset + m_YClipLength, m_HOffset + m_YClipLength + xInc, m_VOffset + m_YClipLength - yInc, gridLineStyle);
                    }
                }
                if (m_GraphXAxisDetail.getAxisTickLineVisible() == true) {
                    m_GraphicsEx.setColor(tickColor);
                    int xIncStart = 0;
                    int yIncStart = 0;
                    int xIncEnd = 0;
                    int yIncEnd = 0;
                    // Each tick runs inward from radius + tick extent for the full tick length.
                    xIncStart = (int) ((m_YClipLength + tickHeight) * Math.sin(dOffsetAngle * j));
                    yIncStart = (int) ((m_YClipLength + tickHeight) * Math.cos(dOffsetAngle * j));
                    xIncEnd = (int) ((m_YClipLength + tickHeight - ticHeight) * Math.sin(dOffsetAngle * j));
                    yIncEnd = (int) ((m_YClipLength + tickHeight - ticHeight) * Math.cos(dOffsetAngle * j));
                    //線の幅を指定
                    BasicStroke bs = new BasicStroke(ticLineWidth);
                    // The tick stroke width comes from the tick line width setting, separate from
                    // its length.
                    g2d.setStroke(bs);
                    m_GraphicsEx.drawLine(m_HOffset + m_YClipLength + xIncStart, m_VOffset + m_YClipLength - yIncStart,
                            m_HOffset + m_YClipLength + xIncEnd, m_VOffset + m_YClipLength - yIncEnd);

                }
            }
            //線の幅を元に戻す
            BasicStroke bs = new BasicStroke(0);
            g2d.setStroke(bs);
            // The stroke is reset to width 0 only inside this branch, because it is the only place
            // that sets one.
            bs = null;
        }
        m_GraphicsEx.setColor(color);

    }

    /**
     * This rebuilds each x label's box the same way drawXAxisLabels places it and returns the
     * first spoke whose box holds the point. Only spokes from the quadrant start onward are
     * tested. The detail carries series -1 and the spoke index.
     */
    public DrillDownDetail getClickedXAxisLabel(int nX, int nY) {
        if (m_GraphXAxisDetail.getAxisLabelVisible() == false) {
            return null;
        }
        Font font = m_GraphicsEx.getFont();
        // x is overwritten for every label before it is used.
        int x = m_VOffset;
        if (m_XAxisLabelFont != null) {
            m_GraphicsEx.setFont(m_XAxisLabelFont);
        }
        FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
        int nHeight = fontMetrics.getHeight();

        double dOffsetAngle = Math.PI * 2 / m_XLabels;
        //数値フォーマットクラス
        ValueFormat vf = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(), m_GraphXAxisDetail.getXAxisLabelStrLen());
        if ((m_GraphXAxisDetail.getAxisLabelFormat() == null) || (m_GraphXAxisDetail.getAxisLabelFormat().equals(""))) {
            vf.setMaximumFractionDigit( m_GraphXAxisDetail.getMaximumFractionDigit() );
            vf.setCommaFormat( m_GraphXAxisDetail.isCommaFormatted() );
            vf.setSuffixUnit( m_GraphXAxisDetail.getUnitPosition() );
            vf.setUnitText( m_GraphXAxisDetail.getUnitText() );
            vf.setNegativeValRep( m_GraphXAxisDetail.getNegativeValueRep() );
        }
        // The search starts at the spoke index getSeriesIndex gives for the mouse's quadrant;
        // earlier spokes are not tested.
        int nInc = getSeriesIndex(nX, nY);

        int nTickHeight = 0;
        if (m_GraphXAxisDetail.getAxisTickLineVisible() == true) {
            nTickHeight = getTickHeight(m_GraphXAxisDetail);
        }

        for (int i = nInc; i < m_XLabels; i++) {
            String strA = "";
            Object label = m_RadarGraph.m_XLabelList.elementAt(i);
            if (label != null) {
                strA = vf.getString(label);
                strA = Common.getDisplayValue(m_GraphXAxisDetail.getAxisDisplayMap(), strA);
            }
            int nNameWidth = fontMetrics.stringWidth(strA);
            // Same radius and spoke angle as drawXAxisLabels, with y pointing up.
            int x1 = (int) ((m_YClipLength + nTickHeight) * Math.sin(dOffsetAngle * i));
            int y = (int) ((m_YClipLength + nTickHeight) * Math.cos(dOffsetAngle * i));
            // Right-side labels start just past the spoke. Left-side labels end at it, and top or
            // bottom labels are centred on it.
            if (x1 > 0) {
                x1++;
            } else if (x1 < 0) {
                x1 -= nNameWidth;
            } else if (x1 == 0) {
                x1 -= nNameWidth / 2;
            }

            if (y > 0) {
                // Upper-half labels have their box top raised by three-quarters of a font height,
                // lower-half ones start 1 px below the spoke, and level ones are raised by
                // five-eighths: 12 and 10 for a 16-px font.
                y += nHeight / 2 + nHeight / 4;
            } else if (y < 0) {
                y--;
            } else if (y == 0) {
                y += (int) (nHeight / 2.0 + nHeight / 8.0);
            }
            x = m_HOffset + m_YClipLength + x1;
            y = m_VOffset + m_YClipLength - y;

            // The box is three-quarters of a font height tall: 12 px for a 16-px font.
            Rectangle rect = new Rectangle(x, y, nNameWidth, nHeight - nHeight / 4);

            if (rect.contains(nX, nY)) {
                // The detail carries the spoke index and the raw label object, with −1 for the
                // series and −1.0 for the value.
                DrillDownDetail dd = new DrillDownDetail(-1, null, i, label, -1.0, null);
                m_GraphicsEx.setFont(font);
                return dd;
            }
        }

        // The caller's font is restored on the miss path as well.
        m_GraphicsEx.setFont(font);
        return null;
    }

    /**
     * isPointReset true erases a previous effect by repainting the graph under its saved
     * rectangle. False draws the effect. The point position repeats drawGraph's formula without
     * the border clamp. Returns false only when g, dd or both effect flags are absent.
     */
    public boolean drawMouseOverEffect(GraphicsEx g, DrillDownDetail dd, boolean isPoint, boolean mouseOverText, boolean isPointReset) {
        if (g == null || dd == null) {
            return false;
        }
        if (isPoint == false && mouseOverText == false) {
            return false;
        }
        // This is pixels per unit, used to place the hovered point exactly where drawGraph put it.
        double value = m_YGradLength / m_YAbsGradLabel;
        int x = 0;
        int y = 0;
        int xIncStart = 0;
        int yIncStart = 0;

        // Start from the circle's centre; the offsets below move out along the spoke.
        int radX = m_HOffset;
        int radY = m_VOffset;
        x = radX + m_YClipLength;
        y = radY + m_YClipLength;

        int nIndex = dd.getDrilledItemIndex();
        int nInc = dd.getDrilledSeriesIndex();
        Color pColor = dd.getDrilledColor();
        double dDrillValue;
        boolean ret = false;

        dDrillValue = dd.getDataValue();
        double dOffsetAngle = (-Math.PI * 2) / m_XLabels;
        // Distance from the centre in pixels, clamped at 0 for values below the minimum.
        int nInc_YNet = (int) (value * (dDrillValue - m_YMinLabelValue));
        if (nInc_YNet < 0) {
            nInc_YNet = 0;
        }
        // Same angle formula as drawGraph, so the dot and text anchor sit on the drawn vertex
        // unless drawGraph pulled the value in.
        xIncStart = (int) ((nInc_YNet) * Math.cos(dOffsetAngle * nInc + OFFSET_ANGLE));
        yIncStart = (int) ((nInc_YNet) * Math.sin(dOffsetAngle * nInc + OFFSET_ANGLE));

        x = radX + m_YClipLength + xIncStart;
        y = radY + m_YClipLength - yIncStart;

        // マウスオーバー効果とマウスオーバー文字
        if (isPoint && mouseOverText) {
            // When static mouse-over text is enabled, the text is drawn again rather than erased,
            // so it stays visible.
            if (isPointReset) {
                if (dataPointRect != null) {
                    // Erasing repaints the whole graph clipped to the saved dot area, then resets
                    // g's clip to the full panel.
                    Graphics g2d = g.getGraphics();
                    g2d.setClip(dataPointRect.x, dataPointRect.y, dataPointRect.width, dataPointRect.height);
                    m_RadarGraph.paint(g2d);
                    if (dataPointRect != null) {// 再描画する
                        g.setClip(0, 0, m_Width, m_Height);
                    }
                    // Clearing the rectangle lets the next non-reset call draw a fresh dot.
                    dataPointRect = null;
                }
                if (m_RadarGraph.getMouseOverStaticTextEnable()) {
                    // Static text is redrawn at the point instead of being erased.
                    drawMouseOverText(g, dd, x, y);
                } else {
                    if (m_MouseOverTextRect != null) {
                        // 全体再描画
                        Graphics g2d = g.getGraphics();
                        // Without static text, the area of the last text box is repainted to
                        // remove it.
                        g2d.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
                        m_RadarGraph.paint(g2d);
                        g.setClip(0, 0, m_Width, m_Height);
                    }
                }
                // An empty rectangle, rather than null, is left here; the text-only branch leaves
                // null.
                m_MouseOverTextRect = new Rectangle(0, 0, 0, 0);
            } else {
                // The dot is drawn only when none is shown. dataPointRect records its area for the
                // later erase.
                if (dataPointRect == null) {
                    dataPointRect = drawDataPointCircle(g, x, y, pColor);
                }
                // The returned text box is kept so the next reset can repaint it.
                m_MouseOverTextRect = drawMouseOverText(g, dd, x, y);
            }
            ret = true;
        } else if (isPoint && !mouseOverText) {
            if (isPointReset) {
                if (dataPointRect != null) {
                    Graphics g2d = g.getGraphics();
                    g2d.setClip(dataPointRect.x, dataPointRect.y, dataPointRect.width, dataPointRect.height);
                    m_RadarGraph.paint(g2d);
                    if (dataPointRect != null) {// 再描画する
                        g.setClip(0, 0, m_Width, m_Height);
                    }
                    dataPointRect = null;
                }
            } else {
                if (dataPointRect == null) {
                    // With the effect alone, no text box is drawn or tracked.
                    dataPointRect = drawDataPointCircle(g, x, y, pColor);
                }
            }
            ret = true;
        } else if (!isPoint && mouseOverText) {
            if (isPointReset) {
                if (m_RadarGraph.getMouseOverStaticTextEnable()) {
                    drawMouseOverText(g, dd, x, y);
                } else {
                    if (m_MouseOverTextRect != null) {
                        // 全体再描画
                        Graphics g2d = g.getGraphics();
                        g2d.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
                        m_RadarGraph.paint(g2d);
                        g.setClip(0, 0, m_Width, m_Height);
                    }
                }
                m_MouseOverTextRect = null;
            } else {
                // With text alone, no dot is drawn and dataPointRect is left as it is.
                m_MouseOverTextRect = drawMouseOverText(g, dd, x, y);
            }
            ret = true;
        } else {
            ret = false;
            m_MouseOverTextRect = null;
        }
        return ret;
    }

    /**
     * DataPointの共通処理
     */
    public Rectangle drawDataPointCircle(GraphicsEx g, int radX, int radY, Color dlcolor) {
        //データポイント領域保存
        m_GraphicsEx = g;
        // The dot is a 12-px square centred on the point; drawing it also makes g the shared
        // context for later calls.
        int width = 12;
        int height = 12;
        // A dot at (200, 150) is drawn in the square (194, 144, 12, 12).
        Rectangle crect = new Rectangle(radX - width / 2, radY - height / 2, width, height);


        Color pColor = m_GraphicsEx.getColor();
        Rectangle clip = m_GraphicsEx.getClipBounds();
        // The clip is narrowed to the dot's square so the fill and outline cannot spill.
        m_GraphicsEx.setClip(crect.x, crect.y, crect.width, crect.height);
        m_GraphicsEx.setColor(dlcolor);
        //ドーナツを表示
        m_GraphicsEx.fillOval(crect.x, crect.y,
                crect.width, crect.height);
        //色を設定
        Color lineColor = m_GraphRadarDetail.getRadarBorderColor();
        // The outline uses the radar border colour, or black when none is set, inset by 1 px.
        if(lineColor == null){
            lineColor = Color.black;
        }
        m_GraphicsEx.setColor(lineColor);
        m_GraphicsEx.drawOval(crect.x+1, crect.y+1,
                crect.width-2, crect.height-2);
        //ｾﾞｯﾄもとに戻す
        if (clip != null) {
            // The caller's clip is restored only when there was one.
            g.setClip(clip.x, clip.y, clip.width, clip.height);
        }
        // The returned area is wider than the clip used for drawing.
        crect.x = crect.x - 2;
        crect.y = crect.y - 2;
        // A dot at (200, 150) returns (192, 142, 16, 16), two pixels of margin on each side.
        crect.width = crect.width + 4;
        crect.height = crect.height + 4;
        m_GraphicsEx.setColor(pColor);
        return crect;
    }

    /**
     * Draws the y unit label above the label column, the alternating strip rings, the value labels
     * up the left side of the circle and the y axis name, then records the label area for clicks.
     * Ring i of the labels is placed i gradations above the centre, stepping the value by
     * m_YAbsGradLabel, and the caller's font and colour are restored at the end.
     */
    protected void drawYAxisLabels() {
        //フォント領域
        Font gFont = m_GraphicsEx.getFont();
        //色モデル領域
        Color color = m_GraphicsEx.getColor();
        //x軸ライン幅
        int nXLine = m_GraphXAxisDetail.getAxisLineWidth();
        int nLine = m_GraphYAxisDetail.getAxisLineWidth();
        Color gridStripColor = null;
        int y = 0;
        ValueFormat vf = null;
        //   -----  y軸目盛り用値保存変数--------------
        double dLabelValue = m_YMinLabelValue;
        int iClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;
        Color labelForeground = null;
        Color labelBackground = null;
        Color backgroundColor = null;
        // The strips alternate between the strip colour and the graph area background, or the
        // current colour when the background is not shown.
        if (m_RadarGraph.getGraphAreaBackgroundVisible()) {
            backgroundColor = m_RadarGraph.getGraphAreaBackground();
        } else {
            backgroundColor = color;
        }

        Font font;
        //フォント設定
        if (m_YAxisLabelFont != null) {
            m_GraphicsEx.setFont(m_YAxisLabelFont);
        }
        FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
        // x1 is the right edge of the label column: the circle's left edge less the x label margin
        // and the y axis line width.
        int x1 = m_HOffset - m_XMaxLabelWidth - m_GraphYAxisDetail.getAxisLineWidth();
        if (m_GraphYAxisDetail.getAxisGridStripVisible()) {
            gridStripColor = m_GraphYAxisDetail.getAxisGridStripColor();
            if (gridStripColor == null) {
                gridStripColor = color;
            }
            //線の表示も指定されている場合、その線幅幅を求める。
            if (m_GraphYAxisDetail.getAxisGridLineVisible()) {
                int nYGridLine = m_GraphYAxisDetail.getAxisGridLineWidth();
            }
        }

        //ラベル表示指定時
        if (m_GraphYAxisDetail.getAxisLabelVisible()) {
            //ラベル値を求める
            NumberFormat nf = NumberFormat.getInstance();

            // Labels count up from the scale minimum at the centre.
            dLabelValue = m_YMinLabelValue;
            //文字色と背景色
            labelForeground = m_GraphYAxisDetail.getAxisLabelForeground();
            labelBackground = m_GraphYAxisDetail.getAxisLabelBackground();
            if (labelForeground == null) {
                labelForeground = color;
            }
            if (labelBackground == null) {
                labelBackground = color;
            }
            //  数値フォーマットクラス
            vf = new ValueFormat(m_GraphYAxisDetail.getAxisLabelFormat());
            if ((m_GraphYAxisDetail.getAxisLabelFormat() == null) || (m_GraphYAxisDetail.getAxisLabelFormat().equals(""))) {
           //    数値フォーマットの設定（表示桁＆接尾辞単位指定あり）----
                vf.setMaximumFractionDigit( m_GraphYAxisDetail.getMaximumFractionDigit() );
                vf.setCommaFormat( m_GraphYAxisDetail.isCommaFormatted() );
                vf.setSuffixUnit( m_GraphYAxisDetail.getUnitPosition() );
                vf.setUnitText( m_GraphYAxisDetail.getUnitText() );
                vf.setNegativeValRep( m_GraphYAxisDetail.getNegativeValueRep() );
            }
            if (m_GraphYAxisDetail.getAxisTickLineVisible() == true) {
                // Ticks take room at the left of the axis, so the labels move further left by the
                // tick extent.
                x1 -= getTickHeight(m_GraphYAxisDetail);
            }
        }
        // 単位ラベルの描画
        String strLabel = m_RadarGraph.getYAxisUnitLabel();
        if (strLabel != null && !strLabel.equals("")) {
            int fontHeight = fontMetrics.getHeight();
            // 文字色、背景色
            Color unitForeground = m_GraphYAxisDetail.getAxisLabelForeground();
            Color unitBackground = m_GraphYAxisDetail.getAxisLabelBackground();
            if (unitForeground == null) {
                unitForeground = color;
            }
            if (unitBackground == null) {
                unitBackground = color;
            }
            // The unit label sits half a font height above the circle's top edge, right-aligned at
            // the column's right edge.
            y = m_VOffset;
            y -= (fontHeight / 2);
            m_TextAlign.setAlignType(TextAlign.RIGHT);
            m_TextAlign.drawString(m_GraphicsEx, strLabel, unitForeground, m_GraphYAxisDetail.getAxisLabelBackgroundVisible(),
                    unitBackground, x1, y);
            m_GraphicsEx.setColor(color);
        }

//         *****   ラベル表示指定時   ******
        int x2 = x1 - 0;
        // The loop runs when strips alone are shown, to paint the rings even without labels.
        if (m_GraphYAxisDetail.getAxisLabelVisible() || m_GraphYAxisDetail.getAxisGridStripVisible()) {
            //逆方向ループ変数
            int nRevInc = 0;
            //フォント設定
            if (m_YAxisLabelFont != null) {
                m_GraphicsEx.setFont(m_YAxisLabelFont);
            }

            // i = 0 is the centre, which carries the minimum value. Each later label moves one
            // gradation up the vertical radius and one step higher in value.
            for (int i = 0; i <= iClipLabels; i++) {
                // Strip rings are filled from the largest radius down, so each smaller ring covers
                // the one before. Colours alternate by i, and the last pass would have radius 0,
                // so it is skipped.
                nRevInc = iClipLabels - i;
                if (m_GraphYAxisDetail.getAxisGridStripVisible()) {
                    if (i < iClipLabels) {
                        // With four gradations of 20 px, i = 0 fills radius 80 in the strip
                        // colour, i = 1 radius 60 in the background colour, i = 2 radius 40 in the
                        // strip colour, and i = 3 radius 20 in the background colour.
                        if (i % 2 == 0) {
                            m_GraphicsEx.setColor(gridStripColor);
                        } else {
                            m_GraphicsEx.setColor(backgroundColor);
                        }
                        //塗りつぶし
                        m_GraphicsEx.fillOval(m_HOffset + m_YClipLength - nRevInc * m_YGradLength,
                                m_VOffset + m_YClipLength - nRevInc * m_YGradLength, 2 * nRevInc * m_YGradLength, 2 * nRevInc * m_YGradLength);
                    }
                }
                //ラベル表示
                if (m_GraphYAxisDetail.getAxisLabelVisible()) {
                    // Integer and fractional values differ only in the fallback text used when
                    // there is no formatter.
                    String strValue = "";
                    //表示する目盛り値が整数かどうかの判断
                    if (dLabelValue == Math.ceil(dLabelValue)) {
                        strValue = "";
                        if (vf != null) {
                            Double value = new Double(dLabelValue);
                            strValue = vf.getString(value);
                        } else {
                            long n = (long) dLabelValue;
                            strValue = String.valueOf(n);
                        }
                        strValue = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(), strValue);
                        //目盛りラベル表示
                        y = m_VOffset + m_YClipLength - i * m_YGradLength + m_FontHeight / 2;
                        // Label i is right-aligned at x2 with y = centre − i gradations + half a
                        // font height: centre 200, i = 2, gradation 20 and font 16 give y = 168.
                        m_TextAlign.setAlignType(TextAlign.RIGHT);
                        m_TextAlign.drawString(m_GraphicsEx, strValue, labelForeground,
                                m_GraphYAxisDetail.getAxisLabelBackgroundVisible(), labelBackground,
                                x2, y);


                    } else {
                        strValue = "";
                        if (vf != null) {
                            Double value = new Double(dLabelValue);
                            strValue = vf.getString(value);
                        } else {
                            strValue = String.valueOf(dLabelValue);
                        }
                        strValue = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(), strValue);
                        //目盛りラベル表示
                        y = m_VOffset + m_YClipLength - i * m_YGradLength + m_FontHeight / 2;
                        m_TextAlign.setAlignType(TextAlign.RIGHT);
                        m_TextAlign.drawString(m_GraphicsEx, strValue, labelForeground,
                                m_GraphYAxisDetail.getAxisLabelBackgroundVisible(), labelBackground,
                                x2, y);
                    }

                    // The value steps only while labels are drawn, using FixedDecimal.add as
                    // getClickedYAxisLabel does, so both sides see the same values.
                    dLabelValue = FixedDecimal.add(dLabelValue, m_YAbsGradLabel);
                    m_GraphicsEx.setColor(color);
                }

            }
            m_GraphicsEx.setFont(gFont);
        }

        if (m_GraphYAxisDetail.getAxisLabelVisible()) {
            // This rectangle is what getDrillDownDetail uses to decide whether a click targets a y
            // label.
            m_GraphYAxisRectangle = new Rectangle(x1 - m_YMaxLabelWidth, m_VOffset - m_FontHeight / 2, m_YMaxLabelWidth, m_YClipLength + m_FontHeight);
        } else {
            m_GraphYAxisRectangle = new Rectangle(0, 0, 0, 0);
        }

        //項目名
        String sYName = m_GraphYAxisDetail.getAxisName();
        if (m_GraphYAxisDetail.getAxisNameVisible() && !sYName.equals("")
                && m_GraphYAxisDetail.getAxisNameMaxLine() > 0) {
            //y軸項目名表示
            //フォント設定
            font = m_GraphYAxisDetail.getAxisNameFont();
            if (font != null) {
                m_GraphicsEx.setFont(font);
            }
            FontMetrics fonMet = m_GraphicsEx.getFontMetrics();
            // This variable holds the name font height, used for the left inset and added to the
            // width limit as in initFields.
            int nYLabelNameWidth = fonMet.getHeight();
            int maxWsize = DrawString.getCharMaxWidth(fonMet);
            // The y axis name goes in the left margin, moved right past a left legend, and spans
            // the radius.
            x2 = H_SPACE + nYLabelNameWidth / 2;
            // The name starts at the circle's top edge and its box is one radius tall.
            y = m_VOffset;

            if (m_GraphZAxisDetail.getZAxisVisible() && m_RadarGraph.m_ZLabelList.size() > 0) {
                if (7 == m_ExplanAreaPosition) {
                    // A left legend pushes the name right by its width plus EXPLAN_HOFFSET,
                    // matching the shift applied to m_HOffset in initFields.
                    x2 = x2 + m_ExplanAreaWidth + EXPLAN_HOFFSET;
                }
            }
            int nYNameMaxLine = maxWsize * m_GraphYAxisDetail.getAxisNameMaxLine();
            int titleBorderStyle = m_GraphYAxisDetail.getAxisNameBorderStyle();
            int titleShadowStyle = m_GraphYAxisDetail.getAxisNameShadowStyle();
            nYNameMaxLine += nYLabelNameWidth;
            if (titleBorderStyle != -1) {
                nYNameMaxLine += 2 * m_GraphYAxisDetail.getAxisNameBorderWidth();
            }
            if (titleShadowStyle != -1) {
                nYNameMaxLine += 2 * m_GraphYAxisDetail.getAxisNameShadowWidth();
            }
            // The name's width is measured against the width limit and the radius height, with the
            // same trailing argument 1 as the drawString call below.
            int nX1 = DrawString.getStringWidth(m_GraphicsEx,
                    sYName, nYNameMaxLine, m_YClipLength,
                    titleBorderStyle, m_GraphYAxisDetail.getAxisNameBorderWidth(),
                    titleShadowStyle, m_GraphYAxisDetail.getAxisNameShadowWidth(),
                    m_GraphYAxisDetail.getAxisNameAlign(), 1);

            // 文字色、背景色
            Color nameForeground = m_GraphYAxisDetail.getAxisNameForeground();
            Color nameBackground = m_GraphYAxisDetail.getAxisNameBackground();

            if (nameForeground == null) {
                nameForeground = color;
            }
            if (nameBackground == null) {
                nameBackground = color;
            }

            // Name foreground and background fall back to the current colour when unset.
            m_GraphicsEx.setColor(nameForeground);
            DrawString.drawString(m_GraphicsEx, sYName,
                    x2, y,
                    nX1, m_YClipLength,
                    m_GraphYAxisDetail.getAxisNameBackgroundVisible(), nameBackground,
                    titleBorderStyle, m_GraphYAxisDetail.getAxisNameBorderWidth(), m_GraphYAxisDetail.getAxisNameBorderColor(),
                    titleShadowStyle, m_GraphYAxisDetail.getAxisNameShadowWidth(), m_GraphYAxisDetail.getAxisNameShadowColor(),
                    m_GraphYAxisDetail.getAxisNameAlign(), 1);
        }
        m_GraphicsEx.setFont(gFont);
        m_GraphicsEx.setColor(color);
    }

    /**
     * Plots each series as a filled polygon with an outline, using one vertex per spoke at a
     * distance proportional to its value above the scale minimum. The fill carries the configured
     * transparency and may be a gradient. When static mouse-over text is on, every point's text is
     * drawn on top afterwards.
     */
    public void drawGraph() {
        Color wColor = m_GraphicsEx.getColor();
        // バーハイトをもとめる つまりｙｐｌｕｓ軸１メモリ分の実数
        double value = m_YGradLength / m_YAbsGradLabel;
        // A new list is made on each call, so it holds exactly this pass's polygons.
        m_pRadarArea = new Vector();
        // The two point arrays are shared by every series and overwritten on each pass of the
        // outer loop.
        int[] intAPoints = new int[m_XLabels];
        int[] intYPoints = new int[m_XLabels];

        // The percentage is clamped to 0–100 and mapped to an alpha from 255 down to 0. For
        // example, 40 % gives 153.
        int tran = m_GraphRadarDetail.getRadarTransperancyInPercent();
        int tranInt = 0;
        if (tran <= 0) {
            tranInt = 255;
        } else if (tran >= 100) {
            tranInt = 0;
        } else {
            tranInt = 255 * (100 - tran) / 100;
        }
        int x = 0;
        int y = 0;
        Color curveColor = null;
        Color pColor;
        Color pColor1;
        //レーダーの幅を取得
        int width = m_GraphRadarDetail.getRadarBorderWidth();
        // The stroke is set on this Graphics2D and reset to width 0 once all series are drawn.
        Graphics2D g2d = (Graphics2D) m_GraphicsEx.getGraphics();
        double dOffsetAngle = (-Math.PI * 2) / m_XLabels;
        int radX = m_HOffset + m_YClipLength;
        int radY = m_VOffset + m_YClipLength;
        for (int z = 0; z < m_ZLabels; z++) {
            for (int i = 0; i < m_XLabels; i++) {
                // The data matrix is item-major: the value for spoke i of series z sits at index i
                // * m_ZLabels + z. With 3 series, spoke 2 of series 1 is element 7. getDrillDetail
                // and drawStaticMouseOverText read it the same way, so all three must change
                // together.
                int nInc = i * m_ZLabels + z;
                Object cell = m_RadarGraph.m_DataMatrix.elementAt(nInc);
                // A null cell or text that does not parse as a number throws here.
                double filledArc = new Double(cell.toString());
                // Values near the top of the scale are pulled in by three border widths. For
                // example, with a maximum of 100, border width 2 and value 96: 96 + 7 >= 100, so
                // the value plotted is 90. With a border width of 1 or less, such values are set
                // to the maximum instead.
                if (filledArc + width * 3 + 1 >= m_YMaxLabelValue) {
                    if (width > 1) {
                        filledArc -= width * 3;
                    } else {
                        filledArc = m_YMaxLabelValue;
                    }
                }
                // Values below the minimum are drawn at the centre.
                if (filledArc < m_YMinLabelValue) {
                    filledArc = m_YMinLabelValue;
                }
                // value is pixels per unit (grad length / grad step). With 20 px per step of 25, a
                // value of 75 over a minimum of 0 lands 60 px from the centre. The minimum value
                // sits at the centre, and results below zero are clamped to it.
                int nInc_YNet = (int) (value * (filledArc - m_YMinLabelValue));
                if (nInc_YNet < 0) {
                    nInc_YNet = 0;
                }
                // The angle is -2π·i/n + π/2, and cos(π/2 - θ) = sin θ. So this puts spoke i at
                // the same place as the labels and grid in drawXAxisLabels and
                // drawXAxisGridAndTick: spoke 0 points straight up and the others follow
                // clockwise. The hover and hit-test code repeats this formula and must match it.
                int xInc = (int) ((nInc_YNet) * Math.cos(dOffsetAngle * i + OFFSET_ANGLE));
                int yInc = (int) ((nInc_YNet) * Math.sin(dOffsetAngle * i + OFFSET_ANGLE));
                x = radX + xInc;
                // Screen y grows downward, so the upward offset is subtracted from the centre.
                y = radY - yInc;
                intAPoints[i] = x;
                intYPoints[i] = y;
            }
            x = 0;
            y = 0;
            curveColor = null;
            // When there are no series labels, series 0's colour is used, matching the single
            // series that m_ZLabels = 1 gives.
            if (m_RadarGraph.m_ZLabelList.size() == 0) {
                // Both the fill colour and the gradient's second colour come from the legend
                // helper's table for this series.
                pColor = m_RadarGraphExplanNotes.getColor(0, m_RadarGraph.m_GraphFormTable);
                pColor1 = m_RadarGraphExplanNotes.getGradientColor(0, m_RadarGraph.m_GraphFormTable);
            } else {
                pColor = m_RadarGraphExplanNotes.getColor(z, m_RadarGraph.m_GraphFormTable);
                pColor1 = m_RadarGraphExplanNotes.getGradientColor(z, m_RadarGraph.m_GraphFormTable);
            }
            Polygon curve = new Polygon(intAPoints, intYPoints, m_XLabels);
            // m_pRadarArea keeps one polygon per series in drawing order. IsContain reads it
            // later, so hit-testing depends on drawGraph having run at least once.
            m_pRadarArea.addElement(curve);

            // The fill takes the series colour with the alpha derived from the transparency
            // setting.
            m_GraphicsEx.setColor(withAlpha(pColor, tranInt));
            if (!m_GraphRadarDetail.getGradientVisible()) {
                m_GraphicsEx.fillPolygon(intAPoints, intYPoints, m_XLabels);
            } else {
                // The gradient runs from the gradient colour to the series colour, both with the
                // same alpha.
                GradientPainter gp = new GradientPainter(withAlpha(pColor1, tranInt), withAlpha(pColor, tranInt));
                gp.paintPolygon(m_GraphicsEx.getGraphics(), curve, null,
                        m_GraphRadarDetail.getGradientExtent(), m_GraphRadarDetail.getGradientAngle(), m_GraphRadarDetail.getGradientMode());
            }

            if (m_GraphRadarDetail.getRadarBorderVisible()) {
                // The outline uses the radar border colour when the border is shown, otherwise the
                // series' own colour.
                curveColor = m_GraphRadarDetail.getRadarBorderColor();
            } else {
                curveColor = pColor;
            }
            // The border width is the outline stroke as well as the near-maximum pull-in above.
            BasicStroke bs = new BasicStroke(width);
            g2d.setStroke(bs);
            m_GraphicsEx.setColor(curveColor);

            m_GraphicsEx.drawPolygon(intAPoints, intYPoints, m_XLabels);
            // With a single spoke the polygon collapses, so a filled dot of COORDINATE_DIAMETER
            // marks the point instead.
            if (m_XLabels == 1) {
                m_GraphicsEx.setColor(pColor);
                for (int n = 0; n < m_XLabels; n++) {
                    m_GraphicsEx.fillArc(intAPoints[n] - COORDINATE_DIAMETER / 2, intYPoints[n] - COORDINATE_DIAMETER / 2, COORDINATE_DIAMETER, COORDINATE_DIAMETER, 0, 360);
                }
            }
        }
        //線の幅を元に戻す
        BasicStroke bs = new BasicStroke(0);
        g2d.setStroke(bs);
        g2d = null;

        // Static text needs both mouse-over text and static text enabled, and it is drawn after
        // every polygon so it lies on top.
        if (m_RadarGraph.getMouseOverTextEnable() && m_RadarGraph.getMouseOverStaticTextEnable()) {
            drawStaticMouseOverText(m_GraphicsEx);
        }
        m_GraphicsEx.setColor(wColor);
    }

    /**
     * The first character of strValue is always dropped, so it must not be empty. Style 0 adds a
     * leading "-", style 2 wraps it as "[-…]", and any other style leaves it unsigned. For "-12",
     * style 2 gives "[-12]" and style 1 gives "12".
     */
    public String getNegValRepString(int negValRep, String strValue) {
        String retValue = strValue.substring(1, strValue.length());
        switch (negValRep) {
            case 0:
                retValue = "-" + retValue;
                break;
            case 2:
                retValue = "[" + "-" + retValue + "]";
                break;
            default:
        }
        return retValue;
    }

    /**
     * init must run before any drawing. It copies the graph's settings and sizes the legend. It
     * then sets m_XLabels and m_ZLabels before initFields, which divides by m_XLabels.
     */
    protected void init(GraphPanel graphPanel) throws GraphException {
        m_RadarGraph = (RadarGraph) graphPanel;
        // Every drawing and measuring method here uses the panel's graphics context until
        // reDrawing or drawDataPointCircle replaces it.
        m_GraphicsEx = m_RadarGraph.m_GraphicsEx;
        // H_SPACE is taken off twice: once here, and again for m_GraphAreaWidth when no side
        // legend replaces it. For a 400-px graph, m_Width is 390 and the plot area is 380.
        m_Width = m_RadarGraph.m_Width - H_SPACE;
        m_Height = m_RadarGraph.m_Height;
        m_GraphTitleDetail = m_RadarGraph.m_GraphTitleDetail;
        m_GraphXAxisDetail = m_RadarGraph.m_GraphXAxisDetail;
        m_GraphYAxisDetail = m_RadarGraph.m_GraphYAxisDetail;
        m_GraphZAxisDetail = m_RadarGraph.m_GraphZAxisDetail;
        m_GraphRadarDetail = m_RadarGraph.m_GraphRadarDetail;
        // The title height must be known before the legend is sized, because the legend's
        // available height is m_Height - m_TitleHeight.
        if (m_GraphTitleDetail.getGraphTitleVisible() && !m_GraphTitleDetail.getGraphTitle().equals("")) {
            initTitle();
        }
        //説明エリア位置を設定
        m_ExplanAreaPosition = m_GraphZAxisDetail.getZAxisPosition();
        // Position and alignment are read once here; the layout and drawing methods use these
        // copies.
        m_ExplanAreaAlign = m_GraphZAxisDetail.getZAxisAlignment();
        //説明エリア設定
        m_RadarGraphExplanNotes = new RadarGraphExplanNotes(m_GraphicsEx, m_RadarGraph.m_OriginalClipRect, m_GraphZAxisDetail, m_GraphRadarDetail, m_ExplanAreaPosition, m_RadarGraph.m_ExplainNotesStrLen);
        //ｘ軸幅を取得
        m_GraphAreaWidth = m_Width - H_SPACE;
        //説明エリア
        m_ExplanAreaHeight = 0;
        //説明エリア幅
        m_ExplanAreaWidth = 0;
        // 表示指定
        if (m_GraphZAxisDetail.getZAxisVisible() && m_RadarGraph.m_ZLabelList.size() > 0) {
            // A side legend is measured in two passes: a first width, then the name height at that
            // width, then the width again in the height left after the name; border width is added
            // on both sides.
            if (1 != m_ExplanAreaPosition && 5 != m_ExplanAreaPosition) {
                m_ExplanAreaHeight = 0;
                //配置が横の場合(LEFT/RIGHT)
                m_ExplanAreaWidth = m_RadarGraphExplanNotes.getNoteWidth(m_GraphAreaWidth, m_Height - m_TitleHeight, m_RadarGraph.m_ZLabelList);
                int noteNameHeight = m_RadarGraphExplanNotes.getNoteNameHeight(m_ExplanAreaWidth, m_Height - m_TitleHeight);
                m_ExplanAreaWidth = m_RadarGraphExplanNotes.getNoteWidth(m_GraphAreaWidth, m_Height - m_TitleHeight - noteNameHeight, m_RadarGraph.m_ZLabelList);
                if (m_GraphZAxisDetail.getZAxisBorderStyle() != -1) {
                    m_ExplanAreaWidth += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
                }
                // A left or right legend takes its width plus EXPLAN_HOFFSET away from the plot
                // area.
                m_GraphAreaWidth = m_Width - m_ExplanAreaWidth - EXPLAN_HOFFSET;
            } else {
                //配置が縦の場合(TOP/BOTTOM)
                m_ExplanAreaHeight = m_RadarGraphExplanNotes.getNoteHeight(m_GraphAreaWidth, m_Height - m_TitleHeight, m_RadarGraph.m_ZLabelList);
                // A top or bottom legend's height is the notes height plus the name height
                // measured in the space left; its width is then measured against the notes height
                // alone.
                int noteNameHeight = m_RadarGraphExplanNotes.getNoteNameHeight(m_GraphAreaWidth, m_Height - m_TitleHeight - m_ExplanAreaHeight);
                m_ExplanAreaHeight = m_ExplanAreaHeight + noteNameHeight;
                m_ExplanAreaWidth = m_RadarGraphExplanNotes.getNoteWidth(m_GraphAreaWidth, (m_ExplanAreaHeight - noteNameHeight), m_RadarGraph.m_ZLabelList);
                if (m_GraphZAxisDetail.getZAxisBorderStyle() != -1) {
                    m_ExplanAreaWidth += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
                }
            }
        }

//パラメータを取得
        m_XLabels = m_RadarGraph.m_XLabelList.size();
        // Without series labels the graph still draws one series, so m_ZLabels is never 0.
        m_ZLabels = (m_RadarGraph.m_ZLabelList.size() == 0) ? 1 : m_RadarGraph.m_ZLabelList.size();
        //各フィールドを設定
        initFields();
    }

    /**
     * This repaints only the parts that meet the clip. It returns without drawing until there is a
     * clip and initFields has built m_GraphRectangle.
     */
    public void reDrawing(GraphicsEx g) throws GraphException {
        // The given context becomes the shared one for every draw call that follows.
        m_GraphicsEx = g;
        Rectangle paintRect = m_GraphicsEx.getClipBounds();
        // With no clip there is nothing to limit the repaint, and the method returns.
        if (paintRect == null) {
            return;
        }
        if (m_GraphRectangle == null) {
            return;
        }
        //絵を破壊しないため初期化する
        m_GraphicsEx.setClip(paintRect.x, paintRect.y, paintRect.width, paintRect.height);
        String labelStr = m_RadarGraph.getYAxisUnitLabel();
        int axisWidth = 0;
        int axisHeight = 0;
        if ((labelStr != null) && !(labelStr.trim().equals(""))) {
            Font gFont = m_GraphicsEx.getFont();
            if (m_YAxisLabelFont != null) {
                m_GraphicsEx.setFont(m_YAxisLabelFont);
            }
            FontMetrics fonMet = m_GraphicsEx.getFontMetrics();
            axisHeight = fonMet.getHeight();
            axisWidth = fonMet.stringWidth(labelStr);
            m_GraphicsEx.setFont(gFont);
        }
        // The region covers the y axis column, the circle, and its label and tick band, so any
        // clip touching the axes triggers a full plot redraw.
        int gridAreaFirstStartX = m_HOffset - m_XMaxLabelWidth;
        // With m_HOffset 104, label margin 50 and a y column 54 wide, the region's left edge is at
        // x = 0.
        Polygon grcRect = new Polygon();
        grcRect.addPoint(gridAreaFirstStartX - m_YAxisWidth, m_VOffset - m_XLabelHeight);
        grcRect.addPoint(gridAreaFirstStartX - m_YAxisWidth, m_VOffset + m_YClipLength * 2 + m_XAxisHeight + m_XLabelHeight);
        grcRect.addPoint(m_HOffset + m_YClipLength * 2 + m_XMaxLabelWidth, m_VOffset + m_YClipLength * 2 + m_XAxisHeight + m_XLabelHeight);
        grcRect.addPoint(m_HOffset + m_YClipLength * 2 + m_XMaxLabelWidth, m_VOffset - m_XLabelHeight);
        if (Common.intersect(grcRect, paintRect) || Common.contains(grcRect, paintRect)) {
            // The background disc is painted only when the clip meets the circle's box, while the
            // axes and data are redrawn for any clip touching the wider region.
            if(Common.intersect(m_GraphRectangle, paintRect)) {
                drawGraphAreaBackground(m_GraphicsEx);
            }
            // The y labels, which also fill the strip rings, come before the grid so the ring
            // lines lie over the strips.
            drawYAxisLine();
            drawXAxisLabels();
            drawYAxisLabels();
            drawXAxisGridAndTick();
            drawYAxisGridAndTick();
            // The data polygons are drawn last so they lie over the background, strips and grid.
            drawGraph();
        }
        // The legend is repainted only where its stored rectangle meets the clip.
        if (m_GraphZAxisRectangle.intersects(paintRect)) {
            drawExplanNotes();
        }
        if ((m_TitleRectangle != null) && m_TitleRectangle.intersects(paintRect)) {
            drawTitle();
        }
    }

    /**
     * Draws hover text for every data point at once. It always returns null.
     */
    public Rectangle drawStaticMouseOverText(GraphicsEx g) {
        if (g == null) {
            return null;
        }
        // バーハイトをもとめる つまりｙｐｌｕｓ軸１メモリ分の実数
        double value = m_YGradLength / m_YAbsGradLabel;
        //色モデル領域
        Color color = g.getColor();
        // The caller's colour and font are restored before returning.
        Font gFont = g.getFont();
        //背景色
        Color backgroundColor = null;
        Color borderColor = null;
        Color shadowColor = null;

        boolean isVisibleBackground = m_RadarGraph.getMouseOverTextBackgroundVisible();
        backgroundColor = m_RadarGraph.getMouseOverTextBackground();
        Color foreColor = m_RadarGraph.getMouseOverTextForeground();
        Font mouseOverTextFont = m_RadarGraph.getMouseOverTextFont();
        int moTextAlignment = m_RadarGraph.getMouseOverTextAlignment();

        //フォント設定
        if (mouseOverTextFont != null) {
            g.setFont(mouseOverTextFont);
        }
        FontMetrics fontMetrics = g.getFontMetrics();
        int height = fontMetrics.getHeight();

        int borderStyle = m_RadarGraph.getMouseOverTextBorderStyle();
        int shadowStyle = m_RadarGraph.getMouseOverTextShadowStyle();
        int borderWidth = 0;
        int shadowWidth = 0;
        if (borderStyle != -1) {
            borderWidth = m_RadarGraph.getMouseOverTextBorderWidth();
            borderColor = m_RadarGraph.getMouseOverTextBorderColor();
        }
        if (shadowStyle != -1) {
            shadowWidth = m_RadarGraph.getMouseOverTextShadowWidth();
            shadowColor = m_RadarGraph.getMouseOverTextShadowColor();
        }
        if (borderColor == null) {
            borderColor = color;
        }
        if (shadowColor == null) {
            shadowColor = color;
        }
        if (backgroundColor == null) {
            backgroundColor = color;
        }
        if (foreColor == null) {
            foreColor = color;
        }

        int x = 0;
        int y = 0;
        int xIncStart = 0;
        int yIncStart = 0;
        double dDrillValue;

        double dOffsetAngle = (-Math.PI * 2) / m_XLabels;
        int radX1 = m_HOffset + m_YClipLength;
        int radY1 = m_VOffset + m_YClipLength;

        for (int j = 0; j < m_ZLabels; j++) {
            for (int i = 0; i < m_XLabels; i++) {
                // Same item-major index and placement as drawGraph, without the near-maximum
                // pull-in, so each box is anchored at the unadjusted value.
                int nInc = i * m_ZLabels + j;
                Object cell = m_RadarGraph.m_DataMatrix.elementAt(nInc);
                dDrillValue = new Double(cell.toString());

                int nInc_YNet = (int) (value * (dDrillValue - m_YMinLabelValue));
                if (nInc_YNet < 0) {
                    nInc_YNet = 0;
                }
                xIncStart = (int) ((nInc_YNet) * Math.cos(dOffsetAngle * i + OFFSET_ANGLE));
                yIncStart = (int) ((nInc_YNet) * Math.sin(dOffsetAngle * i + OFFSET_ANGLE));
                x = radX1 + xIncStart;
                y = radY1 - yIncStart;

                Color xyColor = null;
                if (m_RadarGraph.m_ZLabelList.size() == 0) {
                    // Without series labels, series 0's colour is used, as in drawGraph.
                    xyColor = m_RadarGraphExplanNotes.getColor(0, m_RadarGraph.m_GraphFormTable);
                } else {
                    xyColor = m_RadarGraphExplanNotes.getColor(j, m_RadarGraph.m_GraphFormTable);
                }
                Object ob = null;
                if (m_RadarGraph.m_ZLabelList.size() > 0) {
                    ob = m_RadarGraph.m_ZLabelList.elementAt(j);
                }
                // Each detail carries series, series label, spoke, spoke label, value and colour,
                // so the mouse-over macros can show any of them.
                DrillDownDetail dd = new DrillDownDetail(j, ob, i, m_RadarGraph.m_XLabelList.elementAt(i), dDrillValue, xyColor);
                drawMouseOverText(g, dd, x, y);

            }
        }
        g.setColor(color);
        g.setFont(gFont);
        return null;
    }

    /**
     * Only passes the panel to the base class; nothing is laid out until init runs.
     */
    public RadarGraphTypeObject(RadarGraph graph) throws GraphException {
        super(graph);
    }

    /**
     * ｙ軸線を表示
     */
    protected void drawYAxisLine() {
        Color color = m_GraphicsEx.getColor();
        Color lineColor = m_GraphYAxisDetail.getAxisLineColor();
        // The line is a filled rectangle as wide as the y axis line, from the circle's top edge
        // down one radius, at the left edge of the x label margin; its colour falls back to the
        // current one.
        if (lineColor != null) {
            m_GraphicsEx.setColor(lineColor);
        }
        //y軸の線を表示
        m_GraphicsEx.fillRect(m_HOffset - m_XMaxLabelWidth, m_VOffset, m_GraphYAxisDetail.getAxisLineWidth(), m_YClipLength);
        m_GraphicsEx.setColor(color);

    }

    /**
     * Finds the data point whose small square holds the mouse, searching spokes from the quadrant
     * start given by getSeriesIndex and every series at each spoke. Placement repeats drawGraph's
     * formula without the near-maximum pull-in. It returns null on a miss, or when the point also
     * lies inside this series' polygon or a later one.
     */
    public DrillDownDetail getDrillDetail(int nX, int nY) {
        DrillDownDetail pDetail = null;

        // バーハイトをもとめる つまりｙｐｌｕｓ軸１メモリ分の実数
        double value = m_YGradLength / m_YAbsGradLabel;
        int x = 0;
        int y = 0;
        double dDrillValue;

        double dOffsetAngle = (-Math.PI * 2) / m_XLabels;
        int xIncStart;
        int yIncStart;
        int radX1 = m_HOffset + m_YClipLength;
        int radY1 = m_VOffset + m_YClipLength;
        // Spokes before the quadrant start are never tested.
        int nIndex = getSeriesIndex(nX, nY);
        // Each point is hit-tested with a COORDINATE_DIAMETER square centred on it. The first
        // square containing the mouse ends the search.
        if (nIndex > -1 && nIndex < m_XLabels) {
            for (int i = nIndex; i < m_XLabels; i++) {
                for (int j = 0; j < m_ZLabels; j++) {
                    // Item-major index: spoke i of series j sits at i × m_ZLabels + j.
                    int nInc = i * m_ZLabels + j;
                    Object cell = m_RadarGraph.m_DataMatrix.elementAt(nInc);
                    dDrillValue = new Double(cell.toString());

                    int nInc_YNet = (int) (value * (dDrillValue - m_YMinLabelValue));

                    if (nInc_YNet < 0) {
                        nInc_YNet = 0;
                    }
                    xIncStart = (int) ((nInc_YNet) * Math.cos(dOffsetAngle * i + OFFSET_ANGLE));
                    yIncStart = (int) ((nInc_YNet) * Math.sin(dOffsetAngle * i + OFFSET_ANGLE));
                    x = radX1 + xIncStart;
                    y = radY1 - yIncStart;

                    Color xyColor = null;
                    if (m_RadarGraph.m_ZLabelList.size() == 0) {
                        xyColor = m_RadarGraphExplanNotes.getColor(0, m_RadarGraph.m_GraphFormTable);
                    } else {
                        xyColor = m_RadarGraphExplanNotes.getColor(j, m_RadarGraph.m_GraphFormTable);
                    }
                    // A point at (200, 150) is hit-tested with the square (197, 147, 6, 6).
                    Rectangle rr = new Rectangle(x - COORDINATE_DIAMETER / 2, y - COORDINATE_DIAMETER / 2, COORDINATE_DIAMETER, COORDINATE_DIAMETER);
                    if (rr.contains(nX, nY)) {
                        // If the mouse is also inside the polygon of this series or any later one,
                        // no detail is returned for the hit.
                        if (!IsContain(j, nX, nY)) {
                            Object ob = null;
                            if (m_RadarGraph.m_ZLabelList.size() > 0) {
                                ob = m_RadarGraph.m_ZLabelList.elementAt(j);
                            }
                            pDetail = new DrillDownDetail(j, ob, i, m_RadarGraph.m_XLabelList.elementAt(i), dDrillValue, xyColor);
                        }
                        // The first square holding the mouse ends the search even when the polygon
                        // check leaves pDetail null.
                        return pDetail;
                    }
                }
            }
        }

        return pDetail;
    }

    /**
     * ＜パラメタ説明＞<br>
     * graphics ｸﾞﾗﾌｨｸｽｺﾝﾃｷｽﾄ<br>
     * mouseX マウスＸ座標<br>
     * mouseY マウスＹ座標<br>
     */
    protected DrillDownDetail getDrillDownDetail(GraphicsEx g, int mouseX, int mouseY) {
        // Inside the graph box, a mouse within the circle's radius is treated as a data point
        // hover. Outside the radius but still in the box, it is treated as an x label click. The
        // distance is rounded up, so a point exactly on the rim counts as inside.
        DrillDownDetail dret = null;
        if (m_RadarGraph.getGraphAreaDrillDownEnable() && m_GraphRectangle.contains(mouseX, mouseY)) {
            // Distance from the centre: offsets 60 and 80 give exactly 100, which with radius 100
            // counts as inside.
            int x = Math.abs(mouseX - m_HOffset - m_YClipLength);
            int y = Math.abs(mouseY - m_VOffset - m_YClipLength);
            int ret = (int) Math.ceil(Math.sqrt((x * x) + (y * y)));
            if (ret <= m_YClipLength) {
                dret = setMouseOverPoint(g, mouseX, mouseY);
            } else //クリックにより座標値を取得
            if (m_GraphXAxisDetail.getAxisLabelDrillDownEnable()) {
                dret = getClickedXAxisLabel(mouseX, mouseY);
            }
        } else if (m_GraphYAxisDetail.getAxisLabelDrillDownEnable() && m_GraphYAxisRectangle.contains(mouseX, mouseY)) {
            // When an earlier hover exists, setMouseOverPoint runs first so that effect is handled
            // before the label lookup.
            if (g != null) {
                if (m_OldMODetail != null) {
                    setMouseOverPoint(g, mouseX, mouseY);
                    System.out.println("ClickedYaxis Label");
                }
            }
            // Runs whether or not a graphics context was given.
            dret = getClickedYAxisLabel(mouseX, mouseY);
        } else if (m_GraphZAxisDetail.getAxisLabelDrillDownEnable() && m_GraphZAxisRectangle.contains(mouseX, mouseY)) {
            if (g != null) {
                if (m_OldMODetail != null) {
                    setMouseOverPoint(g, mouseX, mouseY);
                }
            }
            // The legend's own click lookup decides which entry, if any, was hit.
            dret = m_RadarGraphExplanNotes.getClickedZAxisLabel(mouseX, mouseY);
        } else {
            if (g != null) {
                if (m_OldMODetail != null) {
                    // Outside every region, the only work is handling an earlier hover effect.
                    setMouseOverPoint(g, mouseX, mouseY);
                }
            }
        }
        return dret;
    }

    /**
     * Draws the value rings as ovals centred on the circle and the ticks along the vertical axis
     * line at the circle's left edge. It does nothing unless grid lines or ticks are enabled, and
     * it resets the stroke to width 0 and restores the colour at the end.
     */
    protected void drawYAxisGridAndTick() {
        Color color = m_GraphicsEx.getColor();
        if (m_GraphYAxisDetail.getAxisTickLineVisible() || m_GraphYAxisDetail.getAxisGridLineVisible()) {
            int iClipLabels = m_YClipLabels;
            int nXLine = m_GraphXAxisDetail.getAxisLineWidth();
            int nLine = m_GraphYAxisDetail.getAxisLineWidth();
            // x1 is the left edge of the vertical axis line, which starts at the left edge of the
            // x label margin.
            int x1 = m_HOffset - m_XMaxLabelWidth - nLine;
            int nStrNStrW = m_GraphYAxisDetail.getAxisGridLineWidth();
            int nGridLineStyle = m_GraphYAxisDetail.getAxisGridLineStyle();

            Color gridLineColor = null;
            Color tickColor = null;
            int ticLineWidth = 0;
            gridLineColor = m_GraphYAxisDetail.getAxisGridLineColor();
            ticLineWidth = m_GraphYAxisDetail.getAxisTickLineWidth();
            tickColor = m_GraphYAxisDetail.getAxisTickLineColor();

            // The ticks start left of the line by the tick extent and cover the tick length plus
            // the axis line width.
            int ticHeight = getTickHeight(m_GraphYAxisDetail);
            if (tickColor == null) {
                tickColor = color;
            }
            Graphics2D g2d = (Graphics2D) m_GraphicsEx.getGraphics();
            // Rings are drawn at radius i · m_YGradLength. i = 0 gives an empty oval at the
            // centre.
            for (int i = 0; i <= iClipLabels; i++) {
                if (m_GraphYAxisDetail.getAxisGridLineVisible()) {
                    m_GraphicsEx.setColor(gridLineColor);
                    // The stroke is only set for widths above 1. Otherwise the current stroke is
                    // used.
                    if (nStrNStrW > 1) {
                        BasicStroke bs = new BasicStroke(nStrNStrW);
                        g2d.setStroke(bs);
                    }
                    // Ring i with gradation 20 and i = 3 is the oval at centre − 60 with size 120.
                    m_GraphicsEx.drawOval(m_HOffset + m_YClipLength - i * m_YGradLength, m_VOffset + m_YClipLength - i * m_YGradLength, 2 * i * m_YGradLength, 2 * i * m_YGradLength);
                }
                //目盛り線表示指定
                if (m_GraphYAxisDetail.getAxisTickLineVisible()) {
                    // Tick i is centred on y = m_VOffset + i × m_YGradLength; width 2, i = 1,
                    // gradation 20 and m_VOffset 60 fill rows 79 and 80.
                    m_GraphicsEx.setColor(tickColor);
                    // Ticks are stepped down from the top of the circle along the vertical axis
                    // line drawn by drawYAxisLine.
                    m_GraphicsEx.fillRect(x1 - ticHeight, m_VOffset + i * m_YGradLength - ticLineWidth / 2,
                            m_GraphYAxisDetail.getAxisTickLineHeight() + nLine, ticLineWidth);
                }
            }
            BasicStroke bs = new BasicStroke(0);
            g2d.setStroke(bs);
            g2d = null;
            m_GraphicsEx.setColor(color);
        }
    }


    /**
     * ＤｒｉｌｌＤｏｗｎ選択エリア描画
     * ＜パラメタ説明＞<br>
     * g ｸﾞﾗﾌｨｸｽｺﾝﾃｷｽﾄ<br>
     * mouseX マウスＸ座標<br>
     * mouseY マウスＹ座標<br>
     */
    public DrillDownDetail setMouseOverPoint(GraphicsEx g, int mouseX, int mouseY) {
        // The hit is computed before any check, so callers get the detail even with no graphics
        // context or with effects disabled.
        DrillDownDetail dd = getDrillDetail(mouseX, mouseY);
        if(g == null) {return dd;}
        // With neither the effect nor the text enabled, nothing is drawn or tracked.
        if (!m_RadarGraph.getMouseOverEffectEnable() && !m_RadarGraph.getMouseOverTextEnable()) {
            return dd;
        }
        if (g == null) {
            return dd;
        }
        // The same series and item as the effect on screen means nothing needs redrawing.
        if (dd != null && m_OldMODetail != null) {
            if (dd.getDrilledSeriesIndex() == m_OldMODetail.getDrilledSeriesIndex() &&
                    dd.getDrilledItemIndex() == m_OldMODetail.getDrilledItemIndex()) {
                return dd;
            }
        }
        boolean isPoint = false;
        boolean mouseOverText = false;
        //マウスオーバー効果
        if (m_RadarGraph.getMouseOverEffectEnable()) {
            isPoint = true;
        }
        //マウスオーバー文字表示
        if (m_RadarGraph.getMouseOverTextEnable()) {
            mouseOverText = true;
        }
        //マウスオーバー設定
        if (dd != null) {
            boolean rep = m_IsPointSet;

            // The earlier effect is erased before the new one is drawn.
            if (rep && m_OldMODetail != null) {
                drawMouseOverEffect(g, m_OldMODetail, isPoint, mouseOverText, true);
                m_IsPointSet = false;
                m_OldMODetail = null;
            }

            //显示
            boolean ret = drawMouseOverEffect(g, dd, isPoint, mouseOverText, false);
            // The new detail is tracked only when drawMouseOverEffect reports that it drew
            // something.
            if (ret) {
                m_IsPointSet = true;
                m_OldMODetail = dd;
            }
            return dd;
        } else {
            //マウスを取り消しの際
            boolean rep = m_IsPointSet;
            // When the mouse leaves every point, the old effect is erased and all tracking is
            // cleared.
            if (rep && m_OldMODetail != null) {
                drawMouseOverEffect(g, m_OldMODetail, isPoint, mouseOverText, true);
                m_IsPointSet = false;
                m_OldMODetail = null;
                m_MouseOverTextRect = null;
                return dd;
            }
        }
        return dd;
    }

    //添え字を算出
    public int getSeriesIndex(int nX, int nY) {
        // Offsets from the centre with screen y pointing down; lower right starts at n/4 and lower
        // left at n/2, floored, while both upper quadrants start at 0: eight spokes give 2 and 4.
        int xInc = nX - m_HOffset - m_YClipLength;
        int yInc = nY - m_VOffset - m_YClipLength;
        int nStart = 0;
        if (xInc >= 0 && yInc >= 0) {
            nStart = (int) Math.floor(m_XLabels / 4.0);
        } else if (xInc >= 0 && yInc < 0) {
            nStart = 0;
        } else if (xInc < 0 && yInc >= 0) {
            nStart = (int) Math.floor(m_XLabels / 2.0);
        } else {
            nStart = 0;
        }
        return nStart;
    }

    /**
     * 推奨サイズの取得
     */
    public static Dimension getPreferredWidth(
            RadarGraph graph,
            GraphicsEx g,
            int width,
            int height,
            int margin) throws GraphException {
        // Works only from the panel's settings and the given context, so it can run before init.
        int nYLabels = 0;
        int nXLabelHeight = 0;
        int nYLabelHeight = 0;
        int nYLabelNameWidth = 0;
        int nHWidth = 0;
        int nHHeight = 0;
        int nWWidth = 0;
        int nZLabels1 = 0;
        Font gFont = g.getFont();
        //ラベルの数
        nZLabels1 = (graph.m_ZLabelList.size() == 0) ? 1 : graph.m_ZLabelList.size();

        //目盛り設定クラス
        GraphLabel Label = new GraphLabel(g, graph.getYAxisMaxLabelValue(),
                graph.getYAxisMinLabelValue(),
                graph.m_GraphYAxisDetail.isCommaFormatted(),
                graph.m_XLabelList, graph.m_ZLabelList, graph.m_DataMatrix, graph.m_GraphXAxisDetail);
        //y軸目盛り表示数
        nYLabels = Label.getPlusYLabels() + Label.getMinusYLabels();
        //y軸のラベル値幅を求める
        String strU = "";
        // The widest y label string comes from a GraphLabel built from the same settings as
        // initFields uses.
        String strUnit = Label.getYMaxLabelWidthString();
        int nYLabelWidth = 0;
        int nYLabelUnitWidth = 0;
        //フォント設定
        Font font = graph.m_GraphYAxisDetail.getAxisLabelFont();
        // The caller's font is put back after each measurement.
        if (font != null) {
            g.setFont(font);
        }
        FontMetrics fontMetrics = g.getFontMetrics();
        //フォントの高さを求める
        int nHeight = fontMetrics.getHeight();

        //単位幅
        strU = graph.m_GraphYAxisDetail.getUnitText();
        if (!strU.equals("")) {
            nYLabelUnitWidth = fontMetrics.stringWidth(strU);
        }
        //フォント幅を求める
        nYLabelWidth = fontMetrics.stringWidth(strUnit);
        int m_UnitLabelWidth = fontMetrics.stringWidth(graph.getYAxisUnitLabel());
        //元に戻す
        g.setFont(gFont);

        // The label column is the label plus the unit text, and no narrower than the y unit label.
        nHWidth = nYLabelWidth + nYLabelUnitWidth;
        if (nHWidth <= m_UnitLabelWidth) {
            nHWidth = m_UnitLabelWidth;
        }
        nYLabelNameWidth = 0;
        nYLabelHeight = 0;
        String strYName = graph.m_GraphYAxisDetail.getAxisName();
        if (graph.m_GraphYAxisDetail.getAxisNameVisible() && !strYName.equals("")
                && graph.m_GraphYAxisDetail.getAxisNameMaxLine() > 0) {
            //フォント設定
            font = graph.m_GraphYAxisDetail.getAxisNameFont();
            if (font != null) {
                g.setFont(font);
            }
            fontMetrics = g.getFontMetrics();
            nYLabelHeight = fontMetrics.getHeight();
            int maxWsize = DrawString.getCharMaxWidth(fontMetrics);
            //y軸項目名幅
            nYLabelNameWidth += maxWsize * graph.m_GraphYAxisDetail.getAxisNameMaxLine();
            int titleBorderStyle = graph.m_GraphYAxisDetail.getAxisNameBorderStyle();
            int titleShadowStyle = graph.m_GraphYAxisDetail.getAxisNameShadowStyle();
            // The y name block follows initFields: widest character times lines, plus one font
            // height, plus border and shadow on both sides.
            nYLabelNameWidth += nYLabelHeight;
            if (titleBorderStyle != -1) {
                nYLabelNameWidth += 2 * graph.m_GraphYAxisDetail.getAxisNameBorderWidth();
            }
            if (titleShadowStyle != -1) {
                nYLabelNameWidth += 2 * graph.m_GraphYAxisDetail.getAxisNameShadowWidth();
            }

            g.setFont(gFont);
        }

        nWWidth = 0;
        nXLabelHeight = 0;
        if (graph.m_GraphXAxisDetail.getAxisLabelVisible()) {
            // The widest x label plus H_SPACE is the margin on one side of the circle.
            String strX = Label.getXMaxLabelWidthString();
            //フォント設定
            font = graph.m_GraphXAxisDetail.getAxisLabelFont();
            if (font != null) {
                g.setFont(font);
            }
            fontMetrics = g.getFontMetrics();
            //フォントの高さを求める
            nXLabelHeight = fontMetrics.getHeight();
            //フォント幅を求める
            int nWidth = fontMetrics.stringWidth(strX);
            //ラベルまで含めた幅
            nWWidth += nWidth + H_SPACE;
            //元に戻す
            g.setFont(gFont);
        }

        //ｘ軸目盛りの幅を含めて、ｙ軸ラベルの余裕を見る
        int nTickHeight = 0;
        if (graph.m_GraphXAxisDetail.getAxisTickLineVisible()) {
            nTickHeight = getTickHeight(graph.m_GraphXAxisDetail);
            // The tick extent is counted twice per side here.
            nWWidth += nTickHeight * 2;
        }
        // The doubling accounts for labels and ticks on both sides of the circle.
        nWWidth = nWWidth * 2;
        // Example: margin 50 and ticks 2 × 4 give 58, doubled to 116; with a 40-px label column, a
        // 1-px axis line and no name block the total is 157.
        int nAreaWidth = nWWidth + nHWidth + graph.m_GraphYAxisDetail.getAxisLineWidth() + nYLabelNameWidth + nYLabelHeight;
        int nPrefWidth = nAreaWidth;

        // タイトルの大きさを求める
        nHHeight = 0;
        //フォント設定
        font = graph.m_GraphTitleDetail.getGraphTitleFont();
        if (font != null) {
            g.setFont(font);
        }
        //タイトルフォントの高さを求める
        nHHeight = g.getFontMetrics().getHeight();

        //タイトルの領域
        int n = nHHeight * (graph.m_GraphTitleDetail.getGraphTitleMaxLine());
        int titleBorderStyle = graph.m_GraphTitleDetail.getGraphTitleBorderStyle();
        int titleShadowStyle = graph.m_GraphTitleDetail.getGraphTitleShadowStyle();
        // The title limit follows initTitle's formula but is measured in the given width less one
        // font height, not the panel width.
        n += nHHeight/6;
        if (titleBorderStyle != -1) {
            n += (2 * graph.m_GraphTitleDetail.getGraphTitleBorderWidth());
        }
        if (titleShadowStyle != -1) {
            n += (2 * graph.m_GraphTitleDetail.getGraphTitleShadowWidth());
        }
        int nH = DrawString.getStringHeight(g, graph.m_GraphTitleDetail.getGraphTitle(),
                width - nHHeight, n,
                titleBorderStyle, graph.m_GraphTitleDetail.getGraphTitleBorderWidth(),
                titleShadowStyle, graph.m_GraphTitleDetail.getGraphTitleShadowWidth(),
                graph.m_GraphTitleDetail.getGraphTitleAlign(), 0);

        // One title font height of spacing is added, as in initTitle.
        nH += nHHeight;
        g.setFont(gFont);

        //説明エリア位置を設定
        int nExplanAreaPosition = graph.m_GraphZAxisDetail.getZAxisPosition();
        //説明エリア設定
        RadarGraphExplanNotes explanNotes = new RadarGraphExplanNotes(g, graph.m_OriginalClipRect, graph.m_GraphZAxisDetail, graph.m_GraphRadarDetail, nExplanAreaPosition, graph.m_ExplainNotesStrLen);
        //説明エリア高さ
        int nExplanAreaHeight = 0;
        // 表示指定
        if (graph.m_GraphZAxisDetail.getZAxisVisible() && graph.m_ZLabelList.size() > 0) {
            // A side legend adds its width plus EXPLAN_HOFFSET to the preferred width; a top or
            // bottom one adds width too and sets the legend height.
            if (1 != nExplanAreaPosition && 5 != nExplanAreaPosition) {
                //配置が横の場合(LEFT/RIGHT)
                int nWidth1 = explanNotes.getWidth(graph.m_ExplainNotesStrLen);
                // The side legend is sized for half as many columns as series, with at least 2.
                // Five series give 2 columns, and a single series gives 0, raised to 2.
                int nVNotesColumns = nZLabels1 / 2;
                if (nVNotesColumns <= 0) {
                    nVNotesColumns = 2;
                }
                // The side legend is measured twice: once from the column width, then again with
                // the name height taken off the available height.
                int nExplanAreaWidth = explanNotes.getNoteWidth(nWidth1 * nVNotesColumns,
                        height - nH, graph.m_ZLabelList);
                nExplanAreaWidth = explanNotes.getNoteWidth(nExplanAreaWidth * nVNotesColumns,
                        height - nH - explanNotes.getNoteNameHeight(nExplanAreaWidth, height - nH),
                        graph.m_ZLabelList);
                if (graph.m_GraphZAxisDetail.getZAxisBorderStyle() != -1) {
                    // The border is added on both sides of the legend.
                    nExplanAreaWidth += 2 * graph.m_GraphZAxisDetail.getZAxisBorderWidth();
                }
                nPrefWidth += (nExplanAreaWidth + EXPLAN_HOFFSET);
            } else {
                //	配置が縦の場合(TOP/BOTTOM)
                int noteHeight = explanNotes.getNoteHeight(nAreaWidth, height - nH, graph.m_ZLabelList);
                int noteNameHeight = explanNotes.getNoteNameHeight(nAreaWidth, height - nH - noteHeight);
                nExplanAreaHeight = noteHeight + noteNameHeight;
                int nExplanAreaWidth = explanNotes.getNoteWidth(nAreaWidth, nExplanAreaHeight - noteNameHeight, graph.m_ZLabelList);
                if (graph.m_GraphZAxisDetail.getZAxisBorderStyle() != -1) {
                    nExplanAreaWidth += 2 * graph.m_GraphZAxisDetail.getZAxisBorderWidth();
                    // The border is added to both the width and the height of a top or bottom
                    // legend.
                    nExplanAreaHeight += 2 * graph.m_GraphZAxisDetail.getZAxisBorderWidth();
                }
                nPrefWidth += (nExplanAreaWidth + EXPLAN_HOFFSET);
            }
        }

        // No term for the circle's diameter appears here; the extra added below is the only
        // further space.
        int nPrefHeight = nExplanAreaHeight + nH + nXLabelHeight * 2 + nTickHeight * 2;
        int extra = 0;
        // A negative margin adds two spaces of (font height + 2) per gradation. With a 16-px font
        // and 5 gradations that is 180 px on each dimension.
        if (margin < 0) {
            extra = 2 * ((nHeight + 2) * nYLabels);
        } else {
            // A margin of zero or more is added to each dimension unchanged.
            extra = margin;
        }
        return new Dimension(nPrefWidth + extra, nPrefHeight + extra);
    }

    /**
     * This tests the series polygons from nIndex to the end and stops at the first null entry.
     * m_pRadarArea is only created in drawGraph.
     */
    public boolean IsContain(int nIndex, int x, int y) {
        // Series before nIndex are skipped, so only this series and later ones are checked.
        for (int i = nIndex; i < m_pRadarArea.size(); i++) {
            Polygon wArea = (Polygon) m_pRadarArea.elementAt(i);
            if (wArea == null) {
                break;
            }
            if (wArea.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for a null colour; otherwise the same red, green and blue with the given alpha,
     * where 255 is opaque and 0 fully transparent.
     */
    private static Color withAlpha(Color c, int alpha) {
        if (c == null) {
            return c;
        }
        return new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha);
    }

}
