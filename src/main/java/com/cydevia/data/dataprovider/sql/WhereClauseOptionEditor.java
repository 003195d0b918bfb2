/*
 * Property editor for the SqlDataProvider where-clause setting. It hands IntegerEditor three
 * index-aligned arrays of constant names, display labels and code values. It sets the inherited
 * prefix to the provider's class name followed by a dot, for example
 * "com.cydevia.data.dataprovider.sql.SqlDataProvider.".
 */
package com.cydevia.data.dataprovider.sql;

import com.cydevia.editors.IntegerEditor;
import com.cydevia.editors.IntegerEditorInvalidArraysException;

public class WhereClauseOptionEditor extends IntegerEditor {
    private static final String[] init = {
        "UNIQUE",
        "UNIQUE_AND_UPDATEABLE",
        "UNIQUE_AND_MODIFIED"
    };

    private static final String[] display = {
        "Key Columns",
        "Key and Updateable Columns",
        "Key and Modified Columns"
    };

    /**
     * Must stay in the same order as init and display.
     */
    private static final int[] values = {
        SqlDataProvider.UNIQUE,
        SqlDataProvider.UNIQUE_AND_UPDATEABLE,
        SqlDataProvider.UNIQUE_AND_MODIFIED
    };

    public WhereClauseOptionEditor()
                              throws IntegerEditorInvalidArraysException {
        super(init, display, values);

        // The Class is loaded once and then cached in the static field.
        strJavaInitializationStringPrefix = (sqlDataProviderClass==null ? (sqlDataProviderClass = classForName("com.cydevia.data.dataprovider.sql.SqlDataProvider")) : sqlDataProviderClass).getName() + ".";
    }

    static Class sqlDataProviderClass;
/**
 * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked error.
 */
static Class classForName(String s){try{return Class.forName(s);}catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}}
}
