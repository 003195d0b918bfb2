/*
 * Shows a modal dialog for editing a macro text string in a text area. The constructors store the
 * initial text and, when a GraphPanel is given, its graph type and computation type. These must be
 * set before initComponent builds the layout, because they decide which macro entries the combo
 * box offers. Add inserts the chosen macro token at the text selection, and OK copies the text
 * back and sets isChanged, while Cancel, Escape or closing the window discard edits. Because the
 * dialog is modal, the caller reads isValueChanged and getString once show returns.
 */
package com.cydevia.graphx;

import com.cydevia.common.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class MacroEditor extends JDialog implements ActionListener, KeyListener
{
	static final long	serialVersionUID	=	5667302269717777783L;

	public boolean isValueChanged()
	{
		return isChanged;
	}

	/**
	 * Returns the text confirmed with OK, or the initial text if the dialog was dismissed
	 * otherwise, with null replaced by an empty string.
	 */
	public String getString()
	{
		if (m_MacroString == null)
			m_MacroString = "";

		return m_MacroString;
	}

	public MacroEditor(Dialog dialog, String s)
	{
		this(dialog, s, null);
	}

	/**
	 * Without a GraphPanel the graph type stays -1 and the computation type stays 1, so only the
	 * five base macro entries are offered.
	 */
	public MacroEditor(Dialog dialog, String s, GraphPanel graphPanel)
	{
		// The trailing true makes the dialog modal, so show blocks until it is disposed.
		super(dialog, ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_MACRO_EDITOR_DIALOG_TITLE"), true);
		m_DefaultTooltip	=	false;
		m_GraphType			= -1;
		m_ComputationType	=	1;

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		addKeyListener(this);
		isChanged = false;

		if (s != null)
			m_MacroString = s;
		else
			m_MacroString = "";

		m_Object = graphPanel;
		if (m_Object != null)
		{
			m_GraphType			=	m_Object.getGraphType();
			m_ComputationType	=	m_Object.getComputationType();
		}

		initComponent();
	}

	public MacroEditor(Frame frame, String s)
	{
		this(frame, s, null);
	}

	public MacroEditor(Frame frame, String s, GraphPanel graphPanel)
	{
		super(frame, ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_MACRO_EDITOR_DIALOG_TITLE"), true);
		m_DefaultTooltip	=	false;
		m_GraphType			= -1;
		m_ComputationType	=	1;

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		addKeyListener(this);
		isChanged = false;

		if (s != null)
			m_MacroString = s;
		else
			m_MacroString = "";

		m_Object = graphPanel;
		if (m_Object != null)
		{
			m_GraphType			=	m_Object.getGraphType();
			m_ComputationType	=	m_Object.getComputationType();
		}

		initComponent();
	}

	public MacroEditor(Frame frame, String s, boolean defaultTooltip)
	{
		this(frame, s, defaultTooltip, null);
	}

	/**
	 * When defaultTooltip is true, the macro label, combo box and Add button are left out, leaving
	 * only the text area and the OK and Cancel buttons.
	 */
	public MacroEditor(Frame frame, String s, boolean defaultTooltip, GraphPanel graphPanel)
	{
		super(frame, ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_MACRO_EDITOR_DIALOG_TITLE"), true);
		m_DefaultTooltip	=	false;
		m_GraphType			= -1;
		m_ComputationType	=	1;

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		addKeyListener(this);

		isChanged	=	false;

		if (s != null)
			m_MacroString = s;
		else
			m_MacroString = "";

		m_DefaultTooltip = defaultTooltip;
		m_Object = graphPanel;
		if (m_Object != null)
		{
			m_GraphType			=	m_Object.getGraphType();
			m_ComputationType	=	m_Object.getComputationType();
		}

		initComponent();
	}

	public void initComponent()
	{
		JPanel maintPanel = new JPanel()
		{
			private static final long serialVersionUID = -7904008048306743308L;

			// Gives the main panel a fixed 10-pixel margin on every side.
			public Insets getInsets()
		  	{
			    return new Insets(10, 10, 10, 10);
		  	}
		};

		maintPanel.setLayout(new BorderLayout(0, 3));

		macroTextField = new JTextArea(5, 25);
		macroTextField.addKeyListener(this);
		macroTextField.setLineWrap(true);
		macroTextField.setText(m_MacroString);

		JScrollPane macroTextScrollPane = new JScrollPane(macroTextField);

		macroChoice = new JComboBox();
		macroChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_MACRO_SERIES_NAME"));
		macroChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_MACRO_SERIES_INDEX"));
		macroChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_MACRO_ITEM_NAME"));
		macroChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_MACRO_ITEM_INDEX"));
		macroChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_MACRO_DATA_VALUE"));

		// Entries beyond the first five depend on the graph: graph type 20 adds a size entry, and
		// graph type 6 with computation type 1 adds a percent entry. At most one of them can
		// apply, so either one lands at index 5, which actionPerformed resolves by checking the
		// graph type again.
		if (m_GraphType == 20)
			macroChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_MACRO_SIZE_VALUE"));

		if ((m_GraphType == 6) && (m_ComputationType == 1))	//%
			macroChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_MACRO_PERCENT_VALUE"));

		macroChoice.setSelectedIndex(0);
		addButton = new JButton(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_MACRO_EDITOR_ADD"));
		addButton.addActionListener(this);
		addButton.addKeyListener(this);

		JPanel textPanel	=	new JPanel();
		textPanel.setLayout(new BorderLayout());
		textPanel.add(macroTextScrollPane, "Center");

		JPanel montPanel_4	=	new JPanel();

		if (m_DefaultTooltip == false)
		{
			montPanel_4.setLayout(new GridLayout(1, 3, 3, 3));
			// The alignment argument 2 is SwingConstants.LEFT.
			montPanel_4.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_MACRO_EDITOR_MACRO"), 2));
			montPanel_4.add(macroChoice);
			montPanel_4.add(addButton);
		}

		JPanel montPanel_5 = new JPanel();
		montPanel_5.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		okButton = new JButton(GRFCommandNameList.VIEW_NAME_OK);
		okButton.setMnemonic('O');
		okButton.addActionListener(this);
		okButton.addKeyListener(this);

		cancelButton = new JButton(GRFCommandNameList.VIEW_NAME_CANCEL);
		cancelButton.setMnemonic('C');
		cancelButton.addActionListener(this);
		cancelButton.addKeyListener(this);

		montPanel_5.add(okButton);
		montPanel_5.add(cancelButton);
		maintPanel.add(textPanel, "North");

		// The macro row is built in every case but added only when the dialog is not in
		// default-tooltip mode.
		if (m_DefaultTooltip == false)
			maintPanel.add(montPanel_4, "Center");

		maintPanel.add(montPanel_5, "South");

		getContentPane().setLayout(new BorderLayout(0, 0));
		getContentPane().add(maintPanel, "Center");
		pack();
	}

	public void keyPressed(KeyEvent keyevent)
	{
		// Escape closes without saving. The listener is registered on the dialog, the text area
		// and every button, so it works whichever of them has focus.
		if (keyevent.getKeyCode() == KeyEvent.VK_ESCAPE)
			dispose();
	}

	public void keyReleased(KeyEvent keyevent)
	{
	}

	public void keyTyped(KeyEvent keyevent)
	{
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		Object source	=	actionevent.getSource();

		if (source == addButton)
		{
			String s	=	"";
			int selectedIndex		=	macroChoice.getSelectedIndex();

			// This index-to-token mapping must follow the order of the addItem calls in
			// initComponent.
			if (selectedIndex == 0)			//Series Name
				s	=	"_%SERIES_NAME";
			else
			if (selectedIndex == 1)			//Series Index
				s	=	"_%SERIES_INDEX";
			else
			if (selectedIndex == 2)			//Item Name
				s	=	"_%ITEM_NAME";
			else
			if (selectedIndex == 3)			//Item Index
				s	=	"_%ITEM_INDEX";
			else
			if (selectedIndex == 4)			//Value
				s	=	"_%DATA_VALUE";
			else
			if (selectedIndex == 5)			//Size or Percent Value
			{
				if (m_GraphType == 20)
					s	=	"_%SIZE_VALUE";
				else
					s	=	"_%PERCENT_VALUE";
			}

			String text	=	macroTextField.getText();
			int selectionStart		=	macroTextField.getSelectionStart();
			int selectionEnd		=	macroTextField.getSelectionEnd();

			// With no selection, both positions equal the caret, so replaceRange inserts the token
			// there; with a selection, the token replaces the selected text.
			if (selectionStart >= 0 && selectionEnd >= 0)
				macroTextField.replaceRange(s, selectionStart, selectionEnd);
			else
				macroTextField.insert(s, macroTextField.getCaretPosition());
		}
		else
		if (source == okButton)
		{
			// Only OK copies the text back; isChanged becomes true even when the text was not
			// edited.
			m_MacroString	=	macroTextField.getText();

			isChanged		=	true;
			dispose();
		}
		else
		if (source == cancelButton)
			dispose();
	}

	public void show()
	{
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension	screenSize	=	toolkit.getScreenSize();
		Dimension	dialogSize	=	getPreferredSize();
		// Centres the dialog on the screen: a 1920×1080 screen and a 400×200 dialog give x = 760
		// and y = 440.
		int x			=	(screenSize.width - dialogSize.width) / 2;
		int y			=	(screenSize.height - dialogSize.height) / 2;

		setBounds(x, y, dialogSize.width, dialogSize.height);
		super.show();
	}

	/**
	 * Public flag that only the OK branch of actionPerformed sets to true.
	 */
	public boolean isChanged = false;
	String m_MacroString;
	boolean m_DefaultTooltip;
	GraphPanel	m_Object;

	/**
	 * -1 marks that no GraphPanel was supplied, which matches neither graph type tested in
	 * initComponent.
	 */
	private int m_GraphType = -1;
	private int m_ComputationType = 1;

	JTextArea	macroTextField;

	JComboBox	macroChoice;

	JButton		addButton;
	JButton		okButton;
	JButton		cancelButton;
}
