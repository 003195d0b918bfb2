/*
 * Lets the user edit display formats column by column, working on a table that maps each column
 * name to a Vector whose element 0 holds the type code. A caller runs init through the
 * constructor, then setValues, then shows the modal dialog and reads isOkPressed and getValues
 * once it closes. Picking a column swaps the number or date panel into the middle area, and reset
 * copies that column's Vector into the widgets. Each widget listener then writes its value
 * straight back into the same Vector, found through m_curColName, so edits land in the caller's
 * table as they are made.
 */
package com.cydevia.graphx;

import com.cydevia.common.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * One instance listens to its own buttons, fields, combos and check boxes, and tells them apart by
 * comparing each event source with the stored component references.
 */
public class FormatDialog
	extends JDialog
	implements ActionListener, KeyListener, ItemListener, FocusListener
{
	static final long serialVersionUID = -3603062256647756484L;
	
	/**
	 * These values match the type codes stored in element 0.
	 */
	public static final int NUMBER_FORMAT = 1;
	public static final int DATE_FORMAT = 2;

	/**
	 * Labels and patterns are parallel lists from the same resource keys, so label i of a style
	 * list is stored as pattern i of the matching format list.
	 */
	private String[] m_dateStyles;
	private String[] m_dateFormats;
	private String[] m_timeStyles;
	private String[] m_timeFormats;

	private JPanel 		mainPanel, middlePanel;
	private JComboBox 	columnCB;
	private JButton   	okB, cancelB;
	
	// Date Format
	private JPanel 		datePanel;
	private JComboBox	dateStyleCB;
	private JComboBox	timeStyleCB;
	
	// Number Format
	private JPanel 		numberPanel;
	/**
	 * The selected index, 0 to 2, is stored as the negative format code rather than the item text.
	 */
	private JComboBox	negFormatCB; 
	private JTextField	decimalFormatTF, decimalptTF;
	private JCheckBox	commaFormatCH;
	private JTextField	unitTF;
	private JCheckBox	unitSuffixCH;

	// Data
	private Hashtable 	m_FormatVector;
	/**
	 * Key of the column being edited; every handler reads and writes the Vector stored under this
	 * name.
	 */
	private String		m_curColName;
	
	/**
	 * Becomes true only through the OK button; Escape, Cancel and closing the window leave it
	 * false.
	 */
	private boolean 	m_OkPressed;
	
	public FormatDialog(Component parent)
	{
		super(com.cydevia.common.Common.GetFrame(parent), ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_VALUE_FORMAT_DIALOG_TITLE"));
		// Modal, so showing the dialog blocks the caller until dispose runs.
		setModal(true);
		setDefaultCloseOperation(
              javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		this.setResizable(false);
		addKeyListener(this);
		init();
	}

	public void init()
	{
		m_OkPressed = false;
		
		// Load from Resource Bundle
		m_dateStyles = getFromResourceBundle("DATE_STYLES");
		m_dateFormats = getFromResourceBundle("DATE_FORMATS");
		m_timeStyles = getFromResourceBundle("TIME_STYLES");
		m_timeFormats = getFromResourceBundle("TIME_FORMATS");
		
		// Main panel
		mainPanel = new JPanel() {
			public Insets getInsets() {
				return new Insets(10, 10, 10, 10);
			}
		};
		mainPanel.setLayout(new BorderLayout(3, 3));
		
		// column combo
		columnCB = new JComboBox();
		// date and number panel
		datePanel = getDatePanel();
		numberPanel = getNumberPanel();
		// Top Panel
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
		topPanel.add(columnCB);
		// middle panel
		middlePanel = new JPanel();
		middlePanel.setLayout(new BorderLayout());
		// Button Panel	
		JPanel bPanel = new JPanel();
		bPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

		okB = new JButton(GraphCustomizer.VIEW_NAME_OK);
		okB.setMnemonic(KeyEvent.VK_O);
		okB.addActionListener(this);
		okB.addKeyListener(this);
		cancelB = new JButton(GRFCommandNameList.VIEW_NAME_CANCEL);
		cancelB.setMnemonic(KeyEvent.VK_C);
		cancelB.addActionListener(this);
		cancelB.addKeyListener(this);

		bPanel.add(okB);
		bPanel.add(cancelB);
		
		// set main panel
		mainPanel.add(topPanel, BorderLayout.NORTH);
		mainPanel.add(middlePanel, BorderLayout.CENTER);
		mainPanel.add(bPanel, BorderLayout.SOUTH);

		getContentPane().setLayout(new BorderLayout(5, 5));
		getContentPane().add(mainPanel, BorderLayout.CENTER);

		pack();
	}

	/**
	 * Splits a ';'-separated resource string into an array, e.g. "a;b;c" gives three entries.
	 */
	protected String[] getFromResourceBundle(String key)
	{
		return com.cydevia.common.Common.tokenize(ResourceManager.getString(ResourceManager.PROPERTY, key), ";");
	}

	public JPanel getDatePanel()
	{
		JPanel dp = new JPanel() {
			public Insets getInsets() {
				return new Insets(5, 5, 50, 5);
			}
		};
		dp.setLayout(new GridLayout(3, 2, 3, 3));

		// date combo
		dateStyleCB = new JComboBox();
		// The combo is filled before its listener is added, so loading the items writes nothing
		// into any Vector.
		for(int i =0; i < this.m_dateStyles.length; i++)
			dateStyleCB.addItem(this.m_dateStyles[i]);

		dateStyleCB.addItemListener(this);

		// time combo
		timeStyleCB = new JComboBox();
		for(int i =0; i < this.m_timeStyles.length; i++)
			timeStyleCB.addItem(this.m_timeStyles[i]);

		timeStyleCB.addItemListener(this);

		dp.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_FORMAT_DLG_DATE"), JLabel.LEFT));
		dp.add(dateStyleCB);
		
		dp.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_FORMAT_DLG_TIME"), JLabel.LEFT));
		dp.add(timeStyleCB);

		return dp;
	}

	public JPanel getNumberPanel()
	{
		JPanel np = new JPanel() {
			public Insets getInsets() {
				return new Insets(5, 5, 5, 5);
			}
		};
		np.setLayout(new GridLayout(5, 2, 3, 3));

		negFormatCB = new JComboBox();
		// Adding the first item selects it and fires an item event; m_FormatVector is still null
		// here, so itemStateChanged returns at once.
		negFormatCB.addItemListener(this);
		negFormatCB.addItem("-1234");
		negFormatCB.addItem("1234");
		negFormatCB.addItem("(1234)");

		decimalFormatTF = new JTextField();
		decimalFormatTF.addActionListener(this);
		decimalFormatTF.addFocusListener(this);
		decimalFormatTF.addKeyListener(this);

		commaFormatCH = new JCheckBox();
		commaFormatCH.addItemListener(this);
		unitTF = new JTextField();
		unitTF.addActionListener(this);
		unitTF.addFocusListener(this);
		unitTF.addKeyListener(this);
		unitSuffixCH = new JCheckBox();
		unitSuffixCH.addItemListener(this);


		np.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_FORMAT_DLG_NEGATIVE_FORMAT"), JLabel.LEFT));
		np.add(negFormatCB);

		np.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_FORMAT_DLG_DECIMAL_FORMAT"), JLabel.LEFT));
		np.add(decimalFormatTF);
		
		np.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_YAXIS_FORMAT_COMMA"), JLabel.LEFT));
		np.add(commaFormatCH);
		
		np.add(new JLabel(ResourceManager.getString(ResourceManager.ANALYSIS, "UNIT_TEXT"), JLabel.LEFT));
		np.add(unitTF);
		
		np.add(new JLabel(ResourceManager.getString(ResourceManager.ANALYSIS, "UNIT_POSITION"), JLabel.LEFT));
		np.add(unitSuffixCH);

		return np;
	}

	/**
	 * For a number column, elements 1 to 5 are the negative format index, decimal places, comma
	 * flag, unit text or null, and unit-suffix flag. For a date column, element 1 is the date
	 * pattern and element 2 the time pattern.
	 */
	public void setValues(java.util.Hashtable fmtVect)
	{
		// A null or empty table leaves the dialog with no columns and every handler but OK and Cancel
		// inert.
		if(fmtVect == null || fmtVect.size() < 1) return;

		m_FormatVector = fmtVect;

		Enumeration e = m_FormatVector.keys();
		while(e.hasMoreElements())
		{
			// Columns appear in the Hashtable's key order, which need not match the order they
			// were inserted.
			columnCB.addItem((String)e.nextElement());
		}
		// The listener is added after the items, so the first key became selected without firing
		// an event, which is why the selection event is sent by hand below.
		columnCB.addItemListener(this);

		// try to invoke the event trigger
		itemStateChanged(new ItemEvent(columnCB, ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.SELECTED));
	}
	
	/**
	 * Returns the table passed to setValues, with every edit already applied, whether OK or Cancel
	 * was pressed.
	 */
	public Hashtable getValues(){ return m_FormatVector; }

	public boolean isOkPressed() { return m_OkPressed; }	
	
	// implement keyListener
	public void keyPressed(KeyEvent e)
	{
		// Registered on the dialog, the buttons and the text fields, so Escape closes the dialog
		// from any of them without setting m_OkPressed.
		if(e.getKeyCode() == KeyEvent.VK_ESCAPE) this.dispose();
	}
	
	public void keyReleased(KeyEvent e){}
	public void keyTyped(KeyEvent e){}

	// implement actionPerformed
	public void actionPerformed(ActionEvent e) 
	{
		// Before setValues has stored a table, only OK and Cancel are handled, because every other
		// branch looks up m_curColName in m_FormatVector.
		if (m_FormatVector == null && e.getSource() != okB && e.getSource() != cancelB) return;
		
		Object source = e.getSource();
		Vector v;
		
		if(source == decimalFormatTF) // Number format
		{
			v = (Vector)m_FormatVector.get(m_curColName);
			int type = ((Integer)v.elementAt(0)).intValue();
			if(type == DATE_FORMAT)
				return;
				
			try 
			{
				// Enter commits the decimal count. Text that is not an integer, such as "2.5", is
				// ignored, and element 2 keeps its old value.
				int val = Integer.parseInt(decimalFormatTF.getText().trim());
				v.setElementAt(new Integer(val), 2);
				m_FormatVector.put(m_curColName, v);
			} catch(Exception ex) {ex  = null; }
			v = null;
		}
		else if(source == unitTF) // Unit 
		{			
			v = (Vector)m_FormatVector.get(m_curColName);
			int type = ((Integer)v.elementAt(0)).intValue();
			if(type == DATE_FORMAT)
				return;
			
			String orgUnit = (v.elementAt(4) == null) ? null : v.elementAt(4).toString();
			String newUnit = unitTF.getText();
			// The Vector is left untouched only when the old and new units are both null or empty;
			// any other case writes the field text into element 4, even when it is unchanged.
			if((newUnit == null || newUnit.equals("")) && 
				(orgUnit == null || orgUnit.equals("")))
				return;
				
			v.setElementAt(newUnit, 4);
			m_FormatVector.put(m_curColName, v);
			v = null;
		}
		else if(source == okB)
		{
			m_OkPressed = true;
			// Clearing the style tables means init must run again before reset or the date
			// handlers can use them.
			m_dateStyles = null;
			m_dateFormats = null;
			m_timeStyles = null;
			m_timeFormats = null;

			this.dispose();
		}
		else if(source == cancelB)
		{
			m_OkPressed = false;
			m_dateStyles = null;
			m_dateFormats = null;
			m_timeStyles = null;
			m_timeFormats = null;

			this.dispose();
		}
	}

	// implement itemStateChanged
	public void itemStateChanged(ItemEvent e)
	{
		if (m_FormatVector == null) return;

		Object source = e.getSource();
		Vector v;
		
		// Changing the selection fires DESELECTED for the old item and SELECTED for the new one,
		// and only the second is acted on, so the panels are swapped once.
		if(source == columnCB &&
		e.getStateChange() != ItemEvent.DESELECTED)
		{
			m_curColName = columnCB.getSelectedItem().toString();
			v = (Vector)m_FormatVector.get(m_curColName);
			int type = ((Integer)v.elementAt(0)).intValue();
			
			if(type == DATE_FORMAT)
			{
				// A type code other than 1 or 2 leaves the previous panel in place.
				middlePanel.removeAll();
				middlePanel.add(datePanel);
			}
			else if(type == NUMBER_FORMAT)
			{
				middlePanel.removeAll();
				middlePanel.add(numberPanel);
			}

			// The widgets must be loaded after m_curColName changes, otherwise they would show the
			// previous column's values.
			reset();
			
			// After removeAll and add, validate lays out the new panel and repaint clears what the
			// old one left on screen.
			middlePanel.validate();
			middlePanel.repaint();

			v = null;
		}
		else if(source == dateStyleCB)
		{
			v = (Vector)m_FormatVector.get(m_curColName);
			int type = ((Integer)v.elementAt(0)).intValue();
			if(type == NUMBER_FORMAT)
				return;
			
			int idx = dateStyleCB.getSelectedIndex();
			// The chosen label's index picks the pattern to store, e.g. index 2 stores the third
			// entry of DATE_FORMATS in element 1.
			v.setElementAt(this.m_dateFormats[idx], 1);
			m_FormatVector.put(m_curColName, v);
			v = null;
			idx = 0;
		}
		else if(source == timeStyleCB)
		{
			v = (Vector)m_FormatVector.get(m_curColName);
			int type = ((Integer)v.elementAt(0)).intValue();
			if(type == NUMBER_FORMAT)
				return;

			// Index 0 stores an empty pattern instead of the first TIME_FORMATS entry, while every
			// other index stores its matching pattern.
			int idx = timeStyleCB.getSelectedIndex();
			v.setElementAt(
				(idx == 0) ?	new String("") :	// default pattern is empty string
								this.m_timeFormats[idx], 
							2);
			m_FormatVector.put(m_curColName, v);
			v = null;
			idx = 0;
		}
		else if(source == negFormatCB)
		{
			v = (Vector)m_FormatVector.get(m_curColName);
			int type = ((Integer)v.elementAt(0)).intValue();
			if(type == DATE_FORMAT)
				return;

			v.setElementAt(new Integer(negFormatCB.getSelectedIndex()), 1);
			m_FormatVector.put(m_curColName, v);
			v = null;
		}
		else if(source == commaFormatCH)
		{
			v = (Vector)m_FormatVector.get(m_curColName);
			int type = ((Integer)v.elementAt(0)).intValue();
			if(type == DATE_FORMAT)
				return;

			v.setElementAt(new Boolean(commaFormatCH.isSelected()), 3);
			m_FormatVector.put(m_curColName, v);
			v = null;
		}
		else if(source == unitSuffixCH)
		{
			v = (Vector)m_FormatVector.get(m_curColName);
			int type = ((Integer)v.elementAt(0)).intValue();
			if(type == DATE_FORMAT)
				return;

			v.setElementAt(new Boolean(unitSuffixCH.isSelected()), 5);
			m_FormatVector.put(m_curColName, v);
			v = null;
		}
	}

	// implement focusListener 
	public void focusLost(FocusEvent e)
	{
		// Leaving either text field commits its value by the same rules as pressing Enter in
		// actionPerformed.
		Object source = e.getSource();
		Vector v;
		
		if(source == decimalFormatTF) // Number format
		{
			v = (Vector)m_FormatVector.get(m_curColName);
			int type = ((Integer)v.elementAt(0)).intValue();
			if(type == DATE_FORMAT)
				return;
				
			try 
			{
				int val = Integer.parseInt(decimalFormatTF.getText().trim());
				v.setElementAt(new Integer(val), 2);
				m_FormatVector.put(m_curColName, v);
			} catch(Exception ex) {ex  = null; }
			v = null;
		}
		else if(source == unitTF) // Unit 
		{			
			v = (Vector)m_FormatVector.get(m_curColName);
			int type = ((Integer)v.elementAt(0)).intValue();
			if(type == DATE_FORMAT)
				return;
			
			String orgUnit = (v.elementAt(4) == null) ? null : v.elementAt(4).toString();
			String newUnit = unitTF.getText();
			if((newUnit == null || newUnit.equals("")) && 
				(orgUnit == null || orgUnit.equals("")))
				return;
				
			v.setElementAt(newUnit, 4);
			m_FormatVector.put(m_curColName, v);
			v = null;
		}
	}
	
	public void focusGained(FocusEvent e){}
	
	/**
	 * Copies the current column's Vector into the widgets. Changing a combo or check box selection
	 * here fires itemStateChanged, which writes the same value back into the Vector.
	 */
	public void reset()
	{
		if(m_FormatVector == null || m_FormatVector.size() < 1 ||
			m_curColName == null) return;

		Vector v = (Vector)m_FormatVector.get(m_curColName);
		int type = ((Integer)v.elementAt(0)).intValue();
		if(type == NUMBER_FORMAT)
		{
			// The stored code must lie between 0 and 2, because negFormatCB holds three items.
			negFormatCB.setSelectedIndex(((Integer)v.elementAt(1)).intValue());
			decimalFormatTF.setText(((Integer)v.elementAt(2)).toString());
			commaFormatCH.setSelected(((Boolean)v.elementAt(3)).booleanValue());
			
			// unit text
			if(v.elementAt(4) != null)
				unitTF.setText(v.elementAt(4).toString());
			else
				unitTF.setText("");
			unitSuffixCH.setSelected(((Boolean)v.elementAt(5)).booleanValue());
		}
		else if(type == DATE_FORMAT)
		{
			String dfmt = (v.elementAt(1) == null) ? new String("") : v.elementAt(1).toString();
			String tfmt = (v.elementAt(2) == null) ? new String("") : v.elementAt(2).toString();
			// Both combos start on their first entry, and this stays selected when the stored
			// pattern is empty or matches no entry. If index 0 was not already selected, the item
			// event writes the first date pattern, or an empty time pattern, back into the Vector.
			dateStyleCB.setSelectedIndex(0); // Default
			timeStyleCB.setSelectedIndex(0); // Default
			if(dfmt != null && !dfmt.equals(""))
			{
				// The search does not stop at a match, so when a pattern appears twice the later
				// index is selected.
				for(int i = 0; i < this.m_dateFormats.length; i++)
				{
					if(dfmt.equals(this.m_dateFormats[i]))
					{
						dateStyleCB.setSelectedIndex(i);
					}
				}
			}

			if(tfmt != null && !tfmt.equals(""))
			{
				for(int i = 0; i < this.m_timeFormats.length; i++)
				{
					if(tfmt.equals(this.m_timeFormats[i]))
					{
						timeStyleCB.setSelectedIndex(i);
					}
				}
			}
		}
		
	}

	/**
	 * A fixed size, which show uses for the window bounds in place of the size computed by pack.
	 */
	public Dimension getPreferredSize() 
	{
		return new Dimension(350, 270);	
	}

	public void show() 
	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = getPreferredSize();

		// Centers the dialog on the screen; on a 1920x1080 screen it is placed at x = (1920 - 350)
		// / 2 = 785 and y = (1080 - 270) / 2 = 405.
		setBounds((screenSize.width - size.width) / 2,
			(screenSize.height - size.height) / 2, size.width, size.height);

		super.show();

	}
	
}
