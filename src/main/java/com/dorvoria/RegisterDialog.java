/*
 * Modal dialog that asks for a registration key. The constructor lays out the title label, the key
 * row and the OK and Cancel buttons, packs the dialog, fixes its height and centres it on the
 * screen. When OK is pressed, actionPerformed passes the trimmed key to GraphContainer.c10,
 * reports through a message box whether it was accepted, and closes the dialog. Cancel only closes
 * it.
 */
package com.dorvoria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RegisterDialog extends JDialog implements ActionListener {

	static final long serialVersionUID = -220520067303234578L;

	private JLabel designerName;
	private JButton okButton;
	private JButton cancelButton;
	private JLabel regKey;
	private JTextField regKeyField;

	public RegisterDialog(Frame owner) {
		// The final true makes the dialog modal, so showing it blocks the caller until one of the
		// buttons calls dispose.
		super(owner, GraphContainer.RESOURCE_BUNDLE.getString("MSG_TEXT_REGISTER_TITLE"), true);

		initComponent();

		// The anonymous subclass overrides getInsets to give a 15-pixel margin on the top, left
		// and right; the centre panel below uses the same margin without the top.
		JPanel northPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5)) {
		    public Insets getInsets() {
				return new Insets(15, 15, 0, 15);
		    }
		};
		northPanel.add(designerName);
		JPanel centerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5)) {
		    public Insets getInsets() {
				return new Insets(0, 15, 0, 15);
		    }
		};
		centerPanel.add(regKey);
		centerPanel.add(regKeyField);

		JPanel southPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
		southPanel.add(okButton);
		southPanel.add(cancelButton);

		getContentPane().setLayout(new BorderLayout(5,5));
		getContentPane().add(northPanel, BorderLayout.NORTH);
		getContentPane().add(centerPanel, BorderLayout.CENTER);
		getContentPane().add(southPanel, BorderLayout.SOUTH);
		pack();

		// The width that pack computed is kept, and the height is forced to 150 pixels.
		setSize(new Dimension(((int) getSize().getWidth()), 150));

		Dimension dlgSize = getSize();
		Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The dialog is centred on the whole screen, not on its owner: on a 1920-pixel-wide screen
		// a 300-pixel-wide dialog gets x = (1920 - 300) / 2 = 810.
		setLocation((frmSize.width   - dlgSize.width) / 2,
		            (frmSize.height - dlgSize.height)/ 2);
		setResizable(false);
	}

	private void initComponent() {

		designerName = new JLabel(GraphContainer.RESOURCE_BUNDLE.getString("TITLE"));
		designerName.setFont(designerName.getFont().deriveFont(Font.BOLD));

		regKey = new JLabel(GraphContainer.RESOURCE_BUNDLE.getString("VIEW_NAME_REGISTRATION_KEY"));
		regKeyField = new JTextField(18);

		okButton = new JButton(GraphContainer.RESOURCE_BUNDLE.getString("MSG_TEXT_OK"));
		okButton.addActionListener(this);
		okButton.setMnemonic('O');

		cancelButton = new JButton(GraphContainer.RESOURCE_BUNDLE.getString("MSG_TEXT_CANCEL"));
		cancelButton.addActionListener(this);
		cancelButton.setMnemonic('C');
	}

    public void actionPerformed(ActionEvent ae) {
		Object source = ae.getSource();
		if(source == okButton) {
			String rKey = regKeyField.getText().trim();
			GraphContainer.c10.setRegistrationKey(rKey);
	    	if(GraphContainer.c10.isRegistrationValid()) {
    			// The key is written only when the checker accepts the trimmed text.
    			GraphContainer.writeKey(rKey);
    			showMessageBox(GraphContainer.RESOURCE_BUNDLE.getString("MSG_KEY_VALID"));
	    	} else {
    			showMessageBox(GraphContainer.RESOURCE_BUNDLE.getString("MSG_KEY_NOT_VALID"));
	    	}
			// OK closes the dialog after either message, so a rejected key can only be entered
			// again by reopening the dialog.
			dispose();
		}
		if(source == cancelButton) {
			dispose();
		}
    }

	/**
	 * A null or empty text shows no box at all.
	 */
	public void showMessageBox(String text) {
        if(text == null || text.equals("")) {
        	return;
        }
        JOptionPane.showMessageDialog(this, text);
	}
}
