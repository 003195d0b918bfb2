/*
 * Builds a JavaBeans customizer panel for a GraphPanel. setObject binds the graph, creates one
 * property panel per settings group, places the available panels in tabs above a single apply
 * button, and then initializes them. Each property panel receives this customizer and the graph.
 * The apply button calls okClicked, which asks each panel in turn to write its values, then
 * disables the button until setApplyEnabled(true) turns it back on. Stand-alone mode leaves out
 * the mouse-over and tooltip panels during creation, initialization and apply, and property
 * changes raised by the graph are relayed to listeners registered here.
 */
package com.cydevia.graphx;

import com.cydevia.common.ErrorLog;
import com.cydevia.common.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

public class GraphCustomizer
	extends
		JPanel
	implements
		ActionListener, ItemListener, KeyListener, Customizer,PropertyChangeListener 
{
	public static final String VIEW_NAME_CLICK_TO_CHNAGE=
		ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_CLICK_TO_CHANGE");
	public static final String VIEW_NAME_APPLY=
		ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_APPLY");
	public static final String VIEW_NAME_OK=
		ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_OK");
		
	public static final String VIEW_GRAPH_TYPE=
		ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_COMMON_GRAPH_TYPE");
		
	/**
	 * Graph being customized. It is null until setObject runs, and while it is null
	 * getGraphPropertyPanel returns null and okClicked does nothing.
	 */
	protected GraphPanel m_Object = null;
	/**
	 * Set by okClicked only after every panel has applied its values; nothing shown resets it to
	 * false.
	 */
	protected boolean m_OkPressed=false;

	public int m_kGraphType;
	public static GraphCustomizer GECustomizer;

	public   JButton okButton;

	protected  JPanel  m_LowerPanel;
	protected  JPanel  m_gpPanel;

	protected  GeneralProperty generalPanel;
	protected  BackgroundProperty backgroundPanel;
	protected  GraphAreaProperty graphAreaPanel;
	protected  MouseOverProperty mouseOverPanel;
	protected  TooltipProperty tooltipPanel;
	protected  TitleProperties titlePanel;
	protected  XAxisProperties xAxisPanel;
	protected  YAxisProperties yAxisPanel;
	protected  ZAxisProperties zAxisPanel;
	/**
	 * Static, so it is shared by all instances: the first frame found by getParentFrame is kept
	 * for every later call.
	 */
	protected static Frame parentFrame=null;

	/**
	 * When true, the mouse-over and tooltip panels are never built, initialized or applied.
	 */
	protected boolean m_bStandAlone=false;
	/**
	 * When false, the general panel is still built and initialized, but it gets no tab and is
	 * skipped on apply.
	 */
	protected boolean m_showGeneralProperty=true;
    
    protected boolean isDebugMode = false;

	public GraphCustomizer() 
	{
		// Delegates through the one-argument form to the three-argument form, giving a customizer
		// that is not stand-alone and shows the general tab.
		this(false);
		if(isDebugMode)
		{
			ErrorLog.printMessage("GraphCustomizer: GraphCustomizer()");
		}
	}
	public GraphCustomizer(boolean bStandAlone) 
	{
		this(bStandAlone,true);
		this.m_bStandAlone = bStandAlone;
		if(isDebugMode)
		{
			ErrorLog.printMessage("GraphCustomizer: GraphCustomizer(boolean )"+bStandAlone);
		}
	}
	public GraphCustomizer(boolean bStandAlone,boolean showGeneralProperty) 
	{
		if(isDebugMode)
		{
			ErrorLog.printMessage("GraphCustomizer: GraphCustomizer(boolean,boolean )");
		}        
		this.m_bStandAlone = bStandAlone;
		this.m_showGeneralProperty = showGeneralProperty;        
	}    

    // Implemented as part of Customizer interface. This is primarily
    // used for JavaBean container to populate a component with different GUI/data.
	public void setObject(Object bean)
	{
		if(isDebugMode)
		{
			ErrorLog.printMessage("GraphCustomizer: setObject(Object)"+bean);
		}        
		try
		{
			// A bean that is not a GraphPanel throws ClassCastException here, and a null bean
			// throws on the next line. Both land in the catch below before any layout is added, so
			// the panel stays empty.
			m_Object = (GraphPanel)bean;
            // This registration is what feeds propertyChange, which relays the graph's events to
            // listeners registered on this customizer.
            m_Object.addPropertyChangeListener(this);            

			// Create the buttons 
			JPanel applybuttonPanel = new JPanel();
			m_LowerPanel = new JPanel();

			applybuttonPanel.setLayout (new GridLayout (1, 1, 3, 5));
			applybuttonPanel.setBorder (new EmptyBorder(10,10,2,5));

			JPanel buttonPanel = new JPanel();
			buttonPanel.setLayout (new FlowLayout (FlowLayout.RIGHT, 5, 5));

			// The only button the layout shows carries the apply label. It starts disabled and is
			// enabled again only through setApplyEnabled(true).
			okButton=new JButton(VIEW_NAME_APPLY);

			okButton.setMnemonic('O');
			okButton.addActionListener(this);
			okButton.addKeyListener(this);
			okButton.setEnabled(false);			

			buttonPanel.add(okButton); 

			// m_Object must already be set at this point, because getGraphPropertyPanel returns
			// null without it and the empty fallback panel would be shown.
			m_gpPanel = getGraphPropertyPanel(); 
			if (m_gpPanel == null)// no property defined
				m_gpPanel = new JPanel(); // just give an empty panel


			setLayout(new BorderLayout(5, 3));
			add(m_gpPanel, BorderLayout.CENTER);

			add(buttonPanel, BorderLayout.SOUTH);

			addKeyListener(this);
		}
		catch(Exception e)
		{
            // Any failure while building, including one thrown by a property panel constructor, is
            // only logged, so the customizer can stay partly built.
            ErrorLog.printError(e);
		}
	}
    
    /** 
     * Builds the panel holding the property tabs; returns null when no graph object is set. 
     */
    public JPanel getGraphPropertyPanel() {
        if(isDebugMode)
        {
            ErrorLog.printMessage("GraphCustomizer: getGraphPropertyPanel() m_Object==null "+(m_Object==null));
        }        
        if (m_Object == null) {
            return null;
        }
        // Anonymous subclass that reports 5 pixels of inset above and below the tabs and none at
        // the sides.
        JPanel gpPanel = new JPanel() {
			static final long serialVersionUID = 8255058111570732413L;
            public Insets getInsets() {
                return new Insets(5, 0, 5, 0);
            }
        };
		gpPanel.setLayout(new BorderLayout (0, 3));
		// Tabs must be built before initialize runs, because building them fills the panel fields
		// that initialize walks.
		gpPanel.add(getPropertyTab(), BorderLayout.CENTER);
		initialize();
    	return gpPanel;
    } 
	/**
	 * Creates each panel group through the overridable getters, then adds a tab only for panels
	 * that are not null. The tab order is general, background, graph area, mouse-over, tooltip,
	 * title, X, Y, Z. Each call builds fresh panels and replaces the fields.
	 */
	protected  JTabbedPane  getPropertyTab()
    {
        if(isDebugMode)
        {
            ErrorLog.printMessage("GraphCustomizer: getPropertyTab()");
        }        
        // Each getter also assigns its own field, so these assignments store the same object a
        // second time.
        generalPanel= getGeneralProperty();
        backgroundPanel = getBackgroundProperty();
        
        // Built for every graph type, even 6 and 54 whose tab is skipped below, so initialize and
        // okClicked still reach it.
        graphAreaPanel = getGraphAreaProperty();
        if(m_bStandAlone == false)
        {
            mouseOverPanel = getMouseOverProperty();
            tooltipPanel = getTooltipProperty();
        }
        titlePanel = getTitleProperties();
        xAxisPanel = getXAxisProperties();
        // Z is created before Y, but the tabs below still add Y first.
        zAxisPanel = getZAxisProperties();
        yAxisPanel = getYAxisProperties();
        
		JTabbedPane tbSetting = new JTabbedPane(javax.swing.SwingConstants.TOP);

        if((generalPanel != null) && (m_showGeneralProperty))
        {
        		tbSetting.addTab(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_TAB_COMMON")
        					, generalPanel);        			
        }
        if(backgroundPanel != null) 
        {
            tbSetting.addTab(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_TAB_BACKGROUND"),backgroundPanel);        
        }
        // graph types 6 and 54 get no graph area tab
        if(!(m_Object.getGraphType() == 6 || m_Object.getGraphType() == 54))
        {
            if(graphAreaPanel != null)
            {
                tbSetting.addTab(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_TAB_GRAPHAREA"),graphAreaPanel);            
            }
        }
        if(m_bStandAlone == false)
        {
            if(mouseOverPanel != null)
            {
                tbSetting.addTab(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_TAB_MOUSEOVER"),mouseOverPanel);            
            }
            if(tooltipPanel != null)
            {
                 tbSetting.addTab(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_TAB_TOOLTIP"),tooltipPanel);            
            }
        }
        if(titlePanel != null)
        {
            tbSetting.addTab(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_TAB_TITLE"),titlePanel);
        }
        if(xAxisPanel != null)
        {
            tbSetting.addTab(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_TAB_XAXIS"),xAxisPanel);            
        }
        if(yAxisPanel != null)
        {
            tbSetting.addTab(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_TAB_YAXIS"),yAxisPanel);
        }
        if(zAxisPanel != null)
        {
            // The Z axis panel appears under the tab text found by the LABEL_TAB_LEGEND key.
            tbSetting.addTab(ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_TAB_LEGEND"),zAxisPanel);
        }
        tbSetting.addKeyListener(this);
        if(isDebugMode)
        {
            ErrorLog.printMessage("GraphCustomizer: getPropertyTab() done");
        }            
        return tbSetting;
    }
    public TitleProperties getTitleProperties()
    {
        if(isDebugMode)
        {
            ErrorLog.printMessage("GraphCustomizer: getTitleProperties()");
        }             
        // Each call builds a new panel from the graph's current title settings and replaces any
        // earlier one. With m_Object null, the argument itself throws NullPointerException.
        titlePanel = new TitleProperties(this,m_Object,m_Object.getTitleProperties());
        if(isDebugMode)
        {
            ErrorLog.printMessage("GraphCustomizer: getTitleProperties() done");
        }            
        return titlePanel;
    }
    public XAxisProperties getXAxisProperties()
    {
        if(isDebugMode)
        {
            ErrorLog.printMessage("GraphCustomizer: getXAxisProperties()");
        }             
        // Same pattern as the title panel: it needs m_Object set and reads the graph's X axis
        // settings when constructed.
        xAxisPanel = new XAxisProperties(this,m_Object,m_Object.getXAxisProperties());
        if(isDebugMode)
        {
            ErrorLog.printMessage("GraphCustomizer: getXAxisProperties() done");
        }                
        return xAxisPanel;
    }
    
    public ZAxisProperties getZAxisProperties()
    {
        zAxisPanel = new ZAxisProperties(this,m_Object,m_Object.getZAxisProperties());
        return zAxisPanel;
    }
    public YAxisProperties getYAxisProperties()
    {
        yAxisPanel = new YAxisProperties(this,m_Object,m_Object.getYAxisProperties());
        return yAxisPanel;
    }  
    public GeneralProperty getGeneralProperty()
    {
        if(isDebugMode)
        {
            ErrorLog.printMessage("GraphCustomizer: getGeneralProperty()");
        }             
        // Unlike the background getter, a failure here propagates to the catch in setObject and
        // stops the layout.
        generalPanel = new GeneralProperty(this,m_Object);
        if(isDebugMode)
        {
            ErrorLog.printMessage("GraphCustomizer: getGeneralProperty() done");
        }                            
        return generalPanel;
    }    
    public BackgroundProperty getBackgroundProperty()
    {
        if(isDebugMode)
        {
            ErrorLog.printMessage("GraphCustomizer: getBackgroundProperty()");
        }             
        try
        {
            // If the constructor fails, the error is logged and the field keeps its earlier value.
            // That value is null on the first build, so no background tab appears.
            backgroundPanel = new BackgroundProperty(this,m_Object);
        }
        catch(Exception ex)
        {
            ErrorLog.printError(ex,"error in getting background property");
        }
        if(isDebugMode)
        {
            ErrorLog.printMessage("GraphCustomizer: getBackgroundProperty() done");
        }                            
        return backgroundPanel;
    }    
    
    public GraphAreaProperty getGraphAreaProperty()
    {
        if(isDebugMode)
        {
            ErrorLog.printMessage("GraphCustomizer: getGraphAreaProperty()");
        }             
        graphAreaPanel = new GraphAreaProperty(this,m_Object);
        if(isDebugMode)
        {
            ErrorLog.printMessage("GraphCustomizer: getGraphAreaProperty() done");
        }                            
        return graphAreaPanel;
    }    
    
    public MouseOverProperty getMouseOverProperty()
    {
        if(isDebugMode)
        {
            ErrorLog.printMessage("GraphCustomizer: getMouseOverProperty()");
        }             
        mouseOverPanel = new MouseOverProperty(this,m_Object);
        if(isDebugMode)
        {
            ErrorLog.printMessage("GraphCustomizer: getMouseOverProperty() done");
        }                            
        return mouseOverPanel;
    }    

    public TooltipProperty getTooltipProperty()
    {
        if(isDebugMode)
        {
            ErrorLog.printMessage("GraphCustomizer: getTooltipProperty()");
        }             
        tooltipPanel = new TooltipProperty(this,m_Object);
        if(isDebugMode)
        {
            ErrorLog.printMessage("GraphCustomizer: getTooltipProperty() done");
        }                            
        return tooltipPanel;
    }    
	/**
	 * Calls each panel's init hook in tab order; the title and axis panels use initComponents,
	 * while the others use initComponent.
	 */
	public void initialize()
	{
        if(isDebugMode)
        {
            ErrorLog.printMessage("GraphCustomizer: initialize()");
        }             
        // Runs even when m_showGeneralProperty is false, because the hidden general panel still
        // exists.
        if(generalPanel != null)
			generalPanel.initComponent();
		
        if(backgroundPanel != null)
			backgroundPanel.initComponent();

        if(graphAreaPanel != null)
			graphAreaPanel.initComponent();

		if(m_bStandAlone == false)
		{
        	if(mouseOverPanel != null)
				mouseOverPanel.initComponent();

	        if(tooltipPanel != null)
				tooltipPanel.initComponent();
		}
        
        if(titlePanel != null)
            titlePanel.initComponents();
        if(xAxisPanel != null)
            xAxisPanel.initComponents();
        if(yAxisPanel != null)
            yAxisPanel.initComponents();
        if(zAxisPanel != null)
            zAxisPanel.initComponents();
	}
	
	/**
	 * Applies every existing panel in tab order. An exception from any panel stops the panels
	 * after it and leaves m_OkPressed unchanged. When the button triggered the call, that
	 * exception reaches the catch in actionPerformed.
	 */
	public void okClicked()
	{
        if(isDebugMode)
        {
            ErrorLog.printMessage("GraphCustomizer: okClicked()");
        }                             
        // With no graph set, nothing is applied and m_OkPressed stays false.
        if(m_Object == null)
		return;
        
        if((generalPanel != null) && (m_showGeneralProperty == true))
			generalPanel.okClicked();

        if(backgroundPanel != null)
			backgroundPanel.okClicked();

        if(graphAreaPanel != null)
			graphAreaPanel.okClicked();

		if(m_bStandAlone == false)
		{
        	if(mouseOverPanel!= null)
				mouseOverPanel.okClicked();

			if(tooltipPanel != null)
				tooltipPanel.okClicked();
		}
        if(titlePanel != null)
            titlePanel.okClicked();
        if(xAxisPanel != null)
            xAxisPanel.okClicked();
        if(yAxisPanel != null)
            yAxisPanel.okClicked();
        if(zAxisPanel != null)
            zAxisPanel.okClicked();                    
        // Reached only after all panels returned normally.
        m_OkPressed=true;
	}
	public boolean isOkPressed()
	{
		return this.m_OkPressed;
	}
	/**
	 * The key and item callbacks are empty, so the key listener registrations on the button, tabs
	 * and panel produce no behavior.
	 */
	public void keyPressed(KeyEvent e)
	{
	}
	public void keyReleased(KeyEvent e)
	{
	}
	public void keyTyped(KeyEvent e)
	{
	}
	public void actionPerformed(ActionEvent e)
	{
		// Only okButton is handled; events from other sources pass through without effect.
		if(e.getSource() ==  okButton)
		{
            try
            {
                okClicked();
                // Skipped when apply throws, so the button stays enabled for another attempt.
                setApplyEnabled(false);
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
                ErrorLog.printError(ex,ResourceManager.getString(ResourceManager.GRAPHEX
                    ,"MSG_TEXT_GRAPH_SETPROPERTY_FAILED"));
            }
		}
		e.getSource();

	}

	public void itemStateChanged(ItemEvent e)
	{
	}
	 /**
	  * Adds the true label at index 0 and the false label at index 1 of the given combo box.
	  */
	 public static void addBooleanValues(JComboBox c )
	{
		c.addItem 
        (
            ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_BOOLEAN_TRUE")
        );
		c.addItem 
        (
            ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_BOOLEAN_FALSE")
        );
	}
	/**
	 * Adds the strings 1 through size: size 3 gives "1", "2", "3" at indexes 0 to 2, so each value
	 * is its index plus one. A size of 0 or less adds nothing.
	 */
	public static void addIntValues(JComboBox c, int size)
	{
		for(int i = 1 ; i <= size; i++)
			c.addItem(i + "");
	}
    public static Frame getParentFrame(Component panel)
    {
    	// Once any frame is found, it is returned for every later component, even one in another
    	// window. A null result is not kept, so the lookup runs again next time.
    	if(parentFrame!=null) return parentFrame;

    	parentFrame=com.cydevia.common.Common.GetFrame(panel)	;
    	return parentFrame;
    }
	public boolean IsStandAlone()
	{
		return m_bStandAlone;	
	}
	/**
	 * Enables or disables the apply button.
	 */
	public void setApplyEnabled(boolean enabled)
	{
		// Calls setEnabled only when the state differs, and does nothing before setObject has
		// created the button.
		if(okButton != null && okButton.isEnabled() != enabled)
		{
			okButton.setEnabled(enabled);			
		}
	}
    public GraphPanel getGraphObject()
    {
        if(isDebugMode)
        {
            ErrorLog.printMessage("GraphCustomizer: getGraphObject()");
        }     
        
        return null;
    }
    
    /**
     * Created lazily with the graph as its event source, so events relayed through it report
     * m_Object rather than this panel.
     */
    PropertyChangeSupport m_PropertyChangeSupport=null;
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		// Before setObject there is no graph, so listeners go to the JComponent support instead.
		// Relayed graph events are never fired there.
		if(m_PropertyChangeSupport==null && m_Object!=null)
			m_PropertyChangeSupport= new PropertyChangeSupport(m_Object);
		if(m_PropertyChangeSupport!=null)
			m_PropertyChangeSupport.addPropertyChangeListener(listener);
		else
			super.addPropertyChangeListener(listener);
	}
        
	/**
	 * Chooses its target the same way add does at the moment of the call, creating the support if
	 * a graph is already set.
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		if(m_PropertyChangeSupport==null && m_Object!=null)
			m_PropertyChangeSupport= new PropertyChangeSupport(m_Object);
		if(m_PropertyChangeSupport!=null)
			m_PropertyChangeSupport.removePropertyChangeListener(listener);
		else
			super.removePropertyChangeListener(listener);
	}
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Until a listener has been added or removed after setObject, no support exists and graph
		// events are dropped. PropertyChangeSupport also skips events whose old and new values are
		// equal and not null.
		if(m_PropertyChangeSupport!=null)
			m_PropertyChangeSupport.firePropertyChange(evt.getPropertyName(),evt.getOldValue(),evt.getNewValue());
	}
}
