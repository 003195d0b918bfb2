/*
 * Pops a date-like value, converts it with DateDate.toDateTime and pushes the full weekday name as
 * text, so one date can give different text under different default locales.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.time.format.TextStyle;
import java.util.Locale;
import java.util.Stack;


/**
 * dayName(d): the name of the weekday of d in the default locale.
 */
public class DayName extends PostfixMathCommand {
	public DayName() {
		super(1, String.class, new Class[] {Object.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// Locale.getDefault is read on each run, so a changed default locale affects later
		// results; TextStyle.FULL gives the long name, as Monday rather than Mon.
		stack.push(DateDate.toDateTime(stack.pop()).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault()));
	}
}
