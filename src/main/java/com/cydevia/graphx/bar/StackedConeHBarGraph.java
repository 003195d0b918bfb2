/*
 * Draws horizontal stacked bars as 3D cones, reusing the stacked pyramid bar graph as its base.
 * draw3DGraph walks the data matrix one row at a time and splits each row's segments into a
 * negative list and a positive list; each element holds a thickness, a data index, a colour and a
 * gradient colour. It passes each list to drawStacked3DGraph, which sweeps a rounded face from the
 * bar's base toward the cone's tip. Along the way it stores one hit polygon per segment in the
 * shared m_PyramidSet. drawMouseOverEffect works out a segment's rectangle again from the same
 * scaling and draws or erases its mouse-over text.
 */
package com.cydevia.graphx.bar;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphicsEx;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.io.Serializable;
import java.util.Vector;

public class StackedConeHBarGraph extends StackedPyramidHBarGraph implements Serializable
{
	/**
	 * Constructor
	 */
	public StackedConeHBarGraph( BarGraph oBarGraph )
	throws GraphException
	{
		super( oBarGraph );
	}


    private static final boolean m_fDebug = false;

	static final long serialVersionUID = -1263043301123234318L;

	/**
	 * drawStacked3DGraph
	 * This is an internal method to draw bar parts for a 3D Bar graph
	 */
	public void drawStacked3DGraph( GraphicsEx oGraphicsEx, Vector vStackElements, int nXStart, int nYStart, int nZLength, boolean fPositive )
	{
		// Each element's thickness is turned into a number of slices. The face is redrawn once per
		// slice while all four corners move toward one tip point, so the cone narrows along its
		// length. An empty list draws nothing and leaves m_PyramidSet untouched.
		if( vStackElements.size() < 1 )
			return;

		Graphics2D g2d = (Graphics2D) oGraphicsEx.getGraphics();
		Color oStoredColor = oGraphicsEx.getColor();
		BasicStroke oStoredStroke = (BasicStroke) g2d.getStroke();
		BasicStroke oMyStroke = new BasicStroke( 1 );
		GeneralPath path = new GeneralPath();

		AWTBorder oAWTBorder = m_GraphBarDetail.getBarBorder();
		int nBarBorderWidth = 0;
		Color oBarBorderColor = null;
		// RAISED is the value used when no visible border is set, so the first slice takes the non-NONE
		// branch.
		int nBarBorderType = AWTBorder.RAISED;
		if( m_GraphBarDetail.getBarBorderVisible() && oAWTBorder != null )
		{
			nBarBorderWidth = oAWTBorder.getBorderWidth();
			oBarBorderColor = oAWTBorder.getBorderColor();
			nBarBorderType = oAWTBorder.getBorderType();
		}

		boolean fGradientVisible = m_GraphBarDetail.getGradientVisible();
		int nGradientMode = m_GraphBarDetail.getGradientMode();
		int nGradientAngle = m_GraphBarDetail.getGradientAngle();
		int nGradientExtent = m_GraphBarDetail.getGradientExtent();
		Color oGradientColor1 = null;
		Color oGradientColor2 = null;

		float aXCorners[] = new float[4];
		float aYCorners[] = new float[4];
		float aDiffXCorners[] = new float[4];
		float aDiffYCorners[] = new float[4];
		
		float aStepXCorners[] = new float[4];
		float aStepYCorners[] = new float[4];

		float fSliceX = 0.f;
		float fSliceY = 0.f;
		float fSliceZ = 0.f;

		// The tip lies at the vertical centre of the face and half the 3D depth past the bar's
		// length. For example, nXStart=100, nYStart=50, m_BarWidth=20, m_3DHOffset=10,
		// m_3DVOffset=6 and nZLength=200 put the tip at x=305, y=57.
		float fXEnd = nYStart + (( m_BarWidth - m_3DVOffset )/2.0f);
		float fYEnd;

		if( fPositive )
			fYEnd = nXStart + nZLength + (m_3DHOffset/2.0f);
		else
			fYEnd = nXStart - nZLength + (m_3DHOffset/2.0f);

		int nSize = vStackElements.size();

		// The four corners of the bar face:
		// 0) (nXStart, nYStart)
		// 1) (nXStart + m_3DHOffset, nYStart - m_3DVOffset)
		// 2) (nXStart + m_3DHOffset, nYStart - m_3DVOffset + m_BarWidth)
		// 3) (nXStart, nYStart + m_BarWidth)
		 aXCorners[0] = nXStart;				aYCorners[0] = nYStart;
		 aXCorners[1] = nXStart + m_3DHOffset;	aYCorners[1] = nYStart - m_3DVOffset;
		 aXCorners[2] = nXStart + m_3DHOffset;	aYCorners[2] = nYStart - m_3DVOffset + m_BarWidth;
		 aXCorners[3] = nXStart;				aYCorners[3] = nYStart + m_BarWidth;

		// Calculate x, y, and z delta step values for the 4 corners of the 3D Bar
		for( int i = 0; i < aDiffXCorners.length; ++i )
		{
			// Each corner's distance to the tip. In the example the X distances are 205, 195, 195,
			// 205 and the Y distances are 7, 13, -7, -13.
			aDiffXCorners[i] = fYEnd - aXCorners[i];
			aDiffYCorners[i] = fXEnd - aYCorners[i];
		}

		// Find the maximum x, y, and z delta values and use it as the iteration count
		float fSlice = aDiffXCorners[0];
		float ySlice = aDiffYCorners[0];
		for( int i = 0; i < aDiffXCorners.length; ++i )
		{
			if( Math.abs( aDiffXCorners[i] ) > Math.abs(fSlice) )
				fSlice = aDiffXCorners[i] ;
			if( Math.abs( aDiffYCorners[i] ) > Math.abs(ySlice) )
				ySlice = aDiffYCorners[i] ;
		}

		// Pick the iteration count to be used
		if( Math.abs( ySlice ) > Math.abs( fSlice ) )
			fSlice = ySlice;

		// Adjust the delta values to reach their desired endpoints within this iteration count
		for( int i = 0; i < aDiffXCorners.length; ++i )
		{
			// Every corner is scaled by the same largest distance (205 in the example), so all
			// corners reach the tip after the same number of steps. Corner 0 steps 1.0 in X and
			// corner 1 steps about 0.95 in X, each step keeping the sign of its distance.
			aStepXCorners[i] = Math.abs( aDiffXCorners[i] /fSlice);
			aStepYCorners[i] = Math.abs( aDiffYCorners[i] /fSlice);

			if( aDiffXCorners[i] < 0 )
			{
				aDiffXCorners[i] = -aDiffXCorners[i];
				aStepXCorners[i] = -aStepXCorners[i];
			}
			if( aDiffYCorners[i] < 0 )
			{
				aDiffYCorners[i] = -aDiffYCorners[i];
				aStepYCorners[i] = -aStepYCorners[i];
			}

			// For a negative bar the steps are reversed because drawing starts at the tip and
			// moves back toward the base.
			if( !fPositive )
			{
				aStepXCorners[i] = -aStepXCorners[i]* 1;
				aStepYCorners[i] = -aStepYCorners[i]* 1;
			}
		}
		// maxSlice is the total slice count for the whole cone (205 in the example). Each slice
		// stands for nZLength/205, about 0.976 pixels of length.
		int maxSlice = (int)Math.abs(fSlice);

		// Find the increment for each iteration step
		double dSliceIncrement = (double)nZLength/(double)Math.abs(fSlice);

		int i = 0;
		// A negative cone starts with all four corners collapsed onto the tip. That is why
		// draw3DGraph builds its negative list in reverse order.
		if  (! fPositive)
		{
			for ( int j = 0; j < aXCorners.length; j++ )
			{
				aXCorners[j] = fYEnd;
				aYCorners[j] = fXEnd;
			}
		}

		// Running count of slices used so far, so the stacked segments together never go past
		// maxSlice.
		int nTotalCumulSlice = 0;
		int nY3DItemOffset = 0;
		
		// Go thru each of the stack elements
		while( i < nSize )
		{
			int nSlice = 0;
			Double oDouble;

			// The vector subelements contain:
			// 0) The actual thickness
			// 1) The current data mapping table index
			// 2) The color for this stacked segment
			// 3) The gradient color for this stacked segment
			Vector vSliceParms =(Vector)vStackElements.elementAt(i++);

			// Adjust the thickness for this sub element
			oDouble = (Double)vSliceParms.elementAt(0);
			// In the example a segment 100 pixels thick gives round(100/0.976) = round(102.5) =
			// 103 slices.
			nSlice = (int) Math.round( oDouble.doubleValue() / dSliceIncrement );

			Integer nIndex = (Integer)vSliceParms.elementAt(1);
			Color oColor = (Color)vSliceParms.elementAt(2);
			Color oGradient = (Color)vSliceParms.elementAt(3);
			int j;

			oGraphicsEx.setColor( oColor );

			// If this is going to take us further than the zlength of the stacked 3D graph then adjust
			nTotalCumulSlice += nSlice;
			// The segment that crosses the total is cut short. Any segment after it ends up with
			// zero or fewer slices, so it draws nothing and records no polygon.
			if( nTotalCumulSlice > maxSlice )
				nSlice -= nTotalCumulSlice - maxSlice;

			
			// The polygon gets corners 0 and 3 at this segment's first slice and the stepped
			// corners 3 and 0 after its last slice. This gives the segment's outline, stored under
			// its data index for hit testing.
			Polygon  p = new Polygon();
			for( j = 0; j < nSlice; ++j )
			{
				if (j == 0)
				{
					p.addPoint((int)aXCorners[0], (int) aYCorners[0]);
					p.addPoint((int)aXCorners[3], (int) aYCorners[3]);
				}

				path.reset();
				// Starts at the midpoint of edge 0–1 and curves through the midpoint of each edge,
				// using the corners as control points. The result is a closed rounded outline that
				// stands for the cone's cross-section.
				path.moveTo(aXCorners[0]+( (aXCorners[1]-aXCorners[0])/2),aYCorners[1]+((aYCorners[0]-aYCorners[1])/2));
				
				path.quadTo(aXCorners[0], aYCorners[0],aXCorners[0],aYCorners[0]+ (aYCorners[3]-aYCorners[0])/2 );
				
				path.quadTo(aXCorners[3], aYCorners[3],aXCorners[3]+ (aXCorners[2]-aXCorners[3])/2,aYCorners[3]-(aYCorners[3]-aYCorners[2])/2);
				
				path.quadTo(aXCorners[2], aYCorners[2],aXCorners[2],aYCorners[2]-(aYCorners[2]-aYCorners[1])/2);
				
				path.quadTo(aXCorners[1], aYCorners[1],aXCorners[1]-(aXCorners[1]-aXCorners[0])/2,aYCorners[1]+(aYCorners[0]-aYCorners[1])/2);
				
				path.closePath();

				//increase corners changing the 3D effect
				aXCorners[0] += aStepXCorners[0]; aXCorners[1] += aStepXCorners[1]; aXCorners[2] += aStepXCorners[2]; aXCorners[3] += aStepXCorners[3];
				// With the X steps on the line above, every corner moves one step toward the tip
				// (or away from it for negative bars) before the next slice.
				aYCorners[0] += aStepYCorners[0]; aYCorners[1] += aStepYCorners[1]; aYCorners[2] += aStepYCorners[2]; aYCorners[3] += aStepYCorners[3]; 

				if (j == nSlice-1)
				{
					p.addPoint((int)aXCorners[3], (int) aYCorners[3]);
					p.addPoint((int)aXCorners[0], (int) aYCorners[0]);
					m_PyramidSet[nIndex.intValue()] = p;
				}
				
				
				// With j running from 0 to nSlice-1, the filled and bordered branch runs on each
				// segment's first slice, which separates it from the segment before. Without a
				// gradient, the other slices are only outlined in the segment colour, and the
				// packed outlines form the cone's body.
				if(!fGradientVisible)	{
					
					
					if(j == nSlice || j ==0 || j== maxSlice){
						
						// Border type NONE fills one shade darker instead of drawing a border line.
						if(nBarBorderType == AWTBorder.NONE ){
							
							oGraphicsEx.setColor(oColor.darker());
							g2d.fill(path);
							oGraphicsEx.setColor(oColor);
							
						}
					    else
						{
							g2d.fill(path);
							oGraphicsEx.setColor(oBarBorderColor);	
							g2d.setStroke(new BasicStroke(nBarBorderWidth));
							g2d.draw(path);
							g2d.setStroke(oStoredStroke);
							oGraphicsEx.setColor(oColor);
						}
						
					}
					else
						g2d.draw(path);
					
										
				}
				else{
					
					// A new painter is made for every slice and fills it from the segment's
					// gradient colour to its base colour with the graph's gradient extent, angle
					// and mode. Both border branches set the colour back to the segment colour
					// afterwards.
					GradientPainter mPainter = new GradientPainter(oGradient,oColor);
					
					if(j == nSlice || j ==0 || j== maxSlice){
						
						if(nBarBorderType == AWTBorder.NONE ){
							
							oGraphicsEx.setColor(oColor.darker());
							g2d.fill(path);	
							
						}
					    else
						{
							mPainter.paint(oGraphicsEx.getGraphics(), path, null, nGradientExtent, nGradientAngle, nGradientMode ); 
							oGraphicsEx.setColor(oBarBorderColor);	
							g2d.setStroke(new BasicStroke(nBarBorderWidth));
							g2d.draw(path);
							g2d.setStroke(oStoredStroke);						
						}

						oGraphicsEx.setColor(oColor);
					}else
						mPainter.paint(oGraphicsEx.getGraphics(), path, null, nGradientExtent, nGradientAngle, nGradientMode ); 
				}

			}
		}
	
		// Restores the caller's stroke and colour, which the border drawing changed.
		g2d.setStroke(oStoredStroke);
		oGraphicsEx.setColor( oStoredColor );
		
	}

	/**
	 * Builds one cone per X label: negative segments first, then positive ones, all from the same
	 * base offset.
	 */
	public void draw3DGraph()
    {
    	Color oColor;
    	Color oGradientColor;

    	Color oStoredColor = m_GraphicsEx.getColor();
		GeneralPath path = new GeneralPath();

	    // Sized to the data matrix, so each data index owns one hit polygon slot.
	    m_PyramidSet = new Polygon[m_BarGraph.m_DataMatrix.size()];
    	// Pixels per data unit. For example, 50 pixels per graduation over a graduation of 10
    	// gives 5, and a minimum label of -20 gives dRealMinValue = -100.
    	double dRealGradLength = m_YGradLength / m_YAbsGradLabel;
    	double dRealMinValue = m_YMinLabelValue * dRealGradLength;

    	Object vtGraphElement;
    	Object vtSBGraphElement;
    	int nAxisOffset;
    	int nHOffset;

		boolean fPositive=true;

		int nPosZLength = 0;
		int nNegZLength = 0;

		for( int i = 0; i < m_XLabels; ++i )
		{
			Vector vPositive = new Vector();
			Vector vNegative = new Vector();
			// Moves the zero point right by the negative minimum (100 pixels in the example) plus
			// the axis line width, so negative cones fit to the left of it.
			nHOffset = (int)( m_HOffset - dRealMinValue + m_GraphXAxisDetail.getAxisLineWidth() );
			// Rows are counted upward from the bottom of the plot. The bar is centred in its
			// graduation slot and offset up by half its width.
			nAxisOffset = (int)( m_VOffset + m_XLength - (m_XGradLength * i + (m_XGradLength/2)) -(m_BarWidth / 2.0) );

			for( int j = 0; j < m_ZLabels; ++j )
			{
				double dStackedValue;
				double dValue;
				Vector vSliceVector = new Vector();
				// m_SBDataMatrix gives the cumulative stacked value, used for the cone's length,
				// while m_DataMatrix gives this segment's own value, used for its thickness.
				int nIndex = i * m_ZLabels + j;
				vtSBGraphElement = m_SBDataMatrix.elementAt(nIndex);
				dStackedValue = new Double( vtSBGraphElement.toString() ).doubleValue();
				vtGraphElement = m_BarGraph.m_DataMatrix.elementAt( nIndex );
				dValue = new Double( vtGraphElement.toString() ).doubleValue();

				// Clamping to the label range keeps every cone inside the plotted axis.
				if (dStackedValue > m_YMaxLabelValue)
					   dStackedValue = m_YMaxLabelValue;
				if (dStackedValue < m_YMinLabelValue)
					   dStackedValue = m_YMinLabelValue;

				double dZLength = dRealGradLength * dValue;
				dZLength = Math.abs( dZLength );

				// With no Z labels the colour follows the row index; otherwise it follows the
				// series index.
				if( m_BarGraph.m_ZLabelList.size() == 0 )
				{
					oColor = m_BarGraphExplanNotes.getColor( i, m_BarGraph.m_GraphFormTable );
					oGradientColor	= m_BarGraphExplanNotes.getGradientColor(i, m_BarGraph.m_GraphFormTable );
				}
				else
				{
					oColor = m_BarGraphExplanNotes.getColor( j, m_BarGraph.m_GraphFormTable );
					oGradientColor	= m_BarGraphExplanNotes.getGradientColor(j, m_BarGraph.m_GraphFormTable );
				}

				vSliceVector.addElement( new Double( dZLength ) );
				vSliceVector.addElement( new Integer( nIndex ) );
				vSliceVector.addElement( oColor );
				vSliceVector.addElement( oGradientColor );

				// The last segment in the row with a non-negative stacked value sets the positive
				// cone's length, and likewise for negative values. Negative segments are put at
				// the front so the one farthest from the axis is drawn first, starting from the
				// tip.
				if( dStackedValue >= 0 )
				{
					vPositive.addElement( vSliceVector );
					nPosZLength = (int)Math.abs( dRealGradLength * dStackedValue );
					fPositive = true;
				}
				else
				{
					vNegative.insertElementAt( vSliceVector, 0 );
					nNegZLength = (int)Math.abs( dRealGradLength * dStackedValue );
					fPositive = false;
				}
			}

			if( vNegative.size() > 0 )
				drawStacked3DGraph( m_GraphicsEx, vNegative, nHOffset, nAxisOffset, nNegZLength, false );
			if( vPositive.size() > 0 )
				drawStacked3DGraph( m_GraphicsEx, vPositive, nHOffset, nAxisOffset, nPosZLength, true );
		}
	
		if( m_BarGraph.getMouseOverTextEnable() && m_BarGraph.getMouseOverStaticTextEnable() )
					drawStaticMouseOverText( m_GraphicsEx );	

		m_GraphicsEx.setColor(oStoredColor);
    	
    }

	/**
	 * The 2D form draws exactly like the parent's.
	 */
	public void draw2DGraph()
    {
		super.draw2DGraph();
		return;
		
    }


	/**
	 * drawMouseOverEffect
	 */
	public boolean drawMouseOverEffect( GraphicsEx oGraphicsEx, DrillDownDetail oDrillDownDetail, boolean fMouseOver, AWTBorder oBorder, boolean fDrillDown, boolean fCleanUp )
	{
		// Null arguments give false without drawing.
		boolean fReturn = false;
		if( oGraphicsEx == null ||  oDrillDownDetail == null || oBorder == null )
			return fReturn;
		
		if( fMouseOver || fDrillDown )
		{
			// Do the math similar to paint() to find the bar in question
			double dRealGradLength = m_YGradLength / m_YAbsGradLabel;
			double dRealMinValue = m_YMinLabelValue * dRealGradLength;

			int nItemsWriten = oDrillDownDetail.getDrilledItemIndex();
			int nHistoyWriten = oDrillDownDetail.getDrilledSeriesIndex();
			double dValue = oDrillDownDetail.getDataValue();	

			double dStackedValue;
			Object vtSBGraphElement;
			// Uses the same row-major index as draw3DGraph to find the segment's cumulative
			// stacked value.
			int nIndex = nHistoyWriten * m_ZLabels + nItemsWriten; 
			vtSBGraphElement = m_SBDataMatrix.elementAt( nIndex );
			dStackedValue = new Double( vtSBGraphElement.toString() ).doubleValue();

			if (dStackedValue > m_YMaxLabelValue)
				   dStackedValue = m_YMaxLabelValue;
			if (dStackedValue < m_YMinLabelValue)
				   dStackedValue = m_YMinLabelValue;

			int x=0, y=0, w=0, h=0;
			int nYAxisLineWidth = m_GraphXAxisDetail.getAxisLineWidth();
			y = (int)( m_VOffset + m_XLength - (m_XGradLength * nHistoyWriten + (m_XGradLength/2)) -(m_BarWidth / 2.0) );
			// A positive segment ends at its stacked length and starts w before it. For example,
			// with m_HOffset=40, a scale of 2, a stacked value of 30, a value of 10 and an axis
			// width of 1, w=20 and x=81. A negative segment starts at its stacked length left of
			// zero.
			if( dStackedValue >= 0 )
			{
				w = (int) Math.abs( dRealGradLength * dValue );
				x = nYAxisLineWidth + (int) (m_HOffset - dRealMinValue + (Math.abs( dRealGradLength * dStackedValue )) -w );
			}
			else
			{
				w = (int) Math.abs( dRealGradLength * dValue );
				x = nYAxisLineWidth + (int) (m_HOffset - dRealMinValue - (Math.abs( dRealGradLength * dStackedValue )) );
			}
			h = m_BarWidth;

			
			// Hover together with drill-down either draws the text and keeps its rectangle, or on
			// clean-up erases the old text area by repainting the graph clipped to it. The
			// static-text mode redraws the text instead.
			if( fMouseOver && fDrillDown )
			{
				fReturn = true;
				if( fCleanUp )
				{
					if( m_BarGraph.getMouseOverStaticTextEnable() )
					{
						drawMouseOverText( oGraphicsEx, oDrillDownDetail, x, y, w, h );	
					}
					else
					{	
						if( m_MouseOverTextRect != null )
						{
							Graphics gx = oGraphicsEx.getGraphics();
							gx.setClip( m_MouseOverTextRect.x, m_MouseOverTextRect.y,
									    m_MouseOverTextRect.width, m_MouseOverTextRect.height );
							
							m_BarGraph.paint( gx );

							oGraphicsEx.setClip( 0, 0, m_Width, m_Height);
						}
					}
					// After clean-up this branch leaves an empty rectangle, while the
					// drill-down-only branch clears it to null.
					m_MouseOverTextRect = new Rectangle( 0,0,0,0 );
				}
				else	
					m_MouseOverTextRect = drawMouseOverText( oGraphicsEx, oDrillDownDetail, x, y, w, h );
			}
			else if( fMouseOver && !fDrillDown )
			{
				// Hover alone is reported as handled but draws nothing.
				fReturn = true;

			}
			else if( !fMouseOver && fDrillDown )
			{
				fReturn = true;
				if( fCleanUp )
				{
					if( m_BarGraph.getMouseOverStaticTextEnable() )
					{
						drawMouseOverText( oGraphicsEx, oDrillDownDetail, x, y, w, h );	
					}
					else
					{	
						if( m_MouseOverTextRect != null )
						{
							Graphics gx = oGraphicsEx.getGraphics();
							gx.setClip( m_MouseOverTextRect.x, m_MouseOverTextRect.y,
									    m_MouseOverTextRect.width, m_MouseOverTextRect.height );
							
							m_BarGraph.paint( gx );

							oGraphicsEx.setClip( 0, 0, m_Width, m_Height);
						}
					}
					m_MouseOverTextRect = null;
				}
				else
				{
					m_MouseOverTextRect = drawMouseOverText( oGraphicsEx, oDrillDownDetail, x, y, w, h );
					
				}
			}
			else
			{
				// With neither hover nor drill-down, the text rectangle is dropped and the method
				// returns false.
				m_MouseOverTextRect = null;
			}

		}
			return fReturn;
	}
}
