/*
 * Tests for the histogram chart. graph() holds twelve student scores, binned from 0 to 100 in
 * sections of width 20. The tests check the counts and labels per section, that equal values give
 * a single section, that the customizer named by the bean info hands back the histogram it edits,
 * and that a click drills down to a bar's count.
 */
package com.cydevia.graphx.histogram;

import com.cydevia.graphx.OffScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphCustomizer;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class HistogramGraphTest {

	static HistogramGraph graph() {
		Vector data = new Vector();
		data.add(new Vector(Arrays.asList("Student", "Score")));
		double[] scores = { 12, 20, 31, 38, 44, 47, 52, 60, 61, 79, 83, 100 };
		for (int i = 0; i < scores.length; i++)
			data.add(new Vector(Arrays.asList("S" + i, Double.valueOf(scores[i]))));
		HistogramGraph g = new HistogramGraph();
		g.setGraphData(data);
		g.setSerialAxisLabel("Student");
		g.setNumericalAxisLabel("Score");
		g.setStartOfSection(0);
		g.setEndOfSection(100);
		g.setWidthOfSection(20);
		return g;
	}

	@Test
	public void countsValuesPerSection() {
		HistogramGraph g = graph();
		// Sections (0,20), [20,40), [40,60), [60,80), [80,100]: each value is counted once.
		assertEquals("[0.0, 20.0, 40.0, 60.0, 80.0, 100.0, 120.0]", g.m_XLabelList.toString());
		// Each count sits at its section's upper label: 12 under 20; 20, 31 and 38 under 40; 44,
		// 47 and 52 under 60; 60, 61 and 79 under 80; 83 and 100 under 100. The outer labels 0 and
		// 120 hold zero.
		assertEquals("[0.0, 1.0, 3.0, 3.0, 3.0, 2.0, 0.0]", g.m_DataMatrix.toString());
	}

	/**
	 * The timeout turns a loop that never ends into a failure after 20 seconds.
	 */
	@Test(timeout = 20000)
	public void equalValuesGiveOneSectionInsteadOfHanging() {
		Vector data = new Vector();
		data.add(new Vector(Arrays.asList("Student", "Score")));
		data.add(new Vector(Arrays.asList("S0", Double.valueOf(50))));
		data.add(new Vector(Arrays.asList("S1", Double.valueOf(50))));
		HistogramGraph g = new HistogramGraph();
		g.setGraphData(data);
		g.setSerialAxisLabel("Student");
		g.setNumericalAxisLabel("Score");
		// No start, end or width is set. With both values at 50, only the label 50.0 remains.
		g.populateGraph();
		assertEquals("[50.0]", g.m_XLabelList.toString());
	}

	@Test
	public void customizerHandsBackTheHistogramItEdits() throws Exception {
		HistogramGraph g = graph();
		// The customizer class comes from the bean descriptor and is created through its
		// no-argument constructor.
		GraphCustomizer customizer = (GraphCustomizer) new HistogramGraphBeanInfo().getBeanDescriptor()
			.getCustomizerClass().getDeclaredConstructor().newInstance();
		customizer.setObject(g);
		assertSame(g, customizer.getGraphObject());
	}

	@Test
	public void clickOnABarDrillsDownToItsCount() {
		HistogramGraph g = graph();
		g.setSize(400, 300);
		OffScreen.settle();
		List<DrillDownDetail> events = OffScreen.clickUntilDrillDown(g);
		assertEquals(1, events.size());
		DrillDownDetail d = events.get(0);
		// The drilled series name is a section label, and the drill value must equal that
		// section's count object.
		assertEquals(g.m_DataMatrix.elementAt(g.m_XLabelList.indexOf(d.getDrilledSeriesName())), d.getDataValue());
	}
}
