/*
 * Lays out and paints a single-ring doughnut chart with one slice per X label, and drives its
 * mouse-over highlighting. init copies settings and the shared GraphicsEx from the owning
 * DoughnutGraph, sizes the legend (explanation notes), sums the absolute data values, and then
 * calls initFields, which fixes the offsets, the donut box and the hit polygon. drawGraph then
 * picks draw2DGraph or draw3DGraph; both refill m_DonutShapeList with one shape per slice and can
 * record static text points. getDrillDetail and drawMouseOverEffect read those shapes and points,
 * so a draw must come before hit testing. getPreferredWidth is static and estimates the overall
 * size from the graph settings alone.
 */
package com.cydevia.graphx.doughnut;

import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.TextAlign;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Arc2D;
import java.awt.geom.Line2D;
import java.io.Serializable;
import java.util.Vector;

/**
 * Internal Class: used by the DoughnutGraph class to draw doughnut graphs
 */
public class SingleDoughnutGraphTypeObject extends
        DoughnutGraphTypeObject implements Serializable {
    /** Sum of values of the data matrix */
    protected double m_TotalOfDataMatrix;

    /**
     * retrieve data series information that a user mouse is over it
     * 
     * @param graphicsEx GraphicsEx class object
     * @param xcord      a mouse x position that a user input
     * @param ycord      a mouse y position that a user input
     */
    protected DrillDownDetail getDrillDownDetail(GraphicsEx graphicsEx,
            int xcord, int ycord) {
        // Routes a mouse position three ways: inside the donut's hit polygon, inside the legend
        // area when legend drill-down is enabled, or anywhere else; only the first two can produce
        // a non-null result.
        DrillDownDetail drillDownDetail = null;

        // m_GraphRectangle is the box polygon built in initFields around the whole donut, so this
        // test is coarse; the slice itself is resolved inside setMouseOverPoint.
        if (m_GraphRectangle.contains(xcord, ycord)) {
            drillDownDetail = setMouseOverPoint(graphicsEx, xcord, ycord);
        } else if (m_GraphZAxisDetail.getAxisLabelDrillDownEnable()
                && m_GraphZAxisRectangle.contains(xcord, ycord)) {
            // When an earlier mouse-over detail is held and graphics are supplied,
            // setMouseOverPoint is still called so it can act on that earlier state; its return
            // value is dropped here.
            if ((graphicsEx != null) && (m_OldMODetail != null))
                setMouseOverPoint(graphicsEx, xcord, ycord);

            // The legend owns the label layout, so the hit on a legend entry is resolved by
            // DoughnutGraphExplanNotes rather than by this class.
            drillDownDetail = m_DoughnutGraphExplanNotes.getClickedZAxisLabel(
                    xcord, ycord);
        } else {
            if ((graphicsEx != null) && (m_OldMODetail != null))
                setMouseOverPoint(graphicsEx, xcord, ycord);
        }

        // Stays null when the point is outside the donut box and also misses the legend, or when
        // legend drill-down is disabled.
        return drillDownDetail;
    }

    /**
     * Display graph title
     */
    protected void drawTitle() {
        Font fontSave;
        Color foregroundOrg;

        // The font and color are put back at the end; the two early returns below come before
        // anything is changed, so they need no restore.
        fontSave = m_GraphicsEx.getFont();
        foregroundOrg = m_GraphicsEx.getColor();

        String graphTitle = m_GraphTitleDetail.getGraphTitle();
        int graphTitleAlign = m_GraphTitleDetail.getGraphTitleAlign();

        int x = 0;
        int y = 0;
        // Room for the configured maximum number of title lines, for example a 15-pixel title font
        // with 2 lines gives 30.
        int maxHeight = m_TitleFontHeight
                * m_GraphTitleDetail.getGraphTitleMaxLine();
        int graphTitleBorderStyle = m_GraphTitleDetail.getGraphTitleBorderStyle();
        int graphTitleHsdowStyle = m_GraphTitleDetail.getGraphTitleShadowStyle();
        int direction = 0; // Horizontal direction
        Color titleForeground = m_GraphTitleDetail.getGraphTitleForeground();
        Color titleBackground = m_GraphTitleDetail.getGraphTitleBackground();

        // Null title colors fall back to the current drawing color; the background uses that same
        // foreground color as its fallback.
        if (titleForeground == null)
            titleForeground = foregroundOrg;

        if (titleBackground == null)
            titleBackground = foregroundOrg;

        if (!m_GraphTitleDetail.getGraphTitleVisible())
            return;

        // An empty title draws nothing and leaves m_TitleRectangle as it was, so mouse-over tests
        // keep the previous rectangle.
        if (graphTitle.equals(""))
            return;

        if (m_TitleFont != null)
            m_GraphicsEx.setFont(m_TitleFont);

        int maxWidth = 0;
        FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();

        maxWidth = fontMetrics.stringWidth(graphTitle);

        int titleHeight = 0;
        // Bit 0x10 of the alignment puts the title under the graph: with m_VOffset 40,
        // m_YClipLength 300, m_XAxisHeight 10 and an 18-pixel font, y = 40 + 300 + 10 + 9 + 3 =
        // 362.
        if ((graphTitleAlign & 0x10) != 0) {
            y = m_VOffset + m_YClipLength + m_XAxisHeight + m_TitleFontHeight
                    / 2 + m_TitleFontHeight / 6;

            // A legend in position 5 sits between the graph and a bottom title, so the title moves
            // down by the legend height plus a quarter font height.
            if ((m_GraphZAxisDetail.getZAxisVisible())
                    && (m_DoughnutGraph.m_XLabelList.size() > 0)
                    && (5 == m_ExplanAreaPosition)) {
                y = y + m_ExplanAreaHeight + m_TitleFontHeight / 4;
            }
        } else {
            // A top title starts at half plus a quarter of the font height, for example 9 + 4 = 13
            // for an 18-pixel font.
            y = m_TitleFontHeight / 2 + m_TitleFontHeight / 4;
        }

        // Adds a sixth of the font height as padding; border and shadow widths are then added
        // twice, one for each side.
        titleHeight = maxHeight + m_TitleFontHeight / 6;

        if (graphTitleBorderStyle != -1)
            titleHeight = titleHeight + 2
                    * m_GraphTitleDetail.getGraphTitleBorderWidth();

        if (graphTitleHsdowStyle != -1)
            titleHeight = titleHeight + 2
                    * m_GraphTitleDetail.getGraphTitleShadowWidth();

        // The earlier estimate is passed in as the starting height and DrawString returns the
        // height the wrapped text needs within the width left after a font-height margin.
        titleHeight = DrawString.getStringHeight(m_GraphicsEx, graphTitle,
                m_Width - m_TitleFontHeight, titleHeight,
                graphTitleBorderStyle,
                m_GraphTitleDetail.getGraphTitleBorderWidth(),
                graphTitleHsdowStyle,
                m_GraphTitleDetail.getGraphTitleShadowWidth(),
                graphTitleAlign, direction);

        Rectangle clipRect = m_GraphicsEx.getClipBounds();

        m_GraphicsEx.setClip(clipRect.x, clipRect.y, clipRect.width,
                clipRect.height);

        // DrawString draws with the current color, so the title foreground must be set before the
        // call.
        m_GraphicsEx.setColor(titleForeground);

        // The title is inset by half a font height and narrowed by a full font height, which
        // leaves equal margins on both sides.
        DrawString.drawString(m_GraphicsEx, graphTitle,
                m_TitleFontHeight / 2, y, m_Width - m_TitleFontHeight,
                titleHeight,
                m_GraphTitleDetail.getGraphTitleBackgroundVisible(),
                titleBackground,
                graphTitleBorderStyle,
                m_GraphTitleDetail.getGraphTitleBorderWidth(),
                m_GraphTitleDetail.getGraphTitleBorderColor(),
                graphTitleHsdowStyle,
                m_GraphTitleDetail.getGraphTitleShadowWidth(),
                m_GraphTitleDetail.getGraphTitleShadowColor(),
                graphTitleAlign, direction);

        /*
         * records the graph title drawing area. it will be used for MouseOver
         * effects
         */
        m_TitleRectangle = new Rectangle((m_TitleFontHeight / 2), y,
                (m_Width - m_TitleFontHeight), titleHeight);

        // Restoring matters because m_GraphicsEx is shared with the owning DoughnutGraph and later
        // drawing reads its font and color.
        m_GraphicsEx.setFont(fontSave);
        m_GraphicsEx.setColor(foregroundOrg);
    }

    /**
     * Initialize all class fields
     * 
     * @param graphPanel GraphPanel class object
     * @exception GraphException
     */
    protected void init(GraphPanel graphPanel) throws GraphException {
        /*
         * inherit GraphicsEx and data informations from the DoughnutGraph
         * object. these are base values for calculating all other values.
         */
        m_DoughnutGraph = (DoughnutGraph) graphPanel;
        // All drawing in this class goes through the owner's GraphicsEx, which is why each drawing
        // method saves and restores its font and color.
        m_GraphicsEx = m_DoughnutGraph.m_GraphicsEx;

        // The usable width is 10 pixels narrower than the panel, while the height is taken as it
        // is.
        m_Width = m_DoughnutGraph.m_Width - 10;
        m_Height = m_DoughnutGraph.m_Height;

        m_GraphTitleDetail = m_DoughnutGraph.m_GraphTitleDetail;
        m_GraphXAxisDetail = m_DoughnutGraph.m_GraphXAxisDetail;
        m_GraphYAxisDetail = m_DoughnutGraph.m_GraphYAxisDetail;
        m_GraphZAxisDetail = m_DoughnutGraph.m_GraphZAxisDetail;
        m_GraphDonutDetail = m_DoughnutGraph.m_GraphDonutDetail;

        m_Is3DGraph = m_DoughnutGraph.getGraph3DEffect();

        // initTitle runs only for a visible, non-empty title; in the other cases initFields sets
        // m_TitleHeight to the body font height instead.
        if (m_GraphTitleDetail.getGraphTitleVisible()) {
            if (!m_GraphTitleDetail.getGraphTitle().equals("")) {
                initTitle();
            }
        }

        /*
         * not Y-Axis position, but Z-Axis position is valid while user using
         * Doughnut graph.
         */
        m_ExplanAreaPosition = m_GraphZAxisDetail.getZAxisPosition();

        // The alignment is read later by drawExplanNotes to place the legend along the edge chosen
        // by the position.
        m_ExplanAreaAlign = m_GraphZAxisDetail.getZAxisAlignment();

        // The legend helper is given the ZLabel count, while the notes themselves are measured and
        // drawn from m_XLabelList below.
        m_DoughnutGraphExplanNotes = new DoughnutGraphExplanNotes(m_GraphicsEx,
                m_DoughnutGraph.m_OriginalClipRect, m_GraphZAxisDetail,
                m_GraphDonutDetail, m_ExplanAreaPosition,
                m_DoughnutGraph.m_ExplainNotesStrLen,
                m_DoughnutGraph.m_ZLabelList.size());

        // The graph area starts 10 pixels inside m_Width; a legend at the side reduces it further
        // below.
        m_GraphAreaWidth = m_Width;
        m_GraphAreaWidth = m_GraphAreaWidth - 10;

        m_ExplanAreaHeight = 0;
        m_ExplanAreaWidth = 0;

        // The legend is sized only when it is visible and there is at least one X label; otherwise
        // both legend sizes stay 0 and no later offset makes room for it.
        if ((m_GraphZAxisDetail.getZAxisVisible())
                && (m_DoughnutGraph.m_XLabelList.size() > 0)) {

            // Positions 1 and 5 put the legend in a band above or below the graph: its note height
            // is measured over the full width, the name block is measured in the height that
            // remains and added, and the width is fitted to the notes' own height.
            if (   (1 == m_ExplanAreaPosition)
                    || (5 == m_ExplanAreaPosition)) {

                m_ExplanAreaHeight = m_DoughnutGraphExplanNotes.getNoteHeight(
                        m_GraphAreaWidth, m_Height - (m_TitleHeight),
                        m_DoughnutGraph.m_XLabelList);

                int nodeNameHeight = m_DoughnutGraphExplanNotes
                        .getNoteNameHeight(m_GraphAreaWidth,
                                m_Height - (m_TitleHeight) - m_ExplanAreaHeight);
                m_ExplanAreaHeight = m_ExplanAreaHeight + nodeNameHeight;

                m_ExplanAreaWidth = m_DoughnutGraphExplanNotes.getNoteWidth(
                        m_GraphAreaWidth, m_ExplanAreaHeight - nodeNameHeight,
                        m_DoughnutGraph.m_XLabelList);

                // In this band layout only the width grows by the border on both sides; the band
                // height is left as measured.
                if (m_GraphZAxisDetail.getZAxisBorderStyle() != -1) {
                    m_ExplanAreaWidth = m_ExplanAreaWidth + 2
                            * m_GraphZAxisDetail.getZAxisBorderWidth();
                }
            } else {
                // Other positions put the legend beside the graph: a first width gives the name
                // block height, and the width is then measured again in the height left after that
                // block.
                m_ExplanAreaHeight = 0;

                m_ExplanAreaWidth = m_DoughnutGraphExplanNotes.getNoteWidth(
                        m_GraphAreaWidth, m_Height - (m_TitleHeight),
                        m_DoughnutGraph.m_XLabelList);

                int nodeNameHeight = m_DoughnutGraphExplanNotes
                        .getNoteNameHeight(m_ExplanAreaWidth, m_Height
                                - (m_TitleHeight));

                m_ExplanAreaWidth = m_DoughnutGraphExplanNotes.getNoteWidth(
                        m_GraphAreaWidth, m_Height - (m_TitleHeight)
                                - nodeNameHeight, m_DoughnutGraph.m_XLabelList);

                if (m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
                    m_ExplanAreaWidth = m_ExplanAreaWidth + 2
                            * m_GraphZAxisDetail.getZAxisBorderWidth();

                // The graph area gives up the legend width plus a 20-pixel gap, for example 590 -
                // 150 - 20 = 420.
                m_GraphAreaWidth = m_Width - m_ExplanAreaWidth - 20;
            }
        }

        /*
         * when DoughnutGraph draws doughnut graphs, XLabels = # of data
         */
        m_XLabels = m_DoughnutGraph.m_XLabelList.size();

        calculateTotalofRowData(m_DoughnutGraph.m_DataMatrix, m_XLabels);

        // initFields depends on the legend sizes and the total computed above, so it has to run
        // last.
        initFields();

        return;
    }

    /**
     * Initialize all private class variable
     * 
     * @exception GraphException
     */
    protected void initFields() throws GraphException {
        Font fontSave;

        m_TextAlign = new TextAlign();

        fontSave = m_GraphicsEx.getFont();

        // m_FontHeight is taken from the font current at this point, and it is used as the spacing
        // unit for the offsets below.
        m_FontHeight = m_GraphicsEx.getFontMetrics().getHeight();

        // ////////////////////////////////////////////////////////////////////////
        // X-Axis
        // ////////////////////////////////////////////////////////////////////////
        m_XLabelHeight = 0;

        // ////////////////////////////////////////////////////////////////////////
        // Y-Axis
        // ////////////////////////////////////////////////////////////////////////
        int yAxisNameAreaWidth = 10;
        int yAxisNameLineWidth = 0;
        int charMaxWidth;
        Font yAxisNameFont;
        FontMetrics fontMetrics;

        String yAxisName = m_GraphYAxisDetail.getAxisName();

        // Width is reserved for the Y axis name only when it is visible, non-empty and allowed at
        // least one line: lines times widest character plus the line height, plus border and
        // shadow on both sides, for example 2 * 12 + 16 + 2 = 42 with a 1-pixel border.
        if (m_GraphYAxisDetail.getAxisNameVisible()) {
            if (!yAxisName.equals("")) {
                if (m_GraphYAxisDetail.getAxisNameMaxLine() > 0) {
                    yAxisNameFont = m_GraphYAxisDetail.getAxisNameFont();
                    if (yAxisNameFont != null)
                        m_GraphicsEx.setFont(yAxisNameFont);

                    fontMetrics = m_GraphicsEx.getFontMetrics();

                    yAxisNameLineWidth = fontMetrics.getHeight();
                    charMaxWidth = DrawString.getCharMaxWidth(fontMetrics);

                    yAxisNameAreaWidth = m_GraphYAxisDetail.getAxisNameMaxLine()
                            * charMaxWidth + yAxisNameLineWidth;

                    int borderStyle = m_GraphYAxisDetail.getAxisNameBorderStyle();
                    if (borderStyle != -1)
                        yAxisNameAreaWidth = yAxisNameAreaWidth + (2 * m_GraphYAxisDetail.getAxisNameBorderWidth());

                    int shadowStyle = m_GraphYAxisDetail.getAxisNameShadowStyle();
                    if (shadowStyle != -1)
                        yAxisNameAreaWidth = yAxisNameAreaWidth + (2 * m_GraphYAxisDetail.getAxisNameShadowWidth());

                    // The font is changed only inside this branch, so it is restored here as well.
                    m_GraphicsEx.setFont(fontSave);
                }
            }
        }

        // With the 42-wide name above and a 16-pixel line, m_HOffset = 10 + 42 + 16 = 68; with no
        // name it is 10 + 10 + 0 = 20.
        m_HOffset = 10 + yAxisNameAreaWidth + yAxisNameLineWidth;
        m_YAxisWidth = yAxisNameAreaWidth + yAxisNameLineWidth;

        if (m_GraphZAxisDetail.getZAxisVisible()) {
            if (m_DoughnutGraph.m_XLabelList.size() > 0) {
                // Position 7 puts the legend on the left, so the donut's horizontal offset also
                // skips the legend width plus EXPLAN_HOFFSET.
                if (7 == m_ExplanAreaPosition) {
                    m_HOffset = m_HOffset + m_ExplanAreaWidth + EXPLAN_HOFFSET;
                }
            }
        }

        m_XMaxLabelWidth = 10;

        // m_XLength is the horizontal room the donut may fill, and it is also its starting width
        // below.
        m_XLength = m_GraphAreaWidth - m_YAxisWidth;

        // A title under the graph (bit 0x10) leaves only one font height above the donut; a title
        // on top reserves m_TitleHeight; with no title, m_TitleHeight is forced to the font
        // height.
        if (m_GraphTitleDetail.getGraphTitleVisible()) {
            if (!m_GraphTitleDetail.getGraphTitle().equals("")) {
                if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
                    m_VOffset = m_FontHeight;
                else
                    m_VOffset = m_TitleHeight;
            } else {
                m_TitleHeight = m_FontHeight;
                m_VOffset = m_FontHeight;
                /*
                 * if a user didn't enter a graph title on the area, m_VOffset
                 * will be recalculated
                 */
            }
        } else {
            m_TitleHeight = m_FontHeight;
            m_VOffset = m_FontHeight;
            /*
             * if a user didn't enter a graph title on the area, m_VOffset will
             * be recalculated
             */
        }

        if (m_GraphZAxisDetail.getZAxisVisible()) {
            if (m_DoughnutGraph.m_XLabelList.size() > 0) {
                if (   (1 == m_ExplanAreaPosition)
                        || (5 == m_ExplanAreaPosition)) {

                    // A top legend (position 1) pushes the donut down by its height; a bottom
                    // legend (position 5) leaves the top offset as it is.
                    if (1 == m_ExplanAreaPosition) {
                        m_VOffset = m_VOffset + m_ExplanAreaHeight;
                    } else if (5 == m_ExplanAreaPosition) {
                        m_VOffset = m_VOffset;
                    }
                }
            }
        }

        // Half a font height of extra space is always added above the donut.
        m_VOffset = m_VOffset + m_FontHeight / 2;

        m_XAxisHeight = 10;

        int height = 0;

        // Vertical room after the title, the legend band and the 10-pixel bottom strip, for
        // example 400 - (30 + 0 + 10) = 360.
        int YLength = m_Height - (m_TitleHeight + m_ExplanAreaHeight + m_XAxisHeight);

        int depth = 0;
        // In 3D the top face is drawn up to depth pixels above the base, so the offset moves down
        // and the room shrinks by the depth so the raised face stays inside.
        if (m_Is3DGraph) {
            depth = m_GraphDonutDetail.getDepth();
            m_VOffset = m_VOffset + depth;
            YLength = YLength - depth;
        }

        // The donut is centered in this rectangle further below.
        Rectangle rectangle = new Rectangle(m_HOffset, m_VOffset, m_XLength, YLength);

        // The hole size is clamped to 10 to 90 percent of the donut width.
        int temp = m_DoughnutGraph.m_GraphDonutDetail.getHoleSizeInPercent();
        if (temp <= 10)
            temp = 10;
        else if (temp >= 90)
            temp = 90;

        int height_per = m_GraphDonutDetail.getHeightInPercent();
        // A non-positive height percentage defaults to 40 in 3D, which gives a flattened tilted
        // ellipse, and to 100 in 2D, which gives a circle.
        if (height_per <= 0) {
            if (m_Is3DGraph)
                height_per = 40;
            else
                height_per = 100;
        }

        // If the ellipse would be taller than the room, the width is scaled down in proportion,
        // for example width 400 at 100 percent with room 360 becomes width 360 and height 360.
        int width = m_XLength;
        int actualHeight = m_XLength * height_per / 100;
        if (actualHeight > YLength) {
            width = (int) (width * (YLength / (double) actualHeight));
            actualHeight = YLength;
        }

        // Ring thickness is half of what is left after the hole, for example (360 - 180) / 2 = 90
        // for a 50 percent hole; it is kept at least 1.
        int donutBarWidth = (int) ((width - (width * temp / 100.0)) / 2.0);

        if (donutBarWidth <= 0)
            donutBarWidth = 1;

        // The width is rebuilt from integer parts, so it can differ from width by rounding: 90 * 2
        // + 180 = 360, and the height at 100 percent is 360.
        int donutWidth = donutBarWidth * 2 + width * temp / 100;
        int donutHeight = donutWidth * height_per / 100;

        // m_YClipLength keeps the full vertical room, not the donut height; the title, legend and
        // Y axis name are positioned from it.
        m_YClipLength = YLength;

        // Centers the donut in the rectangle, for example x = 68 + 400 / 2 - 360 / 2 = 88.
        int donutHOffset = rectangle.x + rectangle.width / 2 - donutWidth / 2;
        int donutVOffset = rectangle.y + rectangle.height / 2 - donutHeight / 2;

        m_DonutHOffset = donutHOffset;
        m_DonutVOffset = donutVOffset;
        m_DonutBarWidth = donutBarWidth;
        m_DonutWidth = donutWidth;
        m_DonutHeight = donutHeight;

        // The hit polygon is the donut's bounding box; in 3D its top is raised by the depth
        // because draw3DGraph lifts the top face by up to that many pixels.
        if (m_Is3DGraph) {
            m_GraphRectangle = new Polygon();
            m_GraphRectangle.addPoint(m_DonutHOffset, m_DonutVOffset - depth);
            m_GraphRectangle.addPoint(m_DonutHOffset, m_DonutVOffset + m_DonutHeight);
            m_GraphRectangle.addPoint(m_DonutHOffset + m_DonutWidth, m_DonutVOffset + m_DonutHeight);
            m_GraphRectangle.addPoint(m_DonutHOffset + m_DonutWidth, m_DonutVOffset - depth);
        } else {
            m_GraphRectangle = new Polygon();
            m_GraphRectangle.addPoint(m_DonutHOffset, m_DonutVOffset);
            m_GraphRectangle.addPoint(m_DonutHOffset, m_DonutVOffset + m_DonutHeight);
            m_GraphRectangle.addPoint(m_DonutHOffset + m_DonutWidth, m_DonutVOffset + m_DonutHeight);
            m_GraphRectangle.addPoint(m_DonutHOffset + m_DonutWidth, m_DonutVOffset);
        }
    }

    /** Implementation of abstract method */
    public DrillDownDetail getClickedYAxisLabel(int x, int y) {
        // The doughnut has no Y axis labels to click, so no detail is returned.
        return null;
    }

    /**
     * Sum up the absolute values of the data matrix.
     * 
     * @param dataMatrix input data matrix
     * @param xLabels # of data
     */
    public void calculateTotalofRowData(java.util.Vector dataMatrix,
            int xLabels) {
        // The sum is reset first, so calling init again does not add to an old total.
        m_TotalOfDataMatrix = 0;

        for (int index = 0; index < m_XLabels; index++) {
            Object dataRow = m_DoughnutGraph.m_DataMatrix
                    .elementAt(index);

            Double temp = new Double(dataRow.toString());
            // The sum is kept as a double, so values 1.5 and 2.5 give 4. Negative values count by their
            // magnitude. Each row is parsed from its toString, so a non-numeric row throws
            // NumberFormatException.
            m_TotalOfDataMatrix = m_TotalOfDataMatrix + Math.abs(temp
                    .doubleValue());
        }
        return;
    }

    /**
     * Display MouseOver text and effect object
     * 
     * @param graphicsEx GraphicsEx class object
     * @param drillDetail DrillDownDetail Class object. Contains mouse over
     *            information
     * @param isitPoint draw the border effect if true
     * @param stopit draw the mouse over text if true
     * @param xcord x position of highlight object
     * @param ycord y position of highlight object
     * @param isLastData restore the graph area if true
     */
    public boolean drawMouseOverEffect(GraphicsEx graphicsEx,
            DrillDownDetail drillDetail, boolean isitPoint, boolean stopit,
            int xcord, int ycord, boolean isLastData) {
        // Nothing is drawn, and false is returned, unless graphics and a detail are both supplied
        // or one of the two flags is set.
        if (!((graphicsEx != null && drillDetail != null) || isitPoint || stopit)) {
            return false;
        }

        int hOffset = m_HOffset;
        int vOffset = m_VOffset;

        // The series index from the detail selects both the slice shape and its static text point.
        int drilledItemIndex = drillDetail.getDrilledItemIndex();
        int drilledSeriesIndex = drillDetail.getDrilledSeriesIndex();
        Color drilledColor = drillDetail.getDrilledColor();
        double dataValue = drillDetail.getDataValue();

        int handler = drilledSeriesIndex;
        Shape shape = m_DonutShapeList[handler];
        boolean hasBeenDrawn = false;

        Graphics2D graphics2D;
        graphics2D = (Graphics2D) graphicsEx.getGraphics();

        // A slice with no recorded shape is skipped and reported as not drawn.
        if (shape == null) {
            return hasBeenDrawn;
        }

        int borderWidth = 0;
        Color borderColor = null;

        // Border width and color are read only when the border is visible; otherwise they stay 0
        // and null.
        boolean isBorderVisible = m_GraphDonutDetail.isBorderVisible();
        if (isBorderVisible) {
            borderWidth = m_GraphDonutDetail.getBorderWidth();
            borderColor = m_GraphDonutDetail.getBorderColor();
        }

        // Inner Ellipse 3D Effect
        double relatedRatio = m_XLength / (double) m_YClipLength;
        double donutCenterLeft = m_HOffset + m_XLength / 2.0;
        double donutCenterTop = m_VOffset + m_YClipLength / 2.0;

        // Boundary Rectangle
        double httrRadX = m_HOffset + m_DonutBarWidth
                * drilledSeriesIndex;
        double httrRadY = m_VOffset + m_DonutBarWidth
                * drilledSeriesIndex / relatedRatio;

        double httrWidth = m_XLength - (2.0 * m_DonutBarWidth
                * drilledSeriesIndex);
        double httrHeight = m_YClipLength - (2.0 * m_DonutBarWidth
                * drilledSeriesIndex / relatedRatio);

        // Four cases: both flags mean the pointer is inside the shape, isitPoint alone means it
        // left the shape, stopit alone updates only the text, and neither flag clears the text
        // rectangle.
        if (isitPoint && stopit) {                // mouse move in the shape
            // On the last data item, the old text and border areas are merged into one rectangle,
            // for example text (100,50,80,20) with border (90,60,120,100) gives x 90, y 50, width
            // 210 - 90 = 120 and height 160 - 50 = 110.
            if (isLastData) {
                if (m_MouseOverTextRect != null
                        || m_DonutBoundRect != null) {

                // Clear Bound Rectangle and Mouse Over Text area
                    Rectangle clearRect;
                    if (m_MouseOverTextRect != null) {
                        clearRect = new Rectangle(m_MouseOverTextRect.x,
                                m_MouseOverTextRect.y, m_MouseOverTextRect.width,
                                m_MouseOverTextRect.height);
                    } else {
                        clearRect = new Rectangle(m_DonutBoundRect.x,
                                m_DonutBoundRect.y,
                                m_DonutBoundRect.width, m_DonutBoundRect.height);
                    }

                    if (m_DonutBoundRect != null && m_MouseOverTextRect != null) {
                        if (m_MouseOverTextRect.x > m_DonutBoundRect.x)
                            clearRect.x = m_DonutBoundRect.x;
                        else
                            clearRect.x = m_MouseOverTextRect.x;
                        if (m_MouseOverTextRect.y > m_DonutBoundRect.y)
                            clearRect.y = m_DonutBoundRect.y;
                        else
                            clearRect.y = m_MouseOverTextRect.y;

                        if (m_MouseOverTextRect.x + m_MouseOverTextRect.width < 
                            m_DonutBoundRect.x + m_DonutBoundRect.width) {

                            clearRect.width = (m_DonutBoundRect.x + 
                                m_DonutBoundRect.width) - clearRect.x;
                        } else {
                            clearRect.width = 
                            (m_MouseOverTextRect.x + m_MouseOverTextRect.width) -
                            clearRect.x;
                        }
                        if (m_MouseOverTextRect.y + m_MouseOverTextRect.height <
                             m_DonutBoundRect.y + m_DonutBoundRect.height) {
                            clearRect.height = (m_DonutBoundRect.y + 
                                m_DonutBoundRect.height) - clearRect.y;
                        } else {
                            clearRect.height = 
                            (m_MouseOverTextRect.y + m_MouseOverTextRect.height) -
                            clearRect.y;
                        }
                    }

                    // A fresh Graphics clipped to the merged area is handed to the graph's paint,
                    // so only that area is redrawn; the shared GraphicsEx clip is then reset to
                    // the full size.
                    Graphics newGraphics = graphicsEx.getGraphics();
                    newGraphics.setClip(clearRect.x, clearRect.y,
                            clearRect.width, clearRect.height);

                    m_DoughnutGraph.paint(newGraphics);

                    graphicsEx.setClip(0, 0, m_Width, m_Height);

                    if (m_DonutBoundRect != null) {
                        m_DonutBoundRect = null;
                    }
                }

                // The text rectangle is left as an empty rectangle rather than null after this
                // clear.
                m_MouseOverTextRect = new Rectangle(0, 0, 0, 0);
                hasBeenDrawn = true;

            } else {
                // Draw MouseOver text and effect object

                if (isBorderVisible) {
                    // The highlight border is drawn in a darker shade of the border color, and its
                    // returned bounds are kept so a later call can repaint that area.
                    m_DonutBoundRect =
                        drawDonutBorder(graphics2D, shape, borderWidth,
                        borderColor.darker());
                }

                Rectangle mouseOTextRect = null;
                // With static text enabled, the text goes at the point recorded for that slice by
                // drawStaticMouseOverText; if none was recorded, no text is drawn and the
                // rectangle becomes null. Otherwise the text follows the mouse.
                if (m_DoughnutGraph.getMouseOverStaticTextEnable()) {
                    if (m_StaticTextPoint[handler] != null) {
                        mouseOTextRect =
                            drawMouseOverText(graphicsEx, drillDetail,
                            m_StaticTextPoint[handler].x,
                            m_StaticTextPoint[handler].y);
                        }

                } else {
                    mouseOTextRect =
                        drawMouseOverText(graphicsEx, drillDetail, xcord, ycord);
                }

                m_MouseOverTextRect = mouseOTextRect;
                hasBeenDrawn = true;

            }

        } else if (isitPoint && !stopit) {    // mouse leave the shape
            // On leaving the shape, the last item repaints the border area to remove the
            // highlight, and other items redraw the border.
            if (isLastData == true) {

                if (isBorderVisible && m_DonutBoundRect != null) {
                    // The repaint uses a separate Graphics so the clip set here does not change
                    // the shared GraphicsEx.
                    Graphics newGraphics = graphicsEx.getGraphics();

                    newGraphics.setClip(m_DonutBoundRect.x,
                            m_DonutBoundRect.y,
                            m_DonutBoundRect.width, m_DonutBoundRect.height);

                    // Recover and draw graph and its border
                    m_DoughnutGraph.paint(newGraphics);
                    if (m_DonutBoundRect != null) {
                        newGraphics.setClip(m_DonutBoundRect.x, 
                            m_DonutBoundRect.y, 
                            m_DonutBoundRect.width, 
                            m_DonutBoundRect.height);
                    }
                    // Forgetting the bounds keeps the next leave event from repainting the same
                    // area again.
                    m_DonutBoundRect = null;
                }
            } else {
                if (isBorderVisible) {
                    m_DonutBoundRect = drawDonutBorder(graphics2D, shape,
                            borderWidth, borderColor.darker());
                }
            }

            hasBeenDrawn = true;
        } else if (!isitPoint && stopit) {
            // Text-only case: the last item repaints the old text area and forgets it; other items
            // redraw the text at the static point or at the mouse.
            if (isLastData) {
                if (m_MouseOverTextRect != null) {
                    Graphics newGraphics = graphicsEx.getGraphics();
                    newGraphics.setClip(m_MouseOverTextRect.x,
                            m_MouseOverTextRect.y,
                            m_MouseOverTextRect.width,
                            m_MouseOverTextRect.height);

                    // Recover and draw graph and its border
                    m_DoughnutGraph.paint(newGraphics);
                    graphicsEx.setClip(0, 0, m_Width, m_Height);
                }
                m_MouseOverTextRect = null;

            } else {
                Rectangle mouseOTextRect = null;
                if (m_DoughnutGraph.getMouseOverStaticTextEnable()) {
                    if (m_StaticTextPoint[handler] != null) {
                        mouseOTextRect =
                            drawMouseOverText(graphicsEx, drillDetail,
                            m_StaticTextPoint[handler].x,
                            m_StaticTextPoint[handler].y);
                    }

                } else {
                    mouseOTextRect =
                        drawMouseOverText(graphicsEx, drillDetail, xcord, ycord);
                }

                m_MouseOverTextRect = mouseOTextRect;
            }

            // Every flagged case reports true, including the cases where no text or border was
            // actually drawn.
            hasBeenDrawn = true;
        } else {
            hasBeenDrawn = false;
            m_MouseOverTextRect = null;
        }

        return hasBeenDrawn;
    }

    /** Implementation of abstract method */
    protected void drawXAxisGridAndTick() {
    }

    /** Implementation of abstract method */
    public DrillDownDetail getClickedXAxisLabel(int x, int y) {
        // The doughnut has no X axis labels to click, so no detail is returned.
        return null;
    }

    /**
     * Get the size of entire Doughnut graphics
     * 
     * @param doughnutGraph DoughnutGraph class object
     * @param graphicsEx GraphicsEx class object to display live graph
     * @param graphWidth available width for the graph
     * @param graphHeight available height for the graph
     * @exception GraphException
     */
    public static Dimension getPreferredWidth(DoughnutGraph doughnutGraph,
            GraphicsEx graphicsEx, int graphWidth, int graphHeight)
            throws GraphException {
        int y_AxisName_Height = 0; // Y Axis Label Height(Text Height)
        int z_AxisName_Height = 0; // Z Axis Label Height(Text Height)
        int totalexpanNotesWidth = 0;

        int donutWidth = 0;

        int x_Label_Height; // X Label Height

        Font fontSave;

        x_Label_Height = 0;

        donutWidth = x_Label_Height;

        // For this graph the number of notes equals the number of X labels, one slice each.
        int zLabels = doughnutGraph.m_XLabelList.size();
        boolean threeDimeEffect = doughnutGraph.getGraph3DEffect();

        fontSave = graphicsEx.getFont();

        // //////////////////////////////////////////////////////////////////
        // Donut Graph
        // //////////////////////////////////////////////////////////////////

        donutWidth = doughnutGraph.m_GraphDonutDetail.getDonutWidth();
        // A non-positive donut width defaults to 200 pixels.
        if (donutWidth <= 0) {
            donutWidth = 200;
        }

        // Despite the name, this is the hole size percentage, clamped to 10 to 90 as in
        // initFields.
        int height_per = doughnutGraph.m_GraphDonutDetail.getHoleSizeInPercent();
        if (height_per <= 10)
            height_per = 10;
        else if (height_per >= 90)
            height_per = 90;

        int donutMaxHeight = doughnutGraph.m_GraphDonutDetail.getHeightInPercent();
        // The height percentage defaults to 100 in 2D and 40 in 3D, as in initFields.
        if (donutMaxHeight <= 0) {
            if (!threeDimeEffect)
                donutMaxHeight = 100;
            else
                donutMaxHeight = 40;
        }

        int depth = doughnutGraph.m_GraphDonutDetail.getDepth();

        // The width grows by the hole share, for example 200 with a 50 percent hole gives 300; in
        // 3D at 40 percent with depth 20, the height is 300 * 40 / 100 + 20 = 140.
        donutWidth = donutWidth + (donutWidth * height_per / 100);
        donutMaxHeight = donutWidth * donutMaxHeight / 100;

        if (threeDimeEffect)
            donutMaxHeight = donutMaxHeight + depth;

        // //////////////////////////////////////////////////////////////////
        // Y Axis Name Part(PreferredWidth)
        // The Y-Axis Name area's Text require much more area than Y-Label for drawing.
        x_Label_Height = 0;
        int yLabelHeight = 0;

        String yAxisName = doughnutGraph.m_GraphYAxisDetail.getAxisName();

        if (doughnutGraph.m_GraphYAxisDetail.getAxisNameVisible()) {
            if (!yAxisName.equals("")) {
                if (doughnutGraph.m_GraphYAxisDetail.getAxisNameMaxLine() > 0) {
                    Font yAxisNameFont =
                            doughnutGraph.m_GraphYAxisDetail.getAxisNameFont();
                    if (yAxisNameFont != null)
                        graphicsEx.setFont(yAxisNameFont);

                    FontMetrics fontMetrics = graphicsEx.getFontMetrics();

                    yLabelHeight = fontMetrics.getHeight();
                    // Same Y axis name width formula as initFields: lines times widest character
                    // plus line height, plus border and shadow on both sides.
                    x_Label_Height = doughnutGraph.m_GraphYAxisDetail
                            .getAxisNameMaxLine()
                            * DrawString.getCharMaxWidth(fontMetrics)
                            + yLabelHeight;

                    int borderStyle = doughnutGraph.m_GraphYAxisDetail
                            .getAxisNameBorderStyle();
                    int shadowStyle = doughnutGraph.m_GraphYAxisDetail
                            .getAxisNameShadowStyle();
                    if (borderStyle != -1)
                        x_Label_Height = x_Label_Height
                                + 2
                                * doughnutGraph.m_GraphYAxisDetail.getAxisNameBorderWidth();
                    if (shadowStyle != -1)
                        x_Label_Height = x_Label_Height
                                + 2
                                * doughnutGraph.m_GraphYAxisDetail.getAxisNameShadowWidth();

                    graphicsEx.setFont(fontSave); // font recoverage
                }
            }
        }

        // The name width and one more line height are added to the donut width, so the name area
        // sits beside the donut.
        donutWidth = donutWidth + x_Label_Height + yLabelHeight;

        // ////////////////////////////////////////////////////////////////////

        // ////////////////////////////////////////////////////////////////////
        // Title's Height
        int titleHeight = 0;

        Font fontOld = graphicsEx.getFont();

        Font font = doughnutGraph.m_GraphTitleDetail.getGraphTitleFont();
        if (font != null) {
            graphicsEx.setFont(font);
        }
        int fontHeight = graphicsEx.getFontMetrics().getHeight();
        x_Label_Height = 0;
        int maxLineCount = doughnutGraph.m_GraphTitleDetail
                .getGraphTitleMaxLine();

        // Title height starts as font height times the maximum line count plus a sixth of the font
        // height, and border and shadow are added on both sides before the wrapped height is
        // measured.
        titleHeight = fontHeight * maxLineCount;

        int borderStyle = 
            doughnutGraph.m_GraphTitleDetail.getGraphTitleBorderStyle();
        int shadowStyle = 
            doughnutGraph.m_GraphTitleDetail.getGraphTitleShadowStyle();

        int charWidth = 0;
        charWidth = charWidth + fontHeight / 6;

        titleHeight = titleHeight + charWidth;

        if (borderStyle != -1)
            titleHeight = titleHeight + 2
                    * doughnutGraph.m_GraphTitleDetail
                            .getGraphTitleBorderWidth();

        if (shadowStyle != -1)
            titleHeight = titleHeight + 2
                    * doughnutGraph.m_GraphTitleDetail
                            .getGraphTitleShadowWidth();

        titleHeight = DrawString.getStringHeight(
                graphicsEx,
                doughnutGraph.m_GraphTitleDetail.getGraphTitle(), graphWidth
                        - fontHeight, titleHeight, borderStyle,
                doughnutGraph.m_GraphTitleDetail.getGraphTitleBorderWidth(),
                shadowStyle,
                doughnutGraph.m_GraphTitleDetail.getGraphTitleShadowWidth(),
                doughnutGraph.m_GraphTitleDetail.getGraphTitleAlign(), 0); // horizontal
                                                              // direction
                                                              // only
        titleHeight = titleHeight + fontHeight;

        // The title font was set only for measuring, so the earlier font is put back.
        graphicsEx.setFont(fontOld);

        // //////////////////////////////////////////////////////////////////
        // Explanation Notes
        // //////////////////////////////////////////////////////////////////
        int expanTotalWidth = 0;
        int expanTotalHeight = 0;

        int expanView = doughnutGraph.m_GraphZAxisDetail.getZAxisPosition();

        DoughnutGraphExplanNotes doughnutGraphExplanNotes = new DoughnutGraphExplanNotes(
                graphicsEx, doughnutGraph.m_OriginalClipRect, 
                doughnutGraph.m_GraphZAxisDetail,
                doughnutGraph.m_GraphDonutDetail, expanView, 
                doughnutGraph.m_ExplainNotesStrLen, 
                doughnutGraph.m_ZLabelList.size());

        // The legend is counted only when it is visible and there is at least one X label; the
        // final size is the donut width plus any legend width and gap, by the donut height plus
        // title and band legend heights.
        if ((doughnutGraph.m_GraphZAxisDetail.getZAxisVisible())
                && (doughnutGraph.m_XLabelList.size() > 0)) {
            // For a top or bottom band, the notes are measured within the donut width; a border
            // adds to both the width and the band height, and the width then grows by the legend
            // width plus 20.
            if (   (1 == expanView)
                    || (5 == expanView)) {

                z_AxisName_Height = doughnutGraphExplanNotes.getNoteHeight(
                        donutWidth, graphHeight - (titleHeight),
                        doughnutGraph.m_XLabelList);

                int nodeNameHeight = doughnutGraphExplanNotes
                        .getNoteNameHeight(donutWidth, graphHeight
                                - (titleHeight) - z_AxisName_Height);

                z_AxisName_Height = z_AxisName_Height + nodeNameHeight;

                totalexpanNotesWidth = doughnutGraphExplanNotes.getNoteWidth(
                        donutWidth, z_AxisName_Height - nodeNameHeight,
                        doughnutGraph.m_XLabelList);

                if (doughnutGraph.m_GraphZAxisDetail.getZAxisBorderStyle() != -1) {
                    totalexpanNotesWidth = totalexpanNotesWidth
                            + 2
                            * doughnutGraph.m_GraphZAxisDetail
                                    .getZAxisBorderWidth();
                    z_AxisName_Height = z_AxisName_Height + 2
                            * doughnutGraph.m_GraphZAxisDetail
                                    .getZAxisBorderWidth();
                }
                donutWidth = donutWidth + totalexpanNotesWidth + 20;
            } else {
                // For a side legend, one note's width comes from the longest label length, and the
                // columns are estimated as half the label count with a minimum of 2, for example 7
                // labels give 3 and 1 label gives 2.
                int expanNotesWidth = doughnutGraphExplanNotes
                        .getWidth(doughnutGraph.m_ExplainNotesStrLen);
                // at least two notes side by side
                int noteFactor = (zLabels / 2 <= 0) ? 2 : zLabels / 2;

                int noteWidth = doughnutGraphExplanNotes.getNoteWidth(
                        expanNotesWidth * noteFactor, graphHeight - (titleHeight),
                        doughnutGraph.m_XLabelList);

                // The width is measured again in the height left after the name block, as in init,
                // so the estimate follows the same two-step fit as the real layout.
                totalexpanNotesWidth = doughnutGraphExplanNotes.getNoteWidth(
                        noteWidth * noteFactor, graphHeight - (titleHeight)
                                - doughnutGraphExplanNotes.getNoteNameHeight(
                                        noteWidth, graphHeight - (titleHeight)),
                        doughnutGraph.m_XLabelList);

                if (doughnutGraph.m_GraphZAxisDetail.getZAxisBorderStyle() != -1) {
                    totalexpanNotesWidth = totalexpanNotesWidth
                            + 2
                            * doughnutGraph.m_GraphZAxisDetail
                                    .getZAxisBorderWidth();
                }
                donutWidth = donutWidth + totalexpanNotesWidth + 20;
            }
        }

        // //////////////////////////////////////////////////////////////////
        // The area of whole display
        // //////////////////////////////////////////////////////////////////
        return new Dimension(donutWidth, donutMaxHeight
                + (titleHeight + z_AxisName_Height));
    }

    /**
     * Constructor
     * 
     * @param doughnutGraph DoughnutGraph class object to draw graph
     * @exception GraphException
     */
    public SingleDoughnutGraphTypeObject(DoughnutGraph doughnutGraph) throws GraphException {
        // All shared state is set up by the DoughnutGraphTypeObject constructor; init must still
        // run before any drawing.
        super(doughnutGraph);
    }

    /**
     * Draw the doughnut graph in 3D or 2D, depending on the 3D effect
     * setting.
     */
    public void drawGraph() {
        // Both branches rebuild m_DonutShapeList, which the hit tests in this class read.
        if (m_Is3DGraph)
            draw3DGraph();
        else
            draw2DGraph();
    }

    /** Implementation of abstract method */
    protected void drawXAxisLabels() {
    }

    /** Implementation of abstract method */
    public int getSeriesIndex(int x, int y) {
        // A single ring has no series to pick, so index 0 is returned for every position.
        return 0;
    }

    /** Implementation of abstract method */
    protected void drawGraphAreaBackground(GraphicsEx graphicsEx) {
    }

    /**
     * Retrieve drill down information of the doughnut slice at a position
     *
     * @param xCord x position
     * @param yCord y position
     */
    public DrillDownDetail getDrillDetail(int xCord, int yCord) {
        // Slices are scanned in data order and the first whose last drawn shape contains the point
        // wins; the result is null when no shape contains it.
        DrillDownDetail drillDetail = null;

            Color color = m_GraphicsEx.getColor();
            Color gradientColor;
            double temp;

        int itemIndex = 0;
            for (int index = 0; index < m_XLabels; index++) {
                itemIndex = index;
                Object dataRow = m_DoughnutGraph.m_DataMatrix
                        .elementAt(itemIndex);

                // Each value is parsed again from its toString, and the detail carries the signed
                // value even though slice angles use its magnitude.
                Double value = new Double(dataRow.toString());
                temp = value.doubleValue();

                gradientColor = null;
                // The color comes from the legend helper, so the detail reports the same color the
                // legend shows for that slice.
                color =
                    m_DoughnutGraphExplanNotes.getColor(index,
                    m_DoughnutGraph.m_GraphFormTable);


            // determined to mouse over occurred
            if ((m_DonutShapeList[itemIndex] != null)
                    && (m_DonutShapeList[itemIndex].contains(xCord, yCord))) {
            Object zLabel = null;
                if (m_DoughnutGraph.m_XLabelList.size() > 0) {
                    zLabel = m_DoughnutGraph.m_XLabelList.elementAt(index);
                }

                // The slice index and its label identify the hit; the -1 and null fill the other
                // arguments of the detail.
                return new DrillDownDetail(-1,
                        null, index,
                        zLabel,
                        temp, color
                        );
            }
            }

        return drillDetail;
    }

    /** Implementation of abstract method */
    protected void drawXAxisLine() {
    }

    /**
     * Display static mouse cursor over text and effect object
     *
     * @param graphicsEx GraphicsEx class object
     */
    public Rectangle drawStaticMouseOverText(GraphicsEx graphicsEx) {
        // Without graphics nothing is drawn and null is returned.
        if (graphicsEx == null)
            return null;

        double conversion = m_YGradLength / m_YAbsGradLabel;

            // The caller's color and font are put back before returning, because the mouse-over
            // text may change both.
            Color color = graphicsEx.getColor();
            Font fontSave = graphicsEx.getFont();

            int borderStyle = 0;
        Color borderColor = null;
        int shadowStyle = 0;
        Color shadowColor = null;

            boolean mouseOTextBkVisible =
                m_DoughnutGraph.getMouseOverTextBackgroundVisible();
        Color mouseOTextBkColor =
                m_DoughnutGraph.getMouseOverTextBackground();
        Color mouseOTextFgColor =
                m_DoughnutGraph.getMouseOverTextForeground();
        Font mouseOTextFont =
                m_DoughnutGraph.getMouseOverTextFont();
            Rectangle txtBound = null;
            int textAlign = m_DoughnutGraph.getMouseOverTextAlignment();

        int maxWidth = 0;
        int maxHeight = 0;

        if (mouseOTextFont != null) {
            graphicsEx.setFont(mouseOTextFont);
        }

        FontMetrics fontMetrics = graphicsEx.getFontMetrics();
            int fontHeight = fontMetrics.getHeight();


            borderStyle = m_DoughnutGraph.getMouseOverTextBorderStyle();
            shadowStyle = m_DoughnutGraph.getMouseOverTextShadowStyle();

        if (borderStyle != -1) {
            int width = m_DoughnutGraph.getMouseOverTextBorderWidth();
            borderColor = m_DoughnutGraph.getMouseOverTextBorderColor();

            maxWidth = 2 * width;
            maxHeight = 2 * width;
        }

        if (shadowStyle != -1) {
            int width = m_DoughnutGraph.getMouseOverTextShadowWidth();
            shadowColor = m_DoughnutGraph.getMouseOverTextShadowColor();

            maxWidth = maxWidth + 2 * width;
            maxHeight = maxHeight + 2 * width;
        }
            // Null style colors fall back to the current drawing color, so every color has a
            // value.
            if (borderColor == null)
                borderColor = color;

            if (shadowColor == null)
                shadowColor = color;

            if (mouseOTextBkColor == null) {
                mouseOTextBkColor = color;
            }

        if (mouseOTextFgColor == null) {
                mouseOTextFgColor = color;
            }

        ////////////////////////////////////////////////////////////////////////
        // Make ZLabels and Notes Color
        ////////////////////////////////////////////////////////////////////////

        boolean defaultColor =
            ((m_DoughnutGraph.m_ZLabelList.size() == 0) ? true : false);

        // m_StaticTextPoint is replaced on every call, one slot per slice, and drawMouseOverEffect
        // later reads it to place static text.
        Color tmpColor[] = new Color[m_XLabels];
        m_StaticTextPoint = new Point[m_XLabels];
        Color pointColor = null;

        int depth = m_GraphDonutDetail.getDepth();
        // In 2D the depth is treated as 0, so the text points sit on the flat ellipse.
        if (!m_Is3DGraph)
            depth = 0;

            ////////////////////////////////////////////////////////////////////////
        // Draw Pie or Doughnut
            ////////////////////////////////////////////////////////////////////////
            double donutHOffset = (double) m_DonutHOffset;
            // In 3D the top face is drawn depth pixels above the base, so the text points are
            // measured on that raised ellipse.
            double donutVOffset = (double) (m_DonutVOffset - depth);

            double donutCx = donutHOffset + (double) m_DonutWidth / 2.0;
            double donutCy = donutVOffset + (double) m_DonutHeight / 2.0;

        int startAngle = m_GraphDonutDetail.getStartAngle();

            // Ring thickness is divided by the width-to-height ratio on the vertical axis, for
            // example a 360 by 144 donut gives ratio 2.5, so a 90-pixel bar becomes 36 vertically
            // and the inner ellipse is 180 by 72.
            double relatedRatio = m_DonutWidth / (double) m_DonutHeight;
        // 바깥쪽 가로축 ellipse 소스
        double httbRadX = donutHOffset;
        double httbRadY = donutVOffset;
        double httbWidth = m_DonutWidth;
        double httbHeight = m_DonutHeight;
        // 떨어지는 안쪽 가로축 ellipse 소스
        double httrRadX = donutHOffset + m_DonutBarWidth;
        double httrRadY = donutVOffset + m_DonutBarWidth / relatedRatio;
        double httrWidth = httbWidth - (2 * m_DonutBarWidth);
        double httrHeight = httbHeight - (2 * m_DonutBarWidth / relatedRatio);

        // outer와 inner의 각 각의 각 각을 계산하기 위한 연산변수들
        double temp_angle_out = startAngle;
        double temp_angle_in;
        double angle_out = 0.0;
        double angle_in = 0.0;

            for (int index = 0; index < m_XLabels; index++) {
            int itemIndex = index;

                Object dataRow =
                    m_DoughnutGraph.m_DataMatrix.elementAt(itemIndex);

                Double value = new Double(dataRow.toString());

            double temp = value.doubleValue();

                // Each slice starts where the previous one ended and spans its share of 360
                // degrees, for example values 1 and 3 with start 90 give 90 to 180 and 180 to 450.
                temp_angle_out = temp_angle_out + angle_out; // Start Angle
            angle_out = (Math.abs(temp) * 360) / m_TotalOfDataMatrix;
            double temp_outside_angle = temp_angle_out + angle_out;

                if (tmpColor[index] == null) {
                    tmpColor[index] =
                        m_DoughnutGraphExplanNotes.getColor(index,
                        m_DoughnutGraph.m_GraphFormTable);
                }

                // text position: middle angle of the slice on the inner ellipse
                double ex = (temp_angle_out + temp_outside_angle) / 2.0;
            // Sine is subtracted because screen y grows downward while the angles turn
            // counter-clockwise; for mid-angle 135, center 200 and inner width 180, x = 200 -
            // 63.6, which truncates to 136.
            double x = (donutCx) + (httrWidth / 2.0 * Math.cos(ex * Math.PI / 180));
            double y = (donutCy) - (httrHeight / 2.0 * Math.sin(ex * Math.PI / 180));
            int optintX = (int) x;
            int optintY = (int) y;

                pointColor = tmpColor[index];

            Object zLabel = null;
                if (m_DoughnutGraph.m_XLabelList.size() > 0) {
                    zLabel = m_DoughnutGraph.m_XLabelList.elementAt(index);
                }

                // Text is drawn for every slice at once, and the same point is then stored so
                // hover text for that slice appears in the same place.
                drawMouseOverText(
                        graphicsEx,
                        new DrillDownDetail(
                                -1,
                                null, index,
                                zLabel,
                                temp, pointColor
                                ), optintX, optintY);

                m_StaticTextPoint[itemIndex] = new Point(optintX, optintY);
            }

        graphicsEx.setColor(color);
        graphicsEx.setFont(fontSave);

        // The rectangle from drawMouseOverText is not returned, so callers receive null.
        return null;

    }

    /** Implementation of abstract method */
    public Polygon getGraphAreaPolygon() {
        // Returns the box polygon built by initFields, the same one getDrillDownDetail tests
        // against.
        return m_GraphRectangle;
    }

    /**
     * Display description labels. This method display description labels of a
     * graph.
     */
    protected void drawExplanNotes() {
        int drawXPos = 0;
        int drawYPos = 0;
        int notesWidth = 0;
        int notesHeight = m_ExplanAreaHeight;

        // A hidden or empty legend gets an empty rectangle, so the legend test in
        // getDrillDownDetail can never hit.
        if (   (!m_GraphZAxisDetail.getZAxisVisible())
                || (m_DoughnutGraph.m_XLabelList.size() <= 0)) {

            m_GraphZAxisRectangle = new Rectangle(0, 0, 0, 0);
            return;
        }

        // Available height below the title, less 5 pixels of adjustment.
        int height = m_Height - (m_TitleHeight) - 5; // 5 means adjust

        // For a side legend the height is measured again for the stored width; position 7 starts
        // at x 20, and the other side starts 30 pixels past the graph area.
        if (   (1 != m_ExplanAreaPosition)
            && (5 != m_ExplanAreaPosition)) {

            notesHeight = m_ExplanAreaHeight;
            int y_ValueHeightArea = m_DoughnutGraphExplanNotes
                    .getNoteNameHeight(m_ExplanAreaWidth, height);

            notesHeight = m_DoughnutGraphExplanNotes.getNoteHeight(
                    m_ExplanAreaWidth, height - y_ValueHeightArea,
                    m_DoughnutGraph.m_XLabelList);

            notesHeight = notesHeight + y_ValueHeightArea;

            notesWidth = m_ExplanAreaWidth; // because It's width can change

            if (7 == m_ExplanAreaPosition)
                drawXPos = 20; // The Left Start Position
            else
                drawXPos = m_GraphAreaWidth + 20 + 10;

            // Alignment 8 places the legend at the top, 16 at the bottom, and anything else
            // centers it, for example (400 - 30) / 2 - 100 / 2 + 30 = 165 with a top title.
            if (8 == m_ExplanAreaAlign) {
                if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
                    drawYPos = 10;
                else
                    drawYPos = (m_TitleHeight);
            } else if (16 == m_ExplanAreaAlign) {
                if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
                    drawYPos = m_Height - (m_TitleHeight) - notesHeight;
                else
                    drawYPos = m_Height - notesHeight;
            } else {
                if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
                    drawYPos = (m_Height - (m_TitleHeight)) / 2 - notesHeight
                            / 2 + 10;
                else
                    drawYPos = (m_Height - (m_TitleHeight)) / 2 - notesHeight
                            / 2 + (m_TitleHeight);
            }
        } else {
            // Position 1 puts the band at the top; the other band position puts it just under the
            // graph box when the title is below, matching where drawTitle leaves room, and at the
            // bottom edge otherwise.
            if (1 == m_ExplanAreaPosition) {
                if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
                    drawYPos = 10;
                else
                    drawYPos = m_TitleHeight;
            } else {
                if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
                    drawYPos = (m_VOffset + m_YClipLength + m_XAxisHeight);

                else
                    drawYPos = m_Height - notesHeight;
            }

            notesHeight = m_ExplanAreaHeight;

            // Alignment 2 starts the band at x 20, 4 puts it against the right edge, and anything
            // else centers it, for example 590 / 2 - (200 - 20) / 2 = 205.
            if (2 == m_ExplanAreaAlign)
                drawXPos = 20;
            else if (4 == m_ExplanAreaAlign)
                drawXPos = m_Width - m_ExplanAreaWidth;
            else
                drawXPos =
                    m_Width / 2 - ((m_ExplanAreaWidth - 20) / 2);
        }

        notesWidth = m_ExplanAreaWidth;
        int nHeight = notesHeight;

        // The stored hit rectangle is enlarged by border and shadow on both sides, while the notes
        // are drawn with the unenlarged height.
        if (m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
            nHeight =
                nHeight + 2 * m_GraphZAxisDetail.getZAxisBorderWidth();

        if (m_GraphZAxisDetail.getZAxisShadowStyle() != -1)
            nHeight =
                nHeight + 2 * m_GraphZAxisDetail.getZAxisShadowWidth();

        // getDrillDownDetail tests legend clicks against this rectangle, so it is refreshed on
        // every draw.
        m_GraphZAxisRectangle =
            new Rectangle(drawXPos, drawYPos, notesWidth, nHeight);

        // Actual Display routine of description notes
        m_DoughnutGraphExplanNotes.draw(m_GraphicsEx, drawXPos, drawYPos,
                m_ExplanAreaWidth, notesHeight, m_DoughnutGraph.m_XLabelList,
                m_DoughnutGraph.m_GraphFormTable);

        return;
    }

    /**
     * Display Y-Axis labels. This method display the Y-Axis name of a graph.
     */
    protected void drawYAxisLabels() {
        int charMaxHeight = 0;
        int ypos = 0;

        Font fontSave = m_GraphicsEx.getFont();
        Color foregroundOrg = m_GraphicsEx.getColor();

        FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();

        int i = 0;

        int maxWidth = 0;

        ////////////////////////////////////////////////////////////////////////
        // Y Axis Name Drawing part
        ////////////////////////////////////////////////////////////////////////
        int xAxisNameAreaHeight = 0;
        int xAxisNameLineWidth = 0;
        charMaxHeight = 0;
        ypos = 0;

        Font xAxisNameFont;
        FontMetrics fontMetrics_Y_Axis1;
        int lineCount = 0;
        int maxCharCount = 0;
        int borderStyle = 0;
        int shadowStyle = 0;

        maxWidth = 0;

        // Drawing y axis name
        String xAxisName = m_GraphYAxisDetail.getAxisName();

        String sortedTextArray = null;
        int sortedTextLength = 0;

        if (m_GraphYAxisDetail.getAxisNameVisible()) {
            if (!xAxisName.equals("")) {
                if (m_GraphYAxisDetail.getAxisNameMaxLine() > 0) {
                    xAxisNameFont = m_GraphYAxisDetail.getAxisNameFont();
                    if (xAxisNameFont != null)
                        m_GraphicsEx.setFont(xAxisNameFont);

                    fontMetrics_Y_Axis1 = m_GraphicsEx.getFontMetrics();

                    lineCount = fontMetrics_Y_Axis1.getHeight() * xAxisName.length()
                            + fontMetrics_Y_Axis1.getHeight() / 2;

                    // maximum character width calculation
                    maxCharCount = DrawString.getCharMaxWidth(fontMetrics_Y_Axis1);

                    // The vertical name is drawn half a font height plus 10 pixels from the left
                    // edge, and it also skips a left legend plus a 20-pixel gap.
                    xAxisNameAreaHeight =
                        fontMetrics_Y_Axis1.getHeight() / 2 + 10;

                    xAxisNameLineWidth = fontMetrics_Y_Axis1.getHeight();

                    // The name starts at the donut's top offset and may span the full vertical
                    // room m_YClipLength.
                    ypos = m_VOffset;

                    int direction = 1;
                    Color titleForeground =
                        m_GraphYAxisDetail.getAxisNameForeground();
                    Color titleBackground =
                        m_GraphYAxisDetail.getAxisNameBackground();

                    if (titleForeground == null)
                        titleForeground = foregroundOrg;

                    if (titleBackground == null)
                        titleBackground = foregroundOrg;

                    if (m_GraphZAxisDetail.getZAxisVisible()
                            && (m_DoughnutGraph.m_XLabelList.size() > 0)
                            && (7 == m_ExplanAreaPosition)) {
                        xAxisNameAreaHeight =
                    (xAxisNameAreaHeight + m_ExplanAreaWidth + 20);
                    }

                    // Same width budget as initFields: lines times widest character plus line
                    // height, plus border and shadow on both sides.
                    maxWidth = maxCharCount * m_GraphYAxisDetail.getAxisNameMaxLine();

                    borderStyle = 
                m_GraphYAxisDetail.getAxisNameBorderStyle();
                    shadowStyle = 
                m_GraphYAxisDetail.getAxisNameShadowStyle();

                    maxWidth = maxWidth + xAxisNameLineWidth;

                    if (borderStyle != -1) {
                        maxWidth = maxWidth + 2
                                * m_GraphYAxisDetail.getAxisNameBorderWidth();
                    }

                    if (shadowStyle != -1) {
                        maxWidth = maxWidth + 2
                                * m_GraphYAxisDetail.getAxisNameShadowWidth();
                    }

                    // The budget is only an upper limit; DrawString returns the width the name
                    // actually needs in vertical direction 1.
                    int stringWidth = DrawString.getStringWidth(
                        m_GraphicsEx, xAxisName, maxWidth, m_YClipLength, 
                            borderStyle,
                            m_GraphYAxisDetail.getAxisNameBorderWidth(),
                            shadowStyle,
                            m_GraphYAxisDetail.getAxisNameShadowWidth(),
                            m_GraphYAxisDetail.getAxisNameAlign(), direction);

                    m_GraphicsEx.setColor(titleForeground);

                    DrawString.drawString(
                        m_GraphicsEx, xAxisName, xAxisNameAreaHeight,
                        ypos, stringWidth, m_YClipLength,
                            m_GraphYAxisDetail.getAxisNameBackgroundVisible(),
                            titleBackground, borderStyle,
                            m_GraphYAxisDetail.getAxisNameBorderWidth(),
                            m_GraphYAxisDetail.getAxisNameBorderColor(),
                            shadowStyle,
                            m_GraphYAxisDetail.getAxisNameShadowWidth(),
                            m_GraphYAxisDetail.getAxisNameShadowColor(),
                            m_GraphYAxisDetail.getAxisNameAlign(), direction);
                }
            }
        }

        // Font and color are restored even when no name was drawn.
        m_GraphicsEx.setFont(fontSave);
        m_GraphicsEx.setColor(foregroundOrg);
    }

    /** Implementation of abstract method */
    public void draw3DGraph() {
        // save the color set by the user
        Graphics2D graphics2D;
        // The Graphics2D under m_GraphicsEx is used for shapes and strokes, and its stroke is
        // saved to be restored after each thicker draw.
        graphics2D = (Graphics2D) (m_GraphicsEx.getGraphics());
        Color savefgColor = m_GraphicsEx.getColor();

        // 2D : Stroke
        Stroke stroke = graphics2D.getStroke();
        // A 2-pixel stroke is used for the outer arc of each slice and for the inner arc of the
        // last slice.
        BasicStroke p_DonutStroke = new BasicStroke(2);

        // Width, Height, DrillDownDetail / Donut(Pie)
        int len = m_XLabels;
        // Shapes from earlier draws are discarded; this draw refills the list.
        m_DonutShapeList = new Shape[m_XLabels];

        double temp;
        // temporary holder of each data value
        Object dataRow = null;

        // 각 데이터 RowData's ColorTable
        Color[] m_ItemColor = new Color[len]; // 칼 라
        Color[] gradientColor = new Color[len]; // 그라데이션 칼 라

        // 임시 I/O Color 변수
        Color color = null;

        boolean gflag = m_GraphDonutDetail.getGradientVisible();
        int donutBarWidth = 0;
        Color tempColor = null;

        boolean isBorderVisible = m_GraphDonutDetail.isBorderVisible();
        int borderWidth = m_GraphDonutDetail.getBorderWidth();
        Color borderColor = m_GraphDonutDetail.getBorderColor();

        // Inner Ellipse 3D Effect --------------------------------------------
        double donutHOffset = (double) m_DonutHOffset;
        double donutVOffset = (double) m_DonutVOffset;

        double donutCx = donutHOffset + (double) m_DonutWidth / 2.0;
        double donutCy = donutVOffset + (double) m_DonutHeight / 2.0;

        int tempAngle = m_GraphDonutDetail.getStartAngle();

        int depth = m_GraphDonutDetail.getDepth();
        // The depth is at least 1, so the layer loop always runs and records slice shapes.
        if (depth <= 0)
            depth = 1;

        // Each pass lifts both ellipses by one pixel and outlines every slice again, which stacks
        // into the 3D side; filled tops are drawn only on the first and last pass, so the final
        // shapes belong to the top face.
        for (int index = 0; index < depth; index++) {
            donutVOffset--;
            donutCy--;

            double relatedRatio = m_DonutWidth / (double) m_DonutHeight;
            // 바깥쪽 가로축 ellipse 소스
            double httbRadX = donutHOffset;
            double httbRadY = donutVOffset;
            double httbWidth = m_DonutWidth;
            double httbHeight = m_DonutHeight;
            // 떨어지는 안쪽 가로축 ellipse 소스
            double httrRadX = donutHOffset + m_DonutBarWidth;
            double httrRadY = donutVOffset + m_DonutBarWidth / relatedRatio;

            double httrWidth = httbWidth - (2 * m_DonutBarWidth);
            double httrHeight = httbHeight - (2 * m_DonutBarWidth / relatedRatio);

            // outer와 inner의 각 각의 각 각을 계산하기 위한 연산변수들
            double temp_angle_out = tempAngle;
            double temp_angle_in;
            double angle_out = 0.0;
            double angle_in = 0.0;

            int handler;

            for (int dcount = 0; dcount < m_XLabels; dcount++) {
                handler = dcount;

                dataRow = m_DoughnutGraph.m_DataMatrix.elementAt(handler);

                Double value = new Double(dataRow.toString());

                temp = value.doubleValue();

                color = null;

                // outer와 inner의 각 각의 각 각을 계산하기 위한 연산
                temp_angle_out = temp_angle_out + angle_out; // Start Angle
                // The slice angle is the value's share of 360 degrees by magnitude, restarted from
                // the start angle on each layer.
                angle_out = (Math.abs(temp) * 360) / m_TotalOfDataMatrix;
                double temp_outside_angle = temp_angle_out + angle_out;

                // Colors are fetched once per slice on the first layer and reused by every later
                // layer.
                if (m_ItemColor[dcount] == null) {
                    m_ItemColor[dcount] = m_DoughnutGraphExplanNotes.getColor(dcount,
                            m_DoughnutGraph.m_GraphFormTable);
                    gradientColor[dcount] = m_DoughnutGraphExplanNotes.getGradientColor(dcount,
                            m_DoughnutGraph.m_GraphFormTable);
                }

                double x1;
                double y1;
                double x2;
                double y2;
                // Start Point
                x1 = donutCx + (httbWidth / 2.0)
                        * Math.cos((temp_angle_out) * Math.PI / 180);
                y1 = donutCy - (httbHeight / 2.0)
                        * Math.sin((temp_angle_out) * Math.PI / 180);
                x2 = donutCx + (httrWidth / 2.0)
                        * Math.cos(temp_angle_out * Math.PI / 180);
                y2 = donutCy - (httrHeight / 2.0)
                        * Math.sin((temp_angle_out) * Math.PI / 180);

                Line2D.Double hLine01 = new Line2D.Double(x1, y1, x2, y2);

                // start point on the outer ellipse, used for the side line
                double start_x = x1;
                double start_y = y1;

                // End Point
                x1 = donutCx + (httbWidth / 2.0)
                        * Math.cos((temp_outside_angle) * Math.PI / 180);
                y1 = donutCy - (httbHeight / 2.0)
                        * Math.sin((temp_outside_angle) * Math.PI / 180);

                x2 = donutCx + (httrWidth / 2.0)
                        * Math.cos((temp_outside_angle) * Math.PI / 180);
                y2 = donutCy - (httrHeight / 2.0)
                        * Math.sin((temp_outside_angle) * Math.PI / 180);

                Line2D.Double hLine03 = new Line2D.Double(x1, y1, x2, y2);

                // 외곽쪽 라인 --
                Arc2D.Double harcb1 = new Arc2D.Double(httbRadX, httbRadY, httbWidth,
                        httbHeight, temp_outside_angle, -angle_out, Arc2D.OPEN);

                // 안쪽 라인 --
                Arc2D.Double harcr1 = new Arc2D.Double(httrRadX, httrRadY, httrWidth,
                        httrHeight, temp_angle_out, angle_out, Arc2D.OPEN);

                tempColor = m_ItemColor[dcount];
                Color drawingColor = tempColor;

                Color gradColor = gradientColor[dcount];

                graphics2D.setColor(drawingColor);

                graphics2D.draw(hLine01);
                // The last slice's inner arc uses the thicker stroke; the other inner arcs use the
                // saved stroke.
                if (dcount == m_XLabels - 1) {
                    graphics2D.setStroke(p_DonutStroke);
                    graphics2D.draw(harcr1);
                    graphics2D.setStroke(stroke);
                } else
                    graphics2D.draw(harcr1);
                graphics2D.draw(hLine03);

                graphics2D.setStroke(p_DonutStroke);
                graphics2D.draw(harcb1);
                graphics2D.setStroke(stroke);

                // On the top layer, a slice whose accumulated start angle lies between 180 and
                // 360, the front half of the ellipse, gets a vertical border line depth pixels
                // down its side, but only when the border is visible.
                if ((index == depth - 1) || (index == 0)) {
                    if ((temp_angle_out >= 180) && (temp_angle_out <= 360)) {

                        if (index == depth - 1) {
                            Line2D.Double hLine04 = new Line2D.Double(start_x, start_y, start_x, start_y
                                    + depth);
                            if (isBorderVisible == true) {
                                graphics2D.setColor(borderColor);
                                graphics2D.setStroke(new BasicStroke(borderWidth));
                                graphics2D.draw(hLine04);
                                graphics2D.setStroke(stroke);
                            }
                        }
                    }

                    double temp_x1 = httbRadX;
                    double temp_y1 = httbRadY;
                    double temp_width1 = httbWidth;
                    double temp_height1 = httbHeight;

                    double temp_x2 = httrRadX;
                    double temp_y2 = httrRadY;
                    double temp_width2 = httrWidth;
                    double temp_height2 = httrHeight;

                    // Floor for the corner and ceil for the size make the integer rectangles cover
                    // the double-valued ellipses.
                    Rectangle outRect =
                            new Rectangle((int) Math.floor(temp_x1),
                                    (int) Math.floor(temp_y1),
                                    (int) Math.ceil(temp_width1),
                                    (int) Math.ceil(temp_height1));

                    Rectangle inRect =
                            new Rectangle((int) Math.floor(temp_x2),
                                    (int) Math.floor(temp_y2),
                                    (int) Math.ceil(temp_width2),
                                    (int) Math.ceil(temp_height2));

                    // The bottom layer stores a shape first, and when depth exceeds 1 the top
                    // layer replaces it.
                    m_DonutShapeList[dcount] =
                            drawDonutTop(graphics2D, outRect, inRect,
                                    temp_angle_out, angle_out, borderWidth,
                                    borderColor, drawingColor, gradColor, gflag,
                                    isBorderVisible);
                }

            }
        }

        // The stroke is restored once more so the static text below uses the caller's stroke.
        graphics2D.setStroke(stroke);

        Rectangle mouseOTextRect = null;
        // MouseOver Text Part
        if (m_DoughnutGraph.getMouseOverTextEnable()) {
            if (m_DoughnutGraph.getMouseOverStaticTextEnable()) {
                mouseOTextRect = drawStaticMouseOverText(m_GraphicsEx);
            }
        }

        // The caller's foreground color is restored after the per-slice colors.
        m_GraphicsEx.setColor(savefgColor);
    }

    /** Implementation of abstract method */
    public void draw2DGraph() {
        Graphics2D graphics2D;
        graphics2D = (Graphics2D) (m_GraphicsEx.getGraphics());
        Color savefgColor = m_GraphicsEx.getColor();

        // Width, Height, DrillDownDetail / Donut(Pie)
        int len = m_XLabels;
        m_DonutShapeList = new Shape[m_XLabels];

        double temp;
        // temporary holder of each data value
        Object dataRow = null;

        // 각 데이터 RowData's ColorTable
        Color[] m_ItemColor = new Color[len]; // 칼 라
        Color[] gradientColor = new Color[len]; // 그라데이션 칼 라

        // 임시 I/O Color 변수
        Color color = null;

        boolean gflag = m_GraphDonutDetail.getGradientVisible();
        int donutBarWidth = 0;

        boolean isBorderVisible = m_GraphDonutDetail.isBorderVisible();
        // Without a visible border, width 0 and color null are passed on together with the
        // visibility flag.
        int borderWidth = 0;
        Color borderColor = null;
        if (m_GraphDonutDetail.isBorderVisible()) {
            borderWidth = m_GraphDonutDetail.getBorderWidth();
            borderColor = m_GraphDonutDetail.getBorderColor();
        }
        // Inner Ellipse 2D Effect --------------------------------------------
        double relatedRatio;
        // 바깥쪽 가로축 ellipse 소스
        double httbRadX = m_DonutHOffset;
        double httbRadY = m_DonutVOffset;

        int depth = m_GraphDonutDetail.getDepth();
        if (depth <= 0)
            depth = 0;

        int tempAngle = m_GraphDonutDetail.getStartAngle();

        relatedRatio = m_DonutWidth / (double) m_DonutHeight;

        // 바깥쪽 가로축 ellipse 소스
        double httbWidth = m_DonutWidth;
        double httbHeight = m_DonutHeight;
        // 떨어지는 안쪽 가로축 ellipse 소스
        double httrRadX = httbRadX + m_DonutBarWidth;
        // Same ellipse proportions as in drawStaticMouseOverText: ring thickness is divided by the
        // width-to-height ratio vertically.
        double httrRadY = httbRadY + m_DonutBarWidth / relatedRatio;

        double httrWidth = httbWidth - (2 * m_DonutBarWidth);
        double httrHeight = httbHeight - (2 * m_DonutBarWidth / relatedRatio);
        // --------------------------------------------------------------------

        double temp_angle_out = tempAngle;
        double temp_angle_in;
        double angle_out = 0.0;
        double angle_in = 0.0;

        int left = 0;
        int width = 0;
        int height = 0;

        int handler;

        for (int dcount = 0; dcount < m_XLabels; dcount++) {
            handler = dcount;

            angle_in = 0;

            dataRow = m_DoughnutGraph.m_DataMatrix.elementAt(handler);

            Double value = new Double(dataRow.toString());

            temp = value.doubleValue();

            color = null;

            // Slices accumulate from the start angle exactly as in the 3D and static-text code, so
            // the text points line up with the drawn slices.
            temp_angle_out = temp_angle_out + angle_out; // Start Angle
            angle_out = (Math.abs(temp) * 360) / m_TotalOfDataMatrix;

            if (m_ItemColor[dcount] == null) {

                m_ItemColor[dcount] = m_DoughnutGraphExplanNotes.getColor(dcount,
                    m_DoughnutGraph.m_GraphFormTable);

                gradientColor[dcount] = m_DoughnutGraphExplanNotes.getGradientColor(dcount,
                    m_DoughnutGraph.m_GraphFormTable);
            }

            Color drawingColor = m_ItemColor[dcount];
            Color gradColor = gradientColor[dcount];

            graphics2D.setColor(drawingColor);

            double temp_x1 = httbRadX;
            double temp_y1 = httbRadY;
            double temp_width1 = httbWidth;
            double temp_height1 = httbHeight;

            double temp_x2 = httrRadX;
            double temp_y2 = httrRadY;
            double temp_width2 = httrWidth;
            double temp_height2 = httrHeight;

            Rectangle outRect =
                    new Rectangle((int) Math.floor(temp_x1), (int) Math.floor(temp_y1),
                            (int) Math.ceil(temp_width1), (int) Math.ceil(temp_height1));

            Rectangle inRect =
                    new Rectangle((int) Math.floor(temp_x2), (int) Math.floor(temp_y2),
                            (int) Math.ceil(temp_width2), (int) Math.ceil(temp_height2));

            // A single pass draws each filled slice and records its shape for hit tests.
            m_DonutShapeList[dcount] =
                    drawDonutTop(graphics2D, outRect, inRect, temp_angle_out,
                            angle_out, borderWidth, borderColor, drawingColor,
                            gradColor, gflag, isBorderVisible);
        }

        Rectangle mouseOTextRect = null;
        // MouseOver Text Part
        if (m_DoughnutGraph.getMouseOverTextEnable()) {
            // As in 3D, static text is drawn last so it stays on top and its points exist for
            // mouse-over.
            if (m_DoughnutGraph.getMouseOverStaticTextEnable()) {
                mouseOTextRect = drawStaticMouseOverText(m_GraphicsEx);

            }
        }

        // The caller's foreground color is put back after the slices and the text.
        m_GraphicsEx.setColor(savefgColor);

    }
}
