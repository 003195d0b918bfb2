/*
 * Pops a divisor and then a dividend and pushes the remainder of their division as a Double.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * mod(a, b): the remainder of a divided by b.
 */
public class Mod extends PostfixMathCommand {
	public Mod() {
		super(2, Double.class, new Class[] {Number.class, Number.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// b is the last argument, so it is popped first; mod(7, 3) pops 3, then 7, and gives 1.0.
		double b = ((Number) stack.pop()).doubleValue();
		// Java's % on doubles keeps the sign of the dividend, so mod(-7, 3) gives -1.0, and a
		// divisor of 0 gives NaN.
		stack.push(Double.valueOf(((Number) stack.pop()).doubleValue() % b));
	}
}
