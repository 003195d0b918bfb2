/*
 * Hands an expression, given as text, to the minimum method of a MethodsClass instance and pushes
 * whatever value it returns.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.comp.computedfield.MethodsClass;
import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * minimum("exp"): the smallest value of the expression exp over all rows.
 */
public class Minimum extends PostfixMathCommand {
	private MethodsClass methods;

	public Minimum(MethodsClass methods) {
		// Declares one String argument and an Object result, since the type of the value depends
		// on the expression.
		super(1, Object.class, new Class[] {String.class});
		this.methods = methods;
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// The popped expression is not evaluated here; methods.minimum does all of that work.
		stack.push(methods.minimum((String) stack.pop()));
	}
}
