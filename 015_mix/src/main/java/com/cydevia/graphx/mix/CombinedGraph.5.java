package com.cydevia.graphx.mix;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.line.LineGraph;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.Vector;

// Property setters and getters that bridge CombinedGraph's bar and line graphs,
// plus their change notifications.
public class CombinedGraph extends GraphPanel implements Externalizable, PropertyChangeListener {
	/**
	 * Every Bar* and Line* accessor goes through these two graphs. Getters dereference them
	 * directly, so those getters need both graphs set.
	 */
	public LineGraph m_LineGraph;
	protected Object m_LineGraphObj;
	public BarGraph m_BarGraph;


	public void setBarZAxisNameShadowStyle(int shadow) {
		// accepted shadow styles: none, outer, middle, inner
		if (shadow == -1 
				|| shadow == 11 
				|| shadow == 12 
				|| shadow == 13) {
			// Each setter reads the current value through its own getter. It returns before firing
			// or redrawing when nothing changes, so listeners see an event only for real changes.
			int oldValue = getBarZAxisNameShadowStyle();
			if (oldValue == shadow) return;
			m_BarGraph.setZAxisNameShadowStyle(shadow);
			// The event fires before the redraw, so listeners run while the old picture is still
			// shown.
			firePropertyChange("BarZAxisNameShadowStyle", new Integer(oldValue), new Integer(shadow));
			repaint();
		}
	}

	public void setLineZAxisBackgroundVisible(boolean visible) {
		boolean oldValue = getLineZAxisBackgroundVisible();
		if (oldValue == visible) return;
		m_LineGraph.setZAxisBackgroundVisible(visible);
		firePropertyChange("LineZAxisBackgroundVisible", new Boolean(oldValue), new Boolean(visible));
		repaint();
	}

	public Color getBarYZeroGridLineColor() { 
		return m_BarGraph.getYZeroGridLineColor(); 
	}

	public void setLineMouseOverTextShadowColor(Color shadColor){
		if (shadColor == null) return;
		Color oldValue = getLineMouseOverTextShadowColor();
		// Null is rejected outright. If the current colour is null, any non-null colour is
		// applied.
		if (oldValue != null && oldValue.equals(shadColor)) return;
		m_LineGraph.setMouseOverTextShadowColor(shadColor);
		firePropertyChange("LineMouseOverTextShadowColor", oldValue, shadColor);
		refreshProperties(15);
	}

	public boolean getLineZAxisVisible() { 
		return m_LineGraph.getZAxisVisible(); 
	}


	public void setBarYAxisDivisionValue(int division) {
		int oldValue = getBarYAxisDivisionValue();
		if (oldValue == division) return;
		m_BarGraph.setYAxisDivisionValue(division);
		// Unlike the other setters, no repaint or refresh follows the event.
		firePropertyChange("BarYAxisDivisionValue", new Integer(oldValue), new Integer(division));
	}

	public void setLineDetailProperties(Vector lineDetails) { 
		if (lineDetails == null || lineDetails.size() < 0) return;

		// No equality check precedes the update. If the caller passes back the same Vector the
		// getter returned, old and new are equal, and firePropertyChange sends no event even
		// though the contents may have changed.
		Vector oldValue = getLineDetailProperties();
		m_LineGraph.setLineDetailProperties(lineDetails);
		firePropertyChange("LineDetailProperties", oldValue, lineDetails);
		refreshProperties(13);
	}

	public int getBarYZeroGridLineWidth() { 
		return m_BarGraph.getYZeroGridLineWidth(); 
	}

	public void setLineMouseOverTextBorderWidth(int width) {
		// The accepted width is 0 to 5 inclusive. For example, 6 or -1 is dropped silently with no
		// event.
		if (width < 0 || width > 5) return;
		int oldValue = getLineMouseOverTextBorderWidth();
		if (width == oldValue) return;
		m_LineGraph.setMouseOverTextBorderWidth(width);
		firePropertyChange("LineMouseOverTextBorderWidth", new Integer(oldValue), new Integer(width));
		refreshProperties(15);
	}

	public String getLineYAxisLabelTooltipText() {
		return m_LineGraph.getYAxisLabelTooltipText();
	}

	public void setBarMouseOverTextShadowWidth(int width) {
		// The accepted width is 0 to 5 inclusive. Values outside that range change nothing.
		if (width < 0 || width > 5) return;
		int oldValue = getBarMouseOverTextShadowWidth();
		if (oldValue == width) return;
		m_BarGraph.setMouseOverTextShadowWidth(width);
		firePropertyChange("BarMouseOverTextShadowWidth", new Integer(oldValue), new Integer(width));
		refreshProperties(15);
	}

	public void setLineMouseOverTextMaxLen(int maxLen) {
		// Negative lengths are ignored, but 0 is accepted.
		if (maxLen < 0) return;
		int oldValue = getLineMouseOverTextMaxLen();
		if (oldValue == maxLen) return;
		m_LineGraph.setMouseOverTextMaxLen(maxLen);
		firePropertyChange("LineMouseOverTextMaxLen", new Integer(oldValue), new Integer(maxLen));
		refreshProperties(15);
	}

	public void setLineZAxisLabelShowOrder(int order) {
		// The order is passed on without any range check.
		int oldValue = getLineZAxisLabelShowOrder();
		if (oldValue == order) return;
		m_LineGraph.setZAxisLabelShowOrder(order);
		firePropertyChange("LineZAxisLabelShowOrder", new Integer(oldValue), new Integer(order));
		refreshProperties(13);
	}

	public boolean getBarMouseOverTextBackgroundVisible() {
		return m_BarGraph.getMouseOverTextBackgroundVisible();
	}

	public void setBarZAxisVisible(boolean visible) {
		boolean oldValue = getBarZAxisVisible();
		if (oldValue == visible) return;
		m_BarGraph.setZAxisVisible(visible);
		firePropertyChange("BarZAxisVisible", new Boolean(oldValue), new Boolean(visible));
		refreshProperties(13);
	}

	public void setLineYAxisMaxLabelValue(double maxValue) {
		// Negative maxima are ignored, but 0 is accepted.
		if (maxValue < 0) return;
		double oldValue = getLineYAxisMaxLabelValue();
		if (oldValue == maxValue) return;
		m_LineGraph.setYAxisMaxLabelValue(maxValue);
		firePropertyChange("LineYAxisMaxLabelValue", new Double(oldValue), new Double(maxValue));
		refreshProperties(2);
	}

	public int getBarYAxisGridLineWidth() { 
		return m_BarGraph.getYAxisGridLineWidth(); 
	}


	public void setYAxisProperties(GraphYAxisDetail yAxisDetail) { 
		super.setYAxisProperties(yAxisDetail); 
		// Each child gets its own clone, so a later change to one graph's Y axis detail does not
		// reach the other graph or the object kept by the panel.
		if (m_BarGraph != null) m_BarGraph.setYAxisProperties((GraphYAxisDetail)yAxisDetail.clone());
		if (m_LineGraph != null) m_LineGraph.setYAxisProperties((GraphYAxisDetail)yAxisDetail.clone());

	}


	public void setBarZAxisShadowWidth(int width) {
		// The accepted width is 0 to 5 inclusive. Values outside that range change nothing.
		if (width < 0 || width > 5) return;
		int oldValue = getBarZAxisShadowWidth();
		if (oldValue == width) return;
		m_BarGraph.setZAxisShadowWidth(width);
		firePropertyChange("BarZAxisShadowWidth", new Integer(oldValue), new Integer(width));
		repaint();
	}

	public void setLineZAxisLabelTooltipText(String tooltip) {
		// Null is stored as the empty string, so neither the equality check nor listeners ever see
		// a null tooltip.
		if (tooltip == null) tooltip = "";
		String oldValue = getLineZAxisLabelTooltipText();
		if (oldValue != null && oldValue.equals(tooltip)) return;
		m_LineGraph.setZAxisLabelTooltipText(tooltip);
		firePropertyChange("LineZAxisLabelTooltipText", oldValue, tooltip);
		repaint();
	}

	public Color getLineYAxisNameBackground() { 
		return m_LineGraph.getYAxisNameBackground(); 
	}

	public Color getBarMouseOverTextBorderColor() {
		return m_BarGraph.getMouseOverTextBorderColor();
	}

	public double getYAxisMinLabelValue() { 
		// While a bar graph exists, its minimum takes priority over the panel's own field.
		if (m_BarGraph != null) return m_BarGraph.getYAxisMinLabelValue();
		return m_YAxisMinLabelValue; 
	}

	public Color getLineMouseOverTextShadowColor() {
		return m_LineGraph.getMouseOverTextShadowColor();
	}

	public boolean getBarOverLapYAxisLabelEnable() { 
		return m_BarGraph.getOverLapYAxisLabelEnable(); 
	}

	public int getLineYAxisTickLinePosition() { 
		return m_LineGraph.getYAxisTickLinePosition(); 
	}

	public void setBarTooltipText(String text) {
		if (text == null) text = "";
		String oldValue = getBarTooltipText();
		if (oldValue != null && oldValue.equals(text)) return;
		// The tooltip lives on the bar detail object rather than on the bar graph itself.
		m_BarGraph.m_GraphBarDetail.setTooltipText(text);
		firePropertyChange("BarTooltipText", oldValue, text);
		repaint();
	}

	public void setBarZAxisNameBorderStyle(int style) {
		// accepted border styles
		if (style == -1
				|| style == 0 
				|| style == 1
				|| style == 2
				|| style == 3
				|| style == 4
				|| style == 6
				|| style == 7){
			int oldValue = getBarZAxisNameBorderStyle();
			if (oldValue == style) return;
			m_BarGraph.setZAxisNameBorderStyle(style);
			firePropertyChange("BarZAxisNameBorderStyle", new Integer(oldValue), new Integer(style));
			repaint();
		}
	}

	public double getBarYAxisMaxLabelValue() { 
		return m_BarGraph.getYAxisMaxLabelValue(); 
	}

	public void setLineZAxisLabelBackground(Color backgrColor) {
		if (backgrColor == null) return;
		Color oldValue = getLineZAxisLabelBackground();
		if (oldValue != null && oldValue.equals(backgrColor)) return;
		m_LineGraph.setZAxisLabelBackground(backgrColor);
		firePropertyChange("LineZAxisLabelBackground", oldValue, backgrColor);
		repaint();
	}

	public void setLineZAxisBorderStyle(int style) {
		// This uses the same accepted set as the bar border styles. 5 and anything outside -1 to 7
		// are ignored.
		if (style == -1
				|| style == 0 
				|| style == 1
				|| style == 2
				|| style == 3
				|| style == 4
				|| style == 6
				|| style == 7){
			int oldValue = getLineZAxisBorderStyle();
			if (oldValue == style) return;
			m_LineGraph.setZAxisBorderStyle(style);
			firePropertyChange("LineZAxisBorderStyle", new Integer(oldValue), new Integer(style));
			repaint();
		}
	}

	public void setBarYAxisTickLineColor(Color tickLineColor) {
		if (tickLineColor == null) return;
		Color oldValue = getBarYAxisTickLineColor();
		if (oldValue != null && oldValue.equals(tickLineColor)) return;
		m_BarGraph.setYAxisTickLineColor(tickLineColor);
		firePropertyChange("BarYAxisTickLineColor", oldValue, tickLineColor);
		repaint();
	}

	public boolean getBarGradientVisible() { 
		return m_BarGraph.m_GraphBarDetail.getGradientVisible(); 
	}

	public void setBackground(Color background) { 
		super.setBackground(background); 
		// Children may still be null, so each one is updated only if present. The panel itself is
		// always updated first.
		if (m_BarGraph != null) m_BarGraph.setBackground(background);
		if (m_LineGraph != null) m_LineGraph.setBackground(background);
	}

	public Color getLineZAxisShadowColor() { 
		return m_LineGraph.getZAxisShadowColor(); 
	}

	public void setXAxisProperties(GraphXAxisDetail xAxisDetail) { 
		super.setXAxisProperties(xAxisDetail); 
		// Both child graphs and the panel receive the same X axis detail instance; nothing is
		// cloned here.
		if (m_BarGraph != null) m_BarGraph.setXAxisProperties(xAxisDetail);
		if (m_LineGraph != null) m_LineGraph.setXAxisProperties(xAxisDetail);
	}


	public void setBarYAxisNameAlign(int align) {
		// Any alignment value is passed on unchecked.
		int oldValue = getBarYAxisNameAlign();
		if (oldValue == align) return;
		m_BarGraph.setYAxisNameAlign(align);
		firePropertyChange("BarYAxisNameAlign", new Integer(oldValue), new Integer(align));
		refreshProperties(13);
	}


	public Vector getGraphData1() { 
		// While a bar graph exists, its data takes priority over the panel's.
		if (m_BarGraph != null) return m_BarGraph.getGraphData();
		return super.getGraphData(); 
	}

	public int getLineTransperancyInPercent() {
		return m_LineGraph.m_GraphLineDetail.getTransperancyInPercent();
	}

	public Vector getLineDetailProperties() { 
		return m_LineGraph.m_GraphLineDetail.getLineProperties(); 
	}

	public Color getBarYAxisGridStripColor() { 
		return m_BarGraph.getYAxisGridStripColor(); 
	}

	public boolean getLineYAxisNameVisible() { 
		return m_LineGraph.getYAxisNameVisible(); 
	}

	public void setBarYAxisLabelDrillDownEnable(boolean drillDownAllowed) {
		boolean oldValue = getBarYAxisLabelDrillDownEnable();
		if (oldValue == drillDownAllowed) return;
		m_BarGraph.setYAxisLabelDrillDownEnable(drillDownAllowed);
		firePropertyChange("BarYAxisLabelDrillDownEnable", new Boolean(oldValue), new Boolean(drillDownAllowed));
		repaint();
	}

	public int getLineZAxisPosition() {
		return m_LineGraph.getZAxisPosition();
	}

	public void setBarGradientMode(int mode) {
		// Negative modes are ignored. Any value of 0 or above is passed on unchecked.
		if (mode < 0) return;
		int oldValue = getBarGradientMode();
		if (oldValue == mode) return;
		m_BarGraph.m_GraphBarDetail.setGradientMode(mode);
		firePropertyChange("BarGradientMode", new Integer(oldValue), new Integer(mode));
		repaint();
	}

	public void setLineZAxisAlignment(int align) {
		// accepted alignments
		if (align == 2 
				|| align == 4
				|| align == 8 
				|| align == 16
				|| align == 1) {
			int oldValue = getLineZAxisAlignment();
			if (oldValue == align) return;
			m_LineGraph.setZAxisAlignment(align);
			firePropertyChange("LineZAxisAlignment", new Integer(oldValue), new Integer(align));
			refreshProperties(13);
		}
	}

	public void setLineMouseOverTextForeground(Color foregrColor) {
		if (foregrColor == null) return;
		Color oldValue = getLineMouseOverTextForeground();
		if (oldValue != null && oldValue.equals(foregrColor)) return;
		m_LineGraph.setMouseOverTextForeground(foregrColor);
		firePropertyChange("LineMouseOverTextForeground", oldValue, foregrColor);
		refreshProperties(15);
	}

	public int getBarYAxisNameShadowStyle() { 
		return m_BarGraph.getYAxisNameShadowStyle(); 
	}

	public void setLineMouseOverText(String text) { 
		if (text == null) return;
		String oldValue = getLineMouseOverText();
		// The current text is dereferenced without a null check, so the getter must return
		// non-null for this setter to work.
		if (oldValue.equals(text)) return;
		m_LineGraph.setMouseOverText(text);
		firePropertyChange("LineMouseOverText", oldValue, text);
		refreshProperties(15);
	}

	public void setLineMouseOverTextAlignment(int align) { 
		// Any alignment value is passed on unchecked.
		int oldValue = getLineMouseOverTextAlignment();
		if (align == oldValue) return;
		m_LineGraph.setMouseOverTextAlignment(align);
		firePropertyChange("LineMouseOverTextAlignment", new Integer(oldValue), new Integer(align));
		refreshProperties(15);
	}

	public void setLineYAxisLabelBackground(Color backgrColor) {
		if (backgrColor == null) return;
		Color oldValue = getLineYAxisLabelBackground();
		if (oldValue != null && oldValue.equals(backgrColor)) return;
		m_LineGraph.setYAxisLabelBackground(backgrColor);
		firePropertyChange("LineYAxisLabelBackground", oldValue, backgrColor);
		repaint();
	}

	public void setBarYAxisNameForeground(Color foregrColor) {
		if (foregrColor == null) return;
		Color oldValue = getBarYAxisNameForeground();
		if (oldValue != null && oldValue.equals(foregrColor)) return;
		m_BarGraph.setYAxisNameForeground(foregrColor);
		firePropertyChange("BarYAxisNameForeground", oldValue, foregrColor);
		repaint();
	}


	public int getBarZAxisNameBorderStyle() { 
		return m_BarGraph.getZAxisNameBorderStyle(); 
	}

	public void setLineYAxisNameShadowStyle(int shadow) {
		// Only -1, 11, 12 and 13 are applied. Anything else is ignored.
		if (shadow == -1 
				|| shadow == 11 
				|| shadow == 12 
				|| shadow == 13) {
			int oldValue = getLineYAxisNameShadowStyle();
			if (oldValue == shadow) return;
			m_LineGraph.setYAxisNameShadowStyle(shadow);
			firePropertyChange("LineYAxisNameShadowStyle", new Integer(oldValue), new Integer(shadow));
			repaint();
		}
	}

	public void setBarZAxisBackgroundVisible(boolean visible) {
		boolean oldValue = getBarZAxisBackgroundVisible();
		if (oldValue == visible) return;
		m_BarGraph.setZAxisBackgroundVisible(visible);
		firePropertyChange("BarZAxisBackgroundVisible", new Boolean(oldValue), new Boolean(visible));
		repaint();
	}

	public void setBarYAxisNameShadowStyle(int shadow) {
		if (shadow == -1 
				|| shadow == 11 
				|| shadow == 12 
				|| shadow == 13) {
			int oldValue = getBarYAxisNameShadowStyle();
			if (oldValue == shadow) return;
			m_BarGraph.setYAxisNameShadowStyle(shadow);
			firePropertyChange("BarYAxisNameShadowStyle", new Integer(oldValue), new Integer(shadow));
			repaint();
		}
	}

	public void setBarYAxisLabelFont(Font labelFont) {
		if (labelFont == null) return;
		Font oldValue = getBarYAxisLabelFont();
		if (oldValue != null && oldValue.equals(labelFont)) return;
		m_BarGraph.setYAxisLabelFont(labelFont);
		firePropertyChange("BarYAxisLabelFont", oldValue, labelFont);
		refreshProperties(13);
	}

	public void setBarMouseOverTextMaxLen(int maxLen) { 
		// Negative lengths are ignored, but 0 is accepted.
		if (maxLen < 0) return;
		int oldValue = getBarMouseOverTextMaxLen();
		if (oldValue == maxLen) return;
		m_BarGraph.setMouseOverTextMaxLen(maxLen);
		firePropertyChange("BarMouseOverTextMaxLen", new Integer(oldValue), new Integer(maxLen));
		refreshProperties(15);
	}

	public void setBarZAxisLabelShowOrder(int order) {
		int oldValue = getBarZAxisLabelShowOrder();
		if (oldValue == order) return;
		m_BarGraph.setZAxisLabelShowOrder(order);
		firePropertyChange("BarZAxisLabelShowOrder", new Integer(oldValue), new Integer(order));
		refreshProperties(13);
	}


	public void setBarMouseOverTextBorderStyle(int style) {
		// Any style value is passed on unchecked.
		int oldValue = getBarMouseOverTextBorderStyle();
		if (oldValue == style) return;
		m_BarGraph.setMouseOverTextBorderStyle(style);
		firePropertyChange("BarMouseOverTextBorderStyle", new Integer(oldValue), new Integer(style));
		refreshProperties(15);
	}

	public void setBarZAxisPosition(int position) {
		// accepted axis positions
		if (position == 1 || position == 3 
				|| position == 5 || position == 7) {
			int oldValue = getBarZAxisPosition();
			if (oldValue == position) return;
			m_BarGraph.setZAxisPosition(position);
			firePropertyChange("BarZAxisPosition", new Integer(oldValue), new Integer(position));
			refreshProperties(13);
		}
	}

	public void setYAxis1Properties(GraphYAxisDetail yaxisDetail) {
		if (yaxisDetail == null) return;
		// The previous value is read before anything is stored, so the event reports what the bar
		// graph held before this call.
		GraphYAxisDetail oldValue = getYAxis1Properties();

		super.setYAxisProperties(yaxisDetail);
		// Unlike setYAxisProperties, the panel and the bar graph receive the same instance and the
		// line graph is left untouched, so edits to this detail object show up in both holders.
		if (m_BarGraph != null) m_BarGraph.setYAxisProperties(yaxisDetail);
		firePropertyChange("YAxis1Properties", oldValue, yaxisDetail);
		refreshProperties(13);
	}

	public Object getLineGraphTypeObject() { 
		return m_LineGraphObj; 
	}

	public void setBarYAxisLabelAlignAngle(int align) {
		// The accepted range is -90 inclusive to 90 exclusive. For example, -90 is applied while
		// 90 is ignored.
		if (align >= -90 && align < 90) {
			int oldValue = getBarYAxisLabelAlignAngle();
			if (oldValue == align) return;
			m_BarGraph.setYAxisLabelAlignAngle(align);
			firePropertyChange("BarYAxisLabelAlignAngle", new Integer(oldValue), new Integer(align));
			refreshProperties(13);
		}
	}

	public int getBarTransperancyInPercent() { 
		return m_BarGraph.m_GraphBarDetail.getBarTransperancyInPercent(); 
	}

	public void setBarZAxisBorderStyle(int style) {
		if (style == -1
				|| style == 0 
				|| style == 1
				|| style == 2
				|| style == 3
				|| style == 4
				|| style == 6
				|| style == 7){
			int oldValue = getBarZAxisBorderStyle();
			if (oldValue == style) return;
			m_BarGraph.setZAxisBorderStyle(style);
			firePropertyChange("BarZAxisBorderStyle", new Integer(oldValue), new Integer(style));
			repaint();
		}
	}

	public int getLinePosition() {
		return m_LineGraph.m_GraphLineDetail.getLinePosition();
	}

	public Color getBarZAxisBorderColor() { 
		return m_BarGraph.getZAxisBorderColor(); 
	}

	public void setBarZAxisNameBackground(Color backgrColor) {
		if (backgrColor == null) return;
		Color oldValue = getBarZAxisNameBackground();
		if (oldValue != null && oldValue.equals(backgrColor)) return;
		m_BarGraph.setZAxisNameBackground(backgrColor);
		firePropertyChange("BarZAxisNameBackground", oldValue, backgrColor);
		repaint();
	}

	public void setSerialAxisLabel(String label) {
		// The old label is captured first so the event carries the prior value. A null label is
		// not rejected; it is forwarded to the panel, both graphs and the X axis name.
		String oldValue = getSerialAxisLabel();
		super.setSerialAxisLabel(label);
		if (m_BarGraph != null) m_BarGraph.setSerialAxisLabel(label);
		if (m_LineGraph != null) m_LineGraph.setSerialAxisLabel(label);
		m_GraphXAxisDetail.setAxisName(label);
		firePropertyChange("SerialAxisLabel", oldValue, label);
		refreshProperties(7);
	}


}
