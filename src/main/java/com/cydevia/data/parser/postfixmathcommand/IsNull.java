/*
 * Pops one value of any type and pushes whether it is a Java null.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * isNull(x): whether x is null (an empty cell or a SQL NULL).
 */
public class IsNull extends PostfixMathCommand {
	public IsNull() {
		super(1, Boolean.class, new Class[] {Object.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// Only a reference equal to null gives true; an empty string or a zero is a real object
		// and gives false.
		stack.push(Boolean.valueOf(stack.pop() == null));
	}
}
