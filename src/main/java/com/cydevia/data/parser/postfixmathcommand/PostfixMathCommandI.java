package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.util.Stack;

/**
 * Contract for commands run on an argument stack: consume the arguments, then push the result.
 */
public interface PostfixMathCommandI {
    /**
     * This is called for each command. It must check the stack
     *  for the correct number
     * and type of arguments, and then perform the required
     * operation. The results should be pushed onto the stack
     *
     * @param stack      The stack to use.
     * @throws CommandFailedException
     *
     * @see PostfixMathCommand#checkStack
     */
    void run(Stack stack)
            throws CommandFailedException,ArgumentRequiredException,InvalidArgumentException;

}
