/*
 * Holds the settings for drawing one or more pie graphs: size, depth, start angle, a grid of rows
 * and columns with a gap, transparency, border, gradient, tooltip text and a table of per-row
 * colors. Some setters check their value and silently ignore rejected ones. Some getters supply
 * fallbacks, such as a lazily created border or a gradient extent of 3. Transparency reaches the
 * colors only when setPieColors runs, so the percentage must be set before the colors.
 * readExternal and writeExternal store every field except the color table, in one fixed order that
 * both must keep.
 */
package com.cydevia.graphx.pie;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.RowInfo;

import java.awt.Color;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * An Data class of a Pie Graph
 * It stores
 * 1) Pie Graph related data item
 * 2) Pie Graph drawing related atrribute 
 * 3) Pie Graph Explained Notes related attribute
 * 
 *
 */
public class GraphPieDetail implements Externalizable {
    /**
     * Width, height, depth and start angle stay -1 until a setter or readExternal assigns them.
     */
    private int                m_PieWidth       = -1; // Width of Pie Graph
    private int                m_PieHeight      = -1; // Height of Pie Graph
    private int                m_PieDepth       = -1; // Depth of Pie Graph
    private int                m_PieStartAngle  = -1; // Start Angle of Pie Graph

    private int                m_PieRow         = 0; // # of rows
    private int                m_PieCol         = 0; // # of columns
    private int                m_PieGap         = 10; // Gap between two Pie Graphs

    private int                m_PieTransperancyPercent = 0; // Transperancy (remove the transparency if 0)
    private boolean            m_PieBorderVisible = false; // Whether display the Border
    /**
     * The constructor replaces this null with a white border. getPieBorder rebuilds a default if
     * it is null again, as it can be after readExternal.
     */
    private AWTBorder          m_PieBorder = null; 

    private boolean            m_GradientVisible = false;
    private int                m_GradientExtent = 90;
    private int                m_GradientMode   = 2; 
    private int                m_GradientAngle  = 60; // Default gradient angle

    private String         m_PieTooltipText  = "_%DATA_VALUE"; // Tooltip content

    /**
     * Per-row color entries. They are not serialized, so on a freshly read instance this stays
     * null until getPieColors or setPieColors creates it.
     */
    private Vector                 m_GraphFormTable;

    /**
     * Externalizable needs this public no-argument constructor. It overrides the field defaults so
     * the border is shown, in white.
     */
    public GraphPieDetail () {
        m_PieBorderVisible = true;
        m_PieBorder = new AWTBorder(6, 1, Color.white);
    }
/**
     * @param i[0..100] in percent
     */
    public void setPieTransperancyInPercent(int i) { 
        // Not range-checked here; setPieColors clamps the value to 0..100 when it turns it into
        // alpha.
        m_PieTransperancyPercent = i;
    }
    public int getPieTransperancyInPercent() { return m_PieTransperancyPercent; }
    public void setPieStartAngle(int i) {
        m_PieStartAngle = i; 
    }
    public int getPieStartAngle() { return m_PieStartAngle; }
    public void setPieWidth(int i) {
        m_PieWidth = i; 
    }
    public int getPieWidth() { return m_PieWidth; }
    public void setPieHeight(int i) {
        m_PieHeight = i; 
    }
    public int getPieHeight() { return m_PieHeight; }
    public void setPieDepth(int i) {
        m_PieDepth = i; 
    }
    public int getPieDepth() { return m_PieDepth; }
    public void setPieRow(int i) {
        m_PieRow = i;
    }
    public int getPieRow() { return m_PieRow; }
    public void setPieCol(int i) {
        m_PieCol = i;
    }
    public int getPieCol() { return m_PieCol; }
    public void setPieGap(int i) {
        m_PieGap = i;
    }
    public int getPieGap() { return m_PieGap; }

    public Vector getPieColors() { 
        // Returns the live table, not a copy, so changes made by callers affect later drawing.
        if ( m_GraphFormTable == null ) // don't set a default.
            m_GraphFormTable  = new Vector();
        return m_GraphFormTable; 
    }
    public void setPieColors (Vector inVector) {
        int tempTransper;
        // Null input leaves the current table unchanged.
        if ( inVector == null || inVector.size() < 0 )
            return;

        if ( m_GraphFormTable == null )
            m_GraphFormTable = new Vector();
		// make a shallow copy
		m_GraphFormTable = (Vector)inVector.clone();
        // Vector.clone copies only references, so the RowInfo objects recolored below are the
        // caller's own entries. Alpha is 255 for 0 percent or less and 0 for 100 or more; 40
        // percent gives (100-40)*255/100 = 153.
        if ( m_PieTransperancyPercent <= 0 )
            tempTransper = 255;
        else if ( m_PieTransperancyPercent >= 100 )
            tempTransper = 0;
        else
            tempTransper = (100-m_PieTransperancyPercent)*255/100;

        Object obj = null;
        // Alpha is replaced, not combined with the old alpha, so a later call with a new
        // percentage resets it. The loop stops at the first element that is not a RowInfo and
        // leaves the elements after it unchanged.
        for (int i=0; i<m_GraphFormTable.size(); i++) {
            obj = m_GraphFormTable.elementAt(i);
            if ( !(obj instanceof RowInfo) )
                break;
            RowInfo pie = (RowInfo)obj;
            Color clr = pie.color;
            pie.color = new Color(clr.getRed(), clr.getGreen(), clr.getBlue(), tempTransper);
        }
    }

    public void setPieBorderVisible(boolean b) { m_PieBorderVisible = b; }
    public boolean getPieBorderVisible() { return m_PieBorderVisible; }
    public void setPieBorder(AWTBorder b) {
        // Null is ignored and the current border is kept.
        if ( b == null )
            return;
        m_PieBorder = b;
    }
    public AWTBorder getPieBorder() {
        // This lazy default means the border color, width and style accessors below never
        // dereference null.
        if ( m_PieBorder == null )
            m_PieBorder = new AWTBorder();
        return m_PieBorder; 
    }
    public void setPieBorderColor(Color c) {
        if ( c == null )
            return;
        getPieBorder().setBorderColor(c);
    }
    public Color getPieBorderColor() { return getPieBorder().getBorderColor(); }
    public void setPieBorderWidth(int i) {
        // Only widths 1 to 5 are accepted; any other width is ignored without error.
        if ( i < 1 || i > 5 )
            return;
        getPieBorder().setBorderWidth(i);
    }
    public int getPieBorderWidth() { return getPieBorder().getBorderWidth(); }
    public void setPieBorderStyle(int i) {
        // Only styles 6 through 9 reach setBorderType; any other value returns early.
        switch ( i ) {
        case 6:
            break;
        case 7:
            break;
        case 8:
            break;
        case 9:
            break;
        default:
            return;
        }
        getPieBorder().setBorderType(i);
    }
    public int getPieBorderStyle() { return getPieBorder().getBorderType(); }

    public void setGradientVisible(boolean b) { m_GradientVisible =b; }
    public boolean getGradientVisible() { return m_GradientVisible; }
    public void setGradientExtent(int i) {
        // Values under 2 are ignored, but the getter still guards because readExternal can load
        // any value.
        if ( i < 2 )
            return;
        m_GradientExtent = i;
    }
    public int getGradientExtent() { 
        // Falls back to 3 when the stored extent is below 2.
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
        // Null is stored as empty text because writeUTF cannot write null.
        if ( s == null )
            s = "";
        m_PieTooltipText = s; 
    }
    public String getTooltipText() { return m_PieTooltipText; }
    public void readExternal(ObjectInput in)
                   throws ClassNotFoundException,
                    IOException {
        // Fields are read in exactly the order writeExternal writes them, with the gradient angle
        // before the mode. The color table is not read, so it keeps its current state.
        m_PieStartAngle  = in.readInt();
        m_PieWidth       = in.readInt();
        m_PieHeight      = in.readInt();
        m_PieDepth       = in.readInt();
        m_PieRow         = in.readInt();
        m_PieCol         = in.readInt();
        m_PieGap         = in.readInt();
        m_PieTransperancyPercent = in.readInt();
        
        m_PieBorderVisible = in.readBoolean();
        m_PieBorder        = (AWTBorder)in.readObject();
        
        m_GradientVisible  = in.readBoolean();
        m_GradientExtent   = in.readInt();
        m_GradientAngle = in.readInt();
        m_GradientMode = in.readInt();
        m_PieTooltipText   = in.readUTF();
    }
    public void writeExternal(ObjectOutput out)
                           throws IOException {
        // Any change to this order must be mirrored in readExternal, or saved data loads into the
        // wrong fields.
        out.writeInt(m_PieStartAngle);
        out.writeInt(m_PieWidth);
        out.writeInt(m_PieHeight);
        out.writeInt(m_PieDepth);

        out.writeInt(m_PieRow);
        out.writeInt(m_PieCol);
        out.writeInt(m_PieGap);
        out.writeInt(m_PieTransperancyPercent);

        out.writeBoolean(m_PieBorderVisible);
        out.writeObject(m_PieBorder);

        out.writeBoolean(m_GradientVisible);
        out.writeInt(m_GradientExtent);
        out.writeInt(m_GradientAngle);
        out.writeInt(m_GradientMode);
        out.writeUTF(m_PieTooltipText);
    }

}
