/*
 * Property editor for the key-modification setting that offers two choices. It passes three
 * index-matched arrays to IntegerEditor: initialization names, display labels and the
 * SqlDataProvider int constants. The constructor then sets the inherited prefix to the provider's
 * fully qualified class name followed by a dot.
 */
package com.cydevia.data.dataprovider.sql;

import com.cydevia.editors.IntegerEditor;
import com.cydevia.editors.IntegerEditorInvalidArraysException;

public class KeyModificationEditor extends IntegerEditor
{
	private static final String[] init =
	{
		"USE_DELETE_THEN_INSERT",
		"USE_UPDATE",
	};

	private static final String[] display =
	{
		"Use Delete then Insert",
		"Use Update",
	};

	/**
	 * Matched by index with init and display. All three arrays must keep the same length and
	 * order.
	 */
	private static final int[] values =
	{
		SqlDataProvider.USE_DELETE_THEN_INSERT,
		SqlDataProvider.USE_UPDATE,
	};
	public KeyModificationEditor() throws IntegerEditorInvalidArraysException
	{
		super(init,display,values);
			// The class is resolved by name once and cached in the static field, so later editors
			// reuse it.
			strJavaInitializationStringPrefix= (sqlDataProviderClass == null ? ( sqlDataProviderClass = classForName("com.cydevia.data.dataprovider.sql.SqlDataProvider")): sqlDataProviderClass).getName() + ".";
	}

	static Class sqlDataProviderClass;
	/**
	 * Rethrows ClassNotFoundException as the unchecked NoClassDefFoundError, so the lookup can be
	 * used inside expressions.
	 */
	static Class classForName(String s) { try { return Class.forName(s); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }}
}
