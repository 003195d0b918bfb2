/*
 * Paints ShadedBorder and MultiLinesBorder onto BufferedImages, reads back pixels and insets, and
 * drives the custom editor panel of MultiLinesEditor.
 */
package com.cydevia.editors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import org.junit.Test;

/** The borders the border editor builds, and the line pattern editor. */
public class BordersTest
{
	@Test
	public void shadeIsPaintedInsideItsBoxAndInsetsStartAfresh()
	{
		// A new TYPE_INT_RGB image starts black, so any red pixel comes from the border.
		BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
		// drawn at 10,10 as the inner border of a compound border is
		new ShadedBorder(null, Color.red, 4, ShadedBorder.BOTTOM_RIGHT).paintBorder(new JPanel(), image.getGraphics(), 10, 10, 40, 40);
		// The box covers 10 to 49 on each axis, so a 4-pixel bottom-right shade fills 46 to 49; y
		// 47 and x 47 fall inside it only if the x,y offset is applied.
		assertEquals(Color.red.getRGB(), image.getRGB(30, 47));
		assertEquals(Color.red.getRGB(), image.getRGB(47, 30));
		Insets reused = new Insets(3, 3, 3, 3);
		// The call fills the Insets passed in, so starting from all 3s shows every field is
		// overwritten: 0, 0, 4, 4.
		new ShadedBorder(null, Color.red, 4, ShadedBorder.BOTTOM_RIGHT).getBorderInsets(new JPanel(), reused);
		assertEquals(new Insets(0, 0, 4, 4), reused);
	}

	@Test(timeout = 10000)
	public void linesWithNoWidthEndThePainting()
	{
		Graphics g = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB).getGraphics();
		// All line widths are zero; the timeout turns a painting loop that never ends into a
		// failure.
		new MultiLinesBorder(new LineBorder(Color.black), 5, new int[] {0, 0}).paintBorder(new JPanel(), g, 0, 0, 60, 60);
	}

	@Test
	public void customLinesAfterAPresetAreEditedAndReported()
	{
		MultiLinesEditor editor = new MultiLinesEditor();
		List<Object> reported = new ArrayList<>();
		editor.addPropertyChangeListener(e -> reported.add(editor.getValue()));
		((JComboBox) find((Container) editor.getCustomEditor(), JComboBox.class)).setSelectedIndex(1);
		// The second preset is chosen in the first combo box, and a custom three-value pattern is
		// set after it.
		editor.setValue(new int[] {8, 4, 4});
		JButton add = (JButton) find((Container) editor.getCustomEditor(), JButton.class);
		assertTrue(add.isEnabled());
		add.doClick();
		// Add appends three values, 0, 4 and 4, after the existing 8, 4, 4.
		assertArrayEquals(new int[] {8, 4, 4, 0, 4, 4}, (int[]) editor.getValue());
		// The listener records the value at each change, so this shows the Add click fired a
		// property change with the new array.
		assertTrue(reported.contains(editor.getValue()));
	}

	/** The first component of the type (the Add button comes before Remove). */
	static Component find(Container c, Class<?> type)
	{
		// Searches only direct children, not nested containers; null comes back if none matches.
		for (Component k : c.getComponents())
			if (type.isInstance(k))
				return k;
		return null;
	}
}
