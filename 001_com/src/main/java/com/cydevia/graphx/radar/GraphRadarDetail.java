/*
 * Holds the settings for drawing a radar graph: border width, visibility and color, diameter,
 * transparency, gradient, tooltip text and a table of per-row colors. Transparency reaches the
 * colors only when setRadarColors runs, so the percentage must be set before the colors.
 * readExternal and writeExternal store every field except the color table, in one fixed order that
 * both must keep.
 */
package com.cydevia.graphx.radar;

import com.cydevia.graphx.RowInfo;

import java.awt.Color;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * An Data class of a Radar Graph
 * It stores
 * 1) Radar Graph related data item
 * 2) Radar Graph drawing related atrribute 
 * 3) Radar Graph Explained Notes related attribute
 * 
 *
 */
public class GraphRadarDetail implements Externalizable {
    /**
     * The constructor sets the border width to 1. The diameter stays 0 until it is set.
     */
    private int                m_RadarBorderWidth       = -1;
    private int                m_RadarDiameter;

    private int                m_RadarTransperancyPercent = 0; // Transperancy (remove the transparency if 0)
    private boolean            m_RadarBorderVisible = true; // Whether display the Border
    /**
     * May be set to null; the getter returns it as is, and writeObject can store null.
     */
    private Color              m_RadarBorderColor = Color.white;

    private boolean            m_GradientVisible = false;
    private int                m_GradientExtent = 2;
    private int                m_GradientMode   = 1; 
    private int                m_GradientAngle  = 60; // Default gradient angle

    private String         m_RadarTooltipText  = "_%DATA_VALUE"; // Tooltip content

    /**
     * Not serialized, so on a freshly read instance this stays null until getRadarColors or
     * setRadarColors assigns it.
     */
    private Vector                 m_RadarColors;

    /**
     * Externalizable needs this public no-argument constructor.
     */
    public GraphRadarDetail () {
        m_RadarBorderWidth = 1;
        m_RadarBorderVisible = true;
    }
/**
     * @param i[0..100] in percent
     */
    public void setRadarTransperancyInPercent(int i) { 
        // Not range-checked here; setRadarColors clamps the value when it computes alpha.
        m_RadarTransperancyPercent = i;
    }
    public int getRadarTransperancyInPercent() { return m_RadarTransperancyPercent; }
    public void setRadarBorderWidth(int i) {
        m_RadarBorderWidth = i; 
    }
    public int getRadarBorderWidth() { return m_RadarBorderWidth; }
    public void setRadarDiameter(int i) {
        m_RadarDiameter = i; 
    }
    public int getRadarDiameter() { return m_RadarDiameter; }

    public Vector getRadarColors() { 
        // Returns the live table, not a copy.
        if ( m_RadarColors == null )
            m_RadarColors  = new Vector();
        return m_RadarColors; 
    }
    public void setRadarColors (Vector inVector) {
        int tempTransper;
        if ( inVector == null )
            return;

        // Keeps the caller's vector itself, so the caller and this object share it, and the
        // recoloring below changes the caller's entries.
        m_RadarColors = inVector;
        // Alpha is 255 at 0 percent or less and 0 at 100 or more, otherwise (100-p)*255/100; 25
        // percent gives 75*255/100 = 191.
        if ( m_RadarTransperancyPercent <= 0 )
            tempTransper = 255;
        else if ( m_RadarTransperancyPercent >= 100 )
            tempTransper = 0;
        else
            tempTransper = (100-m_RadarTransperancyPercent)*255/100;

        Object obj = null;
        // Alpha is replaced rather than combined with the old alpha. The loop stops at the first
        // element that is not a RowInfo.
        for (int i=0; i<m_RadarColors.size(); i++) {
            obj = m_RadarColors.elementAt(i);
            if ( !(obj instanceof RowInfo) )
                break;
            RowInfo pie = (RowInfo)obj;
            Color clr = pie.color;
            pie.color = new Color(clr.getRed(), clr.getGreen(), clr.getBlue(), tempTransper);
        }
    }

    public void setRadarBorderVisible(boolean b) { m_RadarBorderVisible = b; }
    public boolean getRadarBorderVisible() { return m_RadarBorderVisible; }

    public void setRadarBorderColor(Color c) {
        m_RadarBorderColor = c;
    }
    public Color getRadarBorderColor() {
        if ( m_RadarBorderColor == null )
            return null;
        return m_RadarBorderColor; 
    }

    public void setGradientVisible(boolean b) { m_GradientVisible =b; }
    public boolean getGradientVisible() { return m_GradientVisible; }
    public void setGradientExtent(int i) {
        // Values under 2 are ignored. The getter also returns 3 for a stored value under 2, which
        // readExternal can load.
        if ( i < 2 )
            return;
        m_GradientExtent = i;
    }
    public int getGradientExtent() { 
        if ( m_GradientExtent < 2 )
            return 3;
        else
            return m_GradientExtent; 
    }
    public void setGradientMode(int i) { 
        // Negative modes are ignored.
        if ( i < 0 )
            return;
        m_GradientMode = i; 
    }
    public int getGradientMode() { return m_GradientMode; }
    public void setGradientAngle(int i)  {
        m_GradientAngle = i; 
    }
    public int getGradientAngle() { return m_GradientAngle; }
    public void setTooltipText(String s) { 
        // Null becomes empty text because writeUTF cannot write null.
        if ( s == null )
            s = "";
        m_RadarTooltipText = s; 
    }
    public String getTooltipText() { return m_RadarTooltipText; }
    public void readExternal(ObjectInput in)
                   throws ClassNotFoundException,
                    IOException {
        // The order must match writeExternal exactly, with the gradient angle before the mode.
        m_RadarBorderWidth       = in.readInt();
        m_RadarDiameter      = in.readInt();
        m_RadarTransperancyPercent = in.readInt();

        m_RadarBorderVisible = in.readBoolean();
        m_RadarBorderColor        = (Color)in.readObject();

        m_GradientVisible  = in.readBoolean();
        m_GradientExtent   = in.readInt();
        m_GradientAngle = in.readInt();
        m_GradientMode = in.readInt();
        m_RadarTooltipText   = in.readUTF();
    }
    public void writeExternal(ObjectOutput out)
                           throws IOException {
        // Changing this order without changing readExternal to match makes saved data load into
        // the wrong fields.
        out.writeInt(m_RadarBorderWidth);
        out.writeInt(m_RadarDiameter);
        out.writeInt(m_RadarTransperancyPercent);

        out.writeBoolean(m_RadarBorderVisible);
        out.writeObject(m_RadarBorderColor);

        out.writeBoolean(m_GradientVisible);
        out.writeInt(m_GradientExtent);
        out.writeInt(m_GradientAngle);
        out.writeInt(m_GradientMode);
        out.writeUTF(m_RadarTooltipText);
    }

}
