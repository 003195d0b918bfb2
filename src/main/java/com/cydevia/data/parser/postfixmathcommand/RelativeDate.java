/*
 * Pops a day count and then a date value, and pushes the date that many days later as a
 * java.sql.Date.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.sql.Date;
import java.util.Stack;


/**
 * relativeDate(d, n): the date n days after d.
 */
public class RelativeDate extends PostfixMathCommand {
	public RelativeDate() {
		super(2, Date.class, new Class[] {Number.class, Object.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// n is the last argument, so it is popped first; longValue truncates 1.9 to 1.
		long n = ((Number) stack.pop()).longValue();
		// toLocalDate drops any time of day before the shift, plusDays carries over month and year
		// ends, and a negative n moves backward, e.g. -1 for the day before.
		stack.push(Date.valueOf(DateDate.toDateTime(stack.pop()).toLocalDate().plusDays(n)));
	}
}
