/*
 * Draws an animated bar that slides back and forth while progress is running. setStart(true)
 * starts a background thread that, every 50 ms, paints the component and moves m_iCount one step
 * between 0 and m_iTotalCount, reversing direction at each end. drawBar turns m_iCount into a
 * 50-pixel band that is clipped to the inner width. setStart(false) interrupts and drops that
 * thread, so a later start creates a fresh one.
 */
package com.cydevia.statusbar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;

class SBProgress extends JComponent implements Runnable {

	static final long serialVersionUID = 8357052411596045263L;

	protected boolean m_bGo = false;
	protected boolean m_bLeft = true;
	protected static final int m_iTotalCount = 30;
	protected int m_iCount = 0;
	protected Thread m_thread = null;

	public SBProgress() {
		setBorder(BorderFactory.createLoweredBevelBorder());
	}

	/**
	 * A repeated call with the current state returns at once, so starting twice never creates a
	 * second thread.
	 */
	public void setStart(boolean bStart) {
		if (bStart == m_bGo)
			return;
		if (bStart) {
			// start here
			// initialize
			m_bGo = true;
			// Each start begins with the band at the left edge, moving right.
			m_bLeft = true;
			m_iCount = 0;
			if (m_thread == null) {
				m_thread = new Thread(this, "SBProgress");
				m_thread.setPriority(Thread.NORM_PRIORITY - 1);
				m_thread.start();
			} // if
		} else {
			// stop here
			// stop the animation thread, and redraw
			m_bGo = false;
			m_iCount = 0;
			// The reference is cleared even if the thread has already died, so the next start
			// creates a new thread.
			if (m_thread != null) {
				if (m_thread.isAlive())
					m_thread.interrupt();
				m_thread = null;
			} // if
		} // else
		repaint();
	}

	public void run() {
		while (true) {
			Graphics g = getGraphics();
			if (g != null) {
				if (m_bGo) // update here
					paint(g);

				// handle increment/decrement
				if (m_bLeft) {
					m_iCount++;
					if (m_iCount == m_iTotalCount)
						m_bLeft = false;
				} else {
					m_iCount--;
					if (m_iCount == 0)
						m_bLeft = true;
				} // else
				g.dispose();
			} // if

			try {
				Thread.sleep(50);
			} catch (InterruptedException ie) {
				// setStart(false) interrupts the thread to end it; a new start already has its own.
				return;
			} // catch
		}
	}

	public void paint(Graphics g) {
		if (g != null) {
			// Get the Border to paint
			Border border = getBorder();
			if (border != null)
				border.paintBorder(this, g, 0, 0, getWidth(), getHeight());

			if (m_bGo) // update here
				drawBar(g);
		} // if
	} // paint

	public void drawBar(Graphics g) {
		// how wide should bar and rest of progress item be
		Insets insets = getInsets();
		g.translate(insets.left, insets.top);
		int nY = 0;
		int nBarWidth = 50;
		int nHeight = getSize().height - insets.bottom - insets.top;
		int nWidth = getSize().width - insets.right - insets.left;
		// The band ends at m_iCount * 5 and starts 50 pixels earlier. For example, m_iCount 4
		// gives -30..20, which is clamped to 0..20. m_iCount 30 gives 100..150, which is clamped
		// at nWidth.
		int nLeftPaintX = m_iCount * 5 - nBarWidth;
		int nRightPaintX = m_iCount * 5;
		nLeftPaintX = Math.max(nLeftPaintX, 0);
		nRightPaintX = Math.min(nRightPaintX, nWidth);
		Color bgC = UIManager.getColor("ProgressBar.background");
		Color fgC = UIManager.getColor("ProgressBar.foreground");
		g.setColor(bgC);
		g.fillRect(0, nY, nLeftPaintX, nHeight);
		g.setColor(fgC);
		g.fillRect(nLeftPaintX, nY, nRightPaintX - nLeftPaintX, nHeight);
		g.setColor(bgC);
		g.fillRect(nRightPaintX, nY, nWidth - nRightPaintX, nHeight);
	}

	public Dimension getMinimumSize() {
		Dimension d = super.getMinimumSize();
		// The width is fixed at 102, and getPreferredSize and getMaximumSize return the same
		// value, so the layout never stretches this component.
		d.width = 102;
		Font f = getFont();
		if (f != null) {
			d.height = getFontMetrics(f).getHeight() + 2;
		}
		return d;
	}

	public Dimension getPreferredSize() {
		return getMinimumSize();
	}

	public Dimension getMaximumSize() {
		return getMinimumSize();
	}

	@Override
	protected void finalize() throws Throwable {
		if (m_thread != null && m_thread.isAlive()) {
			m_thread.stop();
			m_thread = null;
		} // if
	} // finalize
}
