/*
 * Adds an area tab, backed by an AreaProperties panel, to the customizer tabs built by the base
 * class. getPropertyTab creates that panel, so it has to run before initialize and okClicked,
 * which use areaPanel before calling the base class.
 */
package com.cydevia.graphx.surface;

import com.cydevia.common.ResourceManager;
import com.cydevia.graphx.AreaProperties;
import com.cydevia.graphx.GraphCustomizer;
import com.cydevia.graphx.GraphPanel;

import javax.swing.JTabbedPane;

public class AreaGraphCustomizer extends GraphCustomizer {

  public AreaProperties areaPanel;

  public void okClicked() {

    areaPanel.okClicked();
    super.okClicked();
  }


  public AreaProperties getAreaProperties() {
    // Each call creates a new panel from the graph's current area properties and replaces
    // areaPanel.
    return areaPanel = new AreaProperties(this, (AreaGraph)m_Object, ((AreaGraph)m_Object).getAreaProperties());
  }

  protected JTabbedPane getPropertyTab() {
  
    JTabbedPane tabArea = super.getPropertyTab();
    areaPanel = getAreaProperties();
    String areaLabel = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_AREA");
    if (areaPanel != null)
      tabArea.addTab (areaLabel, areaPanel);
    return tabArea;
  }

  public GraphPanel getGraphObject() {return (AreaGraph)m_Object;}

  public void initialize() {

    areaPanel.initComponents();
    super.initialize();
  }
}
