package com.cydevia.graphx;

import java.awt.Color;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.Constructor;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Property editor for a Vector of RowInfo objects, stored as their colors
 */
public class GraphColorPropertyEditor extends PropertyEditorSupport {
	
    private Vector colorVector = new Vector();

    public void setAsText(String text) {
    }

    private static String ARGUMENT_SEP = "&";
    private static String ELEMENT_SEP = ";";
    private static Color StringToColor(String str) {
			// make sure str isn't null, and isn't equal to the empty string
			if ((str == null) || (str.equals(""))) {
				return null;
			}

			// find the square brackets
			int start = str.indexOf('[');
			int end = str.indexOf(']');

			// make sure square brackets are found in string correctly
			if ((start == -1) || (end == -1)) {
				return null;
			}
			// Keeps only the text between the first '[' and the first ']', so
			// "java.awt.Color[255,0,0]" becomes "255,0,0".
			str = str.substring(start + 1, end);
                if (str == null) {
                    return null;
                } else {
                    StringTokenizer tokenizer = new StringTokenizer(str, ",");
                    int paramCount = tokenizer.countTokens();
                    Class[] paramTypes = new Class[paramCount];
                    Object[] paramValues = new Object[paramCount];
                    for (int i = 0; i < paramCount; i++) {
                        String token = tokenizer.nextToken().trim();
                        try {
                            paramValues[i] = new Integer(token);
                            paramTypes[i] = Integer.TYPE;
                        } catch (Exception ex) {
                        }
                    }
                    return (Color) getInstance(Color.class, paramTypes, paramValues);
                }
    }

    // parses the text form produced by VectorToString back into a Vector of RowInfo
    public static Vector getColorProperty(String colorRep) {
        return StringToVector(colorRep);
    }

    public Object getValue() {
        return colorVector;
    }

    private static String ColorToString(Color color) {
        String className = Color.class.getName();
        // Writes red, green and blue, plus alpha when it is not fully opaque; Color(255,0,0) gives
        // "java.awt.Color[255,0,0]".
        String temp = className + "[" + color.getRed() + "," + color.getGreen() + "," + color.getBlue();
        if (color.getAlpha() != 255) {
            temp += "," + color.getAlpha();
        }
        temp += "]";
        return temp;
    }

    /**
     * Create an instance of the given class.  The paramTypes and paramValues are used
     * to pick the constructor; if that fails, the no-argument constructor is used.
     */
    private static Object getInstance(Class c, Class[] paramTypes, Object[] paramValues) {
        try {
            // getConstructor matches public constructors only, by exact types, so Integer.TYPE
            // selects an int parameter, not Integer.
            Constructor constr = c.getConstructor(paramTypes);
            return constr.newInstance(paramValues);
        } catch (Exception ex) {
            try {
                return c.newInstance();
            } catch (Exception ex2) {
            }
        }
        return null;
    }

    private static Vector StringToVector(String colorRep) {

		if ((colorRep == null) || colorRep.equals("")) {
			return new Vector();
		}
		Vector vect = new Vector();
		Color color = Color.black;

		// break apart sections based on separator
		StringTokenizer first = new StringTokenizer(colorRep, ELEMENT_SEP);

		// parse each section as a RowInfo object
		Object paramClass = null;
		while (first.hasMoreTokens()) {
			String elem = (String) first.nextElement();
			elem = elem.trim();

			StringTokenizer second = new StringTokenizer(elem, ARGUMENT_SEP);
			int paramCount = second.countTokens();
			Class[] paramTypes = new Class[paramCount];
			Object[] paramValues = new Object[paramCount];
			for (int i = 0; i < paramCount; i++) {
				String token = (String) second.nextElement();
				token = token.trim();
				// Each argument's type comes from its text: the Color class name prefix gives a
				// Color, "true" or "false" gives a boolean, anything else an int.
				if (token.startsWith(color.getClass().getName())) {
					paramValues[i] = GraphColorPropertyEditor.StringToColor(token);
					paramTypes[i] = color.getClass();
				} else if (token.equals(Boolean.toString(true)) ||
						   token.equals(Boolean.toString(false))) {
					paramTypes[i] = Boolean.TYPE;
					paramValues[i] = new Boolean(token);
				} else {
					try {
						paramTypes[i] = Integer.TYPE;
						paramValues[i] = new Integer(token);
					} catch (Exception ex) {
					}
				}
			}
			// The argument types pick the RowInfo constructor; if none matches, the no-argument
			// constructor is tried, and if that also fails, null is added.
			vect.addElement(getInstance(RowInfo.class, paramTypes, paramValues));
		}
		return vect;
	}

    public void setValue(Object o) {
        if (o != null) {
            // Null keeps the previous vector, but a change event still fires.
            colorVector = (Vector) o;
        }
        firePropertyChange();
    }

    public String getAsText() {
        // The text is fixed, and setAsText ignores its input.
        return "ColorProperties";
    }

    public static String VectorToString(Vector vectorToHandle) {
		if (vectorToHandle == null) {
			return "";
		}

		String temp = "";
		Color previousColor = null;
		int currIndex = 0;
		for (	int i = 0; i < vectorToHandle.size(); i++) {
			RowInfo currentRow = (RowInfo) vectorToHandle.elementAt(i);
			Color currentColor = currentRow.getColor();
			temp += ColorToString(currentColor);
			// The separator goes only between elements: two rows give "a;b".
			if (i != vectorToHandle.size() - 1) {
				temp += ELEMENT_SEP;
			}
		}

		return temp;
	}
	/* This method is used when constructing the java code representation */

	public String getJavaInitializationString() {
		String graphColorProperty = VectorToString((Vector) this.getValue());
		// The text is embedded in quotes unescaped, which works because ColorToString emits only
		// the class name, digits, brackets and commas.
		return GraphColorPropertyEditor.class.getName() + ".getColorProperty(" + "\"" + graphColorProperty + "\"" + ")";
    }
}
