/*
 * Checks how GraphLabel places the Y axis labels when bounds, a grad size or a number of grades
 * are given, and how ValueFormat turns numbers and dates into text. yAxis() builds a label set
 * from the maximum, the minimum and the Y values alone.
 */
package com.cydevia.graphx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import org.junit.Test;

public class GraphLabelTest {

	/**
	 * The remaining vectors are empty and the other arguments null, so only max, min and the data
	 * values decide the axis.
	 */
	static GraphLabel yAxis(double max, double min, Object... data) throws GraphException {
		return new GraphLabel(null, max, min, false, new Vector(), new Vector(), new Vector(Arrays.asList(data)), null);
	}

	@Test(timeout = 20000)
	public void specifiedBoundsStayOnTheYAxis() throws GraphException {
		// all-negative data under a maximum between two grads: the top label lies above it
		GraphLabel negative = yAxis(-150, Double.MAX_VALUE, "-420", "-380");
		assertTrue(negative.getYMaxLabelValue() + " < -150", negative.getYMaxLabelValue() >= -150);
		assertTrue(negative.getYMinLabelValue() <= -420);
		// equal specified bounds: the axis starts at 0 instead of hanging on a zero grad
		GraphLabel equal = yAxis(100, 100, "100");
		assertEquals(0, equal.getYMinLabelValue(), 0);
		assertTrue(equal.getYMaxLabelValue() >= 100);
	}

	@Test(timeout = 20000)
	public void givenGradOrNumberOfGradesIsKept() throws GraphException {
		GraphLabel positive = yAxis(Double.MAX_VALUE, Double.MAX_VALUE, "120", "470");
		// With a grad of 50 and a largest value of 470, the top label is the next multiple of 50,
		// which is 500.
		positive.setYLabel(50);
		assertEquals(50, positive.getYAbsGradLabel(), 0);
		assertEquals(500, positive.getYMaxLabelValue(), 0);
		GraphLabel negative = yAxis(Double.MAX_VALUE, Double.MAX_VALUE, "-420", "-380");
		// Four grades reaching down to -420 make each grad 420 / 4 = 105, and the bottom label is
		// -420.
		negative.setYNoOfGrade(4);
		assertEquals(105, negative.getYAbsGradLabel(), 0);
		assertEquals(-420, negative.getYMinLabelValue(), 0);
	}

	@Test
	public void numberThenDateOrNewPattern() {
		ValueFormat f = new ValueFormat(null);
		assertEquals("1234", f.getString(1234));
		Date d = new Date(0);
		assertEquals(d.toString(), f.getString(d));
		f.setValueFormat("0.00");
		// The expected text comes from a DecimalFormat made the same way, so the default locale's
		// decimal separator cannot break the test.
		assertEquals(new DecimalFormat("0.00").format(1234), f.getString(1234));
	}
}
