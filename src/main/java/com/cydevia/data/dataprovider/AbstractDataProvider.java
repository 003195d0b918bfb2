package com.cydevia.data.dataprovider;

import com.cydevia.data.comp.computedfield.Computable;
import com.cydevia.data.comp.computedfield.ComputableField;
import com.cydevia.editors.LicenseValidator;
import com.cydevia.editors.Sort;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *<br><br> AbstractDataProvider is an abstract 
 * class containing methods/events common to all data providers.
 * Other data providers can be added easily by extending this class.
 *
 */
public abstract class AbstractDataProvider implements DataProvider, Externalizable {

	private String columnSeparator;
	private transient int deletedCount;
	private String rowSeparator;
	private transient int filteredCount;
	private String textQualifier;
	private String filterCriteria;
	protected transient Vector columnNames;
	private transient Vector listenerVector;
	private transient int modifiedCount;
	private String sortCriteria;
	private boolean appendDataOnFetchNext;
	public transient LicenseValidator licenseChecker;
	private String columnsWidth;
	private String m_licenseKey;
	private String rootTag;
	private String rowTag;
	private boolean filterState;
	/**
	 * Parsed form of sortCriteria: entries of [name, Boolean].
	 */
	private Vector sortColumns;
	/**
	 * Pending find results, consumed by findNext.
	 */
	private transient Vector findIndex;
	private String columnTag;
	private boolean columnsDelimited;
	private boolean firstRowAsColumnNames;
	protected transient PropertyChangeSupport changes;
	private transient ComputableField computedField;
	/**
	 * Working rows. Rows removed through removeAt stay here marked "D" unless still "NEW" or
	 * "NewM".
	 */
	protected transient Table clientTable;
	private boolean saveOnlyFilteredData;
	/**
	 * Rows that refreshData copies into clientTable.
	 */
	protected transient Table dataTable;
	protected transient int currentIndex;
	private int fetchSize = 0;
	private int skippedRows;

/**
 * Create a new instance of AbstractDataProvider
 */

public	AbstractDataProvider() {
		super();
		appendDataOnFetchNext = true;
		skippedRows = 0;
		sortCriteria = "";
		sortColumns = new Vector();
		filterCriteria = "";
		filterState = false;
		saveOnlyFilteredData = false;
		rowSeparator = "\n";
		columnSeparator = "," ;
		textQualifier = "";
		firstRowAsColumnNames = true;
		columnsDelimited = true;
		columnsWidth = "";
		rootTag = "Root";
		rowTag = "Row";
		columnTag = "Column";
		// -1 means no current row; otherwise this is a view position.
		currentIndex = -1;
		dataTable = new Table();
		clientTable = new Table();
		columnNames = new Vector();
		changes = new PropertyChangeSupport(this);
		computedField = new ComputableField();
		listenerVector = new Vector();
		modifiedCount = 0;
		filteredCount = 0;
		deletedCount = 0;
		findIndex = new Vector();
		// Each instance has its own validator; exports consult it once 200 rows have been written.
		licenseChecker = new LicenseValidator("AbstractDataProvider");
		m_licenseKey = null;
		licenseChecker.setActivationCode("2cBIQKNIWdKAHPJMHVcTBDVXWGJbMKUCSVTbPLNb@FDXFVYWeSEGUWD:");
	}

//----------------------------------------------------------------------------

/**
 * Add a PropertyChangeListener to the listener list.<br>
 * The listener is registered for all properties.<br>
 * @param listener The PropertyChangeListener to be added.
 */

public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {

	// Null listeners are ignored. The support object is recreated if missing, since the field is
	// transient.
	if(listener == null)
		return;
	if(changes == null)	
		changes = new PropertyChangeSupport(this);
	changes.addPropertyChangeListener(listener);
}

//----------------------------------------------------------------------------

	public void addDataListener(DataListener listener) {

		// Duplicates are not filtered, so a listener added twice is notified twice per event.
		if(listenerVector == null)
			listenerVector = new Vector();
		listenerVector.addElement(listener);
	}

//----------------------------------------------------------------------------

/**
 * Add inputed row to data at current index.<br>
 * @param rec vector containing the row to be added.
 */

	public void addRow(Vector rec) {

		// The old position is kept so the CHANGEDATA event reports the move from it to the appended
		// row.
		int index = currentIndex;

		currentIndex = appendData(rec);
		dataChanged(DataEvent.CHANGEDATA, index, currentIndex);
	}

//----------------------------------------------------------------------------

/**
 * <br> Append the inputed vector to the end of the data set and notify data listeners that data has been added.
 * @param rec The vector to be appended
 */

	public int appendData(Vector rec) {

		// The deep clone always gets row status "NEW", plus table status "F" while filtering is on
		// and "P" otherwise.
		Record record = (Record)makeVectorClone(rec, true);

		if(record.getTableStatus().equals("F"))
			filteredCount++;
		// The identity index is one more than the highest index in the client table, so it is
		// unique. getCBPosition later finds the record by this value.
		record.setIndex(nextIndex());
		clientTable.addRecord(record);
		// An appended row is always in the view, since while filtering it is marked "F". So the
		// last view position is the new row.
		int index = getData().size() - 1;
		dataChanged(DataEvent.INSERTDATA, -1, index); 
		return index;
	}

//----------------------------------------------------------------------------

	private boolean isModified(Vector oldRec, Vector newRec) {

		// Only the first columnNames.size() elements are compared. Both rows need at least that
		// many, or elementAt throws.
		for(int i = 0; i < columnNames.size(); i++) {
			if(!equals(oldRec.elementAt(i), newRec.elementAt(i)))
				return true;
		}
		return false;
	}

//----------------------------------------------------------------------------

/**
 * <br><br> Returns true if the two objects passed as parameters are equal.<br><br>
 * @param first The first object to be compared
 * @param second The second object to be compared
 */

	public static boolean equals(Object first, Object second) {

		// Plain equality, including both null, is tried first. After that a null on either side
		// means unequal.
		if(first == null ? second == null : second != null && first.equals(second)) {
			return true;
		}
		if(first == null || second == null) {
			return false;
		}
		// Numbers compare by double value, also against text. Integer 5 equals Double 5.0 and the
		// string "5.0", but not "abc", because a parse failure counts as unequal.
		if(first instanceof Number) {  
			if(!(second instanceof Number)) {
				try {
					double val = Double.parseDouble(second.toString());
					if(((Number)first).doubleValue() == val) {
						return true;
					} else {
						return false;
					}
				} catch(Exception e) {
					return false;
				}
			} else if(((Number)first).doubleValue() == ((Number)second).doubleValue()) {
				return true;
			}
		} else if(first instanceof Boolean) {
			if(second instanceof Boolean) {
				if(((Boolean)first).booleanValue() == ((Boolean)second).booleanValue()) {
					return true;
				}
			} else {
				boolean val = Boolean.valueOf(second.toString()).booleanValue();

				if(((Boolean)first).booleanValue() == val) {
					return true;
				}
			}
		} else if(first instanceof String && first.toString().equals(second.toString())) {
			return true;
		}
		return false;
	}

//----------------------------------------------------------------------------

	private void println(OutputStream os, int level, String line) throws IOException {

		for(int i = 0; i < level; i++)
			line = "\t" + line;
		// Encoded as UTF-8, the encoding that the XML declaration implies.
		os.write((line + "\n").getBytes("UTF-8"));
	}

//----------------------------------------------------------------------------

/**
 * Not implemented; always returns false.
 */

	public boolean rollbackModifications() {

		System.out.println("Not implemented");
		return false;
	}

//----------------------------------------------------------------------------

	public void rankData(int columnIndex, Vector range) {
	}

//----------------------------------------------------------------------------

/**
 * <br>Notify the data listeners that data has been changed.<br> 
 * @param type The event type
 * @param oldValues The old data.
 * @param newValues The new data.
 */

	protected void dataChanged(int type, Vector oldValues, Vector newValues) {

		Hashtable oldR = null;
		Hashtable newR = null;

		// Values are keyed by column name in position order. Hashtable rejects null values, so
		// null cells are left out of the map. A null
		// vector, as getDataAt returns for -1, leaves an empty map rather than null.
		try {
			oldR = new Hashtable();
			for(int i = 0; i < oldValues.size(); i++) {
				if(oldValues.elementAt(i) != null)
					oldR.put( (String)columnNames.elementAt(i), oldValues.elementAt(i));
			}
		} catch(Exception ignore) {
		}
		try {
			newR = new Hashtable();
			for(int i = 0; i < newValues.size(); i++) {
				if(newValues.elementAt(i) != null)
					newR.put( (String)columnNames.elementAt(i), newValues.elementAt(i));
			}
		} catch(Exception ignore) {
		}
		fireDataChanged(type, oldR, newR);
	}

//----------------------------------------------------------------------------

/**
 * <br>Notify the data listeners that the rows at the given indices have changed.<br>
 * @param type The event type
 * @param oldIndex The old row index
 * @param newIndex The new row index
 */

	protected void dataChanged(int type, int oldIndex, int newIndex) {

		dataChanged(type, getDataAt(oldIndex), getDataAt(newIndex));
	}

//----------------------------------------------------------------------------

/**
* Notify property change event listeners when a bound property is changed.
* @param property The programmatic property name.
* @param oldValue The old property value
* @param newValue The new property value
*/

	protected void firePropertyChange(String property, Object oldValue, Object newValue) {

		if(changes == null)
			changes = new PropertyChangeSupport(this);
		changes.firePropertyChange(property, oldValue, newValue);
	}

//----------------------------------------------------------------------------

	public void exportToXML(OutputStream stream, String rootTag, String rowTag, String columnTag, boolean writeColumnNames) throws IOException {

		if(columnNames == null || clientTable == null)
			return;

		// Null or blank tag arguments fall back to the instance tags, which the setters keep
		// non-blank.
		String root = (rootTag != null && rootTag.trim().length() != 0) ? rootTag.trim() : this.rootTag;
		String row = (rowTag != null && rowTag.trim().length() != 0) ? rowTag.trim() : this.rowTag;
		String column = (columnTag != null && columnTag.trim().length() != 0) ? columnTag.trim() : this.columnTag;

		Object element = null;
		Record rec = null;
		int tabLevel = 0 ;
		String rowStatus = null;
		String tableStatus = null;
		int exportRows = 0;

		println(stream, tabLevel, "<?xml version=\"1.0\"?>");

		println(stream, tabLevel, "<" + root + ">");
		tabLevel++;

		if(writeColumnNames) {
			println(stream, tabLevel, "<" + row + ">");
			tabLevel++;

			for(int i = 0; i < columnNames.size(); i++)
				println(stream, tabLevel, "<" +  column + ">" + (String)columnNames.elementAt(i) + "</" + column + ">");

			tabLevel--;
			println(stream, tabLevel, "</" + row + ">");
		}

		for(int i = 0; i < clientTable.getTotalRecords(); i++) {

			rec = (Record)clientTable.getRecordAt(i);
			tableStatus = rec.getTableStatus();
			rowStatus = rec.getRowStatus();

			// Three kinds of rows are left out. Rows still marked "NEW", as setData, appendData
			// and insertDataAt leave them until modified. Rows marked "D". And, with
			// saveOnlyFilteredData, rows not marked "F".
			if(rowStatus.equals("NEW") || tableStatus.equals("D") || (saveOnlyFilteredData && !tableStatus.equals("F")) )
				continue;

			// Without a valid license key, output stops once 200 rows have been written; skipped
			// rows do not count.
			if(exportRows == 200 && !licenseChecker.isKeyValid()) {
				System.out.println("You can not export more than 200 records, because");
				System.out.println("this is an evaluation copy of CydeVia TextDataProvider.");
				break;
			}
			exportRows++;
			println(stream, tabLevel, "<" + row + ">");
			tabLevel++;

			// Each record writes all its elements, whatever the number of column names.
			for(int j = 0; j < rec.size() ; j++) {

				element = rec.elementAt(j);
				if(element == null)
					element = "";

				// The tokenizer also returns "<" and "&" as tokens, so exactly these two are
				// escaped: "a<b&c" becomes "a&lt;b&amp;c".
				StringTokenizer tokenizer = new StringTokenizer(element.toString(), "<&", true);

				String value = "";
				while(tokenizer.hasMoreTokens()) {

					String token = tokenizer.nextToken();
					if(token.equalsIgnoreCase("<"))
						value += "&lt;";
					else if(token.equalsIgnoreCase("&"))
						value += "&amp;";
					else
						value += token;
				}
				println(stream, tabLevel, "<" + column + ">" + value +  "</" + column + ">");
			}
			tabLevel--;
			println(stream, tabLevel, "</" + row + ">");
		}

		tabLevel--;
		println(stream, tabLevel, "</" + root + ">");
	}

//----------------------------------------------------------------------------

/**
 * Export the rows into a database table.<br>
 * @param connection the database connection
 * @param tableName the table to be updated
 * @param colArray the names of columns to be updated
 */

	public void exportToSQL(Connection connection, String tableName, String[] colArray) throws SQLException {

		if(columnNames == null || clientTable == null)
			return;

		if(tableName == null) {
			System.out.println("Table name is required");
			return;
		}

		Object element = null;
		Record record = null;
		PreparedStatement stmt = null;
		String rowStatus = null;
		String tableStatus = null;
		String cols = null;
		String values = null;
		ResultSet rs = null;
		Hashtable colTypes = new Hashtable();
		Integer[] types = null;
		DatabaseMetaData dbmd = null;
		int exportRows = 0;
		int columns = 0;
		Vector colOrder = new Vector();

		dbmd = connection.getMetaData();

		// "_%" matches every column name of at least one character. Result column 4 is the column
		// name, stored in lowercase, and column 5 its java.sql.Types code.
		try {
		rs = dbmd.getColumns(null, null, tableName, "_%");
		while(rs.next()) {
			String colName = rs.getString(4).toLowerCase();
			colTypes.put(colName, new Integer(rs.getInt(5)));
			colOrder.addElement(colName);
			columns = columns + 1;
		}
		rs.close();		
		rs = null;

		// Without colArray every table column is used, in the table's column order.
		if(colArray == null) {
			colArray = new String[colOrder.size()];
			int i = 0;
			Enumeration e = colOrder.elements();
			while(e.hasMoreElements()) {
				colArray[i++] = (String)e.nextElement();
			}
		}

		// colArray[j] receives record element j, so callers must list columns in record order.
		// Null entries leave their element out. Names match the metadata case-insensitively; a
		// name not found leaves types[j] null and is bound with setString.
		types = new Integer[colArray.length];

		for(int i = 0; i < colArray.length; i++) {

			if(colArray[i] != null) {

				if(cols == null) {
					cols = "";
					values = "";
				} else {
					cols += ", ";
					values += ", ";
				}

				cols += colArray[i];
				values += "?";
				types[i] = (Integer)colTypes.get(colArray[i].toLowerCase());
			}
		}
		colTypes.clear();
		colTypes = null;

		stmt = connection.prepareStatement("insert into " + tableName + " (" + cols + ") values (" + values + ")");

		for(int i = 0; i < clientTable.getTotalRecords(); i++) {

			record = (Record)clientTable.getRecordAt(i);
			tableStatus = record.getTableStatus();
			rowStatus = record.getRowStatus();

			if(rowStatus.equals("NEW") || tableStatus.equals("D") || (saveOnlyFilteredData && !tableStatus.equals("F")) )
				continue;

			if(exportRows == 200 && !licenseChecker.isKeyValid()) {
				System.out.println("You can not export more than 200 records, because");
				System.out.println("this is an evaluation copy of CydeVia TextDataProvider.");
				break;
			}
			exportRows++;

			// param counts only bound columns, so placeholders stay consecutive when colArray has
			// null entries. Elements past colArray.length are ignored, and a null value is sent as
			// "".
			int param = 0;
			for(int j = 0; j < record.size() && j < colArray.length; j++) {

				if(colArray[j] == null)
					continue;

				element = record.elementAt(j);
				if(element == null)
					element = "";
				String text = element.toString();
				param++;
				if(types[j] == null)
					stmt.setString(param, text);
				else
					stmt.setObject(param, text, types[j].intValue());
			}
			stmt.executeUpdate();
			// Cleared so that a row with fewer elements does not reuse the previous row's values.
			stmt.clearParameters();
		}
		stmt.close();
		stmt = null;
		} finally {
			if(rs != null)
				rs.close();
			if(stmt != null)
				stmt.close();
		}
	}

//----------------------------------------------------------------------------

/**
 * <br>Export all rows into a database table.<br>
 * @param connection the database connection
 * @param tableName the table to be updated
 */

	public void exportToSQL(Connection connection, String tableName) throws SQLException {

		exportToSQL(connection, tableName, null);
	}

//----------------------------------------------------------------------------

public void exportToText(OutputStream stream) throws IOException {

	exportToText(stream, null, firstRowAsColumnNames, columnsDelimited, null, null, null);
}

//----------------------------------------------------------------------------

/**
 * Export to delimited text with the given column separator and text 
 * qualifier.<br>
 * @param stream the stream to output to
 * @param newRowSeparator the row separator to be used
 * @param fistRowAsColumnNames whether to output column headings
 * @param columnSeparator the column separator
 * @param textQualifier the text qualifier
 */

public void exportToText(OutputStream stream, String newRowSeparator, boolean fistRowAsColumnNames, String columnSeparator, String textQualifier) throws IOException {

	exportToText(stream, newRowSeparator, fistRowAsColumnNames, true, columnSeparator, textQualifier, null);
}

//----------------------------------------------------------------------------

/**
 * <br>The exportToText() method outputs the table as a fixed width 
 * text file.<br>
 * @param stream the stream to output to
 * @param newRowSeparator the row separator to be used
 * @param fistRowAsColumnNames whether to output column headings
 * @param columnsWidth comma separated column widths
 */

public void exportToText(OutputStream stream, String newRowSeparator, boolean fistRowAsColumnNames, String columnsWidth) throws IOException {

	exportToText(stream, newRowSeparator, fistRowAsColumnNames, false, null, null, columnsWidth);
}

//----------------------------------------------------------------------------

	public Vector getData() {

		Vector result = new Vector();
		String tableStatus = null;
		Record record = null;

		// The view skips rows marked "D" and, while filterState is on, rows not marked "F". All
		// public row positions refer to this view, and each call rebuilds it from clone()s of the
		// records.
		for(int i = 0; i < clientTable.getTotalRecords(); i++) {

			record = (Record)clientTable.getRecordAt(i);
			tableStatus = record.getTableStatus();
			if(tableStatus.equals("D"))
				continue;
			if(filterState) {
				if(tableStatus.equals("F"))
					result.addElement((record).clone());
				} else
					result.addElement((record).clone());
		}
		return result;
	}

//----------------------------------------------------------------------------

/**
* Fire dataChanged event for data listeners.
* @param eventType The event type changed, updated, deleted or inserted
* @param oldR The old row
* @param newR the new row
*/

public void fireDataChanged(int eventType, Hashtable oldR, Hashtable newR) {

		if(listenerVector == null)
			return;

		// Each listener gets its own DataEvent. Codes are 0 inserted, 1 deleted, 2 updated, 3
		// changed (used for position moves), 4 saved; any other code notifies nobody.
		for(int i = 0; i < listenerVector.size(); i++) {

			DataListener listener = (DataListener)listenerVector.elementAt(i);
			DataEvent event = new DataEvent(this, oldR, newR);

			if(eventType == 0) {
				listener.dataInserted(event);
			} else if(eventType == 1) {
				listener.dataDeleted(event);
			} else if(eventType == 2) {
				listener.dataUpdated(event);
			} else if(eventType == 3) {
				listener.dataChanged(event);
			} else if(eventType == 4) {
				listener.dataSaved(event);
			}
		}
	}

//----------------------------------------------------------------------------

/**
 * <br> Return the computable object. 
 */

	public Computable getComputable() {

		// The same evaluator that find and filterData reconfigure, so its data and expression
		// change with those calls.
		return (Computable)computedField;
	}

//----------------------------------------------------------------------------

/**
 * <br> Return the column names as an array. 
 */

	public String[] getColumnsArray() {

		String[] array = new String[columnNames.size()];
		for(int i = 0; i < columnNames.size(); i++)
			array[i] = (String)columnNames.elementAt(i);
		return array;
	}

//----------------------------------------------------------------------------

/**
 * Return the column index of the column name passed.
 * @param columnName The column name.
 */

	public int getColumnIndex(String columnName) {

		// Exact, case-sensitive match; -1 when absent.
		return columnNames.indexOf(columnName);
	}

//----------------------------------------------------------------------------

/**
 * <br> Return data at given row and column
 * @param row The row index
 * @param col The column index.
 */

	public Object getDataAt(int row, int col) {

		// row must be a valid view position; otherwise getDataAt(row) is null and this throws.
		return getDataAt(row).elementAt(col);
	}

//----------------------------------------------------------------------------

/**
 * <br>Remove all rows from data
 */

	public void removeAll() {

		// Removed from the end because each removal shifts later view positions down.
		for(int i = getDataCount() - 1; i >= 0; i--)
			removeAt(i);
	}

//----------------------------------------------------------------------------

/**
 * <br> Return the position in the client table of the record with the
 * given index, or -1 if there is none.<br>
 * @param index The record index
 */

	private int getCBPosition(int index) {
		// Maps a record's identity index to its current client-table position, which shifts after
		// sorts, inserts and physical removals. Returns -1 when no record carries that index.
		for(int i = 0; i < clientTable.getTotalRecords(); i++) {
			if(((Record)clientTable.getRecordAt(i)).getIndex() == index)
				return i;
		}
		return -1;
	}

	private int nextIndex() {
		int next = 0;
		for(int i = 0; i < clientTable.getTotalRecords(); i++) {
			int idx = ((Record)clientTable.getRecordAt(i)).getIndex();
			if(idx >= next)
				next = idx + 1;
		}
		return next;
	}

//----------------------------------------------------------------------------

/**
 * Insert the given data row at index. Return the index of the inserted row 
 * position if successful. If the index is not valid, append data instead and 
 * return the newly appended row index.<br>
 * @param rec the row to be inserted to the data set
 */

	public int insertDataAt(Vector rec, int index) {

		Record record = (Record)makeVectorClone(rec, true);

		// Only positions 0 to count-1 insert in place. Anything else, count itself included, goes
		// to appendData, which clones rec again.
		if((getDataCount() - 1 >= index) && index >= 0) {
			if(record.getTableStatus().equals("F"))
				filteredCount++;
			record.setIndex(nextIndex());
			clientTable.addRecordAt(getCBPosition(((Record)getData().elementAt(index)).getIndex()), record);
			dataChanged(DataEvent.INSERTDATA, -1, index);
		} else
			index = appendData(rec);

		return index;
	}

//----------------------------------------------------------------------------

public Vector firstRecord() {

		int oldindex = currentIndex;
		if(getDataCount() > 0)
			currentIndex = 0;
		else
			currentIndex = -1;

		if(currentIndex == -1)
			return null;

		currentIndex = 0;
		dataChanged(DataEvent.CHANGEDATA, oldindex, currentIndex);
		return getDataAt(currentIndex);
}

//----------------------------------------------------------------------------

/**
 * Moves to the previous record and returns it. If already at the first record
 * return the current record.<br>
 */

public Vector previousRecord() {

		int oldindex = currentIndex;
		if(currentIndex == -1)
			return null;
		// Stays on the first row; the event still fires with equal old and new positions.
		if(currentIndex != 0)
				currentIndex--;
		dataChanged(DataEvent.CHANGEDATA, oldindex, currentIndex);
		return getDataAt(currentIndex);
}

//----------------------------------------------------------------------------

/**
 * Moves to the next record and returns it. If already at the last record
 * return the current record.<br>
 */

public Vector nextRecord() {

		int oldindex = currentIndex;
		if(currentIndex == -1)
			return null;
		// Stays on the last row, still firing the event.
		if(currentIndex != (getDataCount() - 1))
				currentIndex++;
		dataChanged(DataEvent.CHANGEDATA, oldindex, currentIndex);
		return getDataAt(currentIndex);
}

//----------------------------------------------------------------------------

/**
 * Moves to the last record and returns it. If already at the last record
 * return the current record.<br>
 */

	public Vector lastRecord() {

		int oldindex = currentIndex;
		// On an empty view the position becomes -1 and no event fires.
		currentIndex = getDataCount() - 1;
		if(currentIndex == -1)
			return null;
		dataChanged(DataEvent.CHANGEDATA, oldindex, currentIndex);
		return getDataAt(currentIndex);
	}

//----------------------------------------------------------------------------

/**
 * Scroll to the given row index if it is valid and return the current row.
 * If controls are bound to the data set they will display the new row.<br>
 */

public Vector scrollToRow(int index) {

		int oldindex = currentIndex;
		// An out-of-range index keeps the current position but still fires the event and returns
		// the current row, null when there is none.
		if(index > -1 && index < getDataCount())
			currentIndex = index;
		dataChanged(DataEvent.CHANGEDATA, oldindex, currentIndex);
		return getDataAt(currentIndex);
}

//----------------------------------------------------------------------------

/**
 * Replace the row at the given position with the given vector<br>
  * @param rec the new row.
 */

public void modifyDataAt(Vector rec, int position) {

		// position is a view position; out-of-range positions are ignored without notice.
		if(getDataCount() > position && position >= 0) {

			// The row is taken from getData as a clone(), so the result is written back at the
			// end. It goes to the client-table position found through the record's own index, not
			// to the view position.
			Record oldRecord = (Record)getData().elementAt(position);
			Record newRecord = (Record)makeVectorClone(rec, true);
			String rowStatus = oldRecord.getRowStatus();
			String tableStatus = oldRecord.getTableStatus();
			int index = oldRecord.getIndex();

			// Status changes here: "NEW" becomes "NewM", and "NM" becomes "M" and is counted once
			// in modifiedCount. "M" and "NewM" stay as they are. No update event fires when every
			// column is equal under equals().
			if(isModified(oldRecord, newRecord)) {
				if(rowStatus.equals("NEW")) {
					rowStatus = "NewM";
				}
				if(rowStatus.equals("NM")) {
					rowStatus = "M";
					modifiedCount++;
				}
				dataChanged(DataEvent.UPDATEDATA, oldRecord, newRecord);
			}
			// The fresh clone carries "NEW" and a filter-based table status, so the old record's
			// identity index and both statuses are copied onto it.
			newRecord.setIndex(index);
			newRecord.setTableStatus(tableStatus);
			newRecord.setRowStatus(rowStatus);

			clientTable.modifyDataAt(newRecord, getCBPosition(index));
		}
	}

//----------------------------------------------------------------------------

/**
* Remove the data at current index.
* If controls are bound to the data set they will contain garbage.<br>
*/

public void deleteRow() {

		if(currentIndex == -1)
			return;

		int index = currentIndex;
		removeAt(currentIndex);
		// After deleting the last visible row the position steps back: with 3 rows and current 2
		// it becomes 1. Deleting the only row leaves -1.
		if(currentIndex == getDataCount()) {
			currentIndex--;
		}
		dataChanged(DataEvent.CHANGEDATA, index, currentIndex);
	}

//----------------------------------------------------------------------------

/**
* Remove the data at given index.<br>
* If controls are bound to the data set they will contain garbage.<br>
*/

public void removeAt(int index) {

	if(getDataCount() > index && index >= 0) {

		// The row comes from getData as a clone(), so the status change below reaches the table
		// only through the modifyDataAt write-back at the end.
		Record record = (Record)getDataAt(index);
		boolean filtered = record.getTableStatus().equals("F");
		record.setTableStatus("D");
		deletedCount++;

		// A removed row with status "M" stops counting as modified. One that had passed the filter
		// stops counting as filtered.
		if(record.getRowStatus().equals("M"))
			modifiedCount--;
		if(filtered)
			filteredCount--;

		// The delete event fires before the table is updated, so listeners still read the old row
		// values at this position.
		dataChanged(DataEvent.DELETEDATA, index, -1);
		// Rows whose row status is still "NEW" or "NewM" are dropped from the client table. Any
		// other row stays in it marked "D", which getData and all exports skip.
		if(record.getRowStatus().equals("NEW") || record.getRowStatus().equals("NewM"))
			clientTable.removeRecordAt(getCBPosition(record.getIndex()));
		else
			clientTable.modifyDataAt(record, getCBPosition(record.getIndex()));
	}
}

//----------------------------------------------------------------------------

/**
* Remove the data at the range passed in.<br>
*/

public void removeRange(int fromIndex, int toIndex) {

	if(toIndex < fromIndex)
		return;
	// toIndex is exclusive. Removing from the top down keeps lower view positions valid as the
	// view shrinks: removeRange(1, 3) removes 2, then 1.
	for(int i = toIndex - 1; i >= fromIndex; i--)
		removeAt(i);
}

//----------------------------------------------------------------------------

/**
 * Find the rows matching the search expression in the table. 
 * Return the index of the first found row
 * @param search The search expression.
 */

public int find(String search) {

		return find(search, 0, clientTable.getTotalRecords() - 1);
	}

//----------------------------------------------------------------------------

/**
 * Find the rows matching the search expression in the table. 
 * Return the index of the first found row.<br>
 * This method finds records in the given range of data set.
 * @param search The search expression.
 * @param from starting row index.
 * @param to ending row index.
 */

	public int find(String search, int from, int to) {

		// from and to are inclusive client-table positions, counting rows marked "D" or hidden by
		// the filter; the returned positions are of the same kind.
		if(from < 0 || to >= clientTable.getTotalRecords() || from > to)
			return -1;

		if(clientTable.getTotalRecords() == 0)
			return -1;
		// Each find replaces any pending results. An expression that fails verification leaves
		// none, so findNext also returns -1.
		findIndex = new Vector();
		// Vector.clone gives the evaluator a new list holding the same records. Row i is evaluated
		// by its position in that list.
		computedField.setData((Vector)clientTable.getRecordVector().clone());
		computedField.setColumnNames((Vector)columnNames.clone());
		computedField.setExpression(search);

		if(!computedField.verifyExp()) {
			System.out.println("Search Record not found");
			findIndex = null;
			return -1;
		}
		Object result = null;

		for(int i = from; i <= to; i++) {
			computedField.setCurrentIndex(i);
			result = computedField.executeExp();
			if(result instanceof Boolean && ((Boolean)result).booleanValue())
				findIndex.addElement(new Integer(i));
		}
		// Hands back the first match and removes it from the queue.
		return findNext();
	}

//----------------------------------------------------------------------------

/**
 * This method is used to traverse the search results.
 * It is called after calling the find method.
 */

	public int findNext() {

		// Results come out in ascending order. Once they run out, or before any find, this returns
		// -1.
		if(findIndex == null || findIndex.size() == 0)
			return -1;

		int index = ((Integer)findIndex.elementAt(0)).intValue();

		findIndex.removeElementAt(0);
		return index;
	}

//----------------------------------------------------------------------------

public Vector getDataAt(int index) {

		// Positions outside the view, -1 included, give null.
		if(index < 0 || index >= getDataCount())
		return null;
		return (Vector)getData().elementAt(index);

	}

//----------------------------------------------------------------------------

public void setData(Vector rowsArray) {

	Record record;
	// The deep clone turns the outer list and every row into Records with row status "NEW", so
	// these rows stay out of exports until modified. Each row's identity index is its position.
	Vector rec = makeVectorClone(rowsArray, true);

	clientTable = null;
	clientTable = new Table();

	for(int i = 0; i < rec.size(); i++) {
			record = (Record)rec.elementAt(i);
			record.setIndex(i);
			clientTable.addRecord(record);
		}
	}

//----------------------------------------------------------------------------

public void setDataArray(Vector[] rowsArray) {

	Vector rows = new Vector();

	for(int i = 0; i < rowsArray.length; i++)
		rows.addElement(rowsArray[i]);
	setData(rows);
}

//----------------------------------------------------------------------------

/**
* Return the number of columns in the data set.
*/

public int getColumnCount() {

		return columnNames.size();
	}

//----------------------------------------------------------------------------

/**
* Return the number of rows in the data set.
*/

public int getDataCount() {

		// Counts the view, so deleted and filtered-out rows are excluded.
		return getData().size();
	}

//----------------------------------------------------------------------------

public Vector getColumnNames() {

		// A new Vector holding the same name strings.
		return makeVectorClone(columnNames);
	}

//----------------------------------------------------------------------------

/**
* Column types are not supported; always returns -1.
*/

	public int getColumnType(int index) {

		return -1;
	}

//----------------------------------------------------------------------------

/**
 * Modify the data set sorting.<br>
 * @param columnIndices the zero based column array
 */

	public void sortData(int[] columnIndices) {

		// Sorting neither moves the current position nor fires an event.
		if(clientTable.getTotalRecords() == 0)
			return;
		Sort.sort(clientTable.getRecordVector(), columnIndices);
	}

//----------------------------------------------------------------------------

/**
 * Sorts the data set on the column with the provided column index in descending or ascending order according to the second parameter.<br>
 * @param columnIndices the zero based column array
 * @param descending sort criteria
 */

	public void sortData(int[] columnIndices, boolean[] descending) {

		if(clientTable.getTotalRecords() == 0)
			return;
		Sort.sort(clientTable.getRecordVector(), columnIndices, descending);
	}

//----------------------------------------------------------------------------

/**
 * Sorts the data set on the column with the
 * provided column index within the data rows specified.<br>
 * @param columnIndices the zero based column array
 * @param from starting row index
 * @param to ending row index
 */

	public void sortData(int[] columnIndices, int from, int to) {

		if(clientTable.getTotalRecords() == 0)
			return;
		Sort.sort(clientTable.getRecordVector(), columnIndices, from, to);
	}

//----------------------------------------------------------------------------

/**
 * Sorts the data set on the column with the
 * provided column index in descending or ascending order according to the 
 * second parameter within the data rows specified.<br>
 * @param columnIndices the zero based column array
 * @param descending sort criteria
 * @param from starting row index
 * @param to ending row index
 */

public void sortData(int[] columnIndices, boolean[] descending, int from, int to) {

		if(clientTable.getTotalRecords() == 0)
			return;
		Sort.sort(clientTable.getRecordVector(), columnIndices, descending, from, to);
	}

//----------------------------------------------------------------------------

public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {

	if(listener == null) return;
	if(changes == null)
			changes = new PropertyChangeSupport(this);
		changes.removePropertyChangeListener(listener);
	}

//----------------------------------------------------------------------------

public void removeDataListener(DataListener listener) {

		// Removes only the first equal registration.
		listenerVector.removeElement(listener);
	}

//----------------------------------------------------------------------------

/**
 * Modify the data set sorting for the column names specified.<br>
 * @param columnNames the column names
 */

	public void sortData(String[] columnNames) {

		// Names not among the columns map to -1 before reaching Sort.
		int[] columnIndices = new int[columnNames.length] ;

		for(int i = 0; i < columnNames.length; i++)
			columnIndices[i] = getColumnIndex(columnNames[i]);
		sortData(columnIndices);
	}

//----------------------------------------------------------------------------

/**
 * Sorts the data set on the column with the provided column name in descending or ascending order according to the second parameter.<br>
 * @param columnNames the column name array
 * @param descending sort criteria
 */

public void sortData(String[] columnNames, boolean[] descending) {

		int[] columnIndices = new int[columnNames.length] ;
		for(int i = 0; i < columnNames.length; i++)
			columnIndices[i] = getColumnIndex(columnNames[i]);
		sortData(columnIndices, descending);
	}

//----------------------------------------------------------------------------

/**
 * Sorts the data set on the column with the provided
 * column name within the data rows specified.<br>
 * @param columnNames the column name array
 * @param from starting row index
 * @param to ending row index
 */

public void sortData(String[] columnNames, int from, int to) {

		int[] columnIndices = new int[columnNames.length] ;
		for(int i = 0; i < columnNames.length; i++)
			columnIndices[i] = getColumnIndex(columnNames[i]);
		sortData(columnIndices, from, to);
}

//----------------------------------------------------------------------------

/**
 * Sorts the data set on the column with the provided column
 * name in descending or ascending order according to the 
 * second parameter within the data rows specified.<br>
 * @param columnNames the column name array
 * @param descending sort criteria
 * @param from starting row index
 * @param to ending row index
 */

public void sortData(String[] columnNames, boolean[] descending, int from, int to) {

		int[] columnIndices = new int[columnNames.length] ;
		for(int i = 0; i < columnNames.length; i++)
			columnIndices[i] = getColumnIndex(columnNames[i]);
		sortData(columnIndices, descending, from, to);
	}

//----------------------------------------------------------------------------

private Vector makeVectorClone(Vector data) {

		return makeVectorClone(data, false);
}

//----------------------------------------------------------------------------

private Vector makeVectorClone(Vector data, boolean deep) {

		// Records, or any Vector when deep, become Records marked "NEW" with table status "F"
		// while filtering and "P" otherwise; other input gives a plain Vector. Nested Vectors are
		// cloned with the same depth, other elements are shared, and null gives null.
		Object element = null;
		Vector result = null;

		if(data != null) {
			if(data instanceof Record)
				result = new Record();
			else if(deep)
				result = new Record();
			else
				result = new Vector();

			if(result instanceof Record) {
				((Record)result).setRowStatus("NEW");
				if(filterState)
					((Record)result).setTableStatus("F");
				else
					((Record)result).setTableStatus("P");
			}
			for(int i = 0; i < data.size(); i++) {
				element = data.elementAt(i);
				if(element instanceof Vector) {
					element = makeVectorClone((Vector)element, deep);
				}
				result.addElement(element);
			}
		}
		return result;
}

//----------------------------------------------------------------------------

/**
 * Not supported; does nothing.
 */

	public void setDataProvider(DataProvider data) {
	}

//----------------------------------------------------------------------------

/**
 * Refills the table from the data provider.
 * The current table content is always lost.<br>
 * This method is used to reset the table after you have made changes directly in the data provider.
 */

public void refreshData() {

		// Rebuilds the client table from dataTable, keeping each record's identity index and both
		// statuses, and resets the counters and pending find results.
		clientTable = null;
		clientTable = new Table();
		modifiedCount = 0;
		filteredCount = 0;
		deletedCount = 0;
		findIndex = new Vector();

		Record copyRec = null;
		Record rec = null;

		for(int i = 0; i < dataTable.getTotalRecords(); i++) {

			rec = null;
			copyRec = (Record)dataTable.getRecordAt(i);

			if(copyRec != null) {
				rec = (Record)makeVectorClone((Vector)copyRec, true);
				rec.setIndex(copyRec.getIndex());
				rec.setTableStatus(copyRec.getTableStatus());
				rec.setRowStatus(copyRec.getRowStatus());
			}
			clientTable.addRecord(rec);
		}

		// The stored sort and filter are reapplied before the current position moves to the first
		// visible row. The CHANGEDATA event at the end is the only notification.
		sortData(sortColumns);
		filterData(filterCriteria);

		int index = currentIndex;

		if(getDataCount() > 0)
			currentIndex = 0;
		else
			currentIndex = -1;
		dataChanged(DataEvent.CHANGEDATA, index, currentIndex);
	}

//----------------------------------------------------------------------------

/**
 *  Set the fetch size; negative values are treated as zero.
 *  @param fetchSize the fetch size
 */

public void setFetchSize(int fetchSize) {

		// Negative sizes clamp to 0, and the event reports the clamped value.
		if(fetchSize < 0)
			fetchSize = 0;
		int oldfetchSize = getFetchSize();
		this.fetchSize = fetchSize;
		firePropertyChange("FetchSize", new Integer(oldfetchSize), new Integer(fetchSize));
	}

//----------------------------------------------------------------------------

	public int getCurrentIndex() {

		return currentIndex;
	}

//----------------------------------------------------------------------------

/**
 * Not implemented; always returns false.<br>
 */

	public boolean saveModifications() {

		System.out.println("Not implemented");
		return false;
	}

//----------------------------------------------------------------------------

/**
 * Return the current record of the data provider.
 */

public Vector getCurrentRecord() {

		return getDataAt(currentIndex);
	}

//----------------------------------------------------------------------------

	public void setSkippedRows(int skippedRows) {

		// Same clamping as setFetchSize.
		if(skippedRows < 0)
			skippedRows = 0;
		int oldrows = getSkippedRows();
		this.skippedRows = skippedRows;
		firePropertyChange("SkippedRows", new Integer(oldrows), new Integer(skippedRows));
	}

//----------------------------------------------------------------------------

	public DataProvider getDataProvider() {

		return (DataProvider)this;
	}

//----------------------------------------------------------------------------

public void filterData(String filter) {

		// An empty table is left as is, and filteredCount keeps its old value. Deleted rows keep
		// "D". Every other row becomes "F" when the expression yields Boolean true, and "P" for
		// false, null or any non-Boolean result. No events fire.
		if(this.clientTable.getTotalRecords() == 0)
			return;

		computedField.setData((Vector)this.clientTable.getRecordVector().clone());
		computedField.setColumnNames((Vector)this.columnNames.clone());
		computedField.setExpression(filter);

		if(!computedField.verifyExp()) {
			System.out.println("Expression is not valid");
			return;
		}
		filteredCount = 0;
		Object result = null;
		Record record = null;
		for(int i = 0; i < this.clientTable.getTotalRecords(); i++) {

			record = (Record)this.clientTable.getRecordAt(i);
			if(record.getTableStatus().equals("D"))
				continue;

			computedField.setCurrentIndex(i);
			result = computedField.executeExp();
			if(result instanceof Boolean && ((Boolean)result).booleanValue()) {
				record.setTableStatus("F");
				filteredCount++;
			} else
				record.setTableStatus("P");
		}
	}

//----------------------------------------------------------------------------

/**
 * Output the records as text.
 * @param stream the stream to output to
 * @param newRowSeparator the row separator to be used ("\n" ...)
 * @param fistRowAsColumnNames whether to output column headings
 * @param quoted whether columns are separated and qualified, otherwise they have fixed widths
 * @param newColumnSeparator the column separator, if quoted
 * @param newTextQualifier the text qualifier, if quoted
 * @param newColumnsWidth comma separated sizes, if not quoted
 */

public void exportToText(OutputStream stream, String newRowSeparator, boolean fistRowAsColumnNames, boolean quoted, String newColumnSeparator, String newTextQualifier, String newColumnsWidth) throws IOException {

	int[] widthArray = null;

	// Null arguments fall back to the instance settings; empty strings are used as given.
	if(newRowSeparator == null)
			newRowSeparator = this.rowSeparator;
	if(newColumnSeparator == null)
			newColumnSeparator = this.columnSeparator;
	if(newTextQualifier == null)
			newTextQualifier = this.textQualifier;
	if(newColumnsWidth == null)
			newColumnsWidth = this.columnsWidth;

	Object element = null;
	Record rec = null;
	String tableStatus = null;
	String rowStatus = null;
	String buf = "";
	String value = "";
	int exportRows = 0;
	int columns = columnNames.size();
	int totalRecords = clientTable.getTotalRecords();

	// Widths are parsed even for quoted output. In fixed-width mode only as many columns as there
	// are widths are written.
	widthArray = parseInt(newColumnsWidth);

	if(fistRowAsColumnNames) {
		if(quoted) {
			for(int i = 0; i < columns; i++) {
				if(i != 0)
					value += newColumnSeparator;
				value += newTextQualifier + (String)columnNames.elementAt(i) + newTextQualifier;
			}
		} else {
			// Each name is padded with spaces or cut to its width: widths "3,5" turn "Identifier"
			// and "Qty" into "IdeQty  ". A width of 0 drops the text.
			for(int i = 0; i < columns && i < widthArray.length; i++) {
				buf = (String)columnNames.elementAt(i);
				if(buf.length() < widthArray[i]) {
					int buflen = buf.length();
					for(int k = buflen; k < widthArray[i]; k++)
						buf += " ";
				} else if(buf.length() > widthArray[i]) buf = buf.substring(0, widthArray[i]);
				value += buf;
			}
		}
		stream.write((value + newRowSeparator).getBytes());
	}

	for(int i = 0; i < totalRecords; i++) {

		rec = (Record)clientTable.getRecordAt(i);
		tableStatus = rec.getTableStatus();
		rowStatus = rec.getRowStatus();

		// Same row rules as exportToXML: rows still "NEW", rows marked "D" and, with
		// saveOnlyFilteredData, rows not marked "F" are left out.
		if(rowStatus.equals("NEW") || tableStatus.equals("D") || (saveOnlyFilteredData && !tableStatus.equals("F")) )
			continue;

		// Same 200-row limit as exportToXML.
		if(exportRows == 200 && !licenseChecker.isKeyValid()) {
			System.out.println("You can not save more than 200 records, because");
			System.out.println("this is an evaluation copy of CydeVia TextDataProvider.");
			break;
		}
		exportRows++;
		value = "";

		if(quoted) {
			// Quoted rows read columnNames.size() elements, so every record needs at least that
			// many.
			for(int j = 0; j < columns; j++) {

				element = rec.elementAt(j);
				if(element == null)
					element = "";

				buf = element.toString();
				if(j != 0)
					value += newColumnSeparator;
				// Values go between qualifiers as they are: with "," and "\"" a row reads "a","b",
				// and text containing either is not altered.
				value += newTextQualifier + buf + newTextQualifier;
			}
		} else {
			for(int j = 0; j < columns && j < widthArray.length; j++) {

				element = rec.elementAt(j);
				if(element == null)
					element = "";

				buf = element.toString();
				if(buf.length() < widthArray[j]) {
					int buflen = buf.length();
					for(int k = buflen; k < widthArray[j]; k++)
						buf = buf + " ";
				} else if(buf.length() > widthArray[j]) buf = buf.substring(0, widthArray[j]);
				value += buf;
			}
		}
		stream.write((value + newRowSeparator).getBytes());
	}
}

//----------------------------------------------------------------------------

/**
 * Export the rows into a database table.
 * @param jdbcUrl the JDBC connection string of the database
 * @param jdbcDriver the JDBC driver class name
 * @param userName the user name used to login to the database
 * @param password the password of the user used to login to the database
 * @param table the database table
 */

public void exportToSQL(String jdbcUrl, String jdbcDriver, String userName, String password, String table) throws ClassNotFoundException, SQLException {

	exportToSQL(jdbcUrl, jdbcDriver, userName, password, table, null);
}

//----------------------------------------------------------------------------

/**
 * Export the rows into the given columns of a database table.
 * @param jdbcUrl the JDBC connection string of the database
 * @param jdbcDriver the JDBC driver class name
 * @param userName the user name used to login to the database
 * @param password the password of the user used to login to the database
 * @param table the database table
 * @param colArray the names of columns to be updated
 */

public void exportToSQL(String jdbcUrl, String jdbcDriver, String userName, String password, String table, String[] colArray) throws ClassNotFoundException, SQLException {

	// Loading the driver class lets it register with DriverManager before the connection is
	// requested.
	Class.forName(jdbcDriver);
	Connection connection = DriverManager.getConnection(jdbcUrl, userName, password);
	try {
		exportToSQL(connection, table, colArray);
	} finally {
		connection.close();
	}
}

//----------------------------------------------------------------------------

/**
 * Export the record in an XML file.
 * @param stream the stream to output to
 */

public void exportToXML(OutputStream stream) throws IOException {

	exportToXML(stream, null, null, null, firstRowAsColumnNames);
}

//----------------------------------------------------------------------------

public void writeExternal(ObjectOutput output) throws IOException {

	// readExternal reads these fields back in exactly this order; a change here must be mirrored
	// there.
	output.writeInt(getFetchSize());
	output.writeBoolean(isAppendDataOnFetchNext());
	output.writeInt(getSkippedRows());
	output.writeUTF(getSortCriteria());
	output.writeUTF(getFilterCriteria());
	output.writeBoolean(isFilterState());
	output.writeBoolean(isSaveOnlyFilteredData());
	output.writeUTF(getRowSeparator());
	output.writeUTF(getColumnSeparator());
	output.writeUTF(getTextQualifier());
	output.writeBoolean(isFirstRowAsColumnNames());
	output.writeBoolean(isColumnsDelimited());
	output.writeUTF(getColumnsWidth());
	output.writeUTF(getRootTag());
	output.writeUTF(getRowTag());
	output.writeUTF(getColumnTag());
	// The key is wrapped in an array and written with writeObject because writeUTF cannot write
	// null, and the key stays null until set.
	output.writeObject(new String[] {getLicenseKey()});
}

//----------------------------------------------------------------------------

/**
 * Extracts the integer values from the comma separated list of integers passed in as an array of integers.
 * @param array comma delimited array
 */

	public static int[] parseInt(String array) {

	Vector list = new Vector();
	String buf = "";
	char comma = ',';
	char ch;

	// Splits on commas, trims each piece, and counts a piece that does not parse, empty included,
	// as 0: "10, 5,,x" gives {10, 5, 0, 0}. A trailing empty piece is dropped, so "3,4," gives {3,
	// 4} and "" gives an empty array.
	for(int i = 0; i < array.length(); i++) {
			ch = array.charAt(i);
			if(ch == comma) {
				int res;
				try {
					res = Integer.parseInt(buf.trim());
				} catch(Exception e) {
					res = 0;
				}
				list.addElement(new Integer(res));
				buf = "";
			} else
				buf = buf + ch;
		}
		if(buf.trim().length() > 0) {
			int res;
			try {
				res = Integer.parseInt(buf.trim());
			} catch(Exception e) {
				res = 0;
			}
			list.addElement(new Integer(res));
		}
		int[] result = new int[list.size()];
		for(int i = 0; i < result.length; i++)
			result[i] = ((Integer)list.elementAt(i)).intValue();
		return result;
	}

//----------------------------------------------------------------------------

public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {

	// Values pass through the setters. So events fire, negative counts clamp to 0, blank tags and
	// separators are ignored, and changed sort and filter criteria are applied to the table at
	// once. Tables, listeners and counters come from the public no-argument constructor that
	// Externalizable requires.
	setFetchSize(input.readInt());
	setAppendDataOnFetchNext(input.readBoolean());
	setSkippedRows(input.readInt());
	setSortCriteria(input.readUTF());
	setFilterCriteria(input.readUTF());
	// Read after setFilterCriteria, so the stored flag overrides the one that setter derives from
	// the criteria text.
	setFilterState(input.readBoolean());
	setSaveOnlyFilteredData(input.readBoolean());
	setRowSeparator(input.readUTF());
	setColumnSeparator(input.readUTF());
	setTextQualifier(input.readUTF());
	setFirstRowAsColumnNames(input.readBoolean());
	setColumnsDelimited(input.readBoolean());
	setColumnsWidth(input.readUTF());
	setRootTag(input.readUTF());
	setRowTag(input.readUTF());
	setColumnTag(input.readUTF());
	setLicenseKey(((String[])input.readObject())[0]);
}

//----------------------------------------------------------------------------

/**
 * Associate a new license key to the data provider.
 * @param licenseKey the new license key.
 */

public void setLicenseKey(String licenseKey) {

	String oldKey = m_licenseKey;
	m_licenseKey = licenseKey;
	// The validator receives the key before the event fires.
	licenseChecker.setLicenseKey(licenseKey);
	firePropertyChange("LicenseKey", oldKey, licenseKey);
}

//----------------------------------------------------------------------------

/**
* Return true if data should be appended when fetching the next set of data. Otherwise current data is replaced.
*/

public boolean isAppendDataOnFetchNext() {
	return appendDataOnFetchNext;
}

//----------------------------------------------------------------------------

/**
 * @param saveOnlyFilteredData whether only filtered rows are exported
 */

public void setSaveOnlyFilteredData(boolean saveOnlyFilteredData) {
	boolean oldfiltered = isSaveOnlyFilteredData();
	this.saveOnlyFilteredData = saveOnlyFilteredData;
	firePropertyChange("SaveOnlyFilteredData", new Boolean(oldfiltered), new Boolean(saveOnlyFilteredData));
}

//----------------------------------------------------------------------------

/**
 * @param state the filter state
 */

public void setFilterState(boolean state) {
	boolean oldfilter = isFilterState();
	filterState = state;
	firePropertyChange("FilterState", new Boolean(oldfilter), new Boolean(state));
}

//----------------------------------------------------------------------------

/**
 * @param filter the filter criteria
 */

public	void	setFilterCriteria(String filter) {
		String oldfilter = getFilterCriteria();
		boolean changed;

		// The filter is re-run only when the text changes, and it runs before filterCriteria and
		// filterState are updated. filterState then follows whether the new text is blank.
		if(oldfilter == null ? filter == null : filter != null && oldfilter.equals(filter))
			changed = false;
		else
			changed = true;
		if(changed) {
		filterData(filter);
		}
		filterCriteria = filter;

		if(filterCriteria == null || filterCriteria.trim().length() <= 0)
			setFilterState(false);
		else
			setFilterState(true);
		firePropertyChange("FilterCriteria", oldfilter, filter);
	}

//----------------------------------------------------------------------------

/**
 * @param criteria the sort criteria
 */

public void setSortCriteria(String criteria) {
		String oldCriteria = getSortCriteria();
		boolean changed;

		if(oldCriteria == null ? criteria == null : criteria != null && oldCriteria.equals(criteria))
			changed = false;
		else
			changed = true;

		// Criteria format is "name[:flag],name...": "Name:false,Age" gives [[Name, false], [Age,
		// true]]. The flag goes through new Boolean(String), so only "true" in any case sets it,
		// and it is passed on as the ascending flag. Names are not trimmed, so "Name, Age" looks
		// up " Age", which maps to -1. An empty string clears the sort columns and keeps the
		// current order.
		if(changed) {
			sortColumns = new Vector();
			if(criteria.length() > 0) {
				StringTokenizer tokenizer = new StringTokenizer(criteria, ",", false);
				while(tokenizer.hasMoreTokens()) {
					Vector sortColumn = new Vector();
					String sortCri = null;
					Boolean ascending = null;
					String buf = tokenizer.nextToken();
					int index = buf.indexOf(":");
					if(index != -1) {
						sortCri = buf.substring(0, index);
						ascending = new Boolean(buf.substring(index + 1));
					} else {
						sortCri = buf;
						ascending = new Boolean(true);
					}
					sortColumn.addElement(sortCri);
					sortColumn.addElement(ascending);
					sortColumns.addElement(sortColumn);
				}
			}
			sortData(sortColumns);
		}
		this.sortCriteria = criteria;
		firePropertyChange("SortCriteria", oldCriteria, criteria);
	}

//----------------------------------------------------------------------------

/**
 * @param sortColumns the sort columns. Every column has two values: 
 * the first value is the column name and the second value is a Boolean 
 * giving the sort order.
 */

public void sortData(Vector sortColumns) {

		// Each entry is a two-element Vector: column name, then a Boolean passed as the ascending
		// flag.
		if(sortColumns.size() == 0)
			return;

		String columnNames[] = new String[sortColumns.size()];
		boolean ascending[] = new boolean[sortColumns.size()];

		for(int i = 0; i < sortColumns.size(); i++) {
			columnNames[i] = (String)((Vector)sortColumns.elementAt(i)).elementAt(0);
			ascending[i] = ((Boolean)((Vector)sortColumns.elementAt(i)).elementAt(1)).booleanValue();
		}
		sortData(columnNames, ascending);
	}

//----------------------------------------------------------------------------

/**
 * @param delimited enable/disable delimited columns
 */

	public void setColumnsDelimited(boolean delimited) {
	boolean oldDelimited = isColumnsDelimited();
	this.columnsDelimited = delimited;
	firePropertyChange("ColumnsDelimited", new Boolean(oldDelimited), new Boolean(delimited));
}

//----------------------------------------------------------------------------

/**
 * @param columnsAsFristRow enable/disable use of first line as column names
 */

public void setFirstRowAsColumnNames(boolean columnsAsFristRow) {
	boolean oldColumnsAsFirst = isFirstRowAsColumnNames();
	this.firstRowAsColumnNames = columnsAsFristRow;
	firePropertyChange("FirstRowAsColumnNames", new Boolean(oldColumnsAsFirst), new Boolean(columnsAsFristRow));
}

//----------------------------------------------------------------------------

/**
 * @param rowTag the new row tag.
 */

public void setRowTag(String rowTag) {
	// Null or blank tags are ignored; others are stored trimmed.
	if((rowTag == null || rowTag.trim().length() == 0) == false) {
		rowTag = rowTag.trim();
		String oldtag = getRowTag();
		this.rowTag = rowTag;
		firePropertyChange("RowTag", oldtag, rowTag);
	}
}

//----------------------------------------------------------------------------

/**
 * @param rootTag the new root tag.
 */

public void setRootTag(String rootTag) {
	if((rootTag == null || rootTag.trim().length() == 0) == false) {
		rootTag = rootTag.trim();
		String oldtag = getRootTag();
		this.rootTag = rootTag;
		firePropertyChange("RootTag", oldtag, rootTag);
	}
}

//----------------------------------------------------------------------------

/**
 * @param columnTag the new column tag.
 */

public void setColumnTag(String columnTag) {
	if((columnTag == null || columnTag.trim().length() == 0) == false) {
		columnTag = columnTag.trim();
		String oldtag = getColumnTag();
		this.columnTag = columnTag;
		firePropertyChange("ColumnTag", oldtag, columnTag);
	}
}

//----------------------------------------------------------------------------

/**
 * @param columnsWidth the new columns widths.
 */

public void setColumnsWidth(String columnsWidth) {
	// Null is ignored. An empty string gives no widths, so each fixed-width row is written as just
	// the row separator.
	if(columnsWidth == null)
		return;
	String columnsOldWidth = getColumnsWidth();
	this.columnsWidth = columnsWidth;
	firePropertyChange("ColumnsWidth", columnsOldWidth, columnsWidth);
}

//----------------------------------------------------------------------------

/**
 * @param textQualifier the new text qualifier.
 */

public void setTextQualifier(String textQualifier) {
	// Null is ignored, but an empty qualifier is accepted and writes values without qualifiers.
	if(textQualifier == null)
		return;
	String oldtextQualifier = getTextQualifier();
	this.textQualifier = textQualifier;
	firePropertyChange("TextQualifier", oldtextQualifier, textQualifier);
}

//----------------------------------------------------------------------------

/**
 * @param separator the new column separator.
 */

public void setColumnSeparator(String separator) {
	// Null or empty separators are ignored.
	if(separator == null || separator.length() == 0)
		return;
	String oldSeparator = getColumnSeparator();
	this.columnSeparator = separator;
	firePropertyChange("ColumnSeparator", oldSeparator, this.columnSeparator);
}

//----------------------------------------------------------------------------

/**
 * @param rowSeparator the new row separator.
 */

public void setRowSeparator(String rowSeparator) {
	if(rowSeparator == null || rowSeparator.length() == 0)
		return;
	String oldSep = getRowSeparator();
	this.rowSeparator = rowSeparator;
	firePropertyChange("RowSeparator", oldSep, this.rowSeparator);
}

//----------------------------------------------------------------------------

/**
* @param appendDataOnFetchNext enable/disable appending data when fetching next data.
*/

public void setAppendDataOnFetchNext(boolean appendDataOnFetchNext) {
	boolean old = isAppendDataOnFetchNext();
	this.appendDataOnFetchNext = appendDataOnFetchNext;
	firePropertyChange("AppendDataOnFetchNext", new Boolean(old), new Boolean(this.appendDataOnFetchNext));
}

//----------------------------------------------------------------------------

/**
 * Returns the filtered rows number.
 */

	public int getFilteredCount() {

		return filteredCount;
	}

//----------------------------------------------------------------------------

/**
 * Returns the modified rows number.
 */

public int getModifiedCount() {
	
		return modifiedCount;
	}

//----------------------------------------------------------------------------

/**
 * Returns the deleted rows number.
 */

public int getDeletedCount() {

		return deletedCount;
	}

//----------------------------------------------------------------------------

/**
 * Returns the skipped rows number.
 */

	public int getSkippedRows() {
	return skippedRows;
}

//----------------------------------------------------------------------------

/**
 * Return the column separator.
 */

public String getColumnSeparator() {
		return columnSeparator;
	}

//----------------------------------------------------------------------------

/**
 * Returns the text qualifier.
 */

public String getTextQualifier() {
	return textQualifier;
}

//----------------------------------------------------------------------------

/**
* Return the filter criteria.
*/

public String getFilterCriteria() {
	return filterCriteria;
}

//----------------------------------------------------------------------------

/**
 * Returns the fetch size.
 */

public int getFetchSize() {
	return fetchSize;
}

//----------------------------------------------------------------------------

/**
* Returns the row separator.
*/

	public String getRowSeparator() {
	return rowSeparator;
}

//----------------------------------------------------------------------------

/**
 * Returns the row tag.
 */

public String getRowTag() {
	return rowTag;
}

//----------------------------------------------------------------------------

/**
 * Returns the root tag.
 */

public String getRootTag() {
	return rootTag;
}

//----------------------------------------------------------------------------

/**
 * Returns the column tag.
 */

public String getColumnTag() {
	return columnTag;
}

//----------------------------------------------------------------------------

/**
 * Returns the columns width.
 */

	public String getColumnsWidth() {
	return columnsWidth;
}

//----------------------------------------------------------------------------

/**
 * Returns the sort criteria.
 */

	public String getSortCriteria() {
	return sortCriteria;
}

//----------------------------------------------------------------------------

/**
 * Returns the sort columns.
 */

public Vector getSortColumns() {
	// A new Vector sharing the same entry Vectors.
	return (Vector)sortColumns.clone();
}

//----------------------------------------------------------------------------

/**
 * Returns true if filter state is set false otherwise.
 */

	public boolean isFilterState() {
	return filterState;
}

//----------------------------------------------------------------------------

/**
 * Returns true if first row as column names is set false otherwise.
 */

public boolean isFirstRowAsColumnNames() {
	return firstRowAsColumnNames;
}

//----------------------------------------------------------------------------

/**
 * Returns true if columns delimited is set false otherwise.
 */

	public boolean isColumnsDelimited() {
	return columnsDelimited;
}

//----------------------------------------------------------------------------

/**
 * Returns true if columns save only filtered data set false otherwise.
 */

public boolean isSaveOnlyFilteredData() {
	return saveOnlyFilteredData;
}

//----------------------------------------------------------------------------

/**
 * Return the current license key.
 */

public String getLicenseKey() {
	return m_licenseKey;
}

}
