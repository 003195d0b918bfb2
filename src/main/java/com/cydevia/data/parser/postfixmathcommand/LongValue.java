/*
 * Pops one number and pushes it converted to a Long.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * longValue(x): the number x as a Long.
 */
public class LongValue extends PostfixMathCommand {
	public LongValue() {
		super(1, Long.class, new Class[] {Number.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// longValue drops any fraction toward zero, so 2.9 gives 2 and -2.9 gives -2; a double
		// beyond the long range is clamped to the nearest long limit.
		stack.push(Long.valueOf(((Number) stack.pop()).longValue()));
	}
}
