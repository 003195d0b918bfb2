/*
 * Builds a Swing property editor for a graph, either wrapping a GraphEx in stand-alone mode (with
 * a graph type selector and an apply button) or editing a bare GraphPanel when embedded. Nothing
 * is shown until setObject supplies the graph; it lays out the panel and calls
 * getGraphPropertyPanel, which assembles either the full tabbed view or the single page named by
 * the property-type string given at construction. setPropertyPanel creates the pages for the
 * graph's concrete type, and initialize and okClicked then walk every non-null page field after
 * the base class has handled its own pages. Choosing a new type in the combo switches the GraphEx,
 * clears the type-specific fields and rebuilds everything through setObject.
 */
package com.cydevia.graphx;

import com.cydevia.common.ResourceManager;
import com.cydevia.common.propertysheet.IApplyDialog;
import com.cydevia.common.propertysheet.ICustomizer;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bubble.BubbleGraph;
import com.cydevia.graphx.candle.CandleGraph;
import com.cydevia.graphx.doughnut.DoughnutGraph;
import com.cydevia.graphx.histogram.HistogramGraph;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.mix.CombinedGraph;
import com.cydevia.graphx.pie.PieGraph;
import com.cydevia.graphx.radar.RadarGraph;
import com.cydevia.graphx.scatter.XYScatterGraph;
import com.cydevia.graphx.surface.AreaGraph;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

/**
 * Customizer for GraphEx. GraphEx make use of the support of
 * ICustomizer of PropertySheetDialog
 *
 */
public class GraphExCustomizer extends GraphCustomizer implements ActionListener, ItemListener, KeyListener, ICustomizer
{
	/**
	 * Filled with type names and given a listener only in stand-alone mode; otherwise it stays
	 * empty and is never added to the layout.
	 */
	private JComboBox cmbGraphType;
	
	/** the gEx object */
	public GraphEx m_gEx;

	// helper property panel classes
	protected GraphExProperties graphExProperties;
	protected GeneralProperty generalPanel;
	protected BackgroundProperty backgroundPanel;
	protected GraphAreaProperty graphAreaPanel;
	protected MouseOverProperty mouseOverPanel;
	protected TooltipProperty tooltipPanel;
	protected TitleProperties titlePanel;
	protected XAxisProperties xAxisPanel;
	protected YAxisProperties yAxisPanel;
	protected ZAxisProperties zAxisPanel;
	/**
	 * This second set holds the line half of a CombinedGraph, while the unsuffixed mouse-over,
	 * Y-axis and Z-axis fields hold its bar half; setPropertyPanel fills both halves together.
	 */
	public MouseOverProperty mouseOverPanel2;
	public YAxisProperties yAxisPanel2;
	public ZAxisProperties zAxisPanel2;

	// specific graph customizer panels
	public BarProperties barPanel;
	/**
	 * These stay null until setPropertyPanel builds the one matching the graph (bar and line
	 * together for a CombinedGraph); initialize and okClicked skip the null ones.
	 */
	public LineProperties linePanel;
	public AreaProperties areaPanel;
	public PieProperties piePanel;
	public RadarProperties radarPanel;
	public CandleProperties candlePanel;
	public BubbleProperties bubblePanel;
	public DoughnutProperties donutPanel;

	/**
	 * Null until setParent is called, in which case setApplyEnabled has no dialog to mirror its
	 * state onto.
	 */
	private IApplyDialog m_ApplyDlg;
	
	/**
	 * The empty default selects the full tabbed view; any other value picks a single page in
	 * getGraphPropertyPanel.
	 */
	private String m_strPropertyType = "";

	/**
	 * Defaults to stand-alone mode with the full tabbed view.
	 */
	public GraphExCustomizer()
	{
		this(true);
	}

	/**
	 * View Constructor
	 *
	 * @param      standAlone  boolean
	 */
	public GraphExCustomizer(boolean standAlone)
	{
		this(standAlone, false);
	}

	public GraphExCustomizer(boolean standAlone, boolean showGeneralProperty)
	{
		this(standAlone, showGeneralProperty, "");
	}
	
	/**
	 * Only stores the mode flags; no component is built until setObject supplies the graph.
	 */
	public GraphExCustomizer(boolean standAlone, boolean showGeneralProperty, String strPropertyType)
	{
		m_bStandAlone = standAlone;
		m_showGeneralProperty = showGeneralProperty;
		m_strPropertyType = strPropertyType;
	}
	
	/**
	 * Set object to be customized
	 *
	 * @param   bean   Object
	 */
	public void setObject(Object bean)
	{
		// Stand-alone mode expects a GraphEx and edits the graph it holds; otherwise the bean must
		// itself be a GraphPanel, and any other type fails with a ClassCastException.
		if (m_bStandAlone)
		{
			m_gEx = (GraphEx)bean;
			m_Object = m_gEx.getGraph();
		}
		else
		{
			m_Object = (GraphPanel)bean;
		}

		addKeyListener(this);

		// setup combobox for switching graph type in GraphEx
		cmbGraphType = new JComboBox();

		if (m_bStandAlone)
		{
			// The index of the matching GRAPH_TYPES entry is selected, so GRAPH_TYPE_NAMES must
			// run parallel to it; if no entry matches, the first item added stays selected and
			// m_kGraphType is not updated here.
			for (int i = 0; i < GraphEx.GRAPH_TYPES.length; i++)
			{
				cmbGraphType.addItem(GraphEx.GRAPH_TYPE_NAMES[i]);
	
				if (m_gEx.getGraphType() == GraphEx.GRAPH_TYPES[i])
				{
					cmbGraphType.setSelectedIndex(i);
					m_kGraphType = GraphEx.GRAPH_TYPES[i];
				}
			}
	
			// Registered only after filling, so the setSelectedIndex call above fires no action
			// event and cannot trigger a graph switch.
			cmbGraphType.addActionListener(this);
		}

		// setup "switch graph type" panel
		JPanel topPanel = new JPanel();

		m_LowerPanel = new JPanel();

		// With one row fixed, GridLayout derives the column count from the component count, so the
		// label and the combo sit side by side.
		topPanel.setLayout(new GridLayout(1, 1, 3, 5));
		topPanel.setBorder(new EmptyBorder(10, 10, 2, 5));
		topPanel.add(new JLabel(VIEW_GRAPH_TYPE, JLabel.LEFT));
		topPanel.add(cmbGraphType);

		// setup apply button
		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));

		// Stays disabled until setApplyEnabled(true) is called.
		okButton = new JButton(VIEW_NAME_APPLY);
		okButton.setMnemonic('O');
		okButton.addActionListener(this);
		okButton.addKeyListener(this);
		okButton.setEnabled(false);

		btnPanel.add(okButton);

		// construct property panel associated with graph
		m_gpPanel = getGraphPropertyPanel();

		// getGraphPropertyPanel returns null when there is no graph; an empty panel keeps the
		// CENTER slot filled.
		if (m_gpPanel == null)
			m_gpPanel = new JPanel();
			
		this.setLayout(new BorderLayout(5, 3));

		// The type selector and the apply button appear only in stand-alone mode; embedded, only
		// the property pages are shown.
		if (m_bStandAlone)
			add(topPanel, BorderLayout.NORTH);

		add(m_gpPanel, BorderLayout.CENTER);

		if (m_bStandAlone)
			add(btnPanel, BorderLayout.SOUTH);

		// add keyboard listener for shortcut
		addKeyListener(this);
	}

	/**
	 * A new entry in the type box switches GraphEx to that type at once, and the pages are built
	 * again for the new graph; other sources go to the base class.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() != cmbGraphType)
		{
			super.actionPerformed(e);
			return;
		}
		// Combo indices follow GRAPH_TYPES, as filled in setObject.
		m_kGraphType = GraphEx.GRAPH_TYPES[cmbGraphType.getSelectedIndex()];
		m_gEx.setGraphType(m_kGraphType);
		// setPropertyPanel only assigns the panel for the new type, so without clearing these the
		// old type's pages would be shown again, and initialize and okClicked would still drive
		// them.
		barPanel = null; linePanel = null; areaPanel = null; piePanel = null;
		radarPanel = null; candlePanel = null; bubblePanel = null; donutPanel = null;
		mouseOverPanel2 = null; yAxisPanel2 = null; zAxisPanel2 = null;
		// Everything is removed first, because setObject adds the selector, pages and button again
		// and builds a new combo box.
		removeAll();
		setObject(m_gEx);
		revalidate();
		repaint();
	}

	/**
	 * Retrieves the graph property panel.
	 * The derived classes should overwrite this method
	 * to return the customizer tab in case of stand alone.
	 *
	 * @return      JPanel graph property panel
	 */
	public JPanel getGraphPropertyPanel()
	{
		// m_strPropertyType picks a single page, matched case-insensitively. Null or empty shows
		// the base class tabs and the graph's own pages; an unrecognised value leaves the panel
		// empty, but initialize still runs.
		if (m_Object == null)
			return null;

		// Overrides getInsets to give 5 pixels above and below and none at the sides.
		JPanel panel = new JPanel()
		{
			static final long serialVersionUID = 8255058111570732413L;

			public Insets getInsets()
			{
				return new Insets(5, 0, 5, 0);
			}
		};

		panel.setLayout(new BorderLayout(0, 3));

                generalPanel = getGeneralProperty();
		if (m_strPropertyType == null || m_strPropertyType.equals(""))
		{
			// The base tabs, then the graph's own pages from this class's tab set. That set is
			// built first, so the base tabs' graph area and mouse-over pages are the ones kept.
			// Its GraphEx page, which edits the container holding the GraphEx, stays on
			// "CMD_NAME_ADVANCE".
			JTabbedPane pages = getPropertyTab();
			// The GraphEx page just built is dropped from the merged tabs below, so clearing the
			// field keeps initialize and okClicked from loading or storing it.
			graphExProperties = null;
			JTabbedPane tabs = super.getPropertyTab();
			// Always takes index 0, because each removal shifts the remaining tabs down; a page is
			// detached here before it is added to the base tabs.
			while (pages.getTabCount() > 0)
			{
				Component page = pages.getComponentAt(0);
				String title = pages.getTitleAt(0);
				pages.removeTabAt(0);
				if (!(page instanceof GraphExProperties || page instanceof GraphAreaProperty
					|| page instanceof MouseOverProperty))
					tabs.addTab(title, page);
			}
			panel.add(tabs, BorderLayout.CENTER);
		}
		else
		{
			if (m_strPropertyType.equalsIgnoreCase("CMD_NAME_ADVANCE"))
			{
				panel.add(getPropertyTab(), BorderLayout.CENTER);
			}
			else if (m_strPropertyType.equalsIgnoreCase("CMD_NAME_COMMON"))
			{
				panel.add(getGeneralProperty(), BorderLayout.CENTER);
			}
			else if (m_strPropertyType.equalsIgnoreCase("CMD_NAME_BACKGROUND"))
			{
				panel.add(getBackgroundProperty(), BorderLayout.CENTER);
			}		
			else if (m_strPropertyType.equalsIgnoreCase("CMD_NAME_TITLE"))
			{
				panel.add(getTitleProperties(), BorderLayout.CENTER);
			}
			else if (m_strPropertyType.equalsIgnoreCase("CMD_NAME_TOOLTIP"))
			{
				panel.add(getTooltipProperty(), BorderLayout.CENTER);
			}		
			else if (m_strPropertyType.equalsIgnoreCase("CMD_NAME_XAXIS"))
			{
				panel.add(getXAxisProperties(), BorderLayout.CENTER);
			}
			else if (m_strPropertyType.equalsIgnoreCase("CMD_NAME_YAXIS"))
			{
				// A CombinedGraph gets one Y-axis page per half, both built by setPropertyPanel;
				// other graphs use the single page from getYAxisProperties.
				if (m_Object instanceof CombinedGraph)
				{
					JTabbedPane tabPane = new JTabbedPane(JTabbedPane.TOP);
					setPropertyPanel();
					tabPane.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_YAXIS_BAR"), yAxisPanel);
					tabPane.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_YAXIS_LINE"), yAxisPanel2);
					panel.add(tabPane, BorderLayout.CENTER);
				}
				else
					panel.add(getYAxisProperties(), BorderLayout.CENTER);
			}
			else if (m_strPropertyType.equalsIgnoreCase("CMD_NAME_ZAXIS"))
			{
				// Same split as the Y axis, here with the bar and line legend pages.
				if (m_Object instanceof CombinedGraph)
				{
					JTabbedPane tabPane = new JTabbedPane(JTabbedPane.TOP);
					setPropertyPanel();
					tabPane.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_LEGEND_BAR"), zAxisPanel);
					tabPane.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_LEGEND_LINE"), zAxisPanel2);
					panel.add(tabPane, BorderLayout.CENTER);
				}
				else
					panel.add(getZAxisProperties(), BorderLayout.CENTER);
			}
		}

		initialize();

		return panel;
	}

	/**
	 * Builds the full tab set in a fixed order: the GraphEx page (stand-alone), graph area,
	 * mouse-over (embedded), then whichever type-specific pages setPropertyPanel created.
	 */
	protected JTabbedPane getPropertyTab()
	{
		// construct "graph properties" panel
		if (m_bStandAlone)
			graphExProperties = getGraphExProperties();

		generalPanel = getGeneralProperty();
		graphAreaPanel = getGraphAreaProperty();

		// Mouse-over settings are made only when the customizer is embedded, and never for a
		// HistogramGraph.
		if (!m_bStandAlone)
		{
			if (!(m_Object instanceof HistogramGraph))
				mouseOverPanel = getMouseOverProperty();
		}

		// Runs after the mouse-over page above, so for an embedded CombinedGraph its bar and line
		// mouse-over pages replace the one just made.
		setPropertyPanel();

		// tabs for property settings
		JTabbedPane tabPane = new JTabbedPane(JTabbedPane.TOP);

		if (m_bStandAlone)
		{
			if (graphExProperties != null)
				tabPane.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_GRAPHEX"), graphExProperties);
		}

		// graph types 6 and 54 get no graph area tab
		if (m_Object.getGraphType() != 6 &&
			m_Object.getGraphType() != 54)
		{
			if (graphAreaPanel != null)
				tabPane.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_GRAPHAREA"), graphAreaPanel);
		}

		if (!m_bStandAlone)
		{
			// For an embedded CombinedGraph, setPropertyPanel has already set both mouse-over
			// pages, so neither is null here.
			if (m_Object instanceof CombinedGraph)
			{
				tabPane.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_MOUSEOVER_BAR"), mouseOverPanel);
				tabPane.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_MOUSEOVER_LINE"), mouseOverPanel2);
			}
			else if (mouseOverPanel != null)
				tabPane.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_MOUSEOVER"), mouseOverPanel);
		}

		if (bubblePanel != null)
			tabPane.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_BUBBLE"), bubblePanel);

		if (candlePanel != null)
			tabPane.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_CANDLE"), candlePanel);

		// A scatter graph reuses the line page under its own tab label, as a histogram does with
		// the bar page below.
		if (linePanel != null)
		{
			String label = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_LINE");

			if (m_Object instanceof XYScatterGraph)
				label = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_XYSCATTER");

			tabPane.addTab(label, linePanel);
		}

		if (barPanel != null)
		{
			String label = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_BAR");

			if (m_Object instanceof HistogramGraph)
				label = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_HISTOGRAM");

			tabPane.addTab(label, barPanel);
		}

		if (areaPanel != null)
			tabPane.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_AREA"), areaPanel);

		if (radarPanel != null)
			tabPane.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_RADAR"), radarPanel);

		if (piePanel != null)
			tabPane.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_PIE"), piePanel);

		//Internal combined bar/line
		if (barPanel != null && linePanel != null)
		{
			tabPane.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_BAR"), barPanel);
			tabPane.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_LINE"), linePanel);
		}

		if (donutPanel != null)
			tabPane.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_DOUGHNUT"), donutPanel);

		// add keyboard listener for shortcut
		tabPane.addKeyListener(this);

		return tabPane;
	}

	/**
	 * The else-if chain stops at its first match, so its order decides which page a graph fitting
	 * several of these types receives; the CombinedGraph axis pages are built before the chain and
	 * do not depend on it.
	 */
	private void setPropertyPanel()
	{
		if (m_Object == null)
			return;

		if (!m_bStandAlone)
		{
			// The mouse-over pair is only made when embedded, matching the condition in
			// getPropertyTab.
			if (m_Object instanceof CombinedGraph)
			{
				mouseOverPanel = new MouseOverProperty(this, ((CombinedGraph)m_Object).getBarGraph());
				mouseOverPanel2 = new MouseOverProperty(this, ((CombinedGraph)m_Object).getLineGraph());
			}
		}

		if (m_Object instanceof CombinedGraph)
		{
			// The index 1 properties belong to the bar half and the index 2 properties to the line
			// half, matching the tab labels used in getGraphPropertyPanel.
			zAxisPanel = new ZAxisProperties(this,												// customizer
											 ((CombinedGraph)m_Object).getBarGraph(),			// parent object
											 ((CombinedGraph)m_Object).getZAxis1Properties());	// ZAxisProperties object
			zAxisPanel2 = new ZAxisProperties(this,
											  ((CombinedGraph)m_Object).getLineGraph(),
											  ((CombinedGraph)m_Object).getZAxis2Properties());
			yAxisPanel = new YAxisProperties(this,
											 ((CombinedGraph)m_Object).getBarGraph(),
											 ((CombinedGraph)m_Object).getYAxis1Properties());
			yAxisPanel2 = new YAxisProperties(this,
											 ((CombinedGraph)m_Object).getLineGraph(),
											 ((CombinedGraph)m_Object).getYAxis2Properties(),
											 m_Object.getGraphType());
		}

		// bubble graph
		if (m_Object instanceof BubbleGraph)
		{
			bubblePanel = new BubbleProperties(this, (BubbleGraph)m_Object, ((BubbleGraph)m_Object).getBubbleProperties());
		}
		// candle graph
		else if (m_Object instanceof CandleGraph)
		{
			candlePanel = new CandleProperties(this, (CandleGraph)m_Object, ((CandleGraph)m_Object).getCandleProperties());
		}
		// line graph
		else if (m_Object instanceof LineGraph)
		{
			linePanel = new LineProperties(this, (LineGraph)m_Object, ((LineGraph)m_Object).getLineProperties());
		}
		// bar graph
		else if (m_Object instanceof BarGraph)
		{
			barPanel = new BarProperties(this, (BarGraph)m_Object, ((BarGraph)m_Object).getBarProperties());
		}
		// area graph
		else if (m_Object instanceof AreaGraph)
		{
			areaPanel = new AreaProperties(this, (AreaGraph)m_Object, ((AreaGraph)m_Object).getAreaProperties());
		}
		// radar graph
		else if (m_Object instanceof RadarGraph)
		{
			radarPanel = new RadarProperties(this, (RadarGraph)m_Object, ((RadarGraph)m_Object).getRadarProperties());
		}
		// pie graph
		else if (m_Object instanceof PieGraph)
		{
			piePanel = new PieProperties(this, (PieGraph)m_Object, ((PieGraph)m_Object).getPieProperties());
		}
		// combination graph
		else if (m_Object instanceof CombinedGraph)
		{
			// The combined bar page also receives the graph type, as the line Y-axis page does
			// above.
			barPanel = new BarProperties(this, ((CombinedGraph)m_Object).getBarGraph(), ((CombinedGraph)m_Object).getBarProperties(), ((CombinedGraph)m_Object).getGraphType());
			linePanel = new LineProperties(this, ((CombinedGraph)m_Object).getLineGraph(), ((CombinedGraph)m_Object).getLineProperties());
		}
		// doughnut graph
		else if (m_Object instanceof DoughnutGraph)
		{
			donutPanel = new DoughnutProperties(this, (DoughnutGraph)m_Object, ((DoughnutGraph)m_Object).getDonutProperties());
		}
	}

	/**
	 * Creates a new page on every call and replaces the field, binding it to m_gEx and the current
	 * graph; m_gEx is only set in stand-alone mode.
	 */
	public GraphExProperties getGraphExProperties()
	{
		// graphEx settings
		graphExProperties = new GraphExProperties(this, m_gEx, m_Object);
		return graphExProperties;
	}

	/**
	 * Initializes property sheet dialog
	 */
	public void initialize()
	{
		// The base class loads its own pages first; the rest covers the pages only this class
		// builds, skipping any left null.
		super.initialize();

		if (m_bStandAlone)
		{
			if (graphExProperties != null)
				graphExProperties.initComponent();
		}

		if (!m_bStandAlone)
		{
			if (mouseOverPanel2 != null)
				mouseOverPanel2.initComponent();
		}

		if (yAxisPanel2 != null)
			yAxisPanel2.initComponents();
		if (zAxisPanel2 != null)
			zAxisPanel2.initComponents();

		if (barPanel != null)
			barPanel.initComponents();

		if (linePanel != null)
			linePanel.initComponents();

		if (areaPanel != null)
			areaPanel.initComponents();

		if (piePanel != null)
			piePanel.initComponents();

		if (radarPanel != null)
			radarPanel.initComponents();

		if (candlePanel != null)
			candlePanel.initComponents();

		if (bubblePanel != null)
			bubblePanel.initComponents();

		if (donutPanel != null)
			donutPanel.initComponents();
	}

	public void okClicked()
	{
		// With no graph, nothing is stored and m_OkPressed keeps its value.
		if (m_Object == null)
			return;

		// The base pages store first, then this class's pages, in the same order initialize loads
		// them.
		super.okClicked();

		if (m_bStandAlone)
		{
			if (graphExProperties != null)
				graphExProperties.okClicked();
		}

		if (!m_bStandAlone)
		{
			if (mouseOverPanel2 != null)
				mouseOverPanel2.okClicked();
		}

		if (yAxisPanel2 != null)
			yAxisPanel2.okClicked();
		if (zAxisPanel2 != null)
			zAxisPanel2.okClicked();

		if (barPanel != null)
			barPanel.okClicked();

		if (linePanel != null)
			linePanel.okClicked();

		if (areaPanel != null)
			areaPanel.okClicked();

		if (piePanel != null)
			piePanel.okClicked();

		if (radarPanel != null)
			radarPanel.okClicked();

		if (candlePanel != null)
			candlePanel.okClicked();

		if (bubblePanel != null)
			bubblePanel.okClicked();

		if (donutPanel != null)
			donutPanel.okClicked();

		m_OkPressed = true;

		// After every page has stored its values, the edited graph is handed back to the GraphEx
		// with setGraph.
		if (m_bStandAlone)
			m_gEx.setGraph(m_Object);
	}

	/**
	 * Set parent dialog of customizer
	 *
	 * @param   parentFrame   IApplyDialog
	 */
	public void setParent(IApplyDialog parentFrame)
	{
		m_ApplyDlg = parentFrame;
	}

	public void setApplyEnabled(boolean val)
	{
		// The customizer's own apply button follows, and so does the dialog's once setParent has
		// supplied one.
		super.setApplyEnabled(val);
		if (m_ApplyDlg != null)
			m_ApplyDlg.setApplyEnabled(val);
	}

	/**
	 * apply the changes
	 *
	 */
	public boolean apply()
	{
		// Stores through okClicked and reports success unconditionally, including when there is no
		// graph and okClicked returned early.
		okClicked();
		return true;
	}
}
