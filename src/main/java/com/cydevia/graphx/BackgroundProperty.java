/*
 * A Swing panel that edits a graph panel's background color, gradient, border and background image
 * settings. Construction builds the controls in init and then loads the graph's current values in
 * initComponent. Edits are staged before they reach the graph: color, image visibility, embedding,
 * display type and flip type go into a keyed property table through setHashTableValues, while
 * gradient, border and image choices are kept in fields filled from their dialogs and the file
 * chooser. okClicked writes the staged values back to the graph. Loading and applying both turn
 * the parent customizer's Apply button off, and each recorded edit turns it back on.
 */
package com.cydevia.graphx;

import com.cydevia.common.HashtableEx;
import com.cydevia.common.ResourceManager;
import com.cydevia.editors.ColorChooser;
import com.cydevia.editors.ExGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class BackgroundProperty extends JPanel implements ItemListener,ActionListener,PropertyChangeListener{
	static final long serialVersionUID = 8202202020436780995L;

	private boolean m_bStandAlone = false;

	/**
	 * Pending edits keyed by property name ("BackgroundColor", "BackgroundImageVisible" and so
	 * on); okClicked reads only these keys back out.
	 */
	protected HashtableEx m_hLabelPropertyTable;

	GraphPanel m_Object = null;
	JPanel m_Parent = null;

	/**
	 * Gradient and border edits are staged in these fields rather than in the property table, so
	 * storing them never goes through setHashTableValues.
	 */
	Color graphGrColor;
	ColorChooser graphBgColorButton;

	JCheckBox BgImageVisibility;
	JCheckBox BgImageEmbedded;

	JComboBox cmbBgImageDisplayType, cmbBgImageFlipType;
	JButton BgImageButton;
	JButton graphGrButton;
	JButton graphBrButton;

	boolean graphGrVisible;
	int graphGrStyle;
	int graphGrAngle;
	int graphGrExtent;
	Color graphBrColor;
	int graphBrWidth;
	int graphBrStyle;

	/**
	 * Image picked in the file chooser and its canonical path; okClicked sends the path to the
	 * graph whenever an image is held here.
	 */
	private Image m_BgImage = null;
	private String m_BgImagePath = null;

	// Display names (DV) and the matching GraphPanel values (AV)
	public static String m_BgImageFlipTypeDV[] = new String [4];
	/**
	 * Index i of each display-name array is the combo item and index i of the matching value array
	 * is what the graph receives; for example, choosing the tile entry (index 2) stores display
	 * value 1.
	 */
	public static int m_BgImageFlipTypeAV[];
	public static String m_BgImageDisplayTypeDV[];
	public static int m_BgImageDisplayTypeAV[];

	/**
	 * Both arrays of each pair are filled here with the same length, and the combo loops and index
	 * lookups in this class depend on that.
	 */
	static
	{
		m_BgImageFlipTypeDV[0] = ResourceManager.getString ( 19, "LABEL_GRAPH_BG_IMAG_FLIP_TYPE_NONE" );
		m_BgImageFlipTypeDV[1] = ResourceManager.getString ( 19, "LABEL_GRAPH_BG_IMAG_FLIP_TYPE_HORIZONTALLY" );
		m_BgImageFlipTypeDV[2] = ResourceManager.getString ( 19, "LABEL_GRAPH_BG_IMAG_FLIP_TYPE_VERTICALLY" );
		m_BgImageFlipTypeDV[3] = ResourceManager.getString ( 19, "LABEL_GRAPH_BG_IMAG_FLIP_TYPE_BOTH" );
		m_BgImageFlipTypeAV = new int [4];
		m_BgImageFlipTypeAV[0] = -1;
		m_BgImageFlipTypeAV[1] = 0;
		m_BgImageFlipTypeAV[2] = 1;
		m_BgImageFlipTypeAV[3] = 2;

		m_BgImageDisplayTypeDV = new String [3];
		m_BgImageDisplayTypeDV[0] = ResourceManager.getString ( 19, "LABEL_GRAPH_BG_IMAG_DISPLAY_TYPE_CENTER" );
		m_BgImageDisplayTypeDV[1] = ResourceManager.getString ( 19, "LABEL_GRAPH_BG_IMAG_DISPLAY_TYPE_STRETCH" );
		m_BgImageDisplayTypeDV[2] = ResourceManager.getString ( 19, "LABEL_GRAPH_BG_IMAG_DISPLAY_TYPE_TILE" );
		m_BgImageDisplayTypeAV = new int [3];
		m_BgImageDisplayTypeAV[0] = 2;
		m_BgImageDisplayTypeAV[1] = 0;
		m_BgImageDisplayTypeAV[2] = 1;
	}

/* Constructors*/

	public BackgroundProperty(JPanel cust, GraphPanel curObject)
     {

		super ();

		m_Object = curObject;
		m_Parent = cust;

		// init must run first, because initComponent writes into the controls that init creates.
		init();
		initComponent();
	}

	/**
	 * The standalone flag is set only after the other constructor has built and loaded the panel,
	 * so init and initComponent run while it is still false.
	 */
	public BackgroundProperty ( JPanel parent, GraphPanel graph, boolean bStandAlone )
	{
		this ( parent, graph );
		m_bStandAlone = bStandAlone;
	}

	/**
	 * Lays out a two-column grid of label and control pairs inside a padded, black-bordered inner
	 * panel. The parent passed to the constructor must implement KeyListener, or the casts below
	 * fail.
	 */
	public void init()
	{
		JPanel panel1 = new JPanel(){

		static final long serialVersionUID = 5863004260319901100L;

		// Adds 10-pixel padding inside the line border, while the outer panel's own insets are
		// zero.
		public Insets getInsets(){
			return new Insets(10,10,10,10);
		}
		};
		panel1.setLayout(new BorderLayout(3,3));
		panel1.setBorder(BorderFactory.createLineBorder(Color.black));

		m_hLabelPropertyTable=new HashtableEx();

		graphBgColorButton = new ColorChooser();
		graphBgColorButton.addPropertyChangeListener(this);

		graphGrButton =new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		graphGrButton.addActionListener(this);
		graphGrButton.addKeyListener((KeyListener) m_Parent); // for Enter key

		graphBrButton =new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
		graphBrButton.addActionListener(this);
		graphBrButton.addKeyListener((KeyListener) m_Parent); // for Enter key

		JPanel panel2=new JPanel();
		panel2.setLayout(new ExGridLayout(0,2,3,3));

		panel2.add(new JLabel(ResourceManager.getString ( 19, "LABEL_COMMON_GRAPH_BG_COLOR" ), SwingConstants.LEFT));
		panel2.add(graphBgColorButton);

		panel2.add(new JLabel(ResourceManager.getString ( 19, "LABEL_COMMON_GRAPH_GRADIENT" ), SwingConstants.LEFT));
		panel2.add(graphGrButton);

		panel2.add(new JLabel(ResourceManager.getString ( 19, "LABEL_COMMON_GRAPH_BORDER" ), SwingConstants.LEFT));
		panel2.add(graphBrButton);


		// Add background Image properties

		cmbBgImageDisplayType = new JComboBox();
		cmbBgImageDisplayType.setEditable(false);

		cmbBgImageFlipType = new JComboBox();
		cmbBgImageFlipType.setEditable(false);

		// The display-type combo gets its listener only in initComponent, after its items exist,
		// so that filling it records no edits.
		cmbBgImageFlipType.addItemListener(this);


		BgImageButton = new JButton ( GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE );
		BgImageButton.addActionListener ( this );
		BgImageButton.addKeyListener((KeyListener) m_Parent); // for Enter key

		BgImageVisibility = new JCheckBox();
		BgImageVisibility.addItemListener(this);

		BgImageEmbedded = new JCheckBox();
		BgImageEmbedded.addItemListener(this);


		panel2.add(new JLabel ( ResourceManager.getString ( 19, "LABEL_COMMON_GRAPH_BG_IMAGE_VISIBILITY"), SwingConstants.LEFT));
		panel2.add(BgImageVisibility);

		panel2.add ( new JLabel ( ResourceManager.getString ( 19, "LABEL_COMMON_GRAPH_BG_IMAGE" ), SwingConstants.LEFT));
		panel2.add ( BgImageButton );

		panel2.add ( new JLabel ( ResourceManager.getString ( 19, "LABEL_COMMON_GRAPH_BG_IMAG_DISPLAY_TYPE"), SwingConstants.LEFT));
		panel2.add ( cmbBgImageDisplayType );

		panel2.add ( new JLabel ( ResourceManager.getString ( 19, "LABEL_COMMON_GRAPH_BG_IMAG_FLIP_TYPE"), SwingConstants.LEFT));
		panel2.add ( cmbBgImageFlipType );

		panel2.add ( new JLabel ( ResourceManager.getString ( 19, "LABEL_COMMON_GRAPH_BG_IMAG_EMBEDDED"), SwingConstants.LEFT));
		panel2.add ( BgImageEmbedded );

		panel1.add(panel2,BorderLayout.CENTER);
		this.setLayout(new BorderLayout());
		this.add(panel1,BorderLayout.CENTER);
	}

	/**
	 * Copies the graph's current settings into the controls and fields, and does nothing when no
	 * graph was given. A null background or gradient color is replaced with white.
	 */
	public void initComponent()
	{
		if ( m_Object == null )
			return;

		m_BgImage = m_Object.getBackgroundImage();

		Color gradient1Color= m_Object.getBackground();
		if(gradient1Color==null)
			gradient1Color=Color.white;

		setHashTableValues("BackgroundColor",gradient1Color);
		// The listener is detached while the button is set, so loading the color does not come
		// back through propertyChange as an edit.
		graphBgColorButton.removePropertyChangeListener(this);
		graphBgColorButton.setColor(gradient1Color);
		graphBgColorButton.addPropertyChangeListener(this);

		graphGrVisible = m_Object.getGradientVisible();
		graphGrStyle= m_Object.getGradientMode();
		graphGrColor= m_Object.getGradientColor();
		if(graphGrColor==null)
			graphGrColor=Color.white;
		graphGrAngle=m_Object.getGradientAngle();
		graphGrExtent=m_Object.getGradientExtent();

		graphBrColor= m_Object.getGraphBorderColor();
		graphBrWidth=m_Object.getGraphBorderWidth();
		graphBrStyle= m_Object.getGraphBorderStyle();

		boolean bImagVisible = m_Object.getBgImageVisible();

		BgImageVisibility.setSelected ( bImagVisible );
		setHashTableValues ( "BackgroundImageVisible", new Boolean ( bImagVisible ) );

		boolean bImagEmbedded = m_Object.getBgImageEmbedded();

		BgImageEmbedded.setSelected ( bImagEmbedded );
		setHashTableValues ( "BackgroundImageEmbedded", new Boolean ( bImagEmbedded ) );

		// Listeners are detached while the combos are cleared and refilled, so the automatic
		// selection of the first added item is not stored as a user choice.
		cmbBgImageDisplayType.removeItemListener(this);
		cmbBgImageDisplayType.removeAllItems();

		for ( int i=0; i<m_BgImageDisplayTypeDV.length; i++ )
			cmbBgImageDisplayType.addItem ( m_BgImageDisplayTypeDV[i] );

		cmbBgImageDisplayType.addItemListener(this);

		cmbBgImageFlipType.removeItemListener(this);
		cmbBgImageFlipType.removeAllItems();

		for ( int i=0; i<m_BgImageFlipTypeDV.length; i++ )
			cmbBgImageFlipType.addItem ( m_BgImageFlipTypeDV[i] );

		cmbBgImageFlipType.addItemListener(this);

		int intTemp;

		// The graph's value is looked up in the value array to find the combo index. If nothing
		// matches, the combo keeps the first item it was given. The selection is made with
		// listeners attached, so a changed selection is recorded through itemStateChanged; the
		// Apply reset at the end then turns off the enablement this causes.
		intTemp = m_Object.getBgImageDisplay();

		for ( int i=0; i<m_BgImageDisplayTypeAV.length; i++ )
			if ( intTemp == m_BgImageDisplayTypeAV[i] )
			{
				cmbBgImageDisplayType.setSelectedIndex ( i );
				break;
			}

		intTemp = m_Object.getBgImageFlipType();

		for ( int i=0; i<m_BgImageFlipTypeAV.length; i++ )
			if ( intTemp == m_BgImageFlipTypeAV[i] )
			{
				cmbBgImageFlipType.setSelectedIndex ( i );
				break;
			}

		// Resetting the Apply Button State
		if ( m_Parent instanceof GraphCustomizer )
			((GraphCustomizer)m_Parent).setApplyEnabled(false);
	}

	/**
	 * Pushes the staged edits to the graph and then disables Apply. Unknown keys in the table are
	 * ignored.
	 */
	public void okClicked()
	{
		if ( m_Object == null )
			return;

		int selected_index = -1;

		Enumeration enumObj = m_hLabelPropertyTable.keys();
		String propertyName=null;
		Object value=null;

		while ( enumObj.hasMoreElements())
		{
				Object keyObj = enumObj.nextElement();
				propertyName  = String.valueOf(keyObj);
				value = m_hLabelPropertyTable.get (keyObj );
				if(propertyName.equals("BackgroundColor")){
					if (value instanceof Color)
						m_Object.setBackground( ( Color ) value );
				}
				// Gradient and border values are written on each pass of the key loop, so they
				// reach the graph only when the table has at least one entry. initComponent stores
				// BackgroundColor into an empty table, so once it has run the table is not empty.
				m_Object.setGradientVisible(graphGrVisible);
				m_Object.setGradientMode(graphGrStyle);
				m_Object.setGradientAngle(graphGrAngle);
				// The extent is raised to a minimum of 2 before it is applied; a staged extent of
				// 0 becomes 2, and the field keeps that value afterwards.
				if(graphGrExtent<2)
					graphGrExtent = 2;
				m_Object.setGradientExtent(graphGrExtent);

				m_Object.setGradientColor(graphGrColor);

				m_Object.setGraphBorderColor(graphBrColor);
				m_Object.setGraphBorderStyle(graphBrStyle);
				m_Object.setGraphBorderWidth(graphBrWidth);

				// The value types match what itemStateChanged stores: Integer for display and flip
				// types, and Boolean for visibility and embedding.
				if (propertyName.equals("BackgroundImageDisplayType"))
				{
					int BgImageDisplayType = ( ( Integer ) value ).intValue();
					m_Object.setBgImageDisplay ( BgImageDisplayType );
				}
				else if (propertyName.equals("BackgroundImageFlipType"))
				{
					int BgImageFlipType = ( ( Integer ) value ).intValue();
					m_Object.setBgImageFlipType ( BgImageFlipType );
				}
				else if ( propertyName.equals("BackgroundImageVisible") )
				{
					m_Object.setBgImageVisible ( ( ( Boolean ) value ).booleanValue() );
				}
				else if ( propertyName.equals("BackgroundImageEmbedded") )
				{
					m_Object.setBgImageEmbedded ( ( ( Boolean ) value ).booleanValue() );
				}
			}

			// This runs after the loop, so the image path is applied after the display, flip,
			// visibility and embedding settings.
			if ( m_BgImage != null )
				m_Object.setBgImageFromPath ( m_BgImagePath );

		// Resetting the Apply Button State
		if ( m_Parent instanceof GraphCustomizer )
			((GraphCustomizer)m_Parent).setApplyEnabled(false);

			value = null;
	}

	/**
	 * Turns each control change into a table entry. A negative selected index, as seen while a
	 * combo is being cleared, is skipped so that it is never used to index the value arrays.
	 */
	public void itemStateChanged ( ItemEvent e )
	{
		if ( e.getSource() == cmbBgImageDisplayType )
		{
			int selected_index = cmbBgImageDisplayType.getSelectedIndex();
			if ( selected_index < 0 )
				return;

			setHashTableValues ( "BackgroundImageDisplayType", new Integer ( m_BgImageDisplayTypeAV[selected_index] ) );
		}
		else if ( e.getSource() == cmbBgImageFlipType )
		{
			int selected_index = cmbBgImageFlipType.getSelectedIndex();
			if ( selected_index < 0 )
				return;

			setHashTableValues ( "BackgroundImageFlipType", new Integer ( m_BgImageFlipTypeAV[selected_index] ) );
		}
		else if ( e.getSource() == BgImageVisibility )
		{
			setHashTableValues ( "BackgroundImageVisible", new Boolean ( BgImageVisibility.isSelected() ) );
		}
		else if ( e.getSource() == BgImageEmbedded )
		{
			setHashTableValues ( "BackgroundImageEmbedded", new Boolean ( BgImageEmbedded.isSelected() ) );
		}
	}

	/**
	 * Routes button clicks: gradient and border open their dialogs, and the image button opens a
	 * file chooser.
	 */
	public void actionPerformed(ActionEvent event)
	{
		if ( event.getSource() == graphBgColorButton )
		{
			Color newColor = JColorChooser.showDialog (
				GraphCustomizer.getParentFrame ( this ),
				ResourceManager.getString ( 19, "LABEL_COLOR_CHOOSER_DIALOG_TITLE" ),
				graphBgColorButton.getBackground() );

			if ( newColor != null )
				graphBgColorButton.setBackground(newColor);
		}

		else if ( event.getSource() == graphGrButton )
		{
			GradientDialog g_GradientDialog;

			g_GradientDialog= new GradientDialog(GraphCustomizer.getParentFrame(this),ResourceManager.getString ( 19, "LABEL_GRADIENT_DIALOG_TITLE" ),true);
			g_GradientDialog.initComponents(graphGrVisible,graphGrStyle,graphGrAngle,graphGrExtent,graphGrColor);
			g_GradientDialog.show();
			// Staged gradient fields change, and Apply is enabled, only when the dialog reports
			// that OK was clicked; cancelling leaves the previous values in place.
			if(g_GradientDialog.isOkClicked()){
				graphGrVisible=g_GradientDialog.grVisible;
				graphGrStyle=g_GradientDialog.grStyle;
				graphGrAngle=g_GradientDialog.grAngle;
				graphGrExtent=g_GradientDialog.grExtent;
				graphGrColor=g_GradientDialog.grColor;

				// Apply button enablement
				if ( m_Parent instanceof GraphCustomizer )
					((GraphCustomizer)m_Parent).setApplyEnabled ( true );
			}
		}

		else if ( event.getSource() == graphBrButton )
		{
			BorderShadowProperty g_BorderProperty = new BorderShadowProperty ( GraphCustomizer.getParentFrame ( this ), true, false );
			g_BorderProperty.setBorder ( graphBrStyle, graphBrWidth, graphBrColor );
			g_BorderProperty.show();

			// Border values are copied only when the dialog reports a change, so closing it
			// without edits leaves Apply as it was.
			if ( g_BorderProperty.isValueChanged() == true )
			{
				graphBrColor = g_BorderProperty.brColor;
				graphBrWidth= g_BorderProperty.brWidth;
				graphBrStyle = g_BorderProperty.brStyle;

				if ( m_Parent instanceof GraphCustomizer )
					((GraphCustomizer)m_Parent).setApplyEnabled ( true );
			}
		}

		else if ( event.getSource() == BgImageButton )
		{
			JFileChooser fileChooser = new JFileChooser();
			fileChooser.addChoosableFileFilter(new ImageFileFilter());
			fileChooser.setAccessory(new ImagePreview(fileChooser));

			// Picking an image changes only the two image fields; it does not touch the property
			// table or the Apply button.
			int returnVal = fileChooser.showOpenDialog(BackgroundProperty.this);
			Image image = null;

			if (returnVal == JFileChooser.APPROVE_OPTION)
			{
				File selectedFile = fileChooser.getSelectedFile();
				String name = selectedFile.getName();

				String fileSource = null;
				URL fileURL = null;

				try
				{
					// If resolving the path or URL throws, the trace is printed and the variable
					// that was not set stays null for the load below.
					fileSource = selectedFile.getCanonicalPath();
					fileURL = selectedFile.toURL();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}

				try
				{
					image=getToolkit().getImage(fileURL);
					if(image!=null){
						// wait until the image is fully loaded
						MediaTracker mt = new MediaTracker(this);
						// MediaTracker.waitForAll blocks until the image finishes loading or
						// fails, so the image is ready when it is stored. An interrupt ends the
						// wait early and is ignored.
						mt.addImage(image, 0);
						try
						{
							mt.waitForAll();
						}
						catch (InterruptedException ie)
						{
						}
					}
				}
				catch(Exception e)
				{
					System.out.println("Error in loading backgound image");
					e.printStackTrace();
				}

				// A failed or cancelled pick leaves the previously held image and path unchanged.
				if(image!=null)
				{
					m_BgImage = image;
					m_BgImagePath = fileSource;
				}
			}
		}
	}

	/**
	 * Records a new background color from the chooser, with null replaced by white, so okClicked
	 * always receives a Color.
	 */
	public void propertyChange ( PropertyChangeEvent pe )
	{
		if (pe.getSource() == graphBgColorButton){
			Color color = graphBgColorButton.getColor();
			if(color==null)
				color=Color.white;
			setHashTableValues("BackgroundColor",color);
		}
	}

	/**
	 * Stores an edit and enables the parent's Apply button, unless the new value equals the one
	 * already stored. For example, recording white over an existing white returns early and leaves
	 * Apply as it was. Hashtable values are stored even when equal.
	 */
	public void setHashTableValues(String key, Object value){
		Object oldValue=getHashTableValues(key);
		if(oldValue!=null && value!=null)
			if((oldValue.equals(value)) && !(oldValue instanceof Hashtable)) return;

		if(m_hLabelPropertyTable== null)
			m_hLabelPropertyTable=new HashtableEx();

		//Apply button enablement
		if ( m_Parent instanceof GraphCustomizer )
			((GraphCustomizer)m_Parent).setApplyEnabled(true);

		// The table is created on first use if it is missing, so this put always has a target.
		m_hLabelPropertyTable.put(key,value);
	}

	public Object getHashTableValues(String s)
	{
		if(m_hLabelPropertyTable== null)
			return null;
		return m_hLabelPropertyTable.get(s);
	}

	/**
	 * Same lookup as getHashTableValues, but it also returns null for a null key instead of
	 * passing that key to the table.
	 */
	public Object getHashTableValue(String propertyKey)
	{
		if(m_hLabelPropertyTable==null || propertyKey==null)
			return null;
		return m_hLabelPropertyTable.get(propertyKey);
	}

	protected void removeEntryFromHashtable(Object key){
		m_hLabelPropertyTable.remove(key);
	}

	/**
	 * The outer panel has no insets; the padding comes from the inner panel built in init.
	 */
	public Insets getInsets(){
		return new Insets(0,0,0,0);
	}

}
