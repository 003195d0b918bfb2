/*
 * Holds the settings for drawing a doughnut chart: size, depth, hole size, gap, start angle,
 * border, gradient, tooltip and transparency, plus a table of per-row colors. The object is
 * written and read through Externalizable, so writeExternal and readExternal must keep the same
 * field order. setDonutColors copies the given table and gives every color an alpha taken from the
 * current transparency. Set the transparency first, because changing it later does not touch
 * colors already stored.
 */
package com.cydevia.graphx.doughnut;

import com.cydevia.graphx.RowInfo;

import java.awt.Color;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

public class GraphDonutDetail
implements Externalizable {
    private int m_Depth;
    private Color m_BorderColor;
    private int m_Height;
    private int m_StartAngle;
    private int m_HoleSize;
    /**
     * Holds RowInfo entries whose color field setDonutColors rewrites with the alpha. It can stay
     * null until the getter or setter creates it.
     */
    private Vector m_GraphFormTable;
    private int m_DonutGap;
	private boolean m_GradientVisible;
    private int m_GradientExtent;
    private int m_GradientMode;
    private int m_GradientAngle;
    private String m_TooltipText;
    private int m_TransperancyPercent;
    private boolean m_BorderVisible = true;
    private int m_BorderWidth = 1;
    private int m_Width;
    /**
     * Serialization still checks this value with Externalizable, so changing it makes streams
     * written before the change unreadable.
     */
    static final long serialVersionUID = 9113815814536562303L;

    public int getHeightInPercent() {
        return this.m_Height;
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        // The write order must match readExternal field for field, or each later value is read
        // into the wrong field. writeUTF needs a non-null tooltip, which is why setTooltipText
        // turns null into an empty string.
        objectOutput.writeInt(this.m_BorderWidth);
        objectOutput.writeInt(this.m_TransperancyPercent);
        objectOutput.writeBoolean(this.m_BorderVisible);
        objectOutput.writeBoolean(this.m_GradientVisible);
        objectOutput.writeInt(this.m_GradientExtent);
        objectOutput.writeInt(this.m_GradientAngle);
        objectOutput.writeInt(this.m_GradientMode);
        objectOutput.writeUTF(this.m_TooltipText);
        objectOutput.writeObject(this.m_BorderColor);
        objectOutput.writeObject(this.m_GraphFormTable);
        objectOutput.writeInt(this.m_StartAngle);
        objectOutput.writeInt(this.m_Width);
        objectOutput.writeInt(this.m_Height);
        objectOutput.writeInt(this.m_Depth);
        objectOutput.writeInt(this.m_HoleSize);
        objectOutput.writeInt(this.m_DonutGap);
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws ClassNotFoundException, IOException {
        // Deserialization first runs the public no-arg constructor to set the defaults, then this
        // method replaces every field.
        this.m_BorderWidth = objectInput.readInt();
        this.m_TransperancyPercent = objectInput.readInt();
        this.m_BorderVisible = objectInput.readBoolean();
        this.m_GradientVisible = objectInput.readBoolean();
        this.m_GradientExtent = objectInput.readInt();
        this.m_GradientAngle = objectInput.readInt();
        this.m_GradientMode = objectInput.readInt();
        this.m_TooltipText = objectInput.readUTF();
        this.m_BorderColor = (Color)objectInput.readObject();
        this.m_GraphFormTable = (Vector)objectInput.readObject();
        this.m_StartAngle = objectInput.readInt();
        this.m_Width = objectInput.readInt();
        this.m_Height = objectInput.readInt();
        this.m_Depth = objectInput.readInt();
        this.m_HoleSize = objectInput.readInt();
        this.m_DonutGap = objectInput.readInt();
    }

    public int getGapInPercent() {
        return this.m_DonutGap;
    }

    public void setGradientVisible(boolean bl) {
        this.m_GradientVisible = bl;
    }

    public void setHeightInPercent(int n) {
        this.m_Height = n;
    }

    public boolean getGradientVisible() {
        return this.m_GradientVisible;
    }

    public void setHoleSizeInPercent(int n) {
        this.m_HoleSize = n;
    }

    public void setGradientExtent(int n) {
        // Values below 2 are ignored. getGradientExtent also guards the same limit for values that
        // came in through readExternal.
        if (n < 2) {
            return;
        }
        this.m_GradientExtent = n;
    }

    public void setStartAngle(int n) {
        this.m_StartAngle = n;
    }

    public void setBorderColor(Color color) {
        // A null color is ignored, so the border color keeps its previous value.
        if (color == null) {
            return;
        }
        this.m_BorderColor = color;
    }

    public int getGradientMode() {
        return this.m_GradientMode;
    }

    public int getStartAngle() {
        return this.m_StartAngle;
    }

    public int getDonutWidth() {
        return this.m_Width;
    }

    public void setTooltipText(String string) {
        if (string == null) {
            string = "";
        }
        this.m_TooltipText = string;
    }

    public void setDonutWidth(int n) {
        this.m_Width = n;
    }

    public void setDonutColors(Vector vector) {
        if (vector == null || vector.size() < 0) {
            return;
        }
        if (this.m_GraphFormTable == null) {
            this.m_GraphFormTable = new Vector();
        }
        // Vector.clone copies only the list. The RowInfo objects stay shared, so the alpha change
        // below also changes the caller's rows.
        this.m_GraphFormTable = (Vector)vector.clone();
        // alpha derived from the transparency percentage
        int n = this.m_TransperancyPercent <= 0 ? 255 : (this.m_TransperancyPercent >= 100 ? 0 : 255 * (100 - this.m_TransperancyPercent) / 100);
        // Worked example: at the default 30 percent the alpha is 255 * 70 / 100, which is 178
        // after integer division. At 0 or below it is 255, and at 100 or above it is 0. The alpha
        // replaces the old one, so calling this again does not stack. The loop stops at the first
        // element that is not a RowInfo.
        for (int i = 0; i < this.m_GraphFormTable.size(); ++i) {
            Object element = this.m_GraphFormTable.elementAt(i);
            if (!(element instanceof RowInfo)) break;
            RowInfo rowInfo = (RowInfo)element;
            Color color = rowInfo.color;
            rowInfo.color = new Color(color.getRed(), color.getGreen(), color.getBlue(), n);
        }
    }

    public String getTooltipText() {
        return this.m_TooltipText;
    }

    public int getGradientAngle() {
        return this.m_GradientAngle;
    }

    public void setGradientMode(int n) {
        // Negative modes are ignored. There is no upper limit.
        if (n < 0) {
            return;
        }
        this.m_GradientMode = n;
    }

    public boolean isBorderVisible() {
        return this.m_BorderVisible;
    }

    public int getHoleSizeInPercent() {
        return this.m_HoleSize;
    }

    public void setDepth(int n) {
        this.m_Depth = n;
    }

    public Vector getDonutColors() {
        // The table is created on first use, so callers never get null. The live table is
        // returned, so any edits skip the alpha step.
        if (this.m_GraphFormTable == null) {
            this.m_GraphFormTable = new Vector();
        }
        return this.m_GraphFormTable;
    }

    public void setBorderVisible(boolean bl) {
        this.m_BorderVisible = bl;
    }

    public int getDepth() {
        return this.m_Depth;
    }

    public void setGapInPercent(int n) {
        this.m_DonutGap = n;
    }

    public void setTransperancyInPercent(int n) {
        // The value is not clamped. setDonutColors handles values outside 0 to 100, and the new
        // value only affects colors set after this call.
        this.m_TransperancyPercent = n;
    }

    public void setBorderWidth(int n) {
        this.m_BorderWidth = n;
    }

    public int getBorderWidth() {
        return this.m_BorderWidth;
    }

    /**
     * readExternal depends on this public no-arg constructor. The defaults here repeat the field
     * initializers for the border.
     */
    public GraphDonutDetail() {
        this.m_GradientVisible = false;
        this.m_GradientExtent = 90;
        this.m_GradientMode = 2;
        this.m_GradientAngle = 60;
        this.m_TooltipText = "_%DATA_VALUE";
        this.m_BorderColor = new Color(235, 235, 200);
        this.m_TransperancyPercent = 30;
        this.m_HoleSize = -1;
        this.m_Width = -1;
        this.m_Height = -1;
        this.m_Depth = 20;
        this.m_StartAngle = 0;
        this.m_DonutGap = 0;
        this.m_BorderVisible = true;
        this.m_BorderWidth = 1;
    }

    public int getGradientExtent() {
        // Returns 3 when the stored extent is below 2. Only readExternal can store such a value,
        // because the setter rejects it.
        return this.m_GradientExtent < 2 ? 3 : this.m_GradientExtent;
    }

    public Color getBorderColor() {
        return this.m_BorderColor;
    }

    public void setGradientAngle(int n) {
        this.m_GradientAngle = n;
    }

    public int getTransperancyInPercent() {
        return this.m_TransperancyPercent;
    }
}
