/*
 * Hands an expression, given as text, to the mode method of a MethodsClass instance and pushes its
 * result as is.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.comp.computedfield.MethodsClass;
import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * mode("exp"): the most frequent value of the expression exp.
 */
public class Mode extends PostfixMathCommand {
	/**
	 * Set by the constructor; run needs it non-null, since it calls methods.mode on every
	 * evaluation.
	 */
	private MethodsClass methods;

	public Mode(MethodsClass methods) {
		super(1, Object.class, new Class[] {String.class});
		this.methods = methods;
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// How ties between equally frequent values are settled is up to methods.mode; this command
		// only passes the text along.
		stack.push(methods.mode((String) stack.pop()));
	}
}
