/*
 * Builds a tabbed Swing editor for the Y-axis settings of a GraphPanel and writes the edited
 * values back to it. init assembles the name and format tabs and, depending on the graph type, the
 * label, line and grid tabs. initComponents then reads each setting from the graph, seeds the
 * matching control and records the value in m_hLabelPropertyTable under a string key. The listener
 * methods update that same table as the user edits, and okClicked reads the table back and calls
 * the matching setters on the graph. The name border and shadow values are held in fields instead,
 * and a changed table entry turns the parent customizer's apply button on, while initComponents
 * and okClicked turn it off again.
 */
package com.cydevia.graphx;

import com.cydevia.common.HashtableEx;
import com.cydevia.common.ResourceManager;
import com.cydevia.data.dataviewer.DocumentHandler;
import com.cydevia.data.dataviewer.NumericDocument;
import com.cydevia.editors.ColorChooser;
import com.cydevia.editors.ExGridLayout;
import com.cydevia.util.combobox.LineThicknessComboBox;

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
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Acts as the listener for every control it creates, so each handler tells controls apart by
 * comparing the event source with the fields below; the text fields also send key events to the
 * parent.
 */
public class YAxisProperties extends JPanel implements ActionListener, ItemListener, PropertyChangeListener,ChangeListener {
	static final long serialVersionUID = -694620239147227723L;
	/**
	 * Graph whose Y-axis settings initComponents reads and okClicked writes; the first and third
	 * constructors also take the graph type from it, so it must be non-null there.
	 */
	GraphPanel m_GraphObject;
	/**
	 * Only checked for null here: when it is null, initComponents and okClicked return at once and
	 * nothing is loaded or saved.
	 */
	GraphYAxisDetail m_Object;
	/**
	 * Must implement KeyListener, because every text field casts it to one; getNameProperties also
	 * casts it to GraphCustomizer without a check, while the apply-button calls test its type
	 * first.
	 */
	JPanel m_Parent;
    /**
     * When true, the drill-down checkbox and tooltip button are never created, shown, loaded or
     * saved, and their table keys stay absent.
     */
    private boolean m_bStandAlone = false;
    /**
     * Pending edits keyed by names such as "NameVisible" or "TickLineWidth". okClicked expects the
     * boxed types initComponents stores (Boolean, Integer, Double, Color, Font or String) and
     * casts several keys without a null check, so initComponents must have run first.
     */
    protected HashtableEx m_hLabelPropertyTable;
    /**
     * Current fonts, also handed to FontChooser as the starting choice; when one is null a plain
     * 10-point Dialog font is used as that starting choice.
     */
    Font nameFont;
    Font labelFont;
    /**
     * Border and shadow settings of the axis name, kept outside the table: initComponents loads
     * them, the border dialog replaces them, and okClicked writes them back as they are.
     */
    int brStyle;
    int brWidth;
    Color brColor;
    int shStyle;
    int shWidth;
    Color shColor;
    /**
     * Start text for the macro editor; initComponents sets it only when the graph returns non-null
     * tooltip text, so a null text leaves the previous value.
     */
    String tooltipString;
    /**
     * Passed to each LineThicknessComboBox; initComponents selects index width minus one in these
     * boxes, so a stored width of 3 selects the third entry.
     */
    int m_lineWidth = 5;
 
    JTextField valueIntervalTextField;
    JTextField unitLabelTextField;
	JTextField maxValueTextField;
	JTextField minValueTextField;
	JTextField divisionTextField;
    JComboBox computationTypeChoice;
    /**
     * Created only for line graphs and null for all other types; every later use sits behind the
     * same isLineGraph check.
     */
    JComboBox positionCB;
    
	JCheckBox nameVisibleChoice;
	JTextField nameStringTextField;
	JComboBox nameMaxLineChoice;
	JComboBox nameAlignChoice;
	JButton nameFontButton;
	ColorChooser nameFrColorButton;
	JCheckBox nameBgVisibleChoice;
	ColorChooser nameBgColorButton;
	JButton nameBrButton;
	
	JCheckBox labelVisibleChoice;
	JButton labelFontButton;
	ColorChooser labelFrColorButton;
	JCheckBox labelBgVisibleChoice;
	ColorChooser labelBgColorButton;
    JCheckBox labelDrillDownChoice;
    JButton labelTooltipButton;
    JCheckBox labelOverLapChoice;
    JSpinner labelAlignAngle;
    
    LineThicknessComboBox axisLineWidthChoice;
    ColorChooser axisLineColorButton;
	JCheckBox tickLineVisibleChoice;
	JComboBox tickLinePositionChoice;
    LineThicknessComboBox tickLineWidthChoice;
	JComboBox tickLineHeightChoice;
	ColorChooser tickLineColorButton;
	
	JCheckBox gridLineVisibleChoice;
	JComboBox gridLineStyleChoice;
    LineThicknessComboBox gridLineWidthChoice;
	ColorChooser gridLineColorButton;
	JComboBox zeroGridLineStyleChoice;
    LineThicknessComboBox zeroGridLineWidthChoice;
	ColorChooser zeroGridLineColorButton;
	JCheckBox gridStripVisibleChoice;
	ColorChooser gridStripColorButton;
	JPanel generalPanel,namePanel,labelPanel,axisLinePanel,gridPanel;
	
	/**
	 * Maps a computation combo index to the type stored on the graph. It holds 0 to 7 in order, so
	 * index and stored value coincide, but initComponents and itemStateChanged still go through
	 * it.
	 */
	int[] m_computType;
	/**
	 * Maps a tick position combo index to the value stored on the graph; initComponents searches
	 * it backwards to pick the index for a stored value.
	 */
	int[] m_TickPosition;
    /**
     * Decides which tabs and rows exist. The type checks in init, the tab builders, initComponents
     * and okClicked must agree, or a control that was never built would be read.
     */
    private int m_GraphType;
	
	/**
	 * Takes the graph type from the graph itself; init builds the controls but loads no values, so
	 * initComponents has to be called afterwards.
	 */
	public YAxisProperties(JPanel parent,GraphPanel GraphObject,GraphYAxisDetail Object) {
		m_GraphObject = GraphObject;			
		m_Object = Object;
		m_Parent = parent;
        m_GraphType = m_GraphObject.getGraphType();
		init();
	}
	
    /**
     * Uses the caller's graph type instead of the graph's own, so the tabs and the settings that
     * are loaded and saved follow that type.
     */
    public YAxisProperties(JPanel parent, GraphPanel GraphObject, GraphYAxisDetail Object, int type) {
        m_GraphObject = GraphObject;
        m_Object = Object;
        m_Parent = parent;
        m_GraphType = type;
        init();
    }
	
	/**
	 * Reads the graph type from the graph, like the first constructor, and adds the standalone
	 * flag.
	 */
	public YAxisProperties(JPanel parent,GraphPanel GraphObject,GraphYAxisDetail Object,boolean bStandAlone) {
		// m_bStandAlone is assigned before init() runs, so the label tab, initComponents and
		// okClicked agree on whether the drill-down and tooltip controls exist.
		m_GraphObject = GraphObject;
		m_Object = Object;
		m_Parent = parent;
        m_GraphType = m_GraphObject.getGraphType();
        m_bStandAlone = bStandAlone;
		init();
	}
	
	/**
	 * Builds the tab panels and places them in this panel. No values are read from the graph here,
	 * so initComponents must run afterwards before okClicked is used.
	 */
	public void init() {
		
		JPanel panel = new JPanel() {
            
            static final long serialVersionUID = -124330585229927315L;

            public Insets getInsets() {
				return new Insets(10,0,10,10);
			}
		};
		panel.setLayout(new BorderLayout(0,0));
		// The table is created fresh here, so a second call to init drops every pending edit.
		m_hLabelPropertyTable = new HashtableEx();
		namePanel = getNameProperties();
		generalPanel = getGeneralProperties();
        // For type 6 the label, line and grid panels are never built and their controls stay null;
        // initComponents and okClicked skip those controls under the same type 6 check. Type 16
        // likewise leaves the grid controls null.
        if(m_GraphType != 6) {
    		labelPanel = getLabelProperties();		
    		axisLinePanel = getLineProperties();	
            if(m_GraphType != 16) 
        		gridPanel = getGridProperties();
        }
		
		// Tabs are added in a fixed order: name, format, then label, line and grid where present.
		JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP);				
		tabs.addTab(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_YAXIS_TAB_NAME"),namePanel); 
		tabs.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_YAXIS_TAB_FORMAT"),generalPanel); 

        // Type 54 still builds the label, line and grid panels above but does not add them as
        // tabs, and the format tab hides its value rows for that type.
        if(m_GraphType != 6 && m_GraphType != 54) {
        
    		tabs.addTab(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_YAXIS_TAB_LABEL"),labelPanel);		
    		tabs.addTab(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_YAXIS_TAB_LINE"),axisLinePanel);
            if(m_GraphType != 16) 
        		tabs.addTab(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_YAXIS_TAB_GRID"),gridPanel);
        }
		
		panel.add(tabs,BorderLayout.CENTER);
		
		setLayout(new BorderLayout(0,0));
		add(panel,BorderLayout.CENTER);
		

	}
	
	/**
	 * Builds the format tab: computation type, axis maximum and minimum, division count, value
	 * interval, unit text and, for line graphs, the axis side.
	 */
	public JPanel getGeneralProperties() {
		JPanel panel = new JPanel() {
            
            static final long serialVersionUID = 4482852124585023005L;

            public Insets getInsets() {
				return new Insets(10,10,10,10);
			}
		};
		panel.setLayout(new BorderLayout(3,3));
		panel.setBorder(BorderFactory.createLineBorder(Color.black));
		 
		computationTypeChoice = new JComboBox();
         computationTypeChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_COMPUTATION_TYPE_NONE"));
         computationTypeChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_COMPUTATION_TYPE_SUM"));
         computationTypeChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_COMPUTATION_TYPE_COUNT"));
         computationTypeChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_COMPUTATION_TYPE_VALID_COUNT"));
         computationTypeChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_COMPUTATION_TYPE_AVERAGE"));
         computationTypeChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_COMPUTATION_TYPE_VALID_AVERAGE"));
         computationTypeChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_COMPUTATION_TYPE_MAXIMUM"));
         computationTypeChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_COMPUTATION_TYPE_MINIMUM"));
         // The listener is attached after all items are added, so filling the box, which selects
         // the first item, writes nothing to the table.
         computationTypeChoice.addItemListener(this); 
         
         m_computType = new int[8];
         m_computType[0] = 0;
         m_computType[1] = 1;
         m_computType[2] = 2;
         m_computType[3] = 3;
         m_computType[4] = 4;
         m_computType[5] = 5;
         m_computType[6] = 6;
         m_computType[7] = 7;
		
		maxValueTextField = new JTextField(15);
		// Only an action event, which a JTextField fires on Enter, copies the text into the table
		// through actionPerformed; keystrokes reach the parent's key listener.
		new DocumentHandler(maxValueTextField);
		maxValueTextField.addActionListener(this);
		maxValueTextField.addKeyListener((KeyListener)m_Parent);
		
		minValueTextField = new JTextField(15);
		new DocumentHandler(minValueTextField);
		minValueTextField.addActionListener(this);
		minValueTextField.addKeyListener((KeyListener)m_Parent);
		
		divisionTextField = new JTextField(15);
		divisionTextField.addActionListener(this);
		divisionTextField.addKeyListener((KeyListener)m_Parent);
        // The NumericDocument replaces the field's document after the listeners are attached;
        // those listeners sit on the field, not the document, and DocumentHandler is created only
        // once the new document is in place.
        divisionTextField.setDocument(new NumericDocument(true, false, 20, 20));
		new DocumentHandler(divisionTextField);
		
        valueIntervalTextField = new JTextField(15);
        valueIntervalTextField.addActionListener(this);
        valueIntervalTextField.addKeyListener((KeyListener)m_Parent);
        valueIntervalTextField.setDocument(new NumericDocument(true, false, 20, 20));
        new DocumentHandler(valueIntervalTextField);
        
        unitLabelTextField = new JTextField(15);
        new DocumentHandler(unitLabelTextField);
        unitLabelTextField.addActionListener(this);
        unitLabelTextField.addKeyListener((KeyListener)m_Parent);
        
        if(GeneralProperty.isLineGraph(m_GraphType)) {
        
            positionCB = new JComboBox();
            // Index 0 stands for left and index 1 for right; initComponents and okClicked
            // translate these to and from the graph's own position values.
            positionCB.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_LEFT"));
            positionCB.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_RIGHT"));
            positionCB.addItemListener(this);
        }
		
        JPanel interiorPanel = new JPanel();
        // Rows are added as label and control pairs to fill the two columns of the layout.
        interiorPanel.setLayout(new ExGridLayout(0,2,3,3));
        interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_YAXIS_FORMAT_COMPUTATION"), JLabel.LEFT));
        interiorPanel.add(computationTypeChoice);

        // Type 54 leaves out every row in this block, so only the computation row and, for line
        // graphs, the position row remain. Type 6 keeps maximum and minimum but drops division,
        // interval and unit.
        if(m_GraphType != 54) {
        
    		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_YAXIS_FORMAT_MAX"), JLabel.LEFT));
    		interiorPanel.add(maxValueTextField);
    
    		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_YAXIS_FORMAT_MIN"), JLabel.LEFT));
    		interiorPanel.add(minValueTextField);
    
            if(m_GraphType != 6) {        
        		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_YAXIS_FORMAT_DIV"), JLabel.LEFT));
        		interiorPanel.add(divisionTextField);
        
                interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_YAXIS_FORMAT_INTERVAL"), JLabel.LEFT));
                interiorPanel.add(valueIntervalTextField);
                
                interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_YAXIS_FORMAT_UNIT"), JLabel.LEFT));
                interiorPanel.add(unitLabelTextField);
            }
        }
        
        if(GeneralProperty.isLineGraph(m_GraphType)) {
        
            interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_YAXIS_POSITION"), JLabel.LEFT));
            interiorPanel.add(positionCB);
        }
		
		panel.add(interiorPanel,BorderLayout.CENTER);
		
		return panel;
	}
	
	/**
	 * Builds the axis name tab; the border button opens a dialog and stores its result in fields
	 * rather than in the table.
	 */
	public JPanel getNameProperties() {
		JPanel panel = new JPanel() {
            
            static final long serialVersionUID = 2531415002892599725L;

            public Insets getInsets() {
				return new Insets(10,10,10,10);
			}
		};
		panel.setLayout(new BorderLayout(3,3));
		panel.setBorder(BorderFactory.createLineBorder(Color.black));
		 
		nameVisibleChoice = new JCheckBox();
		nameVisibleChoice.addItemListener(this);
		
		nameStringTextField = new JTextField(15);
		new DocumentHandler(nameStringTextField);
		nameStringTextField.addActionListener(this);
		nameStringTextField.addKeyListener((KeyListener)m_Parent);
		
		nameMaxLineChoice = new JComboBox();
		// Index i stands for i + 1 lines: itemStateChanged stores index + 1, and initComponents
		// selects the line count minus one.
		GraphCustomizer.addIntValues(nameMaxLineChoice, 3);
		nameMaxLineChoice.addItemListener(this);
		
		// This box is handed to the customizer's general panel, which requires m_Parent to be a
		// GraphCustomizer; the box gets no items in this method.
		nameAlignChoice = new JComboBox();
		nameAlignChoice.addItemListener(this);		
		((GraphCustomizer)m_Parent).generalPanel.addYAxisNameAlignChoice(nameAlignChoice);

		nameFontButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		nameFontButton.addActionListener(this);
		
		nameFrColorButton = new ColorChooser();
		nameFrColorButton.getColorPalette().setNoColorVisible(false);
		nameFrColorButton.addPropertyChangeListener(this);
		
		nameBgVisibleChoice = new JCheckBox();
		nameBgVisibleChoice.addItemListener(this);
		
		nameBgColorButton = new ColorChooser();
		nameBgColorButton.getColorPalette().setNoColorVisible(false);
		nameBgColorButton.addPropertyChangeListener(this);
		
		nameBrButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		nameBrButton.addActionListener(this);
		
		JPanel interiorPanel = new JPanel();
		interiorPanel.setLayout(new ExGridLayout(0,2,3,3));
		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_NAME_VISIBLE"), JLabel.LEFT));
		interiorPanel.add(nameVisibleChoice);

		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_NAME_TEXT"), JLabel.LEFT));
		interiorPanel.add(nameStringTextField);

		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_NAME_MAX_LINE"), JLabel.LEFT));
		interiorPanel.add(nameMaxLineChoice);

		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_NAME_ALIGN"), JLabel.LEFT));
		interiorPanel.add(nameAlignChoice);

		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_NAME_FONT"), JLabel.LEFT));
		interiorPanel.add(nameFontButton);
		
		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_NAME_BG_VISIBLE"), JLabel.LEFT));
		interiorPanel.add(nameBgVisibleChoice);

		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_NAME_BG_COLOR"), JLabel.LEFT));
		interiorPanel.add(nameBgColorButton);
		
		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_NAME_FG_COLOR"), JLabel.LEFT));
		interiorPanel.add(nameFrColorButton);
		
		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_NAME_BORDER"), JLabel.LEFT));
		interiorPanel.add(nameBrButton);
		
		panel.add(interiorPanel,BorderLayout.CENTER);		
		return panel;
	}

	/**
	 * Builds the label tab. The drill-down and tooltip rows depend on the standalone flag and the
	 * graph kind, and the overlap and rotation rows depend on the graph type.
	 */
	public JPanel getLabelProperties() {
		JPanel panel = new JPanel() {
            
            static final long serialVersionUID = -9001859693500078937L;

            public Insets getInsets() {
				return new Insets(10,10,10,10);
			}
		};
		panel.setLayout(new BorderLayout(3,3));
		panel.setBorder(BorderFactory.createLineBorder(Color.black));
		 
		labelVisibleChoice = new JCheckBox();
		labelVisibleChoice.addItemListener(this);
		
		labelFontButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		labelFontButton.addActionListener(this);
		
		labelFrColorButton = new ColorChooser();
		labelFrColorButton.getColorPalette().setNoColorVisible(false);
		labelFrColorButton.addPropertyChangeListener(this);
		
		labelBgVisibleChoice = new JCheckBox();
		labelBgVisibleChoice.addItemListener(this);
		
		labelBgColorButton = new ColorChooser();
		labelBgColorButton.getColorPalette().setNoColorVisible(false);
		labelBgColorButton.addPropertyChangeListener(this);
        
        // Outside standalone mode the drill-down box is made for all graphs except histograms and
        // the tooltip button is always made; otherwise both stay null, which the listeners handle
        // since they only compare sources by identity.
        if (!m_bStandAlone) {
            if(!GeneralProperty.isHistogramGraph(m_GraphType)) {
            
                labelDrillDownChoice = new JCheckBox();
                labelDrillDownChoice.addItemListener(this);
            }
            labelTooltipButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
            labelTooltipButton.addActionListener(this);
        }
		
        labelOverLapChoice = new JCheckBox();
        labelOverLapChoice.addItemListener(this);
        
        // The angle runs from -90 to 90 in steps of 1 and starts at 90 until initComponents sets
        // the graph's angle.
        Integer initValue = new Integer(90);
        Integer minValue = new Integer(-90);
        Integer maxValue = new Integer(90);
        Integer stepSize = new Integer(1);
        SpinnerNumberModel spinnerModel = new SpinnerNumberModel(initValue,
                minValue, maxValue, stepSize);
        labelAlignAngle = new JSpinner(spinnerModel); 
        labelAlignAngle.addChangeListener(this);
        labelAlignAngle.setPreferredSize(new Dimension(50, 20)); 
		
		JPanel interiorPanel = new JPanel();
		interiorPanel.setLayout(new ExGridLayout(0,2,3,3));
		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_LABEL_VISIBLE"), JLabel.LEFT));
		interiorPanel.add(labelVisibleChoice);

		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_LABEL_FONT"), JLabel.LEFT));
		interiorPanel.add(labelFontButton);
		
		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_LABEL_BG_VISIBLE"), JLabel.LEFT));
		interiorPanel.add(labelBgVisibleChoice);

		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_LABEL_BG_COLOR"), JLabel.LEFT));
		interiorPanel.add(labelBgColorButton);
		
		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_LABEL_FG_COLOR"), JLabel.LEFT));
		interiorPanel.add(labelFrColorButton);
		
        if (!m_bStandAlone) {
            if(!GeneralProperty.isHistogramGraph(m_GraphType)) {
                interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_LABEL_DRILLDOWN_ENABLE"), JLabel.LEFT));
                interiorPanel.add(labelDrillDownChoice);
            }
            
            interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_LABEL_TOOLTIP_TEXT"), JLabel.LEFT));
            interiorPanel.add(labelTooltipButton);
        }
        // Radar graphs and type 6 get no overlap or rotation rows, but the controls are still
        // created, so initComponents and okClicked still load and save their values.
        if(!GeneralProperty.isRadarGraph(m_GraphType) && m_GraphType != 6) {
            interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_LABEL_STEP_VISIBLE"), JLabel.LEFT));
            interiorPanel.add(labelOverLapChoice);
            
            JPanel rotationAnglePanel = new JPanel();
            rotationAnglePanel.setLayout(new FlowLayout(FlowLayout.LEFT,5,0));
            rotationAnglePanel.add(labelAlignAngle);
            rotationAnglePanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"ROTATION_IN_DEGREES")));
            interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_LABEL_ROTATION_ANGLE"), JLabel.LEFT));
            interiorPanel.add(rotationAnglePanel);
        }
		panel.add(interiorPanel,BorderLayout.CENTER);		
		return panel;
	}
	
	/**
	 * Builds the axis line tab: the axis line width and color, then the tick line visibility,
	 * position, width, height and color.
	 */
	public JPanel getLineProperties() {
		JPanel panel = new JPanel() {
            
            static final long serialVersionUID = -7405145809941408193L;

            public Insets getInsets() {
				return new Insets(10,10,10,10);
			}
		};
		panel.setLayout(new BorderLayout(3,3));
		panel.setBorder(BorderFactory.createLineBorder(Color.black));
		
        axisLineWidthChoice = new LineThicknessComboBox(m_lineWidth);
        axisLineWidthChoice.addItemListener(this);
        
		axisLineColorButton = new ColorChooser();
		axisLineColorButton.getColorPalette().setNoColorVisible(false);
		axisLineColorButton.addPropertyChangeListener(this);
		
		tickLineVisibleChoice = new JCheckBox();
		tickLineVisibleChoice.addItemListener(this);		
		
		tickLinePositionChoice = new JComboBox();
		tickLinePositionChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_TICK_LINE_INSIDE"));
		tickLinePositionChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_TICK_LINE_OUTSIDE"));
		tickLinePositionChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_TICK_LINE_CROSS"));
		// Attached after the items are added, so filling the box does not store a tick position.
		tickLinePositionChoice.addItemListener(this);		
		
		// tick position values for inside, outside and cross, in combo box order
		m_TickPosition = new int[3];
		// initComponents looks up a stored value here; a value found nowhere in this array leaves
		// the box on its current entry while the table keeps the stored value.
		m_TickPosition[0] = 2;
		m_TickPosition[1] = 1;
		m_TickPosition[2] = 3;
		
        tickLineWidthChoice = new LineThicknessComboBox(m_lineWidth);
        tickLineWidthChoice.addItemListener(this);
        
		tickLineHeightChoice = new JComboBox();
		// Index i stands for a height of i + 1, matching the 1 to 10 range initComponents accepts
		// and the index + 1 that itemStateChanged stores.
		GraphCustomizer.addIntValues(tickLineHeightChoice, 10);
		tickLineHeightChoice.addItemListener(this);
		
		tickLineColorButton = new ColorChooser();
		tickLineColorButton.getColorPalette().setNoColorVisible(false);
		tickLineColorButton.addPropertyChangeListener(this);
		
		JPanel interiorPanel = new JPanel();
		interiorPanel.setLayout(new ExGridLayout(0,2,3,3));
        // Radar graphs hide the axis line width and color rows, and initComponents and okClicked
        // skip those two values for radar graphs too.
        if(!GeneralProperty.isRadarGraph(m_GraphType)) {
        
    		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_LINE_WIDTH"), JLabel.LEFT));
    		interiorPanel.add(axisLineWidthChoice);
    
    		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_LINE_COLOR"), JLabel.LEFT));
    		interiorPanel.add(axisLineColorButton);
        }
		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_LINE_TICK_LINE_VISIBLE"), JLabel.LEFT));
		interiorPanel.add(tickLineVisibleChoice);
	
		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_LINE_TICK_LINE_POSITION"), JLabel.LEFT));
		interiorPanel.add(tickLinePositionChoice);
		
		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_LINE_TICK_LINE_WIDTH"), JLabel.LEFT));
		interiorPanel.add(tickLineWidthChoice);
		
		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_LINE_TICK_LINE_HEIGHT"), JLabel.LEFT));
		interiorPanel.add(tickLineHeightChoice);
		
		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_LINE_TICK_LINE_COLOR"), JLabel.LEFT));
		interiorPanel.add(tickLineColorButton);		
		
		panel.add(interiorPanel,BorderLayout.CENTER);		
		return panel;
	}
	
	/**
	 * Builds the grid tab: the main grid line, the zero grid line and the grid strip settings.
	 */
	public JPanel getGridProperties() {
		JPanel panel = new JPanel() {
            
            static final long serialVersionUID = 8962385442791160771L;

            public Insets getInsets() {
				return new Insets(10,10,10,10);
			}
		};
		panel.setLayout(new BorderLayout(3,3));
		panel.setBorder(BorderFactory.createLineBorder(Color.black));
		
		gridLineVisibleChoice = new JCheckBox();
		gridLineVisibleChoice.addItemListener(this);
		
		gridLineStyleChoice = new JComboBox();
		// The style index is stored as it is, 0 to 4 in this item order; initComponents falls back
		// to the first style for any stored value outside that range.
		gridLineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_SOLID"));
		gridLineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_DASH"));
		gridLineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_DOT"));
		gridLineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_DASHDOT"));
		gridLineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_DASHDOTDOT"));
		gridLineStyleChoice.addItemListener(this);
		
        gridLineWidthChoice = new LineThicknessComboBox(m_lineWidth);
        gridLineWidthChoice.addItemListener(this);
        
		gridLineColorButton = new ColorChooser();
		gridLineColorButton.getColorPalette().setNoColorVisible(false);
		gridLineColorButton.addPropertyChangeListener(this);
		
		zeroGridLineStyleChoice = new JComboBox();
		zeroGridLineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_SOLID"));
		zeroGridLineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_DASH"));
		zeroGridLineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_DOT"));
		zeroGridLineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_DASHDOT"));
		zeroGridLineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_DASHDOTDOT"));
		zeroGridLineStyleChoice.addItemListener(this);
		
        zeroGridLineWidthChoice = new LineThicknessComboBox(m_lineWidth);
        zeroGridLineWidthChoice.addItemListener(this);
        
		zeroGridLineColorButton = new ColorChooser();
		zeroGridLineColorButton.getColorPalette().setNoColorVisible(false);
		zeroGridLineColorButton.addPropertyChangeListener(this);
		
		gridStripVisibleChoice = new JCheckBox();
		gridStripVisibleChoice.addItemListener(this);
		
		gridStripColorButton = new ColorChooser();
		gridStripColorButton.getColorPalette().setNoColorVisible(false);
		gridStripColorButton.addPropertyChangeListener(this);
		
		JPanel interiorPanel = new JPanel();
		interiorPanel.setLayout(new ExGridLayout(0,2,3,3));
		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_GRID_LINE_VISIBLE"), JLabel.LEFT));
		interiorPanel.add(gridLineVisibleChoice);

        // Radar graphs hide the grid style and all zero grid line rows, and initComponents and
        // okClicked skip those values under the same check.
        if(!GeneralProperty.isRadarGraph(m_GraphType)) {
        
    		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_GRID_LINE_STYLE"), JLabel.LEFT));
    		interiorPanel.add(gridLineStyleChoice);
        }

		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_GRID_LINE_WIDTH"), JLabel.LEFT));
		interiorPanel.add(gridLineWidthChoice);
		
		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_GRID_LINE_COLOR"), JLabel.LEFT));
		interiorPanel.add(gridLineColorButton);

        if(!GeneralProperty.isRadarGraph(m_GraphType)) {
        
    		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_YAXIS_ZERO_GRID_LINE_STYLE"), JLabel.LEFT));
    		interiorPanel.add(zeroGridLineStyleChoice);
    		
    		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_YAXIS_ZERO_GRID_LINE_WIDTH"), JLabel.LEFT));
    		interiorPanel.add(zeroGridLineWidthChoice);
    		
    		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_YAXIS_ZERO_GRID_LINE_COLOR"), JLabel.LEFT));
    		interiorPanel.add(zeroGridLineColorButton);
		}
		
			
		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_GRID_STRIP_VISIBLE"), JLabel.LEFT));
		interiorPanel.add(gridStripVisibleChoice);
		
		interiorPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_AXIS_GRID_STRIP_COLOR"), JLabel.LEFT));
		interiorPanel.add(gridStripColorButton);
		
		panel.add(interiorPanel,BorderLayout.CENTER);		
		return panel;
	}
	
	/**
	 * Copies the graph's Y-axis settings into both the controls and the table, then turns the
	 * apply button off so nothing counts as changed right after loading. It must run after init
	 * and touches only controls built for this graph type.
	 */
	public void initComponents() {
		if(m_Object == null || m_GraphObject == null)
			return;
		
		boolean bVal = m_GraphObject.getYAxisNameVisible();
		// The table is set before the control; if the control then fires its listener, the same
		// value arrives again and setHashTableValues ignores it as a duplicate.
		setHashTableValues("NameVisible", new Boolean(bVal));
		nameVisibleChoice.setSelected(bVal);
		
		String sVal = m_GraphObject.getYAxisName();
		// A null name leaves both the text field and the "NameText" entry untouched, and okClicked
		// then leaves the graph's name as it is.
		if(sVal != null) {
			setHashTableValues("NameText", sVal);
			setText(nameStringTextField,sVal);
		}
		int iLine = m_GraphObject.getYAxisNameMaxLine();	
		setHashTableValues("NameMaxLine", new Integer(iLine));
		// Counts 2 and 3 select entries 1 and 2; 1 and any other count select entry 0, while the
		// table keeps the count read from the graph.
		if(iLine > 1 && iLine < 4)
			nameMaxLineChoice.setSelectedIndex(iLine - 1);
		else nameMaxLineChoice.setSelectedIndex(0);
		
		// The align value comes from the box's current selection rather than from the graph; with
		// no selection the index is -1 and nothing is stored.
		iLine = nameAlignChoice.getSelectedIndex();
		if(iLine >= 0)
			setHashTableValues("NameAlign", new Integer(iLine));
		Color clrVal = m_GraphObject.getYAxisNameForeground();
		// Missing colors fall back to defaults: black for the name foreground and for the line,
		// tick, grid and zero line colors, white for backgrounds, the label foreground and the
		// grid strip.
		if(clrVal == null)
			clrVal = Color.black;
		setHashTableValues("NameFrColor", clrVal);
        // setInitColor keeps the chooser from passing this loaded color back through
        // propertyChange.
        setInitColor(nameFrColorButton, clrVal);
		
		bVal = m_GraphObject.getYAxisNameBackgroundVisible();
		setHashTableValues("NameBgVisible", new Boolean(bVal));
		nameBgVisibleChoice.setSelected(bVal);
		
		clrVal = m_GraphObject.getYAxisNameBackground();
		if(clrVal == null)
			clrVal = Color.white;
		setHashTableValues("NameBgColor", clrVal);
        setInitColor(nameBgColorButton, clrVal);
		
		// The font may be null here; okClicked applies the entry only when it is a Font, and
		// actionPerformed falls back to a default before opening the chooser.
		nameFont = m_GraphObject.getYAxisNameFont();
		setHashTableValues("NameFont", nameFont);
		
		brStyle = m_GraphObject.getYAxisNameBorderStyle();
		brWidth = m_GraphObject.getYAxisNameBorderWidth();
		brColor = m_GraphObject.getYAxisNameBorderColor();
		shStyle = m_GraphObject.getYAxisNameShadowStyle();
		shWidth = m_GraphObject.getYAxisNameShadowWidth();
		shColor = m_GraphObject.getYAxisNameShadowColor();

		iLine = m_GraphObject.getComputationType();			
		setHashTableValues("ComputationType", new Integer(iLine));
        // Searches m_computType for the stored type; with no match the box keeps its current
        // selection while the table keeps the stored value.
        for (int j = 0; j < m_computType.length; j++) {
            if(m_computType[j] == iLine) {
            
                computationTypeChoice.setSelectedIndex(j);
                break;
            }
        }
		
		double dVal = m_GraphObject.getYAxisMaxLabelValue();	
		setHashTableValues("MaxLabelValue", new Double(dVal));
		// A double prints with a decimal part, so a stored maximum of 100 appears as "100.0" in
		// the field.
		setText(maxValueTextField,dVal+"");
		dVal = m_GraphObject.getYAxisMinLabelValue();	
		setHashTableValues("MinLabelValue", new Double(dVal));
		setText(minValueTextField,dVal+"");
		// Everything below is skipped for type 6, matching the label, line and grid panels that
		// init left unbuilt.
		if(m_GraphType != 6) {
            iLine = m_GraphObject.getYAxisDivisionValue();	
            setHashTableValues("DivisionLabelValue", new Integer(iLine));
            setText(divisionTextField,iLine+"");
            dVal = m_GraphObject.getYDivisionValue();	
            setHashTableValues("IntervalLabelValue", new Double(dVal));
            setText(valueIntervalTextField, dVal + "");
            if(GeneralProperty.isLineGraph(m_GraphType)) {
                
                int posVal;
                // Stored position 2 selects index 0, the left entry; any other stored value
                // selects index 1. okClicked later writes back 2 or 4.
                if(m_GraphObject.getYAxisPosition() == 2) {
                    
                    positionCB.setSelectedIndex(0);
                    posVal = 0;
                }
                else {
                    
                    positionCB.setSelectedIndex(1);
                    posVal = 1;
                }
                setHashTableValues("Position", new Integer(posVal));
            }
             setText(unitLabelTextField, m_GraphObject.getYAxisUnitLabel());
             setHashTableValues("UnitText", m_GraphObject.getYAxisUnitLabel());
            bVal = m_GraphObject.getYAxisLabelVisible();
            setHashTableValues("LabelVisible", new Boolean(bVal));
            labelVisibleChoice.setSelected(bVal);
            
            clrVal = m_GraphObject.getYAxisLabelForeground();
            if(clrVal == null)
                clrVal = Color.white;
            setHashTableValues("LabelFrColor", clrVal);
            setInitColor(labelFrColorButton, clrVal);
            
            bVal = m_GraphObject.getYAxisLabelBackgroundVisible();
            setHashTableValues("LabelBgVisible", new Boolean(bVal));
            labelBgVisibleChoice.setSelected(bVal);
            
            clrVal = m_GraphObject.getYAxisLabelBackground();
            if(clrVal == null)
                clrVal = Color.white;
            setHashTableValues("LabelBgColor", clrVal);
            setInitColor(labelBgColorButton, clrVal);
            
            // Loaded only where getLabelProperties built the controls: drill-down outside
            // standalone mode and not for histograms, tooltip text outside standalone mode.
            if (!m_bStandAlone) {
                
                if(!GeneralProperty.isHistogramGraph(m_GraphType)) {
                
                    bVal = m_GraphObject.getYAxisLabelDrillDownEnable();
                    setHashTableValues("LabelDrillDown", new Boolean(bVal));
                    labelDrillDownChoice.setSelected(bVal);
                }
                
                sVal = m_GraphObject.getYAxisLabelTooltipText();
                // A null tooltip leaves tooltipString and the table entry as they were.
                if(sVal != null) {
                    tooltipString = sVal;
                    setHashTableValues("LabelTooltipText", sVal);
                }
            }
            
            bVal = m_GraphObject.getOverLapYAxisLabelEnable();
            setHashTableValues("LabelOverLap", new Boolean(bVal));
            labelOverLapChoice.setSelected(bVal);
            
            int iVal = m_GraphObject.getYAxisLabelAlignAngle();
            setHashTableValues("LabelAlignAngle", new Integer(iVal));
            // An IllegalArgumentException from setValue is dropped, leaving the spinner where it
            // was while the table holds the graph's angle.
            try {
                
                labelAlignAngle.setValue(new Integer(iVal));
            }
            catch (IllegalArgumentException iae) {
                // ignore
            }
            
            labelFont = m_GraphObject.getYAxisLabelFont();
            setHashTableValues("LabelFont", labelFont);
            
            if(!GeneralProperty.isRadarGraph(m_GraphType)) {
            
                iLine = m_GraphObject.getYAxisLineWidth();
                setHashTableValues("LineWidth", new Integer(iLine));
                // Expects a width from 1 up to the number of entries in the box; a width of 3
                // selects index 2.
                axisLineWidthChoice.setSelectedIndex(iLine - 1);
                
                clrVal = m_GraphObject.getYAxisLineColor();
                if(clrVal == null)
                    clrVal = Color.black;
                setHashTableValues("LineColor", clrVal);
                setInitColor(axisLineColorButton, clrVal);
            }
            
            bVal = m_GraphObject.getYAxisTickLineVisible();
            setHashTableValues("TickLineVisible", new Boolean(bVal));
            tickLineVisibleChoice.setSelected(bVal);
            
            iLine = m_GraphObject.getYAxisTickLinePosition();
            setHashTableValues("TickLinePosition", new Integer(iLine));
            // Backward lookup through m_TickPosition: a stored 1 selects index 1, the outside
            // entry, and a stored 3 selects index 2, the cross entry.
            for (int j = 0; j < m_TickPosition.length; j++) {
                if(m_TickPosition[j] == iLine) {
                
                    tickLinePositionChoice.setSelectedIndex(j);
                    break;
                }
            }
            
            iLine = m_GraphObject.getYAxisTickLineWidth();
            setHashTableValues("TickLineWidth", new Integer(iLine));
            tickLineWidthChoice.setSelectedIndex(iLine - 1);
            
            iLine = m_GraphObject.getYAxisTickLineHeight();
            setHashTableValues("TickLineHeight", new Integer(iLine));
            // Heights 1 to 10 select index height minus one, so 4 selects index 3; any other
            // height selects the first entry.
            if(iLine > 0 && iLine < 11)
                tickLineHeightChoice.setSelectedIndex(iLine - 1);
            else tickLineHeightChoice.setSelectedIndex(0);
            
            clrVal = m_GraphObject.getYAxisTickLineColor();
            if(clrVal == null)
                clrVal = Color.black;
            setHashTableValues("TickLineColor", clrVal);
            setInitColor(tickLineColorButton, clrVal);
            
            // Type 16 has no grid tab, so its grid settings are neither loaded here nor saved in
            // okClicked.
            if(m_GraphType != 16) {
            
                bVal = m_GraphObject.getYAxisGridLineVisible();
                setHashTableValues("GridLineVisible", new Boolean(bVal));
                gridLineVisibleChoice.setSelected(bVal);
                
                if(!GeneralProperty.isRadarGraph(m_GraphType)) {
                
                    iLine = m_GraphObject.getYAxisGridLineStyle();
                    setHashTableValues("GridLineStyle", new Integer(iLine));
                    // Styles 0 to 4 select their own entry; anything outside falls back to the
                    // first style while the table keeps the raw value.
                    if(iLine <= 4 && iLine > -1)
                        gridLineStyleChoice.setSelectedIndex(iLine);
                    else gridLineStyleChoice.setSelectedIndex(0);
                }
                
                iLine = m_GraphObject.getYAxisGridLineWidth();
                setHashTableValues("GridLineWidth", new Integer(iLine));
                gridLineWidthChoice.setSelectedIndex(iLine - 1);
                
                clrVal = m_GraphObject.getYAxisGridLineColor();
                if(clrVal == null)
                    clrVal = Color.black;
                setHashTableValues("GridLineColor", clrVal);
                setInitColor(gridLineColorButton, clrVal);	
                
                if(!GeneralProperty.isRadarGraph(m_GraphType)) {
                
                    iLine = m_GraphObject.getYZeroGridLineStyle();
                    setHashTableValues("ZeroGridLineStyle", new Integer(iLine));
                    if(iLine <= 4 && iLine > -1)
                        zeroGridLineStyleChoice.setSelectedIndex(iLine);
                    else zeroGridLineStyleChoice.setSelectedIndex(0);
                    
                    iLine = m_GraphObject.getYZeroGridLineWidth();
                    setHashTableValues("ZeroGridLineWidth", new Integer(iLine));
                    zeroGridLineWidthChoice.setSelectedIndex(iLine - 1);
                    
                    clrVal = m_GraphObject.getYZeroGridLineColor();
                    if(clrVal == null)
                        clrVal = Color.black;
                    setHashTableValues("ZeroGridLineColor", clrVal);
                    setInitColor(zeroGridLineColorButton, clrVal);
                }
                
                bVal = m_GraphObject.getYAxisGridStripVisible();
                setHashTableValues("GridStripVisible", new Boolean(bVal));
                gridStripVisibleChoice.setSelected(bVal);
                
                clrVal = m_GraphObject.getYAxisGridStripColor();
                if(clrVal == null)
                    clrVal = Color.white;
                setHashTableValues("GridStripColor", clrVal);	
                setInitColor(gridStripColorButton, clrVal);		
            }
        }
		// Loading goes through setHashTableValues, which turns the apply button on, so it is
		// turned off again once every value is in place.
		if(m_Parent instanceof GraphCustomizer)
			((GraphCustomizer)m_Parent).setApplyEnabled(false);
	}
	
    /**
     * Replaces a field's text with this panel detached as its action listener and reattaches it
     * afterwards; the caller sets the table entry separately.
     */
    public void setText(JTextField field, String string) {
    	
		field.removeActionListener(this);
		field.setText(string);
		field.addActionListener(this);
	}

	/**
	 * Detaches this panel while the color is set, so any property change the chooser fires for it
	 * does not reach propertyChange and the loaded color is not stored again.
	 */
	public void setInitColor(ColorChooser button, Color color) {
    	
        button.removePropertyChangeListener(this);
        button.setColor(color);
        button.addPropertyChangeListener(this);
    }
	
	/**
	 * Writes the table back to the graph under the same type checks as initComponents, then turns
	 * the apply button off. It relies on initComponents having filled the keys it casts, since
	 * several are unboxed without a null check.
	 */
	public void okClicked() {
		if(m_Object == null || m_GraphObject == null)
			return;
		
		double dValue = 0;
		
		// NameVisible is cast to Boolean directly, so the entry must exist.
		Object object = m_hLabelPropertyTable.get("NameVisible");
		m_GraphObject.setYAxisNameVisible(((Boolean)object).booleanValue());
		object = m_hLabelPropertyTable.get("NameText");
		if(object != null)
			m_GraphObject.setYAxisName(object.toString());
		// The entry is an Integer, either the graph's count from initComponents or index + 1 from
		// itemStateChanged.
		object = m_hLabelPropertyTable.get("NameMaxLine");
		try {
			int iLine = ((Integer)object).intValue();
			m_GraphObject.setYAxisNameMaxLine(iLine);
		} catch (NumberFormatException f) {}		

		object = m_hLabelPropertyTable.get("NameFrColor");
		if(object instanceof Color) 
			m_GraphObject.setYAxisNameForeground((Color)object);
	
		object = m_hLabelPropertyTable.get("NameBgVisible");
		m_GraphObject.setYAxisNameBackgroundVisible(((Boolean)object).booleanValue());
		
		object = m_hLabelPropertyTable.get("NameBgColor");
		if(object instanceof Color) 
			m_GraphObject.setYAxisNameBackground((Color)object);
		
		object = m_hLabelPropertyTable.get("NameFont");
		if(object instanceof Font) 
			m_GraphObject.setYAxisNameFont((Font)object);	
		
		// The border and shadow fields are written every time, whether or not the dialog changed
		// them.
		m_GraphObject.setYAxisNameBorderStyle(brStyle);
		m_GraphObject.setYAxisNameBorderWidth(brWidth);
		m_GraphObject.setYAxisNameBorderColor(brColor);
		m_GraphObject.setYAxisNameShadowStyle(shStyle);
		m_GraphObject.setYAxisNameShadowWidth(shWidth);
		m_GraphObject.setYAxisNameShadowColor(shColor);

		object = m_hLabelPropertyTable.get("ComputationType");
		// A negative computation type is not applied; itemStateChanged skips index -1, so only the
		// graph's own value could be negative here.
		int iType = ((Integer)object).intValue();
		if(iType >= 0)
			m_GraphObject.setComputationType(iType);
		
		// The entry is a Double from initComponents or from text parsed when Enter was pressed;
		// text typed without Enter never reaches the graph.
		object = m_hLabelPropertyTable.get("MaxLabelValue");
		try {
			
			dValue = ((Double)object).doubleValue();
			m_GraphObject.setYAxisMaxLabelValue(dValue);
		} catch (NumberFormatException f) {}		
		
		object = m_hLabelPropertyTable.get("MinLabelValue");
		
		try {
			dValue = ((Double)object).doubleValue();
			m_GraphObject.setYAxisMinLabelValue(dValue);
		} catch (NumberFormatException f) {}		
				
		// Same type 6 check as in initComponents, so the label, line and grid entries are read
		// only when they were loaded.
		if(m_GraphType != 6) {
		
            try {
                object = m_hLabelPropertyTable.get("DivisionLabelValue");
                int iValue;
                iValue = ((Integer)object).intValue();
                m_GraphObject.setYAxisDivisionValue(iValue);
            } catch (NumberFormatException f) {}		
            try {
                object = m_hLabelPropertyTable.get("IntervalLabelValue");
                dValue = ((Double)object).doubleValue();
                m_GraphObject.setYDivisionValue(dValue);
            } 
            catch (NumberFormatException f) {}		
            
            // UnitText is stored by initComponents for every type except 6 and is converted with
            // toString.
            object = m_hLabelPropertyTable.get("UnitText");
            m_GraphObject.setYAxisUnitLabel(object.toString());
            
            if(GeneralProperty.isLineGraph(m_GraphType)) {
            
                // Index 0 becomes position 2 and index 1 becomes position 4; a graph at any
                // position other than 2 therefore loads as index 1 and is saved as 4.
                int iValue = ((Integer)m_hLabelPropertyTable.get("Position")).intValue();
                if(iValue == 0)
                    m_GraphObject.setYAxisPosition(2);
                else m_GraphObject.setYAxisPosition(4);
            }
            
            object = m_hLabelPropertyTable.get("LabelVisible");
            m_GraphObject.setYAxisLabelVisible(((Boolean)object).booleanValue());
            object = m_hLabelPropertyTable.get("LabelFrColor");
            if(object instanceof Color) 
                m_GraphObject.setYAxisLabelForeground((Color)object);		
            object = m_hLabelPropertyTable.get("LabelBgVisible");
            m_GraphObject.setYAxisLabelBackgroundVisible(((Boolean)object).booleanValue());
            
            object = m_hLabelPropertyTable.get("LabelBgColor");
            if(object instanceof Color) 
                m_GraphObject.setYAxisLabelBackground((Color)object);
            
            // Written only in the cases where the controls exist; a missing tooltip entry leaves
            // the graph's text alone.
            if (!m_bStandAlone) {
                if(!GeneralProperty.isHistogramGraph(m_GraphType)) {
                
                    object = m_hLabelPropertyTable.get("LabelDrillDown");
                    m_GraphObject.setYAxisLabelDrillDownEnable(((Boolean)object).booleanValue());
                } 
                object = m_hLabelPropertyTable.get("LabelTooltipText");
                if(object != null)
                    m_GraphObject.setYAxisLabelTooltipText(object.toString());
            }
            object = m_hLabelPropertyTable.get("LabelOverLap");
            m_GraphObject.setOverLapYAxisLabelEnable((((Boolean)object).booleanValue()));
            object = m_hLabelPropertyTable.get("LabelAlignAngle");
            
            try {
                // Unboxes the Integer stored by initComponents or stateChanged.
                int iAngle = (Integer) object;
                m_GraphObject.setYAxisLabelAlignAngle(iAngle);
            }
            catch (NumberFormatException fe) {
                // ignore
            }
            
            object = m_hLabelPropertyTable.get("LabelFont");
            if(object instanceof Font) 
                m_GraphObject.setYAxisLabelFont((Font)object);
            // Radar graphs skip the axis line width and color, as in initComponents.
            if(!GeneralProperty.isRadarGraph(m_GraphType)) {

                object = m_hLabelPropertyTable.get("LineWidth");
                try {
                    int iVal = ((Integer)object).intValue();
                    m_GraphObject.setYAxisLineWidth(iVal);
                } catch (NumberFormatException f) {}		

                object = m_hLabelPropertyTable.get("LineColor");
                if(object instanceof Color) 
                    m_GraphObject.setYAxisLineColor((Color)object);		
            }
            object = m_hLabelPropertyTable.get("TickLineVisible");
            m_GraphObject.setYAxisTickLineVisible(((Boolean)object).booleanValue());		
            object = m_hLabelPropertyTable.get("TickLinePosition");
            // A negative tick position is not applied; the entry comes from the graph or from
            // m_TickPosition.
            int iVal = ((Integer)object).intValue();
            if(iVal >= 0)
                m_GraphObject.setYAxisTickLinePosition(iVal);
            object = m_hLabelPropertyTable.get("TickLineWidth");
            iVal = ((Integer)object).intValue();
            m_GraphObject.setYAxisTickLineWidth(iVal);
            object = m_hLabelPropertyTable.get("TickLineHeight");
            iVal = ((Integer)object).intValue();
            m_GraphObject.setYAxisTickLineHeight(iVal);
            object = m_hLabelPropertyTable.get("TickLineColor");
            if(object instanceof Color) 
                m_GraphObject.setYAxisTickLineColor((Color)object);	
            
            // The grid entries are read only for types other than 16, and the style and zero line
            // entries only for non-radar graphs, matching what initComponents stored.
            if(m_GraphType != 16) {
            
                object = m_hLabelPropertyTable.get("GridLineVisible");
                m_GraphObject.setYAxisGridLineVisible(((Boolean)object).booleanValue());
        
                object = m_hLabelPropertyTable.get("GridLineWidth");
                int iValue = ((Integer)object).intValue();
                m_GraphObject.setYAxisGridLineWidth(iValue);
        
                object = m_hLabelPropertyTable.get("GridLineColor");
                if(object instanceof Color) 
                    m_GraphObject.setYAxisGridLineColor((Color)object);	
                if(!GeneralProperty.isRadarGraph(m_GraphType)) {

                    iValue = ((Integer)m_hLabelPropertyTable.get("GridLineStyle")).intValue();
                    m_GraphObject.setYAxisGridLineStyle(iValue);
        
                    iValue = ((Integer)m_hLabelPropertyTable.get("ZeroGridLineStyle")).intValue();
                    m_GraphObject.setYZeroGridLineStyle(iValue);
        
                    iValue = ((Integer)m_hLabelPropertyTable.get("ZeroGridLineWidth")).intValue();
                    m_GraphObject.setYZeroGridLineWidth(iValue);
        
                    object = m_hLabelPropertyTable.get("ZeroGridLineColor");
                    if(object instanceof Color) 
                        m_GraphObject.setYZeroGridLineColor((Color)object);	
                }
                
                object = m_hLabelPropertyTable.get("GridStripVisible");
                m_GraphObject.setYAxisGridStripVisible(((Boolean)object).booleanValue());
        
                object = m_hLabelPropertyTable.get("GridStripColor");
                if(object instanceof Color) 
                    m_GraphObject.setYAxisGridStripColor((Color)object);	
            }
		}
		if(m_Parent instanceof GraphCustomizer)
			((GraphCustomizer)m_Parent).setApplyEnabled(false);
	}
    
    /**
     * Handles the buttons, which open dialogs, and Enter in the text fields, which parses the text
     * into the table; numeric text that does not parse is dropped and the previous entry stays.
     */
    public void actionPerformed(ActionEvent ae) {
	    if(ae.getSource() == nameFontButton) {
	        if(nameFont == null) 
	            nameFont = new Font("Dialog",Font.PLAIN,10);					
            // GetFont is read right after show returns; a null font leaves nameFont and the table
            // unchanged.
            FontChooser dialog = new FontChooser(GraphCustomizer.getParentFrame(this), true, nameFont);
			dialog.show();
			Font font = dialog.GetFont();
			if(font != null) {
			    nameFont = font;
				setHashTableValues("NameFont", font);
			}
		}
	    else if(ae.getSource() == nameBrButton) {
	        // Border and shadow values go to fields, not the table, so the apply button is turned
	        // on here directly; nothing changes unless the dialog reports a change.
	        BorderShadowProperty dialog = new BorderShadowProperty(GraphCustomizer.getParentFrame(this), true, true);
	        dialog.setBorder(brStyle, brWidth, brColor);
	        dialog.setShadow(shStyle, shWidth, shColor);
	        dialog.show();
	        
	        if(dialog.isValueChanged()) {
	        	brStyle = dialog.brStyle;
		        brWidth = dialog.brWidth;
		        brColor = dialog.brColor;
		        shStyle = dialog.shStyle;
		        shWidth = dialog.shWidth;
		        shColor = dialog.shColor;
	            if(m_Parent instanceof GraphCustomizer)
	            	((GraphCustomizer)m_Parent).setApplyEnabled(true);
	        }
	    }
	    else if(ae.getSource() == labelFontButton) {
	        if(labelFont == null) 
	            labelFont = new Font("Dialog",Font.PLAIN,10);					
            // Same flow as the name font: a null result from GetFont leaves labelFont and the
            // table entry as they were.
            FontChooser dialog = new FontChooser(GraphCustomizer.getParentFrame(this), true, labelFont);
			dialog.show();
			Font font = dialog.GetFont();
			if(font != null) {
			    labelFont = font;
				setHashTableValues("LabelFont", font);
			}
		}
	    else if(ae.getSource() == labelTooltipButton) {
	    	// The editor starts from tooltipString; only a reported change updates the string and
	    	// the "LabelTooltipText" entry.
	    	MacroEditor dlg = new MacroEditor(GraphCustomizer.getParentFrame(this), tooltipString, m_GraphObject);
            dlg.show();
            if(dlg.isValueChanged()) {
            	tooltipString = dlg.getString();
                setHashTableValues("LabelTooltipText", tooltipString);
            }
	    }
	    else if(ae.getSource() == maxValueTextField) {
	    	// The trimmed text is parsed as a double, so " 250 " becomes 250.0; text that is not a
	    	// number is ignored.
	    	try {
			    setHashTableValues("MaxLabelValue", new Double(maxValueTextField.getText().trim()));
	    	} catch(NumberFormatException e) {}
		}
	    else if(ae.getSource() == minValueTextField) {
	    	try {
			    setHashTableValues("MinLabelValue", new Double(minValueTextField.getText().trim()));
	    	} catch(NumberFormatException e) {}
		}
	    else if(ae.getSource() == nameStringTextField)
			setHashTableValues("NameText", nameStringTextField.getText());
	    else if(ae.getSource() == valueIntervalTextField) {
	    	try {
                setHashTableValues("IntervalLabelValue",new Double(valueIntervalTextField.getText().trim()));
	    	} catch(NumberFormatException e) {}
		}
        else if(ae.getSource()==unitLabelTextField)
                setHashTableValues("UnitText", unitLabelTextField.getText());
	    else if(ae.getSource() == divisionTextField) {
	    	try {
                // Division is parsed as an Integer, so "5.0" is rejected and the previous value
                // stays.
                setHashTableValues("DivisionLabelValue",new Integer(divisionTextField.getText().trim()));
	    	} catch(NumberFormatException e) {}
		}
	}
	
	/**
	 * Maps each selection or checkbox change into the table. A combo box fires for the deselected
	 * and the selected item, both reading the new selection, and setHashTableValues drops the
	 * repeat.
	 */
	public void itemStateChanged(ItemEvent ie) {
        Object source = ie.getSource();
        if(source == computationTypeChoice) {
        
            int iIndex = computationTypeChoice.getSelectedIndex();
            // Skips index -1, which the box reports when nothing is selected.
            if (iIndex >= 0) 
                setHashTableValues("ComputationType", new Integer(m_computType[iIndex]));
        }
        else if(source == positionCB) {
        
            int iIndex = positionCB.getSelectedIndex();
            setHashTableValues("Position", new Integer(iIndex));
        }
        else if(source == nameVisibleChoice) 
            setHashTableValues("NameVisible", new Boolean(nameVisibleChoice.isSelected()));
        else if(source == nameMaxLineChoice) {
        
            // Stores index + 1, so the third entry, index 2, stores 3 lines.
            int iLine = nameMaxLineChoice.getSelectedIndex() + 1;
            setHashTableValues("NameMaxLine", new Integer(iLine));
        }
        else if(source == nameAlignChoice) {
        
            int iLine = nameAlignChoice.getSelectedIndex();
            if(iLine >= 0)
                setHashTableValues("NameAlign", new Integer(iLine));
        }
        else if(source == nameBgVisibleChoice) 
            setHashTableValues("NameBgVisible", new Boolean(nameBgVisibleChoice.isSelected()));
        else if(source == labelBgVisibleChoice) 
            setHashTableValues("LabelBgVisible", new Boolean(labelBgVisibleChoice.isSelected()));
        else if(source == labelVisibleChoice) 
            setHashTableValues("LabelVisible", new Boolean(labelVisibleChoice.isSelected()));
        else if(source == labelDrillDownChoice) 
            setHashTableValues("LabelDrillDown", new Boolean(labelDrillDownChoice.isSelected()));
        else if(source == axisLineWidthChoice) {
        
            // Items of the thickness boxes are cast to Integer, and the stored width is the item
            // itself rather than its index.
            Object o = axisLineWidthChoice.getSelectedItem();
            try {
                int iVal = ((Integer)o).intValue();
                setHashTableValues("LineWidth", new Integer(iVal));
            }
            catch (NumberFormatException f) {
                // ignore
            }
        } else if(source == tickLineVisibleChoice) 
            setHashTableValues("TickLineVisible", new Boolean(tickLineVisibleChoice.isSelected()));
        else if(source == tickLinePositionChoice){
            int iIndex = tickLinePositionChoice.getSelectedIndex();
            // The index is translated through m_TickPosition, so index 0 stores 2 and index 2
            // stores 3.
            setHashTableValues("TickLinePosition", new Integer(m_TickPosition[iIndex]));
        }
        else if(source == tickLineWidthChoice) {
            
            Object o = tickLineWidthChoice.getSelectedItem();
            try {
            
                int iVal = ((Integer)o).intValue();
                setHashTableValues("TickLineWidth", new Integer(iVal));
            }
            catch (NumberFormatException f) {
                // ignore
            }
        } else if(source == tickLineHeightChoice){
        
            // Stores index + 1, so the first entry stores a height of 1.
            int iLine = tickLineHeightChoice.getSelectedIndex() + 1;
            setHashTableValues("TickLineHeight", new Integer(iLine));
        }
        else if(source == gridLineVisibleChoice) 
            setHashTableValues("GridLineVisible", new Boolean(gridLineVisibleChoice.isSelected()));
        else if(source == gridLineStyleChoice){
            int iIndex = gridLineStyleChoice.getSelectedIndex();
        
            // The style index is stored directly, 0 to 4 in item order.
            setHashTableValues("GridLineStyle", new Integer(iIndex));
        }
        else if(source == gridLineWidthChoice) {
        
            Object o = gridLineWidthChoice.getSelectedItem();
            try {
                int iVal = ((Integer)o).intValue();
                setHashTableValues("GridLineWidth", new Integer(iVal));
            }
            catch (NumberFormatException f) {
                // ignore
            }
        } else if(source == zeroGridLineStyleChoice){
            int iIndex = zeroGridLineStyleChoice.getSelectedIndex();
            setHashTableValues("ZeroGridLineStyle", new Integer(iIndex));
        }
        else if(source == zeroGridLineWidthChoice) {
        
            Object o = zeroGridLineWidthChoice.getSelectedItem();
            try {
            
                int iVal = ((Integer)o).intValue();
                setHashTableValues("ZeroGridLineWidth", new Integer(iVal));
            }
            catch (NumberFormatException f) {
                // ignore
            }            
        }
        else if(source == gridStripVisibleChoice) 
            setHashTableValues("GridStripVisible", new Boolean(gridStripVisibleChoice.isSelected()));	
        else if(source == labelOverLapChoice)
            setHashTableValues("LabelOverLap", new Boolean(labelOverLapChoice.isSelected()));	
	}
	
	/**
	 * Copies the spinner value into the table whenever it changes, including when initComponents
	 * sets the graph's angle.
	 */
	public void stateChanged(ChangeEvent ce) {

	    if (ce.getSource() == labelAlignAngle) {
        
	        Object angle = labelAlignAngle.getValue(); 
        
	        if (angle instanceof Integer) {
        
	            Integer iAngle = (Integer) angle;
	            setHashTableValues ("LabelAlignAngle", iAngle);
	        }
	    }
    }    
	
	/**
	 * Any property change from a chooser, whatever its name, stores that chooser's current color;
	 * choosers are matched by identity.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		Object object = e.getSource();
		if(object == gridStripColorButton) 
            setHashTableValues("GridStripColor", gridStripColorButton.getColor());
		else if(object == zeroGridLineColorButton) 
            setHashTableValues("ZeroGridLineColor", zeroGridLineColorButton.getColor());
		else if(object == labelFrColorButton) 
            setHashTableValues("LabelFrColor", labelFrColorButton.getColor());
		else if(object == nameBgColorButton) 
            setHashTableValues("NameBgColor", nameBgColorButton.getColor());
        else if(object == nameFrColorButton) 
            setHashTableValues("NameFrColor", nameFrColorButton.getColor());
        else if(object == axisLineColorButton) 
            setHashTableValues("LineColor", axisLineColorButton.getColor());
        else if(object == labelBgColorButton) 
            setHashTableValues("LabelBgColor", labelBgColorButton.getColor());
        else if(object == tickLineColorButton) 
            setHashTableValues("TickLineColor", tickLineColorButton.getColor());
        else if(object == gridLineColorButton) 
            setHashTableValues("GridLineColor", gridLineColorButton.getColor());
	}
	
	/**
	 * Stores a value and turns the apply button on, unless it equals the value already held. A
	 * null on either side counts as a change, and a held Hashtable is always replaced; storing
	 * Boolean.TRUE over Boolean.TRUE returns early.
	 */
	public void setHashTableValues(String key,Object value) {
		Object object = getHashTableValues(key);
		if(object != null && value != null && object.equals(value) && !(object instanceof Hashtable))
			return;
		// Creates the table if it is missing, so a store before init still has somewhere to go.
		if(m_hLabelPropertyTable == null)
			m_hLabelPropertyTable = new HashtableEx();
		if(m_Parent instanceof GraphCustomizer)
			((GraphCustomizer)m_Parent).setApplyEnabled(true);
		m_hLabelPropertyTable.put(key,value);
		return;		
	}
	
	/**
	 * Returns null when the table is missing or has no entry for the key.
	 */
	public Object getHashTableValues(String key) {
		if( m_hLabelPropertyTable == null)
			return null;
		return m_hLabelPropertyTable.get(key);
	}
	
	/**
	 * Like getHashTableValues, but also returns null for a null key without a lookup.
	 */
	public Object getHashTableValue(String key) {
		if(m_hLabelPropertyTable != null && key != null)
			return m_hLabelPropertyTable.get(key);
		return null;
	}
	
	/**
	 * Assumes the table exists; init creates it.
	 */
	protected void removeEntryFromHashtable(Object key) {
		m_hLabelPropertyTable.remove(key);
	}
}
