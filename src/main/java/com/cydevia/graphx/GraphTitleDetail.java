package com.cydevia.graphx;

import java.awt.Color;
import java.awt.Font;
import java.io.Externalizable;

/**
 * Class GraphTitleDetail holds the display settings of a graph title.
 */
public class GraphTitleDetail
        implements Externalizable
{
    /**
     * Externalizable needs a public no-arg constructor, here the implicit one. Fields start at the
     * defaults below and readExternal then overwrites the serialized ones.
     */
    static final long serialVersionUID = 5367865620645448694L;

    // Default detail settings

    private boolean m_GraphTitleVisible     = true;
    private String  m_GraphTitle            = "Graph Title";
    private int     m_GraphTitleMaxLine     = 2;
    /**
     * Starts null, and setGraphTitleFont ignores null. Once set, it can return to null only
     * through readExternal.
     */
    private Font    m_GraphTitleFont        = null;
    private Color   m_GraphTitleForeground  = Color.black;
    private boolean m_GraphTitleBackgroundVisible   = true;
    private Color   m_GraphTitleBackground  = Color.gray;
    private int     m_GraphTitleBorderStyle = 1;
    private int     m_GraphTitleBorderWidth = 3;
    private Color   m_GraphTitleBorderColor = Color.black;
    private int     m_GraphTitleShadowStyle = 13;
    private int     m_GraphTitleShadowWidth = 1;
    private Color   m_GraphTitleShadowColor = Color.black;
    private int     m_GraphTitleAlign = 1;
    /**
     * The underline fields are not written or read by writeExternal and readExternal, so they hold
     * these defaults after deserialization.
     */
    private boolean m_GraphTitleULVisible = true;
    private Color   m_GraphTitleULColor   = Color.blue;
    private int     m_GraphTitleULWidth   = 2;
    private int     m_GraphTitleULStyle   = 2;

    /**
    /** Set visible of graph title.
    /**
    /* @param boolean graph title visible or not.
    **/
    public void setGraphTitleVisible(boolean bVisible){
        m_GraphTitleVisible = bVisible;
    }

    /**
    /** Get visible of graph title.
    /**
    /* @return boolean graph title visible or not.
    **/
    public boolean getGraphTitleVisible(){
        return m_GraphTitleVisible;
    }

    /**
    /** Set text of graph title.
    /**
    /* @param String text for graph title.
    **/
    public void setGraphTitle(String sColor){
        // A null title is stored as an empty string. getGraphTitle can still return null after
        // readExternal.
        if (sColor == null) {
            sColor = "";
        }
        String currentTitle = getGraphTitle();
        // The equality check only skips assigning an equal value; the result is the same either
        // way.
        if (currentTitle == null || !currentTitle.equals(sColor)){
            m_GraphTitle = sColor;
        }
    }

    /**
    /** Get text of the graph title.
    /**
    /* @return String text for graph title.
    **/
    public String getGraphTitle(){
        return m_GraphTitle;
    }

    /**
    /** Set max. lines of graph title.
    /**
    /* @param int max line number of graph title.
    **/
    public void setGraphTitleMaxLine(int nMaxLine){
            // Values below 1 are ignored silently and the previous limit stays.
            if (nMaxLine < 1)
                return;

        m_GraphTitleMaxLine = nMaxLine;
    }

    /**
    /** Get max. lines of graph title.
    /**
    /* @return int max line number of graph title.
    **/
    public int getGraphTitleMaxLine(){
        return m_GraphTitleMaxLine;
    }

    /**
    /** Set font of graph title.
    /**
    /* @param Font text font for graph title.
    **/
    public void setGraphTitleFont(Font titleFont){
        // A null font is ignored and the current font is kept.
        if (titleFont == null) {
            return;
        }
        Font currentFont = getGraphTitleFont();
        if (currentFont == null || !currentFont.equals(titleFont)){
            m_GraphTitleFont = titleFont;
        }
    }

    /**
    /** Get font of graph title.
    /**
    /* @return Font text font for graph title.
    **/
    public Font getGraphTitleFont(){
            return m_GraphTitleFont;
    }

    /**
    /** Set text color of graph title.
    /**
    /* @param Color text color for graph title.
    **/
    public void setGraphTitleForeground(Color c){
        // Null colours are ignored in every colour setter of this class.
        if (c == null) {
            return;
        }
        Color currentColor = getGraphTitleForeground();
        if (currentColor == null || !currentColor.equals(c)){
            m_GraphTitleForeground = c;
        }
    }

    /**
    /** Get text color of graph title.
    /**
    /* @return Color text color for graph title.
    **/
    public Color getGraphTitleForeground(){
        return m_GraphTitleForeground;
    }

    /**
    /** Set visible of background color of graph title.
    /**
    /* @param boolean background color visible.
    **/
    public void setGraphTitleBackgroundVisible(boolean visible){
        m_GraphTitleBackgroundVisible = visible;
    }

    /**
    /** Get visible of background color of graph title.
    /**
    /* @return boolean background color visible.
    **/
    public boolean getGraphTitleBackgroundVisible(){
        return m_GraphTitleBackgroundVisible;
    }

    /**
    /** Set background color of graph title.
    /**
    /* @param Color background color of graph title.
    **/
    public void setGraphTitleBackground(Color c){
        if (c == null) {
            return;
        }
        Color backgroundColor = getGraphTitleBackground();
        if (backgroundColor == null || !backgroundColor.equals(c)){
            m_GraphTitleBackground = c;
        }
    }

    /**
    /** Get background color of graph title.
    /**
    /* @return Color background color of graph title.
    **/
    public Color getGraphTitleBackground(){
        return m_GraphTitleBackground;
    }

    /**
    /** Set border style.
    /**
    /* @param int border style.
    **/
    public void setGraphTitleBorderStyle(int style){
        // Only -1, 0 to 4, 6 and 7 are accepted; 5 and any other value leave the current style
        // unchanged.
        if (style == -1 ||
            style == 0 ||
            style == 1 ||
            style == 2 ||
            style == 3 ||
            style == 4 ||
            style == 6 ||
            style == 7)
        {
            m_GraphTitleBorderStyle = style;
        }
    }

    /**
    /** Get border style.
    /**
    /* @return int border style.
    **/
    public int getGraphTitleBorderStyle(){
        return m_GraphTitleBorderStyle;
    }

    /**
    /** Set border width.
    /**
    /* @param int border width.
    **/
    public void setGraphTitleBorderWidth(int width){
        // Accepted range is 0 to 5 inclusive; other values are ignored.
        if (width < 0 || width > 5)
            return;

        m_GraphTitleBorderWidth = width;
    }

    /**
    /** Get border width.
    /**
    /* @return int border width.
    **/
    public int getGraphTitleBorderWidth(){
        return m_GraphTitleBorderWidth;
    }

    /**
    /** Set border color.
    /**
    /* @param Color border color.
    **/
    public void setGraphTitleBorderColor(Color c){
        if (c == null) {
            return;
        }
        Color currentColor = getGraphTitleBorderColor();
        if (currentColor != null && currentColor.equals(c)) {
            return;
        }
        m_GraphTitleBorderColor = c;
    }

    /**
    /** Get border color.
    /**
    /* @return Color border color.
    **/
    public Color getGraphTitleBorderColor(){
        return m_GraphTitleBorderColor;
    }

    /**
    /** Set shadow style.
    /**
    /* @param int shadow style.
    **/
    public void setGraphTitleShadowStyle(int style){
        // Only -1, 11, 12 and 13 are accepted; other values are ignored.
        if (style == -1 ||
            style == 11 ||
            style == 12 ||
            style == 13)
        {
            m_GraphTitleShadowStyle = style;
        }
    }

    /**
    /** Get shadow style.
    /**
    /* @return int shadow style.
    **/
    public int getGraphTitleShadowStyle(){
        return m_GraphTitleShadowStyle;
    }

    /**
    /** Set shadow width.
    /**
    /* @param int shadow width.
    **/
    public void setGraphTitleShadowWidth(int width){
        if (width < 0 || width > 5)
            return;

        m_GraphTitleShadowWidth = width;
    }

    /**
    /** Get shadow width.
    /**
    /* @return int shadow width.
    **/
    public int getGraphTitleShadowWidth(){
        return m_GraphTitleShadowWidth;
    }

    /**
    /** Set shadow color.
    /**
    /* @param Color shadow color.
    **/
    public void setGraphTitleShadowColor(Color c){
        if (c == null) {
            return;
        }
        Color currentColor = getGraphTitleShadowColor();
        if (currentColor != null && currentColor.equals(c)) {
            return;
        }
        m_GraphTitleShadowColor = c;
    }

    /**
    /** Get shadow color.
    /**
    /* @return Color shadow color.
    **/
    public Color getGraphTitleShadowColor(){
        return m_GraphTitleShadowColor;
    }

    /**
    /** Set title align.
    /**
    /* @param int title align.
    **/
    public void setGraphTitleAlign(int align){
        // Unlike the other setters, the alignment is stored without any range check.
        m_GraphTitleAlign = align;
    }

    /**
    /** Get title align.
    /**
    /* @return int title align.
    **/
    public int getGraphTitleAlign(){
        return m_GraphTitleAlign;
    }

    /**
    /** Read external.
    /**
    /* @param ObjectInput external.
    **/
    public void readExternal(java.io.ObjectInput in) throws ClassNotFoundException, java.io.IOException {
        // Must read in exactly the order writeExternal writes. Values read here bypass the
        // setters' checks, so out-of-range styles, widths or a null title can come back.
        m_GraphTitleVisible = in.readBoolean();
        m_GraphTitle = (String)in.readObject();
        m_GraphTitleMaxLine = in.readInt();
        m_GraphTitleFont = (Font)in.readObject();
        m_GraphTitleForeground = (Color)in.readObject();
        m_GraphTitleBackgroundVisible = in.readBoolean();
        m_GraphTitleBackground = (Color)in.readObject();
        m_GraphTitleBorderStyle = in.readInt();
        m_GraphTitleBorderWidth = in.readInt();
        m_GraphTitleBorderColor = (Color)in.readObject();
        m_GraphTitleShadowStyle = in.readInt();
        m_GraphTitleShadowWidth = in.readInt();
        m_GraphTitleShadowColor = (Color)in.readObject();
        m_GraphTitleAlign = in.readInt();
    }

    /**
    /** Write external.
    /**
    /* @param ObjectOutput external.
    **/
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        // Changing this order or adding fields breaks reading streams written earlier, since
        // readExternal mirrors it field by field.
        out.writeBoolean(m_GraphTitleVisible);
        out.writeObject(m_GraphTitle);
        out.writeInt(m_GraphTitleMaxLine);
        out.writeObject(m_GraphTitleFont);
        out.writeObject(m_GraphTitleForeground);
        out.writeBoolean(m_GraphTitleBackgroundVisible);
        out.writeObject(m_GraphTitleBackground);
        out.writeInt(m_GraphTitleBorderStyle);
        out.writeInt(m_GraphTitleBorderWidth);
        out.writeObject(m_GraphTitleBorderColor);
        out.writeInt(m_GraphTitleShadowStyle);
        out.writeInt(m_GraphTitleShadowWidth);
        out.writeObject(m_GraphTitleShadowColor);
        out.writeInt(m_GraphTitleAlign);
    }
}
