/*
 * Leaf node that names a variable. getValue looks the name up in the shared SymbolTable when it is
 * called, not when the node is built, so later changes to the table are seen. A name absent from
 * the table raises NameNotFoundException.
 */
package com.cydevia.data.parser.node;

import com.cydevia.data.parser.SymbolTable;
import com.cydevia.data.parser.exceptions.NameNotFoundException;
import com.cydevia.data.parser.exceptions.ParserException;

public class VarNode implements Node {

    private String symIdent;
	private SymbolTable symTab;

    public VarNode(String symIdent,SymbolTable symTab) {
        this.symIdent = symIdent;
		this.symTab = symTab;
    }

    public String getSymIdent() {
	return symIdent;
    }

    public Object getValue() throws ParserException {
        if (symTab.containsKey(symIdent))
            return symTab.get(symIdent);
        else
            throw new NameNotFoundException("Unknown Identifier: " +
                                            symIdent);
    }
}
