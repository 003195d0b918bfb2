package com.cydevia.graphx.mix;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphTitleDetail;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.BarGraphExplanNotes;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.line.LineGraphExplanNotes;
import com.cydevia.graphx.line.LineGraphTypeObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * A bar graph (graph1) and a line graph (graph2) share one Y axis and X axis here. Each keeps its
 * own Z notes, placed by m_ExplanAreaPosition and m_ExplanAreaPosition2.
 */
public class CombinedGraphTypeObject extends GraphTypeObject implements Serializable 
{

    private BarGraph m_BarGraph;
    private LineGraph m_LineGraph;

    protected int m_Width;
    protected int m_Height;
// ==>>Graph Area&Graph Axis
    protected int m_GraphAreaWidth;
    protected int m_ExplanArea1_Width;
    protected int m_ExplanArea2_Width;

    protected int m_ExplanArea1_Height;
    protected int m_ExplanArea2_Height;
// ==>>Graph Area&Graph Axis           
    protected int m_XLabels;
    protected int m_XGradLength;
    protected int m_YClipLength ; 
    protected int m_YGradLength ; 
    protected double m_YAbsGradLabel ; 
    protected double m_YMaxLabelValue ; // for graphing
    protected double m_YMinLabelValue ; // for graphing

    protected int m_Z1Labels;
    protected int m_Z2Labels;
// ==>>Graph Area&Graph Axis 
    protected int m_LineWidth; 
 

    protected BarGraphExplanNotes m_BarGraphExplanNotes;
    protected LineGraphExplanNotes m_LineGraphExplanNotes;

    protected GraphTitleDetail        m_GraphTitleDetail        ;
    protected GraphYAxisDetail        m_GraphYAxisDetail        ;
    protected GraphZAxisDetail        m_Graph1_ZAxisDetail      ;
    protected GraphZAxisDetail        m_Graph2_ZAxisDetail      ;

    protected int m_BarWidth;

    protected int m_HOffset; 
    protected int m_VOffset;
    protected Font m_TitleFont;
    protected int m_TitleFontHeight;
    protected int m_TitleHeight;
    protected int m_XAxisHeight; 
    protected boolean m_Is3DGraph;
    protected int m_3DHOffset;
    protected int m_3DVOffset;
    protected int m_ExplanAreaPosition;
    protected int m_ExplanAreaPosition2;
    // alignment for graph2 explanation notes
    protected int m_ExplanAreaAlign2;

    protected Rectangle m_Graph2_ZAxisRectangle;
    protected Rectangle m_TitleRectangle;

    LineGraphTypeObject m_LineGraphObj;

    /**
     * Places and draws the line graph's Z notes. Positions 1 (top) and 5 (bottom) lay them out
     * horizontally, and any other position puts them at the left (7) or right of the graph area.
     */
    protected void drawExplanNotes2()
    {
        int dx          = 0;
        int dy          = 0;

        if (m_Graph2_ZAxisDetail.getZAxisVisible() &&
            m_LineGraph.m_ZLabelList.size() > 0 ) {

            int notesHeight = m_ExplanArea2_Height;

            int H=m_Height-m_TitleHeight -5;

            int graphTitleAlign = m_GraphTitleDetail.getGraphTitleAlign() ;

            // 
            // Z notes(1)
            //

            if (1 == m_ExplanAreaPosition2 ||
                5 == m_ExplanAreaPosition2) {
                if (1 == m_ExplanAreaPosition2) {

                    // Bit 0x10 of the title alignment puts the title below the plot (see
                    // drawTitle), so top notes then start just 6 px down instead of under the
                    // title.
                    if ((graphTitleAlign & 0x10) !=0) {
                        dy = 6 ; 
                    }
                    else {
                        dy = m_TitleHeight ; 
                    }

                    // When both note blocks share the top position, graph2's notes stack under
                    // graph1's notes with a 6 px gap.
                    if (m_ExplanAreaPosition2 == m_ExplanAreaPosition) {
                        dy = dy + m_ExplanArea1_Height + 6 ; 
                    }

                } else {
                    if ((graphTitleAlign & 0x10) !=0) {
                        dy = m_Height-m_TitleHeight-notesHeight ;
                    }
                    else {
                        dy = m_Height-6-notesHeight ; 
                    }
                }

                // 2 left align 
                // 3 center align (default);
                // 4 right align
                if (2 == m_ExplanAreaAlign2) {
                    dx=20 ; 
                } else if (4 == m_ExplanAreaAlign2) {
                    dx= m_Width - m_ExplanArea2_Width ; 
                } else {
                    // Centred: with width 600 and notes width 200, dx = 300 - 90 = 210.
                    dx= m_Width/2 - (m_ExplanArea2_Width-20)/2 ; 
                }
            } else {

                // the notes height is recomputed for the available height
                int noteNameHeight = m_LineGraphExplanNotes.getNoteNameHeight(m_ExplanArea2_Width, H);
                // On the sides the notes height is recomputed to fit H, the height left after the
                // title and a 5 px margin, so it can differ from m_ExplanArea2_Height.
                notesHeight = m_LineGraphExplanNotes.getNoteHeight(m_ExplanArea2_Width,
                                                                   H - noteNameHeight,
                                                                   m_LineGraph.m_ZLabelList) + noteNameHeight;

                int borderStyle = m_Graph2_ZAxisDetail.getZAxisBorderStyle();
                int shadowStyle = m_Graph2_ZAxisDetail.getZAxisShadowStyle();
                int bWidth = 0;
                int sWidth = 0;
                if (borderStyle != -1) {
                    bWidth = m_Graph2_ZAxisDetail.getZAxisBorderWidth();
                }
                if (shadowStyle != -1) {
                    sWidth = m_Graph2_ZAxisDetail.getZAxisShadowWidth();
                }

                if (7== m_ExplanAreaPosition2) { // Left 
                    dx=20 ; 
                } else {
                    dx = m_GraphAreaWidth+20 ; 
                }

                // Side notes move past graph1's notes, plus a 6 px gap, when both blocks are on
                // the same side or graph1's notes are on the left (7).
                if (m_ExplanAreaPosition2 == m_ExplanAreaPosition ||
                    m_ExplanAreaPosition == 7) {
                    dx= dx + m_ExplanArea1_Width + 6 ; 
                }

                // Vertical alignment: 8 puts the notes near the top and 16 near the bottom; any
                // other value centres them in the height left by the title.
                if (8 == m_ExplanAreaAlign2) {
                    if ((graphTitleAlign & 0x10) !=0) {
                        dy = 10;
                    }
                    else {
                        dy = m_TitleHeight;
                    }
                } else if (16 == m_ExplanAreaAlign2) {
                    if ((graphTitleAlign & 0x10) !=0) {
                        dy = m_Height - m_TitleHeight - notesHeight;
                    }
                    else {
                        dy = m_Height - notesHeight;
                    }
                    // At the bottom the box is lifted by one border width and one shadow width, so
                    // its frame stays inside the drawing.
                    dy = dy - (sWidth + bWidth);
                } else if ((graphTitleAlign & 0x10) !=0) {
                    dy = (m_Height - m_TitleHeight)/2 - notesHeight/2 + 10 ;
                }
                else {
                    // Centred, title on top: with height 400, title 40 and notes 100, dy = 360/2 -
                    // 50 + 40 = 170.
                    dy = (m_Height - m_TitleHeight)/2 - notesHeight/2 + m_TitleHeight ;
                }
            }

            // The recorded rectangle uses the notes width and the notes height plus border and
            // shadow.
            int W = m_ExplanArea2_Width; 
            H = notesHeight ;

            // The recorded rectangle adds border and shadow on both sides, while draw() gets only
            // the bare notesHeight.
            if (m_Graph2_ZAxisDetail.getZAxisBorderStyle() != -1) {
                H = H + 2*m_Graph2_ZAxisDetail.getZAxisBorderWidth(); 
            }
            if (m_Graph2_ZAxisDetail.getZAxisShadowStyle()!=-1) {
                H = H + 2*m_Graph2_ZAxisDetail.getZAxisShadowWidth(); 
            }

            m_Graph2_ZAxisRectangle = new Rectangle(dx, dy, W, H) ; 

            m_LineGraphExplanNotes.draw(m_GraphicsEx, dx, dy, 
                                        m_ExplanArea2_Width,
                                        notesHeight, 
                                        m_LineGraph.m_ZLabelList,
                                        m_LineGraph.m_GraphFormTable,
                                        m_LineGraphObj
                                       ) ; 
        } else {
            // With no visible graph2 notes the rectangle is empty, never null, so callers can read
            // it without a check.
            m_Graph2_ZAxisRectangle = new Rectangle(0,0,0,0);
        }
    }


    /*****************************************************************
    ********************                             *****************
    **          draw other Graph objects           *******************
    ********************                             *****************
    *****************************************************************/
    protected void drawTitle()
    {
        // Draws the title above or below the plot and records its box in m_TitleRectangle. Font
        // and colour are changed and restored only when the title is visible and non-empty.
        Font originfont     = m_GraphicsEx.getFont();
        Color origincolor   = m_GraphicsEx.getColor();

        // -- Graph Title
        String gTitle  =  m_GraphTitleDetail.getGraphTitle();
        int gTitleAlign =  m_GraphTitleDetail.getGraphTitleAlign();

        int H           = 0;

        int titleY      = 0;
        int titleMaxLine  = m_TitleFontHeight*m_GraphTitleDetail.getGraphTitleMaxLine();

        int borderStyle = m_GraphTitleDetail.getGraphTitleBorderStyle();
        int shadowStyle = m_GraphTitleDetail.getGraphTitleShadowStyle();

        Color borderColor   = null ;
        Color shadowColor   = null ;
        Color bkgColor      = null ;
        Color fgrColor      = null ;
        fgrColor    = m_GraphTitleDetail.getGraphTitleForeground();
        bkgColor    = m_GraphTitleDetail.getGraphTitleBackground();

        // Missing title colours fall back to the current graphics colour.
        if (fgrColor==null) fgrColor = origincolor;
        if (bkgColor==null) bkgColor = origincolor;

        if (m_GraphTitleDetail.getGraphTitleVisible() &&
            !gTitle.equals("")) {
            if (m_TitleFont != null) {
                m_GraphicsEx.setFont(m_TitleFont);
            }
            m_GraphicsEx.getFontMetrics().stringWidth(gTitle);

            if ((0x10 & gTitleAlign) != 0 ) {
                // A bottom title goes below the plot and the X axis, and below any bottom-placed
                // note blocks of either graph.
                titleY= m_VOffset+m_YClipLength+m_XAxisHeight + m_TitleFontHeight/6 + 6;

                if ( m_Graph1_ZAxisDetail.getZAxisVisible() &&
                    m_BarGraph.m_ZLabelList.size() > 0 &&
                    5 == m_ExplanAreaPosition ) {
                    titleY+=m_ExplanArea1_Height + m_TitleFontHeight/4;
                }

                if ( m_Graph2_ZAxisDetail.getZAxisVisible() &&
                    m_LineGraph.m_ZLabelList.size() > 0 &&
                    5 == m_ExplanAreaPosition2 ) {
                    titleY+=m_ExplanArea2_Height + m_TitleFontHeight/4;
                }
            } else {
                titleY= m_TitleFontHeight/2+m_TitleFontHeight/4;
            }

            // Height budget: with font height 18 and 2 max lines, 36 + 3 = 39, plus 2 per side for
            // a 1 px border, 41. It is then replaced by the value getStringHeight returns.
            H =  titleMaxLine + m_TitleFontHeight/6 ; 

            int bWidth =   m_GraphTitleDetail.getGraphTitleBorderWidth();
            int sWidth=   m_GraphTitleDetail.getGraphTitleShadowWidth();
            int alignB = 0;
            boolean bkgDraw =  m_GraphTitleDetail.getGraphTitleBackgroundVisible();

            borderColor   = m_GraphTitleDetail.getGraphTitleBorderColor() ;
            shadowColor   = m_GraphTitleDetail.getGraphTitleShadowColor() ;

            if (borderStyle != -1) {
                H = H + 2*bWidth; 
            }
            if (shadowStyle!=-1) {
                H = H + 2*sWidth; 
            }

            H = DrawString.getStringHeight(  m_GraphicsEx,gTitle,
                                             m_Width - m_TitleFontHeight,
                                             H,
                                             borderStyle, bWidth,
                                             shadowStyle, sWidth,
                                             gTitleAlign, alignB);


            Rectangle r = m_GraphicsEx.getClipBounds() ;
            m_GraphicsEx.setClip(r.x, r.y, r.width, r.height) ; 

            m_GraphicsEx.setColor(fgrColor);
            DrawString.drawString(  m_GraphicsEx, gTitle,
                                    m_TitleFontHeight/2 ,
                                    titleY, 
                                    m_Width - m_TitleFontHeight, 
                                    H,
                                    bkgDraw, bkgColor,
                                    borderStyle, bWidth, 
                                    borderColor,
                                    shadowStyle, sWidth,  
                                    shadowColor,
                                    gTitleAlign,
                                    alignB) ; // Drawing Title

            // The recorded box has the same geometry the title was drawn with.
            m_TitleRectangle = new Rectangle(m_TitleFontHeight/2 , titleY, 
                                             m_Width - m_TitleFontHeight, 
                                             H); 

            m_GraphicsEx.setFont(originfont);
            m_GraphicsEx.setColor(origincolor);
        }
    } // end of drawTitle


    /** 
    Draw the static graph Mouse over text for BarGraph .
    <hr>
    * @param g  The GraphicsEx for draw to.
    */
    public Rectangle drawStaticMouseOverTextBar(GraphicsEx g) {

        // Draws the static text for every bar. The graphics font and colour are restored at the
        // end, and the result is always null.
        if (g== null) return (Rectangle)null; 

        double yGL = (double )m_YGradLength ;

        double yG  ;
        double yUpGrad;

        int i=0; 
        int j=0; 
        int k=0; 
        int Gx =0;

        int xGrad = 0; 
        int yGrad = 0; 
        int barHeight = 0;

        int XLabels = m_XLabels;

        Object doubleObj = null;

        double doubleValue = 0;

        // yG is pixels per value unit and yUpGrad is the pixel distance from the top of the axis
        // to the zero line. With m_YGradLength 50, m_YAbsGradLabel 10 and max label 40, yG = 5 and
        // yUpGrad = 200.
        yG = yGL / m_YAbsGradLabel ; 
        yUpGrad = m_YMaxLabelValue * yG ; 

        Color oldColor = g.getColor() ;
        Font oldFont   = g.getFont() ;

        Color   mouseOverTextBorderColor= null;
        Color   mouseOverTextShadowColor= null;

        Color   mouseOverTextBackground=null;
        Color   mouseOverTextForeground=null;

        Font    mouseOverTextFont       = null;
        int     mouseOverTextAlignment  = 0;

        // -- MouseOverText Relative Info/ Params 

        boolean mouseOverTextBackgroundVisible = m_BarGraph.getMouseOverTextBackgroundVisible();
        mouseOverTextBackground    = m_BarGraph.getMouseOverTextBackground();
        mouseOverTextForeground    = m_BarGraph.getMouseOverTextForeground();
        mouseOverTextFont          = m_BarGraph.getMouseOverTextFont();
        mouseOverTextAlignment     = m_BarGraph.getMouseOverTextAlignment();

        int mouseOverTextHeight    = 0;

        if (mouseOverTextFont != null) {
            g.setFont(mouseOverTextFont);
        }

        mouseOverTextHeight = g.getFontMetrics().getHeight(); 

        int mouseOverTextBorderStyle   = m_BarGraph.getMouseOverTextBorderStyle();
        int mouseOverTextShadowStyle   = m_BarGraph.getMouseOverTextShadowStyle();

        int mouseOverTextBorderWidth  = 0 ; 
        mouseOverTextBorderColor = null ;  

        int mouseOverTextShadowWidth   = 0;
        mouseOverTextShadowColor = null ; 

        if (mouseOverTextBorderStyle != -1) {

            mouseOverTextBorderWidth  = m_BarGraph.getMouseOverTextBorderWidth();
            mouseOverTextBorderColor  = m_BarGraph.getMouseOverTextBorderColor();
        }

        if (mouseOverTextShadowStyle != -1) {

            mouseOverTextShadowWidth = m_BarGraph.getMouseOverTextShadowWidth();
            mouseOverTextShadowColor = m_BarGraph.getMouseOverTextShadowColor();
        }

        if (mouseOverTextBorderColor == null)   {
            mouseOverTextBorderColor       = oldColor;
        }

        if (mouseOverTextShadowColor == null) {

            mouseOverTextShadowColor       = oldColor;
        }

        if (mouseOverTextBackground == null) {
            mouseOverTextBackground        = oldColor;
        }

        if (mouseOverTextForeground == null) {
            mouseOverTextForeground        = oldColor;
        }

        for (i=0;i<XLabels ;i++ ) {
            for (j=0;j<m_Z1Labels ;j++ )  {
                // The data matrix is row-major by X label and then series, so it must hold at
                // least XLabels × m_Z1Labels entries.
                k=i*m_Z1Labels+j ; 

                doubleObj = m_BarGraph.m_DataMatrix.elementAt(k) ;

                // Each entry is parsed from its string form, so a non-numeric entry throws
                // NumberFormatException.
                doubleValue = new Double(doubleObj.toString()).doubleValue() ; 

                // Values are clamped to the axis label range so the text stays inside the plot.
                if (doubleValue > m_YMaxLabelValue) {
                    doubleValue = m_YMaxLabelValue ; 
                }
                if (doubleValue < m_YMinLabelValue) {
                    doubleValue = m_YMinLabelValue ;
                }

                Gx= m_XGradLength; 

                // Bars of one X slot are centred on the slot. With Gx 60, bar width 10 and 3
                // series, series 0 starts 30 + 10 × (0 - 1.5) = 15 px into the slot.
                xGrad = (int)(m_HOffset + Gx * i + Gx/2
                              + m_BarWidth*(j-m_Z1Labels/2.0)
                              + m_GraphYAxisDetail.getAxisLineWidth());

                barHeight = (int)Math.abs(yG*doubleValue);

                // positive bars rise from the zero line, negative ones start at it
                if (doubleValue >= 0.0) {
                    // A value of 12 gives barHeight 60, so the text anchors at m_VOffset + 140,
                    // the top of the bar.
                    yGrad = (int)(m_VOffset + yUpGrad - barHeight);
                } else {
                    yGrad = (int)(m_VOffset + yUpGrad);
                }

                // -- Draw the MouseOverText
                // without Z labels the colour follows the X label
                Color c; 
                if(m_BarGraph.m_ZLabelList.size() == 0)  {
                    c = m_BarGraphExplanNotes.getColor(i, m_BarGraph.m_GraphFormTable); 
                } else {
                    c = m_BarGraphExplanNotes.getColor(j, m_BarGraph.m_GraphFormTable); 
                }
                // 
                String CN = null;
                if(m_BarGraph.m_ZLabelList.size() > 0)  {
                    CN = (String )m_BarGraph.m_ZLabelList.elementAt(j);
                } 

                DrillDownDetail nd = new DrillDownDetail(j, CN,
                                                         i, 
                                                         m_BarGraph.m_XLabelList.elementAt(i),
                                                         doubleValue,
                                                         c ); 
                drawMouseOverText(g,
                                  nd,
                                  xGrad, yGrad, 
                                  m_BarWidth, 
                                  barHeight, true);

            } // for j
        } // for i 

        g.setColor(oldColor);
        g.setFont(oldFont);

        return (Rectangle)null; 
    }
    // --> End of drawStaticMouseOverTextBar();


    /** 
    Draw the static graph Mouse over text for LineGraph .
    <hr>
    * @param g  The GraphicsEx for draw to.
    */
    public Rectangle drawStaticMouseOverTextLine(GraphicsEx g) {

        // Same as the bar version, but iterates m_Z2Labels series of the line graph and places
        // text at the data points.
        if (g== null) return (Rectangle)null; 

        double yGL = (double )m_YGradLength ;

        double yG  ;
        double yUpGrad;

        int i=0; 
        int j=0; 
        int k=0; 
        int Gx =0;

        int xGrad = 0; 
        int yGrad = 0; 
        int pointHeight = 0;

        int XLabels = m_XLabels;

        Object doubleObj = null;

        double doubleValue = 0;

        yG = yGL / m_YAbsGradLabel ; 
        yUpGrad = m_YMaxLabelValue * yG ; 

        Color oldColor = g.getColor() ;
        Font oldFont   = g.getFont() ;

        Color   mouseOverTextBorderColor= null;
        Color   mouseOverTextShadowColor= null;

        Color   mouseOverTextBackground=null;
        Color   mouseOverTextForeground=null;

        Font    mouseOverTextFont       = null;
        int     mouseOverTextAlignment  = 0;

        // -- MouseOverText Relative Info/ Params 

        boolean mouseOverTextBackgroundVisible = m_LineGraph.getMouseOverTextBackgroundVisible();
        mouseOverTextBackground    = m_LineGraph.getMouseOverTextBackground();
        mouseOverTextForeground    = m_LineGraph.getMouseOverTextForeground();
        mouseOverTextFont          = m_LineGraph.getMouseOverTextFont();
        mouseOverTextAlignment     = m_LineGraph.getMouseOverTextAlignment();

        int mouseOverTextHeight    = 0;

        if (mouseOverTextFont != null) {
            g.setFont(mouseOverTextFont);
        }

        mouseOverTextHeight = g.getFontMetrics().getHeight(); 

        int mouseOverTextBorderStyle   = m_LineGraph.getMouseOverTextBorderStyle();
        int mouseOverTextShadowStyle   = m_LineGraph.getMouseOverTextShadowStyle();

        int mouseOverTextBorderWidth  = 0 ; 
        mouseOverTextBorderColor = null ;  

        int mouseOverTextShadowWidth   = 0;
        mouseOverTextShadowColor = null ; 

        if (mouseOverTextBorderStyle != -1) {

            mouseOverTextBorderWidth  = m_LineGraph.getMouseOverTextBorderWidth();
            mouseOverTextBorderColor  = m_LineGraph.getMouseOverTextBorderColor();
        }

        if (mouseOverTextShadowStyle != -1) {

            mouseOverTextShadowWidth = m_LineGraph.getMouseOverTextShadowWidth();
            mouseOverTextShadowColor = m_LineGraph.getMouseOverTextShadowColor();
        }

        if (mouseOverTextBorderColor == null)   {
            mouseOverTextBorderColor       = oldColor;
        }

        if (mouseOverTextShadowColor == null) {

            mouseOverTextShadowColor       = oldColor;
        }

        if (mouseOverTextBackground == null) {
            mouseOverTextBackground        = oldColor;
        }

        if (mouseOverTextForeground == null) {
            mouseOverTextForeground        = oldColor;
        }

        for (i=0;i<XLabels ;i++ ) {
            for (j=0;j<m_Z2Labels ;j++ )  {
                k=i*m_Z2Labels+j ; 

                doubleObj = m_LineGraph.m_DataMatrix.elementAt(k) ;

                doubleValue = new Double(doubleObj.toString()).doubleValue() ; 

                if (doubleValue > m_YMaxLabelValue) {
                    doubleValue = m_YMaxLabelValue ; 
                }
                if (doubleValue < m_YMinLabelValue) {
                    doubleValue = m_YMinLabelValue ;
                }

                Gx= m_XGradLength; 

                xGrad = (int)(m_HOffset + Gx * i + Gx/2
                              + m_LineWidth*(j-m_Z2Labels/2.0)
                              + m_GraphYAxisDetail.getAxisLineWidth());

                pointHeight = (int)Math.abs(yG*doubleValue);

                if (doubleValue >= 0.0) {
                    yGrad = (int)(m_VOffset + yUpGrad - pointHeight);
                } else {
                    // Unlike bars, a negative point sits below the zero line by its own height,
                    // because it marks the point and not the bar's top.
                    yGrad = (int)(m_VOffset + yUpGrad + pointHeight);
                }

                // -- Draw the MouseOverText
                // without Z labels the colour follows the X label
                Color c;
                if(m_LineGraph.m_ZLabelList.size() == 0)  {
                    c = m_LineGraphExplanNotes.getColor(i, m_LineGraph.m_GraphFormTable); 
                } else {
                    c = m_LineGraphExplanNotes.getColor(j, m_LineGraph.m_GraphFormTable); 
                }

                if (m_Is3DGraph) {
                    // In 3D the point is shifted half the depth offset right and up, matching the
                    // drawn line.
                    xGrad = xGrad + m_3DHOffset/2; 
                    yGrad = yGrad - m_3DVOffset/2; 
                }

                // 
                Object CN = null;

                if(m_LineGraph.m_ZLabelList.size() > 0)  {
                    CN = m_LineGraph.m_ZLabelList.elementAt(j);
                } 

                DrillDownDetail nd = new DrillDownDetail(j, CN,
                                                         i, 
                                                         m_BarGraph.m_XLabelList.elementAt(i),
                                                         doubleValue,
                                                         c); 

                drawMouseOverText(g,
                                  nd,
                                  xGrad, yGrad, 
                                  m_LineWidth, 
                                  pointHeight,
                                  false);

            } // for j
        } // for i 

        g.setColor(oldColor);
        g.setFont(oldFont);

        return (Rectangle)null; 
    }
    // --> End of drawStaticMouseOverTextLine();


    /** 
    Draw the static graph Mouse over text for BarGraph and LineGraph .
    <hr>
    * @param g  The GraphicsEx for draw to.
    */
    public Rectangle drawStaticMouseOverText(GraphicsEx g) {
        if (g== null) return (Rectangle)null; 

        // Text is drawn only when both the mouse-over and the static flags are on. Bar text comes
        // first, so line text is drawn over it.
        if (m_BarGraph.getMouseOverTextEnable() && 
            m_BarGraph.getMouseOverStaticTextEnable()) {
            drawStaticMouseOverTextBar(g) ;
        }

        if (m_LineGraph.getMouseOverTextEnable() && 
            m_LineGraph.getMouseOverStaticTextEnable()) {
            drawStaticMouseOverTextLine(g) ;
        }

        return (Rectangle)null; 
    }

}
