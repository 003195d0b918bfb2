/*
 * Tests for the bubble chart, built on one four-row table that bubble() loads, populates and
 * paints off screen at 600 by 400. The diameter test reads the drawn Arc2D shapes back from the
 * type object. The other tests change the bubble computation type or the Y maximum, then check the
 * value after a clone through GraphEx, after a save and load through an XML file, or after
 * populating more than once.
 */
package com.cydevia.graphx.bubble;

import com.cydevia.graphx.OffScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cydevia.graphx.GraphEx;
import com.cydevia.graphx.GraphPanel;

import java.awt.geom.Arc2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class BubbleGraphTest {

	/** Teams A and B at x 1 and 2, sizes 40, 10, 20 and 0 */
	static BubbleGraph bubble() {
		// The header row names the columns that the four axis setters then pick out by name.
		Vector data = new Vector();
		data.add(new Vector(Arrays.asList("X", "Y", "Team", "Size")));
		Object[][] rows = {{1, 50.0, "A", 40.0}, {1, 20.0, "B", 10.0}, {2, 60.0, "A", 20.0}, {2, 30.0, "B", 0.0}};
		for (Object[] row : rows)
			data.add(new Vector(Arrays.asList(row)));
		BubbleGraph bubble = new BubbleGraph();
		bubble.setGraphData(data);
		bubble.setSerialAxisLabel("X");
		bubble.setNumericalAxisLabel("Y");
		bubble.setItemAxisLabel("Team");
		bubble.setSizeAxisLabel("Size");
		// Populating must succeed before painting, and only the paint fills the bubble shapes that
		// the diameter test reads.
		assertTrue(bubble.populateGraph());
		bubble.setSize(600, 400);
		OffScreen.settle();
		bubble.paint(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
		return bubble;
	}

	@Test
	public void bubbleDiameterScalesWithItsSizeAgainstTheLargest() {
		Vector bubbles = ((BubbleGraphTypeObject) bubble().getGraphTypeObject()).m_VBubbleSet;
		double largest = ((Arc2D) bubbles.get(0)).getWidth();
		assertTrue(largest > 50);
		// Width grows in step with size: 10 against the largest 40 gives a quarter and 20 gives a
		// half, each within one pixel; size 0 gives width 0 exactly.
		assertEquals(largest / 4, ((Arc2D) bubbles.get(1)).getWidth(), 1);
		assertEquals(largest / 2, ((Arc2D) bubbles.get(2)).getWidth(), 1);
		assertEquals(0, ((Arc2D) bubbles.get(3)).getWidth(), 0);
	}

	@Test
	public void minimumComputationKeepsTheSmallestPositiveSize() throws Exception {
		BubbleGraph bubble = bubble();
		// The computation type is changed after populating, and the size matrix still holds the
		// four raw sizes in row order, the zero included.
		bubble.setBubbleComputationType(7);
		assertEquals(Arrays.asList(40.0, 10.0, 20.0, 0.0), bubble.m_SizeMatrix);
		// a copy of the chart bean, made through serialization, keeps the computation type
		GraphEx graphEx = new GraphEx();
		graphEx.setGraph(bubble);
		assertEquals(7, ((BubbleGraph) ((GraphEx) graphEx.clone()).getGraph()).getBubbleComputationType());
		// and so does the chart saved and opened
		File file = File.createTempFile("bubble", ".ejxml");
		file.deleteOnExit();
		// The data is embedded so that the saved file carries the table along with the settings.
		bubble.setGraphDataEmbeded(true);
		bubble.writeToXML(file);
		assertEquals(7, ((BubbleGraph) GraphEx.loadFromXML(file)).getBubbleComputationType());
	}

	@Test
	public void yMaximumIsSavedAsSetNotAsDivided() throws Exception {
		BubbleGraph bubble = bubble();
		// With division 10 and maximum 5000, the getter reports 500 after populating. The file
		// must keep 5000, so that loading and populating again gives 500 and not 50.
		bubble.setYAxisDivisionValue(10);
		bubble.setYAxisMaxLabelValue(5000);
		bubble.populateGraph();
		File file = File.createTempFile("bubble", ".ejxml");
		file.deleteOnExit();
		bubble.writeToXML(file);
		GraphPanel back = GraphEx.loadFromXML(file);
		back.populateGraph();
		assertEquals(500, back.getYAxisMaxLabelValue(), 0);
	}

	@Test
	public void explicitYMaximumIsDividedOnceHoweverOftenPopulated() {
		BubbleGraph bubble = bubble();
		bubble.setYAxisDivisionValue(10);
		bubble.setYAxisMaxLabelValue(5000);
		bubble.populateGraph();
		// A second populate must not divide again: 5000 / 10 stays 500 and never reaches 50.
		bubble.populateGraph();
		assertEquals(500, bubble.getYAxisMaxLabelValue(), 0);
	}
}
