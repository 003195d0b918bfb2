/*
 * Provides a Swing panel that edits how a line graph draws its lines: style, curving, stacking
 * position, transparency, shadow, tooltip and per-row appearance. The graph is not changed while
 * the user edits. initComponents reads the graph into both the widgets and a key-to-value table,
 * and each widget listener stages its new value in that table. okClicked then writes every staged
 * entry back to the graph. Per-row settings are edited in a nested modal dialog that works on
 * cloned rows; its list replaces the panel's working list only when the dialog reports a change.
 * The expected order of calls is: construct, initComponents, then okClicked.
 */
package com.cydevia.graphx;

import com.cydevia.common.HashtableEx;
import com.cydevia.common.ResourceManager;
import com.cydevia.data.dataviewer.DocumentHandler;
import com.cydevia.data.dataviewer.NumericDocument;
import com.cydevia.editors.ColorChooser;
import com.cydevia.editors.ExGridLayout;
import com.cydevia.graphx.line.GraphLineDetail;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.line.LineGraphRowInfo;
import com.cydevia.graphx.scatter.XYScatterGraph;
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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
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
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * One object listens to all of its own widgets, and each handler picks the widget from the event
 * source. New listeners must keep their source checks exclusive.
 */
public class LineProperties extends JPanel implements ActionListener, ItemListener, PropertyChangeListener, ChangeListener {

	static final long serialVersionUID = 8608436456229912793L;
	
	/**
	 * Graph that initComponents reads and okClicked writes. The nested dialog also checks it to
	 * decide whether strip fields exist.
	 */
	private LineGraph m_GraphObject;
	/**
	 * Only used as a null guard: without it initComponents loads nothing and okClicked applies
	 * nothing.
	 */
	private GraphLineDetail m_Object;
	/**
	 * When this is a GraphCustomizer, staging a change enables its Apply button, and loading or
	 * committing disables it.
	 */
	private JPanel m_Parent;
	/**
	 * When true, the tooltip button and its label are never created, so lineTooltipB stays null
	 * and actionPerformed skips the tooltip branch.
	 */
	private boolean m_bStandAlone = false;
	/**
	 * Staged edits keyed by fixed strings such as "LineStyle" or "ShadowColor". okClicked applies
	 * every entry present, and the key spellings must match between stagers and okClicked.
	 */
	protected HashtableEx m_hLabelPropertyTable;

	/**
	 * Working list of per-row settings. It is taken from the graph at load and replaced by a
	 * confirmed dialog's list.
	 */
	private Vector theLineProperty;
	/**
	 * Last tooltip text loaded or edited, passed to the macro editor as its starting text.
	 */
	private String tooltipString;

	/**
	 * Maps linePositionCB's index to the position value stored on the graph, which runs in the
	 * opposite order to the list.
	 */
	private int m_LinePosition[];

	/**
	 * Transparency percent read from the graph at load; the slider is set to it.
	 */
	int m_oldTransperancy;

	JCheckBox lineStyledEnableChoice;
	JCheckBox lineCurvedEnableChoice;
	JCheckBox lineShadowColorEnableChoice;

	JComboBox lineStyleChoice;
	JComboBox linePositionCB;
	ColorChooser lineShadowColorB;
	JButton linesPropertiesB;
	JButton lineTooltipB;
	JSlider TransperancySlider;

	/**
	 * Slider bounds in percent: 0 to 100, starting at 50 until initComponents sets the graph's
	 * value.
	 */
	final static int FPS_MIN = 0;
	final static int FPS_MAX = 100;
	final static int FPS_INIT = 50; 

	/**
	 * Set only when the row dialog returns a change. okClicked needs it to push theLineProperty to
	 * the graph.
	 */
	private boolean b_PropertyChanged = false;


	/**
	 * Builds the non-standalone variant, which includes the tooltip editor.
	 */
	public LineProperties(JPanel parent, LineGraph graphObject, GraphLineDetail o) {
		super();
		m_GraphObject = graphObject;
		m_Object = o;
		m_Parent = parent;
		init();
	}

	/**
	 * Same as the other constructor, except that the standalone flag is set before init so that
	 * init can leave out the tooltip widgets.
	 */
	public LineProperties(JPanel parent, LineGraph graphObject, GraphLineDetail o, boolean bStandAlone) {
		super();
		m_GraphObject = graphObject;
		m_Object = o;
		m_Parent = parent;
		m_bStandAlone = bStandAlone;
		init();
	}

	/**
	 * Creates the widgets, wires listeners and lays them out; it reads nothing from the graph.
	 * initComponents must run afterwards to show current values.
	 */
	public void init() {
		// Anonymous panel with a fixed 10-pixel margin on every side around the black line border.
		JPanel lineOuterPanel = new JPanel() {
			static final long serialVersionUID = 5037030130279464811L;

			public Insets getInsets() {
				return new Insets(10, 10, 10, 10);
			}
		};
		lineOuterPanel.setLayout(new BorderLayout(3,3));
		lineOuterPanel.setBorder(BorderFactory.createLineBorder(Color.black));

		// A fresh table here means calling init again discards any staged edits.
		m_hLabelPropertyTable = new HashtableEx();

		lineStyledEnableChoice = new JCheckBox();
		lineStyledEnableChoice.addItemListener(this);

		lineCurvedEnableChoice = new JCheckBox();
		lineCurvedEnableChoice.addItemListener(this);

		lineShadowColorEnableChoice = new JCheckBox();
		lineShadowColorEnableChoice.addItemListener(this);

		// Entry order matters: the selected index is staged as the line style and initComponents
		// selects the graph's style by index. Style values must therefore be 0 to 4.
		lineStyleChoice = new JComboBox();
		lineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_SOLID"));
		lineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_DASH"));
		lineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_DOT"));
		lineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_DASHDOT"));
		lineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_DASHDOTDOT"));
		lineStyleChoice.addItemListener(this);

		// position values matching the back / middle / front entries of linePositionCB
		m_LinePosition = new int[3];
		// Example: choosing the third entry stages position 1; when loading, a graph position of 3
		// selects the first entry.
		m_LinePosition[0] = 3;
		m_LinePosition[1] = 2;
		m_LinePosition[2] = 1;


		linePositionCB = new JComboBox();
		linePositionCB.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_BACK"));
		linePositionCB.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_MIDDLE"));
		linePositionCB.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_FRONT"));
		// The first entry is selected before the listener is added, so building the list stages
		// nothing.
		linePositionCB.setSelectedIndex(0);
		linePositionCB.addItemListener(this);


		linesPropertiesB = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		linesPropertiesB.addActionListener(this);

		// Labels are painted every 25 percent: 0, 25, 50, 75, 100.
		TransperancySlider = new JSlider(JSlider.HORIZONTAL, FPS_MIN, FPS_MAX, FPS_INIT);
		TransperancySlider.setMajorTickSpacing(25);
		TransperancySlider.setMinorTickSpacing(10);
		TransperancySlider.setPaintLabels(true);
		TransperancySlider.addChangeListener(this);

		lineShadowColorB = new ColorChooser();
		lineShadowColorB.getColorPalette().setNoColorVisible(false);
		lineShadowColorB.addPropertyChangeListener(this);

		// Without this button the field stays null, which the later layout and event code guard
		// against with the same flag.
		if(!m_bStandAlone)
		{
			lineTooltipB = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
			lineTooltipB.addActionListener(this);
		}

		JPanel linePanel = new JPanel();
		JPanel lineStylePanel = new JPanel();
		JPanel lineTransparencyPanel = new JPanel();
		JPanel lineShadowPanel = new JPanel();

		// Labels and controls are added in pairs so that each row shows a label beside its
		// control.
		lineStylePanel.setLayout(new ExGridLayout(0, 2, 3,3));
		lineTransparencyPanel.setLayout(new ExGridLayout(0, 2, 3,3));
		lineShadowPanel.setLayout(new ExGridLayout(0, 2, 3,3));

		lineStylePanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_STYLE_ENABLE"), JLabel.LEFT));
		lineStylePanel.add(lineStyledEnableChoice);
		lineStylePanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_CURVE_ENABLE"), JLabel.LEFT));
		lineStylePanel.add(lineCurvedEnableChoice);
		lineStylePanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_STYLE"), JLabel.LEFT));
		lineStylePanel.add(lineStyleChoice);
		lineStylePanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_POSITION"), JLabel.LEFT));
		lineStylePanel.add(linePositionCB);
		lineStylePanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_PROPERTIES"), JLabel.LEFT));
		lineStylePanel.add(linesPropertiesB);

		lineTransparencyPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_TRANSPERANCY"), JLabel.LEFT));
		lineTransparencyPanel.add(TransperancySlider);

		lineShadowPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_SHADOW_COLOR_ENABLE"), JLabel.LEFT));
		lineShadowPanel.add(lineShadowColorEnableChoice);
		lineShadowPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_SHADOW_COLOR"), JLabel.LEFT));
		lineShadowPanel.add(lineShadowColorB);
		if(!m_bStandAlone)
		{
			lineShadowPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_TOOLTIP"), JLabel.LEFT));
			lineShadowPanel.add(lineTooltipB);
		}

		linePanel.setLayout(new BoxLayout(linePanel, BoxLayout.Y_AXIS));
		linePanel.add(lineStylePanel);
		linePanel.add(lineTransparencyPanel);
		linePanel.add(lineShadowPanel);

		// A left-aligned FlowLayout wrapper keeps the column at its preferred size instead of
		// letting the BorderLayout centre stretch it.
		JPanel xx = new JPanel();
		xx.setLayout(new FlowLayout(FlowLayout.LEFT));
		xx.add(linePanel);

		lineOuterPanel.add(xx, BorderLayout.CENTER);

		setLayout(new BorderLayout());
		add(lineOuterPanel, BorderLayout.CENTER);
	}

	/**
	 * Loads the graph's current values. For each setting it stages the value before setting the
	 * widget, so the listener the widget fires finds an equal value and stages nothing new.
	 * Staging may still enable Apply, so the method disables Apply at the end. It does nothing if
	 * either the graph or the row object is null.
	 */
	public void initComponents()
	{
		if(m_Object == null || m_GraphObject == null)
			return;

		boolean GraphStyledLineEnable = m_GraphObject.getGraphStyledLineEnable();
		setHashTableValues("LineStyleEnable",new Boolean(GraphStyledLineEnable));
		lineStyledEnableChoice.setSelected(GraphStyledLineEnable);

		boolean curvedLineEnable = m_GraphObject.getGraphCurvedLineEnable();
		setHashTableValues("LineCurveEnable",new Boolean(curvedLineEnable));
		lineCurvedEnableChoice.setSelected(curvedLineEnable);

		int graphLineStyle = m_GraphObject.getGraphLineStyle();
		setHashTableValues("LineStyle",new Integer(graphLineStyle));
		// JComboBox rejects an index outside -1 to 4, so a graph style outside that range would
		// throw here.
		lineStyleChoice.setSelectedIndex(graphLineStyle);

		int graphLinePosition = m_GraphObject.getLinePosition();
		// The raw position value is staged; the loop below finds the list entry for it.
		setHashTableValues("LinePosition",new Integer(graphLinePosition));

		// If no entry matches, the list keeps its previous selection while the table holds the
		// graph's value.
		for(int i = 0; i < m_LinePosition.length; i++) {
			if(m_LinePosition[i] == graphLinePosition) {
				linePositionCB.setSelectedIndex(i);
				break;
			}
		}

		// A null list becomes empty, and the row-properties button then returns without opening
		// the dialog.
		theLineProperty = m_GraphObject.getLineDetailProperties();
		if(theLineProperty == null)
			theLineProperty = new Vector();

		m_oldTransperancy = m_GraphObject.getTransperancyInPercent();
		setHashTableValues("Transperancy",new Integer(m_oldTransperancy));
		// setValue fires stateChanged, but the table already holds an equal Integer, so nothing is
		// restaged.
		TransperancySlider.setValue(m_oldTransperancy);

		boolean shadowLineVisible = m_GraphObject.getLineShadowVisible();
		setHashTableValues("ShadowLineVisible",new Boolean(shadowLineVisible));
		lineShadowColorEnableChoice.setSelected(shadowLineVisible);

		Color lineShadowColor = m_GraphObject.getLineShadowColor();
		// A missing shadow color is staged as black.
		if(lineShadowColor == null)
			lineShadowColor = Color.black;
		setHashTableValues("ShadowColor",lineShadowColor);
		// The listener is detached around setColor so that loading the color is not handled as a
		// user edit.
		lineShadowColorB.removePropertyChangeListener(LineProperties.this);
		lineShadowColorB.setColor(m_GraphObject.getLineShadowColor());
		lineShadowColorB.addPropertyChangeListener(LineProperties.this);


		// A null tooltip is neither staged nor stored, so tooltipString keeps whatever it held
		// before.
		String retVal = m_GraphObject.getLineTooltipText();
		if(retVal != null)
		{
			setHashTableValues("TooltipText",retVal);
			tooltipString = retVal;
		}

		if(m_Parent instanceof GraphCustomizer)
			((GraphCustomizer)m_Parent).setApplyEnabled(false);

	}

	/**
	 * Writes every staged entry to the graph and leaves the table intact, so a later call writes
	 * the same values again. Keys it does not recognise are ignored. Each key maps to its own
	 * setter, so the order in which keys are enumerated does not matter.
	 */
	public void okClicked()
	{
		if(m_Object == null)
			return;

		Object tempObj;
		Enumeration keys = m_hLabelPropertyTable.keys();
		while(keys.hasMoreElements())
		{
			tempObj = keys.nextElement();
			String key = String.valueOf(tempObj);

			Object value = m_hLabelPropertyTable.get(tempObj);

			//Graph Style enable...
			if(key.equals("LineStyleEnable"))
			{
				// Values staged for this key are Booleans from initComponents or the checkbox
				// listener.
				m_GraphObject.setGraphStyledLineEnable((Boolean)value);
			}
			//Graph Curve enable...
			else if(key.equals("LineCurveEnable"))
			{
				m_GraphObject.setGraphCurvedLineEnable((Boolean)value);
			}
			//Line style....
			else if(key.equals("LineStyle"))
			{
				try
				{
					int chStyle = ((Integer)value).intValue();
					m_GraphObject.setGraphLineStyle(chStyle);
				}
				catch(NumberFormatException e){}
			}
			//Line position....
			else if(key.equals("LinePosition"))
			{
				try
				{
					int chPosition = ((Integer)value).intValue();
					// The staged value is already the mapped position (3, 2 or 1), not the list
					// index.
					m_GraphObject.setLinePosition(chPosition);
				}
				catch(NumberFormatException e){}
			}
			//Plot color Transperancy...
			else if(key.equals("Transperancy"))
			{
				try
				{
					int chTrans = ((Integer)value).intValue();
					// Percent value from 0 to 100, as bounded by the slider.
					m_GraphObject.setTransperancyInPercent(chTrans);
				}
				catch(NumberFormatException e){}
			}
			//Enable shadow Line
			else if(key.equals("ShadowLineVisible"))
				m_GraphObject.setLineShadowVisible(((Boolean)value).booleanValue());

			//shadow line color
			else if(key.equals("ShadowColor"))
			{
				// Only Color values are applied; anything else staged under this key is ignored.
				if(value instanceof Color)
					m_GraphObject.setLineShadowColor((Color)value);
			}
			else if(key.equals("TooltipText"))
			{
				// A null entry leaves the graph's tooltip unchanged.
				if(value != null)
					m_GraphObject.setLineTooltipText(value.toString());
			}
		}
		// Rows are pushed only after a dialog has returned a change and the list is non-empty.
		if(theLineProperty != null && (theLineProperty.size() > 0) && b_PropertyChanged)
			m_GraphObject.setLineDetailProperties(theLineProperty);

		tempObj = null;

		// After committing, Apply is disabled until a new value is staged.
		if(m_Parent instanceof GraphCustomizer)
			((GraphCustomizer)m_Parent).setApplyEnabled(false);

	}

	/**
	 * Opens the row dialog or the tooltip editor, depending on which button was pressed.
	 */
	public void actionPerformed(ActionEvent e) {

		if(e.getSource() == linesPropertiesB)
		{
			// With no rows there is nothing to edit, so no dialog is shown.
			if(theLineProperty == null || theLineProperty.size() < 1)
				return;

			// The dialog edits copies of the rows, so its edits change theLineProperty and the
			// graph's rows only when a confirmed dialog's list replaces it below.
			Vector rows = new Vector();
			// Each element must be a LineGraphRowInfo for the cast and clone to succeed.
			for(int i = 0; i < theLineProperty.size(); i++)
				rows.addElement(((LineGraphRowInfo)theLineProperty.elementAt(i)).clone());
			LinePropertyDialog dlg = new LinePropertyDialog(this, GraphCustomizer.getParentFrame(this), rows);
			// The dialog is modal, so this call blocks until the dialog is disposed. Only then are
			// its results read.
			dlg.show();

			// The dialog's flag becomes true when any field's value changes, Cancel clears it, and
			// OK leaves it as it is. Pressing OK with no edits therefore changes nothing here.
			if(dlg.isOkPressed()) {
				theLineProperty = null;
				theLineProperty = dlg.getLineProperty();
				b_PropertyChanged = true;
				// Apply is enabled directly because the row list is not staged through the table.
				if(m_Parent instanceof GraphCustomizer)
					((GraphCustomizer)m_Parent).setApplyEnabled(true);
			}
		}

		//Tooltip string...
		if(!m_bStandAlone) {
			if(e.getSource() == lineTooltipB) {
				// The editor starts from the current tooltip text and receives the graph.
				MacroEditor macroDlg = new MacroEditor(GraphCustomizer.getParentFrame(this),tooltipString,m_GraphObject);
				macroDlg.show();

				// The text is staged only when the editor reports a change.
				if(macroDlg.isValueChanged()) {
					tooltipString = macroDlg.getString();
					setHashTableValues("TooltipText",tooltipString);
				}

			}
		}
	}

	/**
	 * Combo boxes fire a DESELECTED and a SELECTED event per change. Both read the new selection,
	 * so the second call finds an equal value and is skipped.
	 */
	public void itemStateChanged(ItemEvent e) {

		if(e.getSource() == lineStyledEnableChoice)
		{
			boolean styled = lineStyledEnableChoice.isSelected();
			setHashTableValues("LineStyleEnable",new Boolean(styled));
		}
		else if(e.getSource() == lineCurvedEnableChoice)
			setHashTableValues("LineCurveEnable",new Boolean(lineCurvedEnableChoice.isSelected()));
		else if(e.getSource() == lineShadowColorEnableChoice)
			setHashTableValues("ShadowLineVisible",new Boolean(lineShadowColorEnableChoice.isSelected()));
		else if(e.getSource() == lineStyleChoice)
		{
			int styleInIndex = lineStyleChoice.getSelectedIndex();
			setHashTableValues("LineStyle",new Integer(styleInIndex));
		}
		else if(e.getSource() == linePositionCB)
		{
			int posInIndex = linePositionCB.getSelectedIndex();
			// Example: index 2 (front) stages m_LinePosition[2], which is 1.
			setHashTableValues("LinePosition",new Integer(m_LinePosition[posInIndex]));
		}
	}

	/**
	 * Property names are not filtered: any property change from the chooser restages its current
	 * color, and equal colors are skipped.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		if(e.getSource() == lineShadowColorB)
			setHashTableValues("ShadowColor",lineShadowColorB.getColor());
	}

	/**
	 * The slider fires during a drag as well, so intermediate values are staged too, and repeats
	 * are skipped as equal.
	 */
	public void stateChanged(ChangeEvent e) {
		if(e.getSource() == TransperancySlider) {
			setHashTableValues("Transperancy",new Integer(TransperancySlider.getValue()));
		}
	}

	/**
	 * Modal editor for one row at a time from the list it is given. Edits change the row objects
	 * in that list directly. m_OkPressed records whether any field's value changed, and the caller
	 * uses it to decide whether to adopt the list.
	 */
	static class LinePropertyDialog extends JDialog implements ActionListener, ItemListener, FocusListener, KeyListener, PropertyChangeListener {

		static final long serialVersionUID = 1288696746131948546L;
		/**
		 * Its selected index is used directly as the row index into m_Properties.
		 */
		JComboBox lineNoChoice;
		ColorChooser lineColorB;
		/**
		 * Entry i stands for width i+1, as the loader selects index width-1.
		 */
		LineThicknessComboBox lineWidthTF;
		JComboBox lineDataPointShapeCB;
		JTextField lineDPShapeWidthTF;
		JTextField lineDPShapeHeightTF;
		ColorChooser lineDPShapeColorB;
		JCheckBox lineDPShapeBorderVisibleCHB;
		ColorChooser lineDPShapeBorderColorB;

		JTextField lineStripWidthTF; 
		ColorChooser lineStripBorderColorB;

		JButton okButton;
		JButton cancelButton;


		Vector m_Properties;
		/**
		 * True once any edit changes a value; Cancel resets it to false.
		 */
		boolean m_OkPressed;

		/**
		 * Maps lineDataPointShapeCB's index to the row's shape code.
		 */
		int[] m_PointShapes;
		/**
		 * Outer panel; the dialog reads its graph to decide whether strip fields are created and
		 * shown.
		 */
		private final LineProperties lineProperties;

		/**
		 * Opens as a modal dialog and takes the given list as the rows to edit. Pressing Escape on
		 * the dialog disposes it.
		 */
		public LinePropertyDialog(LineProperties lineProperties, Dialog parent, Vector vProperties) {
			super(parent, ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_PROPERTY_DIALOG_TITLE"), true);
			this.lineProperties = lineProperties;

			setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			setResizable(false);
			addKeyListener(this);

			m_Properties = vProperties;

			init();
		}

		public LinePropertyDialog(LineProperties lineProperties, Frame parent, Vector vProperties) {
			super(parent, ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_PROPERTY_DIALOG_TITLE"), true);
			this.lineProperties = lineProperties;

			setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			setResizable(false);
			addKeyListener(this);

			m_Properties = vProperties;
			init();
		}

		/**
		 * Builds the form and loads the first selected row. With a null list it builds nothing and
		 * leaves every widget null.
		 */
		public void init() {
			if(m_Properties == null)
				return;

			m_OkPressed = false;

			JPanel Dlg = new JPanel() {
				static final long serialVersionUID = -1842330745140628943L;

				public Insets getInsets() {
					return new Insets(5, 5, 5, 5);
				}
			};
			Dlg.setLayout(new BorderLayout(3,3));

			lineNoChoice = new JComboBox();
			// One entry is added per row, so the entry count follows the list size.
			GraphCustomizer.addIntValues(lineNoChoice, m_Properties.size());

			lineNoChoice.addItemListener(this);

			lineColorB = new ColorChooser();
			lineColorB.getColorPalette().setNoColorVisible(false);
			lineColorB.addPropertyChangeListener(this);

			lineWidthTF = new LineThicknessComboBox();
			lineWidthTF.addActionListener(this);

			// shape values matching the entries of lineDataPointShapeCB
			m_PointShapes = new int[7];
			// The first entry ("none") maps to -1, and the rest map to 0 to 5 in list order; for
			// example triangle, at index 3, maps to 2.
			m_PointShapes[0] = -1;
			m_PointShapes[1] = 0;
			m_PointShapes[2] = 1;
			m_PointShapes[3] = 2;
			m_PointShapes[4] = 3;
			m_PointShapes[5] = 4;
			m_PointShapes[6] = 5;

			lineDataPointShapeCB = new JComboBox();
			lineDataPointShapeCB.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_BORDER_NONE"));
			lineDataPointShapeCB.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_DATAPOINT_SHAPE_SQUARE"));
			lineDataPointShapeCB.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_DATAPOINT_SHAPE_CIRCLE"));
			lineDataPointShapeCB.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_DATAPOINT_SHAPE_TRIANGLE"));
			lineDataPointShapeCB.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_DATAPOINT_SHAPE_DIAMOND"));
			lineDataPointShapeCB.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_DATAPOINT_SHAPE_STAR"));
			lineDataPointShapeCB.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_DATAPOINT_SHAPE_PLUS"));
			lineDataPointShapeCB.addItemListener(this);

			lineDPShapeWidthTF = new JTextField(20);
			lineDPShapeWidthTF.addFocusListener(this);
			lineDPShapeWidthTF.addActionListener(this);
			lineDPShapeWidthTF.addKeyListener(this);
			lineDPShapeWidthTF.setDocument(new NumericDocument(false, 10));
			DocumentHandler handler = new DocumentHandler(lineDPShapeWidthTF);

			lineDPShapeHeightTF = new JTextField(20);
			lineDPShapeHeightTF.addFocusListener(this);
			lineDPShapeHeightTF.addActionListener(this);
			lineDPShapeHeightTF.addKeyListener(this);
			lineDPShapeHeightTF.setDocument(new NumericDocument(false, 10));
			handler = new DocumentHandler(lineDPShapeHeightTF);

			lineDPShapeColorB = new ColorChooser();
			lineDPShapeColorB.getColorPalette().setNoColorVisible(false);
			lineDPShapeColorB.addPropertyChangeListener(this);

			lineDPShapeBorderVisibleCHB = new JCheckBox();
			lineDPShapeBorderVisibleCHB.addItemListener(this);

			lineDPShapeBorderColorB = new ColorChooser();
			lineDPShapeBorderColorB.getColorPalette().setNoColorVisible(false);
			lineDPShapeBorderColorB.addPropertyChangeListener(this);

			// Strip fields exist only for graphs that are not XYScatterGraph; for scatter graphs
			// they stay null and every later use is guarded by the same test.
			if(!(lineProperties.m_GraphObject instanceof XYScatterGraph)) {
				lineStripWidthTF = new JTextField(20);
				lineStripWidthTF.addFocusListener(this);
				lineStripWidthTF.addActionListener(this);
				lineStripWidthTF.addKeyListener(this);
				lineStripWidthTF.setDocument(new NumericDocument(false, 3));
				handler = new DocumentHandler(lineStripWidthTF);

				lineStripBorderColorB = new ColorChooser();
				lineStripBorderColorB.getColorPalette().setNoColorVisible(false);
				lineStripBorderColorB.addPropertyChangeListener(this);
			}

			JPanel propertyPanel = new JPanel();
			propertyPanel.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(new LineBorder(Color.black),ResourceManager.getString(ResourceManager.GRAPHEX,"VIEW_NAME_PROPERTY")),BorderFactory.createEmptyBorder(5,10,10,10)));
			// Eleven rows hold all label-control pairs. Scatter graphs add only nine, so the last
			// rows stay empty.
			propertyPanel.setLayout(new GridLayout(11, 2, 3,3));
			propertyPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_PROPERTIES_DLG_INDEX"), JLabel.LEFT));
			propertyPanel.add(lineNoChoice);

			propertyPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_PROPERTIES_DLG_LINE_COLOR"), JLabel.LEFT));
			propertyPanel.add(lineColorB);

			propertyPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_PROPERTIES_DLG_LINE_WIDTH"), JLabel.LEFT));
			propertyPanel.add(lineWidthTF);

			propertyPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_PROPERTIES_DLG_DATAPOINT_SHAPE"), JLabel.LEFT));
			propertyPanel.add(lineDataPointShapeCB);

			propertyPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_PROPERTIES_DLG_DATAPOINT_WIDTH"), JLabel.LEFT));
			propertyPanel.add(lineDPShapeWidthTF);

			propertyPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_PROPERTIES_DLG_DATAPOINT_HEIGHT"), JLabel.LEFT));
			propertyPanel.add(lineDPShapeHeightTF);

			propertyPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_PROPERTIES_DLG_DATAPOINT_COLOR"), JLabel.LEFT));
			propertyPanel.add(lineDPShapeColorB);

			propertyPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_PROPERTIES_DLG_DATAPOINT_BORDER_VISIBLE"), JLabel.LEFT));
			propertyPanel.add(lineDPShapeBorderVisibleCHB);

			propertyPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_PROPERTIES_DLG_DATAPOINT_BORDER_COLOR"), JLabel.LEFT));
			propertyPanel.add(lineDPShapeBorderColorB);

			if(!(lineProperties.m_GraphObject instanceof XYScatterGraph)) {
				propertyPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_PROPERTIES_DLG_STRIP_WIDTH"), JLabel.LEFT));
				propertyPanel.add(lineStripWidthTF);

				propertyPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_PROPERTIES_DLG_STRIP_BORDER_COLOR"), JLabel.LEFT));
				propertyPanel.add(lineStripBorderColorB);
			}

			JPanel buttonPanel = new JPanel();
			buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5,5));

			okButton  = new JButton(GRFCommandNameList.VIEW_NAME_OK);
			okButton.setMnemonic(KeyEvent.VK_O);
			okButton.addActionListener(this);
			okButton.addKeyListener(this);

			cancelButton = new JButton(GRFCommandNameList.VIEW_NAME_CANCEL);
			cancelButton.setMnemonic(KeyEvent.VK_C);
			cancelButton.addActionListener(this);
			cancelButton.addKeyListener(this);

			buttonPanel.add(okButton);
			buttonPanel.add(cancelButton);

			Dlg.add(propertyPanel, BorderLayout.CENTER);
			Dlg.add(buttonPanel, BorderLayout.SOUTH);


			getContentPane().setLayout(new BorderLayout(5,5));
			getContentPane().add(Dlg, BorderLayout.CENTER);
			pack();

			// Runs after pack so that the widgets show the selected row's values before the dialog
			// is displayed.
			initComponent();
		}

		/**
		 * Reuses the row-selection handler by sending it a SELECTED event for lineNoChoice. This
		 * loads the currently selected row without a second loading routine.
		 */
		public void initComponent() {
			if(m_Properties == null)
				return;

			ItemEvent ie = new ItemEvent(lineNoChoice, ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.SELECTED);
			itemStateChanged(ie);

		}

		public Vector getLineProperty() {
			return m_Properties;
		}
		public boolean isOkPressed() {
			return m_OkPressed;
		}

		/**
		 * Escape on the dialog, its buttons or the numeric fields disposes it without touching
		 * m_OkPressed.
		 */
		public void keyPressed(KeyEvent e)
		{
			if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
				dispose();
		}
		public void keyReleased(KeyEvent e) {}
		public void keyTyped(KeyEvent e) {}

		/**
		 * Applies Enter in a field or a new width selection to the row currently chosen in
		 * lineNoChoice. It also handles OK and Cancel.
		 */
		public void actionPerformed(ActionEvent e) {
			if(m_Properties == null)
				return;

			int index = lineNoChoice.getSelectedIndex();	
			Object tempObj = m_Properties.elementAt(index);
			if(!(tempObj instanceof LineGraphRowInfo))
				return;

			LineGraphRowInfo object = (LineGraphRowInfo)tempObj; 

			if(e.getSource() == lineWidthTF)
			{
				try {
					// Items in the thickness list are taken to be Integers.
					int value = ((Integer)lineWidthTF.getSelectedItem()).intValue();
					if(value != object.m_LineWidth)
					{
						m_OkPressed = true;
						object.setLineWidth(value);
						// The row was already changed in place; this stores the same reference
						// back in its slot.
						m_Properties.setElementAt(object, index);
					}
				}
				catch(NumberFormatException ne) {}
			}
			else if(e.getSource() == lineDPShapeWidthTF)
			{
				try {
					// Empty or non-numeric text throws NumberFormatException and leaves the row
					// unchanged.
					int value = Integer.parseInt(lineDPShapeWidthTF.getText().trim());
					if(value != object.getDPShapeWidth())
					{
						m_OkPressed = true;
						object.setDPShapeWidth(value);
						m_Properties.setElementAt(object, index);
					}
				}
				catch(NumberFormatException ne) {}
			}
			else if(e.getSource() == lineDPShapeHeightTF)
			{
				try {
					int value = Integer.parseInt(lineDPShapeHeightTF.getText().trim());
					if(value != object.getDPShapeHeight())
					{
						m_OkPressed = true;
						object.setDPShapeHeight(value);
						m_Properties.setElementAt(object, index);
					}
				}
				catch(NumberFormatException ne) {}
			}
			else if(e.getSource() == lineStripWidthTF)
			{
				// For scatter graphs this field is null, so the comparison never matches.
				try {
					int value = Integer.parseInt(lineStripWidthTF.getText().trim());
					if(value != object.getStripWidth())
					{
						m_OkPressed = true;
						object.setStripWidth(value);
						m_Properties.setElementAt(object, index);
					}
				}
				catch(NumberFormatException ne) {}
			}
			else if(e.getSource() == okButton)
				dispose();
			else if(e.getSource() == cancelButton)
			{
				// Clearing the flag makes the caller discard the cloned rows, even though they
				// were already edited.
				m_OkPressed = false;
				dispose();
			}
		}

		/**
		 * Mirrors the Enter handling, so tabbing away from a field also commits its value.
		 */
		public void focusLost(FocusEvent e) {
			if(m_Properties == null)
				return;

			int index = lineNoChoice.getSelectedIndex();

			Object tempObj = m_Properties.elementAt(index);
			if(!(tempObj instanceof LineGraphRowInfo))
				return;

			LineGraphRowInfo object = (LineGraphRowInfo)tempObj; 

			if(e.getSource() == lineDPShapeWidthTF)
			{
				try {
					int value = Integer.parseInt(lineDPShapeWidthTF.getText().trim());
					if(value != object.getDPShapeWidth())
					{
						m_OkPressed = true;
						object.setDPShapeWidth(value);
						m_Properties.setElementAt(object, index);
					}
				}
				catch(NumberFormatException ne) {}
			}
			else if(e.getSource() == lineDPShapeHeightTF)
			{
				try {
					int value = Integer.parseInt(lineDPShapeHeightTF.getText().trim());
					if(value != object.getDPShapeHeight())
					{
						m_OkPressed = true;
						object.setDPShapeHeight(value);
						m_Properties.setElementAt(object, index);
					}
				}
				catch(NumberFormatException ne) {}
			}

			else if(e.getSource() == lineStripWidthTF)
			{
				try {
					int value = Integer.parseInt(lineStripWidthTF.getText().trim());
					if(value != object.getStripWidth())
					{
						m_OkPressed = true;
						object.setStripWidth(value);
						m_Properties.setElementAt(object, index);
					}
				}
				catch(NumberFormatException ne) {}
			}
		}
		public void focusGained(FocusEvent e) {}

		/**
		 * Loads the widgets when another row is selected and stores shape and border-visibility
		 * choices into the current row.
		 */
		public void itemStateChanged(ItemEvent e) {

			if(m_Properties == null)
				return;

			Object source = e.getSource();
			if(source == lineNoChoice)
			{
				// Only the SELECTED half of a change loads a row, so the row is not loaded twice.
				if(e.getStateChange() == ItemEvent.DESELECTED)
					return;

				int index = lineNoChoice.getSelectedIndex();
				Object tempObj = m_Properties.elementAt(index);
				if(!(tempObj instanceof LineGraphRowInfo))
					return;

				LineGraphRowInfo object = (LineGraphRowInfo)tempObj; 

				// Listeners are detached around each setColor so that loading a row's color is not
				// counted as an edit.
				lineColorB.removePropertyChangeListener(LinePropertyDialog.this);
				lineColorB.setColor(object.m_LineColor);
				lineColorB.addPropertyChangeListener(LinePropertyDialog.this);

				// Width w selects index w-1; for example width 3 selects index 2. The width must
				// therefore lie between 1 and the number of entries.
				lineWidthTF.setSelectedIndex(object.m_LineWidth - 1);

				// A shape code missing from m_PointShapes leaves the list on its previous
				// selection.
				int n = object.m_DataPointShape;
				for(int i = 0; i < m_PointShapes.length; i++)
					if(m_PointShapes[i] == n)
					{
						// Selecting an entry fires this handler for the shape list, which finds
						// the row's shape equal and does not set the flag.
						lineDataPointShapeCB.setSelectedIndex(i);
						break;
					}

				lineDPShapeWidthTF.removeActionListener(LinePropertyDialog.this);
				lineDPShapeWidthTF.setText(object.getDPShapeWidth()+"");
				lineDPShapeWidthTF.addActionListener(LinePropertyDialog.this);

				lineDPShapeHeightTF.removeActionListener(LinePropertyDialog.this);
				lineDPShapeHeightTF.setText(object.getDPShapeHeight()+"");
				lineDPShapeHeightTF.addActionListener(LinePropertyDialog.this);

				lineDPShapeColorB.removePropertyChangeListener(LinePropertyDialog.this);
				lineDPShapeColorB.setColor(object.getDPShapeColor());
				lineDPShapeColorB.addPropertyChangeListener(LinePropertyDialog.this);

				// Setting the checkbox fires its handler, which finds an equal value and does not
				// set the flag.
				lineDPShapeBorderVisibleCHB.setSelected(object.isDPShapeBorderVisible());

				lineDPShapeBorderColorB.removePropertyChangeListener(LinePropertyDialog.this);
				lineDPShapeBorderColorB.setColor(object.getDPShapeBorderColor());
				lineDPShapeBorderColorB.addPropertyChangeListener(LinePropertyDialog.this);

				if(!(lineProperties.m_GraphObject instanceof XYScatterGraph)) {
					lineStripWidthTF.removeActionListener(LinePropertyDialog.this);
					lineStripWidthTF.setText(object.getStripWidth()+"");
					lineStripWidthTF.addActionListener(LinePropertyDialog.this);

					lineStripBorderColorB.removePropertyChangeListener(LinePropertyDialog.this);
					lineStripBorderColorB.setColor(object.getStripBorderColor());
					lineStripBorderColorB.addPropertyChangeListener(LinePropertyDialog.this);
				}
			}
			else if(source == lineDataPointShapeCB)
			{
				if(e.getStateChange() == ItemEvent.DESELECTED)
					return;

				int index = lineNoChoice.getSelectedIndex();
				Object tempObj = m_Properties.elementAt(index);
				if(!(tempObj instanceof LineGraphRowInfo))
					return;

				LineGraphRowInfo object = (LineGraphRowInfo)tempObj; 
				int n = lineDataPointShapeCB.getSelectedIndex();

				// Example: choosing circle (index 2) on a row with shape 0 sets shape 1 and marks
				// the dialog changed.
				if(m_PointShapes[n] != object.m_DataPointShape)
				{
					m_OkPressed = true;
					if(n >= 0)
						object.setDataPointShape(m_PointShapes[n]);
				}
				m_Properties.setElementAt(object, index);
			}
			else if(source == lineDPShapeBorderVisibleCHB)
			{
				// No DESELECTED filter here, because both checkbox states are meaningful values.
				int index = lineNoChoice.getSelectedIndex();
				Object tempObj = m_Properties.elementAt(index);
				if(!(tempObj instanceof LineGraphRowInfo))
					return;
				boolean value = lineDPShapeBorderVisibleCHB.isSelected();
				LineGraphRowInfo object = (LineGraphRowInfo)tempObj; 
				// The flag is set only on a real change, but the value is always written back.
				if(value != object.isDPShapeBorderVisible())
					m_OkPressed = true;
				object.setDPShapeBorderVisible(value);
				m_Properties.setElementAt(object, index);
			}
		}

		/**
		 * Stores a chooser's color into the current row when it differs, comparing with
		 * Color.equals. Property names are not filtered, so any property change from a chooser
		 * triggers the comparison.
		 */
		public void propertyChange(PropertyChangeEvent e) {
			int index = lineNoChoice.getSelectedIndex();
			Object tempObj = m_Properties.elementAt(index);
			if(!(tempObj instanceof LineGraphRowInfo))
				return;

			LineGraphRowInfo object = (LineGraphRowInfo)tempObj;

			Color selectedColor;
			if(e.getSource() == lineColorB)
			{
				selectedColor = lineColorB.getColor();

				if(!selectedColor.equals(object.m_LineColor))
				{
					m_OkPressed = true;
					object.setLineColor(selectedColor);
					m_Properties.setElementAt(object, index);
				}
			}
			else if(e.getSource() == lineDPShapeColorB)
			{
				selectedColor = lineDPShapeColorB.getColor();

				if(!selectedColor.equals(object.getDPShapeColor()))
				{
					m_OkPressed = true;
					object.setDPShapeColor(selectedColor);
					m_Properties.setElementAt(object, index);
				}
			}

			else if(e.getSource() == lineDPShapeBorderColorB)
			{
				selectedColor = lineDPShapeBorderColorB.getColor();

				if(!selectedColor.equals(object.getDPShapeBorderColor()))
				{
					m_OkPressed = true;
					object.setDPShapeBorderColor(selectedColor);
					m_Properties.setElementAt(object, index);
				}
			}
			else if(e.getSource() == lineStripBorderColorB)
			{
				selectedColor = lineStripBorderColorB.getColor();

				if(!selectedColor.equals(object.getStripBorderColor()))
				{
					m_OkPressed = true;
					object.setStripBorderColor(selectedColor);
					m_Properties.setElementAt(object, index);
				}

			}
		}

		/**
		 * Fixed size, which show uses both to centre the dialog and as its bounds.
		 */
		@Override
		public Dimension getPreferredSize() {
			return new Dimension(370,390);
		}

		/**
		 * Centres the dialog on the screen. For example, on a 1920x1080 screen x = (1920-370)/2 =
		 * 775 and y = (1080-390)/2 = 345.
		 */
		@Override
		public void show() {
			if(m_Properties.size() < 1)
				dispose();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension frameSize = getPreferredSize();
			setBounds((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2,frameSize.width,frameSize.height);
			super.show();
		}
	}

	/**
	 * Stages a value and enables Apply. An update whose value equals the stored one is skipped,
	 * unless the stored value is a Hashtable. Boolean, Integer and Color compare by value, so
	 * reselecting the same option stages nothing.
	 */
	public void setHashTableValues(String key, Object value)
	{
		Object oldValue = getHashTableValues(key);
		if(oldValue != null && value != null)
		{
			if(oldValue.equals(value) && !(oldValue instanceof Hashtable))
				return;
		}
		if(m_hLabelPropertyTable == null)
			m_hLabelPropertyTable = new HashtableEx();

		if(m_Parent instanceof GraphCustomizer)
			((GraphCustomizer)m_Parent).setApplyEnabled(true);

		m_hLabelPropertyTable.put(key,value);

	}
	/**
	 * Returns the staged value for the key, or null when nothing is staged or the table has not
	 * been created.
	 */
	public Object getHashTableValues(String key)
	{
		if(m_hLabelPropertyTable == null)
			return null;

		return m_hLabelPropertyTable.get(key);
	}
	/**
	 * Same lookup as getHashTableValues, but a null key returns null instead of being passed to
	 * the table.
	 */
	public Object getHashTableValue(String combineKey)
	{
		if(m_hLabelPropertyTable == null || combineKey == null)
			return null;

		return m_hLabelPropertyTable.get(combineKey);
	}
	/**
	 * Removing a key means the next okClicked will not apply that setting. The table must already
	 * exist.
	 */
	protected void removeEntryFromHashtable(Object Key)
	{
		m_hLabelPropertyTable.remove(Key);
	}

}
