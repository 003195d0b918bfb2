/*
 * Edits a PieGraph by adding a pie settings tab to the tabs built by GraphCustomizer.
 * getPropertyTab creates the PieProperties panel and stores it in piePanel. initialize and
 * okClicked pass control to that panel first and then to the superclass. Both therefore need
 * getPropertyTab to have run first.
 */
package com.cydevia.graphx.pie;

import com.cydevia.common.ResourceManager;
import com.cydevia.graphx.GraphAreaProperty;
import com.cydevia.graphx.GraphCustomizer;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.PieProperties;

import javax.swing.JTabbedPane;

public class PieGraphCustomizer extends GraphCustomizer {
    public PieProperties piePanel;

    //カスタマイザの終了
    public void okClicked() {
        // The pie panel handles the click before the superclass does.
        piePanel.okClicked();
        super.okClicked();
    }

    //カスタマイザの初期化
    public void initialize() {
        // piePanel is null until getPropertyTab or getPieProperties has run.
        piePanel.initComponents();
        super.initialize();
    }

    public GraphAreaProperty getGraphAreaProperty() {
        return null;
    }

    protected JTabbedPane getPropertyTab() {
        JTabbedPane propertyTab = super.getPropertyTab();

        // PiePanel 
        piePanel = getPieProperties();

        String tabStr = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_PIE");

        if (piePanel != null) {
            propertyTab.addTab(tabStr, piePanel);
        }

        return propertyTab;
    }

    public GraphPanel getGraphObject() {
        return (PieGraph)m_Object;
    }

    public PieProperties getPieProperties() {
        // Each call builds a new panel for the edited PieGraph and its current pie settings, and
        // it replaces the panel held in piePanel.
        piePanel = new PieProperties(this, (PieGraph)m_Object,
                ((PieGraph)m_Object).getPieProperties());

        return piePanel;
    }
}
