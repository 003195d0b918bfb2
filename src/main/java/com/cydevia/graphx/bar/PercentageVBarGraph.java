/*
 * Lays out and draws a vertical stacked bar chart in which each segment's length is its value's
 * share of its x group, in flat or 3D style, and finds and highlights the segment under the mouse.
 * initFields builds m_PercentageDataMatrix from the bar graph's raw data and derives
 * m_SBDataMatrix from it through the inherited setDataMatrix. It then sets up the axis labels and
 * computes the offsets, slot widths, bar width and plot outline. The draw, hit-test and highlight
 * methods all read these fields and share one geometry: the m_SBDataMatrix value places a
 * segment's edge, the percentage sets its length, and slots are indexed x label times series count
 * plus series. getDrillDetail hands out the percentage, which drawMouseOverEffect turns back into
 * the same rectangle while showing the raw value.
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

public class PercentageVBarGraph extends StackedVBarGraph {
	/**
	 * Percentage share of each data value, set by initFields in the same slot layout as the bar
	 * graph's data matrix (x index times series count plus series index). The draw methods and
	 * getDrillDetail read segment lengths from it.
	 */
	protected Vector m_PercentageDataMatrix;

	/**
	 * Paints every segment as a flat rectangle, x group by x group and series by series, using the
	 * layout fields that initFields set.
	 */
	public void draw2DGraph(){
		Color	graphColor = m_GraphicsEx.getColor();
		// Pixels per y unit, and the pixel distance from the plot's top edge down to the zero
		// line. For example, 2 pixels per unit and a top label of 100 put zero 200 pixels below
		// m_VOffset.
		double	yGradValue = m_YGradLength/m_YAbsGradLabel;
		double	yMaxValue = m_YMaxLabelValue*yGradValue;

		for(int i = 0; i < m_XLabels; i++){
			for(int j = 0; j < m_ZLabels; j++){
				// Each x group takes m_ZLabels consecutive slots, so with 3 series the slot for x
				// group 2, series 1 is 7.
				int	index = i*m_ZLabels+j;
				Object item = m_SBDataMatrix.elementAt(index);
				double height = new Double(item.toString()).doubleValue();
				item = m_PercentageDataMatrix.elementAt(index);
				double originalHeight = new Double(item.toString()).doubleValue();
				// Only the placement value is clamped to the axis range; the length still comes
				// from the unclamped percentage.
				if(height > m_YMaxLabelValue)
					height = m_YMaxLabelValue;
				if(height < m_YMinLabelValue)
					height = m_YMinLabelValue;
				// Centres the bar in x slot i and shifts it past the y axis line. With m_HOffset
				// 50, slot width 80, i 2, bar width 40 and a 1-pixel axis line, x is
				// 50+160+40-20+1 = 231.
				int	x = m_HOffset+m_XGradLength*i+m_XGradLength/2-m_BarWidth/2+m_GraphYAxisDetail.getAxisLineWidth();
				int	y, barHeight;
				// For a non-negative value, y is its top edge above zero and the bar hangs down by
				// the percentage length. With 2 pixels per unit, zero 200 below an offset of 20,
				// value 60 and share 25, the bar spans 100 to 150. For a negative value, the
				// bottom edge sits below zero and the bar rises by its length: value -40 and share
				// -10 give 280 to 300.
				if(height >= 0d){
					barHeight = (int)Math.abs(yGradValue*originalHeight);
					y = (int)(m_VOffset+yMaxValue-Math.abs(yGradValue*height));
				}else{
					barHeight = (int)Math.abs(yGradValue*originalHeight);
					y = (int)(m_VOffset+yMaxValue+Math.abs(yGradValue*height)-barHeight);
				}
				Color	bColor = null;
				Color	gColor = null;
				// With no series labels the colour follows the x index; otherwise every x group
				// reuses the colour of each series index.
				if(m_BarGraph.m_ZLabelList.size() == 0){
					bColor = m_BarGraphExplanNotes.getColor(i, m_BarGraph.m_GraphFormTable);
					gColor = m_BarGraphExplanNotes.getGradientColor(i, m_BarGraph.m_GraphFormTable);
				}else{
					bColor = m_BarGraphExplanNotes.getColor(j, m_BarGraph.m_GraphFormTable);
					gColor = m_BarGraphExplanNotes.getGradientColor(j, m_BarGraph.m_GraphFormTable);
				}
				// The fill and the border both cover barHeight+1 rows, the same box that
				// drawMouseOverEffect outlines.
				if(m_GraphBarDetail.getGradientVisible() == false){
				m_GraphicsEx.setColor(bColor);
					m_GraphicsEx.fillRect(x, y, m_BarWidth, barHeight+1);
				}else{
					GradientPainter	gPainter = new GradientPainter(gColor, bColor);
					gPainter.setDefaultAngle(m_GraphBarDetail.getGradientAngle());
					gPainter.setDefaultExtent(m_GraphBarDetail.getGradientExtent());
					Rectangle	rect = new Rectangle(x, y, m_BarWidth, barHeight+1);
					gPainter.paintPolygon(m_GraphicsEx.getGraphics(), rect, null, m_GraphBarDetail.getGradientExtent(), m_GraphBarDetail.getGradientAngle(), m_GraphBarDetail.getGradientMode());
				}
				AWTBorder	border = m_GraphBarDetail.getBarBorder();
				// The border is painted after the fill so that it lies on top of it.
				if(m_GraphBarDetail.getBarBorderVisible() == true && border != null){
					int	borderLineWidth = border.getBorderWidth();
					border.paintBorder(null, m_GraphicsEx.getGraphics(), x, y, m_BarWidth, barHeight+1);
				}
			}
		}
		// Static mouse-over text is drawn only when both the mouse-over text and its static mode
		// are enabled. It is drawn after all bars so that no bar covers it.
		if(m_BarGraph.getMouseOverTextEnable() == true && m_BarGraph.getMouseOverStaticTextEnable() == true)
			drawStaticMouseOverText(m_GraphicsEx);
		// Restores the colour that was current on entry, since each bar left its own colour set.
		m_GraphicsEx.setColor(graphColor);
	}

	/**
	 * Paints each segment as a front rectangle, a polygon along its right edge and a polygon along
	 * its top edge, shifted by m_3DHOffset and m_3DVOffset. Within each x group all top polygons
	 * and back borders are painted first, and the fronts and sides are painted afterwards from
	 * barList. A later segment's front and side therefore cover any part of the other segments'
	 * top polygons that falls inside them.
	 */
	public void draw3DGraph(){
		Object	one = null;
		double	yGradValue = m_YGradLength/m_YAbsGradLabel;
		double	yMaxValue = m_YMaxLabelValue*yGradValue;
		Color	graphColor = m_GraphicsEx.getColor();
		AWTBorder	border = m_GraphBarDetail.getBarBorder();
		int	borderLineWidth = 0;
		Color	borderColor = null;
		int	borderLineType = AWTBorder.RAISED;
		// Width and type come from the border only when it is visible. Otherwise they stay 0 and
		// RAISED.
		if(m_GraphBarDetail.getBarBorderVisible() == true && border != null){
			borderLineWidth = border.getBorderWidth();
			borderColor = border.getBorderColor();
			borderLineType = border.getBorderType();
		}
		if(borderColor == null)
			borderColor = graphColor;
		Object item = null;
		Color bColor = null;
		Color gColor = null;
		Vector barList = null;
		for(int i = 0; i < m_XLabels; i++){
			int as = 0;
			// A fresh list for each x group holds the deferred front and side pieces of that
			// group's segments only.
			barList = new Vector();
			for(int j = 0; j < m_ZLabels; j++){
				int	index = i*m_ZLabels+j;
				item = m_SBDataMatrix.elementAt(index);
				double height = new Double(item.toString()).doubleValue();
				item = m_PercentageDataMatrix.elementAt(index);
				double originalHeight = new Double(item.toString()).doubleValue();
				if(height > m_YMaxLabelValue)
					height = m_YMaxLabelValue;
				if(height < m_YMinLabelValue)
					height = m_YMinLabelValue;
				int	x = m_HOffset+m_XGradLength*i+m_XGradLength/2-m_BarWidth/2+m_GraphYAxisDetail.getAxisLineWidth();
				int	y, barHeight;
				if(height >= 0d){
					barHeight = (int)Math.abs(yGradValue*originalHeight);
					y = (int)(m_VOffset+yMaxValue-Math.abs(yGradValue*height));
				}else{
					barHeight = (int)Math.abs(yGradValue*originalHeight);
					y = (int)(m_VOffset+yMaxValue+Math.abs(yGradValue*height)-barHeight);
					if(j == 0)
						as = 1;
				}                     
				bColor = null;
				gColor = null;
				if(m_BarGraph.m_ZLabelList.size() == 0){
					bColor = m_BarGraphExplanNotes.getColor(i, m_BarGraph.m_GraphFormTable);
					gColor = m_BarGraphExplanNotes.getGradientColor(i, m_BarGraph.m_GraphFormTable);
				}else{
					bColor = m_BarGraphExplanNotes.getColor(j, m_BarGraph.m_GraphFormTable);
					gColor = m_BarGraphExplanNotes.getGradientColor(j, m_BarGraph.m_GraphFormTable);
				}               
				// The back border, shifted by the 3D offsets, and the two edge lines are painted
				// before any face. The faces painted later then hide the parts that lie behind the
				// bar.
				if(m_GraphBarDetail.getBarBorderVisible() == true && border != null){
					// For border type NONE, the bar colour is set as the current colour before the
					// border is painted.
					if(borderLineType == AWTBorder.NONE){
						m_GraphicsEx.setColor(bColor);
					}
					border.paintBorder(null, m_GraphicsEx.getGraphics(), x+m_3DHOffset, y-m_3DVOffset, m_BarWidth, barHeight+1);
					Polygon	pLine1 = getPolygon(x, y+barHeight, m_BarWidth-1, 0, m_3DHOffset-1, m_3DVOffset-1);
					drawPolygon(m_GraphicsEx,pLine1, border.getBorderType(), borderLineWidth, border.getBorderColor(), true);
					Polygon	pLine2 = getPolygon(x, y, 0, barHeight, m_3DHOffset-1, m_3DVOffset-1);
					drawPolygon(m_GraphicsEx,pLine2, border.getBorderType(), borderLineWidth, border.getBorderColor(), false);
				}
				// Each segment adds exactly four entries in a fixed order: bar colour, gradient
				// colour, front rectangle and right-edge polygon. The second loop reads them back
				// in that order.
				barList.addElement(bColor);
				barList.addElement(gColor);
				Rectangle r = new Rectangle(x, y, m_BarWidth, barHeight+1);
				barList.addElement(r);
				Polygon	p = getPolygon(x+m_BarWidth, y, 0, barHeight, m_3DHOffset, m_3DVOffset);
				barList.addElement(p);
				// The polygon along the top edge is painted at once, not deferred like the front
				// and side.
				if(m_GraphBarDetail.getGradientVisible() == false){
				m_GraphicsEx.setColor(bColor);
					m_GraphicsEx.fillPolygon(getPolygon(x, y, m_BarWidth, 0, m_3DHOffset, m_3DVOffset));
				}else{
					GradientPainter	gPainter = new GradientPainter(gColor, bColor);
					p = getPolygon(x, y, m_BarWidth, 0, m_3DHOffset, m_3DVOffset);
					gPainter.paintPolygon(m_GraphicsEx.getGraphics(), p, null, m_GraphBarDetail.getGradientExtent(), m_GraphBarDetail.getGradientAngle(), m_GraphBarDetail.getGradientMode());
				}
				if(m_GraphBarDetail.getBarBorderVisible() == true && border != null){
					if(borderLineType == AWTBorder.NONE){
						m_GraphicsEx.setColor(bColor);
					}
					// The top polygon's outline is drawn one pixel higher than its fill.
					drawPolygon(m_GraphicsEx,getPolygon(x, y-1, m_BarWidth, 0, m_3DHOffset, m_3DVOffset), border.getBorderType(), borderLineWidth, border.getBorderColor(), true);
				}
			}
			
			bColor = null;	
			gColor = null;
			Rectangle rect;
			Polygon poly;
			boolean gradient = m_GraphBarDetail.getGradientVisible();
			// Steps through barList four entries per segment, in the order they were added, and
			// paints each front rectangle and side polygon with its border.
			for(int k = 0; k < barList.size();){
				bColor = (Color)barList.elementAt(k++);
				gColor = (Color)barList.elementAt(k++);
				rect = (Rectangle)barList.elementAt(k++);
				poly = (Polygon)barList.elementAt(k++);
				int x = rect.x;
				int y = rect.y;
				if(gradient == false){
					m_GraphicsEx.setColor(bColor);
					m_GraphicsEx.fillRect(rect.x,rect.y,rect.width,rect.height);
					m_GraphicsEx.fillPolygon(poly);
				}else{
					GradientPainter	gPainter = new GradientPainter(gColor, bColor);
					gPainter.paintPolygon(m_GraphicsEx.getGraphics(), rect, null, m_GraphBarDetail.getGradientExtent(), m_GraphBarDetail.getGradientAngle(), m_GraphBarDetail.getGradientMode());
					gPainter.paintPolygon(m_GraphicsEx.getGraphics(), poly, null, m_GraphBarDetail.getGradientExtent(), m_GraphBarDetail.getGradientAngle(), m_GraphBarDetail.getGradientMode());
				}				
				if(m_GraphBarDetail.getBarBorderVisible() == true && border != null){
					if(borderLineType == AWTBorder.NONE){
						m_GraphicsEx.setColor(bColor);
					}
					border.paintBorder(null, m_GraphicsEx.getGraphics(), x, y, rect.width, rect.height);
					drawPolygon(m_GraphicsEx,poly, border.getBorderType(), borderLineWidth, border.getBorderColor(), false);
				}
			}
		}
		if(m_BarGraph.getMouseOverTextEnable() == true && m_BarGraph.getMouseOverStaticTextEnable() == true)
			drawStaticMouseOverText(m_GraphicsEx);
		m_GraphicsEx.setColor(graphColor);
	}

	/**
	 * Draws the highlight and, depending on the flags, the data text for the segment described by
	 * ddd. It returns false when any argument is null or when neither mouseOver nor mouseDown is
	 * set. m_MouseOverTextRect keeps the area of the last text drawn, so a later call can repaint
	 * that area to erase it.
	 */
	public boolean drawMouseOverEffect(GraphicsEx graphicsEx, DrillDownDetail ddd, boolean mouseOver, AWTBorder moBorder, boolean mouseDown, boolean staticMode){
		if(graphicsEx == null)
			return false;
		if(ddd == null)
			return false;
		if(moBorder == null)
			return false;
		if((mouseOver == false) && (mouseDown == false))
			return false;
		double	yGradValue = m_YGradLength/m_YAbsGradLabel;
		double	yMaxValue = m_YMaxLabelValue*yGradValue;
		// In the details built by getDrillDetail, the item index is the series and the series
		// index is the x group. Slot j*m_ZLabels+i therefore uses the same layout as the draw
		// methods, and x is taken from j.
		int i = ddd.getDrilledItemIndex();
		int j = ddd.getDrilledSeriesIndex();
		// The detail's data value is the percentage share, so it gives the same segment length as
		// the draw methods.
		double ddd_height = ddd.getDataValue();
		int	index = j*m_ZLabels+i;
		Object item = m_SBDataMatrix.elementAt(index);
		double height = new Double(item.toString()).doubleValue();
		if(height > m_YMaxLabelValue)
			height = m_YMaxLabelValue;
		if(height < m_YMinLabelValue)
			height = m_YMinLabelValue;
		int	x = m_HOffset+m_XGradLength*j+m_XGradLength/2-m_BarWidth/2+m_GraphYAxisDetail.getAxisLineWidth();
		int	y, barHeight;
		// The text detail carries the raw value from the bar graph's data matrix, so the label
		// shows the data rather than the percentage.
		item = m_BarGraph.m_DataMatrix.elementAt(index);
		double originalHeightDouble = new Double(item.toString()).doubleValue();
		DrillDownDetail	tempData = new DrillDownDetail(i, ddd.getDrilledItemName(), j, ddd.getDrilledSeriesName(), originalHeightDouble, ddd.getDrilledColor());
		// Places the highlight with the same formulas as draw2DGraph, so the border outlines the
		// drawn bar.
		if(height >= 0.0d){
			barHeight = (int)Math.abs(yGradValue*ddd_height);
			y = (int)(m_VOffset+yMaxValue-Math.abs(yGradValue*height));
		}else{
			barHeight = (int)Math.abs(yGradValue*ddd_height);
			y = (int)(m_VOffset+yMaxValue+Math.abs(yGradValue*height))-barHeight;
		}
		boolean result = false;
		// Mouse over and pressed at once.
		if((mouseOver == true) && (mouseDown == true)){
			if(staticMode == true){
				if(m_BarGraph.getMouseOverStaticTextEnable() == true){
					moBorder.paintBorder(null, graphicsEx.getGraphics(), x, y, m_BarWidth, barHeight+1);
					drawMouseOverText(graphicsEx, tempData, x, y, m_BarWidth, barHeight);
				}else{
					// The old text is erased by repainting the whole graph clipped to its area,
					// and the clip is then reset to the full component.
					if(m_MouseOverTextRect != null){
						Graphics g = graphicsEx.getGraphics();
						g.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
						m_BarGraph.paint(g);
						graphicsEx.setClip(0,0,m_Width,m_Height);
					}
					moBorder.paintBorder(null, graphicsEx.getGraphics(), x, y, m_BarWidth, barHeight+1);
				}
				// An empty but non-null rectangle is stored here, whereas the press-only static
				// case stores null.
				m_MouseOverTextRect = new Rectangle(0,0,0,0);
			}else{
				// In non-static mode a thinner-looking border built from moBorder marks the
				// segment, and the area of the text drawn is kept for later erasing.
				AWTBorder	thinBorder = new AWTBorder();
				int type = moBorder.getBorderType();
				// The thin border swaps types RAISED and LOWERED, keeps type NONE, falls back to
				// RAISED for any other type, and uses a darker border colour.
				if(type == AWTBorder.RAISED){
					thinBorder.setBorderType(AWTBorder.LOWERED);
				}else if(type == AWTBorder.LOWERED){
					thinBorder.setBorderType(AWTBorder.RAISED);
				}else if(type == AWTBorder.NONE){
					thinBorder.setBorderType(AWTBorder.NONE);
				}else
					thinBorder.setBorderType(AWTBorder.RAISED);
				thinBorder.setBorderWidth(moBorder.getBorderWidth());
				thinBorder.setBorderColor(new GraphColor().setDarker(moBorder.getBorderColor(), 2));
				thinBorder.paintBorder(null, graphicsEx.getGraphics(), x, y, m_BarWidth, barHeight+1);
				m_MouseOverTextRect = drawMouseOverText(graphicsEx, tempData, x, y, m_BarWidth, barHeight);
			}
			result = true;
		}else if((mouseOver == true) && (mouseDown == false)){
			if(staticMode == false){
				AWTBorder	thinBorder = new AWTBorder();
				int type = moBorder.getBorderType();
				if(type == AWTBorder.RAISED){
					thinBorder.setBorderType(AWTBorder.LOWERED);
				}else if(type == AWTBorder.LOWERED){
					thinBorder.setBorderType(AWTBorder.RAISED);
				}else if(type == AWTBorder.NONE){
					thinBorder.setBorderType(AWTBorder.NONE);
				}else
					thinBorder.setBorderType(AWTBorder.RAISED);
				thinBorder.setBorderWidth(moBorder.getBorderWidth());
				thinBorder.setBorderColor(new GraphColor().setDarker(moBorder.getBorderColor(), 2));
				thinBorder.paintBorder(null, graphicsEx.getGraphics(), x, y, m_BarWidth, barHeight+1);
			}else
				moBorder.paintBorder(null, graphicsEx.getGraphics(), x, y, m_BarWidth, barHeight+1);
			result = true;
		}else if((mouseOver == false) && (mouseDown == true)){
			if(staticMode == true){
				if(m_BarGraph.getMouseOverStaticTextEnable() == true){
					drawMouseOverText(graphicsEx, tempData, x, y, m_BarWidth, barHeight);
				}else{
					if(m_MouseOverTextRect != null){
						Graphics g = graphicsEx.getGraphics();
						g.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
						m_BarGraph.paint(g);
						graphicsEx.setClip(0,0,m_Width,m_Height);
					}
				}
				m_MouseOverTextRect = null;
			}else{
				m_MouseOverTextRect = drawMouseOverText(graphicsEx, tempData, x, y, m_BarWidth, barHeight);
			}
			result = true;
		}else{
			m_MouseOverTextRect = null;
			result = false;
		}
		return result;
	}

	/**
	 * Returns the segment under the point as a DrillDownDetail, or null when no segment contains
	 * it. The detail has the series index and name in the item position and the x index and label
	 * in the series position, and its value is the percentage.
	 */
	public DrillDownDetail getDrillDetail(int mouseX, int mouseY){
		DrillDownDetail	result = null;
		double	yGradValue = m_YGradLength/m_YAbsGradLabel;
		double	yMaxValue = m_YMaxLabelValue*yGradValue;
		// A column index that getSeriesIndex puts outside 0 to m_XLabels-1 ends the search at
		// once.
		int i = getSeriesIndex(mouseX);
		if(i <= -1 || i >= m_XLabels)
			return result;
		// The search starts at the returned column and goes on through later x groups, testing
		// every series slot with the same geometry as draw2DGraph.
		for(; i < m_XLabels; i++){
			for(int j = 0; j < m_ZLabels; j++){
				int	index = i*m_ZLabels+j;
				Object item = m_SBDataMatrix.elementAt(index);
				double height = new Double(item.toString()).doubleValue();
				item = m_PercentageDataMatrix.elementAt(index);
				double originalHeightDouble = new Double(item.toString()).doubleValue();
				if(height > m_YMaxLabelValue)
					height = m_YMaxLabelValue;
				if(height < m_YMinLabelValue)
					height = m_YMinLabelValue;
				int	x = m_HOffset+m_XGradLength*i+m_XGradLength/2-m_BarWidth/2+m_GraphYAxisDetail.getAxisLineWidth();
				int	y, barHeight;
				if(height >= 0.0d){
					barHeight = (int)Math.abs(yGradValue*originalHeightDouble);
					y = (int)(m_VOffset+yMaxValue-Math.abs(yGradValue*height));
				}else{
					barHeight = (int)Math.abs(yGradValue*originalHeightDouble);
					y = (int)(m_VOffset+yMaxValue+Math.abs(yGradValue*height)-barHeight);
				}
				Color bColor = null;
				if(m_BarGraph.m_ZLabelList.size() == 0)
					bColor = m_BarGraphExplanNotes.getColor(i, m_BarGraph.m_GraphFormTable);
				else
					bColor = m_BarGraphExplanNotes.getColor(j, m_BarGraph.m_GraphFormTable);
				// The hit box is barHeight tall, one row shorter than the painted box.
				Rectangle r = new Rectangle(x, y, m_BarWidth, barHeight);
				if(r.contains(mouseX, mouseY) == true){
					Object drilledItemName = null;
					if(m_BarGraph.m_ZLabelList.size() > 0)
						drilledItemName = m_BarGraph.m_ZLabelList.elementAt(j);
					return new DrillDownDetail(j, drilledItemName, i, m_BarGraph.m_XLabelList.elementAt(i), originalHeightDouble, bColor);
				}
			}
		}
		return result;
	}

	/**
	* PercentageVBarGraph Constructor
	*
	* @param aBarGraph BarGraph object
	*/
	public PercentageVBarGraph(BarGraph aBarGraph)
	throws GraphException{
		super(aBarGraph);
	}

	// builds the percentage share of each value within its series
	protected Vector setPercentageDataMatrix(){
		int	xLabels = m_BarGraph.m_XLabelList.size();
		int	zLabels = m_BarGraph.m_ZLabelList.size();
		Vector	dataMatrix = new Vector();
		// The result matches the size of the raw data matrix, and each position stays null until a
		// loop below fills it.
		dataMatrix.setSize(m_BarGraph.m_DataMatrix.size());
		// Without series there is one value per x label, found at slot i.
		if(zLabels == 0){
			for(int i = 0; i < xLabels; i++){
				Object item = m_BarGraph.m_DataMatrix.elementAt(i);
				double height = new Double(item.toString()).doubleValue();
				double percent = 0;
				// With no series, each value becomes its sign times 100, so 42 gives 100 and -7
				// gives -100. A zero value gives 0.
				percent = height == 0 ? 0 : height/Math.abs(height)*100;
				dataMatrix.setElementAt(new Double(percent), i);
			}
		}else{
			for(int i = 0; i < xLabels; i++){
				double sum = 0;
				double percent = 0;
				for(int j = 0; j < zLabels; j++){
					int	index = i*zLabels+j;
					Object item = m_BarGraph.m_DataMatrix.elementAt(index);
					double height = new Double(item.toString()).doubleValue();
					// The divisor sums absolute values, so the absolute shares in one x group add
					// up to 100 and negative values keep their sign. For example, 30, -10 and 60
					// give 30, -10 and 60 percent, while 1 and 3 give 25 and 75. A group of all
					// zeros gives 0 for each value.
					sum += Math.abs(height);
				}
				for(int j = 0; j < zLabels; j++){
					int	index = i*zLabels+j;
					Object item = m_BarGraph.m_DataMatrix.elementAt(index);
					double height = new Double(item.toString()).doubleValue();
					percent = sum == 0 ? 0 : height/sum*100;
					dataMatrix.setElementAt(new Double(percent), index);
				}
			}
		}
		return dataMatrix;
	}


	/**
	 * Fills every layout field that the draw and hit-test methods read. The percentage matrix must
	 * come first, because m_SBDataMatrix and the axis labels are derived from it, so the y axis
	 * scales to percentages and not to raw values. The default font and its metrics are captured
	 * first, and the font is restored after each measurement that switches to another font.
	 */
	protected void initFields()
	throws GraphException{
		m_PercentageDataMatrix = setPercentageDataMatrix();
		m_TextAlign = new TextAlign();
		Font defaultFont = m_GraphicsEx.getFont();
		FontMetrics defaultFontMetrics = m_GraphicsEx.getFontMetrics();
		m_FontHeight = defaultFontMetrics.getHeight();

		m_SBDataMatrix = setDataMatrix(m_PercentageDataMatrix);	// step 1
		// Axis labels are built from m_SBDataMatrix, so the y label range and the number of label
		// steps above and below zero come from the derived percentage values.
		m_GraphLabel = new GraphLabel(m_GraphicsEx, m_BarGraph.getYAxisMaxLabelValue(), m_BarGraph.getYAxisMinLabelValue(), m_GraphYAxisDetail.isCommaFormatted(), m_BarGraph.m_XLabelList, m_BarGraph.m_ZLabelList, m_SBDataMatrix, m_BarGraph.m_GraphXAxisDetail);	// step2
		m_GraphLabel.setYLabel(m_GraphYAxisDetail.getDivisionValue());	// step2-1
		m_YAbsGradLabel = m_GraphLabel.getYAbsGradLabel();	// step2-2
		m_PlusYClipLabels = m_GraphLabel.getPlusYLabels();	// step2-3
		m_MinusYClipLabels = m_GraphLabel.getMinusYLabels();
		m_YClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;
		m_YMaxLabelValue = m_GraphLabel.getYMaxLabelValue();
		m_YMinLabelValue = m_GraphLabel.getYMinLabelValue();

		m_GraphLabel.setYLabel(m_GraphYAxisDetail.getDivisionValue());	// step2-1
		m_YAbsGradLabel = m_GraphLabel.getYAbsGradLabel();	// step2-2
		m_PlusYClipLabels = m_GraphLabel.getPlusYLabels();	// step2-3
		m_MinusYClipLabels = m_GraphLabel.getMinusYLabels();
		m_YClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;
		m_YMaxLabelValue = m_GraphLabel.getYMaxLabelValue();
		m_YMinLabelValue = m_GraphLabel.getYMinLabelValue();
		String xMaxLabelWidthString = m_GraphLabel.getXMaxLabelWidthString();	// step6

		int hTextOffset = 0;	// step7 (XAxisLabel Align method)
		int vTextOffset = 0;
		int axisLabelAlignAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
		int xZLabelVSteps = 0;
		m_XAxisLabelFont = m_GraphXAxisDetail.getAxisLabelFont();	// step8(staggard chart)
		if(m_XAxisLabelFont != null){
			m_GraphicsEx.setFont(m_XAxisLabelFont);
		}
		FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
		int fontHeight = fontMetrics.getHeight();
		int xMaxLabelWidth = fontMetrics.stringWidth(xMaxLabelWidthString);

		// Vertical room taken by an x label rotated by the align angle. At 0 degrees it is the
		// font height; at 30 degrees, with a 60-pixel label and a 12-pixel font, it is 30 plus 10,
		// which is 40.
		int xAxisLabelHeight = (int)(Math.sin(Math.toRadians(Math.abs(axisLabelAlignAngle)))*xMaxLabelWidth)+
		(int)(Math.cos(Math.toRadians(Math.abs(axisLabelAlignAngle)))*fontHeight);
		m_GraphicsEx.setFont(defaultFont);
		// Hidden x labels take no height.
		if(m_GraphXAxisDetail.getAxisLabelVisible() == false){
			fontHeight = 0;
			xAxisLabelHeight = 0;
		}
        //step9-1
		String yMaxLabelWidthString = m_GraphLabel.getYMaxLabelWidthString();
		int yUnitLabelHeight = 0;
		int yUnitLabelWidth = 0;
		int yAxisLabelVHeight = 0;	// step9-3
		m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();
		if(m_YAxisLabelFont != null){
			m_GraphicsEx.setFont(m_YAxisLabelFont);
		}
		fontMetrics = m_GraphicsEx.getFontMetrics();
		String unit = m_GraphYAxisDetail.getUnitText();
		int unitLength = 0;
		if((unit != null) && (unit.equals("") == false)){
			unitLength = fontMetrics.stringWidth(unit);
		}
		int yFontHeight = fontMetrics.getHeight();
		int yMaxLabelWidth = fontMetrics.stringWidth(yMaxLabelWidthString);
		String yAxisUnitLabel = m_BarGraph.getYAxisUnitLabel();
		if((yAxisUnitLabel != null) && (yAxisUnitLabel.equals("") == false)){
			yUnitLabelWidth = fontMetrics.stringWidth(yAxisUnitLabel);
		}

		m_GraphicsEx.setFont(defaultFont);
		int requiredWidth = yMaxLabelWidth+unitLength;
		if(m_GraphYAxisDetail.getAxisLabelVisible() == false){
			requiredWidth = 0;
		}
		// Horizontal room for the y labels: the cosine of their angle times the widest label plus
		// unit, plus half a font height. For example, a 40-pixel width at 0 degrees with a
		// 12-pixel font gives 46. It is never less than one font height and never less than the
		// unit label width, and it grows by the tick height when ticks show.
		yAxisLabelVHeight = (int)Math.round(Math.cos(Math.toRadians(Math.abs(m_GraphYAxisDetail.getAxisLabelAlignAngle())))*requiredWidth+yFontHeight/2D);
		if(yAxisLabelVHeight < yFontHeight )
			yAxisLabelVHeight = yFontHeight;
		if(m_GraphYAxisDetail.getAxisTickLineVisible() == true){
			yAxisLabelVHeight += BarGraphTypeObject.getTickHeight(m_GraphYAxisDetail);
		}
		if(yAxisLabelVHeight <= yUnitLabelWidth)
			yAxisLabelVHeight = yUnitLabelWidth;
		m_YMaxLabelWidth = yAxisLabelVHeight;

		// Provisional slot width, used only to measure how far the first x label spills out of its
		// slot. It is computed again below once the full y axis width is known.
		if(m_XLabels == 0)
			m_XGradLength = m_GraphAreaWidth-yAxisLabelVHeight;
		else
			m_XGradLength = (m_GraphAreaWidth-yAxisLabelVHeight)/m_XLabels;
		Object item = m_BarGraph.m_XLabelList.elementAt(0);
		String firstXLabelString = "";
		if(item != null)
			firstXLabelString = item.toString();
		// Half of the amount by which the first x label is wider than a slot. A 100-pixel label in
		// a 60-pixel slot gives 20, and when that exceeds the y label room the y axis is widened
		// to it.
		int	firstXLabelOffset = (defaultFontMetrics.stringWidth(firstXLabelString)-m_XGradLength)/2;
		if(yAxisLabelVHeight <= firstXLabelOffset)
			yAxisLabelVHeight = firstXLabelOffset;
		int	yAxisNameWidth = 0;
		int	yAxisNameHeight = 0;
		// step2-3
		String yAxisName = m_GraphYAxisDetail.getAxisName();
		if((m_GraphYAxisDetail.getAxisNameVisible() == true) && (yAxisName.equals("") == false) && m_GraphYAxisDetail.getAxisNameMaxLine() > 0){
			Font yAxisNameFont = m_GraphYAxisDetail.getAxisNameFont();
			if(yAxisNameFont != null)
				m_GraphicsEx.setFont(yAxisNameFont);
			FontMetrics fontMetrics3 = m_GraphicsEx.getFontMetrics();
			yAxisNameHeight = fontMetrics3.getHeight();
			int charMaxWidth = DrawString.getCharMaxWidth(fontMetrics3);
			int yAxisNameMaxLine = m_GraphYAxisDetail.getAxisNameMaxLine();
			// Room for the y axis name: the widest character times the allowed line count plus one
			// line height. Twice the border width and twice the shadow width are added when their
			// styles are not -1.
			yAxisNameWidth = charMaxWidth*yAxisNameMaxLine+yAxisNameHeight;
			if(m_GraphYAxisDetail.getAxisNameBorderStyle() != -1)
				yAxisNameWidth += 2*m_GraphYAxisDetail.getAxisNameBorderWidth();
			if(m_GraphYAxisDetail.getAxisNameShadowStyle() != -1)
				yAxisNameWidth += 2*m_GraphYAxisDetail.getAxisNameShadowWidth();
			m_GraphicsEx.setFont(defaultFont);
		}
		// The plot starts after the y labels, a 6-pixel gap and the y axis name. It starts further
		// right by the legend width when the z axis is visible, series exist and the legend
		// position is 7.
		m_HOffset = yAxisLabelVHeight+6+yAxisNameWidth+yAxisNameHeight;
		m_YAxisWidth = yAxisLabelVHeight+yAxisNameWidth+yAxisNameHeight;
		if(m_GraphZAxisDetail.getZAxisVisible() == true && m_BarGraph.m_ZLabelList.size() > 0 && 7 == m_ExplanAreaPosition){
			m_HOffset += m_ExplanAreaWidth+EXPLAN_HOFFSET;
		}
		// Plot width left for the bars after the y axis parts. In 3D the depth offset is also
		// removed so that the back faces fit. For example, 600 pixels over 5 labels gives slots
		// 120 wide.
		int	graphAreaWidth = m_GraphAreaWidth - yAxisLabelVHeight - m_GraphYAxisDetail.getAxisLineWidth() - yAxisNameWidth - yAxisNameHeight;
		if(m_Is3DGraph == true)
			graphAreaWidth -= m_3DHOffset;
		if(m_XLabels == 0)
			m_XGradLength = graphAreaWidth;
		else
			m_XGradLength = graphAreaWidth/m_XLabels;
		// step8
		axisLabelAlignAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
		int	xAxisMaxLabelWidth = (int)(xMaxLabelWidth*Math.cos(Math.toRadians(Math.abs(axisLabelAlignAngle))));
		int xAxisMaxLabelHeight = (int)(fontHeight*Math.sin(Math.toRadians(Math.abs(axisLabelAlignAngle))));
		int max = xAxisMaxLabelWidth;
		if(max < xAxisMaxLabelHeight)
			max = xAxisMaxLabelHeight;
		// Number of rows needed to stagger the x labels so they do not overlap: the larger rotated
		// extent divided by the slot width, rounded, and at least 1. An extent of 150 in 60-pixel
		// slots gives 2.5, which rounds to 3.
		m_XLabelVSteps = (int)Math.round(max/(double)m_XGradLength); 
		if(m_XLabelVSteps <= 0)
			m_XLabelVSteps = 1;
		m_XLength = m_XGradLength*m_XLabels;
		// With a visible, non-empty title, bit 0x10 of its alignment leaves only one font height
		// above the plot. Otherwise the full title height is left. Without a title, the title
		// height is set to one font height as well.
		if(m_GraphTitleDetail.getGraphTitleVisible() == true && (m_GraphTitleDetail.getGraphTitle().equals("") == false)){
			if( (m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0 )
				m_VOffset = m_FontHeight;
			else
				m_VOffset = m_TitleHeight;
		}else{
			m_TitleHeight = m_FontHeight;
			m_VOffset = m_FontHeight;
		}
	
		// calculate vertical offset for z-axis explan label
		if(m_GraphZAxisDetail.getZAxisVisible() == true && m_BarGraph.m_ZLabelList.size() > 0 && (1 == m_ExplanAreaPosition || 5 == m_ExplanAreaPosition)){
			// A legend at position 1 pushes the plot down by its height; position 5 leaves the
			// offset unchanged.
			if(1 == m_ExplanAreaPosition)
				m_VOffset += m_ExplanAreaHeight;
			else if(5 == m_ExplanAreaPosition)
				;
		}
		// step9-2
		String yUnitLabel = m_BarGraph.getYAxisUnitLabel();
		if((yUnitLabel != null) && (yUnitLabel.equals("") == false))
			m_VOffset += yFontHeight;
		// Room above the plot for the unit label and, in 3D, for the raised back face.
		if(m_Is3DGraph == true)
			m_VOffset += m_3DVOffset;
		int	xAxisNameHeight = 0;
	
		String xAxisName = m_GraphXAxisDetail.getAxisName();
		if((m_GraphXAxisDetail.getAxisNameVisible() == true) && (xAxisName.equals("") == false) && m_GraphXAxisDetail.getAxisNameMaxLine() > 0){
			Font xAxisNameFont = m_GraphXAxisDetail.getAxisNameFont();
			if(xAxisNameFont != null)
				m_GraphicsEx.setFont(xAxisNameFont);
			FontMetrics fontMetrics2 = m_GraphicsEx.getFontMetrics();
			int xAxisNameFontHeight = fontMetrics2.getHeight();
			int xAxisNameMaxHeight = xAxisNameFontHeight * m_GraphXAxisDetail.getAxisNameMaxLine(); 
			int xAxisNameBorderStyle = m_GraphXAxisDetail.getAxisNameBorderStyle();
			int xAxisNameShadowStyle = m_GraphXAxisDetail.getAxisNameShadowStyle();
			// Room for the x axis name starts as line height times the line count plus a sixth of
			// a line, with border and shadow widths added. DrawString then measures the actual
			// height within that limit, and half a line is added.
			xAxisNameMaxHeight = xAxisNameMaxHeight + xAxisNameFontHeight/6;
			if(xAxisNameBorderStyle != -1)
				xAxisNameMaxHeight += 2*m_GraphXAxisDetail.getAxisNameBorderWidth();
			if(xAxisNameShadowStyle != -1)
				xAxisNameMaxHeight += 2*m_GraphXAxisDetail.getAxisNameShadowWidth();
			xAxisNameHeight = DrawString.getStringHeight(m_GraphicsEx, xAxisName, m_XLength, xAxisNameMaxHeight, xAxisNameBorderStyle, m_GraphXAxisDetail.getAxisNameBorderWidth(), xAxisNameShadowStyle, m_GraphXAxisDetail.getAxisNameShadowWidth(), m_GraphXAxisDetail.getAxisNameAlign(), 0);
			xAxisNameHeight += xAxisNameFontHeight/2;
			m_GraphicsEx.setFont(defaultFont);
		}
		int hTextOffset2 = 0;

		// step2-4
		int stepCount = 1;
		if(m_GraphXAxisDetail.getOverLapAxisLabelEnable() == true)
			stepCount = m_XLabelVSteps;
		// Height of the x axis band: line width, label height per row and 5 pixels. The label
		// height is multiplied by the stagger row count only when overlapping labels are enabled.
		m_XAxisHeight = m_GraphXAxisDetail.getAxisLineWidth()+xAxisLabelHeight*stepCount+5;	// X-Y Axis Height
		// Plot height left after the title, legend and x axis band. Tick, unit label, 3D depth and
		// x axis name heights are taken from it below.
		int	tempGraphHeight = m_Height-(m_TitleHeight+m_ExplanAreaHeight+m_XAxisHeight);
		if(m_GraphXAxisDetail.getAxisTickLineVisible() == true){
			m_XAxisHeight += BarGraphTypeObject.getTickHeight(m_GraphXAxisDetail);
			tempGraphHeight = tempGraphHeight-BarGraphTypeObject.getTickHeight(m_GraphXAxisDetail);
		}
		if(yUnitLabel != null && yUnitLabel.equals("") == false)
			tempGraphHeight -= yFontHeight;
		if(m_Is3DGraph == true)
			tempGraphHeight -= m_3DVOffset;
		if (xAxisNameHeight > 0) { 
			tempGraphHeight -= xAxisNameHeight;
			m_XAxisHeight += xAxisNameHeight;
		}
		if (m_GraphXAxisDetail.getAxisTickLineVisible() == true) {
			int i = BarGraphTypeObject.getTickHeight(m_GraphXAxisDetail);
			tempGraphHeight -= i;
			m_XAxisHeight += i;
		}    
		// Pixels per y label step; the lengths above and below zero are that step times their
		// label counts.
		m_YGradLength = tempGraphHeight/m_YClipLabels;
		m_PlusYClipLength = m_YGradLength*m_PlusYClipLabels;
		m_MinusYClipLength = m_YGradLength*m_MinusYClipLabels;
		m_YClipLength = m_PlusYClipLength+m_MinusYClipLength;
		m_ZGradLength = m_XGradLength/m_ZLabels;
		int	barGap;
		barGap = m_GraphBarDetail.getBarGapInPercent();
		if(barGap < 0)
			barGap = 100;
		// Bar width is the slot width divided by 1 plus the gap percentage, so a 120-pixel slot
		// with a 50 percent gap gives 80. A negative gap counts as 100 percent, which gives half
		// the slot, and the width is never less than 1.
		m_BarWidth = (int)(m_XGradLength/(1D+(barGap/(double)100)));
		if(m_BarWidth == 0)
			m_BarWidth = 1;
		// The plot outline is a rectangle in 2D. In 3D it is a six-point outline that adds the
		// back edges shifted by the depth offsets.
		if(m_Is3DGraph == true){
			m_GraphRectangle	= new Polygon();
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset);
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset+m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset+m_XLength, m_VOffset+m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset+m_XLength+m_3DHOffset, m_VOffset+m_YClipLength-m_3DVOffset);
			m_GraphRectangle.addPoint(m_HOffset+m_XLength+m_3DHOffset, m_VOffset-m_3DVOffset);
			m_GraphRectangle.addPoint(m_HOffset+m_3DHOffset, m_VOffset-m_3DVOffset);
		}else{
			m_GraphRectangle	= new Polygon();
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset);
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset+m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset+m_XLength, m_VOffset+m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset+m_XLength, m_VOffset);
		}
	}
}
