/*
 * Pops one number and pushes it narrowed to a Byte, so only the low eight bits survive:
 * byteValue(300) gives 44.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * byteValue(x): the number x as a Byte.
 */
public class ByteValue extends PostfixMathCommand {
	public ByteValue() {
		super(1, Byte.class, new Class[] {Number.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// A Double is truncated toward zero before narrowing, so 2.9 gives 2.
		stack.push(Byte.valueOf(((Number) stack.pop()).byteValue()));
	}
}
