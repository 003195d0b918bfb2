package com.cydevia.graphx.candle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

import org.junit.Test;

public class CandleGraphTest {

	@Test
	public void groupsTicksIntoDailyCandles() {
		Vector data = new Vector();
		data.add(new Vector(Arrays.asList("Time", "Price")));
		String[] ticks = { "2024-03-01 09:30:00 100", "2024-03-01 12:00:00 120", "2024-03-01 15:00:00 90",
			"2024-03-01 16:00:00 110", "2024-03-02 10:00:00 130", "2024-03-02 16:00:00 125" };
		for (String t : ticks)
			data.add(new Vector(Arrays.asList(Timestamp.valueOf(t.substring(0, 19)), Double.valueOf(t.substring(20)))));
		CandleGraph g = new CandleGraph();
		g.setGraphData(data);
		g.setSerialAxisLabel("Time");
		g.setNumericalAxisLabel("Price");
		g.setYAxisDivisionValue(10);
		g.setCurrentTimeSeries(CandleGraph.TIME_SERIES_DAILY);

		assertEquals(3, g.m_XLabelList.size());
		CandleData first = (CandleData) g.m_CandleDataVect.elementAt(0);
		assertEquals("10.0 11.0 12.0 9.0", first.getOpen() + " " + first.getClose() + " " + first.getHigh() + " " + first.getLow());
		CandleData second = (CandleData) g.m_CandleDataVect.elementAt(1);
		assertEquals("13.0 12.5", second.getOpen() + " " + second.getClose());
		assertNull(g.m_CandleDataVect.elementAt(2));
		// The axis scale is read from the same values, divided once.
		assertEquals(13.0, ((Double) Collections.max(g.m_DataMatrix)).doubleValue(), 0);
	}
}
