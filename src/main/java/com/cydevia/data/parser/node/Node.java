/*
 * Evaluation contract shared by parse-tree nodes: getValue computes the node's value.
 */
package com.cydevia.data.parser.node;

import com.cydevia.data.parser.exceptions.ParserException;

public interface Node
{
    Object getValue() throws ParserException;
}
