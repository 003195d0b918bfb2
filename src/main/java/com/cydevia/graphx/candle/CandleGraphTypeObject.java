/*
 * Lays out and paints a candle chart with its axes, axis labels, grid lines and strips, notes area
 * and title, flat or in 3D, and turns pointer positions into candle hits with hover highlights.
 * init copies settings from the CandleGraph and sizes the title and notes area. initFields then
 * derives the layout fields that the draw and hit-test methods read: plot origin
 * m_HOffset/m_VOffset, column width m_XGradLength, bar width and Y scale. So init must run before
 * any of them. Candle values come from one flat vector read at i * m_ZLabels + j for column i and
 * series j. setMouseOverPoint keeps the last highlight in fields so the next call can undo it.
 */
package com.cydevia.graphx.candle;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.AxisDetail;
import com.cydevia.graphx.Common;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.FixedDecimal;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphColor;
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
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.io.Serializable;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Vector;

public class CandleGraphTypeObject extends GraphTypeObject implements Serializable {
    protected Font m_YAxisLabelFont;
	/**
	 * Pixel gap kept between the notes area and the plot; also the x used for notes on the left
	 * (position 7) or left-aligned in a band (align 2).
	 */
	protected static final int EXPLAN_HOFFSET = 20;
	private Color m_FilledBodyColor;
    /**
     * Same vector object as the graph's m_CandleDataVect; holds CandleData in column-major order
     * at i * m_ZLabels + j, and a null entry is drawn as nothing and never hit.
     */
    protected Vector m_CandleDataVect;
    /**
     * Height reserved for a notes band at position 1 or 5, taken off the plot height in
     * initFields; stays 0 for notes beside the plot.
     */
    protected int m_ExplanAreaHeight;
    protected Font m_TitleFont;
    protected TextAlign m_TextAlign;
    protected int m_ZGradLength;
    protected int m_ExplanAreaWidth;
    protected int m_TitleFontHeight;
    protected int m_XAxisHeight;
    protected int m_YGradLength;
    /**
     * Notes placement code: 1 reserves a band above the plot, 5 a band below, 7 a column at the
     * left and any other code a column at the right.
     */
    protected int m_ExplanAreaPosition;
    /**
     * For bands, 2 aligns the notes left, 4 right and anything else centres them; for columns, 8
     * puts them at the top, 16 at the bottom and anything else centres them vertically.
     */
    protected int m_ExplanAreaAlign;
    protected GraphXAxisDetail m_GraphXAxisDetail;
    protected int m_FontHeight;
    protected CandleGraphExplanNotes m_CandleGraphExplanNotes;
    protected CandleGraph m_CandleGraph;
    protected Rectangle m_GraphYAxisRectangle;
    protected GraphLabel m_GraphLabel;
    protected int m_XGradLength;
    protected GraphYAxisDetail m_GraphYAxisDetail;
    /**
     * Number of Y divisions above zero; counted down from the top edge, the grid line at this
     * index is the zero line that drawYAxisGridAndTick can style apart.
     */
    protected int m_PlusYClipLabels;
    /**
     * Horizontal step between series slots within one column, set in initFields and never below 1.
     */
    protected int m_BarWidth;
    /**
     * Series per column: the Z label count, or 1 when there are no Z labels, so the flat data
     * index and divisions by it stay valid.
     */
    protected int m_ZLabels;
    protected int m_MinusYClipLabels;
    protected int m_XLabels;
    /**
     * Plot width, m_XGradLength times m_XLabels; the integer division behind m_XGradLength can
     * leave it a few pixels short of the space available.
     */
    protected int m_XLength;
    /**
     * Plot height, m_YGradLength times the Y division count.
     */
    protected int m_YClipLength;
    protected Rectangle m_TitleRectangle;
    protected Polygon[] m_PolXLabelList = null;
    /**
     * Top edge of the plot area; every value-to-pixel mapping measures down from it.
     */
    protected int m_VOffset;
    protected Rectangle m_GraphZAxisRectangle;
    protected Font m_XAxisLabelFont;
    protected int m_GraphAreaWidth;
    private int m_ShadowLineWidth;
    /**
     * Left edge of the plot area, where the Y axis line is drawn.
     */
    protected int m_HOffset;
    protected GraphZAxisDetail m_GraphZAxisDetail;
    protected int m_MinusYClipLength;
    /**
     * Number of X label rows: with overlap enabled every label is drawn and they cycle through
     * these rows, otherwise only every m_XLabelVSteps-th label is drawn.
     */
    protected int m_XLabelVSteps;
    protected int m_YLabelVSteps;
    protected GraphCandleDetail m_GraphCandleDetail;
    protected int m_YMaxLabelWidth;
    protected int m_TitleHeight;
    /**
     * Candle body width from the candle settings; initFields replaces a negative value with
     * m_BarWidth.
     */
    private int m_RealBodyWidth;
    protected Rectangle m_GraphXAxisRectangle;
    protected int m_Height;
    protected int m_YAxisWidth;
    protected GraphTitleDetail m_GraphTitleDetail;
    protected double m_YAbsGradLabel;
    protected double m_YMinLabelValue;
    protected double m_YMaxLabelValue;
    protected int m_XAxisWidth;
    /**
     * With m_OldMODetail, marks that a highlight is on screen and must be undone before the next
     * one; the true start value means the first undo depends only on m_OldMODetail.
     */
    protected boolean m_IsPointSet = true;
    protected int m_YClipLabels;
    protected int m_Width;
    /**
     * Plot outline, four corners in 2D and six in 3D to take in the depth faces; null until
     * initFields runs, and reDrawing does nothing while it is null.
     */
    protected Polygon m_GraphRectangle;
    protected int m_YAxisHeight;
    protected int m_PlusYClipLength;
    /**
     * Fixed horizontal margin: taken twice off the graph width in init, and added before the Y
     * axis labels and before a right-hand notes column.
     */
    protected static final int H_SPACE = 6;
    protected int m_3DHOffset;
    protected int m_3DVOffset;
    protected Polygon[] m_PolYLabelList = null;
    /**
     * Box of the hover text now on screen, kept so it can be repainted away; null or empty when
     * none is kept.
     */
    protected Rectangle m_MouseOverTextRect;
    /**
     * Detail of the candle now highlighted, compared with new hits so the same candle is not
     * redrawn, and used to undo its highlight.
     */
    protected DrillDownDetail m_OldMODetail;
    private Color m_ShadowLineColor;
    private Color m_EmptyBodyColor;
    protected boolean m_Is3DGraph;

    public CandleGraphTypeObject(CandleGraph graph) throws GraphException {
        super(graph);
    }

    /**
     * Draws, for each column, a vertical grid line and an axis tick at its right boundary, x =
     * m_HOffset + m_XGradLength * (i + 1) + Y axis line width. Returns at once when both grid and
     * ticks are hidden; missing colours fall back to the current colour, which is put back after
     * each piece.
     */
    protected void drawXAxisGridAndTick() {
        Color old = m_GraphicsEx.getColor();
        if (!m_GraphXAxisDetail.getAxisGridLineVisible() && !m_GraphXAxisDetail.getAxisTickLineVisible())
            return;
        int xlw = m_GraphXAxisDetail.getAxisLineWidth();
        int ylw = m_GraphYAxisDetail.getAxisLineWidth();
        int aglw = m_GraphXAxisDetail.getAxisGridLineWidth();
        int agls = m_GraphXAxisDetail.getAxisGridLineStyle();
        Color aglc = m_GraphXAxisDetail.getAxisGridLineColor();
        int atlw = m_GraphXAxisDetail.getAxisTickLineWidth();
        int atlh = m_GraphXAxisDetail.getAxisTickLineHeight();
        int tickHeight = getTickHeight(m_GraphXAxisDetail);
        Color atlc = m_GraphXAxisDetail.getAxisTickLineColor();
        if (aglc == null)
            aglc = old;
        if (atlc == null)
            atlc = old;
        for (int i = 0; i < m_XLabels; i++) {
            if (m_GraphXAxisDetail.getAxisGridLineVisible()) {
                Rectangle r = m_GraphicsEx.getClipBounds();
				if (r != null) {
					m_GraphicsEx.setClip(r.x, r.y, r.width, r.height);
				}
                m_GraphicsEx.setColor(aglc);
                // one line per pixel of grid line width
                for (int k = 0; k < aglw; k++)
                {
                    int x;
                    int y;
                    int x1;
                    int y1;
                    if(m_Is3DGraph)
                    {
                        // 3D grid lines start on the floor's front edge, run back along the depth
                        // offsets, then climb the back wall for the plot height.
                        x = m_HOffset + (m_XGradLength * (i + 1) + ylw) + k;
                        y = (m_VOffset + m_YClipLength) - 1;
                        x1 = x + m_3DHOffset;
                        y1 = y - m_3DVOffset + 1;
                        // In 3D the first column also draws its left boundary, giving n + 1 grid
                        // lines for n columns; in 2D that boundary is where the Y axis line is
                        // drawn.
                        if(i == 0)
                        {
                            m_GraphicsEx.drawLineEx(x - m_XGradLength, y, x1 - m_XGradLength, y1, agls);
                            m_GraphicsEx.drawLineEx(x1 - m_XGradLength, y1, x1 - m_XGradLength, y1 - m_YClipLength, agls);
                        }
                        m_GraphicsEx.drawLineEx(x, y, x1, y1, agls);
                        m_GraphicsEx.drawLineEx(x1, y1, x1, y1 - m_YClipLength, agls);
                    } else
                    {
                        // 2D lines are centred on the boundary: with a width of 3, k = 0, 1, 2
                        // gives offsets -1, 0 and +1.
                        x = m_HOffset + (m_XGradLength * (i + 1) + ylw) + k - aglw / 2;
                        y = (m_VOffset + m_YClipLength) - 1;
                        x1 = x;
                        y1 = y - m_YClipLength + 1;
                        m_GraphicsEx.drawLineEx(x, y, x1, y1, agls);
                    }
                }
                m_GraphicsEx.setColor(old);
            }
            if(m_GraphXAxisDetail.getAxisTickLineVisible())
            {
                m_GraphicsEx.setColor(atlc);
                // Ticks start atlh - tickHeight above the axis line and are atlh plus the axis
                // width tall. With height 10 and position code 3, getTickHeight gives 5, so the
                // tick covers 5 px inside the plot, the axis line and 5 px below; code 2 keeps it
                // all inside, other codes put it all below.
                m_GraphicsEx.fillRect((m_HOffset + (m_XGradLength * (i + 1) + ylw)) - atlw / 2, (m_VOffset + m_YClipLength) - (atlh - tickHeight), atlw, atlh + xlw);
                m_GraphicsEx.setColor(old);
            }
        }
    }

    /**
     * Estimates, without a laid-out object, the width a graph needs for bars of barWidth pixels:
     * columns for all X labels, the 3D depth, the Y label column and axis name, and a notes column
     * when notes sit beside the plot. gx's font is changed while measuring and set back
     * afterwards. The X label list must hold at least one entry, because its first element is
     * measured.
     */
    public static int getPreferredWidth(CandleGraph graph, GraphicsEx gx, int wp, int hp, int barWidth)
        throws GraphException
    {
        int preferredWidth = 0;
        int zLabels = 0;
        int graphAreaWidth = 0;
        zLabels = graph.m_ZLabelList.size() == 0 ? 1 : graph.m_ZLabelList.size();
        int BarWidth = 0;
        int LDivW = 0;
        int xLabels = graph.m_XLabelList.size();
        int x_3d_offset = graph.getGraph3DHorizontalOffset();
        int y_3d_offset = graph.getGraph3DVerticalOffset();
        boolean is3DGraph = graph.getGraph3DEffect();
        Font tempFont = gx.getFont();
        int bgpercent = graph.m_GraphCandleDetail.getBarGapInPercent();
        if(bgpercent < 0)
            bgpercent = 100;
        // Column width counts every series plus the gap share, truncated: barWidth 8, 3 series and
        // a 50 % gap give 8 * (3 + (int)1.5) = 32 px, so ten X labels need 320 px. A negative gap
        // percent counts as 100.
        BarWidth = barWidth * (zLabels + (int)((bgpercent / 100F) * (float)zLabels));
        graphAreaWidth = BarWidth * xLabels;
        if(is3DGraph)
            graphAreaWidth += x_3d_offset;
        LDivW = 0;
        // Widest Y label string for the current axis range, from a GraphLabel built on the graph's
        // data just for this measurement.
        String widthStr = new GraphLabel(gx, graph.getYAxisMaxLabelValue(), graph.getYAxisMinLabelValue(), graph.m_GraphYAxisDetail.isCommaFormatted(), graph.m_XLabelList, graph.m_ZLabelList, graph.m_DataMatrix, graph.m_GraphXAxisDetail).getYMaxLabelWidthString();
        int ret = 0;
        int yl_str_height = 0;
        Font labelFont = graph.m_GraphYAxisDetail.getAxisLabelFont();
        if(labelFont != null)
            gx.setFont(labelFont);
        FontMetrics fm = gx.getFontMetrics();
        int yl_str_width = 0;
        String unitStr = graph.m_GraphYAxisDetail.getUnitText();
        if(unitStr != null && !unitStr.equals(""))
            yl_str_width = fm.stringWidth(unitStr);
        ret = fm.stringWidth(widthStr);
        widthStr = graph.getYAxisUnitLabel();
        if(widthStr != null && !widthStr.equals(""))
            yl_str_height = fm.stringWidth(widthStr);
        gx.setFont(tempFont);
        // ret becomes the widest label plus unit text, and yl_str_height the larger of that and
        // the unit-label width.
        ret += yl_str_width;
        if(ret > yl_str_height)
            yl_str_height = ret;
        Object firstLabel = graph.m_XLabelList.elementAt(0);
        String firstLabelText = "";
        if(firstLabel != null)
            firstLabelText = firstLabel.toString();
        // Half of how far the first X label overhangs its column; the Y label column takes
        // whichever of this and the label width is larger.
        ret = (fm.stringWidth(firstLabelText) - BarWidth) / 2;
        if(yl_str_height > ret)
            ret = yl_str_height;
        int yn_width = 0;
        int yn_height = 0;
        String yAxisName = graph.m_GraphYAxisDetail.getAxisName();
        // A visible Y axis name adds its reserved width (max lines times widest character, plus
        // one line height, plus border and shadow on both sides) and one more line height.
        if(graph.m_GraphYAxisDetail.getAxisNameVisible() && !yAxisName.equals("") && graph.m_GraphYAxisDetail.getAxisNameMaxLine() > 0)
        {
            Font temp_font = graph.m_GraphYAxisDetail.getAxisNameFont();
            if(temp_font != null)
                gx.setFont(temp_font);
            FontMetrics gldm = gx.getFontMetrics();
            yn_height = gldm.getHeight();
            yn_width = graph.m_GraphYAxisDetail.getAxisNameMaxLine() * DrawString.getCharMaxWidth(gldm);
            int an_border = graph.m_GraphYAxisDetail.getAxisNameBorderStyle();
            int an_shadow = graph.m_GraphYAxisDetail.getAxisNameShadowStyle();
            yn_width += yn_height;
            if(an_border != -1)
                yn_width += 2 * graph.m_GraphYAxisDetail.getAxisNameBorderWidth();
            if(an_shadow != -1)
                yn_width += 2 * graph.m_GraphYAxisDetail.getAxisNameShadowWidth();
            gx.setFont(tempFont);
        }
        graphAreaWidth += ret + graph.m_GraphYAxisDetail.getAxisLineWidth() + yn_width + yn_height;
        int zPos = graph.m_GraphZAxisDetail.getZAxisPosition();
        boolean explainNotesVisible = graph.m_GraphZAxisDetail.getZAxisVisible();
        // Only notes beside the plot widen it; positions 1 and 5 add nothing here. The title
        // height is worked out first so the notes are sized in the height hp leaves below it.
        if(explainNotesVisible && graph.m_ZLabelList.size() > 0 && 1 != zPos && 5 != zPos)
        {
            int twh = 0;
            Font tempFont1 = graph.m_GraphTitleDetail.getGraphTitleFont();
            if(tempFont1 != null)
                gx.setFont(tempFont1);
            FontMetrics gdm = gx.getFontMetrics();
            int tfh = gdm.getHeight();
            int ttxt_height = tfh * graph.m_GraphTitleDetail.getGraphTitleMaxLine();
            int bs = graph.m_GraphTitleDetail.getGraphTitleBorderStyle();
            int ss = graph.m_GraphTitleDetail.getGraphTitleShadowStyle();
            int textHeight = ttxt_height;
            textHeight += tfh / 6;
            if(bs != -1)
                textHeight += 2 * graph.m_GraphTitleDetail.getGraphTitleBorderWidth();
            if(ss != -1)
                textHeight += 2 * graph.m_GraphTitleDetail.getGraphTitleShadowWidth();
            int strHeight = DrawString.getStringHeight(gx, graph.m_GraphTitleDetail.getGraphTitle(), wp - tfh, textHeight, bs, graph.m_GraphTitleDetail.getGraphTitleBorderWidth(), ss, graph.m_GraphTitleDetail.getGraphTitleShadowWidth(), graph.m_GraphTitleDetail.getGraphTitleAlign(), 0);
            twh = tfh + strHeight;
            gx.setFont(tempFont);
            // Sizing follows init: the single-note width times lez (half the series count, at
            // least 2) feeds a first getNoteWidth pass, whose result, again times lez, feeds a
            // second pass given the height left after the note name.
            CandleGraphExplanNotes cExN = new CandleGraphExplanNotes(gx, graph.m_OriginalClipRect, graph.m_GraphZAxisDetail, graph.m_GraphCandleDetail, zPos, graph.m_ExplainNotesStrLen);
            int w = cExN.getWidth(graph.m_ExplainNotesStrLen);
            int lez = zLabels / 2;
            if(lez <= 0)
                lez = 2;
            strHeight = cExN.getNoteWidth(w * lez, hp - twh, graph.m_ZLabelList);
            w = cExN.getNoteWidth(strHeight * lez, (hp - twh) - cExN.getNoteNameHeight(strHeight, hp - twh), graph.m_ZLabelList);
            // The notes border counts on both sides, then the 20 px EXPLAN_HOFFSET gap is added.
            if(graph.m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
                w += 2 * graph.m_GraphZAxisDetail.getZAxisBorderWidth();
            graphAreaWidth += w + 20;
        }
        return graphAreaWidth;
    }

    /**
     * Draws or undoes the hover look of one candle and returns whether anything was handled.
     * borderOn re-borders the candle and displayTxt shows the macro text near it. isReDraw false
     * draws the highlight, a border with swapped bevel and darker colour plus text whose box goes
     * into m_MouseOverTextRect. isReDraw true restores the normal border and, unless static text
     * is on, repaints the graph inside the old text box. Returns false for a null argument, both
     * flags off, or an empty data cell.
     */
    public boolean drawMouseOverEffect(GraphicsEx gx, DrillDownDetail dDDet, boolean borderOn, AWTBorder bBbw, boolean displayTxt, boolean isReDraw)
    {
        if(gx == null || dDDet == null || bBbw == null)
            return false;
        if(!borderOn && !displayTxt)
            return false;
        int gt = m_CandleGraph.getGraphType();
        // Y scale: pixels per value unit and the depth of zero below the top. With m_YGradLength
        // 40 and m_YAbsGradLabel 10 the factor is 4; a max label of 50 puts zero 200 px down, so
        // with m_VOffset 30 the value 20 maps to 30 + 200 - 80 = 150 and -5 to 30 + 200 + 20 =
        // 250.
        double default_factor = (double)m_YGradLength / m_YAbsGradLabel;
        double Y_0 = m_YMaxLabelValue * default_factor;
        int x_index = dDDet.getDrilledItemIndex();
        int y_index = dDDet.getDrilledSeriesIndex();
        double value = dDDet.getDataValue();
        // The value, and below it each price, is clamped to the axis label range so positions stay
        // within the labelled part of the plot.
        if(value > m_YMaxLabelValue)
            value = m_YMaxLabelValue;
        if(value < m_YMinLabelValue)
            value = m_YMinLabelValue;
        // Column centre plus the axis line width; a series slot is then offset by m_BarWidth from
        // that centre. With m_HOffset 60, m_XGradLength 50, column 2 and a 1 px axis the centre is
        // 186; with 3 series and m_BarWidth 10, slot 0 starts at 186 - 15 = 171 and slot 2 at 191.
        // Without Z labels the body is centred at 186 - m_RealBodyWidth / 2.
        int gary_xAxisLeftPoint = m_HOffset + m_XGradLength * y_index + m_XGradLength / 2 + m_GraphYAxisDetail.getAxisLineWidth();
        int xValue = 0;
        if(m_CandleGraph.m_ZLabelList.size() == 0)
            xValue = gary_xAxisLeftPoint - m_RealBodyWidth / 2;
        else
            xValue = (int)((double)gary_xAxisLeftPoint + (double)m_BarWidth * ((double)x_index - (double)m_ZLabels / 2.0D));
        // yValue is the value's pixel for positive values and the zero line for negative ones;
        // callers add vValue back for negatives, so the text is anchored at the value either way.
        int vValue = (int)Math.abs(default_factor * value);
        int yValue;
        if(value >= 0.0D)
            yValue = (int)((double)m_VOffset + Y_0 - (double)vValue);
        else
            yValue = (int)((double)m_VOffset + Y_0);
        // Column from getDrilledSeriesIndex and slot from getDrilledItemIndex, matching the i *
        // m_ZLabels + j layout the draw loops use.
        int dataIndex = y_index * m_ZLabels + x_index;
        CandleData vCD = (CandleData)m_CandleDataVect.elementAt(dataIndex);
        if(vCD == null)
            return false;
        double high = vCD.getHigh();
        double low = vCD.getLow();
        double open = vCD.getOpen();
        double close = vCD.getClose();
        if(high > m_YMaxLabelValue)
            high = m_YMaxLabelValue;
        if(high < m_YMinLabelValue)
            high = m_YMinLabelValue;
        if(low > m_YMaxLabelValue)
            low = m_YMaxLabelValue;
        if(low < m_YMinLabelValue)
            low = m_YMinLabelValue;
        if(open > m_YMaxLabelValue)
            open = m_YMaxLabelValue;
        if(open < m_YMinLabelValue)
            open = m_YMinLabelValue;
        if(close > m_YMaxLabelValue)
            close = m_YMaxLabelValue;
        if(close < m_YMinLabelValue)
            close = m_YMinLabelValue;
        int hValue = (int)Math.abs(default_factor * high);
        int Yh;
        if(high >= 0.0D)
            Yh = (int)((double)m_VOffset + Y_0 - (double)hValue);
        else
            Yh = (int)((double)m_VOffset + Y_0 + (double)hValue);
        int lValue = (int)Math.abs(default_factor * low);
        int Yl;
        if(low >= 0.0D)
            Yl = (int)((double)m_VOffset + Y_0 - (double)lValue);
        else
            Yl = (int)((double)m_VOffset + Y_0 + (double)lValue);
        int oValue = (int)Math.abs(default_factor * open);
        int Yo;
        if(open >= 0.0D)
            Yo = (int)((double)m_VOffset + Y_0 - (double)oValue);
        else
            Yo = (int)((double)m_VOffset + Y_0 + (double)oValue);
        int cValue = (int)Math.abs(default_factor * close);
        int Yc;
        if(close >= 0.0D)
            Yc = (int)((double)m_VOffset + Y_0 - (double)cValue);
        else
            Yc = (int)((double)m_VOffset + Y_0 + (double)cValue);
        // The body spans from the upper to the lower of open and close depending on isFilled; a
        // flat body gets 2 px so it stays visible.
        int Ybodyhight = 0;
        boolean isFilled = vCD.isFilled();
        if(isFilled)
            Ybodyhight = Yc - Yo;
        else
            Ybodyhight = Yo - Yc;
        if(Ybodyhight == 0)
            Ybodyhight = 2;
        int x_value_hoffset = m_3DHOffset / 2;
        int y_value_voffset = m_3DVOffset / 2;
        if(!m_Is3DGraph)
        {
            x_value_hoffset = 0;
            y_value_voffset = 0;
        }
        if(borderOn && displayTxt)
        {
            // Undo path, called with the previous candle: the border is repainted with the normal
            // settings, and with static text on the text is drawn again since it belongs on
            // screen.
            if(isReDraw)
            {
                if(m_CandleGraph.getMouseOverStaticTextEnable())
                {
                    DrawBarBorder(gt, isFilled, xValue, Yh, Yl, Yo, Yc, Ybodyhight, bBbw, gx);
                    if(value < 0.0D)
                        drawMouseOverText(gx, dDDet, xValue, yValue + vValue, m_BarWidth, vValue);
                    else
                        drawMouseOverText(gx, dDDet, xValue, yValue, m_BarWidth, vValue);
                } else
                {
                    // Otherwise the old text is wiped by repainting the whole graph inside the old
                    // text box, after which the clip is opened to the full area again.
                    if(m_MouseOverTextRect != null)
                    {
                        Graphics g = gx.getGraphics();
                        g.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
                        m_CandleGraph.paint(g);
                        gx.setClip(0, 0, m_Width, m_Height);
                    }
                    DrawBarBorder(gt, isFilled, xValue, Yh, Yl, Yo, Yc, Ybodyhight, bBbw, gx);
                }
                m_MouseOverTextRect = new Rectangle(0, 0, 0, 0);
            } else
            {
                AWTBorder mouseOverBBbw = new AWTBorder();
                int BorderType = bBbw.getBorderType();
                // Highlight border: types RAISED and LOWERED are swapped, NONE is kept, and any other type
                // becomes RAISED. The colour is two steps darker than the candle's own border.
                if(BorderType == AWTBorder.RAISED)
                    mouseOverBBbw.setBorderType(AWTBorder.LOWERED);
                else
                if(BorderType == AWTBorder.LOWERED)
                    mouseOverBBbw.setBorderType(AWTBorder.RAISED);
                else
                if(BorderType == AWTBorder.NONE)
                    mouseOverBBbw.setBorderType(AWTBorder.NONE);
                else
                    mouseOverBBbw.setBorderType(AWTBorder.RAISED);
                mouseOverBBbw.setBorderWidth(bBbw.getBorderWidth());
                mouseOverBBbw.setBorderColor((new GraphColor()).setDarker(bBbw.getBorderColor(), 2));
                DrawBarBorder(gt, isFilled, xValue, Yh, Yl, Yo, Yc, Ybodyhight, mouseOverBBbw, gx);
                // The drawn text box is remembered so the later undo call can repaint it away.
                Rectangle rect = null;
                if(value < 0.0D)
                    rect = drawMouseOverText(gx, dDDet, xValue, yValue + vValue, m_BarWidth, vValue);
                else
                    rect = drawMouseOverText(gx, dDDet, xValue, yValue, m_BarWidth, vValue);
                m_MouseOverTextRect = rect;
            }
            return true;
        }
        if(borderOn && !displayTxt)
        {
            AWTBorder mouseOverBBbw;
            // Undoing reuses the caller's normal border; highlighting builds the same swapped,
            // darker border as the branch above.
            if(isReDraw)
            {
                mouseOverBBbw = bBbw;
            } else
            {
                mouseOverBBbw = new AWTBorder();
                int BorderType = bBbw.getBorderType();
                if(BorderType == AWTBorder.RAISED)
                    mouseOverBBbw.setBorderType(AWTBorder.LOWERED);
                else
                if(BorderType == AWTBorder.LOWERED)
                    mouseOverBBbw.setBorderType(AWTBorder.RAISED);
                else
                if(BorderType == AWTBorder.NONE)
                    mouseOverBBbw.setBorderType(AWTBorder.NONE);
                else
                    mouseOverBBbw.setBorderType(AWTBorder.RAISED);
                mouseOverBBbw.setBorderWidth(bBbw.getBorderWidth());
                mouseOverBBbw.setBorderColor((new GraphColor()).setDarker(bBbw.getBorderColor(), 2));
            }
            DrawBarBorder(gt, isFilled, xValue, Yh, Yl, Yo, Yc, Ybodyhight, mouseOverBBbw, gx);
            return true;
        }
        if(!borderOn && displayTxt)
        {
            // Text-only undo: with static text on the text is just redrawn, otherwise the graph is
            // repainted inside the old box to erase it.
            if(isReDraw)
            {
                if(m_CandleGraph.getMouseOverStaticTextEnable())
                {
                    if(value < 0.0D)
                        drawMouseOverText(gx, dDDet, xValue, yValue + vValue, m_BarWidth, vValue);
                    else
                        drawMouseOverText(gx, dDDet, xValue, yValue, m_BarWidth, vValue);
                } else
                if(m_MouseOverTextRect != null)
                {
                    Graphics g = gx.getGraphics();
                    g.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
                    m_CandleGraph.paint(g);
                    gx.setClip(0, 0, m_Width, m_Height);
                }
                m_MouseOverTextRect = null;
            } else
            {
                Rectangle rect = null;
                if(value < 0.0D)
                    rect = drawMouseOverText(gx, dDDet, xValue, yValue + vValue, m_BarWidth, vValue);
                else
                    rect = drawMouseOverText(gx, dDDet, xValue, yValue, m_BarWidth, vValue);
                m_MouseOverTextRect = rect;
            }
            return true;
        } else
        {
            m_MouseOverTextRect = null;
            return false;
        }
    }

    /**
     * Draws the title in a box inset by half a font height on each side, below the X axis area
     * when align bit 0x10 is set and near the top otherwise, and records the box in
     * m_TitleRectangle for reDrawing. A hidden or empty title draws nothing. Reads m_TitleFont and
     * m_TitleFontHeight set by initTitle.
     */
    protected void drawTitle()
    {
        Font dtg_font = m_GraphicsEx.getFont();
        Color old = m_GraphicsEx.getColor();
        String title = m_GraphTitleDetail.getGraphTitle();
        int title_position = m_GraphTitleDetail.getGraphTitleAlign();
        int ttw = 0;
        int tth = 0;
        ttw = m_TitleFontHeight * m_GraphTitleDetail.getGraphTitleMaxLine();
        int bs = m_GraphTitleDetail.getGraphTitleBorderStyle();
        int ss = m_GraphTitleDetail.getGraphTitleShadowStyle();
        int textHeight = 0;
        Color bgTxtColor = m_GraphTitleDetail.getGraphTitleForeground();
        Color bgClr = m_GraphTitleDetail.getGraphTitleBackground();
        if(bgTxtColor == null)
            bgTxtColor = old;
        if(bgClr == null)
            bgClr = old;
        if(m_GraphTitleDetail.getGraphTitleVisible() && !title.equals(""))
        {
            if(m_TitleFont != null)
                m_GraphicsEx.setFont(m_TitleFont);
            FontMetrics fm = m_GraphicsEx.getFontMetrics();
            int str_width = fm.stringWidth(title);
            int y;
            // Lower title: just under the X axis area, and further down past a notes band at
            // position 5 when that band is shown.
            if((title_position & 0x10) != 0)
            {
                y = m_VOffset + m_YClipLength + m_XAxisHeight;
                y += m_TitleFontHeight / 6;
                if(m_GraphZAxisDetail.getZAxisVisible() && m_CandleGraph.m_ZLabelList.size() > 0 && 5 == m_ExplanAreaPosition)
                    y += m_ExplanAreaHeight + m_TitleFontHeight / 4;
            } else
            {
                // Upper title: three quarters of a font height down, 12 px for a 16 px font.
                y = m_TitleFontHeight / 2;
                y += m_TitleFontHeight / 4;
            }
            // Height handed to DrawString: title lines times font height plus a sixth of it, plus
            // border and shadow on both sides; initTitle and getPreferredWidth use the same sum.
            textHeight = ttw;
            textHeight += m_TitleFontHeight / 6;
            if(bs != -1)
                textHeight += 2 * m_GraphTitleDetail.getGraphTitleBorderWidth();
            if(ss != -1)
                textHeight += 2 * m_GraphTitleDetail.getGraphTitleShadowWidth();
            int strHeight = DrawString.getStringHeight(m_GraphicsEx, title, m_Width - m_TitleFontHeight, textHeight, bs, m_GraphTitleDetail.getGraphTitleBorderWidth(), ss, m_GraphTitleDetail.getGraphTitleShadowWidth(), title_position, 0);
            Rectangle r = m_GraphicsEx.getClipBounds();
            m_GraphicsEx.setClip(r.x, r.y, r.width, r.height);
            m_GraphicsEx.setColor(bgTxtColor);
            DrawString.drawString(m_GraphicsEx, title, m_TitleFontHeight / 2, y, m_Width - m_TitleFontHeight, strHeight, m_GraphTitleDetail.getGraphTitleBackgroundVisible(), bgClr, bs, m_GraphTitleDetail.getGraphTitleBorderWidth(), m_GraphTitleDetail.getGraphTitleBorderColor(), ss, m_GraphTitleDetail.getGraphTitleShadowWidth(), m_GraphTitleDetail.getGraphTitleShadowColor(), title_position, 0);
            m_TitleRectangle = new Rectangle(m_TitleFontHeight / 2, y, m_Width - m_TitleFontHeight, strHeight);
            m_GraphicsEx.setFont(dtg_font);
            m_GraphicsEx.setColor(old);
        }
    }

    /**
     * Draws a vertical stick from Yh to Yl with a tick at Yo on its left and one at Yc on its
     * right, all in m_FilledBodyColor, each bordered when the bar border is on. xValue is the left
     * edge of the body slot, so the stick sits at xValue + m_RealBodyWidth / 2. With that at 100,
     * body 10 and shadow 2: the Yo tick covers x 90 to 100, the stick 99 to 100, the Yc tick 99 to
     * 109. isFilled does not change the drawing.
     */
    public void Draw2D_HLOC_Stick(boolean isFilled, int xValue, int Yh, int Yl, int Yo, int Yc, int Ybodyhight)
    {
        Color old = m_GraphicsEx.getColor();
        int gty = m_CandleGraph.getGraphType();
        m_GraphicsEx.setColor(m_FilledBodyColor);
        boolean hasCandleBorder = false;
        AWTBorder cBorder = m_GraphCandleDetail.getBarBorder();
        if(m_GraphCandleDetail.getBarBorderVisible() && cBorder != null)
            hasCandleBorder = true;
        int bw = hasCandleBorder ? cBorder.getBorderWidth() : 0;
        m_GraphicsEx.fillRect(xValue - m_RealBodyWidth / 2, Yo, m_RealBodyWidth + m_ShadowLineWidth / 2, m_ShadowLineWidth);
        if(hasCandleBorder)
            cBorder.paintBorder(null, m_GraphicsEx.getGraphics(), xValue - m_RealBodyWidth / 2, Yo, m_RealBodyWidth + m_ShadowLineWidth / 2, m_ShadowLineWidth);
        m_GraphicsEx.fillRect((xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2, Yc, m_RealBodyWidth + m_ShadowLineWidth / 2, m_ShadowLineWidth);
        if(hasCandleBorder)
            cBorder.paintBorder(null, m_GraphicsEx.getGraphics(), (xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2, Yc, m_RealBodyWidth + m_ShadowLineWidth / 2, m_ShadowLineWidth);
        m_GraphicsEx.fillRect((xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2, Yh, m_ShadowLineWidth, Yl - Yh);
        if(hasCandleBorder)
            cBorder.paintBorder(null, m_GraphicsEx.getGraphics(), (xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2, Yh, m_ShadowLineWidth, Yl - Yh);
        m_GraphicsEx.setColor(old);
    }

    /**
     * Measures the title with its own font and stores in m_TitleHeight the height DrawString
     * reports plus one more font height; also caches m_TitleFont and m_TitleFontHeight for
     * drawTitle. Reads m_Width, so it must follow the width set in init. The previous font is put
     * back.
     */
    public void initTitle()
    {
        Font dtg_font = m_GraphicsEx.getFont();
        m_TitleHeight = 0;
        m_TitleFont = m_GraphTitleDetail.getGraphTitleFont();
        if(m_TitleFont != null)
            m_GraphicsEx.setFont(m_TitleFont);
        FontMetrics tfm = m_GraphicsEx.getFontMetrics();
        m_TitleFontHeight = tfm.getHeight();
        int txt_height = m_TitleFontHeight * m_GraphTitleDetail.getGraphTitleMaxLine();
        int bs = m_GraphTitleDetail.getGraphTitleBorderStyle();
        int ss = m_GraphTitleDetail.getGraphTitleShadowStyle();
        int textHeight = txt_height;
        textHeight += m_TitleFontHeight / 6;
        if(bs != -1)
            textHeight += 2 * m_GraphTitleDetail.getGraphTitleBorderWidth();
        if(ss != -1)
            textHeight += 2 * m_GraphTitleDetail.getGraphTitleShadowWidth();
        int strHeight = DrawString.getStringHeight(m_GraphicsEx, m_GraphTitleDetail.getGraphTitle(), m_Width - m_TitleFontHeight, textHeight, bs, m_GraphTitleDetail.getGraphTitleBorderWidth(), ss, m_GraphTitleDetail.getGraphTitleShadowWidth(), m_GraphTitleDetail.getGraphTitleAlign(), 0);
        m_TitleHeight = strHeight;
        m_TitleHeight += m_TitleFontHeight;
        m_GraphicsEx.setFont(dtg_font);
    }

	/**
	 * Places and draws the notes area and stores its box, border and shadow included, in
	 * m_GraphZAxisRectangle for reDrawing and pointer routing. Hidden notes, or none because there
	 * are no Z labels, leave an empty box so those checks never match.
	 */
	protected void drawExplanNotes()
	{
		if(!m_GraphZAxisDetail.getZAxisVisible() || m_CandleGraph.m_ZLabelList.size() <= 0)
		{
			m_GraphZAxisRectangle = new Rectangle(0, 0, 0, 0);
			return;
		}
		int height = m_ExplanAreaHeight;
		// Notes beside the plot are sized here from the height below the title less 5 px: the name
		// height first, then the notes in what is left.
		int availableHeight = m_Height - m_TitleHeight - 5;
		if(!(1 == m_ExplanAreaPosition || 5 == m_ExplanAreaPosition))
		{
			int nameHeight = m_CandleGraphExplanNotes.getNoteNameHeight(m_ExplanAreaWidth, availableHeight);
			height = m_CandleGraphExplanNotes.getNoteHeight(m_ExplanAreaWidth, availableHeight - nameHeight, m_CandleGraph.m_ZLabelList);
			height += nameHeight;
		}
		int x = 0;
		int y = 0;
		// notes above or below the graph
		if(1 == m_ExplanAreaPosition || 5 == m_ExplanAreaPosition)
		{
			// Position 1: under the title, or 10 px down when title bit 0x10 puts the title below
			// the plot. Position 5: under the X axis area when that bit is set, otherwise flush
			// with the bottom edge.
			if(1 == m_ExplanAreaPosition)
			{
				if((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
					y = 10;
				else
					y = m_TitleHeight;
			}else
			{
				if((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
					y = m_VOffset + m_YClipLength + m_XAxisHeight;
				else
					y = m_Height - height;
			}
			// Horizontal: 20 px in for align 2, flush right for 4, otherwise centred with a 20 px
			// shift; width 600 and notes 200 give 300 - 90 = 210.
			if(2 == m_ExplanAreaAlign)
				x = EXPLAN_HOFFSET;
			else
				if(4 == m_ExplanAreaAlign)
					x = m_Width - m_ExplanAreaWidth;
				else
					x = m_Width / 2 - (m_ExplanAreaWidth - EXPLAN_HOFFSET) / 2;
		}
		else
		{
			// notes left or right of the graph
			if(8 == m_ExplanAreaAlign)
			{	
				// Side notes with align 8 start under the title, or 10 px down when the title is
				// below the plot; align 16 puts their bottom at the graph's bottom edge, raised by
				// the title height when the title is below.
				if((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
					y = 10;
				else
					y = m_TitleHeight;
			}
			else
			{	
				if(16 == m_ExplanAreaAlign)
				{
					if((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
						y = m_Height - m_TitleHeight - height ;
					else
						y = m_Height - height;
				}
				else
				{
					// Otherwise centred in the height the title leaves: graph 400, title 40, notes
					// 100 and a top title give 360 / 2 - 50 + 40 = 170.
					if((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
						y = (m_Height - m_TitleHeight) / 2 - height / 2 + 10;
					else
						y = (m_Height - m_TitleHeight) / 2 - height / 2 + m_TitleHeight;
				}
			}
			// Position 7 sits 20 px from the left edge; other side positions start 26 px right of
			// the graph area.
			if(7 == m_ExplanAreaPosition )
				x = EXPLAN_HOFFSET;
			else
				x = m_GraphAreaWidth + EXPLAN_HOFFSET + H_SPACE;
		}
		int w = m_ExplanAreaWidth;
		int h = height;
		// The stored box grows by border and shadow on both sides, while draw gets the bare notes
		// height.
		if(m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
			h += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
		if(m_GraphZAxisDetail.getZAxisShadowStyle() != -1)
			h += 2 * m_GraphZAxisDetail.getZAxisShadowWidth();
		m_GraphZAxisRectangle = new Rectangle(x, y, w, h);
		m_CandleGraphExplanNotes.draw(m_GraphicsEx, x, y, m_ExplanAreaWidth, height, m_CandleGraph.m_ZLabelList, m_CandleGraph.m_GraphFormTable);
	}

    /**
     * Fills the Y axis as a bar of the axis line width at the plot's left edge, spanning the plot
     * height.
     */
    protected void drawYAxisLine()
    {
        Color old = m_GraphicsEx.getColor();
        Color ayc = m_GraphYAxisDetail.getAxisLineColor();
        if(ayc != null)
            m_GraphicsEx.setColor(ayc);
        m_GraphicsEx.fillRect(m_HOffset, m_VOffset, m_GraphYAxisDetail.getAxisLineWidth(), m_YClipLength);
        m_GraphicsEx.setColor(old);
    }

    /**
     * Paints bevel borders around the pieces of one candle, used by the hover code with either the
     * normal or the highlight border. Type 53 borders a Yo bar left of the stick, the stick from
     * Yh to Yl and a Yc bar right of it; type 52 borders the body and both shadows in 2D and
     * returns without drawing in 3D; other types draw nothing.
     */
    public void DrawBarBorder(int gt, boolean isFilled, int xValue, int Yh, int Yl, int Yo, int Yc, int Ybodyhight, AWTBorder cBorder, GraphicsEx graphicsEx)
    {
        switch(gt)
        {
        case 53:
            cBorder.paintBorder(null, graphicsEx.getGraphics(), xValue - m_RealBodyWidth / 2, Yo, m_RealBodyWidth - m_ShadowLineWidth / 2, m_ShadowLineWidth);
            cBorder.paintBorder(null, graphicsEx.getGraphics(), (xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2, Yh, m_ShadowLineWidth, Yl - Yh);
            cBorder.paintBorder(null, graphicsEx.getGraphics(), (xValue + m_RealBodyWidth / 2) + m_ShadowLineWidth / 2, Yc, m_RealBodyWidth, m_ShadowLineWidth);
            break;
        case 52:
        	if(m_Is3DGraph)
        		break;
            if(isFilled)
            {
                // A filled body starts at Yo with shadows from Yh to Yo and Yc to Yl; the empty
                // branch swaps Yo and Yc.
                cBorder.paintBorder(null, graphicsEx.getGraphics(), xValue, Yo, m_RealBodyWidth, Ybodyhight);
                cBorder.paintBorder(null, graphicsEx.getGraphics(), (xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2, Yh, m_ShadowLineWidth, Yo - Yh);
                cBorder.paintBorder(null, graphicsEx.getGraphics(), (xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2, Yc, m_ShadowLineWidth, Yl - Yc);
            } else
            {
                cBorder.paintBorder(null, graphicsEx.getGraphics(), xValue, Yc, m_RealBodyWidth, Ybodyhight);
                cBorder.paintBorder(null, graphicsEx.getGraphics(), (xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2, Yh, m_ShadowLineWidth, Yc - Yh);
                cBorder.paintBorder(null, graphicsEx.getGraphics(), (xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2, Yo, m_ShadowLineWidth, Yl - Yo);
            }
            break;
        }
    }

    /**
     * Draws horizontal grid lines at the Y divisions counted down from m_VOffset, and a tick at
     * the axis for each. Returns at once when both are hidden. The zero line, at index
     * m_PlusYClipLabels, can take its own colour, width and style.
     */
    protected void drawYAxisGridAndTick()
    {
        Color old = m_GraphicsEx.getColor();
        if(!m_GraphYAxisDetail.getAxisTickLineVisible() && !m_GraphYAxisDetail.getAxisGridLineVisible())
            return;
        int ylc = m_YClipLabels;
        int ylw = m_GraphYAxisDetail.getAxisLineWidth();
        int aglw = m_GraphYAxisDetail.getAxisGridLineWidth();
        int agls = m_GraphYAxisDetail.getAxisGridLineStyle();
        Color aglc = m_GraphYAxisDetail.getAxisGridLineColor();
        int atlw = m_GraphYAxisDetail.getAxisTickLineWidth();
        Color atlc = m_GraphYAxisDetail.getAxisTickLineColor();
        int tickHeight = getTickHeight(m_GraphYAxisDetail);
        if(atlc == null)
            atlc = old;
        // 3D adds one more line, at the plot's bottom, drawn on the floor and back wall; in 2D
        // that row is covered by the X axis line.
        if(m_Is3DGraph)
            ylc++;
        for(int i = 0; i < ylc; i++)
        {
            if(m_GraphYAxisDetail.getAxisGridLineVisible())
            {
                int now_aglw = aglw;
                int now_agls = agls;
                Color now_aglc = aglc;
                if(m_GraphYAxisDetail.getZeroGridLineVisible() && i == m_PlusYClipLabels)
                {
                    now_aglc = m_GraphYAxisDetail.getZeroGridLineColor();
                    now_aglw = m_GraphYAxisDetail.getZeroGridLineWidth();
                    now_agls = m_GraphYAxisDetail.getZeroGridLineStyle();
                }
                if(now_aglc == null)
                    now_aglc = old;
                m_GraphicsEx.setColor(now_aglc);
                Rectangle r = m_GraphicsEx.getClipBounds();
				if (r != null) {
					m_GraphicsEx.setClip(r.x, r.y, r.width, r.height);
				}
                // one line per pixel of grid line width
                for(int k = 0; k < now_aglw; k++)
                {
                    if(m_Is3DGraph)
                    {
                        int x = m_HOffset + ylw;
                        // Lines are centred on the division: for width 3 the three passes land 1
                        // px above, on and below it.
                        int y = (m_VOffset + i * m_YGradLength) + k - now_aglw / 2;
                        int x1 = x + m_3DHOffset;
                        int y1 = y - m_3DVOffset;
                        m_GraphicsEx.drawLineEx(x, y, x1, y1, now_agls);
                        m_GraphicsEx.drawLineEx(x1, y1, x1 + m_XLength, y1, now_agls);
                    } else
                    {
                        int x = m_HOffset + ylw;
                        int y = (m_VOffset + i * m_YGradLength) + k - now_aglw / 2;
                        m_GraphicsEx.drawLineEx(x, y, x + m_XLength, y, now_agls);
                    }
                }
                m_GraphicsEx.setColor(old);
            }
            // Ticks stay limited to the m_YClipLabels rows even when 3D adds a grid line; each
            // starts tickHeight left of the axis and is the tick height plus the axis width long.
            if(m_GraphYAxisDetail.getAxisTickLineVisible() && i < m_YClipLabels)
            {
                m_GraphicsEx.setColor(atlc);
                m_GraphicsEx.fillRect(m_HOffset - tickHeight, (m_VOffset + i * m_YGradLength) - atlw / 2, m_GraphYAxisDetail.getAxisTickLineHeight() + ylw, atlw);
                m_GraphicsEx.setColor(old);
            }
        }

        m_GraphicsEx.setColor(old);
    }

    /**
     * Repaints what the current clip touches, using layout from the last init. The plot block,
     * with axes and labels, is redrawn whole when the clip meets a box around the plot, a Y axis
     * width either side and one unit-label line above and below; background first and candles last
     * so they cover the grid. Notes and title are redrawn when their stored boxes meet the clip.
     */
    public void reDrawing(GraphicsEx gx)
        throws GraphException
    {
        m_GraphicsEx = gx;
        // Nothing is drawn without a clip, or before initFields has built m_GraphRectangle.
        Rectangle r = m_GraphicsEx.getClipBounds();
        if(r == null || m_GraphRectangle == null)
            return;
        m_GraphicsEx.setClip(r.x, r.y, r.width, r.height);
        String sAlignLabel = m_CandleGraph.getYAxisUnitLabel();
        int txtH = 0;
        int txtW = 0;
        if(sAlignLabel != null && !sAlignLabel.trim().equals(""))
        {
            Font ftc = m_GraphicsEx.getFont();
            if(m_YAxisLabelFont != null)
                m_GraphicsEx.setFont(m_YAxisLabelFont);
            FontMetrics fm = m_GraphicsEx.getFontMetrics();
            txtH = fm.getHeight();
            txtW = fm.stringWidth(sAlignLabel);
            m_GraphicsEx.setFont(ftc);
        }
        Polygon bPolygon = new Polygon();
        if(m_Is3DGraph)
        {
            bPolygon.addPoint(m_HOffset - m_YAxisWidth, m_VOffset - txtH);
            bPolygon.addPoint(m_HOffset - m_YAxisWidth, m_VOffset + m_YClipLength + m_XAxisHeight + txtH);
            bPolygon.addPoint(m_HOffset + m_XLength + m_YAxisWidth, m_VOffset + m_YClipLength + m_XAxisHeight + txtH);
            bPolygon.addPoint(m_HOffset + m_XLength + m_YAxisWidth + m_3DHOffset, (m_VOffset + m_YClipLength + m_XAxisHeight) - m_3DVOffset + txtH);
            bPolygon.addPoint(m_HOffset + m_XLength + m_YAxisWidth + m_3DHOffset, (m_VOffset - m_3DVOffset) - txtH);
            bPolygon.addPoint((m_HOffset - m_YAxisWidth) + m_3DHOffset, (m_VOffset - m_3DVOffset) - txtH);
        } else
        {
            bPolygon.addPoint(m_HOffset - m_YAxisWidth, m_VOffset - txtH);
            bPolygon.addPoint(m_HOffset - m_YAxisWidth, m_VOffset + m_YClipLength + m_XAxisHeight + txtH);
            bPolygon.addPoint(m_HOffset + m_XLength + m_YAxisWidth, m_VOffset + m_YClipLength + m_XAxisHeight + txtH);
            bPolygon.addPoint(m_HOffset + m_XLength + m_YAxisWidth, m_VOffset - txtH);
        }
        if(Common.intersect(bPolygon, r) || Common.contains(bPolygon, r))
        {
            if(Common.intersect(m_GraphRectangle, r))
                drawGraphAreaBackground(m_GraphicsEx);
            drawXAxisLine();
            drawYAxisLine();
            drawXAxisLabels();
            drawYAxisLabels();
            drawXAxisGridAndTick();
            drawYAxisGridAndTick();
            drawGraph();
        }
        // m_GraphZAxisRectangle is assigned only in drawExplanNotes, so that method must have run
        // before this test.
        if(m_GraphZAxisRectangle.intersects(r))
            drawExplanNotes();
        // The title box exists only once drawTitle has drawn a title, hence the null check.
        if(m_TitleRectangle != null && m_TitleRectangle.intersects(r))
            drawTitle();
    }

    public void drawGraph()
    {
        if(m_Is3DGraph)
            draw3DGraph();
        else
            draw2DGraph();
    }

    /**
     * Bevels the border of a 3D face built by getPolygon: z true for the top face, false for the
     * side face. Style SIMPLE uses one colour, RAISED lighter then darker, LOWERED the reverse.
     * Other styles leave both colours null.
     */
    protected void drawPolygon(GraphicsEx gx, Polygon p, int ds, int dw, Color dc, boolean z)
    {
        // Slope of the depth, vertical pixels per horizontal pixel, used to step bevel lines along
        // the slanted edges. getPolygon numbers the corners 0 front start, 1 back start, 2 back
        // end, 3 front end, so 0-1 and 2-3 are the slanted edges.
        float t = (float)m_3DVOffset / (float)m_3DHOffset;
        int v = 0;
        Color bgClr = gx.getColor();
        Color useColor1 = null;
        Color useColor2 = null;
        switch(ds)
        {
        default:
            break;

        case AWTBorder.SIMPLE:
            useColor1 = dc;
            useColor2 = dc;
            break;

        case AWTBorder.RAISED:
            useColor1 = dc.brighter();
            useColor2 = dc.darker();
            break;

        case AWTBorder.LOWERED:
            useColor1 = dc.darker();
            useColor2 = dc.brighter();
            break;
        }
        int j = 0;
        // First pass thickens edges 0-1 and 2-3, moving each inward by j: sideways on the top
        // face, up or down on the side face. On the top face it also stops once j * t passes dw;
        // both faces stop after j = dw, so at most dw + 1 lines.
        while((int)(j * t) <= dw || !z) 
        {
            if(j > dw)
                break;
            if(z)
            {
                gx.setColor(useColor1);
                gx.drawLine(p.xpoints[0] + j, p.ypoints[0], p.xpoints[1] + j, p.ypoints[1]);
                gx.setColor(useColor2);
                gx.drawLine(p.xpoints[2] - j, p.ypoints[2], p.xpoints[3] - j, p.ypoints[3]);
            } else
            {
                gx.setColor(useColor1);
                gx.drawLine(p.xpoints[0], p.ypoints[0] + j, p.xpoints[1], p.ypoints[1] + j);
                gx.setColor(useColor2);
                gx.drawLine(p.xpoints[2], p.ypoints[2] - j, p.xpoints[3], p.ypoints[3] - j);
            }
            j++;
        }
        // Second pass thickens edges 1-2 and 3-0 over dw lines, moving each inward by i and
        // trimming one end by 2 * i plus twice the slope share (int)(i * t).
        for(int i = 0; i < dw; i++)
        {
            int v1 = 0;
            v1 = (int)((float)i * t);
            if(z)
            {
                gx.setColor(useColor1);
                gx.drawLine(p.xpoints[1] - i, p.ypoints[1] + i, p.xpoints[2] - 2 * i - 2 * v1, p.ypoints[2] + i);
                gx.setColor(useColor2);
                gx.drawLine(p.xpoints[3] + i, p.ypoints[3] - i, p.xpoints[0] + 2 * i + 2 * v1, p.ypoints[0] - i);
            } else
            {
                gx.setColor(useColor2);
                gx.drawLine(p.xpoints[1] - i, p.ypoints[1] + 2 * i + 2 * v1, p.xpoints[2] - i, p.ypoints[2] + i);
                gx.setColor(useColor1);
                gx.drawLine(p.xpoints[3] + i, p.ypoints[3] - 2 * i - 2 * v1, p.xpoints[0] + i, p.ypoints[0] - i);
            }
        }

        gx.setColor(bgClr);
    }

    /**
     * Updates the hover highlight for pointer (x, y) and returns the candle hit there, or null.
     * With no Graphics, or with neither the border effect (which needs a visible bar border) nor
     * hover text enabled, it only reports the hit. Pointing again at the highlighted candle
     * changes nothing. Otherwise the old highlight is undone and the new one drawn; moving off
     * every candle undoes the old one. repaintChildren follows each change.
     */
    public DrillDownDetail setMouseOverPoint(GraphicsEx gx, int x, int y)
    {
        DrillDownDetail dDDet = getDrillDetail(x, y);
        if(gx == null)
            return dDDet;
        boolean borderOn = false;
        boolean displayTxt = false;
        if(m_CandleGraph.getMouseOverEffectEnable() && m_GraphCandleDetail.getBarBorderVisible() || m_CandleGraph.getMouseOverTextEnable())
        {
            if(gx == null)
                return dDDet;
        } else
        {
            return dDDet;
        }
        if(dDDet != null && m_OldMODetail != null && dDDet.getDrilledSeriesIndex() == m_OldMODetail.getDrilledSeriesIndex() && dDDet.getDrilledItemIndex() == m_OldMODetail.getDrilledItemIndex())
            return dDDet;
        if(m_CandleGraph.getMouseOverEffectEnable() && m_GraphCandleDetail.getBarBorderVisible())
            borderOn = true;
        if(m_CandleGraph.getMouseOverTextEnable())
            displayTxt = true;
        if(dDDet != null)
        {
            // Undo before drawing, so the previous candle's border and text are gone before the
            // new ones appear.
            if(m_IsPointSet && m_OldMODetail != null)
            {
                AWTBorder cBorder = m_GraphCandleDetail.getBarBorder();
                drawMouseOverEffect(gx, m_OldMODetail, borderOn, cBorder, displayTxt, true);
                m_IsPointSet = false;
                m_OldMODetail = null;
            }
            // The new candle counts as highlighted only when drawMouseOverEffect reports it drew
            // something, not when its data entry is null.
            if(drawMouseOverEffect(gx, dDDet, borderOn, m_GraphCandleDetail.getBarBorder(), displayTxt, false))
            {
                m_IsPointSet = true;
                m_OldMODetail = dDDet;
            }
            m_CandleGraph.repaintChildren();
            return dDDet;
        } else
        if(m_IsPointSet && m_OldMODetail != null)
        {
            AWTBorder cBorder = m_GraphCandleDetail.getBarBorder();
            drawMouseOverEffect(gx, m_OldMODetail, borderOn, cBorder, displayTxt, true);
            m_IsPointSet = false;
            m_OldMODetail = null;
            m_MouseOverTextRect = null;
            m_CandleGraph.repaintChildren();
            return dDDet;
        } else
        {
            return dDDet;
        }
    }

    /**
     * Returns the outline field itself, not a copy, so a change by the caller also changes the
     * plot hit test and reDrawing.
     */
    public Polygon getGraphAreaPolygon()
    {
        return m_GraphRectangle;
    }

    /**
     * Draws hover text for every candle at once, for static text mode. Prices are clamped as in
     * the draw passes; each label carries the clamped high and is anchored at the open pixel, with
     * the high's pixel depth as the height used for vertical alignment. Colour and font are put
     * back, and the result is always null.
     */
    public Rectangle drawStaticMouseOverText(GraphicsEx gx)
    {
        if(gx == null)
            return null;
        double default_factor = (double)m_YGradLength / m_YAbsGradLabel;
        double Y_0 = m_YMaxLabelValue * default_factor;
        Color old = gx.getColor();
        Font drillDTF = gx.getFont();
        boolean drillDTVisible = false;
        Color drillDTBC = null;
        int drillDTHStep = 0;
        Color drillDTVC = null;
        drillDTVisible = m_CandleGraph.getMouseOverTextBackgroundVisible();
        drillDTBC = m_CandleGraph.getMouseOverTextBackground();
        Color drillDTTC = m_CandleGraph.getMouseOverTextForeground();
        Font drillDTFT = m_CandleGraph.getMouseOverTextFont();
        Rectangle drillDTReturn = null;
        int align = m_CandleGraph.getMouseOverTextAlignment();
        int ah = 0;
        if(drillDTFT != null)
            gx.setFont(drillDTFT);
        FontMetrics fmdrillDTF = gx.getFontMetrics();
        ah = fmdrillDTF.getHeight();
        int bs = m_CandleGraph.getMouseOverTextBorderStyle();
        int ss = m_CandleGraph.getMouseOverTextShadowStyle();
        int drillDTBorderWidth = 0;
        Color drillDTBorderColor = null;
        int drillDTShadowWidth = 0;
        Color drillDTShadowColor = null;
        if(bs != -1)
        {
            drillDTBorderWidth = m_CandleGraph.getMouseOverTextBorderWidth();
            drillDTBorderColor = m_CandleGraph.getMouseOverTextBorderColor();
        }
        if(ss != -1)
        {
            drillDTShadowWidth = m_CandleGraph.getMouseOverTextShadowWidth();
            drillDTShadowColor = m_CandleGraph.getMouseOverTextShadowColor();
        }
        if(drillDTBorderColor == null)
            drillDTBorderColor = old;
        if(drillDTShadowColor == null)
            drillDTShadowColor = old;
        if(drillDTBC == null)
            drillDTBC = old;
        if(drillDTTC == null)
            drillDTTC = old;
        for(int i = 0; i < m_XLabels; i++)
        {
            for(int j = 0; j < m_ZLabels; j++)
            {
                // Same column-major index as the draw loops; the colour comes from the notes by
                // series, or by column when there are no Z labels.
                int dataIndex = i * m_ZLabels + j;
                CandleData vCD = (CandleData)m_CandleDataVect.elementAt(dataIndex);
                if(vCD == null)
                    continue;
                double high = vCD.getHigh();
                double low = vCD.getLow();
                double open = vCD.getOpen();
                double close = vCD.getClose();
                boolean isFilled = vCD.isFilled();
                if(high > m_YMaxLabelValue)
                    high = m_YMaxLabelValue;
                if(high < m_YMinLabelValue)
                    high = m_YMinLabelValue;
                if(low > m_YMaxLabelValue)
                    low = m_YMaxLabelValue;
                if(low < m_YMinLabelValue)
                    low = m_YMinLabelValue;
                if(open > m_YMaxLabelValue)
                    open = m_YMaxLabelValue;
                if(open < m_YMinLabelValue)
                    open = m_YMinLabelValue;
                if(close > m_YMaxLabelValue)
                    close = m_YMaxLabelValue;
                if(close < m_YMinLabelValue)
                    close = m_YMinLabelValue;
                int gary_xAxisLeftPoint = m_HOffset + m_XGradLength * i + m_XGradLength / 2 + m_GraphYAxisDetail.getAxisLineWidth();
                int xValue = 0;
                if(m_CandleGraph.m_ZLabelList.size() == 0)
                    xValue = gary_xAxisLeftPoint - m_RealBodyWidth / 2;
                else
                    xValue = (int)((double)gary_xAxisLeftPoint + (double)m_BarWidth * ((double)j - (double)m_ZLabels / 2.0D));
                int hValue = (int)Math.abs(default_factor * high);
                int Yh;
                if(high >= 0.0D)
                    Yh = (int)((double)m_VOffset + Y_0 - (double)hValue);
                else
                    Yh = (int)((double)m_VOffset + Y_0 + (double)hValue);
                int lValue = (int)Math.abs(default_factor * low);
                int Yl;
                if(low >= 0.0D)
                    Yl = (int)((double)m_VOffset + Y_0 - (double)lValue);
                else
                    Yl = (int)((double)m_VOffset + Y_0 + (double)lValue);
                int oValue = (int)Math.abs(default_factor * open);
                int Yo;
                if(open >= 0.0D)
                    Yo = (int)((double)m_VOffset + Y_0 - (double)oValue);
                else
                    Yo = (int)((double)m_VOffset + Y_0 + (double)oValue);
                int cValue = (int)Math.abs(default_factor * close);
                int Yc;
                if(close >= 0.0D)
                    Yc = (int)((double)m_VOffset + Y_0 - (double)cValue);
                else
                    Yc = (int)((double)m_VOffset + Y_0 + (double)cValue);
                Color curColor;
                if(m_CandleGraph.m_ZLabelList.size() == 0)
                    curColor = m_CandleGraphExplanNotes.getColor(i, m_CandleGraph.m_GraphFormTable);
                else
                    curColor = m_CandleGraphExplanNotes.getColor(j, m_CandleGraph.m_GraphFormTable);
                Object zLabel = null;
                if(m_CandleGraph.m_ZLabelList.size() > 0)
                    zLabel = m_CandleGraph.m_ZLabelList.elementAt(j);
                DrillDownDetail dtDetail = new DrillDownDetail(j, zLabel, i, m_CandleGraph.m_XLabelList.elementAt(i), high, curColor);
                drawMouseOverText(gx, dtDetail, xValue, Yo, m_BarWidth, hValue);
            }

        }

        gx.setColor(old);
        gx.setFont(drillDTF);
        return null;
    }

    /**
     * Fills the X axis along the plot's bottom, lengthened by the Y axis width so both axis lines
     * meet at the corner.
     */
    protected void drawXAxisLine()
    {
        Color old = m_GraphicsEx.getColor();
        Color axc = m_GraphXAxisDetail.getAxisLineColor();
        if(axc != null)
            m_GraphicsEx.setColor(axc);
        m_GraphicsEx.fillRect(m_HOffset, m_VOffset + m_YClipLength, m_XLength + m_GraphYAxisDetail.getAxisLineWidth(), m_GraphXAxisDetail.getAxisLineWidth());
        m_GraphicsEx.setColor(old);
    }

    /**
     * Draws a 3D box: front rectangle, top face and right face in FillColor, then, when drawBorder
     * is set, the front border and bevels on both faces. The top face starts 1 px left of the
     * front and is 1 px wider. drawBorder may be true only when the bar border is non-null, since
     * it is read without a check; Draw3D_HLOC_Stick ensures this.
     */
    public void Draw3DBar(int xValue, int Yvalue, int realWidth, int realHight, Color FillColor, boolean drawBorder)
    {
        Color old = m_GraphicsEx.getColor();
        m_GraphicsEx.setColor(FillColor);
        m_GraphicsEx.fillRect(xValue, Yvalue, realWidth, realHight);
        Polygon p;
        p = getPolygon(xValue - 1, Yvalue, realWidth + 1, 0, m_3DHOffset, m_3DVOffset);
        m_GraphicsEx.fillPolygon(p);
        p = getPolygon(xValue + realWidth, Yvalue - 1, 0, realHight, m_3DHOffset, m_3DVOffset);
        m_GraphicsEx.fillPolygon(p);
        if(drawBorder)
        {
            AWTBorder cBorder = m_GraphCandleDetail.getBarBorder();
            int cBorderWidth = cBorder.getBorderWidth();
            cBorder.paintBorder(null, m_GraphicsEx.getGraphics(), xValue, Yvalue, realWidth, realHight);
            // Bevels are traced on faces 1 px shallower than the filled ones.
            drawPolygon(m_GraphicsEx, getPolygon(xValue, Yvalue - 1, realWidth - 1, 0, m_3DHOffset - 1, m_3DVOffset - 1), cBorder.getBorderType(), cBorderWidth, cBorder.getBorderColor(), true);
            drawPolygon(m_GraphicsEx, getPolygon(xValue + realWidth, Yvalue - 1, 0, realHight, m_3DHOffset - 1, m_3DVOffset - 1), cBorder.getBorderType(), cBorderWidth, cBorder.getBorderColor(), false);
        }
        m_GraphicsEx.setColor(old);
    }

    /**
     * Copies candle settings and graph parts from the CandleGraph, sizes the title and notes area,
     * fixes the column and series counts, then lays out the plot in initFields before the parent
     * init. The order matters: initTitle gives m_TitleHeight to the notes sizing, and initFields
     * needs the notes size plus m_XLabels and m_ZLabels.
     */
    protected void init(GraphPanel graph)
        throws GraphException
    {
        m_CandleGraph = (CandleGraph)graph;
        m_CandleDataVect = m_CandleGraph.m_CandleDataVect;
        m_GraphCandleDetail = m_CandleGraph.m_GraphCandleDetail;
        m_ShadowLineWidth = m_GraphCandleDetail.getShadowLineWidth();
        m_RealBodyWidth = m_GraphCandleDetail.getRealBodyWidth();
        m_FilledBodyColor = m_GraphCandleDetail.getFilledBodyColor();
        m_EmptyBodyColor = m_GraphCandleDetail.getEmptyBodyColor();
        m_ShadowLineColor = m_GraphCandleDetail.getShadowLineColor();
        m_GraphicsEx = m_CandleGraph.m_GraphicsEx;
        // m_Width keeps H_SPACE off the graph width and m_GraphAreaWidth a second H_SPACE; a notes
        // column beside the plot later shrinks the graph area instead.
        m_Width = m_CandleGraph.m_Width - H_SPACE;
        m_Height = m_CandleGraph.m_Height;

        m_GraphTitleDetail = m_CandleGraph.m_GraphTitleDetail;
        m_GraphXAxisDetail = m_CandleGraph.m_GraphXAxisDetail;
        m_GraphYAxisDetail = m_CandleGraph.m_GraphYAxisDetail;
        m_GraphZAxisDetail = m_CandleGraph.m_GraphZAxisDetail;
        m_Is3DGraph = m_CandleGraph.getGraph3DEffect();
        m_3DHOffset = m_CandleGraph.getGraph3DHorizontalOffset();
        m_3DVOffset = m_CandleGraph.getGraph3DVerticalOffset();
        // 3D candles draw empty bodies through DrawCylinder, which calls darker() on the fill
        // colour for border type NONE. Gray is used when no empty body colour is set.
        if(m_CandleGraph.getGraphType() == 52 && m_Is3DGraph && m_EmptyBodyColor == null)
            m_EmptyBodyColor = Color.gray;
        // initTitle runs only for a visible, non-empty title; otherwise m_TitleHeight keeps its
        // current value until initFields sets it to one font height.
        if(m_GraphTitleDetail.getGraphTitleVisible() && !m_GraphTitleDetail.getGraphTitle().equals(""))
            initTitle();
        // explanation notes area
        boolean explainNotesVisible = m_GraphZAxisDetail.getZAxisVisible();
        m_ExplanAreaPosition = m_GraphZAxisDetail.getZAxisPosition();
        m_ExplanAreaAlign = m_GraphZAxisDetail.getZAxisAlignment();
        m_CandleGraphExplanNotes = new CandleGraphExplanNotes(m_GraphicsEx, m_CandleGraph.m_OriginalClipRect, m_GraphZAxisDetail, m_GraphCandleDetail, m_ExplanAreaPosition, m_CandleGraph.m_ExplainNotesStrLen);
        m_GraphAreaWidth = m_Width - H_SPACE;
        m_ExplanAreaHeight = 0;
        m_ExplanAreaWidth = 0;
        if(explainNotesVisible && m_CandleGraph.m_ZLabelList.size() > 0)
        {
            // notes above or below the graph
            if(1 == m_ExplanAreaPosition || 5 == m_ExplanAreaPosition)
            {
                // Band notes: height of the notes for the full graph area width, plus the name
                // height in what is left; the width is then fitted to that height and grown by the
                // border on both sides.
                m_ExplanAreaHeight = m_CandleGraphExplanNotes.getNoteHeight(m_GraphAreaWidth, m_Height - m_TitleHeight,m_CandleGraph.m_ZLabelList);
				int nameHeight = m_CandleGraphExplanNotes.getNoteNameHeight(m_GraphAreaWidth,m_Height - m_TitleHeight - m_ExplanAreaHeight);
				m_ExplanAreaHeight += nameHeight;
                m_ExplanAreaWidth = m_CandleGraphExplanNotes.getNoteWidth(m_GraphAreaWidth, m_ExplanAreaHeight - nameHeight,m_CandleGraph.m_ZLabelList);
                if(m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
                    m_ExplanAreaWidth += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
            } else
            {
                m_ExplanAreaHeight = 0;
				// Column notes: width first, name height for that width, then width again for the
				// height left after the name; the graph area gives up the column width plus the 20
				// px gap.
				m_ExplanAreaWidth = m_CandleGraphExplanNotes.getNoteWidth(m_GraphAreaWidth, m_Height - m_TitleHeight,m_CandleGraph.m_ZLabelList);
				int nameHeight = m_CandleGraphExplanNotes.getNoteNameHeight(m_ExplanAreaWidth,m_Height - m_TitleHeight);
                m_ExplanAreaWidth = m_CandleGraphExplanNotes.getNoteWidth(m_GraphAreaWidth, m_Height - m_TitleHeight - nameHeight,m_CandleGraph.m_ZLabelList);
                if(m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
                    m_ExplanAreaWidth += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
                m_GraphAreaWidth = m_Width - m_ExplanAreaWidth - EXPLAN_HOFFSET;
            }
        }
        m_XLabels = m_CandleGraph.m_XLabelList.size();
        m_ZLabels = m_CandleGraph.m_ZLabelList.size() == 0 ? 1 : m_CandleGraph.m_ZLabelList.size();

        initFields();
        super.init(m_CandleGraph);
    }

    /**
     * Draws hover text for one candle and returns its box, or null when an argument is missing or
     * the macro text comes out empty. The box is centred on xValue + xWidth / 2, and yValue and
     * yHight give the vertical anchor. The clip is narrowed to the box while drawing and set back
     * to the previous clip when there was one; colour and font are put back.
     */
    public Rectangle drawMouseOverText(GraphicsEx gx, DrillDownDetail dDDet, int xValue, int yValue, int xWidth, int yHight)
    {
        if(gx == null || dDDet == null)
            return null;
        String sString = m_CandleGraph.getStringFromMacro(m_CandleGraph.getMouseOverText(), dDDet);
        if(sString == null || sString.equals(""))
            return null;
        Color old = gx.getColor();
        Font drillDTF = gx.getFont();
        Font drillDTFT = m_CandleGraph.getMouseOverTextFont();
        Rectangle drillDTReturn = null;
        Color drillDTBC = m_CandleGraph.getMouseOverTextBackground();
        Color drillDTTC = m_CandleGraph.getMouseOverTextForeground();
        int align = m_CandleGraph.getMouseOverTextAlignment();
        int ah = 0;
        int widthToHeightStep = 0;
        int heightToWidthStep = 0;
        int drillDTBorderWidth = 0;
        Color drillDTBorderColor = null;
        int drillDTShadowWidth = 0;
        Color drillDTShadowColor = null;
        int bs = m_CandleGraph.getMouseOverTextBorderStyle();
        int ss = m_CandleGraph.getMouseOverTextShadowStyle();
        if(drillDTFT != null)
            gx.setFont(drillDTFT);
        FontMetrics fmdrillDTF = gx.getFontMetrics();
        int fh = fmdrillDTF.getHeight();
        if(bs != -1)
        {
            drillDTBorderWidth = m_CandleGraph.getMouseOverTextBorderWidth();
            drillDTBorderColor = m_CandleGraph.getMouseOverTextBorderColor();
        }
        if(ss != -1)
        {
            drillDTShadowWidth = m_CandleGraph.getMouseOverTextShadowWidth();
            drillDTShadowColor = m_CandleGraph.getMouseOverTextShadowColor();
        }
        if(drillDTBorderColor == null)
            drillDTBorderColor = old;
        if(drillDTShadowColor == null)
            drillDTShadowColor = old;
        if(drillDTBC == null)
            drillDTBC = old;
        if(drillDTTC == null)
            drillDTTC = old;
        int realX = xValue;
        int realY = yValue;
        int realWidth = xWidth;
        int realHight = yHight;
        // initial box: max text length in widest characters, one and a half lines high
        widthToHeightStep = fh;
        // Starting box: the max text length in widest characters plus a line height, borders and
        // shadows, by one and a half lines plus borders and shadows. A 16 px line and 10
        // characters of width 9 without border give 106 by 24.
        int text_width = DrawString.getCharMaxWidth(fmdrillDTF) * m_CandleGraph.getMouseOverTextMaxLen();
        text_width += widthToHeightStep + 2 * drillDTBorderWidth + 2 * drillDTShadowWidth;
        heightToWidthStep = fh / 2;
        int text_height = fh + heightToWidthStep;
        text_height += 2 * drillDTBorderWidth + 2 * drillDTShadowWidth;
        // DrawString gives the width first and the height is then measured for that width, so
        // these two calls must stay in this order.
        text_width = DrawString.getStringWidth(gx, sString, text_width, text_height, bs, drillDTBorderWidth, ss, drillDTShadowWidth, 1, 0);
        text_height = DrawString.getStringHeight(gx, sString, text_width, text_height, bs, drillDTBorderWidth, ss, drillDTShadowWidth, 1, 0);
        int left = 0;
        int top = 0;
        left = realX + realWidth / 2 - text_width / 2;
        top = realY;
        // Align 8 centres the box on yValue - yHight / 2, align 1 puts its top at yValue, anything
        // else ends it at yValue + yHight / 2. With yValue 150, yHight 80 and a 24 px box the tops
        // are 98, 150 and 166.
        if(align == 8)
            top = realY - realHight / 2 - text_height / 2;
        else
        if(align == 1)
            top += 0;
        else
            top = realY + realHight / 2 - text_height;
        Rectangle drillDTOldClipRect = gx.getClipBounds();
        gx.setClip(left, top, text_width, text_height);
        gx.setColor(drillDTTC);
        DrawString.drawString(gx, sString, left, top, text_width, text_height, m_CandleGraph.getMouseOverTextBackgroundVisible(), drillDTBC, bs, drillDTBorderWidth, drillDTBorderColor, ss, drillDTShadowWidth, drillDTShadowColor, 1, 0);
        if(drillDTOldClipRect != null)
            gx.setClip(drillDTOldClipRect.x, drillDTOldClipRect.y, drillDTOldClipRect.width, drillDTOldClipRect.height);
        gx.setColor(old);
        gx.setFont(drillDTF);
        drillDTOldClipRect = null;
        old = null;
        drillDTF = null;
        return new Rectangle(left, top, text_width, text_height);
    }

    /**
     * Maps x to the column whose first series slot begins at or left of it, by inverting the slot
     * position formula. With m_HOffset 60, m_XGradLength 50, 3 series, m_BarWidth 10 and a 1 px
     * axis, x = 171 gives floor(100 / 50) = 2 and x = 170 gives 1. Positions far enough left come
     * out negative.
     */
    public int getSeriesIndex(int x)
    {
        return (int)Math.floor(((double)(x - m_HOffset - m_XGradLength / 2) - (double)m_BarWidth * (0.0D - (double)m_ZLabels / 2.0D) - (double)m_GraphYAxisDetail.getAxisLineWidth()) / (double)m_XGradLength);
    }

    /**
     * 3D pass over every candle: positions as in draw2DGraph, then type 52 goes to
     * Draw3D_Candle_Stick and any other type to Draw3D_HLOC_Stick. Static hover text, when both
     * hover text and static text are enabled, is drawn last so it lies on top.
     */
    public void draw3DGraph()
    {
        Color old = m_GraphicsEx.getColor();
        double default_factor = (double)m_YGradLength / m_YAbsGradLabel;
        double Y_0 = m_YMaxLabelValue * default_factor;
        int gt = m_CandleGraph.getGraphType();
        int cBorderWidth = 0;
        Color cBorderColor = null;
        int cBorderType = AWTBorder.SIMPLE;
        AWTBorder cBorder = m_GraphCandleDetail.getBarBorder();
        if(m_GraphCandleDetail.getBarBorderVisible() && cBorder != null)
        {
            cBorderWidth = cBorder.getBorderWidth();
            cBorderColor = cBorder.getBorderColor();
            cBorderType = cBorder.getBorderType();
        }
        if(cBorderColor == null)
            cBorderColor = old;
        for(int i = 0; i < m_XLabels; i++)
        {
            for(int j = 0; j < m_ZLabels; j++)
            {
                int x_index = i;
                int y_index = j;
                int dataIndex = x_index * m_ZLabels + y_index;
                CandleData vCD = (CandleData)m_CandleDataVect.elementAt(dataIndex);
                if(vCD == null)
                    continue;
                double high = vCD.getHigh();
                double low = vCD.getLow();
                double open = vCD.getOpen();
                double close = vCD.getClose();
                boolean isFilled = vCD.isFilled();
                if(high > m_YMaxLabelValue)
                    high = m_YMaxLabelValue;
                if(high < m_YMinLabelValue)
                    high = m_YMinLabelValue;
                if(low > m_YMaxLabelValue)
                    low = m_YMaxLabelValue;
                if(low < m_YMinLabelValue)
                    low = m_YMinLabelValue;
                if(open > m_YMaxLabelValue)
                    open = m_YMaxLabelValue;
                if(open < m_YMinLabelValue)
                    open = m_YMinLabelValue;
                if(close > m_YMaxLabelValue)
                    close = m_YMaxLabelValue;
                if(close < m_YMinLabelValue)
                    close = m_YMinLabelValue;
                int gary_xAxisLeftPoint = m_HOffset + m_XGradLength * i + m_XGradLength / 2 + m_GraphYAxisDetail.getAxisLineWidth();
                int XValue = 0;
                if(m_CandleGraph.m_ZLabelList.size() == 0)
                    XValue = gary_xAxisLeftPoint - m_RealBodyWidth / 2;
                else
                    XValue = (int)((double)gary_xAxisLeftPoint + (double)m_BarWidth * ((double)j - (double)m_ZLabels / 2.0D));
                int hValue = (int)Math.abs(default_factor * high);
                int Yh;
                if(high >= 0.0D)
                    Yh = (int)((double)m_VOffset + Y_0 - (double)hValue);
                else
                    Yh = (int)((double)m_VOffset + Y_0 + (double)hValue);
                int lValue = (int)Math.abs(default_factor * low);
                int Yl;
                if(low >= 0.0D)
                    Yl = (int)((double)m_VOffset + Y_0 - (double)lValue);
                else
                    Yl = (int)((double)m_VOffset + Y_0 + (double)lValue);
                int oValue = (int)Math.abs(default_factor * open);
                int Yo;
                if(open >= 0.0D)
                    Yo = (int)((double)m_VOffset + Y_0 - (double)oValue);
                else
                    Yo = (int)((double)m_VOffset + Y_0 + (double)oValue);
                int cValue = (int)Math.abs(default_factor * close);
                int Yc;
                if(close >= 0.0D)
                    Yc = (int)((double)m_VOffset + Y_0 - (double)cValue);
                else
                    Yc = (int)((double)m_VOffset + Y_0 + (double)cValue);
                int Ybodyhight = 0;
                if(isFilled)
                    Ybodyhight = Yc - Yo;
                else
                    Ybodyhight = Yo - Yc;
                if(Ybodyhight == 0)
                    Ybodyhight = 2;
                if(gt == 52)
                    Draw3D_Candle_Stick(isFilled, XValue, Yh, Yl, Yo, Yc, Ybodyhight);
                else
                    Draw3D_HLOC_Stick(isFilled, XValue, Yh, Yl, Yo, Yc, Ybodyhight, cBorderWidth);
            }

        }

        if(m_CandleGraph.getMouseOverTextEnable() && m_CandleGraph.getMouseOverStaticTextEnable())
            drawStaticMouseOverText(m_GraphicsEx);
        m_GraphicsEx.setColor(old);
    }

    /**
     * Flat candle: upper shadow, body and lower shadow as filled rectangles around the stick at
     * xValue + m_RealBodyWidth / 2, then borders on all three when the bar border is on. A filled
     * body starts at Yo and an empty one at Yc, each Ybodyhight tall. An empty body is filled only
     * when m_EmptyBodyColor is set, otherwise the background shows through.
     */
    public void Draw2D_Candle_Stick(boolean isFilled, int xValue, int Yh, int Yl, int Yo, int Yc, int Ybodyhight)
    {
        Color old = m_GraphicsEx.getColor();
        if(isFilled)
        {
            m_GraphicsEx.setColor(m_ShadowLineColor);
            m_GraphicsEx.fillRect((xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2, Yh, m_ShadowLineWidth, Yo - Yh);
            m_GraphicsEx.setColor(m_FilledBodyColor);
            m_GraphicsEx.fillRect(xValue, Yo, m_RealBodyWidth, Ybodyhight);
            m_GraphicsEx.setColor(m_ShadowLineColor);
            m_GraphicsEx.fillRect((xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2, Yc, m_ShadowLineWidth, Yl - Yc);
        } else
        {
            m_GraphicsEx.setColor(m_ShadowLineColor);
            m_GraphicsEx.fillRect((xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2, Yh, m_ShadowLineWidth, Yc - Yh);
            if(m_EmptyBodyColor != null)
            {
                m_GraphicsEx.setColor(m_EmptyBodyColor);
                m_GraphicsEx.fillRect(xValue, Yc, m_RealBodyWidth, Ybodyhight);
            }
            m_GraphicsEx.setColor(m_ShadowLineColor);
            m_GraphicsEx.fillRect((xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2, Yo, m_ShadowLineWidth, Yl - Yo);
        }
        int bw = 0;
        AWTBorder cBorder = m_GraphCandleDetail.getBarBorder();
        if(m_GraphCandleDetail.getBarBorderVisible() && cBorder != null)
        {
            bw = cBorder.getBorderWidth();
            if(isFilled)
            {
                cBorder.paintBorder(null, m_GraphicsEx.getGraphics(), xValue, Yo, m_RealBodyWidth, Ybodyhight);
                cBorder.paintBorder(null, m_GraphicsEx.getGraphics(), (xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2, Yh, m_ShadowLineWidth, Yo - Yh);
                cBorder.paintBorder(null, m_GraphicsEx.getGraphics(), (xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2, Yc, m_ShadowLineWidth, Yl - Yc);
            } else
            {
                cBorder.paintBorder(null, m_GraphicsEx.getGraphics(), xValue, Yc, m_RealBodyWidth, Ybodyhight);
                cBorder.paintBorder(null, m_GraphicsEx.getGraphics(), (xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2, Yh, m_ShadowLineWidth, Yc - Yh);
                cBorder.paintBorder(null, m_GraphicsEx.getGraphics(), (xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2, Yo, m_ShadowLineWidth, Yl - Yo);
            }
        }
        m_GraphicsEx.setColor(old);
    }

    /**
     * Y axis label hits yield no detail here.
     */
    public DrillDownDetail getClickedYAxisLabel(int x, int y)
    {
        return null;
    }

    /**
     * How far a tick reaches outside the plot edge: code 2 not at all, code 3 half the tick
     * height, any other code all of it.
     */
    protected static int getTickHeight(AxisDetail detail)
    {
        int tickHeight = 0;
        switch(detail.getAxisTickLinePosition())
        {
        case 2:
            tickHeight = 0;
            break;
        case 3:
            tickHeight = detail.getAxisTickLineHeight() / 2;
            break;
        default:
            tickHeight = detail.getAxisTickLineHeight();
            break;
        }
        return tickHeight;
    }

    /**
     * 3D candle from three disc stacks drawn by DrawCylinder: lower shadow, body, upper shadow,
     * each later one painted over the earlier where they meet. The body uses the full 3D depth;
     * the shadows are flat stacks moved to the middle of that depth.
     */
    public void Draw3D_Candle_Stick(boolean isFilled, int xValue, int Yh, int Yl, int Yo, int Yc, int Ybodyhight)
    {
        Color old = m_GraphicsEx.getColor();
        if(isFilled)
        {
            DrawCylinder(false, (xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2, Yc, m_ShadowLineWidth, Yl - Yc, m_ShadowLineColor);
            DrawCylinder(true, xValue, Yo, m_RealBodyWidth, Ybodyhight, m_FilledBodyColor);
            DrawCylinder(false, (xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2, Yh, m_ShadowLineWidth, Yo - Yh, m_ShadowLineColor);
        } else
        {
            DrawCylinder(false, (xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2, Yo, m_ShadowLineWidth, Yl - Yo, m_ShadowLineColor);
            DrawCylinder(true, xValue, Yc, m_RealBodyWidth, Ybodyhight, m_EmptyBodyColor);
            DrawCylinder(false, (xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2, Yh, m_ShadowLineWidth, Yc - Yh, m_ShadowLineColor);
        }
        m_GraphicsEx.setColor(old);
    }

    /**
     * Draws the X axis: alternate column strips, the column labels and the axis name, and stores
     * the label area in m_GraphXAxisRectangle. Labels are converted by m_XLabelType, formatted,
     * passed through the display map and drawn centred under each column at the label angle. Font
     * and colour are put back at the end.
     */
    protected void drawXAxisLabels()
    {
        Font dtg_font = m_GraphicsEx.getFont();
        Color old = m_GraphicsEx.getColor();
        int y = 0;
        y = m_VOffset + m_GraphXAxisDetail.getAxisLineWidth();
        if(m_XAxisLabelFont != null)
            m_GraphicsEx.setFont(m_XAxisLabelFont);
        FontMetrics fm = m_GraphicsEx.getFontMetrics();
        boolean displayLabel = m_GraphXAxisDetail.getOverLapAxisLabelEnable();
        // With overlap disabled only every m_XLabelVSteps-th label is drawn; with it enabled all
        // are drawn, spread over m_XLabelVSteps rows.
        int gap = 1;
        if(!displayLabel)
            gap = m_XLabelVSteps;
        String xml_string = m_GraphLabel.getXMaxLabelWidthString();
        int sh = fm.getHeight();
        int sw = fm.stringWidth(xml_string);
        int axl_align_angle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
        // Vertical room of one rotated label, from the widest label: width times sin plus height
        // times cos of the angle; at 0 degrees that is the line height, at 90 the label width.
        double aw = (double)sw * Math.sin(Math.toRadians(Math.abs(axl_align_angle)));
        double ah = (double)sh * Math.cos(Math.toRadians(Math.abs(axl_align_angle)));
        int ylw = m_GraphYAxisDetail.getAxisLineWidth();
        Color gc = null;
        Color lc = null;
        Color gbc = null;
        int gs = 0;
        Object label = null;
        ValueFormat vFormat = null;
        if(m_GraphXAxisDetail.getAxisGridStripVisible())
        {
            gc = m_GraphXAxisDetail.getAxisGridStripColor();
            if(gc == null)
                gc = old;
            if(m_GraphXAxisDetail.getAxisGridLineVisible())
                gs = m_GraphXAxisDetail.getAxisGridLineWidth();
        }
        if(m_GraphXAxisDetail.getAxisLabelVisible())
        {
            lc = m_GraphXAxisDetail.getAxisLabelForeground();
            gbc = m_GraphXAxisDetail.getAxisLabelBackground();
            vFormat = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(), m_GraphXAxisDetail.getXAxisLabelStrLen());
            if(m_GraphXAxisDetail.getAxisLabelFormat() == null || m_GraphXAxisDetail.getAxisLabelFormat().equals(""))
            {
                vFormat.setMaximumFractionDigit(m_GraphXAxisDetail.getMaximumFractionDigit());
                vFormat.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted());
                vFormat.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition());
                vFormat.setUnitText(m_GraphXAxisDetail.getUnitText());
                vFormat.setNegativeValRep(m_GraphXAxisDetail.getNegativeValueRep());
            }
            if(lc == null)
                lc = old;
            if(gbc == null)
                gbc = old;
        }
        if(m_GraphXAxisDetail.getAxisGridStripVisible() || m_GraphXAxisDetail.getAxisLabelVisible())
        {
            for(int i = 0; i < m_XLabels; i++)
            {
                // Strips fill the even columns 0, 2, 4 and so on; in 3D each gets a floor piece
                // and its part of the back wall.
                if(m_GraphXAxisDetail.getAxisGridStripVisible())
                    if(i % 2 == 0 && i <= m_XLabels - 1)
                    {
                        m_GraphicsEx.setColor(gc);
                        if(m_Is3DGraph)
                        {
                            int x_x = m_HOffset + m_XGradLength * i + ylw + gs;
                            int x_y = m_VOffset + m_YClipLength;
                            int x_xw = x_x + m_3DHOffset;
                            int x_yh = x_y - m_3DVOffset + 1;
                            Polygon p = getPolygon(x_x - 1, x_y, m_XGradLength, 0, m_3DHOffset, m_3DVOffset);
                            m_GraphicsEx.fillPolygon(p);
                            m_GraphicsEx.fillRect(x_xw, x_yh - m_YClipLength, m_XGradLength, m_YClipLength);
                        } else
                        {
                            int x_x = m_HOffset + m_XGradLength * i + ylw;
                            int x_y = m_VOffset;
                            m_GraphicsEx.fillRect(x_x, x_y, m_XGradLength, m_YClipLength);
                        }
                        m_GraphicsEx.setColor(old);
                    }
                if(!m_GraphXAxisDetail.getAxisLabelVisible())
                {
                    sh = 0;
                } else
                {
                    if(i % gap == 0)
                    {
                        String labelText = "";
                        label = m_CandleGraph.m_XLabelList.elementAt(i);
                        // Label type 21 parses the label's text as a Double; 22, 23 and 24 rebuild
                        // a Date, Time or Timestamp from the milliseconds, so those labels must be
                        // Date instances.
                        if(m_CandleGraph.m_XLabelType == 21)
                            label = new Double(label.toString());
                        else
                        if(m_CandleGraph.m_XLabelType == 22 || m_CandleGraph.m_XLabelType == 23 || m_CandleGraph.m_XLabelType == 24)
                        {
                            long time = ((Date)label).getTime();
                            if(m_CandleGraph.m_XLabelType == 22)
                                label = new Date(time);
                            else
                            if(m_CandleGraph.m_XLabelType == 23)
                                label = new Time(time);
                            else
                            if(m_CandleGraph.m_XLabelType == 24)
                                label = new Timestamp(time);
                        }
                        if(label != null)
                        {
                            if(vFormat != null)
                                labelText = vFormat.getString(label);
                            else
                                labelText = label.toString();
                            labelText = Common.getDisplayValue(m_GraphXAxisDetail.getAxisDisplayMap(), labelText);
                        }
                        int x_x = m_HOffset + m_XGradLength * i + m_XGradLength / 2 + m_GraphYAxisDetail.getAxisLineWidth();
                        // Label i goes in row i % m_XLabelVSteps: with 2 rows, labels 0, 2, 4 sit
                        // in the first and 1, 3, 5 in the second. When only every
                        // m_XLabelVSteps-th label is drawn, all land in row 0.
                        int x_y = (int)((double)(y + m_YClipLength) + ((aw + ah) * (double)(i % m_XLabelVSteps) + (double)sh));
                        if(m_GraphXAxisDetail.getAxisTickLineVisible())
                            x_y += getTickHeight(m_GraphXAxisDetail);
                        m_TextAlign.setAlignType(TextAlign.CENTER);
                        m_TextAlign.drawString(m_GraphicsEx, labelText, lc, m_GraphXAxisDetail.getAxisLabelBackgroundVisible(), gbc, x_x, x_y, axl_align_angle, false);
                    }
                }
            }

            m_GraphicsEx.setColor(old);
        }
        m_GraphicsEx.setFont(dtg_font);
        int labelHeight = (int)(aw + ah);
        if(!m_GraphXAxisDetail.getAxisLabelVisible())
            labelHeight = 0;
        // Label area height: a quarter line plus one row, or m_XLabelVSteps rows when overlap is
        // enabled, plus the tick part outside the plot.
        int x_h = sh / 4;
        int x_x = m_HOffset;
        int x_y = m_VOffset + m_YClipLength + m_GraphXAxisDetail.getAxisLineWidth();
		if(displayLabel)
			x_h += m_XLabelVSteps * labelHeight;
		else
			x_h += labelHeight;
        if(m_GraphXAxisDetail.getAxisTickLineVisible())
        {
            x_h += getTickHeight(m_GraphXAxisDetail);
            x_y += getTickHeight(m_GraphXAxisDetail);
        }
        m_GraphXAxisRectangle = new Rectangle(x_x, x_y, m_XLength, x_h);
        int yAxisTitleHeight = 0;
        String xAxisName = m_GraphXAxisDetail.getAxisName();
        if(m_GraphXAxisDetail.getAxisNameVisible() && !xAxisName.equals("") && m_GraphXAxisDetail.getAxisNameMaxLine() > 0)
        {
            Font temp_font = m_GraphXAxisDetail.getAxisNameFont();
            if(temp_font != null)
                m_GraphicsEx.setFont(temp_font);
            fm = m_GraphicsEx.getFontMetrics();
            yAxisTitleHeight = fm.getHeight();
            sw = fm.stringWidth(xAxisName);
            lc = m_GraphXAxisDetail.getAxisNameForeground();
            gc = m_GraphXAxisDetail.getAxisNameBackground();
            int tth = 0;
            tth = yAxisTitleHeight * m_GraphXAxisDetail.getAxisNameMaxLine();
            int bs = m_GraphXAxisDetail.getAxisNameBorderStyle();
            int ss = m_GraphXAxisDetail.getAxisNameShadowStyle();
            if(lc == null)
                lc = old;
            if(gc == null)
                gc = old;
            tth += yAxisTitleHeight / 6;
            if(bs != -1)
                tth += 2 * m_GraphXAxisDetail.getAxisNameBorderWidth();
            if(ss != -1)
                tth += 2 * m_GraphXAxisDetail.getAxisNameShadowWidth();
            // The axis name box starts one name line below the label area, less a sixth of that
            // line.
            y += (m_YClipLength + x_h + yAxisTitleHeight) - yAxisTitleHeight / 6;
            yAxisTitleHeight = DrawString.getStringHeight(m_GraphicsEx, xAxisName, m_XLength, tth, bs, m_GraphXAxisDetail.getAxisNameBorderWidth(), ss, m_GraphXAxisDetail.getAxisNameShadowWidth(), m_GraphXAxisDetail.getAxisNameAlign(), 0);
            m_GraphicsEx.setColor(lc);
            DrawString.drawString(m_GraphicsEx, xAxisName, m_HOffset, y, m_XLength, yAxisTitleHeight, m_GraphXAxisDetail.getAxisNameBackgroundVisible(), gc, bs, m_GraphXAxisDetail.getAxisNameBorderWidth(), m_GraphXAxisDetail.getAxisNameBorderColor(), ss, m_GraphXAxisDetail.getAxisNameShadowWidth(), m_GraphXAxisDetail.getAxisNameShadowColor(), m_GraphXAxisDetail.getAxisNameAlign(), 0);
        }
        m_GraphicsEx.setFont(dtg_font);
        m_GraphicsEx.setColor(old);
    }

    /**
     * Pointer routing without a Graphics: hits are reported but no hover effect is ever drawn.
     */
    protected DrillDownDetail getDrillDownDetail(int x, int y)
    {
        return getDrillDownDetail(null, x, y);
    }

    /**
     * Fills the plot background, solid or as a gradient, when enabled. In 3D three parts are
     * painted: the back wall moved by the depth offsets, the left wall and the floor. The flat
     * rectangle reaches half a tick width past the plot's right edge.
     */
    protected void drawGraphAreaBackground(GraphicsEx gx)
    {
        Rectangle r = gx.getClipBounds();
		gx.setClip(r.x, r.y, r.width, r.height);
        if(m_CandleGraph.getGraphAreaBackgroundVisible())
        {
            Color old = gx.getColor();
            Color gabc = m_CandleGraph.getGraphAreaBackground();
            if(gabc == null)
                gabc = old;
            if(m_CandleGraph.getGraphAreaGradientVisible())
            {
                int gradientPattern = m_CandleGraph.getGraphAreaGradientMode();
                int gradientAngle = m_CandleGraph.getGraphAreaGradientAngle();
                int gradientOffset = m_CandleGraph.getGraphAreaGradientExtent();
                Color gradientColor = m_CandleGraph.getGraphAreaGradientColor();
                if(gradientColor == null)
                    gradientColor = old;
                GradientPainter gp = new GradientPainter(gabc, gradientColor);
                if(m_Is3DGraph)
                {
                    Rectangle o_rect = new Rectangle(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth() + m_3DHOffset, m_VOffset - m_3DVOffset, m_XLength + m_GraphXAxisDetail.getAxisTickLineWidth(), m_YClipLength);
                    Polygon left_polygon = getPolygon(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(), m_VOffset, 0, m_YClipLength + 1, m_3DHOffset, m_3DVOffset + 1);
                    Polygon bottom_polygon = getPolygon(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(), m_VOffset + m_YClipLength, m_XLength, 0, m_3DHOffset, m_3DVOffset);
                    gp.paintPolygon(gx.getGraphics(), o_rect, null, gradientOffset, gradientAngle, gradientPattern);
                    gp.paintPolygon(gx.getGraphics(), left_polygon, null, gradientOffset, gradientAngle, gradientPattern);
                    gp.paintPolygon(gx.getGraphics(), bottom_polygon, null, gradientOffset, gradientAngle, gradientPattern);
                } else
                {
                    Rectangle o_rect = new Rectangle(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(), m_VOffset, m_XLength + m_GraphXAxisDetail.getAxisTickLineWidth() / 2, m_YClipLength);
                    gp.paintPolygon(gx.getGraphics(), o_rect, null, gradientOffset, gradientAngle, gradientPattern);
                }
            } else
            {
                gx.setColor(gabc);
                if(m_Is3DGraph)
                {
                    gx.fillRect(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth() + m_3DHOffset, m_VOffset - m_3DVOffset, (m_XLength + m_GraphXAxisDetail.getAxisTickLineWidth()) - 1, m_YClipLength);
                    Polygon p = getPolygon(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(), m_VOffset, 0, m_YClipLength + 1, m_3DHOffset, m_3DVOffset + 1);
                    gx.fillPolygon(p);
                    p = getPolygon(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(), m_VOffset + m_YClipLength, m_XLength, 0, m_3DHOffset, m_3DVOffset);
                    gx.fillPolygon(p);
                } else
                {
                    gx.fillRect(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(), m_VOffset, m_XLength + m_GraphXAxisDetail.getAxisTickLineWidth() / 2, m_YClipLength);
                }
            }
            gx.setColor(old);
        }
    }

    public DrillDownDetail getClickedXAxisLabel(int x, int y)
    {
        return null;
    }

    /**
     * Draws the Y axis: alternate strips, value labels upward from m_YMinLabelValue, the unit
     * label above the axis and the axis name at the far left, and stores the label area in
     * m_GraphYAxisRectangle. Font and colour are put back at the end.
     */
    protected void drawYAxisLabels()
    {
        Font dtg_font = m_GraphicsEx.getFont();
        Color old = m_GraphicsEx.getColor();
        int ylw = m_GraphYAxisDetail.getAxisLineWidth();
        boolean overlap = m_GraphYAxisDetail.getOverLapAxisLabelEnable();
        int i = 0;
        int j = 0;
        String labelText = m_GraphLabel.getYMaxLabelWidthString();
        int txt_width = 0;
        int bs = 0;
        Color gc = null;
        int gs = 0;
        Color lc = null;
        Color gfc = null;
        ValueFormat vFormat = null;
        int align_angle = 0;
        double n = 0.0D;
        // i is the number of divisions; the loop below visits all i + 1 boundaries.
        i = m_PlusYClipLabels + m_MinusYClipLabels;
        j = m_HOffset;
        if(m_YAxisLabelFont != null)
            m_GraphicsEx.setFont(m_YAxisLabelFont);
        FontMetrics fm = m_GraphicsEx.getFontMetrics();
        bs = fm.getHeight();
        if(m_GraphYAxisDetail.getAxisGridStripVisible())
        {
            gc = m_GraphYAxisDetail.getAxisGridStripColor();
            if(gc == null)
                gc = old;
            if(m_GraphYAxisDetail.getAxisGridLineVisible())
                gs = m_GraphYAxisDetail.getAxisGridLineWidth();
        }
        if(m_GraphYAxisDetail.getAxisLabelVisible())
        {
            NumberFormat format = NumberFormat.getInstance();
            n = m_YMinLabelValue;
            lc = m_GraphYAxisDetail.getAxisLabelForeground();
            gfc = m_GraphYAxisDetail.getAxisLabelBackground();
            j = m_HOffset;
            int bh = fm.getHeight();
            int sw = fm.stringWidth(labelText);
            align_angle = m_GraphYAxisDetail.getAxisLabelAlignAngle();
            double aw = (double)sw * Math.sin(Math.toRadians(Math.abs(align_angle)));
            double ah = (double)bh * Math.cos(Math.toRadians(Math.abs(align_angle)));
            double tempdouble = aw;
            if(aw < ah)
                tempdouble = ah;
            // Label step: the larger rotated extent over the division height, rounded, at least 1,
            // and 1 whenever overlap is enabled. A 14 px label over 6 px divisions gives
            // round(2.33) = 2, so every second boundary is labelled.
            m_YLabelVSteps = (int)Math.round(tempdouble / (double)m_YGradLength);
            if(m_YLabelVSteps <= 0 || overlap)
                m_YLabelVSteps = 1;
            if(lc == null)
                lc = old;
            if(gfc == null)
                gfc = old;
            vFormat = new ValueFormat(m_GraphYAxisDetail.getAxisLabelFormat());
            if(m_GraphYAxisDetail.getAxisLabelFormat() == null || m_GraphYAxisDetail.getAxisLabelFormat().equals(""))
            {
                vFormat.setMaximumFractionDigit(m_GraphYAxisDetail.getMaximumFractionDigit());
                vFormat.setCommaFormat(m_GraphYAxisDetail.isCommaFormatted());
                vFormat.setSuffixUnit(m_GraphYAxisDetail.getUnitPosition());
                vFormat.setUnitText(m_GraphYAxisDetail.getUnitText());
                vFormat.setNegativeValRep(m_GraphYAxisDetail.getNegativeValueRep());
            }
            // Labels are right-aligned at j, the axis x moved left by the tick part outside the
            // plot.
            if(m_GraphYAxisDetail.getAxisTickLineVisible())
                j -= getTickHeight(m_GraphYAxisDetail);
        }
        String sAlignLabel = m_CandleGraph.getYAxisUnitLabel();
        if(sAlignLabel != null && !sAlignLabel.equals(""))
        {
            bs = fm.getHeight();
            lc = m_GraphYAxisDetail.getAxisLabelForeground();
            gfc = m_GraphYAxisDetail.getAxisLabelBackground();
            if(lc == null)
                lc = old;
            if(gfc == null)
                gfc = old;
            m_TextAlign.setAlignType(TextAlign.RIGHT);
            // The unit label sits right-aligned at the axis, half a line above the plot top.
            m_TextAlign.drawString(m_GraphicsEx, sAlignLabel, lc, m_GraphYAxisDetail.getAxisLabelBackgroundVisible(), gfc, m_HOffset, m_VOffset - bs / 2);
            m_GraphicsEx.setColor(old);
        }
        if(m_GraphYAxisDetail.getAxisLabelVisible() || m_GraphYAxisDetail.getAxisGridStripVisible())
        {
            if(m_YAxisLabelFont != null)
                m_GraphicsEx.setFont(m_YAxisLabelFont);
            for(int a = 0; a <= i; a++)
            {
                // Strips go on every other band counted from the top. The last boundary never
                // starts one.
                if(m_GraphYAxisDetail.getAxisGridStripVisible() && a % 2 == 0 && a < i)
                {
                    m_GraphicsEx.setColor(gc);
                    if(m_Is3DGraph)
                    {
                        int x_x = m_HOffset + ylw;
                        int x_y = m_VOffset + a * m_YGradLength + gs;
                        int x_xw = x_x + m_3DHOffset;
                        int x_yh = x_y - m_3DVOffset;
                        Polygon p = getPolygon(x_x, x_y, 0, m_YGradLength + 1, m_3DHOffset, m_3DVOffset + 1);
                        m_GraphicsEx.fillPolygon(p);
                        m_GraphicsEx.fillRect(x_xw - 1, x_yh, m_XLength + 1, m_YGradLength);
                    } else
                    {
                        int x_x = m_HOffset + ylw;
                        int x_y = m_VOffset + a * m_YGradLength + gs;
                        m_GraphicsEx.fillRect(x_x, x_y, m_XLength, m_YGradLength);
                    }
                    m_GraphicsEx.setColor(old);
                }
                // Labels count from the bottom: boundary a sits a divisions above the X axis and
                // carries n, which starts at m_YMinLabelValue and grows by the division value
                // times the label step per drawn label.
                if(!m_GraphYAxisDetail.getAxisLabelVisible() || a % m_YLabelVSteps != 0)
                    continue;
                if(n == Math.ceil(n))
                {
                    labelText = "";
                    if(vFormat != null)
                        labelText = vFormat.getString(new Double(n));
                    else
                        labelText = String.valueOf((long)n);
                    labelText = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(), labelText);
                    m_TextAlign.setAlignType(TextAlign.RIGHT);
                    m_TextAlign.drawString(m_GraphicsEx, labelText, lc, m_GraphYAxisDetail.getAxisLabelBackgroundVisible(), gfc, j, (m_VOffset + m_YClipLength) - a * m_YGradLength + m_FontHeight / 2, align_angle, true);
                } else
                {
                    labelText = "";
                    if(vFormat != null)
                        labelText = vFormat.getString(new Double(n));
                    else
                        labelText = String.valueOf(n);
                    labelText = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(), labelText);
                    m_TextAlign.setAlignType(TextAlign.RIGHT);
                    m_TextAlign.drawString(m_GraphicsEx, labelText, lc, m_GraphYAxisDetail.getAxisLabelBackgroundVisible(), gfc, j, (m_VOffset + m_YClipLength) - a * m_YGradLength + m_FontHeight / 2, align_angle, true);
                }
                n = FixedDecimal.add(n, m_YAbsGradLabel * (double)m_YLabelVSteps);
                m_GraphicsEx.setColor(old);
            }

            m_GraphicsEx.setFont(dtg_font);
        }
        if(!m_GraphYAxisDetail.getAxisLabelVisible())
            m_GraphYAxisRectangle = new Rectangle(0, 0, 0, 0);
        else
            m_GraphYAxisRectangle = new Rectangle(j - m_YMaxLabelWidth, m_VOffset - m_FontHeight / 2, m_YMaxLabelWidth, m_YClipLength + m_FontHeight);
        String yAxisName = m_GraphYAxisDetail.getAxisName();
        if(m_GraphYAxisDetail.getAxisNameVisible() && !yAxisName.equals("") && m_GraphYAxisDetail.getAxisNameMaxLine() > 0)
        {
            Font temp_font = m_GraphYAxisDetail.getAxisNameFont();
            if(temp_font != null)
                m_GraphicsEx.setFont(temp_font);
            fm = m_GraphicsEx.getFontMetrics();
            bs = fm.getHeight();
            txt_width = DrawString.getCharMaxWidth(fm);
            // The name box starts H_SPACE plus half a line from the left, moved past a left notes
            // column (position 7), and spans the plot height.
            j = H_SPACE + bs / 2;
            int tw = 0;
            lc = m_GraphYAxisDetail.getAxisNameForeground();
            gfc = m_GraphYAxisDetail.getAxisNameBackground();
            if(lc == null)
                lc = old;
            if(gfc == null)
                gfc = old;
            if(m_GraphZAxisDetail.getZAxisVisible() && m_CandleGraph.m_ZLabelList.size() > 0 && 7 == m_ExplanAreaPosition)
                j += m_ExplanAreaWidth + EXPLAN_HOFFSET;
            tw = txt_width * m_GraphYAxisDetail.getAxisNameMaxLine();
            int bs2 = m_GraphYAxisDetail.getAxisNameBorderStyle();
            int ss2 = m_GraphYAxisDetail.getAxisNameShadowStyle();
            tw += bs;
            if(bs2 != -1)
                tw += 2 * m_GraphYAxisDetail.getAxisNameBorderWidth();
            if(ss2 != -1)
                tw += 2 * m_GraphYAxisDetail.getAxisNameShadowWidth();
            tw = DrawString.getStringWidth(m_GraphicsEx, yAxisName, tw, m_YClipLength, bs2, m_GraphYAxisDetail.getAxisNameBorderWidth(), ss2, m_GraphYAxisDetail.getAxisNameShadowWidth(), m_GraphYAxisDetail.getAxisNameAlign(), 1);
            m_GraphicsEx.setColor(lc);
            DrawString.drawString(m_GraphicsEx, yAxisName, j, m_VOffset, tw, m_YClipLength, m_GraphYAxisDetail.getAxisNameBackgroundVisible(), gfc, bs2, m_GraphYAxisDetail.getAxisNameBorderWidth(), m_GraphYAxisDetail.getAxisNameBorderColor(), ss2, m_GraphYAxisDetail.getAxisNameShadowWidth(), m_GraphYAxisDetail.getAxisNameShadowColor(), m_GraphYAxisDetail.getAxisNameAlign(), 1);
        }
        m_GraphicsEx.setFont(dtg_font);
        m_GraphicsEx.setColor(old);
    }

    /**
     * Finds the candle under (x, y): starting at the column getSeriesIndex gives, it tests the
     * body and both shadow rectangles of every series there and in later columns, and returns the
     * first match with the mean of clamped high and low as its value. Returns null outside the
     * column range or when nothing is hit.
     */
    public DrillDownDetail getDrillDetail(int x, int y)
    {
        DrillDownDetail dD = null;
        double default_factor = (double)m_YGradLength / m_YAbsGradLabel;
        double Y_0 = m_YMaxLabelValue * default_factor;
        int x_index = getSeriesIndex(x);
        if(x_index <= -1 || x_index >= m_XLabels)
            return null;
        for(int i = x_index; i < m_XLabels; i++)
        {
            for(int j = 0; j < m_ZLabels; j++)
            {
                int dataIndex = i * m_ZLabels + j;
                CandleData vCD = (CandleData)m_CandleDataVect.elementAt(dataIndex);
                if(vCD == null)
                    continue;
                double high = vCD.getHigh();
                double low = vCD.getLow();
                double open = vCD.getOpen();
                double close = vCD.getClose();
                boolean isFilled = vCD.isFilled();
                int gary_xAxisLeftPoint = m_HOffset + m_XGradLength * i + m_XGradLength / 2 + m_GraphYAxisDetail.getAxisLineWidth();
                int xValue = 0;
                if(m_CandleGraph.m_ZLabelList.size() == 0)
                    xValue = gary_xAxisLeftPoint - m_RealBodyWidth / 2;
                else
                    xValue = (int)((double)gary_xAxisLeftPoint + (double)m_BarWidth * ((double)j - (double)m_ZLabels / 2.0D));
                if(high > m_YMaxLabelValue)
                    high = m_YMaxLabelValue;
                if(high < m_YMinLabelValue)
                    high = m_YMinLabelValue;
                if(low > m_YMaxLabelValue)
                    low = m_YMaxLabelValue;
                if(low < m_YMinLabelValue)
                    low = m_YMinLabelValue;
                if(open > m_YMaxLabelValue)
                    open = m_YMaxLabelValue;
                if(open < m_YMinLabelValue)
                    open = m_YMinLabelValue;
                if(close > m_YMaxLabelValue)
                    close = m_YMaxLabelValue;
                if(close < m_YMinLabelValue)
                    close = m_YMinLabelValue;
                double meanValue = (low + high) / 2D;
                int hValue = (int)Math.abs(default_factor * high);
                int Yh;
                if(high >= 0.0D)
                    Yh = (int)((double)m_VOffset + Y_0 - (double)hValue);
                else
                    Yh = (int)((double)m_VOffset + Y_0 + (double)hValue);
                int lValue = (int)Math.abs(default_factor * low);
                int Yl;
                if(low >= 0.0D)
                    Yl = (int)((double)m_VOffset + Y_0 - (double)lValue);
                else
                    Yl = (int)((double)m_VOffset + Y_0 + (double)lValue);
                int oValue = (int)Math.abs(default_factor * open);
                int Yo;
                if(open >= 0.0D)
                    Yo = (int)((double)m_VOffset + Y_0 - (double)oValue);
                else
                    Yo = (int)((double)m_VOffset + Y_0 + (double)oValue);
                int cValue = (int)Math.abs(default_factor * close);
                int Yc;
                if(close >= 0.0D)
                    Yc = (int)((double)m_VOffset + Y_0 - (double)cValue);
                else
                    Yc = (int)((double)m_VOffset + Y_0 + (double)cValue);
                Color curColor = null;
                if(m_CandleGraph.m_ZLabelList.size() == 0)
                    curColor = m_CandleGraphExplanNotes.getColor(i, m_CandleGraph.m_GraphFormTable);
                else
                    curColor = m_CandleGraphExplanNotes.getColor(j, m_CandleGraph.m_GraphFormTable);
                int Ybodyhight = 0;
                if(isFilled)
                    Ybodyhight = Yc - Yo;
                else
                    Ybodyhight = Yo - Yc;
                if(Ybodyhight == 0)
                    Ybodyhight = 2;
                Rectangle shadowUpper = null;
                Rectangle shadowBottom = null;
                Rectangle shadowBody = null;
                // In 3D the shadows are drawn half a depth right and up by DrawCylinder, so their
                // hit boxes move the same way; the body box stays at the front.
                int x_x_h = m_3DHOffset / 2;
                int x_y_h = m_3DVOffset / 2;
                if(!m_Is3DGraph)
                {
                    x_x_h = 0;
                    x_y_h = 0;
                }
                if(m_CandleGraph.getGraphType() == 52)
                    if(vCD.isFilled())
                    {
                        // Filled type 52 boxes use the padded Ybodyhight; the empty branch uses Yo
                        // - Yc, so a flat empty body is reached only through its shadows.
                        shadowBody = new Rectangle(xValue, Yo, m_RealBodyWidth, Ybodyhight);
                        shadowUpper = new Rectangle((xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2 + x_x_h, Yh - x_y_h, m_ShadowLineWidth, Yo - Yh);
                        shadowBottom = new Rectangle((xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2 + x_x_h, Yc - x_y_h, m_ShadowLineWidth, Yl - Yc);
                    } else
                    {
                        shadowBody = new Rectangle(xValue, Yc, m_RealBodyWidth, Yo - Yc);
                        shadowUpper = new Rectangle((xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2 + x_x_h, Yh - x_y_h, m_ShadowLineWidth, Yc - Yh);
                        shadowBottom = new Rectangle((xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2 + x_x_h, Yo - x_y_h, m_ShadowLineWidth, Yl - Yo);
                    }
                else
                {
                    // Other types: the stick from Yh to Yl plus a bar at Yo and one at Yc.
                    shadowBody = new Rectangle((xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2, Yh, m_ShadowLineWidth, Yl - Yh);
                    shadowUpper = new Rectangle(xValue - m_RealBodyWidth / 2, Yo, m_RealBodyWidth + m_ShadowLineWidth / 2, m_ShadowLineWidth);
                    shadowBottom = new Rectangle((xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2, Yc, m_RealBodyWidth + m_ShadowLineWidth, m_ShadowLineWidth);
                }
                if(shadowBody.contains(x, y) || shadowUpper.contains(x, y) || shadowBottom.contains(x, y))
                {
                    Object zLabel = null;
                    if(m_CandleGraph.m_ZLabelList.size() > 0)
                        zLabel = m_CandleGraph.m_ZLabelList.elementAt(j);
                    dD = new DrillDownDetail(j, zLabel, i, m_CandleGraph.m_XLabelList.elementAt(i), meanValue, curColor);
                    return dD;
                }
            }

        }

        return null;
    }

    /**
     * Draws a stack of discs, one per pixel of height. Each disc is a closed curve inside the
     * parallelogram of realWidth by the depth offsets; inner discs are only outlined, while the
     * bottom and top ones are filled, then stroked with the border colour and width or filled
     * darker for type NONE. With the bar border off the stroke uses the current colour and width
     * 0. Shadows (isBody false) use zero depth, so each disc collapses to a horizontal line. Needs
     * a Graphics2D whose stroke is a BasicStroke.
     */
    public void DrawCylinder(boolean isBody, int xValue, int Yvalue, int realWidth, int realHight, Color FillColor)
    {
        Color old = m_GraphicsEx.getColor();
        Graphics2D g2d = (Graphics2D)m_GraphicsEx.getGraphics();
        BasicStroke backupStroke = (BasicStroke)g2d.getStroke();
        Polygon aPolygon[] = new Polygon[4];
        int bw = 0;
        GeneralPath p = new GeneralPath();
        int cBorderWidth = 0;
        Color cBorderColor = null;
        int cBorderType = AWTBorder.SIMPLE;
        AWTBorder cBorder = m_GraphCandleDetail.getBarBorder();
        if(m_GraphCandleDetail.getBarBorderVisible() && cBorder != null)
        {
            cBorderWidth = cBorder.getBorderWidth();
            cBorderColor = cBorder.getBorderColor();
            cBorderType = cBorder.getBorderType();
        }
        if(cBorderColor == null)
            cBorderColor = old;
        if(FillColor != null)
            m_GraphicsEx.setColor(FillColor);
        int x_h_off = m_3DHOffset;
        int y_v_off = m_3DVOffset;
        if(!isBody)
        {
            x_h_off = 0;
            y_v_off = 0;
            // Shadows move to the middle of the body's depth so they line up with its centre.
            xValue += m_3DHOffset / 2;
            Yvalue -= m_3DVOffset / 2;
        }
        // stack one elliptic disc per pixel of height; top and bottom discs are filled and bordered
        for(bw = realHight; bw >= 0; bw--)
        {
            p.reset();
            // Curve from the left middle through the front middle, right middle and back middle
            // back to the start, with the parallelogram's corners as control points.
            p.moveTo((float)xValue + (float)x_h_off / 2.0F, (float)(Yvalue + bw) - (float)y_v_off / 2.0F);
            p.quadTo(xValue, Yvalue + bw, (float)xValue + (float)realWidth / 2.0F, Yvalue + bw);
            p.quadTo(xValue + realWidth, Yvalue + bw, (float)(xValue + realWidth) + (float)x_h_off / 2.0F, (float)(Yvalue + bw) - (float)y_v_off / 2.0F);
            p.quadTo(xValue + realWidth + x_h_off, (Yvalue + bw) - y_v_off, (float)(xValue + x_h_off) + (float)realWidth / 2.0F, (Yvalue + bw) - y_v_off);
            p.quadTo(xValue + x_h_off, (Yvalue + bw) - y_v_off, (float)xValue + (float)x_h_off / 2.0F, (float)(Yvalue + bw) - (float)y_v_off / 2.0F);
            p.closePath();
            // bw runs from realHight down to 0, so the top disc is painted last over the outlines
            // below it; a negative height draws nothing.
            if(bw != realHight && bw != 0)
            {
                if(FillColor != null)
                    g2d.draw(p);
            } else
            {
                g2d.fill(p);
                // Border type NONE shades the end discs darker instead of stroking them, which needs
                // a non-null FillColor.
                if(cBorderType != AWTBorder.NONE)
                {
                    m_GraphicsEx.setColor(cBorderColor);
                    g2d.setStroke(new BasicStroke(cBorderWidth));
                    g2d.draw(p);
                    g2d.setStroke(backupStroke);
                    m_GraphicsEx.setColor(FillColor);
                } else
                {
                    m_GraphicsEx.setColor(FillColor.darker());
                    g2d.fill(p);
                    m_GraphicsEx.setColor(FillColor);
                }
            }
        }

    }

    /**
     * Routes a pointer event by region, checking the plot area first, then X labels, Y labels and
     * notes. In any other region an active hover highlight is still cleared. A plot hit returns the
     * candle under the pointer and moves the highlight; label and note hits return their label.
     */
    public DrillDownDetail getDrillDownDetail(GraphicsEx gx, int x, int y)
    {
        DrillDownDetail dD = null;
        // Each region also needs its own drill-down switch; a region whose switch is off falls
        // through to the next test. The X and Y label hit methods here return null.
        if(m_CandleGraph.getGraphAreaDrillDownEnable() && m_GraphRectangle.contains(x, y))
            dD = setMouseOverPoint(gx, x, y);
        else
        if(m_GraphXAxisDetail.getAxisLabelDrillDownEnable() && m_GraphXAxisRectangle.contains(x, y))
        {
            if(gx != null && m_OldMODetail != null)
                setMouseOverPoint(gx, x, y);
            dD = getClickedXAxisLabel(x, y);
        } else
        if(m_GraphYAxisDetail.getAxisLabelDrillDownEnable() && m_GraphYAxisRectangle.contains(x, y))
        {
            if(gx != null && m_OldMODetail != null)
                setMouseOverPoint(gx, x, y);
            dD = getClickedYAxisLabel(x, y);
        } else
        if(m_GraphZAxisDetail.getAxisLabelDrillDownEnable() && m_GraphZAxisRectangle.contains(x, y))
        {
            if(gx != null && m_OldMODetail != null)
                setMouseOverPoint(gx, x, y);
            dD = m_CandleGraphExplanNotes.getClickedZAxisLabel(x, y);
        } else
        if(gx != null && m_OldMODetail != null)
            setMouseOverPoint(gx, x, y);
        return dD;
    }

    /**
     * Flat pass over every candle in column-major order: clamps its prices to the label range,
     * maps them to pixels with the Y scale, pads a flat body to 2 px, then draws type 52 with
     * Draw2D_Candle_Stick and any other type with Draw2D_HLOC_Stick. Later candles paint over
     * earlier ones where they overlap.
     */
    public void draw2DGraph()
    {
        Color old = m_GraphicsEx.getColor();
        double default_factor = (double)m_YGradLength / m_YAbsGradLabel;
        double Y_0 = m_YMaxLabelValue * default_factor;
        int gt = m_CandleGraph.getGraphType();
        for(int i = 0; i < m_XLabels; i++)
        {
            for(int j = 0; j < m_ZLabels; j++)
            {
                int dataIndex = i * m_ZLabels + j;
                CandleData vCD = (CandleData)m_CandleDataVect.elementAt(dataIndex);
                if(vCD == null)
                    continue;
                double high = vCD.getHigh();
                double low = vCD.getLow();
                double open = vCD.getOpen();
                double close = vCD.getClose();
                boolean isFilled = vCD.isFilled();
                if(high > m_YMaxLabelValue)
                    high = m_YMaxLabelValue;
                if(high < m_YMinLabelValue)
                    high = m_YMinLabelValue;
                if(low > m_YMaxLabelValue)
                    low = m_YMaxLabelValue;
                if(low < m_YMinLabelValue)
                    low = m_YMinLabelValue;
                if(open > m_YMaxLabelValue)
                    open = m_YMaxLabelValue;
                if(open < m_YMinLabelValue)
                    open = m_YMinLabelValue;
                if(close > m_YMaxLabelValue)
                    close = m_YMaxLabelValue;
                if(close < m_YMinLabelValue)
                    close = m_YMinLabelValue;
                int gary_xAxisLeftPoint = m_HOffset + m_XGradLength * i + m_XGradLength / 2 + m_GraphYAxisDetail.getAxisLineWidth();
                int xValue = 0;
                if(m_CandleGraph.m_ZLabelList.size() == 0)
                    xValue = gary_xAxisLeftPoint - m_RealBodyWidth / 2;
                else
                    xValue = (int)((double)gary_xAxisLeftPoint + (double)m_BarWidth * ((double)j - (double)m_ZLabels / 2.0D));
                int hValue = (int)Math.abs(default_factor * high);
                int Yh;
                if(high >= 0.0D)
                    Yh = (int)((double)m_VOffset + Y_0 - (double)hValue);
                else
                    Yh = (int)((double)m_VOffset + Y_0 + (double)hValue);
                int lValue = (int)Math.abs(default_factor * low);
                int Yl;
                if(low >= 0.0D)
                    Yl = (int)((double)m_VOffset + Y_0 - (double)lValue);
                else
                    Yl = (int)((double)m_VOffset + Y_0 + (double)lValue);
                int oValue = (int)Math.abs(default_factor * open);
                int Yo;
                if(open >= 0.0D)
                    Yo = (int)((double)m_VOffset + Y_0 - (double)oValue);
                else
                    Yo = (int)((double)m_VOffset + Y_0 + (double)oValue);
                int cValue = (int)Math.abs(default_factor * close);
                int Yc;
                if(close >= 0.0D)
                    Yc = (int)((double)m_VOffset + Y_0 - (double)cValue);
                else
                    Yc = (int)((double)m_VOffset + Y_0 + (double)cValue);
                int Ybodyhight = 0;
                if(isFilled)
                    Ybodyhight = Yc - Yo;
                else
                    Ybodyhight = Yo - Yc;
                if(Ybodyhight == 0)
                    Ybodyhight = 2;
                if(gt == 52)
                    Draw2D_Candle_Stick(isFilled, xValue, Yh, Yl, Yo, Yc, Ybodyhight);
                else
                    Draw2D_HLOC_Stick(isFilled, xValue, Yh, Yl, Yo, Yc, Ybodyhight);
            }

        }

        // Static text is drawn after every candle so none of them covers it.
        if(m_CandleGraph.getMouseOverTextEnable() && m_CandleGraph.getMouseOverStaticTextEnable())
            drawStaticMouseOverText(m_GraphicsEx);
        m_GraphicsEx.setColor(old);
    }

    /**
     * 3D counterpart of Draw2D_HLOC_Stick: a bar at Yo left of the stick, the stick from Yh to Yl
     * and a bar at Yc starting where the stick ends, all 3D boxes in m_FilledBodyColor, bordered
     * when the bar border is visible and set. isFilled and cBorderWidth do not change the drawing.
     */
    public void Draw3D_HLOC_Stick(boolean isFilled, int xValue, int Yh, int Yl, int Yo, int Yc, int Ybodyhight, int cBorderWidth)
    {
        Color old = m_GraphicsEx.getColor();
        boolean hasBorder = m_GraphCandleDetail.getBarBorderVisible() && m_GraphCandleDetail.getBarBorder() != null;
        Draw3DBar(xValue - m_RealBodyWidth / 2, Yo, m_RealBodyWidth + m_ShadowLineWidth / 2, m_ShadowLineWidth, m_FilledBodyColor, hasBorder);
        Draw3DBar((xValue + m_RealBodyWidth / 2) - m_ShadowLineWidth / 2, Yh, m_ShadowLineWidth, Yl - Yh, m_FilledBodyColor, hasBorder);
        Draw3DBar((xValue + m_RealBodyWidth / 2) + m_ShadowLineWidth / 2, Yc, m_RealBodyWidth, m_ShadowLineWidth, m_FilledBodyColor, hasBorder);
        m_GraphicsEx.setColor(old);
    }

    /**
     * Returns a four-corner face: the edge from (startX, startY) by (x_Length, y_Length) and the
     * same edge moved right by x_offset and up by y_offset. getPolygon(10, 100, 50, 0, 8, 6) gives
     * (10,100), (18,94), (68,94), (60,100), the top face of a 50 px wide box with 8 by 6 depth.
     */
    protected Polygon getPolygon(int startX, int startY, int x_Length, int y_Length, int x_offset, int y_offset)
    {
        int aXs[] = new int[4];
        int aYs[] = new int[4];
        aXs[0] = startX;
        aYs[0] = startY;
        aXs[1] = startX + x_offset;
        aYs[1] = startY - y_offset;
        aXs[2] = startX + x_Length + x_offset;
        aYs[2] = (startY + y_Length) - y_offset;
        aXs[3] = startX + x_Length;
        aYs[3] = startY + y_Length;
        return new Polygon(aXs, aYs, 4);
    }

    /**
     * Lays out the plot in the space init left. GraphLabel supplies the Y scale, the Y label
     * column and axis name set m_HOffset, and the remaining width is split into m_XLabels columns.
     * m_VOffset is set below the title, top notes band and unit label, and the remaining height is
     * split into Y divisions. Bars are then sized and m_GraphRectangle built. Needs at least one X
     * label and one Y division, since it reads the first X label and divides by both counts.
     */
    protected void initFields()
        throws GraphException
    {
        m_TextAlign = new TextAlign();
        Font dtg_font = m_GraphicsEx.getFont();
        FontMetrics fm = m_GraphicsEx.getFontMetrics();
        m_FontHeight = fm.getHeight();
        m_GraphLabel = new GraphLabel(m_GraphicsEx, m_CandleGraph.getYAxisMaxLabelValue(), m_CandleGraph.getYAxisMinLabelValue(), m_GraphYAxisDetail.isCommaFormatted(), m_CandleGraph.m_XLabelList, m_CandleGraph.m_ZLabelList, m_CandleGraph.m_DataMatrix, m_CandleGraph.m_GraphXAxisDetail);
        // The Y range, division step and counts above and below zero come from GraphLabel once the
        // division value is set.
        m_GraphLabel.setYLabel(m_GraphYAxisDetail.getDivisionValue());
        m_YAbsGradLabel = m_GraphLabel.getYAbsGradLabel();
        m_PlusYClipLabels = m_GraphLabel.getPlusYLabels();
        m_MinusYClipLabels = m_GraphLabel.getMinusYLabels();
        m_YClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;
        m_YMaxLabelValue = m_GraphLabel.getYMaxLabelValue();
        m_YMinLabelValue = m_GraphLabel.getYMinLabelValue();
        String widestLabel = m_GraphLabel.getXMaxLabelWidthString();
        int txt_width = 0;
        int txt_Height = 0;
        int x_align_width = 0;
        int align_angle = 0;
        int label_height = 0;
        m_XAxisLabelFont = m_GraphXAxisDetail.getAxisLabelFont();
        if(m_XAxisLabelFont != null)
            m_GraphicsEx.setFont(m_XAxisLabelFont);
        FontMetrics fm2 = m_GraphicsEx.getFontMetrics();
        txt_Height = fm2.getHeight();
        txt_width = fm2.stringWidth(widestLabel);
        align_angle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
        // X label row height: widest label width times sin plus line height times cos of the label
        // angle; 0 when labels are hidden.
        x_align_width = (int)((double)txt_width * Math.sin(Math.toRadians(Math.abs(align_angle))));
        label_height = (int)((double)txt_Height * Math.cos(Math.toRadians(Math.abs(align_angle))));
        label_height += x_align_width;
        m_GraphicsEx.setFont(dtg_font);
        if(!m_GraphXAxisDetail.getAxisLabelVisible())
            txt_Height = label_height = 0;
        widestLabel = m_GraphLabel.getYMaxLabelWidthString();
        m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();
        if(m_YAxisLabelFont != null)
            m_GraphicsEx.setFont(m_YAxisLabelFont);
        FontMetrics fm3 = m_GraphicsEx.getFontMetrics();
        String unitText = m_GraphYAxisDetail.getUnitText();
        int unit_width = 0;
        if(!unitText.equals(""))
            unit_width = fm3.stringWidth(unitText);
        int y_txt_height = fm3.getHeight();
        int y_label_width = fm3.stringWidth(widestLabel);
        int unit_label_width = fm3.stringWidth(m_CandleGraph.getYAxisUnitLabel());
        m_GraphicsEx.setFont(dtg_font);
        y_label_width += unit_width;
        if(!m_GraphYAxisDetail.getAxisLabelVisible())
            y_label_width = 0;
        int y_label_power_1 = 0;
        // Y label column: rotated widest label plus unit text, plus half a line, at least one
        // line, plus the tick part outside the plot, and at least the unit-label width. Width 40
        // at 0 degrees with a 14 px line gives 47; a 5 px tick makes 52.
        y_label_power_1 = (int)Math.round(Math.cos(Math.toRadians(Math.abs(m_GraphYAxisDetail.getAxisLabelAlignAngle()))) * (double)y_label_width + (double)y_txt_height / 2D);
        if(y_label_power_1 < y_txt_height)
            y_label_power_1 = y_txt_height;
        if(m_GraphYAxisDetail.getAxisTickLineVisible())
            y_label_power_1 += getTickHeight(m_GraphYAxisDetail);
        if(y_label_power_1 <= unit_label_width)
            y_label_power_1 = unit_label_width;
        m_YMaxLabelWidth = y_label_power_1;
        // A first column width, used only to measure how far the first X label overhangs;
        // m_XGradLength is computed again below.
        if(m_XLabels == 0)
            m_XGradLength = m_GraphAreaWidth - y_label_power_1;
        else
            m_XGradLength = (m_GraphAreaWidth - y_label_power_1) / m_XLabels;
        Object firstLabel = m_CandleGraph.m_XLabelList.elementAt(0);
        String text = "";
        if(firstLabel != null)
            text = firstLabel.toString();
        // Half the first label's overhang widens the Y column when larger; it is measured with the
        // metrics taken before any label font was set.
        int y_label_power = (fm.stringWidth(text) - m_XGradLength) / 2;
        if(y_label_power_1 <= y_label_power)
            y_label_power_1 = y_label_power;
        int yAxisTitleHeight = 0;
        int yAxisTitleWidth = 0;
        text = m_GraphYAxisDetail.getAxisName();
        if(m_GraphYAxisDetail.getAxisNameVisible() && !text.equals("") && m_GraphYAxisDetail.getAxisNameMaxLine() > 0)
        {
            Font temp_font = m_GraphYAxisDetail.getAxisNameFont();
            if(temp_font != null)
                m_GraphicsEx.setFont(temp_font);
            FontMetrics gldm = m_GraphicsEx.getFontMetrics();
            yAxisTitleHeight = gldm.getHeight();
            yAxisTitleWidth = m_GraphYAxisDetail.getAxisNameMaxLine() * DrawString.getCharMaxWidth(gldm);
            int an_border = m_GraphYAxisDetail.getAxisNameBorderStyle();
            int an_shadow = m_GraphYAxisDetail.getAxisNameShadowStyle();
            yAxisTitleWidth += yAxisTitleHeight;
            if(an_border != -1)
                yAxisTitleWidth += 2 * m_GraphYAxisDetail.getAxisNameBorderWidth();
            if(an_shadow != -1)
                yAxisTitleWidth += 2 * m_GraphYAxisDetail.getAxisNameShadowWidth();
            m_GraphicsEx.setFont(dtg_font);
        }
        // Plot left edge: Y label column, H_SPACE, and the axis name width and line height; a left
        // notes column adds its width plus the 20 px gap.
        m_HOffset = y_label_power_1 + H_SPACE + yAxisTitleWidth + yAxisTitleHeight;
        m_YAxisWidth = y_label_power_1 + yAxisTitleWidth + yAxisTitleHeight;
        if(m_GraphZAxisDetail.getZAxisVisible() && m_CandleGraph.m_ZLabelList.size() > 0 && 7 == m_ExplanAreaPosition)
            m_HOffset += m_ExplanAreaWidth + EXPLAN_HOFFSET;
        int xAxisWidth = 0;
        // Width left for columns after the Y side and, in 3D, the depth; integer division by
        // m_XLabels gives m_XGradLength, and m_XLength is rebuilt from it.
        xAxisWidth = (m_GraphAreaWidth - y_label_power_1 - m_GraphYAxisDetail.getAxisLineWidth()) - yAxisTitleWidth - yAxisTitleHeight;
        if(m_Is3DGraph)
            xAxisWidth -= m_3DHOffset;
        m_XGradLength = xAxisWidth / m_XLabels;
        align_angle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
        txt_width = (int)((double)txt_width * Math.cos(Math.toRadians(Math.abs(align_angle))));
        txt_Height = (int)((double)txt_Height * Math.sin(Math.toRadians(Math.abs(align_angle))));
        int maxamlign = txt_width;
        if(txt_width < txt_Height)
            maxamlign = txt_Height;
        // Label step: the larger rotated extent over the column width, rounded, at least 1. A 90
        // px label at 0 degrees over 50 px columns gives round(1.8) = 2.
        m_XLabelVSteps = (int)Math.round((double)maxamlign / (double)m_XGradLength);
        if(m_XLabelVSteps <= 0)
            m_XLabelVSteps = 1;
        m_XLength = m_XGradLength * m_XLabels;
        // m_VOffset starts at one font height when title bit 0x10 is set and at the title height
        // otherwise; without a title m_TitleHeight also becomes one font height, reserving that
        // space.
        if(m_GraphTitleDetail.getGraphTitleVisible() && !m_GraphTitleDetail.getGraphTitle().equals(""))
        {
            if((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
                m_VOffset = m_FontHeight;
            else
                m_VOffset = m_TitleHeight;
        } else
        {
            m_TitleHeight = m_FontHeight;
            m_VOffset = m_FontHeight;
        }
        // Only a top band (position 1) pushes the plot down; a bottom band only shortens it,
        // below.
        if(m_GraphZAxisDetail.getZAxisVisible() && m_CandleGraph.m_ZLabelList.size() > 0)
        {
            if(1 == m_ExplanAreaPosition || 5 == m_ExplanAreaPosition)
                if(1 == m_ExplanAreaPosition)
                    m_VOffset += m_ExplanAreaHeight;
        }
        String sAlignLabel = m_CandleGraph.getYAxisUnitLabel();
        // A unit label and the 3D depth each push the plot down by their height.
        if(sAlignLabel != null && !sAlignLabel.equals(""))
            m_VOffset += y_txt_height;
        if(m_Is3DGraph)
            m_VOffset += m_3DVOffset;
        int xAxisTitleHeight = 0;
        String xAxisName = m_GraphXAxisDetail.getAxisName();
        if(m_GraphXAxisDetail.getAxisNameVisible() && !xAxisName.equals("") && m_GraphXAxisDetail.getAxisNameMaxLine() > 0)
        {
            Font temp_font = m_GraphXAxisDetail.getAxisNameFont();
            if(temp_font != null)
                m_GraphicsEx.setFont(temp_font);
            FontMetrics gldm = m_GraphicsEx.getFontMetrics();
            xAxisTitleHeight = gldm.getHeight();
            int th = 0;
            th = xAxisTitleHeight * m_GraphXAxisDetail.getAxisNameMaxLine();
            int an_border = m_GraphXAxisDetail.getAxisNameBorderStyle();
            int an_shadow = m_GraphXAxisDetail.getAxisNameShadowStyle();
            th += xAxisTitleHeight / 6;
            if(an_border != -1)
                th += 2 * m_GraphXAxisDetail.getAxisNameBorderWidth();
            if(an_shadow != -1)
                th += 2 * m_GraphXAxisDetail.getAxisNameShadowWidth();
            xAxisTitleHeight = DrawString.getStringHeight(m_GraphicsEx, xAxisName, m_XLength, th, an_border, m_GraphXAxisDetail.getAxisNameBorderWidth(), an_shadow, m_GraphXAxisDetail.getAxisNameShadowWidth(), m_GraphXAxisDetail.getAxisNameAlign(), 0);
            xAxisTitleHeight += gldm.getHeight() / 2;
            m_GraphicsEx.setFont(dtg_font);
        }
        // xAxisWidth is reused as the label row count: m_XLabelVSteps when overlap is enabled,
        // otherwise 1.
        xAxisWidth = m_GraphXAxisDetail.getOverLapAxisLabelEnable() ? m_XLabelVSteps : 1;
        m_XAxisHeight = m_GraphXAxisDetail.getAxisLineWidth() + label_height * xAxisWidth + 5;
        // Plot height: graph height less title, notes band and X axis area, then less ticks, unit
        // label, 3D depth and X axis name; the tick part and the name also grow m_XAxisHeight.
        int yAxisHeight = m_Height - (m_TitleHeight + m_ExplanAreaHeight + m_XAxisHeight);
        if(m_GraphXAxisDetail.getAxisTickLineVisible())
        {
            int h = getTickHeight(m_GraphXAxisDetail);
            yAxisHeight -= h;
            m_XAxisHeight += h;
        }
        if(sAlignLabel != null && !sAlignLabel.equals(""))
            yAxisHeight -= y_txt_height;
        if(m_Is3DGraph)
            yAxisHeight -= m_3DVOffset;
        if(xAxisTitleHeight > 0)
        {
            yAxisHeight -= xAxisTitleHeight;
            m_XAxisHeight += xAxisTitleHeight;
        }
        // Integer division can leave the plot up to m_YClipLabels - 1 px short: 305 px over 6
        // divisions gives 50 px each and a 300 px plot.
        m_YGradLength = yAxisHeight / m_YClipLabels;
        m_PlusYClipLength = m_YGradLength * m_PlusYClipLabels;
        m_MinusYClipLength = m_YGradLength * m_MinusYClipLabels;
        m_YClipLength = m_PlusYClipLength + m_MinusYClipLength;
        m_ZGradLength = m_XGradLength / m_ZLabels;
        int bg_percent = m_GraphCandleDetail.getBarGapInPercent();
        if(bg_percent < 0)
            bg_percent = 100;
        // Bar step: column width over the series count plus the gap share. A 60 px column with 3
        // series and a 100 % gap gives 60 / 6 = 10; a result of 0 becomes 1 and a negative gap
        // counts as 100.
        m_BarWidth = (int)((float)m_XGradLength / ((float)m_ZLabels + ((float)bg_percent / 100F) * (float)m_ZLabels));
        if(m_BarWidth == 0)
            m_BarWidth = 1;
        if(m_RealBodyWidth < 0)
            m_RealBodyWidth = m_BarWidth;
        // The outline starts at the plot's top-left corner and goes down the left side; in 3D it
        // adds the back corners so hit tests and reDrawing cover the depth faces.
        if(m_Is3DGraph)
        {
            m_GraphRectangle = new Polygon();
            m_GraphRectangle.addPoint(m_HOffset, m_VOffset);
            m_GraphRectangle.addPoint(m_HOffset, m_VOffset + m_YClipLength);
            m_GraphRectangle.addPoint(m_HOffset + m_XLength, m_VOffset + m_YClipLength);
            m_GraphRectangle.addPoint(m_HOffset + m_XLength + m_3DHOffset, (m_VOffset + m_YClipLength) - m_3DVOffset);
            m_GraphRectangle.addPoint(m_HOffset + m_XLength + m_3DHOffset, m_VOffset - m_3DVOffset);
            m_GraphRectangle.addPoint(m_HOffset + m_3DHOffset, m_VOffset - m_3DVOffset);
        } else
        {
            m_GraphRectangle = new Polygon();
            m_GraphRectangle.addPoint(m_HOffset, m_VOffset);
            m_GraphRectangle.addPoint(m_HOffset, m_VOffset + m_YClipLength);
            m_GraphRectangle.addPoint(m_HOffset + m_XLength, m_VOffset + m_YClipLength);
            m_GraphRectangle.addPoint(m_HOffset + m_XLength, m_VOffset);
        }
    }
}
