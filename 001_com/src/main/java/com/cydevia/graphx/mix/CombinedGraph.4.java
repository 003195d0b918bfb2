package com.cydevia.graphx.mix;

import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.bar.BarGraph;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;

/*
 * Property accessors that forward bar Y-axis settings to the bar-graph
 * delegate, firing change events and refreshing the panel afterwards.
 */
public class CombinedGraph extends GraphPanel implements Externalizable, PropertyChangeListener {



	/**
	 * Every accessor below reads or writes through this field without a null check, so it must
	 * refer to a bar graph before any of them is called. While it is null, each one throws
	 * NullPointerException. The panel keeps no copy of these values: the bar graph holds them, and
	 * every getter reads straight from it.
	 */
	public BarGraph m_BarGraph = null;





	/**
	 * 
	 * 
	 * ==============================<br>
	 * ==y axis max label
	 * value====================<br>
	 * ===========================
	 */
	public void setBarYAxisMaxLabelValue(double v) {
		// Out-of-range input is dropped silently, with no exception, no event and no refresh. Zero
		// is accepted, so any stored maximum is zero or more.
		if (v < 0.0) {
			return;
		}
		// The old value is read before the delegate changes so that the event carries both values.
		// When nothing changes, the method returns before firing, so listeners only hear real
		// changes.
		double old = this.getBarYAxisMaxLabelValue();
		if (old == v) {
			return;
		}
		// The delegate is updated before the event fires, so a listener that calls the getter from
		// its handler already sees the new value. The refresh comes last, after the value is
		// stored.
		m_BarGraph.setYAxisMaxLabelValue(v);
		this.firePropertyChange("BarYAxisMaxLabelValue", new Double(old),
				new Double(v));
		// Each setter ends with either refreshProperties or a plain repaint. The colour,
		// background, border, shadow, tooltip, drill-down, line-width and grid-line setters only
		// repaint. Keep that split in mind when adding a setter.
		this.refreshProperties(2);
	}

	public double getBarYAxisMaxLabelValue() {
		return m_BarGraph.getYAxisMaxLabelValue();
	}

	/**
	 * 
	 * 
	 * ===========================<br>
	 * ==y axis min label
	 * value====================<br>
	 * ===========================
	 */
	public void setBarYAxisMinLabelValue(double v) {
		// This mirrors the maximum rule: only values of zero or less are kept. For example, -50.0
		// is stored and 10.0 is ignored.
		if (v > 0.0) {
			return;
		}
		double old = this.getBarYAxisMinLabelValue();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisMinLabelValue(v);
		this.firePropertyChange("BarYAxisMinLabelValue", new Double(old),
				new Double(v));
		this.refreshProperties(3);
	}

	public double getBarYAxisMinLabelValue() {
		return m_BarGraph.getYAxisMinLabelValue();
	}

	/**
	 * 
	 * 
	 * ==============================<br>
	 * ==y axis unit label=====================<br>
	 * ==============================
	 */
	public void setBarYAxisUnitLabel(String s) {
		if (s == null) {
			return;
		}
		String old = this.getBarYAxisUnitLabel();
		// A null old value skips the equality test, so any non-null string given then is always
		// stored and fired.
		if (old != null) {
			if (old.equals(s)) {
				return;
			}
		}
		m_BarGraph.setYAxisUnitLabel(s);
		this.firePropertyChange("BarYAxisUnitLabel", old, s);
		this.refreshProperties(4);
	}

	public String getBarYAxisUnitLabel() {
		return m_BarGraph.getYAxisUnitLabel();
	}

	/**
	 * 
	 * 
	 * ==============================<br>
	 * ========y division value ==========<br>
	 * ==============================
	 */
	public void setBarYDivisionValue(double v) {

		// There is no range check here: zero and negative values are forwarded as given, and only
		// an unchanged value is dropped.
		double old = this.getBarYDivisionValue();
		if (old == v) {
			return;
		}
		m_BarGraph.setYDivisionValue(v);
		this.firePropertyChange("BarYDivisionValue", new Double(old),
				new Double(v));
		this.refreshProperties(13);
	}

	public double getBarYDivisionValue() {
		return m_BarGraph.getYDivisionValue();
	}

	/**
	 * 
	 * 
	 * ==============================<br>
	 * ===========YAxisPosition===========<br>
	 * ==============================
	 */
	public void setBarYAxisPosition(int v) {
		// Only 2 and 4 are kept; any other position is ignored without an event.
		if (v != 2
				&& v != 4) {
			return;
		}
		int old = this.getBarYAxisPosition();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisPosition(v);
		this.firePropertyChange("BarYAxisPosition", new Integer(old),
				new Integer(v));
		this.refreshProperties(13);
	}

	public int getBarYAxisPosition() {
		return m_BarGraph.getYAxisPosition();
	}

	/**
	 * 
	 * 
	 * ==============================<br>
	 * ==y axis name visible=====================<br>
	 * ==============================
	 */
	public void setBarYAxisNameVisible(boolean v) {
		// Boolean setters need no validation; only an unchanged value is skipped.
		boolean old = this.getBarYAxisNameVisible();
		if (v == old) {
			return;
		}
		m_BarGraph.setYAxisNameVisible(v);
		this.firePropertyChange("BarYAxisNameVisible", new Boolean(old),
				new Boolean(v));
		this.refreshProperties(13);
	}

	public boolean getBarYAxisNameVisible() {
		return m_BarGraph.getYAxisNameVisible();
	}

	/**
	 * 
	 * 
	 * ==============================<br>
	 * ==y axis name content=====================<br>
	 * ==============================
	 */
	public void setBarYAxisName(String s) {

		// Unlike the other string setters, null is accepted here. If the old name is null, the
		// equality test is skipped, so the delegate is updated and the event fires even when both
		// values are null.
		String old = this.getBarYAxisName();
		if (old != null) {
			if (old.equals(s)) {
				return;
			}
		}
		m_BarGraph.setYAxisName(s);
		this.firePropertyChange("BarYAxisName", old, s);
		this.refreshProperties(13);
	}

	public String getBarYAxisName() {
		return m_BarGraph.getYAxisName();
	}

	/**
	 * 
	 * 
	 * ==============================<br>
	 * ==y axis name max line====================<br>
	 * ==============================<br>
	 * =======================Y
	 * Axis=========================
	 */
	public void setBarYAxisNameMaxLine(int v) {
		// At least one line is required; 0 and negative counts are ignored.
		if (v < 1) {
			return;
		}
		int old = this.getBarYAxisNameMaxLine();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisNameMaxLine(v);
		this.firePropertyChange("BarYAxisNameMaxLine", new Integer(old),
				new Integer(v));
		this.refreshProperties(13);
	}

	public int getBarYAxisNameMaxLine() {
		return m_BarGraph.getYAxisNameMaxLine();
	}

	/**
	 * 
	 * 
	 * ===================YAxisNameFont=============================
	 */
	public void setBarYAxisNameFont(Font f) {
		if (f == null) {
			return;
		}
		Font old = this.getBarYAxisNameFont();
		if (old != null) {
			// Fonts are compared with equals, not identity, so passing a new but equal Font fires
			// nothing.
			if (old.equals(f)) {
				return;
			}
		}
		m_BarGraph.setYAxisNameFont(f);
		this.firePropertyChange("BarYAxisNameFont", old, f);
		refreshProperties(13);
	}

	public Font getBarYAxisNameFont() {
		return m_BarGraph.getYAxisNameFont();
	}

	/**
	 * ===================YAxisNameForeground==========================
	 */
	public void setBarYAxisNameForeground(Color c) {
		if (c == null) {
			return;
		}
		Color old = this.getBarYAxisNameForeground();
		if (old != null) {
			if (old.equals(c)) {
				return;
			}
		}
		m_BarGraph.setYAxisNameForeground(c);
		this.firePropertyChange("BarYAxisNameForeground", old, c);
		// Only a repaint follows, with no refreshProperties call.
		repaint();
	}

	public Color getBarYAxisNameForeground() {
		return m_BarGraph.getYAxisNameForeground();
	}

	/**
	 * ====================YAxisNameBackgroundVisible========================
	 */
	public void setBarYAxisNameBackgroundVisible(boolean v) {
		boolean old = this.getBarYAxisNameBackgroundVisible();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisNameBackgroundVisible(v);
		this.firePropertyChange("BarYAxisNameBackgroundVisible",
				new Boolean(old), new Boolean(v));
		repaint();
	}

	public boolean getBarYAxisNameBackgroundVisible() {
		return m_BarGraph.getYAxisNameBackgroundVisible();
	}

	/**
	 * ====================YAxisNameBackground============================
	 */
	public void setBarYAxisNameBackground(Color c) {
		if (c == null) {
			return;
		}
		Color old = this.getBarYAxisNameBackground();
		if (old != null) {
			if (old.equals(c)) {
				return;
			}
		}
		m_BarGraph.setYAxisNameBackground(c);
		this.firePropertyChange("BarYAxisNameBackground", old, c);
		repaint();
	}

	public Color getBarYAxisNameBackground() {
		return m_BarGraph.getYAxisNameBackground();
	}


	/**
	 * ======================YAxisNameBorderStyle========================
	 */
	public void setBarYAxisNameBorderStyle(int v) {
		// The accepted styles are -1, 0 to 4, 6 and 7. The value 5 and every other number are
		// ignored.
		if (v != -1
				&& v != 0
				&& v != 1
				&& v != 2
				&& v != 3
				&& v != 4
				&& v != 6
				&& v != 7) {
			return;
		}
		int old = this.getBarYAxisNameBorderStyle();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisNameBorderStyle(v);
		this.firePropertyChange("BarYAxisNameBorderStyle", new Integer(old),
				new Integer(v));
		repaint();
	}

	public int getBarYAxisNameBorderStyle() {
		return m_BarGraph.getYAxisNameBorderStyle();
	}

	/**
	 * =====================YAxisNameBorderWidth====================
	 */
	public void setBarYAxisNameBorderWidth(int v) {
		// Both bounds are inclusive: 0 and 5 are kept, 6 is not.
		if (v < 0 || v > 5) {
			return;
		}
		int old = this.getBarYAxisNameBorderWidth();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisNameBorderWidth(v);
		this.firePropertyChange("BarYAxisNameBorderWidth", new Integer(old),
				new Integer(v));
		repaint();
	}

	public int getBarYAxisNameBorderWidth() {
		return m_BarGraph.getYAxisNameBorderWidth();
	}

	/**
	 * =======================YAxisNameBorderColor=========================
	 */
	public void setBarYAxisNameBorderColor(Color c) {
		if (c == null) {
			return;
		}
		Color old = this.getBarYAxisNameBorderColor();
		if (old != null) {
			if (old.equals(c)) {
				return;
			}
		}
		m_BarGraph.setYAxisNameBorderColor(c);
		this.firePropertyChange("BarYAxisNameBorderColor", old, c);
		repaint();
	}

	public Color getBarYAxisNameBorderColor() {
		return m_BarGraph.getYAxisNameBorderColor();
	}

	/**
	 * =====================YAxisNameShadowStyle====================
	 */
	public void setBarYAxisNameShadowStyle(int v) {
		// Only -1, 11, 12 and 13 are kept.
		if (v != -1 && v != 11
				&& v != 12
				&& v != 13) {
			return;
		}
		int old = this.getBarYAxisNameShadowStyle();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisNameShadowStyle(v);
		this.firePropertyChange("BarYAxisNameShadowStyle", new Integer(old),
				new Integer(v));
		repaint();
	}

	public int getBarYAxisNameShadowStyle() {
		return m_BarGraph.getYAxisNameShadowStyle();
	}

	/**
	 * =====================YAxisNameShadowWidth====================
	 */
	public void setBarYAxisNameShadowWidth(int v) {
		// Same inclusive range as the border width: 0 to 5.
		if (v < 0 || v > 5) {
			return;
		}
		int old = this.getBarYAxisNameShadowWidth();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisNameShadowWidth(v);
		this.firePropertyChange("BarYAxisNameShadowWidth", new Integer(old),
				new Integer(v));
		repaint();
	}

	public int getBarYAxisNameShadowWidth() {
		return m_BarGraph.getYAxisNameShadowWidth();
	}

	/**
	 * =======================YAxisNameShadowColor=========================
	 */
	public void setBarYAxisNameShadowColor(Color c) {
		if (c == null) {
			return;
		}
		Color old = this.getBarYAxisNameShadowColor();
		if (old != null) {
			if (old.equals(c)) {
				return;
			}
		}
		m_BarGraph.setYAxisNameShadowColor(c);
		this.firePropertyChange("BarYAxisNameShadowColor", old, c);
		repaint();
	}

	public Color getBarYAxisNameShadowColor() {
		return m_BarGraph.getYAxisNameShadowColor();
	}

	/**
	 * =========================YAxisNameAlign============================
	 */
	public void setBarYAxisNameAlign(int v) {

		// There is no range check; any int is forwarded to the delegate.
		int old = this.getBarYAxisNameAlign();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisNameAlign(v);
		this.firePropertyChange("BarYAxisNameAlign", new Integer(old),
				new Integer(v));
		this.refreshProperties(13);
	}

	public int getBarYAxisNameAlign() {
		return m_BarGraph.getYAxisNameAlign();
	}


	/**
	 * y Axis Label visible
	 * 
	 * @param b boolean
	 */
	public void setBarYAxisLabelVisible(boolean b) {
		boolean old = this.getBarYAxisLabelVisible();
		if (old == b) {
			return;
		}
		m_BarGraph.setYAxisLabelVisible(b);
		this.firePropertyChange("BarYAxisLabelVisible", new Boolean(old),
				new Boolean(b));
		this.refreshProperties(13);
	}

	public boolean getBarYAxisLabelVisible() {
		return m_BarGraph.getYAxisLabelVisible();
	}
	/**
	 * 
	 * 
	 * =========================Y AxisLabelAlign==========
	 */
	public void setBarYAxisLabelAlign(int v) {
		// There is no range check; any int is forwarded to the delegate.
		int old = this.getBarYAxisLabelAlign();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisLabelAlign(v);
		this.firePropertyChange("BarYAxisLabelAlign", new Integer(old),
				new Integer(v));
		this.refreshProperties(13);
	}

	public int getBarYAxisLabelAlign() {
		return m_BarGraph.getYAxisLabelAlign();
	}

	/**
	 * ======================y axis label font================================
	 */
	public void setBarYAxisLabelFont(Font f) {
		if (f == null) {
			return;
		}
		Font old = this.getBarYAxisLabelFont();
		if (old != null) {
			if (old.equals(f)) {
				return;
			}
		}
		m_BarGraph.setYAxisLabelFont(f);
		this.firePropertyChange("BarYAxisLabelFont", old, f);
		refreshProperties(13);
	}

	public Font getBarYAxisLabelFont() {
		return m_BarGraph.getYAxisLabelFont();
	}
	/**
	 * =====================YAxisLabelForeground=======================
	 */
	public void setBarYAxisLabelForeground(Color c) {
		if (c == null) {
			return;
		}
		Color old = this.getBarYAxisLabelForeground();
		if (old != null) {
			if (old.equals(c)) {
				return;
			}
		}
		m_BarGraph.setYAxisLabelForeground(c);
		this.firePropertyChange("BarYAxisLabelForeground", old, c);
		repaint();
	}

	public Color getBarYAxisLabelForeground() {
		return m_BarGraph.getYAxisLabelForeground();
	}

	/**
	 * ====================YAxisLabelBackgroundVisible===========================
	 */
	public void setBarYAxisLabelBackgroundVisible(boolean v) {
		boolean old = this.getBarYAxisLabelBackgroundVisible();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisLabelBackgroundVisible(v);
		this.firePropertyChange("BarYAxisLabelBackgroundVisible",
				new Boolean(old), new Boolean(v));
		repaint();
	}

	public boolean getBarYAxisLabelBackgroundVisible() {
		return m_BarGraph.getYAxisLabelBackgroundVisible();
	}

	/**
	 * =====================YAxisLabelBackground=======================
	 */
	public void setBarYAxisLabelBackground(Color c) {
		if (c == null) {
			return;
		}
		Color old = this.getBarYAxisLabelBackground();
		if (old != null) {
			if (old.equals(c)) {
				return;
			}
		}
		m_BarGraph.setYAxisLabelBackground(c);
		this.firePropertyChange("BarYAxisLabelBackground", old, c);
		repaint();
	}

	public Color getBarYAxisLabelBackground() {
		return m_BarGraph.getYAxisLabelBackground();
	}


	/**
	 * 
	 * 
	 * ==========================YAxisLabelAlignAngle==============================
	 */
	public void setBarYAxisLabelAlignAngle(int v) {
		// This is a half-open range: -90 is kept and 90 is not, so the allowed angles run from -90
		// to 89.
		if (v < -90 || v >= 90) {
			return;
		}
		int old = this.getBarYAxisLabelAlignAngle();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisLabelAlignAngle(v);
		this.firePropertyChange("BarYAxisLabelAlignAngle", new Integer(old),
				new Integer(v));
		this.refreshProperties(13);
	}

	public int getBarYAxisLabelAlignAngle() {
		return m_BarGraph.getYAxisLabelAlignAngle();
	}

	/**
	 * ========================= OverLapYAxisLabelEnable===================
	 */
	public void setBarOverLapYAxisLabelEnable(boolean b) {
		boolean old = this.getBarOverLapYAxisLabelEnable();
		if (old == b) {
			return;
		}
		m_BarGraph.setOverLapYAxisLabelEnable(b);
		this.firePropertyChange("BarOverLapYAxisLabelEnable", new Boolean(old),
				new Boolean(b));
		refreshProperties(13);
	}

	public boolean getBarOverLapYAxisLabelEnable() {
		return m_BarGraph.getOverLapYAxisLabelEnable();
	}

	/**
	 * ============================= y axis label format =========================
	 */
	public void setBarYAxisLabelFormat(String s) {
		// Null is stored as the empty string, so the delegate never receives null here, and null
		// and "" count as the same format.
		if (s == null) {
			s = "";
		}
		String old = this.getBarYAxisLabelFormat();
		if (old != null) {
			// A null old format skips the comparison, so the empty string is then stored and fired
			// even though the caller passed null.
			if (old.equals(s)) {
				return;
			}
		}
		m_BarGraph.setYAxisLabelFormat(s);
		this.firePropertyChange("BarYAxisLabelFormat", old, s);
		refreshProperties(13);
	}

	public String getBarYAxisLabelFormat() {
		return m_BarGraph.getYAxisLabelFormat();
	}


	/**
	 * ===========================YAxisLabelDrillDownEnable===========================
	 */
	public void setBarYAxisLabelDrillDownEnable(boolean v) {
		boolean old = this.getBarYAxisLabelDrillDownEnable();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisLabelDrillDownEnable(v);
		this.firePropertyChange("BarYAxisLabelDrillDownEnable",
				new Boolean(old), new Boolean(v));
		repaint();
	}

	public boolean getBarYAxisLabelDrillDownEnable() {
		return m_BarGraph.getYAxisLabelDrillDownEnable();
	}

	/**
	 * ================yAxisLabelTooltipText
	 * 
	 * @param v String
	 */
	public void setBarYAxisLabelTooltipText(String v) {
		// This follows the same null rule as the label format: a null tooltip becomes the empty
		// string.
		if (v == null) {
			v = "";
		}
		String old = this.getBarYAxisLabelTooltipText();
		if (old != null) {
			if (old.equals(v)) {
				return;
			}
		}
		m_BarGraph.setYAxisLabelTooltipText(v);
		this.firePropertyChange("BarYAxisLabelTooltipText", old, v);
		repaint();
	}

	public String getBarYAxisLabelTooltipText() {
		return m_BarGraph.getYAxisLabelTooltipText();
	}

	/**
	 * 
	 * 
	 * ========== YAxisLine============================
	 */
	public void setBarYAxisLineColor(Color c) {
		if (c == null) {
			return;
		}
		Color old = this.getBarYAxisLineColor();
		if (old != null) {
			if (old.equals(c)) {
				return;
			}
		}
		m_BarGraph.setYAxisLineColor(c);
		this.firePropertyChange("BarYAxisLineColor", old, c);
		repaint();
	}

	public Color getBarYAxisLineColor() {
		return m_BarGraph.getYAxisLineColor();
	}

	public void setBarYAxisLineWidth(int v) {
		// For an int, v <= -1 is the same as v < 0, so widths 0 to 6 inclusive are kept.
		if (v > 6 || v <= -1) {
			return;
		}
		int old = this.getBarYAxisLineWidth();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisLineWidth(v);
		this.firePropertyChange("BarYAxisLineWidth", new Integer(old),
				new Integer(v));
		repaint();
	}

	public int getBarYAxisLineWidth() {
		return m_BarGraph.getYAxisLineWidth();
	}

	/**
	 * 
	 * 
	 * ===========================y axis tick line visible ========
	 */
	public void setBarYAxisTickLineVisible(boolean b) {
		boolean old = this.getBarYAxisTickLineVisible();
		if (old == b) {
			return;
		}
		m_BarGraph.setYAxisTickLineVisible(b);
		this.firePropertyChange("BarYAxisTickLineVisible", new Boolean(old),
				new Boolean(b));
		this.refreshProperties(13);
	}

	public boolean getBarYAxisTickLineVisible() {
		return m_BarGraph.getYAxisTickLineVisible();
	}

	/**
	 * 
	 * 
	 * ===============================YAxisTickline===================
	 */

	public void setBarYAxisTickLineColor(Color c) {
		if (c == null) {
			return;
		}
		Color old = this.getBarYAxisTickLineColor();
		if (old != null) {
			if (old.equals(c)) {
				return;
			}
		}
		m_BarGraph.setYAxisTickLineColor(c);
		this.firePropertyChange("BarYAxisTickLineColor", old, c);
		repaint();
	}

	public Color getBarYAxisTickLineColor() {
		return m_BarGraph.getYAxisTickLineColor();
	}

	public void setBarYAxisTickLineWidth(int v) {
		// Same range as the axis line width: 0 to 6 inclusive.
		if (v > 6 || v <= -1) {
			return;
		}
		int old = this.getBarYAxisTickLineWidth();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisTickLineWidth(v);
		this.firePropertyChange("BarYAxisTickLineWidth", new Integer(old),
				new Integer(v));
		repaint();
	}

	public int getBarYAxisTickLineWidth() {
		return m_BarGraph.getYAxisTickLineWidth();
	}

	public void setBarYAxisTickLineHeight(int v) {
		// Zero is a valid height; only negative values are dropped.
		if (v < 0) {
			return;
		}
		int old = this.getBarYAxisTickLineHeight();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisTickLineHeight(v);
		this.firePropertyChange("BarYAxisTickLineHeight", new Integer(old),
				new Integer(v));
		this.refreshProperties(13);
	}

	public int getBarYAxisTickLineHeight() {
		return m_BarGraph.getYAxisTickLineHeight();
	}

	/**
	 * Only 1, 2 and 3 are kept. Any other value skips the whole block and the method ends without
	 * an event, the same silent drop as the guard clauses elsewhere.
	 */
	public void setBarYAxisTickLinePosition(int v) {
		if (v == 1
				|| v == 3
				|| v == 2) {
			int old = this.getBarYAxisTickLinePosition();
			if (old == v) {
				return;
			}
			m_BarGraph.setYAxisTickLinePosition(v);
			this.firePropertyChange("BarYAxisTickLinePosition",
					new Integer(old), new Integer(v));
			this.refreshProperties(13);
		}
	}

	public int getBarYAxisTickLinePosition() {
		return m_BarGraph.getYAxisTickLinePosition();
	}

	/**
	 * ======================YAxisGridLine==========================
	 */
	public void setBarYAxisGridLineVisible(boolean b) {
		boolean old = this.getBarYAxisGridLineVisible();
		if (old == b) {
			return;
		}
		m_BarGraph.setYAxisGridLineVisible(b);
		this.firePropertyChange("BarYAxisGridLineVisible", new Boolean(old),
				new Boolean(b));
		repaint();
	}

	public boolean getBarYAxisGridLineVisible() {
		return m_BarGraph.getYAxisGridLineVisible();
	}

	public void setBarYAxisGridLineColor(Color c) {
		// A null colour is ignored, as in the other colour setters.
		if (c == null)
			return;
		Color old = this.getBarYAxisGridLineColor();
		if (old != null) {
			if (old.equals(c)) {
				return;
			}
		}
		m_BarGraph.setYAxisGridLineColor(c);
		this.firePropertyChange("BarYAxisGridLineColor", old, c);
		repaint();
	}

	public Color getBarYAxisGridLineColor() {
		return m_BarGraph.getYAxisGridLineColor();
	}
}
