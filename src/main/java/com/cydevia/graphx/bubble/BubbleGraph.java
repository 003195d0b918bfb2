/*
 * Builds a bubble chart on top of the scatter graph, where each cell of the data table carries a
 * value and a size. populateGraph reads the graph data: the first row holds the headers, and the
 * remaining rows are grouped into X labels, optional Z labels and per-cell groups of data and size
 * values. It then calls refreshProperties(INITIALIZE), which reduces each group to one number,
 * rebuilds the per-series color table and clears the drawing object so it is rebuilt. Setters
 * store the new value, fire a property change, and then either repopulate, refresh one property
 * code or just repaint. Serialization writes the superclass state, then the bubble detail, the
 * size label and the computation type.
 */
package com.cydevia.graphx.bubble;

import com.cydevia.editors.Sort;
import com.cydevia.graphx.Common;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLineStyle;
import com.cydevia.graphx.RowInfo;
import com.cydevia.graphx.ToolTip;
import com.cydevia.graphx.ValueFormat;
import com.cydevia.graphx.XMLWriter;
import com.cydevia.graphx.scatter.XYScatterGraph;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

//Scatter graph whose points are drawn as bubbles; the size of each bubble
//comes from the size column of the graph data.
public class BubbleGraph extends XYScatterGraph implements Externalizable
{
	static final long serialVersionUID = -713746419092221215L;

	/**
	 * Property codes passed to refreshProperties to choose which of its blocks run; each code is
	 * compared against the superclass codes in the same method.
	 */
	protected static final int BUBBLE_COLOR_CHANGE = 16;
	protected static final int BUBBLE_CHANGE = 17;
	protected static final int SIZE_AXIS_LABEL = 19;
	protected static final int BUBBLE_COMPUTATION_TYPE = 20;

	/**
	 * Holds the bubble appearance: border, position, center, transparency, gradient, tooltip text
	 * and the saved per-series colors. Most bubble setters read and write through it.
	 */
	public GraphBubbleDetail m_GraphBubbleDetail = new GraphBubbleDetail();
	protected String m_SizeAxisLabel;
	/**
	 * Built by populateGraph with one entry per matrix cell, using the same indexing as
	 * m_DataMatrix. It is reduced by refreshProperties to one Double per cell when a size column
	 * exists. It is transient, so after deserialization it comes back only through populateGraph.
	 */
	public transient Vector m_SizeMatrix = new Vector();
	/**
	 * Chooses how addSizeValues reduces a cell's sizes: 0 takes the first value, 1 the sum, 2 or 3
	 * the count, 4 or 5 the average, 6 the maximum and 7 the minimum. The default of 1 sums the
	 * sizes.
	 */
	protected int m_BubbleComputationType = 1; 
	/**
	 * Column of the size label in the header row, set by populateGraph; -1 when the header has no
	 * such column.
	 */
	protected int m_SizeItemIndex; 
    private static final boolean m_bDebug = false;
	/** The Y axis maximum/minimum as last set, and as last divided by refreshProperties. */

	public BubbleGraph() 
	{
		// init must run before initGraphTest so that the graph type and empty axis labels are in
		// place before the sample data is populated.
		super(false);
		init();
		initGraphTest();
	}
	
	/**
	 * Resets the graph type code and clears the serial, numerical and item axis labels. The size
	 * label is not touched here.
	 */
	public void init(){
		m_kGraph = 20;
		m_SerialAxisLabel = "";
		m_NumericalAxisLabel = "";
		m_ItemAxisLabel = "";
	}
	
	/**
	 * Uses the four header names of the sample table as the serial, numerical, item and size
	 * labels. This way populateGraph finds every column by indexOf, and the sample is drawn with Z
	 * labels and a size column.
	 */
	public void initGraphTest() 
	{ 
		Vector aHeaderRow;
		m_GraphData = getTestData();

		aHeaderRow = (Vector)m_GraphData.elementAt(0);
		setSerialAxisLabel(aHeaderRow.elementAt(0).toString());
		setNumericalAxisLabel(aHeaderRow.elementAt(1).toString());
		setItemAxisLabel(aHeaderRow.elementAt(2).toString());
		setSizeAxisLabel(aHeaderRow.elementAt(3).toString());
		
		setDefaultProperties();
		populateGraph();
	}

	/**
	 * Sample table with a header row and six rows. Each row has a numeric X value, a Y value held
	 * as a string, one of two Z labels and a size held as a string. The strings are parsed later
	 * by the value and size reduction. With six distinct X values and two Z labels, populateGraph
	 * builds 6 × 2 = 12 cells, and six of them are filled.
	 */
	public Vector getTestData()
	{
		Vector aTestData = new Vector();
        Vector aTestDataHeaderRow;
        Vector aTestDataRow;

        aTestDataHeaderRow = new Vector();
        aTestDataHeaderRow.addElement("XAxis");
        aTestDataHeaderRow.addElement("YAxis");
        aTestDataHeaderRow.addElement("ZAxis");
        aTestDataHeaderRow.addElement("size");
        aTestData.addElement(aTestDataHeaderRow);

        aTestDataRow = new Vector();
        aTestDataRow.addElement(new Integer(100));
        aTestDataRow.addElement("50");
        aTestDataRow.addElement("zLabel01");
        aTestDataRow.addElement("50");
        aTestData.addElement(aTestDataRow);

        aTestDataRow = new Vector();
        aTestDataRow.addElement(new Integer(200));
        aTestDataRow.addElement("80");
        aTestDataRow.addElement("zLabel02");
        aTestDataRow.addElement("40");
        aTestData.addElement(aTestDataRow);

        aTestDataRow = new Vector();
        aTestDataRow.addElement(new Integer(300));
        aTestDataRow.addElement("-50");
        aTestDataRow.addElement("zLabel01");
        aTestDataRow.addElement("10");
        aTestData.addElement(aTestDataRow);

        aTestDataRow = new Vector();
        aTestDataRow.addElement(new Integer(400));
        aTestDataRow.addElement("90");
        aTestDataRow.addElement("zLabel02");
        aTestDataRow.addElement("23");
        aTestData.addElement(aTestDataRow);

        aTestDataRow = new Vector();
        aTestDataRow.addElement(new Integer(500));
        aTestDataRow.addElement("50");
        aTestDataRow.addElement("zLabel01");
        aTestDataRow.addElement("31");
        aTestData.addElement(aTestDataRow);

        aTestDataRow = new Vector();
        aTestDataRow.addElement(new Integer(600));
        aTestDataRow.addElement("-40");
        aTestDataRow.addElement("zLabel02");
        aTestDataRow.addElement("15");
        aTestData.addElement(aTestDataRow);

        return aTestData;
	}

	/**
	 * Returns early when the type is unchanged. Otherwise it sets the populate flag and rebuilds
	 * the whole graph, because populateGraph is what re-runs refreshProperties(INITIALIZE).
	 */
	public void setGraphType(int inGraphType){
		int aOldGraphType = getGraphType();	
		if(aOldGraphType == inGraphType){
			return;
		}
		m_kGraph = inGraphType;
		
		setPopulateFlag(true);
		firePropertyChange("GraphType", new Integer(aOldGraphType), new Integer(m_kGraph));
		
		populateGraph();
	}

	public int getGraphType(){
		return m_kGraph;
	}
	
	/**
	 * A null label is stored as an empty string. The refresh only clears the drawing object and
	 * repaints; the size column index is looked up again only when populateGraph runs.
	 */
	public void setSizeAxisLabel(String inLabel) 
	{
		if(inLabel == null){
			inLabel ="";
		}
		String aOldLabel = getSizeAxisLabel();
		
		m_SizeAxisLabel = inLabel;	
		
		firePropertyChange("sizeAxisLabel", aOldLabel, inLabel);
		refreshProperties(SIZE_AXIS_LABEL);
	}

	public String getSizeAxisLabel() 
	{
		return m_SizeAxisLabel;
	}

    /**
     * Finds the first row of the color table whose text equals rowText exactly, with a
     * case-sensitive compareTo. It sets that row's color, fires with a null old value and
     * refreshes the colors. When no row matches, nothing changes and nothing is fired.
     */
    public void setBubbleColor(String rowText, Color color){
        if(rowText == null || color == null){
            return;
        }
        
        RowInfo aRowInfo = null;

        for(int i=0; i < m_GraphFormTable.size(); i++){
            aRowInfo = (RowInfo)m_GraphFormTable.elementAt(i);
            if(rowText.compareTo(aRowInfo.text) == 0){
                // Found the appropriate row, make the change
                Vector oldValue = (Vector)m_GraphFormTable.clone();
                aRowInfo.color = color;
                firePropertyChange("GraphBubbleColor", null, m_GraphFormTable);
                refreshProperties(BUBBLE_COLOR_CHANGE);
                aRowInfo = null;
                return;
            }
        }
    }

    /**
     * Linear search over the color table by exact text; returns null when no row has that text.
     */
    public Color getBubbleColor(String rowText)
	{
        Color color = null;
        RowInfo aRowInfo = null;
        
        for(int i=0; i < m_GraphFormTable.size(); i++){
            aRowInfo = (RowInfo)m_GraphFormTable.elementAt(i);
            if(rowText.compareTo(aRowInfo.text) == 0){
                // Found the appropriate row
                return aRowInfo.color;
            }
        }
	    
	    return color;
	}    
    
    /**
     * Ignores an index outside 0 to size-1 and a null color. The RowInfo in the table is changed
     * in place before the event fires, and the event carries the table itself as its new value.
     */
    public void setBubbleColor(int inRowIndex, Color color){
		if(inRowIndex < 0 || inRowIndex >= m_GraphFormTable.size()){
			return;
		}
		if(color == null){
			return;
		}
				
		// fire the Property change event
		Vector oldValue = (Vector)m_GraphFormTable.clone();			
		((RowInfo)m_GraphFormTable.elementAt(inRowIndex)).color = color;						
		firePropertyChange("GraphBubbleColor", null, m_GraphFormTable);

		// refresh the bubble colors
		refreshProperties(BUBBLE_COLOR_CHANGE);
		
		oldValue = null;
    }
    
    public Color getBubbleColor(int inRowIndex)
    {
        // Returns null for an out-of-range index instead of throwing.
        if (inRowIndex < 0 || inRowIndex >= m_GraphFormTable.size()) {
            return null;
        }
        return ((RowInfo)m_GraphFormTable.elementAt(inRowIndex)).color;
    }
	/**
	 * Sets the bubble properties
	 */
	public void setBubbleProperties(GraphBubbleDetail inBubbleDetail) 
	{
		// Null is ignored. The whole detail object is replaced, and the BUBBLE_CHANGE refresh
		// rebuilds the color table from the new detail's saved colors.
		if(inBubbleDetail == null){
			return;
		}

		GraphBubbleDetail aOldValue = getBubbleProperties();
		m_GraphBubbleDetail = inBubbleDetail;
		
		firePropertyChange("BubbleProperties", aOldValue, m_GraphBubbleDetail);
		refreshProperties(BUBBLE_CHANGE);
	}

	/**
	 * Returns the bubble properties
	 */
	public GraphBubbleDetail getBubbleProperties() 
	{
		return m_GraphBubbleDetail;
	}

	/**
	 * Sets the bubble computation type
	 * @param inComputationType The computation type to set
	 */
	public void setBubbleComputationType(int inComputationType) 
	{
		// Unchanged values return early. Otherwise it repopulates instead of refreshing with
		// BUBBLE_COMPUTATION_TYPE. The reduction needs the grouped raw sizes that populateGraph
		// builds, and the current matrix may already hold single Doubles.
		int aOldComputationType = getBubbleComputationType();
		
		if(aOldComputationType == inComputationType){
			return;
		}
		
		m_BubbleComputationType = inComputationType;
		
		setPopulateFlag(true);
		
		firePropertyChange("BubbleComputationType", 
				new Integer(aOldComputationType), new Integer(inComputationType));
		
		populateGraph();
    }

	/**
	 * Returns the bubble computation type
	 * @return int
	 */
	public int getBubbleComputationType() 
	{
		return m_BubbleComputationType;
	}

	//reduces the size values of one matrix cell to a single value
	//according to the bubble computation type
    protected void addSizeValues(Vector inValues,Vector outValues){
		// Reduces one cell's list of size values to a single Double appended to outValues. For
		// example, with sizes "50", null and "10" under type 4, the sum is 60 and the count is 2,
		// so the result is 30.0. A null inValues (a cell no row filled) contributes 0.0 for the
		// sum, the count, the maximum and the minimum.
		double aFlatValue = 0.0, aSum = 0.0, aCount = 0.0, aMax = 0.0, aMin = 0.0, aAvg;
		Object aValue = null;

		if(inValues != null) {
			for(int i=0; i < inValues.size(); i++) {
					aValue = inValues.elementAt(i);
					if(aValue != null){
						// Numbers are used directly; any other object is parsed from its trimmed
						// text. A value that fails to parse prints a stack trace, counts as 0.0
						// and is still included in the count.
						if(aValue instanceof Number){
							aFlatValue = ((Number)aValue).doubleValue();
						}
						else{
							try{
								aFlatValue = new Double(aValue.toString().trim()).doubleValue();
							}
							catch (Exception e){
								aFlatValue = 0.0;
								e.printStackTrace();
							}
						}
						aCount++;
					}
					else{
						// A null element is not counted but still enters the sum, the maximum and
						// the minimum as 0.0. For the values 50, null and 10, the minimum is
						// therefore 0.0, not 10.
						aFlatValue = 0.0;
					}
				aSum += aFlatValue;
				// The first element seeds the maximum and the minimum, so all-negative sizes give
				// a negative maximum rather than 0.
				aMax = (i == 0) ? aFlatValue : Math.max(aFlatValue, aMax);
				aMin = (i == 0) ? aFlatValue : Math.min(aFlatValue, aMin);

				// Type 0 stops after the first element, so its result is that element's value, or
				// 0.0 if it is null or unparseable.
				if(m_BubbleComputationType == 0){
					// Take only the first value
					break;
				}
			}
		}	

		// Add size value
		if(m_BubbleComputationType == 0){
			outValues.addElement(new Double(aFlatValue));
		}
		else if(m_BubbleComputationType == 1){
			outValues.addElement(new Double(aSum));
		}
		else if(m_BubbleComputationType == 2 || 
				m_BubbleComputationType == 3){
			outValues.addElement(new Double(aCount));
		}
		else if(m_BubbleComputationType == 4 || 
				m_BubbleComputationType == 5){
			// The average divides the sum by the count of non-null values, not by the list length,
			// so null entries do not lower it.
			aAvg = divide(aSum, aCount);
			outValues.addElement(new Double(aAvg));
		}
		else if(m_BubbleComputationType == 6){
			outValues.addElement(new Double(aMax));	// Max
		}
		else if(m_BubbleComputationType == 7){
			outValues.addElement(new Double(aMin));	// min
		}
	}

	/**
	 * This method is used internally for refreshing properties pass in the Property value refered
	 */
	protected void refreshProperties(int inProperty) {
		// user setPopulateFlag(boolean t) , t=true , if recirculation required, else t = false
		if(!m_Initialized)
			return;
		
		double aValue = 0.0;
		
        // On INITIALIZE the populate flag is always left false. When the flag was already false,
        // the saved X axis detail is restored first.
        if((inProperty == INITIALIZE && !isPopulateFlag()) ) {
            RestoreXDetail();
            setPopulateFlag(false);
        }
        else if(inProperty == INITIALIZE) {
            setPopulateFlag(false);
        }
		
		if(inProperty == INITIALIZE || inProperty == Y_AXIS_MAX_LABEL_VALUE || inProperty == Y_AXIS_DIVISION_VALUE){
			// A value of -1.0 means "not set" and becomes the Double.MAX_VALUE sentinel. Only a
			// set value is scaled. For example, a max of 1000 with a division value of 10 becomes
			// 100. The value last set is scaled once, not the result of an earlier refresh.
			if(m_YAxisMaxLabelValue != m_YAxisMaxDivided)
				m_YAxisMaxSet = m_YAxisMaxLabelValue;
			// A refresh starts again from the value last set, so repeated refreshes with a
			// division value do not keep shrinking the bound.
			m_YAxisMaxLabelValue = m_YAxisMaxSet;
			if(m_YAxisMaxLabelValue == -1.0)
			{
				m_YAxisMaxLabelValue = Double.MAX_VALUE;	
			}
			
			if(m_YAxisDivisionValue != 1 && m_YAxisMaxLabelValue != Double.MAX_VALUE)
				m_YAxisMaxLabelValue = divide(m_YAxisMaxLabelValue, m_YAxisDivisionValue);
			m_YAxisMaxDivided = m_YAxisMaxLabelValue;
		}

		if(inProperty == INITIALIZE || inProperty == Y_AXIS_MIN_LABEL_VALUE || inProperty == Y_AXIS_DIVISION_VALUE)	{
			// Same scheme for the minimum: a value differing from the last divided result counts
			// as newly set, and -1.0 maps to Double.MAX_VALUE before any division.
			if(m_YAxisMinLabelValue != m_YAxisMinDivided)
				m_YAxisMinSet = m_YAxisMinLabelValue;
			m_YAxisMinLabelValue = m_YAxisMinSet;
			if(m_YAxisMinLabelValue == -1.0)
			{
				m_YAxisMinLabelValue = Double.MAX_VALUE;
			}

			if(m_YAxisDivisionValue != 1 && m_YAxisMinLabelValue != Double.MAX_VALUE)
				m_YAxisMinLabelValue = divide(m_YAxisMinLabelValue, m_YAxisDivisionValue);
			m_YAxisMinDivided = m_YAxisMinLabelValue;
		}

		if(inProperty == INITIALIZE || inProperty == ITEM_AXIS_LABEL || inProperty == NUMERICAL_AXIS_LABEL
				|| inProperty == SERIAL_AXIS_LABEL || inProperty == COMPUTATION_TYPE) {
			Vector aItemList = new Vector();
			Vector aSerialList = new Vector();
			Vector aNumericalList = new Vector();
	
			 // create list of item, serial, numerical for view
			aItemList.addElement(m_ItemAxisLabel);
			aSerialList.addElement(m_SerialAxisLabel);
			aNumericalList.addElement(m_NumericalAxisLabel);
		}
	
		// Reduces each cell of the data matrix to one value through addValues, using the same cell
		// order as populateGraph. Code 0 also triggers this block.
		if(inProperty == INITIALIZE || inProperty == 0 || 
				inProperty == Y_AXIS_DIVISION_VALUE || 
				inProperty == COMPUTATION_TYPE){
			Vector aNewDataMatrix = new Vector();
			Object aOldDataMatrix = null;

			aOldDataMatrix = m_DataMatrix;
			for(int i=0; i < m_DataMatrix.size(); i++){
				addValues((Vector)m_DataMatrix.elementAt(i), aNewDataMatrix);
			}
			m_DataMatrix = aNewDataMatrix;
		}
		
		if(inProperty == INITIALIZE || inProperty == DRILL_DOWN_REFRESH || inProperty == TOOL_TIP_CHANGE) 
		{
			// Mouse clicks are only delivered when drill-down, zoom, tooltips or graph notes are
			// enabled.
			if (m_drillDownEnable || m_ZoomEnable 
					     || m_TooltipEnable || m_GraphNotesEnable )
			{
				enableEvents(AWTEvent.MOUSE_EVENT_MASK);
			}
			else
			{	
				disableEvents(AWTEvent.MOUSE_EVENT_MASK);
			}
		}

		if(inProperty == INITIALIZE || inProperty == MOUSE_OVER_CHANGE || inProperty == TOOL_TIP_CHANGE
				|| inProperty == DRILL_DOWN_REFRESH)
		{
			// Mouse motion is needed for tooltips, mouse-over effects, zoom and notes. Mouse-over
			// text alone needs it only when that text is not static.
			if (m_TooltipEnable || m_MouseOverEffectEnable
					|| ((m_MouseOverTextEnable )&& !m_MouseOverStaticTextEnable)
					|| m_ZoomEnable || m_GraphNotesEnable)
			{
				enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
			}
			else
			{
				disableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
			}
		}

        // A sort change regroups the data, which only populateGraph does.
        if(inProperty == GRAPH_DATA_SORT){
			populateGraph();
        }
        
        if (inProperty == INITIALIZE || inProperty == TOOL_TIP_CHANGE) {

            // A tooltip object exists while tooltips are on or notes are present. It is created
            // once and then only reconfigured; it is removed and dropped when neither applies. An
            // exception during creation is swallowed.
            if (m_TooltipEnable ||
                (m_GraphNotesEnable && (m_GraphNotes != null && m_GraphNotes.size() > 0))) {
                if (m_GraphTooltip == null) {
                    try {
                        m_GraphTooltip =
                                new ToolTip(this);
                        m_GraphTooltip.setTooltipVisible(m_TooltipEnable);
                        m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
                        m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
                        m_GraphTooltip.setBackground(m_TooltipBackground);
                        m_GraphTooltip.setForeground(m_TooltipForeground);
                        m_GraphTooltip.setFont(getTooltipFont());
                        m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
                        m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
                        m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
                    } catch (Exception e) {
                    }
                } else {
                    m_GraphTooltip.setTooltipVisible(m_TooltipEnable);
                    m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
                    m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
                    m_GraphTooltip.setBackground(m_TooltipBackground);
                    m_GraphTooltip.setForeground(m_TooltipForeground);
                    m_GraphTooltip.setFont(getTooltipFont());
                    m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
                    m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
                    m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
                }
            } else {
                if (m_GraphTooltip != null) {
                    m_GraphTooltip.setTooltipVisible(false);
                    m_GraphTooltip.remove();
                    m_GraphTooltip = null;
                }
            }
        }

		// Skipped when there is no size column, because populateGraph then filled each cell with a
		// Double 0.0 rather than a list. The reduction casts each cell to Vector, so it needs the
		// grouped matrix that populateGraph just built.
		if((inProperty == INITIALIZE || inProperty == BUBBLE_COMPUTATION_TYPE)
				&& (m_SizeItemIndex != -1) ) {
			Vector aNewSizeMatrix = new Vector();
			Object aOldSizeMatrix = null;
	
			aOldSizeMatrix = m_SizeMatrix;
			for(int i=0; i < m_SizeMatrix.size(); i++){
				addSizeValues((Vector)m_SizeMatrix.elementAt(i), aNewSizeMatrix);
			}
			m_SizeMatrix = aNewSizeMatrix;
        }
		
        // Rebuilds the color table with one row per series: one per X label when there is no Z
        // column, otherwise one per Z label.
        if(inProperty == INITIALIZE || inProperty == BUBBLE_CHANGE || inProperty == BUBBLE_COLOR_CHANGE){
            Vector aDefaultColors = m_GraphBubbleDetail.getBubbleColors();

            m_GraphFormTable = new Vector();
            GraphColor aGraphColors = getGraphColors();
            GraphLineStyle aLineStyle = new GraphLineStyle();
            if(m_ColItemIndex == -1){
                for (int i = 0; i < m_XLabelList.size(); i++){
                    RowInfo aNewRowInfo = null;
                    // Colors already saved in the bubble detail are reused by position. Only
                    // series beyond that count get new defaults.
                    if(aDefaultColors.size() > i){
                        aNewRowInfo = (RowInfo)aDefaultColors.elementAt(i);
                    }
                    else{
                        Object aLabel = m_XLabelList.elementAt(i);
                        String s = aLabel == null ? new String("") : aLabel.toString();
                        // New series take palette colors in rotation. For example, with an 8-color
                        // palette, the series at index 9 gets palette color 1. The second color is
                        // a darker shade of the first.
                        Color color = aGraphColors.elementAt(i % aGraphColors.size());
                        int aStyle = aLineStyle.elementAt(0);
                        Color color1 = color.darker();
                        aNewRowInfo = new RowInfo(s, color, color1, aStyle);
                    }
                    m_GraphFormTable.addElement(aNewRowInfo);
                }
            }
            else{
                for (int i = 0; i < m_ZLabelList.size(); i++){
                    RowInfo aNewRowInfo = null;
                    if(aDefaultColors.size() > i){
                        aNewRowInfo = (RowInfo)aDefaultColors.elementAt(i);
                    }
                    else{
                        Object aLabel = m_ZLabelList.elementAt(i);
                        String s = aLabel == null ? new String("") : aLabel.toString();
                        Color color = aGraphColors.elementAt(i % aGraphColors.size());
                        int aStyle = aLineStyle.elementAt(0);
                        Color color1 = aGraphColors.setDarker(color, 1);
                        aNewRowInfo = new RowInfo(s, color, color1, aStyle);
                    }
                    m_GraphFormTable.addElement(aNewRowInfo);
                }
            }
            // Storing the table back into the detail lets the next refresh reuse these colors by
            // position, and writeGraphAttributes writes them.
            m_GraphBubbleDetail.setBubbleColors(m_GraphFormTable);
		}

		// discard the graph object so that it gets rebuilt
		m_GraphObj = null;
		
		// Repaints after every refresh, even when no block above ran.
		repaint();
	}
	
	/**
	 * this metod is used internaly to determine the size of graph
	 * if the size cannot be determined, the visible rectangle
	 * of the component is used
	 * @return Rectangle
	 */ 
	protected Rectangle getVisibleGraphRect(){
		
		// Starts from the visible rectangle. When a Graphics is available and m_GraphSize is
		// non-negative, that size can only enlarge the width or height. Zoom is applied next, and
		// the insets are then removed from a rectangle anchored at the insets' origin. For
		// example, 400 × 300 with 5-pixel insets on each side gives a rectangle at (5, 5) of 390 ×
		// 290.
		Rectangle aRect = getVisibleRect();
		Graphics g = getGraphics();
		int aWidth = aRect.width;
		int aHeight = aRect.height;
		
		if(g != null){
			try{
				if(m_GraphSize.width >=0 && m_GraphSize.height>=0){
					aWidth = m_GraphSize.width;
					aHeight  = m_GraphSize.height ;
				}
			}
			catch (Exception e){
				// can throw exceptions if the graph area is not drawable
			}	
		
			// A configured size smaller than the visible area is ignored, so the graph never
			// shrinks below what is shown.
			if(aWidth > 0 && aWidth >= aRect.width){
				aRect.width  = aWidth;
			}
			
			if(aHeight >0 && aHeight >= aRect.height){
				 aRect.height = aHeight;
			}
			// The Graphics from getGraphics is disposed unless it is the shared m_Graphics, which
			// must stay usable.
			if(g != m_Graphics)
				g.dispose();
		}
		
		Dimension d = getZoomAffectedSize(aRect.getSize());
		aRect.setSize(d);
		
		if(aRect.width > 0 && aRect.height > 0 ){
			aRect.y = 0;
			aRect.x = 0;
			
			Insets aIn = getInsets();
			aRect.x +=aIn.left;
			aRect.y += aIn.top;

			aRect.width -= (aIn.left + aIn.right);
			aRect.height -= (aIn.top + aIn.bottom);
	        return aRect;
		}
		else{
			// When parent is null and 
	        //Graphics is also null,might result in this condition
	        aRect.width = getVisibleRect().width;
	        // The fallback returns the plain visible size with the existing position, with no zoom
	        // and no inset adjustment.
	        aRect.height = getVisibleRect().height;
	        return aRect;
		}
	}

	public Dimension getPreferredSize() {
		// Takes the larger of m_GraphSize and the visible rectangle in each dimension, then
		// applies zoom. For example, a graph size of 800 × 200 in a 500 × 400 view gives 800 × 400
		// before zoom. A negative graph size falls back to the visible size.
		Rectangle aRect = getVisibleRect();
		Graphics g = getGraphics();
		int aWidth = aRect.width;
		int aHeight = aRect.height;
		
		if(g != null){
			try{
				if(m_GraphSize.width >=0 && m_GraphSize.height>=0){
					aWidth = m_GraphSize.width;
					aHeight  = m_GraphSize.height ;
				}
			}
			catch (Exception e){
				// can throw exceptions if the graph area is not drawable
			}	
		}	
		
		if(g != null && g != m_Graphics){
			g.dispose();
		}
		if(aWidth < 0 || aWidth < aRect.width){
			aWidth  = aRect.width;
		}
		
		if(aHeight <0 || aHeight < aRect.height){
			aHeight = aRect.height;
		}
				
		Dimension d  = new Dimension(aWidth,aHeight);
		return getZoomAffectedSize(d);
	}
	
	/**
	 * Creates the object that draws the bubbles
	 */
	public void CreateGraphTypeObject(){
		try{
			// On failure the stack trace is printed and m_GraphObj keeps its previous value, which
			// is null after any refresh.
			m_GraphObj = new com.cydevia.graphx.bubble.BubbleGraphTypeObject(this);
		}
		catch (Exception e){
			e.printStackTrace();
			GraphException aEx = new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);	
		}
	}

	/**
	 * Returns the object that draws the bubbles
	 */
	public Object getGraphTypeObject(){
		return m_GraphObj;
	}

	/*
	 * Returns the tooltip text of the bubbles.
	 */
	public String getTooltipText()
	{
		// Returns the same text as getBubbleTooltipText.
		return m_GraphBubbleDetail.getTooltipText();
	}
	
	/**
	 * This method is helper method to get the member varaiable ready for 
	 * drawing.
	 * @return true if graph prepared successfully
	 */
	public boolean populateGraph(){
		try{
			// m_Initialized stays false while the fields are rebuilt, so refreshes triggered
			// meanwhile return early. It becomes true only after every list and matrix is
			// assigned.
			m_Initialized = false;
	
			if(m_GraphData == null || m_GraphData.size() < 1){
				return false;
			}
			
			Vector aDataRow, aHeaderRow;
			Vector aVecToBeClone = m_GraphData;
			// Vector.clone is shallow. Removing the header and sorting affect only this copy's
			// order, and the row vectors stay shared with m_GraphData.
			Vector aData = (Vector)aVecToBeClone.clone();
			
			aHeaderRow = (Vector)aData.elementAt(0);
			aData.removeElementAt(0);
			
			// Columns are found by matching the axis labels against the header. A missing serial
			// or numerical label gives -1, elementAt(-1) then throws, and the method returns false
			// with m_Initialized still false.
			m_RowItemIndex = indexOf(aHeaderRow, m_SerialAxisLabel);
			m_ColItemIndex = indexOf(aHeaderRow, m_ItemAxisLabel);
			m_DataItemIndex = indexOf(aHeaderRow, m_NumericalAxisLabel);
			m_SizeItemIndex = indexOf(aHeaderRow, m_SizeAxisLabel);
	
			if(m_SortEnable == true){
				if(m_ColItemIndex == -1){
					// Sorting by X, then by Z when present, fixes the order in which labels are
					// first seen, and that order defines the row and column indexes.
					Sort.sort(aData,new int[]{m_RowItemIndex});
				}
				else{
					Sort.sort(aData,new int[]{m_RowItemIndex,m_ColItemIndex});
				}
			}
	
			Vector aRowItemList = new Vector();
			Vector aColItemList = new Vector();
			Vector aDataMatrix = new Vector();
			Vector aSizeMatrix = new Vector();
			Vector aNumXItemList = new Vector();
	
			Object aRowValue = null;
			Object aColValue = null;
	
			Object aDataValue = null;
			Object aSizeValue = null;
	
			double aOrdinal = 0.0;
			int aMatrixItemIndex = 0, aRowIndex = 0, aColIndex = 0,
			aColSize = 0, aRowSize = 0, aMatrixSize = 0;
			boolean isX = true;
	
			// First pass: collects the distinct X values and Z values in order of first
			// appearance. It also builds the numeric X position of each distinct X value.
			for(int i=0; i < aData.size(); i++){
				aDataRow = (Vector)aData.elementAt(i);
	
				aRowValue = aDataRow.elementAt(m_RowItemIndex);
	
				if(aRowItemList.indexOf(aRowValue) == -1){
					aRowItemList.addElement(aRowValue);
				
					// Number X values are used as their own positions, and a label type code is
					// recorded. This applies only while every X seen so far was a number or a
					// date.
					if(aRowValue instanceof Number && isX){
						m_XLabelType = 21;
	
						aNumXItemList.addElement(aRowValue);
					}
					else if(aRowValue instanceof Date && isX){
						if(aRowValue instanceof Time){
							m_XLabelType = 23;
						}
						else if(aRowValue instanceof Timestamp){
							m_XLabelType = 24;
						}
						else{
							m_XLabelType = 22;
	
						}
	
						// Dates are placed at their millisecond time. Time, Timestamp and plain
						// Date each record a different label type code.
						long aTime = ((Date)aRowValue).getTime();
	
						aNumXItemList.addElement(new Double(String.valueOf(aTime)));
					}
					else{
						// non numeric labels get ordinal positions
						aOrdinal += 1.0;
						aNumXItemList.addElement(new Double(aOrdinal));
						m_XLabelType = 21;
						// Once a value that is neither a number nor a date appears, isX stays
						// false. All later new X values then get the next ordinal as well, even
						// numeric ones. For example, with X values "a", 5 and "b", the positions
						// are 1.0, 2.0 and 3.0.
						isX = false;
					}
				}
	
				if(m_ColItemIndex != -1){
					aColValue = aDataRow.elementAt(m_ColItemIndex);
	
					if(aColItemList.indexOf(aColValue) == -1){
						aColItemList.addElement(aColValue);
					}
				}
			}
	
			m_PreType = m_XLabelType;
	
			//to make the allocation of elements easy
			aRowSize = aRowItemList.size();
			aMatrixSize = aRowSize;
			aColSize = aColItemList.size();
	
			if(m_ColItemIndex != -1){
				// With Z labels the matrix is row-major, X by Z. For example, 6 X values and 2 Z
				// values give 12 cells. Without Z labels there is one cell per X value.
				aMatrixSize = aRowSize * aColSize;
			}
	
			aMatrixItemIndex = 0;
			aRowIndex = 0;
			aColIndex = 0;
			Vector aGroupOfDoubles, aGroupOfSizes;
	
			// setSize fills every cell with null, so a cell no data row reaches stays null. The
			// reductions treat a null cell as an empty group.
			aDataMatrix.setSize(aMatrixSize);
			aSizeMatrix.setSize(aMatrixSize);
	
			for(int i=0; i<aData.size();i++){
				aDataRow = (Vector)aData.elementAt(i);
				aRowValue = aDataRow.elementAt(m_RowItemIndex);
				aRowIndex = aRowItemList.indexOf(aRowValue);
	
				if(m_ColItemIndex != -1){
					aColValue = aDataRow.elementAt(m_ColItemIndex);
					aColIndex = aColItemList.indexOf(aColValue);
				}
	
				aDataValue = aDataRow.elementAt(m_DataItemIndex);
	
				if(m_ColItemIndex == -1){
					aMatrixItemIndex = aRowIndex;
				}
				else{
					// Example: X value 200 at row index 1 with Z label "zLabel02" at column index
					// 1, where there are 2 Z labels, lands in cell 1 × 2 + 1 = 3. Rows sharing a
					// cell are appended to the same group.
					aMatrixItemIndex = aRowIndex * aColSize +  aColIndex;
				}
	
				aGroupOfDoubles = (Vector)aDataMatrix.elementAt(aMatrixItemIndex);
					if(aGroupOfDoubles == null){
						aGroupOfDoubles = new Vector();
					}
	
					aGroupOfDoubles.addElement(aDataValue);
					aDataMatrix.setElementAt(aGroupOfDoubles,aMatrixItemIndex);	
	
				if(m_SizeItemIndex != -1){
					aSizeValue = aDataRow.elementAt(m_SizeItemIndex);
	
					aGroupOfSizes = (Vector)aSizeMatrix.elementAt(aMatrixItemIndex);
					if(aGroupOfSizes == null){
						aGroupOfSizes = new Vector();
					}
	
					aGroupOfSizes.addElement(aSizeValue);
					aSizeMatrix.setElementAt(aGroupOfSizes,aMatrixItemIndex);	
				}
				else{
					// Without a size column each cell gets a Double 0.0 instead of a list. The
					// size reduction in refreshProperties is skipped for this case.
					aSizeMatrix.setElementAt(new Double(0.0),aMatrixItemIndex);
				}		
			}
	
			// The label lists and matrices are swapped in together. refreshProperties then reduces
			// the matrices in place and rebuilds the color table.
			m_XLabelList = aRowItemList; m_ZLabelList = aColItemList;
			m_DataMatrix = aDataMatrix; m_SizeMatrix = aSizeMatrix;
			m_NumXLabelList = aNumXItemList;
	
			m_Initialized = true;
	
			refreshProperties(INITIALIZE);
			return true;	
		}
		catch (Exception e){
			// the graph could not be prepared
		}
		// Any exception while preparing leaves the graph uninitialized and returns false without
		// rethrowing.
		return false;
	}
    
    /**
     * Replaces every occurrence of the size macro with the drilled cell's size, formatted like Y
     * axis labels. The cell is found as series × Z count + item, with a Z count of 0 treated as 1.
     * For example, series 1 and item 0 with 2 Z labels read cell 2. The cell must already hold a
     * single reduced value, because its text is parsed as a Double.
     */
    public String getStringFromMacro(String s, DrillDownDetail drilldowndetail)
    {
        if(drilldowndetail == null){
            return new String("");
        }
        String text = new String(s);
        int i = -1;
        String aReturnString = null;
        
        if((i = text.indexOf("_%SIZE_VALUE")) > -1){
            int series = drilldowndetail.getDrilledSeriesIndex();
            int aItem = drilldowndetail.getDrilledItemIndex();
            //without z labels every series holds a single size value
            
            int aZCount = m_ZLabelList.size();
            if(aZCount == 0){
            	aZCount = 1;
            }
            Object aSizeObject = m_SizeMatrix.elementAt(series * aZCount + aItem);
            double d = new Double(aSizeObject.toString()).doubleValue();
            String sizeText = d + "";
            Double aSizeValue = new Double(d);
            if(aSizeValue != null){
                ValueFormat valueformat = new ValueFormat(m_GraphYAxisDetail.getAxisLabelFormat());
                // An explicit axis label format is used as given. Only when it is null or empty
                // are the axis fraction digits, comma, unit and negative-value settings applied.
                if(m_GraphYAxisDetail.getAxisLabelFormat() == null || m_GraphYAxisDetail.getAxisLabelFormat().equals("")){
                    valueformat.setMaximumFractionDigit(m_GraphYAxisDetail.getMaximumFractionDigit());
                    valueformat.setCommaFormat(m_GraphYAxisDetail.isCommaFormatted());
                    valueformat.setSuffixUnit(m_GraphYAxisDetail.getUnitPosition());
                    valueformat.setUnitText(m_GraphYAxisDetail.getUnitText());
                    valueformat.setNegativeValRep(m_GraphYAxisDetail.getNegativeValueRep());
                }
                sizeText = valueformat.getString(aSizeValue);
                valueformat = null;
                // The formatted text can be swapped for a display string through the Y axis
                // display map.
                sizeText = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(), sizeText);
            }
            aReturnString = Common.replaceAll(text, "_%SIZE_VALUE", sizeText);
            sizeText = null;
            
            aSizeValue = null;
            aSizeObject = null;
            return aReturnString;
        }
        else{
            // Text without the size macro is handled entirely by the scatter graph's macro
            // expansion.
            return super.getStringFromMacro(s, drilldowndetail);
        }
        
    }
    
    /**
     * This method will be used internally for the object serialization.
     */
    public void readExternal(ObjectInput in) throws ClassNotFoundException, java.io.IOException {
        // The read order must match writeExternal: superclass state, then the bubble detail, then
        // the size label and the computation type. m_SizeMatrix is transient and is rebuilt only
        // when the restored state is already initialized.
        super.readExternal(in);

        m_GraphBubbleDetail = (GraphBubbleDetail) in.readObject();
        m_SizeAxisLabel = in.readUTF();
        m_BubbleComputationType = in.readInt();

        // populateGraph resets m_Initialized to false and back to true, which rebuilds the
        // transient size matrix and the color table.
        if (m_Initialized) {
            populateGraph();
        }
    }

    /**
     * This method will be used internally for the object serialization.
     */
    public void writeExternal(ObjectOutput out) throws java.io.IOException {
        // The write order must match readExternal: superclass state, the bubble detail object, the
        // size label and the computation type.
        super.writeExternal(out);
        
        out.writeObject(m_GraphBubbleDetail);
        // writeUTF cannot write null, so a missing label is stored and written as an empty string.
        // This also changes the field itself.
        if (m_SizeAxisLabel == null)
            m_SizeAxisLabel = "";
        out.writeUTF(m_SizeAxisLabel);
        out.writeInt(m_BubbleComputationType);
    }

	/**
     * Writes the bubble properties as XML.
     */
    public void writeGraphAttributes(XMLWriter xmlWriter) throws SAXException {
    	// Writes a BubbleProperties element containing one Common element with the appearance
    	// attributes, then one RowInfo element per saved bubble color with its color and gradient
    	// color. A null writer writes nothing.
    	if (xmlWriter == null) 
    	      return;

        GraphBubbleDetail gbd = getBubbleProperties();
        String strValue = "";
        Vector v = null;
        AttributesImpl attsCommon = new AttributesImpl();
    	attsCommon.addAttribute("", "borderColor","", "", generateColorString(gbd.getBorderColor()));
    	attsCommon.addAttribute("", "borderVisible","","", String.valueOf(gbd.IsBorderVisible()));
    	attsCommon.addAttribute("", "borderWidth","","", String.valueOf(gbd.getBorderWidth()));
    	attsCommon.addAttribute("", "position","","", String.valueOf(gbd.getPosition()));
    	attsCommon.addAttribute("", "centerVisible","","", String.valueOf(gbd.IsCenterVisible()));
    	attsCommon.addAttribute("", "transperancyInPercent","","", String.valueOf(gbd.getTransperancyInPercent()));

    	attsCommon.addAttribute("", "gradientAngle","","", String.valueOf(gbd.getGradientAngle()));
    	attsCommon.addAttribute("", "gradientExtent","","", String.valueOf(gbd.getGradientExtent()));
    	attsCommon.addAttribute("", "gradientMode","","", String.valueOf(gbd.getGradientMode()));
    	attsCommon.addAttribute("", "gradientVisible","","", String.valueOf(gbd.getGradientVisible()));

    	attsCommon.addAttribute("", "tooltipText","","", gbd.getTooltipText());

        xmlWriter.startElement("BubbleProperties");
        xmlWriter.startElement("", "Common", "", attsCommon);
        xmlWriter.endElement("Common");
        
        v = gbd.getBubbleColors();
    	
    	String infoElementName = "RowInfo";
        for (int i = 0; i < v.size(); i++) {
			AttributesImpl attsRowInfo = new AttributesImpl();
			RowInfo aRowInfo = (RowInfo)v.elementAt(i);
			attsRowInfo.addAttribute("", "color","", "", generateColorString(aRowInfo.getColor()));
			attsRowInfo.addAttribute("", "gradientColor","","", generateColorString(aRowInfo.getGradientColor()));
	    	
	    	xmlWriter.startElement("", infoElementName, "", attsRowInfo);
            xmlWriter.endElement(infoElementName);
        }       
    	xmlWriter.endElement("BubbleProperties");
    }

    /**
     * Returns the column labels as attributes
     * @return AttributesImpl
     */
    protected AttributesImpl getColomnLabelsAttributes() throws SAXException{
		// Carries the five column-mapping settings as attributes, with the computation type as its
		// decimal number.
		AttributesImpl attsCommon = new AttributesImpl();
		
    	attsCommon.addAttribute("", "serialAxisLabel","","", getSerialAxisLabel());
    	attsCommon.addAttribute("", "numericalAxisLabel","","", getNumericalAxisLabel());
    	attsCommon.addAttribute("", "itemAxisLabel","","", getItemAxisLabel());
    	attsCommon.addAttribute("", "sizeAxisLabel","","", getSizeAxisLabel());
    	attsCommon.addAttribute("", "bubbleComputationType","","", String.valueOf(getBubbleComputationType()));

		return attsCommon;
    }
    
	//Bubble properties
	public void setBorderWidth(int inBorderWidth) 
	{
		// Border changes only fire and repaint; the color table and the matrices are not rebuilt.
		int aOldValue = getBorderWidth();
		
		if (aOldValue == inBorderWidth)
		{
			return;
		}
		
		m_GraphBubbleDetail.setBorderWidth(inBorderWidth);		
		
		firePropertyChange("BorderWidth", new Integer(aOldValue), new Integer(inBorderWidth));		
		
		repaint();
	}

	/**
	 * Returns the border width
	 * @return int
	 */
	public int getBorderWidth() 
	{
		return m_GraphBubbleDetail.getBorderWidth();
	}
	
	/**
	 * Sets the border color
	 * @param inBorderColor The border color to set
	 */
	public void setBorderColor(Color  inBorderColor) 
	{
		if(inBorderColor == null){
			return;
		}
		// Null colors are ignored, and an equal color returns early without firing an event.
		Color aOldValue = getBorderColor();
		
		if ((aOldValue != null) && (aOldValue.equals(inBorderColor)))
		{
			return;
		}
		
		m_GraphBubbleDetail.setBorderColor(inBorderColor);

		firePropertyChange("BorderColor", aOldValue, inBorderColor);
		
		repaint();
	}
	
	/**
	 * Returns the border color
	 * @return Color
	 */
	public Color getBorderColor() 
	{
		return m_GraphBubbleDetail.getBorderColor();
	}
	
	/**
	 * Returns the bubble colors
	 * @return Vector
	 */
	public Vector getBubbleColors() 
	{
		return m_GraphBubbleDetail.getBubbleColors();
	}
	
	/**
	 * Sets the bubble colors
	 * @param inBubbleColors The bubble colors to set
	 */
	public void setBubbleColors(Vector inBubbleColors) 
	{
		// Null is ignored. The event's old value is null, and the refresh rebuilds the color table
		// with these colors taking the first positions.
		if(inBubbleColors == null || inBubbleColors.size()  < 0){
			return;
		}	
		getBubbleColors();
		
		m_GraphBubbleDetail.setBubbleColors(inBubbleColors);
		
		firePropertyChange("BubbleColors", null, inBubbleColors);
		
		refreshProperties(BUBBLE_COLOR_CHANGE);	
	}
	/**
	 * Sets the position
	 * @param inPosition The position to set
	 */
	public void setPosition(int inPosition) 
	{
		// Unchanged positions return early; otherwise the position is stored, an event is fired
		// and the graph repaints.
		int aOldPosition = getPosition();
		
		if (aOldPosition == inPosition)
		{
			return;
		}
		
		m_GraphBubbleDetail.setPosition(inPosition);
		
		firePropertyChange("Position", new Integer(aOldPosition), new Integer(inPosition));
		
		repaint();
	}

	/**
	 * Returns the position
	 * @return int
	 */
	public int getPosition() 
	{
		return m_GraphBubbleDetail.getPosition();
	}

	/**
	 * Sets the transparency in percent
	 * @param inTransperancyInPercent The transparency to set
	 */
	public void setTransperancyInPercent(int inTransperancyInPercent) 
	{
		// Unlike the other appearance setters, this one runs the color-change refresh, so the
		// color table is rebuilt before the repaint.
		int aOldTransperancyInPercent = getTransperancyInPercent();
		
		if (aOldTransperancyInPercent == inTransperancyInPercent)
		{
			return;
		}
		
		m_GraphBubbleDetail.setTransperancyInPercent(inTransperancyInPercent);
		
		firePropertyChange("TransperancyInPercent", new Integer(aOldTransperancyInPercent), new Integer(inTransperancyInPercent));
		
		refreshProperties(BUBBLE_COLOR_CHANGE);
	}

	/**
	 * Returns the transparency in percent
	 * @return int
	 */
	public int getTransperancyInPercent() 
	{
		return m_GraphBubbleDetail.getTransperancyInPercent();
	
	}
	 
	/**
	 * Sets whether to display the bubble border or not
	 * @param inBorderVisible The border visibility
	 */
	public void setBorderVisible(boolean inBorderVisible) 
	{
		// Unchanged values return early without firing an event or repainting.
		boolean aOldBorderVisible = getBorderVisible();
		
		if (aOldBorderVisible == inBorderVisible)
		{
			return;
		}
		
		m_GraphBubbleDetail.setBorderVisible(inBorderVisible);
		
		firePropertyChange("BorderVisible", new Boolean(aOldBorderVisible), new Boolean(inBorderVisible));
		
		repaint();
	}

	/**
	 * Returns whether the bubble border is displayed
	 * @return boolean
	 */
	public boolean getBorderVisible() 
	{
		return m_GraphBubbleDetail.IsBorderVisible();
	}

	/**
	 * Sets whether to display the bubble center or not
	 * @param inCenterVisible The center visibility
	 */
	public void setCenterVisible(boolean inCenterVisible) 
	{
		// Unchanged values return early without firing an event or repainting.
		boolean aOldCenterVisible = getCenterVisible();
		
		if (aOldCenterVisible == inCenterVisible)
		{
			return;
		}
		
		m_GraphBubbleDetail.setCenterVisible(inCenterVisible);
		
		firePropertyChange("CenterVisible", new Boolean(aOldCenterVisible), new Boolean(inCenterVisible));
		
		repaint();
	}

	/**
	 * Gets whether to display the bubble center or not
	 * @return boolean
	 */
	public boolean getCenterVisible() 
	{
		return m_GraphBubbleDetail.IsCenterVisible();
	}

	/**
	 * Sets whether to display the bubble gradient effect or not
	 * @param inBubbleGradientVisible The gradient visibility
	 */
	public void setBubbleGradientVisible(boolean inBubbleGradientVisible) 
	{
		// Unchanged values return early without firing an event or repainting.
		boolean aOldGradientVisibile = getBubbleGradientVisible();
		
		if (aOldGradientVisibile == inBubbleGradientVisible)
		{
			return;
		}
		
		m_GraphBubbleDetail.setGradientVisible(inBubbleGradientVisible);
		
		firePropertyChange("BubbleGradientVisible", new Boolean(aOldGradientVisibile), new Boolean(inBubbleGradientVisible));
		
		repaint();
	}

	/**
	 * Gets whether to display the bubble gradient effect or not
	 * @return boolean
	 */
	public boolean getBubbleGradientVisible() 
	{
		return m_GraphBubbleDetail.getGradientVisible();
	}

	/**
	 * Sets gradient extent - intensity
	 * @param inBubbleGradientExtent the gradient extent
	 */
	public void setBubbleGradientExtent(int inBubbleGradientExtent) 
	{
		// Extents below 2 are ignored without an event.
		if (inBubbleGradientExtent < 2)
		{
			return;
		}
		
		int aOldGradientExtent = getBubbleGradientExtent();
		
		if (aOldGradientExtent == inBubbleGradientExtent)
		{
			return;
		}

		m_GraphBubbleDetail.setGradientExtent(inBubbleGradientExtent);
		
		firePropertyChange("BubbleGradientExtent", new Integer(aOldGradientExtent), new Integer(inBubbleGradientExtent));
		
		repaint();
	}

	/**
	 * Gets gradient extent - intensity
	 * @return gradientExtent
	 */
	public int getBubbleGradientExtent() 
	{
		return m_GraphBubbleDetail.getGradientExtent();
	}

	/**
	 * Sets gradient mode
	 * @param inBubbleGradientMode the gradient mode
	 */
	public void setBubbleGradientMode(int inBubbleGradientMode) 
	{
		// Negative modes are ignored without an event.
		if (inBubbleGradientMode < 0)
		{
			return;
		}
		
		int aOldGradientMode = getBubbleGradientMode();
		
		if (aOldGradientMode == inBubbleGradientMode)
		{
			return;
		}

		m_GraphBubbleDetail.setGradientMode(inBubbleGradientMode);
		
		
		firePropertyChange("BubbleGradientMode", new Integer(aOldGradientMode), new Integer(inBubbleGradientMode));
		
		repaint();
	}

	/**
	 * Gets gradient mode
	 * @return gradientMode
	 */
	public int getBubbleGradientMode() 
	{
		return m_GraphBubbleDetail.getGradientMode();
	}

	/**
	 * Sets the bubble gradient angle
	 * @param inBubbleGradientAngle The gradient angle to set
	 */
	public void setBubbleGradientAngle(int inBubbleGradientAngle) 
	{
		// Any angle is accepted; only an unchanged value returns early.
		int aOldGradientAngle = getBubbleGradientAngle();
		
		if (aOldGradientAngle == inBubbleGradientAngle)
		{
			return;
		}

		m_GraphBubbleDetail.setGradientAngle(inBubbleGradientAngle);
		
		firePropertyChange("BubbleGradientAngle", new Integer(aOldGradientAngle), new Integer(inBubbleGradientAngle));
		
		repaint();
	}

	/**
	 * Returns the bubble gradient angle
	 * @return int
	 */
	public int getBubbleGradientAngle() 
	{
		return m_GraphBubbleDetail.getGradientAngle();
	}

	/**
	 * Sets the bubble tooltip text
	 * @param inTooltipText The tooltip text to set
	 */
	public void setBubbleTooltipText(String inTooltipText) 
	{
		// Null becomes an empty string, and equal text returns early without firing an event.
		if (inTooltipText == null)
			inTooltipText ="";

		String aOldTooltipText = getBubbleTooltipText();
		
		if ((aOldTooltipText != null) && (aOldTooltipText.equals(inTooltipText)))
		{
			return;
		}
		
		m_GraphBubbleDetail.setTooltipText(inTooltipText);

		firePropertyChange("BubbleTooltipText", aOldTooltipText, inTooltipText);

		repaint();
	}

	/**
	 * Returns the bubble tooltip text
	 * @return String
	 */
	public String getBubbleTooltipText() 
	{
		return m_GraphBubbleDetail.getTooltipText();
	}
}
