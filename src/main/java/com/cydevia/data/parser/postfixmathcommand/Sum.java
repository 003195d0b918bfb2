/*
 * Pops an expression text and pushes what methods.sum returns for it; the text is passed on
 * unevaluated, so the totalling over rows happens in MethodsClass.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.comp.computedfield.MethodsClass;
import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * sum("exp"): the total of the expression exp over all rows.
 */
public class Sum extends PostfixMathCommand {
	/**
	 * Supplied at construction and used on every run; the command keeps no other state.
	 */
	private MethodsClass methods;

	public Sum(MethodsClass methods) {
		super(1, Number.class, new Class[] {String.class});
		this.methods = methods;
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// The popped value is cast to String, so a non-text value reaching this cast throws
		// ClassCastException.
		stack.push(methods.sum((String) stack.pop()));
	}
}
