package com.cydevia.graphx.bar;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphicsEx;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.io.Serializable;

/**
 * draw cone vertical bars.
 */
public class ConeVBarGraph extends PyramidVBarGraph implements Serializable {
    /** serial version id. */
    static final long serialVersionUID = -1263043302823774318L;

    /**
     * vertical bar constructor.
     *
     * @param bar bar graph
     *
     * @throws GraphException throw exception
     */
    public ConeVBarGraph(BarGraph bar) throws GraphException {
        super(bar);
    }

    /**
     * draw 3D graph.
     */
    public void draw3DGraph() {
        // Pixels per data unit. For example, a 200-pixel grid with an absolute label range of 100
        // gives 2.
        double valuePerUnit = m_YGradLength / m_YAbsGradLabel;
        // Pixel distance from the top of the plot down to the zero line. For example, a maximum
        // label of 50 at 2 pixels per unit gives 100.
        double yMaxValue = m_YMaxLabelValue * valuePerUnit;

        Graphics2D g2d = (Graphics2D) m_GraphicsEx.getGraphics();
        BasicStroke oldStroke = (BasicStroke) g2d.getStroke();
        Color oldColor = m_GraphicsEx.getColor();

        // store border property
        AWTBorder border = m_GraphBarDetail.getBarBorder();
        int borderWidth = 0;
        Color borderColor = null;
        // Unless the bar border is visible and set, the width stays 0, the color stays null and
        // the type stays SIMPLE, the same type draw2DGraph forces.
        int borderType = AWTBorder.SIMPLE;

        if (m_GraphBarDetail.getBarBorderVisible() && (border != null)) {
            borderWidth = border.getBorderWidth();
            borderColor = border.getBorderColor();
            borderType = border.getBorderType();
        }

        // set up pyramid set
        m_PyramidSet = new Polygon[m_BarGraph.m_DataMatrix.size()];

        Color color = null;
        Color gradientColor = null;
        Polygon polygon = null;
        int index = 0;

        GeneralPath path = new GeneralPath();
        int linesPerDistance = 1;

        float x[] = new float[4];
        float y[] = new float[4];

        float xd[] = new float[x.length];
        float yd[] = new float[y.length];

        float xd2[] = new float[x.length];
        float yd2[] = new float[y.length];

        float xTopLeft, yTopLeft;
        float xOffset, yOffset, maxDistance;

        // loop through all bars
        for (int i = 0; i < m_XLabels; i++) {
            for (int j = 0; j < m_ZLabels; j++) {
                new GeneralPath();
                // Entries are stored by x label, then by series. With 3 series, x label 2 and
                // series 1 read entry 7.
                index = (i * m_ZLabels) + j;

                // get data value at this point
                Object objData = m_BarGraph.m_DataMatrix.elementAt(index);
                // A value whose text is not numeric throws NumberFormatException.
                double dValue = new Double(objData.toString()).doubleValue();

                // keep the bar within our range
                if (dValue > m_YMaxLabelValue) {
                    dValue = m_YMaxLabelValue;
                }

                if (dValue < m_YMinLabelValue) {
                    dValue = m_YMinLabelValue;
                }

                // get location and size of the column
                int x_location = (int) (m_HOffset +
                    (m_XGradLength * i) + (m_XGradLength / 2) +
                    (m_BarWidth * (j - ((double) m_ZLabels / 2))) +
                    m_GraphYAxisDetail.getAxisLineWidth());
                int barHeight = (int) Math.abs(valuePerUnit * dValue);
                // Zero line in pixels. Every cone's base sits here, and only the apex moves up or
                // down with the sign of the value.
                int yHeight = (int) (m_VOffset + yMaxValue);

                // apex of the cone
                if (dValue >= 0) {
                    // The apex is centred over the base parallelogram, depth included, and raised
                    // by half the depth so it lines up with the centre of the elliptical base.
                    xTopLeft = x_location + ((m_BarWidth + m_3DHOffset) / 2.0f);
                    yTopLeft = yHeight - barHeight - (m_3DVOffset / 2.0f);
                } else {
                    xTopLeft = x_location + ((m_BarWidth + m_3DHOffset) / 2.0f);
                    yTopLeft = yHeight + barHeight - (m_3DVOffset / 2.0f);
                }

                // set the color of the bar depending on the label
                if (m_BarGraph.m_ZLabelList.size() == 0) {
                    color = m_BarGraphExplanNotes.getColor(i,
                            m_BarGraph.m_GraphFormTable);
                    gradientColor = m_BarGraphExplanNotes.getGradientColor(i,
                            m_BarGraph.m_GraphFormTable);
                } else {
                    color = m_BarGraphExplanNotes.getColor(j,
                            m_BarGraph.m_GraphFormTable);
                    gradientColor = m_BarGraphExplanNotes.getGradientColor(j,
                            m_BarGraph.m_GraphFormTable);
                }

                polygon = new Polygon();
                polygon.addPoint(x_location, yHeight);
                polygon.addPoint(x_location + m_BarWidth, yHeight);
                polygon.addPoint((int) xTopLeft, (int) yTopLeft);
                m_PyramidSet[index] = polygon;

                // base corners of the bar
                y[0] = yHeight;
                y[1] = yHeight - m_3DVOffset;
                y[2] = yHeight - m_3DVOffset;
                y[3] = yHeight;

                x[0] = x_location;
                x[1] = x_location + m_3DHOffset;
                x[2] = x_location + m_3DHOffset + m_BarWidth;
                x[3] = x_location + m_BarWidth;

                // calculate distance between each base corner and the apex
                for (int k = 0; k < x.length; k++) {
                    xd[k] = xTopLeft - x[k];
                    yd[k] = yTopLeft - y[k];
                }

                // get line gaps
                xOffset = xd[0];
                yOffset = yd[0];

                // The largest x or y span from any corner to the apex sets how many rings are
                // needed.
                for (int k = 0; k < x.length; k++) {
                    if (Math.abs(xd[k]) > Math.abs(xOffset)) {
                        xOffset = xd[k];
                    }

                    if (Math.abs(yd[k]) > Math.abs(yOffset)) {
                        yOffset = yd[k];
                    }
                }

                maxDistance = (Math.abs(yOffset) > Math.abs(xOffset)) ? yOffset
                                                                      : xOffset;

                // Per-ring step for each corner, carrying the sign of the distance. Each corner
                // reaches the apex after |maxDistance| steps and never moves more than one pixel
                // per ring. For example, with maxDistance -80 and a corner 20 right and 80 up from
                // the apex, the step is 0.25 and -1.
                for (int k = 0; k < x.length; k++) {
                    xd2[k] = Math.abs(xd[k] / maxDistance);
                    yd2[k] = Math.abs(yd[k] / maxDistance);

                    if (xd[k] < 0) {
                        xd[k] = -xd[k];
                        xd2[k] = -xd2[k];
                    }

                    if (yd[k] < 0) {
                        yd[k] = -yd[k];
                        yd2[k] = -yd2[k];
                    }
                }

                // number of rings drawn from the base towards the apex
                int maxLine = (int) Math.abs(maxDistance);

                m_GraphicsEx.setColor(color);

                if (!m_GraphBarDetail.getGradientVisible()) {
                    for (int k = maxLine; k >= 0; k--) {
                        path.reset();
                        // Closed curve through the midpoints of the four edges, with each corner
                        // as a quadratic control point, giving an ellipse-like ring.
                        path.moveTo(x[0] + ((x[1] - x[0]) / 2.0f),
                            y[1] + ((y[0] - y[1]) / 2.0f));
                        path.quadTo(x[0], y[0], x[0] + ((x[3] - x[0]) / 2.0f),
                            y[0]);
                        path.quadTo(x[3], y[3], x[3] + ((x[2] - x[3]) / 2.0f),
                            y[3] - ((y[3] - y[2]) / 2.0f));
                        path.quadTo(x[2], y[2], x[2] - ((x[2] - x[1]) / 2.0f),
                            y[2]);
                        path.quadTo(x[1], y[1], x[1] - ((x[1] - x[0]) / 2.0f),
                            y[1] + ((y[0] - y[1]) / 2.0f));
                        path.closePath();

                        // increase to the gradient gaps
                        x[0] += xd2[0];
                        x[1] += xd2[1];
                        x[2] += xd2[2];
                        x[3] += xd2[3];
                        y[0] += yd2[0];
                        y[1] += yd2[1];
                        y[2] += yd2[2];
                        y[3] += yd2[3];

                        // Only the base ring is filled and outlined. The later rings are stroked
                        // in the bar color, and their stacked outlines form the cone surface.
                        if (k == maxLine) {
                            // Border type NONE draws the base darker and with no outline.
                            if (borderType != AWTBorder.NONE) {
                                g2d.fill(path);
                                m_GraphicsEx.setColor(borderColor);
                                g2d.setStroke(new BasicStroke(borderWidth));
                                g2d.draw(path);
                                // Stroke and color are put back so the remaining rings use the
                                // plain bar color and the default stroke.
                                g2d.setStroke(oldStroke);
                                m_GraphicsEx.setColor(color);
                            } else {
                                m_GraphicsEx.setColor(color.darker());
                                g2d.fill(path);
                                m_GraphicsEx.setColor(color);
                            }
                        } else {
                            g2d.draw(path);
                        }
                    }
                } else {
                    GradientPainter pp2d = new GradientPainter(gradientColor,
                            color);
                    int mode = m_GraphBarDetail.getGradientMode();
                    int angle = m_GraphBarDetail.getGradientAngle();
                    int percent = m_GraphBarDetail.getGradientExtent();

                    // Same ring stepping as the plain branch, but every ring is painted with the
                    // gradient instead of stroked.
                    for (int k = maxLine; k >= 0; k--) {
                        path.reset();
                        path.moveTo(x[0] + ((x[1] - x[0]) / 2.0f),
                            y[1] + ((y[0] - y[1]) / 2.0f));
                        path.quadTo(x[0], y[0], x[0] + ((x[3] - x[0]) / 2.0f),
                            y[0]);
                        path.quadTo(x[3], y[3], x[3] + ((x[2] - x[3]) / 2.0f),
                            y[3] - ((y[3] - y[2]) / 2.0f));
                        path.quadTo(x[2], y[2], x[2] - ((x[2] - x[1]) / 2.0f),
                            y[2]);
                        path.quadTo(x[1], y[1], x[1] - ((x[1] - x[0]) / 2.0f),
                            y[1] + ((y[0] - y[1]) / 2.0f));
                        path.closePath();

                        // increase to the gradient gaps
                        x[0] += xd2[0];
                        x[1] += xd2[1];
                        x[2] += xd2[2];
                        x[3] += xd2[3];
                        y[0] += yd2[0];
                        y[1] += yd2[1];
                        y[2] += yd2[2];
                        y[3] += yd2[3];

                        if (k == maxLine) {
                            if (borderType != AWTBorder.NONE) {
                                pp2d.paint(m_GraphicsEx.getGraphics(), path,
                                    null, percent, angle, mode);
                                m_GraphicsEx.setColor(borderColor);
                                g2d.setStroke(new BasicStroke(borderWidth));
                                g2d.draw(path);
                                g2d.setStroke(oldStroke);
                            } else {
                                m_GraphicsEx.setColor(color.darker());
                                g2d.fill(path);
                            }

                            // Reset after either base-ring case so the later rings use the bar
                            // color.
                            m_GraphicsEx.setColor(color);
                        } else {
                            pp2d.paint(m_GraphicsEx.getGraphics(), path, null,
                                percent, angle, mode);
                        }
                    }
                }
            }
        }

        // draw the static mouseover text
        if (m_BarGraph.getMouseOverTextEnable() &&
            m_BarGraph.getMouseOverStaticTextEnable()) {
            // Drawn after every bar so the text lies on top of the cones.
            drawStaticMouseOverText(m_GraphicsEx);
        }

        // Restores the caller's color. The stroke was already restored after each border draw.
        m_GraphicsEx.setColor(oldColor);
    }

    /**
     * draw 2D graph.
     */
    public void draw2DGraph() {
        // store border property
        AWTBorder border = m_GraphBarDetail.getBarBorder();
        // getBarBorder must not return null here, since no check is made before use.
        int originalBorderType = border.getBorderType();

        // draw with border type SIMPLE
        border.setBorderType(AWTBorder.SIMPLE);

        // call parent
        super.draw2DGraph();

        // restore border property
        border.setBorderType(originalBorderType);
    }

    /**
     * draw mouse over effect on the graph.
     *
     * @param gEx graphics
     * @param detail drill down detail
     * @param drilldown drill down or not
     * @param border border
     * @param change change (mouse over/mouse pressed the point)
     * @param isStatic is static object paint
     *
     * @return true if drill down or change is set, or false
     */
    public boolean drawMouseOverEffect(GraphicsEx gEx,
        DrillDownDetail detail, boolean drilldown, AWTBorder border,
        boolean change, boolean isStatic) {
        // assert
        if ((gEx == null) || (detail == null) || (border == null)) {
            // Nothing is drawn and the stored text rectangle is left as it was.
            return false;
        }

        if (!drilldown && !change) {
            return false;
        }

        // Same pixel scale as draw3DGraph, so the text lines up with the drawn cone.
        double valuePerUnit = m_YGradLength / m_YAbsGradLabel;
        double yMaxValue = m_YMaxLabelValue * valuePerUnit;

        // get x and y axis label
        int xLabel = detail.getDrilledItemIndex();
        // The series index here takes the place of i in draw3DGraph, and the item index takes the
        // place of j.
        int yLabel = detail.getDrilledSeriesIndex();
        int index = ((yLabel * m_ZLabels) + xLabel);

        // get data value at this point
        double dValue = detail.getDataValue();

        // keep the bar within our range
        if (dValue > m_YMaxLabelValue) {
            dValue = m_YMaxLabelValue;
        }

        if (dValue < m_YMinLabelValue) {
            dValue = m_YMinLabelValue;
        }

        // get location and size of the column
        int x_location = (int) (m_HOffset + (m_XGradLength * yLabel) +
            (m_XGradLength / 2) +
            (m_BarWidth * (xLabel - ((double) m_ZLabels / 2))) +
            m_GraphYAxisDetail.getAxisLineWidth());
        int barHeight = (int) Math.abs(valuePerUnit * dValue);
        int yHeight = 0;

        // Top edge of the bar: above the zero line for positive values, the zero line itself for
        // negative ones.
        if (dValue >= 0) {
            yHeight = (int) (m_VOffset + yMaxValue - barHeight);
        } else {
            yHeight = (int) (m_VOffset + yMaxValue);
        }

        // declare
        boolean result = false;

        // operation ( drill down,mouse over) -- switch
        if (drilldown && change) {
            // In the static case the text stays drawn through the full repaint. An empty rectangle
            // is kept, not null, so a later clear still runs its repaint.
            if (isStatic) {
                // set static mouse over text rectangle dimension

                if (m_BarGraph.getMouseOverStaticTextEnable()) {
                    // draw the new mouse over text
                    drawMouseOverText(gEx, detail, x_location, yHeight,
                        m_BarWidth, barHeight);
                } else {
                    // clear the mouse over text
                    if (m_MouseOverTextRect != null) {
                        // repaint using the previous static rect
                        Graphics g = gEx.getGraphics();
                        // Only the area of the old text is repainted, then the clip is widened to
                        // the whole component again.
                        g.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y,
                            m_MouseOverTextRect.width,
                            m_MouseOverTextRect.height);
                        m_BarGraph.paint(g);
                        gEx.setClip(0, 0, m_Width, m_Height);
                    }
                }

                // set static mouse over text rectangle
                m_MouseOverTextRect = new Rectangle(0, 0, 0, 0);
            } else {
                // draw the new mouse over text
                m_MouseOverTextRect = drawMouseOverText(gEx, detail,
                        x_location, yHeight, m_BarWidth, barHeight);
            }

            result = true;
        } else if (drilldown && !change) {
            // draw drill down and do nothing here
            result = true;
        } else if (!drilldown && change) {
            // Mouse-over without drill down: static text leaves the rectangle null afterwards, and
            // moving text records where it was drawn so it can be cleared next time.
            if (isStatic) {
                // set static mouse over text rectangle dimension

                if (m_BarGraph.getMouseOverStaticTextEnable()) {
                    // draw the new mouse over text
                    drawMouseOverText(gEx, detail, x_location, yHeight,
                        m_BarWidth, barHeight);
                } else {
                    // clear the mouse over text
                    if (m_MouseOverTextRect != null) {
                        // repaint using the previous static rect
                        Graphics g = gEx.getGraphics();
                        g.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y,
                            m_MouseOverTextRect.width,
                            m_MouseOverTextRect.height);
                        m_BarGraph.paint(g);
                        gEx.setClip(0, 0, m_Width, m_Height);
                    }
                }

                // clear mouse over text rect
                m_MouseOverTextRect = null;
            } else {
                // draw the new mouse over text and set m_MouseOverTextRect
                m_MouseOverTextRect = drawMouseOverText(gEx, detail,
                        x_location, yHeight, m_BarWidth, barHeight);
            }

            result = true;
        } else {
            // none drill down and mouse over case
            m_MouseOverTextRect = null;

            // return false
            result = false;
        }

        return result;
    }
}
