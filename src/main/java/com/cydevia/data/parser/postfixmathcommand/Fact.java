/*
 * Pops one number and pushes its factorial as a Double, built by multiplying 2, 3 and so on up to
 * n.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * fact(n): the factorial of n (1 for n below 2).
 */
public class Fact extends PostfixMathCommand {
	public Fact() {
		super(1, Double.class, new Class[] {Number.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// n stays a double, so a fraction acts as its floor: fact(4.5) multiplies 2, 3 and 4,
		// giving 24.0.
		double n = ((Number) stack.pop()).doubleValue(), result = 1;
		// Results beyond 170! exceed the double range and become Infinity.
		for (int i = 2; i <= n; i++)
			result *= i;
		stack.push(Double.valueOf(result));
	}
}
