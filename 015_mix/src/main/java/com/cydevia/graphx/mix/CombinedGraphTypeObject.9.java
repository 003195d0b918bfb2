package com.cydevia.graphx.mix;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphTitleDetail;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.BarGraphExplanNotes;
import com.cydevia.graphx.line.GraphLineDetail;
import com.cydevia.graphx.line.LineGraph;

import java.awt.Color;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * Lays out and hit-tests a chart that puts a bar graph and a line graph in one plot area. The
 * layout fields are pixels measured from the component's top-left corner.
 */
public class CombinedGraphTypeObject extends GraphTypeObject implements Serializable
{
    protected Rectangle m_Graph1_ZAxisRectangle;

    protected int m_XAxisHeight;
    protected int m_ExplanArea1_Width;
    protected int m_ExplanArea1_Height;
    protected int m_ExplanArea2_Width;
    protected int m_ExplanArea2_Height;
    protected int m_ExplanAreaPosition;
    protected int m_ExplanAreaPosition2;
    protected int m_ExplanAreaAlign;

    protected int m_Width;
    protected int m_Height;
    protected Rectangle m_MouseOverTextRect_Graph2;
    protected boolean m_IsPointSet_Graph2;
    protected DrillDownDetail m_OldMODetail_Graph2;
    int m_LinePosition;
    protected int m_XGradLength;
    protected int m_XLength;

    protected int m_YClipLength;
    protected int m_GraphAreaWidth;
    protected int m_BarWidth;

    protected int m_HOffset;
    protected int m_VOffset;
    protected int m_3DHOffset;
    protected int m_3DVOffset;

    protected int m_XLabels;

    protected int m_Z1Labels;

    protected int m_YGradLength;
    protected double m_YAbsGradLabel;
    protected double m_YMinLabelValue;
    protected double m_YMaxLabelValue;

    private BarGraph m_BarGraph;
    private LineGraph m_LineGraph;
    protected CombinedGraph m_CombinedGraph;
    protected BarGraphExplanNotes m_BarGraphExplanNotes;
    protected GraphXAxisDetail m_GraphXAxisDetail;
    protected GraphYAxisDetail m_GraphYAxisDetail;
    protected GraphZAxisDetail m_Graph1_ZAxisDetail;
    protected GraphLineDetail m_GraphLineDetail;
    protected GraphTitleDetail m_GraphTitleDetail;
    protected int m_TitleHeight;
    protected boolean m_Is3DGraph;

    /**
     * Draws the Z-axis legend of the bar graph and records its bounds in m_Graph1_ZAxisRectangle.
     * When the Z axis is hidden or has no labels, the bounds become an empty rectangle at 0,0, so
     * hit tests on it never match.
     */
    protected void drawExplanNotes1()
    {
        if (this.m_Graph1_ZAxisDetail.getZAxisVisible() && this.m_BarGraph.m_ZLabelList.size() > 0)
        {
            int expX = 0;
            int expY = 0;
            int h = this.m_ExplanArea1_Height;

            int hImg = this.m_Height - this.m_TitleHeight - 5;
            int wImg = 0;

            int _shadowWidth = 0, _borderWidth = 0;

            // Positions 1 and 5 put the legend above or below the plot. Every other position puts
            // it at the side, where its height comes from the note list instead of
            // m_ExplanArea1_Height.
            if (1 != this.m_ExplanAreaPosition && 5 != this.m_ExplanAreaPosition)
            { //left or right
                int notename_height = this.m_BarGraphExplanNotes.getNoteNameHeight(this.m_ExplanArea1_Width,
                        hImg);
                h = this.m_BarGraphExplanNotes.getNoteHeight(this.m_ExplanArea1_Width, hImg - notename_height,
                        this.m_BarGraph.m_ZLabelList) + notename_height;

                int _bordStyle = this.m_Graph1_ZAxisDetail.getZAxisBorderStyle();
                int _shadowStyle = this.m_Graph1_ZAxisDetail.getZAxisShadowStyle();

                // Border and shadow widths are counted only when their style is not -1. Only the
                // bottom alignment below uses them; in the above/below branch they stay 0.
                _borderWidth = 0;
                _shadowWidth = 0;
                if (_bordStyle != -1)
                {
                    _borderWidth = this.m_Graph1_ZAxisDetail.getZAxisBorderWidth();
                }
                if (_shadowStyle != -1)
                {
                    _shadowWidth = this.m_Graph1_ZAxisDetail.getZAxisShadowWidth();
                }

                if (7 == this.m_ExplanAreaPosition)
                {
                    expX = 20;
                } else
                {
                    expX = this.m_GraphAreaWidth + 20;
                    if (this.m_ExplanAreaPosition2 != this.m_ExplanAreaPosition && (this.m_ExplanAreaPosition2 != 5 &&
                            this.m_ExplanAreaPosition2 != 1))
                    {
                        expX += this.m_ExplanArea2_Width + 20;
                    }
                }

                if (8 == this.m_ExplanAreaAlign) //top
                {
                    // With bit 0x10 set in the title align, the title height is reserved at the
                    // bottom instead of the top. The same test is repeated for each alignment
                    // below.
                    if ((this.m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
                    {
                        expY = 10;
                    } else
                    {
                        expY = this.m_TitleHeight;
                    }
                } else if (16 == this.m_ExplanAreaAlign)
                { //bottom
                    if ((this.m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
                    {
                        expY = this.m_Height - this.m_TitleHeight - h;
                    } else
                    {
                        expY = this.m_Height - h;
                    }
                    expY = expY - (_shadowWidth + _borderWidth);
                } else
                { //center
                    if ((this.m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
                    {
                        expY = (this.m_Height - this.m_TitleHeight) / 2
                                - h / 2 + 10;
                    } else
                    {
                        expY = (this.m_Height - this.m_TitleHeight) / 2
                                - h / 2 + this.m_TitleHeight;
                    }
                }
            } else
            {
                if (1 == this.m_ExplanAreaPosition)
                { //top
                    if ((this.m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
                    {
                        expY = 10;
                    } else
                    {
                        expY = this.m_TitleHeight;
                    }
                } else
                { //bottom
                    if ((this.m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
                    {
                        expY = this.m_VOffset + this.m_YClipLength +
                                this.m_XAxisHeight;
                    } else
                    {
                        // When both legends share the bottom position, this one is stacked above
                        // the second legend's height plus a 6 px gap.
                        expY = this.m_Height - this.m_ExplanArea1_Height - 6;
                        if (this.m_ExplanAreaPosition ==
                                this.m_ExplanAreaPosition2)expY = expY -
                                (this.m_ExplanArea2_Height + 6);
                    }
                }
                if (2 == this.m_ExplanAreaAlign)
                { //left
                    expX = 20;
                } else if (4 == this.m_ExplanAreaAlign)
                { //right
                    expX = this.m_Width - this.m_ExplanArea1_Width - 6;
                } else
                { //center
                    // Example: m_Width 400 and legend width 120 give 200 - 50 = 150.
                    expX = this.m_Width / 2 - (this.m_ExplanArea1_Width - 20) / 2;
                }
            }

            int wImg1 = this.m_ExplanArea1_Width;
            int hImg1 = h;
            // The stored bounds grow by border and shadow on both edges, but only in height. The
            // notes themselves are drawn with the unpadded height h.
            if (this.m_Graph1_ZAxisDetail.getZAxisBorderStyle() != -1)
            {
                hImg1 += 2 * this.m_Graph1_ZAxisDetail.getZAxisBorderWidth();
            }
            if (this.m_Graph1_ZAxisDetail.getZAxisShadowStyle() != -1)
            {
                hImg1 += 2 * this.m_Graph1_ZAxisDetail.getZAxisShadowWidth();
            }
            m_Graph1_ZAxisRectangle = new Rectangle(expX, expY, wImg1, hImg1);

            this.m_BarGraphExplanNotes.draw(this.m_GraphicsEx, expX, expY,
                                       this.m_ExplanArea1_Width, h,
                                                m_BarGraph.m_ZLabelList, m_BarGraph.m_GraphFormTable);
        } else
        {
            m_Graph1_ZAxisRectangle = new Rectangle(0, 0, 0, 0);
        }

    }

    /**
     * Returns the first bar of the bar graph whose rectangle contains the point, or null when none
     * does. The search starts at the series found for p_x and runs to the last series.
     */
    public DrillDownDetail getBarGraphDrillDetail(int p_x, int p_y)
    {
        DrillDownDetail aDrillDownDetail = null;
        int x = 0, y = 0, iOrigin = 0, barwidth = this.m_BarWidth;
        int barH = 0;

        double num;
        // Pixels per value unit, then the zero line's depth below m_VOffset. Example: a 200 px
        // axis spanning 100 units gives 2 px per unit; a maximum of 60 puts zero 120 px down. The
        // division is done in double, so a zero span yields Infinity or NaN instead of an
        // exception.
        double unit = m_YGradLength / m_YAbsGradLabel;

        double item_zero = unit * (m_YMaxLabelValue);

        iOrigin = getSeriesIndex(p_x);
        if (iOrigin > -1 && iOrigin < this.m_XLabels)
        {

            for (int i = iOrigin; i < this.m_XLabels; i++)
            {
                for (int j = 0; j < this.m_Z1Labels; j++)
                {
                    // The data matrix is row-major by X label: all Z values of series i are at i *
                    // m_Z1Labels + j.
                    int labelIndex = i * m_Z1Labels + j;

                    Object obj = this.m_BarGraph.m_DataMatrix.elementAt(labelIndex);

                    String strLabel = obj.toString();
                    // Each element's text must parse as a number, otherwise new Double throws
                    // NumberFormatException. Values are then clamped to the axis range, so the hit
                    // area matches the drawn, clipped bar.
                    num = new Double(strLabel.toString()).doubleValue();
                    if (num > this.m_YMaxLabelValue)num = this.m_YMaxLabelValue;
                    if (num < this.m_YMinLabelValue)num = this.m_YMinLabelValue;
                    // Bars of one group are centered on the group's tick. Example: a 60 px step, 3
                    // bars of 10 px, i = 1, j = 0 give m_HOffset + 60 + 30 - 15 = m_HOffset + 75,
                    // plus the Y axis line width.
                    x = (int) (this.m_HOffset + m_XGradLength * i + this.m_XGradLength / 2 + barwidth * (j - (double) (m_Z1Labels) / 2) + this.m_GraphYAxisDetail.getAxisLineWidth());
                    barH = (int) Math.abs(unit * (num));
                    // Positive bars rise from the zero line. Negative bars start at it and extend
                    // downward.
                    if (num >= 0)
                    {
                        y = (int) (this.m_VOffset + item_zero - barH);
                    } else
                    {
                        y = (int) (this.m_VOffset + item_zero);
                    }

                    Color aColor = null;

                    // Without Z labels, colors follow the X index; with them, they follow the Z
                    // index, matching the legend.
                    if (this.m_BarGraph.m_ZLabelList.size() == 0)
                    {
                        aColor = this.m_BarGraphExplanNotes.getColor(i,
                                m_BarGraph.m_GraphFormTable);
                    } else
                    {
                        aColor = this.m_BarGraphExplanNotes.getColor(j,
                                m_BarGraph.m_GraphFormTable);
                    }

                    Rectangle rect = (new Rectangle(x, y, barwidth, barH));
                    if (rect.contains(p_x, p_y))
                    {
                        Object zObj = null;
                        if (this.m_BarGraph.m_ZLabelList.size() > 0)
                        {
                            zObj = this.m_BarGraph.m_ZLabelList.elementAt(j);
                        }
                        aDrillDownDetail = new DrillDownDetail(j, zObj, i,
                                this.m_BarGraph.m_XLabelList.elementAt(i), num,
                                aColor);
                        break;
                    }
                }
                if (aDrillDownDetail != null)
                {
                    break;
                }
            }
        }
        return aDrillDownDetail;
    }

    /**
     * Updates the line graph's hover highlight and returns the given detail unchanged. Nothing is
     * drawn when the hovered point has the same series and item index as the one already
     * highlighted, so repeated moves over one point do not flicker.
     */
    public DrillDownDetail setMouseOverPoint_LineGraph(GraphicsEx ex, int p_x, int p_y, DrillDownDetail aDrillDownDetail_TempMouseOver)
    {
        DrillDownDetail aDrillDownDetail = aDrillDownDetail_TempMouseOver;

        // Refreshed on every call, even when hover effects are off.
        m_LinePosition = this.m_GraphLineDetail.getLinePosition();

        if ((this.m_LineGraph.getMouseOverEffectEnable() || this.m_LineGraph.getMouseOverTextEnable()) && ex != null)
        {
            if (aDrillDownDetail == null ||
                    m_OldMODetail_Graph2 == null ||
                    aDrillDownDetail.getDrilledSeriesIndex() != m_OldMODetail_Graph2.getDrilledSeriesIndex() ||
                    aDrillDownDetail.getDrilledItemIndex() != m_OldMODetail_Graph2.getDrilledItemIndex())
            {

                boolean _mouse_over_effect = false;
                boolean _mouse_over_text = false;
                // Copies the two enable flags. The outer test guarantees at least one of them is
                // true here.
                if (this.m_LineGraph.getMouseOverEffectEnable() &&
                        this.m_LineGraph.getMouseOverTextEnable())
                {
                    _mouse_over_effect = true;
                    _mouse_over_text = true;
                } else if (this.m_LineGraph.getMouseOverEffectEnable()){
                    _mouse_over_effect = true;
                    _mouse_over_text = false;
                } else if (this.m_LineGraph.getMouseOverTextEnable()){
                    _mouse_over_effect = false;
                    _mouse_over_text = true;
                }

                if (aDrillDownDetail != null)
                {

                    // The old highlight is erased, with the last argument true, before the new one
                    // is drawn. The new point is remembered only if drawing reports success.
                    if (m_IsPointSet_Graph2 && m_OldMODetail_Graph2 != null)
                    {
                        drawMouseOverEffect(ex, this.m_OldMODetail_Graph2, _mouse_over_effect, _mouse_over_text, true);
                        m_IsPointSet_Graph2 = false;
                        m_OldMODetail_Graph2 = null;
                    }

                    if (drawMouseOverEffect(ex, aDrillDownDetail, _mouse_over_effect, _mouse_over_text, false))
                    {
                        m_IsPointSet_Graph2 = true;
                        m_OldMODetail_Graph2 = aDrillDownDetail;
                    }
                } else
                {

                    // Leaving all points erases the highlight and drops the stored mouse-over text
                    // area.
                    if (m_IsPointSet_Graph2 &&
                            m_OldMODetail_Graph2 != null)
                    {
                        drawMouseOverEffect(ex, this.m_OldMODetail_Graph2, _mouse_over_effect, _mouse_over_text, true);
                        m_IsPointSet_Graph2 = false;
                        m_OldMODetail_Graph2 = null;
                        this.m_MouseOverTextRect_Graph2 = null;
                    }
                }

            }

        }
        return aDrillDownDetail;
    }

    /**
     * Fills the plot area with a solid color or a gradient. In 3D mode it also fills the two
     * extruded faces along the Y axis and along the bottom edge. A null background or gradient
     * color falls back to the current color, which is restored afterward.
     */
    protected void drawGraphAreaBackground(GraphicsEx ex)
    {
        if (ex == null)return;

        Rectangle rectClip = ex.getClipBounds();
        ex.setClip(rectClip.x, rectClip.y, rectClip.width, rectClip.height);

        if (this.m_CombinedGraph.getGraphAreaBackgroundVisible())
        {
            Color oldColor = ex.getColor();
            Color color = this.m_CombinedGraph.getGraphAreaBackground();
            if (color == null)color = oldColor;

            if (this.m_CombinedGraph.getGraphAreaGradientVisible())
            {
                int nStyle = this.m_CombinedGraph.getGraphAreaGradientMode();
                int direction = this.m_CombinedGraph.getGraphAreaGradientAngle();
                int _gradientExtent = this.m_CombinedGraph.getGraphAreaGradientExtent();
                Color color1 = this.m_CombinedGraph.getGraphAreaGradientColor();
                if (color1 == null)color1 = oldColor;

                GradientPainter gp = new GradientPainter(color, color1);

                if (this.m_Is3DGraph)
                {

                    // The back face is shifted right and up by the 3D offsets. Its width includes
                    // the full tick line width; the 2D fill below adds only half of it.
                    Rectangle aRectangle = new Rectangle(this.m_HOffset +
                            this.m_GraphYAxisDetail.getAxisLineWidth() +
                            this.m_3DHOffset,
                            this.m_VOffset - this.m_3DVOffset,
                            this.m_XLength + this.m_GraphXAxisDetail.getAxisTickLineWidth(),
                            this.m_YClipLength);

                    Polygon rightPoly = getPolygon(
                            this.m_HOffset + this.m_GraphYAxisDetail.getAxisLineWidth(),
                            this.m_VOffset,
                            0,
                            this.m_YClipLength + 1, this.m_3DHOffset,
                            this.m_3DVOffset + 1);
                    Polygon downPoly = getPolygon(
                            this.m_HOffset + this.m_GraphYAxisDetail.getAxisLineWidth(),
                            this.m_VOffset +
                            this.m_YClipLength, this.m_XLength, 0, this.m_3DHOffset,
                            this.m_3DVOffset);

                    // The same painter and gradient settings are used for all three faces, so each
                    // face gets its own gradient.
                    gp.paintPolygon(ex.getGraphics(), aRectangle, null, _gradientExtent,
                            direction, nStyle);
                    gp.paintPolygon(ex.getGraphics(), rightPoly, null,
                            _gradientExtent, direction, nStyle);
                    gp.paintPolygon(ex.getGraphics(), downPoly, null,
                            _gradientExtent, direction, nStyle);
                } else
                {

                    Rectangle aRectangle = new Rectangle(
                            this.m_HOffset + this.m_GraphYAxisDetail.getAxisLineWidth(),
                            this.m_VOffset, this.m_XLength +
                            this.m_GraphXAxisDetail.getAxisTickLineWidth() / 2,
                            this.m_YClipLength);

                    gp.paintPolygon(ex.getGraphics(), aRectangle, null, _gradientExtent,
                            direction, nStyle);

                }

            } else
            {
                ex.setColor(color);
                if (this.m_Is3DGraph)
                {

                    ex.fillRect(this.m_HOffset +
                            this.m_GraphYAxisDetail.getAxisLineWidth() +
                            this.m_3DHOffset,
                            this.m_VOffset - this.m_3DVOffset,
                            this.m_XLength + this.m_GraphXAxisDetail.getAxisTickLineWidth() - 1,
                            this.m_YClipLength);

                    ex.fillPolygon(getPolygon(
                            this.m_HOffset + this.m_GraphYAxisDetail.getAxisLineWidth(),
                            this.m_VOffset,
                            0,
                            this.m_YClipLength + 1, this.m_3DHOffset,
                            this.m_3DVOffset + 1));
                    ex.fillPolygon(getPolygon(
                            this.m_HOffset + this.m_GraphYAxisDetail.getAxisLineWidth(),
                            this.m_VOffset +
                            this.m_YClipLength, this.m_XLength, 0, this.m_3DHOffset,
                            this.m_3DVOffset));

                } else
                {
                    ex.fillRect(
                            this.m_HOffset + this.m_GraphYAxisDetail.getAxisLineWidth(),
                            this.m_VOffset, this.m_XLength +
                            this.m_GraphXAxisDetail.getAxisTickLineWidth() / 2,
                            this.m_YClipLength);
                }
            }
            ex.setColor(oldColor);
        }

    }

}
