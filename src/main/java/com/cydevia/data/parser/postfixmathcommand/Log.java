/*
 * Pops one number and pushes its natural logarithm as a Double.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * log(x): the natural logarithm of x.
 */
public class Log extends PostfixMathCommand {
	public Log() {
		super(1, Double.class, new Class[] {Number.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// Math.log itself decides the out-of-range cases: it gives negative infinity for 0 and NaN
		// for a negative number such as -1, while log(1) is 0.0.
		stack.push(Double.valueOf(Math.log(((Number) stack.pop()).doubleValue())));
	}
}
