/*
 * Pops two date-like values, drops their times of day and pushes the whole days between them as a
 * Long, so times never change the result.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Stack;


/**
 * daysAfter(d1, d2): the number of days from d1 to d2, negative when d2 is earlier.
 */
public class DaysAfter extends PostfixMathCommand {
	public DaysAfter() {
		super(2, Long.class, new Class[] {Object.class, Object.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// d2 was pushed last, so it is popped first and kept as the end date before d1 is popped
		// as the start.
		LocalDate to = DateDate.toDateTime(stack.pop()).toLocalDate();
		// between counts from start to end, so the 1st and the 3rd of a month give 2, and swapped
		// give -2.
		stack.push(Long.valueOf(ChronoUnit.DAYS.between(DateDate.toDateTime(stack.pop()).toLocalDate(), to)));
	}
}
