/*
 * Keeps the bar appearance settings a bar graph reads when drawing: border, gradient, gap, width,
 * transparency, tooltip text and a table of RowInfo rows whose colors receive the transparency as
 * alpha. Several setters reject values (null border, negative gradient mode, extent under 2), and
 * the getters for the border, row table and extent fall back to defaults, which also covers values
 * arriving through readExternal. readExternal and writeExternal move the fields in one fixed order
 * that both must keep.
 */
package com.cydevia.graphx.bar;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.RowInfo;

import java.awt.Color;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/*
 Bar appearance settings: row colors with transperancy, border, gradient,
 bar width, bar gap and tooltip text.
 */
public class GraphBarDetail implements Externalizable {
    // Vector of RowInfo objects.
    private Vector m_GraphFormTable;
    private int m_GradientMode;
    private AWTBorder m_BarBorder;
    private boolean m_BarBorderVisible;
    private int m_GradientExtent;
    private int m_GradientAngle;
    private boolean m_GradientVisible;
    private int m_BarGapPercent = 0;    // default = 50%;
    static final long serialVersionUID = 5118300540231316800L;

    private String m_BarTooltipText;
    private int m_BarTransperancyPercent;    // range from 0% to 100%; default = 0%;
    private int m_BarWidth = -1;


    public int getBarTransperancyInPercent() {
        return m_BarTransperancyPercent;
    }

    public int getBarWidth() {
        return m_BarWidth;
    }

    public int getBarGapInPercent() {
        return m_BarGapPercent;
    }

    /**
     * Reads in exactly the order writeExternal writes; changing one side alone misaligns every
     * later read. Values read here skip the setter checks.
     */
    public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
        m_BarGapPercent = in.readInt();
        m_BarTransperancyPercent = in.readInt();
        m_BarWidth = in.readInt();
        m_GraphFormTable = (Vector) in.readObject();
        m_BarBorderVisible = in.readBoolean();
        m_BarBorder = (AWTBorder) in.readObject();
        m_GradientVisible = in.readBoolean();
        m_GradientExtent = in.readInt();
        m_GradientAngle = in.readInt();
        m_GradientMode = in.readInt();
        m_BarTooltipText = in.readUTF();
    }

    /**
     * Sets the gradient extent. Values below 2 are ignored.
     *
     * @param extent
     */
    public void setGradientExtent(int extent) {
        if (extent < 2) return;
        m_GradientExtent = extent;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeInt(m_BarGapPercent);
        out.writeInt(m_BarTransperancyPercent);
        out.writeInt(m_BarWidth);
        out.writeObject(m_GraphFormTable);
        out.writeBoolean(m_BarBorderVisible);
        out.writeObject(m_BarBorder);
        out.writeBoolean(m_GradientVisible);
        out.writeInt(m_GradientExtent);
        out.writeInt(m_GradientAngle);
        out.writeInt(m_GradientMode);
        // writeUTF needs a non-null string; the tooltip is never null, because the constructor
        // sets it, setTooltipText maps null to an empty string and readUTF returns a string.
        out.writeUTF(m_BarTooltipText);
    }

    public void setGradientVisible(boolean visible) {
        m_GradientVisible = visible;
    }

    public void setGradientMode(int mode) {
        if (mode < 0) return;
        m_GradientMode = mode;
    }

    public void setBarBorderVisible(boolean visible) {
        m_BarBorderVisible = visible;
    }

    public void setBarTransperancyInPercent(int percent) {
        m_BarTransperancyPercent = percent;
    }

    public int getGradientExtent() {
        // Answers 3 for stored values below 2, which only readExternal can produce, since the
        // setter rejects them and the constructor uses 90.
        if (m_GradientExtent < 2)
            return 3;
        else
            return m_GradientExtent;
    }

    public void setBarWidth(int width) {
        m_BarWidth = width;
    }

    /**
     * Copies the row table and applies the bar transperancy to each row color.
     * Stops at the first null row.
     *
     * @param barcolors - must be RowInfo(s) Vector
     */
    public void setBarColors(Vector barcolors) {
        if ((null == barcolors) || (barcolors.size() < 0))
            return;
        if (null == m_GraphFormTable)
            m_GraphFormTable = new Vector();
        // Vector.clone copies element references, so the RowInfo objects are shared with the
        // caller's vector and recolored in place below.
        m_GraphFormTable = (Vector) barcolors.clone();
        int alpha;
        // Alpha comes from the current transparency, so set the transparency before the colors: 0%
        // or less gives 255, 100% or more gives 0, and 25% gives 255 * 75 / 100 = 191 in integer
        // arithmetic.
        if (m_BarTransperancyPercent <= 0)
            alpha = 255;
        else if (m_BarTransperancyPercent >= 100)
            alpha = 0;
        else
            alpha = 255 * (100 - m_BarTransperancyPercent) / 100;

        RowInfo rowinfo = null;
        for (int i = 0; i < m_GraphFormTable.size(); i++) {
            rowinfo = (RowInfo) m_GraphFormTable.elementAt(i);
            // instanceof is false for null, so the loop ends at the first null row; RGB is kept
            // and only alpha is replaced.
            if (!(rowinfo instanceof RowInfo)) break;
            rowinfo.color = new Color(rowinfo.color.getRed(), rowinfo.color.getGreen(), rowinfo.color.getBlue(), alpha);
        }
    }


    /**
     * The constructor never sets the table, so it is created here on first use; the live vector is
     * returned, not a copy.
     */
    public Vector getBarColors() {
        // Should never be null
        if (null == m_GraphFormTable)
            m_GraphFormTable = new Vector();
        return m_GraphFormTable;
    }

    public boolean getBarBorderVisible() {
        return m_BarBorderVisible;
    }

    public int getGradientAngle() {
        return m_GradientAngle;
    }

    public int getGradientMode() {
        return m_GradientMode;
    }

    public void setBarBorder(AWTBorder border) {
        if (null == border) return;
        m_BarBorder = border;
    }

    public void setTooltipText(String text) {
        if (null == text) text = "";
        m_BarTooltipText = text;
    }

    public void setBarGapInPercent(int percent) {
        m_BarGapPercent = percent;
    }

    public String getTooltipText() {
        return m_BarTooltipText;
    }

    public AWTBorder getBarBorder() {
        // Only readExternal can leave the border null, since the constructor sets one and
        // setBarBorder ignores null; a no-argument AWTBorder then replaces it for good.
        if (null == m_BarBorder)
            m_BarBorder = new AWTBorder();
        return m_BarBorder;
    }


    /**
     * The bar width keeps its field initializer -1, and the row table stays null until
     * getBarColors or setBarColors runs.
     */
    public GraphBarDetail() {
        m_BarBorderVisible = true;
        m_BarBorder = null;
        m_GradientVisible = false;
        m_GradientExtent = 90;
        m_GradientMode = 2;
        m_GradientAngle = 60;
        m_BarTooltipText = "_%DATA_VALUE";
        m_BarTransperancyPercent = 0;
        m_BarGapPercent = 50;
        m_BarBorderVisible = true;
        m_BarBorder = new AWTBorder(6, 1, Color.white);
    }

    public boolean getGradientVisible() {
        return m_GradientVisible;
    }

    public void setGradientAngle(int angle) {
        m_GradientAngle = angle;
    }

}
