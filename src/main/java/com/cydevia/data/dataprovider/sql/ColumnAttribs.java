/*
 * Holds one column's metadata: twenty values are fixed by the constructor, while the updateable,
 * primary-key and unique-key flags start false and change only through their setters. getName
 * combines the catalog, schema, table and column names into one lowercase dotted name, and
 * toString lists every field for diagnostics.
 */
package com.cydevia.data.dataprovider.sql;

public class ColumnAttribs
{
	private boolean
		autoIncrement,
		caseSensitive,
		currency,
		defWritable,
		readOnly,
		searchable,
		signed,
		writable;
	private String
		catalogName,
		columnClassName,
		columnLabel,
		columnName,
		columnTypeName,
		schemaName,
		tableName;
	private int
		columnDisplaySize,
		columnType,
		nullable,
		precision,
		scale;
	/**
	 * These three flags are not constructor parameters, so they stay false until a caller sets
	 * them after construction; isUpdateable, isPrimaryKey and isUniqueKey report false until then.
	 */
	private boolean updateable,
		primaryKey,
		uniqueKey;

	/**
	 * Each argument is stored unchanged. The parameter order differs from the field declaration
	 * order, and many neighbouring parameters share a type, so swapping two of them at a call site
	 * still compiles.
	 */
	public ColumnAttribs(	String catalogName,
													String columnClassName,
													int columnDisplaySize,
													String columnLabel,
													String columnName,
													int columnType,
													String columnTypeName,
													int precision,
													int scale,
													String schemaName,
													String tableName,
													boolean autoIncrement,
													boolean caseSensitive,
													boolean currency,
													boolean defWritable,
													int nullable,
													boolean readOnly,
													boolean searchable,
													boolean signed,
													boolean writable
	)
	{
		this.catalogName = catalogName;
		this.columnClassName = columnClassName;
		this.columnDisplaySize = columnDisplaySize;
		this.columnLabel = columnLabel;
		this.columnName = columnName;
		this.columnType = columnType;
		this.columnTypeName = columnTypeName;
		this.precision = precision;
		this.scale = scale;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.autoIncrement = autoIncrement;
		this.caseSensitive = caseSensitive;
		this.currency = currency;
		this.defWritable = defWritable;
		this.nullable = nullable;
		this.readOnly = readOnly;
		this.searchable = searchable;
		this.signed = signed;
		this.writable = writable;
	}
	public boolean isUpdateable()
	{
		return updateable;
	}
	/**
	 * Despite the "is" prefix, this returns the int nullable code passed to the constructor, not a
	 * boolean.
	 */
	public int isNullable()
	{
		return nullable;
	}
	public int getColumnType()
	{
		return columnType;
	}
	public void setUpdateable(boolean val)
	{
		updateable = val;
	}
	public boolean isSearchable()
	{
		return searchable;
	}
	/**
	 * Includes the three flags set after construction, so the output shows whether the setters
	 * have run yet.
	 */
	public String toString()
	{
		return "ColumnAttribs["
			+"catalogName = "+catalogName+","
			+"columnClassName = "+columnClassName+","
			+"columnDisplaySize = "+columnDisplaySize+","
			+"columnLabel = "+columnLabel+","
			+"columnName = "+columnName+","
			+"columnType = "+columnType+","
			+"columnTypeName = "+columnTypeName+","
			+"precision = "+precision+","
			+"scale = "+scale+","
			+"schemaName = "+schemaName+","
			+"tableName = "+tableName+","
			+"autoIncrement = "+autoIncrement+","
			+"caseSensitive = "+caseSensitive+","
			+"currency = "+currency+","
			+"defWritable = "+defWritable+","
			+"nullable = "+nullable+","
			+"readOnly = "+readOnly+","
			+"searchable = "+searchable+","
			+"signed = "+signed+","
			+"writable = "+writable+","
			+"updateable = "+updateable+","
			+"primaryKey = "+primaryKey+","
			+"uniqueKey = "+uniqueKey+"]";
	}
	/**
	 * Catalog, schema and table are each added with a trailing dot only when non-null and
	 * non-empty, and each part is lowercased and trimmed. For example, catalog null, schema "Sales
	 * ", table "Orders" and column "ID" give "sales.orders.id". The column name is always
	 * appended, so a null columnName throws NullPointerException.
	 */
	public String getName()
	{
		String result = "";
		if (catalogName != null && !(catalogName.equals("")))
			result += catalogName.toLowerCase().trim() + ".";

		if (schemaName != null && !(schemaName.equals("")))
			result += schemaName.toLowerCase().trim() + ".";
		
		if (tableName != null && !(tableName.equals("")))
			result += tableName.toLowerCase().trim() + ".";

		result += columnName.toLowerCase().trim();
		
		return result;
	}
	public boolean isUniqueKey()
	{
		return uniqueKey;
	}
	public void setUniqueKey(boolean val)
	{
		uniqueKey = val;
	}
	public boolean isCaseSensitive()
	{
		return caseSensitive;
	}
	public int getPrecision()
	{
		return precision;
	}
	public String getSchemaName()
	{
		return schemaName;
	}
	public String getColumnLabel()
	{
		return columnLabel;
	}
	public String getColumnTypeName()
	{
		return columnTypeName;
	}
	public void setPrimaryKey(boolean val)
	{
		primaryKey = val;
	}
	public String getColumnClassName()
	{
		return columnClassName;
	}
	public boolean isCurrency()
	{
		return currency;
	}
	public boolean isAutoIncrement()
	{
		return autoIncrement;
	}
	public boolean isPrimaryKey()
	{
		return primaryKey;
	}
	public int getScale()
	{
		return scale;
	}
	public String getColumnName()
	{
		return columnName;
	}
	public boolean isDefinitelyWritable()
	{
		return defWritable;
	}
	public boolean isReadOnly()
	{
		return readOnly;
	}
	public String getCatalogName()
	{
		return catalogName;
	}
	public int getColumnDisplaySize()
	{
		return columnDisplaySize;
	}
	public boolean isSigned()
	{
		return signed;
	}
	public String getTableName()
	{
		return tableName;
	}
	public boolean isWritable()
	{
		return writable;
	}
}
