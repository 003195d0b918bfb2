/*
 * Checked parser error for a bad argument, built with or without a message.
 */
package com.cydevia.data.parser.exceptions;

public class InvalidArgumentException extends ParserException {
	public InvalidArgumentException() {
		super();
	}

	public InvalidArgumentException(java.lang.String message) {
		super(message);
	}
}
