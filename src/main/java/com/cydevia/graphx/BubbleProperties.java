/*
 * Builds a Swing panel for editing how a BubbleGraph draws its bubbles, and commits the edits to
 * that graph. The constructors build the controls through init; initComponents then loads the
 * graph's current values into the controls and into a table of pending values. Each control
 * listener records its new value under a string key through setHashTableValues, which also enables
 * the parent's apply button when the parent is a GraphCustomizer. okClicked walks that table and
 * writes each known key back to the graph, together with gradient settings and bubble colors that
 * are kept in fields instead. Bubble colors are edited in the nested modal BubbleColor dialog,
 * which works on a copy of the color list and restores the original colors on Cancel or Escape.
 */
package com.cydevia.graphx;

import com.cydevia.common.HashtableEx;
import com.cydevia.common.ResourceManager;
import com.cydevia.editors.ColorChooser;
import com.cydevia.editors.ExGridLayout;
import com.cydevia.graphx.bubble.BubbleGraph;
import com.cydevia.graphx.bubble.GraphBubbleDetail;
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
import java.util.Enumeration;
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
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The panel is its own listener for buttons, combo boxes, check boxes, the border color chooser
 * and the transparency slider; each handler tells controls apart by comparing the event source
 * with the fields below.
 */
public class BubbleProperties extends JPanel implements ActionListener, ItemListener, PropertyChangeListener, ChangeListener {

    static final long serialVersionUID = 8374599343647491279L;

    /**
     * Source of the initial values in initComponents and target of every write in okClicked.
     */
    BubbleGraph m_GraphObject;
    /**
     * Only checked for null: initComponents and okClicked return early without it.
     */
    GraphBubbleDetail m_Object;
    /**
     * When this is a GraphCustomizer, its apply button is enabled by pending edits and disabled
     * after loading or committing.
     */
    JPanel m_Parent; 
    /**
     * When true, no tooltip button is built and the tooltip branch of actionPerformed is skipped;
     * it must be set before init runs.
     */
    private boolean m_bStandAlone = false;
    /**
     * Pending edits keyed by "Transperancy", "Position", "BrVisible", "CenterVisible", "BrWidth",
     * "BrColor", "Computation" and "TooltipText"; okClicked applies only these keys.
     */
    protected HashtableEx m_hLabelPropertyTable;
    /**
     * Size of theColorArray as loaded by initComponents, or 0 when the graph has no colors; the
     * color button does nothing below 1.
     */
    int totalColors =0;
    /**
     * Set true by BubbleColor when its OK button is pressed.
     */
    boolean isColorChanged = false;
    /**
     * Vector of RowInfo rows holding the bubble colors; BubbleColor replaces it with a copy on OK.
     */
    public Vector theColorArray = null;
    int m_oldTransperancy;
    private int[] m_Position;
    /**
     * Gradient settings are kept here, not in the table, and okClicked writes all four back on
     * every commit.
     */
    boolean grVisible;
    int grStyle;
    int grAngle;
    int grExtent;
    int  maxValue;
    int  minValue;
    /**
     * Starting text for the macro editor; keeps its previous value when the graph has no tooltip
     * text.
     */
    String tooltipString;
    /**
     * Maps combo index to computation code; index i holds code i.
     */
    int [] m_computType;
    JButton ColorButton;
    JComboBox PositionCB;
    LineThicknessComboBox lineThicknessCMB;
    JComboBox computationTypeChoice;
    JCheckBox brVisible;
    JCheckBox centerVisible;
    ColorChooser brColorButton;
    JButton grButton;
    JButton TooltipButton;
    JSlider TransperancySlider;
    /**
     * Transparency is edited as a percent from 0 to 100, starting at 50.
     */
    static final int FPS_MIN = 0;
    static final int FPS_MAX = 100;
    static final int FPS_INIT = 50;
	
	JPanel generalPanel;

    //set when the bubble colors were changed
    private boolean bColorChanged = false;

    /**
     * Builds the controls but loads no values; call initComponents before showing the panel.
     */
    public BubbleProperties(JPanel parent,BubbleGraph graphObj,GraphBubbleDetail detail) {
        super();
        m_GraphObject = graphObj;
        m_Object = detail;
        m_Parent = parent;

        init();
    }


    /**
     * The stand-alone flag is stored before init because building the controls reads it to decide
     * whether to add the tooltip row.
     */
    public BubbleProperties(JPanel parent,BubbleGraph graphObj,GraphBubbleDetail detail,boolean bStandAlone) {
        super();
        m_GraphObject = graphObj;
        m_Object = detail;
        m_Parent = parent;
        m_bStandAlone = bStandAlone;

        init();
    }

    /**
     * Recreates the pending-value table, so calling init again drops any edits not yet committed.
     */
    public void init() {
        JPanel mainPanel = new JPanel() {

            static final long serialVersionUID = 3154513171884846502L;

            //top, left, bottom, right
            public Insets getInsets() {
                // No outer margin; the general panel inside supplies its own 10-pixel insets.
                return new Insets(0, 0, 0, 0);
            }
        };
        mainPanel.setLayout(new BorderLayout(3, 3));
        m_hLabelPropertyTable = new HashtableEx();

        generalPanel = getGeneralProperties();
        mainPanel.add(generalPanel, BorderLayout.CENTER);
        
        setLayout(new BorderLayout(0, 0));
        add(mainPanel, BorderLayout.CENTER);
    }

    //create general property panel
    public JPanel getGeneralProperties() {

        JPanel generalPanel = new JPanel() {

            static final long serialVersionUID = 1605460193700652034L;

            //top, left, bottom, right
            public Insets getInsets() {
                return new Insets(10, 10, 10, 10);
            }
        };

        generalPanel.setLayout(new BorderLayout(3, 3));
        generalPanel.setBorder(BorderFactory.createLineBorder(Color.black));

        //bubble color
        ColorButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
        ColorButton.addActionListener(this);

        //bubble position: back, middle, front
        m_Position = new int[3];
        // Combo index to position code: Back (0) stores 3, Middle (1) stores 2, Front (2) stores
        // 1. Choosing Middle puts 2 under "Position".
        m_Position[0] = 3;
        m_Position[1] = 2;
        m_Position[2] = 1;

        PositionCB = new JComboBox();

        PositionCB.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_BACK"));
        PositionCB.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_MIDDLE"));
        PositionCB.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_FRONT"));
        // The selection is set before the listener is attached, so building the panel writes
        // nothing into the table.
        PositionCB.setSelectedIndex(0);
        PositionCB.addItemListener(this);

        //computation type
        computationTypeChoice = new JComboBox();
        computationTypeChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_COMPUTATION_TYPE_NONE"));
        computationTypeChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_COMPUTATION_TYPE_SUM"));
        computationTypeChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_COMPUTATION_TYPE_COUNT"));
        computationTypeChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_COMPUTATION_TYPE_VALID_COUNT"));
        computationTypeChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_COMPUTATION_TYPE_AVERAGE"));
        computationTypeChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_COMPUTATION_TYPE_VALID_AVERAGE"));
        computationTypeChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_COMPUTATION_TYPE_MAXIMUM"));
        computationTypeChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_COMPUTATION_TYPE_MINIMUM"));
        computationTypeChoice.addItemListener(this);

        // Identity mapping: selecting index 4 stores computation code 4.
        m_computType = new int[8];
        m_computType[0] = 0;
        m_computType[1] = 1;
        m_computType[2] = 2;
        m_computType[3] = 3;
        m_computType[4] = 4;
        m_computType[5] = 5;
        m_computType[6] = 6;
        m_computType[7] = 7;

        //Transparency
        TransperancySlider = new JSlider(JSlider.HORIZONTAL, FPS_MIN, FPS_MAX, FPS_INIT);

        //Turn on labels at major tick marks.
        TransperancySlider.setMajorTickSpacing(25);
        // Tick marks are not painted, so only the labels 0, 25, 50, 75 and 100 from the major
        // spacing appear.
        TransperancySlider.setMinorTickSpacing(10);
        TransperancySlider.setPaintLabels(true);
        TransperancySlider.addChangeListener(this);

        //border visibility
        brVisible = new JCheckBox();
        brVisible.addItemListener(this);

        //center visibility
        centerVisible = new JCheckBox();
        centerVisible.addItemListener(this);

        //line thickness
        lineThicknessCMB = new LineThicknessComboBox(5);
        // The listener stores the selected item itself as an Integer; initComponents selects index
        // width - 1, so item i is expected to stand for width i + 1.
        lineThicknessCMB.addItemListener(this);

        //border color
        brColorButton = new ColorChooser();
        //don't allow no color
        brColorButton.getColorPalette().setNoColorVisible(false);
        // Border color edits arrive through propertyChange, not through an action event.
        brColorButton.addPropertyChangeListener(this);

        //gradient
        grButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
        grButton.addActionListener(this);

        // In stand-alone mode TooltipButton stays null and is never added to the layout.
        if(!(m_bStandAlone))
        {
            //Tooltip
            TooltipButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
            TooltipButton.addActionListener(this);
        }

        JPanel firstPanel = new JPanel();
        JPanel subPanel1 = new JPanel();
        JPanel subPanel2 = new JPanel();
        JPanel subPanel3 = new JPanel();
        
        // Each sub-panel is filled with label and control pairs.
        subPanel1.setLayout(new ExGridLayout(0,2,3,3));
        subPanel2.setLayout(new ExGridLayout(0,2,3,3));
        subPanel3.setLayout(new ExGridLayout(0,2,3,3));

        //create general panel
        subPanel1.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_BUBBLE_COLOR"), JLabel.LEFT));
        subPanel1.add(ColorButton);
        
        subPanel1.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_BUBBLE_POSITION"), JLabel.LEFT));
        subPanel1.add(PositionCB);

        subPanel1.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_BUBBLE_FORMAT_COMPUTATION"), JLabel.LEFT));
        subPanel1.add(computationTypeChoice);

        subPanel2.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_BUBBLE_TRANSPERANCY"), JLabel.LEFT));
        subPanel2.add(TransperancySlider);
        
        subPanel3.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_BUBBLE_BR_VISIBLE"), JLabel.LEFT));
        subPanel3.add(brVisible);
        
        subPanel3.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_BUBBLE_BR_WIDTH"), JLabel.LEFT));
        subPanel3.add(lineThicknessCMB);
        
        subPanel3.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_BUBBLE_BR_COLOR"), JLabel.LEFT));
        subPanel3.add(brColorButton);
        
        subPanel3.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_BUBBLE_CENTER_VISIBLE"), JLabel.LEFT));
        subPanel3.add(centerVisible);
        
        subPanel3.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_BUBBLE_GRADIENT"), JLabel.LEFT));
        subPanel3.add(grButton);
        
        if(!m_bStandAlone)
        {
            subPanel3.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_BUBBLE_TOOLTIP_TEXT"), JLabel.LEFT));
            subPanel3.add(TooltipButton);
        }
        
        // The three groups stack vertically; the left-aligned FlowLayout around them keeps them at
        // their preferred size instead of stretching them across the dialog.
        firstPanel.setLayout(new BoxLayout(firstPanel,BoxLayout.Y_AXIS));
        firstPanel.add(subPanel1);
        firstPanel.add(subPanel2);
        firstPanel.add(subPanel3);
        
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        mainPanel.add(firstPanel);
        
        generalPanel.add(mainPanel, BorderLayout.CENTER);


        return generalPanel;
    }    

    //initialize to last state
    public void initComponents() {
        // Without a detail or a graph the controls keep their construction defaults and the table
        // stays empty.
        if ((m_Object == null) || (m_GraphObject == null)) {
            return;
        }
        //border color
        Color brColor = m_GraphObject.getBorderColor();
        // A missing border color falls back to black, so neither the table nor the chooser is
        // given null.
        if (brColor == null) {
            brColor = Color.black;
        }
        setHashTableValues("BrColor", brColor);
        // The listener is detached so the programmatic setColor does not come back through
        // propertyChange.
        brColorButton.removePropertyChangeListener(this);
        brColorButton.setColor(brColor);
        brColorButton.addPropertyChangeListener(this);

        //position
        int pos = m_GraphObject.getPosition();
        // The table is filled before each control is set; any item event the control then fires
        // carries an equal value, which setHashTableValues ignores. A graph position of 3 selects
        // index 0 (Back); a code not in m_Position leaves the combo unchanged.
        setHashTableValues("Position", pos);

        for (int i = 0; i < m_Position.length; i++) {
            if (m_Position[i] == pos) {
                PositionCB.setSelectedIndex(i);
                break;
            }
        }

        boolean brVis = m_GraphObject.getBorderVisible();
        setHashTableValues("BrVisible", brVis);
        brVisible.setSelected(brVis);

        int brWidth = m_GraphObject.getBorderWidth();
        setHashTableValues("BrWidth", brWidth);        

        // A width of 1 selects index 0; a width of 0 gives index -1, which clears the selection,
        // and itemStateChanged then skips the null item.
        lineThicknessCMB.setSelectedIndex(brWidth - 1);        

        boolean cVis = m_GraphObject.getCenterVisible();
        setHashTableValues("CenterVisible", cVis);
        centerVisible.setSelected(cVis);

        m_oldTransperancy = m_GraphObject.getTransperancyInPercent();
        setHashTableValues("Transperancy", m_oldTransperancy);
        // JSlider clamps values outside 0..100, and the change event then replaces the table value
        // with the clamped one.
        TransperancySlider.setValue(m_oldTransperancy);

        // Gradient values are read into fields only; they are edited through GradientDialog and
        // always written back by okClicked.
        grVisible = m_GraphObject.getBubbleGradientVisible();
        grStyle = m_GraphObject.getBubbleGradientMode();
        grAngle = m_GraphObject.getBubbleGradientAngle();
        grExtent = m_GraphObject.getBubbleGradientExtent();
        
        int computType = m_GraphObject.getBubbleComputationType();
        setHashTableValues("Computation", computType);
        // With the identity mapping any code from 0 to 7 selects the same index; other codes leave
        // the selection unchanged.
        for (int i = 0; i < m_computType.length; i++) {
            if (m_computType[i] == computType) {
                computationTypeChoice.setSelectedIndex(i);
                break;
            }
        }
        
        //TooltipText
        String computTooltipText = m_GraphObject.getBubbleTooltipText();
        // A null tooltip is stored as null and okClicked skips it; tooltipString then keeps its
        // earlier text.
        setHashTableValues("TooltipText", computTooltipText);
        if(computTooltipText != null)
            tooltipString = computTooltipText;
        
       totalColors = 0;


   	   // The color list is used as returned; BubbleColor copies it before editing.
   	   theColorArray = m_GraphObject.getBubbleColors();
       
       if (theColorArray == null) {
           totalColors = 0;
       } else{
           totalColors = theColorArray.size();
       }
                
        
        // Loading values above enabled the apply button through setHashTableValues, so it is
        // turned off again: nothing is pending yet.
        if (m_Parent instanceof GraphCustomizer)
		((GraphCustomizer) m_Parent).setApplyEnabled(false);
    }

    //Ok button clicked
    public boolean okClicked() {
        Object key;
        String strKey;
        Object tempObj;
        int intValue;

        boolean returnVal = true;

        // Nothing is written without a detail object, and false tells the caller so.
        if (m_Object == null) {
            return false;
        }

        // Each key is handled on its own, so the order in which they come out of the table does
        // not matter.
        Enumeration e = m_hLabelPropertyTable.keys();
        while (e.hasMoreElements()) {
            key = e.nextElement();
            strKey = String.valueOf(key);
            tempObj = m_hLabelPropertyTable.get(key);

            if (strKey.equals("Transperancy")) {
                try {
                    intValue = ((Integer) tempObj).intValue();
                    m_GraphObject.setTransperancyInPercent(intValue);
                } catch (NumberFormatException ne) {
                }
            } else if (strKey.equals("Position")) {
                try {
                    intValue = ((Integer) tempObj).intValue();
                    m_GraphObject.setPosition(intValue);
                } catch (NumberFormatException ne) {
                }
            } else if (strKey.equals("BrVisible")) {
                m_GraphObject.setBorderVisible(((Boolean) tempObj).booleanValue());
            } else if (strKey.equals("CenterVisible")) {
                m_GraphObject.setCenterVisible(((Boolean) tempObj).booleanValue());
            } else if (strKey.equals("BrWidth")) {
                try {
                    intValue = ((Integer) tempObj).intValue();
                    m_GraphObject.setBorderWidth(intValue);
                } catch (NumberFormatException ne) {
                }
            } else if (strKey.equals("BrColor")) {
                // Only a Color value is applied; a null or other entry leaves the graph's border
                // color unchanged.
                if (tempObj instanceof Color) {
                    m_GraphObject.setBorderColor((Color) tempObj);
                }
            } else if (strKey.equals("Computation")) {
                try {
                    intValue = ((Integer) tempObj).intValue();
                    
                    // Negative computation codes are not passed to the graph.
                    if(intValue >= 0 )
                    {
                        m_GraphObject.setBubbleComputationType(intValue);
                    }
                    

                } catch (NumberFormatException ne) {
                }
            } else if (strKey.equals("TooltipText")) {
                
                // A null tooltip entry leaves the graph's text unchanged.
                if(tempObj != null)
                {
                    String str = tempObj.toString();
                    m_GraphObject.setBubbleTooltipText(str);
                }                
            }
        }

        // Written on every commit, whether or not the gradient dialog was used.
        m_GraphObject.setBubbleGradientVisible(grVisible);
        m_GraphObject.setBubbleGradientMode(grStyle);
        m_GraphObject.setBubbleGradientAngle(grAngle);
        m_GraphObject.setBubbleGradientExtent(grExtent);

        


        // Colors go back only after a BubbleColor session that changed at least one color and was
        // not cancelled.
        if(bColorChanged)
        {
            m_GraphObject.setBubbleColors(theColorArray);
        }

	// The pending edits are now on the graph, so apply is disabled again; the table is left as it
	// is.
	if (m_Parent instanceof GraphCustomizer)
		((GraphCustomizer) m_Parent).setApplyEnabled(false);

        // Always true once the detail object is present.
        return returnVal;
    }
    
    //Multiple properties need to be taken care of
    //in the action event handler
    public void actionPerformed(ActionEvent ae) {
        // Opens the color dialog, the gradient dialog or the tooltip editor, depending on which
        // button fired.
        if (ae.getSource() == ColorButton) {
	    // if no color to select from
            if (totalColors < 1) {
                // BubbleColor reads the first color row as soon as it is built, so it is not
                // opened on an empty list.
                return;
            }
            
            // The dialog is modal, so show blocks until it is closed and isOkClicked then reports
            // the result.
            BubbleProperties.BubbleColor graphDetail = new BubbleProperties.BubbleColor(this,GraphCustomizer.getParentFrame(this));
            graphDetail.show();

            if (graphDetail.isOkClicked()) {
                bColorChanged = true;
		if (m_Parent instanceof GraphCustomizer)
			((GraphCustomizer) m_Parent).setApplyEnabled(true);
            }            
        } else if (ae.getSource() == grButton) {
            // If the dialog reports OK, its four public fields replace the pending gradient
            // values; they reach the graph only in okClicked.
            GradientDialog gradientDialog = new GradientDialog(GraphCustomizer.getParentFrame(this), ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_GRADIENT_DIALOG_TITLE"), false);
            gradientDialog.initComponents(grVisible, grStyle, grAngle, grExtent, null);
            gradientDialog.show();
            if (gradientDialog.isOkClicked()) {
                grVisible = gradientDialog.grVisible;
                grStyle = gradientDialog.grStyle;
                grAngle = gradientDialog.grAngle;
                grExtent = gradientDialog.grExtent;
                if (m_Parent instanceof GraphCustomizer) {
                    ((GraphCustomizer) m_Parent).setApplyEnabled(true);
                }
            }
        }

        if(!(m_bStandAlone))
        {
            // The comparison is only reached outside stand-alone mode, where TooltipButton exists.
            if (ae.getSource() == TooltipButton) {
                // The editor starts from the current tooltip text; a changed result is stored as
                // pending, which also enables apply.
                MacroEditor macroEdit = new MacroEditor(GraphCustomizer.getParentFrame(this), tooltipString,m_GraphObject);
                macroEdit.show();
                if (macroEdit.isValueChanged()) {
                    tooltipString = macroEdit.getString();
                    setHashTableValues("TooltipText", tooltipString);
                }
            }
        }
        
        
    }

    public void itemStateChanged(ItemEvent ie) {
        Object source = ie.getSource();

        // A combo box fires one event when an item is deselected and one when another is selected;
        // both read the current selection, and the second, equal write is ignored.
        if (source == PositionCB) {
            int selectedIndex = PositionCB.getSelectedIndex();
            setHashTableValues("Position", new Integer(m_Position[selectedIndex]));
        } else if (source == lineThicknessCMB) {
            // The selection can be cleared, for example by index -1 in initComponents, so a null
            // item records nothing.
            if (lineThicknessCMB.getSelectedItem() != null)
                setHashTableValues("BrWidth", (Integer)lineThicknessCMB.getSelectedItem());
        } else if (source == computationTypeChoice) {
            int selectedIndex = computationTypeChoice.getSelectedIndex();
            setHashTableValues("Computation", new Integer(m_computType[selectedIndex]));
        } else if (source == brVisible) {
            setHashTableValues("BrVisible", new Boolean(brVisible.isSelected()));
        } else if (source == centerVisible) {
            setHashTableValues("CenterVisible", new Boolean(centerVisible.isSelected()));
        }
    }

    //just for border Color
    public void propertyChange(PropertyChangeEvent pe) {
        // Any property change from the chooser records its current color; an unchanged color is
        // ignored by setHashTableValues.
        if (pe.getSource() == brColorButton) {
            setHashTableValues("BrColor", brColorButton.getColor());
        }
    }

    public void stateChanged(ChangeEvent ce) {
        if (ce.getSource() == TransperancySlider) {
            // The slider fires repeatedly while dragged; each value overwrites the last, and
            // repeats are ignored.
            setHashTableValues("Transperancy", new Integer(TransperancySlider.getValue()));
        }
    }

    //dialog to get color of object
    static class BubbleColor extends JDialog implements ActionListener, ItemListener, KeyListener, PropertyChangeListener {

        static final long serialVersionUID = 6970335604448084073L;

        /**
         * NoChoice lists the rows as 1-based numbers; its selected index is the 0-based position
         * in tempColors.
         */
        JComboBox NoChoice;
        ColorChooser CButton;
        JButton okButton;
        JButton cancelButton;

        /**
         * Set when a color is changed, not when OK is pressed; Cancel and Escape reset it.
         */
        boolean OkClicked;

        /**
         * A shallow clone of the owner's list: the RowInfo objects are shared, so editing a row's
         * color also changes the owner's row until restoreColors writes the saved colors back.
         */
        Vector tempColors;        

        /**
         * Colors as they were when the dialog opened, index for index with tempColors; null rows
         * leave null.
         */
        Color[] origColors;

        RowInfo rowObj = null;
        /**
         * Read for totalColors and theColorArray; written on OK.
         */
        private BubbleProperties owner;

        /**
         * The two constructors differ only in the parent window type; owner is set before init
         * because init reads its color list.
         */
        public BubbleColor(BubbleProperties obj_owner, Dialog parent) {
            super(parent, ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_BUBBLE_COLOR_DIALOG_TITLE"), true);
            this.owner = obj_owner;
            OkClicked = false;

            rowObj = null;
            this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            this.setResizable(false);
            // Escape is caught on the dialog and on both buttons, so it works whichever of them
            // has focus.
            addKeyListener(this);

            init();
        }

        public BubbleColor(BubbleProperties obj_owner, Frame parent) {
            super(parent, ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_BUBBLE_COLOR_DIALOG_TITLE"), true);
            this.owner = obj_owner;
            OkClicked = false;

            rowObj = null;
            this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            this.setResizable(false);
            addKeyListener(this);

            init();
        }

        public void init() {
            JPanel mainPanel = new JPanel() {

                static final long serialVersionUID = -2198166688065817896L;

                //top, left, bottom, right
                public Insets getInsets() {
                    return new Insets(5, 5, 5, 5);
                }
            };
            mainPanel.setLayout(new BorderLayout(0, 3));

            NoChoice = new JComboBox();
            tempColors = new Vector();

            // Three colors give the entries "1", "2" and "3".
            for (int index = 1; index <= owner.totalColors; index++) {
                NoChoice.addItem(String.valueOf(index) + "");
            }

            // Vector.clone copies the list but not the rows, which is why origColors is recorded
            // next.
            tempColors = (Vector) owner.theColorArray.clone();
            origColors = new Color[tempColors.size()];
            for (int i = 0; i < origColors.length; i++) {
                RowInfo r = (RowInfo) tempColors.elementAt(i);
                if (r != null) origColors[i] = r.color;
            }

            CButton = new ColorChooser();
            CButton.getColorPalette().setNoColorVisible(false);
            CButton.addPropertyChangeListener(this);

            // Needs at least one entry; actionPerformed in the owner does not open the dialog when
            // totalColors is below 1.
            NoChoice.setSelectedIndex(0);
            NoChoice.addItemListener(this);

            JPanel middlePanel = new JPanel();
            middlePanel.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(new LineBorder(Color.black), ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_BUBBLE_COLOR")), BorderFactory.createEmptyBorder(5, 10, 10, 10)));
            middlePanel.setLayout(new GridLayout(2, 2, 0, 3));

            middlePanel.add((new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_BUBBLE_COLOR_DIALOG_INDEX"), JLabel.LEFT)));
            middlePanel.add(NoChoice);            
            middlePanel.add((new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_BUBBLE_COLOR_DIALOG_COLOR"), JLabel.LEFT)));
            middlePanel.add(CButton);
            
            JPanel bottomPanel = new JPanel();
            bottomPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

            okButton = new JButton(GRFCommandNameList.VIEW_NAME_OK);
            okButton.setMnemonic('O');            
            okButton.addActionListener(this);
            okButton.addKeyListener(this);

            cancelButton = new JButton(GRFCommandNameList.VIEW_NAME_CANCEL);
            cancelButton.setMnemonic('C');
            cancelButton.addActionListener(this);
            cancelButton.addKeyListener(this);

            bottomPanel.add(okButton);
            bottomPanel.add(cancelButton);

            mainPanel.add(middlePanel, BorderLayout.CENTER);
            mainPanel.add(bottomPanel, BorderLayout.SOUTH);

            getContentPane().setLayout(new BorderLayout(5, 5));
            getContentPane().add(mainPanel, BorderLayout.CENTER);

            // pack sizes the dialog here, but show later sets a fixed 230 by 170 size.
            pack();

            // The chooser starts on the first row's color, so that row is expected to be present.
            rowObj = (RowInfo) tempColors.elementAt(0);

            //set initial color to first object
            CButton.removePropertyChangeListener(this);
            CButton.setColor(rowObj.color);
            CButton.addPropertyChangeListener(this);
            
        }

        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                // Escape discards edits made in this session by putting the saved colors back into
                // the shared rows.
                restoreColors();
                dispose();
            }
        }

        public void keyTyped(KeyEvent e) {
        }

        public void keyReleased(KeyEvent e) {
        }

        public void actionPerformed(ActionEvent ae) {
            if (ae.getSource() == okButton) {
                // The edits are already in the shared rows; the owner gets a fresh copy of the
                // list, and OkClicked keeps whatever the edits set.
                owner.isColorChanged = true;
                
                // The owner's list is replaced only on OK; Escape and Cancel put back the colors
                // the dialog opened with and dispose.
                owner.theColorArray = (Vector) tempColors.clone();
                dispose();
            } else if (ae.getSource() == cancelButton) {
                restoreColors();
                dispose();
            }

        }

        public void itemStateChanged(ItemEvent ie) {
            if (ie.getSource() == NoChoice) {
                int selectedIndex = NoChoice.getSelectedIndex();
                // Switching rows loads the row's color with the listener detached, so the switch
                // itself is not counted as an edit; a null row shows white.
                rowObj = ((RowInfo) tempColors.elementAt(selectedIndex));

                if (rowObj != null) {
                    CButton.removePropertyChangeListener(this);
                    CButton.setColor(rowObj.color);
                    CButton.addPropertyChangeListener(this);
                } else {
                    CButton.removePropertyChangeListener(this);
                    CButton.setColor(Color.white);
                    CButton.addPropertyChangeListener(this);
                }
            }
        }

        public void show() {

            if (owner.totalColors < 1) {
                dispose();
            }

            //center in window
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            // Centers a fixed size on the screen: on 1920 by 1080 the dialog is placed at x =
            // (1920 - 230) / 2 = 845 and y = (1080 - 170) / 2 = 455.
            Dimension dlgSize = new Dimension(230, 170);
            setBounds((screenSize.width - dlgSize.width) / 2, (screenSize.height - dlgSize.height) / 2, dlgSize.width, dlgSize.height);

            super.show();

        }

        public void propertyChange(PropertyChangeEvent pe) {
            if (pe.getSource() == CButton) {
                Color newColor = CButton.getColor();

                // The edit goes into the row for the selected index; an equal color changes
                // nothing and does not set OkClicked.
                rowObj = ((RowInfo) tempColors.elementAt(NoChoice.getSelectedIndex()));

                if (!rowObj.color.equals(newColor)) {
                    rowObj.color = newColor;
                    OkClicked = true;
                }
            }
        }

        private void restoreColors() {
            // Writes each saved color back into its shared row and clears the change flag, so the
            // owner sees no change.
            for (int i = 0; i < origColors.length; i++) {
                RowInfo r = (RowInfo) tempColors.elementAt(i);
                if (r != null) r.color = origColors[i];
            }
            OkClicked = false;
        }

        public boolean isOkClicked() {
            // True only if a color was changed and neither Cancel nor Escape followed.
            return OkClicked;
        }
        
    }

    /**
     * store the property value into the hashtable
     * @param key key in the hashtable of the propety to be changed
     * @param pValue value of the property
     */
    public void setHashTableValues(String key, Object pValue) {
        // Records a pending value only when it differs from the current one. Storing Position 2
        // when 2 is already stored does nothing and leaves the apply button as it was.
        Object oldValue = getHashTableValues(key);

        // Hashtable values are always stored again even when equal, since equal contents are not
        // treated as unchanged for them.
        if ((oldValue != null) && (pValue != null) && (oldValue.equals(pValue)) && !(oldValue instanceof Hashtable)) {
            return;
        }
        if (m_hLabelPropertyTable == null) {
            m_hLabelPropertyTable = new HashtableEx();
        }
        // Any real change enables apply on a GraphCustomizer parent.
        if (m_Parent instanceof GraphCustomizer) {
            ((GraphCustomizer) m_Parent).setApplyEnabled(true);
        }
        m_hLabelPropertyTable.put(key, pValue);
    }

    //get value of node property from the hashtable
    public Object getHashTableValues(String key) {
        // Before the table exists every key reads as unset.
        if (m_hLabelPropertyTable == null) {
            return null;
        }
        return m_hLabelPropertyTable.get(key);
    }

    //get value of node property from the hashtable
    public Object getHashTableValue(String key) {
        // A null key returns null instead of being passed to the table.
        if ((m_hLabelPropertyTable == null) || (key == null)) {
            return null;
        }
        return m_hLabelPropertyTable.get(key);
    }

    protected void removeEntryFromHashtable(Object key) {
        // Drops a pending edit so okClicked will not apply it; the table must already exist, as
        // init creates it.
        m_hLabelPropertyTable.remove(key);
    }

}
