/*
 * Builds a three-tab Swing editor for the Z axis of a GraphPanel: display settings (visibility,
 * note length, position, alignment, background, border), the axis name, and the axis labels. The
 * constructors store the graph and parent, then call init, which builds the tabs and their
 * widgets. initComponents must run next to copy the graph's current values into the widgets and
 * into m_hLabelPropertyTable. After that, listener callbacks record each edit in that table, or in
 * border, font and tooltip fields, and okClicked writes it all back to the graph. When the parent
 * is a GraphCustomizer, each recorded change enables its Apply button; loading and applying
 * disable it again.
 */
package com.cydevia.graphx;

import com.cydevia.common.HashtableEx;
import com.cydevia.common.ResourceManager;
import com.cydevia.data.dataviewer.DocumentHandler;
import com.cydevia.data.dataviewer.NumericDocument;
import com.cydevia.editors.ColorChooser;
import com.cydevia.editors.ExGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class ZAxisProperties extends JPanel implements ActionListener, ItemListener, PropertyChangeListener {
   static final long serialVersionUID = 7415685103727932660L;
   
   /**
    * Graph whose Z axis settings are read in initComponents and written in okClicked; both
    * constructors call getGraphType on it at once, so it must not be null.
    */
   GraphPanel     m_GraphObject;
   /**
    * Only tested for null here: initComponents and okClicked return at once when it is null.
    */
   GraphZAxisDetail m_Object;
   /**
    * Parent container; when it is a GraphCustomizer its Apply button is toggled, and
    * getNameProperties casts it to KeyListener, so a parent that does not implement KeyListener
    * makes construction fail with ClassCastException.
    */
   JPanel         m_Parent;
   /**
    * When true, the label tab gets no drill-down or tooltip rows, and initComponents and okClicked
    * skip those values.
    */
   private boolean        m_bStandAlone = false;
   

   /**
    * Pending edits keyed by fixed strings such as "AxisVisible" or "NameFont", holding Boolean,
    * Integer, Color, Font or String values; okClicked reads these keys back.
    */
   protected HashtableEx  m_hLabelPropertyTable;     // Label Property Table
   
   /**
    * Current name and label fonts; they are kept here as well as in the table so the font dialogs
    * can open on them.
    */
   Font nameFont;
   Font labelFont;
   /**
    * Pending border and shadow settings: the unprefixed ones belong to the axis name, the
    * gen-prefixed ones to the axis as a whole. initComponents loads them, the border dialogs
    * replace them and okClicked writes them; they never pass through the table.
    */
   int brStyle, brWidth; Color brColor, genBrColor;
   int shStyle, shWidth; Color shColor, genShColor;
   int genBrStyle, genBrWidth;
   int genShStyle, genShWidth;
   
   /**
    * Tooltip text handed to the macro editor as its starting text; it stays null when the graph
    * has none.
    */
   String  tooltipString;
   
   JCheckBox   axisVisibleChoice;
   JTextField  strLengthTextField;
   JComboBox   axisPositionChoice;
   JComboBox   axisAlignChoice;
   JCheckBox   axisBgVisibleChoice;
   ColorChooser axisBgColorButton;
   JButton     axisBrButton;
   
   JCheckBox   nameVisibleChoice;
   JTextField  nameStringTextField;
   JComboBox   nameMaxLineChoice;
   JComboBox   nameAlignChoice;
   JButton     nameFontButton;
   ColorChooser nameFrColorButton;
   JCheckBox   nameBgVisibleChoice;
   ColorChooser nameBgColorButton;
   JButton     nameBrButton;
   
   JCheckBox   labelVisibleChoice;
   JButton     labelFontButton;
   ColorChooser labelFrColorButton;
   JCheckBox   labelBgVisibleChoice;
   ColorChooser labelBgColorButton;
   JCheckBox   labelDrillDownChoice;
   JButton     labelTooltipButton;
   
   // Tabbed Panels
   JPanel generalPanel, namePanel, labelPanel;
   
   /**
    * Maps a position combo index to a position code (index 0 to 3 gives 1, 3, 5, 7), filled in
    * getGeneralProperties.
    */
   int          m_Position[];
   
   /**
    * Graph type read once at construction: type 17 drops the drill-down row, and type 6 limits
    * vertical alignments to the first three entries.
    */
   private int m_GraphType;
   
   /**
    * Non-stand-alone form, so the label tab always gets the tooltip row and, unless the graph type
    * is 17, the drill-down row.
    */
   public ZAxisProperties(JPanel parent, GraphPanel graphObj, GraphZAxisDetail graphZAxis) {
   	m_GraphObject = graphObj; m_Object = graphZAxis;
   	m_Parent = parent;
   	m_GraphType = m_GraphObject.getGraphType();	
   	init();
   }
   
   /**
    * m_bStandAlone is assigned before init() runs, so the label tab is built for it.
    */
   public ZAxisProperties(JPanel parent, GraphPanel graphObject, GraphZAxisDetail graphZAxis, boolean bStandAlone) {
   	m_GraphObject = graphObject; m_Object = graphZAxis;
   	m_Parent = parent;
   	m_GraphType = m_GraphObject.getGraphType();
   	m_bStandAlone = bStandAlone;
   	init();
   }

   /**
    * Create a panel
    */
   public void init() {   
   	// Outer panel padded 10 pixels top, bottom and right, with no left inset.
   	JPanel bottomPanel = new JPanel() {
         static final long serialVersionUID = -7897318236748304540L;
      	public Insets getInsets() {
         	return new Insets(10,0,10,10);
         }
      };
   	bottomPanel.setLayout(new BorderLayout(0, 0));
   	
   	// init hash
   	m_hLabelPropertyTable = new HashtableEx();
   	
   	// Each builder assigns the widget fields that the listeners compare event sources against, so
   	// all three must run before any event can arrive. Calling init a second time replaces the
   	// table and drops pending edits.
   	generalPanel = getGeneralProperties();
   	namePanel = getNameProperties();
   	labelPanel = getLabelProperties();
   	
      // Add Tabbed Panel
      JTabbedPane tabs = new JTabbedPane(SwingConstants.TOP);
      tabs.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_LEGEND_TAB_DISPLAY"), generalPanel);
      tabs.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_LEGEND_TAB_NAME"), namePanel);
      tabs.addTab(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_LEGEND_TAB_LABEL"), labelPanel);
      bottomPanel.add(tabs, BorderLayout.CENTER);
            
   	setLayout(new BorderLayout(0, 0));
   	add(bottomPanel, BorderLayout.CENTER);	   	   	   	
	}
   
   /**
    * Builds the display tab. The alignment combo starts empty; setAlignment fills it once a
    * position is selected, which initComponents forces.
    */
   public JPanel getGeneralProperties() {
   	JPanel panel = new JPanel() {
         static final long serialVersionUID = 1341138972234214515L;
         public Insets getInsets() {
            return new Insets(10,10,10,10);
         }
      };
      panel.setLayout(new BorderLayout(3, 3));
      panel.setBorder(BorderFactory.createLineBorder(Color.black)); // Frame Border
            
      // Visible
      axisVisibleChoice = new JCheckBox();
      axisVisibleChoice.addItemListener(this);
      
      // The characters count in strings
      strLengthTextField = new JTextField(15);
      // The field's value reaches the table only through the action event, fired on Enter, where
      // actionPerformed parses it; text that is typed but not confirmed is never saved.
      strLengthTextField.setDocument(new NumericDocument(false, 2));
      new DocumentHandler(strLengthTextField);
      strLengthTextField.addActionListener(this);
         
      // Position codes: north, east, south, west
      m_Position = new int[4];
      // Codes follow the order of the combo items added below, so index i selects code
      // m_Position[i]; adding a position needs both lists kept in step.
      m_Position[0] = 1;
      m_Position[1] = 3;
      m_Position[2] = 5;
      m_Position[3] = 7;
      axisPositionChoice = new JComboBox<String>();
      axisPositionChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_NORTH"));
      axisPositionChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_EAST"));
      axisPositionChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_SOUTH"));
      axisPositionChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_WEST"));
      // Items are added before the listener is registered, so building the list records nothing in
      // the table.
      axisPositionChoice.addItemListener(this);
      
      // Alignment
      axisAlignChoice = new JComboBox<String>();
      // Left empty here; its contents depend on whether the selected position is horizontal or
      // vertical.
      axisAlignChoice.addItemListener(this);
      
      // Background Visible
      axisBgVisibleChoice = new JCheckBox();
      axisBgVisibleChoice.addItemListener(this);
      
      // Background Color
      axisBgColorButton = new ColorChooser();
      axisBgColorButton.getColorPalette().setNoColorVisible(false);
      axisBgColorButton.addPropertyChangeListener(this);
      
      // Border
      axisBrButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
      axisBrButton.addActionListener(this);
      
      // Legend Panel
      JPanel legendPanel = new JPanel();
      legendPanel.setLayout(new ExGridLayout(0, 2, 3, 3)); // 2 Column.. Multi Row
      
      legendPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_LEGEND_DISPLAY_VISIBLE"), JLabel.LEFT));
      legendPanel.add(axisVisibleChoice);
      
      legendPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_LEGEND_DISPLAY_MAX_CHAR"), JLabel.LEFT));
      legendPanel.add(strLengthTextField);
      
      legendPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_LEGEND_DISPLAY_POSITION"), JLabel.LEFT));
      legendPanel.add(axisPositionChoice);
      
      legendPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_LEGEND_DISPLAY_ALIGNMENT"), JLabel.LEFT));
      legendPanel.add(axisAlignChoice);
      
      legendPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_LEGEND_DISPLAY_BG_VISIBLE"), JLabel.LEFT));
      legendPanel.add(axisBgVisibleChoice);
      
      legendPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_LEGEND_DISPLAY_BG_COLOR"), JLabel.LEFT));
      legendPanel.add(axisBgColorButton);
            
      legendPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_LEGEND_DISPLAY_BR_PROPERTIES"), JLabel.LEFT));
      legendPanel.add(axisBrButton);
      
      // Final Display on Screen
      panel.add(legendPanel, BorderLayout.CENTER);
      
      return panel;
   }

   /**
    * Builds the name tab; its text field also feeds key events to the parent.
    */
   public JPanel getNameProperties() {
   	JPanel panel = new JPanel() {
         static final long serialVersionUID = 8718543148279616789L;
         public Insets getInsets() {
            return new Insets(10,10,10,10);
         }
      };
      panel.setLayout(new BorderLayout(3, 3));
      panel.setBorder(BorderFactory.createLineBorder(Color.black)); 
            
      // Visible
      nameVisibleChoice = new JCheckBox();
      nameVisibleChoice.addItemListener(this);
      
      // Text
      nameStringTextField = new JTextField(15);
      new DocumentHandler(nameStringTextField);
      nameStringTextField.addActionListener(this);
      nameStringTextField.addKeyListener((KeyListener)m_Parent);
         
      // Max Line Count
      nameMaxLineChoice = new JComboBox<String>();
      // Index i in this list stands for i + 1 lines, as both itemStateChanged and initComponents
      // assume.
      GraphCustomizer.addIntValues(nameMaxLineChoice, 3);
      nameMaxLineChoice.addItemListener(this);
      
      // Alignment
      nameAlignChoice = new JComboBox<String>();
      // Order Left, Center, Right gives indexes 0, 1, 2, which initComponents and okClicked map to
      // and from alignment flags.
      nameAlignChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_LEFT"));
      nameAlignChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_CENTER"));
      nameAlignChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_RIGHT"));
      nameAlignChoice.addItemListener(this);
      
      // Font
      nameFontButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
      nameFontButton.addActionListener(this);
      
      // Foreground Color
      nameFrColorButton = new ColorChooser();
      nameFrColorButton.getColorPalette().setNoColorVisible(false);
      nameFrColorButton.addPropertyChangeListener(this);
      
      // Background Visible
      nameBgVisibleChoice = new JCheckBox();
      nameBgVisibleChoice.addItemListener(this);
      
      // Background Color
      nameBgColorButton = new ColorChooser();
      nameBgColorButton.getColorPalette().setNoColorVisible(false);
      nameBgColorButton.addPropertyChangeListener(this);
      
      // Border
      nameBrButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
      nameBrButton.addActionListener(this);
      
      // Legend Panel
      JPanel legendPanel = new JPanel();
      legendPanel.setLayout(new ExGridLayout(0, 2, 3, 3)); // 2 Column.. Multi Row
            
      legendPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_NAME_VISIBLE"), JLabel.LEFT));
      legendPanel.add(nameVisibleChoice);
      
      legendPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_NAME_TEXT"), JLabel.LEFT));
      legendPanel.add(nameStringTextField);
      
      legendPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_NAME_MAX_LINE"), JLabel.LEFT));
      legendPanel.add(nameMaxLineChoice);
      
      legendPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_NAME_ALIGN"), JLabel.LEFT));
      legendPanel.add(nameAlignChoice);
      
      legendPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_NAME_FONT"), JLabel.LEFT));
      legendPanel.add(nameFontButton);
      
      legendPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_NAME_BG_VISIBLE"), JLabel.LEFT));
      legendPanel.add(nameBgVisibleChoice);
      
      legendPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_NAME_BG_COLOR"), JLabel.LEFT));
      legendPanel.add(nameBgColorButton);
      
      legendPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_NAME_FG_COLOR"), JLabel.LEFT));
      legendPanel.add(nameFrColorButton);
            
      legendPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_NAME_BORDER"), JLabel.LEFT));
      legendPanel.add(nameBrButton);
      
      // Final Display on Screen
      panel.add(legendPanel, BorderLayout.CENTER);
      
      return panel;
   }

   /**
    * Builds the label tab. The drill-down and tooltip widgets exist only under the same conditions
    * used below to add their rows and in initComponents and okClicked; if the conditions drift
    * apart, null widgets get added or dereferenced.
    */
   public JPanel getLabelProperties() {
   	JPanel panel = new JPanel() {
         static final long serialVersionUID = -2373632277480726089L;
         public Insets getInsets() {
            return new Insets(10,10,10,10);
         }
      };
      panel.setLayout(new BorderLayout(3, 3));
      panel.setBorder(BorderFactory.createLineBorder(Color.black)); 

      // Visible
      labelVisibleChoice = new JCheckBox();
      labelVisibleChoice.addItemListener(this);
		
      // Label Font
      labelFontButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
      labelFontButton.addActionListener(this);
      
      // Foreground Color
      labelFrColorButton = new ColorChooser();
      labelFrColorButton.getColorPalette().setNoColorVisible(false);
      labelFrColorButton.addPropertyChangeListener(this);
		
		// Background Visible
      labelBgVisibleChoice = new JCheckBox();
      labelBgVisibleChoice.addItemListener(this);
		
      // Background Color
      labelBgColorButton = new ColorChooser();
      labelBgColorButton.getColorPalette().setNoColorVisible(false);
      labelBgColorButton.addPropertyChangeListener(this);
      
		// Drill down is enabled
		// Tooltip Text
		
		// Drill down and tooltip are only offered when not stand-alone; graph type 17 has no drill down
   	if (!m_bStandAlone) {
			if(m_GraphType != 17) {
				labelDrillDownChoice = new JCheckBox();
				labelDrillDownChoice.addItemListener(this);
			}
			labelTooltipButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
			labelTooltipButton.addActionListener(this);
   	}
		
      // Legend Panel
      JPanel legendPanel = new JPanel();
      legendPanel.setLayout(new ExGridLayout(0, 2, 3, 3)); // 2 Column.. Multi Row
      
      legendPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_LABEL_FONT"), JLabel.LEFT));
      legendPanel.add(labelFontButton);

		legendPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_LABEL_BG_VISIBLE"), JLabel.LEFT));
      legendPanel.add(labelBgVisibleChoice);
      
      legendPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_LABEL_BG_COLOR"), JLabel.LEFT));
      legendPanel.add(labelBgColorButton);

      legendPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_LABEL_FG_COLOR"), JLabel.LEFT));
      legendPanel.add(labelFrColorButton);
      
      // Make use of the bStandAlone to fully determine which variable to use
   	if (!m_bStandAlone) {
			// Same test as when the widgets were created, so labelDrillDownChoice is non-null
			// whenever it is added here.
			if(m_GraphType != 17) {
				legendPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_LABEL_DRILLDOWN_ENABLE"), JLabel.LEFT));
				legendPanel.add(labelDrillDownChoice);
			}
			legendPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_AXIS_LABEL_TOOLTIP_TEXT"), JLabel.LEFT));
			legendPanel.add(labelTooltipButton);
   	}
      
      // Final Display on Screen
      panel.add(legendPanel, BorderLayout.CENTER);
      
      return panel;
   }
   
   
   /*
    * Initailize Component objects with its Values.
    * This method is utilized only to call when each time panel object is initialized.
    */
   public void initComponents() {
		// Loads graph values into the widgets and the table. Each setHashTableValues call here
		// enables Apply, because the table starts empty; the final call at the end disables it
		// again.
		if(m_Object == null) return;
		if(m_GraphObject == null) return;
				
		// Set the values for general form 		
		boolean isVisible = m_GraphObject.getZAxisVisible(); 
		setHashTableValues("AxisVisible", new Boolean(isVisible));
		axisVisibleChoice.setSelected(isVisible);

		int explainNoteLen = m_GraphObject.getExplainNotesStrLen(); 
		setHashTableValues("NotesLen", new Integer(explainNoteLen));
		// The field shows the number as plain text, for example 25 becomes "25".
		setText(strLengthTextField, explainNoteLen + "");

		int position = m_GraphObject.getZAxisPosition(); 
		setHashTableValues("AxisPosition", new Integer(position));
		// Finds the combo index for the graph's position code and calls itemStateChanged directly.
		// JComboBox fires no event when the index is already selected, for example position 1 at
		// the default index 0, so without this call setAlignment would never fill the alignment
		// list. A code outside 1, 3, 5 and 7 selects nothing and leaves the list empty.
		for(int i = 0; i < m_Position.length; i++) {
			if(m_Position[i] == position) {
				axisPositionChoice.setSelectedIndex(i);
				itemStateChanged(new ItemEvent(axisPositionChoice, ItemEvent.ITEM_STATE_CHANGED, axisPositionChoice.getSelectedItem(), ItemEvent.SELECTED));
				break;
			}
		}

		int alignment = m_GraphObject.getZAxisAlignment(); 
		// Stored after the position loop. Refilling the alignment list selects its first item and
		// records it through itemStateChanged, and this line replaces that value with the graph's
		// own.
		setHashTableValues("AxisAlign", new Integer(alignment));

		// Looks for the alignment in the vertical value table, then in the horizontal one. A match
		// in the horizontal table wins because that loop runs last.
		for(int i = 0; i < GeneralProperty.m_VertAlignAV.length; i++) {
			if(GeneralProperty.m_VertAlignAV[i] == alignment) {
				axisAlignChoice.setSelectedIndex(i);
				break;
			}
		}

		for(int i = 0; i < GeneralProperty.m_HorAlignAV.length; i++) {
			if(GeneralProperty.m_HorAlignAV[i] == alignment) {
				axisAlignChoice.setSelectedIndex(i);
				break;
			}
		}

		boolean isBgVisible = m_GraphObject.getZAxisBackgroundVisible(); 
		setHashTableValues("AxisBgVisible", new Boolean(isBgVisible));
		axisBgVisibleChoice.setSelected(isBgVisible);

		Color bgColor = m_GraphObject.getZAxisBackground(); 
		// A missing background defaults to white, so the table always holds a Color and okClicked
		// always applies one.
		if(bgColor == null) bgColor = Color.white;
		setHashTableValues("AxisBgColor", bgColor);
		setInitColor(axisBgColorButton, bgColor);
		
		// Axis border and shadow settings go into fields rather than the table, because the border
		// dialog edits all six together.
		genBrStyle = m_GraphObject.getZAxisBorderStyle();
		genBrWidth = m_GraphObject.getZAxisBorderWidth();
		genBrColor = m_GraphObject.getZAxisBorderColor();
		genShStyle = m_GraphObject.getZAxisShadowStyle();
		genShWidth = m_GraphObject.getZAxisShadowWidth();
		genShColor = m_GraphObject.getZAxisShadowColor();
		
		// Set values for name form
		boolean blnVisible = m_GraphObject.getZAxisNameVisible(); 
		setHashTableValues("NameVisible", new Boolean(blnVisible));
		nameVisibleChoice.setSelected(blnVisible);

		String name = m_GraphObject.getZAxisName(); 
		// A null name is not stored, so okClicked leaves the graph's name as it is.
		if(name != null) {
			setHashTableValues("NameText", name);
			setText(nameStringTextField, name);
		}

		int nMaxLine = m_GraphObject.getZAxisNameMaxLine(); 
		setHashTableValues("NameMaxLine", new Integer(nMaxLine));
		// Only 2 and 3 get their own entry (index 1 or 2). Any other value, including 1, shows
		// index 0, while the table keeps the raw graph value until the combo raises an event.
		if(nMaxLine > 1 && nMaxLine < 4)
			nameMaxLineChoice.setSelectedIndex(nMaxLine - 1);
		else nameMaxLineChoice.setSelectedIndex(0);

		// Alignment flags: 4 = right, 1 = center
		int align = m_GraphObject.getZAxisNameAlign(); 
		// Flag 4 is tested first, so a value with both bits set, such as 5, shows Right (index 2).
		// A value with neither bit shows Left. Name alignment is not kept in the table; okClicked
		// reads the combo instead.
		if ((align & 4) != 0)
		   nameAlignChoice.setSelectedIndex(2);
		else if ((align & 1) != 0)
		   nameAlignChoice.setSelectedIndex(1);
		else nameAlignChoice.setSelectedIndex(0);
		
		Color foreColor = m_GraphObject.getZAxisNameForeground(); 
		if(foreColor == null) foreColor = Color.black;
		setHashTableValues("NameFrColor", foreColor);
		setInitColor(nameFrColorButton, foreColor);

		boolean enablebgColor = m_GraphObject.getZAxisNameBackgroundVisible(); 
		setHashTableValues("NameBgVisible", new Boolean(enablebgColor));
		nameBgVisibleChoice.setSelected(enablebgColor);

		bgColor = m_GraphObject.getZAxisNameBackground(); 
		if(bgColor == null) bgColor = Color.white;
		setHashTableValues("NameBgColor", bgColor);
		setInitColor(nameBgColorButton, bgColor);

		nameFont = m_GraphObject.getZAxisNameFont(); 
		setHashTableValues("NameFont", nameFont);

		brStyle = m_GraphObject.getZAxisNameBorderStyle();
		brWidth = m_GraphObject.getZAxisNameBorderWidth();
		brColor = m_GraphObject.getZAxisNameBorderColor();
		shStyle = m_GraphObject.getZAxisNameShadowStyle();
		shWidth = m_GraphObject.getZAxisNameShadowWidth();
		shColor = m_GraphObject.getZAxisNameShadowColor();

		// Set values for Label form
		boolean enable = m_GraphObject.getZAxisLabelVisible(); 
		setHashTableValues("LabelVisible", new Boolean(enable));
		labelVisibleChoice.setSelected(enable);

		Color color = m_GraphObject.getZAxisLabelForeground(); 
		// Unlike the name foreground, which defaults to black, a missing label foreground defaults
		// to white.
		if(color == null) color = Color.white;
		setHashTableValues("LabelFrColor", color);
		setInitColor(labelFrColorButton, color);

		enablebgColor = m_GraphObject.getZAxisLabelBackgroundVisible(); 
		setHashTableValues("LabelBgVisible", new Boolean(enablebgColor));
		labelBgVisibleChoice.setSelected(enablebgColor);

		bgColor = m_GraphObject.getZAxisLabelBackground(); 
		if(bgColor == null) bgColor = Color.white;
		setHashTableValues("LabelBgColor", bgColor);
		setInitColor(labelBgColorButton, bgColor);

		// Make use of the bStandAlone to fully determine which variable to use
   	if (!m_bStandAlone) {
			// Guarded by the same conditions used to create the widgets, so labelDrillDownChoice
			// exists whenever it is set here.
			if(m_GraphType != 17) {
				enable = m_GraphObject.getZAxisLabelDrillDownEnable(); 
				setHashTableValues("LabelDrillDown", new Boolean(enable));
				labelDrillDownChoice.setSelected(enable);
			}

			String tooltipText = m_GraphObject.getZAxisLabelTooltipText(); 
			if(tooltipText != null) {
			   setHashTableValues("LabelTooltipText", tooltipText);
			   tooltipString = tooltipText;
			}
   	}
		
		labelFont = m_GraphObject.getZAxisLabelFont(); 
		setHashTableValues("LabelFont", labelFont);
		
		// Every value loaded above enabled Apply, so it is turned off to show there are no pending
		// edits.
		if(m_Parent instanceof GraphCustomizer)
			((GraphCustomizer)m_Parent).setApplyEnabled(false);
	}
   
   /**
    * Sets the text with this panel detached as action listener, then attaches it again.
    */
   public void setText(JTextField tf, String s) {
      tf.removeActionListener(this);
      tf.setText(s);
      tf.addActionListener(this);
   }
      
   /**
    * Sets the colour with this panel detached as property listener, so any change event the
    * chooser raises for it does not reach propertyChange. The caller stores the colour in the
    * table itself.
    */
   public void setInitColor(ColorChooser cs, Color co) {
      cs.removePropertyChangeListener(this);
      cs.setColor(co);
      cs.addPropertyChangeListener(this);
   }
	
	/**
	 * Writes pending values to the graph. initComponents must have run first: keys such as
	 * AxisPosition and AxisAlign are unboxed with intValue, and a missing key throws
	 * NullPointerException.
	 */
	public void okClicked() {
      Object  tempObj = null;
      
      if(m_Object == null) return;   	
   	
   	// Set values for general form 
		tempObj = m_hLabelPropertyTable.get("AxisVisible");
		m_GraphObject.setZAxisVisible((Boolean) tempObj);

		try {
			tempObj = m_hLabelPropertyTable.get("NotesLen");
			int  explainNoteLen = ((Integer) tempObj).intValue();
			m_GraphObject.setExplainNotesStrLen(explainNoteLen);
		}
		catch(java.lang.NumberFormatException e) { } 
      
      tempObj = m_hLabelPropertyTable.get("AxisPosition");
   	int  position = ((Integer) tempObj).intValue();
      m_GraphObject.setZAxisPosition(position);
      
      tempObj = m_hLabelPropertyTable.get("AxisAlign");
   	int  alignment = ((Integer) tempObj).intValue();
      m_GraphObject.setZAxisAlignment(alignment);
            
		tempObj = m_hLabelPropertyTable.get("AxisBgVisible");
      m_GraphObject.setZAxisBackgroundVisible((Boolean) tempObj);
 
		tempObj = m_hLabelPropertyTable.get("AxisBgColor");
      // The instanceof test also skips a null entry, leaving the graph's colour unchanged.
      if(tempObj instanceof Color)
      	m_GraphObject.setZAxisBackground((Color) tempObj);
      
      // Border and shadow values come from the fields that the axis border dialog edited, not from
      // the table.
      m_GraphObject.setZAxisBorderStyle(genBrStyle);
      m_GraphObject.setZAxisBorderWidth(genBrWidth);
      m_GraphObject.setZAxisBorderColor(genBrColor);
      m_GraphObject.setZAxisShadowStyle(genShStyle);
      m_GraphObject.setZAxisShadowWidth(genShWidth);
      m_GraphObject.setZAxisShadowColor(genShColor);    
      
      // Set values for name form
		tempObj = m_hLabelPropertyTable.get("NameVisible");
      m_GraphObject.setZAxisNameVisible((Boolean) tempObj);
 
		tempObj = m_hLabelPropertyTable.get("NameText");
      // NameText is absent when the graph had no name and nothing was entered, and then the name
      // is left unchanged.
      if(tempObj != null)
      	m_GraphObject.setZAxisName(tempObj.toString());

		tempObj = m_hLabelPropertyTable.get("NameMaxLine");
		
		try {
			int  maxLine = ((Integer) tempObj).intValue();
			m_GraphObject.setZAxisNameMaxLine(maxLine);
		}
		catch(java.lang.NumberFormatException e) { } 

		// Alignment flags: 4 = right, 1 = center, 2 = left
		int  index = nameAlignChoice.getSelectedIndex();
		// Maps combo index to flag: index 2 gives 4, index 1 gives 1, and index 0 or no selection
		// (-1) gives 2.
		if(index == 2)
			m_GraphObject.setZAxisNameAlign(4);
		else if(index == 1)
			m_GraphObject.setZAxisNameAlign(1);
		else m_GraphObject.setZAxisNameAlign(2);
            
		tempObj = m_hLabelPropertyTable.get("NameFrColor");
      if(tempObj instanceof Color)
      	m_GraphObject.setZAxisNameForeground((Color) tempObj);
      
		tempObj = m_hLabelPropertyTable.get("NameBgVisible");
      m_GraphObject.setZAxisNameBackgroundVisible((Boolean) tempObj);
 
		tempObj = m_hLabelPropertyTable.get("NameBgColor");
      if(tempObj instanceof Color)
      	m_GraphObject.setZAxisNameBackground((Color) tempObj);
         
		tempObj = m_hLabelPropertyTable.get("NameFont");
      if(tempObj instanceof Font)
      	m_GraphObject.setZAxisNameFont((Font) tempObj);
      
      m_GraphObject.setZAxisNameBorderStyle(brStyle);
      m_GraphObject.setZAxisNameBorderWidth(brWidth);
      m_GraphObject.setZAxisNameBorderColor(brColor);
      m_GraphObject.setZAxisNameShadowStyle(shStyle);
      m_GraphObject.setZAxisNameShadowWidth(shWidth);
      m_GraphObject.setZAxisNameShadowColor(shColor);    

		//  Set values for Label form
		tempObj = m_hLabelPropertyTable.get("LabelVisible");
      m_GraphObject.setZAxisLabelVisible((Boolean) tempObj);
         
		tempObj = m_hLabelPropertyTable.get("LabelFrColor");
      if(tempObj instanceof Color)
      	m_GraphObject.setZAxisLabelForeground((Color) tempObj);
      
		tempObj = m_hLabelPropertyTable.get("LabelBgVisible");
      m_GraphObject.setZAxisLabelBackgroundVisible((Boolean) tempObj);
 
		tempObj = m_hLabelPropertyTable.get("LabelBgColor");
      if(tempObj instanceof Color)
      	m_GraphObject.setZAxisLabelBackground((Color) tempObj);

		// Make use of the bStandAlone to fully determine which variable to use
   	if (!m_bStandAlone) {
			// Same guard as at creation and loading, so the drill-down value is written only when
			// the widget exists.
			if(m_GraphType != 17) {
				tempObj = m_hLabelPropertyTable.get("LabelDrillDown");
				m_GraphObject.setZAxisLabelDrillDownEnable((Boolean) tempObj);
			}
			tempObj = m_hLabelPropertyTable.get("LabelTooltipText");
			if(tempObj != null)
				m_GraphObject.setZAxisLabelTooltipText(tempObj.toString());			
   	}
      
		tempObj = m_hLabelPropertyTable.get("LabelFont");
      if(tempObj instanceof Font)
      	m_GraphObject.setZAxisLabelFont((Font) tempObj);  
      
      // Pending values are now applied, so Apply is disabled.
      if(m_Parent instanceof GraphCustomizer)
			((GraphCustomizer)m_Parent).setApplyEnabled(false);
	}
	
   /**
    * Dispatches on the event source. Font and tooltip edits are stored through setHashTableValues,
    * which enables Apply itself. Border edits go into fields, so those branches enable Apply
    * directly.
    */
   public void actionPerformed(ActionEvent e) {
      
      if(e.getSource() == nameFontButton) {
      	// The first use on a graph with no name font opens the chooser on Dialog, plain, 10 point.
      	if(nameFont == null) nameFont = new Font("Dialog", Font.PLAIN, 10);
      	FontChooser  fc = new FontChooser(GraphCustomizer.getParentFrame(this), true, nameFont);
      	fc.show();
      	Font font = fc.GetFont();
      	// The result is read after show returns; a null font leaves the current font and the table
      	// unchanged.
      	if(font != null) {
         	nameFont = font;
         	setHashTableValues("NameFont", font);
      	}
      } 
      else if(e.getSource() == nameBrButton) {
			// The dialog starts from the name's current border and shadow. All six fields are
			// replaced only when it reports a change.
			BorderShadowProperty border = new BorderShadowProperty(GraphCustomizer.getParentFrame(this), true, true);
         border.setBorder(brStyle, brWidth, brColor);
			border.setShadow(shStyle, shWidth, shColor);
         border.show();         
	      if (border.isValueChanged()) {
			   brStyle = border.brStyle;
			   brWidth = border.brWidth;
			   brColor = border.brColor;
			   shStyle = border.shStyle;
			   shWidth = border.shWidth;
			   shColor = border.shColor;
				if(m_Parent instanceof GraphCustomizer)
					((GraphCustomizer)m_Parent).setApplyEnabled(true);
	      }
		}
      else if(e.getSource() == labelFontButton) {
      	if(labelFont == null) labelFont = new Font("Dialog", Font.PLAIN, 10);
     		FontChooser  fontChooser = new FontChooser(GraphCustomizer.getParentFrame(this), true, labelFont);
      	fontChooser.show();
      	Font font = fontChooser.GetFont();
      	if (font != null) {
         	labelFont = font;
         	setHashTableValues("LabelFont", font);
      	}
   	}
      else if(e.getSource() == labelTooltipButton) {
      	// Starts from the current tooltip text, which may be null, and stores the edited text only
      	// when the editor reports a change.
      	MacroEditor dialog = new MacroEditor(GraphCustomizer.getParentFrame(this), tooltipString, m_GraphObject);
			dialog.show();
			if (dialog.isValueChanged()) {
			   tooltipString = dialog.getString();
				setHashTableValues("LabelTooltipText", tooltipString);
			}
      }

      // The axis border button edits the gen-prefixed fields, kept apart from the name's border
      // fields above.
      if(e.getSource() == axisBrButton) {
			BorderShadowProperty border = new BorderShadowProperty(GraphCustomizer.getParentFrame(this), true, true);
         border.setBorder(genBrStyle, genBrWidth, genBrColor);
         border.setShadow(genShStyle, genShWidth, genShColor);
         border.show();         
         if (border.isValueChanged()) {
         	genBrStyle = border.brStyle;
         	genBrWidth = border.brWidth;
         	genBrColor = border.brColor;
         	genShStyle = border.shStyle;
         	genShWidth = border.shWidth;
         	genShColor = border.shColor;
				if(m_Parent instanceof GraphCustomizer)
					((GraphCustomizer)m_Parent).setApplyEnabled(true);
         }
      } 
      else if(e.getSource() == strLengthTextField) {
            try {
               // Parses the confirmed text; for example "12" stores 12. Empty or non-numeric text
               // is ignored, and the previous value stays.
               setHashTableValues("NotesLen", new Integer(strLengthTextField.getText()));
            } catch(NumberFormatException exp) {
            }
      }
      else if(e.getSource() == nameStringTextField)
       	setHashTableValues("NameText", nameStringTextField.getText());
   }
   
   /**
    * event of itemStateChanged action 
    */
   public void itemStateChanged(ItemEvent e) {
      int index;
      
      Object source = e.getSource();
      if(source == axisVisibleChoice)
       	setHashTableValues("AxisVisible", new Boolean(axisVisibleChoice.isSelected()));
      else if(source == axisPositionChoice) {
      	// Records the code for the chosen index, for example index 2 stores 5, then refills the
      	// alignment list to match that position.
      	index = axisPositionChoice.getSelectedIndex();
         if(index >= 0) {
       	setHashTableValues("AxisPosition", new Integer(m_Position[index]));
         }   
         setAlignment(m_Position[index]);
      } 
      else if(source == axisAlignChoice) {
      	// The alignment index is turned into a value using the currently selected position, which
      	// decides between the horizontal and vertical tables.
      	index = axisPositionChoice.getSelectedIndex();
         int alignment = getAlignment(m_Position[index], axisAlignChoice.getSelectedIndex());
         if(alignment >= 0)
       		setHashTableValues("AxisAlign", new Integer(alignment));
      } 
      else if(source == axisBgVisibleChoice)
       	setHashTableValues("AxisBgVisible", new Boolean(axisBgVisibleChoice.isSelected()));
      
      else if(source == nameVisibleChoice)
       	setHashTableValues("NameVisible", new Boolean(nameVisibleChoice.isSelected()));
      else if(source == nameMaxLineChoice) {
         int maxLine = nameMaxLineChoice.getSelectedIndex();
         // Index 0 is one line, so the stored count is the index plus one, for example index 2
         // gives 3.
         maxLine++;
       	setHashTableValues("NameMaxLine", new Integer(maxLine));
      } 
      else if(source == nameAlignChoice) {
         // name alignment is read from the combo box in okClicked
      } 
      else if(source == nameBgVisibleChoice)
       	setHashTableValues("NameBgVisible", new Boolean(nameBgVisibleChoice.isSelected()));
      
      else if(source == labelBgVisibleChoice)
       	setHashTableValues("LabelBgVisible", new Boolean(labelBgVisibleChoice.isSelected()));
      
      else if(source == labelVisibleChoice)
       	setHashTableValues("LabelVisible", new Boolean(labelVisibleChoice.isSelected()));
      
      else if(source == labelDrillDownChoice)
       	setHashTableValues("LabelDrillDown", new Boolean(labelDrillDownChoice.isSelected()));
   }
   
   /**
    * Event to respond to the Property Change occured by ColorChooser Object and to assign a selected
    * color to the corresponding hashtable member 
    */
   public void propertyChange(PropertyChangeEvent e) {
      Object source = e.getSource();
      if(source == labelFrColorButton)
       	setHashTableValues("LabelFrColor", labelFrColorButton.getColor());
      else if(source == nameBgColorButton)
       	setHashTableValues("NameBgColor", nameBgColorButton.getColor());
      else if(source == nameFrColorButton)
       	setHashTableValues("NameFrColor", nameFrColorButton.getColor());
      else if(source == labelBgColorButton)
       	setHashTableValues("LabelBgColor", labelBgColorButton.getColor());
      else if(source == axisBgColorButton)
       	setHashTableValues("AxisBgColor", axisBgColorButton.getColor());
   }
       
   /**
    * Enter a hashTable memebr and its value 
    * 
    * @param key String
    * @param value Object
    */
   public void setHashTableValues(String key, Object value) {
      // An equal, non-null value is dropped, so re-selecting the same choice does not enable
      // Apply. Hashtable values are always stored again, and a null value is always passed to put.
      Object oldValue = getHashTableValues(key);
   	if(oldValue != null && value != null &&
      		oldValue.equals(value) && !(oldValue instanceof Hashtable)) return;
      if(m_hLabelPropertyTable == null)
      	m_hLabelPropertyTable = new HashtableEx();
      if(m_Parent instanceof GraphCustomizer)
			((GraphCustomizer)m_Parent).setApplyEnabled(true);
      m_hLabelPropertyTable.put(key, value);
   }
   
   /**
    * 
    * @param key Object
    * @return Object
    */
   public Object getHashTableValues(String key) {
   	// Passes the key straight to the table, so a null key throws from Hashtable.get;
   	// getHashTableValue below returns null instead.
   	if(m_hLabelPropertyTable == null) return null;
      return m_hLabelPropertyTable.get(key);
   }

   /**
    * Get an Entry of a given label or null if it is not in label property table
    * 
    * @param key String
    * @return Object
    */
   public Object getHashTableValue(String key) {
      if(m_hLabelPropertyTable == null) return null;
      if(key == null) return null;
      return m_hLabelPropertyTable.get(key);
   }
   
   /**
    * 
    * @param value Object
    */
   protected void removeEntryFromHashtable(Object value) {
      // Removes the entry whose key equals the argument; the table must already exist.
      m_hLabelPropertyTable.remove(value);
   } 
   
   /**
    * Fills the alignment choices for the given position code
    * (1/5 = north/south: horizontal, 3/7 = east/west: vertical).
    */
   public void setAlignment(int nPosition) {
      
      // Clears the list and fills it for the position. Codes 1 and 5 get the horizontal names, and
      // 3 and 7 the vertical ones (only the first three for graph type 6). Any other code leaves
      // the list empty. Adding the first item selects it, which raises an event on the alignment
      // combo.
      axisAlignChoice.removeAllItems();
      switch(nPosition) {
      	case 1 :
      	case 5 :
      		for(int i = 0; i < GeneralProperty.m_HorAlignDV.length; i++)
         		axisAlignChoice.addItem(GeneralProperty.m_HorAlignDV[i]);
				break;
      	case 3 :
      	case 7 :
      		if(m_GraphType == 6) {
				   for(int i = 0; i < 3; i++)
         			axisAlignChoice.addItem(GeneralProperty.m_VertAlignDV[i]);
      		}
      		else {
	      		for(int i = 0; i < GeneralProperty.m_VertAlignDV.length; i++)
         			axisAlignChoice.addItem(GeneralProperty.m_VertAlignDV[i]);
      		}

				break;
     }
   }
   
   /**
    * 
    * @return int
    */
   public int getAlignment(int nPosition, int nIndex) {
      
      // Turns a combo index into an alignment value for the position, for example position 3 with
      // index 2 gives m_VertAlignAV[2]. An index of -1 uses entry 0, and a position other than 1,
      // 3, 5 or 7 returns 0.
      int alignment = 0;
      
      switch(nPosition) {
         case 1 :
         case 5 :
            if(nIndex < 0)
               alignment = GeneralProperty.m_HorAlignAV[0];
            else
               alignment = GeneralProperty.m_HorAlignAV[nIndex];
            break;
         case 3 :
         case 7 :
            if(nIndex < 0)
               alignment = GeneralProperty.m_VertAlignAV[0];
            else
               alignment = GeneralProperty.m_VertAlignAV[nIndex];
            break;
      }
      return alignment;
   }
}
