/*
 * Edits the pie settings of a PieGraph in a two-tab Swing panel. One tab holds pie color,
 * transparency, border, gradient and tooltip; the other holds start angle, size, depth, row,
 * column and gap. Values pass through three stages: initComponents copies the graph's settings
 * into the widgets and a string-keyed property table, listener callbacks write user edits into
 * that table, and okClicked writes the table back to the graph. Gradient settings, the tooltip
 * string and the pie colors are kept in fields instead, and the nested PieColor dialog edits the
 * color entries in place. When the parent panel is a GraphCustomizer, each stored change enables
 * its apply button.
 */
package com.cydevia.graphx;

import com.cydevia.common.HashtableEx;
import com.cydevia.common.ResourceManager;
import com.cydevia.data.dataviewer.DocumentHandler;
import com.cydevia.data.dataviewer.NumericDocument;
import com.cydevia.editors.AWTBorder;
import com.cydevia.editors.ColorChooser;
import com.cydevia.editors.ExGridLayout;
import com.cydevia.graphx.pie.GraphPieDetail;
import com.cydevia.graphx.pie.PieGraph;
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listens to its own buttons, text fields, combo boxes, check box, color chooser and slider; each
 * callback identifies the widget by comparing the event source, so one instance serves every
 * control.
 */
public class PieProperties extends JPanel implements ActionListener, ItemListener, PropertyChangeListener, ChangeListener {
	static final long serialVersionUID = 1060540743647491279L;

	/**
	 * Graph read by initComponents and written by okClicked; while it is null, initComponents does
	 * nothing.
	 */
	PieGraph        m_GraphObject;
    /**
     * Only checked for null here: initComponents and okClicked return early without it.
     */
    GraphPieDetail  m_Object;
    /**
     * Must implement KeyListener, because getFormatProperties casts it and adds it to each text
     * field; when it is a GraphCustomizer, its apply button is switched from this panel.
     */
    JPanel          m_Parent;
    /**
     * When true, the tooltip button and its row are not built, so pieTooltipButton stays null.
     */
    private boolean m_bStandAlone = false;
    /**
     * Pending edits keyed by names such as "BrStyle", "PieWidth" or "TooltipText", holding the
     * Boolean, Integer, Color or String value that okClicked applies.
     */
    protected HashtableEx m_hLabelPropertyTable;
    /**
     * Geometry and transparency as read in initComponents; okClicked calls a geometry setter only
     * when the table value differs from its snapshot here.
     */
    int m_oldPieStartAngle, m_oldPieWidth, m_oldPieHeight, m_oldPieDepth, m_oldPieCol,
        m_oldPieRow, m_oldPieGap, m_oldPieTransperancy;
    /**
     * Number of pie color entries at load time; below one, the color button does nothing.
     */
    int totalPies = 0;
    boolean isPieColorChanged = false;
    /**
     * Vector of RowInfo entries, one per pie; PieColor replaces it with a copy on OK, and
     * okClicked passes it to the graph when bColorChanged is set.
     */
    public Vector thePieColorArray = null;
    
    /**
     * Gradient settings live in these fields, not in the table: initComponents fills them,
     * GradientDialog replaces them and okClicked always writes them.
     */
    boolean grVisible;
    int grStyle, grAngle, grExtent;
    /**
     * Current tooltip text, passed to MacroEditor as its starting value.
     */
    String tooltipString;
    
    //Pie
    JButton            pieColorButton;
    JCheckBox          pieBrVisible;
    JComboBox          brStyleChoice;      // Line Style
    LineThicknessComboBox brWidthChoice;   // Line Width
    ColorChooser       brColorButton;      // Line Color
    JButton            grButton;           // Gradient
    JTextField         pieStartAngleTextField;
    JTextField         pieWidthTextField;
    JTextField         pieHeightTextField;
    JTextField         pieDepthTextField;
    JTextField         pieRowTextField;
    JTextField         pieColTextField;
    JTextField         pieGapTextField;
    JButton            pieTooltipButton;
    
    JPanel generalPanel, formatPanel;
    JSlider TransperancySlider;
    
    /**
     * Slider range is 0 to 100 percent; FPS_INIT only applies until initComponents sets the
     * graph's transparency.
     */
    static final int FPS_MIN=0;
    static final int FPS_MAX=100;
    static final int FPS_INIT=50;    //initial slider value
    
    /**
     * Set once PieColor reports a change; okClicked pushes the pie colors to the graph only while
     * it is true, and nothing here clears it.
     */
    private boolean bColorChanged = false;
    
    /**
     * Lets the caller choose stand-alone mode; the flag must be set before init, because
     * getGeneralProperties reads it while building the tooltip row.
     */
    public PieProperties(JPanel p, PieGraph p2, GraphPieDetail p3, boolean bFlag) {
        m_GraphObject = p2;
        m_Object = p3;
        m_Parent = p;
        m_bStandAlone = bFlag;
        init();
    }

    /**
     * Leaves m_bStandAlone false, so the tooltip row is built.
     */
    public PieProperties(JPanel p, PieGraph p2, GraphPieDetail p3) {
        m_GraphObject = p2;
        m_Object = p3;
        m_Parent = p;
        init();
    }

    public void init() {
	    JPanel p2 = new JPanel() {
			private static final long serialVersionUID = 2154513171884846502L;

			// Gives the outer panel a 10-pixel margin on every side except the left.
			public Insets getInsets() {
		        return (new Insets(10, 0, 10, 10));
	        }
	    };

        p2.setLayout(new BorderLayout(3, 3));
        // Starts with an empty table; keys appear only through initComponents and the listeners.
        m_hLabelPropertyTable = new HashtableEx();

        JTabbedPane tabs       = new JTabbedPane(JTabbedPane.TOP);
        generalPanel    = getGeneralProperties();
        formatPanel     = getFormatProperties();

        tabs.addTab(ResourceManager.getString(19, "LABEL_TAB_PIE"), generalPanel);
        tabs.addTab(ResourceManager.getString(19, "LABEL_PIE_LAYOUT"), formatPanel);
        p2.add(tabs, "Center");

        setLayout(new BorderLayout(0, 0));
        add(p2, "Center");
    }
    
    public JPanel getGeneralProperties() {
	    JPanel p2 = new JPanel() {
			private static final long serialVersionUID = 1603460193700652034L;

			public Insets getInsets() {
                return (new Insets(10, 10, 10, 10));
            }
	    };
	    
        p2.setLayout(new BorderLayout(3, 3));
        p2.setBorder(BorderFactory.createLineBorder(Color.black));
		
        pieColorButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		pieColorButton.addActionListener(this);
		
		// The slider value is the transparency percentage; with major ticks every 25 and labels
		// painted, labels appear at 0, 25, 50, 75 and 100.
		TransperancySlider = new JSlider(JSlider.HORIZONTAL , PieProperties.FPS_MIN, PieProperties.FPS_MAX, PieProperties.FPS_INIT);
		TransperancySlider.setMajorTickSpacing(25);
		TransperancySlider.setMinorTickSpacing(10);
		TransperancySlider.setPaintLabels(true);
		TransperancySlider.addChangeListener(this);

        pieBrVisible = new JCheckBox();
		pieBrVisible.addItemListener(this);
        
		brColorButton = new ColorChooser();
		brColorButton.getColorPalette().setNoColorVisible(false);
		brColorButton.addPropertyChangeListener(this);		
        
		// Item order matters: the selected index is stored as BrStyle, and okClicked maps indexes
		// 0 to 3 onto border types 6 to 9.
		brStyleChoice = new JComboBox<String>();
		brStyleChoice.addItem(ResourceManager.getString(19, "LABEL_BORDER_NONE"));
		brStyleChoice.addItem(ResourceManager.getString(19, "LABEL_BORDER_SIMPLE"));
		brStyleChoice.addItem(ResourceManager.getString(19, "LABEL_BORDER_RAISED"));
		brStyleChoice.addItem(ResourceManager.getString(19, "LABEL_BORDER_LOWERED"));
		brStyleChoice.addItemListener(this);
		
		// Its selected item is read as an Integer width in itemStateChanged, and initComponents
		// selects index width - 1, so width 1 is index 0.
		brWidthChoice = new LineThicknessComboBox(5);
		brWidthChoice.addItemListener(this);
		
        grButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		grButton.addActionListener(this);
        
		// Built only outside stand-alone mode; actionPerformed checks the same flag before
		// comparing against it.
		if (!m_bStandAlone) {
	        pieTooltipButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
	        pieTooltipButton.addActionListener(this);
		}

        JPanel centerPanel = new JPanel();
        JPanel p3 = new JPanel();
        JPanel p4 = new JPanel();
        JPanel p5 = new JPanel();
        
        // Three label/control grids stacked vertically; the left-aligned FlowLayout wrapper below
        // keeps them at preferred width instead of stretching them across the tab.
        p3.setLayout(new ExGridLayout(0, 2, 3, 3));
        p4.setLayout(new ExGridLayout(0, 2, 3, 3));
        p5.setLayout(new ExGridLayout(0, 2, 3, 3));
        
        p3.add(new JLabel(ResourceManager.getString(19, "LABEL_PIE_COLOR"), JLabel.LEFT));
        p3.add(pieColorButton);
        
        p4.add(new JLabel(ResourceManager.getString(19, "LABEL_PIE_TRANSPERANCY"), JLabel.LEFT));
        p4.add(TransperancySlider);
        
        p5.add(new JLabel(ResourceManager.getString(19, "LABEL_PIE_BR_VISIBLE"), JLabel.LEFT));
        p5.add(pieBrVisible);
        
        p5.add(new JLabel(ResourceManager.getString(19, "LABEL_PIE_BR_COLOR"), JLabel.LEFT));
        p5.add(brColorButton);
        
        p5.add(new JLabel(ResourceManager.getString(19, "LABEL_PIE_BR_STYLE"), JLabel.LEFT));
        p5.add(brStyleChoice);
        
        p5.add(new JLabel(ResourceManager.getString(19, "LABEL_PIE_BR_WIDTH"), JLabel.LEFT));
        p5.add(brWidthChoice);
        
        p5.add(new JLabel(ResourceManager.getString(19, "LABEL_PIE_GRADIENT"), JLabel.LEFT));
        p5.add(grButton);

        if (!m_bStandAlone) {
	        p5.add(new JLabel(ResourceManager.getString(19, "LABEL_PIE_TOOLTIP_TEXT"), JLabel.LEFT));
	        p5.add(pieTooltipButton);
		}
        
        centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
        centerPanel.add(p3);
        centerPanel.add(p4);
        centerPanel.add(p5);

        JPanel cp = new JPanel();
        cp.setLayout(new FlowLayout(FlowLayout.LEFT));
        cp.add(centerPanel);
        
        p2.add(cp, "Center");
        
        return p2;
    }
    
    public JPanel getFormatProperties() {
	    JPanel p2 = new JPanel() {
			public Insets getInsets() {
                return (new Insets(10, 10, 10, 10));
            }
	    };
        p2.setLayout(new BorderLayout(3, 3));
        p2.setBorder(BorderFactory.createLineBorder(Color.black));

        // A value typed here reaches the table only when the field fires an action event, so
        // edited text that never fires one is not applied. Adding m_Parent as key listener throws
        // ClassCastException if it is not a KeyListener.
        pieStartAngleTextField = new JTextField(15);
        pieStartAngleTextField.setDocument(new NumericDocument(false, true, 10, 0));
        new DocumentHandler(pieStartAngleTextField);
        pieStartAngleTextField.addActionListener(this);
        pieStartAngleTextField.addKeyListener(((KeyListener) m_Parent));

		pieWidthTextField = new JTextField(15);
        pieWidthTextField.setDocument(new NumericDocument(false, true, 10, 0));
        new DocumentHandler(pieWidthTextField);
        pieWidthTextField.addActionListener(this);
        pieWidthTextField.addKeyListener(((KeyListener) m_Parent));
        
		pieHeightTextField = new JTextField(15);
        pieHeightTextField.setDocument(new NumericDocument(false, true, 10, 0));
        new DocumentHandler(pieHeightTextField);
        pieHeightTextField.addActionListener(this);
        pieHeightTextField.addKeyListener(((KeyListener) m_Parent));
        
        pieDepthTextField = new JTextField(15);
        pieDepthTextField.setDocument(new NumericDocument(false, true, 10, 0));
        new DocumentHandler(pieDepthTextField);
        pieDepthTextField.addActionListener(this);
        pieDepthTextField.addKeyListener(((KeyListener) m_Parent));
        
        pieRowTextField = new JTextField(15);
        pieRowTextField.setDocument(new NumericDocument(false, true, 10, 0));
        new DocumentHandler(pieRowTextField);
        pieRowTextField.addActionListener(this);
        pieRowTextField.addKeyListener(((KeyListener) m_Parent));
        
        pieColTextField = new JTextField(15);
        pieColTextField.setDocument(new NumericDocument(false, true, 10, 0));
        new DocumentHandler(pieColTextField);
        pieColTextField.addActionListener(this);
        pieColTextField.addKeyListener(((KeyListener) m_Parent));
        
        pieGapTextField = new JTextField(15);
        pieGapTextField.setDocument(new NumericDocument(false, true, 5, 0));
        new DocumentHandler(pieGapTextField);
        pieGapTextField.addActionListener(this);
        pieGapTextField.addKeyListener(((KeyListener) m_Parent));
        
        JPanel p3 = new JPanel();
        p3.setLayout(new ExGridLayout(0, 2, 3, 3));

        p3.add(new JLabel(ResourceManager.getString(19, "LABEL_PIE_PIE_START_ANGLE"), JLabel.LEFT));
        p3.add(pieStartAngleTextField);
        
        p3.add(new JLabel(ResourceManager.getString(19, "LABEL_PIE_PIE_WIDTH"), JLabel.LEFT));
        p3.add(pieWidthTextField);

        p3.add(new JLabel(ResourceManager.getString(19, "LABEL_PIE_PIE_HEIGHT"), JLabel.LEFT));
        p3.add(pieHeightTextField);

        p3.add(new JLabel(ResourceManager.getString(19, "LABEL_PIE_PIE_DEPTH"), JLabel.LEFT));
        p3.add(pieDepthTextField);

        p3.add(new JLabel(ResourceManager.getString(19, "LABEL_PIE_PIE_ROW"), JLabel.LEFT));
        p3.add(pieRowTextField);

        p3.add(new JLabel(ResourceManager.getString(19, "LABEL_PIE_PIE_COL"), JLabel.LEFT));
        p3.add(pieColTextField);

        p3.add(new JLabel(ResourceManager.getString(19, "LABEL_PIE_PIE_GAP"), JLabel.LEFT));
        p3.add(pieGapTextField);
        
        p2.add(p3, "Center");
        
        return p2;
    }
    
    /**
     * Loads the pie graph's current settings into the components and the property table.
     */
    public void initComponents() {
        // Each value is stored in the table before its widget is set, so the listener the widget
        // fires finds an equal value and returns without storing it again.
        if(m_Object == null || m_GraphObject == null) return;
        
        //Pies
        boolean brVisible;
        
        brVisible  = m_GraphObject.getPieBorderVisible();                
        setHashTableValues("BrVisible", new Boolean(brVisible));
        pieBrVisible.setSelected(brVisible);
        
        AWTBorder aBorder = m_GraphObject.getPieBorder();
        if (aBorder != null) {
            int style = aBorder.getBorderType();
            // The combo index is the border type minus 6, so type 8 selects index 2; okClicked
            // maps the index back to the type.
            setHashTableValues("BrStyle", new Integer(style - 6));
            brStyleChoice.setSelectedIndex(style - 6);
            
            int width = aBorder.getBorderWidth();
            setHashTableValues("BrWidth", new Integer(width));
            // Widths start at 1 in the combo, so width 3 selects index 2; a width of 0 or less
            // falls back to index 0 while the table keeps the raw width.
            if (width > 0) brWidthChoice.setSelectedIndex(width - 1);
            else brWidthChoice.setSelectedIndex(0);      
            
            setHashTableValues("BrColor", aBorder.getBorderColor());
            // The listener is detached while the color is set, so loading does not go through
            // propertyChange.
            brColorButton.removePropertyChangeListener(this);
            brColorButton.setColor(aBorder.getBorderColor());
            brColorButton.addPropertyChangeListener(this);
        } else {
            // Without a border, the widgets show style index 0, width index 0 and white, and the
            // table records width 0.
            brStyleChoice.setSelectedIndex(0);
            setHashTableValues("BrStyle", new Integer(0));
            brWidthChoice.setSelectedIndex(0);
            setHashTableValues("BrWidth", new Integer(0));
            setHashTableValues("BrColor", Color.white);
            brColorButton.removePropertyChangeListener(this);
            brColorButton.setColor(Color.white);
            brColorButton.addPropertyChangeListener(this);
        }
        
        // Gradient values go to fields only, with no table entries, so loading them never enables
        // apply.
        grVisible  = m_GraphObject.getPieGradientVisible();
        grStyle    = m_GraphObject.getPieGradientMode();
        grAngle    = m_GraphObject.getPieGradientAngle();
        grExtent   = m_GraphObject.getPieGradientExtent();
        
        // Each value below is both stored in the table and kept in an m_old field for the
        // comparison in okClicked.
        m_oldPieTransperancy = m_GraphObject.getPieTransperancyInPercent();
        setHashTableValues("Transperancy", new Integer(m_oldPieTransperancy));
        TransperancySlider.setValue(m_oldPieTransperancy);

        m_oldPieStartAngle = m_GraphObject.getPieStartAngle();
        setHashTableValues("StartAngle", new Integer(m_oldPieStartAngle));

        m_oldPieWidth = m_GraphObject.getPieWidth();
        setHashTableValues("PieWidth", new Integer(m_oldPieWidth));
        
        m_oldPieHeight = m_GraphObject.getPieHeight();
        setHashTableValues("PieHeight", new Integer(m_oldPieHeight));
        
        m_oldPieDepth = m_GraphObject.getPieDepth();
        setHashTableValues("PieDepth", new Integer(m_oldPieDepth));
        
        m_oldPieRow = m_GraphObject.getPieRow();
        setHashTableValues("PieRow", new Integer(m_oldPieRow));
        
        m_oldPieCol = m_GraphObject.getPieCol();
        setHashTableValues("PieCol", new Integer(m_oldPieCol));
        
        m_oldPieGap = m_GraphObject.getPieGap();
        setHashTableValues("PieGap", new Integer(m_oldPieGap));

        //Fill the text fields without firing their action listeners.
        setText(pieStartAngleTextField, m_oldPieStartAngle + "");
        setText(pieWidthTextField, m_oldPieWidth + "");
        setText(pieHeightTextField, m_oldPieHeight + "");
        setText(pieDepthTextField, m_oldPieDepth + "");
        setText(pieRowTextField, m_oldPieRow + "");
        setText(pieColTextField, m_oldPieCol + "");
        setText(pieGapTextField, m_oldPieGap + "");

        // A null tooltip leaves any earlier TooltipText entry and tooltipString unchanged.
        String tooltipText = m_GraphObject.getPieTooltipText();
        if(tooltipText != null) {
            setHashTableValues("TooltipText", tooltipText);
            tooltipString = tooltipText;
        }
        // totalPies follows the color list: 0 when the graph returns null, otherwise its size.
        totalPies = 0;
        thePieColorArray = m_GraphObject.getPieColors();
        if (thePieColorArray == null) totalPies = 0;
        else totalPies = thePieColorArray.size();
        
        // The loading calls above may have enabled apply, so it is switched off last to show that
        // nothing is pending.
        if (m_Parent instanceof GraphCustomizer) ((GraphCustomizer)m_Parent).setApplyEnabled(false);
    }
    
    /**
     * Detaches this panel's action listener while the text is replaced and adds it back once, so a
     * field that had this panel registered once still has it once afterwards.
     */
    public void setText(JTextField tf, String val) {
        tf.removeActionListener(this);
        tf.setText(val);
        tf.addActionListener(this);
    }

    /**
     * Applies the stored properties to the graph; returns true only when the pie width changed.
     */
    public boolean okClicked() {
        // initComponents must have run first: the BrVisible and BrStyle entries are unboxed
        // directly, and a missing entry throws NullPointerException.
        boolean needsRedraw = false;
        
        int val;

        if (m_Object == null) return false;

        Object objVal0 = null;
        
        //Pie...
        boolean pieBorderVisible;
        objVal0 = m_hLabelPropertyTable.get( "BrVisible" );
        pieBorderVisible = ((Boolean) objVal0).booleanValue();
        m_GraphObject.setPieBorderVisible(pieBorderVisible);
        
        // A fresh border is built from the table each time; a BrStyle outside 0 to 3 leaves the
        // border type at AWTBorder's default.
        AWTBorder aBorder = new AWTBorder();
        int brStyle = (Integer) m_hLabelPropertyTable.get( "BrStyle" );
        if (brStyle == 0) aBorder.setBorderType(6);
        else if (brStyle == 1) aBorder.setBorderType(7);
        else if (brStyle == 2) aBorder.setBorderType(8);
        else if (brStyle == 3) aBorder.setBorderType(9);
        objVal0 = m_hLabelPropertyTable.get( "BrWidth" );
        try {
            aBorder.setBorderWidth( (Integer)objVal0 );
        } catch (NumberFormatException nfe) { }
        objVal0 = m_hLabelPropertyTable.get( "BrColor" );
        if (objVal0 instanceof Color) aBorder.setBorderColor( (Color)objVal0 );
        m_GraphObject.setPieBorder(aBorder);
        
        // Gradient and transparency are written every time; the geometry values below are written
        // only when they differ from the load snapshot.
        m_GraphObject.setPieGradientVisible(grVisible);
        m_GraphObject.setPieGradientMode(grStyle);
        m_GraphObject.setPieGradientAngle(grAngle);
        m_GraphObject.setPieGradientExtent(grExtent);

        objVal0 = m_hLabelPropertyTable.get( "Transperancy" );
        try {
	        val = ((Integer)objVal0).intValue();
	        m_GraphObject.setPieTransperancyInPercent(val);
        } catch (NumberFormatException nfe) { }
         
        //Geometry
        objVal0 = m_hLabelPropertyTable.get( "StartAngle" );
        try {
	        val = ((Integer)objVal0).intValue();
	        if (m_oldPieStartAngle != val) {
	        	m_GraphObject.setPieStartAngle(val);
	        }
        } catch (NumberFormatException nfe) { }
        
        objVal0 = m_hLabelPropertyTable.get( "PieWidth" );
        try {
	        val = ((Integer)objVal0).intValue();
	        // Width is the only change reported to the caller: with snapshot 200 and table value
	        // 250, this calls setPieWidth(250) and returns true, while changing only the height
	        // returns false.
	        if (m_oldPieWidth != val) {
	        	m_GraphObject.setPieWidth(val);
	        	needsRedraw = true;
	        }
        } catch (NumberFormatException nfe) { }
        
        objVal0 = m_hLabelPropertyTable.get( "PieHeight" );
        try {
	        val = ((Integer)objVal0).intValue();
	        if (m_oldPieHeight != val) {
	        	m_GraphObject.setPieHeight(val);
	        }
        } catch (NumberFormatException nfe) { }

        objVal0 = m_hLabelPropertyTable.get( "PieDepth" );
        try {
	        val = ((Integer)objVal0).intValue();
	        if (m_oldPieDepth != val) {
	        	m_GraphObject.setPieDepth(val);
	        }
        } catch (NumberFormatException nfe) { }

        objVal0 = m_hLabelPropertyTable.get( "PieRow" );
        try {
	        val = ((Integer)objVal0).intValue();
            if (m_oldPieRow != val) {
	        	m_GraphObject.setPieRow(val);
            }
        } catch (NumberFormatException nfe) { }

        objVal0 = m_hLabelPropertyTable.get( "PieCol" );
        try {
	        val = ((Integer)objVal0).intValue();
            if (m_oldPieCol != val) {
	        	m_GraphObject.setPieCol(val);
            }
        } catch (NumberFormatException nfe) { }

        objVal0 = m_hLabelPropertyTable.get( "PieGap" );
        try {
	        val = ((Integer)objVal0).intValue();
            if (m_oldPieGap != val) {
	        	m_GraphObject.setPieGap(val);
            }
        } catch (NumberFormatException nfe) { }

        // Written only when tooltip text has been loaded or edited.
        objVal0 = m_hLabelPropertyTable.get("TooltipText");
        if (objVal0 != null) {
            m_GraphObject.setPieTooltipText(objVal0.toString());
        }

        // The colors were already edited in the RowInfo objects; this hands the vector, possibly
        // replaced by PieColor, to the graph.
        if (bColorChanged) {
        	m_GraphObject.setPieColors(thePieColorArray);
        }
        
        return needsRedraw;
    }
    
    /**
     * Action for buttons and text fields.
     */
    public void actionPerformed(ActionEvent e) {
        if(e.getSource() == pieColorButton) {
            // With no pies the dialog is not opened; PieColor needs at least one entry to select.
            if (totalPies < 1) return;
            PieColor pc = new PieColor(this, GraphCustomizer.getParentFrame(this));
            // PieColor is modal, so show returns after the dialog is disposed and isOkClicked can
            // be read at once.
            pc.show();
            if (pc.isOkClicked()) {
                bColorChanged = true;
                if (m_Parent instanceof GraphCustomizer) ((GraphCustomizer)m_Parent).setApplyEnabled(true);
            }
        } else if (e.getSource() == grButton) {
            // The current gradient settings are passed in and copied back only when the dialog
            // reports OK; they bypass the table, so apply is enabled directly.
            GradientDialog GDialog = new GradientDialog(GraphCustomizer.getParentFrame(this), ResourceManager.getString(19, "LABEL_GRADIENT_DIALOG_TITLE"), false);
            GDialog.initComponents(grVisible, grStyle, grAngle, grExtent, null);
	        GDialog.show();
	        if (GDialog.isOkClicked()) {
	        	grVisible = GDialog.grVisible;
	        	grStyle = GDialog.grStyle;
	        	grAngle = GDialog.grAngle;
	        	grExtent = GDialog.grExtent;
                if (m_Parent instanceof GraphCustomizer) ((GraphCustomizer)m_Parent).setApplyEnabled(true);
	        }
        } else if (e.getSource() == pieStartAngleTextField) {
            // The text is parsed as an Integer; text that does not parse, such as an empty field,
            // is ignored and the previous table value remains.
            try {
                setHashTableValues("StartAngle", new Integer(pieStartAngleTextField.getText()));
            } catch (NumberFormatException nfe) {}
        } else if (e.getSource() == pieWidthTextField) {
            try {
                setHashTableValues("PieWidth", new Integer(pieWidthTextField.getText()));
            } catch (NumberFormatException nfe) {}
        } else if (e.getSource() == pieHeightTextField) {
            try {
                setHashTableValues("PieHeight", new Integer(pieHeightTextField.getText()));
            } catch (NumberFormatException nfe) {}
        } else if (e.getSource() == pieDepthTextField) {
            try {
                setHashTableValues("PieDepth", new Integer(pieDepthTextField.getText()));
            } catch (NumberFormatException nfe) {}
        } else if (e.getSource() == pieRowTextField) {
            try {
                setHashTableValues("PieRow", new Integer(pieRowTextField.getText()));
            } catch (NumberFormatException nfe) {}
        } else if (e.getSource() == pieColTextField) {
            try {
                setHashTableValues("PieCol", new Integer(pieColTextField.getText()));
            } catch (NumberFormatException nfe) {}
        } else if (e.getSource() == pieGapTextField) {
            try {
                setHashTableValues("PieGap", new Integer(pieGapTextField.getText()));
            } catch (NumberFormatException nfe) {}
        }
        
        // The tooltip button exists only outside stand-alone mode.
        if (!m_bStandAlone) {
	        if (e.getSource() == pieTooltipButton) {
	            MacroEditor me = new MacroEditor(GraphCustomizer.getParentFrame(this), tooltipString, m_GraphObject);
	            me.show();
	            // Only a changed value is stored, which also enables apply.
	            if(me.isValueChanged()) {
	                tooltipString = me.getString();
	                setHashTableValues("TooltipText", tooltipString);
	            }
	        }
        }
    }
    
    /**
     * Action for checkboxes & choices
     */
    public void itemStateChanged(ItemEvent e) {
        int index;
        if (e.getSource() == brWidthChoice) {
            // Stores the selected Integer width itself, not its index.
            setHashTableValues("BrWidth", (Integer)brWidthChoice.getSelectedItem());
        } else if (e.getSource() == brStyleChoice) {
            // Stores the index; okClicked converts it to a border type.
            index = brStyleChoice.getSelectedIndex();
            setHashTableValues("BrStyle", new Integer(index));
        } else if (e.getSource() == pieBrVisible) {
        	setHashTableValues("BrVisible", new Boolean(pieBrVisible.isSelected()));
        }
    }
    
    public void propertyChange(PropertyChangeEvent e) {
    	if (e.getSource() == brColorButton) {
            // Fires on any property change of the chooser; setHashTableValues drops it when the
            // color is unchanged.
            setHashTableValues("BrColor", brColorButton.getColor());
    	}
    }
    
    public void stateChanged(ChangeEvent e) {
        if (e.getSource() == TransperancySlider) {
            // Called repeatedly while the slider moves; each distinct value replaces the previous
            // one in the table.
            setHashTableValues("Transperancy", new Integer(TransperancySlider.getValue()));
        }
    }
 
    /**
     * Dialog for editing the color of each pie.
     */
    static class PieColor extends JDialog implements ActionListener, ItemListener, KeyListener, PropertyChangeListener {
    	
		private static final long serialVersionUID = 6970335604448084073L;

	    /**
	     * Entries are labelled 1 to totalPies; index i selects element i of tempPieColors.
	     */
	    JComboBox pieNoChoice;
	    ColorChooser pieCButton;
	    JButton okButton;
	    JButton cancelButton;
	    /**
	     * Set by a real color change in propertyChange and cleared by restoreColors.
	     */
	    boolean OkClicked;
	    /**
	     * Vector.clone copies the list but shares the RowInfo objects, so color edits reach the
	     * owner's entries at once.
	     */
	    Vector tempPieColors;
	    /**
	     * Colors as they were when the dialog opened, used by restoreColors to undo the in-place
	     * edits.
	     */
	    Color[] savedColors;
	    RowInfo rowObj = null;
	    
	    private final PieProperties owner;

	    /**
	     * Modal dialog owned by a Dialog; the next constructor does the same with a Frame owner.
	     */
	    public PieColor(PieProperties l, Dialog p) {
	        super(p, ResourceManager.getString(19, "LABEL_PIE_COLOR_DIALOG_TITLE"), true);
	        this.owner = l;
	        OkClicked = false;
	        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	        setResizable(false);
	        addKeyListener(this);
	        init();
	    }
	    public PieColor(PieProperties l, Frame f) {
	        super(f, ResourceManager.getString(19, "LABEL_PIE_COLOR_DIALOG_TITLE"), true);
	        this.owner = l;
	        OkClicked = false;
	        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	        setResizable(false);
	        addKeyListener(this);
	        init();
	    }


	    public void init() {

	        JPanel p2 = new JPanel() {
	            private static final long serialVersionUID = -2198166688065817896L;

	            public Insets getInsets() {
	                return(new Insets(5, 5, 5, 5));
	            }
	        };
	        p2.setLayout(new BorderLayout(0, 3));

	        pieNoChoice = new JComboBox<String>();
	        tempPieColors = new Vector();
	        // Assumes owner.thePieColorArray is non-null with totalPies entries; the owner opens
	        // the dialog only when totalPies is at least 1.
	        for (int k=1; k<=owner.totalPies; k++) pieNoChoice.addItem(k+"");
	        tempPieColors = (Vector)owner.thePieColorArray.clone();
	        savedColors = new Color[tempPieColors.size()];
	        // Null entries keep a null saved color, and restoreColors skips them again.
	        for (int i = 0; i < savedColors.length; i++) {
	            RowInfo r = (RowInfo)tempPieColors.elementAt(i);
	            if (r != null) savedColors[i] = r.color;
	        }
	        
	        pieCButton = new ColorChooser();
	        pieCButton.getColorPalette().setNoColorVisible(false);
	        pieCButton.addPropertyChangeListener(this);
	        
	        pieNoChoice.addItemListener(this);
	        pieNoChoice.setSelectedIndex(0);
	        
	        JPanel pp1 = new JPanel();
	        pp1.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(new LineBorder(Color.black),
	                       ResourceManager.getString(19, "LABEL_PIE_COLOR")), BorderFactory.createEmptyBorder(5, 10, 10, 10)));
	        pp1.setLayout(new GridLayout(2, 2, 0, 3));
	        
	        pp1.add(new JLabel(ResourceManager.getString(19, "LABEL_PIE_COLOR_DIALOG_INDEX"), JLabel.LEFT));
	        pp1.add(pieNoChoice);
	        
	        pp1.add(new JLabel(ResourceManager.getString(19, "LABEL_PIE_COLOR_DIALOG_COLOR"), JLabel.LEFT));
	        pp1.add(pieCButton);
	        
	        JPanel pp2 = new JPanel();
	        pp2.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

	        okButton = new JButton(GRFCommandNameList.VIEW_NAME_OK);
	        okButton.setMnemonic('O');
	        okButton.addActionListener(this);
	        okButton.addKeyListener(this);

	        cancelButton = new JButton(GRFCommandNameList.VIEW_NAME_CANCEL);
	        cancelButton.setMnemonic('C');
	        cancelButton.addActionListener(this);
	        cancelButton.addKeyListener(this);

	        pp2.add(okButton);
	        pp2.add(cancelButton);
	        
	        p2.add(pp1, "Center");
	        p2.add(pp2, "South");

	        getContentPane().setLayout(new BorderLayout(5, 5));
	        getContentPane().add(p2, "Center");

	        pack();
	        // Shows the first pie's color after layout, with the listener detached so this does
	        // not count as a change; the first entry must be non-null.
	        rowObj = (RowInfo)tempPieColors.elementAt(0);
	        pieCButton.removePropertyChangeListener(this);
	        pieCButton.setColor(rowObj.color);
	        pieCButton.addPropertyChangeListener(this);
	    }

	    public void keyPressed(KeyEvent e) {
	        // Escape on the dialog or either button undoes the edits like Cancel.
	        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
	            restoreColors();
	            dispose();
	        }
	    }

	    public void keyReleased(KeyEvent e) { }
	    public void keyTyped(KeyEvent e) { }

	    public void actionPerformed(ActionEvent e) {
	        if(e.getSource()==okButton) {
	            // OK keeps the edited colors and gives the owner its own copy of the list;
	            // OkClicked stays as propertyChange left it.
	            owner.isPieColorChanged = true;
	            owner.thePieColorArray = (Vector)tempPieColors.clone();
	            dispose();
	        } else if(e.getSource()==cancelButton) {
	            restoreColors();
	            dispose();
	        }
	    }

	    public void itemStateChanged(ItemEvent e) {
	        if (e.getSource() == pieNoChoice) {
	            int index = pieNoChoice.getSelectedIndex();
	            // A null entry shows white without storing anything.
	            rowObj = (RowInfo)tempPieColors.elementAt(index);
	            if (rowObj != null) {
	                pieCButton.removePropertyChangeListener(this);
	                pieCButton.setColor(rowObj.color);
	                pieCButton.addPropertyChangeListener(this);    	
	            } else {
	                pieCButton.removePropertyChangeListener(this);
	                pieCButton.setColor(Color.white);
	                pieCButton.addPropertyChangeListener(this);    	
	            }
	        }
	    }
	    
	    public void propertyChange(PropertyChangeEvent event) {
	        if (event.getSource() == pieCButton) {
	        	Color theColor = pieCButton.getColor();
	        	// Edits the entry in place: choosing blue for pie 2 sets the color of element 1,
	        	// which the owner's list shares.
	        	rowObj = (RowInfo)tempPieColors.elementAt(pieNoChoice.getSelectedIndex());
	        	// OkClicked is set only when the chosen color differs from the entry, so picking
	        	// the same color changes nothing. Cancel resets the flag.
	        	if (!rowObj.color.equals(theColor)) {
	        		rowObj.color = theColor;
	        		OkClicked = true;
	        	}
	        }
	    }

	    /**
	     * True once a color was changed and the dialog was not cancelled.
	     */
	    public boolean isOkClicked() {
	        return OkClicked;
	    }

	    /**
	     * Writes each saved color back into the shared entries and clears OkClicked, so the owner
	     * sees no change.
	     */
	    private void restoreColors() {
	        for (int i = 0; i < savedColors.length; i++) {
	            RowInfo r = (RowInfo)tempPieColors.elementAt(i);
	            if (r != null) r.color = savedColors[i];
	        }
	        OkClicked = false;
	    }

	    public void show() {
	        if (owner.totalPies < 1) dispose();
	        // Centers a fixed 230 by 170 dialog; on a 1920 by 1080 screen its corner lands at
	        // (1920-230)/2 = 845 and (1080-170)/2 = 455.
	        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
	        Dimension f = new Dimension(230, 170);
	        setBounds((d.width-f.width)/2, (d.height-f.height)/2, f.width, f.height);
	        // Blocks here until the dialog is disposed, because it is modal.
	        super.show();
	    }
	    
	}
    
    public void setHashTableValues( String StringName, Object StringLabel ) {

        // Example: with BrWidth already 2, storing 2 again returns at once without enabling apply;
        // storing 3 replaces it and enables apply.
        Object hTableLabel = getHashTableValues( StringName );

        // an unchanged value (other than a Hashtable) is not stored again
        // and does not enable the apply button
        if( hTableLabel != null && StringLabel != null ) {
            if( hTableLabel.equals( StringLabel )) {
                if( !(hTableLabel instanceof Hashtable)) {
                    return;
                }
            }
        }
        
        // Creates the table on first use if init has not.
        if( m_hLabelPropertyTable == null ) {

            m_hLabelPropertyTable = new HashtableEx();
        }
        
        if (m_Parent instanceof GraphCustomizer) ((GraphCustomizer)m_Parent).setApplyEnabled(true);

        m_hLabelPropertyTable.put(StringName, StringLabel );
   }

    public Object getHashTableValues( String StringName ) {

        // Returns null when the table is missing or the key has no entry.
        if( m_hLabelPropertyTable == null )
            return null;

        return m_hLabelPropertyTable.get( StringName );
    }
    public Object getHashTableValue( String propertyKey )
    {
        // Same lookup, but a null key also yields null instead of being passed to the table.
        if( m_hLabelPropertyTable != null && propertyKey != null)
            return m_hLabelPropertyTable.get( propertyKey );
        
        return null;
    }
    
    protected void removeEntryFromHashtable(Object theKey) {
        // Drops a key from the pending values; the table must already exist.
        m_hLabelPropertyTable.remove(theKey);
    }
}
