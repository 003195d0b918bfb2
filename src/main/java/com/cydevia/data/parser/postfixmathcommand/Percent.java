package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.comp.computedfield.MethodsClass;
import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * percent("exp"): the current row's exp as a percent of the total of exp over all rows.
 */
public class Percent extends PostfixMathCommand {
	private MethodsClass methods;

	public Percent(MethodsClass methods) {
		super(1, Number.class, new Class[] {String.class});
		this.methods = methods;
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		stack.push(methods.percent((String) stack.pop()));
	}
}
