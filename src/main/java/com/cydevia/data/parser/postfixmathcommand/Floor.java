/*
 * Pops one number and pushes its floor as a Double, whatever numeric type came in.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * floor(x): the largest whole number not above x.
 */
public class Floor extends PostfixMathCommand {
	public Floor() {
		super(1, Double.class, new Class[] {Number.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// Math.floor rounds toward negative infinity, so -2.5 gives -3.0 while 2.5 gives 2.0; the
		// result stays a Double even for whole inputs, e.g. 4 becomes 4.0.
		stack.push(Double.valueOf(Math.floor(((Number) stack.pop()).doubleValue())));
	}
}
