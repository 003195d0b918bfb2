/*
 * Leaf node that holds a constant String and returns that same reference, null included, on every
 * evaluation.
 */
package com.cydevia.data.parser.node;

import com.cydevia.data.parser.exceptions.ParserException;

public class StringNode implements Node {

    private String value;

    public Object getValue() throws ParserException {
	return value;
    }

    public StringNode(String value) {
	this.value = value;
    }
}
