/*
 * Pops a second count and then a time value, and pushes the time of day that many seconds later as
 * a java.sql.Time.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.sql.Time;
import java.util.Stack;


/**
 * relativeTime(t, n): the time of day n seconds after t.
 */
public class RelativeTime extends PostfixMathCommand {
	public RelativeTime() {
		super(2, Time.class, new Class[] {Number.class, Object.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// The count is on top of the stack because it is the last argument; fractional seconds are
		// truncated by longValue.
		long n = ((Number) stack.pop()).longValue();
		// toLocalTime drops the date, so the result wraps past midnight: 23:59:30 plus 60 gives
		// 00:00:30; Time.valueOf also drops nanoseconds.
		stack.push(Time.valueOf(DateDate.toDateTime(stack.pop()).toLocalTime().plusSeconds(n)));
	}
}
