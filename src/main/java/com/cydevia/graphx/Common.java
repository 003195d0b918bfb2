/*
 * Static helpers: literal substring replacement, two polygon-versus-rectangle tests that sample a
 * fixed set of points, and a lookup that turns a stored value into its display text.
 */
package com.cydevia.graphx;

import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Vector;

public class Common {
	/**
	 * Copies the text between matches, appends the replacement and resumes the search after each
	 * match, so matches never overlap; replaceAll("a-b-c", "-", "+") gives "a+b+c".
	 */
	public static String replaceAll (String original, String from, String to) {
		String result="";
		int offset=0;
		int index=original.indexOf(from);
		int fromLen=from.length();
		
		while (index>-1) {
			result+=original.substring(offset, index);
			result+=to;
			
			offset=index+fromLen;
			
			index=original.indexOf(from, offset);
		}
		
		result+=original.substring(offset, original.length());
		
		return result;
	}


	/**
	 *   Determine whether the polygon contains all four corners of the rectangle.
	 */
	public static boolean contains (Polygon polygon, Rectangle rect) {
		if (polygon==null || rect==null) return false;
		// Only the four corners are tested, so a concave polygon whose edge dips into the
		// rectangle between two corners still gives true.
		if (polygon.contains(rect.x, rect.y) &&
		    polygon.contains(rect.x+rect.width, rect.y) &&
		    polygon.contains(rect.x+rect.width, rect.y+rect.height) &&
		    polygon.contains(rect.x, rect.y+rect.height))
			return true;
		
		return false;
	}
	
	/**
	 *   Determine whether a Rectangle intersects the polygon, at least partially.
	 */
	public static boolean intersect (Polygon polygon, Rectangle rect) {
		if (polygon==null || rect==null) return false;
		
		// 4 corners of the rectangle
		if (
		    polygon.contains(rect.x, rect.y) ||
		    polygon.contains(rect.x+rect.width, rect.y) ||
		    polygon.contains(rect.x+rect.width, rect.y+rect.height) ||
		    polygon.contains(rect.x, rect.y+rect.height)
		   )
			return true;
		
		// Top
		if (polygon.contains(rect.x+rect.width/4, rect.y) ||
		    polygon.contains(rect.x+rect.width/2, rect.y) ||
		    polygon.contains(rect.x+rect.width/4+rect.width/2, rect.y))
			return true;

		// Bottom
		if (polygon.contains(rect.x+rect.width/4, rect.y+rect.height) ||
		    polygon.contains(rect.x+rect.width/2, rect.y+rect.height) ||
		    polygon.contains(rect.x+rect.width/4+rect.width/2, rect.y+rect.height))
			return true;
		
		// Right
		if (polygon.contains(rect.x+rect.width, rect.y+rect.height/4) ||
		    polygon.contains(rect.x+rect.width, rect.y+rect.height/2) ||
		    polygon.contains(rect.x+rect.width, rect.y+rect.height/4+rect.height/2))
			return true;

		// Left
		if (polygon.contains(rect.x, rect.y+rect.height/4) ||
		    polygon.contains(rect.x, rect.y+rect.height/2) ||
		    polygon.contains(rect.x, rect.y+rect.height/4+rect.height/2))
			return true;
		
		// Check whether any point of polygon is contained in rect or not
		for (int i=0; i<polygon.npoints; i++) {
			if (rect.contains(polygon.xpoints[i], polygon.ypoints[i]))
				return true;
		}
		
		return false;
	}

	/**
	 * Reads the vector as String[] pairs and returns the second entry of the first pair whose
	 * first entry equals valueInFile. With no match, a null or empty vector, or any exception
	 * while reading a pair, the original value comes back.
	 */
	public static String getDisplayValue (Vector valueVector, String valueInFile) {
		String valueToDisplay=valueInFile;
		
		if (valueVector!=null && valueVector.size()>0) {
			try {
				String[] oneValue=null;
				for (int i=0; i<valueVector.size(); i++) {
					oneValue=(String[])valueVector.elementAt(i);
					
					if (oneValue[0].equals(valueInFile)) {
						valueToDisplay=oneValue[1];
						break;
					}
					
					oneValue=null;
				}
			} catch (Exception ignored) {
			}
		}

		return valueToDisplay;
	}
}
