/*
 * Draws one legend entry for a pie graph: a small color swatch, then a black outline, then the
 * legend text beside it. The swatch gets a gradient fill when the pie settings enable gradients
 * and the entry has a gradient color, and a solid fill otherwise. Colors come from the inherited
 * table by entry index, and the caller's drawing color is restored at the end.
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

public class PieGraphExplanNotes extends GraphExplanNotes implements Serializable {
	final static long serialVersionUID = 2317968095506175812L;
	private GraphPieDetail m_GraphPieDetail;
	/**
	 * Keeps the pie settings so gradient visibility, angle, extent and mode can be read while
	 * drawing legends.
	 */
	public PieGraphExplanNotes (GraphicsEx drawClient, Rectangle recWindow, GraphZAxisDetail refZAxisDetail, GraphPieDetail pie, int vertical_legend_middle, int vertical_legend_middle_gap) {
        super (drawClient, recWindow, refZAxisDetail, vertical_legend_middle, vertical_legend_middle_gap);
		m_GraphPieDetail = pie;
		return;
    }
    public void drawLegend (GraphicsEx drawClient, int index, String sLegendText, int left, int upper, int marginL, int marginT, int height, Color colorOfText, boolean special_outline, Color color_special_outline) {

	Color color = drawClient.getColor();
	Color color2 = getColor(index, m_GraphFormTable);
	Color color_3D = getGradientColor(index, m_GraphFormTable);
	if ( // show outline after gradient painted
		m_GraphPieDetail.getGradientVisible() 
		&& color_3D != null ) {
		GradientPainter gradientPainter = new GradientPainter(color_3D, color2);
		gradientPainter.setDefaultAngle(m_GraphPieDetail.getGradientAngle());
		gradientPainter.setDefaultExtent(m_GraphPieDetail.getGradientExtent());
		// The fill sits inside the outline drawn below. For height 12 it is 10 by 8 at (left+1,
		// upper+3), and the outline is 12 by 10 at (left, upper+2).
		Rectangle rect = new Rectangle(left+1, upper+2+1, height-2, height-2-2);
		gradientPainter.paint(drawClient.getGraphics(), rect, m_GraphPieDetail.getGradientMode());
	} 
	else {
		drawClient.setColor(color2);
		drawClient.fillRect(left+1, upper+2+1, height-2, height-2-2);
	}
	drawClient.setColor(Color.black);
	drawClient.drawRect(left, upper+2, height, height-2);
	drawClient.setColor(color);
	drawClient.setColor(colorOfText);
	// The text x position is left + height - height/6, which is left+10 for height 12.
	DrawString.drawString(drawClient, sLegendText, left+(height-height/6), upper, marginL, marginT, special_outline, color_special_outline, 2, 0);
	drawClient.setColor(color); // restore to original
 	return;
    }
}
