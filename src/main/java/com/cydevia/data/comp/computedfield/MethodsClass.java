/*
 * Implements computed-field functions over the rows a Computable exposes: conditionals (ifCase,
 * whenThen), numeric aggregates (sum, avg, count, percent, running totals) and order statistics
 * (minimum, maximum, median, mode, nth largest or smallest). Each function builds an
 * ExpressionExecutor bound to this object, hands it the column names and one row, and evaluates an
 * expression string. The aggregates walk every row, moving the Computable's current index to each
 * row before evaluating, then restore the saved index so the caller's row position is unchanged.
 * Exceptions raised while reading a row's value inside these loops are caught, and that row is
 * ignored.
 */
package com.cydevia.data.comp.computedfield;

import com.cydevia.editors.Sort;

import java.util.StringTokenizer;
import java.util.Vector;

public class MethodsClass
{
	/**
	 * Row source shared by all methods and set only by the constructor; the aggregates save, move
	 * and restore its current index.
	 */
	private Computable computable = null;

	/**
	 * Evaluates condition on the current record, then exactly one branch expression; a null
	 * condition result takes the False branch, and a non-Boolean result raises ClassCastException
	 * because the cast is outside any try.
	 */
	public Object ifCase(String condition, String True, String False)
	{
		ExpressionExecutor expExecutor = new ExpressionExecutor(this);
		expExecutor.setColumns(computable.getColumnNames(), computable.getCurrentRecord());
		Object result = expExecutor.executeExp(condition);
		if (result!=null && ((Boolean)result).booleanValue())
		{
			result = expExecutor.executeExp(True);
		}
		else
		{
			result = expExecutor.executeExp(False);
		}

		return result;
	}
	/**
	 * Returns the current row's share of the column total as a percentage: a row value of 25
	 * against a total of 200 gives the Double 12.5. A value that cannot be parsed leaves 0,
	 * returned as Integer 0, and a total of 0 yields an infinite or NaN Double.
	 */
	public Number percent(String exp)
	{

		int saveIndex = computable.getCurrentIndex();
		double result = sum(exp).doubleValue();
		computable.setCurrentIndex(saveIndex);

		double value = 0;
		ExpressionExecutor expExecutor = new ExpressionExecutor(this);
		expExecutor.setColumns(computable.getColumnNames(), computable.getCurrentRecord());
		Object currentValue = expExecutor.executeExp(exp);
		try
		{
			value = Double.valueOf(currentValue.toString()).doubleValue() / result * 100;
		}
		catch (Exception ex)
		{
		}
		computable.setCurrentIndex(saveIndex);

		if ((int)value == value)
		{
			return new Integer((int)value);
		}
		else
		{
			return new Double(value);
		}
	}
	/**
	 * Evaluates exp against row 0 only, then restores the caller's index; the result of getData is
	 * not used here.
	 */
	public Object first(String exp)
	{
		computable.getData();
		int saveIndex = computable.getCurrentIndex();
		ExpressionExecutor expExecutor = new ExpressionExecutor(this);
		computable.setCurrentIndex(0);
		expExecutor.setColumns(computable.getColumnNames(), computable.getCurrentRecord());
		Object value = expExecutor.executeExp(exp);
		computable.setCurrentIndex(saveIndex);

		return value;
	}
	/**
	 * Counts rows whose expression yields Boolean true; null or non-Boolean results throw inside
	 * the try and are not counted.
	 */
	public int count(String exp)
	{
		Vector data = computable.getData();
		int saveIndex = computable.getCurrentIndex();
		ExpressionExecutor expExecutor = new ExpressionExecutor(this);
		int result = 0;
		Object rowValue;
		Vector dataVector;
		for (int i =0; i <data.size(); i++)
		{
			dataVector = (Vector)data.elementAt(i);
			computable.setCurrentIndex(i);
			expExecutor.setColumns(computable.getColumnNames(), dataVector);
			rowValue = expExecutor.executeExp(exp);

			try
			{
				if (((Boolean)rowValue).booleanValue())
				{
					result++;
				}
			}
			catch (Exception ex)
			{
			}
		}
		computable.setCurrentIndex(saveIndex);
		return result;
	}

	/**
	 * Collects the distinct row values, with equality as Vector.contains sees it, so duplicates
	 * appear once and a null can be kept. Sort.sort orders them and the first is returned; with no
	 * rows, firstElement throws NoSuchElementException.
	 */
	public Object minimum(String exp)
	{
		Vector data = computable.getData();
		int saveIndex = computable.getCurrentIndex();
		ExpressionExecutor expExecutor = new ExpressionExecutor(this);
		Object rowValue;
		Vector dataVector;
		Vector distinctValues = new Vector();
		for (int i = 0; i <data.size(); i++)
		{
			dataVector = (Vector)data.elementAt(i);
			computable.setCurrentIndex(i);
			expExecutor.setColumns(computable.getColumnNames(), dataVector);
			rowValue = expExecutor.executeExp(exp);

			try
			{
				if (!distinctValues.contains(rowValue))
				{
					distinctValues.addElement(rowValue);
				}
			}
			catch (Exception ex)
			{
			}
		}
		computable.setCurrentIndex(saveIndex);

		//sort
		Sort.sort(distinctValues);
		return distinctValues.firstElement();
	}
	/**
	 * Returns the most frequent row value, or null when there are no rows. The first pass records
	 * every row's value, and the second removes all equal entries for each row, so a value is
	 * counted only at its first row. A count must strictly exceed the best so far, so ties go to
	 * the earliest value: A, B, A, B, C returns A with count 2.
	 */
	public Object mode(String exp)
	{
		Vector data = computable.getData();
		int saveIndex = computable.getCurrentIndex();
		ExpressionExecutor expExecutor = new ExpressionExecutor(this);
		Object elementToRemove = null;
		Object rowValue;
		Vector dataVector;
		int largestCount = 0, currentCount = 0;
		Vector values = new Vector();
		for (int i = 0; i < data.size(); i++)
		{
			computable.setCurrentIndex(i);
			expExecutor.setColumns(computable.getColumnNames(), (Vector)data.elementAt(i));
			values.addElement(expExecutor.executeExp(exp));
		}
		for (int i = 0; i <data.size(); i++)
		{
			currentCount = 0;
			dataVector = (Vector)data.elementAt(i);
			computable.setCurrentIndex(i);
			expExecutor.setColumns(computable.getColumnNames(), dataVector);
			rowValue = expExecutor.executeExp(exp);

			try
			{
				while (values.contains(rowValue))
				{
					currentCount++;
					values.removeElement(rowValue);
				}
				if (currentCount > largestCount)
				{
					largestCount = currentCount;
					elementToRemove = rowValue;
				}
			}
			catch (java.lang.Exception ex)
			{
			}
		}
		computable.setCurrentIndex(saveIndex);

		return elementToRemove;
	}

	public MethodsClass(Computable c)
	{
		computable = c;
	}

	/**
	 * Parses space-separated tokens: the first is the subject, followed by keyword and
	 * brace-enclosed body groups, for example x when { 1 } then { 'a' } else { 'b' }. Braces must
	 * be separate tokens, and inner braces are counted but dropped from the body text.
	 */
	public Object whenThen(String exp)
	{
		String preToken = null;
		String condition = null;
		String expression = null;
		Object value = null;
		String sep = " ";
		int braceCount = 0;
		Vector groups = new Vector();
		for (StringTokenizer st = new StringTokenizer(exp, sep); st.hasMoreTokens(); )
		{
			String token = st.nextToken();

			if (preToken == null)
			{
				preToken = token;
				continue;
			}
			if (condition == null)
			{
				condition = token;
				continue;
			}
			if (token.equalsIgnoreCase("{") )
			{
				braceCount++;
				continue;
			}
			if (token.equalsIgnoreCase("}") )
			{
				braceCount--;
				if (braceCount == 0)
				{
					// A closing brace that brings the depth back to zero finishes one keyword and
					// body group, and clears both so the next token is read as a keyword.
					groups.addElement(new String[]{condition, expression});
					condition = null;
					expression = null;
				}
				continue;
			}
			if (expression == null)
			{
				expression = token;
			}
			else
			{
				expression = new StringBuffer().append(expression).append(sep).append(token).toString();
			}
		}
		if (groups.size() < 2)  throw new IllegalArgumentException("when {} then {} requierd");
		String whenExp = null;
		Object whenValue = null;
		String elseExp = null;
		Vector conditions = new Vector();
		// Groups must alternate: a when at an odd position or a then at an even one throws, an
		// else must be the last group, and other keywords are ignored. Each then is paired with
		// the latest when to build subject == when-body, so the example gives the condition x == 1
		// with the result 'a'.
		for (int i = 0; i < groups.size(); i++)
		{
			String [] set = (String [])groups.elementAt(i);

			if (set[0].equalsIgnoreCase("when") )
			{
				if (i%2 == 1) throw new IllegalArgumentException("when missing");
				whenExp = set[1];
			}
			else if (set[0].equalsIgnoreCase("then"))
			{
				if (i%2 == 0) throw new IllegalArgumentException("then missing");
				String thenExp = set[1];
				conditions.addElement(new String[]{new StringBuffer().append(preToken).append(" == ").append(whenExp).toString(), thenExp});
				set = null;

			}
			else if (set[0].equalsIgnoreCase("else"))
			{
				if (i!=groups.size()-1) throw new IllegalArgumentException("else missing");
				elseExp = set[1];
			}
		}
		ExpressionExecutor expExecutor = new ExpressionExecutor(this);
		expExecutor.setColumns(computable.getColumnNames(), computable.getCurrentRecord());
		Object result = null;
		// Conditions are tried in order against the current record; the first true one returns its
		// then-expression, and otherwise the else body is evaluated.
		for (int i = 0; i < conditions.size(); i++)
		{
			String [] set = (String [])conditions.elementAt(i);
			result = expExecutor.executeExp(set[0]);
			if (result!=null && ((Boolean)result).booleanValue())
			{
				return expExecutor.executeExp(set[1]);
			}
		}

		return expExecutor.executeExp(elseExp);
	}
	/**
	 * Takes the element at index length / 2 of the sorted distinct values, so repeated values
	 * carry no extra weight; four distinct values pick index 2.
	 */
	public Object median(String exp)
	{
		Vector data = computable.getData();
		int saveIndex = computable.getCurrentIndex();
		ExpressionExecutor expExecutor = new ExpressionExecutor(this);
		Object rowValue;
		Vector dataVector;
		Vector distinctValues = new Vector();
		for (int i=0; i <data.size(); i++)
		{
			dataVector = (Vector)data.elementAt(i);
			computable.setCurrentIndex(i);
			expExecutor.setColumns(computable.getColumnNames(), dataVector);
			rowValue = expExecutor.executeExp(exp);

			try
			{
				if (!distinctValues.contains(rowValue))
				{
					distinctValues.addElement(rowValue);
				}
			}
			catch (Exception ex)
			{
			}
		}
		computable.setCurrentIndex(saveIndex);

		//sort
		Sort.sort(distinctValues);
		Object[] arr = distinctValues.toArray();
		int middleIndex = arr.length / 2;
		return arr[middleIndex];
	}
	/**
	 * Adds every row's value parsed as a double; rows whose value is null or non-numeric text are
	 * skipped.
	 */
	public Number sum(String exp)
	{
		Vector data = computable.getData();
		int saveIndex = computable.getCurrentIndex();
		double result = 0;
		ExpressionExecutor expExecutor = new ExpressionExecutor(this);
		Object rowValue;
		Vector dataVector;
		for (int i = 0; i <data.size(); i++)
		{
			dataVector = (Vector)data.elementAt(i);
			computable.setCurrentIndex(i);
			expExecutor.setColumns(computable.getColumnNames(), dataVector);
			rowValue = expExecutor.executeExp(exp);
			try
			{
				result += Double.valueOf(rowValue.toString()).doubleValue();
			}
			catch (Exception ex)
			{
			}
		}
		computable.setCurrentIndex(saveIndex);

		// Whole totals come back as Integer and others as Double: 2.5 + 1.5 gives Integer 4, and
		// 2.5 + 1 gives Double 3.5. A total beyond the int range fails this equality and stays a
		// Double.
		if ((int)result==result)
		{
			return new Integer((int)result);
		}
		else
		{
			return new Double(result);
		}
	}

	/**
	 * Evaluates exp against the final row, then restores the caller's index.
	 */
	public Object last(String exp)
	{
		Vector data = computable.getData();
		int currentIndex = computable.getCurrentIndex();
		ExpressionExecutor expExecutor = new ExpressionExecutor(this);
		computable.setCurrentIndex(data.size()-1);
		expExecutor.setColumns(computable.getColumnNames(), computable.getCurrentRecord());
		Object value = expExecutor.executeExp(exp);
		computable.setCurrentIndex(currentIndex);

		return value;
	}

	/**
	 * Divides sum by the full row count, so rows that sum skipped still count: values 2, 4 and
	 * non-numeric text give 6 / 3, returned as Integer 2, and no rows give 0 / 0, a NaN Double.
	 */
	public Number avg(String exp)
	{
		Vector data = computable.getData();
		double result = sum(exp).doubleValue() / data.size();
		if ((int)result==result)
		{
			return new Integer((int)result);
		}
		else
		{
			return new Double(result);
		}

	}

	/**
	 * Returns the current row's value as a percentage of the running total up to and including
	 * that row: rows 10 and 30 at index 1 give 30 / 40 * 100, returned as Integer 75.
	 */
	public Number cumulativePercent(String exp)
	{

		int saveIndex = computable.getCurrentIndex();
		double result = cumulativeSum(exp).doubleValue();
		computable.setCurrentIndex(saveIndex);

		double value = 0;
		ExpressionExecutor expExecutor = new ExpressionExecutor(this);
		expExecutor.setColumns(computable.getColumnNames(), computable.getCurrentRecord());
		Object currentValue = expExecutor.executeExp(exp);
		try
		{
			value = Double.valueOf(currentValue.toString()).doubleValue() / result * 100;
		}
		catch (Exception ex)
		{
		}
		computable.setCurrentIndex(saveIndex);

		if ((int)value == value)
		{
			return new Integer((int)value);
		}
		else
		{
			return new Double(value);
		}

	}

	/**
	 * Collects distinct values the same way as minimum, but returns the last element after
	 * sorting.
	 */
	public Object maximum(String exp)
	{
		Vector data = computable.getData();
		int saveIndex = computable.getCurrentIndex();
		ExpressionExecutor expExecutor = new ExpressionExecutor(this);
		Object rowValue;
		Vector dataVector;
		Vector distinctValues = new Vector();
		for (int i = 0; i <data.size(); i++)
		{
			dataVector = (Vector)data.elementAt(i);
			computable.setCurrentIndex(i);
			expExecutor.setColumns(computable.getColumnNames(), dataVector);
			rowValue = expExecutor.executeExp(exp);

			try
			{
				if (!distinctValues.contains(rowValue))
				{
					distinctValues.addElement(rowValue);
				}
			}
			catch (Exception ex)
			{
			}
		}
		computable.setCurrentIndex(saveIndex);

		//sort
		Sort.sort(distinctValues);
		return distinctValues.lastElement();
	}

	/**
	 * Works like sum but stops at the caller's current index, inclusive, which gives a running
	 * total; rows after the current one are never read.
	 */
	public Number cumulativeSum(String exp)
	{
		Vector data = computable.getData();
		int saveIndex = computable.getCurrentIndex();
		double result = 0;
		ExpressionExecutor expExecutor = new ExpressionExecutor(this);
		Object rowValue;
		Vector dataVector;
		for (int i = 0; i <=saveIndex; i++)
		{
			dataVector = (Vector)data.elementAt(i);
			computable.setCurrentIndex(i);
			expExecutor.setColumns(computable.getColumnNames(), dataVector);
			rowValue = expExecutor.executeExp(exp);
			try
			{
				result += Double.valueOf(rowValue.toString()).doubleValue();
			}
			catch (Exception ex)
			{
			}
		}
		computable.setCurrentIndex(saveIndex);

		if ((int)result==result)
		{
			return new Integer((int)result);
		}
		else
		{
			return new Double(result);
		}

	}

	/**
	 * Returns the value-th element counted from the end of the sorted distinct values, so value 1
	 * gives the same element as maximum; for a sorted array of three values, value 2 picks index
	 * 1. Value must lie between 1 and the distinct count, or the array index throws.
	 */
	public Object large(String exp, int value)
	{
		Vector data = computable.getData();
		int saveIndex = computable.getCurrentIndex();
		ExpressionExecutor expExecutor = new ExpressionExecutor(this);
		Object rowValue;
		Vector dataVector;
		Vector distinctValues = new Vector();
		for (int i = 0; i <data.size(); i++)
		{
			dataVector = (Vector)data.elementAt(i);
			computable.setCurrentIndex(i);
			expExecutor.setColumns(computable.getColumnNames(), dataVector);
			rowValue = expExecutor.executeExp(exp);

			try
			{
				if (!distinctValues.contains(rowValue))
				{
					distinctValues.addElement(rowValue);
				}
			}
			catch (Exception ex)
			{
			}
		}
		computable.setCurrentIndex(saveIndex);

		//sort
		Sort.sort(distinctValues);
		Object[] arr = distinctValues.toArray();
		return arr[arr.length-value];

	}

	/**
	 * Returns the value-th element from the start of the sorted distinct values, so value 1
	 * matches minimum.
	 */
	public Object small(String exp, int value)
	{
		Vector data = computable.getData();
		int saveIndex = computable.getCurrentIndex();
		ExpressionExecutor expExecutor = new ExpressionExecutor(this);
		Object rowValue;
		Vector dataVector;
		Vector distinctValues = new Vector();
		for (int i = 0; i <data.size(); i++)
		{
			dataVector = (Vector)data.elementAt(i);
			computable.setCurrentIndex(i);
			expExecutor.setColumns(computable.getColumnNames(), dataVector);
			rowValue = expExecutor.executeExp(exp);

			try
			{
				if (!distinctValues.contains(rowValue))
				{
					distinctValues.addElement(rowValue);
				}
			}
			catch (Exception ex)
			{
			}
		}
		computable.setCurrentIndex(saveIndex);

		//sort
		Sort.sort(distinctValues);
		Object[] arr = distinctValues.toArray();

		return arr[value-1];

	}
}
