package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * isNumber(x): whether x is a number or text that reads as one.
 */
public class IsNumber extends PostfixMathCommand {
	public IsNumber() {
		super(1, Boolean.class, new Class[] {Object.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		Object x = stack.pop();
		try {
			Double.valueOf(x.toString());
			stack.push(Boolean.TRUE);
		} catch (Exception e) {
			// null or text that is no number
			stack.push(Boolean.FALSE);
		}
	}
}
