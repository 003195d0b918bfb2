/*
 * Provides hit-testing and legend-entry drawing for the explanation notes of a doughnut graph, on
 * top of the state kept by GraphExplanNotes (m_LabelList, m_GraphFormTable, m_GraphicsEx and the
 * layout sizes). The constructor hands the graphics, bounds, z-axis detail and spacing to the base
 * class and keeps the donut detail and a label count. getClickedZAxisLabel replays the legend
 * layout: labels stack down a column and wrap into a new column strLen wide when the height runs
 * out. It returns a DrillDownDetail for the entry whose symbol or text box holds the point.
 * drawLegend paints one entry's swatch, with a gradient or a flat fill, and then its text.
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

public class DoughnutGraphExplanNotes extends GraphExplanNotes implements Serializable{

/**
 * Whether numberoflabels is zero decides which pair of DrillDownDetail arguments a hit fills in
 * getClickedZAxisLabel.
 */
public DoughnutGraphExplanNotes(GraphicsEx g, Rectangle rect, GraphZAxisDetail inGraphZAxisDetail,GraphDonutDetail inGraphDonutDetail,int inOutsideRect,int inbetweenRect,int numberoflabels){

    super(g,rect,inGraphZAxisDetail,inOutsideRect,inbetweenRect);
    m_GraphDonutDetail=inGraphDonutDetail;
    m_NoOfLabels=numberoflabels;
}

/** Function to getClickedZAxisLabel
  * @param x integer x position of the point clicked
  * @param y integer y position of the point clicked
  * @return Object of DrillDownDetail,which maintains info about clicked ZAxisValue and Category value
  */
public DrillDownDetail getClickedZAxisLabel(int x, int y)  {
    // An empty or null label list returns before the font is touched, so nothing needs restoring.
    if(m_LabelList == null || m_LabelList.size() == 0)
        return null;

    // The caller's font is put back before each later return, including both hit returns.
    Font oldFont = m_GraphicsEx.getFont();
    Font labelFont = m_GraphZAxisDetail.getAxisLabelFont();
    if(labelFont!=null)
        m_GraphicsEx.setFont(labelFont);

    // fontHeight is measured with the label font and sets the symbol size and the three-line cap
    // on a label's height.
    int fontHeight = m_GraphicsEx.getFontMetrics().getHeight();
    int usedHeight = 0;
    int usedWidth = 0;
    int width = m_Width,height = m_Height;
    int index=0,start_x = m_inH;
    // Labels start below the z-axis name, so notesHeight is the height left for them.
    int y_offset = m_inV + m_ZAxisNameHeight;
    int notesHeight = height - m_ZAxisNameHeight;
    // -1 means no border
    if(m_GraphZAxisDetail.getZAxisBorderStyle() != -1 || m_GraphZAxisDetail.getZAxisBackgroundVisible()){
        // Only a set border style shifts the start point by the border width; a visible background
        // alone does not.
        if(m_GraphZAxisDetail.getZAxisBorderStyle() != -1){
            int zaxisBorderWidth = m_GraphZAxisDetail.getZAxisBorderWidth();
            start_x      += zaxisBorderWidth;
            y_offset += zaxisBorderWidth;
        }
    }
    int start_y = y_offset;

    int dispOrder = m_GraphZAxisDetail.getZAxisLabelShowOrder();
    // strLen is the column width, derived from m_MaxStrLength through getWidth.
    int strLen    = getWidth(m_MaxStrLength);
    int i=0 ;
    int noStr=m_LabelList.size();
    if(labelFont!=null)
        m_GraphicsEx.setFont(labelFont);

    // Without an explicit label format, the formatter is built from the separate fraction, comma,
    // unit and negative-value settings.
    m_Formatter = new ValueFormat(m_GraphZAxisDetail.getAxisLabelFormat());
    if(m_GraphZAxisDetail.getAxisLabelFormat() == null || m_GraphZAxisDetail.getAxisLabelFormat().equals("")){
        m_Formatter.setMaximumFractionDigit(m_GraphZAxisDetail.getMaximumFractionDigit());
        m_Formatter.setCommaFormat(m_GraphZAxisDetail.isCommaFormatted());
        m_Formatter.setSuffixUnit(m_GraphZAxisDetail.getUnitPosition());
        m_Formatter.setUnitText(m_GraphZAxisDetail.getUnitText());
        m_Formatter.setNegativeValRep(m_GraphZAxisDetail.getNegativeValueRep());
    }
    int startIndex=0;
    // show order 1 walks the labels from the last one backwards
    if(dispOrder == 1)
        index = m_LabelList.size() - 1;
    else
        index = 0;
    // i only counts the labels, while index picks the label and runs forwards or backwards by the
    // show order.
    for(i=startIndex; i < noStr; i++) {

        String str = "";
        Object value = m_LabelList.elementAt(index);

        /*Get the string for the value*/
        if(value != null) {
            if(m_Formatter != null)
                str = m_Formatter.getString(value);
            else
                str = value.toString();
        }

        /*Get the color of the string*/
        Color strColor = getColor(index,m_GraphFormTable);
        // Text wraps to the column width less one character width and is capped at three font
        // heights.
        int lineHeight = DrawString.getStringHeight(m_GraphicsEx,str,strLen-getWidth(1),fontHeight*3,2,0);
        int lineWidth  = DrawString.getStringWidth(m_GraphicsEx,str,strLen-getWidth(1),lineHeight,2,0);

        // The label fits in the current column, e.g. with notesHeight 100 and lineHeight 30 the
        // labels sit at offsets 0, 30 and 60, and the fourth (90+30 > 100) starts a new column.
        if(usedHeight + lineHeight <= notesHeight){
            // The symbol box uses the shape drawLegend's border takes when labelHeight equals
            // fontHeight, and the text box starts 5 pixels to its right.
            Rectangle symRect=new Rectangle(start_x,start_y + 2,fontHeight,fontHeight-2);
            Rectangle notesRect=new Rectangle(start_x+fontHeight+5,start_y + 2, lineWidth - (fontHeight/4),lineHeight-(fontHeight/4));
            if(symRect.contains(x,y) || notesRect.contains(x,y)) {
                m_GraphicsEx.setFont(oldFont);
                // With m_NoOfLabels zero, the index and value go in the third and fourth
                // arguments; otherwise they go in the first and second, and -1 and null mark the
                // unused pair.
                if(m_NoOfLabels==0)
                    return(new DrillDownDetail(-1,null,index,value,-1.0,strColor));
                else
                    return(new DrillDownDetail(index,value,-1,null,-1.0,strColor));
            }

            usedHeight += lineHeight;
            start_y    += lineHeight;
        }
        else{
            // When no further column fits in the width, the rest of the labels cannot be hit and
            // the method falls through to return null.
            if((usedWidth + strLen) > width)
                break;
            // A new column returns to the top and moves right by strLen, e.g. start_x 10 with
            // strLen 80 gives 90.
            start_y   = y_offset;
            start_x   += strLen;

            usedWidth += strLen;
            Rectangle symRect=new Rectangle(start_x,start_y + 2,fontHeight,fontHeight-2);
            Rectangle notesRect=new Rectangle(start_x+fontHeight+5,start_y + 2,lineWidth, lineHeight-(fontHeight/4));
            if(symRect.contains(x,y) || notesRect.contains(x,y)) {
                m_GraphicsEx.setFont(oldFont);
                if(m_NoOfLabels==0)
                    return(new DrillDownDetail(-1,null,index,value,-1.0,strColor));
                else
                    return(new DrillDownDetail(index,value,-1,null,-1.0,strColor));
            }

            // The first label of the new column counts as already used height.
            usedHeight   = 0;
            usedHeight += lineHeight;
            start_y    += lineHeight;
        }
        if (dispOrder == 1)
            index--;
        else
            index++;
    }
    m_GraphicsEx.setFont(oldFont);
    return null;
}
    /** Draws the symbol legend on the provided x and y position.
	 * @param displayString - The label of the symbol legend.
	 * @param x The x position of the symbol legend.
         */
        public void drawLegend(GraphicsEx g,int labelIndex, String displayString, int x, int y, int width, int height,
								int labelHeight,Color foreground,boolean displayLabel,Color background)
        {
              // Both colors come from m_GraphFormTable by label index, the same lookup
              // getClickedZAxisLabel uses for a hit.
              Color oldColor = g.getColor();
              Color startColor = getColor(labelIndex,m_GraphFormTable);
              Color endColor = getGradientColor(labelIndex,m_GraphFormTable);

             // A gradient needs both the donut gradient flag and an end color; otherwise the
             // swatch gets a flat fill.
             if( m_GraphDonutDetail.getGradientVisible() && endColor!=null)
            {
                GradientPainter gp = new GradientPainter(endColor,startColor);
                gp.setDefaultAngle(m_GraphDonutDetail.getGradientAngle());
                gp.setDefaultExtent(m_GraphDonutDetail.getGradientExtent());
                // The fill sits one pixel inside the black border drawn at (x, y+2).
                Rectangle rect = new Rectangle(x+1,y+2+1,labelHeight-2,labelHeight-2-2);
                gp.paint(g.getGraphics(),rect,m_GraphDonutDetail.getGradientMode());
            }
          else
          {
              g.setColor( startColor );
              g.fillRect(x+1,y+2+1,labelHeight-2,labelHeight-2-2 );
            }

            g.setColor( Color.black );
            g.drawRect(x,y+2,labelHeight,labelHeight-2);
            g.setColor(oldColor);
            g.setColor(foreground);

	    // The text starts at x + labelHeight - labelHeight/6, e.g. x+10 when labelHeight is 12.
	    DrawString.drawString(g,displayString,x+labelHeight-labelHeight/6,y,width, height,displayLabel,background,2,0);
            g.setColor(oldColor);


        }

/**
 * A zero value routes the clicked label into the second index/value pair of DrillDownDetail.
 */
private int m_NoOfLabels;
private GraphDonutDetail m_GraphDonutDetail;


}
