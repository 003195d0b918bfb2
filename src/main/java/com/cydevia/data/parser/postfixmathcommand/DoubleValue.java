/*
 * Pops one number and pushes it widened to a Double, which makes Arithmetic give a Double:
 * doubleValue(6)/2 is 3.0, not 3.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * doubleValue(x): the number x as a Double.
 */
public class DoubleValue extends PostfixMathCommand {
	public DoubleValue() {
		super(1, Double.class, new Class[] {Number.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// Long values above 2^53 can lose precision in this conversion.
		stack.push(Double.valueOf(((Number) stack.pop()).doubleValue()));
	}
}
