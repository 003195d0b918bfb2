package com.cydevia.data.parser;

import com.cydevia.data.parser.postfixmathcommand.PostfixMathCommandI;

import java.util.Hashtable;

/**
 * Function names mapped to the commands that run them. The parser looks a name up here when it
 * meets a call such as sin(x).
 */
public class FunctionTable extends Hashtable {
	public Object addFunction(String name, PostfixMathCommandI function) {
		return put(name, function);
	}
}
