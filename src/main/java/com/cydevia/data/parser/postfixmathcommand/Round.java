/*
 * Pops one number and pushes it rounded to the nearest whole number as a Long.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * round(x): x rounded to the nearest whole number, as a Long.
 */
public class Round extends PostfixMathCommand {
	public Round() {
		super(1, Long.class, new Class[] {Number.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// Math.round breaks ties toward positive infinity, so 2.5 gives 3 and -2.5 gives -2; NaN
		// gives 0.
		stack.push(Long.valueOf(Math.round(((Number) stack.pop()).doubleValue())));
	}
}
