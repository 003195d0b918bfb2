package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * indexOfChar(s, c): the index (from 0) of the first c in s, or -1. c is a 'c' literal or
 * any value whose text starts with the character.
 */
public class IndexOfChar extends PostfixMathCommand {
	public IndexOfChar() {
		super(2, Integer.class, new Class[] {Character.class, String.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		char c = stack.pop().toString().charAt(0);
		stack.push(Integer.valueOf(((String) stack.pop()).indexOf(c)));
	}
}
