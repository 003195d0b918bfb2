/*
 * Draws horizontal bars as 3D cylinders on top of the HBarGraph layout, and redraws the mouse-over
 * text for a single bar. draw3DGraph walks the data matrix category by category, turns each
 * clamped value into a pixel length and a position, then builds each cylinder from one oval
 * cross-section per pixel along the bar, filling and bordering or darkening the two end sections.
 * drawMouseOverEffect repeats the same position arithmetic for the drilled item so the text lines
 * up with the bar drawn in 3D. draw2DGraph hands drawing to the parent with the bar border type
 * forced to 7 for that call only.
 */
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
 * Handles the drawing of a horizontal Cylinder bar graph.
 * 
 * @see HBarGraph
 */

public class CylinderHBarGraph extends HBarGraph implements Serializable
{
    static final long serialVersionUID = -1263043302823774318L;

    // ***************************************************************************
    // Public Member Function
    // ***************************************************************************

    /**
     * The Constructor of the class. Constructs a CylinderHBarGraph class which extends HBarGraph
     * 
     * @param barGraph
     *            - a BarGraph object where the data matrix of the graph is specified
     * @throws GraphException
     *             if any errors occur during the constructing of the HBarGraph
     * 
     */
    public CylinderHBarGraph(BarGraph barGraph) throws GraphException
    {
        // Layout and data setup happen in the HBarGraph constructor; a GraphException from it
        // propagates to the caller.
        super(barGraph);
    }

    /**
     * Handles the drawing of a Cylinder bar graph in the 3D style
     */
    public void draw3DGraph()
    {
        Color prevColor = m_GraphicsEx.getColor();
        // Pixels per value unit along the value axis; yMinOffset is where the minimum label sits
        // in pixels. Example: 200 pixels over an absolute range of 100 gives 2, and a minimum
        // label of -20 gives -40, so the zero baseline lies 40 pixels right of m_HOffset.
        final double YGradition = m_YGradLength / m_YAbsGradLabel;
        final double yMinOffset = m_YMinLabelValue * YGradition;
        double itemValue;
        Object objVal = null;
        int i, j;
        // The path drawing and stroke changes below need Java2D, so the graphics is cast;
        // plainStroke is kept to restore the stroke after each bordered end section.
        final Graphics2D jdk12Graphics = (Graphics2D) m_GraphicsEx.getGraphics();
        BasicStroke plainStroke = (BasicStroke) jdk12Graphics.getStroke();

        AWTBorder barBorder = m_GraphBarDetail.getBarBorder();
        int borderWidth = 0;
        Color borderColor = null;
        // Defaults used when the border is hidden or absent: width 0, no color and type 7, which
        // is not 6, so the end sections take the stroking path rather than the darkening one.
        int borderType = 7;
        if (m_GraphBarDetail.getBarBorderVisible() == true && barBorder != null)
        {
            borderWidth = barBorder.getBorderWidth();
            borderColor = barBorder.getBorderColor();
            borderType = barBorder.getBorderType();
        }

        m_PyramidSet = new Polygon[m_BarGraph.m_DataMatrix.size()];

        int yExponent; // scale factor for the 3D vertical offset
        yExponent = 1;
        int xExponent; // scale factor for the 3D horizontal offset
        xExponent = 1;

        int h1; // width of the X axis line
        int xPos, yPos;
        Color color, gradColor;
        Polygon polygons[] = new Polygon[4];
        int polCount = 0;
        float HOffset, VOffset;
        GeneralPath wallSurface = new GeneralPath();
        // Each cross-section spans HOffset to the right and VOffset upward from the bar's band,
        // which gives the cylinder its depth.
        HOffset = m_3DHOffset * xExponent;
        VOffset = m_3DVOffset * yExponent;
        int verticalSide = 1;
        // Outer loop over categories, inner loop over series from last to first. A section reaches
        // VOffset above its own band into the band of the next lower series index, so drawing
        // lower indices later lets each bar paint over the depth of the bar drawn just before it.
        for (i = 0; i < m_XLabels; i++)
        {
            for (j = m_ZLabels - 1; j >= 0; j--)
            {
                // The matrix is stored category-major: with 3 series, category 2 series 1 is
                // element 7.
                int itemIndex = i * m_ZLabels + j;

                objVal = m_BarGraph.m_DataMatrix.elementAt(itemIndex);

                // Each element is parsed from its string form, so an element that is not numeric
                // makes the Double parsing throw; the value is then clamped to the label range so
                // no bar runs past the axis.
                itemValue = (new Double(objVal.toString())).doubleValue();

                if (itemValue > m_YMaxLabelValue)
                    itemValue = m_YMaxLabelValue;
                if (itemValue < m_YMinLabelValue)
                    itemValue = m_YMinLabelValue;
                // draw the 3D-Gradient-Bar
                h1 = m_GraphXAxisDetail.getAxisLineWidth();
                // Bar length in pixels, never negative; with 2 pixels per unit a value of 30 gives
                // 60 and a value of -10 gives 20.
                final int barWidth = (int) Math.abs(itemValue * YGradition);
                // Top of the bar's band: the category centre measured from m_VOffset + m_XLength,
                // shifted by bar widths per series. With 3 series the shifts are -1.5, -0.5 and
                // 0.5 bar widths, so the group of bars is centred on the category.
                yPos = (int) (m_VOffset + m_XLength - (m_XGradLength * i + m_XGradLength / 2) + m_BarWidth
                        * (j - m_ZLabels / 2.0));

                // Positive bars start at the baseline and grow right; negative bars start barWidth
                // to the left so that their right end meets the baseline.
                if (itemValue >= 0)
                {
                    xPos = h1 + (int) (m_HOffset - yMinOffset);
                    verticalSide = 0;
                }
                else
                {
                    xPos = h1 + (int) (m_HOffset - yMinOffset - barWidth);
                    verticalSide = 1;
                }

                // Without series labels each category gets its own color; otherwise colors follow
                // the series index.
                if (m_BarGraph.m_ZLabelList.size() == 0)
                {
                    color = m_BarGraphExplanNotes.getColor(i, m_BarGraph.m_GraphFormTable);
                    gradColor = m_BarGraphExplanNotes.getGradientColor(i, m_BarGraph.m_GraphFormTable);
                }
                else
                {
                    color = m_BarGraphExplanNotes.getColor(j, m_BarGraph.m_GraphFormTable);
                    gradColor = m_BarGraphExplanNotes.getGradientColor(j, m_BarGraph.m_GraphFormTable);
                }

                m_GraphicsEx.setColor(color);

                // Fill in the polygon used to draw the 3D Bar with the color set
                // above
                // Draw the edges of each polygon
                // painter used to fill the gradient bar color
                if (m_GraphBarDetail.getGradientVisible() == false)
                {
                    // The cylinder is built from barWidth + 1 cross-sections one pixel apart;
                    // interior sections are only outlined, and their overlapping outlines form the
                    // body, while the two end sections are filled.
                    for (int d = 0; d <= barWidth; d++)
                    {
                        wallSurface.reset();
                        // Four quadratic curves trace a slanted oval through the midpoints of its
                        // sides. Example with xPos 10, yPos 20, bar width 16, HOffset 8, VOffset 6
                        // and d 0: start at (14,17), pass (10,28), (14,33) and (18,22), and return
                        // to (14,17).
                        wallSurface.moveTo(xPos + d + HOffset / 2, yPos - VOffset / 2);
                        wallSurface.quadTo(xPos + d, yPos, xPos + d, yPos + m_BarWidth / 2.0F);
                        wallSurface.quadTo(xPos + d, yPos + m_BarWidth, xPos + d + HOffset / 2, yPos + m_BarWidth - VOffset / 2);
                        wallSurface.quadTo(xPos + d + HOffset, yPos + m_BarWidth - VOffset, xPos + d + HOffset, yPos + m_BarWidth / 2.0F - VOffset);
                        wallSurface.quadTo(xPos + d + HOffset, yPos - VOffset, xPos + d + HOffset / 2, yPos - VOffset / 2);
                        wallSurface.closePath();

                        if (d == barWidth || d == 0) // Draw up and bottom borders
                        {
                            jdk12Graphics.fill(wallSurface);

                            // Type 6 darkens an end section instead of stroking it; any other type
                            // strokes it with the border width and color, then restores the plain
                            // stroke and the bar color for the next section.
                            if (borderType != 6)
                            {
                                m_GraphicsEx.setColor(borderColor);
                                jdk12Graphics.setStroke(new BasicStroke(borderWidth));
                                jdk12Graphics.draw(wallSurface);
                                jdk12Graphics.setStroke(plainStroke);

                                m_GraphicsEx.setColor(color);
                            }
                            else
                            {
                                m_GraphicsEx.setColor(color.darker());
                                jdk12Graphics.fill(wallSurface);
                                m_GraphicsEx.setColor(color);
                            }
                        }
                        else
                            jdk12Graphics.draw(wallSurface);
                    }
                }
                else
                {
                    // The painter blends between gradColor and color, using the mode, angle and
                    // extent taken from the bar detail.
                    GradientPainter painter = new GradientPainter(gradColor, color);
                    int gradPattern;
                    int mode;
                    int angle;
                    gradPattern = m_GraphBarDetail.getGradientMode();
                    angle = m_GraphBarDetail.getGradientAngle();
                    mode = m_GraphBarDetail.getGradientExtent();

                    // Every slice goes through the gradient painter. The slices at d == 0 and d ==
                    // barWidth are then bordered or darkened as in the plain branch.
                    for (int d = 0; d <= barWidth; d++)
                    {
                        wallSurface.reset();
                        wallSurface.moveTo(xPos + d + HOffset / 2, yPos - VOffset / 2);
                        wallSurface.quadTo(xPos + d, yPos, xPos + d, yPos + m_BarWidth / 2.0F);
                        wallSurface.quadTo(xPos + d, yPos + m_BarWidth, xPos + d + HOffset / 2, yPos + m_BarWidth - VOffset / 2);
                        wallSurface.quadTo(xPos + d + HOffset, yPos + m_BarWidth - VOffset, xPos + d + HOffset, yPos + m_BarWidth / 2.0F - VOffset);
                        wallSurface.quadTo(xPos + d + HOffset, yPos - VOffset, xPos + d + HOffset / 2, yPos - VOffset / 2);
                        wallSurface.closePath();
                        if (d == barWidth || d == 0)
                        {
                            painter.paint(m_GraphicsEx.getGraphics(), wallSurface, null, mode, angle, gradPattern);

                            if (borderType != 6)
                            {
                                m_GraphicsEx.setColor(borderColor);
                                jdk12Graphics.setStroke(new BasicStroke(borderWidth));
                                jdk12Graphics.draw(wallSurface);
                                jdk12Graphics.setStroke(plainStroke);
                            }
                            else
                            {
                                // As in the plain branch, type 6 covers the painted end section
                                // with the darker bar color.
                                m_GraphicsEx.setColor(color.darker());
                                jdk12Graphics.fill(wallSurface);
                                m_GraphicsEx.setColor(color);
                            }

                        }
                        else
                            painter.paint(m_GraphicsEx.getGraphics(), wallSurface, null, mode, angle, gradPattern);
                    }
                }
            }
        }

        // Static mouse-over text is drawn only after every bar, so no bar covers it.
        if (m_BarGraph.getMouseOverTextEnable())
        {
            if (m_BarGraph.getMouseOverStaticTextEnable())
            {
                drawStaticMouseOverText(m_GraphicsEx);
            }
        }
        // Restore the caller's color; the stroke was already restored after each bordered section.
        m_GraphicsEx.setColor(prevColor);
        return;
    }

    /**
     * Handles the drawing of a Cylinder bar graph in the 2D style
     */

    public void draw2DGraph()
    {
        // Type 7 is set only for the duration of the parent's 2D drawing and then put back, so the
        // shared border keeps its own setting for the 3D path.
        AWTBorder barBorder = m_GraphBarDetail.getBarBorder();
        int borderType = barBorder.getBorderType();
        barBorder.setBorderType(7);
        super.draw2DGraph();
        barBorder.setBorderType(borderType);
    }

    public boolean drawMouseOverEffect(GraphicsEx graphicsEx, DrillDownDetail drillDownDetail, boolean drawOld, AWTBorder border, boolean drawNew,
            boolean clear)
    {
        boolean bar = false;
        // Nothing is drawn and false is returned when any argument is null or when neither the old
        // nor the new state is requested.
        if (graphicsEx == null || drillDownDetail == null || border == null)

            return bar;
        if (!drawOld && !drawNew)

            return bar;
        final double YGradition = m_YGradLength / m_YAbsGradLabel;
        final double yMinOffset = m_YMinLabelValue * YGradition;

        int itemIndex = 0, xIndex = 0;
        double itemValue;

        // The drilled item index plays the role of the series index j in draw3DGraph, and the
        // series index the role of the category index i, so the formulas below place the text at
        // the bar that was drawn.
        itemIndex = drillDownDetail.getDrilledItemIndex();
        xIndex = drillDownDetail.getDrilledSeriesIndex();
        // Reverse the index to get to the index of bar graph data
        int dataIndex = xIndex * m_ZLabels + itemIndex;
        itemValue = drillDownDetail.getDataValue();

        if (itemValue > m_YMaxLabelValue)
            itemValue = m_YMaxLabelValue;
        if (itemValue < m_YMinLabelValue)
            itemValue = m_YMinLabelValue;
        final int h1;
        h1 = m_GraphXAxisDetail.getAxisLineWidth();
        // Same clamping, length and position arithmetic as draw3DGraph.
        final int barWidth = (int) Math.abs(itemValue * YGradition);
        int xPos, yPos;
        yPos = (int) (m_VOffset + m_XLength - (m_XGradLength * xIndex + m_XGradLength / 2) + m_BarWidth * (itemIndex - m_ZLabels / 2.0));

        if (itemValue >= 0)
        {
            xPos = h1 + (int) (m_HOffset - yMinOffset);

        }

        else
        {
            xPos = h1 + (int) (m_HOffset - yMinOffset - barWidth);

        }

        // With both flags set, clear either redraws static text at this bar or repaints the graph
        // under the last text rectangle, then leaves an empty rectangle; without clear, the new
        // text is drawn and its bounds are kept for the next clear.
        if (drawOld && drawNew)
        {

            if (clear)
            {
                if (m_BarGraph.getMouseOverStaticTextEnable())
                    drawMouseOverText(graphicsEx, drillDownDetail, xPos, yPos, m_BarWidth, barWidth);
                else if (m_MouseOverTextRect != null)
                {
                    Graphics ig = graphicsEx.getGraphics();
                    // Clipping to the old text bounds limits the repaint to that area; the clip is
                    // widened to the whole graph afterwards.
                    ig.setClip((int) m_MouseOverTextRect.x, (int) m_MouseOverTextRect.y, (int) m_MouseOverTextRect.width, (int) m_MouseOverTextRect.height);

                    // Repaint the area under the previous mouse-over text
                    m_BarGraph.paint(ig);
                    graphicsEx.setClip(0, 0, m_Width, m_Height);
                }
                m_MouseOverTextRect = new Rectangle(0, 0, 0, 0);
            }
            else
            {
                m_MouseOverTextRect = drawMouseOverText(graphicsEx, drillDownDetail, xPos, yPos, m_BarWidth, barWidth);
            }
            bar = true;

        }

        else if (drawOld && !drawNew)
        {
            // Only the old state is requested: nothing is drawn, but the call still reports true.
            bar = true;

        }
        else if (!drawOld && drawNew)
        {
            if (clear)
            {
                if (m_BarGraph.getMouseOverStaticTextEnable())
                    drawMouseOverText(graphicsEx, drillDownDetail, xPos, yPos, m_BarWidth, barWidth);
                else if (m_MouseOverTextRect != null)
                {
                    Graphics ig = graphicsEx.getGraphics();
                    ig.setClip((int) m_MouseOverTextRect.x, (int) m_MouseOverTextRect.y, (int) m_MouseOverTextRect.width, (int) m_MouseOverTextRect.height);

                    // Repaint the area under the previous mouse-over text
                    m_BarGraph.paint(ig);
                    graphicsEx.setClip(0, 0, m_Width, m_Height);
                }
                // Unlike the path with both flags, clearing here sets the rectangle to null, so a
                // later clear skips the clipped repaint until new text sets it again.
                m_MouseOverTextRect = null;
            }
            else
            {
                // On this path the text is placed at yPos, as on the drawOld and drawNew path.
                m_MouseOverTextRect = drawMouseOverText(graphicsEx, drillDownDetail, xPos, yPos, m_BarWidth, barWidth);
            }
            bar = true;
        }
        else
        {
            m_MouseOverTextRect = null;
            bar = false;
        }
        return bar;
    }

    /**
     * The cylinder bar graph pyramid set for the 3D vertical/horizontal bars
     */
    protected Polygon m_PyramidSet[];

}
