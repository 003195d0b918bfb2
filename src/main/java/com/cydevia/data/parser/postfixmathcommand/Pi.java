/*
 * Takes no arguments and pushes the double closest to pi.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * pi(): the constant pi.
 */
public class Pi extends PostfixMathCommand {
	public Pi() {
		// Zero arguments and a Double result; checkStack still runs first in run.
		super(0, Double.class, new Class[] {});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		stack.push(Double.valueOf(Math.PI));
	}
}
