/*
 * Maps identifier names to values on top of a Hashtable. Null values are stored as NullSymbol,
 * since a Hashtable rejects null, and setColumnSymbols stores its values as ColumnSymbol so that
 * the next call can find and replace them; get unwraps both.
 */
package com.cydevia.data.parser;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class SymbolTable extends Hashtable {
	public class NullSymbol {}
	public class ColumnSymbol {
		private Object value = null;

		public ColumnSymbol(Object v) {
			value = v;
		}

		public Object getValue() {
			return value;
		}

		public ColumnSymbol() {}
	}

	public Enumeration symbols() {
		return elements();
	}

	public boolean containsSymIdent(String s) {
		return containsKey(s);
	}

	/**
	 * Compares against the stored objects, so values held inside NullSymbol or ColumnSymbol
	 * wrappers are not matched by their raw value.
	 */
	public boolean containsSymbol(Object o) {
		return containsValue(o);
	}

	/**
	 * Returns null both for a missing name and for one bound to null; containsSymIdent tells them
	 * apart.
	 */
	public Object get(Object ident) {
		Object symbol = super.get(ident);

		if (symbol instanceof ColumnSymbol)
			return ((ColumnSymbol) symbol).getValue();
		if (symbol instanceof NullSymbol)
			return null;
		return symbol;
	}

	public Object addSymbol(String ident, Object value) {
		if (value == null)
			value = new NullSymbol();
		return put(ident, value);
	}

	public Object removeSymbol(String ident) {
		return remove(ident);
	}

	/**
	 * Replaces every column entry with one per name, taking values by position; names [a,b,c] with
	 * values [1,2] binds c to null.
	 */
	public void setColumnSymbols(Vector names, Vector values) {
		Object value = null;

		Enumeration keys = keys();
		while (keys.hasMoreElements()) {
			String name = (String) keys.nextElement();
			// raw lookup, since get() unwraps column symbols
			if (super.get(name) instanceof ColumnSymbol)
				remove(name);
		}
		if (values == null)
			values = new Vector();
		for (int i = 0; i < names.size(); i++) {
			if (i < values.size())
				value = values.elementAt(i);
			else
				value = null;
			addSymbol((String) names.elementAt(i), new ColumnSymbol(value));
		}
	}
}
