package com.cydevia.graphx.mix;

import com.cydevia.graphx.Common;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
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
import com.cydevia.graphx.line.LineGraphExplanNotes;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;

public class CombinedGraphTypeObject extends GraphTypeObject implements Serializable {

    protected int m_XLength;
    protected int m_YClipLength;
    protected int m_Width;
    protected int m_HOffset;
    protected int m_VOffset;
    protected int m_XLabels;
    protected int m_Z2Labels;
    protected int m_XLabelVSteps;
    private BarGraph m_BarGraph;
    private LineGraph m_LineGraph;
    protected int m_LineWidth;
    protected int m_XGradLength;
    protected int m_YGradLength2;
    protected double m_YAbsGradLabel2;
    protected double m_YMinLabelValue2,m_YMaxLabelValue2;
    protected GraphLabel m_GraphLabel;
    protected LineGraphExplanNotes m_LineGraphExplanNotes;
    protected GraphTitleDetail m_GraphTitleDetail;
    protected GraphYAxisDetail m_GraphYAxisDetail;
    protected GraphXAxisDetail m_GraphXAxisDetail;
    protected GraphYAxisDetail m_Graph2_YAxisDetail;
    protected int m_3DHOffset,m_3DVOffset;
    protected Font m_XAxisLabelFont;
    protected boolean m_Is3DGraph;
    protected TextAlign m_TextAlign;
    protected CombinedGraph m_CombinedGraph;
    protected Polygon[] m_PolXLabelList;
    protected Rectangle m_GraphXAxisRectangle;
    protected Rectangle m_MouseOverTextRect_Graph1;
    protected Font m_TitleFont;
    protected int m_TitleFontHeight;
    protected int m_TitleHeight;
    private boolean m_IsPointOnBarGraph;
    private boolean m_IsPointOnLineGraph;


    /**
     * Draws alternating grid strips, rotated X labels, and the axis name. It records the label
     * polygons and m_GraphXAxisRectangle, then restores the font and colour.
     */
    protected void drawXAxisLabels()
    {
        Font oldFont = m_GraphicsEx.getFont();
        Color col;
        col = m_GraphicsEx.getColor();

        // Rebuilt on every draw, one slot per X label. Slots for labels that are skipped or hidden
        // stay null, and hit testing ignores them.
        m_PolXLabelList = new Polygon[m_XLabels];

        int VOffset = m_VOffset + m_GraphXAxisDetail.getAxisLineWidth();

        if(m_XAxisLabelFont!=null)m_GraphicsEx.setFont(m_XAxisLabelFont);
        FontMetrics fm = m_GraphicsEx.getFontMetrics();

        //use to calculate the angle if m_xoverlapaxislabelenable is true
        boolean is_xoverlapaxislabel = m_GraphXAxisDetail.getOverLapAxisLabelEnable();
        // With overlap enabled every label is drawn and staggered over m_XLabelVSteps rows.
        // Otherwise only every m_XLabelVSteps-th label is drawn, all on the first row.
        // m_XLabelVSteps must be non-zero, or the modulo throws ArithmeticException.
        int XPrecision = is_xoverlapaxislabel?1:m_XLabelVSteps;

        String label;
        String limitstring = m_GraphLabel.getXMaxLabelWidthString();
        int h = fm.getHeight();
        int w = fm.stringWidth(limitstring);
        int rotateangle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
        // this is used to get the actual label size based on the rotated angle
        double rotate_sin = w * Math.sin(Math.toRadians(Math.abs(rotateangle)));
        double rotate_cos = h * Math.cos(Math.toRadians(Math.abs(rotateangle)));

        int axis_linewidth = m_GraphYAxisDetail.getAxisLineWidth();

        Color strip_color = null;
        Color label_col = null;
        Color label_bgcolor = null;

        int grid_linewidth = 0;
        int hLabel;

        ValueFormat vf = null;

        if(m_GraphXAxisDetail.getAxisGridStripVisible())
        {
            strip_color = m_GraphXAxisDetail.getAxisGridStripColor();
            if(strip_color==null)strip_color = col;

            if(m_GraphXAxisDetail.getAxisGridLineVisible())
                grid_linewidth = m_GraphXAxisDetail.getAxisGridLineWidth();
        }

        if(m_GraphXAxisDetail.getAxisLabelVisible())
        {
            label_col = m_GraphXAxisDetail.getAxisLabelForeground();
            label_bgcolor = m_GraphXAxisDetail.getAxisLabelBackground();

            //label format
            vf = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(),m_GraphXAxisDetail.getXAxisLabelStrLen());
            if(m_GraphXAxisDetail.getAxisLabelFormat()==null || m_GraphXAxisDetail.getAxisLabelFormat().equals(""))
            {
                vf.setMaximumFractionDigit(m_GraphXAxisDetail.getMaximumFractionDigit());
                vf.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted());
                vf.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition());
                vf.setUnitText(m_GraphXAxisDetail.getUnitText());
                vf.setNegativeValRep(m_GraphXAxisDetail.getNegativeValueRep());
            }

            if(label_col==null)label_col = col;

            if(label_bgcolor==null)label_bgcolor = col;
        }

        if(m_GraphXAxisDetail.getAxisGridStripVisible() || m_GraphXAxisDetail.getAxisLabelVisible())
        {
            for(int i=0;i<m_XLabels;i++)
            {

                // draw axis strip
                if(m_GraphXAxisDetail.getAxisGridStripVisible())
                    if(i%2==0 && i<m_XLabels-1)  // a strip on every even slot except the last one
                    {
                        m_GraphicsEx.setColor(strip_color);
                        int strip_x,strip_y;

                        if(m_Is3DGraph) //3D
                        {
                            strip_x = m_HOffset + m_XGradLength*i + axis_linewidth + grid_linewidth;
                            strip_y = m_VOffset + m_YClipLength;

                            int strip_x_3d = strip_x + m_3DHOffset;
                            int strip_y_3d = strip_y - m_3DVOffset + 1;

                            // In 3D a strip is a floor polygon plus a back-wall rectangle shifted
                            // by the 3D offsets. It also starts after the grid line width.
                            m_GraphicsEx.fillPolygon(getPolygon(strip_x-1,strip_y,m_XGradLength,0,m_3DHOffset,m_3DVOffset));
                            m_GraphicsEx.fillRect(strip_x_3d,strip_y_3d - m_YClipLength,m_XGradLength,m_YClipLength);

                        }
                        else //2D
                        {
                            strip_x = m_HOffset + m_XGradLength*i + axis_linewidth;
                            strip_y = m_VOffset;
                            m_GraphicsEx.fillRect(strip_x, strip_y,m_XGradLength,m_YClipLength);
                        }

                        m_GraphicsEx.setColor(col);
                    }

                // draw label
                if(m_GraphXAxisDetail.getAxisLabelVisible())
                {
                    Polygon xlabelpoly = null;

                    if(i%XPrecision==0)
                    {
                        String strLabel = "";
                        Object obj = m_BarGraph.m_XLabelList.elementAt(i);
                        if(obj!=null)
                        {
                            if(vf!=null)
                                label = vf.getString(obj);
                            else
                                label = obj.toString();
                            strLabel = Common.getDisplayValue(m_GraphXAxisDetail.getAxisDisplayMap(),label);
                        }

                        int x = m_HOffset + m_XGradLength*i + m_XGradLength/2 + m_GraphYAxisDetail.getAxisLineWidth();
                        // The row index (i % m_XLabelVSteps) times the rotated height, plus one
                        // line. For example, VOffset 20, clip 200, rotated height 40, i=5, 3 steps
                        // gives row 2 and y = 20+200+80+12 = 312.
                        int y = (int)(VOffset + m_YClipLength + ((rotate_sin+rotate_cos)*(i%m_XLabelVSteps)+h));
                        if(m_GraphXAxisDetail.getAxisTickLineVisible())
                            y += getTickHeight(m_GraphXAxisDetail);

                        m_TextAlign.setAlignType(2);

                        //draw rotated label
                        xlabelpoly =m_TextAlign.drawString(m_GraphicsEx,strLabel,label_col,m_GraphXAxisDetail.getAxisLabelBackgroundVisible(),label_bgcolor,
                            x,y,rotateangle,false);
                    }

                    m_PolXLabelList[i] = xlabelpoly;
                }
                else
                    h = 0;//not visible
            }

            // resume the color after draw
            m_GraphicsEx.setColor(col);
        }

        m_GraphicsEx.setFont(oldFont);

        // -- consider the tick or not; set the x axis rectangle
        hLabel = (int)(rotate_sin+rotate_cos);

        if(!m_GraphXAxisDetail.getAxisLabelVisible())
            hLabel = 0;

        //SIN and cos value according to the label No
        int lineno = is_xoverlapaxislabel?m_XLabelVSteps:1;
        int height_xlabel = hLabel*lineno + h/4;  // the height under the labels


        int axisname_x = m_HOffset;
        int axisname_y = m_VOffset + m_YClipLength + m_GraphXAxisDetail.getAxisLineWidth();
        // the xaxis rectangle
        if(m_GraphXAxisDetail.getAxisTickLineVisible())
        {
            height_xlabel += getTickHeight(m_GraphXAxisDetail);
            axisname_y += getTickHeight(m_GraphXAxisDetail);
        }

        // Covers the labels and ticks across the full X length; the axis name is drawn below this
        // rectangle.
        m_GraphXAxisRectangle = new Rectangle(axisname_x,axisname_y,m_XLength,height_xlabel);


        String str = m_GraphXAxisDetail.getAxisName();
        // getAxisName must not return null here, since equals is called on it.
        if(m_GraphXAxisDetail.getAxisNameVisible() && !str.equals(""))
        {
            if(m_GraphXAxisDetail.getAxisNameMaxLine()>0)   //0 is invisible
            {
                Font axisFont = m_GraphXAxisDetail.getAxisNameFont();
                if(axisFont!=null)m_GraphicsEx.setFont(axisFont);
                FontMetrics fm1 = m_GraphicsEx.getFontMetrics();

                int h1 = fm1.getHeight();
                int w1 = fm1.stringWidth(str);

                Color title_fgcolor  = m_GraphXAxisDetail.getAxisNameForeground();
                Color title_bgcolor = m_GraphXAxisDetail.getAxisNameBackground();

                int line_width = 0;                        //the line number
                // Reserved height is one line per allowed row plus a gap of a sixth of a line.
                // Borders and shadows are counted twice because they appear on both sides.
                int height_text = h1*m_GraphXAxisDetail.getAxisNameMaxLine();       // the real height the text needed
                int title_brdstyle = m_GraphXAxisDetail.getAxisNameBorderStyle();
                int title_shdstyle = m_GraphXAxisDetail.getAxisNameShadowStyle();

                if(title_fgcolor==null)title_fgcolor = col;
                if(title_bgcolor==null)title_bgcolor = col;

                int def_gap = h1/6; //use to define the default gap.
                height_text += def_gap;

                if(title_brdstyle!=-1)
                    height_text += 2*m_GraphXAxisDetail.getAxisNameBorderWidth();
                if(title_shdstyle!=-1)
                    height_text += 2*m_GraphXAxisDetail.getAxisNameShadowWidth();

                // top of the axis name, below the labels
                int axisname_text_y = VOffset + m_YClipLength + height_xlabel + h1 - h1/6;

                // the actual height of the wrapped text
                int hReal = DrawString.getStringHeight(m_GraphicsEx,str,m_XLength,height_text,title_brdstyle,m_GraphXAxisDetail.getAxisNameBorderWidth(),
                        title_shdstyle,m_GraphXAxisDetail.getAxisNameShadowWidth(),m_GraphXAxisDetail.getAxisNameAlign(),line_width);

                m_GraphicsEx.setColor(title_fgcolor);

                DrawString.drawString(m_GraphicsEx,str,
                        axisname_x,axisname_text_y,m_XLength,hReal,                        //rectangle
                        m_GraphXAxisDetail.getAxisNameBackgroundVisible(),title_bgcolor,    //fill rectangle
                        title_brdstyle,m_GraphXAxisDetail.getAxisNameBorderWidth(),m_GraphXAxisDetail.getAxisNameBorderColor(),    //border
                        title_shdstyle,m_GraphXAxisDetail.getAxisNameShadowWidth(),m_GraphXAxisDetail.getAxisNameShadowColor(),//shadow
                        m_GraphXAxisDetail.getAxisNameAlign(),line_width);

            }
        }


        m_GraphicsEx.setFont(oldFont);
        m_GraphicsEx.setColor(col);
    }



/**
 * Draws the mouse-over text for every line-graph point at once, on the second Y scale. It always
 * returns null and draws nothing when gc is null.
 */
public Rectangle drawStaticMouseOverTextLine(GraphicsEx gc)
  {
    if(gc==null) return((Rectangle)null);
    int grafh=m_YGradLength2;
    // Pixels per value unit on the second Y scale, with zero_axis the distance from the top down
    // to value 0. For example, 200 px over a range of 100 with a max of 60 gives step 2 and
    // zero_axis 120. A value of 25 lands at m_VOffset+70, and -10 lands at m_VOffset+140.
    double step=(double)grafh/m_YAbsGradLabel2;
    double zero_axis= m_YMaxLabelValue2*step;

    int line_width=m_LineWidth;

      //save the graphic parameters ------------------------
    Color col0 = gc.getColor();
    Font save_font=gc.getFont();
    //-------------------------------------------------------
     Color mouse_bgcolor=null;
     Color mouse_fgcolor=null;

     Font mouse_font=null;
     int alignType = 0;
     m_LineGraph.getMouseOverTextBackgroundVisible();
     mouse_bgcolor=m_LineGraph.getMouseOverTextBackground();
     mouse_fgcolor=m_LineGraph.getMouseOverTextForeground();
     mouse_font=m_LineGraph.getMouseOverTextFont();
     alignType = m_LineGraph.getMouseOverTextAlignment();

    //--------------------------------------
    Color col_border=null,shadowcol = null;

    if(mouse_font!=null) gc.setFont(mouse_font); //use new font

    FontMetrics fm1 = gc.getFontMetrics(); //give the new font
    int h1 = fm1.getHeight();

      int nBorderStyle = m_LineGraph.getMouseOverTextBorderStyle();
    int nShadowStyle = m_LineGraph.getMouseOverTextShadowStyle();
      int nBorderWidth = 0,nShadowWidth = 0;
      if( nBorderStyle!= -1)
    {
        nBorderWidth = m_LineGraph.getMouseOverTextBorderWidth();
        col_border = m_LineGraph.getMouseOverTextBorderColor();
    }

    if( nShadowStyle!=-1)
    {
        nShadowWidth = m_LineGraph.getMouseOverTextShadowWidth();
        shadowcol = m_LineGraph.getMouseOverTextShadowColor();
    }

    if(col_border==null)col_border=col0;
    if(shadowcol==null)shadowcol=col0;
    if(mouse_bgcolor==null)mouse_bgcolor=col0;
    if(mouse_fgcolor==null)mouse_fgcolor=col0;

    int YPoint=0,XPoint=0;
   for(int xi=0;xi<m_XLabels ;xi++)
     for(int yi=0;yi<m_Z2Labels ;yi++)
     {
             // The line data matrix is laid out by X label first: entry xi*m_Z2Labels+yi, e.g. 3
             // series, xi=2, yi=1 gives index 7. It must hold at least m_XLabels*m_Z2Labels
             // entries.
             int ai=xi*m_Z2Labels +yi;
     Object y_Obj=m_LineGraph.m_DataMatrix.elementAt(ai);

     // Each entry is parsed through toString, so a null entry throws NullPointerException and a
     // non-numeric one throws NumberFormatException.
     double zr_max = (new Double (y_Obj.toString())).doubleValue();

    // Values are clamped to the second axis range so the text stays inside the plot area. The
    // clamped value, not the raw one, goes into the DrillDownDetail.
    if(zr_max>m_YMaxLabelValue2)
      zr_max = m_YMaxLabelValue2;
     if(zr_max<m_YMinLabelValue2)
      zr_max = m_YMinLabelValue2;

      // Centre of the X slot, shifted by one line width per series around it. For example, HOffset
      // 50, slot 40, xi 1, line width 4, 3 series, yi 0 gives 50+40+20-6 = 104, plus the second Y
      // axis line width.
      XPoint=(int)( m_HOffset + m_XGradLength*xi + m_XGradLength/2
           + m_LineWidth*(yi-m_Z2Labels /2.0) + m_Graph2_YAxisDetail.getAxisLineWidth());

      int YPointAbs = (int)Math.abs(step*zr_max);

      if(zr_max >= 0 )
      {
          YPoint=(int)( m_VOffset +  zero_axis -YPointAbs);
      }
      else
      {
        YPoint= (int)(m_VOffset+ zero_axis +YPointAbs);
      }

      Color last_col = null;

      // With no Z labels there is a single series, so colours go by X index instead of series
      // index.
      if(m_LineGraph.m_ZLabelList.size()==0)
         last_col = m_LineGraphExplanNotes.getColor(xi,m_LineGraph.m_GraphFormTable);
      else
         last_col = m_LineGraphExplanNotes.getColor(yi,m_LineGraph.m_GraphFormTable);

     if(m_Is3DGraph) //3D
      {
        // Integer division moves the point half the 3D depth, to mid-depth.
        XPoint+=(int)m_3DHOffset/2;
        YPoint-= (int)m_3DVOffset/2;
      }

       Object z_Obj=null;
       if (m_LineGraph.m_ZLabelList.size() > 0)
         z_Obj=m_LineGraph.m_ZLabelList.elementAt(yi);

       drawMouseOverText(gc,new DrillDownDetail(yi,z_Obj, xi, m_BarGraph.m_XLabelList.elementAt(xi),zr_max,last_col),XPoint,YPoint,line_width,YPointAbs,false);

    }

   gc.setColor(col0); //restore to the original colors
   gc.setFont(save_font); //restore to the original values

 return((Rectangle)null);
}




    /**
     * With a null gc nothing is drawn; only the hit graph is recorded: 0 for bar, 1 for line, -1
     * when neither or both flags are set.
     */
    public DrillDownDetail setMouseOverPoint(GraphicsEx gc,int x, int y)
  {
    DrillDownDetail drillDetail;


    drillDetail = getDrillDetail(x,y);

    if (gc == null)
    {
        if(m_IsPointOnBarGraph && !m_IsPointOnLineGraph){
            m_CombinedGraph.setPointOnGraph(0);
        }
        else if(m_IsPointOnLineGraph && !m_IsPointOnBarGraph){
            m_CombinedGraph.setPointOnGraph(1);
        }
        else{
             m_CombinedGraph.setPointOnGraph(-1);
        }
    return drillDetail ;
    }



    // && binds tighter than ||, so the bar graph handles the point when only the bar was hit, or
    // when bar mouse-over text is enabled and a bar text rectangle is set; every other case,
    // including a point on neither graph, goes to the line graph.
    if(m_IsPointOnBarGraph && !m_IsPointOnLineGraph ||
        m_BarGraph.getMouseOverTextEnable() && m_MouseOverTextRect_Graph1 != null){
        m_CombinedGraph.setPointOnGraph(0);
        return setMouseOverPoint_BarGraph(gc,x,y,drillDetail);
    }
    else{
        m_CombinedGraph.setPointOnGraph(1);
        return setMouseOverPoint_LineGraph(gc,x,y,drillDetail);
    }

  };


  /**
   * Hit-tests against the polygons recorded by the last drawXAxisLabels call, so it returns null
   * before the first draw. m_XLabels must not exceed the array length from that draw.
   */
  public DrillDownDetail getClickedXAxisLabel(int x,int y){

      if(!m_GraphXAxisDetail.getAxisLabelVisible()){
          return null;
      }

      if(m_PolXLabelList == null){
          return null;
      }

      //get the font of the Gradule
      Font oldFont = m_GraphicsEx.getFont();

      int VOffset = m_VOffset + m_GraphXAxisDetail.getAxisLineWidth();

      if(m_XAxisLabelFont!=null)m_GraphicsEx.setFont(m_XAxisLabelFont);
      FontMetrics fm = m_GraphicsEx.getFontMetrics();

      int h = fm.getHeight();

      ValueFormat vf = null;

       //label format
      vf = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(),m_GraphXAxisDetail.getXAxisLabelStrLen());
      if(m_GraphXAxisDetail.getAxisLabelFormat()==null || m_GraphXAxisDetail.getAxisLabelFormat().equals(""))
      {
         vf.setMaximumFractionDigit(m_GraphXAxisDetail.getMaximumFractionDigit());
         vf.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted());
         vf.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition());
         vf.setUnitText(m_GraphXAxisDetail.getUnitText());
         vf.setNegativeValRep(m_GraphXAxisDetail.getNegativeValueRep());
      }

     String label;
     for(int i=0;i<m_XLabels;i++)
     {
        String strLabel = "";
        Object obj = m_BarGraph.m_XLabelList.elementAt(i);
        if(obj!=null)
        {
           if(vf!=null)
                label = vf.getString(obj);
           else
                label = obj.toString();
           strLabel = label;
        }

        if(m_PolXLabelList[i]!=null && m_PolXLabelList[i].contains(x,y)){
            m_GraphicsEx.setFont(oldFont);
            // Series fields are -1/null because only an X label was clicked.
            return new DrillDownDetail(-1,null,i,m_BarGraph.m_XLabelList.elementAt(i),-1.0,null);
        }

     }

     m_GraphicsEx.setFont(oldFont);

    return null;
}




    /**
     * Sets m_TitleHeight to the wrapped title height plus one font line. The reserved height is
     * font height times max lines, plus a sixth of a line, plus doubled border and shadow widths.
     * For example, 18*2+3+2*2 = 43.
     */
    public void initTitle()
    {

        Font oldFont = m_GraphicsEx.getFont();
        m_TitleHeight = 0;
        m_TitleFont = m_GraphTitleDetail.getGraphTitleFont();
        if(m_TitleFont!=null)m_GraphicsEx.setFont(m_TitleFont);

        m_TitleFontHeight = m_GraphicsEx.getFontMetrics().getHeight();
        int textheight = m_TitleFontHeight * m_GraphTitleDetail.getGraphTitleMaxLine(); // the height must reserve to hold the text

        int title_brdstyle = m_GraphTitleDetail.getGraphTitleBorderStyle();
        int title_shdstyle = m_GraphTitleDetail.getGraphTitleShadowStyle();

        // check if the title need reserve a place
        int def_gap = m_TitleFontHeight/6; //use to define the default gap.
        textheight += def_gap;

        if(title_brdstyle!=-1) textheight += 2*m_GraphTitleDetail.getGraphTitleBorderWidth();
        if(title_shdstyle!=-1) textheight += 2*m_GraphTitleDetail.getGraphTitleShadowWidth();

        // Leaves a margin of one title font height off the graph width for wrapping.
        int graph_width = m_Width - m_TitleFontHeight;

        m_TitleHeight = DrawString.getStringHeight(m_GraphicsEx,m_GraphTitleDetail.getGraphTitle(), graph_width,textheight,
                                title_brdstyle,m_GraphTitleDetail.getGraphTitleBorderWidth(),
                                title_shdstyle,m_GraphTitleDetail.getGraphTitleShadowWidth(),
                                m_GraphTitleDetail.getGraphTitleAlign(),0);
        m_TitleHeight += m_TitleFontHeight;
        // The graphics font is restored, but m_TitleFont keeps the title font for later use.
        m_GraphicsEx.setFont(oldFont);
    }

}
