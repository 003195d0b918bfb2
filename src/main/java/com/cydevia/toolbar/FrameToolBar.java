package com.cydevia.toolbar;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JToolBar;

/**
 * Creates a basic tool bar panel class, it provides useful methods to create buttons and sets them.
 * 
 */
public abstract class FrameToolBar extends ToolBar {

	/**
	 * Frame tool bars keep ToolBar's defaults and cannot be dragged out of their container.
	 */
	static final long serialVersionUID = -456550077585879923L;

	/**
	 * Constructor
	 */
	public FrameToolBar() {
		// ToolBar's default: gap 3, labels off, SMALL buttons, wrapping AutoSizableFlowLayout.
		super();
		// ToolBar's constructor already sets this; repeated here so a subclass of this class
		// always gets a fixed bar.
		setFloatable(false);
	} // constructor

	/**
	 * Create button.
	 * 
	 * \param eventActionListener The action event listener.
	 * \param eventItemListner The item event listener.
	 */
	public abstract void CreateButton(ActionListener eventActionListener, ItemListener eventItemListner);

	/**
	 * Use this function to create and initialize standard ImageButton, it is required the button
	 * name, usually referring to the image name, parameters. This will initialize a tool button and
	 * attach the listener.
	 * 
	 * \param strName name of button, string.
	 * \param strTooltip tool tip of the button, string.
	 * \param strAction Action Command of button, string.
	 * \param eventActionListener The action event listener.
	 * \return the created button.
	 */
	public static ImageButton createImageButton(String strName, String strTooltip, String strAction, ActionListener eventActionListener) {
		// create the button and set it
		ImageButton button = new ImageButton(strName, strTooltip);
		// ImageButton(String, String) loads the image by name and hides the label, so once an
		// image is set the text only serves as tool tip. The action command is what listeners read
		// from getActionCommand, letting one listener handle many buttons.
		button.setActionCommand(strAction);

		// add the event listener
		button.addActionListener(eventActionListener);
		return button;
	}

	/**
	 * Use this function to create and initialize standard ImageButton, it is required the button
	 * name, usually referring to the image name, parameters. This will initialize a tool button and
	 * attach listeners.
	 * 
	 * \param strName name of button, string.
	 * \param strTooltip tool tip of the button, string.
	 * \param strAction Action Command of button, string.
	 * \param eventActionListener The action event listener.
	 * \param eventItemListner The item event listener.
	 * \return the created button.
	 */
	public static ImageButton createImageButton(String strName, String strTooltip, String strAction, ActionListener eventActionListener, ItemListener eventItemListner) {
		// create the button and set it
		ImageButton button = new ImageButton(strName, strTooltip);
		// Same construction as above; the item listener is needed because ImageButton is a toggle
		// button whose selection changes raise item events.
		button.setActionCommand(strAction);

		// add the event listener
		button.addActionListener(eventActionListener);
		button.addItemListener(eventItemListner);
		return button;
	}

	/**
	 * This method creates the ImageButton with a full path.
	 */
	public static ImageButton createImageButton(String strPathName, String strName, String strTooltip, String strAction, ActionListener eventActionListener) {
		// create the ImageButton
		ImageButton button = new ImageButton(strPathName, strName, strTooltip, false, false);
		// The five-argument constructor resolves the image from a resource path plus name;
		// resizing and the label are both off.
		button.setActionCommand(strAction);

		// add the event listener
		button.addActionListener(eventActionListener);

		// return the ImageButton
		return button;
	}

	/**
	 * Use this function to create and initialize standard ToolbarComboBox, it is required the
	 * vector contains current items, and other parameters. This will initialize a combo box and set
	 * the listeners.
	 * 
	 * \param vItems items in the drop down list of combo box, Vector.
	 * \param isEditable whether the combo box will be editable.
	 * \param strActionCommand Action Command of the combo box, string.
	 * \param strHelpContext Help Context of the item in the combo box, string.
	 * \param eventActionListener The action event listener.
	 * \param eventItemListner The item event listener.
	 * \return the created combo box.
	 */
	public static ToolBarComboBox createComboBox(Vector vItems, boolean isEditable, String strActionCommand, String strHelpContext, ActionListener eventActionListener,
			ItemListener eventItemListner) {
		// create the combo box and set it
		ToolBarComboBox comboBox = new ToolBarComboBox(vItems);
		// Only this variant sets editability; the labelled variant below leaves the combo box at
		// its default.
		comboBox.setEditable(isEditable);
		comboBox.setHelpContext(strHelpContext);
		comboBox.setActualActionCommand(strActionCommand);

		// add the event listener
		// add action listener
		comboBox.addActionListener(eventActionListener);
		// add item listener
		comboBox.addItemListener(eventItemListner);

		return comboBox;
	}

	/**
	 * Use this function to create and initialize standard ToolbarComboBox, it is required the
	 * vector contains current items, and other parameters. This will initialize a combo box and set
	 * the listeners.
	 * 
	 * \param vItems items in the drop down list of combo box, Vector.
	 * \param strLabel label in the combo box, string.
	 * \param strActionCommand Action Command of the combo box, string.
	 * \param strHelpContext Help Context of the item in the combo box, string.
	 * \param eventActionListener The action event listener.
	 * \param eventItemListner The item event listener.
	 * \return the created combo box.
	 */
	public static ToolBarComboBox createComboBox(Vector vItems, String strLabel, String strActionCommand, String strHelpContext, ActionListener eventActionListener,
			ItemListener eventItemListner) {
		// create the combo box and set it
		ToolBarComboBox comboBox = new ToolBarComboBox(strLabel, vItems);
		// Label and items go to ToolBarComboBox's two-argument constructor; editability is not set
		// here. Help context and action command are set before the listeners are attached, so
		// listeners added here see the final values from their first event.
		comboBox.setHelpContext(strHelpContext);
		comboBox.setActualActionCommand(strActionCommand);

		// add the event listener
		comboBox.addActionListener(eventActionListener);
		// add item listener
		comboBox.addItemListener(eventItemListner);

		return comboBox;
	}

	/**
	 * Use this function to create and initialize standard Separator, a separator is used to
	 * separate two items in a tool bar, like between a set of buttons.
	 * 
	 * \return a separator.
	 */
	public static JToolBar.Separator createSeparator() {
		// JToolBar's own separator; ToolBar.addSeparator adds the same type directly.
		return new JToolBar.Separator();
	} // createSeparator

} // FrameToolBar
