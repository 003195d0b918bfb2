/*
 * Immutable record of a type code, a type name, and prefix and suffix strings. All four values are
 * fixed by the constructor and read back only through the getters, since there are no setters.
 */
package com.cydevia.data.dataprovider.sql;

public class TypeInfo{
	private int dataType;
	private String typeName;

	public int getType(){
		return dataType;
	}

	public String getTypeName(){
		return typeName;
	}

	private String prefix;
	private String suffix;

	public String getPrefix(){
		return prefix;
	}

	public String getSuffix(){
		return suffix;
	}

	public TypeInfo(final int dataType,final String typeName,final String prefix,final String suffix){
		this.dataType = dataType;
		this.typeName = typeName;
		this.prefix = prefix;
		this.suffix = suffix;
	}
}
