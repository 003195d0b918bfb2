/*
 * Pops one number and pushes it converted to an Integer.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * intValue(x): the number x as an Integer.
 */
public class IntValue extends PostfixMathCommand {
	public IntValue() {
		super(1, Integer.class, new Class[] {Number.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// intValue truncates fractions toward zero, so 3.9 gives 3 and -3.9 gives -3; a double
		// beyond the int range is clamped to the nearest int limit, while a Long that is too large
		// keeps only its low 32 bits.
		stack.push(Integer.valueOf(((Number) stack.pop()).intValue()));
	}
}
