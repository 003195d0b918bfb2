/*
 * Checked parser error for a missing argument, built with or without a message.
 */
package com.cydevia.data.parser.exceptions;

public class ArgumentRequiredException extends ParserException {

	public ArgumentRequiredException() {
		super();
	}

	public ArgumentRequiredException(java.lang.String message) {
		super(message);
	}
}
