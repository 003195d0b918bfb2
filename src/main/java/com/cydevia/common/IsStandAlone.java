/*
 * Declares a single boolean query that implementers answer about themselves.
 */
package com.cydevia.common;

public interface IsStandAlone {

	public boolean isStandalone();

}
