/*
 * Tests for the stacked and percentage line types. paintedGraph() loads rows of month, sales and
 * region into a LineGraph, sets the type number and paints it off screen. The tests read the type
 * object's stacked data matrix, check a drill-down value at a computed point, cover fractional and
 * all-zero months, and check that an explicit Y maximum is divided once.
 */
package com.cydevia.graphx.line;

import com.cydevia.graphx.OffScreen;
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class StackedLineGraphTest {

	/** Two months of two regions: M1 50/70, M2 -20/60 */
	static LineGraph paintedGraph(int type) {
		return paintedGraph(type, new Object[][] {{"M1", 50.0, "A"}, {"M1", 70.0, "B"}, {"M2", -20.0, "A"}, {"M2", 60.0, "B"}});
	}

	static LineGraph paintedGraph(int type, Object[][] rows) {
		Vector data = new Vector();
		data.add(new Vector(Arrays.asList("Month", "Sales", "Region")));
		for (Object[] row : rows) {
			data.add(new Vector(Arrays.asList(row)));
		}
		LineGraph graph = new LineGraph();
		graph.setGraphData(data);
		graph.setSerialAxisLabel("Month");
		graph.setNumericalAxisLabel("Sales");
		graph.setItemAxisLabel("Region");
		graph.setGraphType(type);
		graph.setSize(600, 400);
		OffScreen.settle();
		graph.paint(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
		return graph;
	}

	@Test
	public void stackedLinePlotsRunningTotalsAndDrillsTheCellValue() {
		StackedLineGraph stacked = (StackedLineGraph) paintedGraph(21).getGraphTypeObject();
		// M1 stacks to 50 and then 50 + 70 = 120. In M2, -20 and 60 lie on opposite sides of zero
		// and keep their own values.
		assertEquals(Arrays.asList(50.0, 120.0, -20.0, 60.0), stacked.m_SBDataMatrix);
		assertEquals(true, stacked.m_YMaxLabelValue >= 120);
		// the drill-down of the B point of M1 sits at the total 120 and carries its own 70
		Vector points = stacked.calcLinePoints();
		// Point set 1 belongs to region B; its x and y arrays hold, at index 0, the pixel of the
		// M1 point.
		double[][] b = {(double[]) ((Vector) points.get(1)).get(0), (double[]) ((Vector) points.get(1)).get(1)};
		assertEquals(70.0, stacked.getDrillDetail((int) b[0][0], (int) b[1][0]).getDataValue(), 0);
	}

	@Test
	public void percentageLineStacksShares() {
		// In M1, 50 of 120 is about 41.7 percent, and B tops out at 100.
		PercentageLineGraph percentage = (PercentageLineGraph) paintedGraph(26).getGraphTypeObject();
		// M2: |-20| + 60 = 80 gives -25 and 75 percent, stacked on their own sides of zero
		assertEquals(Arrays.asList(50.0 / 120 * 100, 100.0, -25.0, 75.0), percentage.m_SBDataMatrix);
	}

	@Test
	public void fractionalTotalsStayUnroundedAndAZeroMonthGivesZeroShares() {
		Object[][] rows = {{"M1", 0.3, "A"}, {"M1", 0.4, "B"}, {"M2", 0.0, "A"}, {"M2", 0.0, "B"}};
		StackedLineGraph stacked = (StackedLineGraph) paintedGraph(21, rows).getGraphTypeObject();
		// 0.3 + 0.4 must stay 0.7 within 1e-9 and must not be rounded.
		assertEquals(0.7, (Double) stacked.m_SBDataMatrix.get(1), 1e-9);
		PercentageLineGraph percentage = (PercentageLineGraph) paintedGraph(26, rows).getGraphTypeObject();
		// M2 totals zero, and both of its shares come out as 0.
		assertEquals(Arrays.asList(0.0, 0.0), percentage.m_SBDataMatrix.subList(2, 4));
	}

	@Test
	public void explicitMaximumIsDividedOncePerPopulate() {
		LineGraph graph = paintedGraph(3);
		graph.setYAxisMaxLabelValue(5000);
		graph.setYAxisDivisionValue(10);
		graph.populateGraph();
		// Populating twice must still leave 5000 / 10 = 500.
		graph.populateGraph();
		assertEquals(500.0, graph.getYAxisMaxLabelValue(), 0);
	}
}
