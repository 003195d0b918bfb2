/*
 * Turns the raw values held by the bar graph into a histogram. populateGraph first lets the
 * superclass load the data. generateXLabelList then resolves the section start, end and width into
 * a list of rounded boundaries, deriving any setting left at -1 from the data's minimum, maximum
 * and category count. generateHistogramDataMatrix counts the values in each section through
 * calculateFrequency, and the counts and boundaries then replace m_DataMatrix and m_XLabelList so
 * the inherited bar drawing shows frequencies. The m_*OfSection settings are written by the
 * setters and readExternal, while the the*OfSection fields hold the values resolved by the last
 * generateXLabelList call and are read by the counting methods.
 */
package com.cydevia.graphx.histogram;

import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLineStyle;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.RowInfo;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.GraphBarDetail;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;
import java.util.Vector;

public class HistogramGraph extends BarGraph {

    private static final boolean m_bDebug = false;
    protected Vector m_HistogramDataMatrix;
    protected Vector m_HistogramXLabelList;
    /**
     * Working start, end and width resolved by the last generateXLabelList call;
     * calculateFrequency and generateHistogramDataMatrix read them, so they only hold meaningful
     * values after that call.
     */
    double theStartOfSection;
    double theEndOfSection;
    double theWidthOfSection;
    
    /**
     * User settings where -1 means derive the value from the data, so -1 itself cannot be chosen
     * as an explicit bound or width.
     */
    protected double m_StartOfSection;
    protected double m_EndOfSection;
    protected double m_WidthOfSection;
 
    static final long serialVersionUID = -794450698804984567L;
    
    public HistogramGraph() {
        super(false);
        // All three sections start in derive mode, and mouse-over is turned off;
        // setMouseOverEffectEnable ignores its argument, so it stays off.
        m_StartOfSection =  -1D;
        m_EndOfSection =  -1D;
        m_WidthOfSection =  -1D;
        m_MouseOverEffectEnable = false;
        initGraphTest();
    }

    public void setMouseOverEffectEnable(boolean flag) {
    }

    public DrillDownDetail getDrillDownDetail(GraphicsEx graphicsex, int i, int j) {
        DrillDownDetail drilldowndetail = null;
        // The type object is only created on the first paint, so before that no drill-down detail
        // exists and null is returned.
        HistogramGraphTypeObject histogramgraphtypeobject = (HistogramGraphTypeObject)m_GraphObj;
        if(histogramgraphtypeobject == null) {
            return drilldowndetail;
        } else {
        	return histogramgraphtypeobject.getDrillDownDetail(graphicsex, i, j);
        }
    }

    public void setXAxisProperties(GraphXAxisDetail graphxaxisdetail) {
        // Axis label drill-down is forced off before the detail reaches the superclass, whatever
        // the caller set.
        graphxaxisdetail.setAxisLabelDrillDownEnable(false);
        super.setXAxisProperties(graphxaxisdetail);
    }

    public double getEndOfSection() {
        return m_EndOfSection;
    }

    public double getWidthOfSection() {
        return m_WidthOfSection;
    }

    public Vector generateXLabelList() {
        if(m_EndOfSection == -1D)
            theEndOfSection = getMaxValue();
        else
            theEndOfSection = m_EndOfSection;
        if(m_StartOfSection == -1D)
            theStartOfSection = getMinValue();
        else
            theStartOfSection = m_StartOfSection;
        // With end 10, start 0 and four entries in m_XLabelList, the derived width is 2.5.
        if(m_WidthOfSection == -1D)
            theWidthOfSection = (theEndOfSection - theStartOfSection) / (double)m_XLabelList.size();
        else
            theWidthOfSection = m_WidthOfSection;
        Vector vector = new Vector();
        // Each boundary is added before the stop test, so the list runs one step past the end:
        // start 0, end 10 and width 5 give 0, 5, 10, 15. A zero width yields only the start, and a
        // negative width walks downward until it passes below the end.
        for(double d2 = theStartOfSection; ; d2 += theWidthOfSection) {
            vector.addElement(new Double(getRoundedValue(d2)));
            if(theWidthOfSection == 0.0D)
                break;
            if(theWidthOfSection > 0.0D) {
                if(getRoundedValue(d2) > getRoundedValue(theEndOfSection))
                    break;
            } else
            if(getRoundedValue(d2) < getRoundedValue(theEndOfSection))
                break;
        }
        return vector;
    }

    public void setYAxisProperties(GraphYAxisDetail graphyaxisdetail) {
        graphyaxisdetail.setAxisLabelDrillDownEnable(false);
        super.setYAxisProperties(graphyaxisdetail);
    }

    public void writeExternal(ObjectOutput objectoutput) throws IOException {
        super.writeExternal(objectoutput);
        // The three settings follow the superclass state in this order, which readExternal must
        // read back in the same order.
        objectoutput.writeDouble(m_StartOfSection);
        objectoutput.writeDouble(m_EndOfSection);
        objectoutput.writeDouble(m_WidthOfSection);
    }

    /**
     * Rounds to a whole number with ROUND_HALF_UP (mode 4), so 2.5 becomes 3 and -2.5 becomes -3;
     * the BigDecimal keeps the exact binary value of the double, so 2.4999 becomes 2.
     */
    public double getRoundedValue(double d) {
        BigDecimal bigdecimal = new BigDecimal(d);
        BigDecimal bigdecimal1 = bigdecimal.setScale(0, 4);
        return bigdecimal1.doubleValue();
    }

    public int getGraphType() {
        // Same code that paintComponent puts in m_kGraph and that refreshProperties accepts.
        return 17;
    }

    /**
     * Counts the rounded values of column i of m_DataMatrix, read row-major with one column per z
     * label, that fall in the section from d to d1; the rules match the two-argument overload.
     */
    public int calculateFrequency(double d, double d1, int i) {
        int j = 0;
        int k = 0;
        int l = m_XLabelList.size();
        int i1 = m_ZLabelList.size();
        for(k = 0; k < l; k++) {
            Object obj = m_DataMatrix.elementAt(k * i1 + i);
            double d2 = getRoundedValue(new Double(obj.toString()));
            // The first section is called with d equal to d1 and, for a positive width, collects
            // every value at or below the start; the next call from the start collects (start,
            // d1].
            if(d == theStartOfSection) {
                if(d == d1) {
                    if(theWidthOfSection > 0.0D) {
                        if(d2 <= d)
                            j++;
                    } else
                    if(d2 >= d)
                        j++;
                } else
                if(theWidthOfSection > 0.0D) {
                    if(d2 <= d1 && d2 > d)
                        j++;
                } else
                if(d2 <= d && d2 > d1)
                    j++;
            } else
            if(theWidthOfSection > 0.0D) {
                // Later sections are half-open [d, d1), except the section ending at
                // theEndOfSection, which also takes d1; the section starting at the end excludes
                // the end value, so it is not counted there again. Negative widths mirror these
                // rules.
                if(d2 >= d && d2 < d1 && !(d == theEndOfSection && d2 == d))
                    j++;
                else
                if(d1 == theEndOfSection && d2 >= d && d2 <= d1)
                    j++;
            } else
            if(d2 >= d1 && d2 < d)
                j++;
            else
            if(d1 == theEndOfSection && d2 >= d1 && d2 <= d)
                j++;
        }

        return j;
    }

    public void setZAxisProperties(GraphZAxisDetail graphzaxisdetail) {
        super.setZAxisProperties(graphzaxisdetail);
    }

    public void setBarProperties(GraphBarDetail graphbardetail) {
        // A null detail is ignored, keeping the current bar settings.
        if(graphbardetail == null)
            return;
        else
            super.setBarProperties(graphbardetail);
    }

    public void setEndOfSection(double d) {
        double d1 = getEndOfSection();
        // An unchanged value returns without an event; otherwise the new end is published, the
        // histogram is rebuilt from the data and repainted. Passing -1 returns the end to derive
        // mode.
        if(d1 == d)
            return;
        m_EndOfSection = d;
        firePropertyChange("EndOfSection", new Double(d1), new Double(m_EndOfSection));
        populateGraph();
        repaint();
    }

    public Dimension getPreferredSize() {
        Rectangle rectangle = getVisibleRect();
        int i = rectangle.width;
        int j = rectangle.height;
        Graphics g = getGraphics();
        if(g != null) {
            try {
                // An explicit m_GraphSize with both sides non-negative wins; otherwise a positive
                // bar width asks HistogramGraphTypeObject for the width that fits the bars. Any
                // failure keeps the visible size.
                if(m_GraphSize.width >= 0 && m_GraphSize.height >= 0) {
                    i = m_GraphSize.width;
                    j = m_GraphSize.height;
                } else {
                    int k = m_GraphBarDetail.getBarWidth();
                    if(k > 0)
                        i = HistogramGraphTypeObject.getPreferredWidth(this, new GraphicsEx(g), rectangle.width, rectangle.height, k);
                }
            } catch(Exception exception) { }
        }
        // The result never shrinks below the visible rectangle before zoom is applied.
        if(i < 0 || i < rectangle.width)
            i = rectangle.width;
        if(j < 0 || j < rectangle.height)
            j = rectangle.height;
        return getZoomAffectedSize(new Dimension(i, j));
    }

    public void setDefault() {
        // Resets only the working values; the m_ settings stay, and the next generateXLabelList
        // overwrites these fields again.
        theEndOfSection = -1D;
        theStartOfSection = -1D;
        theWidthOfSection = -1D;
    }

    public double getStartOfSection() {
        return m_StartOfSection;
    }

    public void readExternal(ObjectInput objectinput) throws ClassNotFoundException, IOException {
        super.readExternal(objectinput);
        m_StartOfSection = objectinput.readDouble();
        m_EndOfSection = objectinput.readDouble();
        m_WidthOfSection = objectinput.readDouble();
        // The histogram is rebuilt from the restored settings only once the component is
        // initialized.
        if(m_Initialized)
            populateGraph();
    }

    public double getMaxValue() {
        int i = 0;
        boolean flag = true;
        int j = m_DataMatrix.size();
        double d1 = getYAxisMaxLabelValue();
        // Scans every stored value as a number.
        double d = -1.7976931348623157E+308D;
        for(i = 0; i < j; i++) {
            Object obj = m_DataMatrix.elementAt(i);
            double d2 = (new Double(obj.toString())).doubleValue();
            if(d2 != 0.0D)
                flag = false;
            if(d < d2)
                d = d2;
        }

        // A y-axis maximum other than Double.MAX_VALUE replaces the scanned result, but if every
        // value is zero, or there are none, 1.0 is returned even over that axis setting: data 0, 0
        // with axis maximum 50 gives 1.0.
        if(d1 != 1.7976931348623157E+308D)
            d = m_YAxisMaxLabelValue;
        if(flag)
            d = 1.0D;
        return d;
    }

    protected void refreshProperties(int i) {
        if(!m_Initialized)
            return;
        // Only for the codes -1, 17 and 16, and with no single column chosen, is the bar colour
        // table rebuilt with one entry per histogram label.
        if(i == -1 || i == 17 || i == 16)
            if(m_ColItemIndex == -1) {
                Vector vector = m_GraphBarDetail.getBarColors();
                m_GraphFormTable = new Vector();
                GraphColor graphcolor = getGraphColors();
                GraphLineStyle graphlinestyle = new GraphLineStyle();
                for(int j = 0; j < m_XLabelList.size(); j++) {
                    RowInfo rowinfo = null;
                    // Existing bar colours are kept by position; labels beyond them get a new
                    // entry with the label text (empty for null), the first graph colour, its
                    // darker shade and the first line style.
                    if(vector.size() > j) {
                        rowinfo = (RowInfo)vector.elementAt(j);
                    } else {
                        Object obj = m_XLabelList.elementAt(j);
                        String s = obj == null ? new String("") : obj.toString();
                        Color color = graphcolor.elementAt(0);
                        int k = graphlinestyle.elementAt(0);
                        Color color1 = color.darker();
                        rowinfo = new RowInfo(s, color, color1, k);
                    }
                    m_GraphFormTable.addElement(rowinfo);
                }

                m_GraphBarDetail.setBarColors(m_GraphFormTable);
            }
        super.refreshProperties(i);
    }

    /**
     * Sizes the drawing area like getPreferredSize, but only ever enlarges the visible rectangle,
     * then applies zoom.
     */
    protected Rectangle getVisibleGraphRect() {
        Rectangle rectangle = getVisibleRect();
        Graphics g = getGraphics();
        int i = rectangle.width;
        int j = rectangle.height;
        if(g != null) {
            try {
                if(m_GraphSize.width >= 0 && m_GraphSize.height >= 0) {
                    i = m_GraphSize.width;
                    j = m_GraphSize.height;
                } else {
                    int k = m_GraphBarDetail.getBarWidth();
                    if(k > 0)
                        i = HistogramGraphTypeObject.getPreferredWidth(this, new GraphicsEx(g), rectangle.width, rectangle.height, k);
                }
            } catch(Exception exception) { }
            if(i > 0 && i >= rectangle.width)
                rectangle.width = i;
            if(j > 0 && j >= rectangle.height)
                rectangle.height = j;
        }
        rectangle.setSize(getZoomAffectedSize(rectangle.getSize()));
        // If zoom leaves a zero or negative side, the plain visible size is returned without
        // moving the origin or removing insets.
        if(rectangle.width <= 0 || rectangle.height <= 0) {
            rectangle.width = getVisibleRect().width;
            rectangle.height = getVisibleRect().height;
            return rectangle;
        }
        // Otherwise the area is placed at the component origin and shrunk by the insets.
        rectangle.y = 0;
        rectangle.x = 0;
        Insets insets = getInsets();
        rectangle.x += insets.left;
        rectangle.y += insets.top;
        rectangle.width -= insets.left + insets.right;
        rectangle.height -= insets.top + insets.bottom;
        return rectangle;
    }

    public void paintComponent(Graphics g) {
        Rectangle r = null;
        // Nothing is painted, not even the superclass background, while there is no graph data.
        if(null==m_GraphData || m_GraphData.size()<1)
            return;
        // m_kGraph is 17 only while the superclass paints, then reset to 1.
        m_kGraph = 17;
        super.paintComponent(g);
        m_kGraph = 1;	
        try {
	        Graphics g2D = g;
	        g2D.setFont(getFont());
	        // Later paints reuse the existing type object and redraw it; the first paint instead
	        // computes the drawing area and builds a new HistogramGraphTypeObject from this graph
	        // without calling reDrawing.
	        if (m_GraphObj != null) {
	            m_GraphicsEx = new GraphicsEx(g2D);
	            HistogramGraphTypeObject histogramgraphtypeobject = (HistogramGraphTypeObject) m_GraphObj;
	            histogramgraphtypeobject.reDrawing(m_GraphicsEx);
	        } else {
	            r = getVisibleGraphRect();
	            // When printing, drawing is clipped to the graph area.
	            if (isPrinting()) {
	                g2D.clipRect(r.x, r.y, r.width, r.height);
	                g2D.setClip(r.x, r.y, r.width, r.height);	
	            }
	            m_GraphicsEx = null;
	            m_GraphicsEx = new GraphicsEx(g2D);
	            m_Width = r.width;
	            m_Height = r.height;
	            // With a border style other than -1 the area loses the border width on each side:
	            // 400 wide with border 2 leaves 396.
	            if (getGraphBorderStyle() != -1) {
	                m_Width = r.width - (2 * getGraphBorderWidth());
	                m_Height = r.height - (2 * getGraphBorderWidth());
	            }
	            m_OriginalClipRect = new Rectangle(r.x, r.y, m_Width, m_Height);
	            if (isPrinting()) {
	                m_GraphicsEx.setClip(m_OriginalClipRect.x, m_OriginalClipRect.y,
	                        m_OriginalClipRect.width, m_OriginalClipRect.height);
	                m_GraphicsEx.clipRect(m_OriginalClipRect.x,	m_OriginalClipRect.y,
	                        m_OriginalClipRect.width, m_OriginalClipRect.height);
	            }
	            m_GraphObj = null;
	            m_GraphObj = new HistogramGraphTypeObject(this);
	            m_IsRepaint = false;
	            if (isPrinting())
	                m_GraphicsEx.clipRect(m_OriginalClipRect.x,	m_OriginalClipRect.y,
	                        m_OriginalClipRect.width, m_OriginalClipRect.height);
	        }
	        r = null;
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    public boolean populateGraph() {
        try {
            if (!super.populateGraph())
                return false;
            // Order matters: boundaries and counts are computed from the raw m_DataMatrix and the
            // original m_XLabelList size, and only then are both replaced; swapping these steps
            // would bin the counts instead of the data.
            m_HistogramXLabelList  = generateXLabelList();
            m_DataMatrix = generateHistogramDataMatrix();
            m_XLabelList = m_HistogramXLabelList;
            refreshProperties(-1);

            return true;
        } catch (Exception e) {
            // Any exception is printed and reported as false.
            e.printStackTrace();
            return false;
        }
    }

    public void setWidthOfSection(double d) {
        double d1 = getWidthOfSection();
        // A zero width is dropped without an event; other changes fire an event, rebuild and
        // repaint.
        if(d == 0.0D)
            return;
        if(d1 == d)
            return;
        m_WidthOfSection = d;
        firePropertyChange("WidthOfSection", new Double(d1), new Double(m_WidthOfSection));
        populateGraph();
        repaint();
    }

    public Vector generateHistogramDataMatrix()
        throws GraphException {
        Vector vector;
        vector = null;
        int i = m_HistogramXLabelList.size();
        int j = m_ZLabelList.size();
        if(m_ColItemIndex == -1) {
            vector = new Vector();
            vector.setSize(i);
            // d and d1 both start at the start, so the first count covers values at or below it;
            // each step moves d to the old d1 and advances d1 by the width. With boundaries 0, 5,
            // 10, 15 and end 10, the counts cover up to 0, (0,5], [5,10] and (10,15).
            double d = theStartOfSection;
            double d1 = d;
            for(int k = 0; k < i; k++) {
                int i1 = calculateFrequency(getRoundedValue(d), getRoundedValue(d1));
                // Each entry is a Vector wrapping one Integer count.
                Vector vector2 = (Vector)vector.elementAt(k);
                if(vector2 == null)
                    vector2 = new Vector();
                vector2.addElement(new Integer(i1));
                vector.setElementAt(vector2, k);
                d = d1;
                d1 += theWidthOfSection;
            }

        } else {
            // With a column chosen, one count per boundary and per z label is stored at row times
            // z count plus column, the layout calculateFrequency reads.
            vector = new Vector();
            vector.setSize(i * j);
            for(int l = 0; l < j; l++) {
                double d2 = theStartOfSection;
                double d4 = d2;
                for(int j1 = 0; j1 < i; j1++) {
                    int l1 = calculateFrequency(getRoundedValue(d2), getRoundedValue(d4), l);
                    int i2 = j1 * j + l;
                    Vector vector4 = (Vector)vector.elementAt(i2);
                    if(vector4 == null)
                        vector4 = new Vector();
                    vector4.addElement(new Integer(l1));
                    vector.setElementAt(vector4, i2);
                    d2 = d4;
                    d4 += theWidthOfSection;
                }

            }

        }
        return vector;
    }

    public void setStartOfSection(double d) {
        double d1 = getStartOfSection();
        // As in setEndOfSection, an unchanged value fires no event, and -1 restores derive mode.
        if(d1 == d)
            return;
        m_StartOfSection = d;
        firePropertyChange("StartOfSection", new Double(d1), new Double(m_StartOfSection));
        populateGraph();
        repaint();
    }

    public double getMinValue() {
        int i = 0;
        // Starts at Double.MAX_VALUE, so with no values and no y-axis minimum that is the result;
        // each element must parse as a double.
        double d = 1.7976931348623157E+308D;
        int j = m_DataMatrix.size();
        double d1 = getYAxisMinLabelValue();
        for(i = 0; i < j; i++) {
            Object obj = m_DataMatrix.elementAt(i);
            double d2 = (new Double(obj.toString())).doubleValue();
            if(d > d2)
                d = d2;
        }
        // A set y-axis minimum replaces the scanned result.
        if(d1 != 1.7976931348623157E+308D)
            d = m_YAxisMinLabelValue;
        return d;
    }

    /**
     * Same section rules as the column version, but over every element of m_DataMatrix.
     */
    public int calculateFrequency(double d, double d1) {
        int i = 0;
        int j = 0;
        int k = m_DataMatrix.size();
        for(j = 0; j < k; j++) {
            Object obj = m_DataMatrix.elementAt(j);
            double d2 = getRoundedValue(new Double(obj.toString()));
            if(d == theStartOfSection) {
                if(d == d1) {
                    if(theWidthOfSection > 0.0D) {
                        if(d2 <= d)
                            i++;
                    } else
                    if(d2 >= d)
                        i++;
                } else
                if(theWidthOfSection > 0.0D) {
                    if(d2 <= d1 && d2 > d)
                        i++;
                } else
                if(d2 <= d && d2 > d1)
                    i++;
            } else
            if(theWidthOfSection > 0.0D) {
                if(d2 >= d && d2 < d1 && !(d == theEndOfSection && d2 == d))
                    i++;
                else
                if(d1 == theEndOfSection && d2 >= d && d2 <= d1)
                    i++;
            } else
            if(d2 >= d1 && d2 < d)
                i++;
            else
            if(d1 == theEndOfSection && d2 >= d1 && d2 <= d)
                i++;
        }

        return i;
    }

}
