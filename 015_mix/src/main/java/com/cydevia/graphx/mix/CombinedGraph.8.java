package com.cydevia.graphx.mix;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.DrillDownEvent;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.line.LineGraph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.Vector;

/**
 * Combined Bar & Line Graph
 */
public class CombinedGraph extends GraphPanel implements Externalizable, PropertyChangeListener {

	public int m_PointOnGraph;

	public LineGraph m_LineGraph;

	private boolean m_IsRepaint;

	protected boolean m_isSingleYAxis;

	public BarGraph m_BarGraph;

	/**
	 * Constructor
	 * 
	 * @param barCikoGraph
	 *            graph panel for the bar part
	 * @param lineCikoGraph
	 *            graph panel for the line part
	 */
	public CombinedGraph(GraphPanel barCikoGraph, GraphPanel lineCikoGraph) {
		// The graph references and point index are reset here, before init receives the two
		// panels. Defaults are applied only after init.
		m_IsRepaint = true;
		m_BarGraph = null;
		m_LineGraph = null;
		m_PointOnGraph = -1;
		m_isSingleYAxis = false;
		m_kGraph = 16;
		init(barCikoGraph, lineCikoGraph);
		setDefaultProperties();
	}

	/**
	 * Line* and Bar* properties delegate to the inner graphs with no null check, so they need both
	 * graphs to be set. Each setter reads the old value first and returns when it is unchanged, so
	 * a no-op fires no event and no refresh.
	 */
	public void setLineZAxisLabelVisible(boolean b) {
		boolean bProperty = getLineZAxisLabelVisible();
		if (bProperty == b) {
			return;
		}
		m_LineGraph.setZAxisLabelVisible(b);
		firePropertyChange("LineZAxisLabelVisible", new Boolean(bProperty), new Boolean(b));
		refreshProperties(13);
	}

	public Font getLineMouseOverTextFont() {
		return m_LineGraph.getMouseOverTextFont();
	}

	/**
	 * Falls back to the visible rectangle when no Graphics is available, as AWT reports for a
	 * component that is not displayable, or when sizing throws, since the catch below swallows the
	 * exception.
	 */
	@Override
	public Dimension getPreferredSize() {
		Rectangle r = getVisibleRect();
		Graphics g = getGraphics();
		int nMinPrefWidth = r.width;
		int nMinPrefHeight = r.height;
		if (g != null) {
			try {
				// Use the preset graph size when both dimensions are given
				if (m_GraphSize.width >= 0 && m_GraphSize.height >= 0) {
					nMinPrefWidth = m_GraphSize.width;
					nMinPrefHeight = m_GraphSize.height;
				} else {
					// Reached when either preset dimension is negative; a null result keeps the
					// visible size.
					Dimension prefSize = CombinedGraphTypeObject.getPreferredSize(this, new GraphicsEx(g), r.width,
							r.height);
					if (prefSize != null) {
						nMinPrefWidth = prefSize.width;
						nMinPrefHeight = prefSize.height;
					}
				}
			} catch (Exception e) {
			}
		}
		// Never smaller than the visible area
		if (nMinPrefWidth < 0 || nMinPrefWidth < r.width) {
			nMinPrefWidth = r.width;
		}
		if (nMinPrefHeight < 0 || nMinPrefHeight < r.height) {
			nMinPrefHeight = r.height;
		}
		// Example: a visible area of 400x300 with a preset of 300x500 gives 400x500. A negative
		// computed width also becomes the visible width.
		return new Dimension(nMinPrefWidth, nMinPrefHeight);
	}

	public Color getLineZAxisLabelForeground() {
		return m_LineGraph.getZAxisLabelForeground();
	}

	public void setLineMouseOverStaticTextEnable(boolean b) {
		boolean bProperty = getLineMouseOverStaticTextEnable();
		if (bProperty == b) {
			return;
		}
		m_LineGraph.setMouseOverStaticTextEnable(b);
		firePropertyChange("LineMouseOverStaticTextEnable", new Boolean(bProperty), new Boolean(b));
		refreshProperties(15);
	}

	public int getLineYAxisNameShadowStyle() {
		return m_LineGraph.getYAxisNameShadowStyle();
	}

	public Color getBarYAxisNameBackground() {
		return m_BarGraph.getYAxisNameBackground();
	}

	public boolean getLineMouseOverStaticTextEnable() {
		return m_LineGraph.getMouseOverStaticTextEnable();
	}

	public boolean getBarYAxisLabelDrillDownEnable() {
		return m_BarGraph.getYAxisLabelDrillDownEnable();
	}

	public int getLineZAxisNameMaxLine() {
		return m_LineGraph.getZAxisNameMaxLine();
	}

	/**
	 * Values outside 0 to 5 are dropped without an event.
	 */
	public void setLineMouseOverTextShadowWidth(int n) {
		// Accepted widths are 0 to 5
		if (n >= 0 && n <= 5) {
			int iProperty = getLineMouseOverTextShadowWidth();
			if (iProperty == n) {
				return;
			}
			m_LineGraph.setMouseOverTextShadowWidth(n);
			firePropertyChange("LineMouseOverTextShadowWidth", new Integer(iProperty), new Integer(n));
			refreshProperties(15);
		}
	}

	/**
	 * A null label is ignored rather than cleared, unlike the format and tooltip setters, which
	 * store an empty string.
	 */
	public void setBarYAxisUnitLabel(String s) {
		if (s == null) {
			return;
		}
		String strProperty = getBarYAxisUnitLabel();
		if (strProperty != null && strProperty.equals(s)) {
			return;
		}
		m_BarGraph.setYAxisUnitLabel(s);
		firePropertyChange("BarYAxisUnitLabel", strProperty, s);
		refreshProperties(4);
	}

	public void setLineYAxisLabelBackgroundVisible(boolean b) {
		boolean bProperty = getLineYAxisLabelBackgroundVisible();
		if (bProperty == b) {
			return;
		}
		m_LineGraph.setYAxisLabelBackgroundVisible(b);
		firePropertyChange("LineYAxisLabelBackgroundVisible", new Boolean(bProperty), new Boolean(b));
		repaint();
	}

	/**
	 * Superclass handling runs first. A drill-down event is sent only for a left click while
	 * drill-down is enabled, a listener is set and a detail is found at the click point. Tooltips
	 * are resumed on enter and suspended on exit only while tooltips are enabled.
	 */
	protected void processMouseEvent(MouseEvent event) {
		super.processMouseEvent(event);
		// Left click drills down into the item under the mouse
		if (event.getID() == MouseEvent.MOUSE_CLICKED && (event.getModifiers() & MouseEvent.BUTTON1_MASK) != 0
				&& m_drillDownEnable && m_DrillDownListener != null) {
			DrillDownDetail drillDownDetail = getDrillDownDetail(null, event.getX(), event.getY());
			if (drillDownDetail != null) {
				m_DrillDownListener.itemDrilledDown(new DrillDownEvent(this, drillDownDetail));
			}
		}
		if (event.getID() == MouseEvent.MOUSE_ENTERED && m_GraphTooltip != null && m_TooltipEnable) {
			m_GraphTooltip.resumeTooltip(-1, -1);
		}
		if (event.getID() == MouseEvent.MOUSE_EXITED && m_GraphTooltip != null && m_TooltipEnable) {
			m_GraphTooltip.suspendTooltip();
		}
	}

	public Color getBarMouseOverTextForeground() {
		return m_BarGraph.getMouseOverTextForeground();
	}

	public void setLineMouseOverTextBorderColor(Color color) {
		if (color == null) {
			return;
		}
		Color colProperty = getLineMouseOverTextBorderColor();
		if (colProperty != null && colProperty.equals(color)) {
			return;
		}
		m_LineGraph.setMouseOverTextBorderColor(color);
		firePropertyChange("LineMouseOverTextBorderColor", colProperty, color);
		refreshProperties(15);
	}

	public void setLineOverLapYAxisLabelEnable(boolean b) {
		boolean bProperty = getLineOverLapYAxisLabelEnable();
		if (bProperty == b) {
			return;
		}
		m_LineGraph.setOverLapYAxisLabelEnable(b);
		firePropertyChange("LineOverLapYAxisLabelEnable", new Boolean(bProperty), new Boolean(b));
		refreshProperties(13);
	}

	public String getLineZAxisName() {
		return m_LineGraph.getZAxisName();
	}

	public int getBarZAxisBorderWidth() {
		return m_BarGraph.getZAxisBorderWidth();
	}

	public int getLineMouseOverTextAlignment() {
		return m_LineGraph.getMouseOverTextAlignment();
	}

	/**
	 * Only styles -1 through 4 are applied; any other value is ignored without an event.
	 */
	public void setLineYAxisGridLineStyle(int n) {
		if (n == -1 || n == 0 || n == 1 || n == 2 || n == 3 || n == 4) {
			int iProperty = getLineYAxisGridLineStyle();
			if (iProperty == n) {
				return;
			}
			m_LineGraph.setYAxisGridLineStyle(n);
			firePropertyChange("LineYAxisGridLineStyle", new Integer(iProperty), new Integer(n));
			repaint();
		}
	}

	public void setBarYAxisLineColor(Color color) {
		if (color == null) {
			return;
		}
		Color colProperty = getBarYAxisLineColor();
		if (colProperty != null && colProperty.equals(color)) {
			return;
		}
		m_BarGraph.setYAxisLineColor(color);
		firePropertyChange("BarYAxisLineColor", colProperty, color);
		repaint();
	}

	public int getLineMouseOverTextShadowWidth() {
		return m_LineGraph.getMouseOverTextShadowWidth();
	}

	public boolean getLineYAxisTickLineVisible() {
		return m_LineGraph.getYAxisTickLineVisible();
	}

	public void setLineYAxisNameAlign(int n) {
		int iProperty = getLineYAxisNameAlign();
		if (iProperty == n) {
			return;
		}
		m_LineGraph.setYAxisNameAlign(n);
		firePropertyChange("LineYAxisNameAlign", new Integer(iProperty), new Integer(n));
		refreshProperties(13);
	}

	public void setBarYAxisGridLineVisible(boolean b) {
		boolean bProperty = getBarYAxisGridLineVisible();
		if (bProperty == b) {
			return;
		}
		m_BarGraph.setYAxisGridLineVisible(b);
		firePropertyChange("BarYAxisGridLineVisible", new Boolean(bProperty), new Boolean(b));
		repaint();
	}

	public void setLineGraphCurvedLineEnable(boolean b) {
		boolean bProperty = getLineGraphCurvedLineEnable();
		if (bProperty == b) {
			return;
		}
		m_LineGraph.setGraphCurvedLineEnable(b);
		firePropertyChange("LineGraphCurvedLineEnable", new Boolean(bProperty), new Boolean(b));
		refreshProperties(13);
	}

	/**
	 * Only -1, 11, 12 and 13 are applied; other values are ignored without an event.
	 */
	public void setLineZAxisShadowStyle(int n) {
		if (n == -1 || n == 11 || n == 12 || n == 13) {
			int iProperty = getLineZAxisShadowStyle();
			if (iProperty == n) {
				return;
			}
			m_LineGraph.setZAxisShadowStyle(n);
			firePropertyChange("LineZAxisShadowStyle", new Integer(iProperty), new Integer(n));
			repaint();
		}
	}

	public int getBarZAxisPosition() {
		return m_BarGraph.getZAxisPosition();
	}

	/**
	 * There is no unchanged-value check here. Every call fires and refreshes, even when no line
	 * graph is set and nothing is stored.
	 */
	public void setItemAxisLabel2(String s) {
		if (s == null) {
			s = "";
		}
		String strProperty = getItemAxisLabel2();
		if (m_LineGraph != null) {
			m_LineGraph.setItemAxisLabel(s);
		}
		firePropertyChange("ItemAxisLabel2", strProperty, s);
		refreshProperties(9);
	}

	public Color getBarYAxisLabelForeground() {
		return m_BarGraph.getYAxisLabelForeground();
	}

	public boolean getBarZAxisVisible() {
		return m_BarGraph.getZAxisVisible();
	}

	public Color getLineZAxisNameForeground() {
		return m_LineGraph.getZAxisNameForeground();
	}

	public String getLineYAxisUnitLabel() {
		return m_LineGraph.getYAxisUnitLabel();
	}

	public Font getLineYAxisLabelFont() {
		return m_LineGraph.getYAxisLabelFont();
	}

	public void setBarZAxisLabelBackground(Color color) {
		if (color == null) {
			return;
		}
		Color colProperty = getBarZAxisLabelBackground();
		if (colProperty != null && colProperty.equals(color)) {
			return;
		}
		m_BarGraph.setZAxisLabelBackground(color);
		firePropertyChange("BarZAxisLabelBackground", colProperty, color);
		repaint();
	}

	/**
	 * The border object from getBarBorder is changed in place, and any style value is accepted.
	 */
	public void setBarBorderStyle(int n) {
		AWTBorder barBorder = getBarBorder();
		int iProperty = barBorder.getBorderType();
		if (iProperty == n) {
			return;
		}
		barBorder.setBorderType(n);
		firePropertyChange("BarBorderStyle", new Integer(iProperty), new Integer(n));
		repaint();
	}

	public void setLineShadowVisible(boolean b) {
		boolean bProperty = getLineShadowVisible();
		if (bProperty == b) {
			return;
		}
		m_LineGraph.m_GraphLineDetail.setLineShadowVisible(b);
		firePropertyChange("LineShadowVisible", new Boolean(bProperty), new Boolean(b));
		repaint();
	}

	public void setBarZAxisLabelFont(Font font) {
		if (font == null) {
			return;
		}
		Font fontProperty = getBarZAxisLabelFont();
		if (fontProperty != null && fontProperty.equals(font)) {
			return;
		}
		m_BarGraph.setZAxisLabelFont(font);
		firePropertyChange("BarZAxisLabelFont", fontProperty, font);
		refreshProperties(13);
	}

	/**
	 * Negative values are ignored; zero is accepted.
	 */
	public void setBarYAxisMaxLabelValue(double value) {
		if (value < 0.0) {
			return;
		}
		double dProperty = getBarYAxisMaxLabelValue();
		if (dProperty == value) {
			return;
		}
		m_BarGraph.setYAxisMaxLabelValue(value);
		firePropertyChange("BarYAxisMaxLabelValue", new Double(dProperty), new Double(value));
		refreshProperties(2);
	}

	public int getLineMouseOverTextBorderStyle() {
		return m_LineGraph.getMouseOverTextBorderStyle();
	}

	public int getLineYAxisNameBorderWidth() {
		return m_LineGraph.getYAxisNameBorderWidth();
	}

	/**
	 * Null is stored as an empty string, so it returns early when the current format is already
	 * empty.
	 */
	public void setLineYAxisLabelFormat(String s) {
		if (s == null) {
			s = "";
		}
		String strProperty = getLineYAxisLabelFormat();
		if (strProperty != null && strProperty.equals(s)) {
			return;
		}
		m_LineGraph.setYAxisLabelFormat(s);
		firePropertyChange("LineYAxisLabelFormat", strProperty, s);
		refreshProperties(13);
	}

	/**
	 * A null name is passed through. When the current name is also null the equality check cannot
	 * stop it, so the line graph is set and the event still fires.
	 */
	public void setLineYAxisName(String s) {
		String strProperty = getLineYAxisName();
		if (strProperty != null && strProperty.equals(s)) {
			return;
		}
		m_LineGraph.setYAxisName(s);
		firePropertyChange("LineYAxisName", strProperty, s);
		refreshProperties(13);
	}

	public Font getBarYAxisLabelFont() {
		return m_BarGraph.getYAxisLabelFont();
	}

	public LineGraph getLineGraph() {
		return m_LineGraph;
	}

	public void setBarZAxisBackground(Color color) {
		if (color == null) {
			return;
		}
		Color colProperty = getBarZAxisBackground();
		if (colProperty != null && colProperty.equals(color)) {
			return;
		}
		m_BarGraph.setZAxisBackground(color);
		firePropertyChange("BarZAxisBackground", colProperty, color);
		repaint();
	}

	public void setBarYAxisLabelBackgroundVisible(boolean b) {
		boolean bProperty = getBarYAxisLabelBackgroundVisible();
		if (bProperty == b) {
			return;
		}
		m_BarGraph.setYAxisLabelBackgroundVisible(b);
		firePropertyChange("BarYAxisLabelBackgroundVisible", new Boolean(bProperty), new Boolean(b));
		repaint();
	}

	/**
	 * The label goes to this panel, to the bar graph and to the bar graph's Y axis name. The old
	 * value is read before the superclass is updated, so the event carries the previous label.
	 * There is no unchanged-value check, so every call fires.
	 */
	public void setNumericalAxisLabel1(String s) {
		if (s == null) {
			s = "";
		}
		String strProperty = getNumericalAxisLabel1();
		super.setNumericalAxisLabel(s);
		if (m_BarGraph != null) {
			m_BarGraph.setNumericalAxisLabel(s);
			m_BarGraph.m_GraphYAxisDetail.setAxisName(s);
		}
		firePropertyChange("NumericalAxisLabel1", strProperty, s);
		refreshProperties(8);
	}

	public void setLineMouseOverTextBackgroundVisible(boolean b) {
		boolean bProperty = getLineMouseOverTextBackgroundVisible();
		if (bProperty == b) {
			return;
		}
		m_LineGraph.setMouseOverTextBackgroundVisible(b);
		firePropertyChange("LineMouseOverTextBackgroundVisible", new Boolean(bProperty), new Boolean(b));
		refreshProperties(15);
	}

	public String getLineZAxisLabelFormat() {
		return m_LineGraph.getZAxisLabelFormat();
	}

	/**
	 * The bar graph's label wins. The panel's own label is used only while no bar graph is set.
	 */
	public String getSerialAxisLabel() {
		if (m_BarGraph != null) {
			return m_BarGraph.getSerialAxisLabel();
		}
		return super.getSerialAxisLabel();
	}

	/**
	 * The event fires even when no line graph is set to take the value.
	 */
	public void setExplainNotesStrLen2(int n) {
		int iProperty = getExplainNotesStrLen2();
		if (iProperty == n) {
			return;
		}
		if (m_LineGraph != null) {
			m_LineGraph.setExplainNotesStrLen(n);
		}
		firePropertyChange("ExplainNotesStrLen2", new Integer(iProperty), new Integer(n));
		refreshProperties(6);
	}

	public void setBarYAxisGridStripColor(Color color) {
		if (color == null) {
			return;
		}
		Color colProperty = getBarYAxisGridStripColor();
		if (colProperty != null && colProperty.equals(color)) {
			return;
		}
		m_BarGraph.setYAxisGridStripColor(color);
		firePropertyChange("BarYAxisGridStripColor", colProperty, color);
		repaint();
	}

	/**
	 * Only zero or negative minimums are applied; a positive value is ignored without an event.
	 */
	public void setLineYAxisMinLabelValue(double value) {
		if (value > 0.0) {
			return;
		}
		double dProperty = getLineYAxisMinLabelValue();
		if (dProperty == value) {
			return;
		}
		m_LineGraph.setYAxisMinLabelValue(value);
		firePropertyChange("LineYAxisMinLabelValue", new Double(dProperty), new Double(value));
		refreshProperties(3);
	}

	public int getBarZAxisLabelShowOrder() {
		return m_BarGraph.getZAxisLabelShowOrder();
	}

	public boolean getLineZAxisNameVisible() {
		return m_LineGraph.getZAxisNameVisible();
	}

	public void setLineMouseOverTextBorderStyle(int n) {
		int iProperty = getLineMouseOverTextBorderStyle();
		if (iProperty == n) {
			return;
		}
		m_LineGraph.setMouseOverTextBorderStyle(n);
		firePropertyChange("LineMouseOverTextBorderStyle", new Integer(iProperty), new Integer(n));
		refreshProperties(15);
	}

	public void setBarZAxisNameFont(Font font) {
		if (font == null) {
			return;
		}
		Font fontProperty = getBarZAxisNameFont();
		if (fontProperty != null && fontProperty.equals(font)) {
			return;
		}
		m_BarGraph.setZAxisNameFont(font);
		firePropertyChange("BarZAxisNameFont", fontProperty, font);
		refreshProperties(13);
	}

	public void setLineZAxisNameShadowColor(Color color) {
		if (color == null) {
			return;
		}
		Color colProperty = getLineZAxisNameShadowColor();
		if (colProperty != null && colProperty.equals(color)) {
			return;
		}
		m_LineGraph.setZAxisNameShadowColor(color);
		firePropertyChange("LineZAxisNameShadowColor", colProperty, color);
		repaint();
	}

	public Color getBarZAxisLabelForeground() {
		return m_BarGraph.getZAxisLabelForeground();
	}

	public boolean getLineZAxisNameBackgroundVisible() {
		return m_LineGraph.getZAxisNameBackgroundVisible();
	}

	public void setBarMouseOverTextShadowStyle(int n) {
		int iProperty = getBarMouseOverTextShadowStyle();
		if (iProperty == n) {
			return;
		}
		m_BarGraph.setMouseOverTextShadowStyle(n);
		firePropertyChange("BarMouseOverTextShadowStyle", new Integer(iProperty), new Integer(n));
		refreshProperties(15);
	}

	public void setLineZAxisLabelForeground(Color color) {
		if (color == null) {
			return;
		}
		Color colProperty = getLineZAxisLabelForeground();
		if (colProperty != null && colProperty.equals(color)) {
			return;
		}
		m_LineGraph.setZAxisLabelForeground(color);
		firePropertyChange("LineZAxisLabelForeground", colProperty, color);
		repaint();
	}

	/**
	 * Same null handling as setLineYAxisName.
	 */
	public void setBarYAxisName(String s) {
		String strProperty = getBarYAxisName();
		if (strProperty != null && strProperty.equals(s)) {
			return;
		}
		m_BarGraph.setYAxisName(s);
		firePropertyChange("BarYAxisName", strProperty, s);
		refreshProperties(13);
	}

	/**
	 * The null checks let this run while either inner graph is unset.
	 */
	public void setForeground(Color color) {
		super.setForeground(color);
		if (m_BarGraph != null) {
			m_BarGraph.setForeground(color);
		}
		if (m_LineGraph != null) {
			m_LineGraph.setForeground(color);
		}
	}

	public void setLineYAxisLabelTooltipText(String s) {
		if (s == null) {
			s = "";
		}
		String strProperty = getLineYAxisLabelTooltipText();
		if (strProperty != null && strProperty.equals(s)) {
			return;
		}
		m_LineGraph.setYAxisLabelTooltipText(s);
		firePropertyChange("LineYAxisLabelTooltipText", strProperty, s);
		repaint();
	}

	public boolean getBarYAxisGridLineVisible() {
		return m_BarGraph.getYAxisGridLineVisible();
	}

	public Color getLineYAxisGridLineColor() {
		return m_LineGraph.getYAxisGridLineColor();
	}

	/**
	 * The data reaches only the bar graph. No property event or refresh is raised, and the call
	 * does nothing while the bar graph is unset.
	 */
	public void setGraphData1(Vector vector) {
		if (m_BarGraph != null) {
			m_BarGraph.setGraphData(vector);
		}
	}

	/**
	 * Accepts the same set as setLineZAxisShadowStyle.
	 */
	public void setBarZAxisShadowStyle(int n) {
		if (n == -1 || n == 11 || n == 12 || n == 13) {
			int iProperty = getBarZAxisShadowStyle();
			if (iProperty == n) {
				return;
			}
			m_BarGraph.setZAxisShadowStyle(n);
			firePropertyChange("BarZAxisShadowStyle", new Integer(iProperty), new Integer(n));
			repaint();
		}
	}
}
