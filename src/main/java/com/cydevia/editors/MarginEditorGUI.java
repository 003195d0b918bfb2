/*
 * Lets the user edit the Insets value held by a MarginEditor, using four text fields for top,
 * left, bottom and right plus a read-only summary field. The constructor builds, places, wires and
 * fills the components in that order. The last step reads the editor's current value, so the
 * editor must already hold an Insets. Pressing Enter in any of the four fields, or leaving one,
 * runs focusLost. It re-parses all four fields, rebuilds the summary and pushes a new Insets back
 * through the editor's setValue.
 */
package com.cydevia.editors;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("unused")
class MarginEditorGUI extends JPanel implements KeyListener, FocusListener
{
	static final long serialVersionUID = -3366250621028040113L;

	/**
	 * Editor whose value is shown and written back; set once by the constructor and never null
	 * afterwards.
	 */
	MarginEditor m_MarginEditor = null;

	JLabel m_labelTop;
	JLabel m_labelBottom;
	JLabel m_labelLeft;
	JLabel m_labelRight;
	JTextField m_textTop;
	JTextField m_textBottom;
	JTextField m_textLeft;
	JTextField m_textRight;
	JTextField m_textResult;

	/**
	 * A null editor is rejected before any component exists. Each later step needs the components
	 * made by instantiateComponents.
	 */
	public MarginEditorGUI(MarginEditor editor) throws NullPointerException
	{
		if (editor == null)
		{
			throw new NullPointerException();
		}
		m_MarginEditor = editor;
		instantiateComponents();
		putComponents();
		addListeners();
		initComponentStatus();
		initTextValues();
	}

	@Override
	public Dimension getPreferredSize()
	{
		// Matches the absolute layout below: the widest component ends at x=135 and the lowest at
		// y=150.
		return new Dimension(150, 150);
	}

	void instantiateComponents()
	{
		m_labelTop = new JLabel(Common.RESOURCE_BUNDLE.getString("Top"));
		m_labelBottom = new JLabel(Common.RESOURCE_BUNDLE.getString("Bottom"));
		m_labelLeft = new JLabel(Common.RESOURCE_BUNDLE.getString("Left"));
		m_labelRight = new JLabel(Common.RESOURCE_BUNDLE.getString("Right"));
		m_textTop = new JTextField();
		m_textBottom = new JTextField();
		m_textLeft = new JTextField();
		m_textRight = new JTextField();
		m_textResult = new JTextField();
	}

	void putComponents()
	{
		// With no layout manager, the setBounds calls below are absolute pixel positions. Rows are
		// 30 pixels apart in the order top, left, bottom, right.
		setLayout(null);

		// put text fields
		m_textTop.setBounds(85, 40, 50, 20);
		this.add(m_textTop);
		m_textLeft.setBounds(85, 70, 50, 20);
		this.add(m_textLeft);
		m_textBottom.setBounds(85, 100, 50, 20);
		this.add(m_textBottom);
		m_textRight.setBounds(85, 130, 50, 20);
		this.add(m_textRight);
		m_textResult.setBounds(15, 10, 120, 20);
		this.add(m_textResult);

		// put labels
		m_labelTop.setBounds(15, 40, 50, 20);
		this.add(m_labelTop);
		m_labelLeft.setBounds(15, 70, 50, 20);
		this.add(m_labelLeft);
		m_labelBottom.setBounds(15, 100, 50, 20);
		this.add(m_labelBottom);
		m_labelRight.setBounds(15, 130, 50, 20);
		this.add(m_labelRight);
	}

	void initComponentStatus()
	{
		// The summary field is output only and gets no listeners.
		m_textResult.setEditable(false);
		m_textTop.requestFocus();
	}

	void addListeners()
	{
		m_textTop.addKeyListener(this);
		m_textLeft.addKeyListener(this);
		m_textBottom.addKeyListener(this);
		m_textRight.addKeyListener(this);
		m_textTop.addFocusListener(this);
		m_textLeft.addFocusListener(this);
		m_textBottom.addFocusListener(this);
		m_textRight.addFocusListener(this);
	}

	void initTextValues()
	{
		// Cast fails with ClassCastException unless the editor's value is an Insets.
		Insets insets = (Insets) m_MarginEditor.getValue();

		m_textTop.setText(String.valueOf(insets.top));
		m_textBottom.setText(String.valueOf(insets.bottom));
		m_textLeft.setText(String.valueOf(insets.left));
		m_textRight.setText(String.valueOf(insets.right));
		// Summary in top, left, bottom, right order; for example, Insets(1, 2, 3, 4) shows " 1 , 2
		// , 3 , 4 ".
		m_textResult.setText(new StringBuffer(" ").append(m_textTop.getText()).append(" , ").append(m_textLeft.getText())
			.append(" , ").append(m_textBottom.getText()).append(" , ").append(m_textRight.getText()).append(" ")
			.toString());
	}

	// three methods of KeyListener
	public void keyPressed(KeyEvent event)
	{
		// Enter commits without moving focus by calling focusLost directly; focusLost never reads
		// its event, so the event built here only satisfies the signature.
		if (event.getKeyCode() == KeyEvent.VK_ENTER)
		{
			focusLost(new FocusEvent(event.getComponent(), event.getID()));
		}
	}

	public void keyTyped(KeyEvent event)
	{
	}

	public void keyReleased(KeyEvent event)
	{
	}

	// two methods of FocusListener
	public void focusGained(FocusEvent event)
	{
	}

	public void focusLost(FocusEvent event)
	{
		Insets insets = (Insets) m_MarginEditor.getValue();
		int top = 0;
		int left = 0;
		int bottom = 0;
		int right = 0;

		try
		{
			// Text that is not a whole number (letters, blank, too large for int) yields 0 and the
			// field is rewritten to "0"; "-5" is accepted as a negative margin.
			top = Integer.parseInt(m_textTop.getText());
		}
		catch (Exception e)
		{
			top = 0;
			m_textTop.setText("0");
		}
		try
		{
			left = Integer.parseInt(m_textLeft.getText());
		}
		catch (Exception e)
		{
			left = 0;
			m_textLeft.setText("0");
		}
		try
		{
			bottom = Integer.parseInt(m_textBottom.getText());
		}
		catch (Exception e)
		{
			bottom = 0;
			m_textBottom.setText("0");
		}
		try
		{
			right = Integer.parseInt(m_textRight.getText());
		}
		catch (Exception e)
		{
			right = 0;
			m_textRight.setText("0");
		}

		if (m_textTop.getText().length() == 0)
		{
			top = insets.top;
		}
		if (m_textLeft.getText().length() == 0)
		{
			left = insets.left;
		}
		if (m_textBottom.getText().length() == 0)
		{
			bottom = insets.bottom;
		}
		if (m_textRight.getText().length() == 0)
		{
			right = insets.right;
		}

		// Built from the field text after any rewrite to "0", so the summary matches the values
		// committed below.
		m_textResult.setText(new StringBuffer(" ").append(m_textTop.getText()).append(" , ").append(m_textLeft.getText())
			.append(" , ").append(m_textBottom.getText()).append(" , ").append(m_textRight.getText()).append(" ")
			.toString());
		// A new Insets is handed to the editor on every Enter or focus loss, even when nothing
		// changed.
		m_MarginEditor.setValue(new Insets(top, left, bottom, right));
	}
}
