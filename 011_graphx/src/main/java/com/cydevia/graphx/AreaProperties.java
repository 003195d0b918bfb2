/*
 * Builds a Swing panel for editing how an area graph draws its areas (fill colors, transparency,
 * border, gradient, gap, width and, unless built stand-alone, tooltip text) and holds every edit
 * until it is written to the AreaGraph. The constructor runs init to build the controls, and
 * initComponents must then be called to load the graph's current values into the controls and into
 * the string-keyed property table. Listeners record each edit in that table, or in fields for the
 * gradient and colors, and enable the parent GraphCustomizer's Apply button. okClicked writes the
 * recorded values to the graph and disables Apply again. The nested modal AreaColor dialog edits
 * the per-area color list and puts the colors back unless it is closed with OK.
 */
package com.cydevia.graphx;

import com.cydevia.common.HashtableEx;
import com.cydevia.common.ResourceManager;
import com.cydevia.data.dataviewer.DocumentHandler;
import com.cydevia.data.dataviewer.NumericDocument;
import com.cydevia.editors.ColorChooser;
import com.cydevia.editors.ExGridLayout;
import com.cydevia.graphx.surface.AreaGraph;
import com.cydevia.graphx.surface.GraphAreaDetail;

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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class AreaProperties extends JPanel implements ActionListener, ItemListener, PropertyChangeListener, ChangeListener {
    /**
     * Gradient settings are kept in fields rather than in the property table: initComponents loads
     * them, the gradient dialog replaces them when it closes with OK, and okClicked writes them to
     * the graph every time it runs.
     */
    int grStyle;
    boolean grVisible;
    int grAngle;
    int grExtent;

    /**
     * Per-area color rows (RowInfo) taken from the graph by initComponents. Its size sets
     * totalAreas, and the AreaColor dialog replaces it with a copy of its edited list on OK.
     */
    public Vector theAreaColorArray;
    /**
     * Pending edits keyed by property name (BrVisible, BrColor, Transperancy, AreaGap, AreaWidth,
     * TooltipText); okClicked walks it and applies each key it knows.
     */
    protected HashtableEx m_hLabelPropertyTable;


    JButton areaColorButton;

    JButton grButton;
    ColorChooser brColorButton;
    JCheckBox areaBrVisible;

    static final long serialVersionUID = 1060540743647491279L;
    static final int FPS_MIN = 0;
    static final int FPS_MAX = 100;
    static final int FPS_INIT = 50;
    /**
     * Values read from the graph in initComponents. okClicked compares AreaWidth against
     * m_oldAreaWidth so that an unchanged width is not written back.
     */
    int m_oldAreaTransperancy;
    int m_oldAreaWidth;
    JTextField areaGapTextField;
    JTextField areaWidthTextField;
    /**
     * Current tooltip text. It is passed to the macro editor as the starting value and replaced
     * when that editor reports a change.
     */
    String tooltipString;
    JSlider TransperancySlider;
    JButton areaTooltipButton;


    boolean isAreaColorChanged = false;


    GraphAreaDetail m_Object;
    AreaGraph m_GraphObject;
    /**
     * Number of area color rows. When it is zero the area color button does nothing, so the
     * AreaColor dialog is never built on an empty list.
     */
    int totalAreas = 0;

    /**
     * When true, no tooltip button or row is created, and actionPerformed skips the tooltip
     * branch.
     */
    private boolean m_bStandAlone = false;

    JPanel m_Parent;
    JPanel generalPanel;

    /**
     * Stores one pending edit and enables the parent's Apply button. If an equal non-Hashtable
     * value is already stored, it returns early. Re-entering the current value, or a control
     * echoing a value just loaded, therefore neither rewrites the entry nor enables Apply.
     * Hashtable values are stored again even when equal.
     */
    public void setHashTableValues(String aKey, Object value) {
        Object oldValue = getHashTableValues(aKey);
        if (oldValue != null && value != null) {
            // an equal value is already stored
            if (oldValue.equals(value) && !(oldValue instanceof Hashtable))
                return;
        }
        if (m_hLabelPropertyTable == null)
            m_hLabelPropertyTable = new HashtableEx();
        if (m_Parent instanceof GraphCustomizer) {
            ((GraphCustomizer) m_Parent).setApplyEnabled(true);
        }
        m_hLabelPropertyTable.put(aKey, value);

    }

    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource() == areaColorButton) {
            // With no color rows the dialog would have no row to show.
            if (totalAreas < 1) return;
            AreaProperties.AreaColor areaDialog = new AreaProperties.AreaColor(this, GraphCustomizer.getParentFrame(this));
            // The dialog is modal, so show returns only after it is disposed and isOkClicked can
            // be read at once. It reports true only when a color changed and the dialog closed
            // with OK.
            areaDialog.show();
            if (areaDialog.isOkClicked()) {
                // Kept for okClicked, which writes theAreaColorArray to the graph only when this
                // flag is set.
                bColorChanged = true;
                if (m_Parent instanceof GraphCustomizer) {
                    ((GraphCustomizer) m_Parent).setApplyEnabled(true);
                }

            }
        } else if (evt.getSource() == grButton) {
            GradientDialog grDialog = new GradientDialog(GraphCustomizer.getParentFrame(this),
                    ResourceManager.getString(19, "LABEL_GRADIENT_DIALOG_TITLE"), false);
            // The dialog starts from the pending gradient values, so reopening it shows edits that
            // have not been applied yet.
            grDialog.initComponents(grVisible, grStyle, grAngle, grExtent, null);
            grDialog.show();
            // Only OK copies the four values back. Otherwise the pending gradient stays as it was.
            if (grDialog.isOkClicked()) {
                this.grVisible = grDialog.grVisible;
                this.grStyle = grDialog.grStyle;
                this.grAngle = grDialog.grAngle;
                this.grExtent = grDialog.grExtent;
                if (m_Parent instanceof GraphCustomizer) {
                    ((GraphCustomizer) m_Parent).setApplyEnabled(true);
                }

            }
        } else if (evt.getSource() == areaGapTextField) {
            // A text field fires its action on Enter. Text that does not parse, such as an empty
            // field, is dropped and the previous pending value stays.
            try {
                Integer bedValue = new Integer(areaGapTextField.getText());
                setHashTableValues("AreaGap", bedValue);

            } catch (NumberFormatException e) {
                // do nothing
            }
        } else if (evt.getSource() == areaWidthTextField) {
            try {
                Integer bedValue = new Integer(areaWidthTextField.getText());
                setHashTableValues("AreaWidth", bedValue);

            } catch (NumberFormatException e) {
                // do nothing
            }
        }
        // This is checked separately from the chain above; the button exists only when the panel
        // is not stand-alone.
        if ((m_bStandAlone == false) && (evt.getSource() == areaTooltipButton)) {
            MacroEditor macroDialog = new MacroEditor(GraphCustomizer.getParentFrame(this), tooltipString, m_GraphObject);
            macroDialog.show();
            // Only a reported change is recorded, so closing the editor without one leaves
            // tooltipString and the table as they were.
            if (macroDialog.isValueChanged()) {
                tooltipString = macroDialog.getString();
                setHashTableValues("TooltipText", tooltipString);

            }

        }


    }

    /**
     * Returns null both when nothing is stored under the key and before a table exists.
     */
    public Object getHashTableValues(String aKey) {
        if (m_hLabelPropertyTable == null)
            return null;
        return m_hLabelPropertyTable.get(aKey);
    }

    public void itemStateChanged(ItemEvent e) {
        // The checkbox also fires here when initComponents sets it. The value then equals the one
        // just stored, so setHashTableValues returns without enabling Apply.
        if (e.getSource() == areaBrVisible) {
            setHashTableValues("BrVisible", new Boolean(areaBrVisible.isSelected()));
        }

    }

    public void stateChanged(ChangeEvent e) {
        // Every distinct value reached while dragging is recorded in turn. A change fired by
        // initComponents' setValue carries the value just stored and is ignored as equal.
        if (e.getSource() == TransperancySlider) {
            setHashTableValues("Transperancy", new Integer(TransperancySlider.getValue()));
        }

    }


    /**
     * Stores the graph, detail and parent, then builds the controls. The controls show defaults
     * until initComponents loads the graph's values.
     */
    public AreaProperties(JPanel parent, AreaGraph graphObject, GraphAreaDetail object, boolean esm) {
        m_GraphObject = graphObject;
        m_Object = object;
        m_Parent = parent;
        m_bStandAlone = esm;
        this.init();
    }

    /**
     * Creates a fresh property table, so any pending edits are dropped, and places the control
     * panel in a wrapper with zero insets.
     */
    public void init() {

        JPanel topPanel = new JPanel() {
            static final long serialVersionUID = 2154513171884846502L;

            public Insets getInsets() {
                return new Insets(0, 0, 0, 0);
            }
        };
        topPanel.setLayout(new BorderLayout(3, 3));
        m_hLabelPropertyTable = new HashtableEx();
        generalPanel = this.getGeneralProperties();
        topPanel.add(generalPanel, BorderLayout.CENTER);

        setLayout(new BorderLayout(0, 0));

        this.add(topPanel, BorderLayout.CENTER);

    }


    /**
     * initComponents detaches this listener while it sets the chooser, so its own setColor call
     * does not arrive here.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getSource() == brColorButton) {
            setHashTableValues("BrColor", brColorButton.getColor());
        }

    }


    /**
     * Returns false without touching anything when no GraphAreaDetail was given. Otherwise it
     * walks every key in the table created by init and calls the matching AreaGraph setter,
     * ignoring unknown keys. It then writes the gradient values and, if the color dialog reported
     * a change, the color list, disables Apply and returns true.
     */
    public boolean okClicked() {
        if (m_Object == null) return false;
        Enumeration e = m_hLabelPropertyTable.keys();
        while (e.hasMoreElements()) {
            Object obj = e.nextElement();
            // Keys are turned into strings so that each key is compared by its text.
            String aKey = String.valueOf(obj);
            Object aObject = m_hLabelPropertyTable.get(obj);
            boolean ret = false;
            if (aKey.equals("BrVisible")) {
                // The cast relies on BrVisible holding a Boolean, as itemStateChanged and
                // initComponents store it.
                m_GraphObject.setAreaBorderVisible(((Boolean) aObject).booleanValue());
            } else if (aKey.equals("BrColor")) {
                if (aObject instanceof java.awt.Color)
                    m_GraphObject.setAreaBorderColor((Color) aObject);
            } else if (aKey.equals("Transperancy")) {
                try {
                    int ton = ((Integer) aObject).intValue();
                    m_GraphObject.setAreaTransperancyInPercent(ton);
                } catch (NumberFormatException exc) {
                    // do nothing
                }
            } else if (aKey.equals("AreaGap")) {
                try {
                    int ton = ((Integer) aObject).intValue();
                    m_GraphObject.setAreaGapInPercent(ton);
                } catch (NumberFormatException exc) {
                    // do nothing
                }
            } else if (aKey.equals("AreaWidth")) {
                try {
                    int ton = ((Integer) aObject).intValue();
                    // The width is written only when it differs from the value loaded in
                    // initComponents. For example, if 20 was loaded, a pending 20 skips the call
                    // and a pending 25 calls setAreaWidth(25).
                    if (m_oldAreaWidth != ton) {
                        m_GraphObject.setAreaWidth(ton);
                        ret = true;
                    }
                } catch (NumberFormatException exc) {
                    // do nothing
                }
            } else if (aKey.equals("TooltipText")) {
                // A null tooltip entry is skipped.
                if (aObject != null) m_GraphObject.setAreaTooltipText(aObject.toString());

            }
        }
        // The gradient values are written on every call, changed or not.
        m_GraphObject.setAreaGradientVisible(grVisible);
        m_GraphObject.setAreaGradientMode(grStyle);
        m_GraphObject.setAreaGradientAngle(grAngle);
        m_GraphObject.setAreaGradientExtent(grExtent);

        if (bColorChanged) {
            m_GraphObject.setAreaColors(theAreaColorArray);
        }
        if (m_Parent instanceof GraphCustomizer) {
            ((GraphCustomizer) m_Parent).setApplyEnabled(false);
        }
        return true;


    }

    /**
     * Once a key is removed, okClicked no longer applies that property.
     */
    protected void removeEntryFromHashtable(Object key) {
        m_hLabelPropertyTable.remove(key);
    }

    /**
     * Same lookup as getHashTableValues, but it also returns null for a null key.
     */
    public Object getHashTableValue(String key) {
        if (m_hLabelPropertyTable == null || key == null) return null;
        return m_hLabelPropertyTable.get(key);

    }


    /**
     * Loads the graph's current settings: for each property it records the value, then shows it in
     * its control. It needs the controls built by init, and it returns without changes when either
     * the detail or the graph object is null. It ends by disabling Apply, because recording into
     * the fresh table enabled it.
     */
    public void initComponents() {
        if (m_Object == null || m_GraphObject == null) return;

        boolean trueValue = m_GraphObject.getAreaBorderVisible();
        setHashTableValues("BrVisible", new Boolean(trueValue));
        areaBrVisible.setSelected(trueValue);


        Color tColor = m_GraphObject.getAreaBorderColor();
        // A missing border color is shown and recorded as white.
        if (tColor == null)
            tColor = Color.white;
        setHashTableValues("BrColor", tColor);
        // The listener is detached while the chooser is set, so this change made by code does not
        // call propertyChange.
        brColorButton.removePropertyChangeListener(this);
        brColorButton.setColor(tColor);
        brColorButton.addPropertyChangeListener(this);

        grVisible = m_GraphObject.getAreaGradientVisible();
        grStyle = m_GraphObject.getAreaGradientMode();
        grAngle = m_GraphObject.getAreaGradientAngle();
        grExtent = m_GraphObject.getAreaGradientExtent();

        m_oldAreaTransperancy = m_GraphObject.getAreaTransperancyInPercent();
        setHashTableValues("Transperancy", new Integer(m_oldAreaTransperancy));
        // Any change event this raises carries the value just recorded, which setHashTableValues
        // ignores as equal.
        TransperancySlider.setValue(this.m_oldAreaTransperancy);


        int areaGap = m_GraphObject.getAreaGapInPercent();
        setHashTableValues("AreaGap", new Integer(areaGap));

        // Same detach, set and reattach pattern as for the border color chooser.
        areaGapTextField.removeActionListener(this);
        areaGapTextField.setText(areaGap + "");
        areaGapTextField.addActionListener(this);

        m_oldAreaWidth = m_GraphObject.getAreaWidth();
        setHashTableValues("AreaWidth", new Integer(m_oldAreaWidth));

        areaWidthTextField.removeActionListener(this);
        areaWidthTextField.setText(m_oldAreaWidth + "");
        areaWidthTextField.addActionListener(this);

        String documentText = m_GraphObject.getAreaTooltipText();
        // A null tooltip is neither recorded nor copied, so tooltipString keeps any earlier text.
        if (documentText != null) {
            setHashTableValues("TooltipText", documentText);
            tooltipString = documentText;
        }


        totalAreas = 0;

        // totalAreas follows the list size. For example, three rows give 3 and fill the dialog's
        // index box with 1, 2 and 3; a null list gives 0 and the color button then does nothing.
        theAreaColorArray = m_GraphObject.getAreaColors();
        if (theAreaColorArray == null) totalAreas = 0;
        else totalAreas = theAreaColorArray.size();


        if (m_Parent instanceof GraphCustomizer) {
            ((GraphCustomizer) m_Parent).setApplyEnabled(false);
        }

    }


    /**
     * Same as the four-argument constructor with stand-alone left false, so the tooltip row is
     * built.
     */
    public AreaProperties(JPanel parent, AreaGraph graphObject, GraphAreaDetail object) {
        m_GraphObject = graphObject;
        m_Object = object;
        m_Parent = parent;
        this.init();
    }


    /**
     * Builds every control, registers this panel as their listener and lays them out as label and
     * control pairs in two-column grids stacked vertically. The grids sit in a left-aligned
     * FlowLayout panel, so they keep their preferred size instead of stretching across the center
     * area.
     */
    public JPanel getGeneralProperties() {
        JPanel generalPanel = new JPanel() {
            static final long serialVersionUID = 1603460193700652034L;

            public Insets getInsets() {
                return new Insets(10, 10, 10, 10);
            }
        };
        generalPanel.setLayout(new BorderLayout(3, 3));
        generalPanel.setBorder(BorderFactory.createLineBorder(Color.black));
        areaColorButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
        areaColorButton.addActionListener(this);
        // Range is 0 to 100, starting at 50. With a major spacing of 25, the painted labels read
        // 0, 25, 50, 75 and 100.
        TransperancySlider = new JSlider(JSlider.HORIZONTAL, 0, 100, 50);
        TransperancySlider.setMajorTickSpacing(25);
        TransperancySlider.setMinorTickSpacing(10);
        TransperancySlider.setPaintLabels(true);
        TransperancySlider.addChangeListener(this);
        areaBrVisible = new JCheckBox();
        areaBrVisible.addItemListener(this);
        brColorButton = new ColorChooser();
        brColorButton.getColorPalette().setNoColorVisible(false);
        brColorButton.addPropertyChangeListener(this);
        grButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
        grButton.addActionListener(this);

        areaGapTextField = new JTextField(15);
        areaGapTextField.setDocument(new NumericDocument(false, true, 10, 0));
        DocumentHandler areaTFHandler = new DocumentHandler(areaGapTextField);
        areaGapTextField.addActionListener(this);

        areaWidthTextField = new JTextField(15);
        areaWidthTextField.setDocument(new NumericDocument(false, 10));
        DocumentHandler areaWdTFHandler = new DocumentHandler(areaWidthTextField);
        areaWidthTextField.addActionListener(this);


        // Stand-alone panels get no tooltip button, which leaves areaTooltipButton null.
        if (m_bStandAlone == false) {
            areaTooltipButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
            areaTooltipButton.addActionListener(this);
        }
        JPanel valuePanel = new JPanel();
        JPanel areaPanel = new JPanel();
        JPanel transperancyPanel = new JPanel();
        JPanel areaOptionsPanel = new JPanel();


        areaPanel.setLayout(new ExGridLayout(0, 2, 3, 3));
        transperancyPanel.setLayout(new ExGridLayout(0, 2, 3, 3));
        areaOptionsPanel.setLayout(new ExGridLayout(0, 2, 3, 3));

        areaPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_AREA_COLOR"), JLabel.LEFT));
        areaPanel.add(areaColorButton);

        transperancyPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_SURFACE_AREA_TRANSPERANCY"), JLabel.LEFT));
        transperancyPanel.add(TransperancySlider);

        areaOptionsPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_AREA_BR_VISIBLE"), JLabel.LEFT));
        areaOptionsPanel.add(areaBrVisible);

        areaOptionsPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_AREA_BR_COLOR"), JLabel.LEFT));
        areaOptionsPanel.add(brColorButton);


        areaOptionsPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_AREA_GRADIENT"), JLabel.LEFT));
        areaOptionsPanel.add(grButton);

        areaOptionsPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_AREA_AREA_GAP_PERCENT"), JLabel.LEFT));
        areaOptionsPanel.add(areaGapTextField);

        areaOptionsPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_AREA_AREA_WIDTH"), JLabel.LEFT));
        areaOptionsPanel.add(areaWidthTextField);


        if (m_bStandAlone == false) {
            areaOptionsPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_AREA_TOOLTIP_TEXT"), JLabel.LEFT));
            areaOptionsPanel.add(areaTooltipButton);
        }

        valuePanel.setLayout(new BoxLayout(valuePanel, BoxLayout.Y_AXIS));
        valuePanel.add(areaPanel);
        valuePanel.add(transperancyPanel);
        valuePanel.add(areaOptionsPanel);

        JPanel rightPanel1 = new JPanel();
        rightPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
        rightPanel1.add(valuePanel);


        generalPanel.add(rightPanel1, BorderLayout.CENTER);


        return generalPanel;
    }

    /**
     * Set when the AreaColor dialog reports a change; okClicked writes the color list only when
     * this is true.
     */
    private boolean bColorChanged = false;


    /**
     * Modal dialog that recolors areas one at a time: a combo box picks the area index and a color
     * chooser edits that row's color. It works on a clone of the owner's list. Because
     * Vector.clone is shallow, the RowInfo objects are shared with the owner and edits change them
     * in place. That is why Cancel, Escape and closing the window write back the colors saved at
     * open, while OK hands the owner a new copy of the list.
     */
    static class AreaColor extends JDialog implements ActionListener, ItemListener, KeyListener, PropertyChangeListener {
        /**
         * Working copy of the owner's row list; index i matches combo item i+1.
         */
        Vector tempAreaColors;
        /**
         * Color of each row when the dialog opened, used to undo edits made in place.
         */
        Color[] origAreaColors;
        JButton okButton;
        JButton cancelButton;
        RowInfo rowObj;
        static final long serialVersionUID = 6970335604448084073L;
        /**
         * Becomes true when a row's color actually changes and false again whenever colors are
         * restored. After the dialog closes, it is therefore true only if a change was made and
         * kept with OK.
         */
        boolean OkClicked;
        private final AreaProperties owner;
        ColorChooser areaCButton;
        JComboBox areaNoChoice;


        /**
         * Modal, because the last super argument is true, and disposed on close. It builds its
         * contents at once, so the owner must already hold at least one color row.
         */
        public AreaColor(AreaProperties parent, Frame owner) {
            super(owner, ResourceManager.getString(19, "LABEL_AREA_COLOR_DIALOG_TITLE"), true);
            this.owner = parent;

            rowObj = null;
            OkClicked = false;

            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            setResizable(false);
            addKeyListener(this);

            init();

        }

        /**
         * Same as the Frame constructor, for a Dialog owner.
         */
        public AreaColor(AreaProperties parent, Dialog owner) {
            super(owner, ResourceManager.getString(19, "LABEL_AREA_COLOR_DIALOG_TITLE"), true);
            this.owner = parent;

            rowObj = null;
            OkClicked = false;

            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            setResizable(false);
            addKeyListener(this);
            init();

        }


        public void keyReleased(KeyEvent evt) {
        }

        /**
         * Escape on the dialog or on either button undoes the color edits and closes.
         */
        public void keyPressed(KeyEvent evt) {
            if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                restoreColors();
                dispose();
            }
        }

        /**
         * Shows the selected row's color in the chooser, or white for an empty row, without
         * triggering propertyChange.
         */
        public void itemStateChanged(ItemEvent evt) {
            if (evt.getSource() == areaNoChoice) {
                int selectedIndex = areaNoChoice.getSelectedIndex();
                rowObj = (RowInfo) tempAreaColors.elementAt(selectedIndex);
                if (rowObj != null) {
                    areaCButton.removePropertyChangeListener(this);
                    areaCButton.setColor(rowObj.color);
                    areaCButton.addPropertyChangeListener(this);
                } else {
                    areaCButton.removePropertyChangeListener(this);
                    areaCButton.setColor(Color.white);
                    areaCButton.addPropertyChangeListener(this);
                }

            }

        }


        public void keyTyped(KeyEvent evt) {
        }

        public boolean isOkClicked() {
            return OkClicked;
        }

        /**
         * Writes a picked color into the selected row only when it differs, so picking the same
         * color again does not count as a change.
         */
        public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getSource() == areaCButton) {
                Color theCol = areaCButton.getColor();
                rowObj = (RowInfo) tempAreaColors.elementAt(areaNoChoice.getSelectedIndex());
                if (!rowObj.color.equals(theCol)) {
                    rowObj.color = theCol;
                    OkClicked = true;
                }
            }
        }

        /**
         * Centers a fixed 230x170 window. On a 1920x1080 screen the origin is ((1920-230)/2,
         * (1080-170)/2) = (845, 455). This replaces the size that pack() computed in init, and
         * super.show blocks until the modal dialog closes.
         */
        public void show() {
            if (owner.totalAreas < 1) this.dispose();
            Dimension dialogSize = new Dimension(230, 170);
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            setBounds((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2, dialogSize.width, dialogSize.height);
            super.show();
        }

        public void actionPerformed(ActionEvent evt) {
            if (evt.getSource() == okButton) {
                owner.isAreaColorChanged = true;
                // OK hands a copy of the edited list to the owner. Cancel and Escape put back the
                // colors the dialog opened with.
                owner.theAreaColorArray = (Vector) tempAreaColors.clone();
                dispose();
            } else if (evt.getSource() == cancelButton) {
                restoreColors();
                dispose();
            }
        }

        /**
         * Puts back the saved color for each row index, skipping empty rows, and clears the change
         * flag so the owner sees no change.
         */
        private void restoreColors() {
            for (int i = 0; i < origAreaColors.length; i++) {
                RowInfo r = (RowInfo) tempAreaColors.elementAt(i);
                if (r != null) r.color = origAreaColors[i];
            }
            OkClicked = false;
        }

        /**
         * Builds the index box and the working list, saves the colors for undo, then lays out the
         * color panel and the buttons. It needs a non-empty color list, because its last lines
         * read row 0.
         */
        public void init() {

            JPanel topPanel = new JPanel() {
                static final long serialVersionUID = -2198166688065817896L;

                public Insets getInsets() {
                    return new Insets(5, 5, 5, 5);
                }
            };
            topPanel.setLayout(new BorderLayout(3, 3));

            areaNoChoice = new JComboBox();
            tempAreaColors = new Vector();


            // Items are added before the listener is attached, so filling the box raises no
            // itemStateChanged.
            for (int i = 1; i <= owner.totalAreas; i++) {
                areaNoChoice.addItem(i + "");
            }
            // Shallow clone: the list is new, but its RowInfo rows are the owner's.
            tempAreaColors = (Vector) owner.theAreaColorArray.clone();
            origAreaColors = new Color[tempAreaColors.size()];
            for (int i = 0; i < origAreaColors.length; i++) {
                RowInfo r = (RowInfo) tempAreaColors.elementAt(i);
                if (r != null) origAreaColors[i] = r.color;
            }
            // Closing from the title bar puts the colors back too: only OK keeps them.
            addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent we) {
                    restoreColors();
                }
            });

            areaCButton = new ColorChooser();
            areaCButton.getColorPalette().setNoColorVisible(false);
            areaCButton.addPropertyChangeListener(this);

            areaNoChoice.addItemListener(this);
            // Item 0 is already selected by the first addItem, so the chooser's starting color is
            // set explicitly at the end of init.
            areaNoChoice.setSelectedIndex(0);
            JPanel colorPanel = new JPanel();
            colorPanel.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(new LineBorder(Color.black), ResourceManager.getString(19, "LABEL_AREA_COLOR")), BorderFactory.createEmptyBorder(5, 10, 10, 10)));

            colorPanel.setLayout(new GridLayout(2, 2, 0, 3));
            colorPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_AREA_COLOR_DIALOG_INDEX"), JLabel.LEFT));
            colorPanel.add(areaNoChoice);
            colorPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_AREA_COLOR_DIALOG_COLOR"), JLabel.LEFT));
            colorPanel.add(areaCButton);


            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
            okButton = new JButton(GRFCommandNameList.VIEW_NAME_OK);
            okButton.setMnemonic(KeyEvent.VK_O);
            okButton.addActionListener(this);
            okButton.addKeyListener(this);

            cancelButton = new JButton(GRFCommandNameList.VIEW_NAME_CANCEL);
            cancelButton.setMnemonic(KeyEvent.VK_C);
            cancelButton.addActionListener(this);
            cancelButton.addKeyListener(this);
            buttonPanel.add(okButton);
            buttonPanel.add(cancelButton);

            topPanel.add(colorPanel, BorderLayout.CENTER);
            topPanel.add(buttonPanel, BorderLayout.SOUTH);
            getContentPane().setLayout(new BorderLayout(5, 5));
            getContentPane().add(topPanel, BorderLayout.CENTER);
            this.pack();
            // Loads row 0's color into the chooser with the listener detached, so opening the
            // dialog does not count as a change.
            rowObj = (RowInfo) tempAreaColors.elementAt(0);
            areaCButton.removePropertyChangeListener(this);
            areaCButton.setColor(rowObj.color);
            areaCButton.addPropertyChangeListener(this);
        }

    }


}
