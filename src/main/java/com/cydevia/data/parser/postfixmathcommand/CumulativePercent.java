package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.comp.computedfield.MethodsClass;
import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * cumulativePercent("exp"): the current row's exp as a percent of the total of exp up to this row.
 */
public class CumulativePercent extends PostfixMathCommand {
	private MethodsClass methods;

	public CumulativePercent(MethodsClass methods) {
		super(1, Number.class, new Class[] {String.class});
		this.methods = methods;
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		stack.push(methods.cumulativePercent((String) stack.pop()));
	}
}
