package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.comp.computedfield.MethodsClass;
import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;


/**
 * ifCase(condition, trueValue, falseValue): the value of the expression trueValue when the expression
 * condition is true on the current row, else that of falseValue; each is quoted text.
 */
public class If extends PostfixMathCommand {
	private MethodsClass methods;

	public If(MethodsClass methods) {
		super(3, Object.class, new Class[] {String.class, String.class, String.class});
		this.methods = methods;
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		String falseValue = (String) stack.pop(), trueValue = (String) stack.pop();
		stack.push(methods.ifCase((String) stack.pop(), trueValue, falseValue));
	}
}
