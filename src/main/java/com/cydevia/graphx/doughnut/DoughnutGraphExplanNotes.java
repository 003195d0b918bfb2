/*
 * Draws and hit-tests the doughnut graph's legend entries, using the inherited legend layout,
 * label list and colour table. drawLegend paints one entry: a colour swatch, a black outline, then
 * the label text. The swatch is gradient-filled when the donut detail enables gradients and a
 * gradient colour exists, and solid otherwise. getClickedZAxisLabel repeats the legend's column
 * layout to find the entry under a pixel and returns its drill-down detail, or null. The hit test
 * sets the graphics font for measuring and restores it before every return.
 */
package com.cydevia.graphx.doughnut;

import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphExplanNotes;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.ValueFormat;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * Explanation notes (legend) of the doughnut graph.
 */

public class DoughnutGraphExplanNotes extends GraphExplanNotes implements
	Serializable {

    private GraphDonutDetail m_GraphDonutDetail = null;
    /**
     * When zero, a hit is reported in the third and fourth DrillDownDetail arguments with -1 in
     * the first; otherwise the index and label go first.
     */
    private int m_NoOfLabels;

    public DoughnutGraphExplanNotes(GraphicsEx exgraph, Rectangle rect,
	    GraphZAxisDetail zaxis, GraphDonutDetail dbd, int h, int v,
	    int p_NoOfLabels) {
	super(exgraph, rect, zaxis, h, v);

	m_GraphDonutDetail = dbd;

	m_NoOfLabels = p_NoOfLabels;
    }

    /**
     * this method performs the drawing of z axis labels at a give position with
     * the given width and dimensions of the drawing Rectangle
     */
    public void drawLegend(GraphicsEx exgraph, int index, String labelStr,
	    int x, int y, int w, int h, int ht, Color color,
	    boolean transparent, Color bgColor) {
	Color orgColor = exgraph.getColor();
	Color colour = getColor(index, m_GraphFormTable);
	Color colorTo = getGradientColor(index, m_GraphFormTable);
	if (m_GraphDonutDetail.getGradientVisible() && colorTo != null) {
	    GradientPainter gp = new GradientPainter(colorTo, colour);
	    gp.setDefaultAngle(m_GraphDonutDetail.getGradientAngle());
	    gp.setDefaultExtent(m_GraphDonutDetail.getGradientExtent());
	    // The fill sits one pixel inside the outline drawn below; with ht 12 the outline is 12 by
	    // 10 at y+2 and the fill 10 by 8 at y+3.
	    Rectangle rect = new Rectangle(x + 1, y + 2 + 1, ht - 2, ht - 2 - 2);
	    gp.paint(exgraph.getGraphics(), rect, m_GraphDonutDetail
		    .getGradientMode());
	} else {
	    exgraph.setColor(colour);
	    exgraph.fillRect(x + 1, y + 2 + 1, ht - 2, ht - 2 - 2);
	}
	exgraph.setColor(Color.black);
	exgraph.drawRect(x, y + 2, ht, ht - 2);
	exgraph.setColor(orgColor);
	exgraph.setColor(color);
	// Text starts at x+ht-ht/6, so with ht 12 it begins at x+10.
	DrawString.drawString(exgraph, labelStr, x + ht - (ht / 6), y, w, h,
		transparent, bgColor, 2, 0);
	exgraph.setColor(orgColor);
    }

    public DrillDownDetail getClickedZAxisLabel(int xPixel, int yPixel) {
	// With no labels, null is returned before the font is changed.
	if (m_LabelList == null || m_LabelList.size() == 0) {
	    return null;
	}
	// The caller's font is kept here and restored at each return.
	Font tmp = m_GraphicsEx.getFont();
	Font labelfont = m_GraphZAxisDetail.getAxisLabelFont();
	if (labelfont != null) {
	    m_GraphicsEx.setFont(labelfont);
	}
	// This height sizes the swatch hit box and limits each label to three lines.
	int labelfontHeight = m_GraphicsEx.getFontMetrics().getHeight();
	int h = 0;
	int ht = 0;
	int hs = m_Height;
	int w = m_Width;
	int startHeight = m_inV;
	int strtWidth = m_inH;
	startHeight = m_inV + m_ZAxisNameHeight;
	hs = m_Height - m_ZAxisNameHeight;
	if (m_GraphZAxisDetail.getZAxisBorderStyle() != -1
		|| m_GraphZAxisDetail.getZAxisBackgroundVisible()) {
	    // Only a border moves the origin by its width; a visible background alone does not.
	    if (m_GraphZAxisDetail.getZAxisBorderStyle() != -1) {
		int thick = m_GraphZAxisDetail.getZAxisBorderWidth();
		strtWidth += thick;
		startHeight += thick;
	    }
	}
	int labelOrder = m_GraphZAxisDetail.getZAxisLabelShowOrder();
	w = getWidth(m_MaxStrLength);
	h = 0;
	ht = 0;
	// horizontal space taken by the columns already moved past
	int usedWidth = 0;
	int labelWidth = 0;
	int ih = startHeight;
	int iw = strtWidth;
	int l = 0;
	int start = 0;
	int end = m_LabelList.size();
	Object label = null;
	String labelStr = "";
	if (labelfont != null) {
	    m_GraphicsEx.setFont(labelfont);
	}
	m_Formatter = new ValueFormat(m_GraphZAxisDetail.getAxisLabelFormat());
	// Number settings from the axis detail apply only when no format pattern is given.
	if (m_GraphZAxisDetail.getAxisLabelFormat() == null
		|| m_GraphZAxisDetail.getAxisLabelFormat().equals("")) {
	    m_Formatter.setMaximumFractionDigit(m_GraphZAxisDetail
		    .getMaximumFractionDigit());
	    m_Formatter.setCommaFormat(m_GraphZAxisDetail.isCommaFormatted());
	    m_Formatter.setSuffixUnit(m_GraphZAxisDetail.getUnitPosition());
	    
	    m_Formatter.setUnitText(m_GraphZAxisDetail.getUnitText());
	    m_Formatter.setNegativeValRep(m_GraphZAxisDetail
		    .getNegativeValueRep());
	}

	Color colorObj = null;
	// With order 1 the labels are walked last to first; l is the label index, while k only counts
	// steps.
	if (labelOrder == 1) {
	    l = m_LabelList.size() - 1;
	} else {
	    l = 0;
	}	
	for (int k = start; k < end; k++) {
	    labelStr = "";
	    label = m_LabelList.elementAt(l);
	    if (label != null) {
		if (m_Formatter != null) {
		    labelStr = m_Formatter.getString(label);
		} else {
		    labelStr = label.toString();
		}
	    }
	    colorObj = getColor(l, m_GraphFormTable);
	    // The label is wrapped to the column width less one character width.
	    h = DrawString.getStringHeight(m_GraphicsEx, labelStr, w
		    - getWidth(1), labelfontHeight * 3, 2, 0);
	    labelWidth = DrawString.getStringWidth(m_GraphicsEx, labelStr, w
		    - getWidth(1), h, 2, 0);
	    // The label still fits below the previous ones in the current column.
	    if (((ht + h) <= hs)) {
		Rectangle rc = new Rectangle(iw, ih + 2, labelfontHeight,
			labelfontHeight - 2);
		Rectangle rc2 = new Rectangle(iw + labelfontHeight + 5, ih + 2,
			labelWidth - labelfontHeight / 4, h - labelfontHeight / 4);
		// A click counts if it falls on the swatch or on the text box beside it.
		if (rc.contains(xPixel, yPixel) || rc2.contains(xPixel, yPixel)) {
		    m_GraphicsEx.setFont(tmp);
		    if (this.m_NoOfLabels == 0)
			return new DrillDownDetail(-1, null, l, label, -1,
				colorObj);
		    else
			return new DrillDownDetail(l, label, -1, null, -1,
				colorObj);

		}
		ht += h;
		ih += h;
	    } else if (!(usedWidth + w > m_Width)) {
		// start a new column
		ih = startHeight;
		ht = 0;
		// With m_Width 300 and w 100 the check passes at usedWidth 0, 100 and 200, so the scan
		// moves right three times before stopping.
		iw += w;
		usedWidth += w;
		Rectangle rc = new Rectangle(iw, ih + 2, labelfontHeight,
			labelfontHeight - 2);
		Rectangle rc2 = new Rectangle(iw + labelfontHeight + 5, ih + 2,
			labelWidth, h - labelfontHeight / 4);
		if (rc.contains(xPixel, yPixel) || rc2.contains(xPixel, yPixel)) {
		    m_GraphicsEx.setFont(tmp);
		    if (this.m_NoOfLabels == 0)
			return new DrillDownDetail(-1, null, l, label, -1,
				colorObj);
		    else
			return new DrillDownDetail(l, label, -1, null, -1,
				colorObj);

		}
		ht += h;
		ih += h;
	    } else {
		// No room remains for another column, so later labels cannot be hit.
		break;
	    }

	    if (labelOrder == 1) {
		l--;
	    } else {
		l++;
	    }

	}
	// No entry contained the point.
	m_GraphicsEx.setFont(tmp);
	return null;
    }

}
