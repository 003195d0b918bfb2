/*
 * Adapts the general property sheet to a combined graph, where the Y-axis name alignment can be
 * set separately for the bar graph and the line graph. A single-Y-axis option is kept in step with
 * the graph. setAxisNameChoice fills the alignment choices from the graph and selects its current
 * values, and getAxisNameChoice writes the selections back; both act only when id is 16.
 */
package com.cydevia.graphx.mix;

import com.cydevia.graphx.GeneralProperty;
import com.cydevia.graphx.GraphPanel;

import javax.swing.JPanel;

public class CombinedGraphGeneralProperty
	extends	GeneralProperty 
{
	public CombinedGraphGeneralProperty(JPanel		container, GraphPanel	 		graph){
		super(container, graph);
	}
	
    public void getAxisNameChoice(int id){
		if(id != 16)
		    return;
        m_Object.setXAxisNameAlign(getHorizontalAlign(xAxisNameAlignChoice));
        // With two Y choices, index 0 goes to the bar graph and index 1 to the line graph; any
        // other count sets one shared alignment from index 0.
        if (yAxisNameAlignChoice.length == 2) {
        	CombinedGraph grp = ((CombinedGraph)m_Object);
            grp.setBarYAxisNameAlign(getVerticalAlign(yAxisNameAlignChoice[0]));
            grp.setLineYAxisNameAlign(getVerticalAlign(yAxisNameAlignChoice[1]));
        } else {
            m_Object.setYAxisNameAlign(getVerticalAlign(yAxisNameAlignChoice[0]));        	
        }
    }

    public void setAxisNameChoice(int id){
		if(id != 16)
		    return;
		    
	// Clearing first keeps repeated calls from piling up duplicate items.
	xAxisNameAlignChoice.removeAllItems();
	for(int i = 0; i < yAxisNameAlignChoice.length; i++)
	    yAxisNameAlignChoice[i].removeAllItems();
	    
	for(int i = 0; i < m_HorAlignDV.length; i++)
	    xAxisNameAlignChoice.addItem(m_HorAlignDV[i]);

	for(int i = 0; i < m_VertAlignDV.length; i++)
		for(int j = 0; j < yAxisNameAlignChoice.length; j++)
		    yAxisNameAlignChoice[j].addItem(m_VertAlignDV[i]);
	   
	setHorizontalAlign(xAxisNameAlignChoice, m_Object.getXAxisNameAlign());
	// The selection mirrors getAxisNameChoice: two choices read the separate bar and line
	// alignments, and any other count shows the shared one in every choice.
	if (yAxisNameAlignChoice.length != 2) {
	    for(int i = 0; i < yAxisNameAlignChoice.length; i++)
			setVerticalAlign(yAxisNameAlignChoice[i], m_Object.getYAxisNameAlign());
	} else {
		CombinedGraph grp = ((CombinedGraph)m_Object);
		setVerticalAlign(yAxisNameAlignChoice[0], grp.getBarYAxisNameAlign());
		setVerticalAlign(yAxisNameAlignChoice[1], grp.getLineYAxisNameAlign());
	}
    }
    
    public void initSingleYaxisProp() {
    	boolean b = ((CombinedGraph)m_Object).isSingleYAxis();
    	this.rbSingleYAxis.setSelected(b);
    	// The value is recorded under "SingleYAxis" in the sheet's table as well as on the radio
    	// button.
    	setHashTableValues("SingleYAxis", Boolean.valueOf(b));
   }
    
    /**
     * data must be a Boolean; anything else makes the cast throw, and null throws on unboxing.
     */
    public void updateSingleYAxis(Object data) {
    	((CombinedGraph)m_Object).setSingleYAxis(((Boolean) data).booleanValue());
    }
    
}
