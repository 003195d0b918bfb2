package com.dorvoria;

import com.cydevia.common.ResourceManager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal About box showing an image with an OK button laid over its bottom edge.
 */
public class AboutDialog extends JDialog implements ActionListener
{
	static final long serialVersionUID = -2205200673032335050L;

	/***************************************************************************
	Initialize data member fields
	***************************************************************************/
	private JButton doneButton = new JButton(RESOURCE_BUNDLE.getString("MSG_TEXT_OK"));

	/**
	 * Static fields are initialised when the class loads, before any instance field, so the
	 * doneButton initialiser above can already read this bundle.
	 */
	public static final ResourceBundle RESOURCE_BUNDLE = ResourceManager.getBundle(ResourceManager.COMMON);

	/***************************************************************************
	constructor
	***************************************************************************/
	public AboutDialog(Frame frame)
	{
		// Derived from JDialog
		super(frame, RESOURCE_BUNDLE.getString("MSG_TEXT_ABOUT_TITLE"), true);

		// Add an event listener to the button
		doneButton.addActionListener(this);

		// Set the mnemonic
		doneButton.setMnemonic('O');

		// Make the button non-opaque
		doneButton.setOpaque(false);

		// Make a center aligned flow layout panel to contain button
		JPanel southPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		// Not opaque, so the about image shows through behind the button.
		southPanel.setOpaque(false);

		// Add the button to the flow layout panel
		southPanel.add(doneButton);

		// Get about page image
		String imgSource = "images/";
		// The path is relative to this class's package, e.g. "images/" followed by the bundle's
		// IMG_ABOUT_US value.
		imgSource = new StringBuffer().append(imgSource).append(RESOURCE_BUNDLE.getString("IMG_ABOUT_US")).toString();

		ImageIcon aboutIcon = new ImageIcon(loadImage(imgSource));

		// Add icon to a label
		JLabel iconLabel = new JLabel(aboutIcon);

		// Use border layout on label
		iconLabel.setLayout(new BorderLayout(0,0));

		// Add panel with button to south position on label
		iconLabel.add(southPanel, BorderLayout.SOUTH);

		// Use border layout on content pane
		getContentPane().setLayout(new BorderLayout(0,0));

		// Add label to center of content pane
		getContentPane().add(iconLabel, BorderLayout.CENTER);

		// Size window to fit preferred size and layouts
		pack();

		// position dialog relative to its frame
		setLocationRelativeTo(frame);

		// Keep user from resizing the window
		setResizable(false);

	}

	/***************************************************************************
	This is the method from ActionListener.  We use it to be notified of button
	presses
	***************************************************************************/
	public void actionPerformed(ActionEvent evt)
	{
		// Only the OK button closes the dialog.
		if(evt.getSource() == doneButton)
		{
			dispose();
		}
	}

	public static Image loadImage(String imgSource)
	{
		// The class object is resolved on first use and cached in aboutDialogClass.
		return loadImage(aboutDialogClass == null ? (aboutDialogClass = classForName("com.dorvoria.AboutDialog")) : aboutDialogClass, imgSource);
	}

	/**
	 * Searches relative to baseClass first, then the system class loader. Returns null if neither
	 * finds the resource or if anything throws.
	 */
	public static Image loadImage(Class baseClass, String name)
	{
		try
		{
			Image image = null;
			URL url = null;
			if(url == null && baseClass != null)
				url = baseClass.getResource(name);
			if(url == null)
				url = ClassLoader.getSystemResource(name);
			if(url != null)
				image = Toolkit.getDefaultToolkit().getImage(url);
			return image;
		}
		catch(Exception ex)
		{
			return null;
		}
	}

	static Class aboutDialogClass;

	static Class classForName (String className)
	{
		try { return Class.forName(className); }
		catch(ClassNotFoundException exc) { throw new NoClassDefFoundError (exc.getMessage()); }
	}

}
