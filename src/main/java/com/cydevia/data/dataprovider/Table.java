package com.cydevia.data.dataprovider;

import java.util.Vector;

/**
 * Class for internal table
 */
public class Table
{

  /**
   * Records in row order. getRecordVector returns this same Vector, so changes made through it
   * change the table.
   */
  private Vector                  recordVector = new Vector(); //vector of record, the vector containin vector of data which represent the record
  /**
   * This method is used to insert new record at selected index
   * @param index int
   * @param record Record
   */
  public void addRecordAt(int index, Record record)
  {
    recordVector.add(index, record);
  }
  /**
   * This method is used to get record vector
   * @return Vector
   */
  public Vector getRecordVector()
  {
    return recordVector;
  }
  /**
   * This method is used to modify data at selected index
   * @param data Record
   * @param index int
   */
  public void modifyDataAt(Record data, int index)
  {
    // An index past the end is silently ignored. A negative index reaches setElementAt, which
    // throws.
    if((this.getTotalRecords()-1)<index)
      return ;
    recordVector.setElementAt(data, index);
  }
  /**
   * This method is used to get current number of records in the table
   * @return int
   */
  public int getTotalRecords()
  {
    return recordVector.size();
  }
  /**
   * This method is used to add record vector to the table
   * @param record Record
   */
  public void addRecord(Record record)
  {
    recordVector.addElement(record);
  }
  /**
   * This method is used to get data vector from the specified index
   * @param index int
   * @return Vector
   */
  public Vector getRecordAt(int index)
  {
    // An index past the end returns null instead of throwing. removeRecordAt ignores such an index
    // in the same way.
    if(index < recordVector.size())
      return (Vector)recordVector.elementAt(index);
    else
      return null;
  }
  /**
   * This method is used to delete a record from the specified index
   * @param index int
   */
  public void removeRecordAt(int index)
  {
    if(index<recordVector.size())
      recordVector.removeElementAt(index);
  }

}
