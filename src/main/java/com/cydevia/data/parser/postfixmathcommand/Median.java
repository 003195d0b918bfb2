/*
 * Hands an expression, given as text, to the median method of a MethodsClass instance and pushes
 * what it returns.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.comp.computedfield.MethodsClass;
import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * median("exp"): the middle one of the distinct values of the expression exp.
 */
public class Median extends PostfixMathCommand {
	private MethodsClass methods;

	public Median(MethodsClass methods) {
		// One String argument, with Object as the result type, since the value comes unchanged
		// from methods.median.
		super(1, Object.class, new Class[] {String.class});
		this.methods = methods;
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// Only the expression text is popped; the choice of the middle value, including for an
		// even count, is left to methods.median.
		stack.push(methods.median((String) stack.pop()));
	}
}
