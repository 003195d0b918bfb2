package com.cydevia.graphx.mix;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.BarGraphExplanNotes;
import com.cydevia.graphx.line.GraphLineDetail;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.line.LineGraphExplanNotes;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * Type object for a combined bar and line graph.
 */
public class CombinedGraphTypeObject extends GraphTypeObject implements Serializable
{
    protected int m_XGradLength;
    protected int m_YGradLength;
    protected double m_YAbsGradLabel;
    protected int m_3DVOffset;
    protected int m_3DHOffset;
    protected int m_BarWidth;
    protected boolean m_Is3DGraph;
    protected double m_YMaxLabelValue;
    protected double m_YMinLabelValue;
    protected int m_YClipLength;
    protected GraphYAxisDetail m_GraphYAxisDetail;
    protected GraphXAxisDetail m_GraphXAxisDetail;
    protected GraphZAxisDetail m_Graph1_ZAxisDetail;
    protected GraphZAxisDetail m_Graph2_ZAxisDetail;
    protected GraphLineDetail m_GraphLineDetail;
    protected int m_ExplanAreaPosition;
    protected int m_ExplanAreaPosition2;
    protected int m_Width;
    protected int m_Height;
    protected int m_HOffset;
    protected int m_VOffset;
    protected int m_GraphAreaWidth;
    protected int m_TitleHeight;
    /**
     * Area of the last mouse-over text on the first graph. It is used to repaint over that text on
     * the next call, and is null when there is nothing to erase.
     */
    protected Rectangle m_MouseOverTextRect_Graph1;
    protected int m_ExplanArea1_Width;
    protected int m_ExplanArea1_Height;
    protected int m_ExplanArea2_Width;
    protected int m_ExplanArea2_Height;
    protected CombinedGraph m_CombinedGraph;
    private BarGraph m_BarGraph;
    private LineGraph m_LineGraph;
    protected BarGraphExplanNotes  m_BarGraphExplanNotes;
    protected LineGraphExplanNotes m_LineGraphExplanNotes;
    protected int m_XLabels;
    protected int m_Z1Labels;

    /**
     * Calculate the explanatory notes area.
     *
     */
    public void calculateExpNotesArea()
    {
        Font font = m_GraphicsEx.getFont();
        Color color = m_GraphicsEx.getColor();

        int v_ExplanAreaGap=0;

        m_ExplanAreaPosition  = m_Graph1_ZAxisDetail.getZAxisPosition();
        m_ExplanAreaPosition2 = m_Graph2_ZAxisDetail.getZAxisPosition();

        m_BarGraphExplanNotes = new BarGraphExplanNotes(m_GraphicsEx, m_CombinedGraph.m_OriginalClipRect,
                m_Graph1_ZAxisDetail, m_BarGraph.m_GraphBarDetail,
                m_ExplanAreaPosition, m_BarGraph.m_ExplainNotesStrLen);
        // This provisional width is used only to measure the notes. It is narrowed at the end of
        // the method once the notes' widths are known.
        m_GraphAreaWidth   = (m_Width-6);

        //================================ for the 1st graph
        m_ExplanArea1_Width = m_ExplanArea1_Height = 0;
        //--------------calculate the notes area for the Z1 serie
        if( m_Graph1_ZAxisDetail.getZAxisVisible() && m_BarGraph.m_ZLabelList.size()>0 )
        {
            // Positions other than 1 and 5 take their room from the width and add to the
            // horizontal gap. Positions 1 and 5 take their room from the height and add nothing to
            // the gap.
            if( (1 != m_ExplanAreaPosition) &&
                (5 != m_ExplanAreaPosition) )
            {
                m_ExplanArea1_Height =0;
                m_ExplanArea1_Width  = m_BarGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,(m_Height-m_TitleHeight),m_BarGraph.m_ZLabelList);

                // The width is measured twice. The second pass subtracts the height of the notes'
                // name, which depends on the first width.
                int v_NameHeightHZ = m_BarGraphExplanNotes.getNoteNameHeight(m_ExplanArea1_Width,(m_Height-m_TitleHeight));
                m_ExplanArea1_Width = m_BarGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,((m_Height-m_TitleHeight)-v_NameHeightHZ),m_BarGraph.m_ZLabelList);
                // A border style of -1 adds no border. Any other style adds the border width on
                // both sides.
                if( m_Graph1_ZAxisDetail.getZAxisBorderStyle() != -1 )
                    m_ExplanArea1_Width += (2*m_Graph1_ZAxisDetail.getZAxisBorderWidth());

                v_ExplanAreaGap = m_ExplanArea1_Width;
            }
            else
            {
                m_ExplanArea1_Height = m_BarGraphExplanNotes.getNoteHeight(m_GraphAreaWidth,(m_Height-m_TitleHeight),m_BarGraph.m_ZLabelList);
                int v_NameHeightVE = m_BarGraphExplanNotes.getNoteNameHeight(m_GraphAreaWidth,((m_Height-m_TitleHeight)-m_ExplanArea1_Height));
                m_ExplanArea1_Height = m_ExplanArea1_Height+v_NameHeightVE;
                m_ExplanArea1_Width = m_BarGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,(m_ExplanArea1_Height-v_NameHeightVE),m_BarGraph.m_ZLabelList);
                if( m_Graph1_ZAxisDetail.getZAxisBorderStyle() != -1 )
                    m_ExplanArea1_Width += (2*m_Graph1_ZAxisDetail.getZAxisBorderWidth());
            }
        }
        // The measuring calls may change the font and colour. Both are restored after each graph's
        // notes are measured.
        m_GraphicsEx.setFont(font);
        m_GraphicsEx.setColor(color);

        //================================ for the 2nd graph
        m_LineGraphExplanNotes = new LineGraphExplanNotes(m_GraphicsEx, m_CombinedGraph.m_OriginalClipRect,
                m_Graph2_ZAxisDetail, m_GraphLineDetail,
                m_ExplanAreaPosition2, m_LineGraph.m_ExplainNotesStrLen);
        m_ExplanArea2_Width = m_ExplanArea2_Height = 0;

        //--------------calculate the notes area for the Z2 serie
        if( m_Graph2_ZAxisDetail.getZAxisVisible() && m_LineGraph.m_ZLabelList.size()>0)
        {
            if( (1 != m_ExplanAreaPosition2) &&
                (5 != m_ExplanAreaPosition2) )
            {
                m_ExplanArea2_Height =0;
                m_ExplanArea2_Width  = m_LineGraphExplanNotes.getNoteWidth(m_GraphAreaWidth, (m_Height-m_TitleHeight), m_LineGraph.m_ZLabelList);

                int v_NameHeightHZ = m_LineGraphExplanNotes.getNoteNameHeight(m_ExplanArea2_Width,(m_Height-m_TitleHeight));
                m_ExplanArea2_Width = m_LineGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,((m_Height-m_TitleHeight)-v_NameHeightHZ),m_LineGraph.m_ZLabelList);
                if( m_Graph2_ZAxisDetail.getZAxisBorderStyle() != -1 )
                {
                    m_ExplanArea2_Width += (2*m_Graph2_ZAxisDetail.getZAxisBorderWidth());
                    m_ExplanArea2_Height += (2*m_Graph2_ZAxisDetail.getZAxisBorderWidth());
                }
                v_ExplanAreaGap += m_ExplanArea2_Width;
            }
            else
            {
                // The space offered for these notes also subtracts the first notes' height and 20
                // px. That height is 0 when the first notes are not in position 1 or 5.
                m_ExplanArea2_Height = m_LineGraphExplanNotes.getNoteHeight(m_GraphAreaWidth,(m_Height-m_TitleHeight-m_ExplanArea1_Height-20),m_LineGraph.m_ZLabelList);

                int v_NameHeightVE = m_LineGraphExplanNotes.getNoteNameHeight(m_GraphAreaWidth,((m_Height-m_TitleHeight)-m_ExplanArea2_Height));
                m_ExplanArea2_Height = m_ExplanArea2_Height+v_NameHeightVE;
                m_ExplanArea2_Width  = m_LineGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,(m_ExplanArea2_Height-v_NameHeightVE),m_LineGraph.m_ZLabelList);

                if( m_Graph2_ZAxisDetail.getZAxisBorderStyle() != -1 )
                {
                    m_ExplanArea2_Width += (2*m_Graph2_ZAxisDetail.getZAxisBorderWidth());
                    m_ExplanArea2_Height += (2*m_Graph2_ZAxisDetail.getZAxisBorderWidth());
                }
            }
        }
        v_ExplanAreaGap +=m_CombinedGraph.getGraphBorderWidth();
        // The final plot width leaves room for side-placed notes, the graph border and a fixed 40
        // px margin. Example: width 600, note widths 100 and 80, border 2 gives 600-182-40 = 378.
        m_GraphAreaWidth = (m_Width-v_ExplanAreaGap-40);

        m_GraphicsEx.setFont(font);
        m_GraphicsEx.setColor(color);
    }

    /**
     * Draws the X axis grid lines and tick marks.
     *
     */
    protected void drawXAxisGridAndTick()
    {
        Color color = m_GraphicsEx.getColor();

        int v_XLabels =m_XLabels;
        // Only this method assigns m_Is3DGraph from the graph's 3D setting. drawGraph reads the
        // field as last set.
        m_Is3DGraph  = m_CombinedGraph.getGraph3DEffect();

        // Nothing is drawn when both grid and ticks are hidden.
        if( !m_GraphXAxisDetail.getAxisGridLineVisible() && !m_GraphXAxisDetail.getAxisTickLineVisible() )
            return;

        int v_XAxisLineWidth = m_GraphXAxisDetail.getAxisLineWidth();
        int v_YAxisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();

        //------------- Grid
        int     v_XAxisGridLineWidth  = m_GraphXAxisDetail.getAxisGridLineWidth();
        int     v_XAxisGridLineStyle  = m_GraphXAxisDetail.getAxisGridLineStyle();
        Color   v_XAxisGridLineColor  = m_GraphXAxisDetail.getAxisGridLineColor();

        //-------- Tick
        int     v_XAxisTickLineWidth  = m_GraphXAxisDetail.getAxisTickLineWidth();
        int     v_XAxisTickLineHeight = m_GraphXAxisDetail.getAxisTickLineHeight();
        int     v_XAxisTickHeight   = getTickHeight(m_GraphXAxisDetail);
        Color   v_XAxisTickLineColor  = m_GraphXAxisDetail.getAxisTickLineColor();

        // Missing grid or tick colours fall back to the colour current on entry. That colour is
        // restored after each draw.
        if( null == v_XAxisGridLineColor ) v_XAxisGridLineColor = color;
        if( null == v_XAxisTickLineColor ) v_XAxisTickLineColor = color;

        //============= draw grid
        if( !m_Is3DGraph ) v_XLabels--;

        for(int i=0;i<v_XLabels;i++)
        {
            if( m_GraphXAxisDetail.getAxisGridLineVisible() )
            {
                Rectangle v_ClipRect = m_GraphicsEx.getClipBounds();
                if( null != v_ClipRect )
                    m_GraphicsEx.setClip(v_ClipRect.x, v_ClipRect.y, v_ClipRect.width, v_ClipRect.height );

                m_GraphicsEx.setColor(v_XAxisGridLineColor);
                for(int w=0;w<v_XAxisGridLineWidth;w++ )
                {
                    int x2,y2,x3,y3;

                    if( m_Is3DGraph )
                    {
                        // In 3D each line starts at boundary i, runs back by the 3D offsets, then
                        // rises up the back wall for the clip length.
                        x2 = m_HOffset+m_XGradLength*i+v_YAxisLineWidth+w;
                        y2 = m_VOffset+m_YClipLength-1;
                        x3 = x2+m_3DHOffset;
                        y3 = y2-m_3DVOffset+1;
                        m_GraphicsEx.drawLineEx(x2,y2,x3,y3,v_XAxisGridLineStyle);
                        m_GraphicsEx.drawLineEx(x3,y3,x3,y3-m_YClipLength,v_XAxisGridLineStyle);
                    }
                    else
                    {
                        // A grid line of width n is drawn as n one-pixel lines centred on the
                        // boundary. Example: width 3 gives offsets -1, 0 and 1.
                        x2 = m_HOffset+m_XGradLength*(i+1)+v_YAxisLineWidth+w-v_XAxisGridLineWidth/2;
                        y2 = m_VOffset+m_YClipLength-1;
                        x3 = x2;
                        y3 = y2-m_YClipLength+1;
                        m_GraphicsEx.drawLineEx(x2,y2,x3,y3,v_XAxisGridLineStyle);
                    }
                }
                m_GraphicsEx.setColor(color);
            }
        }

        //============ draw tick
        for(int i=0;i<=m_XLabels;i++)
        {
            // No tick is drawn at index 0, where the Y axis sits.
            if( m_GraphXAxisDetail.getAxisTickLineVisible() && i!=0 )
            {
                m_GraphicsEx.setColor(v_XAxisTickLineColor);
                // The tick reaches (line height - tick height) above the X axis. Its height also
                // spans the axis line width.
                m_GraphicsEx.fillRect(
                            m_HOffset+m_XGradLength*i+v_YAxisLineWidth-v_XAxisTickLineWidth/2,
                            m_VOffset+m_YClipLength-(v_XAxisTickLineHeight-v_XAxisTickHeight),
                            v_XAxisTickLineWidth, v_XAxisTickLineHeight+v_XAxisLineWidth);
                m_GraphicsEx.setColor(color);
            }
        }
    }

    /**
     * Draw explanatory notes.
     *
     */
    protected void drawExplanNotes()
    {
        // The bar notes are drawn before the line notes.
        drawExplanNotes1();
        drawExplanNotes2();
    }

    /**
     * Draws the mouse-over effect (border and text) for a bar item of the 1st graph.
     * @param pGraphicsEx   The GraphicEx
     * @param pDrillDownDetail The  DrillDownDetail of a item
     * @param pIsPrinting Enable to draw the border
     * @param pStatusBorder use for change the look of statusBorder
     * @param pEnableStatusText Enable to Draw the statusText
     * @param pEnableStatusBorder Enable to Draw the statusBorder
     */
    public boolean drawMouseOverEffect(GraphicsEx pGraphicsEx,DrillDownDetail pDrillDownDetail,boolean pIsPrinting,
            AWTBorder pStatusBorder,boolean pEnableStatusText,boolean pEnableStatusBorder)
    {
        boolean bret = false;
        // This is read before the null checks, so m_BarGraph must be set even when the arguments
        // are null.
        int nTextAlignment = this.m_BarGraph.getMouseOverTextAlignment();
        // Returns false without drawing if any of these is null, or if neither printing nor status
        // text is enabled.
        if((pGraphicsEx == null) || (pDrillDownDetail == null) || (pStatusBorder == null))
        {
            return bret;
        }
        if(pIsPrinting || pEnableStatusText)
        {
            // OK, Find which item in which 1st graph bar serie
            double dHeight          = m_YGradLength / m_YAbsGradLabel;
            // Pixel distance from the top of the plot down to the zero line. Example: a max label
            // of 100 at 4 px per unit puts zero 400 px down.
            double dOrigin          = (m_YMaxLabelValue * dHeight);
            int    nIndex_X         = pDrillDownDetail.getDrilledItemIndex();
            int    nIndex_Z         = pDrillDownDetail.getDrilledSeriesIndex();
            double dDataValue       = pDrillDownDetail.getDataValue();
            // The value is clamped to the label range so the highlight never extends past the
            // plotted area.
            if ( dDataValue> m_YMaxLabelValue )
                dDataValue = m_YMaxLabelValue;
            if ( dDataValue<m_YMinLabelValue )
                dDataValue = m_YMinLabelValue;
            // calculate the postion and width, height
            int xPos = (int)(m_HOffset + m_XGradLength * nIndex_Z + m_XGradLength / 2 + m_BarWidth * (nIndex_X - m_Z1Labels/2.0) +
                    m_GraphYAxisDetail.getAxisLineWidth());
            // Despite the name this is the bar's pixel height. Example: a value of 25 at 4 px per
            // unit gives 100.
            int nwidth = (int)(Math.abs(dHeight*dDataValue));
            int yPos;
            // A positive bar rises from the zero line, so its top is the origin minus its height.
            // A negative bar hangs below, so its top is the zero line itself.
            if(dDataValue >= 0)
                yPos = (int)(m_VOffset + dOrigin - nwidth);
            else
                yPos = (int)(m_VOffset + dOrigin);
            if(pIsPrinting && pEnableStatusText)
            {
                if(pEnableStatusBorder)
                {
                    if(this.m_BarGraph.getMouseOverStaticTextEnable())
                    {
                        pStatusBorder.paintBorder(null, pGraphicsEx.getGraphics(), xPos, yPos, m_BarWidth, nwidth);
                        if(dDataValue < 0)
                        {
                            if(nTextAlignment == 16)
                                drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos - nwidth, m_BarWidth, nwidth,true);
                            // For a negative bar, alignment 1 puts the text at the zero line. Any
                            // other alignment puts it at the bar's lower end.
                            if(nTextAlignment == 1)
                                this.drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos, m_BarWidth, nwidth,true);
                            else
                                this.drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos + nwidth, m_BarWidth, nwidth,true);
                        }
                        else
                            this.drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos, m_BarWidth, nwidth,true);
                    }
                    else
                    {
                        // The rectangle saved from the previous text is repainted from the whole
                        // graph, clipped to that area, to erase the old text. The clip is then
                        // opened to the full size again.
                        if(m_MouseOverTextRect_Graph1 != null)
                        {
                            Graphics g = pGraphicsEx.getGraphics();
                            g.setClip(m_MouseOverTextRect_Graph1.x,m_MouseOverTextRect_Graph1.y,
                                      m_MouseOverTextRect_Graph1.width,m_MouseOverTextRect_Graph1.height);
                            m_CombinedGraph.paint(g);
                            pGraphicsEx.setClip(0, 0, m_Width, m_Height);
                        }
                        pStatusBorder.paintBorder(null, pGraphicsEx.getGraphics(), xPos, yPos, m_BarWidth, nwidth);
                    }
                    // An empty rectangle, not null, is kept here. A later call therefore still
                    // enters the repaint branch, but with a zero-size clip.
                    m_MouseOverTextRect_Graph1 = new Rectangle(0, 0, 0, 0);
                }
                else
                {
                    AWTBorder bd = new AWTBorder();
                    int nBorderType= pStatusBorder.getBorderType();
                    // Types 8 and 9 are swapped and any other type becomes 8. The width is kept
                    // and the colour is darkened by 2.
                    if(nBorderType == 8)
                        bd.setBorderType(9);
                    else if(nBorderType == 9)
                        bd.setBorderType(8);
                    else
                        bd.setBorderType(8);
                    bd.setBorderWidth(pStatusBorder.getBorderWidth());
                    bd.setBorderColor(new GraphColor().setDarker(pStatusBorder.getBorderColor(),2));
                    bd.paintBorder(null, pGraphicsEx.getGraphics(), xPos, yPos, m_BarWidth, nwidth);
                    Rectangle r;
                    if(dDataValue < 0)
                    {
                        if(nTextAlignment == 16)
                            drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos - nwidth, m_BarWidth, nwidth,true);
                        if(nTextAlignment == 1)
                            r = this.drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos, m_BarWidth, nwidth,true);
                        else
                            r = this.drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos + nwidth, m_BarWidth, nwidth,true);
                    }
                    else
                        r = this.drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos, m_BarWidth, nwidth,true);
                    // Remember where the text went so the next call can repaint over it.
                    m_MouseOverTextRect_Graph1 = r;
                }
                bret = true;
            }
            else if( pIsPrinting && !pEnableStatusText )
            {
                AWTBorder bd;
                if (pEnableStatusBorder)
                {
                    bd =pStatusBorder;
                }
                else
                {
                    bd = new AWTBorder();
                    int nBorderType= pStatusBorder.getBorderType();
                    if(nBorderType == 8)
                        bd.setBorderType(9);
                    else if(nBorderType == 9)
                        bd.setBorderType(8);
                    else
                        bd.setBorderType(8);
                    bd.setBorderWidth(pStatusBorder.getBorderWidth());
                    bd.setBorderColor(new GraphColor().setDarker(pStatusBorder.getBorderColor(),2));
                }

                bd.paintBorder(null, pGraphicsEx.getGraphics(), xPos, yPos, m_BarWidth, nwidth);
                bret = true;
            }
            else if( !pIsPrinting && pEnableStatusText )
            {
                if(pEnableStatusBorder)
                {
                    if(this.m_BarGraph.getMouseOverStaticTextEnable())
                    {
                        if(dDataValue < 0)
                        {
                            if(nTextAlignment == 16)
                                drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos - nwidth, m_BarWidth, nwidth,true);
                            if(nTextAlignment == 1)
                                this.drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos, m_BarWidth, nwidth,true);
                            else
                                this.drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos + nwidth, m_BarWidth, nwidth,true);
                        }
                        else
                            this.drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos, m_BarWidth, nwidth,true);
                    }
                    else if(m_MouseOverTextRect_Graph1 != null)
                    {
                        Graphics g = pGraphicsEx.getGraphics();
                        g.setClip(m_MouseOverTextRect_Graph1.x,m_MouseOverTextRect_Graph1.y,
                                  m_MouseOverTextRect_Graph1.width,m_MouseOverTextRect_Graph1.height);
                        m_CombinedGraph.paint(g);
                        pGraphicsEx.setClip(0, 0, m_Width, m_Height);
                    }
                    m_MouseOverTextRect_Graph1 = null;
                }
                else
                {
                    Rectangle r;
                    if(dDataValue < 0)
                    {
                        if(nTextAlignment == 16)
                            drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos - nwidth, m_BarWidth, nwidth,true);
                        if(nTextAlignment == 1)
                            r = this.drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos, m_BarWidth, nwidth,true);
                        else
                            r = this.drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos + nwidth, m_BarWidth, nwidth,true);
                    }
                    else
                        r = this.drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos, m_BarWidth, nwidth,true);
                    m_MouseOverTextRect_Graph1 = r;
                }
                bret = true;
            }
            else
            {
                m_MouseOverTextRect_Graph1 = null;
                bret = false;
            }
        }
        return bret;
    }



    /**
     * The function to draw the Graph.
     *
     */
    public void drawGraph()
    {
        // Chooses the 3D or 2D painter from m_Is3DGraph as last assigned.
        if( m_Is3DGraph ) draw3DGraph();  else draw2DGraph();
    }
}
