/*
 * Checked parser error for a failed command, built with or without a message.
 */
package com.cydevia.data.parser.exceptions;

public class CommandFailedException extends ParserException {
	public CommandFailedException() {
		super();
	}

	public CommandFailedException(java.lang.String message) {
		super(message);
	}
}
