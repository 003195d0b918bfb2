package com.cydevia.graphx;

import java.awt.Color;
import java.awt.Font;
import java.io.Externalizable;
import javax.swing.JPanel;

/**
 * Bean-style front for the axis settings held in m_GraphXAxisDetail and m_GraphYAxisDetail. Every
 * setter keeps the same order: reject invalid input, return if the value is unchanged, store it,
 * fire a property change, then refresh. Invalid input is dropped silently, with no exception and
 * no event.
 */
public class GraphPanel extends JPanel implements Externalizable {

	/**
	 * Created once per panel. Every getter and setter in this class reads or writes through these
	 * two objects, so replacing them would drop all current settings.
	 */
	public GraphXAxisDetail m_GraphXAxisDetail = new GraphXAxisDetail();
	public GraphYAxisDetail m_GraphYAxisDetail = new GraphYAxisDetail();

	public void setXAxisLabelGap(int labelGap) {
		int oldXAxisLabelGap = this.getXAxisLabelGap();
		if(oldXAxisLabelGap == labelGap)
			return;
		m_GraphXAxisDetail.setAxisLabelGap(labelGap);
		// The value is stored before the event is fired, so a listener that calls the getter
		// already sees the new value. Gap, font, angle, overlap, format, tick visibility, tick
		// height, tick position, min, max, division and Y-axis name settings end with
		// refreshProperties(13). Colour, width, style, background, tooltip and drill-down settings
		// only repaint.
		firePropertyChange("XAxisLabelGap", new Integer(oldXAxisLabelGap), new Integer(labelGap));
		refreshProperties(13);
	}
	
	public int getXAxisLabelGap() {
		return m_GraphXAxisDetail.getAxisLabelGap();
	}

	public void setXAxisLabelFont(Font font) {
		// A null font is ignored, so this setter can never clear the font.
		if(font == null)
			return;
		Font oldXAxisLabelFont = this.getXAxisLabelFont();
		// The equality shortcut is skipped when the current font is null, so the first non-null
		// font is always stored and announced.
		if(oldXAxisLabelFont != null && oldXAxisLabelFont.equals(font))
			return;
		m_GraphXAxisDetail.setAxisLabelFont(font);
		firePropertyChange("XAxisLabelFont", oldXAxisLabelFont, font);
		refreshProperties(13);
	}
	
	public Font getXAxisLabelFont() {
		return m_GraphXAxisDetail.getAxisLabelFont();
	}

	public void setXAxisLabelForeground(Color color) {
		// Null colours are ignored here and in every colour setter below, so a colour cannot be
		// cleared through these setters.
		if(color == null)
			return;
		Color oldXAxisLabelForeground = this.getXAxisLabelForeground();
		if(oldXAxisLabelForeground != null && oldXAxisLabelForeground.equals(color))
			return;
		m_GraphXAxisDetail.setAxisLabelForeground(color);
		firePropertyChange("XAxisLabelForeground", oldXAxisLabelForeground, color);
		repaint();
	}
	
	public Color getXAxisLabelForeground() {
		return m_GraphXAxisDetail.getAxisLabelForeground();
	}
	
	public void setXAxisLabelBackgroundVisible(boolean backgroundVisible) {
		// Boolean settings need no range check. Only the unchanged case returns early.
		boolean oldXAxisLabelBackgroundVisible = this.getXAxisLabelBackgroundVisible();
		if(oldXAxisLabelBackgroundVisible == backgroundVisible)
			return;
		m_GraphXAxisDetail.setAxisLabelBackgroundVisible(backgroundVisible);
		firePropertyChange("XAxisLabelBackgroundVisible", new Boolean(oldXAxisLabelBackgroundVisible), new Boolean(backgroundVisible));
		repaint();
	}
	
	public boolean getXAxisLabelBackgroundVisible() {
		return m_GraphXAxisDetail.getAxisLabelBackgroundVisible();
	}
	
	public void setXAxisLabelBackground(Color color) {
		if(color == null)
			return;
		Color oldXAxisLabelBackground = this.getXAxisLabelBackground();
		if(oldXAxisLabelBackground != null && oldXAxisLabelBackground.equals(color))
			return;
		m_GraphXAxisDetail.setAxisLabelBackground(color);
		firePropertyChange("XAxisLabelBackground", oldXAxisLabelBackground, color);
		repaint();
	}
	
	public Color getXAxisLabelBackground() {
		return m_GraphXAxisDetail.getAxisLabelBackground();
	}

	public void setXAxisLabelAlignAngle(int angle) {
		// Accepts -90 through 89 inclusive: -90 is stored, 90 is ignored.
		if(angle < -90 ||
				angle >= 90)
			return;
		int oldXAxisLabelAlignAngle = this.getXAxisLabelAlignAngle();
		if(oldXAxisLabelAlignAngle == angle)
			return;
		m_GraphXAxisDetail.setAxisLabelAlignAngle(angle);
		firePropertyChange("XAxisLabelAlignAngle", new Integer(oldXAxisLabelAlignAngle), new Integer(angle));
		refreshProperties(13);
	}
	
	public int getXAxisLabelAlignAngle() {
		return m_GraphXAxisDetail.getAxisLabelAlignAngle();
	}
	
	public void setOverLapXAxisLabelEnable(boolean isOverLapLabelEnable) {
		boolean oldOverLapXAxisLabelEnable = this.getOverLapXAxisLabelEnable();
		if(oldOverLapXAxisLabelEnable == isOverLapLabelEnable)
			return;
		m_GraphXAxisDetail.setOverLapAxisLabelEnable(isOverLapLabelEnable);
		firePropertyChange("OverLapXAxisLabelEnable", new Boolean(oldOverLapXAxisLabelEnable), new Boolean(isOverLapLabelEnable));
		refreshProperties(13);
	}
	
	public boolean getOverLapXAxisLabelEnable() {
		return m_GraphXAxisDetail.getOverLapAxisLabelEnable();
	}

	public void setXAxisLabelFormat(String format) {
		// Null is stored as "", so after this call the getter returns a non-null format and
		// listeners receive "" rather than null.
		String newFormat = format;
		if(format == null)
			newFormat = "";
		String oldXAxisLabelFormat = this.getXAxisLabelFormat();
		if(oldXAxisLabelFormat != null && oldXAxisLabelFormat.equals(newFormat))
			return;
		m_GraphXAxisDetail.setAxisLabelFormat(newFormat);
		firePropertyChange("XAxisLabelFormat", oldXAxisLabelFormat, newFormat);
		refreshProperties(13);
	}
	
	public String getXAxisLabelFormat() {
		return m_GraphXAxisDetail.getAxisLabelFormat();
	}

	public void setXAxisLabelDrillDownEnable(boolean isDrillDownEnable) {
		boolean oldXAxisLabelDrillDownEnable = this.getXAxisLabelDrillDownEnable();
		if(oldXAxisLabelDrillDownEnable == isDrillDownEnable)
			return;
		m_GraphXAxisDetail.setAxisLabelDrillDownEnable(isDrillDownEnable);
		firePropertyChange("XAxisLabelDrillDownEnable", new Boolean(oldXAxisLabelDrillDownEnable), new Boolean(isDrillDownEnable));
		repaint();
	}
	
	public boolean getXAxisLabelDrillDownEnable() {
		return m_GraphXAxisDetail.getAxisLabelDrillDownEnable();
	}

	public void setXAxisLabelTooltipText(String tooltipText) {
		// Null is stored as "", the same as for the label format.
		String newTooltipText = tooltipText;
		if(tooltipText == null)
			newTooltipText = "";
		String oldXAxisLabelTooltipText = this.getXAxisLabelTooltipText();
		if(oldXAxisLabelTooltipText != null && oldXAxisLabelTooltipText.equals(newTooltipText))
			return;
		m_GraphXAxisDetail.setAxisLabelTooltipText(newTooltipText);
		firePropertyChange("XAxisLabelTooltipText", oldXAxisLabelTooltipText, newTooltipText);
		repaint();
	}
	
	public String getXAxisLabelTooltipText() {
		return m_GraphXAxisDetail.getAxisLabelTooltipText();
	}

	public void setXAxisLineColor(Color color) {
		if(color == null)
			return;
		Color oldXAxisLineColor = this.getXAxisLineColor();
		if(oldXAxisLineColor != null && oldXAxisLineColor.equals(color))
			return;
		m_GraphXAxisDetail.setAxisLineColor(color);
		firePropertyChange("XAxisLineColor", oldXAxisLineColor, color);
		repaint();
	}
	
	public Color getXAxisLineColor() {
		return m_GraphXAxisDetail.getAxisLineColor();
	}

	public void setXAxisLineWidth(int lineWidth) {
		// Accepts widths 0 through 6. For an int, "<= -1" is the same test as "< 0" used by the
		// grid and zero-line setters.
		if(lineWidth > 6 ||
				lineWidth <= -1)
			return;
		int oldXAxisLineWidth = this.getXAxisLineWidth();
		if(oldXAxisLineWidth == lineWidth)
			return;
		m_GraphXAxisDetail.setAxisLineWidth(lineWidth);
		firePropertyChange("XAxisLineWidth", new Integer(oldXAxisLineWidth), new Integer(lineWidth));
		repaint();
	}
	
	public int getXAxisLineWidth() {
		return m_GraphXAxisDetail.getAxisLineWidth();
	}

	public void setXAxisTickLineVisible(boolean isVisible) {
		boolean oldXAxisTickLineVisible = this.getXAxisTickLineVisible();
		if(oldXAxisTickLineVisible == isVisible)
			return;
		m_GraphXAxisDetail.setAxisTickLineVisible(isVisible);
		firePropertyChange("XAxisTickLineVisible", new Boolean(oldXAxisTickLineVisible), new Boolean(isVisible));
		refreshProperties(13);
	}
	
	public boolean getXAxisTickLineVisible() {
		return m_GraphXAxisDetail.getAxisTickLineVisible();
	}

	public void setXAxisTickLineColor(Color color) {
		if(color == null)
			return;
		Color oldXAxisTickLineColor = this.getXAxisTickLineColor();
		if(oldXAxisTickLineColor != null && oldXAxisTickLineColor.equals(color))
			return;
		m_GraphXAxisDetail.setAxisTickLineColor(color);
		firePropertyChange("XAxisTickLineColor", oldXAxisTickLineColor, color);
		repaint();
	}
	
	public Color getXAxisTickLineColor() {
		return m_GraphXAxisDetail.getAxisTickLineColor();
	}

	public void setXAxisTickLineWidth(int lineWidth) {
		if(lineWidth > 6 ||
				lineWidth <= -1)
			return;
		int oldXAxisTickLineWidth = this.getXAxisTickLineWidth();
		if(oldXAxisTickLineWidth == lineWidth)
			return;
		m_GraphXAxisDetail.setAxisTickLineWidth(lineWidth);
		firePropertyChange("XAxisTickLineWidth", new Integer(oldXAxisTickLineWidth), new Integer(lineWidth));
		repaint();
	}
	
	public int getXAxisTickLineWidth() {
		return m_GraphXAxisDetail.getAxisTickLineWidth();
	}

	public void setXAxisTickLineHeight(int lineHeight) {
		// Any non-negative height is accepted, with no upper bound.
		if(lineHeight < 0)
			return;
		int oldXAxisTickLineHeight = this.getXAxisTickLineHeight();
		if(oldXAxisTickLineHeight == lineHeight)
			return;
		m_GraphXAxisDetail.setAxisTickLineHeight(lineHeight);
		firePropertyChange("XAxisTickLineHeight", new Integer(oldXAxisTickLineHeight), new Integer(lineHeight));
		refreshProperties(13);
	}
	
	public int getXAxisTickLineHeight() {
		return m_GraphXAxisDetail.getAxisTickLineHeight();
	}

	public void setXAxisTickLinePosition(int position) {
		// Only positions 1, 2 and 3 are accepted. Any other value leaves the current position
		// unchanged.
		if(!(position == 1 ||
				position == 3 ||
				position == 2))
			return;
		int oldXAxisTickLinePosition = this.getXAxisTickLinePosition();
		if(oldXAxisTickLinePosition == position)
			return;
		m_GraphXAxisDetail.setAxisTickLinePosition(position);
		firePropertyChange("XAxisTickLinePosition", new Integer(oldXAxisTickLinePosition), new Integer(position));
		refreshProperties(13);
	}
	
	public int getXAxisTickLinePosition() {
		return m_GraphXAxisDetail.getAxisTickLinePosition();
	}
	
	public void setXAxisGridLineVisible(boolean isVisible) {
		boolean isXAxisGridLineVisible = this.getXAxisGridLineVisible();
		if(isXAxisGridLineVisible == isVisible)
			return;
		m_GraphXAxisDetail.setAxisGridLineVisible(isVisible);
		firePropertyChange("XAxisGridLineVisible", new Boolean(isXAxisGridLineVisible), new Boolean(isVisible));
		repaint();
	}
	
	public boolean getXAxisGridLineVisible() {
		return m_GraphXAxisDetail.getAxisGridLineVisible();
	}
	
	public void setXAxisGridLineColor(Color color) {
		if(color == null)
			return;
		Color oldXAxisGridLineColor = this.getXAxisGridLineColor();
		if(oldXAxisGridLineColor != null && oldXAxisGridLineColor.equals(color))
			return;
		m_GraphXAxisDetail.setAxisGridLineColor(color);
		firePropertyChange("XAxisGridLineColor", oldXAxisGridLineColor, color);
		repaint();
	}
	
	public Color getXAxisGridLineColor() {
		return m_GraphXAxisDetail.getAxisGridLineColor();
	}
	
	public void setXAxisGridLineWidth(int lineWidth) {
		if(lineWidth > 6 ||
				lineWidth < 0)
			return;
		int oldXAxisGridLineWidth = this.getXAxisGridLineWidth();
		if(oldXAxisGridLineWidth == lineWidth)
			return;
		m_GraphXAxisDetail.setAxisGridLineWidth(lineWidth);
		firePropertyChange("XAxisGridLineWidth", new Integer(oldXAxisGridLineWidth), new Integer(lineWidth));
		repaint();
	}
	
	public int getXAxisGridLineWidth() {
		return m_GraphXAxisDetail.getAxisGridLineWidth();
	}

	public void setXAxisGridLineStyle(int gridLineStyle) {
		// Accepts styles -1 through 4. Anything else is ignored.
		if(!(gridLineStyle == -1 ||
				gridLineStyle == 0 ||
				gridLineStyle == 1 ||
				gridLineStyle == 2 ||
				gridLineStyle == 3 ||
				gridLineStyle == 4))
			return;
		int oldXAxisGridLineStyle = this.getXAxisGridLineStyle();
		if(oldXAxisGridLineStyle == gridLineStyle)
			return;
		m_GraphXAxisDetail.setAxisGridLineStyle(gridLineStyle);
		firePropertyChange("XAxisGridLineStyle", new Integer(oldXAxisGridLineStyle), new Integer(gridLineStyle));
		repaint();
	}
	
	public int getXAxisGridLineStyle() {
		return m_GraphXAxisDetail.getAxisGridLineStyle();
	}

	public void setXAxisGridStripVisible(boolean visible) {
		boolean isXAxisGridStripVisible = this.getXAxisGridStripVisible();
		if(isXAxisGridStripVisible == visible)
			return;
		m_GraphXAxisDetail.setAxisGridStripVisible(visible);
		firePropertyChange("XAxisGridStripVisible", new Boolean(isXAxisGridStripVisible), new Boolean(visible));
		repaint();
	}
	
	public boolean getXAxisGridStripVisible() {
		return m_GraphXAxisDetail.getAxisGridStripVisible();
	}

	public void setXAxisGridStripColor(Color color) {
		if(color == null)
			return;
		Color oldXAxisGridStripColor = this.getXAxisGridStripColor();
		if(oldXAxisGridStripColor != null && oldXAxisGridStripColor.equals(color))
			return;
		m_GraphXAxisDetail.setAxisGridStripColor(color);
		firePropertyChange("XAxisGridStripColor", oldXAxisGridStripColor, color);
		repaint();
	}
	
	public Color getXAxisGridStripColor() {
		return m_GraphXAxisDetail.getAxisGridStripColor();
	}

	public void setXZeroGridLineColor(Color color) {
		if(color == null)
			return;
		Color oldXZeroGridLineColor = this.getXZeroGridLineColor();
		if(oldXZeroGridLineColor != null && oldXZeroGridLineColor.equals(color))
			return;
		m_GraphXAxisDetail.setZeroGridLineColor(color);
		firePropertyChange("XZeroGridLineColor", oldXZeroGridLineColor, color);
		repaint();
	}
	
	public Color getXZeroGridLineColor() {
		return m_GraphXAxisDetail.getZeroGridLineColor();
	}

	public void setXZeroGridLineWidth(int lineWidth) {
		if(lineWidth > 6 ||
				lineWidth < 0)
			return;
		int oldXZeroGridLineWidth = this.getXZeroGridLineWidth();
		if(oldXZeroGridLineWidth == lineWidth)
			return;
		m_GraphXAxisDetail.setZeroGridLineWidth(lineWidth);
		firePropertyChange("XZeroGridLineWidth", new Integer(oldXZeroGridLineWidth), new Integer(lineWidth));
		repaint();
	}
	
	public int getXZeroGridLineWidth() {
		return m_GraphXAxisDetail.getZeroGridLineWidth();
	}

	public void setXZeroGridLineStyle(int gridLineStyle) {
		// Same accepted set as the X-axis grid line style: -1 through 4.
		if(!(gridLineStyle == -1 ||
				gridLineStyle == 0 ||
				gridLineStyle == 1 ||
				gridLineStyle == 2 ||
				gridLineStyle == 3 ||
				gridLineStyle == 4))
			return;
		int oldXZeroGridLineStyle = this.getXZeroGridLineStyle();
		if(oldXZeroGridLineStyle == gridLineStyle)
			return;
		m_GraphXAxisDetail.setZeroGridLineStyle(gridLineStyle);
		firePropertyChange("XZeroGridLineStyle", new Integer(oldXZeroGridLineStyle), new Integer(gridLineStyle));
		repaint();
	}
	
	public int getXZeroGridLineStyle() {
		return m_GraphXAxisDetail.getZeroGridLineStyle();
	}

	/**
	 * Max, min and division values take any double. No range, and no ordering between min and max,
	 * is enforced here.
	 */
	public void setXAxisMaxLabelValue(double dValue) {
		// The unchanged check uses == on doubles. NaN never equals itself, so setting NaN always
		// stores and fires. -0.0 equals 0.0, so switching between them is ignored with no event.
		double oldXAxisMaxLabelValue = this.getXAxisMaxLabelValue();
		if(oldXAxisMaxLabelValue == dValue)
			return;
		m_GraphXAxisDetail.setXAxisMaxLabelValue(dValue);
		firePropertyChange("XAxisMaxLabelValue", new Double(oldXAxisMaxLabelValue), new Double(dValue));
		refreshProperties(13);
	}
	
	public double getXAxisMaxLabelValue() {
		return m_GraphXAxisDetail.getXAxisMaxLabelValue();
	}
	
	public void setXAxisMinLabelValue(double dValue) {
		double oldXAxisMinLabelValue = this.getXAxisMinLabelValue();
		if(oldXAxisMinLabelValue == dValue)
			return;
		m_GraphXAxisDetail.setXAxisMinLabelValue(dValue);
		firePropertyChange("XAxisMinLabelValue", new Double(oldXAxisMinLabelValue), new Double(dValue));
		refreshProperties(13);
	}
	
	public double getXAxisMinLabelValue() {
		return m_GraphXAxisDetail.getXAxisMinLabelValue();
	}

	public void setXDivisionValue(double dValue) {
		double oldXDivisionValue = this.getXDivisionValue();
		if(oldXDivisionValue == dValue)
			return;
		m_GraphXAxisDetail.setDivisionValue(dValue);
		firePropertyChange("XDivisionValue", new Double(oldXDivisionValue), new Double(dValue));
		refreshProperties(13);
	}
	
	public double getXDivisionValue() {
		return m_GraphXAxisDetail.getDivisionValue();
	}

	public void setYDivisionValue(double dValue) {
		double oldYDivisionValue = this.getYDivisionValue();
		if(oldYDivisionValue == dValue)
			return;
		m_GraphYAxisDetail.setDivisionValue(dValue);
		firePropertyChange("YDivisionValue", new Double(oldYDivisionValue), new Double(dValue));
		refreshProperties(13);
	}
	
	public double getYDivisionValue() {
		return m_GraphYAxisDetail.getDivisionValue();
	}

	public void setYAxisPosition(int position) {
		// Only positions 2 and 4 are accepted.
		if(!(position == 2 ||
				position == 4))
			return;
		int oldYAxisPosition = this.getYAxisPosition();
		if(oldYAxisPosition == position)
			return;
		m_GraphYAxisDetail.setYAxisPosition(position);
		firePropertyChange("YAxisPosition", new Integer(oldYAxisPosition), new Integer(position));
		refreshProperties(13);
	}
	
	public int getYAxisPosition() {
		return m_GraphYAxisDetail.getYAxisPosition();
	}

	public void setYAxisNameVisible(boolean isVisible) {
		boolean isYAxisNameVisible = this.getYAxisNameVisible();
		if(isVisible == isYAxisNameVisible)
			return;
		m_GraphYAxisDetail.setAxisNameVisible(isVisible);
		firePropertyChange("YAxisNameVisible", new Boolean(isYAxisNameVisible), new Boolean(isVisible));
		refreshProperties(13);
	}
	
	public boolean getYAxisNameVisible() {
		return m_GraphYAxisDetail.getAxisNameVisible();
	}

	public void setYAxisName(String name) {
		// Unlike the format and tooltip setters, a null name is not replaced with "" and is stored
		// as given. When the current name is null the equality shortcut is skipped, so even a
		// null-to-null call stores the value and passes the event to firePropertyChange.
		String oldYAxisName = this.getYAxisName();
		if(oldYAxisName != null && oldYAxisName.equals(name))
			return;
		m_GraphYAxisDetail.setAxisName(name);
		firePropertyChange("YAxisName", oldYAxisName, name);
		refreshProperties(13);
	}
	
	public String getYAxisName() {
		return m_GraphYAxisDetail.getAxisName();
	}

	public void setYAxisNameMaxLine(int nameMaxLine) {
		// At least one line is required. Zero and negative counts are ignored.
		if(nameMaxLine < 1)
			return;
		int oldYAxisNameMaxLine = this.getYAxisNameMaxLine();
		if(oldYAxisNameMaxLine == nameMaxLine)
			return;
		m_GraphYAxisDetail.setAxisNameMaxLine(nameMaxLine);
		firePropertyChange("YAxisNameMaxLine", new Integer(oldYAxisNameMaxLine), new Integer(nameMaxLine));
		refreshProperties(13);
	}
	
	public int getYAxisNameMaxLine() {
		return m_GraphYAxisDetail.getAxisNameMaxLine();
	}

	public void setYAxisNameFont(Font font) {
		if(font == null)
			return;
		Font oldYAxisNameFont = this.getYAxisNameFont();
		if(oldYAxisNameFont != null && oldYAxisNameFont.equals(font))
			return;
		m_GraphYAxisDetail.setAxisNameFont(font);
		firePropertyChange("YAxisNameFont", oldYAxisNameFont, font);
		refreshProperties(13);
	}
	
	public Font getYAxisNameFont() {
		return m_GraphYAxisDetail.getAxisNameFont();
	}

	public void setYAxisNameForeground(Color color) {
		if(color == null)
			return;
		Color oldYAxisNameForeground = this.getYAxisNameForeground();
		if(oldYAxisNameForeground != null && oldYAxisNameForeground.equals(color))
			return;
		m_GraphYAxisDetail.setAxisNameForeground(color);
		firePropertyChange("YAxisNameForeground", oldYAxisNameForeground, color);
		repaint();
	}
	
	public Color getYAxisNameForeground() {
		return m_GraphYAxisDetail.getAxisNameForeground();
	}
	
	public void setYAxisNameBackgroundVisible(boolean isVisible) {
		boolean isYAxisNameBackgroundVisible = this.getYAxisNameBackgroundVisible();
		if(isYAxisNameBackgroundVisible == isVisible)
			return;
		m_GraphYAxisDetail.setAxisNameBackgroundVisible(isVisible);
		firePropertyChange("YAxisNameBackgroundVisible", new Boolean(isYAxisNameBackgroundVisible), new Boolean(isVisible));
		repaint();
	}
	
	public boolean getYAxisNameBackgroundVisible() {
		return m_GraphYAxisDetail.getAxisNameBackgroundVisible();
	}

	public void setYAxisNameBackground(Color color) {
		if(color == null)
			return;
		Color oldYAxisNameBackground = this.getYAxisNameBackground();
		if(oldYAxisNameBackground != null && oldYAxisNameBackground.equals(color))
			return;
		m_GraphYAxisDetail.setAxisNameBackground(color);
		firePropertyChange("YAxisNameBackground", oldYAxisNameBackground, color);
		repaint();
	}
	
	public Color getYAxisNameBackground() {
		return m_GraphYAxisDetail.getAxisNameBackground();
	}

	public void setYAxisNameBorderStyle(int borderStyle) {
		// Accepts -1 through 4 plus 6 and 7. A value of 5 is ignored.
		if(!(borderStyle == -1 ||
				borderStyle == 0 ||
				borderStyle == 1 ||
				borderStyle == 2 ||
				borderStyle == 3 ||
				borderStyle == 4 ||
				borderStyle == 6 ||
				borderStyle == 7))
			return;
		int oldYAxisNameBorderStyle = this.getYAxisNameBorderStyle();
		if(oldYAxisNameBorderStyle == borderStyle)
			return;
		m_GraphYAxisDetail.setAxisNameBorderStyle(borderStyle);
		firePropertyChange("YAxisNameBorderStyle", new Integer(oldYAxisNameBorderStyle), new Integer(borderStyle));
		repaint();
	}
	
	public int getYAxisNameBorderStyle() {
		return m_GraphYAxisDetail.getAxisNameBorderStyle();
	}

	public void setYAxisNameBorderWidth(int borderWidth) {
		// Accepts widths 0 through 5, one less at the top than the line-width setters' 0 through
		// 6.
		if(borderWidth < 0 ||
				borderWidth > 5)
			return;
		int oldYAxisNameBorderWidth = this.getYAxisNameBorderWidth();
		if(oldYAxisNameBorderWidth == borderWidth)
			return;
		m_GraphYAxisDetail.setAxisNameBorderWidth(borderWidth);
		firePropertyChange("YAxisNameBorderWidth", new Integer(oldYAxisNameBorderWidth), new Integer(borderWidth));
		repaint();
	}
	
	public int getYAxisNameBorderWidth() {
		return m_GraphYAxisDetail.getAxisNameBorderWidth();
	}

	public void setYAxisNameBorderColor(Color color) {
		if(color == null)
			return;
		Color oldYAxisNameBorderColor = this.getYAxisNameBorderColor();
		if(oldYAxisNameBorderColor != null && oldYAxisNameBorderColor.equals(color))
			return;
		m_GraphYAxisDetail.setAxisNameBorderColor(color);
		firePropertyChange("YAxisNameBorderColor", oldYAxisNameBorderColor, color);
		repaint();
	}
	
}
