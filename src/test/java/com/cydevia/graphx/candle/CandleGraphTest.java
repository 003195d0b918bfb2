/*
 * Tests for the candlestick chart. graph() builds it from six timestamped prices over two days,
 * grouped daily, with a Y division of 10. The tests check how ticks fall into candles, the value
 * that a click drills down to, painting with no visible area, the customizer round trip of the
 * session start, and the colour of the last Y grid strip.
 */
package com.cydevia.graphx.candle;

import com.cydevia.graphx.OffScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cydevia.graphx.DrillDownDetail;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class CandleGraphTest {

	static CandleGraph graph() {
		Vector data = new Vector();
		data.add(new Vector(Arrays.asList("Time", "Price")));
		// Each string is a 19-character timestamp, a space and a price, so substring(20) yields
		// the price.
		String[] ticks = { "2024-03-01 09:30:00 100", "2024-03-01 12:00:00 120", "2024-03-01 15:00:00 90",
			"2024-03-01 16:00:00 110", "2024-03-02 10:00:00 130", "2024-03-02 16:00:00 125" };
		for (String t : ticks)
			data.add(new Vector(Arrays.asList(Timestamp.valueOf(t.substring(0, 19)), Double.valueOf(t.substring(20)))));
		CandleGraph g = new CandleGraph();
		g.setGraphData(data);
		g.setSerialAxisLabel("Time");
		g.setNumericalAxisLabel("Price");
		// Division 10 scales every price down, so 100 is stored as 10.0 in the candle values.
		g.setYAxisDivisionValue(10);
		g.setCurrentTimeSeries(CandleGraph.TIME_SERIES_DAILY);
		return g;
	}

	@Test
	public void groupsTicksIntoDailyCandles() {
		CandleGraph g = graph();
		// There are three X labels but only two days of ticks, so the last slot holds no candle.
		assertEquals(3, g.m_XLabelList.size());
		CandleData first = (CandleData) g.m_CandleDataVect.elementAt(0);
		// Day one: open 100, close 110, high 120 and low 90, each divided by 10.
		assertEquals("10.0 11.0 12.0 9.0", first.getOpen() + " " + first.getClose() + " " + first.getHigh() + " " + first.getLow());
		CandleData second = (CandleData) g.m_CandleDataVect.elementAt(1);
		// Day two opens at its 10:00 tick of 130 and closes at its 16:00 tick of 125.
		assertEquals("13.0 12.5", second.getOpen() + " " + second.getClose());
		assertNull(g.m_CandleDataVect.elementAt(2));
		// The axis scale is read from the same values, divided once.
		assertEquals(13.0, ((Double) Collections.max(g.m_DataMatrix)).doubleValue(), 0);
	}

	@Test
	public void clickOnACandleDrillsDownToItsMidpoint() {
		CandleGraph g = graph();
		g.setSize(400, 300);
		OffScreen.settle();
		List<DrillDownDetail> events = OffScreen.clickUntilDrillDown(g);
		assertEquals(1, events.size());
		DrillDownDetail d = events.get(0);
		// The drilled series name is an X label, so its index in the label list finds the clicked
		// candle.
		CandleData candle = (CandleData) g.m_CandleDataVect.elementAt(g.m_XLabelList.indexOf(d.getDrilledSeriesName()));
		// The drill value is the midpoint of high and low, not the open or the close.
		assertEquals((candle.getHigh() + candle.getLow()) / 2, d.getDataValue(), 0);
	}

	@Test
	public void paintWithNoVisibleAreaLeavesTheGraphicsAsGiven() {
		assertTrue(OffScreen.paintWithNoVisibleAreaKeepsTheHint(graph()));
	}

	@Test
	public void customizerTakesACandleChart() {
		CandleGraph g = graph();
		long start = ((Date) g.getSessionStart()).getTime();
		CandleGraphCustomizer customizer = new CandleGraphCustomizer();
		customizer.setObject(g);
		// the property tabs above the Apply button; then Apply reads the session start back as shown
		assertEquals(2, customizer.getComponentCount());
		// Apply writes the shown fields back into the chart, and the session start must come back
		// unchanged.
		customizer.okClicked();
		assertEquals(start, ((Date) g.getSessionStart()).getTime());
	}

	@Test
	public void yGridStripsFillTheLastEvenBand() {
		CandleGraph g = graph();
		g.setYAxisGridStripVisible(true);
		g.setYAxisGridStripColor(Color.RED);
		g.setSize(400, 300);
		OffScreen.settle();
		BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		g.paint(image.getGraphics());
		CandleGraphTypeObject o = (CandleGraphTypeObject) g.getGraphTypeObject();
		// The bands above and below zero together; with this data there are three.
		int bands = o.m_PlusYClipLabels + o.m_MinusYClipLabels;
		assertEquals(3, bands);
		// The sample point lies 4 pixels right of the plot's left edge and halfway down the last
		// band, that is (bands - 1) grad lengths below the top plus half a length.
		assertEquals(Color.RED.getRGB(), image.getRGB(o.m_HOffset + 4, o.m_VOffset + (bands - 1) * o.m_YGradLength + o.m_YGradLength / 2));
	}
}
