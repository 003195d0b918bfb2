package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * substring(s, begin, end): the characters of s from index begin (from 0) up to, not including, end.
 */
public class Substring extends PostfixMathCommand {
	public Substring() {
		super(3, String.class, new Class[] {Number.class, Number.class, String.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		int end = ((Number) stack.pop()).intValue(), begin = ((Number) stack.pop()).intValue();
		stack.push(((String) stack.pop()).substring(begin, end));
	}
}
