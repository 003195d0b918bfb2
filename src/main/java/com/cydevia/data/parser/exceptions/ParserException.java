/*
 * Base checked exception for every parser error, with optional message.
 */
package com.cydevia.data.parser.exceptions;

public class ParserException extends Exception {
	public ParserException() {
		super();
	}

	public ParserException(java.lang.String message) {
		super(message);
	}
}
