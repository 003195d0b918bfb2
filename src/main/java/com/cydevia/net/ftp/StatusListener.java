/*
 * Callback for objects that receive StatusEvent messages.
 */
package com.cydevia.net.ftp;

import java.util.EventListener;

public interface StatusListener extends EventListener	{

	public void statusChanged(StatusEvent evt);
}
