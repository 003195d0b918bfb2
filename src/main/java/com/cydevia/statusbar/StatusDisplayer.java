package com.cydevia.statusbar;

/**
 * ImageButton walks its parents and sends tool tip text to every implementer.
 */
public interface StatusDisplayer {

  /**
   * Tell the status displayer to display a message.
   */
  public void showStatus(String message);

}
