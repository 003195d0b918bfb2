package com.cydevia.graphx.mix;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.GraphBarDetail;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.line.LineGraphTypeObject;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.Vector;

/**
 * Panel that draws a bar graph and a line graph together. Most properties are forwarded to one
 * child: "Bar" and "1" names go to m_BarGraph, "Line" and "2" names go to m_LineGraph. Setters
 * fire events under the prefixed name on this panel, not the child's own name.
 */
public class CombinedGraph extends GraphPanel implements Externalizable, PropertyChangeListener {
	public int m_PointOnGraph;
	public BarGraph m_BarGraph;
	public LineGraph m_LineGraph;
	
	/**
	 * True only after both child graphs have populated without error; populateGraph clears it
	 * first.
	 */
	protected boolean m_Initialized = false;

	public CombinedGraph() {
		// Each no-argument instance gets its own fresh pair of child graphs.
		this(new BarGraph(), new LineGraph());
	}
	
	/**
	 * YAxisNameBackgroundVisible property setter.
	 * @param isYAxisNameBackgroundVisible
	 */
	public void setBarYAxisNameBackgroundVisible(boolean isYAxisNameBackgroundVisible) {
		boolean wasYAxisNameBackgroundVisible = getBarYAxisNameBackgroundVisible();
		// Equal values return early, so listeners get no event and the panel is not repainted when
		// nothing changed.
		if (wasYAxisNameBackgroundVisible == isYAxisNameBackgroundVisible) return;
		m_BarGraph.setYAxisNameBackgroundVisible(isYAxisNameBackgroundVisible);
		firePropertyChange("BarYAxisNameBackgroundVisible", 
			new Boolean(wasYAxisNameBackgroundVisible), new Boolean(isYAxisNameBackgroundVisible));
		repaint();
	}
	
	/**
	 * Gets YAxisUnitLabel
	 */
	public String getYAxisUnitLabel() {
		if (m_BarGraph != null)
			m_BarGraph.getYAxisUnitLabel();
		return m_YAxisUnitLabel;
	}
	
	/**
	 * YAxisLineColor property setter.
	 * @param isYAxisLineColor
	 */
	public void setLineYAxisLineColor(Color isYAxisLineColor) {
		if (isYAxisLineColor == null) return;
		Color wasYAxisLineColor = getLineYAxisLineColor();
		// A null argument is ignored entirely. A null current value always counts as different, so
		// the first real colour is always applied and reported.
		if (wasYAxisLineColor != null && wasYAxisLineColor.equals(isYAxisLineColor)) return;
		m_LineGraph.setYAxisLineColor(isYAxisLineColor);
		firePropertyChange("LineYAxisLineColor", 
			wasYAxisLineColor, isYAxisLineColor);
		repaint();
	}
	
	/**
	 * ZAxisNameShadowStyle property getter.
	 * @return int
	 */
	public int getBarZAxisNameShadowStyle() {
		return m_BarGraph.getZAxisNameShadowStyle();
	}
	
	/**
	 * GraphLineStyle property setter.
	 * @param isGraphLineStyle
	 */
	public void setLineGraphLineStyle(int isGraphLineStyle) {
		int wasGraphLineStyle = getLineGraphLineStyle();
		if (isGraphLineStyle == wasGraphLineStyle) return;
		m_LineGraph.setGraphLineStyle(isGraphLineStyle);
		firePropertyChange("LineGraphLineStyle", 
			new Integer(wasGraphLineStyle), new Integer(isGraphLineStyle));
		// Layout-affecting changes call refreshProperties with a code instead of a plain repaint;
		// keep the code each setter passes.
		refreshProperties(13);
	}
	
	/**
	 * Utility method to calculate the visible rect area.
	 * @return java.awt.Rectangle
	 */
	protected Rectangle getVisibleGraphRect() {
		// The result starts as the visible area and can only grow to the graph's own size, never
		// shrink below it.
		Rectangle rect = getVisibleRect();
		Graphics g = getGraphics();
		int w = rect.width, h = rect.height;
		// Without a Graphics (for example before the panel is displayable), no preferred size can
		// be measured, so only the visible area is used.
		if (g != null) {
			Dimension dim = null;
			try {
				// A fixed m_GraphSize wins over the computed preferred size; it is used only when
				// both dimensions are positive.
				if (m_GraphSize.width > 0 && m_GraphSize.height > 0) {
					w = m_GraphSize.width;
					h = m_GraphSize.height;
				} else {
					// With a visible area of 400x300 and a preferred size of 600x250, the width
					// becomes 600 and the height stays 300.
					dim = CombinedGraphTypeObject.getPreferredSize(this, new GraphicsEx(g), rect.width, rect.height);
					if (dim != null) {
						w = dim.width;
						h = dim.height;
					}
					dim = null;
				}
			} catch (Exception e) {}
			if (w > 0 && w >= rect.width)
				rect.width = w;
			if (h > 0 && h >= rect.height)
				rect.height = h;			
		}
		
		// Insets are subtracted only from a non-empty area. With insets of 5 on every side,
		// 600x300 becomes x=5, y=5, 590x290.
		if (rect.width > 0 && rect.height > 0) { 
			// get rid of insets (if any)
			rect.x = rect.y = 0;
			Insets inset = getInsets();
			rect.x += inset.left;
			rect.y += inset.top;
			rect.width -= (inset.left + inset.right);
			rect.height -= (inset.top + inset.bottom);
			return rect;
		}
		// For an empty area, x and y are left as the visible rectangle had them and no insets are
		// removed.
		rect.width = getVisibleRect().width;
		rect.height = getVisibleRect().height;
		
		return rect;
	}
	
	/**
	 * YAxisLabelBackground property getter.
	 * @return java.awt.Color
	 */
	public Color getBarYAxisLabelBackground() {
		return m_BarGraph.getYAxisLabelBackground();
	}
	
	/**
	 * MouseOverTextEnable property getter.
	 * @return boolean
	 */
	public boolean getBarMouseOverTextEnable() {
		return m_BarGraph.getMouseOverTextEnable();
	}
	
	/**
	 * ZAxisNameBackgroundVisible property getter.
	 * @return boolean
	 */
	public boolean getBarZAxisNameBackgroundVisible() {
		return m_BarGraph.getZAxisNameBackgroundVisible();
	}
	
	/**
	 * Utility method to remove property change listener.
	 */
	private void removeGraphListener() {
		// Does nothing unless both child graphs exist.
		if (m_BarGraph == null || m_LineGraph == null) return;
		m_BarGraph.removePropertyChangeListener (this);
		m_LineGraph.removePropertyChangeListener (this);
	}
	
	/**
	 * ZAxisNameShadowColor property setter.
	 * @param isZAxisNameShadowColor
	 */
	public void setBarZAxisNameShadowColor(Color isZAxisNameShadowColor) {
		if (isZAxisNameShadowColor == null) return;
		Color wasZAxisNameShadowColor = getBarZAxisNameShadowColor();
		if (wasZAxisNameShadowColor != null && wasZAxisNameShadowColor.equals(isZAxisNameShadowColor)) return;
		m_BarGraph.setZAxisNameShadowColor(isZAxisNameShadowColor);
		firePropertyChange("BarZAxisNameShadowColor", 
			wasZAxisNameShadowColor, isZAxisNameShadowColor);
		repaint();
	}
	
	/**
	 * GradientMode property getter.
	 * @return int
	 */
	public int getBarGradientMode() {
		return m_BarGraph.m_GraphBarDetail.getGradientMode();
	}
	
	/**
	 * ZAxisLabelForeground property setter.
	 * @param isZAxisLabelForeground
	 */
	public void setBarZAxisLabelForeground(Color isZAxisLabelForeground) {
		if (isZAxisLabelForeground == null) return;
		Color wasZAxisLabelForeground = getBarZAxisLabelForeground();
		if (wasZAxisLabelForeground != null && wasZAxisLabelForeground.equals(isZAxisLabelForeground)) return;
		m_BarGraph.setZAxisLabelForeground(isZAxisLabelForeground);
		firePropertyChange("BarZAxisLabelForeground", 
			wasZAxisLabelForeground, isZAxisLabelForeground);
		repaint();
	}
	
	/**
	 * YAxisNameShadowColor property getter.
	 * @return java.awt.Color
	 */
	public Color getBarYAxisNameShadowColor() {
		return m_BarGraph.getYAxisNameShadowColor();
	}
	
	/**
	 * ZAxisBackgroundVisible property getter.
	 * @return boolean
	 */
	public boolean getLineZAxisBackgroundVisible() {
		return m_LineGraph.getZAxisBackgroundVisible();
	}
	
	/**
	 * YZeroGridLineColor property setter.
	 * @param isYZeroGridLineColor
	 */
	public void setLineYZeroGridLineColor(Color isYZeroGridLineColor) {
		if (isYZeroGridLineColor == null) return;
		Color wasYZeroGridLineColor = getLineYZeroGridLineColor();
		if (wasYZeroGridLineColor != null && wasYZeroGridLineColor.equals(isYZeroGridLineColor)) return;
		m_LineGraph.setYZeroGridLineColor(isYZeroGridLineColor);
		firePropertyChange("LineYZeroGridLineColor", 
			wasYZeroGridLineColor, isYZeroGridLineColor);
		repaint();
	}
	
	/**
	 * ZAxisNameBorderColor property setter.
	 * @param isZAxisNameBorderColor
	 */
	public void setLineZAxisNameBorderColor(Color isZAxisNameBorderColor) {
		if (isZAxisNameBorderColor == null) return;
		Color wasZAxisNameBorderColor = getLineZAxisNameBorderColor();
		if (wasZAxisNameBorderColor != null && wasZAxisNameBorderColor.equals(isZAxisNameBorderColor)) return;
		m_LineGraph.setZAxisNameBorderColor(isZAxisNameBorderColor);
		firePropertyChange("LineZAxisNameBorderColor", 
			wasZAxisNameBorderColor, isZAxisNameBorderColor);
		repaint();
	}
	
	/**
	 * YAxisTickLineHeight property setter.
	 * @param isYAxisTickLineHeight
	 */
	public void setBarYAxisTickLineHeight(int isYAxisTickLineHeight) {
		// Negative heights are ignored; zero is accepted.
		if (isYAxisTickLineHeight < 0) return;
		int wasYAxisTickLineHeight = getBarYAxisTickLineHeight();
		if (wasYAxisTickLineHeight == isYAxisTickLineHeight) return;
		m_BarGraph.setYAxisTickLineHeight(isYAxisTickLineHeight);
		firePropertyChange("BarYAxisTickLineHeight", 
			new Integer(wasYAxisTickLineHeight), new Integer(isYAxisTickLineHeight));
		refreshProperties(13);
	}
	
	/**
	 * MouseOverEffectEnable property setter.
	 * @param isMouseOverEffectEnable
	 */
	public void setLineMouseOverEffectEnable(boolean isMouseOverEffectEnable) {
		boolean wasMouseOverEffectEnable = getLineMouseOverEffectEnable();
		if (wasMouseOverEffectEnable == isMouseOverEffectEnable) return;
		m_LineGraph.setMouseOverEffectEnable(isMouseOverEffectEnable);
		firePropertyChange("LineMouseOverEffectEnable", 
			new Boolean(wasMouseOverEffectEnable), new Boolean(isMouseOverEffectEnable));
		refreshProperties(15);
	}
	
	/**
	 * Re-drawing line graph. This is internal method.
	 */
	public void setLineGraphTypeObject() {
		try {
			// The current clip is saved, cleared for the redraw so the line graph can paint
			// outside it, and restored afterwards.
			Rectangle rect = m_GraphicsEx.getClipBounds();
			m_GraphicsEx.getGraphics().setClip(null);			
			((LineGraphTypeObject)getLineGraphTypeObject()).reDrawing(m_GraphicsEx);
			m_GraphicsEx.setClip(rect.x,rect.y,rect.width,rect.height);
		} catch (Exception e) {
			new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);
		}
	}
	
	/**
	 * MouseOverTextBorderColor property getter.
	 * @return java.awt.Color
	 */
	public Color getLineMouseOverTextBorderColor() {
		return m_LineGraph.getMouseOverTextBorderColor();
	}
	
	/**
	 * YAxisMinLabelValue property setter.
	 * @param isYAxisMinLabelValue
	 */
	public void setBarYAxisMinLabelValue(double isYAxisMinLabelValue) {
		// Only zero or negative minimums are accepted; any positive value is ignored without an
		// event.
		if (isYAxisMinLabelValue > 0) return;
		double wasYAxisMinLabelValue = getBarYAxisMinLabelValue();
		if (wasYAxisMinLabelValue == isYAxisMinLabelValue) return;
		m_BarGraph.setYAxisMinLabelValue(isYAxisMinLabelValue);
		firePropertyChange("BarYAxisMinLabelValue", 
			new Double(wasYAxisMinLabelValue), new Double(isYAxisMinLabelValue));
		refreshProperties(3);
	}
	
	/**
	 * NumericalAxisLabel property setter.
	 * @param isNumericalAxisLabel2
	 */
	public void setNumericalAxisLabel2(String isNumericalAxisLabel2) {
		// Null is stored as an empty string. There is no equality check, so the event and refresh
		// happen even for an unchanged label.
		if (isNumericalAxisLabel2 == null) isNumericalAxisLabel2 = "";
		String wasNumericalAxisLabel2 = getNumericalAxisLabel2();
		if (m_LineGraph != null) {
			// The line graph's numerical axis label and its Y axis name are both set, so they
			// always show the same text.
			m_LineGraph.setNumericalAxisLabel(isNumericalAxisLabel2);
			m_LineGraph.m_GraphYAxisDetail.setAxisName(isNumericalAxisLabel2);
		}
		firePropertyChange("NumericalAxisLabel2", 
			wasNumericalAxisLabel2, isNumericalAxisLabel2);
		refreshProperties(8);
	}
	
	/**
	 * ZAxisShadowWidth property getter.
	 * @return int
	 */
	public int getLineZAxisShadowWidth() {
		return m_LineGraph.getZAxisShadowWidth();
	}
	
	/**
	 * TransperancyInPercent property setter.
	 * @param isTransperancyInPercent
	 */
	public void setBarTransperancyInPercent(int isTransperancyInPercent) {
		int wasTransperancyInPercent = getBarTransperancyInPercent();
		if (wasTransperancyInPercent == isTransperancyInPercent) return;
		m_BarGraph.setBarTransperancyInPercent(isTransperancyInPercent);
		firePropertyChange("BarTransperancyInPercent", 
			new Integer(wasTransperancyInPercent), new Integer(isTransperancyInPercent));
		refreshProperties(13);
	}
	
	/**
	 * ZAxisLabelAlign property setter.
	 * @param isZAxisLabelAlign
	 */
	public void setLineZAxisLabelAlign(int isZAxisLabelAlign) {
		int wasZAxisLabelAlign = getLineZAxisLabelAlign();
		if (wasZAxisLabelAlign == isZAxisLabelAlign) return;
		m_LineGraph.setZAxisLabelAlign(isZAxisLabelAlign);
		firePropertyChange("LineZAxisLabelAlign", 
			new Integer(wasZAxisLabelAlign), new Integer(isZAxisLabelAlign));
		refreshProperties(13);
	}
	
	/**
	 * YAxisLabelBackground property setter.
	 * @param isYAxisLabelBackground
	 */
	public void setBarYAxisLabelBackground(Color isYAxisLabelBackground) {
		if (isYAxisLabelBackground == null) return;
		Color wasYAxisLabelBackground = getBarYAxisLabelBackground();
		if (wasYAxisLabelBackground != null && wasYAxisLabelBackground.equals(isYAxisLabelBackground)) return;
		m_BarGraph.setYAxisLabelBackground(isYAxisLabelBackground);
		firePropertyChange("BarYAxisLabelBackground", 
			wasYAxisLabelBackground, isYAxisLabelBackground);
		repaint();
	}
	
	/**
	 * ZAxisBorderColor property getter.
	 * @return java.awt.Color
	 */
	public Color getLineZAxisBorderColor() {
		return m_LineGraph.getZAxisBorderColor();
	}
	
	/**
	 * Populates the bar graph and the line graph.
	 * @return true if both graphs were populated
	 */
	public boolean populateGraph() {
		try {
			// Cleared first so that a failure or exception in either child leaves the panel marked
			// uninitialised.
			m_Initialized = false;
			boolean isBarPopulated = m_BarGraph.populateGraph();
			// Both children are always populated, even when the bar graph reports failure, because
			// both calls run before the check.
			boolean isLinePopulated = m_LineGraph.populateGraph();
			if (!isBarPopulated || !isLinePopulated)
				return false;
			m_Initialized = true;
			// A full refresh happens only after both graphs populated successfully.
			refreshProperties(-1);
			return true;
		} catch (Exception e) {
			new GraphException(GraphException.GEM_GRAPH_POPULATION_EXCEPTION);
			return false;
		}
	}
	
	/**
	 * YAxisLabelAlign property getter.
	 * @return int
	 */
	public int getBarYAxisLabelAlign() {
		return m_BarGraph.getYAxisLabelAlign();
	}
	
	/**
	 * YAxisLabelForeground property getter.
	 * @return java.awt.Color
	 */
	public Color getLineYAxisLabelForeground() {
		return m_LineGraph.getYAxisLabelForeground();
	}
	
	/**
	 * Sets data to LineGraph.
	 * @param isGraphData
	 */
	public void setGraphData2(Vector isGraphData) {
		// Only the line graph receives this data; nothing is repopulated or repainted here.
		if (m_LineGraph != null)
			m_LineGraph.setGraphData(isGraphData);
	}
	
	/**
	 * ZAxisLabelDrillDownEnable property setter.
	 * @param isZAxisLabelDrillDownEnable
	 */
	public void setLineZAxisLabelDrillDownEnable(boolean isZAxisLabelDrillDownEnable) {
		boolean wasZAxisLabelDrillDownEnable = getLineZAxisLabelDrillDownEnable();
		if (wasZAxisLabelDrillDownEnable == isZAxisLabelDrillDownEnable) return;
		m_LineGraph.setZAxisLabelDrillDownEnable(isZAxisLabelDrillDownEnable);
		firePropertyChange("LineZAxisLabelDrillDownEnable", new Boolean(wasZAxisLabelDrillDownEnable), 
			new Boolean(isZAxisLabelDrillDownEnable));
		repaint();
	}
	
	/**
	 * ZAxisNameBorderWidth property getter.
	 * @return int
	 */
	public int getBarZAxisNameBorderWidth() {
		return m_BarGraph.getZAxisNameBorderWidth();
	}
	
	/**
	 * YAxisNameBorderColor property setter.
	 * @param isYAxisNameBorderColor
	 */
	public void setLineYAxisNameBorderColor(Color isYAxisNameBorderColor) {
		if (isYAxisNameBorderColor == null) return;
		Color wasYAxisNameBorderColor = getLineYAxisNameBorderColor();
		if (wasYAxisNameBorderColor != null && wasYAxisNameBorderColor.equals(isYAxisNameBorderColor)) return;
		m_LineGraph.setYAxisNameBorderColor(isYAxisNameBorderColor);
		firePropertyChange("LineYAxisNameBorderColor", 
			wasYAxisNameBorderColor, isYAxisNameBorderColor);
		repaint();
	}
	
	/**
	 * Width property getter.
	 * @return int
	 */
	public int getBarWidth() {
		return m_BarGraph.m_GraphBarDetail.getBarWidth();
	}
	
	/**
	 * BarProperties property setter.
	 * @param isBarProperties
	 */
	public void setBarProperties(GraphBarDetail isBarProperties) {
		if (m_BarGraph != null)
			m_BarGraph.setBarProperties(isBarProperties);
		getBarProperties();
		// Changing bar properties repopulates both graphs, not just the bar graph, and resets
		// m_Initialized on the way.
		populateGraph();
	}
	
	/**
	 * ZAxisBorderStyle property getter.
	 * @return int
	 */
	public int getLineZAxisBorderStyle() {
		return m_LineGraph.getZAxisBorderStyle();
	}
	
	/**
	 * OverLapYAxisLabelEnable property setter.
	 * @param isOverLapYAxisLabelEnable
	 */
	public void setBarOverLapYAxisLabelEnable(boolean isOverLapYAxisLabelEnable) {
		boolean wasOverLapYAxisLabelEnable = getBarOverLapYAxisLabelEnable();
		if (wasOverLapYAxisLabelEnable == isOverLapYAxisLabelEnable) return;
		m_BarGraph.setOverLapYAxisLabelEnable(isOverLapYAxisLabelEnable);
		firePropertyChange("BarOverLapYAxisLabelEnable", 
		new Boolean(wasOverLapYAxisLabelEnable), new Boolean(isOverLapYAxisLabelEnable));
		refreshProperties(13);
	}
	
	/**
	 * ZAxisNameShadowWidth property getter.
	 * @return int
	 */
	public int getLineZAxisNameShadowWidth() {
		return m_LineGraph.getZAxisNameShadowWidth();
	}
	
	/**
	 * ZAxisLabelShowOrder property getter.
	 * @return int
	 */
	public int getLineZAxisLabelShowOrder() {
		return m_LineGraph.getZAxisLabelShowOrder();
	}
	
	/**
	 * PointOnGraph property setter.
	 * @param isPointOnGraph
	 */
	public void setPointOnGraph(int isPointOnGraph) {
		// Stored without an event or repaint.
		m_PointOnGraph = isPointOnGraph;
	}
	
	/**
	 * Bar graph mouse-over text property getter.
	 * @return java.lang.String
	 */
	public String getBarMouseOverText() {
		return m_BarGraph.getMouseOverText();
	}
	
	/**
	 * Border property getter.
	 * @return com.cydevia.editors.AWTBorder
	 */
	public AWTBorder getBarBorder() {
		return m_BarGraph.m_GraphBarDetail.getBarBorder();
	}

	/**
	 * YAxisGridLineWidth property setter.
	 * @param isYAxisGridLineWidth
	 */
	public void setLineYAxisGridLineWidth(int isYAxisGridLineWidth) {
		// Accepted range is 0 to 6 inclusive; other values are ignored.
		if (isYAxisGridLineWidth > 6 || isYAxisGridLineWidth < 0) return;
		int wasYAxisGridLineWidth = getLineYAxisGridLineWidth();
		if (wasYAxisGridLineWidth == isYAxisGridLineWidth) return;
		m_LineGraph.setYAxisGridLineWidth(isYAxisGridLineWidth);
		firePropertyChange("LineYAxisGridLineWidth", 
			new Integer(wasYAxisGridLineWidth), new Integer(isYAxisGridLineWidth));
		repaint();
	}
	
	/**
	 * ComputationType property setter.
	 * @param isComputationType
	 */
	public void setLineComputationType(int isComputationType) {
		int wasComputationType = getLineComputationType();
		if (wasComputationType == isComputationType) return;
		m_LineGraph.setComputationType(isComputationType);
		// No repaint or refresh follows this change.
		firePropertyChange("LineComputationType", 
			new Integer(wasComputationType), new Integer(isComputationType));
	}
	
	/**
	 * ZAxisNameFont property getter.
	 * @return java.awt.Font
	 */
	public Font getLineZAxisNameFont() {
		return m_LineGraph.getZAxisNameFont();
	}
	
	/**
	 * ZAxisNameFont property getter.
	 * @return java.awt.Font
	 */
	public Font getBarZAxisNameFont() {
		return m_BarGraph.getZAxisNameFont();
	}
	
	/**
	 * ZAxisNameBackgroundVisible property setter.
	 * @param isZAxisNameBackgroundVisible
	 */
	public void setLineZAxisNameBackgroundVisible(boolean isZAxisNameBackgroundVisible) {
		boolean wasZAxisNameBackgroundVisible = getLineZAxisNameBackgroundVisible();
		if (wasZAxisNameBackgroundVisible == isZAxisNameBackgroundVisible) return;
		m_LineGraph.setZAxisNameBackgroundVisible(isZAxisNameBackgroundVisible);
		firePropertyChange("LineZAxisNameBackgroundVisible", 
			new Boolean(wasZAxisNameBackgroundVisible), new Boolean(isZAxisNameBackgroundVisible));
		repaint();
	}
	
	/**
	 * YAxisGridStripColor property setter.
	 * @param isYAxisGridStripColor
	 */
	public void setLineYAxisGridStripColor(Color isYAxisGridStripColor) {
		if (isYAxisGridStripColor == null) return;
		Color wasYAxisGridStripColor = getLineYAxisGridStripColor();
		if (wasYAxisGridStripColor != null && wasYAxisGridStripColor.equals(isYAxisGridStripColor)) return;
		m_LineGraph.setYAxisGridStripColor(isYAxisGridStripColor);
		firePropertyChange("LineYAxisGridStripColor", 
			wasYAxisGridStripColor, isYAxisGridStripColor);
		repaint();
	}
	
	/**
	 * YAxisLineWidth property getter.
	 * @return int
	 */
	public int getBarYAxisLineWidth() {
		return m_BarGraph.getYAxisLineWidth();
	}
	
	/**
	 * Bar graph mouse-over text property setter.
	 * @param isMouseOverText
	 */
	public void setBarMouseOverText(String isMouseOverText) {
		if (isMouseOverText == null) return;
		String wasMouseOverText = getBarMouseOverText();
		if (wasMouseOverText.equals(isMouseOverText)) return;
		m_BarGraph.setMouseOverText(isMouseOverText);
		firePropertyChange("BarMouseOverText", 
			wasMouseOverText, isMouseOverText);
		refreshProperties(15);
	}
	
	/**
	 * ZAxisShadowWidth property setter.
	 * @param isZAxisShadowWidth
	 */
	public void setLineZAxisShadowWidth(int isZAxisShadowWidth) {
		if (isZAxisShadowWidth < 0 || isZAxisShadowWidth > 5) return; // adjustable 0 - 5
		int wasZAxisShadowWidth = getLineZAxisShadowWidth();
		if (wasZAxisShadowWidth == isZAxisShadowWidth) return;
		m_LineGraph.setZAxisShadowWidth(isZAxisShadowWidth);
		firePropertyChange("LineZAxisShadowWidth", 
			new Integer(wasZAxisShadowWidth), new Integer(isZAxisShadowWidth));
		repaint();
	}
	
	/**
	 * YAxisLabelAlign property setter.
	 * @param isYAxisLabelAlign
	 */
	public void setBarYAxisLabelAlign(int isYAxisLabelAlign) {
		int wasYAxisLabelAlign = getBarYAxisLabelAlign();
		if (wasYAxisLabelAlign == isYAxisLabelAlign) return;
		m_BarGraph.setYAxisLabelAlign(isYAxisLabelAlign);
		firePropertyChange("BarYAxisLabelAlign", 
			new Integer(wasYAxisLabelAlign), new Integer(isYAxisLabelAlign));
		refreshProperties(13);
	}
	
	/**
	 * ShadowVisible property getter.
	 * @return boolean
	 */
	public boolean getLineShadowVisible() {
		return m_LineGraph.m_GraphLineDetail.getLineShadowVisible();
	}
	
	/**
	 * ShadowColor property getter.
	 * @return java.awt.Color
	 */
	public Color getLineShadowColor() {
		return m_LineGraph.m_GraphLineDetail.getLineShadowColor();
	}
	
	/**
	 * BorderWidth property setter.
	 * @param isBorderWidth
	 */
	public void setBarBorderWidth(int isBorderWidth) {
		AWTBorder border = getBarBorder();
		// The width is changed on the border object returned by the bar detail; no range check is
		// applied.
		int wasBorderWidth = border.getBorderWidth();
		if (wasBorderWidth == isBorderWidth) return;
		border.setBorderWidth(isBorderWidth);
		firePropertyChange ("BarBorderWidth", 
			new Integer(wasBorderWidth), new Integer(isBorderWidth));
		repaint();
	}
	
	/**
	 * ZAxisNameBorderStyle property getter.
	 * @return int
	 */
	public int getLineZAxisNameBorderStyle() {
		return m_LineGraph.getZAxisNameBorderStyle();
	}
	
	/**
	 * ZAxis1Properties property setter.
	 * @param isZAxis1Properties
	 */
	public void setZAxis1Properties(GraphZAxisDetail isZAxis1Properties) {
		// A null detail is ignored. The same instance is handed to the bar graph, not a clone.
		if (isZAxis1Properties == null) return;
		GraphZAxisDetail wasZAxis1Properties = getZAxis1Properties();
		if (m_BarGraph != null)
			m_BarGraph.setZAxisProperties(isZAxis1Properties);
		firePropertyChange ("ZAxis1Properties", 
			wasZAxis1Properties, isZAxis1Properties);
		refreshProperties(13);
	}
	
	/**
	 * ZAxisNameBackgroundVisible property setter.
	 * @param isZAxisNameBackgroundVisible
	 */
	public void setBarZAxisNameBackgroundVisible(boolean isZAxisNameBackgroundVisible) {
		boolean wasZAxisNameBackgroundVisible = getBarZAxisNameBackgroundVisible();
		if (wasZAxisNameBackgroundVisible == isZAxisNameBackgroundVisible) return;
		m_BarGraph.setZAxisNameBackgroundVisible(isZAxisNameBackgroundVisible);
		firePropertyChange("BarZAxisNameBackgroundVisible", 
			new Boolean(wasZAxisNameBackgroundVisible), new Boolean(isZAxisNameBackgroundVisible));
		repaint();
	}
	
	/**
	 * YAxisLineWidth property getter.
	 * @return int
	 */
	public int getLineYAxisLineWidth() {
		return m_LineGraph.getYAxisLineWidth();
	}
	
	/**
	 * YAxisDivisionValue property getter.
	 * @return int
	 */
	public int getYAxisDivisionValue() {
		// Falls back to the panel's own field only when there is no bar graph.
		if (m_BarGraph != null)
			return m_BarGraph.getYAxisDivisionValue();
		return m_YAxisDivisionValue;
	}
	
	/**
	 * LinePosition property setter.
	 * @param isLinePosition
	 */
	public void setLinePosition(int isLinePosition) {
		// Only positions 1, 2 and 3 are accepted; anything else is ignored without an event.
		if (isLinePosition != 1 && 
			isLinePosition != 2 &&
			isLinePosition != 3) return;
		int wasLinePosition = getLinePosition();
		if (wasLinePosition == isLinePosition) return;
		m_LineGraph.m_GraphLineDetail.setLinePosition(isLinePosition);
		firePropertyChange("LinePosition", 
			new Integer(wasLinePosition), new Integer(isLinePosition));
		repaint();
	}
	
	/**
	 * BarBorderVisible property setter.
	 * @param isBarBorderVisible
	 */
	public void setBarBorderVisible(boolean isBarBorderVisible) {
		boolean wasBarBorderVisible = getBarBorderVisible();
		if (wasBarBorderVisible == isBarBorderVisible) return;
		m_BarGraph.m_GraphBarDetail.setBarBorderVisible(isBarBorderVisible);
		firePropertyChange("BarBorderVisible", 
			new Boolean(wasBarBorderVisible), new Boolean(isBarBorderVisible));
		repaint();
	}
	
	/**
	 * ZAxisNameFont property setter.
	 * @param isZAxisNameFont
	 */
	public void setLineZAxisNameFont(Font isZAxisNameFont) {
		if (isZAxisNameFont == null) return;
		Font wasZAxisNameFont = getLineZAxisNameFont();
		if (wasZAxisNameFont != null && wasZAxisNameFont.equals(isZAxisNameFont)) return;
		m_LineGraph.setZAxisNameFont(isZAxisNameFont);
		firePropertyChange("LineZAxisNameFont", 
			wasZAxisNameFont, isZAxisNameFont);
		refreshProperties(13);
	}
	
	/**
	 * ItemAxisLabel1 property setter.
	 * @param isItemAxisLabel1
	 */
	public void setItemAxisLabel1(String isItemAxisLabel1) {
		// Null is stored as an empty string. Only the bar graph receives the label, but the event
		// and refresh happen even without one.
		if (isItemAxisLabel1 == null) isItemAxisLabel1 = "";
		String wasItemAxisLabel1 = getItemAxisLabel1();
		if (m_BarGraph != null)
			m_BarGraph.setItemAxisLabel(isItemAxisLabel1);
		firePropertyChange("ItemAxisLabel1", 
			wasItemAxisLabel1, isItemAxisLabel1);
		refreshProperties(9);
	}
	
	/**
	 * ZAxisNameShadowStyle property setter.
	 * @param isZAxisNameShadowStyle
	 */
	public void setLineZAxisNameShadowStyle(int isZAxisNameShadowStyle) {
		// Only -1, 11, 12 and 13 are accepted; other styles are ignored.
		if (isZAxisNameShadowStyle != -1 && isZAxisNameShadowStyle != 11  &&
			isZAxisNameShadowStyle != 12 && isZAxisNameShadowStyle != 13) return;
		int wasZAxisNameShadowStyle = getLineZAxisNameShadowStyle();
		if (wasZAxisNameShadowStyle == isZAxisNameShadowStyle) return;
		m_LineGraph.setZAxisNameShadowStyle(isZAxisNameShadowStyle);
		firePropertyChange("LineZAxisNameShadowStyle", 
			new Integer(wasZAxisNameShadowStyle), new Integer(isZAxisNameShadowStyle));
		repaint();
	}
	
	/**
	 * ZAxisProperties property setter.
	 * @param isZAxisProperties
	 */
	public void setZAxisProperties(GraphZAxisDetail isZAxisProperties) {
		// The panel keeps the given detail itself.
		super.setZAxisProperties(isZAxisProperties);
		if (m_BarGraph != null) {
			// Each child gets its own clone, so the bar and line graphs never share one detail
			// object with each other or with the panel.
			GraphZAxisDetail gzad = (GraphZAxisDetail)isZAxisProperties.clone();
			m_BarGraph.setZAxisProperties(gzad);
		}
		if (m_LineGraph != null) {
			GraphZAxisDetail gzad = (GraphZAxisDetail)isZAxisProperties.clone();
			m_LineGraph.setZAxisProperties(gzad);
		}
	}
	
	/**
	 * YAxisGridLineVisible property setter.
	 * @param isYAxisGridLineVisible
	 */
	public void setLineYAxisGridLineVisible(boolean isYAxisGridLineVisible) {
		boolean wasYAxisGridLineVisible = getLineYAxisGridLineVisible();
		if (wasYAxisGridLineVisible == isYAxisGridLineVisible) return;
		m_LineGraph.setYAxisGridLineVisible(isYAxisGridLineVisible);
		firePropertyChange("LineYAxisGridLineVisible", 
			new Boolean(wasYAxisGridLineVisible), new Boolean(isYAxisGridLineVisible));
		repaint();
	}
	
	/**
	 * Initializes variables required to continue.
	 */
	public void init(GraphPanel bg, GraphPanel lg) {
		// A null argument gets a new default graph. A non-null argument must be a BarGraph here
		// and a LineGraph below, or the cast throws ClassCastException.
		if (bg == null)
			m_BarGraph = new BarGraph ();
		else
			m_BarGraph = (BarGraph)bg;
		if (lg == null)
			m_LineGraph = new LineGraph ();
		else
			m_LineGraph = (LineGraph)lg;
		// Listeners are attached only after both children are assigned, because
		// removeGraphListener needs both present.
		addGraphListener();
		setZoomEnable(false);
	}
}
