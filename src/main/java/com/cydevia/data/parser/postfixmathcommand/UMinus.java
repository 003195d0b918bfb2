package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;

/**
 * Unary minus. An Integer stays an Integer; any other number, or text read as one, gives a Double.
 */
public class UMinus extends PostfixMathCommand {
	public UMinus() {
		super(1, Number.class, new Class[] { Number.class });
	}

	public void run(Stack stack) throws CommandFailedException, ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		Number n = (Number) stack.pop();
		if (n instanceof Integer)
			stack.push(new Integer(-n.intValue()));
		else
			stack.push(new Double(-n.doubleValue()));
	}
}
