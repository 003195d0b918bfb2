package com.cydevia.graphx;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.Externalizable;
import java.sql.ResultSet;
import java.util.Stack;
import java.util.Vector;
import javax.swing.JPanel;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Swing chart panel whose graph, title and axis settings are held in detail objects. Most setters
 * ignore out-of-range or unchanged values, fire a property change and then repaint or refresh.
 */
public class GraphPanel extends JPanel implements Externalizable {

    /**
     * Background layout mode, as read by drawBackgroundImage: 0 stretches, 1 tiles and 2 centers.
     * Any other value draws no background image.
     */
    private int m_BgImageDisplay;

    private GraphColor m_GraphColors;

    /**
     * -1 draws the image as loaded. 0, 1 and 2 flip it horizontally, vertically or both. Any other
     * value draws the unflipped copy.
     */
    private int m_BgImageFlipType;

    public GraphXAxisDetail m_GraphXAxisDetail;

    protected Dimension m_GraphSize;

    public GraphTitleDetail m_GraphTitleDetail;

    protected double m_YAxisMinLabelValue;

    private boolean m_isBgImageVisible;

    protected Font m_MouseOverTextFont;

    protected int m_GraphAreaGradientAngle;

    protected int m_MouseOverTextMaxLen;

    protected boolean m_MouseOverTextBackgroundVisible;

    protected Color m_GraphNotesBackground;

    protected ResultSet m_ResultSet;

    protected long m_GraphNotesVisibleInterval;

    protected int m_GraphAreaGradientMode;

    protected int m_GraphNotesShadowStyle;

    protected int m_MouseOverTextBorderWidth;

    protected int m_MouseOverTextShadowWidth;

    private int m_GradientMode;

    public GraphZAxisDetail m_GraphZAxisDetail;

    protected Vector m_GraphData;

    private Image m_bgImage;

    public GraphYAxisDetail m_GraphYAxisDetail;

    private boolean bValidKey;

    private String licenseKey = "";

    private transient ZoomFactor m_MaxZoomFactor;

    private transient Stack m_ZoomStepStack;

    protected transient boolean m_reDraw;

    /**
     * Returns a flipped copy in the direction set by m_BgImageFlipType. The image must be fully
     * loaded, because getWidth/getHeight return -1 until then and BufferedImage rejects sizes that
     * are not positive.
     */
    public Image getFlipedImage(Image oImage){
    int nImgHeight = oImage.getHeight(null);
    int nImgWidth = oImage.getWidth( null );


    // AffineTransformOp.filter works only on BufferedImage, so the source is first drawn into one.
    // TYPE_INT_RGB has no alpha channel, so transparency in the source is lost.
    BufferedImage desImg = new BufferedImage(nImgWidth, nImgHeight, BufferedImage.TYPE_INT_RGB);

    Graphics desImgGr = desImg.createGraphics();
    desImgGr.drawImage(oImage, 0, 0, null);
    desImgGr.dispose();

    BufferedImage htvFlipImg =null,vohhtFlipImg=null;
    Image retImg=desImg;


    // 0: horizontal flip, 1: vertical flip, 2: both; any other value keeps the copy unflipped
    switch(m_BgImageFlipType){
        case 0 :
             // The scale mirrors x to negative values and the translation shifts them back into
             // range. For width 100, x=0 maps to 100 and x=99 maps to 1.
             AffineTransform flipHT = AffineTransform.getScaleInstance(-1, 1);
            flipHT.translate(-nImgWidth, 0);
            AffineTransformOp oatop = new AffineTransformOp(flipHT,
                                                            AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
            htvFlipImg = oatop.filter(desImg, null);
            retImg=htvFlipImg;
            break;

        case 1 :
            // Same pattern on the y axis: for height 50, y=0 maps to 50 and y=49 maps to 1.
            AffineTransform flipVo = AffineTransform.getScaleInstance(1, -1);
            flipVo.translate(0, -nImgHeight);
            AffineTransformOp oltop = new AffineTransformOp(flipVo,
                    AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
            retImg = oltop.filter(desImg, null);

            break;
          case 2 :
            // Mirrors both axes at once, equivalent to a 180-degree rotation about the image
            // centre.
            AffineTransform flipHT2 = AffineTransform.getScaleInstance(-1, -1);
            flipHT2.translate(-nImgWidth, -nImgHeight);
            AffineTransformOp oltop2 = new AffineTransformOp(flipHT2,
                    AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
            vohhtFlipImg = oltop2.filter(desImg, null);
            retImg=vohhtFlipImg;
            break;
    }
    return retImg;
    }






    public int getGradientMode() {
        return m_GradientMode;

    }

    /**
     * Accepts only 0..5. Out-of-range and unchanged values are ignored without firing a change.
     */
    public void setMouseOverTextBorderWidth(int m) {
        if ( (m < 0) ||
            (m > 5)) {
            return;
        }

        int old = this.getMouseOverTextBorderWidth();
        if (m == old) {
            return;
        }

        m_MouseOverTextBorderWidth = m;

        this.firePropertyChange("MouseOverTextBorderWidth",
                                new Integer(old),
                                new Integer(m_MouseOverTextBorderWidth));
        this.refreshProperties(15);
    }

    /**
     * Writes nothing for a null detail. Otherwise it writes LegendProperties, NameProperties and
     * LabelProperties, in that order, inside elementName.
     */
    protected void writeZAxisAttributes(XMLWriter writer,
                                        GraphZAxisDetail zAxisDetail,
                                        String elementName) throws SAXException {
        if (zAxisDetail == null) {
            return;
        }

        String nullStr = "";

        AttributesImpl attrsLegendProperties = new AttributesImpl();

        attrsLegendProperties.addAttribute("", "ZAxisAlignment", "",
                                           "",
                                           String.valueOf(zAxisDetail.
                getZAxisAlignment()));
        attrsLegendProperties.addAttribute("", "ZAxisBackground", "",
                                           "",
                                           generateColorString(zAxisDetail.
                getZAxisBackground()));
        attrsLegendProperties.addAttribute("", "ZAxisBackgroundVisible", "",
                                           "",
                                           String.valueOf(zAxisDetail.
                getZAxisBackgroundVisible()));
        attrsLegendProperties.addAttribute("", "ZAxisBorderColor", "",
                                           "",
                                           generateColorString(zAxisDetail.
                getZAxisBorderColor()));
        attrsLegendProperties.addAttribute("", "ZAxisBorderStyle", "",
                                           "",
                                           String.valueOf(zAxisDetail.
                getZAxisBorderStyle()));
        attrsLegendProperties.addAttribute("", "ZAxisBorderWidth", "",
                                           "",
                                           String.valueOf(zAxisDetail.
                getZAxisBorderWidth()));
        attrsLegendProperties.addAttribute("", "ZAxisLabelShowOrder", "",
                                           "",
                                           String.valueOf(zAxisDetail.
                getZAxisLabelShowOrder()));
        attrsLegendProperties.addAttribute("", "ZAxisPosition", "",
                                           "",
                                           String.valueOf(zAxisDetail.
                getZAxisPosition()));
        attrsLegendProperties.addAttribute("", "ZAxisShadowColor", "",
                                           "",
                                           generateColorString(zAxisDetail.
                getZAxisShadowColor()));
        attrsLegendProperties.addAttribute("", "ZAxisShadowStyle", "",
                                           "",
                                           String.valueOf(zAxisDetail.
                getZAxisShadowStyle()));
        attrsLegendProperties.addAttribute("", "ZAxisShadowWidth", "",
                                           "",
                                           String.valueOf(zAxisDetail.
                getZAxisShadowWidth()));
        attrsLegendProperties.addAttribute("", "ZAxisVisible", "", "",
                                           String.valueOf(zAxisDetail.
                getZAxisVisible()));

        writer.startElement(elementName);

        writer.startElement("", "LegendProperties", nullStr,
                            attrsLegendProperties);
        writer.endElement("LegendProperties");
        this.writeElement("NameProperties", writer,
                          this.getAxisNameAttributes(zAxisDetail));
        this.writeElement("LabelProperties", writer,
                          this.getAxisLabelAttributes(zAxisDetail));

        writer.endElement(elementName);
    }

    /**
     * The value must be at least 1. Smaller values are ignored.
     */
    public void setGraphTitleMaxLine(int m) {
        if (m < 1) {
            return;
        }

        int old = this.getGraphTitleMaxLine();
        if (m == old) {
            return;
        }

        m_GraphTitleDetail.setGraphTitleMaxLine(m);

        this.firePropertyChange("GraphTitleMaxLine",
                                new Integer(old),
                                new Integer(m));
        this.refreshProperties(13);
    }

    /**
     * Falls back to the component font on first use and caches it. A later setFont does not change
     * the mouse-over font.
     */
    public Font getMouseOverTextFont() {
        if (m_MouseOverTextFont == null) {
            m_MouseOverTextFont = this.getFont();
        }

        return m_MouseOverTextFont;
    }

    /**
     * Only draws when an image is set and bValidKey is true. Any flip type other than -1 draws the
     * result of getFlipedImage.
     */
    public void drawBackgroundImage(Graphics g) {
        if (m_bgImage == null || !bValidKey) {
            return;
        }
        boolean isFliped=false;
        if(m_BgImageFlipType!=-1)
        isFliped=true;

        Image m_FlipedImage=getFlipedImage(m_bgImage);


        Graphics2D g2 = (Graphics2D) g;
        AffineTransform af = g2.getTransform();

        Dimension size = this.getSize();
        AffineTransform afb = null;
        int nBgHeight = size.height;
        int nBgWidth = size.width;

        int nImgHeight = m_bgImage.getHeight(null);
        int nImgWidth = m_bgImage.getWidth(null);

        // 0: stretch, 1: tile, 2: center; any other value draws nothing
        switch (m_BgImageDisplay) {
            case 0:

                // Independent scale factors fill the whole panel without keeping the aspect ratio.
                // Example: panel 400x300 and image 200x100 give 2.0 and 3.0. An image width of 0
                // gives an infinite factor rather than an exception.
                double xfactor = (double) nBgWidth / nImgWidth;
                double yfactor = (double) nBgHeight / nImgHeight;

                AffineTransform afStretch = AffineTransform.getScaleInstance(
                        xfactor,
                        yfactor);
                if(isFliped==false){
                   g2.drawImage(m_bgImage, afStretch, this);
                }
                else{
                    g2.drawImage(m_FlipedImage, afStretch, this);
                }
                   break;

            case 1:
                // Steps by the image size, so the image width and height must be positive, or the
                // loop never ends. The <= lets a partial last tile cover the edge. When the size
                // is an exact multiple, one extra tile lands fully outside and is clipped.
                for (int j = 0; j <= nBgHeight; j += nImgHeight) {
                    for (int i = 0; i <= nBgWidth; i += nImgWidth) {
                        afb = new AffineTransform(1.0f, 0f, 0f, 1.0f, i, j);
                        if(isFliped==false){
                           g2.drawImage(m_bgImage, afb, this);
                        }else{
                           g2.drawImage(m_FlipedImage, afb,this);
                        }

                    }
                }
                break;
            case 2:
                // Example: panel width 300 and image width 100 give nLeft 100. An image larger
                // than the panel gives a negative offset, which is clamped to 0 below so the
                // top-left corner stays visible.
                int nLeft = (nBgWidth - nImgWidth) / 2;
                int nTop = (nBgHeight - nImgHeight) / 2;
                if (nTop < 0) {
                    nTop = 0;
                }
                if (nLeft < 0) {
                    nLeft = 0;
                }
                afb = new AffineTransform(1.0f, 0f, 0f, 1.0f, nLeft, nTop);
                g2.drawImage(m_bgImage, afb, this);
                break;

        }
        // Puts back the transform captured on entry, so later drawing in paintComponent uses the
        // caller's transform.
        g2.setTransform(af);

    }

    protected AttributesImpl getColomnLabelsAttributes() throws SAXException {
        AttributesImpl attrs = new AttributesImpl();

        attrs.addAttribute("", "serialAxisLabel", "", "", getSerialAxisLabel());
        attrs.addAttribute("", "numericalAxisLabel", "", "",
                           getNumericalAxisLabel());
        attrs.addAttribute("", "itemAxisLabel", "", "", getItemAxisLabel());

        return attrs;
    }

    public int getXAxisGridLineWidth() {
        return m_GraphXAxisDetail.getAxisGridLineWidth();
    }

    public int getYAxisNameShadowWidth() {
        return m_GraphYAxisDetail.getAxisNameShadowWidth();

    }

    /**
     * Sample data. The first row is the header. Each following row is X, Y and series label, all
     * as strings: two series of five X values from 100 to 500, with negative and zero Y values
     * among them.
     */
    public Vector getTestData() {
        Vector v = new Vector();

        Vector header = new Vector();
        header.addElement("XAxis");
        header.addElement("YAxis");
        header.addElement("ZAxis");

        v.addElement(header);

        Vector r1 = new Vector();
        r1.addElement("100");
        r1.addElement("50");
        r1.addElement("zLabel01");
        v.addElement(r1);

        Vector r2 = new Vector();
        r2.addElement("200");
        r2.addElement("150");
        r2.addElement("zLabel01");
        v.addElement(r2);

        Vector r3 = new Vector();
        r3.addElement("300");
        r3.addElement("-50");
        r3.addElement("zLabel01");
        v.addElement(r3);

        Vector r4 = new Vector();
        r4.addElement("400");
        r4.addElement("0");
        r4.addElement("zLabel01");
        v.addElement(r4);

        Vector r5 = new Vector();
        r5.addElement("500");
        r5.addElement("200");
        r5.addElement("zLabel01");
        v.addElement(r5);

        Vector r16 = new Vector();
        r16.addElement("100");
        r16.addElement("200");
        r16.addElement("zLabel02");
        v.addElement(r16);

        Vector rw2 = new Vector();
        rw2.addElement("200");
        rw2.addElement("-100");
        rw2.addElement("zLabel02");
        v.addElement(rw2);

        Vector rw3 = new Vector();
        rw3.addElement("300");
        rw3.addElement("100");
        rw3.addElement("zLabel02");
        v.addElement(rw3);

        Vector rw4 = new Vector();
        rw4.addElement("400");
        rw4.addElement("50");
        rw4.addElement("zLabel02");
        v.addElement(rw4);

        Vector rw5 = new Vector();
        rw5.addElement("500");
        rw5.addElement("0");
        rw5.addElement("zLabel02");
        v.addElement(rw5);

        return v;

    }

    /**
     * Null is ignored, so a color cannot be cleared through this setter. A null current value
     * always accepts the new one.
     */
    public void setYAxisGridLineColor(Color c) {
        if (c == null) {
            return;
        }

        Color old = this.getYAxisGridLineColor();
        if (old != null && old.equals(c)) {
            return;
        }
        m_GraphYAxisDetail.setAxisGridLineColor(c);

        this.firePropertyChange("YAxisGridLineColor", old, c);
        this.repaint();
    }

    public Color getYAxisLabelBackground() {
        return m_GraphYAxisDetail.getAxisLabelBackground();
    }

    public Color getGraphNotesBackground() {
        return this.m_GraphNotesBackground;
    }

    public int getGraphAreaGradientMode() {

        return m_GraphAreaGradientMode;
    }

    public boolean getZAxisNameVisible() {
        return m_GraphZAxisDetail.getAxisNameVisible();
    }

    public String getXAxisLabelFormat() {
        return m_GraphXAxisDetail.getAxisLabelFormat();
    }

    public boolean getMouseOverTextBackgroundVisible() {
        return m_MouseOverTextBackgroundVisible;
    }


    /**
     * Accepts only 0..6.
     */
    public void setXAxisLineWidth(int w) {
        if (w > 6 || w <= -1) {
            return;
        }

        int old = this.getXAxisLineWidth();
        if (old == w) {
            return;
        }

        m_GraphXAxisDetail.setAxisLineWidth(w);

        this.firePropertyChange("XAxisLineWidth", new Integer(old),
                                new Integer(w));
        this.repaint();
    }

    public final String getLicenseKey() {
        return licenseKey;
    }

    public ResultSet getGraphDataResultSet() {
        return this.m_ResultSet;
    }

    /**
     * Accepts only 0..6.
     */
    public void setXAxisGridLineWidth(int w) {
        if (w > 6 || w < 0) {
            return;
        }

        int old = this.getXAxisGridLineWidth();
        if (old == w) {
            return;
        }

        m_GraphXAxisDetail.setAxisGridLineWidth(w);

        this.firePropertyChange("XAxisGridLineWidth", new Integer(old),
                                new Integer(w));
        this.repaint();
    }

     public void setXAxisLabelForeground(Color c) {
         if (c == null) {
             return;
         }

         Color old = this.getXAxisLabelForeground();
         if (old != null && old.equals(c)) {
             return;
         }

         m_GraphXAxisDetail.setAxisLabelForeground(c);

         this.firePropertyChange("XAxisLabelForeground", old, c);
         this.repaint();
    }

    public void setYZeroGridLineColor(Color c) {
        if (c == null) {
            return;
        }

        Color old = this.getYZeroGridLineColor();
        if (old != null && old.equals(c)) {
            return;
        }
        m_GraphYAxisDetail.setZeroGridLineColor(c);

        this.firePropertyChange("YZeroGridLineColor", old, c);
        this.repaint();
    }

    public Font getGraphTitleFont() {
        return m_GraphTitleDetail.getGraphTitleFont();
    }

    public int getXAxisTickLineHeight() {
        return m_GraphXAxisDetail.getAxisTickLineHeight();
    }

    public int getYAxisNameMaxLine() {
        return m_GraphYAxisDetail.getAxisNameMaxLine();
    }

    /**
     * No range check. Because == is used, NaN never matches the old value and always fires a
     * change.
     */
    public void setXAxisMaxLabelValue(double v) {
        double old = this.getXAxisMaxLabelValue();
        if (old == v) {
            return;
        }

        m_GraphXAxisDetail.setXAxisMaxLabelValue(v);

        this.firePropertyChange("XAxisMaxLabelValue", new Double(old),
                                new Double(v));
        this.refreshProperties(13);
    }

    /**
     * When bPush is true, pushes zoomOutFactor and then drops every entry greater than or equal to
     * changedZoomFactor. This can include the entry just pushed. When bPush is false, pops the top
     * entry, or returns null if the stack is empty.
     */
    public ZoomFactor updateZoomStepStack(ZoomFactor zoomOutFactor,
                                          ZoomFactor changedZoomFactor,
                                          boolean bPush) {
        // Created lazily because the field is transient and is not set by the code here.
        if (m_ZoomStepStack == null) {
            m_ZoomStepStack = new Stack();
        }

        if (bPush) {
            m_ZoomStepStack.push(zoomOutFactor);

            int nStackSize = m_ZoomStepStack.size();
            if (nStackSize > 1) {
                // Walks from the top down so removeElementAt does not shift indexes that are still
                // to be visited.
                for (int i = nStackSize - 1; i >= 0; i--) {
                    ZoomFactor zf = ( (ZoomFactor) m_ZoomStepStack.elementAt(i));

                    if (zf.isGreaterThen(changedZoomFactor) ||
                        zf.isEquals(changedZoomFactor)) {
                        m_ZoomStepStack.removeElementAt(i);
                    }
                }
            }
            return zoomOutFactor;
        }
        return m_ZoomStepStack.size() > 0 ? (ZoomFactor) m_ZoomStepStack.pop() :
            null;
    }

    public void paintComponent(Graphics gg) {
        try {

            Rectangle rectDrawingRegion = getVisibleGraphRect();

            if (rectDrawingRegion == null) {
                return;
            }

            // m_reDraw is a one-shot flag. Only the paint that sees it set limits the clip to the
            // visible graph rectangle, and it is then cleared.
            if (this.m_reDraw) {
                gg.setClip(rectDrawingRegion.x, rectDrawingRegion.y,
                           rectDrawingRegion.width, rectDrawingRegion.height);
                gg.clipRect(rectDrawingRegion.x, rectDrawingRegion.y,
                            rectDrawingRegion.width, rectDrawingRegion.height);
                this.m_reDraw = false;
            }



            // Paint order matters: gradient first, then background image, then the border on top.
            drawGradient(gg, rectDrawingRegion);

            if (m_isBgImageVisible == true && m_bgImage != null) {
                drawBackgroundImage(gg);
            }

            drawGraphBorder(gg, 0, 0, rectDrawingRegion.width,
                            rectDrawingRegion.height);

            if (!bValidKey) {
                // Runs only when bValidKey is false, after the normal drawing.
                this.print(gg, rectDrawingRegion);
            }

        } catch (Exception ge) {
            new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);

        }

    }

    public Dimension getGraphSize() {
        return m_GraphSize;
    }

    public double getYAxisMinLabelValue() {
        return m_YAxisMinLabelValue;
    }

    public int getGraphAreaGradientAngle() {
        return m_GraphAreaGradientAngle;
    }

    public void setXAxisLabelVisible(boolean b) {

        boolean old = this.getXAxisLabelVisible();
        if (old == b) {
            return;
        }

        m_GraphXAxisDetail.setAxisLabelVisible(b);

        this.firePropertyChange("XAxisLabelVisible", new Boolean(old),
                                new Boolean(b));
        this.refreshProperties(13);
    }

    public Color getZAxisLabelBackground() {
        return m_GraphZAxisDetail.getAxisLabelBackground();
    }

    public int getMouseOverTextShadowWidth() {
        return m_MouseOverTextShadowWidth;
    }

    /**
     * Pads to at least two uppercase hex digits, for example 10 gives "0A" and 255 gives "FF".
     * Negative values give eight digits.
     */
    private static String toHexString(int num) {
        String s = Integer.toHexString(num);
        int len = s.length();
        for (int i = len; i < 2; i++) {
            s = "0" + s;
        }
        return s.toUpperCase();
    }

    /**
     * m_MaxZoomFactor must be set before this call. A factor over the maximum has each dimension
     * clamped in place, so the caller's object is changed. The method then reports whether the
     * clamped factor fits.
     */
    public boolean checkZoomFactor(ZoomFactor zf) {
        if (zf == null) {
            return false;
        }

        if (m_MaxZoomFactor.isGreaterThen(zf) || m_MaxZoomFactor.isEquals(zf)) {
            return true;
        }

        if (m_MaxZoomFactor.getHeightZoomFactor() <=
            zf.getHeightZoomFactor()) {
            zf.setHeightZoomFactor(m_MaxZoomFactor.getHeightZoomFactor());
        }

        if (m_MaxZoomFactor.getWidthZoomFactor() <= zf.getWidthZoomFactor()) {
            zf.setWidthZoomFactor(m_MaxZoomFactor.getWidthZoomFactor());
        }

        if (m_MaxZoomFactor.isGreaterThen(zf) || m_MaxZoomFactor.isEquals(zf)) {
            return true;
        } else {
            return false;
        }
    }

    public int getGraphNotesShadowStyle() {
        return m_GraphNotesShadowStyle;
    }

    public int getMouseOverTextMaxLen() {
        return m_MouseOverTextMaxLen;
    }

    public Color getXAxisLabelBackground() {
        return m_GraphXAxisDetail.getAxisLabelBackground();
    }

    /**
     * Compares by reference, so a distinct but equal Font still replaces the current one and fires
     * a change.
     */
    public void setFont(Font font) {
        if (font == null) {
            return;
        }

        Font oldFont = getFont();

        if (oldFont == font) {
            return;
        }

        super.setFont(font);

        this.firePropertyChange("Font", oldFont, font);
        repaint();
    }

    public int getYAxisLabelAlignAngle() {
        return m_GraphYAxisDetail.getAxisLabelAlignAngle();
    }


    public int getYAxisTickLineWidth() {
        return m_GraphYAxisDetail.getAxisTickLineWidth();
    }

    public void setGraphData(Vector v) {
        m_GraphData = v;
    }

    /**
     * Accepts only -1 through 4.
     */
    public void setYZeroGridLineStyle(int s) {
        if (s != -1 &&
            s != 0 && s != 1 &&
            s != 2 && s != 3 &&
            s != 4) {
            return;
        }

        int old = this.getYZeroGridLineStyle();
        if (old == s) {
            return;
        }
        m_GraphYAxisDetail.setZeroGridLineStyle(s);

        this.firePropertyChange("YZeroGridLineStyle", new Integer(old),
                                new Integer(s));
        this.repaint();
    }

    /**
     * Null is ignored, so the current colors stay in place.
     */
    public void setGraphColors(GraphColor gColor) {
        if (gColor != null) {
            m_GraphColors = gColor;
        }
    }

    public int getYZeroGridLineStyle() {
        return m_GraphYAxisDetail.getZeroGridLineStyle();
    }

    public boolean getZAxisVisible() {
        return m_GraphZAxisDetail.getZAxisVisible();
    }

    public boolean getZAxisNameBackgroundVisible() {
        return m_GraphZAxisDetail.getAxisNameBackgroundVisible();
    }

    public long getGraphNotesVisibleInterval() {
        return m_GraphNotesVisibleInterval;
    }

    public int getXAxisTickLinePosition() {

        return m_GraphXAxisDetail.getAxisTickLinePosition();
    }

    /**
     * Quotients above 10000 in magnitude are rounded to whole numbers. Smaller ones keep 7
     * decimals. Example: 1/3 gives 0.3333333 and 50000/3 gives 16667.0. Division by zero gives
     * Long.MAX_VALUE or its negative, because Math.round clamps infinity. 0/0 gives 0.0.
     */
    public static double divide(double dd, double dv) {

        double tempValue2 = dd / dv;
        double tempResult;

        if (Math.abs(tempValue2) > 10000) {
            tempResult = Math.round(tempValue2);
        } else {
            // At most 10000 * 10^7 = 10^11 here, well within long, so the rounding cannot
            // overflow.
            int power = 10000000;
            tempResult = Math.round(tempValue2 * power) /
                (double) power;

        }

        return tempResult;

    }

    /**
     * Accepts -1, 0 through 4, 6 and 7. Style 5 is rejected.
     */
    public void setGraphTitleBorderStyle(int s) {
        if (s != -1 &&
            s != 0 &&
            s != 1 &&
            s != 2 &&
            s != 3 &&
            s != 4 &&
            s != 6 &&
            s != 7) {
            return;
        }

        int old = this.getGraphTitleBorderStyle();
        if (old == s) {
            return;
        }

        m_GraphTitleDetail.setGraphTitleBorderStyle(s);

        this.firePropertyChange("GraphTitleBorderStyle", new Integer(old),
                                new Integer(s));
        this.repaint();

    }


}
