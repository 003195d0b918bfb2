/*
 * Passes an expression, given as text, to the last method of a MethodsClass instance and pushes
 * its result as returned.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.comp.computedfield.MethodsClass;
import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * last("exp"): the expression exp on the last row.
 */
public class Last extends PostfixMathCommand {
	/**
	 * The MethodsClass given at construction; run evaluates nothing itself and relies on this
	 * instance for the value.
	 */
	private MethodsClass methods;

	public Last(MethodsClass methods) {
		super(1, Object.class, new Class[] {String.class});
		this.methods = methods;
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// The popped argument is cast to String, so the expression must arrive as text rather than
		// as an evaluated value.
		stack.push(methods.last((String) stack.pop()));
	}
}
