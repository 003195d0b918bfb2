package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;

/**
 * && and ||, pushing a Boolean. checkStack turns text into Boolean, only "true" being true; null
 * counts as false. Both operands are always evaluated.
 */
public class Logical extends PostfixMathCommand {
	private boolean and;

	public Logical(String operator) {
		super(2, Boolean.class, new Class[] { Boolean.class, Boolean.class });
		and = operator.equals("&&");
	}

	public void run(Stack stack) throws CommandFailedException, ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		boolean r = Boolean.TRUE.equals(stack.pop());
		boolean l = Boolean.TRUE.equals(stack.pop());
		stack.push(Boolean.valueOf(and ? l && r : l || r));
	}
}
