/*
 * Describes the SqlDataProvider bean to builder tools. getPropertyDescriptors looks up this bean's
 * descriptors by name, hides four of them and assigns custom editors to four others. It then
 * merges them with the inherited descriptors through super.add. getBeanDescriptor names the bean
 * class and its customizer class. Class objects are loaded by name on first use and cached in
 * static fields shared by every instance.
 */
package com.cydevia.data.dataprovider.sql;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class SqlDataProviderBeanInfo extends com.cydevia.beaninfo.awt.SimpleBeanInfo
{ 
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			// The inherited descriptors are fetched first and merged at the end with the list
			// built here.
			PropertyDescriptor[] beanPropertyDescriptors = super.getPropertyDescriptors();

			// Add the propertyDescriptors from this Bean
			PropertyDescriptor licenseKey = getPropertyDescriptor("LicenseKey");
			PropertyDescriptor dataProvider= getPropertyDescriptor("DataProvider");
			PropertyDescriptor connection= getPropertyDescriptor("Connection");
			PropertyDescriptor connectionProperties= getPropertyDescriptor("ConnectionProperties");
			PropertyDescriptor sqlString= getPropertyDescriptor("SqlString");
			PropertyDescriptor allowUpdate= getPropertyDescriptor("AllowUpdate");
			PropertyDescriptor updateableTable= getPropertyDescriptor("UpdateableTable");
			PropertyDescriptor updateableColumns= getPropertyDescriptor("UpdateableColumns");
			PropertyDescriptor uniqueColumns= getPropertyDescriptor("UniqueColumns");
			PropertyDescriptor whereClause= getPropertyDescriptor("WhereClause");
			PropertyDescriptor keyModification= getPropertyDescriptor("KeyModification");

			PropertyDescriptor sortCriteria= getPropertyDescriptor("SortCriteria");
			PropertyDescriptor filterCriteria= getPropertyDescriptor("FilterCriteria");
			PropertyDescriptor filterState= getPropertyDescriptor("FilterState");
			PropertyDescriptor saveOnlyFilteredData= getPropertyDescriptor("SaveOnlyFilteredData");
			PropertyDescriptor fetchSize= getPropertyDescriptor("FetchSize");
			PropertyDescriptor appendDataOnFetchNext= getPropertyDescriptor("AppendDataOnFetchNext");
			PropertyDescriptor skippedRows= getPropertyDescriptor("SkippedRows");

			// this property should be hidden
			connection.setHidden(true);

			// this property should be hidden
			dataProvider.setHidden(true);

			// this property should be hidden
			updateableColumns.setHidden(true);

			// this property should be hidden
			uniqueColumns.setHidden(true);

			// Set custom propertyEditors
			connectionProperties.setPropertyEditorClass( connectionPropertiesEditorClass == null ? (connectionPropertiesEditorClass = classForName("com.cydevia.data.editors.ConnectionPropertiesEditor")) : connectionPropertiesEditorClass );

			
			// A missing editor class raises NoClassDefFoundError, which is an Error rather than an
			// Exception. It therefore escapes the catch block below instead of producing the null
			// result.
			sqlString.setPropertyEditorClass( queryEditorClass == null ? (queryEditorClass = classForName("com.cydevia.data.editors.QueryEditor")) : queryEditorClass );
			whereClause.setPropertyEditorClass( whereClauseOptionEditorClass == null ? (whereClauseOptionEditorClass = classForName("com.cydevia.data.dataprovider.sql.WhereClauseOptionEditor")) : whereClauseOptionEditorClass );
			keyModification.setPropertyEditorClass( keyModificationEditorClass == null ? (keyModificationEditorClass = classForName("com.cydevia.data.dataprovider.sql.KeyModificationEditor")) : keyModificationEditorClass );

			// The hidden descriptors stay in the array. Hiding only marks them, so they are still
			// reported, but with the hidden flag set.
			return super.add(

			beanPropertyDescriptors,
			new PropertyDescriptor[]
			{
			licenseKey,
			dataProvider,
			connection,
			connectionProperties,

			sqlString,
			allowUpdate,
			updateableTable,
			updateableColumns,
			uniqueColumns,
			whereClause,
			keyModification,
			sortCriteria,
			filterCriteria,
			filterState,
			saveOnlyFilteredData,
			fetchSize,
			appendDataOnFetchNext,
			skippedRows,
			});
		} catch (Exception e)
		{
			// Only the message is printed. Returning null tells the java.beans Introspector to
			// fall back to reflection-based analysis of the bean's properties.
			System.err.println("SqlDataProviderBeanInfo exception : " + e.getMessage());
		}
		return null;
	}

	/**
	 * Lazily filled caches. Each is set by the first call that needs that class and then reused by
	 * every instance.
	 */
	static Class sqlDataProviderClass;
	static Class queryEditorClass;
	static Class keyModificationEditorClass;
	static Class whereClauseOptionEditorClass;
	static Class updateablePropertyClass;
	static Class connectionPropertiesEditorClass;
	static Class classForName(String s) { try { return Class.forName(s); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }}

	/**
	 * The second BeanDescriptor argument is the customizer class, here UpdateableProperty. The
	 * display name is fixed, regardless of the class name.
	 */
	public BeanDescriptor getBeanDescriptor()
	{ 
		BeanDescriptor result = new BeanDescriptor(	sqlDataProviderClass == null ? (sqlDataProviderClass = classForName("com.cydevia.data.dataprovider.sql.SqlDataProvider")) : sqlDataProviderClass,
								updateablePropertyClass == null ? (updateablePropertyClass = classForName("com.cydevia.data.dataprovider.sql.UpdateableProperty")) : updateablePropertyClass);
		result.setDisplayName("SqlDataProvider");
		return result; 
	};
}
