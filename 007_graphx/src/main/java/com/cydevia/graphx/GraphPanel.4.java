package com.cydevia.graphx;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.io.Externalizable;
import java.util.Vector;
import javax.swing.JPanel;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class GraphPanel extends JPanel implements Externalizable {

    private boolean m_bMousePressed;
    protected int click_x;
    protected int click_y;
    protected boolean m_ZoomEnable;
    protected transient boolean m_ZoomSelectionEnabled;

    public transient Graphics m_Graphics;
    // series and item index of the point last found under the mouse pointer
    protected int m_oldPointSeriesIndex;
    protected int m_oldPointItemIndex;
    protected boolean m_IsHandCursor;

    protected boolean m_MouseOverEffectEnable;

    protected boolean m_MouseOverTextEnable;
    protected boolean m_MouseOverStaticTextEnable;

    protected boolean m_IsMouseOver;

    public GraphXAxisDetail m_GraphXAxisDetail;
    public GraphYAxisDetail m_GraphYAxisDetail;
    public GraphZAxisDetail m_GraphZAxisDetail;

    protected boolean m_GraphNotesEnable;
    /**
     * graph notes show time after cursor hovers on items
     */
    protected long m_GraphNotesShowInterval;
    /**
     * graph notes visible time after cursor pops up
     */
    protected long m_GraphNotesVisibleInterval;
    protected Vector m_GraphNotes;

    protected Color m_GraphNotesBackground;
    protected Color m_GraphNotesForeground;
    protected int m_GraphNotesBorderStyle;
    protected int m_GraphNotesBorderWidth;
    protected Color m_GraphNotesBorderColor;
    protected int m_GraphNotesShadowStyle;
    protected int m_GraphNotesShadowWidth;
    protected Color m_GraphNotesShadowColor;

    protected boolean m_TooltipEnable;
    protected String m_TooltipText;
    protected String m_DefaultTooltipText;
    /**
     * tooltip show time after cursor hovers on items
     */
    protected long m_TooltipShowInterval;
    /**
     * tooltip visible time after cursor pops up
     */
    protected long m_TooltipVisibleInterval;
    protected Color m_TooltipBackground;
    protected Color m_TooltipForeground;
    protected int m_TooltipBorderStyle;
    protected int m_TooltipBorderWidth;
    protected Color m_TooltipBorderColor;

    protected ToolTip m_GraphTooltip;
    protected boolean m_GraphAreaGradientVisible;
    private boolean m_bGraphAreaDDEnable;
    private Rectangle m_SelectedRect;
    /**
     * This is the snapshot of the visible area taken on the first drag step of a zoom selection.
     */
    private Image m_PaintedImage;
    private int m_BgImageFlipType;
    private boolean bValidKey;

    public void setGraphAreaGradientVisible(boolean b) {
        boolean old = getGraphAreaGradientVisible();
        if (old == b)
            return;
        m_GraphAreaGradientVisible = b;
        firePropertyChange("GraphAreaGradientVisible", Boolean.valueOf(old), Boolean.valueOf(m_GraphAreaGradientVisible));
        refreshProperties(13);
    }

    /**
     * Setters ignore null and unchanged values, so no event is fired for a no-op. Colour setters
     * only repaint, while setters that can change layout call refreshProperties.
     */
    public void setXAxisGridLineColor(Color _color) {
        if (_color == null)
            return;

        Color oldValue = getXAxisGridLineColor();
        if (oldValue != null && oldValue.equals(_color))
            return;

        m_GraphXAxisDetail.setAxisGridLineColor(_color);
        firePropertyChange("XAxisGridLineColor", oldValue, _color);
        repaint();
    }

    /**
     * A null axis writes nothing. Otherwise four child elements are written between the start and
     * end tags of _caption, in a fixed order.
     */
    protected void writeYAxisAttributes(XMLWriter _writer, GraphYAxisDetail _YAxis, String _caption) throws SAXException {
        if (_YAxis == null)
            return;

        String tmpStr = "";
        AttributesImpl tmpAtts = new AttributesImpl();

        _writer.startElement(_caption);

        writeElement("NameProperties", _writer, getAxisNameAttributes(_YAxis));
        writeElement("LabelProperties", _writer, getAxisLabelAttributes(_YAxis));
        writeElement("LineProperties", _writer, getAxisLineAttributes(_YAxis));
        writeElement("GridProperties", _writer, getAxisGridAttributes(_YAxis));

        _writer.endElement(_caption);
    }

    public int getXAxisNameBorderStyle() {
        return m_GraphXAxisDetail.getAxisNameBorderStyle();
    }

    public boolean populateGraph() {
        return false;
    }

    public void setZAxisPosition(int _position) {
        // Only positions 1, 3, 5 and 7 are accepted. Any other value is silently ignored.
        if ((_position != 1) && (_position != 3) && (_position != 5) && (_position != 7)) {
            return;
        }
        int oldValue = getZAxisPosition();
        if (oldValue == _position)
            return;

        m_GraphZAxisDetail.setZAxisPosition(_position);
        firePropertyChange("ZAxisPosition", new Integer(oldValue), new Integer(_position));
        refreshProperties(13);
    }

    public void setZAxisNameForeground(Color _color) {
        if (_color == null)
            return;

        Color oldValue = getZAxisNameForeground();
        if (oldValue != null && oldValue.equals(_color))
            return;

        m_GraphZAxisDetail.setAxisNameForeground(_color);
        firePropertyChange("ZAxisNameForeground", oldValue, _color);
        repaint();
    }

    public void setYAxisGridStripColor(Color _color) {
        if (_color == null)
            return;

        Color oldValue = getYAxisGridStripColor();
        if (oldValue != null && oldValue.equals(_color))
            return;

        m_GraphYAxisDetail.setAxisGridStripColor(_color);
        firePropertyChange("YAxisGridStripColor", oldValue, _color);
        repaint();
    }

    public boolean getXAxisLabelBackgroundVisible() {
        return m_GraphXAxisDetail.getAxisLabelBackgroundVisible();
    }

    public void setXAxisNameFont(Font _font) {
        if (_font == null)
            return;

        Font oldValue = getXAxisNameFont();
        if (oldValue != null && oldValue.equals(_font))
            return;

        m_GraphXAxisDetail.setAxisNameFont(_font);
        firePropertyChange("XAxisNameFont", oldValue, _font);
        refreshProperties(13);
    }

    public boolean getYAxisLabelDrillDownEnable() {
        return m_GraphYAxisDetail.getAxisLabelDrillDownEnable();
    }

    public boolean getGraphAreaDrillDownEnable() {
        return m_bGraphAreaDDEnable;
    }

    public void setBgImageFlipType(int flipType) {
        // The flip type is changed only when bValidKey is set, and the value itself is not
        // range-checked.
        if (!bValidKey)
            return;

        int oldValue = getBgImageFlipType();
        if (flipType == oldValue)
            return;

        m_BgImageFlipType = flipType;

        firePropertyChange("BgImageFlipType", new Integer(oldValue), new Integer(m_BgImageFlipType));
        repaint();
    }

    public void validateGraph() {
        // The scroll pane is invalidated before this panel and validated last, so that it lays out
        // again around this panel's updated size.
        javax.swing.JScrollPane sp = getScrollPane();
        if (sp != null)
            sp.invalidate();
        invalidate();
        validate();
        repaint();
        if (sp != null)
            sp.validate();
    }

    public int getYAxisLabelAlign() {
        return m_GraphYAxisDetail.getAxisLabelAlign();
    }

    protected void writeGraphAttributes(XMLWriter _writer) throws SAXException {
    }

    public void setYAxisTickLineHeight(int _height) {
        // Negative heights are ignored, while zero is accepted.
        if (_height < 0)
            return;

        int oldValue = getYAxisTickLineHeight();
        if (oldValue == _height)
            return;

        m_GraphYAxisDetail.setAxisTickLineHeight(_height);
        firePropertyChange("YAxisTickLineHeight", new Integer(oldValue), new Integer(_height));
        refreshProperties(13);
    }

    /**
     * When m_Graphics is set, all drawing through getGraphics, including the zoom outline and
     * hover lookups, goes to it instead of the screen.
     */
    public Graphics getGraphics() {
        if (m_Graphics == null)
            return super.getGraphics();
        else return m_Graphics;
    }

    protected void processMouseMotionEvent(java.awt.event.MouseEvent e) {
        super.processMouseMotionEvent(e);
        DrillDownDetail ptID = null;

        // Drag-zoom only runs while a press is recorded. It returns at the end, so a drag never
        // updates the cursor, the hover state or the tooltip.
        if (m_ZoomEnable && e.getID() == MouseEvent.MOUSE_DRAGGED && m_bMousePressed) {
            //XORMode
            Rectangle cr = getVisibleRect();
            // The visible area is painted into an off-screen image once, on the first drag step.
            // Later steps reuse that snapshot to erase the previous rectangle instead of
            // repainting the panel.
            if (m_PaintedImage == null) {
                m_PaintedImage = createImage(cr.width, cr.height);
                Graphics g2 = m_PaintedImage.getGraphics();
                // The shift makes paintComponent draw the visible area at the image origin, so
                // pixel (cr.x, cr.y) lands at (0, 0) in the image.
                g2.translate(-cr.x, -cr.y);
                g2.setClip(cr.x, cr.y, cr.width, cr.height);
                paintComponent(g2);
                g2.translate(cr.x, cr.y);
                g2.dispose();
            }
            Graphics ggg = getGraphics();
            if (ggg != null) {
                Rectangle oldCr = ggg.getClipBounds();

                if (m_SelectedRect != null && m_PaintedImage != null) {
                    // This erases the last outline by copying the snapshot back through a clip
                    // limited to the old rectangle. The image is drawn at cr.x, cr.y because its
                    // origin stands for the top-left of the visible area.
                    ggg.setClip(m_SelectedRect.x, m_SelectedRect.y, m_SelectedRect.width, m_SelectedRect.height);
                    ggg.drawImage(m_PaintedImage, cr.x, cr.y, null);
                }

                if (m_SelectedRect == null)
                    m_SelectedRect = new Rectangle(0, 0, 0, 0);

                // The rectangle is normalized so that width and height stay non-negative in any
                // drag direction. For example, a click at (50, 40) dragged to (20, 70) gives x=20,
                // y=40, width=30, height=30.
                m_SelectedRect.x = click_x > e.getX() ? e.getX() : click_x;
                m_SelectedRect.y = click_y > e.getY() ? e.getY() : click_y;
                m_SelectedRect.width = (int) java.lang.Math.abs(click_x - e.getX());
                m_SelectedRect.height = (int) java.lang.Math.abs(click_y - e.getY());

                if (m_ZoomSelectionEnabled) {
                    ggg.setClip(m_SelectedRect.x, m_SelectedRect.y, m_SelectedRect.width, m_SelectedRect.height);
                    ggg.setXORMode(Color.white);
                    ggg.setColor(Color.black);
                    // The outline is one pixel smaller so that its right and bottom edges fall
                    // inside the clip set just above.
                    ggg.drawRect(m_SelectedRect.x, m_SelectedRect.y, m_SelectedRect.width - 1, m_SelectedRect.height - 1);
                }
                // The previous clip is put back because getGraphics may return the shared
                // m_Graphics.
                if (oldCr != null)
                    ggg.setClip(oldCr.x, oldCr.y, oldCr.width, oldCr.height);
            }
            ggg = null;
            return;
        }

        // The pointer is tested against the chart with antialiasing on. The old hint is restored
        // afterwards, since the Graphics may be the shared m_Graphics.
        if (e.getID() == MouseEvent.MOUSE_MOVED && (m_MouseOverEffectEnable || (m_MouseOverTextEnable && !m_MouseOverStaticTextEnable))) {
            Graphics gg = getGraphics();
            Object oldaa = null;
            if (gg instanceof Graphics2D) {
                oldaa = ((Graphics2D) gg).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
                ((Graphics2D) gg).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            }

            ptID = getDrillDownDetail(new GraphicsEx(gg), e.getX(), e.getY());
            // m_IsMouseOver becomes true only when the hovered (series, item) pair differs from
            // the stored one, including a move off every item. A move within the same item leaves
            // it unchanged. The cursor object is replaced only on these hand and default
            // transitions.
            if (ptID != null && !m_IsHandCursor) {
                if (!(m_oldPointSeriesIndex == ptID.getDrilledSeriesIndex() && m_oldPointItemIndex == ptID.getDrilledItemIndex())) {
                    m_IsMouseOver = true;
                    m_oldPointSeriesIndex = ptID.getDrilledSeriesIndex();
                    m_oldPointItemIndex = ptID.getDrilledItemIndex();
                }
                setCursor(new Cursor(Cursor.HAND_CURSOR));
                m_IsHandCursor = true;
            } else if (ptID == null && m_IsHandCursor) {
                // -1, -1 stands for no point under the pointer.
                if (m_oldPointSeriesIndex != -1 || m_oldPointItemIndex != -1) {
                    m_IsMouseOver = true;
                    m_oldPointSeriesIndex = -1;
                    m_oldPointItemIndex = -1;
                }

                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                m_IsHandCursor = false;
            } else if (ptID != null) {
                if (!(m_oldPointSeriesIndex == ptID.getDrilledSeriesIndex() && m_oldPointItemIndex == ptID.getDrilledItemIndex())) {
                    m_IsMouseOver = true;
                    m_oldPointSeriesIndex = ptID.getDrilledSeriesIndex();
                    m_oldPointItemIndex = ptID.getDrilledItemIndex();
                }
            } else
                m_IsMouseOver = false;
            if (gg instanceof Graphics2D) {
                ((Graphics2D) gg).setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldaa);
            }
        }

        if (e.getID() == MouseEvent.MOUSE_MOVED &&
                m_GraphTooltip != null &&
                (m_TooltipEnable ||
                (m_GraphNotesEnable &&
                (m_GraphNotes != null &&
                m_GraphNotes.size() > 0)))) {
            String ptName = null;

            // look up the detail again, with axis label drill down temporarily enabled
            if (!(m_MouseOverEffectEnable || (m_MouseOverTextEnable && !m_MouseOverStaticTextEnable)) || ptID == null) {
                boolean IsXAxisLabelToolTip = m_GraphXAxisDetail.getAxisLabelDrillDownEnable();
                boolean IsYAxisLabelToolTip = m_GraphYAxisDetail.getAxisLabelDrillDownEnable();
                boolean IsZAxisLabelToolTip = m_GraphZAxisDetail.getAxisLabelDrillDownEnable();

                m_GraphXAxisDetail.setAxisLabelDrillDownEnable(true);
                m_GraphYAxisDetail.setAxisLabelDrillDownEnable(true);
                m_GraphZAxisDetail.setAxisLabelDrillDownEnable(true);

                ptID = getDrillDownDetail(null, e.getX(), e.getY());

                m_GraphXAxisDetail.setAxisLabelDrillDownEnable(IsXAxisLabelToolTip);
                m_GraphYAxisDetail.setAxisLabelDrillDownEnable(IsYAxisLabelToolTip);
                m_GraphZAxisDetail.setAxisLabelDrillDownEnable(IsZAxisLabelToolTip);
            }

            if (ptID != null) {
                String txtString = "";

                int ptSeriesIndex = ptID.getDrilledSeriesIndex();
                int ptItemIndex = ptID.getDrilledItemIndex();

                // The -1 pattern picks the source of the text. Both indexes set means a data item.
                // Only the series set means an X axis label. Only the item set means a Z axis
                // label. Neither set means a Y axis label.
                if (m_TooltipEnable) {
                    if (ptSeriesIndex != -1 && ptItemIndex != -1) {
                        txtString = getTooltipText();
                    } else if (ptSeriesIndex != -1 && ptItemIndex == -1) {
                        txtString = m_GraphXAxisDetail.getAxisLabelTooltipText();
                    } else if (ptSeriesIndex == -1 && ptItemIndex != -1) {
                        txtString = m_GraphZAxisDetail.getAxisLabelTooltipText();
                    } else if (ptSeriesIndex == -1 && ptItemIndex == -1) {
                        txtString = m_GraphYAxisDetail.getAxisLabelTooltipText();
                    } else {
                        txtString = null;
                        m_TooltipText = m_DefaultTooltipText;
                    }
                }

                // A graph note replaces the tooltip text and switches the shared tooltip to note
                // styling. Without a note, tooltip styling is reapplied, since an earlier move may
                // have left note styling in place.
                if (m_GraphNotesEnable) {
                    if (m_GraphNotes != null && m_GraphNotes.size() > 0) {
                        ptName = getGraphNote(ptID);
                        if (ptName != null) {
                            txtString = ptName;
                            m_GraphTooltip.setShowInterval(m_GraphNotesShowInterval);
                            m_GraphTooltip.setVisibleInterval(m_GraphNotesVisibleInterval);
                            m_GraphTooltip.setFont(getGraphNotesFont());
                            m_GraphTooltip.setBackground(m_GraphNotesBackground);
                            m_GraphTooltip.setForeground(m_GraphNotesForeground);
                            m_GraphTooltip.setTooltipBorderStyle(m_GraphNotesBorderStyle);
                            m_GraphTooltip.setTooltipBorderWidth(m_GraphNotesBorderWidth);
                            m_GraphTooltip.setTooltipBorderColor(m_GraphNotesBorderColor);
                            m_GraphTooltip.setTooltipShadowStyle(m_GraphNotesShadowStyle);
                            m_GraphTooltip.setTooltipShadowWidth(m_GraphNotesShadowWidth);
                            m_GraphTooltip.setTooltipShadowColor(m_GraphNotesShadowColor);
                        } else {
                            if (m_TooltipEnable) {
                                m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
                                m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
                                m_GraphTooltip.setFont(getTooltipFont());
                                m_GraphTooltip.setBackground(m_TooltipBackground);
                                m_GraphTooltip.setForeground(m_TooltipForeground);
                                m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
                                m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
                                m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
                                // Tooltips have no shadow of their own, so the shadow from note
                                // styling is reset here.
                                m_GraphTooltip.setTooltipShadowStyle(-1);
                                m_GraphTooltip.setTooltipShadowWidth(1);
                                m_GraphTooltip.setTooltipShadowColor(null);
                            } else {
                                txtString = null;
                                m_TooltipText = "";
                            }
                        }
                    }
                }

                // Only non-empty text is expanded through macros for this point. Null or empty
                // text leaves m_TooltipText as it was.
                if (!(txtString == null || txtString.equals(""))) {
                    m_TooltipText = getStringFromMacro(txtString, ptID);
                }
            } else {
                if (m_TooltipEnable) {
                    m_TooltipText = m_DefaultTooltipText;

                    m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
                    m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
                    m_GraphTooltip.setFont(getTooltipFont());
                    m_GraphTooltip.setBackground(m_TooltipBackground);
                    m_GraphTooltip.setForeground(m_TooltipForeground);
                    m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
                    m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
                    m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
                    m_GraphTooltip.setTooltipShadowStyle(-1);
                    m_GraphTooltip.setTooltipShadowWidth(1);
                    m_GraphTooltip.setTooltipShadowColor(null);
                } else {
                    m_TooltipText = "";
                }
            }

            int ox = e.getX();
            int oy = e.getY();

            // Blank text is cleared and sent with position -1, -1 instead of the pointer position.
            if (m_TooltipText == null || m_TooltipText.trim().equals("")) {
                ox = -1;
                oy = -1;
                m_TooltipText = "";
            }

            // The visible rectangle is passed on every move, so it follows scrolling.
            m_GraphTooltip.setTooltipViewRect(this.getVisibleRect());
            m_GraphTooltip.setTooltipText(m_TooltipText);

            m_GraphTooltip.resumeTooltip(ox, oy);
        }
    }

}
