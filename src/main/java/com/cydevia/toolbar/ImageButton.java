package com.cydevia.toolbar;

import com.cydevia.common.Common;
import com.cydevia.common.RGBGrayScaleFilter;
import com.cydevia.common.ResourceManager;
import com.cydevia.statusbar.StatusDisplayer;

import java.awt.Component;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.FilteredImageSource;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.DefaultButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JToggleButton;

/**
 * This class represents a toggle button showing an image and, optionally, its label. Its tool tip
 * can also be shown in the status area of the enclosing applet or status displayer.
 */
public class ImageButton extends JToggleButton implements MouseListener {
	static final long serialVersionUID = -5075113471395805920L;

	protected Image image = null;
	protected ImageIcon imageIcon = null;
	protected Image imageDisable = null;
	/**
	 * True only when no image was given at construction; nothing in this class sets it later, even
	 * when setImage supplies one.
	 */
	protected boolean imageSizeKnown = false;
	protected boolean imageLoaded = false;
	protected boolean resizeImage = true;
	protected boolean showLabel = true;
	/**
	 * Off by default: no Swing tool tip and no status text until setVisibleToolTip(true).
	 */
	protected boolean visibleToolTip = false;
	protected String helpContext = null;

	/**
	 * Default ImageButton, with no image or text.
	 */
	public ImageButton() {
		// A 1 px margin on every side keeps the button tight around its icon.
		setMargin(new Insets(1, 1, 1, 1)); // set the margins around the button
	}

	/**
	 * ImageButton configured from an action.
	 * 
	 * @param action
	 *            This is the action to set the ImageButton with
	 */
	public ImageButton(Action action) {
		this();
		// A plain model replaces the toggle model, so clicks fire actions but do not latch the
		// selected state.
		setModel(new DefaultButtonModel());
		setAction(action);
		// Set after setAction, so the action's text is kept but getText returns null whenever an
		// icon is present.
		showLabel = false;
	}

	/**
	 * ImageButton with predefines image.
	 * 
	 * @param i
	 *            This is the image to display
	 * @param t
	 *            This is the tooltip or text to display (depending on showlabel)
	 * @param w
	 *            Not used.
	 * @param h
	 *            Not used.
	 * @param r
	 *            This is true if image is to be resized, false if not.
	 * @param s
	 *            This is true if to test and show name, false if not.
	 * @param widthbuffer
	 *            Not used.
	 */
	public ImageButton(Image i, String t, int w, int h, boolean r, boolean s, int widthbuffer) {
		// The width buffer is passed as both buffers; all four size arguments are ignored by the
		// main constructor.
		this(i, t, w, h, r, s, widthbuffer, widthbuffer);
	}

	/**
	 * ImageButton with predefines image.
	 * 
	 * @param i
	 *            This is the image to display
	 * @param t
	 *            This is the tooltip or text to display (depending on showlabel)
	 * @param w
	 *            Not used.
	 * @param h
	 *            Not used.
	 * @param r
	 *            This is true if image is to be resized, false if not.
	 * @param s
	 *            This is true if to test and show name, false if not.
	 * @param widthbuffer
	 *            Not used.
	 * @param heightbuffer
	 *            Not used.
	 */
	public ImageButton(Image i, String t, int w, int h, boolean r, boolean s, int widthbuffer, int heightbuffer) {
		// Plain model, as in the Action constructor: the button does not stay pressed after a
		// click.
		setModel(new DefaultButtonModel());
		setMargin(new Insets(1, 1, 1, 1)); // set the margins around the button

		// see whether image is null and set flag
		if (i == null)
			imageSizeKnown = true;

		image = i;
		if (image != null) {
			// build the gray image and prepare it
			RGBGrayScaleFilter filter = new RGBGrayScaleFilter();
			// A gray copy built from the same image source, held in imageDisable.
			imageDisable = createImage(new FilteredImageSource(image.getSource(), filter));
			MediaTracker mt = new MediaTracker(this);
			mt.addImage(imageDisable, 0);
			try {
				// Blocks the caller until the gray copy finishes loading; an interrupt only ends
				// the wait early.
				mt.waitForAll();
			} catch (InterruptedException e) { // do nothing
			} // catch

			// set the icon
			imageIcon = new ImageIcon(i);
			setIcon(imageIcon);
		} // if

		// set the resize and show label flags
		resizeImage = r;
		showLabel = s;

		// set the text (if any)
		if (t != null) {
			// Whitespace-only text is stored as null, so it yields neither a label nor tool tip
			// text.
			if (t.trim().length() == 0)
				setText(null);
			else
				setText(t);
		} else
			setText(t);

		// The button listens to its own mouse events to drive the status-area tool tip.
		addMouseListener(this);
	} // ImageButton(Image,String,int,int,boolean,boolean,int,int)

	/**
	 * ImageButton with predefined image.
	 * 
	 * @param i
	 *            This is the image to display
	 * @param t
	 *            This is the tooltip or text to display (depending on showlabel)
	 * @param w
	 *            Not used.
	 * @param h
	 *            Not used.
	 * @param r
	 *            This is true if image is to be resized, false if not.
	 * @param s
	 *            This is true if to test and show name, false if not.
	 */
	public ImageButton(Image i, String t, int w, int h, boolean r, boolean s) {
		// A width buffer of 10 is passed on but not used.
		this(i, t, w, h, r, s, 10);
	} // ImageButton(Image,String,int,int,boolean,boolean)

	/**
	 * ImageButton with predefines image.
	 * 
	 * @param i
	 *            This is the image to display
	 * @param t
	 *            This is the tooltip or text to display (depending on showlabel)
	 * @param r
	 *            This is true if image is to be resized, false if not.
	 * @param s
	 *            This is true if to test and show name, false if not.
	 */
	public ImageButton(Image i, String t, boolean r, boolean s) {

		// call to base constructor with default values
		this(i, t, 2, 2, r, s, 10);

	} // ImageButton(Image,String,boolean,boolean)

	/**
	 * ImageButton with predefines Image and tooltip text.
	 * 
	 * @param i
	 *            This is the image to display
	 * @param t
	 *            This is the tooltip or text to display (depending on showlabel)
	 */
	public ImageButton(Image i, String t) {

		// call to base constructor with default values
		this(i, t, 2, 2, false, true, 10);
	} // ImageButton(Image, String)

	/**
	 * ImageButton with predefined text for tooltip.
	 * 
	 * @param s
	 *            This is the tooltip text to display
	 */
	public ImageButton(String s) {

		// call to base constructor with no image
		this((Image) null, s, 2, 2, false, true, 10);
	} // ImageButton(String)

	/**
	 * ImageButton and load image by name.
	 * 
	 * @param imageName
	 *            This is the image name to load
	 * @param text
	 *            This is the text to set as the tooltip.
	 * @param resizeImage
	 *            This which can be used to control resizing of the image to fit the space.
	 * @param showLabel
	 *            This is whether or not the label should be shown with the image.
	 */
	public ImageButton(String imageName, String text, boolean resizeImage, boolean showLabel) {
		// Built without an image first, then the loaded image is applied; if loading gives null
		// the button stays text-only and imageSizeKnown stays true.
		this((Image) null, text, resizeImage, showLabel);
		setImage(LoadImage(imageName));
	} // ImageButton(String, String, boolean, boolean)

	/**
	 * ImageButton with image at full imagePath.
	 * 
	 * @param resourcePath
	 *            The location of the resource folder at the classes package or full path
	 * @param imageName
	 *            The folder or full path of the image within the resource location.
	 * @param text
	 *            This is the text to set as the tooltip.
	 * @param resizeImage
	 *            Whether or not the contents of this button will be resized with the button.
	 * @param showLabel
	 *            This is whether of not to show the label.
	 */
	public ImageButton(String resourcePath, String imageName, String text, boolean resizeImage, boolean showLabel) {
		this((Image) null, text, resizeImage, showLabel);
		// Same two steps as above, with the image resolved from a resource path plus name.
		setImage(LoadImage(this, resourcePath, imageName));
	} // ImageButton(String, String, String, boolean, boolean)

	/**
	 * Load Image by name for this button.
	 * 
	 * @param imageName
	 *            The name of the image to load
	 */
	public Image LoadImage(String imageName) {
		return LoadImage(this, imageName);
	}

	/**
	 * Load Image by name
	 * 
	 * @param comp
	 *            The component of the caller
	 * @param imageName
	 *            The name of the image to load
	 */
	public static Image LoadImage(Component comp, String imageName) {
		return ResourceManager.getImage(comp, imageName);
	}

	/**
	 * Load Image at full imagePath
	 * 
	 * @param comp
	 *            The component of the caller
	 * @param imagePath
	 *            The location of the resource folder at the classes package or full path
	 * @param imageName
	 *            The folder or full path of the image within the resource location.
	 */
	public static Image LoadImage(Component comp, String imagePath, String imageName) {
		return ResourceManager.getImage(comp, imagePath, imageName);
	} // loadimage method

	/**
	 * ImageButton with predefined text for tooltip.
	 * 
	 * @param i
	 *            This is the name of the image to display
	 * @param t
	 *            This is the tooltip text to display
	 */
	public ImageButton(String i, String t) {
		// No resizing and no label; the text still serves as tool tip once tool tips are enabled.
		this(i, t, false, false);
	} // ImageButton(String,String)

	/**
	 * This changes the selection only if it differs from the current one.
	 */
	public void setSelected(boolean b) {

		// Skips the call when nothing changes, so a no-op fires no item or change events.
		if (b == isSelected())
			return;

		super.setSelected(b);
	} // setSelected

	/**
	 * This should set the image
	 * 
	 * @param path
	 *            The path of the image to load.
	 */
	public void setImage(String path) {
		setImage(LoadImage(path));
	}

	/**
	 * This should set the image
	 * 
	 * @param image
	 *            The image to set.
	 */
	public void setImage(Image image) {
		// A null image is stored but leaves the previous icon and gray copy in place.
		this.image = image;

		// check whether image is available
		if (this.image != null) {
			// build the gray image and prepare it
			RGBGrayScaleFilter filter = new RGBGrayScaleFilter();
			// Rebuilt on every non-null image so the gray copy always matches the current one.
			imageDisable = createImage(new FilteredImageSource(this.image.getSource(), filter));
			MediaTracker mt = new MediaTracker(this);
			mt.addImage(imageDisable, 0);
			try {
				// Blocks until the gray copy is loaded; an interrupt only ends the wait early.
				mt.waitForAll();
			} catch (InterruptedException e) { // do nothing
			} // catch

			// set the icon
			imageIcon = new ImageIcon(this.image);
			setIcon(imageIcon);
		} // if
	} // setImage method

	/**
	 * This should return the image
	 * 
	 * @return Image The image.
	 */
	public Image getImage() {
		return image;
	}

	/**
	 * This should set the resizeImage.
	 * 
	 * @param resize
	 *            The resize value to set.
	 */
	public void setResizeImage(boolean resize) {
		this.resizeImage = resize;
	}

	/**
	 * This should return the resizeImage value.
	 * 
	 * @return boolean The resize image value.
	 */
	public boolean getResizeImage() {
		return resizeImage;
	}

	/**
	 * This should set the showLabel.
	 * 
	 * @param showLabel
	 *            The show label value to set.
	 */
	public void setShowLabel(boolean showLabel) {
		this.showLabel = showLabel;
	}

	/**
	 * This should return the showLabel value
	 * 
	 * @return boolean The show label value.
	 */
	public boolean getShowLabel() {
		return showLabel;
	}

	/**
	 * This should return the text to display. It also extends the super functionality by allowing
	 * the control of the showLabel to control showing the text or not.
	 * 
	 * @return String The text to display.
	 */
	public String getText() {
		// Text is hidden only when showLabel is off and an image or icon exists; a button with
		// neither always shows its text.
		if (showLabel)
			return super.getText();
		else if (image == null && getIcon() == null)
			return super.getText();
		else
			return null;
	}

	/**
	 * This should indicate whether the image size is known or not.
	 * 
	 * @return boolean Whether the image size is known or not.
	 */
	public boolean imageSizeKnown() {
		return imageSizeKnown;
	}

	/**
	 * Passes image updates on to the superclass.
	 */
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h) {
		return super.imageUpdate(img, infoflags, x, y, w, h);
	} // imageUpdate

	/**
	 * This should handle the click of the ImageButton.
	 * 
	 * @param e
	 *            This is the MouseEvent to handle
	 */
	public void mouseClicked(MouseEvent e) {
	} // mouseClicked

	/**
	 * This should handle the mouse entering the component
	 * 
	 * @param e
	 *            This is the MouseEvent to handle
	 */
	public void mouseEntered(MouseEvent e) {
		// show tool tip if any
		showToolTip(true);
	} // mouseEntered

	/**
	 * This should handle the mouse exiting the component
	 * 
	 * @param e
	 *            This is the MouseEvent to handle
	 */
	public void mouseExited(MouseEvent e) {
		// hide tool tip if any
		showToolTip(false);
	} // mouseExited

	/**
	 * This should handle the mouse pressed over the component
	 * 
	 * @param e
	 *            This is the MouseEvent to handle
	 */
	public void mousePressed(MouseEvent e) {
	} // mousePressed

	/**
	 * This should handle the mouse released over the component
	 * 
	 * @param e
	 *            This is the MouseEvent to handle
	 */
	public void mouseReleased(MouseEvent e) {
	} // mouseReleased

	/**
	 * This method sets the status bar text to the tool tip or clears it.
	 * 
	 * @param b
	 *            Show the tool tip if true, otherwise clear status bar.
	 */
	protected void showToolTip(boolean b) {
		// Status text is sent only while tool tips are enabled; on exit an empty string is sent,
		// which clears the areas.
		if (visibleToolTip) // show tool tip in status bar if so
		{
			String t = "";

			if (b)
				t = getToolTip();

			// Applet status bar first, if one is found for this button.
			JApplet japp = Common.GetJApplet(this);
			if (japp != null)
				japp.showStatus(t);

			// because the applet might not be the parent
			// we make sure to have the message
			// show up in every enclosing status area
			Component parent = getParent();
			while (parent != null) {
				if (parent instanceof StatusDisplayer)
					((StatusDisplayer) parent).showStatus(t);
				parent = parent.getParent();
			} // while
		} // if
	} // showToolTip

	/**
	 * This should set the help context and tool tip
	 */
	public void setHelpContext(String sHelpContext) {
		helpContext = sHelpContext;
		// Recomputes the tool tip: a help context, once set, replaces the button text as tool tip.
		setToolTipText(getToolTip());
	} // setHelpContext

	/**
	 * This should extend the setText(...) method
	 * 
	 * @param text
	 *            The label text to display (and set as tool tip)
	 */
	public void setText(String text) {
		super.setText(text);
		// The tool tip follows the raw text even when getText hides it.
		setToolTipText(getToolTip());
	} // setText

	/**
	 * This should set whether to return a tool tip.
	 */
	public void setVisibleToolTip(boolean b) {
		visibleToolTip = b;
		setToolTipText(getToolTip());
	} // setVisibleToolTip

	/**
	 * This should return the tool tip
	 */
	public String getToolTip() {
		// Null while disabled removes the Swing tool tip; otherwise the help context wins over the
		// button text.
		if (visibleToolTip) {
			if (helpContext == null)
				return super.getText();
			else
				return helpContext;
		}
		return null;
	} // getToolTip

	/**
	 * Resolved once on the first setState call and reused afterwards.
	 */
	static Class itemListenerClass;

	/**
	 * Sets the selection of the button without notifying its item listeners.
	 */
	public static void setState(AbstractButton ab, boolean state) {
		ItemListener[] itemListeners;
		// Item listeners are detached around setSelected so the change raises no item events, then
		// added back in the order returned. Other listener types are untouched.
		itemListeners = (ItemListener[]) ab.getListeners(itemListenerClass == null ? (itemListenerClass = classForName("java.awt.event.ItemListener")) : itemListenerClass);
		for (int i = 0; i < itemListeners.length; i++)
			ab.removeItemListener(itemListeners[i]);
		ab.setSelected(state);
		for (int i = 0; i < itemListeners.length; i++)
			ab.addItemListener(itemListeners[i]);
	}

	/**
	 * Does nothing, so no mnemonic is ever set through this method.
	 */
	public void setMnemonic(int mnemonic) {
	} // setMnemonic

	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException cnfe) {
			// A missing core class becomes an Error, so callers need not handle a checked
			// exception.
			throw new NoClassDefFoundError(cnfe.getMessage());
		} // catch
	} // classForName

} // ImageButton
