package com.cydevia.graphx.mix;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.XMLWriter;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.line.LineGraph;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * A bar graph combined with a line graph in one panel
 *
 * Features of the combined graph:
 * - change listener support
 * - serialization of user settable properties
 *
 * Property changes of the bar graph are forwarded with the prefix "Bar",
 * those of the line graph with the prefix "Line".
 */
public class CombinedGraph extends GraphPanel implements Externalizable, PropertyChangeListener
{
	/**
	 * The bar graph
	 */
	public BarGraph m_BarGraph = null;

	/**
	 * The line graph
	 */
	public LineGraph m_LineGraph = null;

	/**
	 * Returns the colomn labels attributes for the XML scheme
	 * @return AttributesImpl or null
	 * @exception SAXException
	 */
	protected AttributesImpl getColomnLabelsAttributes()  throws SAXException
	{
		// Both graphs are needed because the attributes mix the panel's own label with labels of
		// each graph. With either graph missing, null is returned instead of a partial set.
		if (m_BarGraph == null || (m_LineGraph == null))
		{
			return null;
		}

		AttributesImpl attr = new AttributesImpl();
		attr.addAttribute("", "serialAxisLabel", "", "", getSerialAxisLabel());
		// Suffix 1 always means the bar graph and suffix 2 the line graph, matching GraphData1 and
		// GraphData2 in writeGraphData.
		attr.addAttribute("", "numericalAxisLabel1", "", "", m_BarGraph.getNumericalAxisLabel());
		attr.addAttribute("", "numericalAxisLabel2", "", "", m_LineGraph.getNumericalAxisLabel());
		attr.addAttribute("", "itemAxisLabel1", "", "", m_BarGraph.getItemAxisLabel());
		attr.addAttribute("", "itemAxisLabel2", "", "", m_LineGraph.getItemAxisLabel());
		return (attr);
	}

	/**
	 * Helper for serializing the current graph data
	 * @param out XMLWriter
	 * @exception SAXException
	 */
	protected void  writeGraphData(XMLWriter out)  throws SAXException
	{
		// Without both graphs nothing at all is written, not even the labels element, so the
		// output holds either all three elements or none.
		if (m_BarGraph == null || (m_LineGraph == null))
		{
			return;
		}

		// The element order is labels, then bar data, then line data. The numbering 1 and 2 must
		// stay in step with the attribute suffixes.
		writeElement("GraphColomnLabels", out, getColomnLabelsAttributes());
		writeGraphDataAttributes(out, "GraphData1", m_BarGraph);
		writeGraphDataAttributes(out, "GraphData2", m_LineGraph);
	}

	/**
	 * Is called if a property changes in one of the graphs (see PropertyChangeListener)
	 * @param event PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		String prefixStr = "";

		// Only events from the two contained graphs are forwarded. Events from any other source
		// are dropped without firing anything.
		if (event.getSource() == m_BarGraph)
		{
			// A name that already carries the prefix is passed through as it is, so "Color"
			// becomes "BarColor" and "BarColor" stays "BarColor" instead of becoming
			// "BarBarColor".
			if (event.getPropertyName().startsWith("Bar"))
			{
				prefixStr = event.getPropertyName();
			}
			else
			{
				prefixStr = "Bar" + event.getPropertyName();
			}
			// Old and new values are passed on unchanged, so listeners of this panel see the same
			// values as listeners of the bar graph.
			firePropertyChange(prefixStr, event.getOldValue(), event.getNewValue());
		}
		else if (event.getSource() == m_LineGraph)
		{
			// Same rule with "Line": "Width" becomes "LineWidth", and "LineWidth" stays as it is.
			if (event.getPropertyName().startsWith("Line"))
			{
				prefixStr = event.getPropertyName();
			}
			else
			{
				prefixStr = "Line" + event.getPropertyName();
			}
			firePropertyChange(prefixStr, event.getOldValue(), event.getNewValue());
		}
	}

	// *** Exchanged Methods from Bar Graph ***********************************************************

	public void setBarMouseOverEffectEnable(boolean flag)
	{
		// Setting the current value returns early, so a no-op fires no event and triggers no
		// refresh. The getter dereferences m_BarGraph, so every Bar setter and getter needs the
		// bar graph to be set.
		if (getBarMouseOverEffectEnable() == flag)
			return;
		// Read before the change so the event carries the value from before the set.
		boolean old_flag = getBarMouseOverEffectEnable();
		m_BarGraph.setMouseOverEffectEnable(flag);
		// The event fires after the bar graph already holds the new value, so a listener reading
		// back through the getter sees the new state.
		firePropertyChange("BarMouseOverEffectEnable", new Boolean(old_flag), new Boolean(flag));
		// Every mouse-over setter, for bar and line alike, passes the same argument 15 here.
		refreshProperties(15);
	}

	public boolean getBarMouseOverEffectEnable()
	{
		return (m_BarGraph.getMouseOverEffectEnable());
	}

	public void setBarMouseOverTextEnable(boolean flag)
	{
		if (getBarMouseOverTextEnable() == flag)
			return;
		boolean old_flag = getBarMouseOverTextEnable();
		m_BarGraph.setMouseOverTextEnable(flag);
		firePropertyChange("BarMouseOverTextEnable", new Boolean(old_flag), new Boolean(flag));
		refreshProperties(15);
	}

	public boolean getBarMouseOverTextEnable()
	{
		return (m_BarGraph.getMouseOverTextEnable());
	}

	public void setBarMouseOverTextFont(Font font)
	{
		// A null font is ignored rather than stored, so this setter can never clear the font.
		if (font == null)
			return;
		Font old_font = getBarMouseOverTextFont();
		// A null current font counts as different, so the first font set fires an event with a
		// null old value.
		if (old_font != null && old_font.equals(font))
			return;
		m_BarGraph.setMouseOverTextFont(font);
		firePropertyChange("BarMouseOverTextFont", old_font, font);
		refreshProperties(15);
	}

	public Font getBarMouseOverTextFont()
	{
		return (m_BarGraph.getMouseOverTextFont());
	}

	public void setBarMouseOverTextBackgroundVisible(boolean flag)
	{
		if (getBarMouseOverTextBackgroundVisible() == flag)
			return;
		boolean old_flag = getBarMouseOverTextBackgroundVisible();
		m_BarGraph.setMouseOverTextBackgroundVisible(flag);
		firePropertyChange("BarMouseOverTextBackgroundVisible", new Boolean(old_flag), new Boolean(flag));
		refreshProperties(15);
	}

	public boolean getBarMouseOverTextBackgroundVisible()
	{
		return (m_BarGraph.getMouseOverTextBackgroundVisible());
	}

	public void setBarMouseOverTextBackground(Color color)
	{
		// Null colors are ignored the same way as null fonts; a null current color always lets the
		// new one through.
		if (color == null)
			return;
		Color old_color = getBarMouseOverTextBackground();
		if (old_color != null && old_color.equals(color))
			return;
		m_BarGraph.setMouseOverTextBackground(color);
		firePropertyChange("BarMouseOverTextBackground", old_color, color);
		refreshProperties(15);
	}

	public Color getBarMouseOverTextBackground()
	{
		return (m_BarGraph.getMouseOverTextBackground());
	}

	public void setBarMouseOverTextForeground(Color color)
	{
		if (color == null)
			return;
		Color old_color = getBarMouseOverTextForeground();
		if (old_color != null && old_color.equals(color))
			return;
		m_BarGraph.setMouseOverTextForeground(color);
		firePropertyChange("BarMouseOverTextForeground", old_color, color);
		refreshProperties(15);
	}

	public Color getBarMouseOverTextForeground()
	{
		return (m_BarGraph.getMouseOverTextForeground());
	}

	public void setBarMouseOverTextBorderStyle(int style)
	{
		if (getBarMouseOverTextBorderStyle() == style)
			return;
		int old_style = getBarMouseOverTextBorderStyle();
		m_BarGraph.setMouseOverTextBorderStyle(style);
		firePropertyChange("BarMouseOverTextBorderStyle", new Integer(old_style), new Integer(style));
		refreshProperties(15);
	}

	public int getBarMouseOverTextBorderStyle()
	{
		return (m_BarGraph.getMouseOverTextBorderStyle());
	}

	public void setBarMouseOverTextBorderWidth(int width)
	{
		// Widths outside 0 to 5 are ignored without an error. For example, 6 or -1 keep the old
		// width and fire nothing.
		if (width < 0 || width > 5)
			return;
		int old_width = getBarMouseOverTextBorderWidth();
		if (width == old_width)
			return;
		m_BarGraph.setMouseOverTextBorderWidth(width);
		firePropertyChange("BarMouseOverTextBorderWidth", new Integer(old_width), new Integer(width));
		refreshProperties(15);
	}

	public int getBarMouseOverTextBorderWidth()
	{
		return (m_BarGraph.getMouseOverTextBorderWidth());
	}

	public void setBarMouseOverTextBorderColor(Color color)
	{
		if (color == null)
			return;
		Color old_color = getBarMouseOverTextBorderColor();
		if (old_color != null && old_color.equals(color))
			return;
		m_BarGraph.setMouseOverTextBorderColor(color);
		firePropertyChange("BarMouseOverTextBorderColor", old_color, color);
		refreshProperties(15);
	}

	public Color getBarMouseOverTextBorderColor()
	{
		return (m_BarGraph.getMouseOverTextBorderColor());
	}

	public void setBarMouseOverTextShadowStyle(int style)
	{
		if (getBarMouseOverTextShadowStyle() == style)
			return;
		int old_style = getBarMouseOverTextShadowStyle();
		m_BarGraph.setMouseOverTextShadowStyle(style);
		firePropertyChange("BarMouseOverTextShadowStyle", new Integer(old_style), new Integer(style));
		refreshProperties(15);
	}

	public int getBarMouseOverTextShadowStyle()
	{
		return (m_BarGraph.getMouseOverTextShadowStyle());
	}

	public void setBarMouseOverTextShadowWidth(int width)
	{
		if (width < 0 || width > 5)
			return;
		int old_width = getBarMouseOverTextShadowWidth();
		if (old_width == width)
			return;
		m_BarGraph.setMouseOverTextShadowWidth(width);
		firePropertyChange("BarMouseOverTextShadowWidth", new Integer(old_width), new Integer(width));
		refreshProperties(15);
	}

	public int getBarMouseOverTextShadowWidth()
	{
		return (m_BarGraph.getMouseOverTextShadowWidth());
	}

	public void setBarMouseOverTextShadowColor(Color color)
	{
		if (color == null)
			return;
		Color old_color = getBarMouseOverTextShadowColor();
		if (old_color != null && old_color.equals(color))
			return;
		m_BarGraph.setMouseOverTextShadowColor(color);
		firePropertyChange("BarMouseOverTextShadowColor", old_color, color);
		refreshProperties(15);
	}

	public Color getBarMouseOverTextShadowColor()
	{
		return (m_BarGraph.getMouseOverTextShadowColor());
	}

	public void setBarMouseOverTextAlignment(int alignment)
	{
		// Alignment has no range check; any int is handed to the bar graph and announced.
		int old_alignment = getBarMouseOverTextAlignment();
		if (alignment == old_alignment)
			return;
		m_BarGraph.setMouseOverTextAlignment(alignment);
		firePropertyChange("BarMouseOverTextAlignment", new Integer(old_alignment), new Integer(alignment));
		refreshProperties(15);
	}

	public int getBarMouseOverTextAlignment()
	{
		return (m_BarGraph.getMouseOverTextAlignment());
	}

	public void setBarMouseOverStaticTextEnable(boolean flag)
	{
		if (getBarMouseOverStaticTextEnable() == flag)
			return;
		boolean old_flag = getBarMouseOverStaticTextEnable();
		m_BarGraph.setMouseOverStaticTextEnable(flag);
		firePropertyChange("BarMouseOverStaticTextEnable", new Boolean(old_flag), new Boolean(flag));
		refreshProperties(15);
	}

	public boolean getBarMouseOverStaticTextEnable()
	{
		return (m_BarGraph.getMouseOverStaticTextEnable());
	}

	public void setBarMouseOverText(String text)
	{
		// Null text is ignored, but an empty string is accepted. Setting "" twice fires only once,
		// because the second call matches the stored text.
		if (text == null)
			return;
		String old_text = getBarMouseOverText();
		if (old_text.equals(text) == true)
			return;
		m_BarGraph.setMouseOverText(text);
		firePropertyChange("BarMouseOverText", old_text, text);
		refreshProperties(15);
	}

	public String getBarMouseOverText()
	{
		return (m_BarGraph.getMouseOverText());
	}

	public void setBarMouseOverTextMaxLen(int maxlen)
	{
		// Zero is accepted as a maximum length; only negative values are dropped.
		if (maxlen < 0)
			return;
		int old_maxlen = getBarMouseOverTextMaxLen();
		if (old_maxlen == maxlen)
			return;
		m_BarGraph.setMouseOverTextMaxLen(maxlen);
		firePropertyChange("BarMouseOverTextMaxLen", new Integer(old_maxlen), new Integer(maxlen));
		refreshProperties(15);
	}

	public int getBarMouseOverTextMaxLen()
	{
		return (m_BarGraph.getMouseOverTextMaxLen());
	}

	// *** Exchanged Methods from Line Graph ***********************************************************

	public void setLineMouseOverEffectEnable(boolean flag)
	{
		// Line setters follow the same rules as the bar setters but work on m_LineGraph. They fire
		// names prefixed "Line", the same names propertyChange gives forwarded line events, so
		// direct and forwarded events share one naming scheme.
		if (getLineMouseOverEffectEnable() == flag)
			return;
		boolean old_flag = getLineMouseOverEffectEnable();
		m_LineGraph.setMouseOverEffectEnable(flag);
		firePropertyChange("LineMouseOverEffectEnable", new Boolean(old_flag), new Boolean(flag));
		refreshProperties(15);
	}

	public boolean getLineMouseOverEffectEnable()
	{
		return (m_LineGraph.getMouseOverEffectEnable());
	}

	public void setLineMouseOverTextEnable(boolean flag)
	{
		if (getLineMouseOverTextEnable() == flag)
			return;
		boolean old_flag = getLineMouseOverTextEnable();
		m_LineGraph.setMouseOverTextEnable(flag);
		firePropertyChange("LineMouseOverTextEnable", new Boolean(old_flag), new Boolean(flag));
		refreshProperties(15);
	}

	public boolean getLineMouseOverTextEnable()
	{
		return (m_LineGraph.getMouseOverTextEnable());
	}

	public void setLineMouseOverTextFont(Font font)
	{
		if (font == null)
			return;
		Font old_font = getLineMouseOverTextFont();
		if (old_font != null && old_font.equals(font))
			return;
		m_LineGraph.setMouseOverTextFont(font);
		firePropertyChange("LineMouseOverTextFont", old_font, font);
		refreshProperties(15);
	}

	public Font getLineMouseOverTextFont()
	{
		return (m_LineGraph.getMouseOverTextFont());
	}

	public void setLineMouseOverTextBackgroundVisible(boolean flag)
	{
		if (getLineMouseOverTextBackgroundVisible() == flag)
			return;
		boolean old_flag = getLineMouseOverTextBackgroundVisible();
		m_LineGraph.setMouseOverTextBackgroundVisible(flag);
		firePropertyChange("LineMouseOverTextBackgroundVisible", new Boolean(old_flag), new Boolean(flag));
		refreshProperties(15);
	}

	public boolean getLineMouseOverTextBackgroundVisible()
	{
		return (m_LineGraph.getMouseOverTextBackgroundVisible());
	}

	public void setLineMouseOverTextBackground(Color color)
	{
		if (color == null)
			return;
		Color old_color = getLineMouseOverTextBackground();
		if (old_color != null && old_color.equals(color))
			return;
		m_LineGraph.setMouseOverTextBackground(color);
		firePropertyChange("LineMouseOverTextBackground", old_color, color);
		refreshProperties(15);
	}

	public Color getLineMouseOverTextBackground()
	{
		return (m_LineGraph.getMouseOverTextBackground());
	}

	public void setLineMouseOverTextForeground(Color color)
	{
		if (color == null)
			return;
		Color old_color = getLineMouseOverTextForeground();
		if (old_color != null && old_color.equals(color))
			return;
		m_LineGraph.setMouseOverTextForeground(color);
		firePropertyChange("LineMouseOverTextForeground", old_color, color);
		refreshProperties(15);
	}

	public Color getLineMouseOverTextForeground()
	{
		return (m_LineGraph.getMouseOverTextForeground());
	}

	public void setLineMouseOverTextBorderStyle(int style)
	{
		if (getLineMouseOverTextBorderStyle() == style)
			return;
		int old_style = getLineMouseOverTextBorderStyle();
		m_LineGraph.setMouseOverTextBorderStyle(style);
		firePropertyChange("LineMouseOverTextBorderStyle", new Integer(old_style), new Integer(style));
		refreshProperties(15);
	}

	public int getLineMouseOverTextBorderStyle()
	{
		return (m_LineGraph.getMouseOverTextBorderStyle());
	}

	public void setLineMouseOverTextBorderWidth(int width)
	{
		// Same 0 to 5 limit as for the bar border width.
		if (width < 0 || width > 5)
			return;
		int old_width = getLineMouseOverTextBorderWidth();
		if (width == old_width)
			return;
		m_LineGraph.setMouseOverTextBorderWidth(width);
		firePropertyChange("LineMouseOverTextBorderWidth", new Integer(old_width), new Integer(width));
		refreshProperties(15);
	}

	public int getLineMouseOverTextBorderWidth()
	{
		return (m_LineGraph.getMouseOverTextBorderWidth());
	}

	public void setLineMouseOverTextBorderColor(Color color)
	{
		if (color == null)
			return;
		Color old_color = getLineMouseOverTextBorderColor();
		if (old_color != null && old_color.equals(color))
			return;
		m_LineGraph.setMouseOverTextBorderColor(color);
		firePropertyChange("LineMouseOverTextBorderColor", old_color, color);
		refreshProperties(15);
	}

	public Color getLineMouseOverTextBorderColor()
	{
		return (m_LineGraph.getMouseOverTextBorderColor());
	}

	public void setLineMouseOverTextShadowStyle(int style)
	{
		if (getLineMouseOverTextShadowStyle() == style)
			return;
		int old_style = getLineMouseOverTextShadowStyle();
		m_LineGraph.setMouseOverTextShadowStyle(style);
		firePropertyChange("LineMouseOverTextShadowStyle", new Integer(old_style), new Integer(style));
		refreshProperties(15);
	}

	public int getLineMouseOverTextShadowStyle()
	{
		return (m_LineGraph.getMouseOverTextShadowStyle());
	}

	public void setLineMouseOverTextShadowWidth(int width)
	{
		if (width < 0 || width > 5)
			return;
		int old_width = getLineMouseOverTextShadowWidth();
		if (old_width == width)
			return;
		m_LineGraph.setMouseOverTextShadowWidth(width);
		firePropertyChange("LineMouseOverTextShadowWidth", new Integer(old_width), new Integer(width));
		refreshProperties(15);
	}

	public int getLineMouseOverTextShadowWidth()
	{
		return (m_LineGraph.getMouseOverTextShadowWidth());
	}

	public void setLineMouseOverTextShadowColor(Color color)
	{
		if (color == null)
			return;
		Color old_color = getLineMouseOverTextShadowColor();
		if (old_color != null && old_color.equals(color))
			return;
		m_LineGraph.setMouseOverTextShadowColor(color);
		firePropertyChange("LineMouseOverTextShadowColor", old_color, color);
		refreshProperties(15);
	}

	public Color getLineMouseOverTextShadowColor()
	{
		return (m_LineGraph.getMouseOverTextShadowColor());
	}

	public void setLineMouseOverTextAlignment(int alignment)
	{
		int old_alignment = getLineMouseOverTextAlignment();
		if (alignment == old_alignment)
			return;
		m_LineGraph.setMouseOverTextAlignment(alignment);
		firePropertyChange("LineMouseOverTextAlignment", new Integer(old_alignment), new Integer(alignment));
		refreshProperties(15);
	}

	public int getLineMouseOverTextAlignment()
	{
		return (m_LineGraph.getMouseOverTextAlignment());
	}

	public void setLineMouseOverStaticTextEnable(boolean flag)
	{
		if (getLineMouseOverStaticTextEnable() == flag)
			return;
		boolean old_flag = getLineMouseOverStaticTextEnable();
		m_LineGraph.setMouseOverStaticTextEnable(flag);
		firePropertyChange("LineMouseOverStaticTextEnable", new Boolean(old_flag), new Boolean(flag));
		refreshProperties(15);
	}

	public boolean getLineMouseOverStaticTextEnable()
	{
		return (m_LineGraph.getMouseOverStaticTextEnable());
	}

	public void setLineMouseOverText(String text)
	{
		if (text == null)
			return;
		String old_text = getLineMouseOverText();
		if (old_text.equals(text) == true)
			return;
		m_LineGraph.setMouseOverText(text);
		firePropertyChange("LineMouseOverText", old_text, text);
		refreshProperties(15);
	}

	public String getLineMouseOverText()
	{
		return (m_LineGraph.getMouseOverText());
	}

	public void setLineMouseOverTextMaxLen(int maxlen)
	{
		if (maxlen < 0)
			return;
		int old_maxlen = getLineMouseOverTextMaxLen();
		if (old_maxlen == maxlen)
			return;
		m_LineGraph.setMouseOverTextMaxLen(maxlen);
		firePropertyChange("LineMouseOverTextMaxLen", new Integer(old_maxlen), new Integer(maxlen));
		refreshProperties(15);
	}

	public int getLineMouseOverTextMaxLen()
	{
		return (m_LineGraph.getMouseOverTextMaxLen());
	}

	// *** Exchanged Methods from Bar Graph   ***********************************************************

	public void setBarComputationType(int type)
	{
		// Unlike the mouse-over setters, this setter and the Y axis division setter fire the event
		// but do not call refreshProperties.
		int old_type = getBarComputationType();
		if (old_type == type)
			return;
		m_BarGraph.setComputationType(type);
		firePropertyChange("BarComputationType", new Integer(old_type), new Integer(type));
	}

	public int getBarComputationType()
	{
		return (m_BarGraph.getComputationType());
	}

	public void setBarYAxisDivisionValue(int value)
	{
		// The value has no range check; any int, including zero or a negative one, is passed to
		// the bar graph.
		int old_value = getBarYAxisDivisionValue();
		if (old_value == value)
			return;
		m_BarGraph.setYAxisDivisionValue(value);
		firePropertyChange("BarYAxisDivisionValue", new Integer(old_value), new Integer(value));
	}

	public int getBarYAxisDivisionValue()
	{
		return (m_BarGraph.getYAxisDivisionValue());
	}

}
