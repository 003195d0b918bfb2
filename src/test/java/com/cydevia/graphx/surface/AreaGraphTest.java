/*
 * Tests for the area chart on the pie test data, which area() paints off screen in the given type.
 * They read the stacked and percentage type objects through reflection and check fractional
 * stacking, the division of an explicit Y maximum, painting with no visible area, and colour
 * change events.
 */
package com.cydevia.graphx.surface;

import com.cydevia.graphx.OffScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.RowInfo;
import com.cydevia.graphx.pie.PieGraphTest;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class AreaGraphTest {

	/** Regions A and B, series 2001 and 2002: A 10/30, B 25/75 */
	static AreaGraph area(int type) {
		return area(type, PieGraphTest.data());
	}

	static AreaGraph area(int type, Vector data) {
		AreaGraph area = new AreaGraph();
		area.setGraphData(data);
		area.setSerialAxisLabel("Region");
		area.setItemAxisLabel("Year");
		area.setNumericalAxisLabel("Sales");
		area.setGraphType(type);
		area.setSize(600, 400);
		OffScreen.settle();
		area.paint(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
		return area;
	}

	@Test
	public void stackedAreasTopOutAtTheColumnTotalOrAtHundredPercent() throws Exception {
		Field typeObject = GraphPanel.class.getDeclaredField("m_GraphObj");
		typeObject.setAccessible(true);
		// The stacked values per region are A 10 and 40, and B 25 and 100.
		assertEquals(Arrays.asList(10.0, 40.0, 25.0, 100.0), ((AreaStackGraph) typeObject.get(area(10))).m_AsDataMatrix);
		// As percentages, A's 10 of 40 is 25 and then 100; B's 25 of 100 is 25 and then 100.
		assertEquals(Arrays.asList(25.0, 100.0, 25.0, 100.0), ((AreaPercentageGraph) typeObject.get(area(33))).m_AsDataMatrix);
		Vector fractions = PieGraphTest.data();
		((Vector) fractions.get(1)).set(2, 0.25);
		((Vector) fractions.get(2)).set(2, 0.25);
		// Both of A's values become 0.25 and stack to 0.25 and 0.5 with no rounding, while B keeps
		// 25 and 100.
		assertEquals(Arrays.asList(0.25, 0.5, 25.0, 100.0), ((AreaStackGraph) typeObject.get(area(10, fractions))).m_AsDataMatrix);
	}

	@Test
	public void explicitYMaximumIsDividedOnceHoweverOftenPopulated() {
		AreaGraph area = area(9);
		area.setYAxisDivisionValue(10);
		area.setYAxisMaxLabelValue(5000);
		area.populateGraph();
		// A second populate must leave 5000 / 10 = 500.
		area.populateGraph();
		assertEquals(500, area.getYAxisMaxLabelValue(), 0);
	}

	@Test
	public void paintWithNoVisibleAreaLeavesTheGraphicsAsGiven() {
		AreaGraph area = new AreaGraph();
		area.setGraphData(PieGraphTest.data());
		area.setSerialAxisLabel("Region");
		area.setItemAxisLabel("Year");
		area.setNumericalAxisLabel("Sales");
		// The chart is built without area(), so no size is set or paint done before the paint
		// under test.
		assertTrue(OffScreen.paintWithNoVisibleAreaKeepsTheHint(area));
	}

	@Test
	public void colorChangeByIndexOrNameIsReported() {
		AreaGraph area = area(10);
		ArrayList<String> events = new ArrayList<>();
		area.addPropertyChangeListener(e -> events.add(e.getPropertyName()));
		area.setAreaColor(0, Color.red);
		// The second colour is set by the text of form table row 1, and each call fires
		// GraphAreaColor.
		area.setAreaColor(((RowInfo) area.m_GraphFormTable.get(1)).text, Color.blue);
		assertEquals(Arrays.asList("GraphAreaColor", "GraphAreaColor"), events);
	}
}
