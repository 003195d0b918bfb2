package com.cydevia.graphx;

import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/** For charts drawn off screen in the tests. */
public class OffScreen {

	/**
	 * Waits until the event thread has handled the resize that setSize posted: a chart redraws
	 * (drops its drawn objects) on that event, which must not come between a paint and its checks.
	 * Waits again while the events handled posted more (a shown chart's resize posts its repaint).
	 */
	public static void settle() {
		try {
			do
				EventQueue.invokeAndWait(() -> { });
			while (Toolkit.getDefaultToolkit().getSystemEventQueue().peekEvent() != null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Paints the chart sized, but in a parent that has no size, so nothing of it is visible; tells
	 * whether the Graphics it was given keeps its antialias hint, as a paint that draws nothing must.
	 */
	public static boolean paintWithNoVisibleAreaKeepsTheHint(GraphPanel g) {
		new JPanel(null).add(g);
		g.setSize(600, 400);
		settle();
		Graphics2D graphics = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).createGraphics();
		Object hint = graphics.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		g.paintComponent(graphics);
		return hint.equals(graphics.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
	}

	/** Paints the sized chart, then left-clicks across it until a click drills down; gives what was drilled. */
	public static List<DrillDownDetail> clickUntilDrillDown(GraphPanel g) {
		g.paint(new BufferedImage(g.getWidth(), g.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
		List<DrillDownDetail> events = new ArrayList<>();
		g.addDrillDownListener(e -> events.add(e.getDrillDownDetail()));
		for (int x = 0; x < g.getWidth() && events.isEmpty(); x += 2)
			for (int y = 0; y < g.getHeight() && events.isEmpty(); y += 2)
				g.dispatchEvent(new MouseEvent(g, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_MASK, x, y, 1, false, MouseEvent.BUTTON1));
		return events;
	}
}
