/*
 * Edits the mouse-over text settings of a GraphPanel and holds the edits until okClicked applies
 * them. The constructor reads the graph type, then init builds the controls and calls
 * initComponent, which loads the graph's current values into the controls and into a table keyed
 * by fixed strings. Listeners on the controls write each edit into that table through
 * setHashTableValues, which also turns on the parent's Apply button when the parent is a
 * GraphCustomizer. Border and shadow settings bypass the table and live in plain fields. okClicked
 * copies each recognised key and those fields back to the graph and turns Apply off.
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
 * Provides a GUI to define the mouse over effect of a graph.
 */
public class MouseOverProperty extends JPanel implements ActionListener,
		ItemListener, PropertyChangeListener {
	final static long serialVersionUID = 981893805763037449L;

	JCheckBox graphMOTextEnableChoice;
	JCheckBox grpahMOTextStaticChoice;
	JComboBox graphMOTextAlignChoice;
	JButton graphMOTextButton;
	JTextField graphMOTextMaxLenTextField;
	JButton graphMOTextFontButton;
	JCheckBox graphMOTextBgVisibleChoice;
	ColorChooser graphMOTextBgColorButton;
	ColorChooser graphMOTextFrColorButton;
	JButton graphMOBrShButton;

	/**
	 * The graph being edited, read in initComponent and written in okClicked; okClicked does
	 * nothing when it is null. m_Parent is only used to toggle the Apply button, and only when it
	 * is a GraphCustomizer.
	 */
	GraphPanel m_Object;
	JPanel m_Parent;
	/**
	 * Read once in the constructor. Type 6 uses the m_MOAlign value and display arrays for
	 * alignment, and any other type uses the m_VertAlign ones. Type 54 also hides the alignment
	 * row.
	 */
	private int m_GraphType;

	/**
	 * Pending edits keyed by names such as MOTextEnable or TextBackground; okClicked ignores keys
	 * it does not recognise.
	 */
	protected HashtableEx m_hLabelPropertyTable;

	public MouseOverProperty(JPanel parent, GraphPanel graphPanel) {

		m_Object = graphPanel;
		m_Parent = parent;
		m_GraphType = m_Object.getGraphType();
		init();
	}

	/**
	 * Stores a pending value. If an equal non-Hashtable value is already stored, it is left alone
	 * and Apply is not enabled, so setting Boolean.TRUE over TRUE is a no-op. Otherwise the table
	 * is created if needed, Apply is enabled and the value is put.
	 */
	public void setHashTableValues(String Tag, Object val) {
		Object o = getHashTableValues(Tag);
		if (o != null && val != null && o.equals(val)
				&& !(o instanceof Hashtable))
			return;
		if (m_hLabelPropertyTable == null)
			m_hLabelPropertyTable = new HashtableEx();
		if (m_Parent instanceof GraphCustomizer)
			((GraphCustomizer) m_Parent).setApplyEnabled(true);

		m_hLabelPropertyTable.put(Tag, val);
	}

	public Object getHashTableValues(String Tag) {
		if (m_hLabelPropertyTable == null)
			return null;
		return m_hLabelPropertyTable.get(Tag);
	}

	/**
	 * Same lookup as getHashTableValues, but it also returns null for a null key instead of
	 * passing that key to the table.
	 */
	public Object getHashTableValue(String itemValue) {
		if (m_hLabelPropertyTable != null && itemValue != null) {
			return m_hLabelPropertyTable.get(itemValue);
		}
		return null;
	}

	protected void removeEntryFromHashtable(Object names) {
		m_hLabelPropertyTable.remove(names); // remove specific string entry
												// from hashtable
	}

	/**
	 * Loads the graph's current mouse-over settings into both the controls and the table. The
	 * checkbox and combo listeners stay attached, so setSelected may store a value through
	 * itemStateChanged, and the explicit store then finds it equal. Because any store may enable
	 * Apply, Apply is turned off again at the end, so freshly loaded values are not marked as
	 * changed.
	 */
	public void initComponent() {
		boolean en = m_Object.getMouseOverTextEnable();
		graphMOTextEnableChoice.setSelected(en);
		setHashTableValues("MOTextEnable", new Boolean(en));

		boolean smten = m_Object.getMouseOverStaticTextEnable();
		grpahMOTextStaticChoice.setSelected(smten);
		setHashTableValues("SMOTextEnable", new Boolean(smten));

		int align = m_Object.getMouseOverTextAlignment();
		setHashTableValues("TextAlignment", new Integer(align));
		// The display and value arrays are parallel: display item i stands for value i. The loop
		// selects the last index whose value equals align; with no match, the combo keeps its
		// current selection.
		if (m_GraphType == 6) {
			for (int i = 0; i < GeneralProperty.m_MOAlignAV.length; i++)
				if (GeneralProperty.m_MOAlignAV[i] == align)
					graphMOTextAlignChoice.setSelectedIndex(i);
		} else {
			for (int i = 0; i < GeneralProperty.m_VertAlignAV.length; i++)
				if (GeneralProperty.m_VertAlignAV[i] == align)
					graphMOTextAlignChoice.setSelectedIndex(i);
		}

		String txt = m_Object.getMouseOverText();
		setHashTableValues("MouseOverText", txt);
		// A null text is still stored in the table but leaves moText, the text handed to the macro
		// editor, unchanged.
		if (txt != null)
			moText = txt;

		int tMaxLen = m_Object.getMouseOverTextMaxLen();
		// The listener is detached while the text is set. The table gets the graph's integer
		// directly rather than a value parsed from the field.
		graphMOTextMaxLenTextField.removeActionListener(this);
		graphMOTextMaxLenTextField.setText(tMaxLen + "");
		graphMOTextMaxLenTextField.addActionListener(this);
		setHashTableValues("MaxTextLength", new Integer(tMaxLen));

		boolean tbv = m_Object.getMouseOverTextBackgroundVisible();
		setHashTableValues("TextBgVisible", new Boolean(tbv));
		graphMOTextBgVisibleChoice.setSelected(tbv);

		Color c = m_Object.getMouseOverTextBackground();
		// A missing background falls back to white, and a missing foreground (below) to black. As
		// a result, propertyChange can always cast and compare the stored background.
		if (c == null)
			c = Color.white;
		setHashTableValues("TextBackground", c);
		// Property-change handling is detached while setColor runs, so any event it fires is not
		// routed into propertyChange.
		graphMOTextBgColorButton.removePropertyChangeListener(this);
		graphMOTextBgColorButton.setColor(c);
		graphMOTextBgColorButton.addPropertyChangeListener(this);

		c = m_Object.getMouseOverTextForeground();
		if (c == null)
			c = Color.black;
		setHashTableValues("TextForeground", c);
		graphMOTextFrColorButton.removePropertyChangeListener(this);
		graphMOTextFrColorButton.setColor(c);
		graphMOTextFrColorButton.addPropertyChangeListener(this);

		moFont = m_Object.getMouseOverTextFont();
		setHashTableValues("MOFont", moFont);

		// Border and shadow values are kept in fields, not the table, and okClicked writes them
		// back whether or not they changed.
		brStyle = m_Object.getMouseOverTextBorderStyle();
		brWidth = m_Object.getMouseOverTextBorderWidth();
		brColor = m_Object.getMouseOverTextBorderColor();

		shStyle = m_Object.getMouseOverTextShadowStyle();
		shWidth = m_Object.getMouseOverTextShadowWidth();
		shColor = m_Object.getMouseOverTextShadowColor();
		if (m_Parent instanceof GraphCustomizer)
			((GraphCustomizer) m_Parent).setApplyEnabled(false);
	}

	/**
	 * No outer insets; the bordered inner panel built in init gives a 10-pixel margin on each
	 * side.
	 */
	@Override
	public Insets getInsets() {
		return new Insets(0, 0, 0, 0);
	}

	/**
	 * Builds the controls, registers this panel as their listener, lays them out as label and
	 * control pairs in a two-column grid, and then loads the current values. The table is created
	 * here so that initComponent can store into it.
	 */
	public void init() {
		JPanel parent = new JPanel() {
			final static long serialVersionUID = 8309700339094689348L;

			@Override
			public Insets getInsets() {
				return new Insets(10, 10, 10, 10);
			}
		};
		parent.setLayout(new BorderLayout(3, 3));
		parent.setBorder(BorderFactory.createLineBorder(Color.black));
		m_hLabelPropertyTable = new HashtableEx();

		graphMOTextEnableChoice = new JCheckBox();
		graphMOTextEnableChoice.addItemListener(this);
		grpahMOTextStaticChoice = new JCheckBox();
		grpahMOTextStaticChoice.addItemListener(this);
		graphMOTextAlignChoice = new JComboBox();
		graphMOTextAlignChoice.setEditable(false);
		graphMOTextAlignChoice.addItemListener(this);
		if (m_GraphType == 6) {
			for (int i = 0; i < GeneralProperty.m_MOAlignDV.length; i++)
				graphMOTextAlignChoice.addItem(GeneralProperty.m_MOAlignDV[i]);
		} else {
			for (int i = 0; i < GeneralProperty.m_VertAlignDV.length; i++)
				graphMOTextAlignChoice
						.addItem(GeneralProperty.m_VertAlignDV[i]);
		}
		graphMOTextButton = new JButton(
				GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		graphMOTextButton.addActionListener(this);
		graphMOTextMaxLenTextField = new JTextField(15);
		// The max-length field's value is only taken when the field fires an action, which
		// actionPerformed handles.
		graphMOTextMaxLenTextField.setDocument(new NumericDocument(false, 2));
		new DocumentHandler(graphMOTextMaxLenTextField);
		graphMOTextMaxLenTextField.addActionListener(this);
		graphMOTextFontButton = new JButton(
				GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		graphMOTextFontButton.addActionListener(this);
		graphMOTextBgVisibleChoice = new JCheckBox();
		graphMOTextBgVisibleChoice.addItemListener(this);
		graphMOTextBgColorButton = new ColorChooser();
		graphMOTextBgColorButton.getColorPalette().setNoColorVisible(false);
		graphMOTextBgColorButton.addPropertyChangeListener(this);
		graphMOTextFrColorButton = new ColorChooser();
		graphMOTextFrColorButton.getColorPalette().setNoColorVisible(false);
		graphMOTextFrColorButton.addPropertyChangeListener(this);
		graphMOBrShButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		graphMOBrShButton.addActionListener(this);

		JPanel p1 = new JPanel();
		p1.setLayout(new ExGridLayout(0, 2, 3, 3));

		p1.add(new JLabel(
				ResourceManager.getString(ResourceManager.GRAPHEX,
						"LABEL_MOUSEOVER_TEXTEFFECT_ENABLE"), JLabel.LEFT));
		p1.add(graphMOTextEnableChoice);
		p1.add(new JLabel(
				ResourceManager.getString(ResourceManager.GRAPHEX,
						"LABEL_MOUSEOVER_STATICTEXT_ENABLE"), JLabel.LEFT));
		p1.add(grpahMOTextStaticChoice);
		// For graph type 54 the alignment label and combo are not added. The combo is still built,
		// and its loaded value is still stored and applied.
		if (m_GraphType != 54) {
		p1.add(new JLabel(ResourceManager.getString(
				19, "LABEL_MOUSEOVER_ALIGN"),
				JLabel.LEFT));
		p1.add(graphMOTextAlignChoice);
		}
		p1.add(new JLabel(ResourceManager.getString(
				19, "LABEL_MOUSEOVER_TEXT"),
				JLabel.LEFT));
		p1.add(graphMOTextButton);
		p1.add(new JLabel(ResourceManager.getString(
				19, "LABEL_MOUSEOVER_MAX_CHAR"),
				JLabel.LEFT));
		p1.add(graphMOTextMaxLenTextField);
		p1.add(new JLabel(ResourceManager.getString(
				19, "LABEL_MOUSEOVER_FONT"),
				JLabel.LEFT));
		p1.add(graphMOTextFontButton);
		p1.add(new JLabel(ResourceManager.getString(
				19, "LABEL_MOUSEOVER_BG_VISIBLE"),
				JLabel.LEFT));
		p1.add(graphMOTextBgVisibleChoice);
		p1.add(new JLabel(ResourceManager.getString(
				19, "LABEL_MOUSEOVER_BG_COLOR"),
				JLabel.LEFT));
		p1.add(graphMOTextBgColorButton);
		p1.add(new JLabel(ResourceManager.getString(
				19, "LABEL_MOUSEOVER_FG_COLOR"),
				JLabel.LEFT));
		p1.add(graphMOTextFrColorButton);
		p1.add(new JLabel(ResourceManager.getString(
				19, "LABEL_MOUSEOVER_BORDER"),
				JLabel.LEFT));
		p1.add(graphMOBrShButton);
		
		parent.add(p1, "Center");
		setLayout(new BorderLayout());
		add(parent, "Center");

		initComponent();
	}

	/**
	 * Applies pending edits. Each key is handled on its own, so the table's unspecified
	 * enumeration order does not matter. Values are cast to the type their setter expects, such as
	 * Boolean for MOTextEnable. The border and shadow fields are then applied and Apply is turned
	 * off.
	 */
	public void okClicked() {
		if (m_Object == null)
			return;

		Enumeration e = m_hLabelPropertyTable.keys();
		int align = 0;
		while (e.hasMoreElements()) {
			Object key = e.nextElement();
			String sKey = String.valueOf(key);
			Object val = m_hLabelPropertyTable.get(key);
			if (sKey.equals("MOTextEnable")) {
				m_Object.setMouseOverTextEnable(((Boolean) val).booleanValue());
			} else if (sKey.equals("SMOTextEnable")) {
				m_Object.setMouseOverStaticTextEnable(((Boolean) val)
						.booleanValue());
			} else if (sKey.equals("MouseOverText")) {
				m_Object.setMouseOverText(val.toString());
			} else if (sKey.equals("MaxTextLength")) {
				try {
					int nMaxLen = ((Integer) val).intValue();
					m_Object.setMouseOverTextMaxLen(nMaxLen);
				} catch (NumberFormatException nfe) {
				}
			} else if (sKey.equals("TextAlignment")) {
				try {
					int nAlign = ((Integer) val).intValue();
					m_Object.setMouseOverTextAlignment(nAlign);
				} catch (NumberFormatException nfe) {
				}
			} else if (sKey.equals("MOFont")) {
				// Font and colour entries are only applied when they hold the expected type, so a
				// null value is skipped.
				if (val instanceof Font)
					m_Object.setMouseOverTextFont((Font) val);
			} else if (sKey.equals("TextForeground")) {
				if (val instanceof Color)
					m_Object.setMouseOverTextForeground((Color) val);
			} else if (sKey.equals("TextBgVisible")) {
				m_Object.setMouseOverTextBackgroundVisible(((Boolean) val)
						.booleanValue());
			} else if (sKey.equals("TextBackground")) {
				if (val instanceof Color)
					m_Object.setMouseOverTextBackground((Color) val);
			}
		} // while

		m_Object.setMouseOverTextBorderStyle(brStyle);
		m_Object.setMouseOverTextBorderWidth(brWidth);
		m_Object.setMouseOverTextBorderColor(brColor);

		m_Object.setMouseOverTextShadowStyle(shStyle);
		m_Object.setMouseOverTextShadowWidth(shWidth);
		m_Object.setMouseOverTextShadowColor(shColor);

		if (m_Parent instanceof GraphCustomizer)
			((GraphCustomizer) m_Parent).setApplyEnabled(false);
	}

	/**
	 * Opens the editor that matches the event source. Each dialog's result is read right after
	 * show() returns; only a non-null font or a reported change is kept.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == graphMOTextFontButton) {
			// With no font yet, the chooser starts from 10-point plain Dialog.
			if (moFont == null)
				moFont = new Font("Dialog", Font.PLAIN, 10);
			FontChooser fc = new FontChooser(
					GraphCustomizer.getParentFrame(this), true, moFont);
			fc.show();
			Font font = fc.GetFont();
			if (font != null) {
				moFont = font;
				setHashTableValues("MOFont", font);
			}
		} else if (e.getSource() == graphMOTextButton) {
			MacroEditor me = new MacroEditor(GraphCustomizer
					.getParentFrame(this), moText, m_Object);

			me.show();
			if (me.isValueChanged()) {
				moText = me.getString();
				setHashTableValues("MouseOverText", moText);
			}
		} else if (e.getSource() == graphMOBrShButton) {
			BorderShadowProperty bs = new BorderShadowProperty(GraphCustomizer
					.getParentFrame(this), true, true);
			bs.setBorder(brStyle, brWidth, brColor);
			bs.setShadow(shStyle, shWidth, shColor);

			bs.show();

			// Border and shadow results go to fields rather than the table, so Apply is enabled
			// here directly instead of through setHashTableValues.
			if (bs.isValueChanged()) {
				brStyle = bs.brStyle;
				brWidth = bs.brWidth;
				brColor = bs.brColor;
				shStyle = bs.shStyle;
				shWidth = bs.shWidth;
				shColor = bs.shColor; // You get Border Shadow property.
				if (m_Parent instanceof GraphCustomizer)
					((GraphCustomizer) m_Parent).setApplyEnabled(true);
			}
		} else if (e.getSource() == graphMOTextMaxLenTextField) {
			// Parses the trimmed text when the field fires an action, so typing 25 stores Integer
			// 25. Empty or non-numeric text throws NumberFormatException and leaves the stored
			// length unchanged.
			try {
				int maxLen = Integer.parseInt(graphMOTextMaxLenTextField
						.getText().trim());
				setHashTableValues("MaxTextLength", new Integer(maxLen));
			} catch (NumberFormatException nfe) {
			}
		}
	}

	public void itemStateChanged(ItemEvent e) {
		Object src = e.getSource();
		if (src == graphMOTextEnableChoice)
			setHashTableValues("MOTextEnable", new Boolean(
					graphMOTextEnableChoice.isSelected()));
		else if (src == grpahMOTextStaticChoice)
			setHashTableValues("SMOTextEnable", new Boolean(
					grpahMOTextStaticChoice.isSelected()));
		else if (src == graphMOTextBgVisibleChoice)
			setHashTableValues("TextBgVisible", new Boolean(
					graphMOTextBgVisibleChoice.isSelected()));
		else if (src == graphMOTextAlignChoice) {
			// Maps the selected display index to its alignment value through the same parallel
			// arrays used in initComponent. A selection change delivers a deselect and a select
			// event. Both read the new index, so the second store finds an equal value and returns
			// early.
			int nSel = graphMOTextAlignChoice.getSelectedIndex();
			int align = 0;
			if (m_GraphType == 6)
				align = GeneralProperty.m_MOAlignAV[nSel];
			else
				align = GeneralProperty.m_VertAlignAV[nSel];
			setHashTableValues("TextAlignment", new Integer(align));
		}
	}

	public void propertyChange(PropertyChangeEvent evt) {
		Object source = evt.getSource();
		if (source == graphMOTextBgColorButton) {
			Color bg = graphMOTextBgColorButton.getColor();
			// Compares against the stored background, which initComponent always sets to a Color,
			// and stores only a different colour. The foreground branch relies on the equality
			// check inside setHashTableValues instead.
			if (!((Color) getHashTableValues("TextBackground")).equals(bg)) {
				setHashTableValues("TextBackground", bg);
			}
		} else if (source == graphMOTextFrColorButton) {
			setHashTableValues("TextForeground", graphMOTextFrColorButton
					.getColor());
		}
	}

	/**
	 * Current mouse-over text, passed to the macro editor and replaced when that editor reports a
	 * change.
	 */
	String moText;

	/**
	 * Current font for the chooser; null is allowed, and actionPerformed then starts from a
	 * default. The border and shadow fields below hold the values edited in the border/shadow
	 * dialog, loaded from the graph and written back by okClicked.
	 */
	Font moFont;
	int brStyle;
	int brWidth;
	Color brColor;

	int shStyle;
	int shWidth;
	Color shColor;

} // MouseOverProperty
