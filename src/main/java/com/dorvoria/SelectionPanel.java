/*
 * Panel with two grouped radio buttons for choosing between creating a new chart and starting from
 * an existing template. Callers read the choice through isCompleted and isCreateNew.
 * actionPerformed enables the wizard's Next button for the new-chart button and disables it for
 * the template button.
 */
package com.dorvoria;

import com.cydevia.common.ResourceManager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SelectionPanel extends JPanel implements ActionListener {
	
	public static final ResourceBundle RESOURCE_BUNDLE = 
	        ResourceManager.getBundle(ResourceManager.COMMON);
	
	private JRadioButton createNewRB;
	private JRadioButton selectRB;
	
    private ButtonGroup oButtonGroup;
    
    private ChartWizard chartWizard;

    public SelectionPanel(ChartWizard cw) {
        this.chartWizard = cw;
        
        JPanel rbPanel = new JPanel();
		GridLayout rbGrid = new GridLayout(2,1);
		setLayout(new BorderLayout());

		rbPanel.setBorder(ChartWizard.createCompoundBorder(RESOURCE_BUNDLE.getString("VIEW_NAME_SELECT_OPTION"), getFont()));
		rbPanel.setLayout(rbGrid);
		
		JPanel newPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		JPanel selPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));

		oButtonGroup = new ButtonGroup();
		// The new-chart option starts selected, so isCompleted and isCreateNew both return true
		// until the template option is chosen.
		createNewRB = new JRadioButton(RESOURCE_BUNDLE.getString("CREATE_NEW_CHART"), true);
		selectRB = new JRadioButton(RESOURCE_BUNDLE.getString("SELECT_FROM_EXISTING_TEMPLATE"));

		// Adding both buttons to one ButtonGroup makes their selection exclusive, so while either
		// one is selected, isCompleted returns the same value as isCreateNew.
		oButtonGroup.add(createNewRB);
		oButtonGroup.add(selectRB);

		newPanel.add(createNewRB);
		selPanel.add(selectRB);

		rbPanel.add(newPanel);
		rbPanel.add(selPanel);
		
		JPanel gtPanel = new JPanel();
	
        add(rbPanel, BorderLayout.NORTH);
   }
    
	/**
	 * The panel counts as complete only for the new-chart choice; when the template option is
	 * selected, it returns false.
	 */
	public boolean isCompleted() {
		if(selectRB.isSelected()) {
			return false;
		}
		return true;
	}
	
	public boolean isCreateNew() {
		return createNewRB.isSelected();
	}
	
	/**
	 * The event source is compared by identity with the two buttons, and any other source leaves
	 * the Next button as it is.
	 */
	public void actionPerformed(ActionEvent ae) {
		Object source = ae.getSource();
		
		if(source == createNewRB) {
			chartWizard.setNextEnabled(true);
		} else if(source == selectRB) {
			chartWizard.setNextEnabled(false);
		}
	}
}
