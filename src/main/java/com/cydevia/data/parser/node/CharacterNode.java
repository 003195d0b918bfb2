/*
 * Leaf node that holds a fixed char and returns it as a new Character each time it is evaluated.
 */
package com.cydevia.data.parser.node;

import com.cydevia.data.parser.exceptions.ParserException;

public class CharacterNode implements Node {

    private char value;

    public CharacterNode(char value) {
        this.value = value;
    }

    public Object getValue() throws ParserException {
	return new Character(value);
    }
}
