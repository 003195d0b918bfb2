package com.cydevia.net.http;

/**
*  HTTPRequestMessage class.
*  This class provides means to create a HTTP request message. The entity body
*  of the request message is set using setEntityBody.
*  
*/
public class HTTPRequestMessage extends HTTPMessage {

/**
*  Constructs HTTPRequestMessage.
*/
  public HTTPRequestMessage() {
    // All string fields start empty rather than null, so a fresh message renders without "null".
    // An unset method gives a request line that begins with a space.
    method = new String("");
    requestURI = new String("");
    httpVersion = HTTPClient.HTTP_VERSION;
    strEntityBody = new String("");
    requestHeader = new RequestHeader();
  }
  
/**
*  This method returns the request URI of the current message request.
*/  
  String  getRequestURI() {
    return requestURI;
  }
  
/**
*  This method returns the HTTP version of the current message request.
*/  
  String  getHTTPVersion() {
    return httpVersion;
  }
  
/**
*  This method returns the method of the current message request.
*/  
  String  getMethod() {
    return method;
  }
  
/**
*  This method returns the entity body (i.e: actual data sent to
*  the server) of the current message request as a String.
*/  
  String  getEntityBody() {
    return strEntityBody;
  }
  
  /**
*  This method returns the request header fields of the HTTP 
*  request message.
*/ 
  String  getRequestHeader() {
    return requestHeader.getHeader();
  }

/**
*  This method sets the request URI of the current message request.
*/  
  void  setRequestURI(String requestURI) {
    this.requestURI = requestURI;
  }
  
/**
*  This method sets the request method of the current message request.
*/    
  void  setMethod(String method) {
    // The method is stored as given, with no check against the known method names.
    this.method = method;
  }
  
/**
*  This method sets a request header property.
*/  
  void  setRequestHeaderProperty(String key, String value) {
    requestHeader.put(key, value);
  }
  
/**
*  This method sets the entity body of the http request message.
*/  
  void  setEntityBody(String strEntityBody) {
    this.strEntityBody = strEntityBody;
  }
  
/**
*  This method returns the request property
*/
  String getRequestHeaderProperty(String key){
    return requestHeader.get(key);
  }

/**
*  This method returns the entire HTTP request message.
*/  
  String  getRequest() {
    String str = new String("");
    // Layout is request line, then general, request and entity headers, a blank line, and the
    // body. Method "GET", URI "/x", no headers and an empty body give "GET /x HTTP/1.0\r\n\r\n".
    str = str + method + " " + requestURI + " " + httpVersion  + "\r\n";
    str = str + getGeneralHeader();
    str = str + getRequestHeader();
    str = str + getEntityHeader();
    // This blank line ends the header section even when no headers are set.
    str = str + "\r\n";
    str = str + getEntityBody();
    return str;
  }
  
  
  
  private String method;
  private String requestURI;
  private String httpVersion;
  private String strEntityBody;
  private RequestHeader requestHeader;
}
