/*
 * A Swing property panel for one graph, which edits its bounds, visibility, layering, axis label
 * columns and border, and then writes them back. The constructor stores the GraphEx, its
 * GraphPanel and the host panel, and init builds the widgets. The second numerical combo is built
 * only for CombinedGraph or BubbleGraph, and the second item combo only for CombinedGraph.
 * initComponent must run after init: it copies the graph's current values into fields and into
 * m_hLabelPropertyTable, fills the combos, and only then attaches their listeners. Item, action
 * and focus events update the fields and the table, and okClicked pushes the fields back onto the
 * graph.
 */
package com.cydevia.graphx;

import com.cydevia.common.HashtableEx;
import com.cydevia.common.ResourceManager;
import com.cydevia.data.comp.BorderLabel;
import com.cydevia.data.dataviewer.DocumentHandler;
import com.cydevia.data.dataviewer.NumericDocument;
import com.cydevia.editors.Common;
import com.cydevia.editors.JFCBorderEditor;
import com.cydevia.editors.PropertyDialog;
import com.cydevia.graphx.bubble.BubbleGraph;
import com.cydevia.graphx.candle.CandleGraph;
import com.cydevia.graphx.mix.CombinedGraph;
import com.cydevia.graphx.scatter.XYScatterGraph;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class GraphExProperties extends JPanel implements
        ActionListener, ItemListener, FocusListener
{

    /**
     * The four bound fields are created in getBoundPanel, which init calls, so they exist before
     * initComponent fills them.
     */
    private JTextField               xTF;
    private JTextField               yTF;
    private JTextField               widthTF;
    private JTextField               heightTF;
    private JCheckBox                visibleCHB;
    private JCheckBox                layeredCHB;
    private JComboBox				seriesAxisLabelCB;
    private JComboBox				numericalAxisLabelCB;
    /**
     * Used as the second numerical axis for CombinedGraph and as the size axis for BubbleGraph; it
     * stays null for other graph types, so every use is guarded by the same instanceof test.
     */
    private JComboBox				numericalAxisLabelCB2;
    private JComboBox				itemAxisLabelCB;
    /**
     * Created only for CombinedGraph and null otherwise.
     */
    private JComboBox				itemAxisLabelCB2;
    private JButton                      borderB;
    /**
     * Index 0 of both column lists is the localized "None" entry, and the combos treat selection
     * index 0 as "no column".
     */
    private Vector				numericalColNames;
    private Vector                      nonNumericalColNames;
    private JFCBorderEditor             borderEditor;
    private Frame            		parentFrame;
    
    /**
     * Edited values that okClicked applies; they start from the graph in initComponent and change
     * through the event handlers.
     */
    private Rectangle                 m_Bounds;
    private boolean                   m_bVisible;
    private boolean                   m_bLayered;

    private String			m_strSerialAxisLabel;
    private String			m_strNumericalAxisLabel;
    private String			m_strNumericalAxisLabel2;
    private String			m_strItemAxisLabel;
    private String			m_strItemAxisLabel2;
    private Border                   m_Border;

    /**
     * Records each edited value under the keys "Bound", "Visible", "Layer", "SerialAxis",
     * "NumericAxis1", "NumericAxis2", "ItemAxis1", "ItemAxis2" and "Border"; every store goes
     * through setHashTableValues.
     */
    protected HashtableEx             m_hLabelPropertyTable;
    private JPanel                          m_Parent;
    private GraphPanel                      m_Object;
    private GraphEx               m_GraphEx;

    /**
     * Set to true whenever an axis label selection is accepted.
     */
    private boolean                   m_bPopulateGraph = false;
    /**
     * Maps a column name to its Integer SQL type; okClicked looks up the selected series item in
     * it.
     */
    private HashtableEx               m_ColNameTypeTable;

    public GraphExProperties(JPanel parent, GraphEx object,
            GraphPanel gPnl)
    {
        m_GraphEx = object;
        m_Object = gPnl;
        m_Parent = parent;
        init();
    }

    /**
     * The settings grid has two columns and takes label and control in pairs, so the add order
     * below decides which label sits beside which control.
     */
    public void init()
    {
        m_hLabelPropertyTable = new HashtableEx();
        m_ColNameTypeTable = new HashtableEx();
        
        borderEditor = new JFCBorderEditor();
        visibleCHB = new JCheckBox();
        visibleCHB.addItemListener(this);
        layeredCHB = new JCheckBox();
        layeredCHB.addItemListener(this);

        seriesAxisLabelCB = new JComboBox();
        numericalAxisLabelCB = new JComboBox();			
        // The graph type is tested here and again in initComponent and okClicked; these tests have
        // to agree, or a null combo gets used.
        if(this.m_Object instanceof CombinedGraph || this.m_Object instanceof BubbleGraph)
        	numericalAxisLabelCB2 = new JComboBox();
        itemAxisLabelCB = new JComboBox();
        if(this.m_Object instanceof CombinedGraph)
        	itemAxisLabelCB2 = new JComboBox();
        borderB = new JButton(Common.
                getLocalizedString("Click_Change"));
        borderB.addActionListener(this);

        JPanel boundPanel = getBoundPanel();

        JPanel settingsPanel = new JPanel();
        settingsPanel.setLayout(new GridLayout(0, 2, 0, 2));

        settingsPanel.add(new JLabel(
        	Common.getLocalizedString("Visible"),
        	JLabel.LEFT));
        settingsPanel.add(visibleCHB);

        settingsPanel.add(new JLabel(
        	Common.getLocalizedString("Layered"),
        	JLabel.LEFT));
        settingsPanel.add(layeredCHB);

        settingsPanel.add(new JLabel(
        	GraphEx.RESOURCE_BUNDLE.
                    getString("SerialAxisLabel"),
        	JLabel.LEFT));
        settingsPanel.add(seriesAxisLabelCB);

        if(this.m_Object instanceof CombinedGraph)
        {
        	settingsPanel.add(new JLabel(
	        		GraphEx.RESOURCE_BUNDLE.
	                        getString("NumericalAxisLabel1"),
	        		JLabel.LEFT));
	                settingsPanel.add(numericalAxisLabelCB);
	
	                settingsPanel.add(new JLabel(
	                	GraphEx.RESOURCE_BUNDLE.
	                        getString("NumericalAxisLabel2"),
	                	JLabel.LEFT));
	                settingsPanel.add(numericalAxisLabelCB2);
        }
        else
	{
	        settingsPanel.add(new JLabel(
	        	GraphEx.RESOURCE_BUNDLE.
	                        getString("NumericalAxisLabel"),
	        	JLabel.LEFT));
	        settingsPanel.add(numericalAxisLabelCB);
	        
	        // BubbleGraph reuses numericalAxisLabelCB2 under the size axis caption.
	        if(this.m_Object instanceof BubbleGraph)
	        {
		        settingsPanel.add(new JLabel(
		        	GraphEx.RESOURCE_BUNDLE.
		                        getString("SizeAxisLabel"),
		                       JLabel.LEFT));
		        settingsPanel.add(numericalAxisLabelCB2);		   	
	        }
	}

        if(this.m_Object instanceof CombinedGraph)
        {
        	settingsPanel.add(new JLabel(
        		GraphEx.RESOURCE_BUNDLE.
                        getString("ItemAxisLabel1"),
        		JLabel.LEFT));
                settingsPanel.add(itemAxisLabelCB);                                        

                        settingsPanel.add(new JLabel(
                                GraphEx.RESOURCE_BUNDLE.
                                getString("ItemAxisLabel2"),
                                JLabel.LEFT));
                        settingsPanel.add(itemAxisLabelCB2);
        }
        else
        {
                settingsPanel.add(new JLabel(
                        GraphEx.RESOURCE_BUNDLE.
                                getString("ItemAxisLabel"),
                        JLabel.LEFT));
                settingsPanel.add(itemAxisLabelCB);              
        }

        settingsPanel.add(new JLabel(
        	Common.getLocalizedString("Border"), JLabel.LEFT));
        settingsPanel.add(borderB);

        JPanel sPnl = new JPanel(new BorderLayout(0, 0));
        sPnl.add(settingsPanel, BorderLayout.NORTH);

        // Gives the bordered content a 10 pixel margin on every side, while this panel itself
        // reports zero insets.
        JPanel control = new JPanel() {
            public Insets getInsets()
            {
                return new Insets(10, 10, 10, 10);
            }
        };

        control.setLayout(new BorderLayout(0, 0));
        control.setBorder(BorderFactory.createLineBorder(Color.black));
        control.add(boundPanel, BorderLayout.NORTH);
        control.add(sPnl, BorderLayout.CENTER);

        this.setLayout(new BorderLayout(5, 5));
        add(control, BorderLayout.CENTER);
	}

    /**
     * Returns at once when either the graph or its panel is null. Each setHashTableValues call
     * here turns Apply on, so the method switches Apply off again at its end; opening the panel
     * therefore does not count as an edit.
     */
    public void initComponent()
    {
        if (m_Object == null || m_GraphEx == null)
        {
            return;
        }
        // The bounds come from the graph's parent container and not from the graph itself, and
        // okClicked writes them back to that same parent.
        m_Bounds = m_GraphEx.getParent().getBounds();
        setHashTableValues("Bound", m_Bounds);
        m_bVisible = m_GraphEx.isVisible();
        setHashTableValues("Visible", new Boolean(m_bVisible));
        m_bLayered = m_GraphEx.isLayered();
        setHashTableValues("Layer", new Boolean(m_bLayered));
        
        m_strSerialAxisLabel = m_Object.getSerialAxisLabel();
        setHashTableValues("SerialAxis", m_strSerialAxisLabel);

        if(m_Object instanceof CombinedGraph)
        {
	        m_strNumericalAxisLabel = ((CombinedGraph)m_Object).getNumericalAxisLabel1();
	        setHashTableValues("NumericAxis1", m_strNumericalAxisLabel);

	        m_strNumericalAxisLabel2 = ((CombinedGraph)m_Object).getNumericalAxisLabel2();
	        setHashTableValues("NumericAxis2", m_strNumericalAxisLabel2);
        }
        else if(m_Object instanceof BubbleGraph)
        {
	        m_strNumericalAxisLabel = m_Object.getNumericalAxisLabel();
	        setHashTableValues("NumericAxis1", m_strNumericalAxisLabel);
	        
	        m_strNumericalAxisLabel2 = ((BubbleGraph)m_Object).getSizeAxisLabel();
	        setHashTableValues("NumericAxis2", m_strNumericalAxisLabel2);
        }        
        else
        {
	        m_strNumericalAxisLabel = m_Object.getNumericalAxisLabel();
	        setHashTableValues("NumericAxis1", m_strNumericalAxisLabel);
        }

        if(m_Object instanceof CombinedGraph)
        {
        	m_strItemAxisLabel = ((CombinedGraph)m_Object).getItemAxisLabel1();
	        setHashTableValues("ItemAxis1", m_strItemAxisLabel);

	        m_strItemAxisLabel2 = ((CombinedGraph)m_Object).getItemAxisLabel2();
	        setHashTableValues("ItemAxis2", m_strItemAxisLabel2);
        }
        else
        {
	        m_strItemAxisLabel = m_Object.getItemAxisLabel();
	        setHashTableValues("ItemAxis1", m_strItemAxisLabel);
        }

        m_Border = m_GraphEx.getBorder();
        setHashTableValues("Border", m_Border);

        /* Populate column names */
        getColumnNames();

        
        
        /*********************************** set values of the table comps ********************************************/
        Rectangle r = m_Bounds;

        // setText reads from m_Bounds, which was just loaded, so the fields show the parent's
        // current rectangle.
        setText(xTF, r.x + "");
        setText(yTF, r.y + "");
        setText(widthTF, r.width + "");
        setText(heightTF, r.height + "");
        visibleCHB.setSelected(m_bVisible);
        layeredCHB.setSelected(m_bLayered);

        // The "None" entry is added first, so index 0 means no column in every combo.
        seriesAxisLabelCB.addItem(nonNumericalColNames.elementAt(0).toString());			
        numericalAxisLabelCB.addItem(numericalColNames.elementAt(0).toString());	
        if(this.m_Object instanceof CombinedGraph
        	|| m_Object instanceof BubbleGraph)
        {
        	numericalAxisLabelCB2.addItem(numericalColNames.elementAt(0).toString());
        }
        	
        itemAxisLabelCB.addItem(nonNumericalColNames.elementAt(0).toString());
        if(this.m_Object instanceof CombinedGraph)
                {
                        itemAxisLabelCB2.addItem(nonNumericalColNames.elementAt(0).toString());
                }

        String seAxLabel = m_strSerialAxisLabel;
        String nuAxLabel = m_strNumericalAxisLabel;        
        String nuAxLabel2 = null;
        if(this.m_Object instanceof CombinedGraph
        	|| m_Object instanceof BubbleGraph)
        {
        	nuAxLabel2 = m_strNumericalAxisLabel2;
        }        	
        String itAxLabel = m_strItemAxisLabel;
        String itAxLabel2 = null;
        if(this.m_Object instanceof CombinedGraph)
        {
        	itAxLabel2 = m_strItemAxisLabel2;
        }
	
        // Starts at 1 because index 0 was added above. Numerical columns are also offered to the
        // series and item combos, but non-numerical ones never go into the numerical combos.
        for (int i = 1; i < numericalColNames.size(); i++)
        {
            String item = numericalColNames.elementAt(i).toString();
            String numCol = numericalColNames.elementAt(i).toString();
            numericalAxisLabelCB.addItem(item);
            seriesAxisLabelCB.addItem(item);
            itemAxisLabelCB.addItem(item);
            if(this.m_Object instanceof CombinedGraph
            	|| m_Object instanceof BubbleGraph)
            {
            	numericalAxisLabelCB2.addItem(item);
            }	
            if(this.m_Object instanceof CombinedGraph)
            {
            	itemAxisLabelCB2.addItem(item);
            }	

            // Stored labels are bare column names, so the qualifier is stripped before a
            // case-insensitive compare: a stored "AMOUNT" matches the item "ORDERS.AMOUNT".
            String colName = getColumnNameString(item);
            // Because of the else-if chain, one column can select at most one of the numerical,
            // series and item combos. The numerical combo is selected by index, since it holds
            // exactly the numerical list in order; the others are selected by value, because their
            // positions differ.
            if ((nuAxLabel != null) && nuAxLabel.
                equalsIgnoreCase(colName))
            {
                numericalAxisLabelCB.setSelectedIndex(i);
            }
            else if ((seAxLabel != null) && seAxLabel.
                     equalsIgnoreCase(colName))
            {
                seriesAxisLabelCB.setSelectedItem(numCol);
            }
            else if ((itAxLabel != null) && itAxLabel.
                     equalsIgnoreCase(colName))
            {
                itemAxisLabelCB.setSelectedItem(numCol);
            }
            if((this.m_Object instanceof CombinedGraph
            	|| m_Object instanceof BubbleGraph)
               && (nuAxLabel2 != null) && nuAxLabel2.equalsIgnoreCase(colName))
            {
                numericalAxisLabelCB2.setSelectedIndex(i);
            }	
            if(this.m_Object instanceof CombinedGraph
               && (itAxLabel2 != null) && itAxLabel2.equalsIgnoreCase(colName))
            {
                itemAxisLabelCB2.setSelectedItem(numCol);
            }	

        }

        // Non-numerical columns are appended after the numerical ones in the series and item
        // combos, so those combos are matched by value and not by index.
        for (int i = 1; i < nonNumericalColNames.size(); i++)
        {
            String item = nonNumericalColNames.elementAt(i).toString();
            String numCol = nonNumericalColNames.elementAt(i).toString();
            seriesAxisLabelCB.addItem(item);
            itemAxisLabelCB.addItem(item);
            if(this.m_Object instanceof CombinedGraph)
            {
	                        itemAxisLabelCB2.addItem(item);
	 }

            String colName = getColumnNameString(item);
            if ((seAxLabel != null) && seAxLabel.
                equalsIgnoreCase(colName))
            {
                seriesAxisLabelCB.setSelectedItem(numCol);
            }
            else if ((itAxLabel != null) && itAxLabel.
                     equalsIgnoreCase(colName))
            {
                itemAxisLabelCB.setSelectedItem(numCol);
            }	
              if(this.m_Object instanceof CombinedGraph
               && (itAxLabel2 != null) && itAxLabel2.equalsIgnoreCase(colName))
            {
                itemAxisLabelCB2.setSelectedItem(numCol);
            }	


        }

        // Listeners are attached only after filling, so the item events fired by addItem and by
        // the selections above do not run the handlers or change the property table.
        numericalAxisLabelCB.addItemListener(this); 
        if(this.m_Object instanceof CombinedGraph
        	|| m_Object instanceof BubbleGraph)
        {
        	numericalAxisLabelCB2.addItemListener(this); 
        }	
        seriesAxisLabelCB.addItemListener(this); 
        itemAxisLabelCB.addItemListener(this); 
        if(this.m_Object instanceof CombinedGraph)
        {
        	itemAxisLabelCB2.addItemListener(this); 
        }	

        if (m_Parent instanceof GraphExCustomizer)
        {
            ((GraphExCustomizer) m_Parent).setApplyEnabled(false);
        }

    }

    /**
     * Each bound field takes a NumericDocument and is wired to both action and focus events, so
     * the bounds are committed on Enter or when the field loses focus.
     */
    public JPanel getBoundPanel()
    {
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints gc = new GridBagConstraints();
        JPanel pnl = new JPanel();
        pnl.setLayout(layout);

        // pnl is also returned and placed inside the control panel by init; Swing takes a
        // component out of its old container when it is added to a new one.
        add("North", pnl);

        gc.fill = GridBagConstraints.BOTH;
        gc.weightx = 1.0;
        gc.weighty = 1.0;
        gc.gridwidth = GridBagConstraints.REMAINDER;

        // Create the bounds panel.
        BorderLabel tmp = new BorderLabel(
            new TitledBorder(LineBorder.
                             createBlackLineBorder(),
                             ResourceManager.getString(
            2, "MSG_TEXT_BOUNDS")));

        xTF = new JTextField();
        xTF.setDocument(new NumericDocument(false, 10));
        new DocumentHandler(xTF);
        xTF.addActionListener(this);
        xTF.addFocusListener(this);
        yTF = new JTextField();
        yTF.setDocument(new NumericDocument(false, 10));
        new DocumentHandler(yTF);
        yTF.addActionListener(this);
        yTF.addFocusListener(this);
        widthTF = new JTextField();
        widthTF.setDocument(new NumericDocument(false, 10));
        new DocumentHandler(widthTF);
        widthTF.addActionListener(this);
        widthTF.addFocusListener(this);        
        heightTF = new JTextField();
        heightTF.setDocument(new NumericDocument(false, 10));
        new DocumentHandler(heightTF);
        heightTF.addActionListener(this);
        heightTF.addFocusListener(this);

        tmp.add(new JLabel(ResourceManager.getString(
            2,
            "MSG_TEXT_X_LOCATION")),
                10, 15, 15);
        tmp.add(xTF, 25, 15, 55);
        tmp.add(new JLabel(ResourceManager.getString(
            2,
            "MSG_TEXT_Y_LOCATION")),
                85, 15, 15);
        tmp.add(yTF, 100, 15, 55);
        tmp.add(new JLabel(ResourceManager.getString(
            2,
            "MSG_TEXT_WIDTH")),
                160, 15, 15);
        tmp.add(widthTF, 175, 15, 55);
        tmp.add(new JLabel(ResourceManager.getString(
            2,
            "MSG_TEXT_HEIGHT")),
                235, 15, 15);
        tmp.add(heightTF, 250, 15, 55);

        layout.setConstraints(tmp, gc);
        pnl.add(tmp);

        return pnl;
    }

    public Insets getInsets()
    {
        return new Insets(0, 0, 0, 0);
    }

    /**
     * Enter in any bound field re-parses all four fields at once.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object o = e.getSource();
        if (o == xTF || o == yTF || o == widthTF || o == heightTF)
        {
            changeBounds();
        }
        else if (o == borderB)
        {
            // The editor is seeded only when a border exists; otherwise it keeps whatever value it
            // already had.
            if (m_Border != null)
            {
                borderEditor.setValue(m_Border);
            }

            new PropertyDialog(
                getParentFrame(), borderEditor, -1, -1);
            // The editor's value is read back after the dialog is constructed and replaces both
            // the table entry and m_Border.
            Border bdr = (Border) borderEditor.getValue();
            setHashTableValues("Border", bdr);
            m_Border = bdr;
        }
    }

    /**
     * Combo changes are handled only on their DESELECTED event, so each change is processed once,
     * and the handlers read the combo's current selection instead of the event's item. Check box
     * events of either kind update the flag.
     */
    public void itemStateChanged(ItemEvent e)
    {
        Object o = e.getSource();
       	
        if (o instanceof JComboBox && e.getStateChange() == ItemEvent.SELECTED)
        {
            return;
        }
        else if (o == visibleCHB)
        {
            m_bVisible = visibleCHB.isSelected();
            setHashTableValues("Visible", new Boolean(m_bVisible));
        }
        
        else if (o == layeredCHB)
        {
            m_bLayered = layeredCHB.isSelected();
        	setHashTableValues("Layer", new Boolean(m_bLayered));
        }
        
        else if (o == seriesAxisLabelCB)
        {
            if(nonNumericalColNames == null && numericalColNames == null) return;
            int j = seriesAxisLabelCB.getSelectedIndex();
            // The argument 0 asks checkAxisLabels to test the series combo against the item and
            // numerical combos. On false, nothing is stored, so the field keeps its old label.
            if(!(checkAxisLabels(0))) return;
            String labelColumn = "";
            // Index 0 ("None") stores an empty string; any other item stores the name without its
            // qualifier, for example "T.REGION" becomes "REGION".
            if(j != 0) labelColumn = getColumnNameString(seriesAxisLabelCB.getSelectedItem() != null?seriesAxisLabelCB.getSelectedItem().toString():"");
        	setHashTableValues("SerialAxis", labelColumn);
            m_strSerialAxisLabel = labelColumn;
            m_bPopulateGraph = true;
        }
        else if (o == numericalAxisLabelCB)
        {
            if(numericalColNames == null) return;
            int j = numericalAxisLabelCB.getSelectedIndex();
            // The argument 2 checks the numerical combo against the series and item combos.
            if(!(checkAxisLabels(2))) return;
            String labelColumn = "";
            if(j != 0) labelColumn = getColumnNameString(numericalAxisLabelCB.getSelectedItem() != null?numericalAxisLabelCB.getSelectedItem().toString():"");
            setHashTableValues("NumericAxis1", labelColumn);
            m_strNumericalAxisLabel = labelColumn;
            m_bPopulateGraph = true;
        }
        else if (o == itemAxisLabelCB)
        {
            if(nonNumericalColNames == null && numericalColNames == null) return;
            int j = itemAxisLabelCB.getSelectedIndex();
            // The argument 1 checks the item combo against the series and numerical combos.
            if(!(checkAxisLabels(1))) return;
            String labelColumn = "";
            if(j != 0) labelColumn = getColumnNameString(itemAxisLabelCB.getSelectedItem() != null?itemAxisLabelCB.getSelectedItem().toString():"");
        	setHashTableValues("ItemAxis1", labelColumn);
            m_strItemAxisLabel = labelColumn;
            m_bPopulateGraph = true;
        }
        else if (o == numericalAxisLabelCB2)
        {
            if(numericalColNames == null) return;
            int j = numericalAxisLabelCB2.getSelectedIndex();
            // Unlike the first-axis handlers, "None" here stores null, and no clash check is made
            // against the other combos.
            String labelColumn = null;
            if(j != 0) labelColumn = getColumnNameString(numericalAxisLabelCB2.getSelectedItem() != null?numericalAxisLabelCB2.getSelectedItem().toString():"");
            setHashTableValues("NumericAxis2", labelColumn);
           	m_strNumericalAxisLabel2 = labelColumn;
           	m_bPopulateGraph = true;
        }
        else if (o == itemAxisLabelCB2)
        {   if(nonNumericalColNames == null && numericalColNames == null) return;
        
        	String serLabel = (seriesAxisLabelCB.getSelectedItem() != null?seriesAxisLabelCB.getSelectedItem().toString():"");
        	String itLabel = (itemAxisLabelCB2.getSelectedItem() != null?itemAxisLabelCB2.getSelectedItem().toString():"");
        	int itSel2 = itemAxisLabelCB2.getSelectedIndex();
        	// Only the series combo is checked, by item text, and either side at index 0 is
        	// exempt; for example, series "T.A" and item2 "T.A" show the message and keep the old
        	// value.
        	if (seriesAxisLabelCB.getSelectedIndex() != 0 && itSel2 != 0 && serLabel.equals(itLabel)) { 
                JOptionPane.showMessageDialog(getParentFrame(),GraphEx.RESOURCE_BUNDLE.getString("MSG_TEXT_SELECT_COLUMN"));
                itemAxisLabelCB2.requestFocus();
                return;
           	 }
            
            // "None" stores null here as well.
            String labelColumn = null;
            if(itSel2 != 0) labelColumn = getColumnNameString(itemAxisLabelCB2.getSelectedItem() != null?itemAxisLabelCB2.getSelectedItem().toString():"");
        	setHashTableValues("ItemAxis2", labelColumn);
            m_strItemAxisLabel2 = labelColumn;
            m_bPopulateGraph = true;
        }
    }	
  
    /**
     * The index names the combo that changed: 0 for series, 1 for item and 2 for numerical. Only
     * pairs that include that combo are checked. Series and item are compared by selection index,
     * the pairs involving the numerical combo by item text, and any pair where one side is at
     * index 0 passes. On the first clash it shows the message, focuses the changed combo and
     * returns false. For example, with index 1, series at 3 and item at 3, the changed item combo
     * gets focus.
     */
    public boolean checkAxisLabels(int index){
    	// rejects a selection that puts the same column on two axes
        int seSel = seriesAxisLabelCB.getSelectedIndex();
        int itSel = itemAxisLabelCB.getSelectedIndex();
        int nuSel = numericalAxisLabelCB.getSelectedIndex();
        if ((index == 0 || index == 1) && seSel == itSel){
        	if(seSel != 0 && itSel != 0) { 
        		JOptionPane.showMessageDialog(getParentFrame(),GraphEx.RESOURCE_BUNDLE.getString("MSG_TEXT_SELECT_COLUMN"));
        		if(index == 0) seriesAxisLabelCB.requestFocus();
        		else itemAxisLabelCB.requestFocus();
        		return false;
        	}
        }	
        String serLabel = (seriesAxisLabelCB.getSelectedItem() != null?seriesAxisLabelCB.getSelectedItem().toString():"");
        String itLabel = (itemAxisLabelCB.getSelectedItem() != null?itemAxisLabelCB.getSelectedItem().toString():"");
        String nuLabel = (numericalAxisLabelCB.getSelectedItem() != null?numericalAxisLabelCB.getSelectedItem().toString():"");

    	if((index == 0 || index == 2)){
    		if (seSel != 0 && nuSel != 0 && serLabel.equals(nuLabel)) {
    		JOptionPane.showMessageDialog(getParentFrame(),GraphEx.RESOURCE_BUNDLE.getString("MSG_TEXT_SELECT_COLUMN"));
    		if(index == 0) seriesAxisLabelCB.requestFocus();
    		else numericalAxisLabelCB.requestFocus();
    		return false;
    		}	
    	}
    	if(index == 1 || index == 2){
    		if (itSel != 0 && nuSel != 0 && itLabel.equals(nuLabel)) {
    			JOptionPane.showMessageDialog(getParentFrame(),GraphEx.RESOURCE_BUNDLE.getString("MSG_TEXT_SELECT_COLUMN"));
    			if(index == 1) itemAxisLabelCB.requestFocus();
    			else numericalAxisLabelCB.requestFocus();
    			return false;
    		}	
    	}
    	return true;
    }	
 
 
    /**
     * Focus gain needs no action; only focus loss commits the bounds.
     */
    public void focusGained(FocusEvent e)
    {
       return;
    }

    /**
     * Commits the bounds when a bound field loses focus, so values typed without pressing Enter
     * still take effect.
     */
    public void focusLost(FocusEvent e)
    {
        Object o = e.getSource();
        if (o == xTF || o == yTF || o == widthTF || o == heightTF)
        {
            changeBounds();
        }

    }



    /**
     * Returns false without changes when the graph or its panel is null. Otherwise it applies
     * every field, even unedited ones, since they were loaded from the graph, and then turns Apply
     * off.
     */
    public boolean okClicked()
    {
        if (m_Object == null || m_GraphEx == null)
        {
            return false;
        }
        m_GraphEx.getParent().setBounds(m_Bounds);
        m_GraphEx.setVisible(m_bVisible);
        m_GraphEx.setLayered(m_bLayered);

        m_Object.setSerialAxisLabel(m_strSerialAxisLabel);
        // The same three-way type split as in initComponent decides which label setters receive
        // the numerical fields.
        if(m_Object instanceof CombinedGraph)
       	{
        	((CombinedGraph)m_Object).setNumericalAxisLabel1(m_strNumericalAxisLabel);
        	((CombinedGraph)m_Object).setNumericalAxisLabel2(m_strNumericalAxisLabel2);
       	}	
        else if(m_Object instanceof BubbleGraph)
        {
        	m_Object.setNumericalAxisLabel(m_strNumericalAxisLabel);
        	((BubbleGraph)m_Object).setSizeAxisLabel(m_strNumericalAxisLabel2);
       	}	
        
        else
        {
       		m_Object.setNumericalAxisLabel(m_strNumericalAxisLabel);
       	}	
       	
       	if(m_Object instanceof CombinedGraph)
       	{
        	((CombinedGraph)m_Object).setItemAxisLabel1(m_strItemAxisLabel);
        	((CombinedGraph)m_Object).setItemAxisLabel2(m_strItemAxisLabel2);
       	}	
        else
        {
	        m_Object.setItemAxisLabel(m_strItemAxisLabel);
        }	
                
        m_GraphEx.setBorder(m_Border);
        
        //only for Scatter Graph and Candle Graph, set xLabelType field if needed
        if ((m_Object instanceof XYScatterGraph || m_Object instanceof CandleGraph) && seriesAxisLabelCB.getSelectedIndex() != 0) {
        	int xType = getXLabelType();
        	int labelType = xType; 
        	String className =  seriesAxisLabelCB.getSelectedItem().toString();
        	int sqlType;
        	try {
        		// The lookup key is the full combo text, qualifier included, unlike the stripped
        		// names stored for the labels.
        		sqlType = ((Integer) m_ColNameTypeTable.get(className)).intValue();
        		
        		if(isNumericColumn(sqlType)) {
                        labelType = 21;
                }else {
                        switch (sqlType) {
                                case Types.DATE:			// 91
                                        labelType = 22;
                                        break;
                                case Types.TIME:			// 92
                                        labelType = 23;
                                        break;
                                case Types.TIMESTAMP:		// 93
                                        labelType = 24;
                                        break;
                                default:
                                        labelType = 25;
                        }
                }
        	}catch(NumberFormatException nfe) {
        		
        	}
        	if(labelType != xType) setXLabelType(labelType);
        }  
        
        if (m_Parent instanceof GraphExCustomizer)
        {
            ((GraphExCustomizer) m_Parent).setApplyEnabled(
                false);
        }
       
       
        return true;
    }

    /**
     * Returns -1 for graph types that carry no x label type.
     */
    public int getXLabelType() {
    	if(m_Object instanceof XYScatterGraph) return ((XYScatterGraph)m_Object).getXLabelType();
    	else if(m_Object instanceof CandleGraph) return ((CandleGraph)m_Object).getXLabelType();
    	else return -1;
    	
    }
    
    /**
     * Does nothing for graph types other than XYScatterGraph and CandleGraph.
     */
    public void setXLabelType(int labelType) {
		if(m_Object instanceof XYScatterGraph) ((XYScatterGraph)m_Object).setXLabelType(labelType);
		else if(m_Object instanceof CandleGraph) ((CandleGraph)m_Object).setXLabelType(labelType);
		else return;	
	}
    
    

    /**
     * Parses all four fields before building the rectangle, so a single bad or empty field (for
     * example y = "") throws, leaves m_Bounds and the table unchanged, and makes the method return
     * false.
     */
    private boolean changeBounds()
    {
        int x, y, width, height;
        x = y = width = height = -1;
        boolean isInteger = true;

        try
        {
            x = Integer.parseInt(xTF.getText());
            y = Integer.parseInt(yTF.getText());
            width = Integer.parseInt(widthTF.getText());
            height = Integer.parseInt(heightTF.getText());
            Rectangle rect = new Rectangle(x, y, width, height);
            setHashTableValues("Bound", rect);
            m_Bounds = rect;
        }
        catch (NumberFormatException exc)
        {
            isInteger = false;
        }

        Rectangle r = m_Bounds;
        int newx, newy;
        newx = newy = 0;

        return isInteger;
    }

    
    /**
     * Detaches this panel as an action listener only while the text is replaced. Because it is
     * re-added afterwards, this panel ends up registered even if it was not registered before the
     * call.
     */
    public void setText(JTextField tf, String val)
    {
        tf.removeActionListener(this);
        tf.setText(val);
        tf.addActionListener(this);
    }
    
    
    /**
     * A cached parentFrame is returned if one is set. Otherwise it walks up the container chain to
     * the first Frame and returns null when there is none; JOptionPane then falls back to its
     * default frame.
     */
    public Frame getParentFrame()
    {
        if (parentFrame != null)
        {
            return parentFrame;
        }

        Container parent = this.getParent();
        while (parent != null && !(parent instanceof Frame))
        {
            parent = parent.getParent();
        }
        return (Frame) parent;
    }
    
    

    /**
     * Replaces both lists with fresh ones, each holding only the localized "None" entry, so any
     * earlier contents are dropped.
     */
    public void getColumnNames()
    {

        numericalColNames = new Vector();
        nonNumericalColNames = new Vector();
        numericalColNames.add(Common.
                        getLocalizedString("None"));
        nonNumericalColNames.add(Common.
                getLocalizedString("None"));
	 

    }
    
    
    /**
     * Only the nine integer, decimal and floating-point JDBC types count as numeric; every other
     * code, including ones not listed, falls to default and returns false.
     */
    private boolean isNumericColumn(int type){
  	  	boolean numericcolumn = false;
		switch(type)
		{
		case Types.BIGINT:
		case Types.DECIMAL:
		case Types.DOUBLE:
		case Types.FLOAT:
		case Types.INTEGER:
		case Types.NUMERIC:
		case Types.REAL:
		case Types.SMALLINT:		
		case Types.TINYINT:
			numericcolumn = true;
			break;
		case Types.BINARY:
		case Types.BIT:
		case Types.CHAR:
		case Types.DATE:
		case Types.LONGVARCHAR:
		case Types.NULL:
		case Types.OTHER:
		case Types.VARBINARY:
		case Types.TIME:
		case Types.TIMESTAMP:
		case Types.VARCHAR:
		default:
			numericcolumn = false;
		}
		return numericcolumn;
  	}

    /**
     * Keeps only the text after the last dot, so "S.T.COL" becomes "COL", and a name with no dot
     * is returned unchanged. str must not be null.
     */
    public String getColumnNameString(String str)
    {
    	String tName = str;
    	int indx = str.lastIndexOf('.');
    	if(indx >-1)
    		tName = str.substring(indx+1,str.length());
    	return tName;
    }

    /**
     * Skips the store when the existing entry equals the new value, unless the entry is a
     * Hashtable. Any other store turns Apply on in a GraphExCustomizer host, so a value that is
     * actually new enables Apply.
     */
    public void setHashTableValues(String key, Object value)
    {
        Object table = getHashTableValues(key);

        if (table != null && value != null && table.equals(value) && !(table instanceof Hashtable)
)
        {
            return;
        }
        if (m_hLabelPropertyTable == null)
        {
            m_hLabelPropertyTable = new HashtableEx();
        }

        if (m_Parent instanceof GraphExCustomizer)
        {
            ( (GraphExCustomizer) m_Parent).
                setApplyEnabled(true);
        }

        m_hLabelPropertyTable.put(key, value);
    }

    /**
     * Returns null when the table has not been created.
     */
    public Object getHashTableValues(String key)
    {
        if (m_hLabelPropertyTable == null)
        {
            return null;
        }
        return m_hLabelPropertyTable.get(key);
    }

    /**
     * Like getHashTableValues, but also returns null for a null key instead of passing it to the
     * table.
     */
    public Object getHashTableValue(String key)
    {
        if (m_hLabelPropertyTable == null ||
            key == null)
        {
            return null;
        }
        return m_hLabelPropertyTable.get(key);
    }

    /**
     * Unlike the getters, this does not check m_hLabelPropertyTable for null; init always creates
     * the table first.
     */
    protected void removeEntryFromHashtable(Object key)
    {
        m_hLabelPropertyTable.remove(key);
    }
 
 
    static final long serialVersionUID = -5834066244370996251L;
}
