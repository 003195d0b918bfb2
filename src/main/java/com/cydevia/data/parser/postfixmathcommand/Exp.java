/*
 * Pops one number and pushes Math.exp of it as a Double: exp(0) is 1.0, exp(1) about 2.718, and
 * large arguments overflow to Infinity.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * exp(x): e raised to the power x.
 */
public class Exp extends PostfixMathCommand {
	public Exp() {
		super(1, Double.class, new Class[] {Number.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		stack.push(Double.valueOf(Math.exp(((Number) stack.pop()).doubleValue())));
	}
}
