/*
 * Checked parser error for a bad expression, built with or without a message.
 */
package com.cydevia.data.parser.exceptions;

public class InvalidExpressionException extends ParserException {
	public InvalidExpressionException() {
		super();
	}

	public InvalidExpressionException(java.lang.String message) {
		super(message);
	}
}
