/*
 * Builds the "general" tab of a graph customizer and carries edits from its widgets back to a
 * GraphPanel only when okClicked runs. The constructor reads the graph's type once, then init lays
 * out the widgets that fit that type (building the type list through initGraphTypeValues), and
 * initComponent loads the graph's current values into them. Each later edit writes a string-keyed
 * entry into a shared pending-change table through setHashTableValues, which also turns on the
 * parent customizer's Apply button. okClicked walks that table and calls the matching GraphPanel
 * setters. Static predicates group the numeric type codes into families that every other step
 * branches on.
 */
package com.cydevia.graphx;

import com.cydevia.common.HashtableEx;
import com.cydevia.common.ResourceManager;
import com.cydevia.data.dataviewer.DocumentHandler;
import com.cydevia.data.dataviewer.NumericDocument;
import com.cydevia.editors.ExGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class GeneralProperty extends JPanel
        implements ActionListener, ItemListener, PropertyChangeListener {

    static final long serialVersionUID = 8202202020434490995L;

    /**
     * Lists the display labels of m_GraphTypeDV in order, so its selected index is a position in
     * that label array, not a type code.
     */
    JComboBox graphTypeChoice;
    Font graphFont;
    JButton graphFontButton;

    JCheckBox graphDrillDownChoice;
    JCheckBox graphDataSortChoice;
    JCheckBox graph3DEffectChoice;

    JTextField graph3DHOffsetTextField;
    JTextField graph3DVOffsetTextField;
    JTextField graphWidthTextField;
    JTextField graphHeightTextField;

    protected JRadioButton rbSingleYAxis;
    protected JRadioButton rbDoubleYAxis;

    /**
     * init casts this parent to KeyListener for several fields, so a parent that does not
     * implement KeyListener makes construction fail with a ClassCastException.
     */
    protected JPanel m_Parent;
    protected GraphPanel m_Object;
    private boolean m_bStandAlone = false;
    /**
     * Pending edits, keyed by "GraphType", "GraphFont", "GraphDrillDown", "GraphDataSort",
     * "Graph3DEffect", "Graph3DHOffset", "Graph3DVOffset", "GraphSize" and "SingleYAxis"; only
     * keys present here reach the graph in okClicked. "GraphType" holds a combo index, not a type
     * code.
     */
    protected HashtableEx m_hLabelPropertyTable;

    // Customization of Axis labels
    public JComboBox xAxisNameAlignChoice = new JComboBox();
    /**
     * Gets its two items only in the pie branch of initGraphTypeValues, so for every other type it
     * stays empty.
     */
    public JComboBox xAxislabelAlignChoice = new JComboBox();

    /**
     * Starts empty and grows one element per addYAxisNameAlignChoice call; while empty, the y-axis
     * loops in setAxisNameChoice and getAxisNameChoice do nothing.
     */
    public JComboBox yAxisNameAlignChoice[] = new JComboBox[0];

    /**
     * Each label array pairs by index with the int array of the same prefix, so label i is shown
     * for code i; the order here must match the index mapping in the get/set alignment methods
     * below.
     */
    public static String m_VertAlignDV[] = new String[3];
    public static int m_VertAlignAV[];
    public static String m_HorAlignDV[];
    public static int m_HorAlignAV[];

    /**
     * These static arrays are assigned only when a pie panel runs initGraphTypeValues, so they
     * stay null until then and are then shared by every instance.
     */
    public static String m_MOAlignDV[];
    public static int m_MOAlignAV[];

    public static String m_LabelAlignDV[];

    /**
     * Parallel arrays filled by initGraphTypeValues: the code at index i belongs to the label at
     * index i, except for bar types, where four blocks of six codes share six labels.
     */
    int m_GraphTypeAV[];
    String m_GraphTypeDV[];
    /**
     * Captured once in the constructor and never updated here, so layout and guards keep following
     * the type the panel was built for even after okClicked changes the graph's type.
     */
    protected int m_GraphType;

    static {

        m_VertAlignDV[0] = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TOP");
        m_VertAlignDV[1] = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_CENTER");
        m_VertAlignDV[2] = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_BOTTOM");
        m_VertAlignAV = new int[3];
        // Top, center and bottom map to 8, 1 and 16; setVerticalAlign and getVerticalAlign turn
        // those codes into positions 0, 1 and 2 and back again.
        m_VertAlignAV[0] = 8;
        m_VertAlignAV[1] = 1;
        m_VertAlignAV[2] = 16;

        m_HorAlignDV = new String[3];
        m_HorAlignDV[0] = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_LEFT");
        m_HorAlignDV[1] = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_CENTER");
        m_HorAlignDV[2] = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_RIGHT");
        m_HorAlignAV = new int[3];
        // Left, center and right map to 2, 1 and 4, matching the positions that setHorizontalAlign
        // and getHorizontalAlign use.
        m_HorAlignAV[0] = 2;
        m_HorAlignAV[1] = 1;
        m_HorAlignAV[2] = 4;
    }
    /***************************************
     * Constructor
     ***************************************/

    public GeneralProperty(JPanel parent, GraphPanel object) {
        this(parent, object, false);
    }

    /**
     * m_bStandAlone is assigned before init and initComponent run.
     */
    public GeneralProperty(JPanel parent, GraphPanel object, boolean bStandAlone) {
        super();
        m_Object = object;
        m_Parent = parent;
        m_bStandAlone = bStandAlone;

        // Must be read before init, because init and initGraphTypeValues decide which widgets and
        // which type list to build from this value.
        m_GraphType = object.getGraphType();
        init();
        initComponent();
    }

    public void init() {
        // The inner panel reports a 10-pixel margin on every side, while this panel reports none
        // (see getInsets below).
        JPanel panel = new JPanel() {

            static final long serialVersionUID = 5863004260319901100L;

            public Insets getInsets() {
                return (new Insets(10, 10, 10, 10));
            }
        };

        panel.setLayout(new BorderLayout(3, 3));
        panel.setBorder(BorderFactory.createLineBorder(Color.black));

        graphTypeChoice = new JComboBox();
        graphTypeChoice.setEditable(false);

        // Created before initComponent writes the loaded values into it; okClicked relies on it
        // being non-null.
        m_hLabelPropertyTable = new HashtableEx();

        initGraphTypeValues();

        for (int i = 0; i < m_GraphTypeDV.length; i++) {
            graphTypeChoice.addItem(m_GraphTypeDV[i]);
        }
        // The listener is attached only after the items are added, so the automatic selection of
        // the first added item does not record a pending "GraphType" entry.
        graphTypeChoice.addItemListener(this);

        graphFontButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
        graphFontButton.addActionListener(this);
        graphFontButton.addKeyListener((KeyListener) m_Parent);

        // In standalone mode or for histograms the drill-down box stays null, so every later use
        // of it is behind this same condition.
        if (!m_bStandAlone && !isHistogramGraph(m_GraphType)) {
            graphDrillDownChoice = new JCheckBox();
            graphDrillDownChoice.addItemListener(this);
        }

        graphDataSortChoice = new JCheckBox();
        graphDataSortChoice.addItemListener(this);

        graph3DEffectChoice = new JCheckBox();
        graph3DEffectChoice.addItemListener(this);

        graph3DHOffsetTextField = new JTextField(15);
        graph3DHOffsetTextField.setDocument(new NumericDocument(false, 7));
        new DocumentHandler(graph3DHOffsetTextField);
        graph3DHOffsetTextField.addActionListener(this);
        graph3DHOffsetTextField.addKeyListener((KeyListener) m_Parent);

        graph3DVOffsetTextField = new JTextField(15);
        graph3DVOffsetTextField.setDocument(new NumericDocument(false, 7));
        new DocumentHandler(graph3DVOffsetTextField);
        graph3DVOffsetTextField.addActionListener(this);
        graph3DVOffsetTextField.addKeyListener((KeyListener) m_Parent);

        graphWidthTextField = new JTextField(15);
        graphWidthTextField.setDocument(new NumericDocument(false, true, 10, 0));
        new DocumentHandler(graphWidthTextField);
        graphWidthTextField.addKeyListener((KeyListener) m_Parent);
        graphWidthTextField.addActionListener(this);

        graphHeightTextField = new JTextField(15);
        graphHeightTextField.setDocument(new NumericDocument(false, true, 10, 0));
        new DocumentHandler(graphHeightTextField);
        graphHeightTextField.addKeyListener((KeyListener) m_Parent);
        graphWidthTextField.addActionListener(this);

        JPanel attrPanel = new JPanel();
        attrPanel.setLayout(new ExGridLayout(0, 2, 3, 3));

        // The type combo is shown only for families with a choice of variants; pie, histogram, 54,
        // 16 and 20 get no type row, although the combo is still created and filled.
        if (!isPieGraph(m_GraphType) && !isHistogramGraph(m_GraphType)
                && m_GraphType != 54
                && m_GraphType != 16 && m_GraphType != 20) {
            attrPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_COMMON_GRAPH_TYPE"), SwingConstants.LEFT));
            attrPanel.add(graphTypeChoice);
        }

        attrPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_COMMON_GRAPH_FONT"), SwingConstants.LEFT));
        attrPanel.add(graphFontButton);

        if (!m_bStandAlone && !isHistogramGraph(m_GraphType)) {
            attrPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_COMMON_GRAPH_DRILLDOWN_ENABLE"), SwingConstants.LEFT));
            attrPanel.add(graphDrillDownChoice);
        }

        attrPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_COMMON_GRAPH_DATASORT_ENABLE"), SwingConstants.LEFT));
        attrPanel.add(graphDataSortChoice);

        // Radar graphs get no 3D rows; pie and type 54 keep the 3D checkbox but get no offset
        // fields.
        if (!isRadarGraph(m_GraphType)) {
            attrPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_COMMON_GRAPH_3DEFFECT_ENABLE"), SwingConstants.LEFT));
            attrPanel.add(graph3DEffectChoice);

            if (!isPieGraph(m_GraphType) && m_GraphType != 54) {
                attrPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_COMMON_GRAPH_3DHOFFSET"), SwingConstants.LEFT));
                attrPanel.add(graph3DHOffsetTextField);

                attrPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_COMMON_GRAPH_3DVOFFSET"), SwingConstants.LEFT));
                attrPanel.add(graph3DVOffsetTextField);
            }
        }

        attrPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_COMMON_GRAPH_WIDTH"), SwingConstants.LEFT));
        attrPanel.add(graphWidthTextField);

        attrPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_COMMON_GRAPH_HEIGHT"), SwingConstants.LEFT));
        attrPanel.add(graphHeightTextField);

        // Type 16 alone gets the single/double y-axis radio pair, with the double option selected
        // at first; the ButtonGroup keeps exactly one of them on.
        if (m_GraphType == 16) {
            ButtonGroup bGroup = new ButtonGroup();

            JPanel yTypePanel = new JPanel();
            yTypePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

            rbSingleYAxis = new JRadioButton(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_COMMON_SINGLE_YAXIS"),
                    false);
            rbDoubleYAxis = new JRadioButton(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_COMMON_DOUBLE_YAXIS"),
                    true);

            rbSingleYAxis.addItemListener(this);
            rbDoubleYAxis.addItemListener(this);

            bGroup.add(rbSingleYAxis);
            bGroup.add(rbDoubleYAxis);

            yTypePanel.add(rbSingleYAxis);
            yTypePanel.add(rbDoubleYAxis);

            attrPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_COMMON_YAXIS_CHOICE"), SwingConstants.LEFT));
            attrPanel.add(yTypePanel);
        }

        panel.add(attrPanel, BorderLayout.CENTER);

        this.setLayout(new BorderLayout());
        this.add(panel, BorderLayout.CENTER);
    }

    public void initGraphTypeValues() {

        // Fills m_GraphTypeDV and m_GraphTypeAV for the family of m_GraphType by testing the
        // family predicates in order; types 20, 16 and 54 belong to no predicate and are matched
        // by equality. A type matched by no branch leaves both arrays null, and the loop over
        // m_GraphTypeDV in init then throws a NullPointerException.
        if (isCandleGraph(m_GraphType)) {
            m_GraphTypeDV = new String[2];
            m_GraphTypeAV = new int[2];

            m_GraphTypeDV[0] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_CANDLE_STICK");
            m_GraphTypeDV[1] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_HIGH_LOW_OPEN_CLOSE");

            m_GraphTypeAV[0] = 52;
            m_GraphTypeAV[1] = 53;
        } else if (isHistogramGraph(m_GraphType)) {
            m_GraphTypeDV = new String[1];
            m_GraphTypeAV = new int[1];

            m_GraphTypeDV[0] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_HISTOGRAM");

            m_GraphTypeAV[0] = 17;
        } else if (isBarGraph(m_GraphType)) {
            // Six labels but twenty-four codes: the codes form four blocks of six, and position p
            // in every block pairs with label p % 6.
            m_GraphTypeDV = new String[6];
            m_GraphTypeAV = new int[24];

            m_GraphTypeDV[0] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_VERTICAL");
            m_GraphTypeDV[1] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_HORIZONTAL");
            m_GraphTypeDV[2] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_STACKED_VERTICAL");
            m_GraphTypeDV[3] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_STACKED_HORIZONTAL");

            m_GraphTypeDV[4] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_PERCENTAGE_VERTICAL");
            m_GraphTypeDV[5] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_PERCENTAGE_HORIZONTAL");

            // Block of codes at positions 0 to 5; positions 6 to 11, 12 to 17 and 18 to 23 follow
            // below with the same label order. For example, code 31 sits at position 7 and pairs
            // with label 7 % 6 = 1.
            m_GraphTypeAV[0] = 1;
            m_GraphTypeAV[1] = 2;
            m_GraphTypeAV[2] = 11;
            m_GraphTypeAV[3] = 12;
            m_GraphTypeAV[4] = 24;
            m_GraphTypeAV[5] = 25;

            m_GraphTypeAV[6] = 29;
            m_GraphTypeAV[7] = 31;
            m_GraphTypeAV[8] = 38;
            m_GraphTypeAV[9] = 45;
            m_GraphTypeAV[10] = 48;
            m_GraphTypeAV[11] = 51;

            m_GraphTypeAV[12] = 30;
            m_GraphTypeAV[13] = 32;
            m_GraphTypeAV[14] = 36;
            m_GraphTypeAV[15] = 43;
            m_GraphTypeAV[16] = 46;
            m_GraphTypeAV[17] = 49;

            m_GraphTypeAV[18] = 34;
            m_GraphTypeAV[19] = 35;
            m_GraphTypeAV[20] = 37;
            m_GraphTypeAV[21] = 44;
            m_GraphTypeAV[22] = 47;
            m_GraphTypeAV[23] = 50;
        } else if (m_GraphType == 20) {
            m_GraphTypeDV = new String[1];
            m_GraphTypeAV = new int[1];

            m_GraphTypeDV[0] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_BUBBLE");

            m_GraphTypeAV[0] = 20;
        } else if (isScatterGraph(m_GraphType)) {
            m_GraphTypeDV = new String[6];
            m_GraphTypeAV = new int[6];

            m_GraphTypeDV[0] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_XYSCATTER_LINE");
            m_GraphTypeDV[1] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_XYSCATTER_POINT");

            m_GraphTypeDV[2] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_STACKED_XYSCATTER_LINE");
            m_GraphTypeDV[3] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_STACKED_XYSCATTER_POINT");

            m_GraphTypeDV[4] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_PERCENTAGE_XYSCATTER_LINE");
            m_GraphTypeDV[5] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_PERCENTAGE_XYSCATTER_POINT");

            m_GraphTypeAV[0] = 18;
            m_GraphTypeAV[1] = 19;

            m_GraphTypeAV[2] = 39;
            m_GraphTypeAV[3] = 40;

            m_GraphTypeAV[4] = 41;
            m_GraphTypeAV[5] = 42;
        } else if (isLineGraph(m_GraphType)) {
            m_GraphTypeDV = new String[9];
            m_GraphTypeAV = new int[9];

            m_GraphTypeDV[0] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_LINE");
            m_GraphTypeDV[1] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_STRIP");
            m_GraphTypeDV[2] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_POINT");

            m_GraphTypeDV[3] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_STACKED_LINE");
            m_GraphTypeDV[4] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_STACKED_STRIP");
            m_GraphTypeDV[5] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_STACKED_POINT");

            m_GraphTypeDV[6] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_PERCENTAGE_LINE");
            m_GraphTypeDV[7] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_PERCENTAGE_STRIP");
            m_GraphTypeDV[8] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_PERCENTAGE_POINT");

            m_GraphTypeAV[0] = 3;
            m_GraphTypeAV[1] = 5;
            m_GraphTypeAV[2] = 4;

            m_GraphTypeAV[3] = 21;
            m_GraphTypeAV[4] = 22;
            m_GraphTypeAV[5] = 23;

            m_GraphTypeAV[6] = 26;
            m_GraphTypeAV[7] = 27;
            m_GraphTypeAV[8] = 28;
        } else if (isAreaGraph(m_GraphType)) {
            m_GraphTypeDV = new String[3];
            m_GraphTypeAV = new int[3];

            m_GraphTypeDV[0] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_AREA_DEPTH");
            m_GraphTypeDV[1] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_AREA_STACK");
            m_GraphTypeDV[2] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_AREA_PERCENTAGE");

            m_GraphTypeAV[0] = 9;
            m_GraphTypeAV[1] = 10;
            m_GraphTypeAV[2] = 33;
        } else if (isPieGraph(m_GraphType)) {
            m_GraphTypeDV = new String[1];
            m_GraphTypeAV = new int[1];

            m_GraphTypeDV[0] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_PIE");

            // The pie branch also sets the static in/out and top/bottom label tables, and fills
            // this instance's x-axis label position combo from the latter.
            m_GraphTypeAV[0] = 6;

            // In/Out alignment values and labels
            m_MOAlignDV = new String[2];
            m_MOAlignDV[0] = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_IN");
            m_MOAlignDV[1] = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_OUT");
            m_MOAlignAV = new int[2];
            m_MOAlignAV[0] = 8;
            m_MOAlignAV[1] = 16;

            // Feeding the x axis label position choice (Top/Bottom)
            m_LabelAlignDV = new String[2];
            m_LabelAlignDV[0] = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TOP");
            m_LabelAlignDV[1] = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_BOTTOM");

            for (int j = 0; j < m_LabelAlignDV.length; j++) {
                xAxislabelAlignChoice.addItem(m_LabelAlignDV[j]);
            }

        } else if (isRadarGraph(m_GraphType)) {
            m_GraphTypeDV = new String[2];
            m_GraphTypeAV = new int[2];

            m_GraphTypeDV[0] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_RADAR");
            m_GraphTypeDV[1] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_STACKED_RADAR");

            m_GraphTypeAV[0] = 14;
            m_GraphTypeAV[1] = 15;
        } else if (m_GraphType == 16) {
            m_GraphTypeDV = new String[1];
            m_GraphTypeAV = new int[1];

            m_GraphTypeDV[0] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_COMBINED");

            m_GraphTypeAV[0] = 16;
        } else if (m_GraphType == 54) {
            m_GraphTypeDV = new String[1];
            m_GraphTypeAV = new int[1];

            m_GraphTypeDV[0] = ResourceManager.getString(ResourceManager.GRAPHEX,
                    "LABEL_GRAPH_TYPE_DOUGHNUT");

            m_GraphTypeAV[0] = 54;
        }
    }

    public void initComponent() {
        // Without a graph nothing is loaded, the table stays empty and the Apply button is left as
        // it was.
        if (m_Object == null) {
            return;
        }

        // Looked up fresh from the graph rather than taken from m_GraphType, so the combo reflects
        // the graph's current code.
        int iGraphType = m_Object.getGraphType();

        // Graph Type
        for (int i = 0; i < m_GraphTypeAV.length; i++) {
            if (m_GraphTypeAV[i] == iGraphType) {
                // Bar types hold several blocks of values per display name, so the index wraps
                if (isBarGraph(m_GraphType)) {
                    graphTypeChoice.setSelectedIndex(i % m_GraphTypeDV.length);
                    setHashTableValues("GraphType", new Integer(i % m_GraphTypeDV.length));
                } else {
                    graphTypeChoice.setSelectedIndex(i);
                    setHashTableValues("GraphType", new Integer(i));
                }

                break;
            }
        }

        // Fills the axis-name combos before selecting entries; it uses the graph's current type,
        // so horizontal variants get swapped alignment lists.
        setAxisNameChoice(iGraphType);

        // Same guard as in init, since the drill-down box is null outside it.
        if (!m_bStandAlone && !isHistogramGraph(m_GraphType)) {
            boolean bDrillDownEnable = m_Object.getDrillDownEnable();
            graphDrillDownChoice.setSelected(bDrillDownEnable);
            setHashTableValues("GraphDrillDown", new Boolean(bDrillDownEnable));
        }

        boolean bSortDataEnable = m_Object.getSortDataEnable();
        graphDataSortChoice.setSelected(bSortDataEnable);
        setHashTableValues("GraphDataSort", new Boolean(bSortDataEnable));

        if (!isRadarGraph(m_GraphType)) {
            boolean bGraph3DEffect = m_Object.getGraph3DEffect();
            graph3DEffectChoice.setSelected(bGraph3DEffect);
            setHashTableValues("Graph3DEffect", new Boolean(bGraph3DEffect));

            // Type 54 skips the offsets, but pie types still load them into their hidden fields; a
            // negative offset leaves the field empty and records no entry.
            if (m_GraphType != 54) {
                int iGraph3DHOffset = m_Object.getGraph3DHorizontalOffset();

                if (iGraph3DHOffset >= 0) {
                    setText(graph3DHOffsetTextField, iGraph3DHOffset + "");
                    setHashTableValues("Graph3DHOffset", new Integer(iGraph3DHOffset));
                }

                int iGraph3DVOffset = m_Object.getGraph3DVerticalOffset();

                if (iGraph3DVOffset >= 0) {
                    setText(graph3DVOffsetTextField, iGraph3DVOffset + "");
                    setHashTableValues("Graph3DVOffset", new Integer(iGraph3DVOffset));
                }
            }
        }

        // The graph's size is stored as one Dimension, and both text fields are filled from it
        // without going through the action listener.
        Dimension graphSize = m_Object.getGraphSize();
        setHashTableValues("GraphSize", graphSize);

        setText(graphWidthTextField, graphSize.width + "");
        setText(graphHeightTextField, graphSize.height + "");

        // The inner check always passes for 16, so the combined type's type combo is disabled, and
        // then the empty initSingleYaxisProp hook runs.
        if (m_GraphType == 16) {
            if (!isPieGraph(m_GraphType) && !isHistogramGraph(m_GraphType)) {
                graphTypeChoice.setEnabled(false);
            }

            initSingleYaxisProp();

        }
        graphFont = m_Object.getFont();
        setHashTableValues("GraphFont", graphFont);

        // Loading the values went through setHashTableValues, which enabled Apply; this final call
        // turns it off again, so a freshly opened panel shows no pending change. It must stay the
        // last step.
        if (m_Parent instanceof GraphCustomizer) {
            ((GraphCustomizer) m_Parent).setApplyEnabled(false);
        }
    }

    /**
     * Replaces the text with this panel's action listener detached during the change; setting text
     * programmatically writes nothing to the pending table, since only an action event on the
     * field does.
     */
    public void setText(JTextField text, String value) {
        text.removeActionListener(this);
        text.setText(value);
        text.addActionListener(this);
    }

    public void okClicked() {
        if (m_Object == null)
            return;

        int iDrillDownLabelAlign = -1;

        // Applies only the keys present in the table; keys never edited or loaded are left
        // untouched on the graph.
        for (Enumeration e = m_hLabelPropertyTable.keys(); e.hasMoreElements(); ) {
            Object objKey = e.nextElement();
            String strKey = String.valueOf(objKey);
            Object objValue = m_hLabelPropertyTable.get(objKey);

            if (strKey.equals("GraphType")) {
                int iGraphType = ((Integer) objValue).intValue();

                // The stored value is a combo index, turned back into a code through
                // m_GraphTypeAV. For bar types the index is below six, so the code comes from the
                // first block; for example, an index of 3 writes code 12. The axis-name alignments
                // are then written for that same code.
                m_Object.setGraphType(m_GraphTypeAV[iGraphType]);
                getAxisNameChoice(m_GraphTypeAV[iGraphType]);
            } else if (strKey.equals("GraphFont")) {
                if (objValue instanceof Font) {
                    m_Object.setFont((Font) objValue);
                }
            } else if (strKey.equals("BackgroundColor")) {
                if (objValue instanceof Color) {
                    m_Object.setBackground((Color) objValue);
                }
            } else if (strKey.equals("GraphDrillDown")) {
                // The drill-down entry is applied only under the same conditions that created its
                // checkbox.
                if (!isHistogramGraph(m_GraphType) && !m_bStandAlone) {
                    m_Object.setDrillDownEnable(((Boolean) objValue).booleanValue());
                }
            } else if (strKey.equals("GraphDataSort")) {
                m_Object.setSortDataEnable(((Boolean) objValue).booleanValue());
            } else if (strKey.equals("Graph3DEffect")) {
                m_Object.setGraph3DEffect(((Boolean) objValue).booleanValue());
            } else if (strKey.equals("Graph3DHOffset")) {
                // Offsets are ignored for pie types and type 54, matching the layout that hides
                // their fields.
                if (m_GraphType != 54 && !isPieGraph(m_GraphType)) {
                    try {
                        if (strKey.equals("Graph3DHOffset")) {
                            int iGraph3DHOffset = ((Integer) objValue).intValue();
                            m_Object.setGraph3DHorizontalOffset(iGraph3DHOffset);
                        }
                    } catch (NumberFormatException exc) {
                    }
                }
            } else if (strKey.equals("Graph3DVOffset")) {
                if (m_GraphType != 54 && !isPieGraph(m_GraphType)) {
                    try {
                        if (strKey.equals("Graph3DVOffset")) {
                            int iGraph3DVOffset = ((Integer) objValue).intValue();
                            m_Object.setGraph3DVerticalOffset(iGraph3DVOffset);
                        }
                    } catch (NumberFormatException exc) {
                    }
                }
            } else if (strKey.equals("GraphSize")) {
                if (objValue instanceof Dimension) {
                    m_Object.setGraphSize((Dimension) objValue);
                }
            } else if (strKey.equals("SingleYAxis")) {
                // The stored Boolean is true when the single-axis option was chosen; it goes to
                // updateSingleYAxis, which does nothing here.
                if (m_GraphType == 16) {
                    updateSingleYAxis(objValue);
                }
            }
        }
    }

    /**
     * Grows the array by copying into a new one of length plus one and appending the combo at the
     * end, so registration order is kept.
     */
    protected void addYAxisNameAlignChoice(JComboBox jcyAxisNameAlign) {

        JComboBox temp[] = yAxisNameAlignChoice;

        yAxisNameAlignChoice = new JComboBox[temp.length + 1];
        for (int i = 0; i < temp.length; i++) {
            yAxisNameAlignChoice[i] = temp[i];
        }
        // Add the new component
        yAxisNameAlignChoice[temp.length] = jcyAxisNameAlign;
    }

    public void setAxisNameChoice(int iGT) {

        // Both axes' lists are cleared first, because the type decides which label list each axis
        // gets, and a later call may need the opposite lists.
        xAxisNameAlignChoice.removeAllItems();

        for (int i = 0; i < yAxisNameAlignChoice.length; i++) {
            yAxisNameAlignChoice[i].removeAllItems();
        }

        // Horizontal bar types and pie types swap the alignment lists of the axes
        if (iGT == 2 || iGT == 31 || iGT == 35 || iGT == 32 || iGT == 12 || iGT == 45
                || iGT == 43 || iGT == 44 || iGT == 25 || iGT == 51 || iGT == 49 || iGT == 50
                || isPieGraph(iGT)) {
            // The twelve codes listed are exactly the odd positions (1, 3, 5) of each six-code bar
            // block, which pair with the horizontal labels; these and the pie types give the x
            // axis the top/center/bottom list and the y axes the left/center/right list.
            for (int i = 0; i < m_VertAlignDV.length; i++) {
                xAxisNameAlignChoice.addItem(m_VertAlignDV[i]);
            }

            for (int i = 0; i < m_HorAlignDV.length; i++) {
                for (int y = 0; y < yAxisNameAlignChoice.length; y++) {
                    yAxisNameAlignChoice[y].addItem(m_HorAlignDV[i]);
                }
            }

        } else {
            for (int i = 0; i < m_HorAlignDV.length; i++) {
                xAxisNameAlignChoice.addItem(m_HorAlignDV[i]);
            }

            for (int i = 0; i < m_VertAlignDV.length; i++) {
                for (int y = 0; y < yAxisNameAlignChoice.length; y++) {
                    yAxisNameAlignChoice[y].addItem(m_VertAlignDV[i]);
                }
            }
        }

        // The lists must already be filled here, because setVerticalAlign and setHorizontalAlign
        // select by index and an empty combo cannot take index 1 or 2.
        GraphXAxisDetail graphXAxis = m_Object.getXAxisProperties();

        if (iGT == 2 || iGT == 31 || iGT == 35 || iGT == 32 || iGT == 12 || iGT == 45
                || iGT == 43 || iGT == 44 || iGT == 25 || iGT == 51 || iGT == 49 || iGT == 50
                || isPieGraph(iGT)) {
            setVerticalAlign(xAxisNameAlignChoice, graphXAxis.getAxisNameAlign());

        } else {
            setHorizontalAlign(xAxisNameAlignChoice, graphXAxis.getAxisNameAlign());

        }

        // Every y-axis combo is set from the one y-axis detail object, so all of them show the
        // same alignment.
        GraphYAxisDetail graphYAxis = m_Object.getYAxisProperties();

        for (int i = 0; i < yAxisNameAlignChoice.length; i++) {
            if (iGT == 2 || iGT == 31 || iGT == 35 || iGT == 32 || iGT == 12 || iGT == 45
                    || iGT == 43 || iGT == 44 || iGT == 25 || iGT == 51 || iGT == 49 || iGT == 50
                    || isPieGraph(iGT)) {
                setHorizontalAlign(yAxisNameAlignChoice[i], graphYAxis.getAxisNameAlign());

            } else {
                setVerticalAlign(yAxisNameAlignChoice[i], graphYAxis.getAxisNameAlign());
            }

        }
    }

    public void getAxisNameChoice(int iGT) {
        // The reverse of setAxisNameChoice: the same type test decides which decoder reads each
        // combo, so the alignment codes written match the lists that were shown for that type.
        if (iGT == 2 || iGT == 31 || iGT == 35 || iGT == 32 || iGT == 12 || iGT == 45
                || iGT == 43 || iGT == 44 || iGT == 25 || iGT == 51 || iGT == 49 || iGT == 50
                || isPieGraph(iGT)) {
            m_Object.getXAxisProperties();
            m_Object.setXAxisNameAlign(getVerticalAlign(xAxisNameAlignChoice));

            m_Object.getYAxisProperties();
            for (int i = 0; i < yAxisNameAlignChoice.length; i++) {
                // Called once per registered y combo, in array order, each time with that combo's
                // decoded value.
                m_Object.setYAxisNameAlign(getHorizontalAlign(yAxisNameAlignChoice[i]));
            }
        } else {
            m_Object.getXAxisProperties();
            m_Object.setXAxisNameAlign(getHorizontalAlign(xAxisNameAlignChoice));

            m_Object.getYAxisProperties();
            for (int i = 0; i < yAxisNameAlignChoice.length; i++) {
                m_Object.setYAxisNameAlign(getVerticalAlign(yAxisNameAlignChoice[i]));
            }
        }
    }

    /**
     * Code 4 selects position 2 and code 1 selects position 1; any other code, including 2,
     * selects position 0.
     */
    public void setHorizontalAlign(JComboBox Align, int iAlignment) {
        if (4 == iAlignment) {
            Align.setSelectedIndex(2);
        } else if (1 == iAlignment) {
            Align.setSelectedIndex(1);
        } else {
            Align.setSelectedIndex(0);
        }
    }

    /**
     * The inverse of setHorizontalAlign: position 2 gives 4, position 1 gives 1, and anything
     * else, including -1 for no selection, gives 2.
     */
    public int getHorizontalAlign(JComboBox oAxisNameAlignChoice) {
        int iAlign = 0;

        int selectedIndex = oAxisNameAlignChoice.getSelectedIndex();

        if (selectedIndex == 2) {
            iAlign = 4;
        } else if (selectedIndex == 1) {
            iAlign = 1;
        } else {
            iAlign = 2;
        }

        return iAlign;
    }

    /**
     * Code 16 selects position 2 and code 1 selects position 1; any other code, including 8,
     * selects position 0.
     */
    public void setVerticalAlign(JComboBox Align, int iAlignment) {
        if (16 == iAlignment) {
            Align.setSelectedIndex(2);
        } else if (1 == iAlignment) {
            Align.setSelectedIndex(1);
        } else {
            Align.setSelectedIndex(0);
        }
    }

    /**
     * Position 0 gives 8 and position 2 gives 16; any other index, including -1 for no selection,
     * gives 1, the center code.
     */
    public int getVerticalAlign(JComboBox oAxisNameAlignChoice) {
        int iAlign = 0;

        int selectedIndex = oAxisNameAlignChoice.getSelectedIndex();

        if (selectedIndex == 0) {
            iAlign = 8;
        } else if (selectedIndex == 2) {
            iAlign = 16;
        } else {
            iAlign = 1;
        }

        return iAlign;
    }

    /**
     * The handler does not look at whether an item was selected or deselected; it reads the
     * widget's current state each time, so paired events write the same value twice.
     */
    public void itemStateChanged(ItemEvent iE) {

        if (iE.getSource() == graphTypeChoice) {
            // For bar types the axis combos are refilled at once from the first-block code of the
            // chosen label; for example, choosing label 1 gives code 2, which is in the swapped
            // set, so the x axis switches to top/center/bottom.
            if (isBarGraph(m_GraphType) && !isHistogramGraph(m_GraphType)) {
                setAxisNameChoice(m_GraphTypeAV[graphTypeChoice.getSelectedIndex()]);
                setHashTableValues("GraphType", new Integer(graphTypeChoice.getSelectedIndex()));
            }

            // The item-count check keeps a -1 index from being recorded while the combo is empty.
            if (graphTypeChoice.getItemCount() > 0)
                setHashTableValues("GraphType", new Integer(graphTypeChoice.getSelectedIndex()));
        } else if (iE.getSource() == graphDrillDownChoice) {
            setHashTableValues("GraphDrillDown", new Boolean(graphDrillDownChoice.isSelected()));
        } else if (iE.getSource() == graphDataSortChoice) {
            setHashTableValues("GraphDataSort", new Boolean(graphDataSortChoice.isSelected()));
        } else if (iE.getSource() == graph3DEffectChoice) {
            setHashTableValues("Graph3DEffect", new Boolean(graph3DEffectChoice.isSelected()));
        } else if (iE.getSource() == rbSingleYAxis) {
            // Both radio buttons record the state of the single-axis button, so the stored Boolean
            // always means "single axis chosen", whichever button fired.
            setHashTableValues("SingleYAxis", new Boolean(rbSingleYAxis.isSelected()));
        } else if (iE.getSource() == rbDoubleYAxis) {
            setHashTableValues("SingleYAxis", new Boolean(rbSingleYAxis.isSelected()));
        }
    }

    public void actionPerformed(ActionEvent aE) {

        if (aE.getSource() == graphFontButton) {
            // With no font loaded from the graph, the chooser opens on a plain 10-point Dialog
            // font.
            if (graphFont == null) {
                graphFont = new java.awt.Font("Dialog", 0, 10);
            }
            FontChooser fontChooser = new FontChooser(GraphCustomizer.getParentFrame(this), true, graphFont);
            fontChooser.show();
            Font font = fontChooser.GetFont();

            // Only a non-null result from the chooser is stored and kept as the current font.
            if (font != null) {
                graphFont = font;
                setHashTableValues("GraphFont", font);
            }
        } else if (aE.getSource() == graph3DHOffsetTextField) {
            // Offset text that cannot be parsed as an Integer, such as an empty field, is ignored,
            // and the earlier entry stays.
            try {
                setHashTableValues("Graph3DHOffset", new Integer(graph3DHOffsetTextField.getText()));
            } catch (NumberFormatException exc) {
            }
        } else if (aE.getSource() == graph3DVOffsetTextField) {
            try {
                setHashTableValues("Graph3DVOffset", new Integer(graph3DVOffsetTextField.getText()));
            } catch (NumberFormatException exc) {
            }
        } else if (aE.getSource() == graphWidthTextField || aE.getSource() == graphHeightTextField) {
            // Both fields are parsed on Enter in either one; if either fails, for example width
            // "400" with an empty height, parseInt throws and no "GraphSize" is stored.
            try {
                int iGraphWidth = 0, iGraphHeight = 0;

                iGraphWidth = Integer.parseInt(graphWidthTextField.getText());
                iGraphHeight = Integer.parseInt(graphHeightTextField.getText());

                setHashTableValues("GraphSize", new Dimension(iGraphWidth, iGraphHeight));
            } catch (NumberFormatException exc) {
            }
        }
    }

    /**
     * Required by PropertyChangeListener; it does nothing.
     */
    public void propertyChange(PropertyChangeEvent pE) {
    }

    public void setHashTableValues(String strKey, Object objValue) {
        // A value equal to the one already stored is dropped, without enabling Apply, unless the
        // stored value is a Hashtable, which is always replaced.
        Object OldKey = getHashTableValues(strKey);

        if ((OldKey != null && objValue != null && OldKey.equals(objValue)) &&
                !(OldKey instanceof Hashtable))
            return;

        if (m_hLabelPropertyTable == null) {
            m_hLabelPropertyTable = new HashtableEx();
        }

        // Any accepted change enables Apply on a GraphCustomizer parent; with any other parent
        // only the table changes.
        if (m_Parent instanceof GraphCustomizer) {
            ((GraphCustomizer) m_Parent).setApplyEnabled(true);
        }

        m_hLabelPropertyTable.put(strKey, objValue);
    }

    /**
     * Returns null when the table does not exist yet or has no entry for the key.
     */
    public Object getHashTableValues(String strKey) {
        if (m_hLabelPropertyTable == null) {
            return null;
        }

        return m_hLabelPropertyTable.get(strKey);
    }

    /**
     * Like getHashTableValues but also returns null for a null key instead of passing it to the
     * table.
     */
    public Object getHashTableValue(String key) {

        if (null == m_hLabelPropertyTable || null == key) return null;
        return m_hLabelPropertyTable.get(key);


    }

    /**
     * Assumes the table exists, which holds after construction; a removed key is then skipped by
     * okClicked.
     */
    protected void removeEntryFromHashtable(Object key) {
        m_hLabelPropertyTable.remove(key);
    }

    /**
     * This outer panel reports no margin; the inner panel built in init supplies the 10-pixel
     * border.
     */
    public Insets getInsets() {
        return (new Insets(0, 0, 0, 0));
    }

    /**
     * Empty hook that okClicked calls for type 16 with the stored single-axis Boolean; a subclass
     * can override it to act on that choice.
     */
    public void updateSingleYAxis(Object objValue) {
        // Do Nothing
    }

    /**
     * Empty hook that initComponent calls for type 16 after the type combo is disabled.
     */
    public void initSingleYaxisProp() {
        // Do Nothing
    }

    /**
     * True for exactly the twenty-four codes that initGraphTypeValues puts in the bar code table;
     * histogram code 17 is not among them.
     */
    public static boolean isBarGraph(int iGT) {
        boolean bTypeY = false;

        switch (iGT) {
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
            case 51: {
                bTypeY = true;
                break;
            }

            default: {
                bTypeY = false;
                break;
            }
        }

        return bTypeY;
    }

    /**
     * True for the nine codes of the line branch.
     */
    public static boolean isLineGraph(int iGT) {
        boolean bTypeY = false;

        switch (iGT) {
            case 3:
            case 4:
            case 5:
            case 21:
            case 22:
            case 23:
            case 26:
            case 27:
            case 28: {
                bTypeY = true;
                break;
            }

            default: {
                bTypeY = false;
                break;
            }
        }

        return bTypeY;
    }

    /**
     * True for the six codes of the scatter branch.
     */
    public static boolean isScatterGraph(int iGT) {
        boolean typeY = false;

        switch (iGT) {
            case 18:
            case 19:
            case 39:
            case 40:
            case 41:
            case 42: {
                typeY = true;
                break;
            }

            default: {
                typeY = false;
                break;
            }
        }

        return typeY;
    }

    /**
     * True for the three codes of the area branch.
     */
    public static boolean isAreaGraph(int iGT) {
        boolean bTypeY;

        switch (iGT) {
            case 9:
            case 10:
            case 33: {
                bTypeY = true;
                break;
            }

            default: {
                bTypeY = false;
                break;
            }
        }

        return bTypeY;
    }

    /**
     * Only code 17 counts; it controls the drill-down guards and a single-entry type list.
     */
    public static boolean isHistogramGraph(int iGT) {
        boolean bHistogramType = false;

        switch (iGT) {
            case 17: {
                bHistogramType = true;
                break;
            }

            default: {
                bHistogramType = false;
                break;
            }
        }

        return bHistogramType;
    }

    /**
     * Both 6 and 13 count as pie, although the pie branch lists only code 6; a graph of type 13
     * therefore matches no entry in initComponent and records no "GraphType".
     */
    public static boolean isPieGraph(int iGT) {
        boolean bTypeY = false;

        switch (iGT) {
            case 6:
            case 13: {
                bTypeY = true;
                break;
            }

            default: {
                bTypeY = false;
                break;
            }
        }

        return bTypeY;
    }

    /**
     * Codes 52 and 53, the two entries of the candle branch.
     */
    public static boolean isCandleGraph(int iGT) {
        boolean bCandleY = false;

        switch (iGT) {
            case 52:
            case 53: {
                bCandleY = true;
                break;
            }

            default: {
                bCandleY = false;
                break;
            }
        }

        return bCandleY;
    }

    /**
     * Codes 8, 14 and 15 count as radar, while the radar branch lists only 14 and 15; all three
     * hide the 3D rows.
     */
    public static boolean isRadarGraph(int iGT) {
        boolean bRadarGraph = false;

        switch (iGT) {
            case 8:
            case 14:
            case 15: {
                bRadarGraph = true;
                break;
            }

            default:
                bRadarGraph = false;
        }

        return bRadarGraph;
    }
}
