/*
 * Pops one number from the evaluation stack and pushes its absolute value, always as a Double, so
 * abs(-3) gives 3.0 even for an Integer argument.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * abs(x): the absolute value of x.
 */
public class Abs extends PostfixMathCommand {
	public Abs() {
		super(1, Double.class, new Class[] {Number.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		// checkStack runs before the pop, and the cast to Number depends on its argument type
		// check.
		checkStack(stack);
		stack.push(Double.valueOf(Math.abs(((Number) stack.pop()).doubleValue())));
	}
}
