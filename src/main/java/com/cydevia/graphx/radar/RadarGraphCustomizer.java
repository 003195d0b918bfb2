/*
 * Extends the inherited graph customizer with a radar tab that shows a RadarProperties panel built
 * over the edited RadarGraph's radar settings. On OK, the panel applies its changes before the
 * parent class finishes.
 */
package com.cydevia.graphx.radar;

import com.cydevia.common.ResourceManager;
import com.cydevia.graphx.GraphCustomizer;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.RadarProperties;

import javax.swing.JTabbedPane;

public class RadarGraphCustomizer extends GraphCustomizer 
{
	protected RadarProperties radarPanel;


	public void okClicked(){
		radarPanel.okClicked();
		super.okClicked();
	}

	
	public RadarProperties	getRadarProperties()
	{
		radarPanel = new RadarProperties(this,((RadarGraph)m_Object), ((RadarGraph)m_Object).getRadarProperties());
		return radarPanel;
	}


	protected JTabbedPane getPropertyTab(){
		JTabbedPane tab = super.getPropertyTab();
		radarPanel = getRadarProperties();
		
		String label = ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_TAB_RADAR");
		if(radarPanel != null)
			tab.addTab(label, radarPanel);
		
		return tab;
	}


	public GraphPanel getGraphObject(){
		return (RadarGraph)m_Object;
	}


	public void initialize() 
	{
		// radarPanel is set only by getRadarProperties, which getPropertyTab calls, so
		// getPropertyTab must run before initialize.
		radarPanel.initComponents();
		super.initialize();
	}
	
}
