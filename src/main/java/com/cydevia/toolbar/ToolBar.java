package com.cydevia.toolbar;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JToolBar;

/**
 * ToolBar is the own tool bar that using own defined components.
 */
public class ToolBar extends JToolBar {

	static final long serialVersionUID = 1671818096432361027L;

	// default buttons sizes for ToolBar
	protected static final int SmallButtonWidth = 25;
	protected static final int SmallButtonHeight = 25;
	protected static final int LargeButtonWidth = 70;
	protected static final int LargeButtonHeight = 45;

	// type of button size
	public static final int LARGE = 0;
	public static final int SMALL = 1;

	/**
	 * Every constructor overwrites this; the no-argument form ends at SMALL.
	 */
	protected int buttonSize = LARGE;
	protected boolean showLabel = true;
	protected int gap = 3;

	// base name for toolbar
	private static final String base = "Toolbar";
	// the name counter
	private static int nameCounter = 0;
	// name of toolbar, index per toolbar
	private String name;

	// the font for components
	protected Font font = null;

	/**
	 * Our Constructor.
	 */
	public ToolBar(int gap, boolean showLabel, int buttonSize) {
		super();

		setFloatable(false);

		this.gap = gap;
		this.showLabel = showLabel;
		this.buttonSize = buttonSize;
		// The counter is shared by all tool bars, giving Toolbar0, Toolbar1 and so on in order of
		// creation.
		name = base + nameCounter++;

		AutoSizableFlowLayout tbLayout = new AutoSizableFlowLayout();
		tbLayout.setAlignment(FlowLayout.LEFT);
		// Wrapping layout, so the bar grows in height instead of clipping buttons at its current
		// width.
		setLayout(tbLayout);
	} // constructor

	/**
	 * Our Constructor.
	 */
	public ToolBar(int gap, boolean showLabel) {
		// SMALL buttons, which makes add hide the labels of every ImageButton added.
		this(gap, showLabel, ToolBar.SMALL);
	} // constructor

	/**
	 * Our Default Constructor.
	 */
	public ToolBar() {
		this(3, false);
	} // constructor

	/**
	 * setButtonSize method
	 */
	public void setButtonSize(int buttonSize) {
		this.buttonSize = buttonSize;

		// revalidate on request
		if (getParent() != null)
			getParent().validate();
	} // setButtonSize method

	/**
	 * Add component to tool bar. For ImageButton elements this sets whether the label is shown and
	 * enables image resizing.
	 *
	 * @param c    The Component to add.
	 * @return Component The Component added.
	 */
	public Component add(Component c) {

		// set the showLabel for all ImageButton elements
		if (c instanceof ImageButton) {
			// toolbar showLabel overrides show image label
			if (buttonSize == LARGE)
				((ImageButton) c).setShowLabel(showLabel);
			else
				((ImageButton) c).setShowLabel(false);
		} // if

		// make sure we resize if we are to for all ImageButton elements
		if (c instanceof ImageButton)
			((ImageButton) c).setResizeImage(true);

		// call base add
		super.add(c);

		// set the font if not null
		if (font != null)
			c.setFont(font);

		// return the result
		return c;
	} // add method

	/**
	 * addSeparator method
	 */
	public void addSeparator() {
		// add a separator to the tool bar to set it apart from other elements
		super.add(new Separator());
	} // addSeparator method

	/**
	 * Returns the number of components in the tool bar.
	 */
	public int getButtonCount() {
		// Counts every component, separators and combo boxes included.
		return getComponentCount();
	} // getButtonCount method

	/**
	 * This should set whether to return a tool tip.
	 */
	public void setVisibleToolTip(boolean b) {
		int componentCount = getComponentCount();
		for (int i = 0; i < componentCount; i++) {
			Component c = getComponent(i);
			// Only ImageButton and ToolBarComboBox children are updated; other components keep
			// their settings.
			if (c instanceof ImageButton)
				((ImageButton) c).setVisibleToolTip(b);
			else if (c instanceof ToolBarComboBox)
				((ToolBarComboBox) c).setVisibleToolTip(b);

		} // for
	} // setVisibleToolTip method
} // ToolBar class
