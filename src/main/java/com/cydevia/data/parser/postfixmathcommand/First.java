/*
 * Hands the quoted expression text to MethodsClass.first and pushes what it returns, which may be
 * of any type since the result class is Object.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.comp.computedfield.MethodsClass;
import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * first("exp"): the expression exp on the first row.
 */
public class First extends PostfixMathCommand {
	/**
	 * Set once in the constructor from the caller's MethodsClass.
	 */
	private MethodsClass methods;

	public First(MethodsClass methods) {
		super(1, Object.class, new Class[] {String.class});
		this.methods = methods;
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// The argument arrives as text, so this command neither parses nor evaluates the
		// expression itself.
		stack.push(methods.first((String) stack.pop()));
	}
}
