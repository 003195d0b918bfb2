/*
 * Lays out and paints a vertical stacked bar chart, where each x slot holds one column built from
 * its z-series values: positives stack upward from zero and negatives stack downward. initFields
 * first turns the raw matrix into running totals per slot through setDataMatrix. It then derives
 * the pixel offsets, slot width, bar width and y scale that every drawing and hit-testing method
 * reuses. draw2DGraph and draw3DGraph paint each segment from its running total and its own value,
 * and getDrillDetail, getSeriesIndex and drawMouseOverEffect repeat the same geometry to find or
 * highlight the segment under a point. The static getPreferredWidth estimates the width needed for
 * a given bar width without instance state, and the axis-label hit tests map clicks onto stored
 * label polygons.
 */
package com.cydevia.graphx.bar;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.FixedDecimal;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.TextAlign;
import com.cydevia.graphx.ValueFormat;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Vector;

/**
 * Every layout field it reads (offsets, label counts, axis details, the owning graph) is
 * inherited; the drawing and hit-testing methods rely on the values initFields computes, such as
 * m_SBDataMatrix, m_XGradLength, m_BarWidth and the y gradation length.
 */
public class StackedVBarGraph extends BarGraphTypeObject implements Serializable{

    /**
     * Hands the owning graph to the superclass; no field of this class is set here.
     */
    public StackedVBarGraph(BarGraph graph) throws GraphException {
        super(graph);
    }
    //get preferred width of the graph: x axis length, y axis labels and names and explanation notes
    public static int getPreferredWidth(BarGraph g,GraphicsEx graphicsEx,int width,int height,int barWidth) throws com.cydevia.graphx.GraphException {
                // Sums the x-axis length, the widest y label, the axis line, the vertical y-axis
                // name and, for side legends, the legend width; width and height are the available
                // area and are only used to size the title and the legend.
                int explanAreaPosition=0;
                // An empty z list counts as one series; zLength only feeds the legend multiplier
                // below.
                int zLength=g.m_ZLabelList.size();
                if(zLength==0)
                    zLength=1;
                int zLabels=0;
                int xLabels=g.m_XLabelList.size();
                int m_3DHOffset=g.getGraph3DHorizontalOffset();
                int m_3DVOffset=g.getGraph3DVerticalOffset();
                boolean m_Is3DGraph=g.getGraph3DEffect();
                int width1=0;
                // The caller's font is saved here and put back after each measurement, so
                // graphicsEx leaves with the font it came in with.
                Font font1=graphicsEx.getFont();

                int GraphBarGapInPercent=g.m_GraphBarDetail.getBarGapInPercent();
                if(GraphBarGapInPercent<0)
                    GraphBarGapInPercent=100;
                // A negative gap percent means the default of 100. Each x slot is the bar plus its
                // gap: barWidth 20 with 50 % gives 20+(int)(0.5*20)=30 pixels, the inverse of the
                // bar width formula in initFields.
                barWidth+=(int)((float)GraphBarGapInPercent/100*barWidth);
                //length of the x axis
                int m_XLength=barWidth*xLabels;
                // In 3D the back face of the last bar is offset to the right by the horizontal 3D
                // offset, so the axis needs that much more room.
                if(m_Is3DGraph)
                        m_XLength+=m_3DHOffset;

                // This GraphLabel is built over the raw data matrix and supplies the widest y
                // label text; the instance path in initFields passes the stacked totals instead.
                GraphLabel graphLabel=new GraphLabel(graphicsEx,
                                                     g.getYAxisMaxLabelValue(),
                                                     g.getYAxisMinLabelValue(),
                                                     g.m_GraphYAxisDetail.isCommaFormatted(),
                                                     g.m_XLabelList,
                                                     g.m_ZLabelList,
                                                     g.m_DataMatrix,
                                                     g.m_GraphXAxisDetail);
                String m_YMaxLabelWidthString=graphLabel.getYMaxLabelWidthString();
                int YMaxLabelWidth=0;
                int maxUnitW=0; //width of the y axis unit label
                //get Y label's width and maxUnit length
                //get FontMetrics for yAxis label font
                Font m_YAxisLabelFont=g.m_GraphYAxisDetail.getAxisLabelFont();
                if(m_YAxisLabelFont!=null) {
                        graphicsEx.setFont(m_YAxisLabelFont);
                }
                FontMetrics fm=graphicsEx.getFontMetrics();
                //length of the unit text
                String yUnitText=g.m_GraphYAxisDetail.getUnitText();
                int w=0;
                if((yUnitText!=null)&&(!yUnitText.equals("")))
                        w=fm.stringWidth(yUnitText);

                int maxLabelValueWidth=fm.stringWidth(m_YMaxLabelWidthString);
                String yAxisUnitLabel=g.getYAxisUnitLabel();
                if((yAxisUnitLabel!=null)&&(!yAxisUnitLabel.equals("")))
                    maxUnitW=fm.stringWidth(yAxisUnitLabel);
                //restore font
                graphicsEx.setFont(font1);

                // The label column must hold the widest value plus its unit text, and must be no
                // narrower than the separate y unit label.
                YMaxLabelWidth=maxLabelValueWidth+w;
                if(YMaxLabelWidth<=maxUnitW) YMaxLabelWidth=maxUnitW;

                // Half of whatever the first x label overhangs its slot spills left of the axis,
                // so the column grows to cover it. Example: a 50-pixel label on a 30-pixel slot
                // adds (50-30)/2=10. Reading element 0 needs at least one x label.
                Object xlabel=g.m_XLabelList.elementAt(0);
                String xLabel="";
                if(xlabel!=null) xLabel=xlabel.toString();
                int tempWidth=(fm.stringWidth(xLabel)-barWidth)/2;
                if(YMaxLabelWidth<=tempWidth)
                    YMaxLabelWidth=tempWidth;  //in case first x label larger


                //get Y axis name's width
                int m_YAxisNameWidth=0;
                int m_YAxisNameHeight=0;
                yAxisUnitLabel=g.m_GraphYAxisDetail.getAxisName();
                // The y-axis name is written vertically, so its horizontal footprint is its line
                // count times the widest character, plus one line height, plus twice any border
                // and shadow width; a style of -1 adds nothing.
                if((g.m_GraphYAxisDetail.getAxisNameVisible())
                        &&(!yAxisUnitLabel.equals(""))&&(g.m_GraphYAxisDetail.getAxisNameMaxLine()>0)) {
                    //get FontMetrics for m_YAxisNameFont
                    Font m_YAxisNameFont=g.m_GraphYAxisDetail.getAxisNameFont();
                    if(m_YAxisNameFont!=null) {
                        graphicsEx.setFont(m_YAxisNameFont);
                    }
                    FontMetrics fm1_y=graphicsEx.getFontMetrics();
                    //axis name is a vertical displayed string
                    m_YAxisNameHeight=fm1_y.getHeight();
                    int tempint=g.m_GraphYAxisDetail.getAxisNameMaxLine()*DrawString.getCharMaxWidth(fm1_y);
                    //for border
                    int borderStyle=g.m_GraphYAxisDetail.getAxisNameBorderStyle();
                    int shadowStyle=g.m_GraphYAxisDetail.getAxisNameShadowStyle();
                    m_YAxisNameWidth=tempint+m_YAxisNameHeight;
                    if(borderStyle!=-1)
                        m_YAxisNameWidth+=2*g.m_GraphYAxisDetail.getAxisNameBorderWidth();
                    if(shadowStyle!=-1)
                        m_YAxisNameWidth+=2*g.m_GraphYAxisDetail.getAxisNameShadowWidth();
                    //restore font
                    graphicsEx.setFont(font1);
                }
                width1=m_XLength+YMaxLabelWidth+g.m_GraphYAxisDetail.getAxisLineWidth()+m_YAxisNameWidth+m_YAxisNameHeight;
                //if explain area is not at top or bottom, its width is added
                 //display explain notes if z axis visble and a data value matrix > 0
                 explanAreaPosition=g.m_GraphZAxisDetail.getZAxisPosition();
                 if(g.m_GraphZAxisDetail.getZAxisVisible()&&(g.m_ZLabelList.size()>0)
                        &&1!=explanAreaPosition&&5!=explanAreaPosition) {
                         //get title height
                         int h=0;
		        // The height left for the legend is the total height minus the title block, so the
		        // title is measured first, using the same border and shadow rules as the axis
		        // name.
		        Font font=g.m_GraphTitleDetail.getGraphTitleFont();
                        if(font!=null) graphicsEx.setFont(font);
                        h=graphicsEx.getFontMetrics().getHeight();
                        String graphTitle=g.m_GraphTitleDetail.getGraphTitle();
		        //get title's border,shadow width and height
		        int border=g.m_GraphTitleDetail.getGraphTitleMaxLine()*h;
    		        int borderStyle=g.m_GraphTitleDetail.getGraphTitleBorderStyle();
    		        int shadowStyle=g.m_GraphTitleDetail.getGraphTitleShadowStyle();
    		        if(borderStyle!=-1)
    			    border+=2*g.m_GraphTitleDetail.getGraphTitleBorderWidth();
    		        if(shadowStyle!=-1)
    			    border+=2*g.m_GraphTitleDetail.getGraphTitleShadowWidth();
                        // The first title height is max lines times line height, plus border,
                        // shadow and a sixth of a line. DrawString.getStringHeight then refines it
                        // for wrapping within width-h, and one more line height is added.
                        int titleHeight=border+h/6;
                        int titleWidth=width-h;
                        titleHeight=DrawString.getStringHeight(graphicsEx,graphTitle,titleWidth,titleHeight,
                            g.m_GraphTitleDetail.getGraphTitleBorderStyle(),g.m_GraphTitleDetail.getGraphTitleBorderWidth(),
                            g.m_GraphTitleDetail.getGraphTitleShadowStyle(),g.m_GraphTitleDetail.getGraphTitleShadowWidth(),
                            g.m_GraphTitleDetail.getGraphTitleAlign(),0)+h;
                        graphicsEx.setFont(font1);
                        int expNotesWidth=0;
                        // The note width is multiplied by zLength/2, or by 2 when that is 0: five
                        // series give 2, and a single series also gives 2.
                        zLabels=(zLength/2<=0)?2:zLength/2;
                      BarGraphExplanNotes exNotes=
                         new BarGraphExplanNotes(graphicsEx,g.m_OriginalClipRect,g.m_GraphZAxisDetail,g.m_GraphBarDetail,explanAreaPosition,g.m_ExplainNotesStrLen);
                      expNotesWidth=exNotes.getWidth(g.m_ExplainNotesStrLen);

                      // The note width is solved twice: first against the height under the title,
                      // then again after the legend name height is known and removed, so the
                      // second width fits the smaller area.
                      int w_new=exNotes.getNoteWidth(expNotesWidth*zLabels,height-titleHeight,g.m_ZLabelList);
                      int nameH=exNotes.getNoteNameHeight(w_new,height-titleHeight);
                      w_new=exNotes.getNoteWidth(w_new*zLabels,height-titleHeight-nameH,g.m_ZLabelList);

		      //get the explanation area's border width
		      int explanAreaBorderStyle=g.m_GraphZAxisDetail.getZAxisBorderStyle();
                      // The legend border counts on both sides, followed by a fixed 20-pixel
                      // margin.
                      if(explanAreaBorderStyle!=-1)
                          w_new+=2*g.m_GraphZAxisDetail.getZAxisBorderWidth();
                      width1+=w_new+20;
                }

                return width1;
    }
    /**
     * Check which x axis label drill down item is hit by mouse press
     * @param x int - x  coordinate position of mouse press in screen
     * @param y int - y  coordinate position of mouse press in screen
     * @return DrillDownDetail - object that has the detail of drill down e.g.
     * control,form and item,and their values of the item hit by mouse press.
     * Returns null if no hit.
     * @see DrillDownDetail
     */
    public DrillDownDetail getClickedXAxisLabel(int x, int y) {
          // Returns null when x labels are hidden or no label polygons are stored; otherwise the
          // first polygon containing (x,y) gives the x index, reported with z index -1 and value
          // -1.
          if(!m_GraphXAxisDetail.getAxisLabelVisible()){
              return (DrillDownDetail)null;
          }
          if (m_PolXLabelList == null)
              return(DrillDownDetail)null;

          int loop;
          // The current font is saved because the x label font is set just below, and it must be
          // put back before every later return.
          Font font=m_GraphicsEx.getFont();
          int m_VPos=m_VOffset+m_GraphXAxisDetail.getAxisLineWidth();

          if(m_XAxisLabelFont!=null)
                          m_GraphicsEx.setFont(m_XAxisLabelFont);
          int m_XLabelHeight=m_GraphicsEx.getFontMetrics().getHeight();

          ValueFormat valueFormat=
              new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(),m_GraphXAxisDetail.getXAxisLabelStrLen());

          if((m_GraphXAxisDetail.getAxisLabelFormat()==null)||(m_GraphXAxisDetail.getAxisLabelFormat().equals(""))) {
              valueFormat.setMaximumFractionDigit(m_GraphXAxisDetail.getMaximumFractionDigit());
              valueFormat.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted());
              valueFormat.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition());
              valueFormat.setUnitText(m_GraphXAxisDetail.getUnitText());
              valueFormat.setNegativeValRep(m_GraphXAxisDetail.getNegativeValueRep());
          }


          //check x axis labels
            for(loop=0;loop<m_XLabels;loop++) {

                // Slots without a polygon are skipped; m_PolXLabelList must hold at least
                // m_XLabels entries.
                if(m_PolXLabelList[loop]==null)
                    continue;
                if(m_PolXLabelList[loop].contains(x,y)) {

                   m_GraphicsEx.setFont(font);

                   // The x label is cast to String, so this path expects String entries in the x
                   // label list.
                   DrillDownDetail drillDownDet=
                       new DrillDownDetail(-1,null,loop,
                                           (String)m_BarGraph.m_XLabelList.elementAt(loop),
                                           (double)-1,null);
                   return drillDownDet;


                }

            }
          m_GraphicsEx.setFont(font);
          return(DrillDownDetail)null;


    }
    /**
     * return the index of the x axis label (series label) of given x screen coordinate
     * @param x int - x  coordinate position in screen
     * @return int - index of the x axis label (series label)
     */
    public int getSeriesIndex(int x) {

          int seriesIndex=
              (int)Math.floor((double)(x-m_HOffset-m_GraphYAxisDetail.getAxisLineWidth())/m_XGradLength);
          return seriesIndex;
    }
    /**
     * return the drilldown detail of given screen coordinate
     * @param x int - x coordinate position in screen
     * @param y int - y coordinate position in screen
     * @return DrillDownDetail - null, if no mouse over bar item found, otherwise bar detail
     * @see DrillDownDetail
     */
    public DrillDownDetail getDrillDetail(int x, int y) {

          int loop,loop2,u;

              // scale is pixels per y unit, and baseYPixel is the distance from m_VOffset down to
              // the zero line, because the top of the plot stands for the maximum label value.
              // Example: 40 pixels per 20-unit step gives scale 2, and a maximum of 50 puts zero
              // 100 pixels below the top.
              double scale=m_YGradLength/m_YAbsGradLabel;

              double baseYPixel=m_YMaxLabelValue*scale;

                int seriesIndex=getSeriesIndex(x);
                // A point outside every slot returns null before either matrix is read.
                if((seriesIndex<0)||(seriesIndex>=m_XLabels)) return (DrillDownDetail)null;

                //loop for each x label
                for(loop=seriesIndex;loop<m_XLabels;loop++) {
                //loop according to no. of bars
                    Color oldColor=null;
                    for (loop2=0;loop2<m_ZLabels;loop2++) {
                        // u walks both matrices row-major: all z values of slot loop, then the
                        // next slot. m_SBDataMatrix and m_DataMatrix share this layout, with
                        // m_ZLabels entries per slot.
                        u=loop*m_ZLabels+loop2;
                        Object sbValueObj;
                        sbValueObj=m_SBDataMatrix.elementAt(u);
                        double SBValue=(new Double(sbValueObj.toString())).doubleValue();
                        Object dataObj=m_BarGraph.m_DataMatrix.elementAt(u);
                        double dataValue=(new Double(dataObj.toString())).doubleValue();
                        // Clamping the running total to the axis range keeps segment tops inside
                        // the plot; the segment height still comes from the raw value.
                        if(SBValue>m_YMaxLabelValue)
                            SBValue=m_YMaxLabelValue;
                        if(SBValue<m_YMinLabelValue)
                            SBValue=m_YMinLabelValue;
                        //compute the bar rectangle
        			int hOffSet=m_HOffset+(m_XGradLength*loop)+
					m_XGradLength/2
        				-m_BarWidth/2+m_GraphYAxisDetail.getAxisLineWidth();
        		        // All segments of one slot share the same centred x position, which is
        		        // what stacks them; the height is the absolute raw value in pixels.
        		        int y1=(int)Math.abs(scale*dataValue);

				int vOffSet;
                                // A positive total marks the segment's top, so the segment hangs
                                // its own height down toward the previous total; a negative total
                                // marks its bottom, so its top sits y1 above it. Example with
                                // scale 2 and the zero line at 120: values 3 and 4 give totals 3
                                // and 7, so the second segment has top 120-14=106 and height 8,
                                // resting on the first at 114.
                                if(SBValue>=0.0) {
				    vOffSet=(int)(m_VOffset+baseYPixel-Math.abs(scale*SBValue));
                                } else {
				    vOffSet=(int)(m_VOffset+baseYPixel+Math.abs(scale*(SBValue))
                                            -y1);
                                }
				// With no z labels each slot is one segment coloured by its x index; otherwise
				// colour follows the z series, so a series keeps its colour in every slot.
				if(m_BarGraph.m_ZLabelList.size()==0) {

					oldColor=
                                            m_BarGraphExplanNotes.getColor(loop,m_BarGraph.m_GraphFormTable);
				} else {
					oldColor=
                                            m_BarGraphExplanNotes.getColor(loop2,m_BarGraph.m_GraphFormTable);
				}
				// The first rectangle containing the point wins. The detail carries the z index,
				// its label (null without z labels), the x index and label, the raw value and the
				// segment colour.
				Rectangle mouseOverRect=new Rectangle(hOffSet,vOffSet,m_BarWidth,y1);
				if(mouseOverRect.contains(x,y)) {
                                    Object labelName=null;
                                    if(m_BarGraph.m_ZLabelList.size()>0)
				        labelName=m_BarGraph.m_ZLabelList.elementAt((loop2));
				    DrillDownDetail drillDownDet=
                                        new DrillDownDetail(loop2,
      			        		      labelName,loop,
           			        		      m_BarGraph.m_XLabelList.elementAt(loop),
     	                                                 dataValue,oldColor);

					return drillDownDet;
				}

                    }	//m_ZLabels - loop2 - series for same x
                }
                return (DrillDownDetail)null;


    }
/* **************************** Initialize class specific data members for 2D and 3D graphs
*********************************************************************************
*/
    protected void initFields() throws GraphException {
        // Computes the whole layout from m_GraphAreaWidth, m_Height and the axis, title and legend
        // settings. Order matters: the y label width fixes m_HOffset and the slot width, the slot
        // width fixes how many slots a rotated x label spans, that feeds the x-axis height, and
        // only then is the remaining plot height divided into y gradations.
        m_TextAlign=new TextAlign();
        Font font=m_GraphicsEx.getFont();

        FontMetrics fm=m_GraphicsEx.getFontMetrics();
        // m_FontHeight comes from the font current on entry, before any axis font is set.
        m_FontHeight=fm.getHeight();

        //get the sb data vector with data converted to it's stacked representation
        m_SBDataMatrix=setDataMatrix(m_BarGraph.m_DataMatrix);

        // GraphLabel receives the stacked totals, so the y range and label count cover the tallest
        // positive stack and the deepest negative stack rather than single values.
        m_GraphLabel=new GraphLabel(
            m_GraphicsEx,
            m_BarGraph.getYAxisMaxLabelValue(),
            m_BarGraph.getYAxisMinLabelValue(),
            m_GraphYAxisDetail.isCommaFormatted(),
            m_BarGraph.m_XLabelList,
            m_BarGraph.m_ZLabelList,
            m_SBDataMatrix,
            m_BarGraph.m_GraphXAxisDetail);

        // setYLabel applies the configured division value; afterwards the gradation step, the
        // label counts above and below zero, and the max and min label values are read back.
        // m_YClipLabels, the total count, later divides the plot height.
        m_GraphLabel.setYLabel(m_GraphYAxisDetail.getDivisionValue());
        m_YAbsGradLabel=m_GraphLabel.getYAbsGradLabel();

        m_PlusYClipLabels=m_GraphLabel.getPlusYLabels();
        m_MinusYClipLabels=m_GraphLabel.getMinusYLabels();
        m_YClipLabels=m_PlusYClipLabels+m_MinusYClipLabels;
        m_YMaxLabelValue=m_GraphLabel.getYMaxLabelValue();
        m_YMinLabelValue=m_GraphLabel.getYMinLabelValue();

	//get the maximum x label length
        String xMaxLabelWidthString=m_GraphLabel.getXMaxLabelWidthString();


        int maxUnitW=0,tempint=0,m_XAxisNameWidth=0,m_XAxisNameHeight=0;

        //firstly calculate X label's height and width
        //get FontMetrics for xAxis label font
        int AxisLabelAlignAngle=m_GraphXAxisDetail.getAxisLabelAlignAngle();
        m_XAxisLabelFont=m_GraphXAxisDetail.getAxisLabelFont();
        if(m_XAxisLabelFont!=null)
            m_GraphicsEx.setFont(m_XAxisLabelFont);
        FontMetrics fmX=m_GraphicsEx.getFontMetrics();
        int m_XLabelHeight=fmX.getHeight();
        // The rotated x label's vertical extent is width·sin(a)+height·cos(a): at 0° that is just
        // the line height, and at 90° it is the full label width.
        int m_XLabelWidth=fmX.stringWidth(xMaxLabelWidthString);

        //height of the x labels drawn at the align angle
        int m_XLabelsHeight=(int)(m_XLabelWidth*Math.sin(Math.toRadians(Math.abs(AxisLabelAlignAngle))))
                            +(int)(m_XLabelHeight*Math.cos(Math.toRadians(Math.abs(AxisLabelAlignAngle))));

        // restore font
        m_GraphicsEx.setFont(font);
        // Hidden x labels take no vertical space.
        if(!m_GraphXAxisDetail.getAxisLabelVisible()) {
            m_XLabelHeight=0;
            m_XLabelsHeight=0;
        }

        //calculate Y label's width WITHOUT actually drawing labels
        //but we need to get FontMetrics of the lebel first
        String m_YMaxLabelWidthString=m_GraphLabel.getYMaxLabelWidthString();
        int YMaxLabelWidth=0;

        //get FontMetrics for yAxis label font
        m_YAxisLabelFont=m_GraphYAxisDetail.getAxisLabelFont();
        if(m_YAxisLabelFont!=null) {
                m_GraphicsEx.setFont(m_YAxisLabelFont);
        }
        FontMetrics fmY=m_GraphicsEx.getFontMetrics();
        //length of the unit text
        String yUnitText=m_GraphYAxisDetail.getUnitText();
        int w=0;
        if((yUnitText!=null)&&(!yUnitText.equals("")))
            w=fmY.stringWidth(yUnitText);

        int yHeight=fmY.getHeight();
        int maxLabelValueWidth=fmY.stringWidth(m_YMaxLabelWidthString);
        String yAxisUnitLabel=m_BarGraph.getYAxisUnitLabel();
        if((yAxisUnitLabel!=null)&&(!yAxisUnitLabel.equals("")))
            maxUnitW=fmY.stringWidth(yAxisUnitLabel);
        //restore font
        m_GraphicsEx.setFont(font);

        // Unit text is appended to each y label, so its width adds to that of the widest value.
        YMaxLabelWidth=maxLabelValueWidth+w;
        // Hidden y labels drop the text part to zero, but half a line, the one-line floor and any
        // tick length still apply below.
        if(!m_GraphYAxisDetail.getAxisLabelVisible())
            YMaxLabelWidth=0;

        //get the length acc.to YAxisLabelAlignAngle
        YMaxLabelWidth=
            (int)Math.round(YMaxLabelWidth*Math.cos(Math.toRadians(Math.abs(m_GraphYAxisDetail.getAxisLabelAlignAngle())))
                    +yHeight/2.0);
        // Label width is projected by the cosine of its angle, plus half a line height, then
        // floored at one line height. Example: 40 pixels at 60° with a 14-pixel line gives
        // round(20+7)=27.
        if(YMaxLabelWidth<yHeight)
            YMaxLabelWidth=yHeight;

        if(m_GraphYAxisDetail.getAxisTickLineVisible())
            YMaxLabelWidth+=getTickHeight(m_GraphYAxisDetail);

        if(YMaxLabelWidth<=maxUnitW) YMaxLabelWidth=maxUnitW;
        m_YMaxLabelWidth=YMaxLabelWidth;

        //calculate actual width of graph of Xaxis :GraphArea Width - YAxis width
        if (m_XLabels==0) {
            // This first slot width is only used for the first x label overhang just below; it is
            // recomputed from the real axis width further down.
            m_XGradLength=m_GraphAreaWidth-YMaxLabelWidth;
        } else {
           m_XGradLength=(m_GraphAreaWidth-YMaxLabelWidth)/m_XLabels;
        }

        Object xlabel=m_BarGraph.m_XLabelList.elementAt(0);
        String xLabel="";
        if(xlabel!=null) xLabel=xlabel.toString();
        // Half of the first x label's overhang beyond its slot lies left of the axis, so the label
        // column widens to hold it; this needs at least one x label.
        int tempWidth=(fm.stringWidth(xLabel)-m_XGradLength)/2;
        if(YMaxLabelWidth<=tempWidth) YMaxLabelWidth=tempWidth;  //in case first x label larger


        //get Y axis name's width
        int m_YAxisNameWidth=0;
        int m_YAxisNameHeight=0;
        yAxisUnitLabel=m_GraphYAxisDetail.getAxisName();
        // Same footprint rule as in getPreferredWidth: lines times the widest character, plus one
        // line, plus doubled border and shadow widths.
        if((m_GraphYAxisDetail.getAxisNameVisible())
                &&(!yAxisUnitLabel.equals(""))&&(m_GraphYAxisDetail.getAxisNameMaxLine()>0)) {

                //get FontMetrics for m_YAxisNameFont
                Font m_YAxisNameFont=m_GraphYAxisDetail.getAxisNameFont();
                if(m_YAxisNameFont!=null) {
                        m_GraphicsEx.setFont(m_YAxisNameFont);
                }
                FontMetrics fm1_y=m_GraphicsEx.getFontMetrics();
                //axis name is a vertical displayed string
                m_YAxisNameHeight=fm1_y.getHeight();
                tempint=m_GraphYAxisDetail.getAxisNameMaxLine()*DrawString.getCharMaxWidth(fm1_y);
                //for border
                int borderStyle=m_GraphYAxisDetail.getAxisNameBorderStyle();
                int shadowStyle=m_GraphYAxisDetail.getAxisNameShadowStyle();
                m_YAxisNameWidth=tempint+m_YAxisNameHeight;
                if(borderStyle!=-1)
                  m_YAxisNameWidth+=2*m_GraphYAxisDetail.getAxisNameBorderWidth();
                if(shadowStyle!=-1)
                  m_YAxisNameWidth+=2*m_GraphYAxisDetail.getAxisNameShadowWidth();

                //restore font
                m_GraphicsEx.setFont(font);
        }

	//horizontal offset for drawing graph is the label width +m_YAxisNameWidth+low width
	//+height of the axis name
	m_HOffset=YMaxLabelWidth+6+m_YAxisNameWidth+m_YAxisNameHeight;

        //since direction of writing axis name for vB is vertical
        m_YAxisWidth=YMaxLabelWidth+m_YAxisNameWidth+m_YAxisNameHeight;
	
        //display explain notes if z axis visble and a data value matrix > 0
        if(m_GraphZAxisDetail.getZAxisVisible()&&(m_BarGraph.m_ZLabelList.size()>0)) {
		//adjust the h offset if explain notes to be be drawn inside the axis
           	if(7==m_ExplanAreaPosition) {
				//adjust the horizontal explain area to it's left
                	m_HOffset+=m_ExplanAreaWidth+EXPLAN_HOFFSET;
		}
        }
	
        // The axis width leaves room for the y labels, axis line and name; in 3D the back face,
        // shifted right by m_3DHOffset, must also fit.
        int m_XAxisWidth=0;
       	m_XAxisWidth=m_GraphAreaWidth-YMaxLabelWidth-m_GraphYAxisDetail.getAxisLineWidth()
                              -m_YAxisNameWidth-m_YAxisNameHeight;
        if(m_Is3DGraph) {
            m_XAxisWidth=m_XAxisWidth-m_3DHOffset;
        }

        //actual width of graph of Xaxis :GraphArea Width - YAxis width
        if (m_XLabels==0) {
                        m_XGradLength=m_XAxisWidth;
        } else {
                        // Integer division drops leftover pixels, so m_XLength can fall a little
                        // short of m_XAxisWidth. Example: 301 pixels over 4 labels gives slots of
                        // 75 and a length of 300.
                        m_XGradLength=m_XAxisWidth/m_XLabels;
        }

        // m_XLabelVSteps is how many slots the rotated label spans horizontally, rounded and at
        // least 1: a 70-pixel label at 0° on 30-pixel slots gives round(2.33)=2.
        tempint=(int)(m_XLabelWidth*Math.cos(Math.toRadians(Math.abs(AxisLabelAlignAngle))));
        int tempint1=(int)(m_XLabelHeight*Math.sin(Math.toRadians(Math.abs(AxisLabelAlignAngle))));
        tempint=(tempint>tempint1)?tempint:tempint1;
        m_XLabelVSteps=	(int)Math.round(((double)tempint)/(double)(m_XGradLength));
        if(m_XLabelVSteps<=0)
            m_XLabelVSteps=1;


        m_XLength=m_XGradLength*m_XLabels;

        //get the vertical graph offset - if title is VISIBLE then take into acc. the title height
        //or it is (invisible)m_TitleHeight=m_FontHeight
        if (m_GraphTitleDetail.getGraphTitleVisible()&&!m_GraphTitleDetail.getGraphTitle().equals("")) {

		//check whether the title is aligned to top
		if((m_GraphTitleDetail.getGraphTitleAlign()&0x10)!=0)
			//title height should be displayed from next line
			m_VOffset=m_FontHeight;
		else m_VOffset=m_TitleHeight;
	} else {
		//set the vOffset to default height as the title is not visible
                m_TitleHeight=m_FontHeight;
		// Without a visible title, the title block shrinks to one font height, which is also the
		// top margin.
		m_VOffset=m_FontHeight;
	}



	//display explain notes if z axis visble and a data value matrix > 0
	if(m_GraphZAxisDetail.getZAxisVisible()&&(m_BarGraph.m_ZLabelList.size()>0)) {
		//if explain notes to be be drawn at top then we need to adjust vOffset accordingly
		if(1==m_ExplanAreaPosition) {
			// A legend at position 1 pushes the plot down by its height.
			m_VOffset+=m_ExplanAreaHeight;	
		}
	}
        String yUnitLabel=
            m_BarGraph.getYAxisUnitLabel();

        // A y unit label needs one y-label line of space above the plot.
        if ((yUnitLabel!=null)&&!yUnitLabel.equals(""))
			m_VOffset+=yHeight;

        // In 3D the front face moves down so the back face, drawn m_3DVOffset higher, stays inside
        // the area.
        if(m_Is3DGraph)
                    m_VOffset+=m_3DVOffset;


        //get X axis name's heigth only if it is visible and not an empty sring
        m_XAxisNameHeight=0;
        // The x-axis name wraps within the plot length. Its height starts from lines times line
        // height plus border and shadow, is refined by DrawString.getStringHeight, and then gets
        // half a line of spacing.
        yAxisUnitLabel=m_GraphXAxisDetail.getAxisName();
        if((m_GraphXAxisDetail.getAxisNameVisible())
                &&(!yAxisUnitLabel.equals(""))&&(m_GraphXAxisDetail.getAxisNameMaxLine()>0)) {
                    //get FontMetrics for m_XAxisNameFont
                    Font m_XAxisNameFont=m_GraphXAxisDetail.getAxisNameFont();
                    if(m_XAxisNameFont!=null) {
                            m_GraphicsEx.setFont(m_XAxisNameFont);
                    }
                    FontMetrics fm1=m_GraphicsEx.getFontMetrics();
                    int strHeight=fm1.getHeight();
                    tempint=	m_GraphXAxisDetail.getAxisNameMaxLine()*strHeight;

                    //for border
                    int borderStyle=m_GraphXAxisDetail.getAxisNameBorderStyle();
                    int shadowStyle=m_GraphXAxisDetail.getAxisNameShadowStyle();
                    m_XAxisNameWidth=tempint+strHeight/6;
                    if(borderStyle!=-1)
                            m_XAxisNameWidth+=2*m_GraphXAxisDetail.getAxisNameBorderWidth();
                    if(shadowStyle!=-1)
                            m_XAxisNameWidth+=2*m_GraphXAxisDetail.getAxisNameShadowWidth();
                    m_XAxisNameHeight=DrawString.getStringHeight(m_GraphicsEx,
                                    yAxisUnitLabel,
                                    m_XLength,
                                    m_XAxisNameWidth,
                                    borderStyle,
                                    m_GraphXAxisDetail.getAxisNameBorderWidth(),
                                    shadowStyle,
                                    m_GraphXAxisDetail.getAxisNameShadowWidth(),
                                    m_GraphXAxisDetail.getAxisNameAlign(),
				    0
                            );
                    //add some space between two lebels for x axis lebl & xaxis names
                    m_XAxisNameHeight+=strHeight/2;

    		    m_GraphicsEx.setFont(font);
        }

        int m_GraphRectHeight=0;
        int max=0;
        // With overlap enabled, room is reserved for m_XLabelVSteps rows of labels; otherwise for
        // one row. Five pixels of padding follow the axis line.
        if(m_GraphXAxisDetail.getOverLapAxisLabelEnable()) {
        	max=m_XLabelVSteps;
 	} else {
        	max=1;
 	}

        m_XAxisHeight=m_XLabelsHeight*max+m_GraphXAxisDetail.getAxisLineWidth()+5;
	// The plot height is what remains after the title, legend and x-axis block. The steps below
	// take out ticks, the unit line, 3D depth and the x-axis name, and the parts that sit under
	// the axis also grow m_XAxisHeight.
	m_GraphRectHeight=m_Height-(m_TitleHeight+m_ExplanAreaHeight
			+m_XAxisHeight);

	if(m_GraphXAxisDetail.getAxisTickLineVisible()) {
		m_XAxisHeight+=getTickHeight(m_GraphXAxisDetail);
		m_GraphRectHeight-=getTickHeight(m_GraphXAxisDetail);
	}

	if ((yUnitLabel!=null)&&!yUnitLabel.equals("")) {
		m_GraphRectHeight-=yHeight;
	}

        if(m_Is3DGraph)
                m_GraphRectHeight-=m_3DVOffset;

	//subtract the x axis name height
        if(m_XAxisNameHeight>0){
            m_GraphRectHeight-=(m_XAxisNameHeight);
            m_XAxisHeight+=(m_XAxisNameHeight);
        }
        if(m_GraphXAxisDetail.getAxisTickLineVisible()) {
   	    int tickHeight=getTickHeight(m_GraphXAxisDetail);
            m_GraphRectHeight-=(tickHeight);
            m_XAxisHeight+=(tickHeight);
        }
	
	//calculate actual gradation in graph Y
        m_YGradLength=
		(m_GraphRectHeight)/m_YClipLabels;
        // The gradation height comes from the plot height over the total label count; the positive
        // and negative lengths follow from it, and their sum m_YClipLength is the plot height used
        // for the outline.
        m_PlusYClipLength=m_YGradLength*m_PlusYClipLabels;
        m_MinusYClipLength=m_YGradLength*m_MinusYClipLabels;
	m_YClipLength=m_PlusYClipLength+m_MinusYClipLength;

        //calculate the actual width of one bar in graph accordingly
        m_ZGradLength=m_XGradLength/m_ZLabels;
        int GraphBarGapInPercent=m_GraphBarDetail.getBarGapInPercent();
        if(GraphBarGapInPercent<0)
            GraphBarGapInPercent=100;
        // Inverts the slot rule in getPreferredWidth: a slot of 30 with a 50 % gap gives
        // (int)(30/1.5)=20. A negative gap again means 100 %, so each bar fills half its slot.
        m_BarWidth=(int)(m_XGradLength/(1.0+GraphBarGapInPercent/100.0));
	// Narrow slots can truncate to 0, so at least one pixel is kept.
	if(m_BarWidth==0)
		m_BarWidth=1;

        //whenever graph area changes recompute graph points
        //graph rectangle is stored for future use
	if(m_Is3DGraph) {
    	    // The 3D outline adds the back corners shifted right by m_3DHOffset and up by
    	    // m_3DVOffset, giving six points; 2D uses the four plot corners starting top-left.
    	    m_GraphRectangle= new Polygon();
	    m_GraphRectangle.addPoint(m_HOffset,m_VOffset);
	    m_GraphRectangle.addPoint(m_HOffset,m_VOffset+m_YClipLength);
	    m_GraphRectangle.addPoint(m_HOffset+m_XLength,
		m_VOffset+m_YClipLength);
	    m_GraphRectangle.addPoint(m_HOffset+m_XLength+m_3DHOffset,
		m_VOffset+m_YClipLength-m_3DVOffset);
	    m_GraphRectangle.addPoint(m_HOffset+m_XLength+m_3DHOffset,m_VOffset-m_3DVOffset);
	    m_GraphRectangle.addPoint(m_HOffset+m_3DHOffset,m_VOffset-m_3DVOffset);
	} else {
	    m_GraphRectangle=new Polygon();
	    m_GraphRectangle.addPoint(m_HOffset,m_VOffset);
	    m_GraphRectangle.addPoint(m_HOffset,m_VOffset+m_YClipLength);
	    m_GraphRectangle.addPoint(m_HOffset+m_XLength,m_VOffset+m_YClipLength);
	    m_GraphRectangle.addPoint(m_HOffset+m_XLength,m_VOffset);
	}
  }
   /* **************************** Converts data vector to it's stacked represent.
*********************************************************************************
*/
   protected Vector setDataMatrix(Vector dataMatrixVect) {
        // Returns a new vector of running totals per x slot, kept separately for positive and
        // negative values so each sign stacks away from zero. Example for one slot with values 3,
        // -2, 4, -1: totals 3, -2, 7, -3. The input must hold xLabels*zLabels entries whose
        // toString parses as a Double.
        Object o;
        double data;
        int loop,loop1;

        int xLabels=m_BarGraph.m_XLabelList.size();
        int zLabels=m_BarGraph.m_ZLabelList.size();
        Vector newDataMatrix=new Vector();

        //if no z label then no need to convert data value
        if(zLabels==0) {
            // With no z labels each slot has a single value, copied as a Double.
            for(loop=0;loop<xLabels;loop++) {
                o=dataMatrixVect.elementAt(loop);
                data=(new Double(o.toString())).doubleValue();
                newDataMatrix.addElement(new Double(data));
            }

            return newDataMatrix;
        }
        for(loop=0;loop<xLabels;loop++) {
            //store positive and negative values as +ve and -ve respectively
            double positiveVal=0;
            double negativeval=0;
            // The first value of a slot seeds whichever running total matches its sign and is
            // stored unchanged, because nothing lies beneath it.
            o=dataMatrixVect.elementAt(loop*zLabels);
            data=(new Double(o.toString())).doubleValue();
            newDataMatrix.addElement(new Double(data));
            if(data>=0) {
                positiveVal=data;
            } else {
                negativeval=data;
            }
            for(loop1=1;loop1<zLabels;loop1++) {
                o=dataMatrixVect.elementAt(loop*zLabels+loop1);
                data=(new Double(o.toString())).doubleValue();
                // Zero counts as positive, so a zero entry repeats the current positive total.
                if(data>=0) {
                        positiveVal=positiveVal+data;
                        newDataMatrix.addElement(new Double(positiveVal));
                } else {
                        negativeval=negativeval+data;
                        newDataMatrix.addElement(new Double(negativeval));
                }

            }
        }
        return newDataMatrix;
 }
        /**
         * Draw the mouse over text at given point
         * repainting the mouse over graph by drawing a moving border.
         * @param graphicsEx GraphicsEx whereon graph to be drawn
         * @param drillDownDetail DrillDownDetail detatil of the drilled item
         * @param needBorder boolean whether to draw border around mouse over
         * object or not
         * @param border AWTBorder whereby border is to be drawn
         * @param needText whether mouse over text is to be drawn
         * @param repaintClip boolean whether to repaint mouse over graph or
         * by drawing a moving border <code>repaintClip=true</code> enable repaint
         * of mouse over graph,drawing border for both true and false depending upon
         * value of <code>needBorder</code>.
         * @return true - drawn successfully
         *         false - either graphicsEx, border or drill down detail is null or
         *                 border and text both false
         */

        public boolean drawMouseOverEffect(GraphicsEx graphicsEx,
                                            DrillDownDetail drillDownDetail,
                                            boolean needBorder,
                                            AWTBorder border, boolean needText,
                                            boolean repaintClip) {
            	// Rejects null inputs, and the case with neither border nor text, before any
            	// geometry is computed.
            	if((graphicsEx==null)||(drillDownDetail==null)||(border==null)) {
                    return false;
                }
                if (!needBorder&&!needText) {
                        return false;
                }

                // Rebuilds the segment rectangle with the same formulas as getDrillDetail;
                // drilledSeries acts as the x slot and drilledItem as the z position in u.
                double scale=m_YGradLength/m_YAbsGradLabel;
                double baseYPixel=m_YMaxLabelValue*scale;
                int drilledItem=drillDownDetail.getDrilledItemIndex();
                int drilledSeries=drillDownDetail.getDrilledSeriesIndex();
                double value=drillDownDetail.getDataValue();
                int u=drilledSeries*m_ZLabels+drilledItem;

                Object sbValueObj=m_SBDataMatrix.elementAt(u);
                double SBValue=(new Double(sbValueObj.toString())).doubleValue();
                if(SBValue>m_YMaxLabelValue)
                    SBValue=m_YMaxLabelValue;
                if(SBValue<m_YMinLabelValue)
                    SBValue=m_YMinLabelValue;

                //compute the bar rectangle
                int hOffSet=m_HOffset+(m_XGradLength*drilledSeries)+
                                m_XGradLength/2
                                -m_BarWidth/2+m_GraphYAxisDetail.getAxisLineWidth();

                // The height uses the detail's stored value, which getDrillDetail fills with the
                // raw value, not the running total.
                int   y1=(int)Math.abs(scale*value);
			
                int vOffSet;
                if(SBValue>=0.0) {
                    vOffSet=(int)(m_VOffset+baseYPixel-Math.abs(scale*SBValue));
                } else {
                    vOffSet=(int)(m_VOffset+baseYPixel+Math.abs(scale*(SBValue)))
                                            -y1;
                }

                // With repaintClip set and static text on, the border is painted and the text
                // redrawn over it. Otherwise the old text area is repainted by the graph under a
                // clip, and then the border is painted. Either way m_MouseOverTextRect becomes an
                // empty rectangle.
                if(needBorder&&needText) {
                        //redraw the object in original x,y position
                        if(repaintClip) {
                        	if(m_BarGraph.getMouseOverStaticTextEnable()) {
                                    border.paintBorder(null,graphicsEx.getGraphics(),hOffSet,vOffSet,m_BarWidth,y1+1);
                                    drawMouseOverText(graphicsEx,drillDownDetail,
                                                                      hOffSet,vOffSet,m_BarWidth,y1);
                        	} else {
                                    //repaint the area of the old mouse over text
                                    if(m_MouseOverTextRect!=null) {
                                        Graphics g=graphicsEx.getGraphics();
                                        g.setClip(m_MouseOverTextRect.x,m_MouseOverTextRect.y,
                                                       m_MouseOverTextRect.width,m_MouseOverTextRect.height);
                                        m_BarGraph.paint(g);
                                        // The clip goes back to the full m_Width by m_Height area,
                                        // so later drawing is not confined to the old text box.
                                        graphicsEx.setClip(0,0,m_Width,m_Height);
                                    }
                                    //now draw the border again
                                    border.paintBorder(null,graphicsEx.getGraphics(),hOffSet,vOffSet,m_BarWidth,y1+1);
                        	}
                            m_MouseOverTextRect=new Rectangle(0,0,0,0);

                        } else {
                            //instead of using parent border - use a new one
                            //so that proper color can be changed without disturbing anything
                            AWTBorder ab=new AWTBorder();
                            // Without repaintClip a fresh border with the opposite bevel is drawn:
                            // RAISED and LOWERED swap, NONE stays, and any other type becomes
                            // RAISED. Its colour is darkened through GraphColor.setDarker with
                            // factor 2, and the rectangle of the drawn text is kept for the next
                            // repaint.
                            int borderType=border.getBorderType();
                            //swap inset and outset border types
                            if(borderType==AWTBorder.RAISED) {
                                ab.setBorderType(AWTBorder.LOWERED);
                            } else if(borderType==AWTBorder.LOWERED) {
                                ab.setBorderType(AWTBorder.RAISED);
                            } else if(borderType==AWTBorder.NONE) {
                                ab.setBorderType(AWTBorder.NONE);
                            } else {
                                ab.setBorderType(AWTBorder.RAISED);
                            }
                            ab.setBorderWidth(border.getBorderWidth());
                            Color color=border.getBorderColor();
                            GraphColor color1=new GraphColor();
                            color=color1.setDarker(color,2);
                            ab.setBorderColor(color);
                            ab.paintBorder(null,graphicsEx.getGraphics(),hOffSet,
                                                vOffSet,m_BarWidth,y1+1);
                            m_MouseOverTextRect=
                                drawMouseOverText(graphicsEx,drillDownDetail,
                                                                      hOffSet,vOffSet,m_BarWidth,y1);

                        }
                        return true;

                } else if(needBorder&&!needText) {
                    //instead of using parent border - use a new one
                    //so that proper color can be changed without disturbing anything
                        AWTBorder ab=null;

                    // With repaintClip the caller's border is painted unchanged over the segment;
                    // otherwise the same inverted, darkened border as above is built first.
                    if(repaintClip) {
                    		ab=border;
                    } else {
                    		ab=new AWTBorder();
                    }
                    if(!repaintClip) {

                            int borderType=border.getBorderType();
                            //swap inset and outset border types
                            if(borderType==AWTBorder.RAISED) {
                                ab.setBorderType(AWTBorder.LOWERED);
                            } else if(borderType==AWTBorder.LOWERED) {
                                ab.setBorderType(AWTBorder.RAISED);
                            } else if(borderType==AWTBorder.NONE) {
                                ab.setBorderType(AWTBorder.NONE);
                            } else {
                                ab.setBorderType(AWTBorder.RAISED);
                            }
                            ab.setBorderWidth(border.getBorderWidth());
                            Color color=border.getBorderColor();
                            GraphColor color1=new GraphColor();
                            color=color1.setDarker(color,2);
                            ab.setBorderColor(color);
                    }
                    ab.paintBorder(null,graphicsEx.getGraphics(),hOffSet,vOffSet,m_BarWidth,y1+1);
                    return true;
                } else if(!needBorder&&needText) {
                    //redraw the object in original x,y position
                    if(repaintClip) {
                        // In the text-only case a repaint clears the old text area unless static
                        // text is on, and m_MouseOverTextRect becomes null; without repaintClip
                        // the new text rectangle is recorded instead.
                        if(m_BarGraph.getMouseOverStaticTextEnable()) {
                            drawMouseOverText(graphicsEx,drillDownDetail,
                                                  hOffSet,vOffSet,m_BarWidth,y1);
                        } else {
                            //repaint the area of the old mouse over text
                            if(m_MouseOverTextRect!=null) {
                                Graphics g=graphicsEx.getGraphics();
                                g.setClip(m_MouseOverTextRect.x,m_MouseOverTextRect.y,
                                                           m_MouseOverTextRect.width,m_MouseOverTextRect.height);
                                m_BarGraph.paint(g);
                                graphicsEx.setClip(0,0,m_Width,m_Height);
					
                            }
                        }
                        m_MouseOverTextRect=null;
                    } else {
                        m_MouseOverTextRect=
	                        drawMouseOverText(graphicsEx,drillDownDetail,
                                                                      hOffSet,vOffSet,m_BarWidth,y1);
                    }

                    return true;
                } else {
                        m_MouseOverTextRect=null;
                }

                return false;
        }
        /**
         * Draw 3D graph on the specified GraphicsEx.
         */
        public void draw3DGraph() {

                // Paints each slot in two passes. The first pass, per segment, draws the back and
                // depth borders, fills the top face and its border, and queues the front and side.
                // The second pass fills and borders the queued fronts and sides, so they cover the
                // tops and backs drawn earlier for the same column. The graphics colour is
                // restored at the end.
                Color oldColor=m_GraphicsEx.getColor();

                double scale=m_YGradLength/m_YAbsGradLabel;
                double baseYPixel=m_YMaxLabelValue*scale;

                    AWTBorder barBorder=m_GraphBarDetail.getBarBorder();
                    int barBorderWidth=0;
                    Color barBorderColor=null;
                    // RAISED is the border type used when the bar border is hidden or null; with no
                    // border object the border calls below are skipped.
                    int barBorderStyle=AWTBorder.RAISED;
                    // The border width and colour are read once for the whole graph; they stay 0
                    // and null when the border is hidden or missing.
                    if(m_GraphBarDetail.getBarBorderVisible()) {
                        if(barBorder!=null) {
                            barBorderWidth=barBorder.getBorderWidth();
                            barBorderColor=barBorder.getBorderColor();
                            barBorderStyle=barBorder.getBorderType();
                        }

                    }
                for(int loop=0;loop<m_XLabels;loop++) {

                    // v holds four entries per segment in this order: bar colour, gradient colour,
                    // front rectangle, side polygon. The second pass reads them back with the same
                    // stride, so both sides must change together.
                    Vector v=new Vector();
                    //loop according to no. of bars
                    for (int loop2=0;loop2<m_ZLabels;loop2++) {
                        int u=loop*m_ZLabels+loop2;
                        Object sbValueObj;
                        sbValueObj=m_SBDataMatrix.elementAt(u);
                        double SBValue=(new Double(sbValueObj.toString())).doubleValue();
                        Object dataObj=m_BarGraph.m_DataMatrix.elementAt(u);
                        double dataValue=(new Double(dataObj.toString())).doubleValue();
                        if(SBValue>m_YMaxLabelValue) {
                            SBValue=m_YMaxLabelValue;
                        }
                        if(SBValue<m_YMinLabelValue) {
                            SBValue=m_YMinLabelValue;
                        }

                        //compute the bar rectangle
                        int hOffSet=
                        	m_HOffset+(m_XGradLength*loop)+m_XGradLength/2
                        	-m_BarWidth/2+m_GraphYAxisDetail.getAxisLineWidth();

        		int y1=(int)Math.abs(scale*dataValue);
			
			int vOffSet;
                        if(SBValue>=0.0) {
			    vOffSet=(int)(m_VOffset+baseYPixel-Math.abs(scale*SBValue));
                        } else {
			    vOffSet=(int)(m_VOffset+baseYPixel+Math.abs(scale*(SBValue))-y1);
                        }


                        Color newColor=null,gradColor=null;
                        
			if(m_BarGraph.m_ZLabelList.size()==0) {

                            newColor=m_BarGraphExplanNotes.
                                getColor(loop,m_BarGraph.m_GraphFormTable);
                            gradColor=m_BarGraphExplanNotes.
                                  getGradientColor(loop,m_BarGraph.m_GraphFormTable);
                        } else {
                            newColor=m_BarGraphExplanNotes.
                                getColor(loop2,m_BarGraph.m_GraphFormTable);
                            gradColor=m_BarGraphExplanNotes.
                                  getGradientColor(loop2,m_BarGraph.m_GraphFormTable);

                        }
                        // The back border is offset by the 3D depth, and with border type NONE the
                        // bar colour is set first so the border draws in it. Two depth polygons,
                        // along the bottom edge and along the left edge, are outlined next.
                        if(m_GraphBarDetail.getBarBorderVisible()) {
                            if(barBorder!=null) {
                                //draw back border
                                if(barBorderStyle==AWTBorder.NONE) m_GraphicsEx.setColor(newColor);
                                (barBorder).paintBorder(null,
                                        m_GraphicsEx.getGraphics(),
                                        hOffSet+m_3DHOffset,
                                        vOffSet-m_3DVOffset,m_BarWidth,y1);
                                //draw bottom border
                                drawPolygon(m_GraphicsEx,
                                    getPolygon(hOffSet,vOffSet+y1,m_BarWidth-1,0,
                                                m_3DHOffset-1,m_3DVOffset-1),
                                        barBorder.getBorderType(),
                                        barBorderWidth,barBorderColor,true);
                                drawPolygon(m_GraphicsEx,
                                    getPolygon(hOffSet,vOffSet,0,y1,
                                                m_3DHOffset-1,m_3DVOffset-1),
                                        barBorder.getBorderType(),
                                        barBorderWidth,barBorderColor,false);
                            }
                        }

                        v.addElement(newColor);
                        v.addElement(gradColor);
                        v.addElement(new Rectangle(hOffSet,vOffSet,m_BarWidth,y1+1));
                        // The side face starts at the bar's right edge, spans its height, and uses
                        // the full 3D offsets.
                        v.addElement(getPolygon(hOffSet+m_BarWidth,vOffSet,0,y1,m_3DHOffset,m_3DVOffset));


                        // The top face is filled either flat or with the configured gradient
                        // between the gradient colour and the bar colour.
                        if(!m_GraphBarDetail.getGradientVisible()) {
                            //draw top poly
                            m_GraphicsEx.setColor(newColor);
                            m_GraphicsEx.fillPolygon(getPolygon(hOffSet,
                                                        vOffSet,
                                                        m_BarWidth,
                                                        0,
                                                        m_3DHOffset,
                                                        m_3DVOffset));
                        } else {
                            GradientPainter gradientPainter=
                                new GradientPainter(gradColor,newColor);
                            gradientPainter.paintPolygon(
                                m_GraphicsEx.getGraphics(),
                                    getPolygon(hOffSet,vOffSet,m_BarWidth,0,
                                                m_3DHOffset,m_3DVOffset),
                                    null,
                                    m_GraphBarDetail.getGradientExtent(),
                                    m_GraphBarDetail.getGradientAngle(),
					m_GraphBarDetail.getGradientMode());
                        }
                        if(m_GraphBarDetail.getBarBorderVisible()) {
                            if(barBorder!=null) {
                                //draw top border
                                if(barBorderStyle==AWTBorder.NONE) m_GraphicsEx.setColor(newColor);
                                drawPolygon(m_GraphicsEx,
                                        getPolygon(hOffSet,vOffSet-1,m_BarWidth,0,
                                                m_3DHOffset,m_3DVOffset),
                                        barBorder.getBorderType(),
                                        barBorderWidth,barBorderColor,true);
                            }
                        }
                    }  //zLabels - loop2 - series for same x

                    //draw the front rectangles and side polygons of the bars
                    Color gradColor=null,newColor=null;

                    boolean gradVisible=m_GraphBarDetail.getGradientVisible();
                    Rectangle rect;
                    Polygon polygon;
                    // Second pass: i advances four times per segment, matching the stride written
                    // in the first pass.
                    for(int i=0;i<v.size();) {
                        newColor=(Color)v.elementAt(i++);
                        gradColor=(Color)v.elementAt(i++);
                        rect=(Rectangle)v.elementAt(i++);
                        polygon=(Polygon)v.elementAt(i++);

                        if (!gradVisible) {
                                m_GraphicsEx.setColor(newColor);
                                m_GraphicsEx.fillRect(rect.x,rect.y,rect.width,rect.height);
                                m_GraphicsEx.fillPolygon(polygon);
                        } else {
                            GradientPainter gradientPainter=new GradientPainter(gradColor,newColor);
                            gradientPainter.paintPolygon(
                                    m_GraphicsEx.getGraphics(),rect,
                                    null,
                                    m_GraphBarDetail.getGradientExtent(),
                                    m_GraphBarDetail.getGradientAngle(),
					m_GraphBarDetail.getGradientMode());
                            gradientPainter.paintPolygon(m_GraphicsEx.getGraphics(),polygon,
                                null,m_GraphBarDetail.getGradientExtent(),
                                m_GraphBarDetail.getGradientAngle(),
					m_GraphBarDetail.getGradientMode());
                        }
                        // Front and side are bordered after their fills, so the fills do not cover
                        // the edges.
                        if(m_GraphBarDetail.getBarBorderVisible()) {
                                if(barBorder!=null) {
                                //draw side border
                                if(barBorderStyle==AWTBorder.NONE) {
                                    m_GraphicsEx.setColor(newColor);
                                }
                                barBorder.paintBorder(null,m_GraphicsEx.getGraphics(),rect.x,rect.y,rect.width,rect.height);
                                drawPolygon(m_GraphicsEx,polygon,
                                        barBorder.getBorderType(),
                                        barBorderWidth,barBorderColor,false);
                            }

                        }
                    }                     
                } //for xLabels 


	//draw the static mouse over text if enabled
	if(m_BarGraph.getMouseOverTextEnable()) 
	if(m_BarGraph.getMouseOverStaticTextEnable()) {

            // Static text is drawn only when both mouse-over text and its static mode are enabled,
            // and only after all bars, so the labels sit on top.
            drawStaticMouseOverText(m_GraphicsEx);
	}
        m_GraphicsEx.setColor(oldColor);
        }
        /**
         * Draw 2D graph on the specified GraphicsEx.
         */
        public void draw2DGraph() {

                // Draws every segment as a flat or gradient rectangle, using the same position
                // rules as getDrillDetail, then paints its border. Colours follow the z series, or
                // the x slot when there are no z labels.
                Color oldColor=m_GraphicsEx.getColor();

                double scale=m_YGradLength/m_YAbsGradLabel;
                double baseYPixel=m_YMaxLabelValue*scale;

                for(int loop=0;loop<m_XLabels;loop++) {

                    //loop according to no. of bars
                    for (int loop2=0;loop2<m_ZLabels;loop2++) {
                        int u=loop*m_ZLabels+loop2;
                        Object sbValueObj;
                        sbValueObj=m_SBDataMatrix.elementAt(u);
                        double SBValue=(new Double(sbValueObj.toString())).doubleValue();
                        Object dataObj=m_BarGraph.m_DataMatrix.elementAt(u);
                        double dataValue=(new Double(dataObj.toString())).doubleValue();
                        if(SBValue>m_YMaxLabelValue)
                            SBValue=m_YMaxLabelValue;
                        if(SBValue<m_YMinLabelValue)
                            SBValue=m_YMinLabelValue;
                        //compute the bar rectangle
                        int hOffSet=
                        	m_HOffset+(m_XGradLength*loop)+
					m_XGradLength/2
        				-m_BarWidth/2+m_GraphYAxisDetail.getAxisLineWidth();

        		int y1=(int)Math.abs(scale*dataValue);
			
			int vOffSet;
                        if(SBValue>=0.0) {
			    vOffSet=(int)(m_VOffset+baseYPixel-Math.abs(scale*SBValue));
                        } else {
			    vOffSet=(int)(m_VOffset+baseYPixel+Math.abs(scale*(SBValue))-y1);
                        }


                        Color newColor=null,gradColor=null;
			if(m_BarGraph.m_ZLabelList.size()==0) {

					newColor=m_BarGraphExplanNotes.
						getColor(loop,m_BarGraph.m_GraphFormTable);
					gradColor=m_BarGraphExplanNotes.
						getGradientColor(loop,m_BarGraph.m_GraphFormTable);
			} else {
					newColor=m_BarGraphExplanNotes.
						getColor(loop2,m_BarGraph.m_GraphFormTable);
					gradColor=m_BarGraphExplanNotes.
						getGradientColor(loop2,m_BarGraph.m_GraphFormTable);

			}
                        if(!m_GraphBarDetail.getGradientVisible()) {
                                m_GraphicsEx.setColor(newColor);
                                // The fill is y1+1 tall, and drawMouseOverEffect paints its
                                // borders with the same height, so the highlights line up with the
                                // bars.
                                m_GraphicsEx.fillRect(hOffSet,vOffSet,m_BarWidth,y1+1);
                        } else {
                            GradientPainter gradientPainter=new GradientPainter(gradColor,newColor);
                            gradientPainter.setDefaultAngle(m_GraphBarDetail.getGradientAngle());
                            gradientPainter.setDefaultExtent(m_GraphBarDetail.getGradientExtent());
                            Rectangle rect=new Rectangle(hOffSet,vOffSet,m_BarWidth,y1+1);
                            gradientPainter.paintPolygon(
                                    m_GraphicsEx.getGraphics(),rect,
                                    null,
                                    m_GraphBarDetail.getGradientExtent(),
                                    m_GraphBarDetail.getGradientAngle(),
					m_GraphBarDetail.getGradientMode());
                        }

			// The border is looked up for each segment and painted over the same rectangle as the
			// fill.
			AWTBorder barBorder=m_GraphBarDetail.getBarBorder();
			if(m_GraphBarDetail.getBarBorderVisible()) {
					if(barBorder!=null) {
						barBorder.getBorderWidth();
						barBorder.paintBorder(null,m_GraphicsEx.getGraphics(),hOffSet,vOffSet,m_BarWidth,y1+1);
                                        }
			}

                   }	//zLabels - loop2 - series for same x
                } //for xLabels 

	//draw the static mouse over text if enabled
	if(m_BarGraph.getMouseOverTextEnable()) 
		if(m_BarGraph.getMouseOverStaticTextEnable()) {

            drawStaticMouseOverText(m_GraphicsEx);
	}
        m_GraphicsEx.setColor(oldColor);
        }
        /**
         * Check which y axis label drill down item is hit by mouse press
         * @param x int - x  coordinate position of mouse press in screen
         * @param y int - y  coordinate position of mouse press in screen
         * @return DrillDownDetail - object that has the detail of drill down e.g.
         * control,form and item,and their values of the item hit by mouse press.
         * Returns null if no hit.
         * @see DrillDownDetail
         */

        public DrillDownDetail getClickedYAxisLabel(int x, int y) {

          // Walks the y label polygons from the lowest label upward, carrying the label value in
          // startYValue, and returns a detail whose only data is that value; the z and x indexes
          // are -1.
          int loop,cnt;
          Font font=m_GraphicsEx.getFont();

          if (m_PolYLabelList == null)
              return(DrillDownDetail)null;

          if(m_YAxisLabelFont!=null)
                          m_GraphicsEx.setFont(m_YAxisLabelFont);
          FontMetrics fm=m_GraphicsEx.getFontMetrics();
          NumberFormat nf=NumberFormat.getInstance();
          double startYValue=m_YMinLabelValue;

          // cnt is the gradation count, so there are cnt+1 labels and the loop runs while
          // loop<=cnt; m_PolYLabelList must hold that many entries. Example: min -20, step 10 and
          // cnt 5 give values -20 through 30, and a hit on index 2 returns 0.
          cnt=m_PlusYClipLabels+m_MinusYClipLabels;
          int yLabelsHeight=fm.getHeight();
          int m_HOffSet=m_HOffset;

          //parse format from axis format string
          ValueFormat valueFormat=
              new ValueFormat(m_GraphYAxisDetail.getAxisLabelFormat());

          if((m_GraphYAxisDetail.getAxisLabelFormat()==null)||(m_GraphYAxisDetail.getAxisLabelFormat().equals(""))) {
              valueFormat.setMaximumFractionDigit(m_GraphYAxisDetail.getMaximumFractionDigit());
              valueFormat.setCommaFormat(m_GraphYAxisDetail.isCommaFormatted());
              valueFormat.setSuffixUnit(m_GraphYAxisDetail.getUnitPosition());
              valueFormat.setUnitText(m_GraphYAxisDetail.getUnitText());
              valueFormat.setNegativeValRep(m_GraphYAxisDetail.getNegativeValueRep());
          }
                   int tickWidth=0;
                   if(m_GraphYAxisDetail.getAxisTickLineVisible()) {
                       int tickHeight=getTickHeight(m_GraphYAxisDetail);
                       tickWidth=m_HOffSet-tickHeight;
                   }



          for(loop=0;loop<=cnt;loop++) {
                //if label is hit - return its value
                if(m_PolYLabelList[loop]!=null&&m_PolYLabelList[loop].contains(x,y)) {
                   m_GraphicsEx.setFont(font);
                   DrillDownDetail drillDownDet=
                       new DrillDownDetail(-1,null,
                                           -1,
                                           null,
                                           startYValue,
                                           null);
                   return drillDownDet;
                }
                // Each step adds the gradation value through FixedDecimal.add rather than plain
                // double addition.
                startYValue=
                FixedDecimal.add(startYValue,
                                            m_YAbsGradLabel);
            }
          // The font is restored before the null return, just as it is on a hit.
          m_GraphicsEx.setFont(font);
          return(DrillDownDetail)null;
    }
//draw the mouse over text of all bars
public Rectangle drawStaticMouseOverText(GraphicsEx graphicsEx) {

	// Draws the mouse-over text for every segment; it returns null both for null graphics and
	// after drawing.
	if (graphicsEx==null)
		return (Rectangle)null;
            double scale=m_YGradLength/m_YAbsGradLabel;
            double baseYPixel=m_YMaxLabelValue*scale;
            Color oldColor=graphicsEx.getColor();
	Font oldFont=graphicsEx.getFont();
            Color foreground,background,borderColor=null,shadowColor=null;
        boolean isText=false;
        isText=m_BarGraph.getMouseOverTextBackgroundVisible();
        background= m_BarGraph.getMouseOverTextBackground();
        foreground=m_BarGraph.getMouseOverTextForeground();
        Font textFont=m_BarGraph.getMouseOverTextFont();
        m_BarGraph.getMouseOverTextAlignment();
        if(textFont!=null)
            graphicsEx.setFont(textFont);
        graphicsEx.getFontMetrics().getHeight();

            int borderStyle=m_BarGraph.getMouseOverTextBorderStyle();
            int shadowStyle=m_BarGraph.getMouseOverTextShadowStyle();
            int borderWidth=0,shadowWidth=0;
            if(borderStyle!=-1) {
                borderWidth=m_BarGraph.getMouseOverTextBorderWidth();
                borderColor=m_BarGraph.getMouseOverTextBorderColor();
            }
            if(shadowStyle!=-1) {
                shadowWidth=m_BarGraph.getMouseOverTextShadowWidth();
                shadowColor=m_BarGraph.getMouseOverTextShadowColor();
            }
            // Missing border, shadow, background or foreground colours fall back to the colour
            // current on entry.
            if(borderColor==null)
                borderColor=oldColor;
            if(shadowColor==null)
                shadowColor=oldColor;

            if(background==null)
                background=oldColor;
            if(foreground==null)
                foreground=oldColor;

        	// Both running bases restart at zero for each slot.
        	for(int loop=0;loop<m_XLabels;loop++) {

		//stack bases for positive and negative values
		double baseYPos=0,baseYNeg=0;
                for(int loop1=0;loop1<m_ZLabels;loop1++) {

               		Object sbValueObj;
                	int u=loop*m_ZLabels+loop1;
                        sbValueObj=m_SBDataMatrix.elementAt(u);
                        double SBValue=(new Double(sbValueObj.toString())).doubleValue();
                        Object dataObj=m_BarGraph.m_DataMatrix.elementAt(u);
                        double dataValue=(new Double(dataObj.toString())).doubleValue();
                        if(SBValue>m_YMaxLabelValue)
                        	SBValue=m_YMaxLabelValue;
                        if(SBValue<m_YMinLabelValue)
                        	SBValue=m_YMinLabelValue;

            		//compute the bar rectangle
        			int hOffSet=m_HOffset+(m_XGradLength*loop)+m_XGradLength/2
        				-m_BarWidth/2+m_GraphYAxisDetail.getAxisLineWidth();

        			int y1;
				int vOffSet;
                                // Unlike the drawing code, the segment height here is the
                                // difference between consecutive clamped totals of the same sign,
                                // so a segment cut off by the axis range gets a shorter text box.
                                // Example with scale 2: values 3 and 4 give heights 6 then 8; with
                                // a maximum of 5 the second total clamps to 5 and its height
                                // becomes 4.
                                if(SBValue>=0.0) {
					y1=(int)(Math.abs(scale*(SBValue-baseYPos)));
					vOffSet=(int)(m_VOffset+baseYPixel-Math.abs(scale*SBValue));
                                        baseYPos=SBValue;
                                } else {
					// For negatives the box starts at the previous negative total below zero and
					// reaches down to the current one.
					y1=(int)(Math.abs(scale*(SBValue-baseYNeg)));
					vOffSet=(int)(m_VOffset+baseYPixel+Math.abs(scale*(baseYNeg)));
                                        baseYNeg=SBValue;
                                }
				Color newColor=null;
				if(m_BarGraph.m_ZLabelList.size()==0) {

					newColor=m_BarGraphExplanNotes.
						getColor(loop,m_BarGraph.m_GraphFormTable);
				} else {
					newColor=m_BarGraphExplanNotes.
						getColor(loop1,m_BarGraph.m_GraphFormTable);
				}
				// The detail built here mirrors getDrillDetail, carrying the raw value and the
				// series colour.
				Object labelName=null;
				if(m_BarGraph.m_ZLabelList.size()>0)
					labelName=m_BarGraph.m_ZLabelList.elementAt((loop1));
				//draw the mouse over text over it
				drawMouseOverText(graphicsEx,
					new DrillDownDetail(loop1,
						labelName,loop,m_BarGraph.m_XLabelList.elementAt(loop),
						dataValue,newColor),hOffSet,vOffSet,m_BarWidth,y1);

                    	} //zLabel



		}

            // Colour and font are restored, because the text font may have been changed on entry.
            graphicsEx.setColor(oldColor);
	graphicsEx.setFont(oldFont);
                
            return (Rectangle)null;
    }
}
