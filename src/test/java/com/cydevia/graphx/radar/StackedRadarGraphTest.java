/*
 * Tests for the radar chart on the pie test data, which radar() paints off screen in the given
 * type. They read the stacked type object through reflection and check that an explicit Y maximum
 * is divided only once.
 */
package com.cydevia.graphx.radar;

import com.cydevia.graphx.OffScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.pie.PieGraphTest;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;

public class StackedRadarGraphTest {

	/** Axes A and B, series 2001 and 2002: A 10/30, B 25/75 */
	static RadarGraph radar(int type) {
		RadarGraph radar = new RadarGraph();
		radar.setGraphData(PieGraphTest.data());
		radar.setSerialAxisLabel("Region");
		radar.setItemAxisLabel("Year");
		radar.setNumericalAxisLabel("Sales");
		radar.setGraphType(type);
		radar.setSize(600, 400);
		OffScreen.settle();
		radar.paint(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
		return radar;
	}

	@Test
	public void stackedRadarDrawsRunningTotalsWithinItsScale() throws Exception {
		// The type object is read through reflection, with access checks turned off.
		Field typeObject = GraphPanel.class.getDeclaredField("m_GraphObj");
		typeObject.setAccessible(true);
		StackedRadarGraph stacked = (StackedRadarGraph) typeObject.get(radar(15));
		// Running totals per region: A gives 10, then 10 + 30 = 40; B gives 25, then 25 + 75 =
		// 100.
		assertEquals(Arrays.asList(10.0, 40.0, 25.0, 100.0), stacked.m_RSDataMatrix);
		// The scale must reach at least the top total of 100.
		assertTrue(stacked.m_YMaxLabelValue >= 100);
	}

	@Test
	public void explicitYMaximumIsDividedOnceHoweverOftenPopulated() {
		RadarGraph radar = radar(14);
		radar.setYAxisDivisionValue(10);
		radar.setYAxisMaxLabelValue(5000);
		radar.populateGraph();
		// A second populate must leave 5000 / 10 = 500.
		radar.populateGraph();
		assertEquals(500, radar.getYAxisMaxLabelValue(), 0);
	}
}
