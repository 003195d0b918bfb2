/*
 * Pops two numbers and pushes the smaller as a Double.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * min(a, b): the smaller of two numbers.
 */
public class Min extends PostfixMathCommand {
	public Min() {
		super(2, Double.class, new Class[] {Number.class, Number.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// Math.min gives 2.0 for min(2, 3), NaN when either input is NaN, and -0.0 for min(0.0,
		// -0.0); the pop order does not affect the result.
		stack.push(Double.valueOf(Math.min(((Number) stack.pop()).doubleValue(), ((Number) stack.pop()).doubleValue())));
	}
}
