/*
 * Pops one value, converts it with DateDate.toDateTime and pushes the minute of the result as an
 * Integer.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * minute(t): the minute of t.
 */
public class Minute extends PostfixMathCommand {
	public Minute() {
		super(1, Integer.class, new Class[] {Object.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// Only the minute field is read, so 14:05:59 gives 5; seconds do not round it up.
		stack.push(Integer.valueOf(DateDate.toDateTime(stack.pop()).getMinute()));
	}
}
