/*
 * Pops two numbers and pushes the larger as a Double.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * max(a, b): the larger of two numbers.
 */
public class Max extends PostfixMathCommand {
	public Max() {
		super(2, Double.class, new Class[] {Number.class, Number.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// Both pops happen inside the call, but the order does not matter for max; the result is a
		// Double even for whole inputs, so max(2, 3) gives 3.0, and NaN in either gives NaN.
		stack.push(Double.valueOf(Math.max(((Number) stack.pop()).doubleValue(), ((Number) stack.pop()).doubleValue())));
	}
}
