/*
 * Draws horizontal percentage bars as stacked 3D cones and manages hover text for them.
 * draw3DGraph turns each group's values into entry vectors holding pixel length, an offset for
 * negatives, a slot index and two colors, and passes negative and positive entries separately to
 * drawStacked3DGraph. That method moves a four-corner cross-section toward a shared tip one step
 * at a time, drawing a rounded outline per step so the outlines build the cone, and stores each
 * segment's outline polygon in m_PyramidSet. drawMouseOverEffect recomputes a segment's position
 * the same way and draws or erases hover text, keeping the drawn area in m_MouseOverTextRect
 * between calls.
 */
package com.cydevia.graphx.bar;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphicsEx;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.io.Serializable;
import java.util.Vector;

public class PercentageConeHBarGraph extends PercentagePyramidHBarGraph implements Serializable {
    private static final boolean m_fDebug = false;
    static final long serialVersionUID = -1263043301213234318L;

    public PercentageConeHBarGraph(BarGraph BG) throws GraphException {
        super(BG);
    }

    /**
     * Entries in v follow draw3DGraph's layout: length, an offset only when positiveVal is false,
     * then slot index, fill color and gradient color; the reads below depend on that order. x,y is
     * corner 0 of the cross-section and val the pixel distance from x to the tip.
     */
    public void drawStacked3DGraph(GraphicsEx GEx, Vector v, int x, int y, int val, boolean positiveVal) {
        if (v.size() < 1) return;
        Vector o = null;
        Graphics2D g2d = (Graphics2D) GEx.getGraphics();
        Color color = GEx.getColor();
        BasicStroke oldStroke = (BasicStroke) g2d.getStroke();
        BasicStroke newStroke = new BasicStroke((float) 1);
        GeneralPath path = new GeneralPath();
        AWTBorder border = m_GraphBarDetail.getBarBorder();
        int borderW = 0;
        Color borderC = null;
        // Only type NONE changes the drawing. Any other value, including this default for a hidden
        // border, fills and outlines the end caps.
        int bordert = AWTBorder.RAISED;
        if (m_GraphBarDetail.getBarBorderVisible()) {
            if (border != null) {
                borderW = border.getBorderWidth();
                borderC = border.getBorderColor();
                bordert = border.getBorderType();
            }
        }
        boolean gradient = m_GraphBarDetail.getGradientVisible();
        int GradientCategory = m_GraphBarDetail.getGradientMode();
        int GradientExtent;
        int GradientAngle = m_GraphBarDetail.getGradientAngle();

        GradientExtent = m_GraphBarDetail.getGradientExtent();

        float fX0 = 0f, fY0 = 0f, fFrY2 = 0f;
        // point the cone cross-section converges to
        float tipY = y + (m_BarWidth - m_3DVOffset) / 2f;
        float tipX;
        // tipX is the horizontal position of the tip: val pixels right of x for positive data, left
        // of it for negative data, plus half the 3D depth.
        if (positiveVal) {
            tipX = x + val + m_3DHOffset / 2f;
        } else {
            tipX = x - val + m_3DHOffset / 2f;
        }

        int k = 0;
        int i = 0;
        int l = 0;
        int iMaxInterpol = 0;
        float[] fdX = new float[4];
        float[] fdY = new float[4];
        float[] fdIntX = new float[4];
        float[] fdIntY = new float[4];
        float[] fdStepX = new float[4];
        float[] fdStepY = new float[4];

        // Corners: 0 front top, 1 back top, 2 back bottom, 3 front bottom; y grows downward, so
        // the back face sits m_3DVOffset higher and m_3DHOffset further right.
        fdX[0] = x;
        fdY[0] = y;

        fdX[1] = x + m_3DHOffset;
        fdY[1] = y - m_3DVOffset;

        fdX[2] = x + m_3DHOffset;
        fdY[2] = y - m_3DVOffset + m_BarWidth;

        fdX[3] = x;
        fdY[3] = y + m_BarWidth;

        // Offsets from each corner to the tip. With x 100, y 50, bar width 20, 3D offsets 10 and 6
        // and val 200 on the positive side, the tip is (305, 57) and the offsets are (205, 7),
        // (195, 13), (195, -7) and (205, -13).
        for (l = 0; l < fdIntX.length; l++) {
            fdIntX[l] = tipX - fdX[l];
            fdIntY[l] = tipY - fdY[l];
        }
        float iIntX = fdIntX[0];
        float iIntY = fdIntY[0];
        // Keeps the signed offset of largest magnitude on each axis; the larger of the two, 205 in
        // the example, sets the number of steps.
        for (l = 0; l < fdIntX.length; l++) {
            if (Math.abs(fdIntX[l]) > Math.abs(iIntX)) iIntX = fdIntX[l];
            if (Math.abs(fdIntY[l]) > Math.abs(iIntY)) iIntY = fdIntY[l];
        }
        float fMaxInterpol = Math.abs(iIntY) > Math.abs(iIntX) ? iIntY : iIntX;

        // per-step increments of each corner
        for (l = 0; l < fdIntX.length; l++) {
            // Dividing by that largest offset makes the farthest corner move one pixel per step on
            // its main axis and every other corner proportionally less, so all four reach the tip
            // together; corner 0 above moves 1 right and 7/205 down per step. Each sign is then
            // set to point toward the tip.
            fdStepX[l] = Math.abs(fdIntX[l] / fMaxInterpol);
            fdStepY[l] = Math.abs(fdIntY[l] / fMaxInterpol);
            if (fdIntX[l] < 0) {
                fdIntX[l] = -fdIntX[l];
                fdStepX[l] = -fdStepX[l];
            }
            if (fdIntY[l] < 0) {
                fdIntY[l] = -fdIntY[l];
                fdStepY[l] = -fdStepY[l];
            }
            // For negative data the steps are reversed, so the corners move away from the tip
            // after the first entry's shift has carried them toward it.
            if (!positiveVal) {
                fdStepX[l] = -fdStepX[l];
                fdStepY[l] = -fdStepY[l];
            }
        }

        iMaxInterpol = (int) Math.abs(fMaxInterpol);
        // step is the pixel length one step covers: 200 / 205, about 0.976, in the example, so an
        // entry 50 pixels long takes round(51.25) = 51 steps.
        double step = (double) val / iMaxInterpol;
        int curInterpol = 0;
        int iTotInterpol = 0;
        double Yoffset = 0;
        while (k < v.size()) {
            o = (Vector) v.elementAt(k++);
            i = 0;
            boolean zeroVal = false;
            curInterpol = (int) Math.round(((Double) o.elementAt(i++)).doubleValue() / step);

            if (!positiveVal) {
                Yoffset = ((Double) o.elementAt(i++)).doubleValue() / step;
            }
            int idx = (Integer) o.elementAt(i++);
            Color r = (Color) o.elementAt(i++);
            Color r1 = (Color) o.elementAt(i++);

            GEx.setColor(r);
            iTotInterpol = iTotInterpol + curInterpol;

            // Steps accumulate over the entries; the one that would pass the tip is cut short,
            // e.g. with 205 in all, 200 used and 10 asked, 5 are drawn.
            if (iTotInterpol > iMaxInterpol) {  // clamp overflow
                curInterpol -= iTotInterpol - iMaxInterpol;
            }
            // A count of zero or less still runs the loop once, drawing that entry's cap without
            // moving the corners; j never equals curInterpol - 1 then, so no polygon is stored.
            if (curInterpol <= 0) zeroVal = true;

            if (!positiveVal && (k == 1)) {     // just to shift the first rightangle for the first vector in a negative part.
                // Shifts the corners by the first entry's offset toward the tip; because
                // draw3DGraph inserts negatives at the front, that entry is the group's last
                // negative series.
                for (l = 0; l < fdX.length; l++) {
                    fdX[l] += (float) (Yoffset * -fdStepX[l]);
                    fdY[l] += (float) (Yoffset * -fdStepY[l]);
                }
            }
            // The two front corners are added at the first step and again after the last step has
            // moved them, giving the segment's side quadrilateral for m_PyramidSet.
            Polygon pyramidRectangle = new Polygon();

            for (int j = 0; j < curInterpol || zeroVal; j++) {
                if (j == 0) {
                    pyramidRectangle.addPoint((int) fdX[0], (int) fdY[0]);
                    pyramidRectangle.addPoint((int) fdX[3], (int) fdY[3]);
                }
                // Rounded outline of the current cross-section: from the midpoint of edge 0-1,
                // four quadratic curves each use a corner as control point and end at the next
                // edge midpoint. It is built before the corners advance.
                path.reset();
                path.moveTo(fdX[0] + (fdX[1] - fdX[0]) / 2, fdY[1] + (fdY[0] - fdY[1]) / 2);
                path.quadTo(fdX[0], fdY[0], fdX[0], fdY[0] + (fdY[3] - fdY[0]) / 2);
                path.quadTo(fdX[3], fdY[3], fdX[3] + (fdX[2] - fdX[3]) / 2, fdY[3] - (fdY[3] - fdY[2]) / 2);
                path.quadTo(fdX[2], fdY[2], fdX[2], fdY[2] - (fdY[2] - fdY[1]) / 2);
                path.quadTo(fdX[1], fdY[1], fdX[1] - (fdX[1] - fdX[0]) / 2, fdY[1] + (fdY[0] - fdY[1]) / 2);
                path.closePath();
                if (!zeroVal) {
                    fdX[0] = fdX[0] + fdStepX[0];
                    fdX[1] = fdX[1] + fdStepX[1];
                    fdX[2] = fdX[2] + fdStepX[2];
                    fdX[3] = fdX[3] + fdStepX[3];

                    fdY[0] = fdY[0] + fdStepY[0];
                    fdY[1] = fdY[1] + fdStepY[1];
                    fdY[2] = fdY[2] + fdStepY[2];
                    fdY[3] = fdY[3] + fdStepY[3];
                }

                if (zeroVal) zeroVal = false;
                if (j == curInterpol - 1) {
                    pyramidRectangle.addPoint((int) fdX[3], (int) fdY[3]);
                    pyramidRectangle.addPoint((int) fdX[0], (int) fdY[0]);
                    m_PyramidSet[idx] = pyramidRectangle;
                }
                // The first step of each entry and the last step of the last entry are caps,
                // filled and outlined; k was already incremented, so k == v.size() marks the last
                // entry. Steps in between draw only the outline, and these closely spaced outlines
                // fill the side.
                if (!gradient) {
                    if ((j == 0) || ((k == v.size()) && (j == curInterpol - 1))) {
                        if (bordert != AWTBorder.NONE) {
                            g2d.fill(path);
                            // Border color and width apply to the cap outline only; fill color and
                            // stroke are restored for the steps that follow.
                            GEx.setColor(borderC);
                            g2d.setStroke(new BasicStroke((float) borderW));
                            g2d.draw(path);
                            g2d.setStroke(oldStroke);
                            GEx.setColor(r);
                        } else {
                            // Border type NONE shows a cap as a darker fill with no outline.
                            GEx.setColor(r.darker());
                            g2d.fill(path);
                            GEx.setColor(r);
                        }
                    } else {
                        g2d.draw(path);
                    }

                } else {
                    // Paints from the gradient color to the fill color using extent, angle and
                    // mode from the bar settings.
                    GradientPainter gp = new GradientPainter(r1, r);
                    if ((j == 0) || ((k == v.size()) && (j == curInterpol - 1))) {
                        if (bordert != AWTBorder.NONE) {
                            gp.paint(GEx.getGraphics(), path, null, GradientExtent, GradientAngle, GradientCategory);
                            GEx.setColor(borderC);
                            g2d.setStroke(new BasicStroke((float) borderW));
                            g2d.draw(path);
                            g2d.setStroke(oldStroke);
                        } else {
                            GEx.setColor(r.darker());
                            g2d.fill(path);
                        }
                        GEx.setColor(r);
                    } else
                        gp.paint(GEx.getGraphics(), path, null, GradientExtent, GradientAngle, GradientCategory);
                }
            }
        }

        g2d.setStroke(oldStroke);
        GEx.setColor(color);
    }

    public void draw3DGraph() {
        Vector vpos;
        Vector vneg;
        Color BarColor, GradientColor;
        Color color = m_GraphicsEx.getColor();
        GeneralPath path = new GeneralPath();
        m_PyramidSet = new Polygon[m_BarGraph.m_DataMatrix.size()];

        // t converts data units to pixels. Subtracting the lowest label in pixels moves the zero
        // line right of m_HOffset by the negative range: t 2 and a minimum label of -50 put it 100
        // pixels further.
        double t = m_YGradLength / (m_YAbsGradLabel);
        double lrot_dMinData = m_YMinLabelValue * t;
        int liLabelDataLen;
        int liMinDataLen;

        // Tip distances are the largest and smallest data values in pixels, so all cones of one
        // sign share one tip.
        liLabelDataLen = ((int) Math.abs(m_dMaxData * t));
        liMinDataLen = (int) Math.abs(m_dMinData * t);

        Vector v;
        Object oj;
        String lData = null;
        String lPercentage = null;
        int idtD;
        int iX, iY;

        // Many - many loop storing every bar in each data group.
        for (int ix = 0; ix < m_XLabels; ix++) {
            vpos = new Vector();
            vneg = new Vector();

            iX = (int) (m_HOffset - lrot_dMinData + m_GraphXAxisDetail.getAxisLineWidth());
            // Groups run bottom to top, each centred (ix + 0.5) group widths above the axis
            // bottom, minus half a bar width to reach its top edge; with m_VOffset 20, m_XLength
            // 300, m_XGradLength 60 and bar width 20, group 0 starts at y 280 and group 1 at 220.
            iY = (int) (m_VOffset + m_XLength - (ix * m_XGradLength + (m_XGradLength / 2)) - (m_BarWidth / 2.0));

            for (int iz = 0; iz < m_ZLabels; iz++) {
                v = new Vector();
                idtD = ix * m_ZLabels + iz;

                oj = m_SBDataMatrix.elementAt(idtD);
                double lData1;
                lData1 = new Double(oj.toString()).doubleValue();

                oj = m_PercentageDataMatrix.elementAt(idtD);
                double lPercentage1;
                lPercentage1 = new Double(oj.toString()).doubleValue();

                if (lData1 > m_YMaxLabelValue) lData1 = m_YMaxLabelValue;
                if (lData1 < m_YMinLabelValue) lData1 = m_YMinLabelValue;

                // p, the segment length, comes from the percentage; u, used only as the offset of
                // negative entries, comes from the clamped data value.
                double p = Math.abs(t * lPercentage1);
                double u = Math.abs(t * lData1);
                // Without series labels the colors follow the group, otherwise the series.
                if (m_BarGraph.m_ZLabelList.size() == 0) {
                    BarColor = m_BarGraphExplanNotes.getColor(ix, m_BarGraph.m_GraphFormTable);
                    GradientColor = m_BarGraphExplanNotes.getGradientColor(ix, m_BarGraph.m_GraphFormTable);
                } else {
                    BarColor = m_BarGraphExplanNotes.getColor(iz, m_BarGraph.m_GraphFormTable);
                    GradientColor = m_BarGraphExplanNotes.getGradientColor(iz, m_BarGraph.m_GraphFormTable);
                }
                if (lData1 >= 0) {

                    v.addElement(new Double(p));            //0 length

                    v.addElement(new Integer(idtD));        //1 index into m_PyramidSet
                    v.addElement(BarColor);
                    v.addElement(GradientColor);
                    vpos.addElement(v);
                } else {
                    v.addElement(new Double(p));            //0 length
                    v.addElement(new Double((u)));          //1 offset
                    v.addElement(new Integer(idtD));        //2 index into m_PyramidSet
                    v.addElement(BarColor);
                    v.addElement(GradientColor);
                    vneg.insertElementAt(v, 0);
                }
            }
            if (vneg.size() > 0) {
                drawStacked3DGraph(m_GraphicsEx, vneg, iX, iY, liMinDataLen, false);
            }
            if (vpos.size() > 0) {
                drawStacked3DGraph(m_GraphicsEx, vpos, iX, iY, liLabelDataLen, true);
            }
        }

        if (m_BarGraph.getMouseOverTextEnable()) {
            if (m_BarGraph.getMouseOverStaticTextEnable()) {
                drawStaticMouseOverText(m_GraphicsEx);
            }
        }
        m_GraphicsEx.setColor(color);
    }

    public void draw2DGraph() {
        super.draw2DGraph();
    }

    /**
     * Movement of mouse over the plot.
     *
     * @param g
     * @param drilldown
     * @param isPointOnBar
     * @param borderSensitivity
     * @param isPointOnText
     * @param mouseGoesIn
     * @return true if the mouse over effect was handled
     */
    public boolean drawMouseOverEffect(GraphicsEx g, DrillDownDetail drilldown, boolean isPointOnBar, AWTBorder borderSensitivity, boolean isPointOnText, boolean mouseGoesIn) {
        // Returns false for a null argument or a point on neither bar nor text, otherwise true.
        if (null == g) return false;
        if (null == drilldown) return false;
        if (null == borderSensitivity) return false;

        // Nothing to do unless the point is on the bar or on its text
        if (isPointOnBar || isPointOnText) {} else return false;

        double t = m_YGradLength / (m_YAbsGradLabel);
        double lrot_dMinData = m_YMinLabelValue * t;

        int i = drilldown.getDrilledItemIndex();
        int j = drilldown.getDrilledSeriesIndex();
        drilldown.getDataValue();
        // Row-major index as in draw3DGraph, with the drilled series index in the group position;
        // j also selects the group row for iY.
        int idtD = j * m_ZLabels + i;
        double lData1;
        Object oj = m_SBDataMatrix.elementAt(idtD);
        lData1 = new Double(oj.toString()).doubleValue();
        double lPercentage1;
        oj = m_PercentageDataMatrix.elementAt(idtD);
        lPercentage1 = new Double(oj.toString()).doubleValue();

        if (lData1 > m_YMaxLabelValue) lData1 = m_YMaxLabelValue;
        if (lData1 < m_YMinLabelValue) lData1 = m_YMinLabelValue;

        int lAxisLineWidth = m_GraphXAxisDetail.getAxisLineWidth();
        int iY = (int) (m_VOffset + m_XLength - (j * m_XGradLength + (m_XGradLength / 2)) - (m_BarWidth / 2.0));
        int iX = 0;
        int iL = 0;
        // iX is the segment's left edge: for positive data the end of the data length minus the
        // segment length iL, for negative data the zero line minus the data length. With t 2,
        // m_HOffset 40, minimum label -50, data 30 and percentage 10, iL is 20 and iX is the axis
        // width plus 180.
        if (lData1 >= 0) {
            iL = (int) Math.abs(t * lPercentage1);
            iX = lAxisLineWidth + (int) (m_HOffset - lrot_dMinData + Math.abs(t * lData1) - iL);
        } else {
            iL = (int) Math.abs(t * lPercentage1);
            iX = lAxisLineWidth + (int) (m_HOffset - lrot_dMinData - Math.abs(t * lData1));
        }

        if (isPointOnBar && isPointOnText) {
            // Entering with static text draws the text; otherwise the area of the last hover text,
            // if any, is repainted through a clip to erase it, and an empty rectangle is kept
            // afterwards.
            if (mouseGoesIn) {
                if (m_BarGraph.getMouseOverStaticTextEnable()) {
                    drawMouseOverText(g, drilldown, iX, iY, m_BarWidth, iL);
                } else {
                    if (null != m_MouseOverTextRect) {    // deactivates real-time mouse over text view
                        Graphics jg = g.getGraphics();
                        jg.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
                        m_BarGraph.paint(jg);
                        g.setClip(0, 0, m_Width, m_Height); // Defines clip. 0,0 is a top left corner.
                    }
                }
                m_MouseOverTextRect = new Rectangle(0, 0, 0, 0);
            } else {
                // With mouseGoesIn false the text is drawn and its area kept for a later erase.
                m_MouseOverTextRect = drawMouseOverText(g, drilldown, iX, iY, m_BarWidth, iL);
            }
        } else if (isPointOnBar && !isPointOnText) {
        } else if (!isPointOnBar && isPointOnText) {
            if (mouseGoesIn) {
                if (m_BarGraph.getMouseOverStaticTextEnable()) {
                    drawMouseOverText(g, drilldown, iX, iY, m_BarWidth, iL);
                } else {
                    if (null != m_MouseOverTextRect) {        // deactivates real-time mouse over text view
                        Graphics jg = g.getGraphics();
                        jg.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
                        m_BarGraph.paint(jg);
                        g.setClip(0, 0, m_Width, m_Height); // Defines clip. 0,0 is a top left corner.
                    }
                }
                // Here the remembered area is dropped, so the next entering call skips the
                // repaint.
                m_MouseOverTextRect = null;
            } else {
                m_MouseOverTextRect = drawMouseOverText(g, drilldown, iX, iY, m_BarWidth, iL);
            }
        } else {
            m_MouseOverTextRect = null;
            return false;
        }
        return true;
    }

}
