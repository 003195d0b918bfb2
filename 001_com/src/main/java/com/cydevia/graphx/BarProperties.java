/*
 * Builds a Swing property sheet for editing the bar settings of a BarGraph: bar type, per-bar
 * colors, transparency, border style, width and color, gradient, bar gap, bar width and tooltip,
 * plus section start, end and width for a HistogramGraph. Edits are first staged: each control
 * listener stores its value under a string key in m_hLabelPropertyTable through
 * setHashTableValues, which also enables the apply button of a GraphCustomizer parent. The
 * expected order is a constructor, which builds the controls through init, then initComponents to
 * load the graph's current values into the table and controls, then okClicked to copy the staged
 * values back into the graph. Gradient settings and per-bar colors are kept in fields rather than
 * the table and are edited in dialogs, the colors in the inner modal BarColor dialog.
 */
package com.cydevia.graphx;

import com.cydevia.common.HashtableEx;
import com.cydevia.common.ResourceManager;
import com.cydevia.data.dataviewer.DocumentHandler;
import com.cydevia.data.dataviewer.NumericDocument;
import com.cydevia.editors.AWTBorder;
import com.cydevia.editors.ColorChooser;
import com.cydevia.editors.ExGridLayout;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.GraphBarDetail;
import com.cydevia.graphx.histogram.HistogramGraph;
import com.cydevia.util.combobox.LineThicknessComboBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Contains Bar properties controllers. */
public class BarProperties extends JPanel implements ActionListener, ItemListener, PropertyChangeListener, ChangeListener {
	static final long serialVersionUID = 8374599343647491279L;
	/** Parent component used for setting apply button status. */
	JPanel m_Parent;
	/** Selected graph object which properties need to be changed. */
	BarGraph m_GraphObject;
	/** Selected bar object which properties need to be changed. */
	GraphBarDetail m_Object;
	/** Used to select the stand alone property sheet to manage. */	
	private boolean m_bStandAlone = false;
	
	/**
	 * Bar width read from the graph in initComponents; okClicked compares the staged width against
	 * it to decide whether to apply it and report a refresh.
	 */
	int m_oldBarWidth;
	/**
	 * Number of entries in theBarColorArray, 0 when the graph returns no colors; below 1 the bar
	 * color button returns without opening a dialog, and BarColor lists bars 1 through this count.
	 */
	int totalBars;
	boolean isBarColorChanged;
	/**
	 * Staging table of edited values keyed by names such as "BarGap" or "BrStyle"; filled by
	 * initComponents and the listeners, read back by okClicked.
	 */
	protected HashtableEx m_hLabelPropertyTable;
	// for storing bar color
	public Vector	theBarColorArray = null;
	/**
	 * Transparency percent loaded from the graph; it also sets the slider's starting position.
	 */
	int m_oldBarTransperancy;
	// gradient data members
	boolean  grVisible;
	/**
	 * Gradient settings held outside the staging table: loaded in initComponents, replaced when
	 * GradientDialog reports OK, and written back by okClicked whether or not they changed.
	 */
	int grStyle;
	int grAngle;
	int grExtent;
	// for tooltip
	String tooltipString;

	JComboBox barTypeChoice;
	JButton barColorButton;
	JComboBox brStyleChoice;
	LineThicknessComboBox brWidthChoice;
	ColorChooser brColorButton;
	JButton grButton;
	JTextField barGapTextField;
	JTextField barWidthTextField;
	JButton barTooltipButton;
	JSlider TransperancySlider;
	JTextField StartOfSectionTextField;
	JTextField EndOfSectionTextField;
	JTextField WidthOfSectionTextField;
	
	/**
	 * Transparency slider range and start value in percent: 0 to 100, starting at 50.
	 */
	static final int FPS_MIN = 0;
  	static final int FPS_MAX = 100;
  	static final int FPS_INIT = 50;
		JPanel generalPanel;
		/** Stores the graph type. */
	protected int m_GraphType;
	/** Used to create the bar style. */
	protected int m_BarTypes = 0;
	/** Used to find the color changed or not */
	private boolean bColorChanged = false;
	/** Used to store the bar types. */
	public static final int[]	BAR_TYPES =
	{
		0,
		1,
		2,
		3
	};
    
  	/** Creates instance of this property sheet for the specified object.
     * 	@param parent Parent window (used for setting apply button status).
     * 	@param graph Selected graph object which properties need to be changed.
     * 	@param detail Selected bar object which properties need to be changed.
     */
    public BarProperties (JPanel parent, BarGraph graph, GraphBarDetail detail) {
        this.m_GraphObject = graph;
        this.m_Object = detail ;
        this.m_Parent = parent;
        // The graph type is read from the graph itself, so graph must be non-null; the constructor
        // taking an int lets the caller supply the type instead.
        m_GraphType = m_GraphObject.getGraphType();
        init();
    }
    
    /** Creates instance of this property sheet for the specified object.
     * 	@param parent Parent window (used for setting apply button status).
     * 	@param graph Selected graph object which properties need to be changed.
     * 	@param detail Selected bar object which properties need to be changed.
     * 	@param standAlone Property sheet is created as stand alone?
     */
    public BarProperties (JPanel parent, BarGraph graph, GraphBarDetail detail, boolean standAlone) {
        // m_bStandAlone is assigned before init runs, so the layout is built with the given flag.
        this.m_GraphObject = graph;
        this.m_Object = detail ;
        this.m_Parent = parent;
        m_bStandAlone = standAlone;
        m_GraphType = m_GraphObject.getGraphType();
        init();
    }
    
    /** Creates instance of this property sheet for the specified object.
     * 	@param parent Parent window (used for setting apply button status).
     * 	@param graph Selected graph object which properties need to be changed.
     * 	@param detail Selected bar object which properties need to be changed.
     * 	@param graphType Graph Types, GraphType Constant
     */
    public BarProperties (JPanel parent, BarGraph graph, GraphBarDetail detail, int graphType) {
        this.m_GraphObject = graph;
        this.m_Object = detail ;
    	this.m_Parent = parent;
    	// The supplied type, not the graph's, decides whether the bar type row is shown and
    	// applied; m_bStandAlone keeps its default false here, so the tooltip row is built.
    	this.m_GraphType = graphType;
        init();
    }
    
    /** Initializes the components in this property sheet. */
    public void init () {
        
        // Outer wrapper with zero insets so the general panel sits flush against this sheet's
        // edges.
        JPanel panel = new JPanel() {
        	static final long serialVersionUID = 3154513171884846502L;

        	public Insets getInsets() {
        		return new Insets ( 0,0,0,0 );
        	}
        };
        panel.setLayout( new BorderLayout ( 3, 3 ));
        // A new staging table is created on every init call, dropping anything staged before.
        m_hLabelPropertyTable = new HashtableEx();
        //General Panel
        generalPanel=getGeneralProperties();
        // Only the controls are built here; their values stay at defaults until initComponents
        // runs.
        panel.add ( generalPanel, BorderLayout.CENTER );
        setLayout( new BorderLayout( 0,0 ));
        add( panel, BorderLayout.CENTER );
	}
	
    /** Creates instance of general properties tab. */
	public JPanel getGeneralProperties() {
		// The returned panel reports 10-pixel insets on each side, giving the controls a margin
		// inside the black line border.
		JPanel panel = new JPanel(){
			static final long serialVersionUID = 1605460193700652034L;

   			public Insets getInsets() {
   				return new Insets ( 10,10,10,10 );
   			}
		};
    	panel.setLayout( new BorderLayout ( 3, 3 ));
    	
    	panel.setBorder(BorderFactory.createLineBorder(Color.black));
    	// set Components    	
    	barColorButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		barColorButton.addActionListener(this);

	  	//transperancy slider
        TransperancySlider = new JSlider(JSlider.HORIZONTAL,
                                      FPS_MIN, FPS_MAX, FPS_INIT);
        // With the 0 to 100 range, major ticks fall every 25 and minor ticks every 10; labels are
        // painted at the major ticks.
        TransperancySlider.setMajorTickSpacing(FPS_MAX/4);
        TransperancySlider.setMinorTickSpacing(FPS_MAX/10);
        TransperancySlider.setPaintLabels(true);
        TransperancySlider.addChangeListener(this);
        
        //Bar Types Choice
        barTypeChoice = new JComboBox();
		// Items are added in BAR_TYPES order, so a combo index maps to the bar type value at the
		// same position.
		barTypeChoice.addItem(ResourceManager.getString(19, "LABEL_BAR_TYPE_BAR"));
		barTypeChoice.addItem(ResourceManager.getString(19, "LABEL_BAR_TYPE_PYRAMID"));
      	barTypeChoice.addItem(ResourceManager.getString(19, "LABEL_BAR_TYPE_CYLINDER"));
      	barTypeChoice.addItem(ResourceManager.getString(19, "LABEL_BAR_TYPE_CONE"));
		barTypeChoice.addItemListener(this);
		
		// Border Style
		brStyleChoice = new JComboBox();
		// The four border entries are indexes 0 to 3; initComponents and okClicked translate these
		// to and from border types 6 to 9.
		brStyleChoice.addItem(ResourceManager.getString(19, "LABEL_BORDER_NONE"));
		brStyleChoice.addItem(ResourceManager.getString(19, "LABEL_BORDER_SIMPLE"));
		brStyleChoice.addItem(ResourceManager.getString(19, "LABEL_BORDER_RAISED"));
		brStyleChoice.addItem(ResourceManager.getString(19, "LABEL_BORDER_LOWERED"));
		brStyleChoice.addItemListener(this);
		
		// Border Width
		brWidthChoice = new LineThicknessComboBox(5);
		brWidthChoice.addItemListener(this);

		// Border Color
		brColorButton = new ColorChooser();
		brColorButton.getColorPalette().setNoColorVisible(false);
		brColorButton.addPropertyChangeListener(this);
		
		grButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		grButton.addActionListener(this);

		// In this class text fields stage their value only in actionPerformed, that is, when the
		// user presses Enter; each also forwards key events to m_Parent, which must implement
		// KeyListener or the cast throws ClassCastException.
		barGapTextField = new JTextField(15);
		barGapTextField.setDocument(new NumericDocument(false, true, 3, 0));
		new DocumentHandler(barGapTextField);
		barGapTextField.addActionListener(this);
		barGapTextField.addKeyListener((KeyListener)m_Parent);
		
		barWidthTextField = new JTextField(15);
		barWidthTextField.setDocument(new NumericDocument(false, 10));
		new DocumentHandler(barWidthTextField);
		barWidthTextField.addActionListener(this);
		barWidthTextField.addKeyListener((KeyListener)m_Parent);
		
		// The tooltip button exists only when not stand-alone; the same flag later decides whether
		// it is laid out and whether its click is handled, so the null field is never reached.
		if (m_bStandAlone == false) {
            barTooltipButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
			barTooltipButton.addActionListener(this);
		}
		
		int barType = 10;
  		if (m_GraphObject instanceof HistogramGraph) {
  			barType = 13;
  		}
		        
		//Panels
		JPanel panelDimension = new JPanel();
		JPanel panel1 = new JPanel();
		JPanel panel2 = new JPanel();
		JPanel panel3 = new JPanel();
		
		// Three grids of label and control pairs: panel1 holds the section, bar type and color
		// rows, panel2 the transparency slider, panel3 the border, gradient, gap, width and
		// tooltip rows.
		panel1.setLayout(new ExGridLayout ( 0, 2, 3, 3));
		panel2.setLayout(new ExGridLayout ( 0, 2, 3, 3));
		panel3.setLayout(new ExGridLayout ( 0, 2, 3, 3));

		// Section fields exist only for a HistogramGraph; for other graphs they stay null, so
		// actionPerformed's comparisons against them never match.
		if (m_GraphObject instanceof HistogramGraph) {
		    StartOfSectionTextField = new JTextField(15);
    		StartOfSectionTextField.setDocument(new NumericDocument(true,true, 10, 10));
		    new DocumentHandler(StartOfSectionTextField);
		    StartOfSectionTextField.addActionListener(this);
		    StartOfSectionTextField.addKeyListener((KeyListener)m_Parent);

            EndOfSectionTextField = new JTextField(15);
		    EndOfSectionTextField.setDocument(new NumericDocument(true,true, 10, 10));
		    new DocumentHandler(EndOfSectionTextField);
		    EndOfSectionTextField.addActionListener(this);
		    EndOfSectionTextField.addKeyListener((KeyListener)m_Parent);
		
            WidthOfSectionTextField = new JTextField(15);
		    WidthOfSectionTextField.setDocument(new NumericDocument(true,true, 10, 10));
		    WidthOfSectionTextField.addActionListener(this);
		    WidthOfSectionTextField.addKeyListener((KeyListener)m_Parent);
		    new DocumentHandler(WidthOfSectionTextField);
		    
            panel1.add ( new JLabel ( ResourceManager.getString(19, "LABEL_START_OF_SECTION"), JLabel.LEFT ));
            panel1.add(StartOfSectionTextField);
            
            panel1.add ( new JLabel ( ResourceManager.getString(19, "LABEL_END_OF_SECTION"), JLabel.LEFT ));
            panel1.add(EndOfSectionTextField);
            
            panel1.add ( new JLabel ( ResourceManager.getString(19, "LABEL_WIDTH_OF_SECTION"), JLabel.LEFT ));
            panel1.add(WidthOfSectionTextField);
        }
		
		if (m_GraphObject instanceof HistogramGraph || m_GraphType == 16) {
		}
		else {
            // The bar type row is left out for a HistogramGraph or graph type 16; initComponents
            // and okClicked skip the "BarType" key under the same test, so all three checks must
            // stay in step.
            panel1.add ( new JLabel ( ResourceManager.getString(19, "LABEL_BAR_TYPE"), JLabel.LEFT ));
            panel1.add(barTypeChoice);
        }
        
        panel1.add ( new JLabel ( ResourceManager.getString(19, "LABEL_BAR_COLOR"), JLabel.LEFT ));
        panel1.add(barColorButton);
        
        panel2.add ( new JLabel ( ResourceManager.getString(19, "LABEL_BAR_TRANSPERANCY"), JLabel.LEFT ));
        panel2.add(TransperancySlider);
        
        panel3.add ( new JLabel ( ResourceManager.getString(19, "LABEL_BAR_BR_STYLE"), JLabel.LEFT ));
        panel3.add(brStyleChoice);
		
		panel3.add ( new JLabel ( ResourceManager.getString(19, "LABEL_BAR_BR_WIDTH"), JLabel.LEFT ));
		panel3.add(brWidthChoice);
		
		panel3.add ( new JLabel ( ResourceManager.getString(19, "LABEL_BAR_BR_COLOR"), JLabel.LEFT ));
		panel3.add(brColorButton);
		
		panel3.add ( new JLabel ( ResourceManager.getString(19, "LABEL_BAR_GRADIENT"), JLabel.LEFT ));
		panel3.add(grButton);
		
		panel3.add ( new JLabel ( ResourceManager.getString(19, "LABEL_BAR_BAR_GAP_PERCENT"), JLabel.LEFT ));
		panel3.add(barGapTextField);
		
		panel3.add ( new JLabel ( ResourceManager.getString(19, "LABEL_BAR_BAR_WIDTH"), JLabel.LEFT ));
		panel3.add(barWidthTextField);
		
		if (m_bStandAlone == false) {
    		panel3.add ( new JLabel ( ResourceManager.getString(19, "LABEL_BAR_TOOLTIP_TEXT"), JLabel.LEFT ));
    		panel3.add(barTooltipButton);
        }
		
		// The grids are stacked vertically, then wrapped in a left-aligned FlowLayout so the stack
		// keeps its preferred size instead of stretching to fill the center.
		panelDimension.setLayout ( new BoxLayout( panelDimension, BoxLayout.Y_AXIS ));
		panelDimension.add(panel1);
		panelDimension.add(panel2);
		panelDimension.add(panel3);
		
		JPanel pnlTempDimension = new JPanel();
		pnlTempDimension.setLayout (new FlowLayout(FlowLayout.LEFT));
		pnlTempDimension.add(panelDimension);
		
		panel.add ( pnlTempDimension, BorderLayout.CENTER );
		return panel;
	}
	
	/** Initializes the components in this property sheet. */
	public void initComponents () {
	    // Set properties
		if (m_Object != null && m_GraphObject != null) {
		    // Section values are staged as Double and shown with Java's default double formatting,
		    // so 2 appears as "2.0".
		    if (m_GraphObject instanceof HistogramGraph) {
		        HistogramGraph setStart = (HistogramGraph)m_GraphObject;
                double nStartOfSection = setStart.getStartOfSection();
                setHashTableValues("StartSection", new Double(nStartOfSection));
            	setText(StartOfSectionTextField, nStartOfSection + "");
            	
            	double nEndOfSection = setStart.getEndOfSection();
            	setHashTableValues("EndSection", new Double(nEndOfSection));
            	setText(EndOfSectionTextField, nEndOfSection + "");
            	
            	double nWidthOfSection = setStart.getWidthOfSection();
            	setHashTableValues("WidthSection", new Double(nWidthOfSection));
            	setText(WidthOfSectionTextField, nWidthOfSection + "");
            }
			// Bar type
			if (m_GraphObject instanceof HistogramGraph || m_GraphType == 16) {
			}
			else {
			    // Maps the stored bar type to a combo index by searching BAR_TYPES; with this
			    // identity table type 2 is found at index 2. A type missing from the table leaves
			    // the raw value as the index.
			    int nBarType = m_GraphObject.getBarType();
            	setHashTableValues("BarType", new Integer(nBarType));
				for (int i = 0; i < BAR_TYPES.length; i++) {
					if (BAR_TYPES[i] == nBarType) {
						nBarType = i;
						break;
					}
				}
				barTypeChoice.setSelectedIndex(nBarType);
			}
			
			// Border style
			AWTBorder brStyle = m_GraphObject.getBarBorder();
			if (brStyle != null) {
				// Border types 6 to 9 are shifted to combo indexes 0 to 3; for example, type 8 is
				// staged and selected as 2, and okClicked turns 2 back into 8.
				int nBorderStyle = brStyle.getBorderType();
				setHashTableValues("BrStyle", new Integer(nBorderStyle-6));
				brStyleChoice.setSelectedIndex(nBorderStyle-6);

				int brWidth = brStyle.getBorderWidth();
				setHashTableValues("BrWidth", new Integer(brWidth));
				// Combo widths start at 1, so width 3 selects index 2; a width of 0 or less
				// selects the first entry while "BrWidth" keeps the graph's value.
				if (brWidth > 0) {
					brWidthChoice.setSelectedIndex(brWidth-1);
				}
				else {
					brWidthChoice.setSelectedIndex(0);
				}

				setHashTableValues("BrColor", brStyle.getBorderColor());
				// The listener is detached while the color is set from the graph, so
				// propertyChange does not restage it as a user edit.
				brColorButton.removePropertyChangeListener(this);
				brColorButton.setColor(brStyle.getBorderColor());
				brColorButton.addPropertyChangeListener(this);
			}
			else {
				// When the graph has no bar border, defaults are staged: style index 0, width 0
				// and white.
				brStyleChoice.setSelectedIndex(0);
				setHashTableValues("BrStyle", new Integer(0));
				brWidthChoice.setSelectedIndex(0);
        		setHashTableValues("BrWidth", new Integer(0));
                setHashTableValues("BrColor", Color.white);
				brColorButton.removePropertyChangeListener(this);
				brColorButton.setColor(Color.white);
				brColorButton.addPropertyChangeListener(this);
			}
			
			// get bar transperancy and apply in slider
			m_oldBarTransperancy = m_GraphObject.getBarTransperancyInPercent();
			setHashTableValues("Transperancy", new Integer(m_oldBarTransperancy));
			// Moving the slider can fire stateChanged, which stages the same value again;
			// setHashTableValues drops it as equal.
			TransperancySlider.setValue(m_oldBarTransperancy);

            // Gradient values are copied into fields for GradientDialog and okClicked; they are
            // not staged in the table.
            grVisible = m_GraphObject.getBarGradientVisible();
            grStyle = m_GraphObject.getBarGradientMode();
            grAngle = m_GraphObject.getBarGradientAngle();
            grExtent = m_GraphObject.getBarGradientExtent();

			int nBarGapInPercent = m_GraphObject.getBarGapInPercent();
			setHashTableValues("BarGap", new Integer(nBarGapInPercent));
			setText(barGapTextField, nBarGapInPercent + "");
 
			// BarWidth
			m_oldBarWidth = m_GraphObject.getBarWidth();
			setHashTableValues("BarWidth", new Integer(m_oldBarWidth));
			barWidthTextField.setText(m_oldBarWidth + "");
		
			String tipText;
			tipText = m_GraphObject.getBarTooltipText();
			// A null tooltip stages nothing, so okClicked then leaves the graph's tooltip alone.
			if (tipText != null) {
				setHashTableValues("TooltipText", tipText);
				tooltipString = tipText;
			}
			
			totalBars = 0;
			// BarColor shallow-copies this vector, so the RowInfo entries it edits are the ones
			// this vector holds.
			theBarColorArray = m_GraphObject.getBarColors();
            if ( theBarColorArray == null ) {
                totalBars = 0;
            }
            else {
                totalBars = theBarColorArray.size();
            }

			m_GraphObject.setBarProperties(m_Object);
			// Every setHashTableValues call above enabled the apply button; it is disabled again
			// because loading values is not a user change.
			if (m_Parent instanceof GraphCustomizer) {
				((GraphCustomizer)m_Parent).setApplyEnabled(false);
			}
        }
    }

    /** Sets the specified string in the specified text component. */
    public void setText (JTextField text, String s) {
        // The action listener is detached while the text is replaced and re-attached afterwards,
        // so later Enter presses still stage values.
        text.removeActionListener(this);
        text.setText(s);
        text.addActionListener(this);
    }
   
   	/** Updates the parameters of this component. */
    public boolean okClicked () {
    	// Returns true only when a bar width different from the loaded one is applied; every other
    	// setting is applied without asking for a refresh.
    	boolean bRefresh = false;
    	// Without a bar detail object nothing is applied and false is returned.
    	if (m_Object == null) return bRefresh;

    	Object colorValue = null;
    	Object nTransperancy = null;
    	// Reads keys that initComponents stages, so initComponents must run before this method.
    	nTransperancy = m_hLabelPropertyTable.get("Transperancy");
        try {
            int nTransperancyValue = ((Integer)nTransperancy).intValue();
			m_GraphObject.setBarTransperancyInPercent(nTransperancyValue);
        } catch (NumberFormatException e) {
        }
        
        if (m_GraphObject instanceof HistogramGraph || m_GraphType == 16) {
        } else {
            // The staged value is a BAR_TYPES entry, not a combo index, because itemStateChanged
            // maps the index through that table.
            int nBarTypeIndex = ((Integer)m_hLabelPropertyTable.get("BarType")).intValue();
			m_GraphObject.setBarType(nBarTypeIndex);
        }

		//set border properties
		AWTBorder border = new AWTBorder();
		// Combo index 0 to 3 maps to border type index plus 6, the inverse of initComponents; for
		// example, index 1 gives type 7.
		int nBorderStyle = (Integer)m_hLabelPropertyTable.get("BrStyle");
		if (nBorderStyle == 0) {
			border.setBorderType(6);
		}
		else if (nBorderStyle == 1) {
			border.setBorderType(7);
		}
		else if (nBorderStyle == 2) {
			border.setBorderType(8);
		}
		else if (nBorderStyle == 3) {
			border.setBorderType(9);
		}
		
		Object brWidthValue = m_hLabelPropertyTable.get("BrWidth");
		try {
            int nBrWidth = ((Integer)brWidthValue).intValue();
			border.setBorderWidth(nBrWidth);
        } catch (NumberFormatException e) {
        }
		
    	colorValue = m_hLabelPropertyTable.get("BrColor");
        // The border color is set only when the staged value is a Color.
        if (colorValue instanceof Color) {
            border.setBorderColor((Color)colorValue);
        }
        m_GraphObject.setBarBorder(border);

        // Gradient fields are written back whether or not GradientDialog changed them.
        m_GraphObject.setBarGradientVisible(grVisible);
        m_GraphObject.setBarGradientMode(grStyle);
        m_GraphObject.setBarGradientAngle(grAngle);
        m_GraphObject.setBarGradientExtent(grExtent);
            
        // Section values are staged as Double by initComponents and actionPerformed and are
        // applied only for a HistogramGraph.
        if (m_GraphObject instanceof HistogramGraph) {
            Object m_StartSection = null;
            m_StartSection =  m_hLabelPropertyTable.get("StartSection");
            try {
                double m_StartSectionValue  = ((Double)m_StartSection).doubleValue();
                //For Apply Event
                ((HistogramGraph)m_GraphObject).setStartOfSection(m_StartSectionValue);
            } catch (NumberFormatException e) {
            }
            
            Object m_EndSection = null;
            m_EndSection = (Object) m_hLabelPropertyTable.get("EndSection");
            try {
                double m_EndSectionValue = ((Double)m_EndSection).doubleValue();
                //For Apply Event
                ((HistogramGraph)m_GraphObject).setEndOfSection(m_EndSectionValue);
            } catch (NumberFormatException e) {
            }
            
            Object m_WidthSection = null;
            m_WidthSection = (Object) m_hLabelPropertyTable.get("WidthSection");
            try {
                double m_WidthSectionValue = ((Double)m_WidthSection).doubleValue();
                //For Apply Event
                ((HistogramGraph)m_GraphObject).setWidthOfSection(m_WidthSectionValue);
            } catch (NumberFormatException e) {
            }
        }
        
       	Object barGapValue = m_hLabelPropertyTable.get("BarGap");
        try {
            int nBarGapPercent = ((Integer)barGapValue).intValue();
			m_GraphObject.setBarGapInPercent(nBarGapPercent);
        } catch (NumberFormatException e) {
			bRefresh = false;
        }
			  	
       	Object barWidthValue = m_hLabelPropertyTable.get("BarWidth");
        try {
            int nBarWidth = ((Integer)barWidthValue).intValue();
			// Width is applied only when it differs from the loaded one; loaded 20 and staged 25
			// calls setBarWidth(25) and returns true, while staged 20 leaves the graph untouched.
			if (m_oldBarWidth != nBarWidth) {
				m_GraphObject.setBarWidth(nBarWidth);
				bRefresh = true;
			}
        } catch (NumberFormatException e) {
        }
        
		// The tooltip is applied only when one was staged, either from the graph or from
		// MacroEditor.
		Object barTooltip = m_hLabelPropertyTable.get("TooltipText");
		if (barTooltip != null) {
			m_GraphObject.setBarTooltipText(barTooltip.toString());
		}
		
        // Colors are written back only after BarColor reported a change, passing the vector its OK
        // button installed in theBarColorArray.
        if (bColorChanged) {
        	m_GraphObject.setBarColors(theBarColorArray);
        }
			
		// After applying, the apply button is disabled until another value is staged.
		if (m_Parent instanceof GraphCustomizer) {
			((GraphCustomizer)m_Parent).setApplyEnabled(false);
		}
	
		return bRefresh;
	}
    
    /** Notifies that a button from this component is pressed (Action performed). */
    public void actionPerformed(ActionEvent evt) {
    	// Bar colors
    	if (evt.getSource() == barColorButton) {
    		// With no bar colors loaded the dialog is not opened.
    		if (totalBars < 1) {
				return;
    		}
			// BarColor is modal, so show blocks until the dialog is disposed and its result can be
			// read right after.
			BarColor barColor = new BarColor(GraphCustomizer.getParentFrame(this));
			barColor.show();
			// BarColor reports true when any bar's color has been set to a different value in the
			// dialog and the dialog was not cancelled.
			if (barColor.isOkClicked()) {
                bColorChanged = true ;
				if (m_Parent instanceof GraphCustomizer) {
					((GraphCustomizer)m_Parent).setApplyEnabled(true);
				}
			}
    	}
    	else if (evt.getSource() == grButton) {
			// Opens with the current gradient fields; they are replaced only when the dialog
			// reports OK.
			GradientDialog dlgGradient = new GradientDialog(GraphCustomizer.getParentFrame(this), ResourceManager.getString(19, "LABEL_GRADIENT_DIALOG_TITLE"), false);
			dlgGradient.initComponents(grVisible, grStyle, grAngle, grExtent, null);
			dlgGradient.show();
			if (dlgGradient.isOkClicked()) {
            	grVisible = dlgGradient.grVisible;
            	grStyle = dlgGradient.grStyle;
            	grAngle = dlgGradient.grAngle;
            	grExtent = dlgGradient.grExtent;
				if (m_Parent instanceof GraphCustomizer) {
					((GraphCustomizer)m_Parent).setApplyEnabled(true);
				}
            }
    	}
    	else if (evt.getSource() == barGapTextField) {
        	try {
				// Non-numeric text throws NumberFormatException and is ignored, leaving the
				// previously staged value.
				setHashTableValues("BarGap", new Integer(barGapTextField.getText()));
        	} catch (NumberFormatException e) {
        	}
    	}
    	else if (evt.getSource() == barWidthTextField) {
        	try {
				setHashTableValues("BarWidth", new Integer(barWidthTextField.getText()));
        	} catch (NumberFormatException e) {
        	}
    	}
        else if ( evt.getSource() == StartOfSectionTextField) {
        	try {
				// Section fields are parsed as Double, matching the type okClicked casts to; text
				// that does not parse is ignored.
				setHashTableValues("StartSection", new Double (StartOfSectionTextField.getText()));
        	} catch (NumberFormatException e) {
        	}
        }
        else if ( evt.getSource() == EndOfSectionTextField) {
        	try {
				setHashTableValues("EndSection", new Double (EndOfSectionTextField.getText()));
        	} catch (NumberFormatException e) {
        	}
        }
        else if ( evt.getSource() == WidthOfSectionTextField) {
        	try {
				setHashTableValues("WidthSection", new Double (WidthOfSectionTextField.getText()));
        	} catch (NumberFormatException e) {
        	}
        }
            
        // barTooltipButton exists only when this flag is false, so the check also avoids comparing
        // against a button that was never created.
        if (m_bStandAlone == false) {
    		if (evt.getSource() == barTooltipButton) {
    			// MacroEditor receives the current tooltip and the graph; a changed string is both
    			// kept in tooltipString and staged.
    			MacroEditor me = new MacroEditor(GraphCustomizer.getParentFrame(this), tooltipString, m_GraphObject);
    			me.show();
    			if (me.isValueChanged()) {
    				tooltipString = me.getString();
					setHashTableValues("TooltipText", tooltipString);
    			}
    		}
        }
    }
    
    /** Notifies that a Item (combo box) from this component is changed. */
    public void itemStateChanged (ItemEvent evt) {
	   	// JComboBox fires a DESELECTED and a SELECTED event per change; both stage the current
	   	// selection, and setHashTableValues drops the repeat as equal.
	   	if (evt.getSource() == barTypeChoice) {
			int nBarTypeIndex = barTypeChoice.getSelectedIndex();
            setHashTableValues("BarType", new Integer(BAR_TYPES[nBarTypeIndex]));
		}
		else if (evt.getSource() == brWidthChoice) {
            // The selected item is cast to Integer, so LineThicknessComboBox items must be Integer
            // widths.
            setHashTableValues("BrWidth",  (Integer)brWidthChoice.getSelectedItem());
		}
		else if (evt.getSource() == brStyleChoice) {
			int nBorderStyleIndex = brStyleChoice.getSelectedIndex();
            setHashTableValues("BrStyle", new Integer(nBorderStyleIndex));
		}
    }
    
    /** Notifies that a property from this component is changed. */
    public void propertyChange (PropertyChangeEvent evt) {
	   	// Any property change from the border color chooser stages its current color.
	   	if (evt.getSource() == brColorButton) {
            setHashTableValues("BrColor", brColorButton.getColor());
		}
    }
    
    /**
     * The slider fires while dragging; each value is staged, and repeats of the same value are
     * dropped by setHashTableValues.
     */
    public void stateChanged(ChangeEvent evt) {
      if (evt.getSource() == TransperancySlider) {
        setHashTableValues("Transperancy", new Integer(TransperancySlider.getValue()));
      }      
    }

	/** Dialog for changing the colors of individual bars. */
	class BarColor extends JDialog implements ActionListener, ItemListener, KeyListener, PropertyChangeListener {
		static final long serialVersionUID = 6970335604448084073L;

		/**
		 * Edits go into the RowInfo objects of a shallow copy of theBarColorArray, while
		 * origBarColors remembers each row's starting color so cancel or Escape can undo them.
		 */
		JComboBox barNoChoice;
		ColorChooser barCButton;
		JButton okButton;
		JButton cancelButton;
		boolean OkClicked;
		
		/**
		 * tempBarColors comes from Vector.clone, a shallow copy, so its RowInfo elements are the
		 * same objects theBarColorArray holds; origBarColors stores their colors by position, null
		 * for null rows.
		 */
		Vector tempBarColors;
		Vector origBarColors;
		RowInfo rowObj;
	
		/**
		 * Both constructors make the dialog modal and non-resizable and listen for keys on the
		 * dialog itself so Escape works.
		 */
		public BarColor(Dialog dlg) {
			super(dlg, ResourceManager.getString(19, "LABEL_BAR_COLOR_DIALOG_TITLE"), true);
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			setResizable(false);
			OkClicked = false;
			rowObj = null;
			addKeyListener(this);
			init();
		}

		public BarColor(Frame frame) {
			super(frame, ResourceManager.getString(19, "LABEL_BAR_COLOR_DIALOG_TITLE"), true);
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			setResizable(false);
			OkClicked = false;
			rowObj = null;
			addKeyListener(this);
			init();		
		}
	
		public void init() {
       		JPanel panel = new JPanel(){
       			static final long serialVersionUID = -2198166688065817896L;

       			public Insets getInsets() {
       				return new Insets ( 5,5,5,5 );
       			}
       		};
			
			panel.setLayout(new BorderLayout(3, 3));

			// ColorPanel
			barNoChoice = new JComboBox();
			tempBarColors = new Vector();
			// Combo entries are the 1-based labels 1 to totalBars; combo index i edits
			// tempBarColors element i.
			int i = 1;
			for (i = 1; i <= totalBars; i++) {
				barNoChoice.addItem(i + "");
			}
			tempBarColors = (Vector) theBarColorArray.clone();
			origBarColors = new Vector();
			for (int j = 0; j < tempBarColors.size(); j++) {
				RowInfo r = (RowInfo) tempBarColors.elementAt(j);
				origBarColors.addElement(r != null ? r.color : null);
			}
            
			barCButton = new ColorChooser();
			barCButton.getColorPalette().setNoColorVisible(false);
			barCButton.addPropertyChangeListener(this);
			// The selection listener is attached before index 0 is selected, so both the combo and
			// the chooser start on the first bar.
			barNoChoice.addItemListener(this);			
			barNoChoice.setSelectedIndex(0);
			
			JPanel panel1 = new JPanel();
			panel1.setBorder ( BorderFactory.createCompoundBorder (
				new TitledBorder(new LineBorder(Color.black), ResourceManager.getString(19, "LABEL_BAR_COLOR")),
	    		BorderFactory.createEmptyBorder(5, 10, 10, 10) ));
			panel1.setLayout(new GridLayout(2, 2, 0, 3));

			panel1.add(new JLabel(ResourceManager.getString(19, "LABEL_BAR_COLOR_DIALOG_INDEX"), JLabel.LEFT));
			panel1.add(barNoChoice);

			panel1.add(new JLabel(ResourceManager.getString(19, "LABEL_BAR_COLOR_DIALOG_COLOR"), JLabel.LEFT));
			panel1.add(barCButton);
			
			JPanel panel2 = new JPanel();
			panel2.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

			okButton = new JButton(GRFCommandNameList.VIEW_NAME_OK);
			okButton.setMnemonic(KeyEvent.VK_O);
			okButton.addActionListener(this);
			okButton.addKeyListener(this);
			cancelButton = new JButton(GRFCommandNameList.VIEW_NAME_CANCEL);
			cancelButton.setMnemonic(KeyEvent.VK_C);
			cancelButton.addActionListener(this);
			cancelButton.addKeyListener(this);
			
			panel2.add(okButton);
			panel2.add(cancelButton);

			panel.add(panel1, BorderLayout.CENTER);
			panel.add(panel2, BorderLayout.SOUTH);

			getContentPane().setLayout( new BorderLayout ( 5, 5 ));
   			getContentPane().add ( panel, BorderLayout.CENTER );
    
			pack();
            // The first row's color is loaded with the listener detached, so the chooser shows it
            // without marking a change; the first row must be non-null.
            rowObj =  (RowInfo)tempBarColors.elementAt(0);
            barCButton.removePropertyChangeListener(this);
            barCButton.setColor(rowObj.color);
            barCButton.addPropertyChangeListener(this);
		}
	
		public void keyPressed(KeyEvent evt) {
			// Escape acts like cancel: colors are restored and the dialog closes.
			if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
				restoreColors();
				dispose();
			}
		}

		/**
		 * Writes each remembered color back into the shared RowInfo objects, undoing edits that
		 * reached them through the shallow copy, and clears OkClicked so the caller applies
		 * nothing.
		 */
		private void restoreColors() {
			for (int j = 0; j < origBarColors.size(); j++) {
				RowInfo r = (RowInfo) tempBarColors.elementAt(j);
				if (r != null) {
					r.color = (Color) origBarColors.elementAt(j);
				}
			}
			OkClicked = false;
		}
		
		public void keyReleased(KeyEvent evt) {
		}

		public void keyTyped(KeyEvent evt) {
		}

		public void actionPerformed(ActionEvent evt) {
			// OK installs a new vector holding the edited RowInfo objects; OkClicked is left as
			// propertyChange set it.
			if (evt.getSource() == okButton) {
				BarProperties.this.isBarColorChanged = true;
				BarProperties.this.theBarColorArray = (Vector) tempBarColors.clone();
				dispose();
			}
			else if (evt.getSource() == cancelButton) {
				restoreColors();
				dispose();
			}
		}

		public void itemStateChanged(ItemEvent evt) {
			if (evt.getSource() == barNoChoice) {
				int index = barNoChoice.getSelectedIndex();
				// Selecting a bar shows its color, or white for a null row, with the listener
				// detached so no change is recorded.
				rowObj = (RowInfo) tempBarColors.elementAt(index);
				if (rowObj != null) {
    				barCButton.removePropertyChangeListener(this);
					barCButton.setColor(rowObj.color);
				    barCButton.addPropertyChangeListener(this);
				}
				else {
                    barCButton.removePropertyChangeListener(this);
					barCButton.setColor(Color.white);
                    barCButton.addPropertyChangeListener(this);
				}
			}
		}

		public void propertyChange (PropertyChangeEvent evt) {
        	if (evt.getSource() == barCButton) {
            	Color barColor =barCButton.getColor();
				rowObj = (RowInfo)tempBarColors.elementAt(barNoChoice.getSelectedIndex());
				// A row is marked changed only when the picked color differs, so choosing the same
				// color again leaves OkClicked false.
				if (!rowObj.color.equals(barColor)) {
					rowObj.color = barColor;
					OkClicked = true;
				}
            }
        }

		public boolean isOkClicked() {
			return OkClicked;
		}
	
		public void show() {
			// The dialog is centered at a fixed 230 by 170 size; on a 1920 by 1080 screen it is
			// placed at x 845, y 455.
			if (totalBars < 1) {
				dispose();
			}
	    	Dimension scrDim = Toolkit.getDefaultToolkit().getScreenSize();
	    	
			Dimension dlgDim = new Dimension(230, 170);
			setBounds((scrDim.width - dlgDim.width)/2,(scrDim.height - dlgDim.height)/2,dlgDim.width,dlgDim.height);
			super.show();
		}
	} 
	/** Sets newly selected value in the hash table. */
	public void setHashTableValues(String str, Object theValue) {
		// A value equal to the stored one is ignored, so neither the table nor the apply button
		// changes; stored Hashtable values are put again even when equal.
		Object obj = getHashTableValues(str);
		if(obj != null && theValue != null) {
			if((obj.equals(theValue)) && (!(obj instanceof Hashtable))){
				return;
			}
		}
		
		// The table is created on demand when this runs before init has made it.
		if(m_hLabelPropertyTable == null) {
			m_hLabelPropertyTable = new HashtableEx();
		}
		
		// Any accepted value enables the apply button of a GraphCustomizer parent.
		if(m_Parent instanceof GraphCustomizer) {
			((GraphCustomizer)m_Parent).setApplyEnabled(true);
		}
		
		m_hLabelPropertyTable.put(str,theValue);
	}

   	/** Returns the value from the hash table. */
	public Object getHashTableValues(String str) {
		// Returns null when the table is absent or the key is not staged.
		if(m_hLabelPropertyTable==null) {
			return null;
		}
				
		return (Object) m_hLabelPropertyTable.get(str);
	}
	
   	/** Returns the value from the hash table. */
	public Object getHashTableValue(String key) {
		// Same lookup as getHashTableValues but also returns null for a null key.
		Object obj= null;
		if(m_hLabelPropertyTable != null) {
			if( key != null) {
				obj =  m_hLabelPropertyTable.get(key);
			}
		}
		return obj;
	}
    
    /** Removes the entry from the hash table. */
    protected void removeEntryFromHashtable(Object key){
        // Relies on the table created by init or setHashTableValues.
        m_hLabelPropertyTable.remove(key);
    }
}
