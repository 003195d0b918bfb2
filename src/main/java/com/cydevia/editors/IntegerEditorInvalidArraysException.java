package com.cydevia.editors;

/**
* Exception, thrown if user of IntegerEditor 
* provides invalid array of strings and ints
*/
public class IntegerEditorInvalidArraysException
	extends Exception
{
  /**
  * @return string representation of the exception. 
  */
  public String toString() {
    
    return "IntegerEditorInvalidArraysException: "+getMessage();
  }
  
  /**
  * @return the localized error message associated with 
  * this IntegerEditorInvalidArraysException object.
  * returns message MSG_LENGTH_OF_ARRAY_DIFFERENT in resource bundle.
  */
  public String getMessage()
  {
    // The message always comes from the resource bundle key, so it is the same for every instance.
    // A missing key throws MissingResourceException.
    return Common.RESOURCE_BUNDLE.getString("MSG_LENGTH_OF_ARRAY_DIFFERENT");
  }
}
