/*
 * Pops a regular expression, then the text to test, and pushes whether the expression matches
 * anywhere in that text.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;
import java.util.regex.Pattern;


/**
 * match(s, pattern): whether the regular expression pattern occurs in s.
 */
public class Match extends PostfixMathCommand {
	public Match() {
		super(2, Boolean.class, new Class[] {String.class, String.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// The pattern is the last argument, so it is on top and is popped before the text.
		String pattern = (String) stack.pop();
		// find looks for a match anywhere, so "abc123" with "\d+" gives true; the pattern is
		// compiled on every call, and a malformed one raises a PatternSyntaxException.
		stack.push(Boolean.valueOf(Pattern.compile(pattern).matcher((String) stack.pop()).find()));
	}
}
