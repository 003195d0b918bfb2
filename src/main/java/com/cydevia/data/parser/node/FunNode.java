package com.cydevia.data.parser.node;

import com.cydevia.data.parser.exceptions.ParserException;
import com.cydevia.data.parser.postfixmathcommand.PostfixMathCommandI;

import java.util.Stack;

/**
 * Function-call node: evaluates its argument nodes, then hands the values to a postfix command.
 */
public class FunNode implements Node {

	private PostfixMathCommandI pfmc;
	private int nParam;
	private Stack parameterStack;

	public Object getValue() throws ParserException {
		// A fresh stack for each evaluation keeps repeated or nested calls from sharing argument
		// state.
		Stack s = new Stack();
		Object accVal = null;
		// Arguments are pushed in parameterStack order, so element 0 ends up deepest and the last
		// argument is on top.
		for (int i = 0; i < nParam; i++) {
			// push values onto "parameter stack"
			s.push(((Node) parameterStack.elementAt(i)).getValue());
		}
		// run is expected to consume the arguments and leave the result on top for the pop below.
		this.pfmc.run(s); // run the command with parameters on stack
		return s.pop(); // Pop value from stack
	}

	public FunNode(Stack pStack, PostfixMathCommandI cmdI) {
		this.parameterStack = pStack;
		this.pfmc = cmdI;
		// The argument count is fixed here; elements added to pStack later are never evaluated.
		this.nParam = this.parameterStack.size();
	}
}
