/*
 * Draws a horizontal pyramid bar graph in which each category's series values are rescaled to
 * signed percentages of that category's absolute total, then stacked with positive parts on one
 * side of the zero line and negative parts on the other. initFields first converts the raw data
 * with setPercentageDataMatrix and then turns it into running totals and extremes with
 * setDataMatrix. It then lays out fonts, axis bands, offsets, scale lengths, bar width and the
 * plot outline polygon in shared fields. draw2DGraph and draw3DGraph read those fields to build
 * per-category up and down stacks of segment nodes for the inherited stacked drawing helpers.
 * drawMouseOverEffect recomputes one segment's position from the same fields to outline it and
 * show its text, or to erase both by repainting a clipped region. The draw and mouse-over methods
 * therefore depend on initFields having filled every layout field beforehand.
 */
package com.cydevia.graphx.bar;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphColor;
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

public class PercentagePyramidHBarGraph
    extends StackedPyramidHBarGraph
    implements Serializable
{
    /**
     * Most negative per-category total of the negative stacks, never above 0 because setDataMatrix
     * starts it at 0; scaled to pixels, it gives the length handed to the downward stack.
     */
    protected double m_dMinData;

    /**
     * Signed percentages in the same i * zLabels + j layout as the raw data matrix, built by
     * setPercentageDataMatrix; the draw methods read segment sizes from it.
     */
    protected Vector m_PercentageDataMatrix;

    private static final boolean m_fDebug = false;

    /**
     * Largest per-category total of the positive stacks, never below 0; scaled to pixels, it gives
     * the length handed to the upward stack.
     */
    protected double m_dMaxData;

    static final long serialVersionUID = -1263013302823532318L;

    public PercentagePyramidHBarGraph(BarGraph barGraph) throws GraphException
    {
        super(barGraph);
    }

    /**
     * Returns a new vector the size of the raw data matrix holding each cell as a signed
     * percentage; values are parsed through toString, so any cell whose text does not parse as a
     * double throws NumberFormatException.
     */
    protected Vector setPercentageDataMatrix()
    {
        int xLabels = m_BarGraph.m_XLabelList.size();
        int zLabels = m_BarGraph.m_ZLabelList.size();
        Vector v = new Vector();
        // Presizing lets setElementAt write by index; any slot the loops do not reach stays null.
        v.setSize(m_BarGraph.m_DataMatrix.size());

        if (zLabels == 0)
        {
            for (int i = 0; i < xLabels; i++)
            {
                Object oY = m_BarGraph.m_DataMatrix.elementAt(i);
                double dY = new Double(oY.toString()).doubleValue();
                // Without series every value becomes +100 or -100, keeping only its sign; zero gives 0.
                double dPercentage = (dY == 0) ? 0 : dY / Math.abs(dY) * 100.0;
                v.setElementAt(new Double(dPercentage), i);
            }
            return v;
        }

        // Rows are laid out by category, so cell k = i * zLabels + j holds series j of category i.
        for (int i = 0; i < xLabels; i++)
        {
            double dTotalY = 0;
            // The divisor sums absolute values, so positive and negative shares together add up to
            // 100 in magnitude.
            for (int j = 0; j < zLabels; j++)
            {
                int k = i * zLabels + j;
                Object oY = m_BarGraph.m_DataMatrix.elementAt(k);
                double dY = Math.abs(new Double(oY.toString()).doubleValue());
                dTotalY += dY;
            }
            for (int j = 0; j < zLabels; j++)
            {
                int k = i * zLabels + j;
                Object oY = m_BarGraph.m_DataMatrix.elementAt(k);
                double dY = new Double(oY.toString()).doubleValue();
                // Example: a row 30, -10, 60 has total 100 and stays 30, -10, 60; a row 1, 3 has
                // total 4 and becomes 25, 75; an all-zero row stays all zero instead of dividing
                // by zero.
                double dPercentage = (dTotalY == 0) ? 0 : dY / dTotalY * 100.0;
                v.setElementAt(new Double(dPercentage), k);
            }
        }
        return v;
    }

    /**
     * Sets every layout field the draw and mouse-over methods use, working in fixed order: data,
     * value labels, value axis band along the bottom, title and legend offsets, category spacing,
     * category label band on the left, value scale, bar width, outline.
     */
    protected void initFields() throws GraphException
    {
        // Percentages must exist before stacking, because setDataMatrix below stacks them and sets
        // m_dMaxData and m_dMinData from them.
        m_PercentageDataMatrix = setPercentageDataMatrix();

        m_TextAlign = new TextAlign();
        // Each measurement below may switch fonts, and the saved font is put back after each one
        // so later measurements start from it.
        Font savedFont = m_GraphicsEx.getFont();
        m_FontHeight = m_GraphicsEx.getFontMetrics().getHeight();

        // Example: percentages 30, -10, 60 stack to 30, -10, 90, so the stacked matrix never
        // exceeds 100 on either side.
        m_SBDataMatrix = setDataMatrix(m_PercentageDataMatrix);

        // The label helper is given the stacked totals rather than the raw values, so the value
        // labels cover the percentage range.
        m_GraphLabel = new GraphLabel(m_GraphicsEx,
                                      m_BarGraph.getYAxisMaxLabelValue(),
                                      m_BarGraph.getYAxisMinLabelValue(),
                                      m_GraphYAxisDetail.isCommaFormatted(),
                                      m_BarGraph.m_XLabelList, m_BarGraph.m_ZLabelList,
                                      m_SBDataMatrix, m_BarGraph.m_GraphXAxisDetail);

        m_GraphLabel.setYLabel(m_GraphYAxisDetail.getDivisionValue());

        m_YAbsGradLabel = m_GraphLabel.getYAbsGradLabel();
        m_PlusYClipLabels = m_GraphLabel.getPlusYLabels();
        m_MinusYClipLabels = m_GraphLabel.getMinusYLabels();
        // The value scale is divided into positive and negative divisions, and their sum is used
        // later to size one division.
        m_YClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;

        m_YMaxLabelValue = m_GraphLabel.getYMaxLabelValue();
        m_YMinLabelValue = m_GraphLabel.getYMinLabelValue();
        String yLabel = m_GraphLabel.getYMaxLabelWidthString();

        // Value labels run along the bottom, so their vertical extent depends on the label
        // rotation angle.
        int nAngle = m_GraphYAxisDetail.getAxisLabelAlignAngle();

        //y轴标签宽度
        m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();
        if (m_YAxisLabelFont != null)
        {
            m_GraphicsEx.setFont(m_YAxisLabelFont);
        }

        FontMetrics fm = m_GraphicsEx.getFontMetrics();
        int nLabelHeight = fm.getHeight();
        int nLabelMaxWidth = fm.stringWidth(yLabel);

        int nUnitLabelWidth = 0;
        String yUnitLabel = m_GraphYAxisDetail.getUnitText();
        if (yUnitLabel != null && !yUnitLabel.equals(""))
        {
            nUnitLabelWidth = fm.stringWidth(yUnitLabel);
        }
        int nMaxLabelWidth = nLabelMaxWidth + nUnitLabelWidth;

        m_GraphicsEx.setFont(savedFont);

        m_YMaxLabelWidth = nMaxLabelWidth;

        // Vertical extent of a rotated label is width times sine plus height times cosine; at 0
        // degrees it is the font height, and at 90 degrees a 40 pixel wide label takes 40 pixels.
        int nYAxisLabelHeight = (int) (nMaxLabelWidth *
                                       Math.sin(Math.toRadians(Math.abs(nAngle)))) +
            (int) (nLabelHeight *
                   Math.cos(Math.toRadians(Math.abs(nAngle))));
        // Never let the band fall below one line of text, though hidden labels then drop it to
        // zero.
        if (nYAxisLabelHeight < nLabelHeight)
        {
            nYAxisLabelHeight = nLabelHeight;
        }
        if (!m_GraphYAxisDetail.getAxisLabelVisible())
        {
            nYAxisLabelHeight = 0;
        }

// ----------- centering plus and minus y-axis labels ---------------
        yLabel = m_GraphLabel.getYMaxLabelString();
        int nPlusLabelLength = fm.stringWidth(yLabel) / 2;
        int nYUnitLabelWidth = 0;

        String yUnit = m_BarGraph.getYAxisUnitLabel();
        if (yUnit != null && !yUnit.equals(""))
        {
            nYUnitLabelWidth = fm.stringWidth(yUnit);
        }
        nPlusLabelLength += nUnitLabelWidth;
        if (nPlusLabelLength <= 20)
        {
            nPlusLabelLength = 20;
        }
        if (nPlusLabelLength <= nYUnitLabelWidth)
        {
            nPlusLabelLength = nYUnitLabelWidth;
        }

        // Half the minimum label's width plus the unit text width; it is used further down as a
        // floor for m_XMaxLabelWidth.
        int nMinusLabelLength = (fm.stringWidth(m_GraphLabel.getYMinLabelString()) / 2)
            +
            nUnitLabelWidth;

        //////////////////////// y axis name block length /////////////////////
        int nYAxisNameBlockLength = 0;

        String strYAxisName = m_GraphYAxisDetail.getAxisName();
        // The name block is reserved only when the name is visible, non-empty and allowed at least
        // one line.
        if (m_GraphYAxisDetail.getAxisNameVisible() && !strYAxisName.equals("") &&
            m_GraphYAxisDetail.getAxisNameMaxLine() > 0)
        {
            Font axisNameFont = m_GraphYAxisDetail.getAxisNameFont();
            if (axisNameFont != null)
            {
                m_GraphicsEx.setFont(axisNameFont);
            }

            fm = m_GraphicsEx.getFontMetrics();
            nLabelHeight = fm.getHeight();
            int nAxisNameBlockHeight = m_GraphYAxisDetail.getAxisNameMaxLine() *
                nLabelHeight;
            int nAxisNameBorderStyle = m_GraphYAxisDetail.getAxisNameBorderStyle();
            int nAxisNameShadowStyle = m_GraphYAxisDetail.getAxisNameShadowStyle();
            // One sixth of a line is added as spacing, and border and shadow each add twice their
            // width, unless their style is -1.
            int nRemainSpace = nLabelHeight / 6;
            nAxisNameBlockHeight += nRemainSpace;
            if (nAxisNameBorderStyle != -1)
            {
                nAxisNameBlockHeight += 2 * m_GraphYAxisDetail.getAxisNameBorderWidth();
            }
            if (nAxisNameShadowStyle != -1)
            {
                nAxisNameBlockHeight += 2 * m_GraphYAxisDetail.getAxisNameShadowWidth();
            }

            int nHalfFontHeight = nLabelHeight / 2;

            // The text height is measured against m_YClipLength as it stands before this method
            // recomputes it further down.
            int nLength = DrawString.getStringHeight(m_GraphicsEx,
                strYAxisName, m_YClipLength,
                nAxisNameBlockHeight,
                nAxisNameBorderStyle,
                m_GraphYAxisDetail.
                getAxisNameBorderWidth(),
                nAxisNameShadowStyle,
                m_GraphYAxisDetail.
                getAxisNameShadowWidth(),
                m_GraphYAxisDetail.getAxisNameAlign(), 0);
            nYAxisNameBlockLength = nLength + nHalfFontHeight;

            m_GraphicsEx.setFont(savedFont);
        }

////////////////////////// graph title /////////////////////////////
        if (m_GraphTitleDetail.getGraphTitleVisible() &&
            !m_GraphTitleDetail.getGraphTitle().equals(""))
        {
            // Bit 0x10 of the title alignment selects a top offset of one font height instead of
            // the full title height.
            int nAlign = m_GraphTitleDetail.getGraphTitleAlign();
            if ( (nAlign & 0x10) != 0)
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
            // With no title, one font height is still kept as top margin.
            m_TitleHeight = m_FontHeight;
            m_VOffset = m_FontHeight;
        }

        // The legend only moves the plot when series exist and the series axis is visible.
        if (m_GraphZAxisDetail.getZAxisVisible() && m_BarGraph.m_ZLabelList.size() > 0)
        {

            // Legend position 1 pushes the plot down by the legend height; position 5 leaves the
            // offset unchanged.
            if (1 == m_ExplanAreaPosition)
            {
                m_VOffset += m_ExplanAreaHeight;
            }
            else if (5 == m_ExplanAreaPosition)
            {
                //当图例位于整个上方时，不需要增加图例的高度。
            }
        }

//---- in case of 3dBar ----
        if (m_Is3DGraph)
        {
            // A 3D graph reserves the depth offset above the front face.
            m_VOffset += m_3DVOffset;
        }

        // Value axis band: line width, label extent, 5 pixels of padding, then ticks and the name
        // block when present.
        m_YAxisHeight = m_GraphYAxisDetail.getAxisLineWidth() +
            nYAxisLabelHeight + 5;

        if (m_GraphYAxisDetail.getAxisTickLineVisible())
        {
            m_YAxisHeight += BarGraphTypeObject.getTickHeight(m_GraphYAxisDetail);
        }

        if (nYAxisNameBlockLength > 0)
        {
            m_YAxisHeight += nYAxisNameBlockLength;
        }

        // Vertical space left for categories after title, legend, value axis band and 3D depth.
        int nAreaHeight = m_Height - m_TitleHeight - m_ExplanAreaHeight - m_YAxisHeight;
        if (m_Is3DGraph)
        {
            nAreaHeight -= m_3DVOffset;
        }

        // Integer division truncates, so with 403 pixels and 4 categories each gets 100 and
        // m_XLength is 400, leaving the remainder unused.
        m_XGradLength = nAreaHeight / m_XLabels;
        m_XLength = m_XGradLength * m_XLabels;

///////////////////////// x axis length //////////////////////////
        String xMaxLabel = m_GraphLabel.getXMaxLabelWidthString();

        // Category labels sit at the left, so their horizontal extent uses cosine and their
        // vertical extent sine, mirroring the value-axis formula.
        nAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle();

        m_XAxisLabelFont = m_GraphXAxisDetail.getAxisLabelFont();
        if (m_XAxisLabelFont != null)
        {
            m_GraphicsEx.setFont(m_XAxisLabelFont);
        }

        fm = m_GraphicsEx.getFontMetrics();
        nLabelHeight = fm.getHeight();
        m_XMaxLabelWidth = fm.stringWidth(xMaxLabel);

        int nXMaxLabelHeight = (int) (m_XMaxLabelWidth *
                                      Math.cos(Math.toRadians(Math.abs(nAngle)))) +
            (int) (nLabelHeight *
                   Math.sin(Math.toRadians(Math.abs(nAngle))));

        int nVXMaxLabelWidth = (int) (m_XMaxLabelWidth *
                                      Math.sin(Math.toRadians(Math.abs(nAngle))));
        int nHMaxLabelWidth = (int) (nLabelHeight *
                                     Math.cos(Math.toRadians(Math.abs(nAngle))));

        // The larger of the rotated label's vertical extents decides how many category rows one
        // label spans.
        int max = (nVXMaxLabelWidth > nHMaxLabelWidth) ? nVXMaxLabelWidth :
            nHMaxLabelWidth;

        // Example: a 15 pixel tall label over 10 pixel category spacing needs ceil(1.5) = 2 steps;
        // the minimum is 1.
        m_XLabelVSteps = (int) Math.ceil( (double) max / m_XGradLength);
        if (m_XLabelVSteps <= 0)
        {
            m_XLabelVSteps = 1;
        }

        m_GraphicsEx.setFont(savedFont);

        // Raised to at least the minimum value label's half width plus unit width; the band width
        // below was already computed from the unadjusted label width.
        if (m_XMaxLabelWidth <= nMinusLabelLength)
        {
            m_XMaxLabelWidth = nMinusLabelLength;
        }

        int nLabelSteps;
        // When this option is on, the label band widens by the step count so staggered labels fit
        // side by side; otherwise one label width is reserved.
        if (m_GraphXAxisDetail.getOverLapAxisLabelEnable())
        {
            nLabelSteps = m_XLabelVSteps;
        }
        else
        {
            nLabelSteps = 1;
        }

        // Category label band: line width, label width times steps, and 5 pixels of padding.
        m_XAxisWidth = m_GraphXAxisDetail.getAxisLineWidth() +
            (nXMaxLabelHeight * nLabelSteps) + 5;

        int nAxisNameBlockHeight = 0;
        int nAxisNameBorderStyle = 0;
        int nAxisNameShadowStyle = 0;
        int nLabelHeight2 = 0;

        String xAxisName = m_GraphXAxisDetail.getAxisName();
        if (m_GraphXAxisDetail.getAxisNameVisible() && !xAxisName.equals("") &&
            m_GraphXAxisDetail.getAxisNameMaxLine() > 0)
        {
            Font axisNameFont = m_GraphXAxisDetail.getAxisNameFont();
            if (axisNameFont != null)
            {
                m_GraphicsEx.setFont(axisNameFont);
            }
            fm = m_GraphicsEx.getFontMetrics();
            nLabelHeight2 = fm.getHeight();
            // The name block width counts one widest character per allowed line, plus a line
            // height, border and shadow.
            nAxisNameBlockHeight = m_GraphXAxisDetail.getAxisNameMaxLine() *
                DrawString.getCharMaxWidth(fm);

            nAxisNameBorderStyle = m_GraphXAxisDetail.getAxisNameBorderStyle();
            nAxisNameShadowStyle = m_GraphXAxisDetail.getAxisNameShadowStyle();
            nAxisNameBlockHeight += nLabelHeight2;

            if (nAxisNameBorderStyle != -1)
            {
                nAxisNameBlockHeight += 2 * m_GraphXAxisDetail.getAxisNameBorderWidth();
            }
            if (nAxisNameShadowStyle != -1)
            {
                nAxisNameBlockHeight += 2 * m_GraphXAxisDetail.getAxisNameShadowWidth();
            }
            m_GraphicsEx.setFont(savedFont);
        }
        // The name font height is added again here; both parts are zero when no name is shown.
        m_XAxisWidth += nAxisNameBlockHeight + nLabelHeight2;

        // The plot starts 6 pixels right of the category label band.
        m_HOffset = m_XAxisWidth + 6;

        if (m_GraphZAxisDetail.getZAxisVisible() && m_BarGraph.m_ZLabelList.size() > 0)
        {
            // Legend position 7 also shifts the plot right by the legend width and its fixed gap.
            if (7 == m_ExplanAreaPosition)
            {
                m_HOffset += m_ExplanAreaWidth + EXPLAN_HOFFSET;
            }
        }

        // Horizontal room for the value scale after the label band and 3D depth.
        int nYClipLength = m_GraphAreaWidth - m_XAxisWidth;
        if (m_Is3DGraph)
        {
            nYClipLength -= m_3DVOffset;
        }

        // Example: 500 pixels over 10 divisions gives 50 per division, so 6 positive and 4
        // negative divisions span 300 and 200 pixels.
        m_YGradLength = nYClipLength / m_YClipLabels;
        m_PlusYClipLength = m_YGradLength * m_PlusYClipLabels;
        m_MinusYClipLength = m_YGradLength * m_MinusYClipLabels;
        m_YClipLength = m_PlusYClipLength + m_MinusYClipLength;

        int nBarGapInPercent = m_GraphBarDetail.getBarGapInPercent();
        // A negative gap setting falls back to 100 percent, which makes bars half the category
        // spacing.
        if (nBarGapInPercent < 0)
        {
            nBarGapInPercent = 100;
        }
        // Bar thickness is spacing divided by one plus the gap fraction, e.g. 60 pixels with a 50
        // percent gap gives 40.
        m_BarWidth = (int) ( (double) m_XGradLength / (1.0 +
            (double) nBarGapInPercent / 100.0));

        // Truncation can reach zero with very small spacing, so bars are kept at least one pixel
        // thick.
        if (m_BarWidth == 0)
        {
            m_BarWidth = 1;
        }

        // The 3D outline runs down the left edge, along the bottom, up the depth diagonal, across
        // the back top and back to the front, giving six points.
        if (m_Is3DGraph)
        {
            m_GraphRectangle = new Polygon();
            int x = 0, y = 0;

            x = m_HOffset;
            y = m_VOffset;
            m_GraphRectangle.addPoint(x, y);

            x = m_HOffset;
            y = m_VOffset +
                m_XLength;
            m_GraphRectangle.addPoint(x, y);

            x = m_HOffset + m_YClipLength;
            y = m_VOffset +
                m_XLength;
            m_GraphRectangle.addPoint(x, y);

            x = m_HOffset + m_YClipLength + m_3DHOffset;
            y = m_VOffset +
                m_XLength -
                m_3DVOffset;
            m_GraphRectangle.addPoint(x, y);

            x = m_HOffset + m_YClipLength + m_3DHOffset;
            y = m_VOffset -
                m_3DVOffset;
            m_GraphRectangle.addPoint(x, y);

            x = m_HOffset + m_3DHOffset;
            y = m_VOffset -
                m_3DVOffset;
            m_GraphRectangle.addPoint(x, y);

        }
        else
        {

            // The 2D outline is the plain rectangle of the value scale length by the category
            // length.
            int nWidth = m_YClipLength;
            m_GraphRectangle = new Polygon();
            m_GraphRectangle.addPoint(m_HOffset, m_VOffset);
            m_GraphRectangle.addPoint(m_HOffset, m_VOffset +
                                      m_XLength);
            m_GraphRectangle.addPoint(m_HOffset +
                                      nWidth, m_VOffset + m_XLength);
            m_GraphRectangle.addPoint(m_HOffset +
                                      nWidth, m_VOffset);
        }

    }

    /**
     * Draws each category's negative stack then its positive stack from the zero baseline, then
     * the static mouse-over text if enabled, and restores the caller's colour.
     */
    public void draw2DGraph()
    {
        Color bkColor = m_GraphicsEx.getColor();

        int x = 0, y = 0;

        // Pixels per value unit: one division length over the value of one division.
        double dGradLength = m_YGradLength / m_YAbsGradLabel;
        // The minimum label is usually zero or negative, so subtracting this offset moves the
        // baseline right of the plot's left edge; e.g. a minimum of -50 at 2 pixels per unit puts
        // zero 100 pixels in.
        double dOffsetLength = m_YMinLabelValue * dGradLength;
        // Full stack lengths in pixels come from the stacked extremes, not from each category's
        // own total.
        int nUpedgeLength = (int) Math.abs( (m_dMaxData * dGradLength));
        int nDownedgeLength = (int) Math.abs( (m_dMinData * dGradLength));

        // Allocated afresh on each draw with one slot per data cell; drawMouseOverEffect later
        // reads the slot for the hovered cell.
        m_PyramidSet = new Polygon[ m_BarGraph.m_DataMatrix.size()];

        for (int i = 0; i < m_XLabels; i++)
        {
            Vector vecUpedgeStack = new Vector();
            Vector vecDownedgeStack = new Vector();

            x = (int) ( (double) m_HOffset - dOffsetLength + m_GraphXAxisDetail.
                       getAxisLineWidth());
            // Categories are placed from the bottom up; e.g. offset 20, length 400, spacing 100,
            // bar 40 puts category 0's top edge at 20 + 400 - 50 - 20 = 350.
            y = (int) ( (double) m_VOffset + (double) m_XLength -
                       (double) (m_XGradLength * i + (m_XGradLength / 2)) -
                       (double) m_BarWidth / (double) 2);
            for (int j = 0; j < m_ZLabels; j++)
            {
                Vector nodeVector = new Vector();
                int nIndex = i * m_ZLabels + j;
                Object oSB = m_SBDataMatrix.elementAt(nIndex);
                double dSB = new Double(oSB.toString()).doubleValue();

                Object oY = m_PercentageDataMatrix.elementAt(nIndex);
                double dY = new Double(oY.toString()).doubleValue();

                // Running totals are clamped to the label range so a segment cannot leave the
                // plot.
                if (dSB > m_YMaxLabelValue)
                {
                    dSB = m_YMaxLabelValue;
                }

                if (dSB < m_YMinLabelValue)
                {
                    dSB = m_YMinLabelValue;
                }

                // Segment length in pixels comes from the cell's own percentage, taken as a
                // magnitude; the stack side comes from the sign of the running total.
                dY = Math.abs(dY * dGradLength);

                Color barColor = null, edgeColor = null;
                // Without series, colours follow the category index; with series they follow the
                // series index, so one series keeps one colour across categories.
                if (m_BarGraph.m_ZLabelList.size() == 0)
                {
                    barColor = m_BarGraphExplanNotes.getColor(i,
                        m_BarGraph.
                        m_GraphFormTable);
                    edgeColor = m_BarGraphExplanNotes.getGradientColor(i,
                        m_BarGraph.
                        m_GraphFormTable);
                }
                else
                {
                    barColor = m_BarGraphExplanNotes.getColor(j,
                        m_BarGraph.
                        m_GraphFormTable);
                    edgeColor = m_BarGraphExplanNotes.getGradientColor(j,
                        m_BarGraph.
                        m_GraphFormTable);
                }

                // Node layout read by the stacked drawer: pixel length, cell index, fill colour,
                // edge colour.
                nodeVector.addElement(new Double(dY));
                nodeVector.addElement(new Integer(nIndex));
                nodeVector.addElement(barColor);
                nodeVector.addElement(edgeColor);

                // A zero running total goes to the positive stack.
                if (dSB >= 0)
                {
                    vecUpedgeStack.addElement(nodeVector);
                }
                else
                {
                    vecDownedgeStack.addElement(nodeVector);
                }
            }
            //stacked
            if (vecDownedgeStack.size() > 0)
            {
                // Negative stacks are drawn before positive ones in each category.
                drawStacked2DGraph(m_GraphicsEx, vecDownedgeStack, x, y,
                                   nDownedgeLength,
                                   false);
            }

            if (vecUpedgeStack.size() > 0)
            {
                drawStacked2DGraph(m_GraphicsEx, vecUpedgeStack, x, y,
                                   nUpedgeLength,
                                   true);
            }

        }

        // Static text is drawn after all bars so no bar covers it.
        if (m_BarGraph.getMouseOverTextEnable()
            && m_BarGraph.getMouseOverStaticTextEnable())
        {
            drawStaticMouseOverText(m_GraphicsEx);

        }
        m_GraphicsEx.setColor(bkColor);
    }

    /**
     * Same layout and colouring as draw2DGraph, but negative nodes also carry the pixel length of
     * their running total and are stacked in reverse series order.
     */
    public void draw3DGraph()
    {
        Color bkColor = m_GraphicsEx.getColor();

        int x = 0, y = 0;

        m_PyramidSet = new Polygon[ m_BarGraph.m_DataMatrix.size()];

        double dGradLength = m_YGradLength / m_YAbsGradLabel;
        double dOffsetLength = m_YMinLabelValue * dGradLength;
        int nUpedgeLength = (int) Math.abs( (m_dMaxData * dGradLength));
        int nDownedgeLength = (int) Math.abs( (m_dMinData * dGradLength));

        for (int i = 0; i < m_XLabels; i++)
        {
            Vector vecUpedgeStack = new Vector();
            Vector vecDownedgeStack = new Vector();

            x = (int) ( (double) m_HOffset - dOffsetLength + m_GraphXAxisDetail.
                       getAxisLineWidth());
            y = (int) ( (double) m_VOffset + (double) m_XLength -
                       (double) (m_XGradLength * i + (m_XGradLength / 2)) -
                       (double) m_BarWidth / (double) 2);
            // ---- front frame side ----

            for (int j = 0; j < m_ZLabels; j++)
            {
                Vector nodeVector = new Vector();

                int nIndex = i * m_ZLabels + j;
                Object oX = m_SBDataMatrix.elementAt(nIndex);
                double dX = new Double(oX.toString()).doubleValue();

                Object oY = m_PercentageDataMatrix.elementAt(nIndex);
                double dY = new Double(oY.toString()).doubleValue();

                if (dX > m_YMaxLabelValue)
                {
                    dX = m_YMaxLabelValue;
                }
                if (dX < m_YMinLabelValue)
                {
                    dX = m_YMinLabelValue;
                }

                dY = Math.abs(dY * dGradLength);
                // Pixel distance from the baseline to the clamped running total, stored only for
                // negative nodes.
                double dXLength = Math.abs(dX * dGradLength);

                Color barColor = null, edgeColor = null;
                if (m_BarGraph.m_ZLabelList.size() == 0)
                {
                    barColor = m_BarGraphExplanNotes.getColor(i,
                        m_BarGraph.
                        m_GraphFormTable);
                    edgeColor = m_BarGraphExplanNotes.getGradientColor(i,
                        m_BarGraph.
                        m_GraphFormTable);
                }
                else
                {
                    barColor = m_BarGraphExplanNotes.getColor(j,
                        m_BarGraph.
                        m_GraphFormTable);
                    edgeColor = m_BarGraphExplanNotes.getGradientColor(j,
                        m_BarGraph.
                        m_GraphFormTable);
                }

                if (dX >= 0)
                {
                    // Positive node layout: pixel length, cell index, fill colour, edge colour.
                    nodeVector.addElement(new Double(dY));
                    nodeVector.addElement(new Integer(nIndex));
                    nodeVector.addElement(barColor);
                    nodeVector.addElement(edgeColor);
                    vecUpedgeStack.addElement(nodeVector);
                }
                else
                {
                    // Negative node layout has five entries: pixel length, running-total length,
                    // cell index, fill colour, edge colour.
                    nodeVector.addElement(new Double(dY));
                    nodeVector.addElement(new Double(dXLength));
                    nodeVector.addElement(new Integer(nIndex));
                    nodeVector.addElement(barColor);
                    nodeVector.addElement(edgeColor);
                    // Inserting at the front reverses the negative stack, so the last negative
                    // series comes first.
                    vecDownedgeStack.insertElementAt(nodeVector, 0);
                }
            }
            //stacked
            if (vecDownedgeStack.size() > 0)
            {
                drawStacked3DGraph(m_GraphicsEx, vecDownedgeStack, x, y,
                                   nDownedgeLength,
                                   false);
            }

            if (vecUpedgeStack.size() > 0)
            {
                drawStacked3DGraph(m_GraphicsEx, vecUpedgeStack, x, y,
                                   nUpedgeLength,
                                   true);
            }

        }

        if (m_BarGraph.getMouseOverTextEnable()
            && m_BarGraph.getMouseOverStaticTextEnable())
        {
            drawStaticMouseOverText(m_GraphicsEx);

        }
        m_GraphicsEx.setColor(bkColor);

    }

    /**
     * Returns the stacked form of oDataMatrix and recomputes m_dMaxData and m_dMinData as side
     * effects, so it must run before anything reads those extremes.
     */
    protected Vector setDataMatrix(Vector oDataMatrix)
    {
        int xLabels = m_BarGraph.m_XLabelList.size();
        int zLabels = m_BarGraph.m_ZLabelList.size();
        // Both extremes restart at zero, so the maximum is never negative and the minimum never
        // positive.
        m_dMaxData = 0;
        m_dMinData = 0;
        Vector v = new Vector();
        if (zLabels == 0)
        {
            for (int i = 0; i < xLabels; i++)
            {
                Object oY = oDataMatrix.elementAt(i);
                double dY = new Double(oY.toString()).doubleValue();

                v.addElement(new Double(dY));
                // Without series, a value at or above the current maximum only updates the
                // maximum; any other value is checked against the minimum.
                if (dY >= m_dMaxData)
                {
                    m_dMaxData = dY;
                }
                else
                {
                    if (dY < m_dMinData)
                    {
                        m_dMinData = dY;
                    }
                }

            }
            return v;
        }

        for (int i = 0; i < xLabels; i++)
        {
            double dYSB = 0, dY2SB = 0;
            Object oY = oDataMatrix.elementAt(i * zLabels);
            double dY = 0;
            dY = new Double(oY.toString()).doubleValue();
            // The first cell of a row is stored as is; later entries are the unrounded running
            // totals.
            v.addElement(new Double(dY)); //clipped value
            // The first cell seeds the positive or the negative running total according to its
            // sign.
            if (dY >= 0)
            {
                dYSB = dY;
            }
            else
            {
                dY2SB = dY;
            }

            // Positive and negative cells accumulate separately, and each later cell stores the
            // total for its own sign; e.g. 30, -10, 60 gives 30, -10, 90.
            for (int j = 1; j < zLabels; j++)
            {
                Object oY2 = oDataMatrix.elementAt(i * zLabels + j);
                double dY2 = new Double(oY2.toString()).doubleValue();
                if (dY2 >= 0)
                {
                    dYSB = dYSB + dY2;
                    v.addElement(new Double(dYSB));
                }
                else
                {
                    dY2SB = dY2SB + dY2;
                    v.addElement(new Double(dY2SB));
                }
            }
            // Extremes use each category's final totals, so with percentages they stay within 100
            // and -100.
            if (dYSB > m_dMaxData)
            {
                m_dMaxData = dYSB;
            }
            if (dY2SB < m_dMinData)
            {
                m_dMinData = dY2SB;
            }
        }
        return v;
    }

    /**
     * Draws or clears the hover highlight for one cell: an outline around its shape and a text
     * box, tracked in m_PyramidRectangle and m_MouseOverTextRect; returns true when the bar or
     * text case was handled.
     */
    public boolean drawMouseOverEffect(GraphicsEx gx,
                                       DrillDownDetail drillDownDetail,
                                       boolean isOverBar, AWTBorder border,
                                       boolean isOverText, boolean isClear)
    {
        boolean fRet = false;
        // Returns false at once if the graphics, drill-down detail or border is null.
        if (gx == null || drillDownDetail == null || border == null)
        {
            return fRet;
        }

        if (isOverBar || isOverText)
        {
            double dGradLength = m_YGradLength / m_YAbsGradLabel;
            double dOffsetLength = m_YMinLabelValue * dGradLength;

            int nX = 0, nY = 0, nWidth = 0;

            int nItem = drillDownDetail.getDrilledItemIndex();
            int nSeries = drillDownDetail.getDrilledSeriesIndex();

            // The series index is used as the category row and the item index as the position
            // within it, matching i * m_ZLabels + j in the draw methods.
            int nIndex = nSeries * m_ZLabels + nItem;
            Object oSB = m_SBDataMatrix.elementAt(nIndex);
            double dSB = new Double(oSB.toString()).doubleValue();

            Object oY = m_PercentageDataMatrix.elementAt(nIndex);
            double dY = new Double(oY.toString()).doubleValue();

            if (dSB > m_YMaxLabelValue)
            {
                dSB = m_YMaxLabelValue;
            }
            if (dSB < m_YMinLabelValue)
            {
                dSB = m_YMinLabelValue;
            }

            int nAxisLineWidth = m_GraphXAxisDetail.getAxisLineWidth();

            int nXDrawFactor = m_XGradLength / 2;
            // Same vertical placement as the draw methods, with the series index as the category
            // position.
            nY = (int) ( (double) m_VOffset + (double) m_XLength -
                        (double) (nXDrawFactor + (m_XGradLength * nSeries)) -
                        (double) m_BarWidth / (double) 2);
            if (dSB >= 0) //upper stack
            {
                // Positive segments end at their running total, so the left edge is baseline plus
                // total minus segment length; e.g. baseline 200, 2 pixels per unit, total 40,
                // share 15 gives width 30 and x 250.
                nWidth = (int) Math.abs( (dY) * dGradLength);
                nX = nAxisLineWidth +
                    (int) ( (double) m_HOffset - dOffsetLength +
                           Math.abs(dSB *
                                    dGradLength) -
                           nWidth);

            }
            else //lower stack
            {
                // Negative segments start at their running total left of the baseline, so x is
                // baseline minus the total's pixel length.
                nWidth = (int) Math.abs( (dY) * dGradLength);
                nX = nAxisLineWidth +
                    (int) ( (double) m_HOffset - dOffsetLength -
                           Math.abs(dSB *
                                    dGradLength));

            }

            int nBorderWidth = border.getBorderWidth();
            int nBorderStyle = border.getBorderType();

            if (isOverBar && isOverText)
            {
                // Clearing works by repainting the whole graph clipped to the area being erased.
                if (isClear)
                {
                    // With static text on, the text stays, so only the outline area is repainted.
                    if (m_BarGraph.getMouseOverStaticTextEnable())
                    {
                        if (m_PyramidRectangle != null)
                        {
                            Graphics g = gx.getGraphics();
                            Rectangle pyramidRect = m_PyramidRectangle;
                            g.setClip(pyramidRect.x,
                                      pyramidRect.y,
                                      pyramidRect.width,
                                      pyramidRect.height);
                            m_BarGraph.paint(g);
                            if (pyramidRect != null)
                            {
                                g.setClip(pyramidRect.x,
                                          pyramidRect.y,
                                          pyramidRect.width,
                                          pyramidRect.height);
                            }
                            m_PyramidRectangle = null;
                        }

                    }
                    else
                    {
                        // Otherwise the repaint area covers the text box, the outline, or the
                        // union of both.
                        if (m_MouseOverTextRect != null
                            || m_PyramidRectangle != null)
                        {
                            Rectangle drawRect = null;
                            if (m_MouseOverTextRect != null)
                            {
                                drawRect = new Rectangle(m_MouseOverTextRect.x,
                                    m_MouseOverTextRect.y,
                                    m_MouseOverTextRect.width,
                                    m_MouseOverTextRect.height);
                            }
                            else
                            {
                                drawRect = new Rectangle(m_PyramidRectangle.x,
                                    m_PyramidRectangle.y,
                                    m_PyramidRectangle.width,
                                    m_PyramidRectangle.height);
                            }

                            // Union of the two boxes: e.g. text 10,10,50,20 and outline 30,5,40,40
                            // give x 10, y 5, width 60, height 40.
                            if (m_PyramidRectangle != null &&
                                m_MouseOverTextRect != null)
                            {
                                if (m_MouseOverTextRect.x >
                                    (m_PyramidRectangle.x))
                                {
                                    drawRect.x = m_PyramidRectangle.x;
                                }
                                else
                                {
                                    drawRect.x = m_MouseOverTextRect.x;
                                }
                                if (m_MouseOverTextRect.y >
                                    (m_PyramidRectangle.y))
                                {
                                    drawRect.y = m_PyramidRectangle.y;
                                }
                                else
                                {
                                    drawRect.y = m_MouseOverTextRect.y;
                                }
                                if ( (m_MouseOverTextRect.x +
                                      m_MouseOverTextRect.width) <
                                    (m_PyramidRectangle.x +
                                     m_PyramidRectangle.width))
                                {
                                    drawRect.width = (m_PyramidRectangle.x +
                                        m_PyramidRectangle.width -
                                        drawRect.x);
                                }
                                else
                                {
                                    drawRect.width = (m_MouseOverTextRect.x +
                                                      m_MouseOverTextRect.width) -
                                        drawRect.x;
                                }
                                if ( (m_MouseOverTextRect.y +
                                      m_MouseOverTextRect.height) <
                                    (m_PyramidRectangle.y +
                                     m_PyramidRectangle.height))
                                {
                                    drawRect.height =
                                        (m_PyramidRectangle.y +
                                               m_PyramidRectangle.height -
                                               drawRect.y);
                                }
                                else
                                {
                                    drawRect.height =
                                        (m_MouseOverTextRect.y +
                                         m_MouseOverTextRect.height) -
                                        drawRect.y;
                                }

                            }
                            Graphics g = gx.getGraphics();
                            g.setClip(drawRect.x, drawRect.y, drawRect.width,
                                      drawRect.height);
                            m_BarGraph.paint(g);

                            // The clip is widened back to the full graph after the repaint.
                            gx.setClip(0, 0, m_Width, m_Height);
                            if (m_PyramidRectangle != null)
                            {
                                m_PyramidRectangle = null;
                            }

                        }

                    }
                    // Left as an empty rectangle rather than null after this clear.
                    m_MouseOverTextRect = new Rectangle(0, 0, 0, 0);

                }
                else
                {
                    // The outline uses the border colour darkened by a step of 2.
                    Color darkerBorderColor = new GraphColor().setDarker(border.
                        getBorderColor(),
                        2);
                    // Border style NONE draws no outline, and m_PyramidRectangle keeps its previous
                    // value.
                    if (nBorderStyle != AWTBorder.NONE)
                    {
                        // Remembers the outline's bounds so a later clear can repaint them; this
                        // reads m_PyramidSet, so a draw method must have run first.
                        m_PyramidRectangle = DrawBorderLine(gx,
                            m_PyramidSet[nIndex],
                            nBorderWidth, darkerBorderColor);
                    }

                    // The returned text bounds are kept for the next clear.
                    m_MouseOverTextRect = drawMouseOverText(gx, drillDownDetail,
                        nX, nY, m_BarWidth,
                        nWidth);

                }
                fRet = true;
            }
            else if (isOverBar && !isOverText)
            {
                // Bar-only hover touches just the outline and leaves any text box untouched.
                if (isClear)
                {
                    if (m_PyramidRectangle != null)
                    {
                        Graphics g = gx.getGraphics();
                        Rectangle pyramidRect = m_PyramidRectangle;
                        g.setClip(pyramidRect.x, pyramidRect.y,
                                  pyramidRect.width,
                                  pyramidRect.height);
                        m_BarGraph.paint(g);
                        if (pyramidRect != null)
                        {
                            g.setClip(pyramidRect.x, pyramidRect.y,
                                      pyramidRect.width,
                                      pyramidRect.height);
                        }
                        m_PyramidRectangle = null;
                    }
                }
                else
                {
                    Color darkerBorderColor = new GraphColor().setDarker(border.
                        getBorderColor(),
                        2);
                    if (nBorderStyle != AWTBorder.NONE)
                    {
                        m_PyramidRectangle = DrawBorderLine(gx,
                            m_PyramidSet[nIndex],
                            nBorderWidth, darkerBorderColor);
                    }
                }
                fRet = true;
            }
            else if (!isOverBar && isOverText)
            {
                if (isClear)
                {
                    // With static text on, clearing redraws the text rather than erasing it.
                    if (m_BarGraph.getMouseOverStaticTextEnable())
                    {
                        drawMouseOverText(gx, drillDownDetail,
                                          nX, nY, m_BarWidth, nWidth);
                    }
                    else
                    {
                        if (m_MouseOverTextRect != null)
                        {
                            Graphics g = gx.getGraphics();
                            g.setClip(m_MouseOverTextRect.x,
                                      m_MouseOverTextRect.y,
                                      m_MouseOverTextRect.width,
                                      m_MouseOverTextRect.height);
                            m_BarGraph.paint(g);

                            gx.setClip(0, 0, m_Width, m_Height);

                        }
                    }
                    // Text bounds are dropped after either kind of clear.
                    m_MouseOverTextRect = null;
                }
                else
                {
                    m_MouseOverTextRect = drawMouseOverText(gx, drillDownDetail,
                        nX, nY, m_BarWidth,
                        nWidth);
                }
                fRet = true;
            }
            else
            {
                // Neither bar nor text is under the pointer, so the text bounds are forgotten and
                // false is returned.
                m_MouseOverTextRect = null;
                fRet = false;
            }

        }
        return fRet;
    }

}
