package com.cydevia.data.dataprovider;

import java.util.EventListener;

/**
 * Interface for listening data event
 */
public interface DataListener extends EventListener
{
  /**
   * This will called when a record has been updated
   * @param e DataEvent
   */
  public void dataUpdated (DataEvent e);
  /**
   * This will called when the data has been changed
   * @param e DataEvent
   */
  public void dataChanged (DataEvent e);
    /**
     * This will called when a record inserted
     * @param e DataEvent
     */
  public void dataInserted (DataEvent e);
    /**
     * This will called when a record has been deleted
     * @param e DataEvent
     */
  public void dataDeleted (DataEvent e);
  /**
   * This will called when data's saved
   * @param e DataEvent
   */
  public void dataSaved(DataEvent e);

}
