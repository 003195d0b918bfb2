/*
 * Base class for postfix commands: it stores a fixed argument count, the declared parameter types
 * and a return type, and checkStack validates a stack before a subclass's run pops from it.
 * checkStack requires exactly the declared count and coerces mismatched arguments in place to
 * Double, Boolean or String. The choice between these follows the declared type, and those Class
 * objects are cached in static fields on first use.
 */
package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;

public abstract class PostfixMathCommand implements PostfixMathCommandI {
    /**
     * Number of numberOfParameters that command will use
     */
    private int numberOfParameters;
    /**
     * Returns the numberOfParameters
     *
     * @return int
     */
    public int getNumberOfParameters() {
        return numberOfParameters;
    }

    /**
     * Sets the numberOfParameters variable
     * @param n          number of numberOfParameters to use
     */
    public PostfixMathCommand(int n,Class returnType,Class[] parameterTypes) {
        numberOfParameters = n;
        this.returnType=returnType;
        this.parameterTypes=parameterTypes;
    }

    public Class[] getParameterTypes() {
		return parameterTypes;
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public Class getReturnType() {
		return returnType;
	}

	/**
	 * Checks the argument count on the stack and converts arguments
	 * to the declared Number, Boolean or String parameter types.
	 */
	public void checkStack(Stack s) throws CommandFailedException,
            ArgumentRequiredException, InvalidArgumentException
    {
        Object param=null;
        if (null == s)
            throw new ArgumentRequiredException("Stack argument null");

        // The stack must hold exactly the arguments, so a stack with any extra values fails as
        // well.
        if (s.size() != numberOfParameters)
            throw new CommandFailedException(numberOfParameters + " arguments required ");
        for (int i = 0; i < numberOfParameters; i++)
        {
            // parameterTypes[0] describes the top element: with two parameters, i = 0 checks index
            // 1 and i = 1 checks index 0.
            param = s.elementAt(numberOfParameters - 1 - i);
            // Null arguments and arguments already of the declared type are left alone; declared
            // types other than the three handled below are neither converted nor rejected.
            if (param!=null&&!parameterTypes[i].isInstance(param)) {
                try {
                	// The Number branch parses toString, so "3" becomes 3.0 while "x" throws and
                	// becomes InvalidArgumentException; Boolean.valueOf never throws, so any text
                	// other than true becomes false.
                	if(parameterTypes[i]==(numberClass==null?numberClass=loadClass("java.lang.Number"):numberClass))
                		s.setElementAt(Double.valueOf(param.toString()),numberOfParameters - 1 - i);
                	else if(parameterTypes[i]==(booleanClass==null?booleanClass=loadClass("java.lang.Boolean"):booleanClass))
                		s.setElementAt(Boolean.valueOf(param.toString()),numberOfParameters - 1 - i);
                	else if(parameterTypes[i]==(stringClass==null?stringClass=loadClass("java.lang.String"):stringClass))
                		s.setElementAt(param.toString(),numberOfParameters - 1 - i);
				} catch (Exception e) {
					throw new InvalidArgumentException("Argument type mismatch");
				}
            }
        }
    }
    private Class[] parameterTypes;
    private Class returnType;
    static Class numberClass;
    static Class booleanClass;
    static Class stringClass;
}
