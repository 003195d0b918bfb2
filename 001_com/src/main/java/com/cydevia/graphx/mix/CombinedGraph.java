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
        // Null is ignored. The old value compared here is this panel's own field.
        if (unitLabel == null)
            return;

        String oldValue = getYAxisUnitLabel();

        if (oldValue != null && oldValue.equals(unitLabel))
            return;

        if (m_BarGraph != null)
            m_BarGraph.setYAxisUnitLabel(unitLabel);

        super.setYAxisUnitLabel(unitLabel);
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
        	m_BarGraph.getYAxisUnitLabel();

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
            if (m_YAxisMaxLabelValue == -1)
            	m_YAxisMaxLabelValue = Double.MAX_VALUE;

            // The stored maximum is replaced by the divided result. Every refresh with index -1, 1
            // or 2 therefore divides it again.
            if (m_YAxisDivisionValue != 1 && m_YAxisMaxLabelValue != Double.MAX_VALUE)
            {
                m_YAxisMaxLabelValue = divide(m_YAxisMaxLabelValue, m_YAxisDivisionValue);
            }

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
            if ( m_YAxisMinLabelValue == -1)
                m_YAxisMinLabelValue = Double.MAX_VALUE;   

            // The same in-place division applies on each refresh with index -1, 1 or 3.
            if (m_YAxisDivisionValue != 1 && m_YAxisMinLabelValue != Double.MAX_VALUE)
            {
                m_YAxisMinLabelValue = divide(m_YAxisMinLabelValue, m_YAxisDivisionValue);
            }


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
}
