package com.cydevia.graphx.doughnut;

import com.cydevia.editors.Sort;
import com.cydevia.graphx.AxisDetail;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphLineStyle;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.RowInfo;
import com.cydevia.graphx.ToolTip;
import com.cydevia.graphx.XMLWriter;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * The DoughnutGraph class extends GraphPanel to render a Doughnut Graph.
 * It also provide APIs to change various properties of graph.
 * The DoughnutGraph APIs are named as per the property they are associated with.
 */

public class DoughnutGraph extends GraphPanel implements Externalizable {

    /**
     * Fixed so streams written by the same class version remain readable.
     */
    static final long serialVersionUID = -4084740979728722818L;
    //Flag to identify Updation of Donut Colors
    protected final static int DONUT_COLOR_CHANGE = 16;
    //Flag to identify Updation of Donut Properties
    protected final static int DONUT_CHANGE = 17;
    //Used for initialization of object
    private boolean m_Initialized = false;

    //Contains the info of Donut Colors
    public java.util.Vector m_GraphFormTable = new java.util.Vector();

    //Encapsulates the Donut Properties
    public GraphDonutDetail m_GraphDonutDetail = new GraphDonutDetail();

    /**
     * Set on each layout rebuild: the visible graph rect reduced by the border on both sides.
     */
    protected Rectangle m_OriginalClipRect;
    protected int m_Width, m_Height;

    // Contains the labels for X axis
    public transient Vector m_XLabelList = new Vector();
    // Contains the labels for Z axis
    public transient Vector m_ZLabelList = new Vector();
    // Contains the Data Values which will be used for graph drawing.
    public transient Vector m_DataMatrix = new Vector();

    /**
     * False right after paintComponent builds a new graph object, making update() skip one paint.
     */
    private boolean m_IsRepaint = true;
    //Index of Row Item Property
    private int m_RowItemIndex;
    //Index of Column Item Property
    private int m_ColItemIndex;
    //Index of Data Item Property
    private int m_DataItemIndex;

    /**
     * Contructor of the class.
     */
    public DoughnutGraph() {
        init();
        initGraphTest();
    }

    /**
     * Initialize the graph properties.
     */
    public void init() {
        // 54 identifies the doughnut graph type that paintComponent and getDrillDownDetail check
        // before drawing or hit testing.
        m_kGraph = 54;
        m_SerialAxisLabel = "";
        m_NumericalAxisLabel = "";
        m_ItemAxisLabel = "";
    }

    /**
     * Sets the color of the specified item in the graph.
     * The Label parameter specifies the item whose color needs to be set.
     * <br><i>This property will set the color of only that label whose style apperearance exists in the style properties.
     * </i>
     *
     * @param Label Value of row item for which donut color needs to changed.
     * @param Color Color for the item specified by the label.
     *
     *
     */
    public void setDonutColor(String Label, Color Color) {
        if ((Label == null) || (Color == null))
            return;
        for (int iCounter = 0; iCounter < m_GraphFormTable.size(); iCounter++) {
            RowInfo ri = (RowInfo) m_GraphFormTable.elementAt(iCounter);

            // Label matching here is case-sensitive, unlike the header lookup in indexOf. Only the
            // first matching item is changed.
            if (Label.compareTo(ri.text) == 0) {
                // The clone is shallow, so the old vector holds the same RowInfo objects whose
                // color is changed next.
                Vector old_GraphStyle = (Vector) m_GraphFormTable.clone();
                ri.color = Color;
                firePropertyChange("GraphDonutColor", old_GraphStyle, m_GraphFormTable);
                refreshProperties(DoughnutGraph.DONUT_COLOR_CHANGE);
                ri = null;
                break;
            }
        }
    } //end setColor

    /**
     * Retrieves the color of the specified item in the graph.
     * @param Label Value of row item for which donut color needs to retrieved.
     * @return Color Color of the item specified by the label.
     */
    public Color getDonutColor(String Label) {
        for (int iCounter = 0; iCounter < m_GraphFormTable.size(); iCounter++) {
            RowInfo ri = (RowInfo) m_GraphFormTable.elementAt(iCounter);

            if (Label.compareTo(ri.text) == 0)
                return (ri.color);
        }
        return null;
    } //end getColor

    /**
     * Sets the color of the specified item in the graph.
     * The iPos parameter specifies the index of the item whose color needs to be set.
     *
     * @param iPos Index of the record whose donut color needs to be changed.
     * @param Color Color for the item specified by the index.
     */
    public void setDonutColor(int iPos, Color Color) {
        // Out-of-range positions and a null color are ignored without any event.
        if ((iPos < 0) || (iPos >= m_GraphFormTable.size()) || (Color == null))
            return;

        Vector old_GraphStyle = (Vector) m_GraphFormTable.clone();
        RowInfo ri = (RowInfo) m_GraphFormTable.elementAt(iPos);
        ri.color = Color;
        firePropertyChange("GraphDonutColor", old_GraphStyle, m_GraphFormTable);
        refreshProperties(DoughnutGraph.DONUT_COLOR_CHANGE);
        ri = null;
    } //end setColor

    /**
     * Retrieves the Color of the specified item in the graph.
     *
     * @param iPos Index of the record whose donut color needs to be retrieved.
     *
     * @return Color Color of the item specified by the index iPos.
     */
    public Color getDonutColor(int iPos) {
        if ((iPos < 0) || (iPos >= m_GraphFormTable.size()))
            return null;

        RowInfo ri = (RowInfo) m_GraphFormTable.elementAt(iPos);
        return (ri.color);
    } //end getColor

    /**
     * Sets the Properties of the doughnut graph.
     *
     * @param p Contains the object for the DoughnutGraph.
     *
     * @see com.cydevia.graphx.doughnut.GraphDonutDetail
     */
    public void setDonutProperties(GraphDonutDetail p) {
        // A null detail is ignored. The old value passed to listeners is the previous detail
        // object itself.
        if (p == null)
            return;
        Object oldValue = getDonutProperties();
        m_GraphDonutDetail = p;
        firePropertyChange("DonutProperties", oldValue, m_GraphDonutDetail);
        refreshProperties(DoughnutGraph.DONUT_CHANGE);
    }

    /**
     * It returns the donut property for the graph including all the donut colors formatted for each item.
     *
     * @return GraphDonutDetail returns the donut property for the graph .
     * @see com.cydevia.graphx.doughnut.GraphDonutDetail
     * @see #getTransperancyInPercent
     * @see #getStartAngle
     * @see #getHoleSizeInPercent
     * @see #getHeightInPercent
     * @see #getDonutWidth
     */
    public GraphDonutDetail getDonutProperties() {
        return (m_GraphDonutDetail);
    }

    /**
     * Returns the first position whose string equals Value ignoring case, or -1. Two nulls count
     * as a match.
     */
    protected int indexOf(Vector ov, String Value) {
        String sValue = (String) null;
        for (int iCount = 0; iCount < ov.size(); iCount++) {
            sValue = (String) ov.elementAt(iCount);
            if (
                (sValue == null && Value == null) ||
                (sValue != null && Value != null && sValue.equalsIgnoreCase(Value))
            ) {
                return (iCount);
            }
        }
        return (-1);

    }

    /**
     * Applies a numbered group of property changes, where -1 means all groups. It does nothing
     * until populateGraph has succeeded, so setters called before data is loaded only store their
     * values. Every accepted call ends by dropping the cached graph object, so even a type such as
     * 13 that matches no group forces a fresh layout.
     */
    protected void refreshProperties(int changeType) {

        if (m_Initialized == false)
            return;

        // changeType -1 refreshes every property group
        if (changeType == -1 || changeType == 2 || changeType == 1) {
            // A minimum or maximum of -1 means unset and becomes the Double.MAX_VALUE marker. A
            // set value is scaled by the division value only when that value is not 1: the value
            // last set, once, not the result of an earlier refresh.
            if (m_YAxisMaxLabelValue != m_YAxisMaxDivided)
                m_YAxisMaxSet = m_YAxisMaxLabelValue;
            m_YAxisMaxLabelValue = m_YAxisMaxSet;
            if (m_YAxisMaxLabelValue == -1)
                m_YAxisMaxLabelValue = Double.MAX_VALUE;
            if (m_YAxisDivisionValue != 1 && m_YAxisMaxLabelValue != Double.MAX_VALUE)
                m_YAxisMaxLabelValue = divide(m_YAxisMaxLabelValue, m_YAxisDivisionValue);
            m_YAxisMaxDivided = m_YAxisMaxLabelValue;
        }
        if (changeType == -1 || changeType == 3 || changeType == 1) {
            if (m_YAxisMinLabelValue != m_YAxisMinDivided)
                m_YAxisMinSet = m_YAxisMinLabelValue;
            m_YAxisMinLabelValue = m_YAxisMinSet;
            if (m_YAxisMinLabelValue == -1)
                m_YAxisMinLabelValue = Double.MAX_VALUE;
            if (m_YAxisDivisionValue != 1 && m_YAxisMinLabelValue != Double.MAX_VALUE)
                m_YAxisMinLabelValue = divide(m_YAxisMinLabelValue, m_YAxisDivisionValue);
            m_YAxisMinDivided = m_YAxisMinLabelValue;
        }

        if (changeType == -1 || changeType == 9
            || changeType == 8 || changeType == 7
            || changeType == 10) {
            Vector xList = new Vector();
            Vector zList = new Vector();
            Vector yList = new Vector();
            xList.addElement(m_ItemAxisLabel);
            zList.addElement(m_SerialAxisLabel);
            yList.addElement(m_NumericalAxisLabel);
        }
        if (changeType == -1 || changeType == 0
            || changeType == 1 || changeType == 10) {
            //Reformatting the data values for mutliple Donut Pie
            Vector newDataMatrixList = new Vector();
            Vector oldDataMatrixObj = m_DataMatrix;
            for (int iCounter = 0; iCounter < oldDataMatrixObj.size(); iCounter++) {
                addValues((Vector) oldDataMatrixObj.elementAt(iCounter), newDataMatrixList);
            }
            m_DataMatrix = newDataMatrixList;
        }
        if (changeType == -1 || changeType == 11 || changeType == 12) {
            // Mouse click events are enabled only while drill-down, zoom, tooltips or graph notes
            // need them.
            if (!m_drillDownEnable && !m_ZoomEnable && !m_TooltipEnable && !m_GraphNotesEnable)
                disableEvents(AWTEvent.MOUSE_EVENT_MASK);
            else
                enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        }
        if (changeType == -1 || changeType == 15 || changeType == 12
            || changeType == 11) {
            // Motion events are not needed for mouse-over text when that text is static.
            if (!m_TooltipEnable && !m_MouseOverEffectEnable && (!m_MouseOverTextEnable || m_MouseOverStaticTextEnable) && !m_ZoomEnable && !m_GraphNotesEnable)
                disableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
            else
                enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
        }
        if (changeType == 14) {
            populateGraph();
        }

        if (changeType == -1 || changeType == 12) {
            // The tooltip object is kept while tooltips are on or while there are graph notes to
            // show. In the notes-only case it exists but is made invisible.
            if (!m_TooltipEnable && !(m_GraphNotesEnable && m_GraphNotes != null && m_GraphNotes.size() > 0))
                if (m_GraphTooltip != null) {
                    m_GraphTooltip.setTooltipVisible(false);
                    m_GraphTooltip.remove();
                    m_GraphTooltip = (ToolTip) null;
                }
                else {
                }
            else if (m_GraphTooltip == null)
                try {
                    //create the ToolTip
                    m_GraphTooltip = new ToolTip(this);
                    m_GraphTooltip.setTooltipVisible(m_TooltipEnable);
                    m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
                    m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
                    m_GraphTooltip.setBackground(m_TooltipBackground);
                    m_GraphTooltip.setForeground(m_TooltipForeground);
                    m_GraphTooltip.setFont(getTooltipFont());
                    m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
                    m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
                    m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
                } catch (Exception exe) {}
            else {
                m_GraphTooltip.setTooltipVisible(m_TooltipEnable);
                m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
                m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
                m_GraphTooltip.setBackground(m_TooltipBackground);
                m_GraphTooltip.setForeground(m_TooltipForeground);
                m_GraphTooltip.setFont(getTooltipFont());
                m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
                m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
                m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
            }
        }
        // Rebuilds the color table. Stored donut colors are reused by position, and items beyond
        // them get palette colors in turn. With 8 palette colors, item 10 gets palette color 10 %
        // 8 = 2.
        if (changeType == -1 || changeType == DoughnutGraph.DONUT_CHANGE || changeType == DoughnutGraph.DONUT_COLOR_CHANGE) {
            Vector m_Colors = m_GraphDonutDetail.getDonutColors();
            m_GraphFormTable = new Vector();
            // Colors for Graph
            GraphColor objGraphColor = getGraphColors();
            GraphLineStyle objGraphLineStyle = new GraphLineStyle();
            // A single doughnut has one region per X label; with a column item there is one color
            // per series, taken from the Z labels.
            if (m_ColItemIndex == -1) {
                for (int iCounter = 0, count = m_XLabelList.size(); iCounter < count; iCounter++) {
                    RowInfo ri = null;

                    if (m_Colors.size() > iCounter)
                        ri = (RowInfo) m_Colors.elementAt(iCounter);
                    else {
                        Object oLabel = m_XLabelList.elementAt(iCounter);
                        String xLabel = (oLabel == null) ? new String("") : oLabel.toString();
                        Color cTemp1 = objGraphColor.elementAt(iCounter % objGraphColor.size());
                        int lineStyle = objGraphLineStyle.elementAt(0);
                        Color cTemp2 = cTemp1.darker();
                        ri = new RowInfo(xLabel, cTemp1, cTemp2, lineStyle);
                    }
                    m_GraphFormTable.addElement(ri);
                }
            }
            else {
                for (int iCounter = 0; iCounter < m_ZLabelList.size(); iCounter++) {
                    RowInfo ri = null;

                    if (m_Colors.size() > iCounter)
                        ri = (RowInfo) m_Colors.elementAt(iCounter);
                    else {
                        Object oLabel = m_ZLabelList.elementAt(iCounter);
                        String xLabel = (oLabel == null) ? new String("") : oLabel.toString();
                        Color cTemp1 = objGraphColor.elementAt(iCounter % objGraphColor.size());
                        int lineStyle = objGraphLineStyle.elementAt(0);
                        Color cTemp2 = objGraphColor.setDarker(cTemp1, 1);
                        ri = new RowInfo(xLabel, cTemp1, cTemp2, lineStyle);
                    }
                    m_GraphFormTable.addElement(ri);
                }
            }

            // The rebuilt table is stored back in the donut detail, so generated colors are
            // written out by writeExternal and the XML writer.
            m_GraphDonutDetail.setDonutColors(m_GraphFormTable);

        }
        // Dropping the cached object makes the next paint recompute the layout instead of only
        // redrawing.
        m_GraphObj = null;
        repaint();
    }

    /**
     * Paints the component.
     * In case paints a border around the graph, if border properties are set.
     *
     * @param g Graphics object for the component.
     */
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (m_GraphData == null || m_GraphData.size() < 1)
            return;

        try {
            Graphics2D g2d = (g instanceof Graphics2D) ? (Graphics2D) g : null;
            Object antiAliasing = (Object) null;
            if (g2d != null) {
                antiAliasing = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            }

            g.setFont(getFont());
            // Once a graph object exists, painting only redraws it with the new Graphics and skips
            // the layout work below.
            if (m_GraphObj != null) {
                m_GraphicsEx = new GraphicsEx(g);
                if (m_kGraph == 54) {
                    ((DoughnutGraphTypeObject) m_GraphObj).reDrawing(m_GraphicsEx);
                }
                return;
            }
            Rectangle rect = getVisibleGraphRect();
            if (isPrinting()) {
                g.clipRect(rect.x, rect.y, rect.width, rect.height);
                g.setClip(rect.x, rect.y, rect.width, rect.height);
            }
            m_GraphicsEx = null;
            m_GraphicsEx = new GraphicsEx(g);

            // The drawing area excludes the graph border on both sides: a 400 pixel wide rect with
            // a border width of 3 leaves 394.
            m_Width = rect.width;
            m_Height = rect.height;
            if (getGraphBorderStyle() != -1) {
                m_Width = (rect.width - 2 * getGraphBorderWidth());
                m_Height = (rect.height - 2 * getGraphBorderWidth());
            }
            m_OriginalClipRect = new Rectangle(rect.x, rect.y, m_Width, m_Height);
            if (isPrinting()) {
                m_GraphicsEx.setClip(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
                m_GraphicsEx.clipRect(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
            }

            // The layout is rebuilt here. m_IsRepaint is set to false so that the next update()
            // call skips one paint.
            if ((m_kGraph == 54) && (m_ColItemIndex != -1)) {
                m_GraphObj = (Object) null;
                m_GraphObj = new DoughnutGraphTypeObject(this);
                m_IsRepaint = false;
            }
            else if (m_kGraph == 54) {
                m_GraphObj = (Object) null;
                m_GraphObj = new SingleDoughnutGraphTypeObject(this);
                m_IsRepaint = false;
            }
            if (isPrinting()) {
                m_GraphicsEx.clipRect(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
            }

            // The caller's antialiasing hint is restored, so the forced setting does not carry
            // over to later painting with this Graphics.
            if (g2d != null) {
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antiAliasing);
                g2d = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *Updates the display of graph elements.
     * This method is called by system to call when the component needs to be repainted.
     *
     * @param g Graphics object for the component.
     */
    public void update(Graphics g) {
        // Skips exactly one update after a new graph object was built, then lets later updates
        // paint again.
        if (!m_IsRepaint) {
            m_IsRepaint = true;
            return;
        }
        paintComponent(g);
    }

    /**
     * This method invalidates the already created graph object and draws the graph using the
     * new graph object.
     */

    public void reDraw() {
        m_reDraw = true;
        m_GraphObj = null;
        repaint();
    }

    /**
     * Returns the area to draw in. An explicit graph size, when both its sides are non-negative,
     * wins over the type object's preferred size, and either only enlarges the visible rect, never
     * shrinks it. Zoom is applied before the insets are subtracted.
     */
    protected Rectangle getVisibleGraphRect() {
        Rectangle vRect = getVisibleRect();
        Graphics g = getGraphics();
        int gWidth = vRect.width, gHeight = vRect.height;

        // getGraphics returns null while the component is not displayable, and the visible rect is
        // then used unchanged.
        if (g != null) {
            try {
                if (m_GraphSize.width >= 0 && m_GraphSize.height >= 0) {
                    gWidth = m_GraphSize.width;
                    gHeight = m_GraphSize.height;
                }
                else {
                    Dimension d = (m_ColItemIndex != -1) ? DoughnutGraphTypeObject.getPreferredWidth(this, new GraphicsEx(g), vRect.width, vRect.height)
                        : SingleDoughnutGraphTypeObject.getPreferredWidth(this, new GraphicsEx(g), vRect.width, vRect.height);
                    gWidth = d.width;
                    gHeight = d.height;
                }
            } catch (Exception ex) {}
            if (g != m_Graphics) g.dispose();
            // Example: with a visible rect of 400x300 and a computed size of 600x250, the result
            // is 600x300 before zoom.
            if (gWidth > 0 && gWidth >= vRect.width)
                vRect.width = gWidth;
            if (gHeight > 0 && gHeight >= vRect.height)
                vRect.height = gHeight;
        }
        vRect.setSize((getZoomAffectedSize(vRect.getSize())));
        if (vRect.width > 0 && vRect.height > 0) {
            vRect.y = 0;
            vRect.x = 0;
            Insets in = getInsets();
            vRect.x += in.left;
            vRect.y += in.top;
            vRect.width -= (in.left + in.right);
            vRect.height -= (in.top + in.bottom);
            return vRect;
        }
        else {
            vRect.width = getVisibleRect().width;
            vRect.height = getVisibleRect().height;
        }
        return vRect;
    }

    /**
     * Same sizing rule as getVisibleGraphRect: never smaller than the visible rect, with zoom
     * applied last. Sizing errors are ignored and the visible size is used.
     */
    public java.awt.Dimension getPreferredSize() {
        Rectangle vRect = getVisibleRect();
        Dimension d = new Dimension();
        int gWidth = vRect.width, gHeight = vRect.height;
        Graphics g = getGraphics();
        if (g != null) {
            try {
                if (m_GraphSize.width >= 0 && m_GraphSize.height >= 0) {
                    gWidth = m_GraphSize.width;
                    gHeight = m_GraphSize.height;
                }
                else {
                    Dimension _pd = (m_ColItemIndex != -1) ? DoughnutGraphTypeObject.getPreferredWidth(this, new GraphicsEx(g), vRect.width, vRect.height)
                        : SingleDoughnutGraphTypeObject.getPreferredWidth(this, new GraphicsEx(g), vRect.width, vRect.height);
                    gWidth = _pd.width;
                    gHeight = _pd.height;
                }
            } catch (Exception ex) {}
            if (g != m_Graphics) g.dispose();
        }
        if (gWidth < 0 || gWidth < vRect.width)
            gWidth = vRect.width;
        if (gHeight < 0 || gHeight < vRect.height)
            gHeight = vRect.height;

        d.width = gWidth;
        d.height = gHeight;
        return getZoomAffectedSize(d);
    }

    /**
     * Returns the graphs polygon object
     * @return Polygon object of the graph.
     */
    public Polygon getGraphAreaPolygon() {
        if (m_GraphObj == null)
            return (Polygon) null;
        return (((DoughnutGraphTypeObject) m_GraphObj).getGraphAreaPolygon());
    }

    public String getTooltipText() {
        return (m_GraphDonutDetail.getTooltipText());
    }

/*******************EVENT HANDLING BEGINS HERE**************************************/

    public DrillDownDetail getDrillDownDetail(GraphicsEx graphicsEx, int graphX, int graphY) {
        DrillDownDetail drillDownObj = (DrillDownDetail) null;

        if ((m_kGraph == 54) && (m_ColItemIndex != -1)) {
            DoughnutGraphTypeObject obj = (DoughnutGraphTypeObject) m_GraphObj;
            if (obj == null)
                return (drillDownObj);
            drillDownObj = obj.getDrillDownDetail(graphicsEx, graphX, graphY);
        }
        else if (m_kGraph == 54) {
            SingleDoughnutGraphTypeObject obj = (SingleDoughnutGraphTypeObject) m_GraphObj;
            if (obj == null)
                return (drillDownObj);
            drillDownObj = obj.getDrillDownDetail(graphicsEx, graphX, graphY);
        }
        return (drillDownObj);
    } //end getDrillDownDetail

    /**
     * The populateGraph() method takes the vector of values specified through setGraphData()
     * and makes it ready for graph drawing.
     * When you want to modify the data dynamically and show the corresponding change in the graph, set the property and call populateGraph method.
     *
     *  @return  boolean to specify that populated sucessfully or not.
     */
    public boolean populateGraph() {
        try {
            // Cleared first so that refreshProperties calls made while rebuilding return early.
            // Any exception, including a header lookup that returned -1 and then failed in
            // elementAt, makes this method return false with m_Initialized still false and the old
            // label lists and matrix left in place.
            m_Initialized = false;
            if (m_GraphData == null || m_GraphData.size() < 1)
                return false;

            // The clone is shallow, but only the outer vector is changed: the first row is the
            // header row, and it is removed from the copy so m_GraphData keeps its header.
            Vector GraphData = (Vector) m_GraphData.clone();
            Vector ovTemp = (Vector) GraphData.elementAt(0);
            GraphData.removeElementAt(0);

            // Headers are matched ignoring case. A -1 for the item axis is allowed and selects the
            // single doughnut layout; a -1 for the row or data axis makes the loops below fail.
            m_RowItemIndex = indexOf(ovTemp, m_SerialAxisLabel);
            m_ColItemIndex = indexOf(ovTemp, m_ItemAxisLabel);
            m_DataItemIndex = indexOf(ovTemp, m_NumericalAxisLabel);
            if (m_SortEnable) {
                if (m_ColItemIndex == -1)
                    Sort.sort(GraphData, new int[] {m_RowItemIndex});
                else
                    Sort.sort(GraphData, new int[] {m_RowItemIndex, m_ColItemIndex});
            }

            Vector xLabelList = new Vector(); //Contains the labels for X axis
            Vector zLabelList = new Vector(); //Contains the labels for Z axis
            Vector dataMatrix = new Vector();
            Vector tempVec = (Vector) null;
            Object _oList = (Object) null;
            Object _oList1 = (Object) null;

            // Labels are collected in first-seen order after the optional sort, and that order
            // fixes both the matrix positions and which palette color each item gets.
            for (int iCounter = 0; iCounter < GraphData.size(); iCounter++) {
                Vector rowData = (Vector) GraphData.elementAt(iCounter);
                _oList = rowData.elementAt(m_RowItemIndex);
                if (xLabelList.indexOf(_oList) == -1)
                    xLabelList.addElement(_oList);

                if (m_ColItemIndex != -1) {
                    _oList1 = rowData.elementAt(m_ColItemIndex);
                    if (zLabelList.indexOf(_oList1) == -1)
                        zLabelList.addElement(_oList1);
                }
            }

            int xCount = xLabelList.size(), zCount = zLabelList.size(),
                dataSize = xCount;
            if (m_ColItemIndex != -1)
                dataSize = dataSize * zCount;
            int iX = 0, iZ = 0, iCount = 0;
            dataMatrix.setSize(dataSize);

            Object _obj = (Object) null;
            for (int iCounter = 0; iCounter < GraphData.size(); iCounter++) {
                Vector rowData = (Vector) GraphData.elementAt(iCounter);
                iX = xLabelList.indexOf(rowData.elementAt(m_RowItemIndex));
                if (m_ColItemIndex != -1)
                    iZ = zLabelList.indexOf(rowData.elementAt(m_ColItemIndex));

                _obj = rowData.elementAt(m_DataItemIndex);
                if (m_ColItemIndex == -1)
                    iCount = iX;
                else
                    iCount = (iX * zCount) + iZ;

                tempVec = (Vector) dataMatrix.elementAt(iCount);
                if (tempVec == null)
                    tempVec = new Vector();
                tempVec.addElement(_obj);
                dataMatrix.setElementAt(tempVec, iCount);

            }
            // The new lists replace the old ones only after the whole matrix is built, so a
            // failure part way leaves the previous data intact.
            m_XLabelList = xLabelList;
            m_ZLabelList = zLabelList;
            m_DataMatrix = dataMatrix;
            m_Initialized = true;
            // A full refresh with -1 runs every property group once the data is in place. It does
            // not loop back here, because only change type 14 calls populateGraph.
            refreshProperties(-1);

            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Must read in the same order writeExternal writes: the flag, then the donut detail. The label
     * lists and data matrix are transient, so they are rebuilt from the graph data when the graph
     * had been populated.
     */
    public void readExternal(ObjectInput in1)
        throws ClassNotFoundException, IOException {
        super.readExternal(in1);
        m_Initialized = in1.readBoolean();
        m_GraphDonutDetail = (GraphDonutDetail) in1.readObject();
        if (m_Initialized)
            populateGraph();
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        out.writeBoolean(m_Initialized);
        out.writeObject(m_GraphDonutDetail);
    }

    /**
     * Writes one Common element with all donut detail attributes, followed by one RowInfo element
     * per donut color. Only the colors and gradient colors are written, not the item labels.
     */
    protected void writeGraphAttributes(XMLWriter p) throws SAXException {
        if (p == null)
            return;
        GraphDonutDetail ddObj = getDonutProperties();
        AttributesImpl attributeImpl = null;
        attributeImpl = new AttributesImpl();
        String value = generateColorString((Color) ddObj.getBorderColor());

        attributeImpl.addAttribute("", "donutWidth", "", "", String.valueOf(ddObj.getDonutWidth()));
        attributeImpl.addAttribute("", "heightInPercent", "", "", String.valueOf(ddObj.getHeightInPercent()));
        attributeImpl.addAttribute("", "holeSizeInPercent", "", "", String.valueOf(ddObj.getHoleSizeInPercent()));
        attributeImpl.addAttribute("", "startAngle", "", "", String.valueOf(ddObj.getStartAngle()));
        attributeImpl.addAttribute("", "transperancyInPercent", "", "", String.valueOf(ddObj.getTransperancyInPercent()));
        attributeImpl.addAttribute("", "borderColor", "", "", value);
        attributeImpl.addAttribute("", "borderVisible", "", "", String.valueOf(ddObj.isBorderVisible()));
        attributeImpl.addAttribute("", "borderWidth", "", "", String.valueOf(ddObj.getBorderWidth()));
        attributeImpl.addAttribute("", "depth", "", "", String.valueOf(ddObj.getDepth()));
        attributeImpl.addAttribute("", "gradientAngle", "", "", String.valueOf(ddObj.getGradientAngle()));
        attributeImpl.addAttribute("", "gradientExtent", "", "", String.valueOf(ddObj.getGradientExtent()));
        attributeImpl.addAttribute("", "gradientMode", "", "", String.valueOf(ddObj.getGradientMode()));
        attributeImpl.addAttribute("", "gradientVisible", "", "", String.valueOf(ddObj.getGradientVisible()));
        attributeImpl.addAttribute("", "tooltipText", "", "", ddObj.getTooltipText());

        String id = "Common";
        p.startElement("DonutProperties");
        p.startElement("", id, "", attributeImpl);
        p.endElement(id);

        java.util.Vector rowData = ddObj.getDonutColors();
        for (int i = 0; i < rowData.size(); i++) {
            attributeImpl = new AttributesImpl();
            RowInfo ri = (RowInfo) rowData.elementAt(i);

            value = generateColorString((Color) ri.getColor());
            attributeImpl.addAttribute("", "color", "", "", value);
            value = generateColorString((Color) ri.getGradientColor());
            attributeImpl.addAttribute("", "gradientColor", "", "", value);

            id = "RowInfo";
            p.startElement("", id, "", attributeImpl);
            p.endElement(id);
        }
        p.endElement("DonutProperties");
    }

    protected AttributesImpl getGraphAreaAttributes() throws SAXException {
        return (AttributesImpl) null;
    }

    protected AttributesImpl getAxisLineAttributes(AxisDetail ad) throws SAXException {
        return (AttributesImpl) null;
    }

    protected AttributesImpl getAxisGridAttributes(AxisDetail ad) throws SAXException {
        return (AttributesImpl) null;
    }

    /**
     * The doughnut supplies no Y axis label attributes; other axis label attributes come from the
     * parent class.
     */
    protected AttributesImpl getAxisLabelAttributes(AxisDetail ad) throws SAXException {
        if (ad instanceof GraphYAxisDetail)
            return (AttributesImpl) null;
        else
            return super.getAxisLabelAttributes(ad);
    }

    /**
     * Sets BorderWidth of Graph
     *
     * @param borderWidth Value for set the BorderWidth
     *
     */
    public void setBorderWidth(int borderWidth) {
        int orgBorderWidth = getBorderWidth();
        // An unchanged value returns early, so no property change event is fired.
        if (orgBorderWidth == borderWidth)
            return;
        m_GraphDonutDetail.setBorderWidth(borderWidth);
        firePropertyChange("BorderWidth", new Integer(orgBorderWidth), new Integer(borderWidth));
        repaint();
    }

    /**
     * Retrieves BorderWidth of Graph
     *
     * @return int current BorderWidth
     *
     */
    public int getBorderWidth() {
        return (m_GraphDonutDetail.getBorderWidth());
    }

    /**
     * Sets BorderColor of Graph
     *
     * @param borderColor Color of BorderColor
     *
     */
    public void setBorderColor(Color borderColor) {
        if (borderColor == null)
            return;
        Color orgBorderColor = getBorderColor();
        if (orgBorderColor != null && orgBorderColor.equals(borderColor))
            return;
        m_GraphDonutDetail.setBorderColor(borderColor);
        firePropertyChange("BorderColor", orgBorderColor, borderColor);
        repaint();
    }

    /**
     * Retreive BorderColor of Graph
     *
     * @return BorderColor current BorderColor Color
     *
     */
    public Color getBorderColor() {
        return (m_GraphDonutDetail.getBorderColor());
    }

    /**
     * Retrieves the colors of the donut regions.
     * @return Vector contains the color information of each donut region.
     *
     */
    public Vector getDonutColors() {
        return (m_GraphDonutDetail.getDonutColors());
    }

    /**
     * use this method to set the array of colors for the donut regions.
     * @param Colors Contains the color information of each donut region.
     *
     */
    public void setDonutColors(java.util.Vector Colors) {
        // A null vector is ignored. The old value is reported as null to listeners.
        if ((Colors == null) || (Colors.size() < 0))
            return;

        getDonutColors();
        m_GraphDonutDetail.setDonutColors(Colors);
        firePropertyChange("DonutColors", null, Colors);
        // The color group refresh rebuilds the color table from these colors by position and fills
        // any missing positions from the palette.
        refreshProperties(DoughnutGraph.DONUT_COLOR_CHANGE);
    } //end setDonutColors

    /**
     * Sets the Transperancy of donut in the donut graph.
     *
     * @param iTransperancy The transperancy in percent.
     */
    public void setTransperancyInPercent(int iTransperancy) {
        int OldValue = getTransperancyInPercent();

        if (OldValue == iTransperancy)
            return;

        m_GraphDonutDetail.setTransperancyInPercent(iTransperancy);
        firePropertyChange("TransperancyInPercent", new Integer(OldValue), new Integer(iTransperancy));
        // Transparency goes through the color group refresh, which rebuilds the color table.
        refreshProperties(DoughnutGraph.DONUT_COLOR_CHANGE);
    } //end setTransperancy

    /**
     * Gets the Transperancy of donut in the donut graph.
     *
     * @return int the Transperancy of donut in the donut graph
     */
    public int getTransperancyInPercent() {
        return (m_GraphDonutDetail.getTransperancyInPercent());
    } //end getTransperancy

    /**
     * Sets the status of Visible property of donut border in the donut graph.
     *
     * @param bVisible True sets Border
     */
    public void setBorderVisible(boolean bVisible) {
        boolean oldState = (boolean) getBorderVisible();

        if (oldState == bVisible)
            return;

        m_GraphDonutDetail.setBorderVisible(bVisible);
        firePropertyChange("BorderVisible", new Boolean(oldState), new Boolean(bVisible));
        repaint();
    } //end setVisible

    /**
     * Retrieves the status of Visible property of donut border in the donut graph.
     *
     *@return boolean  status of Visible property of donut border in the donut graph.
     */
    public boolean getBorderVisible() {
        return (m_GraphDonutDetail.isBorderVisible());
    } //end getVisible

    /**
     * Sets the HoleSizeInPercent of donut in the donut graph.
     *
     * @param iHoleSizeInPercent  specify the Hole Size in percent
     */
    public void setHoleSizeInPercent(int iHoleSizeInPercent) {
        int OldValue = getHoleSizeInPercent();

        if (OldValue == iHoleSizeInPercent)
            return;

        m_GraphDonutDetail.setHoleSizeInPercent(iHoleSizeInPercent);
        firePropertyChange("HoleSizeInPercent", new Integer(OldValue), new Integer(iHoleSizeInPercent));
        // Type 13 matches none of the refresh groups; it only drops the cached graph object so the
        // layout is recomputed with the new hole size.
        refreshProperties(13);
    } //end setHoleSizeInPercent

    /**
     * Gets the HoleSizeInPercent of donut in the donut graph.
     *
     *@return int HoleSizeInPercent.
     */
    public int getHoleSizeInPercent() {
        return (m_GraphDonutDetail.getHoleSizeInPercent());
    } //end getHoleSizeInPercent

    /**
     * Sets the StartAngle of donut in the donut graph.
     *
     * @param iStartAngle Start angle of the donut
     */
    public void setStartAngle(int iStartAngle) {
        int OldValue = getStartAngle();

        if (OldValue == iStartAngle)
            return;

        m_GraphDonutDetail.setStartAngle(iStartAngle);
        firePropertyChange("StartAngle", new Integer(OldValue), new Integer(iStartAngle));
        // Only repaints, keeping the cached graph object; the new angle is read from the detail
        // when it is redrawn.
        repaint();
    } //end setStartAngle

    /**
     * Gets the StartAngle of donut in the donut graph.
     *
     * @return int Start angle of the donut
     */
    public int getStartAngle() {
        return (m_GraphDonutDetail.getStartAngle());
    } //end getStartAngle

    /**
     * Sets the DonutWidth of the donut graph.
     *
     * @param iDonutWidth Width of the donut
     */
    public void setDonutWidth(int iDonutWidth) {
        int OldValue = getDonutWidth();

        if (OldValue == iDonutWidth)
            return;

        m_GraphDonutDetail.setDonutWidth(iDonutWidth);
        firePropertyChange("DonutWidth", new Integer(OldValue), new Integer(iDonutWidth));
        // Donut width changes the layout, so the cached graph object is dropped through
        // refreshProperties(13).
        refreshProperties(13);
    } //end setDonutWidth

    public int getDonutWidth() {
        return (m_GraphDonutDetail.getDonutWidth());
    } //end getDonutWidth

    /**
     * Sets the HeightInPercent of donut in the donut graph.
     * It sets the height of the donut.
     *
     * @param iHeightInPercent speces the value of the Height in Percent
     */
    public void setHeightInPercent(int iHeightInPercent) {
        int OldValue = getHeightInPercent();

        if (OldValue == iHeightInPercent)
            return;

        m_GraphDonutDetail.setHeightInPercent(iHeightInPercent);
        firePropertyChange("HeightInPercent", new Integer(OldValue), new Integer(iHeightInPercent));
        // Height changes the layout, so the cached graph object is dropped through
        // refreshProperties(13).
        refreshProperties(13);
    } //end setHeightInPercent

    /**
     * Gets the HeightInPercent of donut in the donut graph.
     *
     * @return  int The HeightInPercent of donut.
     */
    public int getHeightInPercent() {
        return (m_GraphDonutDetail.getHeightInPercent());
    } //end getHeightInPercent

    /**
     * Sets the Depth of donut in the donut graph.
     * By using this method we can change depth of donut(We can give 3d view to donut)
     *
     * @param iDepth Depth of donut
     */
    public void setDepth(int iDepth) {
        int OldValue = getDepth();

        if (OldValue == iDepth)
            return;

        m_GraphDonutDetail.setDepth(iDepth);
        firePropertyChange("Depth", new Integer(OldValue), new Integer(iDepth));
        // Depth changes the layout, so the cached graph object is dropped through
        // refreshProperties(13).
        refreshProperties(13);
    } //end setDepth

    /**
     * Retrieves the depth of donut which is currently set.
     *
     * @return int Depth of donut currently set.
     */
    public int getDepth() {
        return (m_GraphDonutDetail.getDepth());
    } //end getDepth

    /**
     * Sets whether the gradient color is visible in the graph.
     *
     * @param bDonutGradientVisible boolean status to be set
     */
    public void setDonutGradientVisible(boolean bDonutGradientVisible) {
        boolean oldState = getDonutGradientVisible();
        if (oldState == bDonutGradientVisible)
            return;

        m_GraphDonutDetail.setGradientVisible(bDonutGradientVisible);
        firePropertyChange("DonutGradientVisible", new Boolean(oldState), new Boolean(bDonutGradientVisible));
        repaint();
    }

    /**
     * Returns true or false value, indicating whether the gradient color is visible in the graph.
     *
     * @return boolean  Returns true or false value.
     */
    public boolean getDonutGradientVisible() {
        return (m_GraphDonutDetail.getGradientVisible());
    }

    /**
     * Sets the DonutGradientExtent
     *
     * @param iDonutGradientExtent is used to set the DonutGradientExtent
     */
    public void setDonutGradientExtent(int iDonutGradientExtent) {
        // Extents below 2 are ignored without any event.
        if (iDonutGradientExtent < 2)
            return;
        int oldstate = getDonutGradientExtent();
        if (oldstate == iDonutGradientExtent)
            return;

        m_GraphDonutDetail.setGradientExtent(iDonutGradientExtent);
        firePropertyChange("DonutGradientExtent", new Integer(oldstate), new Integer(iDonutGradientExtent));
        repaint();
    }

    /**
     * Retrieves DonutGradientExtent
     *
     * @return int DonutGradientExtent
     */
    public int getDonutGradientExtent() {
        return (m_GraphDonutDetail.getGradientExtent());
    }

    /**
     * Sets the DonutGradientMode
     *
     * @param iDonutGradientMode is used to set the DonutGradientMode
     */
    public void setDonutGradientMode(int iDonutGradientMode) {
        // Negative modes are ignored without any event.
        if (iDonutGradientMode < 0)
            return;
        int oldstate = getDonutGradientMode();
        if (oldstate == iDonutGradientMode)
            return;

        m_GraphDonutDetail.setGradientMode(iDonutGradientMode);
        firePropertyChange("DonutGradientMode", new Integer(oldstate), new Integer(iDonutGradientMode));
        repaint();
    }

    /**
     * Retrieves DonutGradientMode
     *
     * @return int DonutGradientMode
     */
    public int getDonutGradientMode() {
        return (m_GraphDonutDetail.getGradientMode());
    }

    /**
     * Sets the DonutGradientAngle
     *
     * @param iDonutGradientAngle is used to set the DonutGradientAngle
     */
    public void setDonutGradientAngle(int iDonutGradientAngle) {
        int oldstate = (int) getDonutGradientAngle();
        if (oldstate == iDonutGradientAngle)
            return;

        m_GraphDonutDetail.setGradientAngle(iDonutGradientAngle);
        firePropertyChange("DonutGradientAngle", new Integer(oldstate), new Integer(iDonutGradientAngle));
        repaint();
    }

    /**
     * Retrieves DonutGradientAngle
     *
     * @return int DonutGradientAngle
     */
    public int getDonutGradientAngle() {
        return (m_GraphDonutDetail.getGradientAngle());
    }

    /**
     * Sets the DonutTooltipText.
     *
     * @param sDonutTooltipText is used to set the DonutTooltipText
     */
    public void setDonutTooltipText(String sDonutTooltipText) {
        // A null text is stored as an empty string, so the detail never receives null from this
        // setter.
        if (sDonutTooltipText == null)
            sDonutTooltipText = "";
        String oldstate = getDonutTooltipText();
        if (oldstate != null && oldstate.equals(sDonutTooltipText))
            return;

        m_GraphDonutDetail.setTooltipText(sDonutTooltipText);
        firePropertyChange("DonutTooltipText", oldstate, sDonutTooltipText);
        repaint();
    }

    /**
     * Retrieves DonutTooltipText
     *
     * @return String DonutTooltipText
     */
    public String getDonutTooltipText() {
        return (m_GraphDonutDetail.getTooltipText());
    }
}
