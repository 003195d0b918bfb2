package com.cydevia.graphx.mix;

import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphTitleDetail;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.ToolTip;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.GraphBarDetail;
import com.cydevia.graphx.line.GraphLineDetail;
import com.cydevia.graphx.line.LineGraph;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.Vector;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.DrillDownEvent;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.XMLWriter;
import com.cydevia.graphx.line.LineGraphTypeObject;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import java.beans.PropertyChangeEvent;
import com.cydevia.editors.AWTBorder;

/**
 * Panel that draws a BarGraph and a LineGraph together. It listens to property changes from both.
 * Setters with no number apply to this panel and to both graphs, setters ending in 1 apply to the
 * bar graph, and setters ending in 2 apply to the line graph.
 */
public class CombinedGraph extends GraphPanel implements Externalizable, PropertyChangeListener
{
    //============================  INSTANCE FIELD  =========================================//
    static final long serialVersionUID = 651656413213319197L;
    protected Rectangle m_OriginalClipRect;

    protected int m_Width;    //the width for graph.
    protected int m_Height;  //the height for graph.
  
    protected boolean m_Initialized = false;

    private boolean m_IsRepaint = true; 

    public BarGraph m_BarGraph = null;
    public LineGraph m_LineGraph = null;

    public int      m_PointOnGraph = -1;
    /**
     * When true, refreshProperties leaves the line graph's max and min label values untouched.
     */
    protected boolean    m_isSingleYAxis = false;  //whether both graphs share one y axis.
    protected Object m_LineGraphObj;

    //============================  CONSTRUCTOR   ===========================================//    
    public CombinedGraph()
    {
        this(new BarGraph(), new LineGraph());
    }

    public CombinedGraph(GraphPanel barGraph, GraphPanel lineGraph)
    {
        m_kGraph = 16;
        init(barGraph, lineGraph);

        setDefaultProperties();
    }

    public void init(GraphPanel barGraph, GraphPanel lineGraph)
    {
        // A null argument gets a default graph. Any other panel must really be a BarGraph or a
        // LineGraph, or the cast throws ClassCastException.
        if (barGraph == null)
            m_BarGraph = new BarGraph();
        else
            m_BarGraph = (BarGraph)barGraph;

        if (lineGraph == null)
            m_LineGraph = new LineGraph();
        else
            m_LineGraph = (LineGraph)lineGraph;

        // This panel registers itself on both graphs, so each call to init adds another
        // registration.
        addGraphListener();

        setZoomEnable(false);
    }

    private void addGraphListener()
    {
        // Does nothing unless both graphs are set.
        if (m_BarGraph == null || m_LineGraph == null)
            return;

        m_BarGraph.addPropertyChangeListener(this);
        m_LineGraph.addPropertyChangeListener(this);
    }
    private void removeGraphListener()
    {
        if (m_BarGraph == null || m_LineGraph == null)
        return;
        
        m_BarGraph.removePropertyChangeListener(this);
        m_LineGraph.removePropertyChangeListener(this);
    }
    public void setSingleYAxis(boolean oneYAxis)
    {
        boolean oldValue = isSingleYAxis();

        // Setting the current value again fires no event and does no refresh.
        if (oldValue == oneYAxis)
            return;

        m_isSingleYAxis = oneYAxis;

        firePropertyChange("SingleYAxis", new Boolean(oldValue), new Boolean(m_isSingleYAxis));

        // Within refreshProperties, 13 matches no branch, so it only clears m_GraphObj and
        // m_LineGraphObj and repaints. The same holds for 6, 7, 8 and 9 below.
        refreshProperties(13);
    }

    public boolean isSingleYAxis()
    {
        return m_isSingleYAxis;
    }

    public void setBackground(Color newColor)
    {
        super.setBackground(newColor);

        // The null checks keep this callable before init has assigned the graphs.
        if (m_BarGraph != null)
            m_BarGraph.setBackground(newColor);

        if (m_LineGraph != null)
            m_LineGraph.setBackground(newColor);
    }

    public void setForeground(Color newColor)
    {
        super.setForeground(newColor);

        if (m_BarGraph != null)
            m_BarGraph.setForeground(newColor);

        if (m_LineGraph != null)
            m_LineGraph.setForeground(newColor);
    }

    public void setFont(Font newFont)
    {
        super.setFont(newFont);

        if (m_BarGraph != null)
            m_BarGraph.setFont(newFont);

        if (m_LineGraph != null)
            m_LineGraph.setFont(newFont);
    }

    public void setSortDataEnable(boolean enable)
    {
        // Returns early when the value is unchanged. The graphs are updated first and this panel's
        // own value last.
        if (getSortDataEnable() == enable)
            return;

        if (m_BarGraph != null)
            m_BarGraph.setSortDataEnable(enable);

        if (m_LineGraph != null)
            m_LineGraph.setSortDataEnable(enable);

        super.setSortDataEnable(enable);
    }

    public void setComputationType(int type)
    {
        if (getComputationType() == type)
           return;

        if (m_BarGraph != null)
            m_BarGraph.setComputationType(type);

        if (m_LineGraph != null)
            m_LineGraph.setComputationType(type);

        super.setComputationType(type);
    }

    public void setYAxisMaxLabelValue(double maxValue)
    {
        // Negative maximums are ignored. Only the bar graph and this panel take the value, and the
        // line graph keeps its own.
        if (maxValue < 0.0)
            return;
        
        // The current value is read from the bar graph when one exists.
        if (getYAxisMaxLabelValue() == maxValue)
            return;

        if (m_BarGraph != null)
            m_BarGraph.setYAxisMaxLabelValue(maxValue);

        super.setYAxisMaxLabelValue(maxValue);
    }

    public void setYAxisMinLabelValue(double minValue)
    {
        // Positive minimums are ignored, the mirror of the maximum rule above.
        if (minValue > 0.0)
            return;

        if (getYAxisMinLabelValue() == minValue)
            return;

        if (m_BarGraph != null)
            m_BarGraph.setYAxisMinLabelValue(minValue);

        super.setYAxisMinLabelValue(minValue);
    }

    public void setYAxisUnitLabel(String unitLabel)
    {
        // Null is ignored. The old value compared here is the bar graph's, as getYAxisUnitLabel
        // returns it, so the panel is set before the bar graph.
        if (unitLabel == null)
            return;

        String oldValue = getYAxisUnitLabel();

        if (oldValue != null && oldValue.equals(unitLabel))
            return;

        super.setYAxisUnitLabel(unitLabel);

        if (m_BarGraph != null)
            m_BarGraph.setYAxisUnitLabel(unitLabel);
    }

    public BarGraph getBarGraph() { return m_BarGraph;  }
    public LineGraph getLineGraph() { return m_LineGraph;  }

    public void setPointOnGraph(int pointOnGraph) { m_PointOnGraph = pointOnGraph; }

    
    public void setLineProperties(GraphLineDetail lineProperties)
    {
        if (m_LineGraph != null)
            m_LineGraph.setLineProperties(lineProperties);

        getLineProperties();
        populateGraph();
    }

    public GraphLineDetail getLineProperties()
    {
        return m_LineGraph.getLineProperties();
    }

    public void setExplainNotesStrLen1(int explainStrLen)
    {
        int oldValue = getExplainNotesStrLen1();

        if (oldValue == explainStrLen)
            return;
        // Changes only the bar graph. The event still fires when no bar graph exists.
        if (m_BarGraph != null)
            m_BarGraph.setExplainNotesStrLen(explainStrLen);
 
        firePropertyChange("ExplainNotesStrLen1", new Integer(oldValue), new Integer(explainStrLen));

        refreshProperties(6);
    }

    public int getExplainNotesStrLen1()
    {
        if (m_BarGraph != null)
            return m_BarGraph.getExplainNotesStrLen();

        return super.getExplainNotesStrLen();
    }

    public void setExplainNotesStrLen2(int explainStrLen)
    {
        int oldValue = getExplainNotesStrLen2();

        if (oldValue == explainStrLen)
            return;

        if (m_LineGraph != null)
            m_LineGraph.setExplainNotesStrLen(explainStrLen);

        firePropertyChange("ExplainNotesStrLen2", new Integer(oldValue), new Integer(explainStrLen));
        
        refreshProperties(6);
    }

    public int getExplainNotesStrLen2()
    {
        return m_LineGraph.getExplainNotesStrLen();
    }

    public void setSerialAxisLabel(String label)
    {
        String oldValue = getSerialAxisLabel();

        super.setSerialAxisLabel(label);

        if (m_BarGraph != null)
        m_BarGraph.setSerialAxisLabel(label);

        if (m_LineGraph != null)
            m_LineGraph.setSerialAxisLabel(label);

        // Keeps this panel's X axis detail name in step with the label.
        m_GraphXAxisDetail.setAxisName(label);

        firePropertyChange("SerialAxisLabel", oldValue, label);

        refreshProperties(7);
    }

    public String getSerialAxisLabel()
    {
        if (m_BarGraph != null)
            return m_BarGraph.getSerialAxisLabel();

        return super.getSerialAxisLabel();
    }
    public void setItemAxisLabel(String label)
    {
        String oldValue = getItemAxisLabel();

        super.setItemAxisLabel(label);

        if (m_BarGraph != null)
            m_BarGraph.setItemAxisLabel(label);

        if (m_LineGraph != null)
            m_LineGraph.setItemAxisLabel(label);

        firePropertyChange("ItemAxisLabel", oldValue, label);

        refreshProperties(9);
    }

    public String getItemAxisLabel()
    {
        if (m_BarGraph != null)
            return m_BarGraph.getItemAxisLabel();

        return super.getItemAxisLabel();
    }

    public void setNumericalAxisLabel(String axisName)
    {
        String oldValue = getNumericalAxisLabel();

        super.setNumericalAxisLabel(axisName);

        if (m_BarGraph != null)
            m_BarGraph.setNumericalAxisLabel(axisName);

        if (m_LineGraph != null)
            m_LineGraph.setNumericalAxisLabel(axisName);

        firePropertyChange("NumericalAxisLabel", oldValue, axisName);

        refreshProperties(8);
    }

    
    ///Y1, Y2
    public void setNumericalAxisLabel1(String axisName)
    {
    	// Null is stored as an empty string.
    	if (axisName == null)
    		axisName = "";
    		
    	String oldValue = getNumericalAxisLabel1();

        // This panel's own numerical label follows axis 1. setNumericalAxisLabel2 leaves it
        // unchanged.
        super.setNumericalAxisLabel(axisName);

        if (m_BarGraph != null)
        {
            m_BarGraph.setNumericalAxisLabel(axisName);
            // The bar graph's Y axis detail name is set as well as its label.
            m_BarGraph.m_GraphYAxisDetail.setAxisName(axisName);
        }
        
        firePropertyChange("NumericalAxisLabel1", oldValue, axisName);

        refreshProperties(8);    		
    }

    public String getNumericalAxisLabel1()
    {
        if (m_BarGraph != null)
            return m_BarGraph.getNumericalAxisLabel();

        return super.getNumericalAxisLabel();
    }

    public void setNumericalAxisLabel2(String axisName)
    {
        if (axisName == null)
            axisName = "";

        String oldValue = getNumericalAxisLabel2();
		
        if (m_LineGraph != null)
		{
            m_LineGraph.setNumericalAxisLabel(axisName);
            m_LineGraph.m_GraphYAxisDetail.setAxisName(axisName); 
		}

        firePropertyChange("NumericalAxisLabel2", oldValue, axisName);

        refreshProperties(8);
    }
    
    public void setYAxis1Properties(GraphYAxisDetail yAxisDetail)
    {
        if (yAxisDetail == null)
            return;

        GraphYAxisDetail oldYAxisDetail = getYAxis1Properties();
        
        // The same detail object goes to this panel and to the bar graph, with no clone.
        super.setYAxisProperties(yAxisDetail);

        if (m_BarGraph != null)
            m_BarGraph.setYAxisProperties(yAxisDetail);

        firePropertyChange("YAxis1Properties", oldYAxisDetail, yAxisDetail);

        refreshProperties(13);
    }
    
    public void setYAxis2Properties(GraphYAxisDetail yAxisDetail)
    {
        if (yAxisDetail == null)
            return;

        GraphYAxisDetail oldYAxisDetail = getYAxis2Properties();

        if (m_LineGraph != null)
            m_LineGraph.setYAxisProperties(yAxisDetail);

        firePropertyChange("YAxis2Properties", oldYAxisDetail, yAxisDetail);

        refreshProperties(13);
    }
    
    public GraphYAxisDetail getYAxis1Properties()
    {
        if (m_BarGraph != null)
            return m_BarGraph.getYAxisProperties();

        return super.getYAxisProperties();
    }
    
    public GraphYAxisDetail getYAxis2Properties()
    {
        if (m_LineGraph != null)
            return m_LineGraph.getYAxisProperties();

        return super.getYAxisProperties();   
    }

    public int getYAxis2DivisionValue()
    {
        if (m_LineGraph != null)
            return m_LineGraph.getYAxisDivisionValue();

        return super.getYAxisDivisionValue();
    }
    
    public void setYAxisDivisionValue(int multi)
    {
    	// Only this panel and the bar graph change. The line graph keeps its own division value,
    	// which getYAxis2DivisionValue reads.
    	super.setYAxisDivisionValue(multi);

        if (m_BarGraph != null)
            m_BarGraph.setYAxisDivisionValue(multi);
    	
    }
    
    public int getYAxisDivisionValue()
    {
        if (m_BarGraph != null)
            return m_BarGraph.getYAxisDivisionValue();

        return m_YAxisDivisionValue;	
    }    
    
    public double getYAxisMaxLabelValue()
    {
        if (m_BarGraph != null)
            return m_BarGraph.getYAxisMaxLabelValue();

        return m_YAxisMaxLabelValue;
    }
    
    public double getYAxisMinLabelValue()
    {
        if (m_BarGraph != null)
            return m_BarGraph.getYAxisMinLabelValue();

        return m_YAxisMinLabelValue;
    }
    
    public String getYAxisUnitLabel()
	{
        if (m_BarGraph != null)
        	return m_BarGraph.getYAxisUnitLabel();

        return m_YAxisUnitLabel;
	}
	

    public String getNumericalAxisLabel2()
    {
        if (m_LineGraph != null)
            return m_LineGraph.getNumericalAxisLabel();

        return super.getNumericalAxisLabel();
    }
    
    public void setItemAxisLabel1(String label)
    {
        if (label == null)
            label = "";
            
        String oldValue = getItemAxisLabel1();

        if (m_BarGraph != null)
            m_BarGraph.setItemAxisLabel(label);

        firePropertyChange("ItemAxisLabel1", oldValue, label);

        refreshProperties(9);
    }
        
    public String getItemAxisLabel1()
    {
        if (m_BarGraph != null)
            return m_BarGraph.getItemAxisLabel();

        return super.getItemAxisLabel();
    }

    public void setItemAxisLabel2(String label)
    {
        if (label == null)
            label = "";
            
        String oldValue = getItemAxisLabel2();
                    
        if (m_LineGraph != null)
            m_LineGraph.setItemAxisLabel(label);

        firePropertyChange("ItemAxisLabel2", oldValue, label);

        refreshProperties(9);
    }
    
    public String getItemAxisLabel2()
    {
        if (m_LineGraph != null)
            return m_LineGraph.getItemAxisLabel();

        return super.getItemAxisLabel();
    }
    
    //======================  SET/GET/IS Methods for Properties  ==============================//
    public void setGraphData(Vector graphData)
    {
    	// The same Vector goes to this panel and to both graphs. Use setGraphData1 and
    	// setGraphData2 to give each graph its own data.
    	super.setGraphData(graphData);
    	
    	setGraphData1(graphData);
    	setGraphData2(graphData);
    }

    public void setGraphData1(Vector graphData1)
    {
        if (m_BarGraph != null)
            m_BarGraph.setGraphData(graphData1);
    }

    public Vector getGraphData1()
    {
        if (m_BarGraph != null)
            return m_BarGraph.getGraphData();

        return super.getGraphData();
    }

    public void setGraphData2(Vector graphData2)
    {
        if (m_LineGraph != null)
            m_LineGraph.setGraphData(graphData2);
    }

    public Vector getGraphData2()
    {
        if (m_LineGraph != null)
            return m_LineGraph.getGraphData();

        return super.getGraphData();
    }

    public void setTitleProperties(GraphTitleDetail titleDetail)
    {
    	super.setTitleProperties(titleDetail);
    	
    	if (m_BarGraph != null)
    		m_BarGraph.setTitleProperties(titleDetail);
    	
    	if (m_LineGraph != null)
    		m_LineGraph.setTitleProperties(titleDetail);   	
    }
    
    public void setXAxisProperties(GraphXAxisDetail xAxisDetail) 
    {
		super.setXAxisProperties(xAxisDetail);

		if (m_BarGraph != null)
			m_BarGraph.setXAxisProperties(xAxisDetail);
			
		if (m_LineGraph != null)
			m_LineGraph.setXAxisProperties(xAxisDetail);
    }

    public void setYAxisProperties(GraphYAxisDetail yAxisDetail) 
	{
		super.setYAxisProperties(yAxisDetail);

		// Each graph gets its own clone, so the two graphs do not share one detail object.
		if (m_BarGraph != null)
			m_BarGraph.setYAxisProperties((GraphYAxisDetail)yAxisDetail.clone());
			
		if (m_LineGraph != null)
			m_LineGraph.setYAxisProperties((GraphYAxisDetail)yAxisDetail.clone());
	}

    public void setZAxisProperties(GraphZAxisDetail zAxisDetail)
    {
        super.setZAxisProperties(zAxisDetail);

        if (m_BarGraph != null)
            m_BarGraph.setZAxisProperties((GraphZAxisDetail)zAxisDetail.clone());

        if (m_LineGraph != null)
            m_LineGraph.setZAxisProperties((GraphZAxisDetail)zAxisDetail.clone());
    }    
    
    public void setZAxis1Properties(GraphZAxisDetail zAxisDetail)
    {
        if (zAxisDetail == null)
            return;

        GraphZAxisDetail oldZAxisDetail = getZAxis1Properties();

        if (m_BarGraph != null)
            m_BarGraph.setZAxisProperties(zAxisDetail);

        firePropertyChange("ZAxis1Properties", oldZAxisDetail, zAxisDetail);

        refreshProperties(13);
    }
    
    public GraphZAxisDetail getZAxis1Properties()
    {
        if (m_BarGraph != null)
            return m_BarGraph.getZAxisProperties();

        return super.getZAxisProperties();
    }

    public void setZAxis2Properties(GraphZAxisDetail zAxisDetail)
    {
        if (zAxisDetail == null)
            return;

        GraphZAxisDetail oldZAxisDetail = getZAxis2Properties();

        if (m_LineGraph != null)
            m_LineGraph.setZAxisProperties(zAxisDetail);

        firePropertyChange("ZAxis2Properties", oldZAxisDetail, zAxisDetail);

        refreshProperties(13);
    }
    
    public GraphZAxisDetail getZAxis2Properties()
    {
        if (m_LineGraph != null)
            return m_LineGraph.getZAxisProperties();

        return super.getZAxisProperties();
    }
    
    public void setBarProperties(GraphBarDetail barProperties)
    {
        if (m_BarGraph != null)
            m_BarGraph.setBarProperties(barProperties);

        // Returns no state. The graph is then repopulated with the new bar properties.
        getBarProperties();
        populateGraph();
    }

    public GraphBarDetail getBarProperties()
    {
        return m_BarGraph.getBarProperties();
    }
    //============================  GRAPH BASIC METHODS  ====================================//   

	protected int indexOf(Vector vec, String key)
	{
		String keyData = null;
		// Matching ignores case, and a null key matches a null element. Returns -1 when nothing
		// matches. Elements that are not Strings throw ClassCastException.
		for (int i = 0; i < vec.size(); i++)
		{
			keyData = (String)vec.elementAt(i);
			if (keyData == null && key == null ||keyData != null && key != null && keyData.equalsIgnoreCase(key))
				return i;
		}
		
		return -1;
	}

    /**
     * Refresh Graph properties when set diff value.
     *
     * @param propIdx - index of the changed property, -1 for all.
     */
    protected void refreshProperties(int propIdx)
    {
        // Until m_Initialized is set, setters only store their values and nothing is refreshed or
        // repainted.
        if(!m_Initialized)
            return;
            
        //-------------------  MAX VALUE  ---------------------
        double value;
        value = 0;
        if (propIdx == -1 || propIdx == 2 || propIdx == 1)
        {
            // -1 means unset and becomes Double.MAX_VALUE, which is then never divided.
            if (m_YAxisMaxLabelValue != m_YAxisMaxDivided)
                m_YAxisMaxSet = m_YAxisMaxLabelValue;
            m_YAxisMaxLabelValue = m_YAxisMaxSet;
            if (m_YAxisMaxLabelValue == -1)
            	m_YAxisMaxLabelValue = Double.MAX_VALUE;

            // The maximum last set is divided once, not the result of an earlier refresh with
            // index -1, 1 or 2.
            if (m_YAxisDivisionValue != 1 && m_YAxisMaxLabelValue != Double.MAX_VALUE)
            {
                m_YAxisMaxLabelValue = divide(m_YAxisMaxLabelValue, m_YAxisDivisionValue);
            }
            m_YAxisMaxDivided = m_YAxisMaxLabelValue;

            // With two Y axes, the line graph's own maximum is scaled by its own division value.
            if (!m_isSingleYAxis)
            {
                int yAxisDivisionValue = m_LineGraph.getYAxisDivisionValue();
                double yAxisMaxLabelValue = m_LineGraph.getYAxisMaxLabelValue();

                if (yAxisMaxLabelValue == -1)
                    yAxisMaxLabelValue = Double.MAX_VALUE;  

                if (yAxisDivisionValue != 1 && yAxisMaxLabelValue != Double.MAX_VALUE)
                {
                    yAxisMaxLabelValue = divide(yAxisMaxLabelValue, yAxisDivisionValue);
                }                

                m_LineGraph.setYAxisMaxLabelValue(yAxisMaxLabelValue);
            }
        }

        //-------------------  MIN VALUE  ---------------------
        if (propIdx == -1 || propIdx == 3 || propIdx == 1)
        {
            // -1 is replaced by Double.MAX_VALUE here too, in the same way as the maximum.
            if (m_YAxisMinLabelValue != m_YAxisMinDivided)
                m_YAxisMinSet = m_YAxisMinLabelValue;
            m_YAxisMinLabelValue = m_YAxisMinSet;
            if ( m_YAxisMinLabelValue == -1)
                m_YAxisMinLabelValue = Double.MAX_VALUE;   

            // The same single division applies on each refresh with index -1, 1 or 3.
            if (m_YAxisDivisionValue != 1 && m_YAxisMinLabelValue != Double.MAX_VALUE)
            {
                m_YAxisMinLabelValue = divide(m_YAxisMinLabelValue, m_YAxisDivisionValue);
            }
            m_YAxisMinDivided = m_YAxisMinLabelValue;


            if (!m_isSingleYAxis)
            {
                double yAxisMinLabelValue = m_LineGraph.getYAxisMinLabelValue();
                double yAxisDivisionValue = m_LineGraph.getYAxisDivisionValue();

                if (yAxisMinLabelValue == -1)
                    yAxisMinLabelValue = Double.MAX_VALUE;

                if (yAxisDivisionValue != 1 && yAxisMinLabelValue != Double.MAX_VALUE)
                    yAxisMinLabelValue = divide(yAxisMinLabelValue, yAxisDivisionValue);

                m_LineGraph.setYAxisMinLabelValue(yAxisMinLabelValue);
            }
        }        
        
        //-------------------  Drill Down  ---------------------
        if(propIdx == -1  || propIdx == 11)
        {
            // Mouse events are received only while drill-down is enabled.
            if (m_drillDownEnable)
                enableEvents(AWTEvent.MOUSE_EVENT_MASK);
            else
                disableEvents(AWTEvent.MOUSE_EVENT_MASK);
        }        

        //------------------ Tooltip & MouseOverEffect & MouseOverText
        if(propIdx == -1  || propIdx == 15 || propIdx == 12)
        {
            // Motion events are needed for the tooltip, for the mouse-over effect, and for
            // mouse-over text that is not static.
            if (m_TooltipEnable || m_MouseOverEffectEnable || (m_MouseOverTextEnable && !m_MouseOverStaticTextEnable))
                enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
            else
                disableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
        }

        // Index 14 repopulates the graph, and only that index does.
        if (propIdx == 14)  
            populateGraph();
    
        if (propIdx == -1 || propIdx == 12)  
        {
            if (m_TooltipEnable)
            {
                // The tooltip is created the first time it is enabled. Later refreshes only
                // reapply the settings to it.
                if (m_GraphTooltip == null)
				{
                    // If the constructor throws, m_GraphTooltip stays null and the next refresh
                    // with index -1 or 12 tries again. If a setter throws, the tooltip is kept
                    // with only part of its settings.
                    try
                    {
                        m_GraphTooltip = new ToolTip(this);

                        m_GraphTooltip.setTooltipVisible(m_TooltipEnable);
                        m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
                        m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
                        m_GraphTooltip.setBackground(m_TooltipBackground);
                        m_GraphTooltip.setForeground(m_TooltipForeground);

                        // A null tooltip font falls back to the panel font. That font is stored,
                        // so later refreshes keep it.
                        if (m_TooltipFont == null)
                            m_TooltipFont = getFont();
                        m_GraphTooltip.setFont(m_TooltipFont);
                        m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
                        m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
                        m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    m_GraphTooltip.setTooltipVisible(m_TooltipEnable);
                    m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
                    m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
                    m_GraphTooltip.setBackground(m_TooltipBackground);
                    m_GraphTooltip.setForeground(m_TooltipForeground);

                    if (m_TooltipFont == null)
                        m_TooltipFont = getFont();
                    m_GraphTooltip.setFont(m_TooltipFont);
                    m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
                    m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
                    m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
                }
            }
            else
            {
                // The tooltip is hidden, removed and dropped, so enabling it again creates a new
                // one.
                if (m_GraphTooltip != null)
                {
                    m_GraphTooltip.setTooltipVisible(false);
                    m_GraphTooltip.remove();
                    m_GraphTooltip = null;
                }                
            }
        }
    
        // Every refresh that gets past the m_Initialized check drops both objects before
        // repainting.
        m_GraphObj = null;
        m_LineGraphObj = null;

        repaint();
    }    

	//PRIVATE AND PROTECTED MEMBER VARIABLES
    //////////////////////////////////////////////////////////////////////////////////////////////
	
	    
    ///////////////////////////////////////////////////////////////////
    //PUBLIC METHODS
    //Override the paintComponent method of super class to get the graphics context and paint
    //graphical components of graph.
    //Nothing is painted when either contained graph has no data.
    public void paintComponent(Graphics g)
    {
        // Nothing is painted, not even the background, when a contained graph exists but has null
        // or empty data; a null contained graph does not block painting.
        if(((m_BarGraph != null)&&((m_BarGraph.getGraphData() == null)||(m_BarGraph.getGraphData().size() < 1 ))) ||    //bar graph
            ((m_LineGraph != null)&&((m_LineGraph.getGraphData() == null)||(m_LineGraph.getGraphData().size() <1 ))))  //line graph

            return;
        super.paintComponent(g);
        try
        {
            Graphics pGraphics = g;
            Object renderingHints = null;
            if(pGraphics instanceof Graphics2D)
            {
                Graphics2D g2d = (Graphics2D)pGraphics;
                //Get the old antialiasing configuration to reset it when finish painting.
                renderingHints = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
                //Turn on antialiasing for better quality.
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
            }
            //Set the font of the graph
            pGraphics.setFont(getFont());
            // A combined type object exists only after a full build, so later paints redraw from
            // the cached objects and return here; reDraw clears them to force a rebuild.
            if(getGraphTypeObject() != null)//re-paint
            {
                m_GraphicsEx = new GraphicsEx(pGraphics);
                // The cached line object is redrawn; when it is missing it is only created here,
                // and is drawn on the next paint that finds it.
                if(getLineGraphTypeObject() != null)
                    setLineGraphTypeObject();
                else
                    CreateLineGraphTypeObject();
                GraphTypeObject pBGraph = (GraphTypeObject)getGraphTypeObject();
                pBGraph.reDrawing(m_GraphicsEx);
                return;
            }
            //Get the visible graph rect. 
            Rectangle rect = getVisibleGraphRect();
            //Clip to the size and position of the visibile graph rect.
            if(isPrinting())
            {
                pGraphics.clipRect(rect.x, rect.y, rect.width, rect.height);
                pGraphics.setClip(rect.x, rect.y, rect.width, rect.height);
            }
            //To avoid repeat the program logic create a GraphicsEx object for graph drawing.
            m_GraphicsEx = null;
            m_GraphicsEx = new GraphicsEx(pGraphics);
            m_Width = rect.width;
            m_Height = rect.height;
            //Leave room for the graph border.
            if(getGraphBorderStyle() != -1)
            {
                // The border is taken off both sides, e.g. a 400x300 rect with border width 3
                // leaves 394x294.
                m_Width = rect.width - 2 * getGraphBorderWidth(); 
                m_Height = rect.height - 2 * getGraphBorderWidth(); 
            }
            //Build a default clipping rectangle according to the original size and position of the whole graph.
            //Keep the clip info inside the class.
            m_OriginalClipRect = new Rectangle(rect.x,rect.y,m_Width,m_Height);
            if(isPrinting())
            {
	            m_GraphicsEx.setClip(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
	            m_GraphicsEx.clipRect(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
            }
			// Order matters: the line type object is created and drawn first, and the combined
			// type object is built last, so the repaint branch above is taken only after a build
			// has run this far.
			m_GraphObj = null;
            m_LineGraphObj = null;
            CreateLineGraphTypeObject();
            setLineGraphTypeObject();
            CreateGraphTypeObject();
            m_GraphicsEx.clipRect(m_OriginalClipRect.x, m_OriginalClipRect.y,m_OriginalClipRect.width,m_OriginalClipRect.height);
            m_IsRepaint = false;
            if(isPrinting())
            {
	            m_GraphicsEx.clipRect(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
            }
            if(pGraphics instanceof Graphics2D)
            {
                Graphics2D g2d = (Graphics2D)pGraphics;
                //Reset the antialiasing configuration.
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,renderingHints);
            }
        }
        catch(Exception e)
        {
            //Errormessage
            GraphException err = new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);
        }
    }

    
    public void setLineGraphTypeObject()
    {
		try
		{
	        // Drawing the line graph clears the clip so it may cover the whole surface, then the
	        // previous clip bounds are put back.
	        Rectangle oldClip = m_GraphicsEx.getClipBounds();
    	    m_GraphicsEx.getGraphics().setClip(null);
			((LineGraphTypeObject)getLineGraphTypeObject()).reDrawing(m_GraphicsEx);
	        m_GraphicsEx.setClip(oldClip.x, oldClip.y, oldClip.width, oldClip.height);
		}
		catch(Exception e)
		{
			//Errormessage
			GraphException err = new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);
		}
    }

    public void CreateLineGraphTypeObject()
    {
		try
		{
			// Any failure while building or drawing the type objects is caught here and not passed
			// on, so the type object stays null.
			m_LineGraphObj = new LineGraphTypeObject(m_LineGraph);
		}
		catch(Exception e)
		{
			//Errormessage
			GraphException err = new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);
		}
    }

	    
	//Get the type object corresponding to the line graph.
	public Object getLineGraphTypeObject()
	{
		return m_LineGraphObj;
	}

    
    
	
	//Method that Creates GraphTypeObject on demand entry point
	public void CreateGraphTypeObject()
	{
		try
		{
			m_GraphObj = new CombinedGraphTypeObject(this);
		}
		catch(Exception e)
		{
			//Errormessage
			GraphException err = new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);
		}
	}

	//Get the type object corresponding to the combined graph.
	public Object getGraphTypeObject()
	{
		return m_GraphObj;
	}

	
	/**
	 * The first update after a full paint is skipped and re-arms the flag, so each full build
	 * swallows exactly one update; later updates paint again.
	 */
	public void update(Graphics g)
	{
        if(m_IsRepaint == false)
        {
            m_IsRepaint = true;
            return;
        }
	    paintComponent(g);
	}

			
	//Method that is used to re-draw the graph.
	public void reDraw()
	{
		m_reDraw = true;
		m_GraphObj = null;
        m_LineGraphObj = null;
		this.repaint();
	}

	
	
	
	/**
	 * This method is used to get the visible graph rect. The rect is enlarged to the fixed or preferred
	 * graph size and reduced by the insets of the component.
	 * @return a rectangle object 
	 */
	protected Rectangle getVisibleGraphRect()
	{
		// The result only grows: a fixed graph size is used when both sides are above 0, otherwise
		// the computed preferred size, and either is taken only if it is at least the visible
		// size.
		Rectangle rect = getVisibleRect();
		
		int preferredWidth = rect.width;
		int	preferredHeight = rect.height;
			
		// Without a graphics context the visible rect is used unchanged in size.
		Graphics g = getGraphics();
		if ( g != null )
		{
			try
			{
				GraphicsEx pGraphicsEx = null;
				if(m_GraphSize.width > 0 && m_GraphSize.height > 0)
				{
					preferredWidth = m_GraphSize.width;
					preferredHeight = m_GraphSize.height;
				}
				else
				{
					pGraphicsEx = new GraphicsEx(g);
					Dimension newSize = CombinedGraphTypeObject.getPreferredSize(this, pGraphicsEx, rect.width, rect.height );
					if ( newSize != null )
					{
						preferredWidth = newSize.width;
						preferredHeight = newSize.height;
					}

					pGraphicsEx = null;
				}
			}
			catch(Exception e)
			{
			}
			if (g != m_Graphics)
				g.dispose();
			
			// E.g. visible 400x300 with a preferred 600x250 gives 600x300.
			if ( preferredWidth > 0 && preferredWidth >= rect.width )
			{
				rect.width = preferredWidth;
			}
			
			if ( preferredHeight > 0 && preferredHeight >= rect.height )
			{
				rect.height = preferredHeight;
			}
		}

		if ( rect.width > 0 && rect.height > 0 )
		{
			// The rect is moved to the component origin and shrunk by the insets, e.g. 600x300
			// with insets of 5 on each side gives x=5, y=5, 590x290.
			rect.y = 0;
			rect.x = 0;
			
			Insets insets = getInsets();
			
			rect.x += insets.left;
			rect.y += insets.top;
			rect.width -= ( insets.left + insets.right );
			rect.height -= ( insets.top + insets.bottom );
		}
		else
		{
			// A rect with no positive area keeps the visible size and takes no insets.
			rect.width = getVisibleRect().width;
			rect.height = getVisibleRect().height;
		}
		
		return rect;
	}

	
	
	/**
	 * This method is used to decide the preferredSize of the combined graph
	 * @return the preferred size, never smaller than the visible rect
	 */
	public Dimension getPreferredSize()
	{
		int preferredWidth = -1;
		int	preferredHeight = -1;
		
		Rectangle rect = getVisibleRect();
		
		preferredWidth = rect.width;
		preferredHeight = rect.height;
		
		Graphics g = getGraphics();
		if ( g != null )
		{
			try
			{
				// A negative side in the fixed size means the size is computed; zero or positive
				// sides are used as given.
				if(m_GraphSize.width < 0 || m_GraphSize.height < 0)
				{
					GraphicsEx pGraphicsEx = new GraphicsEx(g);
					Dimension newSize = CombinedGraphTypeObject.getPreferredSize(this, pGraphicsEx, rect.width, rect.height );
					if ( newSize != null )
					{
						preferredWidth = newSize.width;
						preferredHeight = newSize.height;
					}
	
					pGraphicsEx = null;
				}
				else
				{
					preferredWidth = m_GraphSize.width;
					preferredHeight = m_GraphSize.height;
				}
			}
			catch(Exception e)
			{
			}
		}
		// The size is never smaller than the visible rect, e.g. visible 500x200 and fixed 300x400
		// give 500x400.
		if( preferredWidth < 0 || preferredWidth < rect.width )
			preferredWidth = rect.width;
		if( preferredHeight < 0 || preferredHeight < rect.height )
			preferredHeight = rect.height;
		
		Dimension dimemson = new Dimension(preferredWidth, preferredHeight );
		
		return dimemson;
	}

	
	/**
	 * This method is used to process mouse event that occurs inside the combined graph component
	 * @param e The MouseEvent object.
	 */
	protected void processMouseEvent(java.awt.event.MouseEvent e)
	{
		super.processMouseEvent(e);
		if ( e.getID() == java.awt.event.MouseEvent.MOUSE_CLICKED )
		{
			// Drill-down fires only for a left-button click that hits an item.
			if ( ( e.getModifiers() & java.awt.event.MouseEvent.BUTTON1_MASK ) != 0 )
			{
				if ( m_drillDownEnable == true && m_DrillDownListener != null )
				{
					DrillDownDetail detail = getDrillDownDetail(null, e.getX(), e.getY() );
					if ( detail != null )
					{
						//Fire the drillDown event
						m_DrillDownListener.itemDrilledDown(new DrillDownEvent(this, detail) );
					}
				}
			}
		}
		if( e.getID() == java.awt.event.MouseEvent.MOUSE_ENTERED && m_GraphTooltip != null && m_TooltipEnable)
		{
			// Entering resumes the tooltip with -1,-1, the same pair used below when there is no
			// text.
			m_GraphTooltip.resumeTooltip(-1, -1);
		}
		if( e.getID() == java.awt.event.MouseEvent.MOUSE_EXITED && m_GraphTooltip != null && m_TooltipEnable)
		{
			m_GraphTooltip.suspendTooltip();
		}
	}

	
	/**
	 * This method is used to process mouse motion event that occurs inside the combined graph component
	 * to update the cursor, the mouse over state and the tooltip.
	 * @param e The MouseEvent object.
	 */
	protected void processMouseMotionEvent(java.awt.event.MouseEvent e)
	{
		super.processMouseMotionEvent(e);
		DrillDownDetail detail = null;
		if( e.getID() == java.awt.event.MouseEvent.MOUSE_MOVED)
		{
			//If Overflow text is being displayed, don't give option for mouseover text
			if ((m_MouseOverEffectEnable) ||
				(((m_MouseOverTextEnable) && !(m_MouseOverStaticTextEnable))))
			{
				Graphics motionGraphics = getGraphics();
				detail = getDrillDownDetail(new GraphicsEx(motionGraphics), e.getX(), e.getY() );
				if (motionGraphics != null && motionGraphics != m_Graphics)
					motionGraphics.dispose();
				//To select the hand cursor and change the mouse over text
				if( detail != null && !m_IsHandCursor)
				{
					// Mouse-over is flagged only when the hovered series or item changes, and the
					// position of that change is kept in click_x and click_y.
					if(m_oldPointSeriesIndex != detail.getDrilledSeriesIndex() || m_oldPointItemIndex != detail.getDrilledItemIndex())
					{
						m_IsMouseOver = true;
						click_x = e.getX();
						click_y = e.getY();
						m_oldPointSeriesIndex = detail.getDrilledSeriesIndex();
						m_oldPointItemIndex = detail.getDrilledItemIndex();
					}
					//Show the hand cursor over a drillable item
					setCursor(new Cursor(java.awt.Frame.HAND_CURSOR));
					m_IsHandCursor = true;
				}
				else if( detail == null && m_IsHandCursor)
				{
					// -1,-1 marks that no item is hovered.
					if(m_oldPointSeriesIndex != -1 || m_oldPointItemIndex != -1)
					{
						m_IsMouseOver = true;
						click_x = e.getX();
						click_y = e.getY();
						m_oldPointSeriesIndex = -1;
						m_oldPointItemIndex = -1;
					}
					setCursor(new Cursor(java.awt.Frame.DEFAULT_CURSOR));
					m_IsHandCursor = false;
				}
				else if(detail != null)
				{
					if(m_oldPointSeriesIndex != detail.getDrilledSeriesIndex() || m_oldPointItemIndex != detail.getDrilledItemIndex())
					{
						m_IsMouseOver = true;
						click_x = e.getX();
						click_y = e.getY();
						m_oldPointSeriesIndex = detail.getDrilledSeriesIndex();
						m_oldPointItemIndex = detail.getDrilledItemIndex();
					}
				}
				else
				{
					m_IsMouseOver = false;
				}
			}
		}
		if( e.getID() == java.awt.event.MouseEvent.MOUSE_MOVED && m_GraphTooltip != null  && 
				((m_TooltipEnable) || (m_GraphNotesEnable && m_GraphNotes != null && m_GraphNotes.size() > 0)))
		{
			if(!((m_MouseOverEffectEnable) ||
				((m_MouseOverTextEnable) && !(m_MouseOverStaticTextEnable)))
			    || (detail == null))
			{
			    //To make the graph generate tooltip and notes for axis labels
			    //1. set the axis label drill down flags temporarily to true
			    //2. get detail of the drilldown again
			    //3. restore the flags
			    boolean isClassLabelEnable = m_GraphXAxisDetail.getAxisLabelDrillDownEnable();
			    // The axis label drill-down flags are forced on for one hit test so axis labels
			    // report a detail, then restored; this needs both contained graphs to be non-null.
			    boolean isValueLabelEnable = m_BarGraph.m_GraphYAxisDetail.getAxisLabelDrillDownEnable();
			    boolean isSeriesLabelEnable = m_BarGraph.m_GraphZAxisDetail.getAxisLabelDrillDownEnable();
			    boolean isValueLabel2Enable = m_LineGraph.m_GraphYAxisDetail.getAxisLabelDrillDownEnable();
			    boolean isSeriesLabel2Enable = m_LineGraph.m_GraphZAxisDetail.getAxisLabelDrillDownEnable();
			    
			    m_GraphXAxisDetail.setAxisLabelDrillDownEnable(true);
			    m_BarGraph.m_GraphYAxisDetail.setAxisLabelDrillDownEnable(true);
			    m_BarGraph.m_GraphZAxisDetail.setAxisLabelDrillDownEnable(true);
			    m_LineGraph.m_GraphYAxisDetail.setAxisLabelDrillDownEnable(true);
			    m_LineGraph.m_GraphZAxisDetail.setAxisLabelDrillDownEnable(true);
			    
			    detail = getDrillDownDetail(null, e.getX(), e.getY());
			    
			    m_GraphXAxisDetail.setAxisLabelDrillDownEnable(isClassLabelEnable);
			    m_BarGraph.m_GraphYAxisDetail.setAxisLabelDrillDownEnable(isValueLabelEnable);
			    m_BarGraph.m_GraphZAxisDetail.setAxisLabelDrillDownEnable(isSeriesLabelEnable);
			    m_LineGraph.m_GraphYAxisDetail.setAxisLabelDrillDownEnable(isValueLabel2Enable);
			    m_LineGraph.m_GraphZAxisDetail.setAxisLabelDrillDownEnable(isSeriesLabel2Enable);
			}
			if( detail != null )
			{
				String newTooltipText = "";
				int p_index = detail.getDrilledSeriesIndex();
				int c_index = detail.getDrilledItemIndex();
				if (m_TooltipEnable)
				{
				    //Data points of the bar or line graph
					if( p_index != -1 && c_index != -1)
					{
						// 0 selects the bar graph and 1 the line graph; the value is reset to -1
						// after use so it does not carry over to the next hover.
						if(m_PointOnGraph == 0)
							newTooltipText = m_BarGraph.m_GraphBarDetail.getTooltipText();
						if(m_PointOnGraph == 1)
							newTooltipText = m_LineGraph.m_GraphLineDetail.getLineTooltipText();
						m_PointOnGraph = -1;
					}
				    //X axis labels
					else if( p_index != -1 && c_index == -1)
					{
						newTooltipText = m_GraphXAxisDetail.getAxisLabelTooltipText();
					}
				    //Z axis labels
					else if( p_index == -1 && c_index != -1)
					{
						if(m_PointOnGraph == 0)
							newTooltipText = m_BarGraph.getZAxisLabelTooltipText();
						if(m_PointOnGraph == 1)
							newTooltipText = m_LineGraph.getZAxisLabelTooltipText();
						m_PointOnGraph = -1;
					}
					else if( p_index == -1 && c_index == -1)
					{
						newTooltipText = m_GraphYAxisDetail.getAxisLabelTooltipText();
					}
					else
					{
						newTooltipText = null;
						m_TooltipText = m_DefaultTooltipText;
					}
				}
				
				//the detail need to get Notes
				if( m_GraphNotesEnable && m_GraphNotes != null && m_GraphNotes.size()> 0 )
				{
					// A graph note replaces the tooltip text and switches the tooltip to the notes
					// style.
					String tip = getGraphNote( detail );
					if ( tip != null )
					{
						newTooltipText = tip;
						//Tooltip for graph tip has higher priorty
						//Change some properties of m_GraphTooltip
						m_GraphTooltip.setShowInterval(m_GraphNotesShowInterval);
						m_GraphTooltip.setVisibleInterval(m_GraphNotesVisibleInterval);
						m_GraphTooltip.setFont(getGraphNotesFont());				
						m_GraphTooltip.setBackground(m_GraphNotesBackground);
						m_GraphTooltip.setForeground(m_GraphNotesForeground);
						m_GraphTooltip.setTooltipBorderStyle(m_GraphNotesBorderStyle);
						m_GraphTooltip.setTooltipBorderWidth(m_GraphNotesBorderWidth);
						m_GraphTooltip.setTooltipBorderColor(m_GraphNotesBorderColor);
						m_GraphTooltip.setTooltipShadowStyle(m_GraphNotesShadowStyle);
						m_GraphTooltip.setTooltipShadowWidth(m_GraphNotesShadowWidth);
						m_GraphTooltip.setTooltipShadowColor(m_GraphNotesShadowColor);
					}
					else if( m_TooltipEnable )
					{
						// Without a note the tooltip style is restored, since a note may have
						// changed it on an earlier move.
						m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
						m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
						m_GraphTooltip.setFont(getTooltipFont());				
						m_GraphTooltip.setBackground(m_TooltipBackground);
						m_GraphTooltip.setForeground(m_TooltipForeground);
						m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
						m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
						m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
						m_GraphTooltip.setTooltipShadowStyle(-1);
						m_GraphTooltip.setTooltipShadowWidth(1);
						m_GraphTooltip.setTooltipShadowColor(null);
					}
					else
					{
						newTooltipText = null;
						m_TooltipText = "";
					}
				}
				// Macros are expanded only for non-empty text; otherwise the text set earlier
				// stays.
				if( newTooltipText != null && !newTooltipText.equals("") )
                    m_TooltipText = getStringFromMacro(newTooltipText, detail);
			}
			else
			{
				if( m_TooltipEnable )
				{
					m_TooltipText = m_DefaultTooltipText;
					m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
					m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
					m_GraphTooltip.setFont(getTooltipFont());				
					m_GraphTooltip.setBackground(m_TooltipBackground);
					m_GraphTooltip.setForeground(m_TooltipForeground);
					m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
					m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
					m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
					m_GraphTooltip.setTooltipShadowStyle(-1);
					m_GraphTooltip.setTooltipShadowWidth(1);
					m_GraphTooltip.setTooltipShadowColor(null);
				}
				else
				{
					m_TooltipText = "";
				}
			}
			int xCoord = e.getX();
			int yCoord = e.getY();
			// Blank text passes -1,-1 with an empty string.
			if ( m_TooltipText == null || m_TooltipText.trim().equals("") )
			{
				xCoord = yCoord = -1;
				m_TooltipText = "";
			}
			m_GraphTooltip.setTooltipViewRect(getVisibleRect());
			m_GraphTooltip.setTooltipText(m_TooltipText);
			m_GraphTooltip.resumeTooltip(xCoord, yCoord);
		}
	}

								
	public DrillDownDetail getDrillDownDetail(GraphicsEx pGraphicsEx, int x, int y)
	{
		DrillDownDetail detail = null;
		CombinedGraphTypeObject chartObj = (CombinedGraphTypeObject)getGraphTypeObject();
		// There is no detail before the first full build has created the combined type object.
		if( chartObj == null ) return detail;
		detail = chartObj.getDrillDownDetail( pGraphicsEx, x, y );
		return detail;
	}

	/**
	 * This method is used to populate the contained bar and line graphs.
	 * @return true if both graphs were populated, false otherwise.
	 */	
	public boolean populateGraph()
	{
        try
        {
        	// The flag is cleared first so a failed population leaves it false.
        	m_Initialized = false;
        	// Both graphs are populated before either result is checked.
        	boolean retval1 = m_BarGraph.populateGraph();
        	boolean retval2 = m_LineGraph.populateGraph();
            if(retval1 == false || retval2 == false)
                return false;
        	
        	m_Initialized = true;
            // Properties are refreshed only after both graphs populate.
            refreshProperties(-1);
            
			return true;
        }
        catch(Exception ex)
        {
            GraphException err = new GraphException(GraphException.GEM_GRAPH_POPULATION_EXCEPTION);
        }
        return false;
	}

    public void setGraphDataEmbeded(boolean isGraphDataEmbeded)
    {
		// The setting is passed to both contained graphs so each writes its data the same way.
		m_bIsGraphDataPreserved = isGraphDataEmbeded;
		m_BarGraph.setGraphDataEmbeded(isGraphDataEmbeded);
		m_LineGraph.setGraphDataEmbeded(isGraphDataEmbeded);
    }

    
    public void readExternal(java.io.ObjectInput in) throws java.lang.ClassNotFoundException, java.io.IOException
    {
        // Fields are read in exactly the order writeExternal writes them: parent state,
        // initialized flag, bar graph, line graph, single Y axis flag.
        super.readExternal(in);

        //read initialized flag from stream
        m_Initialized = in.readBoolean();
        //Read contained graph object
        removeGraphListener();
        m_BarGraph = (BarGraph)in.readObject();
        m_LineGraph = (LineGraph)in.readObject();
        addGraphListener();
        m_isSingleYAxis = in.readBoolean();
        //if initialized populate the graph again
        if(m_Initialized)
            populateGraph();
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
    {
        super.writeExternal(out);

        //write initialized flag to stream
        out.writeBoolean(m_Initialized);
        //Write contained graph object
        out.writeObject(m_BarGraph);
        out.writeObject(m_LineGraph);
        out.writeBoolean(m_isSingleYAxis);
    }

    
	protected void writeAttributes(XMLWriter pXMLWriter) throws SAXException
	{
        AttributesImpl atts = new AttributesImpl();
		writeElement( "Graph", pXMLWriter, getGraphTypeAttributes() );
		writeElement( "CommonProperties", pXMLWriter, getCommonAttributes() );
		writeElement( "BackgroundProperties", pXMLWriter, getBackgroundAttributes() );
		writeElement( "GraphAreaProperties", pXMLWriter, getGraphAreaAttributes() );
		writeElement( "MouseOverProperties", pXMLWriter, getMouseOverAttributes() );
		writeElement( "TooltipProperties", pXMLWriter, getToolTipAttributes() );
		writeElement( "TitleProperties", pXMLWriter, getTitleAttributes( getTitleProperties() ) );
		writeXAxisAttributes( pXMLWriter, getXAxisProperties(), "XAxisProperties" );
		// Axis 1 elements come from the bar graph and axis 2 elements from the line graph; they
		// are written only when both graphs exist.
		if(m_BarGraph != null && m_LineGraph != null)
		{
			writeYAxisAttributes( pXMLWriter, m_BarGraph.getYAxisProperties(), "YAxis1Properties");
			writeYAxisAttributes( pXMLWriter, m_LineGraph.getYAxisProperties(), "YAxis2Properties");
			writeZAxisAttributes( pXMLWriter, m_BarGraph.getZAxisProperties(), "ZAxis1Properties");
			writeZAxisAttributes( pXMLWriter, m_LineGraph.getZAxisProperties(), "ZAxis2Properties");
		}
		this.writeGraphAttributes( pXMLWriter );
		
		if(isGraphDataEmbeded())
		{
			// write graph raw data
			writeGraphData(pXMLWriter);
		}
	}

	
    protected void writeGraphAttributes( XMLWriter pXMLWriter ) throws SAXException
    {
    	if(pXMLWriter == null)
	        return;
		// Bar attributes are written before line attributes.
		m_BarGraph.writeGraphAttributes(pXMLWriter);
		m_LineGraph.writeGraphAttributes(pXMLWriter);
    }

	/**
	 * Returns the colomn labels attributes for the XML scheme
	 * @return AttributesImpl or null
	 * @exception SAXException
	 */
	protected AttributesImpl getColomnLabelsAttributes()  throws SAXException
	{
		// Both graphs are needed because the attributes mix the panel's own label with labels of
		// each graph. With either graph missing, null is returned instead of a partial set.
		if (m_BarGraph == null || (m_LineGraph == null))
		{
			return null;
		}

		AttributesImpl attr = new AttributesImpl();
		attr.addAttribute("", "serialAxisLabel", "", "", getSerialAxisLabel());
		// Suffix 1 always means the bar graph and suffix 2 the line graph, matching GraphData1 and
		// GraphData2 in writeGraphData.
		attr.addAttribute("", "numericalAxisLabel1", "", "", m_BarGraph.getNumericalAxisLabel());
		attr.addAttribute("", "numericalAxisLabel2", "", "", m_LineGraph.getNumericalAxisLabel());
		attr.addAttribute("", "itemAxisLabel1", "", "", m_BarGraph.getItemAxisLabel());
		attr.addAttribute("", "itemAxisLabel2", "", "", m_LineGraph.getItemAxisLabel());
		return (attr);
	}

	/**
	 * Helper for serializing the current graph data
	 * @param out XMLWriter
	 * @exception SAXException
	 */
	protected void  writeGraphData(XMLWriter out)  throws SAXException
	{
		// Without both graphs nothing at all is written, not even the labels element, so the
		// output holds either all three elements or none.
		if (m_BarGraph == null || (m_LineGraph == null))
		{
			return;
		}

		// The element order is labels, then bar data, then line data. The numbering 1 and 2 must
		// stay in step with the attribute suffixes.
		writeElement("GraphColomnLabels", out, getColomnLabelsAttributes());
		writeGraphDataAttributes(out, "GraphData1", m_BarGraph);
		writeGraphDataAttributes(out, "GraphData2", m_LineGraph);
	}

	/**
	 * Is called if a property changes in one of the graphs (see PropertyChangeListener)
	 * @param event PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		String prefixStr = "";

		// Only events from the two contained graphs are forwarded. Events from any other source
		// are dropped without firing anything.
		if (event.getSource() == m_BarGraph)
		{
			// A name that already carries the prefix is passed through as it is, so "Color"
			// becomes "BarColor" and "BarColor" stays "BarColor" instead of becoming
			// "BarBarColor".
			if (event.getPropertyName().startsWith("Bar"))
			{
				prefixStr = event.getPropertyName();
			}
			else
			{
				prefixStr = "Bar" + event.getPropertyName();
			}
			// Old and new values are passed on unchanged, so listeners of this panel see the same
			// values as listeners of the bar graph.
			firePropertyChange(prefixStr, event.getOldValue(), event.getNewValue());
		}
		else if (event.getSource() == m_LineGraph)
		{
			// Same rule with "Line": "Width" becomes "LineWidth", and "LineWidth" stays as it is.
			if (event.getPropertyName().startsWith("Line"))
			{
				prefixStr = event.getPropertyName();
			}
			else
			{
				prefixStr = "Line" + event.getPropertyName();
			}
			firePropertyChange(prefixStr, event.getOldValue(), event.getNewValue());
		}
	}

	// *** Exchanged Methods from Bar Graph ***********************************************************

	public void setBarMouseOverEffectEnable(boolean flag)
	{
		// Setting the current value returns early, so a no-op fires no event and triggers no
		// refresh. The getter dereferences m_BarGraph, so every Bar setter and getter needs the
		// bar graph to be set.
		if (getBarMouseOverEffectEnable() == flag)
			return;
		// Read before the change so the event carries the value from before the set.
		boolean old_flag = getBarMouseOverEffectEnable();
		m_BarGraph.setMouseOverEffectEnable(flag);
		// The event fires after the bar graph already holds the new value, so a listener reading
		// back through the getter sees the new state.
		firePropertyChange("BarMouseOverEffectEnable", new Boolean(old_flag), new Boolean(flag));
		// Every mouse-over setter, for bar and line alike, passes the same argument 15 here.
		refreshProperties(15);
	}

	public boolean getBarMouseOverEffectEnable()
	{
		return (m_BarGraph.getMouseOverEffectEnable());
	}

	public void setBarMouseOverTextEnable(boolean flag)
	{
		if (getBarMouseOverTextEnable() == flag)
			return;
		boolean old_flag = getBarMouseOverTextEnable();
		m_BarGraph.setMouseOverTextEnable(flag);
		firePropertyChange("BarMouseOverTextEnable", new Boolean(old_flag), new Boolean(flag));
		refreshProperties(15);
	}

	public boolean getBarMouseOverTextEnable()
	{
		return (m_BarGraph.getMouseOverTextEnable());
	}

	public void setBarMouseOverTextFont(Font font)
	{
		// A null font is ignored rather than stored, so this setter can never clear the font.
		if (font == null)
			return;
		Font old_font = getBarMouseOverTextFont();
		// A null current font counts as different, so the first font set fires an event with a
		// null old value.
		if (old_font != null && old_font.equals(font))
			return;
		m_BarGraph.setMouseOverTextFont(font);
		firePropertyChange("BarMouseOverTextFont", old_font, font);
		refreshProperties(15);
	}

	public Font getBarMouseOverTextFont()
	{
		return (m_BarGraph.getMouseOverTextFont());
	}

	public void setBarMouseOverTextBackgroundVisible(boolean flag)
	{
		if (getBarMouseOverTextBackgroundVisible() == flag)
			return;
		boolean old_flag = getBarMouseOverTextBackgroundVisible();
		m_BarGraph.setMouseOverTextBackgroundVisible(flag);
		firePropertyChange("BarMouseOverTextBackgroundVisible", new Boolean(old_flag), new Boolean(flag));
		refreshProperties(15);
	}

	public boolean getBarMouseOverTextBackgroundVisible()
	{
		return (m_BarGraph.getMouseOverTextBackgroundVisible());
	}

	public void setBarMouseOverTextBackground(Color color)
	{
		// Null colors are ignored the same way as null fonts; a null current color always lets the
		// new one through.
		if (color == null)
			return;
		Color old_color = getBarMouseOverTextBackground();
		if (old_color != null && old_color.equals(color))
			return;
		m_BarGraph.setMouseOverTextBackground(color);
		firePropertyChange("BarMouseOverTextBackground", old_color, color);
		refreshProperties(15);
	}

	public Color getBarMouseOverTextBackground()
	{
		return (m_BarGraph.getMouseOverTextBackground());
	}

	public void setBarMouseOverTextForeground(Color color)
	{
		if (color == null)
			return;
		Color old_color = getBarMouseOverTextForeground();
		if (old_color != null && old_color.equals(color))
			return;
		m_BarGraph.setMouseOverTextForeground(color);
		firePropertyChange("BarMouseOverTextForeground", old_color, color);
		refreshProperties(15);
	}

	public Color getBarMouseOverTextForeground()
	{
		return (m_BarGraph.getMouseOverTextForeground());
	}

	public void setBarMouseOverTextBorderStyle(int style)
	{
		if (getBarMouseOverTextBorderStyle() == style)
			return;
		int old_style = getBarMouseOverTextBorderStyle();
		m_BarGraph.setMouseOverTextBorderStyle(style);
		firePropertyChange("BarMouseOverTextBorderStyle", new Integer(old_style), new Integer(style));
		refreshProperties(15);
	}

	public int getBarMouseOverTextBorderStyle()
	{
		return (m_BarGraph.getMouseOverTextBorderStyle());
	}

	public void setBarMouseOverTextBorderWidth(int width)
	{
		// Widths outside 0 to 5 are ignored without an error. For example, 6 or -1 keep the old
		// width and fire nothing.
		if (width < 0 || width > 5)
			return;
		int old_width = getBarMouseOverTextBorderWidth();
		if (width == old_width)
			return;
		m_BarGraph.setMouseOverTextBorderWidth(width);
		firePropertyChange("BarMouseOverTextBorderWidth", new Integer(old_width), new Integer(width));
		refreshProperties(15);
	}

	public int getBarMouseOverTextBorderWidth()
	{
		return (m_BarGraph.getMouseOverTextBorderWidth());
	}

	public void setBarMouseOverTextBorderColor(Color color)
	{
		if (color == null)
			return;
		Color old_color = getBarMouseOverTextBorderColor();
		if (old_color != null && old_color.equals(color))
			return;
		m_BarGraph.setMouseOverTextBorderColor(color);
		firePropertyChange("BarMouseOverTextBorderColor", old_color, color);
		refreshProperties(15);
	}

	public Color getBarMouseOverTextBorderColor()
	{
		return (m_BarGraph.getMouseOverTextBorderColor());
	}

	public void setBarMouseOverTextShadowStyle(int style)
	{
		if (getBarMouseOverTextShadowStyle() == style)
			return;
		int old_style = getBarMouseOverTextShadowStyle();
		m_BarGraph.setMouseOverTextShadowStyle(style);
		firePropertyChange("BarMouseOverTextShadowStyle", new Integer(old_style), new Integer(style));
		refreshProperties(15);
	}

	public int getBarMouseOverTextShadowStyle()
	{
		return (m_BarGraph.getMouseOverTextShadowStyle());
	}

	public void setBarMouseOverTextShadowWidth(int width)
	{
		if (width < 0 || width > 5)
			return;
		int old_width = getBarMouseOverTextShadowWidth();
		if (old_width == width)
			return;
		m_BarGraph.setMouseOverTextShadowWidth(width);
		firePropertyChange("BarMouseOverTextShadowWidth", new Integer(old_width), new Integer(width));
		refreshProperties(15);
	}

	public int getBarMouseOverTextShadowWidth()
	{
		return (m_BarGraph.getMouseOverTextShadowWidth());
	}

	public void setBarMouseOverTextShadowColor(Color color)
	{
		if (color == null)
			return;
		Color old_color = getBarMouseOverTextShadowColor();
		if (old_color != null && old_color.equals(color))
			return;
		m_BarGraph.setMouseOverTextShadowColor(color);
		firePropertyChange("BarMouseOverTextShadowColor", old_color, color);
		refreshProperties(15);
	}

	public Color getBarMouseOverTextShadowColor()
	{
		return (m_BarGraph.getMouseOverTextShadowColor());
	}

	public void setBarMouseOverTextAlignment(int alignment)
	{
		// Alignment has no range check; any int is handed to the bar graph and announced.
		int old_alignment = getBarMouseOverTextAlignment();
		if (alignment == old_alignment)
			return;
		m_BarGraph.setMouseOverTextAlignment(alignment);
		firePropertyChange("BarMouseOverTextAlignment", new Integer(old_alignment), new Integer(alignment));
		refreshProperties(15);
	}

	public int getBarMouseOverTextAlignment()
	{
		return (m_BarGraph.getMouseOverTextAlignment());
	}

	public void setBarMouseOverStaticTextEnable(boolean flag)
	{
		if (getBarMouseOverStaticTextEnable() == flag)
			return;
		boolean old_flag = getBarMouseOverStaticTextEnable();
		m_BarGraph.setMouseOverStaticTextEnable(flag);
		firePropertyChange("BarMouseOverStaticTextEnable", new Boolean(old_flag), new Boolean(flag));
		refreshProperties(15);
	}

	public boolean getBarMouseOverStaticTextEnable()
	{
		return (m_BarGraph.getMouseOverStaticTextEnable());
	}

	public void setBarMouseOverText(String text)
	{
		// Null text is ignored, but an empty string is accepted. Setting "" twice fires only once,
		// because the second call matches the stored text.
		if (text == null)
			return;
		String old_text = getBarMouseOverText();
		if (old_text.equals(text) == true)
			return;
		m_BarGraph.setMouseOverText(text);
		firePropertyChange("BarMouseOverText", old_text, text);
		refreshProperties(15);
	}

	public String getBarMouseOverText()
	{
		return (m_BarGraph.getMouseOverText());
	}

	public void setBarMouseOverTextMaxLen(int maxlen)
	{
		// Zero is accepted as a maximum length; only negative values are dropped.
		if (maxlen < 0)
			return;
		int old_maxlen = getBarMouseOverTextMaxLen();
		if (old_maxlen == maxlen)
			return;
		m_BarGraph.setMouseOverTextMaxLen(maxlen);
		firePropertyChange("BarMouseOverTextMaxLen", new Integer(old_maxlen), new Integer(maxlen));
		refreshProperties(15);
	}

	public int getBarMouseOverTextMaxLen()
	{
		return (m_BarGraph.getMouseOverTextMaxLen());
	}

	// *** Exchanged Methods from Line Graph ***********************************************************

	public void setLineMouseOverEffectEnable(boolean flag)
	{
		// Line setters follow the same rules as the bar setters but work on m_LineGraph. They fire
		// names prefixed "Line", the same names propertyChange gives forwarded line events, so
		// direct and forwarded events share one naming scheme.
		if (getLineMouseOverEffectEnable() == flag)
			return;
		boolean old_flag = getLineMouseOverEffectEnable();
		m_LineGraph.setMouseOverEffectEnable(flag);
		firePropertyChange("LineMouseOverEffectEnable", new Boolean(old_flag), new Boolean(flag));
		refreshProperties(15);
	}

	public boolean getLineMouseOverEffectEnable()
	{
		return (m_LineGraph.getMouseOverEffectEnable());
	}

	public void setLineMouseOverTextEnable(boolean flag)
	{
		if (getLineMouseOverTextEnable() == flag)
			return;
		boolean old_flag = getLineMouseOverTextEnable();
		m_LineGraph.setMouseOverTextEnable(flag);
		firePropertyChange("LineMouseOverTextEnable", new Boolean(old_flag), new Boolean(flag));
		refreshProperties(15);
	}

	public boolean getLineMouseOverTextEnable()
	{
		return (m_LineGraph.getMouseOverTextEnable());
	}

	public void setLineMouseOverTextFont(Font font)
	{
		if (font == null)
			return;
		Font old_font = getLineMouseOverTextFont();
		if (old_font != null && old_font.equals(font))
			return;
		m_LineGraph.setMouseOverTextFont(font);
		firePropertyChange("LineMouseOverTextFont", old_font, font);
		refreshProperties(15);
	}

	public Font getLineMouseOverTextFont()
	{
		return (m_LineGraph.getMouseOverTextFont());
	}

	public void setLineMouseOverTextBackgroundVisible(boolean flag)
	{
		if (getLineMouseOverTextBackgroundVisible() == flag)
			return;
		boolean old_flag = getLineMouseOverTextBackgroundVisible();
		m_LineGraph.setMouseOverTextBackgroundVisible(flag);
		firePropertyChange("LineMouseOverTextBackgroundVisible", new Boolean(old_flag), new Boolean(flag));
		refreshProperties(15);
	}

	public boolean getLineMouseOverTextBackgroundVisible()
	{
		return (m_LineGraph.getMouseOverTextBackgroundVisible());
	}

	public void setLineMouseOverTextBackground(Color color)
	{
		if (color == null)
			return;
		Color old_color = getLineMouseOverTextBackground();
		if (old_color != null && old_color.equals(color))
			return;
		m_LineGraph.setMouseOverTextBackground(color);
		firePropertyChange("LineMouseOverTextBackground", old_color, color);
		refreshProperties(15);
	}

	public Color getLineMouseOverTextBackground()
	{
		return (m_LineGraph.getMouseOverTextBackground());
	}

	public void setLineMouseOverTextForeground(Color color)
	{
		if (color == null)
			return;
		Color old_color = getLineMouseOverTextForeground();
		if (old_color != null && old_color.equals(color))
			return;
		m_LineGraph.setMouseOverTextForeground(color);
		firePropertyChange("LineMouseOverTextForeground", old_color, color);
		refreshProperties(15);
	}

	public Color getLineMouseOverTextForeground()
	{
		return (m_LineGraph.getMouseOverTextForeground());
	}

	public void setLineMouseOverTextBorderStyle(int style)
	{
		if (getLineMouseOverTextBorderStyle() == style)
			return;
		int old_style = getLineMouseOverTextBorderStyle();
		m_LineGraph.setMouseOverTextBorderStyle(style);
		firePropertyChange("LineMouseOverTextBorderStyle", new Integer(old_style), new Integer(style));
		refreshProperties(15);
	}

	public int getLineMouseOverTextBorderStyle()
	{
		return (m_LineGraph.getMouseOverTextBorderStyle());
	}

	public void setLineMouseOverTextBorderWidth(int width)
	{
		// Same 0 to 5 limit as for the bar border width.
		if (width < 0 || width > 5)
			return;
		int old_width = getLineMouseOverTextBorderWidth();
		if (width == old_width)
			return;
		m_LineGraph.setMouseOverTextBorderWidth(width);
		firePropertyChange("LineMouseOverTextBorderWidth", new Integer(old_width), new Integer(width));
		refreshProperties(15);
	}

	public int getLineMouseOverTextBorderWidth()
	{
		return (m_LineGraph.getMouseOverTextBorderWidth());
	}

	public void setLineMouseOverTextBorderColor(Color color)
	{
		if (color == null)
			return;
		Color old_color = getLineMouseOverTextBorderColor();
		if (old_color != null && old_color.equals(color))
			return;
		m_LineGraph.setMouseOverTextBorderColor(color);
		firePropertyChange("LineMouseOverTextBorderColor", old_color, color);
		refreshProperties(15);
	}

	public Color getLineMouseOverTextBorderColor()
	{
		return (m_LineGraph.getMouseOverTextBorderColor());
	}

	public void setLineMouseOverTextShadowStyle(int style)
	{
		if (getLineMouseOverTextShadowStyle() == style)
			return;
		int old_style = getLineMouseOverTextShadowStyle();
		m_LineGraph.setMouseOverTextShadowStyle(style);
		firePropertyChange("LineMouseOverTextShadowStyle", new Integer(old_style), new Integer(style));
		refreshProperties(15);
	}

	public int getLineMouseOverTextShadowStyle()
	{
		return (m_LineGraph.getMouseOverTextShadowStyle());
	}

	public void setLineMouseOverTextShadowWidth(int width)
	{
		if (width < 0 || width > 5)
			return;
		int old_width = getLineMouseOverTextShadowWidth();
		if (old_width == width)
			return;
		m_LineGraph.setMouseOverTextShadowWidth(width);
		firePropertyChange("LineMouseOverTextShadowWidth", new Integer(old_width), new Integer(width));
		refreshProperties(15);
	}

	public int getLineMouseOverTextShadowWidth()
	{
		return (m_LineGraph.getMouseOverTextShadowWidth());
	}

	public void setLineMouseOverTextShadowColor(Color color)
	{
		if (color == null)
			return;
		Color old_color = getLineMouseOverTextShadowColor();
		if (old_color != null && old_color.equals(color))
			return;
		m_LineGraph.setMouseOverTextShadowColor(color);
		firePropertyChange("LineMouseOverTextShadowColor", old_color, color);
		refreshProperties(15);
	}

	public Color getLineMouseOverTextShadowColor()
	{
		return (m_LineGraph.getMouseOverTextShadowColor());
	}

	public void setLineMouseOverTextAlignment(int alignment)
	{
		int old_alignment = getLineMouseOverTextAlignment();
		if (alignment == old_alignment)
			return;
		m_LineGraph.setMouseOverTextAlignment(alignment);
		firePropertyChange("LineMouseOverTextAlignment", new Integer(old_alignment), new Integer(alignment));
		refreshProperties(15);
	}

	public int getLineMouseOverTextAlignment()
	{
		return (m_LineGraph.getMouseOverTextAlignment());
	}

	public void setLineMouseOverStaticTextEnable(boolean flag)
	{
		if (getLineMouseOverStaticTextEnable() == flag)
			return;
		boolean old_flag = getLineMouseOverStaticTextEnable();
		m_LineGraph.setMouseOverStaticTextEnable(flag);
		firePropertyChange("LineMouseOverStaticTextEnable", new Boolean(old_flag), new Boolean(flag));
		refreshProperties(15);
	}

	public boolean getLineMouseOverStaticTextEnable()
	{
		return (m_LineGraph.getMouseOverStaticTextEnable());
	}

	public void setLineMouseOverText(String text)
	{
		if (text == null)
			return;
		String old_text = getLineMouseOverText();
		if (old_text.equals(text) == true)
			return;
		m_LineGraph.setMouseOverText(text);
		firePropertyChange("LineMouseOverText", old_text, text);
		refreshProperties(15);
	}

	public String getLineMouseOverText()
	{
		return (m_LineGraph.getMouseOverText());
	}

	public void setLineMouseOverTextMaxLen(int maxlen)
	{
		if (maxlen < 0)
			return;
		int old_maxlen = getLineMouseOverTextMaxLen();
		if (old_maxlen == maxlen)
			return;
		m_LineGraph.setMouseOverTextMaxLen(maxlen);
		firePropertyChange("LineMouseOverTextMaxLen", new Integer(old_maxlen), new Integer(maxlen));
		refreshProperties(15);
	}

	public int getLineMouseOverTextMaxLen()
	{
		return (m_LineGraph.getMouseOverTextMaxLen());
	}

	// *** Exchanged Methods from Bar Graph   ***********************************************************

	public void setBarComputationType(int type)
	{
		// Unlike the mouse-over setters, this setter and the Y axis division setter fire the event
		// but do not call refreshProperties.
		int old_type = getBarComputationType();
		if (old_type == type)
			return;
		m_BarGraph.setComputationType(type);
		firePropertyChange("BarComputationType", new Integer(old_type), new Integer(type));
	}

	public int getBarComputationType()
	{
		return (m_BarGraph.getComputationType());
	}

	public void setBarYAxisDivisionValue(int value)
	{
		// The value has no range check; any int, including zero or a negative one, is passed to
		// the bar graph.
		int old_value = getBarYAxisDivisionValue();
		if (old_value == value)
			return;
		m_BarGraph.setYAxisDivisionValue(value);
		firePropertyChange("BarYAxisDivisionValue", new Integer(old_value), new Integer(value));
	}

	public int getBarYAxisDivisionValue()
	{
		return (m_BarGraph.getYAxisDivisionValue());
	}





	/**
	 * 
	 * 
	 * ==============================<br>
	 * ==y axis max label
	 * value====================<br>
	 * ===========================
	 */
	public void setBarYAxisMaxLabelValue(double v) {
		// Out-of-range input is dropped silently, with no exception, no event and no refresh. Zero
		// is accepted, so any stored maximum is zero or more.
		if (v < 0.0) {
			return;
		}
		// The old value is read before the delegate changes so that the event carries both values.
		// When nothing changes, the method returns before firing, so listeners only hear real
		// changes.
		double old = this.getBarYAxisMaxLabelValue();
		if (old == v) {
			return;
		}
		// The delegate is updated before the event fires, so a listener that calls the getter from
		// its handler already sees the new value. The refresh comes last, after the value is
		// stored.
		m_BarGraph.setYAxisMaxLabelValue(v);
		this.firePropertyChange("BarYAxisMaxLabelValue", new Double(old),
				new Double(v));
		// Each setter ends with either refreshProperties or a plain repaint. The colour,
		// background, border, shadow, tooltip, drill-down, line-width and grid-line setters only
		// repaint. Keep that split in mind when adding a setter.
		this.refreshProperties(2);
	}

	public double getBarYAxisMaxLabelValue() {
		return m_BarGraph.getYAxisMaxLabelValue();
	}

	/**
	 * 
	 * 
	 * ===========================<br>
	 * ==y axis min label
	 * value====================<br>
	 * ===========================
	 */
	public void setBarYAxisMinLabelValue(double v) {
		// This mirrors the maximum rule: only values of zero or less are kept. For example, -50.0
		// is stored and 10.0 is ignored.
		if (v > 0.0) {
			return;
		}
		double old = this.getBarYAxisMinLabelValue();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisMinLabelValue(v);
		this.firePropertyChange("BarYAxisMinLabelValue", new Double(old),
				new Double(v));
		this.refreshProperties(3);
	}

	public double getBarYAxisMinLabelValue() {
		return m_BarGraph.getYAxisMinLabelValue();
	}

	/**
	 * 
	 * 
	 * ==============================<br>
	 * ==y axis unit label=====================<br>
	 * ==============================
	 */
	public void setBarYAxisUnitLabel(String s) {
		if (s == null) {
			return;
		}
		String old = this.getBarYAxisUnitLabel();
		// A null old value skips the equality test, so any non-null string given then is always
		// stored and fired.
		if (old != null) {
			if (old.equals(s)) {
				return;
			}
		}
		m_BarGraph.setYAxisUnitLabel(s);
		this.firePropertyChange("BarYAxisUnitLabel", old, s);
		this.refreshProperties(4);
	}

	public String getBarYAxisUnitLabel() {
		return m_BarGraph.getYAxisUnitLabel();
	}

	/**
	 * 
	 * 
	 * ==============================<br>
	 * ========y division value ==========<br>
	 * ==============================
	 */
	public void setBarYDivisionValue(double v) {

		// There is no range check here: zero and negative values are forwarded as given, and only
		// an unchanged value is dropped.
		double old = this.getBarYDivisionValue();
		if (old == v) {
			return;
		}
		m_BarGraph.setYDivisionValue(v);
		this.firePropertyChange("BarYDivisionValue", new Double(old),
				new Double(v));
		this.refreshProperties(13);
	}

	public double getBarYDivisionValue() {
		return m_BarGraph.getYDivisionValue();
	}

	/**
	 * 
	 * 
	 * ==============================<br>
	 * ===========YAxisPosition===========<br>
	 * ==============================
	 */
	public void setBarYAxisPosition(int v) {
		// Only 2 and 4 are kept; any other position is ignored without an event.
		if (v != 2
				&& v != 4) {
			return;
		}
		int old = this.getBarYAxisPosition();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisPosition(v);
		this.firePropertyChange("BarYAxisPosition", new Integer(old),
				new Integer(v));
		this.refreshProperties(13);
	}

	public int getBarYAxisPosition() {
		return m_BarGraph.getYAxisPosition();
	}

	/**
	 * 
	 * 
	 * ==============================<br>
	 * ==y axis name visible=====================<br>
	 * ==============================
	 */
	public void setBarYAxisNameVisible(boolean v) {
		// Boolean setters need no validation; only an unchanged value is skipped.
		boolean old = this.getBarYAxisNameVisible();
		if (v == old) {
			return;
		}
		m_BarGraph.setYAxisNameVisible(v);
		this.firePropertyChange("BarYAxisNameVisible", new Boolean(old),
				new Boolean(v));
		this.refreshProperties(13);
	}

	public boolean getBarYAxisNameVisible() {
		return m_BarGraph.getYAxisNameVisible();
	}

	/**
	 * 
	 * 
	 * ==============================<br>
	 * ==y axis name content=====================<br>
	 * ==============================
	 */
	public void setBarYAxisName(String s) {

		// Unlike the other string setters, null is accepted here. If the old name is null, the
		// equality test is skipped, so the delegate is updated and the event fires even when both
		// values are null.
		String old = this.getBarYAxisName();
		if (old != null) {
			if (old.equals(s)) {
				return;
			}
		}
		m_BarGraph.setYAxisName(s);
		this.firePropertyChange("BarYAxisName", old, s);
		this.refreshProperties(13);
	}

	public String getBarYAxisName() {
		return m_BarGraph.getYAxisName();
	}

	/**
	 * 
	 * 
	 * ==============================<br>
	 * ==y axis name max line====================<br>
	 * ==============================<br>
	 * =======================Y
	 * Axis=========================
	 */
	public void setBarYAxisNameMaxLine(int v) {
		// At least one line is required; 0 and negative counts are ignored.
		if (v < 1) {
			return;
		}
		int old = this.getBarYAxisNameMaxLine();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisNameMaxLine(v);
		this.firePropertyChange("BarYAxisNameMaxLine", new Integer(old),
				new Integer(v));
		this.refreshProperties(13);
	}

	public int getBarYAxisNameMaxLine() {
		return m_BarGraph.getYAxisNameMaxLine();
	}

	/**
	 * 
	 * 
	 * ===================YAxisNameFont=============================
	 */
	public void setBarYAxisNameFont(Font f) {
		if (f == null) {
			return;
		}
		Font old = this.getBarYAxisNameFont();
		if (old != null) {
			// Fonts are compared with equals, not identity, so passing a new but equal Font fires
			// nothing.
			if (old.equals(f)) {
				return;
			}
		}
		m_BarGraph.setYAxisNameFont(f);
		this.firePropertyChange("BarYAxisNameFont", old, f);
		refreshProperties(13);
	}

	public Font getBarYAxisNameFont() {
		return m_BarGraph.getYAxisNameFont();
	}

	/**
	 * ===================YAxisNameForeground==========================
	 */
	public void setBarYAxisNameForeground(Color c) {
		if (c == null) {
			return;
		}
		Color old = this.getBarYAxisNameForeground();
		if (old != null) {
			if (old.equals(c)) {
				return;
			}
		}
		m_BarGraph.setYAxisNameForeground(c);
		this.firePropertyChange("BarYAxisNameForeground", old, c);
		// Only a repaint follows, with no refreshProperties call.
		repaint();
	}

	public Color getBarYAxisNameForeground() {
		return m_BarGraph.getYAxisNameForeground();
	}

	/**
	 * ====================YAxisNameBackgroundVisible========================
	 */
	public void setBarYAxisNameBackgroundVisible(boolean v) {
		boolean old = this.getBarYAxisNameBackgroundVisible();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisNameBackgroundVisible(v);
		this.firePropertyChange("BarYAxisNameBackgroundVisible",
				new Boolean(old), new Boolean(v));
		repaint();
	}

	public boolean getBarYAxisNameBackgroundVisible() {
		return m_BarGraph.getYAxisNameBackgroundVisible();
	}

	/**
	 * ====================YAxisNameBackground============================
	 */
	public void setBarYAxisNameBackground(Color c) {
		if (c == null) {
			return;
		}
		Color old = this.getBarYAxisNameBackground();
		if (old != null) {
			if (old.equals(c)) {
				return;
			}
		}
		m_BarGraph.setYAxisNameBackground(c);
		this.firePropertyChange("BarYAxisNameBackground", old, c);
		repaint();
	}

	public Color getBarYAxisNameBackground() {
		return m_BarGraph.getYAxisNameBackground();
	}


	/**
	 * ======================YAxisNameBorderStyle========================
	 */
	public void setBarYAxisNameBorderStyle(int v) {
		// The accepted styles are -1, 0 to 4, 6 and 7. The value 5 and every other number are
		// ignored.
		if (v != -1
				&& v != 0
				&& v != 1
				&& v != 2
				&& v != 3
				&& v != 4
				&& v != 6
				&& v != 7) {
			return;
		}
		int old = this.getBarYAxisNameBorderStyle();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisNameBorderStyle(v);
		this.firePropertyChange("BarYAxisNameBorderStyle", new Integer(old),
				new Integer(v));
		repaint();
	}

	public int getBarYAxisNameBorderStyle() {
		return m_BarGraph.getYAxisNameBorderStyle();
	}

	/**
	 * =====================YAxisNameBorderWidth====================
	 */
	public void setBarYAxisNameBorderWidth(int v) {
		// Both bounds are inclusive: 0 and 5 are kept, 6 is not.
		if (v < 0 || v > 5) {
			return;
		}
		int old = this.getBarYAxisNameBorderWidth();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisNameBorderWidth(v);
		this.firePropertyChange("BarYAxisNameBorderWidth", new Integer(old),
				new Integer(v));
		repaint();
	}

	public int getBarYAxisNameBorderWidth() {
		return m_BarGraph.getYAxisNameBorderWidth();
	}

	/**
	 * =======================YAxisNameBorderColor=========================
	 */
	public void setBarYAxisNameBorderColor(Color c) {
		if (c == null) {
			return;
		}
		Color old = this.getBarYAxisNameBorderColor();
		if (old != null) {
			if (old.equals(c)) {
				return;
			}
		}
		m_BarGraph.setYAxisNameBorderColor(c);
		this.firePropertyChange("BarYAxisNameBorderColor", old, c);
		repaint();
	}

	public Color getBarYAxisNameBorderColor() {
		return m_BarGraph.getYAxisNameBorderColor();
	}

	/**
	 * =====================YAxisNameShadowStyle====================
	 */
	public void setBarYAxisNameShadowStyle(int v) {
		// Only -1, 11, 12 and 13 are kept.
		if (v != -1 && v != 11
				&& v != 12
				&& v != 13) {
			return;
		}
		int old = this.getBarYAxisNameShadowStyle();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisNameShadowStyle(v);
		this.firePropertyChange("BarYAxisNameShadowStyle", new Integer(old),
				new Integer(v));
		repaint();
	}

	public int getBarYAxisNameShadowStyle() {
		return m_BarGraph.getYAxisNameShadowStyle();
	}

	/**
	 * =====================YAxisNameShadowWidth====================
	 */
	public void setBarYAxisNameShadowWidth(int v) {
		// Same inclusive range as the border width: 0 to 5.
		if (v < 0 || v > 5) {
			return;
		}
		int old = this.getBarYAxisNameShadowWidth();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisNameShadowWidth(v);
		this.firePropertyChange("BarYAxisNameShadowWidth", new Integer(old),
				new Integer(v));
		repaint();
	}

	public int getBarYAxisNameShadowWidth() {
		return m_BarGraph.getYAxisNameShadowWidth();
	}

	/**
	 * =======================YAxisNameShadowColor=========================
	 */
	public void setBarYAxisNameShadowColor(Color c) {
		if (c == null) {
			return;
		}
		Color old = this.getBarYAxisNameShadowColor();
		if (old != null) {
			if (old.equals(c)) {
				return;
			}
		}
		m_BarGraph.setYAxisNameShadowColor(c);
		this.firePropertyChange("BarYAxisNameShadowColor", old, c);
		repaint();
	}

	public Color getBarYAxisNameShadowColor() {
		return m_BarGraph.getYAxisNameShadowColor();
	}

	/**
	 * =========================YAxisNameAlign============================
	 */
	public void setBarYAxisNameAlign(int v) {

		// There is no range check; any int is forwarded to the delegate.
		int old = this.getBarYAxisNameAlign();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisNameAlign(v);
		this.firePropertyChange("BarYAxisNameAlign", new Integer(old),
				new Integer(v));
		this.refreshProperties(13);
	}

	public int getBarYAxisNameAlign() {
		return m_BarGraph.getYAxisNameAlign();
	}


	/**
	 * y Axis Label visible
	 * 
	 * @param b boolean
	 */
	public void setBarYAxisLabelVisible(boolean b) {
		boolean old = this.getBarYAxisLabelVisible();
		if (old == b) {
			return;
		}
		m_BarGraph.setYAxisLabelVisible(b);
		this.firePropertyChange("BarYAxisLabelVisible", new Boolean(old),
				new Boolean(b));
		this.refreshProperties(13);
	}

	public boolean getBarYAxisLabelVisible() {
		return m_BarGraph.getYAxisLabelVisible();
	}

	/**
	 * 
	 * 
	 * =========================Y AxisLabelAlign==========
	 */
	public void setBarYAxisLabelAlign(int v) {
		// There is no range check; any int is forwarded to the delegate.
		int old = this.getBarYAxisLabelAlign();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisLabelAlign(v);
		this.firePropertyChange("BarYAxisLabelAlign", new Integer(old),
				new Integer(v));
		this.refreshProperties(13);
	}

	public int getBarYAxisLabelAlign() {
		return m_BarGraph.getYAxisLabelAlign();
	}

	/**
	 * ======================y axis label font================================
	 */
	public void setBarYAxisLabelFont(Font f) {
		if (f == null) {
			return;
		}
		Font old = this.getBarYAxisLabelFont();
		if (old != null) {
			if (old.equals(f)) {
				return;
			}
		}
		m_BarGraph.setYAxisLabelFont(f);
		this.firePropertyChange("BarYAxisLabelFont", old, f);
		refreshProperties(13);
	}

	public Font getBarYAxisLabelFont() {
		return m_BarGraph.getYAxisLabelFont();
	}

	/**
	 * =====================YAxisLabelForeground=======================
	 */
	public void setBarYAxisLabelForeground(Color c) {
		if (c == null) {
			return;
		}
		Color old = this.getBarYAxisLabelForeground();
		if (old != null) {
			if (old.equals(c)) {
				return;
			}
		}
		m_BarGraph.setYAxisLabelForeground(c);
		this.firePropertyChange("BarYAxisLabelForeground", old, c);
		repaint();
	}

	public Color getBarYAxisLabelForeground() {
		return m_BarGraph.getYAxisLabelForeground();
	}

	/**
	 * ====================YAxisLabelBackgroundVisible===========================
	 */
	public void setBarYAxisLabelBackgroundVisible(boolean v) {
		boolean old = this.getBarYAxisLabelBackgroundVisible();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisLabelBackgroundVisible(v);
		this.firePropertyChange("BarYAxisLabelBackgroundVisible",
				new Boolean(old), new Boolean(v));
		repaint();
	}

	public boolean getBarYAxisLabelBackgroundVisible() {
		return m_BarGraph.getYAxisLabelBackgroundVisible();
	}

	/**
	 * =====================YAxisLabelBackground=======================
	 */
	public void setBarYAxisLabelBackground(Color c) {
		if (c == null) {
			return;
		}
		Color old = this.getBarYAxisLabelBackground();
		if (old != null) {
			if (old.equals(c)) {
				return;
			}
		}
		m_BarGraph.setYAxisLabelBackground(c);
		this.firePropertyChange("BarYAxisLabelBackground", old, c);
		repaint();
	}

	public Color getBarYAxisLabelBackground() {
		return m_BarGraph.getYAxisLabelBackground();
	}


	/**
	 * 
	 * 
	 * ==========================YAxisLabelAlignAngle==============================
	 */
	public void setBarYAxisLabelAlignAngle(int v) {
		// This is a half-open range: -90 is kept and 90 is not, so the allowed angles run from -90
		// to 89.
		if (v < -90 || v >= 90) {
			return;
		}
		int old = this.getBarYAxisLabelAlignAngle();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisLabelAlignAngle(v);
		this.firePropertyChange("BarYAxisLabelAlignAngle", new Integer(old),
				new Integer(v));
		this.refreshProperties(13);
	}

	public int getBarYAxisLabelAlignAngle() {
		return m_BarGraph.getYAxisLabelAlignAngle();
	}

	/**
	 * ========================= OverLapYAxisLabelEnable===================
	 */
	public void setBarOverLapYAxisLabelEnable(boolean b) {
		boolean old = this.getBarOverLapYAxisLabelEnable();
		if (old == b) {
			return;
		}
		m_BarGraph.setOverLapYAxisLabelEnable(b);
		this.firePropertyChange("BarOverLapYAxisLabelEnable", new Boolean(old),
				new Boolean(b));
		refreshProperties(13);
	}

	public boolean getBarOverLapYAxisLabelEnable() {
		return m_BarGraph.getOverLapYAxisLabelEnable();
	}

	/**
	 * ============================= y axis label format =========================
	 */
	public void setBarYAxisLabelFormat(String s) {
		// Null is stored as the empty string, so the delegate never receives null here, and null
		// and "" count as the same format.
		if (s == null) {
			s = "";
		}
		String old = this.getBarYAxisLabelFormat();
		if (old != null) {
			// A null old format skips the comparison, so the empty string is then stored and fired
			// even though the caller passed null.
			if (old.equals(s)) {
				return;
			}
		}
		m_BarGraph.setYAxisLabelFormat(s);
		this.firePropertyChange("BarYAxisLabelFormat", old, s);
		refreshProperties(13);
	}

	public String getBarYAxisLabelFormat() {
		return m_BarGraph.getYAxisLabelFormat();
	}


	/**
	 * ===========================YAxisLabelDrillDownEnable===========================
	 */
	public void setBarYAxisLabelDrillDownEnable(boolean v) {
		boolean old = this.getBarYAxisLabelDrillDownEnable();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisLabelDrillDownEnable(v);
		this.firePropertyChange("BarYAxisLabelDrillDownEnable",
				new Boolean(old), new Boolean(v));
		repaint();
	}

	public boolean getBarYAxisLabelDrillDownEnable() {
		return m_BarGraph.getYAxisLabelDrillDownEnable();
	}

	/**
	 * ================yAxisLabelTooltipText
	 * 
	 * @param v String
	 */
	public void setBarYAxisLabelTooltipText(String v) {
		// This follows the same null rule as the label format: a null tooltip becomes the empty
		// string.
		if (v == null) {
			v = "";
		}
		String old = this.getBarYAxisLabelTooltipText();
		if (old != null) {
			if (old.equals(v)) {
				return;
			}
		}
		m_BarGraph.setYAxisLabelTooltipText(v);
		this.firePropertyChange("BarYAxisLabelTooltipText", old, v);
		repaint();
	}

	public String getBarYAxisLabelTooltipText() {
		return m_BarGraph.getYAxisLabelTooltipText();
	}

	/**
	 * 
	 * 
	 * ========== YAxisLine============================
	 */
	public void setBarYAxisLineColor(Color c) {
		if (c == null) {
			return;
		}
		Color old = this.getBarYAxisLineColor();
		if (old != null) {
			if (old.equals(c)) {
				return;
			}
		}
		m_BarGraph.setYAxisLineColor(c);
		this.firePropertyChange("BarYAxisLineColor", old, c);
		repaint();
	}

	public Color getBarYAxisLineColor() {
		return m_BarGraph.getYAxisLineColor();
	}

	public void setBarYAxisLineWidth(int v) {
		// For an int, v <= -1 is the same as v < 0, so widths 0 to 6 inclusive are kept.
		if (v > 6 || v <= -1) {
			return;
		}
		int old = this.getBarYAxisLineWidth();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisLineWidth(v);
		this.firePropertyChange("BarYAxisLineWidth", new Integer(old),
				new Integer(v));
		repaint();
	}

	public int getBarYAxisLineWidth() {
		return m_BarGraph.getYAxisLineWidth();
	}

	/**
	 * 
	 * 
	 * ===========================y axis tick line visible ========
	 */
	public void setBarYAxisTickLineVisible(boolean b) {
		boolean old = this.getBarYAxisTickLineVisible();
		if (old == b) {
			return;
		}
		m_BarGraph.setYAxisTickLineVisible(b);
		this.firePropertyChange("BarYAxisTickLineVisible", new Boolean(old),
				new Boolean(b));
		this.refreshProperties(13);
	}

	public boolean getBarYAxisTickLineVisible() {
		return m_BarGraph.getYAxisTickLineVisible();
	}

	/**
	 * 
	 * 
	 * ===============================YAxisTickline===================
	 */

	public void setBarYAxisTickLineColor(Color c) {
		if (c == null) {
			return;
		}
		Color old = this.getBarYAxisTickLineColor();
		if (old != null) {
			if (old.equals(c)) {
				return;
			}
		}
		m_BarGraph.setYAxisTickLineColor(c);
		this.firePropertyChange("BarYAxisTickLineColor", old, c);
		repaint();
	}

	public Color getBarYAxisTickLineColor() {
		return m_BarGraph.getYAxisTickLineColor();
	}

	public void setBarYAxisTickLineWidth(int v) {
		// Same range as the axis line width: 0 to 6 inclusive.
		if (v > 6 || v <= -1) {
			return;
		}
		int old = this.getBarYAxisTickLineWidth();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisTickLineWidth(v);
		this.firePropertyChange("BarYAxisTickLineWidth", new Integer(old),
				new Integer(v));
		repaint();
	}

	public int getBarYAxisTickLineWidth() {
		return m_BarGraph.getYAxisTickLineWidth();
	}

	public void setBarYAxisTickLineHeight(int v) {
		// Zero is a valid height; only negative values are dropped.
		if (v < 0) {
			return;
		}
		int old = this.getBarYAxisTickLineHeight();
		if (old == v) {
			return;
		}
		m_BarGraph.setYAxisTickLineHeight(v);
		this.firePropertyChange("BarYAxisTickLineHeight", new Integer(old),
				new Integer(v));
		this.refreshProperties(13);
	}

	public int getBarYAxisTickLineHeight() {
		return m_BarGraph.getYAxisTickLineHeight();
	}

	/**
	 * Only 1, 2 and 3 are kept. Any other value skips the whole block and the method ends without
	 * an event, the same silent drop as the guard clauses elsewhere.
	 */
	public void setBarYAxisTickLinePosition(int v) {
		if (v == 1
				|| v == 3
				|| v == 2) {
			int old = this.getBarYAxisTickLinePosition();
			if (old == v) {
				return;
			}
			m_BarGraph.setYAxisTickLinePosition(v);
			this.firePropertyChange("BarYAxisTickLinePosition",
					new Integer(old), new Integer(v));
			this.refreshProperties(13);
		}
	}

	public int getBarYAxisTickLinePosition() {
		return m_BarGraph.getYAxisTickLinePosition();
	}

	/**
	 * ======================YAxisGridLine==========================
	 */
	public void setBarYAxisGridLineVisible(boolean b) {
		boolean old = this.getBarYAxisGridLineVisible();
		if (old == b) {
			return;
		}
		m_BarGraph.setYAxisGridLineVisible(b);
		this.firePropertyChange("BarYAxisGridLineVisible", new Boolean(old),
				new Boolean(b));
		repaint();
	}

	public boolean getBarYAxisGridLineVisible() {
		return m_BarGraph.getYAxisGridLineVisible();
	}

	public void setBarYAxisGridLineColor(Color c) {
		// A null colour is ignored, as in the other colour setters.
		if (c == null)
			return;
		Color old = this.getBarYAxisGridLineColor();
		if (old != null) {
			if (old.equals(c)) {
				return;
			}
		}
		m_BarGraph.setYAxisGridLineColor(c);
		this.firePropertyChange("BarYAxisGridLineColor", old, c);
		repaint();
	}

	public Color getBarYAxisGridLineColor() {
		return m_BarGraph.getYAxisGridLineColor();
	}

	/**
	 * Widths outside 0..6 are dropped silently, with no event and no repaint.
	 */
	public void setBarYAxisGridLineWidth(int lw ){
		if( lw > 6 || lw < 0 )
			return;												// errired 
		// Read before the sub-graph is written, so the event carries the value being replaced.
		int nOldLw = getBarYAxisGridLineWidth();				// get old value
		// An equal value returns here, before any event or repaint, so listeners only hear real
		// changes.
		if( nOldLw == lw )
			return;												// do nothing 
		m_BarGraph.setYAxisGridLineWidth(lw);					// call sub-graph's member properties
		// Fired only after the sub-graph holds the new width, so a listener reading back the
		// property already gets lw.
		firePropertyChange("BarYAxisGridLineWidth", new Integer(nOldLw), new Integer(lw) );	
		repaint();
	}

	public int  getBarYAxisGridLineWidth(){
		return  m_BarGraph.getYAxisGridLineWidth();
	}	


	/**
	 * Only the codes -1 through 4 pass; any other value leaves the sub-graph unchanged and fires
	 * nothing.
	 */
	public void setBarYAxisGridLineStyle(int ls ){
		// accepted line style codes
		if( ls != -1 
			&& ls != 0 
			&& ls != 1 
			&& ls != 2 
			&& ls != 3
			&& ls != 4
			)
			return ;												// errired 

		int nOldLs = getBarYAxisGridLineStyle();						// get old value
		if( nOldLs == ls )
			return;													// do nothing 
		m_BarGraph.setYAxisGridLineStyle(ls);				// call sub-graph's member properties
		firePropertyChange("BarYAxisGridLineStyle", new Integer(nOldLs), new Integer(ls) );	
		repaint();
	}

	public int  getBarYAxisGridLineStyle(){
		return  m_BarGraph.getYAxisGridLineStyle();
	}


	//
	// Get/Set the property YAxisGridStripVisible.
	//
	public void        setBarYAxisGridStripVisible(boolean b ){
		// Past this check old and new always differ, so the event never carries two equal values.
		boolean oOldValue = getBarYAxisGridStripVisible();
		if(oOldValue == b)
			return;												// donoting
		m_BarGraph.setYAxisGridStripVisible(b);				// call sub-graph's member properties
		firePropertyChange("BarYAxisGridStripVisible", new Boolean(oOldValue), new Boolean(b) );	
		repaint();
	}

	public boolean     getBarYAxisGridStripVisible(){
		return  m_BarGraph.getYAxisGridStripVisible();
	}


	//
	// Get/Set the property YAxisGridStripColor.
	//
	public void  	   setBarYAxisGridStripColor(Color  color ){
		// Null colors are ignored, so this setter can never clear a color.
		if( color  == null )
			return;
		Color  oOldValue = getBarYAxisGridStripColor();
		// If the current color is null, the equality test is skipped, so the new color is always
		// written and an event fired.
		if(oOldValue!= null && oOldValue.equals(color) )
			return;												// donoting
		m_BarGraph.setYAxisGridStripColor(color);				// call sub-graph's member properties
		firePropertyChange("BarYAxisGridStripColor", oOldValue, color );	
		repaint();
	}

	public Color	   getBarYAxisGridStripColor(){
		return  m_BarGraph.getYAxisGridStripColor();
	}



	public void        setBarYZeroGridLineColor( Color color ){
		if( color  == null )
			return;
		Color  oOldValue = getBarYZeroGridLineColor();
		if(oOldValue!= null && oOldValue.equals(color) )
			return;												// donoting
		m_BarGraph.setYZeroGridLineColor(color);				// call sub-graph's member properties
		// This event name has no "Bar" prefix, unlike most setters here. Listeners must match
		// "YZeroGridLineColor" exactly.
		firePropertyChange("YZeroGridLineColor", oOldValue, color );	
		repaint();
	}

	public Color	   getBarYZeroGridLineColor(){
		return m_BarGraph.getYZeroGridLineColor();
	}



	/**
	 * Same 0..6 range as the Y-axis grid line width.
	 */
	public void        setBarYZeroGridLineWidth(int  lw ){
		if( lw > 6 || lw < 0 )
			return;												// errired 
		int nOldLw = getBarYZeroGridLineWidth();				// get old value 
		if(nOldLw ==  lw)
			return;												// donothing 
		m_BarGraph.setYZeroGridLineWidth(lw);					// call sub-graph's member properties
		// This name also lacks the "Bar" prefix.
		firePropertyChange("YZeroGridLineWidth", new Integer(nOldLw), new Integer(lw) );	
		repaint();
	}

	public int	   getBarYZeroGridLineWidth(){
		return  m_BarGraph.getYZeroGridLineWidth();
	}


	public void        setBarYZeroGridLineStyle(int  ls ){
		// accepted line style codes
		if( ls != -1 
			&& ls != 0 
			&& ls != 1 
			&& ls != 2 
			&& ls != 3
			&& ls != 4
			)
			return ;

		int nOldLs = getBarYZeroGridLineStyle();				// get old value
		if( nOldLs == ls )
			return ;											// donothing 
		m_BarGraph.setYZeroGridLineStyle(ls);					// call sub-graph's member properties
		// This name also lacks the "Bar" prefix.
		firePropertyChange("YZeroGridLineStyle", new Integer(nOldLs), new Integer(ls) );	
		repaint();
	}

	public 	int		   getBarYZeroGridLineStyle(){
		return  m_BarGraph.getYZeroGridLineStyle();
	}

	//
	// Get/Set the property ZAxisVisible.
	//
	public void        setBarZAxisVisible(boolean b ){
		boolean oOldValue = getBarZAxisVisible();
		if(oOldValue == b)
			return;													// donoting
		m_BarGraph.setZAxisVisible(b);							// call sub-graph's member properties
		firePropertyChange("BarZAxisVisible", new Boolean(oOldValue), new Boolean(b) );	
		// Setters that change Z-axis visibility, placement, text, line count or fonts call
		// refreshProperties(13). Setters that only change colors, borders, shadows or background
		// visibility just repaint.
		refreshProperties( 13 );
	}

	public boolean     getBarZAxisVisible(){
		return  m_BarGraph.getZAxisVisible();
	}


	public void        setBarZAxisBackgroundVisible(boolean b ){
		boolean oOldValue = getBarZAxisBackgroundVisible();
		if(oOldValue == b)
			return;													// donoting
		m_BarGraph.setZAxisBackgroundVisible(b);				// call sub-graph's member properties
		firePropertyChange("BarZAxisBackgroundVisible", new Boolean(oOldValue), new Boolean(b) );	
		repaint();
	}

	public boolean     getBarZAxisBackgroundVisible(){
		return  m_BarGraph.getZAxisBackgroundVisible();
	}


	public void  	   setBarZAxisBackground(Color  color ){
		if( color  == null )
			return;
		Color  oOldValue = getBarZAxisBackground();
		if(oOldValue!= null && oOldValue.equals(color) )
			return;												// donoting
		m_BarGraph.setZAxisBackground(color);					// call sub-graph's member properties
		firePropertyChange("BarZAxisBackground", oOldValue, color );	
		repaint();
	}

	public Color	   getBarZAxisBackground(){
		return m_BarGraph.getZAxisBackground();
	}


	/**
	 * Only positions 1, 3, 5 and 7 are accepted. Any other value falls through with no write, no
	 * event and no refresh.
	 */
	public void  	   setBarZAxisPosition(int p ){
		// accepted position codes
		if( p == 1	
			|| p == 3	
			|| p == 5	
			|| p == 7	 )
		{
			int nOldValue = getBarZAxisPosition();
			if(nOldValue == p)
				return;												// donoting
			m_BarGraph.setZAxisPosition(p);				// call sub-graph's member properties
			firePropertyChange("BarZAxisPosition", new Integer(nOldValue), new Integer(p) );	
			refreshProperties( 13 );
		}
	}

	public   int	   getBarZAxisPosition(){
		return m_BarGraph.getZAxisPosition();
	}


	/**
	 * Only 1, 2, 4, 8 and 16 are accepted, one at a time. A combined value such as 6 matches none
	 * of them and is ignored.
	 */
	public void	   setBarZAxisAlignment(	int align )
	{
		// accepted alignment codes
		if( align == 2
			|| align == 4
			|| align == 8
			|| align == 16
			|| align == 1
			)
		{
			int nOldAlign = getBarZAxisAlignment();
			if( nOldAlign == align )
				return ;												// do nothing 
			m_BarGraph.setZAxisAlignment(align);			// call sub-graph's member properties
			firePropertyChange("BarZAxisAlignment", new  Integer(nOldAlign), new Integer(align));	
			refreshProperties( 13 );
		}
	}

	public 	int		   getBarZAxisAlignment(){
		return  m_BarGraph.getZAxisAlignment();
	}


	//	Get/Set the property ZAxisLabelShowOrder.
	public void        setBarZAxisLabelShowOrder(int order ){
		// No range check: any int is passed on to the sub-graph.
		int oOldValue = getBarZAxisLabelShowOrder();
		if(oOldValue == order)
			return;													// donoting
		m_BarGraph.setZAxisLabelShowOrder(order);				// call sub-graph's member properties
		firePropertyChange("BarZAxisLabelShowOrder", new Integer(oOldValue), new Integer(order) );		
		refreshProperties( 13 );
	}

	public int		   getBarZAxisLabelShowOrder(){
		return m_BarGraph.getZAxisLabelShowOrder();
	}


	//	Get/Set the property ZAXISBORDERSTYLE.
	//
	public void        setBarZAxisBorderStyle(int bs ){
		// accepted border style codes
		if( bs == -1
			|| bs == 0
			|| bs == 1
			|| bs == 2
			|| bs == 3
			|| bs == 4
			|| bs == 6
			|| bs == 7
		  ){
			// Reached only for -1 through 4, 6 or 7; code 5 is not in the accepted set.
			int nOldBorderStyle = getBarZAxisBorderStyle();
			if( nOldBorderStyle == bs )
				return ;												// donotging
			m_BarGraph.setZAxisBorderStyle(bs);					// call sub-graph's member properties
			firePropertyChange("BarZAxisBorderStyle",new Integer(nOldBorderStyle), new Integer(bs));	
			repaint();
		}
	}

	public int		   getBarZAxisBorderStyle(){
		return  m_BarGraph.getZAxisBorderStyle();
	}


	public void        setBarZAxisBorderWidth(int w ){
		// Widths 0..5 inclusive are accepted, a narrower range than the 0..6 used for grid lines.
		if( 0 <= w && w <= 5 ){
			int oOldWidth = getBarZAxisBorderWidth();
			if(oOldWidth == w)
				return ;												// donothing 
			m_BarGraph.setZAxisBorderWidth(w);						// call sub-graph's member properties
			firePropertyChange("BarZAxisBorderWidth",new Integer(oOldWidth), new Integer(w) );	
			repaint();
		}
	}

	public int		   getBarZAxisBorderWidth(){
		return  m_BarGraph.getZAxisBorderWidth();
	}


	/**
	 * Like the other color setters, a null color is ignored and nothing is fired.
	 */
	public void        setBarZAxisBorderColor(Color oNewValue ){
		if( oNewValue  == null )
			return ;
		Color  oOldValue = getBarZAxisBorderColor();
		if( oOldValue != null && oOldValue.equals(oNewValue) == true)
			return ;													// do nothing
		m_BarGraph.setZAxisBorderColor(oNewValue);					// call sub-graph's member properties
		firePropertyChange("BarZAxisBorderColor", oOldValue, oNewValue );	
		repaint();
	}

	public Color	   getBarZAxisBorderColor(){
		return  m_BarGraph.getZAxisBorderColor();
	}


	/**
	 * Only -1 and 11, 12, 13 are accepted. The codes 0 to 10 fall through unused.
	 */
	public void        setBarZAxisShadowStyle(int s ){
		// accepted shadow style codes
		if( s == -1
			|| s == 11 
			|| s == 12 
			|| s == 13  
		  ){
			  int  nOldShadowStyle = getBarZAxisShadowStyle();
			  if( nOldShadowStyle == s )
				  return ;												// do nothing
			  m_BarGraph.setZAxisShadowStyle(s);					// call sub-graph's member properties
			  firePropertyChange("BarZAxisShadowStyle", new Integer(nOldShadowStyle), new Integer(s) );	
			  repaint();
		}
	}

	public int	       getBarZAxisShadowStyle(){
		return  m_BarGraph.getZAxisShadowStyle();
	}


	public void        setBarZAxisShadowWidth(int w ){
		// Same 0..5 range as the border width.
		if( w >= 0 && w <= 5 ){
			int  nOldWidth = getBarZAxisShadowWidth();
			if( nOldWidth == w )
				return ;												// do nothing 
			m_BarGraph.setZAxisShadowWidth(w);					// call sub-graph's member properties
			firePropertyChange("BarZAxisShadowWidth", new Integer(nOldWidth), new Integer(w));	
			repaint();
		}
	}

	public int		   getBarZAxisShadowWidth(){
		return  m_BarGraph.getZAxisShadowWidth();
	}


	public void        setBarZAxisShadowColor(Color oNewValue ){
		if( oNewValue == null )
			return;
		Color  oOldColor = getBarZAxisShadowColor();
		if( oOldColor != null && oOldColor.equals(oNewValue) == true )
			return ;												// do nothing 
		m_BarGraph.setZAxisShadowColor(oNewValue);				// call sub-graph's member properties
		firePropertyChange("BarZAxisShadowColor", oOldColor, oNewValue );	
		repaint();
	}

	public Color	   getBarZAxisShadowColor(){
		return m_BarGraph.getZAxisShadowColor();
	}

	//
	// Get/Set the property ZAxisNameVisible.
	//
	public void        setBarZAxisNameVisible(boolean b ){
		boolean oOldValue = getBarZAxisNameVisible();
		if(b == oOldValue)
			return;													// donoting
		m_BarGraph.setZAxisNameVisible(b );						// call sub-graph's member properties
		firePropertyChange("BarZAxisNameVisible", new Boolean(oOldValue), new Boolean(b));	
		refreshProperties(13);
	}

	public boolean     getBarZAxisNameVisible(){
		return m_BarGraph.getZAxisNameVisible();
	}


	public void        setBarZAxisName(String oNewValue ){
		String oOldValue = getBarZAxisName();
		// Null names are accepted. If the current name is null, the call always goes through and
		// fires, even when null is passed again.
		if(oOldValue != null &&  oOldValue.equals(oNewValue) == true )
			return;													// donoting
		m_BarGraph.setZAxisName(oNewValue );					// call sub-graph's member properties
		firePropertyChange("BarZAxisName", oOldValue, oNewValue );	
		refreshProperties(13);
	}

	public String	   getBarZAxisName(){
		return  m_BarGraph.getZAxisName();
	}


	public void        setBarZAxisNameMaxLine(int n ){
		// A name needs at least one line, so zero or negative counts are ignored.
		if( n < 1 )
			return;
		int nOldValue = getBarZAxisNameMaxLine();
		if( n == nOldValue )
			return;													// donoting
		m_BarGraph.setZAxisNameMaxLine(n);							// call sub-graph's member properties
		firePropertyChange("BarZAxisNameMaxLine", new Integer(nOldValue), new Integer(n));	
		refreshProperties(13);
	}

	public int		   getBarZAxisNameMaxLine(){
		return m_BarGraph.getZAxisNameMaxLine();
	}


	public void        setBarZAxisNameFont(Font font ){
		// Null fonts are ignored, so the current font stays in place.
		if( font == null )
			return;
		Font  oOldFont = getBarZAxisNameFont();
		if( oOldFont != null && oOldFont.equals(font))
			return;													// do nothing
		m_BarGraph.setZAxisNameFont(font);							// call sub-graph's member properties
		firePropertyChange("BarZAxisNameFont", oOldFont, font );	
		refreshProperties(13);
	}

	public Font		   getBarZAxisNameFont(){
		return m_BarGraph.getZAxisNameFont();
	}


	public void        setBarZAxisNameForeground( Color color ){
		if( color == null )
			return ;
		Color oOldColor = getBarZAxisNameForeground();
		if( oOldColor != null && oOldColor.equals(color) == true )
			return;													// do donothing
		m_BarGraph.setZAxisNameForeground(color);					// call sub-graph's member properties
		firePropertyChange("BarZAxisNameForeground", oOldColor, color );	
		repaint();
	}

	public Color	   getBarZAxisNameForeground(){
		return m_BarGraph.getZAxisNameForeground();
	}


	//
	// Get/Set the property ZAxisNameBackgroundVisible.
	//
	public void        setBarZAxisNameBackgroundVisible(boolean b ){
		boolean oOldValue = getBarZAxisNameBackgroundVisible();
		if(oOldValue == b)
			return;													// donoting
		m_BarGraph.setZAxisNameBackgroundVisible(b);
		firePropertyChange("BarZAxisNameBackgroundVisible", new Boolean(oOldValue), new Boolean(b) );	
		repaint();
	}

	public boolean     getBarZAxisNameBackgroundVisible(){
		return m_BarGraph.getZAxisNameBackgroundVisible();
	}


	public void        setBarZAxisNameBackground( Color  color ){
		if( color  == null )
			return;
		Color  oOldColor = getBarZAxisNameBackground();
		if( oOldColor != null && oOldColor.equals(color) )
			return;													// do nothing
		m_BarGraph.setZAxisNameBackground(color);					// call sub-graph's member properties
		firePropertyChange("BarZAxisNameBackground", oOldColor,color );	
		repaint();
	}

	public Color	   getBarZAxisNameBackground(){
		return m_BarGraph.getZAxisNameBackground();
	}


	/**
	 * Same accepted set as the Z-axis border style, again without code 5.
	 */
	public void        setBarZAxisNameBorderStyle(int bs ){
		// accepted border style codes
		if( bs == -1
			|| bs == 0
			|| bs == 1
			|| bs == 2
			|| bs == 3
			|| bs == 4
			|| bs == 6
			|| bs == 7
		  ){
			int nOldBorderStyle = getBarZAxisNameBorderStyle();
			if( nOldBorderStyle == bs  )
				return ;														// donothings
			m_BarGraph.setZAxisNameBorderStyle(bs);							// call sub-graph's member properties
			firePropertyChange("BarZAxisNameBorderStyle",new Integer(nOldBorderStyle), new  Integer(bs) );	
			repaint();
		}
	}

	public int		   getBarZAxisNameBorderStyle(){
		return m_BarGraph.getZAxisNameBorderStyle();
	}


	public void        setBarZAxisNameBorderWidth(int w ){
		// Same 0..5 range as the Z-axis border width.
		if( 0 <= w && w <= 5 ){
			int nOldWidth = getBarZAxisNameBorderWidth();
			if( nOldWidth == w )
				return ;												// donotging
			m_BarGraph.setZAxisNameBorderWidth(w);						// call sub-graph's member properties
			firePropertyChange("BarZAxisNameBorderWidth", new Integer(nOldWidth), new Integer(w));	
			repaint();
		}
	}

	public int		   getBarZAxisNameBorderWidth(){
		return m_BarGraph.getZAxisNameBorderWidth();
	}


	public void        setBarZAxisNameBorderColor( Color  color ){
		if( color  == null )
			return ;
		Color oOldColor = getBarZAxisNameBorderColor();
		if( oOldColor != null && oOldColor.equals(color) == true )
			return ;													// do nothing 
		m_BarGraph.setZAxisNameBorderColor(color);						// call sub-graph's member properties
		firePropertyChange("BarZAxisNameBorderColor", oOldColor, color );	
		repaint();
	}

	public Color	   getBarZAxisNameBorderColor(){
		return m_BarGraph.getZAxisNameBorderColor();
	}


	/**
	 * Same accepted set as the Z-axis shadow style: -1 or 11..13.
	 */
	public void        setBarZAxisNameShadowStyle(int s ){
		// accepted shadow style codes
		if( s == -1
			|| s == 11 
			|| s == 12 
			|| s == 13  
		  ){
			int nOldShadowStyle = getBarZAxisNameShadowStyle();
			if( nOldShadowStyle == s )
				return ;													// donotging
			m_BarGraph.setZAxisNameShadowStyle(s);							// call sub-graph's member properties
			firePropertyChange("BarZAxisNameShadowStyle", new Integer(nOldShadowStyle), new Integer(s));	
			repaint();
		}
	}

	public int		   getBarZAxisNameShadowStyle(){
		return m_BarGraph.getZAxisNameShadowStyle();
	}


	public void        setBarZAxisNameShadowWidth(int w ){
		// Same 0..5 range as the Z-axis shadow width.
		if( 0 <= w && w <= 5 ){
			int nOldWidth = getBarZAxisNameShadowWidth();
			if( nOldWidth == w )
				return ;													// donotging
			m_BarGraph.setZAxisNameShadowWidth(w);							// call sub-graph's member properties
			firePropertyChange("BarZAxisNameShadowWidth", new Integer(nOldWidth), new Integer(w));	
			repaint();
		}
	}

	public int		   getBarZAxisNameShadowWidth(){
		return m_BarGraph.getZAxisNameShadowWidth();
	}


	public void        setBarZAxisNameShadowColor( Color color ){
		if( color == null )
			return ;
		Color oOldColor = getBarZAxisNameShadowColor();
		if(  oOldColor != null && oOldColor.equals(color) == true )
			return ;													// do nothing
		m_BarGraph.setZAxisNameShadowColor(color);						// call sub-graph's member properties
		firePropertyChange("BarZAxisNameShadowColor", oOldColor, color );	
		repaint();
	}

	public Color	   getBarZAxisNameShadowColor(){
		return m_BarGraph.getZAxisNameShadowColor();
	}


	/**
	 * No range check, unlike the Z-axis alignment setter above. Any int is passed on to the
	 * sub-graph.
	 */
	public void        setBarZAxisNameAlign(int align ){
		int nAlign = getBarZAxisNameAlign();
		if( nAlign == align )
			return;														// do nothing
		m_BarGraph.setZAxisNameAlign(align);							// call sub-graph's member properties
		firePropertyChange("BarZAxisNameAlign", new Integer(nAlign), new Integer(align));	
		refreshProperties(13);
	}

	public int		   getBarZAxisNameAlign(){
		return m_BarGraph.getZAxisNameAlign();
	}





	public void        setBarZAxisLabelVisible(boolean b ){
		boolean oOldValue = getBarZAxisLabelVisible();
		if(oOldValue == b)
			return;														// donoting
		m_BarGraph.setZAxisLabelVisible(b);								// call sub-graph's member properties
		firePropertyChange("BarZAxisLabelVisible", new Boolean(oOldValue), new Boolean(b) );		
		refreshProperties( 13 );
	}

	public boolean     getBarZAxisLabelVisible(){
		return m_BarGraph.getZAxisLabelVisible();
	}


	/**
	 * Also unchecked: any int reaches the sub-graph.
	 */
	public void        setBarZAxisLabelAlign(int align ){
		int nAlign = getBarZAxisLabelAlign();
		if( nAlign == align )
			return;															// donoting
		m_BarGraph.setZAxisLabelAlign(align);								// call sub-graph's member properties
		firePropertyChange("BarZAxisLabelAlign", new Integer(nAlign),new Integer(align) );		
		refreshProperties(13);
	}

	public int		   getBarZAxisLabelAlign(){
		return m_BarGraph.getZAxisLabelAlign();
	}


	public void        setBarZAxisLabelFont(Font  font ){
		// Null fonts are ignored here as well.
		if( font == null )
			return;
		Font oOldFont = getBarZAxisLabelFont();
		if(oOldFont != null && oOldFont.equals(font) == true )
			return;														// donoting
		m_BarGraph.setZAxisLabelFont(font);								// call sub-graph's member properties
		firePropertyChange("BarZAxisLabelFont", oOldFont, font );		
		refreshProperties(13);
	}

	public Font		   getBarZAxisLabelFont(){
		return m_BarGraph.getZAxisLabelFont();
	}


	//
	// Get/Set the property LabelForeground.
	//
	public void        setBarZAxisLabelForeground(Color color ){
		if( color == null )
			return;
		Color oColor = getBarZAxisLabelForeground();
		if(oColor != null && oColor.equals(color))
			return;														// donoting
		m_BarGraph.setZAxisLabelForeground(color);						// call sub-graph's member properties
		firePropertyChange("BarZAxisLabelForeground", oColor, color );		
		repaint();
	}

	public Color	   getBarZAxisLabelForeground(){
		return m_BarGraph.getZAxisLabelForeground();
	}


	//
	// Get/Set the property   LabelBackgroundVisible.
	//
	public void        setBarZAxisLabelBackgroundVisible( boolean b ){
		boolean oOldValue = getBarZAxisLabelBackgroundVisible();
		if(oOldValue == b)
			return;														// donoting
		m_BarGraph.setZAxisLabelBackgroundVisible(b);					// call sub-graph's member properties
		firePropertyChange("BarZAxisLabelBackgroundVisible", new Boolean(oOldValue), new Boolean(b) );	
		repaint();
	}

	public boolean     getBarZAxisLabelBackgroundVisible(){
		return m_BarGraph.getZAxisLabelBackgroundVisible();
	}


	public void        setBarZAxisLabelBackground( Color color ){
		if( color == null )
			return;
		Color oOldColor = getBarZAxisLabelBackground();
		if(  oOldColor != null && oOldColor.equals(color) )
			return;														// donoting
		m_BarGraph.setZAxisLabelBackground(color);						// call sub-graph's member properties
		firePropertyChange("BarZAxisLabelBackground", oOldColor, color );	
		repaint();
	}

	public Color	   getBarZAxisLabelBackground(){
		return m_BarGraph.getZAxisLabelBackground();
	}

	/**
	 * Sets format for Z axis label.
	 * 
	 * @param format
	 *            the new Z axis label format
	 * @see #getBarZAxisLabelFormat()
	 */
	public void setBarZAxisLabelFormat(String format) {
		// A null format is stored as an empty string, so null and "" count as the same value.
		// Passing null when the format is already empty changes nothing and fires no event.
		if (format == null)
			format = "";
		// The old value must be read before the set below. The getter forwards to the bar graph
		// and would afterwards return the new value, so the event would carry equal old and new
		// values and be dropped by the event support.
		String oldFormat = getBarZAxisLabelFormat();
		// If the bar graph reports null, this check cannot match, so the set and the event always
		// go ahead.
		if (oldFormat != null && oldFormat.equals(format))
			return;
		m_BarGraph.setZAxisLabelFormat(format);
		// The event fires only after the bar graph holds the new value, so a listener that reads
		// the property back gets the changed format.
		firePropertyChange("BarZAxisLabelFormat", oldFormat, format);
		// This setter calls refreshProperties(13), as do the Y axis name, label, font, alignment
		// and visibility setters. The colour, tooltip, drill-down, border and shadow setters only
		// call repaint.
		refreshProperties(13);
	}

	/**
	 * Gets format for Z axis label.
	 * 
	 * @return the Z axis label format
	 * @see #setBarZAxisLabelFormat(String)
	 */
	public String getBarZAxisLabelFormat() {
		return m_BarGraph.getZAxisLabelFormat();
	}

	/**
	 * Sets drill down enable for Z axis label.
	 * 
	 * @param enable
	 *            true to enable drill down for Z axis label
	 * @see #getBarZAxisLabelDrillDownEnable()
	 */
	public void setBarZAxisLabelDrillDownEnable(boolean enable) {
		boolean oldEnable = getBarZAxisLabelDrillDownEnable();
		if (oldEnable == enable)
			return;
		m_BarGraph.setZAxisLabelDrillDownEnable(enable);
		// The early return above means this event fires only for a real change. Listeners receive
		// both values as Boolean objects.
		firePropertyChange("BarZAxisLabelDrillDownEnable", new Boolean(oldEnable), new Boolean(enable));
		repaint();
	}

	/**
	 * Gets drill down enable for Z axis label.
	 * 
	 * @return true if drill down for Z axis label is enabled
	 * @see #setBarZAxisLabelDrillDownEnable(boolean)
	 */
	public boolean getBarZAxisLabelDrillDownEnable() {
		return m_BarGraph.getZAxisLabelDrillDownEnable();
	}

	/**
	 * Sets tooltip text for Z axis label.
	 * 
	 * @param text
	 *            the tooltip text
	 * @see #getBarZAxisLabelTooltipText()
	 */
	public void setBarZAxisLabelTooltipText(String text) {
		// As with the format, a null tooltip is stored as an empty string, so null and "" are
		// treated as the same value.
		if (text == null)
			text = "";
		String oldText = getBarZAxisLabelTooltipText();
		if (oldText != null && oldText.equals(text))
			return;
		m_BarGraph.setZAxisLabelTooltipText(text);
		firePropertyChange("BarZAxisLabelTooltipText", oldText, text);
		repaint();
	}

	/**
	 * Gets tooltip text for Z axis label.
	 * 
	 * @return the tooltip text
	 * @see #setBarZAxisLabelTooltipText(String)
	 */
	public String getBarZAxisLabelTooltipText() {
		return m_BarGraph.getZAxisLabelTooltipText();
	}

	/**
	 * Sets the line computation type.
	 * 
	 * @param type
	 *            line computation type
	 * @see #getLineComputationType
	 */
	public void setLineComputationType(int type) {
		int oldType = getLineComputationType();
		if (oldType == type)
			return;
		m_LineGraph.setComputationType(type);
		// No refresh or repaint follows. Only listeners are told of the new computation type.
		firePropertyChange("LineComputationType", new Integer(oldType), new Integer(type));
	}

	/**
	 * Gets the line computation type.
	 * 
	 * @return line computation type
	 * @see #setLineComputationType
	 */
	public int getLineComputationType() {
		return m_LineGraph.getComputationType();
	}

	/**
	 * Sets the Y axis division value of the line graph.
	 * 
	 * @param division
	 *            the line division value
	 * @see #getLineYAxisDivisionValue
	 */
	public void setLineYAxisDivisionValue(int division) {
		int oldDivision = getLineYAxisDivisionValue();
		if (oldDivision == division)
			return;
		m_LineGraph.setYAxisDivisionValue(division);
		// Like the computation type, this change fires an event but neither refreshes nor repaints
		// the panel.
		firePropertyChange("LineYAxisDivisionValue", new Integer(oldDivision), new Integer(division));
	}

	/**
	 * Gets the Y axis division value of the line graph.
	 * 
	 * @return the line division value
	 * @see #setLineYAxisDivisionValue
	 */
	public int getLineYAxisDivisionValue() {
		return m_LineGraph.getYAxisDivisionValue();
	}

	/**
	 * Sets the maximum label value of y axis. Negative values are ignored.
	 * 
	 * @param value
	 *            the maximum Y axis label.
	 * @see #getLineYAxisMaxLabelValue()
	 */
	public void setLineYAxisMaxLabelValue(double value) {
		// Only negative values are rejected, and zero is accepted. A rejected value leaves the
		// graph untouched and fires no event.
		if (value < 0)
			return;
		double oldValue = getLineYAxisMaxLabelValue();
		if (oldValue == value)
			return;
		m_LineGraph.setYAxisMaxLabelValue(value);
		firePropertyChange("LineYAxisMaxLabelValue", new Double(oldValue), new Double(value));
		// The maximum, minimum and unit-label setters each pass their own argument to
		// refreshProperties, while most other Line setters pass 13.
		refreshProperties(2);
	}

	/**
	 * Gets the maximum label value of y axis.
	 * 
	 * @return the maximum Y axis label.
	 * @see #setLineYAxisMaxLabelValue(double)
	 */
	public double getLineYAxisMaxLabelValue() {
		return m_LineGraph.getYAxisMaxLabelValue();
	}

	/**
	 * Sets the minimum label value of y axis. Positive values are ignored.
	 * 
	 * @param value
	 *            the minimum Y axis label.
	 * @see #getLineYAxisMinLabelValue()
	 */
	public void setLineYAxisMinLabelValue(double value) {
		// This is the mirror of the maximum rule: values above zero are dropped silently, while
		// zero and negatives are passed on.
		if (value > 0)
			return;
		double oldValue = getLineYAxisMinLabelValue();
		if (oldValue == value)
			return;
		m_LineGraph.setYAxisMinLabelValue(value);
		firePropertyChange("LineYAxisMinLabelValue", new Double(oldValue), new Double(value));
		refreshProperties(3);
	}

	/**
	 * Gets the minimum label value of y axis.
	 * 
	 * @return the minimum Y axis label.
	 * @see #setLineYAxisMinLabelValue(double)
	 */
	public double getLineYAxisMinLabelValue() {
		return m_LineGraph.getYAxisMinLabelValue();
	}

	/**
	 * Sets the unit label of y axis.
	 * 
	 * @param label
	 *            the unit label of Y axis.
	 * @see #getLineYAxisUnitLabel()
	 */
	public void setLineYAxisUnitLabel(String label) {
		// Unlike the format and tooltip setters, a null label is ignored rather than turned into
		// an empty string. Pass "" to clear the unit label.
		if (label == null)
			return;
		// The old label is read before the line graph is updated, because the getter forwards
		// there and would otherwise report the new label.
		String oldLabel = getLineYAxisUnitLabel();
		if (oldLabel != null && oldLabel.equals(label))
			return;
		m_LineGraph.setYAxisUnitLabel(label);
		firePropertyChange("LineYAxisUnitLabel", oldLabel, label);
		refreshProperties(4);
	}

	/**
	 * Gets the unit label of y axis.
	 * 
	 * @return the unit label of Y axis.
	 * @see #setLineYAxisUnitLabel(String)
	 */
	public String getLineYAxisUnitLabel() {
		return m_LineGraph.getYAxisUnitLabel();
	}

	/**
	 * Sets distance between y axis labels.
	 * 
	 * @param distance
	 *            distance between y labels.
	 * @see #getLineYDivisionValue()
	 */

	public void setLineYDivisionValue(double distance) {
		// There is no range check, so any distance, including zero or a negative one, is
		// forwarded. A change is detected by exact double comparison.
		double oldDivision = getLineYDivisionValue();
		if (oldDivision == distance)
			return;
		m_LineGraph.setYDivisionValue(distance);
		firePropertyChange("LineYDivisionValue", new Double(oldDivision), new Double(distance));
		refreshProperties(13);
	}

	/**
	 * Gets distance between y axis labels.
	 * 
	 * @return the division value for Y axis labels.
	 * @see #setLineYDivisionValue(double)
	 */
	public double getLineYDivisionValue() {
		return m_LineGraph.getYDivisionValue();
	}

	/**
	 * Sets the position of Y axis. Only positions 2 and 4 are accepted.
	 * 
	 * @param position
	 *            the position of Y axis
	 * @see #getLineYAxisPosition()
	 */
	public void setLineYAxisPosition(int position) {
		// Any other position is dropped before the current value is even read, so no event is
		// fired.
		if (position == 2 || position == 4) {
			int oldPosition = getLineYAxisPosition();
			if (oldPosition == position)
				return;
			m_LineGraph.setYAxisPosition(position);
			firePropertyChange("LineYAxisPosition", new Integer(oldPosition), new Integer(position));
			refreshProperties(13);
		}
	}

	/**
	 * Gets the position of Y axis.
	 * 
	 * @return the position of Y axis
	 * @see #setLineYAxisPosition(int)
	 */
	public int getLineYAxisPosition() {
		return m_LineGraph.getYAxisPosition();
	}

	/**
	 * Sets Y axis Name Visible status.
	 * 
	 * @param visible
	 *            true to make Y axis name visible
	 * @see #getLineYAxisNameVisible()
	 */
	public void setLineYAxisNameVisible(boolean visible) {
		// The early return keeps listeners from seeing an event, and the panel from a refresh,
		// when the visibility is set to its current state.
		boolean oldVisible = getLineYAxisNameVisible();
		if (visible == oldVisible)
			return;
		m_LineGraph.setYAxisNameVisible(visible);
		firePropertyChange("LineYAxisNameVisible", new Boolean(oldVisible), new Boolean(visible));
		refreshProperties(13);
	}

	/**
	 * Gets Y axis Name Visible status.
	 * 
	 * @return true if Y axis name is visible
	 * @see #setLineYAxisNameVisible(boolean)
	 */
	public boolean getLineYAxisNameVisible() {
		return m_LineGraph.getYAxisNameVisible();
	}

	/**
	 * Sets Y axis name.
	 * 
	 * @param name
	 *            Y axis name
	 * @see #getLineYAxisName()
	 */
	public void setLineYAxisName(String name) {
		// This setter has no null guard. A null name is forwarded to the line graph and fired as
		// the new value. While the current name is null, every call sets it again and fires, even
		// with an unchanged name.
		String oldName = getLineYAxisName();
		if (oldName != null && oldName.equals(name))
			return;
		m_LineGraph.setYAxisName(name);
		firePropertyChange("LineYAxisName", oldName, name);
		refreshProperties(13);
	}

	/**
	 * Gets Y axis name.
	 * 
	 * @return the Y axis name
	 * @see #setLineYAxisName(String)
	 */
	public String getLineYAxisName() {
		return m_LineGraph.getYAxisName();
	}

	/**
	 * Sets maximum display line number for Y axis name. A line number must be greater than 0
	 * 
	 * @param lineNumber
	 *            word break line number
	 * @see #getLineYAxisNameMaxLine()
	 */
	public void setLineYAxisNameMaxLine(int lineNumber) {
		// Zero and negative counts are dropped, so 1 is the smallest value ever stored.
		if (lineNumber < 1)
			return;
		int oldLine = getLineYAxisNameMaxLine();
		if (oldLine == lineNumber)
			return;
		m_LineGraph.setYAxisNameMaxLine(lineNumber);
		firePropertyChange("LineYAxisNameMaxLine", new Integer(oldLine), new Integer(lineNumber));
		refreshProperties(13);
	}

	/**
	 * Gets maximum display line number for Y axis name.
	 * 
	 * @return word break line number
	 * @see #setLineYAxisNameMaxLine(int)
	 */
	public int getLineYAxisNameMaxLine() {
		return m_LineGraph.getYAxisNameMaxLine();
	}

	/**
	 * Sets font definition for Y axis name.
	 * 
	 * @param font
	 *            a new Y axis name font
	 * @see #getLineYAxisNameFont()
	 */
	public void setLineYAxisNameFont(Font font) {
		if (font == null)
			return;
		Font oldFont = getLineYAxisNameFont();
		// Fonts are compared with equals, not identity, so a distinct but equal Font object counts
		// as no change and fires nothing.
		if (oldFont != null && oldFont.equals(font))
			return;
		m_LineGraph.setYAxisNameFont(font);
		firePropertyChange("LineYAxisNameFont", oldFont, font);
		refreshProperties(13);
	}

	/**
	 * Gets font for Y axis name.
	 * 
	 * @return Y axis name font
	 * @see #setLineYAxisNameFont(Font)
	 */
	public Font getLineYAxisNameFont() {
		return m_LineGraph.getYAxisNameFont();
	}

	/**
	 * Sets font color for Y axis name.
	 * 
	 * @param color
	 *            a new Y axis name font color
	 * @see #getLineYAxisNameForeground()
	 */
	public void setLineYAxisNameForeground(Color color) {
		if (color == null)
			return;
		Color oldColor = getLineYAxisNameForeground();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_LineGraph.setYAxisNameForeground(color);
		firePropertyChange("LineYAxisNameForeground", oldColor, color);
		repaint();
	}

	/**
	 * Gets font color for Y axis name font.
	 * 
	 * @return Y axis name font color
	 * @see #setLineYAxisNameForeground(Color)
	 */
	public Color getLineYAxisNameForeground() {
		return m_LineGraph.getYAxisNameForeground();
	}

	/**
	 * Sets background visible status for Y axis name.
	 * 
	 * @param visible
	 *            true to make the background of Y axis name visible
	 * @see #getLineYAxisNameBackgroundVisible()
	 */
	public void setLineYAxisNameBackgroundVisible(boolean visible) {
		boolean oldVisible = getLineYAxisNameBackgroundVisible();
		if (oldVisible == visible)
			return;
		m_LineGraph.setYAxisNameBackgroundVisible(visible);
		firePropertyChange("LineYAxisNameBackgroundVisible", new Boolean(oldVisible), new Boolean(visible));
		repaint();
	}

	/**
	 * Gets background visible status for Y axis name.
	 * 
	 * @return true, if background of Y axis name is visible
	 * @see #setLineYAxisNameBackgroundVisible(boolean)
	 */
	public boolean getLineYAxisNameBackgroundVisible() {
		return m_LineGraph.getYAxisNameBackgroundVisible();
	}

	/**
	 * Sets background color for Y axis name.
	 * 
	 * @param color
	 *            a new background color of Y axis name
	 * @see #getLineYAxisNameBackground()
	 */
	public void setLineYAxisNameBackground(Color color) {
		if (color == null)
			return;
		Color oldColor = getLineYAxisNameBackground();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_LineGraph.setYAxisNameBackground(color);
		firePropertyChange("LineYAxisNameBackground", oldColor, color);
		repaint();
	}

	/**
	 * Gets background color for Y axis name.
	 * 
	 * @return the background color of Y axis name
	 * @see #setLineYAxisNameBackground(Color)
	 */
	public Color getLineYAxisNameBackground() {
		return m_LineGraph.getYAxisNameBackground();
	}

	/**
	 * Sets border style for Y axis name. Only the styles -1 to 4, 6 and 7 are accepted.
	 * 
	 * @param style
	 *            a new border style
	 * @see #getLineYAxisNameBorderStyle()
	 */

	public void setLineYAxisNameBorderStyle(int style) {
		// Style 5 and every value outside -1 to 7 are ignored without an event. An accepted value
		// is passed to the line graph unchanged.
		if (style == -1 || style == 0 || style == 1 || style == 2 || style == 3 || style == 4 || style == 6
			|| style == 7) {
			int oldStyle = getLineYAxisNameBorderStyle();
			if (oldStyle == style)
				return;
			m_LineGraph.setYAxisNameBorderStyle(style);
			firePropertyChange("LineYAxisNameBorderStyle", new Integer(oldStyle), new Integer(style));
			repaint();
		}
	}

	/**
	 * Gets border style for Y axis name.
	 * 
	 * @return border style
	 * @see #setLineYAxisNameBorderStyle(int)
	 */
	public int getLineYAxisNameBorderStyle() {
		return m_LineGraph.getYAxisNameBorderStyle();
	}

	/**
	 * Sets line width for border of Y axis name.
	 * 
	 * @param width
	 *            the new width for border of Y axis name. line width should be 0 and greater, and be 5 or smaller
	 * @see #getLineYAxisNameBorderWidth()
	 */
	public void setLineYAxisNameBorderWidth(int width) {
		// Both ends are inclusive: 0 and 5 are stored, and -1 and 6 are ignored silently.
		if (width < 0 || width > 5)
			return;
		int oldWidth = getLineYAxisNameBorderWidth();
		if (oldWidth == width)
			return;
		m_LineGraph.setYAxisNameBorderWidth(width);
		firePropertyChange("LineYAxisNameBorderWidth", new Integer(oldWidth), new Integer(width));
		repaint();
	}

	/**
	 * Gets line width for border of Y axis name.
	 * 
	 * @return the line width for border of Y axis
	 * @see #setLineYAxisNameBorderWidth(int)
	 */
	public int getLineYAxisNameBorderWidth() {
		return m_LineGraph.getYAxisNameBorderWidth();
	}

	/**
	 * Sets border color for Y axis name.
	 * 
	 * @param color
	 *            the new border color
	 * @see #getLineYAxisNameBorderColor()
	 */
	public void setLineYAxisNameBorderColor(Color color) {
		if (color == null)
			return;
		Color oldColor = getLineYAxisNameBorderColor();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_LineGraph.setYAxisNameBorderColor(color);
		firePropertyChange("LineYAxisNameBorderColor", oldColor, color);
		repaint();
	}

	/**
	 * Gets border color for Y axis name.
	 * 
	 * @return the border color
	 * @see #setLineYAxisNameBorderColor(Color)
	 */
	public Color getLineYAxisNameBorderColor() {
		return m_LineGraph.getYAxisNameBorderColor();
	}

	/**
	 * Sets shadow style for Y axis name. Only the styles -1, 11, 12 and 13 are accepted.
	 * 
	 * @param style
	 *            shadow style
	 * @see #getLineYAxisNameShadowStyle()
	 */
	public void setLineYAxisNameShadowStyle(int style) {
		// Values from 0 to 10 are not accepted here. A rejected style leaves the current shadow
		// untouched and fires nothing.
		if (style == -1 || style == 11 || style == 12 || style == 13) {
			int oldStyle = getLineYAxisNameShadowStyle();
			if (oldStyle == style)
				return;
			m_LineGraph.setYAxisNameShadowStyle(style);
			firePropertyChange("LineYAxisNameShadowStyle", new Integer(oldStyle), new Integer(style));
			repaint();
		}
	}

	/**
	 * Gets shadow style for Y axis name.
	 * 
	 * @return the shadow style
	 * @see #setLineYAxisNameShadowStyle(int)
	 */
	public int getLineYAxisNameShadowStyle() {
		return m_LineGraph.getYAxisNameShadowStyle();
	}

	/**
	 * Sets width of shadow for shadow style of Y axis name.
	 * 
	 * @param width
	 *            the new width of shadow, from 0 to 5
	 * @see #getLineYAxisNameShadowWidth()
	 */
	public void setLineYAxisNameShadowWidth(int width) {
		// This uses the same 0 to 5 inclusive range as the border width.
		if (width < 0 || width > 5)
			return;
		int oldWidth = getLineYAxisNameShadowWidth();
		if (oldWidth == width)
			return;
		m_LineGraph.setYAxisNameShadowWidth(width);
		firePropertyChange("LineYAxisNameShadowWidth", new Integer(oldWidth), new Integer(width));
		repaint();
	}

	/**
	 * Gets the width of shadow for shadow style of Y axis name.
	 * 
	 * @return the width of shadow
	 * @see #setLineYAxisNameShadowWidth(int)
	 */
	public int getLineYAxisNameShadowWidth() {
		return m_LineGraph.getYAxisNameShadowWidth();
	}

	/**
	 * Sets color of shadow for shadow style of Y axis name.
	 * 
	 * @param color
	 *            the new color of shadow
	 * @see #getLineYAxisNameShadowColor()
	 */
	public void setLineYAxisNameShadowColor(Color color) {
		if (color == null)
			return;
		Color oldColor = getLineYAxisNameShadowColor();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_LineGraph.setYAxisNameShadowColor(color);
		firePropertyChange("LineYAxisNameShadowColor", oldColor, color);
		repaint();
	}

	/**
	 * Gets color of shadow for shadow style of Y axis name.
	 * 
	 * @return color of shadow
	 * @see #setLineYAxisNameShadowColor(Color)
	 */
	public Color getLineYAxisNameShadowColor() {
		return m_LineGraph.getYAxisNameShadowColor();
	}

	/**
	 * Sets align position for Y axis name.
	 * 
	 * @param align
	 *            align position for Y axis name
	 * @see #getLineYAxisNameAlign()
	 */
	public void setLineYAxisNameAlign(int align) {
		// There is no range check on the alignment, so any int reaches the line graph.
		int oldAlign = getLineYAxisNameAlign();
		if (oldAlign == align)
			return;
		m_LineGraph.setYAxisNameAlign(align);
		firePropertyChange("LineYAxisNameAlign", new Integer(oldAlign), new Integer(align));
		refreshProperties(13);
	}

	/**
	 * Gets align position for Y axis name.
	 * 
	 * @return align position for Y axis name
	 * @see #setLineYAxisNameAlign(int)
	 */
	public int getLineYAxisNameAlign() {
		return m_LineGraph.getYAxisNameAlign();
	}

	/**
	 * Sets Y axis label visible.
	 * 
	 * @param visible
	 *            false to make Y label invisible
	 * @see #getLineYAxisLabelVisible()
	 */
	public void setLineYAxisLabelVisible(boolean visible) {
		boolean oldVisible = getLineYAxisLabelVisible();
		if (oldVisible == visible)
			return;
		m_LineGraph.setYAxisLabelVisible(visible);
		firePropertyChange("LineYAxisLabelVisible", new Boolean(oldVisible), new Boolean(visible));
		refreshProperties(13);
	}

	/**
	 * Gets Y axis label visible.
	 * 
	 * @return visible status of Y axis label
	 * @see #setLineYAxisLabelVisible(boolean)
	 */
	public boolean getLineYAxisLabelVisible() {
		return m_LineGraph.getYAxisLabelVisible();
	}

	/**
	 * Sets label's align position for Y axis.
	 * 
	 * @param align
	 *            align position for Y axis label
	 * @see #getLineYAxisLabelAlign()
	 */
	public void setLineYAxisLabelAlign(int align) {
		// As with the name alignment, any int is accepted and forwarded unchecked.
		int oldAlign = getLineYAxisLabelAlign();
		if (oldAlign == align)
			return;
		m_LineGraph.setYAxisLabelAlign(align);
		firePropertyChange("LineYAxisLabelAlign", new Integer(oldAlign), new Integer(align));
		refreshProperties(13);
	}

	/**
	 * Gets label's align position for Y axis.
	 * 
	 * @return align for Y axis label
	 * @see #setLineYAxisLabelAlign(int)
	 */
	public int getLineYAxisLabelAlign() {
		return m_LineGraph.getYAxisLabelAlign();
	}

	/**
	 * Sets font for Y axis label.
	 * 
	 * @param font
	 *            a new Y axis label font
	 * @see #getLineYAxisLabelFont()
	 */
	public void setLineYAxisLabelFont(Font font) {
		if (font == null)
			return;
		Font oldFont = getLineYAxisLabelFont();
		if (oldFont != null && oldFont.equals(font))
			return;
		m_LineGraph.setYAxisLabelFont(font);
		firePropertyChange("LineYAxisLabelFont", oldFont, font);
		refreshProperties(13);
	}

	/**
	 * Gets font for Y axis label.
	 * 
	 * @return Y axis label font
	 * @see #setLineYAxisLabelFont(Font)
	 */
	public Font getLineYAxisLabelFont() {
		return m_LineGraph.getYAxisLabelFont();
	}

	/**
	 * Sets font color for Y axis label.
	 * 
	 * @param color
	 *            a new Y axis label font color
	 * @see #getLineYAxisLabelForeground()
	 */
	public void setLineYAxisLabelForeground(Color color) {
		if (color == null)
			return;
		Color oldColor = getLineYAxisLabelForeground();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_LineGraph.setYAxisLabelForeground(color);
		firePropertyChange("LineYAxisLabelForeground", oldColor, color);
		repaint();
	}

	/**
	 * Gets label font color for Y axis label font.
	 * 
	 * @return Y axis label font color
	 * @see #setLineYAxisLabelForeground(Color)
	 */
	public Color getLineYAxisLabelForeground() {
		return m_LineGraph.getYAxisLabelForeground();
	}

	/**
	 * Sets background visible status for Y axis label.
	 * 
	 * @param visible
	 *            true to makes Y axis label background visible.
	 * @see #getLineYAxisLabelBackgroundVisible()
	 */
	public void setLineYAxisLabelBackgroundVisible(boolean visible) {
		boolean oldVisible = getLineYAxisLabelBackgroundVisible();
		if (oldVisible == visible)
			return;
		m_LineGraph.setYAxisLabelBackgroundVisible(visible);
		firePropertyChange("LineYAxisLabelBackgroundVisible", new Boolean(oldVisible), new Boolean(visible));
		repaint();
	}

	/**
	 * Gets background visible status for Y axis Label.
	 * 
	 * @return true, if background of Y axis label is visible
	 * @see #setLineYAxisLabelBackgroundVisible(boolean)
	 */
	public boolean getLineYAxisLabelBackgroundVisible() {
		return m_LineGraph.getYAxisLabelBackgroundVisible();
	}

	/**
	 * Sets background color for Y axis Label.
	 * 
	 * @param color
	 *            a new background color of Y axis Label
	 * @see #getLineYAxisLabelBackground()
	 */
	public void setLineYAxisLabelBackground(Color color) {
		if (color == null)
			return;
		Color oldColor = getLineYAxisLabelBackground();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_LineGraph.setYAxisLabelBackground(color);
		firePropertyChange("LineYAxisLabelBackground", oldColor, color);
		repaint();
	}

	/**
	 * Gets background color for Y axis Label.
	 * 
	 * @return the background color of Y axis Label
	 * @see #setLineYAxisLabelBackground(Color)
	 */
	public Color getLineYAxisLabelBackground() {
		return m_LineGraph.getYAxisLabelBackground();
	}

	/**
	 * Sets rotation angle of Y axis label.
	 * 
	 * @param angle
	 *            the new angle, from -90 up to but not including 90
	 * @see #getLineYAxisLabelAlignAngle()
	 */
	public void setLineYAxisLabelAlignAngle(int angle) {
		// The range is half-open: -90 is accepted, 89 is the largest accepted angle, and 90 is
		// ignored.
		if (angle < -90 || angle >= 90)
			return;
		int oldAngle = getLineYAxisLabelAlignAngle();
		if (oldAngle == angle)
			return;
		m_LineGraph.setYAxisLabelAlignAngle(angle);
		firePropertyChange("LineYAxisLabelAlignAngle", new Integer(oldAngle), new Integer(angle));
		refreshProperties(13);
	}

	/**
	 * Gets rotation angle of Y axis label.
	 * 
	 * @return rotation angle
	 * @see #setLineYAxisLabelAlignAngle(int)
	 */
	public int getLineYAxisLabelAlignAngle() {
		return m_LineGraph.getYAxisLabelAlignAngle();
	}

	/**
	 * Sets OverLapLine's YAxisLabel Enable
	 * 
	 * @param visible
	 *            if true is set,OverLapLine will be set YAxisLabel
	 * @see #getLineOverLapYAxisLabelEnable()
	 */
	public void setLineOverLapYAxisLabelEnable(boolean visible) {
		boolean oldVisible = getLineOverLapYAxisLabelEnable();
		if (oldVisible == visible)
			return;
		m_LineGraph.setOverLapYAxisLabelEnable(visible);
		firePropertyChange("LineOverLapYAxisLabelEnable", new Boolean(oldVisible), new Boolean(visible));
		refreshProperties(13);
	}

	/**
	 * get OverLapLine's YAxisLabel Enable
	 * 
	 * @return visible
	 * @see #setLineOverLapYAxisLabelEnable(boolean)
	 */
	public boolean getLineOverLapYAxisLabelEnable() {
		return m_LineGraph.getOverLapYAxisLabelEnable();
	}

	/**
	 * Sets format for Y axis label.
	 * 
	 * @param format
	 *            the new Y axis label format
	 * @see #getLineYAxisLabelFormat()
	 */
	public void setLineYAxisLabelFormat(String format) {
		// This uses the same null-to-empty rule as the bar Z axis format, so null never reaches
		// the line graph from here.
		if (format == null)
			format = "";
		String oldFormat = getLineYAxisLabelFormat();
		if (oldFormat != null && oldFormat.equals(format))
			return;
		m_LineGraph.setYAxisLabelFormat(format);
		firePropertyChange("LineYAxisLabelFormat", oldFormat, format);
		refreshProperties(13);
	}

	/**
	 * Gets format for Y axis label.
	 * 
	 * @return the Y axis label format
	 * @see #setLineYAxisLabelFormat(String)
	 */
	public String getLineYAxisLabelFormat() {
		return m_LineGraph.getYAxisLabelFormat();
	}

	/**
	 * Sets drill down enable for Y axis label.
	 * 
	 * @param enable
	 *            true to enable drill down for Y axis label
	 * @see #getLineYAxisLabelDrillDownEnable()
	 */
	public void setLineYAxisLabelDrillDownEnable(boolean enable) {
		boolean oldEnable = getLineYAxisLabelDrillDownEnable();
		if (oldEnable == enable)
			return;
		m_LineGraph.setYAxisLabelDrillDownEnable(enable);
		firePropertyChange("LineYAxisLabelDrillDownEnable", new Boolean(oldEnable), new Boolean(enable));
		repaint();
	}

	/**
	 * Gets drill down enable for Y axis label.
	 * 
	 * @return true if drill down for Y axis label is enabled
	 * @see #setLineYAxisLabelDrillDownEnable(boolean)
	 */
	public boolean getLineYAxisLabelDrillDownEnable() {
		return m_LineGraph.getYAxisLabelDrillDownEnable();
	}

	/**
	 * Sets tooltip text for Y axis label.
	 * 
	 * @param text
	 *            the tooltip text
	 * @see #getLineYAxisLabelTooltipText()
	 */
	public void setLineYAxisLabelTooltipText(String text) {
		// A null tooltip becomes an empty string, so clearing with null fires no event when the
		// text is already empty.
		if (text == null)
			text = "";
		String oldText = getLineYAxisLabelTooltipText();
		if (oldText != null && oldText.equals(text))
			return;
		m_LineGraph.setYAxisLabelTooltipText(text);
		firePropertyChange("LineYAxisLabelTooltipText", oldText, text);
		repaint();
	}

	/**
	 * Gets tooltip text for Y axis label.
	 * 
	 * @return the tooltip text
	 * @see #setLineYAxisLabelTooltipText(String)
	 */
	public String getLineYAxisLabelTooltipText() {
		return m_LineGraph.getYAxisLabelTooltipText();
	}

	/**
	 * Sets line color for Y axis.
	 * 
	 * @param color
	 *            a new Y axis line color
	 * @see #getLineYAxisLineColor()
	 */
	public void setLineYAxisLineColor(Color color) {
		if (color == null)
			return;
		Color oldColor = getLineYAxisLineColor();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_LineGraph.setYAxisLineColor(color);
		firePropertyChange("LineYAxisLineColor", oldColor, color);
		repaint();
	}

	/**
	 * Gets line color for Y axis.
	 * 
	 * @return Y axis line color
	 * @see #setLineYAxisLineColor(Color)
	 */
	public Color getLineYAxisLineColor() {
		return m_LineGraph.getYAxisLineColor();
	}

	/**
	 * Sets line width for Y axis.
	 * 
	 * @param width
	 *            a new Y axis line width, from 0 to 6
	 * @see #getLineYAxisLineWidth()
	 */
	public void setLineYAxisLineWidth(int width) {
		// The two conditions together allow 0 to 6 inclusive. For example, 6 is stored, while 7 or
		// -1 is ignored without an event.
		if (width > 6 || width <= -1)
			return;
		int oldWidth = getLineYAxisLineWidth();
		if (oldWidth == width)
			return;
		m_LineGraph.setYAxisLineWidth(width);
		firePropertyChange("LineYAxisLineWidth", new Integer(oldWidth), new Integer(width));
		repaint();
	}

	/**
	 * Gets line width for Y axis.
	 * 
	 * @return Y axis line width
	 * @see #setLineYAxisLineWidth(int)
	 */
	public int getLineYAxisLineWidth() {
		return m_LineGraph.getYAxisLineWidth();
	}

	/**
	 * Sets Y axis tick line Visible status.
	 * 
	 * @param visible
	 *            true to make Y axis tick line visible
	 * @see #getLineYAxisTickLineVisible()
	 */
	public void setLineYAxisTickLineVisible(boolean visible) {
		boolean oldVisible = getLineYAxisTickLineVisible();
		if (oldVisible == visible)
			return;
		m_LineGraph.setYAxisTickLineVisible(visible);
		firePropertyChange("LineYAxisTickLineVisible", new Boolean(oldVisible), new Boolean(visible));
		// Tick line visibility goes through refreshProperties, whereas the tick line colour below
		// only triggers a repaint.
		refreshProperties(13);
	}

	/**
	 * Gets Y axis tick line Visible status.
	 * 
	 * @return visible status of Y axis tick line
	 * @see #setLineYAxisTickLineVisible(boolean)
	 */
	public boolean getLineYAxisTickLineVisible() {
		return m_LineGraph.getYAxisTickLineVisible();
	}

	/**
	 * Sets tick line color for Y axis.
	 * 
	 * @param color
	 *            a new Y axis tick line color
	 * @see #getLineYAxisTickLineColor()
	 */
	public void setLineYAxisTickLineColor(Color color) {
		if (color == null)
			return;
		Color oldColor = getLineYAxisTickLineColor();
		if (oldColor != null && oldColor.equals(color))
			return;
		m_LineGraph.setYAxisTickLineColor(color);
		firePropertyChange("LineYAxisTickLineColor", oldColor, color);
		repaint();
	}

	/**
	 * Gets tick line color for Y axis.
	 * 
	 * @return Y axis tick line color
	 * @see #setLineYAxisTickLineColor(Color)
	 */
	public Color getLineYAxisTickLineColor() {
		return m_LineGraph.getYAxisTickLineColor();
	}

    /**
     * Set the tick line width of the y axis.
     *
     * @param nWidth
     *            The tick line width, in pixels. Values outside 0 to 6 are
     *            ignored.
     */
    public void setLineYAxisTickLineWidth(int nWidth) {
        // Widths outside 0 to 6 are dropped silently, with no event and no exception. Zero is
        // accepted. For example, 7 leaves the width unchanged, while 6 is stored and fires an
        // event from the old width to 6.
        if (nWidth > 6 || nWidth < 0) {
            return;
        }

        // The old value has to be read before m_LineGraph is changed. Once the set has run, the
        // getter returns the new value, and the event would carry the same number as both old and
        // new. Every setter below keeps this order: read, compare, set, fire, redraw.
        int nOld = getLineYAxisTickLineWidth();
        // An equal value returns here, so setting the same value twice fires no event and causes
        // no redraw.
        if (nOld == nWidth) {
            return;
        }

        m_LineGraph.setYAxisTickLineWidth(nWidth);

        // The property name is the setter name without "set", and old and new values are boxed as
        // Integer. Listeners that match on this string or cast the values to Integer depend on
        // both.
        firePropertyChange("LineYAxisTickLineWidth", new Integer(nOld), new Integer(nWidth));
        repaint();
    }

    /**
     * Get the tick line width of the y axis.
     *
     * @return The tick line width, in pixels.
     */
    public int getLineYAxisTickLineWidth() {
        return m_LineGraph.getYAxisTickLineWidth();
    }

    /**
     * Set the tick line height of the y axis.
     * <p>
     * 
     * @param nHeight
     *            Height of the y axis tick line, in pixels. Negative values
     *            are ignored.
     */
    public void setLineYAxisTickLineHeight(int nHeight) {
        // Only negative heights are rejected. Unlike the 0 to 6 width limit above, there is no
        // upper bound, so 0 and any large height are stored.
        if (nHeight < 0) {
            return;
        }

        int nOld = getLineYAxisTickLineHeight();
        if (nOld == nHeight) {
            return;
        }

        m_LineGraph.setYAxisTickLineHeight(nHeight);

        firePropertyChange("LineYAxisTickLineHeight", new Integer(nOld), new Integer(nHeight));
        // Some setters end with refreshProperties(13) instead of repaint(). These are the tick
        // line height and position and the z axis visibility, position, alignment, label order and
        // label visibility. They also include the name visibility, text, line count, font and
        // alignment. The width, style and color setters end with repaint(). A new setter should
        // use the call its group uses.
        refreshProperties(13);
    }

    /**
     * Get the tick line height of the y axis.
     *
     * @return The y axis tick line height, in pixels.
     */
    public int getLineYAxisTickLineHeight() {
        return m_LineGraph.getYAxisTickLineHeight();
    }

    /**
     * Set the tick line position of the y axis.
     * <p>
     * 
     * @param nPos
     *            Position of the tick line. Valid values are 1, 2 and 3.
     */
    public void setLineYAxisTickLinePosition(int nPos) {
        // Any value other than 1, 2 or 3 falls past the whole body. Nothing is set, no event
        // fires, and no refresh happens.
        if (nPos == 1 || nPos == 3 || nPos == 2) {
            int nTLPos = getLineYAxisTickLinePosition();
            if (nTLPos == nPos) {
                return;
            }

            m_LineGraph.setYAxisTickLinePosition(nPos);

            // The event is fired only after m_LineGraph holds the new position. A listener that
            // calls the getter from inside the event therefore reads the new value.
            firePropertyChange("LineYAxisTickLinePosition", new Integer(nTLPos), new Integer(nPos));
            refreshProperties(13);
        }
    }

    /**
     * Get the position of the tick line of the y axis.
     *
     * @return The y axis tick line position.
     */
    public int getLineYAxisTickLinePosition() {
        return m_LineGraph.getYAxisTickLinePosition();
    }

    /**
     * Set whether or not to draw grid lines along the y axis.
     * <p>
     * 
     * @param bV
     *            True to draw grid lines along the y axis. A value of false
     *            will not.
     */
    public void setLineYAxisGridLineVisible(boolean bV) {
        boolean bGSV = getLineYAxisGridLineVisible();
        // Booleans have no null or range case, so only a real toggle gets past this check and
        // fires an event.
        if (bGSV == bV) {
            return;
        }

        m_LineGraph.setYAxisGridLineVisible(bV);

        // The booleans are boxed for the event. Listeners receive Boolean objects, with the old
        // value first.
        firePropertyChange("LineYAxisGridLineVisible", new Boolean(bGSV), new Boolean(bV));
        repaint();
    }

    /**
     * Get whether or not to draw grid lines along the y axis.
     * 
     * @return True to draw grid lines along the y axis. A values of false will
     *         not.
     */
    public boolean getLineYAxisGridLineVisible() {
        return m_LineGraph.getYAxisGridLineVisible();
    }

    /**
     * Set the color of the grid lines along the y axis.
     * <p>
     * 
     * @param color
     *            The grid line color. Null is ignored.
     */
    public void setLineYAxisGridLineColor(Color color) {
        // Null is rejected before the comparison, so a null color can never be stored through this
        // setter. The same rule holds for every color setter in this class.
        if (color == null) {
            return;
        }

        Color c = getLineYAxisGridLineColor();
        // The current color may be null. In that case the comparison is skipped, the set and the
        // event go ahead, and listeners get null as the old value. Colors are compared with
        // equals, so a new Color object with the same components and alpha as the current one
        // counts as unchanged.
        if (c != null && c.equals(color)) {
            return;
        }

        m_LineGraph.setYAxisGridLineColor(color);

        // Colors go into the event as the same objects that were compared above. The old value can
        // be null, as noted for the comparison.
        firePropertyChange("LineYAxisGridLineColor", c, color);
        repaint();
    }

    /**
     * Get the color of the grid lines along the y axis.
     *
     * @return Color.
     */
    public Color getLineYAxisGridLineColor() {
        return m_LineGraph.getYAxisGridLineColor();
    }

    /**
     * Set the width of the y grid line.
     * <p>
     * 
     * @param nWidth
     *            Line width, in pixels. Maxnum width value is 6.
     *            If we set a witdh value more than 6, it will be ignored.
     */
    public void setLineYAxisGridLineWidth(int nWidth) {
        // Same 0 to 6 range as the tick line width. Negative widths are dropped as well, not only
        // values above 6.
        if (nWidth > 6 || nWidth < 0) {
            return;
        }

        int nOld = getLineYAxisGridLineWidth();
        if (nOld == nWidth) {
            return;
        }

        m_LineGraph.setYAxisGridLineWidth(nWidth);

        firePropertyChange("LineYAxisGridLineWidth", new Integer(nOld), new Integer(nWidth));
        repaint();
    }

    /**
     * Get the width of the y grid line.
     *
     * @return Line width, in pixels.
     */
    public int getLineYAxisGridLineWidth() {
        return m_LineGraph.getYAxisGridLineWidth();
    }

    /**
     * Set the style of the grid line.
     * <p>
     * 
     * @param nStyle
     *            One of the values -1 to 4. Other values are ignored.
     */
    public void setLineYAxisGridLineStyle(int nStyle) {
        // Accepted styles are -1 through 4, and anything else returns with no change. The same six
        // values are checked in setLineYZeroGridLineStyle.
        if (nStyle != -1 && nStyle != 0 && nStyle != 1 &&
                nStyle != 2 && nStyle != 3 && nStyle != 4) {
            return;
        }

        int nOld = getLineYAxisGridLineStyle();
        if (nOld == nStyle) {
            return;
        }
        m_LineGraph.setYAxisGridLineStyle(nStyle);

        firePropertyChange("LineYAxisGridLineStyle", new Integer(nOld), new Integer(nStyle));
        repaint();
    }

    /**
     * Get the style of the grid line.
     *
     * @return The grid line style.
     */
    public int getLineYAxisGridLineStyle() {
        return m_LineGraph.getYAxisGridLineStyle();
    }

    /**
     * Set whether or not to draw grid strips along the y axis.
     * <p>
     * 
     * @param bV
     *            True to draw grid strips along the y axis. A value of false
     *            will not.
     */
    public void setLineYAxisGridStripVisible(boolean bV) {
        boolean bGSV = getLineYAxisGridStripVisible();
        if (bGSV == bV) {
            return;
        }

        m_LineGraph.setYAxisGridStripVisible(bV);

        firePropertyChange("LineYAxisGridStripVisible", new Boolean(bGSV), new Boolean(bV));
        repaint();
    }

    /**
     * Get whether or not to draw grid strips along the y axis.
     * <p>
     * 
     * @return True to draw grid strips along the y axis. A value of false will not.
     */
    public boolean getLineYAxisGridStripVisible() {
        return m_LineGraph.getYAxisGridStripVisible();
    }

    /**
     * Set the color of the grid strips along the y axis.
     * <p>
     * 
     * @param color
     *            The grid strip color. Null is ignored.
     */
    public void setLineYAxisGridStripColor(Color color) {
        if (color == null) {
            return;
        }

        Color c = getLineYAxisGridStripColor();
        if (c != null && c.equals(color)) {
            return;
        }

        m_LineGraph.setYAxisGridStripColor(color);

        firePropertyChange("LineYAxisGridStripColor", c, color);
        repaint();
    }

    /**
     * Get the color of the grid strips along the y axis.
     * <p>
     * 
     * @return The grid strip color.
     */
    public Color getLineYAxisGridStripColor() {
        return m_LineGraph.getYAxisGridStripColor();
    }

    /**
     * Set the color of the grid line through y=0.
     * <p>
     * 
     * @param color
     *            The grid line color. Null is ignored.
     */
    public void setLineYZeroGridLineColor(Color color) {
        if (color == null) {
            return;
        }

        Color c = getLineYZeroGridLineColor();
        if (c != null && c.equals(color)) {
            return;
        }

        m_LineGraph.setYZeroGridLineColor(color);

        firePropertyChange("LineYZeroGridLineColor", c, color);
        repaint();
    }

    /**
     * Get the color of the grid line through y=0.
     *
     * @return Color.
     */
    public Color getLineYZeroGridLineColor() {
        return m_LineGraph.getYZeroGridLineColor();
    }

    /**
     * Set the width of the y zero axis.
     * <p>
     * 
     * @param nWidth
     *            Line width, in pixels. Values outside 0 to 6 are ignored.
     */
    public void setLineYZeroGridLineWidth(int nWidth) {
        // Same 0 to 6 range as the other y axis line widths. For example, -1 or 7 returns here and
        // the stored width stays as it was.
        if (nWidth > 6 || nWidth < 0) {
            return;
        }

        int nOld = getLineYZeroGridLineWidth();
        if (nOld == nWidth) {
            return;
        }

        m_LineGraph.setYZeroGridLineWidth(nWidth);

        firePropertyChange("LineYZeroGridLineWidth", new Integer(nOld), new Integer(nWidth));
        repaint();
    }

    /**
     * Get the width of the y zero axis.
     *
     * @return The width, in pixels.
     */
    public int getLineYZeroGridLineWidth() {
        return m_LineGraph.getYZeroGridLineWidth();
    }

    /**
     * Set the style of the grid line through y=0.
     * <p>
     * 
     * @param nStyle
     *            One of the values -1 to 4. Other values are ignored.
     */
    public void setLineYZeroGridLineStyle(int nStyle) {
        // Accepted styles are -1 through 4, the same set as setLineYAxisGridLineStyle.
        if (nStyle != -1 && nStyle != 0 && nStyle != 1 &&
                nStyle != 2 && nStyle != 3 && nStyle != 4) {
            return;
        }

        int nOld = getLineYZeroGridLineStyle();
        if (nOld == nStyle) {
            return;
        }
        m_LineGraph.setYZeroGridLineStyle(nStyle);

        firePropertyChange("LineYZeroGridLineStyle", new Integer(nOld), new Integer(nStyle));
        repaint();
    }

    /**
     * Get the style of the grid line through y=0.
     *
     * @return The line style.
     */
    public int getLineYZeroGridLineStyle() {
        return m_LineGraph.getYZeroGridLineStyle();
    }

    /**
     * Set whether or not to draw the z axis.
     * <p>
     * 
     * @param bV
     *            True to draw the z axis. A value of false will not.
     */
    public void setLineZAxisVisible(boolean bV) {
        // Only a real toggle gets past this check. Changing z axis visibility ends with
        // refreshProperties(13), not repaint().
        boolean bOld = getLineZAxisVisible();
        if (bOld == bV) {
            return;
        }

        m_LineGraph.setZAxisVisible(bV);

        firePropertyChange("LineZAxisVisible", new Boolean(bOld), new Boolean(bV));
        refreshProperties(13);
    }

    /**
     * Get whether or not to draw the z axis.
     * <p>
     * 
     * @return True to draw the z axis. A value of false will not.
     */
    public boolean getLineZAxisVisible() {
        return m_LineGraph.getZAxisVisible();
    }

    /**
     * Set whether or not to draw the z axis's background.
     * <p>
     * 
     * @param bV
     *            True to draw the z axis background. A value of false will
     *            not.
     */
    public void setLineZAxisBackgroundVisible(boolean bV) {
        boolean bOld = getLineZAxisBackgroundVisible();
        if (bOld == bV) {
            return;
        }

        m_LineGraph.setZAxisBackgroundVisible(bV);

        firePropertyChange("LineZAxisBackgroundVisible", new Boolean(bOld), new Boolean(bV));
        repaint();
    }

    /**
     * Get whether or not to draw the z axis's background.
     * <p>
     * 
     * @return True to draw the z axis background. A value of false will not.
     */
    public boolean getLineZAxisBackgroundVisible() {
        return m_LineGraph.getZAxisBackgroundVisible();
    }

    /**
     * Set the z axis's background color.
     * <p>
     * 
     * @param color
     *            The background color. Null is ignored.
     */
    public void setLineZAxisBackground(Color color) {
        if (color == null) {
            return;
        }

        Color c = getLineZAxisBackground();
        if (c != null && c.equals(color)) {
            return;
        }

        m_LineGraph.setZAxisBackground(color);

        firePropertyChange("LineZAxisBackground", c, color);
        repaint();
    }

    /**
     * Get the z axis's background color.
     * <p>
     * 
     * @return Color.
     */
    public Color getLineZAxisBackground() {
        return m_LineGraph.getZAxisBackground();
    }

    /**
     * Set the position of the z axis.
     * <p>
     * 
     * @param nPos
     *            Position of the z axis. Valid values are 1, 3, 5 and 7.
     */
    public void setLineZAxisPosition(int nPos) {
        // Only the odd values 1, 3, 5 and 7 are accepted. Even values such as 2 or 4 fall past the
        // whole body, so nothing is set and no event fires.
        if (nPos == 1 || nPos == 3 || nPos == 5 ||
                nPos == 7) {
            int nZPos = getLineZAxisPosition();
            if (nZPos == nPos) {
                return;
            }

            m_LineGraph.setZAxisPosition(nPos);

            firePropertyChange("LineZAxisPosition", new Integer(nZPos), new Integer(nPos));
            refreshProperties(13);
        }
    }

    /**
     * Get the position of the z axis.
     * <p>
     * @return The z axis position.
     */
    public int getLineZAxisPosition() {
        return m_LineGraph.getZAxisPosition();
    }

    /**
     * Set the alignment of the z axis.
     * <p>
     * 
     * @param nAlign
     *            Alignment of the z axis. Valid values are 1, 2, 4, 8 and 16.
     */
    public void setLineZAxisAlignment(int nAlign) {
        // Accepted alignments are 1, 2, 4, 8 and 16 taken one at a time. A combined value such as
        // 3 or 24 is not in the list and is dropped.
        if (nAlign == 2 || nAlign == 4 || nAlign == 8 ||
                nAlign == 16 || nAlign == 1) {
            int nZA = getLineZAxisAlignment();
            if (nZA == nAlign) {
                return;
            }

            m_LineGraph.setZAxisAlignment(nAlign);

            firePropertyChange("LineZAxisAlignment", new Integer(nZA), new Integer(nAlign));
            refreshProperties(13);
        }
    }

    /**
     * Get the alignment of the z axis.
     * <p>
     * 
     * @return The z axis's alignment.
     */
    public int getLineZAxisAlignment() {
        return m_LineGraph.getZAxisAlignment();
    }

    /**
     * Set the z axis's label show order.
     * <p>
     *
     * @param nOrder
     *            The show order of the label.
     */
    public void setLineZAxisLabelShowOrder(int nOrder) {
        // No range check here either. Any int order is passed on to m_LineGraph unchanged, and
        // only an equal value is skipped.
        int nOld = getLineZAxisLabelShowOrder();
        if (nOld == nOrder) {
            return;
        }

        m_LineGraph.setZAxisLabelShowOrder(nOrder);

        firePropertyChange("LineZAxisLabelShowOrder", new Integer(nOld), new Integer(nOrder));
        refreshProperties(13);
    }

    /**
     * Get the z axis's label show order.
     * @return The show order of the label.
     */
    public int getLineZAxisLabelShowOrder() {
        return m_LineGraph.getZAxisLabelShowOrder();
    }

    /**
     * Set the z axis's border style.
     * <p>
     * 
     * @param nStyle
     *            One of -1, 0, 1, 2, 3, 4, 6 and 7. Other values are ignored.
     */
    public void setLineZAxisBorderStyle(int nStyle) {
        // 1. check
        if (nStyle != -1 && nStyle != 0 && nStyle != 1 &&
                nStyle != 2 && nStyle != 3 && nStyle != 4 &&
                nStyle != 6 && nStyle != 7) {
            // Five is not among the accepted border styles. The values -1 to 4 and 6 to 7 pass,
            // while 5 and every other value return here with no change.
            return;
        }

        // 2. check change
        int nOld = getLineZAxisBorderStyle();
        if (nOld == nStyle) {
            return;
        }

        // 3. set new value
        m_LineGraph.setZAxisBorderStyle(nStyle);

        firePropertyChange("LineZAxisBorderStyle", new Integer(nOld), new Integer(nStyle));
        repaint();
    }

    /**
     * Get the z axis's border style.
     * <p>
     *
     * @return The border style.
     */
    public int getLineZAxisBorderStyle() {
        return m_LineGraph.getZAxisBorderStyle();
    }

    /**
     * Set the z axis's border width.
     * <p>
     * 
     * @param nWidth
     *            The border width. The max width value is 5. If
     *            you set a value more than 5, it will be ignored.
     */
    public void setLineZAxisBorderWidth(int nWidth) {
        // Z axis border and shadow widths allow 0 to 5, one less than the 0 to 6 allowed for the y
        // axis lines. Zero is accepted, and negatives are dropped.
        if (nWidth < 0 || nWidth > 5) {
            return;
        }

        int nOld = getLineZAxisBorderWidth();
        if (nOld == nWidth) {
            return;
        }
        m_LineGraph.setZAxisBorderWidth(nWidth);

        firePropertyChange("LineZAxisBorderWidth", new Integer(nOld), new Integer(nWidth));
        repaint();
    }

    /**
     * Get the z axis's border width.
     * <p>
     * 
     * @return The width in pixels.
     */
    public int getLineZAxisBorderWidth() {
        return m_LineGraph.getZAxisBorderWidth();
    }

    /**
     * Set the z axis's border color.
     * <p>
     * 
     * @param color
     *            The border color. Null is ignored.
     */
    public void setLineZAxisBorderColor(Color color) {
        if (color == null) {
            return;
        }

        Color c = getLineZAxisBorderColor();
        if (c != null && c.equals(color)) {
            return;
        }

        m_LineGraph.setZAxisBorderColor(color);

        firePropertyChange("LineZAxisBorderColor", c, color);
        repaint();
    }

    /**
     * Get the z axis's border color.
     * <p>
     *
     * @return The border color.
     */
    public Color getLineZAxisBorderColor() {
        return m_LineGraph.getZAxisBorderColor();
    }

    /**
     * Set the z axis's shadow style.
     * <p>
     * 
     * @param nStyle
     *            One of -1, 11, 12 and 13. Other values are ignored.
     */
    public void setLineZAxisShadowStyle(int nStyle) {
        // Only -1 and 11 to 13 are accepted shadow styles. Zero to 10 are dropped like any other
        // value.
        if (nStyle != -1 && nStyle != 11 && nStyle != 12 &&
                nStyle != 13) {
            return;
        }

        int nOld = getLineZAxisShadowStyle();
        if (nOld == nStyle) {
            return;
        }
        m_LineGraph.setZAxisShadowStyle(nStyle);

        firePropertyChange("LineZAxisShadowStyle", new Integer(nOld), new Integer(nStyle));
        repaint();
    }

    /**
     * Get the z axis's shadow style.
     * <p>
     * 
     * @return The shadow style.
     */
    public int getLineZAxisShadowStyle() {
        return m_LineGraph.getZAxisShadowStyle();
    }

    /**
     * Set the z axis's shadow width.
     * <p>
     * 
     * @param nWidth
     *            The shadow width in pixels. The max width value is 5.
     *            If you set a value more than 5, it will be ignored.
     */
    public void setLineZAxisShadowWidth(int nWidth) {
        // Same 0 to 5 range as the z axis border width.
        if (nWidth < 0 || nWidth > 5) {
            return;
        }

        int nOld = getLineZAxisShadowWidth();
        if (nOld == nWidth) {
            return;
        }
        m_LineGraph.setZAxisShadowWidth(nWidth);

        firePropertyChange("LineZAxisShadowWidth", new Integer(nOld), new Integer(nWidth));
        repaint();
    }

    /**
     * Get the z axis's shadow width.
     * <p>
     * 
     * @return The shadow width in pixels.
     */
    public int getLineZAxisShadowWidth() {
        return m_LineGraph.getZAxisShadowWidth();
    }

    /**
     * Set the z axis's shadow color.
     * <p>
     * 
     * @param color
     *            Shadow color. Null is ignored.
     */
    public void setLineZAxisShadowColor(Color color) {
        if (color == null) {
            return;
        }

        Color c = getLineZAxisShadowColor();
        if (c != null && c.equals(color)) {
            return;
        }

        m_LineGraph.setZAxisShadowColor(color);

        firePropertyChange("LineZAxisShadowColor", c, color);
        repaint();
    }

    /**
     * Get the z axis's shadow color.
     * <p>
     *
     * @return Shadow color.
     */
    public Color getLineZAxisShadowColor() {
        return m_LineGraph.getZAxisShadowColor();
    }

    /**
     * Set whether or not to draw z axis name.
     * <p>
     * 
     * @param bV
     *            True to draw the z axis name. A value of false will not.
     */
    public void setLineZAxisNameVisible(boolean bV) {
        boolean bOld = getLineZAxisNameVisible();
        if (bV == bOld) {
            return;
        }

        m_LineGraph.setZAxisNameVisible(bV);

        firePropertyChange("LineZAxisNameVisible", new Boolean(bOld), new Boolean(bV));
        refreshProperties(13);
    }

    /**
     * Get whether or not to draw z axis name.
     * <p>
     *
     * @return True to draw the z axis name. A value of false will not.
     */
    public boolean getLineZAxisNameVisible() {
        return m_LineGraph.getZAxisNameVisible();
    }

    /**
     * Set z axis name.
     * <p>
     * 
     * @param strName
     *            z axis name.
     */
    public void setLineZAxisName(String strName) {
        // The name is the only value with no null guard, so a null strName is passed on to
        // m_LineGraph. When the current name is null, the equality check cannot stop the call. The
        // set, the event and the refresh then always run, even when strName is null too.
        String str = getLineZAxisName();
        if (str != null && str.equals(strName)) {
            return;
        }

        m_LineGraph.setZAxisName(strName);

        firePropertyChange("LineZAxisName", str, strName);
        refreshProperties(13);
    }

    /**
     * Get z axis name.
     * <p>
     *
     * @return z axis name.
     */
    public String getLineZAxisName() {
        return m_LineGraph.getZAxisName();
    }

    /**
     * Set the maximum line numbers of z axis name to show.
     * <p>
     * 
     * @param nLines
     *            Maximum line numbers of the z axis name. Values below 1 are
     *            ignored.
     */
    public void setLineZAxisNameMaxLine(int nLines) {
        // At least one line must be allowed, so 0 and negatives return with no change. There is no
        // upper bound.
        if (nLines < 1) {
            return;
        }

        int nOld = getLineZAxisNameMaxLine();
        if (nOld == nLines) {
            return;
        }

        m_LineGraph.setZAxisNameMaxLine(nLines);

        firePropertyChange("LineZAxisNameMaxLine", new Integer(nOld), new Integer(nLines));
        refreshProperties(13);
    }

    /**
     * Get the maximum line numbers of z axis name to show.
     * <p>
     *
     * @return Maximum line numbers of the z axis name.
     */
    public int getLineZAxisNameMaxLine() {
        return m_LineGraph.getZAxisNameMaxLine();
    }

    /**
     * Set z axis name font.
     * <p>
     * 
     * @param font
     *            Z axis name font. Null is ignored.
     */
    public void setLineZAxisNameFont(Font font) {
        if (font == null) {
            return;
        }

        Font f = getLineZAxisNameFont();
        // Fonts are compared with equals, so a distinct Font object with equal attributes counts
        // as unchanged and fires no event. A null current font skips the comparison, as with the
        // colors.
        if (f != null && f.equals(font)) {
            return;
        }

        m_LineGraph.setZAxisNameFont(font);

        firePropertyChange("LineZAxisNameFont", f, font);
        refreshProperties(13);
    }

    /**
     * Get z axis name font.
     * <p>
     *
     * @return Z axis name font.
     */
    public Font getLineZAxisNameFont() {
        return m_LineGraph.getZAxisNameFont();
    }

    /**
     * Set z axis name foreground color.
     * <p>
     * 
     * @param color
     *            Z axis name font color. Null is ignored.
     */
    public void setLineZAxisNameForeground(Color color) {
        if (color == null) {
            return;
        }

        Color c = getLineZAxisNameForeground();
        if (c != null && c.equals(color)) {
            return;
        }
        m_LineGraph.setZAxisNameForeground(color);

        firePropertyChange("LineZAxisNameForeground", c, color);
        repaint();
    }

    /**
     * Get z axis name foreground color.
     * <p>
     *
     * @return Z axis name font color.
     */
    public Color getLineZAxisNameForeground() {
        return m_LineGraph.getZAxisNameForeground();
    }

    /**
     * Set whether or not to fill the background of z axis name.
     * <p>
     * 
     * @param bV
     *            True to fill the background.
     */
    public void setLineZAxisNameBackgroundVisible(boolean bV) {
        boolean bOld = getLineZAxisNameBackgroundVisible();
        if (bOld == bV) {
            return;
        }

        m_LineGraph.setZAxisNameBackgroundVisible(bV);

        firePropertyChange("LineZAxisNameBackgroundVisible", new Boolean(bOld), new Boolean(bV));
        repaint();
    }

    /**
     * Get whether or not to fill the background of z axis name.
     * <p>
     *
     * @return True to fill the background.
     */
    public boolean getLineZAxisNameBackgroundVisible() {
        return m_LineGraph.getZAxisNameBackgroundVisible();
    }

    /**
     * Set z axis name background color.
     * <p>
     * 
     * @param color
     *            Z axis name background color. Null is ignored.
     */
    public void setLineZAxisNameBackground(Color color) {
        if (color == null) {
            return;
        }

        Color c = getLineZAxisNameBackground();
        if (c != null && c.equals(color)) {
            return;
        }
        m_LineGraph.setZAxisNameBackground(color);

        firePropertyChange("LineZAxisNameBackground", c, color);
        repaint();
    }

    /**
     * Get z axis name background color.
     * <p>
     *
     * @return Z axis name background color.
     */
    public Color getLineZAxisNameBackground() {
        return m_LineGraph.getZAxisNameBackground();
    }

    /**
     * Set z axis name border style.
     * <p>
     * 
     * @param nStyle
     *            One of -1, 0, 1, 2, 3, 4, 6 and 7. Other values are ignored.
     */
    public void setLineZAxisNameBorderStyle(int nStyle) {
        // 1. check
        if (nStyle != -1 && nStyle != 0 && nStyle != 1 &&
                nStyle != 2 && nStyle != 3 && nStyle != 4 &&
                nStyle != 6 && nStyle != 7) {
            // Same accepted set as setLineZAxisBorderStyle: -1 to 4, 6 and 7, with 5 left out.
            return;
        }

        // 2. check change
        int nOld = getLineZAxisNameBorderStyle();
        if (nOld == nStyle) {
            return;
        }

        // 3. set new value
        m_LineGraph.setZAxisNameBorderStyle(nStyle);

        firePropertyChange("LineZAxisNameBorderStyle", new Integer(nOld), new Integer(nStyle));
        repaint();
    }

    /**
     * Get z axis name border style.
     * <p>
     *
     * @return The border style.
     */
    public int getLineZAxisNameBorderStyle() {
        return m_LineGraph.getZAxisNameBorderStyle();
    }

    /**
     * Set z axis name border width.
     * <p>
     * 
     * @param nWidth
     *            The border line width in pixels. The max width
     *            value is 5. If you set a value more than 5, it will be
     *            ignored.
     */
    public void setLineZAxisNameBorderWidth(int nWidth) {
        // Same 0 to 5 range as the z axis border width; 0 is accepted.
        if (nWidth < 0 || nWidth > 5) {
            return;
        }

        int nOld = getLineZAxisNameBorderWidth();
        if (nOld == nWidth) {
            return;
        }
        m_LineGraph.setZAxisNameBorderWidth(nWidth);

        firePropertyChange("LineZAxisNameBorderWidth", new Integer(nOld), new Integer(nWidth));
        repaint();
    }

    /**
     * Get z axis name border width.
     * <p>
     *
     * @return The border line width in pixels.
     */
    public int getLineZAxisNameBorderWidth() {
        return m_LineGraph.getZAxisNameBorderWidth();
    }

    /**
     * Set z axis name border color.
     * <p>
     * 
     * @param color
     *            Z axis name border color. Null is ignored.
     */
    public void setLineZAxisNameBorderColor(Color color) {
        if (color == null) {
            return;
        }

        Color c = getLineZAxisNameBorderColor();
        if (c != null && c.equals(color)) {
            return;
        }

        m_LineGraph.setZAxisNameBorderColor(color);

        firePropertyChange("LineZAxisNameBorderColor", c, color);
        repaint();
    }

    /**
     * Get z axis name border color.
     * <p>
     *
     * @return Z axis name border color.
     */
    public Color getLineZAxisNameBorderColor() {
        return m_LineGraph.getZAxisNameBorderColor();
    }

    /**
     * Set z axis name shadow style.
     * <p>
     * 
     * @param nStyle
     *            One of -1, 11, 12 and 13. Other values are ignored.
     */
    public void setLineZAxisNameShadowStyle(int nStyle) {
        // 1. check
        if (nStyle != -1 && nStyle != 11 && nStyle != 12 &&
                nStyle != 13) {
            // Same accepted set as setLineZAxisShadowStyle: -1, 11, 12 and 13.
            return;
        }

        // 2. check change
        int nOld = getLineZAxisNameShadowStyle();
        if (nOld == nStyle) {
            return;
        }

        // 3. set new value
        m_LineGraph.setZAxisNameShadowStyle(nStyle);

        firePropertyChange("LineZAxisNameShadowStyle", new Integer(nOld), new Integer(nStyle));
        repaint();
    }

    /**
     * Get z axis name shadow style.
     * <p>
     *
     * @return The shadow style.
     */
    public int getLineZAxisNameShadowStyle() {
        return m_LineGraph.getZAxisNameShadowStyle();
    }

    /**
     * Set z axis name shadow width.
     * <p>
     * 
     * @param nWidth
     *            The shadow width in pixels. The max width value
     *            is 5. If you set a value more than 5, it will be ignored.
     */
    public void setLineZAxisNameShadowWidth(int nWidth) {
        // Same 0 to 5 range as the z axis shadow width.
        if (nWidth < 0 || nWidth > 5) {
            return;
        }

        int nOld = getLineZAxisNameShadowWidth();
        if (nOld == nWidth) {
            return;
        }
        m_LineGraph.setZAxisNameShadowWidth(nWidth);

        firePropertyChange("LineZAxisNameShadowWidth", new Integer(nOld), new Integer(nWidth));
        repaint();
    }

    /**
     * Get z axis name shadow width.
     * <p>
     *
     * @return The shadow width in pixels.
     */
    public int getLineZAxisNameShadowWidth() {
        return m_LineGraph.getZAxisNameShadowWidth();
    }

    /**
     * Set z axis name shadow color.
     * <p>
     * 
     * @param color
     *            Shadow color. Null is ignored.
     */
    public void setLineZAxisNameShadowColor(Color color) {
        if (color == null) {
            return;
        }

        Color c = getLineZAxisNameShadowColor();
        if (c != null && c.equals(color)) {
            return;
        }

        m_LineGraph.setZAxisNameShadowColor(color);

        firePropertyChange("LineZAxisNameShadowColor", c, color);
        repaint();
    }

    /**
     * Get z axis name shadow color.
     * <p>
     *
     * @return Shadow color.
     */
    public Color getLineZAxisNameShadowColor() {
        return m_LineGraph.getZAxisNameShadowColor();
    }

    /**
     * Set z axis name alignment.
     * <p>
     * 
     * @param nAlign
     *            The name alignment.
     */
    public void setLineZAxisNameAlign(int nAlign) {
        // Unlike setLineZAxisAlignment, this has no range check. Any int, including negatives, is
        // passed on to m_LineGraph unchanged.
        int nZNA = getLineZAxisNameAlign();
        if (nZNA == nAlign) {
            return;
        }

        m_LineGraph.setZAxisNameAlign(nAlign);

        firePropertyChange("LineZAxisNameAlign", new Integer(nZNA), new Integer(nAlign));
        refreshProperties(13);
    }

    /**
     * Get z axis name alignment.
     * <p>
     * 
     * @return The name alignment.
     */
    public int getLineZAxisNameAlign() {
        return m_LineGraph.getZAxisNameAlign();
    }

    /**
     * Set whether or not to draw z axis label.
     * <p>
     * 
     * @param bV
     *            True to draw the z axis label. A value of false will not.
     */
    public void setLineZAxisLabelVisible(boolean bV) {
        // Only a real toggle gets past this check. Label visibility ends with
        // refreshProperties(13), like the other z axis label and name settings.
        boolean bOld = getLineZAxisLabelVisible();
        if (bOld == bV) {
            return;
        }

        m_LineGraph.setZAxisLabelVisible(bV);

        firePropertyChange("LineZAxisLabelVisible", new Boolean(bOld), new Boolean(bV));
        refreshProperties(13);
    }

    /**
     * Get whether or not to draw z axis label.
     * <p>
     *
     * @return True to draw the z axis label. A value of false will not.
     */
    public boolean getLineZAxisLabelVisible() {
        return m_LineGraph.getZAxisLabelVisible();
    }

	
    //////////////////////////////////////////////////////////////////////////////////////
	// LINE GRAPH PROPERTIES
    //////////////////////////////////////////////////////////////////////////////////////
 
	public void setLineZAxisLabelAlign(int labelAlign) {
		int oldZAxisLabelAlign = getLineZAxisLabelAlign();
		
		if( oldZAxisLabelAlign == labelAlign )
			return;
		
		m_LineGraph.setZAxisLabelAlign(labelAlign);
		firePropertyChange("LineZAxisLabelAlign",new Integer(oldZAxisLabelAlign),new Integer(labelAlign));
		refreshProperties(13);		
	}

	
	public int getLineZAxisLabelAlign() {
		return m_LineGraph.getZAxisLabelAlign();
	}

	public void setLineZAxisLabelFont(Font zAxisLabelFont) {
		
		if( zAxisLabelFont == null )
			return;
		
		Font oldZAxisLabelFont = getLineZAxisLabelFont();
		
		if( oldZAxisLabelFont != null && oldZAxisLabelFont.equals(zAxisLabelFont) )
			return;
		
		m_LineGraph.setZAxisLabelFont(zAxisLabelFont);
		firePropertyChange("LineZAxisLabelFont",oldZAxisLabelFont,zAxisLabelFont);
		refreshProperties(13);
	}

	public Font getLineZAxisLabelFont() {
		return m_LineGraph.getZAxisLabelFont();
	}

	
	public void setLineZAxisLabelForeground(Color labelForeground) {
		if(labelForeground == null)
			return;
		
		Color oldLabelForeground = getLineZAxisLabelForeground();
		
		if( oldLabelForeground != null && oldLabelForeground.equals(labelForeground) )
			return;
		
		m_LineGraph.setZAxisLabelForeground(labelForeground);
		firePropertyChange("LineZAxisLabelForeground",oldLabelForeground,labelForeground);
		repaint();
	}

	public Color getLineZAxisLabelForeground() {
		return m_LineGraph.getZAxisLabelForeground();
	}

	
	public void setLineZAxisLabelBackgroundVisible(boolean labelBackgroundVisible){
		boolean oldLabelBackgroundVisible = getLineZAxisLabelBackgroundVisible();
		
		if( oldLabelBackgroundVisible == labelBackgroundVisible )
			return;
		
		m_LineGraph.setZAxisLabelBackgroundVisible(labelBackgroundVisible);
		firePropertyChange("LineZAxisLabelBackgroundVisible",new Boolean(oldLabelBackgroundVisible),new Boolean(labelBackgroundVisible));
		repaint();
	}

	public boolean getLineZAxisLabelBackgroundVisible(){
		return m_LineGraph.getZAxisLabelBackgroundVisible();
	}

	
	public void setLineZAxisLabelBackground(Color labelBackground) {
		if(labelBackground == null)
			return;
		
		Color oldLabelBackground = getLineZAxisLabelBackground();
		
		if( oldLabelBackground != null && oldLabelBackground.equals(labelBackground) )
			return;
		
		m_LineGraph.setZAxisLabelBackground(labelBackground);
		firePropertyChange("LineZAxisLabelBackground",oldLabelBackground,labelBackground);
		repaint();
	}

	public Color getLineZAxisLabelBackground() {
		return m_LineGraph.getZAxisLabelBackground();
	}

	
	public void setLineZAxisLabelFormat(String labelFormat) {
		if(labelFormat == null )
			labelFormat = "";
		
		String oldLabelFormat = getLineZAxisLabelFormat();
		if( oldLabelFormat != null && oldLabelFormat.equals(labelFormat) )
			return;
		
		m_LineGraph.setZAxisLabelFormat(labelFormat);
		firePropertyChange("LineZAxisLabelFormat",oldLabelFormat,labelFormat);
		refreshProperties(13);
	}

	public String getLineZAxisLabelFormat() {
		return m_LineGraph.getZAxisLabelFormat();
	}

	
	/**
	 * This function sets the drill down enabled property of the control respectively 
	 * @param labelDrillDownEnable <b>true</b>  if drill down is enabled. <b>false</b> if disabled.
	 */
	public void setLineZAxisLabelDrillDownEnable(boolean labelDrillDownEnable){
		boolean oldLabelDrillDownEnable = getLineZAxisLabelDrillDownEnable();
		if(oldLabelDrillDownEnable == labelDrillDownEnable)
			return;
		
		m_LineGraph.setZAxisLabelDrillDownEnable(labelDrillDownEnable);
		firePropertyChange("LineZAxisLabelDrillDownEnable",new Boolean(oldLabelDrillDownEnable),new Boolean(labelDrillDownEnable));
		repaint();
	}

	public boolean getLineZAxisLabelDrillDownEnable(){
		return m_LineGraph.getZAxisLabelDrillDownEnable();
	}

	
	public void setLineZAxisLabelTooltipText(String tooltipText){
		if(tooltipText == null)
			tooltipText = "";
		String oldTooltipText = getLineZAxisLabelTooltipText();
		if(oldTooltipText != null && oldTooltipText.equals(tooltipText))
			return;
		
		m_LineGraph.setZAxisLabelTooltipText(tooltipText);
		firePropertyChange("LineZAxisLabelTooltipText",oldTooltipText,tooltipText);
		repaint();
	}

	
	public String getLineZAxisLabelTooltipText(){
		return m_LineGraph.getZAxisLabelTooltipText();
	}

	
    //////////////////////////////////////////////////////////////////////////////////////
	// BAR GRAPH PROPERTIES
    ////////////////////////////////////////////////////////////////////////////////////// 

	public void setBarGapInPercent(int gapInPercent) {
		int orgGapInPercent = getBarGapInPercent();
		if( orgGapInPercent == gapInPercent )
			return;
		
		m_BarGraph.m_GraphBarDetail.setBarGapInPercent(gapInPercent);
		firePropertyChange("BarGapInPercent",new Integer(orgGapInPercent),new Integer(gapInPercent));
		repaint();
	}

	public int getBarGapInPercent() {
		return m_BarGraph.m_GraphBarDetail.getBarGapInPercent();
	}	

	/**
	 * This property can be used to set a default width of bar
	 */
	public void setBarWidth(int barWidth){
		
		if(barWidth < 0)
			return;
		
		int orgBarWidth = getBarWidth();
		if(orgBarWidth == barWidth)
			return;
		
	    m_BarGraph.m_GraphBarDetail.setBarWidth(barWidth);
	    firePropertyChange("BarWidth", new Integer(orgBarWidth), new Integer(barWidth));
	    repaint();
	}

	
	/**
	 * This gets default bar width from bar graph property
	 */
	public int getBarWidth(){
		return m_BarGraph.m_GraphBarDetail.getBarWidth();
	}

    public void setBarColors(Vector colors) {
    	
    	if(colors == null || colors.size() < 0)
    		return;
    	
    	Vector oldBarColors = getBarColors();
		m_BarGraph.setBarColors(colors);
		firePropertyChange("BarColors",oldBarColors,colors);
		refreshProperties(13);  
    }

    public Vector getBarColors() {
    	return m_BarGraph.m_GraphBarDetail.getBarColors(); 
    }

    
    public void setBarTransperancyInPercent(int transperancyInPercent) {
    	
    	int orgTransperancyInPercent = getBarTransperancyInPercent();
    	if(orgTransperancyInPercent == transperancyInPercent)
    		return;
    	
    	m_BarGraph.setBarTransperancyInPercent(transperancyInPercent);
		firePropertyChange("BarTransperancyInPercent",new Integer(orgTransperancyInPercent),new Integer(transperancyInPercent));
		refreshProperties(13);  
 	}

	public int getBarTransperancyInPercent() {
		return m_BarGraph.m_GraphBarDetail.getBarTransperancyInPercent();
	}

	
	public void setBarBorderVisible(boolean visible) {
		
		boolean orgBorderVisible = getBarBorderVisible();
		if(orgBorderVisible == visible)
			return;
		
		m_BarGraph.m_GraphBarDetail.setBarBorderVisible(visible);
		firePropertyChange("BarBorderVisible", new Boolean(orgBorderVisible), new Boolean(visible));
		repaint();	 
	}

	
	public boolean getBarBorderVisible() {
		return m_BarGraph.m_GraphBarDetail.getBarBorderVisible();
	}

	 
	public void setBarBorder(AWTBorder border) {
		
		if(border == null)
			return;
		
		AWTBorder orgBorder = getBarBorder();
		if(orgBorder!= null && orgBorder.equals(border))
			return;
		
		setBarBorderStyle(border.getBorderType());
		setBarBorderWidth(border.getBorderWidth());
		setBarBorderColor(border.getBorderColor());
		
		m_BarGraph.m_GraphBarDetail.setBarBorder(border);
	}

	
	public AWTBorder getBarBorder() {
		return m_BarGraph.m_GraphBarDetail.getBarBorder();
	}

	
//	to call set border style
	public void setBarBorderStyle(int style){ 
		AWTBorder bb = getBarBorder();
	    int orgeStyle = bb.getBorderType();
		if(orgeStyle == style)
			return;
		
		bb.setBorderType(style);
		firePropertyChange("BarBorderStyle",new Integer(orgeStyle),new Integer(style));
		repaint(); 
	}

	 
//	to call get border style
	public int getBarBorderStyle(){
		return getBarBorder().getBorderType();
	}

	 
//	to call set border width
	public void setBarBorderWidth(int width){
		AWTBorder bb = getBarBorder();
		int orgWidth = bb.getBorderWidth();
		if(orgWidth == width)
			return;
		
		bb.setBorderWidth(width);
		firePropertyChange("BarBorderWidth",new Integer(orgWidth),new Integer(width));
		repaint();
	}

	 
// to call get border width
	public int getBarBorderWidth() {
		return getBarBorder().getBorderWidth();
	}

	 
//to call set border color
	public void setBarBorderColor(Color color){
		AWTBorder bb = getBarBorder();
		Color orgColor = bb.getBorderColor();
		if(orgColor != null && orgColor.equals(color))
			return;
		
		bb.setBorderColor(color);
		firePropertyChange("BarBorderColor",orgColor,color);
		repaint(); 
	}

	
//to call get border color
	public Color getBarBorderColor(){
		return getBarBorder().getBorderColor();
	}

	 
	public void setBarGradientVisible(boolean visible){
		
		boolean gradientVisible = getBarGradientVisible();
		if(gradientVisible == visible)
			return;
		
		m_BarGraph.m_GraphBarDetail.setGradientVisible(visible);
		firePropertyChange("BarGradientVisible", new Boolean(gradientVisible), new Boolean(visible));
		repaint(); 
	}

	
	public boolean getBarGradientVisible() {
		return m_BarGraph.m_GraphBarDetail.getGradientVisible();
	}

	
	public void setBarGradientExtent(int extent){
		
		if(extent < 2)
			return;
		
		int gradientExtent = getBarGradientExtent();
		if(gradientExtent == extent)
			return;
		
		m_BarGraph.m_GraphBarDetail.setGradientExtent(extent);
		firePropertyChange("BarGradientExtent", new Integer(gradientExtent), new Integer(extent));
		repaint();
	}

	public int getBarGradientExtent() {
		return m_BarGraph.m_GraphBarDetail.getGradientExtent();
	}

	
	public void setBarGradientMode(int mode){
		
		
		if(mode < 0)
			return;
		
		int gradientMode = getBarGradientMode();
		if(mode == gradientMode)
			return;
		
		m_BarGraph.m_GraphBarDetail.setGradientMode(mode);
		firePropertyChange("BarGradientMode", new Integer(gradientMode), new Integer(mode));
		repaint();
	}

	
	public int getBarGradientMode(){
		return m_BarGraph.m_GraphBarDetail.getGradientMode();
	}

	
	public void setBarGradientAngle(int angle){
		
		int gradientAngle = getBarGradientAngle();
		
		if(gradientAngle == angle)
			return;
		
		m_BarGraph.m_GraphBarDetail.setGradientAngle(angle);
		firePropertyChange("BarGradientAngle",new Integer(gradientAngle),new Integer(angle));
		repaint();
	}

	
	public int getBarGradientAngle(){
		return m_BarGraph.m_GraphBarDetail.getGradientAngle();
	}

	
	public void setBarTooltipText(String tooltipText){
		
		if(tooltipText == null)
			tooltipText = "";
		String oldTooltipText = getBarTooltipText();
		if(oldTooltipText != null && oldTooltipText.equals(tooltipText))
			return;
		
		m_BarGraph.m_GraphBarDetail.setTooltipText(tooltipText);
		firePropertyChange("BarTooltipText",oldTooltipText,tooltipText);
		repaint();
	}

	 	
	public String getBarTooltipText() {
		return m_BarGraph.m_GraphBarDetail.getTooltipText();
	}

    //////////////////////////////////////////////////////////////////////////////////////
	// LINE GRAPH PROPERTIES
    //////////////////////////////////////////////////////////////////////////////////////
	
	public void setLineGraphStyledLineEnable(boolean styledLineEnable) {
		boolean orgGraphStyledLineEnable = getLineGraphStyledLineEnable();
		if(orgGraphStyledLineEnable == styledLineEnable)
			return;
		
		m_LineGraph.setGraphStyledLineEnable(styledLineEnable);
	    firePropertyChange("LineGraphStyledLineEnable",new Boolean(orgGraphStyledLineEnable),new Boolean(styledLineEnable));
	    refreshProperties(13);
	}

	public boolean getLineGraphStyledLineEnable() {
		return m_LineGraph.getGraphStyledLineEnable();
	}	

	
	public void setLineGraphCurvedLineEnable(boolean curvedLine) {
		boolean orgGraphCurvedLine = getLineGraphCurvedLineEnable();
		if(orgGraphCurvedLine == curvedLine)
			return;
		
		m_LineGraph.setGraphCurvedLineEnable(curvedLine);
	    firePropertyChange("LineGraphCurvedLineEnable",new Boolean(orgGraphCurvedLine),new Boolean(curvedLine));
	    refreshProperties(13);
	}

	public boolean getLineGraphCurvedLineEnable() {
		return m_LineGraph.getGraphCurvedLineEnable();
	}	

	public void setLineGraphLineStyle(int styleGraph) {
		int orgGraphLineStyle = getLineGraphLineStyle();
		if( styleGraph == orgGraphLineStyle)
			return;
		
		m_LineGraph.setGraphLineStyle(styleGraph);
		firePropertyChange("LineGraphLineStyle",new Integer(orgGraphLineStyle),new Integer(styleGraph));
		refreshProperties(13);
	}

	public int getLineGraphLineStyle() {
		return m_LineGraph.getGraphLineStyle();
	}

	
    /**
     * Sets the line detail properties using Vector
     * @param lineProps The line detail properties to set
     */
    public void setLineDetailProperties(Vector lineProps) {
    	
    	if(lineProps == null || lineProps.size() < 0)
    		return;
    	
    	Vector olLineProps = getLineDetailProperties();
		m_LineGraph.setLineDetailProperties(lineProps);
		firePropertyChange("LineDetailProperties",olLineProps,lineProps);
		refreshProperties(13); 
    }

    /**
     * Returns the line detail  properties 
     * @return The linedetail properties used in the graph.
     */
    public Vector getLineDetailProperties() {
		return m_LineGraph.m_GraphLineDetail.getLineProperties();
	}

	/**
	 * Sets the default line transperancy in percent
	 * 
	 * @param transperancy The new line transperancy in percent
	 */
	public void setLineTransperancyInPercent(int transperancy) {
		int orgTransperancy = getLineTransperancyInPercent();
		if(orgTransperancy == transperancy)
			return;
		
		m_LineGraph.setTransperancyInPercent(transperancy);
		firePropertyChange("LineTransperancyInPercent",new Integer(orgTransperancy),new Integer(transperancy));
		refreshProperties(13);
	}

	
	/**
	 * Returns the default line transperancy in percent
	 * @return The default line transperancy in percent.
	 */	
	public int getLineTransperancyInPercent() {
		return m_LineGraph.m_GraphLineDetail.getTransperancyInPercent();
	}	

	/**
	 * This method is used to set the tooltip text for the line
	 * 
	 * @param lineTooltip
	 * @see LineGraph
	 */	
    public void setLineTooltipText(String lineTooltip)
    {
    	if(lineTooltip == null)
    		lineTooltip = "";
    	String oldTooltipText = getLineTooltipText();
    	if(oldTooltipText.equals(lineTooltip))
    		return;
    	
    	m_LineGraph.m_GraphLineDetail.setLineTooltipText(lineTooltip);
		firePropertyChange("LineTooltipText", oldTooltipText, lineTooltip);
		repaint();
    }

	
	/**
	 * This method returns the tooltip text for the line
	 * 
	 * @see LineGraph
	 */
    public String getLineTooltipText() {
		return m_LineGraph.m_GraphLineDetail.getLineTooltipText();
	}

    
    /**
     * Sets line position; only the positions 1, 2 and 3 are accepted
     * @param position
     */
    public void setLinePosition(int position) {
    	
    	if( position == 1 ||
    		position == 2 ||
    		position == 3) {
        	int oldPosition = getLinePosition();
        	if(oldPosition == position)
        		return;
        	
            m_LineGraph.m_GraphLineDetail.setLinePosition(position);
            firePropertyChange("LinePosition", new Integer(oldPosition), new Integer(position));
            repaint();
    	}
    	
    }

    
    /**
     * Returns line position
     * @return The position of the line.
     */
    public int getLinePosition() {
		return m_LineGraph.m_GraphLineDetail.getLinePosition();
	}

	
	/**
	 * Sets the line shadow visible property
	 * @param shadowVisible The new shadowVisible property
	 */
	public void setLineShadowVisible(boolean shadowVisible) {
		boolean oldShadowVisible = getLineShadowVisible();
		if(oldShadowVisible == shadowVisible)
			return;
		
		m_LineGraph.m_GraphLineDetail.setLineShadowVisible(shadowVisible);
		firePropertyChange("LineShadowVisible", new Boolean(oldShadowVisible), new Boolean(shadowVisible));
		repaint();
	}

	public boolean getLineShadowVisible() {
		return m_LineGraph.m_GraphLineDetail.getLineShadowVisible();
	}

	
	/**
	 * Sets the line shadow color property
	 * @param shadowColor The new shadowColor property
	 */
	public void setLineShadowColor(Color shadowColor){
		
		if(shadowColor == null)
			return;
		
		Color orgShadowColor = getLineShadowColor();
		if(orgShadowColor != null && orgShadowColor.equals(shadowColor))
			return;
		
		m_LineGraph.setLineShadowColor(shadowColor);
		firePropertyChange("LineShadowColor", orgShadowColor, shadowColor);
		refreshProperties(13);
		
	}

	
	public Color getLineShadowColor(){
		return m_LineGraph.m_GraphLineDetail.getLineShadowColor();
	}
}
