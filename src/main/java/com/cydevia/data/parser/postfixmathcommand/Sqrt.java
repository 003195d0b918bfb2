/*
 * Replaces the number on top of the stack with its square root as a Double.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * sqrt(x): the square root of x.
 */
public class Sqrt extends PostfixMathCommand {
	public Sqrt() {
		super(1, Double.class, new Class[] {Number.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// 9 gives 3.0; a negative argument such as -4 gives NaN rather than an exception.
		stack.push(Double.valueOf(Math.sqrt(((Number) stack.pop()).doubleValue())));
	}
}
