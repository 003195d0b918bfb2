/*
 * Pops a search text and then the text to search, and pushes the index of the first match as an
 * Integer.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * indexOfString(s, t): the index (from 0) of the first t in s, or -1.
 */
public class IndexOfString extends PostfixMathCommand {
	public IndexOfString() {
		super(2, Integer.class, new Class[] {String.class, String.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// The search text t is the last argument, so it sits on top and is popped before s.
		String t = (String) stack.pop();
		// String.indexOf gives 2 for s = "banana", t = "na", -1 when t is absent, and 0 when t is
		// empty.
		stack.push(Integer.valueOf(((String) stack.pop()).indexOf(t)));
	}
}
