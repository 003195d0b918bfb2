/*
 * Builds a radar-area settings panel for a RadarGraph and applies the user's edits to it in one
 * step. init() creates the widgets, and initComponents() must run after it to copy the graph's
 * current values into both the widgets and the staging table. Each widget listener stages its
 * value under a string key through setHashTableValues, which also enables Apply on a
 * GraphCustomizer parent. okClicked() then writes the staged keys, the gradient fields and any
 * edited area colours back to the graph. The nested RadarColor dialog edits per-radar colours on a
 * copy and puts the old colours back unless OK is pressed.
 */
package com.cydevia.graphx;

import com.cydevia.common.HashtableEx;
import com.cydevia.common.ResourceManager;
import com.cydevia.data.dataviewer.DocumentHandler;
import com.cydevia.data.dataviewer.NumericDocument;
import com.cydevia.editors.ColorChooser;
import com.cydevia.editors.ExGridLayout;
import com.cydevia.graphx.radar.GraphRadarDetail;
import com.cydevia.graphx.radar.RadarGraph;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class RadarProperties extends JPanel implements ActionListener, ChangeListener, ItemListener, PropertyChangeListener
{
	/**
	 * True when built by the four-argument constructor with external set; in that mode the tooltip
	 * button and its row are never created.
	 */
	private boolean m_bStandAlone = false;
	boolean isRadarColorChanged = false;
	// Dialog's Structure and Content definition 
	JButton radarColorButton, grButton, radarTooltipButton;
	JCheckBox radarBrVisible;
	ColorChooser brColorButton;
	LineThicknessComboBox brWidthChoice;
	JSlider TransperancySlider;
	JPanel generalPanel;
	JTextField radarDiameterTF;


	RadarGraph m_GraphObject ;
	GraphRadarDetail m_Object;
	protected HashtableEx m_hLabelPropertyTable;
	JPanel m_Parent;

	static final int FPS_MAX = 100;
	static final int FPS_MIN = 0;
	static final int FPS_INIT = 50;                                      

	static final long serialVersionUID = 1060540743647491279L;

	/**
	 * Snapshots of the graph's values taken by initComponents; okClicked compares the live
	 * diameter, not these.
	 */
	int m_oldRadarBorderWidth;
	/**
	 * Gradient settings are held in fields rather than the staging table, and okClicked writes all
	 * four every time.
	 */
	int grStyle;
	String tooltipString;

	boolean grVisible;
	int grAngle;
	int grExtent;
	/**
	 * Number of per-radar colour rows, taken from the size of the colour vector; the colour dialog
	 * is not opened while this is below 1.
	 */
	int totalRadars = 0;

	/**
	 * Rows of the per-radar colour vector; the colour dialog replaces it with its edited copy when
	 * OK is pressed.
	 */
	public Vector theRadarColorArray = null;
	int m_oldRadarDiameter;
	int m_oldRadarTransperancy;

	/**
	 * Stages a value under key, skipping the write when an equal non-Hashtable value is already
	 * stored. Because of that skip, reloading an unchanged value does not enable Apply. Any other
	 * write enables Apply first and then overwrites the entry.
	 */
	public void setHashTableValues(String key, Object value)
	{
		Object objTemp = getHashTableValues(key);
		if (objTemp != null && value != null)
		{
			if (!(objTemp instanceof Hashtable))
			{
				if (objTemp.equals(value))
				{
					return;
				}
			}
		}
		if (m_hLabelPropertyTable == null)
		{
			m_hLabelPropertyTable = new HashtableEx();
		}
		if (m_Parent instanceof GraphCustomizer)
			((GraphCustomizer) m_Parent).setApplyEnabled(true);

		m_hLabelPropertyTable.put(key,value);
	}

	public void actionPerformed(ActionEvent ev)
	{
		if (ev.getSource() == radarColorButton)
		{
			// With no radars the colour dialog would have no row to show, so the click is ignored.
			if (totalRadars < 1)
				return;
			RadarColor rc = new RadarColor(this, GraphCustomizer.getParentFrame(this));
			rc.show();
			if (rc.isOkClicked())
			{
				// Marks the colours for okClicked; the edited vector itself was already stored by
				// the dialog's OK handler.
				bColorChanged = true;
				if (m_Parent instanceof GraphCustomizer)
					((GraphCustomizer) m_Parent).setApplyEnabled(true);
			}
		}
		else if (ev.getSource() == grButton)
		{

			// The gradient values go through the dialog and are copied back only when it reports
			// OK, so a cancelled dialog leaves all four fields untouched.
			GradientDialog grd = new GradientDialog(GraphCustomizer.getParentFrame(this), 
				ResourceManager.getString(19, "LABEL_GRADIENT_DIALOG_TITLE"), false);
			grd.initComponents(grVisible, grStyle, grAngle, grExtent, null);
			grd.show();
			if (grd.isOkClicked())
			{
				grVisible = grd.grVisible;
				grStyle = grd.grStyle;
				grAngle = grd.grAngle;
				grExtent = grd.grExtent;
				if (m_Parent instanceof GraphCustomizer)
					((GraphCustomizer) m_Parent).setApplyEnabled(true);
			}
		}
		else if (ev.getSource() == radarDiameterTF)
		{
			// Fires on Enter. Text that does not parse as an int is silently dropped, and the
			// previously staged diameter stays in place.
			try
			{
				int width = Integer.parseInt(radarDiameterTF.getText());
				setHashTableValues("Diameter", new Integer(width));
			}
			catch (NumberFormatException e)
			{
			}
		}

		// radarTooltipButton exists only when not stand-alone, so the tooltip branch is checked
		// only in that mode.
		if (!m_bStandAlone)
		{
			if (ev.getSource() == radarTooltipButton)
			{
				MacroEditor me = new MacroEditor(GraphCustomizer.getParentFrame(this), tooltipString, m_GraphObject);
				me.show();
				if (me.isValueChanged())
				{
					tooltipString = me.getString();
					setHashTableValues("TooltipText", tooltipString);
				}
			}
		}
	}

	public Object getHashTableValues(String key)
	{
		if(m_hLabelPropertyTable==null)
			return null;
		else
			return m_hLabelPropertyTable.get(key);	
	}


	public void itemStateChanged(ItemEvent ev)
	{
		if (ev.getSource() == radarBrVisible)
			setHashTableValues("BrVisible",new Boolean(radarBrVisible.isSelected()));

		else if (ev.getSource() == brWidthChoice)
			setHashTableValues("BrWidth", (Integer) brWidthChoice.getSelectedItem());

	}


	/**
	 * The slider fires on every intermediate value while it is dragged, and each value restages
	 * "Transperancy" in the range 0 to 100.
	 */
	public void stateChanged(ChangeEvent ev)
	{
		if (ev.getSource() == TransperancySlider)
			setHashTableValues("Transperancy",new Integer(TransperancySlider.getValue()));
	}

	/**
	 * Builds the widget tree and resets the staging table to empty. It runs from both
	 * constructors, before initComponents can fill the table.
	 */
	public void init()
	{
		JPanel tempPanel = new JPanel()
		{
			public Insets getInsets()
			{
				return new Insets(0, 0, 0, 0);
			}
		};

		tempPanel.setLayout(new BorderLayout(3, 3));
		m_hLabelPropertyTable = new HashtableEx();

		generalPanel = getGeneralProperties();
		tempPanel.add(generalPanel,BorderLayout.CENTER);

		setLayout(new BorderLayout(0, 0));
		add(tempPanel,BorderLayout.CENTER);
	}


	/**
	 * Only the border colour chooser reports here. initComponents detaches this listener while it
	 * sets the colour from code.
	 */
	public void propertyChange(PropertyChangeEvent ev)
	{
		if (ev.getSource() == brColorButton)
			setHashTableValues("BrColor",brColorButton.getColor());

	}

	// Constructor. 
	public RadarProperties(JPanel C, RadarGraph o, GraphRadarDetail x, boolean external)
	{
		m_GraphObject = o;
		m_Object = x;
		m_Parent = C;
		m_bStandAlone = external;
		init();
	}

	/**
	 * Writes every staged key to the graph, then the four gradient fields, then the radar colours
	 * if the colour dialog reported a change, and disables Apply. Nothing is applied when m_Object
	 * is null. Returns true only when the diameter differs from the graph's current one.
	 */
	public boolean okClicked()
	{
		// Set only by the diameter branch, so a call that changes only colours or borders returns
		// false.
		boolean bRadarChanged = false;

		if (m_Object == null)
			return false;

		// Keys come in hashtable order, not insertion order. Each key maps to a distinct setter,
		// so the order does not change the result.
		Enumeration enumx = m_hLabelPropertyTable.keys();
		Object key;
		String strKey;
		while (enumx.hasMoreElements())
		{
			key = enumx.nextElement();
			strKey = String.valueOf(key);
			Object objValue = m_hLabelPropertyTable.get(key);

			if (strKey.equals("BrVisible"))
				m_GraphObject.setRadarBorderVisible(((Boolean) objValue).booleanValue());

			else if (strKey.equals("BrWidth"))
			{
				int i = ((Integer) objValue).intValue();
				m_GraphObject.setRadarBorderWidth((int) i);
			}
			else if (strKey.equals("BrColor"))
			{
				// Non-Color values under this key are skipped rather than cast.
				if (objValue instanceof Color)
					m_GraphObject.setRadarBorderColor((Color)objValue);
			}
			else if (strKey.equals("Transperancy"))
			{
				try
				{
					int i = ((Integer) objValue).intValue();
					m_GraphObject.setRadarTransperancyInPercent((int) i);
				}
				catch (NumberFormatException e)
				{
				}
			}
			else if (strKey.equals("Diameter"))
			{
				try
				{
					int i = ((Integer) objValue).intValue();
					// The comparison is against the graph's current diameter.
					if (m_GraphObject.getRadarDiameter() != i)
					{
						m_GraphObject.setRadarDiameter((int) i);
						bRadarChanged = true;
					}
				}
				catch (NumberFormatException e)
				{
				}
			}

			else if (strKey.equals("TooltipText"))
			{
				if (objValue != null)
				{
					m_GraphObject.setRadarTooltipText(objValue.toString());
				}
			}
		}
		m_GraphObject.setRadarGradientVisible(grVisible);
		m_GraphObject.setRadarGradientMode(grStyle);
		m_GraphObject.setRadarGradientAngle(grAngle);
		m_GraphObject.setRadarGradientExtent(grExtent);

		// The flag is set by a confirmed colour dialog in actionPerformed, so unchanged colours
		// are not rewritten.
		if (bColorChanged)
			m_GraphObject.setRadarColors(theRadarColorArray);

		// Everything staged has now been applied, so Apply is switched off again.
		if (m_Parent instanceof GraphCustomizer)
			((GraphCustomizer) m_Parent).setApplyEnabled(false);

		return bRadarChanged;
	}

	/**
	 * Dropping a key means okClicked will no longer push that property to the graph.
	 */
	protected void removeEntryFromHashtable(Object key)
	{
		m_hLabelPropertyTable.remove(key);
	}

	/**
	 * Set after the colour dialog reports a change; okClicked reads it to decide whether to push
	 * theRadarColorArray.
	 */
	private boolean bColorChanged = false;
	// Constructor. 
	public RadarProperties(JPanel C, RadarGraph o, GraphRadarDetail x)
	{
		m_GraphObject = o;
		m_Object = x;
		m_Parent = C;
		init();
	}

	/**
	 * Same lookup as getHashTableValues, but a null key gives null instead of being passed to the
	 * table.
	 */
	public Object getHashTableValue(String sKey)
	{
		if (m_hLabelPropertyTable != null)
			if (sKey == null)
				return null;
			else
				return m_hLabelPropertyTable.get(sKey);	
		else
			return null;
	}

	/**
	 * Loads the graph's current settings into the staging table and the widgets; it needs the
	 * widgets from init. It does nothing when either the detail object or the graph is null.
	 */
	public void initComponents()
	{
		if (m_Object == null)
			return;

		if (m_GraphObject == null)
			return;

		boolean b;
		b = m_GraphObject.getRadarBorderVisible();
		setHashTableValues("BrVisible", new Boolean(b));
		// setSelected may fire itemStateChanged, but the value it would stage is already equal, so
		// setHashTableValues skips it.
		radarBrVisible.setSelected(b);

		Color c = m_GraphObject.getRadarBorderColor();
		if (c == null)
			c = Color.white;

		setHashTableValues("BrColor", c);
		// The listener is detached so that setting the colour from code is not handled as a user
		// edit.
		brColorButton.removePropertyChangeListener(this);
		brColorButton.setColor(c);
		brColorButton.addPropertyChangeListener(this);

		int i = m_GraphObject.getRadarBorderWidth();
		setHashTableValues("BrWidth", new Integer(i));
		m_oldRadarBorderWidth = i;

		// Border widths start at 1 in the combo, so width 3 selects index 2. A width of 0 or less
		// falls back to the first entry.
		if (i > 0)
			brWidthChoice.setSelectedIndex(i - 1);
		else
			brWidthChoice.setSelectedIndex(0);

		grVisible = m_GraphObject.getRadarGradientVisible();
		grStyle = m_GraphObject.getRadarGradientMode();
		grAngle = m_GraphObject.getRadarGradientAngle();
		grExtent = m_GraphObject.getRadarGradientExtent();

		m_oldRadarTransperancy = m_GraphObject.getRadarTransperancyInPercent();
		setHashTableValues("Transperancy",new Integer(m_oldRadarTransperancy));
		TransperancySlider.setValue(m_oldRadarTransperancy);

		m_oldRadarDiameter = m_GraphObject.getRadarDiameter();
		setHashTableValues("Diameter",new Integer(m_oldRadarDiameter));

		// Detached for the same reason as the colour chooser: the programmatic setText must not
		// look like a user edit.
		radarDiameterTF.removeActionListener(this);
		radarDiameterTF.setText(m_oldRadarDiameter+"");
		radarDiameterTF.addActionListener(this);

		String sTemp = (String)m_GraphObject.getRadarTooltipText();
		if (sTemp != null)
		{
			setHashTableValues("TooltipText", sTemp);
			tooltipString = sTemp;
		}
		// The radar count follows the colour vector: a null vector gives 0, which keeps the colour
		// dialog closed.
		totalRadars = 0;
		theRadarColorArray = m_GraphObject.getRadarColors();
		if (theRadarColorArray == null)
		{
			totalRadars = 0;
		}
		else
		{
			totalRadars = theRadarColorArray.size();
		}

		// The loading calls above may have enabled Apply. It is turned off because nothing has
		// been edited yet.
		if (m_Parent instanceof GraphCustomizer)
			((GraphCustomizer) m_Parent).setApplyEnabled(false);
	}

	/**
	 * Modal dialog that edits one colour per radar. The user picks a radar number in a combo box
	 * and sets its colour with a chooser. Original colours are kept so that Cancel, Escape and the
	 * close box can put them back.
	 */
	static class RadarColor extends JDialog implements ActionListener, ItemListener, KeyListener, PropertyChangeListener
	{
		JButton okButton, cancelButton;
		/**
		 * Shallow clone of the owner's colour vector, so its RowInfo rows are the same objects the
		 * owner holds.
		 */
		Vector tempRadarColors;
		/**
		 * Colour of each row as the dialog opened. A null row leaves its slot null.
		 */
		Color[] origRadarColors;
		JComboBox radarNoChoice;
		ColorChooser radarCButton;

		private final RadarProperties radarProperties;
		static final long serialVersionUID = 6970335604448084073L;
		boolean OkClicked;
		RowInfo rowObj;

		public RadarColor(RadarProperties eg,Frame owner)
		{
			super(owner,ResourceManager.getString(19, "LABEL_RADAR_COLOR_DIALOG_TITLE"), true);
			radarProperties = eg;
			OkClicked=false;
			rowObj=null;
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			setResizable(false);
			addKeyListener(this);
			init();
		}

		public RadarColor(RadarProperties eg, Dialog owner)
		{
			super(owner,ResourceManager.getString(19, "LABEL_RADAR_COLOR_DIALOG_TITLE"), true);
			radarProperties = eg;
			OkClicked=false;
			rowObj=null;
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			setResizable(false);
			addKeyListener(this);
			init();
		}

		/**
		 * Shows the selected radar's colour, or white for a null row, with the listener detached
		 * so that showing it is not counted as an edit.
		 */
		public void itemStateChanged(ItemEvent ev)
		{
			if (ev.getSource() == radarNoChoice)
			{
				int i = radarNoChoice.getSelectedIndex();
				rowObj = (RowInfo)tempRadarColors.elementAt(i);
				if (rowObj != null)
				{
					radarCButton.removePropertyChangeListener(this);
					radarCButton.setColor(rowObj.color);
					radarCButton.addPropertyChangeListener(this);
				}
				else
				{
					radarCButton.removePropertyChangeListener(this);
					radarCButton.setColor(Color.white);
					radarCButton.addPropertyChangeListener(this);
				}
			}
		}

		public void keyTyped(KeyEvent ke)
		{
		}

		public void keyReleased(KeyEvent ke)
		{
		}

		/**
		 * Escape works like Cancel. The key listener is registered on the dialog and on both
		 * buttons.
		 */
		public void keyPressed(KeyEvent ke)
		{
			if (ke.getKeyCode()==KeyEvent.VK_ESCAPE)
			{
				restoreColors();
				dispose();
			}
		}

		public boolean isOkClicked()
		{
			return OkClicked;
		}

		public void propertyChange(PropertyChangeEvent ev)
		{
			if (ev.getSource() == radarCButton)
			{
				Color c = (Color)radarCButton.getColor();
				// row of the currently selected radar
				rowObj = (RowInfo)tempRadarColors.elementAt(radarNoChoice.getSelectedIndex());
				// OkClicked is set by the first real colour change, not by the OK button, and
				// Cancel, Escape and the close box clear it. rowObj.color must be non-null here.
				if (!(rowObj.color.equals(c)))
				{
					rowObj.color = c;
					OkClicked=true;
				}
			} 
		}

		/**
		 * Centres a fixed 230 by 170 dialog on the screen; on a 1920 by 1080 screen it sits at x
		 * 845, y 455.
		 */
		public void show()
		{
			if (radarProperties.totalRadars < 1)
				dispose();
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			final Dimension sd = new Dimension(230, 170);
			setBounds((d.width-sd.width)/2, (d.height-sd.height)/2, sd.width, sd.height);
			super.show();
		}

		public void actionPerformed(ActionEvent ev)
		{
			if (ev.getSource() == okButton)
			{
				radarProperties.isRadarColorChanged = true;
				// Hands the owner a fresh vector that holds the same edited RowInfo rows.
				radarProperties.theRadarColorArray = (Vector) tempRadarColors.clone();

				dispose();
			}
			else if (ev.getSource() == cancelButton)
			{
				restoreColors();
				dispose();
			}
		}

		/**
		 * Writes the original colours back into the shared RowInfo objects, which undoes edits
		 * that touched the owner's rows, and clears OkClicked.
		 */
		private void restoreColors()
		{
			for (int i = 0; i < origRadarColors.length; i++)
			{
				RowInfo r = (RowInfo) tempRadarColors.elementAt(i);
				if (r != null)
					r.color = origRadarColors[i];
			}
			OkClicked = false;
		}

		public void init()
		{
			JPanel tempPanel = new JPanel() 
			{
				public Insets getInsets()
				{
					return new Insets(5, 5, 5, 5);
				}
			};

			tempPanel.setLayout(new BorderLayout(0, 3));
			radarNoChoice = new JComboBox();
			tempRadarColors = new Vector();

			// Combo entries read "1" to the radar count, so entry index i matches row i of the
			// vector.
			for (int i = 1; i <= radarProperties.totalRadars; i++)
			{
				radarNoChoice.addItem(i+"");
			}

			// The Vector clone copies only the references, so rows edited here are the owner's
			// rows too, which is why they must be snapshotted.
			tempRadarColors = (Vector) radarProperties.theRadarColorArray.clone();
			origRadarColors = new Color[tempRadarColors.size()];
			for (int i = 0; i < origRadarColors.length; i++)
			{
				RowInfo r = (RowInfo) tempRadarColors.elementAt(i);
				if (r != null)
					origRadarColors[i] = r.color;
			}
			// Closing from the title bar puts the colours back too: only OK keeps them.
			addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent we)
				{
					restoreColors();
				}
			});
			radarCButton = new ColorChooser(); 
			radarCButton.getColorPalette().setNoColorVisible(false);
			radarCButton.addPropertyChangeListener(this);
			radarNoChoice.addItemListener(this);

			// The item listener is attached before this selection, so any change of selection here
			// goes through itemStateChanged.
			radarNoChoice.setSelectedIndex(0);
			JPanel pmain = new JPanel();
			pmain.setBorder(BorderFactory.createCompoundBorder(
						new TitledBorder(new LineBorder(Color.black), ResourceManager.getString(19, "LABEL_RADAR_AREA_COLOR")),
						BorderFactory.createEmptyBorder(5, 10, 10, 10))
					);
			pmain.setLayout(new GridLayout(2, 2, 0, 3));
			pmain.add(new JLabel(ResourceManager.getString(19, "LABEL_RADAR_AREA_COLOR_DIALOG_INDEX"), JLabel.LEFT));
			pmain.add(radarNoChoice);
			pmain.add(new JLabel(ResourceManager.getString(19, "LABEL_RADAR_AREA_COLOR_DIALOG_COLOR"), JLabel.LEFT));
			pmain.add(radarCButton);

			JPanel pbutton = new JPanel();
			pbutton.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

			okButton = new JButton(GRFCommandNameList.VIEW_NAME_OK);
			okButton.setMnemonic(KeyEvent.VK_O);
			okButton.addActionListener(this);
			okButton.addKeyListener(this);

			cancelButton = new JButton(GRFCommandNameList.VIEW_NAME_CANCEL);
			cancelButton.setMnemonic(KeyEvent.VK_C);
			cancelButton.addActionListener(this);
			cancelButton.addKeyListener(this);

			pbutton.add(okButton);
			pbutton.add(cancelButton);

			tempPanel.add(pmain, BorderLayout.CENTER);
			tempPanel.add(pbutton, BorderLayout.SOUTH);

			getContentPane().setLayout(new BorderLayout(5, 5));
			getContentPane().add(tempPanel, BorderLayout.CENTER);

			pack();

			// Shows the first radar's colour without firing a change. This needs at least one row
			// and a non-null first row.
			rowObj = (RowInfo) tempRadarColors.elementAt(0);
			radarCButton.removePropertyChangeListener(this);
			radarCButton.setColor(rowObj.color);
			radarCButton.addPropertyChangeListener(this);

		}			
	}				

	/**
	 * Creates every widget, wires this panel as its listener and lays the widgets out in rows of
	 * label and control. Three grid panels are stacked vertically, then left-aligned in a flow
	 * panel inside a black-bordered main panel.
	 */
	public JPanel getGeneralProperties()
	{

		JPanel main = new JPanel()
		{
			public Insets getInsets()
			{
				return new Insets(10, 10, 10, 10);
			}
		};

		main.setLayout(new BorderLayout(3, 3));
		main.setBorder(BorderFactory.createLineBorder(Color.black));

		radarColorButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		radarColorButton.addActionListener(this);

		radarBrVisible = new JCheckBox();
		radarBrVisible.addItemListener(this);
		brWidthChoice = new LineThicknessComboBox(5);
		brWidthChoice.addItemListener(this);

		brColorButton = new ColorChooser(); 
		brColorButton.getColorPalette().setNoColorVisible(false);
		brColorButton.addPropertyChangeListener(this);

		grButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		grButton.addActionListener(this);

		// The slider runs from 0 to 100 and starts at 50, with major ticks every 25 and minor
		// ticks every 10.
		TransperancySlider = new JSlider(JSlider.HORIZONTAL, FPS_MIN, FPS_MAX, FPS_INIT);
		TransperancySlider.setMajorTickSpacing(FPS_MAX/4);
		TransperancySlider.setMinorTickSpacing(FPS_MAX/10);
		TransperancySlider.setPaintLabels(true);
		TransperancySlider.addChangeListener(this);

		radarDiameterTF = new JTextField(15);
		// The field uses a NumericDocument, and its action listener stages the diameter when Enter
		// is pressed.
		radarDiameterTF.setDocument(new NumericDocument(false, 10));
		new DocumentHandler(radarDiameterTF);
		radarDiameterTF.addActionListener(this);

		// the tooltip macro editor is not offered in stand-alone mode
		if (!m_bStandAlone)
		{
			radarTooltipButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
			radarTooltipButton.addActionListener(this);
		}

		JPanel body = new JPanel();
		JPanel panel1 = new JPanel();
		JPanel panel2 = new JPanel();
		JPanel panel3 = new JPanel();

		panel1.setLayout(new ExGridLayout(0, 2, 3, 3));
		panel2.setLayout(new ExGridLayout(0, 2, 3, 3));
		panel3.setLayout(new ExGridLayout(0, 2, 3, 3));

		panel1.add(new JLabel(ResourceManager.getString(19, "LABEL_RADAR_AREA_COLOR"), JLabel.LEFT));
		panel1.add(radarColorButton);

		panel2.add(new JLabel(ResourceManager.getString(19, "LABEL_RADAR_AREA_TRANSPERANCY"), JLabel.LEFT));
		panel2.add(TransperancySlider);

		panel3.add(new JLabel(ResourceManager.getString(19, "LABEL_RADAR_BR_VISIBLE"), JLabel.LEFT));
		panel3.add(radarBrVisible);
		panel3.add(new JLabel(ResourceManager.getString(19, "LABEL_RADAR_BR_COLOR"), JLabel.LEFT));
		panel3.add(brColorButton);
		panel3.add(new JLabel(ResourceManager.getString(19, "LABEL_RADAR_BR_WIDTH"), JLabel.LEFT));
		panel3.add(brWidthChoice);
		panel3.add(new JLabel(ResourceManager.getString(19, "LABEL_RADAR_GRADIENT"), JLabel.LEFT));
		panel3.add(grButton);

		panel3.add(new JLabel(ResourceManager.getString(19, "LABEL_RADAR_DIAMETER"), JLabel.LEFT));
		panel3.add(radarDiameterTF);

		if (!m_bStandAlone)
		{
			panel3.add(new JLabel(ResourceManager.getString(19, "LABEL_RADAR_TOOLTIP_TEXT"), JLabel.LEFT));
			panel3.add(radarTooltipButton);
		}

		body.setLayout(new BoxLayout(body, BoxLayout.Y_AXIS));
		body.add(panel1);
		body.add(panel2);
		body.add(panel3);

		JPanel space = new JPanel();
		space.setLayout(new FlowLayout(FlowLayout.LEFT));
		space.add(body);
		main.add(space, BorderLayout.CENTER);
		return main;
	}
}
