package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * isDate(x): whether x is, or reads as, a date, with or without a time.
 */
public class IsDate extends PostfixMathCommand {
	public IsDate() {
		super(1, Boolean.class, new Class[] {Object.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		stack.push(Boolean.valueOf(DateDate.toDate(stack.pop(), false) != null));
	}
}
