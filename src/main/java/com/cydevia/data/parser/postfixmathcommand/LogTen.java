/*
 * Pops one number and pushes its base 10 logarithm as a Double.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * logTen(x): the base 10 logarithm of x.
 */
public class LogTen extends PostfixMathCommand {
	public LogTen() {
		super(1, Double.class, new Class[] {Number.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// Math.log10 gives exactly 3.0 for 1000, negative infinity for 0 and NaN for negative
		// numbers.
		stack.push(Double.valueOf(Math.log10(((Number) stack.pop()).doubleValue())));
	}
}
