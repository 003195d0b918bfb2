/*
 * A non-modal wizard lets the user either start a new graph of a chosen type or load one from a
 * template file, then hands the result to the GraphContainer. Its pages are cards in cmpPanel,
 * switched by the CardLayout cl. The selection page comes first, then either the graph-type page
 * or the template-style page, depending on SelectionPanel.isCreateNew(). onNext and onBack set
 * which status-panel buttons are enabled, and onFinish builds the GraphEx. Building the components
 * also shows the dialog, so constructing a ChartWizard displays it.
 */
package com.dorvoria;

import com.cydevia.graphx.GraphEx;
import com.cydevia.graphx.GraphPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class ChartWizard extends JDialog implements WizardListener
{
	static final long serialVersionUID = -271423797369521234L;

	private StatusPanel statusPanel;
	protected JPanel cmpPanel;
	protected CardLayout cl;
	private SelectionPanel selectionPanel;
	private TemplateStylePanel templateStylePanel;
	private GraphTypePanel graphTypePanel;
	private DorvoRia parentFrame = null;
	private GraphContainer container = null;
	protected String title = null;

	/**
	 * cl, container and title must be set before initComponents, which uses all three and ends by
	 * showing the dialog.
	 */
	public ChartWizard(Frame owner, GraphContainer pContainer, String title)
	{
		super(owner,title, false);

		cl = new CardLayout();
		container = pContainer;
		this.title = title;
		initComponents();
	}

	/**
	 * Centers the dialog from its current size; with a 1024x768 screen and the 500x330 size set in
	 * initComponents, the origin is (262, 219).
	 */
	public void show() 
	{
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension screenSize = toolkit.getScreenSize();
		Dimension frameSize = getSize();
		setBounds((screenSize.width - frameSize.width)/2, (screenSize.height - frameSize.height)/2,
				frameSize.width, frameSize.height);
		super.show();
	}

	/** Builds the wizard pages and shows the dialog */
	public void initComponents()
	{
		this.selectionPanel = new SelectionPanel(this);
		this.templateStylePanel = new TemplateStylePanel();
		this.graphTypePanel = new GraphTypePanel();
		this.statusPanel = new StatusPanel();

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.insets = new Insets(3,3,3,3);

		cmpPanel = new JPanel();
		cmpPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), BorderFactory.createEmptyBorder(3,3,3,3)));
		cmpPanel.setLayout(cl);
		// These card names must match the strings passed to cl.show in onNext and onBack.
		cmpPanel.add(selectionPanel, "selectionPanel");
		cmpPanel.add(graphTypePanel, "graphTypePanel");
		cmpPanel.add(templateStylePanel, "templateStylePanel");

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(cmpPanel, BorderLayout.CENTER);
		statusPanel.addActionListener(this);
		statusPanel.setBack(false);
		getContentPane().add(statusPanel, BorderLayout.SOUTH);
		setTitle(title + "- " + GraphContainer.RESOURCE_BUNDLE.getString("CHART_OPTION_TITLE"));
		// The size is fixed before show() so that the centering in show works from 500x330.
		setSize(500, 330);
		setResizable(false);
		show();
	}

	public void setNextEnabled(boolean bEnabled)
	{
		// After onCancel has cleared statusPanel, this call does nothing.
		if(statusPanel == null)
			return;
		statusPanel.setNext(bEnabled);
	}

	public void onCancel()
	{
		templateStylePanel = null;
		statusPanel = null;
		dispose();
	}

	public void onNext()
	{
		// Both branches enable Finish and Back and disable Next; only the title and the card shown
		// differ.
		if(selectionPanel.isCreateNew())
		{
			statusPanel.setFinish(true);
			statusPanel.setBack(true);
			statusPanel.setNext(false);
			setTitle(title + "- " + GraphContainer.RESOURCE_BUNDLE.getString("CHART_GRAPH_TITLE"));
			cl.show(cmpPanel, "graphTypePanel");
		}
		else
		{
			statusPanel.setFinish(true);
			statusPanel.setBack(true);
			statusPanel.setNext(false);
			setTitle(title + "- " + GraphContainer.RESOURCE_BUNDLE.getString("CHART_STYLE_TITLE"));
			cl.show(cmpPanel, "templateStylePanel");
		}
	}

	public void onFinish()
	{
		if(selectionPanel.isCreateNew())
		{
			GraphEx pGraph = new GraphEx();
			pGraph.setGraphSubType(graphTypePanel.getGraphType());

			container.setGraphEx(pGraph);
		}
		else
		{
			// The template path chosen on the style page is read into a GraphPanel and wrapped in
			// a new GraphEx, which goes to the two-argument setGraphEx overload.
			GraphPanel pGraph = GraphEx.loadFromXML(templateStylePanel.getTemplatePath());
			GraphEx pGraphEx = new GraphEx();
			pGraphEx.setGraph(pGraph);
			container.setGraphEx(pGraphEx, false);
		}

		dispose();
	}

	public void onBack()
	{
		cl.show(cmpPanel, "selectionPanel");
		setTitle(title + "- " + GraphContainer.RESOURCE_BUNDLE.getString("CHART_OPTION_TITLE"));
		statusPanel.setNext(true);
		statusPanel.setFinish(false);
		statusPanel.setBack(false);
	}

	/**
	 * Wraps the titled border around an empty border of 0 pixels at the top and 5 at the left,
	 * bottom and right, which pads the content inside the title.
	 */
	public static CompoundBorder createCompoundBorder(String strTitle, Font f)
	{
		EmptyBorder emptyBorder = new EmptyBorder(0, 5, 5, 5);

		return new CompoundBorder(createTitledBorder(strTitle, f), emptyBorder);
	}

	/**
	 * The title font is the given font made bold and one point smaller, so a 12-point font gives
	 * an 11-point bold title.
	 */
	public static TitledBorder createTitledBorder(String strTitle, Font f)
	{
		TitledBorder pBorder = BorderFactory.createTitledBorder(strTitle);
		pBorder.setTitleFont(f.deriveFont(Font.BOLD,f.getSize() - 1));
		return pBorder;
	}
}
