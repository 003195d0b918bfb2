/*
 * A Swing panel for editing a CandleGraph's candle settings: session start and end, time-series
 * division or type, body and shadow widths and colors, border style, width and color, transparency
 * and tooltip text. The controls are built by init and getPropertyPanel, and the x label type of
 * the graph decides which of them exist. initComponents must run after construction; it reads the
 * graph's current values into the controls and also records them in m_hLabelPropertyTable. The
 * listener callbacks record user edits into that same table through setHashTableValues, which
 * enables the parent's apply button. okClicked walks the table, pushes each recognised entry onto
 * the graph and installs a new bar border built from the border entries.
 */
package com.cydevia.graphx;

import com.cydevia.common.HashtableEx;
import com.cydevia.common.ResourceManager;
import com.cydevia.data.dataviewer.DocumentHandler;
import com.cydevia.data.dataviewer.NumericDocument;
import com.cydevia.editors.AWTBorder;
import com.cydevia.editors.ColorChooser;
import com.cydevia.editors.ExGridLayout;
import com.cydevia.graphx.candle.CandleGraph;
import com.cydevia.graphx.candle.GraphCandleDetail;
import com.cydevia.util.combobox.LineThicknessComboBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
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
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CandleProperties extends javax.swing.JPanel 
          implements ActionListener, ItemListener, PropertyChangeListener,
	                 ChangeListener 
{
    /**
     * Graph being edited. It is read by getPropertyPanel, initComponents and getObject, and
     * written only by okClicked.
     */
    CandleGraph   m_CandleGraph;
	/**
	 * Cast to KeyListener for every text field, so a parent that does not implement KeyListener
	 * makes getPropertyPanel throw ClassCastException. When the parent is a GraphCustomizer, its
	 * apply button is toggled from here.
	 */
	JPanel        m_Parent;
    /**
     * Only checked for null: when it is null, initComponents and okClicked return without doing
     * anything.
     */
    GraphCandleDetail m_Object;
	/**
	 * When true, the tooltip button is neither created nor shown, and actionPerformed skips the
	 * tooltip branch.
	 */
	private boolean   m_bStandAlone   =  false;
	/**
	 * Pending changes keyed by fixed strings such as "LineWidth", "BrStyle" and "Transperancy".
	 * The values are Integers, Colors, Strings or session values. The keys must match the names
	 * tested in okClicked, or the entry is silently ignored.
	 */
	protected HashtableEx  m_hLabelPropertyTable;

	JTextField                ShadowLineWidthTextField;
	JTextField                RealBodyWidthTextField;
    JTextField                SessionStartTextField;
    JTextField                SessionEndTextField;
    /**
     * Created only for x label types 22, 23 and 24, and null otherwise.
     */
    JComboBox                 TimeSeriesChoice;
    /**
     * Created only for x label type 21, and null otherwise.
     */
    JTextField                TimeSeriesDivTextField;

	ColorChooser                 filledBodyColorButton;
	ColorChooser                 emptyBodyColorButton;
	ColorChooser                 shadowLineColorButton;

	/**
	 * Series codes aligned by index with m_TimeSeriesTypeDV, so combo index i stands for code
	 * m_TimeSeriesTypeAV[i].
	 */
	public static int[]            m_TimeSeriesTypeAV;
	/**
	 * Display names shown in TimeSeriesChoice. The array has six slots, all filled by the static
	 * block below.
	 */
	public static String[]     m_TimeSeriesTypeDV = new String[6];

	// Border Information
	LineThicknessComboBox        brWidthChoice;
	ColorChooser                 brColorButton;
    JComboBox                 brStyleChoice;
	
	JSlider                   TransperancySlider;
	JButton                   candleTooltipButton;

	/**
	 * Transparency percentage read from the graph in initComponents.
	 */
	int                       m_oldCandleTransperancy;
	/**
	 * Tooltip text handed to the MacroEditor, and replaced when the editor reports a change.
	 */
	String                    tooltipString;

	static final int FPS_MIN = 0;
	static final int FPS_MAX = 100;
	static final int FPS_INIT = 50;

	/**
	 * Both arrays are filled in the same order. A new series type needs an entry at the same index
	 * in each, and both arrays must grow together.
	 */
	static
	{
		m_TimeSeriesTypeDV[0] = ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_CANDLE_TIME_SERIES_HOURLY"); 
		m_TimeSeriesTypeDV[1] = ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_CANDLE_TIME_SERIES_DAILY");
		m_TimeSeriesTypeDV[2] = ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_CANDLE_TIME_SERIES_WEEKLY");
		m_TimeSeriesTypeDV[3] = ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_CANDLE_TIME_SERIES_MONTHLY");
		m_TimeSeriesTypeDV[4] = ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_CANDLE_TIME_SERIES_QUARTERLY");
		m_TimeSeriesTypeDV[5] = ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_CANDLE_TIME_SERIES_YEARLY");
		// time series codes matching the display names above
		m_TimeSeriesTypeAV = new int[6]; 
		m_TimeSeriesTypeAV[0] = CandleGraph.TIME_SERIES_HOURLY;
		m_TimeSeriesTypeAV[1] = CandleGraph.TIME_SERIES_DAILY;
		m_TimeSeriesTypeAV[2] = CandleGraph.TIME_SERIES_WEEKLY;
		m_TimeSeriesTypeAV[3] = CandleGraph.TIME_SERIES_MONTHLY;
		m_TimeSeriesTypeAV[4] = CandleGraph.TIME_SERIES_QUARTERLY;
		m_TimeSeriesTypeAV[5] = CandleGraph.TIME_SERIES_YEARLY;
	}

	/** Constructs a new <code>CandleProperties</code> objects for the same.
	 */
	public CandleProperties(JPanel                  parent,
							CandleGraph            sourcePanel,
							GraphCandleDetail         selectedObject)
	{
		// m_bStandAlone keeps its default of false here, so the tooltip button is built.
		this.m_CandleGraph = sourcePanel;
		this.m_Object      = selectedObject;
		this.m_Parent      = parent;
		init();
	}
	/** Constructs a new <code>CandleProperties</code> objects for the same.
	 */
	public CandleProperties(JPanel                 parent,
							CandleGraph            sourcePanel,
							GraphCandleDetail         selectedObject,
							boolean            standalone)
	{
		// m_bStandAlone is assigned before init(), so the panel is built for the requested mode.
		this.m_CandleGraph = sourcePanel;
		this.m_Object      = selectedObject;
		this.m_Parent      = parent;
		m_bStandAlone = standalone;
		init();
	}

	/** Initializes this class
	 */
	public void init() 
	{
		// Zero insets let the property panel sit flush against this panel's edges.
		JPanel mainPanel = new JPanel(){
			static final long serialVersionUID = 7683741533410485132L;
			public Insets getInsets()
			{
				return new Insets(0,0,0,0);
			}
		};
		mainPanel.setLayout(new BorderLayout(3, 3));

		// Each init call starts a new, empty change table and new controls. The values only arrive
		// later, through initComponents.
		m_hLabelPropertyTable = new HashtableEx();
		JPanel propertyPanel = getPropertyPanel();
		// The result is null only when there is no graph, in which case the panel stays empty.
		if (propertyPanel != null)
			mainPanel.add(propertyPanel, BorderLayout.CENTER);
		
		setLayout(new BorderLayout(0, 0));
		add(mainPanel, BorderLayout.CENTER);
	}

	/** Returns PropertyPanel object.
	 */
	public JPanel getPropertyPanel()
	{
		if (m_CandleGraph == null)
			return null;
		// The 10-pixel insets keep the controls away from the black line border set below.
		JPanel PropertyPanel = new JPanel()
		{
			static final long serialVersionUID = 4482852124585023115L;

			public Insets getInsets()
			{
				return new Insets(10,10,10,10);
			}
		}; 
		PropertyPanel.setLayout(new BorderLayout(3, 3));
		PropertyPanel.setBorder(BorderFactory.createLineBorder(Color.black));
		if (!m_bStandAlone)
		{
			candleTooltipButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
			candleTooltipButton.addActionListener(this);
		}

		// session start/end time format (22 = date, 23 = time, 24 = date-time labels)
		int labelType = m_CandleGraph.getXLabelType();
		// txtColumns is only compared with 14 further down, to decide whether a format hint row
		// goes under each session field.
		int txtColumns = 12;

		if (labelType == 22 ||
			labelType == 23 ||
			labelType == 24)
			txtColumns = 14;

		// sFormat stays empty for other label types. The hint is the pattern in lower case, placed
		// after "e.g." and wrapped in quotes.
		String sFormat = "";
		if (labelType == 22)
			sFormat = ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_DATE_FORMAT");
		else if (labelType == 23)
			sFormat = ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_TIME_FORMAT");
		else if (labelType == 24)
			sFormat = ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_DATE_TIME_FORMAT");
		String sTmpFormat = "\"e.g."+sFormat.toLowerCase() + "\"";

		SessionStartTextField = new JTextField(15);
		// This cast throws ClassCastException unless the parent implements KeyListener.
		SessionStartTextField.addKeyListener((KeyListener)m_Parent);
		SessionStartTextField.addActionListener(this);
		new DocumentHandler(SessionStartTextField);
		SessionEndTextField = new JTextField(15);
		SessionEndTextField.addKeyListener((KeyListener)m_Parent);
		SessionEndTextField.addActionListener(this);
		new DocumentHandler(SessionEndTextField);

		ShadowLineWidthTextField = new JTextField(15);
		ShadowLineWidthTextField.setDocument(new NumericDocument(false, 7));
		new DocumentHandler(ShadowLineWidthTextField);
		ShadowLineWidthTextField.addActionListener(this);
		ShadowLineWidthTextField.addKeyListener((KeyListener)m_Parent);
		RealBodyWidthTextField = new JTextField(15);
		RealBodyWidthTextField.setDocument(new NumericDocument(false, 10));
		new DocumentHandler(RealBodyWidthTextField);
		RealBodyWidthTextField.addActionListener(this);
		RealBodyWidthTextField.addKeyListener((KeyListener)m_Parent);

		// 21 = discrete data labels, divided by a numeric interval
		if (labelType == 21)
		{
			TimeSeriesDivTextField = new JTextField(15);
			TimeSeriesDivTextField.setDocument(new NumericDocument(false, 10));
			new DocumentHandler(TimeSeriesDivTextField);
			TimeSeriesDivTextField.addActionListener(this);
			TimeSeriesDivTextField.addKeyListener((KeyListener)m_Parent);
		} else if (labelType == 22 ||
				   labelType == 23 ||
				   labelType == 24)
		{
			// The items are added in m_TimeSeriesTypeDV order, so a selected index maps directly
			// into m_TimeSeriesTypeAV.
			TimeSeriesChoice = new JComboBox();
			TimeSeriesChoice.setEditable(false);
			for (int i = 0; i < m_TimeSeriesTypeDV.length; i++)
			{
				TimeSeriesChoice.addItem(m_TimeSeriesTypeDV[i]);
			}
			TimeSeriesChoice.addItemListener(this);
		}

		filledBodyColorButton        = new ColorChooser();
		filledBodyColorButton.getColorPalette().setNoColorVisible(false);
		filledBodyColorButton.addPropertyChangeListener(this);
		emptyBodyColorButton        = new ColorChooser();
		emptyBodyColorButton.getColorPalette().setNoColorVisible(false);
		emptyBodyColorButton.addPropertyChangeListener(this);
		shadowLineColorButton       = new ColorChooser();
		shadowLineColorButton.getColorPalette().setNoColorVisible(false);
		shadowLineColorButton.addPropertyChangeListener(this);

		JPanel DataBody = new JPanel();
		JPanel inputPanel = new JPanel();
		JPanel sliderPanel  = new JPanel();
		JPanel tooltipPanel  = new JPanel();

		// Rows are added as label/control pairs, so each label must be followed by its control.
		// Breaking that order shifts every later pair.
		inputPanel.setLayout(new ExGridLayout(0, 2, 3, 3));
		sliderPanel.setLayout(new ExGridLayout(0, 2, 3, 3));
		tooltipPanel.setLayout(new ExGridLayout(0, 2, 3, 3));

		inputPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_CANDLE_SESSION_START"), JLabel.LEFT));
		inputPanel.add(SessionStartTextField);
		if (txtColumns == 14)
		{
			// The empty label fills the label slot, so the format hint lands next to the session
			// field it describes.
			inputPanel.add(new JLabel("", JLabel.LEFT));
			inputPanel.add(new JLabel(sTmpFormat));
		}
		inputPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_CANDLE_SESSION_END"), JLabel.LEFT));
		inputPanel.add(SessionEndTextField);
		if (txtColumns == 14)
		{
			inputPanel.add(new JLabel("", JLabel.LEFT));
			inputPanel.add(new JLabel(sTmpFormat));
		}

		// Only one type-specific row is added: a division field for type 21, or a series-type
		// combo for types 22 to 24.
		if (labelType == 21)
		{
			inputPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_CANDLE_TIME_SERIES_DIVISION"), JLabel.LEFT));
			inputPanel.add(TimeSeriesDivTextField);
		} 
		else if (labelType == 22 ||
				 labelType == 23 ||
				 labelType == 24)
		{
			inputPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_CANDLE_TIME_SERIES_TYPE"), JLabel.LEFT));
			inputPanel.add(TimeSeriesChoice);
		}

		inputPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_CANDLE_REAL_BODY_WIDTH"), JLabel.LEFT));
		inputPanel.add(RealBodyWidthTextField);
		inputPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_CANDLE_FILLED_BODY_COLOR"), JLabel.LEFT));
		inputPanel.add(filledBodyColorButton);
		inputPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_CANDLE_EMPTY_BODY_COLOR"), JLabel.LEFT));
		inputPanel.add(emptyBodyColorButton);
		inputPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_CANDLE_SHADOW_LINE_WIDTH"), JLabel.LEFT));
		inputPanel.add(ShadowLineWidthTextField);
		inputPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_CANDLE_SHADOW_LINE_COLOR"), JLabel.LEFT));
		inputPanel.add(shadowLineColorButton);
		
		// The slider covers 0 to 100 percent and starts at 50. initComponents then overwrites that
		// with the graph's own value.
		TransperancySlider = new JSlider(JSlider.HORIZONTAL, 0, 100, 50);
		TransperancySlider.setMajorTickSpacing(25);
		TransperancySlider.setMinorTickSpacing(10);
		TransperancySlider.setPaintLabels(true);
		TransperancySlider.addChangeListener(this);

		// BRStyles.
		brStyleChoice            = new JComboBox();
		brStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_BORDER_NONE"));
		brStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_BORDER_SIMPLE"));
		brStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_BORDER_RAISED"));  
		brStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_BORDER_LOWERED"));
		brStyleChoice.addItemListener(this);

		// initComponents selects index width-1 for a positive width. itemStateChanged records the
		// selected item itself as the border width.
		brWidthChoice            = new LineThicknessComboBox(5);
		brWidthChoice.addItemListener(this);
    
		brColorButton            = new ColorChooser();
		brColorButton.getColorPalette().setNoColorVisible(false);
		brColorButton.addPropertyChangeListener(this);

		inputPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_CANDLE_BR_STYLE"), JLabel.LEFT));
		inputPanel.add(brStyleChoice);
		inputPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_CANDLE_BR_WIDTH"), JLabel.LEFT));
		inputPanel.add(brWidthChoice);
		inputPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_CANDLE_BR_COLOR"), JLabel.LEFT));
		inputPanel.add(brColorButton);

		sliderPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_CANDLE_TRANSPERANCY"), JLabel.LEFT));
		sliderPanel.add(TransperancySlider);
		// In standalone mode the tooltip row is skipped, but the empty tooltipPanel is still added
		// below.
		if (!m_bStandAlone)
		{
			tooltipPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_CANDLE_TOOLTIP_TEXT"), JLabel.LEFT));
			tooltipPanel.add(candleTooltipButton);
		}

		// The three groups are stacked vertically. Wrapping them in a left-aligned FlowLayout
		// keeps them at their preferred size, instead of stretching them across the panel.
		DataBody.setLayout(new BoxLayout(DataBody, BoxLayout.Y_AXIS));
		DataBody.add(inputPanel);
		DataBody.add(sliderPanel);
		DataBody.add(tooltipPanel);

		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		bottomPanel.add(DataBody);

		PropertyPanel.add(bottomPanel, BorderLayout.CENTER);
		return PropertyPanel;
	}
    /** Initializes all the components of this panel.
	 */
	 public void initComponents()
	 {
		// Without a selected object or a graph, nothing is filled and the table stays empty.
		if ((m_Object == null) || (m_CandleGraph == null))
			return ;

		int xLabelType = m_CandleGraph.getXLabelType();
		int currentGraphTimeSeries = m_CandleGraph.getCurrentTimeSeries();

		// session start/end are not editable for label type 25
		if (xLabelType == 25)
		{
			SessionStartTextField.setEnabled(false);
			SessionEndTextField.setEnabled(false);
		}
		
		Object sessionStart = m_CandleGraph.getSessionStart();
		Object sessionEnd = null;
		// With false, a stored Date becomes formatted text for types 22 to 24, or an Integer for
		// type 21. That seeded value is what okClicked parses back if the user never edits the
		// field.
		Object sessionStartObj = getObject(sessionStart, false);
		// For type 25 no session entry is recorded, so okClicked leaves the graph's session start
		// and end alone.
		if (xLabelType != 25)
			setHashTableValues("SessionStart", sessionStartObj);
		if (sessionStartObj != null)  
			this.setText(SessionStartTextField, sessionStartObj.toString()+"");
		else
			this.setText(SessionStartTextField, ""); 
		Object sessionEndObj = getObject(m_CandleGraph.getSessionEnd(), false);
		if (xLabelType != 25)
			setHashTableValues("SessionEnd", sessionEndObj);
		if (sessionEndObj != null)  
			this.setText(SessionEndTextField, sessionEndObj.toString()+"");
		else
			this.setText(SessionEndTextField, "");

		if (xLabelType == 21)
		{
			int interval   = m_CandleGraph.getTimeSeriesInterval();
			setHashTableValues("TimeSeriesInterval", new Integer(interval));
			this.setText(TimeSeriesDivTextField, interval+"");
		} 
		else if (xLabelType == 22 ||
				 xLabelType == 23 ||
				 xLabelType == 24)
		{
			// The series code is stored, not the combo index. If no code matches, the combo keeps
			// its previous selection.
			setHashTableValues("CurrentTime", new Integer(currentGraphTimeSeries));
			for (int i = 0; i < m_TimeSeriesTypeAV.length; i++)
			{
				if (currentGraphTimeSeries == m_TimeSeriesTypeAV[i])
				{
					// The item listener stays attached, so this selection records "CurrentTime"
					// again. The value equals the one just stored, so setHashTableValues ignores
					// it.
					TimeSeriesChoice.setSelectedIndex(i);
					break;
				}
			}
		}
			
		Color filledBodyColor = m_CandleGraph.getFilledBodyColor();
		setHashTableValues("FillBodyColor", filledBodyColor);
		// setInitColor sets the button without its change event, so the value recorded on the line
		// above is not recorded a second time.
		setInitColor(filledBodyColorButton, filledBodyColor);

		Color emptyBodyColor = m_CandleGraph.getEmptyBodyColor();
		setHashTableValues("EmptyBodyColor", emptyBodyColor);
		setInitColor(emptyBodyColorButton, emptyBodyColor);

		Color shadowLineColor = m_CandleGraph.getShadowLineColor();
		// A missing shadow color falls back to black, and that black is recorded. An unedited
		// panel therefore sets black on the graph when okClicked runs.
		if (shadowLineColor == null)
			shadowLineColor = Color.black;
		setHashTableValues("LineColor", shadowLineColor);
		setInitColor(shadowLineColorButton, shadowLineColor);

		int width = 0;
		width = m_CandleGraph.getShadowLineWidth();
		setHashTableValues("LineWidth", new Integer(width));
		this.setText(ShadowLineWidthTextField, width+"");

		width = m_CandleGraph.getRealBodyWidth();
		setHashTableValues("BodyWidth", new Integer(width));
		this.setText(RealBodyWidthTextField, width+"");

		AWTBorder awtBorder = m_CandleGraph.getBarBorder();
		if (awtBorder != null)
		{
			// border types start at 6, combo indices at 0
			int borderType = awtBorder.getBorderType();
			setHashTableValues("BrStyle", new Integer(borderType-AWTBorder.NONE));
			// The combo listener is still attached, so this selection may fire itemStateChanged.
			// It records the same index, which is ignored as unchanged.
			brStyleChoice.setSelectedIndex(borderType-AWTBorder.NONE);

			int borderWidth = awtBorder.getBorderWidth();
			setHashTableValues("BrWidth", new Integer(borderWidth));
			// A width of 0 or less selects the first item. If that changes the selection, the
			// attached listener replaces the recorded raw width with the selected Integer.
			if (borderWidth > 0)
				brWidthChoice.setSelectedIndex(borderWidth-1);
			else
				brWidthChoice.setSelectedIndex(0);
        
			setHashTableValues("BrColor", awtBorder.getBorderColor());
            // The listener is detached around setColor, so the seeded border color is not reported
            // as a user edit.
            brColorButton.removePropertyChangeListener(this);
			brColorButton.setColor(awtBorder.getBorderColor());
            brColorButton.addPropertyChangeListener(this);
		}
		else
		{
			// With no border on the graph, style none, width 0 and white are recorded. okClicked
			// will then install a border built from those values.
			brStyleChoice.setSelectedIndex(0);
			setHashTableValues("BrStyle", new Integer(0));
			brWidthChoice.setSelectedIndex(0);
			setHashTableValues("BrWidth", new Integer(0));
			setHashTableValues("BrColor", Color.white);
            brColorButton.removePropertyChangeListener(this);
			brColorButton.setColor(Color.white);
            brColorButton.addPropertyChangeListener(this);
		}

		m_oldCandleTransperancy = m_CandleGraph.getCandleTransperancyInPercent();
		setHashTableValues("Transperancy", new Integer(m_oldCandleTransperancy));
		// The slider listener stays attached, but stateChanged records the same percentage, so
		// setHashTableValues returns early.
		TransperancySlider.setValue(m_oldCandleTransperancy);

		String tooltipText = m_CandleGraph.getCandleTooltipText();
		// A null tooltip leaves both the table entry and tooltipString untouched.
		if (tooltipText != null)
		{
			setHashTableValues("TooltipText", tooltipText);
			tooltipString = tooltipText;
		}

		// Seeding the table through setHashTableValues enabled the apply button, so it is switched
		// off again once the controls match the graph.
		if (m_Parent instanceof GraphCustomizer)
			((GraphCustomizer)m_Parent).setApplyEnabled(false);
	 }
    /** Updates text in JTextField without firing action events.
     */
	public void setText(JTextField label, String sz)
    {
        label.removeActionListener(this);
		label.setText(sz);
        label.addActionListener(this);
    }
    /** Updates color in ColorChooser without firing property change events.
     */
	public void setInitColor(ColorChooser button, Color color)
    {
        button.removePropertyChangeListener(this);
		button.setColor(color);
        button.addPropertyChangeListener(this);
    }
    /** Applies the collected property changes to the candle graph.
	 */
	public void okClicked()
	{
		if (m_Object == null)
			return ;
		// Keys are enumerated in whatever order the table yields. Each key is handled on its own,
		// except the border keys, which all feed newBorder.
		Enumeration keys = m_hLabelPropertyTable.keys();
		// newBorder starts with AWTBorder defaults and picks up style, width and color from the
		// loop. It is installed on the graph after the loop whether or not those keys were
		// present.
		AWTBorder newBorder = new AWTBorder();
		try 
		{
			// Transparency is applied before the loop, from the entry that initComponents seeds.
			int v = ((Integer)m_hLabelPropertyTable.get("Transperancy")).intValue();
			m_CandleGraph.setCandleTransperancyInPercent(v);
		} 
		catch (NumberFormatException ex){}
		while (keys.hasMoreElements())
		{
			Object key = keys.nextElement();
			String strKey = String.valueOf(key);
			Object value = m_hLabelPropertyTable.get(key);
			// A session value is either edited text or the formatted string seeded by
			// initComponents. A null or blank value clears the session on the graph. Otherwise
			// getObject parses it, which for types 22 to 24 gives null when the text does not
			// match the pattern.
			if (strKey.equals("SessionStart"))
			{
				Object temp = null;
				if (value != null && !value.toString().trim().equals(""))
				{
					temp = getObject(value, true);
				}
				m_CandleGraph.setSessionStart(temp);
			}
			else if (strKey.equals("SessionEnd"))
			{
				Object temp = null;
				if (value != null && !value.toString().trim().equals(""))
				{
					temp = getObject(value, true);
				}
				m_CandleGraph.setSessionEnd(temp);
			}
			else if (strKey.equals("CurrentTime"))
			{
				// "CurrentTime" holds a series code taken from m_TimeSeriesTypeAV, not a combo
				// index.
				int i = ((Integer)value).intValue();
				m_CandleGraph.setCurrentTimeSeries(i);
			}
			else if (strKey.equals("TimeSeriesInterval"))
			{
				try 
				{
					int i = ((Integer)value).intValue();
					m_CandleGraph.setTimeSeriesInterval(i);
				} 
				catch (NumberFormatException ex){}
			}
			else if (strKey.equals("LineWidth"))
			{
				try 
				{
					int i = ((Integer)value).intValue();
					m_CandleGraph.setShadowLineWidth(i);
				} 
				catch (NumberFormatException ex){}
			}
			else if (strKey.equals("BodyWidth"))
			{
				try 
				{
					int i = ((Integer)value).intValue();
					m_CandleGraph.setRealBodyWidth(i);
				} 
				catch (NumberFormatException ex){}
			}
			else if (strKey.equals("FillBodyColor"))
			{
				if (value instanceof Color)
				{
					m_CandleGraph.setFilledBodyColor((Color)value);
				}
			}
			else if (strKey.equals("EmptyBodyColor"))
			{
				if (value instanceof Color)
				{
					m_CandleGraph.setEmptyBodyColor((Color)value);
				}
			}
			else if (strKey.equals("LineColor"))
			{
				if (value instanceof Color)
				{
					m_CandleGraph.setShadowLineColor((Color)value);
				}
			}
			else if (strKey.equals("BrStyle"))
			{
				try 
				{
					// combo index -> border type (none, simple, raised, lowered)
					int i = ((Integer)value).intValue();
					// An index outside 0 to 3 leaves newBorder with its default type.
					if (i == 0)
						newBorder.setBorderType(AWTBorder.NONE);
					else if (i == 1)
						newBorder.setBorderType(AWTBorder.SIMPLE);
					else if (i == 2)
						newBorder.setBorderType(AWTBorder.RAISED);
					else if (i == 3)
						newBorder.setBorderType(AWTBorder.LOWERED);
				} 
				catch (NumberFormatException ex){}
			}
			else if (strKey.equals("BrWidth"))
			{
				try 
				{
					int i = ((Integer)value).intValue();
					newBorder.setBorderWidth(i);
				} 
				catch (NumberFormatException ex){}
			}
			else if (strKey.equals("BrColor"))
			{
				// "BrColor" is always recorded as a Color, either by initComponents or by the
				// border color button.
				newBorder.setBorderColor((Color)value);
			}
			else if (strKey.equals("TooltipText"))
			{
				if (value != null)
					m_CandleGraph.setCandleTooltipText(value.toString());
			}
		}

        // The graph's border is replaced by the new object, not modified in place.
        m_CandleGraph.setBarBorder(newBorder);

		newBorder = null;
		if (m_Parent instanceof GraphCustomizer)
			((GraphCustomizer)m_Parent).setApplyEnabled(false);
	}
	/** Converts a session value between its text form and the object used for the current
	 *  label type; returns null if the text cannot be parsed.
	 */
	public Object getObject(Object value, boolean bIsString)
	{
		// For types 22 to 24, bIsString true parses text into a Date, and false turns a Date into
		// formatted text. For type 21, both modes give an Integer: "15" becomes 15 and "abc"
		// becomes null. For any other type the value is returned unchanged. A null value returns
		// null in every case.
		if (value == null)
			return value;
		Object temp = value;
		int labelType = m_CandleGraph.getXLabelType();
		if (labelType == 22 ||
		    labelType == 23 ||
		    labelType == 24)
		{
			// handle date format
			SimpleDateFormat df = null;
			String strLabel = "";

			if  (labelType == 22)
				strLabel = ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_DATE_FORMAT");
			else if  (labelType == 23)
				strLabel = ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_TIME_FORMAT");
			else if  (labelType == 24)
				strLabel = ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_DATE_TIME_FORMAT");

			// The pattern comes from the same resource keys that getPropertyPanel shows as the
			// hint, so the hint and the parser agree.
			df = new SimpleDateFormat(strLabel);
			if (bIsString)
			{
				try
				{
        				temp = df.parse(value.toString());
		    		}
				catch(ParseException pe)
				{
					return null;
		    		}
				return temp;
			} 
			else
			{
				// In this branch value must be a Date; any other type throws ClassCastException.
				temp = new Date(((Date)value).getTime());
			}
			// The result is a String, which is what initComponents shows in the text field and
			// records as the session value.
			return (df.format(new Date(((Date)temp).getTime())));
		} 
		else if (labelType == 21)
		{
			// handle discrete data
			try 
			{
				// new Integer(String) throws NumberFormatException for empty or non-integer text,
				// which becomes null here.
				temp = new Integer(value.toString());
				return temp;
			} 
			catch (NumberFormatException ex)
			{
				return null;
			}
		}
		else
			return temp;
	}
	/** Handles all the ActionEvents.
	 */
	 public void actionPerformed(ActionEvent itemEvent)
	 {
		//  whenever these items, text box value need to be updated in the 
		//  internal hashtable.
		if (itemEvent.getSource() == ShadowLineWidthTextField)
		{
			try 
			{
				 // Empty or non-numeric text throws here and is ignored, so the previously
				 // recorded width stays in place.
				 int i = Integer.parseInt(ShadowLineWidthTextField.getText());
				 setHashTableValues("LineWidth", new Integer(i));
			} 
			catch (NumberFormatException ex){}
		}
		else if (itemEvent.getSource() == RealBodyWidthTextField)
		{
			try 
			{
				 int i = Integer.parseInt(RealBodyWidthTextField.getText());
				 setHashTableValues("BodyWidth", new Integer(i));
			} 
			catch (NumberFormatException ex){}
		}
		else if (itemEvent.getSource() == SessionStartTextField)
		{
			// The session text is stored as trimmed, and only validated in okClicked through
			// getObject.
			setHashTableValues("SessionStart", SessionStartTextField.getText().trim());
		}
		else if (itemEvent.getSource() ==SessionEndTextField)
		{
			setHashTableValues("SessionEnd", SessionEndTextField.getText().trim());
		}
		else if (itemEvent.getSource() == TimeSeriesDivTextField)
		{
			try 
			{
				int i = Integer.parseInt(TimeSeriesDivTextField.getText());
				setHashTableValues("TimeSeriesInterval", new Integer(i));
			} 
			catch (NumberFormatException ex){}
		}
		// This is a separate if rather than an else branch, and it also checks standalone mode,
		// because candleTooltipButton is null there.
		if (!m_bStandAlone && (itemEvent.getSource() == candleTooltipButton))
		{
			MacroEditor macroEditor = new MacroEditor(GraphCustomizer.getParentFrame(this), tooltipString,
													  m_CandleGraph);
			macroEditor.show();

			// Once show returns, only a changed result replaces tooltipString and is recorded.
			if (macroEditor.isValueChanged())
			{
				tooltipString = macroEditor.getString();
				setHashTableValues("TooltipText", tooltipString);
			}
		}
	 }  

	 /**
	  * A JComboBox change fires a deselect event and a select event. Both record the new
	  * selection, and the second is ignored as equal.
	  */
	 public void itemStateChanged(ItemEvent itemEvent)
	 {
		//  whenever these items, text box value need to be updated in the 
		//  internal hashtable.
		// Update the m_hLabelPropertyTable.  For item based events.
		if (itemEvent.getSource() == TimeSeriesChoice)
		{
			// The combo index is turned into a series code before it is stored, so okClicked can
			// pass it straight to setCurrentTimeSeries.
			int currentSelIndex = TimeSeriesChoice.getSelectedIndex();
			setHashTableValues("CurrentTime", new Integer(m_TimeSeriesTypeAV[currentSelIndex]));
		}
		else if (itemEvent.getSource() == brWidthChoice)
		{
			// brWidthChoice contains only Integer objects, hence this cast should be fine!
			setHashTableValues("BrWidth", (Integer)brWidthChoice.getSelectedItem());
		}
		else if (itemEvent.getSource() == brStyleChoice)
		{
			// The raw combo index is stored. okClicked translates it into an AWTBorder type.
			int i = brStyleChoice.getSelectedIndex();
			setHashTableValues("BrStyle", new Integer(i));
		}
	 }

     /* Records the color chosen in one of the color buttons.
	 */
	public void propertyChange(PropertyChangeEvent e) 
	{
		// Every property change event from a color button records that button's current color.
		// setInitColor suppresses these events while initComponents seeds the colors.
		if (e.getSource() == filledBodyColorButton)
		{
			setHashTableValues("FillBodyColor", filledBodyColorButton.getColor());
		}
		else if (e.getSource() == emptyBodyColorButton)
		{
			setHashTableValues("EmptyBodyColor", emptyBodyColorButton.getColor());
		}
		else if (e.getSource() == shadowLineColorButton)
		{
			setHashTableValues("LineColor", shadowLineColorButton.getColor());
		} 
		else if (e.getSource() == brColorButton)
		{
			setHashTableValues("BrColor", brColorButton.getColor());
		}
	}

	public void stateChanged(ChangeEvent e) 
	{
		if (e.getSource() == TransperancySlider)
		{
			// The slider reports while it is being dragged, so each intermediate value is recorded
			// and the last one wins.
			setHashTableValues("Transperancy", new Integer(TransperancySlider.getValue()));
		}
	}

	/** Adds information to the hashtable which is used while saving changes.
	 */
	public void setHashTableValues(String key, Object value)
	{
		// An equal, non-null, non-Hashtable value is skipped, so the apply button is not
		// re-enabled for a non-change. Example: recording "LineWidth" 3 over a stored 3 returns at
		// once, while recording 4 stores it and enables apply.
		Object lastValue = getHashTableValues(key);
		if (lastValue != null && value != null && lastValue.equals(value)
                && !(lastValue instanceof Hashtable))
			return;
		// The table is created on demand, so values can be recorded even before init has run.
		if (m_hLabelPropertyTable == null)
			 m_hLabelPropertyTable = new HashtableEx();

		if (m_Parent instanceof GraphCustomizer)
			((GraphCustomizer)m_Parent).setApplyEnabled(true);
		m_hLabelPropertyTable.put(key, value);
	}

	/** Returns value of the given key from ht.
	 */
	public Object getHashTableValues(String key)
	{
		// This returns null both for a missing table and for a missing key.
		if (m_hLabelPropertyTable == null) return null;
		return m_hLabelPropertyTable.get(key);
	}

    /** Returns the value stored for the given key, or null.
     */
    public Object getHashTableValue(String source)
    {
        // Unlike getHashTableValues, this also tolerates a null key and returns null for it.
        Object objArray = null;
        if ((m_hLabelPropertyTable != null) && (source != null))
	    objArray = m_hLabelPropertyTable.get(source);
        return objArray;
    }

    /**
     * A removed key is no longer applied by okClicked. This method needs the table to exist, which
     * init guarantees.
     */
    protected void removeEntryFromHashtable(Object entry)
    {
        m_hLabelPropertyTable.remove(entry);
    }
}
