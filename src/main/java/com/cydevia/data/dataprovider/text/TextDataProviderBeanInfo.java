/*
 * Describes TextDataProvider's properties and display name to JavaBeans builder tools.
 * getPropertyDescriptors fetches a descriptor for each provider property by name, hides
 * DataProvider, and passes the list to add together with the descriptors from the superclass.
 * getBeanDescriptor ties this metadata to TextDataProvider.
 */
package com.cydevia.data.dataprovider.text;

import com.cydevia.beaninfo.awt.SimpleBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class TextDataProviderBeanInfo extends SimpleBeanInfo {
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            PropertyDescriptor[] displayedPds = super.getPropertyDescriptors();
			PropertyDescriptor licenseKey = getPropertyDescriptor("LicenseKey");
			PropertyDescriptor dataProvider = getPropertyDescriptor("DataProvider");
			PropertyDescriptor file = getPropertyDescriptor("File");
			PropertyDescriptor url = getPropertyDescriptor("URL");
			PropertyDescriptor urlConnectionEnabled = getPropertyDescriptor("URLConnectionEnabled");
			PropertyDescriptor rowSeparator = getPropertyDescriptor("RowSeparator");
			PropertyDescriptor columnSeparator = getPropertyDescriptor("ColumnSeparator");
			PropertyDescriptor textQualifier = getPropertyDescriptor("TextQualifier");
			PropertyDescriptor firstRowAsColumnNames = getPropertyDescriptor("FirstRowAsColumnNames");
			PropertyDescriptor columnsDelimited = getPropertyDescriptor("ColumnsDelimited");
			PropertyDescriptor skippedColumns = getPropertyDescriptor("SkippedColumns");
			PropertyDescriptor columnsWidth = getPropertyDescriptor("ColumnsWidth");
			PropertyDescriptor sortCriteria = getPropertyDescriptor("SortCriteria");
			PropertyDescriptor filterCriteria = getPropertyDescriptor("FilterCriteria");
			PropertyDescriptor filterState = getPropertyDescriptor("FilterState");
			PropertyDescriptor saveOnlyFilteredData = getPropertyDescriptor("SaveOnlyFilteredData");
			PropertyDescriptor fetchSize = getPropertyDescriptor("FetchSize");
			PropertyDescriptor appendDataOnFetchNext = getPropertyDescriptor("AppendDataOnFetchNext");
			PropertyDescriptor skippedRows = getPropertyDescriptor("SkippedRows");

			// DataProvider remains in the returned array but is flagged hidden, so tools that
			// honor that flag keep it off property sheets.
			dataProvider.setHidden(true);

            // A new provider property must be fetched above and listed in this array to be
            // included in the result.
            return super.add(displayedPds, new PropertyDescriptor[] { licenseKey, dataProvider,
						file, url, urlConnectionEnabled, rowSeparator, columnSeparator, textQualifier,
						firstRowAsColumnNames, columnsDelimited, skippedColumns, columnsWidth,
						sortCriteria, filterCriteria, filterState, saveOnlyFilteredData,
						fetchSize, appendDataOnFetchNext, skippedRows
					 });
        } catch (Exception ex) {
            // Any failure while building descriptors, including a missing or misspelled property
            // name, ends up here.
            System.out.println("TextDataProviderBeanInfo exception : " + ex.getMessage() );
            // Under the BeanInfo contract, null tells the Introspector to fall back to
            // reflection-based discovery of the properties.
            return null;
        }
    }

    public BeanDescriptor getBeanDescriptor() {
        // Only a display name is set; no customizer class is given.
        BeanDescriptor beanDescriptor = new BeanDescriptor(TextDataProvider.class);
       beanDescriptor.setDisplayName("TextDataProvider");
        return beanDescriptor;
    }
    
}
