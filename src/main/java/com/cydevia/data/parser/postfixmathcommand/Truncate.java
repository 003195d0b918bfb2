/*
 * Pops a decimal-place count and a number, then pushes the number cut toward zero to that many
 * places as a Double.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Stack;


/**
 * truncate(x, n): x cut, not rounded, to n decimal places.
 */
public class Truncate extends PostfixMathCommand {
	public Truncate() {
		super(2, Double.class, new Class[] {Number.class, Number.class});
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		// n is on top of the stack because it is the last argument, so it is popped before x.
		int n = ((Number) stack.pop()).intValue();
		// BigDecimal.valueOf uses the shortest decimal text of the double, so 2.675 with n = 2
		// gives 2.67 and -1.239 gives -1.23; a negative n cuts integer digits, so 1234.5 with n =
		// -1 gives 1230.0; NaN or infinity throws NumberFormatException.
		stack.push(Double.valueOf(BigDecimal.valueOf(((Number) stack.pop()).doubleValue()).setScale(n, RoundingMode.DOWN).doubleValue()));
	}
}
