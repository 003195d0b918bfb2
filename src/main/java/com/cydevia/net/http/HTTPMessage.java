package com.cydevia.net.http;

/**
*  HTTPMessage class.
*  This class acts as a base class for HTTP message. It contains the GeneralHeader
*  and EntityHeader shared by HTTP messages.
*/



public abstract class HTTPMessage {
  /**
   * This class holds the general and entity header tables for subclasses. Each message owns its
   * own tables, so clearing a message drops them too.
   */
  public HTTPMessage() {
  }
  
  void  setGeneralHeaderProperty(String key, String value) {
    generalHeader.put(key, value);
  }
  
  String  getGeneralHeader() {
    return generalHeader.getHeader();
  }
  
  String  getEntityHeader() {
    return entityHeader.getHeader();
  }
  
  void  setEntityHeaderProperty(String key, String value) {
    entityHeader.put(key, value);
  }
  
  String  getGeneralHeaderProperty(String key) {
    return generalHeader.get(key);
  }
  
  String  getEntityHeaderProperty(String key) {
    return entityHeader.get(key);
  }
  
  /**
   * The separate tables let getRequest place general fields before request and entity fields.
   */
  private GeneralHeader generalHeader = new GeneralHeader();
  private EntityHeader entityHeader   = new EntityHeader();
}
