/*
 * Tests BarGraph on a 2x2 sample of regions by years. The tests check which type object is drawn
 * for each bar type code, the percentage and stacked value matrices, the dividing of an explicit Y
 * maximum, fit-to-size drawing through GraphEx, the customizer's bar type and colour change
 * events. Private members are reached by reflection, and drawnAs() paints a chart and returns the
 * type object it used.
 */
package com.cydevia.graphx.bar;

import com.cydevia.graphx.OffScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cydevia.graphx.BarProperties;
import com.cydevia.graphx.GraphEx;
import com.cydevia.graphx.GraphPanel;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JComboBox;

import org.junit.Test;

public class BarGraphTest {

	/**
	 * Default values for North 2001 and 2002, then South 2001 and 2002.
	 */
	static BarGraph graph() {
		return graph(1200, 3400, 2500, 800);
	}

	/**
	 * The graph is sized and settled but not populated. Painting or populateGraph is left to each
	 * test.
	 */
	static BarGraph graph(double north2001, double north2002, double south2001, double south2002) {
		Vector data = new Vector();
		data.add(new Vector(Arrays.asList("Region", "Year", "Sales")));
		data.add(new Vector(Arrays.asList("North", "2001", Double.valueOf(north2001))));
		data.add(new Vector(Arrays.asList("North", "2002", Double.valueOf(north2002))));
		data.add(new Vector(Arrays.asList("South", "2001", Double.valueOf(south2001))));
		data.add(new Vector(Arrays.asList("South", "2002", Double.valueOf(south2002))));
		BarGraph g = new BarGraph();
		g.setSize(400, 300);
		OffScreen.settle();
		g.setGraphData(data);
		g.setSerialAxisLabel("Region");
		g.setItemAxisLabel("Year");
		g.setNumericalAxisLabel("Sales");
		return g;
	}

	@Test
	public void eachTypeCodeDrawsItsTypeObject() throws Exception {
		String[] expected = { "1 VBarGraph", "2 HBarGraph", "11 StackedVBarGraph", "12 StackedHBarGraph",
			"24 PercentageVBarGraph", "25 PercentageHBarGraph", "29 PyramidVBarGraph", "30 CylinderVBarGraph",
			"31 PyramidHBarGraph", "32 CylinderHBarGraph", "34 ConeVBarGraph", "35 ConeHBarGraph",
			"36 StackedCylinderVBarGraph", "37 StackedConeVBarGraph", "38 StackedPyramidVBarGraph",
			"43 StackedCylinderHBarGraph", "44 StackedConeHBarGraph", "45 StackedPyramidHBarGraph",
			"46 PercentageCylinderVBarGraph", "47 PercentageConeVBarGraph", "48 PercentagePyramidVBarGraph",
			"49 PercentageCylinderHBarGraph", "50 PercentageConeHBarGraph", "51 PercentagePyramidHBarGraph" };
		// m_GraphObj is private in GraphPanel and is only checked after a paint, which sets it.
		Field typeObject = GraphPanel.class.getDeclaredField("m_GraphObj");
		typeObject.setAccessible(true);
		for (String e : expected) {
			BarGraph g = graph();
			g.setGraphType(Integer.parseInt(e.split(" ")[0]));
			Graphics2D image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).createGraphics();
			g.paint(image);
			image.dispose();
			Object drawn = typeObject.get(g);
			// The code is compared together with the class name, so a failure shows which type
			// code drew the wrong object, or null.
			assertEquals(e, e.split(" ")[0] + " " + (drawn == null ? null : drawn.getClass().getSimpleName()));
		}
	}

	/** Paints the chart as the given type and gives the type object it drew with. */
	static Object drawnAs(BarGraph g, int type) throws Exception {
		g.setGraphType(type);
		Graphics2D image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).createGraphics();
		g.paint(image);
		image.dispose();
		Field typeObject = GraphPanel.class.getDeclaredField("m_GraphObj");
		typeObject.setAccessible(true);
		return typeObject.get(g);
	}

	@Test
	public void percentageTypesGiveARowOfZerosZeroShares() throws Exception {
		for (int type : new int[] { 24, 25, 48, 51 }) {
			// The North row is all zeros, so its shares must be 0.0 rather than the result of
			// dividing by a zero total.
			Object drawn = drawnAs(graph(0, 0, 2500, 800), type);
			Method shares = drawn.getClass().getDeclaredMethod("setPercentageDataMatrix");
			shares.setAccessible(true);
			// The private method returns the matrix of shares, and its first two slots are
			// North's.
			Vector v = (Vector) shares.invoke(drawn);
			assertEquals(type + " " + v, "[0.0, 0.0]", v.subList(0, 2).toString());
		}
	}

	@Test
	public void stackedTypesKeepFractionalRunningTotals() throws Exception {
		for (int type : new int[] { 11, 12, 48, 51 }) {
			// Slots are 0 North 2001 = 0.3, 1 North 2002 = 0.4, 2 South 2001 = 0.2 and 3 South
			// 2002 = 0.6.
			BarGraph g = graph(0.3, 0.4, 0.2, 0.6);
			Object drawn = drawnAs(g, type);
			Method totals = drawn.getClass().getDeclaredMethod("setDataMatrix", Vector.class);
			totals.setAccessible(true);
			Vector v = (Vector) totals.invoke(drawn, g.m_DataMatrix);
			// The running totals inside each series are 0.3 + 0.4 = 0.7 in slot 1 and 0.2 + 0.6 =
			// 0.8 in slot 3. They are compared within 1e-9, so a total rounded to a whole number
			// would fail.
			assertEquals(type + " " + v, 0.7, ((Double) v.get(1)).doubleValue(), 1e-9);
			assertEquals(type + " " + v, 0.8, ((Double) v.get(3)).doubleValue(), 1e-9);
		}
	}

	@Test
	public void explicitYMaximumIsDividedOnceHoweverOftenPopulatedOrSaved() throws Exception {
		BarGraph g = graph();
		g.setYAxisDivisionValue(10);
		// 5000 divided by 10 gives 500. Populating twice must not divide again and give 50.
		g.setYAxisMaxLabelValue(5000);
		g.populateGraph();
		g.populateGraph();
		assertEquals(500, g.getYAxisMaxLabelValue(), 0);
		g.setGraphDataEmbeded(true);
		File file = File.createTempFile("bar", ".ejxml");
		file.deleteOnExit();
		g.writeToXML(file);
		// The loaded copy is populated once more, and it must still show 500 after the file round
		// trip.
		GraphPanel back = new BarGraph().loadFromXML(file);
		back.populateGraph();
		assertEquals(500, back.getYAxisMaxLabelValue(), 0);
	}

	@Test
	public void fitToSizeChartIsDrawnThroughGraphEx() {
		GraphEx gx = new GraphEx(); // its graph is a bar chart
		gx.setSize(400, 300);
		gx.getGraph().setGraphFitToSize(true);
		OffScreen.settle();
		BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		gx.paintEx(g);
		g.dispose();
		// the image starts black; a Graphics disposed while the chart measures itself leaves it so
		int black = 0;
		for (int x = 0; x < 400; x++)
			for (int y = 0; y < 300; y++)
				black += (image.getRGB(x, y) & 0xFFFFFF) == 0 ? 1 : 0;
		// Fewer than half of the pixels are left black, which shows that the chart drew over the
		// image.
		assertTrue(black < 400 * 300 / 2);
	}

	@Test
	public void customizerKeepsTheChosenBarTypeOnApply() throws Exception {
		BarGraph g = graph();
		BarGraphCustomizer customizer = new BarGraphCustomizer();
		customizer.setObject(g);
		// The bar type combo is a private field of BarProperties, read on the customizer's bar
		// page.
		Field barType = BarProperties.class.getDeclaredField("barTypeChoice");
		barType.setAccessible(true);
		((JComboBox) barType.get(customizer.barPanel)).setSelectedIndex(2);
		customizer.okButton.doClick();
		// OK must store the type at the selected index, BAR_TYPES[2], in the graph.
		assertEquals(BarProperties.BAR_TYPES[2], g.getBarType());
	}

	@Test
	public void changingABarColourByIndexOrTextTellsTheListeners() {
		BarGraph g = graph();
		g.populateGraph();
		// Painting fills m_GraphFormTable, whose row 1 text is used below to pick a bar by name.
		g.paint(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).getGraphics());
		java.util.List<String> events = new java.util.ArrayList<>();
		g.addPropertyChangeListener(e -> events.add(e.getPropertyName()));
		g.setBarColor(0, java.awt.Color.red);
		g.setBarColor(((com.cydevia.graphx.RowInfo) g.m_GraphFormTable.get(1)).text, java.awt.Color.blue);
		// Changing a colour by index and changing one by row text each fire a single GraphBarColor
		// event.
		assertEquals(Arrays.asList("GraphBarColor", "GraphBarColor"), events);
	}
}
