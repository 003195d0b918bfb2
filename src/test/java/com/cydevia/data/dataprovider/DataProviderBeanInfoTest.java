/*
 * Checks through java.beans.Introspector that the text, HTTP, FTP and SQL data providers publish
 * their own bean metadata. The text, HTTP and FTP providers must expose capitalized property
 * names, and the HTTP provider must leave out File. The SQL provider must name its customizer and
 * the editor for its ConnectionProperties property.
 */
package com.cydevia.data.dataprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.cydevia.data.dataprovider.ftp.FTPTextDataProvider;
import com.cydevia.data.dataprovider.http.HTTPTextDataProvider;
import com.cydevia.data.dataprovider.sql.SqlDataProvider;
import com.cydevia.data.dataprovider.sql.UpdateableProperty;
import com.cydevia.data.dataprovider.text.TextDataProvider;
import com.cydevia.data.editors.ConnectionPropertiesEditor;

/** The providers' own BeanInfos are found and give their property lists, editors and customizer. */
public class DataProviderBeanInfoTest {
	/**
	 * Keeps the names in the order getPropertyDescriptors returns them, so an index found in this
	 * list is also an index into that array.
	 */
	private static List<String> names(BeanInfo info) {
		List<String> names = new ArrayList<String>();
		for (PropertyDescriptor p : info.getPropertyDescriptors())
			names.add(p.getName());
		return names;
	}

	@Test public void beanInfosLoad() throws Exception {
		// automatic analysis would name them "licenseKey", "method", "password"
		assertTrue(names(Introspector.getBeanInfo(TextDataProvider.class)).contains("LicenseKey"));
		List<String> http = names(Introspector.getBeanInfo(HTTPTextDataProvider.class));
		assertTrue(http.contains("Method"));
		// File must be absent from the HTTP provider's property list.
		assertFalse(http.contains("File"));
		assertTrue(names(Introspector.getBeanInfo(FTPTextDataProvider.class)).contains("Password"));
		BeanInfo sql = Introspector.getBeanInfo(SqlDataProvider.class);
		// The customizer comes from the bean descriptor, not from any property descriptor.
		assertEquals(UpdateableProperty.class, sql.getBeanDescriptor().getCustomizerClass());
		// If ConnectionProperties were missing, indexOf would give -1 and the array access would
		// throw ArrayIndexOutOfBoundsException, so the test would end in an error rather than an
		// assertion failure.
		assertEquals(ConnectionPropertiesEditor.class, sql.getPropertyDescriptors()[names(sql).indexOf("ConnectionProperties")].getPropertyEditorClass());
	}
}
