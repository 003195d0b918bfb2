/*
 * Replaces the number on top of the stack with its sine as a Double, converting any Number through
 * doubleValue first.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * sin(x): the sine of x radians.
 */
public class Sin extends PostfixMathCommand {
	public Sin() {
		super(1, Double.class, new Class[] {Number.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// An Integer 0 gives 0.0; NaN or an infinite argument gives NaN.
		stack.push(Double.valueOf(Math.sin(((Number) stack.pop()).doubleValue())));
	}
}
