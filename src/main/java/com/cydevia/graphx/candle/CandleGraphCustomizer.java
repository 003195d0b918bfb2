/*
 * Adds a candle tab to the inherited graph customizer. getPropertyTab builds a CandleProperties
 * panel for the edited CandleGraph and inserts it, then okClicked and initialize forward to that
 * panel before the inherited handling.
 */
package com.cydevia.graphx.candle;

import com.cydevia.common.ResourceManager;
import com.cydevia.graphx.CandleProperties;
import com.cydevia.graphx.GraphCustomizer;
import com.cydevia.graphx.GraphPanel;

import javax.swing.JTabbedPane;

/**
 * Graph customizer with candle.
 * 
 */
public class CandleGraphCustomizer extends GraphCustomizer {
	protected CandleProperties candlePanel;
	
    /**
     * Builds a new panel on each call and replaces candlePanel, so later OK and initialize calls
     * reach the newest panel. m_Object must be a CandleGraph, or the cast fails.
     */
    public CandleProperties getCandleProperties () {
		candlePanel = 
			new CandleProperties (
				this,
				(CandleGraph) m_Object,
				((CandleGraph) m_Object).getCandleProperties());
		return candlePanel;
    }
	
	/**
	 * Reacts to OK button click.
	 */
	public void okClicked() {
		// Needs candlePanel set by getPropertyTab first, and applies candle edits before the
		// inherited OK handling.
		candlePanel.okClicked();
		super.okClicked();
	}
	/**
	 * Retrieves the tabbed pane which includes all property panels.
	 */
	protected JTabbedPane getPropertyTab () {
		JTabbedPane tabbedPane = super.getPropertyTab();
		String label = "";

		candlePanel = getCandleProperties ();
		label = ResourceManager.getString(
			19,
			"LABEL_TAB_CANDLE");
		if (candlePanel != null) {
			tabbedPane.addTab(label, candlePanel);
		}		
		return tabbedPane;
	}

	public GraphPanel getGraphObject() {
		return (CandleGraph) m_Object;
	}
	
	public void initialize() {
		candlePanel.initComponents();
		super.initialize();
	}

}
