/*
 * Tests for the combined bar and line chart, each starting from the sample data that the
 * constructor sets. They check that one click fires exactly one drill-down event, and that the
 * combined getters and setters reach the bar and line parts and fire a property change. They also
 * check that Y limits and mouse-over texts with brackets survive a save and load, and the colour
 * of the last Y grid strip.
 */
package com.cydevia.graphx.mix;

import com.cydevia.graphx.OffScreen;
import static org.junit.Assert.assertEquals;

import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphEx;
import com.cydevia.graphx.GraphPanel;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CombinedGraphTest {

	@Test
	public void oneClickGivesOneDrillDownEvent() {
		// the chart as the constructor leaves it, with the sample data of its bar and line parts
		CombinedGraph graph = new CombinedGraph();
		List<DrillDownDetail> events = new ArrayList<>();
		graph.setDrillDownEnable(true);
		// The listener keeps every detail it receives, so a repeated event would raise the count.
		graph.addDrillDownListener(e -> events.add(e.getDrillDownDetail()));
		graph.setSize(600, 400);
		OffScreen.settle();
		graph.paint(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
		// The scan moves in steps of two pixels and stops at the first spot that the hit test
		// accepts; the click dispatched there must add exactly one event.
		for (int x = 0; x < 600 && events.isEmpty(); x += 2) {
			for (int y = 0; y < 400 && events.isEmpty(); y += 2) {
				if (graph.getDrillDownDetail(null, x, y) != null) {
					graph.dispatchEvent(new MouseEvent(graph, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_MASK,
							x, y, 1, false, MouseEvent.BUTTON1));
					assertEquals(1, events.size());
				}
			}
		}
		// This also fails if the scan hit nothing, since the list would stay empty.
		assertEquals(1, events.size());
	}

	@Test
	public void combinedGettersReadTheirPartsAndTheUnitLabelChangeFires() {
		CombinedGraph graph = new CombinedGraph();
		graph.setBarYAxisUnitLabel("kg");
		// The plain getter reads the label that was set on the bar part.
		assertEquals("kg", graph.getYAxisUnitLabel());
		List<Object> fired = new ArrayList<>();
		graph.addPropertyChangeListener(e -> fired.add(e.getPropertyName() + " " + e.getNewValue()));
		graph.setYAxisUnitLabel("t");
		// The plain setter must fire YAxisUnitLabel with the new value and must pass it on to the
		// bar part.
		assertEquals(Arrays.asList(true, "t"), Arrays.asList(fired.contains("YAxisUnitLabel t"), graph.getBarYAxisUnitLabel()));
		graph.setLineYAxisGridLineStyle(1);
		graph.setLineYZeroGridLineStyle(3);
		// Setting the line grid line style first must not change the zero grid line style that is
		// set after it.
		assertEquals(3, graph.getLineYZeroGridLineStyle());
	}

	@Test
	public void yAxisMaximumAndMinimumSurviveWriteAndLoad() throws Exception {
		CombinedGraph graph = new CombinedGraph();
		graph.setYAxisMaxLabelValue(6000);
		graph.setYAxisMinLabelValue(-1000);
		File file = File.createTempFile("combined", ".ejxml");
		file.deleteOnExit();
		graph.writeToXML(file);
		GraphPanel back = GraphEx.loadFromXML(file);
		// Both limits must come back exactly as set, with no division applied.
		assertEquals(6000, back.getYAxisMaxLabelValue(), 0);
		assertEquals(-1000, back.getYAxisMinLabelValue(), 0);
	}

	@Test
	public void mouseOverTextWithABracketSurvivesWriteAndLoad() throws Exception {
		CombinedGraph graph = new CombinedGraph();
		graph.setBarMouseOverText("Sales [kg]");
		graph.setLineMouseOverText("Trend [t]");
		File file = File.createTempFile("combined", ".ejxml");
		file.deleteOnExit();
		graph.writeToXML(file);
		CombinedGraph back = (CombinedGraph) GraphEx.loadFromXML(file);
		// The square brackets in both texts must come through the XML write and load unchanged.
		assertEquals(Arrays.asList("Sales [kg]", "Trend [t]"), Arrays.asList(back.getBarMouseOverText(), back.getLineMouseOverText()));
	}

	@Test
	public void yGridStripsFillTheLastEvenBand() {
		// the constructor's sample data gives three Y bands: strips on the first and the last
		CombinedGraph graph = new CombinedGraph();
		graph.setBarYAxisGridStripVisible(true);
		graph.setBarYAxisGridStripColor(Color.RED);
		graph.setSize(600, 400);
		OffScreen.settle();
		BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
		graph.paint(image.getGraphics());
		CombinedGraphTypeObject o = (CombinedGraphTypeObject) graph.getGraphTypeObject();
		int bands = o.m_PlusYClipLabels + o.m_MinusYClipLabels;
		assertEquals(3, bands);
		// The sample point lies 4 pixels into the plot and halfway down the last band, which must
		// be filled with the strip colour.
		assertEquals(Color.RED.getRGB(), image.getRGB(o.m_HOffset + 4, o.m_VOffset + (bands - 1) * o.m_YGradLength + o.m_YGradLength / 2));
	}
}
