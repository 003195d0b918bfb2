/*
 * Draws the legend of a line chart on top of the base GraphExplanNotes. draw stores the chart's 3D
 * and strip flags and the type object, then passes on to the base draw. drawLegend reads those
 * stored fields, so draw has to run first. The getColor methods look up a row's line colour by
 * index or by legend text.
 */
package com.cydevia.graphx.line;

import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.GraphExplanNotes;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

/**
 * 折线图的图表注释类
 */

public class LineGraphExplanNotes extends GraphExplanNotes implements Serializable{
	static final long serialVersionUID=-6995027396980524568L;

    private GraphLineDetail m_GraphLineDetail;
    private boolean m_3DEffectEnable;
    private boolean m_GraphStripEnable;
    private LineGraphTypeObject m_LineGraphTypeObject;

    public LineGraphExplanNotes(GraphicsEx d, Rectangle rect, GraphZAxisDetail zdetail, GraphLineDetail linedetail, int gdep, int gtyp) {
        super(d, rect, zdetail, gdep, gtyp);
        m_GraphLineDetail = linedetail;
    }

    public void draw(GraphicsEx d, int x1, int y1, int x2, int y2, Vector v, Vector v1, LineGraphTypeObject linegraphtypeobject) {
        // These flags choose the legend swatch style in drawLegend, so they are captured before
        // super.draw.
        m_3DEffectEnable = linegraphtypeobject.m_LineGraph.getGraph3DEffect();
        m_GraphStripEnable = linegraphtypeobject.m_LineGraph.getGraphStripEnable();
        m_LineGraphTypeObject = linegraphtypeobject;
        super.draw(d, x1, y1, x2, y2, v, v1);
    }

    public Color getColor(int i, Vector vector) {
        // An index out of range gives null instead of throwing.
        if(i < 0 || i >= vector.size())
            return null;
        else
        	return((LineGraphRowInfo)vector.elementAt(i)).m_LineColor;
    }

    public Color getColor(String s, Vector vector) {
        for(int i = 0; i < vector.size(); i++){
            LineGraphRowInfo rowInfo = (LineGraphRowInfo)vector.elementAt(i);
            // Needs an exact text match and returns the first matching row; s must not be null.
            if(s.compareTo(rowInfo.text) == 0)	return rowInfo.m_LineColor;
        }
        return null;
    }

	public void drawLegend(GraphicsEx d, int index, String text, int x, int y,
		int x2, int y2, int wid, Color textColor,boolean bShadow,Color shadowColor){

        Color color = d.getColor();
        LineGraphRowInfo rowInfo = (LineGraphRowInfo)m_GraphFormTable.elementAt(index);
        // && binds tighter than ||, so a filled box is drawn when 3D and strip are both on, or
        // when the row's shape code is -1; otherwise the row's point shape is drawn.
        if(m_3DEffectEnable && m_GraphStripEnable || rowInfo.getDataPointShape() == -1){
            d.setColor(rowInfo.getLineColor());
            // With wid 20 the box starts at (x + 1, y + 3) and is 14 wide and 16 high.
            d.fillRect(x + 1, y + 2 + 1, wid - 6, wid - 2 - 2);
            d.setColor(rowInfo.getStripBorderColor());
            d.drawRect(x + 1, y + 2 + 1, wid - 6, wid - 2 - 2);
        } else{
            m_LineGraphTypeObject.DraeDataPointShape(d, x + 3, y + 2 + wid / 2, rowInfo);
        }
        d.setColor(color);

        d.setColor(textColor);
        // The text starts at x + wid - wid / 6; with wid 12 that is x + 10, just right of the
        // swatch.
        DrawString.drawString(d,text,x + wid - wid / 6,y,x2,y2,bShadow,shadowColor,2,0);
        
        // Puts back the colour the Graphics had on entry.
        d.setColor(color);
    }
}
