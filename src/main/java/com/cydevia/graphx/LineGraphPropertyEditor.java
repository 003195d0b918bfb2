/*
 * Converts a list of line graph row settings to and from one string, so that a bean builder can
 * store the property as generated source code. getJavaInitializationString flattens the current
 * Vector with VectorToString and wraps it in a call to the static getLineProperty. At run time
 * that call hands the string to StringToVector, which rebuilds each row by reflection through
 * getInstance, with colours passing through ColorToString and StringToColor. Both directions must
 * stay in step, because the field order and separators written by VectorToString are exactly what
 * the parser reads back.
 */
package com.cydevia.graphx;

import com.cydevia.graphx.line.LineGraphRowInfo;

import java.awt.Color;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.Constructor;
import java.util.StringTokenizer;
import java.util.Vector;

public class LineGraphPropertyEditor extends PropertyEditorSupport
{
	/**
	 * getValue hands out this Vector itself, so edits made through the returned reference change
	 * the editor's state directly.
	 */
	private Vector colorVector = new Vector();

	/**
	 * Separates rows, while ARGUMENT_SEP separates fields within a row; the parser splits on both
	 * characters with no escaping, so neither may appear inside a field.
	 */
	private static String ELEMENT_SEP  = ";";
	private static String ARGUMENT_SEP = "&";

	public LineGraphPropertyEditor()
	{
	}

	public String getJavaInitializationString()
	{
		Vector lineGraphRowInfoVector = (Vector)getValue();

		String initializationString = VectorToString(lineGraphRowInfoVector);
		// For two rows this yields text such as
		// com.cydevia.graphx.LineGraphPropertyEditor.getLineProperty("row1;row2"), so the
		// generated code calls back into this class to rebuild the Vector.
		return getEditorClass().getName() + ".getLineProperty(" + "\"" + initializationString + "\"" + ")";
	}

	/**
	 * Text editing is not supported: the text form is a fixed label, and setAsText ignores its
	 * input.
	 */
	public String getAsText()
	{
		return "LineProperties";
	}

	public Object getValue()
	{
		return colorVector;
	}

	public void setAsText(String s)
	{
	}

	public void setValue(Object value)
	{
		// A null value keeps the current Vector, yet listeners are still notified.
		if (value != null)
			colorVector = (Vector)value;
		firePropertyChange();
	}

	public static Vector getLineProperty(String s)
	{
		return StringToVector(s);
	}

	public static String VectorToString(Vector lineGraphRowInfoVector)
	{
		if (lineGraphRowInfoVector == null)
		{
			return "";
		}

		String tempString = "";
		Color lineColor = null;
		Color tempColor = null;

		// Each row writes ten fields in a fixed order: line colour, line width, data point shape,
		// shape width, shape height, shape colour, border visibility, border colour, strip width
		// and strip border colour. The parser turns that order directly into a constructor
		// signature.
		for (int i = 0; i < lineGraphRowInfoVector.size(); i++)
		{
			LineGraphRowInfo tempRowInfo = (LineGraphRowInfo)lineGraphRowInfoVector.elementAt(i);

			lineColor = tempRowInfo.getLineColor();
			tempString += ColorToString(lineColor) + ARGUMENT_SEP;

			tempString += String.valueOf(tempRowInfo.getLineWidth()) + ARGUMENT_SEP;
			tempString += String.valueOf(tempRowInfo.getDataPointShape()) + ARGUMENT_SEP;
			tempString += String.valueOf(tempRowInfo.getDPShapeWidth()) + ARGUMENT_SEP;
			tempString += String.valueOf(tempRowInfo.getDPShapeHeight()) + ARGUMENT_SEP;

			tempColor = tempRowInfo.getDPShapeColor();
			tempString += ColorToString(tempColor) + ARGUMENT_SEP;

			tempString += String.valueOf(tempRowInfo.isDPShapeBorderVisible()) + ARGUMENT_SEP;

			tempColor = tempRowInfo.getDPShapeBorderColor();
			tempString += ColorToString(tempColor) + ARGUMENT_SEP;

			tempString += String.valueOf(tempRowInfo.getStripWidth()) + ARGUMENT_SEP;

			tempColor = tempRowInfo.getStripBorderColor();
			tempString += ColorToString(tempColor);

			// The separator goes only between rows, so a single row has no trailing semicolon and
			// an empty Vector gives an empty string.
			if (i != lineGraphRowInfoVector.size() - 1)
				tempString += ELEMENT_SEP;
		}
		return tempString;
	}

	private static Vector StringToVector(String lineGraphRowInfoString)
	{
		if (lineGraphRowInfoString == null || lineGraphRowInfoString.equals(""))
		{
			return new Vector();
		}

		Vector lineGraphRowInfoVector = new Vector();
		Color dummyColor = Color.black;

		StringTokenizer stElement = new StringTokenizer(lineGraphRowInfoString, ELEMENT_SEP);
		StringTokenizer stArgument = null;

		String element = null;
		String argument = null;

		int paramCount = 0;
		Class[] parameterClasses = null;
		Object[] parameterObjects = null;

		while (stElement.hasMoreTokens())
		{
			element = (String)stElement.nextElement();
			element = element.trim();

			stArgument = new StringTokenizer(element, ARGUMENT_SEP);

			// Each argument's type is inferred from its text: the colour class prefix means Color,
			// a literal true or false means boolean, and anything else means int. For example,
			// "java.awt.Color[0,0,255]&2&true" looks for a (Color, int, boolean) constructor.
			// StringTokenizer skips empty tokens, so doubled separators shorten the argument list
			// rather than leaving a blank field.
			paramCount = stArgument.countTokens();
			parameterClasses = new Class[paramCount];
			parameterObjects = new Object[paramCount];

			for (int i = 0; i < paramCount; i++)
			{
				argument = (String)stArgument.nextElement();
				argument = argument.trim();

				if (argument.startsWith(dummyColor.getClass().getName()))
				{
					parameterObjects[i] = StringToColor(argument);
					parameterClasses[i] = dummyColor.getClass();
				}
				else
				{
					if (argument.equals(Boolean.toString(true)) || argument.equals(Boolean.toString(false)))
					{
						parameterClasses[i] = Boolean.TYPE;
						parameterObjects[i] = new Boolean(argument);
					}
					else
					{
						try
						{
							parameterClasses[i] = Integer.TYPE;
							parameterObjects[i] = new Integer(argument);
						}
						catch (Exception ex)
						{
						}
					}
				}
			}

			// When no constructor matches the inferred types, getInstance falls back to the
			// no-argument constructor, so a malformed row is added with default settings rather
			// than dropped.
			lineGraphRowInfoVector.addElement((LineGraphRowInfo) getInstance(getRowInfoClass(), parameterClasses, parameterObjects));
		}

		return lineGraphRowInfoVector;
	}

	private static Color StringToColor(String s)
	{
		if (s == null || s.equals(""))
			return null;

		int openBracket = s.indexOf('[');
		int closeBracket = s.indexOf(']');
		if (openBracket == -1 || closeBracket == -1)
			return null;

		// Keeps only the text between the first '[' and the first ']'. For
		// "java.awt.Color[255,128,0]" that is "255,128,0", which becomes three ints and selects
		// the Color(int,int,int) constructor.
		s = s.substring(openBracket + 1, closeBracket);
		if (s == null)
			return null;

		StringTokenizer stParameter = new StringTokenizer(s, ",");

		int paramCount = stParameter.countTokens();
		Class[] parameterClasses = new Class[paramCount];
		Object[] parameterObjects = new Object[paramCount];

		String param = null;
		for (int index = 0; index < paramCount; index++)
		{
			param = stParameter.nextToken().trim();

			try
			{
				parameterObjects[index] = new Integer(param);
				parameterClasses[index] = Integer.TYPE;
			}
			catch (Exception ex)
			{
			}
		}

		return (Color)getInstance(getColorClass(), parameterClasses, parameterObjects);
	}

	// Uses the constructor matching the given argument types, falling back to the no-argument constructor
	private static Object getInstance(Class c, Class[] parameterClasses, Object[] parameterObjects)
	{
		// Any exception from the lookup or the call is swallowed; null comes back only when the
		// no-argument constructor also fails.
		try
		{
			Constructor con = c.getConstructor(parameterClasses);
			return con.newInstance(parameterObjects);
		}
		catch (Exception ex)
		{
			try
			{
				return c.newInstance();
			}
			catch (Exception ex1)
			{
			}

			return null;
		}
	}

	private static String ColorToString(Color color)
	{
		String s = getColorClass().getName();
		// Only red, green and blue are written, so alpha is lost on a round trip and every rebuilt
		// colour is opaque.
		s = s + "[" + String.valueOf(color.getRed()) + "," + String.valueOf(color.getGreen()) + "," +
					  String.valueOf(color.getBlue());
		s = s + "]";
		return s;
	}

	static Class classForName(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch (ClassNotFoundException classnotfoundexception)
		{
			// Turns a missing class into an unchecked error, so callers need not handle a checked
			// exception.
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	static Class getEditorClass()
	{
		// The class is looked up on first use and cached in a static field; getRowInfoClass and
		// getColorClass follow the same pattern.
		if (lineGraphPropertyEditorClass == null)
			lineGraphPropertyEditorClass = classForName("com.cydevia.graphx.LineGraphPropertyEditor");
		return lineGraphPropertyEditorClass;
	}

	static Class getRowInfoClass()
	{
		if (lineGraphRowInfoClass == null)
			lineGraphRowInfoClass = classForName("com.cydevia.graphx.line.LineGraphRowInfo");
		return lineGraphRowInfoClass;
	}

	static Class getColorClass()
	{
		if (colorClass == null)
			colorClass = classForName("java.awt.Color");
		return colorClass;
	}

	static Class lineGraphPropertyEditorClass;
	static Class lineGraphRowInfoClass;
	static Class colorClass;
}
