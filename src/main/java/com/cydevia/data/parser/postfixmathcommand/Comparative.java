package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;

/**
 * The comparisons < > <= >= and !=, pushing a Boolean. Two values that read as numbers, whether
 * typed values from SQL or text from a text file, compare by value; other values of one class by
 * their natural order (dates, text); anything else by its text. A null operand makes < > <= >=
 * false, and != is the negation of Equal.equals.
 */
public class Comparative extends PostfixMathCommand {
	private String operator;

	public Comparative(String operator) {
		super(2, Boolean.class, new Class[] { Object.class, Object.class });
		this.operator = operator;
	}

	public static int compare(Object left, Object right) {
		try {
			return Double.compare(Double.parseDouble(left.toString()), Double.parseDouble(right.toString()));
		} catch (NumberFormatException e) {
		}
		if (left.getClass() == right.getClass() && left instanceof Comparable)
			return ((Comparable) left).compareTo(right);
		return left.toString().compareTo(right.toString());
	}

	public void run(Stack stack) throws CommandFailedException, ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		Object r = stack.pop();
		Object l = stack.pop();
		boolean result;
		if (operator.equals("!="))
			result = !Equal.equals(l, r);
		else if (l == null || r == null)
			result = false;
		else {
			int c = compare(l, r);
			result = operator.equals("<") ? c < 0 : operator.equals(">") ? c > 0 : operator.equals("<=") ? c <= 0 : c >= 0;
		}
		stack.push(Boolean.valueOf(result));
	}
}
