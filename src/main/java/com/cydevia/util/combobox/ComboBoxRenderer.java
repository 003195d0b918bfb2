package com.cydevia.util.combobox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renders each Integer item as a black bar of that many pixels in height instead of as text.
 */
class ComboBoxRenderer extends JLabel implements ListCellRenderer
{
	private Font uhOhFont;
	private int thickness;
	
	public ComboBoxRenderer()
	{
		setOpaque(true);
		setHorizontalAlignment(CENTER);
		setVerticalAlignment(CENTER);
	}
	
	/*
	 * Stores the line thickness of the given value and sets
	 * the colors according to the selection state.
	 */
	public Component getListCellRendererComponent(
									   JList list,
									   Object value,
									   int index,
									   boolean isSelected,
									   boolean cellHasFocus)
	{
		// the value is the line thickness
		thickness = ((Integer)value).intValue();
		
		// Only the background colours are visible; the bar itself is always painted black.
		if(isSelected)
		{
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
		}
		else
		{
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}

		// One instance serves every cell. paintComponent uses the thickness from the most recent
		// call.
		return this;
	}
	
	// Draws a black line of the current thickness, centered vertically.
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Dimension size = getSize();

		int x = 10;
		// Centres the bar vertically, e.g. height 15 and thickness 4 give y = 5. The width leaves
		// a 10-pixel left margin and a 15-pixel right margin.
		int y = (size.height - thickness) / 2;
		int width = size.width - 25;
		int height = thickness;
		g.setColor(Color.black);
		g.fillRect(x, y, width, height);
	}
}
