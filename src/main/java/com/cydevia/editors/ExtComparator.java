/*
 * Orders objects for sorting. Without column indexes it compares whole values. With column indexes
 * it compares rows stored as Vectors or Object arrays column by column, each column with its own
 * direction. In compare, null rows sort after non-null rows. compareTo uses natural order for
 * Comparable values and falls back to string order, negating the result for descending.
 */
package com.cydevia.editors;

import java.util.Comparator;
import java.util.Vector;

public class ExtComparator implements Comparator
{
	/**
	 * Column indexes in priority order, with null meaning whole objects are compared; ordering
	 * must be at least as long.
	 */
	private int[] colNo;
	private boolean[] ordering;
	private boolean order;

	public ExtComparator(boolean order)
	{
		// No columns, so compare applies the single direction to whole objects.
		this(null, null);
		this.order = order;
	}

	public ExtComparator(int[] colNo, boolean[] ordering)
	{
		this.colNo = colNo;
		this.ordering = ordering;
		// order is used only when the rows are neither both Vectors nor both arrays.
		this.order = true;
	}

	public int compare(Object o1, Object o2)
	{
		int result = 0;
		// Null rows go last in either direction, because this result is never negated.
		if(o1 == null && o2 == null)
			result = 0;
		else if(o1 == null)
			result = 1;
		else if(o2 == null)
			result = -1;
		else if(colNo == null)
			result = compareTo(o1, o2, order);
		else
		{
			int type = 0;
			if(o1 instanceof Vector && o2 instanceof Vector)
				type = 1;
			else if(o1 instanceof Object[] && o2 instanceof Object[])
				type = 2;
			// The first column that differs decides. Example: colNo {2, 0} with ordering {true,
			// false} sorts by column 2 ascending, then breaks ties by column 0 descending.
			for(int i=0;i<colNo.length;i++)
			{
				if(type == 1)
					result = compareTo(((Vector) o1).elementAt(colNo[i]), ((Vector) o2).elementAt(colNo[i]), ordering[i]);
				else if(type == 2)
					result = compareTo(((Object[]) o1)[colNo[i]], ((Object[]) o2)[colNo[i]], ordering[i]);
				else
				{
					// Rows of mixed or other types are compared once as whole objects.
					result = compareTo(o1, o2, order);
					break;
				}

				if(result != 0)
					break;
			}
		}
		return result;
	}

	protected int compareTo(Object o1, Object o2, boolean ordering)
	{
		int result = 0;
		// A null value counts as larger, so it sorts last ascending and first descending after the
		// negation below.
		if(o1 == null && o2 == null)
			result = 0;
		else if(o1 == null)
			result = 1;
		else if(o2 == null)
			result = -1;
		else if(o1 instanceof java.lang.Comparable && o2 instanceof java.lang.Comparable)
		{
			result = ((Comparable) o1).compareTo(o2);
		}
		else if(o1 instanceof java.lang.Boolean && o2 instanceof java.lang.Boolean)
		{
			if(((Boolean) o1).booleanValue() == ((Boolean) o2).booleanValue())
				result = 0;
			else
				result = ((Boolean) o1).booleanValue() ? 1 : -1;
		}
		else
		{
			// Orders by string form, so for example "10" sorts before "9".
			result = o1.toString().compareTo(o2.toString());
		}
		return ordering?result:-result;
	}

	@Override
	public boolean equals(Object o)
	{
		if(o instanceof ExtComparator)
		{
			int[] colNo = ((ExtComparator) o).colNo;
			boolean[] ordering = ((ExtComparator) o).ordering;
			// Two comparators are equal when the direction and both arrays match element by
			// element; two null arrays also match.
			return (this.order == ((ExtComparator) o).order && equals(this.colNo, colNo) && equals(this.ordering, ordering));
		}
		return false;
	}

	private static boolean equals(int[] array1, int[] array2)
	{
		if (array1 == array2)
			return true;
		if (array1 == null || array2 == null)
			return false;

		int length = array1.length;
		if (array2.length != length)
			return false;

		for (int i=0; i<length; i++)
			if (array1[i] != array2[i])
				return false;

		return true;
	}

	private static boolean equals(boolean[] array1, boolean[] array2)
	{
		if (array1 == array2)
			return true;
		if (array1 == null || array2 == null)
			return false;

		int length = array1.length;
		if (array2.length != length)
			return false;

		for (int i=0; i<length; i++)
			if (array1[i] != array2[i])
				return false;

		return true;
	}
}
