/*
 * Draws a horizontal bar chart whose bars are pyramids lying on their side, with the base on the
 * column of value zero and the tip at the value, and handles hover highlighting and hit testing
 * for them. draw2DGraph and draw3DGraph build one polygon per data cell, store it in m_PyramidSet
 * at index category * m_ZLabels + series, and fill and outline it. drawMouseOverEffect and
 * getDrillDetail read those stored polygons, so one of the draw methods must run before either of
 * them. DrawBorderLine outlines a polygon and returns the area it drew in; drawMouseOverEffect
 * keeps that area in m_PyramidRectangle so a later call can repaint just that area to erase the
 * highlight.
 */
package com.cydevia.graphx.bar;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphicsEx;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * A <CODE>HBarGraph</CODE> that draws each bar as a pyramid.
 */
public class PyramidHBarGraph extends HBarGraph implements Serializable {

    /**
     * One polygon per data cell at index category * m_ZLabels + series, rebuilt by each draw call;
     * in 3D only the front face is kept. It is the shape used for hit testing and for the hover
     * outline.
     */
    protected Polygon m_PyramidSet[];
    /**
     * Area last outlined as a hover highlight, as returned by DrawBorderLine; set to null once
     * that area has been repainted.
     */
    protected Rectangle m_PyramidRectangle = null;
    static final long serialVersionUID = -1263043302866774318L;

    /**
     * Outlines poly with a line thick pixels wide and returns the clip it drew under: the polygon
     * bounds grown by thick on every side, so bounds (10, 20, 30, 40) with thick 2 give (8, 18,
     * 34, 44). The line width is set only when the underlying Graphics is a Graphics2D.
     */
    public Rectangle DrawBorderLine(GraphicsEx graphicsEx, Polygon poly, int thick, Color color) {
        Color old = graphicsEx.getColor();
        Rectangle oldclip = graphicsEx.getClipBounds();
        Rectangle clip = poly.getBounds();
        clip.x -= thick;
        clip.y -= thick;
        clip.width += (thick * 2);
        clip.height += (thick * 2);
        // Clipping to the grown bounds keeps the wide stroke, which straddles the polygon edge,
        // inside the area returned to the caller.
        graphicsEx.setClip(clip.x, clip.y, clip.width, clip.height);
        Graphics graph = graphicsEx.getGraphics();
        BasicStroke oldstroke = null;
        if (graph instanceof java.awt.Graphics2D) {
            oldstroke = (BasicStroke) ((java.awt.Graphics2D) graph).getStroke();
            ((java.awt.Graphics2D) graph).setStroke(new java.awt.BasicStroke(thick));
        }
        graphicsEx.setColor(color);
        graphicsEx.drawPolygon(poly);
        graphicsEx.setColor(old);
        if (graph instanceof java.awt.Graphics2D) {
            ((java.awt.Graphics2D) graph).setStroke(oldstroke);
        }
        // The colour, stroke and clip are always restored; with no clip set before, the clip is
        // cleared.
        if (oldclip != null) {
            graphicsEx.setClip(oldclip.x, oldclip.y, oldclip.width, oldclip.height);
        } else {
            graph.setClip(null);
        }
        return clip;
    }

    /**
     * All setup is done by the HBarGraph constructor from barGraph.
     */
    public PyramidHBarGraph(BarGraph barGraph) throws GraphException {

        super(barGraph);
    }

    /**
     * Draw entire 2D graph.
     */
    public void draw2DGraph() {
        int w;
        double zeroValue;
        double yAxisOffset;
        Color color = m_GraphicsEx.getColor();
        // Pixels per unit of value along the horizontal value axis; zeroValue is the pixel offset
        // of the lowest label and is negative when that label is below zero.
        yAxisOffset = m_YGradLength / m_YAbsGradLabel;
        zeroValue = m_YMinLabelValue * yAxisOffset;
        AWTBorder border = m_GraphBarDetail.getBarBorder();
        int thick = 0;
        Color borderColor = null;
        int borderType = AWTBorder.RAISED;
        // When the border is hidden or absent these defaults stay, but no outline is drawn, since
        // the same tests guard the drawing below.
        if (m_GraphBarDetail.getBarBorderVisible()) {
            if (border != null) {
                thick = border.getBorderWidth();;
                borderColor = border.getBorderColor();
                borderType = border.getBorderType();
            }
        }
        // With no border colour set, outlines use the colour the graphics had on entry.
        if (borderColor == null) borderColor = color;

        // Sized from the data matrix, which must hold at least m_XLabels * m_ZLabels values for
        // the index below to stay in range.
        m_PyramidSet = new Polygon[m_BarGraph.m_DataMatrix.size()];
        Polygon poly = null;
        Polygon polyBorder = null;

        for (int i = 0; i < m_XLabels; i++) {

            // Series are drawn from the last to the first within each category.
            for (int j = m_ZLabels - 1; j >= 0; j--) {

                int x, y, halfWidth;
                int ix = i * m_ZLabels + j;
                Object dataObj = m_BarGraph.m_DataMatrix.elementAt(ix);
                // The cell's text form is parsed as a double, so a non-numeric cell throws
                // NumberFormatException; the value is then clamped to the axis label range so no
                // pyramid runs past the axis.
                double value = new Double(dataObj.toString()).doubleValue();
                if (value > m_YMaxLabelValue) value = m_YMaxLabelValue;
                if (value < m_YMinLabelValue) value = m_YMinLabelValue;
                w = m_GraphXAxisDetail.getAxisLineWidth();
                // Vertical pixel of the bar's top edge (here x holds the vertical position and y
                // the horizontal one). Category i is centred m_XGradLength * (i + 0.5) upward from
                // m_VOffset + m_XLength, and its series sit side by side around that centre: with
                // m_VOffset 10, m_XLength 200, m_XGradLength 50, m_BarWidth 10 and two series,
                // category 0 is centred at 185 and its bars start at 175 and 185.
                x = (int) (m_VOffset + m_XLength - (m_XGradLength * i + m_XGradLength / 2) + m_BarWidth * (j - (m_ZLabels / 2.0)));
                // Pyramid length in pixels as a magnitude; the value's sign decides below which
                // side of the zero column the tip goes.
                y = (int) Math.abs(yAxisOffset * value);
                // Pixel column of value zero, moved right by the axis line width. With 2 px per
                // unit, a minimum label of -20, m_HOffset 50 and w 1, zeroValue = -40 and halfWidth = 91.
                halfWidth = (int) (m_HOffset - zeroValue) + w;

                // Positive values put the tip right of the zero column and negative ones left;
                // with halfWidth 91 and 2 px per unit, a value of 10 puts the tip at 111 and -10
                // at 71.
                if (value >= 0F) {

                    y = y + halfWidth;
                } else {
                    y = halfWidth - y;
                }

                // A triangle whose base spans the bar's width on the zero column and whose tip
                // sits level with the bar's centre.
                poly = new Polygon();
                poly.addPoint(halfWidth, x);
                poly.addPoint(halfWidth, x + m_BarWidth);
                poly.addPoint(y, x + (m_BarWidth / 2));

                // Stored for getDrillDetail and drawMouseOverEffect.
                m_PyramidSet[ix] = poly;
                Color color1, color2;
                // With no series labels each category has its own colour; otherwise each series
                // does, the same in every category.
                if (m_BarGraph.m_ZLabelList.size() == 0) {
                    color1 = m_BarGraphExplanNotes.getColor(i, m_BarGraph.m_GraphFormTable);
                    color2 = m_BarGraphExplanNotes.getGradientColor(i, m_BarGraph.m_GraphFormTable);
                } else {
                    color1 = m_BarGraphExplanNotes.getColor(j, m_BarGraph.m_GraphFormTable);
                    color2 = m_BarGraphExplanNotes.getGradientColor(j, m_BarGraph.m_GraphFormTable);
                }
                // A gradient runs from the gradient colour to the main colour using the bar
                // detail's extent, angle and mode; otherwise the triangle is filled plainly.
                if (!m_GraphBarDetail.getGradientVisible()) {
                    m_GraphicsEx.setColor(color1);
                    m_GraphicsEx.fillPolygon(poly);
                } else {
                    GradientPainter painter = new GradientPainter(color2, color1);
                    painter.paintPolygon(m_GraphicsEx.getGraphics(), poly, null, m_GraphBarDetail.getGradientExtent(), m_GraphBarDetail.getGradientAngle(), m_GraphBarDetail.getGradientMode());
                }
                if (m_GraphBarDetail.getBarBorderVisible()) {
                    if (border != null) {
                        // Border type NONE draws no outline.
                        if (borderType != AWTBorder.NONE) DrawBorderLine(m_GraphicsEx, poly, thick, borderColor);
                    }
                }
            }
        }
        // Static mouse-over text is drawn after every bar so no bar covers it.
        if (m_BarGraph.getMouseOverTextEnable() && m_BarGraph.getMouseOverStaticTextEnable()) {
            drawStaticMouseOverText(m_GraphicsEx);
        }
        // The caller's colour is put back, since the fills above changed it.
        m_GraphicsEx.setColor(color);
    }

    /**
     * Draw entire 3D graph.
     */
    public void draw3DGraph() {
        int w;
        double zeroValue;
        double yAxisOffset;
        Color color = m_GraphicsEx.getColor();
        yAxisOffset = m_YGradLength / m_YAbsGradLabel;
        zeroValue = m_YMinLabelValue * yAxisOffset;

        // Four triangular faces of one pyramid, rebuilt for every cell: 0 from the base edge
        // shifted by both depth offsets, 1 from the lower depth edge, 2 from the upper depth edge,
        // 3 from the front edge on the zero column.
        Polygon polySet[] = new Polygon[4];
        Polygon poly = null;
        Polygon polyBorder = null;

        AWTBorder border = m_GraphBarDetail.getBarBorder();
        int thick = 0;
        Color borderColor = null;
        int borderType = AWTBorder.SIMPLE;
        if (m_GraphBarDetail.getBarBorderVisible()) {
            if (border != null) {
                thick = border.getBorderWidth();;
                borderColor = border.getBorderColor();
                borderType = border.getBorderType();
            }
        }

        m_PyramidSet = new Polygon[m_BarGraph.m_DataMatrix.size()];
        // Records the value's sign for the face loop: 0 for zero or positive, 1 for negative.
        int py = 0;
        for (int i = 0; i < m_XLabels; i++) {

            for (int j = m_ZLabels - 1; j >= 0; j--) {

                int x, y, tipY, halfWidth;
                int ix = i * m_ZLabels + j;
                Object dataObj = m_BarGraph.m_DataMatrix.elementAt(ix);
                double value = new Double(dataObj.toString()).doubleValue();
                if (value > m_YMaxLabelValue) value = m_YMaxLabelValue;
                if (value < m_YMinLabelValue) value = m_YMinLabelValue;
                w = m_GraphXAxisDetail.getAxisLineWidth();
                y = (int) Math.abs(yAxisOffset * value);
                halfWidth = (int) (m_HOffset - zeroValue) + w;
                x = (int) (m_VOffset + m_XLength - (m_XGradLength * i + m_XGradLength / 2) + m_BarWidth * (j - (m_ZLabels / 2.0)));

                if (value >= 0F) {
                    py = 0;
                    // The tip sits vertically midway between the front base edge and the base edge
                    // shifted up by m_3DVOffset, and is moved right by half of m_3DHOffset. With
                    // halfWidth 91, 2 px per unit, value 10 and m_3DHOffset 8, the tip column is
                    // 91 + 20 + 4 = 115.
                    tipY = x + (m_BarWidth - m_3DVOffset) / 2;
                    y = y + halfWidth + (m_3DHOffset / 2);

                } else {
                    py = 1;
                    tipY = x + (m_BarWidth - m_3DVOffset) / 2;
                    y = halfWidth - y + (m_3DHOffset / 2);
                }

                polySet[0] = new Polygon();
                polySet[0].addPoint(halfWidth + m_3DHOffset, x - m_3DVOffset);
                polySet[0].addPoint(halfWidth + m_3DHOffset, x - m_3DVOffset + m_BarWidth);

                polySet[1] = new Polygon();
                polySet[1].addPoint(halfWidth + m_3DHOffset, x + m_BarWidth - m_3DVOffset);
                polySet[1].addPoint(halfWidth, x + m_BarWidth);

                polySet[2] = new Polygon();
                polySet[2].addPoint(halfWidth, x);
                polySet[2].addPoint(halfWidth + m_3DHOffset, x - m_3DVOffset);

                polySet[3] = new Polygon();
                polySet[3].addPoint(halfWidth, x);
                polySet[3].addPoint(halfWidth, x + m_BarWidth);

                // every face ends at the pyramid's tip
                for (int k = 0; k < 4; k++) {
                    polySet[k].addPoint(y, tipY);
                }
                // Base polygon from getPolygon, built from the zero column, bar top, bar width and
                // both depth offsets; it gets no outline.
                Polygon pbs = getPolygon(halfWidth, x, 0, m_BarWidth, m_3DHOffset, m_3DVOffset);
                // Only the front face is kept, so hit testing and the hover outline use the front
                // triangle.
                m_PyramidSet[ix] = polySet[3];

                Color color1, color2;
                if (m_BarGraph.m_ZLabelList.size() == 0) {
                    color1 = m_BarGraphExplanNotes.getColor(i, m_BarGraph.m_GraphFormTable);
                    color2 = m_BarGraphExplanNotes.getGradientColor(i, m_BarGraph.m_GraphFormTable);
                } else {
                    color1 = m_BarGraphExplanNotes.getColor(j, m_BarGraph.m_GraphFormTable);
                    color2 = m_BarGraphExplanNotes.getGradientColor(j, m_BarGraph.m_GraphFormTable);
                }

                // The base is painted before the first face for non-negative values and after the
                // last face for negative ones, so it lies under the faces in the first case and
                // over them in the second. Each face is outlined right after it is filled, so a
                // later face can paint over part of an earlier outline.
                if (!m_GraphBarDetail.getGradientVisible()) {
                    for (int k = 0; k < 4; k++) {
                        m_GraphicsEx.setColor(color1);
                        if (py == 0 && k == 0) m_GraphicsEx.fillPolygon(pbs);
                        m_GraphicsEx.fillPolygon(polySet[k]);
                        if (py == 1 && k == 3) m_GraphicsEx.fillPolygon(pbs);
                        if (m_GraphBarDetail.getBarBorderVisible()) {
                            if (border != null) {
                                if (borderType != AWTBorder.NONE) DrawBorderLine(m_GraphicsEx, polySet[k], thick, borderColor);
                            }
                        }
                    }
                } else {
                    GradientPainter painter = new GradientPainter(color2, color1);
                    for (int k = 0; k < 4; k++) {
                        if (py == 0 && k == 0) painter.paintPolygon(m_GraphicsEx.getGraphics(), pbs, null, m_GraphBarDetail.getGradientExtent(), m_GraphBarDetail.getGradientAngle(), m_GraphBarDetail.getGradientMode());
                        painter.paintPolygon(m_GraphicsEx.getGraphics(), polySet[k], null, m_GraphBarDetail.getGradientExtent(), m_GraphBarDetail.getGradientAngle(), m_GraphBarDetail.getGradientMode());
                        if (py == 1 && k == 3) painter.paintPolygon(m_GraphicsEx.getGraphics(), pbs, null, m_GraphBarDetail.getGradientExtent(), m_GraphBarDetail.getGradientAngle(), m_GraphBarDetail.getGradientMode());
                        if (m_GraphBarDetail.getBarBorderVisible()) {
                            if (border != null) {
                                if (borderType != AWTBorder.NONE) DrawBorderLine(m_GraphicsEx, polySet[k], thick, borderColor);
                            }
                        }
                    }
                }
            }
        }
        if (m_BarGraph.getMouseOverTextEnable() && m_BarGraph.getMouseOverStaticTextEnable()) {
            drawStaticMouseOverText(m_GraphicsEx);
        }
        m_GraphicsEx.setColor(color);
    }

    /**
     * Draw a mouse over effect.
     *
     * @param graph  the graphics environment
     * @param detail A container showing attributes of this graph's current one data point drilled.
     * @param bar    an indicator flag, if true, the mouse pointer on the graph bar.
     * @param border A border decorating drilled bar
     * @param text   An indicator flag, if true, this graph'll show the mouse over text
     * @param repaint if true, the effect is erased by repainting the graph
     * @return true if a bar or text effect was handled
     */
    public boolean drawMouseOverEffect(GraphicsEx graph, DrillDownDetail detail, boolean bar, AWTBorder border, boolean text, boolean repaint) {
        boolean result = false;
        // Nothing is drawn and false is returned when any argument object is null or neither
        // effect is asked for.
        if (graph == null || detail == null || border == null) return result;
        if (!bar && !text) return result;

        int cohort = detail.getDrilledItemIndex();
        int metric = detail.getDrilledSeriesIndex();

        // Same index as the draw methods; a draw method must have filled m_PyramidSet first.
        int ix = cohort * m_ZLabels + metric;
        // X and Y are the stored polygon's first point: the zero column and the bar's top edge, in
        // both 2D and 3D.
        int X = m_PyramidSet[ix].xpoints[0];
        int Y = m_PyramidSet[ix].ypoints[0];
        // Horizontal distance from the zero column to the tip less half of m_3DHOffset, which
        // takes away the tip shift added in draw3DGraph; with zero column 91, tip 115 and
        // m_3DHOffset 8 it is 20.
        int height = Math.abs(m_PyramidSet[ix].xpoints[2] - (m_3DHOffset/2) - X);
        double value = detail.getDataValue();

        int thick = border.getBorderWidth();
        Color frontColor = border.getBorderColor();
        int borderType = border.getBorderType();

        if (bar && text) {
            // repaint true erases the previous effect; false draws a new one.
            if (repaint) {

                // With static text, only the highlight area is repainted and the text is drawn
                // again at once, so it stays on screen.
                if (m_BarGraph.getMouseOverStaticTextEnable()) {
                    if (m_PyramidRectangle != null) {
                        Graphics g = graph.getGraphics();
                        g.setClip(m_PyramidRectangle.x, m_PyramidRectangle.y, m_PyramidRectangle.width, m_PyramidRectangle.height);
                        m_BarGraph.paint(g);
                        if (m_PyramidRectangle != null) graph.setClip(0, 0, m_Width, m_Height);
                        m_PyramidRectangle = null;
                    }

                    drawMouseOverText(graph, detail, X, Y, m_BarWidth, height);

                } else if (m_MouseOverTextRect != null || m_PyramidRectangle != null) {

                    Rectangle R = null;
                    if (m_MouseOverTextRect != null) {
                        R = new Rectangle(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
                    } else {
                        R = new Rectangle(m_PyramidRectangle.x, m_PyramidRectangle.y, m_PyramidRectangle.width, m_PyramidRectangle.height);
                    }

                    // repaint the union of the text box and the highlighted pyramid
                    if (m_PyramidRectangle != null && m_MouseOverTextRect != null) {
                        // Each side takes the outer edge of the two boxes: a text box (100, 20,
                        // 50, 10) and pyramid area (80, 30, 40, 30) give (80, 20, 70, 40).
                        if (m_MouseOverTextRect.x > m_PyramidRectangle.x) {
                            R.x = m_PyramidRectangle.x;
                        } else {
                            R.x = m_MouseOverTextRect.x;
                        }

                        if (m_MouseOverTextRect.y > m_PyramidRectangle.y) {
                            R.y = m_PyramidRectangle.y;
                        } else {
                            R.y = m_MouseOverTextRect.y;
                        }

                        if (m_MouseOverTextRect.x + m_MouseOverTextRect.width < m_PyramidRectangle.x + m_PyramidRectangle.width) {
                            R.width = (m_PyramidRectangle.x + m_PyramidRectangle.width) - R.x;
                        } else {
                            R.width = (m_MouseOverTextRect.x + m_MouseOverTextRect.width) - R.x;
                        }

                        if (m_MouseOverTextRect.y + m_MouseOverTextRect.height < m_PyramidRectangle.y + m_PyramidRectangle.height) {
                            R.height = (m_PyramidRectangle.y + m_PyramidRectangle.height) - R.y;
                        } else {
                            R.height = (m_MouseOverTextRect.y + m_MouseOverTextRect.height) - R.y;
                        }
                    }

                    // Repainting the owning graph under this clip redraws the bars there and so
                    // erases both effects; the full clip is then set back.
                    Graphics g = graph.getGraphics();
                    g.setClip(R.x, R.y, R.width, R.height);
                    m_BarGraph.paint(g);
                    graph.setClip(0, 0, m_Width, m_Height);

                    if (m_PyramidRectangle != null) m_PyramidRectangle = null;
                }
                m_MouseOverTextRect = new Rectangle(0, 0, 0, 0);
            } else {

                // Highlights use the border colour darkened by GraphColor.setDarker with level 2;
                // with border type NONE no outline is drawn and m_PyramidRectangle keeps its
                // previous value.
                Color borderColor = new GraphColor().setDarker(border.getBorderColor(), 2);
                if (borderType != AWTBorder.NONE) m_PyramidRectangle = DrawBorderLine(graph, m_PyramidSet[ix], thick, borderColor);
                // The returned text box is kept so a later repaint call can erase it.
                m_MouseOverTextRect = drawMouseOverText(graph, detail, X, Y, m_BarWidth, height);

            }
            result = true;
        } else if (bar && !text) {
            // Repaints the graph under the last highlight area to erase it, then sets that area to
            // null.
            if (repaint) {
                if (m_PyramidRectangle != null) {
                    Graphics g = graph.getGraphics();
                    g.setClip(m_PyramidRectangle.x, m_PyramidRectangle.y, m_PyramidRectangle.width, m_PyramidRectangle.height);
                    m_BarGraph.paint(g);
                    if (m_PyramidRectangle != null) g.setClip(m_PyramidRectangle.x, m_PyramidRectangle.y, m_PyramidRectangle.width, m_PyramidRectangle.height);
                    m_PyramidRectangle = null;
                }
            } else {

                Color borderColor = new GraphColor().setDarker(border.getBorderColor(), 2);
                if (borderType != AWTBorder.NONE) m_PyramidRectangle = DrawBorderLine(graph, m_PyramidSet[ix], thick, borderColor);

            }
            result = true;
        } else if (!bar && text) {
            // With static text the text is drawn again instead of erased; otherwise the graph is
            // repainted under the text box. Either way the text box is then set to null.
            if (repaint) {
                if (m_BarGraph.getMouseOverStaticTextEnable()) {
                    drawMouseOverText(graph, detail, X, Y, m_BarWidth, height);
                } else if (m_MouseOverTextRect != null) {
                    Graphics g = graph.getGraphics();
                    g.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
                    m_BarGraph.paint(g);
                    graph.setClip(0, 0, m_Width, m_Height);
                }
                m_MouseOverTextRect = null;
            } else {
                m_MouseOverTextRect = drawMouseOverText(graph, detail, X, Y, m_BarWidth, height);
            }
            result = true;
        } else {
            m_MouseOverTextRect = null;
        }

        return result;
    }

    /**
     * Return a detailed view of a data point drilled.
     *
     * @param x  x coordinate of drilled point
     * @param y  y coordinate of drilled point
     * @return A container showing attributes of the data-point.
     * Otherwise, no relative bar element is drilled, return null.
     */
    public DrillDownDetail getDrillDetail(int x, int y) {
        DrillDownDetail detail = null;

        // getSeriesIndex maps the y position to a category index; a result outside 0 to m_XLabels
        // - 1 means no hit and null is returned.
        int cohort = getSeriesIndex(y);
        if (cohort > -1 && cohort < m_XLabels) {

            // The search starts at that category and goes through each later one, series last to
            // first, returning the first stored polygon that contains the point; categories before
            // it are not searched.
            for (int i = cohort; i < m_XLabels; i++) {

                for (int j = m_ZLabels - 1; j >= 0; j--) {

                    int ix = i * m_ZLabels + j;
                    Object dataObj = m_BarGraph.m_DataMatrix.elementAt(ix);
                    // The value is parsed and clamped as in the draw methods, so the detail
                    // reports the drawn value rather than the raw cell.
                    double value = new Double(dataObj.toString()).doubleValue();
                    if (value > m_YMaxLabelValue) value = m_YMaxLabelValue;
                    if (value < m_YMinLabelValue) value = m_YMinLabelValue;
                    // Colour is chosen by the same rule as when drawing: per category without
                    // series labels, per series otherwise.
                    Color color = null;
                    if (m_BarGraph.m_ZLabelList.size() == 0) {
                        color = m_BarGraphExplanNotes.getColor(i, m_BarGraph.m_GraphFormTable);
                    } else {
                        color = m_BarGraphExplanNotes.getColor(j, m_BarGraph.m_GraphFormTable);
                    }

                    if (m_PyramidSet[ix].contains(x, y)) {
                        Object nominal = null;

                        // The series label is reported only when series labels exist; otherwise it
                        // stays null.
                        if (m_BarGraph.m_ZLabelList.size() > 0) {
                            nominal = m_BarGraph.m_ZLabelList.elementAt(j);
                        }
                        // Arguments are series index, series label, category index, category
                        // label, clamped value and colour.
                        detail = new DrillDownDetail(j, nominal, i, m_BarGraph.m_XLabelList.elementAt(i), value, color);
                        return detail;
                    }
                }
            }
        }
        return detail;
    }
}
