package com.cydevia.graphx;

import java.util.EventListener;

/**
 * The listener interface for receiving DrillDown events.
 * The class that is interested in processing a DrillDown
 * event implements this interface. When the event occurs,
 * that object's itemDrilledDown method is invoked.
 *
  */
public interface DrillDownListener extends EventListener
{


	/**
	 * Method that notifies the Drill Down Listeners when an item
	 * is clicked on.
	 *
	 */
	public void itemDrilledDown(DrillDownEvent e);


}
