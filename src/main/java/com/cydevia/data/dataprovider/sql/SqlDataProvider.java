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

public class SqlDataProvider extends AbstractDataProvider
{
    static Class bigDecimalClass;
    private transient String[] queryArgs;
    private String updateableColumns;
    private boolean connPropChanged;
    private boolean allowUpdate;
    public static final int UNIQUE = 0;
    private transient Vector tableNames;
    private boolean fetchNext;
    static Class doubleClass;
    static Class floatClass;
    static Class timeClass;
    private transient Connection connection;
    static Class stringClass;
    public static final int USE_DELETE_THEN_INSERT = 3;
    private boolean hasMoreRows;
    private transient Vector tablesFromSql = new Vector();
    private transient ResultSet resultSet;
    public static final int UNIQUE_AND_UPDATEABLE = 1;
    private int whereClause;
    static Class longClass;
    static Class timestampClass;
    private transient Statement statement;
    private transient ResultSet resultSetpk;
    private String updateableTable;
    static Class booleanClass;
    public static final int UNIQUE_AND_MODIFIED = 2;
    private transient DatabaseMetaData databaseMetaData;
    private ConnectionProperties connectionProperties;
    private transient Vector dataTypeInfo;
    public static final int USE_UPDATE = 4;
    private int keyModification;
    static Class integerClass;
    private String sqlString;
    private transient ResultSetMetaData resultsetMetaData;
    private transient Vector columnAttribs;
    private String uniqueColumns;

    public void retrieve()
    {
        if (connection == null || connPropChanged)
            open();
        executeQuery(sqlString);
    }

    private String getPrefix(String type)
    {
        String s = "";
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
                    s = typeinfo.getPrefix();
                    break;
                }
                i++;
            } while(true);
        }
        catch(Exception _ex)
        {
            s = null;
        }
        if(s == null)
            s = "";
        return s;
    }

    private Vector getPrimaryKeysForTable(String tableName)
    {
        String s = new String(tableName);
        Vector vector = new Vector();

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
            if(catalog.equals(""))
                catalog = null;
            if(schema.equals(""))
                schema = null;
            ResultSet resultset = databaseMetaData.getPrimaryKeys(catalog, schema, table);
            while (resultset.next()) {
                vector.addElement(s + "." + resultset.getString(4));
            }
            resultset.close();
        }
        catch(SQLException sqlexception)
        {
            vector = new Vector();
            System.out.println("Exception in Getting Primary Keys : " + sqlexception.getMessage());
        }
        return vector;
    }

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
                boolean flag = isAppendDataOnFetchNext();
                int i = getSkippedRows();
                int j = getFetchSize();
                if (!fetchNext)
                {
                    configureTypeInfo();
                    sql = setRetrivalArgs(sql);
                    queryArgs = new String[0];
                    if (sql == null)
                        return false;
                    resultSet = statement.executeQuery(sql);
                    resultsetMetaData = resultSet.getMetaData();
                    tablesFromSql = null;
                    tablesFromSql = getTablesFromSql(sql);
                    columnAttribs = null;
                    columnAttribs = getColumnsFromTable(resultsetMetaData);
                    if (columnAttribs.size() != resultsetMetaData.getColumnCount())
                        return false;
                    columnNames = null;
                    columnNames = new Vector();
                    for (int i1 = 0; i1 < columnAttribs.size(); i1++)
                        columnNames.addElement(((ColumnAttribs) columnAttribs.elementAt(i1)).getName());
                    tableNames = null;
                    tableNames = getTablesFromResultset(columnAttribs);
                    setPrimaryKeysForTables(tableNames);
                    setDefaultUpdateableProperty(tableNames);
                    if (updateableColumns.length() > 0)
                        setUpdateableColumns(updateableColumns);
                    if (uniqueColumns.length() > 0)
                        setUniqueColumns(uniqueColumns);
                    for (int j1 = 0; j1 < i; j1++)
                        resultSet.next();
                    hasMoreRows = resultSet.next();
                }
                if(!fetchNext || !flag)
                    dataTable = new Table();
                Object obj = null;
                int k = dataTable.getTotalRecords();
                int l = columnNames.size();
                for(int i2 = 0; (j == 0 || i2 < j) && hasMoreRows; i2++)
                {
                    Record record = new Record();
                    for(int j2 = 1; j2 <= l; j2++)
                        record.addElement(resultSet.getObject(j2));

                    record.setIndex(k + i2);
                    record.setRowStatus("NM");
                    dataTable.addRecord(record);
                    hasMoreRows = resultSet.next();
                }

                refreshData();
                return true;
            }
            catch(SQLException sqlexception)
            {
                if (!fetchNext)
                    System.out.println("Exception while Retrieving Data : " + sqlexception.getMessage());

                return false;
            }
        }
    }

    public void setSqlString(String newSqlString)
    {
        String oldSqlString = sqlString;
        sqlString = newSqlString;
        firePropertyChange("SqlString", oldSqlString, sqlString);
    }

    public boolean open()
    {
        try
        {
            Class.forName(connectionProperties.getDriver());
            Connection connection = DriverManager.getConnection(connectionProperties.getURL(), connectionProperties.getUser(), connectionProperties.getPassword());
            System.out.println("Successfully connected to database...");
            connPropChanged = false;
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

    private void configureTypeInfo()
    {
        try
        {
            dataTypeInfo = null;
            dataTypeInfo = new Vector();
            ResultSet resultset = databaseMetaData.getTypeInfo();
            while (resultset.next())
            {
                String s = resultset.getString(1);
                dataTypeInfo.addElement(new TypeInfo(resultset.getInt(2), s, resultset.getString(4), resultset.getString(5)));
            }

            resultset.close();
            return;
        }
        catch(SQLException sqlexception)
        {
            System.out.println("Exception in Configuring Type Information : " + sqlexception.getMessage());
        }
    }

    public void refreshQuery()
    {
        setSqlString(sqlString);
    }

    private String getSuffix(String type)
    {
        String s = "";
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
                    s = typeinfo.getSuffix();
                    break;
                }
                i++;
            } while(true);
        }
        catch(Exception _ex)
        {
            s = null;
        }
        if(s == null)
            s = "";
        return s;
    }

    private String getPrefix(int type)
    {
        String s = "";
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
                    s = typeinfo.getPrefix();
                    break;
                }
                i++;
            } while(true);
        }
        catch(Exception _ex)
        {
            s = null;
        }
        if(s == null)
            s = "";
        return s;
    }

    private String checkTableName(String catalogName, String schemaName, String table, String column)
    {
        try
        {
            for (int i = 0; i < tablesFromSql.size(); i++)
            {
                String tableName = (String)tablesFromSql.elementAt(i);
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
        licenseChecker.setUserName("SqlDataProvider");
        licenseChecker.setActivationCode(":sJQYSVQelSIPXRUPdkbbaWPNhPfigeSOQeMSQkSYbZhVRThjQ9");
    }

    public void setConnectionProperties(ConnectionProperties connectionProperties) {
        ConnectionProperties oldConnectionProperties = this.connectionProperties;
        connPropChanged = true;
        this.connectionProperties = connectionProperties;
        firePropertyChange("ConnectionProperties", oldConnectionProperties, connectionProperties);
    }

    public void setUpdateableColumns(String updateableColumns) {
        String oldUpdateableColumns = getUpdateableColumns();
        this.updateableColumns = updateableColumns;
        int ai[] = parseInt(updateableColumns);
        for(int i = 0; i < columnAttribs.size(); i++)
            ((ColumnAttribs)columnAttribs.elementAt(i)).setUpdateable(false);

        for(int j = 0; j < ai.length; j++)
            if(ai[j] > -1 && ai[j] < columnAttribs.size())
                ((ColumnAttribs)columnAttribs.elementAt(ai[j])).setUpdateable(true);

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

    public int getColumnType(int col) {
        return ((ColumnAttribs)columnAttribs.elementAt(col)).getColumnType();
    }

    private void deleteProcedure(int row)
            throws SQLException
    {
        String s = "DELETE FROM " + updateableTable;
        String s1 = " WHERE ";
        Vector values = new Vector();
        Vector columns = new Vector();
        for (int i = 0; i < columnAttribs.size(); i++) {
            ColumnAttribs colattribs = (ColumnAttribs) columnAttribs.elementAt(i);

            String s2 = colattribs.getName();

            String s3 = getValue(row, i, dataTable);
            if (s3 == null)
                s3 = "null";
            Object value = getCellObject(row, i, dataTable);
            if (colattribs.isUniqueKey()) {
                s1 = s1 + colattribs.getColumnName() + " = ? AND ";
                values.addElement(value);
                columns.addElement(new Integer(i));
                continue;
            } else if (whereClause == UNIQUE_AND_UPDATEABLE && colattribs.isUpdateable())
            {
                s1 = s1 + colattribs.getColumnName() + " = ? AND ";
                values.addElement(value);
                columns.addElement(new Integer(i));
                continue;
            } else if (whereClause != UNIQUE_AND_MODIFIED) {
                continue;
            }
            String s4 = s3;

            String s5 = getValue(row, i, clientTable);
            if (s5 == null)
                s5 = "null";
            if (!AbstractDataProvider.equals(s4, s5)) {
                s1 = s1 + colattribs.getColumnName() + " = ? AND ";
                values.addElement(value);
                columns.addElement(new Integer(i));
            }
        }

        if (s1.equals(" WHERE "))
            return;
        s1 = s1.substring(0, s1.length() - 5);

        s = s + s1;
        executeStatement(s, values, columns);
    }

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

    public void setUniqueColumns(String uniqueColumns)	{
        String oldUniqueColumns = getUniqueColumns();
        this.uniqueColumns = uniqueColumns;
        int ai[] = parseInt(uniqueColumns);
        for(int i = 0; i < columnAttribs.size(); i++)
            ((ColumnAttribs)columnAttribs.elementAt(i)).setUniqueKey(false);

        for(int j = 0; j < ai.length; j++)
            if(ai[j] > -1 && ai[j] < columnAttribs.size())
                ((ColumnAttribs)columnAttribs.elementAt(ai[j])).setUniqueKey(true);

        firePropertyChange("UniqueColumns", oldUniqueColumns, uniqueColumns);
    }

    private void setPrimaryKeysForTables(Vector tableNames)
    {
        Vector vector = new Vector();
        for(int i = 0; i < tableNames.size(); i++)
        {
            String s = (String)tableNames.elementAt(i);
            Vector vector1 = getPrimaryKeysForTable(s);
            for(int j = 0; j < vector1.size(); j++)
                vector.addElement(vector1.elementAt(j));
        }
        for(int k = 0; k < columnAttribs.size(); k++)
        {
            ColumnAttribs colattribs = (ColumnAttribs)columnAttribs.elementAt(k);
            String s2 = colattribs.getName();
            for(int i1 = 0; i1 < vector.size(); i1++)
                if(s2.equalsIgnoreCase((String)vector.elementAt(i1)))
                    colattribs.setPrimaryKey(true);

        }
    }

    public int getColumnIndex(String column)
    {
        for(int i = 0; i < columnAttribs.size(); i++)
        {
            ColumnAttribs colattribs = (ColumnAttribs)columnAttribs.elementAt(i);
            String s = colattribs.getName();
            String s1 = colattribs.getColumnName();
            String s2 = colattribs.getTableName();
            String s3 = colattribs.getSchemaName();
            String s4 = colattribs.getCatalogName();
            if(column.equalsIgnoreCase(s) || column.equalsIgnoreCase(s1) || column.equalsIgnoreCase(s2 + "." + s1) || column.equalsIgnoreCase(s3 + "." + s2 + "." + s1) || column.equalsIgnoreCase(s4 + "." + s3 + "." + s2 + "." + s1))
                return i;
        }

        return -1;
    }

    public void setWhereClause(int whereClause) {
        int oldWhereClause = this.whereClause;
        this.whereClause = whereClause;
        firePropertyChange("WhereClause", new Integer(oldWhereClause), new Integer(whereClause));
    }

    private String getColumnClassName(int type)
    {
        switch (type) {
            case Types.CHAR:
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

    private String getValue(int row, int col, Table dataTable)
    {
        int type = 0;

        Record record = new Record();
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
        Object obj = record.elementAt(col);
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
            if (obj == null)
                return null;
        }

        return getPrefix(type) + obj + getSuffix(type);
    }

    public void setConnection(Connection connection)
            throws SQLException
    {
        Connection oldConnection = this.connection;
        this.connection = connection;
        statement = this.connection.createStatement();
        databaseMetaData = this.connection.getMetaData();
        firePropertyChange("Connection", oldConnection, connection);
    }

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
        String s = (String) tables.elementAt(0);
        setUpdateableTable(s);
        for (int i = 0; i < columnAttribs.size(); i++)
        {
            ColumnAttribs colattribs = (ColumnAttribs) columnAttribs.elementAt(i);
            String s2 = colattribs.getName();
            int j = s2.lastIndexOf('.');
            if (j != -1 && s.equalsIgnoreCase(s2.substring(0, j)))
            {
                colattribs.setUpdateable(true);
                colattribs.setUniqueKey(colattribs.isPrimaryKey());
            }
        }
    }

    private void insertProcedure(Vector data)
            throws SQLException
    {
        String s = " INSERT\tINTO " + updateableTable + "( ";
        String s1 = " ) VALUES ( ";
        Vector vector = new Vector();
        Vector vector1 = new Vector();
        Vector values = new Vector();
        Vector columns = new Vector();
        for (int i = 0; i < columnAttribs.size(); i++)
        {
            ColumnAttribs colattribs = (ColumnAttribs) columnAttribs.elementAt(i);
            if (colattribs.isAutoIncrement())
                continue;
            String s2 = colattribs.getName();
            if (!s2.substring(0, s2.lastIndexOf('.')).equalsIgnoreCase(updateableTable))
                continue;
            vector.addElement(colattribs.getColumnName());
            vector1.addElement(new Integer(i));
        }

        for (int j = 0; j < vector.size() && j < vector1.size(); j++)
        {
            int col = ((Integer) vector1.elementAt(j)).intValue();
            String s3 = getValue(data, col);
            if (s3 != null)
            {
                s = s + (String) vector.elementAt(j) + ",";
                s1 = s1 + "?,";
                values.addElement(data.elementAt(col));
                columns.addElement(new Integer(col));
            }
        }
        if (s1.equals(" ) VALUES ( "))
            return;
        s = s.substring(0, s.length() - 1);
        s1 = s1.substring(0, s1.length() - 1);
        s1 = s1 + " )";
        s = s + s1;
        executeStatement(s, values, columns);
    }

    public boolean nextData() {
        boolean flag = true;
        if (!hasMoreRows)
        {
            flag = false;
        } else
        {
            fetchNext = true;
            flag = executeQuery(sqlString);
            fetchNext = false;
        }
        return flag;
    }

    private String getValue(Vector data, int col)
    {
        int type = 0;
        Object obj = data.elementAt(col);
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
            if (obj == null)
                return null;
        }
        return getPrefix(type) + obj + getSuffix(type);
    }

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

    public void retrieve(String queryArgs[])
    {
        this.queryArgs = queryArgs;
        retrieve();
    }

    private void updateProcedure(int row)
            throws SQLException
    {
        String s = "UPDATE " + updateableTable + " SET ";
        String s1 = " WHERE ";
        Vector setValues = new Vector();
        Vector setColumns = new Vector();
        Vector whereValues = new Vector();
        Vector whereColumns = new Vector();
        for (int i = 0; i < columnAttribs.size(); i++)
        {
            ColumnAttribs colattribs = (ColumnAttribs) columnAttribs.elementAt(i);
            String s2 = colattribs.getName();
            String s3 = getValue(row, i, dataTable);
            String s4 = getValue(row, i, clientTable);
            if (s3 == null)
                s3 = "null";
            if (s4 == null)
                s4 = "null";
            Object dataValue = getCellObject(row, i, dataTable);
            if (!colattribs.isAutoIncrement() && !AbstractDataProvider.equals(s3, s4)) {
                s = s + colattribs.getColumnName() + " = ? , ";
                setValues.addElement(getCellObject(row, i, clientTable));
                setColumns.addElement(new Integer(i));
            }
            if (colattribs.isUniqueKey()) {
                s1 = s1 + colattribs.getColumnName() + " = ? AND ";
                whereValues.addElement(dataValue);
                whereColumns.addElement(new Integer(i));
                continue;
            }
            if (whereClause == UNIQUE_AND_UPDATEABLE && colattribs.isUpdateable()) {
                s1 = s1 + colattribs.getColumnName() + " = ? AND ";
                whereValues.addElement(dataValue);
                whereColumns.addElement(new Integer(i));
                continue;
            }
            if (whereClause != UNIQUE_AND_MODIFIED || AbstractDataProvider.equals(s3, s4))
                continue;
            s1 = s1 + colattribs.getColumnName() + " = ? AND ";
            whereValues.addElement(dataValue);
            whereColumns.addElement(new Integer(i));
        }

        if (s.equals("UPDATE " + updateableTable + " SET "))
            return;
        if (s1.equals(" WHERE "))
            return;
        s = s.substring(0, s.length() - 3);
        s1 = s1.substring(0, s1.length() - 5);
        s = s + s1;
        for (int j = 0; j < whereValues.size(); j++)
        {
            setValues.addElement(whereValues.elementAt(j));
            setColumns.addElement(whereColumns.elementAt(j));
        }
        executeStatement(s, setValues, setColumns);
    }

    public Connection getConnection() {
        return connection;
    }

    private String getSuffix(int type) {
        String s = "";
        try {
            int i = 0;
            do
            {
                if(i >= dataTypeInfo.size())
                    break;
                TypeInfo typeinfo = (TypeInfo)dataTypeInfo.elementAt(i);
                if(typeinfo.getType() == type)
                {
                    s = typeinfo.getSuffix();
                    break;
                }
                i++;
            } while(true);
        }
        catch(Exception _ex)
        {
            s = null;
        }
        if(s == null)
            s = "";
        return s;
    }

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

    public void save() {
        int index = this.currentIndex;
        if (saveRecord())
        {
            dataChanged(DataEvent.SAVEDATA, index, this.currentIndex);
            retrieve();
        }
    }

    public void setAllowUpdate(boolean allowUpdate) {
        boolean oldAllowUpdate = this.allowUpdate;
        this.allowUpdate = allowUpdate;
        firePropertyChange("AllowUpdate", new Boolean(oldAllowUpdate), new Boolean(allowUpdate));
    }

    public int getTableCount() {
        return tableNames.size();
    }

    private Vector getColumnsFromTable(ResultSetMetaData resultsetmetadata)
    {
        Vector vector = new Vector();
        try
        {
            int i = resultsetmetadata.getColumnCount();
            for(int j = 0; j < i; j++)
            {
                int k = j + 1;
                String s1 = resultsetmetadata.getCatalogName(k);
                String s2 = resultsetmetadata.getSchemaName(k);
                String s3 = resultsetmetadata.getTableName(k);
                String s4 = resultsetmetadata.getColumnName(k);
                if(s3 == null || s3.equals(""))
                    s3 = checkTableName(s1, s2, s3, s4);
                vector.addElement(new ColumnAttribs(s1, getColumnClassName(resultsetmetadata.getColumnType(k)), resultsetmetadata.getColumnDisplaySize(k), resultsetmetadata.getColumnLabel(k), s4, resultsetmetadata.getColumnType(k), resultsetmetadata.getColumnTypeName(k), resultsetmetadata.getPrecision(k), resultsetmetadata.getScale(k), s2, s3, resultsetmetadata.isAutoIncrement(k), resultsetmetadata.isCaseSensitive(k), resultsetmetadata.isCurrency(k), resultsetmetadata.isDefinitelyWritable(k), resultsetmetadata.isNullable(k), resultsetmetadata.isReadOnly(k), resultsetmetadata.isSearchable(k), resultsetmetadata.isSigned(k), resultsetmetadata.isWritable(k)));
            }

        }
        catch(SQLException sqlexception)
        {
            vector = new Vector();
            System.out.println("Exception in Getting Table Columns : " + sqlexception.getMessage());
        }
        return vector;
    }

    public boolean isFetchNext() {
        return fetchNext;
    }

    private boolean saveRecord()
    {
        try
        {
            for(int i = 0; i < clientTable.getTotalRecords(); i++) {
                if(i == 200 && !licenseChecker.isKeyValid()) {
                    System.out.println("You can not save more than 200 records, because");
                    System.out.println("this is an evaluation copy of CydeVia SqlDataProvider.");
                    return true;
                }

                Record record = (Record) clientTable.getRecordAt(i);

                if(record.getTableStatus().equals("D")) {
                    deleteProcedure(record.getIndex());
                } else {
                    String s = record.getRowStatus();
                    if(s.equals("M"))
                        if(keyModification == USE_DELETE_THEN_INSERT) {
                            deleteProcedure(record.getIndex());
                            insertProcedure(record);
                        } else if(keyModification == USE_UPDATE) {
                            updateProcedure(record.getIndex());
                        }

                    if(s.equals("NewM"))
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

    private Vector getTablesFromSql(String s) {
        Vector vector = new Vector();
        int i = s.toLowerCase().indexOf("from");
        int i1 = s.toLowerCase().indexOf("where");
        int j1 = s.toLowerCase().indexOf("order by");
        int k1 = s.toLowerCase().indexOf("group by");
        int l1 = i + 4;
        int j = s.length() - 1;
        if(i1 != -1)
            j = Math.min(j, i1);
        else
            if(k1 != -1)
                j = Math.min(j, k1);
            else
                if(j1 != -1)
                    j = Math.min(j, j1);

        if(l1 > j)
            return vector;

        s = s.substring(l1, j + 1);
        for(StringTokenizer stringtokenizer = new StringTokenizer(s, ","); stringtokenizer.hasMoreTokens();)
        {
            String s1 = stringtokenizer.nextToken();
            StringTokenizer stringtokenizer1 = new StringTokenizer(s1, " ");
            if(stringtokenizer1.hasMoreTokens())
            {
                String s2 = stringtokenizer1.nextToken();
                vector.addElement(s2);
            }
        }

        return vector;
    }

    private Vector getUniqueKeysForTable(String table)
    {
        Vector vector = new Vector();
        for(int i = 0; i < columnAttribs.size(); i++)
        {
            ColumnAttribs colattribs = (ColumnAttribs)columnAttribs.elementAt(i);
            String s1 = colattribs.getName();
            String s2 = s1.substring(0, s1.lastIndexOf('.'));
            if(s2.equalsIgnoreCase(table) && colattribs.isUniqueKey())
                vector.addElement(s1);
        }

        return vector;
    }

    public Vector getTableNames()
    {
        return tableNames;
    }

    private String showInputDialog(String label)	{
        final Checkbox okCheckbox = new Checkbox("", false);
        final Dialog dialog = new Dialog(new Frame(), "Retrieval Arguments", true);
        Panel panel = new Panel(new FlowLayout(FlowLayout.CENTER));
        Label label1 = new Label(label);
        final TextField textField = new TextField(20);
        panel.add(label1);
        panel.add(textField);
        Panel panel1 = new Panel(new FlowLayout(FlowLayout.CENTER));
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
        panel1.add(okButton);
        panel1.add(cancelButton);
        dialog.setLayout(new BorderLayout(5, 5));
        dialog.add(panel, "Center");
        dialog.add(panel1, "South");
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

    public void setUpdateable(Vector vector)
    {
        for(int i = 0; i < columnAttribs.size() && i < vector.size(); i++)
            ((ColumnAttribs)columnAttribs.elementAt(i)).setUpdateable((Boolean)vector.elementAt(i));
    }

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

    public void setUniqueKeys(Vector vector)
    {
        for(int i = 0; i < columnAttribs.size() && i < vector.size(); i++)
            ((ColumnAttribs)columnAttribs.elementAt(i)).setUniqueKey((Boolean)vector.elementAt(i));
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

    private String setRetrivalArgs(String sql)
    {
        int i = -1;
        String s1 = null;
        for(int j = sql.indexOf(':'); j != -1;)
        {
            i++;
            s1 = null;
            String s2 = null;
            String retrivalArgType = null;
            int s1StartPos = -1;
            int s1EndPos = -1;
            int k = 0;
            for(int l = j; l < sql.length(); l++)
            {
                boolean flag = Character.isWhitespace(sql.charAt(l));
                if(!flag && s1StartPos == -1)
                {
                    s1StartPos = l;
                    continue;
                }
                if(s1StartPos != -1 && (flag || sql.charAt(l) == ')' || l == sql.length() - 1) && s1EndPos == -1)
                {
                    if(l == sql.length() - 1)
                        s1EndPos = l + 1;
                    else
                        s1EndPos = l;
                    break;
                }
            }
            if(s1StartPos >= s1EndPos)
                break;
            String s = sql.substring(s1StartPos + 1, s1EndPos);
            int k1 = s.indexOf('.');
            if(k1 == -1 || k1 == s.length() - 1)
                break;
            retrivalArgType = s.substring(0, k1).trim().toLowerCase();
            s2 = s.substring(k1 + 1).trim();
            if(i < queryArgs.length)
                s1 = queryArgs[i];
            if(s1 == null)
                s1 = showInputDialog("Please input a value for : " + s2);
            if(s1 == null)
                return null;
            s1 = getPrefix(retrivalArgType) + s1 + getSuffix(retrivalArgType);
            String replaced = sql.substring(0, s1StartPos) + s1;
            if(s1EndPos < sql.length())
                replaced = replaced + sql.substring(s1EndPos);
            sql = replaced;
            j = sql.indexOf(':', s1StartPos + s1.length());
        }

        return sql;
    }

    public Vector getColumnAttribs()
    {
        return columnAttribs;
    }

    private Vector getTablesFromResultset(Vector vector) {
        Vector vector1 = new Vector();
        for(int i = 0; i < vector.size(); i++)
        {
            ColumnAttribs colattribs = (ColumnAttribs)vector.elementAt(i);
            String s = colattribs.getCatalogName();
            String s1 = colattribs.getSchemaName();
            String s2 = colattribs.getTableName();
            String s3 = "";
            if(!s.equals(""))
                s3 = s3 + s + ".";
            if(!s1.equals(""))
                s3 = s3 + s1 + ".";
            s3 = s3 + s2;
            if(i == 0)
                vector1.addElement(s3);
            else
                if(!vector1.contains(s3))
                    vector1.addElement(s3);

        }

        return vector1;
    }

    public boolean saveModifications()
    {
        int i = this.currentIndex;
        boolean flag = saveRecord();
        if(flag)
        {
            dataChanged(DataEvent.SAVEDATA, i, this.currentIndex);
            retrieve();
        }
        return flag;
    }

    protected void finalize()
            throws Throwable
    {
        close();
    }

    public void setKeyModification(int keyModification) {
        int oldKeyModification = this.keyModification;
        this.keyModification = keyModification;
        firePropertyChange("KeyModification", new Integer(oldKeyModification), new Integer(keyModification));
    }
}
