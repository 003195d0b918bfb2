package com.cydevia.graphx.mix;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.XMLWriter;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.GraphBarDetail;
import com.cydevia.graphx.line.LineGraph;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.util.Vector;

import org.xml.sax.SAXException;

// Property accessors and mutators that delegate to the bar and line graphs,
// plus serialization and XML helpers.
public class CombinedGraph extends GraphPanel 
													implements Externalizable, PropertyChangeListener {
  
  /**
   * This flag is read from the stream and decides whether readExternal rebuilds the graphs.
   */
  protected boolean m_Initialized = false;
	
	/**
	 * Both graphs are replaced by readExternal. Most getters and setters below use them without a
	 * null check, so they must be set before those are called.
	 */
	public BarGraph m_BarGraph;
	public LineGraph m_LineGraph;
	
  /**
   * This is false until the first update call. Nothing shown here sets it back to false.
   */
  private boolean m_IsRepaint;
  
  /**
   * This is restored from the stream after both graphs.
   */
  protected boolean m_isSingleYAxis;
  
	public void update(Graphics g) {

		// The first update call is skipped; later calls paint directly
		// without clearing the background first.
		if (!m_IsRepaint) {
			// Only the very first update is skipped, because the flag is never cleared here.
			m_IsRepaint = true;
			return;
		}
		paintComponent(g);
	}

	/**
	 * Matches names case-insensitively, and a null name matches only a null name. Returns the
	 * first matching index, or -1 if none matches or the vector is empty. Every element must be a
	 * String, or the cast throws ClassCastException.
	 */
	protected int indexOf(Vector vPropertyName, String propertyName) {
		for (int i = 0; i < vPropertyName.size(); i++) {
			String name = (String) vPropertyName.elementAt(i);
			if ((name == null && propertyName == null) || 
					(name != null && propertyName != null && name.equalsIgnoreCase(propertyName))) {
				return i;
			}
		}
		return -1;
	}

  /**
   * Set the bar-graph y-axis tick line visible.
   * @param barYAxisTickLineVisible boolean
   */
  public void setBarYAxisTickLineVisible(boolean barYAxisTickLineVisible) {
    
  	// The old value is read before the bar graph changes, so the event carries the prior value.
  	// Returning early on an equal value means no event is fired and no refresh happens.
  	boolean oldProperty = getBarYAxisTickLineVisible();
  	if (oldProperty==barYAxisTickLineVisible) return;
		m_BarGraph.setYAxisTickLineVisible(barYAxisTickLineVisible);	  	
  	firePropertyChange("BarYAxisTickLineVisible", new Boolean(oldProperty), new Boolean(barYAxisTickLineVisible));
    refreshProperties(13);
  }

  /**
   * Get the bar-graph y-axis name font.
   * @return java.awt.Font.
   */
  public Font getBarYAxisNameFont() {
    return m_BarGraph.getYAxisNameFont();
  }

  /**
   * Set the bar-graph computation type.
   * @param computationType int
   */
  public void setBarComputationType(int computationType) {
    
		int oldProperty = getBarComputationType();
		if (oldProperty==computationType) return;
  	// Unlike the other bar setters, a computation-type change calls neither refreshProperties nor
  	// repaint.
  	m_BarGraph.setComputationType(computationType);  	
  	firePropertyChange("BarComputationType", new Integer(oldProperty), new Integer(computationType));
		
  }

  /**
   * Set the y-axis max label value.
   * @param barYAxisMaxLabelValue double
   */
  public void setYAxisMaxLabelValue(double barYAxisMaxLabelValue) {
  	
  	// Negative values are ignored; zero is accepted.
  	if (barYAxisMaxLabelValue<0d) return;

    if (getYAxisMaxLabelValue()==barYAxisMaxLabelValue) return;

  	// The bar graph may be null here. The panel's own value is still set, so the axis value is
  	// kept even without a bar graph.
  	if (m_BarGraph!=null) {
      m_BarGraph.setYAxisMaxLabelValue(barYAxisMaxLabelValue);	  	  		  		
  	}
    super.setYAxisMaxLabelValue(barYAxisMaxLabelValue);
  }

  /**
   * Get the bar-graph y-axis division value.
   * @return double
   */
  public double getBarYDivisionValue() {
    return m_BarGraph.getYDivisionValue();
  }

  /**
   * Set the bar-graph's z-axis label align.
   * @param zAxisLabelAlign int
   */
  public void setBarZAxisLabelAlign(int zAxisLabelAlign) {
    
		int oldProperty = getBarZAxisLabelAlign();
		if (oldProperty==zAxisLabelAlign) return;
  	m_BarGraph.setZAxisLabelAlign(zAxisLabelAlign);  	  		
  	
    firePropertyChange("BarZAxisLabelAlign", new Integer(oldProperty), new Integer(zAxisLabelAlign));
  	refreshProperties(13);
  }

		
  public void setBarYAxisNameBorderColor(Color barYAxisNameBorderColor) { 
    
    // A null colour is ignored, so the property can never be cleared to null through this setter.
    if (barYAxisNameBorderColor==null) return;
    
    Color oldProperty = getBarYAxisNameBorderColor();
    // If no colour was set before, any non-null colour is applied and fired.
    if (oldProperty!=null) {
    	if (oldProperty.equals(barYAxisNameBorderColor)) return; 
    }
    m_BarGraph.setYAxisNameBorderColor(barYAxisNameBorderColor);
    
    firePropertyChange("BarYAxisNameBorderColor", oldProperty, barYAxisNameBorderColor);
    repaint();
    
  }

  /**
   * Get the bar-graph's z-axis label visible.
   * @return boolean
   */
  public boolean getBarZAxisLabelVisible() {
	  return m_BarGraph.getZAxisLabelVisible();
  }

  /**
   * Get the bar-graph's z-axis label background visible.
   * @return boolean
   */
  public boolean getBarZAxisLabelBackgroundVisible() {
	  return m_BarGraph.getZAxisLabelBackgroundVisible();
  }

  /**
   * Set the bar-graph's z-axis border color.
   * @param barZAxisBorderColor
   */
  public void setBarZAxisBorderColor(Color barZAxisBorderColor) {
  	
    if (barZAxisBorderColor==null) return;

    Color oldProperty = getBarZAxisBorderColor();
    // A null old colour never blocks the update; only an equal non-null colour does.
    if ((oldProperty!=null) && (oldProperty.equals(barZAxisBorderColor)))
    	return;
    
		m_BarGraph.setZAxisBorderColor(barZAxisBorderColor);	  	
	  
    firePropertyChange("BarZAxisBorderColor", oldProperty, barZAxisBorderColor);
    repaint();
  }

  /**
   * Get the bar-graph z-axis name.
   * @return String.
   */
  public String getBarZAxisName() {
    return m_BarGraph.getZAxisName();
  }

  /**
   * Get the bar-graph z value drill down enable.
   * @return boolean.
   */
  public boolean getBarZAxisLabelDrillDownEnable() {
    return m_BarGraph.getZAxisLabelDrillDownEnable();
  }

  /**
   * Get the bar-graph's properties.
   * @return GraphBarDetail
   */
  public GraphBarDetail getBarProperties() {
    return m_BarGraph.getBarProperties();
  }

  public String getLineYAxisName() {
		return m_LineGraph.getYAxisName();
  }

  /**
   * Reads this graph from the object input.
   *
   * @param in object input
   *
   * @exception IOException a problem occurred while reading
   * @exception ClassNotFoundException class is not found
   */
  public void readExternal (ObjectInput in) throws ClassNotFoundException, IOException {

    // The read order here must match the order the fields were written: panel state, the
    // initialized flag, the bar graph, the line graph, then the single-axis flag. Any change on
    // one side must be made on the other.
    super.readExternal(in);
    m_Initialized=in.readBoolean();    
    
    // Listeners are detached before the two graph fields are replaced, so no listener stays
    // attached to a graph instance that is being discarded.
    removeGraphListener();
    
    m_BarGraph = (BarGraph)in.readObject();
    m_LineGraph = (LineGraph)in.readObject();
    
    // Reattach only after both graphs are read, so the listeners cover the new instances.
    addGraphListener();
    
    m_isSingleYAxis = in.readBoolean();
    
    // The graphs are rebuilt only if the stream says the panel was initialized. Otherwise the
    // deserialized graphs are left as read.
    if (m_Initialized) {
    	populateGraph();
    }
    
  }

  /* Writes the bar and line graph attributes.
	 *
	 * @param xmlWriter
   */
	protected void writeGraphAttributes(XMLWriter xmlWriter) throws SAXException {
		
		// A null writer writes nothing. The bar attributes are always written before the line
		// attributes.
		if (xmlWriter == null) return;
			
		// Bar
		m_BarGraph.writeGraphAttributes(xmlWriter);
		
		// Line
		m_LineGraph.writeGraphAttributes(xmlWriter);
	}

  public void setLineZAxisPosition(int lineZAxisPosition) {
    // Only positions 1, 3, 5 and 7 are accepted. Any other value is silently ignored and fires no
    // event.
    if (lineZAxisPosition == 1 || lineZAxisPosition == 3 || lineZAxisPosition == 5 || lineZAxisPosition == 7) {
      int oldProperty = getLineZAxisPosition();
      if (oldProperty==lineZAxisPosition) return;
      m_LineGraph.setZAxisPosition(lineZAxisPosition);
      firePropertyChange("LineZAxisPosition", new Integer(oldProperty), new Integer(lineZAxisPosition));
      refreshProperties(13);
    }
  }

  public void setLineYAxisLabelAlignAngle(int lineYAxisLabelAlignAngle) {
    // The accepted range is -90 inclusive to 90 exclusive. For example, -90 is applied and 90 is
    // ignored.
    if (lineYAxisLabelAlignAngle<-90 || lineYAxisLabelAlignAngle>=90) {
      return;
    }
    int oldProperty = getLineYAxisLabelAlignAngle();
    if (oldProperty==lineYAxisLabelAlignAngle) return;
    m_LineGraph.setYAxisLabelAlignAngle(lineYAxisLabelAlignAngle);
    firePropertyChange("LineYAxisLabelAlignAngle", new Integer(oldProperty), new Integer(lineYAxisLabelAlignAngle));
    refreshProperties(13);
  }

  public int getLineZAxisNameShadowStyle() {
    return m_LineGraph.getZAxisNameShadowStyle();
  }

  public String getLineZAxisLabelTooltipText() {
    return m_LineGraph.getZAxisLabelTooltipText();
  }

  public int getBarMouseOverTextMaxLen() {
    return m_BarGraph.getMouseOverTextMaxLen();
  }

  public int getBarZAxisNameAlign() {
    return m_BarGraph.getZAxisNameAlign();
  }

  public int getLineYAxisTickLineWidth() {
    return m_LineGraph.getYAxisTickLineWidth();
  }

  public boolean getBarZAxisBackgroundVisible() {
    return m_BarGraph.getZAxisBackgroundVisible();
  }

  public int getLineYAxisLabelAlign() {
    return m_LineGraph.getYAxisLabelAlign();
  }

  public void setBarGradientAngle(int barGradientAngle) {
    int oldProperty = getBarGradientAngle();
    if (oldProperty==barGradientAngle) return;
    // Written straight to the bar detail object with no range check, so any int angle is accepted.
    m_BarGraph.m_GraphBarDetail.setGradientAngle(barGradientAngle);
    firePropertyChange("BarGradientAngle", new Integer(oldProperty), new Integer(barGradientAngle));
    repaint();
  }

  public Color getLineYZeroGridLineColor() {
    return m_LineGraph.getYZeroGridLineColor();
  }

  public void setLineZAxisVisible(boolean zAxisVisible) {
    boolean oldProperty = getLineZAxisVisible();
    if (oldProperty==zAxisVisible) return;
    m_LineGraph.setZAxisVisible(zAxisVisible);
    firePropertyChange("LineZAxisVisible", new Boolean(oldProperty), new Boolean(zAxisVisible));
    refreshProperties(13);
  }

  public void setLineYAxisNameBorderStyle(int borderStyle) {
    // The accepted styles are -1 to 4, 6 and 7. A style of 5 or any other value is ignored.
    if (borderStyle == -1 || borderStyle == 0 || borderStyle == 1 || borderStyle == 2 || borderStyle == 3
        || borderStyle == 4 || borderStyle == 6 || borderStyle == 7) {
      int oldProperty = getLineYAxisNameBorderStyle();
      if (oldProperty==borderStyle) return;
      m_LineGraph.setYAxisNameBorderStyle(borderStyle);
      firePropertyChange("LineYAxisNameBorderStyle", new Integer(oldProperty), new Integer(borderStyle));
      repaint();
    }
  }

  public void setBarYAxisNameBorderStyle(int borderStyle) {
    // Same accepted style set as the line graph's Y-axis name border: -1 to 4, 6 and 7.
    if (borderStyle == -1 || borderStyle == 0 || borderStyle == 1 || borderStyle == 2 || borderStyle == 3
        || borderStyle == 4 || borderStyle == 6 || borderStyle == 7) {
      int oldProperty = getBarYAxisNameBorderStyle();
      if (oldProperty==borderStyle) return;
      m_BarGraph.setYAxisNameBorderStyle(borderStyle);
      firePropertyChange("BarYAxisNameBorderStyle", new Integer(oldProperty), new Integer(borderStyle));
      repaint();
    }
  }

  public void setBarGradientVisible(boolean gradientVisible) {
    boolean oldProperty = getBarGradientVisible();
    if (oldProperty==gradientVisible) return;
    // Written straight to the bar detail object, like the gradient angle.
    m_BarGraph.m_GraphBarDetail.setGradientVisible(gradientVisible);
    firePropertyChange("BarGradientVisible", new Boolean(oldProperty), new Boolean(gradientVisible));
    repaint();
  }

  public void setBarZAxisNameMaxLine(int maxLine) {
    // A name needs at least one line; zero and negative values are ignored.
    if (maxLine<1) return;
    int oldProperty = getBarZAxisNameMaxLine();
    if (oldProperty==maxLine) return;
    m_BarGraph.setZAxisNameMaxLine(maxLine);
    firePropertyChange("BarZAxisNameMaxLine", new Integer(oldProperty), new Integer(maxLine));
    refreshProperties(13);
  }

  public Color getLineYAxisLabelBackground() {
    return m_LineGraph.getYAxisLabelBackground();
  }

  public String getNumericalAxisLabel2() {
    // Falls back to the panel's own label when no line graph exists.
    if (m_LineGraph!=null) {
      return m_LineGraph.getNumericalAxisLabel();
    }
    return super.getNumericalAxisLabel();
  }

  public void setExplainNotesStrLen1(int strLen) {
    int oldProperty = getExplainNotesStrLen1();
    if (oldProperty==strLen) return;
    // The event and the refresh still happen when there is no bar graph, although nothing is
    // stored.
    if (m_BarGraph!=null) {
      m_BarGraph.setExplainNotesStrLen(strLen);
    }
    firePropertyChange("ExplainNotesStrLen1", new Integer(oldProperty), new Integer(strLen));
    refreshProperties(6);
  }

  public Color getBarYAxisGridLineColor() {
    return m_BarGraph.getYAxisGridLineColor();
  }

  public void setBarYZeroGridLineWidth(int lineWidth) {
    // Accepts widths 0 to 6. The event is fired as "YZeroGridLineWidth" with no "Bar" prefix, so
    // listeners must use that name.
    if (lineWidth>6 || lineWidth<0) {
      return;
    }
    int oldProperty = getBarYZeroGridLineWidth();
    if (oldProperty==lineWidth) return;
    m_BarGraph.setYZeroGridLineWidth(lineWidth);
    firePropertyChange("YZeroGridLineWidth", new Integer(oldProperty), new Integer(lineWidth));
    repaint();
  }

  public int getBarMouseOverTextBorderWidth() {
    return m_BarGraph.getMouseOverTextBorderWidth();
  }

  public Color getLineYAxisNameShadowColor() {
    return m_LineGraph.getYAxisNameShadowColor();
  }

  public int getLineZAxisNameAlign() {
    return m_LineGraph.getZAxisNameAlign();
  }

  public int getBarYAxisDivisionValue() {
    return m_BarGraph.getYAxisDivisionValue();
  }

  public Color getBarZAxisNameBorderColor() {
    return m_BarGraph.getZAxisNameBorderColor();
  }

  public void setBarZAxisNameVisible(boolean zAxisNameVisible) {
    boolean oldProperty = getBarZAxisNameVisible();
    if (zAxisNameVisible==oldProperty) return;
    m_BarGraph.setZAxisNameVisible(zAxisNameVisible);
    firePropertyChange("BarZAxisNameVisible", new Boolean(oldProperty), new Boolean(zAxisNameVisible));
    refreshProperties(13);
  }

  public void setBarMouseOverTextFont(Font font) {
    if (font==null) return;
    Font oldProperty = getBarMouseOverTextFont();
    // A null font is rejected above. An equal font causes no event and no refresh.
    if ((oldProperty!=null) && (oldProperty.equals(font))) return;
    m_BarGraph.setMouseOverTextFont(font);
    firePropertyChange("BarMouseOverTextFont", oldProperty, font);
    refreshProperties(15);
  }

  public boolean getLineZAxisLabelBackgroundVisible() {
    return m_LineGraph.getZAxisLabelBackgroundVisible();
  }

  public boolean getBarBorderVisible() {
    return m_BarGraph.m_GraphBarDetail.getBarBorderVisible();
  }

  public Color getBarZAxisNameForeground() {
    return m_BarGraph.getZAxisNameForeground();
  }

  public boolean getLineYAxisGridLineVisible() {
    return m_LineGraph.getYAxisGridLineVisible();
  }

  public void setLineShadowColor(Color lineShadowColor) {
    if (lineShadowColor==null) return;
    Color oldProperty = getLineShadowColor();
    if ((oldProperty!=null) && (oldProperty.equals(lineShadowColor))) return;
    m_LineGraph.setLineShadowColor(lineShadowColor);
    firePropertyChange("LineShadowColor", oldProperty, lineShadowColor);
    refreshProperties(13);
  }

  public void setLineZAxisShadowColor(Color zAxisShadowColor) {
    if (zAxisShadowColor==null) return;
    Color oldProperty = getLineZAxisShadowColor();
    if ((oldProperty!=null) && (oldProperty.equals(zAxisShadowColor))) return;
    m_LineGraph.setZAxisShadowColor(zAxisShadowColor);
    firePropertyChange("LineZAxisShadowColor", oldProperty, zAxisShadowColor);
    repaint();
  }

  public void setBarYZeroGridLineColor(Color gridLineColor) {
    if (gridLineColor==null) return;
    Color oldProperty = getBarYZeroGridLineColor();
    if ((oldProperty!=null) && (oldProperty.equals(gridLineColor))) return;
    m_BarGraph.setYZeroGridLineColor(gridLineColor);
    // The event name has no "Bar" prefix, matching the zero-grid-line width event.
    firePropertyChange("YZeroGridLineColor", oldProperty, gridLineColor);
    repaint();
  }

  public boolean getLineMouseOverEffectEnable() {
    return m_LineGraph.getMouseOverEffectEnable();
  }

  public void setLineYAxisTickLineHeight(int tickLineHeight) {
    // Zero is an accepted height; only negative values are ignored.
    if (tickLineHeight<0) return;
    int oldProperty = getLineYAxisTickLineHeight();
    if (oldProperty==tickLineHeight) return;
    m_LineGraph.setYAxisTickLineHeight(tickLineHeight);
    firePropertyChange("LineYAxisTickLineHeight", new Integer(oldProperty), new Integer(tickLineHeight));
    refreshProperties(13);
  }

  public double getLineYDivisionValue() {
    return m_LineGraph.getYDivisionValue();
  }

  public void setBarMouseOverTextShadowColor(Color shadowColor) {
    if (shadowColor==null) return;
    Color oldProperty = getBarMouseOverTextShadowColor();
    if ((oldProperty!=null) && (oldProperty.equals(shadowColor))) return;
    m_BarGraph.setMouseOverTextShadowColor(shadowColor);
    firePropertyChange("BarMouseOverTextShadowColor", oldProperty, shadowColor);
    refreshProperties(15);
  }

  public Color getLineYAxisTickLineColor() {
    return m_LineGraph.getYAxisTickLineColor();
  }

  public int getLineZAxisNameBorderWidth() {
    return m_LineGraph.getZAxisNameBorderWidth();
  }

  public Color getLineYAxisLineColor() {
    return m_LineGraph.getYAxisLineColor();
  }

  public boolean getLineYAxisNameBackgroundVisible() {
    return m_LineGraph.getYAxisNameBackgroundVisible();
  }

  public void setYAxis2Properties(GraphYAxisDetail yAxis2Properties) {
    if (yAxis2Properties==null) return;
    // There is no equality check here. Every non-null call passes the object to the line graph,
    // fires the event and refreshes, even if it is the same object.
    GraphYAxisDetail oldProperty = getYAxis2Properties();
    // Without a line graph, only the event and the refresh happen.
    if (m_LineGraph!=null) {
      m_LineGraph.setYAxisProperties(yAxis2Properties);
    }
    firePropertyChange("YAxis2Properties", oldProperty, yAxis2Properties);
    refreshProperties(13);
  }

  public void setBarYAxisLineWidth(int lineWidth) {
    // Accepts widths 0 to 6. The test lineWidth<=-1 rejects every negative value.
    if (lineWidth>6 || lineWidth<=-1) {
      return;
    }
    int oldProperty = getBarYAxisLineWidth();
    if (oldProperty==lineWidth) return;
    m_BarGraph.setYAxisLineWidth(lineWidth);
    firePropertyChange("BarYAxisLineWidth", new Integer(oldProperty), new Integer(lineWidth));
    repaint();
  }

  public Color getLineZAxisLabelBackground() {
    return m_LineGraph.getZAxisLabelBackground();
  }

  public void setLineYZeroGridLineStyle(int lineStyle) {
    // The accepted styles are -1 to 4. Others are ignored.
    if (lineStyle == -1 || lineStyle == 0 || lineStyle == 1 || lineStyle == 2 || lineStyle == 3 || lineStyle == 4) {
      int oldProperty = getLineYZeroGridLineStyle();
      if (oldProperty==lineStyle) return;
      m_LineGraph.setYZeroGridLineStyle(lineStyle);
      firePropertyChange("LineYZeroGridLineStyle", new Integer(oldProperty), new Integer(lineStyle));
      repaint();
    }
  }

  public void setBarMouseOverStaticTextEnable(boolean staticTextEnable) {
    boolean oldProperty = getBarMouseOverStaticTextEnable();
    if (oldProperty==staticTextEnable) return;
    m_BarGraph.setMouseOverStaticTextEnable(staticTextEnable);
    firePropertyChange("BarMouseOverStaticTextEnable", new Boolean(oldProperty), new Boolean(staticTextEnable));
    refreshProperties(15);
  }

  public Font getLineYAxisNameFont() {
    return m_LineGraph.getYAxisNameFont();
  }

  public void setLineYAxisNameBackgroundVisible(boolean backgroundVisible) {
    boolean oldProperty = getLineYAxisNameBackgroundVisible();
    if (oldProperty==backgroundVisible) return;
    m_LineGraph.setYAxisNameBackgroundVisible(backgroundVisible);
    firePropertyChange("LineYAxisNameBackgroundVisible", new Boolean(oldProperty),
        new Boolean(backgroundVisible));
    repaint();
  }

  public Color getLineZAxisNameShadowColor() {
    return m_LineGraph.getZAxisNameShadowColor();
  }

  public void setBarYAxisGridLineStyle(int lineStyle) {
    // The accepted styles are -1 to 4, the same set as the line graph's zero grid line.
    if (lineStyle == -1 || lineStyle == 0 || lineStyle == 1 || lineStyle == 2 || lineStyle == 3 || lineStyle == 4) {
      int oldProperty = getBarYAxisGridLineStyle();
      if (oldProperty==lineStyle) return;
      m_BarGraph.setYAxisGridLineStyle(lineStyle);
      firePropertyChange("BarYAxisGridLineStyle", new Integer(oldProperty), new Integer(lineStyle));
      repaint();
    }
  }

  public void setLineYAxisTickLineVisible(boolean tickLineVisible) {
    boolean oldProperty = getLineYAxisTickLineVisible();
    if (oldProperty==tickLineVisible) return;
    m_LineGraph.setYAxisTickLineVisible(tickLineVisible);
    firePropertyChange("LineYAxisTickLineVisible", new Boolean(oldProperty), new Boolean(tickLineVisible));
    refreshProperties(13);
  }

  public double getBarYAxisMinLabelValue() {
    return m_BarGraph.getYAxisMinLabelValue();
  }

  public int getLineYAxisPosition() {
    return m_LineGraph.getYAxisPosition();
  }

  public void setGraphDataEmbeded(boolean m_bIsGraphDataPreserved) {
    // The flag is stored on this panel before being pushed to both graphs. Both graphs must be
    // non-null, or the call throws after the panel's flag has already changed.
    this.m_bIsGraphDataPreserved = m_bIsGraphDataPreserved;
    m_BarGraph.setGraphDataEmbeded(m_bIsGraphDataPreserved);
    m_LineGraph.setGraphDataEmbeded(m_bIsGraphDataPreserved);
  }

  public void setLineYAxisNameFont(Font font) {
    if (font==null) return;
    Font oldProperty = getLineYAxisNameFont();
    if ((oldProperty!=null) && (oldProperty.equals(font))) return;
    m_LineGraph.setYAxisNameFont(font);
    firePropertyChange("LineYAxisNameFont", oldProperty, font);
    refreshProperties(13);
  }

  public void setLineYAxisUnitLabel(String lineYAxisUnitLabel) {
    if (lineYAxisUnitLabel==null) return;
    String oldProperty = getLineYAxisUnitLabel();
    // A null label is ignored, and an equal label fires nothing. This setter refreshes with 4
    // rather than 13.
    if ((oldProperty!=null) && (oldProperty.equals(lineYAxisUnitLabel))) return;
    m_LineGraph.setYAxisUnitLabel(lineYAxisUnitLabel);
    firePropertyChange("LineYAxisUnitLabel", oldProperty, lineYAxisUnitLabel);
    refreshProperties(4);
  }

  public void setLineYAxisLabelVisible(boolean labelVisible) {
    boolean oldProperty = getLineYAxisLabelVisible();
    if (oldProperty==labelVisible) return;
    m_LineGraph.setYAxisLabelVisible(labelVisible);
    firePropertyChange("LineYAxisLabelVisible", new Boolean(oldProperty), new Boolean(labelVisible));
    refreshProperties(13);
  }

  public int getYAxis2DivisionValue() {
    // Falls back to the panel's own division value when no line graph exists.
    if (m_LineGraph!=null) {
      return m_LineGraph.getYAxisDivisionValue();
    }
    return super.getYAxisDivisionValue();
  }

  public int getBarYAxisTickLineHeight() {
    return m_BarGraph.getYAxisTickLineHeight();
  }

  public boolean getLineGraphStyledLineEnable() {
    return m_LineGraph.getGraphStyledLineEnable();
  }

  public boolean getBarMouseOverEffectEnable() {
    return m_BarGraph.getMouseOverEffectEnable();
  }

  public Color getLineMouseOverTextForeground() {
    return m_LineGraph.getMouseOverTextForeground();
  }

  public int getBarGapInPercent() {
    return m_BarGraph.m_GraphBarDetail.getBarGapInPercent();
  }

  public void setLineMouseOverTextShadowStyle(int shadowStyle) {
    int oldProperty = getLineMouseOverTextShadowStyle();
    if (oldProperty==shadowStyle) return;
    m_LineGraph.setMouseOverTextShadowStyle(shadowStyle);
    firePropertyChange("LineMouseOverTextShadowStyle", new Integer(oldProperty), new Integer(shadowStyle));
    refreshProperties(15);
  }

}
