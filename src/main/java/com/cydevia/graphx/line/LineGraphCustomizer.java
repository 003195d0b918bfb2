package com.cydevia.graphx.line;

import com.cydevia.common.ErrorLog;
import com.cydevia.common.ResourceManager;
import com.cydevia.graphx.GraphCustomizer;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.LineProperties;

import javax.swing.JTabbedPane;

public class LineGraphCustomizer extends GraphCustomizer {

	protected LineProperties linePanel;
	
	/**
	 * Called when the "OK" button of
	 * this customizer is pressed.
	 */
	public void okClicked() {
		linePanel.okClicked();
		super.okClicked();
	}
	
	/**
	 * getPropertyTab
	 *
	 * @return JTabbedPane
	 */
	protected JTabbedPane getPropertyTab() {
		JTabbedPane tp = null;
		try {
			tp = super.getPropertyTab();
			// Builds a fresh panel and replaces linePanel on every call, so okClicked and
			// initialize act on the latest tab.
			linePanel = getLineProperties();
			String lLabel = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_LINE"); //$NON-NLS-1$
			//-----------------------
			// add line tab
			//-----------------------
			if (linePanel != null){
				tp.addTab(lLabel, linePanel);
			}
		}
		catch ( Exception e) {
			// On failure the tabs are still returned, possibly null or without the line tab.
			ErrorLog.printError(e);
		}
		return tp;

	}
	/**
	 * get the <code>LineGraph</code> object being customized
	 * @return GraphPanel
	 */
	public GraphPanel getGraphObject(){
		return (LineGraph)m_Object;
	}
	
	/**
	 * Called to start customization
	 */
	public void initialize() {
		// Requires getPropertyTab to have run first; otherwise linePanel is null.
		linePanel.initComponents();
		super.initialize();
	}
	
	/**
	 * get the <code>LineProperties</code> panel
	 * @return LineProperties
	 */
	public LineProperties getLineProperties() {
		// Throws ClassCastException unless the customized object is a LineGraph.
		linePanel = new LineProperties(this, (LineGraph) m_Object, ((LineGraph) m_Object).getLineProperties());
		return linePanel;
	}

}
