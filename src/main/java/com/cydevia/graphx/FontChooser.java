/*
 * Shows a dialog with three combo boxes for font name, style and size, plus a sample panel that
 * draws text in the font those boxes currently describe. A constructor builds the controls, fills
 * the lists, and then preselects the entries closest to a given default font. Every combo change
 * repaints the sample panel, which asks the dialog for a Font built from the current selections.
 * OK stores that font and sets OK to true before disposing; Cancel and Escape only dispose.
 * Callers should therefore check OK, and read GetFont, after the dialog closes.
 */
package com.cydevia.graphx;

import com.cydevia.common.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>A dialog to choose font readily:
 * font name, font style, font size combo boxes, and sample text</p>
 */
public class FontChooser
	extends JDialog
	implements ActionListener, ItemListener, KeyListener
{
	static final long serialVersionUID = 7901448515665834968L;

	/**
	 * Set to true only by OnOk; it stays false when the dialog closes by Cancel, Escape or the
	 * window's close box.
	 */
	public boolean OK = false;
	
	/**
	 * Filled only by OnOk, so GetFont returns null until OK is pressed.
	 */
	private Font selectedFont = null;
	/**
	 * Holds the default font given to FontAppoint.
	 */
	private Font font = null;
	private JComboBox fontNameChoice = null;
	private JComboBox fontStyleChoice = null;
	private JComboBox fontSizeChoice = null;
	private JLabel labelSample = null;

	/**
	 * Repainted on every combo selection change, so the sample always follows the three boxes.
	 */
	private FontSamplePanel middlePanel = null;

	private JButton okButton = null;
	private JButton cancelButton = null;
	
	/**
	 * Sole placeholder entry for the name list when reading the system font list throws.
	 */
	private static final String FONT_NONE
		= ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_FONT_NONE");
	private static final String FONT_STYLE_PLAIN
		= ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_FONT_STYLE_PLAIN");
	private static final String FONT_STYLE_BOLD
		= ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_FONT_STYLE_BOLD");
	private static final String FONT_STYLE_ITALIC
		= ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_FONT_STYLE_ITALIC");
	/**
	 * Joins the two localized labels. SelectFontStyle and GetSelectedFont match on these exact
	 * strings, so each style label must differ from the others.
	 */
	private static final String FONT_STYLE_BOLDITALIC
		= FONT_STYLE_BOLD+" & "+FONT_STYLE_ITALIC;
	/**
	 * font sizes in the font size combo box
	 */
	private final int[] iFontSize = {
		8,   9,  10,  11,
		12,  14,  16, 18,
		20,  22,  24, 26,
		28, 36 };

	
	
	// Constructor
	public FontChooser(Dialog dlgOwner, boolean fModal) {
		// Default font when the caller gives none: Dialog, plain, 10 point. Its size 10 is one of
		// the listed sizes, so it matches exactly.
		this(dlgOwner, fModal, new Font("Dialog", Font.PLAIN, 10));
	}
	public FontChooser(Frame frmOwner, boolean fModal) {
		this(frmOwner, fModal, new Font("Dialog", Font.PLAIN, 10));
	}
	public FontChooser(Dialog dlgOwner, boolean fModal, Font fontDefault) {
		super(dlgOwner, ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_FONT_CHOOSER_DIALOG_TITLE"), fModal);
		FontAppoint(fontDefault);
	}
	public FontChooser(Frame frmOwner, boolean fModal, Font fontDefault) {
		super(frmOwner, ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_FONT_CHOOSER_DIALOG_TITLE"), fModal);
		FontAppoint(fontDefault);
	}
	/**
	 * The order matters: controls must exist before the lists are filled, and the lists must be
	 * filled before the default can be matched against their items. The key listener lets Escape
	 * close the dialog.
	 */
	public void FontAppoint(Font fontDefault) {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		setResizable(false);
		addKeyListener(this);
		if (CreateControls()) {
			InitSelectableFontInfo();
			SelectDefaultFont(fontDefault);
			font = fontDefault;

			try {
				// set the focus to the first non-label component
				Component cp[] = this.getComponents();
				// Requests focus for the first direct child of the dialog that is not a JLabel; an
				// out-of-range index is swallowed below.
				for (int i = 0; i < cp.length; i++) {
					if (cp[i] instanceof JLabel)
						continue;
					cp[i].requestFocus();
					break;
				}
			} catch (ArrayIndexOutOfBoundsException aie) {
			}
		}
	}

	/**
	 * Lays out the dialog as a label/combo grid at the top, the sample panel in the centre and the
	 * buttons at the bottom; it always returns true.
	 */
	protected boolean CreateControls() {
		Font     font;
		Container
			cp = null;
		
		font = getFont();
		// Keeps the inherited font's name and style but forces 12 point for the dialog's own text.
		if (font != null)
			setFont(new Font(font.getName(), font.getStyle(), 12));
		
		cp = this.getContentPane();
		cp.setLayout(new BorderLayout());

		// Anonymous panel whose fixed 5-pixel insets pad everything inside the dialog.
		JPanel tmpPanel = new JPanel() {
			static final long serialVersionUID = -6929210702378520243L;
			public Insets getInsets() {
				return new Insets(5, 5, 5, 5);
			}
		};
		tmpPanel.setLayout(new BorderLayout());

		fontNameChoice = new JComboBox();
		// Each combo reports to this dialog, so any selection change reaches itemStateChanged.
		fontNameChoice.addItemListener(this);

		fontStyleChoice = new JComboBox();
		fontStyleChoice.addItemListener(this);

		fontSizeChoice = new JComboBox();
		fontSizeChoice.addItemListener(this);

		JPanel panel = new JPanel();
		// Two rows of three cells: labels fill the first row and the combos the second, in the
		// same order, so each label sits above its box.
		panel.setLayout(new GridLayout(2, 3, 3, 3) );
		panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_FONT_CHOOSER_NAME"), JLabel.LEFT));
		panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_FONT_CHOOSER_STYLE"), JLabel.LEFT));
		panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_FONT_CHOOSER_SIZE"), JLabel.LEFT));
		panel.add(fontNameChoice);
		panel.add(fontStyleChoice);
		panel.add(fontSizeChoice);

		middlePanel = new FontSamplePanel(this, this);

		JPanel panelButton = new JPanel();
		panelButton.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		// OK, CANCEL button
		okButton = new JButton(GRFCommandNameList.VIEW_NAME_OK);
		okButton.setMnemonic(KeyEvent.VK_O);
		okButton.addActionListener(this);
		// actionPerformed compares these command strings, not the localized button captions.
		okButton.setActionCommand("OK");
		cancelButton = new JButton(GRFCommandNameList.VIEW_NAME_CANCEL);
		cancelButton.setMnemonic(KeyEvent.VK_C);
		cancelButton.addActionListener(this);
		cancelButton.setActionCommand("CANCEL");
		// add to panel
		panelButton.add(okButton);
		panelButton.add(cancelButton);
		
		tmpPanel.add(panel, BorderLayout.NORTH);
		tmpPanel.add(middlePanel, BorderLayout.CENTER);
		tmpPanel.add(panelButton, BorderLayout.SOUTH);
		cp.add(tmpPanel, BorderLayout.CENTER);
		
		return (true);
	}

	/**
	 * Fills the three lists and selects the first entry of each, so a valid font exists even
	 * without a default.
	 */
	protected void InitSelectableFontInfo() {
		// ----- font name list
		try {
			String[] szFonts;
			szFonts = getToolkit().getFontList();
			for (int i = 0, iSize = szFonts.length;
				 i < iSize;
				 i++) {
				fontNameChoice.addItem( szFonts[ i ] );
			}
		} catch ( java.lang.Exception ex ) {
			fontNameChoice.removeAll();
			fontNameChoice.addItem(FONT_NONE);
		}
		// first font one default
		fontNameChoice.setSelectedIndex(0);

		// ----- font style list
		try {
			// plain, bold, italic, bolditalic
			fontStyleChoice.addItem(FONT_STYLE_PLAIN);
			fontStyleChoice.addItem(FONT_STYLE_BOLD);
			fontStyleChoice.addItem(FONT_STYLE_ITALIC);
			fontStyleChoice.addItem(FONT_STYLE_BOLDITALIC);
			// first font one default
			fontStyleChoice.setSelectedIndex(0);

			// ----- font size list
			for (int i = 0, iSize = iFontSize.length;
				 i < iSize;
				 i++) {
				// Sizes are stored as strings; SelectFontSize and GetSelectedFont turn them back
				// into numbers with Integer.parseInt.
				fontSizeChoice.addItem( String.valueOf(iFontSize[ i ]) );
			}
			// first font one default
			fontSizeChoice.setSelectedIndex(0);
		} catch ( java.lang.Exception ex ) {
		}
		// Packing after the lists are filled lets the combo widths fit their longest entries.
		pack();
	}
	
	/**
	 * select the default sample text font
	 */
	protected void SelectDefaultFont(Font font) {
		// A null default leaves the first entries selected by InitSelectableFontInfo.
		if (font != null) {
			// ----- font name in the list
			SelectFontName( fontNameChoice, font.getName() );

			// ----- font style in the list
			SelectFontStyle( fontStyleChoice, font.getStyle() );

			// ----- font size in the list
			SelectFontSize( fontSizeChoice, font.getSize() );
		}
	}

	
	protected void SelectFontName( JComboBox cbox, String szFontName ) {
		if ( cbox == null )
			return;
		if ( szFontName == null )
			return;

		// Needs an exact, case-sensitive match; if the name is absent, the earlier selection
		// stays.
		for (int i = 0, iSize = cbox.getItemCount(); i < iSize; i++) {
			String fn = null;
			fn = (String) cbox.getItemAt(i);
			if ((fn != null) && (fn.equals(szFontName))) {
				cbox.setSelectedIndex(i);
				break;
			}
		}
	}

	
	protected void SelectFontStyle( JComboBox cbox, int fontstyle) {
		if (cbox == null) return;
		String
			szCandidate = null;
		
		// Maps the Font style bits to a label; any other value returns early and keeps the current
		// selection.
		switch (fontstyle) {
		case Font.PLAIN:
			szCandidate = FONT_STYLE_PLAIN;
			break;
		case Font.BOLD:
			szCandidate = FONT_STYLE_BOLD;
			break;
		case Font.ITALIC:
			szCandidate = FONT_STYLE_ITALIC;
			break;
		case Font.BOLD | Font.ITALIC:
			szCandidate = FONT_STYLE_BOLDITALIC;
			break;
		default:
			break;
		}
		
		if (szCandidate == null) return;
		for (int i = 0, iSize = cbox.getItemCount(); i < iSize; i++) {
			String fs = null;
			fs = (String) cbox.getItemAt(i);
			if ((fs != null) && (fs.equals( szCandidate ))) {
				cbox.setSelectedIndex(i);
				break;
			}
		}
	}

	
	/**
	 * select the exact size, or else the nearest size in the list
	 */
	protected void SelectFontSize( JComboBox cbox, int fontsize ) {
		if (cbox == null) return;
		// With no sizes configured or an empty combo, the selection is left unchanged.
		if (iFontSize.length <= 0) return;
		
		int iSize = cbox.getItemCount();
		if ( iSize <= 0 )
			return;

		boolean
			fFound = false;
		// Starting at Integer.MAX_VALUE makes the first parsable entry the first candidate.
		int diff, mdiff = Integer.MAX_VALUE;
		int
			mindiffidx = 0;
		
		for (int i = 0; i < iSize; i++) {
			int fs = 0;
			try {
				fs = Integer.parseInt( (String) cbox.getItemAt( i ) );
			} catch (Exception e) {
				// Entries that are not numbers are skipped; if none parse, index 0 is selected.
				continue;
			}
			if ( fs == fontsize ) {
				cbox.setSelectedIndex(i);
				fFound = true;
				break;
			} else {
				diff = Math.abs(fontsize - fs);
				// A strict less-than keeps the earlier entry on a tie. Asking for 13 ties 12 and
				// 14 at distance 1, so 12 wins; asking for 50 picks 36.
				if (diff < mdiff) {
					mdiff = diff;
					mindiffidx = i;
				}
			}
		}
		if ( fFound == false) {
			cbox.setSelectedIndex(mindiffidx);
		}
	}

	/**
	 * Rebuilds a Font from the three selections; an unmatched style label, the plain one included,
	 * gives 0 (Font.PLAIN). Any exception, such as a null selection or a size that fails to parse,
	 * makes it return null.
	 */
	Font GetSelectedFont() {
		Font
			selFont = null;
		try {
			String fn = (String) fontNameChoice.getSelectedItem();
			String fs = (String) fontStyleChoice.getSelectedItem();
			int     fontstyle = 0;
			if (fs.equals(FONT_STYLE_BOLD)) {
				fontstyle = Font.BOLD;
			} else if (fs.equals(FONT_STYLE_ITALIC)) {
				fontstyle = Font.ITALIC;
			} else if (fs.equals(FONT_STYLE_BOLDITALIC)) {
				fontstyle = Font.BOLD | Font.ITALIC;
			}
			int fnsize = Integer.parseInt((String) fontSizeChoice.getSelectedItem());

			selFont = new Font( fn, fontstyle, fnsize );
		} catch (Exception e) {
		}
		return selFont;
	}

	public void OnOk() {
		// Captures the font before the dialog is disposed, so GetFont can still return it
		// afterwards.
		selectedFont = GetSelectedFont();
		OK = true;
	}
	
	public Font GetFont() {
		return selectedFont;
	}

// implements KeyListener
	public void keyPressed( KeyEvent e ) {
		int key = e.getKeyCode();
		// Escape disposes without calling OnOk, so OK stays false.
		if (key == KeyEvent.VK_ESCAPE) {
			dispose();
		}
	}

//implements KeyListener
	public void keyReleased( KeyEvent e ) {
	}

//implements KeyListener
	public void keyTyped( KeyEvent e ) {
	}

//implements ActionListener
	public void actionPerformed( ActionEvent e ) {
		String command = e.getActionCommand();
		// A null command is ignored; only the OK and Cancel buttons set the two known commands.
		if (command != null) {
			if (command.equals("OK")) {
				OnOk();
				dispose();
			} else if (command.equals("CANCEL")) {
				dispose();
			}
				
		}
	}

//implements ItemListener
	public void itemStateChanged( ItemEvent e ) {
		// Fired by any of the three combos; the repaint makes the sample panel read the selections
		// again.
		middlePanel.repaint();
	}

	public void show() {
		Dimension
			view_size = null,
			dlg_size = null;
        view_size = Toolkit.getDefaultToolkit().getScreenSize();
        dlg_size = getPreferredSize();
		
		// Centres the dialog on screen at its preferred size; a 300x200 dialog on a 1920x1080
		// screen lands at x 810, y 440.
		setBounds((view_size.width - dlg_size.width) / 2,
			(view_size.height - dlg_size.height) / 2,
			dlg_size.width, dlg_size.height);
		super.show();
	}

	/**
	 * Showing the font with the selected name, style and size
	 */
	static class FontSamplePanel extends JPanel {
		static final long serialVersionUID = 8953567756023119949L;
		private final FontChooser owner;
		/**
		 * The dialog whose current selections paint reads through GetSelectedFont.
		 */
		protected FontChooser dialog = null;
		
		public FontSamplePanel(FontChooser owner, FontChooser dlgOwner) {
			this.owner = owner;
			dialog = dlgOwner;
		}

		public void paint( Graphics g ) {
			Rectangle rect = getBounds();
			// Clips to the panel's own size, in its local coordinates starting at 0,0.
			g.setClip( 0, 0, rect.width, rect.height );

			g.setColor( getBackground() );
			// Clears the whole panel first, so text left from the previous font does not remain.
			g.fillRect( 0, 0, rect.width, rect.height );

			try {
				try {
					// A failure while building or setting the font is swallowed, leaving the
					// Graphics font as it was.
					g.setFont( dialog.GetSelectedFont() );
				} catch ( Exception exp ) {
				}

				String szSampleMsg = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_FONT_CHOOSER_SAMPLE_MSG");
				g.setColor(Color.black);
				// Draws a one-pixel border; width-1 and height-1 keep its right and bottom edges
				// inside the clip.
				g.drawRect( 0, 0, rect.width-1, rect.height-1 );
				
				DrawText.drawText( g, szSampleMsg, 0, 0, rect.width, rect.height,
					37 );
			} catch ( Exception ex ) {
			}
		}
		
		public Insets getInsets() {
			return new Insets( 5,5,5,5 );
		}
		
		/**
		 * A fixed 200x100 sample area, which pack uses when sizing the dialog.
		 */
		public Dimension getPreferredSize() {
			return new Dimension( 200, 100 );
		}
	} // end of internal class FontSamplePanel
}
