/*
 * Builds the property dialog for a histogram graph by adding a bar-properties tab to the inherited
 * tabs, and forwards initialize and okClicked to that tab before the base class handles them.
 */
package com.cydevia.graphx.histogram;

import com.cydevia.common.ResourceManager;
import com.cydevia.graphx.BarProperties;
import com.cydevia.graphx.GraphCustomizer;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.MouseOverProperty;
import com.cydevia.graphx.bar.BarGraph;

import javax.swing.JTabbedPane;

public class HistogramGraphCustomizer extends GraphCustomizer
{
    /**
     * Set only in getBarProperties, which getPropertyTab calls; initialize and okClicked
     * dereference it, so the tabs must be built first.
     */
    protected BarProperties barPanel;

    public void okClicked ()
    {
        barPanel.okClicked ();
        super.okClicked();
    }

    public void initialize ()
    {
        barPanel.initComponents ();
        super.initialize();
    }

    protected JTabbedPane getPropertyTab ()
    {
        JTabbedPane tabs = super.getPropertyTab();
        barPanel = getBarProperties ();
        String histogramStr = ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_TAB_HISTOGRAM");
        if(barPanel != null)
            tabs.addTab(histogramStr, barPanel );

        return tabs;
    }

    public GraphPanel getGraphObject ()
    {
        // Casts m_Object to HistogramGraph here, while getBarProperties casts the same object to
        // BarGraph.
        return (HistogramGraph)m_Object;
    }
    
    public MouseOverProperty getMouseOverProperty ()
    {
        return null;
    }
    
    public BarProperties getBarProperties ()
    {
        // Each call creates a new panel tied to the graph's own bar properties and replaces the
        // previous barPanel.
        barPanel = new BarProperties(this,(BarGraph)m_Object,((BarGraph)m_Object).getBarProperties());
        return barPanel;
    }
}
