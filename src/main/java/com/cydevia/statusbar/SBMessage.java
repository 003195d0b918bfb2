package com.cydevia.statusbar;

import com.cydevia.common.DrawText;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Message area of StatusBar. While non-blank text is set, a background thread redraws it every 200
 * ms outside the normal Swing paint cycle.
 */
class SBMessage extends JComponent implements Runnable {

	static final long serialVersionUID = -2433917717209970988L;

	/** The text in the StatusBar message area */
	protected String m_text = "";

	/** The Image of text in the StatusBar message area */
	protected Image m_imageText = null;

	/**
	 * Thread that repaints the message regularly.
	 */
	protected Thread m_thread = null;

	/**
	 * Constructor
	 */
	public SBMessage() {
		setBorder(BorderFactory.createLoweredBevelBorder());
	} // constructor

	/**
	 * This should return the preferred size
	 * 
	 * @return Dimension The preferred size.
	 */
	public Dimension getPreferredSize() {
		// Preferred equals minimum; the extra width this area gets in StatusBar comes from its
		// weightx of 1.
		return getMinimumSize();
	} // getPreferredSize

	/**
	 * This should return the minimum size
	 * 
	 * @return Dimension The minimum size.
	 */
	public Dimension getMinimumSize() {
		Dimension d = super.getMinimumSize();
		Font f = getFont();

		if (f != null) {
			// One font line plus 2 pixels, e.g. a font height of 15 gives 17; width stays the
			// superclass minimum.
			d.height = getFontMetrics(f).getHeight() + 2;
		} // if

		return d;
	} // getMinimumSize

	/**
	 * Sets new text into the message panel and, if the text is not blank, starts the thread that
	 * repaints it.
	 * 
	 * @param text
	 *            The message to display.
	 */
	public synchronized void setText(String text) {
		// Null is treated as empty, which clears the message and starts no thread.
		if (text == null)
			text = "";
		// Only one redraw thread exists at a time: any earlier one is stopped before the text
		// changes.
		if (m_thread != null && m_thread.isAlive()) {
			m_thread.interrupt();
			m_thread = null;
		} // if

		// Store the text with a leading space
		m_text = text == null ? "" : " " + text;

		// Start looping draw
		if (m_text.trim().length() > 0) {
			// Blank or whitespace-only text starts no thread. The thread runs just below normal
			// priority so the redraw loop yields to other work.
			m_thread = new Thread(this, "SBMessage");
			m_thread.setPriority(Thread.NORM_PRIORITY - 1);
			m_thread.start();
		} // if

		// Repaint the component
		repaint();
	} // setText

	/**
	 * Repaints the message repeatedly until the thread is stopped.
	 */
	public void run() {
		// Repeat the draw until the thread is interrupted
		while (!Thread.currentThread().isInterrupted()) {
			// Draws directly through getGraphics rather than repaint(); null means the component
			// is not displayable yet, so that pass is skipped.
			Graphics g = getGraphics();
			if (g != null) {
				try {
					paint(g);
				} finally {
					g.dispose();
				} // finally
			} // if
			try {
				// About five redraws a second. The loop never exits on its own; it ends only when
				// the thread is interrupted.
				Thread.sleep(200);
			} catch (InterruptedException e) { // the thread was replaced, so end the draw loop
				break;
			} // catch
		} // while
	} // run

	/**
	 * Paints this component.
	 * 
	 * @param g
	 *            The graphic device on which to perform the paint.
	 */
	public synchronized void paint(Graphics g) {

		// Get the Border to paint
		Border border = getBorder();
		// Runs under the same lock as setText, so m_text cannot change during a pass.
		if (border != null)
			border.paintBorder(this, g, 0, 0, getWidth(), getHeight());

		// Paint the background
		Insets insets = getInsets();
		Dimension size = getSize();
		size.width -= insets.left + insets.right;
		size.height -= insets.top + insets.bottom;
		// Moves the origin inside the border, so the fill and text below use inner coordinates.
		g.translate(insets.left, insets.top);
		// Colors come from the look and feel's Label keys, not from this component's own colors.
		Color bg = UIManager.getColor("Label.background");
		Color fg = UIManager.getColor("Label.foreground");
		g.setColor(bg);
		g.fillRect(0, 0, size.width, size.height);

		// Draw the text if there is any
		if (m_text.trim().length() > 0) {
			g.setColor(fg);
			// Leaves 1 pixel of padding on each side inside the insets.
			DrawText.drawText(g, m_text, 1, 1, size.width - 2, size.height - 2, DrawText.VCENTER);
		} // if

	} // paint

	/**
	 * This method cleans up the thread upon the object being finalized.
	 */
	@Override
	protected void finalize() throws Throwable {
		if (m_thread != null && m_thread.isAlive()) {
			m_thread.stop();
			m_thread = null;
		} // if
	} // finalize
} // SBMessage
