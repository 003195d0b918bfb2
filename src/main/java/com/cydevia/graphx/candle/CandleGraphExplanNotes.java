/*
 * Draws legend entries for candle graphs. Each entry is a colour box filled with the series
 * colour, taken through the inherited getColor from m_GraphFormTable, followed by its label drawn
 * through DrawString. The constructor passes the layout arguments on to GraphExplanNotes and keeps
 * the GraphCandleDetail it is given.
 */
package com.cydevia.graphx.candle;

import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.GraphExplanNotes;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;

import java.awt.Color;
import java.awt.Rectangle;

public class CandleGraphExplanNotes extends GraphExplanNotes implements java.io.Serializable {
	private GraphCandleDetail m_GraphCandleDetail;

	public CandleGraphExplanNotes(GraphicsEx gd, final Rectangle graphRect, final GraphZAxisDetail zserdetails, GraphCandleDetail candleDetail, int rows, int columns) {
		super(gd, graphRect, zserdetails, rows, columns);
		m_GraphCandleDetail = candleDetail;
	}
	
	public void drawLegend(GraphicsEx o_Gd, int serialNum, String o_label, int o_x, int o_y, int fontStyle, int fontSize, int o_size, Color o_Color, boolean o_Bold, Color o_LegendColor) {
		// draw the colour box, then the label beside it
		Color tmpColor=o_Gd.getColor(); 
		o_Gd.setColor(getColor(serialNum, m_GraphFormTable));
		// The fill sits one pixel inside the outline drawn next. With o_size 10 the outline covers
		// 10x8 from (o_x, o_y+2), and the fill covers 8x6 from (o_x+1, o_y+3).
		o_Gd.fillRect(o_x+1, o_y + 2 + 1, o_size-2, o_size-2 - 2);
		o_Gd.setColor(Color.black);
		o_Gd.drawRect(o_x, o_y+2, o_size, o_size-2);
		o_Gd.setColor(tmpColor);
		
		o_Gd.setColor(o_Color);
		// The label x is o_x + o_size - o_size/6 with integer division, so o_size 12 puts it at
		// o_x+10.
		DrawString.drawString(o_Gd, o_label, o_x+o_size -o_size/6, o_y, fontStyle, fontSize, o_Bold, o_LegendColor, 2, 0);
		o_Gd.setColor(tmpColor);
	} // drawLegend
}
