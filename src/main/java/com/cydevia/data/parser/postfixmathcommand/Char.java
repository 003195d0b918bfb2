/*
 * Pops one text argument and pushes its first character as a Character; asc reads the same
 * position but gives its code.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * charValue(s): the first character of s.
 */
public class Char extends PostfixMathCommand {
	public Char() {
		super(1, Character.class, new Class[] {String.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// Only index 0 is read, so charValue("xyz") is 'x'; an empty string makes charAt throw
		// StringIndexOutOfBoundsException.
		stack.push(Character.valueOf(((String) stack.pop()).charAt(0)));
	}
}
