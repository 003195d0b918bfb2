/*
 * Registers a one-argument command that pops a number and pushes it back narrowed to a Float.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * floatValue(x): the number x as a Float.
 */
public class FloatValue extends PostfixMathCommand {
	public FloatValue() {
		super(1, Float.class, new Class[] {Number.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// The double-to-float narrowing rounds to the nearest float, so 0.1 comes back as 0.1f,
		// and magnitudes beyond the float range become infinity.
		stack.push(Float.valueOf(((Number) stack.pop()).floatValue()));
	}
}
