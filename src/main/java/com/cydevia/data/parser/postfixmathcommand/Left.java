package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * left(s, n): the first n characters of s, or all of s when it is shorter.
 */
public class Left extends PostfixMathCommand {
	public Left() {
		super(2, String.class, new Class[] {Number.class, String.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		int n = ((Number) stack.pop()).intValue();
		String s = (String) stack.pop();
		stack.push(s.substring(0, Math.min(n, s.length())));
	}
}
