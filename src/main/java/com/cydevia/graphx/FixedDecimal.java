package com.cydevia.graphx;

import java.io.Serializable;

/**
 * <p>A fixed decimal place number library:
 * to fix the roundoff error of double numbers</p>
 */
public class FixedDecimal
		implements java.io.Serializable
{
	static final long serialVersionUID = 1254278214000994678L;
	
	private static final boolean m_fDebug = false;
	/**
	 * scale for rounding to 7 digits after the decimal point
	 */
	private static final double ROUND_BIAS = 1.0E+7;
	/**
	 * the range for digit rounding
	 */
	private static final double SMALL_VALUE = 1.0E+4;
	
	/**
	 * add with roundoff error fixing
	 */
	public static double add(double v1, double v2) {
		return roundFPError(v1 + v2);
	}
	
	/**
	 * subtract with roundoff error fixing
	 */
	public static double subtract(double v1, double v2) {
		return roundFPError(v1 - v2);
	}
	
	/**
	 * multiply with roundoff error fixing
	 */
	public static double multiply(double v1, double v2) {
		return roundFPError(v1 * v2);
	}

	/**
	 * divide with roundoff error fixing
	 */
	public static double divide(double v1, double v2) {
		return roundFPError(v1 / v2);
	}
	
	/**
	 * round off 7th digit after decimal point only for
	 * the value of abs(value) <= 10000; otherwise round off all float digit
	 */
	private static double roundFPError(double v) {
		double val;
		if (Math.abs(v) <= SMALL_VALUE) {
			// Keeps 7 decimals: 0.1+0.2 gives 0.30000000000000004, scaled to 3000000.0000000004,
			// rounded to 3000000, back to 0.3.
			val = Math.round(v * ROUND_BIAS) / ROUND_BIAS;
		} else {
			// Beyond 10000 all fractions are dropped, e.g. 12345.67 becomes 12346.0. NaN fails the
			// test above and becomes 0; infinities become Long.MAX_VALUE or Long.MIN_VALUE.
			val = Math.round(v);
		}
		return val;
	}


}
