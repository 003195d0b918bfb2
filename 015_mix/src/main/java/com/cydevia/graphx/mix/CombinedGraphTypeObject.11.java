package com.cydevia.graphx.mix;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphTitleDetail;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.BarGraphExplanNotes;
import com.cydevia.graphx.bar.GraphBarDetail;
import com.cydevia.graphx.line.GraphLineDetail;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.line.LineGraphExplanNotes;
import com.cydevia.graphx.line.LineGraphTypeObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;

/*****************************************************
 * Draws the combined (bar and line) graph.
 *****************************************************/
public class CombinedGraphTypeObject
	extends GraphTypeObject implements Serializable
{
	/**
	 * Last bar item given a mouse-over effect; it is the one erased when the pointer moves to
	 * another item or leaves the bars.
	 */
	protected DrillDownDetail m_OldMODetail_Graph1;
	protected Rectangle m_MouseOverTextRect_Graph1;
	/**
	 * Starts true, but the old bar highlight is erased only when m_OldMODetail_Graph1 is also set.
	 */
	protected boolean m_IsPointSet_Graph1 = true;
	protected BarGraphExplanNotes m_BarGraphExplanNotes;
	int m_LinePosition;
	protected LineGraphExplanNotes m_LineGraphExplanNotes;
	protected GraphTitleDetail m_GraphTitleDetail;
	protected GraphBarDetail m_GraphBarDetail;
	protected GraphLineDetail m_GraphLineDetail;
	protected double m_YMaxLabelValue2;
	protected double m_YMaxLabelValue;
	protected double m_YMinLabelValue2;
	protected double m_YMinLabelValue;
	protected double m_YAbsGradLabel2;
	protected double m_YAbsGradLabel;
	protected int m_YGradLength2;
	protected int m_YGradLength;
	protected GraphZAxisDetail m_Graph1_ZAxisDetail;
	protected GraphZAxisDetail m_Graph2_ZAxisDetail;
	protected int m_Height;
	protected int m_Width;
	protected int m_HOffset;
	protected int m_VOffset;
	protected int m_TitleFontHeight;
	protected int m_3DHOffset;
	protected int m_3DVOffset;
	protected int m_Z2Labels;
	protected Font m_TitleFont;
	protected GraphXAxisDetail m_GraphXAxisDetail;
	protected GraphYAxisDetail m_GraphYAxisDetail;
	protected GraphYAxisDetail m_Graph2_YAxisDetail;
	protected DrillDownDetail m_OldMODetail_Graph2;
	/**
	 * Area enlarged by ZoomIn_DataPointShape for the hovered line point; null while no point is
	 * zoomed, so at most one point is zoomed at a time.
	 */
	private Rectangle zoomedRect;
	private BarGraph m_BarGraph;
	private LineGraph m_LineGraph;

	protected int m_LineWidth;
	protected int m_XAxisHeight; //Height for the X Axis line and labels

	protected int m_YClipLength; //Height of the Y axis line
	protected Rectangle m_GraphXAxisRectangle;
	protected Rectangle m_GraphYAxisRectangle;
	protected Rectangle m_GraphYAxis2Rectangle;
	protected Rectangle m_Graph1_ZAxisRectangle;
	protected Rectangle m_Graph2_ZAxisRectangle;
	protected Rectangle m_TitleRectangle;
	protected Rectangle m_MouseOverTextRect_Graph2;
	protected int m_ExplanAreaPosition2;

	protected boolean m_Is3DGraph;
	LineGraphTypeObject m_LineGraphObj;

	protected int m_ExplanAreaPosition;
	protected int m_ExplanArea1_Height;
	protected int m_ExplanArea2_Height;

	protected Polygon m_GraphRectangle;

	protected int m_XGradLength;

	protected CombinedGraph m_CombinedGraph;

//---------------------------------------------------------------------------------------//

public DrillDownDetail setMouseOverPoint_BarGraph(GraphicsEx theGraphicsEx, int theXPos, int theYPos,
																DrillDownDetail theDetail)
{
	boolean aEffectEnable = false;
	boolean aTextEnable = false;
	DrillDownDetail aRetVal = theDetail;

	// The effect needs both the effect flag and a visible bar border, because the effect is drawn
	// with the bar border. With neither effect nor text enabled, nothing is drawn or erased.
	if( (!m_BarGraph.getMouseOverEffectEnable() || !m_GraphBarDetail.getBarBorderVisible()) &&
		!m_BarGraph.getMouseOverTextEnable())
		return aRetVal;

	if(theGraphicsEx == null)
		return aRetVal;

	// Hovering the same series and item as last time returns without redrawing, so the highlight
	// does not flicker.
	if(theDetail != null && m_OldMODetail_Graph1 != null)
	{
		if(theDetail.getDrilledSeriesIndex() == m_OldMODetail_Graph1.getDrilledSeriesIndex() &&
			theDetail.getDrilledItemIndex() == m_OldMODetail_Graph1.getDrilledItemIndex())
			return aRetVal;
	}

	if(m_BarGraph.getMouseOverEffectEnable() && m_GraphBarDetail.getBarBorderVisible())
		aEffectEnable = true;
	if(m_BarGraph.getMouseOverTextEnable())
		aTextEnable = true;

	if(theDetail != null)
	{
		// The old highlight is erased before the new one is drawn, so two items never stay
		// highlighted together.
		if(m_IsPointSet_Graph1 && m_OldMODetail_Graph1 != null)
		{
			AWTBorder aBorder = m_GraphBarDetail.getBarBorder();
			drawMouseOverEffect(theGraphicsEx, m_OldMODetail_Graph1, aEffectEnable, aBorder,
												aTextEnable, true);
			m_OldMODetail_Graph1 = null;
			m_IsPointSet_Graph1 = false;
		}

		// The detail is recorded only when drawing reports success, so a failed draw leaves
		// nothing to erase later.
		if(drawMouseOverEffect(theGraphicsEx, theDetail, aEffectEnable, m_GraphBarDetail.getBarBorder(),
															aTextEnable, false))
		{
			m_IsPointSet_Graph1 = true;
			m_OldMODetail_Graph1 = theDetail;
		}

		return aRetVal;
	}

	// The pointer is off every bar: erase the last highlight and drop its text area.
	if(m_IsPointSet_Graph1 && m_OldMODetail_Graph1 != null)
	{
		AWTBorder aBorder = m_GraphBarDetail.getBarBorder();
		drawMouseOverEffect(theGraphicsEx, m_OldMODetail_Graph1, aEffectEnable, aBorder,
											aTextEnable, true);
		m_OldMODetail_Graph1 = null;
		m_IsPointSet_Graph1 = false;
		m_MouseOverTextRect_Graph1 = null;
	}

	return aRetVal;


}

//---------------------------------------------------------------------------------------//


protected void drawYAxisLine()
{
	Color theOldColor = m_GraphicsEx.getColor();
	Color theOldColorY = m_GraphYAxisDetail.getAxisLineColor();
	int theOldWeightY = m_GraphYAxisDetail.getAxisLineWidth();
	m_GraphXAxisDetail.getAxisLineWidth();
	if(theOldColorY !=  null)
		m_GraphicsEx.setColor(theOldColorY);

	//Draw Vertical line (YAxis)
	int aTempOffset = m_HOffset;
	int aTempFontheight = m_VOffset;

	m_GraphicsEx.fillRect(aTempOffset,aTempFontheight,theOldWeightY,m_YClipLength);

	m_GraphicsEx.setColor(theOldColor);

	if(!m_CombinedGraph.isSingleYAxis())
	{
		drawYAxisLine2();
	}
}

//---------------------------------------------------------------------------------------//

protected Polygon getPolygon(int theXPos, int theYPos, int theWidth, int theHeight)
{
	int[] aPolyXArray = new int[4];
	int[] aPolyYArray = new int[4];

	aPolyXArray[0] = theXPos;
	aPolyYArray[0] = theYPos;
	aPolyXArray[1] = theXPos + m_3DHOffset;
	aPolyYArray[1] = theYPos - m_3DVOffset;
	aPolyXArray[2] = theXPos + theWidth + m_3DHOffset;
	aPolyYArray[2] = theYPos + theHeight - m_3DVOffset;
	aPolyXArray[3] = theXPos + theWidth;
	aPolyYArray[3] = theYPos + theHeight;

	return new Polygon(aPolyXArray, aPolyYArray, 4);
}

//---------------------------------------------------------------------------------------//

	protected void drawTitle()
	{
		Rectangle aTitlefillRect = null;
		Font theOldFont = m_GraphicsEx.getFont();
		Color theOldColor = m_GraphicsEx.getColor();
		String aTitleString = m_GraphTitleDetail.getGraphTitle();
		int aTitleAlignmentStyle = m_GraphTitleDetail.getGraphTitleAlign();
		int aTitley = 0;
		int aTitleDigitalOffset = 6;
		int aGraphTitleMaxLine = m_GraphTitleDetail.getGraphTitleMaxLine();
		int aMaxTitleHeight = m_TitleFontHeight * aGraphTitleMaxLine;
		int aTitleBorderStyle = m_GraphTitleDetail.getGraphTitleBorderStyle();
		int aTitleShadowStyle = m_GraphTitleDetail.getGraphTitleShadowStyle();
		Color aForegroundColor = m_GraphTitleDetail.getGraphTitleForeground();
		Color aBackgroundColor = m_GraphTitleDetail.getGraphTitleBackground();

		if(aForegroundColor == null)
			aForegroundColor = theOldColor;
		if(aBackgroundColor == null)
			aBackgroundColor = theOldColor;

		// A hidden or empty title draws nothing and leaves m_TitleRectangle as it was. The title
		// string must not be null.
		if(m_GraphTitleDetail.getGraphTitleVisible() && !aTitleString.equals(""))
		{

			if(m_TitleFont != null)
				m_GraphicsEx.setFont(m_TitleFont);
			m_GraphicsEx.getFontMetrics().stringWidth(aTitleString);

			//Set the y position for the graph title
			if( (aTitleAlignmentStyle & 0x10) != 0 )
			{
				// Bit 0x10 puts the title under the X axis labels. Explanation areas placed at
				// position 5 lie between them and push the title further down.
				aTitley = m_VOffset + m_YClipLength + m_XAxisHeight + m_TitleFontHeight/6 + aTitleDigitalOffset;
																					//= Bottom of Graph

				if(m_Graph1_ZAxisDetail.getZAxisVisible() && m_BarGraph.m_ZLabelList.size() > 0 &&
					5 == m_ExplanAreaPosition)
				{
					aTitley = aTitley + m_ExplanArea1_Height+m_TitleFontHeight/4;
				}

				if(m_Graph2_ZAxisDetail.getZAxisVisible() && m_LineGraph.m_ZLabelList.size() > 0 &&
					5 == m_ExplanAreaPosition2)
				{
					aTitley = aTitley + m_ExplanArea2_Height+m_TitleFontHeight/4;
				}
			}
			else
			{
				// Top title: 3/4 of the font height, e.g. 12 gives 6 + 3 = 9.
				aTitley = m_TitleFontHeight/2 + m_TitleFontHeight/4;
			}

			//Create the Rectangle for the title
			aTitlefillRect = new Rectangle(m_TitleFontHeight/2, aTitley,
									m_Width-m_TitleFontHeight, aMaxTitleHeight + m_TitleFontHeight/6 );

			//Adjustments if the border and shadow mentioned for the title string
			if(aTitleBorderStyle != -1)
				aTitlefillRect.height = aTitlefillRect.height +
													2 * m_GraphTitleDetail.getGraphTitleBorderWidth();
			// Border and shadow each take room on both the top and the bottom edge.
			if(aTitleShadowStyle != -1)
				aTitlefillRect.height = aTitlefillRect.height +
													2 * m_GraphTitleDetail.getGraphTitleShadowWidth();

			// The final height comes from the wrapped string, replacing the estimate above.
			aTitlefillRect.height = DrawString.getStringHeight(m_GraphicsEx, aTitleString,
														aTitlefillRect.width,
														aTitlefillRect.height,
														aTitleBorderStyle,
														m_GraphTitleDetail.getGraphTitleBorderWidth(),
														aTitleShadowStyle,
														m_GraphTitleDetail.getGraphTitleShadowWidth(),
														aTitleAlignmentStyle, 0);

			//Get the clip bounds and draw the title string
			Rectangle theBounds = m_GraphicsEx.getClipBounds();
			m_GraphicsEx.setClip(theBounds.x,theBounds.y,theBounds.width,theBounds.height);
			m_GraphicsEx.setColor(aForegroundColor);

			DrawString.drawString(m_GraphicsEx, aTitleString, m_TitleFontHeight/2, aTitley,
						m_Width-m_TitleFontHeight, aTitlefillRect.height,
						m_GraphTitleDetail.getGraphTitleBackgroundVisible(), aBackgroundColor,
						aTitleBorderStyle, m_GraphTitleDetail.getGraphTitleBorderWidth(),
						m_GraphTitleDetail.getGraphTitleBorderColor(),
						aTitleShadowStyle, m_GraphTitleDetail.getGraphTitleShadowWidth(),
						m_GraphTitleDetail.getGraphTitleShadowColor(),
						aTitleAlignmentStyle, 0);

			//Store the string rectangle to be used later
			m_TitleRectangle = aTitlefillRect;

			//Restore the old font and color
			m_GraphicsEx.setFont(theOldFont);
			m_GraphicsEx.setColor(theOldColor);
		}

		return;
	}

//---------------------------------------------------------------------------------------//

	// getDrillDownDetail() method to get the DrillDownDetail object for the component of the Graph at the given position
	protected DrillDownDetail getDrillDownDetail(GraphicsEx theGraphicsEx, int theXPos, int theYPos)
	{
		DrillDownDetail aRetVal = null;

		try
		{

			if(m_CombinedGraph.getGraphAreaDrillDownEnable() && m_GraphRectangle.contains(theXPos,theYPos))
			{
				aRetVal = setMouseOverPoint(theGraphicsEx, theXPos, theYPos);	//Graph Content
			}
			else if(m_GraphXAxisDetail.getAxisLabelDrillDownEnable() &&
					m_GraphXAxisRectangle.contains(theXPos,theYPos)) //Over Graph X AxisLabels
			{
				// Moving onto a label erases any bar highlight still shown.
				if(theGraphicsEx != null && m_OldMODetail_Graph1 != null)
				{
					setMouseOverPoint(theGraphicsEx, theXPos, theYPos);
				}

				aRetVal = getClickedXAxisLabel( theXPos, theYPos);

				if(aRetVal != null)
				{
					m_MouseOverTextRect_Graph1 = null;
					m_MouseOverTextRect_Graph2 = null;
				}

				// -1 marks the X axis, 0 the bar graph labels and 1 the line graph labels.
				m_CombinedGraph.setPointOnGraph(-1);
			}
			else if(m_GraphYAxisDetail.getAxisLabelDrillDownEnable() &&
					m_GraphYAxisRectangle.contains(theXPos,theYPos)) //Over Graph YAxis Labels
			{
				if(theGraphicsEx != null && m_OldMODetail_Graph1 != null)
				{
					setMouseOverPoint(theGraphicsEx, theXPos, theYPos);
				}

				aRetVal = getClickedYAxisLabel(theXPos, theYPos);

				if(aRetVal != null)
				{
					m_MouseOverTextRect_Graph1 = null;
					m_MouseOverTextRect_Graph2 = null;
				}
			}
			else if(m_Graph2_YAxisDetail.getAxisLabelDrillDownEnable() &&
					m_GraphYAxis2Rectangle.contains(theXPos,theYPos)) //Over Graph YAxis2 Labels
			{
				if(theGraphicsEx != null && m_OldMODetail_Graph1 != null)
				{
					setMouseOverPoint(theGraphicsEx, theXPos, theYPos);
				}

				aRetVal = getClickedYAxis2Label(theXPos, theYPos);

				if(aRetVal != null)
				{
					m_MouseOverTextRect_Graph1 = null;
					m_MouseOverTextRect_Graph2 = null;
				}
			}
			else if(m_Graph1_ZAxisDetail.getAxisLabelDrillDownEnable() &&
					m_Graph1_ZAxisRectangle.contains(theXPos,theYPos)) //Over Bar Graphs Z Labels
			{
				if(theGraphicsEx != null && m_OldMODetail_Graph1 != null)
				{
					setMouseOverPoint(theGraphicsEx, theXPos, theYPos);
				}

				aRetVal = m_BarGraphExplanNotes.getClickedZAxisLabel(theXPos, theYPos); //ZAxisLabels
				if(aRetVal != null)
				{
					m_MouseOverTextRect_Graph1 = null;
				}

				m_CombinedGraph.setPointOnGraph(0);
			}
			else if(m_Graph2_ZAxisDetail.getAxisLabelDrillDownEnable() &&
					m_Graph2_ZAxisRectangle.contains(theXPos,theYPos)) //Over Line Graphs Z Labels
			{
				if(theGraphicsEx != null && m_OldMODetail_Graph2 != null)
				{
					setMouseOverPoint(theGraphicsEx, theXPos, theYPos);
				}

				aRetVal = m_LineGraphExplanNotes.getClickedZAxisLabel(theXPos, theYPos); //ZAxisLabels
				if(aRetVal != null)
				{
					m_MouseOverTextRect_Graph2 = null;
				}

				m_CombinedGraph.setPointOnGraph(1);
			}
			else if(theGraphicsEx != null && (m_OldMODetail_Graph2 != null ||
											m_OldMODetail_Graph1 != null))
			{
				setMouseOverPoint(theGraphicsEx, theXPos, theYPos);
			}

		}
		catch(Exception theException)
		{
			// Errors are printed and not thrown; the value found so far is still returned.
			theException.printStackTrace();
		}

		return aRetVal;
	}

//---------------------------------------------------------------------------------------//
	public boolean drawMouseOverEffect(GraphicsEx theGraphicsEx, DrillDownDetail theDrillDownDetail,
										boolean theMOEffectEnable, boolean theMouseOverTextEnable,
												boolean isClearOldMODetail)
	{
		boolean aRetVal = false;

		int aDiff = 0;

		int aYAxisOffset=0;
		m_LinePosition = m_GraphLineDetail.getLinePosition();

		double theTempYMax  = m_YMaxLabelValue;
		double theTempYMin  = m_YMinLabelValue;
		double theTempGradMaxCount = m_YGradLength;
		double theTempXGradMaxValue = m_YAbsGradLabel;

		// With separate axes the line point is scaled by the second Y axis.
		if(m_CombinedGraph.isSingleYAxis())  // Single Y Axis
		{
			theTempGradMaxCount = m_YGradLength;
			theTempXGradMaxValue = m_YAbsGradLabel;
			theTempYMax = m_YMaxLabelValue;
			theTempYMin = m_YMinLabelValue;
			aYAxisOffset = m_GraphYAxisDetail.getAxisLineWidth();
		}
		else   // Separate Y Axis for the line graph
		{
			theTempGradMaxCount = m_YGradLength2;
			theTempXGradMaxValue = m_YAbsGradLabel2;
			theTempYMax = m_YMaxLabelValue2;
			theTempYMin = m_YMinLabelValue2;
			aYAxisOffset = m_Graph2_YAxisDetail.getAxisLineWidth();
		}

		// Pixels per data unit. Example: grad length 200 and grad label 100 give 2. With a maximum
		// of 80, theMaxYCoord is 160, the distance of the zero line below m_VOffset.
		double theYDivFactor  = theTempGradMaxCount/theTempXGradMaxValue;
		double theMaxYCoord = (theYDivFactor * theTempYMax);

		int theDrilledItemIndex		= theDrillDownDetail.getDrilledItemIndex();
		int theDrilledSeriesIndex	= theDrillDownDetail.getDrilledSeriesIndex();
		double theDataValue			= theDrillDownDetail.getDataValue();

		// Values are clamped so the point stays inside the plotted range.
		if(theDataValue > theTempYMax)
			theDataValue = theTempYMax;
		if(theDataValue < theTempYMin)
			theDataValue = theTempYMin;

		// Center of the series slot, shifted by the item's place in the group. Example: HOffset
		// 40, grad length 60, series 2, line width 10, item 1, Z2Labels 4 and axis width 1 give
		// 40+120+30-10+1 = 181.
		int aXPos = (int) (m_HOffset + (m_XGradLength*theDrilledSeriesIndex) + (m_XGradLength/2) +
						(m_LineWidth * ((double)theDrilledItemIndex - ((double)m_Z2Labels)/2)) +
						+ aYAxisOffset );

		int aBarLength = (int) Math.abs(theYDivFactor * theDataValue);

		int aYPos = (int) (m_VOffset + theMaxYCoord - aBarLength) ;

		// Negative values are measured down from the zero line.
		if(theDataValue < 0)
			aYPos = (int) (m_VOffset + theMaxYCoord + aBarLength) ;

		// In 3D the point moves half the depth for strips or line position 2, and the full depth
		// for position 3.
		if(m_Is3DGraph)
		{
			if(m_LineGraph.getGraphStripEnable())
			{
				aXPos = aXPos + m_3DHOffset/2;
				aYPos = aYPos - m_3DVOffset/2;
			}
			else if(m_LinePosition == 2)
			{
				aXPos = aXPos + m_3DHOffset/2;
				aYPos = aYPos - m_3DVOffset/2;
			}
			else if(m_LinePosition == 3)
			{
				aYPos = aYPos - m_3DVOffset;
				aXPos = aXPos + m_3DHOffset;
			}
		}

		if( !(theMOEffectEnable || theMouseOverTextEnable) )  //neither effect nor text enabled
			return aRetVal;
		else if( theMOEffectEnable && theMouseOverTextEnable )
		{
			if( !isClearOldMODetail )
			{
				// A point that is already zoomed is not zoomed again.
				if(zoomedRect == null)
					zoomedRect = m_LineGraphObj.ZoomIn_DataPointShape(theGraphicsEx, aXPos, aYPos, theDrilledItemIndex);
				if (m_LineGraph.getMouseOverStaticTextEnable())
					m_MouseOverTextRect_Graph2 = drawMouseOverText(theGraphicsEx, theDrillDownDetail, aXPos, aYPos,
                                                            m_LineWidth, aBarLength, false);
				else
					m_MouseOverTextRect_Graph2 = drawMouseOverText(theGraphicsEx, theDrillDownDetail, aXPos, aYPos,
                                                            m_LineWidth, aBarLength, false);
			}
			else
			{
				if(zoomedRect != null)
				{
					// Erasing repaints the whole graph clipped to the zoomed area.
					Rectangle theBounds = zoomedRect;
					Graphics theMaingraphics = theGraphicsEx.getGraphics();
					theMaingraphics.setClip(theBounds.x, theBounds.y, theBounds.width, theBounds.height);
					m_CombinedGraph.paint(theMaingraphics);
					if(theBounds != null)
						theMaingraphics.setClip(theBounds.x,theBounds.y,theBounds.width,theBounds.height);
					zoomedRect = null;
				}
				if (m_MouseOverTextRect_Graph2 != null)
				{
					Graphics theMaingraphics = theGraphicsEx.getGraphics();
					theMaingraphics.setClip(m_MouseOverTextRect_Graph2.x,m_MouseOverTextRect_Graph2.y, m_MouseOverTextRect_Graph2.width, m_MouseOverTextRect_Graph2.height );
					m_CombinedGraph.paint(theMaingraphics);
					theGraphicsEx.setClip(0,0, m_Width, m_Height);
				}
				// An empty rectangle, unlike null, records that text was cleared through this
				// branch.
				m_MouseOverTextRect_Graph2 = new Rectangle(0,0,0,0);
			}
			return true;
		}
		else if(theMOEffectEnable)
		{
			if( !isClearOldMODetail )
			{
				if(zoomedRect == null)
					zoomedRect = m_LineGraphObj.ZoomIn_DataPointShape(theGraphicsEx, aXPos, aYPos, theDrilledItemIndex);
			}
			else
			{
				if(zoomedRect != null)
				{
					Rectangle theBounds = zoomedRect;
					Graphics theMaingraphics = theGraphicsEx.getGraphics();
					theMaingraphics.setClip(theBounds.x, theBounds.y, theBounds.width, theBounds.height);
					m_CombinedGraph.paint(theMaingraphics);
					if(theBounds != null)
						theMaingraphics.setClip(theBounds.x,theBounds.y,theBounds.width,theBounds.height);
					zoomedRect = null;
				}
			}
			return true;
		}
		else if(theMouseOverTextEnable)
		{
			if (!isClearOldMODetail)
			{
				m_MouseOverTextRect_Graph2 = drawMouseOverText(theGraphicsEx, theDrillDownDetail, aXPos, aYPos,
															m_LineWidth, aBarLength, false);
			}
			else
			{
				// Static text on the bar graph is drawn again rather than erased.
				if (m_BarGraph.getMouseOverStaticTextEnable())
				{
					drawMouseOverText(theGraphicsEx, theDrillDownDetail, aXPos, aYPos, m_LineWidth, aBarLength, false);
				}
				else if (m_MouseOverTextRect_Graph2 != null)
				{
					Graphics theMaingraphics = theGraphicsEx.getGraphics();
					theMaingraphics.setClip(m_MouseOverTextRect_Graph2.x,
										 m_MouseOverTextRect_Graph2.y,
										 m_MouseOverTextRect_Graph2.width,
										 m_MouseOverTextRect_Graph2.height);
					m_CombinedGraph.paint(theMaingraphics);
					theGraphicsEx.setClip(0,0, m_Width, m_Height);
				}
				m_MouseOverTextRect_Graph2 = null;
			}
			return true;
		}
		else
			m_MouseOverTextRect_Graph2 = null;

		return aRetVal;
	}







}
