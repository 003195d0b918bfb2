/*
 * Adds a Bubble tab to the graph customizer and forwards OK and initialize calls to that tab
 * before the parent handles them. bubblePanel is first assigned in getPropertyTab, so okClicked
 * and initialize need that call to have happened already.
 */
package com.cydevia.graphx.bubble;

import javax.swing.JTabbedPane;

public class BubbleGraphCustomizer extends com.cydevia.graphx.GraphCustomizer
{
    protected com.cydevia.graphx.BubbleProperties bubblePanel;
    
    public void okClicked()
    {
      // The bubble panel applies its values before the parent handles OK.
      bubblePanel.okClicked();
      super.okClicked();
    }
   
    public com.cydevia.graphx.BubbleProperties getBubbleProperties()
    {
        // Each call builds a new panel for the customised BubbleGraph and replaces the stored one,
        // so an earlier panel is no longer the one okClicked and initialize reach.
        bubblePanel = new com.cydevia.graphx.BubbleProperties(this, (BubbleGraph)m_Object, ((BubbleGraph)m_Object).getBubbleProperties());
        return bubblePanel;
    }
    
    protected JTabbedPane getPropertyTab()
    {
      JTabbedPane tabbedpanel = super.getPropertyTab();
       
      bubblePanel = getBubbleProperties();
      String tabName = com.cydevia.common.ResourceManager.getString(com.cydevia.common.ResourceManager.GRAPHEX, "LABEL_TAB_BUBBLE");
      if(bubblePanel != null)
        tabbedpanel.addTab(tabName, bubblePanel);
      return tabbedpanel;
    }
    
    public com.cydevia.graphx.GraphPanel getGraphObject()
    {
        return ((com.cydevia.graphx.GraphPanel) (BubbleGraph)m_Object);
    }

    public void initialize()
    {
      bubblePanel.initComponents();
      super.initialize();
    }
}
