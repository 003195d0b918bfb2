package com.cydevia.net.http;

import java.util.Enumeration;
import java.util.Hashtable;

/**
*  GenericHTTPHeader class.
*  This class acts as a base class for all types of HTTP Headers. It provides 
*  Hashtable based storage for HTTP headers and methods for accessing and maintaining
*  them.
*  
*/
public abstract class GenericHTTPHeader {
 //Constructs GenericHTTPHeader.
  public GenericHTTPHeader() {
    super();
  }
  
 /**
 * This method puts a key, value to the hashtable.
 * Here key represents headername and value represents the header value.
 */
  void  put(String key, String value) {
    // Null keys, null values and blank keys are dropped silently. Keys are stored lowercased and
    // trimmed, so "Content-Type" and " content-type " share one entry and the later put wins.
    if(key == null || value == null || key.trim().equals("")) return;
    headerTable.put(key.toLowerCase().trim(), value);
  }
  
 /**
 * This method returns the headers in string format with the headername and the value,
 * one per line. Headers with an empty value are skipped.
 * Format : headername: value.
 */
  String  getHeader() {
    String headerName, headerValue;
    headerName = new String("");
    headerValue = new String("");
    String header = new String("");
    // Hashtable enumeration order is unspecified, so header lines come out in no fixed order. Each
    // line ends in CRLF.
    for(Enumeration e = headerTable.keys(); e.hasMoreElements(); ) {
      headerName = (String)(e.nextElement());
      headerValue = get(headerName);
      if(!(headerValue.trim().equals("")))
        header += headerName + ": " + headerValue + "\r\n";
     }
    return header;
  }
  
 /**
 *This method returns the headervalue, given the headername.
 */
  String  get(String headerName) {
    // Lookup uses the same normalisation as put. A null headerName throws NullPointerException,
    // and an absent key returns null.
    return (String)headerTable.get(headerName.toLowerCase().trim());
  }

 /**
 *This is the hashtable used to store the HTTP headers.
 */
  private Hashtable headerTable = new Hashtable();
  
}
