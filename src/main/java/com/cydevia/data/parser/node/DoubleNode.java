/*
 * Leaf node that holds a constant double and returns it as a new Double on every getValue call.
 */
package com.cydevia.data.parser.node;

import com.cydevia.data.parser.exceptions.ParserException;

public class DoubleNode implements Node  {
    private double value;
    public Object getValue() throws ParserException {
        return new Double(value);
    }
    public DoubleNode(double value) {
        this.value = value;
    }
}
