package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;

/**
 * The binary operators + - * / and ^ on numbers; text that reads as a number, as text files give,
 * counts as that number. + joins its operands as text when either is other text. The result is an
 * Integer when both operands are Integers and the value is whole, else a Double: 7/2 gives 3.5.
 */
public class Arithmetic extends PostfixMathCommand {
	private String operator;

	public Arithmetic(String operator) {
		super(2, operator.equals("+") ? Object.class : Number.class, operator.equals("+") ? new Class[] { Object.class, Object.class }
				: new Class[] { Number.class, Number.class });
		this.operator = operator;
	}

	public void run(Stack stack) throws CommandFailedException, ArgumentRequiredException, InvalidArgumentException {
		// The right operand was pushed last, so it is popped first.
		checkStack(stack);
		Object r = stack.pop();
		Object l = stack.pop();
		double a, b, value;
		try {
			a = l instanceof Number ? ((Number) l).doubleValue() : Double.parseDouble(l.toString());
			b = r instanceof Number ? ((Number) r).doubleValue() : Double.parseDouble(r.toString());
		} catch (NumberFormatException e) {
			// Only + gets here, since checkStack has made the other operators' operands numbers.
			stack.push(l.toString() + r);
			return;
		}
		switch (operator.charAt(0)) {
		case '+':
			value = a + b;
			break;
		case '-':
			value = a - b;
			break;
		case '*':
			value = a * b;
			break;
		case '/':
			value = a / b;
			break;
		default:
			value = Math.pow(a, b);
		}
		if (l instanceof Integer && r instanceof Integer && value == (int) value)
			stack.push(new Integer((int) value));
		else
			stack.push(new Double(value));
	}
}
