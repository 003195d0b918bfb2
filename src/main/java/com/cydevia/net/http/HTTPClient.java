package com.cydevia.net.http;

import com.cydevia.net.message.MIME;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;

/**
 HTTPClient.
 This class provides the funtionality of sending GET and POST requests to
 the HTTP server via URL and to get back the response. In addition to this 
 it allows the user to set access HTTP headers and perform HTTP 
 operations.

 It provides a user friendly interface to:
 a) set the required HTTP properties as a number of key, value pairs.
 b) send the request to the specified URL.
 c) get the response from the server.
 d) access header information
 */
public class HTTPClient {

	/**
	 * This method adds a property change listener.
	 */
	public void addPropertyChangeListener(
			PropertyChangeListener propertychangelistener) {
		// Null listeners are ignored instead of being passed to PropertyChangeSupport.
		if (propertychangelistener == null) {
			return;
		} else {
			if (changes == null) {
				changes = new PropertyChangeSupport(this);
			}
			changes.addPropertyChangeListener(propertychangelistener);
			return;
		}
	}

	/**
	 * This method returns the parsed response header.
	 * Can be obtained only after sending the request to the server
	 */
	public String getHTTPResponseHeader() {
		return httpResponseMessage.getResponseHeader();
	}

	/**
	 * This method removes a property change listener.
	 */
	public void removePropertyChangeListener(
			PropertyChangeListener propertychangelistener) {
		if (propertychangelistener == null) {
			return;
		} else {
			if (changes == null) {
				changes = new PropertyChangeSupport(this);
			}
			changes.removePropertyChangeListener(propertychangelistener);
			return;
		}
	}

	/**
	 * This method returns the request header of the HTTP message.
	 */
	public String getHTTPRequestHeader() {
		return httpRequestMessage.getRequestHeader();
	}

	/**
	 * This method returns the entity header of the HTTP request message.
	 */
	public String getHTTPRequestEntityHeader() {
		return httpRequestMessage.getEntityHeader();
	}

	/**
	 * This method reads a file and sets its content as the entity body of
	 * the request, along with the matching entity headers.
	 */
	public void setFileAsEntityBody(File f) {
		try {
			// The entity body can only be replaced before openConnection. Afterwards the call only
			// prints a message.
			if (!isConnected) {
				if (f.exists()) {
					int flen = (int) f.length();
					byte[] buff = new byte[flen];
					String filePath = f.getPath();
					FileInputStream fileStream = new FileInputStream(filePath);
					try {
						fileStream.read(buff);
					} finally {
						fileStream.close();
					}
					MIME mimeType = new MIME();
					String str_contentType = mimeType.getContentType(f.getName());
					String str_contentTransferEncoding = mimeType.getContentTransferEncoding(str_contentType);
					String fileContent = new String("");
					// When the MIME lookup reports base64 transfer encoding, the bytes are
					// base64-encoded so the body can be held as a String.
					if (str_contentTransferEncoding.equalsIgnoreCase("base64"))
						fileContent = new String(MIME.doBASE64Encoding(buff));
					else
						fileContent = new String(buff);
					// Content-Length counts the characters of the encoded text, not the file size.
					// A 3-byte file sent as base64 gives a 4-character body and Content-Length 4.
					int contentLength = fileContent.length();
					String str_contentLength = new Integer(contentLength).toString();
					setHTTPRequestEntityHeaderProperty("Content-Type",
							str_contentType);
					setHTTPRequestEntityHeaderProperty("Content-Length",
							str_contentLength);
					setHTTPRequestEntityHeaderProperty(
							"Content-Transfer-Encoding",
							str_contentTransferEncoding);
					httpRequestMessage.setEntityBody(fileContent);
				} else
					System.out.println("File " + f.getName()
							+ " does not exist.");
			} else

				System.out.println("Can not set file as entity body while connected.");
		} catch (Exception e) {
			System.out.println("Exception while setting file as entity body: "
							+ e);
		}
	}

	/**
	 * This method returns the inputstream to the HTTP server file.
	 */
	public DataInputStream getInputStream() {
		try {
			// A new wrapper is returned on each call. The result is null, with the stack trace
			// printed, when there is no connection or the stream cannot be obtained.
			return new DataInputStream(urlConnection.getInputStream());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * This method opens a new connection to the URL and returns its
	 * outputstream.
	 */
	public OutputStream getOutputStream() {
		try {
			// This is a second connection to the same URL, independent of openConnection and of
			// isConnected.
			// closeConnection sends what was written.
			urlConnection = url.openConnection();
			urlConnection.setDoOutput(true);
			return out = urlConnection.getOutputStream();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * This method returns the general header property of the request HTTP
	 * message.
	 */
	public String getHTTPRequestGeneralHeaderProperty(String key) {
		return httpRequestMessage.getGeneralHeaderProperty(key);
	}

	/**
	 * This method returns the HTTP request message.
	 */
	public String getHTTPRequest() {
		return httpRequestMessage.getRequest();
	}

  /**
   * Nothing is sent unless connected, and a null string is ignored. The connection speaks HTTP
   * itself: the request line gives the method, the header lines become request properties and
   * the text after the blank line is written as the body. Closing the PrintWriter also closes the
   * connection's output stream.
   */
  private void sendToServer(String str) {
    if(!isConnected){
      System.out.println("Connection does not exist.");
      return;
    }
    else{
      if(str==null) return;
      else try{
        int end = str.indexOf("\r\n\r\n");
        StringTokenizer lines = new StringTokenizer(str.substring(0, end), "\r\n");
        ((HttpURLConnection)urlConnection).setRequestMethod(new StringTokenizer(lines.nextToken()).nextToken().toUpperCase());
        while(lines.hasMoreTokens()){
          String line = lines.nextToken();
          urlConnection.setRequestProperty(line.substring(0, line.indexOf(':')), line.substring(line.indexOf(':') + 2));
        }
        if(urlConnection.getDoOutput()){
          writer = new PrintWriter(out = urlConnection.getOutputStream());
          writer.print(str.substring(end + 4));
          writer.flush();
          writer.close();
        }
        in = new DataInputStream(urlConnection.getInputStream());
      }catch(Exception e){
        System.out.println("Exception while sending request: " + e);
      }
    }
  }

	/**
	 * This method sets the URL to which HTTP request is sent.The URL must be the
	 * HTTP URL
	 * e.g, http://www.host.example/ http://203.0.113.10/
	 * This property must be set.
	 * This method is used to set URL.
	 */
	public void setURL(String urlString) {
		// The URL can only change while disconnected. The request URI is set to the full URL here,
		// and sendRequestToServer narrows it to the path for POST.
		if (!isConnected) {
			try {
				url = new URL(urlString);
				httpRequestMessage.setRequestURI(urlString);
				host = url.getHost();
				port = url.getPort();
				if (port == -1)
					port = DEFAULT_HTTP_PORT;
				else if (port < 0 || port > 65535)
					System.out.println("Specified port is out of range.");
			} catch (Exception e) {
				// On a malformed URL all address state is reset, so a later openConnection reports
				// "URL not set."
				System.out.println("Exception while setting URL: " + e);
				url = null;
				httpRequestMessage.setRequestURI(new String(""));
				host = new String("");
				port = -1;
			}
		} else
			System.out.println("Can not set URL while connected.");
		return;
	}

	/**
	 * This method returns the HTTP response message.
	 */
	public String getHTTPResponse() {
		return httpResponseMessage.getResponse();
	}

	/**
	 * This method sets the method to connect to the server.
	 */
	public void setMethod(String httpMethod) {
		// Request fields are frozen once connected. This setter and the other request setters only
		// print a message then.
		if (!isConnected)
			httpRequestMessage.setMethod(httpMethod);
		else
			System.out.println("Can not set method while connected.");
	}

	/**
	 * This method returns HTTP connection method that is set by the
	 * setMethod(). If no method has been set, it returns an empty string.
	 */
	public String getMethod() {
		return httpRequestMessage.getMethod();
	}

	/**
	 * This method returns the contents of the entity body of the HTTP message
	 * sent to the HTTP server.
	 */
	public String getHTTPRequestEntityBody() {
		return httpRequestMessage.getEntityBody();
	}

	/**
	 * This method returns the contents of the entity body of the HTTP message
	 * received from the HTTP server.
	 */
	public byte[] getHTTPResponseEntityBody() {
		return httpResponseMessage.getEntityBody();
	}

	/**
	 * This method adds the general header property to the HTTP request
	 * message, with the first parameter as the key name and the second
	 * parameter as the value
	 * e.g. "content-type","text/plain" adds a line: content-type: text/plain to
	 * the header
	 */
	public void setHTTPRequestGeneralHeaderProperty(String key, String value) {
		if (!isConnected)
			httpRequestMessage.setGeneralHeaderProperty(key, value);
		else
			System.out.println("Can not set header property while connected.");
	}

	/**
	 * This method adds the request header property to the HTTP request
	 * message.
	 */
	public void setHTTPRequestHeaderProperty(String key, String value) {
		if (!isConnected)
			httpRequestMessage.setRequestHeaderProperty(key, value);
		else
			System.out.println("Can not set header property while connected.");
	}

	/**
	 * This method returns the general header of the request.
	 */
	public String getHTTPRequestGeneralHeader() {
		return httpRequestMessage.getGeneralHeader();
	}

	/**
	 * This method returns the entity header property of the request.
	 */
	public String getHTTPRequestEntityHeaderProperty(String key) {
		return httpRequestMessage.getEntityHeaderProperty(key);
	}

	/**
	 * This method adds the entity header property to the HTTP request
	 * message, with the first parameter as the key name and the second
	 * parameter as the value
	 * e.g. "content-type","text/plain" adds a line: content-type: text/plain
	 * to the header
	 */
	public void setHTTPRequestEntityHeaderProperty(String key, String value) {
		if (!isConnected)
			httpRequestMessage.setEntityHeaderProperty(key, value);
		else
			System.out.println("Can not set header property while connected.");
	}

	/**
	 * This method returns the request URI.
	 */
	public String getURL() {
		return httpRequestMessage.getRequestURI();
	}

	/**
	 * This method clears the request header message properties set before.
	 */
	public void clearHTTPRequestHeaders() {
		// The whole request message is replaced, so method, URI and entity body are reset along
		// with all headers. setURL and setMethod must be called again.
		httpRequestMessage = null;
		httpRequestMessage = new HTTPRequestMessage();
	}

	/**
	 * This method sets the contents of the entity body of the HTTP message to
	 * be sent to the HTTP server.
	 */

	public void setStringBufferAsEntityBody(String str) {
		if (!isConnected)
			httpRequestMessage.setEntityBody(str);
		else
			System.out.println("Can not set buffer as entity body while connected.");
	}

	/**
	 * This method clears the response header message properties set before.
	 */
	public void clearHTTPResponseHeaders() {
		// The whole response message is replaced, dropping status line and body as well as the
		// header fields.
		httpResponseMessage = null;
		httpResponseMessage = new HTTPResponseMessage();
	}

	/**
	 * This method opens a connection to the server.
	 */
	public boolean openConnection() {
		try {
			if (url == null) {
				System.out.println("URL not set.");
				return false;
			}
      // Nothing is sent yet: sendToServer sets the method, headers and body before the streams
      // are opened. Only a request with an entity body writes output.
      urlConnection = url.openConnection();
      urlConnection.setDoInput(true);
      urlConnection.setDoOutput(httpRequestMessage.getEntityBody().length() > 0);
			isConnected = true;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Exception while opening connection: " + e);
			return false;
		}
	}

	/**
	 * This method sends the request to the server after all the properties are
	 * set.
	 *
	 */
	public void sendRequestToServer() {
		String str_requestURI;
		String str_hostHeaderProperty;
    if (httpRequestMessage.getMethod().equalsIgnoreCase(HTTP_POST_METHOD)) {
			str_requestURI = url.getFile();
			httpRequestMessage.setRequestURI(str_requestURI);
			str_hostHeaderProperty = new String(url.getHost() + ":"
					+ (url.getPort() != -1 ? url.getPort() : url.getDefaultPort()));
			httpRequestMessage.setGeneralHeaderProperty("Host",
					str_hostHeaderProperty);
		}
		// Without a connection the request is prepared but not sent, and nothing is printed here.
		if (isConnected)
			sendToServer(httpRequestMessage.getRequest());
		return;
	}

	/**
	 * This method reads the response header from the server after the request
	 * has been sent. The first line is parsed as the status line, the
	 * following lines up to the first empty line as header fields.
	 */
	public void getResponseHeaderFromServer() {
		try {
			if (isConnected) {
				// The connection has read the status line and the header fields already; the body
				// stays in the input stream. Any exception is swallowed.
				httpResponseMessage.parseStatusLine(urlConnection.getHeaderField(0));
				for (int i = 1; urlConnection.getHeaderField(i) != null; i++)
					httpResponseMessage.parseResponseHeaderLine(urlConnection.getHeaderFieldKey(i) + ":" + urlConnection.getHeaderField(i));
				return;
			}
			// This is reached only when not connected, since the loop leaves by return.
			System.out.println("Connection does not exist while reading response header.");
		} catch (Exception e) {
		}
	}

	/**
	 * This method reads the response body from the server for GET and POST
	 * requests. The data is buffered in a temporary file before it is stored
	 * as the entity body of the response message.
	 */
	public void getResponseFromServer() {
		try {
			if (isConnected) {
				// Only GET and POST bodies are read. For any other method, such as HEAD, the
				// response body is left as it was.
				if (httpRequestMessage.getMethod().equalsIgnoreCase(HTTP_GET_METHOD)
						|| httpRequestMessage.getMethod().equalsIgnoreCase(HTTP_POST_METHOD)) {
					// The body is copied 1024 bytes at a time into "tmp.dat" in the working
					// directory, then read back in one piece, and the file is deleted.
					byte[] buff = new byte[1024];
					url.getFile();
					String tmpFileName = new String("tmp.dat");
					if (!tmpFileName.trim().equals("") || tmpFileName != null) {
						RandomAccessFile tmpFile = new RandomAccessFile(tmpFileName, "rw");
						try {
							tmpFile.setLength(0);
							int bytesRead;
							while ((bytesRead = in.read(buff, 0, buff.length)) != -1)
								tmpFile.write(buff, 0, bytesRead);
						} finally {
							tmpFile.close();
						}
					}
					File f = new File(tmpFileName);
					if (f.exists()) {
						FileInputStream stream = new FileInputStream(f);
						byte[] content;
						try {
							content = new byte[(int) f.length()];
							stream.read(content, 0, content.length);
						} finally {
							stream.close();
							f.delete();
						}
						httpResponseMessage.setEntityBody(content);
					}
				}
			} else
				System.out.println("Connection does not exist while reading response.");
		} catch (Exception e) {
			System.out.println("Exception occured during Reading Response from Server : "
					+ e);
		}
	}

	/**
	 * This method returns the constituent header property of the HTTP response
	 * message,
	 * given the header field name (key), e.g. "content-type".
	 */
	public String getHTTPResponseHeaderProperty(String key) {
		return httpResponseMessage.getResponseHeaderProperty(key);
	}

	/**
	 * Each stream is closed on its own, so one failure does not stop the rest. isConnected is
	 * always cleared, which unfreezes URL, method and headers.
	 */
	public void closeConnection() {

     if(in!=null){
       try{
         in.close();
       }
       catch(Exception e){
         in = null;
       }
     }
     if(out!=null){
       try{
         out.close();
         // A body written through getOutputStream is sent when the response is asked for.
         urlConnection.getInputStream().close();
       }
       catch(Exception e){
         out = null;
       }
     }
     if(reader!=null){
       try{
         reader.close();
       }
       catch(Exception e){
         reader = null;
       }
     }
     if(writer!=null){
       try{
         writer.close();
       }
       catch(Exception e){
         writer = null;
       }
     }
     urlConnection = null;
     isConnected =false;
	}

  public String getHTTPRequestHeaderProperty(String key){
    return httpRequestMessage.getRequestHeaderProperty(key);
  }

	/**
	 * This method constructs an HTTPClient.
	 */
	public HTTPClient() {
		// Listener support is created eagerly, so add and remove never find it null after
		// construction.
		changes = new PropertyChangeSupport(this);
		url = null;
		host = new String("");
		// A port of -1 marks that no URL has been set.
		port = -1;
    in = null;
    out = null;
    reader = null;
    writer = null;
		isConnected = false;
		httpRequestMessage = new HTTPRequestMessage();
		httpResponseMessage = new HTTPResponseMessage();
	}

	private String host;
	private int port;
	private URL url;
	private URLConnection urlConnection;
	private BufferedReader reader;
  private DataInputStream in;
  private OutputStream out;
  private PrintWriter writer;
	private PropertyChangeSupport changes;

	private boolean isConnected;
	private HTTPRequestMessage httpRequestMessage;
	private HTTPResponseMessage httpResponseMessage;
	private final short DEFAULT_HTTP_PORT = 80;
	private static final String CRLF = "\r\n";
	/**
	 * Method checks in this class use equalsIgnoreCase, so "get" and "GET" behave the same.
	 */
	public static final String HTTP_HEAD_METHOD = new String("HEAD");
	public static final String HTTP_GET_METHOD = new String("GET");
	public static final String HTTP_POST_METHOD = new String("POST");
	/**
	 * Every request line built by HTTPRequestMessage announces this version.
	 */
	static final String HTTP_VERSION = "HTTP/1.0";
}
