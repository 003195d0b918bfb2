/*
 * Takes no arguments and pushes a new pseudo-random Double on each run.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * random(): a random number from 0 up to, not including, 1.
 */
public class RandomNumber extends PostfixMathCommand {
	public RandomNumber() {
		super(0, Double.class, new Class[] {});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// Math.random draws a value at least 0.0 and below 1.0, so a whole number from 0 to 9
		// would need floor(random() * 10).
		stack.push(Double.valueOf(Math.random()));
	}
}
