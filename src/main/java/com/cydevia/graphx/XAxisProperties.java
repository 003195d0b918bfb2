/*
 * Edits the X-axis settings of a GraphPanel in a tabbed Swing panel whose tabs depend on the graph
 * type. init builds the tabs. initComponents copies the graph's values into the controls and into
 * m_hLabelPropertyTable. Item, action, colour and spinner callbacks write edits into that table
 * under string keys and enable Apply on a GraphCustomizer parent. okClicked reads the keys back
 * and calls the graph's setters, so it expects initComponents to have run first: it unboxes keys
 * that only loading or editing puts there. Name border and shadow settings travel in plain fields
 * rather than the table.
 */
package com.cydevia.graphx;

import com.cydevia.common.HashtableEx;
import com.cydevia.common.ResourceManager;
import com.cydevia.data.dataviewer.DocumentHandler;
import com.cydevia.data.dataviewer.NumericDocument;
import com.cydevia.editors.ColorChooser;
import com.cydevia.editors.ExGridLayout;
import com.cydevia.util.combobox.LineThicknessComboBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Every editable value is held in m_hLabelPropertyTable under a string key. The same key strings
 * are written by initComponents and the listener methods and read by okClicked, so a key renamed
 * in one of these places must be renamed in all three.
 */
public class XAxisProperties extends JPanel implements ActionListener ,
	ItemListener,PropertyChangeListener,ChangeListener{
	static final long serialVersionUID = 499181508471604985L;
	/**
	 * When this is a GraphCustomizer, it supplies shared align combos and receives setApplyEnabled
	 * calls. The text field builders cast it to KeyListener, so a parent that does not implement
	 * KeyListener fails with ClassCastException when those fields are built.
	 */
	JPanel m_Parent;
	/**
	 * Holds pending edits by name, for example "LabelVisible" to a Boolean, "TickLinePosition" to
	 * an Integer, or "MaxLabelValue" to a Double or the raw field text. init creates it, so it
	 * exists once the constructor returns.
	 */
	protected HashtableEx m_hLabelPropertyTable;
	JCheckBox nameVisibleChoice;
	JTextField nameStringTextField;
	JComboBox nameMaxLineChoice;
	JComboBox nameAlignChoice;
	JButton nameFontButton;
	ColorChooser nameFrColorButton; 
	JCheckBox nameBgVisibleChoice;
	ColorChooser nameBgColorButton; 
	JButton nameBrButton;
	Font nameFont;

	JCheckBox labelVisibleChoice;
	JComboBox labelAlignChoice;
	JTextField labelGap;
	JCheckBox labelDrillDownChoice;
	JButton labelTooltipButton;
	JButton labelFontButton;
	ColorChooser labelFrColorButton; 
	JCheckBox labelBgVisibleChoice;
	ColorChooser labelBgColorButton; 
	JCheckBox labelOverLapChoice;
	JSpinner labelAlignAngle;
	Font labelFont;

	LineThicknessComboBox axisLineWidthChoice;
	ColorChooser axisLineColorButton;
	JCheckBox tickLineVisibleChoice;
	JComboBox tickLinePositionChoice;
	LineThicknessComboBox tickLineWidthChoice;
	JComboBox tickLineHeightChoice;
	ColorChooser tickLineColorButton;
	/**
	 * Maps a tickLinePositionChoice index to the graph's tick position value. It is built in
	 * getLineProperties, so it stays null for pie graphs; the tick loading code is never reached
	 * for those.
	 */
	int[] m_TickPosition;
	JCheckBox gridLineVisibleChoice;
	JComboBox gridLineStyleChoice;
	LineThicknessComboBox gridLineWidthChoice;
	ColorChooser gridLineColorButton;
	JComboBox zeroGridLineStyleChoice;
	LineThicknessComboBox zeroGridLineWidthChoice;
	ColorChooser zeroGridLineColorButton;
	JCheckBox gridStripVisibleChoice;
	ColorChooser gridStripColorButton;
	JTextField maxValueTextField;
	JTextField minValueTextField;
	JTextField valueIntervalTextField;
	GraphPanel m_GraphObject;
	GraphXAxisDetail m_Object;
	private boolean m_bStandAlone=false;
	/**
	 * The starting text handed to MacroEditor. It is set from the graph only when not standalone
	 * and otherwise starts null.
	 */
	String tooltipString;
	
	/**
	 * Passed to each LineThicknessComboBox this panel builds.
	 */
	int m_lineWidth = 5;
	/**
	 * Tab contents assigned by init. Any of them stays null when the graph type excludes that tab.
	 */
	JPanel  generalPanel;
	JPanel  labelPanel;
	JPanel  namePanel;
	JPanel  axisLinePanel;
	JPanel  gridPanel;
	private int m_GraphType;
	/**
	 * Cleared in init when the label type is 25. The format fields, the zero grid controls and the
	 * matching load and save branches all test this flag, so they stay consistent with each other.
	 */
	private boolean IsEnableFormat=true;

	/**
	 * constructor
	 */
	public XAxisProperties(JPanel Parent, GraphPanel GraphObject,GraphXAxisDetail m_Obj)
	{
		// The graph type is read once here, and every builder, loader and saver branches on
		// m_GraphType. A graph whose type changes later therefore needs a new panel.
		m_GraphObject = GraphObject;
		m_Object=m_Obj;
		m_Parent = Parent;
		m_GraphType= GraphObject.getGraphType();
		init();
	}
	
	/**
	 * m_bStandAlone is assigned before init() runs, so it decides which label controls are built
	 * as well as what initComponents and okClicked read and write.
	 */
	public XAxisProperties(JPanel Parent, GraphPanel GraphObject, GraphXAxisDetail m_Obj, boolean standalone)
	{
		m_GraphObject = GraphObject;
		m_Object=m_Obj;
		m_Parent = Parent;
		m_bStandAlone = standalone;
		m_GraphType= GraphObject.getGraphType();
		init();
	}

	public void init()
	{
		// The insets give the tab pane a 10-pixel margin at the top, bottom and right, and none on
		// the left.
		JPanel axisPPanePanel = new JPanel()
		{
			public Insets getInsets()
			{
				return new Insets(10, 0, 10, 10);
			}
		};
		axisPPanePanel.setLayout(new BorderLayout(0, 0));

		m_hLabelPropertyTable = new HashtableEx();
		// IsEnableFormat must be settled before any tab is built. It decides both whether the
		// format panel is created here and whether it is added below.
		if(GeneralProperty.isScatterGraph(m_GraphType) ||
						m_GraphType == 20)
		{
			// uploaded (raw) X-axis labels get no format tab
			if(m_GraphObject.getXLabelType()==25)
			{
				IsEnableFormat=false; 
			}
			if(IsEnableFormat)
			generalPanel = getGeneralProperties();
		}
		// The label tab is always built. The name, line and grid panels are built only for non-pie
		// graphs.
		labelPanel = getLabelProperties();
		if(!GeneralProperty.isPieGraph(m_GraphType))
		{
			namePanel = getNameProperties();
			axisLinePanel = getLineProperties();
			gridPanel = getGridProperties();
		}

		JTabbedPane axisPPane = new JTabbedPane(JTabbedPane.TOP);
		axisPPane.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_XAXIS_TAB_LABEL"), labelPanel);
		// Tabs appear in the order they are added: Label, then Format when present, then Name,
		// Line and Grid.
		if((GeneralProperty.isScatterGraph(m_GraphType) ||
			m_GraphType == 20)&&IsEnableFormat)
			axisPPane.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_XAXIS_TAB_FORMAT"), generalPanel);
		if(!GeneralProperty.isPieGraph(m_GraphType))
		{
			axisPPane.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_XAXIS_TAB_NAME"), namePanel);
			// Graph type 54 gets the name tab but not the line and grid tabs, even though their
			// panels were built above. Their controls still exist, so initComponents can load them
			// without null checks.
			if(m_GraphType != 54)
			{
				axisPPane.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_XAXIS_TAB_LINE"), axisLinePanel);
				axisPPane.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_XAXIS_TAB_GRID"), gridPanel);
			}
		}
		axisPPanePanel.add(axisPPane, BorderLayout.CENTER);

		setLayout(new BorderLayout(0, 0));
		add(axisPPanePanel, BorderLayout.CENTER);
	}

	/**
	 * Loads the graph's current X-axis settings into the controls and the property table.
	 */
	public void initComponents()
	{
		// With no axis detail object nothing is loaded, and okClicked returns early for the same
		// reason. The panel then neither reads from nor writes to the graph.
		if(m_Object==null)
			return;
		// Min, max and interval are read only when the format tab exists, because the three text
		// fields are built only together with it.
		if((GeneralProperty.isScatterGraph(m_GraphType) || m_GraphType==20)&&IsEnableFormat)
		{
			// Calling getObject with false turns the graph's Double into display form. Date, time
			// and date-time labels give a formatted String; numeric labels give the same Double
			// back.
			Object maxObj = getObject(new Double(m_GraphObject.getXAxisMaxLabelValue()),false);
			// Date and time labels keep the graph's Double; the text shown may drop part of it.
			setHashTableValues("MaxLabelValue",maxObj instanceof String ? new Double(m_GraphObject.getXAxisMaxLabelValue()) : maxObj);
			setText(maxValueTextField,maxObj.toString());
			Object minObj = getObject(new Double(m_GraphObject.getXAxisMinLabelValue()),false);
			setHashTableValues("MinLabelValue",minObj instanceof String ? new Double(m_GraphObject.getXAxisMinLabelValue()) : minObj);
			setText(minValueTextField,minObj.toString());
			// The interval is stored and shown as a plain double, with no date formatting; for
			// example, 2.5 shows as "2.5".
			double d = m_GraphObject.getXDivisionValue();
			setHashTableValues("DivisionLabelValue",new Double(d));
			setText(valueIntervalTextField,d+"");
		}
		// Each value is stored in the table before its control is set. Setting a checkbox or combo
		// can fire itemStateChanged, which writes the control's value back under the same key;
		// setHashTableValues drops that write when it is equal.
		boolean bValue = m_GraphObject.getXAxisLabelVisible();
		setHashTableValues("LabelVisible",new Boolean(bValue));
		labelVisibleChoice.setSelected(bValue);
		// Align and gap controls exist only for pie graphs, so they are loaded only in this
		// branch.
		if(GeneralProperty.isPieGraph(m_GraphType))
		{
			// Align is tested as bits: 8 selects index 0, otherwise 16 selects index 1. With
			// neither bit set, the combo is left untouched and index 0 is still stored. Align 24
			// gives index 0, because the 8 bit is tested first.
			int align = m_GraphObject.getXAxisLabelAlign();
			int i = 0;
			if((8 & align)!=0)
			{
				labelAlignChoice.setSelectedIndex(0);
				i = 0;
			}
			else if((16 & align)!=0)
			{
				labelAlignChoice.setSelectedIndex(1);
				i = 1;
			}
			setHashTableValues("LabelAlign",new Integer(i));
			int gap = m_GraphObject.getXAxisLabelGap();
			setHashTableValues("LabelGap",new Integer(gap));
			setText(labelGap,gap+"");
		}
		Color clr = m_GraphObject.getXAxisLabelForeground();
		// A missing label colour defaults to white. The name foreground, line, tick and grid
		// colours below default to black instead.
		if(clr==null)
			clr = Color.white;
		setHashTableValues("LabelFrColor",clr);
		setInitColor(labelFrColorButton,clr);
		bValue = m_GraphObject.getXAxisLabelBackgroundVisible();
		setHashTableValues("LabelBgVisible",new Boolean(bValue));
		labelBgVisibleChoice.setSelected(bValue);
		clr = m_GraphObject.getXAxisLabelBackground();
		if(clr==null)
			clr = Color.white;
		setHashTableValues("LabelBgColor",clr);
		setInitColor(labelBgColorButton,clr);
		// Drill-down and tooltip controls are created only when not standalone, so they are loaded
		// only then. Drill-down is also skipped for scatter and histogram graphs, which matches
		// getLabelProperties.
		if(!m_bStandAlone)
		{
			if(!GeneralProperty.isScatterGraph(m_GraphType)&&!GeneralProperty.isHistogramGraph(m_GraphType))
			{
				bValue = m_GraphObject.getXAxisLabelDrillDownEnable();
				setHashTableValues("LabelDrillDown",new Boolean(bValue));
				labelDrillDownChoice.setSelected(bValue);
			}
			String tooltip = m_GraphObject.getXAxisLabelTooltipText();
			// A null tooltip leaves the key absent and tooltipString unchanged, so okClicked then
			// leaves the graph's tooltip as it is.
			if(tooltip != null)
			{
				tooltipString = tooltip;
				setHashTableValues("LabelTooltipText",tooltip);
			}
		}
		bValue = m_GraphObject.getOverLapXAxisLabelEnable();
		setHashTableValues("LabelOverLap",new Boolean(bValue));
		labelOverLapChoice.setSelected(bValue);
		// The angle is stored in the table even if the spinner rejects it. The catch keeps a
		// rejected value from aborting the rest of the load.
		int angle = m_GraphObject.getXAxisLabelAlignAngle();
		setHashTableValues("LabelAlignAngle",new Integer(angle));
		try {
			labelAlignAngle.setValue(new Integer(angle));
		} catch (IllegalArgumentException ex) {}
		// labelFont is also the starting font for the chooser that labelFontButton opens.
		labelFont = m_GraphObject.getXAxisLabelFont();
		setHashTableValues("LabelFont",labelFont);
		// Everything in this block touches controls that are built only for non-pie graphs.
		if(!GeneralProperty.isPieGraph(m_GraphType))
		{
			// NameAlign comes from the combo's current selection rather than from the graph,
			// because the combo may be the one shared with the customizer's general panel. An
			// empty combo (index -1) stores nothing.
			int align = nameAlignChoice.getSelectedIndex();
			if(align>=0)
				setHashTableValues("NameAlign",new Integer(align));
			bValue = m_GraphObject.getXAxisNameVisible();
			setHashTableValues("NameVisible",new Boolean(bValue));
			nameVisibleChoice.setSelected(bValue);
			String name = m_GraphObject.getXAxisName();
			if(name != null)
			{
				setHashTableValues("NameText",name);
				setText(nameStringTextField,name);
			}
			// Only 2 and 3 select their own index (i-1). Any other value, such as 1, 0 or 7,
			// selects index 0, while the table keeps the graph's value until the user picks an
			// entry.
			int i = m_GraphObject.getXAxisNameMaxLine();
			setHashTableValues("NameMaxLine",new Integer(i));
			if(i>1 && i<4)
				nameMaxLineChoice.setSelectedIndex(i-1);
			else
				nameMaxLineChoice.setSelectedIndex(0);
			clr = m_GraphObject.getXAxisNameForeground();
			if(clr==null)
				clr = Color.black;
			setHashTableValues("NameFrColor",clr);
			setInitColor(nameFrColorButton,clr);
			bValue = m_GraphObject.getXAxisNameBackgroundVisible();
			setHashTableValues("NameBgVisible",new Boolean(bValue));
			nameBgVisibleChoice.setSelected(bValue);
			clr = m_GraphObject.getXAxisNameBackground();
			if(clr==null)
				clr = Color.white;
			setHashTableValues("NameBgColor",clr);
			setInitColor(nameBgColorButton,clr);
			nameFont = m_GraphObject.getXAxisNameFont();
			setHashTableValues("NameFont",nameFont);
			// Border and shadow settings bypass the table and live in fields. BorderShadowProperty
			// edits them as a group, and okClicked writes them back unconditionally.
			brStyle = m_GraphObject.getXAxisNameBorderStyle();
			brWidth = m_GraphObject.getXAxisNameBorderWidth();
			brColor = m_GraphObject.getXAxisNameBorderColor();
			shStyle = m_GraphObject.getXAxisNameShadowStyle();
			shWidth = m_GraphObject.getXAxisNameShadowWidth();
			shColor = m_GraphObject.getXAxisNameShadowColor();

			// Radar graphs do not show the axis line width and colour rows, so these values are
			// neither loaded here nor saved in okClicked.
			if(!GeneralProperty.isRadarGraph(m_GraphType))
			{
				i = m_GraphObject.getXAxisLineWidth();
				setHashTableValues("LineWidth",new Integer(i));
				// Width i selects index i-1, so width 3 selects index 2. A width of 0 or less
				// falls back to index 0.
				if(i>0)
					axisLineWidthChoice.setSelectedIndex(i-1);
				else
					axisLineWidthChoice.setSelectedIndex(0);
				clr = m_GraphObject.getXAxisLineColor();
				if(clr==null)
					clr = Color.black;
				setHashTableValues("LineColor",clr);
				setInitColor(axisLineColorButton,clr);
			}
			bValue = m_GraphObject.getXAxisTickLineVisible();
			setHashTableValues("TickLineVisible",new Boolean(bValue));
			tickLineVisibleChoice.setSelected(bValue);
			i = m_GraphObject.getXAxisTickLinePosition();
			setHashTableValues("TickLinePosition",new Integer(i));
			// Finds the combo index whose mapped value equals the graph's position. Position 1
			// selects index 1 and position 3 selects index 2; an unmatched value leaves the combo
			// as it was.
			for(int j=0; j<m_TickPosition.length; j++)
			{
				if(m_TickPosition[j]==i)
				{
					tickLinePositionChoice.setSelectedIndex(j);
					break;
				}
			}
			i = m_GraphObject.getXAxisTickLineWidth();
			setHashTableValues("TickLineWidth",new Integer(i));
			// Unlike the axis line width, tick and grid widths are used as index i-1 with no range
			// check. The graph must therefore hold a width of at least 1.
			tickLineWidthChoice.setSelectedIndex(i-1);
			i = m_GraphObject.getXAxisTickLineHeight();
			setHashTableValues("TickLineHeight",new Integer(i));
			// Heights 1 to 10 select index i-1, which matches the ten entries added in
			// getLineProperties. Any other height selects index 0.
			if(i>0 && i<11)
				tickLineHeightChoice.setSelectedIndex(i-1);
			else
				tickLineHeightChoice.setSelectedIndex(0);
			clr = m_GraphObject.getXAxisTickLineColor();
			if(clr==null)
				clr = Color.black;
			setHashTableValues("TickLineColor",clr);
			setInitColor(tickLineColorButton,clr);
			bValue = m_GraphObject.getXAxisGridLineVisible();
			setHashTableValues("GridLineVisible",new Boolean(bValue));
			gridLineVisibleChoice.setSelected(bValue);
			i = m_GraphObject.getXAxisGridLineStyle();
			setHashTableValues("GridLineStyle",new Integer(i));
			// Styles 0 to 4 index the five style entries directly. Any other value selects index
			// 0.
			if(i<=4 && i>-1)
				gridLineStyleChoice.setSelectedIndex(i);
			else
				gridLineStyleChoice.setSelectedIndex(0);
			i = m_GraphObject.getXAxisGridLineWidth();
			setHashTableValues("GridLineWidth",new Integer(i));
			gridLineWidthChoice.setSelectedIndex(i-1);
			clr = m_GraphObject.getXAxisGridLineColor();
			if(clr==null)
				clr = Color.black;
			setHashTableValues("GridLineColor",clr);
			setInitColor(gridLineColorButton,clr);
			// This is the same test getGridProperties uses to build the zero grid controls, so the
			// controls exist whenever this branch runs.
			if(GeneralProperty.isScatterGraph(m_GraphType) && IsEnableFormat)
			{
				i = m_GraphObject.getXZeroGridLineStyle();
				setHashTableValues("ZeroGridLineStyle",new Integer(i));
				if(i<=4 && i>-1)
					zeroGridLineStyleChoice.setSelectedIndex(i);
				else
					zeroGridLineStyleChoice.setSelectedIndex(0);
				i = m_GraphObject.getXZeroGridLineWidth();
				setHashTableValues("ZeroGridLineWidth",new Integer(i));
				zeroGridLineWidthChoice.setSelectedIndex(i-1);
				clr = m_GraphObject.getXZeroGridLineColor();
				if(clr==null)
					clr = Color.black;
				setHashTableValues("ZeroGridLineColor",clr);
				setInitColor(zeroGridLineColorButton,clr);
			}
			if(!GeneralProperty.isRadarGraph(m_GraphType))
			{
				bValue = m_GraphObject.getXAxisGridStripVisible();
				setHashTableValues("GridStripVisible",new Boolean(bValue));
				gridStripVisibleChoice.setSelected(bValue);
				clr = m_GraphObject.getXAxisGridStripColor();
				if(clr==null)
					clr = Color.white;
				setHashTableValues("GridStripColor",clr);
				setInitColor(gridStripColorButton,clr);
			}
		}
		// Loading went through setHashTableValues, which enables Apply. Apply is turned off again
		// so that the panel shows no pending change right after loading.
		if(m_Parent instanceof GraphCustomizer)
			((GraphCustomizer) m_Parent).setApplyEnabled(false);
	}

	/**
	 * Handler for general properties window's ok button click event.
	 */
	public void okClicked()
	{
		// Returns before writing anything when there is no axis detail object.
		if(m_Object==null)
			return;
		Object bData = null;
		if((GeneralProperty.isScatterGraph(m_GraphType) || m_GraphType==20)&&IsEnableFormat)
		{
			// MaxLabelValue may hold a Double from initComponents or the raw text from
			// the field. Only text goes through getObject, so conversion happens once, here.
			bData = m_hLabelPropertyTable.get("MaxLabelValue");
			if(!(bData instanceof Double))
				bData = getObject(bData,true);
			// A null result leaves the graph's maximum unchanged. This happens, for example, with
			// text "abc" for numeric labels or with text that does not match the date pattern.
			if(bData != null)
				m_GraphObject.setXAxisMaxLabelValue(((Double)bData).doubleValue());
			bData = m_hLabelPropertyTable.get("MinLabelValue");
			if(!(bData instanceof Double))
				bData = getObject(bData,true);
			if(bData != null)
				m_GraphObject.setXAxisMinLabelValue(((Double)bData).doubleValue());
			try{
			// The interval key holds a Double, stored by either initComponents or actionPerformed.
			// Non-numeric text never reaches the table, so the last valid interval is the one
			// applied.
			double d=((Double)m_hLabelPropertyTable.get("DivisionLabelValue")).doubleValue();
			m_GraphObject.setXDivisionValue(d);
			}catch(NumberFormatException e){}
		}
		// The Boolean and Integer casts below assume initComponents stored each key first. On a
		// fresh panel that was never loaded, these casts would unbox a missing value.
		bData = m_hLabelPropertyTable.get("LabelVisible");
		m_GraphObject.setXAxisLabelVisible(((Boolean)bData).booleanValue());
		if(GeneralProperty.isPieGraph(m_GraphType))
		{
			// Maps the combo index back to the bit value read in initComponents: 0 gives 8 and 1
			// gives 16. Any other index leaves the graph's align unchanged.
			int i =((Integer)m_hLabelPropertyTable.get("LabelAlign")).intValue();
			if(i==0)
				m_GraphObject.setXAxisLabelAlign(8);
			else if(i==1)
				m_GraphObject.setXAxisLabelAlign(16);

			i=((Integer)m_hLabelPropertyTable.get("LabelGap")).intValue();
			m_GraphObject.setXAxisLabelGap(i);
		}
		bData = m_hLabelPropertyTable.get("LabelFrColor");
		if(bData instanceof Color)
			m_GraphObject.setXAxisLabelForeground((Color)bData);
		bData = m_hLabelPropertyTable.get("LabelBgVisible");
		m_GraphObject.setXAxisLabelBackgroundVisible(((Boolean)bData).booleanValue());
		bData = m_hLabelPropertyTable.get("LabelBgColor");
		if(bData instanceof Color)
			m_GraphObject.setXAxisLabelBackground((Color)bData);
		if(!m_bStandAlone)	// no label drill-down for histogram and scatter graphs
		{
			if(!GeneralProperty.isScatterGraph(m_GraphType)&&!GeneralProperty.isHistogramGraph(m_GraphType))
			{
				bData = m_hLabelPropertyTable.get("LabelDrillDown");
				m_GraphObject.setXAxisLabelDrillDownEnable(((Boolean)bData).booleanValue());
			}
			// The tooltip key exists only when the graph had a tooltip or the editor changed it.
			// Null therefore means the graph's text is left alone.
			bData = m_hLabelPropertyTable.get("LabelTooltipText");
			if(bData != null)
				m_GraphObject.setXAxisLabelTooltipText(bData.toString());
		}
		bData = m_hLabelPropertyTable.get("LabelOverLap");
		m_GraphObject.setOverLapXAxisLabelEnable(((Boolean)bData).booleanValue());
		bData =
		m_hLabelPropertyTable.get("LabelAlignAngle");
		try {
			int angle=((Integer)bData).intValue();
			m_GraphObject.setXAxisLabelAlignAngle(angle);
		} catch (NumberFormatException exa) {}

		bData = m_hLabelPropertyTable.get("LabelFont");
		if(bData instanceof Font)
			m_GraphObject.setXAxisLabelFont((Font)bData);
		if(!GeneralProperty.isPieGraph(m_GraphType))
		{
			bData = m_hLabelPropertyTable.get("NameVisible");
			m_GraphObject.setXAxisNameVisible(((Boolean)bData).booleanValue());
			// NameText is present only when the graph had a name or the name field fired an
			// action. Null leaves the graph's name alone.
			bData = m_hLabelPropertyTable.get("NameText");
			if(bData != null)
				m_GraphObject.setXAxisName(bData.toString());

			bData = m_hLabelPropertyTable.get("NameMaxLine");
			try {
				int i=((Integer)bData).intValue();
				m_GraphObject.setXAxisNameMaxLine(i);
			} catch (NumberFormatException ex) {}

			bData = m_hLabelPropertyTable.get("NameFrColor");
			if(bData instanceof Color)
				m_GraphObject.setXAxisNameForeground((Color)bData);

			bData = m_hLabelPropertyTable.get("NameBgVisible");
			m_GraphObject.setXAxisNameBackgroundVisible(((Boolean)bData).booleanValue());
			bData = m_hLabelPropertyTable.get("NameBgColor");
			if(bData instanceof Color)
				m_GraphObject.setXAxisNameBackground((Color)bData);
			bData = m_hLabelPropertyTable.get("NameFont");
			if(bData instanceof Font)
				m_GraphObject.setXAxisNameFont((Font)bData);
			// These six setters run on every OK, even if the border dialog was never opened. In
			// that case they write back the values read in initComponents.
			m_GraphObject.setXAxisNameBorderStyle(brStyle);
			m_GraphObject.setXAxisNameBorderWidth(brWidth);
			m_GraphObject.setXAxisNameBorderColor(brColor);
			m_GraphObject.setXAxisNameShadowStyle(shStyle);
			m_GraphObject.setXAxisNameShadowWidth(shWidth);
			m_GraphObject.setXAxisNameShadowColor(shColor);

			if(!GeneralProperty.isRadarGraph(m_GraphType))
			{
				bData = m_hLabelPropertyTable.get("LineWidth");
				try {
					int i=((Integer)bData).intValue();
					m_GraphObject.setXAxisLineWidth(i);
				} catch (NumberFormatException ex) {}
				bData = m_hLabelPropertyTable.get("LineColor");
				if(bData instanceof Color)
					m_GraphObject.setXAxisLineColor((Color)bData);
			}
			bData = m_hLabelPropertyTable.get("TickLineVisible");
			m_GraphObject.setXAxisTickLineVisible(((Boolean)bData).booleanValue());
			// TickLinePosition holds the mapped graph value, not the combo index, so it is passed
			// straight through. A negative value is skipped.
			int i=((Integer)m_hLabelPropertyTable.get("TickLinePosition")).intValue();
			if(i>=0)
				m_GraphObject.setXAxisTickLinePosition(i);
			i=((Integer)m_hLabelPropertyTable.get("TickLineWidth")).intValue();
			m_GraphObject.setXAxisTickLineWidth(i);
			i=((Integer)m_hLabelPropertyTable.get("TickLineHeight")).intValue();
			m_GraphObject.setXAxisTickLineHeight(i);
			bData = m_hLabelPropertyTable.get("TickLineColor");
			if(bData instanceof Color)
				m_GraphObject.setXAxisTickLineColor((Color)bData);
			bData = m_hLabelPropertyTable.get("GridLineVisible");
			m_GraphObject.setXAxisGridLineVisible(((Boolean)bData).booleanValue());
			i=((Integer)m_hLabelPropertyTable.get("GridLineStyle")).intValue();
			m_GraphObject.setXAxisGridLineStyle(i);
			i=((Integer)m_hLabelPropertyTable.get("GridLineWidth")).intValue();
			m_GraphObject.setXAxisGridLineWidth(i);
			bData = m_hLabelPropertyTable.get("GridLineColor");
			if(bData instanceof Color)
				m_GraphObject.setXAxisGridLineColor((Color)bData);
			// initComponents stores the zero grid keys only under this same condition, so the
			// casts here find them.
			if(GeneralProperty.isScatterGraph(m_GraphType) && IsEnableFormat)
			{
				i=((Integer)m_hLabelPropertyTable.get("ZeroGridLineStyle")).intValue();
				m_GraphObject.setXZeroGridLineStyle(i);
				i=((Integer)m_hLabelPropertyTable.get("ZeroGridLineWidth")).intValue();
				m_GraphObject.setXZeroGridLineWidth(i);
				bData = m_hLabelPropertyTable.get("ZeroGridLineColor");
				if(bData instanceof Color)
					m_GraphObject.setXZeroGridLineColor((Color)bData);
			}
			if(!GeneralProperty.isRadarGraph(m_GraphType))
			{
				bData = m_hLabelPropertyTable.get("GridStripVisible");
				m_GraphObject.setXAxisGridStripVisible(((Boolean)bData).booleanValue());
				bData = m_hLabelPropertyTable.get("GridStripColor");
				if(bData instanceof Color)
					m_GraphObject.setXAxisGridStripColor((Color)bData);
			}
		}
		// Apply is disabled after the write-back because the table now matches the graph.
		if(m_Parent instanceof GraphCustomizer)
			((GraphCustomizer) m_Parent).setApplyEnabled(false);
	}

	/**
	 * Border and shadow settings of the axis name. initComponents fills them, the
	 * BorderShadowProperty dialog replaces them when it reports a change, and okClicked writes
	 * them to the graph.
	 */
	int brStyle;
	int brWidth;
	Color brColor;
	int shStyle;
	int shWidth;
	Color shColor;
	
	public JPanel getGeneralProperties()
	{
		if(m_GraphObject==null)
			return null;
		JPanel generalPanel = new JPanel()
		{
			public Insets getInsets()
			{
				return new Insets(10, 10, 10, 10);
			}
		};
		generalPanel.setLayout(new BorderLayout(3, 3));
		generalPanel.setBorder(BorderFactory.createLineBorder(java.awt.Color.black));

		// In this class, a field's text reaches the table through actionPerformed, which a
		// JTextField fires when Enter is pressed. Key events go to the parent.
		maxValueTextField = new JTextField(15);
				new DocumentHandler(maxValueTextField);
		maxValueTextField.addActionListener(this);
		maxValueTextField.addKeyListener((KeyListener)m_Parent);
		minValueTextField = new JTextField(15);
				new DocumentHandler(minValueTextField);
		minValueTextField.addActionListener(this);
		minValueTextField.addKeyListener((KeyListener)m_Parent);
		valueIntervalTextField = new JTextField(15);
		new DocumentHandler(valueIntervalTextField);
		valueIntervalTextField.addActionListener(this);
		valueIntervalTextField.addKeyListener((KeyListener)m_Parent);

		// Date, time and date-time label types get a hint row under each field, which grows the
		// two-column grid from three rows to six. Other label types get no hint rows.
		int tp=m_GraphObject.getXLabelType();
		int step=2;
		int labelNum=3;
		// date, time or date-time labels
		if(tp==22||
			tp==23||
			tp==24)
		{
			step=3;
			labelNum=6;
		}
		// For other label types both descriptions stay empty; they are shown only when step is 3.
		String formatDescrip1="";
		String datetimeDis="";
		if(tp==22)
		{
			formatDescrip1 = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_DATE_FORMAT");
			datetimeDis = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_DAYS");
		}
		else if(tp==23)
		{
			formatDescrip1 = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TIME_FORMAT");
			datetimeDis = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_SECONDS");
		}
		else if(tp==24)
		{
			formatDescrip1 = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_DATE_TIME_FORMAT");
			datetimeDis = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_SECONDS");
		}
		// The hint is the resource's format or unit text, lower-cased and placed after "e.g.",
		// with the whole text wrapped in quotes.
		String formatDescrip = "\"e.g."+formatDescrip1.toLowerCase()+"\"";
		String datetimeDisText = "\"e.g."+datetimeDis.toLowerCase()+"\"";
		
		JPanel panel = new JPanel();
		panel.setLayout(new ExGridLayout(0, 2, 3, 3));
		panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_XAXIS_FORMAT_MAX"), JLabel.LEFT));
		panel.add(maxValueTextField);
		if(step==3)
		{
			panel.add(new JLabel("", JLabel.LEFT));
			panel.add(new JLabel(formatDescrip));
		}
		panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_XAXIS_FORMAT_MIN"), JLabel.LEFT));
		panel.add(minValueTextField);
		if(step==3)
		{
			panel.add(new JLabel("", JLabel.LEFT));
			panel.add(new JLabel(formatDescrip));
		}
		panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_XAXIS_FORMAT_INTERVAL"), JLabel.LEFT));
		panel.add(valueIntervalTextField);

		if(step==3)
		{
			panel.add(new JLabel("", JLabel.LEFT));
			panel.add(new JLabel(datetimeDisText));
		}
		generalPanel.add(panel);
		return generalPanel;
	}
	
	/**
	 * Converts between the graph's Double label bounds and what the format fields hold. With bIsIn
	 * true, value is text and is parsed to a Double; with false, value must be a Double and comes
	 * back as text for date types, or as a Double otherwise. Returns null on a parse failure and
	 * for graphs that are neither scatter nor type 20.
	 */
	public Object getObject(Object value, boolean bIsIn){
		if(!GeneralProperty.isScatterGraph(m_GraphType)&&m_GraphType!=20)
			return null;
		int mvStep=m_GraphObject.getXLabelType();
		if(mvStep==22||
			mvStep==23||
			mvStep==24)
		{
		}
		else	// numeric or raw labels
		{
			// Numeric labels parse the text of value in both directions, so "12.5" gives 12.5 and
			// "abc" gives null. Any other non-date label type returns Double.MAX_VALUE, whatever
			// the input.
			if(mvStep==21)
			{
				try{
					double maxD = Double.valueOf(value.toString()).doubleValue();
					return new Double(maxD);
				}catch(NumberFormatException exa){	return null;}
			}
			else	//RAW data
				return new Double(Double.MAX_VALUE);
		}
		String formatStrgy="";
		if(mvStep==22)
		{
			formatStrgy = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_DATE_FORMAT");
		}
		else if(mvStep==23)
		{
			formatStrgy = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TIME_FORMAT");
		}
		else	// date-time
		{
			formatStrgy = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_DATE_TIME_FORMAT");
		}
		// The pattern comes from the same resource keys that getGeneralProperties uses for its
		// hint rows.
		SimpleDateFormat bufSDF = new SimpleDateFormat(formatStrgy);
		if(bIsIn) //input Object: String
		{
			Date dt;

			try{
				dt=bufSDF.parse(value.toString());
			}
			catch(ParseException e)
			{
				return null;
			}
			// Parsing uses the default time zone. The result is the parsed date's epoch
			// milliseconds, returned as a Double.
			long timeDuration = dt.getTime();
			return new Double(timeDuration);
		}
		else	//create String according to formatStrgy	
		{
			// The Double is truncated to whole milliseconds before formatting, so 1500.9 becomes
			// 1500. A value that is not a Double fails the cast.
			long timeinMs=(long)((Double)value).doubleValue();
			Date averDate = new Date(timeinMs);
			return bufSDF.format(averDate);
		}
	}
	
	public JPanel getNameProperties()
	{	
		JPanel namePanel = new JPanel()
		{
			public Insets getInsets()
			{
				return new Insets(10, 10, 10, 10);
			}
		};
		namePanel.setLayout(new BorderLayout(3, 3));
		namePanel.setBorder(BorderFactory.createLineBorder(java.awt.Color.black));

		nameVisibleChoice = new JCheckBox();
		nameVisibleChoice.addItemListener(this);

		nameStringTextField = new JTextField(15);
		new DocumentHandler(nameStringTextField);
		nameStringTextField.addActionListener(this);
		nameStringTextField.addKeyListener((KeyListener)m_Parent);
		
		nameMaxLineChoice = new JComboBox();
		GraphCustomizer.addIntValues(nameMaxLineChoice, 3);
		nameMaxLineChoice.addItemListener(this);

		// With a GraphCustomizer parent, the name align combo is the one owned by its general
		// panel. Both places then show a single selection, and this panel hears that combo's
		// changes too.
		if (m_Parent instanceof GraphCustomizer)
			nameAlignChoice = ((GraphCustomizer) m_Parent).generalPanel.xAxisNameAlignChoice;
		else
			nameAlignChoice = new JComboBox();
		nameAlignChoice.addItemListener(this);

		nameFontButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		nameFontButton.addActionListener(this);

		nameFrColorButton = new ColorChooser();
		nameFrColorButton.getColorPalette().setNoColorVisible(false);
		nameFrColorButton.addPropertyChangeListener(this);

		nameBgVisibleChoice = new JCheckBox();
		nameBgVisibleChoice.addItemListener(this);

		nameBgColorButton = new ColorChooser();
		nameBgColorButton.getColorPalette().setNoColorVisible(false);
		nameBgColorButton.addPropertyChangeListener(this);

		// This button opens the border and shadow dialog, whose results are kept in fields rather
		// than the table.
		nameBrButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		nameBrButton.addActionListener(this);

		String nameVisibleStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_NAME_VISIBLE");
		JLabel nameVisibleLabel = new JLabel(nameVisibleStr, JLabel.LEFT);

		String nameStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_NAME_TEXT");
		JLabel nameLabel = new JLabel(nameStr, JLabel.LEFT);

		String nameMaxLineStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_NAME_MAX_LINE");
		JLabel nameMaxLineLabel = new JLabel(nameMaxLineStr, JLabel.LEFT);

		String nameAlignStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_NAME_ALIGN");
		JLabel nameAlignLabel = new JLabel(nameAlignStr, JLabel.LEFT);

		String nameFontStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_NAME_FONT");
		JLabel nameFontLabel = new JLabel(nameFontStr, JLabel.LEFT);

		String namebgVisibleStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_NAME_BG_VISIBLE");
		JLabel namebgVisibleLabel = new JLabel(namebgVisibleStr, JLabel.LEFT);

		String namebgColorStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_NAME_BG_COLOR");
		JLabel namebgColorLabel = new JLabel(namebgColorStr, JLabel.LEFT);

		String namefrColorStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_NAME_FG_COLOR");
		JLabel namefrColorLabel = new JLabel(namefrColorStr, JLabel.LEFT);

		String namebDrStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_NAME_BORDER");
		JLabel namebDrLabel = new JLabel(namebDrStr, JLabel.LEFT);

		JPanel panel = new JPanel();
		panel.setLayout(new ExGridLayout(0, 2, 3, 3));
		panel.add(nameVisibleLabel);
		panel.add(nameVisibleChoice);
		panel.add(nameLabel);
		panel.add(nameStringTextField);
		panel.add(nameMaxLineLabel);
		panel.add(nameMaxLineChoice);
		panel.add(nameAlignLabel);
		panel.add(nameAlignChoice);
		panel.add(nameFontLabel);
		panel.add(nameFontButton);
		panel.add(namebgVisibleLabel);
		panel.add(nameBgVisibleChoice);
		panel.add(namebgColorLabel);
		panel.add(nameBgColorButton);
		panel.add(namefrColorLabel);
		panel.add(nameFrColorButton);
		panel.add(namebDrLabel);
		panel.add(nameBrButton);
		namePanel.add(panel, BorderLayout.CENTER);
		
		return namePanel;
	}

	public JPanel getLineProperties()
	{	
		JPanel bgndPanel = new JPanel()
		{
			public Insets getInsets()
			{
				return new Insets(10, 10, 10, 10);
			}
		};
		bgndPanel.setLayout(new BorderLayout(3, 3));
		bgndPanel.setBorder(BorderFactory.createLineBorder(java.awt.Color.black));

		axisLineWidthChoice = new LineThicknessComboBox(m_lineWidth);
		axisLineWidthChoice.addItemListener(this);

		axisLineColorButton = new ColorChooser();
		axisLineColorButton.getColorPalette().setNoColorVisible(false);
		axisLineColorButton.addPropertyChangeListener(this);

		tickLineVisibleChoice = new JCheckBox();
		tickLineVisibleChoice.addItemListener(this);

		tickLinePositionChoice = new JComboBox();
		tickLinePositionChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TICK_LINE_INSIDE"));
		tickLinePositionChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TICK_LINE_OUTSIDE"));
		tickLinePositionChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TICK_LINE_CROSS"));
		tickLinePositionChoice.addItemListener(this);
		// tick position values for the inside, outside and cross entries
		m_TickPosition = new int[3];
		m_TickPosition[0] = 2;
		m_TickPosition[1] = 1;
		m_TickPosition[2] = 3;

		tickLineWidthChoice = new LineThicknessComboBox(m_lineWidth);
		tickLineWidthChoice.addItemListener(this);

		tickLineHeightChoice = new JComboBox();
		GraphCustomizer.addIntValues(tickLineHeightChoice, 10);
		tickLineHeightChoice.addItemListener(this);

		tickLineColorButton = new ColorChooser();
		tickLineColorButton.getColorPalette().setNoColorVisible(false);
		tickLineColorButton.addPropertyChangeListener(this);

		String lineWidthStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_LINE_WIDTH");
		JLabel lineWidthLabel = new JLabel(lineWidthStr, JLabel.LEFT);

		String lineColorStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_LINE_COLOR");
		JLabel lineColorLabel = new JLabel(lineColorStr, JLabel.LEFT);

		String tickLineVisibleStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_LINE_TICK_LINE_VISIBLE");
		JLabel tickLineVisibleLabel = new JLabel(tickLineVisibleStr, JLabel.LEFT);

		String tickLinePositionStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_LINE_TICK_LINE_POSITION");
		JLabel tickLinePositionLabel = new JLabel(tickLinePositionStr, JLabel.LEFT);

		String tickLineWidthStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_LINE_TICK_LINE_WIDTH");
		JLabel tickLineWidthLabel = new JLabel(tickLineWidthStr, JLabel.LEFT);

		String tickLineHeightStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_LINE_TICK_LINE_HEIGHT");
		JLabel tickLineHeightLabel = new JLabel(tickLineHeightStr, JLabel.LEFT);

		String tickLineColorStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_LINE_TICK_LINE_COLOR");
		JLabel tickLineColorLabel = new JLabel(tickLineColorStr, JLabel.LEFT);

		JPanel panel = new JPanel();
		if(GeneralProperty.isRadarGraph(m_GraphType))
			panel.setLayout(new ExGridLayout(0,2, 3, 3));
		else
		panel.setLayout(new ExGridLayout(0, 2, 3, 3));
		// Radar graphs leave out the axis line width and colour rows, although those controls are
		// still created.
		if(!GeneralProperty.isRadarGraph(m_GraphType))
		{
			panel.add(lineWidthLabel);
			panel.add(axisLineWidthChoice);
			panel.add(lineColorLabel);
			panel.add(axisLineColorButton);
		}
		panel.add(tickLineVisibleLabel);
		panel.add(tickLineVisibleChoice);
		panel.add(tickLinePositionLabel);
		panel.add(tickLinePositionChoice);
		panel.add(tickLineWidthLabel);
		panel.add(tickLineWidthChoice);
		panel.add(tickLineHeightLabel);
		panel.add(tickLineHeightChoice);
		panel.add(tickLineColorLabel);
		panel.add(tickLineColorButton);
		bgndPanel.add(panel, BorderLayout.CENTER);
		
		return bgndPanel;
	}

	public JPanel getLabelProperties()
	{	
		JPanel titlePanel = new JPanel()
		{
			public Insets getInsets()
			{
				return new Insets(10, 10, 10, 10);
			}
		};
		titlePanel.setLayout(new BorderLayout(3, 3));
		titlePanel.setBorder(BorderFactory.createLineBorder(java.awt.Color.black));

		labelVisibleChoice = new JCheckBox();
		labelVisibleChoice.addItemListener(this);


		// Only pie graphs get align and gap controls. For other types these fields stay null, and
		// itemStateChanged's source comparisons never match them.
		if (GeneralProperty.isPieGraph(m_GraphType))
		{
			if (m_Parent instanceof GraphCustomizer)
				labelAlignChoice = ((GraphCustomizer) m_Parent).generalPanel.xAxislabelAlignChoice;
			else
				labelAlignChoice = new JComboBox();
			labelAlignChoice.addItemListener(this);

			labelGap = new JTextField(15);
			labelGap.addActionListener(this);
			labelGap.addKeyListener((KeyListener)m_Parent);
			// setDocument runs before DocumentHandler is built, so the handler is constructed
			// against the field once its NumericDocument is in place.
			labelGap.setDocument(new NumericDocument(false, 5));
			new DocumentHandler(labelGap);

		}

		labelFontButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		labelFontButton.addActionListener(this);

		labelFrColorButton = new ColorChooser();
		labelFrColorButton.getColorPalette().setNoColorVisible(false);
		labelFrColorButton.addPropertyChangeListener(this);

		labelBgVisibleChoice = new JCheckBox();
		labelBgVisibleChoice.addItemListener(this);

		labelBgColorButton = new ColorChooser();
		labelBgColorButton.getColorPalette().setNoColorVisible(false);
		labelBgColorButton.addPropertyChangeListener(this);
		
		if(!m_bStandAlone)	// no label drill-down for histogram and scatter graphs
		{
		if( !GeneralProperty.isScatterGraph(m_GraphType) && !GeneralProperty.isHistogramGraph(m_GraphType)  )
		{
			labelDrillDownChoice = new JCheckBox();
			labelDrillDownChoice.addItemListener(this);
		}

		labelTooltipButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		labelTooltipButton.addActionListener(this);
		}

		labelOverLapChoice = new JCheckBox();
		labelOverLapChoice.addItemListener(this);

		// rotation angle spinner, -90 to 90 degrees
		Integer value = new Integer(90);
		Integer min = new Integer(-90);
		Integer max = new Integer(90);
		Integer step = new Integer(1);
		// The spinner starts at 90 within -90 to 90, in steps of 1. initComponents replaces the
		// start value with the graph's angle.
		SpinnerNumberModel snm = new SpinnerNumberModel(value,min,max,step);
		labelAlignAngle = new JSpinner(snm);
		labelAlignAngle.addChangeListener(this);
		labelAlignAngle.setPreferredSize(new Dimension(50,20));

		String labelVisibleStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_LABEL_VISIBLE");
		JLabel labelVisibleLabel = new JLabel(labelVisibleStr, JLabel.LEFT);

		String labelAlignStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_LABEL_ALIGN");
		JLabel labelAlignLabel = new JLabel(labelAlignStr, JLabel.LEFT);

		String labelGapStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_LABEL_GAP");
		JLabel labelGapLabel = new JLabel(labelGapStr, JLabel.LEFT);

		String labelFontStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_LABEL_FONT");
		JLabel labelFontLabel = new JLabel(labelFontStr, JLabel.LEFT);

		String labelBgVisibleStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_LABEL_BG_VISIBLE");
		JLabel labelBgVisibleLabel = new JLabel(labelBgVisibleStr, JLabel.LEFT);

		String labelBgColorStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_LABEL_BG_COLOR");
		JLabel labelBgColorLabel = new JLabel(labelBgColorStr, JLabel.LEFT);

		String labelFrColorStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_LABEL_FG_COLOR");
		JLabel labelFrColorLabel = new JLabel(labelFrColorStr, JLabel.LEFT);

		String labelDrillDownEnableStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_LABEL_DRILLDOWN_ENABLE");
		JLabel labelDrillDownEnableLabel = new JLabel(labelDrillDownEnableStr, JLabel.LEFT);

		String labelTooltiptextStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_LABEL_TOOLTIP_TEXT");
		JLabel labelTooltiptextLabel = new JLabel(labelTooltiptextStr, JLabel.LEFT);

		String labelOverLapStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_LABEL_STEP_VISIBLE");
		JLabel labelOverLapLabel = new JLabel(labelOverLapStr, JLabel.LEFT);

		String labelAngleStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_LABEL_ROTATION_ANGLE");
		JLabel labelAngleLabel = new JLabel(labelAngleStr, JLabel.LEFT);

		JPanel panel = new JPanel();
		panel.setLayout(new ExGridLayout(0, 2, 3, 3));
		panel.add(labelVisibleLabel);
		panel.add(labelVisibleChoice);
		if (GeneralProperty.isPieGraph(m_GraphType))
		{
			panel.add(labelAlignLabel);
			panel.add(labelAlignChoice);
			panel.add(labelGapLabel);
			panel.add(labelGap);
		}
		panel.add(labelFontLabel);
		panel.add(labelFontButton);
		panel.add(labelBgVisibleLabel);
		panel.add(labelBgVisibleChoice);
		panel.add(labelBgColorLabel);
		panel.add(labelBgColorButton);
		panel.add(labelFrColorLabel);
		panel.add(labelFrColorButton);
		if(!m_bStandAlone)	// no label drill-down for histogram and scatter graphs
		{
		if( !GeneralProperty.isScatterGraph(m_GraphType) && !GeneralProperty.isHistogramGraph(m_GraphType) )
		{
			panel.add(labelDrillDownEnableLabel);
			panel.add(labelDrillDownChoice);
		}

		panel.add(labelTooltiptextLabel);
		panel.add(labelTooltipButton);
		}
		// The overlap and angle rows are shown only for graphs that are not radar, not pie and not
		// type 54. Their controls are created and loaded for every type.
		if(!GeneralProperty.isRadarGraph(m_GraphType) && !GeneralProperty.isPieGraph(m_GraphType)&&m_GraphType != 54){
		panel.add(labelOverLapLabel);
		panel.add(labelOverLapChoice);
		JPanel AngleValuePanel=new JPanel();
		AngleValuePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		AngleValuePanel.add(labelAlignAngle);
		AngleValuePanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "ROTATION_IN_DEGREES")));
		panel.add(labelAngleLabel);
		panel.add(AngleValuePanel);
		}
		
		titlePanel.add(panel, BorderLayout.CENTER);
		
		return titlePanel;
	}

	public JPanel getGridProperties()
	{
		JPanel gridPanel = new JPanel()
		{
			public Insets getInsets()
			{
				return new Insets(10, 10, 10, 10);
			}
		};
		gridPanel.setLayout(new BorderLayout(3, 3));
		gridPanel.setBorder(BorderFactory.createLineBorder(java.awt.Color.black));

		gridLineVisibleChoice = new JCheckBox();
		gridLineVisibleChoice.addItemListener(this);

		gridLineStyleChoice = new JComboBox();
		gridLineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_LINE_SOLID"));
		gridLineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_LINE_DASH"));
		gridLineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_LINE_DOT"));
		gridLineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_LINE_DASHDOT"));
		gridLineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_LINE_DASHDOTDOT"));
		gridLineStyleChoice.addItemListener(this);

		gridLineWidthChoice = new LineThicknessComboBox(m_lineWidth);
		gridLineWidthChoice.addItemListener(this);

		gridLineColorButton = new ColorChooser();
		gridLineColorButton.getColorPalette().setNoColorVisible(false);
		gridLineColorButton.addPropertyChangeListener(this);

		// Zero grid controls exist only for scatter graphs that have the format tab. The same test
		// guards their rows, their loading and their saving.
		if(GeneralProperty.isScatterGraph(m_GraphType) && IsEnableFormat)
		{
			zeroGridLineStyleChoice = new JComboBox();
			zeroGridLineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_LINE_SOLID"));
			zeroGridLineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_LINE_DASH"));
			zeroGridLineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_LINE_DOT"));
			zeroGridLineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_LINE_DASHDOT"));
			zeroGridLineStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_LINE_DASHDOTDOT"));
			zeroGridLineStyleChoice.addItemListener(this);

			zeroGridLineWidthChoice = new LineThicknessComboBox(m_lineWidth);
			zeroGridLineWidthChoice.addItemListener(this);

			zeroGridLineColorButton = new ColorChooser();
			zeroGridLineColorButton.getColorPalette().setNoColorVisible(false);
			zeroGridLineColorButton.addPropertyChangeListener(this);
		}

		gridStripVisibleChoice = new JCheckBox();
		gridStripVisibleChoice.addItemListener(this);

		gridStripColorButton = new ColorChooser();
		gridStripColorButton.getColorPalette().setNoColorVisible(false);
		gridStripColorButton.addPropertyChangeListener(this);

		int rowCount=9;
		if(m_GraphType==8)
			rowCount=7;

		JPanel panel = new JPanel();
		panel.setLayout(new ExGridLayout(0, 2, 3, 3));
		panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_GRID_LINE_VISIBLE"), JLabel.LEFT));
		panel.add(gridLineVisibleChoice);
		panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_GRID_LINE_STYLE"), JLabel.LEFT));
		panel.add(gridLineStyleChoice);
		panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_GRID_LINE_WIDTH"), JLabel.LEFT));
		panel.add(gridLineWidthChoice);
		panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_GRID_LINE_COLOR"), JLabel.LEFT));
		panel.add(gridLineColorButton);
		if(GeneralProperty.isScatterGraph(m_GraphType) && IsEnableFormat)
		{
			panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_XAXIS_ZERO_GRID_LINE_STYLE"), JLabel.LEFT));
			panel.add(zeroGridLineStyleChoice);
			panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_XAXIS_ZERO_GRID_LINE_WIDTH"), JLabel.LEFT));
			panel.add(zeroGridLineWidthChoice);
			panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_XAXIS_ZERO_GRID_LINE_COLOR"), JLabel.LEFT));
			panel.add(zeroGridLineColorButton);
		}
		// Radar graphs show no grid strip rows.
		if(!GeneralProperty.isRadarGraph(m_GraphType))
		{
			panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_GRID_STRIP_VISIBLE"), JLabel.LEFT));
			panel.add(gridStripVisibleChoice);
			panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_GRID_STRIP_COLOR"), JLabel.LEFT));
			panel.add(gridStripColorButton);
		}
		gridPanel.add(panel);

		return gridPanel;
	}


	/**
	 * Handler for JComboBox, JCheckBox item state changed events.
	 *
	 * @param e ItemEvent
	 */
	public void itemStateChanged(ItemEvent e)
	{
		// A combo fires one event for the deselected item and one for the selected item. Both
		// events store the same current value, and setHashTableValues ignores the second as
		// unchanged.
		Object src = e.getSource();
		int b;

		if (src == nameVisibleChoice)	//boolean
			setHashTableValues("NameVisible",new Boolean(nameVisibleChoice.isSelected()));
		else if (src == nameMaxLineChoice)	//int
		{
			// Index 0 stores 1 and index 2 stores 3, which matches the i-1 mapping used when
			// loading.
			b  = nameMaxLineChoice.getSelectedIndex();
			++b;
			setHashTableValues("NameMaxLine",new Integer(b));
		}
		else if (src == nameAlignChoice)	//int
		{
			b  = nameAlignChoice.getSelectedIndex();
			if(b>=0)
				setHashTableValues("NameAlign",new Integer(b));
		}
		else if (src == nameBgVisibleChoice)	//boolean
			setHashTableValues("NameBgVisible",new Boolean(nameBgVisibleChoice.isSelected()));
		else if (src == labelBgVisibleChoice)
			setHashTableValues("LabelBgVisible",new Boolean(labelBgVisibleChoice.isSelected()));
		else if (src == labelVisibleChoice)
			setHashTableValues("LabelVisible",new Boolean(labelVisibleChoice.isSelected()));
		else if (src == labelAlignChoice)
		{
			b  = labelAlignChoice.getSelectedIndex();
			setHashTableValues("LabelAlign",new Integer(b));
		}
		else if (src == labelDrillDownChoice)
		{
			setHashTableValues("LabelDrillDown",new Boolean(labelDrillDownChoice.isSelected()));
		}
		else if (src == axisLineWidthChoice)	//int
		{
			// Line width combos store the selected item itself, read as an Integer, rather than
			// the index.
			Integer tmp = (Integer)	axisLineWidthChoice.getSelectedItem();
			try {
				b = tmp.intValue();
				setHashTableValues("LineWidth",new Integer(b));
			} catch (NumberFormatException ex) {}
		}
		else if (src == tickLineVisibleChoice)
		{
			setHashTableValues("TickLineVisible",new Boolean(tickLineVisibleChoice.isSelected()));
		}
		else if (src == tickLinePositionChoice)
		{
			b = tickLinePositionChoice.getSelectedIndex();
			// Stores the mapped graph value rather than the index; index 2 (cross), for example,
			// stores 3.
			setHashTableValues("TickLinePosition",new Integer(m_TickPosition[b]));
		}
		else if (src == tickLineWidthChoice)
		{
			Integer tmp = (Integer) tickLineWidthChoice.getSelectedItem();
			try {
				b = tmp.intValue();
				setHashTableValues("TickLineWidth",new Integer(b));
			} catch (NumberFormatException ex) {}
		}
		else if (src == tickLineHeightChoice)
		{
			// Index 0 stores height 1 and index 9 stores height 10.
			b = tickLineHeightChoice.getSelectedIndex();
			b++;
			setHashTableValues("TickLineHeight",new Integer(b));
		}
		else if (src == gridLineVisibleChoice)
		{
			setHashTableValues("GridLineVisible",new Boolean(gridLineVisibleChoice.isSelected()));
		}
		else if (src == gridLineStyleChoice)
		{
			b = gridLineStyleChoice.getSelectedIndex();
			setHashTableValues("GridLineStyle",new Integer(b));
		}
		else if (src == gridLineWidthChoice)
		{
			Integer tmp = (Integer) gridLineWidthChoice.getSelectedItem();
			try {
				b = tmp.intValue();
				setHashTableValues("GridLineWidth",new Integer(b));
			} catch (NumberFormatException ex) {}
		}
		else if(src == zeroGridLineStyleChoice)
		{
			b = zeroGridLineStyleChoice.getSelectedIndex();
			setHashTableValues("ZeroGridLineStyle",new Integer(b));
		}
		else if (src == zeroGridLineWidthChoice)
		{
			Integer tmp = (Integer) zeroGridLineWidthChoice.getSelectedItem();
			try {
				b = tmp.intValue();
				setHashTableValues("ZeroGridLineWidth",new Integer(b));
			} catch (NumberFormatException ex) {}
		}
		else if (src == gridStripVisibleChoice)
		{
			setHashTableValues("GridStripVisible",new Boolean(gridStripVisibleChoice.isSelected()));
		}
		else if (src == labelOverLapChoice)
		{
			setHashTableValues("LabelOverLap",new Boolean(labelOverLapChoice.isSelected()));
		}
	}

	/**
	 * Handler for button clicks and text field actions.
	 *
	 * @param e ActionEvent
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Each font chooser starts from the current font, or from Dialog plain 10 when none was
		// loaded. A null result from GetFont leaves both the font field and the table unchanged.
		if (e.getSource() == nameFontButton){
			if(nameFont==null)
				nameFont = new Font("Dialog", Font.PLAIN, 10);
			FontChooser fc = new FontChooser(GraphCustomizer.getParentFrame(this),true,nameFont);
			fc.show();
			Font fo=fc.GetFont();
			if(fo!=null)
			{
				nameFont = fo;
				setHashTableValues("NameFont",fo);
			}
		}
		else if (e.getSource() == nameBrButton){
			// The dialog is filled with the six current border and shadow values, and they are
			// copied back only when it reports a change. Apply is enabled directly here because
			// these values bypass setHashTableValues.
			BorderShadowProperty bsPrty = new BorderShadowProperty(GraphCustomizer.getParentFrame(this), true, true);
			
			bsPrty.setBorder(brStyle,brWidth,brColor);
			bsPrty.setShadow(shStyle,shWidth,shColor);
			bsPrty.show();
			if(bsPrty.isValueChanged())
			{
				brStyle=bsPrty.brStyle;
				brWidth=bsPrty.brWidth;
				brColor=bsPrty.brColor;
				shStyle=bsPrty.shStyle;
				shWidth=bsPrty.shWidth;
				shColor=bsPrty.shColor;
				if (m_Parent instanceof GraphCustomizer)
					((GraphCustomizer) m_Parent).setApplyEnabled(true);
			}
		}
		else if (e.getSource() == labelFontButton){
			if(labelFont==null)
				labelFont = new Font("Dialog", Font.PLAIN, 10);
			FontChooser fc = new FontChooser(GraphCustomizer.getParentFrame(this),true,labelFont);
			fc.show();
			Font fo=fc.GetFont();
			if(fo!=null)
			{
				labelFont = fo;
				setHashTableValues("LabelFont",fo);
			}
		}
		else if(e.getSource() == labelTooltipButton){
			// The editor starts from tooltipString. A changed result replaces it and is stored
			// under LabelTooltipText for okClicked.
			MacroEditor mEdit = new MacroEditor(GraphCustomizer.getParentFrame(this),tooltipString,m_GraphObject);
			mEdit.show();
			if(mEdit.isValueChanged())
			{
				tooltipString=mEdit.getString();
				setHashTableValues("LabelTooltipText",tooltipString);
			}
		}
		else if(e.getSource() == valueIntervalTextField)
			try{		// non-numeric input is ignored
			// The interval must parse as a double, such as "0.5", and is stored as a Double. Max
			// and min below are stored as raw text instead.
			setHashTableValues("DivisionLabelValue",new Double(valueIntervalTextField.getText().trim()));
			}catch(NumberFormatException exa){}
		else if(e.getSource() == maxValueTextField)
		{
			setHashTableValues("MaxLabelValue",maxValueTextField.getText().trim());	//keep string data
		}
		else if(e.getSource() == minValueTextField)
		{
			setHashTableValues("MinLabelValue",minValueTextField.getText().trim());	//keep string data
		}
		else if(e.getSource() ==nameStringTextField)
		{
			
			// The name text is stored untrimmed, unlike the numeric fields.
			setHashTableValues("NameText",nameStringTextField.getText());
		}
		else if(e.getSource() ==labelGap)
		{
			try{
				// The trimmed gap must parse as an int; otherwise the previous LabelGap stays in
				// the table.
				int lblGap=Integer.parseInt(labelGap.getText().trim());
				setHashTableValues("LabelGap",new Integer(lblGap));
			}catch(NumberFormatException exb){}
		}
	}

	/**
	 * A write equal to the stored value is dropped, so re-picking the same colour or the paired
	 * combo events do not re-enable Apply. Hashtable values are always written. Any real change
	 * enables Apply on a GraphCustomizer parent before the value is put into the table.
	 */
	public void setHashTableValues(String key, Object value)
	{
		Object oldValue = getHashTableValues(key);
		if( oldValue!=null && value!=null &&
			oldValue.equals(value) && !(oldValue instanceof Hashtable)) {
			return;
		}

		if (m_hLabelPropertyTable==null)
			m_hLabelPropertyTable = new HashtableEx();
		if (m_Parent instanceof GraphCustomizer)
			((GraphCustomizer) m_Parent).setApplyEnabled(true);
		m_hLabelPropertyTable.put(key,value);
	}

	/**
	 * Returns null both for an absent key and when the table is missing.
	 */
	public Object getHashTableValues(String key)
	{
		Object rc = null;
		if (m_hLabelPropertyTable!=null)
			rc = m_hLabelPropertyTable.get(key);
		return rc;
	}

	/**
	 * Performs the same lookup as getHashTableValues, but a null key returns null without touching
	 * the table.
	 */
	public Object getHashTableValue(String key)
	{
		if (m_hLabelPropertyTable!=null && key!=null)
			return m_hLabelPropertyTable.get(key);
		return null;
	}

	/**
	 * Relies on init having created the table.
	 */
	protected void removeEntryFromHashtable(Object key) {
		m_hLabelPropertyTable.remove(key);
	}

	/**
	 * The listener is detached while the text is set, so no action event during loading reaches
	 * actionPerformed. That handler would store the shown text, such as a formatted date String,
	 * in place of the Double that initComponents put in the table.
	 */
	public void setText(JTextField tf, String str)
	{
		// Remove action listener
		tf.removeActionListener(this);

		// Set the text
		tf.setText(str);

		// Restore action listener
		tf.addActionListener(this);
	}

	/**
	 * The listener is detached here in the same way, so a property change from setColor during
	 * loading does not reach propertyChange and re-store the colour.
	 */
	public void setInitColor(ColorChooser button, Color clr){
		// Remove property change listener
		button.removePropertyChangeListener(this);

		// Set the color
		button.setColor(clr);

		// Restore property change listener
		button.addPropertyChangeListener(this);
	}
	
	/**
	 * Any property change from one of the nine colour choosers stores that chooser's current
	 * colour, whatever the property name. Changes from other sources are ignored.
	 */
	public void propertyChange(PropertyChangeEvent e)
	{
		Object src = e.getSource();

		if (src == gridStripColorButton)
		{
			setHashTableValues("GridStripColor",gridStripColorButton.getColor());
		}
		else if (src == zeroGridLineColorButton)
		{
			setHashTableValues("ZeroGridLineColor",zeroGridLineColorButton.getColor());
		}
		else if (src == labelFrColorButton)
		{
			setHashTableValues("LabelFrColor",labelFrColorButton.getColor());
		}
		else if (src == nameBgColorButton)
		{
			setHashTableValues("NameBgColor",nameBgColorButton.getColor());
		}
		else if (src == nameFrColorButton)
		{
			setHashTableValues("NameFrColor",nameFrColorButton.getColor());
		}
		else if (src == axisLineColorButton)
		{
			setHashTableValues("LineColor",axisLineColorButton.getColor());
		}
		else if (src == labelBgColorButton)
		{
			setHashTableValues("LabelBgColor",labelBgColorButton.getColor());
		}
		else if (src == tickLineColorButton)
		{
			setHashTableValues("TickLineColor",tickLineColorButton.getColor());
		}
		else if (src == gridLineColorButton)
		{
			setHashTableValues("GridLineColor",gridLineColorButton.getColor());
		}
	}


/**
 * Only Integer spinner values are stored. The model was built from Integers, so the spinner's own
 * edits pass this check.
 */
public void stateChanged(ChangeEvent e)
{		
		if(e.getSource() == labelAlignAngle){
			Object angle = labelAlignAngle.getValue();
			if(angle instanceof Integer)
				{setHashTableValues("LabelAlignAngle",(Integer)angle);}			
		}				
}

}
