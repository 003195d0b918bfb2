/*
 * Draws stacked vertical bars as pyramids: flat triangles in 2D and four-faced pyramids in 3D. It
 * also hit-tests and highlights their segments. draw2DGraph and draw3DGraph walk each column of
 * the data matrix, split its segments into a non-negative list and a negative list by stacked
 * value, and pass each list to drawStacked2DGraph or drawStacked3DGraph, which slide the base
 * corners toward a shared apex one segment at a time. Each segment polygon is stored in
 * m_PyramidSet, which getDrillDetail and drawMouseOverEffect read, so a draw pass must run before
 * either.
 */
package com.cydevia.graphx.bar;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphicsEx;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

public class StackedPyramidVBarGraph extends StackedVBarGraph implements Serializable {
	
	/**
	 * Area last outlined by drawMouseOverEffect. It is null when no highlight waits to be erased;
	 * the erase branches repaint this area and then set it back to null.
	 */
	protected Rectangle m_PyramidRectangle = null;
	static final long serialVersionUID = -1263043302823554318L;
	/**
	 * One polygon per data matrix entry, indexed as column * m_ZLabels + segment. 2D passes store
	 * the whole trapezoid and 3D passes only the front face; each draw pass allocates a new array.
	 */
	protected Polygon m_PyramidSet[];
	
/**
 * Draws the outline of the polygon with the given line width and colour, clipped to the
 * polygon bounds widened by the line width. Returns the clipped area.
 */
public Rectangle DrawBorderLine( GraphicsEx pGraphicsEx, Polygon p, int pWidth, Color sc ) {
	// Colour, clip and stroke are saved first and restored at the end, so the caller's graphics
	// state comes back unchanged.
	final Color c = pGraphicsEx.getColor();
	Rectangle clipRect = pGraphicsEx.getClipBounds();	// for restoring clip back
	Rectangle rect = p.getBounds();
	// Widening by pWidth on every side keeps a stroke centred on the edges inside the clip; bounds
	// (10,20,30,40) with pWidth 2 become (8,18,34,44), which is also the value returned.
	rect = new Rectangle(rect.x - pWidth, rect.y - pWidth, rect.width + (pWidth * 2),
						 rect.height + (pWidth * 2));
	pGraphicsEx.setClip(rect.x, rect.y, rect.width, rect.height);
	
	Graphics g = pGraphicsEx.getGraphics();
	BasicStroke currStroke = null;
	// The stroke width only takes effect when the underlying Graphics is a Graphics2D; otherwise
	// drawPolygon uses the plain one-pixel pen.
	if(g instanceof Graphics2D) {
		currStroke = (BasicStroke) ((Graphics2D)g).getStroke();
		((Graphics2D)g).setStroke(new BasicStroke(pWidth));
	}
	
	pGraphicsEx.setColor(sc);
	pGraphicsEx.drawPolygon(p);
	pGraphicsEx.setColor(c);
	
	// When there was no clip before, the clip is cleared on the raw Graphics so the widened clip
	// does not stay in force.
	if(g instanceof Graphics2D)
		((Graphics2D)g).setStroke(currStroke);
	// restoring clip
	if(clipRect != null)
		pGraphicsEx.setClip(clipRect.x, clipRect.y, clipRect.width, clipRect.height);
	else
		g.setClip(null);
	return rect;
}
/**
 * Draws or erases the hover highlight for the segment in pDrillDetail and returns true when one of
 * the three drilled-flag combinations ran. It returns false and touches nothing when an argument
 * is null or both flags are false. The static_drawing passes erase by repainting stored areas
 * through m_BarGraph.paint. The other passes draw an outline around the stored polygon, the
 * mouse-over text, or both.
 */
public boolean drawMouseOverEffect(GraphicsEx pGraphicsEx, DrillDownDetail pDrillDetail,
		boolean pInitialDrilled, AWTBorder pMouseOverEffect, boolean pFinalDrilled, boolean static_drawing) {
	if(pGraphicsEx == null || pDrillDetail == null || pMouseOverEffect == null)
		return false;
	if(!pInitialDrilled && !pFinalDrilled)
		return false;
	// bSize is pixels per data unit, and height is the distance from the plot top to the zero
	// line, so m_VOffset + height is the baseline; m_YGradLength 200 over m_YAbsGradLabel 100
	// gives 2 px per unit, and m_YMaxLabelValue 60 puts the baseline 120 px below m_VOffset.
	double bSize = (m_YGradLength) / m_YAbsGradLabel;
	double height = m_YMaxLabelValue * bSize;
	double yValue = 0, yValueX = 0, yValue0 = 0;
	boolean isPositive = true;
	yValue0 = pDrillDetail.getDataValue();
	int x = pDrillDetail.getDrilledItemIndex();
	int y = pDrillDetail.getDrilledSeriesIndex();
	// Same index layout as the draw loops, with the drilled series index in the column place;
	// series 2, item 1 and m_ZLabels 3 give entry 7.
	int slx = y * m_ZLabels + x;
	Double value = new Double(m_SBDataMatrix.elementAt(slx).toString());
	double sValue = value.doubleValue();
	// The clamped stacked value decides the direction and the edge position. The drilled data
	// value only gives the segment's own height yValue, which both branches compute the same way.
	yValueX = sValue;
	if (yValueX > m_YMaxLabelValue)
		yValueX = m_YMaxLabelValue;
	if (yValueX < m_YMinLabelValue)
		yValueX = m_YMinLabelValue;
	if (yValueX >= 0) {
		yValue = Math.abs(bSize * yValue0);
	} else {
		yValue = Math.abs(bSize * yValue0);
		isPositive = false;
	}
	boolean paint_done = false;
	// Left edge of the drilled column, using the same formula as the draw loops; HOffset 40,
	// XGradLength 50, series 2, BarWidth 20 and axis width 1 give 40+100+25-10+1 = 156.
	int xSB = m_HOffset + m_XGradLength * y + m_XGradLength / 2 - m_BarWidth / 2 + m_GraphYAxisDetail.getAxisLineWidth();
	// top of the drilled segment
	int ySB;
	// Above the baseline, ySB is where the stacked value reaches. Below it, subtracting the
	// segment height from the stacked depth gives the segment's upper edge: baseline 150, stacked
	// -20, bSize 2 and data -5 give 150+40-10 = 180.
	if (isPositive)
		ySB = (int)(m_VOffset + height - Math.abs(bSize * yValueX));
	else
		ySB = (int)(m_VOffset + height + Math.abs(bSize * yValueX)) - (int)yValue;
	
	int bwidth = pMouseOverEffect.getBorderWidth();
	Color bcolor = pMouseOverEffect.getBorderColor();
	int btype = pMouseOverEffect.getBorderType();
	
	if (pInitialDrilled && pFinalDrilled) {
		if(static_drawing) {
				// With static text enabled, only the outline area is repainted, so the static text
				// stays on screen.
				if(m_BarGraph.getMouseOverStaticTextEnable()) {
					// erase static text
					if(m_PyramidRectangle != null) {
						// The graph repaints itself clipped to the outline area, so only pixels
						// the highlight covered are redrawn; the clip is then reset to the full
						// graph size.
						Graphics g = pGraphicsEx.getGraphics();
						g.setClip(m_PyramidRectangle.x,
								m_PyramidRectangle.y, m_PyramidRectangle.width, m_PyramidRectangle.height);
						m_BarGraph.paint(g);
						if(m_PyramidRectangle != null)
							g.setClip(m_PyramidRectangle.x,
									m_PyramidRectangle.y, m_PyramidRectangle.width, m_PyramidRectangle.height);
						m_PyramidRectangle = null;
						pGraphicsEx.setClip(0,0,m_Width,m_Height);
					
					}
				} else {
					// erase mouseover text
					if(m_MouseOverTextRect != null || m_PyramidRectangle != null) {
						Rectangle rect = null;
						if(m_MouseOverTextRect != null)
							rect = new Rectangle(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width,
												 m_MouseOverTextRect.height);
						else // m_PyramidRectangle != null
							rect = new Rectangle(m_PyramidRectangle.x, m_PyramidRectangle.y, m_PyramidRectangle.width,
												 m_PyramidRectangle.height);
						// The union takes the smaller left and top and the larger right and
						// bottom; text (10,10,20,20) and outline (5,15,30,30) give (5,10,30,35).
						if(m_PyramidRectangle != null && m_MouseOverTextRect != null) {
							if(m_MouseOverTextRect.x > m_PyramidRectangle.x)
								rect.x = m_PyramidRectangle.x;
							else
								rect.x = m_MouseOverTextRect.x;
							if(m_MouseOverTextRect.y > m_PyramidRectangle.y)
								rect.y = m_PyramidRectangle.y;
							else
								rect.y = m_MouseOverTextRect.y;
							int xM = rect.x, yM = rect.y, wM, hM;
							if(m_MouseOverTextRect.x+m_MouseOverTextRect.width < m_PyramidRectangle.x+m_PyramidRectangle.width) {
								wM = m_PyramidRectangle.x+m_PyramidRectangle.width-xM;
							} else {
								wM = m_MouseOverTextRect.x+m_MouseOverTextRect.width-xM;
							}
							if(m_MouseOverTextRect.y+m_MouseOverTextRect.height < m_PyramidRectangle.y+
									m_PyramidRectangle.height) {
								hM = m_PyramidRectangle.y+m_PyramidRectangle.height-yM;
							} else {
								hM = m_MouseOverTextRect.y+m_MouseOverTextRect.height-yM;
							}
							rect.width = wM;
							rect.height = hM;
						}
						Graphics g = pGraphicsEx.getGraphics();
						g.setClip(rect.x, rect.y, rect.width, rect.height);
						m_BarGraph.paint(g);
						pGraphicsEx.setClip(0,0,m_Width,m_Height);
						if(m_PyramidRectangle != null) {
							m_PyramidRectangle = null;
						}
					}
				}
			// Set to an empty rectangle rather than null, so later null checks treat it as present
			// while it covers no pixels.
			m_MouseOverTextRect = new Rectangle(0,0,0,0);
		}
		else {
			// The outline uses a darker shade of the effect's border colour. Its widened bounds
			// are kept for the erase pass; in 3D the stored polygon is only the front face.
			GraphColor gc = new GraphColor();
			Color c = gc.setDarker(pMouseOverEffect.getBorderColor(), 2);
			// Border type NONE draws no outline, here and in the bar painters.
			if(btype != AWTBorder.NONE)
				m_PyramidRectangle = DrawBorderLine( pGraphicsEx, m_PyramidSet[slx], bwidth, c );
			// The text area is kept so a later static pass can repaint it away.
			m_MouseOverTextRect = drawMouseOverText(pGraphicsEx, pDrillDetail, xSB, ySB, m_BarWidth, (int)yValue);
		}
		paint_done = true;
	}
	else if(pInitialDrilled && !pFinalDrilled) {
		// Only the outline is handled here; the mouse-over text is left as it is.
		if(static_drawing) {
				// erase static text
				if(m_PyramidRectangle != null) {
					Graphics g = pGraphicsEx.getGraphics();
					g.setClip(m_PyramidRectangle.x,
							m_PyramidRectangle.y, m_PyramidRectangle.width, m_PyramidRectangle.height);
					m_BarGraph.paint(g);
					if(m_PyramidRectangle != null)
						g.setClip(m_PyramidRectangle.x,
								m_PyramidRectangle.y, m_PyramidRectangle.width, m_PyramidRectangle.height);
					m_PyramidRectangle = null;
					pGraphicsEx.setClip(0,0,m_Width,m_Height);
				}
		} else {
			GraphColor gc = new GraphColor();
			Color c = gc.setDarker(pMouseOverEffect.getBorderColor(), 2);
			if(btype != AWTBorder.NONE)
				m_PyramidRectangle = DrawBorderLine( pGraphicsEx, m_PyramidSet[slx], bwidth, c );
		}
		paint_done = true;
	}
	else if(!pInitialDrilled && pFinalDrilled) {
		if(static_drawing) {
			// With static text enabled, the text is drawn in place and its area is not recorded;
			// otherwise the previous text area is repainted to remove it.
			if(m_BarGraph.getMouseOverStaticTextEnable()) {
				// draw static text in pGraphicsEx
				drawMouseOverText(pGraphicsEx, pDrillDetail, xSB, ySB, m_BarWidth, (int)yValue);
			} else {
				// repaint the area of the mouse-over text
				if(m_MouseOverTextRect != null) {
					Graphics g = pGraphicsEx.getGraphics();
					g.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
					m_BarGraph.paint(g);
					pGraphicsEx.setClip(0,0,m_Width,m_Height);
				}
			}
			// Cleared after every static pass, so only the next non-static pass records a text
			// area again.
			m_MouseOverTextRect = null;
		}
		else {
			m_MouseOverTextRect = drawMouseOverText(pGraphicsEx, pDrillDetail, xSB, ySB, m_BarWidth, (int)yValue);
		}
		paint_done = true;
	}
	else {
		// not drawn
		m_MouseOverTextRect = null;
	}
	return paint_done;
}
/**
 * All setup happens in StackedVBarGraph; this class only adds the two fields filled while drawing.
 */
public StackedPyramidVBarGraph( BarGraph barGraph ) throws GraphException {
	super( barGraph );
}
public void draw2DGraph() {
	Color c = m_GraphicsEx.getColor();
	int xSB, ybon;	
	double yValue, yValueX, bSize, height;	
	bSize = (m_YGradLength) / m_YAbsGradLabel;
	height = m_YMaxLabelValue * bSize;
	yValue = 0;
	yValueX = 0;
	Vector seriesVector = null;
	Vector vTemp = null;

	int ybonPositive = 0;
	int ybonNegative = 0;
	
	// A new array on each pass keeps stale polygons from older data out of hit testing. It is
	// sized to the whole data matrix because the index runs over every column and segment.
	m_PyramidSet = new Polygon[m_BarGraph.m_DataMatrix.size()];
	for( int iX = 0; iX < m_XLabels; iX++ ) {
		seriesVector = new Vector(); // graph positive data 
		vTemp = new Vector();	// graph negative data
		
		// xSB centres the bar in its column slot, and ybon is the zero baseline; both are shared
		// by the column's up and down pyramids.
		xSB = m_HOffset + m_XGradLength * iX + m_XGradLength / 2 - m_BarWidth / 2 + m_GraphYAxisDetail.getAxisLineWidth();
		ybon = (int)( m_VOffset + height );
		double yValue0 = 0;
	
		for( int iZ = 0; iZ < m_ZLabels; iZ++ ) {
			Vector zVector = new Vector();	// graph value, index and colors
			int slx = iX * m_ZLabels + iZ;
			// m_SBDataMatrix gives the value that picks the side and the pyramid height, while
			// m_BarGraph.m_DataMatrix gives the segment's own height.
			Double value = new Double( m_SBDataMatrix.elementAt( slx ).toString() );
			double sValue = value.doubleValue();
			
			value = new Double( m_BarGraph.m_DataMatrix.elementAt( slx ).toString() );
			yValue0 = value.doubleValue();
			
			yValueX = sValue;
			if (yValueX > m_YMaxLabelValue)
				yValueX = m_YMaxLabelValue;
			if (yValueX < m_YMinLabelValue)
				yValueX = m_YMinLabelValue;
				
			yValue = Math.abs( bSize * yValue0 );
			Color color, gradientColor;
			
			// Without Z labels each column has one colour; with them, colours follow segment
			// position, so each stack level keeps its colour across columns.
			if ( m_BarGraph.m_ZLabelList.size() == 0 ) {
				color = m_BarGraphExplanNotes.getColor( iX, m_BarGraph.m_GraphFormTable );
				gradientColor = m_BarGraphExplanNotes.getGradientColor( iX, m_BarGraph.m_GraphFormTable );
			} else {
				color = m_BarGraphExplanNotes.getColor( iZ, m_BarGraph.m_GraphFormTable );
				gradientColor = m_BarGraphExplanNotes.getGradientColor( iZ, m_BarGraph.m_GraphFormTable );
			}

		// Entry layout read by drawStacked2DGraph: pixel height, data index, colour, gradient
		// colour. The reader takes the fields by position, so the order must match.
		zVector.addElement( new Double( yValue ) );
			zVector.addElement( new Integer( slx ) );
			zVector.addElement( color );
			zVector.addElement( gradientColor );
			
			// The side is chosen by the clamped stacked value, not the raw value. Each assignment
			// overwrites the last, so the final segment in z order on each side sets that
			// pyramid's ySize.
			if ( yValueX >= 0) {
				seriesVector.addElement( zVector );
				ybonPositive = (int)Math.abs( bSize * yValueX );
			} else {
				vTemp.addElement( zVector );
				ybonNegative = (int)Math.abs( bSize * yValueX );
			}
		}
		
		// The negative pyramid is drawn first, then the positive one, from the same base edge; a
		// column with mixed signs gives two pyramids meeting at the baseline.
		if( vTemp.size() > 0 ) {
			drawStacked2DGraph( m_GraphicsEx, vTemp, xSB, ybon, ybonNegative, false );
		}
								
		if( seriesVector.size() > 0 ) {
			drawStacked2DGraph( m_GraphicsEx, seriesVector, xSB, ybon, ybonPositive, true );
		}
		
	}
	// Static text is drawn after every column so it sits above all pyramids.
	if(m_BarGraph.getMouseOverTextEnable() && m_BarGraph.getMouseOverStaticTextEnable()) {
		drawStaticMouseOverText(m_GraphicsEx);
	}
	m_GraphicsEx.setColor( c );
}
/**
 * Draws one pyramid as a triangle from the base edge at (top_x, top_y) to an apex ySize above it
 * (paintWhole true) or below it. The triangle is cut into one trapezoid per entry, working outward
 * from the base. Each trapezoid is filled or gradient-painted, outlined unless the border type is
 * NONE, and stored in m_PyramidSet at the entry's index. An empty list returns at once.
 */
public void drawStacked2DGraph( GraphicsEx graphicsEx, Vector vector, int top_x, int top_y, int ySize, boolean paintWhole ) {
	if (vector.size() < 1) return;
	Color tempColor = graphicsEx.getColor();
	
	AWTBorder bb = m_GraphBarDetail.getBarBorder();
	// With the border hidden, btype stays RAISED and the width 0, so the outline calls still run.
	int bwidth = 0, btype = AWTBorder.RAISED;
	Color bcolor = null;
	// Border settings are read only when the bar border is visible and set.
	if(m_GraphBarDetail.getBarBorderVisible()) {
		if(bb != null) {
			bwidth = bb.getBorderWidth();
			bcolor = bb.getBorderColor();
			btype = bb.getBorderType();
		}
	}
	boolean GradientEnabled = m_GraphBarDetail.getGradientVisible();
	int gmode = m_GraphBarDetail.getGradientMode();
	int tmode = m_GraphBarDetail.getGradientAngle();
	int extent = m_GraphBarDetail.getGradientExtent();
	
	int iMax = vector.size();
	int jMax = 1;
	Vector segment = null;
	Color color, gradientColor;
	int barNum;
	
	// jMax ends at 2, one per base corner, matching count.
	jMax++;

	final int count = 2;
	float[] x = new float[count], y = new float[count];
	float[] xButton = new float[count], yButton = new float[count];
	float[] slopex = new float[count], slopey = new float[count];
		// The apex is centred over the base and ySize away from it; screen y grows downward, so
		// upward pyramids subtract.
		float xArrowBase = top_x + m_BarWidth / 2.0f;
		float yArrowTip;
	if (!paintWhole) {
		yArrowTip = top_y + ySize;
	}
	else {
		yArrowTip = top_y - ySize;		
	}	

	x[0] = top_x; y[0] = top_y;
	x[1] = top_x + m_BarWidth;  y[1] = top_y;
	// distance from each base corner to the apex
		float dx = 0.0f, dy = 0.0f;
		// Each corner gets its vector to the apex.
		for (int j =0; j < jMax; j++) {
			dx = xArrowBase - x[j];
			dy = yArrowTip - y[j];
			xButton[j] = dx;
			yButton[j] = dy;
		}		
		
		// rMax is the signed component of largest magnitude over all corners. Dividing by it makes
		// that component move one pixel per step and every other component proportionally less.
		float xMax = xButton[0];
		float yMax = yButton[0];
		for (int i = 0; i < xButton.length; i++) {
			if (Math.abs(xButton[i]) > Math.abs(xMax))
				xMax = xButton[i];
			if (Math.abs(yButton[i]) > Math.abs(yMax))
				yMax = yButton[i];
		}
		float rMax = (Math.abs(yMax) > Math.abs(xMax)) ? yMax : xMax;
		// step per unit of height towards the apex, keeping the direction's sign
		for (int j = 0; j < jMax; j++) {
				// BarWidth 20 and an upward ySize 100 give corner 0 the vector (10,-100) and rMax
				// -100, so its slopes are (0.1,-1); corner 1 gets (-0.1,-1).
				slopex[j] = Math.abs(xButton[j] / rMax);
				slopey[j] = Math.abs(yButton[j] / rMax);
				if (xButton[j] < 0) {
					xButton[j] = -xButton[j];
					slopex[j] = -slopex[j];
				}
				if (yButton[j] < 0) {
					yButton[j] = -yButton[j];
					slopey[j] = -slopey[j];
				}
		}
		
		double fullSize;
		// fullSize turns pixel heights into steps along the edges. ySize / fullSize equals |rMax|
		// truncated, so heights summing to ySize carry the corners to the apex. In the example
		// fullSize is 1, so a 30-pixel segment moves corner 0 by (3,-30).
		fullSize = (double)ySize / (int)Math.abs(rMax);
		double fYSeg = 0;
		double tYSeg = 0;
		for (barNum = 0; barNum < iMax; barNum++) {
			Double value;
			// Fields are read in the order draw2DGraph wrote them.
			segment = (Vector) vector.elementAt( barNum );
			int j = 0; 
			value = (Double) segment.elementAt(j++);
			fYSeg = value.doubleValue();
			fYSeg = fYSeg / fullSize;
			int index = ( (Integer) segment.elementAt( j++ ) ).intValue();
			color = (Color)segment.elementAt(j++);
			gradientColor = (Color)segment.elementAt(j++);			
			graphicsEx.setColor( color );
			tYSeg += fYSeg;
			Polygon seg = new Polygon();	
			// The trapezoid starts at the current base edge. After the corners advance, the far
			// edge is added in reverse so the four points run around the outline.
			seg.addPoint((int) (x[0]), (int) (y[0]));
			seg.addPoint((int) (x[1]), (int) (y[1]));	
	
			x[0] = (float) (x[0] + (fYSeg) * (slopex[0]));
			x[1] = (float) (x[1] + (fYSeg) * (slopex[1]));
			y[0] = (float) (y[0] + (fYSeg) * (slopey[0]));
			y[1] = (float) (y[1] + (fYSeg) * (slopey[1]));
			
			seg.addPoint((int) (x[1]), (int) (y[1]));	
			seg.addPoint((int) (x[0]), (int) (y[0]));
			
			// The polygon is stored before painting, so hit testing matches what is drawn.
			m_PyramidSet[index] = seg;
			
				// In both branches the outline is drawn after the fill so it sits on top.
				if (!GradientEnabled) {
					graphicsEx.fillPolygon(seg);
					if( btype != AWTBorder.NONE) {
						DrawBorderLine( graphicsEx, seg, bwidth, bcolor );
					}
				}
				else {
					GradientPainter tex = new GradientPainter(gradientColor, color);
					tex.paintPolygon(graphicsEx.getGraphics(), seg, null, extent, tmode, gmode);
					if( btype != AWTBorder.NONE) {
						DrawBorderLine( graphicsEx, seg, bwidth, bcolor );
					}
				}
		}
		graphicsEx.setColor( tempColor );
}
/**
 * Finds the stored polygon containing (px,py), starting at the column from getSeriesIndex(px). It
 * returns null when that index lies outside the columns or no polygon contains the point. The
 * search continues into later columns and the first hit wins, so scan order decides which of
 * several overlapping shapes is reported.
 */
public DrillDownDetail getDrillDetail( int px, int py ) {		
	DrillDownDetail drillDetail = null;
	int ix = getSeriesIndex( px );
	if ( ix < 0 || ix >= m_XLabels )
		return drillDetail;
	double  yValue = 0;
	for ( ; ix < m_XLabels; ++ix ) {		
		for ( int jz = 0; jz < m_ZLabels; ++jz ) {
			int slx = ix * m_ZLabels + jz;
			// Value and colour are computed for each candidate. The colour follows the same rule
			// as drawing, so the detail reports the drawn colour.
			Double value = new Double( m_BarGraph.m_DataMatrix.elementAt( slx ).toString() );
			yValue = value.doubleValue();
			Color color;
			if ( m_BarGraph.m_ZLabelList.size() == 0 )
				color = m_BarGraphExplanNotes.getColor( ix, m_BarGraph.m_GraphFormTable );
			else
				color = m_BarGraphExplanNotes.getColor( jz, m_BarGraph.m_GraphFormTable );
			// An entry stays null until a draw pass has stored that index.
			if( m_PyramidSet[slx] != null ) {
				if(m_PyramidSet[slx].contains(px, py)) {
					Object zValue = null;
					// zValue stays null when there are no Z labels.
					if (m_BarGraph.m_ZLabelList.size() > 0)
						zValue = m_BarGraph.m_ZLabelList.elementAt( jz );
					drillDetail = new DrillDownDetail( jz, zValue, ix, m_BarGraph.m_XLabelList.elementAt( ix ), yValue, color );
					return drillDetail;
				}
			}
		}
	}
	return drillDetail;
}

	/**
	 * Works like draw2DGraph, but negative entries carry an extra clamped stacked height. They are
	 * also inserted at the front, so drawStacked3DGraph receives them in reverse z order.
	 */
	public void draw3DGraph() {
		Color tempColor = m_GraphicsEx.getColor();

		int xSB, ybon;
		double yValue, yValueX, bSize, height;

		m_PyramidSet = new Polygon[m_BarGraph.m_DataMatrix.size()];
		bSize = (m_YGradLength) / m_YAbsGradLabel;
		height = m_YMaxLabelValue * bSize;
		double yValue0 = 0;
		yValue = 0;
		yValueX = 0;
		Vector seriesVector = null;
		Vector vTemp = null; 
		
		int ybonPositive = 0;
		int ybonNegative = 0;
		
		for (int iX = 0; iX < m_XLabels; iX++) {
			seriesVector = new Vector(); 
			vTemp = new Vector();
			xSB = m_HOffset + m_XGradLength * iX + m_XGradLength / 2 - m_BarWidth / 2
					+ m_GraphYAxisDetail.getAxisLineWidth();
			ybon = (int) (m_VOffset + height);
			
			for (int iZ = 0; iZ < m_ZLabels; iZ++) {
				Vector zVector = new Vector();
				int slx = iX * m_ZLabels + iZ;
				Double value = new Double(m_SBDataMatrix.elementAt(slx).toString());
				double sValue = value.doubleValue();				
				value = new Double(m_BarGraph.m_DataMatrix.elementAt(slx).toString());
				yValue0 = value.doubleValue();				
				yValueX = sValue;
				if (yValueX > m_YMaxLabelValue)
					yValueX = m_YMaxLabelValue;
				if (yValueX < m_YMinLabelValue)
					yValueX = m_YMinLabelValue;
				yValue = Math.abs(bSize * yValue0);
				// Pixel distance of the stacked value from the baseline; only negative entries
				// carry it.
				double tyValue = Math.abs(bSize * yValueX);
				Color color, gradientColor;
				if (m_BarGraph.m_ZLabelList.size() == 0) {
					color = m_BarGraphExplanNotes.getColor(iX, m_BarGraph.m_GraphFormTable);
					gradientColor = m_BarGraphExplanNotes.getGradientColor(iX, m_BarGraph.m_GraphFormTable);
				} else {
					color = m_BarGraphExplanNotes.getColor(iZ, m_BarGraph.m_GraphFormTable);
					gradientColor = m_BarGraphExplanNotes.getGradientColor(iZ, m_BarGraph.m_GraphFormTable);
				}
				// Positive entries hold height, index, colour and gradient; negative entries add
				// tyValue after the height. drawStacked3DGraph reads the extra value only when
				// paintWhole is false, so the layout and the flag must agree.
				if (yValueX >= 0) { 
					zVector.addElement(new Double(yValue));
					zVector.addElement(new Integer(slx));
					zVector.addElement(color);
					zVector.addElement(gradientColor);					
					seriesVector.addElement(zVector);
					ybonPositive = (int)Math.abs( bSize * yValueX );
				} 
				else { 
					zVector.addElement(new Double(yValue));
					zVector.addElement(new Double(tyValue));
					zVector.addElement(new Integer(slx));
					zVector.addElement(color);
					zVector.addElement(gradientColor);					
					// Because of the front insertion, the first entry handed over is the last
					// negative segment in z order, whose stacked value also set ybonNegative.
					vTemp.insertElementAt(zVector, 0);
					ybonNegative = (int)Math.abs( bSize * yValueX );
				}
			}
			if (vTemp.size() > 0) 
				drawStacked3DGraph(m_GraphicsEx, vTemp, xSB, ybon, ybonNegative, false);
			if (seriesVector.size() > 0) 
				drawStacked3DGraph(m_GraphicsEx, seriesVector, xSB, ybon, ybonPositive, true);
		}
		if(m_BarGraph.getMouseOverTextEnable() && m_BarGraph.getMouseOverStaticTextEnable()) {
			drawStaticMouseOverText(m_GraphicsEx);
		}
		m_GraphicsEx.setColor( tempColor );
	}
	/**
	 * Draws one pyramid on a four-corner base: front-left, back-left (shifted by m_3DHOffset and
	 * up by m_3DVOffset), back-right and front-right. For each entry it builds back, left, right
	 * and front faces between the corners before and after advancing, plus cap quads, and stores
	 * the front face. Upward pyramids grow from the base toward the apex. Downward ones first jump
	 * to the apex region and then step back toward the baseline.
	 */
	public void drawStacked3DGraph(final GraphicsEx graphicsEx, final Vector vector, 
							       final int top_x, final int top_y, final int ySize, final boolean paintWhole) {
		if (vector.size() < 1) return;
		Color tempColor = graphicsEx.getColor();
		AWTBorder bb = m_GraphBarDetail.getBarBorder();
		int bwidth = 0, btype = AWTBorder.RAISED;
		Color bcolor = null;
		if(m_GraphBarDetail.getBarBorderVisible()) {
			if(bb != null) {
				bwidth = bb.getBorderWidth();
				bcolor = bb.getBorderColor();
				btype = bb.getBorderType();
			}
		}	
		boolean GradientEnabled = m_GraphBarDetail.getGradientVisible();
		int gmode = m_GraphBarDetail.getGradientMode();
		int tmode = m_GraphBarDetail.getGradientAngle();
		int extent = m_GraphBarDetail.getGradientExtent();		
		
		int iMax = vector.size();
		int jMax = 1;
		Vector segment = null;
		Color color, gradientColor;		
		int barNum;

		jMax += 3;		
		final int count = 4;
		float[] x = new float[ count ], y = new float[ count ];
		float[] xButton = new float[ count ], yButton = new float[ count ];
		float[] slopex = new float[count], slopey = new float[count];
		// The apex x is centred over both the bar width and the depth offset. The apex y is raised
		// by half the depth offset so it lines up with the middle of the base.
		float xArrowBase = top_x + ( m_BarWidth + m_3DHOffset ) / 2.0f;
		float yArrowTip;
		if ( !paintWhole ) {
			yArrowTip = top_y + ySize - m_3DVOffset / 2.0f;
		}		
		else {
			yArrowTip = top_y - ySize - m_3DVOffset / 2.0f;		
		}	
		x[ 0 ] = top_x;	y[ 0 ] = top_y;
		x[ 1 ] = top_x + m_3DHOffset;  y[ 1 ] = top_y - m_3DVOffset;
		x[ 2 ] = top_x + m_3DHOffset + m_BarWidth;  y[ 2 ] = top_y - m_3DVOffset;
		x[ 3 ] = top_x + m_BarWidth; y[ 3 ] = top_y;
		// distance from each base corner to the apex
		float dx = 0.0f, dy = 0.0f;
		// Each of the four corners gets its vector to the apex.
		for ( int j =0; j < jMax; j++ ) {
			dx = xArrowBase - x[ j ];
			dy = yArrowTip - y[ j ];
			xButton[ j ] = dx;
			yButton[ j ] = dy;
		}		
		float xMax = xButton[0];
		float yMax = yButton[0];
		for ( int i = 0; i < xButton.length; i++ ) {
			if ( Math.abs( xButton[ i ] ) > Math.abs( xMax ) )
				xMax = xButton[ i ];
			if ( Math.abs( yButton[ i ] ) > Math.abs( yMax ) )
				yMax = yButton[ i ];
		}
		float rMax = ( Math.abs( yMax ) > Math.abs( xMax ) ) ? yMax : xMax;
		// step per unit of height towards the apex, keeping the direction's sign
		for ( int j = 0; j < jMax; j++ ) {
				// BarWidth 20, both 3D offsets 10, upward ySize 100 and top (0,200) put the apex
				// at (15,95); corner 0's vector is (15,-105), rMax is -105, and its slopes are
				// about (0.143,-1).
				slopex[ j ] = Math.abs( xButton[ j ] / rMax );
				slopey[ j ] = Math.abs( yButton[ j ] / rMax );
				if ( xButton[ j ] < 0 ) {
					xButton[ j ] = -xButton[ j ];
					slopex[ j ] = -slopex[ j ];
				}
				if ( yButton[ j ] < 0 ) {
					yButton[ j ] = -yButton[ j ];
					slopey[ j ] = -slopey[ j ];
				}
				// For downward pyramids the slopes are flipped, so advancing moves corners away
				// from the apex and back toward the baseline.
				if ( !paintWhole ) {
					slopex[ j ] =  -slopex[ j ];
					slopey[ j ] =  -slopey[ j ];
				}
		}
		
		double fullSize;
		// In the example fullSize is 100/105 ≈ 0.952. A 50-pixel segment becomes 52.5 steps and
		// moves corner 0 from (0,200) to (7.5,147.5); a full 100 pixels reaches the apex.
		fullSize = (double)ySize / (int)Math.abs( rMax );
		double fYSeg = 0, hTopSeg = 0;
		double tYSeg = 0;
		// barNum is already advanced inside the loop: 1 is the first segment, iMax the last
		barNum = 0;
		while ( barNum < iMax ) {
			Double value;
			// barNum is advanced on read, so the checks below see 1 for the first entry and iMax
			// for the last.
			segment = (Vector) vector.elementAt( barNum++ );
			int j = 0; 
			value = (Double) segment.elementAt(j++);
			fYSeg = value.doubleValue();
			fYSeg = fYSeg / fullSize;
			// The extra stacked height exists only in the negative layout.
			if (!paintWhole ) { 				
				value = (Double) segment.elementAt(j++);
				hTopSeg = value.doubleValue() / fullSize;	
			}						
			int index = ( (Integer) segment.elementAt( j++ ) ).intValue();
			color = (Color)segment.elementAt(j++);
			gradientColor = (Color)segment.elementAt(j++);			
			graphicsEx.setColor(color);
			tYSeg += fYSeg;
			Polygon[] seg  = new Polygon[4];

			Polygon tTopPoly = new Polygon();
			Polygon btTopPoly = new Polygon();

			// The first downward entry first moves the corners hTopSeg steps toward the apex. Its
			// hTopSeg comes from the same stacked value as ySize, so the corners land at or next
			// to the apex, and each segment then builds back toward the baseline.
			if (!paintWhole && barNum == 1) {
				x[0] += (float) ((hTopSeg) * -(slopex[0]));
				x[1] += (float) ((hTopSeg) * -(slopex[1]));
				x[2] += (float) ((hTopSeg) * -(slopex[2]));
				x[3] += (float) ((hTopSeg) * -(slopex[3]));
				y[0] += (float) ((hTopSeg) * -(slopey[0]));
				y[1] += (float) ((hTopSeg) * -(slopey[1]));
				y[2] += (float) ((hTopSeg) * -(slopey[2]));
				y[3] += (float) ((hTopSeg) * -(slopey[3]));
			}			
			// tTopPoly is each segment's cap on the baseline side. btTopPoly is the cap on the
			// apex side, built only for the outermost segments: before moving for the first or
			// last downward entry, and after moving for the last upward one.
			if (! paintWhole ) {
				if (barNum == 1 || barNum == iMax) {
					btTopPoly.addPoint((int) (x[0]), (int) (y[0]));
					btTopPoly.addPoint((int) (x[1]), (int) (y[1]));
					btTopPoly.addPoint((int) (x[2]), (int) (y[2]));
					btTopPoly.addPoint((int) (x[3]), (int) (y[3]));					
				}
			}
			else if (paintWhole) {		
				tTopPoly.addPoint((int) (x[0]), (int) (y[0]));
				tTopPoly.addPoint((int) (x[1]), (int) (y[1]));
				tTopPoly.addPoint((int) (x[2]), (int) (y[2]));
				tTopPoly.addPoint((int) (x[3]), (int) (y[3]));
			}				
			// Faces are seg[0] back (corners 1–2), seg[1] left (0–1), seg[2] right (2–3) and
			// seg[3] front (0–3). Each takes its edge at the current corners now and the advanced
			// edge, reversed, after the move.
			seg[0] = new Polygon();
			seg[0].addPoint((int) (x[1]), (int) (y[1]));
			seg[0].addPoint((int) (x[2]), (int) (y[2]));
			seg[1] = new Polygon();
			seg[1].addPoint((int) (x[0]), (int) (y[0]));
			seg[1].addPoint((int) (x[1]), (int) (y[1]));
			seg[2] = new Polygon();
			seg[2].addPoint((int) (x[2]), (int) (y[2]));
			seg[2].addPoint((int) (x[3]), (int) (y[3]));
			seg[3] = new Polygon();
			seg[3].addPoint((int) (x[0]), (int) (y[0]));
			seg[3].addPoint((int) (x[3]), (int) (y[3]));
			x[0] = (float) (x[0] + (fYSeg) * (slopex[0]));
			x[1] = (float) (x[1] + (fYSeg) * (slopex[1]));
			x[2] = (float) (x[2] + (fYSeg) * (slopex[2]));
			x[3] = (float) (x[3] + (fYSeg) * (slopex[3]));
			y[0] = (float) (y[0] + (fYSeg) * (slopey[0]));
			y[1] = (float) (y[1] + (fYSeg) * (slopey[1]));
			y[2] = (float) (y[2] + (fYSeg) * (slopey[2]));
			y[3] = (float) (y[3] + (fYSeg) * (slopey[3]));
			if (!paintWhole) {
				tTopPoly.addPoint((int) (x[0]), (int) (y[0]));
				tTopPoly.addPoint((int) (x[1]), (int) (y[1]));
				tTopPoly.addPoint((int) (x[2]), (int) (y[2]));
				tTopPoly.addPoint((int) (x[3]), (int) (y[3]));
			}					
			if (paintWhole && barNum == iMax) {	
				btTopPoly.addPoint((int) (x[0]), (int) (y[0]));
				btTopPoly.addPoint((int) (x[1]), (int) (y[1]));
				btTopPoly.addPoint((int) (x[2]), (int) (y[2]));
				btTopPoly.addPoint((int) (x[3]), (int) (y[3]));				
			}
			seg[0].addPoint((int) (x[2]), (int) (y[2]));
			seg[0].addPoint((int) (x[1]), (int) (y[1]));
			seg[1].addPoint((int) (x[1]), (int) (y[1]));
			seg[1].addPoint((int) (x[0]), (int) (y[0]));
			seg[2].addPoint((int) (x[3]), (int) (y[3]));
			seg[2].addPoint((int) (x[2]), (int) (y[2]));
			seg[3].addPoint( (int) ( x[3] ), (int) ( y[3] ) );
			seg[3].addPoint( (int) ( x[0] ), (int) ( y[0] ) );
			// Only the front face is stored, so clicks and the hover outline use the front face
			// alone.
			m_PyramidSet[index] = seg[3];			
			// Without a gradient, the bordered branch fills caps and faces in the base colour and
			// outlines the faces. With border type NONE, caps get a darker shade to stand apart
			// from the faces. Faces are painted back, left, right, front, so the front ends on
			// top.
			if (!GradientEnabled) {
				if( btype != AWTBorder.NONE) {
					if (paintWhole == true ) {
						graphicsEx.fillPolygon( tTopPoly );
						for ( int i = 0; i < 4; i++ ) {
							graphicsEx.fillPolygon( seg[ i ] );
							
							DrawBorderLine( graphicsEx, seg[ i ], bwidth, bcolor );
						}
						if (barNum == iMax ) {
							graphicsEx.fillPolygon( btTopPoly );
							DrawBorderLine( graphicsEx, btTopPoly, bwidth, bcolor );
						}
					}
					else if (paintWhole == false){
						// A lone downward entry is both first and last, so its apex-side cap is
						// filled before the faces.
						if (barNum == 1 && barNum == iMax ) {
							graphicsEx.fillPolygon( btTopPoly );
						}
						for ( int i = 0; i < 4; i++ ) {
							graphicsEx.fillPolygon( seg[ i ] );
							DrawBorderLine( graphicsEx, seg[ i ], bwidth, bcolor );
						}
						graphicsEx.fillPolygon(tTopPoly);
					}
				}
				else {
					if (paintWhole == true) {
						graphicsEx.setColor(color.darker());
						graphicsEx.fillPolygon(tTopPoly);
						graphicsEx.setColor(color);
						for (int i = 0; i < 4; i++) {
							graphicsEx.fillPolygon(seg[i]);
						}
						if (barNum == iMax) {
							graphicsEx.setColor(color.darker());
							graphicsEx.fillPolygon( btTopPoly );
						}
					}
					else if (paintWhole == false) {
						if (barNum == 1 && barNum == iMax) {
							graphicsEx.setColor(color.darker());
							graphicsEx.fillPolygon( btTopPoly );
							graphicsEx.setColor(color);		
						}
						for (int i = 0; i < 4; i++) {
							graphicsEx.fillPolygon(seg[i]);								
						}
						graphicsEx.setColor(color.darker());
						graphicsEx.fillPolygon(tTopPoly);							
					}
					
					graphicsEx.setColor(color);	
				}		
			}
			// The gradient path paints caps and faces with one gradient, and outlines only the
			// faces.
			if (GradientEnabled) {
				GradientPainter tex = new GradientPainter(gradientColor, color);
				if (paintWhole == true) {
					tex.paintPolygon(graphicsEx.getGraphics(), tTopPoly, null, extent, tmode, gmode);
				}
				if (!paintWhole && (barNum == iMax || barNum == 0)) {
					tex.paintPolygon(graphicsEx.getGraphics(), btTopPoly, null, extent, tmode, gmode);
				}
				for ( int i = 0; i < 4; i++ ) {
					tex.paintPolygon(graphicsEx.getGraphics(), seg[i], null, extent, tmode, gmode);
					if( btype != AWTBorder.NONE) {
						DrawBorderLine( graphicsEx, seg[ i ], bwidth, bcolor );
					}
				}
				if (paintWhole == true) {
					if (barNum == iMax ) {
						tex.paintPolygon(graphicsEx.getGraphics(), btTopPoly, null, extent, tmode, gmode);
					}
				}
				if (paintWhole == false) {
					tex.paintPolygon(graphicsEx.getGraphics(), tTopPoly, null, extent, tmode, gmode);
				}
			}
		}
		// The caller's colour is restored after all segments are painted.
		graphicsEx.setColor( tempColor );
	}
	
}
