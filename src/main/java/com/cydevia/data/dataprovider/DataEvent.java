package com.cydevia.data.dataprovider;

import java.util.EventObject;
import java.util.Hashtable;

/**
 * Class for containing data event
 */
public class DataEvent extends EventObject
{
  /**
   * Event type codes. The event itself stores no type, and this class never reads these constants.
   */
  public static final int    INSERTDATA = 0;
  public static final int    DELETEDATA = 1;
  public static final int    UPDATEDATA = 2;
  public static final int    CHANGEDATA = 3;
  public static final int    SAVEDATA   = 4;


  private Hashtable          oldValue;
  private Hashtable          newValue;

  /**
   * Both hashtables are kept by reference as given and may be null. toString then prints "null"
   * for them.
   */
  public DataEvent(Object source, Hashtable oldValue, Hashtable newValue)
  {
    super(source);
    this.oldValue = oldValue;
    this.newValue = newValue;
  }
  /**
   * This returns printable string of event
   * @return String
   */
  public String toString()
  {
    String s = super.toString();
    s += "[OldValue = " + oldValue + "]";
    s += "[NewValue = " + newValue + "]";
    return s;
  }
  /**
   * Returns old values of the event
   * @return Hashtable
   */
  public Hashtable getOldValue()
  {
    return oldValue;
  }
  /**
   * Returns new values of the event
   * @return Hashtable
   */
  public Hashtable getNewValue()
  {
    return newValue;
  }
}
