/*
 * Hands the text of a condition to MethodsClass.count and pushes the result boxed as an Integer;
 * the counting happens there, not here.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.comp.computedfield.MethodsClass;
import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * count("condition"): the number of rows on which the expression condition is true.
 */
public class Count extends PostfixMathCommand {
	/**
	 * Set once by the constructor and used on every run.
	 */
	private MethodsClass methods;

	public Count(MethodsClass methods) {
		super(1, Integer.class, new Class[] {String.class});
		this.methods = methods;
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// The condition arrives as a String, so it is written in quotes and this parser does not
		// evaluate it before the call.
		stack.push(Integer.valueOf(methods.count((String) stack.pop())));
	}
}
