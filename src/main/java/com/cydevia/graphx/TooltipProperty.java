/*
 * Builds a Swing panel that edits the tooltip settings of a GraphPanel and writes them back when
 * asked. The constructor calls init to build the controls, and init then calls initComponent to
 * copy the graph's current visibility, text, intervals, colors, font and border into the controls,
 * the fields and a pending-change table. Events from the checkbox, buttons, interval fields and
 * color choosers go through setHashTableValues, which records the changed value and enables the
 * parent customizer's Apply button. Border edits are kept in three fields instead. okClicked
 * pushes the table entries and the border fields to the graph and then disables Apply.
 */
package com.cydevia.graphx;

import com.cydevia.common.HashtableEx;
import com.cydevia.common.ResourceManager;
import com.cydevia.data.dataviewer.DocumentHandler;
import com.cydevia.editors.ColorChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Graph : Property panel for Tooltip Property
 */
public class TooltipProperty extends JPanel implements ActionListener, ItemListener, PropertyChangeListener  {
	static final long serialVersionUID = 7500126024484883373L;
	/**
	 * Font last read from the graph or chosen in the dialog; it seeds the font dialog and is
	 * replaced only by a non-null choice.
	 */
	Font ttFont;
    /**
     * Border style, width and color live outside the table: initComponent loads them, the border
     * dialog replaces them, and okClicked writes them back on every call.
     */
    int brStyle;
    int brWidth;
    Color brColor;
    
    /**
     * Tooltip text being edited; it is handed to the macro editor and stored under TooltipText
     * once the editor reports an edit.
     */
    String m_sTooltipText;
    
    // Tooltip Components
    JCheckBox graphTtEnableChoice;
    JButton graphTtDefaultStringB;
    JTextField graphTtShowIntervalTextField;
    JTextField graphTtVisibleIntervalTextField;
    JButton graphTtFontButton;
    ColorChooser graphTtBgColorButton;
    ColorChooser graphTtFrColorButton;
    JButton graphTtBrButton;

    /**
	 * Holds the changed property values.
	 */
    protected HashtableEx m_hLabelPropertyTable;
    /**
     * Container hosting this panel; when it is a GraphCustomizer, its Apply button tracks whether
     * changes are pending.
     */
    JPanel m_Parent;
    /**
     * Graph whose tooltip settings are read and written.
     */
    GraphPanel m_Object;
    
    /**
	 * Constructor
	 */
    public TooltipProperty(JPanel component, GraphPanel m) { 
        // Both references are set before init, because initComponent reads the graph and the
        // parent.
        m_Object = m;
        m_Parent = component;
        
        init();
    }
    
    /**
     * method : init
	 * Initialize the Tooltip Components.
	 */
    public void init() {
        // Inner panel with a fixed 10-pixel margin on every side and a black line border; it holds
        // the property rows.
        JPanel tabPanel = new JPanel() {
            
			static final long serialVersionUID = -1291300280541100459L;

			public Insets getInsets() { 
                return new Insets(10,10,10,10);
            }
        };
        
         
        tabPanel.setLayout(new BorderLayout(3,3)); 
        tabPanel.setBorder(BorderFactory.createLineBorder(Color.black));

        // The table is created before any listener is attached, so events fired during setup
        // always find a table.
        m_hLabelPropertyTable = new HashtableEx();

        graphTtEnableChoice = new JCheckBox();
        graphTtEnableChoice.addItemListener(this);

        graphTtDefaultStringB = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
        graphTtDefaultStringB.addActionListener(this);
        
        graphTtShowIntervalTextField = new JTextField(15);
        // Each interval field uses a numeric document and commits its value to the table only when
        // Enter fires an action event.
        graphTtShowIntervalTextField.setDocument(new com.cydevia.data.dataviewer.NumericDocument(false, 10)); 
        new DocumentHandler(graphTtShowIntervalTextField); 
        graphTtShowIntervalTextField.addActionListener(this); 
        
        graphTtVisibleIntervalTextField = new JTextField(15);
        graphTtVisibleIntervalTextField.setDocument(new com.cydevia.data.dataviewer.NumericDocument(false, 10));
        new DocumentHandler(graphTtVisibleIntervalTextField); 
        graphTtVisibleIntervalTextField.addActionListener(this); 
        
        graphTtFontButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
        graphTtFontButton.addActionListener(this);

        // The no-color entry is hidden in both palettes, so each chooser always yields a concrete
        // color.
        graphTtBgColorButton = new ColorChooser();
        graphTtBgColorButton.getColorPalette().setNoColorVisible(false);
        graphTtBgColorButton.addPropertyChangeListener(this);

        graphTtFrColorButton = new ColorChooser();
        graphTtFrColorButton.getColorPalette().setNoColorVisible(false);
        graphTtFrColorButton.addPropertyChangeListener(this);
        
        graphTtBrButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
        graphTtBrButton.addActionListener(this);
        
        // Rows are added as label-then-control pairs, with captions taken from the GRAPHEX
        // resources.
        JPanel prop_panel = new JPanel();
        prop_panel.setLayout(new com.cydevia.editors.ExGridLayout(0, 2, 3,3));
        
        prop_panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TOOLTIP_ENABLE"), SwingConstants.LEFT));
        prop_panel.add(graphTtEnableChoice);
        
        prop_panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TOOLTIP_DEFAULT_TEXT"), SwingConstants.LEFT));
        prop_panel.add(graphTtDefaultStringB);
        
        prop_panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TOOLTIP_SHOW_INTERVAL"), SwingConstants.LEFT));
        prop_panel.add(graphTtShowIntervalTextField);
        
        prop_panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TOOLTIP_VISIBLE_INTERVAL"), SwingConstants.LEFT));
        prop_panel.add(graphTtVisibleIntervalTextField);
        
        prop_panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TOOLTIP_FONT"), SwingConstants.LEFT));
        prop_panel.add(graphTtFontButton);

        prop_panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TOOLTIP_BG_COLOR"), SwingConstants.LEFT));
        prop_panel.add(graphTtBgColorButton);

        prop_panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TOOLTIP_FG_COLOR"), SwingConstants.LEFT));
        prop_panel.add(graphTtFrColorButton);

        prop_panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TOOLTIP_BORDER"), SwingConstants.LEFT));
        prop_panel.add(graphTtBrButton);

        tabPanel.add(prop_panel, BorderLayout.CENTER);
        
        setLayout(new BorderLayout());
        add(tabPanel, BorderLayout.CENTER);

        // Loading runs last, once every control exists, because it writes into the checkbox, the
        // fields and the choosers.
        initComponent(); 
    }
    
    /**
	 * Initialize the Components.
	 */
    public void initComponent() {     
        
        // Check Mark
        boolean isTTVisible = m_Object.getTooltipVisible();
        // The listener is already attached, so when this flips the checkbox, itemStateChanged also
        // records TooltipEnable.
        graphTtEnableChoice.setSelected(isTTVisible);
        // Stored under TooltipVisible, a key okClicked does not read; visibility reaches the graph
        // only through TooltipEnable.
        setHashTableValues("TooltipVisible", new Boolean(isTTVisible)); 
         
        
        // Default Tooltip Text
        m_sTooltipText = m_Object.getDefaultTooltipText();
        setHashTableValues("TooltipText", m_sTooltipText);
        
        // Tooltip Show Interval
        long showInterval = m_Object.getTooltipShowInterval();
        setHashTableValues("TooltipShowInterval", new Long(showInterval));
        // setText fires no action event, so the table keeps the value read from the graph.
        graphTtShowIntervalTextField.setText(showInterval + ""); 
        
        // Tooltip VisibleInterval
        long visibleInterval = m_Object.getTooltipVisibleInterval();
        setHashTableValues("TooltipVisibleInterval", new Long(visibleInterval));
        graphTtVisibleIntervalTextField.setText(visibleInterval + ""); 

        // Background Color
        Color bgColor = m_Object.getTooltipBackground(); 
        // A graph with no tooltip background shows white in its chooser and stores white in the
        // table; with no tooltip foreground, black is shown and stored instead.
        if(bgColor == null) bgColor = Color.white;
        setHashTableValues("BackgroundColor", bgColor); 
        // The listener is detached while the chooser is set, so this programmatic change does not
        // come back through propertyChange.
        graphTtBgColorButton.removePropertyChangeListener(this);
        graphTtBgColorButton.setColor(bgColor);
        graphTtBgColorButton.addPropertyChangeListener(this);
         
        // Foreground Color
        Color frColor = m_Object.getTooltipForeground();
        if(frColor == null) frColor = Color.black;
        setHashTableValues("ForegroundColor", frColor); 
        graphTtFrColorButton.removePropertyChangeListener(this);
        graphTtFrColorButton.setColor(frColor);
        graphTtFrColorButton.addPropertyChangeListener(this);
        
        // Font
        ttFont = m_Object.getTooltipFont();
        // A null font is stored as it is; the font dialog later substitutes Dialog plain 10.
        setHashTableValues("TooltipFont", ttFont); 

        //Border Type
        brStyle = m_Object.getTooltipBorderStyle();
        brWidth = m_Object.getTooltipBorderWidth();
        brColor = m_Object.getTooltipBorderColor();

        // Apply is turned off last because each setHashTableValues call above may have turned it
        // on; a freshly loaded panel should show nothing pending.
        if(m_Parent instanceof GraphCustomizer) { 
            ((GraphCustomizer)m_Parent).setApplyEnabled(false);
        }
    }

    /**
	 * Method : okClicked
	 * Handles the OK Button Click.
	 */
    public void okClicked() { 
        // Without a graph nothing is applied, and Apply keeps its state.
        if(m_Object == null) return;
        
        Object labelPro;
        String key;
        Object value;
        long l; 
        
        // Property Values
        Enumeration e = m_hLabelPropertyTable.keys(); 
        
        while(e.hasMoreElements()) {
            labelPro = e.nextElement();
            
            key = String.valueOf(labelPro);
            value = m_hLabelPropertyTable.get(labelPro);
            
            // CheckMark : Enable or Disable Tooltip
            if(key.equals("TooltipEnable")) {
                m_Object.setTooltipVisible(((Boolean)value).booleanValue()); 
            }
            else if(key.equals("TooltipText")) {
                m_Object.setDefaultTooltipText(value.toString()); 
            }
            else if(key.equals("TooltipShowInterval")) {
                try {
                    // Interval values are stored as Long, either by initComponent or by the field
                    // handlers.
                    l = ((Long)value).longValue();
                    m_Object.setTooltipShowInterval(l); 
                }
                catch(NumberFormatException err) {}
            }
            else if(key.equals("TooltipVisibleInterval")) {
                try {
                    l = ((Long)value).longValue();
                    m_Object.setTooltipVisibleInterval(l); 
                }
                catch(NumberFormatException err) {}
            }
            else if(key.equals("TooltipFont")) {
                // Font and color entries are applied only when the stored value has the expected
                // type, so a null entry is skipped.
                if(value instanceof Font) {
                    m_Object.setTooltipFont((Font)value); 
                } 
            } 
            else if(key.equals("BackgroundColor")) {
                if(value instanceof Color) { 
                    m_Object.setTooltipBackground((Color)value);
                } 
            } 
            else if(key.equals("ForegroundColor")) {
                if(value instanceof Color) { 
                    m_Object.setTooltipForeground((Color)value);
                } 
            } 
        } 
        
        // Border
        m_Object.setTooltipBorderStyle(brStyle); 
        m_Object.setTooltipBorderWidth(brWidth); 
        m_Object.setTooltipBorderColor(brColor);
        
        // Clearing Apply marks everything as committed, but the table keeps its entries, so a
        // later OK applies them again.
        if(m_Parent instanceof GraphCustomizer) { 
            ((GraphCustomizer)m_Parent).setApplyEnabled(false);
        }
    }
    
    /**
	 * Method : actionPerformed
	 * Handles the Action Events of Components.
	 */
    public void actionPerformed(ActionEvent a) {
        Object source = a.getSource();

        if(source == graphTtDefaultStringB) {
            // A null text becomes an empty string before it reaches the modal macro editor; the
            // table changes only if the editor reports an edit.
            if(m_sTooltipText == null) m_sTooltipText = "";
            MacroEditor me = new MacroEditor(GraphCustomizer.getParentFrame(this), m_sTooltipText, true, m_Object);
            me.show();

            if(me.isValueChanged()) {
                m_sTooltipText = me.getString();
                
                setHashTableValues("TooltipText", m_sTooltipText); 
            }
        }
        else if(source == graphTtFontButton) {
            // With no font yet, the dialog opens on Dialog, plain, size 10.
            if(ttFont == null) ttFont = new Font("Dialog", Font.PLAIN, 10);
            FontChooser fc = new FontChooser(GraphCustomizer.getParentFrame(this), true, ttFont);
            fc.show();
            
            Font f = fc.GetFont();
            // The dialog result is recorded even when it is null, while ttFont keeps its previous
            // value in that case.
            setHashTableValues("TooltipFont", f);
            
            if(f != null) {
                ttFont = f;
            }
        }
        else if(source == graphTtBrButton) { 
            // Border edits bypass the table, so Apply is enabled here directly when the dialog
            // reports a change.
            BorderShadowProperty bp = new BorderShadowProperty(GraphCustomizer.getParentFrame(this), true, false);
            bp.setBorder(brStyle, brWidth, brColor); 
            bp.show();

            if(bp.isValueChanged()) {
                brColor = bp.brColor;
                brWidth = bp.brWidth;
                brStyle = bp.brStyle;

                if(m_Parent instanceof GraphCustomizer) { 
                    ((GraphCustomizer)m_Parent).setApplyEnabled(true);
                }
            } 
        }
        else if(source == graphTtShowIntervalTextField) {
            try {
                // Surrounding spaces are trimmed, so " 500 " stores 500L; empty or unparsable text
                // throws and leaves the table entry unchanged.
                long endValue = Long.valueOf(graphTtShowIntervalTextField.getText().trim()).longValue();
                setHashTableValues("TooltipShowInterval", new Long(endValue)); 
            }
            catch(NumberFormatException f) {  
            } 
        }
        else if(source == graphTtVisibleIntervalTextField) {

            try {
                long endValue = Long.valueOf(graphTtVisibleIntervalTextField.getText().trim()).longValue();
                setHashTableValues("TooltipVisibleInterval", new Long(endValue)); 
            }
            catch(NumberFormatException f) {  
            }

        }
    }

    /**
	 * Method :itemStateChanged<BR><BR>
	 * Handles the Item Change Event of Components.
	 */
    public void itemStateChanged(ItemEvent i) {
        if(i.getSource() == graphTtEnableChoice) {
            // Records the new checkbox state as TooltipEnable, the key okClicked reads for
            // visibility.
            setHashTableValues("TooltipEnable", new Boolean(graphTtEnableChoice.isSelected())); 
        }
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
        // Both color choosers share this listener; the event source decides which key receives
        // that chooser's current color.
        if(evt.getSource() == graphTtBgColorButton) { 
            setHashTableValues("BackgroundColor", graphTtBgColorButton.getColor());
        }
        if(evt.getSource() == graphTtFrColorButton) { 
            setHashTableValues("ForegroundColor", graphTtFrColorButton.getColor());
        }
    }
    
    /**
	 * Method : setHashTableValues
	 * updates the Value in the Hashtable.
	 */
    public void setHashTableValues(String key, Object value) { 

        // An equal non-null value is a no-op that leaves Apply alone, except when the old value is
        // a Hashtable, which is always stored again.
        Object oldObject = getHashTableValues(key);
        
         

        if(oldObject != null && value != null) {
            if(oldObject.equals(value)) {
                if(oldObject instanceof Hashtable == false) return; 
            }
        }
        
        if(m_hLabelPropertyTable == null) m_hLabelPropertyTable = new HashtableEx();

         // Any value that passes the check above enables Apply before it is stored, when the
         // parent is a GraphCustomizer.
         if(m_Parent instanceof GraphCustomizer) { 
            ((GraphCustomizer)m_Parent).setApplyEnabled(true);
        }
        m_hLabelPropertyTable.put(key, value);  
    }
    
    /**
	 * Method : getHashTableValues
	 * Get the Value in the Hashtable.
	 */
    public Object getHashTableValues(String key) {
        if(m_hLabelPropertyTable == null) return null;
        return m_hLabelPropertyTable.get(key);
    }
    
    /**
	 * Method : getHashTableValue
	 * Get & Returns from the Hashtable.
	 */
    public Object getHashTableValue(String oKey) {
        if(m_hLabelPropertyTable == null) return null;
        // Unlike getHashTableValues, this returns null for a null key instead of passing it to the
        // table lookup.
        if(oKey == null) return null;
        
        return m_hLabelPropertyTable.get(oKey);
    }
    
    /**
	 * Method : removeEntryFromHashtable
	 * Removes from the Hashtable.
	 */
    protected void removeEntryFromHashtable(Object oKey) {
        // The table is created in init, so this depends on the constructor having run.
        m_hLabelPropertyTable.remove(oKey);
    }
 
    /**
     * The outer panel has no margin; the spacing comes from the inner panel's 10-pixel insets.
     */
    public Insets getInsets() {
        return new Insets(0,0,0,0);
    }
}
