package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * booleanValue(x): x as a Boolean; text is true only for "true", in any case.
 */
public class BooleanValue extends PostfixMathCommand {
	public BooleanValue() {
		super(1, Boolean.class, new Class[] {Boolean.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		stack.push((Boolean) stack.pop());
	}
}
