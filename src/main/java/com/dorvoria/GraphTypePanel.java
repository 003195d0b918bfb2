/*
 * Shows a tree of chart types grouped under their main type names and, when a node is picked,
 * renders a small live preview of that type beside the tree. The constructor fills the tree
 * through createNodes, registers the panel as the tree's selection listener, then selects row 0 so
 * that valueChanged runs once and a preview exists before the user acts. valueChanged reuses the
 * single GraphEx in geX for every preview, reconfiguring it and putting it back into imagePanel,
 * and stores the chosen type in graphType for getGraphType to report.
 */
package com.dorvoria;

import com.cydevia.common.ResourceManager;
import com.cydevia.graphx.GraphEx;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.mix.CombinedGraph;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

public class GraphTypePanel extends JPanel implements TreeSelectionListener {

	public static final ResourceBundle RESOURCE_BUNDLE =
	        ResourceManager.getBundle(ResourceManager.COMMON);

	private JLabel previewL;
	private JLabel graphTypeL;
	private JLabel graphIm;

	/**
	 * -1 means no usable type is chosen; valueChanged sets it back to -1 whenever the node it ends
	 * up with is not a leaf.
	 */
	private int graphType = -1;

    JTree tree;
    JPanel imagePanel = null;

	GraphEx geX = null;
	GraphPanel gp = null;

	public GraphTypePanel() {
		graphTypeL = new JLabel("GRAPH_TYPE");
		previewL = new JLabel("PREVIEW");

    	geX = new GraphEx();

		graphIm = new JLabel();
		graphIm = new JLabel(new ImageIcon(DorvoRia.loadImage("images/graph.gif")));

        JPanel panel = new JPanel(new BorderLayout(2,2));
		DefaultMutableTreeNode top = new DefaultMutableTreeNode("GRAPH_TYPE");

        // The nodes are added to top before the JTree is built on it, so the tree's model sees
        // every child without needing a reload.
        createNodes(top);

        tree = new JTree(top);
        // With the root hidden, the main type nodes become the top-level rows, so row 0 is the
        // first main type.
        tree.setRootVisible(false);
        tree.setVisibleRowCount(12);
        tree.addTreeSelectionListener(this);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		panel.add(new JScrollPane(tree), BorderLayout.CENTER);
		panel.setBorder(ChartWizard.createCompoundBorder(RESOURCE_BUNDLE.getString("VIEW_NAME_CHART_TYPE"), getFont()));

		imagePanel = new JPanel();
        imagePanel.setLayout(new BorderLayout(2,2));

		imagePanel.setBorder(ChartWizard.createCompoundBorder(RESOURCE_BUNDLE.getString("VIEW_NAME_CHART_PREVIEW"), getFont()));

        JPanel gtPanel = new JPanel();
        gtPanel.setLayout(new GridLayout(1,2,3,3));

        gtPanel.add(panel);
        gtPanel.add(imagePanel);

        setLayout(new BorderLayout());

		add(gtPanel, BorderLayout.NORTH);

        // This selection comes after the listener is registered, so it fires valueChanged; row 0
        // is a main type node, which valueChanged maps to its first leaf, so the first preview
        // shows that type's first sub-type.
        tree.setSelectionRow(0);
	}

    public void createNodes(DefaultMutableTreeNode top) {
        DefaultMutableTreeNode graphNode = null;
        DefaultMutableTreeNode graphTypeNode = null;

        // GRAPH_TYPE_NAMES and GRAPH_TYPES are read with the same index, so entry i of each must
        // describe the same type: with i = 0, the label comes from GRAPH_TYPE_NAMES[0] and its
        // leaves come from the sub-types of GRAPH_TYPES[0].
        for(int i = 0; i < GraphEx.GRAPH_TYPE_NAMES.length; i++) {
        	graphTypeNode = new DefaultMutableTreeNode(GraphEx.GRAPH_TYPE_NAMES[i]);
        	for(int j = 0; j < GraphEx.getGraphSubTypesName(GraphEx.GRAPH_TYPES[i]).size(); j++) {
            	graphNode = new DefaultMutableTreeNode(GraphEx.getGraphSubTypesName(GraphEx.GRAPH_TYPES[i]).elementAt(j));
            	graphTypeNode.add(graphNode);
        	}
        	top.add(graphTypeNode);
        }
    }

    /** Required by TreeSelectionListener interface. */
    public void valueChanged(TreeSelectionEvent e) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)
                           tree.getLastSelectedPathComponent();

        if (node == null) return;

        // When a group node is clicked, getFirstLeaf descends to its leftmost leaf and that
        // sub-type is previewed, while the tree selection itself stays on the group.
        if(!node.isLeaf()) {
        	if(node.getFirstLeaf() != null) {
        		node = node.getFirstLeaf();
        	}
        }
        Object nodeInfo = node.getUserObject();

        if (node.isLeaf()) {

        	if(imagePanel != null && geX != null) {
        		imagePanel.remove(geX);
        	}

    		// The type is looked up from the leaf's display text, so the labels that createNodes
    		// puts in the tree must be names that GraphEx.getGraphType recognises.
    		graphType = GraphEx.getGraphType(nodeInfo.toString());

    		geX.setLayout(new BorderLayout(0,0));
        	geX.doLayout();

        	geX.setGraphType(graphType);
    		geX.setGraphSubType(graphType);
    		gp = geX.getGraph();
    		if(GraphContainer.isValidKey()) {
    			gp.setInternalLicenseKey("@oH:wwyyFB.8HOWQTOcjQKQKcfVbiUYVJVJQYSVQUbSMSMehhOz");
    		} else {
    			gp.setInternalLicenseKey("");
    		}

    		// Combined graphs keep separate bar and line settings, so their mouse-over text, Z
    		// axes and Y-axis names are switched off per part and only the title font is shrunk.
    		// Other graphs get every axis name, label and title font set to 6-point Dialog. Both
    		// branches use the same 150 by 100 size.
    		if(gp instanceof CombinedGraph) {
    			CombinedGraph cg = (CombinedGraph) gp;
    			cg.setBarMouseOverTextEnable(false);
    			cg.setBarZAxisVisible(false);
    			cg.setBarYAxisNameVisible(false);
    			cg.setLineMouseOverTextEnable(false);
    			cg.setLineZAxisVisible(false);
    			cg.setLineYAxisNameVisible(false);
    			gp = cg;

    			gp.setGraphSize(new Dimension(150, 100));
    			gp.setGraphTitleFont(new Font("Dialog", Font.PLAIN, 6));
    		} else {
    			gp.setGraphSize(new Dimension(150, 100));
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

        	imagePanel.add(geX, BorderLayout.CENTER);
        	gp = null;

        } else {
        	graphType = -1;
        }
    }

    /**
     * Returns the graph type.
     *
     * @return the graph type
     */
	public int getGraphType() {
		// If a group row is selected, this is the type of that group's first sub-type, because
		// valueChanged previews that leaf.
		return graphType;
	}
}
