/*
 * Converts the number on top of the stack to a Short by Java narrowing, so integer values outside
 * the short range wrap around instead of failing.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * shortValue(x): the number x as a Short.
 */
public class ShortValue extends PostfixMathCommand {
	public ShortValue() {
		super(1, Short.class, new Class[] {Number.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// For an Integer 70000, shortValue keeps the low 16 bits: 70000 minus 65536 gives 4464.
		stack.push(Short.valueOf(((Number) stack.pop()).shortValue()));
	}
}
