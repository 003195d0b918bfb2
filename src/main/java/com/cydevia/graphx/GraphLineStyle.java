package com.cydevia.graphx;

import java.io.Serializable;

/**
 * Used internally
 *
 * Holds the array of line styles for Graph objects
 *
 */

public class GraphLineStyle implements Serializable
{
	static final long serialVersionUID = -7458964306955375394L;
	
	/** Debug flag */
	private static final boolean m_fDebug = false;
	
	private static final int TAB_SIZE = 5;
	
	/**
	 * Fixed at five entries and never resized.
	 */
	private int[] m_LineStyleTab =
			new int[TAB_SIZE];
	
	
	/**
	 * Constructor, fills the table with the line styles 0 to 4
	 */
	public GraphLineStyle()
	{
		super();
		
		// Identity table: entry i holds style i, e.g. index 3 gives 3.
		m_LineStyleTab[0] = 0;
		m_LineStyleTab[1] = 1;
		m_LineStyleTab[2] = 2;
		m_LineStyleTab[3] = 3;
		m_LineStyleTab[4] = 4;
	}
	

	
	/**
	 * Retrieve a line style, no validation is done 
	 * @param index  int
	 * @return The line style at the position specified by @index
	 */
	public int elementAt(int index)
	{
		// An index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
		return m_LineStyleTab[index];
	}
	
	
	/**
	 * 
	 * @return The size of the array (5)
	 */
	public int size()
	{
		return m_LineStyleTab.length;
	}
	
}
