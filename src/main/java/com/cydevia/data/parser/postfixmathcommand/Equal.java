/*
 * Equality command for the postfix evaluator: run checks the stack, pops the right and then the
 * left operand, and pushes a Boolean from a loose comparison. Besides Object.equals, the
 * comparison also matches numbers across types and against their text.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;

public class Equal extends PostfixMathCommand {
	/**
	 * Declares two Object parameters and a Boolean result; the Class objects are loaded once and
	 * cached in the static fields. With Object parameters, checkStack never coerces any argument.
	 */
	public Equal() {
		/* Two Object parameters, Boolean result */
		super(
				2,
				(booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean"))
						: booleanClass), new Class[] {
						(objectClass == null ? (objectClass = loadClass("java.lang.Object"))
								: objectClass),
						(objectClass == null ? (objectClass = loadClass("java.lang.Object"))
								: objectClass) });
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Two nulls are equal and a single null is not; a plain Object.equals match returns at once,
	 * and the looser rules below apply only after it fails.
	 */
	public static boolean equals(Object left, Object right) {
		if (left == null) // Both null or both references to the same objects
			return (right == null);
		else if (right == null)
			return false;
		boolean result=left.equals(right);
		if(result)
			return result;
		// Numbers compare by double value, so Integer 1 equals Double 1.0; against a non-Number,
		// the right side's text is parsed, so 1 equals "1.0", while "abc" throws and gives false.
		if (left instanceof Number) {
			if (right instanceof Number) {
				if(((Number)left).doubleValue()==((Number)right).doubleValue())
					return true;
			} else {
				try {
					double r=Double.parseDouble(right.toString());
					if(((Number)left).doubleValue()==r)
						return true;
				}
				catch(Exception ex){
					return false;
				}
			}
		} else if (left instanceof Boolean)
			if (right instanceof Boolean) {
				if(((Boolean)left).booleanValue()==((Boolean)right).booleanValue())
					return true;
			}
			else {
				// Boolean.valueOf ignores case, so TRUE equals "true", and any other text counts
				// as false.
				boolean r=Boolean.valueOf(right.toString()).booleanValue();
				if(((Boolean)left).booleanValue()==r)
					return true;
			}
		else if (left instanceof String) {
			if(left.toString().equals(right.toString()))
				return true;
		}
		return false;
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {

		checkStack(stack);
		// The right operand was pushed last, so it is popped first.
		Object r = stack.pop();
		Object l = stack.pop();
		stack.push(new Boolean(equals(l, r)));

	}

	static Class objectClass;
	static Class booleanClass;
}
