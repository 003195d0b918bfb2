/*
 * Describes the FTP text provider to JavaBeans tools. Its property list starts from the inherited
 * set, drops the two URL entries and appends the four connection settings. Its bean descriptor
 * points at the provider class, which is loaded once and kept in a static field.
 */
package com.cydevia.data.dataprovider.ftp;

import com.cydevia.data.dataprovider.text.TextDataProviderBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class FTPTextDataProviderBeanInfo extends TextDataProviderBeanInfo {

	public FTPTextDataProviderBeanInfo() {
		super();
	}
	/**
	 * Provides the FTP connection properties and hides the URL related ones.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor[] d = super.getPropertyDescriptors();

			PropertyDescriptor hostName = getPropertyDescriptor("HostName");
			PropertyDescriptor port = getPropertyDescriptor("Port");
			PropertyDescriptor userName = getPropertyDescriptor("UserName");
			PropertyDescriptor password = getPropertyDescriptor("Password");
			// The order in this array is the order in which the four FTP properties are handed to
			// add.
			PropertyDescriptor add[] = {hostName, port, userName, password};

			String[] removeList = {
					"URL",
					"URLConnectionEnabled"
			};

			// URL and URLConnectionEnabled are removed because the provider ignores both setters.
			PropertyDescriptor[] dd = removePropertyDescriptors(d, removeList);

			return add(dd, add);
		}

		catch (Exception e) {
			// Any failure while building the list is printed, and null is returned in place of a
			// partial list.
			System.out.println("FTPTextDataProviderBeanInfo exception : " + e.getMessage());
			return null;
		}
	}

	/**
	 * Filled on the first getBeanDescriptor call and reused after that.
	 */
	static Class providerClass;

	/**
	 * Provides the <b>BeanDescriptor</b> for the provider.
	 */
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = new BeanDescriptor(providerClass == null ?
				(providerClass = classForName("com.cydevia.data.dataprovider.ftp.FTPTextDataProvider")) :
					providerClass);

		bd.setDisplayName("FTPTextDataProvider");

		return bd;
	}

	static Class classForName(String className) {

		try {
			return Class.forName(className);

		} catch (ClassNotFoundException e) {

			// The checked lookup error is rethrown as an Error, so callers need no try block.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}	
}
