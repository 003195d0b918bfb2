/*
 * Replaces the number on top of the stack with its sign as an Integer, computed through
 * Math.signum on its double value.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * sign(x): -1, 0 or 1 as x is negative, zero or positive.
 */
public class Sign extends PostfixMathCommand {
	public Sign() {
		super(1, Integer.class, new Class[] {Number.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// A NaN argument gives 0, because Math.signum returns NaN and casting NaN to int yields 0;
		// -3.5 gives -1.0, cast to -1.
		stack.push(Integer.valueOf((int) Math.signum(((Number) stack.pop()).doubleValue())));
	}
}
