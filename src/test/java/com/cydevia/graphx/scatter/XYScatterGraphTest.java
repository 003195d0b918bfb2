/*
 * Tests for the XY scatter chart. They find point positions through the drill-down hit test to
 * check that numeric X values are spaced to scale. They also check that new data after a type
 * change gets its own X range, and they read the stacked type object through reflection to check
 * its fractions and all-zero columns.
 */
package com.cydevia.graphx.scatter;

import com.cydevia.graphx.OffScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphPanel;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class XYScatterGraphTest {

	@Test
	public void numericXValuesArePlacedToScale() {
		Vector data = new Vector();
		data.add(new Vector(Arrays.asList("X", "Y", "Series")));
		double[] xs = {2, 4, 12};
		for (double x : xs) {
			data.add(new Vector(Arrays.asList(x, 50.0, "S")));
		}
		XYScatterGraph graph = new XYScatterGraph();
		graph.setGraphData(data);
		graph.setSerialAxisLabel("X");
		graph.setNumericalAxisLabel("Y");
		graph.setItemAxisLabel("Series");
		graph.setGraphType(19);
		graph.setSize(600, 400);
		OffScreen.settle();
		graph.paint(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
		// leftmost pixel of each point's hit box, found through the drill-down hit test
		int[] left = {-1, -1, -1};
		// Columns are scanned from left to right, so the first hit stored for each index is that
		// point's leftmost pixel.
		for (int x = 0; x < 600; x++) {
			for (int y = 0; y < 400; y++) {
				DrillDownDetail detail = graph.getDrillDownDetail(null, x, y);
				// The drilled series index runs from 0 to 2 over the three points and picks each
				// point's slot in left.
				if (detail != null && detail.getDrilledSeriesIndex() >= 0 && left[detail.getDrilledSeriesIndex()] < 0) {
					left[detail.getDrilledSeriesIndex()] = x;
				}
			}
		}
		// 4 - 2 and 12 - 2: the second gap is five times the first
		assertEquals(5.0, (double) (left[2] - left[0]) / (left[1] - left[0]), 0.2);
	}

	@Test
	public void newDataAfterATypeChangeGetsItsOwnXRange() {
		XYScatterGraph graph = new XYScatterGraph();
		graph.setSerialAxisLabel("X");
		graph.setNumericalAxisLabel("Y");
		graph.setItemAxisLabel("Series");
		graph.setSize(600, 400);
		// The first pass uses X values 2, 4 and 12; the second uses 200, 400 and 1200. The maximum
		// must follow the second pass to at least 1200 and must not keep the first range.
		for (double scale : new double[] {1, 100}) {
			Vector data = new Vector();
			data.add(new Vector(Arrays.asList("X", "Y", "Series")));
			for (double x : new double[] {2, 4, 12})
				data.add(new Vector(Arrays.asList(x * scale, 50.0, "S")));
			graph.setGraphData(data);
			graph.populateGraph();
			// In each pass the type is set after populating.
			graph.setGraphType(19);
			OffScreen.settle();
			graph.paint(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
		}
		assertTrue(graph.getXAxisMaxLabelValue() + " < 1200", graph.getXAxisMaxLabelValue() >= 1200);
	}

	/** Two series at X 1 and 2: 0.25 and 0.5, then both 0; drawn as the given stacked type */
	static StackedXYScatterGraph stacked(int type) throws Exception {
		Vector data = new Vector();
		data.add(new Vector(Arrays.asList("X", "Y", "Series")));
		Object[][] rows = {{1.0, 0.25, "S1"}, {1.0, 0.5, "S2"}, {2.0, 0.0, "S1"}, {2.0, 0.0, "S2"}};
		for (Object[] row : rows)
			data.add(new Vector(Arrays.asList(row)));
		XYScatterGraph graph = new XYScatterGraph();
		graph.setGraphData(data);
		graph.setSerialAxisLabel("X");
		graph.setNumericalAxisLabel("Y");
		graph.setItemAxisLabel("Series");
		graph.setGraphType(type);
		graph.setSize(600, 400);
		OffScreen.settle();
		graph.paint(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
		Field typeObject = GraphPanel.class.getDeclaredField("m_GraphObj");
		typeObject.setAccessible(true);
		return (StackedXYScatterGraph) typeObject.get(graph);
	}

	@Test
	public void stackedPointsKeepFractionsAndAllZeroColumnsStayAtZeroPercent() throws Exception {
		// At X 1 the values 0.25 and then 0.25 + 0.5 = 0.75 stay fractional; at X 2 both values
		// are zero.
		assertEquals(Arrays.asList(0.25, 0.75, 0.0, 0.0), stacked(39).m_SBDataMatrix);
		// The column at X 2 sums to zero, and both of its percentages stay at 0.
		assertEquals(Arrays.asList(0.0, 0.0), stacked(41).m_SBDataMatrix.subList(2, 4));
	}
}
