/*
 * Property editor for an Integer pattern code, translating between the code constants and
 * localized names through two arrays kept in the same order. setAsText maps a name to its code,
 * getAsText maps a code to its name, and getTags offers all names for a choice list. The static
 * setPattern helper turns a code into dot, spacing and line settings on a PatternHighlighter.
 */
package com.cydevia.editors;

import java.awt.Color;
import java.beans.PropertyEditorSupport;

/**
 * PropertyEditor for Pattern Name
 * 
 * @see javax.swing.border.LineBorder
 * @see java.beans.PropertyEditor
 * @see java.beans.PropertyEditorManager
 */

public class PatternEditor extends PropertyEditorSupport
{
	public static final int NONE = -1;
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;
	public static final int UPWARD_RIGHT_SLOPE = 2;
	public static final int UPWARD_RIGHT_SLOPE_SMALL = 3;
	public static final int DOWNWARD_LEFT_SLOPE = 4;
	public static final int DOWNWARD_LEFT_SLOPE_SMALL = 5;
	public static final int LATTICE = 6;
	public static final int LATTICE_SMALL = 7;
	public static final int LATTICE_WITH_SLOPE = 8;
	public static final int LATTICE_WITH_SLOPE_SMALL = 9;
	public static final int DOTS = 10;
	public static final int DOTS_WITH_ALTERNATION = 11;
	public static final int DARK_DOTS = 12;
	public static final int DARK_DOTS_WITH_ALTERNATION = 13;
	public static final int CHECKERED = 14;
	public static final int UNKNOWN = 15;

	/**
	 * Must stay index-aligned with m_dispValues: NONE comes first and UNKNOWN last.
	 */
	static final int[] m_intValues = {
		NONE,
		HORIZONTAL,
		VERTICAL,
		UPWARD_RIGHT_SLOPE,
		UPWARD_RIGHT_SLOPE_SMALL,
		DOWNWARD_LEFT_SLOPE,
		DOWNWARD_LEFT_SLOPE_SMALL,
		LATTICE,
		LATTICE_SMALL,
		LATTICE_WITH_SLOPE,
		LATTICE_WITH_SLOPE_SMALL,
		DOTS,
		DOTS_WITH_ALTERNATION,
		DARK_DOTS,
		DARK_DOTS_WITH_ALTERNATION,
		CHECKERED,
		UNKNOWN };

	/**
	 * Loaded when the class initializes; a missing key makes getString throw and initialization
	 * fail.
	 */
	static final String[] m_dispValues = {
		Common.RESOURCE_BUNDLE.getString("None"),
		Common.RESOURCE_BUNDLE.getString("Horizontal"),
		Common.RESOURCE_BUNDLE.getString("Vertical"),
		Common.RESOURCE_BUNDLE.getString("Upward_Right_Slope"),
		Common.RESOURCE_BUNDLE.getString("Upward_Right_Slope_Small"),
		Common.RESOURCE_BUNDLE.getString("Downward_Left_Slope"),
		Common.RESOURCE_BUNDLE.getString("Downward_Left_Slope_Small"),
		Common.RESOURCE_BUNDLE.getString("Lattice"),
		Common.RESOURCE_BUNDLE.getString("Lattice_Small"),
		Common.RESOURCE_BUNDLE.getString("Lattice_with_Slope"),
		Common.RESOURCE_BUNDLE.getString("Lattice_with_Slope_Small"),
		Common.RESOURCE_BUNDLE.getString("Dots"),
		Common.RESOURCE_BUNDLE.getString("Dots_with_Alternation"),
		Common.RESOURCE_BUNDLE.getString("Dark_Dots"),
		Common.RESOURCE_BUNDLE.getString("Dark_Dots_with_Alternation"),
		Common.RESOURCE_BUNDLE.getString("Checkered"),
		Common.RESOURCE_BUNDLE.getString("Unknown") };

	@Override
	public String getJavaInitializationString()
	{
		// Emits the bare number (for example, "7"), not the constant name; the value must be an
		// Integer.
		return String.valueOf(((Integer) getValue()).intValue());
	}

	@Override
	public String[] getTags()
	{
		return m_dispValues;
	}

	@Override
	public void setAsText(String displayName)
	{
		// Names match without regard to case; null text gives NONE, and unmatched text gives
		// UNKNOWN.
		Integer realObject = null;
		int i;
		if (displayName != null)
		{
			for (i = 0; i < m_dispValues.length; ++i)
			{
				if (m_dispValues[i].equalsIgnoreCase(displayName))
				{
					realObject = new Integer(m_intValues[i]);
					break;
				}
			}
		}
		else
		{
			realObject = new Integer(NONE);
		}
		if (realObject == null)
		{
			realObject = new Integer(UNKNOWN);
		}
		setValue(realObject);
	}

	@Override
	public String getAsText()
	{
		// A code missing from the table (for example, 42) is shown with the last name, that of
		// UNKNOWN.
		Integer i = (Integer) getValue();

		for (int j = 0; j < m_intValues.length; ++j)
		{
			if (m_intValues[j] == i.intValue())
			{
				return m_dispValues[j];
			}
		}

		return m_dispValues[m_dispValues.length - 1];
	}

	public static void setPattern(PatternHighlighter highlighter, int pattern, Color paintColor)
	{
		// Codes below NONE, and UNKNOWN or above, leave the highlighter untouched.
		if (pattern < NONE || pattern >= UNKNOWN)
		{
			return;
		}

		// Defaults: round dots 1 thick, no horizontal spacing and vertical spacing of 5.
		// HORIZONTAL has no case and uses them unchanged.
		int dot_type = PatternHighlighter.ROUND_DOT;
		Color color = paintColor;
		double dot_thickness = 1.0;
		double horizontal_distance = 0.0;
		double vertical_distance = 5.0;
		boolean alternation = false;
		double line_angle = 45.0;
		boolean bAngularLine = false;
		boolean bCrossLine = false;

		switch (pattern)
		{
			case NONE:
				dot_thickness = 0;
				break;
			case VERTICAL:
				horizontal_distance = 5.0;
				vertical_distance = 0;
				break;
			// Each _SMALL case only narrows the spacing to 2, then falls through to its plain case
			// for the rest; for example, UPWARD_RIGHT_SLOPE_SMALL gets angular lines at -45
			// degrees.
			case UPWARD_RIGHT_SLOPE_SMALL:
				vertical_distance = 2.0;
			case UPWARD_RIGHT_SLOPE:
				bAngularLine = true;
				line_angle = -45;
				break;
			case DOWNWARD_LEFT_SLOPE_SMALL:
				vertical_distance = 2.0;
			case DOWNWARD_LEFT_SLOPE:
				bAngularLine = true;
				break;
			case LATTICE_SMALL:
				vertical_distance = 2.0;
			case LATTICE:
				bCrossLine = true;
				break;
			case LATTICE_WITH_SLOPE_SMALL:
				vertical_distance = 2.0;
			case LATTICE_WITH_SLOPE:
				bAngularLine = true;
				bCrossLine = true;
				break;
			// Sets alternation, then falls into DOTS for spacing; DARK_DOTS_WITH_ALTERNATION below
			// works the same way.
			case DOTS_WITH_ALTERNATION:
				alternation = true;
			case DOTS:
				horizontal_distance = 2.0;
				vertical_distance = 2.0;
				break;
			case DARK_DOTS_WITH_ALTERNATION:
				alternation = true;
			case DARK_DOTS:
				// The only case that derives a color, so a null paintColor fails here alone.
				color = paintColor.darker();
				horizontal_distance = 2.0;
				vertical_distance = 2.0;
				break;
			case CHECKERED:
				dot_type = PatternHighlighter.SQUARE_DOT;
				dot_thickness = 2.0;
				horizontal_distance = 2.0;
				vertical_distance = 2.0;
				alternation = true;
				break;
		}

		// Every setting is applied for each accepted code, so nothing from a pattern set earlier
		// carries over.
		highlighter.setDotType(dot_type);
		highlighter.setDotColor(color);
		highlighter.setDotThickness(dot_thickness);
		highlighter.setHorizontalDistance(horizontal_distance);
		highlighter.setVerticalDistance(vertical_distance);
		highlighter.setDotAlternation(alternation);
		highlighter.setLineAngle(line_angle);
		highlighter.setAngularLine(bAngularLine);
		highlighter.setCrossLine(bCrossLine);
	}
};
