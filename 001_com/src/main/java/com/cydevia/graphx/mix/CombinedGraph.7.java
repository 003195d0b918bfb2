package com.cydevia.graphx.mix;

import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.line.LineGraph;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;

/*
 * This file shows one section of the CombinedGraph class. The section holds the
 * getter and setter pairs that forward line-graph axis settings to the wrapped
 * LineGraph and announce each change as a property event. The rest of the class
 * is declared elsewhere.
 *
 * Members used here but declared elsewhere:
 *   protected void refreshProperties(int i)
 */
public class CombinedGraph extends GraphPanel implements Externalizable, PropertyChangeListener {
    /**
     * Every getter and setter below dereferences this field with no null check, so it must hold a
     * LineGraph before any of them is called. While it is still null, each call throws a
     * NullPointerException. The settings live only in m_LineGraph; this class keeps no copy of
     * them.
     */
    public LineGraph m_LineGraph = null;

    /**
     * Set the tick line width of the y axis.
     *
     * @param nWidth
     *            The tick line width, in pixels. Values outside 0 to 6 are
     *            ignored.
     */
    public void setLineYAxisTickLineWidth(int nWidth) {
        // Widths outside 0 to 6 are dropped silently, with no event and no exception. Zero is
        // accepted. For example, 7 leaves the width unchanged, while 6 is stored and fires an
        // event from the old width to 6.
        if (nWidth > 6 || nWidth < 0) {
            return;
        }

        // The old value has to be read before m_LineGraph is changed. Once the set has run, the
        // getter returns the new value, and the event would carry the same number as both old and
        // new. Every setter below keeps this order: read, compare, set, fire, redraw.
        int nOld = getLineYAxisTickLineWidth();
        // An equal value returns here, so setting the same value twice fires no event and causes
        // no redraw.
        if (nOld == nWidth) {
            return;
        }

        m_LineGraph.setYAxisTickLineWidth(nWidth);

        // The property name is the setter name without "set", and old and new values are boxed as
        // Integer. Listeners that match on this string or cast the values to Integer depend on
        // both.
        firePropertyChange("LineYAxisTickLineWidth", new Integer(nOld), new Integer(nWidth));
        repaint();
    }

    /**
     * Get the tick line width of the y axis.
     *
     * @return The tick line width, in pixels.
     */
    public int getLineYAxisTickLineWidth() {
        return m_LineGraph.getYAxisTickLineWidth();
    }

    /**
     * Set the tick line height of the y axis.
     * <p>
     * 
     * @param nHeight
     *            Height of the y axis tick line, in pixels. Negative values
     *            are ignored.
     */
    public void setLineYAxisTickLineHeight(int nHeight) {
        // Only negative heights are rejected. Unlike the 0 to 6 width limit above, there is no
        // upper bound, so 0 and any large height are stored.
        if (nHeight < 0) {
            return;
        }

        int nOld = getLineYAxisTickLineHeight();
        if (nOld == nHeight) {
            return;
        }

        m_LineGraph.setYAxisTickLineHeight(nHeight);

        firePropertyChange("LineYAxisTickLineHeight", new Integer(nOld), new Integer(nHeight));
        // Some setters end with refreshProperties(13) instead of repaint(). These are the tick
        // line height and position and the z axis visibility, position, alignment, label order and
        // label visibility. They also include the name visibility, text, line count, font and
        // alignment. The width, style and color setters end with repaint(). A new setter should
        // use the call its group uses.
        refreshProperties(13);
    }

    /**
     * Get the tick line height of the y axis.
     *
     * @return The y axis tick line height, in pixels.
     */
    public int getLineYAxisTickLineHeight() {
        return m_LineGraph.getYAxisTickLineHeight();
    }

    /**
     * Set the tick line position of the y axis.
     * <p>
     * 
     * @param nPos
     *            Position of the tick line. Valid values are 1, 2 and 3.
     */
    public void setLineYAxisTickLinePosition(int nPos) {
        // Any value other than 1, 2 or 3 falls past the whole body. Nothing is set, no event
        // fires, and no refresh happens.
        if (nPos == 1 || nPos == 3 || nPos == 2) {
            int nTLPos = getLineYAxisTickLinePosition();
            if (nTLPos == nPos) {
                return;
            }

            m_LineGraph.setYAxisTickLinePosition(nPos);

            // The event is fired only after m_LineGraph holds the new position. A listener that
            // calls the getter from inside the event therefore reads the new value.
            firePropertyChange("LineYAxisTickLinePosition", new Integer(nTLPos), new Integer(nPos));
            refreshProperties(13);
        }
    }

    /**
     * Get the position of the tick line of the y axis.
     *
     * @return The y axis tick line position.
     */
    public int getLineYAxisTickLinePosition() {
        return m_LineGraph.getYAxisTickLinePosition();
    }

    /**
     * Set whether or not to draw grid lines along the y axis.
     * <p>
     * 
     * @param bV
     *            True to draw grid lines along the y axis. A value of false
     *            will not.
     */
    public void setLineYAxisGridLineVisible(boolean bV) {
        boolean bGSV = getLineYAxisGridLineVisible();
        // Booleans have no null or range case, so only a real toggle gets past this check and
        // fires an event.
        if (bGSV == bV) {
            return;
        }

        m_LineGraph.setYAxisGridLineVisible(bV);

        // The booleans are boxed for the event. Listeners receive Boolean objects, with the old
        // value first.
        firePropertyChange("LineYAxisGridLineVisible", new Boolean(bGSV), new Boolean(bV));
        repaint();
    }

    /**
     * Get whether or not to draw grid lines along the y axis.
     * 
     * @return True to draw grid lines along the y axis. A values of false will
     *         not.
     */
    public boolean getLineYAxisGridLineVisible() {
        return m_LineGraph.getYAxisGridLineVisible();
    }

    /**
     * Set the color of the grid lines along the y axis.
     * <p>
     * 
     * @param color
     *            The grid line color. Null is ignored.
     */
    public void setLineYAxisGridLineColor(Color color) {
        // Null is rejected before the comparison, so a null color can never be stored through this
        // setter. The same rule holds for every color setter in this class.
        if (color == null) {
            return;
        }

        Color c = getLineYAxisGridLineColor();
        // The current color may be null. In that case the comparison is skipped, the set and the
        // event go ahead, and listeners get null as the old value. Colors are compared with
        // equals, so a new Color object with the same components and alpha as the current one
        // counts as unchanged.
        if (c != null && c.equals(color)) {
            return;
        }

        m_LineGraph.setYAxisGridLineColor(color);

        // Colors go into the event as the same objects that were compared above. The old value can
        // be null, as noted for the comparison.
        firePropertyChange("LineYAxisGridLineColor", c, color);
        repaint();
    }

    /**
     * Get the color of the grid lines along the y axis.
     *
     * @return Color.
     */
    public Color getLineYAxisGridLineColor() {
        return m_LineGraph.getYAxisGridLineColor();
    }

    /**
     * Set the width of the y grid line.
     * <p>
     * 
     * @param nWidth
     *            Line width, in pixels. Maxnum width value is 6.
     *            If we set a witdh value more than 6, it will be ignored.
     */
    public void setLineYAxisGridLineWidth(int nWidth) {
        // Same 0 to 6 range as the tick line width. Negative widths are dropped as well, not only
        // values above 6.
        if (nWidth > 6 || nWidth < 0) {
            return;
        }

        int nOld = getLineYAxisGridLineWidth();
        if (nOld == nWidth) {
            return;
        }

        m_LineGraph.setYAxisGridLineWidth(nWidth);

        firePropertyChange("LineYAxisGridLineWidth", new Integer(nOld), new Integer(nWidth));
        repaint();
    }

    /**
     * Get the width of the y grid line.
     *
     * @return Line width, in pixels.
     */
    public int getLineYAxisGridLineWidth() {
        return m_LineGraph.getYAxisGridLineWidth();
    }

    /**
     * Set the style of the grid line.
     * <p>
     * 
     * @param nStyle
     *            One of the values -1 to 4. Other values are ignored.
     */
    public void setLineYAxisGridLineStyle(int nStyle) {
        // Accepted styles are -1 through 4, and anything else returns with no change. The same six
        // values are checked in setLineYZeroGridLineStyle.
        if (nStyle != -1 && nStyle != 0 && nStyle != 1 &&
                nStyle != 2 && nStyle != 3 && nStyle != 4) {
            return;
        }

        int nOld = getLineYAxisGridLineStyle();
        if (nOld == nStyle) {
            return;
        }
        m_LineGraph.setYAxisGridLineStyle(nStyle);

        firePropertyChange("LineYAxisGridLineStyle", new Integer(nOld), new Integer(nStyle));
        repaint();
    }

    /**
     * Get the style of the grid line.
     *
     * @return The grid line style.
     */
    public int getLineYAxisGridLineStyle() {
        return m_LineGraph.getYAxisGridLineStyle();
    }

    /**
     * Set whether or not to draw grid strips along the y axis.
     * <p>
     * 
     * @param bV
     *            True to draw grid strips along the y axis. A value of false
     *            will not.
     */
    public void setLineYAxisGridStripVisible(boolean bV) {
        boolean bGSV = getLineYAxisGridStripVisible();
        if (bGSV == bV) {
            return;
        }

        m_LineGraph.setYAxisGridStripVisible(bV);

        firePropertyChange("LineYAxisGridStripVisible", new Boolean(bGSV), new Boolean(bV));
        repaint();
    }

    /**
     * Get whether or not to draw grid strips along the y axis.
     * <p>
     * 
     * @return True to draw grid strips along the y axis. A value of false will not.
     */
    public boolean getLineYAxisGridStripVisible() {
        return m_LineGraph.getYAxisGridStripVisible();
    }

    /**
     * Set the color of the grid strips along the y axis.
     * <p>
     * 
     * @param color
     *            The grid strip color. Null is ignored.
     */
    public void setLineYAxisGridStripColor(Color color) {
        if (color == null) {
            return;
        }

        Color c = getLineYAxisGridStripColor();
        if (c != null && c.equals(color)) {
            return;
        }

        m_LineGraph.setYAxisGridStripColor(color);

        firePropertyChange("LineYAxisGridStripColor", c, color);
        repaint();
    }

    /**
     * Get the color of the grid strips along the y axis.
     * <p>
     * 
     * @return The grid strip color.
     */
    public Color getLineYAxisGridStripColor() {
        return m_LineGraph.getYAxisGridStripColor();
    }

    /**
     * Set the color of the grid line through y=0.
     * <p>
     * 
     * @param color
     *            The grid line color. Null is ignored.
     */
    public void setLineYZeroGridLineColor(Color color) {
        if (color == null) {
            return;
        }

        Color c = getLineYZeroGridLineColor();
        if (c != null && c.equals(color)) {
            return;
        }

        m_LineGraph.setYZeroGridLineColor(color);

        firePropertyChange("LineYZeroGridLineColor", c, color);
        repaint();
    }

    /**
     * Get the color of the grid line through y=0.
     *
     * @return Color.
     */
    public Color getLineYZeroGridLineColor() {
        return m_LineGraph.getYZeroGridLineColor();
    }

    /**
     * Set the width of the y zero axis.
     * <p>
     * 
     * @param nWidth
     *            Line width, in pixels. Values outside 0 to 6 are ignored.
     */
    public void setLineYZeroGridLineWidth(int nWidth) {
        // Same 0 to 6 range as the other y axis line widths. For example, -1 or 7 returns here and
        // the stored width stays as it was.
        if (nWidth > 6 || nWidth < 0) {
            return;
        }

        int nOld = getLineYZeroGridLineWidth();
        if (nOld == nWidth) {
            return;
        }

        m_LineGraph.setYZeroGridLineWidth(nWidth);

        firePropertyChange("LineYZeroGridLineWidth", new Integer(nOld), new Integer(nWidth));
        repaint();
    }

    /**
     * Get the width of the y zero axis.
     *
     * @return The width, in pixels.
     */
    public int getLineYZeroGridLineWidth() {
        return m_LineGraph.getYZeroGridLineWidth();
    }

    /**
     * Set the style of the grid line through y=0.
     * <p>
     * 
     * @param nStyle
     *            One of the values -1 to 4. Other values are ignored.
     */
    public void setLineYZeroGridLineStyle(int nStyle) {
        // Accepted styles are -1 through 4, the same set as setLineYAxisGridLineStyle.
        if (nStyle != -1 && nStyle != 0 && nStyle != 1 &&
                nStyle != 2 && nStyle != 3 && nStyle != 4) {
            return;
        }

        int nOld = getLineYZeroGridLineStyle();
        if (nOld == nStyle) {
            return;
        }
        m_LineGraph.setYZeroGridLineStyle(nStyle);

        firePropertyChange("LineYZeroGridLineStyle", new Integer(nOld), new Integer(nStyle));
        repaint();
    }

    /**
     * Get the style of the grid line through y=0.
     *
     * @return The line style, read from the y axis grid line style.
     */
    public int getLineYZeroGridLineStyle() {
        return m_LineGraph.getYAxisGridLineStyle();
    }

    /**
     * Set whether or not to draw the z axis.
     * <p>
     * 
     * @param bV
     *            True to draw the z axis. A value of false will not.
     */
    public void setLineZAxisVisible(boolean bV) {
        // Only a real toggle gets past this check. Changing z axis visibility ends with
        // refreshProperties(13), not repaint().
        boolean bOld = getLineZAxisVisible();
        if (bOld == bV) {
            return;
        }

        m_LineGraph.setZAxisVisible(bV);

        firePropertyChange("LineZAxisVisible", new Boolean(bOld), new Boolean(bV));
        refreshProperties(13);
    }

    /**
     * Get whether or not to draw the z axis.
     * <p>
     * 
     * @return True to draw the z axis. A value of false will not.
     */
    public boolean getLineZAxisVisible() {
        return m_LineGraph.getZAxisVisible();
    }

    /**
     * Set whether or not to draw the z axis's background.
     * <p>
     * 
     * @param bV
     *            True to draw the z axis background. A value of false will
     *            not.
     */
    public void setLineZAxisBackgroundVisible(boolean bV) {
        boolean bOld = getLineZAxisBackgroundVisible();
        if (bOld == bV) {
            return;
        }

        m_LineGraph.setZAxisBackgroundVisible(bV);

        firePropertyChange("LineZAxisBackgroundVisible", new Boolean(bOld), new Boolean(bV));
        repaint();
    }

    /**
     * Get whether or not to draw the z axis's background.
     * <p>
     * 
     * @return True to draw the z axis background. A value of false will not.
     */
    public boolean getLineZAxisBackgroundVisible() {
        return m_LineGraph.getZAxisBackgroundVisible();
    }

    /**
     * Set the z axis's background color.
     * <p>
     * 
     * @param color
     *            The background color. Null is ignored.
     */
    public void setLineZAxisBackground(Color color) {
        if (color == null) {
            return;
        }

        Color c = getLineZAxisBackground();
        if (c != null && c.equals(color)) {
            return;
        }

        m_LineGraph.setZAxisBackground(color);

        firePropertyChange("LineZAxisBackground", c, color);
        repaint();
    }

    /**
     * Get the z axis's background color.
     * <p>
     * 
     * @return Color.
     */
    public Color getLineZAxisBackground() {
        return m_LineGraph.getZAxisBackground();
    }

    /**
     * Set the position of the z axis.
     * <p>
     * 
     * @param nPos
     *            Position of the z axis. Valid values are 1, 3, 5 and 7.
     */
    public void setLineZAxisPosition(int nPos) {
        // Only the odd values 1, 3, 5 and 7 are accepted. Even values such as 2 or 4 fall past the
        // whole body, so nothing is set and no event fires.
        if (nPos == 1 || nPos == 3 || nPos == 5 ||
                nPos == 7) {
            int nZPos = getLineZAxisPosition();
            if (nZPos == nPos) {
                return;
            }

            m_LineGraph.setZAxisPosition(nPos);

            firePropertyChange("LineZAxisPosition", new Integer(nZPos), new Integer(nPos));
            refreshProperties(13);
        }
    }

    /**
     * Get the position of the z axis.
     * <p>
     * @return The z axis position.
     */
    public int getLineZAxisPosition() {
        return m_LineGraph.getZAxisPosition();
    }

    /**
     * Set the alignment of the z axis.
     * <p>
     * 
     * @param nAlign
     *            Alignment of the z axis. Valid values are 1, 2, 4, 8 and 16.
     */
    public void setLineZAxisAlignment(int nAlign) {
        // Accepted alignments are 1, 2, 4, 8 and 16 taken one at a time. A combined value such as
        // 3 or 24 is not in the list and is dropped.
        if (nAlign == 2 || nAlign == 4 || nAlign == 8 ||
                nAlign == 16 || nAlign == 1) {
            int nZA = getLineZAxisAlignment();
            if (nZA == nAlign) {
                return;
            }

            m_LineGraph.setZAxisAlignment(nAlign);

            firePropertyChange("LineZAxisAlignment", new Integer(nZA), new Integer(nAlign));
            refreshProperties(13);
        }
    }

    /**
     * Get the alignment of the z axis.
     * <p>
     * 
     * @return The z axis's alignment.
     */
    public int getLineZAxisAlignment() {
        return m_LineGraph.getZAxisAlignment();
    }

    /**
     * Set the z axis's label show order.
     * <p>
     *
     * @param nOrder
     *            The show order of the label.
     */
    public void setLineZAxisLabelShowOrder(int nOrder) {
        // No range check here either. Any int order is passed on to m_LineGraph unchanged, and
        // only an equal value is skipped.
        int nOld = getLineZAxisLabelShowOrder();
        if (nOld == nOrder) {
            return;
        }

        m_LineGraph.setZAxisLabelShowOrder(nOrder);

        firePropertyChange("LineZAxisLabelShowOrder", new Integer(nOld), new Integer(nOrder));
        refreshProperties(13);
    }

    /**
     * Get the z axis's label show order.
     * @return The show order of the label.
     */
    public int getLineZAxisLabelShowOrder() {
        return m_LineGraph.getZAxisLabelShowOrder();
    }

    /**
     * Set the z axis's border style.
     * <p>
     * 
     * @param nStyle
     *            One of -1, 0, 1, 2, 3, 4, 6 and 7. Other values are ignored.
     */
    public void setLineZAxisBorderStyle(int nStyle) {
        // 1. check
        if (nStyle != -1 && nStyle != 0 && nStyle != 1 &&
                nStyle != 2 && nStyle != 3 && nStyle != 4 &&
                nStyle != 6 && nStyle != 7) {
            // Five is not among the accepted border styles. The values -1 to 4 and 6 to 7 pass,
            // while 5 and every other value return here with no change.
            return;
        }

        // 2. check change
        int nOld = getLineZAxisBorderStyle();
        if (nOld == nStyle) {
            return;
        }

        // 3. set new value
        m_LineGraph.setZAxisBorderStyle(nStyle);

        firePropertyChange("LineZAxisBorderStyle", new Integer(nOld), new Integer(nStyle));
        repaint();
    }

    /**
     * Get the z axis's border style.
     * <p>
     *
     * @return The border style.
     */
    public int getLineZAxisBorderStyle() {
        return m_LineGraph.getZAxisBorderStyle();
    }

    /**
     * Set the z axis's border width.
     * <p>
     * 
     * @param nWidth
     *            The border width. The max width value is 5. If
     *            you set a value more than 5, it will be ignored.
     */
    public void setLineZAxisBorderWidth(int nWidth) {
        // Z axis border and shadow widths allow 0 to 5, one less than the 0 to 6 allowed for the y
        // axis lines. Zero is accepted, and negatives are dropped.
        if (nWidth < 0 || nWidth > 5) {
            return;
        }

        int nOld = getLineZAxisBorderWidth();
        if (nOld == nWidth) {
            return;
        }
        m_LineGraph.setZAxisBorderWidth(nWidth);

        firePropertyChange("LineZAxisBorderWidth", new Integer(nOld), new Integer(nWidth));
        repaint();
    }

    /**
     * Get the z axis's border width.
     * <p>
     * 
     * @return The width in pixels.
     */
    public int getLineZAxisBorderWidth() {
        return m_LineGraph.getZAxisBorderWidth();
    }

    /**
     * Set the z axis's border color.
     * <p>
     * 
     * @param color
     *            The border color. Null is ignored.
     */
    public void setLineZAxisBorderColor(Color color) {
        if (color == null) {
            return;
        }

        Color c = getLineZAxisBorderColor();
        if (c != null && c.equals(color)) {
            return;
        }

        m_LineGraph.setZAxisBorderColor(color);

        firePropertyChange("LineZAxisBorderColor", c, color);
        repaint();
    }

    /**
     * Get the z axis's border color.
     * <p>
     *
     * @return The border color.
     */
    public Color getLineZAxisBorderColor() {
        return m_LineGraph.getZAxisBorderColor();
    }

    /**
     * Set the z axis's shadow style.
     * <p>
     * 
     * @param nStyle
     *            One of -1, 11, 12 and 13. Other values are ignored.
     */
    public void setLineZAxisShadowStyle(int nStyle) {
        // Only -1 and 11 to 13 are accepted shadow styles. Zero to 10 are dropped like any other
        // value.
        if (nStyle != -1 && nStyle != 11 && nStyle != 12 &&
                nStyle != 13) {
            return;
        }

        int nOld = getLineZAxisShadowStyle();
        if (nOld == nStyle) {
            return;
        }
        m_LineGraph.setZAxisShadowStyle(nStyle);

        firePropertyChange("LineZAxisShadowStyle", new Integer(nOld), new Integer(nStyle));
        repaint();
    }

    /**
     * Get the z axis's shadow style.
     * <p>
     * 
     * @return The shadow style.
     */
    public int getLineZAxisShadowStyle() {
        return m_LineGraph.getZAxisShadowStyle();
    }

    /**
     * Set the z axis's shadow width.
     * <p>
     * 
     * @param nWidth
     *            The shadow width in pixels. The max width value is 5.
     *            If you set a value more than 5, it will be ignored.
     */
    public void setLineZAxisShadowWidth(int nWidth) {
        // Same 0 to 5 range as the z axis border width.
        if (nWidth < 0 || nWidth > 5) {
            return;
        }

        int nOld = getLineZAxisShadowWidth();
        if (nOld == nWidth) {
            return;
        }
        m_LineGraph.setZAxisShadowWidth(nWidth);

        firePropertyChange("LineZAxisShadowWidth", new Integer(nOld), new Integer(nWidth));
        repaint();
    }

    /**
     * Get the z axis's shadow width.
     * <p>
     * 
     * @return The shadow width in pixels.
     */
    public int getLineZAxisShadowWidth() {
        return m_LineGraph.getZAxisShadowWidth();
    }

    /**
     * Set the z axis's shadow color.
     * <p>
     * 
     * @param color
     *            Shadow color. Null is ignored.
     */
    public void setLineZAxisShadowColor(Color color) {
        if (color == null) {
            return;
        }

        Color c = getLineZAxisShadowColor();
        if (c != null && c.equals(color)) {
            return;
        }

        m_LineGraph.setZAxisShadowColor(color);

        firePropertyChange("LineZAxisShadowColor", c, color);
        repaint();
    }

    /**
     * Get the z axis's shadow color.
     * <p>
     *
     * @return Shadow color.
     */
    public Color getLineZAxisShadowColor() {
        return m_LineGraph.getZAxisShadowColor();
    }

    /**
     * Set whether or not to draw z axis name.
     * <p>
     * 
     * @param bV
     *            True to draw the z axis name. A value of false will not.
     */
    public void setLineZAxisNameVisible(boolean bV) {
        boolean bOld = getLineZAxisNameVisible();
        if (bV == bOld) {
            return;
        }

        m_LineGraph.setZAxisNameVisible(bV);

        firePropertyChange("LineZAxisNameVisible", new Boolean(bOld), new Boolean(bV));
        refreshProperties(13);
    }

    /**
     * Get whether or not to draw z axis name.
     * <p>
     *
     * @return True to draw the z axis name. A value of false will not.
     */
    public boolean getLineZAxisNameVisible() {
        return m_LineGraph.getZAxisNameVisible();
    }

    /**
     * Set z axis name.
     * <p>
     * 
     * @param strName
     *            z axis name.
     */
    public void setLineZAxisName(String strName) {
        // The name is the only value with no null guard, so a null strName is passed on to
        // m_LineGraph. When the current name is null, the equality check cannot stop the call. The
        // set, the event and the refresh then always run, even when strName is null too.
        String str = getLineZAxisName();
        if (str != null && str.equals(strName)) {
            return;
        }

        m_LineGraph.setZAxisName(strName);

        firePropertyChange("LineZAxisName", str, strName);
        refreshProperties(13);
    }

    /**
     * Get z axis name.
     * <p>
     *
     * @return z axis name.
     */
    public String getLineZAxisName() {
        return m_LineGraph.getZAxisName();
    }

    /**
     * Set the maximum line numbers of z axis name to show.
     * <p>
     * 
     * @param nLines
     *            Maximum line numbers of the z axis name. Values below 1 are
     *            ignored.
     */
    public void setLineZAxisNameMaxLine(int nLines) {
        // At least one line must be allowed, so 0 and negatives return with no change. There is no
        // upper bound.
        if (nLines < 1) {
            return;
        }

        int nOld = getLineZAxisNameMaxLine();
        if (nOld == nLines) {
            return;
        }

        m_LineGraph.setZAxisNameMaxLine(nLines);

        firePropertyChange("LineZAxisNameMaxLine", new Integer(nOld), new Integer(nLines));
        refreshProperties(13);
    }

    /**
     * Get the maximum line numbers of z axis name to show.
     * <p>
     *
     * @return Maximum line numbers of the z axis name.
     */
    public int getLineZAxisNameMaxLine() {
        return m_LineGraph.getZAxisNameMaxLine();
    }

    /**
     * Set z axis name font.
     * <p>
     * 
     * @param font
     *            Z axis name font. Null is ignored.
     */
    public void setLineZAxisNameFont(Font font) {
        if (font == null) {
            return;
        }

        Font f = getLineZAxisNameFont();
        // Fonts are compared with equals, so a distinct Font object with equal attributes counts
        // as unchanged and fires no event. A null current font skips the comparison, as with the
        // colors.
        if (f != null && f.equals(font)) {
            return;
        }

        m_LineGraph.setZAxisNameFont(font);

        firePropertyChange("LineZAxisNameFont", f, font);
        refreshProperties(13);
    }

    /**
     * Get z axis name font.
     * <p>
     *
     * @return Z axis name font.
     */
    public Font getLineZAxisNameFont() {
        return m_LineGraph.getZAxisNameFont();
    }

    /**
     * Set z axis name foreground color.
     * <p>
     * 
     * @param color
     *            Z axis name font color. Null is ignored.
     */
    public void setLineZAxisNameForeground(Color color) {
        if (color == null) {
            return;
        }

        Color c = getLineZAxisNameForeground();
        if (c != null && c.equals(color)) {
            return;
        }
        m_LineGraph.setZAxisNameForeground(color);

        firePropertyChange("LineZAxisNameForeground", c, color);
        repaint();
    }

    /**
     * Get z axis name foreground color.
     * <p>
     *
     * @return Z axis name font color.
     */
    public Color getLineZAxisNameForeground() {
        return m_LineGraph.getZAxisNameForeground();
    }

    /**
     * Set whether or not to fill the background of z axis name.
     * <p>
     * 
     * @param bV
     *            True to fill the background.
     */
    public void setLineZAxisNameBackgroundVisible(boolean bV) {
        boolean bOld = getLineZAxisNameBackgroundVisible();
        if (bOld == bV) {
            return;
        }

        m_LineGraph.setZAxisNameBackgroundVisible(bV);

        firePropertyChange("LineZAxisNameBackgroundVisible", new Boolean(bOld), new Boolean(bV));
        repaint();
    }

    /**
     * Get whether or not to fill the background of z axis name.
     * <p>
     *
     * @return True to fill the background.
     */
    public boolean getLineZAxisNameBackgroundVisible() {
        return m_LineGraph.getZAxisNameBackgroundVisible();
    }

    /**
     * Set z axis name background color.
     * <p>
     * 
     * @param color
     *            Z axis name background color. Null is ignored.
     */
    public void setLineZAxisNameBackground(Color color) {
        if (color == null) {
            return;
        }

        Color c = getLineZAxisNameBackground();
        if (c != null && c.equals(color)) {
            return;
        }
        m_LineGraph.setZAxisNameBackground(color);

        firePropertyChange("LineZAxisNameBackground", c, color);
        repaint();
    }

    /**
     * Get z axis name background color.
     * <p>
     *
     * @return Z axis name background color.
     */
    public Color getLineZAxisNameBackground() {
        return m_LineGraph.getZAxisNameBackground();
    }

    /**
     * Set z axis name border style.
     * <p>
     * 
     * @param nStyle
     *            One of -1, 0, 1, 2, 3, 4, 6 and 7. Other values are ignored.
     */
    public void setLineZAxisNameBorderStyle(int nStyle) {
        // 1. check
        if (nStyle != -1 && nStyle != 0 && nStyle != 1 &&
                nStyle != 2 && nStyle != 3 && nStyle != 4 &&
                nStyle != 6 && nStyle != 7) {
            // Same accepted set as setLineZAxisBorderStyle: -1 to 4, 6 and 7, with 5 left out.
            return;
        }

        // 2. check change
        int nOld = getLineZAxisNameBorderStyle();
        if (nOld == nStyle) {
            return;
        }

        // 3. set new value
        m_LineGraph.setZAxisNameBorderStyle(nStyle);

        firePropertyChange("LineZAxisNameBorderStyle", new Integer(nOld), new Integer(nStyle));
        repaint();
    }

    /**
     * Get z axis name border style.
     * <p>
     *
     * @return The border style.
     */
    public int getLineZAxisNameBorderStyle() {
        return m_LineGraph.getZAxisNameBorderStyle();
    }

    /**
     * Set z axis name border width.
     * <p>
     * 
     * @param nWidth
     *            The border line width in pixels. The max width
     *            value is 5. If you set a value more than 5, it will be
     *            ignored.
     */
    public void setLineZAxisNameBorderWidth(int nWidth) {
        // Same 0 to 5 range as the z axis border width; 0 is accepted.
        if (nWidth < 0 || nWidth > 5) {
            return;
        }

        int nOld = getLineZAxisNameBorderWidth();
        if (nOld == nWidth) {
            return;
        }
        m_LineGraph.setZAxisNameBorderWidth(nWidth);

        firePropertyChange("LineZAxisNameBorderWidth", new Integer(nOld), new Integer(nWidth));
        repaint();
    }

    /**
     * Get z axis name border width.
     * <p>
     *
     * @return The border line width in pixels.
     */
    public int getLineZAxisNameBorderWidth() {
        return m_LineGraph.getZAxisNameBorderWidth();
    }

    /**
     * Set z axis name border color.
     * <p>
     * 
     * @param color
     *            Z axis name border color. Null is ignored.
     */
    public void setLineZAxisNameBorderColor(Color color) {
        if (color == null) {
            return;
        }

        Color c = getLineZAxisNameBorderColor();
        if (c != null && c.equals(color)) {
            return;
        }

        m_LineGraph.setZAxisNameBorderColor(color);

        firePropertyChange("LineZAxisNameBorderColor", c, color);
        repaint();
    }

    /**
     * Get z axis name border color.
     * <p>
     *
     * @return Z axis name border color.
     */
    public Color getLineZAxisNameBorderColor() {
        return m_LineGraph.getZAxisNameBorderColor();
    }

    /**
     * Set z axis name shadow style.
     * <p>
     * 
     * @param nStyle
     *            One of -1, 11, 12 and 13. Other values are ignored.
     */
    public void setLineZAxisNameShadowStyle(int nStyle) {
        // 1. check
        if (nStyle != -1 && nStyle != 11 && nStyle != 12 &&
                nStyle != 13) {
            // Same accepted set as setLineZAxisShadowStyle: -1, 11, 12 and 13.
            return;
        }

        // 2. check change
        int nOld = getLineZAxisNameShadowStyle();
        if (nOld == nStyle) {
            return;
        }

        // 3. set new value
        m_LineGraph.setZAxisNameShadowStyle(nStyle);

        firePropertyChange("LineZAxisNameShadowStyle", new Integer(nOld), new Integer(nStyle));
        repaint();
    }

    /**
     * Get z axis name shadow style.
     * <p>
     *
     * @return The shadow style.
     */
    public int getLineZAxisNameShadowStyle() {
        return m_LineGraph.getZAxisNameShadowStyle();
    }

    /**
     * Set z axis name shadow width.
     * <p>
     * 
     * @param nWidth
     *            The shadow width in pixels. The max width value
     *            is 5. If you set a value more than 5, it will be ignored.
     */
    public void setLineZAxisNameShadowWidth(int nWidth) {
        // Same 0 to 5 range as the z axis shadow width.
        if (nWidth < 0 || nWidth > 5) {
            return;
        }

        int nOld = getLineZAxisNameShadowWidth();
        if (nOld == nWidth) {
            return;
        }
        m_LineGraph.setZAxisNameShadowWidth(nWidth);

        firePropertyChange("LineZAxisNameShadowWidth", new Integer(nOld), new Integer(nWidth));
        repaint();
    }

    /**
     * Get z axis name shadow width.
     * <p>
     *
     * @return The shadow width in pixels.
     */
    public int getLineZAxisNameShadowWidth() {
        return m_LineGraph.getZAxisNameShadowWidth();
    }

    /**
     * Set z axis name shadow color.
     * <p>
     * 
     * @param color
     *            Shadow color. Null is ignored.
     */
    public void setLineZAxisNameShadowColor(Color color) {
        if (color == null) {
            return;
        }

        Color c = getLineZAxisNameShadowColor();
        if (c != null && c.equals(color)) {
            return;
        }

        m_LineGraph.setZAxisNameShadowColor(color);

        firePropertyChange("LineZAxisNameShadowColor", c, color);
        repaint();
    }

    /**
     * Get z axis name shadow color.
     * <p>
     *
     * @return Shadow color.
     */
    public Color getLineZAxisNameShadowColor() {
        return m_LineGraph.getZAxisNameShadowColor();
    }

    /**
     * Set z axis name alignment.
     * <p>
     * 
     * @param nAlign
     *            The name alignment.
     */
    public void setLineZAxisNameAlign(int nAlign) {
        // Unlike setLineZAxisAlignment, this has no range check. Any int, including negatives, is
        // passed on to m_LineGraph unchanged.
        int nZNA = getLineZAxisNameAlign();
        if (nZNA == nAlign) {
            return;
        }

        m_LineGraph.setZAxisNameAlign(nAlign);

        firePropertyChange("LineZAxisNameAlign", new Integer(nZNA), new Integer(nAlign));
        refreshProperties(13);
    }

    /**
     * Get z axis name alignment.
     * <p>
     * 
     * @return The name alignment.
     */
    public int getLineZAxisNameAlign() {
        return m_LineGraph.getZAxisNameAlign();
    }

    /**
     * Set whether or not to draw z axis label.
     * <p>
     * 
     * @param bV
     *            True to draw the z axis label. A value of false will not.
     */
    public void setLineZAxisLabelVisible(boolean bV) {
        // Only a real toggle gets past this check. Label visibility ends with
        // refreshProperties(13), like the other z axis label and name settings.
        boolean bOld = getLineZAxisLabelVisible();
        if (bOld == bV) {
            return;
        }

        m_LineGraph.setZAxisLabelVisible(bV);

        firePropertyChange("LineZAxisLabelVisible", new Boolean(bOld), new Boolean(bV));
        refreshProperties(13);
    }

    /**
     * Get whether or not to draw z axis label.
     * <p>
     *
     * @return True to draw the z axis label. A value of false will not.
     */
    public boolean getLineZAxisLabelVisible() {
        return m_LineGraph.getZAxisLabelVisible();
    }

}
