/*
 * Holds the display settings of a pie chart: size, start angle, depth row and column, gap,
 * transparency, border, gradient, tooltip and the per-row colour table. The values are saved and
 * restored through Externalizable, with writeExternal and readExternal handling the same fields in
 * the same order. The colour table is not among the written fields, so an instance rebuilt from a
 * stream returns an empty table from getPieColors until colours are set again. Border getters and
 * setters work on a shared AWTBorder that getPieBorder creates when it is absent. setPieColors
 * applies the transparency that is current when it is called, so call setPieTransperancyInPercent
 * first.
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

public class GraphPieDetail implements Externalizable {
    private int m_GradientAngle;

    private int m_GradientMode;

    private int m_GradientExtent;

    private int m_PieGap;

    private int m_PieDepth;

    private int m_PieStartAngle;

    private int m_PieRow;

    private int m_PieHeight;

    private int m_PieTransperancyPercent;

    private boolean m_GradientVisible;

    private String m_PieTooltipText;

    /**
     * Starts at -1, the same value the constructor gives height, depth and start angle.
     */
    private int m_PieWidth = -1;

    private boolean m_PieBorderVisible;

    private AWTBorder m_PieBorder;

    private int m_PieCol;

    private Vector m_GraphFormTable;

    /**
     * Pieの枠の色を指定します。
     */
    public void setPieBorderColor(Color color) {
        // A null colour is ignored and the current border colour is kept.
        if (color == null) {
            return;
        }

        getPieBorder().setBorderColor(color);
    }

    /**
     * Externalizable first runs the public no-arg constructor, so any field not read here keeps
     * its constructor value. Each read must stay in the same order and type as the matching write
     * in writeExternal, or every later field is read from the wrong bytes.
     */
    public void readExternal(ObjectInput in)
            throws ClassNotFoundException, IOException {
        m_PieStartAngle = in.readInt();
        m_PieWidth = in.readInt();
        m_PieHeight = in.readInt();
        m_PieDepth = in.readInt();
        m_PieRow = in.readInt();
        m_PieCol = in.readInt();
        m_PieGap = in.readInt();
        m_PieTransperancyPercent = in.readInt();

        m_PieBorderVisible = in.readBoolean();
        // Reads the border back as a whole object, in the slot where writeExternal writes it,
        // between the two booleans.
        m_PieBorder = (AWTBorder)in.readObject();

        m_GradientVisible = in.readBoolean();
        m_GradientExtent = in.readInt();
        m_GradientAngle = in.readInt();
        m_GradientMode = in.readInt();
        m_PieTooltipText = in.readUTF();
    }

    /**
     * Pie幅を設定します。
     */
    public void setPieWidth(int width) {
        m_PieWidth = width;
    }

    /**
     * Writes the fields in the fixed order that readExternal expects. Any field added here must be
     * added at the same position there. The colour table is not written.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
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

    /**
     * Pie奥行きの行を取得します。
     */
    public int getPieRow() {
        return m_PieRow;
    }

    /**
     * Pieの開始角度を設定します。
     */
    public void setPieStartAngle(int start) {
        m_PieStartAngle = start;
    }

    /**
     * Pieの枠を取得します。未設定の場合は新しく生成します。
     */
    public AWTBorder getPieBorder() {
        // Creates a default border when none is set, so the border getters and setters further
        // down never get null.
        if (m_PieBorder == null) {
            m_PieBorder = new AWTBorder();
        }

        return m_PieBorder;
    }

    /**
     * グラデーションモードを取得します。
     */
    public int getGradientMode() {
        return this.m_GradientMode;
    }

    /**
     * グラデーションの拡散性を取得します。
     */
    public int getGradientExtent() {
        // A stored value below 2 is reported as 3, so a stream that held 1 reads back as 3. The
        // constructor default of 90 is returned unchanged.
        if (m_GradientExtent < 2) {
            return 3;
        }

        return this.m_GradientExtent;
    }

    /**
     * Pie奥行きの行を設定します。
     */
    public void setPieRow(int row) {
        m_PieRow = row;
    }

    /**
     * Pie奥行きの列を取得します。
     */
    public int getPieCol() {
        return m_PieCol;
    }

    /**
     * Pie配色の透明度(%)を設定します。
     *
     * <P>
     * 0(完全に不透明)〜100(完全に透明)を設定します。
     * </P>
     */
    public void setPieTransperancyInPercent(int transPicent) {
        m_PieTransperancyPercent = transPicent;
    }

    /**
     * Pie奥行きの列を設定します。
     */
    public void setPieCol(int col) {
        m_PieCol = col;
    }

    /**
     * Pie幅を取得します。
     */
    public int getPieWidth() {
        return m_PieWidth;
    }

    /**
     * Pie高さを取得します。
     */
    public int getPieHeight() {
        return m_PieHeight;
    }

    /**
     * Pieの枠を表示するかどうかを設定します。
     */
    public void setPieBorderVisible(boolean visible) {
        this.m_PieBorderVisible = visible;
    }

    /**
     * Pie配色の透明度(%)を取得します。
     *
     * <P>
     * 0(完全に不透明)〜100(完全に透明)の値です。
     * </P>
     */
    public int getPieTransperancyInPercent() {
        return this.m_PieTransperancyPercent;
    }

    /**
     * グラデーションの拡散性を設定します。
     * @param extent 2以上のみ
     */
    public void setGradientExtent(int extent) {
        // A value below 2 is ignored and the previous extent stays, so this setter alone cannot
        // store a value that the getter would replace.
        if (extent < 2) {
            return;
        }

        this.m_GradientExtent = extent;
    }

    /**
     * Pieの枠のスタイルを指定します。6〜9のみ受け付けます。
     */
    public void setPieBorderStyle(int style) {
        // Only the four AWTBorder constants named here are accepted. Any other value returns
        // without a change and without an error.
        if ((style != AWTBorder.NONE)
                && (style != AWTBorder.SIMPLE)
                && (style != AWTBorder.RAISED)
                && (style != AWTBorder.LOWERED)) {
            return;
        }

        getPieBorder().setBorderType(style);
    }

    /**
     * Pie上にカーソルを置いたときに情報を表示するためのツールチップを取得します。
     */
    public String getTooltipText() {
        return this.m_PieTooltipText;
    }

    /**
     * Pie高さを設定します。
     */
    public void setPieHeight(int height) {
        m_PieHeight = height;
    }

    /**
     * Pie配色を取得します。
     */
    public Vector getPieColors() {
        // Returns the internal vector itself, created empty when needed, so changes made through
        // it change this object directly.
        if (m_GraphFormTable == null) {
            m_GraphFormTable = new Vector();
        }

        return m_GraphFormTable;
    }

    /**
     * Pieの枠を表示するかどうかを取得します。
     */
    public boolean getPieBorderVisible() {
        return this.m_PieBorderVisible;
    }

    /**
     * グラデーションを適用するかどうかを設定します。
     */
    public void setGradientVisible(boolean visible) {
        this.m_GradientVisible = visible;
    }

    /**
     * Pie上にカーソルを置いたときに情報を表示するためのツールチップを指定します。
     * @see #getTooltipText
     */
    public void setTooltipText(String text) {
        // Turning null into an empty string keeps the field non-null for the writeUTF call in
        // writeExternal.
        if (text == null) {
            text = "";
        }

        m_PieTooltipText = text;
    }

    /**
     * Pie奥行きを設定します。
     */
    public void setPieDepth(int depGth) {
        m_PieDepth = depGth;
    }

    /**
     * Pieの枠の色を取得します。
     */
    public Color getPieBorderColor() {
        return getPieBorder().getBorderColor();
    }

    /**
     * Pieの枠のスタイルを返します。
     */
    public int getPieBorderStyle() {
        return getPieBorder().getBorderType();
    }

    /**
     * Pieの枠の幅を指定します。1〜5のみ受け付けます。
     * @see #getPieBorderWidth
     */
    public void setPieBorderWidth(int width) {
        // A width outside 1 to 5 is ignored and the border keeps its current width.
        if (width < 1 || width > 5) {
            return;
        }

        getPieBorder().setBorderWidth(width);
    }

    /**
     * Pieとポイントの間隙を指定します。
     */
    public void setPieGap(int arc) {
        m_PieGap = arc;
    }

    /**
     * グラデーションの角度を設定します。
     */
    public void setGradientAngle(int angle) {
        this.m_GradientAngle = angle;
    }

    /**
     * Pieの枠の幅を取得します。
     * @see #setPieBorderWidth
     */
    public int getPieBorderWidth() {
        return getPieBorder().getBorderWidth();
    }

    /**
     * Height, depth and start angle start at -1, the gap at 10 and the gradient at extent 90, mode
     * 2 and angle 60.
     */
    public GraphPieDetail() {
        m_PieHeight = -1;
        m_PieDepth = -1;
        m_PieStartAngle = -1;
        m_PieRow = 0;
        m_PieCol = 0;
        m_PieGap = 10;
        m_PieTransperancyPercent = 0;
        m_PieBorderVisible = false;
        m_PieBorder = null;
        m_GradientVisible = false;
        m_GradientExtent = 90;
        m_GradientMode = 2;
        m_GradientAngle = 60;
        m_PieTooltipText = "_%DATA_VALUE";

        // These two assignments replace the values set a few lines up. The object ends with a
        // visible border of type NONE, width POINT1 and colour white.
        m_PieBorderVisible = true;
        m_PieBorder = new AWTBorder(AWTBorder.NONE, AWTBorder.POINT1, Color.white);
    }

    /**
     * グラデーションが適用されるかどうかを取得します。
     */
    public boolean getGradientVisible() {
        return this.m_GradientVisible;
    }

    /**
     * Pieとポイントの間隙を取得します。
     * @see #setPieGap
     */
    public int getPieGap() {
        return m_PieGap;
    }

    /**
     * Pieの開始角度を取得します。
     */
    public int getPieStartAngle() {
        return m_PieStartAngle;
    }

    /**
     * Pie配色を設定します。<BR>
     * <P>各色には現在の透明度がアルファ値として適用されます。</P>
     */
    public void setPieColors(Vector formStyles) {
        // Null input returns early and leaves the current colour table as it is.
        if ((formStyles == null) || (formStyles.size() < 0)) {
            return;
        }

        if (m_GraphFormTable == null) {
            m_GraphFormTable = new Vector();
        }

        // Vector.clone copies only the list, so the RowInfo elements stay shared with the caller's
        // vector, and the colour changes below are also visible through it.
        m_GraphFormTable = (Vector)formStyles.clone();
        int alpha;

        // Converts the transparency percentage to an alpha value, using 255 at 0 or below and 0 at
        // 100 or above. At 30 percent the result is (100 - 30) * 255 / 100 = 17850 / 100 = 178 in
        // integer division.
        if (m_PieTransperancyPercent <= 0) {
            alpha = 255;
        } else if (m_PieTransperancyPercent >= 100) {
            alpha = 0;
        } else {
            alpha = (100 - m_PieTransperancyPercent) * 255 / 100;
        }

        RowInfo info = null;

        for (int j = 0; j < m_GraphFormTable.size(); j++) {
            info = (RowInfo)m_GraphFormTable.elementAt(j);

            // The cast above throws on an element that is not a RowInfo, so this test fails only
            // for a null element. The loop stops there, and later elements keep their old alpha.
            if (!(info instanceof RowInfo)) {
                break;
            }

            RowInfo form = info;
            Color color = form.color;
            // Makes a new Color with the same RGB values and the computed alpha. Any alpha the
            // colour had before is dropped.
            form.color = new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
        }
    }

    /**
     * Pie奥行きを取得します。
     */
    public int getPieDepth() {
        return m_PieDepth;
    }

    /**
     * グラデーションモードを設定します。
     */
    public void setGradientMode(int mode) {
        // A negative mode is ignored. Zero and all positive values are stored without a range
        // check.
        if (mode < 0) {
            return;
        }

        this.m_GradientMode = mode;
    }

    /**
     * Pieの枠を指定します。
     */
    public void setPieBorder(AWTBorder border) {
        // Null is ignored, so the border field is never cleared through this setter.
        if (border == null) {
            return;
        }

        m_PieBorder = border;
    }

    /**
     * グラデーションの角度を取得します。
     */
    public int getGradientAngle() {
        return this.m_GradientAngle;
    }
}
