/*
 * Draws one legend entry of a pie chart: a colour swatch inside a black frame, followed by the
 * entry's text. The swatch is painted with a GradientPainter when the GraphPieDetail settings turn
 * gradients on and a gradient colour exists for the entry. Otherwise it is filled with the entry's
 * plain colour. The constructor stores the settings object that drawLegend reads, so it must not
 * be null. The graphics colour is restored when drawing ends.
 */
package com.cydevia.graphx.pie;

import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphExplanNotes;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.Serializable;

public class PieGraphExplanNotes extends GraphExplanNotes
    implements Serializable {
    private GraphPieDetail m_GraphPieDetail;

    final static long serialVersionUID = 2317968095506175812L;

    public void drawLegend(GraphicsEx gx, int i, String str, int sx_str, int sy,
                           int width, int sy_d2_h, int h, Color fg,
                           boolean bgVisible, Color bg) {
        Color oldColor = gx.getColor();

        Color cBack = getColor(i, m_GraphFormTable);
        // グラデーション
        Color cFore = getGradientColor(i, m_GraphFormTable);

        // The gradient is used only when it is switched on in the pie settings and the entry has a
        // gradient colour. Otherwise the plain fill below is used.
        if (m_GraphPieDetail.getGradientVisible() && (cFore != null)) {
            GradientPainter gp = new GradientPainter(cFore, cBack);
            gp.setDefaultAngle(m_GraphPieDetail.getGradientAngle());
            // 拡散度を設定
            gp.setDefaultExtent(m_GraphPieDetail.getGradientExtent());
            // グラデーションを塗る領域を指定（少し小さめにしておく）
            Rectangle rect = new Rectangle(sx_str + 1, sy + 2 + 1, h - 2,
                    h - 2 - 2);
            gp.paint(gx.getGraphics(), rect, m_GraphPieDetail.getGradientMode());
        } else {
            gx.setColor(cBack);
            gx.fillRect(sx_str + 1, sy + 2 + 1, h - 2, h - 2 - 2);
        }

        // 枠線を引く
        gx.setColor(Color.black);
        // The frame is drawn after the fill, so the fill cannot cover its edge.
        gx.drawRect(sx_str, sy + 2, h, h - 2);

        gx.setColor(oldColor);
        gx.setColor(fg);

        // The text starts h - h / 6 pixels to the right of the swatch's left edge. With h = 12
        // that is sx_str + 10.
        DrawString.drawString(gx, str, (sx_str + h - h / 6), sy, width,
                sy_d2_h, bgVisible, bg, 2, 0);
        gx.setColor(oldColor);
    }

    /**
     * The settings object is kept as given, so changes made to it later show in the next legend
     * drawn.
     */
    public PieGraphExplanNotes(GraphicsEx gx, Rectangle rectGraph,
        GraphZAxisDetail ideaAxis, GraphPieDetail GraphPieDetail, int dummy1,
        int dummy2) {
        super(gx, rectGraph, ideaAxis, dummy1, dummy2);

        m_GraphPieDetail = GraphPieDetail;
    }
}
