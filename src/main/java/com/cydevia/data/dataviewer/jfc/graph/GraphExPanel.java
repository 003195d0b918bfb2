package com.cydevia.data.dataviewer.jfc.graph;

import com.cydevia.common.ErrorLog;
import com.cydevia.common.HashtableEx;
import com.cydevia.common.ResourceManager;
import com.cydevia.graphx.AxisDetail;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.DrillDownEvent;
import com.cydevia.graphx.DrillDownListener;
import com.cydevia.graphx.FormatDialog;
import com.cydevia.graphx.GRFCommandNameList;
import com.cydevia.graphx.GraphEx;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.ZoomFactor;
import com.cydevia.graphx.ZoomListener;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bubble.BubbleGraph;
import com.cydevia.graphx.candle.CandleGraph;
import com.cydevia.graphx.histogram.HistogramGraph;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.mix.CombinedGraph;
import com.cydevia.graphx.pie.PieGraph;
import com.cydevia.graphx.radar.RadarGraph;
import com.cydevia.graphx.scatter.XYScatterGraph;
import com.cydevia.graphx.surface.AreaGraph;
import com.cydevia.statusbar.ProgressDisplayer;
import com.cydevia.statusbar.StatusDisplayer;
import com.cydevia.toolbar.FrameToolBar;
import com.cydevia.toolbar.ImageButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * This class is a container that contains GraphEx GRF.
 * Also you can drill down data with this class
 */
public class GraphExPanel extends javax.swing.JPanel implements ActionListener, ZoomListener {

	/**
	 * Generated serial version ID
	 */
	static final long serialVersionUID = 3726798256752346605L;

	/**
	 * Used for debugging
	 */
	public static final transient boolean m_bDebug = false;

	/**
	 * Tag text expressing drill down path label
	 */
	public static final String LABEL_DRILLDOWN_PATH = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_DRILLDOWN_PATH");

	/**
	 * Tag text expressing drill down path separator
	 */
	public static final String LABEL_DRILLDOWN_PATH_SEPARATOR = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_DRILLDOWN_PATH_SEPARATOR");

	/**
	 * Container
	 */
	protected java.awt.Container m_parent;

	/**
	 * GraphEx graph
	 */
	protected GraphPanel m_Graph;

	/**
	 * LineGraph object
	 */
	protected LineGraph m_LineGraph = null;

	/**
	 * XYScatterGraph object
	 */
	protected XYScatterGraph m_XYScatterGraph = null;

	/**
	 * BarGraph object
	 */
	protected BarGraph m_BarGraph = null;

	/**
	 * AreaGraph object
	 */
	protected AreaGraph m_AreaGraph = null;

	/**
	 * CombinedGraph object
	 */
	protected CombinedGraph m_CombinedGraph = null;

	/**
	 * HistogramGraph object
	 */
	protected HistogramGraph m_HistogramGraph = null;

	/**
	 * CandleGraph object
	 */
	protected CandleGraph m_CandleGraph = null;

	/**
	 * PieGraph object
	 */
	protected PieGraph m_PieGraph = null;

	/**
	 * RadarGraph object
	 */
	protected RadarGraph m_RadarGraph = null;

	/**
	 * BubbleGraph object
	 */
	protected BubbleGraph m_BubbleGraph = null;

	/**
	 * Holds the drill path label on the left and the drill up button on the right.
	 */
	protected JPanel m_TopPanel;

	/**
	 * Scroll panel that contains GRF
	 */
	protected JScrollPane m_graphScrollPane;

	/**
	 * Splits the graph (top) from the graph data table (bottom).
	 */
	protected JSplitPane m_splitPanel;

	/**
	 * Drill up button. This button will be displayed if you are drilled down
	 */
	protected ImageButton m_drillUpButton;

	/**
	 * GraphEx drill path
	 */
	protected JLabel m_hierarchy;

	/**
	 * Graph data panel
	 */
	protected JPanel m_GraphDataPanel;

	/**
	 * Graph data table
	 */
	protected JTable m_graphdatatable;

	/**
	 * Graph data table model
	 */
	protected DefaultTableModel m_graphdatatableModel;

	/**
	 * Current data vector to draw graph
	 */
	protected Vector m_dataVector;

	/**
	 * Drill down vector
	 */
	protected Vector m_drillVector;
	
	/**
	 * Drill down root values vector 
	 */
	protected Vector m_DrillRootValues;

	/**
	 * Drill down vector for combined graph
	 */
	protected Vector m_drillVectorCombined;

	/**
	 * Row column names (column header names) of result set.
	 */
	protected Vector theRowColLabels = null;

	/**
	 * Column column names (row column names) of result set.
	 */
	protected Vector theColColLabels = null;

	/**
	 * Data column names (numerical axis column names) of result set.
	 */
	protected Vector theDataColLabels = null;

	/**
	 * Row2 column names (column header names) of result set.
	 */
	protected Vector theRowColLabels2 = null;

	/**
	 * Data2 column names (numerical axis2 column names) of result set.
	 */
	protected Vector theDataColLabels2 = null;

	/**
	 * Whether you ran drill out or not
	 */
	protected boolean m_isDrillUp = false;

	/**
	 * It is true if graph was initialized
	 */
	protected boolean m_isInitialized = false;

	/**
	 * this member will be set to true when drawing graph.
	 */
	protected boolean m_isGraphVisible = true;

	protected boolean m_bIsOutLinerChanged = false;

	/**
	 * Current row index
	 */
	protected int m_rowIndex = 0;

	/**
	 * Current column index
	 */
	protected int m_colIndex = 0;

	/**
	 * Current data index
	 */
	protected int m_dataIndex = 0;

	/**
	 * Second row index
	 */
	protected int m_rowIndex2 = 0;

	/**
	 * Second data index
	 */
	protected int m_dataIndex2 = 0;

	/**
	 * Current clicked series position
	 */
	protected int m_seriesPos = -1;

	/**
	 * Current clicked item position
	 */
	protected int m_itemPos = -1;

	/**
	 * Current series object
	 */
	protected Object m_SeriesObj = null;

	/**
	 * Current item object
	 */
	protected Object m_ItemObj = null;

	/**
	 * Axis value contains display names
	 */
	protected HashtableEx m_mapValues;

	/**
	 * Format informations
	 */
	protected Hashtable m_dataFormat;

	protected String m_projectDir;

	/**
	 * Drill path text for steps with both an item and a series.
	 */
	protected String barText = "";

	/**
	 * Drill path text for item-only steps.
	 */
	protected String zText = "";

	/**
	 * Drill path text for series-only steps.
	 */
	protected String xText = "";

	/**
	 * Vector contains drill down details
	 */
	protected Vector m_vecDrillDownDetail = null;

	/**
	 * Reported by isGraphOpened.
	 */
	protected boolean m_isSerialized = false;

	/**
	 * It is true if you are displaying graph data table
	 */
	protected boolean m_isDataShown = false;

	/**
	 * Drill columns and values
	 */
	protected String[][] m_DrillColumns = { null, null };

	/**
	 * Drill values, reset together with m_DrillColumns.
	 */
	protected Object[][] m_DrillValues = { null, null };

	/**
	 * Data provider instance attached to this GraphExPanel
	 */
	protected IGraphDataProvider m_DataProvider = null;

	/**
	 * GraphEx instance attached to this GraphExPanel
	 */
	protected GraphEx m_oGraphEx = null;

	/**
	 * DrillDownListener instance
	 */
	protected DrillDownListener m_DrillDownListener = null;

	/**
	 * Current drill information vector
	 */
	protected Vector m_vDrillInfo = null;

	/**
	 * Current column information vector
	 */
	protected Vector m_ColInfo = null;

	/**
	 * A flag to indicate whether tooltip is visible or not. The size is 1 for
	 * general graph and 2 for combined graph.
	 */
	protected Vector m_vIsTooltipVisible = null;

	/**
	 * A flag to indicate whether GraphNote is visible or not. The size is 1 for
	 * general graph and 2 for combined graph.
	 */
	protected Vector m_vIsGraphNotesVisible = null;

	/**
	 * Without a provider, setDataProvider must be called before setData or setGraphData can
	 * produce data.
	 */
	public GraphExPanel() {
		this(null);
	}

	/**
	 * A null provider leaves the mapping and format tables unset.
	 */
	public GraphExPanel(IGraphDataProvider dataProvider) {
		// set the data provider, if it is not null
		if (dataProvider != null)
			this.setDataProvider(dataProvider);
	}

	/**
	 * Set the data provider including retrieving all the sub data informations
	 * like column names, mapping, types etc.
	 * 
	 * @param dataProvider
	 *            the data provider instance
	 */
	@SuppressWarnings("unchecked")
	public void setDataProvider(IGraphDataProvider dataProvider) {

		this.m_DataProvider = dataProvider;

		// initialize value mapping and data format objects, if not set
		// externally
		boolean bGetMapping = false;
		boolean bGetFormat = false;

		// for value mapping
		if (this.m_mapValues == null) {
			bGetMapping = true;
			this.m_mapValues = new HashtableEx();
		} // end if
		// for data format
		if (this.m_dataFormat == null) {
			bGetFormat = true;
			this.m_dataFormat = new Hashtable();
		} // end if

		// get array of columns
		if (bGetMapping || bGetFormat) {
			String[] arrColumns = this.getDataProvider().getColumnsArray();
			for (int i = 0; i < arrColumns.length; i++) {
				String name = arrColumns[i];
				if (bGetMapping) {
					// Each column starts with an empty display map.
					this.m_mapValues.put(name, new Vector());
				} // end if
				if (bGetFormat) {
					// Numeric columns get [1, 0, -1, false, "", false] and date or time columns
					// get [2, "", ""], in the layouts setDataFormat reads. Other column types get
					// no format entry.
					switch (this.getDataProvider().getColumnType(name)) {
					case java.sql.Types.DECIMAL:
					case java.sql.Types.NUMERIC: // numerical
					case java.sql.Types.INTEGER: // numerical
					case java.sql.Types.SMALLINT: // numerical
					case java.sql.Types.TINYINT: // numerical
					case java.sql.Types.FLOAT:
					case java.sql.Types.REAL:
					case java.sql.Types.DOUBLE:
					case java.sql.Types.BIGINT: // numerical
						Vector vNumFormat = new Vector();
						vNumFormat.add(new Integer(FormatDialog.NUMBER_FORMAT));
						vNumFormat.add(new Integer(0));
						vNumFormat.add(new Integer(-1));
						vNumFormat.add(new Boolean(false));
						vNumFormat.add(new String(""));
						vNumFormat.add(new Boolean(false));
						this.m_dataFormat.put(name, vNumFormat);
						break;
					case java.sql.Types.DATE:
					case java.sql.Types.TIME:
					case java.sql.Types.TIMESTAMP:
						Vector vTimeFormat = new Vector();
						vTimeFormat.add(new Integer(FormatDialog.DATE_FORMAT));
						vTimeFormat.add(new String(""));
						vTimeFormat.add(new String(""));
						this.m_dataFormat.put(name, vTimeFormat);
						break;
					default:
						break;
					} // end switch
				} // end if
			} // end for
		} // end if
	}

	/**
	 * Get the attached data provider
	 * 
	 * @return the attached data provider
	 */
	public IGraphDataProvider getDataProvider() {
		return this.m_DataProvider;
	}

	/**
	 * Sets the Graph Panel.
	 * 
	 * @param graphScrollPane
	 *            the scroll pane holding the graph
	 */
	public void setGraphPanel(JScrollPane graphScrollPane) {
		// The supplied pane replaces the current layout. initPanel looks inside it for a GraphEx.
		this.m_graphScrollPane = graphScrollPane;
		this.invalidate();
		initPanel();
		this.validate();
		this.repaint();
	}

	/**
	 * Get the Graph Panel
	 * 
	 * @return the scroll pane holding the graph
	 */
	public JScrollPane getGraphPanel() {
		return this.m_graphScrollPane;
	}

	/**
	 * Initiate panel.
	 */
	protected void initPanel() {
		// remove existing components
		if (this.getComponentCount() > 0) {
			this.removeAll();
		}

		// built first: setGraphEx and drawGraph below show or fill the data table
		this.m_GraphDataPanel = getGraphDataPanel();

		// make GraphEx Standard graph
		if (this.m_graphScrollPane == null) {
			// With no scroll pane supplied, a bar graph is created. m_oGraphEx stays null, so
			// drawGraph below returns false and only the layout is built.
			this.m_Graph = new BarGraph();
			this.m_graphScrollPane = new JScrollPane();
			this.m_graphScrollPane.getHorizontalScrollBar().setUnitIncrement(15);
			this.m_graphScrollPane.getVerticalScrollBar().setUnitIncrement(15);
			this.m_graphScrollPane.setViewportView(this.m_Graph);
		} else {
			// find the graph
			this.setGraphEx(searchGraph(this.m_graphScrollPane));
		} // end if

		String imgPath = "images/";
		this.m_drillUpButton = FrameToolBar.createImageButton(imgPath, "drillup.gif", GRFCommandNameList.VIEW_NAME_DRILLUP, "CMD_NAME_DRILLUP", this);
		this.resetIndex();

		// draw graph if there is one
		if (m_Graph != null) {
			drawGraph();
			// Set whenever a graph exists, even if drawGraph returned false.
			this.m_isInitialized = true;
			this.m_isGraphVisible = true;
		}

		JPanel rightPanel = new JPanel();
		rightPanel.setLayout(new BorderLayout());
		rightPanel.add(this.m_graphScrollPane, BorderLayout.CENTER);

		JPanel graphLayoutPanel = new JPanel();
		graphLayoutPanel.setLayout(new BorderLayout(0, 0));
		graphLayoutPanel.add(rightPanel, BorderLayout.CENTER);

		if (this.m_hierarchy == null) {
			this.m_hierarchy = new JLabel("");
		}

		this.m_TopPanel = new JPanel(new BorderLayout(0, 0));
		JPanel pHierarchy = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pHierarchy.add(this.m_hierarchy);
		this.m_TopPanel.add(pHierarchy, BorderLayout.WEST);

		JPanel pDrillUp = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pDrillUp.add(this.m_drillUpButton);
		this.m_TopPanel.add(pDrillUp, BorderLayout.EAST);

		graphLayoutPanel.add(this.m_TopPanel, BorderLayout.NORTH);

		this.m_GraphDataPanel.setVisible(this.m_isDataShown);

		// The data panel is always in the split pane. Its visibility and the divider size decide
		// whether it shows.
		this.m_splitPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT, graphLayoutPanel, this.m_GraphDataPanel);
		// Starts with a zero-size divider, matching the hidden data table of refreshGraphData.
		this.m_splitPanel.setDividerSize(0);
		this.m_splitPanel.setResizeWeight(0.7);

		this.setLayout(new BorderLayout(5, 5));
		this.add(this.m_splitPanel, BorderLayout.CENTER);
	}

	/**
	 * Get a data panel that will be used as GRF data.
	 * 
	 * @return data panel
	 */
	public JPanel getGraphDataPanel() {
		JPanel panel;
		GridBagConstraints gbc;
		GridBagLayout gbl;

		panel = new JPanel();
		gbc = new GridBagConstraints();
		gbl = new GridBagLayout();

		panel.setLayout(gbl);
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0d;
		gbc.weighty = 1.0d;

		this.m_graphdatatableModel = new DefaultTableModel();
		this.m_graphdatatable = new JTable(this.m_graphdatatableModel) {
			/**
			 * Generated serial version ID
			 */
			static final long serialVersionUID = 7585803834422736832L;

			// The table is display only.
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};
		this.m_graphdatatable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		JScrollPane scroll = new JScrollPane(this.m_graphdatatable);

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 4;
		gbc.gridheight = 4;
		scroll.setPreferredSize(new Dimension(200, 100));
		gbl.setConstraints(scroll, gbc);
		panel.add(scroll);

		return panel;
	}

	/**
	 * Attach the zoom and drill down listeners to the graph.
	 */
	public void attachListeners() {
		if (null != m_Graph) {
			// A combined graph gets only the drill down listener, not the zoom listener.
			// removeListeners mirrors this.
			if (!(m_Graph instanceof CombinedGraph))
				m_Graph.addZoomListener(this);

			m_Graph.addDrillDownListener(this.getDrillDownListener());
		} // end if
	} // end attachListeners

	/**
	 * Remove the zoom and drill down listeners from the graph.
	 */
	public void removeListeners() {
		if (null != m_Graph) {
			if (!(m_Graph instanceof CombinedGraph))
				m_Graph.removeZoomListener();

			m_Graph.removeDrillDownListener(this.getDrillDownListener());
		} // end if
	} // end removeListeners

	/**
	 * This method returns a singleton instance of DrillDownListener
	 * 
	 * @return the DrillDownListener instance
	 */
	protected DrillDownListener getDrillDownListener() {
		// The same instance is reused so removeDrillDownListener can match the one added by
		// attachListeners.
		if (null == this.m_DrillDownListener) {
			this.m_DrillDownListener = new DrillDownListener() {
				public void itemDrilledDown(DrillDownEvent e) {
					GraphExPanel.this.drillDown(e.getDrillDownDetail());
				}
			};
		} // end if
		return this.m_DrillDownListener;
	} // end getDrillDownListener

	public boolean IsGraphInitialized() {
		return m_isInitialized;
	}

	public boolean isGraphOpened() {
		return m_isSerialized;
	}

	/**
	 * Set the GraphEx instance to use within this class
	 * 
	 * @param objGraph
	 *            the GraphEx instance to be attached to this class
	 */
	public void setGraphEx(GraphEx objGraph) {
		// if nothing then just leave
		if (objGraph == null) {
			return;
		}

		// set or change GraphEx instance
		this.m_oGraphEx = objGraph;
		// setGraph moves the zoom and drill listeners from the previous graph to the new one.
		this.setGraph(this.m_oGraphEx.getGraph());

		// initial the following components
		this.setTopPanelVisible(false);
		this.m_GraphDataPanel.setVisible(this.m_isDataShown);
		this.resetIndex();

		// redraw the graph based on the attached GraphEx instance
		this.drawGraph();
		this.m_isInitialized = true;

		this.repaint();
	} // end setGraphEx

	/**
	 * Set the graph for this class
	 * 
	 * @param objGraph
	 *            the graph to be attached to this class
	 */
	public void setGraph(GraphPanel objGraph) {
		// before setting, let's try to remove the current listeners
		this.removeListeners();

		// set the graph
		this.m_Graph = objGraph;

		// after setting, let's try to attach the listeners
		this.attachListeners();
	} // end setGraph

	/**
	 * Get the current GraphPanel
	 * 
	 * @return the current GraphPanel
	 */
	public GraphPanel getGraph() {
		return this.m_Graph;
	}

	/**
	 * Sets the Hashtable contains column names and formats. Key is column name
	 * and value is its format. Format is represented with Vector. This Vector
	 * contains, DataStyle, negative value rep, significant digit, digit
	 * grouping, unit string, unit position.
	 * 
	 * @param columnFormats
	 *            the format Hashtable
	 */
	public void setColumnFormats(Hashtable columnFormats) {
		if (columnFormats == null) {
			this.m_dataFormat = new Hashtable();
		} else {
			this.m_dataFormat = columnFormats;
		}
	}

	/**
	 * Get the Hashtable contains column names and formats.
	 * 
	 * @return the column formats Hashtable
	 */
	public Hashtable getColumnFormats() {
		return this.m_dataFormat;
	}

	/**
	 * Sets column values and their display names.
	 * 
	 * @param valueMap
	 *            the HashtableEx to be used to map values to their display
	 *            names
	 */
	public void setValueMapping(HashtableEx valueMap) {
		if (valueMap == null) {
			this.m_mapValues = new HashtableEx();
		} else {
			this.m_mapValues = valueMap;
		}
	}

	/**
	 * Get the HashtableEx contains column values and their display names.
	 * 
	 * @return the HashtableEx to be used to map values to their display names
	 */
	public HashtableEx getValueMapping() {
		return this.m_mapValues;
	}

	/**
	 * Display or hide the graph data table for this class
	 * 
	 * @param visible
	 *            a boolean flag to set/hide the graph data table
	 */
	public void setGraphDataVisible(boolean visible) {
		// Returns early when nothing changes, to avoid a relayout.
		if (visible == this.m_isDataShown)
			return;

		// if it is required to refresh the graph data table
		this.m_isDataShown = visible;
		this.refreshGraphData();
	} // end setGraphDataVisible

	/**
	 * Check if the GraphDataPanel is visible or not
	 * 
	 * @return the visibility flag of GraphDataPanel
	 * @see #m_isDataShown
	 */
	public boolean isGraphDataVisible() {
		return this.m_isDataShown;
	} // end isGraphDataVisible

	/**
	 * Draw the graph with the current data. Use this method along with
	 * <tt>setDrillDownEffect</tt> and <tt>reDrawGraph</tt>.
	 * 
	 * @return true if the graph was drawn
	 * @see #setDrillDownEffect
	 * @see #reDrawGraph
	 */
	public boolean drawGraph() {
		if (null == m_Graph || null == m_oGraphEx) {
			return false;
		} // end if

		// Set Graph Class
		this.resetGraphObject();

		try {
			// set graph data
			if (!this.setGraphData()) {
				return false;
			} // end if

			// The legend width is computed from the new data before the graph is populated.
			this.m_oGraphEx.setLegendAreaWidth(this.m_dataVector);
			this.m_oGraphEx.populateGraph();

			// redraw the graph
			this.reDrawGraph();

			// set drill down effect
			this.setDrillDownEffect();

		} catch (Exception exc) {
			ErrorLog.printError(exc, ResourceManager.getString(ResourceManager.GRAPHEX, "MSG_TEXT_GRAPH_DRAWING_FAILED"));
			return false;
		}
		return true;
	}

	/**
	 * Reset and update the current image displayed on the screen
	 */
	public void reDrawGraph() {
		if (null == m_Graph) {
			return;
		} // end if

		// refresh graph data
		this.refreshGraphData();
	} // end reDrawGraph

	/**
	 * Set graph data.
	 */
	public boolean setGraphData() {
		if (m_Graph == null || m_oGraphEx == null) {
			return false;
		}

		String strDataName = null;
		String strColumnName = null;
		String strRowName = null;
		String strRowName2 = null;
		String strDataName2 = null;

		// get data vector
		this.m_dataVector = this.getData(this.m_dataIndex, this.m_rowIndex, this.m_colIndex, this.m_dataIndex2, this.m_rowIndex2, this.m_itemPos, this.m_seriesPos);

		// nothing to draw without column information and at least two rows
		if (m_ColInfo == null || this.m_dataVector == null || this.m_dataVector.size() < 2) {
			return false;
		}

		// get range column, row, item, data names
		Vector vInfo = null;
		// m_ColInfo is built by getData as [row names, column names, data names]. Element 0 may
		// hold a second row name and element 2 a second data name.
		for (int i = 0; i < this.m_ColInfo.size(); i++) {
			vInfo = (Vector) this.m_ColInfo.elementAt(i);
			if (i == 0) {
				// set row column and second row column names
				if (vInfo.size() > 0) {
					strRowName = (String) vInfo.elementAt(0);
				}
				if (vInfo.size() > 1) {
					strRowName2 = (String) vInfo.elementAt(1);
				}
			} else if (i == 1) {
				// set column column names
				if (vInfo.size() > 0) {
					strColumnName = (String) vInfo.elementAt(0);
				}
			} else if (i == 2) {
				// set data and second data names
				if (vInfo.size() > 0) {
					strDataName = (String) vInfo.elementAt(0);
				}
				if (vInfo.size() > 1) {
					strDataName2 = (String) vInfo.elementAt(1);
				}
			}
		}

		// set graph datas and axis labels
		if (m_Graph instanceof CombinedGraph) {
			if (strRowName2 == null || strRowName2.equals("")) {
				strRowName2 = strRowName;
			}
			if (strColumnName == null || strColumnName.equals("")) {
				strColumnName = strRowName;
				strRowName = null;
				if (strColumnName == null || strColumnName.equals("")) {
					strColumnName = strRowName2;
					strRowName2 = null;
				}
			}
			if (strDataName2 == null || strDataName2.equals("")) {
				strDataName2 = strDataName;
			}
			m_CombinedGraph.setSerialAxisLabel(strColumnName);
			m_CombinedGraph.setItemAxisLabel1(strRowName);
			m_CombinedGraph.setItemAxisLabel2(strRowName2);
			m_CombinedGraph.setNumericalAxisLabel1(strDataName);
			m_CombinedGraph.setNumericalAxisLabel2(strDataName2);
			m_CombinedGraph.setGraphData1(this.m_dataVector);
			m_CombinedGraph.setGraphData2(this.m_dataVector);
		} else {
			// Without a column column the row column moves to the serial axis and the item axis
			// stays unlabelled.
			if (strColumnName == null || strColumnName.equals("")) {
				strColumnName = strRowName;
				strRowName = null;
			}
			m_Graph.setSerialAxisLabel(strColumnName);
			m_Graph.setItemAxisLabel(strRowName);
			m_Graph.setNumericalAxisLabel(strDataName);
			m_Graph.setGraphData(this.m_dataVector);
			if (m_Graph instanceof BubbleGraph) {
				m_BubbleGraph.setSizeAxisLabel(strDataName2);
			}
		}

		// return
		return true;
	} // end setGraphData

	/**
	 * Reset GraphPanel object
	 */
	protected void resetGraphObject() {
		// All typed fields are cleared first, so a field left from an earlier graph kind cannot be
		// used. This must run before setGraphData and setDrillDownEffect, which read
		// m_CombinedGraph, m_BubbleGraph and m_PieGraph.
		m_CombinedGraph = null;
		m_BubbleGraph = null;
		m_HistogramGraph = null;
		m_CandleGraph = null;
		m_BarGraph = null;
		m_LineGraph = null;
		m_AreaGraph = null;
		m_PieGraph = null;
		m_RadarGraph = null;
		// The combined and bubble checks stand alone. Only the first matching type in the else-if
		// chain below gets its field set.
		if (m_Graph instanceof CombinedGraph) {
			m_CombinedGraph = (CombinedGraph) m_Graph;
		}
		if (m_Graph instanceof BubbleGraph) {
			m_BubbleGraph = (BubbleGraph) m_Graph;
		}
		if (m_Graph instanceof HistogramGraph) {
			m_HistogramGraph = (HistogramGraph) m_Graph;
		} else if (m_Graph instanceof CandleGraph) {
			m_CandleGraph = (CandleGraph) m_Graph;
		} else if (m_Graph instanceof BarGraph) {
			m_BarGraph = (BarGraph) m_Graph;
		} else if (m_Graph instanceof LineGraph) {
			m_LineGraph = (LineGraph) m_Graph;
		} else if (m_Graph instanceof AreaGraph) {
			m_AreaGraph = (AreaGraph) m_Graph;
		} else if (m_Graph instanceof PieGraph) {
			m_PieGraph = (PieGraph) m_Graph;
		} else if (m_Graph instanceof RadarGraph) {
			m_RadarGraph = (RadarGraph) m_Graph;
		}
	}

	/**
	 * Sets the data to draw.
	 * 
	 */
	public boolean setData() {
		try {
			// reset indexes
			this.resetIndex();

			// reset drill vectors
			this.resetDrillVector();

			// clear zooming effects
			this.clearZoomEffect();

			// get row, second row, col, data, second data column names
			this.theColColLabels = new Vector();
			this.theRowColLabels = new Vector();
			this.theDataColLabels = new Vector();
			this.theRowColLabels2 = new Vector();
			this.theDataColLabels2 = new Vector();
			// The provider vectors are copied, so later changes to them do not affect the current
			// drill levels. Without a data column nothing can be drawn, and the row and column
			// names are not read.
			this.theDataColLabels = (Vector) this.getDataProvider().getDataColumnNames().clone();
			this.theDataColLabels2 = (Vector) this.getDataProvider().getData2ColumnNames().clone();
			if (this.theDataColLabels.size() < 1) {
				return false;
			}
			this.theRowColLabels = (Vector) this.getDataProvider().getRowColumnNames().clone();
			this.theRowColLabels2 = (Vector) this.getDataProvider().getRow2ColumnNames().clone();
			this.theColColLabels = (Vector) this.getDataProvider().getColColumnNames().clone();
		} catch (Exception e) {
			ErrorLog.printError(e);
			return false;
		}
		return true;
	}

	/**
	 * Gets the data to draw
	 * 
	 * @param index_data
	 * @param index_row
	 * @param index_col
	 * @param index_data2
	 * @param index_row2
	 * @param itemPos
	 * @param seriesPos
	 * @return
	 */
	public Vector getData(int index_data, int index_row, int index_col, int index_data2, int index_row2, int itemPos, int seriesPos) {
		if (this.getGraph() == null) {
			return null;
		}

		// check arraylist
		if (this.theDataColLabels == null || this.theDataColLabels.size() < 1 || index_data < 1) {
			return null;
		} else if (this.m_Graph instanceof CombinedGraph) {
			if (this.theDataColLabels2 == null || this.theDataColLabels2.size() < 1 || index_data2 < 1) {
				return null;
			}
		}

		Vector v = new Vector();

		// if non-combined graph type
		Vector vRows = new Vector();
		Vector vCols = new Vector();
		Vector vData = new Vector();

		// add rows
		if (this.theRowColLabels != null && this.theRowColLabels.size() > index_row - 1 && index_row - 1 > -1) {
			vRows.add(this.theRowColLabels.elementAt(index_row - 1).toString());
		} else {
			vRows.add(null);
		}

		// add for combined graph type
		if (this.m_Graph instanceof CombinedGraph) {
			if (this.theRowColLabels2 != null && this.theRowColLabels2.size() > index_row2 - 1 && index_row - 1 > -1) {
				vRows.add(this.theRowColLabels2.elementAt(index_row2 - 1).toString());
			} else {
				vRows.add(null);
			}
		}

		// add columns
		if (this.theColColLabels != null && this.theColColLabels.size() > index_col - 1 && index_col - 1 > -1) {
			vCols.add(this.theColColLabels.elementAt(index_col - 1).toString());
		}

		// add all selected data columns
		vData.add(this.theDataColLabels.elementAt(index_data - 1).toString());

		// add data col2 for combined graph
		if (m_Graph instanceof CombinedGraph) {
			vData.add(this.theDataColLabels2.elementAt(index_data2 - 1).toString());
		} else if (this.m_Graph instanceof BubbleGraph && this.theDataColLabels.size() > 1) {
			vData.add(this.theDataColLabels.elementAt(index_data).toString());
		}

		// sets column information vector (this information will be used in all
		// other methods in this class)
		v.add(vRows);
		v.add(vCols);
		v.add(vData);
		// Later methods of this class read the layout of the last request from here.
		this.m_ColInfo = v;

		// reset drill down information vector
		if (this.m_isDrillUp) {
			if (getDrillInfoVector().size() > 0) {
				getDrillInfoVector().remove(getDrillInfoVector().size() - 1);
			}
		} else {
			Vector vInfo = new Vector();
			if (itemPos > -1) {
				// This test holds only for a combined graph whose m_PointOnGraph is not 0. Every
				// other graph, and a combined graph with m_PointOnGraph 0, takes the else branch
				// and records a step against the first row columns. Inside the branch, only
				// m_PointOnGraph 1 records a step, against the second row columns.
				if ((this.m_Graph instanceof CombinedGraph) && (!(this.m_Graph instanceof CombinedGraph) || this.m_CombinedGraph.m_PointOnGraph != 0)) {
					if (this.m_Graph instanceof CombinedGraph && this.m_CombinedGraph.m_PointOnGraph == 1) {
						vInfo.add(this.theRowColLabels2.elementAt(index_row2 - 2));
						vInfo.add(this.m_ItemObj);
					}
				} else {
					// The drill has already moved m_rowIndex one level down, so the level clicked
					// on is at index_row - 2. For example, clicking at level 1 makes m_rowIndex 2,
					// and the column name is at element 0.
					vInfo.add(this.theRowColLabels.elementAt(index_row - 2));
					vInfo.add(this.m_ItemObj);
				}
			}
			if (seriesPos > -1) {
				vInfo.add(this.theColColLabels.elementAt(index_col - 2));
				vInfo.add(this.m_SeriesObj);
			}
			if (vInfo.size() > 0) {
				getDrillInfoVector().add(vInfo);
			}
		} // end if

		// The provider receives the column layout plus the whole stack of drill filters, one
		// [column, value] pair list per drill level.
		return getDataProvider().getData(v, getDrillInfoVector());
	} // end getData

	/**
	 * Get the current drill information vector
	 * 
	 * @return current drill information vector
	 */
	protected Vector getDrillInfoVector() {
		if (null == this.m_vDrillInfo) {
			this.m_vDrillInfo = new Vector();
		}
		return this.m_vDrillInfo;
	} // end getDrillInfoVector

	/**
	 * save drill down coordinates for drill up
	 */
	public void setDrillDown() {
		if (m_Graph == null) {
			return;
		}

		// A combined graph saves five indexes per level and clears the other kind's stack. Other
		// graphs save four indexes in the order row, series, column, item, which getDrillDown
		// reads back in the same order.
		if (m_Graph instanceof CombinedGraph) {
			if (m_drillVectorCombined == null) {
				m_drillVectorCombined = new Vector();
			}
			if (m_drillVector != null) {
				m_drillVector.removeAllElements();
			}

			Vector v = new Vector();
			v.add(new Integer(m_rowIndex));
			v.add(new Integer(m_rowIndex2));
			v.add(new Integer(m_colIndex));
			v.add(new Integer(m_seriesPos));
			v.add(new Integer(m_itemPos));
			m_drillVectorCombined.add(v);
		} else {
			if (m_drillVector == null) {
				m_drillVector = new Vector();
			}

			if (m_drillVectorCombined != null)
				m_drillVectorCombined.removeAllElements();

			Vector v = new Vector();
			v.add(new Integer(m_rowIndex));
			v.add(new Integer(m_seriesPos));
			v.add(new Integer(m_colIndex));
			v.add(new Integer(m_itemPos));
			m_drillVector.add(v);
		}
	}

	/**
	 * get previous drill down coords for drill up
	 */
	public void getDrillDown() {
		if (m_Graph == null) {
			return;
		}

		if (m_Graph instanceof CombinedGraph) {
			if (m_drillVectorCombined == null) {
				setTopPanelVisible(false);
				return;
			} else if (m_drillVectorCombined.size() < 1) {
				setTopPanelVisible(false);
				return;
			}

			// Pops the newest saved level (last in, first out).
			Vector v = (Vector) m_drillVectorCombined.elementAt(m_drillVectorCombined.size() - 1);
			m_rowIndex = ((Integer) v.elementAt(0)).intValue();
			m_rowIndex2 = ((Integer) v.elementAt(1)).intValue();
			m_colIndex = ((Integer) v.elementAt(2)).intValue();
			m_seriesPos = ((Integer) v.elementAt(3)).intValue();
			m_itemPos = ((Integer) v.elementAt(4)).intValue();
			m_drillVectorCombined.remove(v);
			if (m_drillVectorCombined.size() < 1) {
				setTopPanelVisible(false);
			}
			this.m_isDrillUp = true;
		} else {
			if (m_drillVector == null) {
				setTopPanelVisible(false);
				return;
			} else if (m_drillVector.size() < 1) {
				setTopPanelVisible(false);
				return;
			}

			// The element order here must match the order in which setDrillDown added the values.
			Vector v = (Vector) m_drillVector.elementAt(m_drillVector.size() - 1);
			m_rowIndex = ((Integer) v.elementAt(0)).intValue();
			m_seriesPos = ((Integer) v.elementAt(1)).intValue();
			m_colIndex = ((Integer) v.elementAt(2)).intValue();
			m_itemPos = ((Integer) v.elementAt(3)).intValue();
			m_drillVector.remove(v);
			if (m_drillVector.size() < 1) {
				setTopPanelVisible(false);
			}
		}
		this.m_isDrillUp = true;
	}

	/**
	 * Reset indexes for drill down and switching
	 */
	public void resetIndex() {
		// Levels are 1-based and start at the top level. A position of -1 means no item or series
		// has been drilled.
		m_dataIndex = 1;
		m_rowIndex = 1;
		m_colIndex = 1;

		m_seriesPos = -1;
		m_itemPos = -1;
		m_dataIndex2 = 1;
		m_rowIndex2 = 1;
	}

	/**
	 * Reset the vector for drill down and clear its existing elements
	 */
	public void resetDrillVector() {

		// With no graph, the graph kind is unknown, so both stacks are cleared.
		if (this.m_Graph == null) {
			if (this.m_drillVectorCombined != null)
				this.m_drillVectorCombined.removeAllElements();
			if (this.m_drillVector != null)
				this.m_drillVector.removeAllElements();
			return;
		} else if (m_Graph instanceof CombinedGraph) {
			if (m_drillVectorCombined != null) {
				if (m_drillVectorCombined.size() >= 1) {
					m_drillVectorCombined.removeAllElements();
				}
			}
			setTopPanelVisible(false);
		} else {
			if (m_drillVector != null) {
				if (m_drillVector.size() >= 1) {
					m_drillVector.removeAllElements();
				}
			}
			setTopPanelVisible(false);
		}
	}

	/**
	 * Setup the graph data table with the required information, sub information
	 * that needs to be drawn out for the graph data, etc.
	 * 
	 * @see #refreshGraphDataTable
	 */
	public void refreshGraphData() {
		if (this.isGraphDataVisible()) {
			this.refreshGraphDataTable();

			if (this.m_splitPanel != null) {
				// Divider location 1.0 with size 0 leaves no room for the data table. 0.7 gives
				// the graph 70% of the height.
				this.m_splitPanel.setDividerLocation(0.7d);
				this.m_splitPanel.setDividerSize(5);
			} // end if
		} else {
			if (this.m_splitPanel != null) {
				this.m_splitPanel.setDividerLocation(1.0d);
				this.m_splitPanel.setDividerSize(0);
			} // end if
		} // end if
		this.m_GraphDataPanel.setVisible(this.isGraphDataVisible());
	} // end refreshGraphData

	/**
	 * Refresh the GraphDataTable with only the required information that need
	 * to be displayed out there. This will be used along with the
	 * <tt>setGraphDataVisible</tt> method.
	 * 
	 * @see #refreshGraphData
	 * @see #setGraphDataVisible
	 */
	public void refreshGraphDataTable() {
		if (null == this.m_graphdatatableModel)
			return;

		if (null != this.m_dataVector && this.m_dataVector.size() >= 2) {
			// Skips the reset when the model already holds this same vector.
			if (m_graphdatatableModel.getDataVector() == m_dataVector)
				return;

			// the first row holds the column names
			Vector vList = (Vector) this.m_dataVector.elementAt(0);
			// the table gets a copy: removing its header row must leave the graph's data whole
			this.m_graphdatatableModel.setDataVector((Vector) this.m_dataVector.clone(), vList);

			// Row 0 was used above as the column identifiers, so it is removed from the displayed
			// rows.
			if (this.m_graphdatatableModel.getRowCount() > 1) {
				this.m_graphdatatableModel.removeRow(0);
			}

		} else {
			this.m_graphdatatableModel.setDataVector(new Vector(), new Vector());
		} // end if
	} // end refreshGraphDataTable

	/**
	 * Set effects or special features to the graph itself, drill down/zoom in,
	 * etc.
	 * 
	 * @see #removeDrillDownEffect
	 */
	public void setDrillDownEffect() {

		if (m_Graph == null || theRowColLabels == null || theColColLabels == null) {
			return;
		}

		GraphZAxisDetail zAxis1Properties = null;
		GraphZAxisDetail zAxis2Properties = null;
		GraphYAxisDetail yAxis1Properties = null;
		GraphYAxisDetail yAxis2Properties = null;

		GraphXAxisDetail xAxisProperties = m_Graph.getXAxisProperties();
		if (m_Graph instanceof CombinedGraph) {
			zAxis1Properties = m_CombinedGraph.getZAxis1Properties();
			zAxis2Properties = m_CombinedGraph.getZAxis2Properties();
			yAxis1Properties = m_CombinedGraph.getYAxis1Properties();
			yAxis2Properties = m_CombinedGraph.getYAxis2Properties();

			// Restores the tooltip flags that removeDrillDownEffect saved (two for a combined
			// graph: bar then line; one otherwise). The vector is then dropped, so the flags are
			// restored only once. A size that does not match the graph kind is ignored.
			if (this.m_vIsTooltipVisible != null && m_vIsTooltipVisible.size() == 2) {
				m_CombinedGraph.getBarGraph().setTooltipVisible(((Boolean) m_vIsTooltipVisible.elementAt(0)).booleanValue());
				m_CombinedGraph.getLineGraph().setTooltipVisible(((Boolean) m_vIsTooltipVisible.elementAt(1)).booleanValue());
				this.m_vIsTooltipVisible = null;
			} // end if

			if (this.m_vIsGraphNotesVisible != null && m_vIsGraphNotesVisible.size() == 2) {
				m_CombinedGraph.getBarGraph().setGraphNotesVisible(((Boolean) m_vIsGraphNotesVisible.elementAt(0)).booleanValue());
				m_CombinedGraph.getLineGraph().setGraphNotesVisible(((Boolean) m_vIsGraphNotesVisible.elementAt(1)).booleanValue());
				this.m_vIsGraphNotesVisible = null;
			} // end if
		} else {
			yAxis1Properties = m_Graph.getYAxisProperties();
			zAxis1Properties = m_Graph.getZAxisProperties();
			if (this.m_vIsTooltipVisible != null && m_vIsTooltipVisible.size() == 1) {
				m_Graph.setTooltipVisible(((Boolean) m_vIsTooltipVisible.elementAt(0)).booleanValue());
				this.m_vIsTooltipVisible = null;
			} // end if

			if (this.m_vIsGraphNotesVisible != null && m_vIsGraphNotesVisible.size() == 1) {
				m_Graph.setGraphNotesVisible(((Boolean) m_vIsGraphNotesVisible.elementAt(0)).booleanValue());
				this.m_vIsGraphNotesVisible = null;
			} // end if
		} // end if

		String strZLabel = m_Graph.getItemAxisLabel();
		if (!(m_Graph instanceof PieGraph) && (strZLabel == null || strZLabel.equals(""))) {
			zAxis1Properties.setZAxisVisible(false);
		} else {
			if (!zAxis1Properties.getZAxisVisible()) {
				zAxis1Properties.setZAxisVisible(true);
			}
		}

		if (m_Graph instanceof CombinedGraph) {
			String strItem1 = m_CombinedGraph.getItemAxisLabel1();
			if (strItem1 != null && !strItem1.equals("")) {
				zAxis1Properties.setZAxisVisible(true);
			} else {
				zAxis1Properties.setZAxisVisible(false);
			}

			String strItem2 = m_CombinedGraph.getItemAxisLabel2();
			if (strItem2 != null && !strItem2.equals("")) {
				zAxis2Properties.setZAxisVisible(true);
			} else {
				zAxis2Properties.setZAxisVisible(false);
			}
		}

		// x axis labels can be drilled only while column levels remain
		if (m_colIndex + 1 > theColColLabels.size()) {
			xAxisProperties.setAxisLabelDrillDownEnable(false);
		} else {
			xAxisProperties.setAxisLabelDrillDownEnable(true);
		}

		if (m_rowIndex + 1 > theRowColLabels.size()) {
			zAxis1Properties.setAxisLabelDrillDownEnable(false);
		} else {
			zAxis1Properties.setAxisLabelDrillDownEnable(true);
		}

		if (m_Graph instanceof CombinedGraph) {
			if (m_rowIndex2 + 1 > theRowColLabels2.size()) {
				zAxis2Properties.setAxisLabelDrillDownEnable(false);
			} else {
				zAxis2Properties.setAxisLabelDrillDownEnable(true);
			}

			// Without column columns the x axis carries the row values, so its drilling follows
			// the row levels instead.
			if (theColColLabels.size() == 0) {
				if ((theRowColLabels.size() > 0 && m_rowIndex + 1 > theRowColLabels.size()) || (theRowColLabels2.size() > 0 && m_rowIndex2 + 1 > theRowColLabels2.size())) {
					xAxisProperties.setAxisLabelDrillDownEnable(false);
				} else {
					xAxisProperties.setAxisLabelDrillDownEnable(true);
				}
			}
		}

		if (m_Graph instanceof CombinedGraph) {
			if (m_rowIndex + 1 > theRowColLabels.size() && m_colIndex + 1 > theColColLabels.size()) {
				m_CombinedGraph.getBarGraph().setDrillDownEnable(false);
				m_CombinedGraph.getBarGraph().setMouseOverEffectEnable(false);
				m_Graph.setCursor(Cursor.getDefaultCursor());
			} else {
				m_CombinedGraph.getBarGraph().setDrillDownEnable(true);
				m_CombinedGraph.getBarGraph().setMouseOverEffectEnable(true);
			}

			if (m_rowIndex2 + 1 > theRowColLabels2.size() && m_colIndex + 1 > theColColLabels.size()) {
				m_CombinedGraph.getLineGraph().setDrillDownEnable(false);
				m_CombinedGraph.getLineGraph().setMouseOverEffectEnable(false);
				m_Graph.setCursor(Cursor.getDefaultCursor());
			} else {
				m_CombinedGraph.getLineGraph().setDrillDownEnable(true);
				m_CombinedGraph.getLineGraph().setMouseOverEffectEnable(true);
			}
			if (m_rowIndex + 1 > theRowColLabels.size() && m_rowIndex2 + 1 > theRowColLabels2.size() && m_colIndex + 1 > theColColLabels.size()) {
				m_Graph.setDrillDownEnable(false);
				m_Graph.setMouseOverEffectEnable(false);
				m_Graph.setCursor(Cursor.getDefaultCursor());
			} else {
				m_Graph.setDrillDownEnable(true);
				m_Graph.setMouseOverEffectEnable(true);
			}
		} else {
			if (theColColLabels.size() == 0) {
				if (theRowColLabels.size() > 0 && m_rowIndex + 1 > theRowColLabels.size()) {
					xAxisProperties.setAxisLabelDrillDownEnable(false);
				} else {
					xAxisProperties.setAxisLabelDrillDownEnable(true);
				}
			}

			if (m_rowIndex + 1 > theRowColLabels.size() && m_colIndex + 1 > theColColLabels.size()) {
				m_Graph.setDrillDownEnable(false);
				m_Graph.setMouseOverEffectEnable(false);
				m_Graph.setCursor(Cursor.getDefaultCursor());
			} else {
				m_Graph.setDrillDownEnable(true);
				m_Graph.setMouseOverEffectEnable(true);
			}
		}

		// For a pie graph with only one kind of category column, drilling follows whichever kind
		// exists. This overrides the z axis and the graph-wide flags set above.
		if (m_Graph instanceof PieGraph) {
			if (theColColLabels.size() == 0 || theRowColLabels.size() == 0) {
				if ((theColColLabels.size() != 0 && m_colIndex + 1 > theColColLabels.size()) || (theColColLabels.size() == 0 && theRowColLabels.size() > 0 && m_rowIndex + 1 > theRowColLabels.size())) {
					zAxis1Properties.setAxisLabelDrillDownEnable(false);
					m_PieGraph.setDrillDownEnable(false);
					m_PieGraph.setMouseOverEffectEnable(false);
					m_PieGraph.setCursor(Cursor.getDefaultCursor());
				} else {
					zAxis1Properties.setAxisLabelDrillDownEnable(true);
					m_PieGraph.setDrillDownEnable(true);
					m_PieGraph.setMouseOverEffectEnable(true);
				}
			}
		}

		// set value mapping and data format
		if (m_dataVector == null || m_ColInfo == null || m_ColInfo.size() <= 0) {
			// do nothing if filtered data vector is null or no column
			// information exists
		} else {
			String strRow = m_Graph.getSerialAxisLabel();
			String strRow1 = null;
			String strRow2 = null;
			String strLabel1 = null;
			String strLabel2 = null;
			if (m_Graph instanceof CombinedGraph) {
				strLabel1 = m_CombinedGraph.getNumericalAxisLabel1();
				strLabel2 = m_CombinedGraph.getNumericalAxisLabel2();
				strRow1 = m_CombinedGraph.getItemAxisLabel1();
				strRow2 = m_CombinedGraph.getItemAxisLabel2();
				if (strRow != null && m_mapValues.get(strRow) != null) {
					xAxisProperties.setAxisDisplayMap((Vector) m_mapValues.get(strRow));
				}
				if (strLabel1 != null && m_mapValues.get(strLabel1) != null) {
					yAxis1Properties.setAxisDisplayMap((Vector) m_mapValues.get(strLabel1));
				}
				if (strRow1 != null && m_mapValues.get(strRow1) != null) {
					zAxis1Properties.setAxisDisplayMap((Vector) m_mapValues.get(strRow1));
				}
				if (strLabel2 != null && m_mapValues.get(strLabel2) != null) {
					yAxis2Properties.setAxisDisplayMap((Vector) m_mapValues.get(strLabel2));
				}
				if (strRow2 != null && m_mapValues.get(strRow2) != null) {
					zAxis2Properties.setAxisDisplayMap((Vector) m_mapValues.get(strRow2));
				}

				this.setDataFormat(strRow, xAxisProperties);
				this.setDataFormat(strLabel1, yAxis1Properties);
				this.setDataFormat(strRow1, zAxis1Properties);
				this.setDataFormat(strLabel2, yAxis2Properties);
				this.setDataFormat(strRow2, zAxis2Properties);

				if (zAxis1Properties.getAxisNameVisible()) {
					zAxis1Properties.setAxisName(strRow1);
				}
				if (xAxisProperties.getAxisNameVisible()) {
					xAxisProperties.setAxisName(strRow);
				}
				if (yAxis1Properties.getAxisNameVisible()) {
					yAxis1Properties.setAxisName(strLabel1);
				}
				if (yAxis2Properties.getAxisNameVisible()) {
					yAxis2Properties.setAxisName(strLabel2);
				}
				if (zAxis2Properties.getAxisNameVisible()) {
					zAxis2Properties.setAxisName(strRow2);
				}
			} else {
				strLabel1 = m_Graph.getNumericalAxisLabel();
				strRow1 = m_Graph.getItemAxisLabel();
				if (strRow != null && m_mapValues.get(strRow) != null) {
					xAxisProperties.setAxisDisplayMap((Vector) m_mapValues.get(strRow));
				}
				if (strLabel1 != null && m_mapValues.get(strLabel1) != null) {
					yAxis1Properties.setAxisDisplayMap((Vector) m_mapValues.get(strLabel1));
				}
				if (strRow1 != null && m_mapValues.get(strRow1) != null) {
					zAxis1Properties.setAxisDisplayMap((Vector) m_mapValues.get(strRow1));
				}

				this.setDataFormat(strRow, xAxisProperties);
				this.setDataFormat(strLabel1, yAxis1Properties);
				this.setDataFormat(strRow1, zAxis1Properties);

				if (yAxis1Properties.getAxisNameVisible()) {
					yAxis1Properties.setAxisName(strLabel1);
				}
				if (zAxis1Properties.getAxisNameVisible()) {
					zAxis1Properties.setAxisName(strRow1);
				}
				if (xAxisProperties.getAxisNameVisible()) {
					xAxisProperties.setAxisName(strRow);
				}
			}
		} // end if

		// The axis detail objects are written back after changing them, so the graph picks up
		// every change made above.
		m_Graph.setXAxisProperties(xAxisProperties);
		if (m_Graph instanceof CombinedGraph) {
			m_CombinedGraph.setYAxis1Properties(yAxis1Properties);
			m_CombinedGraph.setYAxis2Properties(yAxis2Properties);
			m_CombinedGraph.setZAxis1Properties(zAxis1Properties);
			m_CombinedGraph.setZAxis2Properties(zAxis2Properties);
		} else {
			m_Graph.setYAxisProperties(yAxis1Properties);
			m_Graph.setZAxisProperties(zAxis1Properties);
		}
	} // end setDrillDownEffect

	/**
	 * Remove the effect from the graph itself, that was set using by the method
	 * <tt>setDrillDownEffect</tt>, drill down, zoom in, etc.
	 * 
	 * @see #setDrillDownEffect
	 */
	public void removeDrillDownEffect() {
		if (m_Graph == null || theRowColLabels == null || theColColLabels == null) {
			return;
		}

		GraphZAxisDetail zAxis1Properties = null;
		GraphZAxisDetail zAxis2Properties = null;
		GraphYAxisDetail yAxis1Properties = null;
		GraphYAxisDetail yAxis2Properties = null;

		// The current tooltip and note visibility are saved here before being turned off, so a
		// later setDrillDownEffect can put them back.
		if (this.m_vIsTooltipVisible == null) {
			this.m_vIsTooltipVisible = new Vector();
		} else {
			this.m_vIsTooltipVisible.removeAllElements();
		} // end if

		if (this.m_vIsGraphNotesVisible == null) {
			this.m_vIsGraphNotesVisible = new Vector();
		} else {
			this.m_vIsGraphNotesVisible.removeAllElements();
		} // end if

		GraphXAxisDetail xAxisProperties = m_Graph.getXAxisProperties();
		if (m_Graph instanceof CombinedGraph) {
			zAxis1Properties = m_CombinedGraph.getZAxis1Properties();
			zAxis2Properties = m_CombinedGraph.getZAxis2Properties();
			yAxis1Properties = m_CombinedGraph.getYAxis1Properties();
			yAxis2Properties = m_CombinedGraph.getYAxis2Properties();

		} else {
			yAxis1Properties = m_Graph.getYAxisProperties();
			zAxis1Properties = m_Graph.getZAxisProperties();
		}

		xAxisProperties.setAxisLabelDrillDownEnable(false);
		zAxis1Properties.setAxisLabelDrillDownEnable(false);

		if (m_Graph instanceof CombinedGraph) {
			zAxis2Properties.setAxisLabelDrillDownEnable(false);

			m_CombinedGraph.getBarGraph().setDrillDownEnable(false);
			m_CombinedGraph.getBarGraph().setMouseOverEffectEnable(false);
			m_CombinedGraph.getLineGraph().setDrillDownEnable(false);
			m_CombinedGraph.getLineGraph().setMouseOverEffectEnable(false);

			this.m_vIsTooltipVisible.add(new Boolean(m_CombinedGraph.getBarGraph().getTooltipVisible()));
			this.m_vIsTooltipVisible.add(new Boolean(m_CombinedGraph.getLineGraph().getTooltipVisible()));
			this.m_vIsGraphNotesVisible.add(new Boolean(m_CombinedGraph.getBarGraph().getGraphNotesVisible()));
			this.m_vIsGraphNotesVisible.add(new Boolean(m_CombinedGraph.getLineGraph().getGraphNotesVisible()));
			m_CombinedGraph.getBarGraph().setTooltipVisible(false);
			m_CombinedGraph.getLineGraph().setTooltipVisible(false);
			m_CombinedGraph.getBarGraph().setGraphNotesVisible(false);
			m_CombinedGraph.getLineGraph().setGraphNotesVisible(false);
			m_Graph.setCursor(Cursor.getDefaultCursor());
		} else {
			m_Graph.setDrillDownEnable(false);
			m_Graph.setMouseOverEffectEnable(false);

			this.m_vIsTooltipVisible.add(new Boolean(m_Graph.getTooltipVisible()));
			this.m_vIsGraphNotesVisible.add(new Boolean(m_Graph.getGraphNotesVisible()));
			m_Graph.setTooltipVisible(false);
			m_Graph.setGraphNotesVisible(false);
			m_Graph.setCursor(Cursor.getDefaultCursor());
		}

		m_Graph.setXAxisProperties(xAxisProperties);
		if (m_Graph instanceof CombinedGraph) {
			m_CombinedGraph.setYAxis1Properties(yAxis1Properties);
			m_CombinedGraph.setYAxis2Properties(yAxis2Properties);
			m_CombinedGraph.setZAxis1Properties(zAxis1Properties);
			m_CombinedGraph.setZAxis2Properties(zAxis2Properties);
		} else {
			m_Graph.setYAxisProperties(yAxis1Properties);
			m_Graph.setZAxisProperties(zAxis1Properties);
		} // end if
	} // end removeDrillDownEffect

	/**
	 * Shows or hides the topPanel of this class
	 * 
	 * @param visible
	 *            a boolean flag to show/hide the topPanel
	 */
	protected void setTopPanelVisible(boolean visible) {
		if (m_TopPanel != null) {
			m_TopPanel.setVisible(visible);
		}

		// Hiding the top panel is also the full drill reset. Both drill stacks, the recorded drill
		// details, the path label and the three path texts are cleared. Callers use it that way,
		// so showing and hiding the panel must stay tied to this cleanup.
		if (!visible) {
			if (this.m_drillVectorCombined != null) {
				this.m_drillVectorCombined.removeAllElements();
			}

			if (this.m_drillVector != null) {
				this.m_drillVector.removeAllElements();
			}

			if (m_vecDrillDownDetail != null) {
				getDrillDownDetailVector().removeAllElements();
			}

			if (m_hierarchy != null) {
				m_hierarchy.setText("");
			}
			barText = "";
			xText = "";
			zText = "";
		}
	}

	protected void setErrorMessage() {
		this.setTopPanelVisible(false);
		barText = "";
		xText = "";
		zText = "";
	}

	protected void resetErrorMessage() {
	}

	/**
	 * Perform the drill down to a particular bar series/item the user have had
	 * selected and wanted so.
	 * 
	 * @param drillDownDetail
	 *            the user selected details for drill down
	 */
	public void drillDown(DrillDownDetail drillDownDetail) {
		this.drillDown(drillDownDetail, false);
	} // end drillDown

	/**
	 * Perform the drill down to a particular bar series/item the user had
	 * selected to drill down into.
	 * 
	 * @param drillDownDetail
	 *            the user selected details for drill down
	 * @param isForcedDrill
	 *            if true, the detail is not recorded in the drill down detail
	 *            vector
	 */
	public void drillDown(DrillDownDetail drillDownDetail, boolean isForcedDrill) {

		// begin progressing...
		this.startProgress(ResourceManager.getString(ResourceManager.GRAPHEX, "MSG_TEXT_DRILLDOWN") + "...");

		// add this drill down detail, if it was not called internally
		if (!isForcedDrill) {
			// internal reset the following members
			this.m_DrillColumns = new String[][] { null, null };
			// Cleared together with m_DrillColumns each time a detail is recorded.
			this.m_DrillValues = new Object[][] { null, null };

			// then add this new drill down detail
			this.getDrillDownDetailVector().addElement(drillDownDetail);
		} // end if

		// get detail details
		int itemPos = drillDownDetail.getDrilledItemIndex();
		int seriesPos = drillDownDetail.getDrilledSeriesIndex();

		boolean bToDrill = false;

		// get current selected row and columns, item string, column string
		String strColName = "";
		String strItemName = "";

		// save the current coordinates for drill up
		setDrillDown();
		Object selectedCol = drillDownDetail.getDrilledSeriesName();
		this.m_SeriesObj = selectedCol;
		if (selectedCol != null) {
			strColName = selectedCol.toString();
		}
		Object selectedRow = drillDownDetail.getDrilledItemName();
		this.m_ItemObj = selectedRow;
		if (selectedRow != null) {
			strItemName = selectedRow.toString();
		}

		// if drill column value is null
		if (this.m_ItemObj == null) {
			itemPos = -1;
		} // end if

		// if there is no second columns then the first column is series column
		if ((this.theColColLabels.size() < 1) && !(m_Graph instanceof PieGraph)) {
			itemPos = seriesPos;
			strItemName = strColName;
			this.m_ItemObj = this.m_SeriesObj;
			seriesPos = -1;
			strColName = "";
			this.m_SeriesObj = null;
		} // end if

		// for a pie graph without row columns the item is the series
		if ((this.theRowColLabels.size() < 1) && (m_Graph instanceof PieGraph)) {
			seriesPos = itemPos;
			strColName = strItemName;
			this.m_SeriesObj = this.m_ItemObj;
			itemPos = -1;
			strItemName = "";
			this.m_ItemObj = null;
		} // end if

		// determine whether to drill down or not
		if (itemPos != -1 && seriesPos != -1) // b3
		{
			createDrillPath(drillDownDetail);
			if ((m_Graph instanceof CombinedGraph) && (!(m_Graph instanceof CombinedGraph) || m_CombinedGraph.m_PointOnGraph != 0)) {
				if (m_Graph instanceof CombinedGraph && m_CombinedGraph.m_PointOnGraph == 1) {
					if (m_rowIndex2 > 0 && m_colIndex > 0 && (m_rowIndex2 + 1 <= theRowColLabels2.size() || m_colIndex + 1 <= theColColLabels.size())) {
						bToDrill = true;
						m_seriesPos = -1;
						m_itemPos = -1;

						// check conditions whether to drill down or not
						if (m_rowIndex2 + 1 <= theRowColLabels2.size()) {
							m_rowIndex2 += 1;
							this.m_itemPos = itemPos + 1;
						}

						if (m_colIndex + 1 <= theColColLabels.size()) {
							this.m_colIndex += 1;
							this.m_seriesPos = seriesPos + 1;
						} // end if
					} // end if
				}
			} else {
				if (m_rowIndex > 0 && m_colIndex > 0 && (m_rowIndex + 1 <= theRowColLabels.size() || m_colIndex + 1 <= theColColLabels.size())) {
					bToDrill = true;
					m_seriesPos = -1;
					m_itemPos = -1;

					// check conditions whether to drill down or not
					if (m_rowIndex + 1 <= theRowColLabels.size()) {
						this.m_rowIndex += 1;
						// Positions are stored 1-based here, so a clicked item 0 becomes 1. A
						// value of -1 means nothing on that axis was drilled.
						this.m_itemPos = itemPos + 1;
					}

					if (m_colIndex + 1 <= theColColLabels.size()) {
						this.m_colIndex += 1;
						this.m_seriesPos = seriesPos + 1;
					} // end if
				} // end if
			}
		} else if (itemPos != -1 && seriesPos == -1) // b1
		{
			createDrillPath(drillDownDetail);
			if ((m_Graph instanceof CombinedGraph) && (!(m_Graph instanceof CombinedGraph) || m_CombinedGraph.m_PointOnGraph != 0)) {
				if (m_Graph instanceof CombinedGraph && m_CombinedGraph.m_PointOnGraph == 1) {
					if (m_rowIndex2 > 0 && m_rowIndex2 + 1 <= theRowColLabels2.size()) {
						bToDrill = true;

						this.m_rowIndex2 += 1;
						this.m_seriesPos = -1;
						this.m_itemPos = itemPos + 1;
					} // end if
				}
			} else {
				if (m_rowIndex > 0 && m_rowIndex + 1 <= theRowColLabels.size()) {
					bToDrill = true;

					this.m_rowIndex += 1;
					this.m_seriesPos = -1;
					this.m_itemPos = itemPos + 1;
				}// end if
			}
		} else if (itemPos == -1 && seriesPos != -1) // b2
		{
			createDrillPath(drillDownDetail);
			// Only this branch sets the wait cursor here. stopProgress restores it.
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// check conditions whether to drill down or not
			if (m_colIndex > 0 && (m_colIndex + 1 <= theColColLabels.size())) {
				bToDrill = true;

				this.m_colIndex += 1;
				this.m_seriesPos = seriesPos + 1;
				this.m_itemPos = -1;
			} // end if
		} else {
			// finish and leave this method
			this.stopProgress();
			return;
		} // end if

		// if need to drill down then do it...
		if (bToDrill == true) {
			this.m_isDrillUp = false;
			if (!this.drawGraph()) {
				this.setErrorMessage();
			} else {
				this.resetErrorMessage();

				// update the graph layout
				this.reDrawGraph();

				// set the drilled path label
				this.setTopPanelVisible(true);
			} // end if
		} // end if

		// stop progress...
		this.stopProgress();
	} // end drillDown

	/**
	 * Perform the drill up from the last selected row/column to the zero or one
	 * previous selected row/column.
	 * 
	 */
	public void drillUp() {

		// Restores the indexes saved by the last setDrillDown and sets m_isDrillUp, so the
		// following drawGraph makes getData pop the newest drill filter. When the saved stack
		// becomes empty, setTopPanelVisible(false) also clears the drill down detail vector.
		this.getDrillDown();

		if (!this.drawGraph()) {
			this.setErrorMessage();
		} else {
			if (getDrillDownDetailVector().size() >= 1) {
				this.barText = "";
				this.zText = "";
				this.xText = "";
				// The path label is rebuilt from every detail except the newest one, and then the
				// newest one is removed. With a single detail nothing is removed here, because
				// emptying the drill stack has already cleared the vector.
				int iNewIndex = this.getDrillDownDetailVector().size() - 2;
				if (this.getDrillDownDetailVector().size() > 1) {
					for (int i = 0; i <= iNewIndex; i++) {
						createDrillPath((DrillDownDetail) this.getDrillDownDetailVector().elementAt(i));
					} // end for
					this.getDrillDownDetailVector().removeElementAt(this.getDrillDownDetailVector().size() - 1);
				} // end if
			} // end if

			this.resetErrorMessage();

			// redraw the graph
			this.reDrawGraph();
		} // end if

		// The top panel is shown again only while saved drill levels remain.
		if (m_Graph instanceof CombinedGraph) {
			if (m_drillVectorCombined.size() > 0)
				this.setTopPanelVisible(true);
		} else {
			if (m_drillVector.size() > 0)
				this.setTopPanelVisible(true);
		} // end if
		this.m_isDrillUp = false;
	} // end drillUp

	/**
	 * Get the vector that holds the drill down detail values
	 * 
	 * @return the vector that holds the drill down detail values
	 */
	protected Vector getDrillDownDetailVector() {
		// if null then create an empty vector
		if (null == this.m_vecDrillDownDetail) {
			this.m_vecDrillDownDetail = new Vector();
		} // end if

		// return results
		return this.m_vecDrillDownDetail;
	} // end getDrillDownDetailVector

	/**
	 * Build and construct the drill path labels, order of drill down
	 * 
	 * @param drillDownDetail
	 *            user selected drill down details
	 */
	protected void createDrillPath(DrillDownDetail drillDownDetail) {
		// Three path texts are kept: barText for steps with both an item and a series, zText for
		// item-only steps and xText for series-only steps. The kind of the current step absorbs
		// the other two texts as a prefix. For example, series A and then item B gives zText "A
		// <separator> B".
		if (drillDownDetail == null) {
			this.barText = "";
			this.zText = "";
			this.xText = "";
			return;
		}
		int xPos = drillDownDetail.getDrilledItemIndex();
		int zPos = drillDownDetail.getDrilledSeriesIndex();
		String xStr = "";
		String zStr = "";

		// clear previous data
		StringBuffer strbuf = new StringBuffer();

		Object selectedCol = drillDownDetail.getDrilledSeriesName();
		if (selectedCol != null) { // column
			zStr = selectedCol.toString();
		} else {
			zPos = -1;
		}
		Object selectedRow = drillDownDetail.getDrilledItemName();
		if (selectedRow != null) { // row
			xStr = selectedRow.toString();
		} else {
			xPos = -1;
		}

		// Uses the graph's indexes for presence and also treats a null name as absent.
		if (zPos != -1 && xPos != -1) {
			if (!zStr.equals("") && !xStr.equals("")) {
				strbuf.append(zStr).append(", ").append(xStr);
			} else {
				strbuf.append(zStr).append(xStr);
			}

			if (!this.barText.equals("") && this.barText != null) {
				strbuf.insert(0, " ");
				strbuf.insert(0, LABEL_DRILLDOWN_PATH_SEPARATOR);
				strbuf.insert(0, " ");
				this.barText = this.barText + strbuf.toString();
			} else {
				this.barText = strbuf.toString();
			}

			if (this.zText != null && !this.zText.equals("")) {
				strbuf.setLength(0);
				strbuf.append(this.zText).append(" ").append(LABEL_DRILLDOWN_PATH_SEPARATOR).append(" ").append(this.barText);
				this.barText = strbuf.toString();
				this.zText = "";
			}

			if (this.xText != null && !this.xText.equals("")) {
				strbuf.setLength(0);
				strbuf.append(this.xText).append(" ").append(LABEL_DRILLDOWN_PATH_SEPARATOR).append(" ").append(this.barText);
				this.barText = strbuf.toString();
				this.xText = "";
			}

			// Only the text of the current step's kind is shown. The other texts were merged into
			// it above.
			this.m_hierarchy.setText(LABEL_DRILLDOWN_PATH + "  " + this.barText);
		} else if (xPos != -1 && zPos == -1) {
			if (this.zText != null && !this.zText.equals("")) {
				strbuf.append(" ").append(LABEL_DRILLDOWN_PATH_SEPARATOR).append(" ").append(xStr);
				this.zText = this.zText + strbuf.toString();
			} else {
				this.zText = xStr;
			}

			if (this.barText != null && !this.barText.equals("")) {
				strbuf.setLength(0);
				strbuf.append(this.barText).append(" ").append(LABEL_DRILLDOWN_PATH_SEPARATOR).append(" ").append(this.zText);
				this.zText = strbuf.toString();
				this.barText = "";
			}

			if (this.xText != null && !this.xText.equals("")) {
				strbuf.setLength(0);
				strbuf.append(this.xText).append(" ").append(LABEL_DRILLDOWN_PATH_SEPARATOR).append(" ").append(this.zText);
				this.zText = strbuf.toString();
				this.xText = "";
			}

			this.m_hierarchy.setText(LABEL_DRILLDOWN_PATH + "  " + this.zText);
		} else if (xPos == -1 && zPos != -1) {
			if (this.xText != null && !this.xText.equals("")) {
				strbuf.append(" ").append(LABEL_DRILLDOWN_PATH_SEPARATOR).append(" ").append(zStr);
				this.xText = this.xText + strbuf.toString();
			} else {
				this.xText = zStr;
			}

			if (this.barText != null && !this.barText.equals("")) {
				strbuf.setLength(0);
				strbuf.append(this.barText).append(" ").append(LABEL_DRILLDOWN_PATH_SEPARATOR).append(" ").append(this.xText);
				this.xText = strbuf.toString();
				this.barText = "";
			}

			if (this.zText != null && !this.zText.equals("")) {
				strbuf.setLength(0);
				strbuf.append(this.zText).append(" ").append(LABEL_DRILLDOWN_PATH_SEPARATOR).append(" ").append(this.xText);
				this.xText = strbuf.toString();
				this.zText = "";
			}

			this.m_hierarchy.setText(LABEL_DRILLDOWN_PATH + "  " + this.xText);
		}
	}

	/**
	 * Set the format informations for all columns.
	 * 
	 * @param strColumn
	 *            the column name
	 * @param adet
	 *            the axis detail to format
	 */
	public void setDataFormat(String strColumn, AxisDetail adet) {
		if (this.m_dataFormat != null && this.m_dataFormat.size() >= 1 && strColumn != null) {
			Vector fmtVector = null;
			try {
				fmtVector = (Vector) this.m_dataFormat.get(strColumn);
				if (fmtVector != null) {
					// Element 0 selects the layout. Type 2 is [2, format, user data] and type 1 is
					// [1, negative rep, max fraction digits, comma flag, unit text, unit
					// position]. These are the layouts setDataProvider builds by default.
					int type = ((Integer) fmtVector.elementAt(0)).intValue();
					if (type == FormatDialog.DATE_FORMAT)
					{
						String strFormat = fmtVector.elementAt(1).toString();
						String userData = fmtVector.elementAt(2).toString();
						if (!userData.equals("")) {
							// For example, format F with user data U gives the label format "F U".
							// Empty user data leaves F unchanged.
							strFormat = strFormat + " " + userData;
						}
						adet.setAxisLabelFormat(strFormat);
					} // end if
					else if (type == FormatDialog.NUMBER_FORMAT)
					{
						// just to make sure there is no time format involved
						adet.setAxisLabelFormat(null);

						// then set the numerous number format settings
						adet.setNegativeValueRep(((Integer) fmtVector.elementAt(1)).intValue());
						adet.setMaximumFractionDigit(((Integer) fmtVector.elementAt(2)).intValue());
						adet.setCommaFormatted(((Boolean) fmtVector.elementAt(3)).booleanValue());
						if (fmtVector.elementAt(4) != null && !fmtVector.elementAt(4).equals("")) {
							adet.setUnitText(fmtVector.elementAt(4).toString());
						} else {
							adet.setUnitText("");
						}
						adet.setUnitPosition(((Boolean) fmtVector.elementAt(5)).booleanValue());
					}
				} // end if
			} // end try
			catch (Exception exc) {
				exc = null;
			} // end try
			fmtVector = null;
		} // end
		return;
	} // end setDataFormat

	/**
	 * Show the format dialog where user can adjust the value formats.
	 * 
	 * @param parent
	 *            the parent frame
	 */
	public boolean showFormatDialog(Frame parent) {

		// status...
		boolean isFormatOK = false;
		this.setStatus(ResourceManager.getString(ResourceManager.GRAPHEX, "MSG_TEXT_VALUE_FORMAT") + "...");

		// display dialog
		FormatDialog formatdlg = new FormatDialog(this);
		// The dialog edits a copy, so a cancel leaves the current formats unchanged.
		formatdlg.setValues((Hashtable) m_dataFormat.clone());
		formatdlg.show();
		if (formatdlg.isOkPressed()) {
			this.startProgress(ResourceManager.getString(ResourceManager.GRAPHEX, "MSG_TEXT_VALUE_FORMAT") + "...");

			isFormatOK = true;
			// Replaced only on OK. The caller has to redraw for the new formats to take effect.
			m_dataFormat = null;
			m_dataFormat = formatdlg.getValues();
		}

		formatdlg = null;

		// Runs on cancel too. It restores the default cursor and clears the status line.
		this.stopProgress();

		return isFormatOK;
	}

	protected void setStatus(String text) {
		java.awt.Container parentComponent = this.m_parent;
		// Status text appears only when m_parent implements StatusDisplayer. Otherwise nothing is
		// shown.
		if (parentComponent != null && (parentComponent instanceof StatusDisplayer))
			((StatusDisplayer) parentComponent).showStatus(text);
	}

	protected void startProgress(String text) {
		java.awt.Container parentComponent = this.m_parent;
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// show status
		if (parentComponent != null && (parentComponent instanceof StatusDisplayer))
			((StatusDisplayer) parentComponent).showStatus(text);
		if (parentComponent != null && (parentComponent instanceof ProgressDisplayer))
			((ProgressDisplayer) parentComponent).startProgress();
	}

	protected void stopProgress() {
		java.awt.Container parentComponent = this.m_parent;
		// clear status
		this.setCursor(Cursor.getDefaultCursor());
		if (parentComponent != null && (parentComponent instanceof ProgressDisplayer))
			((ProgressDisplayer) parentComponent).stopProgress();
		if (parentComponent != null && (parentComponent instanceof StatusDisplayer))
			((StatusDisplayer) parentComponent).showStatus("");
	}

	protected void finalize() throws Throwable {
		this.m_Graph = null;
	}

	/**
	 * Release this class and its subclass informations from memory and its
	 * sub-subclasses informations, the GraphPanel graph object, drill down
	 * vector, drill up vector, reset some indexes to its initial values, remove
	 * all elements, and table model.
	 */
	public void release() {
		this.m_dataVector = null;
		this.m_ColInfo = null;
		this.m_oGraphEx = null;
		this.removeListeners();
		// The graph is cleared before resetDrillVector, so that call clears both drill stacks.
		this.m_Graph = null;
		this.m_vecDrillDownDetail = null;
		this.resetIndex();
		this.resetDrillVector();
		this.refreshGraphDataTable();
	} // end release()

	/**
	 * Clear any zooming effects like changed zoom ratio, back to its original
	 * ratio, etc. set and display the graph back to its original size
	 */
	public void clearZoomEffect() {
		if (m_Graph == null) {
			return;
		}

		m_Graph.clearZoomStepStack();
		// A factor of 1.0 on both axes returns the graph to its original size after the zoom steps
		// are dropped.
		m_Graph.setZoom(new ZoomFactor(1.0f, 1.0f), null, true);
	}

	/**
	 * Only the drill up button's action is processed (when clicking drill up
	 * button the actionPerformed happens).
	 */
	public void actionPerformed(ActionEvent e) {
		if (m_Graph == null) {
			return;
		}

		String strCommand = e.getActionCommand();
		// Only the drill up button's command is handled. Any other command is ignored.
		if (strCommand.equals("CMD_NAME_DRILLUP")) { // button
			this.startProgress(ResourceManager.getString(ResourceManager.GRAPHEX, "MSG_TEXT_DRILLUP") + "...");
			this.drillUp();
			this.stopProgress();
		}
	}

	/**
	 * ZOOM IN LISTENER
	 * 
	 * @param zoomFactor
	 *            the zoom factor of the zoom in operation
	 */
	public void zoomIn(ZoomFactor zoomFactor) {
	} // end zoomIn

	/**
	 * ZOOM OUT LISTENER
	 * 
	 * @param zoomFactor
	 *            the zoom factor of the zoom out operation
	 */
	public void zoomOut(ZoomFactor zoomFactor) {
	} // end zoomOut

	/**
	 * ZOOM LISTENER EVENT: the graph calls this when a drag selection ends; the zoom to the
	 * selected rectangle is done here.
	 */
	public void prepareZoom() {
		if (m_Graph != null)
			m_Graph.doZoom();
	} // end prepareZoom()

	/**
	 * Find the GraphEx component in a container
	 * 
	 * @param componentContainer
	 *            Container that contain GraphEx component.
	 * @return return GraphEx component when found
	 */
	public static GraphEx searchGraph(Container componentContainer) {
		// Depth-first search. The first child that is either a GraphEx or a Container ends the
		// loop, and the result from that container is returned even when it is null.
		if (componentContainer != null) {
			for (int i = 0; i < componentContainer.getComponentCount(); i++) {
				Component comp = componentContainer.getComponent(i);
				if (comp != null) {
					if (comp instanceof GraphEx) {
						return (GraphEx) comp;
					} else if (comp instanceof Container) {
						return searchGraph((Container) comp);
					}
				}
			}
		}
		return null;
	}
}
