package com.cydevia.graphx.mix;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.BarGraphExplanNotes;
import com.cydevia.graphx.bar.GraphBarDetail;
import com.cydevia.graphx.line.GraphLineDetail;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.line.LineGraphExplanNotes;
import com.cydevia.graphx.line.LineGraphRowInfo;

import java.awt.Color;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

/**
 * Draws a combined chart: bars from m_BarGraph, with lines from m_LineGraph plotted on one shared
 * or two separate Y axes.
 */
public class CombinedGraphTypeObject extends GraphTypeObject implements Serializable {
    protected int m_XLabels;
    protected int m_LineWidth;
    protected int m_YClipLength2;
    protected double m_YMinLabelValue;
    int m_LinePosition;
    protected int m_XLength;
    protected int m_Z1Labels;
    protected double m_YMinLabelValue2;
    protected BarGraphExplanNotes m_BarGraphExplanNotes;
    private LineGraph m_LineGraph;
    protected double m_YMaxLabelValue2;
    protected double m_YAbsGradLabel;
    protected int m_HOffset;
    protected LineGraphExplanNotes m_LineGraphExplanNotes;
    protected int m_Z2Labels;
    protected GraphLineDetail m_GraphLineDetail;
    protected GraphYAxisDetail m_GraphYAxisDetail, m_Graph2_YAxisDetail;
    protected int m_3DHOffset;
    protected GraphXAxisDetail m_GraphXAxisDetail;
    protected int m_BarWidth;
    protected int m_3DVOffset;
    protected CombinedGraph m_CombinedGraph;
    protected int m_YGradLength2;
    protected int m_VOffset;
    protected int m_XGradLength;
    private BarGraph m_BarGraph;
    protected GraphBarDetail m_GraphBarDetail;
    protected double m_YAbsGradLabel2;
    protected int m_YGradLength;
    protected double m_YMaxLabelValue;
    protected boolean m_Is3DGraph;

    public void draw3DGraph() {
        // Pixels per value unit, so m_YAbsGradLabel must be non-zero. With m_YGradLength 40 and
        // m_YAbsGradLabel 10, scaleY is 4; with m_YMaxLabelValue 50, offsetY is 200, putting the
        // zero line 200 pixels below m_VOffset.
        double scaleY = (double) m_YGradLength / (double) m_YAbsGradLabel;
        double offsetY = m_YMaxLabelValue * scaleY;
        Color defColor = m_GraphicsEx.getColor(), borderColor = null;
        AWTBorder border = m_GraphBarDetail.getBarBorder();
        int borderWidth = 0;

        if (m_GraphBarDetail.getBarBorderVisible() == true && border != null) {
            borderWidth = border.getBorderWidth();
            borderColor = border.getBorderColor();
        }

        if (borderColor == null) borderColor = defColor;

        int xlabels = m_XLabels, zlabels = m_Z1Labels;

        for (int i = 0; i < xlabels; i++) {
            for (int j = 0; j < zlabels; j++) {

                // The data matrix is grouped by X label, with m_Z1Labels values per group. With
                // zlabels 3, i 2 and j 1, the index is 7. The matrix must hold at least xlabels *
                // zlabels entries, and each entry's text must parse as a number.
                int index = i * zlabels + j;

                Color color1 = null, color2 = null;

                Object dp = m_BarGraph.m_DataMatrix.elementAt(index);
                Double D1 = new Double(dp.toString());

                double value1 = D1.doubleValue();
                double value = D1.doubleValue();

                // Values outside the label range are clamped so bars never leave the plot. value1
                // keeps the raw value.
                if (value1 > m_YMaxLabelValue) {
                    value = m_YMaxLabelValue;
                }

                if (value1 < m_YMinLabelValue) {
                    value = m_YMinLabelValue;
                }

                // Centres the group of bars within the X slot. With zlabels 3 and m_BarWidth 10, j
                // runs from offset -15 to +5, so the group spans 15 pixels on each side of the
                // slot centre.
                int x1 = (int) (m_HOffset + i * m_XGradLength + m_XGradLength / 2 +
                        m_BarWidth * (j - zlabels / 2.0) +
                        m_GraphYAxisDetail.getAxisLineWidth()
                );
                int y = (int) Math.abs(scaleY * value);
                int y1;

                // Positive bars rise from the zero line, so their top is the zero line minus the
                // height. Negative bars start at the zero line and hang below it.
                if (value >= 0)
                    y1 = (int) (m_VOffset + offsetY - y);
                else
                    y1 = (int) (m_VOffset + offsetY);

                double x2 = x1, y2 = y1;

                Color clr, gradClr;

                // without Z labels the colours follow the X index, otherwise the Z index
                if (m_BarGraph.m_ZLabelList.size() == 0) {
                    clr = m_BarGraphExplanNotes.getColor(i, m_BarGraph.m_GraphFormTable);
                    gradClr = m_BarGraphExplanNotes.getGradientColor(i, m_BarGraph.m_GraphFormTable);
                } else {
                    clr = m_BarGraphExplanNotes.getColor(j, m_BarGraph.m_GraphFormTable);
                    gradClr = m_BarGraphExplanNotes.getGradientColor(j, m_BarGraph.m_GraphFormTable);
                }

                if (m_GraphBarDetail.getGradientVisible() == false) {
                    m_GraphicsEx.setColor(clr);
                    m_GraphicsEx.fillRect((int) x2, (int) y1, m_BarWidth, y);

                    // Top face, then side face. Each starts one pixel outside the front face, so
                    // the faces overlap its edge.
                    m_GraphicsEx.fillPolygon(getPolygon((int) x2 - 1, (int) y1, m_BarWidth + 1, 0, m_3DHOffset, m_3DVOffset));
                    m_GraphicsEx.fillPolygon(getPolygon((int) x2 + m_BarWidth, (int) y1 - 1, 0, y, m_3DHOffset, m_3DVOffset));
                } else {
                    GradientPainter gpt = new GradientPainter(gradClr, clr);

                    gpt.paintPolygon(m_GraphicsEx.getGraphics(), new Rectangle((int) x2, (int) y1, m_BarWidth, y), null,
                            m_GraphBarDetail.getGradientExtent(), m_GraphBarDetail.getGradientAngle(), m_GraphBarDetail.getGradientMode());

                    gpt.paintPolygon(m_GraphicsEx.getGraphics(), getPolygon((int) x2 - 1, (int) y1, m_BarWidth + 1, 0, m_3DHOffset, m_3DVOffset), null,
                            m_GraphBarDetail.getGradientExtent(), m_GraphBarDetail.getGradientAngle(), m_GraphBarDetail.getGradientMode());

                    gpt.paintPolygon(m_GraphicsEx.getGraphics(), getPolygon((int) x2 + m_BarWidth, (int) y1 - 1, 0, y, m_3DHOffset, m_3DVOffset), null,
                            m_GraphBarDetail.getGradientExtent(), m_GraphBarDetail.getGradientAngle(), m_GraphBarDetail.getGradientMode());

                }

                if (m_GraphBarDetail.getBarBorderVisible() == true && border != null) {
                    border.paintBorder(null, m_GraphicsEx.getGraphics(), (int) x2, (int) y1, m_BarWidth, y);

                    // Border outlines of the top and side faces use the depth reduced by one
                    // pixel.
                    drawPolygon(m_GraphicsEx, getPolygon((int) x2, (int) y1 - 1, m_BarWidth - 1, 0, m_3DHOffset - 1, m_3DVOffset - 1), border.getBorderType(), borderWidth, border.getBorderColor(), true);
                    drawPolygon(m_GraphicsEx, getPolygon((int) x2 + m_BarWidth, (int) y1 - 1, 0, y, m_3DHOffset - 1, m_3DVOffset - 1), border.getBorderType(), borderWidth, border.getBorderColor(), false);
                }

            }
        }

        // The line graph is drawn after the bars and the static texts, so the lines appear on top
        // of them.
        drawStaticMouseOverText(m_GraphicsEx);

        m_GraphicsEx.setColor(defColor);

        DrawLineGraph();
    }


    /**
     * Draws the second Y axis at the right end of the X axis, just past the axis line width.
     */
    protected void drawYAxisLine2() {
        Color defColor = m_GraphicsEx.getColor(), clr;
        clr = m_Graph2_YAxisDetail.getAxisLineColor();
        int lineWidth = m_Graph2_YAxisDetail.getAxisLineWidth(), lineWidth1 = m_GraphXAxisDetail.getAxisLineWidth();

        if (clr != null) m_GraphicsEx.setColor(clr);

        int height, offset = 0;
        height = m_YClipLength2 + offset;

        int x1 = m_HOffset, y1 = m_VOffset;

        x1 = x1 + m_XLength + lineWidth;

        // In 3D the axis stands on the back plane, shifted by the depth offsets.
        if (m_Is3DGraph) {
            x1 += m_3DHOffset;
            y1 -= m_3DVOffset;
        }

        // draw the second Y axis
        m_GraphicsEx.fillRect(x1, y1, lineWidth, height);

        // The foot polygon links the bottom of the back axis to the front plane. It is skipped
        // when either depth offset is zero.
        if (m_Is3DGraph &&
                (m_3DHOffset != 0 && m_3DVOffset != 0)) {

            int Y2 = y1 + height + m_3DVOffset;
            Polygon polygon = new Polygon();

            polygon.addPoint(x1, y1 + (height));
            polygon.addPoint(x1 + lineWidth, y1 + (height));

            polygon.addPoint(x1 - m_3DHOffset, Y2 + lineWidth1);

            polygon.addPoint(x1 - m_3DHOffset, Y2 - lineWidth1 / 2);

            m_GraphicsEx.fillPolygon(polygon);
        }

        m_GraphicsEx.setColor(defColor);

    }


    // Computes the points of all lines
    public Vector calcLinePoints() {
        // Returns one Vector per Z series. Each holds two double arrays of length m_XLabels: the X
        // coordinates first, then the Y coordinates.
        Vector v = new Vector(), v1;

        Color defColor = m_GraphicsEx.getColor();

        int ygradLength;
        double absgradLabel;

        double scaleY, offsetY, ymaxLabelValue, yminLabelValue;
        int xlabels, zlabels;

        int axisDYLine = 0;

        // With a single Y axis, lines use the bar scale. Otherwise they use the scale of the
        // second axis.
        if (m_CombinedGraph.isSingleYAxis() == true) {
            ygradLength = m_YGradLength;
            absgradLabel = m_YAbsGradLabel;
            ymaxLabelValue = m_YMaxLabelValue;
            yminLabelValue = m_YMinLabelValue;

            axisDYLine = m_GraphYAxisDetail.getAxisLineWidth();
        } else {
            ygradLength = m_YGradLength2;
            absgradLabel = m_YAbsGradLabel2;
            ymaxLabelValue = m_YMaxLabelValue2;
            yminLabelValue = m_YMinLabelValue2;

            axisDYLine = m_Graph2_YAxisDetail.getAxisLineWidth();
        }

        scaleY = (double) ygradLength / (double) absgradLabel;
        offsetY = ymaxLabelValue * scaleY; // position of the zero line

        xlabels = m_XLabels;
        zlabels = m_Z2Labels;

        int size = m_LineGraph.m_GraphFormTable.size();

        // Stored in the field as well as used here.
        m_LinePosition = m_GraphLineDetail.getLinePosition();

        int countList = m_LineGraph.m_DataMatrix.size();

        for (int j = 0; j < zlabels; j++) {

            double value1, value;
            double ptX, ptY;

            v1 = new Vector();
            v.addElement(v1);

            double linePtX[] = new double[xlabels],
                    linePtY[] = new double[xlabels];

            LineGraphRowInfo r = null;

            // Series beyond the format table get a default row info.
            if (j < size)
                r = (LineGraphRowInfo) m_LineGraph.m_GraphFormTable.elementAt(j);
            else
                r = new LineGraphRowInfo();


            double x2 = 0, y2 = 0;

            for (int i = 0; i < xlabels; i++) {
                int index = i * zlabels + j;
                Color color1, color2;

                Object dp = m_LineGraph.m_DataMatrix.elementAt(index);
                Double D1 = new Double(dp.toString());

                value1 = value = D1.doubleValue();

                if (value1 > ymaxLabelValue) value = ymaxLabelValue;
                if (value1 < yminLabelValue) value = yminLabelValue;

                x2 = m_HOffset + i * m_XGradLength +
                        m_XGradLength / 2 + m_LineWidth * (j - zlabels / 2.0) +
                        axisDYLine;

                int y = (int) Math.abs(scaleY * value);

                // Unlike bars, negative points are placed below the zero line by their full
                // magnitude.
                if (value >= 0)
                    y2 = (int) (m_VOffset + offsetY - y);
                else
                    y2 = (int) (m_VOffset + offsetY + y);

                color1 = null;
                color2 = null;
                Color clr;

                // without Z labels the colours follow the X index, otherwise the Z index
                if (m_LineGraph.m_ZLabelList.size() == 0)
                    clr = m_LineGraphExplanNotes.getColor(i, m_LineGraph.m_GraphFormTable);
                else
                    clr = m_LineGraphExplanNotes.getColor(j, m_LineGraph.m_GraphFormTable);

                if (i == 0) {
                    ptX = x2;
                    ptY = y2;
                }

                m_GraphicsEx.setColor(clr);

                if (m_Is3DGraph == true && m_LineGraph.getGraphStripEnable() == false) {
                    // shift the line point back into the 3D depth
                    if (m_LinePosition == 2) {
                        x2 += m_3DHOffset / 2;
                        y2 -= m_3DVOffset / 2;
                    } else if (m_LinePosition == 3) {
                        y2 -= m_3DVOffset;
                        x2 += m_3DHOffset;
                    }
                }

                linePtX[i] = x2;
                linePtY[i] = y2;

                ptX = x2;
                ptY = y2;
            }

            v1.addElement(linePtX);
            v1.addElement(linePtY);
        }

        // Each point changes the graphics colour, so the caller's colour is restored here.
        m_GraphicsEx.setColor(defColor);
        return v;
    }


    /**
     * Draws the static mouse-over texts for each graph whose mouse-over and static-text options
     * are both on. It always returns null, including when ex is null.
     */
    public Rectangle drawStaticMouseOverText(GraphicsEx ex) {

        if (ex == null) return (Rectangle) null;

        if (m_BarGraph.getMouseOverTextEnable() && m_BarGraph.getMouseOverStaticTextEnable())
            drawStaticMouseOverTextBar(ex);

        if (m_LineGraph.getMouseOverTextEnable() && m_LineGraph.getMouseOverStaticTextEnable())
            drawStaticMouseOverTextLine(ex);

        return (Rectangle) null;
    }

}
