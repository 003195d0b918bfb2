/*
 * Wraps the large method of a MethodsClass instance as a two-argument command: it pops the rank,
 * then the expression text, and pushes whatever that instance returns for them.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.comp.computedfield.MethodsClass;
import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * large("exp", n): the n-th largest distinct value of the expression exp, 1 for the largest.
 */
public class Large extends PostfixMathCommand {
	/**
	 * Supplied once by the constructor; every run delegates the ranking to it, so results depend
	 * on that instance's state.
	 */
	private MethodsClass methods;

	public Large(MethodsClass methods) {
		// The argument types list Number before String, matching run, where the rank n is on top
		// of the stack and the expression text below it.
		super(2, Object.class, new Class[] {Number.class, String.class});
		this.methods = methods;
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// A fractional rank is truncated by intValue, so 2.7 asks for the second largest.
		int n = ((Number) stack.pop()).intValue();
		stack.push(methods.large((String) stack.pop(), n));
	}
}
