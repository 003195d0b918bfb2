/*
 * Builds a Swing panel that edits the graph area of a GraphPanel: whether its background is
 * visible, its background color, and its gradient settings. The constructor first builds the
 * controls in init, then loads the object's current values in initComponent. Listeners stage
 * background edits in a keyed table. Gradient edits are held in five fields, filled from a modal
 * dialog. okClicked writes both back to the GraphPanel. Staging a changed value enables the parent
 * customizer's Apply button, and loading or committing values disables it.
 */
package com.cydevia.graphx;

import com.cydevia.common.HashtableEx;
import com.cydevia.common.ResourceManager;
import com.cydevia.editors.ColorChooser;
import com.cydevia.editors.ExGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * This class provides background changing generally
 */

public class GraphAreaProperty extends JPanel implements ActionListener,
		PropertyChangeListener, ItemListener {

	static final long serialVersionUID = 5015150594811686646L;

	/**
	 * Staged gradient settings, kept apart from the table; they are loaded in initComponent,
	 * replaced by the gradient dialog and written back in okClicked.
	 */
	boolean graphAreaGrVisible;
	int graphAreaGrStyle;
	int graphAreaGrAngle;
	int graphAreaGrExtent;
	Color graphAreaGrColor;

	JCheckBox graphAreaBgVisibleChoice;
	ColorChooser graphAreaBgColorButton;
	JButton graphAreaGrButton;

	JPanel m_Parent;
	GraphPanel m_Object;

	/**
	 * Staged background edits: "BackgroundVisible" maps to a Boolean and "BackgroundColor" to a
	 * Color; okClicked acts on no other keys.
	 */
	protected HashtableEx m_hLabelPropertyTable;

	public GraphAreaProperty(JPanel parent, GraphPanel object) {

		m_Object = object;
		m_Parent = parent;

		// init must run first, because initComponent sets values on the controls it creates.
		init();// initialize customizer
		initComponent();
	}

	public void init() {
		JPanel topPanel;

		topPanel = new JPanel() {
			static final long serialVersionUID = -8722101095418781975L;

			// Gives a fixed 10-pixel margin on every side inside the black line border.
			public Insets getInsets() {
				return new Insets(10, 10, 10, 10);
			}
		};
		topPanel.setLayout(new BorderLayout(3, 3));
		topPanel.setBorder(BorderFactory.createLineBorder(Color.black));

		m_hLabelPropertyTable = new HashtableEx();

		graphAreaBgVisibleChoice = new JCheckBox();
		graphAreaBgVisibleChoice.addItemListener(this);

		graphAreaBgColorButton = new ColorChooser();
		graphAreaBgColorButton.getColorPalette().setNoColorVisible(false);
		graphAreaBgColorButton.addPropertyChangeListener(this);

		graphAreaGrButton = new JButton(
				GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		graphAreaGrButton.addActionListener(this);
		// The parent must also implement KeyListener, or this cast throws ClassCastException while
		// the panel is being built.
		graphAreaGrButton.addKeyListener((KeyListener) m_Parent);

		JPanel pTemp = new JPanel();
		// Two columns, so each row pairs a label with its control.
		pTemp.setLayout(new ExGridLayout(0, 2, 3, 3));
		pTemp.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,
				"LABEL_GRAPHAREA_BG_VISIBLE"), SwingConstants.LEFT));
		pTemp.add(graphAreaBgVisibleChoice);

		pTemp.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,
				"LABEL_GRAPHAREA_BG_COLOR"), SwingConstants.LEFT));
		pTemp.add(graphAreaBgColorButton);

		pTemp.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,
				"LABEL_GRAPHAREA_GRADIENT"), SwingConstants.LEFT));
		pTemp.add(graphAreaGrButton);

		topPanel.add(pTemp);

		setLayout(new BorderLayout());
		add(topPanel, BorderLayout.CENTER);
	}

	public void initComponent() {
		// With no object, the controls keep their defaults and nothing is staged.
		if (m_Object == null) {
			return;
		}

		boolean visible = m_Object.getGraphAreaBackgroundVisible();
		graphAreaBgVisibleChoice.setSelected(visible);
		setHashTableValues("BackgroundVisible", new Boolean(visible)); // Boolean
		// value!!!!
		Color c = m_Object.getGraphAreaBackground();
		// A missing background color is shown and staged as white.
		if (c == null) {
			c = Color.white;
		}
		setHashTableValues("BackgroundColor", c);
		// The listener is detached around setColor so that setting the color from code is not
		// handled as a user edit.
		graphAreaBgColorButton.removePropertyChangeListener(this);
		graphAreaBgColorButton.setColor(c);
		graphAreaBgColorButton.addPropertyChangeListener(this);

		graphAreaGrVisible = m_Object.getGraphAreaGradientVisible();
		graphAreaGrStyle = m_Object.getGraphAreaGradientMode();
		graphAreaGrAngle = m_Object.getGraphAreaGradientAngle();
		graphAreaGrExtent = m_Object.getGraphAreaGradientExtent();
		graphAreaGrColor = m_Object.getGraphAreaGradientColor();
		if (graphAreaGrColor == null) {
			graphAreaGrColor = Color.white;
		}

		// The staging calls above may have enabled Apply; freshly loaded values are not a pending
		// change, so it is disabled again.
		if (m_Parent instanceof GraphCustomizer) {
			((GraphCustomizer) m_Parent).setApplyEnabled(false);
		}
	}

	public void okClicked() {
		if (m_Object == null) {
			return;
		}

		Object key = null;
		// Walks every staged entry; keys other than the two known ones are ignored.
		Enumeration e = m_hLabelPropertyTable.keys();
		int graphIndex = 0;
		while (e.hasMoreElements()) {
			key = e.nextElement();
			String str = String.valueOf(key);
			Object value = m_hLabelPropertyTable.get(key);
			if (str.equals("BackgroundVisible")) {
				// Expects a Boolean here; any other type throws ClassCastException.
				m_Object.setGraphAreaBackgroundVisible(((Boolean) value)
						.booleanValue());
			} else if (str.equals("BackgroundColor")) {
				// A value that is not a Color leaves the object's background unchanged.
				if (value instanceof Color) {
					m_Object.setGraphAreaBackground((Color) value);
				}
			}
		}

		m_Object.setGraphAreaGradientVisible(graphAreaGrVisible);
		m_Object.setGraphAreaGradientMode(graphAreaGrStyle);
		m_Object.setGraphAreaGradientAngle(graphAreaGrAngle);
		// The extent is clamped to at least 2, and the staged field keeps the clamped value; for
		// example, 0 is sent as 2.
		if (graphAreaGrExtent < 2)
			graphAreaGrExtent = 2;
		m_Object.setGraphAreaGradientExtent(graphAreaGrExtent);
		m_Object.setGraphAreaGradientColor(graphAreaGrColor);

		if (m_Parent instanceof GraphCustomizer) {
			((GraphCustomizer) m_Parent).setApplyEnabled(false);
		}

		e = null;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == graphAreaGrButton) {
			GradientDialog gd = new GradientDialog(GraphCustomizer
					.getParentFrame(this), ResourceManager.getString(ResourceManager.GRAPHEX,
					"LABEL_GRADIENT_DIALOG_TITLE"), true);
			// The dialog starts from the last accepted values, so repeated edits build on each
			// other.
			gd.initComponents(graphAreaGrVisible, graphAreaGrStyle,
					graphAreaGrAngle, graphAreaGrExtent, graphAreaGrColor);
			gd.show(); // it's modal
			// If the dialog is cancelled, the staged fields and the Apply state stay as they were.
			if (gd.isOkClicked()) {
				graphAreaGrVisible = gd.grVisible;
				graphAreaGrStyle = gd.grStyle;
				graphAreaGrAngle = gd.grAngle;
				graphAreaGrExtent = gd.grExtent;
				graphAreaGrColor = gd.grColor;

				if (m_Parent instanceof GraphCustomizer) {
					((GraphCustomizer) m_Parent).setApplyEnabled(true);
				}
			}
		}
	}

	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == graphAreaBgVisibleChoice) {
			setHashTableValues("BackgroundVisible", new Boolean(
					graphAreaBgVisibleChoice.isSelected()));
		}
	}

	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getSource() == graphAreaBgColorButton) {
			setHashTableValues("BackgroundColor", graphAreaBgColorButton
					.getColor());
		}
	}

	public void setHashTableValues(String key, Object value) {

		Object ref;
		ref = getHashTableValues(key);

		// A value equal to the one already staged is dropped, so choosing the same color again
		// does not enable Apply; Hashtable values are always replaced.
		if (ref != null && value != null && ref.equals(value)
				&& !(ref instanceof Hashtable)) {
			return;
		}

		// The table is created on first use if it is missing.
		if (m_hLabelPropertyTable == null) {
			m_hLabelPropertyTable = new HashtableEx();
		}

		if (m_Parent instanceof GraphCustomizer) {
			((GraphCustomizer) m_Parent).setApplyEnabled(true);
		}

		m_hLabelPropertyTable.put(key, value);

	}

	public Object getHashTableValues(String key) {
		if (m_hLabelPropertyTable == null) {
			return null;
		} else {
			return m_hLabelPropertyTable.get(key);
		}
	}

	/**
	 * Unlike getHashTableValues, this also returns null for a null key rather than passing it to
	 * the table.
	 */
	public Object getHashTableValue(String key) {
		if (m_hLabelPropertyTable != null && key != null) {
			return m_hLabelPropertyTable.get(key);
		} else {
			return null;
		}
	}

	/**
	 * Assumes the table already exists.
	 */
	protected void removeEntryFromHashtable(Object key) {
		m_hLabelPropertyTable.remove(key);
	}
}
