package com.cydevia.data.editors;

import java.util.Vector;

/**
* Return a Vector of String of the registered datasources.
* For now this always returns an empty Vector.
*/
public class DataSources {

  public static Vector getDataSources() {
    
    // Each call returns a new, empty Vector that callers may modify.
    return new Vector();
  }
  

}
