package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.comp.computedfield.MethodsClass;
import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * whenThen(text): the value that MethodsClass.whenThen picks on the current row for a quoted text such
 * as "Region when { \"East\" } then { 1 } else { 0 }".
 */
public class WhenThen extends PostfixMathCommand {
	private MethodsClass methods;

	public WhenThen(MethodsClass methods) {
		super(1, Object.class, new Class[] {String.class});
		this.methods = methods;
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		stack.push(methods.whenThen((String) stack.pop()));
	}
}
