/*
 * Pops a date-like value, converts it with DateDate.toDateTime and pushes its weekday as an
 * Integer counted from Sunday.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * dayNumber(d): the weekday of d, 1 for Sunday to 7 for Saturday.
 */
public class DayNumber extends PostfixMathCommand {
	public DayNumber() {
		super(1, Integer.class, new Class[] {Object.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// getValue runs 1 for Monday to 7 for Sunday; % 7 + 1 shifts that: Sunday 7 % 7 + 1 = 1,
		// Monday 1 % 7 + 1 = 2, Saturday 6 % 7 + 1 = 7.
		stack.push(Integer.valueOf(DateDate.toDateTime(stack.pop()).getDayOfWeek().getValue() % 7 + 1));
	}
}
