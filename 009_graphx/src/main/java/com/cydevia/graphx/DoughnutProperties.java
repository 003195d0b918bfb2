/*
 * Edits the display settings of a doughnut chart in a Swing panel and applies them to a
 * DoughnutGraph in one step. initComponents loads the graph's current values into a key-value edit
 * table and into the controls. Listener callbacks then write each user edit into that table
 * through setHashTableValues, which also turns on the parent customizer's Apply button. okClicked
 * walks the table and calls the matching graph setter for each known key. It then applies the
 * gradient settings held in plain fields, applies row colours only after a confirmed colour
 * dialog, and turns Apply off. The nested DoughnutColor dialog edits per-row colours on a shallow
 * copy of the row list.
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
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DoughnutProperties extends JPanel implements ActionListener, ItemListener, PropertyChangeListener, ChangeListener
{
	/**
	 * Edits waiting to be applied, keyed by setting name such as BrWidth or HoleSize. init
	 * replaces it with an empty table, and okClicked reads it without clearing it, so earlier
	 * entries are applied again on the next okClicked.
	 */
	protected HashtableEx	m_hLabelPropertyTable;
	JPanel	        generalPanel;// properties

    LineThicknessComboBox lineThicknessCMB;
    
JSpinner HeightSpinner;
	JSpinner HoleSizeSpinner;
JSpinner StartAngleSpinner;

    JCheckBox brVisible;

    JButton grButton;

    DoughnutGraph	m_GraphObject;
    GraphDonutDetail	m_Object;
    boolean		isColorChanged;
/**
 * Row list of the doughnut, each element a RowInfo whose color field is that row's colour.
 * initComponents loads it, and DoughnutColor replaces it when its OK button is pressed.
 */
public		Vector	theColorArray;
    /**
     * totalColors is the size of theColorArray, or 0 when that list is null; the colour button
     * ignores clicks while it is below 1.
     */
    int totalColors, minValue, maxValue;
	/**
	 * Bounds and starting value of the transparency slider, in percent.
	 */
	final static int	FPS_MIN				= 0, FPS_MAX = 100, FPS_INIT = 50;

    /**
     * Gradient settings live in these fields, not in the edit table. The gradient dialog updates
     * them, and okClicked passes all four to the graph on every call.
     */
    boolean		grVisible;
    int			grStyle,
    			grAngle,
    			grExtent;


    static final long  serialVersionUID          = 8374599343647491279L;

	/**
	 * Set when a confirmed colour dialog reported a changed row colour; okClicked then hands
	 * theColorArray to the graph.
	 */
	private boolean		bColorChanged;
    JPanel m_Parent;
	/**
	 * In stand-alone mode the tooltip button and its row are not built. It must be set before
	 * init, which reads it through getGeneralProperties.
	 */
	private boolean	m_bStandAlone	= false;

/**
 * Records one pending edit. An equal non-null value already stored under the key is dropped, so an
 * event that re-reports the current value does not switch Apply on, for example a slider set to
 * the value initComponents just stored. A stored Hashtable is always replaced.
 */
public void setHashTableValues(String key, Object value)
{
	if (getHashTableValues(key)!=null)
	{
		if (value!=null && getHashTableValues(key).equals(value))
		{
			if (!(getHashTableValues(key) instanceof Hashtable)) return;
		}
	}
	if (m_hLabelPropertyTable == null)
	{
		m_hLabelPropertyTable = new HashtableEx();
	}
	// Any edit that gets past the duplicate check turns on Apply when the panel sits inside a
	// GraphCustomizer.
	if (m_Parent instanceof GraphCustomizer) ((GraphCustomizer) m_Parent).setApplyEnabled(true);
	m_hLabelPropertyTable.put(key, value);			
}

ColorChooser	brColorButton;
JSlider		TransperancySlider;
int			m_oldTransperancy;
JButton		ColorButton;
JTextField	WidthTF;
JTextField	DepthTF;
JButton		TooltipButton;
/**
 * Macro text for the tooltip and the starting text handed to the MacroEditor; it keeps its
 * previous value when the graph reports none.
 */
String		tooltipString;
/**
 * Handles the buttons and the Enter key in the two text fields. Dialog results go either into
 * fields (gradient, colours) or into the edit table (tooltip), while text field input is parsed
 * and stored in the table.
 */
public void actionPerformed(ActionEvent e)
{
	if (e.getSource() == ColorButton)
	{
		// With no rows there is nothing to colour, so no dialog is opened.
		if (totalColors < 1) return;
		// The dialog is modal, so show returns only after it closes and its result can be read
		// straight away.
		DoughnutColor Dlg = new DoughnutColor(this, GraphCustomizer.getParentFrame(this));
			Dlg.show();
			// isOkClicked turns true once a row colour differs from its old one and the dialog was
			// not cancelled.
			if (Dlg.isOkClicked()) {
				bColorChanged = true;
				if (m_Parent instanceof GraphCustomizer) ((GraphCustomizer) m_Parent).setApplyEnabled(true);
			}
		
	}
	else if (e.getSource() == grButton)
	{
		// The dialog is seeded with the current gradient fields. Its values are copied back only
		// when isOkClicked reports true after show; otherwise the fields keep their earlier
		// values.
		GradientDialog grD = new GradientDialog(GraphCustomizer.getParentFrame(this), ResourceManager.getString(19, "LABEL_GRADIENT_DIALOG_TITLE"), false);
			grD.initComponents(grVisible, grStyle, grAngle, grExtent, null);
			grD.show();
			if (grD.isOkClicked())
			{
				grVisible = grD.grVisible;
				grStyle   = grD.grStyle;
				grAngle   = grD.grAngle;
				grExtent  = grD.grExtent;

				if (m_Parent instanceof GraphCustomizer) ((GraphCustomizer) m_Parent).setApplyEnabled(true);
			}
	}
	else if (e.getSource() == WidthTF)   // Dough. Width
	{
		try
		{
			// Only Enter fires this, so text typed without Enter is not stored. Text that does not
			// parse throws NumberFormatException and leaves the stored width unchanged, for
			// example an empty field or 12345678901, which exceeds the int range.
			int nNewValue = Integer.valueOf(WidthTF.getText().trim()).intValue();
			setHashTableValues("DonutWidth",	   new Integer(nNewValue));
		}
		catch (NumberFormatException fe)
		{}
	}
	else if (e.getSource() == DepthTF)   // Dough. Depth
	{
		try
		{
			int nNewValue = Integer.valueOf(DepthTF.getText().trim()).intValue();
			setHashTableValues("DonutDepth",	   new Integer(nNewValue));
		}
		catch (NumberFormatException fe)
		{}
	}
	// This is a separate if rather than else-if. In stand-alone mode TooltipButton is never built,
	// and an event source is never null, so this branch cannot match.
	if (!m_bStandAlone && e.getSource() == TooltipButton)   // Dough. Info Tooltip
	{
		// The edited text is stored only when the editor reports a change, so closing it unchanged
		// marks nothing for Apply.
		MacroEditor macroDlg = new MacroEditor(GraphCustomizer.getParentFrame(this), tooltipString, m_GraphObject);
		macroDlg.show();
		if (macroDlg.isValueChanged()) {
			tooltipString = macroDlg.getString();
			setHashTableValues("TooltipText",	   tooltipString);
		}
	}
	
}
    /**
     * Builds every control at once. The controls show their built-in defaults until initComponents
     * loads the graph's values.
     */
    public DoughnutProperties(JPanel _owner, DoughnutGraph doughnut, GraphDonutDetail rectObject, boolean _bStandAlone)
{
	m_GraphObject = doughnut;
	m_Object	= rectObject;
	m_Parent 	= _owner;
	m_bStandAlone = _bStandAlone;
	init();
}

/**
 * Reads a pending edit, or null when nothing is stored under the key.
 */
public Object getHashTableValues(String key)
{
	if (m_hLabelPropertyTable == null) return null;
	return m_hLabelPropertyTable.get(key);
}

    /**
     * Border width and border visibility changes go straight into the edit table.
     */
    public void itemStateChanged(ItemEvent e)
    {
    Object obj = e.getSource();

	    if (obj == lineThicknessCMB)
	    {
			// A combo selection change fires a deselect and a select event. Both store the current
			// item, and the second is dropped as a duplicate. A cleared selection stores nothing.
			if (lineThicknessCMB.getSelectedItem() != null)
				setHashTableValues("BrWidth",	   (Integer)lineThicknessCMB.getSelectedItem());
	    }
	    else if (obj == brVisible)   // Border
	    {
			// A check box fires one event per toggle, so each toggle stores the new state.
			setHashTableValues("BrVisible",	   new Boolean(brVisible.isSelected()));
	    }
    }

    /**
     * Slider and spinner changes go into the edit table. A slider drag fires one event per step,
     * each storing the current value, so only the last one counts when okClicked runs.
     */
    public void stateChanged(ChangeEvent e)
    {
	    if (e.getSource() == TransperancySlider)
	    {
			setHashTableValues("Transperancy",	   new Integer(TransperancySlider.getValue()));
	    }
	    else if (e.getSource() == HeightSpinner)
	    {
			Object value = HeightSpinner.getValue();
			// The spinner models are built with Integer values; a value of any other type is not
			// stored.
			if (value instanceof Integer) setHashTableValues("DonutHeight",	   (Integer)value);
	    }
	    else if (e.getSource() == HoleSizeSpinner)
	    {
			Object value = HoleSizeSpinner.getValue();
			if (value instanceof Integer) setHashTableValues("HoleSize",	   (Integer)value);
	    }
	    else if (e.getSource() == StartAngleSpinner)
	    {
			Object value = StartAngleSpinner.getValue();
			if (value instanceof Integer) setHashTableValues("StartAngle",	   (Integer)value);
	    }
    }

	/**
	 * Leaves stand-alone mode off, so the tooltip row is built.
	 */
	public DoughnutProperties(JPanel owner, DoughnutGraph graphArea, GraphDonutDetail Object)
	{
    	m_GraphObject = graphArea;
    	m_Object	= Object;

	m_Parent 	= owner;
	init();
	}

/**
 * Builds the controls and starts an empty edit table, discarding any earlier edits; it does not
 * read the graph.
 */
public void init()
{
	JPanel TabPanel = new JPanel()
	{
        static final long    serialVersionUID	= 3154513171884846502L;
		public Insets getInsets()
		{
			return new Insets(0, 0, 0, 0);
		}
	};
	TabPanel.setLayout(new BorderLayout(3, 3));
	m_hLabelPropertyTable = new HashtableEx();

	generalPanel = getGeneralProperties();

	TabPanel.add(generalPanel, BorderLayout.CENTER);
	setLayout(new BorderLayout(0, 0));
	add (TabPanel, BorderLayout.CENTER);
}

/**
 * Any property change reported by the border colour chooser stores its current colour as BrColor.
 */
public void propertyChange(PropertyChangeEvent e)
{
	if (e.getSource() == brColorButton)
	{
		 setHashTableValues("BrColor",	   brColorButton.getColor());
	}
}

/**
 * Applies the pending edits to the graph and returns true, or returns false when no detail object
 * was given. Keys are visited in the table's enumeration order, which Hashtable does not define,
 * so the setters run in no fixed order. Keys with no branch here are ignored.
 */
public boolean okClicked()
{
		if (m_Object == null) return false;
boolean result = true;

	Object oKey, oValue;
	String key;
	Enumeration e = m_hLabelPropertyTable.keys();
	int nNewValue;

	while(e.hasMoreElements())
	{
		oKey	= e.nextElement();
		key		= String.valueOf(oKey);
		oValue	= m_hLabelPropertyTable.get(oKey);
		if (key.equals("Transperancy"))
		{
			try
			{
				nNewValue = ((Integer)oValue).intValue();
				m_GraphObject.setTransperancyInPercent(nNewValue);
		}
		catch (NumberFormatException ne)
		{/*continue to next...*/ }
	}
	else if (key.equals("BrVisible"))
	{
		m_GraphObject.setBorderVisible(((Boolean)oValue).booleanValue());
	}
	else if (key.equals("BrWidth"))
	{
		try
		{
			nNewValue = ((Integer)oValue).intValue();
			m_GraphObject.setBorderWidth(nNewValue);
		}
		catch (NumberFormatException ne)
		{/*continue to next...*/ }
	}
	else if (key.equals("BrColor"))
	{
		// Only a Color entry is applied; anything else leaves the border colour unchanged.
		if (oValue instanceof Color)
		 m_GraphObject.setBorderColor((Color)oValue);
	}
	else if (key.equals("TooltipText"))
	{
		   // A null tooltip is not passed on to the graph.
		   if (oValue != null) m_GraphObject.setDonutTooltipText(oValue.toString());
	}
	else if (key.equals("DonutWidth"))
	{
		try
		{
			nNewValue = ((Integer)oValue).intValue();
			m_GraphObject.setDonutWidth(nNewValue);
		}
		catch (NumberFormatException ne)
		{/*continue to next...*/ }
	}
	else if (key.equals("DonutHeight"))
	{
		try
		{
			nNewValue = ((Integer)oValue).intValue();
			m_GraphObject.setHeightInPercent(nNewValue);
		}
		catch (NumberFormatException ne)
		{/*continue to next...*/ }
	}
	else if (key.equals("DonutDepth"))
	{
		try
		{
			nNewValue = ((Integer)oValue).intValue();
			m_GraphObject.setDepth(nNewValue);
		}
		catch (NumberFormatException ne)
		{/*continue to next...*/ }
	}
	else if (key.equals("HoleSize"))
	{
		try
		{
			nNewValue = ((Integer)oValue).intValue();
			m_GraphObject.setHoleSizeInPercent(nNewValue);
		}
		catch (NumberFormatException ne)
		{/*continue to next...*/ }
	}
	else if (key.equals("StartAngle"))
	{
		try
		{
			nNewValue = ((Integer)oValue).intValue();
			m_GraphObject.setStartAngle(nNewValue);
		}
		catch (NumberFormatException ne)
		{/*continue to next...*/ }
	}
}
	// Gradient values are applied on every call, edited or not; right after initComponents they
	// are simply the graph's own values.
	m_GraphObject.setDonutGradientVisible(grVisible);
	m_GraphObject.setDonutGradientMode(grStyle);
	m_GraphObject.setDonutGradientAngle(grAngle);
	m_GraphObject.setDonutGradientExtent(grExtent);

	// Colours are pushed only when the colour dialog reported a real change. The flag is not
	// cleared here, so later calls pass theColorArray again.
	if (bColorChanged) {
		m_GraphObject.setDonutColors( theColorArray );
	}
	// Everything pending has now been applied, so Apply is switched off.
	if (m_Parent instanceof GraphCustomizer) ((GraphCustomizer) m_Parent).setApplyEnabled(false);
	return result;
}
/**
 * A removed key is not applied by okClicked, so that graph setting stays as it is.
 */
protected void removeEntryFromHashtable(Object key)
{
	m_hLabelPropertyTable.remove(key);
}
/**
 * Same lookup as getHashTableValues, but it also returns null for a null key instead of passing
 * that key to the table.
 */
public Object getHashTableValue(String key)
{
	if (m_hLabelPropertyTable == null || key == null) return null;
	return m_hLabelPropertyTable.get(key);
}

/**
 * Loads the graph's current settings into both the edit table and the controls. Each value is
 * stored first, so the control change it triggers finds an equal value and is dropped as a
 * duplicate. Does nothing when the graph or the detail object is missing.
 */
public void initComponents()
{
	if (m_Object == null || m_GraphObject == null) return;

    // Border props
		Color mcolor = m_GraphObject.getBorderColor();
		// A missing border colour is shown and stored as black.
		if (mcolor == null) mcolor = Color.black;

		setHashTableValues("BrColor",	   mcolor);
		// The listener is removed around setColor so that loading the colour is not reported back
		// as an edit.
		brColorButton.removePropertyChangeListener(this);
		brColorButton.setColor(mcolor);
		brColorButton.addPropertyChangeListener(this);
		boolean   bvisible = m_GraphObject.getBorderVisible();
		setHashTableValues("BrVisible",	   new Boolean(bvisible));
		brVisible.setSelected(bvisible);
		
		int bw = m_GraphObject.getBorderWidth();

		setHashTableValues("BrWidth",	   new Integer(bw));
		// Entry 0 is width 1, so width 3 selects index 2. A width of 0 gives -1, which clears the
		// selection; the combo is built with 5 entries, and a width above 5 makes setSelectedIndex
		// throw IllegalArgumentException.
		lineThicknessCMB.setSelectedIndex(bw - 1);

		// Setting the slider fires stateChanged, and that store is dropped because the same value
		// was just stored.
		m_oldTransperancy = m_GraphObject.getTransperancyInPercent();
		setHashTableValues("Transperancy",	new Integer(m_oldTransperancy));
		TransperancySlider.setValue(m_oldTransperancy);

		grVisible = m_GraphObject.getDonutGradientVisible();
		grStyle   = m_GraphObject.getDonutGradientMode();
		grAngle   = m_GraphObject.getDonutGradientAngle();
		grExtent  = m_GraphObject.getDonutGradientExtent();

		// Width and depth are shown as plain decimal text, for example a width of 120 as "120".
		int rWidth = m_GraphObject.getDonutWidth();
		setHashTableValues("DonutWidth",	   new Integer(rWidth));
		WidthTF.removeActionListener(this);
		WidthTF.setText( rWidth+"" );
		WidthTF.addActionListener(this);

		int rDepth = m_GraphObject.getDepth();
		setHashTableValues("DonutDepth",	   new Integer(rDepth));
		DepthTF.removeActionListener(this);
		DepthTF.setText( rDepth+"" );
		DepthTF.addActionListener(this);

		int height = m_GraphObject.getHeightInPercent();
		setHashTableValues("DonutHeight",	   new Integer(height));
		// SpinnerNumberModel does not bound-check a value set this way, so a height of 250 is
		// shown even though the arrows stop at 200.
		try {	HeightSpinner.setValue( new Integer ( height ) );	}catch(IllegalArgumentException ex) {}

		int holesize = m_GraphObject.getHoleSizeInPercent();
		setHashTableValues("HoleSize",	   new Integer(holesize));
		try {	HoleSizeSpinner.setValue( new Integer ( holesize ) );	}catch(IllegalArgumentException ex) {}

		int startangle = m_GraphObject.getStartAngle();
		setHashTableValues("StartAngle",	   new Integer(startangle));
		try {	StartAngleSpinner.setValue( new Integer ( startangle ) );	}catch(IllegalArgumentException ex) {}

		String st = m_GraphObject.getDonutTooltipText();
		setHashTableValues("DonutTooltipText",	st);
		if (st != null) tooltipString = st;

		// With no row list the count is 0, which keeps the colour button from opening the dialog.
		totalColors = 0;
		theColorArray = m_GraphObject.getDonutColors();
		if( theColorArray==null )
			totalColors=0;
		else totalColors = theColorArray.size();

		// The stores above turned Apply on for values that are not edits, so it is switched off
		// again once loading ends.
		if (m_Parent instanceof GraphCustomizer) ((GraphCustomizer) m_Parent).setApplyEnabled(false);
}

    /**
     * Builds all controls, registers this panel as their listener and lays them out as
     * label-control pairs. m_Parent must implement KeyListener because it is cast and added to
     * both text fields; a parent of another type makes the cast throw ClassCastException.
     */
    public JPanel getGeneralProperties()
    {
		JPanel ydataSheet1 = new JPanel()
		{
			static final long    serialVersionUID	= 1605460193700652034L;
			public Insets getInsets()
			{
				return new Insets(10, 10, 10, 10);
			}
		};
		ydataSheet1.setLayout(new BorderLayout(3, 3));
		ydataSheet1.setBorder( BorderFactory.createLineBorder( Color.black ) );

    // The Donut Colors
		ColorButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		ColorButton.addActionListener(this);

    // The Donut Transperancy
		TransperancySlider = new JSlider ( JSlider.HORIZONTAL, FPS_MIN, FPS_MAX, FPS_INIT );
		TransperancySlider.setMajorTickSpacing(25);
		TransperancySlider.setMinorTickSpacing(10);
		TransperancySlider.setPaintLabels(true);
		TransperancySlider.addChangeListener(this);

    // The Donut Border
		brVisible = new JCheckBox();
		brVisible.addItemListener(this);

		lineThicknessCMB = new LineThicknessComboBox(5);
			lineThicknessCMB.addItemListener(this);

		brColorButton = new ColorChooser();
		brColorButton.getColorPalette().setNoColorVisible(false);
		brColorButton.addPropertyChangeListener(this);

    // The Donut Gradiant
		grButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		grButton.addActionListener(this);

    // The Donut Width
		WidthTF = new JTextField(15);
		WidthTF.setDocument(new  NumericDocument(false,10));
		new DocumentHandler(WidthTF);
	  	WidthTF.addActionListener(this);
		WidthTF.addKeyListener(((KeyListener)m_Parent));

    // The Donut Depth
		DepthTF = new JTextField(15);
		DepthTF.setDocument(new  NumericDocument(false,5));
		new DocumentHandler(DepthTF);
	  	DepthTF.addActionListener(this);
		DepthTF.addKeyListener(((KeyListener)m_Parent));

	// Hole Size, Height, StartAngle
        Integer diam = new Integer(50);
        Integer min = new Integer(10);
        Integer max = new Integer(90);
        Integer step = new Integer(5);
        // Hole size spinner: 10 to 90 in steps of 5, starting at 50.
        SpinnerNumberModel numberModel = new SpinnerNumberModel(diam, min, max, step);
        HoleSizeSpinner = new JSpinner(numberModel);
	    HoleSizeSpinner.addChangeListener(this);
		HoleSizeSpinner.setPreferredSize(new Dimension(50,20));

        diam = new Integer(50);
        min = new Integer(0);
        max = new Integer(200);
        step = new Integer(10);
        // Height spinner: 0 to 200 in steps of 10, starting at 50.
        numberModel = new SpinnerNumberModel(diam, min, max, step);
        HeightSpinner = new JSpinner(numberModel);
	    HeightSpinner.addChangeListener(this);
		HeightSpinner.setPreferredSize(new Dimension(50,20));
    
        diam = new Integer(0);
        min = new Integer(0);
        max = new Integer(360);
        step = new Integer(10);
        // Start angle spinner: 0 to 360 in steps of 10, starting at 0.
        numberModel = new SpinnerNumberModel(diam, min, max, step);
        StartAngleSpinner = new JSpinner(numberModel);
	    StartAngleSpinner.addChangeListener(this);
		StartAngleSpinner.setPreferredSize(new Dimension(50,20));

		// The tooltip button exists only outside stand-alone mode; the layout below adds its row
		// under the same test.
		if (!m_bStandAlone)
		{
			TooltipButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		 
			TooltipButton.addActionListener( this );
		}
    // Add all controls to the panel
    JPanel optBtnPanel = new JPanel();

    JPanel   mInnerPanel = new JPanel();
    JPanel brPanel = new JPanel();

    mInnerPanel.setLayout( new ExGridLayout( 0, 2, 3, 3 ) );

    brPanel.setLayout( new ExGridLayout( 0, 2, 3, 3 ) );

    optBtnPanel.setLayout( new ExGridLayout( 0, 2, 3, 3 ) );

    mInnerPanel.add( new JLabel(ResourceManager.getString(19, "LABEL_DOUGHNUT_COLOR"), JLabel.LEFT) );
    mInnerPanel.add( ColorButton );

    brPanel.add( new JLabel(ResourceManager.getString(19, "LABEL_DOUGHNUT_TRANSPERANCY"), JLabel.LEFT) );
    brPanel.add( TransperancySlider );

    optBtnPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_DOUGHNUT_BR_VISIBLE"), SwingConstants.LEFT) );
    optBtnPanel.add(brVisible);

    optBtnPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_DOUGHNUT_BR_WIDTH"), SwingConstants.LEFT) );
    optBtnPanel.add(lineThicknessCMB);

    optBtnPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_DOUGHNUT_BR_COLOR"), SwingConstants.LEFT) );
    optBtnPanel.add(brColorButton);

	optBtnPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_DOUGHNUT_GRADIENT"), SwingConstants.LEFT) );
	optBtnPanel.add(grButton);

	if (!m_bStandAlone)
	{
		optBtnPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_DOUGHNUT_TOOLTIP_TEXT"), SwingConstants.LEFT));
		optBtnPanel.add(TooltipButton);
	}

	optBtnPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_DOUGHNUT_DEPTH"), SwingConstants.LEFT) );
	optBtnPanel.add(DepthTF);

	optBtnPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_DOUGHNUT_WIDTH"), SwingConstants.LEFT) );
	optBtnPanel.add(WidthTF);

	JPanel	panel1	= new JPanel();
    panel1.setLayout (new FlowLayout(FlowLayout.LEFT, 5, 0));
	panel1.add (HeightSpinner);
	panel1.add (new JLabel (ResourceManager.getString (19, "LABEL_PERCENT_OF_WIDTH")));

    optBtnPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_DOUGHNUT_HEIGHT"), SwingConstants.LEFT) );
	optBtnPanel.add(panel1);

	JPanel	panel2	= new JPanel();
    panel2.setLayout (new FlowLayout(FlowLayout.LEFT, 5, 0));
	panel2.add (HoleSizeSpinner);
	panel2.add (new JLabel (ResourceManager.getString (19, "LABEL_PERCENT")));
	
    optBtnPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_DOUGHNUT_HOLE_SIZE"), SwingConstants.LEFT) );
		optBtnPanel.add(panel2);
	
	JPanel	panel3	= new JPanel();
    panel3.setLayout (new FlowLayout(FlowLayout.LEFT, 5, 0));
	panel3.add (StartAngleSpinner);
	panel3.add (new JLabel (ResourceManager.getString (19, "LABEL_DEGREES")));
	
	optBtnPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_DOUGHNUT_START_ANGLE"), SwingConstants.LEFT) );
		optBtnPanel.add(panel3);

    // assemble panels: stacked vertically, left-aligned
	JPanel	boxPanel	= new JPanel();
	boxPanel.setLayout (new BoxLayout(boxPanel, BoxLayout.Y_AXIS));
	boxPanel.add (mInnerPanel);
	boxPanel.add (brPanel);
	boxPanel.add (optBtnPanel);

	JPanel	flowPanel	= new JPanel();
	flowPanel.setLayout (new FlowLayout(FlowLayout.LEFT));
	flowPanel.add (boxPanel);

    ydataSheet1.add(flowPanel, BorderLayout.CENTER);
 
	return ydataSheet1;
}



/**
 * Modal dialog that edits one colour per doughnut row. It copies the owner's row list and each
 * row's colour into a parallel pending list. The index combo picks a row and the colour chooser
 * edits that row's pending colour. Only OK writes the pending colours into the rows and hands the
 * list back to the owner.
 */
static class DoughnutColor extends JDialog implements ActionListener, ItemListener, KeyListener, PropertyChangeListener
{
	static final long  serialVersionUID	= 6970335604448084073L;
	/**
	 * A shallow copy of the owner's rows, so its RowInfo objects are the owner's own.
	 */
	Vector		        tempColors;
	RowInfo     rowObj;
	ColorChooser		CButton;
	JComboBox<String>        NoChoice;
	JButton		cancelButton,
			okButton;

	boolean	OkClicked;
	/**
	 * One colour per position of tempColors, null for a null row. Cancel and Escape discard these
	 * without touching any row.
	 */
	Vector		pendingColors;
	private final DoughnutProperties owner;
	
	public DoughnutColor(final DoughnutProperties owner, Frame parent)
	{
		// The owner must be set before init, which reads its row count and row list.
		super(parent, ResourceManager.getString(19, "LABEL_DOUGHNUT_COLOR_DIALOG_TITLE"), true);
		this.owner	= owner;
		this.OkClicked	= false;
		this.rowObj		= null;
		setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);   
		setResizable(false);
		addKeyListener(this);
		init();
	}
	public DoughnutColor(final DoughnutProperties owner, Dialog parent)
	{
		super(parent, ResourceManager.getString(19, "LABEL_DOUGHNUT_COLOR_DIALOG_TITLE"), true);
	this.owner = owner;
		this.OkClicked		= false;
		this.rowObj			= null;

		setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);  
		setResizable(false);
		addKeyListener(this);
		init();
	}

	/**
	 * Centres a 230 by 170 dialog on the screen, overriding the size set by pack; on a 1920 by
	 * 1080 screen it lands at 845, 455.
	 */
	public void show()
	{
		if(owner.totalColors < 1) dispose();
		Dimension screenSiz = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dim    = new Dimension ( 230,170) ;
	   this.setBounds((screenSiz.width - dim.width)/2,(screenSiz.height - dim.height)/2,dim.width,dim.height);
	  super.show();
	}

	/**
	 * The key listener is on the dialog and both buttons, so Escape is seen only while one of them
	 * has focus.
	 */
	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			// Escape closes without copying the colour list back to the owner, as Cancel does.
			OkClicked = false;
			dispose();
		}
	}
	public void keyReleased(KeyEvent e) {}
	public void keyTyped(KeyEvent e) {}
	/**
	 * Points the colour chooser at the selected row's pending colour, with its listener off so the
	 * switch is not taken as an edit. A selection change fires for both the old and the new item,
	 * and both calls show the newly selected row. A null row shows white.
	 */
	public void itemStateChanged(ItemEvent e)
	{
Object Source = e.getSource();
		if (Source == NoChoice)
		{
			int sel = NoChoice.getSelectedIndex();
				rowObj     = (RowInfo) tempColors.elementAt(sel);
				if(rowObj!=null)
				{
					CButton.removePropertyChangeListener(this);
					CButton.setColor((Color) pendingColors.elementAt(sel));
					CButton.addPropertyChangeListener(this);
				}
				else {
					CButton.removePropertyChangeListener(this);
					CButton.setColor(Color.white);
					CButton.addPropertyChangeListener(this);
				}
		}
	}
	public boolean isOkClicked() { return OkClicked; }
	/**
	 * OK writes each pending colour into its row, gives the owner a copy of the list and closes.
	 * OkClicked stays as propertyChange left it.
	 */
	public void actionPerformed(ActionEvent e)
	{
	if (e.getSource() == okButton)// Ok
		{
			owner.isColorChanged = true;
			for (int i = 0; i < tempColors.size(); i++)
			{
				RowInfo row = (RowInfo) tempColors.elementAt(i);
				if (row != null) row.color = (Color) pendingColors.elementAt(i);
			}
			// Vector.clone copies only the list, so the owner's new list holds the same RowInfo
			// objects that were just updated.
			owner.theColorArray = (Vector) tempColors.clone();
			dispose();
		}
	else if (e.getSource()== cancelButton)// Cancel
		{
			OkClicked = false;
			dispose();
		}
	}
	/**
	 * Records a colour picked for the selected row in pendingColors; the rows themselves change
	 * only on OK.
	 */
	public void propertyChange(PropertyChangeEvent e)
	{
	if (e.getSource() == CButton)
	{
		Color newcolor = CButton.getColor();
	rowObj     = (RowInfo) tempColors.elementAt(NoChoice.getSelectedIndex());
			int idx = NoChoice.getSelectedIndex();
			// OkClicked is set only when the colour really differs from the row's pending one.
			if (!((Color) pendingColors.elementAt(idx)).equals(newcolor))
			{
				pendingColors.setElementAt(newcolor, idx);
				OkClicked = true;
			}
	}
	}
	/**
	 * Builds the combo with entries "1" to totalColors. Entry i sits at index i-1 and names row
	 * i-1 of the copied list, so entry "3" is index 2.
	 */
	public void init()
	{
	JPanel midPanel = new JPanel()
		{
			static final long  serialVersionUID	= -2198166688065817896L;

		public Insets getInsets()
		{
		return new Insets(5, 5, 5, 5);
			}
		};

	midPanel.setLayout(new BorderLayout(0, 3));

	NoChoice = new JComboBox<String>();
	tempColors   = new Vector();
			for (int i = 1; i <= owner.totalColors; i++)
				NoChoice.addItem((i) + "");
			tempColors = (Vector)owner.theColorArray.clone();
			pendingColors = new Vector();
			for (int i = 0; i < tempColors.size(); i++)
			{
				RowInfo row = (RowInfo) tempColors.elementAt(i);
				pendingColors.addElement(row == null ? null : row.color);
			}
		CButton   = new ColorChooser();
			CButton.getColorPalette().setNoColorVisible(false);
			CButton.addPropertyChangeListener	( this);
			// The first row is selected before the item listener is added, so no event fires for
			// it; its colour is loaded at the end of init instead.
			NoChoice.setSelectedIndex(0);
			NoChoice.addItemListener(this);
			JPanel cPanel = new JPanel();
			cPanel.setBorder(BorderFactory.createCompoundBorder(
			new TitledBorder(new LineBorder(Color.black), ResourceManager.getString(19, "LABEL_DOUGHNUT_COLOR")),
			BorderFactory.createEmptyBorder(5, 10, 10, 10)));
			cPanel.setLayout(new GridLayout (2,2,0,3));
			cPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_DOUGHNUT_COLOR_DIALOG_INDEX"), JLabel.LEFT));
			cPanel.add(NoChoice);
			cPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_DOUGHNUT_COLOR_DIALOG_COLOR"), JLabel.LEFT));
			cPanel.add(CButton);

	JPanel southPanel = new JPanel();
			southPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
			okButton = new JButton(GRFCommandNameList.VIEW_NAME_OK);
			okButton.setMnemonic((int)'O');
			okButton.addActionListener(this);
			okButton.addKeyListener(this);

			cancelButton = new JButton(GRFCommandNameList.VIEW_NAME_CANCEL);
			cancelButton.setMnemonic((int)'C');
			cancelButton.addActionListener(this);
			cancelButton.addKeyListener(this);

			southPanel.add(okButton);
			southPanel.add(cancelButton);

			midPanel.add(cPanel, BorderLayout.CENTER);
			midPanel.add(southPanel, BorderLayout.SOUTH);
			getContentPane().setLayout(new BorderLayout(5, 5));
			getContentPane().add(midPanel, BorderLayout.CENTER);
		pack();
		// Requires at least one row, which actionPerformed ensures by opening the dialog only when
		// totalColors is 1 or more. The colour is shown with the listener removed, so the starting
		// colour is not counted as a change.
		rowObj = (RowInfo) tempColors.elementAt(0);
		CButton.removePropertyChangeListener(this);
		CButton.setColor(rowObj.color);
		CButton.addPropertyChangeListener(this);
	}
	}
}
