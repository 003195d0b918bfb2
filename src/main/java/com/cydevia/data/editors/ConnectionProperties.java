package com.cydevia.data.editors;

import java.io.Serializable;

/**
 * This class helps to store datas from ConnectionPropertiesEditor
 *
 */
public class ConnectionProperties implements Serializable {
  
  /**
   * All four values are kept as given, and null is allowed. equals compares them null-safely.
   */
  private String sUrl,sDriver,sUser,sPass;
  
  /**
  * Create a new ConnectionProperties object with the values 
  * specified in the args.
  */
  public ConnectionProperties(String url,String driver,
                              String login,String passwd) {
     sUrl = url;
     sDriver = driver;
     sUser = login;
     sPass = passwd;
  }
  
  
  /**
  * Bean compatibility
  */
  public ConnectionProperties() {
     // Starts every field as an empty string, so a bean-created instance returns "" rather than
     // null from its getters.
     this("","","","");
  }
  
  
  /**
  * Return the Jdbc Driver
  */
  public String getDriver() {
    return sDriver;
  }
  
  
  /**
  * Return the database user
  */
  public String getUser() {
    return sUser;
  }
  
  
  /**
  * Return the database password
  */
  public String getPassword() {
    return sPass;
  }
  
  
  /**
  * Return the jdbc URL
  */
  public String getURL() {
    return sUrl;
  }
  
  
  /**
  * @return A clone of this object
  */
  public Object clone() {
      // Builds a new instance holding the same four strings. Strings are immutable, so sharing
      // them is harmless.
      return new ConnectionProperties(sUrl,sDriver,sUser,sPass);
  }
  
  
  /**
  * @return a String value of this object in the form : 
  * <Class Name>[ url = ,driver = ,user = ,password = ] 
  */
  public String toString() {
  
    // The output includes the password in plain text.
    StringBuffer sb = new StringBuffer();
    
    sb.append(getClass().getName());
    sb.append("[ url = ");
    sb.append(sUrl);
    sb.append(", driver = ");
    sb.append(sDriver);
    sb.append(", user = ");
    sb.append(sUser);
    sb.append(", password =");
    sb.append(sPass);
    sb.append("]");
    
    return sb.toString();
  }
  
  
  /**
  * Two ConnectionProperties are equal when url, driver, user and password match
  */
  public boolean equals(Object o) {
      
      if (o == this)
          return true;
      
      if (!(o instanceof ConnectionProperties))
          return false;
      
      ConnectionProperties cf = (ConnectionProperties) o;
      
      // Each field matches when both sides are null or both are equal. All four must match.
      if ((sUrl == null ? cf.getURL() == null : sUrl.equals(cf.getURL())) &&
          (sDriver == null ? cf.getDriver() == null : sDriver.equals(cf.getDriver())) &&
          (sUser == null ? cf.getUser() == null : sUser.equals(cf.getUser())))
         if (sPass == null ? cf.getPassword() == null : sPass.equals(cf.getPassword()))
            return true;
      
      return false;
  }
  
  
  /**
  * Hash code consistent with equals
  */
  public int hashCode() {
      int h = sUrl == null ? 0 : sUrl.hashCode();
      h = 31 * h + (sDriver == null ? 0 : sDriver.hashCode());
      h = 31 * h + (sUser == null ? 0 : sUser.hashCode());
      h = 31 * h + (sPass == null ? 0 : sPass.hashCode());
      return h;
  }
}
