/*
 * Builds a one-row panel with the progress animation on the left, the status message filling the
 * remaining width, and, optionally, a licence or evaluation label on the right. showStatus,
 * startProgress and stopProgress pass straight through to the two child components.
 */
package com.cydevia.statusbar;

import com.cydevia.common.ResourceManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Create a component (based on JPanel) that shows a progress indicator, a status message and
 * optionally a licensing statement.
 */
public class StatusBar extends JPanel implements Progress, StatusDisplayer {

	static final long serialVersionUID = 6884137085227520128L;

	private SBProgress m_progress = new SBProgress();
	private SBMessage m_message = new SBMessage();

	public StatusBar() {
		this(false, false, null);
	}

	public StatusBar(boolean evaluation, String licensee) {
		this(true, evaluation, licensee);
	}

	/**
	 * The text for the label comes from ResourceManager group 2. A non-blank licensee is appended
	 * after " - ".
	 */
	protected StatusBar(boolean display, boolean evaluation, String licensee) {
		GridBagLayout gbLayout = new GridBagLayout();
		setLayout(gbLayout);
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.weightx = 0;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.VERTICAL;
		gbLayout.setConstraints(m_progress, gbc);
		add(m_progress);

		// Only the message has a nonzero weightx, so all extra horizontal space goes to it.
		gbc.weightx = 1;
		gbc.gridwidth = 10;
		gbc.fill = GridBagConstraints.BOTH;
		gbLayout.setConstraints(m_message, gbc);
		add(m_message);

		if (display) {
			String s = null;

			if (evaluation)
				s = ResourceManager.getString(2, "EVALUATION_TEXT");
			else
				s = ResourceManager.getString(2, "LICENSE_TEXT");

			if (licensee != null && licensee.trim().length() > 0)
				s += " - " + licensee;

			JLabel l = new JLabel(" " + s + " ");
			l.setBorder(BorderFactory.createLoweredBevelBorder());
			gbc.weightx = 0;
			gbc.gridwidth = 1;
			// With fill NONE, the label keeps its preferred size.
			gbc.fill = GridBagConstraints.NONE;
			gbLayout.setConstraints(l, gbc);
			add(l);

		} // if
	}

	public void showStatus(String message) {
		m_message.setText(message);
	}

	public void startProgress() {
		m_progress.setStart(true);
	}

	public void stopProgress() {
		m_progress.setStart(false);
	}

}
