/*
 * Property editor for an int[] of alternating line widths and spaces, the layout MultiLinesBorder
 * reads. The value lives in the nested panel's m_Lines. setValue stores the array there and
 * rebuilds the panel, getValue reads it back, and any table edit rebuilds m_Lines and fires a
 * property change. The panel offers presets in a combo box, a two-column table of width and
 * space-after, add and remove buttons, and a drawn preview. While refresh repopulates the
 * controls, the m_bRefreshed flag mutes the listeners so they don't rewrite the array.
 */
package com.cydevia.editors;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyEditorSupport;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * PropertyEditor for Multiple lines style.
 * 
 * @see javax.swing.border.LineBorder
 * @see java.beans.PropertyEditor
 * @see java.beans.PropertyEditorManager
 */
public class MultiLinesEditor extends PropertyEditorSupport
{
	/**
	 * Created before the first setValue, which writes straight into it.
	 */
	MultiLinesEditorGUI gui;

	public MultiLinesEditor()
	{
		gui = new MultiLinesEditorGUI(this, this);
		setValue(new int[] {});
	}

	@Override
	public boolean supportsCustomEditor()
	{
		return true;
	}

	@Override
	public boolean isPaintable()
	{
		return true;
	}

	@Override
	public void paintValue(Graphics g, Rectangle rectangle)
	{
		// The value itself is not drawn; only a localized prompt, centered in the given area.
		TextCenterer
			.centerBoth(g, rectangle, Common.RESOURCE_BUNDLE.getString("Click_Edit"));
	}

	@Override
	public Component getCustomEditor()
	{
		return gui;
	}

	@Override
	public void setValue(Object object)
	{
		// After the superclass stores the value and notifies listeners, the array goes to the
		// panel; anything but an int[] fails the cast.
		super.setValue(object);
		gui.m_Lines = (int[]) object;
		gui.refresh();
	}

	@Override
	public Object getValue()
	{
		// Reads the panel's array, so edits made in the table are returned even though they never
		// pass through setValue.
		return gui.m_Lines;
	}

	@Override
	public String getJavaInitializationString()
	{
		// Emits Java source; for example, {4, 2, 4} gives "new int[] { 4, 2, 4 }".
		int[] lines = (int[]) getValue();
		String init = "new int[] { ";

		for (int i = 0; i < lines.length; ++i)
		{
			if (i == 0)
			{
				init = init + String.valueOf(lines[i]);
			}
			else
			{
				init = init + ", " + String.valueOf(lines[i]);
			}
		}
		init = init + " }";
		return init;

	}

	@Override
	public String getAsText()
	{
		// Null tells callers the value has no text form, so only the custom editor can change it.
		return null;
	}

	static class MultiLinesEditorGUI extends JPanel implements ActionListener, TableModelListener
	{
		static final long serialVersionUID = -3035242511307426618L;

		private MultiLinesEditor m_MultiLinesEditor;
		int[] m_Lines;
		/**
		 * False only while refresh fills the controls, so that listener callbacks ignore those
		 * changes.
		 */
		private boolean m_bRefreshed;

		private JLabel m_labelLinesType;
		private JComboBox m_comboLinesType;
		private DefaultTableModel m_tableModel;
		private JTable m_tableLines;
		private JButton m_buttonAdd;
		private JButton m_buttonRemove;
		private JPanel m_panelPreview;

		public MultiLinesEditorGUI(MultiLinesEditor source, MultiLinesEditor editor) throws NullPointerException
		{
			super();
			m_MultiLinesEditor = null;
			m_Lines = null;
			m_bRefreshed = true;

			if (editor == null)
			{
				throw new NullPointerException();
			}
			m_MultiLinesEditor = editor;
			init();
		}

		@Override
		public Dimension getPreferredSize()
		{
			return new Dimension(350, 350);
		}

		private void init()
		{
			m_labelLinesType = new JLabel(Common.RESOURCE_BUNDLE.getString("Lines_Type"));
			// Item order is relied on: actionPerformed maps indices 1 to 4 to presets and treats
			// the last item as Custom.
			m_comboLinesType = new JComboBox(new Object[] {
				Common.RESOURCE_BUNDLE.getString("None"),
				Common.RESOURCE_BUNDLE.getString("Double"),
				Common.RESOURCE_BUNDLE.getString("Upper_Weight_Double"),
				Common.RESOURCE_BUNDLE.getString("Lower_Weight_Double"),
				Common.RESOURCE_BUNDLE.getString("Center_Weight_Tripple"),
				Common.RESOURCE_BUNDLE.getString("Custom") });

			m_tableModel = new DefaultTableModel(new Object[] {
				Common.RESOURCE_BUNDLE.getString("Thickness"),
				Common.RESOURCE_BUNDLE.getString("After_Space") }, 0)
			{
				static final long serialVersionUID = 8395833507996599105L;

				// Every column reports Integer, so cells are edited as integers and tableChanged
				// can cast them. The class is looked up once and cached in the outer static field.
				@Override
				public Class getColumnClass(int column)
				{
					if (integerClass == null)
					{
						integerClass = loadClass("java.lang.Integer");
					}
					return integerClass;
				}
			};
			m_tableLines = new JTable(m_tableModel);
			m_tableLines.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			JScrollPane scroller = new JScrollPane(m_tableLines);
			m_buttonAdd = new JButton(Common.RESOURCE_BUNDLE.getString("Add"));
			m_buttonRemove = new JButton(Common.RESOURCE_BUNDLE.getString("Remove"));
			m_panelPreview = new JPanel()
			{
				static final long serialVersionUID = -2313705398621484907L;

				@Override
				public void paint(Graphics g)
				{
					super.paint(g);
					// The line preview is drawn over the panel's normal painting.
					preview((Graphics2D) g);
				}
			};

			m_comboLinesType.addActionListener(this);
			m_tableModel.addTableModelListener(this);
			m_buttonAdd.addActionListener(this);
			m_buttonRemove.addActionListener(this);

			m_labelLinesType.setBounds(10, 10, 100, 20);
			m_comboLinesType.setBounds(120, 10, 100, 20);
			scroller.setBounds(10, 40, 210, 150);
			m_buttonAdd.setBounds(240, 40, 100, 20);
			m_buttonRemove.setBounds(240, 70, 100, 20);
			m_panelPreview.setBounds(10, 230, 210, 100);
			this.setLayout(null);
			this.add(m_labelLinesType);
			this.add(m_comboLinesType);
			this.add(scroller);
			this.add(m_buttonAdd);
			this.add(m_buttonRemove);
			this.add(m_panelPreview);
		}

		protected void refresh()
		{
			// Muting listeners here stops the combo selection and row changes below from
			// rebuilding m_Lines while it is being read.
			m_bRefreshed = false;

			// refresh combo box
			m_comboLinesType.setSelectedIndex(m_comboLinesType.getItemCount() - 1);
			m_buttonAdd.setEnabled(true);
			m_buttonRemove.setEnabled(true);

			// refresh table
			m_tableModel.setRowCount(0);
			// Pairs up entries; {4, 2, 4} becomes rows (4, 2) and (4, empty), because i also
			// advances inside the body.
			for (int i = 0; i < m_Lines.length; ++i)
			{
				Object[] objs = new Object[2];
				objs[0] = new Integer(m_Lines[i++]);
				if (i < m_Lines.length)
				{
					objs[1] = new Integer(m_Lines[i]);
				}
				m_tableModel.addRow(objs);
			}
			// Turned back on only after the table is filled, so m_Lines still holds the exact
			// array passed to setValue.
			m_bRefreshed = true;

			// refresh drawing
			m_panelPreview.repaint();
		}

		protected void preview(Graphics2D g)
		{
			Stroke saveStroke = g.getStroke();

			int drawY = 10;
			for (int i = 0; i < m_Lines.length; ++i)
			{
				g.setStroke(new BasicStroke(m_Lines[i]));
				// A stroke is centered on its path, so shifting by half the width puts the line's
				// top edge at drawY; width 8 at drawY 10 covers y 10 to 18.
				g.drawLine(10 + m_Lines[i] / 2, drawY + m_Lines[i] / 2, 210, drawY + m_Lines[i] / 2);
				// Moves down by the width, then by the space that follows it when there is one.
				drawY += m_Lines[i++];
				if (i < m_Lines.length)
				{
					drawY += m_Lines[i];
				}
			}

			g.setStroke(saveStroke);
		}

		@Override
		public void actionPerformed(ActionEvent event)
		{
			if (!m_bRefreshed)
			{
				return;
			}

			Object item = event.getSource();

			if (item == m_comboLinesType)
			{
				int index = m_comboLinesType.getSelectedIndex();
				// Index -1 means no item is selected.
				if (index == -1)
				{
					return;
				}

				// Refresh the table
				m_tableModel.setRowCount(0);
				if (index == 1)
				{ // Double
					m_tableModel.addRow(new Object[] {
						new Integer(4),
						new Integer(4) });
					m_tableModel.addRow(new Object[] {
						new Integer(4),
						new Integer(4) });
				}
				else if (index == 2)
				{ // Upper Weight Double
					m_tableModel.addRow(new Object[] {
						new Integer(8),
						new Integer(4) });
					m_tableModel.addRow(new Object[] {
						new Integer(4),
						new Integer(4) });
				}
				else if (index == 3)
				{ // Lower Weight Double
					m_tableModel.addRow(new Object[] {
						new Integer(4),
						new Integer(4) });
					m_tableModel.addRow(new Object[] {
						new Integer(8),
						new Integer(4) });
				}
				else if (index == 4)
				{ // Center Weight Triple
					m_tableModel.addRow(new Object[] {
						new Integer(4),
						new Integer(4) });
					m_tableModel.addRow(new Object[] {
						new Integer(8),
						new Integer(4) });
					m_tableModel.addRow(new Object[] {
						new Integer(4),
						new Integer(4) });
				}
				// Rows can be added or removed by hand only under Custom.
				boolean bEnabled = (index == m_comboLinesType.getItemCount() - 1);
				m_buttonAdd.setEnabled(bEnabled);
				m_buttonRemove.setEnabled(bEnabled);
			}
			else if (item == m_buttonAdd)
			{
				// Inserts above the selected row, or appends when no row is selected.
				int index = m_tableLines.getSelectedRow();
				if (index == -1)
				{
					index = m_tableLines.getRowCount();
				}

				m_tableModel.insertRow(index, new Object[] {
					new Integer(4),
					new Integer(4) });
			}
			else if (item == m_buttonRemove)
			{
				int index = m_tableLines.getSelectedRow();
				if (index == -1)
				{
					return;
				}

				m_tableModel.removeRow(index);
			}
		}

		@Override
		public void tableChanged(TableModelEvent event)
		{
			if (!m_bRefreshed)
			{
				return;
			}
			if (event.getSource() == m_tableModel)
			{
				Object valueItem = null;

				// refresh table value
				m_Lines = new int[m_tableModel.getRowCount() * 2];
				for (int i = 0; i < m_tableModel.getRowCount(); ++i)
				{
					valueItem = m_tableModel.getValueAt(i, 0);
					m_Lines[(i * 2) + 0] = (valueItem == null) ? 0 : (Integer) valueItem;

					valueItem = m_tableModel.getValueAt(i, 1);
					m_Lines[(i * 2) + 1] = (valueItem == null) ? 0 : (Integer) valueItem;
				}
				m_panelPreview.repaint();
				// Notifies the editor's listeners; getValue now returns the new array.
				m_MultiLinesEditor.firePropertyChange();
			}
		}
	}

	static Class integerClass;
	
	/**
	 * Turns a missing class into an unchecked NoClassDefFoundError.
	 */
	static Class loadClass(String targetClass)
	{
		try
		{
			return Class.forName(targetClass);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}	
}
