/*
 * Pops one value, converts it through DateDate.toDateTime and pushes it as a Timestamp; text in
 * yyyy-mm-dd form becomes midnight of that day.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.sql.Timestamp;
import java.util.Stack;


/**
 * dateTime(x): the date and time of x.
 */
public class DateTime extends PostfixMathCommand {
	public DateTime() {
		super(1, Timestamp.class, new Class[] {Object.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// A value that is neither a date nor a time makes toDateTime throw
		// InvalidArgumentException, even after checkStack accepts it as an Object.
		stack.push(Timestamp.valueOf(DateDate.toDateTime(stack.pop())));
	}
}
