/*
 * Builds a Swing panel of controls for a doughnut graph's color, transparency, border, gradient,
 * tooltip, width, depth, height, hole size and start angle, and stages most edits in a key/value
 * table instead of writing them to the graph at once. initComponents must run after construction
 * to copy the graph's current values into the table and the controls; listener callbacks then
 * overwrite table entries as the user edits. okClicked walks the table and pushes each recognised
 * key into the DoughnutGraph, along with the gradient fields and, once a slice color has been
 * changed, the color vector. Slice colors are edited in the nested modal DoughnutColor dialog,
 * which shares RowInfo objects with this panel's color vector.
 */
package com.cydevia.graphx;

import com.cydevia.common.HashtableEx;
import com.cydevia.common.ResourceManager;
import com.cydevia.data.dataviewer.DocumentHandler;
import com.cydevia.data.dataviewer.NumericDocument;
import com.cydevia.editors.ColorChooser;
import com.cydevia.editors.ExGridLayout;
import com.cydevia.graphx.doughnut.DoughnutGraph;
import com.cydevia.graphx.doughnut.GraphDonutDetail;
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
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Class for doughnut properties.
 * 
 */

public class DoughnutProperties extends JPanel implements ActionListener, ItemListener, PropertyChangeListener, ChangeListener {

	static final long serialVersionUID = 8374599343647491279L;

	/**
	 * The graph whose properties are read by initComponents and written by okClicked.
	 */
	DoughnutGraph m_GraphObject;
	/**
	 * Only checked for null: initComponents then does nothing and okClicked returns false.
	 */
	GraphDonutDetail m_Object;
	/**
	 * When it is a GraphCustomizer, staging a change enables its Apply button, and loading or
	 * committing disables it again; it must also implement KeyListener, since the width and depth
	 * fields cast it to one.
	 */
	JPanel m_Parent;
	/**
	 * When true, no tooltip button or label is built and tooltip actions are skipped.
	 */
	private boolean m_bStandAlone = false;

	/**
	 * Hashtable which stores the property name as a key and property value as a
	 * value
	 */
	protected HashtableEx m_hLabelPropertyTable;
	/**
	 * Number of slice colors loaded by initComponents; the color button opens its dialog only when
	 * this is at least 1.
	 */
	int totalColors = 0;
	/**
	 * Set by the color dialog's OK button; okClicked decides on bColorChanged instead.
	 */
	boolean isColorChanged = false;
	/**
	 * Per-slice RowInfo entries from the graph; the color dialog clones this vector but edits the
	 * same RowInfo objects, and its OK button replaces this reference with its clone.
	 */
	public Vector theColorArray = null;

	/**
	 * Transparency percent as loaded by initComponents.
	 */
	int m_oldTransperancy;

	// Gradient Dialog Elements
	boolean grVisible;
	/**
	 * Gradient settings live in these fields, not in the table: initComponents loads them, the
	 * gradient dialog replaces them on OK, and okClicked writes all four back on every commit.
	 */
	int grStyle;
	int grAngle;
	int grExtent;

	int maxValue;
	int minValue;
	/**
	 * Last tooltip text taken from the graph or the macro editor; passed to the editor as its
	 * starting text.
	 */
	String tooltipString;

	// Components
	JButton ColorButton;
	JCheckBox brVisible;

	ColorChooser brColorButton;
	LineThicknessComboBox lineThicknessCMB;
	JButton grButton, TooltipButton;
	JSlider TransperancySlider;
	JTextField WidthTF, DepthTF;
	JSpinner HeightSpinner, HoleSizeSpinner, StartAngleSpinner;

	// Constants
	static final int FPS_MIN = 0;
	/**
	 * Bounds and start value of the transparency slider, in percent.
	 */
	static final int FPS_MAX = 100;
	static final int FPS_INIT = 50;

	/**
	 * General properties panel.
	 */
	JPanel generalPanel;

	/**
	 * Creates new form DoughnutProperties
	 */
	public DoughnutProperties(JPanel parentContainer, DoughnutGraph graphObj, GraphDonutDetail objRef) {
		// init builds the controls with listeners attached but leaves them at defaults until
		// initComponents is called.
		m_GraphObject = graphObj;
		m_Object = objRef;
		m_Parent = parentContainer;
		init();
	}

	public DoughnutProperties(JPanel parentContainer, DoughnutGraph graphObj, GraphDonutDetail objRef, boolean bStandAlone) {
		// Records the standalone flag before building, so the tooltip controls follow it.
		m_GraphObject = graphObj;
		m_Object = objRef;
		m_Parent = parentContainer;
		m_bStandAlone = bStandAlone;
		init();
	}

	// This property is used to differentiate between color change in this
	// dialog or Donut Color Property dialog
	private boolean bColorChanged = false;

	/** This method is called from within the constructor to initialize the form. */
	public void init() {

		// Generating layout for the dailog
		JPanel mainPanel = new JPanel() {
			static final long serialVersionUID = 3154513171884846502L;

			public Insets getInsets() {
				return new Insets(0, 0, 0, 0);
			}
		};
		mainPanel.setLayout(new BorderLayout(3, 3));

		// Create hashtable
		m_hLabelPropertyTable = new HashtableEx();

		generalPanel = getGeneralProperties();

		// Add general panel to the main panel
		mainPanel.add(generalPanel, BorderLayout.CENTER);

		// Generate Layout
		setLayout(new BorderLayout());
		add(mainPanel, BorderLayout.CENTER);

	}

	/* This method returns design panel with all the properties */
	public JPanel getGeneralProperties() {

		// Generate layout
		JPanel mainPanel = new JPanel()

		{
			static final long serialVersionUID = 1605460193700652034L;

			public Insets getInsets() {
				return new Insets(10, 10, 10, 10);
			}
		};
		mainPanel.setLayout(new BorderLayout(3, 3));
		mainPanel.setBorder(BorderFactory.createLineBorder(Color.black));

		// Making its components ready

		// Elements for Color dialog ready to use with JButton
		ColorButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		// Clicks open the DoughnutColor dialog in actionPerformed.
		ColorButton.addActionListener(this);

		// Transperancy slider
		TransperancySlider = new JSlider(JSlider.HORIZONTAL, FPS_MIN, FPS_MAX, FPS_INIT);
		// With labels painted, the 0 to 100 range is labelled every 25: 0, 25, 50, 75 and 100.
		TransperancySlider.setMajorTickSpacing(25);
		TransperancySlider.setMinorTickSpacing(10);
		TransperancySlider.setPaintLabels(true);
		// Every slider move is staged under "Transperancy" through stateChanged.
		TransperancySlider.addChangeListener(this);

		// Border Visible checkbox
		brVisible = new JCheckBox();
		// itemStateChanged stages the checkbox state under "BrVisible".
		brVisible.addItemListener(this);

		// Line Thickness Combo Box
		lineThicknessCMB = new LineThicknessComboBox(5);
		// itemStateChanged stages the selected item, cast to Integer, under "BrWidth".
		lineThicknessCMB.addItemListener(this);

		// Make color chooser button ready
		brColorButton = new ColorChooser();

		// don't display the no-color button
		brColorButton.getColorPalette().setNoColorVisible(false);
		// propertyChange stages the chosen border color under "BrColor".
		brColorButton.addPropertyChangeListener(this);

		// Gradient Button
		grButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		// Opens the gradient dialog seeded with the four gradient fields.
		grButton.addActionListener(this);

		// Width
		WidthTF = new JTextField(15);
		WidthTF.setDocument(new NumericDocument(false, 10));
		new DocumentHandler(WidthTF);
		// Only the action event fired by Enter copies the text into the table; typed text never
		// confirmed with Enter is not staged.
		WidthTF.addActionListener(this);
		// The cast requires the parent container to implement KeyListener; otherwise construction
		// fails with a ClassCastException.
		WidthTF.addKeyListener((KeyListener) m_Parent);

		// Depth
		DepthTF = new JTextField(15);
		DepthTF.setDocument(new NumericDocument(false, 5));
		new DocumentHandler(DepthTF);
		DepthTF.addActionListener(this);
		DepthTF.addKeyListener((KeyListener) m_Parent);

		// Hole Size
		Integer holeSizeVal = new Integer(50);
		Integer holeSizeMin = new Integer(10);
		Integer holeSizeMax = new Integer(90);
		Integer holeSizeStep = new Integer(5);
		// Hole size spins from 10 to 90 in steps of 5, starting at 50, and is labelled as a
		// percent.
		SpinnerNumberModel holeSizeModel = new SpinnerNumberModel(holeSizeVal, holeSizeMin, holeSizeMax, holeSizeStep);
		HoleSizeSpinner = new JSpinner(holeSizeModel);
		HoleSizeSpinner.addChangeListener(this);
		HoleSizeSpinner.setPreferredSize(new Dimension(50, 20));

		// Height
		Integer heightVal = new Integer(50);
		Integer heightMin = new Integer(0);
		Integer heightMax = new Integer(200);
		Integer heightStep = new Integer(10);
		// Height spins from 0 to 200 in steps of 10 and is labelled as a percent of width.
		SpinnerNumberModel heightModel = new SpinnerNumberModel(heightVal, heightMin, heightMax, heightStep);
		HeightSpinner = new JSpinner(heightModel);
		HeightSpinner.addChangeListener(this);
		HeightSpinner.setPreferredSize(new Dimension(50, 20));

		// Start Angle
		Integer startAngleVal = new Integer(0);
		Integer startAngleMin = new Integer(0);
		Integer startAngleMax = new Integer(360);
		Integer startAngleStep = new Integer(10);
		// Start angle spins from 0 to 360 degrees in steps of 10.
		SpinnerNumberModel startAngleModel = new SpinnerNumberModel(startAngleVal, startAngleMin, startAngleMax,
				startAngleStep);
		StartAngleSpinner = new JSpinner(startAngleModel);
		StartAngleSpinner.addChangeListener(this);
		StartAngleSpinner.setPreferredSize(new Dimension(50, 20));

		// Tooltip
		if (!m_bStandAlone) {
			// Built only when embedded; in standalone mode TooltipButton stays null.
			TooltipButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
			TooltipButton.addActionListener(this);
		}
		// Construct sub panels
		JPanel mainPanelPart1 = new JPanel(); // Container

		JPanel ColorsPanel = new JPanel();
		JPanel TransperancyPanel = new JPanel();
		JPanel GradientPanel = new JPanel();

		// Setting the layout
		ColorsPanel.setLayout(new ExGridLayout(0, 2, 3, 3));
		TransperancyPanel.setLayout(new ExGridLayout(0, 2, 3, 3));
		GradientPanel.setLayout(new ExGridLayout(0, 2, 3, 3));

		// Now adding as per requirement

		// For Colors
		ColorsPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,
				"LABEL_DOUGHNUT_COLOR"), JLabel.LEFT));
		ColorsPanel.add(ColorButton);

		// For Transperancy
		TransperancyPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,
				"LABEL_DOUGHNUT_TRANSPERANCY"), JLabel.LEFT));
		TransperancyPanel.add(TransperancySlider);

		// For Gradient
		GradientPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,
				"LABEL_DOUGHNUT_BR_VISIBLE"), JLabel.LEFT));
		// This panel also holds the border, gradient, tooltip, depth, width, height, hole size and
		// start angle rows, each added as a label followed by its control.
		GradientPanel.add(brVisible);
		GradientPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_DOUGHNUT_BR_WIDTH"),
				JLabel.LEFT));
		GradientPanel.add(lineThicknessCMB);
		GradientPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_DOUGHNUT_BR_COLOR"),
				JLabel.LEFT));
		GradientPanel.add(brColorButton);
		GradientPanel.add(new JLabel(ResourceManager
				.getString(19, "LABEL_DOUGHNUT_GRADIENT"), JLabel.LEFT));
		GradientPanel.add(grButton);
		// The tooltip row appears only when the button was built above.
		if (!m_bStandAlone) {
			GradientPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,
					"LABEL_DOUGHNUT_TOOLTIP_TEXT"), JLabel.LEFT));
			GradientPanel.add(TooltipButton);
		}
		GradientPanel.add(new JLabel(
				ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_DOUGHNUT_DEPTH"),
				JLabel.LEFT));
		GradientPanel.add(DepthTF);
		GradientPanel.add(new JLabel(
				ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_DOUGHNUT_WIDTH"),
				JLabel.LEFT));
		GradientPanel.add(WidthTF);
		// Height, hole size and start angle each put their spinner and unit label in one row
		// panel, which is added as a single control after its label.
		JPanel heightPanel = new JPanel();
		heightPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		heightPanel.add(HeightSpinner);
		heightPanel.add(new JLabel(
				ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_PERCENT_OF_WIDTH")));
		GradientPanel.add(new JLabel(ResourceManager
				.getString(19, "LABEL_DOUGHNUT_HEIGHT"), JLabel.LEFT));
		GradientPanel.add(heightPanel);
		JPanel holeSizePanel = new JPanel();
		holeSizePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		holeSizePanel.add(HoleSizeSpinner);
		holeSizePanel.add(new JLabel(
				ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_PERCENT")));
		GradientPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,
				"LABEL_DOUGHNUT_HOLE_SIZE"), JLabel.LEFT));
		GradientPanel.add(holeSizePanel);
		JPanel startAnglePanel = new JPanel();
		startAnglePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		startAnglePanel.add(StartAngleSpinner);
		startAnglePanel.add(new JLabel(
				ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_DEGREES")));
		GradientPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,
				"LABEL_DOUGHNUT_START_ANGLE"), JLabel.LEFT));
		GradientPanel.add(startAnglePanel);

		// Adding all the panels to masterpanel
		mainPanelPart1.setLayout(new BoxLayout(mainPanelPart1, BoxLayout.Y_AXIS));
		mainPanelPart1.add(ColorsPanel);
		mainPanelPart1.add(TransperancyPanel);
		mainPanelPart1.add(GradientPanel);

		// The left-aligned FlowLayout keeps the stacked panels at their preferred width instead of
		// stretching them across the center area.
		JPanel mainPanelPart4 = new JPanel();
		mainPanelPart4.setLayout(new FlowLayout(FlowLayout.LEFT));
		mainPanelPart4.add(mainPanelPart1);
		mainPanel.add(mainPanelPart4, BorderLayout.CENTER);
		return mainPanel;
	}

	/**
	 * Method to initialize components of General Tab Panel.
	 */
	public void initComponents() {

		// Check if object is already assigned
		if (m_Object == null)
			return;

		// Both the detail object and the graph must be set; otherwise the controls keep their
		// defaults and the table stays empty.
		if (m_GraphObject == null)
			return;

		// Color Button
		Color tempColor = m_GraphObject.getBorderColor();
		// A graph with no border color is shown and staged as black.
		if (tempColor == null)
			tempColor = Color.black;
		setHashTableValues("BrColor", tempColor);
		// The chooser's listener is detached while its color is set in code, so propertyChange
		// does not run for the load.
		brColorButton.removePropertyChangeListener(this);
		brColorButton.setColor(tempColor);
		brColorButton.addPropertyChangeListener(this);

		// Border Visible
		boolean tempbool = m_GraphObject.getBorderVisible();
		// Each value is staged before its control is set, so a listener fired by the control sees
		// an equal value and setHashTableValues returns without restaging it.
		setHashTableValues("BrVisible", new Boolean(tempbool));
		brVisible.setSelected(tempbool);

		// Line Thickness
		int tempval;
		tempval = m_GraphObject.getBorderWidth();
		setHashTableValues("BrWidth", new Integer(tempval));
		// The combo index is the width minus one, so width 3 selects index 2.
		lineThicknessCMB.setSelectedIndex(tempval - 1);

		// Transperancy
		tempval = m_GraphObject.getTransperancyInPercent();
		m_oldTransperancy = tempval;
		setHashTableValues("Transperancy", new Integer(tempval));
		TransperancySlider.setValue(tempval);

		// Get and store values for gradient
		grVisible = m_GraphObject.getDonutGradientVisible();
		grStyle = m_GraphObject.getDonutGradientMode();
		grAngle = m_GraphObject.getDonutGradientAngle();
		grExtent = m_GraphObject.getDonutGradientExtent();

		// Width
		tempval = m_GraphObject.getDonutWidth();
		setHashTableValues("DonutWidth", new Integer(tempval));
		// The action listener is detached around setText so the load cannot reach actionPerformed.
		WidthTF.removeActionListener(this);
		WidthTF.setText(tempval + "");
		WidthTF.addActionListener(this);

		// Depth
		tempval = m_GraphObject.getDepth();
		setHashTableValues("DonutDepth", new Integer(tempval));
		DepthTF.removeActionListener(this);
		DepthTF.setText(tempval + "");
		DepthTF.addActionListener(this);

		// Height
		tempval = m_GraphObject.getHeightInPercent();
		setHashTableValues("DonutHeight", new Integer(tempval));
		// An IllegalArgumentException from the spinner is ignored; the spinner then keeps its
		// previous value while the table holds the graph's value.
		try {
			HeightSpinner.setValue(new Integer(tempval));
		} catch (IllegalArgumentException ie) {
		}

		// Hole Size
		tempval = m_GraphObject.getHoleSizeInPercent();
		setHashTableValues("HoleSize", new Integer(tempval));
		try {
			HoleSizeSpinner.setValue(new Integer(tempval));
		} catch (IllegalArgumentException ie) {
		}

		// Start Angle
		tempval = m_GraphObject.getStartAngle();
		setHashTableValues("StartAngle", new Integer(tempval));
		try {
			StartAngleSpinner.setValue(new Integer(tempval));
		} catch (IllegalArgumentException ie) {
		}

		// Tooltip Text
		String tempstr;
		tempstr = m_GraphObject.getDonutTooltipText();
		setHashTableValues("DonutTooltipText", tempstr);
		// A null tooltip leaves tooltipString as it was.
		if (tempstr != null)
			tooltipString = tempstr;

		// No of Slices in chart
		totalColors = 0;
		theColorArray = m_GraphObject.getDonutColors();
		// A null vector counts as zero colors, so the color button will not open its dialog.
		if (theColorArray == null)
			totalColors = 0;
		else
			totalColors = theColorArray.size();

		// Staging above enabled Apply; it is turned off again because nothing has been edited yet.
		if (m_Parent instanceof GraphCustomizer) {
			((GraphCustomizer) m_Parent).setApplyEnabled(false);
		}

	}

	/**
	 * Commits the staged table to the graph; returns false without changes when m_Object is null,
	 * true otherwise.
	 */
	public boolean okClicked() {

		if (m_Object == null) {
			return false;
		} else {

			// get enumeration of all the hashtable keys
			Enumeration keys = m_hLabelPropertyTable.keys();
			while (keys.hasMoreElements()) {
				Object key = keys.nextElement();
				String propertyName = String.valueOf(key);
				Object propertyValue = m_hLabelPropertyTable.get(key);

				// Each branch casts the value to the type its listener stored; keys not matched by
				// this chain stay in the table unapplied.
				if (propertyName.equals("Transperancy")) {
					try {
						int tempval = ((Integer) propertyValue).intValue();
						m_GraphObject.setTransperancyInPercent(tempval);
					} catch (NumberFormatException ne) {
					}
				} else if (propertyName.equals("BrVisible")) {
					m_GraphObject.setBorderVisible(((Boolean) propertyValue).booleanValue());
				} else if (propertyName.equals("BrWidth")) {
					try {
						int tempval = ((Integer) propertyValue).intValue();
						m_GraphObject.setBorderWidth(tempval);
					} catch (NumberFormatException ne) {
					}
				} else if (propertyName.equals("BrColor")) {
					if (propertyValue instanceof Color)
						m_GraphObject.setBorderColor((Color) propertyValue);
				} else if (propertyName.equals("TooltipText")) {
					// "TooltipText" entries come only from the macro editor in actionPerformed; a
					// null text is not applied.
					if (propertyValue != null)
						m_GraphObject.setDonutTooltipText(propertyValue.toString());
				} else if (propertyName.equals("DonutWidth")) {
					try {
						int tempval = ((Integer) propertyValue).intValue();
						m_GraphObject.setDonutWidth(tempval);
					} catch (NumberFormatException ne) {
					}
				} else if (propertyName.equals("DonutHeight")) {
					try {
						int tempval = ((Integer) propertyValue).intValue();
						m_GraphObject.setHeightInPercent(tempval);
					} catch (NumberFormatException ne) {
					}
				} else if (propertyName.equals("DonutDepth")) {
					try {
						int tempval = ((Integer) propertyValue).intValue();
						m_GraphObject.setDepth(tempval);
					} catch (NumberFormatException ne) {
					}
				} else if (propertyName.equals("HoleSize")) {
					try {
						int tempval = ((Integer) propertyValue).intValue();
						m_GraphObject.setHoleSizeInPercent(tempval);
					} catch (NumberFormatException ne) {
					}
				} else if (propertyName.equals("StartAngle")) {
					try {
						int tempval = ((Integer) propertyValue).intValue();
						m_GraphObject.setStartAngle(tempval);
					} catch (NumberFormatException ne) {
					}
				}
			}

			// Set data for gradient
			m_GraphObject.setDonutGradientVisible(grVisible);
			m_GraphObject.setDonutGradientMode(grStyle);
			m_GraphObject.setDonutGradientAngle(grAngle);
			m_GraphObject.setDonutGradientExtent(grExtent);

			// Doughnut color property
			if (bColorChanged == true) {
				// bColorChanged is only ever set to true, so once a color edit was confirmed every
				// later commit writes the vector again.
				m_GraphObject.setDonutColors(theColorArray);
			}

		}
		// Apply is disabled after committing, including when m_Object was null.
		if (m_Parent instanceof GraphCustomizer) {
			((GraphCustomizer) m_Parent).setApplyEnabled(false);
		}

		return true;
	}

	/*
	 * This is the implementation of action perfromed for actionlisterner
	 */
	public void actionPerformed(ActionEvent e) {
		// Dispatches on the source control; the tooltip check below runs after this chain for
		// every event.
		if (e.getSource() == ColorButton) {
			/*
			 * Show the Color Dialog and get properties
			 */

			if (totalColors < 1)
				return;
			// The dialog is modal, so show blocks until it is disposed; isOkClicked then tells
			// whether any slice color actually changed and was not cancelled.
			DoughnutColor gd = new DoughnutColor(this, GraphCustomizer.getParentFrame(this));
			gd.show();
			if ((gd.isOkClicked()) == true) {
				// Marks colors for okClicked, which then writes theColorArray to the graph; its
				// RowInfo objects already carry the edited colors.
				bColorChanged = true;
				// Set Apply Button Enable
				if (m_Parent instanceof GraphCustomizer) {
					((GraphCustomizer) m_Parent).setApplyEnabled(true);
				}
			}

		} else if (e.getSource() == grButton) {
			/*
			 * Get data from the Dialog
			 */
			GradientDialog gd = new GradientDialog(GraphCustomizer.getParentFrame(this), ResourceManager
					.getString(19, "LABEL_GRADIENT_DIALOG_TITLE"), false);
			// The dialog starts from the current fields; they are replaced only when it reports
			// OK, so a cancelled edit leaves them unchanged.
			gd.initComponents(grVisible, grStyle, grAngle, grExtent, null);
			gd.show();
			if ((gd.isOkClicked()) == true) {
				grVisible = gd.grVisible;
				grStyle = gd.grStyle;
				grAngle = gd.grAngle;
				grExtent = gd.grExtent;
				// Set Apply Button Enable
				if (m_Parent instanceof GraphCustomizer) {
					((GraphCustomizer) m_Parent).setApplyEnabled(true);
				}
			}
		} else if (e.getSource() == WidthTF) {
			// Example: text " 120 " is trimmed and staged as 120; empty or non-numeric text throws
			// NumberFormatException and the staged width stays as it was.
			try {
				setHashTableValues("DonutWidth", new Integer(WidthTF.getText().trim()));
			} catch (NumberFormatException err) {
			}
		} else if (e.getSource() == DepthTF) {
			// Same parsing as the width, staged under "DonutDepth".
			try {
				setHashTableValues("DonutDepth", new Integer(DepthTF.getText().trim()));
			} catch (NumberFormatException err) {
			}
		}

		// In standalone mode TooltipButton is null, so this check is skipped.
		if (!m_bStandAlone) {
			if (e.getSource() == TooltipButton) {
				MacroEditor dialog = new MacroEditor(GraphCustomizer.getParentFrame(this), tooltipString, m_GraphObject);
				dialog.show();
				// The text is staged under "TooltipText" only when the editor reports a change.
				if (dialog.isValueChanged()) {
					tooltipString = dialog.getString();
					setHashTableValues("TooltipText", tooltipString);
				}
			}
		}
	}// actionperformedevents

	/* This method is implementation of itemlist to handle checkboxes */
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getSource();
		// A null selection stages nothing.
		if (source == lineThicknessCMB) {
			if (lineThicknessCMB.getSelectedItem() != null)
				setHashTableValues("BrWidth", (Integer) lineThicknessCMB.getSelectedItem());
		} else if (source == brVisible) {
			setHashTableValues("BrVisible", new Boolean(brVisible.isSelected()));
		}
	}

	/**
	 * Method informs change in the color.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Every property change from the chooser restages its current color; an equal color is
		// dropped by setHashTableValues.
		if (evt.getSource() == brColorButton) {
			setHashTableValues("BrColor", brColorButton.getColor());
		}
	}// property change

	/* This method is added for the slider and spinners */
	public void stateChanged(ChangeEvent e) {
		// Spinner values are staged only when they are Integer; any other value type is ignored.
		if (e.getSource() == TransperancySlider) {
			setHashTableValues("Transperancy", new Integer(TransperancySlider.getValue()));
		} else if (e.getSource() == HeightSpinner) {
			Object value = HeightSpinner.getValue();
			if (value instanceof Integer) {
				setHashTableValues("DonutHeight", (Integer) value);
			}
		} else if (e.getSource() == HoleSizeSpinner) {
			Object value = HoleSizeSpinner.getValue();
			if (value instanceof Integer) {
				setHashTableValues("HoleSize", (Integer) value);
			}
		} else if (e.getSource() == StartAngleSpinner) {
			Object value = StartAngleSpinner.getValue();
			if (value instanceof Integer) {
				setHashTableValues("StartAngle", (Integer) value);
			}
		}
	}

// Inner class for Color Property Dialog
	static class DoughnutColor extends JDialog implements ActionListener, ItemListener, KeyListener, PropertyChangeListener {

		static final long serialVersionUID = 6970335604448084073L;

		/**
		 * The combo picks a slice number and the chooser edits that slice's color. tempColors is a
		 * shallow clone of the owner's vector, so edits change the same RowInfo objects;
		 * origColors keeps each starting color so restoreColors can undo them.
		 */
		JComboBox NoChoice;
		ColorChooser CButton;

		JButton okButton, cancelButton;
		/**
		 * True once any slice color differs from its stored value; restoreColors clears it.
		 */
		boolean OkClicked;
		Vector tempColors;
		RowInfo rowObj;
		Vector origColors;
		private final DoughnutProperties owner;

		/**
		 * Both constructors build a modal dialog through init; the owner must already hold at
		 * least one loaded color.
		 */
		public DoughnutColor(DoughnutProperties owner, java.awt.Dialog parent) {
			super(parent, ResourceManager.getString(ResourceManager.GRAPHEX,
					"LABEL_DOUGHNUT_COLOR_DIALOG_TITLE"), true);
			this.owner = owner;
			OkClicked = false;
			rowObj = null; // row information object
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			setResizable(false);
			addKeyListener(this);
			init();
		}// constructor

		/**
		 * Constructor realizing a dialog with parent frame.
		 */
		public DoughnutColor(DoughnutProperties owner, Frame frame) {
			super(frame, ResourceManager.getString(ResourceManager.GRAPHEX,
					"LABEL_DOUGHNUT_COLOR_DIALOG_TITLE"), true);
			this.owner = owner;
			OkClicked = false;
			rowObj = null; // row info object
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			setResizable(false);
			addKeyListener(this);
			init();
		}// constructor

		/**
		 * Builds the dialog layout and shows the first color.
		 *
		 */
		public void init() {
			JPanel mainPanel = new JPanel() {
				static final long serialVersionUID = -2198166688065817896L;

				public Insets getInsets() {
					return new Insets(5, 5, 5, 5);
				}
			};

			mainPanel.setLayout(new BorderLayout(0, 3));

			// Get the information related
			NoChoice = new JComboBox();
			tempColors = new Vector();

			// Populate The combo of combobox
			for (int i = 1; i <= owner.totalColors; i++) {
				// Combo entries are the 1-based slice numbers "1" to totalColors, so combo index i
				// maps to tempColors element i.
				NoChoice.addItem(i + "");
			}
			// Vector.clone copies only the references, so tempColors and the owner's vector share
			// their RowInfo objects.
			tempColors = (Vector) owner.theColorArray.clone();
			origColors = new Vector();
			// A null row records a null original color and is skipped on restore.
			for (int i = 0; i < tempColors.size(); i++) {
				RowInfo r = (RowInfo) tempColors.elementAt(i);
				origColors.addElement(r == null ? null : r.color);
			}

			CButton = new ColorChooser(); // making button ready
			CButton.getColorPalette().setNoColorVisible(false);
			CButton.addPropertyChangeListener(this);
			NoChoice.setSelectedIndex(0);
			// The listener is attached after the initial selection, so selecting index 0 does not
			// reach itemStateChanged; the first color is set explicitly after pack instead.
			NoChoice.addItemListener(this);

			// for all the components together
			JPanel midPanel = new JPanel();
			midPanel.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(new LineBorder(Color.black),
					ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_DOUGHNUT_COLOR")),
					BorderFactory.createEmptyBorder(5, 10, 10, 10)));
			midPanel.setLayout(new GridLayout(2, 2, 0, 3));
			midPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,
					"LABEL_DOUGHNUT_COLOR_DIALOG_INDEX"), JLabel.LEFT));
			midPanel.add(NoChoice);
			midPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,
					"LABEL_DOUGHNUT_COLOR_DIALOG_COLOR"), JLabel.LEFT));
			midPanel.add(CButton);

			// South Panel
			JPanel southPanel = new JPanel();
			southPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
			okButton = new JButton(GRFCommandNameList.VIEW_NAME_OK);
			okButton.setMnemonic((int) 'O');
			okButton.addActionListener(this);
			okButton.addKeyListener(this);
			cancelButton = new JButton(GRFCommandNameList.VIEW_NAME_CANCEL);
			cancelButton.setMnemonic((int) 'C');
			cancelButton.addActionListener(this);
			cancelButton.addKeyListener(this);

			southPanel.add(okButton);
			southPanel.add(cancelButton);

			// Final bording on main panel
			mainPanel.add(midPanel, BorderLayout.CENTER);
			mainPanel.add(southPanel, BorderLayout.SOUTH);
			getContentPane().setLayout(new BorderLayout(5, 5));
			getContentPane().add(mainPanel, BorderLayout.CENTER);
			pack();

			// Set values at start
			rowObj = (RowInfo) tempColors.elementAt(0);
			CButton.removePropertyChangeListener(this);
			CButton.setColor((rowObj.color));
			CButton.addPropertyChangeListener(this);

		}// init

		/* This method is implementation of Key listner */
		public void keyPressed(KeyEvent evt) {
			// Escape undoes all color edits before closing, the same as Cancel.
			if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
				restoreColors();
				dispose();
			}
		}

		public void keyReleased(KeyEvent evt) {
		}

		public void keyTyped(KeyEvent evt) {
		}

		public void actionPerformed(ActionEvent e) {

			if (e.getSource() == okButton) {
				// OkClicked is left as propertyChange set it, so pressing OK without a real change
				// still reports false to the owner.
				owner.isColorChanged = true;
				// The owner's vector is replaced by a clone of tempColors, holding the same edited
				// RowInfo objects.
				owner.theColorArray = (Vector) tempColors.clone();
				dispose();
			} else if (e.getSource() == cancelButton) {
				restoreColors();
				dispose();
			}
		}// actionPerformed

		/* This method is implemented particularly for the color index combobox */
		public void itemStateChanged(ItemEvent e) {

			if (e.getSource() == NoChoice) {

				int indx = NoChoice.getSelectedIndex(); // get the selected
				// index
				rowObj = (RowInfo) tempColors.elementAt(indx);
				if (rowObj != null) {
					CButton.removePropertyChangeListener(this);
					CButton.setColor((rowObj.color));
					CButton.addPropertyChangeListener(this);
				} else {
					// A null row is shown as white without storing anything.
					CButton.removePropertyChangeListener(this);
					CButton.setColor(Color.white);
					CButton.addPropertyChangeListener(this);
				}
			}
		}// item listener method

		public void show() {
			if (owner.totalColors < 1) {
				dispose();
			}
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			// Example: on a 1920 by 1080 screen the 230 by 170 dialog is placed at (845, 455).
			Dimension dlgSize = new Dimension(230, 170);

			// Calculate location (centered)
			setBounds((screenSize.width - dlgSize.width) / 2, (screenSize.height - dlgSize.height) / 2,
					dlgSize.width, dlgSize.height);
			// The dialog is modal, so this call blocks until dispose.
			super.show();
		}// show

		/**
		 * Method informs change in the color.
		 */
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getSource() == CButton) {
				Color col = CButton.getColor();
				// The row is looked up from the current combo index on each event, so the change
				// goes to the slice on display.
				rowObj = (RowInfo) tempColors.elementAt(NoChoice.getSelectedIndex());
				// OkClicked turns true only when a slice color really changes; Cancel restores the
				// colors and clears it again.
				if (rowObj.color.equals(col) == false) {
					// Mutates the shared RowInfo directly, so the owner's vector sees the new
					// color even before OK.
					rowObj.color = col;
					OkClicked = true;
				}
			}
		}// property

		private void restoreColors() {
			// Writes each original color back into the shared RowInfo objects, undoing the edits
			// in the owner's vector too.
			for (int i = 0; i < origColors.size(); i++) {
				RowInfo r = (RowInfo) tempColors.elementAt(i);
				if (r != null)
					r.color = (Color) origColors.elementAt(i);
			}
			OkClicked = false;
		}

		public boolean isOkClicked() {
			return OkClicked;
		}

	}// class

	/**
	 * Stages one property: an equal non-null value is ignored, otherwise the entry is replaced and
	 * a GraphCustomizer parent gets its Apply button enabled. Hashtable values are always stored
	 * again, even when equal.
	 */
	public void setHashTableValues(String propString, Object value) {
		Object oldValue = getHashTableValues(propString);
		if (oldValue != null && value != null && oldValue.equals(value) && !(oldValue instanceof Hashtable))
			return;

		// The table is recreated here if it is missing, so staging still works when init has not
		// created it.
		if (m_hLabelPropertyTable == null)
			m_hLabelPropertyTable = new HashtableEx();

		// set apply button enable true for graph customizer
		if (m_Parent instanceof GraphCustomizer) {
			((GraphCustomizer) m_Parent).setApplyEnabled(true);
		}
		m_hLabelPropertyTable.put(propString, value);
	}

	/**
	 * Returns null when the table is missing or the key has no entry; setHashTableValues uses it
	 * to find the previous value.
	 */
	public Object getHashTableValues(String propString) {
		if (m_hLabelPropertyTable == null)
			return null;
		else
			return m_hLabelPropertyTable.get(propString);
	}

	/**
	 * Like getHashTableValues, but a null key also returns null without touching the table.
	 */
	public Object getHashTableValue(String propString) {
		if (m_hLabelPropertyTable == null || propString == null)
			return null;
		else
			return m_hLabelPropertyTable.get(propString);
	}

	/**
	 * This method removes the entry from the Hashtable.
	 *
	 */
	protected void removeEntryFromHashtable(Object objKey) {
		// The table must exist; init creates it.
		m_hLabelPropertyTable.remove(objKey);
	}
}// class
