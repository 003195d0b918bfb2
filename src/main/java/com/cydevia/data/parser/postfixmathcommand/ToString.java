/*
 * Pops any value and pushes its text through String.valueOf, so an argument of any type is
 * accepted.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * toString(x): the text of any value ("null" for null).
 */
public class ToString extends PostfixMathCommand {
	public ToString() {
		super(1, String.class, new Class[] {Object.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// The text comes from the value's own toString: an Integer 5 gives "5" and a Double 2
		// gives "2.0".
		stack.push(String.valueOf(stack.pop()));
	}
}
