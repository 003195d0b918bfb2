/*
 * Runs a modal dialog that edits a gradient's visibility, style index, angle, extent and,
 * optionally, color. A caller seeds the public gr* fields and widgets through initComponents,
 * shows the dialog, and after it closes checks isOkClicked before reading the fields. When OK is
 * pressed, okClicked compares each widget with its field and copies over only the values that
 * differ. Escape and Cancel close the dialog without touching the fields.
 */
package com.cydevia.graphx;

import com.cydevia.common.ResourceManager;
import com.cydevia.data.dataviewer.NumericDocument;
import com.cydevia.editors.ColorChooser;
import com.cydevia.editors.ExGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class GradientDialog extends JDialog implements ActionListener, KeyListener {
	static final long serialVersionUID = 1751332605833364076L;

	/**
	 * Results read by the caller after the modal dialog returns; they hold the initComponents
	 * values unless OK copied in a changed value.
	 */
	public boolean			grVisible;
	public int				grStyle;
	public int				grAngle;
	public int				grExtent;
	public Color			grColor;

	JCheckBox				grVisibleChoice;
	JComboBox				grStyleChoice;
	JTextField				grAngleTextField;
	JTextField				grExtentTextField;
	ColorChooser			grColorButton;
	JButton 				okButton, cancelButton;
	
	/**
	 * When false, the color row is left out of the layout, though grColorButton is still read by
	 * okClicked.
	 */
	boolean					m_isColorShow = false;

	/**
	 * True only after OK when at least one value differs from its seeded field, so pressing OK
	 * with no changes leaves it false.
	 */
	boolean					isOkClicked = false;

	/**
	 * Both constructors make the dialog modal, so show blocks until it is disposed.
	 */
	public GradientDialog(Dialog parentDialog, String title, boolean isColorShow) {
		super(parentDialog, title, true);
		m_isColorShow = isColorShow;
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		this.setResizable(false);
		addKeyListener(this);
		init();
	}
	
	public GradientDialog(Frame parentFrame, String title, boolean isColorShow) {
		super(parentFrame, title, true);
		m_isColorShow = isColorShow;
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		this.setResizable(false);
		addKeyListener(this);
		init();
	}

	public void init() {
		
		JPanel mainPanel = new JPanel() {
			public Insets getInsets() {
				return new Insets(5, 5, 5, 5);
			}
		};
		mainPanel.setLayout(new BorderLayout(0, 3));

		grVisibleChoice = new JCheckBox();
		// Shows as visible until initComponents sets the real value.
		grVisibleChoice.setSelected(true);
		grStyleChoice = new JComboBox();
		grStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_GRADIENT_LINEAR"));
		grStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_GRADIENT_CONICAL"));
		grStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_GRADIENT_RADIAL"));
		grStyleChoice.addItem(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_GRADIENT_SQUARE"));
		grAngleTextField = new JTextField(20);
		grAngleTextField.setDocument(new NumericDocument(false, 10));
		grExtentTextField = new JTextField(20);
		grExtentTextField.setDocument(new NumericDocument(false, 10));
		grColorButton = new ColorChooser();
		grColorButton.getColorPalette().setNoColorVisible(false);

		JPanel propertyPanel = new JPanel();
		propertyPanel.setBorder(BorderFactory.createCompoundBorder(
			new TitledBorder(new LineBorder(Color.black), ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_PROPERTY")), 
			BorderFactory.createEmptyBorder(5, 10, 10, 10)));
		propertyPanel.setLayout(new ExGridLayout(0, 2, 2, 3));
		
		propertyPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_GRADIENT_DIALOG_VISIBLE"), JLabel.LEFT));
		propertyPanel.add(grVisibleChoice);
		propertyPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_GRADIENT_DIALOG_STYLE"), JLabel.LEFT));
		propertyPanel.add(grStyleChoice);
		propertyPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_GRADIENT_DIALOG_ANGLE"), JLabel.LEFT));
		propertyPanel.add(grAngleTextField);
		propertyPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_GRADIENT_DIALOG_EXTENT"), JLabel.LEFT));
		propertyPanel.add(grExtentTextField);
		if(m_isColorShow)
		{
			propertyPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_GRADIENT_DIALOG_COLOR"), JLabel.LEFT));
			propertyPanel.add(grColorButton);
		}

		// Button Panel
		JPanel bPanel = new JPanel();
		bPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

		okButton = new JButton(GRFCommandNameList.VIEW_NAME_OK);
		okButton.setMnemonic(KeyEvent.VK_O);
		okButton.addActionListener(this);
		okButton.addKeyListener(this);
		cancelButton = new JButton(GRFCommandNameList.VIEW_NAME_CANCEL);
		cancelButton.setMnemonic(KeyEvent.VK_C);
		cancelButton.addActionListener(this);
		cancelButton.addKeyListener(this);

		bPanel.add(okButton);
		bPanel.add(cancelButton);
	
		mainPanel.add(propertyPanel, BorderLayout.CENTER);
		mainPanel.add(bPanel, BorderLayout.SOUTH);

		getContentPane().setLayout(new BorderLayout(5, 5));
		getContentPane().add(mainPanel, BorderLayout.CENTER);

		pack();
	}

	/**
	 * Call before showing, so that okClicked has seeded values to compare against.
	 */
	public void initComponents(boolean v, int style, int angle, int extent, Color color)
	{
		grVisible = v;
		grStyle = style;
		grAngle = angle;
		grExtent = extent;
		grColor = color;

		grVisibleChoice.setSelected(grVisible);
		// The style must be 0 to 3, one per combo item; any other value makes JComboBox throw
		// IllegalArgumentException.
		grStyleChoice.setSelectedIndex(grStyle);
		grAngleTextField.setText("" + grAngle);
		// The extent is raised before it is shown, e.g. 0 becomes 2 in both the field and the
		// text. Pressing OK on that unchanged text then finds no difference.
		if(grExtent < 2) grExtent = 2;
		grExtentTextField.setText("" + grExtent);
		// A null color is replaced by white, so the comparison in okClicked always has a non-null
		// field.
		if(grColor == null)
			grColor = Color.white;
		grColorButton.setColor(grColor);

	}

	public boolean isOkClicked() {
		return isOkClicked;
	}

	public void okClicked() {
		boolean v = grVisibleChoice.isSelected();
		if (grVisible != v) {
			this.isOkClicked = true;
			grVisible = v;
		}

		int style = grStyleChoice.getSelectedIndex();
		if (style != grStyle) {
			this.isOkClicked = true;
			grStyle = style;
		}

		int angle;
		// Empty or non-numeric text throws NumberFormatException, which is ignored, leaving the
		// earlier angle and its change flag as they were.
		try {
			angle = Integer.parseInt(grAngleTextField.getText().trim());
			if (angle != grAngle) {
				this.isOkClicked = true;
				grAngle = angle;
			}
		} catch (NumberFormatException e) {
			// nothing
		}

		int extent;
		try {
			extent = Integer.parseInt(grExtentTextField.getText().trim());
			if (extent != this.grExtent) {
				this.isOkClicked = true;
				grExtent = extent;
			}
		} catch (NumberFormatException e) {
			// nothing
		}
		
		// Compared with equals, so a color that is a different object but has the same value
		// counts as unchanged.
		Color color = grColorButton.getColor();
		if(color.equals(grColor) == false)
		{
			this.isOkClicked = true;
			this.grColor = color;
		}

	}

	// implement keyListener
	public void keyPressed(KeyEvent e) {
		// Escape closes the dialog without calling okClicked, so isOkClicked stays false.
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			this.dispose();
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}


	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == okButton)
		{
			// The values are copied before dispose, so they are set when the blocked show call
			// returns to the caller.
			okClicked();
			this.dispose();
		}
		else if (e.getSource() == cancelButton)
		{
			this.dispose();
		}
	}

	/**
	 * A fixed size, which show uses in place of the packed size.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(340, 255);
	}

	public void show() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = getPreferredSize();

		// Centers the dialog, e.g. on a 1280x1024 screen at x = (1280 - 340) / 2 = 470 and y =
		// (1024 - 255) / 2 = 384.
		setBounds((screenSize.width - size.width) / 2,
			(screenSize.height - size.height) / 2, size.width, size.height);

		super.show();
	}

}
