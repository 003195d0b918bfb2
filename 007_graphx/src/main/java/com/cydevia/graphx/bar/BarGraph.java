/*
 * Turns a table of rows, whose first row names the columns, into a bar chart panel. populateGraph
 * groups the value column by the distinct serial-axis and item-axis labels into a flat matrix of
 * cells. refreshProperties then updates the axis limits, event masks, tooltip and per-series
 * colour table from that data. m_kGraph picks one of 24 chart classes, which paintComponent builds
 * on the first paint and reuses until refreshProperties or reDraw clears m_GraphObj. Setters
 * compare against the current value, write into the shared GraphBarDetail or its border, fire a
 * property change, then repaint or refresh. refreshProperties does nothing until populateGraph has
 * succeeded, and on read the transient data is rebuilt by repopulating.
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
 * Chart panel whose data, colour table and drawing object are kept in step by populateGraph,
 * refreshProperties and paintComponent; externalized with only the initialized flag, the bar type
 * and the bar detail beyond the superclass state.
 */
public class BarGraph extends GraphPanel implements Externalizable {

    /**
     * Header index of the item-axis column, or -1 when the header has no such column; -1 makes the
     * data one-dimensional, with one cell and one colour entry per serial label.
     */
    protected int m_ColItemIndex;
    /**
     * Drawable area, at the origin of the visible graph rectangle, whose size is m_Width by
     * m_Height; paintComponent clips to it while printing.
     */
    public Rectangle m_OriginalClipRect;
    /**
     * When false, the next update call is swallowed and the flag is reset; paintComponent clears
     * it each time it builds a new chart object.
     */
    protected boolean m_IsRepaint;
    /**
     * True only after populateGraph has rebuilt the labels and matrix; refreshProperties returns
     * at once while it is false, and it is written and read by externalization.
     */
    protected boolean m_Initialized = false;
    /**
     * Header index of the serial-axis column; each distinct value in it becomes one entry of
     * m_XLabelList.
     */
    private int m_RowItemIndex;
    /**
     * Distinct serial-axis values, in the order they first appear in the sorted rows; transient,
     * so it is rebuilt by populateGraph after reading.
     */
    public transient Vector m_XLabelList;
    static final long serialVersionUID = -4084740979728722818L;
    /**
     * Shape index from 0 to 3 within the current chart family; setGraphBarType turns it into a
     * concrete m_kGraph code.
     */
    protected int m_BarType;
    /**
     * Drawable height: the visible graph height less twice the graph border width when a border
     * style is set.
     */
    protected int m_Height;
    /**
     * Header index of the numeric column whose values fill the matrix cells.
     */
    private int m_DataItemIndex;
    /**
     * One RowInfo per series (serial labels, or item labels when an item column exists), rebuilt
     * by refreshProperties with code 16 or 17 and looked up by the bar colour getters and setters.
     */
    public Vector m_GraphFormTable = new Vector();
    /**
     * Distinct item-axis values in first-seen order; stays empty when there is no item column.
     */
    public transient Vector m_ZLabelList;
    /**
     * Code passed to refreshProperties so that it re-maps m_kGraph from m_BarType.
     */
    protected static final int BAR_TYPE_CHANGE = 25;
    /**
     * Flat row-major list of cells: the cell for serial index r and item index c sits at r *
     * itemCount + c. Each cell is a Vector of every value that shared that pair, or null when no
     * row had it.
     */
    public transient Vector m_DataMatrix;
    /**
     * Bar appearance (colours, gradient, border, width, gap, transparency, tooltip), shared by the
     * getters and setters here and written in full by writeExternal.
     */
    public GraphBarDetail m_GraphBarDetail = new GraphBarDetail();
    /**
     * Drawable width, reduced by twice the graph border width when a border style is set.
     */
    protected int m_Width;

    /**
     * refreshProperties code that rebuilds the colour table from the stored bar colours.
     */
    protected static final int BAR_COLOR_CHANGE = 16;
    /**
     * refreshProperties code used when the whole GraphBarDetail is replaced; it rebuilds the
     * colour table the same way as code 16.
     */
    protected static final int BAR_CHANGE = 17;

    /**
     * Sets up empty label and matrix vectors, then always runs init and initGraphTest.
     * Externalization also goes through this public no-arg constructor before readExternal, so the
     * transient vectors are never null when populateGraph runs there.
     */
    public BarGraph() {
        m_XLabelList = new Vector();
        m_ZLabelList = new Vector();
        m_DataMatrix = new Vector();
        m_IsRepaint = true;
        init();
        initGraphTest();
    }

    /**
     * Finds the first colour-table entry whose text compares equal to the given text and recolours
     * it in place. A null argument or a text with no match changes nothing and fires no event.
     */
    public void setBarColor(String text, Color color) {
        if (text == null) {
            return;
        }
        if (color == null) {
            return;
        }
        RowInfo rowinfo;
        for (int i = 0; i < m_GraphFormTable.size(); i++) {
            rowinfo = (RowInfo) m_GraphFormTable.elementAt(i);
            if (text.compareTo(rowinfo.text) != 0) {
                continue;
            }
            Vector vector = (Vector) m_GraphFormTable.clone();
            rowinfo.color = color;
            // A null old value makes the event fire even though the table object itself is
            // unchanged; refreshing with code 16 then rebuilds the table and drops the cached
            // chart object.
            firePropertyChange("GraphBarColor", null, m_GraphFormTable);
            refreshProperties(16);
            rowinfo = null;
            return;
        }

    }

    /**
     * Values below 2 are ignored, as are values equal to the current extent.
     */
    public void setBarGradientExtent(int i) {
        if (i < 2) {
            return;
        }
        int j = getBarGradientExtent();
        if (j == i) {
            return;
        } else {
            m_GraphBarDetail.setGradientExtent(i);
            firePropertyChange("BarGradientExtent", new Integer(j), new Integer(i));
            repaint();
            return;
        }
    }

    /**
     * Follows the common setter pattern: do nothing when the value is unchanged, otherwise store
     * it in the bar detail, fire the old and new values, and repaint. No range check is made here.
     */
    public void setBarGapInPercent(int i) {
        int j = getBarGapInPercent();
        if (j == i) {
            return;
        } else {
            m_GraphBarDetail.setBarGapInPercent(i);
            firePropertyChange("BarGapInPercent", new Integer(j), new Integer(i));
            repaint();
            return;
        }
    }

    /**
     * Negative modes are ignored.
     */
    public void setBarGradientMode(int i) {
        if (i < 0) {
            return;
        }
        int j = getBarGradientMode();
        if (j == i) {
            return;
        } else {
            m_GraphBarDetail.setGradientMode(i);
            firePropertyChange("BarGradientMode", new Integer(j), new Integer(i));
            repaint();
            return;
        }
    }

    /**
     * Moves m_kGraph to the member of its family that matches bar index i (0 to 3). Family order
     * differs: within the 11 family, index 1 gives 38, 2 gives 36 and 3 gives 37. A code outside
     * the six families, or an index outside 0 to 3, leaves m_kGraph unchanged.
     */
    protected void setGraphBarType(int i) {
        switch (m_kGraph) {

            default:
                break;

            case 1:
            case 29:
            case 30:
            case 34:
                switch (i) {
                    default:
                        break;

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
                switch (i) {
                    default:
                        break;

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

            case 11:
            case 36:
            case 37:
            case 38:
                switch (i) {
                    default:
                        break;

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
                switch (i) {
                    default:
                        break;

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
                switch (i) {
                    default:
                        break;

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
                switch (i) {
                    default:
                        break;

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

    public boolean getBarBorderVisible() {
        return m_GraphBarDetail.getBarBorderVisible();
    }

    public int getBarGradientAngle() {
        return m_GraphBarDetail.getGradientAngle();
    }

    /**
     * Returns null until paintComponent has built a chart object; otherwise asks that object, cast
     * to BarGraphTypeObject, for its area.
     */
    public Polygon getGraphAreaPolygon() {
        if (m_GraphObj == null) {
            return null;
        } else {
            return ((BarGraphTypeObject) m_GraphObj).getGraphAreaPolygon();
        }
    }

    /**
     * Writes a BarProperties element holding an empty Common element, whose attributes carry the
     * bar detail settings, followed by one RowInfo element per stored bar colour. A null writer
     * writes nothing.
     */
    public void writeGraphAttributes(XMLWriter xmlw) throws SAXException {
        if (xmlw == null) {
            return;
        }
        AttributesImpl atti = new AttributesImpl();
        GraphBarDetail gbg = getBarProperties();
        String attVal = "";
        // The attribute names written here, spelling included, are the names that appear in the
        // XML output.
        attVal = String.valueOf(gbg.getBarBorderVisible());
        atti.addAttribute("", "barBorderVisible", "", "", attVal);
        attVal = String.valueOf(gbg.getBarGapInPercent());
        atti.addAttribute("", "barGapInPercent", "", "", attVal);
        attVal = String.valueOf(gbg.getBarTransperancyInPercent());
        atti.addAttribute("", "barTransperancyInPercent", "", "", attVal);
        attVal = String.valueOf(gbg.getBarWidth());
        atti.addAttribute("", "barWidth", "", "", attVal);
        attVal = String.valueOf(gbg.getGradientAngle());
        atti.addAttribute("", "gradientAngle", "", "", attVal);
        attVal = String.valueOf(gbg.getGradientExtent());
        atti.addAttribute("", "gradientExtent", "", "", attVal);
        attVal = String.valueOf(gbg.getGradientMode());
        atti.addAttribute("", "gradientMode", "", "", attVal);
        attVal = String.valueOf(gbg.getGradientVisible());
        atti.addAttribute("", "gradientVisible", "", "", attVal);
        attVal = gbg.getTooltipText();
        atti.addAttribute("", "tooltipText", "", "", attVal);
        String attName = "BarProperties";
        xmlw.startElement(attName);
        attName = "Common";
        xmlw.startElement("", attName, "", atti);
        xmlw.endElement(attName);
        Vector vec = gbg.getBarColors();
        RowInfo ri = null;
        attName = "RowInfo";
        // Only the colour and gradient colour of each entry are written; its text and line style
        // are not.
        for (int i = 0; i < vec.size(); i++) {

            AttributesImpl attiR = new AttributesImpl();
            ri = (RowInfo) vec.elementAt(i);
            // Colours are turned into strings by GraphPanel.generateColorString.
            attiR.addAttribute("", "color", "", "", GraphPanel.generateColorString(ri.getColor()));
            attiR.addAttribute("", "gradientColor", "", "", GraphPanel.generateColorString(ri.getGradientColor()));
            xmlw.startElement("", attName, "", attiR);
            xmlw.endElement(attName);
        }

        attName = "BarProperties";
        xmlw.endElement(attName);
    }

    public Vector getBarColors() {
        return m_GraphBarDetail.getBarColors();
    }

    /**
     * Rebuilds the label lists and the data matrix from m_GraphData, then runs a full refresh
     * (code -1). It returns false when there is no data or when any step throws. For example, a
     * missing serial or value column gives index -1, and Vector.elementAt(-1) throws.
     */
    public boolean populateGraph() {
        try {
            // Cleared first so that a failure part-way leaves the panel marked as not populated,
            // which turns refreshProperties into a no-op.
            m_Initialized = false;
            if (m_GraphData == null || m_GraphData.size() < 1) {
                return false;
            }
            // Vector.clone is a shallow copy, so removing the header and sorting affect only this
            // list, not the order of m_GraphData.
            Vector rows = (Vector) m_GraphData.clone();
            Vector header = (Vector) rows.elementAt(0);
            rows.removeElementAt(0);
            // Columns are matched by name, ignoring case. Only the item column may be absent;
            // without it, rows are sorted on the serial column alone.
            m_RowItemIndex = indexOf(header, m_SerialAxisLabel);
            m_ColItemIndex = indexOf(header, m_ItemAxisLabel);
            m_DataItemIndex = indexOf(header, m_NumericalAxisLabel);
            if (m_SortEnable) {
                if (m_ColItemIndex == -1) {
                    Sort.sort(rows, new int[] { m_RowItemIndex });
                } else {
                    Sort.sort(rows, new int[] { m_RowItemIndex, m_ColItemIndex });
                }
            }
            Vector rowLabels = new Vector();
            Vector colLabels = new Vector();
            Vector matrix = new Vector();
            Vector row = null;
            Object rowKey = null;
            Object unused = null;
            Object colKey = null;
            Object value = null;
            // Collects distinct serial labels and item labels in first-seen order. After sorting,
            // that order follows the sort keys.
            for (int k = 0; k < rows.size(); k++) {
                row = (Vector) rows.elementAt(k);
                rowKey = row.elementAt(m_RowItemIndex);
                if (rowLabels.indexOf(rowKey) == -1) {
                    rowLabels.addElement(rowKey);
                }
                if (m_ColItemIndex != -1) {
                    colKey = row.elementAt(m_ColItemIndex);
                    if (colLabels.indexOf(colKey) == -1) {
                        colLabels.addElement(colKey);
                    }
                }
            }

            // Example: the rows (A,x,1), (A,y,2), (B,x,3), (A,x,4) give serial labels [A,B] and
            // item labels [x,y]. That makes 2 * 2 = 4 cells.
            int rowCount = rowLabels.size();
            int colCount = colLabels.size();
            int cellCount = rowCount;
            if (m_ColItemIndex != -1) {
                cellCount *= colCount;
            }
            int rowIndex = 0;
            int colIndex = 0;
            int cellIndex = 0;
            matrix.setSize(cellCount);
            // Each value is appended to its cell, so repeated pairs accumulate. Tracing the
            // example: (A,x) maps to 0 * 2 + 0 = 0 and holds [1,4], (A,y) maps to 1 and holds [2],
            // (B,x) maps to 2 and holds [3], and cell 3 stays null.
            for (int i1 = 0; i1 < rows.size(); i1++) {
                row = (Vector) rows.elementAt(i1);
                rowIndex = rowLabels.indexOf(row.elementAt(m_RowItemIndex));
                if (m_ColItemIndex != -1) {
                    colIndex = colLabels.indexOf(row.elementAt(m_ColItemIndex));
                }
                value = row.elementAt(m_DataItemIndex);
                if (m_ColItemIndex == -1) {
                    cellIndex = rowIndex;
                } else {
                    cellIndex = rowIndex * colCount + colIndex;
                }
                Vector cell = (Vector) matrix.elementAt(cellIndex);
                if (cell == null) {
                    cell = new Vector();
                }
                cell.addElement(value);
                matrix.setElementAt(cell, cellIndex);
            }

            // The new lists are published only after the whole matrix has been built, so a thrown
            // exception leaves the previous lists in place.
            m_XLabelList = rowLabels;
            m_ZLabelList = colLabels;
            m_DataMatrix = matrix;
            m_Initialized = true;
            refreshProperties(-1);
            return true;
        } catch (Exception _ex) {
            return false;
        }
    }

    public int getBarGradientMode() {
        return m_GraphBarDetail.getGradientMode();
    }

    public int getBarBorderWidth() {
        return getBarBorder().getBorderWidth();
    }

    public boolean getBarGradientVisible() {
        return m_GraphBarDetail.getGradientVisible();
    }

    public void setBarGradientAngle(int i) {
        int j = getBarGradientAngle();
        if (j == i) {
            return;
        } else {
            m_GraphBarDetail.setGradientAngle(i);
            firePropertyChange("BarGradientAngle", new Integer(j), new Integer(i));
            repaint();
            return;
        }
    }

    /**
     * Starts from the visible size. A fixed m_GraphSize with both sides non-negative wins;
     * otherwise, when a bar width above 0 is set, the family class's static getPreferredWidth
     * sizes the graph. Vertical families supply the width and horizontal families the height.
     */
    public Dimension getPreferredSize() {
        Rectangle rect = getVisibleRect();
        int width = rect.width;
        int height = rect.height;
        Graphics g = getGraphics();

        // Without a Graphics, for example before the panel is displayable, the visible size is
        // used and only zoom applies.
        if (g != null) {
            try {
                if (m_GraphSize.width >= 0 && m_GraphSize.height >= 0) {
                    width = m_GraphSize.width;
                    height = m_GraphSize.height;
                } else {
                    int barWidth = m_GraphBarDetail.getBarWidth();
                    if (barWidth > 0) {
                        int width1 = -1;
                        int height1 = -1;
                        if ((m_kGraph == 1) || (m_kGraph == 29) || (m_kGraph == 30) || (m_kGraph == 34)) {
                            width1 = VBarGraph.getPreferredWidth(this, new GraphicsEx(g), rect.width, rect.height, barWidth);
                        } else if ((m_kGraph == 2) || (m_kGraph == 31) || (m_kGraph == 32) || (m_kGraph == 35)) {
                            height1 = HBarGraph.getPreferredWidth(this, new GraphicsEx(g), rect.width, rect.height, barWidth);
                        } else if ((m_kGraph == 11) || (m_kGraph == 36) || (m_kGraph == 37) || (m_kGraph == 38) || (m_kGraph == 46)
                                || (m_kGraph == 48) || (m_kGraph == 47)) {
                            width1 = StackedVBarGraph.getPreferredWidth(this, new GraphicsEx(g), rect.width, rect.height, barWidth);
                        } else if ((m_kGraph == 12) || (m_kGraph == 43) || (m_kGraph == 44) || (m_kGraph == 45) || (m_kGraph == 49)
                                || (m_kGraph == 51) || (m_kGraph == 50)) {
                            height1 = StackedHBarGraph.getPreferredWidth(this, new GraphicsEx(g), rect.width, rect.height, barWidth);
                        } else if (m_kGraph == 24) {
                            width1 = PercentageVBarGraph.getPreferredWidth(this, new GraphicsEx(g), rect.width, rect.height, barWidth);
                        } else if (m_kGraph == 25) {
                            height1 = PercentageHBarGraph.getPreferredWidth(this, new GraphicsEx(g), rect.width, rect.height, barWidth);
                        }

                        // Example: visible 400x300, bar width 20, m_kGraph 1. If VBarGraph reports
                        // 900, the size becomes 900x300; a result of 0 or less keeps 400.
                        if (width1 > 0) {
                            width = width1;
                        }
                        if (height1 > 0) {
                            height = height1;
                        }
                    }
                }
            } catch (Exception _ex) {
            }
        }
        // The result is never smaller than the visible area. A reported width of 250 against a
        // visible width of 400 still yields 400.
        if (width < 0 || width < rect.width) {
            width = rect.width;
        }
        if (height < 0 || height < rect.height) {
            height = rect.height;
        }
        return getZoomAffectedSize(new Dimension(width, height));
    }

    public void setBarGradientVisible(boolean b) {
        boolean b1 = getBarGradientVisible();
        if (b1 == b) {
            return;
        } else {
            m_GraphBarDetail.setGradientVisible(b);
            firePropertyChange("BarGradientVisible", new Boolean(b1), new Boolean(b));
            repaint();
            return;
        }
    }

    /**
     * Forwards the hit test at (i, j) to the cached chart object after casting it to the class for
     * the current m_kGraph. Returns null when no chart object has been built yet or when m_kGraph
     * is not one of the 24 codes handled.
     */
    public DrillDownDetail getDrillDownDetail(GraphicsEx ge, int i, int j) {
        DrillDownDetail dd = null;
        if (m_kGraph == 1) {
            VBarGraph vbarGraphObj = (VBarGraph) m_GraphObj;
            if (vbarGraphObj == null) {
                return dd;
            } else {
                dd = vbarGraphObj.getDrillDownDetail(ge, i, j);
            }
        } else if (m_kGraph == 2) {
            HBarGraph hbarGraphObj = (HBarGraph) m_GraphObj;
            if (hbarGraphObj == null) {
                return dd;
            } else {
                dd = hbarGraphObj.getDrillDownDetail(ge, i, j);
            }
        } else if (m_kGraph == 11) {
            StackedVBarGraph stackedVBarGraphObj = (StackedVBarGraph) m_GraphObj;
            if (stackedVBarGraphObj == null) {
                return dd;
            } else {
                dd = stackedVBarGraphObj.getDrillDownDetail(ge, i, j);
            }
        } else if (m_kGraph == 12) {
            StackedHBarGraph stackedHBarGraphObj = (StackedHBarGraph) m_GraphObj;
            if (stackedHBarGraphObj == null) {
                return dd;
            } else {
                dd = stackedHBarGraphObj.getDrillDownDetail(ge, i, j);
            }
        } else if (m_kGraph == 29) {
            PyramidVBarGraph pyramidVBarGraphObj = (PyramidVBarGraph) m_GraphObj;
            if (pyramidVBarGraphObj == null) {
                return dd;
            } else {
                dd = pyramidVBarGraphObj.getDrillDownDetail(ge, i, j);
            }
        } else if (m_kGraph == 30) {
            CylinderVBarGraph cylinderVBarGraphObj = (CylinderVBarGraph) m_GraphObj;
            if (cylinderVBarGraphObj == null) {
                return dd;
            } else {
                dd = cylinderVBarGraphObj.getDrillDownDetail(ge, i, j);
            }
        } else if (m_kGraph == 31) {
            PyramidHBarGraph pyramidHBarGraphObj = (PyramidHBarGraph) m_GraphObj;
            if (pyramidHBarGraphObj == null) {
                return dd;
            } else {
                dd = pyramidHBarGraphObj.getDrillDownDetail(ge, i, j);
            }
        } else if (m_kGraph == 32) {
            CylinderHBarGraph cylinderHBarGraphObj = (CylinderHBarGraph) m_GraphObj;
            if (cylinderHBarGraphObj == null) {
                return dd;
            } else {
                dd = cylinderHBarGraphObj.getDrillDownDetail(ge, i, j);
            }
        } else if (m_kGraph == 24) {
            PercentageVBarGraph percentageVBarGraphObj = (PercentageVBarGraph) m_GraphObj;
            if (percentageVBarGraphObj == null) {
                return dd;
            } else {
                dd = percentageVBarGraphObj.getDrillDownDetail(ge, i, j);
            }
        } else if (m_kGraph == 25) {
            PercentageHBarGraph percentageHBarGraphObj = (PercentageHBarGraph) m_GraphObj;
            if (percentageHBarGraphObj == null) {
                return dd;
            } else {
                dd = percentageHBarGraphObj.getDrillDownDetail(ge, i, j);
            }
        } else if (m_kGraph == 34) {
            ConeVBarGraph coneVBarGraphObj = (ConeVBarGraph) m_GraphObj;
            if (coneVBarGraphObj == null) {
                return dd;
            } else {
                dd = coneVBarGraphObj.getDrillDownDetail(ge, i, j);
            }
        } else if (m_kGraph == 35) {
            ConeHBarGraph coneHBarGraphObj = (ConeHBarGraph) m_GraphObj;
            if (coneHBarGraphObj == null) {
                return dd;
            } else {
                dd = coneHBarGraphObj.getDrillDownDetail(ge, i, j);
            }
        } else if (m_kGraph == 36) {
            StackedCylinderVBarGraph stackedCylinderVBarGraphObj = (StackedCylinderVBarGraph) m_GraphObj;
            if (stackedCylinderVBarGraphObj == null) {
                return dd;
            } else {
                dd = stackedCylinderVBarGraphObj.getDrillDownDetail(ge, i, j);
            }
        } else if (m_kGraph == 37) {
            StackedConeVBarGraph stackedConeVBarGraphObj = (StackedConeVBarGraph) m_GraphObj;
            if (stackedConeVBarGraphObj == null) {
                return dd;
            } else {
                dd = stackedConeVBarGraphObj.getDrillDownDetail(ge, i, j);
            }
        } else if (m_kGraph == 38) {
            StackedPyramidVBarGraph stackedPyramidVBarGraphObj = (StackedPyramidVBarGraph) m_GraphObj;
            if (stackedPyramidVBarGraphObj == null) {
                return dd;
            } else {
                dd = stackedPyramidVBarGraphObj.getDrillDownDetail(ge, i, j);
            }
        } else if (m_kGraph == 46) {
            PercentageCylinderVBarGraph percentageCylinderVBarGraphObj = (PercentageCylinderVBarGraph) m_GraphObj;
            if (percentageCylinderVBarGraphObj == null) {
                return dd;
            } else {
                dd = percentageCylinderVBarGraphObj.getDrillDownDetail(ge, i, j);
            }
        } else if (m_kGraph == 48) {
            PercentagePyramidVBarGraph percentagePyramidVBarGraphObj = (PercentagePyramidVBarGraph) m_GraphObj;
            if (percentagePyramidVBarGraphObj == null) {
                return dd;
            } else {
                dd = percentagePyramidVBarGraphObj.getDrillDownDetail(ge, i, j);
            }
        } else if (m_kGraph == 47) {
            PercentageConeVBarGraph percentageConeVBarGraphObj = (PercentageConeVBarGraph) m_GraphObj;
            if (percentageConeVBarGraphObj == null) {
                return dd;
            } else {
                dd = percentageConeVBarGraphObj.getDrillDownDetail(ge, i, j);
            }
        } else if (m_kGraph == 43) {
            StackedCylinderHBarGraph stackedCylinderHBarGraphObj = (StackedCylinderHBarGraph) m_GraphObj;
            if (stackedCylinderHBarGraphObj == null) {
                return dd;
            } else {
                dd = stackedCylinderHBarGraphObj.getDrillDownDetail(ge, i, j);
            }
        } else if (m_kGraph == 44) {
            StackedConeHBarGraph stackedConeHBarGraphObj = (StackedConeHBarGraph) m_GraphObj;
            if (stackedConeHBarGraphObj == null) {
                return dd;
            } else {
                dd = stackedConeHBarGraphObj.getDrillDownDetail(ge, i, j);
            }
        } else if (m_kGraph == 45) {
            StackedPyramidHBarGraph stackedPyramidHBarGraphObj = (StackedPyramidHBarGraph) m_GraphObj;
            if (stackedPyramidHBarGraphObj == null) {
                return dd;
            } else {
                dd = stackedPyramidHBarGraphObj.getDrillDownDetail(ge, i, j);
            }
        } else if (m_kGraph == 49) {
            PercentageCylinderHBarGraph percentageCylinderHBarGraphObj = (PercentageCylinderHBarGraph) m_GraphObj;
            if (percentageCylinderHBarGraphObj == null) {
                return dd;
            } else {
                dd = percentageCylinderHBarGraphObj.getDrillDownDetail(ge, i, j);
            }
        } else if (m_kGraph == 51) {
            PercentagePyramidHBarGraph percentagePyramidHBarGraphObj = (PercentagePyramidHBarGraph) m_GraphObj;
            if (percentagePyramidHBarGraphObj == null) {
                return dd;
            } else {
                dd = percentagePyramidHBarGraphObj.getDrillDownDetail(ge, i, j);
            }
        } else if (m_kGraph == 50) {
            PercentageConeHBarGraph percentageConeHBarGraphObj = (PercentageConeHBarGraph) m_GraphObj;
            if (percentageConeHBarGraphObj == null) {
                return dd;
            } else {
                dd = percentageConeHBarGraphObj.getDrillDownDetail(ge, i, j);
            }
        }
        return dd;
    }

    public String getTooltipText() {
        return m_GraphBarDetail.getTooltipText();
    }

    public int getBarWidth() {
        return m_GraphBarDetail.getBarWidth();
    }

    /**
     * Changes the type of the border object held by the bar detail in place, so any other holder
     * of that object sees the change.
     */
    public void setBarBorderStyle(int i) {
        AWTBorder awtborder = getBarBorder();
        int j = awtborder.getBorderType();
        if (j == i) {
            return;
        } else {
            awtborder.setBorderType(i);
            firePropertyChange("BarBorderStyle", new Integer(j), new Integer(i));
            repaint();
            return;
        }
    }

    /**
     * Resets the chart code to 1 and clears the three axis column names; the names must be set
     * again before populateGraph can find its columns.
     */
    public void init() {
        m_kGraph = 1;
        m_SerialAxisLabel = "";
        m_NumericalAxisLabel = "";
        m_ItemAxisLabel = "";
    }

    /**
     * Stores the shape index and asks refreshProperties (code 25) to re-map m_kGraph. Before
     * populateGraph succeeds the refresh does nothing, and the index is applied by the full
     * refresh at the end of populateGraph.
     */
    public void setBarType(int i) {
        int j = getBarType();
        if (i == j) {
            return;
        } else {
            m_BarType = i;
            firePropertyChange("BarType", new Integer(j), new Integer(m_BarType));
            refreshProperties(25);
            return;
        }
    }

    /**
     * Dropping the cached chart object makes the next paint build a new one.
     */
    public void reDraw() {
        m_reDraw = true;
        m_GraphObj = null;
        repaint();
    }

    /**
     * Transparency goes through refreshProperties with code 16 rather than a plain repaint, so the
     * colour table is rebuilt and the cached chart object dropped.
     */
    public void setBarTransperancyInPercent(int i) {
        int j = getBarTransperancyInPercent();
        if (j == i) {
            return;
        } else {
            m_GraphBarDetail.setBarTransperancyInPercent(i);
            firePropertyChange("BarTransperancyInPercent", new Integer(j), new Integer(i));
            refreshProperties(16);
            return;
        }
    }

    /**
     * Must read in the same order writeExternal writes: superclass state, initialized flag, bar
     * type, bar detail. The labels and matrix are transient, so they are rebuilt by populateGraph
     * only when the stored flag was true.
     */
    public void readExternal(ObjectInput objectinput) throws ClassNotFoundException, IOException {
        super.readExternal(objectinput);
        m_Initialized = objectinput.readBoolean();
        m_BarType = objectinput.readInt();
        m_GraphBarDetail = (GraphBarDetail) objectinput.readObject();
        if (m_Initialized) {
            populateGraph();
        }
    }

    public void setBarBorderWidth(int i) {
        AWTBorder awtborder = getBarBorder();
        int j = awtborder.getBorderWidth();
        if (j == i) {
            return;
        } else {
            awtborder.setBorderWidth(i);
            firePropertyChange("BarBorderWidth", new Integer(j), new Integer(i));
            repaint();
            return;
        }
    }

    /**
     * Returns the first index whose String equals s, ignoring case, or -1 when there is none; a
     * null entry matches only a null s. Any entry that is not a String throws ClassCastException,
     * which populateGraph turns into false.
     */
    protected int indexOf(Vector vector, String s) {
        String s1 = null;
        for (int i = 0; i < vector.size(); i++) {
            s1 = (String) vector.elementAt(i);
            if ((s1 == null && s == null) || (s1 != null && s != null && s1.equalsIgnoreCase(s))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A null text is stored as the empty string. The event fires whenever the stored text differs,
     * including when the old text was null.
     */
    public void setBarTooltipText(String s) {
        if (s == null) {
            s = "";
        }
        String s1 = getBarTooltipText();
        if (s1 != null && s1.equals(s)) {
            return;
        } else {
            m_GraphBarDetail.setTooltipText(s);
            firePropertyChange("BarTooltipText", s1, s);
            repaint();
            return;
        }
    }

    /**
     * Same as the no-arg constructor, except that init and initGraphTest run only when flag is
     * true, leaving m_kGraph and the axis names at their field defaults otherwise.
     */
    public BarGraph(boolean flag) {
        m_XLabelList = new Vector();
        m_ZLabelList = new Vector();
        m_DataMatrix = new Vector();
        m_IsRepaint = true;
        if (flag) {
            init();
            initGraphTest();
        }
    }

    public void setBarBorderVisible(boolean b) {
        boolean b1 = getBarBorderVisible();
        if (b1 == b) {
            return;
        } else {
            m_GraphBarDetail.setBarBorderVisible(b);
            firePropertyChange("BarBorderVisible", new Boolean(b1), new Boolean(b));
            repaint();
            return;
        }
    }

    /**
     * Computes the rectangle to draw in: the visible size, grown to a fixed or bar-width-based
     * preferred size, then zoomed. The origin is moved to the insets and the insets are subtracted
     * from the size. When zooming leaves a side at 0 or less, the plain visible size is returned
     * without the inset adjustment.
     */
    protected Rectangle getVisibleGraphRect() {
        Rectangle rectangle = getVisibleRect();
        Graphics g = getGraphics();
        int width = rectangle.width;
        int height = rectangle.height;
        if (g != null) {
            try {
                if (m_GraphSize.width >= 0 && m_GraphSize.height >= 0) {
                    width = m_GraphSize.width;
                    height = m_GraphSize.height;
                } else {
                    int barWidth = m_GraphBarDetail.getBarWidth();
                    if (barWidth > 0) {
                        int preferredWidth = -1;
                        int preferredHeight = -1;
                        if ((m_kGraph == 1) || (m_kGraph == 29) || (m_kGraph == 30) || (m_kGraph == 34)) {
                            preferredWidth = VBarGraph.getPreferredWidth(this, new GraphicsEx(g), rectangle.width, rectangle.height, barWidth);
                        } else if ((m_kGraph == 2) || (m_kGraph == 31) || (m_kGraph == 32) || (m_kGraph == 35)) {
                            preferredHeight = HBarGraph.getPreferredWidth(this, new GraphicsEx(g), rectangle.width, rectangle.height, barWidth);
                        } else if ((m_kGraph == 11) || (m_kGraph == 36) || (m_kGraph == 37) || (m_kGraph == 38) || (m_kGraph == 46)
                                || (m_kGraph == 48) || (m_kGraph == 47)) {
                            preferredWidth = StackedVBarGraph.getPreferredWidth(this, new GraphicsEx(g), rectangle.width, rectangle.height, barWidth);
                        } else if ((m_kGraph == 12) || (m_kGraph == 43) || (m_kGraph == 44) || (m_kGraph == 45) || (m_kGraph == 49)
                                || (m_kGraph == 51) || (m_kGraph == 50)) {
                            preferredHeight = StackedHBarGraph.getPreferredWidth(this, new GraphicsEx(g), rectangle.width, rectangle.height, barWidth);
                        } else if (m_kGraph == 24) {
                            preferredWidth = PercentageVBarGraph.getPreferredWidth(this, new GraphicsEx(g), rectangle.width, rectangle.height, barWidth);
                        } else if (m_kGraph == 25) {
                            preferredHeight = PercentageHBarGraph.getPreferredWidth(this, new GraphicsEx(g), rectangle.width, rectangle.height, barWidth);
                        }

                        if (preferredWidth > 0) {
                            width = preferredWidth;
                        }
                        if (preferredHeight > 0) {
                            height = preferredHeight;
                        }
                    }
                }
            } catch (Exception _ex) {
            }

            // Unlike getPreferredSize, a computed size only grows the rectangle; a result of 0 or
            // smaller than the visible side is ignored.
            if (width > 0 && width >= rectangle.width) {
                rectangle.width = width;
            }
            if (height > 0 && height >= rectangle.height) {
                rectangle.height = height;
            }
        }
        rectangle.setSize(getZoomAffectedSize(rectangle.getSize()));
        if (rectangle.width > 0 && rectangle.height > 0) {
            // Coordinates are component-relative from here on. Example: insets of 5 on every side
            // turn a 400x300 size into 390x290 at (5,5).
            rectangle.y = rectangle.x = 0;
            Insets insets = getInsets();
            rectangle.x += insets.left;
            rectangle.y += insets.top;
            rectangle.width -= insets.left + insets.right;
            rectangle.height -= insets.top + insets.bottom;
            return rectangle;
        } else {
            rectangle.width = getVisibleRect().width;
            rectangle.height = getVisibleRect().height;
            return rectangle;
        }
    }

    /**
     * Only a non-null current colour equal to the new one short-circuits, so a null current colour
     * always updates and fires.
     */
    public void setBarBorderColor(Color color) {
        AWTBorder awtborder = getBarBorder();
        Color color1 = awtborder.getBorderColor();
        if (color1 != null && color1.equals(color)) {
            return;
        } else {
            awtborder.setBorderColor(color);
            firePropertyChange("BarBorderColor", color1, color);
            repaint();
            return;
        }
    }

    /**
     * Recolours the colour-table entry at index i in place. An index out of range or a null colour
     * is ignored.
     */
    public void setBarColor(int i, Color color) {
        if (i < 0 || i >= m_GraphFormTable.size()) {
            return;
        }
        if (color == null) {
            return;
        } else {
            Vector vector = (Vector) m_GraphFormTable.clone();
            RowInfo rowinfo = (RowInfo) m_GraphFormTable.elementAt(i);
            rowinfo.color = color;
            firePropertyChange("GraphBarColor", null, m_GraphFormTable);
            refreshProperties(16);
            rowinfo = null;
            return;
        }
    }

    public Color getBarBorderColor() {
        return getBarBorder().getBorderColor();
    }

    public GraphBarDetail getBarProperties() {
        return m_GraphBarDetail;
    }

    /**
     * Returns null for an index outside the colour table.
     */
    public Color getBarColor(int i) {
        if (i < 0 || i >= m_GraphFormTable.size()) {
            return (Color) null;
        } else {
            RowInfo rowinfo = (RowInfo) m_GraphFormTable.elementAt(i);
            return rowinfo.color;
        }
    }

    /**
     * Applies the new border's type, width and colour through the three setters, each firing its
     * own event, then installs the given object itself in the bar detail. Null, or a border equal
     * to the current one, does nothing.
     */
    public void setBarBorder(AWTBorder awtborder) {
        if (awtborder == null) {
            return;
        }
        AWTBorder awtborder1 = getBarBorder();
        if (awtborder1 != null && awtborder1.equals(awtborder)) {
            return;
        } else {
            setBarBorderStyle(awtborder.getBorderType());
            setBarBorderWidth(awtborder.getBorderWidth());
            setBarBorderColor(awtborder.getBorderColor());
            m_GraphBarDetail.setBarBorder(awtborder);
            return;
        }
    }

    public int getBarTransperancyInPercent() {
        return m_GraphBarDetail.getBarTransperancyInPercent();
    }

    /**
     * Negative widths are ignored. Zero is accepted, and the size calculations then skip the
     * bar-width-based preferred size, since they require a width above 0.
     */
    public void setBarWidth(int i) {
        if (i < 0) {
            return;
        }
        int j = getBarWidth();
        if (j == i) {
            return;
        } else {
            m_GraphBarDetail.setBarWidth(i);
            firePropertyChange("BarWidth", new Integer(j), new Integer(i));
            repaint();
            return;
        }
    }

    /**
     * Applies only the parts of the configuration named by code i, with -1 meaning all of them.
     * Every call that gets past the initialized check ends by dropping the cached chart object and
     * repainting. Codes used in this document are 25 (bar type), 16 and 17 (colours) and -1 from
     * populateGraph.
     */
    protected void refreshProperties(int i) {
        if (!m_Initialized) {
            return;
        }
        Vector vector = null;
        Vector vector1 = null;
        double d = 0.0D;
        if (i == -1 || i == 25) {
            setGraphBarType(m_BarType);
        }
        if (i == -1 || i == 2 || i == 1) {
            // -1 is turned into Double.MAX_VALUE, which the following test treats as "no fixed
            // maximum" and leaves undivided. The value last set is used, not an earlier result.
            if (m_YAxisMaxLabelValue != m_YAxisMaxDivided) {
                m_YAxisMaxSet = m_YAxisMaxLabelValue;
            }
            m_YAxisMaxLabelValue = m_YAxisMaxSet;
            if (m_YAxisMaxLabelValue == -1D) {
                m_YAxisMaxLabelValue = 1.7976931348623157E+308D;
            }
            // A set maximum is scaled by the division value. For example, 5000 with a division of
            // 1000 becomes 5, once however often this runs.
            if (m_YAxisDivisionValue != 1 && m_YAxisMaxLabelValue != 1.7976931348623157E+308D) {
                m_YAxisMaxLabelValue = GraphPanel.divide(m_YAxisMaxLabelValue, m_YAxisDivisionValue);
            }
            m_YAxisMaxDivided = m_YAxisMaxLabelValue;
        }
        if (i == -1 || i == 3 || i == 1) {
            // Mirrors the maximum handling with the min fields. Example: a set minimum of 5000
            // with a division value of 100 becomes 50; if the division value later changes to
            // 1000, the next run rescales from 5000 to 5, not from 50.
            if (m_YAxisMinLabelValue != m_YAxisMinDivided) {
                m_YAxisMinSet = m_YAxisMinLabelValue;
            }
            m_YAxisMinLabelValue = m_YAxisMinSet;
            if (m_YAxisMinLabelValue == -1D) {
                m_YAxisMinLabelValue = 1.7976931348623157E+308D;
            }
            if (m_YAxisDivisionValue != 1 && m_YAxisMinLabelValue != 1.7976931348623157E+308D) {
                m_YAxisMinLabelValue = GraphPanel.divide(m_YAxisMinLabelValue, m_YAxisDivisionValue);
            }
            m_YAxisMinDivided = m_YAxisMinLabelValue;
        }
        if (i == -1 || i == 9 || i == 8 || i == 7 || i == 10) {
            vector = new Vector();
            vector1 = new Vector();
            Vector vector2 = new Vector();
            vector.addElement(m_ItemAxisLabel);
            vector1.addElement(m_SerialAxisLabel);
            vector2.addElement(m_NumericalAxisLabel);
        }
        // Rebuilds m_DataMatrix by passing each cell in turn to addValues with a fresh vector,
        // which becomes the new matrix.
        if (i == -1 || i == 0 || i == 1 || i == 10) {
            vector1 = new Vector();
            Vector cell = null;
            Vector oldMatrix = m_DataMatrix;
            for (int j = 0; j < oldMatrix.size(); j++) {
                cell = (Vector) oldMatrix.elementAt(j);
                addValues(cell, vector1);
            }

            m_DataMatrix = vector1;
        }
        // 16L: mouse events, 32L: mouse motion events
        if (i == -1 || i == 11 || i == 12) {
            if (!m_drillDownEnable && !m_ZoomEnable && !m_TooltipEnable && !m_GraphNotesEnable) {
                disableEvents(16L);
            } else {
                enableEvents(16L);
            }
        }
        // Motion events stay off only when tooltips, mouse-over effects, zoom and notes are all
        // off and mouse-over text is off or static.
        if (i == -1 || i == 15 || i == 12 || i == 11) {
            if (!m_TooltipEnable && !m_MouseOverEffectEnable && (!m_MouseOverTextEnable || m_MouseOverStaticTextEnable)
                    && !m_ZoomEnable && !m_GraphNotesEnable) {
                disableEvents(32L);
            } else {
                enableEvents(32L);
            }
        }
        // Code 14 repopulates from m_GraphData; populateGraph ends with its own full refresh.
        if (i == 14) {
            populateGraph();
        }
        if (i == -1 || i == 12) {
            // && binds tighter than ||: a tooltip is kept when tooltips are enabled, or when notes
            // are enabled and at least one note exists. Both the create and reuse branches copy
            // the same display settings, so a settings change reaches an existing tooltip.
            if (m_TooltipEnable || m_GraphNotesEnable && m_GraphNotes != null && m_GraphNotes.size() > 0) {
                if (m_GraphTooltip == null) {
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
                    } catch (Exception e) {
                    }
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
            } else if (m_GraphTooltip != null) {
                m_GraphTooltip.setTooltipVisible(false);
                m_GraphTooltip.remove();
                m_GraphTooltip = null;
            }
        }
        // Rebuilds the colour table with one entry per series label. A stored bar colour at the
        // same position is reused as it is, keeping its own text even if the labels have changed,
        // and any position beyond the stored list gets a palette default.
        if (i == -1 || i == 17 || i == 16) {
            Vector barColors = m_GraphBarDetail.getBarColors();
            m_GraphFormTable = new Vector();
            GraphColor graphcolor = getGraphColors();
            GraphLineStyle graphlinestyle = new GraphLineStyle();
            if (m_ColItemIndex == -1) {
                Vector labels = m_XLabelList;
                for (int l = 0; l < labels.size(); l++) {
                    Object label = null;
                    RowInfo rowinfo2 = null;
                    if (barColors.size() > l) {
                        rowinfo2 = (RowInfo) barColors.elementAt(l);
                    } else {
                        label = labels.elementAt(l);
                        String s = label != null ? label.toString() : new String("");
                        // Defaults cycle through the palette. With an 8-colour palette, label 10
                        // takes colour 10 % 8 = 2. The gradient colour here is Color.darker() of
                        // it.
                        Color color = graphcolor.elementAt(l % graphcolor.size());
                        int lineStyle = graphlinestyle.elementAt(0);
                        Color color1 = color.darker();
                        rowinfo2 = new RowInfo(s, color, color1, lineStyle);
                    }
                    m_GraphFormTable.addElement(rowinfo2);
                }

            } else {
                Vector labels = m_ZLabelList;
                for (int k = 0; k < labels.size(); k++) {
                    Object label = null;
                    RowInfo rowinfo3 = null;
                    if (barColors.size() > k) {
                        rowinfo3 = (RowInfo) barColors.elementAt(k);
                    } else {
                        label = labels.elementAt(k);
                        String s1 = label != null ? label.toString() : new String("");
                        Color color2 = graphcolor.elementAt(k % graphcolor.size());
                        int lineStyle = graphlinestyle.elementAt(0);
                        // In the item-column case the gradient colour comes from the palette's own
                        // setDarker with step 1, not Color.darker.
                        Color color4 = graphcolor.setDarker(color2, 1);
                        rowinfo3 = new RowInfo(s1, color2, color4, lineStyle);
                    }
                    m_GraphFormTable.addElement(rowinfo3);
                }

            }
            // The rebuilt table is handed back to the bar detail, so the next rebuild reuses these
            // entries by position.
            m_GraphBarDetail.setBarColors(m_GraphFormTable);
        }
        // Dropping the cached chart object forces paintComponent to build a fresh one with the
        // refreshed settings.
        m_GraphObj = null;
        repaint();
    }

    /**
     * After the superclass handles the code, derives the shape index from it, for example 38 gives
     * 1. setGraphBarType(1) within the family of 11 gives 38 again, so the two mappings agree.
     * Codes not listed leave the bar type unchanged.
     */
    public void setGraphType(int i) {
        super.setGraphType(i);
        switch (i) {
            case 1:
                // fall through

            case 2:
                // fall through

            case 11:
                // fall through

            case 12:
                // fall through

            case 24:
                // fall through

            case 25:
                setBarType(0);
                break;

            case 29:
                // fall through

            case 31:
                // fall through

            case 38:
                // fall through

            case 45:
                // fall through

            case 48:
                // fall through

            case 51:
                setBarType(1);
                break;

            case 30:
                // fall through

            case 32:
                // fall through

            case 36:
                // fall through

            case 43:
                // fall through

            case 46:
                // fall through

            case 49:
                setBarType(2);
                break;

            case 34:
                // fall through

            case 35:
                // fall through

            case 37:
                // fall through

            case 44:
                // fall through

            case 47:
                // fall through

            case 50:
                setBarType(3);
                break;
        }
    }

    /**
     * With no data nothing is drawn, not even the superclass background. Antialiasing is switched
     * on for the drawing and the previous hint restored afterwards.
     */
    public void paintComponent(Graphics g) {
        if (m_GraphData == null || m_GraphData.size() < 1) {
            return;
        }
        super.paintComponent(g);
        try {
        	Object hasPrevRenderingHints = null;
        	if (g instanceof Graphics2D) {
            hasPrevRenderingHints = ((Graphics2D)g).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
            ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        	}
            g.setFont(getFont());
            // A cached chart object is redrawn through its family class with a new GraphicsEx for
            // this Graphics, and the method returns without rebuilding.
            if (m_GraphObj != null) {
                m_GraphicsEx = new GraphicsEx(g);
                if (m_kGraph == 1 || m_kGraph == 29 || m_kGraph == 30 || m_kGraph == 34) {
                    ((VBarGraph) m_GraphObj).reDrawing(m_GraphicsEx);
                }

                if (m_kGraph == 2 || m_kGraph == 31 || m_kGraph == 32 || m_kGraph == 35) {
                    ((HBarGraph) m_GraphObj).reDrawing(m_GraphicsEx);
                }

                if (m_kGraph == 11 || m_kGraph == 36 || m_kGraph == 37 || m_kGraph == 38 || m_kGraph == 46 || m_kGraph == 48 || m_kGraph == 47) {
                    ((StackedVBarGraph) m_GraphObj).reDrawing(m_GraphicsEx);
                }

                if (m_kGraph == 12 || m_kGraph == 43 || m_kGraph == 44 || m_kGraph == 45 || m_kGraph == 49 || m_kGraph == 51 || m_kGraph == 50) {
                    ((StackedHBarGraph) m_GraphObj).reDrawing(m_GraphicsEx);
                }

                if (m_kGraph == 24) {
                    ((PercentageVBarGraph) m_GraphObj).reDrawing(m_GraphicsEx);
                }

                if (m_kGraph == 25) {
                    ((PercentageHBarGraph) m_GraphObj).reDrawing(m_GraphicsEx);
                }
                if (g instanceof Graphics2D) {
                    ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,hasPrevRenderingHints);
                }
                return;
            }
            // First paint after a reset: work out the drawing rectangle and, when printing, clip
            // both the Graphics and the GraphicsEx to it.
            Rectangle r = getVisibleGraphRect();
            if (isPrinting()) {
                g.clipRect(r.x, r.y, r.width, r.height);
                g.setClip(r.x, r.y, r.width, r.height);
            }
            m_GraphicsEx = null;
            m_GraphicsEx = new GraphicsEx(g);
            m_Width = r.width;
            m_Height = r.height;
            // A graph border, signalled by a style other than -1, takes its width from both sides.
            // Example: 400x300 with border width 2 gives 396x296.
            if (getGraphBorderStyle() != -1) {
                m_Width = r.width - 2 * getGraphBorderWidth();
                m_Height = r.height - 2 * getGraphBorderWidth();
            }
            m_OriginalClipRect = new Rectangle(r.x, r.y, m_Width, m_Height);
            if (isPrinting()) {
                m_GraphicsEx.setClip(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
                m_GraphicsEx.clipRect(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
            }
            // Builds the chart object for the current code from this panel and caches it, so later
            // paints take the redraw branch. Clearing m_IsRepaint makes update skip its next call.
            if (m_kGraph == 1) {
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
            if (m_kGraph == 46) {
                m_GraphObj = null;
                m_GraphObj = new PercentageCylinderVBarGraph(this);
                m_IsRepaint = false;
            }
            if (m_kGraph == 48) {
                m_GraphObj = null;
                m_GraphObj = new PercentagePyramidVBarGraph(this);
                m_IsRepaint = false;
            }
            if (m_kGraph == 47) {
                m_GraphObj = null;
                m_GraphObj = new PercentageConeVBarGraph(this);
                m_IsRepaint = false;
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
            if (m_kGraph == 49) {
                m_GraphObj = null;
                m_GraphObj = new PercentageCylinderHBarGraph(this);
                m_IsRepaint = false;
            }
            if (m_kGraph == 51) {
                m_GraphObj = null;
                m_GraphObj = new PercentagePyramidHBarGraph(this);
                m_IsRepaint = false;
            }
            if (m_kGraph == 50) {
                m_GraphObj = null;
                m_GraphObj = new PercentageConeHBarGraph(this);
                m_IsRepaint = false;
            }
            if (isPrinting()) {
                m_GraphicsEx.clipRect(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
            }
            r = null;
           if (g instanceof Graphics2D) {
               ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,hasPrevRenderingHints);
           }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public AWTBorder getBarBorder() {
        return m_GraphBarDetail.getBarBorder();
    }

    public String getBarTooltipText() {
        return m_GraphBarDetail.getTooltipText();
    }

    /**
     * Skips exactly one call after paintComponent has built a new chart object, re-arming the
     * flag. Every other call paints directly without first clearing the background.
     */
    public void update(Graphics g) {
        if (!m_IsRepaint) {
            m_IsRepaint = true;
            return;
        } else {
            paintComponent(g);
            return;
        }
    }

    /**
     * Replaces the whole bar detail, ignoring null, fires with the old and new objects, and
     * rebuilds the colour table from the new detail's colours (code 17).
     */
    public void setBarProperties(GraphBarDetail gbd) {
        if (gbd == null) {
            return;
        } else {
            GraphBarDetail gbd1 = getBarProperties();
            m_GraphBarDetail = gbd;
            firePropertyChange("GraphBarDetail", gbd1, m_GraphBarDetail);
            refreshProperties(17);
            return;
        }
    }

    public int getBarGradientExtent() {
        return m_GraphBarDetail.getGradientExtent();
    }

    public int getBarBorderStyle() {
        return getBarBorder().getBorderType();
    }

    public int getBarGapInPercent() {
        return m_GraphBarDetail.getBarGapInPercent();
    }

    /**
     * Returns the colour of the first table entry whose text compares equal to s, or null when
     * none matches.
     */
    public Color getBarColor(String s) {
        RowInfo rowinfo;
        for (int i = 0; i < m_GraphFormTable.size(); i++) {
            rowinfo = (RowInfo) m_GraphFormTable.elementAt(i);
            if (s.compareTo(rowinfo.text) == 0) {
                return rowinfo.color;
            }
        }

        return (Color) null;
    }

    public int getBarType() {
        return m_BarType;
    }

    /**
     * Stores the given list as the bar colours and rebuilds the colour table from it (code 16).
     * Entries beyond the current label count do not enter the table, and missing positions get
     * palette defaults.
     */
    public void setBarColors(Vector vector) {
        if (vector == null || vector.size() < 0) {
            return;
        }
        getBarColors();
        m_GraphBarDetail.setBarColors(vector);
        firePropertyChange("BarColors", null, vector);
        refreshProperties(16);
    }

    /**
     * Writes the superclass state, then the initialized flag, bar type and bar detail.
     * readExternal reads them back in this order, and the transient labels and matrix are left
     * out.
     */
    public void writeExternal(ObjectOutput objectoutput) throws IOException {
        super.writeExternal(objectoutput);
        objectoutput.writeBoolean(m_Initialized);
        objectoutput.writeInt(m_BarType);
        objectoutput.writeObject(m_GraphBarDetail);
    }
}
