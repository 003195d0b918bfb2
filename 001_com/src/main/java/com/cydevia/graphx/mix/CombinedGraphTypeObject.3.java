package com.cydevia.graphx.mix;
import com.cydevia.graphx.Common;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphTitleDetail;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.TextAlign;
import com.cydevia.graphx.ValueFormat;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.line.LineGraph;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * Draws a combined bar and line graph.
 */
public class CombinedGraphTypeObject extends GraphTypeObject implements Serializable {
    /**
     * Supplies the X axis labels and the primary Y unit label.
     */
    private BarGraph m_BarGraph;
    private LineGraph m_LineGraph;
    protected int m_Width;
    protected int m_HOffset;
    protected int m_VOffset;
    protected int m_XLength;
    protected int m_XLabels;
    protected int m_XGradLength;
    protected int m_XLabelVSteps;
    protected int m_YClipLength;
    protected GraphLabel m_GraphLabel;
    protected TextAlign m_TextAlign;
    protected GraphTitleDetail m_GraphTitleDetail;
    protected GraphXAxisDetail m_GraphXAxisDetail;
    protected GraphYAxisDetail m_GraphYAxisDetail;
    protected Font m_TitleFont;
    protected int m_TitleFontHeight;
    protected Font m_XAxisLabelFont;
    protected Font m_YAxisLabelFont;
    protected Font m_YAxisLabelFont2;
    protected int m_TitleHeight;
    protected int m_XAxisHeight;
    protected int m_YAxisWidth;
    protected int m_YAxisWidth2;
    protected boolean m_Is3DGraph;
    protected int m_3DHOffset;
    protected int m_3DVOffset;
    protected Polygon m_GraphRectangle;
    protected Rectangle m_GraphXAxisRectangle;
    protected Rectangle m_Graph1_ZAxisRectangle;
    protected Rectangle m_Graph2_ZAxisRectangle;
    protected Rectangle m_TitleRectangle;

    /**
     * Repaints the parts of the graph that intersect the current clip.
     * @param ex graphics to draw on
     * @exception GraphException
     */
	public void reDrawing(GraphicsEx ex) throws GraphException{
        m_GraphicsEx = ex;
        Rectangle r = m_GraphicsEx.getClipBounds();
        // Without a clip there is nothing to repaint. A null graph rectangle means the layout is
        // not computed yet.
        if (r == null  ||  m_GraphRectangle == null) return;

        m_GraphicsEx.setClip(r.x, r.y, r.width, r.height);

        String sYUnitLabel1 = "";
        String sYUnitLabel2 = "";
        String sYUnitLabel = "";
        int labelHeight = 0;
        // The bar graph's unit label takes priority. The line graph's label is used only with a
        // second Y axis, and only when the bar label is blank.
        sYUnitLabel1 = m_BarGraph.getYAxisUnitLabel();

        if (!(m_CombinedGraph.isSingleYAxis()))
            sYUnitLabel2 = m_LineGraph.getYAxisUnitLabel();

        Font font = m_GraphicsEx.getFont();

        if (sYUnitLabel1 == null  ||  sYUnitLabel1.trim().equals("")) {
            if (sYUnitLabel2 != null  &&  !(sYUnitLabel2.trim().equals(""))) {
                sYUnitLabel = sYUnitLabel2;
                if (m_YAxisLabelFont2 != null) {
                    m_GraphicsEx.setFont(m_YAxisLabelFont2);
                }
            }
        }
        else {
            sYUnitLabel = sYUnitLabel1;
            if (m_YAxisLabelFont != null) {
                m_GraphicsEx.setFont(m_YAxisLabelFont);
            }
        }

        // labelHeight grows the repaint outline above and below so the unit label is covered too.
        // The font is restored only here, which covers both branches that changed it.
        if (sYUnitLabel != null  &&  !(sYUnitLabel.trim().equals(""))) {
            FontMetrics fm = m_GraphicsEx.getFontMetrics();
            labelHeight = fm.getHeight();
            fm.stringWidth(sYUnitLabel);
            m_GraphicsEx.setFont(font);
        }

        // Outline of the whole graph body: both Y axis bands, the X axis band and, in 3D, the
        // depth offsets. A clip touching it redraws the body in full.
        Polygon pol = new Polygon();

        if (m_Is3DGraph) {
            if (m_CombinedGraph.isSingleYAxis()) {
                pol.addPoint(m_HOffset - m_YAxisWidth, m_VOffset - labelHeight);
                pol.addPoint(m_HOffset - m_YAxisWidth,
                    m_VOffset + m_YClipLength + m_XAxisHeight + labelHeight);
                pol.addPoint(m_HOffset + m_XLength + m_YAxisWidth,
                    m_VOffset + m_YClipLength + m_XAxisHeight + labelHeight);
                pol.addPoint(m_HOffset + m_XLength + m_YAxisWidth + m_3DHOffset,
                    m_VOffset + m_YClipLength + m_XAxisHeight - m_3DVOffset + labelHeight);
                pol.addPoint(m_HOffset + m_XLength + m_YAxisWidth + m_3DHOffset,
                    m_VOffset - m_3DVOffset - labelHeight);
                pol.addPoint(m_HOffset - m_YAxisWidth + m_3DHOffset,
                    m_VOffset - m_3DVOffset - labelHeight);
            }
            else {
                // With two Y axes the right edge uses the second axis width.
                pol.addPoint(m_HOffset - m_YAxisWidth, m_VOffset - labelHeight);
                pol.addPoint(m_HOffset - m_YAxisWidth,
                             m_VOffset + m_YClipLength + m_XAxisHeight + labelHeight);
                pol.addPoint(m_HOffset + m_XLength + m_YAxisWidth2,
                             m_VOffset + m_YClipLength + m_XAxisHeight + labelHeight);
                pol.addPoint(m_HOffset + m_XLength + m_YAxisWidth2 + m_3DHOffset,
                    m_VOffset + m_YClipLength + m_XAxisHeight - m_3DVOffset + labelHeight);
                pol.addPoint(m_HOffset + m_XLength + m_YAxisWidth2 + m_3DHOffset,
                    m_VOffset - m_3DVOffset - labelHeight);
                pol.addPoint(m_HOffset - m_YAxisWidth + m_3DHOffset,
                    m_VOffset - m_3DVOffset - labelHeight);
            }
        }
        else {
            if (m_CombinedGraph.isSingleYAxis()) {
                pol.addPoint(m_HOffset - m_YAxisWidth, m_VOffset - labelHeight);
                pol.addPoint(m_HOffset - m_YAxisWidth,
                    m_VOffset + m_YClipLength + m_XAxisHeight + labelHeight);
                pol.addPoint(m_HOffset + m_XLength + m_YAxisWidth,
                             m_VOffset + m_YClipLength + m_XAxisHeight + labelHeight);
                pol.addPoint(m_HOffset + m_XLength + m_YAxisWidth,
                             m_VOffset - labelHeight);
            }
            else {
                pol.addPoint(m_HOffset - m_YAxisWidth, m_VOffset - labelHeight);
                pol.addPoint(m_HOffset - m_YAxisWidth,
                             m_VOffset + m_YClipLength + m_XAxisHeight + labelHeight);
                pol.addPoint(m_HOffset + m_XLength + m_YAxisWidth2,
                             m_VOffset + m_YClipLength + m_XAxisHeight + labelHeight);
                pol.addPoint(m_HOffset + m_XLength + m_YAxisWidth2,
                             m_VOffset - labelHeight);
            }
        }

        // Order matters. The background goes first so that axes, labels and grid are drawn over
        // it, and the series are drawn last, on top.
        if (Common.intersect(pol, r)  ||  Common.contains(pol, r)) {
            if (Common.intersect(m_GraphRectangle, r)) {
                drawGraphAreaBackground(m_GraphicsEx);
            }
            drawXAxisLine();
            drawYAxisLine();
            drawXAxisLabels();
            drawYAxisLabels();

            drawXAxisGridAndTick();
            drawYAxisGridAndTick();
            drawGraph();
        }

        // Both legend rectangles must already be set. Only the title rectangle may be null.
        if (m_Graph1_ZAxisRectangle.intersects(r)) drawExplanNotes1();
        if (m_Graph2_ZAxisRectangle.intersects(r)) drawExplanNotes2();

        if (m_TitleRectangle != null) {
            if (m_TitleRectangle.intersects(r)) drawTitle();
        }
    }

	/**
	 * Initialize graph title and calculate the title height.
	 */
    public void initTitle() {
        // m_TitleHeight is reset before measuring, and the caller's font is restored at the end.
        Font font = m_GraphicsEx.getFont();
        m_TitleHeight = 0;

        m_TitleFont = m_GraphTitleDetail.getGraphTitleFont();
        if (m_TitleFont != null) {
            m_GraphicsEx.setFont(m_TitleFont);
        }
        m_TitleFontHeight = m_GraphicsEx.getFontMetrics().getHeight();

        int textHeight = m_TitleFontHeight * m_GraphTitleDetail.
            getGraphTitleMaxLine();

        int borderStyle = m_GraphTitleDetail.getGraphTitleBorderStyle();
        int shadowStyle = m_GraphTitleDetail.getGraphTitleShadowStyle();

        // Area height is lines times font height plus a sixth of a font, plus both sides of any
        // border and shadow. A style of -1 adds nothing. With a 12 px font, 2 lines, border 1 and
        // shadow 2: 24 + 2 + 2 + 4 = 32.
        int textAreaHeight = textHeight + m_TitleFontHeight / 6;

        if (borderStyle != -1)
            textAreaHeight += (2 * m_GraphTitleDetail.getGraphTitleBorderWidth());

        if (shadowStyle != -1)
            textAreaHeight += (2 * m_GraphTitleDetail.getGraphTitleShadowWidth());

        // The width is reduced by one font height. The result is the height the wrapped title
        // actually needs.
        m_TitleHeight = DrawString.getStringHeight(m_GraphicsEx,
                                                   m_GraphTitleDetail.getGraphTitle(),
                                                   m_Width - m_TitleFontHeight,
                                                   textAreaHeight,
                                                   borderStyle,
                                                   m_GraphTitleDetail.getGraphTitleBorderWidth(),
                                                   shadowStyle,
                                                   m_GraphTitleDetail.getGraphTitleShadowWidth(),
                                                   m_GraphTitleDetail.getGraphTitleAlign(),
                                                   0
                                                   );

        // Adds one font height of spacing to the title height.
        m_TitleHeight += m_TitleFontHeight;
        m_GraphicsEx.setFont(font);
    }

    protected CombinedGraph m_CombinedGraph;

    protected void drawGraphAreaBackground(GraphicsEx ex) {
        if (ex == null) return;

        // ex must have a clip. The clip is re-applied as its bounding rectangle before anything is
        // painted.
        Rectangle r = ex.getClipBounds();
        ex.setClip(r.x, r.y, r.width, r.height);

        // When the background is hidden, nothing is painted, but the clip above has already been
        // re-applied.
        if (!m_CombinedGraph.getGraphAreaBackgroundVisible()) return;

        Color oldColor = ex.getColor();
        Color backColor = m_CombinedGraph.getGraphAreaBackground();
        // Null colours fall back to the current drawing colour, which is restored at the end.
        if (backColor == null) backColor = oldColor;

        if (m_CombinedGraph.getGraphAreaGradientVisible()) {
            int gradientMode = m_CombinedGraph.getGraphAreaGradientMode();
            int gradientDirection = 0;
            gradientDirection = m_CombinedGraph.getGraphAreaGradientAngle();
            int speedPercent = 0;
            speedPercent = m_CombinedGraph.getGraphAreaGradientExtent();

            Color gradientColor = m_CombinedGraph.getGraphAreaGradientColor();
            if (gradientColor == null) gradientColor = oldColor;

            GradientPainter g = new GradientPainter(backColor, gradientColor);
            // In 3D the back wall is moved up and right by the depth offsets. pol1 runs along the
            // Y axis edge and pol2 along the X axis edge, each extruded by those offsets. All
            // shapes start past the Y axis line so the fill leaves that line visible.
            if (m_Is3DGraph) {
                Rectangle rect = new Rectangle(
                    m_HOffset + m_GraphYAxisDetail.getAxisLineWidth() + m_3DHOffset,
                    m_VOffset - m_3DVOffset,
                    m_XLength + m_GraphXAxisDetail.getAxisTickLineWidth(),
                    m_YClipLength);

                Polygon pol1 = getPolygon(
                    m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(),
                    m_VOffset, 0, m_YClipLength + 1, m_3DHOffset,
                    m_3DVOffset + 1);

                Polygon pol2 = getPolygon(
                    m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(),
                    m_VOffset + m_YClipLength, m_XLength, 0, m_3DHOffset,
                    m_3DVOffset);

                g.paintPolygon(ex.getGraphics(), rect, null, speedPercent, gradientDirection, gradientMode);
                g.paintPolygon(ex.getGraphics(), pol1, null, speedPercent, gradientDirection, gradientMode);
                g.paintPolygon(ex.getGraphics(), pol2, null, speedPercent, gradientDirection, gradientMode);
            }
            else {
                Rectangle rect = new Rectangle(
                    m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(),
                    m_VOffset,
                    m_XLength + m_GraphXAxisDetail.getAxisTickLineWidth() / 2,
                    m_YClipLength);
                g.paintPolygon(ex.getGraphics(), rect, null, speedPercent, gradientDirection, gradientMode);
            }
        }
        else {
            ex.setColor(backColor);
            if (m_Is3DGraph) {
                ex.fillRect(
                    m_HOffset + m_GraphYAxisDetail.getAxisLineWidth() + m_3DHOffset,
                    m_VOffset - m_3DVOffset,
                    m_XLength + m_GraphXAxisDetail.getAxisTickLineWidth() - 1,
                    m_YClipLength);
                ex.fillPolygon(
                    getPolygon(
                    m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(),
                    m_VOffset, 0, m_YClipLength + 1, m_3DHOffset,
                    m_3DVOffset + 1));
                ex.fillPolygon(
                    getPolygon(
                    m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(),
                    m_VOffset + m_YClipLength, m_XLength, 0, m_3DHOffset,
                    m_3DVOffset)
                    );
            }
            else {
                ex.fillRect(
                    m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(),
                    m_VOffset,
                    m_XLength + m_GraphXAxisDetail.getAxisTickLineWidth() / 2,
                    m_YClipLength);
            }
        }
        ex.setColor(oldColor);
    }

    protected Polygon[] m_PolXLabelList = null;
    protected void drawXAxisLine() {
        Color existColor = m_GraphicsEx.getColor();

        Color color = m_GraphXAxisDetail.getAxisLineColor();
        if (color != null) m_GraphicsEx.setColor(color);

		int xPos = m_HOffset;
        // The line starts under the Y axis line and runs the plot length past it, so the two axis
        // lines meet at the corner.
        int width = m_XLength + m_GraphYAxisDetail.getAxisLineWidth();
        m_GraphicsEx.fillRect(xPos, m_VOffset + m_YClipLength, width,
                 m_GraphXAxisDetail.getAxisLineWidth());
        m_GraphicsEx.setColor(existColor);
    }

    protected void drawXAxisLabels() {
		Font fontBak = m_GraphicsEx.getFont();
		Color colorBak = m_GraphicsEx.getColor();

        m_PolXLabelList = new Polygon[m_XLabels];

		int vOffset = m_VOffset + m_GraphXAxisDetail.getAxisLineWidth();

		if (m_XAxisLabelFont != null) m_GraphicsEx.setFont(m_XAxisLabelFont);
		FontMetrics fm = m_GraphicsEx.getFontMetrics();
        boolean bOverLap = m_GraphXAxisDetail.getOverLapAxisLabelEnable();
        int xShowSteps = 1;
        if (!bOverLap) xShowSteps = m_XLabelVSteps;

        //widest label string, used to size the label rows
		String sXMaxLabel = m_GraphLabel.getXMaxLabelWidthString();
        int fontHeight = fm.getHeight();
        int fontWidth = fm.stringWidth(sXMaxLabel);

        //extents of the widest label when rotated by the label angle
		int lAxisXLabelAlignAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
		// The widest label, rotated by the label angle, is width*sin + height*cos tall. A 60 px
		// wide, 12 px high label at 30 degrees gives 30 + 10.4, so about 40 px per label row. At 0
		// degrees it is just the font height.
		double fontWidth_extand = fontWidth * Math.sin (Math.toRadians(Math.abs
									  (lAxisXLabelAlignAngle)));

		double fontHeight_extand = fontHeight * Math.cos (Math.toRadians(Math.abs
								   (lAxisXLabelAlignAngle)));

        int iExist = m_GraphYAxisDetail.getAxisLineWidth();
        Color axisLabel_Strip_Color = null;
        int lineWidth = 0;
        Color axisLabel_Fore_Color = null;
        Color axisLabel_Back_Color = null;
        ValueFormat labelFormat = null;

        if(m_GraphXAxisDetail.getAxisGridStripVisible()) {
            axisLabel_Strip_Color = m_GraphXAxisDetail.getAxisGridStripColor();
            if (axisLabel_Strip_Color == null) {
                axisLabel_Strip_Color = colorBak;
            }

            if(m_GraphXAxisDetail.getAxisGridLineVisible()) {
                lineWidth = m_GraphXAxisDetail.getAxisGridLineWidth();
            }
        }

        if (m_GraphXAxisDetail.getAxisLabelVisible()) {
            axisLabel_Fore_Color = m_GraphXAxisDetail.getAxisLabelForeground();
            axisLabel_Back_Color = m_GraphXAxisDetail.getAxisLabelBackground();
            labelFormat = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(),
                                          m_GraphXAxisDetail.getXAxisLabelStrLen());
            // The separate number options apply only when no explicit format pattern is given.
            if (m_GraphXAxisDetail.getAxisLabelFormat() == null
                || m_GraphXAxisDetail.getAxisLabelFormat().equals("")) {
                labelFormat.setMaximumFractionDigit(m_GraphXAxisDetail.getMaximumFractionDigit());
                labelFormat.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted());
                labelFormat.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition());
                labelFormat.setUnitText(m_GraphXAxisDetail.getUnitText());
                labelFormat.setNegativeValRep(m_GraphXAxisDetail.getNegativeValueRep());
            }
            if (axisLabel_Fore_Color == null) {
                axisLabel_Fore_Color = colorBak;
            }
            if (axisLabel_Back_Color == null) {
                axisLabel_Back_Color = colorBak;
            }
        }

        if (m_GraphXAxisDetail.getAxisGridStripVisible() || m_GraphXAxisDetail.getAxisLabelVisible()) {
            for (int iLabel = 0; iLabel < m_XLabels; iLabel++) {
                // Strips fill every other interval, starting with the first. The last label has no
                // interval to its right, so it gets no strip.
                if (m_GraphXAxisDetail.getAxisGridStripVisible()
                    && iLabel % 2 == 0 && iLabel < m_XLabels - 1) {
                    m_GraphicsEx.setColor(axisLabel_Strip_Color);

                    if (m_Is3DGraph) {
                        // In 3D the strip is a floor polygon plus a back-wall rectangle shifted by
                        // the depth offsets. Only this path also skips the grid line width.
                        int gradXPos = m_HOffset + m_XGradLength * iLabel
                                       + iExist + lineWidth;
                        int gradYPos = m_VOffset + m_YClipLength;

                        int topXPos = gradXPos + m_3DHOffset;
                        int topYPos = gradYPos - m_3DVOffset + 1;
                        m_GraphicsEx.fillPolygon(getPolygon(gradXPos - 1, gradYPos, m_XGradLength, 0,
                            m_3DHOffset, m_3DVOffset));
                        m_GraphicsEx.fillRect(topXPos, topYPos - m_YClipLength,
                                  m_XGradLength,
                                  m_YClipLength);
                    }
                    else {
                        m_GraphicsEx.fillRect(
                            m_HOffset + m_XGradLength * iLabel + iExist,
                            m_VOffset, m_XGradLength,
                            m_YClipLength);
                    }
                    m_GraphicsEx.setColor(colorBak);
                }

                if (m_GraphXAxisDetail.getAxisLabelVisible()) {
                    Polygon pol = null;
                    // Without overlap, xShowSteps equals m_XLabelVSteps, so only every
                    // m_XLabelVSteps-th label is drawn and iLabel % m_XLabelVSteps is always 0,
                    // which puts all of them in the first row. With overlap every label is drawn,
                    // and the labels cycle through m_XLabelVSteps staggered rows. m_XLabelVSteps
                    // must not be zero here.
                    if (iLabel % xShowSteps == 0) {
                        String displayXlabel = "";
                        // Labels come from the bar graph's list, which must hold at least
                        // m_XLabels entries. A null entry is drawn as an empty string.
                        Object obj = m_BarGraph.m_XLabelList.elementAt(iLabel);
                        if (obj != null) {
                            String sLabel;
                            if (labelFormat != null) {
                                sLabel = labelFormat.getString(obj);
                            }
                            else {
                                sLabel = obj.toString();
                            }
                            // Formatting is applied first, then the axis display map replaces the
                            // formatted text.
                            displayXlabel = Common.getDisplayValue(m_GraphXAxisDetail.getAxisDisplayMap(), sLabel);
                        }

                        // Centres the label in its interval. With m_HOffset 50, m_XGradLength 40,
                        // iLabel 2 and a 1 px Y axis line, xPos is 50 + 80 + 20 + 1 = 151.
                        int xPos = m_HOffset + m_XGradLength * iLabel + m_XGradLength / 2 + iExist;
                        // The row offset is the row height times the label's row index, plus one
                        // font height so the text sits below the axis. vOffset already includes
                        // the X axis line width.
                        int yPos = (int) (vOffset + m_YClipLength
                            + ((fontWidth_extand + fontHeight_extand) *
                            (iLabel % m_XLabelVSteps) + fontHeight));
                        if(m_GraphXAxisDetail.getAxisTickLineVisible()) {
                            yPos += getTickHeight(m_GraphXAxisDetail);
                        }
                        m_TextAlign.setAlignType(2);
                        pol = m_TextAlign.drawString(m_GraphicsEx,
                                   displayXlabel,
                                   axisLabel_Fore_Color,
                                   m_GraphXAxisDetail.
                                   getAxisLabelBackgroundVisible(),
                                   axisLabel_Back_Color,
                                   xPos, yPos, lAxisXLabelAlignAngle, false);
                    }
                    // The array is rebuilt on every call with one slot per X label. A slot stays
                    // null for a label skipped by the step rule. Every slot stays null while
                    // labels are hidden.
                    m_PolXLabelList[iLabel] = pol;
                }
                else {
                    // With labels hidden, a zero font height also drops the quarter-font gap added
                    // to gridHeight below.
                    fontHeight = 0;
                }
            }
            m_GraphicsEx.setColor(colorBak);
        }
		//reset font
		m_GraphicsEx.setFont(fontBak);

        int iHeight = (int) (fontWidth_extand + fontHeight_extand);
        if (!m_GraphXAxisDetail.getAxisLabelVisible()) {
            iHeight = 0;
        }
        int gridHeight = iHeight;
        // With overlap the labels take m_XLabelVSteps stacked rows; otherwise they take a single
        // row.
        if (bOverLap) {
            gridHeight *= m_XLabelVSteps;
        }
        else {
            gridHeight *= 1;
        }
        // Quarter-font gap below the labels, e.g. 3 px for a 12 px font.
        gridHeight += (fontHeight / 4);

        int iYAxisPos = m_HOffset;
        int iYAxisPos2 = m_VOffset + m_YClipLength + m_GraphXAxisDetail.
            getAxisLineWidth();

        if (m_GraphXAxisDetail.getAxisTickLineVisible()) {
            gridHeight += getTickHeight(m_GraphXAxisDetail);
            iYAxisPos2 += getTickHeight(m_GraphXAxisDetail);
        }

        // This band lies below the X axis line and ticks and holds the labels. Its height decides
        // where the axis name goes.
        m_GraphXAxisRectangle = new Rectangle(iYAxisPos,
                                              iYAxisPos2,
                                              m_XLength,
                                              gridHeight);

        String sAxisName = m_GraphXAxisDetail.getAxisName();
        if (m_GraphXAxisDetail.getAxisNameVisible()) {
            // sAxisName must not be null while the name is visible. A maximum line count of zero
            // suppresses the name.
            if (!(sAxisName.equals("")) &&
                                      m_GraphXAxisDetail.getAxisNameMaxLine() > 0) {
                Font oldFont = m_GraphXAxisDetail.getAxisNameFont();

                if (oldFont != null) m_GraphicsEx.setFont(oldFont);
                fm = m_GraphicsEx.getFontMetrics();
                int iFontHeight1 = fm.getHeight();

                Color oldForeColor = m_GraphXAxisDetail.getAxisNameForeground();
                Color oldBackColor = m_GraphXAxisDetail.getAxisNameBackground();
                int overFlowChar = 0;
                int textHeight = iFontHeight1 * m_GraphXAxisDetail.
                    getAxisNameMaxLine();

                int borderStyle = m_GraphXAxisDetail.getAxisNameBorderStyle();
                int shadowStyle = m_GraphXAxisDetail.getAxisNameShadowStyle();

                if (oldForeColor == null) {
                    oldForeColor = colorBak;
                }

                if (oldBackColor == null) {
                    oldBackColor = colorBak;
                }

                int textAreaHeight = textHeight + iFontHeight1 / 6;

                if (borderStyle != -1)
                    textAreaHeight += (2 * m_GraphXAxisDetail.getAxisNameBorderWidth());

				if (shadowStyle != -1)
                    textAreaHeight += (2 * m_GraphXAxisDetail.getAxisNameShadowWidth());

                // The axis name is placed below the label band. gridHeight already includes the
                // tick height.
                int yPos = vOffset + m_YClipLength + gridHeight + iFontHeight1 -
                    (iFontHeight1 / 6);

                int realStringHeight = DrawString.getStringHeight(m_GraphicsEx,
                        sAxisName,
                        m_XLength,
                        textAreaHeight,
                        borderStyle,
                        m_GraphXAxisDetail.getAxisNameBorderWidth(),
                        shadowStyle,
                        m_GraphXAxisDetail.getAxisNameShadowWidth(),
                        m_GraphXAxisDetail.getAxisNameAlign(),
                        overFlowChar
                        );

                m_GraphicsEx.setColor(oldForeColor);

                DrawString.drawString(m_GraphicsEx,
                                      sAxisName,
					                  m_HOffset,
					                  yPos,
					                  m_XLength,
                                      realStringHeight,
					                  m_GraphXAxisDetail.getAxisNameBackgroundVisible(),
					                  oldBackColor,
					                  borderStyle,
					                  m_GraphXAxisDetail.getAxisNameBorderWidth(),
					                  m_GraphXAxisDetail.getAxisNameBorderColor(),
					                  shadowStyle,
					                  m_GraphXAxisDetail.getAxisNameShadowWidth(),
					                  m_GraphXAxisDetail.getAxisNameShadowColor(),
                                      m_GraphXAxisDetail.getAxisNameAlign(),
                                      overFlowChar
                        );
            }
        }

		//reset font
		m_GraphicsEx.setFont(fontBak);
		m_GraphicsEx.setColor(colorBak);
	}
}
