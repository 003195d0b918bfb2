/*
 * Source of chart data: it holds the chosen graph columns, gives column names for several roles
 * along with column indices and types, and returns data for chosen row and data columns.
 */
package com.cydevia.data.dataviewer.jfc.graph;

import java.util.Vector;

public interface IGraphDataProvider {
	public void setGraphColumns(Vector characteristics);
	
	public Vector getGraphColumns();
	
	public Vector getRowColumnNames();
	public Vector getRow2ColumnNames();
	public Vector getColColumnNames();
	public Vector getDataColumnNames();
	public Vector getData2ColumnNames();
	
	public Vector getColumnNames();
	/**
	 * Get columns as an array.
	 * @return array of columns
	 */
	public String[] getColumnsArray();
	
	public int getColumnIndex(String colName);
	
	public int getColumnType(String colName);
	
	public int getColumnType(int col);
	
	public Vector getData(Vector rowColumn, Vector dataColumn);
}
