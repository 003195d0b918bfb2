package com.cydevia.data.comp;

/**
 * A DatabaseColumn interface is an object representing a column in the database.
 */
public interface DatabaseColumn extends Cloneable {
    /**
     * Sets this column object's data value.  Overrides the values returned from a 
     * database ResultSet.getXXX() operation.
     */
    public void setDataValue(Object value);

    /**
     * Returns this column object's data value.
     */
    public Object getDataValue();

    /**
     * Sets this column object's formatted value.  This value is set only by the object
     * itself when reporting the latest value to any listeners.
     */
    public void setDisplayValue(Object value);

    /**
     * Returns this column object's formatted value. 
     */
    public Object getDisplayValue();

    /**
     * Sets this column object's position in the 2-dimensional cross-tabulated
     * matrix.
     */
    public void setColumnNo(int i);

    /**
     * Returns this column object's position in the 2-dimensional cross-tabulated
     * matrix. 
     */
    public int getColumnNo();

    /**
     * Sets the name of the column. 
     */
    public void setColumnName(String s);

    /**
     * Returns the column name. 
     */
    public String getColumnName();

    /**
     * Sets the name of the band to which this column object is in.
     */
    public void setBandName(String s);

    /**
     * Returns the band name.
     */
    public String getBandName();

    /**
     * Returns whether this object is a "column" field, that is, an object which receives
     * data from a corresponding column in the database. Returns false for a DataPanel
     * and GroupByField, because they don't have a corresponding column in the database.
     */
    public boolean isColumnField();

    /**
     * Sets whether this object should be 'layered-over' or not.  Objects that are not
     * 'layered-over' are hidden  from any default marching/handling of the objects in 
     * a band field. A special object such as a FieldImageFormatter requires that
     * any contents that are placed on the FieldImageFormatter must be layered in it
     * instead of the default handling of placing objects in a band. 
     */
    public void setLayered(boolean b);

    /**
     * Returns true if this object is layered in another object.
     */
    public boolean isLayered();

    /**
     * Creates and returns a copy of this object.
     */
    public Object clone();
}
