package com.cydevia.data.dataprovider;

import com.cydevia.data.comp.computedfield.Computable;

import java.sql.SQLException;
import java.util.Vector;

/**
 * Data provider interface.
 * <p>
 * Supplies rows of data with cursor navigation, filtering, sorting, ranking
 * and searching.
 */
public interface DataProvider {
	
	/**
	 * Move the cursor to the first record, and return it
	 * @return The first record
	 */
	public Vector firstRecord();
	
	/**
	 * Move the cursor to the last record, and return it
	 * @return The last record
	 */
	public Vector lastRecord();
	
	/**
	 * Move the cursor to the next record, and return it
	 * @return The next record
	 */
	public Vector nextRecord();
	
	/**
	 * Move the cursor to the previous record, and return it
	 * @return The previous record
	 */
	public Vector previousRecord();
	
	/**
	 * Move the cursor to the position specified, and return it
	 * @param rowIndex
	 * @return The specified record
	 */
	public Vector scrollToRow(int rowIndex);
	
	/**
	 * Refresh data.
	 */
	public void refreshData();
	
	/**
	 * Fetch next data.
	 * 
	 * @throws SQLException
	 */
	public boolean nextData()
			throws SQLException;
	
	/**
	 * Get all rows from the data set.
	 * @return all rows
	 */
	public abstract Vector getData();
	
	/**
	 * Get row where index==loc.
	 * @param loc
	 * @return all column data from this row
	 */
	public abstract Vector getDataAt(int loc);
	
	/**
	 * 
	 * @param row
	 * @param col
	 * @return data object
	 */
	public abstract Object getDataAt(int row, int col);
	
	/**
	 * Get number of rows in a data set. 
	 * 
	 * @return count of data
	 */
	public abstract int getDataCount();

	/**
	 * Get number of columns in a data set. 
	 * @return column count
	 */
	public abstract int getColumnCount();

	/**
	 * Get the column names in this data set
	 * @return all column names
	 */
	public abstract Vector getColumnNames();
	
	/**
	 * Get columns as an array.
	 * @return array of columns
	 */
	public abstract String[] getColumnsArray();
	
	/**
	 * Get index of column
	 * @param columnName
	 * @return index of specified column
	 */
	public abstract int getColumnIndex(String columnName);
	
	/**
	 * Return data type of specified column.
	 * @param colIndex
	 * @return data type of this column
	 */
	public abstract int getColumnType(int colIndex);
	
	/**
	 * Return current index of data set
	 * @return current index
	 */
	public abstract int getCurrentIndex();
	
	/**
	 * Get current record
	 * @return current record
	 */
	public abstract Vector getCurrentRecord();
	
	/**
	 * Retrieve data.
	 * @throws SQLException
	 */
	public abstract void retrieve()
			throws SQLException;
	
	/**
	 * Get the Computable instance of this data set.
	 * 
	 * @return instance of Computable
	 */
	public abstract Computable getComputable();
	
	/**
	 * Set whether data is appended while fetching next.
	 * @param b
	 */
	public abstract void setAppendDataOnFetchNext(boolean b);
	
	/**
	 * 
	 * @return true if data set is append with new data while fetching next
	 */
	public abstract boolean isAppendDataOnFetchNext();
	
	/**
	 * Set number of rows to skip
	 * @param nSkippedRows
	 */
	public abstract void setSkippedRows(int nSkippedRows);

	/**
	 * Get number of rows to skipped
	 * @return skipped rows
	 */
	public abstract int getSkippedRows();
	
	/**
	 * Set fetch size of data
	 * 
	 * @param nFetchSize
	 */
	public abstract void setFetchSize(int nFetchSize);

	/**
	 * Get fetch size
	 * @return fetch size
	 */
	public abstract int getFetchSize();
	
	/**
	 * 
	 * @return true if data set is fetching next data
	 */
	public abstract boolean isFetchNext();

	/**
	 * Set filter state.
	 * 
	 * @param filterState
	 */
	public abstract void setFilterState(boolean filterState);
	/**
	 * Get filter state.
	 * 
	 * @return filter state
	 */
	public abstract boolean isFilterState();
	/**
	 * Set filter criteria
	 * @param filterCriteria
	 */
	public abstract void setFilterCriteria(String filterCriteria);

	/**
	 * Get filter criteria
	 * @return The filter criteria
	 */
	public abstract String getFilterCriteria();
	
	/**
	 * Perform filter.
	 * @param sql filter criteria
	 */
	public abstract void filterData(String sql);
	
	/**
	 * Rank row data.
	 * 
	 * @param colIndex index of column
	 * @param sDataOpt
	 */
	public abstract void rankData(int colIndex, Vector sDataOpt);
	
	/**
	 * Set sort criteria.
	 * @param sortCriteria
	 */
	public abstract void setSortCriteria(String sortCriteria);

	/**
	 * Get sort criteria.
	 * @return sort criteria
	 */
	public abstract String getSortCriteria();
	
	/**
	 * Get the sort columns.
	 * @return sort columns
	 */
	public abstract Vector getSortColumns();
	
	/**
	 * Sort data.
	 * @param columns columns to sort
	 */
	public abstract void sortData(int[] columns);

	/**
	 * Sort data.
	 * @param columns columns to sort
	 */
	public abstract void sortData(String[] columns);
	
	/**
	 * Sort data.
	 * @param columns columns to sort
	 * @param ascending true for ascending order, false for descending order
	 */
	public abstract void sortData(int[] columns, boolean[] ascending);
	
	/**
	 * Sort data.
	 * @param columns column names to sort
	 * @param ascending true for ascending order, false for descending order
	 */
	public abstract void sortData(String[] columns, boolean[] ascending);
	
	/**
	 * Sort data.
	 * @param columns columns to sort
	 * @param fromIndex
	 * @param toIndex
	 */
	public abstract void sortData(int[] columns, int fromIndex, int toIndex);

	/**
	 * Sort data.
	 * @param columns columns to sort
	 * @param fromIndex
	 * @param toIndex
	 */
	public abstract void sortData(String[] columns, int fromIndex, int toIndex);
	
	/**
	 * Sort data.
	 * @param columns columns to sort
	 * @param ascending true for ascending order, false for descending order
	 * @param fromIndex
	 * @param toIndex
	 */
	public abstract void sortData(int[] columns, boolean[] ascending, int fromIndex, int toIndex);
	
	/**
	 * Sort data.
	 * @param columns columns to sort
	 * @param ascending true for ascending order, false for descending order
	 * @param fromIndex
	 * @param toIndex
	 */
	public abstract void sortData(String[] columns, boolean[] ascending, int fromIndex, int toIndex);
	
	/**
	 * Find some object in this data set.
	 * @param data
	 * @param index
	 * @param maxIndex
	 * @return index of found object
	 */
	public abstract int find(String data, int index, int maxIndex);
	
	/**
	 * Find the next object.
	 * @return index of next object
	 */
	public abstract int findNext();
}
