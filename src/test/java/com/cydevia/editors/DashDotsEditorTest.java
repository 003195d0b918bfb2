/*
 * Checks the dash pattern editor and the border editor that uses it. The first test edits the
 * pattern through the JTable inside the custom editor and checks the new value, the listener calls
 * and the Java initialization string. The second test checks that a dashed border's initialization
 * string ends with float literals. table() finds the editor's table by searching the component
 * tree.
 */
package com.cydevia.editors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.Test;

/** The dash pattern editor that the border editor opens. */
public class DashDotsEditorTest
{
	@Test
	public void tableEditOfAnOddPatternReachesTheValueAndItsListeners()
	{
		DashDotsEditor editor = new DashDotsEditor();
		List<Object> changes = new ArrayList<>();
		editor.addPropertyChangeListener(e -> changes.add(editor.getValue()));
		editor.setValue(new float[] { 20, 4, 4 });
		// In the three-element pattern {20, 4, 4}, model cell row 1, column 0 is the element at
		// index 2, as the next assertion shows.
		table((Container) editor.getCustomEditor()).getModel().setValueAt(Float.valueOf(10), 1, 0);
		assertArrayEquals(new float[] { 20, 4, 10 }, (float[]) editor.getValue(), 0f);
		assertEquals(2, changes.size()); // setValue's, then the edit's
		assertEquals("new float[] { 20.0f, 4.0f, 10.0f }", editor.getJavaInitializationString());
	}

	@Test
	public void dashedBorderInitializationStringWritesFloatLiterals()
	{
		JFCBorderEditor editor = new JFCBorderEditor();
		editor.setValue(new DashDotsBorder(Color.black, new float[] {20, 4}));
		assertTrue(editor.getJavaInitializationString().endsWith(",new float[] { 20.0f, 4.0f })"));
	}

	/**
	 * Depth-first search that returns the first JTable under c, or null. When a child container
	 * holds a table, the method calls itself on that child a second time to return the table.
	 */
	static JTable table(Container c)
	{
		for (Component k : c.getComponents())
		{
			if (k instanceof JTable)
				return (JTable) k;
			if (k instanceof Container && table((Container) k) != null)
				return table((Container) k);
		}
		return null;
	}
}
