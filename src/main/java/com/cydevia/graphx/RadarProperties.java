/*
 * Builds a Swing property panel for a radar graph that holds edits back and writes them to the
 * graph only when okClicked runs. Widget listeners store each edited value under a string key in
 * m_hLabelPropertyTable through setHashTableValues, which also turns on the parent customizer's
 * apply button. Gradient settings are kept in four fields, and area colors in theRadarColorArray.
 * The constructors only build the widgets; initComponents must then load the graph's current
 * values into the widgets and the table, and okClicked copies the stored values back onto the
 * graph. The nested RadarColor dialog edits per-radar area colors in place on RowInfo objects it
 * shares with this panel, and puts the old colors back unless OK is pressed.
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
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 
 * <p>Title: RadarProperties</p>
 * <p>Description: To show Radar Graph properties</p>
 *
 *
 */
public class RadarProperties extends JPanel implements ActionListener,ChangeListener,ItemListener,PropertyChangeListener
{

	static final long serialVersionUID = 1060540743647491279L;

/**
 * Holds pending edits under the keys "BrVisible", "BrColor", "BrWidth", "Transperancy", "Diameter"
 * and "TooltipText"; okClicked acts only on these keys and ignores any other entry.
 */
protected HashtableEx m_hLabelPropertyTable;

/**
 * Graph read by initComponents and written by okClicked; m_Object is used only in null checks, and
 * when it is null both of those methods return without doing anything.
 */
RadarGraph m_GraphObject;
GraphRadarDetail  m_Object; 
/**
 * When this is a GraphCustomizer, its apply button is enabled whenever an edit is stored and
 * disabled after loading or applying.
 */
JPanel m_Parent;
/**
 * When true, no tooltip button or tooltip row is created, and actionPerformed skips the tooltip
 * branch.
 */
private boolean m_bStandAlone = false;

/**
 * Values read in initComponents.
 */
int  totalRadars = 0,
	m_oldRadarTransperancy,
	m_oldRadarDiameter,m_oldRadarBorderWidth; 

boolean  isRadarColorChanged = false,grVisible;
/**
 * One RowInfo per radar, taken from the graph; an OK in RadarColor replaces it with a copy that
 * holds the same elements, and it is sent back to the graph only when bColorChanged is set.
 */
public Vector theRadarColorArray=null;

/**
 * Loaded in initComponents, replaced after an OK in GradientDialog, and written to the graph on
 * every okClicked whether they were edited or not.
 */
int grStyle, grAngle, grExtent;
/**
 * Text handed to MacroEditor; it keeps its previous value when the graph returns a null tooltip.
 */
String tooltipString;

/**
 * The slider works in whole percents from 0 to 100.
 */
final static int FPS_MIN = 0;
final static int FPS_MAX = 100;
final static int FPS_INIT =50;   // initial transparency slider value


JButton radarColorButton;

JCheckBox radarBrVisible;

LineThicknessComboBox  brWidthChoice;

ColorChooser brColorButton;

JButton grButton;

JTextField radarDiameterTF;

JSlider TransperancySlider;

JButton radarTooltipButton;

JPanel generalPanel;

/**
 * Set after an OK in RadarColor that followed a real color edit; this class never clears it, so
 * every later okClicked sends the color vector again.
 */
private boolean bColorChanged = false;

/**
 * Constructor
 * @param JPanel parent,indicates parent object
 * @param RadarGraph m_GraphObject
 * @param GraphRadarDetail RowObject
 */
public RadarProperties( JPanel parent,
					   RadarGraph m_GraphObject,
					   GraphRadarDetail RowObject)

{
	  // Leaves m_bStandAlone false, so the tooltip row is built.
	  super();
       
      this.m_GraphObject=m_GraphObject;
      m_Object = RowObject;
      
      m_Parent = parent;
      
      init();

}

/**
 * Constructor - this constructor is for stand alone 
 * @param JPanel parent,indicates parent object
 * @param RadarGraph m_GraphObject
 * @param GraphRadarDetail RowObject
 */
public RadarProperties( JPanel parent,
		   RadarGraph m_GraphObject,
		   GraphRadarDetail RowObject, boolean bIsStandAlone)

{
			super();
			this.m_GraphObject = m_GraphObject;
			m_Object = RowObject;
			m_Parent = parent;
			// Must be assigned before init(), because getGeneralProperties reads it to decide
			// whether to create the tooltip button and its row.
			this.m_bStandAlone = bIsStandAlone;
			init();

}

	/**
	 * Method for initialization
	 *
	 */
	public void init()
	{

         JPanel centerPanel = new JPanel()
         {
				static final long serialVersionUID = 2154513171884846502L;

			//Getter for Insets
              public Insets getInsets() {

                  return new Insets(0, 0, 0, 0);
              }
          };
         centerPanel.setLayout(new BorderLayout(3, 3));
     
		  // A fresh table is made on each init call, so calling init again drops any pending
		  // edits.
		  m_hLabelPropertyTable = new HashtableEx();
      
		  generalPanel =  getGeneralProperties();
          centerPanel.add(generalPanel, BorderLayout.CENTER);
          	
          //Layout objects
          this.setLayout(new BorderLayout(0,0));
          
          this.add(centerPanel, BorderLayout.CENTER);
			
	}

	/**
	 * Method is for getting GeneralProperties Panel of Radar graph 
	 * @return JPanel - containing general properties
	 */
			public JPanel getGeneralProperties()
			{

				// Creates each editor widget, keeps it in a field that the listener methods
				// compare event sources against, and lays the widgets out as label and editor
				// pairs in two-column grids.
				JPanel cPanel = new JPanel()
				{
					static final long serialVersionUID = 1603460193700652034L;

				   
					 public Insets getInsets() {

						return new Insets(10,10,10,10);
					}
				};
				cPanel.setLayout(new BorderLayout(3, 3));
				cPanel.setBorder(BorderFactory.createLineBorder(Color.black));
						
				//Create Objects
				radarColorButton = new  JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
				radarColorButton.addActionListener(this);

				radarBrVisible = new JCheckBox();
				radarBrVisible.addItemListener(this);

				// itemStateChanged casts this combo's selected item to Integer, and initComponents
				// maps a border width w to index w-1.
				brWidthChoice = new LineThicknessComboBox(5);
				brWidthChoice.addItemListener(this);
				
				brColorButton = new ColorChooser();
				brColorButton.getColorPalette().setNoColorVisible(false);
				brColorButton.addPropertyChangeListener(this);
				
				grButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
				grButton.addActionListener(this);

				// The slider starts at 50 and keeps that value until initComponents sets the
				// graph's percent.
				TransperancySlider = new JSlider(JSlider.HORIZONTAL, FPS_MIN, FPS_MAX, FPS_INIT);
				
				 //Turn on labels at major tick marks.
				TransperancySlider.setMajorTickSpacing(25);
				// Minor spacing is set, but tick painting is never turned on, so only the labels
				// at 0, 25, 50, 75 and 100 appear.
				TransperancySlider.setMinorTickSpacing(10);
				TransperancySlider.setPaintLabels(true);
				TransperancySlider.addChangeListener(this);
		
				radarDiameterTF=new JTextField(15);
				radarDiameterTF.setDocument(new NumericDocument(false,10));
				new DocumentHandler(radarDiameterTF);
				// The diameter is stored only when Enter fires an action event; text typed without
				// pressing Enter never reaches the table.
				radarDiameterTF.addActionListener(this);
				
				if (!m_bStandAlone)
				{
					radarTooltipButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
					radarTooltipButton.addActionListener(this);
				}
				
				JPanel kPanel = new JPanel(); //Container
				JPanel k1Panel = new JPanel(); //Ui for Radar Color choice
				JPanel k2Panel = new JPanel(); //Ui for Transperancy
				JPanel k3Panel = new JPanel(); //UI for Others
				
				k1Panel.setLayout(new ExGridLayout(0, 2, 3, 3));
				k2Panel.setLayout(new ExGridLayout(0, 2, 3, 3));
				k3Panel.setLayout(new ExGridLayout(0, 2, 3, 3));

				k1Panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_RADAR_AREA_COLOR"), SwingConstants.LEFT));
				k1Panel.add(radarColorButton);
				
				k2Panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_RADAR_AREA_TRANSPERANCY"), SwingConstants.LEFT));
				k2Panel. add(TransperancySlider);

				k3Panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_RADAR_BR_VISIBLE"), SwingConstants.LEFT));
				k3Panel.add(radarBrVisible);
				k3Panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_RADAR_BR_COLOR"), SwingConstants.LEFT));
				k3Panel.add(brColorButton);
				k3Panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_RADAR_BR_WIDTH"), SwingConstants.LEFT));
				k3Panel.add(brWidthChoice);

				k3Panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_RADAR_GRADIENT"), SwingConstants.LEFT));
				k3Panel.add(grButton);
				k3Panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_RADAR_DIAMETER"), SwingConstants.LEFT));
				k3Panel.add(radarDiameterTF);
				
				if (!m_bStandAlone)
				{
					k3Panel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_RADAR_TOOLTIP_TEXT"), SwingConstants.LEFT));
					k3Panel.add(radarTooltipButton);
				}
				
				// The three grids are stacked vertically, and the left-aligned FlowLayout holds
				// the stack at its preferred size in the top-left corner.
				kPanel.setLayout(new BoxLayout(kPanel, BoxLayout.Y_AXIS));
				kPanel.add(k1Panel);
				kPanel.add(k2Panel);
				kPanel.add(k3Panel);
				
				JPanel x1Panel = new JPanel();
				x1Panel.setLayout(new FlowLayout(FlowLayout.LEFT));
				x1Panel.add(kPanel);
					cPanel.add(x1Panel, BorderLayout.CENTER);
			
				return cPanel;
			}
			

	/**
	 * This method is for initializing component for property sheet.
	 *
	 */	
	public void initComponents()
	{
	     // Fills both the widgets and the table from the graph, so an okClicked with no edits
	     // writes the same values back. Any setHashTableValues call here may enable apply; the
	     // last step disables it again.
	     if((m_Object==null) || (m_GraphObject==null))
	     		return;

				boolean b = m_GraphObject.getRadarBorderVisible();  //get radar border visible yes/no
				setHashTableValues("BrVisible",new Boolean(b));
				// setSelected fires itemStateChanged only when the state changes, and that stores
				// the same Boolean again, which setHashTableValues ignores as equal.
				radarBrVisible.setSelected(b);
				
				Color c = m_GraphObject.getRadarBorderColor();   //get radar border color
				// A null border color is shown and stored as white, so a later okClicked writes
				// white to the graph.
				if(c == null) c = Color.white;
				setHashTableValues("BrColor",c);

			    // The listener is detached so that a property change fired by setColor cannot
			    // reach propertyChange while the loaded color is being set.
			    brColorButton.removePropertyChangeListener(this);
			    brColorButton.setColor(c);
			    brColorButton.addPropertyChangeListener(this);

				int intW = m_GraphObject.getRadarBorderWidth();  //get radar border width
				setHashTableValues("BrWidth", new Integer(intW) );

				m_oldRadarBorderWidth = intW;
				// Width 3 selects index 2; a width of zero or less selects index 0.
				if (intW >0)
	              brWidthChoice.setSelectedIndex(intW-1);
	            else
	              brWidthChoice.setSelectedIndex(0);
	              
		     	//getting the gradient information
		     	grVisible = m_GraphObject.getRadarGradientVisible();
		     	grStyle = m_GraphObject.getRadarGradientMode();
		     	grAngle = m_GraphObject.getRadarGradientAngle();
		     	grExtent = m_GraphObject.getRadarGradientExtent();
	              
		     	m_oldRadarTransperancy = m_GraphObject.getRadarTransperancyInPercent();
				setHashTableValues("Transperancy", new Integer(m_oldRadarTransperancy) );
				// Setting the slider fires stateChanged when its value changes; for a percent from
				// 0 to 100 that stores an equal Integer, which is ignored.
				TransperancySlider.setValue(m_oldRadarTransperancy);
				
				m_oldRadarDiameter = m_GraphObject.getRadarDiameter() ;
				setHashTableValues("Diameter", new Integer(m_oldRadarDiameter) );
				radarDiameterTF.removeActionListener(this);
				radarDiameterTF.setText(m_oldRadarDiameter+"");
				radarDiameterTF.addActionListener(this);

				// A tooltip is stored only when the graph returns one; otherwise the table and
				// tooltipString keep what they had.
				String sToolTip = m_GraphObject.getRadarTooltipText();
				if (sToolTip != null)
				{
					setHashTableValues("TooltipText", sToolTip );
					tooltipString = sToolTip;
				}
				
			totalRadars = 0;

			// totalRadars counts the colors and is zero when the graph has none, which makes the
			// area color button do nothing.
			theRadarColorArray = m_GraphObject.getRadarColors();
			if(theRadarColorArray == null)
				totalRadars = 0;
			else
				totalRadars = theRadarColorArray.size();
				
			//Disable apply
			if (m_Parent instanceof GraphCustomizer)
				((GraphCustomizer) m_Parent).setApplyEnabled(false);
	}

	/**
	 * Method is called if property to be applied
	 * @return - boolean, true if the radar diameter was changed
	 */
	public boolean okClicked()
	{
		// Becomes true only when a stored diameter differs from the graph's current one.
		boolean b = false;

		if(m_Object==null)
				return false;

		
		// Each stored entry is sent to the graph setter that matches its key. Entries stay in the
		// table afterwards, so a later call writes them again.
		Enumeration enumeration =
				m_hLabelPropertyTable.keys();

		while(enumeration.hasMoreElements())
		{
			Object objKey = enumeration.nextElement();
			String sKey = objKey + "";
			Object objVal = m_hLabelPropertyTable.get(objKey);

						if (sKey.equals("BrVisible"))
							m_GraphObject.setRadarBorderVisible(((Boolean) objVal).booleanValue());
						else if(sKey.equals("BrWidth")){
						     int n = ((Integer) objVal).intValue();
				             m_GraphObject.setRadarBorderWidth(n);
						}
						else if(sKey.equals("BrColor")){
				           // A value that is not a Color is skipped.
				           if(objVal instanceof java.awt.Color)
				             m_GraphObject.setRadarBorderColor((Color) objVal);
		            
				        }
						else if (sKey.equals("Transperancy")){
				           try{
				            int nPer =  ((Integer) objVal).intValue();
				            m_GraphObject.setRadarTransperancyInPercent(nPer);
				            }catch (NumberFormatException ex) {}
				        }
				         else if (sKey.equals("Diameter")){
				           try{
				            int nDiam =  ((Integer) objVal).intValue();
							// Only a diameter that differs from the graph's current one is applied
							// and makes this method return true.
							if(m_GraphObject.getRadarDiameter() != nDiam)
							{
						          m_GraphObject.setRadarDiameter(nDiam);
						          b = true;
							}
				            }catch (NumberFormatException ex) {}
				        }
				        else if (sKey.equals("TooltipText"))
				        {
				        	// A null tooltip value is skipped, leaving the graph's text as it is.
				        	if (objVal != null)
				        		m_GraphObject.setRadarTooltipText(objVal.toString());
				        }
			
		}
		
		//gradient information
	     m_GraphObject.setRadarGradientVisible(grVisible);
	     // Written on every call, even when GradientDialog was never opened, so the values loaded
	     // by initComponents go back to the graph unchanged.
	     m_GraphObject.setRadarGradientMode(grStyle);
	     m_GraphObject.setRadarGradientAngle(grAngle);
	     m_GraphObject.setRadarGradientExtent(grExtent);
	     
	    //setting the radar color
	    if(bColorChanged)
	            m_GraphObject.setRadarColors(theRadarColorArray);

		//Disable apply
		if (m_Parent instanceof GraphCustomizer)
			((GraphCustomizer) m_Parent).setApplyEnabled(false);
		
		// For example, with a graph diameter of 200, a stored 250 is applied and true is returned,
		// while a stored 200 returns false.
		return b;

	}

	/**
	 * Method for handling action performed.
	 */
	public void actionPerformed(final ActionEvent event)
	{
		 // Each branch opens an editor or reads a widget and only stores the result; nothing
		 // reaches the graph until okClicked.
		 if(event.getSource()==radarColorButton){

				   // With no colors there is nothing to edit, and RadarColor reads element 0 of
				   // the vector, so the dialog is never built in that case.
				   if(totalRadars < 1) return;
				   
	               	   // RadarColor is modal, so show() blocks until the dialog closes and the OK
	               	   // flag can be read right after it.
	               	   RadarColor radarColorObj =
	               	   	new RadarColor(this,GraphCustomizer.getParentFrame(this));
					radarColorObj.show();
					
					// An OK replaces the owner's vector even without edits, but only an OK after
					// an edit sets bColorChanged.
					if(radarColorObj.isOkClicked()){
						  // isOkClicked is true only when OK is pressed after a picked color
						  // differed from its row's color.
						  bColorChanged = true;
						//enabling the apply
						  if (m_Parent instanceof GraphCustomizer){
						  	((GraphCustomizer) m_Parent).setApplyEnabled(true);
						  }
					}
		  }
		  else if(event.getSource()==grButton){
		  	
		  		// The dialog starts from the current gradient fields; its four values are copied
		  		// back only when isOkClicked reports true, and they reach the graph in okClicked.
		  		GradientDialog grDialog = new GradientDialog
		  		(GraphCustomizer.getParentFrame(this), 
		  			ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_GRADIENT_DIALOG_TITLE"), false);
		  		grDialog.initComponents(grVisible, grStyle, grAngle, grExtent, null);
		  		grDialog.show();
		  		
		  		if(grDialog.isOkClicked()){
		  			grVisible = grDialog.grVisible;
		  			grStyle = grDialog.grStyle;
		  			grAngle = grDialog.grAngle;
		  			grExtent = grDialog.grExtent;
		  		
		  			if (m_Parent instanceof GraphCustomizer)
		  				((GraphCustomizer) m_Parent).setApplyEnabled(true);
		  		}		  	
		  }else if ( event.getSource() == radarDiameterTF){
		      try{
		    	  // Text such as "250" stores 250; empty or non-numeric text throws
		    	  // NumberFormatException, which is caught, leaving the previously stored
		    	  // diameter.
		    	  setHashTableValues("Diameter", new Integer(radarDiameterTF.getText()));
		      }catch(NumberFormatException ex){}
		  }
		  // This is a separate if, tested after the other branches; in standalone mode the button
		  // is never created and the test is skipped.
		  if (!m_bStandAlone && event.getSource()==radarTooltipButton){
		  	  // The editor starts from the current tooltipString and the graph.
		  	  final MacroEditor meObj = new MacroEditor(GraphCustomizer.getParentFrame(this), tooltipString, m_GraphObject);

		  	  meObj.show();
		  	  // The tooltip is stored only when the editor reports a change.
		  	  if (meObj.isValueChanged())
		  	  {
		  	  	  tooltipString = meObj.getString();
		  	  	  setHashTableValues("TooltipText", tooltipString);	  	  	
		  	  }
		  }
	}
	
	/**
	 * Method handles item state change listener
	 * @param ItemEvent evt,instance of item event
	 */
	public void itemStateChanged(ItemEvent evt){
	  // A checkbox fires on both select and deselect, and either way the current state is stored
	  // as a Boolean.
	  if (evt.getSource() == radarBrVisible){
		  setHashTableValues ("BrVisible", new Boolean(radarBrVisible.isSelected()));
	  }
	  else if (evt.getSource() == brWidthChoice){
		  // The cast requires the width combo's items to be Integers.
		  setHashTableValues ("BrWidth", (Integer)brWidthChoice.getSelectedItem());
	  }
	  
	}
	
	/**
	 * Stores the chooser's color each time it reports a property change.
	 */
	public void propertyChange (PropertyChangeEvent evt){
	  if (evt.getSource() == brColorButton){
		  setHashTableValues ("BrColor",brColorButton.getColor());
	  }
	}
	
	/**
	 * Method handles state change listener
	 * @param ChangeEvent evt,instance of change event
	 */
	public void stateChanged(ChangeEvent evt)
	{
		// Fires repeatedly while the knob is dragged; each new value is stored, and repeats of an
		// equal value are ignored.
		if(evt.getSource() == TransperancySlider){
			setHashTableValues("Transperancy", new Integer(TransperancySlider.getValue()));
		}
	}


	//Inner class is for color 
	static class RadarColor extends JDialog implements ActionListener,ItemListener,KeyListener,PropertyChangeListener
	{

		 /**
		  * Source of totalRadars and theRadarColorArray when the dialog opens, and target of
		  * isRadarColorChanged and theRadarColorArray on OK.
		  */
		 private final RadarProperties owner;
			static final long serialVersionUID = 6970335604448084073L;
		/**
		 * Combo index i matches vector element i and shows the label i+1.
		 */
		JComboBox radarNoChoice;
	
		ColorChooser radarCButton;
		
		JButton okButton;
		
		JButton cancelButton;
		
		/**
		 * Taken from bColorEdited when OK is pressed, so it is true only for an OK that follows a
		 * real edit.
		 */
		boolean OkClicked;
		
		boolean bColorEdited = false;
		
		Vector tempRadarColors;
		
		/**
		 * Colors saved when the dialog opens, one per vector index, so that restoreColors can put
		 * them back.
		 */
		Color[] savedColors;
		
		/**
		 * RowInfo of the radar currently selected in the combo.
		 */
		RowInfo rowObj;
	
		/**
		 * Constructor
		 * @param RadarProperties owner,parent class
		 * @param Dialog dlg,window dialog object
		 */
		public RadarColor(RadarProperties owner,Dialog dlg){
	
		      // The final true makes the dialog modal.
		      super(dlg,ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_RADAR_COLOR_DIALOG_TITLE"),true);			
	
		      this.owner=owner;
		      OkClicked=false;
		      rowObj = null;
		      
		      this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		      this.setResizable(false);
		      this.addKeyListener(this);
		      
		      init();
		
	
			  
		}
	
		
		/**
		 * Constructor
		 * @param RadarProperties owner,parent class. 
		 * @param Frame frame,window frame object
		 */
		public RadarColor(RadarProperties owner,Frame frame)
		{
	
		      super(frame,ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_RADAR_COLOR_DIALOG_TITLE"),true);			
	
		      this.owner=owner;
		      OkClicked=false;
		      
		      rowObj = null;
		      
		      this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		      this.setResizable(false);
		      this.addKeyListener(this);
		     
		      init();
			  
		}
		
	
		/**
		 * Method to initialize component 
		 *
		 */
		public void init()
		{
			
		  // Needs owner.theRadarColorArray to be non-null with at least one element; the owner's
		  // actionPerformed checks totalRadars before building the dialog.
		  JPanel  panel = new JPanel() {
					static final long serialVersionUID = -2198166688065817896L;

				public Insets getInsets() {
		                return new Insets(5,5,5,5);
		            }
		    };
		    
		    panel.setLayout(new BorderLayout(0,3));
		    
		    //Creating Object
		    this.radarNoChoice = new JComboBox();
		    tempRadarColors = new Vector();
		    
			// With 3 radars the combo lists "1", "2" and "3".
			for(int i = 1; i <= owner.totalRadars; i++)
				 this.radarNoChoice.addItem( new StringBuffer().append(i).append("").toString() );
			
			
			// Vector.clone copies only the list, so the RowInfo elements are the same objects the
			// owner holds, and setting rowObj.color below changes them directly; Cancel and
			// Escape put the saved colors back.
			tempRadarColors = (Vector) owner.theRadarColorArray.clone();
			// Null elements leave a null slot, and restoreColors skips them.
			savedColors = new Color[tempRadarColors.size()];
			for(int i = 0; i < savedColors.length; i++)
				if(tempRadarColors.elementAt(i) != null)
					savedColors[i] = ((RowInfo)tempRadarColors.elementAt(i)).color;
			// Closing from the title bar puts the colors back too: only OK keeps them.
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent we) {
					restoreColors();
				}
			});

			this.radarCButton = new ColorChooser();
			this.radarCButton.getColorPalette().setNoColorVisible(false);
			this.radarCButton.addPropertyChangeListener(this);
			
			this.radarNoChoice.addItemListener(this);
			
			this.radarNoChoice.setSelectedIndex(0);
			
			//Panel for color choice
			JPanel chooserPanel = new JPanel();
			
			chooserPanel.setBorder(
				BorderFactory.createCompoundBorder(
					new TitledBorder(
							new LineBorder(Color.black),
							ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_RADAR_AREA_COLOR")
							),
                	BorderFactory.createEmptyBorder(5,10,10,10)
				)
			);
			
			chooserPanel.setLayout(new GridLayout(2, 2, 0, 3));
			chooserPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_RADAR_AREA_COLOR_DIALOG_INDEX"), SwingConstants.LEFT));
			chooserPanel.add(radarNoChoice);
			chooserPanel.add(new JLabel(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_RADAR_AREA_COLOR_DIALOG_COLOR"), SwingConstants.LEFT));
			chooserPanel.add(radarCButton);	
			
	      //panel for  container buttons
	      JPanel btnPanel = new JPanel();
	      btnPanel.setLayout( new FlowLayout(FlowLayout.CENTER,5,5));
	    		 	      
	      // Ok button
	      okButton = new JButton(GRFCommandNameList.VIEW_NAME_OK);
	      okButton.setMnemonic(java.awt.event.KeyEvent.VK_O);
	      okButton.addActionListener(this);	      
	      okButton.addKeyListener(this);
	      
	      // Cancel button 
	      cancelButton = new JButton(GRFCommandNameList.VIEW_NAME_CANCEL);
	      cancelButton.setMnemonic(java.awt.event.KeyEvent.VK_C);
	      cancelButton.addActionListener(this);
	      cancelButton.addKeyListener(this);
	      
	      btnPanel.add(okButton);
	      btnPanel.add(cancelButton);
	      
	     //Container      
	      panel.add(chooserPanel, BorderLayout.CENTER);
	      panel.add(btnPanel, BorderLayout.SOUTH);
	      
	      //Layout
	      this.getContentPane().setLayout(new BorderLayout(5,5));
	      this.getContentPane().add(panel,BorderLayout.CENTER);
	      
	      this.pack();
	      
	      // The chooser is set from the first row after layout, with its listener detached so that
	      // this initial color cannot reach propertyChange.
	      rowObj = (RowInfo)tempRadarColors.elementAt(0);
	      
	      this.radarCButton.removePropertyChangeListener(this);

	      this.radarCButton.setColor(rowObj.color);
	      	      
	      this.radarCButton.addPropertyChangeListener(this);
		}
	
		/**
		 * Escape on the dialog or either button puts the saved colors back and closes without
		 * setting the OK flag.
		 */
		public void keyPressed(KeyEvent e)
		{
			int keyCode=e.getKeyCode();
	
			if(keyCode == java.awt.event.KeyEvent.VK_ESCAPE){
				restoreColors();
	 			this.dispose();
			}
		}

		/**
		 * Writes each saved color back into the same RowInfo objects, which the owner's vector
		 * also holds, so the owner sees the old colors again.
		 */
		private void restoreColors(){
			for(int i = 0; i < savedColors.length; i++)
				if(tempRadarColors.elementAt(i) != null)
					((RowInfo)tempRadarColors.elementAt(i)).color = savedColors[i];
		}
	
		public void keyReleased(KeyEvent e){}
	
		public void keyTyped(KeyEvent e){}
	
		/**
			 * Method is called when ok, cancel button clicked
			 * @param ActionEvent event object
			 */
			public void actionPerformed(ActionEvent event)
			{
					// isRadarColorChanged is set on every OK, even when no color was edited.
					if(event.getSource()== okButton){
								//copy temp to main
								owner.isRadarColorChanged = true;
								OkClicked = bColorEdited;
								
								// The owner gets a new list that holds the same RowInfo objects as
								// the working copy.
								owner.theRadarColorArray = (Vector)tempRadarColors.clone();

						  		this.dispose();
					}else if(event.getSource()==cancelButton){
					       restoreColors();
					       this.dispose();
					}
			}
	
	
	
		/**
		 * Method handles item state change listener
		 * @param ItemEvent evt,instance of item event
		 */
		public void itemStateChanged(ItemEvent evt){
			// Runs for both the deselected and the selected item, and each time reads the current
			// selection; a null element shows white in the chooser.
			if (evt.getSource() == radarNoChoice)
			{
				int  nIndex = radarNoChoice.getSelectedIndex();
	
				rowObj = (RowInfo)tempRadarColors.elementAt(nIndex);
	
				if(rowObj != null)
				{	radarCButton.removePropertyChangeListener(this);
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
		/**
		 * Only a color that differs from the selected row's color is written into that row and
		 * marks the dialog as edited; picking the same color again leaves OK reporting false.
		 */
		public void propertyChange (PropertyChangeEvent evt)
		{
			if (evt.getSource() == radarCButton){
				Color c = radarCButton.getColor();
				rowObj = (RowInfo)tempRadarColors.elementAt(radarNoChoice.getSelectedIndex());
	
				if (! rowObj.color.equals (c) )
				{
					rowObj.color = c;
					bColorEdited = true;
				}
			}
		}
	
		//getter
		public boolean isOkClicked(){
			  return OkClicked;
	    }
	    
	    //Overrides , Shows Dialog
	    public void show()
	    {
	      // Uses a fixed 230 by 170 size, centered on the screen: on a 1920 by 1080 screen the
	      // dialog goes to x 845, y 455. This replaces the size set by pack.
	      if((owner.totalRadars)< 1) 
	      		this.dispose();
	           
	    
	          // Center the dialog.
	       Dimension screenSize =
	                           Toolkit.getDefaultToolkit().getScreenSize();
	       Dimension d = new Dimension(230,170);
	  
	       this.setBounds((screenSize.width - d.width) / 2,
	                  (screenSize.height - d.height) / 2,
	                   d.width, d.height);
	                  
	       // The dialog is modal, so this call blocks until it is closed.
	       super.show();
	                        
	   }
	}
		  
		/**
		  * Method set property tobe checked  
		  * @param String , column name
		  * @param Object ,values under that column name
		  */
		  public void setHashTableValues(String key, Object values)
		  {
		  
		  	// Returns early when the new value equals the stored one, unless the stored value is a
		  	// Hashtable. For example, storing TRUE over TRUE changes nothing and leaves apply
		  	// untouched.
		  	Object old = this.getHashTableValues(key);
		  	
		  	 if(old != null && values  !=null && old.equals(values) && !(old instanceof Hashtable) )
		  	 	return;
		  
		    // The table is created here if it is missing, so a value can be stored even when init
		    // has not made it.
		    if(m_hLabelPropertyTable==null)
		    		m_hLabelPropertyTable = new HashtableEx();
		    
	  		// Apply is enabled only when the stored value actually changes.
	  		if (m_Parent instanceof GraphCustomizer){
	  			((GraphCustomizer) m_Parent).setApplyEnabled(true);
	  		}

	  		  m_hLabelPropertyTable.put(key , values);
	  }
	
	  
	  /**
	   * Method  get values to be checked for specific key 
	   * @param String , column name
	   * @return Object , values under that column name
	   */
	  public Object getHashTableValues(String key)
	  {
	  	if(m_hLabelPropertyTable==null)
	  			return null;
	
	  	return  m_hLabelPropertyTable.get(key);
	  }
	  
	  /**
	   * Method  get values to be checked for specific key 
	   * @param String , column name
	   * @return Object , values under that column name
	   */
	  public Object getHashTableValue(String key)
	  {
	  	// Same as getHashTableValues, except that a null key also returns null here.
	  	if(m_hLabelPropertyTable==null || key == null)
	  			return null;
	
	  	return  m_hLabelPropertyTable.get(key);
	  }
	  
	  /**
	   * Method for removing entry from hash
	   * @param Object key
	   */
	   protected void removeEntryFromHashtable(Object key)
	   {
	   	// Removing a key stops okClicked from applying it; the table is created in init, so it
	   	// exists for any panel that has been constructed.
	   	m_hLabelPropertyTable.remove(key);
	   }

}
