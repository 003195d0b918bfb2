/*
 * Draws a vertical bar graph whose bars are triangles in 2D or pyramids in 3D. Each pyramid is
 * built from four triangular faces plus a base. A draw method must run before hit testing or hover
 * effects, because draw2DGraph and draw3DGraph fill m_PyramidSet with one polygon per data cell,
 * indexed i*m_ZLabels+j. getDrillDetail and drawMouseOverEffect then reuse those polygons. Hover
 * drawing erases earlier highlights by repainting the whole graph through a clip set to the areas
 * kept in m_PyramidRectangle and m_MouseOverTextRect. DrawBorderLine outlines one polygon and
 * returns the area it may have touched, which is what gets repainted later.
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

/**
 * The PyramidVBarGraph class implements Pyramid bar graphing.
 */
public class PyramidVBarGraph extends VBarGraph implements Serializable
{
    static final long serialVersionUID = -1263043302866774318L;
	/**
	 * One polygon per data cell, in row-major order (x category i, then series j), rebuilt on
	 * every draw; in 3D it holds only the front face of each pyramid.
	 */
	protected Polygon[]		m_PyramidSet;
    /**
     * Area covered by the last hover outline, as returned by DrawBorderLine; null once that area
     * has been repainted or before any outline is drawn.
     */
    protected Rectangle     m_PyramidRectangle = null;
	
    /**
     * Invoked when mouse cursor is dragged across bar graph plot area.
     * 
     * @param ex			GraphicsEx object
     * @param detail		DrillDownDetail object
     * @param overBar		true if overbar
     * @param barBorder		bar border
     * @param overText		true if over text
     * @param StaticText    if true, text hovered active
     * @return true if a mouse over effect was handled
     */
	public boolean drawMouseOverEffect(GraphicsEx ex, DrillDownDetail detail, boolean overBar, 
        AWTBorder barBorder, boolean overText, boolean StaticText) {
        
        boolean bRetValue=false;
        
        // Any missing argument means nothing is drawn and false is returned.
        if( ex==null || detail==null || barBorder==null) {
            return bRetValue;
        }
        
        if( !overBar && !overText) {    // bar & text is not hovered return 
            return bRetValue;
        }
        
        // The two drill indices are combined in the same i*m_ZLabels+j layout used to fill
        // m_PyramidSet, so the cell found by getDrillDetail maps back to its polygon.
        int	seriesIndex = detail.getDrilledItemIndex();
		int	itemIndex	= detail.getDrilledSeriesIndex();
		int	index		= itemIndex * m_ZLabels + seriesIndex;
		// Vertex 0 is the left corner of the base (front-left in 3D) and vertex 2 is the apex, in
		// both draw methods.
		int xPolygon	= m_PyramidSet[index].xpoints[0];
		int yPolygon	= m_PyramidSet[index].ypoints[0];
		// Example in 3D with m_3DVOffset 10 and a positive pyramid 50 pixels tall: the apex is at
		// base-50-5, adding 10 gives base-45, so height is 45.
		int height		= Math.abs(m_PyramidSet[index].ypoints[2] + m_3DVOffset - yPolygon);
        double  dValue = detail.getDataValue();
        
        int    borderwidth = barBorder.getBorderWidth();
        Color  bordercolor = barBorder.getBorderColor();
        int    bordertype = barBorder.getBorderType();

        if( overBar && overText) {  // bar & text are both hovered return 

            // In static-text mode the text is managed by the static text drawing, so hover only
            // clears the old outline and, if enabled, redraws the text.
            if( StaticText) {

                if(m_BarGraph.getMouseOverStaticTextEnable()) {

                    // restore old bar area
                    if( m_PyramidRectangle!=null) {
                        // Repainting the whole graph through a clip limited to the old outline
                        // area erases that outline without touching the rest of the plot.
                        Graphics g = ex.getGraphics();
                        g.setClip(m_PyramidRectangle.x, m_PyramidRectangle.y,
                            m_PyramidRectangle.width, m_PyramidRectangle.height);
                        m_BarGraph.paint(g);
                        
                        if( m_PyramidRectangle!=null) {
                            g.setClip(m_PyramidRectangle.x, m_PyramidRectangle.y,
                                m_PyramidRectangle.width, m_PyramidRectangle.height);
                        }
                        m_PyramidRectangle = null;
                    }

                    // A negative value hangs below the base line, so its text box starts at the
                    // base; a positive one rises above it, so the box starts height pixels higher.
                    if( dValue < 0) {
                        drawMouseOverText( ex, detail, xPolygon, yPolygon, m_BarWidth, height);
                    } else {
                        drawMouseOverText( ex, detail, xPolygon, yPolygon-height, m_BarWidth, height);
                    }                    
                } else {    // static mouse over text is disabled

                    if( m_MouseOverTextRect==null && m_PyramidRectangle==null ) {
                        // nothing to restore

                    } else {    // restore the union of the old text and bar areas

                        // The union of the two rectangles is taken so that a single repaint clears
                        // both old text and old outline; whichever one exists seeds the rectangle.
                        Rectangle mouseOverRect;
                        if( m_MouseOverTextRect!=null) {
                            mouseOverRect = new Rectangle( m_MouseOverTextRect.x, m_MouseOverTextRect.y, 
                                m_MouseOverTextRect.width, m_MouseOverTextRect.height);
                        } else {
                            mouseOverRect = new Rectangle( m_PyramidRectangle.x, m_PyramidRectangle.y, 
                                m_PyramidRectangle.width, m_PyramidRectangle.height);
                        }

                        if( m_PyramidRectangle!=null && m_MouseOverTextRect!=null) {
                            if(m_MouseOverTextRect.x > m_PyramidRectangle.x) {
                                mouseOverRect.x = m_PyramidRectangle.x;
                            } else {
                                mouseOverRect.x = m_MouseOverTextRect.x;
                            }

                            if( m_MouseOverTextRect.y > m_PyramidRectangle.y) {
                                mouseOverRect.y = m_PyramidRectangle.y;
                            } else {
                                mouseOverRect.y = m_MouseOverTextRect.y;
                            }

                            // Example: text (10,10,20,5) and pyramid (5,12,10,30) give x 5 and y
                            // 10; the right edges are 30 and 15, so width is 30-5=25; the bottoms
                            // are 15 and 42, so height is 42-10=32.
                            if(m_MouseOverTextRect.x + m_MouseOverTextRect.width < 
                                m_PyramidRectangle.x + m_PyramidRectangle.width) {
                                mouseOverRect.width = m_PyramidRectangle.x + m_PyramidRectangle.width-mouseOverRect.x;
                            } else {
                                mouseOverRect.width = m_MouseOverTextRect.x + m_MouseOverTextRect.width-mouseOverRect.x;
                            }

                            if(m_MouseOverTextRect.y + m_MouseOverTextRect.height < 
                                m_PyramidRectangle.y + m_PyramidRectangle.height) {
                                mouseOverRect.height = m_PyramidRectangle.y + m_PyramidRectangle.height-mouseOverRect.y;
                            } else {
                                mouseOverRect.height = m_MouseOverTextRect.y + m_MouseOverTextRect.height-mouseOverRect.y;
                            }                
                        }

                        Graphics g = ex.getGraphics();

                        g.setClip( mouseOverRect.x, mouseOverRect.y, mouseOverRect.width, mouseOverRect.height);
                        m_BarGraph.paint(g);
                        // The clip is widened back to the full graph so later drawing is not
                        // confined to the repainted area.
                        ex.setClip(0, 0, m_Width, m_Height);
                        
                        if( m_PyramidRectangle!=null) {
                            m_PyramidRectangle = null;
                        }
                    }
                }
                // An empty rectangle rather than null is kept here; a later repaint through it
                // covers no pixels.
                m_MouseOverTextRect = new Rectangle( 0, 0, 0, 0);
            } else {    // not static text

                GraphColor gc = new GraphColor();
                // The hover outline uses the border color darkened by setDarker with a step of 2,
                // so it stands out from the normal outline.
                Color borderLineColor =  gc.setDarker(barBorder.getBorderColor(), 2);

                // With border type NONE no outline is drawn, which matches the border check in the
                // draw methods. m_PyramidRectangle then keeps its previous value.
                if( bordertype!=AWTBorder.NONE) {
                    m_PyramidRectangle = DrawBorderLine( ex, m_PyramidSet[index], borderwidth, borderLineColor);
                }
                
                Rectangle newTextRect=null;

                if( dValue < 0) {
                    newTextRect = drawMouseOverText( ex, detail, xPolygon, yPolygon, m_BarWidth, height);
                } else {
                    newTextRect = drawMouseOverText( ex, detail, xPolygon, yPolygon-height, m_BarWidth, height);
                }
                
                // The text area is kept so the next call can repaint it when the pointer leaves
                // the text.
                m_MouseOverTextRect = newTextRect;
            }
            bRetValue = true;

        } else if( overBar && !overText) { // only bar is hovered return 

            // Only the bar is hovered: in static-text mode the previous outline is erased,
            // otherwise a new outline is drawn and its area is stored.
            if( StaticText) {

                // restore old bar area
                if( m_PyramidRectangle!=null) {
                    Graphics g = ex.getGraphics();
                    g.setClip(m_PyramidRectangle.x, m_PyramidRectangle.y,
                        m_PyramidRectangle.width, m_PyramidRectangle.height);
                    m_BarGraph.paint(g);
                    
                    if( m_PyramidRectangle!=null) {
                        g.setClip(m_PyramidRectangle.x, m_PyramidRectangle.y,
                            m_PyramidRectangle.width, m_PyramidRectangle.height);
                    }
                    m_PyramidRectangle = null;
                }
            } else { // not static text
                
                GraphColor gc = new GraphColor();
                Color borderLineColor =  gc.setDarker(barBorder.getBorderColor(), 2);
                // draw hovered bar border
                if( bordertype!=AWTBorder.NONE) {
                    m_PyramidRectangle = DrawBorderLine( ex, m_PyramidSet[index], borderwidth, borderLineColor);
                }
            }
            bRetValue = true;

        } else if( !overBar && overText) { // only text is hovered return 

            // Only the text is hovered: static text is either redrawn or its old area is
            // repainted, and in both cases the stored text area is dropped.
            if( StaticText) {
                
                if(m_BarGraph.getMouseOverStaticTextEnable()) {
                    if( dValue < 0) {
                        drawMouseOverText(ex, detail, xPolygon, yPolygon, m_BarWidth, height);
                    } else {
                        drawMouseOverText( ex, detail, xPolygon, yPolygon-height, m_BarWidth, height);
                    }
                } else {
                   
                    if( m_MouseOverTextRect!=null) {
                        // restore old text area
                        Graphics g = ex.getGraphics();
                        g.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y,
                            m_MouseOverTextRect.width, m_MouseOverTextRect.height);
                        m_BarGraph.paint(g);
                        ex.setClip(0, 0, m_Width, m_Height);
                    }
                }
                m_MouseOverTextRect = null;
                
            } else { // not static text

                // The hovered text is drawn and its area stored, with the same placement rule for
                // negative values as above.
                Rectangle newTextRect=null;
                if( dValue < 0) {
                    newTextRect = drawMouseOverText( ex, detail, xPolygon, yPolygon, m_BarWidth, height);
                } else {
                    newTextRect = drawMouseOverText( ex, detail, xPolygon, yPolygon-height, m_BarWidth, height);
                }
                m_MouseOverTextRect = newTextRect;
            }  
            bRetValue = true;
            
        } else {
            m_MouseOverTextRect = null;
        }
        
        return bRetValue;
    }

    /**
     * draws a 2D pyramid Graph.
     */
    public void draw2DGraph()
    {
        Color oldColor = m_GraphicsEx.getColor();
        // Pixels per data unit along the y axis, and the pixel distance from the plot top to the
        // zero line. Example: m_YGradLength 200 and m_YAbsGradLabel 100 give step 2; with
        // m_YMaxLabelValue 60 the zero line is 120 pixels below m_VOffset.
        double yGradStep		= m_YGradLength / m_YAbsGradLabel;
        double yGradBaseLine	= m_YMaxLabelValue * yGradStep;
        Object dataObject=null;
        double dataValue;
        Color positiveColor = null;
        Color positiveGradientColor = null;
        Color borderColor = null;
        int borderWidth=0;
        // This default is only read when a visible, non-null border has replaced it, so it never
        // affects the outline test.
        int borderType=AWTBorder.RAISED;

        AWTBorder barBorder = m_GraphBarDetail.getBarBorder();

        // set bar border properties
        if( this.m_GraphBarDetail.getBarBorderVisible()) {
            if( barBorder!=null) {
                borderWidth = barBorder.getBorderWidth();
                borderColor = barBorder.getBorderColor();
                borderType = barBorder.getBorderType();
            }
        }
        
        // A visible border with no color, or no border at all, falls back to the color that was
        // current before drawing.
        if( borderColor==null) {
            borderColor = oldColor;
        }
        // Sized from the data matrix, while the loops fill m_XLabels*m_ZLabels entries; Counter
        // always equals i*m_ZLabels+j.
        m_PyramidSet = new Polygon[m_BarGraph.m_DataMatrix.size()];

        int rectXPosition;
        int rectYPosition;

        Polygon poly;
        int Counter = 0;
        for( int i=0; i<m_XLabels; i++) {
            for( int j=0; j<m_ZLabels; j++, Counter++) {
                dataObject = m_BarGraph.m_DataMatrix.elementAt( i*m_ZLabels+j);
                // Each cell is parsed from its string form, so a non-numeric entry throws
                // NumberFormatException.
                dataValue = new Double(dataObject.toString()).doubleValue();
                // Values are clamped to the axis range so no triangle reaches outside the plotted
                // scale.
                if(dataValue > m_YMaxLabelValue) {
                    dataValue = m_YMaxLabelValue;
                }
                if(dataValue < m_YMinLabelValue) {
                    dataValue = m_YMinLabelValue;
                }
                // The bar group is centered on its category. Example: m_XGradLength 100, m_ZLabels
                // 2 and m_BarWidth 20 put series 0 at offset 50-20=30 and series 1 at 50, so the
                // two bars span 30 to 70 around the center 50, plus the axis line width.
                rectXPosition = (int)(m_HOffset + m_XGradLength * i + m_XGradLength/2 +
                        m_BarWidth * (j-(double)m_ZLabels/2) + m_GraphYAxisDetail.getAxisLineWidth());
                // With step 2 and value 25, height is 50, so the apex of a positive triangle lies
                // 50 pixels above the zero line.
                int height = (int)Math.abs(yGradStep * dataValue);
                rectYPosition = (int)(m_VOffset + yGradBaseLine);
                // Every triangle shares the zero line as its base; positive values point upward
                // and negative ones point downward.
                if(dataValue >= 0) {
                    poly = new Polygon(
                        new int[] {rectXPosition, rectXPosition + m_BarWidth, 
                            rectXPosition + m_BarWidth/2},
                        new int[] {rectYPosition, rectYPosition, 
                            rectYPosition - height},
                        3
                    );
                } else {
                    poly = new Polygon(
                        new int[] {rectXPosition, rectXPosition + m_BarWidth, 
                            rectXPosition + m_BarWidth/2},
                        new int[] {rectYPosition, rectYPosition,
                            rectYPosition + height},
                        3
                    );
                }
                m_PyramidSet[Counter] = poly;
                // With no series labels, colors follow the x category; otherwise they follow the
                // series, so all bars of one series match.
                if( m_BarGraph.m_ZLabelList.size() == 0) {
                    positiveColor = m_BarGraphExplanNotes.getColor(i, m_BarGraph.m_GraphFormTable);
                    positiveGradientColor = m_BarGraphExplanNotes.getGradientColor(i, m_BarGraph.m_GraphFormTable);
                } else {
                    positiveColor = m_BarGraphExplanNotes.getColor(j, m_BarGraph.m_GraphFormTable);
                    positiveGradientColor = m_BarGraphExplanNotes.getGradientColor(j, m_BarGraph.m_GraphFormTable);
                }
                
                if( !this.m_GraphBarDetail.getGradientVisible()) {

                    m_GraphicsEx.setColor(positiveColor);
                    m_GraphicsEx.fillPolygon(poly);

                } else {    // if( m_GraphBarDetail.getGradientVisible())

                    // The gradient runs from the gradient color to the series color, using the
                    // extent, angle and mode from the bar settings.
                    GradientPainter gradientPainter = new GradientPainter(
                        positiveGradientColor, positiveColor);

                    gradientPainter.paintPolygon( m_GraphicsEx.getGraphics(), poly, null,
                        m_GraphBarDetail.getGradientExtent(), m_GraphBarDetail.getGradientAngle(), 
                        m_GraphBarDetail.getGradientMode());
                }
                // The outline is drawn only for a visible, non-null border whose type is not NONE.
                if( !(this.m_GraphBarDetail.getBarBorderVisible() && barBorder!=null && borderType!=AWTBorder.NONE) ) {
                    continue;
                }
                
                DrawBorderLine( m_GraphicsEx, poly, 
                    borderWidth, borderColor);
            }
        }
        // Static hover text is drawn after all bars so no bar covers it.
        if(m_BarGraph.getMouseOverTextEnable() && m_BarGraph.getMouseOverStaticTextEnable()) {
            drawStaticMouseOverText(m_GraphicsEx);
        }
        m_GraphicsEx.setColor(oldColor);
    }
    
    /**
     * draws a 3D pyramid Graph.
     */
    public void draw3DGraph()
    {
        // The scale and clamping match draw2DGraph; only the shape differs.
        double yGradStep		= m_YGradLength / m_YAbsGradLabel;
        double yGradBaseLine	= m_YMaxLabelValue * yGradStep;
        Object dataObject=null;
        double dataValue;
        Color positiveColor = null;
        Color positiveGradientColor = null;

        Color oldColor = m_GraphicsEx.getColor();

        AWTBorder barBorder = m_GraphBarDetail.getBarBorder();
        Color borderColor = null;
        int borderWidth=0;
        // As in draw2DGraph, this default is replaced before the outline test can depend on it.
        int borderType=AWTBorder.SIMPLE;

        // set bar border properties
        if( this.m_GraphBarDetail.getBarBorderVisible()) {
            if( barBorder!=null) {
                borderWidth = barBorder.getBorderWidth();
                borderColor = barBorder.getBorderColor();
                borderType = barBorder.getBorderType();
            }						
        }
        m_PyramidSet = new Polygon[m_BarGraph.m_DataMatrix.size()];

        int rectXPosition;
        int rectYPosition;
        int apexX;
        int apexY;

        // The four side faces are reused as array slots, but new Polygon objects are assigned for
        // every bar, so the front face kept in m_PyramidSet is never overwritten.
        Polygon[] leftRightSet = new Polygon[4];
        boolean mbLastPositive = true;

        int Counter = 0;
        for( int i=0; i<m_XLabels; i++) {
            for( int j=0; j<m_ZLabels; j++, Counter++) {
                dataObject = m_BarGraph.m_DataMatrix.elementAt( i*m_ZLabels+j);
                dataValue = new Double(dataObject.toString()).doubleValue();
                if(dataValue > m_YMaxLabelValue) {
                    dataValue = m_YMaxLabelValue;
                }
                if(dataValue < m_YMinLabelValue) {
                    dataValue = m_YMinLabelValue;
                }
                rectXPosition = (int)(m_HOffset + m_XGradLength * i + m_XGradLength/2 +
                        m_BarWidth * (j - (double)m_ZLabels/2) + m_GraphYAxisDetail.getAxisLineWidth());
                int height = (int)Math.abs(yGradStep * dataValue);
                rectYPosition = (int)(m_VOffset + yGradBaseLine);
                // apex of the pyramid, centered over the 3D base
                if(dataValue >= 0) {
                    // The apex x is the midpoint between the front-left corner and the back-right
                    // corner of the skewed base. The apex y is height above or below the middle of
                    // the base depth, which is half of m_3DVOffset.
                    apexX = rectXPosition + (m_BarWidth + m_3DHOffset)/2;
                    apexY = rectYPosition - height - m_3DVOffset/2;
                    mbLastPositive = true;
                } else {
                    apexX = rectXPosition + (m_BarWidth + m_3DHOffset)/2;
                    apexY = rectYPosition + height - m_3DVOffset/2;
                    mbLastPositive = false;
                }

                // Faces are the back edge [0], left edge [1], right edge [2] and front edge [3] of
                // the base, each closed to a triangle by the apex. They are painted in that order,
                // so the front face covers the others.
                leftRightSet[0] = new Polygon();
                leftRightSet[0].addPoint(rectXPosition + m_3DHOffset + m_BarWidth, rectYPosition - m_3DVOffset);
                leftRightSet[0].addPoint(rectXPosition + m_3DHOffset, rectYPosition - m_3DVOffset);
                
                leftRightSet[1] = new Polygon();
                leftRightSet[1].addPoint(rectXPosition + m_3DHOffset, rectYPosition - m_3DVOffset);
                leftRightSet[1].addPoint(rectXPosition, rectYPosition);
                
                leftRightSet[2] = new Polygon();
                leftRightSet[2].addPoint(rectXPosition + m_BarWidth, rectYPosition);
                leftRightSet[2].addPoint(rectXPosition + m_3DHOffset + m_BarWidth, rectYPosition - m_3DVOffset);
                
                leftRightSet[3] = new Polygon();
                leftRightSet[3].addPoint(rectXPosition, rectYPosition);
                leftRightSet[3].addPoint(rectXPosition + m_BarWidth, rectYPosition);

                for(int k = 0; k<4; k++) {
                    leftRightSet[k].addPoint(apexX, apexY);
                }

                // The base is built by getPolygon with zero height at the same position and 3D
                // offsets.
                Polygon m_BottomFrontRect = getPolygon(rectXPosition, rectYPosition, m_BarWidth, 0, m_3DHOffset, m_3DVOffset);

                // Only the front face is stored, so hit testing and the hover outline react to the
                // front triangle alone.
                m_PyramidSet[Counter] = leftRightSet[3];

                if( m_BarGraph.m_ZLabelList.size() == 0) {
                    positiveColor = m_BarGraphExplanNotes.getColor(i, m_BarGraph.m_GraphFormTable);
                    positiveGradientColor = m_BarGraphExplanNotes.getGradientColor(i, m_BarGraph.m_GraphFormTable);
                } else {
                    positiveColor = m_BarGraphExplanNotes.getColor(j, m_BarGraph.m_GraphFormTable);
                    positiveGradientColor = m_BarGraphExplanNotes.getGradientColor(j, m_BarGraph.m_GraphFormTable);
                }
                
                if( !this.m_GraphBarDetail.getGradientVisible()) {
                    for( int k=0; k<4; k++) {
                        m_GraphicsEx.setColor(positiveColor);
                        // For a positive pyramid the base is painted first so the faces rising
                        // above it cover it. For a negative one it is painted last, because the
                        // faces hang below and the base on top stays visible.
                        if( mbLastPositive && k==0) {
                            m_GraphicsEx.fillPolygon(m_BottomFrontRect);
                        }
                        m_GraphicsEx.fillPolygon(leftRightSet[k]);
                        if( !mbLastPositive && k==3) {
                            m_GraphicsEx.fillPolygon(m_BottomFrontRect);
                        }
                        
                        if( !(this.m_GraphBarDetail.getBarBorderVisible() && barBorder!=null && borderType!=AWTBorder.NONE) ) {
                            continue;
                        }
                        
                        // Each face is outlined right after it is filled, so a later face can
                        // cover parts of an earlier outline.
                        DrawBorderLine( m_GraphicsEx, leftRightSet[k], borderWidth, borderColor);
                    }
                } else {
                    // The gradient variant keeps the same face and base order as the solid fill
                    // above.
                    GradientPainter gradientPainter = new GradientPainter(
                        positiveGradientColor, positiveColor);

                    for( int k=0; k<4; k++) {
                        
                        if( mbLastPositive && k==0) {
                            gradientPainter.paintPolygon( m_GraphicsEx.getGraphics(), m_BottomFrontRect, null,
                                m_GraphBarDetail.getGradientExtent(), m_GraphBarDetail.getGradientAngle(), 
                                m_GraphBarDetail.getGradientMode());
                        }
                        gradientPainter.paintPolygon( m_GraphicsEx.getGraphics(), leftRightSet[k], null,
                            m_GraphBarDetail.getGradientExtent(), m_GraphBarDetail.getGradientAngle(), 
                            m_GraphBarDetail.getGradientMode());
                        
                        if( !mbLastPositive && k==3) {
                            gradientPainter.paintPolygon( m_GraphicsEx.getGraphics(), m_BottomFrontRect, null,
                                m_GraphBarDetail.getGradientExtent(), m_GraphBarDetail.getGradientAngle(), 
                                m_GraphBarDetail.getGradientMode());
                        }
                        
                        if( !(this.m_GraphBarDetail.getBarBorderVisible() && barBorder!=null && borderType!=AWTBorder.NONE) ) {
                            continue;
                        }
                        
                        DrawBorderLine( m_GraphicsEx, leftRightSet[k], borderWidth, borderColor);

                    }
                }
            }
        }
        
        if(m_BarGraph.getMouseOverTextEnable() && m_BarGraph.getMouseOverStaticTextEnable()) {
            drawStaticMouseOverText(m_GraphicsEx);
        }
        
        m_GraphicsEx.setColor(oldColor);
    }
    
    /**
     * Draw bar border line
     * 
     * @param ex                graphics instance to draw into
     * @param polygon           polygon to outline
     * @param borderwidth       border width
     * @param borderLineColor   border color
     * @return the area covered by the border
     */
    public Rectangle DrawBorderLine( GraphicsEx ex, Polygon polygon, 
            int borderwidth, Color borderLineColor) {
            
        // store old color and clipped area
        // also store old stroke
        Color oldColor = ex.getColor();
        Rectangle oldClip = ex.getClipBounds();

        int x, y, width, height;
        // The clip is the polygon bounds grown by the border width on every side. Example: bounds
        // (10,20,30,40) with width 2 give (8,18,34,44), so a thick stroke is not cut off.
        Rectangle rect = polygon.getBounds();
        x = rect.x;
        y = rect.y;
        width = rect.width;
        height = rect.height;

        Rectangle newClip;
        newClip = new Rectangle(x - borderwidth, y - borderwidth, width + 2 * borderwidth, 
            height + 2 * borderwidth);
        
        ex.setClip(newClip.x, newClip.y, newClip.width, newClip.height);

        Graphics g = ex.getGraphics();
        
        // On Graphics2D the line width follows the border width, and the previous stroke is put
        // back after drawing.
        BasicStroke tempStroke = null;
        
        if(g instanceof Graphics2D) {
            Graphics2D g2 = (Graphics2D)g;
            tempStroke = (BasicStroke)g2.getStroke();
            g2.setStroke(new BasicStroke(borderwidth));
        }
        
        ex.setColor(borderLineColor);
        ex.drawPolygon(polygon);
        
        // set old color and clip
        ex.setColor(oldColor);
        
        if(g instanceof Graphics2D ) {
            Graphics2D g2 = (Graphics2D)g;
            g2.setStroke(tempStroke);
        }
        
        // The clip is restored if one was set before; otherwise it is cleared.
        if(oldClip != null) ex.setClip(oldClip.x, oldClip.y, oldClip.width, oldClip.height);
        else g.setClip(null);
        
        // The grown rectangle is returned so callers can later repaint exactly this area to erase
        // the outline.
        return newClip;
     }

    /**
     * Setup is done entirely by VBarGraph, which may throw GraphException for the given parent.
     */
    public PyramidVBarGraph(BarGraph oParent) throws GraphException
    {
        super(oParent);
    }
    /**
     * get drilldown detail
     */
    public DrillDownDetail getDrillDetail(int nX, int nY) {
		DrillDownDetail drillDownDetail = null;
		Object dataObject=null;
        double dBarHeigh;
		// The x position picks the starting category; an index outside 0..m_XLabels-1 returns null
		// without any hit test.
		int index = getSeriesIndex(nX);
		if(index > -1 && index < m_XLabels) {
			// Categories from the starting index to the last one are tested, series by series, and
			// the first polygon containing the point wins; earlier categories are not tested.
			for(int i=index; i<m_XLabels; i++) {
				for( int j = 0; j < m_ZLabels; j++) {
					dataObject = m_BarGraph.m_DataMatrix.elementAt( i*m_ZLabels + j);
					dBarHeigh = new Double(dataObject.toString()).doubleValue();
					Color seriesColor = null;
					if( m_BarGraph.m_ZLabelList.size() == 0)
						seriesColor = m_BarGraphExplanNotes.getColor(i, m_BarGraph.m_GraphFormTable);
					else
						seriesColor = m_BarGraphExplanNotes.getColor(j, m_BarGraph.m_GraphFormTable);
					// This relies on m_PyramidSet having been filled by a draw method, using the
					// same i*m_ZLabels+j layout.
					if(	m_PyramidSet[m_ZLabels * i + j].contains(nX, nY)) {
                        Object hr = null;
                        // With no series labels, the series label passed on is null.
                        if ( m_BarGraph.m_ZLabelList.size() > 0 )
						hr =	m_BarGraph.m_ZLabelList.elementAt(j);
						drillDownDetail = new DrillDownDetail( j, hr,  
							i, m_BarGraph.m_XLabelList.elementAt(i), 
							dBarHeigh, seriesColor);
						return drillDownDetail;
					}
				}
			}
		}
		// Null when no stored polygon contains the point.
		return drillDownDetail;
	}
}
