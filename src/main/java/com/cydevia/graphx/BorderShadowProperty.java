/*
 * Modal dialog that edits a border's style, width and colour, a shadow's style, width and colour,
 * or both, depending on two constructor flags. A caller builds it, preloads the current values
 * with setBorder and setShadow, and shows it; because the dialog is modal, show blocks until it is
 * disposed. Pressing OK runs okClicked, which turns each selection back into a style code, width
 * and colour, stores them in the public fields and sets isChanged when any of them differ. Cancel
 * or Escape only disposes. Afterwards the caller reads isValueChanged and the fields or colour
 * getters.
 */
package com.cydevia.graphx;

import com.cydevia.common.ResourceManager;
import com.cydevia.editors.ColorChooser;
import com.cydevia.util.combobox.LineThicknessComboBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class BorderShadowProperty extends JDialog
	implements ActionListener, KeyListener {
	static final long serialVersionUID=3368763136732542785L;
	
	/**
	 * Set by okClicked when at least one stored value differs from the selection; nothing resets
	 * it to false, so after one changing OK it stays true for this instance.
	 */
	public boolean isChanged=false;

	/**
	 * -2 lies outside the -1..7 range okClicked produces, so if setBorder is never called the
	 * first OK always records a style change.
	 */
	public int brStyle=-2;
	public int brWidth=-1;
	public Color brColor=null;

	/**
	 * Like brStyle, -2 is never produced by okClicked, which yields only -1 or 11..13 for shadows.
	 */
	public int shStyle=-2;
	public int shWidth=-1;
	public Color shColor=null;
	
	Color tempbrColor=null;
	Color tempshColor=null;

	JComboBox brStyleChoice;
	LineThicknessComboBox brWidthChoice;
	ColorChooser brColorButton;

	JComboBox shStyleChoice;
	LineThicknessComboBox shWidthChoice;
	ColorChooser shColorButton;
	
	JPanel mainPanel;

	JButton okButton;
	JButton cancelButton;
	

	/**
	 * Fixed at construction; they decide which rows initComponent adds and which fields setBorder,
	 * setShadow and okClicked touch.
	 */
	boolean isBorderProperty=false;
	boolean isShadowProperty=false;
	
	public BorderShadowProperty (Dialog parent, 
	                             boolean isBorderProperty,
	                             boolean isShadowProperty) {
		super (parent, "", true);

		setDefaultCloseOperation (DISPOSE_ON_CLOSE);
		setResizable (false);

		// The dialog and both buttons register this listener, so Escape closes the dialog wherever
		// the focus is.
		addKeyListener (this);

		this.isBorderProperty=isBorderProperty;
		this.isShadowProperty=isShadowProperty;
		// With neither section requested the dialog is disposed here, and initComponent still
		// builds the components afterward.
		if (!this.isBorderProperty && !this.isShadowProperty) dispose();

		initComponent ();
	}
	
	public BorderShadowProperty (Frame parent,
	                             boolean isBorderProperty,
	                             boolean isShadowProperty) {
		super (parent, "", true);

		setDefaultCloseOperation (DISPOSE_ON_CLOSE);
		setResizable (false);

		addKeyListener (this);

		this.isBorderProperty=isBorderProperty;
		this.isShadowProperty=isShadowProperty;
		if (!this.isBorderProperty && !this.isShadowProperty) dispose();
			
		initComponent ();
	}
	
	public void initComponent () {
		String strItem="";

		int nMaxItems=0;
	
		// Shadow-only also takes the else branch and keeps the combined title, with a three-row
		// grid.
		if (isBorderProperty && !isShadowProperty) {
			setTitle (ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_BORDER_SHADOW_PROPERTY_DIALOG_TITLE_02"));
			nMaxItems=3;
		}
		else {
			setTitle (ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_BORDER_SHADOW_PROPERTY_DIALOG_TITLE_01"));
			// Each section adds three label/field rows, so the grids need six rows when both
			// sections are shown and three for one.
			nMaxItems=(isBorderProperty && isShadowProperty) ? 6 : 3;
		}
			
			
		// Anonymous panel with fixed 5-pixel insets on every side, which gives the content a
		// margin without drawing a border.
		mainPanel=new JPanel() {
			static final long serialVersionUID=8885258425703281294L;
			
			public Insets getInsets () {
				return new Insets(5,5,5,5);
			}
		};
		
		mainPanel.setLayout  (new BorderLayout (0, 3));

		brStyleChoice=new JComboBox ();
		brStyleChoice.setEditable (false);
		addBorderStyle (brStyleChoice);
		brWidthChoice=new LineThicknessComboBox (5);
		brColorButton=new ColorChooser ();
		brColorButton.getColorPalette().setNoColorVisible(false);

		shStyleChoice=new JComboBox ();
		shStyleChoice.setEditable (false);
		addShadowStyle (shStyleChoice);
		shWidthChoice=new LineThicknessComboBox (5);
		shColorButton=new ColorChooser ();
		shColorButton.getColorPalette().setNoColorVisible(false);

		JPanel propertyPanel  =new JPanel ();
				
		propertyPanel.setBorder (BorderFactory.createCompoundBorder(
						new TitledBorder (
						new LineBorder (Color.black),
						ResourceManager.getString(ResourceManager.GRAPHEX,"VIEW_NAME_PROPERTY")),
						BorderFactory.createEmptyBorder (5, 10, 10, 10)));

		propertyPanel.setLayout (new GridLayout (1, 2, 3, 3));
		JPanel propertyLabelPanel=new JPanel ();
		// Labels and fields sit in two parallel single-column grids, so a label lines up with its
		// field only because both are added in the same order below.
		propertyLabelPanel.setLayout (new GridLayout (nMaxItems, 1, 3, 3));
		JPanel propertyFieldPanel=new JPanel ();
		propertyFieldPanel.setLayout (new GridLayout (nMaxItems, 1, 3, 3));

		if (isBorderProperty) {
			propertyLabelPanel.add (new JLabel (ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_BORDER_SHADOW_BORDER_STYLE"), JLabel.LEFT));
			propertyFieldPanel.add (brStyleChoice);

			propertyLabelPanel.add (new JLabel (ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_BORDER_SHADOW_BORDER_WIDTH"), JLabel.LEFT));
			propertyFieldPanel.add (brWidthChoice);

			propertyLabelPanel.add (new JLabel (ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_BORDER_SHADOW_BORDER_COLOR"), JLabel.LEFT));
			propertyFieldPanel.add (brColorButton);
		}

		if (isShadowProperty) {
			propertyLabelPanel.add (new JLabel (ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_BORDER_SHADOW_SHADOW_STYLE"), JLabel.LEFT));
			propertyFieldPanel.add (shStyleChoice);

			propertyLabelPanel.add (new JLabel (ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_BORDER_SHADOW_SHADOW_WIDTH"), JLabel.LEFT));
			propertyFieldPanel.add (shWidthChoice);

			propertyLabelPanel.add (new JLabel (ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_BORDER_SHADOW_SHADOW_COLOR"), JLabel.LEFT));
			propertyFieldPanel.add (shColorButton);
		}
	
		propertyPanel.add (propertyLabelPanel);
		propertyPanel.add (propertyFieldPanel);

		JPanel buttonPanel=new JPanel ();
		buttonPanel.setLayout (new FlowLayout (FlowLayout.CENTER, 5, 5));

		okButton=new JButton (GRFCommandNameList.VIEW_NAME_OK);
		okButton.setMnemonic('O');
		okButton.addActionListener (this);
		okButton.addKeyListener (this);

		cancelButton=new JButton (GRFCommandNameList.VIEW_NAME_CANCEL);
		cancelButton.setMnemonic('C');
		cancelButton.addActionListener (this);
		cancelButton.addKeyListener (this);

		buttonPanel.add (okButton);
		buttonPanel.add (cancelButton);
	
		mainPanel.add (propertyPanel, BorderLayout.CENTER);
		mainPanel.add (buttonPanel, BorderLayout.SOUTH);

		getContentPane().setLayout (new BorderLayout (0, 0));

		getContentPane().add (mainPanel, BorderLayout.CENTER);

		pack ();
	}

	/**
	 * The list order is the index mapping used by setBorder and okClicked: index 0 is none, 1 to 5
	 * are the line styles, 6 and 7 are raised and lowered.
	 */
	private void addBorderStyle(JComboBox comboBox) {
		comboBox.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_BORDER_NONE"));
		comboBox.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_SOLID"));
		comboBox.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_DASH"));
		comboBox.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_DOT"));
		comboBox.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_DASHDOT"));
		comboBox.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_LINE_DASHDOTDOT"));
		comboBox.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_BORDER_RAISED"));
		comboBox.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_BORDER_LOWERED"));
	}
	
	/**
	 * Index 0 is none; indexes 1 to 3 stand for shadow codes 11 to 13.
	 */
	private void addShadowStyle(JComboBox comboBox) {
		comboBox.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_SHADOW_NONE"));
		comboBox.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_SHADOW_GLOW"));
		comboBox.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_SHADOW_FADE"));
		comboBox.addItem(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_SHADOW_HARD"));
	}
	
	/**
	 * Stores the caller's values as the baseline okClicked compares against, then moves the
	 * controls to match; does nothing unless the border section was requested.
	 */
	public void setBorder (int style, int width, Color color) {
		if (this.isBorderProperty) {
			brStyle=style;
			brWidth=width;
			brColor=color;
	
			// Line codes 0..4 shift up one to skip the none entry, so code 2 selects index 3.
			// Codes 6 and 7 select the same index. Any other code, including 5 and -1, selects
			// none.
			if (style>-1 && style<5) // Line 
				brStyleChoice.setSelectedIndex (style+1);
			else if (style>5 && style<8) // Border
				brStyleChoice.setSelectedIndex (style);
			else
				brStyleChoice.setSelectedIndex (0);

			// A width of 0 or below is shown as the first entry, and width 3 selects index 2;
			// brWidth keeps the value as passed.
			if (width<1) width=1;
			brWidthChoice.setSelectedIndex (width-1);

			// Only the button falls back to white while brColor stays null, so a later OK counts
			// the colour as changed, because equals(null) is false.
			if (color==null)
				color=Color.white;
			brColorButton.setColor (color);
		}
	}

	/**
	 * Mirrors setBorder for the shadow controls and fields and does nothing unless the shadow
	 * section was requested; a null colour again shows as white while shColor stays null.
	 */
	public void setShadow (int style, int width, Color color) {
		if (this.isShadowProperty) {
			shStyle=style;
			shWidth=width;
			shColor=color;
	
			// shadow styles 11..13 map to list entries 1..3
			if (style>10 && style<14)
				shStyleChoice.setSelectedIndex  (style-10);
			else
				shStyleChoice.setSelectedIndex  (0);

			if (width<1) width=1;
			shWidthChoice.setSelectedIndex (width-1);

			if (color==null)
				color=Color.white;
			shColorButton.setColor (color);
		}
	}

	public boolean isValueChanged () {
		return isChanged;
	}

	/**
	 * Turns each shown section's selections back into codes and compares them with the values
	 * stored by setBorder and setShadow, overwriting each field that differs. Only the OK button
	 * calls it, before dispose.
	 */
	public void okClicked () {
		Object selectedWidth=null;

		if (isBorderProperty) {
			int style=brStyleChoice.getSelectedIndex ();

			int st=-1;
			// Reverses setBorder's mapping: index 0 gives -1, indexes 1..5 give 0..4, and 6 and 7
			// are kept, so index 3 gives code 2.
			if (style>0 && style<6) // Line 
				st=style-1;
			else if (style>5 && style<8)
				st=style; // Border
			if (st!=brStyle) { // different
				isChanged=true;
				brStyle=st;
			}

			// The selected entry is read as an Integer, and brWidth is compared and replaced only
			// from that value.
			int width=5;
			selectedWidth=brWidthChoice.getSelectedItem ();
			try {
				width=((Integer)selectedWidth).intValue ();
				
				if (width!=brWidth) {
					isChanged=true;
					brWidth=width;
				}
			} catch (NumberFormatException nfe) { }

			Color newcolor=brColorButton.getColor ();
			if (!newcolor.equals (brColor)) {
				brColor=newcolor;
				isChanged=true;
			}
		}
		
		if (isShadowProperty) {
			int style=shStyleChoice.getSelectedIndex ();

			int st=-1;
			// Indexes 1..3 become codes 11..13, and index 0 stays -1.
			if (style>0 && style<4)
				st=10+style;
			
			if (st!=shStyle) {
				shStyle=st;
				isChanged=true;
			}

			int width=5;
			selectedWidth=shWidthChoice.getSelectedItem ();
			try {
				width=((Integer)selectedWidth).intValue ();
				
				if (width!=shWidth) {
					shWidth=width;
					isChanged=true;
				}
			} catch (NumberFormatException nfe) { }

			Color newcolor=shColorButton.getColor ();
			if (!newcolor.equals (shColor)) {
				shColor=newcolor;
				isChanged=true;
			}
		}
	}
	
	public Color getBorderColor () {
		return brColor;
	}

	public Color getShadowColor () {
		return shColor;
	}
	
	/**
	 * Escape disposes without calling okClicked, so it acts as Cancel and leaves the fields as
	 * they were.
	 */
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
			dispose ();
	}
	
	public void keyReleased(KeyEvent e) {
	}
	
	public void keyTyped(KeyEvent e) {
	}
	
	/**
	 * okClicked runs before dispose so the fields are already updated when the blocked modal show
	 * call returns to the caller.
	 */
	public void actionPerformed (ActionEvent e) {
		if (e.getSource()==okButton) {
			okClicked ();
			
			dispose ();
		}
		else if (e.getSource()==cancelButton) {
			dispose ();
		}
	}

	/**
	 * Centres the dialog on the screen from its preferred size before the modal show blocks; a
	 * 400x300 dialog on a 1920x1080 screen gets its top-left corner at 760,390.
	 */
	public void show () {
		Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
		Dimension preferedsize=getPreferredSize();
		setBounds((d.width-preferedsize.width)/2,
	              (d.height-preferedsize.height)/2,
	              preferedsize.width, preferedsize.height);

		super.show ();
	}
}
