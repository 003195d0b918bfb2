/*
 * Places labels in a frame and in a dialog owned by a dialog owned by that frame; GetFrame must
 * reach the frame from both, and GetMenuBar gives null without a menu bar.
 */
package com.cydevia.common;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.Test;

/** The window look-ups that dialogs and popups take their owner from. */
public class CommonTest
{
	@Test
	public void findsTheEnclosingFrameAndNoMenuBar()
	{
		JFrame frame = new JFrame();
		JLabel inFrame = new JLabel();
		frame.add(inFrame);
		assertSame(frame, Common.GetFrame(inFrame));
		assertNull(Common.GetMenuBar(inFrame));

		JDialog inner = new JDialog(new JDialog(frame));
		JLabel inInner = new JLabel();
		inner.add(inInner);
		assertSame(frame, Common.GetFrame(inInner));
		inner.getOwner().dispose();
		frame.dispose();
	}
}
