/*
 * Hands the quoted expression text to MethodsClass.cumulativeSum and pushes whatever it returns
 * unchanged; the running total is computed there, not here.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.comp.computedfield.MethodsClass;
import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * cumulativeSum("exp"): the total of the expression exp from the first row up to this row.
 */
public class CumulativeSum extends PostfixMathCommand {
	/**
	 * Set once in the constructor; this command keeps no totals of its own between rows.
	 */
	private MethodsClass methods;

	public CumulativeSum(MethodsClass methods) {
		super(1, Number.class, new Class[] {String.class});
		this.methods = methods;
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// The String argument is passed on unevaluated, so the expression inside the quotes is
		// read by the callee.
		stack.push(methods.cumulativeSum((String) stack.pop()));
	}
}
