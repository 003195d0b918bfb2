package com.cydevia.graphx;

import java.awt.EventQueue;

/** For charts drawn off screen in the tests. */
public class OffScreen {

	/**
	 * Waits until the event thread has handled the resize that setSize posted: a chart redraws
	 * (drops its drawn objects) on that event, which must not come between a paint and its checks.
	 */
	public static void settle() {
		try {
			EventQueue.invokeAndWait(() -> { });
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
