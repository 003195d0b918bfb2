package com.cydevia.util.combobox;

import java.awt.Dimension;

import javax.swing.JComboBox;

public class LineThicknessComboBox extends JComboBox
{
	Integer intArray[]=null;
	/*
	 * Constructor.  Creates a combo box with thicknesses 1 to 10.
	 */
	public LineThicknessComboBox()
	{
		this(10);
	}

	/**
	 * Items are the Integers 1 to nThickness. Zero gives an empty list, and a negative count
	 * throws NegativeArraySizeException.
	 */
	public LineThicknessComboBox(int nThickness)
	{
		int i = 1;
		intArray = new Integer[nThickness];

		for ( i = 1; i <= intArray.length; i++ )
		{
			intArray[i-1] = new Integer(i);
			addItem(intArray[i-1]);
		}

		// The items are drawn as lines by a custom renderer.
		ComboBoxRenderer cbr = new ComboBoxRenderer();
		cbr.setPreferredSize(new Dimension(80,15));
		setRenderer(cbr);
	}
	
	public void setLineThickness(int nThickness)
	{
		// Only 1 to 10 is accepted, whatever count was passed to the constructor. Values outside
		// that range leave the selection unchanged.
		if(nThickness <= 0)
			return;
		if(nThickness > 10)
			return;

		setSelectedItem(new Integer(nThickness));
	}

	public int getLineThickness()
	{
		// Returns 0 when nothing is selected.
		if(getSelectedItem() == null)
			return 0;
		else
			return ((Integer)getSelectedItem()).intValue();
	}

}
