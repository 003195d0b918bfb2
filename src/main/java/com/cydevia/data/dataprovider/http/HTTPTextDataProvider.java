package com.cydevia.data.dataprovider.http;

import com.cydevia.data.dataprovider.text.TextDataProvider;
import com.cydevia.net.http.HTTPClient;

import java.io.Externalizable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;

/**
*  HTTPTextDataProvider.
*  This class provides a mechanism to set HTTP headers, read files and write files using
*  HTTP protocol.
*
*/
public class HTTPTextDataProvider extends TextDataProvider implements Externalizable {
  /**
   * The superclass setter is called directly because this class overrides setURLConnectionEnabled
   * to ignore its argument, so URL connections are always on for this provider.
   */
  public HTTPTextDataProvider() {
    super.setURLConnectionEnabled(true);
    licenseChecker.setUserName("HTTPTextDataProvider");
    licenseChecker.setActivationCode(":sJQYSVQelSIPXRUPdkbQdebgSmjUScKadbjXTVjHNLfNdgemaMOceLP");
  }

  /**
  *  This method does nothing; setting a file is not supported by this provider.
  */
  public void         setFile(String fileName) {
  };

  /**
  *  This method sets the method to connect to the server.
  */
  public void         setMethod (String httpMethod){
    // The old value is read before assignment so the "Method" property change event carries both
    // the previous and the new method.
    String    oldValue  = getMethod();
    this.httpMethod     = httpMethod;
    firePropertyChange("Method",oldValue,httpMethod);
  }

  /**
  *  This method returns HTTP connection method that is set by the setMethod().
  */
  public           String  getMethod() {
    return httpMethod;
  }

  /**
  *  This method is used to connect to the URL using HTTP protocol.
  */
  public boolean   openConnection() {
    // URL and method are pushed to the client on every connect. HTTPClient ignores both while it
    // is already connected and only prints a message.
    httpClient.setURL(getURL());
    httpClient.setMethod(httpMethod);
    return httpClient.openConnection();
  }

  /**
  *  This method sets the constituent general header of the request HTTP message.
  */
  public void     setHTTPRequestGeneralHeaderProperty(String key, String value) {
    httpClient.setHTTPRequestGeneralHeaderProperty(key, value);
  }

  /**
  *  This method sets the constituent request header property of the request HTTP message.
  */
  public void     setHTTPRequestHeaderProperty(String key, String value) {
    httpClient.setHTTPRequestHeaderProperty(key, value);
  }

  /**
  *  This method sets the contents of a file as the entity body of the request HTTP message.
  *  Not available in the evaluation copy.
  */
  public void     setFileAsEntityBody(File f){
    // Without a valid licence key, the client's entity body and entity headers stay as they were
    // and only a notice is printed.
    if(licenseChecker.isKeyValid())
      httpClient.setFileAsEntityBody(f);
    else{
       System.out.println("You can not set the file as an entity body, because");
       System.out.println("this is an evaluation copy of CydeVia HTTPTextDataProvider.");
    }
  }

  /**
  *  This method clears the request header message properties set before.
  */
  public void     clearHTTPRequestHeaders(){
    httpClient.clearHTTPRequestHeaders();
  }

  /**
  *  This method returns the InputStream, which contains the response from the server, after successfully
  *  sending the HTTP request.  This could be used to get directly the stream to write to the file.
  */
  public InputStream getInputStream(){
    return httpClient.getInputStream();
  }

  /**
  *  This method returns the constituent general header property of the request HTTP message.
  */
  public String  getHTTPRequestGeneralHeaderProperty(String key){
    return httpClient.getHTTPRequestGeneralHeaderProperty(key);
  }

  /**
  *  This method returns the HTTP request message.
  */
  public String  getHTTPRequest(){
    return httpClient.getHTTPRequest();
  }

  /**
  *  This method returns the request header of the request HTTP message.
  */
  public String  getHTTPRequestHeader(){
    return httpClient.getHTTPRequestHeader();
  }

  /**
  *  This method returns the entity header of the request HTTP message.
  */
  public String  getHTTPRequestEntityHeader(){
    return httpClient.getHTTPRequestEntityHeader();
  }

   /**
  *  This method sets the entity body of the request HTTP message.
  *  Not available in the evaluation copy.
  */
  public void     setStringBufferAsEntityBody(String buffer){
    // Without a valid licence key, the client's entity body is left unchanged.
    if(licenseChecker.isKeyValid())
      httpClient.setStringBufferAsEntityBody(buffer);
    else{
       System.out.println("You can not set the string buffer as an entity body, because");
       System.out.println("this is an evaluation copy of CydeVia HTTPTextDataProvider.");
    }
  }

  /**
  *  This method gets the header from the server after successfully sending theHTTP request.
  */
  public void     getResponseHeaderFromServer(){
    httpClient.getResponseHeaderFromServer();
  }

  /**
  *  This method clears the response header message properties set before.
  */
  public void     clearHTTPResponseHeaders(){
    httpClient.clearHTTPResponseHeaders();
  }

  /**
  *  This method returns the constituent request header property of the request HTTP message.
  */
  public String  getHTTPRequestHeaderProperty(String key){
    return httpClient.getHTTPRequestHeaderProperty(key);
  }

  /**
  *  This method returns the entity body of the request HTTP message.
  */
  public String  getHTTPRequestEntityBody(){
    return httpClient.getHTTPRequestEntityBody();
  }

  /**
  *  This method returns the general header of the request HTTP message.
  */
  public String getHTTPRequestGeneralHeader(){
    return httpClient.getHTTPRequestGeneralHeader();
  }

  /**
  *  This method returns the constituent entity header property of the request HTTP message.
  */
  public String  getHTTPRequestEntityHeaderProperty(String key){
    return httpClient.getHTTPRequestEntityHeaderProperty(key);

  }

  /**
  *  This method sends the request to theHTTP server.
  */
  public void     sendRequestToServer(){
    httpClient.sendRequestToServer();
  }

  /**
  *  This method returns the header of the response HTTP message.
  */
  public String  getHTTPResponseHeader(){
    return httpClient.getHTTPResponseHeader();
  }

  /**
  *  This method gets the response from the server after successfully sending theHTTP request.
  */
  public void     getResponseFromServer(){
    httpClient.getResponseFromServer();
  }

  /**
  *  This method returns the entity body of the response HTTP message.
  */
  public byte[]    getHTTPResponseEntityBody(){
    return httpClient.getHTTPResponseEntityBody();
  }

  /**
  *  This method sets the constituent entity header property of the request HTTP message.
  */
  public void     setHTTPRequestEntityHeaderProperty(String key, String value){
    httpClient.setHTTPRequestEntityHeaderProperty(key, value);
  }

  /**
  *  This method returns the OutputStream, which can be used to send data to the HTTPserver.
  *  This could be used to get directly the stream from which the data could be read, and sent to the file.
  */
  public OutputStream getOutputStream(){
    return httpClient.getOutputStream();
  }

  /**
  *  This method returns the HTTP response message.
  */
  public String  getHTTPResponse(){
    return httpClient.getHTTPResponse();
  }

  /**
  *  This method returns the constituent response header property of the response HTTP message,
  *  given a header field name (key).
  */
  public String  getHTTPResponseHeaderProperty(String key){
    return httpClient.getHTTPResponseHeaderProperty(key);
  }

  /**
  *  This method implements boolean open method .
  */
  public boolean                open(boolean forInput){
    // The order is fixed. URL and method must be set before connecting, since the client refuses
    // both once connected, and the request is sent before the response header is read. Any
    // exception returns false and leaves forInput unchanged.
    try {
      httpClient.setURL(getURL());
      httpClient.setMethod(httpMethod);
      httpClient.openConnection();
      httpClient.sendRequestToServer();
      httpClient.getResponseHeaderFromServer();
      if(forInput){
        in=httpClient.getInputStream();
      }
      else {
        // HTTPClient.getOutputStream opens a fresh URLConnection to the same URL instead of using
        // the connection opened above.
        out=httpClient.getOutputStream();
      }
      // forInput is recorded only after a successful open, so close() releases the stream of the
      // last successful open.
      this.forInput=forInput;
    }
    catch(Exception e){
      System.out.println("Error in opening stream : "+e.getMessage());
      httpClient.closeConnection();
      return false;
    }
    return true;
 }

 /**
 *  This method implements boolean close method.
 */
 public boolean                close(){
   try{
     // Only the stream that matches the last open is closed and cleared. The client connection is
     // closed in either case, which lets URL and method be changed again.
     if (forInput){
       if(in!=null){
         in.close();
         in=null;
       }
     }
     else {
       if(out!=null) {
         out.close();
         out=null;
       }
     }
     httpClient.closeConnection();
   }
   catch(Exception e){
     System.out.println("Error in closing stream : "+e.getMessage());
     return false;
   }
   return true;
 }
 /**
  *  This method ignores the given value; URL connections stay enabled.
  */
  public void setURLConnectionEnabled(boolean isURLConnectionEnabled){
    //No need to change urlConnectionEnabled for HTTPTextDataProvider.
  }

  /**
  * This method writes the HTTPProvider object to a stream (that is, serializes
  * it), implementing the writeExternal method defined in the java.io.
  * Externalizable interface.
  */
  public void     writeExternal(ObjectOutput out) throws IOException {
    // The superclass state is written first and the method after it as UTF. readExternal must read
    // in the same order.
    super.writeExternal(out);
    // writeUTF throws NullPointerException if the method was set to null.
    out.writeUTF(getMethod());
  }

  /**
  * This method reconstitutes the HTTPProvider object, implementing the readExternal method
  * defined in the java.io.Externalizable interface.
  */
  public void     readExternal(ObjectInput in)throws IOException, ClassNotFoundException {
    super.readExternal(in);
    // Restoring through setMethod fires a "Method" property change while the object is being
    // deserialized.
    setMethod(in.readUTF());
  }

  /**
  * This method closes the connection to HTTPr server.
  */
  public void closeConnection(){
    httpClient.closeConnection();
  }

  /**
   * Defaults to GET. A changed method reaches the client only at open or openConnection.
   */
  private String        httpMethod = HTTPClient.HTTP_GET_METHOD;
  /**
   * Each provider owns its own client, and all request, response and connection state lives there.
   */
  private HTTPClient    httpClient = new HTTPClient();
}
