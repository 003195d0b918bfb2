/*
 * Loads rows from a JDBC database into the inherited tables and writes client edits back as
 * parameterized DELETE, UPDATE and INSERT statements. retrieve connects from the connection
 * properties when needed, then executeQuery swaps ":type.name" retrieval arguments for
 * placeholders, runs the query and builds one ColumnAttribs per result column. It then derives the
 * source tables, flags primary keys, picks a target table and copies rows in fetch-size batches
 * into dataTable; nextData continues from the same open result set. save and saveModifications
 * walk clientTable by status, compare each row with dataTable to build statements, then retrieve
 * again. writeExternal and readExternal persist the settings in one fixed order.
 */
package com.cydevia.data.dataprovider.sql;

import com.cydevia.data.dataprovider.AbstractDataProvider;
import com.cydevia.data.dataprovider.DataEvent;
import com.cydevia.data.dataprovider.Record;
import com.cydevia.data.dataprovider.Table;
import com.cydevia.data.editors.ConnectionProperties;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Connection, statement, result set and metadata fields are transient and rebuilt by open and
 * executeQuery; the string and int settings are what the externalization methods persist.
 */
public class SqlDataProvider extends AbstractDataProvider
{
    /**
     * These static Class fields are filled the first time getColumnClassName needs them, through
     * classForName, and are reused afterwards.
     */
    static Class bigDecimalClass;
    /**
     * Values for retrieval arguments, taken in the order the arguments appear in the SQL;
     * executeQuery empties it after substitution, so a later plain retrieve prompts for each value
     * again.
     */
    private transient String[] queryArgs;
    /**
     * Text passed to parseInt to get zero-based indexes into columnAttribs; when not empty,
     * executeQuery applies it again after each new query, replacing the default updateable flags.
     */
    private String updateableColumns;
    /**
     * Set by setConnectionProperties and cleared by open; retrieve opens a new connection whenever
     * it is set.
     */
    private boolean connPropChanged;
    /**
     * setDefaultUpdateableProperty sets this false when the result columns come from more than one
     * table.
     */
    private boolean allowUpdate;
    /**
     * whereClause modes: UNIQUE puts only unique-key columns in the WHERE of UPDATE and DELETE;
     * UNIQUE_AND_UPDATEABLE adds updateable columns; UNIQUE_AND_MODIFIED adds columns whose value
     * changed.
     */
    public static final int UNIQUE = 0;
    /**
     * Qualified names of the tables the result columns come from, without duplicates, in order of
     * first appearance.
     */
    private transient Vector tableNames;
    /**
     * True only while nextData runs executeQuery, so the query is not prepared again and reading
     * continues from the open result set.
     */
    private boolean fetchNext;
    static Class doubleClass;
    static Class floatClass;
    static Class timeClass;
    private transient Connection connection;
    static Class stringClass;
    /**
     * keyModification modes: USE_DELETE_THEN_INSERT writes a modified row as a DELETE followed by
     * an INSERT; USE_UPDATE writes it as one UPDATE.
     */
    public static final int USE_DELETE_THEN_INSERT = 3;
    /**
     * Whether resultSet is positioned on a row not yet copied; every call to next on the result
     * set refreshes it.
     */
    private boolean hasMoreRows;
    /**
     * Table names read from the FROM clause text; checkTableName searches them when the driver
     * gives no table for a column.
     */
    private transient Vector tablesFromSql = new Vector();
    private transient ResultSet resultSet;
    public static final int UNIQUE_AND_UPDATEABLE = 1;
    /**
     * Chooses which columns go into the WHERE of UPDATE and DELETE; defaults to
     * UNIQUE_AND_MODIFIED.
     */
    private int whereClause;
    static Class longClass;
    static Class timestampClass;
    /**
     * Created by setConnection, then replaced by the PreparedStatement of each new query.
     */
    private transient Statement statement;
    private transient ResultSet resultSetpk;
    /**
     * Table that INSERT, UPDATE and DELETE statements are written against.
     */
    private String updateableTable;
    static Class booleanClass;
    public static final int UNIQUE_AND_MODIFIED = 2;
    private transient DatabaseMetaData databaseMetaData;
    private ConnectionProperties connectionProperties;
    /**
     * TypeInfo entries read from the database's type list, refreshed before each new query; the
     * prefix, suffix and type lookups search it.
     */
    private transient Vector dataTypeInfo;
    public static final int USE_UPDATE = 4;
    /**
     * Chooses how rows with status "M" are written; defaults to USE_UPDATE.
     */
    private int keyModification;
    static Class integerClass;
    private String sqlString;
    private transient ResultSetMetaData resultsetMetaData;
    /**
     * One entry per result column in result order; the indexes in updateableColumns and
     * uniqueColumns, and the col arguments of the value helpers, point into it.
     */
    private transient Vector columnAttribs;
    private String uniqueColumns;

    /**
     * Connects only on the first call or after the connection properties change, then runs
     * sqlString as a new query, rebuilding the column data and dataTable.
     */
    public void retrieve()
    {
        if (connection == null || connPropChanged)
            open();
        executeQuery(sqlString);
    }

    /**
     * Searches dataTypeInfo for the first type name equal to type, ignoring case, and returns its
     * literal prefix; a missing name, a null prefix or any exception during the search all yield
     * "".
     */
    private String getPrefix(String type)
    {
        String prefix = "";
        try
        {
            int i = 0;
            do
            {
                if(i >= dataTypeInfo.size())
                    break;
                TypeInfo typeinfo = (TypeInfo)dataTypeInfo.elementAt(i);
                if(typeinfo.getTypeName().equalsIgnoreCase(type))
                {
                    prefix = typeinfo.getPrefix();
                    break;
                }
                i++;
            } while(true);
        }
        catch(Exception _ex)
        {
            prefix = null;
        }
        if(prefix == null)
            prefix = "";
        return prefix;
    }

    /**
     * Splits the name at its last dots, e.g. "a.b.c" gives catalog "a", schema "b", table "c" and
     * "a.b.c.d" gives catalog "a.b", schema "c", table "d"; a two-part name such as "b.c" leaves
     * both catalog and schema empty. Each key is returned as the full given name, a dot and the
     * key column, so it can be compared with ColumnAttribs names.
     */
    private Vector getPrimaryKeysForTable(String tableName)
    {
        String fullTableName = new String(tableName);
        Vector primaryKeys = new Vector();

        String catalog = "";
        String schema = "";

        String table = "";

        int i = tableName.lastIndexOf('.');
        if(i == -1)
        {
            table = tableName;
        }
        else
        {
            table = tableName.substring(i + 1);
            tableName = tableName.substring(0, i);
            int j = tableName.lastIndexOf('.');
            if(j != -1)
            {
                schema = tableName.substring(j + 1);
                catalog = tableName.substring(0, j);
            }
        }
        try
        {
            // An empty part becomes null, which JDBC treats as no filter on catalog or schema.
            if(catalog.equals(""))
                catalog = null;
            if(schema.equals(""))
                schema = null;
            ResultSet resultset = databaseMetaData.getPrimaryKeys(catalog, schema, table);
            while (resultset.next()) {
                // Column 4 of the primary key metadata is COLUMN_NAME.
                primaryKeys.addElement(fullTableName + "." + resultset.getString(4));
            }
            resultset.close();
        }
        catch(SQLException sqlexception)
        {
            // On a metadata error no keys are returned, so no column of this table gets the
            // primary key flag.
            primaryKeys = new Vector();
            System.out.println("Exception in Getting Primary Keys : " + sqlexception.getMessage());
        }
        return primaryKeys;
    }

    /**
     * Returns false without touching dataTable when the SQL is empty or no connection has created
     * a statement yet. With fetchNext false it prepares and runs the query and rebuilds all column
     * metadata; with fetchNext true it only copies the next batch from the open result set.
     */
    public synchronized boolean executeQuery(String sql)
    {
        if((sql == null || sql.equals("")) || statement == null)
        {
            return false;
        }
        else
        {
            try
            {
                // The base class settings are read once per call, so a change takes effect on the
                // next fetch.
                boolean appendData = isAppendDataOnFetchNext();
                int skipRows = getSkippedRows();
                int fetchSize = getFetchSize();
                if (!fetchNext)
                {
                    // Type info must be loaded before argument substitution, because getType maps
                    // each argument's type name through it.
                    configureTypeInfo();
                    Vector argValues = new Vector();
                    Vector argTypes = new Vector();
                    // A null result means the user cancelled an argument prompt; the query then
                    // does not run.
                    sql = setRetrivalArgs(sql, argValues, argTypes);
                    queryArgs = new String[0];
                    if (sql == null)
                        return false;
                    // Retrieval arguments are bound as parameters, each as the type its placeholder names
                    statement.close();
                    PreparedStatement preparedStatement = connection.prepareStatement(sql);
                    statement = preparedStatement;
                    for (int arg = 0; arg < argValues.size(); arg++)
                        preparedStatement.setObject(arg + 1, argValues.elementAt(arg), ((Integer) argTypes.elementAt(arg)).intValue());
                    resultSet = preparedStatement.executeQuery();
                    resultsetMetaData = resultSet.getMetaData();
                    // tablesFromSql must be set before getColumnsFromTable, since checkTableName
                    // reads it while columns are built.
                    tablesFromSql = null;
                    tablesFromSql = getTablesFromSql(sql);
                    columnAttribs = null;
                    columnAttribs = getColumnsFromTable(resultsetMetaData);
                    // getColumnsFromTable returns an empty list on a metadata error, so a count
                    // mismatch stops the query here without loading rows.
                    if (columnAttribs.size() != resultsetMetaData.getColumnCount())
                        return false;
                    columnNames = null;
                    columnNames = new Vector();
                    for (int col = 0; col < columnAttribs.size(); col++)
                        columnNames.addElement(((ColumnAttribs) columnAttribs.elementAt(col)).getName());
                    tableNames = null;
                    tableNames = getTablesFromResultset(columnAttribs);
                    // Primary keys are flagged before the defaults are set, because
                    // setDefaultUpdateableProperty copies the primary key flag into the unique key
                    // flag.
                    setPrimaryKeysForTables(tableNames);
                    setDefaultUpdateableProperty(tableNames);
                    // Explicit column settings are applied after the defaults so they replace
                    // them.
                    if (updateableColumns.length() > 0)
                        setUpdateableColumns(updateableColumns);
                    if (uniqueColumns.length() > 0)
                        setUniqueColumns(uniqueColumns);
                    // Each skipped row is consumed without being read, so copying starts at row
                    // skipRows + 1 of the result.
                    for (int row = 0; row < skipRows; row++)
                        resultSet.next();
                    // Priming hasMoreRows with the first row lets the loop below read the current
                    // row first and advance afterwards.
                    hasMoreRows = resultSet.next();
                }
                // A new query, or a continuation that does not append, starts an empty table;
                // appending keeps the earlier batches.
                if(!fetchNext || !appendData)
                    dataTable = new Table();
                // Indexes continue from the rows already held, e.g. after a first batch of 50 rows
                // the next batch gets indexes 50 to 99.
                int firstIndex = dataTable.getTotalRecords();
                int columnCount = columnNames.size();
                // A fetch size of 0 copies every remaining row in one call.
                for(int row = 0; (fetchSize == 0 || row < fetchSize) && hasMoreRows; row++)
                {
                    Record record = new Record();
                    for(int col = 1; col <= columnCount; col++)
                        record.addElement(resultSet.getObject(col));

                    record.setIndex(firstIndex + row);
                    // Rows fresh from the database get "NM", a status saveRecord does not write
                    // back; it acts only on "M", "NewM" and the "D" table status.
                    record.setRowStatus("NM");
                    dataTable.addRecord(record);
                    hasMoreRows = resultSet.next();
                }

                refreshData();
                return true;
            }
            catch(SQLException sqlexception)
            {
                // Errors during a continuation fetch are not printed, only reported by the false
                // result.
                if (!fetchNext)
                    System.out.println("Exception while Retrieving Data : " + sqlexception.getMessage());

                return false;
            }
        }
    }

    /**
     * Only stores the text and fires the property change; the query runs on the next retrieve.
     */
    public void setSqlString(String newSqlString)
    {
        String oldSqlString = sqlString;
        sqlString = newSqlString;
        firePropertyChange("SqlString", oldSqlString, sqlString);
    }

    /**
     * Loads the driver class by name and connects with the stored URL, user and password. The old
     * connection is closed only after the new one is obtained, so a failed attempt leaves the
     * current connection in place and returns false.
     */
    public boolean open()
    {
        try
        {
            Class.forName(connectionProperties.getDriver());
            Connection connection = DriverManager.getConnection(connectionProperties.getURL(), connectionProperties.getUser(), connectionProperties.getPassword());
            System.out.println("Successfully connected to database...");
            connPropChanged = false;
            // close still acts on the old connection here, since setConnection has not yet
            // replaced the field.
            if (this.connection != null)
                close();
            setConnection(connection);
            return true;
        }
        catch (Exception exception)
        {
            System.out.println("Exception in Connection : " + exception.getMessage());
            return false;
        }
    }

    public String getUpdateableColumns()
    {
        return updateableColumns;
    }

    /**
     * Rebuilds dataTypeInfo from the database's type list, using the JDBC columns TYPE_NAME (1),
     * DATA_TYPE (2), LITERAL_PREFIX (4) and LITERAL_SUFFIX (5). If reading fails midway, the
     * entries read so far stay in the list.
     */
    private void configureTypeInfo()
    {
        try
        {
            dataTypeInfo = null;
            dataTypeInfo = new Vector();
            ResultSet resultset = databaseMetaData.getTypeInfo();
            while (resultset.next())
            {
                String typeName = resultset.getString(1);
                dataTypeInfo.addElement(new TypeInfo(resultset.getInt(2), typeName, resultset.getString(4), resultset.getString(5)));
            }

            resultset.close();
            return;
        }
        catch(SQLException sqlexception)
        {
            System.out.println("Exception in Configuring Type Information : " + sqlexception.getMessage());
        }
    }

    /**
     * Passes the current string back through setSqlString, which fires the SqlString property
     * change; no query is run.
     */
    public void refreshQuery()
    {
        setSqlString(sqlString);
    }

    /**
     * Maps a type name from a retrieval argument to its JDBC type code, e.g. the "integer" of
     * ":integer.id" is looked up ignoring case and the first matching entry wins.
     */
    private int getType(String type)
    {
        // A type name that the database does not list is bound as text.
        for(int i = 0; i < dataTypeInfo.size(); i++)
            if(((TypeInfo)dataTypeInfo.elementAt(i)).getTypeName().equalsIgnoreCase(type))
                return ((TypeInfo)dataTypeInfo.elementAt(i)).getType();
        return Types.VARCHAR;
    }

    /**
     * Same lookup as getPrefix(String), returning the literal suffix; not found, null or an
     * exception all yield "".
     */
    private String getSuffix(String type)
    {
        String suffix = "";
        try
        {
            int i = 0;
            do
            {
                if(i >= dataTypeInfo.size())
                    break;
                TypeInfo typeinfo = (TypeInfo)dataTypeInfo.elementAt(i);
                if(typeinfo.getTypeName().equalsIgnoreCase(type))
                {
                    suffix = typeinfo.getSuffix();
                    break;
                }
                i++;
            } while(true);
        }
        catch(Exception _ex)
        {
            suffix = null;
        }
        if(suffix == null)
            suffix = "";
        return suffix;
    }

    /**
     * Looks up by JDBC type code rather than name, so when several database type names share a
     * code the first one listed supplies the prefix.
     */
    private String getPrefix(int type)
    {
        String prefix = "";
        try
        {
            int i = 0;
            do
            {
                if(i >= dataTypeInfo.size())
                    break;
                TypeInfo typeinfo = (TypeInfo)dataTypeInfo.elementAt(i);
                if(typeinfo.getType() == type)
                {
                    prefix = typeinfo.getPrefix();
                    break;
                }
                i++;
            } while(true);
        }
        catch(Exception _ex)
        {
            prefix = null;
        }
        if(prefix == null)
            prefix = "";
        return prefix;
    }

    /**
     * Used when the driver reports no table for a result column. For every table named in the FROM
     * clause it lists all its columns (the pattern "_%" matches any name of one or more
     * characters) and returns the last table that has a column with this name, ignoring case; if
     * none matches, the given table value comes back unchanged.
     */
    private String checkTableName(String catalogName, String schemaName, String table, String column)
    {
        try
        {
            for (int i = 0; i < tablesFromSql.size(); i++)
            {
                String tableName = (String)tablesFromSql.elementAt(i);
                // Empty catalog or schema names become null so they do not filter the column
                // search.
                ResultSet resultset = databaseMetaData.getColumns(catalogName.equals("") ? null : catalogName, schemaName.equals("") ? null : schemaName, tableName, "_%");
                while (resultset.next()) {
                    String foundTable = resultset.getString(3);
                    String foundColumn = resultset.getString(4);
                    if (foundColumn.equalsIgnoreCase(column)) {
                        table = foundTable;
                    }
                }
                resultset.close();
            }
            return table;
        }
        catch (SQLException sqlexception)
        {
            System.out.println("Exception in Checking Table : " + sqlexception.getMessage());
        }
        return table;
    }

    /**
     * Defaults give an empty SQL string, empty connection properties, updates allowed, no explicit
     * column settings, UNIQUE_AND_MODIFIED and USE_UPDATE.
     */
    public SqlDataProvider()
    {
        tableNames = new Vector();
        columnAttribs = new Vector();
        dataTypeInfo = new Vector();
        queryArgs = new String[0];
        connectionProperties = new ConnectionProperties("", "", "", "");
        sqlString = "";
        allowUpdate = true;
        updateableTable = "";
        updateableColumns = "";
        uniqueColumns = "";
        whereClause = UNIQUE_AND_MODIFIED;
        keyModification = USE_UPDATE;
        fetchNext = false;
        hasMoreRows = false;
        connPropChanged = false;
        // Registers this provider with the inherited licenseChecker, whose isKeyValid result
        // saveRecord consults.
        licenseChecker.setUserName("SqlDataProvider");
        licenseChecker.setActivationCode(":sJQYSVQelSIPXRUPdkbbaWPNhPfigeSOQeMSQkSYbZhVRThjQ9");
    }

    /**
     * Does not connect; it only marks the properties as changed so the next retrieve opens a new
     * connection.
     */
    public void setConnectionProperties(ConnectionProperties connectionProperties) {
        ConnectionProperties oldConnectionProperties = this.connectionProperties;
        connPropChanged = true;
        this.connectionProperties = connectionProperties;
        firePropertyChange("ConnectionProperties", oldConnectionProperties, connectionProperties);
    }

    /**
     * Clears the updateable flag on every column, then sets it for each index parseInt returns
     * that lies inside columnAttribs; other indexes are ignored. Before any query columnAttribs is
     * empty, so only the text is stored until executeQuery applies it.
     */
    public void setUpdateableColumns(String updateableColumns) {
        String oldUpdateableColumns = getUpdateableColumns();
        this.updateableColumns = updateableColumns;
        int columnIndexes[] = parseInt(updateableColumns);
        for(int i = 0; i < columnAttribs.size(); i++)
            ((ColumnAttribs)columnAttribs.elementAt(i)).setUpdateable(false);

        for(int j = 0; j < columnIndexes.length; j++)
            if(columnIndexes[j] > -1 && columnIndexes[j] < columnAttribs.size())
                ((ColumnAttribs)columnAttribs.elementAt(columnIndexes[j])).setUpdateable(true);

        firePropertyChange("UpdateableColumns", oldUpdateableColumns, updateableColumns);
    }

    public void setUpdateableTable(String updateableTable) {
        String oldUpdateableTable = this.updateableTable;
        this.updateableTable = updateableTable;
        firePropertyChange("UpdateableTable", oldUpdateableTable, updateableTable);
    }

    public String getSqlString()
    {
        return sqlString;
    }

    /**
     * Reads values in exactly the order writeExternal writes them; any change to one side must be
     * made to the other. Setting the connection properties marks them changed, so the first
     * retrieve afterwards connects.
     */
    public void readExternal(ObjectInput objectinput)
            throws IOException, ClassNotFoundException
    {
        super.readExternal(objectinput);
        setConnectionProperties((ConnectionProperties)objectinput.readObject());
        setSqlString(objectinput.readUTF());
        setWhereClause(objectinput.readInt());
        setKeyModification(objectinput.readInt());
        setAllowUpdate(objectinput.readBoolean());
        setUpdateableTable(objectinput.readUTF());
        setUniqueColumns(objectinput.readUTF());
        setUpdateableColumns(objectinput.readUTF());
    }

    public int getKeyModification() {
        return keyModification;
    }

    /**
     * col is a zero-based index into columnAttribs; the value is the JDBC type code the driver
     * reported for that column.
     */
    public int getColumnType(int col) {
        return ((ColumnAttribs)columnAttribs.elementAt(col)).getColumnType();
    }

    /**
     * Builds a DELETE for the row whose record index is row, with conditions taken from the
     * originally loaded values in dataTable. For example, with unique key ID, NAME edited and
     * UNIQUE_AND_MODIFIED it runs "DELETE FROM T WHERE ID = ? AND NAME = ?" bound to the loaded ID
     * and NAME.
     */
    private void deleteProcedure(int row)
            throws SQLException
    {
        String sql = "DELETE FROM " + updateableTable;
        String where = " WHERE ";
        Vector values = new Vector();
        Vector columns = new Vector();
        for (int i = 0; i < columnAttribs.size(); i++) {
            ColumnAttribs colattribs = (ColumnAttribs) columnAttribs.elementAt(i);

            String s2 = colattribs.getName();

            // Values are compared as text built by getValue, with null turned into "null", so a
            // change is detected when the text forms differ.
            String oldText = getValue(row, i, dataTable);
            if (oldText == null)
                oldText = "null";
            // The raw loaded object, not its text, is what gets bound to the placeholder.
            Object value = getCellObject(row, i, dataTable);
            if (colattribs.isUniqueKey()) {
                where = where + colattribs.getColumnName() + " = ? AND ";
                values.addElement(value);
                columns.addElement(new Integer(i));
                continue;
            } else if (whereClause == UNIQUE_AND_UPDATEABLE && colattribs.isUpdateable())
            {
                where = where + colattribs.getColumnName() + " = ? AND ";
                values.addElement(value);
                columns.addElement(new Integer(i));
                continue;
            } else if (whereClause != UNIQUE_AND_MODIFIED) {
                continue;
            }
            // The edited value comes from clientTable, the loaded one from dataTable; a column
            // joins the WHERE only when the two differ.
            String newText = getValue(row, i, clientTable);
            if (newText == null)
                newText = "null";
            if (!AbstractDataProvider.equals(oldText, newText)) {
                where = where + colattribs.getColumnName() + " = ? AND ";
                values.addElement(value);
                columns.addElement(new Integer(i));
            }
        }

        // With no conditions nothing is deleted, so a DELETE never runs without a WHERE; otherwise
        // the trailing " AND " (5 characters) is cut off.
        if (where.equals(" WHERE "))
            return;
        where = where.substring(0, where.length() - 5);

        sql = sql + where;
        executeStatement(sql, values, columns);
    }

    /**
     * Returns the raw object for column col of the record whose index equals row; when no index
     * matches, the last record scanned is used, and an empty table or a short record yields "".
     */
    private Object getCellObject(int row, int col, Table table)
    {
        Record record = new Record();
        for (int i = 0; i < table.getTotalRecords(); i++)
        {
            record = (Record) table.getRecordAt(i);
            if (record.getIndex() == row)
                break;
        }
        if (record.size() <= col)
            return "";
        return record.elementAt(col);
    }

    /**
     * values and columns are parallel lists: entry i is bound to placeholder i + 1, and a null
     * value is bound with setNull using the SQL type of the column index stored at the same
     * position. The statement is closed whether or not execution throws.
     */
    private void executeStatement(String sql, Vector values, Vector columns)
            throws SQLException
    {
        PreparedStatement preparedStatement = connection.prepareStatement(sql);
        try
        {
            for (int i = 0; i < values.size(); i++)
            {
                Object value = values.elementAt(i);
                if (value == null)
                    preparedStatement.setNull(i + 1, getColumnType(((Integer) columns.elementAt(i)).intValue()));
                else
                    preparedStatement.setObject(i + 1, value);
            }
            preparedStatement.executeUpdate();
        }
        finally
        {
            preparedStatement.close();
        }
    }

    /**
     * Works like setUpdateableColumns on the unique key flag: all flags are cleared, then set for
     * each in-range index from parseInt.
     */
    public void setUniqueColumns(String uniqueColumns)	{
        String oldUniqueColumns = getUniqueColumns();
        this.uniqueColumns = uniqueColumns;
        int columnIndexes[] = parseInt(uniqueColumns);
        for(int i = 0; i < columnAttribs.size(); i++)
            ((ColumnAttribs)columnAttribs.elementAt(i)).setUniqueKey(false);

        for(int j = 0; j < columnIndexes.length; j++)
            if(columnIndexes[j] > -1 && columnIndexes[j] < columnAttribs.size())
                ((ColumnAttribs)columnAttribs.elementAt(columnIndexes[j])).setUniqueKey(true);

        firePropertyChange("UniqueColumns", oldUniqueColumns, uniqueColumns);
    }

    /**
     * Gathers the key names of every table into one list, then flags each column whose name equals
     * one of them, ignoring case. Flags are only set here; they start fresh because executeQuery
     * builds a new columnAttribs for each query.
     */
    private void setPrimaryKeysForTables(Vector tableNames)
    {
        Vector primaryKeys = new Vector();
        for(int i = 0; i < tableNames.size(); i++)
        {
            String tableName = (String)tableNames.elementAt(i);
            Vector tableKeys = getPrimaryKeysForTable(tableName);
            for(int j = 0; j < tableKeys.size(); j++)
                primaryKeys.addElement(tableKeys.elementAt(j));
        }
        for(int k = 0; k < columnAttribs.size(); k++)
        {
            ColumnAttribs colattribs = (ColumnAttribs)columnAttribs.elementAt(k);
            String columnName = colattribs.getName();
            for(int j = 0; j < primaryKeys.size(); j++)
                if(columnName.equalsIgnoreCase((String)primaryKeys.elementAt(j)))
                    colattribs.setPrimaryKey(true);

        }
    }

    /**
     * Accepts the column's name, its bare column name, or the column name qualified by table,
     * schema.table or catalog.schema.table, ignoring case; returns the first matching index or -1.
     */
    public int getColumnIndex(String column)
    {
        for(int i = 0; i < columnAttribs.size(); i++)
        {
            ColumnAttribs colattribs = (ColumnAttribs)columnAttribs.elementAt(i);
            String name = colattribs.getName();
            String columnName = colattribs.getColumnName();
            String tableName = colattribs.getTableName();
            String schemaName = colattribs.getSchemaName();
            String catalogName = colattribs.getCatalogName();
            if(column.equalsIgnoreCase(name) || column.equalsIgnoreCase(columnName) || column.equalsIgnoreCase(tableName + "." + columnName) || column.equalsIgnoreCase(schemaName + "." + tableName + "." + columnName) || column.equalsIgnoreCase(catalogName + "." + schemaName + "." + tableName + "." + columnName))
                return i;
        }

        return -1;
    }

    public void setWhereClause(int whereClause) {
        int oldWhereClause = this.whereClause;
        this.whereClause = whereClause;
        firePropertyChange("WhereClause", new Integer(oldWhereClause), new Integer(whereClause));
    }

    /**
     * Maps a JDBC type code to the Java class name stored in ColumnAttribs; codes with no case,
     * and the structured and large-object types listed, give "".
     */
    private String getColumnClassName(int type)
    {
        switch (type) {
            case Types.CHAR:
                // The ternary loads the class once and caches it in the static field, so later
                // calls just read the field.
                return (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass).getName();

            case Types.NUMERIC:
                return (bigDecimalClass == null ? (bigDecimalClass = classForName("java.math.BigDecimal")) : bigDecimalClass).getName();

            case Types.DECIMAL:
                return (bigDecimalClass == null ? (bigDecimalClass = classForName("java.math.BigDecimal")) : bigDecimalClass).getName();

            case Types.INTEGER:
                return (integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass).getName();

            case Types.SMALLINT:
                return (integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass).getName();

            case Types.FLOAT:
                return (doubleClass == null ? (doubleClass = classForName("java.lang.Double")) : doubleClass).getName();

            case Types.REAL:
                return (floatClass == null ? (floatClass = classForName("java.lang.Float")) : floatClass).getName();

            case Types.DOUBLE:
                return (doubleClass == null ? (doubleClass = classForName("java.lang.Double")) : doubleClass).getName();

            case Types.VARCHAR:
                return (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass).getName();

            case Types.DATE:
                return "java.sql.Date";

            case Types.TIME:
                return (timeClass == null ? (timeClass = classForName("java.sql.Time")) : timeClass).getName();

            case Types.TIMESTAMP:
                return (timestampClass == null ? (timestampClass = classForName("java.sql.Timestamp")) : timestampClass).getName();

            case -7:
                return (booleanClass == null ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass).getName();

            case Types.TINYINT:
                return (integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass).getName();

            case Types.BIGINT:
                return (longClass == null ? (longClass = classForName("java.lang.Long")) : longClass).getName();

            case Types.LONGVARCHAR:
                return (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass).getName();

            case Types.BINARY:
                return "byte[]";

            case Types.VARBINARY:
                return "byte[]";

            case Types.LONGVARBINARY:
                return "byte[]";

            case Types.NULL:
                return "";

            case Types.OTHER:
                return "";

            case Types.JAVA_OBJECT:
                return "";

            case Types.DISTINCT:
                return "";

            case Types.ARRAY:
                return "";

            case Types.BLOB:
                return "";

            case Types.CLOB:
                return "";

            case Types.STRUCT:
                return "";

            case Types.REF:
                return "";

        }
        return "";
    }

    /**
     * Builds the text form of a cell used to detect edits: the column type's literal prefix, the
     * value, then the suffix. For numeric, DATE and TIME columns a null value returns null; for
     * other types it becomes prefix + "null" + suffix. A record shorter than col returns "".
     */
    private String getValue(int row, int col, Table dataTable)
    {
        int type = 0;

        Record record = new Record();
        // Finds the record by its stored index, not by position, since clientTable and dataTable
        // can hold rows in different positions.
        for (int i = 0; i < dataTable.getTotalRecords(); i++)
        {
            record = (Record) dataTable.getRecordAt(i);
            if (record.getIndex() == row)
            {
                break;
            }
        }
        if (record.size() <= col)
            return "";
        Object value = record.elementAt(col);
        if (col <= columnAttribs.size())
            type = ((ColumnAttribs) columnAttribs.elementAt(col)).getColumnType();

        if (type == Types.BIGINT ||
                type == Types.DECIMAL ||
                type == Types.NUMERIC ||
                type == Types.DOUBLE ||
                type == Types.FLOAT ||
                type == Types.INTEGER ||
                type == Types.SMALLINT ||
                type == Types.TINYINT ||
                type == Types.REAL ||
                type == Types.DATE ||
                type == Types.TIME)
        {
            if (value == null)
                return null;
        }

        return getPrefix(type) + value + getSuffix(type);
    }

    /**
     * Besides storing the connection, creates the plain statement executeQuery checks for and the
     * metadata used for keys, types and columns.
     */
    public void setConnection(Connection connection)
            throws SQLException
    {
        Connection oldConnection = this.connection;
        this.connection = connection;
        statement = this.connection.createStatement();
        databaseMetaData = this.connection.getMetaData();
        firePropertyChange("Connection", oldConnection, connection);
    }

    /**
     * With no source table the target becomes "" and the allowUpdate flag is left as it was. With
     * one table updates are allowed; with several they are not, yet the first table is still made
     * the target. Every column whose name before its last dot equals that table becomes
     * updateable, and its unique key flag copies its primary key flag.
     */
    private void setDefaultUpdateableProperty(Vector tables)
    {
        if (tables.size() < 1)
        {
            setUpdateableTable("");
            return;
        } else if (tables.size() > 1)
        {
            setAllowUpdate(false);
        } else {
            setAllowUpdate(true);
        }
        String table = (String) tables.elementAt(0);
        setUpdateableTable(table);
        for (int i = 0; i < columnAttribs.size(); i++)
        {
            ColumnAttribs colattribs = (ColumnAttribs) columnAttribs.elementAt(i);
            String name = colattribs.getName();
            int dot = name.lastIndexOf('.');
            if (dot != -1 && table.equalsIgnoreCase(name.substring(0, dot)))
            {
                colattribs.setUpdateable(true);
                colattribs.setUniqueKey(colattribs.isPrimaryKey());
            }
        }
    }

    /**
     * Builds an INSERT from one client record, taking only columns of updateableTable that are not
     * auto-increment. For example, with ID auto-increment, NAME "x" and a null integer AGE it runs
     * "INSERT INTO T( NAME ) VALUES ( ? )".
     */
    private void insertProcedure(Vector data)
            throws SQLException
    {
        String sql = " INSERT\tINTO " + updateableTable + "( ";
        String valuesSql = " ) VALUES ( ";
        Vector insertNames = new Vector();
        Vector insertIndexes = new Vector();
        Vector values = new Vector();
        Vector columns = new Vector();
        for (int i = 0; i < columnAttribs.size(); i++)
        {
            ColumnAttribs colattribs = (ColumnAttribs) columnAttribs.elementAt(i);
            if (colattribs.isAutoIncrement())
                continue;
            String name = colattribs.getName();
            if (!name.substring(0, name.lastIndexOf('.')).equalsIgnoreCase(updateableTable))
                continue;
            insertNames.addElement(colattribs.getColumnName());
            insertIndexes.addElement(new Integer(i));
        }

        for (int j = 0; j < insertNames.size() && j < insertIndexes.size(); j++)
        {
            int col = ((Integer) insertIndexes.elementAt(j)).intValue();
            String text = getValue(data, col);
            // A null text form (a null numeric, DATE or TIME value) leaves the column out of both
            // lists.
            if (text != null)
            {
                sql = sql + (String) insertNames.elementAt(j) + ",";
                valuesSql = valuesSql + "?,";
                values.addElement(data.elementAt(col));
                columns.addElement(new Integer(col));
            }
        }
        // Nothing is inserted when no column qualified; otherwise the trailing commas are cut from
        // both lists.
        if (valuesSql.equals(" ) VALUES ( "))
            return;
        sql = sql.substring(0, sql.length() - 1);
        valuesSql = valuesSql.substring(0, valuesSql.length() - 1);
        valuesSql = valuesSql + " )";
        sql = sql + valuesSql;
        executeStatement(sql, values, columns);
    }

    /**
     * Returns false when the result set has no unread row; otherwise copies the next batch in
     * continuation mode and restores fetchNext afterwards.
     */
    public boolean nextData() {
        boolean fetched = true;
        if (!hasMoreRows)
        {
            fetched = false;
        } else
        {
            fetchNext = true;
            fetched = executeQuery(sqlString);
            fetchNext = false;
        }
        return fetched;
    }

    /**
     * Same text form as the row-based getValue, but read directly from a record by position, as
     * insertProcedure needs for a new row that has no match in dataTable.
     */
    private String getValue(Vector data, int col)
    {
        int type = 0;
        Object value = data.elementAt(col);
        if (col <= columnAttribs.size())
            type = ((ColumnAttribs) columnAttribs.elementAt(col)).getColumnType();
        if (type == Types.BIGINT ||
                type == Types.DECIMAL ||
                type == Types.NUMERIC ||
                type == Types.DOUBLE ||
                type == Types.FLOAT ||
                type == Types.INTEGER ||
                type == Types.SMALLINT ||
                type == Types.TINYINT ||
                type == Types.REAL ||
                type == Types.DATE ||
                type == Types.TIME) {
            if (value == null)
                return null;
        }
        return getPrefix(type) + value + getSuffix(type);
    }

    /**
     * The write order here fixes the read order in readExternal.
     */
    public void writeExternal(ObjectOutput objectoutput)
            throws IOException
    {
        super.writeExternal(objectoutput);
        objectoutput.writeObject(getConnectionProperties());
        objectoutput.writeUTF(getSqlString());
        objectoutput.writeInt(getWhereClause());
        objectoutput.writeInt(getKeyModification());
        objectoutput.writeBoolean(getAllowUpdate());
        objectoutput.writeUTF(getUpdateableTable());
        objectoutput.writeUTF(getUniqueColumns());
        objectoutput.writeUTF(getUpdateableColumns());
    }

    /**
     * Values are used in the order the arguments appear in the SQL; missing or null entries are
     * asked for in a dialog.
     */
    public void retrieve(String queryArgs[])
    {
        this.queryArgs = queryArgs;
        retrieve();
    }

    /**
     * Builds an UPDATE for the row: SET lists each non-auto-increment column whose text changed,
     * bound to its clientTable value; WHERE uses dataTable values per whereClause. For example, ID
     * key and NAME changed "a" to "b" under UNIQUE_AND_MODIFIED gives "UPDATE T SET NAME = ? WHERE
     * ID = ? AND NAME = ?" bound to "b", the loaded ID, "a".
     */
    private void updateProcedure(int row)
            throws SQLException
    {
        String sql = "UPDATE " + updateableTable + " SET ";
        String where = " WHERE ";
        Vector setValues = new Vector();
        Vector setColumns = new Vector();
        Vector whereValues = new Vector();
        Vector whereColumns = new Vector();
        for (int i = 0; i < columnAttribs.size(); i++)
        {
            ColumnAttribs colattribs = (ColumnAttribs) columnAttribs.elementAt(i);
            String s2 = colattribs.getName();
            String oldText = getValue(row, i, dataTable);
            String newText = getValue(row, i, clientTable);
            if (oldText == null)
                oldText = "null";
            if (newText == null)
                newText = "null";
            Object dataValue = getCellObject(row, i, dataTable);
            if (!colattribs.isAutoIncrement() && !AbstractDataProvider.equals(oldText, newText)) {
                sql = sql + colattribs.getColumnName() + " = ? , ";
                setValues.addElement(getCellObject(row, i, clientTable));
                setColumns.addElement(new Integer(i));
            }
            if (colattribs.isUniqueKey()) {
                where = where + colattribs.getColumnName() + " = ? AND ";
                whereValues.addElement(dataValue);
                whereColumns.addElement(new Integer(i));
                continue;
            }
            if (whereClause == UNIQUE_AND_UPDATEABLE && colattribs.isUpdateable()) {
                where = where + colattribs.getColumnName() + " = ? AND ";
                whereValues.addElement(dataValue);
                whereColumns.addElement(new Integer(i));
                continue;
            }
            if (whereClause != UNIQUE_AND_MODIFIED || AbstractDataProvider.equals(oldText, newText))
                continue;
            where = where + colattribs.getColumnName() + " = ? AND ";
            whereValues.addElement(dataValue);
            whereColumns.addElement(new Integer(i));
        }

        // No changed column means no statement; no WHERE condition also means none, so an UPDATE
        // never runs without a WHERE.
        if (sql.equals("UPDATE " + updateableTable + " SET "))
            return;
        if (where.equals(" WHERE "))
            return;
        // Cuts the trailing " , " (3 characters) from the SET list before the WHERE is appended.
        sql = sql.substring(0, sql.length() - 3);
        where = where.substring(0, where.length() - 5);
        sql = sql + where;
        // WHERE values are appended after the SET values because placeholders are bound in the
        // order they appear in the SQL.
        for (int j = 0; j < whereValues.size(); j++)
        {
            setValues.addElement(whereValues.elementAt(j));
            setColumns.addElement(whereColumns.elementAt(j));
        }
        executeStatement(sql, setValues, setColumns);
    }

    public Connection getConnection() {
        return connection;
    }

    /**
     * Same lookup as getPrefix(int), returning the literal suffix or "".
     */
    private String getSuffix(int type) {
        String suffix = "";
        try {
            int i = 0;
            do
            {
                if(i >= dataTypeInfo.size())
                    break;
                TypeInfo typeinfo = (TypeInfo)dataTypeInfo.elementAt(i);
                if(typeinfo.getType() == type)
                {
                    suffix = typeinfo.getSuffix();
                    break;
                }
                i++;
            } while(true);
        }
        catch(Exception _ex)
        {
            suffix = null;
        }
        if(suffix == null)
            suffix = "";
        return suffix;
    }

    /**
     * Turns a missing class into an unchecked error so the caching expressions in
     * getColumnClassName need no try block.
     */
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * On success fires SAVEDATA with the current index before and after saving, then retrieves
     * again so dataTable matches the database; a failed save only prints a message.
     */
    public void save() {
        int index = this.currentIndex;
        if (saveRecord())
        {
            dataChanged(DataEvent.SAVEDATA, index, this.currentIndex);
            retrieve();
        }
    }

    /**
     * Fires the AllowUpdate property change with the old and new values wrapped as Boolean
     * objects.
     */
    public void setAllowUpdate(boolean allowUpdate) {
        boolean oldAllowUpdate = this.allowUpdate;
        this.allowUpdate = allowUpdate;
        firePropertyChange("AllowUpdate", new Boolean(oldAllowUpdate), new Boolean(allowUpdate));
    }

    /**
     * Counts the distinct source tables found by the latest query.
     */
    public int getTableCount() {
        return tableNames.size();
    }

    /**
     * Reads one ColumnAttribs per result column using JDBC's one-based column numbers, resolving a
     * missing table name through checkTableName. Any metadata error returns an empty list, which
     * executeQuery detects by comparing counts.
     */
    private Vector getColumnsFromTable(ResultSetMetaData resultsetmetadata)
    {
        Vector columns = new Vector();
        try
        {
            int count = resultsetmetadata.getColumnCount();
            for(int j = 0; j < count; j++)
            {
                int column = j + 1;
                String catalogName = resultsetmetadata.getCatalogName(column);
                String schemaName = resultsetmetadata.getSchemaName(column);
                String tableName = resultsetmetadata.getTableName(column);
                String columnName = resultsetmetadata.getColumnName(column);
                if(tableName == null || tableName.equals(""))
                    tableName = checkTableName(catalogName, schemaName, tableName, columnName);
                columns.addElement(new ColumnAttribs(catalogName, getColumnClassName(resultsetmetadata.getColumnType(column)), resultsetmetadata.getColumnDisplaySize(column), resultsetmetadata.getColumnLabel(column), columnName, resultsetmetadata.getColumnType(column), resultsetmetadata.getColumnTypeName(column), resultsetmetadata.getPrecision(column), resultsetmetadata.getScale(column), schemaName, tableName, resultsetmetadata.isAutoIncrement(column), resultsetmetadata.isCaseSensitive(column), resultsetmetadata.isCurrency(column), resultsetmetadata.isDefinitelyWritable(column), resultsetmetadata.isNullable(column), resultsetmetadata.isReadOnly(column), resultsetmetadata.isSearchable(column), resultsetmetadata.isSigned(column), resultsetmetadata.isWritable(column)));
            }

        }
        catch(SQLException sqlexception)
        {
            columns = new Vector();
            System.out.println("Exception in Getting Table Columns : " + sqlexception.getMessage());
        }
        return columns;
    }

    public boolean isFetchNext() {
        return fetchNext;
    }

    /**
     * Walks clientTable in order: a record with table status "D" is deleted, row status "M" is
     * updated or deleted and reinserted according to keyModification, and "NewM" is inserted. The
     * first exception stops the loop and returns false; statements already run are not undone
     * here.
     */
    private boolean saveRecord()
    {
        try
        {
            for(int i = 0; i < clientTable.getTotalRecords(); i++) {
                // Unless the license key is valid, processing stops at the 200th record yet
                // reports success, so the caller still reloads.
                if(i == 200 && !licenseChecker.isKeyValid()) {
                    System.out.println("You can not save more than 200 records, because");
                    System.out.println("this is an evaluation copy of CydeVia SqlDataProvider.");
                    return true;
                }

                Record record = (Record) clientTable.getRecordAt(i);

                if(record.getTableStatus().equals("D")) {
                    deleteProcedure(record.getIndex());
                } else {
                    String rowStatus = record.getRowStatus();
                    if(rowStatus.equals("M"))
                        if(keyModification == USE_DELETE_THEN_INSERT) {
                            deleteProcedure(record.getIndex());
                            insertProcedure(record);
                        } else if(keyModification == USE_UPDATE) {
                            updateProcedure(record.getIndex());
                        }

                    if(rowStatus.equals("NewM"))
                        insertProcedure(record);
                }
            }

            return true;
        }
        catch(Exception exception)
        {
            System.out.println("Save Failed : " + exception.getMessage());
        }
        return false;
    }

    /**
     * Scans the SQL text for the FROM clause: from just after the first "from" to the first
     * "where", else "group by", else "order by", else the end. Each comma-separated item
     * contributes its first space-separated word, so "select a from T1 x, T2 where a=1" gives T1
     * and T2; the slice ends on the first letter of "where", which the word split drops.
     */
    private Vector getTablesFromSql(String sql) {
        Vector tables = new Vector();
        int fromPos = sql.toLowerCase().indexOf("from");
        int wherePos = sql.toLowerCase().indexOf("where");
        int orderByPos = sql.toLowerCase().indexOf("order by");
        int groupByPos = sql.toLowerCase().indexOf("group by");
        int start = fromPos + 4;
        int end = sql.length() - 1;
        if(wherePos != -1)
            end = Math.min(end, wherePos);
        else
            if(groupByPos != -1)
                end = Math.min(end, groupByPos);
            else
                if(orderByPos != -1)
                    end = Math.min(end, orderByPos);

        if(start > end)
            return tables;

        sql = sql.substring(start, end + 1);
        for(StringTokenizer stringtokenizer = new StringTokenizer(sql, ","); stringtokenizer.hasMoreTokens();)
        {
            String item = stringtokenizer.nextToken();
            StringTokenizer stringtokenizer1 = new StringTokenizer(item, " ");
            if(stringtokenizer1.hasMoreTokens())
            {
                String table = stringtokenizer1.nextToken();
                tables.addElement(table);
            }
        }

        return tables;
    }

    /**
     * Returns the names of unique-key columns whose name before the last dot equals table,
     * ignoring case.
     */
    private Vector getUniqueKeysForTable(String table)
    {
        Vector keys = new Vector();
        for(int i = 0; i < columnAttribs.size(); i++)
        {
            ColumnAttribs colattribs = (ColumnAttribs)columnAttribs.elementAt(i);
            String name = colattribs.getName();
            String tableName = name.substring(0, name.lastIndexOf('.'));
            if(tableName.equalsIgnoreCase(table) && colattribs.isUniqueKey())
                keys.addElement(name);
        }

        return keys;
    }

    public Vector getTableNames()
    {
        return tableNames;
    }

    /**
     * Shows a modal dialog centered on the screen and blocks until it closes, so it needs a
     * graphical display. Enter in the field or OK sets the hidden checkbox as a flag the listener
     * can change; Cancel or closing the window leaves it unset and returns null.
     */
    private String showInputDialog(String label)	{
        final Checkbox okCheckbox = new Checkbox("", false);
        final Dialog dialog = new Dialog(new Frame(), "Retrieval Arguments", true);
        Panel panel = new Panel(new FlowLayout(FlowLayout.CENTER));
        Label promptLabel = new Label(label);
        final TextField textField = new TextField(20);
        panel.add(promptLabel);
        panel.add(textField);
        Panel buttonPanel = new Panel(new FlowLayout(FlowLayout.CENTER));
        final Button okButton = new Button("OK");
        final Button cancelButton = new Button("Cancel");
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionevent) {
                if(actionevent.getSource() == textField) {
                    okCheckbox.setState(true);
                    dialog.dispose();
                }
                if(actionevent.getSource() == okButton) {
                    okCheckbox.setState(true);
                    dialog.dispose();
                }
                if(actionevent.getSource() == cancelButton)
                    dialog.dispose();
            }
        };

        textField.addActionListener(actionListener);
        okButton.addActionListener(actionListener);
        cancelButton.addActionListener(actionListener);
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        dialog.setLayout(new BorderLayout(5, 5));
        dialog.add(panel, "Center");
        dialog.add(buttonPanel, "South");
        dialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent windowevent) {
                dialog.dispose();
            }
        });
        dialog.pack();
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        dialog.setLocation((dimension.width - dialog.getWidth()) / 2, (dimension.height - dialog.getHeight()) / 2);
        dialog.show();
        return !okCheckbox.getState() ? null : textField.getText();
    }

    /**
     * Sets flags by position, one Boolean per column; extra entries on either side are ignored.
     */
    public void setUpdateable(Vector updateable)
    {
        for(int i = 0; i < columnAttribs.size() && i < updateable.size(); i++)
            ((ColumnAttribs)columnAttribs.elementAt(i)).setUpdateable((Boolean)updateable.elementAt(i));
    }

    /**
     * Closes the result set, statement and connection in that order; the first exception,
     * including none having been created yet, skips the rest and returns false.
     */
    public boolean close() {
        try
        {
            if (resultSet != null)
                resultSet.close();
            statement.close();
            connection.close();
            return true;
        } catch (Exception exception)
        {
            return false;
        }
    }

    public boolean getAllowUpdate()
    {
        return allowUpdate;
    }

    /**
     * Sets unique key flags by position from a list of Booleans; extra entries on either side are
     * ignored.
     */
    public void setUniqueKeys(Vector uniqueKeys)
    {
        for(int i = 0; i < columnAttribs.size() && i < uniqueKeys.size(); i++)
            ((ColumnAttribs)columnAttribs.elementAt(i)).setUniqueKey((Boolean)uniqueKeys.elementAt(i));
    }

    public String getUpdateableTable()
    {
        return updateableTable;
    }

    public ConnectionProperties getConnectionProperties()
    {
        return connectionProperties;
    }

    public int getWhereClause()
    {
        return whereClause;
    }

    public String getUniqueColumns()
    {
        return uniqueColumns;
    }

    /**
     * Replaces each ":type.name" token with "?" and collects its value and JDBC type. For "select
     * * from T where id = :integer.id", the token runs from the colon to whitespace, ")" or the
     * end, giving type "integer" and name "id"; the value comes from queryArgs[0] or a prompt, and
     * the SQL becomes "... where id = ?". A token without a dot, or ending in one, stops the scan;
     * a cancelled prompt returns null.
     */
    private String setRetrivalArgs(String sql, Vector argValues, Vector argTypes)
    {
        int argIndex = -1;
        String value = null;
        for(int colonPos = sql.indexOf(':'); colonPos != -1;)
        {
            argIndex++;
            value = null;
            String argName = null;
            String retrivalArgType = null;
            int argStartPos = -1;
            int argEndPos = -1;
            for(int l = colonPos; l < sql.length(); l++)
            {
                boolean whitespace = Character.isWhitespace(sql.charAt(l));
                if(!whitespace && argStartPos == -1)
                {
                    argStartPos = l;
                    continue;
                }
                if(argStartPos != -1 && (whitespace || sql.charAt(l) == ')' || l == sql.length() - 1) && argEndPos == -1)
                {
                    // At the last character of the SQL the end is moved past it so that character
                    // stays in the token, unless it is a ")".
                    if(l == sql.length() - 1 && !whitespace && sql.charAt(l) != ')')
                        argEndPos = l + 1;
                    else
                        argEndPos = l;
                    break;
                }
            }
            // A colon with no text after it gives no end position, which ends the scan.
            if(argStartPos >= argEndPos)
                break;
            String arg = sql.substring(argStartPos + 1, argEndPos);
            int dot = arg.indexOf('.');
            if(dot == -1 || dot == arg.length() - 1)
                break;
            retrivalArgType = arg.substring(0, dot).trim().toLowerCase();
            argName = arg.substring(dot + 1).trim();
            if(argIndex < queryArgs.length)
                value = queryArgs[argIndex];
            if(value == null)
                value = showInputDialog("Please input a value for : " + argName);
            if(value == null)
                return null;
            argValues.addElement(value);
            argTypes.addElement(new Integer(getType(retrivalArgType)));
            value = "?";
            String replaced = sql.substring(0, argStartPos) + value;
            if(argEndPos < sql.length())
                replaced = replaced + sql.substring(argEndPos);
            sql = replaced;
            // Searching resumes after the inserted "?", so already substituted text is not scanned
            // again.
            colonPos = sql.indexOf(':', argStartPos + value.length());
        }

        return sql;
    }

    public Vector getColumnAttribs()
    {
        return columnAttribs;
    }

    /**
     * Builds "catalog.schema.table" for each column, skipping empty parts, e.g. catalog "", schema
     * "APP", table "EMP" gives "APP.EMP", and keeps each name once in order of first appearance.
     */
    private Vector getTablesFromResultset(Vector columns) {
        Vector tables = new Vector();
        for(int i = 0; i < columns.size(); i++)
        {
            ColumnAttribs colattribs = (ColumnAttribs)columns.elementAt(i);
            String catalogName = colattribs.getCatalogName();
            String schemaName = colattribs.getSchemaName();
            String tableName = colattribs.getTableName();
            String qualifiedName = "";
            if(!catalogName.equals(""))
                qualifiedName = qualifiedName + catalogName + ".";
            if(!schemaName.equals(""))
                qualifiedName = qualifiedName + schemaName + ".";
            qualifiedName = qualifiedName + tableName;
            if(i == 0)
                tables.addElement(qualifiedName);
            else
                if(!tables.contains(qualifiedName))
                    tables.addElement(qualifiedName);

        }

        return tables;
    }

    /**
     * Same as save, but returns whether saveRecord succeeded.
     */
    public boolean saveModifications()
    {
        int index = this.currentIndex;
        boolean saved = saveRecord();
        if(saved)
        {
            dataChanged(DataEvent.SAVEDATA, index, this.currentIndex);
            retrieve();
        }
        return saved;
    }

    /**
     * Releases the database resources when the provider is garbage collected.
     */
    protected void finalize()
            throws Throwable
    {
        close();
    }

    /**
     * Fires the KeyModification property change with the old and new values wrapped as Integer
     * objects.
     */
    public void setKeyModification(int keyModification) {
        int oldKeyModification = this.keyModification;
        this.keyModification = keyModification;
        firePropertyChange("KeyModification", new Integer(oldKeyModification), new Integer(keyModification));
    }
}
