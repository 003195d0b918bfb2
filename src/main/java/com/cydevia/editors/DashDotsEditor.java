/*
 * Bean property editor for a float dash pattern of alternating lengths and gaps, edited in a Swing
 * panel with a preset combo box, a two-column table, add and remove buttons and a live line
 * preview. The editor and its panel share one float array. setValue hands the array to the panel
 * and refreshes the widgets. Table edits rebuild the array in the panel, repaint the preview and
 * fire a property change, so getValue returns the panel's current array. A flag set during refresh
 * keeps the events that refreshing causes from being handled as user edits.
 */
package com.cydevia.editors;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class DashDotsEditor extends java.beans.PropertyEditorSupport
{
	/**
	 * Created in the field initializer, which runs before the constructor body, so the setValue
	 * call in the constructor can already refresh it; this editor is passed twice and only the
	 * second argument is kept.
	 */
	DashDotsEditorGUI gui = new DashDotsEditorGUI(this, this);
	/**
	* 构造函数：设置初值
	*/
	public DashDotsEditor()
	{
		// Starts with an empty pattern, which the preview draws as a solid line.
		setValue(new float[0]);
	}
	/**
	* 是否支持定制对话框
	*/
	public boolean supportsCustomEditor()
	{
		return true;
	}
	/**
	* 是否可绘制
	*/
	public boolean isPaintable()
	{
		return true;
	}
	/**
	* 显示在缺省属性表中
	*/
	public void paintValue(Graphics g, Rectangle box)
	{
		TextCenterer.centerBoth(g, box, Common.RESOURCE_BUNDLE.getString("Click_Edit"));
	}
	/**
	* 返回定制对话框
	*/
	public Component getCustomEditor()
	{
		return gui;
	}
	/**
	* 从对象设置相应的值，不包括值转换
	*/
	public void setValue(Object value)
	{
		super.setValue(value);
		// The panel holds the given array reference, and refresh rebuilds the table from it; the
		// cast requires a float array.
		gui.m_DashDots = (float[]) value;
		gui.refresh();
	}
	/**
	* 获得相应的值
	*/
	public Object getValue()
	{
		// Returns the panel's array rather than the superclass value, so table edits, which
		// replace that array, show up here.
		return gui.m_DashDots;
	}
	/**
	* 获得Java初始化字符串
	*/
	public String getJavaInitializationString()
	{
		// Example: {20, 4} gives "new float[] { 20.0f, 4.0f }"; an empty array gives "new float[] {
		// }".
		float[] dashdots = (float[]) getValue();
		String result = "new float[] { ";
		for(int i = 0; i < dashdots.length; i++)
		{
			if(i == 0)
				result += String.valueOf(dashdots[i]) + "f";
			else
				result += ", " + String.valueOf(dashdots[i]) + "f";
		}
		return result += " }";
	}
	/**
	* 不支持文本形式，返回null
	*/
	public String getAsText()
	{
		return null;
	}
	/* 定制对话框 */
	static class DashDotsEditorGUI extends javax.swing.JPanel implements java.awt.event.ActionListener,
							   	   javax.swing.event.TableModelListener, javax.swing.event.ChangeListener
	{
		static final long serialVersionUID = -5013599113422990277L;
		private DashDotsEditor m_DashDotsEditor; // 所属的父属性编辑器
		float[] m_DashDots; // 对象的参数值
		private boolean m_bRefreshed; // 是否以刷新界面，由于事件触发时要先在方法中刷新界面而刷新界面又导致新事件的触发
		// 所以需要在判断m_bRefreshed值后才采取相应的动作

		// 界面
		private javax.swing.JLabel m_labelDashDotType; // Dash/Dot type label
		private javax.swing.JComboBox m_comboDashDotType; // Dash/Dot Types combo box
		private javax.swing.table.DefaultTableModel m_tableModel; // Dash/Dot table model
		private javax.swing.JTable m_tableDashDots; // Dash/Dot table control
		private javax.swing.JButton m_buttonAddDash; // add a dash button
		private javax.swing.JButton m_buttonAddDot; // add a dot button
		private javax.swing.JButton m_buttonRemove; // remove a dash button
		private javax.swing.JPanel m_panelPreview; // preview panel
		private javax.swing.JLabel m_labelThickness; // Preview thickness label
		private javax.swing.JSlider m_sliderThickness; // Preview thickness slider

		/**
		* 构造函数：初始化类
		*/
		public DashDotsEditorGUI(DashDotsEditor outerObj, DashDotsEditor _DashDotsEditor) throws NullPointerException
		{
			// m_DashDots stays null until setValue supplies an array, and refresh and preview both
			// need it; the null check throws before any widget is built.
			m_DashDotsEditor = null;
			m_DashDots = null;
			m_bRefreshed = true;
			if(_DashDotsEditor == null)
				throw new NullPointerException();
			m_DashDotsEditor = _DashDotsEditor;
			init();
		}
		/**
		 * get the default size
		 */
		@Override
		public Dimension getPreferredSize()
		{
			return new Dimension(350, 350);
		}
		/* 初始化本类，包括初始化自身变量和准备界面 */
		private void init()
		{
			/* 生成各种界面控制 */
			m_labelDashDotType = new JLabel(Common.RESOURCE_BUNDLE.getString("Dash_Dot_Type")); // Dash/Dot type label
			// The preset order matters: actionPerformed fills the table by index, and refresh and
			// the button enabling treat the last item as the custom pattern.
			m_comboDashDotType = new JComboBox<>(new Object[] {
				Common.RESOURCE_BUNDLE.getString("None"),		// index 0
				Common.RESOURCE_BUNDLE.getString("Dash"),		// index 1
				Common.RESOURCE_BUNDLE.getString("Dots"),		// index 2
				Common.RESOURCE_BUNDLE.getString("Dash_Dots"),	// index 3
				Common.RESOURCE_BUNDLE.getString("Dash_Dot_Dot"), // index 4
				Common.RESOURCE_BUNDLE.getString("Custom") }
			); // Dash/Dot Types combo box
			// Starts with zero rows; reporting Float for every column makes the table edit and
			// render cells as floats, which tableChanged casts back.
			m_tableModel = new javax.swing.table.DefaultTableModel(
								new Object[]{ Common.RESOURCE_BUNDLE.getString("Length"), Common.RESOURCE_BUNDLE.getString("After_Space") },
								0 ) // use float type
							{
								static final long serialVersionUID = 2331228579004537465L;
								@Override @SuppressWarnings("rawtypes")
								public Class getColumnClass(int columnIndex)
								{
									return Float.class;
								}
							};
			m_tableDashDots = new JTable(m_tableModel); // Dash/Dot table control
			// Single selection, so the add buttons insert at one row and Remove deletes one row.
			m_tableDashDots.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
			JScrollPane scrollPane = new JScrollPane(m_tableDashDots);
			m_buttonAddDash = new JButton(Common.RESOURCE_BUNDLE.getString("Add_Dash"));
			m_buttonAddDot = new JButton(Common.RESOURCE_BUNDLE.getString("Add_Dot"));
			m_buttonRemove = new JButton(Common.RESOURCE_BUNDLE.getString("Remove"));
			m_panelPreview = new javax.swing.JPanel() // preview panel
				{
					static final long serialVersionUID = 864304020233288359L;
					@Override
					public void paint(java.awt.Graphics g)
					{
						super.paint(g);
						// Draws the pattern over the normal panel painting; the cast relies on
						// Swing passing a Graphics2D.
						preview((java.awt.Graphics2D) g);
					}
				};
			m_labelThickness = new JLabel(Common.RESOURCE_BUNDLE.getString("Preview_Thickness")); // Preview thickness label
			// Thickness runs from 1 to 100 and starts at 4; it is used only for the preview
			// stroke.
			m_sliderThickness = new javax.swing.JSlider(1, 100, 4); // Preview thickness slider

			/* 事件监听 */
			m_comboDashDotType.addActionListener(this);
			m_tableModel.addTableModelListener(this);
			m_buttonAddDash.addActionListener(this);
			m_buttonAddDot.addActionListener(this);
			m_buttonRemove.addActionListener(this);
			m_sliderThickness.addChangeListener(this);

			/* 将上述控制加入到本控制中 */
			m_labelDashDotType.setBounds(10, 10, 100, 20);
			m_comboDashDotType.setBounds(120, 10, 100, 20);
			scrollPane.setBounds(10, 40, 210, 150);
			m_buttonAddDash.setBounds(240, 40, 100, 20);
			m_buttonAddDot.setBounds(240, 70, 100, 20);
			m_buttonRemove.setBounds(240, 100, 100, 20);
			m_labelThickness.setBounds(10, 200, 110, 20);
			m_sliderThickness.setBounds(130, 200, 90, 20);
			m_panelPreview.setBounds(10, 230, 210, 100);
			// With a null layout each control keeps the bounds set above, inside the 350 by 350
			// preferred size.
			setLayout(null);
			add(m_labelDashDotType);
			add(m_comboDashDotType);
			add(scrollPane);
			add(m_buttonAddDash);
			add(m_buttonAddDot);
			add(m_buttonRemove);
			add(m_labelThickness);
			add(m_sliderThickness);
			add(m_panelPreview);
			// 到此初始化控制
		}
		/* 重新定位界面上控制上的值 */
		protected void refresh()
		{
			// 界面刷新中不进行后续事件处理
			m_bRefreshed = false;
			// 选择自定义类型，并按当前数值重建表格
			m_comboDashDotType.setSelectedIndex(m_comboDashDotType.getItemCount()-1);
			// Selecting the custom item fires actionPerformed, which returns at once because the
			// flag is false, so the table is not replaced by a preset.
			m_buttonAddDash.setEnabled(true);
			m_buttonAddDot.setEnabled(true);
			m_buttonRemove.setEnabled(true);
			m_tableModel.setRowCount(0);
			// Pairs consecutive entries into rows: i advances once inside the body and once in the
			// loop header. Example: {20, 4, 4} gives rows (20, 4) and (4, empty). The row events
			// are ignored here, so the array is not rebuilt from the table.
			for(int i=0;i<m_DashDots.length;i++)
			{
				Object[] row = new Object[2];
				row[0] = new Float(m_DashDots[i++]);
				if(i<m_DashDots.length)
					row[1] = new Float(m_DashDots[i]);
				m_tableModel.addRow(row);
			}
			// 刷新界面结束，恢复事件处理
			m_bRefreshed = true;
			m_panelPreview.repaint();
		}
		/* 重新绘制预览界面图 */
		protected void preview(java.awt.Graphics2D g)
		{
			java.awt.Stroke oldStroke = g.getStroke();
			// BasicStroke rejects a zero-length dash array, so an empty pattern is drawn with a
			// null dash, which gives a solid line.
			if(m_DashDots.length == 0)
				g.setStroke(new java.awt.BasicStroke( ((float) m_sliderThickness.getValue()) , java.awt.BasicStroke.CAP_BUTT, java.awt.BasicStroke.JOIN_MITER, 10f, null, 0));
			else
			{
				// An array that BasicStroke rejects is also drawn as a solid line.
				try
				{
					g.setStroke(new java.awt.BasicStroke( ((float) m_sliderThickness.getValue()) , java.awt.BasicStroke.CAP_BUTT, java.awt.BasicStroke.JOIN_MITER, 10f, m_DashDots, 0));
				}
				catch(IllegalArgumentException e)
				{
					g.setStroke(new java.awt.BasicStroke( ((float) m_sliderThickness.getValue()) , java.awt.BasicStroke.CAP_BUTT, java.awt.BasicStroke.JOIN_MITER, 10f, null, 0));
				}
			}
			// A horizontal line across the preview at y 50; the old stroke is put back afterwards
			// so later painting is unaffected.
			g.drawLine( 10, 50, 210, 50 );
			g.setStroke(oldStroke);
		}
		/* 处理各个按钮点击事件 */
		public void actionPerformed(java.awt.event.ActionEvent ae)
		{
			if(m_bRefreshed == false)
				return;
			Object source = ae.getSource();
			if(source == m_comboDashDotType) // dash/dot列表类型变更
			{
				int selected = m_comboDashDotType.getSelectedIndex();
				if(selected == -1)
					return;
				// Each preset replaces all rows. Example: index 3 adds (20, 4) then (4, 4); index
				// 4 adds (20, 4), (4, 4), (4, 4); index 0 leaves the table empty. Every row change
				// fires tableChanged, so the array and the property follow each step.
				m_tableModel.setRowCount(0);
				if(selected == 1 || selected == 3 || selected == 4)
					m_tableModel.addRow(new Object[] { new Float(20), new Float(4) });
				if(selected == 2 || selected == 3 || selected == 4)
					m_tableModel.addRow(new Object[] { new Float(4), new Float(4) });
				if(selected == 4)
					m_tableModel.addRow(new Object[] { new Float(4), new Float(4) });
				// The editing buttons work only for the last, custom item; picking a preset
				// disables them.
				boolean bEnabled = (selected)==m_comboDashDotType.getItemCount()-1;
				m_buttonAddDash.setEnabled(bEnabled);
				m_buttonAddDot.setEnabled(bEnabled);
				m_buttonRemove.setEnabled(bEnabled);
			}
			else if(source == m_buttonAddDash) // 加Dash
			{
				int selected = m_tableDashDots.getSelectedRow();
				// With no selection the new row is appended; otherwise it goes before the selected
				// row and pushes that row down.
				if(selected == -1)
					selected = m_tableDashDots.getRowCount();
				m_tableModel.insertRow(selected, new Object[] { new Float(20), new Float(4) });
			}
			else if(source == m_buttonAddDot) // 加Dot
			{
				int selected = m_tableDashDots.getSelectedRow();
				if(selected == -1)
					selected = m_tableDashDots.getRowCount();
				m_tableModel.insertRow(selected, new Object[] { new Float(4), new Float(4) });
			}
			else if(source == m_buttonRemove) // 删除一个Dash/Dot
			{
				int selected = m_tableDashDots.getSelectedRow();
				// Does nothing when no row is selected.
				if(selected != -1)
					m_tableModel.removeRow(selected);
			}
		}
		/* 处理表格数据变更事件 */
		public void tableChanged(javax.swing.event.TableModelEvent tme)
		{
			if(m_bRefreshed == false)
				return;
			if(tme.getSource() == m_tableModel)
			{
				Object row = null, col = null;
				// Each row gives two floats, length then space, so 3 rows give an array of 6; an
				// empty last space is left out.
				int count = m_tableModel.getRowCount()*2;
				// Only the last row's space is checked for being empty. Example: rows (20, 4) and
				// (4, empty) give count 3 and the array {20, 4, 4}; the loop then skips the
				// missing slot.
				if(count > 0 && m_tableModel.getValueAt(count/2 - 1, 1) == null)
					count--;
				m_DashDots = new float[count];
				for(int i=0;i<m_tableModel.getRowCount();i++)
				{
					Object value = m_tableModel.getValueAt(i, 0);
					m_DashDots[i*2 + 0] = ((Float) value).floatValue();
					value = m_tableModel.getValueAt(i, 1);
					if(value != null)
						m_DashDots[i*2 + 1] = ((Float) value).floatValue();
				}
				m_panelPreview.repaint();
				// Notifies the property listeners; getValue now returns the new array.
				m_DashDotsEditor.firePropertyChange();
			}
		}
		/* 厚度变化事件 */
		public void stateChanged(javax.swing.event.ChangeEvent ce)
		{
			if(m_bRefreshed == false)
				return;
			if(ce.getSource() == m_sliderThickness)
			{
				// Thickness affects only the preview, so the array and the property are left as
				// they are.
				m_panelPreview.repaint();
			}
		}
	}
}
