/*
 * Lets the user pick a chart template from disk and shows a small preview of it. Every entry in
 * the relative directory templates/ becomes a choice in a combo box. Choosing one lists that
 * entry's .ejxml files, without the extension, in a single-selection list. Selecting a list item
 * loads the file with GraphEx.loadFromXML, shrinks its size and fonts, and shows it inside one
 * shared GraphEx in the preview panel. The chosen file's path is kept for getTemplatePath.
 * initReportStyle runs only after the combo box is filled, and its first-item selection triggers
 * the first preview.
 */
package com.dorvoria;

import com.cydevia.common.ErrorLog;
import com.cydevia.common.ResourceManager;
import com.cydevia.graphx.GraphEx;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.mix.CombinedGraph;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class TemplateStylePanel extends JPanel implements ListSelectionListener, ItemListener
{
	public static final ResourceBundle RESOURCE_BUNDLE = ResourceManager.getBundle(ResourceManager.COMMON);
	
	private JList lstStyle;
	ChartWizard chartWizard;
	private JLabel templateTypeLabel;
	private JComboBox templateType;
	/**
	 * Raw names inside the selected template directory, before the .ejxml filter is applied.
	 */
	protected String[] templateStyles;
	private String homeDirTemplate = "templates/";
	private String templatePath = null;
	private String[] directoryList = null;	
	JPanel previewPanel = null;
	GraphPanel gp = null;
	/**
	 * The single preview component; each new selection removes it, loads a new graph into it and
	 * adds it back.
	 */
	GraphEx geX = null;

	public TemplateStylePanel()
	{
		geX = new GraphEx();
		geX.setLayout(new BorderLayout(0,0));
		// Null if templates/ is missing or unreadable, relative to the working directory.
		directoryList = getFileDirList(homeDirTemplate);
		JPanel mainpanel, label, list;
		mainpanel = new JPanel(new BorderLayout(3,3));
		mainpanel.setBorder(ChartWizard.createCompoundBorder(RESOURCE_BUNDLE.getString("VIEW_NAME_TEMPLATE_STYLE"), this.getFont()));
		label = new JPanel(new GridLayout(1,2,3,3));
		templateTypeLabel = new JLabel(RESOURCE_BUNDLE.getString("VIEW_NAME_CHART_TYPE"));
		templateType = new JComboBox();
		templateType.setEditable(false);
		// The null check leaves the combo box empty when no directory list was obtained.
		for(int i=0; directoryList != null && i < directoryList.length; i++)
			templateType.addItem(directoryList[i]);
		templateType.addItemListener(this);
		label.add(templateTypeLabel);
		label.add(templateType);
	
		list = new JPanel(new GridLayout(1,1,3,3));
		lstStyle = new JList(new DefaultListModel());
		lstStyle.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lstStyle.setVisibleRowCount(10);
		lstStyle.addListSelectionListener(this);
		list.add(new JScrollPane(lstStyle, 
									 JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
									 JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), BorderLayout.CENTER);
		
		mainpanel.add(label, BorderLayout.NORTH);
		mainpanel.add(list, BorderLayout.CENTER);
		
		previewPanel = new JPanel();
		previewPanel.setLayout(new BorderLayout(2,2));
		previewPanel.setBorder(ChartWizard.createCompoundBorder(RESOURCE_BUNDLE.getString("VIEW_NAME_TEMPLATE_PREVIEW"), this.getFont()));
		
		JPanel center = new JPanel(new GridLayout(1, 2, 3, 3));		
		center.add(mainpanel);
		center.add(previewPanel);
		JPanel south = new JPanel();
		
		setLayout(new BorderLayout());
		add(center, BorderLayout.NORTH);
		// Runs after the combo box is filled, so the first directory's styles are listed at once.
		initReportStyle();
	}


	private void initReportStyle()
	{
		// For combo item "bar" this lists the names inside "templates/bar".
		templateStyles = getFileDirList(homeDirTemplate + templateType.getSelectedItem());
		if (lstStyle.getModel() instanceof DefaultListModel) {
			DefaultListModel lstmodel = (DefaultListModel) lstStyle.getModel();
			if (lstmodel != null) {
				lstmodel.removeAllElements();
			}
			// Only names ending in .ejxml are shown, stripped of the extension: "pie.ejxml"
			// appears as "pie".
			for (int i = 0; templateStyles != null && i < templateStyles.length; i++){
				if(templateStyles[i].endsWith(".ejxml")){
					lstmodel.addElement(getFileName(templateStyles[i]));
				}
			}
		}
		// Selecting index 0 fires valueChanged, which builds the preview; on an empty list the
		// call has no effect.
		lstStyle.setSelectedIndex(0);
	}
	
	public void valueChanged(ListSelectionEvent e)
	{
		if (e.getSource() == lstStyle) {
			// The index is -1 while the selection is cleared, such as when the model is emptied,
			// and no preview is loaded then.
			if ((lstStyle.getSelectedIndex()) != -1) {				
				if (previewPanel != null) {
					if(geX != null)
						previewPanel.remove(geX);
				}
				// Rebuilds the file path from the two selections, e.g. "templates/bar/pie.ejxml"
				// for type "bar" and style "pie".
				templatePath = homeDirTemplate + templateType.getSelectedItem() + "/" + lstStyle.getSelectedValue() +".ejxml";
				gp = GraphEx.loadFromXML(templatePath);
				
				// set the license key for the preview graph
				if(GraphContainer.isValidKey())	{
					gp.setInternalLicenseKey("@oH:wwyyFB.8HOWQTOcjQKQKcfVbiUYVJVJQYSVQUbSMSMehhOz");
				} else {
					gp.setInternalLicenseKey("");
				}
								
				// Combined graphs turn off hover text and hide the z axis and y-axis names of both
				// their bar and line parts. Only the title font is reduced for them.
				if(gp instanceof CombinedGraph){
					CombinedGraph combg = (CombinedGraph)gp;
					
					combg.setBarMouseOverTextEnable(false);						
					combg.setBarZAxisVisible(false);
					combg.setBarYAxisNameVisible(false);
					
					combg.setLineMouseOverTextEnable(false);
					combg.setLineZAxisVisible(false);
					combg.setLineYAxisNameVisible(false);
					
					gp = combg;
	
					// Shrinks the graph to a 150 by 100 thumbnail with a 6-point title.
					gp.setGraphSize(new Dimension(150,100));					
					gp.setGraphTitleFont(new Font("Dialog", Font.PLAIN, 6));
			
				} else {
				
					// Other graphs get the same size, with every axis name, label and title set to
					// 6-point Dialog and hover text off.
					gp.setGraphSize(new Dimension(150,100));
					gp.setXAxisNameFont(new Font("Dialog", Font.PLAIN, 6));
					gp.setYAxisNameFont(new Font("Dialog", Font.PLAIN, 6));
					gp.setZAxisNameFont(new Font("Dialog", Font.PLAIN, 6));
					gp.setXAxisLabelFont(new Font("Dialog", Font.PLAIN, 6));
					gp.setYAxisLabelFont(new Font("Dialog", Font.PLAIN, 6));
					gp.setZAxisLabelFont(new Font("Dialog", Font.PLAIN, 6));
					gp.setGraphTitleFont(new Font("Dialog", Font.PLAIN, 6));
					gp.setMouseOverTextEnable(false);
				}
					
				geX.setGraph(gp);
				geX.populateGraph();
				
				// The preview is re-added only after the new graph is populated.
				previewPanel.add(geX, BorderLayout.CENTER);

				// The field is cleared because geX now holds the graph.
				gp = null;
			}
		}
	}
	
	public void itemStateChanged(ItemEvent e)
	{
		if (e.getSource() == templateType) {
			// Changing the template type rebuilds the style list, which reselects the first style
			// and refreshes the preview.
			initReportStyle();
		}
	}
	
	public String getTemplatePath()
	{
		return (templatePath);
	}

	String[] nameList = GraphEx.GRAPH_SUBTYPE_NAMES;

	private String[] getTemplatesName() {
		String modifiedList[] = new String[nameList.length];
		for(int i = 0 ; i < nameList.length; i++) {
			modifiedList[i] = GraphEx.getTempletName(nameList[i].toLowerCase());
		}
		return modifiedList;
	}

	/**
	 * Cuts at the last dot only, so "a.b.ejxml" becomes "a.b". A name without a dot comes back
	 * unchanged, and a null name returns null.
	 */
	public static String getFileName(String fileName)
	{
		try {
			int index = fileName.lastIndexOf(".");
			if (index > -1) {
				fileName = fileName.substring(0, index);
			}
		} catch (Exception e) {
			//don't need to print error message
		}
		return (fileName);
	}
	
	/**
	 * Returns null when the path is not a readable directory or listing throws. The returned names
	 * are in File.list order, which is unsorted.
	 */
	public static String[] getFileDirList(String filePath)
	{
		String[] dirList = null;
		try {
			dirList = new File(filePath).list();
		} catch (Exception e) {
			ErrorLog.printMessage("Error in getFileDirList " + e.getMessage());
		}
		return dirList;
	}	
}
