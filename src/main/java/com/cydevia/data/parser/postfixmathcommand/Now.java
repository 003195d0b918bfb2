/*
 * Takes no arguments and pushes a Timestamp of the current system time.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.sql.Timestamp;
import java.util.Stack;


/**
 * now(): the current date and time.
 */
public class Now extends PostfixMathCommand {
	public Now() {
		super(0, Timestamp.class, new Class[] {});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// The time is read at each run, so two uses in one expression can differ; precision is
		// milliseconds, since it comes from System.currentTimeMillis.
		stack.push(new Timestamp(System.currentTimeMillis()));
	}
}
