/*
 * Turns the table in m_GraphData into bar data and draws it through a renderer object chosen by
 * the m_kGraph code. populateGraph reads the header row and finds the serial, item and numerical
 * columns. It groups the data values into cells keyed by distinct row and column values, then
 * calls refreshProperties(-1). That call reworks the axis limits, mouse event masks, tooltip and
 * per-row colour table, and clears the renderer. Setters store a value in m_GraphBarDetail or a
 * field, fire a property change, and then either repaint or call refreshProperties with a change
 * code. paintComponent builds the renderer for the current code on the first paint after it is
 * cleared, and later paints only ask it to redraw.
 */
package com.cydevia.graphx.bar;

import com.cydevia.editors.AWTBorder;
import com.cydevia.editors.Sort;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphLineStyle;
import com.cydevia.graphx.GraphPanel;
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
import java.util.Vector;

/**
 * Externalizable state is the superclass state plus the populated flag, the bar type and the bar
 * detail. The three transient lists are not written; they are rebuilt by populateGraph when the
 * flag read back is true.
 */
public class BarGraph extends GraphPanel implements java.io.Externalizable {
    static final long serialVersionUID = -4084740979728722818L;
    /**
     * Change codes passed to refreshProperties. Both 16 and 17 rebuild the colour table, and 25
     * remaps m_kGraph from the bar type. refreshProperties also accepts bare numeric codes such as
     * 1, 12 and 14, and -1 runs every block except the one for 14.
     */
    protected final static int BAR_COLOR_CHANGE = 16;
    protected final static int BAR_CHANGE = 17;
    protected final static int BAR_TYPE_CHANGE = 25;

    /**
     * Set true only at the end of a successful populateGraph and cleared at its start. Until then
     * refreshProperties returns at once, so setters that route through it only store their value.
     */
    protected boolean m_Initialized = false;
    /**
     * One RowInfo per label, in label order, rebuilt by refreshProperties from the bar detail's
     * colour list. The index-based colour methods address entries by this position.
     */
    public Vector m_GraphFormTable = new Vector();
    public GraphBarDetail m_GraphBarDetail = new GraphBarDetail();
    public Rectangle m_OriginalClipRect;
    /**
     * Drawing width and height: the graph rectangle, less twice the border width when a border
     * style other than -1 is set. For example, a 400 by 300 rectangle with border width 2 gives
     * 396 by 296.
     */
    protected int m_Width;
    protected int m_Height;
    /**
     * Distinct serial-column values in first-seen order after any sort, as filled by
     * populateGraph. They label the colour table when there is no item column.
     */
    public transient Vector m_XLabelList = new Vector();
    /**
     * Distinct item-column values in first-seen order. This list is empty when no item column was
     * found, and it labels the colour table otherwise.
     */
    public transient Vector m_ZLabelList = new Vector();
    /**
     * One slot per row key, or per row key and column key pair, each holding a Vector of the data
     * values that fell into it. A pair with no source row leaves its slot null.
     */
    public transient Vector m_DataMatrix = new Vector();
    /**
     * Cleared whenever paintComponent builds a new renderer, so the next update call skips
     * painting once and sets it back.
     */
    protected boolean m_IsRepaint = true;
    /**
     * Column positions in the header row, found case-insensitively by indexOf, or -1 when the
     * label is absent. An m_ColItemIndex of -1 makes the data one-dimensional: cells are keyed by
     * row alone and colours follow m_XLabelList.
     */
    private int m_RowItemIndex;
    protected int m_ColItemIndex;
    private int m_DataItemIndex;
    /**
     * Bar type 0 to 3, which setGraphBarType turns into a code within the current m_kGraph family.
     */
    protected int m_BarType;

    /**
     * With false, neither init nor initGraphTest runs, so m_kGraph and the three axis label fields
     * are not set here.
     */
    public BarGraph(boolean init) {
        if (init) {
            init();
            initGraphTest();
        }
    }

    public BarGraph() {
        // init runs before initGraphTest, so the code and labels are already set when
        // initGraphTest runs.
        init();
        initGraphTest();
    }

    /**
     * Code 1 belongs to the family that setGraphBarType groups with 29, 30 and 34, and
     * paintComponent builds a VBarGraph for it.
     */
    public void init() {
        m_kGraph = 1;
        m_SerialAxisLabel = "";
        m_NumericalAxisLabel = "";
        m_ItemAxisLabel = "";
    }

    /**
     * Only the first RowInfo whose text matches rowName exactly, case included, is changed, and
     * its colour is replaced in place. The event carries a null old value, so it is not dropped as
     * an equal-value change. The following refresh rebuilds m_GraphFormTable from the bar detail's
     * colour list and repaints; before populateGraph has succeeded, that refresh returns without
     * repainting.
     */
    public void setBarColor(String rowName, Color color) {
        if (rowName == null || color == null)
            return;
        for (int i = 0; i < m_GraphFormTable.size(); i++) {
            RowInfo row = (RowInfo) m_GraphFormTable.elementAt(i);
            if (rowName.compareTo(row.text) == 0) {
                Vector graphFormTable = (Vector) m_GraphFormTable.clone();
                row.color = color;
                firePropertyChange("GraphBarColor", null, m_GraphFormTable);
                refreshProperties(BAR_COLOR_CHANGE);
                graphFormTable = null;
                return;
            }
        }
    }

    /**
     * Names are compared case-sensitively with compareTo, and the first match wins. A name found
     * in no entry yields null, and so does an empty table.
     */
    public Color getBarColor(String rowName) {
        for (int i = 0; i < m_GraphFormTable.size(); i++) {
            RowInfo row = (RowInfo) m_GraphFormTable.elementAt(i);
            if (rowName.compareTo(row.text) == 0)
                return row.color;
        }
        return (Color) null;
    }

    /**
     * An index outside 0 to size minus 1, or a null colour, is ignored. A valid index changes that
     * entry in place and then follows the same event and refresh path as the name-based setter.
     */
    public void setBarColor(int colorIndex, Color color) {
        if (colorIndex < 0 || colorIndex >= m_GraphFormTable.size() || color == null)
            return;
        Vector graphFormTable = (Vector) m_GraphFormTable.clone();
        RowInfo row = (RowInfo) m_GraphFormTable.elementAt(colorIndex);
        row.color = color;
        firePropertyChange("GraphBarColor", null, m_GraphFormTable);
        refreshProperties(BAR_COLOR_CHANGE);
        graphFormTable = null;
    }

    /**
     * An index outside the table yields null rather than an exception.
     */
    public Color getBarColor(int colorIndex) {
        if (colorIndex < 0 || colorIndex >= m_GraphFormTable.size())
            return (Color) null;
        RowInfo row = (RowInfo) m_GraphFormTable.elementAt(colorIndex);
        return row.color;
    }

    /**
     * The whole detail object is replaced, not merged. If the same object is passed again, old and
     * new are equal, so no event is fired, but the refresh with BAR_CHANGE still rebuilds the
     * colour table from it.
     */
    public void setBarProperties(GraphBarDetail graphBarDetail) {
        if (graphBarDetail == null)
            return;
        GraphBarDetail oldGraphBarDetail = getBarProperties();
        m_GraphBarDetail = graphBarDetail;
        firePropertyChange("GraphBarDetail", oldGraphBarDetail, m_GraphBarDetail);
        refreshProperties(BAR_CHANGE);
    }

    public GraphBarDetail getBarProperties() {
        return m_GraphBarDetail;
    }

    /**
     * Returns the first element equal to str ignoring case, with null matching only null, or -1.
     * For example, ["Region", "Year"] searched for "year" gives 1. Every element is cast to
     * String, so a non-string entry throws ClassCastException.
     */
    protected int indexOf(java.util.Vector v, String str) {
        String s = null;
        for (int i = 0; i < v.size(); i++) {
            s = (String) v.elementAt(i);
            if ((s == null && str == null) || (s != null && str != null && s.equalsIgnoreCase(str)))
                return i;
        }
        return -1;
    }

    public void setGraphType(int type) {
        // The superclass handles the general type change first; the switch then derives the bar
        // type from the code.
        super.setGraphType(type);
        // Codes not listed leave the bar type as it was. Because setBarType returns early when the
        // type is unchanged, moving between two codes with the same bar type, such as 29 and 31,
        // triggers no bar-type refresh here.
        switch (type) {
            case 1:
            case 2:
            case 11:
            case 12:
            case 24:
            case 25:
              setBarType(0);
              break;    
            case 29:
            case 31:
            case 38:
            case 45:
            case 48:
            case 51:
              setBarType(1);
              break;    
            case 30:
            case 32:
            case 36:
            case 43:
            case 46:
            case 49:
              setBarType(2);
              break;    
            case 34:
            case 35:
            case 37:
            case 44:
            case 47:
            case 50:
              setBarType(3);
              break;    
        }
    }

    /**
     * No range check: a value outside 0 to 3 is stored and announced, but setGraphBarType then
     * leaves m_kGraph unchanged. The refresh with code 25 applies the new type to m_kGraph only
     * after populateGraph has succeeded.
     */
    public void setBarType(int barType) {
        int oldBarType = getBarType();
        if (barType == oldBarType)
            return;
        m_BarType = barType;
        firePropertyChange("BarType", new Integer(oldBarType), new Integer(m_BarType));
        refreshProperties(BAR_TYPE_CHANGE);
    }

    public int getBarType() {
        return m_BarType;
    }

    /**
     * Each block runs when propID matches one of its codes, and -1 selects every block except the
     * repopulation for 14. The early return means nothing here, including the repaint at the end,
     * happens before populateGraph succeeds.
     */
    protected void refreshProperties(int propID) {
        if (!m_Initialized)
            return;
        double dVal = 0.0;
        // The bar type is mapped before the later blocks run, so this same call redraws with the
        // new code.
        if (propID == -1 || propID == BAR_TYPE_CHANGE) {
            setGraphBarType(m_BarType);
        }
        // Codes -1, 1 and 2 rework the axis maximum; code 1 also reaches the minimum block and the
        // data rebuild below.
        if (propID == -1 || propID == 2 || propID == 1) {
            // -1.0 marks an unset maximum. It becomes Double.MAX_VALUE, which later refreshes
            // leave alone. Otherwise the value last set is divided once, not the result of an
            // earlier refresh; for example, 5000 with a division value of 1000 becomes 5.0. A
            // division value of 1 leaves it as is.
            if (m_YAxisMaxLabelValue != m_YAxisMaxDivided)
                m_YAxisMaxSet = m_YAxisMaxLabelValue;
            m_YAxisMaxLabelValue = m_YAxisMaxSet;
            if (m_YAxisMaxLabelValue == -1.0)
                m_YAxisMaxLabelValue = Double.MAX_VALUE;
            else if (m_YAxisDivisionValue != 1 && m_YAxisMaxLabelValue != Double.MAX_VALUE)
                m_YAxisMaxLabelValue = divide(m_YAxisMaxLabelValue, m_YAxisDivisionValue);
            // The divided result is stored so the next refresh can tell a new setting from its own
            // output: if m_YAxisMaxLabelValue still equals m_YAxisMaxDivided, m_YAxisMaxSet keeps
            // the value set earlier.
            m_YAxisMaxDivided = m_YAxisMaxLabelValue;
        }
        if (propID == -1 || propID == 3 || propID == 1) {
            // Same sentinel handling as the maximum: -1.0 becomes Double.MAX_VALUE, and the value
            // last set is divided once by m_YAxisDivisionValue.
            if (m_YAxisMinLabelValue != m_YAxisMinDivided)
                m_YAxisMinSet = m_YAxisMinLabelValue;
            m_YAxisMinLabelValue = m_YAxisMinSet;
            if (m_YAxisMinLabelValue == -1.0)
                m_YAxisMinLabelValue = Double.MAX_VALUE;
            else if (m_YAxisDivisionValue != 1 && m_YAxisMinLabelValue != Double.MAX_VALUE)
                m_YAxisMinLabelValue = divide(m_YAxisMinLabelValue, m_YAxisDivisionValue);
            // Stored for the same comparison as the maximum, on the next refresh that reaches this
            // block.
            m_YAxisMinDivided = m_YAxisMinLabelValue;
        }
        if (propID == -1 || propID == 9 || propID == 8 || propID == 7 || propID == 10) {
            Vector v1 = new Vector();
            Vector v2 = new Vector();
            Vector v3 = new Vector();
            v1.addElement(m_ItemAxisLabel);
            v2.addElement(m_SerialAxisLabel);
            v3.addElement(m_NumericalAxisLabel);
        }
        // Each cell vector, which may be null for an empty key pair, goes to addValues along with
        // a shared new vector, and that vector replaces m_DataMatrix. Whatever addValues appends
        // becomes the matrix that later refreshes and renderers see. On the -1 call made by
        // populateGraph, this runs over the matrix just built.
        if (propID == -1 || propID == 0 || propID == 1 || propID == 10) {
            Vector newData = new Vector();
            Vector rowData = null;
            Vector row = m_DataMatrix;
            for (int i = 0; i < row.size(); i++) {
                rowData = (Vector) row.elementAt(i);
                addValues(rowData, newData);
            }
            m_DataMatrix = newData;
        }
        // Mouse events are switched off only when drill-down, zoom, tooltips and graph notes are
        // all disabled; any one of them keeps them on.
        if (propID == -1 || propID == 11 || propID == 12) {
            if (!m_drillDownEnable && !m_ZoomEnable && !m_TooltipEnable && !m_GraphNotesEnable)
                disableEvents(AWTEvent.MOUSE_EVENT_MASK);
            else
                enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        }
        // Motion events stay on if tooltips, mouse-over effects, zoom or notes are on, or if
        // mouse-over text is on and not static. For example, mouse-over text with static text and
        // nothing else enabled turns them off.
        if (propID == -1 || propID == 15 || propID == 12 || propID == 11) {
            if (!m_TooltipEnable && !m_MouseOverEffectEnable && (!m_MouseOverTextEnable || m_MouseOverStaticTextEnable) && !m_ZoomEnable && !m_GraphNotesEnable)
                disableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
            else
                enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
        }
        // populateGraph itself calls refreshProperties(-1), so code 14 runs a full refresh inside
        // this call, and then this call clears the renderer and repaints. Because of the guard at
        // the top, code 14 repopulates only a graph that was populated before.
        if (propID == 14) {
            populateGraph();
        }
        // The tooltip object is kept when tooltips are on, or when notes are on and at least one
        // note exists. When only notes keep it, its visibility follows m_TooltipEnable, so it is
        // created hidden. Otherwise it is hidden, removed and dropped, and a later refresh creates
        // a fresh one.
        if (propID == -1 || propID == 12) {
            if (!m_TooltipEnable && !(m_GraphNotesEnable && m_GraphNotes != null && m_GraphNotes.size() > 0)){
                if (m_GraphTooltip != null) {
                    m_GraphTooltip.setTooltipVisible(false);
                    m_GraphTooltip.remove();
                    m_GraphTooltip = null;
                }
            } else {
                if (m_GraphTooltip == null) {
                    // Any exception during creation is swallowed. If the constructor threw,
                    // m_GraphTooltip stays null and the next refresh tries again. If a setter
                    // threw, the object exists without the settings that follow it.
                    try {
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
                    } catch (Exception e) {}
                } else {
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
        }
        // Codes -1, 17 and 16 rebuild the colour table with one entry per label. The entry at
        // position i is taken from the bar detail's stored list when that list is long enough.
        // Otherwise it is made from palette colour i modulo the palette size. For example, with 8
        // palette colours, 3 stored entries and 10 labels, labels 3 to 9 get palette colours 3 to
        // 7, 0 and 1.
        if (propID == -1 || propID == BAR_CHANGE || propID == BAR_COLOR_CHANGE) {
            Vector rowInfos = m_GraphBarDetail.getBarColors();
            m_GraphFormTable = new Vector();
            GraphColor colors = getGraphColors();
            GraphLineStyle lineStyle = new GraphLineStyle();
            RowInfo rInfo = null;
            Color clr = null;
            Color darkerClr = null;
            // No item column: entries follow the serial-column labels and the second colour comes
            // from Color.darker. With an item column, they follow the item labels and the second
            // colour comes from the palette's setDarker.
            if (m_ColItemIndex == -1) {
                for (int i = 0; i < m_XLabelList.size(); i++) {
                    rInfo = null;
                    if (rowInfos.size() > i) {
                        rInfo = (RowInfo) rowInfos.elementAt(i);
                    } else {
                        Object o = m_XLabelList.elementAt(i);
                        // A null label gets empty text, so building the RowInfo never needs
                        // toString on null.
                        String text = (o == null) ? new String("") : o.toString();
                        clr = (Color) colors.elementAt(i % colors.size());
                        int ln = lineStyle.elementAt(0);
                        darkerClr = clr.darker();
                        rInfo = new RowInfo(text, clr, darkerClr, ln);
                    }
                    m_GraphFormTable.addElement(rInfo);
                }
            } else {
                for (int i = 0; i < m_ZLabelList.size(); i++) {
                    rInfo = null;
                    if (rowInfos.size() > i) {
                        rInfo = (RowInfo) rowInfos.elementAt(i);
                    } else {
                        Object o = m_ZLabelList.elementAt(i);
                        String text = (o == null) ? new String("") : o.toString();
                        clr = (Color) colors.elementAt(i % colors.size());
                        int ln = lineStyle.elementAt(0);
                        darkerClr = colors.setDarker(clr, 1);
                        rInfo = new RowInfo(text, clr, darkerClr, ln);
                    }
                    m_GraphFormTable.addElement(rInfo);
                }
            }
            // The rebuilt table is handed back to the bar detail, so stored entries beyond the
            // label count are not part of the list handed back.
            m_GraphBarDetail.setBarColors(m_GraphFormTable);
        }
        // Clearing the renderer makes the next paintComponent build a new one for the current code
        // rather than redraw the old one.
        m_GraphObj = null;
        repaint();
    }

    /**
     * Each outer case groups four codes into a family and picks the member for bar type 0 to 3.
     * For example, m_kGraph 36 with bar type 0 becomes 11. A code outside these families, or a bar
     * type outside 0 to 3, leaves m_kGraph unchanged.
     */
    protected void setGraphBarType(int barType) {
        switch (m_kGraph) {
            case 1:
            case 29:
            case 30:
            case 34:
                switch (barType) {
                    case 0:
                        m_kGraph = 1;
                        break;
                    case 1:
                        m_kGraph = 29;
                        break;
                    case 2:
                        m_kGraph = 30;
                        break;
                    case 3:
                        m_kGraph = 34;
                        break;
                }
                break;
            case 2:
            case 31:
            case 32:
            case 35:
                switch (barType) {
                    case 0:
                        m_kGraph = 2;
                        break;
                    case 1:
                        m_kGraph = 31;
                        break;
                    case 2:
                        m_kGraph = 32;
                        break;
                    case 3:
                        m_kGraph = 35;
                        break;
                }
                break;
            // From this family on, the codes do not rise with the bar type: bar type 1 takes the
            // highest of the four codes, here 38, and types 2 and 3 take 36 and 37.
            case 11:
            case 36:
            case 37:
            case 38:
                switch (barType) {
                    case 0:
                        m_kGraph = 11;
                        break;
                    case 1:
                        m_kGraph = 38;
                        break;
                    case 2:
                        m_kGraph = 36;
                        break;
                    case 3:
                        m_kGraph = 37;
                        break;
                }
                break;
            case 12:
            case 43:
            case 44:
            case 45:
                switch (barType) {
                    case 0:
                        m_kGraph = 12;
                        break;
                    case 1:
                        m_kGraph = 45;
                        break;
                    case 2:
                        m_kGraph = 43;
                        break;
                    case 3:
                        m_kGraph = 44;
                        break;
                }
                break;
            case 24:
            case 46:
            case 47:
            case 48:
                switch (barType) {
                    case 0:
                        m_kGraph = 24;
                        break;
                    case 1:
                        m_kGraph = 48;
                        break;
                    case 2:
                        m_kGraph = 46;
                        break;
                    case 3:
                        m_kGraph = 47;
                        break;
                }
                break;
            case 25:
            case 49:
            case 50:
            case 51:
                switch (barType) {
                    case 0:
                        m_kGraph = 25;
                        break;
                    case 1:
                        m_kGraph = 51;
                        break;
                    case 2:
                        m_kGraph = 49;
                        break;
                    case 3:
                        m_kGraph = 50;
                        break;
                }
                break;
        }
    }

    /**
     * Without at least one data row nothing is drawn, not even the superclass background.
     * Antialiasing is switched on for this paint, and the hint that was set before is put back at
     * the end of the build path.
     */
    public void paintComponent(Graphics g) {
        if (m_GraphData == null || m_GraphData.size() < 1)
            return;
        super.paintComponent(g);
        try {
            Graphics gx = g;
            Object oldAntialiasing = null;
            if (gx instanceof Graphics2D) {
                oldAntialiasing = ((Graphics2D) gx).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
                ((Graphics2D) gx).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            }
            gx.setFont(getFont());
            // An existing renderer is only redrawn. The casts group codes by family: the object
            // for 29, 30 or 34 is redrawn through the VBarGraph type, and the one for 46, 47 or 48
            // through StackedVBarGraph. A renderer that does not match its cast throws
            // ClassCastException, which the catch below prints.
            if (m_GraphObj != null) {
                m_GraphicsEx = new GraphicsEx(gx);
                if (m_kGraph == 1 || m_kGraph == 29 || m_kGraph == 30 || m_kGraph == 34)
                    ((VBarGraph) m_GraphObj).reDrawing(m_GraphicsEx);
                if (m_kGraph == 2 || m_kGraph == 31 || m_kGraph == 32 || m_kGraph == 35)
                    ((HBarGraph) m_GraphObj).reDrawing(m_GraphicsEx);
                if (m_kGraph == 11 || m_kGraph == 36 || m_kGraph == 37 || m_kGraph == 38 || m_kGraph == 46 || m_kGraph == 48 || m_kGraph == 47)
                    ((StackedVBarGraph) m_GraphObj).reDrawing(m_GraphicsEx);
                if (m_kGraph == 12 || m_kGraph == 43 || m_kGraph == 44 || m_kGraph == 45 || m_kGraph == 49 || m_kGraph == 51 || m_kGraph == 50)
                    ((StackedHBarGraph) m_GraphObj).reDrawing(m_GraphicsEx);
                if (m_kGraph == 24)
                    ((PercentageVBarGraph) m_GraphObj).reDrawing(m_GraphicsEx);
                if (m_kGraph == 25)
                    ((PercentageHBarGraph) m_GraphObj).reDrawing(m_GraphicsEx);
                return;
            }
            // Build path, taken after populateGraph or any refresh cleared m_GraphObj. The drawing
            // size and clip are worked out first, because the renderer constructed below is built
            // against m_Width, m_Height and m_OriginalClipRect.
            Rectangle graphRect = getVisibleGraphRect();
            // When printing, the graphics are clipped to the graph rectangle before the renderer
            // is built.
            if (isPrinting()) {
                gx.clipRect(graphRect.x, graphRect.y, graphRect.width, graphRect.height);
                gx.setClip(graphRect.x, graphRect.y, graphRect.width, graphRect.height);
            }
            m_GraphicsEx = null;
            m_GraphicsEx = new GraphicsEx(gx);
            m_Width = graphRect.width;
            m_Height = graphRect.height;
            if (getGraphBorderStyle() != -1) {
                m_Width = graphRect.width - (2 * getGraphBorderWidth());
                m_Height = graphRect.height - (2 * getGraphBorderWidth());
            }
            m_OriginalClipRect = new Rectangle(graphRect.x, graphRect.y, m_Width, m_Height);
            if (isPrinting()) {
                m_GraphicsEx.setClip(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
                m_GraphicsEx.clipRect(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
            }
            // Exactly one renderer class matches each code in this chain, and on this path the
            // renderer is only constructed, never asked to redraw. A code with no match leaves
            // m_GraphObj null, so each paint comes back to this path.
            if (m_kGraph == 1) {
                // Setting m_IsRepaint false makes the next update call return without painting, so
                // the first paint after a build is not followed at once by a second.
                m_GraphObj = null;
                m_GraphObj = new VBarGraph(this);
                m_IsRepaint = false;
            }
            if (m_kGraph == 2) {
                m_GraphObj = null;
                m_GraphObj = new HBarGraph(this);
                m_IsRepaint = false;
            }
            if (m_kGraph == 11) {
                m_GraphObj = null;
                m_GraphObj = new StackedVBarGraph(this);
                m_IsRepaint = false;
            }
            if (m_kGraph == 12) {
                m_GraphObj = null;
                m_GraphObj = new StackedHBarGraph(this);
                m_IsRepaint = false;
            }
            if (m_kGraph == 29) {
                m_GraphObj = null;
                m_GraphObj = new PyramidVBarGraph(this);
                m_IsRepaint = false;
            }
            if (m_kGraph == 30) {
                m_GraphObj = null;
                m_GraphObj = new CylinderVBarGraph(this);
                m_IsRepaint = false;
            }
            if (m_kGraph == 31) {
                m_GraphObj = null;
                m_GraphObj = new PyramidHBarGraph(this);
                m_IsRepaint = false;
            }
            if (m_kGraph == 32) {
                m_GraphObj = null;
                m_GraphObj = new CylinderHBarGraph(this);
                m_IsRepaint = false;
            }
            if (m_kGraph == 24) {
                m_GraphObj = null;
                m_GraphObj = new PercentageVBarGraph(this);
                m_IsRepaint = false;
            }
            if (m_kGraph == 25) {
                m_GraphObj = null;
                m_GraphObj = new PercentageHBarGraph(this);
                m_IsRepaint = false;
            }
            if (m_kGraph == 34) {
                m_GraphObj = null;
                m_GraphObj = new ConeVBarGraph(this);
                m_IsRepaint = false;
            }
            if (m_kGraph == 35) {
                m_GraphObj = null;
                m_GraphObj = new ConeHBarGraph(this);
                m_IsRepaint = false;
            }
            if (m_kGraph == 36) {
                m_GraphObj = null;
                m_GraphObj = new StackedCylinderVBarGraph(this);
                m_IsRepaint = false;
            }
            if (m_kGraph == 37) {
                m_GraphObj = null;
                m_GraphObj = new StackedConeVBarGraph(this);
                m_IsRepaint = false;
            }
            if (m_kGraph == 38) {
                m_GraphObj = null;
                m_GraphObj = new StackedPyramidVBarGraph(this);
                m_IsRepaint = false;
            }
            //Percentage Bar Graph//
            if(m_kGraph==46){
                m_GraphObj=null;
                m_GraphObj=new PercentageCylinderVBarGraph(this);
                m_IsRepaint=false;
            }
            if(m_kGraph==48){
                m_GraphObj=null;
                m_GraphObj=new PercentagePyramidVBarGraph(this);
                m_IsRepaint=false;
            }
            if(m_kGraph==47){
                m_GraphObj=null;
                m_GraphObj=new PercentageConeVBarGraph(this);
                m_IsRepaint=false;
            }
            
             if (m_kGraph == 43) {
                m_GraphObj = null;
                m_GraphObj = new StackedCylinderHBarGraph(this);
                m_IsRepaint = false;
            }
            if (m_kGraph == 44) {
                m_GraphObj = null;
                m_GraphObj = new StackedConeHBarGraph(this);
                m_IsRepaint = false;
                
            }
            if (m_kGraph == 45) {
                m_GraphObj = null;
                m_GraphObj = new StackedPyramidHBarGraph(this);
                m_IsRepaint = false;
            }
            //Percentage Bar Graph//
            if(m_kGraph==49){
                m_GraphObj=null;
                m_GraphObj=new PercentageCylinderHBarGraph(this);
                m_IsRepaint=false;
            }
            if(m_kGraph==51){
                m_GraphObj=null;
                m_GraphObj=new PercentagePyramidHBarGraph(this);
                m_IsRepaint=false;
            }
            if(m_kGraph==50){
                m_GraphObj=null;
                m_GraphObj=new PercentageConeHBarGraph(this);
                m_IsRepaint=false;
            }
            
            if (isPrinting())
                m_GraphicsEx.clipRect(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
            if (gx instanceof Graphics2D) {
                ((Graphics2D) gx).setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntialiasing);
            }
        } catch (Exception e) {
            // Any failure while painting is printed and the rest of this paint is abandoned. If it
            // came before the renderer was assigned, the next paint starts the build again.
            e.printStackTrace();
        }
    }

    /**
     * Skips one paint right after a renderer has been built and re-arms the flag, so the next
     * update paints normally.
     */
    public void update(Graphics g) {
        if (!m_IsRepaint) {
            m_IsRepaint = true;
            return;
        }
        paintComponent(g);
    }

    /**
     * Sets m_reDraw and drops the renderer, so the repaint builds a fresh one instead of redrawing
     * the old one.
     */
    public void reDraw() {
        m_reDraw = true;
        m_GraphObj = null;
        repaint();
    }

    /**
     * Size rules, applied in order. A fixed m_GraphSize with both sides non-negative wins;
     * otherwise a positive bar width asks the renderer class for a preferred length, which sets
     * the width for one group of classes and the height for the other. Either result only enlarges
     * the visible rectangle. For example, a 300 by 200 view whose VBarGraph preferred width is 500
     * becomes 500 by 200. The size is then zoom-adjusted and moved inside the insets.
     */
    protected Rectangle getVisibleGraphRect() {
        Rectangle graphRect = getVisibleRect();
        // getGraphics can return null, for example before the component is displayable; then the
        // visible size is used unchanged.
        Graphics g = getGraphics();
        int width = graphRect.width;
        int height = graphRect.height;
        if (g != null) {
            try {
                if (m_GraphSize.width >= 0 && m_GraphSize.height >= 0) {
                    width = m_GraphSize.width;
                    height = m_GraphSize.height;
                } else {
                    int barWidth = m_GraphBarDetail.getBarWidth();
                    if (barWidth > 0) {
                        if (m_kGraph == 1 || m_kGraph == 29 || m_kGraph == 30 || m_kGraph == 34)
                            width = VBarGraph.getPreferredWidth(this, new GraphicsEx(g), graphRect.width, graphRect.height, barWidth);
                        else if (m_kGraph == 2 || m_kGraph == 31 || m_kGraph == 32 || m_kGraph == 35)
                            height = HBarGraph.getPreferredWidth(this, new GraphicsEx(g), graphRect.width, graphRect.height, barWidth);
                        else if (m_kGraph == 11 || m_kGraph == 36 || m_kGraph == 37 || m_kGraph == 38 || m_kGraph == 46 || m_kGraph == 48 || m_kGraph == 47)
                            width = StackedVBarGraph.getPreferredWidth(this, new GraphicsEx(g), graphRect.width, graphRect.height, barWidth);
                        else if (m_kGraph == 12 || m_kGraph == 43 || m_kGraph == 44 || m_kGraph == 45 || m_kGraph == 49 || m_kGraph == 51 || m_kGraph == 50)
                            height = StackedHBarGraph.getPreferredWidth(this, new GraphicsEx(g), graphRect.width, graphRect.height, barWidth);
                        else if (m_kGraph == 24)
                            width = PercentageVBarGraph.getPreferredWidth(this, new GraphicsEx(g), graphRect.width, graphRect.height, barWidth);
                        else if (m_kGraph == 25)
                            height = PercentageHBarGraph.getPreferredWidth(this, new GraphicsEx(g), graphRect.width, graphRect.height, barWidth);
                    }
                }
            } catch (Exception e) {} finally {
                // The graphics obtained here are disposed unless they are the shared m_Graphics
                // object, which must stay usable.
                if (g != m_Graphics)
                    g.dispose();
            }
            if (width > 0 && width >= graphRect.width)
                graphRect.width = width;
            if (height > 0 && height >= graphRect.height)
                graphRect.height = height;
        }
        graphRect.setSize(getZoomAffectedSize(graphRect.getSize()));
        if (graphRect.width > 0 && graphRect.height > 0) {
            graphRect.y = 0;
            graphRect.x = 0;
            Insets insets = getInsets();
            graphRect.x += insets.left;
            graphRect.y += insets.top;
            graphRect.width -= insets.left + insets.right;
            graphRect.height -= insets.top + insets.bottom;
            return graphRect;
        } else {
            graphRect.width = getVisibleRect().width;
            graphRect.height = getVisibleRect().height;
            return graphRect;
        }
    }

    /**
     * Uses the same size rules as getVisibleGraphRect, but insets are not subtracted, and a result
     * below the visible size is replaced by the visible size. The zoom adjustment is applied last.
     */
    public java.awt.Dimension getPreferredSize() {
        Rectangle graphRect = getVisibleRect();
        int width = graphRect.width;
        int height = graphRect.height;
        Graphics g = getGraphics();
        if (g != null) {
            try {
                if (m_GraphSize.width >= 0 && m_GraphSize.height >= 0) {
                    width = m_GraphSize.width;
                    height = m_GraphSize.height;
                } else {
                    int barWidth = m_GraphBarDetail.getBarWidth();
                    if (barWidth > 0) {
                        if (m_kGraph == 1 || m_kGraph == 29 || m_kGraph == 30 || m_kGraph == 34)
                            width = VBarGraph.getPreferredWidth(this, new GraphicsEx(g), graphRect.width, graphRect.height, barWidth);
                        else if (m_kGraph == 2 || m_kGraph == 31 || m_kGraph == 32 || m_kGraph == 35)
                            height = HBarGraph.getPreferredWidth(this, new GraphicsEx(g), graphRect.width, graphRect.height, barWidth);
                        else if (m_kGraph == 11 || m_kGraph == 36 || m_kGraph == 37 || m_kGraph == 38 || m_kGraph == 46 || m_kGraph == 48 || m_kGraph == 47)
                            width = StackedVBarGraph.getPreferredWidth(this, new GraphicsEx(g), graphRect.width, graphRect.height, barWidth);
                        else if (m_kGraph == 12 || m_kGraph == 43 || m_kGraph == 44 || m_kGraph == 45 || m_kGraph == 49 || m_kGraph == 51 || m_kGraph == 50)
                            height = StackedHBarGraph.getPreferredWidth(this, new GraphicsEx(g), graphRect.width, graphRect.height, barWidth);
                        else if (m_kGraph == 24)
                            width = PercentageVBarGraph.getPreferredWidth(this, new GraphicsEx(g), graphRect.width, graphRect.height, barWidth);
                        else if (m_kGraph == 25)
                            height = PercentageHBarGraph.getPreferredWidth(this, new GraphicsEx(g), graphRect.width, graphRect.height, barWidth);
                    }
                }
            } catch (Exception e) {} finally {
                if (g != m_Graphics)
                    g.dispose();
            }
        }
        if (width < 0 || width < graphRect.width)
            width = graphRect.width;
        if (height < 0 || height < graphRect.height)
            height = graphRect.height;
        return getZoomAffectedSize(new Dimension(width, height));
    }

    /**
     * Null until paintComponent has built a renderer. Each renderer is cast to BarGraphTypeObject,
     * so every renderer class must be of that type for this call to succeed.
     */
    public Polygon getGraphAreaPolygon() {
        if (m_GraphObj == null)
            return null;
        else
            return ((BarGraphTypeObject) m_GraphObj).getGraphAreaPolygon();
    }

    /**
     * Returns the same text as getBarTooltipText; both read the bar detail.
     */
    public String getTooltipText() {
        return m_GraphBarDetail.getTooltipText();
    }

    /**
     * Hit testing is handed to the current renderer, cast to the exact class built for the code.
     * Before the first build, and for any code without a branch, the result is null.
     */
    public DrillDownDetail getDrillDownDetail(GraphicsEx gEx, int x, int y) {
        DrillDownDetail detail = null;
        if (m_kGraph == 1) {
            VBarGraph bgObject = (VBarGraph) m_GraphObj;
            if (bgObject == null)
                return detail;
            detail = bgObject.getDrillDownDetail(gEx, x, y);
        } else if (m_kGraph == 2) {
            HBarGraph bgObject = (HBarGraph) m_GraphObj;
            if (bgObject == null)
                return detail;
            detail = bgObject.getDrillDownDetail(gEx, x, y);
        } else if (m_kGraph == 11) {
            StackedVBarGraph bgObject = (StackedVBarGraph) m_GraphObj;
            if (bgObject == null)
                return detail;
            detail = bgObject.getDrillDownDetail(gEx, x, y);
        } else if (m_kGraph == 12) {
            StackedHBarGraph bgObject = (StackedHBarGraph) m_GraphObj;
            if (bgObject == null)
                return detail;
            detail = bgObject.getDrillDownDetail(gEx, x, y);
        } else if (m_kGraph == 29) {
            PyramidVBarGraph bgObject = (PyramidVBarGraph) m_GraphObj;
            if (bgObject == null)
                return detail;
            detail = bgObject.getDrillDownDetail(gEx, x, y);
        } else if (m_kGraph == 30) {
            CylinderVBarGraph bgObject = (CylinderVBarGraph) m_GraphObj;
            if (bgObject == null)
                return detail;
            detail = bgObject.getDrillDownDetail(gEx, x, y);
        } else if (m_kGraph == 31) {
            PyramidHBarGraph bgObject = (PyramidHBarGraph) m_GraphObj;
            if (bgObject == null)
                return detail;
            detail = bgObject.getDrillDownDetail(gEx, x, y);
        } else if (m_kGraph == 32) {
            CylinderHBarGraph bgObject = (CylinderHBarGraph) m_GraphObj;
            if (bgObject == null)
                return detail;
            detail = bgObject.getDrillDownDetail(gEx, x, y);
        } else if (m_kGraph == 24) {
            PercentageVBarGraph bgObject = (PercentageVBarGraph) m_GraphObj;
            if (bgObject == null)
                return detail;
            detail = bgObject.getDrillDownDetail(gEx, x, y);
        } else if (m_kGraph == 25) {
            PercentageHBarGraph bgObject = (PercentageHBarGraph) m_GraphObj;
            if (bgObject == null)
                return detail;
            detail = bgObject.getDrillDownDetail(gEx, x, y);
        } else if (m_kGraph == 34) {
            ConeVBarGraph bgObject = (ConeVBarGraph) m_GraphObj;
            if (bgObject == null)
                return detail;
            detail = bgObject.getDrillDownDetail(gEx, x, y);
        } else if (m_kGraph == 35) {
            ConeHBarGraph bgObject = (ConeHBarGraph) m_GraphObj;
            if (bgObject == null)
                return detail;
            detail = bgObject.getDrillDownDetail(gEx, x, y);
        } else if (m_kGraph == 36) {
            StackedCylinderVBarGraph bgObject = (StackedCylinderVBarGraph) m_GraphObj;
            if (bgObject == null)
                return detail;
            detail = bgObject.getDrillDownDetail(gEx, x, y);
        } else if (m_kGraph == 37) {
            StackedConeVBarGraph bgObject = (StackedConeVBarGraph) m_GraphObj;
            if (bgObject == null)
                return detail;
            detail = bgObject.getDrillDownDetail(gEx, x, y);
        } else if (m_kGraph == 38) {
            StackedPyramidVBarGraph bgObject = (StackedPyramidVBarGraph) m_GraphObj;
            if (bgObject == null)
                return detail;
            detail = bgObject.getDrillDownDetail(gEx, x, y);
        } else if (m_kGraph == 46) {
            PercentageCylinderVBarGraph bgObject = (PercentageCylinderVBarGraph) m_GraphObj;
            if (bgObject == null)
                return detail;
            detail = bgObject.getDrillDownDetail(gEx, x, y);
        } else if (m_kGraph == 48) {
            PercentagePyramidVBarGraph bgObject = (PercentagePyramidVBarGraph) m_GraphObj;
            if (bgObject == null)
                return detail;
            detail = bgObject.getDrillDownDetail(gEx, x, y);
        } else if (m_kGraph == 47) {
            PercentageConeVBarGraph bgObject = (PercentageConeVBarGraph) m_GraphObj;
            if (bgObject == null)
                return detail;
            detail = bgObject.getDrillDownDetail(gEx, x, y);
        } else if (m_kGraph == 43) {
            StackedCylinderHBarGraph bgObject = (StackedCylinderHBarGraph) m_GraphObj;
            if (bgObject == null)
                return detail;
            detail = bgObject.getDrillDownDetail(gEx, x, y);
        } else if (m_kGraph == 44) {
            StackedConeHBarGraph bgObject = (StackedConeHBarGraph) m_GraphObj;
            if (bgObject == null)
                return detail;
            detail = bgObject.getDrillDownDetail(gEx, x, y);
        } else if (m_kGraph == 45) {
            StackedPyramidHBarGraph bgObject = (StackedPyramidHBarGraph) m_GraphObj;
            if (bgObject == null)
                return detail;
            detail = bgObject.getDrillDownDetail(gEx, x, y);
        } else if (m_kGraph == 49) {
            PercentageCylinderHBarGraph bgObject = (PercentageCylinderHBarGraph) m_GraphObj;
            if (bgObject == null)
                return detail;
            detail = bgObject.getDrillDownDetail(gEx, x, y);
        } else if (m_kGraph == 51) {
            PercentagePyramidHBarGraph bgObject = (PercentagePyramidHBarGraph) m_GraphObj;
            if (bgObject == null){
                return detail;
            }
            detail = bgObject.getDrillDownDetail(gEx, x, y);
        }else if (m_kGraph == 50) {
            PercentageConeHBarGraph bgObject = (PercentageConeHBarGraph) m_GraphObj;
            if (bgObject == null){
                return detail;
            }
            detail = bgObject.getDrillDownDetail(gEx, x, y);
        }

        return detail;
    }

    /**
     * Returns true only when the whole rebuild finished; on success, the lists, data matrix, flag
     * and refresh are all updated.
     */
    public boolean populateGraph() {
        try {
            // The flag is cleared first, so a refresh during a failed rebuild does nothing and a
            // failure leaves the graph marked unpopulated.
            m_Initialized = false;
            if (m_GraphData == null || m_GraphData.size() < 1)
                return false;
            // Vector.clone is a shallow copy, so removing the header row here leaves m_GraphData
            // intact, while the row vectors themselves are shared.
            Vector dataVector = (Vector) m_GraphData.clone();
            Vector columns = (Vector) dataVector.elementAt(0);
            dataVector.removeElementAt(0);
            // A missing serial or numerical column gives index -1, and the elementAt(-1) calls
            // below then throw. The catch turns that into a false return.
            m_RowItemIndex = indexOf(columns, m_SerialAxisLabel);
            m_ColItemIndex = indexOf(columns, m_ItemAxisLabel);
            m_DataItemIndex = indexOf(columns, m_NumericalAxisLabel);
            // Sorting by serial column, then item column, fixes the order in which keys are first
            // seen below, and so the label order. Without sorting, keys keep the order of the data
            // rows.
            if (m_SortEnable) {
                if (m_ColItemIndex == -1) {
                    Sort.sort(dataVector, new int[] {m_RowItemIndex});
                } else {
                    Sort.sort(dataVector, new int[] {m_RowItemIndex, m_ColItemIndex});
                }
            }          
            Vector rowKeys = new Vector();
            Vector colKeys = new Vector();
            Vector dataTable = null;
            Vector rowItem = null;
            Vector cellDataTable = null;
            Object key = null;
            Object col = null;
            Object dataValue = null;
            Object rowKey = null;
            int rowCnt, colCnt, rIdx = 0, cIdx = 0, idx = -1;
            // First pass: collect the distinct row keys and column keys, compared with equals, in
            // the order they first appear.
            for (int k = 0; k < dataVector.size(); k++) {
                rowItem = (Vector) dataVector.elementAt(k);
                rowKey = rowItem.elementAt(m_RowItemIndex);
                idx = rowKeys.indexOf(rowKey);
                if (idx == -1)
                    rowKeys.addElement(rowKey);
                if (m_ColItemIndex != -1) {
                    col = rowItem.elementAt(m_ColItemIndex);
                    idx = colKeys.indexOf(col);
                    if (idx == -1)
                        colKeys.addElement(col);
                }
            }
            rowCnt = rowKeys.size();
            colCnt = colKeys.size();
            // The table is sized up front so the slot index can be computed directly. Slots stay
            // null until a data row lands in them.
            if (m_ColItemIndex == -1) {
                dataTable = new Vector(rowCnt);
                dataTable.setSize(rowCnt);
            } else {
                dataTable = new Vector(rowCnt * colCnt);
                dataTable.setSize(rowCnt * colCnt);
            }
            for (int k = 0; k < dataVector.size(); k++) {
                rowItem = (Vector) dataVector.elementAt(k);
                rowKey = rowItem.elementAt(m_RowItemIndex);
                rIdx = rowKeys.indexOf(rowKey);
                if (m_ColItemIndex != -1) {
                    col = rowItem.elementAt(m_ColItemIndex);
                    cIdx = colKeys.indexOf(col);
                }
                dataValue = rowItem.elementAt(m_DataItemIndex);
                // cells are laid out row by row, one cell per column key
                if (m_ColItemIndex == -1)
                    key = new Integer(rIdx);
                else
                    key = new Integer(rIdx * colCnt + cIdx);
                // For example, with 3 column keys, row key index 1 and column key index 2 land in
                // slot 5. Several data rows with the same key pair append their values to the same
                // cell vector in data order.
                cellDataTable = (Vector) dataTable.elementAt(((Integer) key).intValue());
                if (cellDataTable == null) {
                    cellDataTable = new Vector();
                }
                cellDataTable.addElement(dataValue);
                dataTable.setElementAt(cellDataTable, ((Integer) key).intValue());
            }
            // The new lists replace the old ones only after both passes succeed, so an exception
            // above leaves the previous lists in place.
            m_XLabelList = rowKeys;
            m_ZLabelList = colKeys;
            m_DataMatrix = dataTable;
            m_Initialized = true;
            // With the flag now true, the -1 refresh runs: axis limits, data rebuild, mouse masks,
            // tooltip and colour table. It then clears the renderer and repaints.
            refreshProperties(-1);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads in exactly the order writeExternal writes: superclass state, flag, bar type, bar
     * detail. When the stored flag is true, populateGraph rebuilds the transient lists from
     * m_GraphData, which this method does not read itself.
     */
    public void readExternal(java.io.ObjectInput in) throws ClassNotFoundException, java.io.IOException {
        super.readExternal(in);
        m_Initialized = in.readBoolean();
        m_BarType = in.readInt();
        m_GraphBarDetail = (GraphBarDetail) in.readObject();
        if (m_Initialized)
            populateGraph();
    }
    /**
     * Only the flag, bar type and bar detail are added to the superclass state; the label lists
     * and data matrix are transient and are rebuilt after reading.
     */
    public void writeExternal(java.io.ObjectOutput output) throws java.io.IOException {
        super.writeExternal(output);
        output.writeBoolean(m_Initialized);
        output.writeInt(m_BarType);
        output.writeObject(m_GraphBarDetail);
    }

    /**
     * Writes a BarProperties element holding one Common element with the detail's scalar settings,
     * followed by one RowInfo element per stored bar colour with its colour and gradient colour. A
     * null writer writes nothing.
     */
    public void writeGraphAttributes(XMLWriter saxWriter) throws org.xml.sax.SAXException {
        if (saxWriter == null)
            return;
        org.xml.sax.helpers.AttributesImpl atts = new org.xml.sax.helpers.AttributesImpl();
        GraphBarDetail gBarDetail = getBarProperties();
        String str = "";
        atts.addAttribute("", "barBorderVisible", "", "", String.valueOf(gBarDetail.getBarBorderVisible()));
        atts.addAttribute("", "barGapInPercent", "", "", String.valueOf(gBarDetail.getBarGapInPercent()));
        atts.addAttribute("", "barTransperancyInPercent", "", "", String.valueOf(gBarDetail.getBarTransperancyInPercent()));
        atts.addAttribute("", "barWidth", "", "", String.valueOf(gBarDetail.getBarWidth()));
        atts.addAttribute("", "gradientAngle", "", "", String.valueOf(gBarDetail.getGradientAngle()));
        atts.addAttribute("", "gradientExtent", "", "", String.valueOf(gBarDetail.getGradientExtent()));
        atts.addAttribute("", "gradientMode", "", "", String.valueOf(gBarDetail.getGradientMode()));
        atts.addAttribute("", "gradientVisible", "", "", String.valueOf(gBarDetail.getGradientVisible()));
        atts.addAttribute("", "tooltipText", "", "", gBarDetail.getTooltipText());

        saxWriter.startElement("BarProperties");
        saxWriter.startElement("", "Common", "", atts);
        saxWriter.endElement("Common");

        Vector rInfos = gBarDetail.getBarColors();
        for (int i = 0; i < rInfos.size(); i++) {
            atts = new org.xml.sax.helpers.AttributesImpl();
            RowInfo rInfo = (RowInfo) rInfos.elementAt(i);
            atts.addAttribute("", "color", "", "", generateColorString(rInfo.getColor()));
            atts.addAttribute("", "gradientColor", "", "", generateColorString(rInfo.getGradientColor()));
            str = "RowInfo";
            saxWriter.startElement("", str, "", atts);
            saxWriter.endElement(str);
        }
        saxWriter.endElement("BarProperties");
    }

    /**
     * No range check is made. The change only repaints, so the renderer and colour table are kept.
     */
    public void setBarGapInPercent(int gapInPercent) {
        int oldGapInPercent = getBarGapInPercent();
        if (oldGapInPercent == gapInPercent)
            return;
        m_GraphBarDetail.setBarGapInPercent(gapInPercent);
        firePropertyChange("BarGapInPercent", new Integer(oldGapInPercent), new Integer(gapInPercent));
        repaint();
    }

    public int getBarGapInPercent() {
        return m_GraphBarDetail.getBarGapInPercent();
    }

    /**
     * Negative widths are ignored, while zero is accepted. A width of zero stops the size methods
     * from asking the renderer class for a preferred length.
     */
    public void setBarWidth(int barWidth) {
        if (barWidth < 0)
            return;
        int oldBarWidth = getBarWidth();
        if (oldBarWidth == barWidth)
            return;
        m_GraphBarDetail.setBarWidth(barWidth);
        firePropertyChange("BarWidth", new Integer(oldBarWidth), new Integer(barWidth));
        repaint();
    }

    public int getBarWidth() {
        return m_GraphBarDetail.getBarWidth();
    }

    /**
     * The event carries a null old value so it is not dropped as equal. The refresh then rebuilds
     * m_GraphFormTable from the new list, keeping one entry per label.
     */
    public void setBarColors(Vector barColors) {
        if (barColors == null || barColors.size() < 0)
            return;
        Vector oldBarColors = getBarColors();
        m_GraphBarDetail.setBarColors(barColors);
        firePropertyChange("BarColors", null, barColors);
        refreshProperties(BAR_COLOR_CHANGE);
    }

    public Vector getBarColors() {
        return m_GraphBarDetail.getBarColors();
    }

    /**
     * Transparency goes through the colour refresh, so the colour table is rebuilt and the
     * renderer cleared, unlike the other bar settings, which only repaint.
     */
    public void setBarTransperancyInPercent(int transPer) {
        int oldTransPer = getBarTransperancyInPercent();
        if (oldTransPer == transPer)
            return;
        m_GraphBarDetail.setBarTransperancyInPercent(transPer);
        firePropertyChange("BarTransperancyInPercent", new Integer(oldTransPer), new Integer(transPer));
        refreshProperties(BAR_COLOR_CHANGE);
    }

    public int getBarTransperancyInPercent() {
        return m_GraphBarDetail.getBarTransperancyInPercent();
    }

    public void setBarBorderVisible(boolean visible) {
        boolean oldVisible = getBarBorderVisible();
        if (oldVisible == visible)
            return;
        m_GraphBarDetail.setBarBorderVisible(visible);
        firePropertyChange("BarBorderVisible", new Boolean(oldVisible), new Boolean(visible));
        repaint();
    }

    public boolean getBarBorderVisible() {
        return m_GraphBarDetail.getBarBorderVisible();
    }

    /**
     * Style, width and colour are applied through their setters, which change the current border
     * object in place and each fire their own event. The new object is then stored as the bar
     * border. A border equal to the current one is ignored.
     */
    public void setBarBorder(AWTBorder border) {
        if (border == null)
            return;
        AWTBorder oldBorder = getBarBorder();
        if (oldBorder != null && oldBorder.equals(border))
            return;
        setBarBorderStyle(border.getBorderType());
        setBarBorderWidth(border.getBorderWidth());
        setBarBorderColor(border.getBorderColor());
        m_GraphBarDetail.setBarBorder(border);
    }

    public AWTBorder getBarBorder() {
        return m_GraphBarDetail.getBarBorder();
    }

    /**
     * The border object held by the bar detail is changed in place, so the border returned earlier
     * by getBarBorder reflects the new style.
     */
    public void setBarBorderStyle(int style) {
        AWTBorder auxBorder = getBarBorder();
        int oldBorderStyle = auxBorder.getBorderType();
        if (oldBorderStyle == style)
            return;
        auxBorder.setBorderType(style);
        firePropertyChange("BarBorderStyle", new Integer(oldBorderStyle), new Integer(style));
        repaint();
    }

    public int getBarBorderStyle() {
        return (getBarBorder()).getBorderType();
    }

    public void setBarBorderWidth(int width) {
        AWTBorder auxBorder = getBarBorder();
        int oldBorderWidth = auxBorder.getBorderWidth();
        if (oldBorderWidth == width)
            return;
        auxBorder.setBorderWidth(width);
        firePropertyChange("BarBorderWidth", new Integer(oldBorderWidth), new Integer(width));
        repaint();
    }

    public int getBarBorderWidth() {
        return (getBarBorder()).getBorderWidth();
    }

    /**
     * When the old colour is null, the new one is always stored and an event fired. A non-null old
     * colour equal to the new one is left alone.
     */
    public void setBarBorderColor(Color color) {
        AWTBorder auxBorder = getBarBorder();
        Color oldBorderColor = auxBorder.getBorderColor();
        if (oldBorderColor != null && oldBorderColor.equals(color))
            return;
        auxBorder.setBorderColor(color);
        firePropertyChange("BarBorderColor", oldBorderColor, color);
        repaint();
    }

    public Color getBarBorderColor() {
        return (getBarBorder()).getBorderColor();
    }

    public void setBarGradientVisible(boolean visible) {
        boolean oldVisible = getBarGradientVisible();
        if (oldVisible == visible)
            return;
        m_GraphBarDetail.setGradientVisible(visible);
        firePropertyChange("BarGradientVisible", new Boolean(oldVisible), new Boolean(visible));
        repaint();
    }

    public boolean getBarGradientVisible() {
        return m_GraphBarDetail.getGradientVisible();
    }

    /**
     * Extents below 2 are ignored.
     */
    public void setBarGradientExtent(int extent) {
        if (extent < 2)
            return;
        int oldExtent = getBarGradientExtent();
        if (oldExtent == extent)
            return;
        m_GraphBarDetail.setGradientExtent(extent);
        firePropertyChange("BarGradientExtent", new Integer(oldExtent), new Integer(extent));
        repaint();
    }

    public int getBarGradientExtent() {
        return m_GraphBarDetail.getGradientExtent();
    }

    /**
     * Negative modes are ignored; any other value is stored without an upper bound.
     */
    public void setBarGradientMode(int mode) {
        if (mode < 0)
            return;
        int oldMode = getBarGradientMode();
        if (oldMode == mode)
            return;
        m_GraphBarDetail.setGradientMode(mode);
        firePropertyChange("BarGradientMode", new Integer(oldMode), new Integer(mode));
        repaint();
    }

    public int getBarGradientMode() {
        return m_GraphBarDetail.getGradientMode();
    }

    /**
     * Any angle is accepted; only an unchanged value is skipped.
     */
    public void setBarGradientAngle(int angle) {
        int oldMode = getBarGradientAngle();
        if (oldMode == angle)
            return;
        m_GraphBarDetail.setGradientAngle(angle);
        firePropertyChange("BarGradientAngle", new Integer(oldMode), new Integer(angle));
        repaint();
    }

    public int getBarGradientAngle() {
        return m_GraphBarDetail.getGradientAngle();
    }

    /**
     * A null text is stored as an empty string, so getBarTooltipText and the XML writer see a
     * string rather than null from this setter.
     */
    public void setBarTooltipText(String text) {
        if (text == null)
            text = "";

        String oldText = getBarTooltipText();
        if (oldText != null && oldText.equals(text))
            return;
        m_GraphBarDetail.setTooltipText(text);
        firePropertyChange("BarTooltipText", oldText, text);
        repaint();
    }

    public String getBarTooltipText() {
        return m_GraphBarDetail.getTooltipText();
    }
}
