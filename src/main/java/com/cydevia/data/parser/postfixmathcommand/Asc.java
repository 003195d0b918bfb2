/*
 * Pops one text argument and pushes the code of its first character as an Integer; asc("A") pushes
 * 65.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * asc(s): the character code of the first character of s.
 */
public class Asc extends PostfixMathCommand {
	public Asc() {
		super(1, Integer.class, new Class[] {String.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// The char widens to int before boxing, so the result is the UTF-16 code unit; an empty
		// string makes charAt throw StringIndexOutOfBoundsException.
		stack.push(Integer.valueOf(((String) stack.pop()).charAt(0)));
	}
}
