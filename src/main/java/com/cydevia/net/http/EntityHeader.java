/*
 * Stores entity header fields of HTTP messages, such as Content-Type and Content-Length.
 */
package com.cydevia.net.http;

public class EntityHeader extends GenericHTTPHeader {
  String getHeader() {
    return super.getHeader();
  }
}
