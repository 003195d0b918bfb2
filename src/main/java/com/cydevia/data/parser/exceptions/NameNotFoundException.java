/*
 * Checked parser error for an unknown name, built with or without a message.
 */
package com.cydevia.data.parser.exceptions;

public class NameNotFoundException extends ParserException {
	public NameNotFoundException() {
		super();
	}

	public NameNotFoundException(java.lang.String message) {
		super(message);
	}
}
