package com.cydevia.graphx;

import com.cydevia.common.HashtableEx;
import com.cydevia.common.ResourceManager;
import com.cydevia.data.dataviewer.DocumentHandler;
import com.cydevia.data.dataviewer.NumericDocument;
import com.cydevia.editors.ColorChooser;
import com.cydevia.editors.ExGridLayout;
import com.cydevia.graphx.surface.AreaGraph;
import com.cydevia.graphx.surface.GraphAreaDetail;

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
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/***********************************************************************
/  Panel to edit the area properties of a GraphX area graph.
/
/**********************************************************************/

public class AreaProperties extends JPanel
    implements ActionListener, ItemListener, PropertyChangeListener, ChangeListener {
  /**
   * The tables below are filled by initComponents and by user edits, and are written back to the
   * graph only in okClicked.
   */
  static final long serialVersionUID = 1060540743647491279L;
	//
  // Module variables
  //

  /** Graph whose area properties are edited. */
  AreaGraph  m_GraphObject;

  /** Reference to object we are changing */
  GraphAreaDetail  m_Object;

  /** Parent to which this panel belongs. */
  JPanel    m_Parent;

  private boolean m_bStandAlone = false;
  
  /** Table where all the properties are kept. */
  protected HashtableEx  m_hLabelPropertyTable;

  /** The original area width of the graph. */
  int            m_oldAreaWidth;

  /**
   * Number of entries in the area colour vector, or 0 when the graph has none. The colour dialog
   * is opened only when this is at least 1.
   */
  int totalAreas   = 0;

  /** The original area transperancy of the graph. */
  int              m_oldAreaTransperancy;
	
  /** Area color*/
  boolean isAreaColorChanged = false;
  /**
   * The AreaColor dialog reads this through its owner and replaces it with its own copy when its
   * OK button is pressed.
   */
  public Vector theAreaColorArray = null;

  /** Gradient settings. */
  boolean grVisible;
  int     grStyle;
  int     grAngle;
  int     grExtent;
  
  /** Tool tip.*/
  String tooltipString;  
  
  /** Button that opens the dialog for the area colors. */
  JButton      areaColorButton;

  /** Check box that lets choose the Area Border visibility. */
  JCheckBox     areaBrVisible;

  /** Lets choose Area Border color. */
  ColorChooser brColorButton;

  /** Button that lets choose Area gradient. */
  JButton grButton;

  /** Text field for the area gap in percent. */
  JTextField areaGapTextField;

  /** Text field for area width .*/
  JTextField areaWidthTextField;
  
  /** Button field for tooltip string .*/
  JButton areaTooltipButton;
  
  /** Slider field for Transperancy .*/
  JSlider TransperancySlider;

  /* Transperancy slider range */
  static final int FPS_MIN  = 0;
  static final int FPS_MAX  = 100;
  static final int FPS_INIT = 50; //initial slider value
  
  JPanel generalPanel;
	
  //
  // Constructor
  //
  
  /**
   * Constructor.
   *
   * @param parent Parent to which this panel belongs.
   * @param drawInfo The graph one wants to edit.
   * @param detail The object one wants to edit.
   */
  public AreaProperties ( JPanel parent, AreaGraph drawInfo, GraphAreaDetail detail )
  {
    m_GraphObject = drawInfo;
    m_Object = detail;
    m_Parent = parent;
    init();
  }

  public AreaProperties ( JPanel parent, AreaGraph drawInfo, GraphAreaDetail detail, boolean standAlone)
  {
    m_GraphObject = drawInfo;
    m_Object = detail;
    m_Parent = parent;
    m_bStandAlone = standAlone;
    init();
  }
  /**
   * Set when the colour dialog reports a change. Area colours are written back in okClicked only
   * when this is true.
   */
  private boolean          bColorChanged = false;
 
  //
  // Local functions
  //
      
  /**
   * Inits the GUI components.
   */
  public void init()
  {
    JPanel dialogPanel = new JPanel()
    {
      static final long serialVersionUID = 2154513171884846502L;
      public Insets getInsets()
      { return new Insets (0, 0, 0, 0); }
    };

    dialogPanel.setLayout( new BorderLayout( 3, 3 ));

    // Each call to init starts a new, empty table, so any pending edits are dropped.
    m_hLabelPropertyTable = new HashtableEx();
    
    // Specific properties for this panel only
    generalPanel = getGeneralProperties();
    dialogPanel.add( generalPanel , BorderLayout.CENTER );
        
    // Set up the main panel
    setLayout( new BorderLayout( 0, 0 ));
    add( dialogPanel, BorderLayout.CENTER );
  }
  
  public JPanel getGeneralProperties()
  {
	  JPanel jPanel = new JPanel()
	    {
	      static final long serialVersionUID = 1603460193700652034L;
		// Insets predefined as 10 for all sides!
	      public Insets getInsets() { return new Insets (10, 10, 10, 10); }
	    };

	    jPanel.setLayout( new BorderLayout( 3, 3 ));
	    jPanel.setBorder(BorderFactory.createLineBorder(Color.black));
	    
	    areaColorButton = new JButton( GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE );
	    areaColorButton.addActionListener( this );
	    
	    // Slider range is 0 to 100 percent. Labels appear at the major spacing of 25: 0, 25, 50,
	    // 75 and 100.
	    TransperancySlider = new JSlider(JSlider.HORIZONTAL, FPS_MIN, FPS_MAX, FPS_INIT);
	    //Turn on labels at major tick marks.
	    TransperancySlider.setMajorTickSpacing(25);
	    TransperancySlider.setMinorTickSpacing(10);
	    TransperancySlider.setPaintLabels(true);
	    TransperancySlider.addChangeListener(this);;
	    
	    areaBrVisible = new JCheckBox();
	    areaBrVisible.addItemListener( this );	    
	    
	    brColorButton = new ColorChooser();
	    brColorButton.getColorPalette().setNoColorVisible( false );
	    brColorButton.addPropertyChangeListener(this);
	   
	    grButton = new JButton( GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE );
	    grButton.addActionListener( this );
	    
	    areaGapTextField = new JTextField( 15 );
	    final NumericDocument areaGap = new NumericDocument( false, true, 10, 0 );
	    areaGapTextField.setDocument( areaGap );
	    DocumentHandler areaGapHandler = new DocumentHandler( areaGapTextField );
	    // The gap is stored only when Enter fires an action event. Text typed without pressing
	    // Enter never reaches the table.
	    areaGapTextField.addActionListener( this );

	    areaWidthTextField = new JTextField( 15 );
	    final NumericDocument dataLabel_angle_doc = new NumericDocument( false, 10 );
	    areaWidthTextField.setDocument( dataLabel_angle_doc );
	    DocumentHandler fontSizeHandler = new DocumentHandler( areaWidthTextField );
	    areaWidthTextField.addActionListener( this );
	    
	    if (!m_bStandAlone)
	    {
		    areaTooltipButton = new JButton( GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE );
		    areaTooltipButton.addActionListener( this );
	    }
	    
	    JPanel areaPanelWest = new JPanel();
	    JPanel areaPanelCenter = new JPanel();
	    JPanel areaMainPanelCenter = new JPanel();
	    
	    areaPanelWest.setLayout(new ExGridLayout(0,2,3,3));
	    areaPanelCenter.setLayout(new ExGridLayout(0,2,3,3));
	    areaMainPanelCenter.setLayout(new ExGridLayout(0,2,3,3));
	    
	    areaPanelWest.add( new JLabel( ResourceManager.getString(
	          19, "LABEL_AREA_COLOR" ), SwingConstants.LEFT ));
	    areaPanelWest.add( areaColorButton );
	    
	    areaPanelCenter.add( new JLabel( ResourceManager.getString(
	    	          19, "LABEL_SURFACE_AREA_TRANSPERANCY" ), SwingConstants.LEFT ));
	    areaPanelCenter.add(TransperancySlider);
	    
	    areaMainPanelCenter.add( new JLabel( ResourceManager.getString(
		          19, "LABEL_AREA_BR_VISIBLE" ), SwingConstants.LEFT ));
	    areaMainPanelCenter.add( areaBrVisible );
	    
	    areaMainPanelCenter.add( new JLabel( ResourceManager.getString(
		          19, "LABEL_AREA_BR_COLOR" ), SwingConstants.LEFT ));
	    areaMainPanelCenter.add( brColorButton );
	    
	    areaMainPanelCenter.add( new JLabel( ResourceManager.getString(
	          19, "LABEL_AREA_GRADIENT" ), SwingConstants.LEFT ));
	    areaMainPanelCenter.add( grButton );
	    
	    areaMainPanelCenter.add( new JLabel( ResourceManager.getString(
		          19, "LABEL_AREA_AREA_GAP_PERCENT" ), SwingConstants.LEFT ));
	    areaMainPanelCenter.add( areaGapTextField );
	    
	    areaMainPanelCenter.add( new JLabel( ResourceManager.getString(
	          19, "LABEL_AREA_AREA_WIDTH" ), SwingConstants.LEFT ));
	    areaMainPanelCenter.add( areaWidthTextField );
	    
	    if (!m_bStandAlone)
	    {
		    areaMainPanelCenter.add( new JLabel( ResourceManager.getString(
			          19, "LABEL_AREA_TOOLTIP_TEXT" ), SwingConstants.LEFT ));
		    areaMainPanelCenter.add( areaTooltipButton );
	    }
	    
	    
	    // Style panel
	    JPanel stylePanel = new JPanel();
	    stylePanel.setLayout(new BoxLayout(stylePanel, BoxLayout.Y_AXIS));
	    stylePanel.add(areaPanelWest);
	    stylePanel.add(areaPanelCenter);
	    stylePanel.add(areaMainPanelCenter);
	    
	    JPanel mainPanel = new JPanel();
	    mainPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	    mainPanel.add(stylePanel);
	    
	    jPanel.add( mainPanel, BorderLayout.CENTER);
	    
	    return jPanel;
  }
  
  /**
   * Copies the graph's current values into the table and the widgets. Does nothing until both the
   * graph and the edited object are set.
   */
  public void initComponents()
  {
    if ( m_Object == null || m_GraphObject == null )
      return;
    
  // Initialize GUI components
    boolean brVisible = m_GraphObject.getAreaBorderVisible();
    // The value goes into the table before the check box is set. Any item event from setSelected
    // then finds an equal value and returns early.
    setHashTableValues( "BrVisible", new Boolean(brVisible) );
    areaBrVisible.setSelected( brVisible );
       
    Color brColor = m_GraphObject.getAreaBorderColor();
    // A missing border colour is shown and stored as white, so okClicked writes white back even if
    // the user never touches it.
    if (brColor == null)
    {
    	brColor = Color.white;
    }
    setHashTableValues("BrColor",brColor);	
    // The listener is detached so setting the colour from code does not come back through
    // propertyChange as a user edit.
    brColorButton.removePropertyChangeListener(this);
    brColorButton.setColor(brColor);
    brColorButton.addPropertyChangeListener(this);
       
    grVisible =  m_GraphObject.getAreaGradientVisible();
    grStyle = m_GraphObject.getAreaGradientMode();
    grAngle = m_GraphObject.getAreaGradientAngle();
    grExtent = m_GraphObject.getAreaGradientExtent();
    
    
    m_oldAreaTransperancy = m_GraphObject.getAreaTransperancyInPercent();
    setHashTableValues( "Transperancy", new Integer(m_oldAreaTransperancy) );
    // No listener is detached here. The change event from setValue carries the value already
    // stored, so setHashTableValues ignores it.
    TransperancySlider.setValue(m_oldAreaTransperancy);
    
    int areaGap = m_GraphObject.getAreaGapInPercent();    
    setHashTableValues( "AreaGap", new Integer(areaGap) );
    areaGapTextField.removeActionListener( this );
    areaGapTextField.setText(areaGap+"");
    areaGapTextField.addActionListener( this );

    m_oldAreaWidth = m_GraphObject.getAreaWidth();    
    setHashTableValues( "AreaWidth", new Integer(m_oldAreaWidth) );
    areaWidthTextField.removeActionListener( this );
    areaWidthTextField.setText(m_oldAreaWidth+"");
    areaWidthTextField.addActionListener( this );
    
    String tooltipText = m_GraphObject.getAreaTooltipText();
    // With no tooltip text, no "TooltipText" key is stored and okClicked leaves the graph's
    // tooltip alone.
    if (tooltipText != null)
    {
		setHashTableValues( "TooltipText", tooltipText );
		tooltipString = tooltipText;
    }

    // One color entry per area
    totalAreas = 0;
  	theAreaColorArray = m_GraphObject.getAreaColors();	
  	if (theAreaColorArray == null)
  	{
  		totalAreas = 0;
  	}
  	else
  	{
  	  totalAreas = theAreaColorArray.size();
  	}
    
    // This must run after all the setHashTableValues calls above, because each new value turns
    // Apply on.
    if ( m_Parent instanceof GraphCustomizer )
    {
      ((GraphCustomizer)m_Parent).setApplyEnabled( false );
    }  
  }
   
  /**
   * If someone clicks OK, apply the changes to the internal object.
   * This is called from the containing panel.
   *
   * @return Returns <code>true</code> if the changes were applied.
   */
  public boolean okClicked()
  {    
    boolean changed = false;
    
    if ( m_Object == null )
      return( false );
	
    // Check who has changed
    for ( Enumeration e = m_hLabelPropertyTable.keys(); e.hasMoreElements(); )
    {
    Object element     = e.nextElement();
    String name        = String.valueOf(element);
    Object changeObj   = m_hLabelPropertyTable.get( element );
     			    
    	if ( name.equals( "BrVisible" ))
        {
    		m_GraphObject.setAreaBorderVisible(((Boolean)changeObj).booleanValue());  
    		continue;
        }
    	
        if ( name.equals( "BrColor" ))
        {
        	if (changeObj instanceof Color)
        		m_GraphObject.setAreaBorderColor((Color)changeObj);
    		continue;
        }
        
    	if ( name.equals( "Transperancy" ))
    	{
    		try
    		{
    			int value = ((Integer)changeObj).intValue();
    			m_GraphObject.setAreaTransperancyInPercent(value);
    		}
    		catch( NumberFormatException exc )
    		{ }    		    		
    		continue;
        } 
    	
    	
    	if ( name.equals( "AreaGap" ))
    	{
    		try
    		{
    			int value = ((Integer)changeObj).intValue();
    			m_GraphObject.setAreaGapInPercent(value);
    		}
    		catch( NumberFormatException exc )
    		{ }    		    		
    		continue;
        } 
    	
    	// Width is written only when it differs from the width read in initComponents.
    	if ( name.equals( "AreaWidth" ))
    	{
    		try
    		{
    			int value = ((Integer)changeObj).intValue();
    			if ( m_oldAreaWidth != value )
    	        {
    				m_GraphObject.setAreaWidth(value); 
    	            changed = true;
    	        }  
    		}
    		catch( NumberFormatException exc )
    		{ }    		    		
    		continue;
        } 
    	
    	if ( name.equals( "TooltipText" ))
    	{
    		if ( changeObj != null)
    		{
    			String tooltipText = changeObj.toString();
    			m_GraphObject.setAreaTooltipText(tooltipText); 
    		}
    		continue;
        }     		
    }	
	
	// Gradient settings are kept in fields, not the table, so they are always written, changed or
	// not.
	m_GraphObject.setAreaGradientVisible(grVisible);
	m_GraphObject.setAreaGradientMode(grStyle);
	m_GraphObject.setAreaGradientAngle(grAngle);
	m_GraphObject.setAreaGradientExtent(grExtent);
	
	if (bColorChanged)
	{
		m_GraphObject.setAreaColors(theAreaColorArray);		
	}
	
    if ( m_Parent instanceof GraphCustomizer )
    {
      ((GraphCustomizer)m_Parent).setApplyEnabled( false );
    }
    
    return( true );
  }
    
  /**
   * Handle events for this object.
   *
   * @param e The action event that was fired.
   */
  public void actionPerformed( ActionEvent e )
  {
    // Without at least one area the dialog would have no row to show, so the click is ignored.
    if ( e.getSource() == areaColorButton )
    {
      if (totalAreas < 1)
    	  return; 
       
      AreaColor colorDialog = new AreaColor(this,GraphCustomizer.getParentFrame( this ));   
      // The dialog is modal, so show blocks until it closes. isOkClicked reports whether any
      // colour actually changed; Cancel, Escape and the close box put the colours back and
      // clear it.
      colorDialog.show();
      if(colorDialog.isOkClicked())
      {
    	  bColorChanged = true;
          if ( m_Parent instanceof GraphCustomizer )
          {
            ((GraphCustomizer)m_Parent).setApplyEnabled( true );
          }    	  
      }
    }
    else
    if ( e.getSource() == grButton )
    {
      GradientDialog dlg = new GradientDialog(GraphCustomizer.getParentFrame( this ),
              ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_GRADIENT_DIALOG_TITLE" ), false);

      dlg.initComponents( grVisible, grStyle, grAngle, grExtent, null);
      dlg.show();
      // The four gradient fields are taken from the dialog only when it reports OK. Otherwise the
      // earlier values stay.
      if(dlg.isOkClicked())
      {
    	  grVisible = dlg.grVisible;
    	  grStyle = dlg.grStyle;
    	  grAngle = dlg.grAngle;
    	  grExtent = dlg.grExtent;
    	  
          if ( m_Parent instanceof GraphCustomizer )
          {
            ((GraphCustomizer)m_Parent).setApplyEnabled( true );
          }    	  
      }
    }
    else
    if ( e.getSource() == areaGapTextField )
    {
        try 
        {
            // Text that does not parse as an int is ignored, and the table keeps its previous
            // value.
            int value =  Integer.parseInt(areaGapTextField.getText());           
            setHashTableValues("AreaGap", new Integer(value) );
          }
          catch( NumberFormatException exc )
          { }    
    }
    else
    if ( e.getSource() == areaWidthTextField )
    {
        try 
        {
            int value =  Integer.parseInt(areaWidthTextField.getText());           
            setHashTableValues("AreaWidth", new Integer(value) );
          }
          catch( NumberFormatException exc )
          { }    
    }

    // This check runs after the chain above for every event source, so it works for any button
    // click.
    if (!m_bStandAlone)
    {
		if ( e.getSource() == areaTooltipButton )
		{
			MacroEditor macroEditor = new MacroEditor(GraphCustomizer.getParentFrame( this ), tooltipString, m_GraphObject);	
			macroEditor.show();  
			if (macroEditor.isValueChanged())
			{
				tooltipString = macroEditor.getString();
				setHashTableValues("TooltipText",tooltipString);			
			}
		}
		else
			return;    
    }
  }
  
  /**
   * Handle item events for this object.
   *
   * @param e The item event that was fired.
   */  
  public void itemStateChanged( ItemEvent e)
  {
    if ( e.getSource() == areaBrVisible )
    {
    	setHashTableValues( "BrVisible", new Boolean(areaBrVisible.isSelected()) );
    }
  }
    
  /**
   * Handle property changed events.
   *
   * @param e The property change event that was fired.
   */
  public void propertyChange( PropertyChangeEvent e )
  {
    if ( e.getSource() == brColorButton )
    {
      setHashTableValues( "BrColor", brColorButton.getColor() );
    }
  }
  
  /**
   * Handle state changed events.
   *
   * @param e The state change event that was fired.
   */ 
  public void stateChanged( ChangeEvent e ) 
  {
    if ( e.getSource() == TransperancySlider)
    {  
       setHashTableValues( "Transperancy", new Integer(TransperancySlider.getValue()));
    }

  }
  
  /**
   * Dialog to edit the color of each area.
   */
  static class AreaColor extends JDialog
    implements ActionListener, ItemListener, KeyListener, PropertyChangeListener
  {
    //
    // Module variables
    //
    static final long serialVersionUID = 6970335604448084073L;

	private final AreaProperties owner;

	/** Combo box to choose the area index. */
    JComboBox      areaNoChoice;
    /** Area color button. */
    ColorChooser   areaCButton;
	  
    /** Our OK button for this dialog. */
    JButton        okButton;
    /** Our Cancel button. */
    JButton        cancelButton;
    
    Vector         tempAreaColors;
    
    Color[]        origAreaColors;
    
    RowInfo        rowObj;

    boolean OkClicked;
    
    // Constructor
    public AreaColor( AreaProperties owner, Dialog parent )
    {
      super( parent, ResourceManager.getString(
          19, "LABEL_AREA_COLOR_DIALOG_TITLE" ), true );
      this.owner = owner;
      rowObj = null;
      OkClicked = false;
      setDefaultCloseOperation( DISPOSE_ON_CLOSE );
      setResizable( false );
      addKeyListener( this );
      init();
    }
    
    public AreaColor( AreaProperties owner, Frame parent )
    {
      super( parent, ResourceManager.getString(
          19, "LABEL_AREA_COLOR_DIALOG_TITLE" ), true );
      this.owner = owner;
      rowObj = null;
      OkClicked = false;
      setDefaultCloseOperation( DISPOSE_ON_CLOSE );
      setResizable( false );
      addKeyListener( this );
      init();
    }
    
    //
    // Local functions
    //

    /**
     * Initialize GUI components.
     */
    public void init()
    {
      // Panel to hold all our components
      JPanel buttonPanel;
      JPanel dialogPanel = new JPanel()
      {
        static final long serialVersionUID = -2198166688065817896L;

        public Insets getInsets()
        { return new Insets (5, 5, 5, 5); }
      };

      dialogPanel.setLayout(new BorderLayout( 3, 3 ));
      
      areaNoChoice = new JComboBox();

      tempAreaColors = new Vector();
      
      // Shows areas 1 to totalAreas, so index 0 is area 1.
      for ( int t=1; t <= owner.totalAreas; t++ )
      {
        areaNoChoice.addItem( t+"" );
      }
      
      // Needs a non-null colour vector. The caller opens this dialog only when totalAreas is at
      // least 1.
      tempAreaColors = (Vector) owner.theAreaColorArray.clone();
      origAreaColors = new Color[tempAreaColors.size()];
      for ( int t=0; t < origAreaColors.length; t++ )
      {
        RowInfo r = (RowInfo) tempAreaColors.elementAt(t);
        if (r != null) origAreaColors[t] = r.color;
      }
      // Closing from the title bar puts the colours back too: only OK keeps them.
      addWindowListener( new WindowAdapter()
      {
        public void windowClosing( WindowEvent we )
        {
          restoreColors();
        }
      });

      areaCButton = new ColorChooser();
      areaCButton.getColorPalette().setNoColorVisible( false );
      areaCButton.addPropertyChangeListener(this);
      
      areaNoChoice.addItemListener( this );
      // The first item added is already selected, so this fires no item event. The colour for area
      // 1 is loaded explicitly at the end of init.
      areaNoChoice.setSelectedIndex( 0 );
      
      // Group the values together into a panel
      JPanel infoPanel = new JPanel();

      infoPanel.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(
          new LineBorder(Color.black),
          ResourceManager.getString(ResourceManager.GRAPHEX,
                                            "LABEL_AREA_COLOR")), BorderFactory.createEmptyBorder(5, 10, 10, 10)));
      
      
      infoPanel.setLayout( new GridLayout( 2, 2, 0, 3 ));

      infoPanel.add( new JLabel( ResourceManager.getString(
                        19, "LABEL_AREA_COLOR_DIALOG_INDEX" ), SwingConstants.LEFT ));
      infoPanel.add( areaNoChoice );
      
      infoPanel.add( new JLabel( ResourceManager.getString(
          19, "LABEL_AREA_COLOR_DIALOG_COLOR" ), SwingConstants.LEFT ));
      infoPanel.add( areaCButton );

      buttonPanel = new JPanel();
      buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 5, 5 ));
 
      // Ok button
      okButton = new JButton( GRFCommandNameList.VIEW_NAME_OK );
      okButton.setMnemonic( KeyEvent.VK_O );
      okButton.addActionListener( this );
      // The key listener is also added to the buttons, so Escape closes the dialog while either
      // button has focus.
      okButton.addKeyListener( this );
      
      // Cancel button
      cancelButton = new JButton( GRFCommandNameList.VIEW_NAME_CANCEL );
      cancelButton.setMnemonic( KeyEvent.VK_C );
      cancelButton.addActionListener( this );
      cancelButton.addKeyListener( this );     

      buttonPanel.add( okButton );
      buttonPanel.add( cancelButton );

      dialogPanel.add( infoPanel, BorderLayout.CENTER );
      dialogPanel.add( buttonPanel, BorderLayout.SOUTH );
      
      getContentPane().setLayout(new BorderLayout( 5, 5 ));
      getContentPane().add( dialogPanel, BorderLayout.CENTER);
      pack();
      
      // Element 0 always exists here, because at least one area was needed to open the dialog.
      rowObj = (RowInfo) tempAreaColors.elementAt(0);  
      // The listener is detached so that loading a colour is not taken as a user change.
      areaCButton.removePropertyChangeListener(this);
      areaCButton.setColor(rowObj.color);
      areaCButton.addPropertyChangeListener(this);
    }

    // 
    // Event handlers
    //
    public void keyPressed( KeyEvent e )
    {
      if( e.getKeyCode() == KeyEvent.VK_ESCAPE )
      {
        restoreColors();
        dispose();
      }
    }

    public void keyReleased( KeyEvent e )
    {}

    public void keyTyped( KeyEvent e )
    {}

    public void actionPerformed( ActionEvent e )
    {
      if ( e.getSource() == okButton )
      {
      	// Hands the edited copy back to the owner. The owner applies it only after it reads
      	// isOkClicked.
      	owner.isAreaColorChanged = true;    
     	owner.theAreaColorArray = (Vector) tempAreaColors.clone();
        dispose();
      }
      else
      if ( e.getSource() == cancelButton )
      { 
    	    restoreColors();
    	    dispose();
      }
    }

    private void restoreColors()
    {
      for ( int t=0; t < origAreaColors.length; t++ )
      {
        RowInfo r = (RowInfo) tempAreaColors.elementAt(t);
        if (r != null) r.color = origAreaColors[t];
      }
      OkClicked = false;
    }
  
    /**
     * Handle item events.
     *
     * @param e The item event that was fired.
     */
    public void itemStateChanged( ItemEvent e )
    {
      if( e.getSource() == areaNoChoice )
      {
        int i = areaNoChoice.getSelectedIndex();
        // Item events come for both deselection and selection. Each reads the current selected
        // index, so both load the same row.
        rowObj = (RowInfo) tempAreaColors.elementAt(i);     	
          
    	if (rowObj != null)
    	{
    		areaCButton.removePropertyChangeListener(this);
    		areaCButton.setColor(rowObj.color);
    		areaCButton.addPropertyChangeListener(this);	    	    
    	}
    	else
    	{
    		// An empty row is shown as white.
    		areaCButton.removePropertyChangeListener(this);
    		areaCButton.setColor(Color.white);
    		areaCButton.addPropertyChangeListener(this);	    	        	
    	}
      }
    }
   

    /**
     * Show the dialog centered on the screen.
     */
    public void show()
    {
      // Check if we have at least one area
      if ( owner.totalAreas < 1)
        dispose();

      // Center the dialog
      Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
      // Fixed dialog size, centred on the screen. On a 1920x1080 screen the dialog is placed at x
      // = (1920-230)/2 = 845 and y = (1080-170)/2 = 455.
      Dimension s = new Dimension( 230,170);

      setBounds((d.width-s.width)/2,(d.height-s.height)/2,s.width, s.height );
      super.show();
    }
    
    /**
     * Handle property changed event.
     *
     * @param event The property change event that was fired.
     */
    public void propertyChange(PropertyChangeEvent event) 
    {
      if ( event.getSource() == areaCButton )
      {
        Color temp = areaCButton.getColor();
    	 // The row is looked up again from the current selection, so the colour goes to the area
    	 // shown in the combo box.
    	 rowObj = (RowInfo) tempAreaColors.elementAt(areaNoChoice.getSelectedIndex());
    	 // Picking the same colour again does not count as a change.
    	 if (!rowObj.color.equals(temp))
    	 {
    		OkClicked = true;
    	    rowObj.color = temp;
    	 }
      }
    }
    
    /**
     * Query if the dialog was OK'd.
     *
     * @return Returns <code>true</code> if dialog was okayed.
     */
    public boolean isOkClicked()
    { return( OkClicked ); }
  }
  
  /**
   * Set values in the hash table so they
   * can be grabbed later to set them
   * after the user clicks OK or Apply.
   *
   * @param key The key to look for in the hash table.
   * @param value The object to place inside the hash table.
   */
  public void setHashTableValues( String key, Object value )
  {  
    // An equal value returns early and does not turn Apply on. Hashtable values are always
    // replaced.
    Object temp = getHashTableValues( key );

    // If they are the same, we have not changed
    if ( temp != null && value != null && temp.equals( value ) && !( temp instanceof Hashtable ))
      return;

    // Creates the table if it does not exist yet, for calls made before init.
    if ( m_hLabelPropertyTable == null )
      m_hLabelPropertyTable =new HashtableEx();
        
    if ( m_Parent instanceof GraphCustomizer )
    {
      ((GraphCustomizer)m_Parent).setApplyEnabled( true );
    }
        
    m_hLabelPropertyTable.put( key, value );
  }

  
  /**
   * Get all the values in a hash table or null if the
   * hash table does not exist.
   *
   * @param key The key to look for in the hash table.
   *
   * @return Returns the hashtable if it exists.
   */
  public Object getHashTableValues( String key )
  {
    if ( m_hLabelPropertyTable == null )
      return( null );
    
    return( m_hLabelPropertyTable.get( key ) );
  }
  
  /**
   * Get all the values in a hash table or null if the
   * hash table does not exist.
   *
   * @param key The key to look for in the hash table.
   *
   * @return Returns the hashtable object when it is present.
   */
  public Object getHashTableValue( String key )
  {
    if ( m_hLabelPropertyTable != null && key != null )
      return(m_hLabelPropertyTable.get( key ));
    
    return( null );
  }
  
  /**
   * Gets called to remove specific component from hashtable.
   *
   * @param oldKey The key to look for in the hash table.
   */ 
  protected void removeEntryFromHashtable(Object oldKey)
  {
    // Needs the table to exist, which init ensures.
    m_hLabelPropertyTable.remove(oldKey);
  }     
}

//end of AreaProperties.java
