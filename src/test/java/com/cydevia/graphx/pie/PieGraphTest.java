/*
 * Tests for the pie chart, together with data() and checkPercentTooltips(), which the doughnut
 * tests share. data() gives two regions over two years. checkPercentTooltips() paints a graph,
 * hit-tests a grid of points and checks each slice's _%PERCENT_VALUE macro against its share of
 * its pie's total. The tests cover single and multiple pies, painting with no visible area, the Y
 * maximum division, colour change events, and hovering after a failed repopulation.
 */
package com.cydevia.graphx.pie;

import com.cydevia.graphx.OffScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.RowInfo;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class PieGraphTest {

	/** Two regions over two years: A 10/30, B 25/75 */
	public static Vector data() {
		Vector data = new Vector();
		data.add(new Vector(Arrays.asList("Region", "Year", "Sales")));
		Object[][] rows = {{"A", "2001", 10.0}, {"A", "2002", 30.0}, {"B", "2001", 25.0}, {"B", "2002", 75.0}};
		for (Object[] row : rows)
			data.add(new Vector(Arrays.asList(row)));
		return data;
	}

	/** Paints the graph, then hovers over it and checks each slice's percent tooltip against its pie's total */
	public static int checkPercentTooltips(GraphPanel graph, double... pieTotals) {
		graph.setSize(600, 400);
		OffScreen.settle();
		graph.paint(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
		int slices = 0;
		// Sampling every 8th pixel each way means a slice can be counted at several points.
		for (int y = 0; y < 400; y += 8)
			for (int x = 0; x < 600; x += 8) {
				DrillDownDetail slice = graph.getDrillDownDetail(null, x, y);
				// Points that miss and slices with negative values are skipped.
				if (slice == null || slice.getDataValue() < 0)
					continue;
				// A single total serves every slice; otherwise the drilled series index picks the
				// slice's pie.
				double total = pieTotals[pieTotals.length == 1 ? 0 : slice.getDrilledSeriesIndex()];
				// For example, a slice of 30 in a pie totalling 40 must show 75 within 0.001.
				assertEquals(slice.getDataValue() * 100 / total,
					Double.parseDouble(graph.getStringFromMacro("_%PERCENT_VALUE", slice)), 0.001);
				slices++;
			}
		// This is the number of sampled hits, so callers can require that some slices were found.
		return slices;
	}

	static PieGraph pie(String itemColumn) {
		PieGraph pie = new PieGraph();
		pie.setGraphData(data());
		pie.setSerialAxisLabel("Region");
		pie.setItemAxisLabel(itemColumn);
		pie.setNumericalAxisLabel("Sales");
		assertTrue(pie.populateGraph());
		return pie;
	}

	@Test
	public void singlePieSliceIsAShareOfTheWhole() {
		// The single pie totals 10 + 30 + 25 + 75 = 140.
		assertTrue(checkPercentTooltips(pie("none"), 140) > 0);
	}

	@Test
	public void multiPieSliceIsAShareOfItsOwnPie() {
		// The per-region totals are 40 for A and 100 for B.
		assertTrue(checkPercentTooltips(pie("Year"), 40, 100) > 0);
	}

	@Test
	public void paintWithNoVisibleAreaLeavesTheGraphicsAsGiven() {
		assertTrue(OffScreen.paintWithNoVisibleAreaKeepsTheHint(pie("none")));
	}

	@Test
	public void explicitYMaximumIsDividedOnceHoweverOftenPopulated() {
		PieGraph pie = pie("Year");
		pie.setYAxisDivisionValue(10);
		pie.setYAxisMaxLabelValue(5000);
		pie.populateGraph();
		pie.populateGraph();
		assertEquals(500, pie.getYAxisMaxLabelValue(), 0);
	}

	@Test
	public void colorChangeIsReportedAndAFailedRepopulationLeavesHoverWorking() {
		PieGraph pie = pie("Year");
		ArrayList<String> events = new ArrayList<>();
		pie.addPropertyChangeListener(e -> events.add(e.getPropertyName()));
		pie.setPieColor(0, Color.red);
		// The second colour is set by the text of form table row 1, and each of the two calls
		// fires GraphPieColor.
		pie.setPieColor(((RowInfo) pie.m_GraphFormTable.get(1)).text, Color.blue);
		assertEquals(Arrays.asList("GraphPieColor", "GraphPieColor"), events);

		// drawn as several pies, then repopulated as one pie from data holding a value that is no number
		Vector data = data();
		((Vector) data.get(1)).set(2, "n/a");
		pie.setGraphData(data);
		pie.setItemAxisLabel("none");
		pie.setSize(600, 400);
		OffScreen.settle();
		pie.paint(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
		assertFalse(pie.populateGraph());
		// After the failed populate, hovering at the centre must still answer, with null.
		assertNull(pie.getDrillDownDetail(null, 300, 200));
	}
}
