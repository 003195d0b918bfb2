/*
 * Holds the open, close, high, low and volume of one candle as plain fields with getters and
 * setters. DateManip builds these from grouped values, and isFilled reports whether the close did
 * not rise above the open. The four-argument constructor leaves volume at 0.0.
 */
package com.cydevia.graphx.candle;

public class CandleData {
	double m_High;
	double m_Volume;
	double m_Low;
	double m_Open;
	double m_Close;

	public CandleData() {
		super();

	}

	public CandleData(double open, double close, double high, double low, double volume ) {
		super();
		m_Open = open;
		m_Close = close;
		m_High = high;
		m_Low = low;
		m_Volume = volume;
	}

	public CandleData(double open, double close, double high, double low) {
		super();
		m_Open = open;
		m_Close = close;
		m_High = high;
		m_Low = low;
	}

	public void setOpen(double open) {
		m_Open = open;
	}

	public void setClose(double close) {
		m_Close = close;
	}

	public void setHigh(double high) {
		m_High = high;
	}

	public void setLow(double low) {
		m_Low = low;
	}

	public void setVolume(double _Volume) {
		m_Volume = _Volume;
	}

	public double getOpen() {
		return m_Open;
	}

	public double getClose() {
		return m_Close;
	}

	public double getHigh() {
		return m_High;
	}

	public double getLow() {
		return m_Low;
	}

	public double getVolume() {
		return m_Volume;
	}

	/**
	 * Open equal to close counts as filled: open 12, close 10 gives true; open 10, close 12 gives
	 * false; open 10, close 10 gives true.
	 */
	public boolean isFilled() {
		if (m_Open < m_Close) {
			return false;
		}
		return true;
	}

}
