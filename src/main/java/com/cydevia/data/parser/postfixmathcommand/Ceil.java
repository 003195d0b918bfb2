/*
 * Pops one number and pushes its ceiling, always as a Double, so ceil(2.1) gives 3.0 and
 * ceil(-2.1) gives -2.0.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * ceil(x): the smallest whole number not below x.
 */
public class Ceil extends PostfixMathCommand {
	public Ceil() {
		super(1, Double.class, new Class[] {Number.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// Whole arguments come back unchanged in value but as Doubles: ceil(4) is 4.0.
		stack.push(Double.valueOf(Math.ceil(((Number) stack.pop()).doubleValue())));
	}
}
