/*
 * Lays out and paints the frame of an area chart: title, notes area for the series names, axis
 * lines, labels, alternating grid strips, grid lines and ticks, in flat or 3D style. It also maps
 * pointer positions to drill-down details and tracks a mouse-over highlight. init copies settings
 * from the AreaGraph panel, measures the title and the notes area, and then calls initFields.
 * reDrawing repaints only the pieces that meet the clip, in a fixed back-to-front order. The plot
 * geometry (m_HOffset, m_VOffset, m_XLength, m_YClipLength, the grid spacings and 3D depths) is
 * only read in this class, never assigned. Label click tests depend on the shapes that
 * drawXAxisLabels and drawYAxisLabels record, so those tests return null until the axes have been
 * painted.
 */
package com.cydevia.graphx.surface;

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

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Vector;

public class AreaGraphTypeObject
    extends GraphTypeObject
    implements Serializable
{
    protected static final int EXPLAN_HOFFSET = 20;
    /**
     * Horizontal room left for the plot. init starts it at m_Width - 6 and, when the notes area
     * sits at a side position, shrinks it by the notes width plus 20. drawExplanNotes places a
     * right-hand notes area at this width plus 26.
     */
    protected int m_GraphAreaWidth;
    protected Font m_TitleFont;
    protected Font m_XAxisLabelFont;
    protected Font m_YAxisLabelFont;
    protected int m_XAxisWidth;
    protected int m_YAxisWidth;
    /**
     * Outline of the plotting area, only read here: reDrawing does nothing while it is null, and
     * getDrillDownDetail tests pointer positions against it before any other region.
     */
    protected Polygon m_GraphRectangle;
    /**
     * Hit-test shapes of the y labels, one slot per grid position from the bottom (index 0)
     * upward, rebuilt by each drawYAxisLabels call; slots of skipped labels stay null.
     */
    protected Polygon[] m_PolYLabelList;
    protected int m_XAxisHeight;
    protected int m_YAxisHeight;
    protected Rectangle m_GraphXAxisRectangle;
    protected Rectangle m_GraphYAxisRectangle;
    protected Rectangle m_GraphZAxisRectangle;
    protected AreaGraphExplanNotes m_AreaGraphExplanNotes;
    /**
     * Negative-value representation code; it is 1 until getClickedYAxisLabel copies the y-axis
     * setting into it.
     */
    protected int m_NegValRep;
    /**
     * Notes-area alignment code. For positions 1 and 5, a value of 2 puts the box at x 20, 4
     * against the right edge, and anything else centres it. For side positions, 8 means top, 16
     * means bottom, and anything else centres it vertically.
     */
    protected int m_ExplanAreaAlign;
    protected GraphAreaDetail m_GraphAreaDetail;
    protected GraphZAxisDetail m_GraphZAxisDetail;
    protected GraphYAxisDetail m_GraphYAxisDetail;
    protected GraphXAxisDetail m_GraphXAxisDetail;
    protected GraphTitleDetail m_GraphTitleDetail;
    /**
     * Bounds of the last drawn title. It is set only by drawTitle, and reDrawing repaints the
     * title only when this is non-null and meets the clip.
     */
    protected Rectangle m_TitleRectangle;
    /**
     * Vertical space reserved for the title: the wrapped text height measured in initTitle plus
     * one more title-font height.
     */
    protected int m_TitleHeight;
    protected int m_TitleFontHeight;
    /**
     * Notes-area size computed in init. The height stays 0 for side positions, where
     * drawExplanNotes measures the height at draw time instead.
     */
    protected int m_ExplanAreaHeight;
    protected int m_ExplanAreaWidth;
    /**
     * Notes-area position code from the z-axis settings. 1 places the box above the plot, 5 below
     * it, 7 at the left edge, and any other value to the right of the plot.
     */
    protected int m_ExplanAreaPosition;
    /**
     * Horizontal and vertical 3D depth in pixels. Back-wall points sit m_zX to the right of and
     * m_zY above their front counterparts.
     */
    protected int m_zX;
    protected int m_zY;
    /**
     * Angle of the 3D depth direction, atan of the vertical over the horizontal offset; equal
     * offsets of 10 give pi/4.
     */
    protected double m_ThiTa;
    /**
     * Pixel position of the plot's top-left corner, where the y-axis bar starts; every draw method
     * measures from it.
     */
    protected int m_HOffset;
    protected int m_VOffset;
    protected int m_3DHOffset;
    protected int m_3DVOffset;
    protected Rectangle dataPointRect = null;
    protected StoreAreaPolygon m_AreaPolygon;
    /**
     * True while a highlight recorded in m_OldMODetail is on screen; setMouseOverPoint sets or
     * clears both together.
     */
    protected boolean m_IsPointSet = true;
    protected Rectangle m_MouseOverTextRect;
    /**
     * Pixel distance between adjacent y grid positions. It is used for placing strips, labels and
     * lines, and for deciding how many y labels to skip.
     */
    protected int m_YGradLength;
    /**
     * Number of y intervals that get grid lines and ticks.
     */
    protected int m_YClipLabels;
    /**
     * Pixel distance between adjacent x label positions.
     */
    protected int m_XGradLength;
    /**
     * Number of x labels, taken in init from the size of the panel's x-label list.
     */
    protected int m_XLabels;
    protected int m_XLength;
    /**
     * Number of rows the x labels are staggered over when overlapping is allowed; otherwise it is
     * the interval at which labels are drawn.
     */
    protected int m_XLabelVSteps;
    protected int m_Width;
    protected int m_Height;
    /**
     * Series count for the notes area; init never sets it below 1, even when the series list is
     * empty.
     */
    protected int m_ZLabels;
    protected Vector m_AsDataMatrix;
    protected Polygon[] m_PolXLabelList;
    protected AreaGraph m_AreaGraph;
    protected TextAlign m_TextAlign;
    protected boolean m_Is3DGraph;
    protected GraphLabel m_GraphLabel;
    /**
     * Counts of y intervals above and below the zero line. Their sum is the number of y label
     * intervals, and counting from the top, the m_PlusYClipLabels-th grid line is the zero line.
     */
    protected int m_PlusYClipLength;
    protected int m_PlusYClipLabels;
    protected int m_MinusYClipLength;
    protected int m_MinusYClipLabels;
    /**
     * Y label skip interval computed by drawYAxisLabels; a value of 2 draws every second label.
     */
    protected int m_YLabelVSteps;
    protected int m_ZLength;
    protected int m_YClipLength;
    protected int m_AreaWidth;
    protected int m_ZGradLength;
    /**
     * Value step between adjacent y grid positions. Labels are generated by adding it to
     * m_YMinLabelValue: a minimum of -20 and a step of 10 give -20, -10, 0, 10.
     */
    protected double m_YAbsGradLabel;
    protected double m_YMaxLabelValue;
    protected double m_YMinLabelValue;
    /**
     * Detail of the point currently highlighted by mouse-over, or null when nothing is
     * highlighted.
     */
    protected DrillDownDetail m_OldMODetail;
    protected static final boolean m_fDebug = false;
    /**
     * Y label font height and widest y label width. Together they size the y-axis hit rectangle in
     * drawYAxisLabels and are only read here.
     */
    protected int m_FontHeight;
    protected int m_YMaxLabelWidth;
    protected static final int H_SPACE = 6;
    static final long serialVersionUID = 1060523009802061756L;

    /**
     * Resets the mouse-over and label hit-test state, so no highlight is active and label clicks
     * return null until the axes are drawn.
     */
    public AreaGraphTypeObject(AreaGraph areaGraph)
        throws GraphException
    {
        super(areaGraph);
        m_NegValRep = 1;
        m_IsPointSet = true;
        dataPointRect = null;
        m_PolXLabelList = null;
        m_PolYLabelList = null;
    }

    /**
     * Hit-tests without a graphics context, so setMouseOverPoint only looks the point up and
     * neither draws nor erases a highlight.
     */
    protected DrillDownDetail getDrillDownDetail(int x, int y)
    {
        return getDrillDownDetail(null, x, y);
    }

    /**
     * Measures the title height for layout without drawing anything. It uses the title font when
     * one is set and restores the caller's font afterwards. init calls it only for a visible,
     * non-empty title.
     */
    public void initTitle()
    {
        Font font = m_GraphicsEx.getFont();
        m_TitleHeight = 0;
        m_TitleFont = m_GraphTitleDetail.getGraphTitleFont();
        if(m_TitleFont != null)
        {
            m_GraphicsEx.setFont(m_TitleFont);
        }
        m_TitleFontHeight = m_GraphicsEx.getFontMetrics().getHeight();
        // The box allows every permitted line plus a sixth of a line, then twice the border and
        // shadow widths. An 18-pixel font with 2 lines and a 1-pixel border gives 36 + 3 + 2 = 41.
        int boxHeight = m_TitleFontHeight * m_GraphTitleDetail.getGraphTitleMaxLine();
        int borderStyle = m_GraphTitleDetail.getGraphTitleBorderStyle();
        int shadowStyle = m_GraphTitleDetail.getGraphTitleShadowStyle();
        boxHeight += m_TitleFontHeight / 6;
        if(borderStyle != -1)
        {
            boxHeight += 2 * m_GraphTitleDetail.getGraphTitleBorderWidth();
        }
        if(shadowStyle != -1)
        {
            boxHeight += 2 * m_GraphTitleDetail.getGraphTitleShadowWidth();
        }
        // Wrap width is the panel width minus one font height, the same width drawTitle uses when
        // it draws at x = half a font height.
        m_TitleHeight = DrawString.getStringHeight(m_GraphicsEx, m_GraphTitleDetail.getGraphTitle(), m_Width - m_TitleFontHeight, boxHeight, borderStyle, m_GraphTitleDetail.getGraphTitleBorderWidth(), shadowStyle, m_GraphTitleDetail.getGraphTitleShadowWidth(), m_GraphTitleDetail.getGraphTitleAlign(), 0);
        m_TitleHeight += m_TitleFontHeight;
        m_GraphicsEx.setFont(font);
    }

    /**
     * Fills the x-axis bar along the bottom edge of the plot. The bar is lengthened by the y-axis
     * line width so the two bars meet at the corner. A null line colour keeps the current colour,
     * which is restored afterwards.
     */
    protected void drawXAxisLine()
    {
        Color color = m_GraphicsEx.getColor();
        Color lineColor = m_GraphXAxisDetail.getAxisLineColor();
        if(lineColor != null)
        {
            m_GraphicsEx.setColor(lineColor);
        }
        m_GraphicsEx.fillRect(m_HOffset, m_VOffset + m_YClipLength, m_XLength + m_GraphYAxisDetail.getAxisLineWidth(), m_GraphXAxisDetail.getAxisLineWidth());
        m_GraphicsEx.setColor(color);
    }

    /**
     * Finds the y label whose drawn shape contains the point and returns a detail carrying that
     * label's numeric value, with both indexes set to -1. Returns null when labels were never
     * drawn or none is hit.
     */
    public DrillDownDetail getClickedYAxisLabel(int x, int y)
    {
        Font font = m_GraphicsEx.getFont();
        if(m_PolYLabelList == null)
        {
            return null;
        }
        if(m_YAxisLabelFont != null)
        {
            m_GraphicsEx.setFont(m_YAxisLabelFont);
        }
        FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
        NumberFormat.getInstance();
        // Values are regenerated the same way drawYAxisLabels produced them: slot i holds the
        // minimum plus i steps. With a minimum of -20 and a step of 10, a hit on slot 3 returns
        // 10.
        double labelValue = m_YMinLabelValue;
        int labelCount = m_PlusYClipLabels + m_MinusYClipLabels;
        fontMetrics.getHeight();
        ValueFormat valueFormat = new ValueFormat(m_GraphYAxisDetail.getAxisLabelFormat());
        if(m_GraphYAxisDetail.getAxisLabelFormat() == null || m_GraphYAxisDetail.getAxisLabelFormat().equals(""))
        {
            valueFormat.setMaximumFractionDigit(m_GraphYAxisDetail.getMaximumFractionDigit());
            valueFormat.setCommaFormat(m_GraphYAxisDetail.isCommaFormatted());
            valueFormat.setSuffixUnit(m_GraphYAxisDetail.getUnitPosition());
            valueFormat.setUnitText(m_GraphYAxisDetail.getUnitText());
            valueFormat.setNegativeValRep(m_GraphYAxisDetail.getNegativeValueRep());
        }
        // Copies the y axis's negative-value representation into shared state on every call,
        // whether or not a label is hit.
        m_NegValRep = m_GraphYAxisDetail.getNegativeValueRep();
        // Walks every slot, including null ones for skipped labels, so the running value stays
        // aligned with the slot index.
        for(int index = 0; index <= labelCount; index++)
        {
            if(m_PolYLabelList[index] != null && m_PolYLabelList[index].contains(x, y))
            {
                m_GraphicsEx.setFont(font);
                return new DrillDownDetail(-1, null, -1, null, labelValue, null);
            }
            labelValue = FixedDecimal.add(labelValue, m_YAbsGradLabel);
        }
        m_GraphicsEx.setFont(font);
        return null;
    }

    /**
     * Paints the plot background only when it is enabled, either as a gradient or as a flat fill.
     * Missing background or gradient colours fall back to the current colour, which is restored at
     * the end.
     */
    protected void drawGraphAreaBackground(GraphicsEx graphics)
    {
        Rectangle clipBounds = graphics.getClipBounds();
        graphics.setClip(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
        if(m_AreaGraph.getGraphAreaBackgroundVisible())
        {
            Color color = graphics.getColor();
            Color background = m_AreaGraph.getGraphAreaBackground();
            if(background == null)
            {
                background = color;
            }
            if(m_AreaGraph.getGraphAreaGradientVisible())
            {
                int gradientMode = m_AreaGraph.getGraphAreaGradientMode();
                int gradientAngle = m_AreaGraph.getGraphAreaGradientAngle();
                int gradientExtent = m_AreaGraph.getGraphAreaGradientExtent();
                Color gradientColor = m_AreaGraph.getGraphAreaGradientColor();
                if(gradientColor == null)
                {
                    gradientColor = color;
                }
                GradientPainter gradientPainter = new GradientPainter(background, gradientColor);
                if(m_Is3DGraph)
                {
                    // In 3D the background is three faces: a back wall shifted by the depth
                    // offsets, a side wall behind the y axis, and a floor below the plot. The last
                    // two are parallelograms built by getPolygon.
                    Rectangle backWall = new Rectangle(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth() + m_zX, m_VOffset - m_zY, m_XLength + m_GraphXAxisDetail.getAxisTickLineWidth() + 1, m_YClipLength);
                    Polygon sideWall = getPolygon(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(), m_VOffset, 0, m_YClipLength, m_zX, m_zY);
                    Polygon floor = getPolygon(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(), m_VOffset + m_YClipLength, m_XLength + 1, 0, m_zX, m_zY);
                    gradientPainter.paintPolygon(graphics.getGraphics(), backWall, null, gradientExtent, gradientAngle, gradientMode);
                    gradientPainter.paintPolygon(graphics.getGraphics(), sideWall, null, gradientExtent, gradientAngle, gradientMode);
                    gradientPainter.paintPolygon(graphics.getGraphics(), floor, null, gradientExtent, gradientAngle, gradientMode);
                } else
                {
                    // In 2D a single rectangle right of the y-axis bar covers the plot, widened by
                    // half the x tick width.
                    Rectangle area = new Rectangle(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(), m_VOffset, m_XLength + m_GraphXAxisDetail.getAxisTickLineWidth() / 2, m_YClipLength);
                    gradientPainter.paintPolygon(graphics.getGraphics(), area, null, gradientExtent, gradientAngle, gradientMode);
                }
            } else
            {
                graphics.setColor(background);
                if(m_Is3DGraph)
                {
                    graphics.fillRect(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth() + m_zX, m_VOffset - m_zY, m_XLength + m_GraphXAxisDetail.getAxisTickLineWidth(), m_YClipLength);
                    graphics.fillPolygon(getPolygon(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(), m_VOffset, 0, m_YClipLength, m_zX, m_zY));
                    graphics.fillPolygon(getPolygon(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(), m_VOffset + m_YClipLength, m_XLength, 0, m_zX, m_zY));
                } else
                {
                    graphics.fillRect(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(), m_VOffset, m_XLength + m_GraphXAxisDetail.getAxisTickLineWidth() / 2, m_YClipLength);
                }
            }
            graphics.setColor(color);
        }
    }

    /**
     * Returns how far a tick reaches outside its axis line; callers use it to push labels and
     * rectangles outward. Position 2 gives 0, position 3 gives half the tick height (8 becomes 4),
     * and any other position gives the full height.
     */
    protected static int getTickHeight(AxisDetail axisDetail)
    {
        int tickHeight = 0;
        switch(axisDetail.getAxisTickLinePosition())
        {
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
     * Draws the mouse-over text box near a point and returns its bounds. Returns null when
     * graphics or detail is null, or when the panel's macro template, filled from the detail,
     * yields an empty string.
     */
    public Rectangle drawMouseOverText(GraphicsEx graphics, DrillDownDetail detail, int x, int y)
    {
        if(graphics == null || detail == null)
        {
            return null;
        }
        Color color = graphics.getColor();
        Font font = graphics.getFont();
        Font textFont = m_AreaGraph.getMouseOverTextFont();
        Color background = m_AreaGraph.getMouseOverTextBackground();
        Color foreground = m_AreaGraph.getMouseOverTextForeground();
        int alignment = m_AreaGraph.getMouseOverTextAlignment();
        int borderWidth = 0;
        Color borderColor = null;
        int shadowWidth = 0;
        Color shadowColor = null;
        int borderStyle = m_AreaGraph.getMouseOverTextBorderStyle();
        int shadowStyle = m_AreaGraph.getMouseOverTextShadowStyle();
        if(textFont != null)
        {
            graphics.setFont(textFont);
        }
        FontMetrics fontMetrics = graphics.getFontMetrics();
        int fontHeight = fontMetrics.getHeight();
        // Border and shadow widths count only when their style is not -1. Every colour left null
        // falls back to the caller's current colour.
        if(borderStyle != -1)
        {
            borderWidth = m_AreaGraph.getMouseOverTextBorderWidth();
            borderColor = m_AreaGraph.getMouseOverTextBorderColor();
        }
        if(shadowStyle != -1)
        {
            shadowWidth = m_AreaGraph.getMouseOverTextShadowWidth();
            shadowColor = m_AreaGraph.getMouseOverTextShadowColor();
        }
        if(borderColor == null)
        {
            borderColor = color;
        }
        if(shadowColor == null)
        {
            shadowColor = color;
        }
        if(background == null)
        {
            background = color;
        }
        if(foreground == null)
        {
            foreground = color;
        }
        String text = m_AreaGraph.getStringFromMacro(m_AreaGraph.getMouseOverText(), detail);
        // Box size allows the configured maximum number of widest characters, plus one font height
        // and the frames. A 10-pixel widest character, a maximum length of 20, a 16-pixel font, a
        // 1-pixel border and a 2-pixel shadow give a width of 200 + 16 + 2 + 4 = 222 and a height
        // of 16 + 8 + 2 + 4 = 30.
        int maxTextWidth = DrawString.getCharMaxWidth(fontMetrics) * m_AreaGraph.getMouseOverTextMaxLen();
        int boxHeight = fontHeight;
        boxHeight += fontHeight / 2;
        int boxWidth = maxTextWidth + (fontHeight + 2 * borderWidth + 2 * shadowWidth);
        boxHeight += 2 * borderWidth + 2 * shadowWidth;
        if(text != null && !text.equals(""))
        {
            int textWidth = DrawString.getStringWidth(graphics, text, boxWidth, boxHeight, borderStyle, borderWidth, shadowStyle, shadowWidth, 1, 0);
            int textHeight = DrawString.getStringHeight(graphics, text, textWidth, boxHeight, borderStyle, borderWidth, shadowStyle, shadowWidth, 1, 0);
            // The box is centred horizontally on the point.
            int textX = x - textWidth / 2;
            int textY;
            // Alignment 8 puts the box above the point, 1 centres it vertically on the point, and
            // any other value places it below.
            if(alignment == 8)
            {
                textY = y - textHeight - fontHeight / 2;
            } else
            if(alignment == 1)
            {
                textY = y - textHeight / 2 - fontHeight / 4;
            } else
            {
                textY = y + textHeight + fontHeight;
            }
            Rectangle clipBounds = graphics.getClipBounds();
            // The clip is narrowed to the box while drawing. Afterwards the previous clip (when
            // there was one), the colour and the font are restored.
            graphics.setClip(textX, textY, textWidth, textHeight);
            graphics.setColor(foreground);
            DrawString.drawString(graphics, text, textX, textY, textWidth, textHeight, m_AreaGraph.getMouseOverTextBackgroundVisible(), background, borderStyle, borderWidth, borderColor, shadowStyle, shadowWidth, shadowColor, 1, 0);
            if(clipBounds != null)
            {
                graphics.setClip(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
            }
            graphics.setColor(color);
            graphics.setFont(font);
            return new Rectangle(textX, textY, textWidth, textHeight);
        } else
        {
            // Only the font was changed on this path, so only the font is restored.
            graphics.setFont(font);
            return null;
        }
    }

    /**
     * Empty hook; init calls it last, after every value it copies or measures from the panel is in
     * place.
     */
    protected void initFields()
        throws GraphException
    {
    }

    public Polygon getGraphAreaPolygon()
    {
        // Returns the stored outline object itself, so changes made by the caller affect later hit
        // tests.
        return m_GraphRectangle;
    }

    /**
     * Draws nothing. drawGraph delegates to this method, so with this version no series data is
     * painted.
     */
    public void draw3DGraph()
    {
    }

    /**
     * Draws the alternating grid strips, the x labels and the x-axis name. It records each drawn
     * label's shape for click tests and stores the label band in m_GraphXAxisRectangle. Font and
     * colour are restored at the end.
     */
    protected void drawXAxisLabels()
    {
        Font font = m_GraphicsEx.getFont();
        Color color = m_GraphicsEx.getColor();
        // The shape list is recreated on each call, sized to the label count; slots of labels not
        // drawn stay null.
        m_PolXLabelList = new Polygon[m_XLabels];
        int labelTop = m_VOffset + m_GraphXAxisDetail.getAxisLineWidth();
        if(m_XAxisLabelFont != null)
        {
            m_GraphicsEx.setFont(m_XAxisLabelFont);
        }
        FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
        boolean overlap = m_GraphXAxisDetail.getOverLapAxisLabelEnable();
        // With overlapping allowed, every label is drawn and they are staggered over
        // m_XLabelVSteps rows. Otherwise only every m_XLabelVSteps-th label is drawn, and all of
        // them land on the first row, because their index is a multiple of the step.
        int labelStep = overlap ? 1 : m_XLabelVSteps;
        String maxLabel = m_GraphLabel.getXMaxLabelWidthString();
        int labelHeight = fontMetrics.getHeight();
        int maxLabelWidth = fontMetrics.stringWidth(maxLabel);
        int angle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
        // Vertical extent of a rotated label is width times sin plus height times cos. A 60-pixel
        // widest label, 12 pixels high, at 30 degrees needs 30 + 10.4, giving a 40-pixel row.
        double rotatedWidth = maxLabelWidth * Math.sin(Math.toRadians(Math.abs(angle)));
        double rotatedHeight = labelHeight * Math.cos(Math.toRadians(Math.abs(angle)));
        int yAxisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();
        Color stripColor = null;
        int gridLineWidth = 0;
        Color labelForeground = null;
        Color labelBackground = null;
        ValueFormat valueFormat = null;
        if(m_GraphXAxisDetail.getAxisGridStripVisible())
        {
            stripColor = m_GraphXAxisDetail.getAxisGridStripColor();
            if(stripColor == null)
            {
                stripColor = color;
            }
            if(m_GraphXAxisDetail.getAxisGridLineVisible())
            {
                gridLineWidth = m_GraphXAxisDetail.getAxisGridLineWidth();
            }
        }
        if(m_GraphXAxisDetail.getAxisLabelVisible())
        {
            labelForeground = m_GraphXAxisDetail.getAxisLabelForeground();
            labelBackground = m_GraphXAxisDetail.getAxisLabelBackground();
            valueFormat = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(), m_GraphXAxisDetail.getXAxisLabelStrLen());
            if(m_GraphXAxisDetail.getAxisLabelFormat() == null || m_GraphXAxisDetail.getAxisLabelFormat().equals(""))
            {
                valueFormat.setMaximumFractionDigit(m_GraphXAxisDetail.getMaximumFractionDigit());
                valueFormat.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted());
                valueFormat.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition());
                valueFormat.setUnitText(m_GraphXAxisDetail.getUnitText());
                valueFormat.setNegativeValRep(m_GraphXAxisDetail.getNegativeValueRep());
            }
            if(labelForeground == null)
            {
                labelForeground = color;
            }
            if(labelBackground == null)
            {
                labelBackground = color;
            }
        }
        if(m_GraphXAxisDetail.getAxisGridStripVisible() || m_GraphXAxisDetail.getAxisLabelVisible())
        {
            for(int index = 0; index < m_XLabels; index++)
            {
                // every other interval gets a strip, the last label closes the axis
                if(m_GraphXAxisDetail.getAxisGridStripVisible() && index % 2 == 0 && index < m_XLabels - 1)
                {
                    m_GraphicsEx.setColor(stripColor);
                    if(m_Is3DGraph)
                    {
                        // In 3D each strip is a floor parallelogram under the interval plus the
                        // matching band on the back wall.
                        int stripX = m_HOffset + m_XGradLength * index + yAxisLineWidth + gridLineWidth;
                        int stripY = m_VOffset + m_YClipLength;
                        int backX = stripX + m_zX;
                        int backY = stripY - m_zY;
                        m_GraphicsEx.fillPolygon(getPolygon(stripX - 1, stripY, m_XGradLength, 0, m_zX, m_zY));
                        m_GraphicsEx.fillRect(backX, backY - m_YClipLength, m_XGradLength, m_YClipLength);
                    } else
                    {
                        int stripX = m_HOffset + m_XGradLength * index + yAxisLineWidth;
                        m_GraphicsEx.fillRect(stripX, m_VOffset, m_XGradLength, m_YClipLength);
                    }
                    m_GraphicsEx.setColor(color);
                }
                if(m_GraphXAxisDetail.getAxisLabelVisible())
                {
                    Polygon polygon = null;
                    if(index % labelStep == 0)
                    {
                        String label = "";
                        // The label list must hold at least m_XLabels entries. A null value draws
                        // an empty label; any other value is formatted and then passed through the
                        // axis display map.
                        Object value = m_AreaGraph.m_XLabelList.elementAt(index);
                        if(value != null)
                        {
                            String formatted;
                            if(valueFormat != null)
                            {
                                formatted = valueFormat.getString(value);
                            } else
                            {
                                formatted = value.toString();
                            }
                            label = Common.getDisplayValue(m_GraphXAxisDetail.getAxisDisplayMap(), formatted);
                        }
                        // The anchor is this index's grid position right of the y-axis bar, and
                        // the text is centred on it.
                        int labelX = m_HOffset + m_XGradLength * index + m_GraphYAxisDetail.getAxisLineWidth();
                        // Y is the plot bottom plus the axis line width, plus one row per stagger
                        // level, plus one text height. A plot bottom of 300, a line width of 2,
                        // rows of 40 and a text height of 12 give 314 on row 0 and 354 on row 1.
                        int labelY = (int)(labelTop + m_YClipLength + ((rotatedWidth + rotatedHeight) * (index % m_XLabelVSteps) + labelHeight));
                        if(m_GraphXAxisDetail.getAxisTickLineVisible())
                        {
                            labelY += getTickHeight(m_GraphXAxisDetail);
                        }
                        m_TextAlign.setAlignType(TextAlign.CENTER);
                        polygon = m_TextAlign.drawString(m_GraphicsEx, label, labelForeground, m_GraphXAxisDetail.getAxisLabelBackgroundVisible(), labelBackground, labelX, labelY, angle, false);
                    }
                    m_PolXLabelList[index] = polygon;
                } else
                {
                    // With labels hidden, the height is zeroed so the band computed below gets no
                    // extra label spacing.
                    labelHeight = 0;
                }
            }
            m_GraphicsEx.setColor(color);
        } else
        {
            labelHeight = 0;
        }
        m_GraphicsEx.setFont(font);
        int rowHeight = (int)(rotatedWidth + rotatedHeight);
        if(!m_GraphXAxisDetail.getAxisLabelVisible())
        {
            rowHeight = 0;
        }
        // Band height is the rows times the row height plus a quarter line, with the tick height
        // added next. Two rows of 40 and a 12-pixel line give 80 + 3 = 83.
        int axisHeight = (overlap ? m_XLabelVSteps : 1) * rowHeight + labelHeight / 4;
        int axisTop = m_VOffset + m_YClipLength + m_GraphXAxisDetail.getAxisLineWidth();
        if(m_GraphXAxisDetail.getAxisTickLineVisible())
        {
            axisHeight += getTickHeight(m_GraphXAxisDetail);
            axisTop += getTickHeight(m_GraphXAxisDetail);
        }
        // getDrillDownDetail sends clicks inside this rectangle to getClickedXAxisLabel.
        m_GraphXAxisRectangle = new Rectangle(m_HOffset, axisTop, m_XLength, axisHeight);
        String axisName = m_GraphXAxisDetail.getAxisName();
        // The name is drawn only when it is visible, non-empty and allowed at least one line.
        if(m_GraphXAxisDetail.getAxisNameVisible() && !axisName.equals("") && m_GraphXAxisDetail.getAxisNameMaxLine() > 0)
        {
            Font nameFont = m_GraphXAxisDetail.getAxisNameFont();
            if(nameFont != null)
            {
                m_GraphicsEx.setFont(nameFont);
            }
            FontMetrics nameMetrics = m_GraphicsEx.getFontMetrics();
            int nameHeight = nameMetrics.getHeight();
            nameMetrics.stringWidth(axisName);
            Color nameForeground = m_GraphXAxisDetail.getAxisNameForeground();
            Color nameBackground = m_GraphXAxisDetail.getAxisNameBackground();
            int nameBoxHeight = nameHeight * m_GraphXAxisDetail.getAxisNameMaxLine();
            int borderStyle = m_GraphXAxisDetail.getAxisNameBorderStyle();
            int shadowStyle = m_GraphXAxisDetail.getAxisNameShadowStyle();
            if(nameForeground == null)
            {
                nameForeground = color;
            }
            if(nameBackground == null)
            {
                nameBackground = color;
            }
            nameBoxHeight += nameHeight / 6;
            if(borderStyle != -1)
            {
                nameBoxHeight += 2 * m_GraphXAxisDetail.getAxisNameBorderWidth();
            }
            if(shadowStyle != -1)
            {
                nameBoxHeight += 2 * m_GraphXAxisDetail.getAxisNameShadowWidth();
            }
            // The name sits below the label band, one font height down less a sixth.
            int nameY = labelTop + m_YClipLength + axisHeight + nameHeight - nameHeight / 6;
            int stringHeight = DrawString.getStringHeight(m_GraphicsEx, axisName, m_XLength, nameBoxHeight, borderStyle, m_GraphXAxisDetail.getAxisNameBorderWidth(), shadowStyle, m_GraphXAxisDetail.getAxisNameShadowWidth(), m_GraphXAxisDetail.getAxisNameAlign(), 0);
            m_GraphicsEx.setColor(nameForeground);
            DrawString.drawString(m_GraphicsEx, axisName, m_HOffset, nameY, m_XLength, stringHeight, m_GraphXAxisDetail.getAxisNameBackgroundVisible(), nameBackground, borderStyle, m_GraphXAxisDetail.getAxisNameBorderWidth(), m_GraphXAxisDetail.getAxisNameBorderColor(), shadowStyle, m_GraphXAxisDetail.getAxisNameShadowWidth(), m_GraphXAxisDetail.getAxisNameShadowColor(), m_GraphXAxisDetail.getAxisNameAlign(), 0);
        }
        m_GraphicsEx.setFont(font);
        m_GraphicsEx.setColor(color);
    }

    /**
     * Draws the title above or below the graph and records its bounds. It returns before changing
     * the font when the title is hidden or empty.
     */
    protected void drawTitle()
    {
        Font font = m_GraphicsEx.getFont();
        Color color = m_GraphicsEx.getColor();
        String title = m_GraphTitleDetail.getGraphTitle();
        int titleAlign = m_GraphTitleDetail.getGraphTitleAlign();
        int titleBoxHeight = m_TitleFontHeight * m_GraphTitleDetail.getGraphTitleMaxLine();
        int borderStyle = m_GraphTitleDetail.getGraphTitleBorderStyle();
        int shadowStyle = m_GraphTitleDetail.getGraphTitleShadowStyle();
        Color foreground = m_GraphTitleDetail.getGraphTitleForeground();
        Color background = m_GraphTitleDetail.getGraphTitleBackground();
        if(foreground == null)
        {
            foreground = color;
        }
        if(background == null)
        {
            background = color;
        }
        if(!m_GraphTitleDetail.getGraphTitleVisible() || title.equals(""))
        {
            return;
        }
        if(m_TitleFont != null)
        {
            m_GraphicsEx.setFont(m_TitleFont);
        }
        m_GraphicsEx.getFontMetrics().stringWidth(title);
        int titleY;
        // alignment flag 0x10 puts the title below the graph
        if((titleAlign & 0x10) != 0)
        {
            // Below the graph, the title starts under the x-axis band plus a sixth of a line.
            titleY = m_VOffset + m_YClipLength + m_XAxisHeight;
            titleY += m_TitleFontHeight / 6;
            // When the notes area is also below the plot (position 5), the title moves under it by
            // the notes height plus a quarter line.
            if(m_GraphZAxisDetail.getZAxisVisible() && m_AreaGraph.m_ZLabelList.size() > 0 && 5 == m_ExplanAreaPosition)
            {
                titleY += m_ExplanAreaHeight;
                titleY += m_TitleFontHeight / 4;
            }
        } else
        {
            // Above the graph, the title starts three quarters of a line from the top: 8 + 4 = 12
            // for a 16-pixel font.
            titleY = m_TitleFontHeight / 2;
            titleY += m_TitleFontHeight / 4;
        }
        titleBoxHeight += m_TitleFontHeight / 6;
        if(borderStyle != -1)
        {
            titleBoxHeight += 2 * m_GraphTitleDetail.getGraphTitleBorderWidth();
        }
        if(shadowStyle != -1)
        {
            titleBoxHeight += 2 * m_GraphTitleDetail.getGraphTitleShadowWidth();
        }
        int stringHeight = DrawString.getStringHeight(m_GraphicsEx, title, m_Width - m_TitleFontHeight, titleBoxHeight, borderStyle, m_GraphTitleDetail.getGraphTitleBorderWidth(), shadowStyle, m_GraphTitleDetail.getGraphTitleShadowWidth(), titleAlign, 0);
        Rectangle clipBounds = m_GraphicsEx.getClipBounds();
        m_GraphicsEx.setClip(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
        m_GraphicsEx.setColor(foreground);
        DrawString.drawString(m_GraphicsEx, title, m_TitleFontHeight / 2, titleY, m_Width - m_TitleFontHeight, stringHeight, m_GraphTitleDetail.getGraphTitleBackgroundVisible(), background, borderStyle, m_GraphTitleDetail.getGraphTitleBorderWidth(), m_GraphTitleDetail.getGraphTitleBorderColor(), shadowStyle, m_GraphTitleDetail.getGraphTitleShadowWidth(), m_GraphTitleDetail.getGraphTitleShadowColor(), titleAlign, 0);
        m_TitleRectangle = new Rectangle(m_TitleFontHeight / 2, titleY, m_Width - m_TitleFontHeight, stringHeight);
        m_GraphicsEx.setFont(font);
        m_GraphicsEx.setColor(color);
    }

    /**
     * Places and draws the notes area listing the series, and stores its outer bounds in
     * m_GraphZAxisRectangle for reDrawing and getDrillDownDetail. reDrawing reads that field, so
     * this method has to have run once before. With the z axis hidden or no series, it stores an
     * empty rectangle that neither intersects a clip nor contains a point.
     */
    protected void drawExplanNotes()
    {
        if(m_GraphZAxisDetail.getZAxisVisible() && m_AreaGraph.m_ZLabelList.size() > 0)
        {
            int noteX;
            int noteY;
            int noteHeight = m_ExplanAreaHeight;
            // Height left for side-placed notes: the panel height minus the title height and 5
            // pixels.
            int availableHeight = m_Height - m_TitleHeight - 5;
            // Positions 1 and 5 use the size computed in init. Their y depends on whether the
            // title is at the bottom (flag 0x10).
            if(1 == m_ExplanAreaPosition || 5 == m_ExplanAreaPosition)
            {
                if(1 == m_ExplanAreaPosition)
                {
                    if((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
                    {
                        noteY = 10;
                    } else
                    {
                        noteY = m_TitleHeight;
                    }
                } else
                if((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
                {
                    noteY = m_VOffset + m_YClipLength + m_XAxisHeight;
                } else
                {
                    noteY = m_Height - m_ExplanAreaHeight;
                }
                if(2 == m_ExplanAreaAlign)
                {
                    noteX = 20;
                } else
                if(4 == m_ExplanAreaAlign)
                {
                    noteX = m_Width - m_ExplanAreaWidth;
                } else
                {
                    // Centring example: a width of 600 and a notes width of 220 give 300 - 100 =
                    // 200.
                    noteX = m_Width / 2 - (m_ExplanAreaWidth - 20) / 2;
                }
            } else
            {
                // Side positions measure the name height and the notes height now, from the stored
                // width and the height still available.
                int noteNameHeight = m_AreaGraphExplanNotes.getNoteNameHeight(m_ExplanAreaWidth, availableHeight);
                noteHeight = m_AreaGraphExplanNotes.getNoteHeight(m_ExplanAreaWidth, availableHeight - noteNameHeight, m_AreaGraph.m_ZLabelList);
                noteHeight += noteNameHeight;
                if(7 == m_ExplanAreaPosition)
                {
                    noteX = 20;
                } else
                {
                    // A right-side box starts 26 pixels past the plot's share of the width.
                    noteX = m_GraphAreaWidth + 20;
                    noteX += 6;
                }
                // Alignment 8 pins the box to the top, below the title when the title is at the
                // top; 16 pins it to the bottom edge.
                if(8 == m_ExplanAreaAlign)
                {
                    if((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
                    {
                        noteY = 10;
                    } else
                    {
                        noteY = m_TitleHeight;
                    }
                } else
                if(16 == m_ExplanAreaAlign)
                {
                    if((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
                    {
                        noteY = m_Height - m_TitleHeight - noteHeight;
                    } else
                    {
                        noteY = m_Height - noteHeight;
                    }
                } else
                if((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
                {
                    // Vertical centring: a height of 500, a title of 40 and notes of 200 give 460
                    // / 2 - 100 + 40 = 170 with the title on top.
                    noteY = (m_Height - m_TitleHeight) / 2 - noteHeight / 2 + 10;
                } else
                {
                    noteY = (m_Height - m_TitleHeight) / 2 - noteHeight / 2 + m_TitleHeight;
                }
            }
            // The stored bounds include border and shadow on both sides, but draw receives the
            // bare note height.
            int rectWidth = m_ExplanAreaWidth;
            int rectHeight = noteHeight;
            if(m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
            {
                rectHeight += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
            }
            if(m_GraphZAxisDetail.getZAxisShadowStyle() != -1)
            {
                rectHeight += 2 * m_GraphZAxisDetail.getZAxisShadowWidth();
            }
            m_GraphZAxisRectangle = new Rectangle(noteX, noteY, rectWidth, rectHeight);
            m_AreaGraphExplanNotes.draw(m_GraphicsEx, noteX, noteY, m_ExplanAreaWidth, noteHeight, m_AreaGraph.m_ZLabelList, m_AreaGraph.m_GraphFormTable);
        } else
        {
            m_GraphZAxisRectangle = new Rectangle(0, 0, 0, 0);
        }
    }

    /**
     * Returns a detail with the hit label's index and its unformatted label object, other indexes
     * -1 and value -1. Returns null when labels are hidden, have not been drawn yet, or none
     * contains the point.
     */
    public DrillDownDetail getClickedXAxisLabel(int x, int y)
    {
        if(!m_GraphXAxisDetail.getAxisLabelVisible())
        {
            return null;
        }
        if(m_PolXLabelList == null)
        {
            return null;
        }
        Font font = m_GraphicsEx.getFont();
        if(m_XAxisLabelFont != null)
        {
            m_GraphicsEx.setFont(m_XAxisLabelFont);
        }
        m_GraphicsEx.getFontMetrics().getHeight();
        ValueFormat valueFormat = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(), m_GraphXAxisDetail.getXAxisLabelStrLen());
        if(m_GraphXAxisDetail.getAxisLabelFormat() == null || m_GraphXAxisDetail.getAxisLabelFormat().equals(""))
        {
            valueFormat.setMaximumFractionDigit(m_GraphXAxisDetail.getMaximumFractionDigit());
            valueFormat.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted());
            valueFormat.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition());
            valueFormat.setUnitText(m_GraphXAxisDetail.getUnitText());
            valueFormat.setNegativeValRep(m_GraphXAxisDetail.getNegativeValueRep());
        }
        // Checks every slot; slots of labels that were not drawn are null and never match.
        for(int index = 0; index < m_XLabels; index++)
        {
            Object value = m_AreaGraph.m_XLabelList.elementAt(index);
            if(value != null)
            {
                if(valueFormat != null)
                {
                    valueFormat.getString(value);
                } else
                {
                    value.toString();
                }
            }
            if(m_PolXLabelList[index] != null && m_PolXLabelList[index].contains(x, y))
            {
                m_GraphicsEx.setFont(font);
                return new DrillDownDetail(-1, null, index, m_AreaGraph.m_XLabelList.elementAt(index), -1D, null);
            }
        }

        m_GraphicsEx.setFont(font);
        return null;
    }

    /**
     * Draws vertical grid lines and ticks at the inner x positions. Loop index i handles position
     * i + 1, so the y-axis position gets neither; the extra 3D lines at index 0 are the one
     * exception.
     */
    protected void drawXAxisGridAndTick()
    {
        Color color = m_GraphicsEx.getColor();
        if(m_GraphXAxisDetail.getAxisGridLineVisible() || m_GraphXAxisDetail.getAxisTickLineVisible())
        {
            int xAxisLineWidth = m_GraphXAxisDetail.getAxisLineWidth();
            int yAxisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();
            int gridLineWidth = m_GraphXAxisDetail.getAxisGridLineWidth();
            int gridLineStyle = m_GraphXAxisDetail.getAxisGridLineStyle();
            Color gridLineColor = m_GraphXAxisDetail.getAxisGridLineColor();
            int tickLineWidth = m_GraphXAxisDetail.getAxisTickLineWidth();
            int tickLineHeight = m_GraphXAxisDetail.getAxisTickLineHeight();
            int tickHeight = getTickHeight(m_GraphXAxisDetail);
            Color tickLineColor = m_GraphXAxisDetail.getAxisTickLineColor();
            if(gridLineColor == null)
            {
                gridLineColor = color;
            }
            if(tickLineColor == null)
            {
                tickLineColor = color;
            }
            // With n labels there are n - 1 positions after the first. A single label instead gets
            // grid lines at positions 1 and 2, but no ticks because of the continue below. An
            // empty label list gives -1, and nothing is drawn.
            int lineCount = m_XLabels - 1;
            if(m_XLabels == 1)
            {
                lineCount = 2;
            }
            for(int index = 0; index < lineCount; index++)
            {
                if(m_GraphXAxisDetail.getAxisGridLineVisible())
                {
                    Rectangle clipBounds = m_GraphicsEx.getClipBounds();
                    if(clipBounds != null)
                    {
                        m_GraphicsEx.setClip(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
                    }
                    m_GraphicsEx.setColor(gridLineColor);
                    // A wide grid line is drawn as adjacent 1-pixel lines, one per offset.
                    for(int offset = 0; offset < gridLineWidth; offset++)
                    {
                        if(m_Is3DGraph)
                        {
                            int frontX = m_HOffset + m_XGradLength * (index + 1) + yAxisLineWidth + offset;
                            int frontY = m_VOffset + m_YClipLength - 1;
                            int backX = frontX + m_zX;
                            int backY = frontY - m_zY + 1;
                            // At index 0 the 3D branch also draws the floor line and back-wall
                            // line at the y-axis position, one step to the left.
                            if(index == 0)
                            {
                                m_GraphicsEx.drawLineEx(frontX - m_XGradLength, frontY, backX - m_XGradLength, backY, gridLineStyle);
                                m_GraphicsEx.drawLineEx(backX - m_XGradLength, backY, backX - m_XGradLength, backY - m_YClipLength, gridLineStyle);
                            }
                            m_GraphicsEx.drawLineEx(frontX, frontY, backX, backY, gridLineStyle);
                            m_GraphicsEx.drawLineEx(backX, backY, backX, backY - m_YClipLength, gridLineStyle);
                        } else
                        {
                            // In 2D the strokes are centred on the position: a width of 3 draws at
                            // -1, 0 and +1.
                            int lineX = m_HOffset + m_XGradLength * (index + 1) + yAxisLineWidth + offset - gridLineWidth / 2;
                            int bottomY = (m_VOffset + m_YClipLength) - 1;
                            int topY = bottomY - m_YClipLength + 1;
                            m_GraphicsEx.drawLineEx(lineX, bottomY, lineX, topY, gridLineStyle);
                        }
                    }

                    m_GraphicsEx.setColor(color);
                }
                if(m_XLabels == 1)
                {
                    continue;
                }
                if(m_GraphXAxisDetail.getAxisTickLineVisible())
                {
                    m_GraphicsEx.setColor(tickLineColor);
                    // The tick starts tickLineHeight - tickHeight above the axis bar and spans the
                    // tick height plus the bar. A height of 8 at position 3 reaches 4 pixels into
                    // the plot and 4 below the bar.
                    m_GraphicsEx.fillRect(m_HOffset + m_XGradLength * (index + 1) + yAxisLineWidth - tickLineWidth / 2, (m_VOffset + m_YClipLength) - (tickLineHeight - tickHeight), tickLineWidth, tickLineHeight + xAxisLineWidth);
                    m_GraphicsEx.setColor(color);
                }
            }

        }
    }

    /**
     * Draws nothing and returns false, so setMouseOverPoint never records a highlight with this
     * version.
     */
    public boolean drawMouseOverEffect(GraphicsEx graphics, DrillDownDetail detail, boolean effect, boolean text, boolean erase)
    {
        return false;
    }

    public Rectangle drawDataPointCircle(GraphicsEx graphics, int x, int y, Color color)
    {
        // Also replaces the shared graphics context with the one passed in, which later draw calls
        // then use.
        m_GraphicsEx = graphics;
        // A 12-pixel disc centred on the point. At (100, 50) its box is (94, 44, 12, 12), and the
        // returned box grows by 2 on each side to (92, 42, 16, 16).
        int size = 12;
        Rectangle rectangle = new Rectangle(x - size / 2, y - size / 2, size, size);
        Color oldColor = m_GraphicsEx.getColor();
        Rectangle clipBounds = m_GraphicsEx.getClipBounds();
        m_GraphicsEx.setClip(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
        m_GraphicsEx.setColor(color);
        m_GraphicsEx.fillOval(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
        // The outline is inset by one pixel and uses the area border colour, or black when none is
        // set.
        Color borderColor = m_GraphAreaDetail.getAreaBorderColor();
        if(borderColor == null)
        {
            borderColor = Color.black;
        }
        m_GraphicsEx.setColor(borderColor);
        m_GraphicsEx.drawOval(rectangle.x + 1, rectangle.y + 1, rectangle.width - 2, rectangle.height - 2);
        if(clipBounds != null)
        {
            graphics.setClip(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
        }
        rectangle.x -= 2;
        rectangle.y -= 2;
        rectangle.width += 4;
        rectangle.height += 4;
        m_GraphicsEx.setColor(oldColor);
        return rectangle;
    }

    /**
     * Builds a parallelogram from a front edge, running from (x, y) to (x + width, y + height),
     * and the same edge shifted by the depth. With x 10, y 100, width 0, height 50 and depth (8,
     * 6), the points are (10,100), (18,94), (18,144) and (10,150): a side wall.
     */
    protected Polygon getPolygon(int x, int y, int width, int height, int depthX, int depthY)
    {
        int xPoints[] = new int[4];
        int yPoints[] = new int[4];
        xPoints[0] = x;
        yPoints[0] = y;
        xPoints[1] = x + depthX;
        yPoints[1] = y - depthY;
        xPoints[2] = x + width + depthX;
        yPoints[2] = (y + height) - depthY;
        xPoints[3] = x + width;
        yPoints[3] = y + height;
        return new Polygon(xPoints, yPoints, 4);
    }

    /**
     * Draws the y grid strips, the unit label, the y labels and the y-axis name. It recomputes the
     * label skip interval and records label shapes and the y-axis hit rectangle.
     */
    protected void drawYAxisLabels()
    {
        Font font = m_GraphicsEx.getFont();
        Color color = m_GraphicsEx.getColor();
        int yAxisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();
        boolean overlap = m_GraphYAxisDetail.getOverLapAxisLabelEnable();
        String maxLabel = m_GraphLabel.getYMaxLabelWidthString();
        Color stripColor = null;
        int gridLineWidth = 0;
        ValueFormat valueFormat = null;
        double labelValue = 0.0D;
        int labelCount = m_PlusYClipLabels + m_MinusYClipLabels;
        // One slot per grid position, including both ends, so labelCount intervals need labelCount
        // + 1 slots.
        m_PolYLabelList = new Polygon[labelCount + 1];
        Color labelForeground = null;
        Color labelBackground = null;
        if(m_YAxisLabelFont != null)
        {
            m_GraphicsEx.setFont(m_YAxisLabelFont);
        }
        FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
        // Labels are right-aligned against the axis bar, moved left by the tick height when ticks
        // are shown.
        int labelX = m_HOffset;
        int angle = 0;
        if(m_GraphYAxisDetail.getAxisGridStripVisible())
        {
            stripColor = m_GraphYAxisDetail.getAxisGridStripColor();
            if(stripColor == null)
            {
                stripColor = color;
            }
            if(m_GraphYAxisDetail.getAxisGridLineVisible())
            {
                gridLineWidth = m_GraphYAxisDetail.getAxisGridLineWidth();
            }
        }
        if(m_GraphYAxisDetail.getAxisLabelVisible())
        {
            NumberFormat.getInstance();
            labelValue = m_YMinLabelValue;
            labelForeground = m_GraphYAxisDetail.getAxisLabelForeground();
            labelBackground = m_GraphYAxisDetail.getAxisLabelBackground();
            labelX = m_HOffset;
            int labelHeight = fontMetrics.getHeight();
            int maxLabelWidth = fontMetrics.stringWidth(maxLabel);
            angle = m_GraphYAxisDetail.getAxisLabelAlignAngle();
            double rotatedWidth = maxLabelWidth * Math.sin(Math.toRadians(Math.abs(angle)));
            double rotatedHeight = labelHeight * Math.cos(Math.toRadians(Math.abs(angle)));
            // The larger of the rotated width and height is the space a label needs along the
            // axis.
            double labelExtent = rotatedWidth;
            if(rotatedWidth < rotatedHeight)
            {
                labelExtent = rotatedHeight;
            }
            // skip labels that would overlap their neighbours
            m_YLabelVSteps = (int)Math.round(labelExtent / (double)m_YGradLength);
            // An unrotated 14-pixel label over a 6-pixel spacing rounds 2.33 to 2, so every second
            // label is drawn. Results below 0.5 round to 0 and are raised to 1, as is any result
            // when overlap is allowed.
            if(m_YLabelVSteps <= 0 || overlap)
            {
                m_YLabelVSteps = 1;
            }

            if(labelForeground == null)
            {
                labelForeground = color;
            }
            if(labelBackground == null)
            {
                labelBackground = color;
            }
            valueFormat = new ValueFormat(m_GraphYAxisDetail.getAxisLabelFormat());
            if(m_GraphYAxisDetail.getAxisLabelFormat() == null || m_GraphYAxisDetail.getAxisLabelFormat().equals(""))
            {
                valueFormat.setMaximumFractionDigit(m_GraphYAxisDetail.getMaximumFractionDigit());
                valueFormat.setCommaFormat(m_GraphYAxisDetail.isCommaFormatted());
                valueFormat.setSuffixUnit(m_GraphYAxisDetail.getUnitPosition());
                valueFormat.setUnitText(m_GraphYAxisDetail.getUnitText());
                valueFormat.setNegativeValRep(m_GraphYAxisDetail.getNegativeValueRep());
            }
            if(m_GraphYAxisDetail.getAxisTickLineVisible())
            {
                labelX -= getTickHeight(m_GraphYAxisDetail);
            }
        }
        // The unit label is drawn right-aligned at the top of the axis, half a line above it.
        String unitLabel = m_AreaGraph.getYAxisUnitLabel();
        if(unitLabel != null && !unitLabel.equals(""))
        {
            int unitHeight = fontMetrics.getHeight();
            Color unitForeground = m_GraphYAxisDetail.getAxisLabelForeground();
            Color unitBackground = m_GraphYAxisDetail.getAxisLabelBackground();
            if(unitForeground == null)
            {
                unitForeground = color;
            }
            if(unitBackground == null)
            {
                unitBackground = color;
            }
            m_TextAlign.setAlignType(TextAlign.RIGHT);
            m_TextAlign.drawString(m_GraphicsEx, unitLabel, unitForeground, m_GraphYAxisDetail.getAxisLabelBackgroundVisible(), unitBackground, m_HOffset, m_VOffset - unitHeight / 2);
            m_GraphicsEx.setColor(color);
        }
        if(m_GraphYAxisDetail.getAxisLabelVisible() || m_GraphYAxisDetail.getAxisGridStripVisible())
        {
            if(m_YAxisLabelFont != null)
            {
                m_GraphicsEx.setFont(m_YAxisLabelFont);
            }
            for(int index = 0; index <= labelCount; index++)
            {
                // Strips fill every other interval counting from the top, stopping before the last
                // grid position.
                if(m_GraphYAxisDetail.getAxisGridStripVisible() && index % 2 == 0 && index < labelCount)
                {
                    m_GraphicsEx.setColor(stripColor);
                    if(m_Is3DGraph)
                    {
                        int stripX = m_HOffset + yAxisLineWidth;
                        int stripY = m_VOffset + index * m_YGradLength + gridLineWidth;
                        int backX = stripX + m_zX;
                        int backY = stripY - m_zY;
                        m_GraphicsEx.fillPolygon(getPolygon(stripX, stripY, 0, m_YGradLength + 1, m_zX, m_zY + 1));
                        m_GraphicsEx.fillRect(backX - 1, backY, m_XLength + 1, m_YGradLength);
                    } else
                    {
                        int stripX = m_HOffset + yAxisLineWidth;
                        int stripY = m_VOffset + index * m_YGradLength + gridLineWidth;
                        m_GraphicsEx.fillRect(stripX, stripY, m_XLength, m_YGradLength);
                    }
                    m_GraphicsEx.setColor(color);
                }
                // The modulo runs only when labels are visible, which is also the only case in
                // which m_YLabelVSteps is recomputed.
                if(m_GraphYAxisDetail.getAxisLabelVisible() && index % m_YLabelVSteps == 0)
                {
                    Polygon polygon;
                    // A whole value without a formatter is printed with no fraction; other values
                    // fall back to plain double text.
                    if(labelValue == Math.ceil(labelValue))
                    {
                        String formatted;
                        if(valueFormat != null)
                        {
                            formatted = valueFormat.getString(new Double(labelValue));
                        } else
                        {
                            formatted = String.valueOf((long)labelValue);
                        }
                        String label = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(), formatted);
                        m_TextAlign.setAlignType(TextAlign.RIGHT);
                        // Slot 0 is the bottom. With m_VOffset 40, a plot height of 200, a spacing
                        // of 25 and a 12-pixel font, slot 3 sits at 40 + 200 - 75 + 6 = 171.
                        polygon = m_TextAlign.drawString(m_GraphicsEx, label, labelForeground, m_GraphYAxisDetail.getAxisLabelBackgroundVisible(), labelBackground, labelX, (m_VOffset + m_YClipLength - index * m_YGradLength) + m_FontHeight / 2, angle, true);
                    } else
                    {
                        String formatted;
                        if(valueFormat != null)
                        {
                            formatted = valueFormat.getString(new Double(labelValue));
                        } else
                        {
                            formatted = String.valueOf(labelValue);
                        }
                        String label = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(), formatted);
                        m_TextAlign.setAlignType(TextAlign.RIGHT);
                        polygon = m_TextAlign.drawString(m_GraphicsEx, label, labelForeground, m_GraphYAxisDetail.getAxisLabelBackgroundVisible(), labelBackground, labelX, (m_VOffset + m_YClipLength - index * m_YGradLength) + m_FontHeight / 2, angle, true);
                    }
                    m_PolYLabelList[index] = polygon;
                    // The value advances by one step per skipped slot, so each drawn label shows
                    // the value of its own grid position.
                    labelValue = FixedDecimal.add(labelValue, m_YAbsGradLabel * (double)m_YLabelVSteps);
                    m_GraphicsEx.setColor(color);
                }
            }
            m_GraphicsEx.setFont(font);
        }
        if(!m_GraphYAxisDetail.getAxisLabelVisible())
        {
            m_GraphYAxisRectangle = new Rectangle(0, 0, 0, 0);
        } else
        {
            // The hit rectangle spans the widest label left of the anchor, from half a line above
            // the plot top to half a line below its bottom.
            m_GraphYAxisRectangle = new Rectangle(labelX - m_YMaxLabelWidth, m_VOffset - m_FontHeight / 2, m_YMaxLabelWidth, m_YClipLength + m_FontHeight);
        }
        String axisName = m_GraphYAxisDetail.getAxisName();
        if(m_GraphYAxisDetail.getAxisNameVisible() && !axisName.equals("") && m_GraphYAxisDetail.getAxisNameMaxLine() > 0)
        {
            Font nameFont = m_GraphYAxisDetail.getAxisNameFont();
            if(nameFont != null)
            {
                m_GraphicsEx.setFont(nameFont);
            }
            FontMetrics nameMetrics = m_GraphicsEx.getFontMetrics();
            int nameHeight = nameMetrics.getHeight();
            int charMaxWidth = DrawString.getCharMaxWidth(nameMetrics);
            // The name starts near the left edge. It moves right past a left-placed notes area
            // (position 7) by that area's width plus 20.
            int nameX = 6 + nameHeight / 2;
            int nameY = m_VOffset;
            Color nameForeground = m_GraphYAxisDetail.getAxisNameForeground();
            Color nameBackground = m_GraphYAxisDetail.getAxisNameBackground();
            if(nameForeground == null)
            {
                nameForeground = color;
            }
            if(nameBackground == null)
            {
                nameBackground = color;
            }
            if(m_GraphZAxisDetail.getZAxisVisible() && m_AreaGraph.m_ZLabelList.size() > 0 && 7 == m_ExplanAreaPosition)
            {
                nameX += m_ExplanAreaWidth;
                nameX += 20;
            }
            // Box width scales with the permitted line count times the widest character, plus the
            // frames and one font height.
            int nameBoxWidth = charMaxWidth * m_GraphYAxisDetail.getAxisNameMaxLine();
            int borderStyle = m_GraphYAxisDetail.getAxisNameBorderStyle();
            int shadowStyle = m_GraphYAxisDetail.getAxisNameShadowStyle();
            if(borderStyle != -1)
            {
                nameBoxWidth += 2 * m_GraphYAxisDetail.getAxisNameBorderWidth();
            }
            if(shadowStyle != -1)
            {
                nameBoxWidth += 2 * m_GraphYAxisDetail.getAxisNameShadowWidth();
            }
            nameBoxWidth += nameHeight;
            int stringWidth = DrawString.getStringWidth(m_GraphicsEx, axisName, nameBoxWidth, m_YClipLength, borderStyle, m_GraphYAxisDetail.getAxisNameBorderWidth(), shadowStyle, m_GraphYAxisDetail.getAxisNameShadowWidth(), m_GraphYAxisDetail.getAxisNameAlign(), 1);
            m_GraphicsEx.setColor(nameForeground);
            DrawString.drawString(m_GraphicsEx, axisName, nameX, nameY, stringWidth, m_YClipLength, m_GraphYAxisDetail.getAxisNameBackgroundVisible(), nameBackground, borderStyle, m_GraphYAxisDetail.getAxisNameBorderWidth(), m_GraphYAxisDetail.getAxisNameBorderColor(), shadowStyle, m_GraphYAxisDetail.getAxisNameShadowWidth(), m_GraphYAxisDetail.getAxisNameShadowColor(), m_GraphYAxisDetail.getAxisNameAlign(), 1);
        }
        m_GraphicsEx.setFont(font);
        m_GraphicsEx.setColor(color);
    }

    public void drawGraph()
    {
        draw3DGraph();
    }

    /**
     * Drops the first character of the value, then prefixes "- " for representation 0 or wraps the
     * rest as "[- ... ]" for 2. Any other code returns the value without its first character.
     * "-12" with 2 gives "[- 12 ]". An empty value makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public String getNegValRepString(int representation, String value)
    {
        String result = value.substring(1, value.length());
        switch(representation)
        {
        case 0:
            result = "- " + result;
            break;

        case 2:
            result = "[- " + result + " ]";
            break;
        }
        return result;
    }

    /**
     * Copies panel state and detail objects, measures the title, then sizes the notes area and the
     * plot width. The title must come first because the notes sizing subtracts m_TitleHeight.
     */
    protected void init(GraphPanel graphPanel)
        throws GraphException
    {
        m_AreaGraph = (AreaGraph)graphPanel;
        m_GraphicsEx = m_AreaGraph.m_GraphicsEx;
        // Six pixels are trimmed from the panel width, and six more from the initial plot width.
        m_Width = m_AreaGraph.m_Width - 6;
        m_Height = m_AreaGraph.m_Height;
        m_GraphTitleDetail = m_AreaGraph.m_GraphTitleDetail;
        m_GraphXAxisDetail = m_AreaGraph.m_GraphXAxisDetail;
        m_GraphYAxisDetail = m_AreaGraph.m_GraphYAxisDetail;
        m_GraphZAxisDetail = m_AreaGraph.m_GraphZAxisDetail;
        m_GraphAreaDetail = m_AreaGraph.m_GraphAreaDetail;
        m_Is3DGraph = m_AreaGraph.getGraph3DEffect();
        m_3DHOffset = m_AreaGraph.getGraph3DHorizontalOffset();
        m_3DVOffset = m_AreaGraph.getGraph3DVerticalOffset();
        // A zero horizontal offset makes the division infinite and the angle pi/2; both offsets
        // zero give NaN.
        m_ThiTa = Math.atan((double)m_3DVOffset / (double)m_3DHOffset);
        if(m_GraphTitleDetail.getGraphTitleVisible() && !m_GraphTitleDetail.getGraphTitle().equals(""))
        {
            initTitle();
        }
        m_ExplanAreaPosition = m_GraphZAxisDetail.getZAxisPosition();
        m_ExplanAreaAlign = m_GraphZAxisDetail.getZAxisAlignment();
        m_AreaGraphExplanNotes = new AreaGraphExplanNotes(m_GraphicsEx, m_AreaGraph.m_OriginalClipRect, m_GraphZAxisDetail, m_GraphAreaDetail, m_ExplanAreaPosition, m_AreaGraph.m_ExplainNotesStrLen);
        m_GraphAreaWidth = m_Width - 6;
        m_ExplanAreaHeight = 0;
        m_ExplanAreaWidth = 0;
        if(m_GraphZAxisDetail.getZAxisVisible() && m_AreaGraph.m_ZLabelList.size() > 0)
        {
            // For positions above or below the plot, the notes height comes from the full plot
            // width, plus the name height measured in the space left over; the width follows from
            // that height.
            if(1 == m_ExplanAreaPosition || 5 == m_ExplanAreaPosition)
            {
                m_ExplanAreaHeight = m_AreaGraphExplanNotes.getNoteHeight(m_GraphAreaWidth, m_Height - m_TitleHeight, m_AreaGraph.m_ZLabelList);
                int noteNameHeight = m_AreaGraphExplanNotes.getNoteNameHeight(m_GraphAreaWidth, m_Height - m_TitleHeight - m_ExplanAreaHeight);
                m_ExplanAreaHeight += noteNameHeight;
                m_ExplanAreaWidth = m_AreaGraphExplanNotes.getNoteWidth(m_GraphAreaWidth, m_ExplanAreaHeight - noteNameHeight, m_AreaGraph.m_ZLabelList);
                if(m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
                {
                    m_ExplanAreaWidth += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
                }
            } else
            {
                m_ExplanAreaHeight = 0;
                // Side positions measure the width twice: first to get a width for measuring the
                // name height, then again with the height reduced by that name height.
                m_ExplanAreaWidth = m_AreaGraphExplanNotes.getNoteWidth(m_GraphAreaWidth, m_Height - m_TitleHeight, m_AreaGraph.m_ZLabelList);
                int noteNameHeight = m_AreaGraphExplanNotes.getNoteNameHeight(m_ExplanAreaWidth, m_Height - m_TitleHeight);
                m_ExplanAreaWidth = m_AreaGraphExplanNotes.getNoteWidth(m_GraphAreaWidth, (m_Height - m_TitleHeight) - noteNameHeight, m_AreaGraph.m_ZLabelList);
                if(m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
                {
                    m_ExplanAreaWidth += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
                }
                // A side notes area takes its width plus 20 pixels away from the plot.
                m_GraphAreaWidth = m_Width - m_ExplanAreaWidth - 20;
            }
        }
        m_XLabels = m_AreaGraph.m_XLabelList.size();
        // Series count is floored at 1.
        m_ZLabels = m_AreaGraph.m_ZLabelList.size() != 0 ? m_AreaGraph.m_ZLabelList.size() : 1;
        initFields();
    }

    /**
     * Repaints the parts that meet the current clip, using the given graphics as the shared
     * context. It returns without drawing when there is no clip or the plot outline has not been
     * set.
     */
    public void reDrawing(GraphicsEx graphics)
        throws GraphException
    {
        m_GraphicsEx = graphics;
        Rectangle clipBounds = m_GraphicsEx.getClipBounds();
        if(clipBounds == null || m_GraphRectangle == null)
        {
            return;
        }
        m_GraphicsEx.setClip(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
        String unitLabel = m_AreaGraph.getYAxisUnitLabel();
        int unitHeight = 0;
        // A unit label adds its line height above and below the outline used for the clip test.
        if(unitLabel != null && !unitLabel.trim().equals(""))
        {
            Font font = m_GraphicsEx.getFont();
            if(m_YAxisLabelFont != null)
            {
                m_GraphicsEx.setFont(m_YAxisLabelFont);
            }
            FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
            unitHeight = fontMetrics.getHeight();
            fontMetrics.stringWidth(unitLabel);
            m_GraphicsEx.setFont(font);
        }
        // outline of the graph with its axes, used to test against the clip region
        Polygon polygon = new Polygon();
        if(m_Is3DGraph)
        {
            // The 3D outline adds the shifted back corners, forming a six-sided shape.
            polygon.addPoint(m_HOffset - m_YAxisWidth, m_VOffset - unitHeight);
            polygon.addPoint(m_HOffset - m_YAxisWidth, m_VOffset + m_YClipLength + m_XAxisHeight + unitHeight);
            polygon.addPoint(m_HOffset + m_XLength + m_YAxisWidth, m_VOffset + m_YClipLength + m_XAxisHeight + unitHeight);
            polygon.addPoint(m_HOffset + m_XLength + m_YAxisWidth + m_zX, m_VOffset + m_YClipLength + m_XAxisHeight - m_zY + unitHeight);
            polygon.addPoint(m_HOffset + m_XLength + m_YAxisWidth + m_zX, m_VOffset - m_zY - unitHeight);
            polygon.addPoint(m_HOffset - m_YAxisWidth + m_zX, m_VOffset - m_zY - unitHeight);
        } else
        {
            polygon.addPoint(m_HOffset - m_YAxisWidth, m_VOffset - unitHeight);
            polygon.addPoint(m_HOffset - m_YAxisWidth, m_VOffset + m_YClipLength + m_XAxisHeight + unitHeight);
            polygon.addPoint(m_HOffset + m_XLength + m_YAxisWidth, m_VOffset + m_YClipLength + m_XAxisHeight + unitHeight);
            polygon.addPoint(m_HOffset + m_XLength + m_YAxisWidth, m_VOffset - unitHeight);
        }
        // The whole frame is repainted only if its outline meets or contains the clip; the
        // background is further limited to clips touching the plot.
        if(Common.intersect(polygon, clipBounds) || Common.contains(polygon, clipBounds))
        {
            if(Common.intersect(m_GraphRectangle, clipBounds))
            {
                drawGraphAreaBackground(m_GraphicsEx);
            }
            // Order matters: the background first, then bars, labels, grid and ticks, and the
            // series last, so later layers paint over earlier ones.
            drawXAxisLine();
            drawYAxisLine();
            drawXAxisLabels();
            drawYAxisLabels();
            drawXAxisGridAndTick();
            drawYAxisGridAndTick();
            drawGraph();
        }
        // Notes and title are tested separately, because they lie outside the frame outline.
        if(m_GraphZAxisRectangle.intersects(clipBounds))
        {
            drawExplanNotes();
        }
        if(m_TitleRectangle != null && m_TitleRectangle.intersects(clipBounds))
        {
            drawTitle();
        }
    }

    public Rectangle drawStaticMouseOverText(GraphicsEx graphics)
    {
        return null;
    }

    /**
     * Fills the y-axis bar down the left edge of the plot, using the axis colour when one is set.
     */
    protected void drawYAxisLine()
    {
        Color color = m_GraphicsEx.getColor();
        Color lineColor = m_GraphYAxisDetail.getAxisLineColor();
        if(lineColor != null)
        {
            m_GraphicsEx.setColor(lineColor);
        }
        m_GraphicsEx.fillRect(m_HOffset, m_VOffset, m_GraphYAxisDetail.getAxisLineWidth(), m_YClipLength);
        m_GraphicsEx.setColor(color);
    }

    /**
     * Returns null here, so setMouseOverPoint finds no point and can only clear a highlight.
     */
    public DrillDownDetail getDrillDetail(int x, int y)
    {
        return null;
    }

    /**
     * Maps a point to a drill-down detail. The first enabled region containing it wins, in the
     * order plot, x labels, y labels, notes. Given a graphics context, leaving the plot while a
     * highlight is active calls setMouseOverPoint so the highlight can be erased. Expects the
     * region rectangles from an earlier paint.
     */
    protected DrillDownDetail getDrillDownDetail(GraphicsEx graphics, int x, int y)
    {
        DrillDownDetail detail = null;
        if(m_AreaGraph.getGraphAreaDrillDownEnable() && m_GraphRectangle.contains(x, y))
        {
            detail = setMouseOverPoint(graphics, x, y);
        } else
        if(m_GraphXAxisDetail.getAxisLabelDrillDownEnable() && m_GraphXAxisRectangle.contains(x, y))
        {
            if(graphics != null && m_OldMODetail != null)
            {
                setMouseOverPoint(graphics, x, y);
            }
            detail = getClickedXAxisLabel(x, y);
        } else
        if(m_GraphYAxisDetail.getAxisLabelDrillDownEnable() && m_GraphYAxisRectangle.contains(x, y))
        {
            if(graphics != null && m_OldMODetail != null)
            {
                setMouseOverPoint(graphics, x, y);
            }
            detail = getClickedYAxisLabel(x, y);
        } else
        if(m_GraphZAxisDetail.getAxisLabelDrillDownEnable() && m_GraphZAxisRectangle.contains(x, y))
        {
            if(graphics != null && m_OldMODetail != null)
            {
                setMouseOverPoint(graphics, x, y);
            }
            detail = m_AreaGraphExplanNotes.getClickedZAxisLabel(x, y);
        } else
        if(graphics != null && m_OldMODetail != null)
        {
            setMouseOverPoint(graphics, x, y);
        }
        return detail;
    }

    /**
     * Draws horizontal grid lines and ticks, counting positions from the top. The
     * m_PlusYClipLabels-th line can use the separate zero-line colour, width and style.
     */
    protected void drawYAxisGridAndTick()
    {
        Color color = m_GraphicsEx.getColor();
        if(m_GraphYAxisDetail.getAxisTickLineVisible() || m_GraphYAxisDetail.getAxisGridLineVisible())
        {
            int lineCount = m_YClipLabels;
            int yAxisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();
            int gridLineWidth = m_GraphYAxisDetail.getAxisGridLineWidth();
            int gridLineStyle = m_GraphYAxisDetail.getAxisGridLineStyle();
            Color gridLineColor = m_GraphYAxisDetail.getAxisGridLineColor();
            int tickLineWidth = m_GraphYAxisDetail.getAxisTickLineWidth();
            Color tickLineColor = m_GraphYAxisDetail.getAxisTickLineColor();
            int tickHeight = getTickHeight(m_GraphYAxisDetail);
            if(tickLineColor == null)
            {
                tickLineColor = color;
            }
            // In 3D one more grid line is drawn, reaching the bottom edge; ticks stay limited to
            // the first m_YClipLabels positions.
            if(m_Is3DGraph)
            {
                lineCount++;
            }
            for(int index = 0; index < lineCount; index++)
            {
                if(m_GraphYAxisDetail.getAxisGridLineVisible())
                {
                    int lineWidth = gridLineWidth;
                    int lineStyle = gridLineStyle;
                    Color lineColor = gridLineColor;
                    if(m_GraphYAxisDetail.getZeroGridLineVisible() && index == m_PlusYClipLabels)
                    {
                        lineColor = m_GraphYAxisDetail.getZeroGridLineColor();
                        lineWidth = m_GraphYAxisDetail.getZeroGridLineWidth();
                        lineStyle = m_GraphYAxisDetail.getZeroGridLineStyle();
                    }
                    // A null colour from either the normal or the zero-line settings falls back to
                    // the current colour.
                    if(lineColor == null)
                    {
                        lineColor = color;
                    }
                    m_GraphicsEx.setColor(lineColor);
                    Rectangle clipBounds = m_GraphicsEx.getClipBounds();
                    if(clipBounds != null)
                    {
                        m_GraphicsEx.setClip(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
                    }
                    for(int offset = 0; offset < lineWidth; offset++)
                    {
                        if(m_Is3DGraph)
                        {
                            int frontX = m_HOffset + yAxisLineWidth;
                            // Strokes are centred on the grid position; in 3D each stroke runs
                            // from the axis back to the wall and then across it.
                            int frontY = m_VOffset + index * m_YGradLength + offset - lineWidth / 2;
                            int backX = frontX + m_zX;
                            int backY = frontY - m_zY;
                            m_GraphicsEx.drawLineEx(frontX, frontY, backX, backY, lineStyle);
                            m_GraphicsEx.drawLineEx(backX, backY, backX + m_XLength, backY, lineStyle);
                        } else
                        {
                            int lineY = m_VOffset + index * m_YGradLength + offset - lineWidth / 2;
                            m_GraphicsEx.drawLineEx(m_HOffset + yAxisLineWidth, lineY, m_HOffset + m_XLength + yAxisLineWidth, lineY, lineStyle);
                        }
                    }
                    m_GraphicsEx.setColor(color);
                }
                if(m_GraphYAxisDetail.getAxisTickLineVisible() && index < m_YClipLabels)
                {
                    m_GraphicsEx.setColor(tickLineColor);
                    // The tick starts tickHeight left of the axis bar and spans the tick height
                    // plus the bar width.
                    m_GraphicsEx.fillRect(m_HOffset - tickHeight, m_VOffset + index * m_YGradLength - tickLineWidth / 2, m_GraphYAxisDetail.getAxisTickLineHeight() + yAxisLineWidth, tickLineWidth);
                    m_GraphicsEx.setColor(color);
                }
            }
            m_GraphicsEx.setColor(color);
        }
    }

    /**
     * Updates the mouse-over highlight for a point and returns the detail found there. It does
     * nothing visible without graphics or with both effect and text disabled, and it skips
     * redrawing when the same series and item are already highlighted.
     */
    public DrillDownDetail setMouseOverPoint(GraphicsEx graphics, int x, int y)
    {
        DrillDownDetail detail = getDrillDetail(x, y);
        if(graphics == null)
        {
            return detail;
        }
        if(!m_AreaGraph.getMouseOverEffectEnable() && !m_AreaGraph.getMouseOverTextEnable())
        {
            return detail;
        }
        if(detail != null && m_OldMODetail != null && detail.getDrilledSeriesIndex() == m_OldMODetail.getDrilledSeriesIndex() && detail.getDrilledItemIndex() == m_OldMODetail.getDrilledItemIndex())
        {
            return detail;
        }
        boolean effect = false;
        boolean text = false;
        if(m_AreaGraph.getMouseOverEffectEnable())
        {
            effect = true;
        }
        if(m_AreaGraph.getMouseOverTextEnable())
        {
            text = true;
        }
        if(detail != null)
        {
            // The old highlight is erased before the new one is drawn. The new detail is recorded
            // only if drawMouseOverEffect reports that it drew something.
            if(m_IsPointSet && m_OldMODetail != null)
            {
                drawMouseOverEffect(graphics, m_OldMODetail, effect, text, true);
                m_IsPointSet = false;
                m_OldMODetail = null;
            }
            if(drawMouseOverEffect(graphics, detail, effect, text, false))
            {
                m_IsPointSet = true;
                m_OldMODetail = detail;
            }
        } else
        if(m_IsPointSet && m_OldMODetail != null)
        {
            // With no point under the cursor, an existing highlight is erased and the text bounds
            // are cleared.
            drawMouseOverEffect(graphics, m_OldMODetail, effect, text, true);
            m_IsPointSet = false;
            m_OldMODetail = null;
            m_MouseOverTextRect = null;
        }
        return detail;
    }

    /**
     * Paints bevelled edges inside a four-point polygon, such as one from getPolygon, one line per
     * pixel of depth. Style 7 uses the colour on both sides, 8 brightens one side and darkens the
     * other, and 9 reverses that.
     */
    protected void drawPolygon(GraphicsEx graphics, Polygon polygon, int style, int depth, Color color, boolean horizontal)
    {
        // Slope of the 3D depth, vertical over horizontal; the horizontal pass uses it to stop
        // early.
        float ratio = (float)m_3DVOffset / (float)m_3DHOffset;
        int step;
        Color oldColor = graphics.getColor();
        Color lightColor = null;
        Color darkColor = null;
        switch(style)
        {
        case 7:
            lightColor = color;
            darkColor = color;
            break;

        case 8:
            lightColor = color.brighter();
            darkColor = color.darker();
            break;

        case 9:
            lightColor = color.darker();
            darkColor = color.brighter();
            break;
        }
        // Shifts the edges 0-1 and 2-3 inward. When horizontal, it stops once step times ratio
        // exceeds depth, so ratio 2 and depth 4 run steps 0 to 2, while ratio 0.5 runs all 5
        // steps.
        for(step = 0; ((int)((float)step * ratio) <= depth || !horizontal) && step <= depth; step++)
        {
            if(horizontal)
            {
                graphics.setColor(lightColor);
                graphics.drawLine(polygon.xpoints[0] + step, polygon.ypoints[0], polygon.xpoints[1] + step, polygon.ypoints[1]);
                graphics.setColor(darkColor);
                graphics.drawLine(polygon.xpoints[2] - step, polygon.ypoints[2], polygon.xpoints[3] - step, polygon.ypoints[3]);
            } else
            {
                graphics.setColor(lightColor);
                graphics.drawLine(polygon.xpoints[0], polygon.ypoints[0] + step, polygon.xpoints[1], polygon.ypoints[1] + step);
                graphics.setColor(darkColor);
                graphics.drawLine(polygon.xpoints[2], polygon.ypoints[2] - step, polygon.xpoints[3], polygon.ypoints[3] - step);
            }
        }

        // Draws the edges 1-2 and 3-0 moved inward, shortened at one end by twice the step plus
        // twice the scaled step.
        for(step = 0; step < depth; step++)
        {
            int scaled = (int)((float)step * ratio);
            if(horizontal)
            {
                graphics.setColor(lightColor);
                graphics.drawLine(polygon.xpoints[1] - step, polygon.ypoints[1] + step, polygon.xpoints[2] - 2 * step - 2 * scaled, polygon.ypoints[2] + step);
                graphics.setColor(darkColor);
                graphics.drawLine(polygon.xpoints[3] + step, polygon.ypoints[3] - step, polygon.xpoints[0] + 2 * step + 2 * scaled, polygon.ypoints[0] - step);
            } else
            {
                graphics.setColor(darkColor);
                graphics.drawLine(polygon.xpoints[1] - step, polygon.ypoints[1] + 2 * step + 2 * scaled, polygon.xpoints[2] - step, polygon.ypoints[2] + step);
                graphics.setColor(lightColor);
                graphics.drawLine(polygon.xpoints[3] + step, polygon.ypoints[3] - 2 * step - 2 * scaled, polygon.xpoints[0] + step, polygon.ypoints[0] - step);
            }
        }

        // The caller's colour is restored after both passes.
        graphics.setColor(oldColor);
    }

}
