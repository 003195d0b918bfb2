package com.cydevia.data.comp.computedfield;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A Computable interface represents computations or object that can take statistic data
 * as the operands to calculate or compute with.
 */
public interface Computable extends Serializable {
    // Class version unique ID for serialization purposes.
    static final long serialVersionUID = -2809838794349840561L;

    /**
     * Sets the expression to be verified or executed.
     */
    public void setExpression(String expression);

    /**
     * Returns the expression being verified or executed.
     */
    public String getExpression();

    /**
     * Verifies the expression and returns true if correct.
     */
    public boolean verifyExp();

    /**
     * Executes the expression and returns the result.
     */
    public Object executeExp();

    /**
     * Sets the entire two-dimensional data.
     */
    public void setData(Vector data);

    /**
     * Returns the entire two-dimensional data.
     */
    public Vector getData();

    /**
     * Sets the conditions for the current group.
     */
    public void setGroupConditions(Vector conditions);

    /**
     * Returns the conditions for the current group.
     */
    public Vector getGroupConditions();

    /**
     * Sets the column types for each of the columns in the data set.
     */
    public void setColumnTypes(Vector columnTypes);

    /**
     * Returns the column types for each of the columns in the data set.
     */
    public Vector getColumnTypes();

    /**
     * Sets the column names for each of the columns in the data set.
     */
    public void setColumnNames(Vector headers);

    /**
     * Returns the column header names for each of the columns in the data set.
     */
    public Vector getColumnNames();

    /**
     * Sets the column header names for the cross-tabulated columns in the cross-tabulated
     * data set.
     */
    public void setCrossColumnNames(String[][] headers);

    /**
     * Returns the cross-tabulated column headers in the cross-tabulated data set.
     */
    public String[][] getCrossColumnNames();

    /**
     * Sets the cross-tabulated data to be passed around.  It contains as many rows as
     * the number of rows in the original empty cross-tabulated column.
     */
    public void setCrossColumnData(Vector data);

    /**
     * Returns the cross-tabulated data.
     */
    public Vector getCrossColumnData();

    /**
     * Sets the cross-tabulated totaled data to be passed around.  It might contain columns
     * that are not available in the cross-tabulated data set.  It is up to the field 
     * expression to address this matter.
     */
    public void setCrossColumnTotalData(Hashtable data);

    /**
     * Returns the cross-tabulated totaled data.
     */
    public Hashtable getCrossColumnTotalData();

    /**
     * Sets the index to a particular column in the cross-tabulated empty column.
     */
    public void setCrossColumnIndex(int index);

    /**
     * Returns the index to a particular column in the cross-tabulated empty column.
     */
    public int getCrossColumnIndex();

    /**
     * Sets the current record index that finds the right calculation of the expression
     * field.
     */
    public void setCurrentIndex(int index);

    /**
     * Returns the current record index.
     */
    public int getCurrentIndex();

    /**
     * Returns the current record.
     */
    public Vector getCurrentRecord();

    /**
     * Returns data from the specified column name.
     */
    public Vector getColumnData(String columnName);

    /**
     * Returns data from the specified column number.  Column number includes
     * the pages columns but NOT the line No. column.
     */
    public Vector getColumnData(int columnNo);

    /**
     * Returns data from the specified column name and column header name label.
     */
    public Vector getColumnData(String catName, String columnName);

    /**
     * Sets the current page to which the contents will be printed.
     */
    public void setCurrentPage(int page);

    /**
     * Returns the current page to which the contents will be printed.
     */
    public int getCurrentPage();

    /**
     * Sets the total number of pages that the report can have provided enough information
     * is given from the database.
     */
    public void setPageCount(int count);

    /**
     * Returns the total number of pages that the report can have.
     */
    public int getPageCount();

    /**
     * Sets the current page across to which the contents will be printed.
     */
    public void setCurrentPageAcross(int page);

    /**
     * Returns the current page across to which the contents will be printed.
     */
    public int getCurrentPageAcross();

    /**
     * Sets the total number of pages across that the report can have provided enough 
     * information is given from the database.
     */
    public void setPageAcrossCount(int count);

    /**
     * Returns the total number of pages across that the report can have.
     */
    public int getPageAcrossCount();

    /**
     * Returns the list of operators (only the displayable names such as NOT, AND..)
     */
    public String[] getOperators();

    /**
     * Returns methods (method names and descriptions) that could be used in the
     * expression.
     */
    public String[] getMethods();

    /**
     * Returns methods (method names and descriptions) that could be used in the
     * expression. The methods are categorized. (i.e. functions, statistical, etc.)
     */
    public Hashtable getCatagorizedMethods();

    /**
     * Gets the current variables declared and stored within the expression.
     */
    public Vector getVariables();
}
