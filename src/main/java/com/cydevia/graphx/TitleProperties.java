/*
 * Builds a Swing panel for editing a graph's title settings and stages every edit before writing
 * it back to the GraphPanel. initComponents copies the panel's current title values into the
 * widgets and into a key/value table; the listener methods then record each user change in that
 * same table through setHashTableValues, which enables the host's Apply button only when a value
 * really changes. okClicked walks the table and pushes each staged entry to the GraphPanel, then
 * writes the border and shadow settings, which are kept in plain fields instead of the table. The
 * constructor must run first, because it builds the widgets that initComponents fills.
 */
package com.cydevia.graphx;

import com.cydevia.common.HashtableEx;
import com.cydevia.common.ResourceManager;
import com.cydevia.data.dataviewer.DocumentHandler;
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
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *  User Interface class for GraphX's Title properties.
 */

public class TitleProperties extends JPanel implements ActionListener, ItemListener, PropertyChangeListener
{
	/**
	 * Fields below hold the graph being edited, the detail object that okClicked checks for null,
	 * and the host panel; the host is also cast to KeyListener and tested for GraphCustomizer.
	 */
	static final long serialVersionUID = -2010684071576949675L;
	GraphPanel m_GraphObject;
	GraphTitleDetail m_Object;
	JPanel m_Parent;

	// Common properties
	Font titleFont;

	/**
	 * Border and shadow settings are staged here rather than in the table: actionPerformed fills
	 * them from the border dialog, and okClicked writes all six back on every call.
	 */
	int brStyle;
	int brWidth;
	Color brColor;
	int shStyle;
	int shWidth;
	Color shColor;

	// Title Properties
	// Visible
	JCheckBox nameVisibleChoice;
	// String
	JTextField nameStringTextField;
	// MaxLine
	JComboBox nameMaxLineChoice;
	// Align
	JComboBox nameAlignChoice;
	// Position
	JComboBox namePositionChoice;
	// Font
	JButton nameFontButton;
	// Color
	ColorChooser nameFrColorButton;
	// BgVisisble
	JCheckBox nameBgVisibleChoice;
	// BgColor
	ColorChooser nameBgColorButton;
	//  Border
	JButton nameBrButton;

	/**
	 * Holds the bordered panel returned by getPropertyPanel, so it can be reached after init.
	 */
	JPanel tabPanel;

	/**
	 * Staging area keyed by property name; okClicked pushes only the keys present here, so a
	 * setting the user never touched and initComponents never stored is left as it is.
	 */
	protected HashtableEx m_hLabelPropertyTable;

	/**
	 *  Constructor.
	 *
	 *@param  host         host JPanel for this property dialogue.
	 *@param  graphObject  GraphPanel which is the involved GraphX object.
	 *@param  object       GraphTitleDetail which is the involved detail object.
	 */
	public TitleProperties ( JPanel host, GraphPanel graphObject, GraphTitleDetail object )
	{
		// The fields must be set before init runs, since getPropertyPanel casts m_Parent to
		// KeyListener while building the text field.
		m_GraphObject = graphObject;
		m_Object = object;
		m_Parent = host;
		init ();
	}

	/**
	 *  Initialize GUI elements.
	 */
	public void init ()
	{
		// Outer wrapper overrides getInsets to zero so that only the inner panel's 10-pixel insets
		// and line border add spacing.
		JPanel propPanel = new JPanel ()
		{
			static final long serialVersionUID = 3888569703227396094L;
			public Insets getInsets ()
			{
				return new Insets ( 0, 0, 0, 0 );
			}
		};

		propPanel.setLayout ( new BorderLayout ( 3, 3 ) );

		// The table is created before the widgets so that any listener event fired while they are
		// built finds a table to write to.
		m_hLabelPropertyTable = new HashtableEx ();
		tabPanel = getPropertyPanel ();


		propPanel.add ( tabPanel, BorderLayout.CENTER );

		setLayout ( new BorderLayout ( 0, 0 ) );
		add ( propPanel, BorderLayout.CENTER );
	}

	/**
	 *  Place properties in the GUI.
	 *
	 *@return    JPanel for the GUI for properties.
	 */
	public JPanel getPropertyPanel ()
	{
		// Inner panel with a fixed 10-pixel inset on every side and a black line border around the
		// grid of labels and editors.
		JPanel localPropPanel = new JPanel ()
		{
			static final long serialVersionUID = 5317908377377466673L;
			public Insets getInsets ()
			{
				return new Insets ( 10, 10, 10, 10 );
			}
		};

		localPropPanel.setLayout ( new BorderLayout ( 3, 3 ) );

		localPropPanel.setBorder ( BorderFactory.createLineBorder ( Color.black ) );

		// Visible
		nameVisibleChoice = new JCheckBox ();
		// Most editors register this panel as their listener, so every change goes through
		// setHashTableValues; the foreground color chooser is the exception and gets its listener
		// in initComponents.
		nameVisibleChoice.addItemListener ( this );

		// String
		nameStringTextField = new JTextField ( 15 );
		// set up a document handler for text box
		new DocumentHandler ( nameStringTextField );
		nameStringTextField.addActionListener ( this );
		// The host must implement KeyListener, or this cast throws ClassCastException while the
		// panel is being built.
		nameStringTextField.addKeyListener ( ( KeyListener ) m_Parent );

		// MaxLine
		nameMaxLineChoice = new JComboBox ();
		// The selected index i is later stored as line count i + 1, so index 0 means one line.
		GraphCustomizer.addIntValues ( nameMaxLineChoice, 3 );
		nameMaxLineChoice.addItemListener ( this );

		// Align
		nameAlignChoice = new JComboBox ();
		// The order of these items matters: the selected index (0 left, 1 center, 2 right) is what
		// gets staged and later mapped to align flags in okClicked.
		nameAlignChoice.addItem ( ResourceManager.getString ( 19, "LABEL_LEFT" ) );
		nameAlignChoice.addItem ( ResourceManager.getString ( 19, "LABEL_CENTER" ) );
		nameAlignChoice.addItem ( ResourceManager.getString ( 19, "LABEL_RIGHT" ) );
		nameAlignChoice.addItemListener ( this );

		// Position
		namePositionChoice = new JComboBox ();
		// Index 0 is top and 1 is bottom; okClicked maps them to position flags 8 and 16.
		namePositionChoice.addItem ( ResourceManager.getString ( 19, "LABEL_TOP" ) );
		namePositionChoice.addItem ( ResourceManager.getString ( 19, "LABEL_BOTTOM" ) );
		namePositionChoice.addItemListener ( this );

		//Font
		nameFontButton = new JButton ( GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE );
		nameFontButton.addActionListener ( this );

		//  ForegroundColor
		nameFrColorButton = new ColorChooser ();
		nameFrColorButton.getColorPalette ().setNoColorVisible ( false );

		// BgVisisble
		nameBgVisibleChoice = new JCheckBox ();
		nameBgVisibleChoice.addItemListener ( this );

		// BgColor
		nameBgColorButton = new ColorChooser ();
		nameBgColorButton.getColorPalette ().setNoColorVisible ( false );
		nameBgColorButton.addPropertyChangeListener ( this );

		//  Border
		nameBrButton = new JButton ( GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE );
		nameBrButton.addActionListener ( this );

		JPanel myPanel = new JPanel ();
		// A two-column grid, so each label added below lands in the left column and its editor
		// beside it on the same row.
		myPanel.setLayout ( new ExGridLayout ( 0, 2, 3, 3 ) );

		myPanel.add ( new JLabel ( ResourceManager.getString ( 19, "LABEL_TITLE_VISIBLE" ), JLabel.LEFT ) );
		myPanel.add ( nameVisibleChoice );

		myPanel.add ( new JLabel ( ResourceManager.getString ( 19, "LABEL_TITLE_TEXT" ), JLabel.LEFT ) );
		myPanel.add ( nameStringTextField );

		myPanel.add ( new JLabel ( ResourceManager.getString ( 19, "LABEL_TITLE_MAX_LINE" ), JLabel.LEFT ) );
		myPanel.add ( nameMaxLineChoice );

		myPanel.add ( new JLabel ( ResourceManager.getString ( 19, "LABEL_TITLE_ALIGN" ), JLabel.LEFT ) );
		myPanel.add ( nameAlignChoice );

		myPanel.add ( new JLabel ( ResourceManager.getString ( 19, "LABEL_TITLE_POSITION" ), JLabel.LEFT ) );
		myPanel.add ( namePositionChoice );

		myPanel.add ( new JLabel ( ResourceManager.getString ( 19, "LABEL_TITLE_FONT" ), JLabel.LEFT ) );
		myPanel.add ( nameFontButton );

		myPanel.add ( new JLabel ( ResourceManager.getString ( 19, "LABEL_TITLE_BG_VISIBLE" ), JLabel.LEFT ) );
		myPanel.add ( nameBgVisibleChoice );

		myPanel.add ( new JLabel  ( ResourceManager.getString ( 19, "LABEL_TITLE_BG_COLOR" ), JLabel.LEFT ) );
		myPanel.add ( nameBgColorButton );

		myPanel.add  ( new JLabel ( ResourceManager.getString ( 19, "LABEL_TITLE_FG_COLOR" ), JLabel.LEFT ) );
		myPanel.add ( nameFrColorButton );

		myPanel.add  ( new JLabel ( ResourceManager.getString ( 19, "LABEL_TITLE_BORDER" ), JLabel.LEFT ) );

		myPanel.add ( nameBrButton );

		localPropPanel.add ( myPanel, BorderLayout.CENTER );

		return localPropPanel;
	}

	/**
	 *  Initialize GUI to the current GraphPanel's settings.
	 */
	public void initComponents ()
	{
		// With no graph to read from, the widgets keep whatever they showed before.
		if ( m_GraphObject == null )
		{
			return;
		}

		boolean viewable = false;

		viewable = m_GraphObject.getGraphTitleVisible ();
		setHashTableValues  ( "TitleVisible", new Boolean ( viewable ) );
		nameVisibleChoice.setSelected ( viewable );

		String str = m_GraphObject.getGraphTitle ();

		if  ( str != null )
		{
			setHashTableValues ( "TitleText", str );
			// The action listener is detached while the text is set, so the programmatic update is
			// not handled as a user edit, then reattached.
			nameStringTextField.removeActionListener ( this );
			nameStringTextField.setText ( str );
			nameStringTextField.addActionListener ( this );
		}

		int maxLine = m_GraphObject.getGraphTitleMaxLine ();

		setHashTableValues  ( "TitleMaxLine", new Integer ( maxLine ) );

		// Counts 2 and 3 select indices 1 and 2; any other count, including 1, zero or a value
		// above 3, selects index 0.
		if  ( maxLine > 1 && maxLine < 4 )
		{
			nameMaxLineChoice.setSelectedIndex ( maxLine - 1 );
		}
		else
		{
			nameMaxLineChoice.setSelectedIndex ( 0 );
		}

		int Flag = m_GraphObject.getGraphTitleAlign ();

		// align flag bits: 4 = right, 1 = center, otherwise left; stored as combo index
		int align = 0;

		// Right is tested before center, so a flag with both bits set shows as right. Worked
		// example: a flag of 20 (16 + 4) selects align index 2 and, below, position index 1.
		if ( ( Flag & 4 ) != 0 )
		{
			nameAlignChoice.setSelectedIndex ( 2 );
			align = 2;
		}
		else if  ( ( Flag & 1 ) != 0 )
		{
			nameAlignChoice.setSelectedIndex ( 1 );
			align = 1;
		}
		else
		{
			nameAlignChoice.setSelectedIndex ( 0 );
		}

		setHashTableValues  ( "TitleAlign", new Integer ( align ) );

		// position flag bit 0x10 = bottom, otherwise top; stored as combo index
		int position = 0;

		if ( ( Flag & 0x10 ) != 0 )
		{
			namePositionChoice.setSelectedIndex ( 1 );
			position = 1;
		}
		else
		{
			namePositionChoice.setSelectedIndex ( 0 );
		}

		setHashTableValues  ( "TitlePosition", new Integer ( position ) );

		Color fgColor = m_GraphObject.getGraphTitleForeground ();

		// A null title color falls back to black, and a null background (below) falls back to
		// white, so the choosers always show a color.
		if ( fgColor == null )
		{
			fgColor = Color.black;
		}

		setHashTableValues  ( "ForegroundColor", fgColor );

		// The listener is removed around setColor so that filling in the current color is not
		// treated as a user change.
		nameFrColorButton.removePropertyChangeListener ( this );
		nameFrColorButton.setColor ( fgColor );
		nameFrColorButton.addPropertyChangeListener ( this );

		viewable = m_GraphObject.getGraphTitleBackgroundVisible ();
		setHashTableValues   ( "TitalBgVisible", new Boolean ( viewable ) );
		nameBgVisibleChoice.setSelected ( viewable );

		Color bgColor = m_GraphObject.getGraphTitleBackground ();

		if ( bgColor == null )
		{
			bgColor = Color.white;
		}

		setHashTableValues  ( "BackgroundColor", bgColor );
		nameBgColorButton.setColor ( bgColor );

		titleFont = m_GraphObject.getGraphTitleFont ();

		setHashTableValues  ( "TitleFont", titleFont );

		brStyle = m_GraphObject.getGraphTitleBorderStyle ();
		brWidth = m_GraphObject.getGraphTitleBorderWidth ();
		brColor = m_GraphObject.getGraphTitleBorderColor ();

		shStyle = m_GraphObject.getGraphTitleShadowStyle ();
		shWidth = m_GraphObject.getGraphTitleShadowWidth ();
		shColor = m_GraphObject.getGraphTitleShadowColor ();

		// Each setHashTableValues call above may have enabled Apply, so it is switched off again
		// because nothing has been edited yet.
		if ( m_Parent instanceof GraphCustomizer )
		{
			( ( GraphCustomizer ) m_Parent ).setApplyEnabled ( false );
		}
	}

	/**
	 *  Apply values to the GraphPanel's object's properties.
	 */
	public void okClicked ()
	{
		if  ( m_Object == null )
		{
			return;
		}

		Hashtable tHTable;
		int alignValue;
		int positionValue;
		String key = "";
		// The enumeration order of the table is not fixed, so each branch below must not rely on
		// another key having been handled first.
		for ( Enumeration e = m_hLabelPropertyTable.keys (); e.hasMoreElements (); )
		{
			Object tableKey = e.nextElement ();
			key = String.valueOf  ( tableKey );

			Object propValue = m_hLabelPropertyTable.get ( tableKey );

			if ( key.equals ( "TitleVisible" ) )
			{
				m_GraphObject.setGraphTitleVisible  ( ( ( Boolean ) propValue ).booleanValue () );
			}
			else if ( key.equals ( "TitleText" ) )
			{
				m_GraphObject.setGraphTitle  ( propValue.toString () );
			}
			else if  ( key.equals ( "TitleMaxLine" ) )
			{
				int maxLine;
				try
				{
					maxLine = ( ( Integer ) propValue ).intValue ();
					m_GraphObject.setGraphTitleMaxLine  ( maxLine );
				}
				catch  ( NumberFormatException nfe )
				{
				}
			}
			else if ( key.equals ( "TitleAlign" ) || key.equals ( "TitlePosition" ) )
			{
				// Align and position share one flag word, so both staged entries are read and
				// combined whichever of the two keys triggered this branch. Worked example: index
				// 1 (center) with position 1 (bottom) gives 1 | 16 = 17; index 0 with position 0
				// gives 2 | 8 = 10.
				alignValue = ( ( Integer ) getHashTableValues ( "TitleAlign" ) ).intValue ();

				positionValue = ( ( Integer ) getHashTableValues  ( "TitlePosition" ) ).intValue ();

				// combo index to align flag: right = 4, center = 1, left = 2
				if ( alignValue == 2 )
				{
					alignValue = 4;
				}
				else if ( alignValue == 1 )
				{
					alignValue = 1;
				}
				else
				{
					alignValue = 2;
				}

				// combo index to position flag: bottom = 16, top = 8
				if ( positionValue == 1 )
				{
					positionValue = 16;
				}
				else
				{
					positionValue = 8;
				}

				m_GraphObject.setGraphTitleAlign ( alignValue | positionValue );
			}
			else if ( key.equals ( "TitleFont" ) )
			{
				// The instanceof test skips a null or non-Font entry, such as a null font staged
				// from initComponents.
				if ( propValue instanceof Font )
				{
					m_GraphObject.setGraphTitleFont ( ( Font ) propValue );
				}
			}
			else if ( key.equals ( "ForegroundColor" ) )
			{
				if  ( propValue instanceof Color )
				{
					m_GraphObject.setGraphTitleForeground ( ( Color ) propValue );
				}
			}
			else if ( key.equals ( "TitalBgVisible" ) )
			{
				m_GraphObject.setGraphTitleBackgroundVisible ( ( ( Boolean ) propValue ).booleanValue () );
			}
			else if ( key.equals ( "BackgroundColor" ) )
			{
				if ( propValue instanceof Color )
				{
					m_GraphObject.setGraphTitleBackground ( ( Color ) propValue );
				}
			}
		}

		// Border
		m_GraphObject.setGraphTitleBorderStyle ( brStyle );
		m_GraphObject.setGraphTitleBorderWidth ( brWidth );
		m_GraphObject.setGraphTitleBorderColor ( brColor );

		// Shadow
		m_GraphObject.setGraphTitleShadowStyle ( shStyle );
		m_GraphObject.setGraphTitleShadowWidth ( shWidth );
		m_GraphObject.setGraphTitleShadowColor ( shColor );

		// After the values are applied there is nothing pending, so the Apply button is switched
		// off.
		if  ( m_Parent instanceof GraphCustomizer )
		{
			( ( GraphCustomizer ) m_Parent ).setApplyEnabled ( false );
		}

		tHTable = null;
	}

	/**
	 *  Action listener's method for action events.
	 *
	 *@param  evt  The action event triggered.
	 */
	public void actionPerformed ( ActionEvent evt )
	{
		if ( evt.getSource () == nameFontButton )
		{
			// With no font set on the graph, the chooser opens on a plain 10-point Dialog font.
			if  ( titleFont == null )
			{
				titleFont = new Font ( "Dialog", Font.PLAIN, 10 );
			}

			FontChooser fontDlg = new FontChooser ( GraphCustomizer.getParentFrame ( this ), true, titleFont );
			fontDlg.show ();

			// The selection is read after show returns; a null result leaves both titleFont and
			// the staged value unchanged.
			Font selFont = fontDlg.GetFont ();

			if  ( selFont != null )
			{
				titleFont = selFont;
				setHashTableValues ( "TitleFont", selFont );
			}
		}
		else if ( evt.getSource () == nameBrButton )
		{
			// The dialog starts from the staged border and shadow values, and its fields are
			// copied back only when it reports a change.
			BorderShadowProperty bsDlg = new BorderShadowProperty  ( GraphCustomizer.getParentFrame  ( this ), true, true );

			bsDlg.setBorder ( brStyle, brWidth, brColor );
			bsDlg.setShadow ( shStyle, shWidth, shColor );

			bsDlg.show  ();
			if ( bsDlg.isValueChanged () )
			{
				brStyle = bsDlg.brStyle;
				brWidth = bsDlg.brWidth;
				brColor = bsDlg.brColor;
				shStyle = bsDlg.shStyle;
				shWidth = bsDlg.shWidth;
				shColor = bsDlg.shColor;

				// These fields bypass setHashTableValues, so Apply has to be enabled here
				// explicitly.
				if ( m_Parent instanceof GraphCustomizer )
				{
					( ( GraphCustomizer ) m_Parent ).setApplyEnabled ( true );
				}
			}

		}
		else if ( evt.getSource () == nameStringTextField )
		{
			// Text is staged only when the field fires an action event, which a JTextField does
			// when Enter is pressed; typing alone does not update the table.
			setHashTableValues ( "TitleText", nameStringTextField.getText () );
		}
	}

	/**
	 *  Interface method for handling item state changed events.
	 *
	 *@param  evt  Associated event.
	 */
	public void itemStateChanged ( ItemEvent evt )
	{
		Object source = evt.getSource ();

		// Separate if tests rather than else-if; each source matches at most one branch, so the
		// result is the same.
		if  ( source == nameVisibleChoice )
		{
			setHashTableValues  ( "TitleVisible", new Boolean ( nameVisibleChoice.isSelected () ) );
		}

		if  ( source == nameMaxLineChoice )
		{
			int i = nameMaxLineChoice.getSelectedIndex ();
			// Stores the line count, not the index: index 2 is staged as 3.
			setHashTableValues  ( "TitleMaxLine", new Integer ( i + 1 ) );
		}

		if ( source == nameAlignChoice )
		{
			int i = nameAlignChoice.getSelectedIndex ();
			// The raw combo index is staged; okClicked turns it into flag bits.
			setHashTableValues  ( "TitleAlign", new Integer ( i ) );
		}

		if ( source == namePositionChoice )
		{
			int i = namePositionChoice.getSelectedIndex ();
			setHashTableValues ( "TitlePosition", new Integer ( i ) );
		}

		if  ( source == nameBgVisibleChoice )
		{
			setHashTableValues ( "TitalBgVisible", new Boolean ( nameBgVisibleChoice.isSelected () ) );
		}
	}

	/**
	 *  PropertyChangeListener's method to monitor change in ColorChooser objects.
	 *
	 *@param  evt  Associated event.
	 */
	public void propertyChange  ( PropertyChangeEvent evt )
	{
		Object source = evt.getSource ();

		// Fires for any property change on either chooser, and the current color is re-read from
		// the chooser instead of taken from the event.
		if  ( source == nameFrColorButton )
		{
			setHashTableValues ( "ForegroundColor", nameFrColorButton.getColor () );
		}

		if ( source == nameBgColorButton )
		{
			setHashTableValues ( "BackgroundColor", nameBgColorButton.getColor () );
		}
	}

	/**
	 *  Match and apply values to hashtable if object changed compared to the hashtable value.
	 *
	 *@param  key    the key to be matched and applied.
	 *@param  value  the value to be matched and applied.
	 */
	public void setHashTableValues ( String key, Object value )
	{
		Object objCompare;
		objCompare =   getHashTableValues  ( key );

		// Equal values are skipped so that Apply stays off when nothing changed, except that
		// Hashtable values are always stored again even when equal.
		if  ( ( objCompare != null && value != null ) &&
			// skip identical values
				objCompare.equals ( value ) && !( objCompare instanceof Hashtable ) )
		{
			return;
		}

		if ( m_hLabelPropertyTable == null )
		{
			m_hLabelPropertyTable = new HashtableEx ();
		}

		// Apply is enabled before the value is stored, on every call that gets past the equality
		// check, including calls made by initComponents.
		if  ( m_Parent instanceof GraphCustomizer )
		{
			( ( GraphCustomizer ) m_Parent ).setApplyEnabled ( true );
		}

		m_hLabelPropertyTable.put ( key, value );
		objCompare = null;
	}

	/**
	 *  Matches the given key with that in the hashtable.
	 *
	 *@param  key  the key to be matched.
	 *@return      the associated value if the key is found else returns null.
	 */
	public Object getHashTableValues ( String key )
	{
		// Returns null both when the table has not been created and when the key is absent, so
		// callers cannot tell the two cases apart.
		if ( m_hLabelPropertyTable == null )
		{
			return null;
		}

		return m_hLabelPropertyTable.get  ( key );
	}

	/**
	 *  Returns value associated with the key in the hashtable.
	 *
	 *@param  key  the key to be matched.
	 *@return      the associated value if the key is found else returns null.
	 */
	public Object getHashTableValue ( String key )
	{
		// Unlike getHashTableValues, a null key returns null here instead of being passed to the
		// table.
		if ( m_hLabelPropertyTable != null && key != null )
		{
			return m_hLabelPropertyTable.get ( key );
		}

		return null;
	}

	/**
	 *  Removes the given key and its associated value from the hashtable.
	 *
	 *@param  key  the key of entry to be removed.
	 */
	protected void   removeEntryFromHashtable   ( Object key )
	{
		// Assumes the table exists; it does once init has run, which the constructor always does.
		m_hLabelPropertyTable.remove ( key );
	}
}
