/*
 * Draws the rows of the inherited m_GraphData as a radar chart inside a GraphPanel, in one of two
 * drawing kinds chosen by m_kGraph (14 or 15). populateGraph treats the first row as column
 * headers. It groups the other rows by the serial-axis and item-axis columns into m_DataMatrix and
 * two label lists, then calls refreshProperties(-1). refreshProperties applies the parts picked by
 * a change code, rebuilds the series colour table m_GraphFormTable, drops the cached drawing
 * object m_GraphObj and repaints. paintComponent builds a new drawing object when none is cached
 * and otherwise asks the cached one to redraw. Radar settings live in a GraphRadarDetail, and each
 * setter compares against it, fires a property change, then either just repaints or goes through
 * refreshProperties.
 */
package com.cydevia.graphx.radar;

import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphLineStyle;
import com.cydevia.graphx.RowInfo;
import com.cydevia.graphx.XMLWriter;

import java.io.IOException;

public class RadarGraph extends com.cydevia.graphx.GraphPanel implements java.io.Externalizable {

    //Fields
    public transient java.util.Vector m_XLabelList;
    /**
     * Change code passed to refreshProperties when the whole GraphRadarDetail is replaced; like
     * RADAR_COLOR_CHANGE, it makes the series colour table be rebuilt.
     */
    protected static final int RADAR_CHANGE = 17;
    /**
     * Width of drawing area.
     *
     * @serial
     */
    protected int m_Width;
    /**
     * Height of drawing area.
     *
     * @serial
     */
    protected int m_Height;
    /**
     * Flag used to indicate that the graph has been initialized.
     *
     * @serial
     */
    private boolean m_Initialized = false;
    /**
     * Version number used for serialization.
     */
    static final long serialVersionUID = -4084740979728722818L;
    /**
     * Change code for colour and transparency edits; when refreshProperties sees it,
     * m_GraphFormTable is rebuilt from the detail's radar colours.
     */
    protected static final int RADAR_COLOR_CHANGE = 16;
    /**
     * @serial
     */
    public com.cydevia.graphx.radar.GraphRadarDetail m_GraphRadarDetail;
    /**
     * @serial
     */
    private int m_ColItemIndex;
    /**
     * @serial
     */
    private int m_DataItemIndex;
    /**
     * Flattened grid built by populateGraph. It has one slot per x label, or one per pair of x
     * label and z label at ix * zCount + iz. Each slot is a Vector of the raw data cells that fell
     * into it, or null when no row did. Because it is transient, readExternal rebuilds it through
     * populateGraph.
     */
    public transient java.util.Vector m_DataMatrix;
    /**
     * Distinct values of the item-axis column in first-seen order; it stays empty when no header
     * matches the item-axis label.
     */
    public transient java.util.Vector m_ZLabelList;
    /**
     * @serial
     */
    private int m_RowItemIndex;
    /**
     * Flag used to indicate that the graph should be repainted when
     * <code>update()</code> is invoked.
     *
     * @serial
     */
    private boolean m_IsRepaint;
    /**
     * Color and style information for each radar series.
     */
    public java.util.Vector m_GraphFormTable = new java.util.Vector();

    /**
     * Drawing area of the last full paint: the origin of the visible graph rectangle, with its
     * size reduced by the border on both sides.
     */
    protected java.awt.Rectangle m_OriginalClipRect;

    /**
     * Returns the colour of the first series whose text equals legend_name exactly (compareTo, so
     * case-sensitive), or null when none matches.
     */
    public java.awt.Color getRadarColor(java.lang.String legend_name) {
        for (int i = 0; i < this.m_GraphFormTable.size(); i++) {
            RowInfo rc = (RowInfo) this.m_GraphFormTable.elementAt(i);
            if (legend_name.compareTo(rc.text) == 0) {
                return rc.color;
            }
        }
        return ((java.awt.Color) null);
    }

    public int getRadarGradientMode() {
        return this.m_GraphRadarDetail.getGradientMode();
    }

    /**
     * Returns the colour at series position r, or null for any index outside the table, so callers
     * need no range check of their own.
     */
    public java.awt.Color getRadarColor(int r) {
        if (r < 0 || r >= this.m_GraphFormTable.size()) {
            return ((java.awt.Color) null);
        }
        RowInfo rc = (RowInfo) this.m_GraphFormTable.elementAt(r);
        return rc.color;
    }

    /**
     * Negative modes are ignored and an unchanged mode fires nothing. Only a repaint follows, so
     * the cached drawing object is kept rather than rebuilt.
     */
    public void setRadarGradientMode(int gradientmode) {
        if (gradientmode < 0) {
            return;
        }
        int old = this.getRadarGradientMode();
        if (old == gradientmode) {
            return;
        }
        this.m_GraphRadarDetail.setGradientMode(gradientmode);
        this.firePropertyChange("RadarGradientMode", new java.lang.Integer(old), new java.lang.Integer(gradientmode));
        this.repaint();
    }

    /**
     * Returns without calling even the superclass paint when there is no data. A cached drawing
     * object is redrawn through a fresh GraphicsEx, and the method returns. Otherwise the drawing
     * area is measured, a new object of the current kind is created, and m_IsRepaint is cleared so
     * the next update call is skipped. Exceptions are printed and swallowed.
     */
    public void paintComponent(java.awt.Graphics g) {

        if (this.m_GraphData == null || this.m_GraphData.size() < 1) {
            return;
        }
        super.paintComponent(g);

        try {
            java.awt.Graphics2D g2 = null;
            if (g instanceof java.awt.Graphics2D) {
                g2 = (java.awt.Graphics2D) g;
            }
            // The previous antialiasing hint is saved so it can be put back at the end of a full
            // paint.
            java.lang.Object old_rh = null;
            if (g instanceof java.awt.Graphics2D) {
                old_rh = ((java.awt.Graphics2D) g).getRenderingHint(
                        java.awt.RenderingHints.KEY_ANTIALIASING);
                ((java.awt.Graphics2D) g).setRenderingHint(
                        java.awt.RenderingHints.KEY_ANTIALIASING,
                        java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
            }
            g.setFont(this.getFont());

            // Reuse path: the object built by an earlier paint is kept until refreshProperties or
            // reDraw sets it to null.
            if (this.m_GraphObj != null) {
                this.m_GraphicsEx = new com.cydevia.graphx.GraphicsEx(g);
                if (this.m_kGraph == 14) {
                    ((RadarGraphTypeObject) this.m_GraphObj).reDrawing(this.m_GraphicsEx);
                }
                if (this.m_kGraph == 15) {
                    ((StackedRadarGraph) this.m_GraphObj).reDrawing(this.m_GraphicsEx);
                }
                return;
            }
            java.awt.Rectangle visible_rect = this.getVisibleGraphRect();
            // While printing, drawing is clipped to the visible graph rectangle.
            if (this.isPrinting()) {
                g.clipRect(visible_rect.x, visible_rect.y, visible_rect.width, visible_rect.height);
                g.setClip(visible_rect.x, visible_rect.y, visible_rect.width, visible_rect.height);
            }
            this.m_GraphicsEx = null;
            this.m_GraphicsEx = new com.cydevia.graphx.GraphicsEx(g);
            this.m_Width = visible_rect.width;
            this.m_Height = visible_rect.height;

            // A border style of -1 keeps the full size; any other style subtracts the border width
            // from both sides. For example, a 400 x 300 rectangle with border width 2 gives
            // m_Width 396 and m_Height 296.
            if (this.getGraphBorderStyle() != -1) {
                this.m_Width = visible_rect.width - 2 * this.getGraphBorderWidth();
                this.m_Height = visible_rect.height - 2 * this.getGraphBorderWidth();
            }

            this.m_OriginalClipRect = new java.awt.Rectangle(visible_rect.x, visible_rect.y, this.m_Width, this.m_Height);
            if (this.isPrinting()) {
                this.m_GraphicsEx.setClip(this.m_OriginalClipRect.x, this.m_OriginalClipRect.y, this.m_OriginalClipRect.width, this.m_OriginalClipRect.height);
                this.m_GraphicsEx.clipRect(this.m_OriginalClipRect.x, this.m_OriginalClipRect.y, this.m_OriginalClipRect.width, this.m_OriginalClipRect.height);
            }
            // Each paint that finds no cached object builds one for the current kind. Kinds other
            // than 14 and 15 leave m_GraphObj null, so every such paint comes through here again.
            if (this.m_kGraph == 14) {
                this.m_GraphObj = null;
                this.m_GraphObj = new com.cydevia.graphx.radar.RadarGraphTypeObject(this);

                // Clearing the flag makes the following update call return without painting.
                this.m_IsRepaint = false;
            }
            if (this.m_kGraph == 15) {
                this.m_GraphObj = null;
                this.m_GraphObj = new com.cydevia.graphx.radar.StackedRadarGraph(this);

                this.m_IsRepaint = false;
            }
            if (this.isPrinting()) {
                this.m_GraphicsEx.clipRect(this.m_OriginalClipRect.x, this.m_OriginalClipRect.y,
                        this.m_OriginalClipRect.width, this.m_OriginalClipRect.height);
            }
            // Put back the antialiasing hint saved at the start, so later drawing with this
            // Graphics sees its earlier setting.
            if (g instanceof java.awt.Graphics2D) {
                ((java.awt.Graphics2D) g2).setRenderingHint(
                        java.awt.RenderingHints.KEY_ANTIALIASING, old_rh);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public com.cydevia.graphx.radar.GraphRadarDetail getRadarProperties() {
        return this.m_GraphRadarDetail;
    }

    public java.lang.String getRadarTooltipText() {
        return this.m_GraphRadarDetail.getTooltipText();
    }

    /**
     * Creates the detail object and empty label and data vectors before init and initGraphTest
     * run. m_IsRepaint starts true, so the first update call paints.
     */
    public RadarGraph() {

        this.m_GraphRadarDetail = new com.cydevia.graphx.radar.GraphRadarDetail();
        this.m_XLabelList = new java.util.Vector();
        this.m_ZLabelList = new java.util.Vector();
        this.m_DataMatrix = new java.util.Vector();
        this.m_IsRepaint = true;
        init();
        this.initGraphTest();
    }

    public int getRadarGradientAngle() {
        return this.m_GraphRadarDetail.getGradientAngle();
    }

    /**
     * Only the first series whose text equals legend_name exactly is recoloured; null arguments or
     * no match change nothing and fire no event. A null old value makes the event always fire.
     * Once the graph is initialized, refreshProperties with RADAR_COLOR_CHANGE then rebuilds the
     * colour table from the detail's radar colours and drops the cached drawing object.
     */
    public void setRadarColor(java.lang.String legend_name, java.awt.Color c) {
        if (legend_name == null || c == null) {
            return;
        }
        for (int i = 0; i < this.m_GraphFormTable.size(); i++) {
            RowInfo rc = (RowInfo) this.m_GraphFormTable.elementAt(i);
            if (legend_name.compareTo(rc.text) == 0) {

                java.util.Vector old = (java.util.Vector) this.m_GraphFormTable.clone();
                rc.color = c;
                this.firePropertyChange("GraphRadarColor", null, this.m_GraphFormTable);
                this.refreshProperties(com.cydevia.graphx.radar.RadarGraph.RADAR_COLOR_CHANGE);
                old = null;
                return;
            }
        }
    }

    public boolean getRadarGradientVisible() {
        return this.m_GraphRadarDetail.getGradientVisible();
    }

    /**
     * Used by object serialization to save this object.
     *
     * @param out Stream to persist object to.
     * @exception IOException
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(java.io.ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // The flag is written before the detail object, and readExternal reads them back in that
        // same order after the superclass state.
        out.writeBoolean(m_Initialized);
        out.writeObject(m_GraphRadarDetail);
    }

    /**
     * Any angle is accepted. Only a repaint follows, so the cached drawing object is kept.
     */
    public void setRadarGradientAngle(int angle) {
        int old = this.getRadarGradientAngle();
        if (old == angle) {
            return;
        }
        this.m_GraphRadarDetail.setGradientAngle(angle);
        this.firePropertyChange("RadarGradientAngle", new java.lang.Integer(old), new java.lang.Integer(angle));
        this.repaint();
    }

    /**
     * An unchanged width fires nothing. Only a repaint follows, without rebuilding the drawing
     * object.
     */
    public void setRadarBorderWidth(int borderwidth) {
        int old = this.getRadarBorderWidth();
        if (old == borderwidth) {
            return;
        }
        this.m_GraphRadarDetail.setRadarBorderWidth(borderwidth);
        this.firePropertyChange("RadarBorderWidth", new java.lang.Integer(old), new java.lang.Integer(borderwidth));
        this.repaint();
    }

    /**
     * Swallows exactly one update call after paintComponent has built a new drawing object, and
     * resets the flag so the next call paints again.
     */
    public void update(java.awt.Graphics g) {
        if (!m_IsRepaint) {
            m_IsRepaint = true;
            return;
        }

        this.paintComponent(g);
    }

    public int getRadarGradientExtent() {
        return this.m_GraphRadarDetail.getGradientExtent();
    }

    public int getRadarTransperancyInPercent() {
        return this.m_GraphRadarDetail.getRadarTransperancyInPercent();
    }

    public void setRadarColor(int postion, java.awt.Color c) {
        if (postion < 0 || postion >= this.m_GraphFormTable.size() || c == null) {
            return;
        }

        // The copy is taken before the colour changes. It shares the row objects, so a null old
        // value is reported to make the change event fire.
        java.util.Vector old = (java.util.Vector) this.m_GraphFormTable.clone();
        RowInfo rc = (RowInfo) this.m_GraphFormTable.elementAt(postion);
        rc.color = c;
        this.firePropertyChange("GraphRadarColor", null, this.m_GraphFormTable);
        this.refreshProperties(com.cydevia.graphx.radar.RadarGraph.RADAR_COLOR_CHANGE);
        old = null;
    }

    /**
     * A null argument is ignored. The new detail replaces the old one, and RADAR_CHANGE makes
     * refreshProperties rebuild the series colour table from the new detail's colours.
     */
    public void setRadarProperties(com.cydevia.graphx.radar.GraphRadarDetail prop) {
        if (prop == null) {
            return;
        }
        com.cydevia.graphx.radar.GraphRadarDetail old = this.getRadarProperties();
        this.m_GraphRadarDetail = prop;
        this.firePropertyChange("RadarProperties", old, this.m_GraphRadarDetail);
        this.refreshProperties(com.cydevia.graphx.radar.RadarGraph.RADAR_CHANGE);
    }

    /**
     * Starts from the visible size. When a Graphics is available, an m_GraphSize with both sides
     * non-negative wins. Otherwise RadarGraphTypeObject.getPreferredWidth computes a size from the
     * visible area and the radar diameter, and the same call is made whatever the diameter's sign.
     * Exceptions are ignored, the result never drops below the visible size, and zoom is applied
     * last.
     */
    public java.awt.Dimension getPreferredSize() {
        java.awt.Rectangle visible_rect = this.getVisibleRect();
        int width = visible_rect.width;
        int height = visible_rect.height;
        java.awt.Graphics g = this.getGraphics();
        if (g != null) {
            try {
                if (this.m_GraphSize.width >= 0 && this.m_GraphSize.height >= 0) {
                    width = this.m_GraphSize.width;
                    height = this.m_GraphSize.height;
                } else {
                    int radarDiameter = this.m_GraphRadarDetail.getRadarDiameter();
                    if (radarDiameter >= 0) {
                        java.awt.Dimension pre = com.cydevia.graphx.radar.RadarGraphTypeObject.getPreferredWidth(this, new com.cydevia.graphx.GraphicsEx(g), visible_rect.width, visible_rect.height, radarDiameter);
                        width = pre.width;
                        height = pre.height;
                    } else {
                        java.awt.Dimension pre = com.cydevia.graphx.radar.RadarGraphTypeObject.getPreferredWidth(this, new com.cydevia.graphx.GraphicsEx(g), visible_rect.width, visible_rect.height, radarDiameter);
                        width = pre.width;
                        height = pre.height;
                    }
                }
            } catch (Exception ex) {
            } finally {
                // The panel's shared m_Graphics is not disposed when getGraphics returned it.
                if (g != this.m_Graphics) {
                    g.dispose();
                }
            }
        }
        if (width < 0 || width < visible_rect.width) {
            width = visible_rect.width;
        }
        if (height < 0 || height < visible_rect.height) {
            height = visible_rect.height;
        }
        return this.getZoomAffectedSize(new java.awt.Dimension(width, height));
    }

    /**
     * Negative or unchanged diameters are ignored. Code 13 matches none of refreshProperties'
     * sections, so on an initialized graph its only effect is to drop the cached drawing object
     * and repaint.
     */
    public void setRadarDiameter(int diameter) {
        if (diameter < 0) {
            return;
        }
        int old = this.getRadarDiameter();
        if (old == diameter) {
            return;
        }
        this.m_GraphRadarDetail.setRadarDiameter(diameter);
        this.firePropertyChange("RadarDiameter", new java.lang.Integer(old), new java.lang.Integer(diameter));
        this.refreshProperties(13);
    }

    /**
     * Stores the vector in the detail. On an initialized graph, refreshProperties then rebuilds
     * the series table, reusing the given entries by position and creating defaults for series
     * beyond its size, and stores the table back into the detail. The null old value makes the
     * event always fire.
     */
    public void setRadarColors(java.util.Vector colors) {
        if (colors == null || colors.size() < 0) {
            return;
        }

        java.util.Vector old = this.getRadarColors();
        this.m_GraphRadarDetail.setRadarColors(colors);
        this.firePropertyChange("RadarColors", null, colors);
        this.refreshProperties(com.cydevia.graphx.radar.RadarGraph.RADAR_COLOR_CHANGE);
    }

    public int getRadarBorderWidth() {
        return this.m_GraphRadarDetail.getRadarBorderWidth();
    }

    public java.util.Vector getRadarColors() {
        return this.m_GraphRadarDetail.getRadarColors();
    }

    /**
     * Used to load a graph template into current object.
     *
     * @param in Stream to read persistent object data from.
     * @exception IOException
     * @exception ClassNotFoundException
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(java.io.ObjectInput in) throws java.lang.ClassNotFoundException, IOException {
        super.readExternal(in);
        m_Initialized = in.readBoolean();
        m_GraphRadarDetail = (com.cydevia.graphx.radar.GraphRadarDetail) in.readObject();

        // The label lists and data matrix are transient, so a graph saved as initialized is
        // rebuilt from the restored data; otherwise they stay as the no-argument constructor left
        // them.
        if (m_Initialized) {
            populateGraph();
        }
    }

    /**
     * An unchanged flag fires nothing. Only a repaint follows, so the cached drawing object is
     * kept.
     */
    public void setRadarBorderVisible(boolean border_visible) {
        boolean old = this.getRadarBorderVisible();
        if (old == border_visible) {
            return;
        }
        this.m_GraphRadarDetail.setRadarBorderVisible(border_visible);
        this.firePropertyChange("RadarBorderVisible", new java.lang.Boolean(old), new java.lang.Boolean(border_visible));
        this.repaint();
    }

    /**
     * Null is turned into an empty string before it is compared and stored.
     */
    public void setRadarTooltipText(java.lang.String radartooltiptext) {
        if (radartooltiptext == null) {
            radartooltiptext = "";
        }
        java.lang.String old = this.getRadarTooltipText();
        if (old != null && old.equals(radartooltiptext)) {
            return;
        }
        this.m_GraphRadarDetail.setTooltipText(radartooltiptext);
        this.firePropertyChange("RadarTooltipText", old, radartooltiptext);
        this.repaint();
    }

    /**
     * Grows the visible rectangle to the preferred radar size, only ever enlarging it, and applies
     * zoom. It then moves the rectangle to the panel origin and subtracts the insets. For example,
     * a 500 x 400 zoomed size with 5-pixel insets on every side gives x 5, y 5, width 490 and
     * height 390.
     */
    protected java.awt.Rectangle getVisibleGraphRect() {
        //Get visible rectangle
        java.awt.Rectangle visible_rect = this.getVisibleRect();
        java.awt.Graphics g = this.getGraphics();
        int width = visible_rect.width;
        int height = visible_rect.height;
        if (g != null) {
            try {
                if (this.m_GraphSize.width >= 0 && this.m_GraphSize.height >= 0) {
                    width = this.m_GraphSize.width;
                    height = this.m_GraphSize.height;
                } else {
                    int radarDiameter = this.m_GraphRadarDetail.getRadarDiameter();
                    if (radarDiameter >= 0) {
                        java.awt.Dimension pre = com.cydevia.graphx.radar.RadarGraphTypeObject.getPreferredWidth(this, new com.cydevia.graphx.GraphicsEx(g), visible_rect.width, visible_rect.height, radarDiameter);
                        width = pre.width;
                        height = pre.height;
                    } else {
                        java.awt.Dimension pre = com.cydevia.graphx.radar.RadarGraphTypeObject.getPreferredWidth(this, new com.cydevia.graphx.GraphicsEx(g), visible_rect.width, visible_rect.height, radarDiameter);
                        width = pre.width;
                        height = pre.height;
                    }
                }
            } catch (Exception ex) {
            } finally {
                if (g != this.m_Graphics) {
                    g.dispose();
                }
            }
            // Only a positive size at least as large as the visible one replaces it, so a failed
            // or smaller preferred size keeps the visible size.
            if (width > 0 && width >= visible_rect.width) {
                visible_rect.width = width;
            }
            if (height > 0 && height >= visible_rect.height) {
                visible_rect.height = height;
            }
        }
        //Get the rectengle depending upon the zoom factor
        visible_rect.setSize(this.getZoomAffectedSize(visible_rect.getSize()));
        // A zero or negative zoomed size falls back to the unzoomed visible size. That rectangle
        // keeps its own position and skips the inset adjustment.
        if (visible_rect.width <= 0 || visible_rect.height <= 0) {
            visible_rect.width = this.getVisibleRect().width;
            visible_rect.height = this.getVisibleRect().height;
            return visible_rect;
        }
        visible_rect.y = 0;
        visible_rect.x = 0;

        java.awt.Insets insets = this.getInsets();

        visible_rect.x += insets.left;
        visible_rect.y += insets.top;

        visible_rect.width -= (insets.left + insets.right);
        visible_rect.height -= (insets.top + insets.bottom);
        return visible_rect;

    }

    /**
     * An unchanged value fires nothing. The colour-change code makes refreshProperties rebuild the
     * colour table and drop the cached drawing object.
     */
    public void setRadarTransperancyInPercent(int perc) {
        int old = this.getRadarTransperancyInPercent();
        if (old == perc) {
            return;
        }
        this.m_GraphRadarDetail.setRadarTransperancyInPercent(perc);
        this.firePropertyChange("RadarTransperancyInPercent", new java.lang.Integer(old), new java.lang.Integer(perc));
        this.refreshProperties(com.cydevia.graphx.radar.RadarGraph.RADAR_COLOR_CHANGE);
    }

    /**
     * Null and an equal colour are both ignored. Only a repaint follows.
     */
    public void setRadarBorderColor(java.awt.Color bordercolor) {
        if (bordercolor == null) {
            return;
        }
        java.awt.Color old = this.getRadarBorderColor();
        if (old != null && old.equals(bordercolor)) {
            return;
        }
        this.m_GraphRadarDetail.setRadarBorderColor(bordercolor);
        this.firePropertyChange("RadarBorderColor", old, bordercolor);
        this.repaint();
    }

    /**
     * Builds sample data in the shape populateGraph expects: a header row, then 12 rows covering 4
     * months by 3 legends. Every cell, numbers included, is a String.
     */
    public java.util.Vector getTestData() {
        java.util.Vector resultSetData = new java.util.Vector();

        java.util.Vector columns;

        columns = new java.util.Vector();
        columns.addElement("4month");
        columns.addElement("count");
        columns.addElement("type");

        resultSetData.addElement(columns);

        columns = new java.util.Vector();
        columns.addElement(new String("Jan"));
        columns.addElement(new String("90"));
        columns.addElement(new String("Legand_1"));
        resultSetData.addElement(columns);

        columns = new java.util.Vector();
        columns.addElement(new String("Jan"));
        columns.addElement(new String("290"));
        columns.addElement(new String("Legand_2"));
        resultSetData.addElement(columns);

        columns = new java.util.Vector();
        columns.addElement(new String("Jan"));
        columns.addElement(new String("160"));
        columns.addElement(new String("Legand_3"));
        resultSetData.addElement(columns);

        columns = new java.util.Vector();
        columns.addElement(new String("Feb"));
        columns.addElement(new String("90.6566"));
        columns.addElement(new String("Legand_1"));
        resultSetData.addElement(columns);

        columns = new java.util.Vector();
        columns.addElement(new String("Feb"));
        columns.addElement(new String("140.45454"));
        columns.addElement(new String("Legand_2"));
        resultSetData.addElement(columns);

        columns = new java.util.Vector();
        columns.addElement(new String("Feb"));
        columns.addElement(new String("221.3"));
        columns.addElement(new String("Legand_3"));
        resultSetData.addElement(columns);

        columns = new java.util.Vector();
        columns.addElement(new String("Mar"));
        columns.addElement(new String("290"));
        columns.addElement(new String("Legand_1"));
        resultSetData.addElement(columns);

        columns = new java.util.Vector();
        columns.addElement(new String("Mar"));
        columns.addElement(new String("90"));
        columns.addElement(new String("Legand_2"));
        resultSetData.addElement(columns);

        columns = new java.util.Vector();
        columns.addElement(new String("Mar"));
        columns.addElement(new String("150"));
        columns.addElement(new String("Legand_3"));
        resultSetData.addElement(columns);

        columns = new java.util.Vector();
        columns.addElement(new String("Apr"));
        columns.addElement(new String("115"));
        columns.addElement(new String("Legand_1"));
        resultSetData.addElement(columns);

        columns = new java.util.Vector();
        columns.addElement(new String("Apr"));
        columns.addElement(new String("167"));
        columns.addElement(new String("Legand_2"));
        resultSetData.addElement(columns);

        columns = new java.util.Vector();
        columns.addElement(new String("Apr"));
        columns.addElement(new String("330"));
        columns.addElement(new String("Legand_3"));
        resultSetData.addElement(columns);

        return resultSetData;

    }

    /**
     * An unchanged flag fires nothing. Only a repaint follows, so the cached drawing object is
     * kept.
     */
    public void setRadarGradientVisible(boolean gradientVisible) {
        boolean old = this.getRadarGradientVisible();
        if (old == gradientVisible) {
            return;
        }
        this.m_GraphRadarDetail.setGradientVisible(gradientVisible);
        this.firePropertyChange("RadarGradientVisible", new java.lang.Boolean(old), new java.lang.Boolean(gradientVisible));
        this.repaint();
    }

    /**
     * Applies the parts picked by type, and -1 applies all of them. Codes 1, 2 and 3 rescale the
     * y-axis maximum and minimum; 0, 1 and 10 rebuild the data matrix; 11, 12 and 15 switch mouse
     * events; 12 manages the tooltip; 14 repopulates; 16 and 17 rebuild the colour table. On an
     * initialized graph, every call ends by dropping the cached drawing object and repainting.
     * Before populateGraph succeeds, nothing happens at all.
     */
    protected void refreshProperties(int type) {
        if (!m_Initialized) {
            return;
        }
        double xMax = (double) 0;

        if (type == -1 || type == 2 || type == 1) {
            // -1.0 is turned into the Double.MAX_VALUE marker. Only a real limit is scaled by the
            // division value: the value last set, once, not the result of an earlier refresh.
            if (m_YAxisMaxLabelValue != m_YAxisMaxDivided) {
                m_YAxisMaxSet = m_YAxisMaxLabelValue;
            }
            m_YAxisMaxLabelValue = m_YAxisMaxSet;
            if (m_YAxisMaxLabelValue == -1.0) {
                m_YAxisMaxLabelValue = Double.MAX_VALUE;
            }

            // Example with a maximum of 1000 and a division value of 10: the first refresh stores
            // 1000 as the set value and shows 100. A second refresh finds 100 equal to the divided
            // value, reuses 1000, and shows 100 again instead of 10.
            if (m_YAxisDivisionValue != 1) {
                if (m_YAxisMaxLabelValue != Double.MAX_VALUE) {
                    m_YAxisMaxLabelValue = divide(m_YAxisMaxLabelValue, m_YAxisDivisionValue);
                }
            }
            m_YAxisMaxDivided = m_YAxisMaxLabelValue;
        }

        if (type == -1 || type == 3 || type == 1) {
            // Same rule for the minimum: a value counts as newly set only when it differs from the
            // last divided result.
            if (m_YAxisMinLabelValue != m_YAxisMinDivided) {
                m_YAxisMinSet = m_YAxisMinLabelValue;
            }
            m_YAxisMinLabelValue = m_YAxisMinSet;
            if (m_YAxisMinLabelValue == -1.0) {
                m_YAxisMinLabelValue = Double.MAX_VALUE;
            }

            if (m_YAxisDivisionValue != 1) {
                if (m_YAxisMinLabelValue != Double.MAX_VALUE) {
                    m_YAxisMinLabelValue = divide(m_YAxisMinLabelValue, m_YAxisDivisionValue);
                }
            }
            m_YAxisMinDivided = m_YAxisMinLabelValue;
        }

        if (type == -1 || type == 9 || type == 8 || type == 7 || type == 10) {
            java.util.Vector xAxis = new java.util.Vector();
            java.util.Vector yAxis = new java.util.Vector();
            java.util.Vector zAxis = new java.util.Vector();
            xAxis.addElement(m_ItemAxisLabel);
            yAxis.addElement(m_SerialAxisLabel);
            zAxis.addElement(m_NumericalAxisLabel);
        }
        // Each cell vector of the matrix goes through addValues into a new vector, which then
        // replaces m_DataMatrix. The local name shadows the inherited m_GraphData, which is not
        // touched.
        if (type == -1 || type == 0 || type == 1 || type == 10) {

            java.util.Vector m_NewGraphData = null;
            m_NewGraphData = new java.util.Vector();

            java.util.Vector m_GraphData = this.m_DataMatrix;
            for (int i = 0; i < m_GraphData.size(); i++) {
                addValues((java.util.Vector) m_GraphData.elementAt(i), m_NewGraphData);
            }
            m_GraphData = m_NewGraphData;
            this.m_DataMatrix = m_GraphData;
        }

        if (type == -1 || type == 11 || type == 12) {
            // Mouse events are turned on when drill-down, zoom, tooltips or notes are enabled, and
            // off when none of them is.
            if (!this.m_drillDownEnable && !this.m_ZoomEnable && !this.m_TooltipEnable && !this.m_GraphNotesEnable) {
                this.disableEvents(java.awt.AWTEvent.MOUSE_EVENT_MASK);
            } else {
                this.enableEvents(java.awt.AWTEvent.MOUSE_EVENT_MASK);
            }
        }

        if (type == -1 || type == 15 || type == 12 || type == 11) {

            // Motion events are on for tooltips, mouse-over effects, mouse-over text unless it is
            // static, zoom or notes, and off otherwise.
            if ((this.m_TooltipEnable || this.m_MouseOverEffectEnable || (this.m_MouseOverTextEnable && !this.m_MouseOverStaticTextEnable) || this.m_ZoomEnable || this.m_GraphNotesEnable)) {
                this.enableEvents(java.awt.AWTEvent.MOUSE_MOTION_EVENT_MASK);
            } else {
                this.disableEvents(java.awt.AWTEvent.MOUSE_MOTION_EVENT_MASK);
            }
        }

        // populateGraph ends with refreshProperties(-1), so code 14 also refreshes everything from
        // the repopulated data.
        if (type == 14) {
            this.populateGraph();
        }

        if (type == -1 || type == 12) {
            // A tooltip is needed when tooltips are enabled or at least one note exists. It is
            // created on first need; if its constructor throws, the field stays null and creation
            // is tried again on a later refresh.
            if ((this.m_TooltipEnable || (this.m_GraphNotesEnable && this.m_GraphNotes != null && this.m_GraphNotes.size() > 0))) {
                if (this.m_GraphTooltip == null) {
                    try {
                        this.m_GraphTooltip = new com.cydevia.graphx.ToolTip(this);
                        this.m_GraphTooltip.setTooltipVisible(this.m_TooltipEnable);

                        this.m_GraphTooltip.setShowInterval(this.m_TooltipShowInterval);
                        this.m_GraphTooltip.setVisibleInterval(this.m_TooltipVisibleInterval);
                        this.m_GraphTooltip.setBackground(this.m_TooltipBackground);
                        this.m_GraphTooltip.setForeground(this.m_TooltipForeground);
                        this.m_GraphTooltip.setFont(this.getTooltipFont());
                        this.m_GraphTooltip.setTooltipBorderStyle(this.m_TooltipBorderStyle);
                        this.m_GraphTooltip.setTooltipBorderWidth(this.m_TooltipBorderWidth);
                        this.m_GraphTooltip.setTooltipBorderColor(this.m_TooltipBorderColor);
                    } catch (Exception ex4) {
                    }
                } else {
                    this.m_GraphTooltip.setTooltipVisible(this.m_TooltipEnable);
                    this.m_GraphTooltip.setShowInterval(this.m_TooltipShowInterval);
                    this.m_GraphTooltip.setVisibleInterval(this.m_TooltipVisibleInterval);
                    this.m_GraphTooltip.setBackground(this.m_TooltipBackground);
                    this.m_GraphTooltip.setForeground(this.m_TooltipForeground);
                    this.m_GraphTooltip.setFont(this.getTooltipFont());
                    this.m_GraphTooltip.setTooltipBorderStyle(this.m_TooltipBorderStyle);
                    this.m_GraphTooltip.setTooltipBorderWidth(this.m_TooltipBorderWidth);
                    this.m_GraphTooltip.setTooltipBorderColor(this.m_TooltipBorderColor);
                }
            } else {
                // When no tooltip is needed, an existing one is hidden, removed and released.
                if (this.m_GraphTooltip != null) {
                    this.m_GraphTooltip.setTooltipVisible(false);
                    this.m_GraphTooltip.remove();
                    this.m_GraphTooltip = null;
                }
            }
        }

        // Builds one RowInfo per series. Entry i is taken from the detail's current radar colours
        // when that list has one; otherwise a default is made from the colour scheme, cycling by i
        // % scheme size. The finished table is stored back into the detail.
        if (type == -1 || type == RADAR_CHANGE || type == RADAR_COLOR_CHANGE) {
            java.util.Vector v = this.m_GraphRadarDetail.getRadarColors();
            this.m_GraphFormTable = new java.util.Vector();

            GraphColor colorScheme = this.getGraphColors();

            GraphLineStyle lineStyleScheme = new GraphLineStyle();

            // Without an item-axis column there is a single series, labelled with the first x
            // label and darkened with Color.darker.
            if (this.m_ColItemIndex == -1) {
                int colSize = 1;

                for (int i = 0; i < colSize; i++) {
                    RowInfo rc = null;
                    if (v.size() > i) {
                        rc = (RowInfo) v.elementAt(i);
                    } else {
                        Object elmnt = this.m_XLabelList.elementAt(i);
                        java.lang.String label = (elmnt == null) ? new String("") : elmnt.toString();
                        java.awt.Color userColor = colorScheme.elementAt(i % colorScheme.size());
                        int userLineWidth = lineStyleScheme.elementAt(0);
                        java.awt.Color graphColor = userColor.darker();
                        rc = new RowInfo(label, userColor, graphColor, userLineWidth);
                    }
                    this.m_GraphFormTable.addElement(rc);

                }
            } else {

                // With an item-axis column, each z label is a series. For example, with 3 legends
                // and 2 stored entries, entries 0 and 1 are reused and entry 2 gets scheme colour
                // 2 % scheme size.
                for (int i = 0; i < this.m_ZLabelList.size(); i++) {
                    RowInfo rc = null;
                    if (v.size() > i) {
                        rc = (RowInfo) v.elementAt(i);
                    } else {
                        Object elmnt = this.m_ZLabelList.elementAt(i);
                        java.lang.String label = (elmnt == null) ? new String("") : elmnt.toString();
                        java.awt.Color userColor = colorScheme.elementAt(i % colorScheme.size());
                        int userLineWidth = lineStyleScheme.elementAt(0);
                        java.awt.Color dark = colorScheme.setDarker(userColor, 1);
                        rc = new RowInfo(label, userColor, dark, userLineWidth);
                    }
                    this.m_GraphFormTable.addElement(rc);
                }
            }
            this.m_GraphRadarDetail.setRadarColors(this.m_GraphFormTable);
        }

        // Dropping the cached drawing object makes the next paint build a new one from the updated
        // state.
        this.m_GraphObj = null;

        this.repaint();
    }

    /**
     * Asks the cached drawing object of the current kind for the detail at x, y. Returns null when
     * no object has been built yet or the kind is neither 14 nor 15.
     */
    public com.cydevia.graphx.DrillDownDetail getDrillDownDetail(com.cydevia.graphx.GraphicsEx g, int x, int y) {
        com.cydevia.graphx.DrillDownDetail dd = null;
        if (this.m_kGraph == 14) {
            com.cydevia.graphx.radar.RadarGraphTypeObject radarGraphTypeObject = (com.cydevia.graphx.radar.RadarGraphTypeObject) this.m_GraphObj;
            if (radarGraphTypeObject == null) {
                return (dd);
            }

            dd = radarGraphTypeObject.getDrillDownDetail(g, x, y);
        }
        if (this.m_kGraph == 15) {
            com.cydevia.graphx.radar.StackedRadarGraph radarGraphTypeObject = (com.cydevia.graphx.radar.StackedRadarGraph) this.m_GraphObj;
            if (radarGraphTypeObject == null) {
                return (dd);
            }

            dd = radarGraphTypeObject.getDrillDownDetail(g, x, y);
        }
        return (dd);

    }

    /**
     * Returns null until a paint has built a drawing object.
     */
    public java.awt.Polygon getGraphAreaPolygon() {
        if (this.m_GraphObj == null) {
            return null;
        }
        return ((com.cydevia.graphx.radar.RadarGraphTypeObject) this.m_GraphObj).getGraphAreaPolygon();
    }

    /**
     * Selects kind 14 and clears the three axis labels. While the labels are empty, populateGraph
     * matches only columns whose header is empty too, because indexOf compares ignoring case.
     */
    public void init() {
        this.m_kGraph = 14;
        this.m_SerialAxisLabel = "";
        this.m_NumericalAxisLabel = "";
        this.m_ItemAxisLabel = "";
    }

    /**
     * A null writer writes nothing. Otherwise this writes a RadarProperties element containing a
     * Common element, whose attributes hold the scalar radar settings, then one RowInfo element
     * per stored series with its colour and gradient colour. The border colour attribute is empty
     * when no border colour is set.
     */
    protected void writeGraphAttributes(XMLWriter writer) throws org.xml.sax.SAXException {
        if (writer == null) {
            return;
        }
        // Must retrieve properties from GraphRadarDetail
        com.cydevia.graphx.radar.GraphRadarDetail radarProps = this.getRadarProperties();

        java.lang.String nodeName = "";

        org.xml.sax.helpers.AttributesImpl attrs = new org.xml.sax.helpers.AttributesImpl();
        java.lang.String value = "";
        value = "";
        if (radarProps.getRadarBorderColor() != null) {
            value = radarProps.getRadarBorderColor().toString();
        }
        attrs.addAttribute("", "radarBorderColor", "", "", value);
        attrs.addAttribute("", "radarBorderVisible", "", "", java.lang.String.valueOf(radarProps.getRadarBorderVisible()));
        attrs.addAttribute("", "radarBorderWidth", "", "", java.lang.String.valueOf(radarProps.getRadarBorderWidth()));
        attrs.addAttribute("", "radarDiameter", "", "", java.lang.String.valueOf(radarProps.getRadarDiameter()));
        attrs.addAttribute("", "radarTransperancyInPercent", "", "", java.lang.String.valueOf(radarProps.getRadarTransperancyInPercent()));
        attrs.addAttribute("", "gradientAngle", "", "", java.lang.String.valueOf(radarProps.getGradientAngle()));
        attrs.addAttribute("", "gradientExtent", "", "", java.lang.String.valueOf(radarProps.getGradientExtent()));
        attrs.addAttribute("", "gradientMode", "", "", java.lang.String.valueOf(radarProps.getGradientMode()));
        attrs.addAttribute("", "gradientVisible", "", "", java.lang.String.valueOf(radarProps.getGradientVisible()));
        attrs.addAttribute("", "tooltipText", "", "", radarProps.getTooltipText());
        writer.startElement("RadarProperties");
        writer.startElement(nodeName, "Common", nodeName, attrs);
        writer.endElement("Common");

        java.util.Vector rowInfo = radarProps.getRadarColors();

        for (int i = 0; i < rowInfo.size(); i++) {
            attrs = new org.xml.sax.helpers.AttributesImpl();
            com.cydevia.graphx.RowInfo r = (com.cydevia.graphx.RowInfo) rowInfo.elementAt(i);
            attrs.addAttribute("", "color", "", "", com.cydevia.graphx.GraphPanel.generateColorString(r.getColor()));
            attrs.addAttribute("", "gradientColor", "", "", com.cydevia.graphx.GraphPanel.generateColorString(r.getGradientColor()));
            nodeName = "RowInfo";
            writer.startElement("", nodeName, "", attrs);
            writer.endElement(nodeName);
        }
        writer.endElement("RadarProperties");
    }

    /**
     * Returns false when there is no data or any step throws, for example when a header is missing
     * and a data row is read at index -1. In that case m_Initialized stays false and the previous
     * label lists and matrix stay in place.
     */
    public boolean populateGraph() {
        try {
            m_Initialized = false;
            // Make sure data is provided
            if (this.m_GraphData == null || this.m_GraphData.size() < 1) {
                return false;
            }

            // The shallow clone lets the header be removed and the rows sorted without reordering
            // m_GraphData itself; the row vectors are still shared.
            java.util.Vector v = (java.util.Vector) this.m_GraphData.clone();
            java.util.Vector columns = (java.util.Vector) v.elementAt(0);

            v.removeElementAt(0);
            int rw;

            // Column positions come from matching headers to the three axis labels, ignoring case.
            // An item-axis index of -1 means there is a single series.
            m_RowItemIndex = indexOf(columns, this.m_SerialAxisLabel);

            m_ColItemIndex = indexOf(columns, this.m_ItemAxisLabel);

            m_DataItemIndex = indexOf(columns, this.m_NumericalAxisLabel);
            // Sorting by the serial column, then the item column, fixes the first-seen order of
            // the labels collected below.
            if (m_SortEnable) {
                if (this.m_ColItemIndex == -1) {
                    com.cydevia.editors.Sort.sort(v, new int[]{this.m_RowItemIndex});
                } else {
                    com.cydevia.editors.Sort.sort(v, new int[]{this.m_RowItemIndex, this.m_ColItemIndex});

                }
            }
            // Prepare for processing
            java.util.Vector xAxis = new java.util.Vector();
            java.util.Vector zAxis = new java.util.Vector();

            java.util.Vector data = new java.util.Vector();

            Object value = null;
            Object rowValue = null;
            Object colValue = null;
            Object rowSubValue = null;
            Object dataItemValue = null;
            // Read rows and get row/col labels
            for (rw = 0; rw < v.size(); rw++) {
                columns = (java.util.Vector) v.elementAt(rw);

                // XAxis labels
                value = (Object) columns.elementAt(m_RowItemIndex);

                // Labels keep first-seen order, and Vector.indexOf uses equals, so duplicate
                // values are collapsed into one label.
                if (xAxis.indexOf(value) == -1) {
                    xAxis.addElement(value);
                }

                // Column labels
                if (m_ColItemIndex != -1) {
                    value = (Object) columns.elementAt(m_ColItemIndex);
                    if (zAxis.indexOf(value) == -1) {
                        zAxis.addElement(value);
                    }
                }
            }

            // Size and clear the data array
            int xCount = xAxis.size();
            int zCount = zAxis.size();

            // Example with the test data, serial axis 4month, item axis type and numerical axis
            // count: 4 x labels and 3 z labels give 12 slots.
            int dataSize = xCount;

            if (m_ColItemIndex != -1) {
                dataSize *= zCount;
            }
            int ix = 0;
            int iy = 0;
            int iz = 0;

            int index;

            data.setSize(dataSize);
            for (rw = 0; rw < v.size(); rw++) {
                columns = (java.util.Vector) v.elementAt(rw);
                colValue = (Object) columns.elementAt(m_RowItemIndex);
                ix = xAxis.indexOf(colValue);

                if (m_ColItemIndex != -1) {
                    colValue = (Object) columns.elementAt(m_ColItemIndex);
                    iz = zAxis.indexOf(colValue);
                }
                dataItemValue = (Object) columns.elementAt(m_DataItemIndex);

                if (m_ColItemIndex == -1) {
                    index = ix;
                } else {
                    // Row-major position: Feb with Legand_2 gives ix 1, iz 1 and index 1 * 3 + 1 =
                    // 4.
                    index = (ix * zCount) + iz;
                }
                // Append the current value to the vector stored at this position,
                // creating that vector when the position is still empty.
                java.util.Vector yAxis = (java.util.Vector) data.elementAt(index);

                if (yAxis == null) {
                    yAxis = new java.util.Vector();
                }
                yAxis.addElement(dataItemValue);
                data.setElementAt(yAxis, index);
            }

            // The new structures are published only at the end, and m_Initialized must be true
            // before refreshProperties(-1) does any work.
            m_XLabelList = xAxis;
            m_ZLabelList = zAxis;

            m_DataMatrix = data;
            m_Initialized = true;
            refreshProperties(-1);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public int getRadarDiameter() {
        return this.m_GraphRadarDetail.getRadarDiameter();
    }

    public boolean getRadarBorderVisible() {
        return this.m_GraphRadarDetail.getRadarBorderVisible();
    }

    public java.awt.Color getRadarBorderColor() {
        return this.m_GraphRadarDetail.getRadarBorderColor();
    }

    /**
     * Sets m_reDraw and drops the cached drawing object, so the next paint builds a new one.
     */
    public void reDraw() {
        this.m_reDraw = true;
        this.m_GraphObj = null;
        this.repaint();
    }

    /**
     * Extents below 2 and unchanged values are ignored. Only a repaint follows.
     */
    public void setRadarGradientExtent(int extent) {
        if (extent < 2) {
            return;
        }
        int old = this.getRadarGradientExtent();
        if (old == extent) {
            return;
        }

        this.m_GraphRadarDetail.setGradientExtent(extent);
        this.firePropertyChange("RadarGradientExtent", new java.lang.Integer(old), new java.lang.Integer(extent));
        this.repaint();
    }

    /**
     * Returns the first index whose element equals label ignoring case, with null matching only
     * null, or -1. Every element is cast to String, so a non-String header makes this throw.
     */
    protected int indexOf(java.util.Vector v, java.lang.String label) {

        java.lang.String str = null;
        for (int i = 0; i < v.size(); i++) {
            str = (java.lang.String) v.elementAt(i);
            if ((str == null && label == null) || (str != null && label != null && str.equalsIgnoreCase(label))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the same tooltip text as getRadarTooltipText, read from the detail.
     */
    public java.lang.String getTooltipText() {
        return this.m_GraphRadarDetail.getTooltipText();
    }

}//End class
