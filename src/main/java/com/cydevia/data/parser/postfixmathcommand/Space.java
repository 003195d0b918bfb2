/*
 * Pops a count and pushes a string of that many spaces, with a fractional count cut by intValue.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * space(n): a text of n spaces.
 */
public class Space extends PostfixMathCommand {
	public Space() {
		super(1, String.class, new Class[] {Number.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// Math.max turns a negative count into zero, so -3 gives an empty string instead of the
		// exception String.repeat throws for a negative count; 2.9 gives two spaces.
		stack.push(" ".repeat(Math.max(0, ((Number) stack.pop()).intValue())));
	}
}
