package com.cydevia.graphx.mix;
import com.cydevia.graphx.AxisDetail;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.FixedDecimal;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.ValueFormat;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.BarGraphExplanNotes;
import com.cydevia.graphx.line.GraphLineDetail;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.line.LineGraphExplanNotes;
import com.cydevia.graphx.line.LineGraphTypeObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;
import java.text.NumberFormat;

/**
 * Draws the mouse-over effects, axis-label drill-down and 3D bar sides for a chart that combines a
 * bar graph with a line graph. The second Y axis and the two Z-axis legends (Graph1 for bars,
 * Graph2 for the line) have their own layout fields.
 */
public class CombinedGraphTypeObject extends GraphTypeObject
		implements Serializable {

	private BarGraph m_BarGraph;
	private LineGraph m_LineGraph;
	
	protected int m_Width;
	protected int m_Height;
	protected int m_HOffset;
	protected int m_VOffset;

	protected int m_XLength;   // Length of x-axis.
	protected int m_XLabels;   // Number of x-axis labels
	protected int m_XGradLength; 
	protected int m_YGradLength;  // Length of y-axis graduations.
	protected int m_YGradLength2;  // Length of y-axis (2) graduations.
	protected int m_PlusYClipLabels; // No. of +ve y-axis labels that exceed Y-offset.
	protected int m_MinusYClipLabels; // No. of -ve y-axis labels that exceed Y-offset.
	protected double m_YAbsGradLabel; // Actual amount each y gradation is representing.
	protected double m_YMaxLabelValue; // Maximum y-axis label value.
	protected double m_YMinLabelValue; // Minimum y-axis label value.
	protected int m_PlusYClipLabels2; // No. of +ve y-axis labels that exceed Y-offset. (2)
	protected int m_MinusYClipLabels2; // No. of -ve y-axis labels that exceed Y-offset. (2)
	protected double m_YAbsGradLabel2; // Actual amount each y gradation is representing. (2)
	protected double m_YMaxLabelValue2; // Maximum y-axis label value. (2)
	protected double m_YMinLabelValue2; // Minimum y-axis label value. (2)
	protected int m_Z2Labels; 
	protected int m_LineWidth;  // Width of each bar or group of bars.

	protected BarGraphExplanNotes m_BarGraphExplanNotes;
	protected LineGraphExplanNotes m_LineGraphExplanNotes;
	protected GraphXAxisDetail m_GraphXAxisDetail;
	protected GraphYAxisDetail m_GraphYAxisDetail;
	protected GraphYAxisDetail m_Graph2_YAxisDetail;
	protected GraphZAxisDetail m_Graph1_ZAxisDetail;
	protected GraphZAxisDetail m_Graph2_ZAxisDetail;
	protected GraphLineDetail m_GraphLineDetail;
	protected Font m_XAxisLabelFont;
	protected Font m_YAxisLabelFont;
	protected Font m_YAxisLabelFont2;

	protected boolean m_Is3DGraph;
	protected int m_3DHOffset;
	protected int m_3DVOffset;

	protected CombinedGraph m_CombinedGraph;
	
	// Area of the background graph. Used to define
	// the area where the drill-down applies when clicked.
	protected Polygon m_GraphRectangle;
	protected Rectangle m_GraphXAxisRectangle;
	protected Rectangle m_GraphYAxisRectangle;
	protected Rectangle m_GraphYAxis2Rectangle;
	protected Rectangle m_Graph1_ZAxisRectangle;
	protected Rectangle m_Graph2_ZAxisRectangle;
	protected Rectangle m_MouseOverTextRect_Graph1;
	protected Rectangle m_MouseOverTextRect_Graph2;
	protected DrillDownDetail m_OldMODetail_Graph1;
	protected DrillDownDetail m_OldMODetail_Graph2;

	private Rectangle zoomedRect = null;
	int m_LinePosition;


	LineGraphTypeObject m_LineGraphObj;


	protected Polygon[] m_PolXLabelList=null;
	protected Polygon[] m_PolYLabelList=null;
	protected Polygon[] m_PolY2LabelList=null;
	
	public boolean drawMouseOverEffect(GraphicsEx graphicsEx, DrillDownDetail mouseOverDetail
			, boolean bOnBarGraph, boolean bOnLineGraph, boolean bZoomingMode) {
		
		boolean distinctPtFound = false;
	
		int barGradLength;
		double YAbsGradLabel;
		double YMaxLabelValue;
		double YMinLabelValue;
		int yAxisLineWidth;
		
		int x=0;
		int y=0;
		int i = 0;
		
		m_LinePosition = m_GraphLineDetail.getLinePosition();
		
		// With a single Y axis the point is placed on the primary scale. Otherwise it uses the
		// second Y axis scale, label range and axis line width.
		if (m_CombinedGraph.isSingleYAxis())
		{
			barGradLength = m_YGradLength;
			YAbsGradLabel = m_YAbsGradLabel;
			YMaxLabelValue = m_YMaxLabelValue;
			YMinLabelValue = m_YMinLabelValue;
			yAxisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();
		}else
		{
			barGradLength = m_YGradLength2;
			YAbsGradLabel = m_YAbsGradLabel2;
			YMaxLabelValue = m_YMaxLabelValue2;
			YMinLabelValue = m_YMinLabelValue2;
			yAxisLineWidth = m_Graph2_YAxisDetail.getAxisLineWidth();
		}

		// Pixels per data unit, and the pixel distance from the top of the plot to the zero line.
		// For example, 40 px per 10-unit graduation gives 4 px per unit, and a maximum label of 50
		// puts zero 200 px down. YAbsGradLabel must be nonzero for both to be finite.
		double yScaleValue = barGradLength/YAbsGradLabel;
		double barOffset = (double) ( yScaleValue * YMaxLabelValue);

		int selectedLabelIndex = mouseOverDetail.getDrilledItemIndex();
		int selectedSeriesIndex = mouseOverDetail.getDrilledSeriesIndex();
		double drillDataValue = mouseOverDetail.getDataValue();

		// Values outside the axis range are pinned to its ends so the marker stays on the drawn
		// scale.
		if (drillDataValue > YMaxLabelValue) {
			drillDataValue = YMaxLabelValue;
		}
		if (drillDataValue < YMinLabelValue){
			drillDataValue = YMinLabelValue;
		}

		// Series slot start plus half a slot centres on the group, then shifts by LineWidth per
		// label from the group's middle. For example, HOffset 50, XGradLength 60, series 2,
		// LineWidth 10, label 1 and Z2Labels 4 give 50+120+30-10 = 190, plus the axis line width.
		// Dividing by 2.0 keeps the half step when Z2Labels is odd.
		x = (int) (m_HOffset + m_XGradLength * selectedSeriesIndex + m_XGradLength/2
				+ m_LineWidth * (selectedLabelIndex - m_Z2Labels /2.0)
				+ yAxisLineWidth);
		
		int barHeight = (int) Math.abs(yScaleValue * drillDataValue);
		
		// Positive values rise above the zero line and negative ones fall below it. For example,
		// VOffset 20, zero line at 200 and value 10 at 4 px per unit give y = 180.
		if (drillDataValue >= 0) {
			y = (int) (m_VOffset + barOffset - barHeight);
		} else {
			y = (int) (m_VOffset + barOffset + barHeight);
		}
		// In 3D the point moves into the depth: half the depth with strips on or with line
		// position 2, the full depth with position 3, and not at all otherwise.
		if (m_Is3DGraph)
		{
			if (m_LineGraph.getGraphStripEnable())
			{
				x = x + m_3DHOffset/2;
				y = y - m_3DVOffset/2;
			}else
			{
				if (m_LinePosition == 2)
				{
					x = x + m_3DHOffset/2;
					y = y - m_3DVOffset/2;
				} else 
				{
					if (m_LinePosition == 3)
					{
						y = y - m_3DVOffset;
						x = x+ m_3DHOffset;
					}
				}
			}
		} //only for 3d


		// Returns true whenever the pointer is over either graph, whatever is drawn.
		if (!bOnBarGraph && !bOnLineGraph)
		{
			// Do nothing
		}
		else if (bOnBarGraph && bOnLineGraph)
		{
			distinctPtFound = true;
			if (bZoomingMode)
			{
				
				// Erases the previous zoomed shape by clipping to its area and repainting the
				// whole graph. It is then cleared so the next hover can zoom again.
				if (zoomedRect != null)
				{
					Graphics gra = graphicsEx.getGraphics();
					Rectangle rect = zoomedRect;

					gra.setClip(rect.x, rect.y, rect.width, rect.height);
					m_CombinedGraph.paint(gra);
					if (rect != null) {
						gra.setClip(rect.x, rect.y, rect.width, rect.height);
					}
					zoomedRect = null;
				}

				if (m_MouseOverTextRect_Graph2 != null)
				{
					Graphics gra = graphicsEx.getGraphics();

					gra.setClip(m_MouseOverTextRect_Graph2.x, m_MouseOverTextRect_Graph2.y, m_MouseOverTextRect_Graph2.width, m_MouseOverTextRect_Graph2.height);
					m_CombinedGraph.paint(gra);
					// Reset the clip to the full component after the partial repaint.
					graphicsEx.setClip(0,0,m_Width, m_Height);
				}
				// Left as an empty rectangle, not null, in this branch.
				m_MouseOverTextRect_Graph2 = new Rectangle(0,0,0,0);

			}else
			{
				// Zoom only once per point, so repeated moves over the same point do not redraw
				// it.
				if (zoomedRect == null) {
					zoomedRect = m_LineGraphObj.ZoomIn_DataPointShape(graphicsEx, x, y, selectedLabelIndex);
				}
				if (m_LineGraph.getMouseOverStaticTextEnable())
				{
					m_MouseOverTextRect_Graph2 = drawMouseOverText(graphicsEx,  mouseOverDetail, x, y, m_LineWidth, barHeight, false);
				}else
				{
					m_MouseOverTextRect_Graph2 = drawMouseOverText(graphicsEx,  mouseOverDetail, x, y, m_LineWidth, barHeight, false);
				}
			}
		} else if (bOnBarGraph && !bOnLineGraph)
		{
			distinctPtFound = true;
			if (bZoomingMode)
			{
				if (zoomedRect != null)
				{
					Graphics gra = graphicsEx.getGraphics();
					Rectangle rect = zoomedRect;

					gra.setClip(rect.x, rect.y, rect.width, rect.height);
					m_CombinedGraph.paint(gra);
					if (rect != null) {
						gra.setClip(rect.x, rect.y, rect.width, rect.height);
					}
					zoomedRect = null;
				}
				
			}else
			{
				if (zoomedRect == null) {
					zoomedRect = m_LineGraphObj.ZoomIn_DataPointShape(graphicsEx, x, y, selectedLabelIndex);
				}
			}
		} else if (!bOnBarGraph && bOnLineGraph)
		{
			distinctPtFound = true;
			if (bZoomingMode)
			{
				// When the bar graph keeps its text static, the text is drawn again instead of
				// being erased.
				if (m_BarGraph.getMouseOverStaticTextEnable())
				{
					drawMouseOverText(graphicsEx,  mouseOverDetail, x, y, m_LineWidth, barHeight, false);
				}else if (m_MouseOverTextRect_Graph2 != null)
				{
					Graphics gra = graphicsEx.getGraphics();
					gra.setClip(m_MouseOverTextRect_Graph2.x, m_MouseOverTextRect_Graph2.y, m_MouseOverTextRect_Graph2.width, m_MouseOverTextRect_Graph2.height);
					m_CombinedGraph.paint(gra);
					graphicsEx.setClip(0,0,m_Width, m_Height);
				}
				m_MouseOverTextRect_Graph2 = null;
			}else
			{
				m_MouseOverTextRect_Graph2 = drawMouseOverText(graphicsEx,  mouseOverDetail, x, y, m_LineWidth, barHeight, false);
			}
		}else 
		{
			m_MouseOverTextRect_Graph2 = null;
		}
	
		return distinctPtFound;

	}


	/**
	 * Passing no graphics context means no previous mouse-over is repainted.
	 */
	protected DrillDownDetail getDrillDownDetail(int xClickPos, int yClickPos)
	{
		return getDrillDownDetail(null, xClickPos, yClickPos);
	}

	// Check if a graph item has been selected. If so return the details
	// of this item to be used by the implementing program.
	protected DrillDownDetail getDrillDownDetail(GraphicsEx pGraphicsEx, int xClickPos, int yClickPos)
	{
		DrillDownDetail drillDownDetail = null;

		try
		{

			// Regions are tested in a fixed order (plot area, X axis, Y axis, second Y axis, bar
			// legend, line legend), and the first hit wins. A previous mouse-over is handed to
			// setMouseOverPoint only when a graphics context is given.
			if (m_CombinedGraph.getGraphAreaDrillDownEnable() == true && m_GraphRectangle.contains(xClickPos, yClickPos))
			{
				drillDownDetail = setMouseOverPoint(pGraphicsEx, xClickPos, yClickPos);
			}else if (m_GraphXAxisDetail.getAxisLabelDrillDownEnable() == true && m_GraphXAxisRectangle.contains(xClickPos, yClickPos))
			{
				if (pGraphicsEx != null && m_OldMODetail_Graph1 != null) {
					setMouseOverPoint(pGraphicsEx, xClickPos, yClickPos);
				}
				drillDownDetail = getClickedXAxisLabel(xClickPos, yClickPos);
				if (drillDownDetail != null) {
					m_MouseOverTextRect_Graph1 = null;
					m_MouseOverTextRect_Graph2 = null;
				}
				// Records which part was hit: -1 for the X axis, 0 for the bar legend, 1 for the
				// line legend.
				m_CombinedGraph.setPointOnGraph(-1);
			}else if (m_GraphYAxisDetail.getAxisLabelDrillDownEnable() == true && m_GraphYAxisRectangle.contains(xClickPos, yClickPos))
			{
				if (pGraphicsEx != null && m_OldMODetail_Graph1 != null) {
					setMouseOverPoint(pGraphicsEx, xClickPos, yClickPos);
				}
				drillDownDetail = getClickedYAxisLabel(xClickPos, yClickPos);
				if (drillDownDetail != null) {
					m_MouseOverTextRect_Graph1 = null;
					m_MouseOverTextRect_Graph2 = null;
				}
			}else if (m_Graph2_YAxisDetail.getAxisLabelDrillDownEnable() == true && m_GraphYAxis2Rectangle.contains(xClickPos, yClickPos))
			{
				if (pGraphicsEx != null && m_OldMODetail_Graph1 != null) {
					setMouseOverPoint(pGraphicsEx, xClickPos, yClickPos);
				}
				drillDownDetail = getClickedYAxis2Label(xClickPos, yClickPos);
				if (drillDownDetail != null) {
					m_MouseOverTextRect_Graph1 = null;
					m_MouseOverTextRect_Graph2 = null;
				}
			}else if (m_Graph1_ZAxisDetail.getAxisLabelDrillDownEnable() == true && m_Graph1_ZAxisRectangle.contains(xClickPos, yClickPos))
			{
				if (pGraphicsEx != null && m_OldMODetail_Graph1 != null) {
					setMouseOverPoint(pGraphicsEx, xClickPos, yClickPos);
				}
				drillDownDetail = m_BarGraphExplanNotes.getClickedZAxisLabel(xClickPos, yClickPos);
				if (drillDownDetail != null) {
					m_MouseOverTextRect_Graph1 = null;
				}
				m_CombinedGraph.setPointOnGraph(0);
			}else if (m_Graph2_ZAxisDetail.getAxisLabelDrillDownEnable() == true && m_Graph2_ZAxisRectangle.contains(xClickPos, yClickPos))
			{
				if (pGraphicsEx != null && m_OldMODetail_Graph2 != null) {
					setMouseOverPoint(pGraphicsEx, xClickPos, yClickPos);
				}
				drillDownDetail = m_LineGraphExplanNotes.getClickedZAxisLabel(xClickPos, yClickPos);
				if (drillDownDetail != null) {
					m_MouseOverTextRect_Graph2 = null;
				}
				m_CombinedGraph.setPointOnGraph(1);
			} else
			{
				if (pGraphicsEx != null && (m_OldMODetail_Graph2 != null || m_OldMODetail_Graph1 != null)) {
					setMouseOverPoint(pGraphicsEx, xClickPos, yClickPos);
				}
			}
		} catch (Exception exception)
		{
			// Exceptions are printed, not thrown, and whatever detail was found so far is
			// returned.
			exception.printStackTrace();
		}

		return drillDownDetail;
	}

	// Check if X-axis label is selected.
	public DrillDownDetail getClickedXAxisLabel(int xClickPos, int yClickPos)
	{
		if (m_GraphXAxisDetail.getAxisLabelVisible() == false)
			return null;

		// Label polygons are filled in elsewhere. The list must hold at least m_XLabels entries,
		// indexed by label position.
		if (m_PolXLabelList == null)
			return null;

		String strLabel = "";
		String strEcArLabel;

		Font savedFont = m_GraphicsEx.getFont();
		FontMetrics fontMetrics;

		int yPos;
		int xAxisLineWidth = 0;


		xAxisLineWidth = m_GraphXAxisDetail.getAxisLineWidth();
		yPos = m_VOffset;
		yPos += xAxisLineWidth;

		if (m_XAxisLabelFont != null)
			m_GraphicsEx.setFont(m_XAxisLabelFont);

		fontMetrics = m_GraphicsEx.getFontMetrics(  );
		int xLabelHeight = fontMetrics.getHeight();

		ValueFormat valueFormat = null;
		valueFormat = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(), m_GraphXAxisDetail.getXAxisLabelStrLen());

		if (m_GraphXAxisDetail.getAxisLabelFormat() == null ||
				m_GraphXAxisDetail.getAxisLabelFormat().equals(""))
		{
			valueFormat.setMaximumFractionDigit(m_GraphXAxisDetail.getMaximumFractionDigit());
			valueFormat.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted());
			valueFormat.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition());
			valueFormat.setUnitText(m_GraphXAxisDetail.getUnitText());
			valueFormat.setNegativeValRep(m_GraphXAxisDetail.getNegativeValueRep());
		}

		for (int i = 0; i < m_XLabels; i++)
		{

			strLabel = "";
			Object objXLabel = m_BarGraph.m_XLabelList.elementAt(i);
			if (objXLabel != null)
			{
				if (valueFormat != null) {
					strEcArLabel = valueFormat.getString(objXLabel);
				} else {
					strEcArLabel=objXLabel.toString();
				}                    
			}

			if (m_PolXLabelList[i] != null)
			{

				// The font is restored on every return after it was changed.
				if (m_PolXLabelList[i].contains(xClickPos, yClickPos) == true)
				{
					//drill down on xaxis label
					m_GraphicsEx.setFont(savedFont);
					// The result carries the label index and the raw label object, not the
					// formatted string.
					return new DrillDownDetail(-1, null, i, m_BarGraph.m_XLabelList.elementAt(i), -1, null);
				}

			}

		}

		m_GraphicsEx.setFont(savedFont);

		return null;
	}

	public DrillDownDetail getClickedYAxisLabel(int xClickPos, int yClickPos)
	{
		Font savedFont = m_GraphicsEx.getFont();
		if (m_PolYLabelList == null)
			return null;

		if (m_YAxisLabelFont != null)
			m_GraphicsEx.setFont(m_YAxisLabelFont);
		FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics(  );

		NumberFormat nfGraph = NumberFormat.getInstance();

		// Labels are numbered from the bottom. Polygon i stands for min + i * graduation. For
		// example, min -20, step 10, 3 positive and 2 negative labels give six values, -20 to 30.
		double labelValue = m_YMinLabelValue; // Minimum is at the bottom.
		int maxYGradNumber = m_PlusYClipLabels + m_MinusYClipLabels;
		int labelHeight = fontMetrics.getHeight();
		
		int labelXPos = m_HOffset;
		
		ValueFormat valueFormat = null;
		valueFormat = new ValueFormat(m_GraphYAxisDetail.getAxisLabelFormat());
		if (m_GraphYAxisDetail.getAxisLabelFormat() == null ||
				m_GraphYAxisDetail.getAxisLabelFormat().equals(""))
		{
			valueFormat.setMaximumFractionDigit(m_GraphYAxisDetail.getMaximumFractionDigit());
			valueFormat.setCommaFormat(m_GraphYAxisDetail.isCommaFormatted());
			valueFormat.setSuffixUnit(m_GraphYAxisDetail.getUnitPosition());
			valueFormat.setUnitText(m_GraphYAxisDetail.getUnitText());
			valueFormat.setNegativeValRep(m_GraphYAxisDetail.getNegativeValueRep());
		}
		// Define tick line between y-axis and labels
		int tickLineHeight = 0;
		if (m_GraphYAxisDetail.getAxisTickLineVisible() == true)
		{
			tickLineHeight = getTickHeight(m_GraphYAxisDetail);
			labelXPos -= tickLineHeight;
		}
		int yPos = m_VOffset;

		// The loop is inclusive, so the polygon list needs maxYGradNumber + 1 entries.
		for (int i = 0; i <= maxYGradNumber; i++)
		{
			if (m_PolYLabelList[i] != null && m_PolYLabelList[i].contains(xClickPos, yClickPos))
			{
				m_GraphicsEx.setFont(savedFont);

				// The clicked value travels in the data-value slot, with no item or series index.
				return new DrillDownDetail(-1, null, -1, null, labelValue, null);
			}

			labelValue = FixedDecimal.add(labelValue, m_YAbsGradLabel);

		}
		m_GraphicsEx.setFont(savedFont);
		return null;
	}

	public DrillDownDetail getClickedYAxis2Label(int xClickPos, int yClickPos)
	{
		Font savedFont = m_GraphicsEx.getFont();

		if (m_PolY2LabelList == null)
			return null;
			
		if (m_YAxisLabelFont2 != null)
			m_GraphicsEx.setFont(m_YAxisLabelFont2);

		FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics(  );

		NumberFormat nfGraph = NumberFormat.getInstance();

		// Same as the primary Y axis, but using the second axis's range, step and polygons.
		double labelValue = m_YMinLabelValue2; // Minimum is at the bottom.
		int maxYGradNumber = m_PlusYClipLabels2 + m_MinusYClipLabels2;
		int labelHeight = fontMetrics.getHeight();
		int labelXPos = m_HOffset;

		ValueFormat valueFormat = null;
		valueFormat = new ValueFormat(m_Graph2_YAxisDetail.getAxisLabelFormat());

		if (m_Graph2_YAxisDetail.getAxisLabelFormat() == null ||
				m_Graph2_YAxisDetail.getAxisLabelFormat().equals(""))
		{
			valueFormat.setMaximumFractionDigit(m_Graph2_YAxisDetail.getMaximumFractionDigit());
			valueFormat.setCommaFormat(m_Graph2_YAxisDetail.isCommaFormatted());
			valueFormat.setSuffixUnit(m_Graph2_YAxisDetail.getUnitPosition());
			valueFormat.setUnitText(m_Graph2_YAxisDetail.getUnitText());
			valueFormat.setNegativeValRep(m_Graph2_YAxisDetail.getNegativeValueRep());
		}


		// Define tick line between y-axis and labels
		int tickLineHeight = 0;
		if (m_Graph2_YAxisDetail.getAxisTickLineVisible() == true)
		{
			tickLineHeight = getTickHeight(m_GraphYAxisDetail);
			labelXPos -= tickLineHeight;
		}
		int yPos = m_VOffset;
		labelXPos += m_XLength;
		labelXPos += m_Graph2_YAxisDetail.getAxisLineWidth();
		
		// For 3D effect
		if (m_Is3DGraph)
		{
			labelXPos += m_3DHOffset;
			yPos -= m_3DVOffset;
		}

		for (int i = 0; i <= maxYGradNumber; i++)
		{
			if (m_PolY2LabelList[i] != null && m_PolY2LabelList[i].contains(xClickPos, yClickPos))
			{
				m_GraphicsEx.setFont(savedFont);

				return new DrillDownDetail(-1, null, -1, null, labelValue, null);

			}

			labelValue = FixedDecimal.add(labelValue, m_YAbsGradLabel2);
		}

		m_GraphicsEx.setFont(savedFont);

		return null;
	}

	/**
	 * How far the tick reaches toward the labels: position 3 gives half the height, position 2
	 * none, and any other position the full height.
	 */
	public static int getTickHeight(AxisDetail axisDetail)
	{
		int tickHeight =0;

		switch (axisDetail.getAxisTickLinePosition())
		{
			case 3:
				tickHeight = axisDetail.getAxisTickLineHeight()/2;
				break;
			case 2:
				tickHeight = 0;
				break;
			default:
				tickHeight = axisDetail.getAxisTickLineHeight();
				break;
		}

		return tickHeight;

	}

	/**
	 * The counterpart of getTickHeight, for the part of the tick on the other side of the axis.
	 * The two add up to the tick height, except for odd heights at position 3, where 5 gives 2 +
	 * 2.
	 */
	public static int getTickAt(AxisDetail axisDetail)
	{
		int tickHeight =0;

		switch (axisDetail.getAxisTickLinePosition())
		{
			case 2:
				tickHeight = axisDetail.getAxisTickLineHeight();
				break;
			case 3:
				tickHeight = axisDetail.getAxisTickLineHeight()/2;
				break;
			default:
				tickHeight = 0;
				break;
				
		}

		return tickHeight;

	}


	/**
	 * Draws the sides of a four-point polygon using DepthSize steps. Points 0-1 and 2-3 are
	 * opposite edges. Effect 7 uses one colour, 8 a brighter first edge and darker second, 9 the
	 * reverse. The previous colour is restored at the end.
	 */
	protected void drawPolygon(GraphicsEx graphicsEx, Polygon polygon, int effect, int DepthSize
			, Color color , boolean xdir) {
		// Float division does not throw, even when the horizontal 3D offset is zero.
		float topangle = ((float)m_3DVOffset)/((float)m_3DHOffset);
		int maxloop = 0;
		Color old_color = graphicsEx.getColor();

		Color colorin = null;
		Color colorin2 = null;

		switch (effect) {
			case 7:
				colorin =color;
				colorin2 =color;
				break;
			case 8:
				colorin =color.brighter();
				colorin2 =color.darker();
				break;
			case 9:
				colorin =color.darker();
				colorin2 =color.brighter();
				break;
			default:

				break;           
		}


		if (xdir)
		{
			// Edges move inward one pixel per step. The loop also stops once i * topangle passes
			// DepthSize. For example, a slope of 2 with depth 10 stops at i = 5.
			for (int i=0;((int)(i*topangle)<=DepthSize || xdir == false)&& i<=DepthSize ;i++)
			{
				// Draw line for shadow effect   
				graphicsEx.setColor(colorin);   
				graphicsEx.drawLine(polygon.xpoints[0] + i,polygon.ypoints[0],polygon.xpoints[1] + i,polygon.ypoints[1]);
				graphicsEx.setColor(colorin2);  
				graphicsEx.drawLine(polygon.xpoints[2] - i,polygon.ypoints[2],polygon.xpoints[3] - i,polygon.ypoints[3]);
			}
		}else 
		{
			for (int i=0;i<=DepthSize;i++)
			{
				graphicsEx.setColor(colorin); 
				//draws top polygon
				graphicsEx.drawLine(polygon.xpoints[0],polygon.ypoints[0] + i,polygon.xpoints[1],polygon.ypoints[1] + i);
				// Draw line for shadow effect   
				graphicsEx.setColor(colorin2);  
				graphicsEx.drawLine(polygon.xpoints[2],polygon.ypoints[2] - i,polygon.xpoints[3],polygon.ypoints[3] - i);
				
			}

		}


		for (int i=0;i<DepthSize;i++)
		{
			// n is the vertical drop for step i, which widens the diagonal ends by 2 * (i + n).
			int n = (int)( i * topangle);

			if (xdir)
			{
				// Draw line for shadow effect   
				graphicsEx.setColor(colorin);   
				graphicsEx.drawLine(polygon.xpoints[1] - i,polygon.ypoints[1] + i,polygon.xpoints[2] - i * 2 - n * 2 ,polygon.ypoints[2] + i);

				graphicsEx.setColor(colorin2);  
				graphicsEx.drawLine(polygon.xpoints[3] + i,polygon.ypoints[3] - i,polygon.xpoints[0] + i * 2 + n * 2 ,polygon.ypoints[0] - i);
			}else
			{
				// Draw line for shadow effect   
				graphicsEx.setColor(colorin2);
				graphicsEx.drawLine(polygon.xpoints[1] - i,polygon.ypoints[1] + i * 2 + n * 2,polygon.xpoints[2] - i ,polygon.ypoints[2] + i);

				graphicsEx.setColor(colorin);
				graphicsEx.drawLine(polygon.xpoints[3] + i,polygon.ypoints[3] - i * 2 - n * 2,polygon.xpoints[0] + i ,polygon.ypoints[0] - i);

			}
		}

		graphicsEx.setColor(old_color);

	}
}
