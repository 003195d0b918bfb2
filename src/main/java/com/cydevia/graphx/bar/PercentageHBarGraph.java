/*
 * Draws a horizontal 100% stacked bar graph, with one bar per X label stacked from the bottom of
 * the plot upward and one segment per Z label. initFields must run first: it turns each row into
 * signed percentages of that row's absolute total and builds m_SBDataMatrix from them. It then
 * scales the value axis from that matrix and sets every pixel offset, grid length and bar width.
 * draw2DGraph, draw3DGraph, getDrillDetail and drawMouseOverEffect repeat the same
 * segment-position formula on those fields, so a change to it must be made in all four.
 * getDrillDetail reports a segment's percentage, which drawMouseOverEffect uses for the bar length
 * while it shows the raw value in the text. m_MouseOverTextRect carries the last hover-text area
 * from one hover call to the next.
 */
package com.cydevia.graphx.bar;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.TextAlign;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * Segment lengths come from m_PercentageDataMatrix, and m_SBDataMatrix gives each segment's end
 * position on the value axis.
 */
public class PercentageHBarGraph	extends	StackedHBarGraph
{
	/**
	 * Holds one Double percentage per cell, in the same row-major order (row * Z count + segment)
	 * as the bar graph's data matrix; it is filled by setPercentageDataMatrix in initFields.
	 */
	protected	Vector			m_PercentageDataMatrix;
	/**
	 Graph 업무를 실제적으로 수행한다.(2D Graph)
	 Custom Graph를 그리고 싶을 경우 이 함수를 overriding한다.
	 **/
	public	void draw2DGraph()
	{
		// The colour is saved so that it can be restored at the end, because every segment changes
		// it.
		Color		lOldForegroundColor	= m_GraphicsEx.getColor();
		// Gives pixels per value unit, found as pixels per grid step divided by value per grid
		// step; for example, 40 px per step over a 20-unit step gives 2 px per unit.
		double		lGradientUnitLength	= m_YGradLength	/ m_YAbsGradLabel;
		// Moves the zero point off the left edge when the axis minimum is negative; with m_HOffset
		// 50, 2 px per unit and a minimum of -40, this is -80, so zero lands at x 130.
		double		lGradientLength		= m_YMinLabelValue*lGradientUnitLength;	// 0을 기준으로 그려줘야 하는 경우
		for(int i=0;i<m_XLabels;i++)
		{
			for(int j=0;j<m_ZLabels;j++)
			{
				// Cells are stored row by row, so row i, segment j is at i*m_ZLabels+j; with 3
				// segments, row 2, segment 1 is element 7.
				int lIndex = i*m_ZLabels+j;
				Object	lDataObject		= m_SBDataMatrix.elementAt(lIndex);
				// Each cell is parsed from its string form, so a non-numeric cell throws
				// NumberFormatException.
				double lDataValue = new Double(lDataObject.toString()).doubleValue();
				// PercentageHBarGraph에서만 사용되는 Percent Index의 Data
				Object	lPercentageObject		= this.m_PercentageDataMatrix.elementAt(lIndex);
				double lPercentageValue = new Double(lPercentageObject.toString()).doubleValue();

				// Only the stacked position is clamped to the axis range; the percentage, and so
				// the segment length, is not.
				if(lDataValue > m_YMaxLabelValue)
					lDataValue = m_YMaxLabelValue;
				if(lDataValue < m_YMinLabelValue)
					lDataValue = m_YMinLabelValue;
				int		lBarLength = 0;
				int		lAxisBorderWidth = m_GraphXAxisDetail.getAxisLineWidth();

				// The top edge of the bar
				int vDataPoint	= (int)( (double)m_VOffset + m_XLength - (i*m_XGradLength + m_XGradLength/2) - (double)m_BarWidth/(double)2);
				// The left edge of the bar
				int		lDataPoint	= 0;
				// Rows go upward from the bottom, with each bar centred in its slot: with
				// m_VOffset 20, m_XLength 300, m_XGradLength 100 and m_BarWidth 50, row 0 gets its
				// top at 245 and spans 245 to 295, around the slot centre 270.
				if(lDataValue >= 0)
				{
					// For a non-negative end the bar reaches back from the end position by its own
					// length: with the zero point at 130, 2 px per unit, an end of 60 and 25%, the
					// length is 50 and the left edge is 130+120-50 = 200, plus the axis line
					// width.
					lBarLength		= (int)Math.abs(lGradientUnitLength*lPercentageValue);
					lDataPoint	=  lAxisBorderWidth + (int)( (double)m_HOffset - lGradientLength + Math.abs(lGradientUnitLength*lDataValue) - lBarLength);
				}
				else
				{

					// A negative end is placed left of zero by its magnitude, and it is used as
					// the left edge directly.
					lBarLength		= (int)Math.abs(lGradientUnitLength*lPercentageValue);
					lDataPoint	= lAxisBorderWidth + (int)( (double)m_HOffset -lGradientLength - Math.abs(lGradientUnitLength*lDataValue)	);
				}
				Color		lGraphColor = null;
				Color				lColor2 = null;
				// Without Z labels each row takes its own legend colour; otherwise each segment
				// index keeps one colour across all rows.
				if(m_BarGraph.m_ZLabelList.size() == 0)
				{
					lGraphColor = m_BarGraphExplanNotes.getColor(i,m_BarGraph.m_GraphFormTable);
					lColor2 = m_BarGraphExplanNotes.getGradientColor(i,m_BarGraph.m_GraphFormTable);
				}
				else
				{
					lGraphColor = m_BarGraphExplanNotes.getColor(j,m_BarGraph.m_GraphFormTable);
					lColor2 = m_BarGraphExplanNotes.getGradientColor(j,m_BarGraph.m_GraphFormTable);
				}
				Color		lColor1 = lGraphColor;
				if(!m_GraphBarDetail.getGradientVisible())
				{
					m_GraphicsEx.setColor(lColor1);
					// The extra pixel keeps adjacent segments from leaving a one-pixel gap after
					// the int truncation.
					m_GraphicsEx.fillRect(lDataPoint,vDataPoint,lBarLength+1,m_BarWidth);		// Ensure that to fill out to the full edge
				}
				else
				{
					// The gradient runs from the legend's gradient colour to the base colour over
					// the same widened rectangle as the solid fill.
					GradientPainter gp = new GradientPainter(lColor2, lColor1);
					gp.setDefaultAngle(m_GraphBarDetail.getGradientAngle());
					gp.setDefaultExtent(m_GraphBarDetail.getGradientExtent());
					java.awt.Rectangle g1 = new java.awt.Rectangle(lDataPoint,vDataPoint,lBarLength+1,m_BarWidth);
					gp.paintPolygon(m_GraphicsEx.getGraphics(), g1, null, m_GraphBarDetail.getGradientExtent(), m_GraphBarDetail.getGradientAngle(), m_GraphBarDetail.getGradientMode());
				}

				// draw the Border of the Bar
				AWTBorder	lAWTBorder	= m_GraphBarDetail.getBarBorder();
				// The border is drawn only when it is switched on and set, and it is drawn over
				// the fill with the same rectangle.
				if(m_GraphBarDetail.getBarBorderVisible() && lAWTBorder != null)
				{
					lAWTBorder.getBorderWidth();
					lAWTBorder.paintBorder(null, m_GraphicsEx.getGraphics(),lDataPoint,vDataPoint,lBarLength+1,m_BarWidth);
				}
			}
		}
		// Static hover text is redrawn after all bars so that it stays on top of them.
		if(m_BarGraph.getMouseOverTextEnable() && m_BarGraph.getMouseOverStaticTextEnable())
			drawStaticMouseOverText(m_GraphicsEx);
		m_GraphicsEx.setColor(lOldForegroundColor);
	}
	/**
	 Graph 업무를 실제적으로 수행한다.(3D Graph)
	 Normal Graph를 그리고 싶을 경우 이 함수를 overriding한다.

	 **/
	public	void draw3DGraph()
	{
		// Collects four entries per segment of the current row (colour, gradient colour, front
		// rectangle, top face) so that the front parts can be painted after every side face in the
		// row.
		Vector		lBase	= null;
		double		lGradientUnitLength = m_YGradLength	/ m_YAbsGradLabel;
		double		lGradientLength		= m_YMinLabelValue*lGradientUnitLength;	// 0을 기준으로 그려줘야 하는 경우

		Color		lOldForegroundColor = m_GraphicsEx.getColor();
		Color		lColor1	= null;
		Color		lColor2 = null;
		// Border settings are read once for the whole graph. Type RAISED is the value kept when no
		// border is shown.
		AWTBorder	lAWTBorder	= m_GraphBarDetail.getBarBorder();
		int			lBorderWidth = 0;
		Color		lFrontBorderColor	= null;
		int			lFrontBorderType	= AWTBorder.RAISED;
		// Border width and type keep 0 and RAISED unless a visible border is set; only the type is
		// used later to choose the line colour.
		if(m_GraphBarDetail.getBarBorderVisible() && lAWTBorder != null)
		{
			lBorderWidth = lAWTBorder.getBorderWidth();
			lFrontBorderColor = lAWTBorder.getBorderColor();
			lFrontBorderType	= lAWTBorder.getBorderType();
		}
		if(lFrontBorderColor == null)
			lFrontBorderColor = lOldForegroundColor;

		for(int i=0;i<m_XLabels;i++)
		{
			// A new list for each row means that front faces are deferred only within one bar, not
			// across rows.
			lBase = new Vector();
			for(int j=0;j<m_ZLabels;j++)
			{
				int lIndex = i*m_ZLabels+j;
				Object	lDataObject		= m_SBDataMatrix.elementAt(lIndex);
				double lDataValue = new Double(lDataObject.toString()).doubleValue();
				// PercentageHBarGraph에서만 사용되는 Percent Index의 Data
				Object	lPercentageObject		= this.m_PercentageDataMatrix.elementAt(lIndex);
				double lPercentageValue = new Double(lPercentageObject.toString()).doubleValue();

				if(lDataValue > m_YMaxLabelValue)
					lDataValue = m_YMaxLabelValue;
				if(lDataValue < m_YMinLabelValue)
					lDataValue = m_YMinLabelValue;
				int		lBarLength = 0;
				int		lAxisBorderWidth = m_GraphXAxisDetail.getAxisLineWidth();

				// The same vertical formula as draw2DGraph, so the 3D front face lines up with the
				// 2D hit areas and hover borders.
				int yDataPoint = (int)( (double)m_VOffset + m_XLength- (i*m_XGradLength + m_XGradLength/2)- (double)m_BarWidth/(double)2);
				// The left edge of the bar
				int		lDataPoint	= 0;
				// The left-edge and length formulas match draw2DGraph exactly; the depth faces are
				// added as offsets from these values.
				if(lDataValue >= 0)
				{
					lBarLength		= (int)Math.abs(lGradientUnitLength*lPercentageValue);
					lDataPoint	=  lAxisBorderWidth + (int)( (double)m_HOffset - lGradientLength + Math.abs(lGradientUnitLength*lDataValue) - lBarLength);
				}
				else
				{

					lBarLength		= (int)Math.abs(lGradientUnitLength*lPercentageValue);
					lDataPoint	= lAxisBorderWidth + (int)( (double)m_HOffset -lGradientLength - Math.abs(lGradientUnitLength*lDataValue)	);
				}
				Color		lGraphColor = null;
				// The colours are chosen as in draw2DGraph: by row when there are no Z labels, and
				// by segment otherwise.
				if(m_BarGraph.m_ZLabelList.size() == 0)
				{
					lGraphColor = m_BarGraphExplanNotes.getColor(i,m_BarGraph.m_GraphFormTable);
					lColor2 = m_BarGraphExplanNotes.getGradientColor(i,m_BarGraph.m_GraphFormTable);
				}
				else
				{
					lGraphColor = m_BarGraphExplanNotes.getColor(j,m_BarGraph.m_GraphFormTable);
					lColor2 = m_BarGraphExplanNotes.getGradientColor(j,m_BarGraph.m_GraphFormTable);
				}
				lColor1 = lGraphColor;

				// Draw the Border, Bar 3D Effect
				if(m_GraphBarDetail.getBarBorderVisible() && lAWTBorder != null)
				{
					// For the right side line,  The border color should has the same color.
					if(lFrontBorderType == AWTBorder.NONE)
						m_GraphicsEx.setColor(lColor1);

					// Draws the border of the back face, shifted right by the depth offset and up
					// by the depth offset less one pixel.
					lAWTBorder.paintBorder(null, m_GraphicsEx.getGraphics(),lDataPoint+m_3DHOffset,yDataPoint-m_3DVOffset+1,lBarLength+1,m_BarWidth);
					// bottom-left point of the bar
					int		lStartPointX = lDataPoint+1;
					int		lStartPointY = yDataPoint+m_BarWidth;
					// long axis of the bar
					int		lBarX	= lBarLength;
					int		lBarY	= 0;
					// short axis of the bar
					int		lSpaceX	= m_3DHOffset-1;
					int		lSpaceY	= m_3DVOffset-1;
					// Depth face along the bottom edge of the segment, built one pixel inside the
					// depth offsets.
					Polygon	lPolygon = getPolygon(lStartPointX,lStartPointY,lBarX,lBarY,lSpaceX,lSpaceY);
					// Polygon을 주었을 경우 Left-Side필요 - true로 만든다.
					drawPolygon(m_GraphicsEx,lPolygon,lAWTBorder.getBorderType(),lBorderWidth,lAWTBorder.getBorderColor(),true);
					// Left-Side of the Bar
					lStartPointX = lDataPoint;
					lStartPointY = yDataPoint;
					// long axis of the bar
					lBarX=0;
					lBarY=m_BarWidth;
					// short axis of the bar
					lSpaceX=m_3DHOffset-1;
					lSpaceY=m_3DVOffset-1;
					// Depth face on the left end of the segment, spanning the bar width.
					lPolygon = getPolygon(lStartPointX,lStartPointY,lBarX,lBarY,lSpaceX,lSpaceY);
					drawPolygon(m_GraphicsEx,lPolygon,lAWTBorder.getBorderType(),lBorderWidth,lAWTBorder.getBorderColor(),false);

				}

				// Color, gradient color, front rectangle and 3D face of the segment; drawn after the whole row
				lBase.addElement(lColor1);
				// The order of these four additions must match the order of the four reads in the
				// loop below, which steps by four.
				lBase.addElement(lColor2);
				lBase.addElement(new Rectangle(lDataPoint,yDataPoint,lBarLength+1,m_BarWidth));
				lBase.addElement(getPolygon(lDataPoint,yDataPoint,lBarLength,0,m_3DHOffset,m_3DVOffset));
				// 1. 바탕을 먼저 그려준다.
				if(!m_GraphBarDetail.getGradientVisible())
				{
					// Fills the depth face at the right end of the segment; a later segment's
					// front face in the same row is painted over it where they overlap.
					m_GraphicsEx.setColor(lColor1);
					m_GraphicsEx.fillPolygon(getPolygon(lDataPoint+lBarLength,yDataPoint,0,m_BarWidth,m_3DHOffset,m_3DVOffset));
				}
				else
				{
					// This gradient painter uses the default angle and extent settings but is
					// passed the bar detail's values, as in the front-face pass.
					GradientPainter gpa = new GradientPainter(lColor2, lColor1);
					gpa.paintPolygon(m_GraphicsEx.getGraphics(), getPolygon(lDataPoint+lBarLength,yDataPoint,0,m_BarWidth,m_3DHOffset,m_3DVOffset), null, m_GraphBarDetail.getGradientExtent(), m_GraphBarDetail.getGradientAngle(), m_GraphBarDetail.getGradientMode());
				}
				// Outlines the right-end face one pixel inside the depth offsets, using the line
				// colour set just above when the border type is NONE.
				if(m_GraphBarDetail.getBarBorderVisible() && lAWTBorder != null)
				{
					// 2. 테두리를 그려준다.
					// For the right side line,  The border color should has the same color.
					if(lFrontBorderType == AWTBorder.NONE)
						m_GraphicsEx.setColor(lColor1);
					Polygon lPolygon = getPolygon(lDataPoint+lBarLength,yDataPoint,0,m_BarWidth,m_3DHOffset-1,m_3DVOffset-1);
					drawPolygon(m_GraphicsEx,lPolygon,lAWTBorder.getBorderType(),lBorderWidth,lAWTBorder.getBorderColor(),false);

				}
			}
			// Draw the front bar
			lColor1	= null;
			lColor2 = null;
			Rectangle		lRectangle = null;
			Polygon			lPolygon = null;
			boolean		lGradientVisible	= m_GraphBarDetail.getGradientVisible();
			// k is advanced inside the body, four times per pass, so a list whose length is not a
			// multiple of four would fail with a cast or index error.
			for(int k=0;k<lBase.size();)
			{
				lColor1 = (Color)lBase.elementAt(k++);
				lColor2 = (Color)lBase.elementAt(k++);
				lRectangle = (Rectangle)lBase.elementAt(k++);
				lPolygon =(Polygon)lBase.elementAt(k++);
				// The front rectangle and top face are painted after all side faces of the row, so
				// they cover them where they overlap.
				if(!lGradientVisible)
				{
					m_GraphicsEx.setColor(lColor1);
					m_GraphicsEx.fillRect(lRectangle.x,lRectangle.y,lRectangle.width,lRectangle.height);
					m_GraphicsEx.fillPolygon(lPolygon);
				}
				else
				{
					GradientPainter gp = new GradientPainter(lColor2, lColor1);
					gp.paintPolygon(m_GraphicsEx.getGraphics(), lRectangle, null, m_GraphBarDetail.getGradientExtent(), m_GraphBarDetail.getGradientAngle(), m_GraphBarDetail.getGradientMode());
					gp.paintPolygon(m_GraphicsEx.getGraphics(), lPolygon, null, m_GraphBarDetail.getGradientExtent(), m_GraphBarDetail.getGradientAngle(), m_GraphBarDetail.getGradientMode());
				}
				// With border type NONE the polygon outline is drawn in the segment colour, so the
				// edge blends into the fill.
				if(m_GraphBarDetail.getBarBorderVisible() && lAWTBorder != null)
				{
					if(lFrontBorderType == AWTBorder.NONE)
						m_GraphicsEx.setColor(lColor1);
					drawPolygon(m_GraphicsEx,lPolygon,lAWTBorder.getBorderType(),lBorderWidth,lAWTBorder.getBorderColor(),true);
					// The border of the front part of a bar
					lAWTBorder.paintBorder(null, m_GraphicsEx.getGraphics(),lRectangle.x,lRectangle.y,lRectangle.width,lRectangle.height);
				}
			}

		}
		// Static hover text is drawn last so that it sits over every bar and face.
		if(m_BarGraph.getMouseOverTextEnable() && m_BarGraph.getMouseOverStaticTextEnable())
			drawStaticMouseOverText(m_GraphicsEx);
		// Restores the colour saved at the start, because the loops leave the last segment colour
		// set.
		m_GraphicsEx.setColor(lOldForegroundColor);

	}
	// Highlights the bar under the mouse; the text shows the original value, not the percentage.
	public	boolean	drawMouseOverEffect(GraphicsEx graphicsEx, DrillDownDetail	pDrillDetail,boolean pIsBarBorder,AWTBorder pAWTBorder,boolean pIsToolTipText,boolean pIs3DBorder)
	{
		// Nothing is drawn, and false is returned, when any required argument is null or when
		// neither a border nor text is requested.
		boolean		lResult = false;
		if(graphicsEx == null || pDrillDetail == null || pAWTBorder == null || (!pIsBarBorder && !pIsToolTipText))
			return	lResult;
		// 1. 필요한 Constant Data Setting
		double		lGradientUnitLength = m_YGradLength	/ m_YAbsGradLabel;
		// This is the same zero-point shift as in the draw methods, so the hover border matches
		// the drawn bar.
		double		lGradientLength		= m_YMinLabelValue*lGradientUnitLength;	// 0을 기준으로 그려줘야 하는 경우
		// 2. 화면장으로 부터 데이터값 추출
		int			lDrilledItemIndex = pDrillDetail.getDrilledItemIndex();		// Column의 Index
		int			lDrilledSeriesIndex	= pDrillDetail.getDrilledSeriesIndex();	// 계열의 Index
		// The value held in the detail is the segment's percentage, as set by getDrillDetail, so
		// it gives the bar length below.
		double		lPercentage	= pDrillDetail.getDataValue();
		// 3. 실제 저장된 위치에 있는 데이터값을 구한다.
		int lIndex = lDrilledSeriesIndex*m_ZLabels+lDrilledItemIndex;
		Object	lDataObject		= m_SBDataMatrix.elementAt(lIndex);
		double lDataValue = new Double(lDataObject.toString()).doubleValue();
		// The stacked end is clamped exactly as in drawing, so the hover rectangle sits on the
		// painted segment.
		if(lDataValue > m_YMaxLabelValue)
			lDataValue = m_YMaxLabelValue;
		if(lDataValue < m_YMinLabelValue)
			lDataValue = m_YMinLabelValue;
		int		lBarLength = 0;
		int		lAxisBorderWidth = m_GraphXAxisDetail.getAxisLineWidth();

		// 4. BarGraph의 위치 데이터값 Setting
		int vDataPoint	= (int)( (double)m_VOffset + m_XLength - (lDrilledSeriesIndex*m_XGradLength + m_XGradLength/2) - (double)m_BarWidth/(double)2);
		// The left edge of the bar
		int		lDataPoint	= 0;
		// This repeats the draw-method placement: for non-negative ends the bar reaches back from
		// its end, and for negative ends the end is the left edge.
		if(lDataValue >= 0)
		{
			lBarLength		= (int)Math.abs(lGradientUnitLength*lPercentage);
			lDataPoint	=  lAxisBorderWidth + (int)( (double)m_HOffset - lGradientLength + Math.abs(lGradientUnitLength*lDataValue) - lBarLength);
		}
		else
		{
			lBarLength		= (int)Math.abs(lGradientUnitLength*lPercentage);
			lDataPoint	= lAxisBorderWidth + (int)( (double)m_HOffset - lGradientLength - Math.abs(lGradientUnitLength*lDataValue)	);
		}
		// Percentage에 의한 수치와 Display를 원하는 Label Text는 다르다.
		// 5. Bar Border Mouse Over Effect
		Object	lObject		= this.m_BarGraph.m_DataMatrix.elementAt(lIndex);
		// The raw value at the same cell replaces the percentage, and it is put in a new detail
		// used only for the text.
		double lDataValue1 = new Double(lObject.toString()).doubleValue();
		DrillDownDetail pDrillDetail1 = new DrillDownDetail(lDrilledItemIndex,pDrillDetail.getDrilledItemName(),lDrilledSeriesIndex,pDrillDetail.getDrilledSeriesName(), lDataValue1,pDrillDetail.getDrilledColor());

		// Border plus text: in 3D the given border is drawn as it is, and in 2D a darkened border
		// with the opposite bevel is drawn.
		if(pIsBarBorder && pIsToolTipText)
		{
			if(pIs3DBorder)
			{
				// 1-1. 3D Border속성
				// 1-2. Mouse Over Behaviour
				if(m_BarGraph.getMouseOverStaticTextEnable())
				{
					// Static text is drawn at the bar, and its returned area is not kept because
					// static text is redrawn with the graph.
					pAWTBorder.paintBorder(null, graphicsEx.getGraphics(),lDataPoint,vDataPoint,lBarLength+1,m_BarWidth);
					drawMouseOverText(graphicsEx,pDrillDetail1,lDataPoint,vDataPoint,m_BarWidth,lBarLength);
				}
				else
				{
					// Removes the previous hover text by repainting the whole graph clipped to
					// that text's area; the clip is then widened to the full m_Width by m_Height
					// area.
					if(m_MouseOverTextRect != null)
					{
						Graphics	lGraphics = graphicsEx.getGraphics() ;
						lGraphics.setClip(m_MouseOverTextRect.x,m_MouseOverTextRect.y,m_MouseOverTextRect.width,m_MouseOverTextRect.height);
						this.m_BarGraph.paint(lGraphics);
						graphicsEx.setClip(0,0,m_Width, m_Height);
					}
					// 1-3. Mouse Over Behaviour
					pAWTBorder.paintBorder(null, graphicsEx.getGraphics(),lDataPoint,vDataPoint,lBarLength+1,m_BarWidth);

				}
				// An empty rectangle makes the next repaint of this area clip to nothing.
				m_MouseOverTextRect = new Rectangle(0,0,0,0);
			}
			else
			{
				// 2-2. Mouse Over Behaviour
				AWTBorder	lAWTBorder = new AWTBorder();
				// The hover border is a new object, so the bar detail's own border settings are
				// left unchanged.
				int	lBoderStyle = pAWTBorder.getBorderType();
				// The hover border swaps types RAISED and LOWERED, keeps NONE and maps any other
				// type to RAISED. The width is kept and the colour is made two steps darker.
				if(lBoderStyle == AWTBorder.RAISED)
				{
					lAWTBorder.setBorderType(AWTBorder.LOWERED);
				}
				else if(lBoderStyle == AWTBorder.LOWERED)
				{
					lAWTBorder.setBorderType(AWTBorder.RAISED);
				}
				else if(lBoderStyle == AWTBorder.NONE)
				{
					lAWTBorder.setBorderType(AWTBorder.NONE);
				}
				else
				{
					lAWTBorder.setBorderType(AWTBorder.RAISED);
				}
				lAWTBorder.setBorderWidth(pAWTBorder.getBorderWidth());
				// The darker colour is found from the original border colour, two steps darker.
				lAWTBorder.setBorderColor(new GraphColor().setDarker(pAWTBorder.getBorderColor(),2));
				lAWTBorder.paintBorder(null, graphicsEx.getGraphics(),lDataPoint,vDataPoint,lBarLength+1,m_BarWidth);
				// The area is kept so that a later 3D hover call can repaint over this text.
				m_MouseOverTextRect = drawMouseOverText(graphicsEx,pDrillDetail1,lDataPoint,vDataPoint,m_BarWidth,lBarLength);
			}
			lResult = true;
		}
		else if(pIsBarBorder && !pIsToolTipText)
		{
			// 3. Border
			AWTBorder	lAWTBorder = pAWTBorder;
			// In 3D mode the given border is used without change; otherwise the same inverted,
			// darker border as above is built.
			if(!pIs3DBorder)
			{
				lAWTBorder = new AWTBorder();
				int	lBoderStyle = pAWTBorder.getBorderType();
				if(lBoderStyle == AWTBorder.RAISED)
				{
					lAWTBorder.setBorderType(AWTBorder.LOWERED);
				}
				else if(lBoderStyle == AWTBorder.LOWERED)
				{
					lAWTBorder.setBorderType(AWTBorder.RAISED);
				}
				else if(lBoderStyle == AWTBorder.NONE)
				{
					lAWTBorder.setBorderType(AWTBorder.NONE);
				}
				else
				{
					lAWTBorder.setBorderType(AWTBorder.RAISED);
				}
				lAWTBorder.setBorderWidth(pAWTBorder.getBorderWidth());
				lAWTBorder.setBorderColor(new GraphColor().setDarker(pAWTBorder.getBorderColor(),2));
			}
			// Mouse Out - Over Behaviour
			lAWTBorder.paintBorder(null, graphicsEx.getGraphics(),lDataPoint,vDataPoint,lBarLength+1,m_BarWidth);
			// Only the border is drawn here; m_MouseOverTextRect is left as it was.
			lResult = true;
		}
		else if(!pIsBarBorder && pIsToolTipText)
		{
			// Text only: 3D with static text draws it at the bar; 3D without static text repaints
			// the old text area; 2D draws new text and records its area.
			if(pIs3DBorder)
			{
				// 1-2. Mouse Over Behaviour
				if(m_BarGraph.getMouseOverStaticTextEnable())
					drawMouseOverText(graphicsEx,pDrillDetail1,lDataPoint,vDataPoint,m_BarWidth,lBarLength);
				else
				{
					if(m_MouseOverTextRect != null)
					{
						Graphics	lGraphics = graphicsEx.getGraphics() ;
						lGraphics.setClip(m_MouseOverTextRect.x,m_MouseOverTextRect.y,m_MouseOverTextRect.width,m_MouseOverTextRect.height);
						this.m_BarGraph.paint(lGraphics);
						graphicsEx.setClip(0,0,m_Width, m_Height);
					}
				}
				// As in the border branch, the stored area is cleared after a 3D hover.
				m_MouseOverTextRect = new Rectangle(0,0,0,0);
			}
			else
			{
				m_MouseOverTextRect = drawMouseOverText(graphicsEx,pDrillDetail1,lDataPoint,vDataPoint,m_BarWidth,lBarLength);
			}
			lResult = true;
		}
		// true means some hover output was drawn or repainted; false is returned only by the early
		// exit.
		return lResult;
	}
	public	DrillDownDetail getDrillDetail(int pXPosition,int pYPosition)
	{
		// Stays null when no segment rectangle contains the point.
		DrillDownDetail	lDrillDetail = null;

		double		lGradientUnitLength = m_YGradLength	/ m_YAbsGradLabel;
		double		lGradientLength		= m_YMinLabelValue*lGradientUnitLength;	// 0을 기준으로 그려줘야 하는 경우

		// The scan starts at the row that getSeriesIndex gives for pYPosition; -1 or a value past
		// the last row skips the scan.
		int	i	= getSeriesIndex(pYPosition);

		if(i>-1 && i<m_XLabels)
		{

		// Rows from i to the last one are tried in order, and the first segment whose rectangle
		// contains the point wins.
		for(;i<m_XLabels;i++)
		{
			for(int j=0;j<m_ZLabels;j++)
			{
				int lIndex = i*m_ZLabels+j;
				Object	lDataObject		= m_SBDataMatrix.elementAt(lIndex);
				double lDataValue = new Double(lDataObject.toString()).doubleValue();
				// PercentageHBarGraph에서만 사용되는 Percent Index의 Data
				Object	lPercentageObject		= this.m_PercentageDataMatrix.elementAt(lIndex);
				double lPercentageValue = new Double(lPercentageObject.toString()).doubleValue();

				// Clamped as in drawing, so the hit rectangle matches the painted bar.
				if(lDataValue > m_YMaxLabelValue)
					lDataValue = m_YMaxLabelValue;
				if(lDataValue < m_YMinLabelValue)
					lDataValue = m_YMinLabelValue;

					int		lAxisBorderWidth = m_GraphXAxisDetail.getAxisLineWidth();

					// The top edge of the bar
					int vDataPoint	= (int)( (double)m_VOffset + m_XLength - (i*m_XGradLength + m_XGradLength/2) - (double)m_BarWidth/(double)2);
					// The left edge of the bar
					int		lDataPoint	= 0;
					int		lBarLength = 0;
					if(lDataValue >= 0)
					{
						// This is the draw-method placement repeated, so the hit rectangle and the
						// painted segment share one left edge and length.
						lBarLength		= (int)Math.abs(lGradientUnitLength*lPercentageValue);
						lDataPoint	=  lAxisBorderWidth + (int)( (double)m_HOffset - lGradientLength + Math.abs(lGradientUnitLength*lDataValue) - lBarLength);
					}
					else
					{
						lBarLength		= (int)Math.abs(lGradientUnitLength*lPercentageValue);
						lDataPoint	=  lAxisBorderWidth + (int)( (double)m_HOffset - lGradientLength - Math.abs(lGradientUnitLength*lDataValue)	);
					}
					// Z Labels가 없는 Default처리
					Color				lColor = null;
					// Same colour rule as drawing, so the returned detail carries the segment's
					// painted colour.
					if(m_BarGraph.m_ZLabelList.size() == 0)
						lColor = m_BarGraphExplanNotes.getColor(i,m_BarGraph.m_GraphFormTable);
					else
						lColor = m_BarGraphExplanNotes.getColor(j,m_BarGraph.m_GraphFormTable);
					// Width is lBarLength without the extra drawn pixel, and Rectangle.contains
					// excludes the right edge, so the rightmost painted column is not a hit.
					Rectangle		lRectangle = new Rectangle(lDataPoint,vDataPoint,lBarLength,m_BarWidth);
					if(lRectangle.contains(pXPosition, pYPosition) == true)
					{
						Object	lZLabel = null;
						// With no Z labels the segment label stays null.
						if(m_BarGraph.m_ZLabelList.size() > 0)
							lZLabel = m_BarGraph.m_ZLabelList.elementAt(j);
						// The detail's value is the percentage, not the raw data;
						// drawMouseOverEffect depends on this to rebuild the bar length.
						lDrillDetail = new DrillDownDetail(j,lZLabel,i, m_BarGraph.m_XLabelList.elementAt(i),lPercentageValue,lColor);
						return lDrillDetail;
					}
			}
		}
		}

		return lDrillDetail;
	}
	/**
	 Constructor
	 @param	pBarGraph	BarGraph DataType Bean
	 @exception	GraphException
	 **/
	public	PercentageHBarGraph(BarGraph pBarGraph) throws GraphException
	{
		// Passes the bar graph bean to the stacked horizontal graph.
		super(pBarGraph);
	}
	/**
	 Returns each data value as a percentage of the sum of the absolute values in its series.
	 **/
	protected	Vector	setPercentageDataMatrix()
	{
		// The row count comes from the X labels and the segments per row from the Z labels.
		int lXSize = m_BarGraph.m_XLabelList.size();
		int lZSize = m_BarGraph.m_ZLabelList.size();
		Vector	lPercentageData = new Vector();
		// Preset to the data size so that setElementAt can write any index; cells that no loop
		// writes stay null.
		lPercentageData.setSize(m_BarGraph.m_DataMatrix.size());
		// With no Z labels each row is one segment, so it always takes the whole 100%.
		if(lZSize == 0)	// Single Stacked 모양으로 대치된다.
		{
			for(int i=0;i<lXSize;i++)
			{
				Object	lDataCell = m_BarGraph.m_DataMatrix.elementAt(i);
				double lData = (new Double(lDataCell.toString())).doubleValue();
				// Only the sign is kept: 5 gives 100, -3 gives -100, and 0 gives 0.
				double lSD = (lData == 0) ? 0 : lData/Math.abs(lData);
				double lPercentageData1 = lSD*100.0;
				lPercentageData.setElementAt(new Double(lPercentageData1),i);
			}
			return lPercentageData;
		}
		else
		{
			for(int i=0;i<lXSize;i++)
			{
				// The row total is the sum of absolute values, so positive and negative parts
				// together span 100%.
				double	lStackedData = 0D;
				int	j = 0;
				for(j=0;j<lZSize;j++)
				{
					Object	lDataCell = m_BarGraph.m_DataMatrix.elementAt(i*lZSize+j);
					double lData = (new Double(lDataCell.toString())).doubleValue();
					// For example, the row 30, -10, 60 gives a total of 100.
					lStackedData += Math.abs(lData)	;
				}
				for(j=0;j<lZSize;j++)
				{
					Object	lDataCell = m_BarGraph.m_DataMatrix.elementAt(i*lZSize+j);
					double lData = (new Double(lDataCell.toString())).doubleValue();
					// Each value keeps its sign: 30, -10 and 60 over 100 give 30, -10 and 60, and
					// an all-zero row gives 0 for each cell.
					double	lPercentageData1 = (lStackedData == 0) ? 0 : lData/lStackedData*100; // Percent값들
					lPercentageData.setElementAt(new Double(lPercentageData1),i*lZSize+j);
				}
			}

			// Each row's absolute percentages add to 100, unless the row is all zero.
			return lPercentageData;
		}
	}
	/**
	 Computes the layout fields of the graph.
	 @exception	GraphException
	 **/
	protected	void	initFields()	throws	GraphException
	{
		// The percentages must exist before the stacked matrix and the axis scale, which are built
		// from them.
		m_PercentageDataMatrix	= this.setPercentageDataMatrix();
		m_TextAlign = new TextAlign();	// Text 정렬에 대한 속성
		// Text Type Font - Represents Characters
		Font			lOldFont = m_GraphicsEx.getFont();
		FontMetrics lFontMetrics = null;

		m_FontHeight = m_GraphicsEx.getFontMetrics().getHeight();
		// m_SBDataMatrix is built from the percentages, not the raw data; it gives the segment end
		// positions used by every draw and hit-test method.
		m_SBDataMatrix		=  setDataMatrix(m_PercentageDataMatrix);
		// Y축측 수치에 따라 Scale크기를 결정
		m_GraphLabel = new	GraphLabel(m_GraphicsEx,m_BarGraph.getYAxisMaxLabelValue(),m_BarGraph.getYAxisMinLabelValue(),m_GraphYAxisDetail.isCommaFormatted(),m_BarGraph.m_XLabelList,m_BarGraph.m_ZLabelList,m_SBDataMatrix,m_BarGraph.m_GraphXAxisDetail);
		m_GraphLabel.setYLabel(m_GraphYAxisDetail.getDivisionValue());
		// Value per grid step; together with m_YGradLength it sets pixels per unit in the draw
		// methods.
		m_YAbsGradLabel		= m_GraphLabel.getYAbsGradLabel();	// Y 축의 눈금간격
		m_PlusYClipLabels	= m_GraphLabel.getPlusYLabels();		/// Plus로 놓여지는 Y축 레이블 갯수
		m_MinusYClipLabels	= m_GraphLabel.getMinusYLabels();		/// Minus로 놓여지는 Y축 레이블 갯수

		m_YClipLabels			= m_PlusYClipLabels+m_MinusYClipLabels;	// Y축 클립의 전체 수
		// These limits are the clamp range applied to stacked positions in drawing and hit tests.
		m_YMaxLabelValue	= m_GraphLabel.getYMaxLabelValue();
		m_YMinLabelValue	= m_GraphLabel.getYMinLabelValue();

		String	lMaxWidthYAxisText	= m_GraphLabel.getYMaxLabelWidthString();
		// Y축관련변수
		int	lMaxWidthYAxis		= 0;	// Y축관련 Text의 Width중 최대치
		int	lHeightYAxis		= 0;
		int	lWidthYAxis			= 0;
		int		lAngle = m_GraphYAxisDetail.getAxisLabelAlignAngle();
		Font lYAxisFont	= m_GraphYAxisDetail.getAxisLabelFont();
		m_YAxisLabelFont = lYAxisFont;
		if(lYAxisFont != null)
			m_GraphicsEx.setFont(lYAxisFont);
		// Y축 Font를 획득한다.
		lFontMetrics = m_GraphicsEx.getFontMetrics();
		// Y축 관련 Width를 계산한다.(서로다른 FONT Instance가 적용될 수 있으므로..
		lHeightYAxis = lFontMetrics.getHeight();
		// The widest value label is measured in the value-axis label font, which is set above when
		// one is given.
		lMaxWidthYAxis = lFontMetrics.stringWidth(lMaxWidthYAxisText);
		String	lSuffix	= m_GraphYAxisDetail.getUnitText();
		int	lSuffixWidth = 0;
		if(lSuffix != null && !lSuffix.equals(""))
			lSuffixWidth =  lFontMetrics.stringWidth(lSuffix);
		// The unit suffix width is added because each label is drawn with the suffix.
		lMaxWidthYAxis += lSuffixWidth;
		// The old font is restored, but lFontMetrics still measures the value-axis font for the
		// label-space widths below.
		m_GraphicsEx.setFont(lOldFont);
		m_YMaxLabelWidth		= lMaxWidthYAxis;
		// The value labels sit below the plot, so the vertical space of a rotated label is
		// width*sin + height*cos; at 0 degrees this is the font height, and at 90 degrees it is
		// the label width.
		int	lYAxisWidthRelativeToAngle = (int)(lMaxWidthYAxis* Math.sin(Math.toRadians(Math.abs(lAngle)))) + (int)(lHeightYAxis* Math.cos(Math.toRadians(Math.abs(lAngle))));
		// At least one text line of height is always reserved.
		if(lYAxisWidthRelativeToAngle <	lHeightYAxis)	lYAxisWidthRelativeToAngle = lHeightYAxis;
		int		lVMaxWidthUseYAxis = lYAxisWidthRelativeToAngle;
		// Hidden labels take no vertical space.
		if(!m_GraphYAxisDetail.getAxisLabelVisible())	lVMaxWidthUseYAxis = 0;
		// for the offset a maxlabel of the X축
		String	lMaxLabelString = m_GraphLabel.getYMaxLabelString();
		int lMaxXLabelSpace = 20;
		int lHalfMaxLabelWidth = lFontMetrics.stringWidth(lMaxLabelString)/2;
		int	lPlusSuffixWidth	= 0;
		String	lPlusSuffix		= m_BarGraph.getYAxisUnitLabel();
		if(lPlusSuffix != null && !lPlusSuffix.equals(""))
			lPlusSuffixWidth =  lFontMetrics.stringWidth(lPlusSuffix);
		if(lMaxXLabelSpace <= lHalfMaxLabelWidth+lSuffixWidth) lMaxXLabelSpace = lHalfMaxLabelWidth+lSuffixWidth;	// Suffix plus MaxSize
		String	lMinLabelString = m_GraphLabel.getYMinLabelString();
		// Half the minimum label plus the suffix, used later as the lowest value for
		// m_XMaxLabelWidth.
		int lMinXLabelSpace = lFontMetrics.stringWidth(lMinLabelString)/2 + lSuffixWidth;
		int	lYAxisNameHeight = 0;
		String	lYAxisName = m_GraphYAxisDetail.getAxisName();
		// The axis name is measured only when it is visible, not empty, and allowed at least one
		// line.
		if(m_GraphYAxisDetail.getAxisNameVisible() && !lYAxisName.equals("") && m_GraphYAxisDetail.getAxisNameMaxLine() > 0)
		{
			Font	lYAxisNameFont = m_GraphYAxisDetail.getAxisNameFont();
			if(lYAxisNameFont != null)
				m_GraphicsEx.setFont(lYAxisNameFont);
			FontMetrics	lYAxisNameFontMetrics	= m_GraphicsEx.getFontMetrics();
			int	lYAxisNameFontHeight	= lYAxisNameFontMetrics.getHeight();
			int	lYAxisBorderStyle			= m_GraphYAxisDetail.getAxisNameBorderStyle();
			int	lYAxisShadowStyle			= m_GraphYAxisDetail.getAxisNameShadowStyle();

			// The block holds maxLine lines plus a sixth of a line, widened on each side by the
			// border and shadow when their styles are not -1.
			int	lYAxisBlockHeight		= lYAxisNameFontHeight*m_GraphYAxisDetail.getAxisNameMaxLine() + lYAxisNameFontHeight/6;
			if(lYAxisBorderStyle != -1)
				lYAxisBlockHeight += 2*m_GraphYAxisDetail.getAxisNameBorderWidth();
			if(lYAxisShadowStyle != -1)
				lYAxisBlockHeight += 2*m_GraphYAxisDetail.getAxisNameShadowWidth();
			// The string height is found within m_YClipLength, as that field stands when this line
			// runs, plus half a line of spacing.
			lYAxisNameHeight = DrawString.getStringHeight(m_GraphicsEx,lYAxisName,m_YClipLength,lYAxisBlockHeight,lYAxisBorderStyle,m_GraphYAxisDetail.getAxisNameBorderWidth(),lYAxisShadowStyle,m_GraphYAxisDetail.getAxisNameShadowWidth(),m_GraphYAxisDetail.getAxisNameAlign(),0)+lYAxisNameFontHeight/2;
			m_GraphicsEx.setFont(lOldFont);
		}
		// A visible, non-empty title sets the top offset, and bit 0x10 of its alignment limits
		// that to one font line.
		if(m_GraphTitleDetail.getGraphTitleVisible() && !m_GraphTitleDetail.getGraphTitle().equals(""))
		{
			if((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
				m_VOffset = m_FontHeight;	// 1Line만 적용
			else
				m_VOffset = m_TitleHeight;
		}
		else
		{
			// With no title, one font line is still kept as the top margin.
			m_TitleHeight = m_FontHeight;
			m_VOffset = m_FontHeight;
		}
		// 1-1. ExplanAreaHeight(ZAixs의 Label들이 출력)
		if(	m_GraphZAxisDetail.getZAxisVisible() &&
			m_BarGraph.m_ZLabelList.size() > 0 &&
			(
				1 == m_ExplanAreaPosition ||
				5 == m_ExplanAreaPosition
			))
		{
			// A legend at position 1 pushes the plot down by its height; position 5 takes no
			// vertical offset here.
			if(1 == m_ExplanAreaPosition)
				m_VOffset += m_ExplanAreaHeight;
			else if(5 == m_ExplanAreaPosition)
				;
		}
		// In 3D the back faces rise by m_3DVOffset, so the plot moves down by that much.
		if(m_Is3DGraph)
			m_VOffset+=m_3DVOffset;
		// Height of the Y축 area including the tick length
		m_YAxisHeight = m_GraphYAxisDetail.getAxisLineWidth() + lVMaxWidthUseYAxis + 5;	// Gap확보
		// Tick marks below the axis add their height to the value-axis band.
		if(m_GraphYAxisDetail.getAxisTickLineVisible())
			m_YAxisHeight += BarGraphTypeObject.getTickHeight(m_GraphYAxisDetail);
		if(lYAxisNameHeight > 0) m_YAxisHeight += lYAxisNameHeight;
		// Vertical length available for the X축 labels
		int	lYAxisLength = m_Height - (m_TitleHeight+m_ExplanAreaHeight+m_YAxisHeight);
		// The 3D depth also takes height away from the rows.
		if(m_Is3DGraph)
			lYAxisLength-=m_3DVOffset;
		// Integer division drops the remainder: 305 px over 4 rows gives 76 px rows and an
		// m_XLength of 304; at least one X label is required, since integer division by zero
		// throws.
		m_XGradLength = lYAxisLength/m_XLabels;
		m_XLength = m_XGradLength*m_XLabels;
		// XAxis
		// X축관련변수
		String	lMaxWidthXAxisText	= m_GraphLabel.getXMaxLabelWidthString();
		// The row labels are now measured, in the X-axis label font and at its angle.
		lAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
		int	lMaxWidthXAxis		= 0;	// X축관련 Text의 Width중 최대치
		int	lHeightXAxis		= 0;
		int	lWidthXAxis			= 0;

		Font lFont	= m_GraphXAxisDetail.getAxisLabelFont();
		m_XAxisLabelFont = lFont;
		if(lFont != null)
			m_GraphicsEx.setFont(lFont);

		lFontMetrics = m_GraphicsEx.getFontMetrics();
		lHeightXAxis = lFontMetrics.getHeight();
		lMaxWidthXAxis = lFontMetrics.stringWidth(lMaxWidthXAxisText);

		m_XMaxLabelWidth		= lMaxWidthXAxis;
		// Row labels sit left of the plot, so their horizontal extent is width*cos + height*sin.
		lYAxisWidthRelativeToAngle = (int)(lMaxWidthXAxis* Math.cos(Math.toRadians(Math.abs(lAngle)))) + (int)(lHeightXAxis* Math.sin(Math.toRadians(Math.abs(lAngle))));
		int	lWidth = (int)(lMaxWidthXAxis* Math.sin(Math.toRadians(Math.abs(lAngle)))) ;
		int	lHeight = (int)(lHeightXAxis* Math.cos(Math.toRadians(Math.abs(lAngle)))) ;
		// The vertical extent of a row label is the larger of its rotated width and rotated
		// height.
		if(lWidth < lHeight) lWidth = lHeight;
		// Gives the number of rows one label spans: a 30 px extent over 20 px rows gives 2; it is
		// never less than 1.
		m_XLabelVSteps = (int)Math.ceil((double)lWidth/(double)m_XGradLength);
		if(m_XLabelVSteps <= 0)
			m_XLabelVSteps = 1;
		m_GraphicsEx.setFont(lOldFont);

		// The row-label width is raised to at least half the minimum value label plus its suffix.
		if(m_XMaxLabelWidth <= lMinXLabelSpace)
			m_XMaxLabelWidth = lMinXLabelSpace;

		int		lVMaxWidthUseXAxis = lYAxisWidthRelativeToAngle;	// default horizontal position

		// Overlapping labels are staggered into columns, so the horizontal space grows by the step
		// count.
		if(m_GraphXAxisDetail.getOverLapAxisLabelEnable() == true)
			lVMaxWidthUseXAxis*=m_XLabelVSteps;
		// The row-label band is the axis line, the widest label extent and a 5 px gap.
		m_XAxisWidth = m_GraphXAxisDetail.getAxisLineWidth() + lVMaxWidthUseXAxis + 5;	// Gap확보

		int	lXAxisNameBlock = 0;
		int	lXAxisNameHeight = 0;
		String	lXAxisName = m_GraphXAxisDetail.getAxisName();
		Font	lXAxisNameFont = null;
		FontMetrics	lXAxisNameFontMetrics	= null;
		if(m_GraphXAxisDetail.getAxisNameVisible() && !lXAxisName.equals("") && m_GraphXAxisDetail.getAxisNameMaxLine() > 0)
		{
			lXAxisNameFont = m_GraphXAxisDetail.getAxisNameFont();
			if(lXAxisNameFont != null)
				m_GraphicsEx.setFont(lXAxisNameFont);
			lXAxisNameFontMetrics	= m_GraphicsEx.getFontMetrics();
			lXAxisNameHeight = lXAxisNameFontMetrics.getHeight();
			// The name block is maxLine times the widest character, plus one line height, plus
			// border and shadow on both sides.
			int	lXNameWidth = m_GraphXAxisDetail.getAxisNameMaxLine()*DrawString.getCharMaxWidth(lXAxisNameFontMetrics);
			int	lXAxisBorderStyle			= m_GraphXAxisDetail.getAxisNameBorderStyle();
			int	lXAxisShadowStyle			= m_GraphXAxisDetail.getAxisNameShadowStyle();
			lXAxisNameBlock = lXNameWidth + lXAxisNameHeight;
			if(lXAxisBorderStyle != -1)
				lXAxisNameBlock += 2*m_GraphXAxisDetail.getAxisNameBorderWidth();
			if(lXAxisShadowStyle != -1)
				lXAxisNameBlock += 2*m_GraphXAxisDetail.getAxisNameShadowWidth();
			m_GraphicsEx.setFont(lOldFont);
		}
		// Both the block and one more name line height are added to the band width.
		m_XAxisWidth += lXAxisNameBlock + lXAxisNameHeight;
		// The plot's left edge is past the row-label band plus a 6 px gap.
		m_HOffset = m_XAxisWidth + 6;// Horizontal Gap(5+1)
		// A visible legend at position 7 moves the plot right by its width and EXPLAN_HOFFSET.
		if(m_GraphZAxisDetail.getZAxisVisible() && m_BarGraph.m_ZLabelList.size() > 0)
		{
			if(7 == m_ExplanAreaPosition)
				{
						m_HOffset += m_ExplanAreaWidth+EXPLAN_HOFFSET;
				}
		}
		// The width left for the value axis; it is reduced further in 3D for the depth.
		int	lXAxisLength = m_GraphAreaWidth - m_XAxisWidth;
		if(m_Is3DGraph)
			lXAxisLength-=m_3DHOffset;
		// Each value grid step gets an equal share of the width, split over the positive and
		// negative steps.
		m_YGradLength	= lXAxisLength / m_YClipLabels;
		// The positive and negative lengths add up to m_YClipLength, the full drawn value-axis
		// length.
		m_PlusYClipLength		= m_PlusYClipLabels*m_YGradLength;	// Plus방향의 Y 길이
		m_MinusYClipLength	= m_MinusYClipLabels*m_YGradLength;	// Minus방향의 Y 길이
		m_YClipLength				= m_PlusYClipLength + m_MinusYClipLength;
		// Compute Bar Width
		int	lBarWidthInPercent = m_GraphBarDetail.getBarGapInPercent();
		// A negative gap setting is treated as 100%, so the bar takes half the row.
		if(lBarWidthInPercent < 0)
			lBarWidthInPercent = 100;
		// The gap is a percentage of the bar width: a 76 px row with a 100% gap gives a 38 px bar,
		// and with a 50% gap gives 50 px.
		m_BarWidth	= (int) ((double)m_XGradLength / (1.0+(double)lBarWidthInPercent/100.0));
		// The truncation can yield 0 on tiny rows, so a one-pixel bar is kept.
		if(m_BarWidth == 0)
			m_BarWidth = 1;
		// In 3D the plot outline is a six-point shape that adds the back edge raised by the depth
		// offsets.
		if(m_Is3DGraph)
		{
		    m_GraphRectangle = new Polygon(); // Outline of the drawing area
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset );
			m_GraphRectangle.addPoint(m_HOffset,  m_VOffset + m_XLength );
			m_GraphRectangle.addPoint(m_HOffset+m_YClipLength,  m_VOffset + m_XLength );
			m_GraphRectangle.addPoint(m_HOffset+m_YClipLength + m_3DHOffset,  m_VOffset + m_XLength - m_3DVOffset);
			m_GraphRectangle.addPoint(m_HOffset+m_YClipLength + m_3DHOffset,  m_VOffset  - m_3DVOffset);
			m_GraphRectangle.addPoint(m_HOffset + m_3DHOffset , m_VOffset - m_3DVOffset );
		}
		else
		{
		    // In 2D the outline is the four corners of the plot rectangle.
		    m_GraphRectangle = new Polygon();
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset );
			m_GraphRectangle.addPoint(m_HOffset,  m_VOffset + m_XLength );
			m_GraphRectangle.addPoint(m_HOffset + m_YClipLength,  m_VOffset + m_XLength );
			m_GraphRectangle.addPoint(m_HOffset + m_YClipLength, m_VOffset  );
		}
	}

}
