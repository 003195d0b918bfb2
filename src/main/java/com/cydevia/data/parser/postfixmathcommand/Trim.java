/*
 * Pops a string and pushes it with leading and trailing spaces and control characters removed.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * trim(s): s without leading and trailing white space.
 */
public class Trim extends PostfixMathCommand {
	public Trim() {
		super(1, String.class, new Class[] {String.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// String.trim strips only characters up to U+0020, so "  ab\t" gives "ab" but an em space
		// (U+2003) stays.
		stack.push(((String) stack.pop()).trim());
	}
}
