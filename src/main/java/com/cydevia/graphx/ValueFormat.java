/*
 * Turns a Date, Number or String into display text under settings held in its fields. getString
 * picks a path by the value's type. Dates go through a calendar format when a pattern is set, and
 * strings are cut to a maximum length. Numbers use the pattern as a DecimalFormat or, when there
 * is no pattern, a default DecimalFormat shaped by the fraction, grouping, negative-sign and unit
 * settings. The number formatter is cached in m_Formatter between calls.
 */
package com.cydevia.graphx;

import java.util.Date;

/**************************************************************************
 * Format formatting utility
 **************************************************************************/
public class ValueFormat
{  
    /**
     * Codes for setNegativeValRep; any other code makes getNegValRepString drop the minus sign,
     * just as ABSOLUTE_NEG_VALUE does.
     */
    public static final int DEFAULT_NEG_VALUE  = 0,
                    ABSOLUTE_NEG_VALUE = 1,
                    PARA_NEG_VALUE     = 2;
    
    private String m_FormatStr;
    private java.text.Format m_Formatter;
    /**
     * A negative limit, the default, leaves strings untruncated.
     */
    private int m_MaxChar = -1; 
    /**
     * Starts at 0, so a default formatter shows whole numbers unless this is set; -1 keeps
     * DecimalFormat's own fraction limits.
     */
    private int m_MaxFraction; 
    private boolean m_isCommaFormatted;
    private boolean m_isUnitSuffix;
    private String m_UnitText;
    private int m_NegValFormat;

    public ValueFormat(String formatStr) { 
        this(formatStr, -1);
    }
    
    public ValueFormat(String formatStr, int nChar) {  
        m_FormatStr = formatStr;
        m_MaxChar = nChar; 
    }
    
    /**
     * Clearing the cached formatter makes the next Number call build one for the new pattern.
     */
    public void setValueFormat(String formatStr) {
        m_FormatStr = formatStr;
        m_Formatter = null;
    }
    
    public String getValueFormat() {
        return m_FormatStr;
    }
    
    public void setMaximumChar(int nChar) {
        m_MaxChar = nChar;
    }
    
    public void setMaximumFractionDigit(int nChar) {
        m_MaxFraction = nChar;
    }
    
    public void setCommaFormat(boolean commaFormat) {
        m_isCommaFormatted =  commaFormat;
    }
    
    public void setSuffixUnit(boolean isSuffix) {
        m_isUnitSuffix =  isSuffix;
    }
    
    public void setUnitText(String unitStr) {
        m_UnitText =  unitStr;
    }
    
    public void setNegativeValRep(int negValRep) {
        m_NegValFormat = negValRep;
    }
    
    public String getString(Object dataObj) {
        
        String formattedString = ""; 
        
        // Null input yields an empty string, as does any exception below.
        if(dataObj == null) return formattedString;
        
        try {   
            if(dataObj instanceof Date) { 
                // With no pattern a Date is not formatted here; it falls back to toString().
                if(m_FormatStr == null || m_FormatStr.trim().equals("")) { 
                    return dataObj.toString();
                    
                } 
                else { 
                    formattedString = new com.cydevia.common.ALScalendarFormat(m_FormatStr).format((Date)dataObj);
                    return formattedString;
                }  
            }
            else if(dataObj instanceof Number) {   
                // A DecimalFormat built by an earlier call is reused, so fraction digits or grouping
                // set later take effect only after a String argument or a new pattern clears it.
                if((m_Formatter != null) && (m_Formatter instanceof java.text.DecimalFormat)) { 
                    if(m_FormatStr == null || m_FormatStr.trim().equals("")) {
                        formattedString = m_Formatter.format(dataObj);   
                        formattedString = getNegValRepString(m_NegValFormat, formattedString);
                        if(this.m_UnitText != null && !m_UnitText.equals("")) {
                           if(m_isUnitSuffix) {
                                formattedString = m_UnitText + formattedString;
                            } else {
                                formattedString = formattedString + m_UnitText;
                            }
                        }
                    } 
                    else {
                        formattedString = m_Formatter.format(dataObj);   
                    } 
                } 
                else { 
                    m_Formatter = null;
                    if(m_FormatStr == null || m_FormatStr.trim().equals("")) {  
                        
                        // With no pattern and default settings, fraction digits are fixed at 0, so
                        // 3.7 formats as "4"; with grouping on, 1234.6 becomes "1,235" in a locale
                        // that groups with commas.
                        m_Formatter = new java.text.DecimalFormat();  
                        java.text.DecimalFormat formatter = (java.text.DecimalFormat)m_Formatter;
                        
                        if(m_MaxFraction != -1) { 
                            formatter.setMaximumFractionDigits(m_MaxFraction);
                            formatter.setMinimumFractionDigits(m_MaxFraction);
                        }
                        formatter.setGroupingUsed(m_isCommaFormatted); 
                        formattedString = m_Formatter.format(dataObj);
                        // The sign style is applied before the unit, so -5 with PARA_NEG_VALUE,
                        // unit kg and the suffix flag off gives "(5)kg".
                        formattedString = getNegValRepString(m_NegValFormat, formattedString);
                        
                        if(this.m_UnitText != null && !m_UnitText.equals("")) {
                           if(m_isUnitSuffix) {
                                formattedString = m_UnitText + formattedString;
                            } else {
                                formattedString = formattedString + m_UnitText;
                            }
                        }
                        
                    }
                    else {
                        // A pattern alone controls the output, and the sign style and unit text
                        // are not applied; an invalid pattern throws, which leaves the cache null
                        // and the result empty.
                        m_Formatter = new java.text.DecimalFormat(m_FormatStr);
                        formattedString = m_Formatter.format(dataObj); 
                    }
                }
            }
            else if(dataObj instanceof String) { 
                
                m_Formatter = null;
                // A limit of 3 turns "abcdef" into "abc"; clearing the cache above makes the next
                // Number call rebuild its formatter.
                if(m_MaxChar >= 0) {
                    String tmp = (String)dataObj;
                    if(m_MaxChar < tmp.length()) tmp = tmp.substring(0, m_MaxChar);
                    dataObj = tmp;
                }
            }
            
            // Only strings and types without a branch reach this, because the Number path always
            // leaves a formatter set unless it throws.
            if(m_Formatter == null)  formattedString = dataObj.toString(); 
            
        }
        catch(Exception e) {
            formattedString = "";
        }
        return formattedString;
    }
    
    public String getNegValRepString(int repType, String formattedString) {
        
        // Text without a leading minus, including empty text, is returned unchanged.
        if(! formattedString.startsWith("-")) return formattedString;
        
        String valString = formattedString.substring(1, formattedString.length());
        // "-12.5" stays "-12.5" for DEFAULT_NEG_VALUE, becomes "(12.5)" for PARA_NEG_VALUE and
        // becomes "12.5" for ABSOLUTE_NEG_VALUE.
        switch (repType) {
            case DEFAULT_NEG_VALUE :{
                valString = "-" + valString;
                break;
            } 
            case PARA_NEG_VALUE :{
                valString = "(" + valString + ")";
                break;
            }
        }
        
        return valString;
    }
}
