package com.cydevia.graphx.mix;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphTitleDetail;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.line.LineGraph;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.io.Serializable;
import java.util.Vector;

/**
 *  This is the container class for Combined Graph's attributes,
 * which is the same as CombinedGraph type.
 *
 * @see CombinedGraph
 *
 */
public class CombinedGraphTypeObject extends GraphTypeObject implements Serializable
{
    private BarGraph    m_BarGraph;
    private LineGraph   m_LineGraph;

    // Graph Size attributes
    // ---------------------
    protected int   m_Height;
    protected int   m_GraphAreaWidth;
    protected int   m_ExplanArea1_Width;
    protected int   m_ExplanArea2_Width;
    protected int   m_ExplanArea1_Height;
    protected int   m_ExplanArea2_Height;

    // Graph Offset attributes
    // -----------------------
    protected int   m_HOffset;
    protected int   m_VOffset;

    // Y Axis Clipping calculation attributes
    // --------------------------------------
    protected int   m_XLength;
    protected int   m_XLabels;
    protected int   m_XGradLength;
    protected int   m_XLabelVSteps;
    protected int   m_YClipLength;
    protected int   m_PlusYClipLength;
    protected int   m_MinusYClipLength;
    protected int   m_YClipLength2;
    protected int   m_PlusYClipLength2;
    protected int   m_MinusYClipLength2;
    protected int   m_YGradLength;
    protected int   m_YGradLength2;
    protected int   m_YClipLabels;
    protected int   m_PlusYClipLabels;
    protected int   m_MinusYClipLabels;
    protected double   m_YAbsGradLabel;
    protected double   m_YMaxLabelValue;
    protected double   m_YMinLabelValue;
    protected int   m_YClipLabels2;
    protected int   m_PlusYClipLabels2;
    protected int   m_MinusYClipLabels2;
    protected double   m_YAbsGradLabel2;
    protected double   m_YMaxLabelValue2;
    protected double   m_YMinLabelValue2;
    protected int   m_Z1Labels;
    protected int   m_ZGradLength;

    // Axis Label Object
    // -----------------
    protected int           m_FontHeight;
    protected GraphLabel    m_GraphLabel;
    protected GraphLabel    m_GraphLabel2;

    // other attributes
    // ----------------
    protected GraphTitleDetail  m_GraphTitleDetail;
    protected GraphXAxisDetail  m_GraphXAxisDetail;
    protected GraphYAxisDetail  m_GraphYAxisDetail;
    protected GraphYAxisDetail  m_Graph2_YAxisDetail;
    protected GraphZAxisDetail  m_Graph1_ZAxisDetail;
    protected GraphZAxisDetail  m_Graph2_ZAxisDetail;
    protected Font              m_XAxisLabelFont;
    protected Font              m_YAxisLabelFont;
    protected Font              m_YAxisLabelFont2;
    protected int               m_TitleHeight;
    protected int               m_XAxisHeight;
    protected int               m_YAxisWidth;
    private int                 m_YMaxLabelWidth;
    private int                 m_YMaxLabelWidth2;
    protected int               m_YAxisWidth2;

    /**
     * When set, the 3D offsets are taken from the plot width and height and added to the top
     * offset.
     */
    protected boolean   m_Is3DGraph;
    protected int       m_3DHOffset;
    protected int       m_3DVOffset;

    protected CombinedGraph   m_CombinedGraph;

    /**
     * Calculate the axis label and grad attributes.
     */
    public void calculateLabels()
    throws GraphException
    {
        // The font and colour are saved so that every temporary font change below can be undone.
        // Both are restored at the end.
        Font    font = m_GraphicsEx.getFont();
        Color   color = m_GraphicsEx.getColor();

        FontMetrics baseFm = m_GraphicsEx.getFontMetrics(); // Current font
        m_FontHeight = baseFm.getHeight();                  // For calculate label(height)

        // The copy keeps the bar graph's own data matrix unchanged when the line rows are appended
        // below. Vector.clone copies only the list, so the row objects are still shared.
        Vector  vec = (Vector)m_BarGraph.m_DataMatrix.clone();

        int jCount = m_LineGraph.m_DataMatrix.size();

        // With a single Y axis, one label scale has to cover both graphs, so the line rows join
        // the data that the scale is built from. With two axes, each GraphLabel sees only its own
        // graph's data.
        if (m_CombinedGraph.isSingleYAxis())
        {
            for (int j = 0; j < jCount; j++)
            {
                vec.addElement(m_LineGraph.m_DataMatrix.elementAt(j));
            }
        }

        //	Create Y Axis's label object      
        m_GraphLabel = new GraphLabel(m_GraphicsEx,//  Output Graphic Instance
                                        m_BarGraph.getYAxisMaxLabelValue(),
                                           //  Max Value on Y Axis
                                        m_BarGraph.getYAxisMinLabelValue(),     
                                           //  Min Value on Y Axis
                                        m_GraphYAxisDetail.isCommaFormatted(),
                                           //  Separator between Thousand
                                        m_BarGraph.m_XLabelList,//  X Axis Label(s)
                                        m_BarGraph.m_ZLabelList,//  Z Axis Label(s)
                                        vec,             //  All of data
                                        m_CombinedGraph.m_GraphXAxisDetail);
        m_GraphLabel.setYLabel(m_GraphYAxisDetail.getDivisionValue());    
           //  How many divide Y Axis between Max & Min.

        //	Parameters necessary to calculate are got from the above object
        m_YAbsGradLabel    = m_GraphLabel.getYAbsGradLabel();  
        m_PlusYClipLabels  = m_GraphLabel.getPlusYLabels();    
           //  How many are > 0 on Y Axis.
        m_MinusYClipLabels = m_GraphLabel.getMinusYLabels();   
           //  How many are < 0 on Y Axis.
        m_YClipLabels      = m_PlusYClipLabels + m_MinusYClipLabels;
                                               
        // the value of the maximum Y-axis label
        m_YMaxLabelValue   = m_GraphLabel.getYMaxLabelValue();
        // the value of the minimum Y-axis label
        m_YMinLabelValue   = m_GraphLabel.getYMinLabelValue();

        String labelName  = m_GraphLabel.getXMaxLabelWidthString();  
           //  String set from longest label name
        int xLabels       = 0;	
        int Z1Labels      = 0;	
        int alignAngle    = m_GraphXAxisDetail.getAxisLabelAlignAngle();  
           //  Align angle of X Axis label
        int XLabelWidth   = 0;                       
        m_XAxisLabelFont  = m_GraphXAxisDetail.getAxisLabelFont(); 	
                             //  X Axis label font
    
        if (m_XAxisLabelFont != null)
        {	
            m_GraphicsEx.setFont(m_XAxisLabelFont);
        }

        FontMetrics fm = m_GraphicsEx.getFontMetrics();
        int XLabelHeight = fm.getHeight();     
           //  Font height of X Axis
        int XLabelWidth2 = fm.stringWidth(labelName);

        // This is the vertical extent of the longest X label after rotation: sin(angle) times
        // width plus cos(angle) times height. Example: at 0 degrees a 60 by 12 label needs 12, and
        // at 90 degrees it needs 60.
        XLabelWidth = (int)(Math.sin(Math.toRadians(Math.abs(alignAngle))) * 
                         XLabelWidth2) + 
                           (int)(Math.cos(Math.toRadians(Math.abs(alignAngle))) * 
                         XLabelHeight);

        m_GraphicsEx.setFont(font);

        if (!m_GraphXAxisDetail.getAxisLabelVisible())
        {
            XLabelHeight = 0;
            XLabelWidth  = 0;
        }

        // Pad the longest Y label for the negative value representation
        labelName = m_GraphLabel.getYMaxLabelWidthString();
        // When negative labels exist, the longest label is padded to leave room for the negative
        // marker. Representation 0 adds one leading space, 2 adds one on each side, and any other
        // value adds none. The padded string is stored back so that later reads measure it.
        if (m_MinusYClipLabels != 0)
        {
            int negativeValueRep = m_GraphYAxisDetail.getNegativeValueRep();
            if (m_MinusYClipLabels != 0)
            {
                if (negativeValueRep == 0)
                {
                    labelName = " " + labelName;
                }
                else if (negativeValueRep == 2)
                {
                    labelName = " " + labelName + " ";
                }
                m_GraphLabel.setYMaxLabelWidthString(labelName);
            }
        }
        labelName = m_GraphLabel.getYMaxLabelWidthString();

        int YLabelWidth1  = 0;

        int YLabelWidth2  = 0;

        int YLabelHeight1 = 0;
            
        m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont(); // Y Axis label font
        if (m_YAxisLabelFont != null) 
        {	
            m_GraphicsEx.setFont(m_YAxisLabelFont); 
        }

        fm = m_GraphicsEx.getFontMetrics();

        String unitText = m_GraphYAxisDetail.getUnitText();

        YLabelWidth1 = 0;
        // getUnitText() must not return null here, because equals is called on it.
        if (!unitText.equals(""))
        {
            YLabelWidth1 = fm.stringWidth(unitText);
        }

        int YLabelHeight2 = fm.getHeight();

        YLabelWidth2 = fm.stringWidth(labelName); // Label of Y Axis

        String yAxisUnitLabel = m_BarGraph.getYAxisUnitLabel();
        YLabelHeight1 = 0;
        if (yAxisUnitLabel != null && !yAxisUnitLabel.equals(""))	
        {
            YLabelHeight1 = fm.stringWidth(yAxisUnitLabel);// Unit of Y Axis
        }

        m_GraphicsEx.setFont(font);

        // The unit text is counted as part of every Y label's width.
        YLabelWidth2 = YLabelWidth2 + YLabelWidth1;
    
        if (!m_GraphYAxisDetail.getAxisLabelVisible())
        {
            YLabelWidth2 = 0;
        }

        // This is the Y axis label strip width: half a line height plus the horizontal projection
        // of the label. Example: at 0 degrees with height 14 and width 40, round(7 + 40) = 47. At
        // 90 degrees it falls to 7, and the next check raises it to 14.
        int YLabelWidth3  =
            (int)Math.round((YLabelHeight2 / 2.0)
            + (Math.cos(Math.toRadians(Math.abs
            (m_GraphYAxisDetail.getAxisLabelAlignAngle()))) * 
                                           YLabelWidth2));

        if (YLabelWidth3 < YLabelHeight2)
        {
            YLabelWidth3 = YLabelHeight2;
        }

        if (m_GraphYAxisDetail.getAxisTickLineVisible())
        {
            YLabelWidth3 = YLabelWidth3 + getTickHeight(m_GraphYAxisDetail);
        }

        // The strip is never narrower than the unit label text measured above.
        if (YLabelWidth3 <= YLabelHeight1)
        {
            YLabelWidth3 = YLabelHeight1;	
        }

        m_YMaxLabelWidth = YLabelWidth3;	

        m_GraphicsEx.setFont(font);
        m_GraphicsEx.setColor(color);

        //	Create Y2 Axis's label object when LineGraph occupies
        //	independent Y Axis            
        if (!m_CombinedGraph.isSingleYAxis())
        {
            // The second scale uses only the line data but the bar graph's X labels, so both
            // graphs share one X axis.
            m_GraphLabel2 =
                new GraphLabel(m_GraphicsEx,//  Output Graphic Instance
                                m_LineGraph.getYAxisMaxLabelValue(),
                                   //  Max Value on Y Axis
                                m_LineGraph.getYAxisMinLabelValue(),
                                   //  Min Value on Y Axis
                                m_Graph2_YAxisDetail.isCommaFormatted(),
                                   //  Separator between Thousand
                                m_BarGraph.m_XLabelList,//  X Axis Label(s)
                                m_LineGraph.m_ZLabelList,//  Z Axis Label(s)
                                m_LineGraph.m_DataMatrix,
                                m_CombinedGraph.m_GraphXAxisDetail);
            m_GraphLabel2.setYLabel(m_Graph2_YAxisDetail.getDivisionValue());
               //  How many divide Y Axis between Max & Min.

            //	for getting the parameter necessary to work
            //	from the above object
            m_YAbsGradLabel2 = m_GraphLabel2.getYAbsGradLabel();  
            m_PlusYClipLabels2 = m_GraphLabel2.getPlusYLabels();    
               //  How many are > 0 on Y Axis.
            m_MinusYClipLabels2 = m_GraphLabel2.getMinusYLabels();   
               //  How many are < 0 on Y Axis.
            m_YClipLabels2 = m_PlusYClipLabels2 + m_MinusYClipLabels2;

            // the value of the maximum Y2-axis label
            m_YMaxLabelValue2 = m_GraphLabel2.getYMaxLabelValue();
            // the value of the minimum Y2-axis label
            m_YMinLabelValue2 = m_GraphLabel2.getYMinLabelValue();
        }

        //	Calculate the Y2 Axis Parameter.
        //	get longest label name on Y2 Axis
        if (!m_CombinedGraph.isSingleYAxis())
        {
            labelName  = m_GraphLabel2.getYMaxLabelWidthString();
               //  String set from longest label name
            if (m_MinusYClipLabels2 != 0)
            {
                int negativeValueRep =
                    m_Graph2_YAxisDetail.getNegativeValueRep();
                if (m_MinusYClipLabels2 != 0)
                {
                    if (negativeValueRep == 0)
                    {
                        labelName = " " + labelName;
                    }
                    else if (negativeValueRep == 2)
                    {
                        labelName = " " + labelName + " ";
                    }
                    m_GraphLabel2.setYMaxLabelWidthString(labelName);
                }
            }
        }

        // On a single axis this stays empty and Y2LabelWidth3 stays 0, so the second axis adds
        // nothing to the widths and offsets below.
        String Graph2_YAxisUnitLabel = new String();
        YLabelWidth1       = 0;
        YLabelWidth2       = 0;
        YLabelHeight1      = 0;
        int Y2LabelWidth3  = 0;
        int Y2LabelHeight  = 0;

        if (!m_CombinedGraph.isSingleYAxis())
        {
            Graph2_YAxisUnitLabel = m_LineGraph.getYAxisUnitLabel(); 
        }

        Object oo = null;
	 if (!m_CombinedGraph.isSingleYAxis())
        {
            labelName = m_GraphLabel2.getYMaxLabelWidthString();
			
            m_YAxisLabelFont2 =
                m_Graph2_YAxisDetail.getAxisLabelFont();
            if (m_YAxisLabelFont2 != null)
            {	
                m_GraphicsEx.setFont(m_YAxisLabelFont2);
            }

            fm = m_GraphicsEx.getFontMetrics();

            unitText = m_Graph2_YAxisDetail.getUnitText();
            YLabelWidth1 = 0;
            if (!unitText.equals(""))
            {
                YLabelWidth1 = fm.stringWidth(unitText);
            }

            Y2LabelHeight = fm.getHeight();
            YLabelWidth2  = fm.stringWidth(labelName);
            YLabelHeight1 = 0;
            if (Graph2_YAxisUnitLabel != null &&
               	!Graph2_YAxisUnitLabel.equals(""))
            {
                YLabelHeight1 = 
                    fm.stringWidth(Graph2_YAxisUnitLabel); 
                   // Unit of Y Axis
            }

            m_GraphicsEx.setFont(font);

            YLabelWidth2 = YLabelWidth2 + YLabelWidth1;

            if (!m_Graph2_YAxisDetail.getAxisLabelVisible())
            {
                YLabelWidth2 = 0;
            }

            Y2LabelWidth3 =
                (int)Math.round(
                    (Y2LabelHeight / 2.0)
                    + (Math.cos(Math.toRadians(Math.abs
                              (m_Graph2_YAxisDetail.getAxisLabelAlignAngle())
                                  )
                                ) * 
                       YLabelWidth2));

            if (Y2LabelWidth3 < Y2LabelHeight)
            {
                Y2LabelWidth3 = Y2LabelHeight;
            }
            if (m_Graph2_YAxisDetail.getAxisTickLineVisible())
            {
                Y2LabelWidth3 +=
                    getTickHeight(m_Graph2_YAxisDetail);
            }
            if (Y2LabelWidth3 <= YLabelHeight1)
            {
                Y2LabelWidth3 = YLabelHeight1;	
            }

            m_YMaxLabelWidth2 = Y2LabelWidth3;	
        }
        // This first grad length only feeds the first-label check below; it is computed again
        // further down. m_XLabels must be non-zero before the call, or integer division throws
        // ArithmeticException.
        m_XGradLength =
            ((m_GraphAreaWidth - YLabelWidth3 - Y2LabelWidth3)
            / m_XLabels);

        // The X label list must not be empty. A null first entry is measured as an empty string.
        Object firstXLabel = m_BarGraph.m_XLabelList.elementAt(0);
        String firstXLabelText = "";
        if (firstXLabel != null )
        {
            firstXLabelText = firstXLabel.toString();
        }

        int firstX;
        // This is half of how far the first X label, measured in the font in use at entry, is
        // wider than one grad. If that is at least the Y label width, both axis label widths
        // become that value so the centred first label fits. Example: a label 100 wide with a grad
        // of 40 gives (100-40)/2 = 30, which replaces a Y label width of 25.
        if ((firstX = ((baseFm.stringWidth(firstXLabelText))-m_XGradLength)/2)
              >= YLabelWidth3)
        {
            YLabelWidth3  = firstX;
            Y2LabelWidth3 = firstX;
        }
        int yAxisNameWidth = 0;
        int yAxisNameHeight = 0;

        String yAxisName = m_GraphYAxisDetail.getAxisName();
        if (m_GraphYAxisDetail.getAxisNameVisible()
            && (!yAxisName.equals(""))
            && (m_GraphYAxisDetail.getAxisNameMaxLine() > 0))
        {
            Font yAxisNameFont = m_GraphYAxisDetail.getAxisNameFont();
            if (yAxisNameFont != null)
            {
                m_GraphicsEx.setFont(yAxisNameFont);
            }

            fm = m_GraphicsEx.getFontMetrics();
            yAxisNameHeight = fm.getHeight();
            // The axis name width is max lines times the widest character plus one line height. A
            // border or shadow style other than -1 adds twice its width, one for each side.
            yAxisNameWidth = 
               m_GraphYAxisDetail.getAxisNameMaxLine() * 
                   DrawString.getCharMaxWidth(fm) + 
                      yAxisNameHeight;
            if (m_GraphYAxisDetail.getAxisNameBorderStyle() != -1)
            {
                yAxisNameWidth += 
                     2 * (m_GraphYAxisDetail.getAxisNameBorderWidth());
            }
            if (m_GraphYAxisDetail.getAxisNameShadowStyle() != -1)
            {
                yAxisNameWidth += 
                    2 * (m_GraphYAxisDetail.getAxisNameShadowWidth());
            }
            m_GraphicsEx.setFont(font);
        }
	
        int yAxis2NameWidth = 0;
        int yAxis2NameHeight = 0;
        String yAxis2Name = "";
        if (!m_CombinedGraph.isSingleYAxis())
        {
            yAxis2Name = m_Graph2_YAxisDetail.getAxisName();
            if (m_Graph2_YAxisDetail.getAxisNameVisible()
                && (!yAxis2Name.equals(""))
                && (m_Graph2_YAxisDetail.getAxisNameMaxLine() > 0))
            {
                Font yAxis2NameFont = m_Graph2_YAxisDetail.getAxisNameFont();
                if (yAxis2NameFont != null)
                {
                    m_GraphicsEx.setFont(yAxis2NameFont);
                }

                fm = m_GraphicsEx.getFontMetrics();
                yAxis2NameHeight = fm.getHeight();
                yAxis2NameWidth = 
                    m_Graph2_YAxisDetail.getAxisNameMaxLine() * 
                        DrawString.getCharMaxWidth(fm) + 
                           yAxis2NameHeight;
                if (m_Graph2_YAxisDetail.getAxisNameBorderStyle() != -1)
                {
                    yAxis2NameWidth += 
                        2 * (m_Graph2_YAxisDetail.getAxisNameBorderWidth());
                }
                if (m_Graph2_YAxisDetail.getAxisNameShadowStyle() != -1)
                {
                    yAxis2NameWidth += 
                      2 * (m_Graph2_YAxisDetail.getAxisNameShadowWidth());
                }
                m_GraphicsEx.setFont(font);
            }
        }
        // The horizontal offset is the Y label strip plus a 6 pixel gap plus the axis name.
        // m_YAxisWidth leaves out the gap.
        m_HOffset = YLabelWidth3 + 6 + yAxisNameWidth + yAxisNameHeight;
        m_YAxisWidth = YLabelWidth3 + yAxisNameWidth + yAxisNameHeight;
        m_YAxisWidth2 = Y2LabelWidth3 + yAxis2NameWidth + yAxis2NameHeight;
        if ((m_Graph1_ZAxisDetail.getZAxisVisible()
            && m_BarGraph.m_ZLabelList.size() > 0)
                || (m_Graph2_ZAxisDetail.getZAxisVisible()
            && m_LineGraph.m_ZLabelList.size() > 0))
        {
            if (m_Graph1_ZAxisDetail.getZAxisVisible() 
            && m_BarGraph.m_ZLabelList.size() > 0
            && m_Graph1_ZAxisDetail.getZAxisPosition() == 7)
            {
                // A Z legend at position 7 widens the left offset by its area width plus 20.
                m_HOffset += m_ExplanArea1_Width + 20;
            }
            if (m_Graph2_ZAxisDetail.getZAxisVisible() 
                && m_LineGraph.m_ZLabelList.size() > 0
                && m_Graph2_ZAxisDetail.getZAxisPosition() == 7)
            {
                m_HOffset += m_ExplanArea2_Width + 20;
            }
        }

        // The plot width is the area less the first axis labels, axis line and name. It also loses
        // the second axis pieces when there are two axes, and the 3D depth.
        int XGradWidth1 = 
            (m_GraphAreaWidth - YLabelWidth3 - 
             m_GraphYAxisDetail.getAxisLineWidth() 
             - yAxisNameWidth - yAxisNameHeight);

        if (!m_CombinedGraph.isSingleYAxis())
        {
            XGradWidth1 -= (Y2LabelWidth3 + 
                            m_Graph2_YAxisDetail.getAxisLineWidth() 
                             + yAxis2NameWidth + yAxis2NameHeight);
        }
        if (m_Is3DGraph)
        {
            XGradWidth1 = XGradWidth1 - m_3DHOffset;
        }
        // This is integer division, so m_XLength is at most XGradWidth1 and the remainder is left
        // unused. Example: 503 / 10 gives 50, and m_XLength is 500.
        m_XGradLength = (XGradWidth1 / m_XLabels);

        alignAngle  = m_GraphXAxisDetail.getAxisLabelAlignAngle();

        int X_W  = 
            (int)(XLabelWidth2 * 
                Math.cos(Math.toRadians(Math.abs(alignAngle))));

        int X_Y = 
            (int)(XLabelHeight * 
                Math.sin(Math.toRadians(Math.abs(alignAngle))));

        int XLabelWidth4 = X_W;
        if (X_W < X_Y)
        {
            XLabelWidth4 = X_Y;
        }

        // This is how many grads one X label spans horizontally, rounded and never below 1.
        // Example: a label 60 wide at 0 degrees with a grad of 25 gives round(2.4) = 2. With label
        // overlap enabled, the X axis height reserves that many label rows.
        m_XLabelVSteps = 
            (int)Math.round((double)XLabelWidth4 / (double)m_XGradLength);

        if (m_XLabelVSteps <= 0)
        {
            m_XLabelVSteps = 1;
        }
        m_XLength      = m_XGradLength * m_XLabels;

        // With bit 0x10 of the title align set, the plot starts one base line height down instead
        // of a full title height.
        if ((m_GraphTitleDetail.getGraphTitleVisible())
                && (!m_GraphTitleDetail.getGraphTitle().equals("")))
        {

            if ((m_GraphTitleDetail.getGraphTitleAlign() 
                    & 0x10) != 0)
            {
                m_VOffset = m_FontHeight;
            }
            else
            {
                m_VOffset = m_TitleHeight;
            }
        }
        else
        {
            // Without a visible title, one line height is still reserved above the plot.
            // m_TitleHeight is overwritten here and used for graphHeight below.
            m_TitleHeight = m_FontHeight;
            m_VOffset = m_FontHeight;
        }
        int Z1AxisPosition = m_Graph1_ZAxisDetail.getZAxisPosition();
        if ((1 == Z1AxisPosition
                    || 5 == Z1AxisPosition)
            && m_Graph1_ZAxisDetail.getZAxisVisible() 
                && m_BarGraph.m_ZLabelList.size() > 0)
        {
            // Only a Z legend at position 1 pushes the plot down. Position 5 takes height below
            // but not offset.
            if (1 == Z1AxisPosition)
            {
                m_VOffset += m_ExplanArea1_Height + 6;
            }
        }
        int Z2AxisPosition = m_Graph2_ZAxisDetail.getZAxisPosition();
        if ((1 == Z2AxisPosition
                    || 5 == Z2AxisPosition)
            && m_Graph2_ZAxisDetail.getZAxisVisible() 
                && m_LineGraph.m_ZLabelList.size() > 0)
        {
            if (1 == Z2AxisPosition)
            {
                m_VOffset += m_ExplanArea2_Height + 6;
            }
        }
        // The taller of the two Y unit label lines is reserved above the plot. The same amount is
        // taken from graphHeight below, so the offset and height agree.
        YLabelWidth1 = 0;
        YLabelWidth2 = 0;
        if (yAxisUnitLabel != null && !yAxisUnitLabel.equals("") )
        {
            YLabelWidth1 = YLabelHeight2;
        }
        if (Graph2_YAxisUnitLabel != null && 
            !Graph2_YAxisUnitLabel.equals(""))
        {
            YLabelWidth2 = Y2LabelHeight;
        }
        if (YLabelWidth1 >= YLabelWidth2)
        {
            m_VOffset += YLabelWidth1;
        }
        else
        {
            m_VOffset += YLabelWidth2;
        }
        if (m_Is3DGraph)
        {
            m_VOffset += m_3DVOffset;
        }

        int xAxisNameHeight = 0;
        String xAxisName = m_GraphXAxisDetail.getAxisName();
        if (m_GraphXAxisDetail.getAxisNameVisible()
                                && (!xAxisName.equals("")) 
                && (m_GraphXAxisDetail.getAxisNameMaxLine() > 0))
        {
            Font xAxisNameFont = m_GraphXAxisDetail.getAxisNameFont();
            if (xAxisNameFont != null)
            {
                m_GraphicsEx.setFont(xAxisNameFont);
            }
            fm = m_GraphicsEx.getFontMetrics();//	For a preparation to get length.
            int           xAxisNameHeight1                 = 
                fm.getHeight();         //For a preparation to get length.
            int           xAxisNameHeight2                 = 
                xAxisNameHeight1 * 
                    m_GraphXAxisDetail.getAxisNameMaxLine();
                                      //For a preparation to get length.
            int           xAxisNameBorderStyle            = 
                m_GraphXAxisDetail.getAxisNameBorderStyle();                 
            int           xAxisNameShadowStyle            = 
            	m_GraphXAxisDetail.getAxisNameShadowStyle();                

            // The X axis name box is max lines times the line height plus a sixth of a line, with
            // border and shadow counted on both sides.
            xAxisNameHeight2 = xAxisNameHeight2 + 
                (xAxisNameHeight1 / 6);          

            if (xAxisNameBorderStyle != -1)
            {
                xAxisNameHeight2 = xAxisNameHeight2 + 
                   2 * (m_GraphXAxisDetail.getAxisNameBorderWidth());
            }

            if (xAxisNameShadowStyle != -1)
            {
                xAxisNameHeight2 = xAxisNameHeight2 + 
                    2 * (m_GraphXAxisDetail.getAxisNameShadowWidth());
            }

            // This uses m_XLength, so it must stay after m_XLength is set. Half a line is added as
            // spacing.
            xAxisNameHeight = 
                DrawString.getStringHeight
                (
                    m_GraphicsEx,                //  Graphic Instance
                    xAxisName,                   //  Axis Name
                    m_XLength,                   //  Width
                    xAxisNameHeight2,            //  Height
                    xAxisNameBorderStyle,        //  Border Style
                    m_GraphXAxisDetail.getAxisNameBorderWidth(),
                           //  Border Width
                    xAxisNameShadowStyle,        //  Shadow Style
                    m_GraphXAxisDetail.getAxisNameShadowWidth(),
                           //  Shadow Width
                    m_GraphXAxisDetail.getAxisNameAlign(),
                           //  Align Style
                    0                            //  Vertical Align
                ) 
                + (xAxisNameHeight1 / 2);
            m_GraphicsEx.setFont(font);
        }
	 int altStep = 0;
        if (m_GraphXAxisDetail.getOverLapAxisLabelEnable() == true)
        {
            altStep = m_XLabelVSteps;
        }
        else
        {
            altStep = 1;
        }

        // The X axis strip is the axis line plus one label height per stagger row plus 5.
        m_XAxisHeight = (m_GraphXAxisDetail.getAxisLineWidth() + 
                         (XLabelWidth * altStep) + 5);

        int graphHeight = 
            m_Height - (m_TitleHeight + m_XAxisHeight + 6);

        // Height for Z legends at positions 1 and 5 is reserved here whether or not that Z axis is
        // visible or has labels.
        if (1 == Z2AxisPosition
                    || 5 == Z2AxisPosition)
        {
            graphHeight = graphHeight - m_ExplanArea2_Height - 6;
        }
        if (1 == Z1AxisPosition
                    || 5 == Z1AxisPosition)
        {
            graphHeight = graphHeight - m_ExplanArea1_Height - 6;
        }
        if (m_GraphXAxisDetail.getAxisTickLineVisible())
        {
            m_XAxisHeight += getTickHeight(m_GraphXAxisDetail);
            graphHeight -= getTickHeight(m_GraphXAxisDetail);
        }

        YLabelWidth1 = 0;
        YLabelWidth2 = 0;

        if (yAxisUnitLabel != null && !yAxisUnitLabel.equals(""))
        {
            YLabelWidth1 = YLabelHeight2;
        }
        if (Graph2_YAxisUnitLabel != null 
            && !Graph2_YAxisUnitLabel.equals(""))
        {
            YLabelWidth2 = Y2LabelHeight;
        }
        if (YLabelWidth1 >= YLabelWidth2)
        {
            graphHeight -= YLabelWidth1; 
        }
        else
        {
            graphHeight -= YLabelWidth2; 
        }
        if (m_Is3DGraph)
        {
            graphHeight -= m_3DVOffset;
        }
        if (xAxisNameHeight > 0)
        {
            graphHeight -= xAxisNameHeight;
            m_XAxisHeight += xAxisNameHeight;
        }
        if (m_GraphXAxisDetail.getAxisTickLineVisible())
        {
            int axisTickLineHeight = getTickHeight(m_GraphXAxisDetail);
            graphHeight -= axisTickLineHeight;
            m_XAxisHeight += axisTickLineHeight;
        }
        // If plus and minus labels are both zero, this throws ArithmeticException. The integer
        // remainder of graphHeight is left unused. Example: 305 over 10 labels gives a grad of 30
        // and a clip length of 300.
        m_YGradLength      = graphHeight / m_YClipLabels;    
        m_PlusYClipLength  = m_YGradLength * m_PlusYClipLabels;    
        m_MinusYClipLength = m_YGradLength * m_MinusYClipLabels;    
        m_YClipLength      = m_PlusYClipLength + m_MinusYClipLength;
        // m_Z1Labels must be non-zero before the call.
        m_ZGradLength      = m_XGradLength / m_Z1Labels;

        if (!m_CombinedGraph.isSingleYAxis()) 
        {
            // The second axis divides the same graphHeight, so both axes span the same height to
            // within rounding.
            m_YGradLength2      = graphHeight / m_YClipLabels2;    
            m_PlusYClipLength2  = m_YGradLength2 * m_PlusYClipLabels2;    
            m_MinusYClipLength2 = m_YGradLength2 * m_MinusYClipLabels2;    
            m_YClipLength2      = m_PlusYClipLength2 + m_MinusYClipLength2;
        }

        // The graphics font and colour are left as they were on entry.
        m_GraphicsEx.setFont(font);
        m_GraphicsEx.setColor(color);
    }

}
