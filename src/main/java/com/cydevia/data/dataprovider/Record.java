/*
 * Holds one row's column values as a Vector, plus a table status, a row status and a row index.
 * Every constructor ends in init, which sets the table status to PRIMARY_RECORD, the row status to
 * NEW_RECORD and the index to -1. The status constants are plain strings, and the setters accept
 * any value. clone copies the element list together with these three fields.
 */
package com.cydevia.data.dataprovider;

import java.lang.reflect.Array;
import java.util.Vector;

public class Record extends Vector {
  private String tableStatus = null;
  private String rowStatus = null;
  private int index = -1;

  public static final String NEW_RECORD = "NEW";
  public static final String PRIMARY_RECORD = "P";
  public static final String FILTERED_RECORD = "F";
  public static final String DELETED_RECORD = "D";
  public static final String MODIFIED_RECORD = "M";
  public static final String NOT_MODIFIED_RECORD = "NM";
  public static final String NEW_MODIFIED_RECORD = "NewM";

  public void setTableStatus(String s)
  {
    tableStatus = s;
  }
  public void setRowStatus(String s)
  {
    rowStatus = s;
  }
  public Record(int initialCapacity)
  {
    this(initialCapacity, 0);
  }
  public String getTableStatus()
  {
    return tableStatus;
  }
  public Record(int initialCapacity, int capacityIncrement)
  {
    super(initialCapacity, capacityIncrement);
    rowStatus = null;
    index = -1;
    this.init();
  }
  public String getRowStatus()
  {
    return rowStatus;
  }
  /**
   * Vector.clone copies the element array but not the elements, so a clone shares its column value
   * objects with the original.
   */
  public Object clone()
  {
    Record clone = (Record)super.clone();
    clone.tableStatus = this.tableStatus;
    clone.rowStatus = this.rowStatus;
    clone.index = this.index;
    return clone;
  }
  public int getIndex()
  {
    return index;
  }
  public void setIndex(int i)
  {
    index = i;
  }
  private void init()
  {
    tableStatus = PRIMARY_RECORD;
    rowStatus = NEW_RECORD;
    index = -1;
  }
 /**
  * Copies the vector's elements into the given array and, when the array is longer, writes null
  * just past the last copied element.
  */
 private synchronized void copyInto(Vector VectorOfElements, Object anArray[])
 {
  int i = VectorOfElements.size();
  if(anArray.length < i)
  {
   Class arrayClass = anArray.getClass();
   Class componentType = arrayClass.getComponentType();
   anArray = (Object[])Array.newInstance(componentType, i);
  }
  VectorOfElements.copyInto(anArray);
  if(anArray.length > i)
   anArray[i] = null;
 }
  public Record()
  {
    this(10);
  }
  /**
   * Sizes the backing array to 110 percent of the source size, rounded down, using long arithmetic
   * before capping at Integer.MAX_VALUE: 10 elements get 11 slots, 5 get 5, and an empty vector
   * gives an empty array.
   */
  public Record(Vector VectorOfElements)
  {
    index = -1;
    rowStatus = null;
    elementCount = VectorOfElements.size();
    elementData = new Object[(int)Math.min((elementCount * 110L) / 100L, Integer.MAX_VALUE)];
    copyInto(VectorOfElements, elementData);
    this.init();
  }

}
