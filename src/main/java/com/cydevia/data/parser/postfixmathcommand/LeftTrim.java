/*
 * Pops one string and pushes it with leading white space removed.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * leftTrim(s): s without leading white space.
 */
public class LeftTrim extends PostfixMathCommand {
	public LeftTrim() {
		super(1, String.class, new Class[] {String.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// stripLeading tests characters with Character.isWhitespace, so "  a  " becomes "a  " and
		// Unicode spaces such as the ideographic space are dropped too, while trailing spaces
		// stay.
		stack.push(((String) stack.pop()).stripLeading());
	}
}
