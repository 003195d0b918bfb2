/*
 * Hosts one chart component inside a data panel and lets callers switch it between the eleven
 * families in GRAPH_TYPES, each with its own numbered subtypes. Static tables pair family
 * constants and subtype codes with display names, and getBasicGraphType maps a subtype code back
 * to its family. A family change runs setGraphType, then doGraphChanged, then getGraphObject; the
 * last builds the new chart and briefly makes it current so setDefaultProperties, populateGraph
 * and reDrawGraph act on it. Painting draws the live chart, a stored image in its place, or
 * (through paintEx) an offscreen copy scaled to the panel. Serialization, cloning and XML loading
 * all rebuild a chart and install it through setGraph.
 */
package com.cydevia.graphx;

import com.cydevia.common.ErrorLog;
import com.cydevia.common.MessageBox;
import com.cydevia.common.ResourceManager;
import com.cydevia.data.comp.panel.DataPanel;
import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.GraphBarDetail;
import com.cydevia.graphx.bubble.BubbleGraph;
import com.cydevia.graphx.bubble.GraphBubbleDetail;
import com.cydevia.graphx.candle.CandleGraph;
import com.cydevia.graphx.candle.GraphCandleDetail;
import com.cydevia.graphx.doughnut.DoughnutGraph;
import com.cydevia.graphx.doughnut.GraphDonutDetail;
import com.cydevia.graphx.histogram.HistogramGraph;
import com.cydevia.graphx.line.GraphLineDetail;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.mix.CombinedGraph;
import com.cydevia.graphx.pie.GraphPieDetail;
import com.cydevia.graphx.pie.PieGraph;
import com.cydevia.graphx.radar.GraphRadarDetail;
import com.cydevia.graphx.radar.RadarGraph;
import com.cydevia.graphx.scatter.XYScatterGraph;
import com.cydevia.graphx.surface.AreaGraph;
import com.cydevia.graphx.surface.GraphAreaDetail;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.dnd.DropTarget;
import java.awt.event.ContainerListener;
import java.awt.event.MouseListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * The panel uses a null layout, so the chart child gets its bounds only from the setBounds
 * overrides, paint and paintEx, never from a layout manager.
 */
public class GraphEx extends DataPanel {
  private static final long serialVersionUID = -5748595939858271740L;
  /**
   * Loaded once when the class loads. The methods below read their localized text through
   * ResourceManager.getString rather than through this bundle.
   */
  public static final transient ResourceBundle RESOURCE_BUNDLE = ResourceManager.getBundle("com/cydevia/graphx/graphx");

  /**
   * Each family constant equals its position in GRAPH_TYPES and GRAPH_TYPE_NAMES, so a constant
   * can index those arrays directly. The value -1 elsewhere means no family.
   */
  public static final int BAR_GRAPH = 0;
  public static final int LINE_GRAPH = 1;
  public static final int AREA_GRAPH = 2;
  public static final int PIE_GRAPH = 3;
  public static final int RADAR_GRAPH = 4;
  public static final int COMBINED_GRAPH = 5;
  public static final int HISTOGRAM_GRAPH = 6;
  public static final int XYSCATTER_GRAPH = 7;
  public static final int BUBBLE_GRAPH = 8;
  public static final int STOCK_GRAPH = 9;
  public static final int DOUGHNUT_GRAPH = 10;

  /**
   * Parallel to GRAPH_TYPE_NAMES: position i holds family constant i and its name sits at the same
   * position there.
   */
  public static final int[] GRAPH_TYPES = {
      BAR_GRAPH,
      LINE_GRAPH,
      AREA_GRAPH,
      PIE_GRAPH,
      RADAR_GRAPH,
      COMBINED_GRAPH,
      HISTOGRAM_GRAPH,
      XYSCATTER_GRAPH,
      BUBBLE_GRAPH,
      STOCK_GRAPH,
      DOUGHNUT_GRAPH
  };

  public static final String[] GRAPH_TYPE_NAMES = {
      GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_BAR,
      GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_LINE,
      GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_AREA,
      GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_PIE,
      GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_RADAR,
      GRFCommandNameList.VIEW_NAME_GRAPH_COMBINED,
      GRFCommandNameList.VIEW_NAME_GRAPH_HISTOGRAM,
      GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_XYSCATTER,
      GRFCommandNameList.VIEW_NAME_GRAPH_BUBBLE,
      GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_STOCK,
      GRFCommandNameList.VIEW_NAME_GRAPH_DOUGHNUT
  };

  /**
   * Subtype codes grouped by family: six bar, nine line and three area codes come first, then one
   * code for each remaining entry. The array has the same 33 positions as GRAPH_SUBTYPE_NAMES, and
   * getGraphType(String) relies on code and name sharing an index. The codes are not contiguous,
   * and getBasicGraphType also accepts codes that are not listed here.
   */
  public static final int[] GRAPH_SUBTYPES = {
      1,
      2,
      11,
      12,
      24,
      25,

      3,
      5,
      4,
      21,
      22,
      23,
      26,
      27,
      28,

      9,
      10,
      33,

      6,
      14,
      15,
      16,
      17,
      18,
      19,
      39,
      40,
      41,
      42,
      20,
      52,
      53,
      54
  };

  /**
   * Must stay index-aligned with GRAPH_SUBTYPES. For example, position 6 pairs code 3 with the
   * plain line name. Reordering one array without the other makes getGraphType(String) return the
   * wrong code.
   */
  public static final String[] GRAPH_SUBTYPE_NAMES = {
      GRFCommandNameList.VIEW_NAME_GRAPH_BAR_VERTICAL,
      GRFCommandNameList.VIEW_NAME_GRAPH_BAR_HORIZONTAL,
      GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_BAR_VERTICAL,
      GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_BAR_HORIZONTAL,
      GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_BAR_VERTICAL,
      GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_BAR_HORIZONTAL,

      GRFCommandNameList.VIEW_NAME_GRAPH_LINE_LINE,
      GRFCommandNameList.VIEW_NAME_GRAPH_LINE_STRIP,
      GRFCommandNameList.VIEW_NAME_GRAPH_LINE_POINT,
      GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_LINE,
      GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_STRIP,
      GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_POINT,
      GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_LINE,
      GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_STRIP,
      GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_POINT,

      GRFCommandNameList.VIEW_NAME_GRAPH_AREA_DEPTH,
      GRFCommandNameList.VIEW_NAME_GRAPH_AREA_STACK,
      GRFCommandNameList.VIEW_NAME_GRAPH_AREA_PERCENTAGE,

      GRFCommandNameList.VIEW_NAME_GRAPH_PIE,
      GRFCommandNameList.VIEW_NAME_GRAPH_RADAR,
      GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_RADAR,
      GRFCommandNameList.VIEW_NAME_GRAPH_COMBINED,
      GRFCommandNameList.VIEW_NAME_GRAPH_HISTOGRAM,
      GRFCommandNameList.VIEW_NAME_GRAPH_SCATTER_LINE,
      GRFCommandNameList.VIEW_NAME_GRAPH_SCATTER_POINT,
      GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_XYSCATTER_LINE,
      GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_XYSCATTER_POINT,
      GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER_LINE,
      GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER_POINT,
      GRFCommandNameList.VIEW_NAME_GRAPH_BUBBLE,
      GRFCommandNameList.VIEW_NAME_GRAPH_CANDLE_STICK,
      GRFCommandNameList.VIEW_NAME_GRAPH_HIGH_LOW_OPEN_CLOSE,
      GRFCommandNameList.VIEW_NAME_GRAPH_DOUGHNUT
  };

  /**
   * The chart currently installed as this panel's child. Nearly every method delegates to it and
   * first checks it for null.
   */
  private GraphPanel m_Graph = null;
  /**
   * Non-null only inside getGraphObject, while a freshly built chart is swapped into m_Graph.
   * setDefaultProperties copies the axis labels from it.
   */
  private GraphPanel m_OrgGraph = null;
  /**
   * Starts at -1 and is set from the chart's class or from the requested family. writeExternal
   * writes it ahead of the chart and skips the chart when it is -1.
   */
  private int m_nGraphType = -1;
  /**
   * Remembers the most recent listener passed to addMouseListener, so that getGraphObject can
   * attach it to each chart it builds.
   */
  private MouseListener mouseListener = null;
  private ContainerListener containerListener = null;
  /**
   * When non-null, the chart is hidden and paint draws this image instead of it, unless drill-down
   * mode is on.
   */
  private BufferedImage m_GraphImage = null;
  /**
   * Changes how paint, paintEx and both setBounds overloads size the chart: in drill-down mode the
   * chart fills the area inside the insets and is not scaled.
   */
  private boolean m_bIsDrillDownGraph = false;


  /**
   * The superclass constructor runs first, then init installs the default bar chart.
   */
  public GraphEx() {
    super();
    init();
  }

  /**
   * Gives the panel a white background and a 300 by 200 preferred size, then installs a bar chart
   * if none is set yet.
   */
  public void init() {
    // Runs before any chart exists; the setBackground override tolerates this through its null
    // check on m_Graph.
    setBackground(Color.white);
    setPreferredSize(new Dimension(300, 200));
    // With no layout manager, the BorderLayout.CENTER constraint passed to add has no effect, and
    // the chart's position comes from explicit setBounds calls.
    setLayout(null);

    // initialize default variables
    if (m_Graph == null) {
      m_Graph = getGraphObject(BAR_GRAPH);
      m_nGraphType = BAR_GRAPH;
    }

    boolean bAdded = true;
    if (bAdded) {
      add(m_Graph, BorderLayout.CENTER);
    }

  }

  /**
   * Installs an existing chart, as readExternal and clone do. It derives the family from the
   * chart's class and re-adds the chart to the panel.
   */
  public void setGraph(GraphPanel aGraph) {
    // Passing the chart that is already installed does nothing, so no re-add or redraw happens.
    if (m_Graph == aGraph) return;
    if (m_Graph != null) remove(m_Graph);
    m_Graph = aGraph;
    if (m_Graph != null) {
      // A new chart is visible only while no replacement image is stored.
      m_Graph.setVisible((m_GraphImage == null));
    }

    // The first matching class wins, so histogram and candle charts are tested before BarGraph. A
    // chart that matches none of these classes leaves m_nGraphType at its previous value.
    if (m_Graph instanceof HistogramGraph) {
      m_nGraphType = HISTOGRAM_GRAPH;
    } else if (m_Graph instanceof CandleGraph) {
      m_nGraphType = STOCK_GRAPH;
    } else if (m_Graph instanceof BarGraph) {
      m_nGraphType = BAR_GRAPH;
    } else if (m_Graph instanceof BubbleGraph) {
      m_nGraphType = BUBBLE_GRAPH;
    } else if (m_Graph instanceof XYScatterGraph) {
      m_nGraphType = XYSCATTER_GRAPH;
    } else if (m_Graph instanceof LineGraph) {
      m_nGraphType = LINE_GRAPH;
    } else if (m_Graph instanceof AreaGraph) {
      m_nGraphType = AREA_GRAPH;
    } else if (m_Graph instanceof PieGraph) {
      m_nGraphType = PIE_GRAPH;
    } else if (m_Graph instanceof RadarGraph) {
      m_nGraphType = RADAR_GRAPH;
    } else if (m_Graph instanceof CombinedGraph) {
      m_nGraphType = COMBINED_GRAPH;
    } else if (m_Graph instanceof DoughnutGraph) {
      m_nGraphType = DOUGHNUT_GRAPH;
    }

    // Removing before adding leaves the chart in the child list exactly once, whether or not it
    // was already there.
    remove(m_Graph);
    add(m_Graph, BorderLayout.CENTER);

    reDrawGraph();
  }

  public GraphPanel getGraph() {
    return m_Graph;
  }

  /**
   * Asking for the current family is a no-op, so the chart's subtype is not reset to its default.
   * m_nGraphType already holds the target before doGraphChanged runs; doGraphChanged still builds
   * a new chart because it clears m_Graph first.
   */
  public void setGraphType(int aGraphType) {
    if (aGraphType == m_nGraphType) return;

    m_nGraphType = aGraphType;
    doGraphChanged(m_nGraphType);
  }

  public int getGraphType() {
    return m_nGraphType;
  }

  /**
   * Switches the family first, which may build a new chart set to its default subtype, and then
   * applies the requested code. Example: with a bar chart installed, 21 maps to LINE_GRAPH, a
   * LineGraph is built and set to 3, and then it is set to 21. An unknown code maps to -1, which
   * changes no chart but sets m_nGraphType to -1 before the code is applied.
   */
  public void setGraphSubType(int aSubType) {
    if (aSubType == getGraphSubType()) return;
    setGraphType(getBasicGraphType(aSubType));
    if (m_Graph != null) {
      m_Graph.setGraphType(aSubType);
    }
  }

  /**
   * Reads the subtype from the chart itself. Returns -1 when no chart is installed.
   */
  public int getGraphSubType() {
    if (m_Graph != null) {
      return m_Graph.getGraphType();
    }
    return -1;
  }

  /**
   * Maps a subtype code to its family constant, for example 33 to AREA_GRAPH and 53 to
   * STOCK_GRAPH. Codes absent from every case, such as 7 or 8, give -1.
   */
  public static int getBasicGraphType(int aGraphType) {
    switch (aGraphType) {
      case 1:
      case 2:
      case 11:
      case 12:
      case 24:
      case 25:
      case 29:
      case 30:
      case 31:
      case 32:
      case 34:
      case 35:
      case 36:
      case 37:
      case 38:
      case 43:
      case 44:
      case 45:
      case 46:
      case 47:
      case 48:
      case 49:
      case 50:
      case 51:
        return BAR_GRAPH;
      case 3:
      case 4:
      case 5:
      case 21:
      case 22:
      case 23:
      case 26:
      case 27:
      case 28:
        return LINE_GRAPH;
      case 6:
      case 13:
        return PIE_GRAPH;
      case 9:
      case 10:
      case 33:
        return AREA_GRAPH;
      case 14:
      case 15:
        return RADAR_GRAPH;
      case 16:
        return COMBINED_GRAPH;
      case 17:
        return HISTOGRAM_GRAPH;
      case 18:
      case 19:
      case 39:
      case 40:
      case 41:
      case 42:
        return XYSCATTER_GRAPH;
      case 20:
        return BUBBLE_GRAPH;
      case 52:
      case 53:
        return STOCK_GRAPH;
      case 54:
        return DOUGHNUT_GRAPH;
    }
    return -1;
  }

  /**
   * Passes the rows straight to the chart and is ignored when none is installed.
   */
  public void setGraphData(Vector aVec) {
    if (m_Graph != null) {
      m_Graph.setGraphData(aVec);
    }
  }

  /**
   * With no chart this returns a new empty Vector rather than null, so callers can iterate without
   * a null check.
   */
  public Vector getGraphData() {
    if (m_Graph != null) {
      return m_Graph.getGraphData();
    }
    return new Vector();
  }

  /**
   * Get graph object for the given graph type
   *
   * @return GraphPanel graph object of the given type
   */
  public GraphPanel getGraphObject(int graphType) {
    // Reuses the installed chart only when its family is requested and it exists. Otherwise a
    // known family always gets a new instance, which is why doGraphChanged clears m_Graph before
    // calling here.
    if (graphType == m_nGraphType && m_Graph != null) {
      return m_Graph;
    }

    GraphPanel aGraph = null;

    switch (graphType) {
      case BAR_GRAPH:
        aGraph = new BarGraph();
        break;
      case LINE_GRAPH:
        aGraph = new LineGraph();
        break;
      case AREA_GRAPH:
        aGraph = new AreaGraph();
        break;
      case PIE_GRAPH:
        aGraph = new PieGraph();
        break;
      case RADAR_GRAPH:
        aGraph = new RadarGraph();
        break;
      case COMBINED_GRAPH:
        aGraph = new CombinedGraph();
        break;
      case HISTOGRAM_GRAPH:
        aGraph = new HistogramGraph();
        break;
      case XYSCATTER_GRAPH:
        aGraph = new XYScatterGraph();
        break;
      case BUBBLE_GRAPH:
        aGraph = new BubbleGraph();
        break;
      case STOCK_GRAPH:
        aGraph = new CandleGraph();
        break;
      case DOUGHNUT_GRAPH:
        aGraph = new DoughnutGraph();
        break;
      // An unrecognized family returns the current chart, possibly null, and skips all the setup
      // below because aGraph equals m_Graph.
      default:
        aGraph = m_Graph;
        break;
    }

    if (aGraph != m_Graph) {
      // temporarily make the new graph current so the defaults are applied to it
      m_OrgGraph = m_Graph;
      m_Graph = aGraph;
      // Only the last remembered listeners are attached, and only to charts built here. Charts
      // installed through setGraph(GraphPanel) do not get them.
      if (mouseListener != null) m_Graph.addMouseListener(mouseListener);
      if (containerListener != null) m_Graph.addContainerListener(containerListener);
      // The new chart uses this panel's drop target as its listener, so drag-and-drop over the
      // chart reaches the panel's handler.
      new DropTarget(m_Graph, getDropTarget());

      // While the swap holds, setGraph(true) applies defaults, populates and redraws the new
      // chart, and setDefaultProperties can copy axis labels from m_OrgGraph.
      setGraph(true);
      // Restores the previous chart so that installing the new one, or only using it, stays the
      // caller's choice. The panel's child list is not touched here.
      m_Graph = m_OrgGraph;
      m_OrgGraph = null;
    }

    return aGraph;
  }

  /**
   * Lays out and validates the panel, then invalidates and validates the chart so it recomputes
   * its own layout as well.
   */
  public void reDrawGraph() {
    doLayout();

    validate();
    if (m_Graph != null) {
      m_Graph.invalidate();
      m_Graph.validate();
    }
  }

  /**
   * Returns true once defaults (when requested), population and redraw all finish. Any exception
   * instead creates an error MessageBox with localized title and text, is logged, and gives false,
   * so failures never propagate to the caller.
   */
  public boolean setGraph(boolean bNewGraph) {
    try {
      if (bNewGraph) {
        setDefaultProperties();
      }
      populateGraph();
      reDrawGraph();
      return true;
    } catch (Exception ex) {
      String message = ResourceManager.getString(ResourceManager.GRAPHEX, "MSG_TEXT_GRAPH_DRAWING_FAILED");
      MessageBox dlg = new MessageBox(this,
                                                   ResourceManager.getString(ResourceManager.GRAPHEX, "MSG_TITLE_ERROR"),
                                                   message, 16);
      ErrorLog.printError(ex, message);
      return false;
    }
  }

  /**
   * Measures the longest text in the item-axis column, or in both item-axis columns for a combined
   * chart, and passes those lengths to the chart as its legend string lengths.
   */
  public void setLegendAreaWidth(Vector data) {
    if (m_Graph == null) return;

    int maxLen = 0;
    int maxLen2 = 0;
    GraphZAxisDetail zProp = null;
    GraphZAxisDetail zProp2 = null;
    int x = -1;
    int y = -1;

    if (m_Graph instanceof CombinedGraph) {
      zProp = ((CombinedGraph) m_Graph).getZAxis1Properties();
      zProp2 = ((CombinedGraph) m_Graph).getZAxis2Properties();
    } else {
      zProp = m_Graph.getZAxisProperties();
    }

    // Returns early only when both legends exist and both are hidden. For a single chart zProp2 is
    // null, so this check never stops it.
    if (!zProp.getZAxisVisible() && zProp2 != null && !zProp2.getZAxisVisible()) return;

    // Expects data to be a non-empty Vector of row Vectors whose first row holds the column
    // headers that the axis labels are matched against.
    Vector vHeaderRow = (Vector) data.elementAt(0);
    if (m_Graph instanceof CombinedGraph) {
      String itemAxis1 = ((CombinedGraph) m_Graph).getItemAxisLabel1();
      String itemAxis2 = ((CombinedGraph) m_Graph).getItemAxisLabel2();
      x = vHeaderRow.indexOf(itemAxis1);
      y = vHeaderRow.indexOf(itemAxis2);
      // A combined chart continues when at least one of its two label columns is found; a column
      // that is not found is skipped in the loop.
      if (x < 0 && y < 0) return;
    } else {
      x = vHeaderRow.indexOf(m_Graph.getItemAxisLabel());
      if (x < 0) return;
    }

    // Starts at row 0, so the header text counts too. Example: a header "Region" with values
    // "East" and "Northwest" gives maxLen 9; null cells are skipped.
    for (int i = 0; i < data.size(); i++) {
      Vector vRow = (Vector) data.elementAt(i);
      String strValue = null;
      if (x > -1 && vRow.elementAt(x) != null) {
        strValue = vRow.elementAt(x).toString();
        if (maxLen < strValue.length()) {
          maxLen = strValue.length();
        }
      }

      // When both labels name the same column, only the first length is measured, so maxLen2 stays
      // 0.
      if (y > -1 && x != y && vRow.elementAt(y) != null) {
        strValue = vRow.elementAt(y).toString();
        if (maxLen2 < strValue.length()) {
          maxLen2 = strValue.length();
        }
      }
    }

    // The bar part takes the first column's length and the line part the second's.
    if (m_Graph instanceof CombinedGraph) {
      ((CombinedGraph) m_Graph).getBarGraph().setExplainNotesStrLen(maxLen);

      ((CombinedGraph) m_Graph).getLineGraph().setExplainNotesStrLen(maxLen2);
    } else {
      m_Graph.setExplainNotesStrLen(maxLen);
    }
  }

  /**
   * No-op without a chart; otherwise the chart builds its drawing from its current data.
   */
  public void populateGraph() {
    if (m_Graph != null) {
      m_Graph.populateGraph();
    }
  }

  /**
   * Replaces the chart with a freshly built one of the given family, gives it that family's
   * default subtype, and redraws. A code that matches no family leaves the current chart in place.
   */
  protected void doGraphChanged(int aGraphIndex) {
    boolean bDoRemove = false;

    // Every branch follows the same order: remove the old child, clear m_Graph so getGraphObject
    // cannot reuse it, build, record the family, add. Because m_Graph is null during the build,
    // m_OrgGraph is null and the old axis labels are not carried over.
    if (aGraphIndex == HISTOGRAM_GRAPH) {
      if (m_Graph != null) remove(m_Graph);

      m_Graph = null;
      m_Graph = getGraphObject(HISTOGRAM_GRAPH);
      m_nGraphType = HISTOGRAM_GRAPH;
      bDoRemove = true;
      add(m_Graph, BorderLayout.CENTER);
    }

    if (aGraphIndex == STOCK_GRAPH) {
      if (m_Graph != null) remove(m_Graph);

      m_Graph = null;
      m_Graph = getGraphObject(STOCK_GRAPH);
      m_nGraphType = STOCK_GRAPH;
      bDoRemove = true;
      add(m_Graph, BorderLayout.CENTER);
    }

    if (aGraphIndex == BAR_GRAPH) {
      if (m_Graph != null) remove(m_Graph);

      m_Graph = null;
      m_Graph = getGraphObject(BAR_GRAPH);
      m_nGraphType = BAR_GRAPH;
      bDoRemove = true;
      add(m_Graph, BorderLayout.CENTER);
    }

    if (aGraphIndex == LINE_GRAPH) {
      if (m_Graph != null) remove(m_Graph);

      m_Graph = null;
      m_Graph = getGraphObject(LINE_GRAPH);
      m_nGraphType = LINE_GRAPH;
      bDoRemove = true;
      add(m_Graph, BorderLayout.CENTER);
    }

    if (aGraphIndex == XYSCATTER_GRAPH) {
      if (m_Graph != null) remove(m_Graph);

      m_Graph = null;
      m_Graph = getGraphObject(XYSCATTER_GRAPH);
      m_nGraphType = XYSCATTER_GRAPH;
      bDoRemove = true;
      add(m_Graph, BorderLayout.CENTER);
    }

    if (aGraphIndex == AREA_GRAPH) {
      if (m_Graph != null) remove(m_Graph);

      m_Graph = null;
      m_Graph = getGraphObject(AREA_GRAPH);
      m_nGraphType = AREA_GRAPH;
      bDoRemove = true;
      add(m_Graph, BorderLayout.CENTER);
    }

    if (aGraphIndex == BUBBLE_GRAPH) {
      if (m_Graph != null) remove(m_Graph);

      m_Graph = null;
      m_Graph = getGraphObject(BUBBLE_GRAPH);
      m_nGraphType = BUBBLE_GRAPH;
      bDoRemove = true;
      add(m_Graph, BorderLayout.CENTER);
    }

    if (aGraphIndex == PIE_GRAPH) {
      if (m_Graph != null) remove(m_Graph);

      m_Graph = null;
      m_Graph = getGraphObject(PIE_GRAPH);
      m_nGraphType = PIE_GRAPH;
      bDoRemove = true;
      add(m_Graph, BorderLayout.CENTER);
    }

    if (aGraphIndex == RADAR_GRAPH) {
      if (m_Graph != null) remove(m_Graph);

      m_Graph = null;
      m_Graph = getGraphObject(RADAR_GRAPH);
      m_nGraphType = RADAR_GRAPH;
      bDoRemove = true;
      add(m_Graph, BorderLayout.CENTER);
    }

    if (aGraphIndex == COMBINED_GRAPH) {
      if (m_Graph != null) remove(m_Graph);

      m_Graph = null;
      m_Graph = getGraphObject(COMBINED_GRAPH);
      m_nGraphType = COMBINED_GRAPH;
      bDoRemove = true;
      add(m_Graph, BorderLayout.CENTER);
    }
    if (aGraphIndex == DOUGHNUT_GRAPH) {
      if (m_Graph != null) remove(m_Graph);

      m_Graph = null;
      m_Graph = getGraphObject(DOUGHNUT_GRAPH);
      m_nGraphType = DOUGHNUT_GRAPH;
      bDoRemove = true;
      add(m_Graph, BorderLayout.CENTER);
    }

    // Default subtype for each chart class; these are the first codes of each group in
    // getGraphSubTypes. There is no HistogramGraph test, so a histogram chart takes whichever
    // branch its class matches, if any.
    if (m_Graph instanceof CandleGraph) {
      m_Graph.setGraphType(52);
    } else if (m_Graph instanceof BarGraph) {
      m_Graph.setGraphType(1);
    } else if (m_Graph instanceof AreaGraph) {
      m_Graph.setGraphType(9);
    } else if (m_Graph instanceof PieGraph) {
      m_Graph.setGraphType(6);
    } else if (m_Graph instanceof RadarGraph) {
      m_Graph.setGraphType(14);
    } else if (m_Graph instanceof BubbleGraph) {
      m_Graph.setGraphType(20);
    } else if (m_Graph instanceof XYScatterGraph) {
      m_Graph.setGraphType(18);
    } else if (m_Graph instanceof LineGraph) {
      m_Graph.setGraphType(3);
    } else if (m_Graph instanceof CombinedGraph) {
      m_Graph.setGraphType(16);
    } else if (m_Graph instanceof DoughnutGraph) {
      m_Graph.setGraphType(54);
    }

    // One redraw after the swap and the subtype change together.
    reDrawGraph();

  }

  /**
   * Resets the installed chart to the panel's stock look: subtype, colors, gradient, border, 3D
   * offsets, tooltips, title and the three axes, then settings specific to the chart class.
   */
  public void setDefaultProperties() {
    if (m_Graph == null) return;

    if (m_Graph != null) {
      // Keeps the chart hidden while a replacement image is stored.
      m_Graph.setVisible((m_GraphImage == null));
    }

    // Same default codes as doGraphChanged. The first matching class wins, so the candle test must
    // stay ahead of the bar test.
    if (m_Graph instanceof CandleGraph) {
      m_Graph.setGraphType(52);
    } else if (m_Graph instanceof BarGraph) {
      m_Graph.setGraphType(1);
    } else if (m_Graph instanceof BubbleGraph) {
      m_Graph.setGraphType(20);
    } else if (m_Graph instanceof XYScatterGraph) {
      m_Graph.setGraphType(18);
    } else if (m_Graph instanceof LineGraph) {
      m_Graph.setGraphType(3);
    } else if (m_Graph instanceof AreaGraph) {
      m_Graph.setGraphType(9);
    } else if (m_Graph instanceof PieGraph) {
      m_Graph.setGraphType(6);
    } else if (m_Graph instanceof RadarGraph) {
      m_Graph.setGraphType(14);
    } else if (m_Graph instanceof CombinedGraph) {
      m_Graph.setGraphType(16);
    } else if (m_Graph instanceof DoughnutGraph) {
      m_Graph.setGraphType(54);
    }

    // m_OrgGraph is set only during getGraphObject, so labels are copied only when replacing an
    // existing chart from there.
    if (m_OrgGraph != null) {
      m_Graph.setSerialAxisLabel(m_OrgGraph.getSerialAxisLabel());
      m_Graph.setNumericalAxisLabel(m_OrgGraph.getNumericalAxisLabel());
      m_Graph.setItemAxisLabel(m_OrgGraph.getItemAxisLabel());
    }

    // The chart takes the panel's current colors and font, so later panel changes made through the
    // overrides below stay in step.
    m_Graph.setBackground(getBackground());
    m_Graph.setForeground(getForeground());
    m_Graph.setFont(getFont());

    m_Graph.setGraphSize(new Dimension(-1, -1));

    m_Graph.setGradientVisible(false);
    m_Graph.setGradientColor(new Color(7, 121, 79));
    m_Graph.setGradientMode(3);
    m_Graph.setGradientAngle(0);
    m_Graph.setGradientExtent(400);

    m_Graph.setGraphBorderColor(new Color(0, 0, 0));
    m_Graph.setGraphBorderWidth(3);
    m_Graph.setGraphBorderStyle(0);

    m_Graph.setDrillDownEnable(true);
    m_Graph.setZoomEnable(true);
    m_Graph.setSortDataEnable(false);

    m_Graph.setGraph3DEffect(true);
    m_Graph.setGraph3DHorizontalOffset(10);
    m_Graph.setGraph3DVerticalOffset(7);

    m_Graph.setMouseOverEffectEnable(false);

    m_Graph.setMouseOverTextEnable(false);
    m_Graph.setMouseOverStaticTextEnable(false);
    m_Graph.setMouseOverText("item : _%SERIES_INDEX");
    m_Graph.setMouseOverTextMaxLen(12);
    m_Graph.setMouseOverTextAlignment(1);
    m_Graph.setMouseOverTextForeground(new Color(255, 255, 255));
    m_Graph.setMouseOverTextBackgroundVisible(true);
    m_Graph.setMouseOverTextBackground(new Color(128, 128, 128));
    m_Graph.setMouseOverTextBorderStyle(-1);
    m_Graph.setMouseOverTextBorderWidth(1);
    m_Graph.setMouseOverTextBorderColor(new Color(100, 10, 200));
    m_Graph.setMouseOverTextShadowStyle(-1);
    m_Graph.setMouseOverTextShadowWidth(4);
    m_Graph.setMouseOverTextShadowColor(new Color(100, 10, 200));

    m_Graph.setTooltipVisible(false);
    m_Graph.setDefaultTooltipText("");
    m_Graph.setTooltipShowInterval(200L);
    m_Graph.setTooltipVisibleInterval(1500L);
    m_Graph.setTooltipBackground(new Color(250, 250, 150));
    m_Graph.setTooltipForeground(new Color(10, 150, 10));
    m_Graph.setTooltipBorderStyle(-1);
    m_Graph.setTooltipBorderWidth(1);
    m_Graph.setTooltipBorderColor(new Color(100, 10, 200));

    m_Graph.setGraphAreaBackgroundVisible(false);
    m_Graph.setGraphAreaBackground(new Color(255, 255, 255));
    m_Graph.setGraphAreaGradientVisible(false);
    m_Graph.setGraphAreaGradientColor(new Color(20, 25, 255));
    m_Graph.setGraphAreaGradientMode(0);
    m_Graph.setGraphAreaGradientAngle(30);
    m_Graph.setGraphAreaGradientExtent(200);

    // Each detail object is fetched, changed and then set back on the chart, so the changes apply
    // whether or not the getter returns a copy.
    GraphTitleDetail aGTD = m_Graph.getTitleProperties();
    aGTD.setGraphTitleVisible(true);
    // The default title text comes from the localized resources.
    aGTD.setGraphTitle(ResourceManager.getString(ResourceManager.GRAPHEX, "DEFAULT_GRAPH_TITLE"));
    aGTD.setGraphTitleMaxLine(1);
    aGTD.setGraphTitleAlign(9);
    aGTD.setGraphTitleForeground(new Color(255, 255, 255));
    aGTD.setGraphTitleBackgroundVisible(true);
    aGTD.setGraphTitleBackground(new Color(0, 128, 128));
    aGTD.setGraphTitleBorderStyle(-1);
    aGTD.setGraphTitleBorderWidth(2);
    aGTD.setGraphTitleBorderColor(new Color(100, 10, 200));
    aGTD.setGraphTitleShadowStyle(-1);
    aGTD.setGraphTitleShadowWidth(5);
    aGTD.setGraphTitleShadowColor(new Color(10, 10, 20));
    m_Graph.setTitleProperties(aGTD);

    // X-axis defaults: name box, labels, axis line, ticks, grid and zero line.
    GraphXAxisDetail aXAD = m_Graph.getXAxisProperties();
    aXAD.setAxisNameVisible(true);
    aXAD.setAxisName("");
    aXAD.setAxisNameMaxLine(1);
    aXAD.setAxisNameAlign(1);
    aXAD.setAxisNameFont(new Font("Dialog", Font.BOLD, 12));
    aXAD.setAxisNameForeground(new Color(255, 255, 255));
    aXAD.setAxisNameBackgroundVisible(true);
    aXAD.setAxisNameBackground(new Color(153, 204, 0));
    aXAD.setAxisNameBorderStyle(-1);
    aXAD.setAxisNameBorderWidth(2);
    aXAD.setAxisNameBorderColor(new Color(100, 10, 200));
    aXAD.setAxisNameShadowStyle(-1);
    aXAD.setAxisNameShadowWidth(4);
    aXAD.setAxisNameShadowColor(new Color(100, 10, 200));
    aXAD.setAxisLabelDrillDownEnable(false);
    aXAD.setAxisLabelTooltipText(" _%SERIES_NAME ");
    aXAD.setAxisLabelVisible(true);
    aXAD.setAxisLabelForeground(Color.black);
    aXAD.setAxisLabelBackgroundVisible(false);
    aXAD.setAxisLabelBackground(new Color(200, 200, 200));
    aXAD.setAxisLineWidth(2);
    aXAD.setAxisLineColor(Color.black);
    aXAD.setAxisTickLineVisible(true);
    aXAD.setAxisTickLineColor(new Color(0, 0, 240));
    aXAD.setAxisTickLineWidth(1);
    aXAD.setAxisTickLineHeight(10);
    aXAD.setAxisTickLinePosition(3);
    aXAD.setAxisGridLineVisible(true);
    aXAD.setAxisGridLineColor(new Color(204, 204, 204));
    aXAD.setAxisGridLineWidth(1);
    aXAD.setAxisGridLineStyle(0);

    aXAD.setZeroGridLineVisible(true);
    aXAD.setZeroGridLineColor(new Color(20, 50, 250));
    aXAD.setZeroGridLineWidth(3);
    aXAD.setZeroGridLineStyle(0);

    aXAD.setAxisGridStripVisible(false);
    aXAD.setAxisGridStripColor(new Color(200, 200, 200));

    m_Graph.setXAxisProperties(aXAD);

    // Y-axis defaults follow the X-axis pattern with their own colors; the unit label is cleared
    // too.
    GraphYAxisDetail aYAD = m_Graph.getYAxisProperties();
    aYAD.setAxisNameVisible(true);
    aYAD.setAxisName("");
    aYAD.setAxisNameMaxLine(1);
    aYAD.setAxisNameFont(new Font("Dialog", Font.BOLD, 12));
    aYAD.setAxisNameAlign(1);
    aYAD.setAxisNameForeground(new Color(255, 255, 255));
    aYAD.setAxisNameBackgroundVisible(true);
    aYAD.setAxisNameBackground(new Color(153, 204, 0));
    aYAD.setAxisNameBorderStyle(-1);
    aYAD.setAxisNameBorderWidth(2);
    aYAD.setAxisNameBorderColor(new Color(200, 150, 50));
    aYAD.setAxisNameShadowStyle(-1);
    aYAD.setAxisNameShadowWidth(4);
    aYAD.setAxisNameShadowColor(new Color(10, 10, 20));
    aYAD.setAxisLabelDrillDownEnable(false);
    aYAD.setAxisLabelTooltipText("value :_%DATA_VALUE ");
    aYAD.setAxisLabelVisible(true);
    aYAD.setAxisLabelForeground(new Color(55, 120, 10));
    aYAD.setAxisLabelBackgroundVisible(false);
    aYAD.setAxisLabelBackground(new Color(200, 200, 200));
    aYAD.setAxisLineWidth(2);
    aYAD.setAxisLineColor(Color.black);
    aYAD.setAxisTickLineVisible(true);
    aYAD.setAxisTickLineColor(new Color(0, 100, 150));
    aYAD.setAxisTickLineWidth(1);
    aYAD.setAxisTickLineHeight(10);
    aYAD.setAxisTickLinePosition(3);
    aYAD.setAxisGridLineVisible(true);
    aYAD.setAxisGridLineColor(new Color(204, 204, 204));
    aYAD.setAxisGridLineWidth(1);
    aYAD.setAxisGridLineStyle(0);
    aYAD.setAxisGridStripVisible(false);
    aYAD.setAxisGridStripColor(new Color(200, 200, 200));

    aYAD.setZeroGridLineVisible(true);
    aYAD.setZeroGridLineColor(new Color(255, 204, 0));
    aYAD.setZeroGridLineWidth(3);
    aYAD.setZeroGridLineStyle(0);

    aYAD.setDivisionValue(-1.0);

    m_Graph.setYAxisUnitLabel("");
    m_Graph.setYAxisProperties(aYAD);

    // Z-axis (legend) defaults: its box, its name and its item labels.
    GraphZAxisDetail aZAD = m_Graph.getZAxisProperties();
    aZAD.setZAxisVisible(true);
    aZAD.setZAxisPosition(3);
    aZAD.setZAxisAlignment(8);
    aZAD.setZAxisBackgroundVisible(true);
    aZAD.setZAxisBackground(new Color(255, 255, 255));
    aZAD.setZAxisBorderStyle(0);
    aZAD.setZAxisBorderWidth(2);
    aZAD.setZAxisBorderColor(new Color(150, 120, 132));
    aZAD.setZAxisShadowStyle(-1);
    aZAD.setZAxisShadowWidth(2);
    aZAD.setZAxisShadowColor(new Color(0, 0, 255));
    aZAD.setAxisNameVisible(true);
    aZAD.setAxisName("");
    aZAD.setAxisNameMaxLine(3);
    aZAD.setAxisNameAlign(1);
    aZAD.setAxisNameFont(new Font("Dialog", Font.BOLD, 12));
    aZAD.setAxisNameForeground(new Color(255, 255, 255));
    aZAD.setAxisNameBackgroundVisible(true);
    aZAD.setAxisNameBackground(new Color(128, 128, 128));
    aZAD.setAxisNameBorderStyle(-1);
    aZAD.setAxisNameBorderWidth(2);
    aZAD.setAxisNameBorderColor(new Color(100, 10, 200));
    aZAD.setAxisNameShadowStyle(-1);
    aZAD.setAxisNameShadowWidth(4);
    aZAD.setAxisNameShadowColor(new Color(100, 10, 200));
    aZAD.setAxisLabelDrillDownEnable(false);
    aZAD.setAxisLabelTooltipText(" _%ITEM_NAME ");
    aZAD.setAxisLabelForeground(new Color(6, 66, 6));
    aZAD.setAxisLabelBackgroundVisible(false);
    aZAD.setAxisLabelBackground(new Color(255, 255, 255));

    // Legend string length starts at 10 until setLegendAreaWidth measures real data.
    m_Graph.setExplainNotesStrLen(10);
    m_Graph.setZAxisProperties(aZAD);

    // Class-specific settings. The first matching class wins, and each branch builds its own
    // AWTBorder, so charts never share a border object. A chart matching none of these classes
    // keeps only the common settings above.
    if (m_Graph instanceof CandleGraph) {
      GraphCandleDetail gCandleDetail = ((CandleGraph) m_Graph).getCandleProperties();
      gCandleDetail.setCandleTransperancyInPercent(0);
      gCandleDetail.setBarBorderVisible(true);
      AWTBorder newBorder = new AWTBorder();
      newBorder.setBorderColor(new Color(0, 0, 0));
      newBorder.setBorderWidth(AWTBorder.POINT1);
      newBorder.setBorderType(AWTBorder.RAISED);
      gCandleDetail.setBarBorder(newBorder);
      gCandleDetail.setBarGapInPercent(-1);
      gCandleDetail.setBarWidth(8);

      gCandleDetail.setTooltipText(" value : _%DATA_VALUE ");

    } else if (m_Graph instanceof BarGraph) {
      GraphBarDetail gBarDetail = ((BarGraph) m_Graph).getBarProperties();
      gBarDetail.setBarTransperancyInPercent(0);
      gBarDetail.setBarBorderVisible(true);
      AWTBorder newBorder = new AWTBorder();
      newBorder.setBorderColor(new Color(100, 220, 230));
      newBorder.setBorderWidth(AWTBorder.POINT1);
      newBorder.setBorderType(AWTBorder.RAISED);
      gBarDetail.setBarBorder(newBorder);
      gBarDetail.setGradientVisible(false);
      gBarDetail.setGradientMode(0);
      gBarDetail.setGradientAngle(200);
      gBarDetail.setGradientExtent(50);
      gBarDetail.setBarGapInPercent(-1);
      gBarDetail.setBarWidth(8);

      gBarDetail.setTooltipText(" value : _%DATA_VALUE ");
    } else if (m_Graph instanceof AreaGraph) {
      GraphAreaDetail gAreaDetail = ((AreaGraph) m_Graph).getAreaProperties();
      gAreaDetail.setAreaTransperancyInPercent(0);
      gAreaDetail.setAreaBorderVisible(true);
      gAreaDetail.setAreaBorderColor(new Color(100, 220, 230));
      gAreaDetail.setGradientVisible(false);
      gAreaDetail.setGradientMode(0);
      gAreaDetail.setGradientAngle(200);
      gAreaDetail.setGradientExtent(50);
      gAreaDetail.setAreaGapInPercent(-1);
      gAreaDetail.setAreaWidth(10);

      gAreaDetail.setTooltipText(" value : _%DATA_VALUE ");
    } else if (m_Graph instanceof PieGraph) {
      GraphPieDetail gPieDetail = ((PieGraph) m_Graph).getPieProperties();
      gPieDetail.setPieTransperancyInPercent(0);
      gPieDetail.setPieBorderVisible(true);
      gPieDetail.setPieBorderColor(new Color(100, 220, 230));
      gPieDetail.setGradientVisible(false);
      gPieDetail.setGradientMode(0);
      gPieDetail.setGradientAngle(200);
      gPieDetail.setGradientExtent(50);
      gPieDetail.setPieStartAngle(0);
      gPieDetail.setPieWidth(-1);
      gPieDetail.setPieHeight(-1);
      gPieDetail.setPieDepth(20);

      gPieDetail.setTooltipText(" value : _%DATA_VALUE ");
    } else if (m_Graph instanceof RadarGraph) {
      GraphRadarDetail gRadarDetail = ((RadarGraph) m_Graph).getRadarProperties();
      gRadarDetail.setRadarTransperancyInPercent(0);
      gRadarDetail.setRadarBorderVisible(false);
      gRadarDetail.setRadarBorderWidth(1);
      gRadarDetail.setRadarBorderColor(new Color(100, 220, 230));
      gRadarDetail.setGradientVisible(false);
      gRadarDetail.setGradientMode(0);
      gRadarDetail.setGradientAngle(200);
      gRadarDetail.setGradientExtent(50);
      gRadarDetail.setRadarDiameter(-1);

      gRadarDetail.setTooltipText(" value : _%DATA_VALUE ");
    } else if (m_Graph instanceof BubbleGraph) {
      GraphBubbleDetail gBubbleDetail = ((BubbleGraph) m_Graph).getBubbleProperties();
      gBubbleDetail.setTransperancyInPercent(0);
      gBubbleDetail.setBorderVisible(true);
      gBubbleDetail.setBorderWidth(1);
      gBubbleDetail.setBorderColor(new Color(100, 220, 230));
      gBubbleDetail.setCenterVisible(true);
      gBubbleDetail.setGradientVisible(false);
      gBubbleDetail.setGradientMode(0);
      gBubbleDetail.setGradientAngle(200);
      gBubbleDetail.setGradientExtent(50);

      gBubbleDetail.setTooltipText(" value : _%DATA_VALUE ");
    } else if (m_Graph instanceof LineGraph) {
      GraphLineDetail gLineDetail = ((LineGraph) m_Graph).getLineProperties();
      gLineDetail.setTransperancyInPercent(0);
      gLineDetail.getLineProperties();
      gLineDetail.setLineTooltipText(" value : _%DATA_VALUE ");
      gLineDetail.setLinePosition(1);
      gLineDetail.setLineShadowVisible(false);
      gLineDetail.setLineShadowColor(new Color(180, 180, 180));
    } else if (m_Graph instanceof CombinedGraph) {
      GraphBarDetail gBarDetail = ((CombinedGraph) m_Graph).getBarProperties();
      gBarDetail.setBarTransperancyInPercent(0);
      gBarDetail.setBarBorderVisible(true);
      AWTBorder newBorder = new AWTBorder();
      newBorder.setBorderColor(new Color(100, 220, 230));
      newBorder.setBorderWidth(AWTBorder.POINT1);
      newBorder.setBorderType(AWTBorder.RAISED);
      gBarDetail.setBarBorder(newBorder);
      gBarDetail.setGradientVisible(false);
      gBarDetail.setGradientMode(0);
      gBarDetail.setGradientAngle(200);
      gBarDetail.setGradientExtent(50);
      gBarDetail.setBarGapInPercent(-1);
      gBarDetail.setBarWidth(8);

      gBarDetail.setTooltipText(" value : _%DATA_VALUE ");

      GraphLineDetail gLineDetail = ((CombinedGraph) m_Graph).getLineProperties();
      gLineDetail.setTransperancyInPercent(0);
      gLineDetail.getLineProperties();
      gLineDetail.setLineTooltipText(" value : _%DATA_VALUE ");
      gLineDetail.setLinePosition(1);
      gLineDetail.setLineShadowVisible(false);
      gLineDetail.setLineShadowColor(new Color(180, 180, 180));
    } else if (m_Graph instanceof DoughnutGraph) {
      GraphDonutDetail gDonutDetail = ((DoughnutGraph) m_Graph).getDonutProperties();
      gDonutDetail.setTransperancyInPercent(0);
      gDonutDetail.setBorderVisible(false);
      gDonutDetail.setBorderWidth(2);
      gDonutDetail.setBorderColor(new Color(100, 220, 230));
      gDonutDetail.setDonutWidth(0);
      gDonutDetail.setHeightInPercent(0);
      gDonutDetail.setHoleSizeInPercent(50);
      gDonutDetail.setDepth(20);
      gDonutDetail.setStartAngle(0);
      gDonutDetail.setGradientVisible(false);
      gDonutDetail.setGradientMode(0);
      gDonutDetail.setGradientAngle(200);
      gDonutDetail.setGradientExtent(50);

      gDonutDetail.setTooltipText(" value : _%DATA_VALUE ");
    }
  }

  /**
   * Mirrors the color onto the chart. The null check covers calls made before the chart exists,
   * such as the one in init.
   */
  public void setBackground(Color aColor) {
    super.setBackground(aColor);
    if (m_Graph != null) {
      m_Graph.setBackground(aColor);
    }
  }

  /**
   * Same forwarding as setBackground, for the foreground color.
   */
  public void setForeground(Color aColor) {
    super.setForeground(aColor);
    if (m_Graph != null) {
      m_Graph.setForeground(aColor);
    }
  }

  /**
   * Same forwarding as setBackground, for the font.
   */
  public void setFont(Font aFont) {
    super.setFont(aFont);
    if (m_Graph != null) {
      m_Graph.setFont(aFont);
    }
  }

  /**
   * Registers the listener on the panel and keeps only this latest one. The chart that is already
   * installed does not receive it; only charts built later by getGraphObject do.
   */
  public void addMouseListener(MouseListener mouseListener) {
    super.addMouseListener(mouseListener);

    this.mouseListener = mouseListener;
  }

  /**
   * Same pattern as addMouseListener: the panel gets the listener now, later charts get the last
   * one stored.
   */
  public void addContainerListener(ContainerListener containerListener) {
    super.addContainerListener(containerListener);

    this.containerListener = containerListener;
  }

  /**
   * Graph image - shown in place of the graph while it is set
   */
  public void setGraphImage(Image aImage) {
    // Shows the chart only when no image is given, then stores the image. A null argument clears
    // the stored image and returns.
    if (m_Graph != null) m_Graph.setVisible((aImage == null));

    m_GraphImage = null;
    if (aImage == null) return;

    if (aImage instanceof BufferedImage) {
      m_GraphImage = (BufferedImage) aImage;
    } else {
      // A non-buffered image is copied into an opaque RGB buffer of its reported size, so any
      // transparency is lost. Sizes are read with a null observer, so the image must already be
      // loaded; a -1 size makes the BufferedImage constructor throw.
      int w = aImage.getWidth(null);
      int h = aImage.getHeight(null);
      m_GraphImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
      Graphics g = m_GraphImage.getGraphics();
      g.drawImage(aImage, 0, 0, null);
      g.dispose();
      g = null;
    }
  }

  /**
   * Returns the stored buffer itself, not a copy.
   */
  public BufferedImage getGraphImage() {
    return m_GraphImage;
  }

  /**
   * Drill-Down graph - only the visible graph area is used to draw the graph
   */
  public void setDrillDownGraph(boolean bDrillDown) {
    // Only records the mode; the chart is resized at the next setBounds, paint or paintEx.
    m_bIsDrillDownGraph = bDrillDown;
  }

  public boolean isDrillDownGraph() {
    return m_bIsDrillDownGraph;
  }

  /**
   * Turns on antialiasing for the duration of the call and restores the previous hint afterwards.
   */
  public void paint(Graphics aGraphics) {
    try {
      Object lastHint = null;

      if (aGraphics instanceof Graphics2D) {
        lastHint = ((Graphics2D) aGraphics).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        ((Graphics2D) aGraphics).setRenderingHint(
            RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON);
      }

      BufferedImage image = null;
      // In drill-down mode the chart is first fitted to the area inside the insets, then painted
      // as a child, even if an image is stored. If the panel has zero size the rectangle is null
      // and the resulting exception is logged.
      if (isDrillDownGraph()) {
        m_Graph.setBounds(getVisibleGraphRect());
        super.paint(aGraphics);
        super.paintChildren(aGraphics);
      } else {
        // A stored image is drawn at the panel origin at its own size and is not scaled to the
        // panel.
        image = getGraphImage();
        if (image == null) {
          super.paint(aGraphics);
        } else {
          aGraphics.drawImage(image, 0, 0, this);
        }
      }

      if (aGraphics instanceof Graphics2D) {
        ((Graphics2D) aGraphics).setRenderingHint(
            RenderingHints.KEY_ANTIALIASING, lastHint);
      }

      image = null;
    } catch (Exception ex) {
      ErrorLog.printError(ex);
    }
  }

  /**
   * Renders the chart into an offscreen image the size of the inset area, scaled to fit unless in
   * drill-down mode, then copies that image onto the given Graphics and restores its clip and
   * antialias hint.
   */
  public void paintEx(Graphics aGraphics) {
    if (m_Graph == null) return;

    Object lastHint = null;

    if (aGraphics instanceof Graphics2D) {
      lastHint = ((Graphics2D) aGraphics).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
      ((Graphics2D) aGraphics).setRenderingHint(
          RenderingHints.KEY_ANTIALIASING,
          RenderingHints.VALUE_ANTIALIAS_ON);
    }
    // Runs before the try, so an exception from the superclass paint is not logged here.
    super.paint(aGraphics);

    try {
      Rectangle bounds = getVisibleGraphRect();
      m_Graph.setBounds(bounds);

      // The clip is narrowed to the chart area and restored later from lastClipRect, so the
      // caller's clip survives the call.
      Rectangle lastClipRect = aGraphics.getClipBounds();
      if (lastClipRect == null) {
        aGraphics.clipRect(bounds.x, bounds.y, bounds.width, bounds.height);
      } else {
        Rectangle realClipRect = lastClipRect.intersection(bounds);
        aGraphics.clipRect(realClipRect.x, realClipRect.y, realClipRect.width, realClipRect.height);
        realClipRect = null;
      }

      // A zero-size panel makes bounds null, and the exception thrown here is logged by the catch
      // below.
      BufferedImage image = new BufferedImage(bounds.width, bounds.height, BufferedImage.TYPE_INT_RGB);
      Graphics gScr = image.getGraphics();
      AffineTransform aLastTrans = null;
      if (gScr instanceof Graphics2D) {
        aLastTrans = ((Graphics2D) gScr).getTransform();
      }
      Rectangle srcSize = null;
      // Outside drill-down mode the offscreen Graphics may get a scale transform, and srcSize is
      // then the chart's own size in unscaled units.
      if (!isDrillDownGraph()) {
        srcSize = getScaledSize(gScr, bounds, m_Graph.isGraphFitToSize());
      } else {
        srcSize = bounds;
      }

      Object lastScrHint = null;
      if (gScr instanceof Graphics2D) {
        lastScrHint = ((Graphics2D) gScr).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        ((Graphics2D) gScr).setRenderingHint(
            RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON);
      }

      // The background is filled in chart units, and the scale stretches it over the whole image.
      // Example: image 400 by 300, chart 200 by 150, scale 2 by 2, so the fill covers everything.
      gScr.setColor(getBackground());
      gScr.fillRect(0, 0, srcSize.width, srcSize.height);
      gScr.setColor(getForeground());
      gScr.setFont(getFont());
      gScr.clipRect(0, 0, srcSize.width, srcSize.height);
      m_Graph.paint(gScr);

      if (gScr instanceof Graphics2D) {
        ((Graphics2D) gScr).setRenderingHint(
            RenderingHints.KEY_ANTIALIASING, lastScrHint);
      }
      // Restores the transform saved before scaling, then disposes the offscreen Graphics.
      if (gScr instanceof Graphics2D) {
        ((Graphics2D) gScr).setTransform(aLastTrans);
      }
      gScr.dispose();

      // The finished image is placed at the inset offset, inside the clip set above.
      aGraphics.drawImage(image, bounds.x, bounds.y, this);

      srcSize = null;
      aGraphics.setClip(lastClipRect);
      lastClipRect = null;
      bounds = null;

      image = null;
      gScr = null;
      aLastTrans = null;

      if (aGraphics instanceof Graphics2D) {
        ((Graphics2D) aGraphics).setRenderingHint(
            RenderingHints.KEY_ANTIALIASING, lastHint);
      }
    } catch (Exception ex) {
      ErrorLog.printError(ex);
    }
  }

  /**
   * Returns the rectangle the chart should paint into and may add a scale transform to aGraphics.
   * Without Graphics2D or auto-fit it returns aDestSize unchanged and adds no transform.
   */
  protected Rectangle getScaledSize(Graphics aGraphics, Rectangle aDestSize, boolean bAutoFit) {
    if (aGraphics instanceof Graphics2D) {

      if (bAutoFit) {
        // The chart holds the offscreen Graphics only while its visible rectangle is measured, and
        // it is detached on both return paths.
        m_Graph.setGraphics(aGraphics);
        Rectangle m_GraphRect = m_Graph.getVisibleGraphRect();

        // A missing or empty chart rectangle would make the ratios infinite, so the destination
        // size is used unscaled.
        if (m_GraphRect == null || m_GraphRect.width == 0 || m_GraphRect.height == 0) {
          m_Graph.setGraphics(null);
          return aDestSize;
        } else {
          m_Graph.setBounds(m_GraphRect);
        }

        // scale the graph's own size to the destination size
        double dX = (double) aDestSize.width / (double) m_GraphRect.width;
        double dY = (double) aDestSize.height / (double) m_GraphRect.height;

        AffineTransform transform = new AffineTransform();
        transform.scale(dX, dY);

        m_Graph.setGraphSize(new Dimension(m_GraphRect.width, m_GraphRect.height));
        ((Graphics2D) aGraphics).transform(transform);

        m_Graph.setGraphics(null);

        // The chart's own rectangle is returned so that paintEx fills and clips in chart units
        // before the scale applies.
        return m_GraphRect;
      } else {
        return aDestSize;
      }
    }

    return aDestSize;
  }

  /**
   * Gives the panel's client area in the panel's own coordinates. Example: bounds (50, 20, 300,
   * 200) with insets of 2 on each side give (2, 2, 296, 196). A zero or negative size gives null.
   */
  protected Rectangle getVisibleGraphRect() {
    // getBounds returns a fresh Rectangle, so moving it to the origin below does not move the
    // panel.
    Rectangle rect = getBounds();
    if (rect.width <= 0 || rect.height <= 0) return null;

    rect.y = 0;
    rect.x = 0;
    Insets anInset = getInsets();
    rect.x += anInset.left;
    rect.y += anInset.top;
    rect.width -= (anInset.left + anInset.right);
    rect.height -= (anInset.top + anInset.bottom);

    return rect;
  }

  /**
   * In drill-down mode the chart follows every resize, filling the area inside the insets and
   * sizing its drawing to match.
   */
  public void setBounds(int x, int y, int w, int h) {
    super.setBounds(x, y, w, h);

    if (isDrillDownGraph() && m_Graph != null) {
      if (getVisibleGraphRect() != null) {
        Rectangle grBounds = getVisibleGraphRect();
        m_Graph.setBounds(grBounds);
        m_Graph.setGraphSize(grBounds.getSize());
      }
    }
  }

  /**
   * Rectangle overload with the same drill-down fitting as the int version.
   */
  public void setBounds(Rectangle aRect) {
    super.setBounds(aRect);

    if (isDrillDownGraph() && m_Graph != null) {
      if (getVisibleGraphRect() != null) {
        Rectangle grBounds = getVisibleGraphRect();
        m_Graph.setBounds(grBounds);
        m_Graph.setGraphSize(grBounds.getSize());
      }
    }
  }

  /**
   * A zoomed graph asks for its zoomed size, so a scroll pane holding this panel lets it grow;
   * unzoomed, the panel keeps its own preferred size.
   */
  public Dimension getPreferredSize() {
    if (m_Graph != null && !m_Graph.getCurZoomFactor().isEquals(new ZoomFactor(1.0f, 1.0f))) {
      return m_Graph.getPreferredSize();
    }
    return super.getPreferredSize();
  }

  /**
   * Forwards the printing flag to the chart; without a chart it does nothing.
   */
  public void setPrinting(boolean bPrint) {
    if (m_Graph != null) m_Graph.setPrinting(bPrint);
  }

  /**
   * Reads what writeExternal writes: superclass data, the family int, then the chart object only
   * when the family is not -1.
   */
  public void readExternal(ObjectInput anInput) throws ClassNotFoundException, IOException {
    super.readExternal(anInput);

    m_nGraphType = anInput.readInt();
    if (m_nGraphType != -1) {
       GraphPanel aGraph = (GraphPanel) anInput.readObject();
       // setGraph derives m_nGraphType again from the chart's class, replacing the value just read
       // when the class matches.
       setGraph(aGraph);
    }
  }

  /**
   * Must stay in step with readExternal: superclass data, family int, and the chart only when the
   * family is not -1.
   */
  public void writeExternal(ObjectOutput anOut) throws IOException {
    super.writeExternal(anOut);
    anOut.writeInt(m_nGraphType);
    if (m_nGraphType != -1) {
      anOut.writeObject(m_Graph);
    }
  }

  /**
   * Builds a new panel, copies the superclass state, and gives it a serialized copy of the chart,
   * so the two panels never share a chart object. The stored image, drill-down flag and listeners
   * are not copied.
   */
  public Object clone() {
    try {

      GraphEx newObj = new GraphEx();
      super.clone(newObj, this);

      // deep copy of the graph through serialization
      ByteArrayOutputStream bs = new ByteArrayOutputStream();
      ObjectOutputStream os = new ObjectOutputStream(bs);
      // The chart and everything it references must be Serializable, or writeObject throws and the
      // clone fails.
      os.writeObject(m_Graph);
      os.close();
      ByteArrayInputStream bi = new ByteArrayInputStream(bs.toByteArray());
      ObjectInputStream oi = new ObjectInputStream(bi);

      newObj.m_nGraphType = m_nGraphType;
      // setGraph replaces the new panel's default bar chart and sets its family again from the
      // copy's class.
      newObj.setGraph((GraphPanel) oi.readObject());

      oi.close();

      return newObj;
    } catch (Exception ex) {
      throw new RuntimeException(ex.getMessage());
    }
  }

  /**
   * Subtype names for one family, in the same order as getGraphSubTypes returns the codes. Any
   * other family value gives an empty Vector.
   */
  public static Vector getGraphSubTypesName(int aGraphType) {
    Vector vec = new Vector();
    switch (aGraphType) {
      case BAR_GRAPH:
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_BAR_VERTICAL);
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_BAR_HORIZONTAL);
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_BAR_VERTICAL);
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_BAR_HORIZONTAL);
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_BAR_VERTICAL);
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_BAR_HORIZONTAL);
        break;
      case LINE_GRAPH:
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_LINE_LINE);
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_LINE_STRIP);
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_LINE_POINT);
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_LINE);
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_STRIP);
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_POINT);
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_LINE);
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_STRIP);
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_POINT);
        break;
      case AREA_GRAPH:
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_AREA_DEPTH);
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_AREA_STACK);
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_AREA_PERCENTAGE);
        break;
      case PIE_GRAPH:
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_PIE);
        break;
      case RADAR_GRAPH:
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_RADAR);
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_RADAR);
        break;
      case COMBINED_GRAPH:
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_COMBINED);
        break;
      case HISTOGRAM_GRAPH:
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_HISTOGRAM);
        break;
      case XYSCATTER_GRAPH:
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_SCATTER_LINE);
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_SCATTER_POINT);
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_XYSCATTER_LINE);
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_XYSCATTER_POINT);
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER_LINE);
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER_POINT);
        break;
      case BUBBLE_GRAPH:
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_BUBBLE);
        break;
      case STOCK_GRAPH:
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_CANDLE_STICK);
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_HIGH_LOW_OPEN_CLOSE);
        break;
      case DOUGHNUT_GRAPH:
        vec.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_DOUGHNUT);
        break;
    }
    return vec;
  }

  /**
   * Subtype codes for one family, in the same order as in GRAPH_SUBTYPES. An unknown family gives
   * an empty Vector.
   */
  public static Vector getGraphSubTypes(int aGraphType) {
    Vector vec = new Vector();
    switch (aGraphType) {
      case BAR_GRAPH:
        vec.addElement(new Integer(1));
        vec.addElement(new Integer(2));
        vec.addElement(new Integer(11));
        vec.addElement(new Integer(12));
        vec.addElement(new Integer(24));
        vec.addElement(new Integer(25));
        break;
      case LINE_GRAPH:
        vec.addElement(new Integer(3));
        vec.addElement(new Integer(5));
        vec.addElement(new Integer(4));
        vec.addElement(new Integer(21));
        vec.addElement(new Integer(22));
        vec.addElement(new Integer(23));
        vec.addElement(new Integer(26));
        vec.addElement(new Integer(27));
        vec.addElement(new Integer(28));
        break;
      case AREA_GRAPH:
        vec.addElement(new Integer(9));
        vec.addElement(new Integer(10));
        vec.addElement(new Integer(33));
        break;
      case PIE_GRAPH:
        vec.addElement(new Integer(6));
        break;
      case RADAR_GRAPH:
        vec.addElement(new Integer(14));
        vec.addElement(new Integer(15));
        break;
      case COMBINED_GRAPH:
        vec.addElement(new Integer(16));
        break;
      case HISTOGRAM_GRAPH:
        vec.addElement(new Integer(17));
        break;
      case XYSCATTER_GRAPH:
        vec.addElement(new Integer(18));
        vec.addElement(new Integer(19));
        vec.addElement(new Integer(39));
        vec.addElement(new Integer(40));
        vec.addElement(new Integer(41));
        vec.addElement(new Integer(42));
        break;
      case BUBBLE_GRAPH:
        vec.addElement(new Integer(20));
        break;
      case STOCK_GRAPH:
        vec.addElement(new Integer(52));
        vec.addElement(new Integer(53));
        break;
      case DOUGHNUT_GRAPH:
        vec.addElement(new Integer(54));
        break;
    }
    return vec;
  }

  /**
   * Replaces spaces with underscores and adds ".gif"; for example "stacked bar" becomes
   * "stacked_bar.gif".
   */
  public static String getImageName(String sName) {
    return new StringBuffer().append(sName.replace(' ', '_')).append(".gif").toString();
  }

  /**
   * Same rule as getImageName with the ".ejxml" extension that loadFromXML accepts.
   */
  public static String getTempletName(String sName) {
    return new StringBuffer().append(sName.replace(' ', '_')).append(".ejxml").toString();
  }

  /**
   * Exact, case-sensitive lookup of a subtype name that returns its code from the parallel array,
   * or -1 when absent. aGType must not be null because equals is called on it.
   */
  public static int getGraphType(String aGType) {
    int nType = -1;
    for (int i = 0; i < GraphEx.GRAPH_SUBTYPE_NAMES.length; i++) {
      if (aGType.equals(GraphEx.GRAPH_SUBTYPE_NAMES[i])) {
        nType = GraphEx.GRAPH_SUBTYPES[i];
        break;
      }
    }
    return nType;
  }

  /**
   * Same search as getGraphType(String), but returns the array position instead of the code, or
   * -1.
   */
  public static int getGraphIndex(String aGType) {
    int nType = -1;
    for (int i = 0; i < GraphEx.GRAPH_SUBTYPE_NAMES.length; i++) {
      if (aGType.equals(GraphEx.GRAPH_SUBTYPE_NAMES[i])) {
        nType = i;
        break;
      }
    }
    return nType;
  }

  /**
   * Resolves the canonical path and delegates; any exception is logged and gives null.
   */
  public static GraphPanel loadFromXML(File aFile) {
    try {
      return loadFromXML(aFile.getCanonicalPath());
    } catch (Exception ex) {
      ErrorLog.printError(ex);
    }
    return null;
  }


  /**
   * This method will create a graph out of the XML.
   * @param aPath String
   * @return GraphPanel
   */
  public static GraphPanel loadFromXML(String aPath) {
    try {
      String extension = GraphPanel.getExtension(new File(aPath));
      // Adds a missing leading dot, so "ejxml" and ".ejxml" compare the same way.
      if (!extension.startsWith(".")) extension = new StringBuffer(".").append(extension).toString();
      if (!extension.equalsIgnoreCase(".ejxml")) return null;
    } catch (Exception ex) {
      ErrorLog.printError(ex);
      return null;
    }

    XMLReader reader = null;
    try {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // do not resolve external entities
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // If the factory or parser setup fails, the error is only logged and reader stays null.
      reader = factory.newSAXParser().getXMLReader();
    } catch (SAXException ex) {
      ErrorLog.printError(ex);
    } catch (Exception ex) {
      ErrorLog.printError(ex);
    }

    // A throwaway panel supplies a chart with the default bar setup, and the XML handler receives
    // both the chart and the panel.
    GraphEx mGraphEx = new GraphEx();
    GraphPanel graph = mGraphEx.getGraph();

    XMLGraphReader xmlReader = new XMLGraphReader(graph,mGraphEx);
    reader.setContentHandler(xmlReader);

    try {
      // The path is passed to the parser as its input location.
      reader.parse(aPath);
      // Parse errors of any kind are logged and give null. A chart saved with its data draws it.
      if (xmlReader.getGraph().isGraphDataEmbeded()) xmlReader.getGraph().populateGraph();
      // Returns the handler's chart, which is the one reported after parsing.
      return xmlReader.getGraph();
    } catch (SAXException ex) {
      ErrorLog.printError(ex);
    } catch (java.io.IOException ex) {
      ErrorLog.printError(ex);
    } catch (Exception ex) {
      ErrorLog.printError(ex);
    }
    return null;
  }

}
