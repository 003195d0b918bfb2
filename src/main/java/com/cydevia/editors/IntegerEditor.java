package com.cydevia.editors;

import java.beans.PropertyEditorSupport;

public class IntegerEditor extends PropertyEditorSupport {
    
    protected String[] strInit;
    protected String[] strDisplay;
    protected int[]    nValues;
    
    protected String   strJavaInitializationStringPrefix = "";
    
    /**
     * With this constructor the arrays come only from overridden getDisplayArray, getValueArray
     * and getInitArray, and the other methods index into them.
     */
    public IntegerEditor() {
        strInit = strDisplay = null;
        nValues = null;
    }

    public IntegerEditor(String[] initStrings,
                         String[] displayStrings,
                         int[] values) 
                         throws IntegerEditorInvalidArraysException {
        
        // Display strings, init strings and values are parallel arrays: index i of each describes
        // the same choice, so their lengths must be equal.
        if ((values == null && (initStrings != null || displayStrings != null)) ||
            (values != null && (initStrings == null || displayStrings == null)) ||
            (values != null && (values.length != initStrings.length ||
                                values.length != displayStrings.length))) {
            throw new IntegerEditorInvalidArraysException();
        }
        strInit = initStrings;
        strDisplay = displayStrings;
        nValues = values;
    }

    protected Integer getIntValue() {

        Object oVal = getValue();
        
        // Any non-Integer value, including null, is treated as having no value.
        if (oVal instanceof Integer) {
            return (Integer) oVal;
        }
        return null;
    }

    protected void setIntValue(Integer val) {
        
        super.setValue( val );
    }

    /**
    * @return value of this editor in a string
    */
    public String getAsText() {
        
        // An overridden getter that returns null falls back to the arrays given at construction.
        String[]  strTable = getDisplayArray();
        
        if (strTable == null) {
            strTable = strDisplay;
        }
        
        int[] nArray = getValueArray();
        
        if (nArray == null) {
            nArray = nValues;
        }
        
        Integer val = getIntValue();
    
        if (val != null) {
            
            int nVal = val.intValue();
        
            for (int i = 0; i < nArray.length; i++) {
                if (nVal == nArray[i]) {
                    return strTable[i];
                }
            }
        }
        
        // An unknown or null value shows the first display string, so the table must not be empty.
        return strTable[0];
    }
    
    /**
    * @return The value of this editor in a JavaInitializationString
    * It's a string of the form strJavaInitializationStringPrefix + 
    * initStrings[i] where nVals[i] is the value
    */
    public String getJavaInitializationString() {
        
        // Example: with values {1,2}, init strings {"A","B"} and the prefix "X.", a value of 2
        // gives "X.B".
        int[]     nVals = getValueArray();
    
        if (nVals == null) {
        nVals = nValues;
        }

        String[] strInits = getInitArray();

        if (strInits == null) {
            strInits = strInit;
        }

        Integer val = getIntValue();
        
        String strVal = "";
        if (val != null) {
            
            int nVal = val.intValue();
        
            for (int i = 0; i < nVals.length; i++) {
                if (nVal == nVals[i]) {
                    
                    strVal = strInits[ i ];
                    
                    break;
                }
            }
        } else {
            // A null value uses the first init string. A non-null value with no match yields the
            // prefix alone.
            strVal = strInits[ 0 ];
        }
        
        return strJavaInitializationStringPrefix + strVal;
    }

    /**
    * Called by user to set value of editor as a string.
    * Sets value as the integer values for each string which mapped to setAsText()
    */
    public void setAsText( String txt ) {
        
        String[]  strSetTable = getDisplayArray();
        
        if (strSetTable == null) {
            strSetTable = strDisplay;
        }
        
        int[] nArray = getValueArray();
        
        if (nArray == null) {
            nArray = nValues;
        }
        
        // Matching ignores case, so "yes" selects the entry "Yes". A null txt throws
        // NullPointerException.
        String strLower = txt.toLowerCase();
        
        for (int i = 0; i < strSetTable.length; i++) {
      
            if (strSetTable[i].toLowerCase().equals(strLower)) {
                
                setIntValue( new Integer( nArray[ i ] ) );
                
                return;
            }
        }
        
        // Text that matches no display string clears the value instead of keeping the previous
        // one.
        setIntValue( null );
    }

    /**
    * @return the list of strings which the value of the editor can show
    */
    public String[]  getTags() {
        
        String[]  strTable = getDisplayArray();
        
        if (strTable == null) {
        strTable = strDisplay;
        }
        // A copy is returned so callers cannot change the editor's own table.
        return strTable.clone();
    }

    /**
    * @return the list of string which the value of the editor can be set
    */
    protected String[] getInitArray() {
        
        return strInit;
    }

    /**
    * @return the list of string which the editor can show
    */
    protected String[] getDisplayArray() {
        
        return strDisplay;
    }
    
    /**
    * @return the list of integers representing the value which the editor will set
    */
    protected int[] getValueArray() {
        
        return nValues;
    }
}
