/*
 * Pops any value, turns it into a date-time through DateDate.toDateTime, and pushes only its
 * time-of-day part as a java.sql.Time.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.sql.Time;
import java.util.Stack;


/**
 * time(x): the time of day of x.
 */
public class TimeTime extends PostfixMathCommand {
	public TimeTime() {
		// The argument is declared as Object; which inputs convert is left to DateDate.toDateTime,
		// the same conversion year(d) uses.
		super(1, Time.class, new Class[] {Object.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		stack.push(Time.valueOf(DateDate.toDateTime(stack.pop()).toLocalTime()));
	}
}
