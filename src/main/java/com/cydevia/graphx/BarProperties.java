/*
 * Edits the bar settings of a BarGraph through a Swing panel: the constructors build the widgets,
 * initComponents copies the graph's current values into both the widgets and a key/value table,
 * and okClicked writes the table back to the graph. The listener methods route user edits into
 * that table through setHashTableValues, which also turns on the Apply button when the containing
 * panel is a GraphCustomizer. Gradient settings and bar colors do not go through the table: the
 * gradient lives in four fields, and the colors live in a Vector of RowInfo rows that the nested
 * BarColor dialog edits in place. Run initComponents before okClicked, because okClicked unboxes
 * table entries that only initComponents is sure to put in.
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Property editor panel for bar type graphs.
 */
public class BarProperties extends JPanel implements ActionListener,
		ItemListener, PropertyChangeListener, ChangeListener {
	/**
	 * Border style combo; its selected index is the offset of the border type from AWTBorder.NONE,
	 * and it is stored under "BrStyle".
	 */
	JComboBox brStyleChoice;
	/**
	 * When true, the tooltip button and its label are left out; the four-argument constructor sets
	 * it before init() builds the widgets, because getGeneralProperties reads it.
	 */
	private boolean m_bStandAlone = false;

	/**
	 * Whole-number bar width, stored under "BarWidth" when the field raises an action event
	 * (Enter).
	 */
	JTextField barWidthTextField;

	static final long serialVersionUID = 8374599343647491279L;
	/**
	 * Upper bound of the transparency slider; together with FPS_MIN it keeps the stored
	 * "Transperancy" percentage within 0..100.
	 */
	static final int FPS_MAX = 100;

	/**
	 * Contains the individual element property settings.
	 */
	protected HashtableEx m_hLabelPropertyTable;

	// For gradient setting button
	JButton grButton;

	// Bar background transperancy
	JSlider TransperancySlider;
	/**
	 * Histogram-only field; like the start and end fields, it is created only for a HistogramGraph
	 * and stays null otherwise.
	 */
	JTextField WidthOfSectionTextField;

	/**
	 * The BarGraph instance which this BarProperties view is editing.
	 */
	BarGraph m_GraphObject;

	/**
	 * Bar width read by initComponents; okClicked compares the edited width against it to decide
	 * whether to set the width and report that the selection must be refreshed.
	 */
	int m_oldBarWidth;

	JButton barTooltipButton;
	JPanel generalPanel;

	// For bar gap between two bars
	JTextField barGapTextField;

	/**
	 * Class associated with the graph element which this BarProperties view
	 * is editing.
	 */
	GraphBarDetail m_Object;

	/**
	 * Border color picker; its property change events store the picked color under "BrColor".
	 */
	ColorChooser brColorButton;

	/**
	 * Set by BarColor only when its OK button closes it; actionPerformed clears it just before
	 * opening the dialog, so a cancelled dialog leaves it false.
	 */
	boolean isBarColorChanged = false;
	JButton barColorButton;
	JComboBox barTypeChoice;
	/**
	 * grExtent, grVisible, grStyle and grAngle hold the gradient settings outside the property
	 * table: initComponents reads them from the graph, the gradient dialog replaces them on OK,
	 * and okClicked writes all four back whenever it applies.
	 */
	int grExtent;

	boolean grVisible;
	JTextField EndOfSectionTextField;
	JTextField StartOfSectionTextField;

	int m_oldBarTransperancy;

	int grAngle;
	/**
	 * Bar type codes in combo order: index i of barTypeChoice stands for BAR_TYPES[i], and
	 * initComponents searches this array to turn a code back into an index.
	 */
	public static final int[] BAR_TYPES = new int[] { 0, 1, 2, 3 };
	/**
	 * Set once the bar color dialog returns with a confirmed change; okClicked pushes
	 * theBarColorArray to the graph only while this is true.
	 */
	private boolean bColorChanged;
	/**
	 * Tooltip text handed to and returned from the MacroEditor; stays null until the graph
	 * supplies one or the editor changes it.
	 */
	String tooltipString;

	protected int m_BarTypes;

	// Initial value of the slider =50
	static final int FPS_INIT = 50;

	/**
	 * Vector of RowInfo rows, one per bar, taken from the graph; BarColor edits the rows in place
	 * and, on OK, replaces this reference with its own copy.
	 */
	public Vector theBarColorArray;
	// Minimum value of the slider =0

	static final int FPS_MIN = 0;

	/**
	 * Graph type code, either passed in or read from the graph; for type 16 and for histograms,
	 * the bar type choice is neither shown nor applied.
	 */
	protected int m_GraphType;

	// to set various line thickness values
	LineThicknessComboBox brWidthChoice;

	int grStyle;

	// Panel that contains this view
	JPanel m_Parent;

	/**
	 * Number of bar color rows; when it is zero, the bar color button does nothing.
	 */
	int totalBars = 0;

	/**
	 * Creates a new BarProperties view instance that manipulates the elements'
	 * property settings for the given BarGraph instance.
	 * 
	 * @param parent
	 *            The panel that contains this BarProperties view.
	 * @param graph
	 *            The BarGraph instance that this BarProperties view is
	 *            editing
	 * @param graphBarObject
	 *            The class associated with the graph element for which this
	 *            BarProperties view is editing.
	 * @param nGraphType
	 *            The graph type for which BarProperties view is used.
	 */
	public BarProperties(JPanel parent, BarGraph graph,
			GraphBarDetail graphBarObject, int nGraphType) {
		this.m_GraphObject = graph;
		this.m_Object = graphBarObject;
		this.m_Parent = parent;
		this.m_GraphType = nGraphType;
		init();
	}

	/**
	 * Same as the four-argument form, but reads the graph type from the graph itself, so graph
	 * must not be null.
	 */
	public BarProperties(JPanel parent, BarGraph graph,
			GraphBarDetail graphBarObject) {
		this.m_GraphObject = graph;
		this.m_Object = graphBarObject;
		this.m_Parent = parent;
		m_GraphType = m_GraphObject.getGraphType();
		init();
	}

	/*
	 * (non javadoc) Event listener for the JSlider control - that updates the
	 * transparancy value.
	 */
	public void stateChanged(ChangeEvent ce) {

		// Every slider move is written to the table, including one made by initComponents;
		// setHashTableValues drops a value that has not changed.
		if (ce.getSource() == TransperancySlider) {
			setHashTableValues("Transperancy",
					new Integer(TransperancySlider.getValue()));
		}
	}

	/**
	 * Initialize the dialog UI components and settings.
	 */
	public void init() {
		// Zero insets so that the bordered general panel fills this wrapper.
		JPanel aux = new JPanel() {
			static final long serialVersionUID = 3154513171884846502L;

			public Insets getInsets() {
				return new Insets(0, 0, 0, 0);
			}
		};
		aux.setLayout(new BorderLayout(3, 3));
		// A fresh table is made each time init runs, so any earlier edits are discarded.
		m_hLabelPropertyTable = new HashtableEx();

		generalPanel = getGeneralProperties();
		aux.add(generalPanel, BorderLayout.CENTER);
		setLayout(new BorderLayout(0, 0));
		add(aux, BorderLayout.CENTER);
	}

	/**
	 * Sets the text with this panel detached as the field's action listener, then reattaches it; a
	 * field that had this panel registered once before the call still has it once afterwards.
	 */
	public void setText(JTextField comp, String str) {
		comp.removeActionListener(this);
		comp.setText(str);
		comp.addActionListener(this);
	}

	/**
	 * Sets the entries into the hashtable
	 * 
	 */
	public void setHashTableValues(String key, Object value) {
		// If the value is same as in the hashtable, do nothing.
		Object oldValue = getHashTableValues(key);
		// Equal values are ignored, so redisplaying a value does not re-enable Apply; for example,
		// storing Integer 20 under "BarGap" when 20 is already there returns here. Hashtable
		// values are exempt and are always stored again.
		if ((oldValue != null) && (value != null) && (oldValue.equals(value))) {
			if (!(oldValue instanceof Hashtable)) {
				return;
			}
		}
		if (m_hLabelPropertyTable == null) {
			m_hLabelPropertyTable = new HashtableEx();
		}
		// Change in one or more local properties. So enable
		// the Apply button to reflect the changes.
		if (m_Parent instanceof GraphCustomizer) {
			((GraphCustomizer) m_Parent).setApplyEnabled(true);
		}
		m_hLabelPropertyTable.put(key, value);
	}

	/**
	 * Loads the graph's current settings into the table and the widgets; it returns early with
	 * nothing loaded when either the detail object or the graph is null.
	 */
	public void initComponents() {
		if (m_Object == null)
			return;

		if ((m_GraphObject == null))
			return;

		// Section bounds appear in Double's default text form, so 2.5 shows as "2.5" and 10 shows
		// as "10.0".
		if (m_GraphObject instanceof HistogramGraph) {
			HistogramGraph aux = (HistogramGraph) m_GraphObject;
			double dVal = aux.getStartOfSection();
			setHashTableValues("StartSection", Double.valueOf(dVal));
			setText(StartOfSectionTextField, dVal + "");

			dVal = aux.getEndOfSection();
			setHashTableValues("EndSection", Double.valueOf(dVal));
			setText(EndOfSectionTextField, dVal + "");

			dVal = aux.getWidthOfSection();
			setHashTableValues("WidthSection", Double.valueOf(dVal));
			setText(WidthOfSectionTextField, dVal + "");
		}

		if (!(m_GraphObject instanceof HistogramGraph)
				&& m_GraphType != 16) {
			int nBarType = m_GraphObject.getBarType();
			setHashTableValues("BarType", Integer.valueOf(nBarType));
			// Map the bar type to its index in the combo box
			for (int i = 0; i < BAR_TYPES.length; i++) {
				if (BAR_TYPES[i] == nBarType) {
					nBarType = i;
					break;
				}
			}
			// A code not found in BAR_TYPES is used as the index unchanged; with the table
			// {0,1,2,3}, code and index coincide, so code 2 selects the third entry.
			barTypeChoice.setSelectedIndex(nBarType);
		}

		// Set the bar border
		AWTBorder barBorder = m_GraphObject.getBarBorder();
		if (barBorder != null) {
			int barBorderType = barBorder.getBorderType();
			// The combo index is the offset from AWTBorder.NONE; okClicked maps indexes 0 to 3
			// back to NONE, SIMPLE, RAISED and LOWERED, so the combo items must stay in that
			// order.
			int nBarBorderStyle = barBorderType - AWTBorder.NONE;
			setHashTableValues("BrStyle", Integer.valueOf(nBarBorderStyle));
			brStyleChoice.setSelectedIndex(nBarBorderStyle);

			int nLineWidth = barBorder.getBorderWidth();
			setHashTableValues("BrWidth", Integer.valueOf(nLineWidth));
			// Width n selects entry n-1, so width 3 selects the third entry; a width of zero or
			// less selects the first entry, while the table keeps the raw width.
			if (nLineWidth > 0) {
				brWidthChoice.setSelectedIndex(nLineWidth - 1);
			} else {
				brWidthChoice.setSelectedIndex(0);
			}

			setHashTableValues("BrColor", barBorder.getBorderColor());
			// The listener is detached while the color is set from code, so the change is not
			// routed through propertyChange; the table already holds this value.
			brColorButton.removePropertyChangeListener(this);
			brColorButton.setColor(barBorder.getBorderColor());
			brColorButton.addPropertyChangeListener(this);
		} else {
			// With no border on the graph, the defaults are style index 0, width 0 and white.
			brStyleChoice.setSelectedIndex(0);

			setHashTableValues("BrStyle", Integer.valueOf(0));
			brWidthChoice.setSelectedIndex(0);

			setHashTableValues("BrWidth", Integer.valueOf(0));
			setHashTableValues("BrColor", Color.white);
			brColorButton.removePropertyChangeListener(this);
			brColorButton.setColor(Color.white);
			brColorButton.addPropertyChangeListener(this);

		}

		// The bar transperancy
		m_oldBarTransperancy = m_GraphObject.getBarTransperancyInPercent();
		// Because the table is seeded first, any stateChanged raised by setValue finds an equal
		// value and is ignored.
		setHashTableValues("Transperancy",
				Integer.valueOf(m_oldBarTransperancy));
		TransperancySlider.setValue(m_oldBarTransperancy);

		// Gradient
		grVisible = m_GraphObject.getBarGradientVisible();
		grStyle = m_GraphObject.getBarGradientMode();
		grAngle = m_GraphObject.getBarGradientAngle();
		grExtent = m_GraphObject.getBarGradientExtent();

		// BarGapInPercent
		int gapPercent = m_GraphObject.getBarGapInPercent();
		setHashTableValues("BarGap", Integer.valueOf(gapPercent));
		setText(barGapTextField, gapPercent + "");

		// Remembered so okClicked can tell whether the user edited the width.
		m_oldBarWidth = m_GraphObject.getBarWidth();
		setHashTableValues("BarWidth", Integer.valueOf(m_oldBarWidth));
		barWidthTextField.setText(m_oldBarWidth + "");

		// A null tooltip leaves both the table and tooltipString untouched.
		String strTip = m_GraphObject.getBarTooltipText();
		if (strTip != null) {
			setHashTableValues("TooltipText", strTip);
			tooltipString = strTip;
		}

		// Bar colors
		totalBars = 0;
		// No copy is made here; theBarColorArray refers to the vector that getBarColors returned.
		theBarColorArray = m_GraphObject.getBarColors();
		if (theBarColorArray == null) {
			totalBars = 0;
		} else {
			totalBars = theBarColorArray.size();
		}

		// Hands the detail object to the graph once the settings have been loaded.
		m_GraphObject.setBarProperties(m_Object);
		// The widget updates above may have passed through listeners that enable Apply, so Apply
		// is switched off again to show that nothing has been edited yet.
		if (m_Parent instanceof GraphCustomizer) {
			((GraphCustomizer) m_Parent).setApplyEnabled(false);
		}
	}

	/**
	 * Removes the entry with the given key from the table.
	 */
	protected void removeEntryFromHashtable(Object key) {
		m_hLabelPropertyTable.remove(key);
	}

	/**
	 * Returns the entry from the internal property hashtable.
	 */
	public Object getHashTableValue(String key) {
		// Unlike getHashTableValues, this also returns null for a null key instead of looking that
		// key up.
		if ((m_hLabelPropertyTable == null) || (key == null)) {
			return null;
		}
		return m_hLabelPropertyTable.get(key);
	}

	
	/**
	 * Dispatches on the event source: each branch either opens a dialog or parses a field and
	 * stores the result, and a failed parse leaves the table unchanged.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == barColorButton) {
			// With no color rows there is nothing to edit, and BarColor.init reads the first row,
			// so the dialog is not opened.
			if (totalBars < 1)
				return;
			BarColor dlg = new BarColor(BarProperties.this, GraphCustomizer
					.getParentFrame(BarProperties.this));
			isBarColorChanged = false;
			// BarColor is modal, so show() returns only after it closes, and the flags checked
			// below describe this session.
			dlg.show();
			// isOkClicked reports that a color was changed in the dialog, not which button closed
			// it. isBarColorChanged is set only when OK closes it.
			if (dlg.isOkClicked() && isBarColorChanged) {
				bColorChanged = true;
				if (m_Parent instanceof GraphCustomizer) {
					((GraphCustomizer) m_Parent).setApplyEnabled(true);
				}
			}
		} else if (e.getSource() == grButton) {
			// Opens the gradient editor seeded with the current gradient fields; the fields change
			// only when the dialog reports OK, and because they are not in the table, Apply is
			// enabled here directly.
			GradientDialog grDlg = new GradientDialog(GraphCustomizer
					.getParentFrame(this), ResourceManager.getString(
					19,
					"LABEL_GRADIENT_DIALOG_TITLE"), false);
			grDlg.initComponents(grVisible, grStyle, grAngle, grExtent, null);
			grDlg.show();
			if (grDlg.isOkClicked()) {
				grVisible = grDlg.grVisible;
				grStyle = grDlg.grStyle;
				grAngle = grDlg.grAngle;
				grExtent = grDlg.grExtent;
				if (m_Parent instanceof GraphCustomizer) {
					((GraphCustomizer) m_Parent).setApplyEnabled(true);
				}
			}
		} else if (e.getSource() == barGapTextField) {
			int value = 0;
			try {
				// A non-number such as "" or "12a" throws NumberFormatException and leaves the
				// previous table entry in place.
				value = Integer.parseInt(barGapTextField.getText());
				setHashTableValues("BarGap", Integer.valueOf(value));
			} catch (NumberFormatException ex) {
			}
		} else if (e.getSource() == barWidthTextField) {
			int value = 0;
			try {
				value = Integer.parseInt(barWidthTextField.getText());
				setHashTableValues("BarWidth", Integer.valueOf(value));
			} catch (NumberFormatException ex) {
			}
		} else if (e.getSource() == StartOfSectionTextField) {
			Double section = null;
			try {
				// Section fields take decimals; for example, "0.25" stores Double 0.25 under
				// "StartSection".
				section = Double.parseDouble(StartOfSectionTextField.getText());
				setHashTableValues("StartSection", section);
			} catch (NumberFormatException ex) {
			}
		} else if (e.getSource() == EndOfSectionTextField) {
			Double section = null;
			try {
				section = Double.parseDouble(EndOfSectionTextField.getText());
				setHashTableValues("EndSection", section);
			} catch (NumberFormatException ex) {
			}
		} else if (e.getSource() == WidthOfSectionTextField) {
			Double section = null;
			try {
				section = Double.parseDouble(WidthOfSectionTextField.getText());
				setHashTableValues("WidthSection", section);
			} catch (NumberFormatException ex) {
			}
		}

		// A separate if rather than part of the chain above; in stand-alone mode barTooltipButton
		// is never created, so this branch is skipped.
		if ((!m_bStandAlone) && (e.getSource() == barTooltipButton)) {
			MacroEditor fe = new MacroEditor(GraphCustomizer
					.getParentFrame(this), tooltipString, m_GraphObject);
			fe.show();
			// Only a changed result replaces tooltipString and reaches the table.
			if (fe.isValueChanged()) {
				tooltipString = fe.getString();
				setHashTableValues("TooltipText", tooltipString);
			}
		}
	}

	/**
	 * Returns null while the table has not been created.
	 */
	public Object getHashTableValues(String Name) {
		return (m_hLabelPropertyTable == null ? null : m_hLabelPropertyTable
				.get(Name));
	}

	
	/**
	 * Swing raises one item event for the deselected entry and one for the selected entry; both
	 * store the current selection, and setHashTableValues drops the repeated store.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == barTypeChoice) {
			// The combo index becomes a bar type code; index 3, for example, stores BAR_TYPES[3].
			int barType = barTypeChoice.getSelectedIndex();
			setHashTableValues("BarType", Integer
					.valueOf(BarProperties.BAR_TYPES[barType]));
		} else if (e.getSource() == brWidthChoice) {
			// The thickness combo's selected item itself is stored, so its items must be Integer
			// values.
			setHashTableValues("BrWidth", ((Integer) brWidthChoice
					.getSelectedItem()));
		} else if (e.getSource() == brStyleChoice) {
			int nBrStyle = brStyleChoice.getSelectedIndex();
			setHashTableValues("BrStyle", Integer.valueOf(nBrStyle));
		}
	}

	/**
	 * Constructs the panel that displays various properties to be edited.
	 */
	public JPanel getGeneralProperties() {

		// Builds every widget, registers this panel as their listener and lays them out as
		// label/control pairs; it runs from init before initComponents, so the widgets hold their
		// construction defaults until initComponents fills them.
		JPanel aux = new JPanel() {
			static final long serialVersionUID = 1605460193700652034L;

			public Insets getInsets() {
				return new Insets(10, 10, 10, 10);
			}
		};
		aux.setLayout(new BorderLayout(3, 3));
		aux.setBorder(BorderFactory
				.createLineBorder(Color.black));

		barColorButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		barColorButton.addActionListener(this);

		// Labels are painted at the major ticks every 25 steps; tick marks themselves are not
		// drawn, because setPaintTicks is never called.
		TransperancySlider = new JSlider(JSlider.HORIZONTAL, FPS_MIN, FPS_MAX,
				FPS_INIT);
		TransperancySlider.setMajorTickSpacing(25);
		TransperancySlider.setMinorTickSpacing(10);
		TransperancySlider.setPaintLabels(true);
		TransperancySlider.addChangeListener(this);

		// Items are added in BAR_TYPES order, so index i means BAR_TYPES[i].
		barTypeChoice = new JComboBox();// readonly
		barTypeChoice.addItem(ResourceManager.getString(
				19, "LABEL_BAR_TYPE_BAR"));
		barTypeChoice.addItem(ResourceManager.getString(
				19, "LABEL_BAR_TYPE_PYRAMID"));
		barTypeChoice.addItem(ResourceManager.getString(
				19, "LABEL_BAR_TYPE_CYLINDER"));
		barTypeChoice.addItem(ResourceManager.getString(
				19, "LABEL_BAR_TYPE_CONE"));
		barTypeChoice.addItemListener(this);

		// Items follow the order in which okClicked maps indexes back to AWTBorder types: none,
		// simple, raised, lowered.
		brStyleChoice = new JComboBox();// readonly
		brStyleChoice.addItem(ResourceManager.getString(
				19, "LABEL_BORDER_NONE"));
		brStyleChoice.addItem(ResourceManager.getString(
				19, "LABEL_BORDER_SIMPLE"));
		brStyleChoice.addItem(ResourceManager.getString(
				19, "LABEL_BORDER_RAISED"));
		brStyleChoice.addItem(ResourceManager.getString(
				19, "LABEL_BORDER_LOWERED"));
		brStyleChoice.addItemListener(this);

		brWidthChoice = new LineThicknessComboBox(5);
		brWidthChoice.addItemListener(this);

		brColorButton = new ColorChooser();
		brColorButton.getColorPalette().setNoColorVisible(false);
		brColorButton.addPropertyChangeListener(this);

		// For gradient setting of bar colors
		grButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		grButton.addActionListener(this);

		barGapTextField = new JTextField(15);
		barGapTextField.setDocument(new NumericDocument(false, true, 3, 0));
		new DocumentHandler(barGapTextField);
		barGapTextField.addActionListener(this);
		// The parent panel also receives this field's key events, so the parent must implement
		// KeyListener or the cast throws ClassCastException during construction.
		barGapTextField.addKeyListener((KeyListener) m_Parent);

		barWidthTextField = new JTextField(15);
		barWidthTextField.setDocument(new NumericDocument(false, 10));
		new DocumentHandler(barWidthTextField);
		barWidthTextField.addActionListener(this);
		barWidthTextField.addKeyListener((KeyListener) m_Parent);

		// In stand-alone mode the tooltip button stays null.
		if (!m_bStandAlone) {
			barTooltipButton = new JButton(
					GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
			barTooltipButton.addActionListener(this);
		}
		String temp;
		int ans;
		ans = 10;
		if (m_GraphObject instanceof HistogramGraph) {
			ans = 13;
		}
		JPanel generalPane1 = new JPanel();
		JPanel generalPane2 = new JPanel();
		JPanel generalPane3 = new JPanel();
		JPanel generalPane4 = new JPanel();
		generalPane2.setLayout(new ExGridLayout(0, 2, 3, 3));
		generalPane3.setLayout(new ExGridLayout(0, 2, 3, 3));
		generalPane4.setLayout(new ExGridLayout(0, 2, 3, 3));

		// Histograms get the three section rows at the top of the first grid; for other graphs
		// these fields stay null.
		if (m_GraphObject instanceof HistogramGraph) {
			StartOfSectionTextField = new JTextField(15);
			StartOfSectionTextField.setDocument(new NumericDocument(true, true,
					10, 10));
			new DocumentHandler(StartOfSectionTextField);
			StartOfSectionTextField.addActionListener(this);
			StartOfSectionTextField.addKeyListener((KeyListener) m_Parent);
			EndOfSectionTextField = new JTextField(15);
			EndOfSectionTextField.setDocument(new NumericDocument(true, true,
					10, 10));
			new DocumentHandler(EndOfSectionTextField);
			EndOfSectionTextField.addActionListener(this);
			EndOfSectionTextField.addKeyListener((KeyListener) m_Parent);
			WidthOfSectionTextField = new JTextField(15);
			WidthOfSectionTextField.setDocument(new NumericDocument(true, true,
					10, 10));
			WidthOfSectionTextField.addActionListener(this);
			WidthOfSectionTextField.addKeyListener((KeyListener) m_Parent);
			new DocumentHandler(WidthOfSectionTextField);

			// Start of section
			generalPane2.add(new JLabel(ResourceManager.getString(
					19, "LABEL_START_OF_SECTION"),
					SwingConstants.LEFT));
			generalPane2.add(StartOfSectionTextField);
			// End of section
			generalPane2.add(new JLabel(ResourceManager.getString(
					19, "LABEL_END_OF_SECTION"),
					SwingConstants.LEFT));
			generalPane2.add(EndOfSectionTextField);
			// Width of section
			generalPane2.add(new JLabel(ResourceManager.getString(
					19, "LABEL_WIDTH_OF_SECTION"),
					SwingConstants.LEFT));
			generalPane2.add(WidthOfSectionTextField);
		}

		// bar type choice
		if (!(m_GraphObject instanceof HistogramGraph)
				&& m_GraphType != 16) {
			// The bar type row is shown only under the same condition that initComponents and
			// okClicked check: not a histogram and graph type not 16.
			temp = ResourceManager.getString(ResourceManager.GRAPHEX,
					"LABEL_BAR_TYPE");
			generalPane2.add(new JLabel(temp, SwingConstants.LEFT));
			generalPane2.add(barTypeChoice);

		}
		// bar color panel.
		temp = ResourceManager.getString(ResourceManager.GRAPHEX,
				"LABEL_BAR_COLOR");
		generalPane2.add(new JLabel(temp, SwingConstants.LEFT));
		generalPane2.add(barColorButton);

		// Transperancy slider
		temp = ResourceManager.getString(ResourceManager.GRAPHEX,
				"LABEL_BAR_TRANSPERANCY");
		generalPane3.add(new JLabel(temp, SwingConstants.LEFT));
		generalPane3.add(TransperancySlider);

		// border style
		temp = ResourceManager.getString(ResourceManager.GRAPHEX,
				"LABEL_BAR_BR_STYLE");
		generalPane4.add(new JLabel(temp, SwingConstants.LEFT));
		generalPane4.add(brStyleChoice);
		// border width
		temp = ResourceManager.getString(ResourceManager.GRAPHEX,
				"LABEL_BAR_BR_WIDTH");
		generalPane4.add(new JLabel(temp, SwingConstants.LEFT));
		generalPane4.add(brWidthChoice);
		// border color
		temp = ResourceManager.getString(ResourceManager.GRAPHEX,
				"LABEL_BAR_BR_COLOR");
		generalPane4.add(new JLabel(temp, SwingConstants.LEFT));
		generalPane4.add(brColorButton);

		// gradient
		temp = ResourceManager.getString(ResourceManager.GRAPHEX,
				"LABEL_BAR_GRADIENT");
		generalPane4.add(new JLabel(temp, SwingConstants.LEFT));
		generalPane4.add(grButton);

		// Gap in precent
		temp = ResourceManager.getString(ResourceManager.GRAPHEX,
				"LABEL_BAR_BAR_GAP_PERCENT");
		generalPane4.add(new JLabel(temp, SwingConstants.LEFT));
		generalPane4.add(barGapTextField);

		// Bar width
		temp = ResourceManager.getString(ResourceManager.GRAPHEX,
				"LABEL_BAR_BAR_WIDTH");
		generalPane4.add(new JLabel(temp, SwingConstants.LEFT));
		generalPane4.add(barWidthTextField);

		// Tooltip
		if (!m_bStandAlone) {
			temp = ResourceManager.getString(ResourceManager.GRAPHEX,
					"LABEL_BAR_TOOLTIP_TEXT");
			generalPane4.add(new JLabel(temp, SwingConstants.LEFT));
			generalPane4.add(barTooltipButton);
		}

		// The three grids stack vertically, and the left-aligned FlowLayout around them keeps them
		// at their preferred size instead of stretching them to the panel's width.
		generalPane1.setLayout(new BoxLayout(generalPane1, BoxLayout.Y_AXIS));
		generalPane1.add(generalPane2);
		generalPane1.add(generalPane3);
		generalPane1.add(generalPane4);

		JPanel generalPane = new JPanel();
		generalPane.setLayout(new FlowLayout(FlowLayout.LEFT));
		generalPane.add(generalPane1);
		aux.add(generalPane, BorderLayout.CENTER);

		return aux;
	}

	
	public void propertyChange(PropertyChangeEvent evt) {
		// Only border color changes reach the table from this listener.
		if (evt.getSource() == brColorButton) {
			setHashTableValues("BrColor", brColorButton.getColor());
		}
	}

	/**
	 * Records the stand alone flag, then builds the view as the three argument constructor does.
	 */
	public BarProperties(JPanel parent, BarGraph graph,
			GraphBarDetail graphObject, boolean bStandAlone) {
		this.m_GraphObject = graph;
		this.m_Object = graphObject;
		this.m_Parent = parent;
		m_GraphType = m_GraphObject.getGraphType();
		// Must come before init(), because getGeneralProperties reads the flag while building the
		// widgets.
		m_bStandAlone = bStandAlone;
		init();
	}

	/**
	 * Updates the local property settings to the graph model.
	 * 
	 * @return boolean If <code>true</code> then Data Set selection needs to be
	 * reset.
	 */
	
	public boolean okClicked() {
		// Copies the table to the graph and returns true only when the bar width differs from the
		// width initComponents read; if 10 was read and 12 entered, the width is set to 12 and
		// true is returned, while entering 10 again returns false.
		boolean bRefreshSelection = false;

		if (m_Object == null) {
			return false;
		}

		int value = 0;
		Integer width = null;
		Object tableValue = m_hLabelPropertyTable.get("Transperancy");
		try {
			// Table entries are unboxed straight into ints, so they must be present and hold
			// Integers, as initComponents makes sure.
			value = (Integer) tableValue;
			m_GraphObject.setBarTransperancyInPercent(value);
		} catch (NumberFormatException ex) {
		}

		if (!(m_GraphObject instanceof HistogramGraph)
				&& m_GraphType != 16) {

			Object barTypeValue = m_hLabelPropertyTable.get("BarType");
			// "BarType" is put into the table only for graphs that pass this same check.
			int nBarType = (Integer) barTypeValue;
			m_GraphObject.setBarType(nBarType);
		}

		// A new border is built from the table on every apply rather than editing the graph's
		// current border.
		AWTBorder barBorder = new AWTBorder();

		Object borderValue = m_hLabelPropertyTable.get("BrStyle");
		int nBarBorderStyle = (Integer) borderValue;
		// Indexes 0 to 3 map to NONE, SIMPLE, RAISED and LOWERED; any other index leaves
		// setBorderType uncalled on the new border.
		if (nBarBorderStyle == 0) {
			barBorder.setBorderType(AWTBorder.NONE);

		} else if (nBarBorderStyle == 1) {
			barBorder.setBorderType(AWTBorder.SIMPLE);

		} else if (nBarBorderStyle == 2) {
			barBorder.setBorderType(AWTBorder.RAISED);

		} else if (nBarBorderStyle == 3) {
			barBorder.setBorderType(AWTBorder.LOWERED);

		}
		borderValue = m_hLabelPropertyTable.get("BrWidth");

		try {
			width = (Integer) borderValue;
			barBorder.setBorderWidth(width);
		} catch (NumberFormatException ex) {
		}

		// A missing or non-Color entry leaves the new border's color unset.
		Object brColor = m_hLabelPropertyTable.get("BrColor");
		if (brColor instanceof Color) {
			barBorder.setBorderColor((Color) brColor);
		}
		m_GraphObject.setBarBorder(barBorder);

		// The gradient fields are written on every apply, whether or not they were edited.
		m_GraphObject.setBarGradientVisible(grVisible);
		m_GraphObject.setBarGradientMode(grStyle);
		m_GraphObject.setBarGradientAngle(grAngle);
		m_GraphObject.setBarGradientExtent(grExtent);

		if (m_GraphObject instanceof HistogramGraph) {
			Object sectionValue = m_hLabelPropertyTable.get("StartSection");
			Double section;
			try {
				section = (Double) sectionValue;
				((HistogramGraph) m_GraphObject).setStartOfSection(section
						.doubleValue());
			} catch (NumberFormatException ex) {
			}
			sectionValue = m_hLabelPropertyTable.get("EndSection");
			try {
				section = (Double) sectionValue;
				((HistogramGraph) m_GraphObject)
						.setEndOfSection(section.doubleValue());
			} catch (NumberFormatException ex) {
			}
			sectionValue = m_hLabelPropertyTable.get("WidthSection");
			try {
				section = (Double) sectionValue;
				((HistogramGraph) m_GraphObject).setWidthOfSection(section
						.doubleValue());
			} catch (NumberFormatException ex) {
			}
		}

		// Gap between two bars
		tableValue = m_hLabelPropertyTable.get("BarGap");
		try {
			value = (Integer) tableValue;
			m_GraphObject.setBarGapInPercent(value);
		} catch (NumberFormatException ex) {
		}

		tableValue = m_hLabelPropertyTable.get("BarWidth");
		try {
			value = (Integer) tableValue;
			// The width is set only when it changed; the returned flag tells the caller to reset
			// the data set selection.
			if (m_oldBarWidth != value) {
				bRefreshSelection = true;
				m_GraphObject.setBarWidth(value);
			}
		} catch (NumberFormatException ex) {
		}

		// Without a tooltip entry, the graph's tooltip is left as it was.
		Object strTip = m_hLabelPropertyTable.get("TooltipText");
		if (strTip != null) {
			m_GraphObject.setBarTooltipText(strTip.toString());
		}

		// Apply the colors chosen in the bar color dialog
		if (bColorChanged) {
			// Passes the vector that was taken from the color dialog when OK closed it.
			m_GraphObject.setBarColors(theBarColorArray);
		}
		// All edits have been applied, so Apply is turned off.
		if (m_Parent instanceof GraphCustomizer) {
			((GraphCustomizer) m_Parent).setApplyEnabled(false);
		}
		return bRefreshSelection;
	}

	/**
	 * This dialog allows the user to set colors.
	 */
	static class BarColor extends JDialog implements ActionListener,
			ItemListener, KeyListener, PropertyChangeListener {
		JButton okButton;

		static final long serialVersionUID = 6970335604448084073L;
		ColorChooser barCButton;
		/**
		 * Copy of the owner's color vector; its RowInfo entries are the same objects, so color
		 * edits show up in the owner's rows at once.
		 */
		Vector tempBarColors;

		/**
		 * Colors captured when the dialog opens, indexed like tempBarColors; restoreColors writes
		 * them back.
		 */
		Color[] origBarColors;

		JButton cancelButton;

		/**
		 * Set when a picked color differs from its row's color; cleared by restoreColors.
		 */
		boolean OkClicked;
		JComboBox barNoChoice;
		private final BarProperties barProperties;
		/**
		 * Row currently shown in the color picker.
		 */
		RowInfo rowObj = null;

		/**
		 * Constructor.
		 */
		public BarColor(BarProperties barProperties, Dialog d) {
			// Both constructors create a modal, fixed-size dialog that is disposed on close; they
			// differ only in the owner type.
			super(d, ResourceManager.getString(ResourceManager.GRAPHEX,
					"LABEL_BAR_COLOR_DIALOG_TITLE"), true);
			this.barProperties = barProperties;
			OkClicked = false;
			rowObj = null;
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			setResizable(false);
			addKeyListener(this);
			init();
		}

		public BarColor(BarProperties barProperties, Frame f) {
			super(f, ResourceManager.getString(ResourceManager.GRAPHEX,
					"LABEL_BAR_COLOR_DIALOG_TITLE"), true);
			this.barProperties = barProperties;
			OkClicked = false;
			rowObj = null;
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			setResizable(false);
			addKeyListener(this);
			init();
		}

		public void keyReleased(KeyEvent e) {
		}

		
		/**
		 * Registered on the dialog and on both buttons, so Escape works whichever of them has
		 * focus.
		 */
		public void keyPressed(KeyEvent ke) {
			// Escape closes the dialog and puts the colors back, as Cancel does.
			if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
				restoreColors();
				dispose();
			}
		}

		
		public void itemStateChanged(ItemEvent e) {
			if (e.getSource() == barNoChoice) {
				// Combo index i selects row i, which is labelled i+1; choosing "3" shows the color
				// of row 2, and a null row shows white.
				int idx = barNoChoice.getSelectedIndex();
				rowObj = (RowInfo) tempBarColors.elementAt(idx);
				if (rowObj != null) {
					barCButton.removePropertyChangeListener(this);
					barCButton.setColor(rowObj.color);
					barCButton.addPropertyChangeListener(this);
				} else {
					barCButton.removePropertyChangeListener(this);
					barCButton.setColor(Color.white);
					barCButton.addPropertyChangeListener(this);
				}
			}

		}

		
		public void keyTyped(KeyEvent e) {
		}

		/**
		 * Whether the user has changed a bar color.
		 */
		public boolean isOkClicked() {
			return OkClicked;
		}

		
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getSource() == barCButton) {
				Color brColor = barCButton.getColor();
				int idx = barNoChoice.getSelectedIndex();
				// Writes the picked color into the row selected in the combo; an equal color is
				// ignored, so OkClicked stays as it was.
				rowObj = (RowInfo) tempBarColors.elementAt(idx);
				if (!(rowObj.color.equals(brColor))) {
					rowObj.color = brColor;
					OkClicked = true;
				}
			}

		}

		/**
		 * Displays the dialog to the user.
		 */
		public void show() {
			if (barProperties.totalBars < 1) {
				dispose();
			}
			// Centers a 230 by 170 window on the screen; on a 1920 by 1080 screen it lands at x
			// 845, y 455.
			Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension frameDim = new Dimension(230, 170);

			setBounds((screenDim.width - frameDim.width) / 2,
					(screenDim.height - frameDim.height) / 2, frameDim.width,
					frameDim.height);
			// The dialog is modal, so this call blocks until the dialog closes.
			super.show();
		}

		
		public void actionPerformed(ActionEvent ae) {
			if (ae.getSource() == okButton) {
				// OK sets the owner's flag and gives it its own copy of the row vector; the rows
				// inside it keep the edited colors.
				barProperties.isBarColorChanged = true;
				barProperties.theBarColorArray = (Vector) tempBarColors.clone();
				dispose();
			} else if (ae.getSource() == cancelButton) {
				restoreColors();
				dispose();
			}
		}

		private void restoreColors() {
			// Writes each saved color back into the shared rows, which undoes the edits in the
			// owner's vector too; clearing OkClicked makes the owner's check fail.
			for (int i = 0; i < origBarColors.length; i++) {
				RowInfo r = (RowInfo) tempBarColors.elementAt(i);
				if (r != null)
					r.color = origBarColors[i];
			}
			OkClicked = false;
		}

		/**
		 * Initializes the dialog components and UI.
		 */
		public void init() {
			JPanel aux = new JPanel() {
				static final long serialVersionUID = -2198166688065817896L;

				// Return the insets
				public Insets getInsets() {
					return new Insets(5, 5, 5, 5);
				}
			};
			aux.setLayout(new BorderLayout(3, 3));
			barNoChoice = new JComboBox();
			tempBarColors = new Vector();
			// Combo entries are labelled 1 to totalBars, one per color row.
			for (int colorPreset = 1; colorPreset <= barProperties.totalBars; colorPreset++) {
				barNoChoice.addItem(colorPreset + "");
			}
			// The copy shares the owner's entries, so Cancel puts their colors back.
			tempBarColors = (Vector) barProperties.theBarColorArray.clone();
			// The snapshot has one slot per row; a null row leaves its slot null, and
			// restoreColors skips that row.
			origBarColors = new Color[tempBarColors.size()];
			for (int i = 0; i < origBarColors.length; i++) {
				RowInfo r = (RowInfo) tempBarColors.elementAt(i);
				if (r != null)
					origBarColors[i] = r.color;
			}
			// Closing from the title bar puts the colors back too: only OK keeps them.
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent we) {
					restoreColors();
				}
			});
			barCButton = new ColorChooser();
			barCButton.getColorPalette().setNoColorVisible(false);
			barCButton.addPropertyChangeListener(this);
			barNoChoice.addItemListener(this);
			barNoChoice.setSelectedIndex(0);
			JPanel centerPanel = new JPanel();
			centerPanel.setBorder(BorderFactory.createCompoundBorder(
					new TitledBorder(new LineBorder(Color.black),
							ResourceManager.getString(
									19,
									"LABEL_BAR_COLOR")),
					BorderFactory.createEmptyBorder(5, 10, 10, 10)));
			centerPanel.setLayout(new GridLayout(2, 2, 0, 3));
			centerPanel
					.add(new JLabel(
							ResourceManager
									.getString(19,
											"LABEL_BAR_COLOR_DIALOG_INDEX"),
							SwingConstants.LEFT));
			centerPanel.add(barNoChoice);
			centerPanel.add(new JLabel(ResourceManager.getString(
					19,
					"LABEL_BAR_COLOR_DIALOG_COLOR"), SwingConstants.LEFT));
			centerPanel.add(barCButton);

			JPanel southPanel = new JPanel();
			southPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
			okButton = new JButton(GRFCommandNameList.VIEW_NAME_OK);
			okButton.setMnemonic('O');
			okButton.addActionListener(this);
			okButton.addKeyListener(this);
			cancelButton = new JButton(GRFCommandNameList.VIEW_NAME_CANCEL);
			cancelButton.setMnemonic('C');
			cancelButton.addActionListener(this);
			cancelButton.addKeyListener(this);
			southPanel.add(okButton);
			southPanel.add(cancelButton);
			aux.add(centerPanel, BorderLayout.CENTER);
			aux.add(southPanel, BorderLayout.SOUTH);
			getContentPane().setLayout(new BorderLayout(5, 5));
			getContentPane().add(aux, BorderLayout.CENTER);
			// pack sizes the dialog here, but show() later replaces the size with fixed bounds.
			pack();
			// Loads row 0 into the picker directly: the combo already had entry 0 selected as soon
			// as it was filled, so setSelectedIndex(0) raised no item event. This step needs at
			// least one row.
			rowObj = (RowInfo) tempBarColors.elementAt(0);
			barCButton.removePropertyChangeListener(this);
			barCButton.setColor(rowObj.color);
			barCButton.addPropertyChangeListener(this);

		}
	}
}
