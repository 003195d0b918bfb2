/*
 * Describes HTTPTextDataProvider to bean tools. Its property list is the text provider's list
 * minus File and URLConnectionEnabled, whose setters do nothing in the provider, plus Method. Its
 * bean descriptor names the provider class, which is loaded by name once and cached.
 */
package com.cydevia.data.dataprovider.http;

import com.cydevia.data.dataprovider.text.TextDataProviderBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * BeanInfo class for HTTPTextDataProvider.
*/
public class HTTPTextDataProviderBeanInfo extends TextDataProviderBeanInfo
 {

  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
       PropertyDescriptor[] textPropDescs = super.getPropertyDescriptors();
      PropertyDescriptor propD = getPropertyDescriptor("Method");
       PropertyDescriptor[] uPropDs = {propD};

      textPropDescs =  super.removePropertyDescriptors(textPropDescs,new String[]{"File","URLConnectionEnabled"});
      return super.add(textPropDescs,uPropDs);

    } catch (Exception e) {
      System.out.println("HTTPTextDataProviderBeanInfo exception : "+e.getMessage());
      return null;
    }
  }


  public BeanDescriptor getBeanDescriptor(){
    // The class is looked up by name only on the first call and then kept in the static field, so
    // later calls reuse it.
    BeanDescriptor bd =    new
      BeanDescriptor(httpTextDataProviderClass != null ? httpTextDataProviderClass :
      (httpTextDataProviderClass = loadClass("com.cydevia.data.dataprovider.http.HTTPTextDataProvider")));
      bd.setDisplayName("HTTPTextDataProvider");

      return bd;
  }

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // A missing class comes out as an unchecked error, so callers need no checked exception
      // handling.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  static Class httpTextDataProviderClass;
}
