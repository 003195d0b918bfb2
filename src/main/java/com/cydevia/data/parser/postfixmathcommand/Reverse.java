/*
 * Pops one string and pushes it with its characters in reverse order.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * reverse(s): the characters of s in reverse order.
 */
public class Reverse extends PostfixMathCommand {
	public Reverse() {
		super(1, String.class, new Class[] {String.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// StringBuffer.reverse keeps surrogate pairs in their order, so a character outside the
		// Basic Multilingual Plane survives intact; "abc" gives "cba".
		stack.push(new StringBuffer((String) stack.pop()).reverse().toString());
	}
}
