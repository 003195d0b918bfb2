package com.cydevia.graphx;

import com.cydevia.common.BmpEncoder;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Externalizable;
import java.io.OutputStream;
import java.util.Vector;
import javax.swing.JPanel;

public class GraphPanel extends JPanel implements Externalizable {

    /**
     * The background image setters guarded by this flag return silently while it is false.
     */
    private boolean bValidKey = false;

    public GraphXAxisDetail m_GraphXAxisDetail = new GraphXAxisDetail();

    public GraphYAxisDetail m_GraphYAxisDetail = new GraphYAxisDetail();

    public GraphZAxisDetail m_GraphZAxisDetail = new GraphZAxisDetail();

    protected ToolTip m_GraphTooltip = null;

    protected boolean m_ZoomEnable = true;

    protected boolean m_TooltipEnable = false;

    protected String m_DefaultTooltipText = "";

    protected long m_TooltipShowInterval = -1L;

    protected long m_TooltipVisibleInterval = -1L;

    protected Color m_TooltipBackground = Color.white;

    protected Color m_TooltipForeground = Color.black;

    protected int m_TooltipBorderStyle = 4;

    protected int m_TooltipBorderWidth = 1;

    protected Color m_TooltipBorderColor = Color.black;

    protected boolean m_MouseOverEffectEnable = true;

    protected boolean m_MouseOverTextEnable = false;

    protected boolean m_MouseOverStaticTextEnable = false;

    protected boolean m_GraphNotesEnable = true;

    protected Vector m_GraphNotes = null;

    protected long m_GraphNotesShowInterval = 0L;

    protected long m_GraphNotesVisibleInterval = 10000;

    protected Color m_GraphNotesBackground = Color.white;

    protected Color m_GraphNotesForeground = Color.black;

    protected int m_GraphNotesBorderStyle = 4;

    protected int m_GraphNotesBorderWidth = 2;

    protected Color m_GraphNotesBorderColor = Color.gray;

    protected int m_GraphNotesShadowStyle = 12;

    protected int m_GraphNotesShadowWidth = 3;

    protected Color m_GraphNotesShadowColor = Color.black;

    /**
     * This is created lazily by addPropertyChangeListener. Being transient, it is null again after
     * deserialisation until a listener is added.
     */
    private transient PropertyChangeSupport m_PropertyChange;

    protected transient boolean m_ZoomSelectionEnabled = false;

    protected Object m_GraphObj;

    private Image m_bgImage;

    private int m_BgImageDisplay = 0;

    private int m_BgImageFlipType = -1;

    private String m_BgImageSourcePath = "";

    private boolean m_isBgImageEmbedded = false;

    private boolean m_isBgImageVisible = true;

    protected DrillDownListener m_DrillDownListener = null;

    protected boolean m_IsHandCursor = false;

    protected boolean m_IsMouseOver = false;

    // for mouse over effect
    protected int m_oldPointSeriesIndex = -1;
    protected int m_oldPointItemIndex = -1;

    protected String m_TooltipText = "";

    // for mouse event
    // integer value for x of mouse clicked
    protected int click_x = 0;

    // integer value for y of mouse clicked
    protected int click_y = 0;

    private boolean m_bMousePressed = false;

    private Rectangle m_SelectedRect;

    private Image m_PaintedImage = null;

    private Rectangle m_ZoomInRect = null;

    /**
     * The bound of the rectangle area of zoom in dragging
     */
    private Rectangle m_RepaintSelectedZoomRect = null;

    // From JPanel
    protected void processMouseMotionEvent(MouseEvent e) {

        // The superclass runs first, so registered motion listeners still receive every event.
        super.processMouseMotionEvent(e);

        DrillDownDetail dd = null;
        Graphics g = null;

        // While dragging with the mouse pressed, only the zoom selection
        // rectangle is processed.
        if (m_ZoomEnable && e.getID() == MouseEvent.MOUSE_DRAGGED && this.m_bMousePressed) {

            // Each drag step restores the previous outline from a snapshot of the visible area
            // instead of repainting the panel. The snapshot is painted only while m_PaintedImage
            // is null, so every later step reuses that one image.
            Rectangle tRect = this.getVisibleRect();

            if (m_PaintedImage == null) {
                m_PaintedImage = this.createImage(tRect.width, tRect.height);
                Graphics tgfx = m_PaintedImage.getGraphics();

                // Shifting by the visible origin puts that region at the image's top-left. For
                // example, with the visible rect at (40,30), panel point (40,30) is drawn at image
                // (0,0).
                tgfx.translate(-tRect.x, -tRect.y);
                tgfx.setClip(tRect.x, tRect.y, tRect.width, tRect.height);

                this.paintComponent(tgfx);

                tgfx.translate(tRect.x, tRect.y);
                tgfx.dispose();
                tgfx = null;
            }

            g = this.getGraphics();

            if (g != null) {
                Rectangle oldRect = g.getClipBounds();

                // Erase the previous outline by blitting the snapshot through a clip of the old
                // rectangle. This must happen before m_SelectedRect moves to the new mouse
                // position.
                if (m_SelectedRect != null && m_PaintedImage != null) {
                    g.setClip(m_SelectedRect.x, m_SelectedRect.y, m_SelectedRect.width, m_SelectedRect.height);
                    g.drawImage(m_PaintedImage, tRect.x, tRect.y, null);
                }

                if (m_SelectedRect == null) {
                    m_SelectedRect = new Rectangle(0, 0, 0, 0);
                }
                // Normalise so that dragging up or left still gives a positive size. For example,
                // click (100,80) and mouse (60,120) give x=60, y=80, width=40, height=40.
                m_SelectedRect.x = (click_x > e.getX() ? e.getX() : click_x);
                m_SelectedRect.y = (click_y > e.getY() ? e.getY() : click_y);
                m_SelectedRect.width = Math.abs(click_x - e.getX());
                m_SelectedRect.height = Math.abs(click_y - e.getY());

                if (m_ZoomSelectionEnabled) {
                    g.setClip(m_SelectedRect.x, m_SelectedRect.y, m_SelectedRect.width, m_SelectedRect.height);
                    // In XOR mode, drawing the same outline twice leaves the pixels as they were.
                    g.setXORMode(Color.white);
                    g.setColor(Color.black);
                    // drawRect covers width+1 by height+1 pixels, so subtracting 1 keeps the right
                    // and bottom edges inside the clip set above.
                    g.drawRect(m_SelectedRect.x, m_SelectedRect.y, m_SelectedRect.width - 1, m_SelectedRect.height - 1);
                }

                if (oldRect != null) {
                    g.setClip(oldRect.x, oldRect.y, oldRect.width, oldRect.height);
                }
                oldRect = null;
            }
            g = null;
            // Drag events stop here and never reach the hover or tooltip handling below.
            return;
        }

        // Check for MouseOver
        if (e.getID() == MouseEvent.MOUSE_MOVED && (m_MouseOverEffectEnable || (m_MouseOverTextEnable && !m_MouseOverStaticTextEnable))) {
            g = this.getGraphics();

            Object oldAntialiasingMode = null;
            // Antialiasing is switched on only for the hit test and is put back afterwards.
            if (g instanceof Graphics2D) {
                oldAntialiasingMode = ((Graphics2D) g).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
                ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            }

            // If OLD point != current point clear, reshow new one
            GraphicsEx ge = new GraphicsEx(g);
            dd = getDrillDownDetail(ge, e.getX(), e.getY());
            ge = null;

            // Change cursor if mouse over manageable item in the graph
            if (dd != null && !m_IsHandCursor) {
                // Restore flag in case moved to different drillable area
                if (m_oldPointSeriesIndex != dd.getDrilledSeriesIndex() || m_oldPointItemIndex != dd.getDrilledItemIndex()) {
                    // m_IsMouseOver goes true only when the hovered (series, item) pair changes,
                    // so it flags a change rather than a steady hover.
                    m_IsMouseOver = true;
                    m_oldPointSeriesIndex = dd.getDrilledSeriesIndex();
                    m_oldPointItemIndex = dd.getDrilledItemIndex();
                }

                setCursor(new Cursor(Cursor.HAND_CURSOR));
                m_IsHandCursor = true;

            } else {
                if ((null == dd) && m_IsHandCursor) {

                    // Index -1 in both fields means no item is hovered.
                    if (m_oldPointSeriesIndex != -1 || m_oldPointItemIndex != -1) {
                        m_IsMouseOver = true;
                        m_oldPointSeriesIndex = -1;
                        m_oldPointItemIndex = -1;
                    }

                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    m_IsHandCursor = false;
                } else {
                    if (null != dd) {
                        if (m_oldPointSeriesIndex != dd.getDrilledSeriesIndex() || m_oldPointItemIndex != dd.getDrilledItemIndex()) {
                            m_IsMouseOver = true;
                            m_oldPointSeriesIndex = dd.getDrilledSeriesIndex();
                            m_oldPointItemIndex = dd.getDrilledItemIndex();
                        }
                    } else {
                        // Not over a drillable item and the cursor was already the default.
                        m_IsMouseOver = false;
                    }
                }
            }

            if (g instanceof Graphics2D) {
                ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntialiasingMode);
            }
        }

        if ((e.getID() == MouseEvent.MOUSE_MOVED) && (m_GraphTooltip != null) && (m_TooltipEnable || (m_GraphNotesEnable && m_GraphNotes != null && m_GraphNotes.size() > 0))) {
            // Reuse the hit found by the hover block when it ran and found something. Otherwise
            // hit-test again with axis-label drill-down forced on for all three axes, so axis
            // labels can yield tooltips. The axes' own settings are put back immediately
            // afterwards.
            if ((m_MouseOverEffectEnable || (m_MouseOverTextEnable && !m_MouseOverStaticTextEnable)) && dd != null) {
                ;
            } else {
                // Look up the detail with axis label drill-down temporarily enabled

                boolean oldStatusX = m_GraphXAxisDetail.getAxisLabelDrillDownEnable();
                boolean oldStatusY = m_GraphYAxisDetail.getAxisLabelDrillDownEnable();
                boolean oldStatusZ = m_GraphZAxisDetail.getAxisLabelDrillDownEnable();

                m_GraphXAxisDetail.setAxisLabelDrillDownEnable(true);
                m_GraphYAxisDetail.setAxisLabelDrillDownEnable(true);
                m_GraphZAxisDetail.setAxisLabelDrillDownEnable(true);

                dd = getDrillDownDetail(null, e.getX(), e.getY());

                // Restore each axis flag so the forced value never outlives this lookup.
                m_GraphXAxisDetail.setAxisLabelDrillDownEnable(oldStatusX);
                m_GraphYAxisDetail.setAxisLabelDrillDownEnable(oldStatusY);
                m_GraphZAxisDetail.setAxisLabelDrillDownEnable(oldStatusZ);

            }

            if (dd != null) {
                String strTooltip = "";
                int serieIndex = dd.getDrilledSeriesIndex();
                int itemIndex = dd.getDrilledItemIndex();

                if (m_TooltipEnable) {
                    // Get axis detail
                    if (serieIndex != -1 && itemIndex != -1) {
                        // The index pair chooses the source of the text. Both set means a data
                        // item. Series only means an X-axis label. Item only means a Z-axis label.
                        // Neither means a Y-axis label.
                        strTooltip = getTooltipText();
                    } else if (serieIndex != -1 && itemIndex == -1) {
                        strTooltip = m_GraphXAxisDetail.getAxisLabelTooltipText();
                    } else if (serieIndex == -1 && itemIndex != -1) {
                        strTooltip = m_GraphZAxisDetail.getAxisLabelTooltipText();
                    } else if (serieIndex == -1 && itemIndex == -1) {
                        strTooltip = m_GraphYAxisDetail.getAxisLabelTooltipText();
                    } else {
                        strTooltip = null;
                        m_TooltipText = m_DefaultTooltipText;
                    }
                }

                // A note for the hovered item replaces the tooltip text and restyles the shared
                // tooltip with the note settings. Because the tooltip object is shared, every path
                // that shows a regular tooltip resets its font, colours, border and shadow, so
                // note styling cannot carry over.
                if (m_GraphNotesEnable && m_GraphNotes != null && m_GraphNotes.size() > 0) {
                    String graphNote = getGraphNote(dd);
                    // If show graphNote instead
                    if (graphNote != null) {
                        strTooltip = graphNote;
                        m_GraphTooltip.setShowInterval(m_GraphNotesShowInterval);
                        m_GraphTooltip.setVisibleInterval(m_GraphNotesVisibleInterval);

                        // Need to restore the previous/default values when resume tooltip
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
                        // Otherwise fall back to the regular tooltip, if enabled
                        if (m_TooltipEnable) {
                            m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
                            m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);

                            // Need to restore the previous/default values when resume tooltip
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
                            // Notes exist but none matches this item, and regular tooltips are
                            // off, so nothing is shown.
                            strTooltip = null;
                            m_TooltipText = "";
                        }
                    }
                }

                // Macros are expanded against the hovered item. When strTooltip is null or empty,
                // m_TooltipText keeps whatever value it already had.
                if (strTooltip != null && !strTooltip.equals("")) {
                    m_TooltipText = getStringFromMacro(strTooltip, dd);
                }

            } else { // default drilldown tooltip
                if (m_TooltipEnable) {
                    m_TooltipText = m_DefaultTooltipText;
                    m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
                    m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);

                    // Need to restore the previous/default values when resume tooltip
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

            int x = e.getX();
            int y = e.getY();

            // Blank or whitespace-only text becomes empty, and the position -1,-1 is passed
            // instead of the mouse position.
            if (m_TooltipText == null || m_TooltipText.trim().equals("")) {
                m_TooltipText = "";
                x = -1;
                y = -1;
            }

            m_GraphTooltip.setTooltipViewRect(this.getVisibleRect());

            m_GraphTooltip.setTooltipText(m_TooltipText);
            m_GraphTooltip.resumeTooltip(x, y);

            dd = null;
        }
    }

    /**
     * Only one drill-down listener is kept; adding replaces the current one.
     */
    public void addDrillDownListener(DrillDownListener listener) {
        // A graph keeps a single drill-down listener
        m_DrillDownListener = listener;
    }

    /**
     * This clears the listener whatever argument is passed.
     */
    public void removeDrillDownListener(DrillDownListener listener) {
        m_DrillDownListener = null;
    }

    /**
     * Returns null here, which the mouse handling treats as nothing under the cursor.
     */
    public DrillDownDetail getDrillDownDetail(GraphicsEx g, int x, int y) {
        DrillDownDetail drillDownDetail = null;

        return drillDownDetail;
    }

    /**
     * Returns empty text here, and an empty tooltip string is never applied.
     */
    public String getTooltipText() {
        String tooltipText = "";

        return tooltipText;
    }

    /**
     * Support for property change <code>firePropertyChange</code>
     * will inform other interested widgets that a property has changed.
     *
     * @param property String object that identifies a property.
     * @param oldValue old Object value of the property.
     * @param newValue new Object value of the property.
     */
    protected void firePropertyChange(String property, Object oldValue, Object newValue) {

        // Firing before any listener has been added does nothing.
        if (m_PropertyChange == null)
            return;

        m_PropertyChange.firePropertyChange(property, oldValue, newValue);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (listener == null)
            return;

        if (m_PropertyChange == null)
            m_PropertyChange = new PropertyChangeSupport(this);

        m_PropertyChange.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {

        if (listener == null)
            return;

        // Removing before any add creates the support object and then removes nothing.
        if (m_PropertyChange == null)
            m_PropertyChange = new PropertyChangeSupport(this);

        m_PropertyChange.removePropertyChangeListener(listener);
    }

    /**
     * Get the selected rectangle bound
     *
     * @return the rectangle selected for zooming in
     */
    public Rectangle getSelectedRect() {
        // This returns m_ZoomInRect, not the drag outline kept in m_SelectedRect.
        return this.m_ZoomInRect;
    }

    /**
     * Calculate the zoom in for the dragged rectangle area and apply it.
     */
    public void zoomRect() {
        // Zooming needs both a graph object and a zoom rectangle; otherwise it does nothing.
        if (m_GraphObj == null || m_ZoomInRect == null)
            return;

        Rectangle dragRect = getSelectedRect();

        Rectangle oldrect = getVisibleRect();

        Rectangle bounds = this.getBounds();

        // Generate the absolute rectangle
        Rectangle boundsRect = new Rectangle(bounds.x, bounds.y, bounds.width, bounds.height);

        float zWidth = (float) oldrect.width;
        float zHeight = (float) oldrect.height;

        // Worked example: visible 400x300, bounds 800x600, drag 200x150. That gives zWidth =
        // 400*800/200 = 1600 and zHeight = 1200.
        zWidth = zWidth * bounds.width / dragRect.width;
        zHeight = zHeight * bounds.height / dragRect.height;

        // Truncating to int here means the ratios below carry whole-pixel precision only.
        boundsRect.width = (int) zWidth;
        boundsRect.height = (int) zHeight;

        // Continuing the example, 100*1600/800 = 200 percent, so widthRatio becomes 2.0.
        float preSetWidthRatio = (100.0F * boundsRect.width / bounds.width);
        float preSetHeightRatio = (100.0F * boundsRect.height / bounds.height);

        float widthRatio = preSetWidthRatio / 100;
        float heightRatio = preSetHeightRatio / 100;

        ZoomFactor zf = getCurZoomFactor();
        ZoomFactor zfFactor = new ZoomFactor(1.0F, 1.0F);
        // A non-unit current zoom is added to the new ratio, not multiplied. For example, current
        // 2.0 plus new 2.0 gives 4.0.
        if (!zf.isEquals(zfFactor)) {
            widthRatio += zf.getWidthZoomFactor();
            heightRatio += zf.getHeightZoomFactor();
        }

        setZoom(new ZoomFactor(widthRatio, heightRatio), dragRect, true);

        zf = null;
        zfFactor = null;
        dragRect = null;
        oldrect = null;
        bounds = null;
        boundsRect = null;
    }

    public void doZoom() {
        // Repaint away the outline area before applying the zoom.
        resetSelectedZoomRect();
        zoomRect();
    }

    /**
     * Repaint the area of the selected zoom rectangle and clear it.
     */
    public void resetSelectedZoomRect() {
        // Only the stored area is repainted, and then it is forgotten, so a second call does
        // nothing.
        if (m_RepaintSelectedZoomRect != null) {
            repaint(m_RepaintSelectedZoomRect.x, m_RepaintSelectedZoomRect.y, m_RepaintSelectedZoomRect.width, m_RepaintSelectedZoomRect.height);
            m_RepaintSelectedZoomRect = null;
        }
    }

    /**
     * Set the <code>BgImageSourcePath</code> for the source of the background image.
     *
     * @param imgSrc a String for the source of the image
     */
    public void setBgImageSourcePath(String imgSrc) {

        // Null or empty paths are ignored, so this setter cannot clear the path.
        if (imgSrc == null || imgSrc.equals(""))
            return;

        String oldValue = getBgImageSourcePath();
        if (oldValue.equals(imgSrc))
            return;

        m_BgImageSourcePath = imgSrc;
        firePropertyChange("BgImageSourcePath", oldValue, this.m_BgImageSourcePath);
        repaint();
    }

    /**
     * Returns <code>m_BgImageSourcePath</code> for the source of the image as String.
     *
     * @return the path of the source of image
     */
    public String getBgImageSourcePath() {
        return this.m_BgImageSourcePath;
    }

    /**
     * Set the <code>BgImageEmbedded</code> flag if it's embedded application.
     *
     * @param iflag boolean flag that indicates if it's embedded application or not
     */
    public void setBgImageEmbedded(boolean iflag) {

        boolean oldValue = getBgImageEmbedded();

        if (oldValue == iflag)
            return;

        m_isBgImageEmbedded = iflag;
        // Only the flag changes and an event fires; there is no repaint.
        firePropertyChange("BgImageEmbedded", new Boolean(oldValue), new Boolean(this.m_isBgImageEmbedded));
    }

    /**
     * Returns <code>m_isBgImageEmbedded</code> if it's embbeded application or not.
     *
     * @return return boolean flag for embedded app be indicated
     */
    public boolean getBgImageEmbedded() {
        return this.m_isBgImageEmbedded;
    }

    /**
     * Sets if PlotArea background image should be visible or not.
     *
     * @param flag a boolean flag indicating whether the PlotArea background image should
     *             be visible or not.
     */
    public void setBgImageVisible(boolean flag) {
        boolean oldValue = getBgImageVisible();

        if (oldValue == flag)
            return;

        this.m_isBgImageVisible = flag;

        firePropertyChange("BgImageVisible", new Boolean(oldValue), new Boolean(this.m_isBgImageVisible));

        repaint();
    }

    /**
     * Return a <code>boolean</code> flag indicating whether the PlotArea background
     * image is visible or not.
     *
     * @return <code>true</code> if background image is set visible; <code>false</code> otherwise.
     */
    public boolean getBgImageVisible() {
        return this.m_isBgImageVisible;
    }

    public void saveAsImageBMP(OutputStream stream) {
        try {
            Dimension size = this.getSize();
            Graphics g = null;
            Image newImage = null;
            try {
                // The image is painted at the panel's current size, with printing mode on only
                // while painting.
                newImage = this.createImage(size.width, size.height);
                g = newImage.getGraphics();
                g.setClip(0, 0, size.width, size.height);
                setPrinting(true);
                paint(g);
                setPrinting(false);
            } catch (Exception e) {
                throw e;
            } finally {
                if (g != null) {
                    g.dispose();
                }
                g = null;
            }
            setPrinting(false);

            BmpEncoder bmpEnc = new BmpEncoder(newImage, stream);
            bmpEnc.Encode();
            bmpEnc = null;
            newImage = null;

            // The stream is flushed and closed here, so callers must not reuse it. Any exception
            // ends the export silently, and the stream is closed only when encoding finishes.
            stream.flush();
            stream.close();
        } catch (Exception e) {
        }
    }

    public void saveAsImageJPEG(OutputStream stream) {
        try {
            Dimension size = this.getSize();
            Graphics g = null;
            BufferedImage bufferedImage = null;
            try {
                // TYPE_INT_RGB has no alpha channel, so transparent areas are not kept in the
                // JPEG.
                bufferedImage = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
                g = bufferedImage.getGraphics();
                g.setClip(0, 0, size.width, size.height);
                // The target Graphics is handed to the panel during painting and cleared in the
                // finally block.
                setGraphics(g);
                setPrinting(true);
                paint(g);
                setPrinting(false);
            } catch (Exception e) {
                throw e;
            } finally {
                setGraphics(null);

                if (g != null) {
                    g.dispose();
                }
                g = null;
            }
            setPrinting(false);

            // Like the BMP export, this closes the stream on success, and any exception ends the
            // export silently.
            JPEGImageEncoder jpegEnc = JPEGCodec.createJPEGEncoder(stream);
            jpegEnc.encode(bufferedImage);
            jpegEnc = null;
            bufferedImage = null;

            stream.flush();
            stream.close();
        } catch (Exception e) {
        }
    }

    /**
     * Set background image according to the specified path.
     *
     * @param imagePath path of the background image file
     */
    public void setBgImageFromPath(String imagePath) {

        if (!bValidKey)
            return;

        if (imagePath == null)
            return;

        Image backgroundImage = null;
        String oldPath = getBgImageFromPath();
        if (oldPath != null && oldPath.equals(imagePath))
            return;

        // setBgImageSourcePath and setBgImageFromPath share this field, so either getter reports
        // the last path set by either setter.
        m_BgImageSourcePath = imagePath;
        // Toolkit.getImage returns immediately and loads the pixels later. It may also return a
        // cached Image for a path it has seen before.
        backgroundImage = Toolkit.getDefaultToolkit().getImage(imagePath);
        // This fires BackgroundImage before BgImageFromPath. When the Toolkit hands back the same
        // Image instance, no BackgroundImage event fires.
        setBackgroundImage(backgroundImage);
        firePropertyChange("BgImageFromPath", oldPath, imagePath);
        repaint();
    }

    /**
     * Return the String of the path of the image file.
     *
     * @return a path of the image file.
     */
    public String getBgImageFromPath() {
        return m_BgImageSourcePath;
    }

    /**
     * Set new background image for PlotArea
     *
     * @param backgroundImage the image
     */
    public void setBackgroundImage(Image backgroundImage) {

        if (!bValidKey)
            return;

        // A null image is ignored, so the image cannot be cleared here.
        if (backgroundImage == null)
            return;

        Image oldValue = getBackgroundImage();
        // Images are compared by identity, not by content.
        if (oldValue == backgroundImage)
            return;

        m_bgImage = backgroundImage;
        firePropertyChange("BackgroundImage", oldValue, m_bgImage);
        repaint();
    }

    /**
     * Get PlotArea background image.
     *
     * @return m_bgImage that will be drawn as PlotArea background image
     */
    public Image getBackgroundImage() {
        return m_bgImage;
    }

    /**
     * Set new background image display
     *
     * @param BgImageDisplay is new image display parameter
     */
    public void setBgImageDisplay(int BgImageDisplay) {

        // Changes are ignored while bValidKey is false. Listeners hear of a change only when the
        // value actually differs.
        if (!bValidKey)
            return;
        int oldImageDisplay = getBgImageDisplay();
        if (BgImageDisplay == oldImageDisplay)
            return;

        m_BgImageDisplay = BgImageDisplay;

        firePropertyChange("BgImageDisplay", new Integer(oldImageDisplay), new Integer(this.m_BgImageDisplay));
        repaint();
    }

    /**
     * Get current background image display parameter
     */
    public int getBgImageDisplay() {
        return m_BgImageDisplay;
    }

    /**
     * Set new background image vertically, horizontally or both types flipping
     *
     * @param BgImageFlipType is new image flip type
     */
    public void setBgImageFlipType(int BgImageFlipType) {

        if (!bValidKey)
            return;

        int oldImageFlipType = getBgImageFlipType();

        if (BgImageFlipType == oldImageFlipType)
            return;

        m_BgImageFlipType = BgImageFlipType;
        firePropertyChange("BgImageFlipType", new Integer(oldImageFlipType), new Integer(this.m_BgImageFlipType));
        repaint();
    }

    /**
     * Get current background image flip type
     */
    public int getBgImageFlipType() {
        return m_BgImageFlipType;
    }
}
