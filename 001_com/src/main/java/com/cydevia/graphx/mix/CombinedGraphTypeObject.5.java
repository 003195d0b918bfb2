package com.cydevia.graphx.mix;

import com.cydevia.graphx.Common;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.FixedDecimal;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.TextAlign;
import com.cydevia.graphx.ValueFormat;
import com.cydevia.graphx.line.LineGraph;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;
import java.text.NumberFormat;

/**
 * Draws the Y axis grid and ticks for a combined graph, and the second Y axis to the right of the
 * plot area, past m_HOffset + m_XLength. Fields ending in 2 describe that second axis.
 */
public class CombinedGraphTypeObject extends GraphTypeObject implements Serializable
{
    private LineGraph                m_LineGraph;
    
    /*
     * Y AXIS Second Attribute - Start------------
     */
    protected int                   m_HOffset;
    protected int                   m_VOffset;

    protected int                   m_XLength;

    protected int                   m_YClipLength2;
    protected int                   m_YGradLength;
    protected int                   m_YGradLength2;
    
    protected int                   m_YClipLabels;
    protected int                   m_PlusYClipLabels;
    protected int                   m_YClipLabels2;
    protected int                   m_PlusYClipLabels2;
    protected int                   m_MinusYClipLabels2;

    protected double                m_YAbsGradLabel2;
    protected double                m_YMinLabelValue2; // Min value of Label
    
    protected int                   m_FontHeight;

    protected GraphLabel            m_GraphLabel2;

    protected TextAlign             m_TextAlign;

    protected GraphXAxisDetail      m_GraphXAxisDetail;
    protected GraphYAxisDetail      m_GraphYAxisDetail;
    protected GraphYAxisDetail      m_Graph2_YAxisDetail;
    
    protected Font                  m_YAxisLabelFont2;
    
    private int                     m_YMaxLabelWidth2;
    
    protected boolean                 m_Is3DGraph;
    protected int                   m_3DHOffset;
    protected int                   m_3DVOffset;

    protected CombinedGraph         m_CombinedGraph;

    protected Polygon[]             m_PolY2LabelList = null;
    
    protected int                   m_YLabelVSteps;     

    /*
     * Y AXIS Second Attribute - End------------
     */
    
    protected Rectangle             m_GraphYAxis2Rectangle;
    
    
    /**
     * Draws the second axis: its unit label, the value labels, their polygons in m_PolY2LabelList,
     * their bounding rectangle, and the axis name.
     */
    protected void                  drawYAxisLabels2()
    {
        Font                        oSaveFont         = m_GraphicsEx.getFont();
        Color                       oSaveColor        = m_GraphicsEx.getColor();
        
        // X Axis Detail
        int                         nXAxisLineWidth       = m_GraphXAxisDetail.getAxisLineWidth();

        // Y Axis Detail
        int                         nYAxisLineWidth       = m_Graph2_YAxisDetail.getAxisLineWidth();
        boolean                     bOverLapAxisLabelEnable = m_Graph2_YAxisDetail.getOverLapAxisLabelEnable();
        
        int                         nTickHeight = 0;      // Horizontal Tick Line Height

        String                      strYMaxLabelWidth = m_GraphLabel2.getYMaxLabelWidthString();
        int                         nLabelStringWidth = 0;

        Color                       oGridStripColor   = null;

        int                         nGridLineWidth   = 0;

        Color                       oLabelForeground = null;
        Color                       oLabelBackground = null;

        double                      nYLabelValue = 0;

        int                         nStartLabel      = 0;
        int                         nEndLabel        = 0;
        String                      strLabel           = "";
        int                         nNewVOffset      = 0;

        int                         nLabelAlignAngle = 0;
        int                         nFontHeight       = 0;
        FontMetrics                 oFontMetrics      = null;

        double                      dbLabelSize      = 0.0;
        double                      dbLabelHeight     = 0.0;

        NumberFormat oNumberFormat;
        
        Polygon oPolygon = null;
        
        String                      strLabelValue     = null;        
        int                         nLabelCounter = 0;
        ValueFormat                 oValueFormat = null;

        // There is one slot per gradation, counters 0 to plus + minus, matching the loop bound.
        // Slots for counters skipped by the label step stay null, so readers of this list must
        // allow nulls.
        m_PolY2LabelList = new Polygon[ m_PlusYClipLabels2 + m_MinusYClipLabels2 + 1 ];
        
        if(m_YAxisLabelFont2 != null) m_GraphicsEx.setFont(m_YAxisLabelFont2);

        oFontMetrics = m_GraphicsEx.getFontMetrics();
        nNewVOffset = m_HOffset;
        nLabelCounter = 0;
        nLabelAlignAngle = 0;
        dbLabelSize = 0.0;
        dbLabelHeight = 0.0;

        nFontHeight = oFontMetrics.getHeight();
        
        if( m_Graph2_YAxisDetail.getAxisGridStripVisible() )  // m_YAxisGridStripVisible == on
        {
            oGridStripColor = m_Graph2_YAxisDetail.getAxisGridStripColor();
            if(oGridStripColor == null) {
                oGridStripColor = oSaveColor;
            }
            if( m_GraphYAxisDetail.getAxisGridLineVisible() ) 
            {
                nGridLineWidth = m_GraphYAxisDetail.getAxisGridLineWidth();
            }
        }

        if( m_Graph2_YAxisDetail.getAxisLabelVisible() ) // m_YAxisLabelVisible == on
        {
            oNumberFormat    = NumberFormat.getInstance();
            nYLabelValue        = m_YMinLabelValue2;

            oLabelForeground = m_Graph2_YAxisDetail.getAxisLabelForeground();
            oLabelBackground = m_Graph2_YAxisDetail.getAxisLabelBackground();

            nNewVOffset = m_HOffset;

            nFontHeight = oFontMetrics.getHeight();
            nLabelStringWidth = oFontMetrics.stringWidth(strYMaxLabelWidth);

            nLabelAlignAngle = m_Graph2_YAxisDetail.getAxisLabelAlignAngle();

            // Getting the offset value of the text(Y Axis Label)
            dbLabelSize = nLabelStringWidth * Math.sin(Math.toRadians(Math.abs(nLabelAlignAngle)));
            dbLabelHeight = nFontHeight * Math.cos(Math.toRadians(Math.abs(nLabelAlignAngle)));
            if (dbLabelSize < dbLabelHeight)
            {
                dbLabelSize = dbLabelHeight;
            }

            // Only every n-th label is drawn so that the labels do not overlap
            m_YLabelVSteps = (int)Math.round(dbLabelSize/ m_YGradLength2);

            // Rounding to zero, or an infinite or NaN quotient when m_YGradLength2 is 0, gives a
            // step of 0 or less after the cast, so the step falls back to 1. This keeps the modulo
            // in the label loop from dividing by zero. Allowing overlap also forces every label to
            // be drawn.
            if (!(m_YLabelVSteps > 0) || bOverLapAxisLabelEnable)
            {
                m_YLabelVSteps = 1;
            }

            // If label color is null, use the current color
            if( oLabelForeground == null ) oLabelForeground = oSaveColor;
            if( oLabelBackground == null ) oLabelBackground = oSaveColor;

            oValueFormat = new ValueFormat(m_Graph2_YAxisDetail.getAxisLabelFormat());
            // An explicit format string takes precedence. The fraction, comma, unit and negative
            // settings apply only when the format is null or empty.
            if (m_Graph2_YAxisDetail.getAxisLabelFormat() == null || m_Graph2_YAxisDetail.getAxisLabelFormat().equals(""))
            {
                oValueFormat.setMaximumFractionDigit(m_Graph2_YAxisDetail.getMaximumFractionDigit());
                oValueFormat.setCommaFormat(m_Graph2_YAxisDetail.isCommaFormatted());
                oValueFormat.setSuffixUnit(m_Graph2_YAxisDetail.getUnitPosition());
                oValueFormat.setUnitText(m_Graph2_YAxisDetail.getUnitText());
                oValueFormat.setNegativeValRep(m_Graph2_YAxisDetail.getNegativeValueRep());
            }

            if( m_Graph2_YAxisDetail.getAxisTickLineVisible() ) // m_YAxisTickLineVisible == on
            {
                nTickHeight = getTickHeight(m_Graph2_YAxisDetail);

                // Moving the label start right by the tick height keeps labels clear of the ticks.
                // Both the label x and the label rectangle are measured from this start, so any
                // change here shifts both.
                nNewVOffset += nTickHeight;
            }
        }

        // m_LineGraph is dereferenced unconditionally, so it must be set before this method runs.
        // A null or empty unit label draws nothing.
        String strUnitLabel = m_LineGraph.getYAxisUnitLabel();
        
        if (strUnitLabel == null || strUnitLabel.equals("") == true)
        {
            // skip
        }
        else
        {
            nFontHeight       = oFontMetrics.getHeight();
            oLabelForeground = m_Graph2_YAxisDetail.getAxisLabelForeground();
            oLabelBackground = m_Graph2_YAxisDetail.getAxisLabelBackground();

            if( oLabelForeground == null ) oLabelForeground = oSaveColor;
            if( oLabelBackground == null ) oLabelBackground = oSaveColor;

            m_TextAlign.setAlignType(0);

            int nUnitX = m_HOffset + 6 + m_XLength + nYAxisLineWidth;
            // The unit label is raised half a font height above the top edge. With a 12 px font it
            // sits 6 px above m_VOffset.
            int nUnitY = m_VOffset - nFontHeight/2;

            // In 3D everything on the second axis moves right by m_3DHOffset and up by
            // m_3DVOffset. The labels, the unit label, the rectangle and the axis name all apply
            // the same shift, so they stay aligned.
            if( m_Is3DGraph )
            {
                nUnitY -= m_3DVOffset;
                nUnitX += m_3DHOffset;
            }
            
            m_TextAlign.drawString(m_GraphicsEx,
                                   strUnitLabel,
                                   oLabelForeground,
                                   m_Graph2_YAxisDetail.getAxisLabelBackgroundVisible(),
                                   oLabelBackground,
                                   nUnitX,
                                   nUnitY);
            
            m_GraphicsEx.setColor(oSaveColor);
        }
        
        // Y-AXIS Label Text Loop
        if(m_Graph2_YAxisDetail.getAxisLabelVisible() || m_Graph2_YAxisDetail.getAxisGridStripVisible())
        {
            if(m_YAxisLabelFont2 != null) m_GraphicsEx.setFont(m_YAxisLabelFont2);

            for (nLabelCounter = 0; nLabelCounter <= m_PlusYClipLabels2 + m_MinusYClipLabels2; nLabelCounter++)
            {
                if( m_Graph2_YAxisDetail.getAxisLabelVisible() )
                {
                    if (nLabelCounter % m_YLabelVSteps == 0)
                    {
                        oPolygon = null;
                        
                        // Whole values are written without a fraction when no format is set
                        if( nYLabelValue == Math.ceil(nYLabelValue) )
                        {
                            if (oValueFormat != null)
                            {
                                strLabelValue = oValueFormat.getString(new Double(nYLabelValue));
                            }
                            else
                            {
                                strLabelValue = (long)nYLabelValue + "";
                            }
                            strLabel = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(), strLabelValue);
                            
                            m_TextAlign.setAlignType(0);
                            
                            nStartLabel = nNewVOffset + 6 + m_XLength + nYAxisLineWidth;
                            // Counter 0 is the bottom of the axis and labels move upward. With
                            // m_VOffset 20, clip length 200 and grad 25, counter 0 is drawn at y
                            // 220 and counter 4 at y 120.
                            nEndLabel   = m_VOffset + m_YClipLength2 - nLabelCounter * m_YGradLength2;
                            
                            // Axis Label for 3D
                            if( m_Is3DGraph )
                            {
                                nStartLabel += m_3DHOffset;
                                nEndLabel   -= m_3DVOffset;
                            }
                            
                            oPolygon = m_TextAlign.drawString(m_GraphicsEx,                                                          
                                                              strLabel,
                                                              oLabelForeground,
                                                              m_Graph2_YAxisDetail.getAxisLabelBackgroundVisible(),
                                                              oLabelBackground,
                                                              nStartLabel,
                                                              nEndLabel,
                                                              nLabelAlignAngle,
                                                              true);
                        }
                        else
                        {
                            if (oValueFormat != null)
                            {
                                strLabelValue = oValueFormat.getString(new Double(nYLabelValue));
                            }
                            else
                            {
                                strLabelValue = (double)nYLabelValue + "";
                            }
                            strLabel = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(), strLabelValue);
                            
                            m_TextAlign.setAlignType(0);
                            
                            nStartLabel = nNewVOffset + 6 + m_XLength + nYAxisLineWidth;
                            nEndLabel   = m_VOffset + m_YClipLength2 - nLabelCounter * m_YGradLength2;

                            // Axis Label for 3D
                            if( m_Is3DGraph )
                            {
                                nStartLabel += m_3DHOffset;
                                nEndLabel   -= m_3DVOffset;
                            }
                            
                            oPolygon = m_TextAlign.drawString(m_GraphicsEx,                                                          
                                                              strLabel,
                                                              oLabelForeground,
                                                              m_Graph2_YAxisDetail.getAxisLabelBackgroundVisible(),
                                                              oLabelBackground,
                                                              nStartLabel,
                                                              nEndLabel,
                                                              nLabelAlignAngle,
                                                              true);
                        }
                        m_PolY2LabelList[ nLabelCounter ] = oPolygon;
                        // The value advances only when a label is drawn, and then by grad * step,
                        // so the label at counter k always shows min + k * grad. With min 0, grad
                        // 5 and step 3, counters 0, 3 and 6 show 0, 15 and 30.
                        nYLabelValue = FixedDecimal.add(nYLabelValue, m_YAbsGradLabel2 * m_YLabelVSteps);
                        m_GraphicsEx.setColor(oSaveColor);
                    }
                }
            }

            m_GraphicsEx.setFont(oSaveFont);
        }

        if( m_Graph2_YAxisDetail.getAxisLabelVisible() )
        {
            int nRectX = 6 + m_HOffset + m_XLength + nYAxisLineWidth;
            int nRectY = m_VOffset - m_FontHeight/2;

            if( m_Is3DGraph )
            {
                nRectX += m_3DHOffset;
                nRectY -= m_3DVOffset;
            }
            
            // The height adds one font height to the clip length, covering the half font that
            // labels overhang at the top and at the bottom.
            m_GraphYAxis2Rectangle = new Rectangle(nRectX,
                                                 nRectY,
                                                 m_YMaxLabelWidth2, m_YClipLength2 + m_FontHeight);
        }
        else
            m_GraphYAxis2Rectangle = new Rectangle(0, 0, 0, 0);

        int     nNameX = 0;
        int     nNameY = 0;
        int     nNameStringWidth = 0;

        String  strAxisName             = null;
        int     nAxisNameMaxLine        = 0;

        Font    oAxisNameFont           = null;
        int     nAxisNameRotateAngle    = 0;
        Color   oAxisNameForeground     = null;
        Color   oAxisNameBackground     = null;

        int     nStringWidthRatio = 1;
        int     nStringHeightRatio = 1;

        int                     nBorderStyle = 0;
        int                     nShadowStyle = 0;

        strAxisName = m_Graph2_YAxisDetail.getAxisName();

        // The name is only fetched with equals() when it is visible, so a visible name must not be
        // null. The max line count is read only after the first two tests pass, and a count of 0
        // or less skips the name.
        if( (m_Graph2_YAxisDetail.getAxisNameVisible()) &&
            (strAxisName.equals("") == false) &&
            ((nAxisNameMaxLine = m_Graph2_YAxisDetail.getAxisNameMaxLine()) > 0) 
           )
        {
            if((oAxisNameFont = m_Graph2_YAxisDetail.getAxisNameFont()) != null)
            {
                m_GraphicsEx.setFont(oAxisNameFont);
            }

            oFontMetrics = m_GraphicsEx.getFontMetrics();
            nFontHeight = oFontMetrics.getHeight();

            nAxisNameRotateAngle = nFontHeight * strAxisName.length() + nFontHeight/2;

            nStringWidthRatio = DrawString.getCharMaxWidth(oFontMetrics);
            nStringHeightRatio = nFontHeight;

            nNameX = 6 + nFontHeight/2;
            nNameY = m_VOffset;

            oAxisNameForeground = m_Graph2_YAxisDetail.getAxisNameForeground();
            oAxisNameBackground = m_Graph2_YAxisDetail.getAxisNameBackground();

            // The name sits past the label column. With a 12 px font, m_HOffset 50, m_XLength 300
            // and label width 40: 6 + 6 + 50 + 300 + 40 = 402.
            nNameX += m_HOffset + m_XLength + m_YMaxLabelWidth2;

            if(m_Is3DGraph)
            {
                nNameX += m_3DHOffset;
                nNameY -= m_3DVOffset;
            }

            if( oAxisNameForeground == null ) oAxisNameForeground = oSaveColor;
            if( oAxisNameBackground == null ) oAxisNameBackground = oSaveColor;

            // The width estimate is the widest char times the max lines, plus a font height. Twice
            // the border and shadow widths are added when their style is not -1. For example, 8 *
            // 2 + 12 + 2 * 1 = 30 with a 1 px border and no shadow. The returned width replaces
            // the estimate before drawing.
            nNameStringWidth = nStringWidthRatio * (m_Graph2_YAxisDetail.getAxisNameMaxLine());

            nBorderStyle = m_Graph2_YAxisDetail.getAxisNameBorderStyle();
            nShadowStyle = m_Graph2_YAxisDetail.getAxisNameShadowStyle();

            nNameStringWidth += nStringHeightRatio;
            if(nBorderStyle != -1)
            {
                nNameStringWidth += 2 * m_Graph2_YAxisDetail.getAxisNameBorderWidth();
            }
            if(nShadowStyle != -1)
            {
                nNameStringWidth += 2 * m_Graph2_YAxisDetail.getAxisNameShadowWidth();
            }

            nNameStringWidth = 
                DrawString.getStringWidth(m_GraphicsEx,
                                          strAxisName, 
                                          nNameStringWidth,
                                          m_YClipLength2,
                                          m_Graph2_YAxisDetail.getAxisNameBorderStyle(),
                                          m_Graph2_YAxisDetail.getAxisNameBorderWidth(),
                                          m_Graph2_YAxisDetail.getAxisNameShadowStyle(),
                                          m_Graph2_YAxisDetail.getAxisNameShadowWidth(),
                                          m_Graph2_YAxisDetail.getAxisNameAlign(),
                                          1);

            m_GraphicsEx.setColor(oAxisNameForeground);
            DrawString.drawString(m_GraphicsEx,
                                  strAxisName,
                                  nNameX,
                                  nNameY,
                                  nNameStringWidth,
                                  m_YClipLength2,
                                  m_Graph2_YAxisDetail.getAxisNameBackgroundVisible(),
                                  oAxisNameBackground,
                                  m_Graph2_YAxisDetail.getAxisNameBorderStyle(),
                                  m_Graph2_YAxisDetail.getAxisNameBorderWidth(),
                                  m_Graph2_YAxisDetail.getAxisNameBorderColor(),
                                  m_Graph2_YAxisDetail.getAxisNameShadowStyle(),
                                  m_Graph2_YAxisDetail.getAxisNameShadowWidth(),
                                  m_Graph2_YAxisDetail.getAxisNameShadowColor(),
                                  m_Graph2_YAxisDetail.getAxisNameAlign(),
                                  1);
        }
        // Font and colour are restored so the caller's graphics state is unchanged after this
        // method.
        m_GraphicsEx.setFont(oSaveFont);
        m_GraphicsEx.setColor(oSaveColor);
        
    }

    /**
     * Draws second-axis ticks at each gradation from m_VOffset downward, one more in 3D.
     */
    protected void drawYAxis2GridAndTick()
    {
        Color                       oSaveColor = m_GraphicsEx.getColor();
        
        int                         nPointI         = 0;
        
        // X Axis Detail
        int                         nXAxisLineWidth = m_GraphXAxisDetail.getAxisLineWidth();
        
        // Y Axis Detail
        int                         nYAxisLineWidth = m_Graph2_YAxisDetail.getAxisLineWidth();
        
        // Grid Line
        int                         nGridLineWidth  = m_Graph2_YAxisDetail.getAxisGridLineWidth();
        int                         nGridLineStyle  = m_Graph2_YAxisDetail.getAxisGridLineStyle();
        Color                       oGridLineColor    = m_Graph2_YAxisDetail.getAxisGridLineColor();
        
        // Tick Line
        int                         nTickLineWidth  = m_Graph2_YAxisDetail.getAxisTickLineWidth();
        Color                       oTickLineColor  = m_Graph2_YAxisDetail.getAxisTickLineColor();
        
        int                         nTickHeight     = 0;
        int                         nTickAt         = 0;
        
        // Max Count of Y Label
        int                         nYLabelMaxCount = m_YClipLabels2;
        
        if( m_Graph2_YAxisDetail.getAxisTickLineVisible() || m_Graph2_YAxisDetail.getAxisGridLineVisible() )
        {
            nTickHeight = getTickHeight(m_Graph2_YAxisDetail);
            nTickAt = getTickAt(m_Graph2_YAxisDetail);
            
            if(oTickLineColor == null)
                oTickLineColor = oSaveColor;
            
            if (m_Is3DGraph)
                nYLabelMaxCount += 1;
            
            for( nPointI=0; nPointI<nYLabelMaxCount; nPointI++ )
            {
                if( m_GraphYAxisDetail.getAxisTickLineVisible() )
                {
                    int nTickLineStartX = m_HOffset;
                    int nTickLineStartY = 0;
                    
                    nTickLineStartX = m_HOffset;
                    // Subtracting half the tick width centres each tick on its gradation. Integer
                    // division makes a 3 px tick start 1 px above it.
                    nTickLineStartY = m_VOffset - nTickLineWidth/2;
                    
                    // Second-axis ticks start at the right edge of the plot area, past the second
                    // axis line, and then move left by nTickAt.
                    nTickLineStartX += (m_XLength + m_Graph2_YAxisDetail.getAxisLineWidth());
                    
                    if( m_Is3DGraph )
                    {
                        nTickLineStartX += m_3DHOffset;
                        nTickLineStartY -= m_3DVOffset;
                    }
                    
                    m_GraphicsEx.setColor(oTickLineColor);
                    if( nPointI <= m_YClipLabels2 )
                    {
                        m_GraphicsEx.fillRect(nTickLineStartX - nTickAt,
                                              nTickLineStartY + nPointI * m_YGradLength2,
                                              m_Graph2_YAxisDetail.getAxisTickLineHeight() + nYAxisLineWidth,
                                              nTickLineWidth);
                        m_GraphicsEx.setColor(oSaveColor);
                    }
                }
            }
            m_GraphicsEx.setColor(oSaveColor);
        }
    }

    /**
     * Draws the first axis grid lines and ticks, then the second axis ones when the graph is not
     * single-axis.
     */
    protected void drawYAxisGridAndTick()
    {
        Color oSaveColor = m_GraphicsEx.getColor();
        
        int                         nPointI         = 0;
        
        // X Axis Detail
        int                         nXAxisLineWidth = m_GraphXAxisDetail.getAxisLineWidth();
        
        // Y Axis Detail
        int                         nYAxisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();
        
        // Grid Line
        int                         nGridLineWidth  = m_GraphYAxisDetail.getAxisGridLineWidth();
        int                         nGridLineStyle  = m_GraphYAxisDetail.getAxisGridLineStyle();
        Color                       oGridLineColor    = m_GraphYAxisDetail.getAxisGridLineColor();
        
        // Tick Line
        int                         nTickLineWidth  = m_GraphYAxisDetail.getAxisTickLineWidth();
        Color                       oTickLineColor  = m_GraphYAxisDetail.getAxisTickLineColor();
        
        int                         nTickHeight     = 0;
        int                         nTickAt         = 0;
        
        // Max Count of Y Label
        int                         nYLabelMaxCount = m_YClipLabels;
        int                         nGridLineFadeOut = 0;
        
        if( m_GraphYAxisDetail.getAxisTickLineVisible() || m_GraphYAxisDetail.getAxisGridLineVisible() )
        {
            nTickHeight = getTickHeight(m_GraphYAxisDetail);
            nTickAt = getTickAt(m_GraphYAxisDetail);
            
            if(oTickLineColor == null)
                oTickLineColor = oSaveColor;
            
            // The extra pass in 3D draws a grid line at index m_YClipLabels, which 2D leaves out.
            if (m_Is3DGraph == true)
                nYLabelMaxCount += 1;
            
            for( nPointI=0; nPointI<nYLabelMaxCount; nPointI++ )
            {
                if (m_GraphYAxisDetail.getAxisGridLineVisible() == true)
                {
                    int nLineStyleValue = nGridLineStyle;
                    int nLineWidthValue = nGridLineWidth;
                    Color oLineColorValue = oGridLineColor;

                    // The zero line may have its own look
                    if (m_GraphYAxisDetail.getZeroGridLineVisible()
                        && nPointI == m_PlusYClipLabels)
                    {
                        oLineColorValue = m_GraphYAxisDetail.getZeroGridLineColor();
                        nLineWidthValue = m_GraphYAxisDetail.getZeroGridLineWidth();
                        nLineStyleValue = m_GraphYAxisDetail.getZeroGridLineStyle();
                    }

                    if (oLineColorValue == null) oLineColorValue = oSaveColor;
                    m_GraphicsEx.setColor(oLineColorValue);
                    Rectangle _rectangle = m_GraphicsEx.getClipBounds();
                    if (_rectangle != null) m_GraphicsEx.setClip(_rectangle.x, _rectangle.y, _rectangle.width, _rectangle.height);

                    // A wide line is drawn as stacked one-pixel lines centred on the grid
                    // position. Width 3 gives offsets -1, 0 and 1. Width 0 draws no line at all.
                    for (nGridLineFadeOut = 0; nGridLineFadeOut < nLineWidthValue; nGridLineFadeOut++)
                    {
                        // In 3D each grid line is a diagonal from the axis to the back plane,
                        // followed by a horizontal line of m_XLength across the back plane.
                        if (m_Is3DGraph == true)
                        {
                            m_GraphicsEx.drawLineEx(m_HOffset + nYAxisLineWidth,
                                                  m_VOffset + nPointI * m_YGradLength + nGridLineFadeOut - (nLineWidthValue/2),
                                                  m_HOffset + nYAxisLineWidth + m_3DHOffset,
                                                  (m_VOffset + nPointI * m_YGradLength + nGridLineFadeOut - (nLineWidthValue/2)) - m_3DVOffset,
                                                  nLineStyleValue);

                            m_GraphicsEx.drawLineEx(m_HOffset + nYAxisLineWidth + m_3DHOffset,
                                                  (m_VOffset + nPointI * m_YGradLength + nGridLineFadeOut - (nLineWidthValue/2)) - m_3DVOffset,
                                                  (m_HOffset + nYAxisLineWidth + m_3DHOffset) + m_XLength,
                                                  (m_VOffset + nPointI * m_YGradLength + nGridLineFadeOut - (nLineWidthValue/2)) - m_3DVOffset,
                                                  nLineStyleValue);
                        }
                        else
                        {
                            m_GraphicsEx.drawLineEx(m_HOffset + nYAxisLineWidth,
                                                  m_VOffset + nPointI * m_YGradLength + nGridLineFadeOut - (nLineWidthValue/2),
                                                  m_HOffset + nYAxisLineWidth + m_XLength,
                                                  m_VOffset + nPointI * m_YGradLength + nGridLineFadeOut - (nLineWidthValue/2),
                                                  nLineStyleValue);
                        }
                    }
                    m_GraphicsEx.setColor(oSaveColor);
                }

                if( m_GraphYAxisDetail.getAxisTickLineVisible() )
                {
                    //Tick Line (H:Horizontal)
                    int nTickLineStartX = m_HOffset;
                    int nTickLineStartY = 0;
                    int nTickLineWidth2 = 0;

                    nTickLineStartX = m_HOffset;
                    nTickLineStartY = m_VOffset - nTickLineWidth/2;
                    nTickLineWidth2 = nTickLineWidth;

                    m_GraphicsEx.setColor(oTickLineColor);
                    // Ticks skip index 0 and any index from m_YClipLabels on, so the extra 3D
                    // index never gets a tick. Ticks start nTickHeight left of m_HOffset.
                    if( nPointI < m_YClipLabels && nPointI != 0 )
                    {
                        m_GraphicsEx.fillRect(nTickLineStartX - nTickHeight,
                                              nTickLineStartY + nPointI * m_YGradLength,
                                              m_GraphYAxisDetail.getAxisTickLineHeight() + nYAxisLineWidth,
                                              nTickLineWidth2);
                        m_GraphicsEx.setColor(oSaveColor);
                    }
                }
            }
            m_GraphicsEx.setColor(oSaveColor);
        }
        
        // The second axis grid and ticks are drawn only for a dual-axis graph. They come after the
        // first axis, so they paint over it.
        if(m_CombinedGraph.isSingleYAxis() == false)
            drawYAxis2GridAndTick();
    }

    /**
     * The 3D flag alone chooses the drawing path.
     */
    public void drawGraph()
    {
        if(m_Is3DGraph)
        {
            draw3DGraph();
        }
        else
            draw2DGraph();
    }

}
