package com.cydevia.graphx.scatter;

import com.cydevia.graphx.Common;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.FixedDecimal;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.TextAlign;
import com.cydevia.graphx.ValueFormat;
import com.cydevia.graphx.line.LineGraphExplanNotes;
import com.cydevia.graphx.line.LineGraphRowInfo;
import com.cydevia.graphx.line.LineGraphTypeObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Draws an XY scatter graph on the line graph layout. X positions come from the numeric values in
 * m_NumXLabelList rather than from label order, so both axes are value scales.
 */
public class XYScatterGraphTypeObject extends LineGraphTypeObject implements Serializable {
	
	/*******************************************************************
	* member variables
	********************************************************************/
	/**
	* Serial Version UID
	*/
	static final long serialVersionUID = 9113815814536560603L;
	
	/**
	* Absolute value of one X graduation
	*/
	protected double m_XAbsGradLabel;

	/**
	* Maximum X label value
	*/
	protected double m_XMaxLabelValue;
	
	/**
	* Number of X labels on both the positive and the negative side
	*/
	protected int  m_XClipLabels;
	
	/**
	* Number of X labels on the negative side
	*/
	protected int  m_MinusXClipLabels;
	
	/**
	* Scatter graph drawn by this object
	*/
	protected XYScatterGraph m_XYScatterGraph; 
	

	/** 
	* For debug
	*/
	private static final boolean m_fDebug = false; 
	
	/**
	* Minimum X label value.
	*/
	protected double m_XMinLabelValue;

	/**
	* Number of X labels on the positive side
	*/
	protected int  m_PlusXClipLabels;
	

	/*******************************************************************
	* Constructor
	********************************************************************/
	/**
	* Constructor.
	* @param	xYScatterGraph	scatter graph to draw
	* @exception	GraphException
	*
	*/
	public XYScatterGraphTypeObject(XYScatterGraph xYScatterGraph) 
    	throws GraphException {

		super(xYScatterGraph);

	}
	
	/*******************************************************************
	* protected method
	********************************************************************/
	/**
	* Draw the X axis. 
	*/
	protected void drawXAxisLine() {
		Color color = m_GraphicsEx.getColor();
		Color fontColor = m_GraphXAxisDetail.getAxisLineColor();
		int lineStartX = m_HOffset;
		int lineEndX = m_XLength;
		if(fontColor != null) {
			m_GraphicsEx.setColor(fontColor);
		}
		// With the Y axis at position 4, the line starts after the Y axis line; in 3D its length
		// is not extended.
		if(m_YAxisPosition == 4){
			lineStartX += m_GraphYAxisDetail.getAxisLineWidth();   
			
			if(!m_Is3DGraph)
				lineEndX += m_GraphYAxisDetail.getAxisLineWidth();
		}else{
			lineEndX += m_GraphYAxisDetail.getAxisLineWidth();
		}
		// The line lies along the bottom of the plot, m_YClipLength below m_VOffset. The third
		// argument is a width, not an end point.
		m_GraphicsEx.fillRect(lineStartX,m_VOffset+m_YClipLength, 
			lineEndX, m_GraphXAxisDetail.getAxisLineWidth());
		m_GraphicsEx.setColor(color);	
	}
	
	/**
	* Get drill down details when AWT drill down listener event is raised.
	*
	* x x-coordinate for the point on graph component
	* y y-coordinate for the point on graph component
	* @return DrillDownDetail
	*/
	public DrillDownDetail getDrillDownDetail(int x, int y){
		// Passing no GraphicsEx only looks the point up; no mouse over effect is drawn or cleared.
		return (getDrillDownDetail(null, x, y));
	}
	
	/**
	* Get the data point near an event point, which is at most 3 pixels away in x/y direction.
	*
	* x x-coordinate of the point on the graph component
	* y y-coordinate of the point on the graph component
	* @return DrillDownDetail of the data point, or null if there is none.
	*
	*/
	public DrillDownDetail getDrillDetail(int x, int y){

		DrillDownDetail dd = null; // Drilldown data

		// These ratios are pixels per unit of value. A 40 pixel graduation worth 10 gives 4.
		// dMaxYByValue is the pixel distance from the top of the plot to the zero line, so a
		// maximum of 50 gives 200.
		double dHeightPerPixal = m_YGradLength/m_YAbsGradLabel;
		double dMaxY = m_YMaxLabelValue;	
		double dMaxYByValue = dMaxY * dHeightPerPixal;
		double dWidthPerPixal = m_XGradLength/m_XAbsGradLabel;
		double dMinX = m_XMinLabelValue;
		double dMinXByValue = dMinX * dWidthPerPixal;
		
		// Every point of every series is scanned for each lookup, in series order.
		for(int i = 0; i < m_ZLabels; i ++){	
			for(int j = 0; j < m_XLabels; j ++){
				// The data matrix is stored X-major: the m_ZLabels values of one X label are
				// consecutive, so series i at X index j sits at j*m_ZLabels+i. With 3 series, X
				// index 2 and series 1 read element 7.
				int iIndex = j*m_ZLabels +i; 
				Object o = m_XYScatterGraph.m_DataMatrix.elementAt(iIndex); //Get data value
				String strVal =   o.toString();
				double dValue = (new Double(strVal)).doubleValue();
				o = m_XYScatterGraph.m_NumXLabelList.elementAt(j);
				strVal =   o.toString();
				double dXLabelNum = (new Double(strVal)).doubleValue();
				if( dXLabelNum > m_XMaxLabelValue) { // Performs adjustment so 
					dXLabelNum = m_XMaxLabelValue;   // points exceeding the max value 
														 // will not be drawn outside the 
														// graph frame.
				}
				if( dXLabelNum < m_XMinLabelValue) { //Perform adjustment so 
					dXLabelNum = m_XMinLabelValue; 	  //  negative side points will not be drawn
														 //  outside of the graph frame.
				}
				int w = (int)Math.abs(dWidthPerPixal * dXLabelNum);	//Calculate length in pixel terms
				int nnx=0, nny=0;
				if(dXLabelNum>0) {
					// X is measured from the minimum label. With a minimum of -20 and 2 pixels per
					// unit, zero sits 40 pixels right of m_HOffset and 15 lands at m_HOffset+70,
					// plus the Y axis line width.
					nnx = (int)(m_HOffset - dMinXByValue+w
							+m_GraphYAxisDetail.getAxisLineWidth());
				}else{
					nnx = (int)(m_HOffset - dMinXByValue-w
							+m_GraphYAxisDetail.getAxisLineWidth());
				}

				double dPosValue = dValue;
				if( dPosValue > m_YMaxLabelValue) { // Clamp as in drawGraph so the hit test matches the drawn point.
					dPosValue = m_YMaxLabelValue;
				}
				if( dPosValue < m_YMinLabelValue) {
					dPosValue = m_YMinLabelValue;
				}
				int h = (int)Math.abs(dHeightPerPixal * dPosValue);	//Calculate length in pixel terms
				if(dPosValue>=0) {
					// Both branches place the point at m_VOffset + dMaxYByValue - value*scale.
					// With m_VOffset 20 and the figures above, 30 lands at 100 and -10 at 260.
					// Because h is truncated as a magnitude, values of either sign round toward
					// the zero line.
					nny = (int)(m_VOffset + dMaxYByValue - h); 
				}else{
					nny = (int)(m_VOffset + dMaxYByValue + h);
				}

				Color colorTmp;
				Object strTemp = null;
				if( m_XYScatterGraph.m_ZLabelList.size() == 0) { // If the legend label string does not exist
					colorTmp = m_LineGraphExplanNotes.getColor(i, m_XYScatterGraph.m_GraphFormTable);
				}else{
					colorTmp = m_LineGraphExplanNotes.getColor(i, m_XYScatterGraph.m_GraphFormTable);
				}
				
				// This 3D shift must match the one in drawMouseOverEffect, which highlights the
				// point found here. Strip mode and line position 2 move half the depth offset,
				// position 3 moves the whole offset, and other positions do not move.
				if( m_Is3DGraph ) {
					if( m_XYScatterGraph.getGraphStripEnable()) {
						nnx += (m_3DHOffset/2 );
						nny -= (m_3DVOffset/2 );
					}else{
						if(m_LinePosition == 2) {
							nnx += (m_3DHOffset/2 );
							nny -= (m_3DVOffset/2 );
						}else if(m_LinePosition == 3) {
							nnx += (m_3DHOffset);
							nny -= (m_3DVOffset);
						}
					}	
				}
				// Rectangle.contains excludes the right and bottom edges, so a hit spans nnx-3 to
				// nnx+2 and nny-3 to nny+2. The first match is returned, so on overlapping points
				// the lower series index is reported.
				if( new Rectangle( nnx-3, nny-3 , 6, 6 ).contains( x, y ) ) {
					if(m_XYScatterGraph.m_ZLabelList.size() > 0 ) { //If the legend label string exists
						strTemp  =m_XYScatterGraph.m_ZLabelList.elementAt(i);
					}else {
						strTemp = null;
					}
					dd = new DrillDownDetail(i, strTemp, j, 
						m_XYScatterGraph.m_XLabelList.elementAt(j), dValue, colorTmp);
					return dd;
				}
					
			}	// End of loop for the next X label

			
		} // End of loop for the next line
		
		return dd;
	}
	
	/**
	* Draw x-axis labels. 
	**/
	protected void drawXAxisLabels() {

		Font orgFont = m_GraphicsEx.getFont();
		Color orgColor = m_GraphicsEx.getColor();
		int drawY = m_VOffset + m_GraphXAxisDetail.getAxisLineWidth(); 

		if(m_XAxisLabelFont != null) {
			m_GraphicsEx.setFont(m_XAxisLabelFont);
		}

		FontMetrics fme = m_GraphicsEx.getFontMetrics();
		boolean isOverlap = m_GraphXAxisDetail.getOverLapAxisLabelEnable(); // Whether to permit overlap of labels.
		// Without overlap only every m_XLabelVSteps-th label is drawn, all on one row. With
		// overlap every label is drawn, staggered into m_XLabelVSteps rows.
		int nLStep = isOverlap ? 1 : m_XLabelVSteps ; // If you permit overlap, the vertical steps will be "1"

		String strMaxWd = m_GraphLabel.getXMaxLabelWidthString();
	
		int h = fme.getHeight();
		int wx = fme.stringWidth(strMaxWd);
		int aAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
		// Height of a rotated label's bounding box. A 40 pixel wide, 12 pixel high label at 30
		// degrees needs 20 + 10.4 = 30.4 pixels.
		double wAngle = wx * Math.sin(Math.toRadians(Math.abs(aAngle)));
		double hAngle = h * Math.cos(Math.toRadians(Math.abs(aAngle)));
		double wy = wAngle + hAngle;

		int yAxisTickWidth =  m_GraphYAxisDetail.getAxisLineWidth();
		int gstripWidth = 0;
		Color gstripColor = null;    
		Color lstripColor = null; 
		Color lstripBkColor = null;

		int actualClipLabels = m_PlusXClipLabels + m_MinusXClipLabels;
		ValueFormat labelFormat = null; 

		if( m_GraphXAxisDetail.getAxisGridStripVisible() ) {
			gstripColor = m_GraphXAxisDetail.getAxisGridStripColor();
			if(gstripColor == null) {
				gstripColor = orgColor;
			}
		
			if(m_GraphXAxisDetail.getAxisGridLineVisible() ) {
				gstripWidth = m_GraphXAxisDetail.getAxisGridLineWidth();
			}
			
		}
		if( m_GraphXAxisDetail.getAxisLabelVisible() ) {
			lstripColor = m_GraphXAxisDetail.getAxisLabelForeground();
			lstripBkColor = m_GraphXAxisDetail.getAxisLabelBackground();
			labelFormat = new ValueFormat ( 
				m_GraphXAxisDetail.getAxisLabelFormat(), 
				m_GraphXAxisDetail.getXAxisLabelStrLen());
			if( 
				m_GraphXAxisDetail.getAxisLabelFormat() == null 
				|| m_GraphXAxisDetail.getAxisLabelFormat().equals( "" )	) {
				labelFormat.setMaximumFractionDigit(m_GraphXAxisDetail.getMaximumFractionDigit() );
				labelFormat.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted() );
				labelFormat.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition() );
				labelFormat.setUnitText(m_GraphXAxisDetail.getUnitText() );
				labelFormat.setNegativeValRep(m_GraphXAxisDetail.getNegativeValueRep());
			}

			if( lstripColor == null ){
				lstripColor = orgColor;
			}
			if( lstripBkColor == null ){
				lstripBkColor = orgColor;
			}
		}
		if( 
			m_GraphXAxisDetail.getAxisGridStripVisible()
			||m_GraphXAxisDetail.getAxisLabelVisible() ) {
			double dVal = m_XMinLabelValue;
			for(int i = 0; i <= actualClipLabels; i ++) {
				// A strip fills the gap from label i to i+1 on even i, but never from the last two
				// indexes. With 5 gaps, strips go in gaps 0 and 2.
				if(
					m_GraphXAxisDetail.getAxisGridStripVisible()  // Strip every other gap between the graduations
					&& i % 2 == 0 
					&& i < actualClipLabels - 1) {

					m_GraphicsEx.setColor(gstripColor);
					 
					if(m_Is3DGraph) {
						int x1=0, y1=0, x2=0, y2=0;
						x1 = m_HOffset + m_XGradLength*i + yAxisTickWidth + gstripWidth;
						y1 = m_VOffset + m_YClipLength;
						x2 = x1 + m_3DHOffset;
						y2 = y1 - m_3DVOffset + 1;
						m_GraphicsEx.fillPolygon(
								getPolygon(x1-1, y1, m_XGradLength, 0, m_3DHOffset, m_3DVOffset));
						m_GraphicsEx.fillRect(x2, y2-m_YClipLength, m_XGradLength, m_YClipLength);
					}else{
						int wdx = m_HOffset + m_XGradLength*i + yAxisTickWidth;
						int wdy = m_VOffset;
						m_GraphicsEx.fillRect(wdx,wdy, m_XGradLength, m_YClipLength);
					}
					m_GraphicsEx.setColor(orgColor);
				}
				if( m_GraphXAxisDetail.getAxisLabelVisible() ) {
					if(i % nLStep == 0) {
					
						Object dt = null;
						// Date, time and timestamp label values are milliseconds, matching the
						// scaling of the division in initFields.
						if(m_XYScatterGraph.m_XLabelType == 21) { // Number
							dt = new Double( dVal );
						}else if(m_XYScatterGraph.m_XLabelType == 22) { // Date
							dt = new Date( (long)dVal );
						}else if(m_XYScatterGraph.m_XLabelType == 23) { // Time
							dt = new Time( (long)dVal );
						}else if(m_XYScatterGraph.m_XLabelType == 24) { // Timestamp
							dt = new Timestamp( (long)dVal );
						}else{
							dt = "";
						}
						
						String strTmp = "";
						if( dt != null ) {
							if( labelFormat != null  ) {
								strTmp = labelFormat.getString( dt );
							}else{
								strTmp = dt.toString();
							}

							strTmp = Common.getDisplayValue(
								m_GraphXAxisDetail.getAxisDisplayMap(), 	strTmp);
						}

						int stX = m_HOffset+ m_XGradLength*i  + m_GraphYAxisDetail.getAxisLineWidth(); 
						// i % m_XLabelVSteps picks the row. Without overlap only multiples of the
						// step are drawn, so all labels land on row 0.
						int stY = drawY + m_YClipLength +(int)(wy*(i % m_XLabelVSteps) + h); 
						if( m_GraphXAxisDetail.getAxisTickLineVisible() ) {
							stY += LineGraphTypeObject.getTickHeight( m_GraphXAxisDetail );
						}

						m_TextAlign.setAlignType(TextAlign.CENTER);
						
						m_TextAlign.drawString(m_GraphicsEx, 
							strTmp, lstripColor, 
								m_GraphXAxisDetail.getAxisLabelBackgroundVisible(), 
								lstripBkColor, stX, stY, aAngle, false);
					}
					// The label value advances only while labels are visible; it is not read
					// otherwise.
					dVal = FixedDecimal.add(dVal,  m_XAbsGradLabel );
					
				} 
				else {
					// axis label are not visible.
				 	h = 0;
				}
			}
			m_GraphicsEx.setColor(orgColor);
		}
		
		
		m_GraphicsEx.setFont( orgFont ); 

		int axisLabelAreaHeight = (int)(wy);
		if( !m_GraphXAxisDetail.getAxisLabelVisible() ) {
			axisLabelAreaHeight = 0;
		}
		int axisLabelVSteps = 1;
		if( isOverlap ) {
			axisLabelVSteps = m_XLabelVSteps;
		}
		// Height reserved for the labels plus a quarter line. Two overlapping rows of 30 pixels
		// with 12 pixel lines give 63.
		axisLabelAreaHeight = axisLabelVSteps * axisLabelAreaHeight + h/4;
		
		int nStartX = m_HOffset;
		int nStartY = m_VOffset + m_YClipLength + m_GraphXAxisDetail.getAxisLineWidth(); 
		if( m_GraphXAxisDetail.getAxisTickLineVisible() ) {
			axisLabelAreaHeight = axisLabelAreaHeight + 
				LineGraphTypeObject.getTickHeight( m_GraphXAxisDetail );
			nStartY = nStartY + 
				LineGraphTypeObject.getTickHeight( m_GraphXAxisDetail );
		}
		
		
		m_GraphXAxisRectangle = new Rectangle( 
			nStartX , nStartY,
			m_XLength,  axisLabelAreaHeight);
	

		String strAxisName= m_GraphXAxisDetail.getAxisName();
		if( m_GraphXAxisDetail.getAxisNameVisible()  
			&& !strAxisName.equals("")
			&& m_GraphXAxisDetail.getAxisNameMaxLine() > 0 ) {
			Font fontAxisName = m_GraphXAxisDetail.getAxisNameFont();
			if(fontAxisName != null) {
				m_GraphicsEx.setFont(fontAxisName);
			}
			FontMetrics fmeAxisName = m_GraphicsEx.getFontMetrics();
			int hAxisName = fmeAxisName.getHeight();
			Color colorAxisName = m_GraphXAxisDetail.getAxisNameForeground();
			Color bkColorAxisName = m_GraphXAxisDetail.getAxisNameBackground();
			int lbgAxisName = 0;
			int lineHAxisName = hAxisName * m_GraphXAxisDetail.getAxisNameMaxLine(); 
			int borderStyleAxisName = m_GraphXAxisDetail.getAxisNameBorderStyle();
			int shadowStyleAxisName = m_GraphXAxisDetail.getAxisNameShadowStyle();
			
			if(colorAxisName == null) {
				colorAxisName = orgColor;
			}
			if(bkColorAxisName == null) {
				bkColorAxisName = orgColor;
			}
			// Box height for the axis name: the line count times the line height plus a sixth of a
			// line. Both borders and both shadows are added when they are styled.
			lbgAxisName = lineHAxisName + (hAxisName/6);
			if(borderStyleAxisName != -1) {
				lbgAxisName += 2*m_GraphXAxisDetail.getAxisNameBorderWidth();
			}
			if(shadowStyleAxisName!= -1) {
				lbgAxisName += 2*m_GraphXAxisDetail.getAxisNameShadowWidth();
			}
			int sy = drawY + m_YClipLength + axisLabelAreaHeight + hAxisName - hAxisName/6;

			int textWidth = m_XLength;
			int axisHeight = 0;
			axisHeight = DrawString.getStringHeight(
										m_GraphicsEx, strAxisName, textWidth, lbgAxisName,
										borderStyleAxisName, 
										m_GraphXAxisDetail.getAxisNameBorderWidth(), 
										shadowStyleAxisName, 
										m_GraphXAxisDetail.getAxisNameShadowWidth(),
										m_GraphXAxisDetail.getAxisNameAlign(),0);
			
			m_GraphicsEx.setColor(colorAxisName);
			
			DrawString.drawString(m_GraphicsEx, strAxisName, 
				m_HOffset, //x
				sy, //y 
				m_XLength, //maxWidth
				axisHeight, //maxHeight
				m_GraphXAxisDetail.getAxisNameBackgroundVisible(),
				bkColorAxisName, borderStyleAxisName,
				m_GraphXAxisDetail.getAxisNameBorderWidth(),
				m_GraphXAxisDetail.getAxisNameBorderColor(),
				shadowStyleAxisName,
				m_GraphXAxisDetail.getAxisNameShadowWidth(),
				m_GraphXAxisDetail.getAxisNameShadowColor(),
				m_GraphXAxisDetail.getAxisNameAlign(),
				0);
			
		}
		m_GraphicsEx.setFont( orgFont );
		m_GraphicsEx.setColor(orgColor);
	}
	
	/**
	* Clicks on x-axis labels are not reported; always returns null.
	*
	* x x-coordinate of clicked point
	* y y-coordinate of clicked point
	* return null
	*
	*/
	public DrillDownDetail getClickedXAxisLabel( int x, int y) {
		return null;
	}
	
	/**
	* Draws the mouse over text of every data point (static mouse over text).
	* @param g GraphicsEx object
	* @return always null
	**/
	public Rectangle drawStaticMouseOverText( GraphicsEx g ) {
		if (g == null){
			return null;
		}
		
		double dHeightPerPixal = m_YGradLength/m_YAbsGradLabel;
		double dMaxY = m_YMaxLabelValue;	
		double dMaxYByValue = dMaxY * dHeightPerPixal;
		double dWidthPerPixal = m_XGradLength/m_XAbsGradLabel;
		double dMinX = m_XMinLabelValue;
		double dMinXByValue = dMinX * dWidthPerPixal;
		
		Color orgColor = g.getColor();
		Font orgFont = g.getFont();

		boolean isBackVisible = m_XYScatterGraph.getMouseOverTextBackgroundVisible();
		Color backColor = m_XYScatterGraph.getMouseOverTextBackground();
		Color labelColor = m_XYScatterGraph.getMouseOverTextForeground();
		Font txtFont = m_XYScatterGraph.getMouseOverTextFont();
		int txtAlign = m_XYScatterGraph.getMouseOverTextAlignment();
		if(txtFont != null) {
			g.setFont(txtFont);
		}
		int hg = g.getFontMetrics().getHeight();
		int borderStyle = 
			m_XYScatterGraph.getMouseOverTextBorderStyle();
		int shadowStyle = 
			m_XYScatterGraph.getMouseOverTextShadowStyle();
		Color focusWindowBorderColor = null;
		Color focusWindowShadowColor = null;
		int borderW = 0;
		int shadowW = 0;
		if(borderStyle != -1) {
			borderW = m_XYScatterGraph.getMouseOverTextBorderWidth(); 
			focusWindowBorderColor = 
				m_XYScatterGraph.getMouseOverTextBorderColor();
		}
		if(shadowStyle != -1) {
			shadowW = m_XYScatterGraph.getMouseOverTextShadowWidth();
			focusWindowShadowColor = 
				m_XYScatterGraph.getMouseOverTextShadowColor();	
		}

		if(focusWindowBorderColor == null) {
			focusWindowBorderColor = orgColor;
		}
		if(focusWindowShadowColor == null) {
			focusWindowShadowColor = orgColor;
		}
		if(backColor == null) {
			backColor = orgColor;
		}
		if(labelColor == null) {
			labelColor = orgColor;
		}
		
		for(int i = 0; i < m_ZLabels; i ++){	
			for(int j = 0; j < m_XLabels; j ++){
				int iIndex = j*m_ZLabels +i; 
				Object o = m_XYScatterGraph.m_DataMatrix.elementAt(iIndex); //Get data from data matrix
				String strVal =   o.toString();
				double dValue = (new Double(strVal)).doubleValue(); 
				o = m_XYScatterGraph.m_NumXLabelList.elementAt(j); //Get the numeric X-axis label
				strVal =   o.toString();
				double dXLabelNum = (new Double(strVal)).doubleValue();
				if( dXLabelNum > m_XMaxLabelValue) { // Performs adjustment so points 
					dXLabelNum = m_XMaxLabelValue; 	  //exceeding the maximum value will not be drawn 
													   //outside the graph frame.
				}
				if( dXLabelNum < m_XMinLabelValue) { // Performs adjustment so negative side points 
					dXLabelNum = m_XMinLabelValue; 	 //will not be drawn  outside the graph frame.
				}
				// Y is clamped as in drawGraph, so each text is anchored to the drawn point. h is
				// the clamped pixel length passed on.
				if( dValue > m_YMaxLabelValue) { // Performs adjustment so points exceeding the
												// max value will not be drawn outside of the graph frame.
					dValue = m_YMaxLabelValue;
				}
				if( dValue < m_YMinLabelValue) { //Performs adjustment so negative side points
												// will not be drawn outside the graph frame.
					dValue = m_YMinLabelValue;
				}

				int nnx = 0;
				int w = (int)Math.abs(dWidthPerPixal * dXLabelNum);	//Calculate length in pixel terms
				if(dXLabelNum>0) {
					nnx = (int)(m_HOffset - dMinXByValue+w
							+m_GraphYAxisDetail.getAxisLineWidth());
				}else{
					nnx = (int)(m_HOffset - dMinXByValue-w
							+m_GraphYAxisDetail.getAxisLineWidth());
				}
			
				int nny = 0;
				int h = (int)Math.abs(dHeightPerPixal * dValue);	//Calculate length in pixel terms
				if(dValue>=0) {
					nny = (int)(m_VOffset + dMaxYByValue - h); 
				}else{
					nny = (int)(m_VOffset + dMaxYByValue + h);
				}

				Color colorTmp;
				Object strTemp ;
				if( m_XYScatterGraph.m_ZLabelList.size() == 0) { // When the legend label string does not exist
					colorTmp =m_LineGraphExplanNotes.getColor(i, m_XYScatterGraph.m_GraphFormTable);
				}else{
					colorTmp =m_LineGraphExplanNotes.getColor(i, m_XYScatterGraph.m_GraphFormTable);
				}
				if( m_Is3DGraph ) {
					nnx += (m_3DHOffset/2 );
					nny -= (m_3DVOffset/2 );	
				}
				
				if(m_XYScatterGraph.m_ZLabelList.size() > 0 ) { // When the legend label string exists
					strTemp  =m_XYScatterGraph.m_ZLabelList.elementAt(i);
				}else {
					strTemp = null;
				}
				DrillDownDetail tmpdd = new DrillDownDetail(i, strTemp, j, 
							m_XYScatterGraph.m_XLabelList.elementAt(j), dValue, colorTmp);
				drawMouseOverText(
					g,
					tmpdd, 
					nnx, nny, 
					m_LineWidth,
					h, i
				);
					
			}	// Repeat as many times as there are X-axis labels
						
		} // Loop for next line

		g.setColor( orgColor );
		g.setFont( orgFont );

		// Callers get null even though texts were drawn; no text rectangle is kept for clearing.
		return null;
	}
	
	/**
	* Draws or clears the mouse over effect and the mouse over text of a data point,
	* depending on the settings of the graph.
	*
	* g           GraphicsEx object
	* detail      DrillDownDetail of the data point
	* effect      true if the mouse over effect is enabled
	* textEnable  true if the mouse over text is enabled
	* isClearing  true to clear the previous mouse over effect
	* returns true if an effect or a text was handled, false if neither is enabled.
	*
	***/
	public boolean drawMouseOverEffect( 
			GraphicsEx g, DrillDownDetail detail,
			boolean effect, 
			boolean textEnable, boolean isClearing 
		) {
		boolean status = false;

		double dHeightPerPixal = m_YGradLength/m_YAbsGradLabel;
		double dMaxY = m_YMaxLabelValue;	
		double dMaxYByValue = dMaxY * dHeightPerPixal;
		double dWidthPerPixal = m_XGradLength/m_XAbsGradLabel;
		double dMinX = m_XMinLabelValue;
		double dMinXByValue = dMinX * dWidthPerPixal;
		
		// i indexes the line and j the X label, as the rest of this method uses them.
		int i = detail.getDrilledItemIndex();
		int j = detail.getDrilledSeriesIndex();
		double dValue = detail.getDataValue();
		Object o = null;

		String strVal = "0";
		o = m_XYScatterGraph.m_NumXLabelList.elementAt(j); //Get the numeric X-axis label
		strVal =   o.toString();
		double dXLabelNum = (new Double(strVal)).doubleValue();
		// Both coordinates are clamped as in drawGraph, so the effect lands on the drawn point.
		if( dXLabelNum > m_XMaxLabelValue) { // Performs adjustment so points 
			dXLabelNum = m_XMaxLabelValue; 	  //exceeding the maximum value will not be drawn 
												   //outside the graph frame.
		}
		if( dXLabelNum < m_XMinLabelValue) { // Performs adjustment so negative side points 
			dXLabelNum = m_XMinLabelValue; 	 //will not be drawn  outside the graph frame.
		}
		if( dValue > m_YMaxLabelValue) { // Performs adjustment so points exceeding the
										// max value will not be drawn outside of the graph frame.
			dValue = m_YMaxLabelValue;
		}
		if( dValue < m_YMinLabelValue) { 
			dValue = m_YMinLabelValue;
		}

		int nnx = 0;
		int w = (int)Math.abs(dWidthPerPixal * dXLabelNum);	//Calculate length in pixel terms
		if(dXLabelNum>0) {
			nnx = (int)(m_HOffset - dMinXByValue+w
					+m_GraphYAxisDetail.getAxisLineWidth());
		}else{
			nnx = (int)(m_HOffset - dMinXByValue-w
					+m_GraphYAxisDetail.getAxisLineWidth());
		}
		
		int nny = 0;
		int h = (int)Math.abs(dHeightPerPixal * dValue);	//Calculate length in pixel terms
		if(dValue>=0) {
			nny = (int)(m_VOffset + dMaxYByValue - h); 
		}else{
			nny = (int)(m_VOffset + dMaxYByValue + h);
		}
		
		if( m_Is3DGraph ) {
			if( m_XYScatterGraph.getGraphStripEnable()) {
				nnx += (m_3DHOffset/2 );
				nny -= (m_3DVOffset/2 );
			}else{
				if(m_LinePosition == 2) {
					nnx += (m_3DHOffset/2 );
					nny -= (m_3DVOffset/2 );
				}else if(m_LinePosition == 3) {
				nny -= (m_3DVOffset );

					nnx += (m_3DHOffset);
				}
			}	
		}
		
		// Returns false only when neither option is on; the caller then keeps no remembered point.
		if( !effect && !textEnable ) { // When neither a mouse over effect nor mouse over text is generated.
			status = false;
		}else if( effect && textEnable ) {
			// Clearing repaints the graph inside the enlarged point and the text box by clipping
			// the underlying Graphics. The clip of g is then reset to the whole component.
			if( isClearing ) { // When clearing the previous mouse over effect
				if(this.zoomedRect != null) {
					//refresh zoomed out point
					Graphics graph2D= g.getGraphics();
					Rectangle zr = this.zoomedRect;
					graph2D.setClip(zr.x, zr.y,zr.width ,zr.height );
					m_XYScatterGraph.paint( graph2D );
					if( zr != null ) {
						graph2D.setClip(zr.x, zr.y,zr.width ,zr.height );
					}

					this.zoomedRect = null;
				}
				if( m_MouseOverTextRect != null ) {
					Graphics graph2D= g.getGraphics();
					graph2D.setClip(
						m_MouseOverTextRect.x, 
						m_MouseOverTextRect.y, 
						m_MouseOverTextRect.width, 
						m_MouseOverTextRect.height
					);

					m_XYScatterGraph.paint( graph2D );
					g.setClip(0,0, m_Width, m_Height);
				}	
				m_MouseOverTextRect= new Rectangle(0,0,0,0);
			}else {
				// The point is enlarged only once; zoomedRect stays set until a clear repaints it.
				if( this.zoomedRect == null ) {
					this.zoomedRect = ZoomIn_DataPointShape(
						g, nnx, nny, i);

				}
				// With persistent texts every point already shows its text, so none is drawn here.
				if( 
					!m_XYScatterGraph.getMouseOverStaticTextEnable()) {
					m_MouseOverTextRect = drawMouseOverText(
						g,
						detail,
						nnx,
						nny, 
						m_LineWidth,
						h, i);
				}
			}
			status = true;
		}else if( effect && !textEnable ) {
			if( isClearing ) { // When clearing the previous mouse over effect
				if(this.zoomedRect != null) {
					//refresh zoomed out point
					Graphics graph2D= g.getGraphics();
					Rectangle zr = this.zoomedRect;
					graph2D.setClip(zr.x, zr.y,zr.width ,zr.height );
					m_XYScatterGraph.paint( graph2D );
					if( zr != null ) {
						graph2D.setClip(0,0, m_Width, m_Height);
					}
					this.zoomedRect = null;
				}
			}else{
				if( this.zoomedRect == null ) {
					this.zoomedRect = ZoomIn_DataPointShape(
						g, nnx, nny, i);
				}
			}
			status = true;
		}else if( !effect && textEnable ) {
			
			if( isClearing ) { // When previous mouseover text is cleared
				// For persistent texts, the clear redraws the point's text instead of painting
				// over it.
				if( m_XYScatterGraph.getMouseOverStaticTextEnable()) { // When uses the persistent mouseover text
					drawMouseOverText(
						g,
						detail,
						nnx,
						nny, 
						m_LineWidth,
						h, i);
				}else if( m_MouseOverTextRect != null ) {
					Graphics graph2D= g.getGraphics() ;
					
					graph2D.setClip(
						m_MouseOverTextRect.x, 
						m_MouseOverTextRect.y, 
						m_MouseOverTextRect.width, 
						m_MouseOverTextRect.height
					);
	
					m_XYScatterGraph.paint( graph2D );
					g.setClip(0,0, m_Width, m_Height);
				}
				m_MouseOverTextRect = null;
			}else{
				m_MouseOverTextRect = drawMouseOverText(
					g,
					detail,
					nnx,
					nny, 
					m_LineWidth,
					h, i);
			}
			status = true;
		}else{ // Never reached
			m_MouseOverTextRect = null;
			status = false;
		}

		return status;
	}
	
	/*******************************************************************
	* protected method
	********************************************************************/
	/**
	* Reads the settings of the scatter graph, sizes the legend area
	* and calculates the fields needed for drawing.
	*/
	protected void init(GraphPanel row) throws GraphException {
		
		m_XYScatterGraph = (XYScatterGraph)row;
		m_LineGraph = m_XYScatterGraph;
		m_GraphicsEx = m_XYScatterGraph.m_GraphicsEx;
		m_Width = m_XYScatterGraph.m_Width - 6;
		m_Height = m_XYScatterGraph.m_Height;
		m_GraphTitleDetail = m_XYScatterGraph.m_GraphTitleDetail;
		m_GraphXAxisDetail = m_XYScatterGraph.m_GraphXAxisDetail;
		m_GraphYAxisDetail = m_XYScatterGraph.m_GraphYAxisDetail;
		m_GraphZAxisDetail = m_XYScatterGraph.m_GraphZAxisDetail;
		m_GraphLineDetail = m_XYScatterGraph.m_GraphLineDetail;
		m_LinePosition = m_GraphLineDetail.getLinePosition();
		m_YAxisPosition = m_GraphYAxisDetail.getYAxisPosition();
		m_Is3DGraph = m_XYScatterGraph.getGraph3DEffect();
		m_3DHOffset = m_XYScatterGraph.getGraph3DHorizontalOffset();
		m_3DVOffset = m_XYScatterGraph.getGraph3DVerticalOffset();
		if( m_GraphTitleDetail.getGraphTitleVisible() 
			&& !m_GraphTitleDetail.getGraphTitle().equals("") ) {
			initTitle();
		}
		m_ExplanAreaPosition = m_GraphZAxisDetail.getZAxisPosition();
		m_ExplanAreaAlign = m_GraphZAxisDetail.getZAxisAlignment();
		m_LineGraphExplanNotes = new LineGraphExplanNotes(m_GraphicsEx, 
			m_XYScatterGraph.m_OriginalClipRect, m_GraphZAxisDetail, m_GraphLineDetail, 
			m_ExplanAreaPosition, m_XYScatterGraph.m_ExplainNotesStrLen);
		m_GraphAreaWidth = m_Width - 6;
		m_ExplanAreaHeight = 0;
		m_ExplanAreaWidth = 0;
		if( m_GraphZAxisDetail.getZAxisVisible() 
				&& m_XYScatterGraph.m_ZLabelList.size() > 0 ) {
			// Positions 1 and 5 put the legend above or below the plot. Any other position places
			// it beside the plot and takes its width from the plot area.
			if( 1 != m_ExplanAreaPosition && 5 != m_ExplanAreaPosition ) {
				// Legend beside the graph area
				m_ExplanAreaHeight = 0;
				// The width is measured twice: the first pass sizes the legend title, whose height
				// then reduces the room left for the entries.
				m_ExplanAreaWidth = m_LineGraphExplanNotes.getNoteWidth(
					m_GraphAreaWidth, m_Height - m_TitleHeight,
					m_XYScatterGraph.m_ZLabelList );
				int noteNameHeight = m_LineGraphExplanNotes.getNoteNameHeight(
					m_ExplanAreaWidth, m_Height - m_TitleHeight );
				m_ExplanAreaWidth = m_LineGraphExplanNotes.getNoteWidth(
					m_GraphAreaWidth, m_Height - m_TitleHeight - noteNameHeight,
					m_XYScatterGraph.m_ZLabelList );
				if( m_GraphZAxisDetail.getZAxisBorderStyle() != -1 ) {
					m_ExplanAreaWidth += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
					m_ExplanAreaHeight += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
				}
				// Width left for the plot after the legend, with an EXPLAN_HOFFSET gap.
				m_GraphAreaWidth = m_Width - m_ExplanAreaWidth - EXPLAN_HOFFSET;
			}else{
				// Legend above or below the graph area
				m_ExplanAreaHeight = m_LineGraphExplanNotes.getNoteHeight(
					m_GraphAreaWidth, m_Height - m_TitleHeight,
					m_XYScatterGraph.m_ZLabelList );
				int noteNameHeight = m_LineGraphExplanNotes.getNoteNameHeight(
					m_GraphAreaWidth, m_Height - m_TitleHeight - m_ExplanAreaHeight );
				m_ExplanAreaHeight += noteNameHeight;
				m_ExplanAreaWidth = m_LineGraphExplanNotes.getNoteWidth(
					m_GraphAreaWidth, m_ExplanAreaHeight - noteNameHeight,
					m_XYScatterGraph.m_ZLabelList );
				if( m_GraphZAxisDetail.getZAxisBorderStyle() != -1 ) {
					m_ExplanAreaWidth += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
					m_ExplanAreaHeight += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
				}
			}
		}
		
		// Allot XLabels, ZLabels count in Graph Area 
		m_XLabels= m_XYScatterGraph.m_XLabelList.size();
		// At least one series is always assumed. An empty legend list still plots one series, and
		// the divisions by m_ZLabels in initFields never see zero.
		m_ZLabels= (m_XYScatterGraph.m_ZLabelList.size() == 0)? 1:m_XYScatterGraph.m_ZLabelList.size();
		
		// initFields reads the legend size and m_ZLabels set above, so it must come last.
		initFields();
		
	}
	
	/**
	* Drill down detail for a point on the graph component; also updates the mouse over effect
	* when a GraphicsEx object is given.
	*
	* g GraphicsEx object, may be null
	* x x-coordinate of the point
	* y y-coordinate of the point
	* @return DrillDownDetail, or null if nothing is at the point
	*/
	public DrillDownDetail getDrillDownDetail(GraphicsEx g, int x, int y) {
		DrillDownDetail dd = null;
		// Regions are tried in order: plot area, Y axis labels, then legend. Outside the plot area
		// setMouseOverPoint is called only to clear a highlight that is still shown.
		try {
			if( m_XYScatterGraph.getGraphAreaDrillDownEnable() 
				&& m_GraphRectangle.contains(x, y) ) {
				dd = setMouseOverPoint(g, x, y);
			}else if( m_GraphYAxisDetail.getAxisLabelDrillDownEnable() 
				&& m_GraphYAxisRectangle.contains(x, y) ) {
				if( g != null && m_OldMODetail != null ) {
					setMouseOverPoint(g, x, y);
				}
				dd = getClickedYAxisLabel(x, y);
				if( dd != null ) {
					// A drilled label drops the remembered text rectangle, so a later text-only
					// clear does not repaint that area.
					m_MouseOverTextRect = null;
				}
			}else if( m_GraphZAxisDetail.getAxisLabelDrillDownEnable() 
				&& m_GraphZAxisRectangle.contains(x, y) ) {
				if( g != null && m_OldMODetail != null ) {
					setMouseOverPoint(g, x, y);
				}
				dd = m_LineGraphExplanNotes.getClickedZAxisLabel(x, y);
				if( dd != null ) {
					m_MouseOverTextRect = null;
				}
			}else if( g != null && m_OldMODetail != null ) {
				setMouseOverPoint(g, x, y);
			}
		} catch (Exception e) {
			// Any failure is reported as "nothing drilled"
		}
		return dd;
	}
	
	
	/**
	* Draw the scatter graph.
	*/
	protected void drawGraph(){
		//Draw each line graph .
		Color origColor = m_GraphicsEx.getColor();
		double dHeightPerPixal = m_YGradLength/m_YAbsGradLabel;
		double dMaxY = m_YMaxLabelValue;
		double dMaxYByValue = dMaxY * dHeightPerPixal;

		double dWidthPerPixal = m_XGradLength/m_XAbsGradLabel;

		double dMinX = m_XMinLabelValue;
		double dMinXByValue = dMinX * dWidthPerPixal;
		
		//Graph format data
		LineGraphRowInfo rowdata = null;
		//X axis data , Y axis value data. 
		Vector pointPositions = new Vector();
		double[] xPositions = null;
		double[] yPositions = null;
		
		Vector temp = null;
		int tableSize = m_XYScatterGraph.m_GraphFormTable.size();
		for(int i = 0; i < m_ZLabels; i ++){
			temp = new Vector();
			pointPositions.addElement( temp );
			xPositions  = new double[m_XLabels];
			yPositions =new double[m_XLabels];
			if( i < tableSize) { // Assign table data to GraphFormRow
				rowdata = (LineGraphRowInfo)m_XYScatterGraph.m_GraphFormTable.elementAt(i); //Get graph format information for each line
			}else{
				rowdata =  new LineGraphRowInfo(); // Get something to avoid null pointer
			}
			
			double dHeightTPNextPixal=0.0, preHeight =0.0;
			int sx = 0, sy =0;
			for(int j = 0; j < m_XLabels; j ++){
				int iIndex = j*m_ZLabels +i; 
				Object o = m_XYScatterGraph.m_DataMatrix.elementAt(iIndex); //Get data from data matrix
				String strVal =   o.toString();
				double dValue = (new Double(strVal)).doubleValue();
				o = m_XYScatterGraph.m_NumXLabelList.elementAt(j);
				strVal =   o.toString();
				double dXLabelNum = (new Double(strVal)).doubleValue();
				if(dXLabelNum > m_XMaxLabelValue) { 
					dXLabelNum = m_XMaxLabelValue; // Adjust so out of range points 
														// are not plotted beyond the boundaries
				}
				if( dXLabelNum <  m_XMinLabelValue) { //Adjust so that out of range points on the 
														// negative side will not get plotted outside the boundary
					dXLabelNum =  m_XMinLabelValue; 	 
				}
				if(dValue > m_YMaxLabelValue) { // Performs adjustment so points exceeding the max value will not be drawn outside of graph frame.
					dValue = m_YMaxLabelValue;
				}
				if(dValue < m_YMinLabelValue) { // Performs adjustment so points below the min value will not be drawn outside of graph frame.
					dValue = m_YMinLabelValue;
				}
				int nnx = 0;
				int w = (int)Math.abs(dWidthPerPixal * dXLabelNum); //Calculate length in pixel terms
				if(dXLabelNum>0) {
					nnx = (int)(m_HOffset - dMinXByValue+w+m_GraphYAxisDetail.getAxisLineWidth());
				}else{
					nnx = (int)(m_HOffset - dMinXByValue-w+m_GraphYAxisDetail.getAxisLineWidth());
				}

				int nny = 0;
				int h = (int)Math.abs(dHeightPerPixal * dValue); //Calculate length in pixel terms
				if(dValue>=0) {
					nny = (int)(m_VOffset + dMaxYByValue - h); 
				}else{
					nny = (int)(m_VOffset + dMaxYByValue + h); 
				}
				
				Color color; 
				// With no legend labels there is a single series, and each point takes the color
				// of its own index j. Otherwise all points of series i share one color.
				if( m_XYScatterGraph.m_ZLabelList.size() == 0) { // If the legend label string does not exist
					color =m_LineGraphExplanNotes.getColor(j, m_XYScatterGraph.m_GraphFormTable);
				}else{
					color =m_LineGraphExplanNotes.getColor(i, m_XYScatterGraph.m_GraphFormTable);
				}
		
				if(j == 0 ){
					sx = nnx ;
					sy = nny ;
				}
				
				m_GraphicsEx.setColor(color);
				
				int xx=nnx, yy=nny;
				if( m_Is3DGraph ) {
					// While drawing, the 3D shift applies only when strips are off. Line position
					// 2 moves half the depth offset and position 3 moves the whole offset.
					if( !m_XYScatterGraph.getGraphStripEnable()) {
						if(m_LinePosition == 2) {
							nnx += (m_3DHOffset/2 );
							nny -= (m_3DVOffset/2 );
						}else if(m_LinePosition == 3) {
							nny -= (m_3DVOffset);
							nnx += (m_3DHOffset);
						}
					}
					
				}
				
				
				// Stored positions already include the 3D shift, so the shadow, line and point
				// passes all draw from the same coordinates.
				xPositions[j]=nnx;
				yPositions[j]=nny;
				sx = xx;
				sy = yy;
			}
			temp.addElement(xPositions );
			temp.addElement(yPositions );
			
		} // End of Y-Axis parameter.
		int unparseLength = 50;
		double[] xSplinePositions = null; //Next array after interpolation during spline interpolation
		double[] ySplinePositions = null;
		Hashtable splineCahce = new Hashtable();
		
		// Shadows, lines and points are drawn in separate passes. Every series' points therefore
		// lie above every line, and shadows lie beneath all lines.
		if(
			m_XYScatterGraph.getGraphType() == 3
			|| m_XYScatterGraph.getGraphType() == 18
		){ // Points joined by lines
			if(
				m_Is3DGraph 
				&& m_GraphLineDetail.getLineShadowVisible()
				&& !m_XYScatterGraph.getGraphStyledLineEnable() 
			) {
				for(int i = 0; i < m_ZLabels; i ++){		
					temp = (Vector)pointPositions.elementAt(i); // Get the data points
					xPositions = (double[])temp.elementAt(0); // Get x value
					yPositions = (double[])temp.elementAt(1); // Get y value
																			
					rowdata = (LineGraphRowInfo)m_XYScatterGraph.m_GraphFormTable.elementAt(i);
					//Perform spline interpolation if curved lines are enabled.
					if(m_XYScatterGraph.getGraphCurvedLineEnable()) {
						// The cache keyed "x"+i and "y"+i lets the line pass reuse the arrays
						// interpolated in the shadow pass instead of interpolating again.
						double[] tmpArray = (double[] )splineCahce.get( "x"+i );
						double[] tmpArray2= (double[])splineCahce.get("y"+i);
						if( tmpArray == null || tmpArray2 == null) {
							// Each of the n-1 segments is split into unparseLength steps, plus the
							// final point: 5 points give 4*50+1 = 201 positions.
							xSplinePositions = new double[(xPositions.length-1) * unparseLength + 1];
							ySplinePositions = new double[(yPositions.length-1) * unparseLength + 1];
							computeSplineSlopePoints(xPositions, yPositions,
														xSplinePositions, ySplinePositions,
														unparseLength);
							splineCahce.put("x"+i, xSplinePositions );
							splineCahce.put("y"+i, ySplinePositions );
							xPositions = xSplinePositions;
							yPositions = ySplinePositions;
						}else{
							xSplinePositions = tmpArray ;
							ySplinePositions = tmpArray2 ;
							xPositions = xSplinePositions;
							yPositions = ySplinePositions;
						}
					}
					//Draw shadow first to avoid overlapping.
					DrawLineGraphShadow(xPositions, yPositions,
															rowdata);  
				}
			} // End for Shadow . 
			for(int i = 0; i < m_ZLabels; i ++){		
				temp = (Vector)pointPositions.elementAt(i); // Get the data points
				xPositions = (double[])temp.elementAt(0); // Get x value
				yPositions = (double[])temp.elementAt(1); // Get y value
																		
				rowdata = (LineGraphRowInfo)m_XYScatterGraph.m_GraphFormTable.elementAt(i);
				// Styled lines are drawn from the raw points; curved interpolation applies only to
				// plain lines.
				if(m_XYScatterGraph.getGraphStyledLineEnable()) { 
						//Perform styled graph.
						DrawStyledGraphLine(xPositions, yPositions, rowdata);
				}else{
					//Perform spline interpolation if curved lines are enabled.
					if(m_XYScatterGraph.getGraphCurvedLineEnable()) {
						double[] tmpArray = (double[])splineCahce.get( "x"+i );
						double[] tmpArray2= (double[])splineCahce.get("y"+i);
						if( tmpArray == null || tmpArray2 == null) {
							xSplinePositions = new double[(xPositions.length-1) * unparseLength + 1];
							ySplinePositions = new double[(yPositions.length-1) * unparseLength + 1];
							computeSplineSlopePoints(xPositions, yPositions,
														xSplinePositions, ySplinePositions,
														unparseLength);
							splineCahce.put("x"+i, xSplinePositions );
							splineCahce.put("y"+i, ySplinePositions );
							xPositions = xSplinePositions;
							yPositions = ySplinePositions;
						}else{
							xSplinePositions = tmpArray ;
							ySplinePositions = tmpArray2 ;
							xPositions = xSplinePositions;
							yPositions = ySplinePositions;
						}
					}
					DrawLineGraph(xPositions, yPositions, rowdata);
				}
					
			} // End for Line graph 
			for(int i = 0; i < m_ZLabels; i ++){		
				temp = (Vector)pointPositions.elementAt(i); // Get the data points
				xPositions = (double[])temp.elementAt(0); // Get x value
				yPositions = (double[])temp.elementAt(1); // Get y value
			
				rowdata = (LineGraphRowInfo)m_XYScatterGraph.m_GraphFormTable.elementAt(i);
				DrawPointGraph(
						xPositions, yPositions,	rowdata);
			}
			
		}
		
		if(	m_XYScatterGraph.getGraphType() == 4
			|| m_XYScatterGraph.getGraphType() == 19
		){ // Points only

			for(int i = 0; i < m_ZLabels; i ++){		
				temp = (Vector)pointPositions.elementAt(i); // Get the data points
				xPositions = (double[])temp.elementAt(0); // Get x value
				yPositions = (double[])temp.elementAt(1); // Get y value
			
				rowdata = (LineGraphRowInfo)m_XYScatterGraph.m_GraphFormTable.elementAt(i);
				DrawPointGraph(
						xPositions, yPositions,	rowdata);
			}
			
		}
		// Persistent mouse over texts are drawn after the points so they sit above them.
		if( 
			m_XYScatterGraph.getMouseOverTextEnable()
			&& m_XYScatterGraph.getMouseOverStaticTextEnable()) {
			drawStaticMouseOverText( m_GraphicsEx );
		}
		m_GraphicsEx.setColor(origColor);
		
	}// End of drawGraph
	
	
	/**
	 * Maps an x pixel to the index just before the first numeric X label greater than the
	 * graduation value there, counting graduations from zero. For x-m_HOffset = 130 with 40 pixel
	 * graduations worth 10, the value is 30; with labels 5, 20, 35 the result is 1. It is 0 when
	 * no label is larger and -1 when the first label already is.
	 */
	public int getSeriesIndex(int x) {
		int ret = 0;
		// Both operands are int, so this division truncates toward zero and the floor leaves the
		// result unchanged.
		double dVal = (x - m_HOffset) / m_XGradLength;
		dVal = Math.floor( dVal );

		double dValue = dVal*m_XAbsGradLabel;

		Object o ;
		for(int i=0; i <m_XYScatterGraph.m_NumXLabelList.size(); i++ ) {
			o = m_XYScatterGraph.m_NumXLabelList.elementAt(i);
			double v = new Double( o.toString() ).doubleValue();
			if( v > dValue ) {
				ret = i - 1;
				break;
			}
		}
		return ret;	
	}
	
	/**
	* Calculates necessary values to create scale and draw scale labels.
	* Must be set when generating an instance.
	* Calculates necessary values to draw the graph.
	*/
	public void initFields() throws GraphException {

		m_TextAlign = new TextAlign();

		Font  orgFont = m_GraphicsEx.getFont();
		FontMetrics orgFme = m_GraphicsEx.getFontMetrics();
		m_FontHeight = orgFme.getHeight();

		/*Initialize GraphLabel**********************************************/
	
		m_GraphLabel = new GraphLabel( m_GraphicsEx,
			m_XYScatterGraph.getYAxisMaxLabelValue(),
			m_XYScatterGraph.getYAxisMinLabelValue(),
			m_GraphYAxisDetail.isCommaFormatted(), 
			m_XYScatterGraph.m_NumXLabelList,
			m_XYScatterGraph.m_ZLabelList,
			m_XYScatterGraph.m_DataMatrix,
			m_XYScatterGraph.m_GraphXAxisDetail );
		
		m_GraphLabel.setYLabel(m_GraphYAxisDetail.getDivisionValue());
		m_YAbsGradLabel =  m_GraphLabel.getYAbsGradLabel();
		m_PlusYClipLabels =  m_GraphLabel.getPlusYLabels();
		m_MinusYClipLabels =  m_GraphLabel.getMinusYLabels();
		m_YClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;  
		m_YMaxLabelValue = m_GraphLabel.getYMaxLabelValue();
		m_YMinLabelValue = m_GraphLabel.getYMinLabelValue();
		
		//X axis calculations are complex because it is necessary to detect max and min values 
		//before creating labels
		
		double dXMaxLabelInDBInDouble 
			 = m_GraphXAxisDetail.getXAxisMaxLabelValue();
		double dXMinLabelInDBInDouble 
			= m_GraphXAxisDetail.getXAxisMinLabelValue();
		double dXAbsGradLabelInDBInDouble 
			= m_GraphXAxisDetail.getDivisionValue();
		
		// The X division is given in days for dates and in seconds for times and timestamps, while
		// label values are milliseconds. A date division of 2 becomes 172,800,000. A non-positive
		// division is passed on unscaled.
		double aMsec = 1;
		if(m_XYScatterGraph.m_XLabelType == 22) {
			//Date: milliseconds per day
			aMsec = (1000 * 60 * 60 * 24);
		}else if(m_XYScatterGraph.m_XLabelType == 23
		|| m_XYScatterGraph.m_XLabelType == 24) {
			//Time or Timestamp: milliseconds per second
			aMsec = 1000;
		}
		if( dXAbsGradLabelInDBInDouble > 0) {
			dXAbsGradLabelInDBInDouble  *= aMsec;
		}

		//new GraphLabel Object with new X-Axis division value
		GraphLabel graphLabel = new GraphLabel( m_GraphicsEx,
			m_GraphXAxisDetail.getXAxisMaxLabelValue(),
			m_GraphXAxisDetail.getXAxisMinLabelValue(),
			m_XYScatterGraph.m_NumXLabelList
			);
			graphLabel.setXLabel(dXAbsGradLabelInDBInDouble);
		m_XAbsGradLabel = graphLabel.getXAbsGradLabel();
		m_PlusXClipLabels = graphLabel.getPlusXLabels();
		m_MinusXClipLabels = graphLabel.getMinusXLabels();	
		m_XClipLabels = m_PlusXClipLabels + m_MinusXClipLabels; 
		
		m_XMaxLabelValue = graphLabel.getXMaxLabelValue();
		m_XMinLabelValue = graphLabel.getXMinLabelValue();

		// Writes the computed range back to the axis detail. The graduation is divided by aMsec so
		// it is again in the units it was given in.
		m_GraphXAxisDetail.setXAxisMaxLabelValue(m_XMaxLabelValue);
		m_GraphXAxisDetail.setXAxisMinLabelValue(m_XMinLabelValue);
		m_GraphXAxisDetail.setDivisionValue(m_XAbsGradLabel/aMsec);
		
		/********************************************/
		
		String strMaxWd = m_GraphLabel.getXMaxLabelWidthString();
	
		int aAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
		m_XAxisLabelFont = m_GraphXAxisDetail.getAxisLabelFont();
		if(m_XAxisLabelFont != null) {
			m_GraphicsEx.setFont(m_XAxisLabelFont);
		}
		FontMetrics fme = m_GraphicsEx.getFontMetrics();
		int hg = fme.getHeight();
		int wd = fme.stringWidth(strMaxWd);
		int hgX = (int)(Math.sin(Math.toRadians(Math.abs(aAngle))) * wd)
			+(int)(Math.cos(Math.toRadians(Math.abs(aAngle))) * hg);
		m_GraphicsEx.setFont(orgFont);
		
		if( !m_GraphXAxisDetail.getAxisLabelVisible() ) {
			hg = 0;
			hgX = 0;
		}

		if(m_MinusYClipLabels != 0){
			int negValRep = m_GraphYAxisDetail.getNegativeValueRep();
			String strMaxWd2 = m_GraphLabel.getYMaxLabelWidthString();	
			if(m_MinusYClipLabels != 0) {
				// Widens the reference label text for negative values: one leading space for
				// representation 0, and a space on both sides for 2.
				if(negValRep == 0) { //Leave room for the minus sign
					strMaxWd2 = new StringBuffer().append(" ").append(strMaxWd2).toString(); 
				}else if(negValRep == 2) { //Leave room on both sides of the value
					strMaxWd2 = new StringBuffer().append(" ").append(strMaxWd2).append(" ").toString(); 
				}
				m_GraphLabel.setYMaxLabelWidthString(strMaxWd2);
			}
		}
		
		//Re-read from m_GraphLabel because the string might have changed
		String strMaxWd2 = m_GraphLabel.getYMaxLabelWidthString();	
		int hY = 0;
		int nUnitWidth = 0;
		int nYUnitLabelWd = 0;
		m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();
		if(m_YAxisLabelFont != null) {
			m_GraphicsEx.setFont(m_YAxisLabelFont);
		}
		fme = m_GraphicsEx.getFontMetrics();

		String strWk = m_GraphYAxisDetail.getUnitText();
		if (strWk != null && !strWk.equals("")) {
			nUnitWidth = fme.stringWidth(strWk);
		}

		hY = fme.getHeight();
		int wdY = fme.stringWidth(strMaxWd2);
		strWk = m_XYScatterGraph.getYAxisUnitLabel();
		if(strWk != null && !strWk.equals("") ) {
			nYUnitLabelWd = fme.stringWidth( strWk );
		}
		m_GraphicsEx.setFont(orgFont);

		wdY = wdY + nUnitWidth;
		if( !m_GraphYAxisDetail.getAxisLabelVisible() ) {
			wdY = 0;
		}
		double yAngDegree =  Math.abs(m_GraphYAxisDetail.getAxisLabelAlignAngle());

		// Y label column width: the rotated label width plus half a line, at least one line high,
		// plus the ticks, and never narrower than the Y unit label. A 30 pixel label at 0 degrees
		// with 12 pixel lines gives 36.
		int ywd= (int)Math.round( Math.cos( Math.toRadians( yAngDegree ) )* wdY
			+ ( hY/2.0  )  );
		if(ywd < hY) {
			ywd = hY;
		}
		if( m_GraphYAxisDetail.getAxisTickLineVisible() ) {
			ywd += LineGraphTypeObject.getTickHeight( m_GraphYAxisDetail );
		}

		if( ywd <= nYUnitLabelWd) { // The y-axis unit label takes priority if it is wider
			ywd = nYUnitLabelWd;
		}
		m_YMaxLabelWidth =  ywd;

		// This first graduation length only feeds the margin for the first X label below. It is
		// recomputed once the Y axis title width is known.
		if( m_XClipLabels == 1 ) {
			m_XGradLength = m_GraphAreaWidth - ywd;
		}else{
			m_XGradLength = (m_GraphAreaWidth - ywd) / (m_XClipLabels-1);
		}
		//Margin so that the first label does not stick out of the graph rectangle
		int nIndexLabelHalfWd = 0;
	
		Object oAx= m_XYScatterGraph.m_XLabelList.elementAt(0);
		String strAx = "";
		if(oAx!= null){
			strAx = oAx.toString();
		}
		// If half of the amount the first X label overhangs its graduation exceeds the Y column
		// width, the column is widened to it. A 60 pixel label over 40 pixel graduations needs 10.
		nIndexLabelHalfWd = (orgFme.stringWidth(strAx)
												- m_XGradLength )/2; 
		if(ywd <= nIndexLabelHalfWd){
			ywd = nIndexLabelHalfWd; }
	
		/* for Y Axis Title*/

		String strAxisName= m_GraphYAxisDetail.getAxisName();
		int hAxisName = 0;
		int hYAxisName = 0;
		if( m_GraphYAxisDetail.getAxisNameVisible()  
			&& !strAxisName.equals("")
			&& m_GraphYAxisDetail.getAxisNameMaxLine() > 0) {
			Font fontAxisName = m_GraphYAxisDetail.getAxisNameFont();
			if(fontAxisName != null) {
				m_GraphicsEx.setFont(fontAxisName);
			}
			
			fme = m_GraphicsEx.getFontMetrics();
			hAxisName = fme.getHeight();
			hYAxisName = m_GraphYAxisDetail.getAxisNameMaxLine()
				* DrawString.getCharMaxWidth( fme )
				+ hAxisName;
			if( m_GraphYAxisDetail.getAxisNameBorderStyle() != -1) {
				hYAxisName += 2* m_GraphYAxisDetail.getAxisNameBorderWidth();
			}
			if( m_GraphYAxisDetail.getAxisNameShadowStyle() != -1) {
				hYAxisName += 2* m_GraphYAxisDetail.getAxisNameShadowWidth();
			}

			m_GraphicsEx.setFont( orgFont);
		}
		
		if( m_YAxisPosition == 4){
			m_HOffset = wd / 4;  
		}else{
			m_HOffset = ywd + 6 + hYAxisName + hAxisName; 
		}
	
		// A legend at position 7 pushes the plot right by the legend width plus the same 20 pixel
		// gap taken off m_GraphAreaWidth in init.
		if( m_GraphZAxisDetail.getZAxisVisible() 
				&& m_XYScatterGraph.m_ZLabelList.size() > 0 
				&& 7 == m_ExplanAreaPosition) {
					m_HOffset += m_ExplanAreaWidth + EXPLAN_HOFFSET;
		}

		m_YAxisWidth = ywd + hYAxisName + hAxisName;
		int nGraphAreaWidth = 
				m_GraphAreaWidth - ywd
				- m_GraphYAxisDetail.getAxisLineWidth() - hYAxisName - hAxisName;
	
		if( m_Is3DGraph ) {
			nGraphAreaWidth -= m_3DHOffset;
		}
		// Integer division drops the remainder, so m_XLength never exceeds the width available.
		// 403 pixels over 10 labels give 40 per graduation and an X length of 400.
		m_XGradLength =nGraphAreaWidth/m_XClipLabels;
		
		int axisAngle =m_GraphXAxisDetail.getAxisLabelAlignAngle() ;
	
		// Horizontal footprint of a rotated label: the larger of its projected width and its
		// projected height.
		int w1 = (int)(wd * Math.cos(Math.toRadians(Math.abs(axisAngle))));
		int w2 = (int)(hg * Math.sin(Math.toRadians(Math.abs(axisAngle))));

		if(w1 >= w2){
			wd = w1;
		}else{
			wd = w2;
		}
		
		// Number of staggered label rows needed so rotated labels do not collide. A 90 pixel
		// footprint over 40 pixel graduations rounds to 2, and the result is at least 1.
		m_XLabelVSteps = (int)Math.round(wd / (double)m_XGradLength );
		if(m_XLabelVSteps <=0 ) {
			m_XLabelVSteps = 1;
		}
		m_XLength = m_XGradLength * m_XClipLabels;

		if(
			m_GraphTitleDetail.getGraphTitleVisible() && 
			(!m_GraphTitleDetail.getGraphTitle().equals("")) ){
				// When bit 0x10 of the title alignment is set, only one font height is reserved at
				// the top; otherwise the full title height is reserved.
				if( 
				( ( m_GraphTitleDetail.getGraphTitleAlign() & 0x10 )
					 != 0 ) ) {
						m_VOffset = m_FontHeight; 
				}else{
					m_VOffset = m_TitleHeight;
				}
				
		}else{
			//No title
			m_TitleHeight = m_FontHeight;
			m_VOffset = m_FontHeight;
		}

		if( m_GraphZAxisDetail.getZAxisVisible() 
			&& m_XYScatterGraph.m_ZLabelList.size() > 0 && 
			( 1 == m_ExplanAreaPosition
				|| 5 == m_ExplanAreaPosition)
			){ //When the legend label string exists							
				if( 1 == m_ExplanAreaPosition) {
					m_VOffset += m_ExplanAreaHeight;
				}
		}
		String strYAxisUnit = m_XYScatterGraph.getYAxisUnitLabel();
		if(strYAxisUnit != null && !strYAxisUnit.equals("")) {
			m_VOffset += hY;
		}
		
		if(m_Is3DGraph) {
			m_VOffset += m_3DVOffset;
		}
		int axisNameHeight = 0;
		String strAxisName1= m_GraphXAxisDetail.getAxisName();
		if( m_GraphXAxisDetail.getAxisNameVisible()  
			&& !strAxisName1.equals("")
			&& m_GraphXAxisDetail.getAxisNameMaxLine() > 0 ) {
			Font fontAxisName = m_GraphXAxisDetail.getAxisNameFont();
			if(fontAxisName != null) {
				m_GraphicsEx.setFont(fontAxisName);
			}
			fme = m_GraphicsEx.getFontMetrics();
			hAxisName = fme.getHeight();
			
			int lineHAxisName = hAxisName * m_GraphXAxisDetail.getAxisNameMaxLine(); 
			int borderStyleAxisName = m_GraphXAxisDetail.getAxisNameBorderStyle();
			int shadowStyleAxisName = m_GraphXAxisDetail.getAxisNameShadowStyle();
			int lbgAxisName = lineHAxisName + (hAxisName/6);
			if(borderStyleAxisName != -1) {
				lbgAxisName += 2*m_GraphXAxisDetail.getAxisNameBorderWidth();
			}
			if(shadowStyleAxisName!= -1) {
				lbgAxisName += 2*m_GraphXAxisDetail.getAxisNameShadowWidth();
			}
			int textWidth = m_XLength;
			int textHeight = lbgAxisName;
			axisNameHeight = DrawString.getStringHeight(
										m_GraphicsEx, strAxisName1, textWidth, textHeight,
										borderStyleAxisName, 
										m_GraphXAxisDetail.getAxisNameBorderWidth(), 
										shadowStyleAxisName, 
										m_GraphXAxisDetail.getAxisNameShadowWidth(),
										m_GraphXAxisDetail.getAxisNameAlign(),0);
			axisNameHeight = axisNameHeight + hAxisName/2;
			m_GraphicsEx.setFont( orgFont);
		}
		/***********************/

		m_XAxisHeight =  m_GraphXAxisDetail.getAxisLineWidth()
			+ hgX * ( ( m_GraphXAxisDetail.getOverLapAxisLabelEnable() ) ? m_XLabelVSteps:1 ) 
			+ 5;

		int graphHeight =  
				m_Height - (m_TitleHeight+ m_ExplanAreaHeight+ m_XAxisHeight );
		if( m_GraphXAxisDetail.getAxisTickLineVisible() ) {
			m_XAxisHeight += 	LineGraphTypeObject.getTickHeight( m_GraphXAxisDetail );
			graphHeight -= LineGraphTypeObject.getTickHeight( m_GraphXAxisDetail );
		}

		if(strYAxisUnit != null && !strYAxisUnit.equals("")) {
			graphHeight -= hY;
		}
		if(m_Is3DGraph) {
			graphHeight -= m_3DVOffset;
		}
		if(axisNameHeight > 0) {
			graphHeight = graphHeight - (axisNameHeight);
			m_XAxisHeight += axisNameHeight;
		}
		
		// Integer division keeps every graduation the same pixel length, so the zero line falls
		// exactly on one. 305 pixels over 6 labels give 50 and a clip length of 300.
		m_YGradLength = graphHeight / m_YClipLabels; 
	
		// Round down decimal digits
		m_PlusYClipLength = m_YGradLength * m_PlusYClipLabels;
		m_MinusYClipLength = m_YGradLength * m_MinusYClipLabels; 
		
		m_YClipLength = m_PlusYClipLength + m_MinusYClipLength; 
		
		m_ZGradLength = m_XGradLength/m_ZLabels;

		if(m_LineWidth == 0) {
			m_LineWidth =1;
		}

		// m_GraphRectangle is the hit area for plot drill down. In 3D it also covers the depth
		// faces; in 2D it is widened by the Y axis line width.
		if( m_Is3DGraph ) {
			m_GraphRectangle = new Polygon();
			m_GraphRectangle.addPoint(
					m_HOffset , m_VOffset );
			m_GraphRectangle.addPoint(
					m_HOffset , m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(
					m_HOffset + m_XLength, m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(
					m_HOffset + m_XLength+m_3DHOffset, 
					m_VOffset + m_YClipLength-m_3DVOffset);
			m_GraphRectangle.addPoint(
					m_HOffset + m_XLength + m_3DHOffset, 
					m_VOffset - m_3DVOffset);
			m_GraphRectangle.addPoint(
					m_HOffset + m_3DHOffset,  m_VOffset - m_3DVOffset);
		}else{
			int yAxisTickWidth =  m_GraphYAxisDetail.getAxisLineWidth();
				m_GraphRectangle = new Polygon();
				m_GraphRectangle.addPoint(
						m_HOffset, m_VOffset );
				m_GraphRectangle.addPoint(
						m_HOffset , m_VOffset + m_YClipLength);
				m_GraphRectangle.addPoint(
						m_HOffset + m_XLength + yAxisTickWidth, 
						m_VOffset + m_YClipLength);
				m_GraphRectangle.addPoint(
						m_HOffset + m_XLength + yAxisTickWidth,
						m_VOffset);
				
		}
		
	}
	
	/**
	* Draw x-axis grid and tick.
	*/
	protected void drawXAxisGridAndTick() {

		Color color = m_GraphicsEx.getColor();
		
		if( 
			m_GraphXAxisDetail.getAxisGridLineVisible()
			|| m_GraphXAxisDetail.getAxisTickLineVisible() ) {

			int axisLineWidth = m_GraphXAxisDetail.getAxisLineWidth();
			int yAxisTickWidth =  m_GraphYAxisDetail.getAxisLineWidth();
			int glineWidth = m_GraphXAxisDetail.getAxisGridLineWidth();
			Color tmpColor;
			int tmpWidth, tmpStyle;
			
			int glineStyle = m_GraphXAxisDetail.getAxisGridLineStyle();
			Color glineColor = m_GraphXAxisDetail.getAxisGridLineColor();
			int tickWidth = m_GraphXAxisDetail.getAxisTickLineWidth();
			int tickHeight= m_GraphXAxisDetail.getAxisTickLineHeight();
			int tickMargin= LineGraphTypeObject.getTickHeight( m_GraphXAxisDetail );
			Color tickColor= m_GraphXAxisDetail.getAxisTickLineColor();
			

			// Count of graduations; lines run from index 0 through lastIndex inclusive.
			int hoZero = m_PlusXClipLabels + m_MinusXClipLabels;
			
			if(glineColor == null) {
				glineColor = color;
			}
			if(tickColor == null) {
				tickColor = color;
			}

			// With the Y axis at position 4 the last line is left out. A single graduation still
			// draws lines at indexes 0 to 2.
			int lastIndex = hoZero;
			if( m_YAxisPosition == 4 ) {
				lastIndex = hoZero - 1;
			}else if( hoZero == 1 ) {
				lastIndex = 2;
			}

			int x, sx, tx;
			int y, sy, ty;
			x = m_HOffset;
			y = m_VOffset  + m_YClipLength - 1;
			

			for ( int i=0; i <= lastIndex ; i++) {
				int drawX = x;
				int drawY = y;
				if( m_GraphXAxisDetail.getAxisGridLineVisible() ) {

					tmpWidth = glineWidth;
					tmpColor = glineColor;
					tmpStyle = glineStyle;
					 //set ZeroGridLine for the line at x = 0
					if( m_GraphXAxisDetail.getZeroGridLineVisible() ) {
						// Negative labels come first, so index m_MinusXClipLabels is the
						// graduation at zero.
						if( i == m_MinusXClipLabels ) {
							tmpColor =m_GraphXAxisDetail.getZeroGridLineColor(); //get line at (x-)0
							tmpWidth = m_GraphXAxisDetail.getZeroGridLineWidth();
							tmpStyle = m_GraphXAxisDetail.getZeroGridLineStyle();
						}
					}
					if(tmpColor == null) {
						tmpColor = color;
					}
					m_GraphicsEx.setColor(tmpColor);
					Rectangle rect = m_GraphicsEx.getClipBounds();
					if(rect != null) {
						m_GraphicsEx.setClip((int)rect.getX(), (int)rect.getY(), (int)rect.getWidth(), (int)rect.getHeight());
					}
					// A wide line is drawn as tmpWidth adjacent one pixel lines, centered by
					// subtracting half the grid width.
					for(int j=0; j<tmpWidth; j++) {

						if( m_Is3DGraph ) {
							sx = x + m_XGradLength * i + yAxisTickWidth + j; 
							sy = y;
							tx = sx + m_3DHOffset;
							ty = sy - m_3DVOffset + 1;
							m_GraphicsEx.drawLineEx(sx, sy, tx, ty, tmpStyle );
							m_GraphicsEx.drawLineEx(tx, ty, tx, ty-m_YClipLength, tmpStyle);
						}else{
				
							if(i == 0 ){ // For left ends
								drawX =  m_HOffset +
									 (m_XGradLength * i + j - glineWidth/2);
							}else{
								drawX =  m_HOffset +
									 (m_XGradLength * i + j -glineWidth/2 + yAxisTickWidth);
							}
							drawY = y;
							m_GraphicsEx.drawLineEx(
								drawX, 
								drawY,	
								drawX, drawY - m_YClipLength + 1, 
								tmpStyle);
						}
					}
					
					m_GraphicsEx.setColor(color);
				}	//End grid line
				
				// Index 0, at m_HOffset, never gets a tick.
				if( m_GraphXAxisDetail.getAxisTickLineVisible() && i != 0 ) {
					m_GraphicsEx.setColor(tickColor);
					// The tick starts tickHeight-tickMargin above the baseline and extends down
					// through the axis line.
					m_GraphicsEx.fillRect(
						x + m_XGradLength * i + yAxisTickWidth - tickWidth/2, 
						m_VOffset + m_YClipLength - (tickHeight-tickMargin),
						tickWidth,
						tickHeight + axisLineWidth
					);
					m_GraphicsEx.setColor(color);
				} //End tick line
			
			} // End for loop
		}
		
	}
	
	public Polygon getGraphAreaPolygon() {
		return m_GraphRectangle;
	}
	/** 
	* Sets mouse over point; this can create mouseover effect to the data points and
	* creates a mouseOverTextRect object when an mouseEvent occurs on the containing canvas.
	*
	**/
	public DrillDownDetail setMouseOverPoint(GraphicsEx g, int x, int y) {
		
		// The lookup always runs. Drawing also needs g and at least one mouse over option.
		DrillDownDetail dtl = getDrillDetail( x, y );
		if( g == null){
			return dtl;
		}
	
		if( 
			( m_XYScatterGraph.getMouseOverEffectEnable()
			|| m_XYScatterGraph.getMouseOverTextEnable()
			) && g != null
		) {
			//Same point as before: nothing to redraw
			if(
				dtl != null
				&& m_OldMODetail != null 
				&& dtl.getDrilledSeriesIndex() == m_OldMODetail.getDrilledSeriesIndex()
				&& dtl.getDrilledItemIndex() == m_OldMODetail.getDrilledItemIndex()
			) {
				return dtl;
			}
			
			boolean isMouseOverEffect = false;
			boolean isMouseOverText = false;
			if( m_XYScatterGraph.getMouseOverEffectEnable() ) {
				isMouseOverEffect = true;
			}
			if( m_XYScatterGraph.getMouseOverTextEnable() ) {
				isMouseOverText = true;
			}

			if( dtl != null  ) {
				//Clear the previous point
				if( m_IsPointSet && m_OldMODetail != null) {
					// The old point is cleared before the new one is drawn, so its repaint cannot
					// erase the new highlight.
					drawMouseOverEffect(g, m_OldMODetail, isMouseOverEffect, 
												isMouseOverText, true);
					m_IsPointSet = false;
					m_OldMODetail = null;
				}

				// m_IsPointSet and m_OldMODetail are set together, and only when something was
				// drawn.
				if( drawMouseOverEffect(g, dtl, isMouseOverEffect, isMouseOverText, false) ) {
					m_IsPointSet = true;
					m_OldMODetail = dtl;
				}
				m_XYScatterGraph.repaintChildren();
				return dtl;
			}else{
				// Moving off all points clears the last highlight once and forgets it.
				if( m_IsPointSet && m_OldMODetail != null ) {
					drawMouseOverEffect(g, m_OldMODetail, isMouseOverEffect, isMouseOverText, true);
					m_IsPointSet = false;
					m_OldMODetail = null;
					m_MouseOverTextRect = null;
					m_XYScatterGraph.repaintChildren();
				}
			}
		}	
	return dtl;
	}

	
}
