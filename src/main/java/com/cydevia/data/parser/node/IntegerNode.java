/*
 * Leaf node that holds a constant int and returns it as a new Integer on every getValue call.
 */
package com.cydevia.data.parser.node;

import com.cydevia.data.parser.exceptions.ParserException;

public class IntegerNode implements Node  {
    private int value;
    public Object getValue() throws ParserException {
        return new Integer(value);
    }
    public IntegerNode(int value) {
        this.value = value;
    }
}
