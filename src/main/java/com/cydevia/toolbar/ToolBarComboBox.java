package com.cydevia.toolbar;

import com.cydevia.common.CommandString;
import com.cydevia.common.Common;
import com.cydevia.common.ResourceManager;
import com.cydevia.statusbar.StatusDisplayer;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Combo box that mirrors its tool tip onto the applet status bar and onto every StatusDisplayer
 * ancestor while the mouse is over it. It also builds its action command from the selected item.
 */
public class ToolBarComboBox extends JComboBox implements MouseListener
{
	/////////////////////////////////////////////////////////////////////////////////////
	// Member Variables
	/////////////////////////////////////////////////////////////////////////////////////
	static final long serialVersionUID = 7744503733675568612L;

	/**
	 * Starts false, so getToolTip returns null and showToolTip does nothing until
	 * setVisibleToolTip(true) is called.
	 */
	protected boolean visibleToolTip = false;
	protected String helpContext = null;
	protected String actualActionCommand = null;

	/////////////////////////////////////////////////////////////////////////////////////
	// Constructor
	/////////////////////////////////////////////////////////////////////////////////////

	//-----------------------------------------------------------------------------------
	/**
	Construct a ToolBarComboBox object
	@param vec The vector contains items in this combo box
	*/
	//-----------------------------------------------------------------------------------
	public ToolBarComboBox(Vector vec)
	{
		// A null image name leaves the combo box non-editable.
		this(null, vec);
	}

	//-----------------------------------------------------------------------------------
	/**
	Construct a ToolBarComboBox object
	@param strImage image resource name; the combo box is editable only if it can be loaded
	@param vec The vector contains items in this combo box
	*/
	//-----------------------------------------------------------------------------------
	public ToolBarComboBox(String strImage, Vector vec)
	{		
		super(vec);

		ImageIcon imgCombo = null;
		
		if(strImage != null)
		{
			imgCombo = ResourceManager.getImageIcon(this, strImage);
		}

		// The icon is only used to decide editability; it is not shown. If it fails to load, the
		// combo stays read-only.
		if (imgCombo == null)
		{
			setEditable(false);
		}
		else
		{
			// select editable
			setEditable(true);
		}

		addMouseListener(this);
	}

	/////////////////////////////////////////////////////////////////////////////////////
	// Operations
	/////////////////////////////////////////////////////////////////////////////////////

	//-----------------------------------------------------------------------------------
	/**
	Sets the action command of the combo box and its text editor
	@param p_strActionCommand action string
	*/
	//-----------------------------------------------------------------------------------
	public void setActualActionCommand(String p_strActionCommand)
	{
		// The command is stored in both places because getActionCommand is overridden to depend on
		// the selection. getToolTip reads the plain value back through super.getActionCommand.
		super.setActionCommand(p_strActionCommand);
		actualActionCommand = p_strActionCommand;

		// An editable combo's text field fires its own action events, so it needs the same
		// command.
		Component comTF = getEditor().getEditorComponent();
		if(comTF instanceof JTextField)
		{
			((JTextField)comTF).setActionCommand(p_strActionCommand);
		}

		// With no help context the tool tip is the action command, so it must be refreshed here.
		setToolTipText(getToolTip());
	}

	//-----------------------------------------------------------------------------------
	/**
	retruns the command string
	@return the command string
	*/
	//-----------------------------------------------------------------------------------
	public String getActionCommand()
	{
		String strActionCommand = getActualActionCommand();
		Object objSelected = getSelectedItem();
		// With nothing selected the base command is returned unchanged, and it may be null.
		if(objSelected == null)
		{
			return strActionCommand;
		}

		// set action command
		String strCommand = null;
		// A CommandString item supplies its own full command. Any other item is appended to the
		// base, e.g. "zoom" + "150%" gives "zoom150%".
		if(objSelected instanceof CommandString)
		{
			CommandString pItemData = (CommandString)objSelected;
			strCommand = pItemData.m_strCommandName;
		}
		else
		{
			strCommand = new StringBuffer().append(strActionCommand).append(objSelected.toString()).toString();
		}

		return strCommand;
	}

	//-----------------------------------------------------------------------------------
	/**
	retruns the actual action command string
	@return the command string
	*/
	//-----------------------------------------------------------------------------------
	public String getActualActionCommand()
	{
		return actualActionCommand;
	}

	//-----------------------------------------------------------------------------------
	/**
	Show tool tip string on the JApplet status bar and on every StatusDisplayer parent.
	@param bShow true to show the tool tip, false to clear it
	*/
	//-----------------------------------------------------------------------------------
	protected void showToolTip(boolean bShow)
	{
		// check whether visible tooltip or not
		if(visibleToolTip)
		{
			// An empty string clears the status text when the mouse leaves.
			String strStatus = "";
			if(bShow)
			{
				strStatus = getToolTip();
			}

			// get JApplet object
			JApplet pApplet = Common.GetJApplet(this);
			if(pApplet != null)
			{
				// set status bar
				pApplet.showStatus(strStatus);
			}

			// get parent
			Component cParent = getParent();

			// Walks the whole parent chain without stopping, so every nested StatusDisplayer
			// receives the text.
			while(cParent != null)
			{
				// check status bar
				if(cParent instanceof StatusDisplayer)
				{
					((StatusDisplayer)cParent).showStatus(strStatus);
				}

				// next level
				cParent = cParent.getParent();
			}
		}
	}

	//-----------------------------------------------------------------------------------
	/**
	Sets the help context used as tool tip string
	@param str help context
	*/
	//-----------------------------------------------------------------------------------	
	public void setHelpContext(String str)
	{
		helpContext = str;
		setToolTipText(getToolTip());
	}

	//-----------------------------------------------------------------------------------
	/**
	Say visible tooltip 
	@param bVisible visibility flag
	*/
	//-----------------------------------------------------------------------------------	
	public void setVisibleToolTip(boolean bVisible)
	{
		visibleToolTip = bVisible;
		setToolTipText(getToolTip());
	}

	//-----------------------------------------------------------------------------------
	/**
	retruns the tool tip string
	@return tool tip string
	*/
	//-----------------------------------------------------------------------------------	
	public String getToolTip()
	{

		// A help context takes precedence over the action command. Returning null also removes the
		// Swing tool tip.
		if(visibleToolTip)
		{
			if(helpContext == null)
			{
				return super.getActionCommand();
			}
			else
			{
				return helpContext;
			}
		}
		else
		{
			return null;
		}

		
	}

	//-----------------------------------------------------------------------------------
	/**
	fire when mouse entered
	@param evMouse mouse event
	*/
	//-----------------------------------------------------------------------------------	
	public void mouseEntered (MouseEvent evMouse)
	{
		showToolTip(true);
	}

	//-----------------------------------------------------------------------------------
	/**
	fire when mouse exit
	@param evMouse mouse event
	*/
	//-----------------------------------------------------------------------------------	
	public void mouseExited  (MouseEvent evMouse)
	{
		showToolTip(false);
	}

	//-----------------------------------------------------------------------------------
	/**
	event by mouse pressed
	@param evMouse mouse event
	*/
	//-----------------------------------------------------------------------------------	
	public void mousePressed (MouseEvent evMouse){}

	//-----------------------------------------------------------------------------------
	/**
	event by mouse released
	@param evMouse mouse event
	*/
	//-----------------------------------------------------------------------------------	
	public void mouseReleased(MouseEvent evMouse){}

	//-----------------------------------------------------------------------------------
	/**
	event by mouse clicked
	@param evMouse mouse event
	*/
	//-----------------------------------------------------------------------------------	
	public void mouseClicked (MouseEvent evMouse){}

	//-----------------------------------------------------------------------------------
	/**
	Selects an item without notifying the item and action listeners
	@param pCom target combo box
	@param pObj item to select
	*/
	//-----------------------------------------------------------------------------------	
	public static void setSelected(ToolBarComboBox pCom, Object pObj)
	{
		// get item listener
		if(itemListenerClass == null)
		{
			// The Class object is looked up once and cached. classForName throws an Error, not a
			// checked exception, if the class is missing.
			itemListenerClass = classForName("java.awt.event.ItemListener");
		}
		// get listeners
		ItemListener[] pListenerList = (ItemListener[])(pCom.getListeners(itemListenerClass));
		// Every item and action listener is detached so that setSelectedItem below notifies
		// nobody. They are re-attached afterwards in their original order.
		int i = 0;
		for(i=0;i<pListenerList.length;i++)
		{
			// remove listener
			pCom.removeItemListener(pListenerList[i]);
		}

		// get action listener
		if(actionListenerClass == null)
		{
			actionListenerClass = classForName("java.awt.event.ActionListener");
		}
		// get listeners
		ActionListener[] aListenerList = (ActionListener[])(pCom.getListeners(actionListenerClass));
		for(i=0;i<aListenerList.length;i++)
		{
			// remove listener
			pCom.removeActionListener(aListenerList[i]);
		}

		// set selected object
		pCom.setSelectedItem(pObj);

		// assign listeners
		for(i=0;i<pListenerList.length;i++)
		{
			// assign listener
			pCom.addItemListener(pListenerList[i]);
		}
		for(i=0;i<aListenerList.length;i++)
		{
			// assign listener
			pCom.addActionListener(aListenerList[i]);
		}

	}

	static Class itemListenerClass = null;
	static Class actionListenerClass = null;

	/////////////////////////////////////////////////////////////////////////////////////
	// Implementation
	/////////////////////////////////////////////////////////////////////////////////////

	/*
	 * Similar to the static Class.forName method but throws an Error
	 * if the class is not found instead of an Exception
	 */
	static Class classForName (String className)
	{
		// Turns the checked exception into an Error, so callers need no try block.
		try { return Class.forName(className); }
		catch(ClassNotFoundException exc) { throw new NoClassDefFoundError (exc.getMessage()); }
	}
}
