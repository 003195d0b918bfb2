package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * isTime(x): whether x is, or reads as, a time of day, with or without a date.
 */
public class IsTime extends PostfixMathCommand {
	public IsTime() {
		super(1, Boolean.class, new Class[] {Object.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		stack.push(Boolean.valueOf(DateDate.toDate(stack.pop(), true) != null));
	}
}
