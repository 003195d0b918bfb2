/*
 * Property editor for an Insets value. The property sheet shows a prompt text, each custom-editor
 * request builds a new MarginEditorGUI, and the source string lists the fields in the Insets
 * constructor order.
 */
package com.cydevia.editors;

import java.awt.Graphics;
import java.awt.Rectangle;

public class MarginEditor extends java.beans.PropertyEditorSupport
{
	MarginEditorGUI gui = null;

	public boolean supportsCustomEditor()
	{
		return true;
	}

	public boolean isPaintable()
	{
		return true;
	}

	public void paintValue(Graphics g, Rectangle box)
	{
		TextCenterer.centerBoth(g, box, Common.RESOURCE_BUNDLE.getString("Click_Change"));
	}

	public java.awt.Component getCustomEditor()
	{
		gui = new MarginEditorGUI(this);
		return gui;
	}

	public String getJavaInitializationString()
	{
		java.awt.Insets m = (java.awt.Insets) getValue();
		// Example: top 1, left 2, bottom 3, right 4 gives "new Insets( 1 , 2 , 3 , 4 )".
		return "new Insets( " + m.top + " , " + m.left + " , " + m.bottom + " , " + m.right + " )";
	}
	public String getAsText()
	{
		return null;
	}
}
