/*
 * Pops one string and pushes its length as an Integer.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * length(s): the number of characters in s.
 */
public class Length extends PostfixMathCommand {
	public Length() {
		super(1, Integer.class, new Class[] {String.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// String.length counts UTF-16 code units, so a character outside the Basic Multilingual
		// Plane, such as many emoji, adds 2; an empty string gives 0.
		stack.push(Integer.valueOf(((String) stack.pop()).length()));
	}
}
