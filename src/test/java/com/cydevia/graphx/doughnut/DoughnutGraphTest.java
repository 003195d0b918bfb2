/*
 * Tests for the doughnut chart, reusing the pie data and the percent tooltip check from
 * PieGraphTest.
 */
package com.cydevia.graphx.doughnut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cydevia.graphx.pie.PieGraphTest;

import org.junit.Test;

public class DoughnutGraphTest {

	static DoughnutGraph doughnut(String itemColumn) {
		DoughnutGraph doughnut = new DoughnutGraph();
		doughnut.setGraphData(PieGraphTest.data());
		doughnut.setSerialAxisLabel("Region");
		doughnut.setItemAxisLabel(itemColumn);
		doughnut.setNumericalAxisLabel("Sales");
		assertTrue(doughnut.populateGraph());
		return doughnut;
	}

	@Test
	public void ringSliceIsAShareOfItsOwnRing() {
		// Item column Year gives several rings. Their totals are 40 for region A (10 + 30) and 100
		// for B (25 + 75), looked up by drilled series index.
		assertTrue(PieGraphTest.checkPercentTooltips(doughnut("Year"), 40, 100) > 0);
	}

	@Test
	public void singleRingSliceIsAShareOfTheWhole() {
		// Item column none gives one ring, whose total is 10 + 30 + 25 + 75 = 140; more than one
		// slice hit must be found.
		assertTrue(PieGraphTest.checkPercentTooltips(doughnut("none"), 140) > 1);
	}

	@Test
	public void explicitYMaximumIsDividedOnceHoweverOftenPopulated() {
		DoughnutGraph doughnut = doughnut("Year");
		doughnut.setYAxisDivisionValue(10);
		doughnut.setYAxisMaxLabelValue(5000);
		doughnut.populateGraph();
		// A second populate must leave 5000 / 10 = 500 and not divide again.
		doughnut.populateGraph();
		assertEquals(500, doughnut.getYAxisMaxLabelValue(), 0);
	}
}
