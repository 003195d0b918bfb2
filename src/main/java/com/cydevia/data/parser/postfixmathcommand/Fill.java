/*
 * Pops a count and a text, repeats the text and cuts it to exactly that length: fill("ab", 5)
 * gives "ababa".
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * fill(s, n): s repeated to a text of exactly n characters.
 */
public class Fill extends PostfixMathCommand {
	public Fill() {
		super(2, String.class, new Class[] {Number.class, String.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// The count was pushed last, so it is popped first; a Double count is truncated by
		// intValue.
		int n = ((Number) stack.pop()).intValue();
		String s = (String) stack.pop();
		// For nonempty s, n repeats hold at least n characters, so substring never runs short;
		// empty s or n of zero or less gives empty text.
		stack.push(s.isEmpty() || n <= 0 ? "" : s.repeat(n).substring(0, n));
	}
}
