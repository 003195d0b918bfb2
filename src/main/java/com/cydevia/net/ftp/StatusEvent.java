/*
 * Carries a status message from a source object to StatusListener callbacks.
 */
package com.cydevia.net.ftp;

import java.util.EventObject;

public class StatusEvent extends EventObject {

	private String statusStr;
	
	public String getStatus() {
		return statusStr;
	}
	
	public StatusEvent (Object source, String status) {
		super(source);
		
		// CRLF is appended, so "ready" is stored as "ready\r\n".
		statusStr = new StringBuffer()
				.append(status)
				.append("\r\n").toString();
	}
}
