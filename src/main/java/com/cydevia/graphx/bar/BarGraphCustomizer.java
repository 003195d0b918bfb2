/*
 * Customizer for bar graphs that adds a bar-properties tab to the tabs built by the general graph
 * customizer. getPropertyTab creates that tab through getBarProperties, and initialize and
 * okClicked then pass work on to the same panel. Because barPanel is only assigned there,
 * getPropertyTab or getBarProperties must run before initialize or okClicked.
 */
package com.cydevia.graphx.bar;

import com.cydevia.common.ErrorLog;
import com.cydevia.common.ResourceManager;
import com.cydevia.graphx.BarProperties;
import com.cydevia.graphx.GraphCustomizer;
import com.cydevia.graphx.GraphPanel;

import javax.swing.JTabbedPane;

public class BarGraphCustomizer extends GraphCustomizer  {

    /**
     * Panel for the bar settings; replaced each time getBarProperties runs.
     */
    protected BarProperties barPanel;


/**
 * @param bStandAlone boolean
 */
public BarGraphCustomizer(boolean bStandAlone) {
	super(bStandAlone);
	if(isDebugMode)
	ErrorLog.printMessage("BarGraphCustomizer: BarGraphCustomizer(boolean)  "+bStandAlone);
}


/**
 * Returns the property tabs with the bar properties tab added.
 */
protected JTabbedPane getPropertyTab ()
{
	// If the base class throws, this stays null and null is returned after the error is logged.
	JTabbedPane lTabbedPane = null;
	if(isDebugMode)
	ErrorLog.printMessage("BarGraphCustomizer: getPropertyTab()");
	try{
	lTabbedPane = super.getPropertyTab();
	if(isDebugMode)
	ErrorLog.printMessage("BarGraphCustomizer: getPropertyTab() return from super "+lTabbedPane);
	// Creates a new panel each call, so a second call discards the previous panel and its edits.
	barPanel = getBarProperties();
	if(isDebugMode)
	ErrorLog.printMessage("BarGraphCustomizer: getPropertyTab() new barPanel "+barPanel);
	String lLabel = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_BAR");
	// The tab is only added when a panel exists; its label comes from the graph resource bundle.
	if (null != barPanel)
		lTabbedPane.addTab(lLabel, barPanel);
	if(isDebugMode)
	ErrorLog.printMessage("BarGraphCustomizer: getPropertyTab() barpanel added ");
    }
    catch (Exception lExcep)
    {
    ErrorLog.printError(lExcep);
    }
	return lTabbedPane;
}


public void okClicked() {
	if(isDebugMode)
	ErrorLog.printMessage("BarGraphCustomizer: okClicked()");
	// Requires barPanel to have been built by getBarProperties. The bar panel applies its values
	// after the base customizer's general page, whose graph type would reset the bar type.
	super.okClicked();
	barPanel.okClicked();
}


public GraphPanel getGraphObject()
{
	if(isDebugMode)
	ErrorLog.printMessage("BarGraphCustomizer: getGraphObject()");
	// The edited object is cast to BarGraph; another graph type would throw ClassCastException
	// here.
	return (BarGraph)m_Object;
}


/**
 * @param bStandAlone boolean
 * @param showGeneralProperty boolean
 */
public BarGraphCustomizer(boolean bStandAlone, boolean showGeneralProperty) {
	super(bStandAlone, showGeneralProperty);
	if(isDebugMode)
	ErrorLog.printMessage("BarGraphCustomizer: BarGraphCustomizer(boolean,boolean )");
}


public BarGraphCustomizer() {
    if(isDebugMode)
    ErrorLog.printMessage("BarGraphCustomizer: BarGraphCustomizer()");
}

public void initialize()
{
	if(isDebugMode)
	ErrorLog.printMessage("BarGraphCustomizer: initialize()");
	// The bar panel sets up its components before the base customizer initialises its own pages.
	barPanel.initComponents();
	super.initialize();
}

public BarProperties getBarProperties(){
	if(isDebugMode)
	ErrorLog.printMessage("BarGraphCustomizer: getBarProperties()");
	// The panel gets the graph and the graph's current bar properties as its starting values.
	barPanel = new BarProperties(this,(BarGraph)m_Object,((BarGraph)m_Object).getBarProperties());
	if(isDebugMode)
	ErrorLog.printMessage("BarGraphCustomizer: getBarProperties() done");
	return barPanel;
}
}
