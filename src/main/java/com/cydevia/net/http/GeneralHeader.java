/*
 * Stores general header fields of HTTP messages, such as Host for POST requests.
 */
package com.cydevia.net.http;

public class GeneralHeader extends GenericHTTPHeader {
  String getHeader() {
    return super.getHeader();
  }
}
