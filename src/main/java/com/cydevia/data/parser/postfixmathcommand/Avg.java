package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.comp.computedfield.MethodsClass;
import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * avg("exp"): the total of the expression exp over all rows, divided by the row count.
 */
public class Avg extends PostfixMathCommand {
	private MethodsClass methods;

	public Avg(MethodsClass methods) {
		super(1, Number.class, new Class[] {String.class});
		this.methods = methods;
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		stack.push(methods.avg((String) stack.pop()));
	}
}
