/*
 * Builds a two-tab Swing panel for editing a PieGraph's pie settings: border, gradient,
 * transparency, tooltip and per-pie colours on one tab, and start angle, size, depth, row, column
 * and gap on the other. Widget events feed a string-keyed property table through
 * setHashTableValues, which also turns on the parent customizer's Apply button. Gradient values,
 * the tooltip text and the pie colour vector are kept in fields. The constructor builds the
 * widgets, initComponents then loads the table, fields and widgets from the graph, and okClicked
 * writes them back. The nested PieColor dialog edits the colour of each pie.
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
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Every widget built here reports to this one object as its listener, and each handler tells the
 * sources apart by comparing the event source with the widget fields.
 */
public class PieProperties extends JPanel implements ActionListener, ItemListener, PropertyChangeListener, ChangeListener {
	/**
	 * The gradient settings live in these fields rather than in the table. initComponents copies
	 * them from the graph, the gradient dialog replaces them only when it reports OK, and
	 * okClicked writes them back every time.
	 */
	JButton grButton;
    boolean grVisible;
    int grStyle;
    int grAngle;
    int grExtent;
    /**
     * Each move of the slider stores its value under "Transperancy". The FPS constants below set
     * its range of 0 to 100 and its starting value of 50.
     */
    JSlider TransperancySlider;
    /**
     * When true, the tooltip button and its label are not built. getGeneralProperties reads this
     * flag, so it must be set before init runs.
     */
    private boolean m_bStandAlone = false;
    static final int FPS_INIT = 50;
    static final int FPS_MIN = 0;
	static final int FPS_MAX = 100;
	JButton pieColorButton;
    /**
     * Must implement KeyListener, because getFormatProperties casts it to add to every layout
     * field. When it is a GraphCustomizer, its Apply button is switched on and off from here.
     */
    JPanel m_Parent;
    PieGraph m_GraphObject;
    /**
     * Only checked for null: okClicked and initComponents do nothing while it is null.
     */
    GraphPieDetail m_Object;
    JPanel generalPanel;
    static final long serialVersionUID = 1060540743647491279L;
    JPanel formatPanel;
    ColorChooser brColorButton;
    /**
     * Holds the pending edits under the keys BrVisible, BrStyle, BrWidth, BrColor, Transperancy,
     * StartAngle, PieWidth, PieHeight, PieDepth, PieRow, PieCol, PieGap and TooltipText.
     */
    protected HashtableEx m_hLabelPropertyTable;
    JTextField pieStartAngleTextField;
    JTextField pieWidthTextField;
    JTextField pieHeightTextField;
    JTextField pieDepthTextField;
    JTextField pieRowTextField;
    /**
     * Set when the PieColor dialog comes back reporting a change. okClicked pushes
     * thePieColorArray to the graph only while this is true.
     */
    private boolean bColorChanged;
	/**
	 * Set to true by the PieColor dialog's OK button.
	 */
	boolean isPieColorChanged;
    JTextField pieColTextField;
    JTextField pieGapTextField;
    JButton pieTooltipButton;
    /**
     * The tooltip text that is handed to MacroEditor; it is replaced when the editor reports a
     * change.
     */
    String tooltipString;
    JComboBox brStyleChoice;
    LineThicknessComboBox brWidthChoice;
    JCheckBox pieBrVisible;
    /**
     * The number of entries in the pie colour vector, set by initComponents. While it is zero, the
     * colour button does nothing.
     */
    int totalPies;
    /**
     * A vector of RowInfo entries read from the graph. The PieColor dialog replaces it with its
     * own copy on OK, and okClicked passes it to setPieColors.
     */
    public Vector thePieColorArray;
    /**
     * initComponents records these values as read from the graph. For the layout values, okClicked
     * calls a setter only when the table value differs from the recorded one.
     */
    int m_oldPieStartAngle;
    int m_oldPieWidth;
    int m_oldPieHeight;
    int m_oldPieDepth;
    int m_oldPieRow;
    int m_oldPieCol;
    int m_oldPieGap;
    int m_oldPieTransperancy;
    /**
     * Builds the layout tab. Each of the seven numeric fields sends Enter (its action event) to
     * actionPerformed, which stores the parsed value. Text that is typed but never committed with
     * Enter does not reach the table.
     */
    public JPanel getFormatProperties() {
            
        // This local variable hides the formatPanel field; init assigns the field from the
        // returned panel.
        JPanel formatPanel = new JPanel(){    
            public Insets getInsets(){
                return new Insets(10,10,10,10);
            }
        };
    
        formatPanel.setLayout (new BorderLayout(3, 3));
        formatPanel.setBorder(BorderFactory.createLineBorder (Color.black));
    
        pieStartAngleTextField = new JTextField (15);
        pieStartAngleTextField.setDocument(new NumericDocument (false, true, 10, 0));
        new DocumentHandler(pieStartAngleTextField);
        pieStartAngleTextField.addActionListener (this);
        pieStartAngleTextField.addKeyListener ((KeyListener)m_Parent);
    
        pieWidthTextField = new JTextField (15);
        pieWidthTextField.setDocument(new NumericDocument (false, true, 10, 0));
        new DocumentHandler(pieWidthTextField);
        pieWidthTextField.addActionListener (this);
        pieWidthTextField.addKeyListener ((KeyListener)m_Parent);
        
        pieHeightTextField = new JTextField (15);
        pieHeightTextField.setDocument(new NumericDocument (false, true, 10, 0));
        new DocumentHandler(pieHeightTextField);
        pieHeightTextField.addActionListener (this);
        pieHeightTextField.addKeyListener ((KeyListener)m_Parent);
        
        pieDepthTextField = new JTextField (15);
        pieDepthTextField.setDocument(new NumericDocument (false, true, 10, 0));
        new DocumentHandler(pieDepthTextField);
        pieDepthTextField.addActionListener (this);
        pieDepthTextField.addKeyListener ((KeyListener)m_Parent);
        
        pieRowTextField = new JTextField (15);
        pieRowTextField.setDocument(new NumericDocument (false, true, 10, 0));
        new DocumentHandler(pieRowTextField);
        pieRowTextField.addActionListener (this);
        pieRowTextField.addKeyListener ((KeyListener)m_Parent);
        
        pieColTextField = new JTextField (15);
        pieColTextField.setDocument(new NumericDocument (false, true, 10, 0));
        new DocumentHandler(pieColTextField);
        pieColTextField.addActionListener (this);
        pieColTextField.addKeyListener ((KeyListener)m_Parent);

        pieGapTextField = new JTextField (15);
        // The gap field differs from the other six only in the third NumericDocument argument,
        // which is 5 here instead of 10.
        pieGapTextField.setDocument(new NumericDocument (false, true, 5, 0));
        new DocumentHandler(pieGapTextField);
        pieGapTextField.addActionListener (this);
        pieGapTextField.addKeyListener ((KeyListener)m_Parent);


        // Labels and fields are added in alternating order, so each label sits directly before the
        // field it names.
        JPanel formatPanel1 = new JPanel();
        formatPanel1.setLayout(new ExGridLayout( 0, 2, 3, 3 ));
        
        formatPanel1.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_PIE_PIE_START_ANGLE"), SwingConstants.LEFT));
        formatPanel1.add (pieStartAngleTextField);
        
        formatPanel1.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_PIE_PIE_WIDTH"), SwingConstants.LEFT));
        formatPanel1.add (pieWidthTextField);
        
        formatPanel1.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_PIE_PIE_HEIGHT"), SwingConstants.LEFT));
        formatPanel1.add (pieHeightTextField);
        
        formatPanel1.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_PIE_PIE_DEPTH"), SwingConstants.LEFT));
        formatPanel1.add (pieDepthTextField);
        
        formatPanel1.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_PIE_PIE_ROW"), SwingConstants.LEFT));
        formatPanel1.add (pieRowTextField);
        
        formatPanel1.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_PIE_PIE_COL"), SwingConstants.LEFT));
        formatPanel1.add (pieColTextField);

        formatPanel1.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_PIE_PIE_GAP"), SwingConstants.LEFT));
        formatPanel1.add (pieGapTextField);
        
        formatPanel.add(formatPanel1, BorderLayout.CENTER);
    
        return formatPanel;
    }

    /**
     * Fires again when initComponents calls setValue. That value was already stored, so
     * setHashTableValues returns early and Apply stays off.
     */
    public void stateChanged(ChangeEvent ce) {
        if (ce.getSource() == TransperancySlider) {
            this.setHashTableValues("Transperancy", new Integer(TransperancySlider.getValue()));
        }
    }
    /**
     * Builds the general tab: pie colours, transparency, the border's visibility, colour, style
     * and width, the gradient and, unless stand-alone, the tooltip.
     */
    public JPanel getGeneralProperties() {
    
        JPanel generalPanel = new JPanel(){
            static final long serialVersionUID = 1603460193700652034L;
            public Insets getInsets(){
                return new Insets(10,10,10,10);
            }
        };
      
        generalPanel.setLayout (new BorderLayout(3, 3));
        generalPanel.setBorder(BorderFactory.createLineBorder (Color.black));
    
        pieColorButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
        pieColorButton.addActionListener(this);
        
        TransperancySlider = new JSlider(JSlider.HORIZONTAL, FPS_MIN, FPS_MAX, FPS_INIT);
        TransperancySlider.setMajorTickSpacing(25);
        TransperancySlider.setMinorTickSpacing(10);
        TransperancySlider.setPaintLabels(true);
        TransperancySlider.addChangeListener(this);
    
        pieBrVisible = new JCheckBox ();
        pieBrVisible.addItemListener(this);
        
        brColorButton = new ColorChooser ();
        brColorButton.getColorPalette().setNoColorVisible(false);
        brColorButton.addPropertyChangeListener (this);
    
        // The order of the items matters. The selected index 0 to 3 is stored as BrStyle, and
        // okClicked maps it to border types 6 to 9.
        brStyleChoice = new JComboBox<>();
        brStyleChoice.addItem (ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_BORDER_NONE"));
        brStyleChoice.addItem (ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_BORDER_SIMPLE"));
        brStyleChoice.addItem (ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_BORDER_RAISED"));
        brStyleChoice.addItem (ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_BORDER_LOWERED"));
        brStyleChoice.addItemListener (this);
    
        // itemStateChanged casts the selected item to Integer, and initComponents assumes that
        // index brWidth - 1 holds width brWidth.
        brWidthChoice = new LineThicknessComboBox(5);
        brWidthChoice.addItemListener(this);
    
        grButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
        grButton.addActionListener(this);
        
        // This is the same guard that actionPerformed uses before it checks for the tooltip
        // button.
        if (m_bStandAlone == false) {
            pieTooltipButton = new JButton (GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
            pieTooltipButton.addActionListener (this);
        }
    
        // Panels 2 to 4 are stacked vertically in panel 1. Wrapping that stack in a left-aligned
        // FlowLayout keeps it at its preferred size in the top-left corner, instead of stretching
        // it across the BorderLayout centre.
        JPanel generalPanel1 = new JPanel ();
        JPanel generalPanel2 = new JPanel ();
        JPanel generalPanel3 = new JPanel ();
        JPanel generalPanel4 = new JPanel ();
        
        generalPanel2.setLayout(new ExGridLayout( 0, 2, 3, 3 ));
        generalPanel3.setLayout(new ExGridLayout( 0, 2, 3, 3 ));
        generalPanel4.setLayout(new ExGridLayout( 0, 2, 3, 3 ));
        
        generalPanel2.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_PIE_COLOR"), SwingConstants.LEFT));
        generalPanel2.add (pieColorButton);
        
        generalPanel3.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_PIE_TRANSPERANCY"), SwingConstants.LEFT));
        generalPanel3.add (TransperancySlider);
        
        generalPanel4.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_PIE_BR_VISIBLE"), SwingConstants.LEFT));
        generalPanel4.add (pieBrVisible);
        
        generalPanel4.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_PIE_BR_COLOR"), SwingConstants.LEFT));
        generalPanel4.add (brColorButton);
    
        generalPanel4.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_PIE_BR_STYLE"), SwingConstants.LEFT));
        generalPanel4.add (brStyleChoice);
    
        generalPanel4.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_PIE_BR_WIDTH"), SwingConstants.LEFT));
        generalPanel4.add (brWidthChoice);
        
        generalPanel4.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_PIE_GRADIENT"), SwingConstants.LEFT));
        generalPanel4.add (grButton);
    
        if (m_bStandAlone == false) {
            generalPanel4.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_PIE_TOOLTIP_TEXT"), SwingConstants.LEFT));
            generalPanel4.add (pieTooltipButton);
        }
    
        generalPanel1.setLayout(new BoxLayout(generalPanel1, BoxLayout.Y_AXIS));
        generalPanel1.add(generalPanel2);
        generalPanel1.add(generalPanel3);
        generalPanel1.add(generalPanel4);
        
        JPanel generalPanel5 = new JPanel ();
        generalPanel5.setLayout (new FlowLayout(FlowLayout.LEFT));
        generalPanel5.add (generalPanel1);
        
        generalPanel.add(generalPanel5, BorderLayout.CENTER);
    
        return generalPanel;
    }

    /**
     * Dispatches on the event source. Each dialog button updates fields or flags, and each text
     * field parses its text into the table.
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource () == pieColorButton) {
            // With no pie colours loaded, the colour dialog is never opened.
            if (totalPies < 1) {
                return;
            }
    
            // The dialog is created as modal, so show blocks until it is disposed, and the result
            // can be read right after it returns.
            PieColor pClr = new PieColor (this, GraphCustomizer.getParentFrame(this));
            pClr.show();
    
            // The dialog reports true only when a colour actually changed and the change was not
            // undone with Cancel or Escape.
            if (pClr.isOkClicked() == true) {
                bColorChanged = true;
        
                if (m_Parent instanceof GraphCustomizer)
                    ((GraphCustomizer)m_Parent).setApplyEnabled (true);
            }
            pClr = null;
            
        } else if (event.getSource() == grButton) {
            GradientDialog grDlg = new GradientDialog (
                GraphCustomizer.getParentFrame(this),
                ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_GRADIENT_DIALOG_TITLE"),
                false);
                
            // Seeds the dialog with the current gradient fields, so reopening it shows the last
            // accepted values rather than the graph's.
            grDlg.initComponents (grVisible, grStyle, grAngle, grExtent, null);
            grDlg.show ();
    
            // The four fields are overwritten only on OK. Any other way of closing the dialog
            // leaves them as they were.
            if (grDlg.isOkClicked() == true) {
                grVisible = grDlg.grVisible;
                grStyle = grDlg.grStyle;
                grAngle = grDlg.grAngle;
                grExtent = grDlg.grExtent;
        
                if (m_Parent instanceof GraphCustomizer)
                    ((GraphCustomizer)m_Parent).setApplyEnabled (true);
            }
            grDlg = null;
        } else if (event.getSource() == pieStartAngleTextField) {
            // A non-numeric entry, such as an empty field, makes new Integer throw
            // NumberFormatException. The exception is swallowed and the table keeps its previous
            // value. Entering "90" stores Integer 90 under StartAngle.
            try {
                this.setHashTableValues("StartAngle", new Integer (pieStartAngleTextField.getText()));
            } catch (NumberFormatException nfe) {
            }
        } else if (event.getSource() == pieWidthTextField) {
            try {
                this.setHashTableValues ("PieWidth", new Integer (pieWidthTextField.getText()));
            } catch (NumberFormatException nfe) {
            }
        } else if (event.getSource() == pieHeightTextField) {
            try {
                this.setHashTableValues ("PieHeight", new Integer (pieHeightTextField.getText()));
            } catch (NumberFormatException nfe) {
            }
        } else if (event.getSource() == pieDepthTextField) {
            try {
                this.setHashTableValues ("PieDepth", new Integer (pieDepthTextField.getText()));
            } catch (NumberFormatException nfe) {
            }
        } else if (event.getSource() == pieRowTextField) {
            try {
                this.setHashTableValues ("PieRow", new Integer (pieRowTextField.getText()));
            } catch (NumberFormatException nfe) {
            }
        } else if (event.getSource() == pieColTextField) {
            try {
                this.setHashTableValues("PieCol", new Integer (pieColTextField.getText()));
            } catch (NumberFormatException nfe) {
            }
        } else  if (event.getSource() == pieGapTextField) {
            try {
                this.setHashTableValues ("PieGap", new Integer (pieGapTextField.getText()));
            } catch (NumberFormatException nfe) {
            }
        }
        // This check is separate from the chain above, so the tooltip button is handled whatever
        // the earlier branches did.
        if (m_bStandAlone == false) {
            if (event.getSource () == pieTooltipButton) {
                // The editor receives the current text and the graph. Only a change it reports is
                // copied into tooltipString and the table.
                MacroEditor mDlg = new MacroEditor (GraphCustomizer.getParentFrame(this), tooltipString, m_GraphObject);
                mDlg.show ();
    
                if (mDlg.isValueChanged() == true) {
                    tooltipString = mDlg.getString();
    
                    setHashTableValues("TooltipText", tooltipString);
                }
            }
        }
    }

    /**
     * Creates a fresh property table, then builds both tabs and stacks the tabbed pane into this
     * panel. Both constructors call it, so the widgets exist before initComponents fills them.
     */
    public void init() {
        JPanel pnl = new JPanel() {
           static final long serialVersionUID = 2154513171884846502L;
           public Insets getInsets() {
              return new Insets(10,0,10,10);
           }
        };
        pnl.setLayout (new BorderLayout(3, 3));

        m_hLabelPropertyTable = new HashtableEx ();

        JTabbedPane pnlTabbed = new JTabbedPane (JTabbedPane.TOP);
        generalPanel = getGeneralProperties ();
        formatPanel = getFormatProperties ();

        pnlTabbed.addTab (ResourceManager.getString (19, "LABEL_TAB_PIE"),
            generalPanel);
        pnlTabbed.addTab (ResourceManager.getString (19, "LABEL_PIE_LAYOUT"),
            formatPanel);
        pnl.add (pnlTabbed, BorderLayout.CENTER);

        setLayout(new BorderLayout (0, 0));
        add (pnl, BorderLayout.CENTER);
    }

    /**
     * Requires initComponents to have run first. The casts and unboxing below expect BrVisible,
     * BrStyle and the numeric keys to be present in the table.
     */
    public boolean okClicked() {
        boolean isLayoutChanged = false;

        if (m_Object == null)
            return false;
        Object oPieVisible = null;

        Boolean isVisible = (Boolean) m_hLabelPropertyTable.get ("BrVisible");
        m_GraphObject.setPieBorderVisible (isVisible.booleanValue());
        // A new border is built on every call. Style index 0, 1, 2 or 3 maps to type 6, 7, 8 or 9,
        // which reverses the brStyle - 6 step in initComponents. Any other index leaves the
        // border's default type.
        AWTBorder border = new AWTBorder ();

        int brStyle = ((Integer) m_hLabelPropertyTable.get("BrStyle")).intValue();
        if (brStyle == 0)
            border.setBorderType (6);
        else if (brStyle == 1)
            border.setBorderType (7);
        else if (brStyle == 2)
            border.setBorderType (8);
        else if (brStyle == 3)
            border.setBorderType (9);

        Object oTemp = m_hLabelPropertyTable.get ("BrWidth");
        try {
            border.setBorderWidth (((Integer)oTemp).intValue());
        } catch (NumberFormatException nfe) {
        }
        // The colour is applied only when the stored value is a Color; otherwise the new border
        // keeps its own default.
        oTemp = m_hLabelPropertyTable.get ("BrColor");
        if (oTemp instanceof Color)
            border.setBorderColor ((Color) oTemp);
        m_GraphObject.setPieBorder (border);

        // The gradient and transparency values are written back every time, unlike the layout
        // values below, which are compared first.
        m_GraphObject.setPieGradientVisible (grVisible);
        m_GraphObject.setPieGradientMode (grStyle);
        m_GraphObject.setPieGradientAngle(grAngle);
        m_GraphObject.setPieGradientExtent (grExtent);

        Object oValue = m_hLabelPropertyTable.get ("Transperancy");
        try {
            int value = ((Integer)oValue).intValue ();
            m_GraphObject.setPieTransperancyInPercent (value);
        } catch (NumberFormatException nfe) {
        }

        oValue = m_hLabelPropertyTable.get ("StartAngle");
        try {
            int iValue = ((Integer)oValue).intValue ();
            // For example, if initComponents read 0 and the user committed 90,
            // setPieStartAngle(90) is called. If the value is still 0, no call is made.
            if (m_oldPieStartAngle != iValue) {
                m_GraphObject.setPieStartAngle (iValue);
            }
        } catch (NumberFormatException nfe) {
        }

        // only a width change is reported back to the caller
        oValue = m_hLabelPropertyTable.get ("PieWidth");
        try {
            int iValue = ((Integer)oValue).intValue ();
            // For example, with an old width of 200 and a new width of 250, setPieWidth(250) is
            // called and true is returned. A change to height alone still returns false.
            if (m_oldPieWidth != iValue) {
                m_GraphObject.setPieWidth (iValue);
                isLayoutChanged = true;
            }
        } catch (NumberFormatException nfe) {
        }
        oValue = m_hLabelPropertyTable.get ("PieHeight");
        try {
            int iValue = ((Integer)oValue).intValue ();
            if (m_oldPieHeight != iValue) {
                m_GraphObject.setPieHeight (iValue);
            }
        } catch (NumberFormatException nfe) {
        }
        oValue = m_hLabelPropertyTable.get ("PieDepth");
        try {
            int iValue = ((Integer)oValue).intValue ();
            if (m_oldPieDepth != iValue) {
                m_GraphObject.setPieDepth (iValue);
            }
        } catch (NumberFormatException nfe) {
        }
        oValue = m_hLabelPropertyTable.get ("PieRow");
        try {
            int iValue = ((Integer)oValue).intValue ();
            if (m_oldPieRow != iValue) {
                m_GraphObject.setPieRow (iValue);
            }
        } catch (NumberFormatException nfe) {
        }
        oValue =m_hLabelPropertyTable.get ("PieCol");
        try {
            int iValue = ((Integer)oValue).intValue ();
            if (m_oldPieCol != iValue) {
                m_GraphObject.setPieCol (iValue);
            }
        } catch (NumberFormatException nfe) {
        }
        oValue = m_hLabelPropertyTable.get ("PieGap");
        try {
            int iValue = ((Integer)oValue).intValue ();
            if (m_oldPieGap != iValue) {
                m_GraphObject.setPieGap (iValue);
            }
        } catch (NumberFormatException nfe) {
        }

        // Present only if the graph already had tooltip text or the macro editor reported a
        // change.
        oValue = m_hLabelPropertyTable.get ("TooltipText");
        if (oValue != null)
            m_GraphObject.setPieTooltipText (oValue.toString());

        // The colours are pushed only after the colour dialog reported a change.
        if (bColorChanged == true)
            m_GraphObject.setPieColors (thePieColorArray);

        return isLayoutChanged;
    }
    
    /**
     * Sets m_bStandAlone before init, because init reads it to decide whether to build the tooltip
     * row. The widgets start empty until initComponents is called.
     */
    public PieProperties(JPanel pParent, PieGraph go, GraphPieDetail pieObject, boolean bStandAlone) {
        isPieColorChanged = false;
        thePieColorArray = null;
        bColorChanged = false;
        m_GraphObject = go;
        m_Object = pieObject;
        m_Parent = pParent;
        m_bStandAlone = bStandAlone;

        totalPies = 0;
        init ();
    }

    /**
     * A JComboBox fires one event for the item deselected and one for the item selected. The state
     * is not checked here, so both events store the current selection, and setHashTableValues
     * ignores the second because it is equal.
     */
    public void itemStateChanged(ItemEvent ie) {
        if (ie.getSource () == brWidthChoice) {
            setHashTableValues("BrWidth", (Integer) brWidthChoice.getSelectedItem());
        } else if (ie.getSource() == brStyleChoice) {
            int index = brStyleChoice.getSelectedIndex();
            setHashTableValues ("BrStyle", new Integer (index));
        } else if (ie.getSource() == pieBrVisible) {
            setHashTableValues("BrVisible", new Boolean(pieBrVisible.isSelected()));
        }
    }

    /**
     * Leaves m_bStandAlone at false, so the tooltip row is always built.
     */
    public PieProperties(JPanel pParent, PieGraph go, GraphPieDetail pieObject){
        isPieColorChanged = false;
        thePieColorArray = null;
        bColorChanged = false;
        m_GraphObject = go;
        m_Object = pieObject;
        m_Parent = pParent;

        totalPies = 0;
        init ();
    }

    /**
     * initComponents uses this to show loaded values. The table already holds the same numbers, so
     * the field and the table agree afterwards, and this panel is registered on the field again
     * when the method returns.
     */
    public void setText (JTextField textField, String text) {
        textField.removeActionListener (this);
        textField.setText (text);
        textField.addActionListener (this);
    }

    public Object getHashTableValues (String value) {
        if (m_hLabelPropertyTable == null) {
            return null;
        }
        return m_hLabelPropertyTable.get(value);
    }

    /**
     * Same lookup as getHashTableValues, but it also returns null for a null name.
     */
    public Object getHashTableValue (String attributeName) {
        if (m_hLabelPropertyTable == null || attributeName == null)
            return null;
        return m_hLabelPropertyTable.get(attributeName);
    }

    /**
     * Stores a value and turns on Apply. An equal non-null value that is not a Hashtable is
     * skipped without touching Apply: storing Integer 90 over Integer 90 returns at once. A
     * Hashtable value is always stored again.
     */
    public void setHashTableValues(String name, Object object){
        Object oTemp = getHashTableValues (name);

        if (oTemp != null && object != null && oTemp.equals(object) == true && (oTemp instanceof Hashtable) == false) {
            return;
        }

        if (m_hLabelPropertyTable == null) {
            m_hLabelPropertyTable = new HashtableEx ();
        }

        // Every accepted change turns Apply on, including the ones made while loading. That is why
        // initComponents turns it off again at the end.
        if (m_Parent instanceof GraphCustomizer)
            ((GraphCustomizer)m_Parent).setApplyEnabled (true);

        m_hLabelPropertyTable.put (name, object);
    }

    /**
     * Loads the table, the fields and every widget from the graph, and records the old layout
     * values that okClicked compares against. Nothing happens if either object is null.
     */
    public void initComponents () {
        if (m_Object == null || m_GraphObject == null) {
            return;
        }

        boolean isVisible = m_GraphObject.getPieBorderVisible ();
        this.setHashTableValues ("BrVisible", new Boolean (isVisible));
        pieBrVisible.setSelected (isVisible);

        AWTBorder border = m_GraphObject.getPieBorder ();
        if (border != null) {
            int brStyle = border.getBorderType ();
            // Turns the border type back into a combo index, so type 6 becomes index 0. Selecting
            // the index fires an item event that stores the same index, which setHashTableValues
            // ignores.
            setHashTableValues("BrStyle", new Integer(brStyle - 6));
            brStyleChoice.setSelectedIndex (brStyle - 6);

            int brWidth = border.getBorderWidth ();
            setHashTableValues("BrWidth", new Integer(brWidth));

            // Width 3 selects index 2, and a width of 0 or less selects index 0. If the selection
            // fires an item event, itemStateChanged then stores the combo's selected item under
            // BrWidth after the put above.
            if (brWidth > 0) {
                brWidthChoice.setSelectedIndex (brWidth - 1);
            } else {
                brWidthChoice.setSelectedIndex (0);
            }

            setHashTableValues("BrColor", border.getBorderColor ());
            // The chooser's listener is detached while its colour is set. BrColor is stored
            // directly just above, so propertyChange is not needed here.
            brColorButton.removePropertyChangeListener (this);
            brColorButton.setColor (border.getBorderColor ());
            brColorButton.addPropertyChangeListener (this);
        } else {
            // With no border on the graph, the defaults are style index 0, width 0 and white. Here
            // BrWidth is stored after the selection, so 0 stays in the table even if the selection
            // fired an item event.
            brStyleChoice.setSelectedIndex (0);
            setHashTableValues("BrStyle", new Integer(0));

            brWidthChoice.setSelectedIndex (0);
            setHashTableValues("BrWidth", new Integer(0));

            setHashTableValues("BrColor", Color.white);
            brColorButton.removePropertyChangeListener (this);
            brColorButton.setColor (Color.white);
            brColorButton.addPropertyChangeListener (this);
        }

        grVisible = m_GraphObject.getPieGradientVisible ();
        grStyle = m_GraphObject.getPieGradientMode ();
        grAngle = m_GraphObject.getPieGradientAngle();
        grExtent = m_GraphObject.getPieGradientExtent ();

        // Unlike the layout values, the recorded transparency is not compared in okClicked. The
        // setValue below re-stores an equal value, which is ignored.
        m_oldPieTransperancy = m_GraphObject.getPieTransperancyInPercent ();
        this.setHashTableValues("Transperancy", new Integer(m_oldPieTransperancy));
        TransperancySlider.setValue (m_oldPieTransperancy);

        m_oldPieStartAngle = m_GraphObject.getPieStartAngle ();
        this.setHashTableValues ("StartAngle", new Integer (m_oldPieStartAngle));
        m_oldPieWidth = m_GraphObject.getPieWidth ();
        this.setHashTableValues ("PieWidth", new Integer (m_oldPieWidth));
        m_oldPieHeight = m_GraphObject.getPieHeight ();
        this.setHashTableValues ("PieHeight", new Integer (m_oldPieHeight));
        m_oldPieDepth = m_GraphObject.getPieDepth ();
        this.setHashTableValues ("PieDepth", new Integer (m_oldPieDepth));
        m_oldPieRow = m_GraphObject.getPieRow ();
        this.setHashTableValues ("PieRow", new Integer (m_oldPieRow));
        m_oldPieCol = m_GraphObject.getPieCol ();
        this.setHashTableValues("PieCol", new Integer (m_oldPieCol));
        m_oldPieGap = m_GraphObject.getPieGap ();
        this.setHashTableValues("PieGap", new Integer (m_oldPieGap));

        setText (pieStartAngleTextField, m_oldPieStartAngle + "");
        setText (pieWidthTextField, m_oldPieWidth + "");
        setText (pieHeightTextField, m_oldPieHeight + "");
        setText (pieDepthTextField, m_oldPieDepth + "");
        setText (pieRowTextField, m_oldPieRow + "");
        setText (pieColTextField, m_oldPieCol + "");
        setText (pieGapTextField, m_oldPieGap + "");

        // When the graph has no tooltip text, the table gets no TooltipText entry and
        // tooltipString keeps its previous value.
        String oTemp = m_GraphObject.getPieTooltipText();
        if (oTemp != null) {
            this.setHashTableValues ("TooltipText", oTemp);
            tooltipString = oTemp;
        }

        // A null colour vector counts as zero pies, which makes the colour button do nothing.
        totalPies = 0;
        thePieColorArray = m_GraphObject.getPieColors ();
        if (thePieColorArray == null)
            totalPies = 0;
        else
            totalPies = thePieColorArray.size ();

        // Done last, because the puts above turned Apply on. Right after loading, Apply is off
        // until the user changes something.
        if (m_Parent instanceof GraphCustomizer)
            ((GraphCustomizer)m_Parent).setApplyEnabled(false);
    }

    /**
     * Assumes the table exists, which init guarantees.
     */
    protected void removeEntryFromHashtable(Object key) {
        m_hLabelPropertyTable.remove(key);
    }

    /**
     * Each colour picked in the border colour chooser is stored under BrColor.
     */
    public void propertyChange(PropertyChangeEvent pce) {
        if (pce.getSource() == brColorButton) {
            setHashTableValues("BrColor", brColorButton.getColor());
        }
    }

    /**
     * A modal dialog for picking the colour of each pie. The combo lists pies 1 to n, and the
     * chooser shows and edits the colour of the chosen entry. Edits go straight into the RowInfo
     * entries that it shares with the owner's colour vector.
     */
    static class PieColor extends JDialog implements ActionListener, ItemListener,
        KeyListener, PropertyChangeListener {

        /**
         * The combo item at index i, which reads i + 1, stands for element i of tempPieColors.
         */
        JComboBox pieNoChoice;
        ColorChooser pieCButton;
        JButton okButton;
        JButton cancelButton;
        Vector tempPieColors;
        /**
         * The colours as they were when the dialog opened, indexed like tempPieColors;
         * restoreColors uses them to undo edits.
         */
        Color[] origPieColors;
        /**
         * Set by a real color change, not by the OK button. Cancel resets it.
         */
        boolean OkClicked;
        /**
         * The entry currently shown in the chooser.
         */
        RowInfo rowObj;
        static final long serialVersionUID = 6970335604448084073L;
        /**
         * The panel whose totalPies and thePieColorArray feed the dialog, and which receives the
         * edited vector on OK.
         */
        private final PieProperties owner;

        public void keyReleased(KeyEvent ke) {}

        /**
         * This listener is registered on the dialog and on both buttons, so Escape works while
         * either button has focus.
         */
        public void keyPressed(KeyEvent ke) {
            // Escape closes the dialog and puts the colors back, as Cancel does.
            if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
                restoreColors ();
                this.dispose();
            }
        }

        /**
         * Shows the colour of the chosen pie. A null entry shows white, with the chooser's
         * listener detached so that showing it does not count as an edit.
         */
        public void itemStateChanged(ItemEvent ie) {
            if (ie.getSource() == pieNoChoice) {
                int index = pieNoChoice.getSelectedIndex();
    
                rowObj = (RowInfo) tempPieColors.elementAt (index);

                if (rowObj != null) {
                    pieCButton.removePropertyChangeListener (this);
                    pieCButton.setColor(rowObj.color);
                    pieCButton.addPropertyChangeListener (this);
                } else {
                    pieCButton.removePropertyChangeListener (this);
                    pieCButton.setColor (Color.white);
                    pieCButton.addPropertyChangeListener (this);
                }
            }
        }

        public void keyTyped(KeyEvent ke) {}

        /**
         * Here the parameter named owner is the parent window, while the field owner is set from
         * pieProperties. init reads the owner's totalPies and colour vector, so the panel must
         * already be loaded.
         */
        public PieColor(PieProperties pieProperties, Dialog owner) {
            super (owner, ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_PIE_COLOR_DIALOG_TITLE"), true);
            this.owner = pieProperties;
            OkClicked = false;
            rowObj = null;
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            setResizable(false);
            addKeyListener (this);
            init ();
        }

        /**
         * Same as the Dialog-owned constructor, but for a Frame parent.
         */
        public PieColor(PieProperties pieProperties, Frame owner) {
            super (owner, ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_PIE_COLOR_DIALOG_TITLE"), true);
            this.owner = pieProperties;
            OkClicked = false;
            rowObj = null;
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            setResizable(false);
            addKeyListener (this);
            init ();
        }

        public boolean isOkClicked () {
            return OkClicked;
        }

        /**
         * Writes a picked colour into the shared RowInfo of the selected pie. The owner's vector
         * therefore sees the change even before OK, and only Cancel or Escape puts the colour
         * back.
         */
        public void propertyChange(PropertyChangeEvent pce) {
            if (pce.getSource () == pieCButton) {
                Color pieColor = pieCButton.getColor ();

                int index = pieNoChoice.getSelectedIndex();
                rowObj = (RowInfo) tempPieColors.elementAt (index);

                if (rowObj.color.equals(pieColor) == false) {
                    rowObj.color = pieColor;
                    OkClicked = true;
                }

            }
        }

        /**
         * Centres a 230 by 170 box on the screen, replacing the size that pack chose. On a 1920 by
         * 1080 screen, for example, x = (1920 - 230) / 2 = 845 and y = (1080 - 170) / 2 = 455.
         */
        public void show () {
            if (owner.totalPies < 1)
                dispose ();

            final Dimension screenSize = (Toolkit.getDefaultToolkit()).getScreenSize();
            final Dimension dialogSize = new Dimension(230, 170);
            setBounds((screenSize.width - dialogSize.width) / 2,
                      (screenSize.height - dialogSize.height) / 2,
                      dialogSize.width, dialogSize.height);

            super.show ();
        }

        /**
         * OK hands the owner a shallow copy of the vector, which holds the same RowInfo objects.
         * Cancel first writes the saved colours back into those objects.
         */
        public void actionPerformed(ActionEvent ae) {
            if (ae.getSource() == okButton) {
                owner.isPieColorChanged = true;
                owner.thePieColorArray = (Vector) tempPieColors.clone ();
                this.dispose ();
            } else if (ae.getSource() == cancelButton) {
                restoreColors ();
                this.dispose ();
            }
        }

        /**
         * The loop is bounded by the snapshot, which was sized from tempPieColors in init, so the
         * indexes line up. Null entries are skipped, just as when the snapshot was taken.
         */
        private void restoreColors() {
            for (int i = 0; i < origPieColors.length; i++) {
                RowInfo r = (RowInfo) tempPieColors.elementAt (i);
                if (r != null) r.color = origPieColors[i];
            }
            OkClicked = false;
        }

        /**
         * Fills the combo and copies the owner's vector, snapshots the colours, lays out the index
         * row, the colour row and the buttons, and then shows the first pie's colour.
         */
        public void init() {
            JPanel pnl = new JPanel () {
                static final long serialVersionUID = -2198166688065817896L;
                public Insets getInsets () {
                    return new Insets(5, 5, 5, 5);
                }
            };

            pnl.setLayout(new BorderLayout(0, 3));

            pieNoChoice = new JComboBox<>();
 
            tempPieColors = new Vector<>();
    
            // totalPies is the size of thePieColorArray, as set in initComponents, so the combo
            // items and the vector entries line up one to one.
            for (int i = 1; i <= owner.totalPies; i++) {
                pieNoChoice.addItem(i + "");
            }
            // Replaces the empty vector made above. The copy shares the owner's entries, so
            // Cancel puts their colors back.
            tempPieColors = (Vector) owner.thePieColorArray.clone ();
            // Records each entry's colour so that Cancel and Escape can undo edits made to the
            // shared entries.
            origPieColors = new Color[tempPieColors.size ()];
            for (int i = 0; i < origPieColors.length; i++) {
                RowInfo r = (RowInfo) tempPieColors.elementAt (i);
                if (r != null) origPieColors[i] = r.color;
            }
            
            pieCButton = new ColorChooser ();
            pieCButton.getColorPalette().setNoColorVisible(false);
            pieCButton.addPropertyChangeListener(this);
    
            // The first addItem already selected index 0, so this call may fire no event. For that
            // reason the end of init sets the chooser's colour explicitly.
            pieNoChoice.addItemListener (this);
            pieNoChoice.setSelectedIndex (0);
    
            JPanel pnlTemp = new JPanel ();
            pnlTemp.setBorder (BorderFactory.createCompoundBorder(new TitledBorder(new LineBorder(Color.black), ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_PIE_COLOR")), BorderFactory.createEmptyBorder (5, 10, 10, 10)));
            // Two rows: the index label beside the combo, and the colour label beside the chooser.
            pnlTemp.setLayout (new GridLayout (2, 2, 0, 3));
    
            pnlTemp.add (new JLabel (ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_PIE_COLOR_DIALOG_INDEX"), SwingConstants.LEFT));
            pnlTemp.add (pieNoChoice);
            pnlTemp.add (new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_PIE_COLOR_DIALOG_COLOR"), SwingConstants.LEFT));
            pnlTemp.add (pieCButton);
    
            JPanel pnlButtons = new JPanel ();
            pnlButtons.setLayout (new FlowLayout(FlowLayout.CENTER, 5, 5));
    
            // The buttons also get the key listener, so Escape is caught while they have focus.
            okButton = new JButton (GRFCommandNameList.VIEW_NAME_OK);
            okButton.setMnemonic ('O');
            okButton.addActionListener (this);
            okButton.addKeyListener (this);
    
            cancelButton = new JButton (GRFCommandNameList.VIEW_NAME_CANCEL);
            cancelButton.setMnemonic ('C');
            cancelButton.addActionListener (this);
            cancelButton.addKeyListener (this);
    
            pnlButtons.add (okButton);
            pnlButtons.add (cancelButton);
    
            pnl.add (pnlTemp, BorderLayout.CENTER);
            pnl.add (pnlButtons, BorderLayout.SOUTH);
    
            getContentPane().setLayout(new BorderLayout(5, 5));
            getContentPane().add(pnl, BorderLayout.CENTER);
            // pack lays out the contents, but show then sets a fixed size with setBounds.
            pack ();
    
            rowObj = (RowInfo) tempPieColors.elementAt (0); // first pie is shown initially
            // Detaching the listener keeps the initial display from reaching propertyChange and
            // counting as an edit.
            pieCButton.removePropertyChangeListener (this);
            pieCButton.setColor(rowObj.color);
            pieCButton.addPropertyChangeListener (this);
        }
    }
}
