/*
 * Pushes the current date as a java.sql.Date without taking anything from the stack.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.sql.Date;
import java.time.LocalDate;
import java.util.Stack;


/**
 * today(): the current date.
 */
public class Today extends PostfixMathCommand {
	public Today() {
		// Zero arguments and an empty type list, so run pops nothing.
		super(0, Date.class, new Class[] {});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// LocalDate.now reads the system clock in the default time zone on each run, so two
		// evaluations around midnight can give different dates.
		stack.push(Date.valueOf(LocalDate.now()));
	}
}
