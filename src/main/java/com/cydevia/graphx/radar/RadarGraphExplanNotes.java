package com.cydevia.graphx.radar;

import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphExplanNotes;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.Serializable;

public class RadarGraphExplanNotes extends GraphExplanNotes implements Serializable {

	private GraphRadarDetail m_GraphRadarDetail;

	public RadarGraphExplanNotes(GraphicsEx g, Rectangle r, GraphZAxisDetail detail,
		GraphRadarDetail radarGraphData, int totalNotesVeriticalLength, int totalNotesHorizontalLength) 
	{
		super(g, r, detail, totalNotesVeriticalLength, totalNotesHorizontalLength);
		m_GraphRadarDetail = radarGraphData;
	}


	/**
	 * Draws one legend entry for row i: a colour swatch with a black frame, then the text.
	 */
	public void	drawLegend(GraphicsEx g, int i, String text, int x, int y, int width, int height, int allSquareSize, 
		Color notesColor, boolean drawLine, Color lineColor)
	{
		Color c = g.getColor();
		Color color = getColor(i, m_GraphFormTable);
		Color endColor = getGradientColor(i, m_GraphFormTable);

		// A gradient is used only when it is enabled and row i has an end colour. Otherwise the
		// swatch is a flat fill.
		if(m_GraphRadarDetail.getGradientVisible() && endColor != null){
			GradientPainter gp = new GradientPainter(endColor,color);
			gp.setDefaultAngle(m_GraphRadarDetail.getGradientAngle());
			int extent = m_GraphRadarDetail.getGradientExtent();
			gp.setDefaultExtent(extent);
			// The fill sits 1 pixel inside the frame drawn below. For example, a size of 12 gives
			// a frame of 12x10 at (x, y+2) and a fill of 10x8 at (x+1, y+3).
			Rectangle fillRect = new Rectangle(x+1, y + 2 + 1, allSquareSize - 2, allSquareSize - 2 - 2);
			gp.paint(g.getGraphics(),fillRect, m_GraphRadarDetail.getGradientMode());
		}
		else{
			g.setColor(color);
			g.fillRect(x + 1, y + 2 + 1, allSquareSize - 2, allSquareSize - 2 - 2);
		}
		
		g.setColor(Color.black);
		g.drawRect(x, y + 2, allSquareSize, allSquareSize - 2);
		g.setColor(c);
		g.setColor(notesColor);

		// The text starts over the last sixth of the swatch. For example, a size of 12 puts it at
		// x + 12 - 2 = x + 10.
		DrawString.drawString(g, text, x + allSquareSize - (allSquareSize/6), y, width, height, drawLine, lineColor, 2, 0);  
		// Restores the caller's colour.
		g.setColor(c);
	}


}
