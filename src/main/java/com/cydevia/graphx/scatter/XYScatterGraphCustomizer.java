/*
 * Adds a line-properties tab to the inherited graph customizer and passes OK and initialize to
 * that panel before the superclass handles them. The panel is created only through getPropertyTab,
 * so that method must run before okClicked or initialize, or linePanel is still null.
 */
package com.cydevia.graphx.scatter;

import com.cydevia.common.ResourceManager;
import com.cydevia.graphx.GraphCustomizer;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.LineProperties;
import com.cydevia.graphx.line.LineGraph;

import javax.swing.JTabbedPane;

public class XYScatterGraphCustomizer extends GraphCustomizer
{
	protected LineProperties linePanel;
	
	public XYScatterGraphCustomizer()
	{
	}
	
	public void okClicked()
	{	
		linePanel.okClicked();
		super.okClicked();
	}
	protected JTabbedPane getPropertyTab() 
	{
		JTabbedPane propertyTab = super.getPropertyTab();
		
		// create the LineProperties Panel
		linePanel                             = getLineProperties();

		 String tabLine             		  = ResourceManager.
															getString(19, // resourceId
															    	      "LABEL_TAB_XYSCATTER");		
		if (linePanel != null) 
			propertyTab.addTab(tabLine, linePanel);
			
		return propertyTab;
	}
	
	public GraphPanel getGraphObject()
	{
		return (XYScatterGraph) m_Object;
	}

	public void initialize() 
	{
		linePanel.initComponents(); 
		super.initialize();

	}

	public LineProperties getLineProperties() 
	{
		
		// Builds a new panel on every call, replacing any earlier one; m_Object must cast to
		// LineGraph here, and getGraphObject also needs it to cast to XYScatterGraph.
		linePanel = new LineProperties(this, (LineGraph) m_Object, ((LineGraph) m_Object).getLineProperties());
		return linePanel;
	}	
}
