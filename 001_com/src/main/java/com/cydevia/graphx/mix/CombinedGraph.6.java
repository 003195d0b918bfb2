package com.cydevia.graphx.mix;

import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.line.LineGraph;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;

/*
 * Graph panel that combines a bar graph and a line graph. The property accessors forward bar-graph and
 * line-graph settings (labels, axes, fonts, colours and borders) to the wrapped graphs, firing change events
 * and requesting a refresh or repaint where needed.
 */
public class CombinedGraph extends GraphPanel
	implements Externalizable, PropertyChangeListener {
	/**
	 * Starts as null, and every Bar accessor below uses it without a check, so it must be assigned
	 * before any Bar property is read or written. Being public, it can also be replaced from
	 * outside the panel.
	 */
	public BarGraph m_BarGraph = null;
	/**
	 * Same rule as the bar graph: every Line accessor forwards here unguarded, so each of them
	 * throws NullPointerException while this field is null.
	 */
	public LineGraph m_LineGraph = null;
	/**
	 * Sets format for Z axis label.
	 * 
	 * @param format
	 *            the new Z axis label format
	 * @see #getBarZAxisLabelFormat()
	 */
	public void setBarZAxisLabelFormat(String format) {
		// A null format is stored as an empty string, so null and "" count as the same value.
		// Passing null when the format is already empty changes nothing and fires no event.
		if (format == null)
			format = "";
		// The old value must be read before the set below. The getter forwards to the bar graph
		// and would afterwards return the new value, so the event would carry equal old and new
		// values and be dropped by the event support.
		String oldFormat = getBarZAxisLabelFormat();
		// If the bar graph reports null, this check cannot match, so the set and the event always
		// go ahead.
		if (oldFormat != null && oldFormat.equals(format))
			return;
		m_BarGraph.setZAxisLabelFormat(format);
		// The event fires only after the bar graph holds the new value, so a listener that reads
		// the property back gets the changed format.
		firePropertyChange("BarZAxisLabelFormat", oldFormat, format);
		// This setter calls refreshProperties(13), as do the Y axis name, label, font, alignment
		// and visibility setters. The colour, tooltip, drill-down, border and shadow setters only
		// call repaint.
		refreshProperties(13);
	}

	/**
	 * Gets format for Z axis label.
	 * 
	 * @return the Z axis label format
	 * @see #setBarZAxisLabelFormat(String)
	 */
	public String getBarZAxisLabelFormat() {
		return m_BarGraph.getZAxisLabelFormat();
	}

	/**
	 * Sets drill down enable for Z axis label.
	 * 
	 * @param enable
	 *            true to enable drill down for Z axis label
	 * @see #getBarZAxisLabelDrillDownEnable()
	 */
	public void setBarZAxisLabelDrillDownEnable(boolean enable) {
		boolean oldEnable = getBarZAxisLabelDrillDownEnable();
		if (oldEnable == enable)
			return;
		m_BarGraph.setZAxisLabelDrillDownEnable(enable);
		// The early return above means this event fires only for a real change. Listeners receive
		// both values as Boolean objects.
		firePropertyChange("BarZAxisLabelDrillDownEnable", new Boolean(oldEnable), new Boolean(enable));
		repaint();
	}

	/**
	 * Gets drill down enable for Z axis label.
	 * 
	 * @return true if drill down for Z axis label is enabled
	 * @see #setBarZAxisLabelDrillDownEnable(boolean)
	 */
	public boolean getBarZAxisLabelDrillDownEnable() {
		return m_BarGraph.getZAxisLabelDrillDownEnable();
	}

	/**
	 * Sets tooltip text for Z axis label.
	 * 
	 * @param text
	 *            the tooltip text
	 * @see #getBarZAxisLabelTooltipText()
	 */
	public void setBarZAxisLabelTooltipText(String text) {
		// As with the format, a null tooltip is stored as an empty string, so null and "" are
		// treated as the same value.
		if (text == null)
			text = "";
		String oldText = getBarZAxisLabelTooltipText();
		if (oldText != null && oldText.equals(text))
			return;
		m_BarGraph.setZAxisLabelTooltipText(text);
		firePropertyChange("BarZAxisLabelTooltipText", oldText, text);
		repaint();
	}

	/**
	 * Gets tooltip text for Z axis label.
	 * 
	 * @return the tooltip text
	 * @see #setBarZAxisLabelTooltipText(String)
	 */
	public String getBarZAxisLabelTooltipText() {
		return m_BarGraph.getZAxisLabelTooltipText();
	}
	/**
	 * Sets the line computation type.
	 * 
	 * @param type
	 *            line computation type
	 * @see #getLineComputationType
	 */
	public void setLineComputationType(int type) {
		int oldType = getLineComputationType();
		if (oldType == type)
			return;
		m_LineGraph.setComputationType(type);
		// No refresh or repaint follows. Only listeners are told of the new computation type.
		firePropertyChange("LineComputationType", new Integer(oldType), new Integer(type));
	}

	/**
	 * Gets the line computation type.
	 * 
	 * @return line computation type
	 * @see #setLineComputationType
	 */
	public int getLineComputationType() {
		return m_LineGraph.getComputationType();
	}

	/**
	 * Sets the Y axis division value of the line graph.
	 * 
	 * @param division
	 *            the line division value
	 * @see #getLineYAxisDivisionValue
	 */
	public void setLineYAxisDivisionValue(int division) {
		int oldDivision = getLineYAxisDivisionValue();
		if (oldDivision == division)
			return;
		m_LineGraph.setYAxisDivisionValue(division);
		// Like the computation type, this change fires an event but neither refreshes nor repaints
		// the panel.
		firePropertyChange("LineYAxisDivisionValue", new Integer(oldDivision), new Integer(division));
	}

	/**
	 * Gets the Y axis division value of the line graph.
	 * 
	 * @return the line division value
	 * @see #setLineYAxisDivisionValue
	 */
	public int getLineYAxisDivisionValue() {
		return m_LineGraph.getYAxisDivisionValue();
	}

	/**
	 * Sets the maximum label value of y axis. Negative values are ignored.
	 * 
	 * @param value
	 *            the maximum Y axis label.
	 * @see #getLineYAxisMaxLabelValue()
	 */
	public void setLineYAxisMaxLabelValue(double value) {
		// Only negative values are rejected, and zero is accepted. A rejected value leaves the
		// graph untouched and fires no event.
		if (value < 0)
			return;
		double oldValue = getLineYAxisMaxLabelValue();
		if (oldValue == value)
			return;
		m_LineGraph.setYAxisMaxLabelValue(value);
		firePropertyChange("LineYAxisMaxLabelValue", new Double(oldValue), new Double(value));
		// The maximum, minimum and unit-label setters each pass their own argument to
		// refreshProperties, while most other Line setters pass 13.
		refreshProperties(2);
	}

	/**
	 * Gets the maximum label value of y axis.
	 * 
	 * @return the maximum Y axis label.
	 * @see #setLineYAxisMaxLabelValue(double)
	 */
	public double getLineYAxisMaxLabelValue() {
		return m_LineGraph.getYAxisMaxLabelValue();
	}

	/**
	 * Sets the minimum label value of y axis. Positive values are ignored.
	 * 
	 * @param value
	 *            the minimum Y axis label.
	 * @see #getLineYAxisMinLabelValue()
	 */
	public void setLineYAxisMinLabelValue(double value) {
		// This is the mirror of the maximum rule: values above zero are dropped silently, while
		// zero and negatives are passed on.
		if (value > 0)
			return;
		double oldValue = getLineYAxisMinLabelValue();
		if (oldValue == value)
			return;
		m_LineGraph.setYAxisMinLabelValue(value);
		firePropertyChange("LineYAxisMinLabelValue", new Double(oldValue), new Double(value));
		refreshProperties(3);
	}

	/**
	 * Gets the minimum label value of y axis.
	 * 
	 * @return the minimum Y axis label.
	 * @see #setLineYAxisMinLabelValue(double)
	 */
	public double getLineYAxisMinLabelValue() {
		return m_LineGraph.getYAxisMinLabelValue();
	}

	/**
	 * Sets the unit label of y axis.
	 * 
	 * @param label
	 *            the unit label of Y axis.
	 * @see #getLineYAxisUnitLabel()
	 */
	public void setLineYAxisUnitLabel(String label) {
		// Unlike the format and tooltip setters, a null label is ignored rather than turned into
		// an empty string. Pass "" to clear the unit label.
		if (label == null)
			return;
		// The old label is read before the line graph is updated, because the getter forwards
		// there and would otherwise report the new label.
		String oldLabel = getLineYAxisUnitLabel();
		if (oldLabel != null && oldLabel.equals(label))
			return;
		m_LineGraph.setYAxisUnitLabel(label);
		firePropertyChange("LineYAxisUnitLabel", oldLabel, label);
		refreshProperties(4);
	}

	/**
	 * Gets the unit label of y axis.
	 * 
	 * @return the unit label of Y axis.
	 * @see #setLineYAxisUnitLabel(String)
	 */
	public String getLineYAxisUnitLabel() {
		return m_LineGraph.getYAxisUnitLabel();
	}

	/**
	 * Sets distance between y axis labels.
	 * 
	 * @param distance
	 *            distance between y labels.
	 * @see #getLineYDivisionValue()
	 */

	public void setLineYDivisionValue(double distance) {
		// There is no range check, so any distance, including zero or a negative one, is
		// forwarded. A change is detected by exact double comparison.
		double oldDivision = getLineYDivisionValue();
		if (oldDivision == distance)
			return;
		m_LineGraph.setYDivisionValue(distance);
		firePropertyChange("LineYDivisionValue", new Double(oldDivision), new Double(distance));
		refreshProperties(13);
	}

	/**
	 * Gets distance between y axis labels.
	 * 
	 * @return the division value for Y axis labels.
	 * @see #setLineYDivisionValue(double)
	 */
	public double getLineYDivisionValue() {
		return m_LineGraph.getYDivisionValue();
	}

	/**
	 * Sets the position of Y axis. Only positions 2 and 4 are accepted.
	 * 
	 * @param position
	 *            the position of Y axis
	 * @see #getLineYAxisPosition()
	 */
	public void setLineYAxisPosition(int position) {
		// Any other position is dropped before the current value is even read, so no event is
		// fired.
		if (position == 2 || position == 4) {
			int oldPosition = getLineYAxisPosition();
			if (oldPosition == position)
				return;
			m_LineGraph.setYAxisPosition(position);
			firePropertyChange("LineYAxisPosition", new Integer(oldPosition), new Integer(position));
			refreshProperties(13);
		}
	}

	/**
	 * Gets the position of Y axis.
	 * 
	 * @return the position of Y axis
	 * @see #setLineYAxisPosition(int)
	 */
	public int getLineYAxisPosition() {
		return m_LineGraph.getYAxisPosition();
	}

	/**
	 * Sets Y axis Name Visible status.
	 * 
	 * @param visible
	 *            true to make Y axis name visible
	 * @see #getLineYAxisNameVisible()
	 */
	public void setLineYAxisNameVisible(boolean visible) {
		// The early return keeps listeners from seeing an event, and the panel from a refresh,
		// when the visibility is set to its current state.
		boolean oldVisible = getLineYAxisNameVisible();
		if (visible == oldVisible)
			return;
		m_LineGraph.setYAxisNameVisible(visible);
		firePropertyChange("LineYAxisNameVisible", new Boolean(oldVisible), new Boolean(visible));
		refreshProperties(13);
	}

	/**
	 * Gets Y axis Name Visible status.
	 * 
	 * @return true if Y axis name is visible
	 * @see #setLineYAxisNameVisible(boolean)
	 */
	public boolean getLineYAxisNameVisible() {
		return m_LineGraph.getYAxisNameVisible();
	}

	/**
	 * Sets Y axis name.
	 * 
	 * @param name
	 *            Y axis name
	 * @see #getLineYAxisName()
	 */
	public void setLineYAxisName(String name) {
		// This setter has no null guard. A null name is forwarded to the line graph and fired as
		// the new value. While the current name is null, every call sets it again and fires, even
		// with an unchanged name.
		String oldName = getLineYAxisName();
		if (oldName != null && oldName.equals(name))
			return;
		m_LineGraph.setYAxisName(name);
		firePropertyChange("LineYAxisName", oldName, name);
		refreshProperties(13);
	}

	/**
	 * Gets Y axis name.
	 * 
	 * @return the Y axis name
	 * @see #setLineYAxisName(String)
	 */
	public String getLineYAxisName() {
		return m_LineGraph.getYAxisName();
	}

	/**
	 * Sets maximum display line number for Y axis name. A line number must be greater than 0
	 * 
	 * @param lineNumber
	 *            word break line number
	 * @see #getLineYAxisNameMaxLine()
	 */
	public void setLineYAxisNameMaxLine(int lineNumber) {
		// Zero and negative counts are dropped, so 1 is the smallest value ever stored.
		if (lineNumber < 1)
			return;
		int oldLine = getLineYAxisNameMaxLine();
		if (oldLine == lineNumber)
			return;
		m_LineGraph.setYAxisNameMaxLine(lineNumber);
		firePropertyChange("LineYAxisNameMaxLine", new Integer(oldLine), new Integer(lineNumber));
		refreshProperties(13);
	}

	/**
	 * Gets maximum display line number for Y axis name.
	 * 
	 * @return word break line number
	 * @see #setLineYAxisNameMaxLine(int)
	 */
	public int getLineYAxisNameMaxLine() {
		return m_LineGraph.getYAxisNameMaxLine();
	}

	/**
	 * Sets font definition for Y axis name.
	 * 
	 * @param font
	 *            a new Y axis name font
	 * @see #getLineYAxisNameFont()
	 */
	public void setLineYAxisNameFont(Font font) {
		if (font == null)
			return;
		Font oldFont = getLineYAxisNameFont();
		// Fonts are compared with equals, not identity, so a distinct but equal Font object counts
		// as no change and fires nothing.
		if (oldFont != null && oldFont.equals(font))
			return;
		m_LineGraph.setYAxisNameFont(font);
		firePropertyChange("LineYAxisNameFont", oldFont, font);
		refreshProperties(13);
	}

	/**
	 * Gets font for Y axis name.
	 * 
	 * @return Y axis name font
	 * @see #setLineYAxisNameFont(Font)
	 */
	public Font getLineYAxisNameFont() {
		return m_LineGraph.getYAxisNameFont();
	}

	/**
	 * Sets font color for Y axis name.
	 * 
	 * @param color
	 *            a new Y axis name font color
	 * @see #getLineYAxisNameForeground()
	 */
	public void setLineYAxisNameForeground(Color color) {
		if (color == null)
			return;
		Color oldColor = getLineYAxisNameForeground();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_LineGraph.setYAxisNameForeground(color);
		firePropertyChange("LineYAxisNameForeground", oldColor, color);
		repaint();
	}

	/**
	 * Gets font color for Y axis name font.
	 * 
	 * @return Y axis name font color
	 * @see #setLineYAxisNameForeground(Color)
	 */
	public Color getLineYAxisNameForeground() {
		return m_LineGraph.getYAxisNameForeground();
	}

	/**
	 * Sets background visible status for Y axis name.
	 * 
	 * @param visible
	 *            true to make the background of Y axis name visible
	 * @see #getLineYAxisNameBackgroundVisible()
	 */
	public void setLineYAxisNameBackgroundVisible(boolean visible) {
		boolean oldVisible = getLineYAxisNameBackgroundVisible();
		if (oldVisible == visible)
			return;
		m_LineGraph.setYAxisNameBackgroundVisible(visible);
		firePropertyChange("LineYAxisNameBackgroundVisible", new Boolean(oldVisible), new Boolean(visible));
		repaint();
	}

	/**
	 * Gets background visible status for Y axis name.
	 * 
	 * @return true, if background of Y axis name is visible
	 * @see #setLineYAxisNameBackgroundVisible(boolean)
	 */
	public boolean getLineYAxisNameBackgroundVisible() {
		return m_LineGraph.getYAxisNameBackgroundVisible();
	}

	/**
	 * Sets background color for Y axis name.
	 * 
	 * @param color
	 *            a new background color of Y axis name
	 * @see #getLineYAxisNameBackground()
	 */
	public void setLineYAxisNameBackground(Color color) {
		if (color == null)
			return;
		Color oldColor = getLineYAxisNameBackground();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_LineGraph.setYAxisNameBackground(color);
		firePropertyChange("LineYAxisNameBackground", oldColor, color);
		repaint();
	}

	/**
	 * Gets background color for Y axis name.
	 * 
	 * @return the background color of Y axis name
	 * @see #setLineYAxisNameBackground(Color)
	 */
	public Color getLineYAxisNameBackground() {
		return m_LineGraph.getYAxisNameBackground();
	}

	/**
	 * Sets border style for Y axis name. Only the styles -1 to 4, 6 and 7 are accepted.
	 * 
	 * @param style
	 *            a new border style
	 * @see #getLineYAxisNameBorderStyle()
	 */

	public void setLineYAxisNameBorderStyle(int style) {
		// Style 5 and every value outside -1 to 7 are ignored without an event. An accepted value
		// is passed to the line graph unchanged.
		if (style == -1 || style == 0 || style == 1 || style == 2 || style == 3 || style == 4 || style == 6
			|| style == 7) {
			int oldStyle = getLineYAxisNameBorderStyle();
			if (oldStyle == style)
				return;
			m_LineGraph.setYAxisNameBorderStyle(style);
			firePropertyChange("LineYAxisNameBorderStyle", new Integer(oldStyle), new Integer(style));
			repaint();
		}
	}

	/**
	 * Gets border style for Y axis name.
	 * 
	 * @return border style
	 * @see #setLineYAxisNameBorderStyle(int)
	 */
	public int getLineYAxisNameBorderStyle() {
		return m_LineGraph.getYAxisNameBorderStyle();
	}

	/**
	 * Sets line width for border of Y axis name.
	 * 
	 * @param width
	 *            the new width for border of Y axis name. line width should be 0 and greater, and be 5 or smaller
	 * @see #getLineYAxisNameBorderWidth()
	 */
	public void setLineYAxisNameBorderWidth(int width) {
		// Both ends are inclusive: 0 and 5 are stored, and -1 and 6 are ignored silently.
		if (width < 0 || width > 5)
			return;
		int oldWidth = getLineYAxisNameBorderWidth();
		if (oldWidth == width)
			return;
		m_LineGraph.setYAxisNameBorderWidth(width);
		firePropertyChange("LineYAxisNameBorderWidth", new Integer(oldWidth), new Integer(width));
		repaint();
	}

	/**
	 * Gets line width for border of Y axis name.
	 * 
	 * @return the line width for border of Y axis
	 * @see #setLineYAxisNameBorderWidth(int)
	 */
	public int getLineYAxisNameBorderWidth() {
		return m_LineGraph.getYAxisNameBorderWidth();
	}

	/**
	 * Sets border color for Y axis name.
	 * 
	 * @param color
	 *            the new border color
	 * @see #getLineYAxisNameBorderColor()
	 */
	public void setLineYAxisNameBorderColor(Color color) {
		if (color == null)
			return;
		Color oldColor = getLineYAxisNameBorderColor();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_LineGraph.setYAxisNameBorderColor(color);
		firePropertyChange("LineYAxisNameBorderColor", oldColor, color);
		repaint();
	}

	/**
	 * Gets border color for Y axis name.
	 * 
	 * @return the border color
	 * @see #setLineYAxisNameBorderColor(Color)
	 */
	public Color getLineYAxisNameBorderColor() {
		return m_LineGraph.getYAxisNameBorderColor();
	}

	/**
	 * Sets shadow style for Y axis name. Only the styles -1, 11, 12 and 13 are accepted.
	 * 
	 * @param style
	 *            shadow style
	 * @see #getLineYAxisNameShadowStyle()
	 */
	public void setLineYAxisNameShadowStyle(int style) {
		// Values from 0 to 10 are not accepted here. A rejected style leaves the current shadow
		// untouched and fires nothing.
		if (style == -1 || style == 11 || style == 12 || style == 13) {
			int oldStyle = getLineYAxisNameShadowStyle();
			if (oldStyle == style)
				return;
			m_LineGraph.setYAxisNameShadowStyle(style);
			firePropertyChange("LineYAxisNameShadowStyle", new Integer(oldStyle), new Integer(style));
			repaint();
		}
	}

	/**
	 * Gets shadow style for Y axis name.
	 * 
	 * @return the shadow style
	 * @see #setLineYAxisNameShadowStyle(int)
	 */
	public int getLineYAxisNameShadowStyle() {
		return m_LineGraph.getYAxisNameShadowStyle();
	}

	/**
	 * Sets width of shadow for shadow style of Y axis name.
	 * 
	 * @param width
	 *            the new width of shadow, from 0 to 5
	 * @see #getLineYAxisNameShadowWidth()
	 */
	public void setLineYAxisNameShadowWidth(int width) {
		// This uses the same 0 to 5 inclusive range as the border width.
		if (width < 0 || width > 5)
			return;
		int oldWidth = getLineYAxisNameShadowWidth();
		if (oldWidth == width)
			return;
		m_LineGraph.setYAxisNameShadowWidth(width);
		firePropertyChange("LineYAxisNameShadowWidth", new Integer(oldWidth), new Integer(width));
		repaint();
	}

	/**
	 * Gets the width of shadow for shadow style of Y axis name.
	 * 
	 * @return the width of shadow
	 * @see #setLineYAxisNameShadowWidth(int)
	 */
	public int getLineYAxisNameShadowWidth() {
		return m_LineGraph.getYAxisNameShadowWidth();
	}

	/**
	 * Sets color of shadow for shadow style of Y axis name.
	 * 
	 * @param color
	 *            the new color of shadow
	 * @see #getLineYAxisNameShadowColor()
	 */
	public void setLineYAxisNameShadowColor(Color color) {
		if (color == null)
			return;
		Color oldColor = getLineYAxisNameShadowColor();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_LineGraph.setYAxisNameShadowColor(color);
		firePropertyChange("LineYAxisNameShadowColor", oldColor, color);
		repaint();
	}

	/**
	 * Gets color of shadow for shadow style of Y axis name.
	 * 
	 * @return color of shadow
	 * @see #setLineYAxisNameShadowColor(Color)
	 */
	public Color getLineYAxisNameShadowColor() {
		return m_LineGraph.getYAxisNameShadowColor();
	}

	/**
	 * Sets align position for Y axis name.
	 * 
	 * @param align
	 *            align position for Y axis name
	 * @see #getLineYAxisNameAlign()
	 */
	public void setLineYAxisNameAlign(int align) {
		// There is no range check on the alignment, so any int reaches the line graph.
		int oldAlign = getLineYAxisNameAlign();
		if (oldAlign == align)
			return;
		m_LineGraph.setYAxisNameAlign(align);
		firePropertyChange("LineYAxisNameAlign", new Integer(oldAlign), new Integer(align));
		refreshProperties(13);
	}

	/**
	 * Gets align position for Y axis name.
	 * 
	 * @return align position for Y axis name
	 * @see #setLineYAxisNameAlign(int)
	 */
	public int getLineYAxisNameAlign() {
		return m_LineGraph.getYAxisNameAlign();
	}

	/**
	 * Sets Y axis label visible.
	 * 
	 * @param visible
	 *            false to make Y label invisible
	 * @see #getLineYAxisLabelVisible()
	 */
	public void setLineYAxisLabelVisible(boolean visible) {
		boolean oldVisible = getLineYAxisLabelVisible();
		if (oldVisible == visible)
			return;
		m_LineGraph.setYAxisLabelVisible(visible);
		firePropertyChange("LineYAxisLabelVisible", new Boolean(oldVisible), new Boolean(visible));
		refreshProperties(13);
	}

	/**
	 * Gets Y axis label visible.
	 * 
	 * @return visible status of Y axis label
	 * @see #setLineYAxisLabelVisible(boolean)
	 */
	public boolean getLineYAxisLabelVisible() {
		return m_LineGraph.getYAxisLabelVisible();
	}

	/**
	 * Sets label's align position for Y axis.
	 * 
	 * @param align
	 *            align position for Y axis label
	 * @see #getLineYAxisLabelAlign()
	 */
	public void setLineYAxisLabelAlign(int align) {
		// As with the name alignment, any int is accepted and forwarded unchecked.
		int oldAlign = getLineYAxisLabelAlign();
		if (oldAlign == align)
			return;
		m_LineGraph.setYAxisLabelAlign(align);
		firePropertyChange("LineYAxisLabelAlign", new Integer(oldAlign), new Integer(align));
		refreshProperties(13);
	}

	/**
	 * Gets label's align position for Y axis.
	 * 
	 * @return align for Y axis label
	 * @see #setLineYAxisLabelAlign(int)
	 */
	public int getLineYAxisLabelAlign() {
		return m_LineGraph.getYAxisLabelAlign();
	}

	/**
	 * Sets font for Y axis label.
	 * 
	 * @param font
	 *            a new Y axis label font
	 * @see #getLineYAxisLabelFont()
	 */
	public void setLineYAxisLabelFont(Font font) {
		if (font == null)
			return;
		Font oldFont = getLineYAxisLabelFont();
		if (oldFont != null && oldFont.equals(font))
			return;
		m_LineGraph.setYAxisLabelFont(font);
		firePropertyChange("LineYAxisLabelFont", oldFont, font);
		refreshProperties(13);
	}

	/**
	 * Gets font for Y axis label.
	 * 
	 * @return Y axis label font
	 * @see #setLineYAxisLabelFont(Font)
	 */
	public Font getLineYAxisLabelFont() {
		return m_LineGraph.getYAxisLabelFont();
	}

	/**
	 * Sets font color for Y axis label.
	 * 
	 * @param color
	 *            a new Y axis label font color
	 * @see #getLineYAxisLabelForeground()
	 */
	public void setLineYAxisLabelForeground(Color color) {
		if (color == null)
			return;
		Color oldColor = getLineYAxisLabelForeground();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_LineGraph.setYAxisLabelForeground(color);
		firePropertyChange("LineYAxisLabelForeground", oldColor, color);
		repaint();
	}

	/**
	 * Gets label font color for Y axis label font.
	 * 
	 * @return Y axis label font color
	 * @see #setLineYAxisLabelForeground(Color)
	 */
	public Color getLineYAxisLabelForeground() {
		return m_LineGraph.getYAxisLabelForeground();
	}

	/**
	 * Sets background visible status for Y axis label.
	 * 
	 * @param visible
	 *            true to makes Y axis label background visible.
	 * @see #getLineYAxisLabelBackgroundVisible()
	 */
	public void setLineYAxisLabelBackgroundVisible(boolean visible) {
		boolean oldVisible = getLineYAxisLabelBackgroundVisible();
		if (oldVisible == visible)
			return;
		m_LineGraph.setYAxisLabelBackgroundVisible(visible);
		firePropertyChange("LineYAxisLabelBackgroundVisible", new Boolean(oldVisible), new Boolean(visible));
		repaint();
	}

	/**
	 * Gets background visible status for Y axis Label.
	 * 
	 * @return true, if background of Y axis label is visible
	 * @see #setLineYAxisLabelBackgroundVisible(boolean)
	 */
	public boolean getLineYAxisLabelBackgroundVisible() {
		return m_LineGraph.getYAxisLabelBackgroundVisible();
	}

	/**
	 * Sets background color for Y axis Label.
	 * 
	 * @param color
	 *            a new background color of Y axis Label
	 * @see #getLineYAxisLabelBackground()
	 */
	public void setLineYAxisLabelBackground(Color color) {
		if (color == null)
			return;
		Color oldColor = getLineYAxisLabelBackground();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_LineGraph.setYAxisLabelBackground(color);
		firePropertyChange("LineYAxisLabelBackground", oldColor, color);
		repaint();
	}

	/**
	 * Gets background color for Y axis Label.
	 * 
	 * @return the background color of Y axis Label
	 * @see #setLineYAxisLabelBackground(Color)
	 */
	public Color getLineYAxisLabelBackground() {
		return m_LineGraph.getYAxisLabelBackground();
	}

	/**
	 * Sets rotation angle of Y axis label.
	 * 
	 * @param angle
	 *            the new angle, from -90 up to but not including 90
	 * @see #getLineYAxisLabelAlignAngle()
	 */
	public void setLineYAxisLabelAlignAngle(int angle) {
		// The range is half-open: -90 is accepted, 89 is the largest accepted angle, and 90 is
		// ignored.
		if (angle < -90 || angle >= 90)
			return;
		int oldAngle = getLineYAxisLabelAlignAngle();
		if (oldAngle == angle)
			return;
		m_LineGraph.setYAxisLabelAlignAngle(angle);
		firePropertyChange("LineYAxisLabelAlignAngle", new Integer(oldAngle), new Integer(angle));
		refreshProperties(13);
	}

	/**
	 * Gets rotation angle of Y axis label.
	 * 
	 * @return rotation angle
	 * @see #setLineYAxisLabelAlignAngle(int)
	 */
	public int getLineYAxisLabelAlignAngle() {
		return m_LineGraph.getYAxisLabelAlignAngle();
	}

	/**
	 * Sets OverLapLine's YAxisLabel Enable
	 * 
	 * @param visible
	 *            if true is set,OverLapLine will be set YAxisLabel
	 * @see #getLineOverLapYAxisLabelEnable()
	 */
	public void setLineOverLapYAxisLabelEnable(boolean visible) {
		boolean oldVisible = getLineOverLapYAxisLabelEnable();
		if (oldVisible == visible)
			return;
		m_LineGraph.setOverLapYAxisLabelEnable(visible);
		firePropertyChange("LineOverLapYAxisLabelEnable", new Boolean(oldVisible), new Boolean(visible));
		refreshProperties(13);
	}

	/**
	 * get OverLapLine's YAxisLabel Enable
	 * 
	 * @return visible
	 * @see #setLineOverLapYAxisLabelEnable(boolean)
	 */
	public boolean getLineOverLapYAxisLabelEnable() {
		return m_LineGraph.getOverLapYAxisLabelEnable();
	}

	/**
	 * Sets format for Y axis label.
	 * 
	 * @param format
	 *            the new Y axis label format
	 * @see #getLineYAxisLabelFormat()
	 */
	public void setLineYAxisLabelFormat(String format) {
		// This uses the same null-to-empty rule as the bar Z axis format, so null never reaches
		// the line graph from here.
		if (format == null)
			format = "";
		String oldFormat = getLineYAxisLabelFormat();
		if (oldFormat != null && oldFormat.equals(format))
			return;
		m_LineGraph.setYAxisLabelFormat(format);
		firePropertyChange("LineYAxisLabelFormat", oldFormat, format);
		refreshProperties(13);
	}

	/**
	 * Gets format for Y axis label.
	 * 
	 * @return the Y axis label format
	 * @see #setLineYAxisLabelFormat(String)
	 */
	public String getLineYAxisLabelFormat() {
		return m_LineGraph.getYAxisLabelFormat();
	}

	/**
	 * Sets drill down enable for Y axis label.
	 * 
	 * @param enable
	 *            true to enable drill down for Y axis label
	 * @see #getLineYAxisLabelDrillDownEnable()
	 */
	public void setLineYAxisLabelDrillDownEnable(boolean enable) {
		boolean oldEnable = getLineYAxisLabelDrillDownEnable();
		if (oldEnable == enable)
			return;
		m_LineGraph.setYAxisLabelDrillDownEnable(enable);
		firePropertyChange("LineYAxisLabelDrillDownEnable", new Boolean(oldEnable), new Boolean(enable));
		repaint();
	}

	/**
	 * Gets drill down enable for Y axis label.
	 * 
	 * @return true if drill down for Y axis label is enabled
	 * @see #setLineYAxisLabelDrillDownEnable(boolean)
	 */
	public boolean getLineYAxisLabelDrillDownEnable() {
		return m_LineGraph.getYAxisLabelDrillDownEnable();
	}

	/**
	 * Sets tooltip text for Y axis label.
	 * 
	 * @param text
	 *            the tooltip text
	 * @see #getLineYAxisLabelTooltipText()
	 */
	public void setLineYAxisLabelTooltipText(String text) {
		// A null tooltip becomes an empty string, so clearing with null fires no event when the
		// text is already empty.
		if (text == null)
			text = "";
		String oldText = getLineYAxisLabelTooltipText();
		if (oldText != null && oldText.equals(text))
			return;
		m_LineGraph.setYAxisLabelTooltipText(text);
		firePropertyChange("LineYAxisLabelTooltipText", oldText, text);
		repaint();
	}

	/**
	 * Gets tooltip text for Y axis label.
	 * 
	 * @return the tooltip text
	 * @see #setLineYAxisLabelTooltipText(String)
	 */
	public String getLineYAxisLabelTooltipText() {
		return m_LineGraph.getYAxisLabelTooltipText();
	}

	/**
	 * Sets line color for Y axis.
	 * 
	 * @param color
	 *            a new Y axis line color
	 * @see #getLineYAxisLineColor()
	 */
	public void setLineYAxisLineColor(Color color) {
		if (color == null)
			return;
		Color oldColor = getLineYAxisLineColor();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_LineGraph.setYAxisLineColor(color);
		firePropertyChange("LineYAxisLineColor", oldColor, color);
		repaint();
	}

	/**
	 * Gets line color for Y axis.
	 * 
	 * @return Y axis line color
	 * @see #setLineYAxisLineColor(Color)
	 */
	public Color getLineYAxisLineColor() {
		return m_LineGraph.getYAxisLineColor();
	}

	/**
	 * Sets line width for Y axis.
	 * 
	 * @param width
	 *            a new Y axis line width, from 0 to 6
	 * @see #getLineYAxisLineWidth()
	 */
	public void setLineYAxisLineWidth(int width) {
		// The two conditions together allow 0 to 6 inclusive. For example, 6 is stored, while 7 or
		// -1 is ignored without an event.
		if (width > 6 || width <= -1)
			return;
		int oldWidth = getLineYAxisLineWidth();
		if (oldWidth == width)
			return;
		m_LineGraph.setYAxisLineWidth(width);
		firePropertyChange("LineYAxisLineWidth", new Integer(oldWidth), new Integer(width));
		repaint();
	}

	/**
	 * Gets line width for Y axis.
	 * 
	 * @return Y axis line width
	 * @see #setLineYAxisLineWidth(int)
	 */
	public int getLineYAxisLineWidth() {
		return m_LineGraph.getYAxisLineWidth();
	}

	/**
	 * Sets Y axis tick line Visible status.
	 * 
	 * @param visible
	 *            true to make Y axis tick line visible
	 * @see #getLineYAxisTickLineVisible()
	 */
	public void setLineYAxisTickLineVisible(boolean visible) {
		boolean oldVisible = getLineYAxisTickLineVisible();
		if (oldVisible == visible)
			return;
		m_LineGraph.setYAxisTickLineVisible(visible);
		firePropertyChange("LineYAxisTickLineVisible", new Boolean(oldVisible), new Boolean(visible));
		// Tick line visibility goes through refreshProperties, whereas the tick line colour below
		// only triggers a repaint.
		refreshProperties(13);
	}

	/**
	 * Gets Y axis tick line Visible status.
	 * 
	 * @return visible status of Y axis tick line
	 * @see #setLineYAxisTickLineVisible(boolean)
	 */
	public boolean getLineYAxisTickLineVisible() {
		return m_LineGraph.getYAxisTickLineVisible();
	}

	/**
	 * Sets tick line color for Y axis.
	 * 
	 * @param color
	 *            a new Y axis tick line color
	 * @see #getLineYAxisTickLineColor()
	 */
	public void setLineYAxisTickLineColor(Color color) {
		if (color == null)
			return;
		Color oldColor = getLineYAxisTickLineColor();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_LineGraph.setYAxisTickLineColor(color);
		firePropertyChange("LineYAxisTickLineColor", oldColor, color);
		repaint();
	}

	/**
	 * Gets tick line color for Y axis.
	 * 
	 * @return Y axis tick line color
	 * @see #setLineYAxisTickLineColor(Color)
	 */
	public Color getLineYAxisTickLineColor() {
		return m_LineGraph.getYAxisTickLineColor();
	}
}
