/*
 * Builds the tabbed property editor for a combined graph that draws a bar graph and a line graph
 * together, casting the edited object to CombinedGraph throughout. The inherited Y-axis, Z-axis
 * and mouse-over panels are pointed at the bar graph, and a second set of the same three panels is
 * built for the line graph, along with separate line and bar panels. getPropertyTab must run
 * before initialize or okClicked, because those two methods forward to the panels it stores in the
 * fields. Each getter makes a new panel and replaces the stored one every time it is called.
 */
package com.cydevia.graphx.mix;

import com.cydevia.common.ResourceManager;
import com.cydevia.graphx.BarProperties;
import com.cydevia.graphx.GeneralProperty;
import com.cydevia.graphx.GraphAreaProperty;
import com.cydevia.graphx.GraphCustomizer;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.LineProperties;
import com.cydevia.graphx.MouseOverProperty;
import com.cydevia.graphx.YAxisProperties;
import com.cydevia.graphx.ZAxisProperties;

import javax.swing.JTabbedPane;

//This class is a utility class providing both bar graph and line graph
//properties.

public class CombinedGraphCustomizer
	extends GraphCustomizer 
{

	//repetitive parts of property panels.
	private YAxisProperties			yAxisPanel2;
	/**
	 * The fields ending in 2 hold the line-graph counterparts of the inherited bar-graph panels;
	 * like the line and bar panels, they stay null until getPropertyTab or their getters assign
	 * them.
	 */
	private ZAxisProperties 		zAxisPanel2;
	private LineProperties			linePanel;
	private MouseOverProperty		mouseOverPanel2;
	private BarProperties			barPanel;
	
	//master initializer - initializes components of child property sheets
	public void initialize()
	{
		// All five fields are dereferenced here, so getPropertyTab must already have assigned
		// them; the superclass handles the inherited panels afterwards.
		linePanel.initComponents();
		barPanel.initComponents();
		mouseOverPanel2.initComponent();
		yAxisPanel2.initComponents();
		zAxisPanel2.initComponents();
		super.initialize();
	}

	//pass all event-driven message to child property sheets
	public void okClicked()
	{
		// Each child panel applies its own edits before the superclass handles the inherited
		// panels; as in initialize, a field that was never assigned would throw
		// NullPointerException.
		linePanel.okClicked();
		barPanel.okClicked();
		mouseOverPanel2.okClicked();
		yAxisPanel2.okClicked();
		zAxisPanel2.okClicked();
		super.okClicked();
	}
	
	public 	GraphPanel 	getGraphObject()
	{
		return 	(CombinedGraph)m_Object;
	}

	public YAxisProperties getYAxisProperties(){
		// The panel is stored in the inherited field so the superclass works on the bar graph's Y
		// axis; the line-graph version below also passes the graph type.
		yAxisPanel =
			new YAxisProperties(this, 
				((CombinedGraph)m_Object).getBarGraph(),
				((CombinedGraph)m_Object).getYAxis1Properties());

		return yAxisPanel;
	}

	public YAxisProperties getYAxisProperties2(){
		yAxisPanel2 =
			new YAxisProperties(this, 
				((CombinedGraph)m_Object).getLineGraph(),
				((CombinedGraph)m_Object).getYAxis2Properties(), m_Object.getGraphType());

		return yAxisPanel2;
	}
    
    public GeneralProperty getGeneralProperty(){
		generalPanel = new CombinedGraphGeneralProperty(this,	m_Object);
		return generalPanel;
    }

    public GraphAreaProperty getGraphAreaProperty(){
		return null;
    }
     
    public MouseOverProperty getMouseOverProperty(){
		mouseOverPanel =
			new MouseOverProperty(this, 
				((CombinedGraph)m_Object).getBarGraph());

		return mouseOverPanel;
    }

    public MouseOverProperty getMouseOverProperty2(){
		mouseOverPanel2 =
			new MouseOverProperty(this, 
				((CombinedGraph)m_Object).getLineGraph());

		return mouseOverPanel2;
    }

	public ZAxisProperties getZAxisProperties(){
		zAxisPanel =
			new ZAxisProperties(this,
				((CombinedGraph)m_Object).getBarGraph(),
				((CombinedGraph)m_Object).getZAxis1Properties());
		return zAxisPanel;
	}

	public ZAxisProperties getZAxisProperties2(){
		zAxisPanel2 =
			new ZAxisProperties(this,
				((CombinedGraph)m_Object).getLineGraph(),
				((CombinedGraph)m_Object).getZAxis2Properties());
		return zAxisPanel2;
	}
        
    public BarProperties getBarProperties(){
    	// Besides the bar graph and its settings, the bar panel receives the graph type.
    	barPanel =
    		new BarProperties(this, ((CombinedGraph)m_Object).getBarGraph(), 
    		((CombinedGraph)m_Object).getBarProperties(),
    		((CombinedGraph)m_Object).getGraphType());
    	return barPanel;
    }
        
    public LineProperties getLineProperties(){
	linePanel = new LineProperties(this, 
	    ((CombinedGraph)m_Object).getLineGraph(),
	    ((CombinedGraph)m_Object).getLineProperties());
	return linePanel;
    }
    
    protected void renameTab(JTabbedPane	tabPane, 
							 String 		oldTitle,
							 String 		newTitle)
	{
		// indexOfTab returns -1 when no tab has that title, and then the pane is left unchanged.
		int	 tabIndex = tabPane.indexOfTab(oldTitle);
		if(tabIndex != -1){
			tabPane.setTitleAt(tabIndex, newTitle);
        }
	}

	protected JTabbedPane getPropertyTab(){
    	String	tabLabel;
		// The superclass pane already holds the inherited tabs under their generic labels; the
		// line and bar tabs are appended after them.
		JTabbedPane tabPane = super.getPropertyTab();
    		
        linePanel = getLineProperties();
		tabLabel = ResourceManager.getString(ResourceManager.GRAPHEX,
                                       	 	 "LABEL_TAB_LINE");
    	if(linePanel != null)
    	    tabPane.addTab(tabLabel, linePanel);
    	    
        barPanel = getBarProperties();
		tabLabel = ResourceManager.getString(ResourceManager.GRAPHEX,
                                       	 	 "LABEL_TAB_BAR");
    	if(barPanel != null)
    	    tabPane.addTab(tabLabel, barPanel);

		// add second mouseover
		int index = tabPane.indexOfTab(ResourceManager.getString(ResourceManager.GRAPHEX,
                                        "LABEL_TAB_MOUSEOVER"));
		// Each second panel is inserted right after its base tab, found by the generic label. If
		// the mouse-over tab sits at index 3, the line mouse-over tab goes to 4. If the base tab
		// is missing, the index is -1 and the new tab goes to position 0.
		mouseOverPanel2 = getMouseOverProperty2();
		tabLabel = ResourceManager.getString(ResourceManager.GRAPHEX,
                                        "LABEL_TAB_MOUSEOVER_LINE");
		if (mouseOverPanel2 != null)
			tabPane.insertTab(tabLabel, null, mouseOverPanel2, null, index+1);
			
		// add second Y axis
		index = tabPane.indexOfTab(ResourceManager.getString(ResourceManager.GRAPHEX,
                                        "LABEL_TAB_YAXIS"));
		yAxisPanel2 = getYAxisProperties2();
		tabLabel = ResourceManager.getString(ResourceManager.GRAPHEX,
                                        "LABEL_TAB_YAXIS_LINE");
		if (yAxisPanel2 != null)
			tabPane.insertTab(tabLabel, null, yAxisPanel2, null, index+1);

		// add second Z axis
		index = tabPane.indexOfTab(ResourceManager.getString(ResourceManager.GRAPHEX,
				"LABEL_TAB_LEGEND"));
		// The line Z-axis panel is placed after the legend tab, so the legend tab acts as the base
		// for the Z-axis pair.
		zAxisPanel2 = getZAxisProperties2();
		tabLabel = ResourceManager.getString(ResourceManager.GRAPHEX,
				"LABEL_TAB_LEGEND_LINE");
		if (zAxisPanel2 != null)
			tabPane.insertTab(tabLabel, null, zAxisPanel2, null, index+1);
			
    	// Renaming has to follow all the inserts, because the lookups above search for the generic
    	// labels; renaming first would make them return -1.
    	renameTab(tabPane, 
    			  ResourceManager.getString(ResourceManager.GRAPHEX, 
    			  						    "LABEL_TAB_MOUSEOVER"),
    			  ResourceManager.getString(ResourceManager.GRAPHEX, 
    			  							 "LABEL_TAB_MOUSEOVER_BAR")
    			  );
    	
    	renameTab(tabPane, 
    			  ResourceManager.getString(ResourceManager.GRAPHEX, 
    			  						    "LABEL_TAB_LEGEND"),
    			  ResourceManager.getString(ResourceManager.GRAPHEX, 
    			  							 "LABEL_TAB_LEGEND_BAR")
    			  );
    	
    	
    	renameTab(tabPane, 
    			  ResourceManager.getString(ResourceManager.GRAPHEX, 
    			  						    "LABEL_TAB_YAXIS"),
    			  ResourceManager.getString(ResourceManager.GRAPHEX, 
    			  							 "LABEL_TAB_YAXIS_BAR")
    			  );
    	
	    return tabPane;
    }
}
