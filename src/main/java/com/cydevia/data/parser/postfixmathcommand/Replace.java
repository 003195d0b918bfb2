/*
 * Pops the replacement, the text to find and the subject string, and pushes the subject with each
 * literal match replaced.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * replace(s, old, new): s with every occurrence of old replaced by new.
 */
public class Replace extends PostfixMathCommand {
	public Replace() {
		super(3, String.class, new Class[] {String.class, String.class, String.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// The arguments come off in reverse order: new first, then old, then the subject.
		String newText = (String) stack.pop(), oldText = (String) stack.pop();
		// String.replace is literal, not a regular expression, so replace("a.b", ".", "-") gives
		// "a-b"; an empty old inserts new around every character, "ab" becoming "-a-b-".
		stack.push(((String) stack.pop()).replace(oldText, newText));
	}
}
