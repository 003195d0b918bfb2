package com.cydevia.graphx;

import java.awt.Color;
import java.awt.Font;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * Holds the display settings of one axis: name box, labels, number formatting, axis line, ticks,
 * grid lines and strips. Setters ignore null or out-of-range input and keep the previous value
 * instead of throwing.
 */
public class AxisDetail implements Externalizable, Cloneable
{
	/**
	 * The stream still records this value for an Externalizable class. Changing it makes data
	 * written with the old value unreadable.
	 */
	static final long serialVersionUID = 2753381720434816168L;
	
	//Axis Name property
	private boolean m_AxisNameVisible = true;
	private String m_AxisName = "Axis Name";
	private int m_AxisNameMaxLine = 2;
	/**
	 * Null until setAxisNameFont is called. That setter rejects null, so once a font is set it
	 * cannot be cleared back to null.
	 */
	private Font m_AxisNameFont = null;
	private Color m_AxisNameForeground = Color.black;
	private boolean m_AxisNameBackgroundVisible = true;
	private Color m_AxisNameBackground = Color.lightGray;
	private int m_AxisNameBorderStyle = 1;
	private int m_AxisNameBorderWidth = 2;
	private Color m_AxisNameBorderColor = Color.black;
	private int m_AxisNameShadowStyle = 11;
	private int m_AxisNameShadowWidth = 2;
	private Color m_AxisNameShadowColor = Color.white;
	private int m_AxisNameAlign = 1;

	//Axis label property
	private boolean m_AxisLabelVisible = true;
	/**
	 * Null until setAxisLabelFont is called. That setter rejects null, so once a font is set it
	 * cannot be cleared back to null.
	 */
	private Font m_AxisLabelFont = null;
	private Color m_AxisLabelForeground = Color.black;
	/**
	 * Starts at 0. The setter keeps it within -90 to 90.
	 */
	private int m_AxisLabelAlignAngle;
	private boolean m_AxisLabelSkipEnable = false;
	private boolean m_AxisLabelBackgroundVisible = true;
	private Color m_AxisLabelBackground = Color.lightGray;
	/**
	 * Null until a mapping is set. It is stored and returned by reference, so a caller changing
	 * the Vector changes this object and every clone made from it.
	 */
	private Vector m_AxisLabelDisplayMapping = null;
	private String m_AxisLabelFormat = "";

	/**
	 * Starts at -1. The setter stores any int, including negatives.
	 */
	private int m_MaxFractionDigit = -1;
	private boolean m_IsCommaFormatted = false;
	private String m_UnitText = "";
	private boolean m_IsUnitSuffix = false;
	private int m_NegativeValueRep = 0;

	private boolean m_AxisLabelDrillDownEnable = true;
	private String m_AxisLabelTooltipText = "";

	//Axis line property
	private Color m_AxisLineColor = Color.black;
	private int m_AxisLineWidth = 3;

	//Axis tick line property
	private boolean m_AxisTickLineVisible = true;
	private Color m_AxisTickLineColor = Color.black;
	private int m_AxisTickLineWidth = 3;
	private int m_AxisTickLineHeight = 3;
	private int m_AxisTickLinePosition = 1;

	//Axis grid line property
	private boolean m_AxisGridLineVisible = true;
	private Color m_AxisGridLineColor = Color.black;
	private int m_AxisGridLineWidth = 1;
	private int m_AxisGridLineStyle = 1;
	private boolean m_AxisGridStripVisible = false;
	private Color m_AxisGridStripColor = Color.lightGray;

	//Axis label property
	private int m_AxisLabelAlign = 16;
	private int m_AxisLabelGap = 10;

	/**
	 * Set the absoluteX axis visible or not.
	 * @param status True to boolean.
	 */
	public void setAxisNameVisible(boolean status)
	{
		m_AxisNameVisible = status;
	}
	/**
	 * Get the absoluteX axis visible or not.
	 * @return True if absoluteX axis is visible else false.
	 */
	public boolean getAxisNameVisible()
	{
		return m_AxisNameVisible;
	}
	/**
	 * Set the absoluteX axis name text.
	 * @param name Text of absolute X axis.
	 */
	public void setAxisName(String name)
	{
		// null is stored as "" so writeExternal can pass it to writeUTF, which rejects null.
		if (name == null)
			name = "";
		this.m_AxisName = name;
	}
	/**
	 * Get the absoluteX axis name text.
	 * @return Name of absoluteX axis.
	 */
	public String getAxisName()
	{
		return m_AxisName;
	}
	/**
	 * Set the maximum number of line for the absoluteX
	 * axis name to be displayed.
	 * @param number Maximum line.
	 */
	public void setAxisNameMaxLine(int number)
	{
		// Values below 1 are ignored, so through this setter the name always gets at least one
		// line.
		if (number < 1)
			return;
		m_AxisNameMaxLine = number;
	}
	/**
	 * Get maximum number of line for the absoluteX
	 * axis name to be displayed.
	 * @return Maximum line.
	 */
	public int getAxisNameMaxLine()
	{
		return m_AxisNameMaxLine;
	}
	/**
	 * Set the font of the absoluteX axis.
	 * @param font Font  to be used for drawing name of the absoluteX axis.
	 */
	public void setAxisNameFont(Font font)
	{
		if (font == null)
			return;
		// Null input is ignored. An equal font leaves the existing instance in place, so the
		// assignment below is skipped with no visible change.
		Font oldFont = getAxisNameFont();
		if (oldFont != null && oldFont.equals(font))
			return;
		m_AxisNameFont = font;
	}
	/**
	 * Get the font of the absoluteX axis.
	 * @return Font to be used for drawing name of the absoluteX axis.
	 */
	public Font getAxisNameFont()
	{
		return m_AxisNameFont;
	}
	/**
	 * Set the foreground color of the absoluteX axis.
	 * @param color Color of the name of the absoluteX axis.
	 */
	public void setAxisNameForeground(Color color)
	{
		if (color == null)
			return;
		// Same pattern as the font setters: null is ignored and an equal color keeps the current
		// instance. All color setters here follow this rule.
		Color oldColor = getAxisNameForeground();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_AxisNameForeground = color;
	}
	/**
	 * Get the foreground color of the absoluteX axis.
	 * @return Color of the name of the absoluteX axis.
	 */
	public Color getAxisNameForeground()
	{
		return m_AxisNameForeground;
	}
	/**
	 * Set the absoluteX name back ground visible or not.
	 * @param status True if background is visible.
	 */
	public void setAxisNameBackgroundVisible(boolean status)
	{
		m_AxisNameBackgroundVisible = status;
	}
	/**
	 * Get the absoluteX name back ground visible or not.
	 * @return True if background is visible.
	 */
	public boolean getAxisNameBackgroundVisible()
	{
		return m_AxisNameBackgroundVisible;
	}
	/**
	 * Set the absoluteX name back ground color.
	 * @param color Background color.
	 */
	public void setAxisNameBackground(Color color)
	{
		if (color == null)
			return;
		Color oldColor = getAxisNameBackground();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_AxisNameBackground = color;
	}
	/**
	 * Get the absoluteX name back color.
	 * @return Background color.
	 */
	public Color getAxisNameBackground()
	{
		return m_AxisNameBackground;
	}
	/**
	 * Set the absoluteX axis name border style.
	 * @param style Border style of the axis name.
	 */
	public void setAxisNameBorderStyle(int style)
	{
		// Only these codes are accepted; 5 and anything beyond 7 leave the current style
		// unchanged. The default 1 is in the set.
		if (style == -1	|| style == 0	||
			style == 1	|| style == 2	||
			style == 3	|| style == 4	||
			style == 6	|| style == 7)
			m_AxisNameBorderStyle = style;
	}
	/**
	 * Get the absoluteX axis name border style.
	 * @return Border style of the axis name.
	 */
	public int getAxisNameBorderStyle()
	{
		return m_AxisNameBorderStyle;
	}
	/**
	 * Set the width of the border of the absoluteX axis name.
	 * @param width Width of the border of the axis name.
	 */
	public void setAxisNameBorderWidth(int width)
	{
		// Accepts 0 to 5 inclusive; anything else is ignored.
		if (width < 0 || width > 5)
			return;
		m_AxisNameBorderWidth = width;
	}
	/**
	 * Get the width of the border of the absoluteX axis name.
	 * @return Width of the border of the axis name.
	 */
	public int getAxisNameBorderWidth()
	{
		return m_AxisNameBorderWidth;
	}
	/**
	 * Set the color of the border of the absoluteX axis name.
	 * @param color Color of the border of the axis name.
	 */
	public void setAxisNameBorderColor(Color color)
	{
		if (color == null)
			return;
		Color oldColor = getAxisNameBorderColor();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_AxisNameBorderColor = color;
	}
	/**
	 * Get the color of the border of the absoluteX axis name.
	 * @return Color of the border of the axis name.
	 */
	public Color getAxisNameBorderColor()
	{
		return m_AxisNameBorderColor;
	}
	/**
	 * Set the shadow style for drawing shadow of the absoluteX axis name.
	 * @param style Shadow style.
	 */
	public void setAxisNameShadowStyle(int style)
	{
		// Accepts only -1, 11, 12 or 13. The default 11 is among them.
		if (style == -1	||
			style == 11	||
			style == 12	||
			style == 13)
			m_AxisNameShadowStyle = style;
	}
	/**
	 * Get the shadow style for drawing shadow of the absoluteX axis name.
	 * @return Shadow style.
	 */
	public int getAxisNameShadowStyle()
	{
		return m_AxisNameShadowStyle;
	}
	/**
	 * Set the shadow width for drawing shadow of the absoluteX axis name.
	 * @param width Shadow width.
	 */
	public void setAxisNameShadowWidth(int width)
	{
		// Accepts 0 to 5 inclusive; anything else is ignored.
		if (width < 0 || width > 5)
			return;
		m_AxisNameShadowWidth = width;
	}
	/**
	 * Get the shadow width for drawing shadow of the absoluteX axis name.
	 * @return Shadow width.
	 */
	public int getAxisNameShadowWidth()
	{
		return m_AxisNameShadowWidth;
	}
	/**
	 * Set the shadow color for drawing shadow of the absoluteX axis name.
	 * @param color Shadow color.
	 */
	public void setAxisNameShadowColor(Color color)
	{
		if (color == null)
			return;
		Color oldColor = getAxisNameShadowColor();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_AxisNameShadowColor = color;
	}
	/**
	 * Get the shadow color for drawing shadow of the absoluteX axis
	 * name.
	 * @return Shadow color.
	 */
	public Color getAxisNameShadowColor()
	{
		return m_AxisNameShadowColor;
	}
	/**
	 * Set the absoluteX axis name align.
	 * @param align Either Element.ALIGN_LEFT, Element.ALIGN_RIGHT
	 *  or Element.ALIGN_CENTER.
	 */
	public void setAxisNameAlign(int align)
	{
		// Not checked. Any int is stored, unlike the border and shadow style setters.
		m_AxisNameAlign = align;
	}
	/**
	 * Get the absoluteX axis name align.
	 * @return Either Element.ALIGN_LEFT, Element.ALIGN_RIGHT
	 * 	or Element.ALIGN_CENTER
	 */
	public int getAxisNameAlign()
	{
		return m_AxisNameAlign;
	}
	/**
	 * Set the visibility of the label of the absoluteX axis.
	 * @param status True if label is visible else false.
	 */
	public void setAxisLabelVisible(boolean status)
	{
		m_AxisLabelVisible = status;
	}
	/**
	 * Get the visibility of the label of the absoluteX axis.
	 * @return True if label is visible else false.
	 */
	public boolean getAxisLabelVisible()
	{
		return m_AxisLabelVisible;
	}
	/**
	 * Set the absoluteX axis label align.
	 * @param align Either Element.ALIGN_TOP or Element.ALIGN_BOTTOM.
	 */
	public void setAxisLabelAlign(int align)
	{
		// Not checked. Any int is stored.
		m_AxisLabelAlign = align;
	}
	/**
	 * Get the absoluteX axis label align.
	 * @return Either Element.ALIGN_TOP or Element.ALIGN_BOTTOM
	 */
	public int getAxisLabelAlign()
	{
		return m_AxisLabelAlign;
	}
	/**
	 * Set the absoluteX axis label gap.
	 * @param gap Value of the gap.
	 */
	public void setAxisLabelGap(int gap)
	{
		// Not checked. Negative gaps are stored as given.
		m_AxisLabelGap = gap;
	}
	/**
	 * Get the absoluteX axis label gap.
	 * @return Value of the gap.
	 */
	public int getAxisLabelGap()
	{
		return m_AxisLabelGap;
	}
	/**
	 * Set the absoluteX axis label font.
	 * @param font Font used for absoluteX axis label text.
	 */
	public void setAxisLabelFont(Font font)
	{
		if (font == null)
			return;
		Font oldFont = getAxisLabelFont();
		if (oldFont != null && oldFont.equals(font))
			return;
		m_AxisLabelFont = font;
	}
	/**
	 * Get the absoluteX axis label font.
	 * @return Font used for absoluteX axis label text.
	 */
	public Font getAxisLabelFont()
	{
		return m_AxisLabelFont;
	}
	/**
	 * Set the absoluteX axis label foreground color.
	 * @param color Color of the absoluteX axis label text.
	 */
	public void setAxisLabelForeground(Color color)
	{
		if (color == null)
			return;
		Color oldColor = getAxisLabelForeground();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_AxisLabelForeground = color;
	}
	/**
	 * Get the absoluteX axis label foreground color.
	 * @return Color  of the absoluteX axis label text.
	 */
	public Color getAxisLabelForeground()
	{
		return m_AxisLabelForeground;
	}
	/**
	 * Set the visibility of the background of label of the absoluteX axis.
	 * @param status True if background is visible else false.
	 */
	public void setAxisLabelBackgroundVisible(boolean status)
	{
		m_AxisLabelBackgroundVisible = status;
	}
	/**
	 * Get the visibility of the backgorund of label of the absoluteX axis.
	 * @return True if background is visible else false.
	 */
	public boolean getAxisLabelBackgroundVisible()
	{
		return m_AxisLabelBackgroundVisible;
	}
	/**
	 * Set the absoluteX axis label background color.
	 * @param color Color of the of the absoluteX axis label text.
	 */
	public void setAxisLabelBackground(Color color)
	{
		if (color == null)
			return;
		Color oldColor = getAxisLabelBackground();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_AxisLabelBackground = color;
	}
	/**
	 * Get the absoluteX axis label background color.
	 * @return Color  of the of the absoluteX axis label text.
	 */
	public Color getAxisLabelBackground()
	{
		return m_AxisLabelBackground;
	}
	/**
	 * Set the absoluteX axis label angle.
	 * @param angle Angle.
	 */
	public void setAxisLabelAlignAngle(int angle)
	{
		// Accepts -90 to 90 inclusive; values outside that range leave the angle unchanged.
		if (angle < -90 || angle > 90)
			return;
		m_AxisLabelAlignAngle = angle;
	}
	/**
	 * Get the absoluteX axis label angle.
	 * @return Angle.
	 */
	public int getAxisLabelAlignAngle()
	{
		return m_AxisLabelAlignAngle;
	}
	/**
	 * Set the skipping of labels of absoluteX axis to be skipped to avoid overlap.
	 * @param status True if label skipping is done else False.
	 */
	public void setOverLapAxisLabelEnable(boolean status)
	{
		// The value lives in m_AxisLabelSkipEnable, which is the name clone and the stream methods
		// use.
		m_AxisLabelSkipEnable = status;
	}
	/**
	 * Get the skipping of labels of absoluteX axis to be skipped to avoid overlap.
	 * @return status True if label skipping is done else False.
	 */
	public boolean getOverLapAxisLabelEnable()
	{
		return m_AxisLabelSkipEnable;
	}
	/**
	 * Set the mapping for displaying for string at particular label of absoluteX axis.
	 * @param mapping Vector having set of AxisDisplayMapping objects.
	 */
	public void setAxisDisplayMap(Vector mapping)
	{
		// Stored without copying, and null is accepted.
		m_AxisLabelDisplayMapping = mapping;
	}
	/**
	 * Get the mapping for displaying for string at particular label of absoluteX axis.
	 * @return Vector which has set of AxisDisplayMapping objects.
	 */
	public Vector getAxisDisplayMap()
	{
		return m_AxisLabelDisplayMapping;
	}
	/**
	 * Set the formatting pattern of the label text of absoluteX axis.
	 * @param format Format pattern.
	 */
	public void setAxisLabelFormat(String format)
	{
		// null becomes "" so the format string can always be written with writeUTF.
		if (format == null)
			format = "";
		m_AxisLabelFormat = format;
	}
	/**
	 * Get the formatting pattern of the label text of absoluteX axis.
	 * @return Format pattern.
	 */
	public String getAxisLabelFormat()
	{
		return m_AxisLabelFormat;
	}
	/**
	 * Set the maximum number of digit after decimal integer.
	 * @param digit Maximum digit.
	 */
	public void setMaximumFractionDigit(int digit)
	{
		// Not checked. Any int is stored.
		m_MaxFractionDigit = digit;
	}
	/**
	 * Get the maximum number of digit after decimal integer.
	 * @return Maximum digit.
	 */
	public int getMaximumFractionDigit()
	{
		return m_MaxFractionDigit;
	}
	/**
	 * Set the flag for displaying label text with comma.
	 * @param status True if need to display text separated by comma.
	 */
	public void setCommaFormatted(boolean status)
	{
		m_IsCommaFormatted = status;
	}
	/**
	 * Get the flag for displaying label text with comma.
	 * @return True if need to display text separated by comma else false.
	 */
	public boolean isCommaFormatted()
	{
		return m_IsCommaFormatted;
	}
	/**
	 * Set the unit string to be concatenated with the
	 * label text of the absoluteX axis.
	 * @param unit Unit string.
	 */
	public void setUnitText(String unit)
	{
		// null becomes "" so the unit text can always be written with writeUTF.
		if (unit == null)
			unit = "";
		m_UnitText = unit;
	}
	/**
	 * Get the unit string to be concatenated with the
	 * label text of the absoluteX axis.
	 * @return Unit string.
	 */
	public String getUnitText()
	{
		return m_UnitText;
	}
	/**
	 * Set the unit position w.r.t to the label text should be 
	 * suffix or prefix.
	 * @param status True if to be suffix else false if prefix.
	 */
	public void setUnitPosition(boolean status)
	{
		// true places the unit after the label text, false before it.
		m_IsUnitSuffix = status;
	}
	/**
	 * Get the unit position w.r.t to the label text should be 
	 * suffix or prefix.
	 * @return True if to be suffix else false if prefix.
	 */
	public boolean getUnitPosition()
	{
		return m_IsUnitSuffix;
	}
	/**
	 * Set the representation of negative number for label
	 * text of the absoluteX axis.
	 * @param format Either GXConstants.NUMBER_FMT or
	 * 						GXConstants.PARENTHESES_FMT.
	 */
	public void setNegativeValueRep(int format)
	{
		// Not checked. Any int is stored.
		m_NegativeValueRep = format;
	}
	/**
	 * Get the representation of negative number for label
	 * text of the absoluteX axis.
	 * @return Either GXConstants.NUMBER_FMT or
	 * 						GXConstants.PARENTHESES_FMT.
	 */
	public int getNegativeValueRep()
	{
		return m_NegativeValueRep;
	}
	/**
	 * Set the applet drill down event on label text of absoluteX axis.
	 * @param status True to enable drill down event.
	 */
	public void setAxisLabelDrillDownEnable(boolean status)
	{
		m_AxisLabelDrillDownEnable = status;
	}
	/**
	 * Get the applet drill down event on label text of absoluteX axis.
	 * @return True is drill down event for label text of absoluteX axis
	 * is enanbled.
	 */
	public boolean getAxisLabelDrillDownEnable()
	{
		return m_AxisLabelDrillDownEnable;
	}
	/**
	 * Set the tool tip text on label text of absoluteX axis.
	 * @param tip Tooltip text.
	 */
	public void setAxisLabelTooltipText(String tip)
	{
		// null becomes "" so the tooltip text can always be written with writeUTF.
		if (tip == null)
			tip = "";
		m_AxisLabelTooltipText = tip;
	}
	/**
	 * Get the tool tip text on label text of absoluteX axis.
	 * @return Tool tip text on label text of absoluteX axis.
	 */
	public String getAxisLabelTooltipText()
	{
		return m_AxisLabelTooltipText;
	}
	/**
	 * Set the color of the line of absoluteX axis.
	 * @param color Color code.
	 */
	public void setAxisLineColor(Color color)
	{
		if (color == null)
			return;
		Color oldColor = getAxisLineColor();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_AxisLineColor = color;
	}
	/**
	 * Get the color of the line of absoluteX axis.
	 * @return Color code.
	 */
	public Color getAxisLineColor()
	{
		return m_AxisLineColor;
	}
	/**
	 * Set the width of the line of absoluteX axis.
	 * @param width Width of the line.
	 */
	public void setAxisLineWidth(int width)
	{
		// Rejecting 6 and above and -1 and below means 0 to 5 inclusive are accepted.
		if (width >= 6 || width <= -1)
			return;
		m_AxisLineWidth = width;
	}
	/**
	 * Get the width of the line of absoluteX axis.
	 * @return Width of the line.
	 */
	public int getAxisLineWidth()
	{
		return m_AxisLineWidth;
	}
	/**
	 * Set the visibility of the tick line at horizontal axis.
	 * @param status True is visible else false.
	 */
	public void setAxisTickLineVisible(boolean status)
	{
		m_AxisTickLineVisible = status;
	}
	/**
	 * Get the visibility of the tick line at horizontal axis.
	 * @return True is visible else false.
	 */
	public boolean getAxisTickLineVisible()
	{
		return m_AxisTickLineVisible;
	}
	/**
	 * Set the color  of the tick line at horizontal axis.
	 * @param color Color code for the tick line at horizontal
	 *  axis.
	 */
	public void setAxisTickLineColor(Color color)
	{
		if (color == null)
			return;
		Color oldColor = getAxisTickLineColor();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_AxisTickLineColor = color;
	}
	/**
	 * Get the color of the tick line at horizontal axis.
	 * @return Color code of tick line at horizontal axis.
	 */
	public Color getAxisTickLineColor()
	{
		return m_AxisTickLineColor;
	}
	/**
	 * Set the width of the tick line at horizontal axis.
	 * @param width Width of the tick line.
	 */
	public void setAxisTickLineWidth(int width)
	{
		// Accepts 0 to 5 inclusive, the same range as the axis line width.
		if (width >= 6 || width <= -1)
			return;
		m_AxisTickLineWidth = width;
	}
	/**
	 * Get the width of the tick line at horizontal axis.
	 * @return Width of the tick line.
	 */
	public int getAxisTickLineWidth()
	{
		return m_AxisTickLineWidth;
	}
	/**
	 * Set the height of the tick line at horizontal axis.
	 * @param height Height of the tick line.
	 */
	public void setAxisTickLineHeight(int height)
	{
		// Any non-negative height is accepted, including 0.
		if (height <= -1)
			return;
		m_AxisTickLineHeight = height;
	}
	/**
	 * Get the height of the tick line at horizontal axis.
	 * @return Height of the tick line.
	 */
	public int getAxisTickLineHeight()
	{
		return m_AxisTickLineHeight;
	}
	/**
	 * Set the position of the tick lines at horizontal axis.
	 * @param position Position of the tick lines: 1, 2 or 3.
	 */
	public void setAxisTickLinePosition(int position)
	{
		// Only 1, 2 or 3 are accepted; other values leave the position unchanged.
		if (position == 1		||
			position == 3		||
			position == 2)
		m_AxisTickLinePosition = position;
	}
	/**
	 * Get the position of the tick lines at horizontal axis.
	 * @return Position of the tick lines: 1, 2 or 3.
	 */
	public int getAxisTickLinePosition()
	{
		return m_AxisTickLinePosition;
	}
	/**
	 * Set the visibility of the grid line associated with the 
	 * tick position in vertical axis.
	 * @param status Visibility status of the grid line.
	 */
	public void setAxisGridLineVisible(boolean status)
	{
		m_AxisGridLineVisible = status;
	}
	/**
	 * Get the visibility of the grid line associated with the 
	 * tick position in vertical axis.
	 * @return Visibility status of the grid line.
	 */
	public boolean getAxisGridLineVisible()
	{
		return m_AxisGridLineVisible;
	}
	/**
	 * Set the color of the major grid line associated with tick position in
	 * horizontal axis.
	 * @param color Major grid line color.
	 */
	public void setAxisGridLineColor(Color color)
	{
		if (color == null)
			return;
		Color oldColor = getAxisGridLineColor();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_AxisGridLineColor = color;
	}
	/**
	 * Get the color of the major  grid line associated with tick position in
	 * horizontal axis.
	 * @return Color of the major grid line.
	 */
	public Color getAxisGridLineColor()
	{
		return m_AxisGridLineColor;
	}
	/**
	 * Set he width of the major grid line associated with tick position
	 * in horizontal axis.
	 * @param width Width of the major grid line.
	 */
	public void setAxisGridLineWidth(int width)
	{
		// Accepts 0 to 5 inclusive, the same range as the other line widths.
		if (width >= 6 || width <= -1)
			return;
		m_AxisGridLineWidth = width;
	}
	/**
	 * Get he width of the grid line associated with tick position
	 * in horizontal axis.
	 * @return Width of the grid line.
	 */
	public int getAxisGridLineWidth()
	{
		return m_AxisGridLineWidth;
	}
	/**
	 * Set the style of the major grid line associated with the tick lines
	 * of horizontal axis.
	 * @param style Line style of the grid line.
	 */
	public void setAxisGridLineStyle(int style)
	{
		// Accepts -1 to 4 inclusive. Unlike the name border style, 6 and 7 are not allowed here.
		if (style == -1	|| style == 0	||
			style == 1	|| style == 2	||
			style == 3	|| style == 4)
		m_AxisGridLineStyle = style;
	}
	/**
	 * Get the major style of the major grid line associated with the tick lines
	 * of horizontal axis.
	 * @return Line style of the grid line.
	 */
	public int getAxisGridLineStyle()
	{
		return m_AxisGridLineStyle;
	}
	/**
	 * Set the visibility of the major & minor strip in horizontal axis.
	 * @param status Visibility status of the strip.
	 */
	public void setAxisGridStripVisible(boolean status)
	{
		m_AxisGridStripVisible = status;
	}
	/**
	 * Get the visibility of the major & minor strip in horizontal axis.
	 * @return Visibility status of the strip.
	 */
	public boolean getAxisGridStripVisible()
	{
		return m_AxisGridStripVisible;
	}
	/**
	 * Set the color of the major strip in horizontal axis.
	 * @param color Major strip color.
	 */
	public void setAxisGridStripColor(Color color)
	{
		if (color == null)
			return;
		Color oldColor = getAxisGridStripColor();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_AxisGridStripColor = color;
	}
	/**
	 * Get the color of the major strip in horizontal axis.
	 * @return Major strip color.
	 */
	public Color getAxisGridStripColor()
	{
		return m_AxisGridStripColor;
	}
	/**
	 * Create an exact copy of the AxisDetail object.
	 * @return Clone object.
	 */
	public Object clone()
	{
		try
		{
			// super.clone, which is Object.clone here, already makes a shallow copy of every
			// field, and the assignments below repeat that copy. Referenced objects are shared,
			// not duplicated. The mapping Vector is shared too, so edits to it show in both
			// copies.
			AxisDetail axisDetail = (AxisDetail)super.clone();
			axisDetail.m_AxisNameVisible = m_AxisNameVisible;
			axisDetail.m_AxisName = m_AxisName;
			axisDetail.m_AxisNameMaxLine = m_AxisNameMaxLine;
			axisDetail.m_AxisNameFont = m_AxisNameFont;
			axisDetail.m_AxisNameForeground = m_AxisNameForeground;
			axisDetail.m_AxisNameBackgroundVisible = m_AxisNameBackgroundVisible;
			axisDetail.m_AxisNameBackground = m_AxisNameBackground;
			axisDetail.m_AxisNameBorderStyle = m_AxisNameBorderStyle;
			axisDetail.m_AxisNameBorderWidth = m_AxisNameBorderWidth;
			axisDetail.m_AxisNameBorderColor = m_AxisNameBorderColor;
			axisDetail.m_AxisNameShadowStyle = m_AxisNameShadowStyle;
			axisDetail.m_AxisNameShadowWidth = m_AxisNameShadowWidth;
			axisDetail.m_AxisNameShadowColor = m_AxisNameShadowColor;
			axisDetail.m_AxisNameAlign = m_AxisNameAlign;
			axisDetail.m_AxisLabelVisible = m_AxisLabelVisible;
			axisDetail.m_AxisLabelAlign = m_AxisLabelAlign;
			axisDetail.m_AxisLabelGap = m_AxisLabelGap;
			axisDetail.m_AxisLabelFont = m_AxisLabelFont;
			axisDetail.m_AxisLabelForeground = m_AxisLabelForeground;
			axisDetail.m_AxisLabelBackgroundVisible = m_AxisLabelBackgroundVisible;
			axisDetail.m_AxisLabelBackground = m_AxisLabelBackground;
			axisDetail.m_AxisLabelAlignAngle = m_AxisLabelAlignAngle;
			axisDetail.m_AxisLabelSkipEnable = m_AxisLabelSkipEnable;
			axisDetail.m_AxisLabelDisplayMapping = m_AxisLabelDisplayMapping;
			axisDetail.m_AxisLabelFormat = m_AxisLabelFormat;
			axisDetail.m_MaxFractionDigit = m_MaxFractionDigit;
			axisDetail.m_IsCommaFormatted = m_IsCommaFormatted;
			axisDetail.m_UnitText = m_UnitText;
			axisDetail.m_IsUnitSuffix = m_IsUnitSuffix;
			axisDetail.m_NegativeValueRep = m_NegativeValueRep;
			axisDetail.m_AxisLabelDrillDownEnable = m_AxisLabelDrillDownEnable;
			axisDetail.m_AxisLabelTooltipText = m_AxisLabelTooltipText;
			axisDetail.m_AxisLineColor = m_AxisLineColor;
			axisDetail.m_AxisLineWidth = m_AxisLineWidth;
			axisDetail.m_AxisTickLineVisible = m_AxisTickLineVisible;
			axisDetail.m_AxisTickLineColor = m_AxisTickLineColor;
			axisDetail.m_AxisTickLineWidth = m_AxisTickLineWidth;
			axisDetail.m_AxisTickLineHeight = m_AxisTickLineHeight;
			axisDetail.m_AxisTickLinePosition = m_AxisTickLinePosition;
			axisDetail.m_AxisGridLineVisible = m_AxisGridLineVisible;
			axisDetail.m_AxisGridLineColor = m_AxisGridLineColor;
			axisDetail.m_AxisGridLineWidth = m_AxisGridLineWidth;
			axisDetail.m_AxisGridLineStyle = m_AxisGridLineStyle;
			axisDetail.m_AxisGridStripVisible = m_AxisGridStripVisible;
			axisDetail.m_AxisGridStripColor = m_AxisGridStripColor;
			return axisDetail;
		}
		catch (Exception ex)
		{
			// Object.clone only throws CloneNotSupportedException when Cloneable is missing, and
			// this class implements it.
			throw new InternalError();
		}
	}
	/**
	 * Reads fields in exactly the order writeExternal writes them. This is not declaration order:
	 * label align and gap follow label visibility. A change to one method must be mirrored in the
	 * other, or every later field is read from the wrong bytes. Values are assigned directly, so
	 * the setter range checks are not applied on this path.
	 */
	public void readExternal(ObjectInput stream) throws ClassNotFoundException,IOException
	{
		// Externalizable needs a public no-argument constructor, and the implicit one runs the
		// field initializers first. Every field is overwritten below, so no initializer default
		// survives a read.
		m_AxisNameVisible = stream.readBoolean();
		m_AxisName = stream.readUTF();
		m_AxisNameMaxLine = stream.readInt();
		m_AxisNameFont = (Font)stream.readObject();
		m_AxisNameForeground = (Color)stream.readObject();
		m_AxisNameBackgroundVisible = stream.readBoolean();
		m_AxisNameBackground = (Color)stream.readObject();
		m_AxisNameBorderStyle = stream.readInt();
		m_AxisNameBorderWidth = stream.readInt();
		m_AxisNameBorderColor = (Color)stream.readObject();
		m_AxisNameShadowStyle = stream.readInt();
		m_AxisNameShadowWidth = stream.readInt();
		m_AxisNameShadowColor = (Color)stream.readObject();
		m_AxisNameAlign = stream.readInt();
		m_AxisLabelVisible = stream.readBoolean();
		m_AxisLabelAlign = stream.readInt();
		m_AxisLabelGap = stream.readInt();
		m_AxisLabelFont = (Font)stream.readObject();
		m_AxisLabelForeground = (Color)stream.readObject();
		m_AxisLabelBackgroundVisible = stream.readBoolean();
		m_AxisLabelBackground = (Color)stream.readObject();
		m_AxisLabelAlignAngle = stream.readInt();
		m_AxisLabelSkipEnable = stream.readBoolean();
		m_AxisLabelDisplayMapping = (Vector)stream.readObject();
		m_AxisLabelFormat = stream.readUTF();
		m_MaxFractionDigit = stream.readInt();
		m_IsCommaFormatted = stream.readBoolean();
		m_UnitText = stream.readUTF();
		m_IsUnitSuffix = stream.readBoolean();
		m_NegativeValueRep = stream.readInt();
		m_AxisLabelDrillDownEnable = stream.readBoolean();
		m_AxisLabelTooltipText = stream.readUTF();
		m_AxisLineColor = (Color)stream.readObject();
		m_AxisLineWidth = stream.readInt();
		m_AxisTickLineVisible = stream.readBoolean();
		m_AxisTickLineColor = (Color)stream.readObject();
		m_AxisTickLineWidth = stream.readInt();
		m_AxisTickLineHeight = stream.readInt();
		m_AxisTickLinePosition = stream.readInt();
		m_AxisGridLineVisible = stream.readBoolean();
		m_AxisGridLineColor = (Color)stream.readObject();
		m_AxisGridLineWidth = stream.readInt();
		m_AxisGridLineStyle = stream.readInt();
		m_AxisGridStripVisible = stream.readBoolean();
		m_AxisGridStripColor = (Color)stream.readObject();
	}
	/**
	 * Writes fields in the exact order readExternal expects. New fields must be appended at the
	 * same position in both methods, and streams written before such a change will not contain
	 * them.
	 */
	public void writeExternal(ObjectOutput stream) throws IOException
	{
		stream.writeBoolean(m_AxisNameVisible);
		// writeUTF throws NullPointerException on null and UTFDataFormatException when the encoded
		// text exceeds 65535 bytes. The setters and readUTF never produce null for the four string
		// fields, but length is not limited anywhere.
		stream.writeUTF(m_AxisName);
		stream.writeInt(m_AxisNameMaxLine);
		// Fonts stay null until a setter assigns one, and writeObject records that null.
		// readObject then returns null for it.
		stream.writeObject(m_AxisNameFont);
		stream.writeObject(m_AxisNameForeground);
		stream.writeBoolean(m_AxisNameBackgroundVisible);
		stream.writeObject(m_AxisNameBackground);
		stream.writeInt(m_AxisNameBorderStyle);
		stream.writeInt(m_AxisNameBorderWidth);
		stream.writeObject(m_AxisNameBorderColor);
		stream.writeInt(m_AxisNameShadowStyle);
		stream.writeInt(m_AxisNameShadowWidth);
		stream.writeObject(m_AxisNameShadowColor);
		stream.writeInt(m_AxisNameAlign);
		stream.writeBoolean(m_AxisLabelVisible);
		stream.writeInt(m_AxisLabelAlign);
		stream.writeInt(m_AxisLabelGap);
		stream.writeObject(m_AxisLabelFont);
		stream.writeObject(m_AxisLabelForeground);
		stream.writeBoolean(m_AxisLabelBackgroundVisible);
		stream.writeObject(m_AxisLabelBackground);
		stream.writeInt(m_AxisLabelAlignAngle);
		stream.writeBoolean(m_AxisLabelSkipEnable);
		// The Vector is written together with its elements, so each element must be serializable
		// or the write fails with NotSerializableException. A null mapping is written as null.
		stream.writeObject(m_AxisLabelDisplayMapping);
		stream.writeUTF(m_AxisLabelFormat);
		stream.writeInt(m_MaxFractionDigit);
		stream.writeBoolean(m_IsCommaFormatted);
		stream.writeUTF(m_UnitText);
		stream.writeBoolean(m_IsUnitSuffix);
		stream.writeInt(m_NegativeValueRep);
		stream.writeBoolean(m_AxisLabelDrillDownEnable);
		stream.writeUTF(m_AxisLabelTooltipText);
		stream.writeObject(m_AxisLineColor);
		stream.writeInt(m_AxisLineWidth);
		stream.writeBoolean(m_AxisTickLineVisible);
		stream.writeObject(m_AxisTickLineColor);
		stream.writeInt(m_AxisTickLineWidth);
		stream.writeInt(m_AxisTickLineHeight);
		stream.writeInt(m_AxisTickLinePosition);
		stream.writeBoolean(m_AxisGridLineVisible);
		stream.writeObject(m_AxisGridLineColor);
		stream.writeInt(m_AxisGridLineWidth);
		stream.writeInt(m_AxisGridLineStyle);
		stream.writeBoolean(m_AxisGridStripVisible);
		stream.writeObject(m_AxisGridStripColor);
	}
}
