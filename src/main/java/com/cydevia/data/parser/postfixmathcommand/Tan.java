/*
 * Replaces the number on top of the stack with its tangent as a Double.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * tan(x): the tangent of x radians.
 */
public class Tan extends PostfixMathCommand {
	public Tan() {
		super(1, Double.class, new Class[] {Number.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// Math.PI/2 gives a very large finite value, not infinity, because the double nearest pi/2
		// is not exact; an infinite argument gives NaN.
		stack.push(Double.valueOf(Math.tan(((Number) stack.pop()).doubleValue())));
	}
}
