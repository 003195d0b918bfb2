package com.cydevia.data.comp.computedfield;

import com.cydevia.data.parser.FunctionTable;
import com.cydevia.data.parser.postfixmathcommand.PostfixMathCommand;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Contains the implementation for the computed field class.
 * It contains methods that manipulate the expression
 * so that the users can generate what they need.
 */
public class ComputableField implements Computable
{
	/** Represents the expression. */
	private String m_strExp;
	/** Represents the name of the columns in a vector of string. */
	private Vector columnNames;
	/** Represents the vector containing all the data. */
	private Vector dataVector;
	/** Represents the expression executor. */
	private ExpressionExecutor expExecutor;
	/** Represents the method class. */
	private MethodsClass methodClass;
	/** 
	 * Represents the index of the current record
	 * that the expression is operating on. 
	 */
	private int currentIndex;
	/** Represents whether the expression or the parameters has been modified. */
	private transient boolean bChanged;
	/** Represents whether the expression verification was successful. */
	private transient boolean bValid;
	/** Represents the result of the expression execution. */
	private transient Object result;
	/** Represents the cross-tabulated column names, data, totaled data and column index. */
	private String[][] crossColumnNames;
	private Vector crossColumnData;
	private Hashtable crossColumnTotalData;
	private int crossColumnIndex;
	/** Represents the current page, page count, current page across and page-across count. */
	private int currentPage;
	private int pageCount;
	private int currentPageAcross;
	private int pageAcrossCount;
	/** Represents the static class of java.lang.Byte. */
	static Class byteClass;
	/** Represents the static class of java.lang.Boolean. */
	static Class booleanClass;
	/** Represents the static class of java.lang.Character. */
	static Class characterClass;
	/** Represents the static class of java.lang.Short. */
	static Class shortClass;
	/** Represents the static class of java.lang.Integer. */
	static Class integerClass;
	/** Represents the static class of java.lang.Long. */
	static Class longClass;
	/** Represents the static class of java.lang.Float. */
	static Class floatClass;
	/** Represents the static class of java.lang.Double. */
	static Class doubleClass;

	/**
	 * Finds out whether a method is miscellaneous.
	 *
	 * @param s		the name of the method
	 *
	 * @return		whether a method is miscellaneous
	 */
	private boolean isMiscellaneous(String s)
	{
		/** Represents if <code>s</code> is miscellaneous. */
		boolean b;

		if (s.equals("whenThen") ||
			s.equals("ifCase"))
		{
			b = true;
		}
		else
		{
			b = false;
		}

		return b;
	}



	/**
	 * Finds out whether a method is an aggregate.
	 *
	 * @param s		the name of the method
	 *
	 * @return		whether a method is an aggregate
	 */
	private boolean isAggregate(String s)
	{
		/** Represents if <code>s</code> is an aggregate. */
		boolean b;

		// A name in this list has every parameter shown as "condition" by getMethods. A name
		// missing here shows its real parameter types.
		if (s.equals("avg") ||
			s.equals("count") ||
			s.equals("cumulativePercent") ||
			s.equals("cumulativeSum") ||
			s.equals("first") ||
			s.equals("large") ||
			s.equals("last") ||
			s.equals("maximum") ||
			s.equals("median") ||
			s.equals("minimum") ||
			s.equals("mode") ||
			s.equals("percent") ||
			s.equals("small") ||
			s.equals("sum"))
		{
			b = true;
		}
		else
		{
			b = false;
		}
		
		return b;
	}



	/**
	 * Gets the description for miscellaneous methods.
	 *
	 * @param s		the name of the method
	 *
	 * @return		the description for the method
	 */
	private String getMiscellaneous(String s)
	{
		/** Represents the hint. */
		String hint = "";

		if (s.equals("whenThen"))
		{
			hint = s + "( " +
				"columnname when { a } then { b } ... " +
				"else { e } " + " )";
		}
		else if (s.equals("ifCase"))
		{		
			hint = s + "( " + 
				"condition ,truevalue ,falsevalue" + " )";
		}
		else
		{
			hint = s;
		}

		return hint;
	}



	/**
	 * Gets the class of the given name.
	 *
	 * @param javaTypeNameString	the name of the class
	 *
	 * @return			the class of the given name; throws
	 *				<code>NoClassDefFoundError</code> if it is not found
	 */
	static Class classForName(String javaTypeNameString)
	{
		// The checked ClassNotFoundException becomes an Error, so the lookup can sit inline in
		// getMethods. Each wrapper class is looked up once and then kept in its static field.
		try
		{
			/** If successful, the class of the given name. */
			Class result = Class.forName(javaTypeNameString);

			return result;
		}
		catch (ClassNotFoundException e)
		{
			/** Represents the error. */
			NoClassDefFoundError error = 
				new NoClassDefFoundError(e.getMessage());

			throw error;
		}
	}


// PUBLIC SECTION ==========================================================

	/**
	 * Gets the signatures of all the methods in the function table,
	 * sorted by name.
	 *
	 * @return	an array of strings of the method signatures
	 */
	public String[] getMethods()
	{
		/** Represents the resultant array of strings. */
		String[] resultArrays;
		/** Represents the resultant strings. */
		TreeSet result = new TreeSet();
		/** Represents the operation string. */
		String opString;
		/** Represents the function table from the expression executor. */
		FunctionTable ft = expExecutor.getFunctionTable();
		/** Represents a collection of keys. */
		Enumeration keys = ft.keys();
		/** Represents the name of the method. */
		String methodName = null;
		/** Represents the post fix math command. */
		PostfixMathCommand pmc = null;

		// The TreeSet sorts the signatures and drops duplicates. For example, the aggregate "sum"
		// with two parameters becomes "sum( condition, condition )".
		while (keys.hasMoreElements())
		{
			methodName = (String) keys.nextElement();
			pmc = (PostfixMathCommand) ft.get(methodName);

			// Gets the operating string. The format is as follows:
			// method( p1, p2, p3 )
			opString = "";		

			// whenThen and ifCase get a hand-written usage hint instead of a parameter list.
			if (isMiscellaneous(methodName))
			{
				result.add(getMiscellaneous(methodName));
			}
			else
			{
				/** Represents the post fix math command's parameter types. */
				Class[] argumentTypes = pmc.getParameterTypes();

				opString = methodName + "( ";

				for (int i = 0; i < argumentTypes.length; i++)
				{
					// If this is not the first parameter type, then add a ", "
					// in front.
					if (i != 0)
					{
						opString += ", ";
					}

					if (isAggregate(methodName))
					{
						// Every parameter of an aggregate is shown as a condition.
						opString += "condition";
					}
					else
					{
						/** The i-th parameter as written: the types are stored top of stack first. */
						Class argumentType = argumentTypes[argumentTypes.length - 1 - i];
						// Stores the simple type name in lower case.
						/** Represents the parameter type. */
						String curArg = argumentType.getName();
						/** Represents the last '.' in the parameter type. */
						int lastPeriod = curArg.lastIndexOf('.');

						if (lastPeriod == -1)
						{
							curArg = curArg.toLowerCase();
						}
						else
						{
							curArg = curArg.substring(lastPeriod + 1).toLowerCase();	
						}

						// Primitives and their wrappers are shown by their first char.
						if (argumentType.isPrimitive() ||
							argumentType == (booleanClass == null ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass) ||
							argumentType == (byteClass == null ? (byteClass = classForName("java.lang.Byte")) : byteClass) ||
							argumentType == (characterClass == null ? (characterClass = classForName("java.lang.Character")) : characterClass) ||
							argumentType == (shortClass == null ? (shortClass = classForName("java.lang.Short")) : shortClass) ||
							argumentType == (integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass) ||
							argumentType == (longClass == null ? (longClass = classForName("java.lang.Long")) : longClass) ||
							argumentType == (floatClass == null ? (floatClass = classForName("java.lang.Float")) : floatClass) ||
							argumentType == (doubleClass == null ? (doubleClass = classForName("java.lang.Double")) : doubleClass))
						{
						
							// Examples: int and Integer both give "i", and boolean, Boolean, byte
							// and Byte all give "b". String stays "string".
							curArg = String.valueOf(curArg.charAt(0));
						}

						opString += curArg;
					}
				}

				opString += " )";

				result.add(opString);
			}
		}

		/** Represents the result in a more preferable form. */
		Object[] resultObjects = result.toArray();
		// This copies into a String[] because TreeSet.toArray() gives an Object[].
		String[] resultStrings = new String[resultObjects.length];
		for (int i = 0; i < resultObjects.length; i++)
		{
			resultStrings[i] = (String) resultObjects[i];
		}
		resultArrays = resultStrings;

		// Returns the result array of strings.
		return resultArrays;
	}



	/**
	 * Gets all the catagorized methods.
	 *
	 * @return	always <code>null</code>
	 */
	public Hashtable getCatagorizedMethods()
	{
		return null;
	}


	
	/**
	 * Returns all possible operators, such as '(', ')' and '+'.
	 *
	 * @return		The possible tokens.
	 */
	public String[] getOperators()
	{
		return expExecutor.getPredefinedTokens();
	}



	/**
	 * Gets the current record being operated on.
	 *
	 * @return	the index of the record
	 */
	public int getCurrentIndex()
	{
		return currentIndex;
	}



	/**
	 * Gets the types of all columns.
	 *
	 * @return	always <code>null</code>
	 */
	public Vector getColumnTypes()
	{
		return null;
	}



	/**
	 * Sets the current record being operated on.
	 *
	 * @param  index	the index of the record
	 */
	public void setCurrentIndex(int index)
	{
		// Setting the same index again keeps the cached result.
		if (currentIndex != index)
		{
			// If the index has changed, then the whole expression should 
			// be evaluated again.
			bChanged = true;
		}

		// Changes the index.
		currentIndex = index;
	}



	/**
	 * Sets the names of all the columns in the data set organized in 
	 * a <tt>Vector</tt> of <tt>String</tt>.
	 */
	public void setColumnNames(Vector cNames)
	{
		// Vector.equals compares element by element. The clone is shallow, so later changes to the
		// caller's Vector are not seen, but its elements are shared. A null cNames throws
		// NullPointerException.
		if ((columnNames == null) || 
		    (!columnNames.equals(cNames)))
		{
			bChanged = true;
		}

		columnNames = (Vector) cNames.clone();
	}



	/**
	 * Gets the expression that the <tt>ComputableField</tt> will interpret.
	 *
	 * @return	the expression string
	 */
	public String getExpression()
	{
		return m_strExp;
	}
	


	/**
	 * Gets the declared variables in the expression.
	 *
	 * @return	always <code>null</code>
	 */
	public Vector getVariables()
	{
		return null;
	}

	

	/**
	 * Sets the types of the columns. This does nothing.
	 *
	 * @param  columnTypes	the column types
	 */
	public void setColumnTypes(Vector columnTypes)
	{
	}



	/**
	 * Sets all the data of the data set with the parameter.
	 *
	 * @param  data  	the data set
	 */
	public void setData(Vector data)
	{
		// The comparison walks every row on each call, and the stored copy is shallow, so row
		// Vectors are shared with the caller.
		if ((dataVector == null) || 
		    (!data.equals(dataVector)))
		{
			bChanged = true;
		}

		dataVector = (Vector) data.clone();
	}



	/**
	 * Sets the expression that the <tt>ComputableField</tt> will interpret
	 * as an activity correspond to the table involes.
	 *
	 * @param  strExp	the expression string
	 */
	public void setExpression(String strExp)
	{
		// Erases the white space.
		strExp = strExp.trim();

		/** Represents the old expression. */
		String oldExp = m_strExp;

		// The executor receives the trimmed text even when it is unchanged. oldExp is never null
		// because init sets "", and a null strExp throws at trim.
		m_strExp = strExp;
		expExecutor.setExpression(strExp);

		// Compares the old and current expression strings.
		if (!oldExp.equals(strExp))
		{
			bChanged = true;
		}
	}



	/**
	 * Gets the actual name of all the columns.
	 */
	public Vector getColumnNames()
	{
		return (Vector) columnNames.clone();
	}



	/**
	 * Gets the index of the column with the specified name. It returns -1
	 * if the column name is not found. The search is case-insensitive.
	 * A name also matches after dropping up to three dot-separated prefixes.
	 */
	public int getColumnIndex(String colName)
	{
		// returns -1 if match not found
		int colIdx = -1;
		String columnName = null;
		
		// Each column is tried exactly, then with up to three leading dot-separated prefixes
		// dropped. So "db.s.t.col" matches "s.t.col", "t.col" or "col", but "a.b.c.d.e" never
		// matches "e". A prefix match returns at once, so with columns ["t.x", "x"] the name "x"
		// gives 0. A trailing dot stops the stripping.
		for (int i = 0; i < columnNames.size(); i++)
		{
			columnName = (String) columnNames.elementAt(i);
			
			if (colName.equalsIgnoreCase(columnName))
			{
				colIdx = i;
				break;	
			}
			
			for (int j=0;j<3;j++) {
				int index = columnName.indexOf('.');
				if ((index == -1) || (index >= columnName.length() - 1))
					break;
				columnName = columnName.substring(index+1);
				if (colName.equalsIgnoreCase(columnName)) {
					return i;
				}
			}
		}	

		return colIdx; 
	}



	/**
	 * Gets the column data of the specified column.
	 */
	public Vector getColumnData(int index)
	{
		Vector columnData = new Vector();
		
		// Every row must be a Vector holding at least index + 1 elements. An index of -1, as
		// returned for an unknown name, throws ArrayIndexOutOfBoundsException unless there are no
		// rows.
		for (int i = 0; i < dataVector.size(); i++)
		{
			columnData.addElement(((Vector) dataVector.elementAt(i)).elementAt(index));
		}

		return columnData;
	}




	/**
	 * Gets the column data of the table. The sequence of the columns is set
	 * by the parameter, columnNames. The content of the table is specified
	 * by the table, dataVector.
	 *
	 * @see ComputableField#setColumnNames(Vector)
	 * @see ComputableField#setData(Vector)
	 */
	public Vector getColumnData(String columnName)
	{
		return getColumnData(getColumnIndex(columnName));
	}


	
	/**
	 * Gets the data of the column within a group. Always returns
	 * <code>null</code>.
	 *
	 * @see ComputableField#getColumnData(String)
	 */
	public Vector getColumnData(String columnName, String groupName)
	{
		return null;
	}
	
	
	
	/**
	 * Sets the group conditions. This does nothing.
	 *
	 * @see ComputableField#getGroupConditions()
	 */
	public void setGroupConditions(Vector groupConditions)
	{
	}



	/**
	 * Constructs the default <tt>ComputableField</tt> object.
	 */
	public ComputableField()
	{
		init();
	}



	/**
	 * Gets the truth and falsity of the expression. It forwards 
	 * the verification to the expression executor when anything
	 * has changed.
	 */
	public boolean verifyExp()
	{
		// The executor gets the current record. bChanged stays set here and is cleared only by
		// executeExp.
		if (bChanged)
		{
			expExecutor.setColumns(getColumnNames(), getCurrentRecord());
			bValid = expExecutor.verifyExp();
		}

		return bValid;
	}



	/**
	 * Should return the group conditions.
	 */
	public Vector getGroupConditions()
	{
		return null;
	}



	/**
	 * Gets the data that the result uses.
	 */
	public Vector getData()
	{
		return (Vector) dataVector.clone();
	}



	/**
	 * Gets the data of current record.
	 */
	public Vector getCurrentRecord()
	{
		// If the current record index is valid then get it,
		// otherwise get a new vector as the current record.
		if ((currentIndex >= 0) && (currentIndex < dataVector.size()))
		{
			// The stored row itself is returned, not a copy. The initial index -1, or any index
			// past the last row, gives a new empty Vector.
			return (Vector) dataVector.elementAt(currentIndex);
		}
		else
		{
			return new Vector();
		}
	}



	/**
	 * Calculates the result of the expression that is interpreted
	 * as an activity performed within the data set.
	 * It forwards the activity to the expression executor.
	 *
	 * @see ComputableField#verifyExp()
	 */
	public Object executeExp()
	{
		// Verification and execution run only after an input changed. bChanged is cleared even
		// when verification fails, so the expression is not tried again until something changes,
		// and the result is cleared rather than left from an earlier expression.
		if (bChanged)
		{
			if (verifyExp())
			{
				result = expExecutor.executeExp();					
			}
			else
			{
				result = null;
			}

			bChanged = false;
		}

		// If the result is null, then set it to an empty string.
		if (result == null)
		{
			// A null result becomes "" and is cached, so callers never receive null.
			result = "";
		}
		
		return result;
	}



	/**
	 * Initialize the data vector, current index to -1
	 * , expression string to empty, and the expression executor.
	 */
	private void init()
	{
		// Column names and data stay null until they are set, so getColumnNames, getData,
		// getColumnIndex and getColumnData throw NullPointerException before then.
		columnNames = null;

		dataVector = null;

		// The value -1 means there is no current record.
		currentIndex = -1;

		m_strExp = "";

		// Initialize the method class and expression executor.
		methodClass = new MethodsClass(this);
		// methodClass is built first because the executor takes it.
		expExecutor = new ExpressionExecutor(methodClass);

		// Represents whether the expression or the parameters has been modified.
		bChanged = false;

		// Represents whether the expression verification was successful.
		bValid = false;

		// Represents the result of the expression execution.
		result = null;
	}


	public void setCrossColumnNames(String[][] headers)
	{
		crossColumnNames = headers;
	}

	public String[][] getCrossColumnNames()
	{
		return crossColumnNames;
	}

	public void setCrossColumnData(Vector data)
	{
		crossColumnData = data;
	}

	public Vector getCrossColumnData()
	{
		return crossColumnData;
	}

	public void setCrossColumnTotalData(Hashtable data)
	{
		crossColumnTotalData = data;
	}

	public Hashtable getCrossColumnTotalData()
	{
		return crossColumnTotalData;
	}

	public void setCrossColumnIndex(int index)
	{
		crossColumnIndex = index;
	}

	public int getCrossColumnIndex()
	{
		return crossColumnIndex;
	}

	public void setCurrentPage(int page)
	{
		currentPage = page;
	}

	public int getCurrentPage()
	{
		return currentPage;
	}

	public void setPageCount(int count)
	{
		pageCount = count;
	}

	public int getPageCount()
	{
		return pageCount;
	}

	public void setCurrentPageAcross(int page)
	{
		currentPageAcross = page;
	}

	public int getCurrentPageAcross()
	{
		return currentPageAcross;
	}

	public void setPageAcrossCount(int count)
	{
		pageAcrossCount = count;
	}

	public int getPageAcrossCount()
	{
		return pageAcrossCount;
	}
}
