/*
 * Draws horizontal stacked bars as pyramids. On each side of the zero line, a row's segments taper
 * from a bar-wide base to an apex, either flat (two base corners) or in 3D (a four-corner
 * cross-section with a depth offset). draw2DGraph and draw3DGraph gather each row's segment
 * lengths, data indices and colours into positive and negative lists. drawStacked2DGraph and
 * drawStacked3DGraph then move the base corners along straight lines to the apex, filling one
 * piece per segment and storing one polygon per data index in m_PyramidSet. getDrillDetail
 * hit-tests a point against those polygons, and drawMouseOverEffect outlines a hovered polygon and
 * draws its text, keeping the covered areas in m_PyramidRectangle and m_MouseOverTextRect. A draw
 * method must run before either of them, and an erase call (flip true) only repaints what an
 * earlier drawing call (flip false) recorded.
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
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.io.Serializable;
import java.util.Vector;

//=====================================================================================
// StackedPyramidHBarGraph class
//=====================================================================================
public class StackedPyramidHBarGraph extends StackedHBarGraph implements Serializable
{
  static final long serialVersionUID = -1263043301123554318L;
/* Debug members ============================================================== */
private static final boolean m_fDebug = false;

/**
 * Holds one polygon per data index (row * m_ZLabels + series). Each draw method rebuilds it, sized
 * to m_BarGraph.m_DataMatrix. getDrillDetail hit-tests against it and drawMouseOverEffect outlines
 * entries from it. In 3D only the face on the unshifted edge is stored.
 */
protected Polygon[]       m_PyramidSet;
/**
 * Bounds returned by DrawBorderLine for the current hover outline, so that a later flip call in
 * drawMouseOverEffect can repaint just that area. It is set back to null once repainted.
 */
protected Rectangle       m_PyramidRectangle = null;

/**
 * Draw the image in the graphics context of the graph.
 */
public void draw2DGraph()
  {
  // The caller's colour is saved here and restored at the end, since each segment sets its own
  // fill colour.
  Color color = m_GraphicsEx.getColor();

  // fSlope is pixels per data unit. dYAxisLeftOffset is the pixel size of the minimum label, so
  // subtracting it from m_HOffset places value zero at nX0; a negative minimum moves zero to the
  // right.
  double fSlope            = m_YGradLength/m_YAbsGradLabel;
  double dYAxisLeftOffset  = m_YMinLabelValue*fSlope;
  Polygon p                = null;
  Color   colorDrill;
  int     y2               = 0;
  int     z2               = 0;

  // Sized to the data matrix so every row*m_ZLabels+series index has a slot. A new array on each
  // draw means polygons from an earlier layout are never hit-tested.
  m_PyramidSet       = new Polygon[m_BarGraph.m_DataMatrix.size()];

  for (int nX = 0; nX < m_XLabels; nX++)
  {
    Vector VectorPos   = new Vector();    // VectorPos is positive value
    Vector VectorNeg   = new Vector();    // VectorNeg is negative value
    // nX0 is the x of value zero, the base of both pyramids in this row. nY0 is the top of the
    // bar, centred in its slot, with row 0 nearest m_VOffset + m_XLength. Example: m_VOffset 10,
    // m_XLength 200, m_XGradLength 40, m_BarWidth 20 and nX 0 give 10+200-20-10 = 180.
    int nX0        = (int)    (m_HOffset - dYAxisLeftOffset + m_GraphXAxisDetail.getAxisLineWidth());
    int nY0        = (int)    (m_VOffset + m_XLength - (m_XGradLength * nX + m_XGradLength / 2) - (m_BarWidth)/2.0);

    for (int nZ = 0; nZ < m_ZLabels; nZ++)
    {
      Vector Vector    = new Vector();

      // Row nX, series nZ sits at nX*m_ZLabels+nZ in both matrices and in m_PyramidSet. fY from
      // m_SBDataMatrix picks the side of the axis, and the last such value on each side sets that
      // pyramid's full length. fDY from m_DataMatrix is the segment's own size.
      int    nIndex    =  nX * m_ZLabels + nZ;
      Object object    = m_SBDataMatrix.elementAt(nIndex);
      double fY        = new Double(object.toString()).doubleValue();
      object           = m_BarGraph.m_DataMatrix.elementAt(nIndex);
      double   fDY     = new Double(object.toString()).doubleValue();
      Color    color1  = null;
      Color    color2  = null;


      // Clamped to the label range so the pyramid length never runs past the axis ends; fDY is not
      // clamped.
      if (fY > m_YMaxLabelValue)    fY = m_YMaxLabelValue;
      if (fY < m_YMinLabelValue)    fY = m_YMinLabelValue;

      // Segment length in pixels, always positive; the side comes from fY, not from the sign of
      // fDY.
      double ayaabs       = Math.abs(fSlope*fDY);

      // Without Z labels each row gets its own colour; otherwise colours follow the series, so a
      // series keeps one colour across rows.
      if (m_BarGraph.m_ZLabelList.size() == 0)
      {
        color1 = m_BarGraphExplanNotes.getColor(nX, m_BarGraph.m_GraphFormTable) ;
        color2 = m_BarGraphExplanNotes.getGradientColor(nX, m_BarGraph.m_GraphFormTable);
      }
      else
      {
        color1 = m_BarGraphExplanNotes.getColor(nZ, m_BarGraph.m_GraphFormTable);
        color2 = m_BarGraphExplanNotes.getGradientColor(nZ, m_BarGraph.m_GraphFormTable);
      }
      // Entry layout read by drawStacked2DGraph: pixel length, data index, fill colour, gradient
      // colour.
      Vector.addElement(new Double(ayaabs));
      Vector.addElement(new Integer(nIndex));
      Vector.addElement(color1);
      Vector.addElement(color2);

      if (fY >= 0)
      {
      	VectorPos.addElement(Vector);
      	// Overwritten for each series, so after the loop y2 (and z2 below) hold the pixel size of
      	// the last positive (or negative) fY in this row, which becomes the apex distance. Neither
      	// is reset between rows, but each is used only when its list is non-empty, and then it was
      	// set in this row.
      	y2 = (int) Math.abs(fSlope*fY);
      }
      else
      {
      	VectorNeg.addElement(Vector);
      	z2 = (int) Math.abs(fSlope*fY);
      }
    }
    // The negative pyramid is drawn before the positive one; both start at nX0 and point in
    // opposite directions.
    if (VectorNeg.size() > 0)
     	drawStacked2DGraph(m_GraphicsEx, VectorNeg, nX0, nY0, z2, false);
    if (VectorPos.size() > 0)
    	drawStacked2DGraph(m_GraphicsEx, VectorPos, nX0, nY0, y2, true);
  }

  // Static mouse-over text is drawn after every pyramid, so no fill drawn here covers it.
  if (m_BarGraph.getMouseOverTextEnable() && m_BarGraph.getMouseOverStaticTextEnable())
  {
    drawStaticMouseOverText(m_GraphicsEx);
  }

  m_GraphicsEx.setColor(color);
}
/**
 * Draw the stacked bar graph in the 2Dimension.
 * @param x,y               coordinates of the left top corner.
 * @param divisor           the total length of each bar with labels;
 * @param isPositive          isPositive is ture, means draw positive part of the graph, otherwise, it draws the negative part of the stacked graph
 */
public void drawStacked2DGraph(GraphicsEx graphicsEx, Vector VStack, int x, int y, int divisor, boolean isPositive)
{
    if(VStack.size() < 1) return;

    Color color       = graphicsEx.getColor();
    AWTBorder  barborder = m_GraphBarDetail.getBarBorder();
    int        borderwidth = 0;
    Color      bordercolor = null;
    int        bordertype  = AWTBorder.RAISED;

    // Border settings are read only when the border is visible and set. Otherwise the width stays
    // 0, the colour null and the type RAISED.
    if(m_GraphBarDetail.getBarBorderVisible() && (barborder != null))
    {
      borderwidth   = barborder.getBorderWidth();
      bordercolor   = barborder.getBorderColor();
  	  bordertype    = barborder.getBorderType();
    }

    boolean bGrad       = m_GraphBarDetail.getGradientVisible();
    int     nMode       = m_GraphBarDetail.getGradientMode();
    int     nAngle      = m_GraphBarDetail.getGradientAngle();
    int     nExtent     = m_GraphBarDetail.getGradientExtent();

  /* m_dx is the Horizontal differences, dy is for vertically */
    Point   Pnt2D = null;
    Point   Pnt2Dt= null;
    int       nNumPoints  = 2;
    float[] dx, dy, dlenx, dleny, sx, sy;
    dx    = new float[nNumPoints];
    dy    = new float[nNumPoints];
    dlenx = new float[nNumPoints];
    dleny = new float[nNumPoints];
    sx    = new float[nNumPoints];
    sy    = new float[nNumPoints];
    float dLength = 0, dz = 0, dzz = 0;
    // Apex of the pyramid: vertically at the bar's middle, horizontally divisor pixels to the
    // right of x on the positive side or to the left of it on the negative side.
    float pntY    = (float) (y + m_BarWidth/2.0);
    float pntX;
    if (isPositive == true)
    	pntX = (float) (x + divisor);                    // this is for isPositive bar, from left to right
    else
      pntX = (float) (x - divisor);
    int slast = 0;// slast means last index for the stack coalumn

    slast = VStack.size();

    /* Add the points for pyramid */

    dx[0] = x;
    // The base is the bar's edge at the zero line: point 0 at its top, point 1 at its bottom.
    dy[0] = y;

    dx[1] = x;
    dy[1] = y+m_BarWidth;

    // The vector from each base point to the apex; every segment moves its points along these
    // lines.
    for (int snumber = 0; snumber < dx.length; snumber++)
    {
      dlenx[snumber] = pntX - dx[snumber];
      dleny[snumber] = pntY - dy[snumber];
    }

    // dxmaxLen ends up as the signed component with the largest magnitude over both axes, so none
    // of the step factors below exceeds 1 in size.
    float dxmaxLen = dlenx[0];
    float dymaxLen = dleny[0];

    for (int iii = 0; iii < dlenx.length; iii++)
    {
      if( Math.abs(dlenx[iii]) > Math.abs(dxmaxLen))
         dxmaxLen = dlenx[iii];
      if( Math.abs(dleny[iii]) > Math.abs(dymaxLen))
         dymaxLen = dleny[iii];
    }

    if (Math.abs(dymaxLen) > Math.abs(dxmaxLen))
      dxmaxLen = dymaxLen;

    /* To calculate the standard proportion for each line */

    for (int iii = 0; iii < dlenx.length; iii++)
    {
      // sx and sy are each line's components divided by that largest magnitude, with the sign of
      // the component. Example: x 100, y 50, m_BarWidth 20 and divisor 80 on the positive side
      // give apex (180, 60), dlenx [80, 80], dleny [10, -10] and dxmaxLen 80, so sx is [1, 1] and
      // sy is [0.125, -0.125].
      sx[iii] = Math.abs((dlenx[iii]/dxmaxLen));
      sy[iii] = Math.abs((dleny[iii]/dxmaxLen));
      if (dlenx[iii] < 0)
      {
        dlenx[iii] = -dlenx[iii];
        sx[iii]    = -sx[iii];
      }
      if (dleny[iii] < 0)
      {
        dleny[iii] = -dleny[iii];
		sy[iii]    = -sy[iii];
      }
    }

	double dxx    = 0,
           save   = 0;
    int snumber   = 0;
    // dScale makes sx*dxx equal a segment's pixel length along x, whichever component was largest:
    // dxx = length*round(|dxmaxLen|)/divisor, and sx = divisor/|dxmaxLen|. In the example dScale
    // is 80/80 = 1.
    double dScale = (double) divisor/Math.round(Math.abs(dxmaxLen));
    for (int k = 0; k < slast; k++)
    {
      Vector Vector2 = (Vector) VStack.elementAt(k);
      // Entries are taken in series order outward from the zero line, and each segment starts
      // where the previous one ended.
      dxx = ((Double) Vector2.elementAt(0)).doubleValue()/dScale;
      int nIndex   = ((Integer) Vector2.elementAt(1)).intValue();
      Color color1 = (Color) Vector2.elementAt(2);
      Color color2 = (Color) Vector2.elementAt(3);

      graphicsEx.setColor(color1);
      save += dxx;

      // Each segment is a quadrilateral: the two current points, then both points moved along
      // their lines by dxx and added in reverse order so the outline does not cross itself. In the
      // example a 40-pixel segment gives (100,50), (100,70), (140,65), (140,55), and the next
      // segment begins at x 140.
      Polygon ploy = new Polygon();

      ploy.addPoint((int) dx[0],(int) dy[0]);
      ploy.addPoint((int) dx[1],(int) dy[1]);

      dx[0] = (float) (dx[0] + sx[0]*dxx);
      dx[1] = (float) (dx[1] + sx[1]*dxx);

      dy[0] = (float) (dy[0] + sy[0]*dxx);
      dy[1] = (float) (dy[1] + sy[1]*dxx);

      ploy.addPoint((int) dx[1],(int) dy[1]);
      ploy.addPoint((int) dx[0],(int) dy[0]);
      // Stored under the entry's data index for hit testing and mouse-over outlines.
      m_PyramidSet[nIndex] = ploy;

      if (bGrad == false)
      {
        graphicsEx.fillPolygon(ploy);
        // Border type NONE alone skips the outline. With the border hidden, the type stays RAISED, so
        // DrawBorderLine still runs with width 0 and a null colour.
        if(bordertype != AWTBorder.NONE)
       	  DrawBorderLine(graphicsEx, ploy, borderwidth, bordercolor);
      }
      else
      {
        // The gradient colour is passed first and the fill colour second; the solid colour set
        // above applies only to the other path.
        GradientPainter gradPainter = new GradientPainter(color2, color1);
        gradPainter.paintPolygon(graphicsEx.getGraphics(),ploy,null,nExtent,nAngle,nMode);
        if(bordertype != AWTBorder.NONE)
       	  DrawBorderLine(graphicsEx, ploy, borderwidth, bordercolor);
      }
    } // end of loop

    graphicsEx.setColor(color);
}

public StackedPyramidHBarGraph(BarGraph graph) throws GraphException
{
  super(graph);
}

/**
 *  DrawBorderLine
 *
 *  to draw border line around the pyramid
 *
 *  @param graphicsEx        - GraphicsEx
 *  @param polygon           - polygon to be drawn
 *  @param bordersize        - border size for drawing border
 *  @param bordcolor         - border color
 */
public Rectangle DrawBorderLine(GraphicsEx graphicsEx, Polygon polygon,
                                int bordersize, Color bordercolor)
{
  // Saves the colour, the clip and (on Graphics2D) the stroke, draws the outline, then puts them
  // back, so later fills keep the caller's colour and stroke.
  Color color           = graphicsEx.getColor();
  Rectangle  rcnewbound = null;
  Rectangle  rcoldbound = graphicsEx.getClipBounds();
  Rectangle  rectBound  = polygon.getBounds();
  // The clip is the polygon's bounds grown by the border width on every side, which leaves room
  // for the wider stroke. The same rectangle is returned so drawMouseOverEffect knows what to
  // repaint. Example: bounds (100,50,40,20) with width 3 give (97,47,46,26).
  rcnewbound = new Rectangle(rectBound.x - bordersize, rectBound.y - bordersize,
		                     rectBound.width + bordersize*2, rectBound.height + bordersize*2);

  graphicsEx.setClip(rcnewbound.x, rcnewbound.y, rcnewbound.width, rcnewbound.height);
  Graphics   g          = graphicsEx.getGraphics();
  BasicStroke stroke    = null;

  // The stroke width can only be set on Graphics2D; on a plain Graphics the outline uses the
  // current line.
  if (g instanceof Graphics2D)
  {
  	Graphics2D g2D = (Graphics2D) g;
  	stroke = (BasicStroke) g2D.getStroke();
  	BasicStroke basicStroke = new BasicStroke(bordersize);
  	g2D.setStroke(basicStroke);
  }

  graphicsEx.setColor(bordercolor);
  graphicsEx.drawPolygon(polygon);
  graphicsEx.setColor(color);

  if (g instanceof Graphics2D)
  {
  	Graphics2D g2D = (Graphics2D) g;
  	g2D.setStroke(stroke);
  }

  // The clip is restored when one existed; otherwise it is reset to the full graph area.
  if(rcoldbound != null)
  {
	graphicsEx.setClip(rcoldbound.x, rcoldbound.y, rcoldbound.width, rcoldbound.height);
  }
  else
  {
	graphicsEx.setClip(0, 0, m_Width, m_Height);
  }
  return rcnewbound;
}
/**
 * Draw effects upon the image.
 *
 * @param graphicsEx     - Basic graphics screen
 * @param detial         - Drill down detail
 * @param flip           - Boolean flag to step alternating states
 *
 * @return boolean result of the operation.
 */
public boolean drawMouseOverEffect(GraphicsEx graphicsEx, DrillDownDetail detail, boolean drawshadow,
                                   AWTBorder border, boolean drawtext, boolean flip)
  {
  boolean result = false;
  // Returns false without drawing when any of these is null, and also when neither shadow nor text
  // is requested.
  if (graphicsEx == null || detail == null || border == null)
    {
    return result;
    }

  if ((drawshadow == true) || (drawtext == true))
  {
	double  fSlope                = m_YGradLength/m_YAbsGradLabel;
	double  dYAxisLeftOffset      = m_YMinLabelValue*fSlope;

	int axislinewidth    = m_GraphXAxisDetail.getAxisLineWidth();

	// nZLabelIndex is used as the row (it places y2 the way nX places nY0 in the draw methods) and
	// nSeriesIndex as the series within it. Together they give the index layout that m_PyramidSet
	// is filled with.
	int nSeriesIndex     = detail.getDrilledItemIndex();
	int nZLabelIndex     = detail.getDrilledSeriesIndex();
	double data          = detail.getDataValue();
    int    nDataIndex    = nZLabelIndex*m_ZLabels + nSeriesIndex;
	Object object        = m_SBDataMatrix.elementAt(nDataIndex);
	double fY            = new Double(object.toString()).doubleValue();

	if (fY > m_YMaxLabelValue)    fY = m_YMaxLabelValue;
	if (fY < m_YMinLabelValue)    fY = m_YMinLabelValue;

	int    x2;
	int    y2;
	int    length1       = 0;

	y2                   = (int)    (m_VOffset + m_XLength - (m_XGradLength*nZLabelIndex + m_XGradLength/2) - (m_BarWidth)/2.0);

    // On the positive side x2 is fY's pixel position minus the segment length; on the negative
    // side it is fY's position itself, to the left of zero. length1 is the hovered segment's pixel
    // length in both cases.
    if (fY >= 0)
    {
	  length1   = (int) Math.abs(fSlope*data);
      x2        = axislinewidth + (int) (m_HOffset - dYAxisLeftOffset + Math.abs(fSlope*fY) - length1);
    }
    else
    {
      length1   = (int) Math.abs(fSlope*data);
      x2        = axislinewidth + (int) (m_HOffset - dYAxisLeftOffset - Math.abs(fSlope*fY));
    }

	int borderwidth      = border.getBorderWidth();
	Color bordercolor    = border.getBorderColor();
	int bordertype       = border.getBorderType();

    // flip false draws the effect and records the rectangles it covers. flip true erases by
    // repainting m_BarGraph clipped to those rectangles, then forgets them.
    if ((drawshadow == true) && (drawtext == true))
    {
      if (flip == true)
      {
       	// With static text on, the text stays, so only the outline area is repainted.
       	if (m_BarGraph.getMouseOverStaticTextEnable())
       	{
  		  if(m_PyramidRectangle != null)
  		  {
  		  	Graphics   g        = graphicsEx.getGraphics();
       	    Rectangle  rect     = m_PyramidRectangle;
       	    Shape      oldClip  = g.getClip();
   	        g.setClip(rect.x, rect.y, rect.width, rect.height);
   	        this.m_BarGraph.paint(g);
  	        if(rect != null)
                g.setClip(oldClip);
  		    m_PyramidRectangle = null;
  		  }
       	}
       	else
       	{
	  	  Rectangle rect = null;
       	  // Without static text, the text and the outline are erased together. The repaint area is
       	  // whichever rectangle exists, or the union of the two when both exist.
       	  if(m_MouseOverTextRect != null || m_PyramidRectangle != null)
       	  {
			if (m_MouseOverTextRect != null)
				rect = new Rectangle(m_MouseOverTextRect.x, m_MouseOverTextRect.y,
	   		                               m_MouseOverTextRect.width, m_MouseOverTextRect.height);
			else
				rect = new Rectangle(m_PyramidRectangle.x, m_PyramidRectangle.y,
			                         m_PyramidRectangle.width, m_PyramidRectangle.height);

	        // The union takes the smaller left and top and the larger right and bottom. Example:
	        // text (10,10,50,20) and outline (30,5,40,40) give x 10, y 5, width 70-10 = 60 and
	        // height 45-5 = 40.
	        if ((m_PyramidRectangle != null) && (m_MouseOverTextRect != null))
	        {
		       if (m_MouseOverTextRect.x > m_PyramidRectangle.x)
		       	  rect.x = m_PyramidRectangle.x;
		       else
		       	  rect.x = m_MouseOverTextRect.x;

		       if (m_MouseOverTextRect.y > m_PyramidRectangle.y)
		       	  rect.y = m_PyramidRectangle.y;
		       else
		       	  rect.y = m_MouseOverTextRect.y;

		       if ((m_MouseOverTextRect.x + m_MouseOverTextRect.width) < (m_PyramidRectangle.x + m_PyramidRectangle.width))
		     	   rect.width = (m_PyramidRectangle.x + m_PyramidRectangle.width) - rect.x;
		       else
		         	rect.width = (m_MouseOverTextRect.x + m_MouseOverTextRect.width) - rect.x;

		       if ((m_MouseOverTextRect.y + m_MouseOverTextRect.height) < (m_PyramidRectangle.y + m_PyramidRectangle.height))
		        	rect.height = (m_PyramidRectangle.y + m_PyramidRectangle.height) - rect.y;
		       else
		        	rect.height = (m_MouseOverTextRect.y + m_MouseOverTextRect.height) - rect.y;
	        }
        	Graphics   g   = graphicsEx.getGraphics();

   	       	g.setClip(rect.x, rect.y, rect.width, rect.height);
   	       	this.m_BarGraph.paint(g);
   	       	// The clip is reset to the whole graph area, not to the clip that was in place before.
   	       	graphicsEx.setClip(0, 0, m_Width, m_Height);
  		  	if (m_PyramidRectangle != null)
			   m_PyramidRectangle = null;
       	  }
		}
  	    // After either erase path the text rectangle is an empty rectangle at the origin, not
  	    // null.
  	    m_MouseOverTextRect = new Rectangle(0, 0, 0, 0);
  	  }
  	  else
  	  {
  	    GraphColor GraphColor = new GraphColor();
  	    // The hover outline uses the border colour darkened through GraphColor.setDarker with a
  	    // step of 2.
  	    Color colorDrill      = GraphColor.setDarker(border.getBorderColor(),2);
  	    // With type NONE, m_PyramidRectangle keeps its earlier value, so this call records no outline
  	    // area.
  	    if(bordertype != AWTBorder.NONE)
       	  m_PyramidRectangle = DrawBorderLine(graphicsEx, m_PyramidSet[nDataIndex], borderwidth, colorDrill);
  	    // The text is placed from the hovered segment's position and length, and the rectangle it
  	    // returns is kept for the erase call.
  	    m_MouseOverTextRect = drawMouseOverText(graphicsEx, detail, x2, y2, m_BarWidth, length1);
  	  }

      result = true;
    }
    else if((drawshadow == true) && (drawtext == false))
    {
      // Shadow only: the same outline drawing and erasing as above, with no text rectangle
      // involved.
      if (flip == true)
      {
	    if(m_PyramidRectangle != null)
	    {
		  Graphics   g        = graphicsEx.getGraphics();
       	  Rectangle  rect     = m_PyramidRectangle;
       	  Shape      oldClip  = g.getClip();
 	      g.setClip(rect.x, rect.y, rect.width, rect.height);
   	      this.m_BarGraph.paint(g);

  	      if(rect != null)
		    g.setClip(oldClip);
  	      m_PyramidRectangle = null;
	    }
      }
      else
      {
        GraphColor GraphColor = new GraphColor();
        Color colorDrill = GraphColor.setDarker(border.getBorderColor(),2);
  	    if (bordertype != AWTBorder.NONE)
       	  m_PyramidRectangle = DrawBorderLine(graphicsEx, m_PyramidSet[nDataIndex], borderwidth, colorDrill);
      }
      result = true;
    }
    else if ((drawshadow == false) && (drawtext == true))
    {
  	  if (flip == true)
  	  {
       	// With static text on, the erase call redraws the text instead of removing it; otherwise
       	// the text area is repainted. Either way the text rectangle is then set to null.
       	if (m_BarGraph.getMouseOverStaticTextEnable())
	      	drawMouseOverText(graphicsEx, detail, x2, y2, m_BarWidth, length1);
     	else
      	{
		  if (m_MouseOverTextRect != null)
		  {
			 Graphics g       = graphicsEx.getGraphics();
			 Rectangle rect   = m_MouseOverTextRect;
		     g.setClip(rect.x, rect.y, rect.width, rect.height);
		     this.m_BarGraph.paint(g);
		     graphicsEx.setClip(0, 0, m_Width, m_Height);
		  }
      	}
		m_MouseOverTextRect = null;
  	  }
  	  else
  	  {
  	    // Records the drawn text's rectangle so the next flip call can repaint it.
  	    m_MouseOverTextRect = drawMouseOverText(graphicsEx, detail, x2, y2, m_BarWidth, length1);
  	  }
      result = true;
    }
    else
    {
      m_MouseOverTextRect = null;
    }
  }

  return result;
}
/**
 * Draw the stacked bar graph in the 3Dimension.
 */
  public void draw3DGraph()
{
  Color color = m_GraphicsEx.getColor();
  // Same per-row gathering as draw2DGraph, except that negative entries carry an extra value and
  // are stored in reverse order.
  m_PyramidSet       = new Polygon[m_BarGraph.m_DataMatrix.size()];

  double  fSlope            = m_YGradLength/m_YAbsGradLabel;
  double  dYAxisLeftOffset  = m_YMinLabelValue*fSlope;

  Polygon p                 = null;
  Color   colorDrill;

  int    y2                 = 0;
  int    z2                 = 0;
  int    nIndex2            = 1;

  for (int nX = 0; nX < m_XLabels; nX++)
  {
    Vector VectorPos          = new Vector();    // VectorPos is positive value
    Vector VectorNeg          = new Vector();    // VectorNeg is negative value
    int    nX0                = (int) (m_HOffset - dYAxisLeftOffset + m_GraphXAxisDetail.getAxisLineWidth());
    int    nY0                = (int) (m_VOffset + m_XLength - (m_XGradLength * nX + m_XGradLength / 2) - (m_BarWidth)/2.0);

    for (int nZ = 0; nZ < m_ZLabels; nZ++)
    {
      Vector Vector    = new Vector();

      int    nIndex    =  nX * m_ZLabels + nZ;
      Object object    = m_SBDataMatrix.elementAt(nIndex);
      double fY        = new Double(object.toString()).doubleValue();
      object           = m_BarGraph.m_DataMatrix.elementAt(nIndex);
      double  fDY      = new Double(object.toString()).doubleValue();

      if (fY > m_YMaxLabelValue)    fY = m_YMaxLabelValue;
      if (fY < m_YMinLabelValue)    fY = m_YMinLabelValue;

      double ayaabs       = Math.abs(fSlope*fDY);
      // Pixel size of the clamped fY; only negative entries keep it.
      double ydetabs      = Math.abs(fSlope*fY);

      Color  color1       = null;
      Color  color2       = null;

      if (m_BarGraph.m_ZLabelList.size() == 0)
      {
        color1 = m_BarGraphExplanNotes.getColor(nX, m_BarGraph.m_GraphFormTable) ;
        color2 = m_BarGraphExplanNotes.getGradientColor(nX, m_BarGraph.m_GraphFormTable);
      }
      else
      {
        color1 = m_BarGraphExplanNotes.getColor(nZ, m_BarGraph.m_GraphFormTable);
        color2 = m_BarGraphExplanNotes.getGradientColor(nZ, m_BarGraph.m_GraphFormTable);
      }

      if (fY >= 0)
      {
        Vector.addElement(new Double(ayaabs));
        Vector.addElement(new Integer(nIndex));
        Vector.addElement(color1);
        Vector.addElement(color2);
      	VectorPos.addElement(Vector);
      	y2 = (int) Math.abs(fSlope*fY);
        nIndex2 = 1;
      }
      else
      {
        // Negative entry layout: segment length, fY pixel size, data index, fill colour, gradient
        // colour. drawStacked3DGraph reads the second value only when isPositive is false.
        Vector.addElement(new Double(ayaabs));
        Vector.addElement(new Double(ydetabs));
        Vector.addElement(new Integer(nIndex));
        Vector.addElement(color1);
        Vector.addElement(color2);
      	// Inserting at the front reverses the order, so the last negative series comes first.
      	// drawStacked3DGraph starts that one at the apex and works back toward zero.
      	VectorNeg.insertElementAt(Vector,0);
        z2 = (int) Math.abs(fSlope*fY);
        nIndex2 = 0;
      }
    }

    if (VectorNeg.size()>0)
      drawStacked3DGraph(m_GraphicsEx, VectorNeg, nX0, nY0, z2, false);
    if (VectorPos.size()>0)
      drawStacked3DGraph(m_GraphicsEx, VectorPos, nX0, nY0, y2, true);
  }

  if (m_BarGraph.getMouseOverTextEnable() && m_BarGraph.getMouseOverStaticTextEnable())
  {
    drawStaticMouseOverText(m_GraphicsEx);
  }

  m_GraphicsEx.setColor(color);
}

  /**
   * Draw the stacked bar graph in the 3Dimension.
   * @param x,y               coordinates of the left top corner.
   * @param divisor           the total length of each bar with labels;
   * @param isPositive          isPositive is ture, means draw positive part of the graph, otherwise, it draws the negative part of the stacked graph
   */
  public void drawStacked3DGraph(GraphicsEx graphicsEx, Vector stackVector, int x, int y, int divisor, boolean isPositive)
  {
    if(stackVector.size() < 1) return;

    Color color       = graphicsEx.getColor();
    AWTBorder  barborder = m_GraphBarDetail.getBarBorder();
    int        borderwidth = 0;
    Color      bordercolor = null;
    int        bordertype  = AWTBorder.RAISED;

    if(m_GraphBarDetail.getBarBorderVisible() && (barborder != null))
    {
      borderwidth   = barborder.getBorderWidth();
      bordercolor   = barborder.getBorderColor();
  	  bordertype    = barborder.getBorderType();
    }

    boolean bGrad       = m_GraphBarDetail.getGradientVisible();
    int     nMode       = m_GraphBarDetail.getGradientMode();
    int     nAngle      = m_GraphBarDetail.getGradientAngle();
    int     nExtent     = m_GraphBarDetail.getGradientExtent();

  /* m_dx is the Horizontal differences, dy is for vertically */
    Point   Pnt2D = null;
    Point   Pnt2Dt= null;
    int       nNumPoints  = 4;
    float[] dx, dy, dlenx, dleny, sx, sy;
    dx    = new float[nNumPoints];
    dy    = new float[nNumPoints];
    dlenx = new float[nNumPoints];
    dleny = new float[nNumPoints];
    sx    = new float[nNumPoints];
    sy    = new float[nNumPoints];
    float dLength = 0, dz = 0, dzz = 0;
    // The apex sits at the centre of the 3D cross-section: half the depth offset to the right of,
    // and half the vertical offset above, the bar's middle.
    float pntY    = (float) (y + (m_BarWidth - m_3DVOffset)/2.0);
    float pntX;
    if (isPositive == true)
    	pntX = x + divisor + (m_3DHOffset/2.0F);                    // this is for isPositive bar, from left to right
    else
      pntX = x - divisor + (m_3DHOffset/2.0F);
    int slast = 0;// slast means last index for the stack coalumn

    slast = stackVector.size();

    /* Add the points for polyrect */

    dx[0] = x;
    dy[0] = y;

    // Four-corner cross-section at the zero line. Points 0 and 3 are the bar's edge at x, and
    // points 1 and 2 are the same edge shifted right by m_3DHOffset and up by m_3DVOffset.
    dx[1] = x + m_3DHOffset;
    dy[1] = y - m_3DVOffset;

    dx[2] = x + m_3DHOffset;
    dy[2] = y - m_3DVOffset + m_BarWidth;

    dx[3] = x;
    dy[3] = y + m_BarWidth;

    for (int snumber = 0; snumber < dx.length; snumber++)
    {
      dlenx[snumber] = pntX - dx[snumber];
      dleny[snumber] = pntY - dy[snumber];
    }

    float dxmaxLen = dlenx[0];
    float dymaxLen = dleny[0];

    for (int iii = 0; iii < dlenx.length; iii++)
    {
      if( Math.abs(dlenx[iii]) > Math.abs(dxmaxLen))
         dxmaxLen = dlenx[iii];
      if( Math.abs(dleny[iii]) > Math.abs(dymaxLen))
         dymaxLen = dleny[iii];
    }

    if (Math.abs(dymaxLen) > Math.abs(dxmaxLen))
      dxmaxLen = dymaxLen;

    /* To calculate the standard proportion for each line */

    for (int iii = 0; iii < dlenx.length; iii++)
    {
      sx[iii] = Math.abs((dlenx[iii]/dxmaxLen));
      sy[iii] = Math.abs((dleny[iii]/dxmaxLen));
      if (dlenx[iii] < 0)
      {
        dlenx[iii] = -dlenx[iii];
        sx[iii]    = -sx[iii];
      }
      if (dleny[iii] < 0)
      {
        dleny[iii] = -dleny[iii];
		sy[iii]    = -sy[iii];
      }

	  // On the negative side the directions are flipped to point away from the apex, toward zero,
	  // because that side is drawn from its far end inward.
	  if( isPositive == false)
	  {
		sx[iii] = -sx[iii];
		sy[iii] = -sy[iii];
	  }
    }

    // As in drawStacked2DGraph, dScale turns pixel lengths into steps along the lines to the apex.
    double dScale = (double) divisor/Math.round(Math.abs(dxmaxLen));
	double dxx    = 0,
           save   = 0;
    int snumber   = 0;
    double negativeLength = 0;
	int k = 0;
    while (k < slast)
    {
      int nSeries = 0;
      // k is incremented as each entry is read, so inside the loop k counts from 1: k == 1 is the
      // first entry and k == slast the last.
      Vector stackPart = (Vector) stackVector.elementAt(k++);
      dxx = ((Double) stackPart.elementAt(nSeries++)).doubleValue()/dScale;

      // Only negative entries hold the extra fY pixel size, so the position skips past it only on
      // that side.
      if (isPositive == false)
		negativeLength = ((Double) stackPart.elementAt(nSeries++)).doubleValue()/dScale;

      int nIndex = ((Integer) stackPart.elementAt(nSeries++)).intValue();
      Color color1 = (Color) stackPart.elementAt(nSeries++);
      Color color2 = (Color) stackPart.elementAt(nSeries++);

      graphicsEx.setColor(color1);
      save += dxx;

	  Polygon[] ploy = new Polygon[4];
	  Polygon shadowploy = new Polygon();
	  Polygon polyrect   = new Polygon();

	  if (isPositive == false)
	  {
		// Before the first negative segment, every point is moved from the zero line toward the
		// apex by that entry's fY size. This equals divisor, because both come from the same fY in
		// draw3DGraph, so drawing starts at the apex.
		if (k == 1)
		{
		  for( int kk=0; kk < nNumPoints; kk++)
		  {
	        dx[kk] += (float)(negativeLength*-sx[kk]);
		    dy[kk] += (float)(negativeLength*-sy[kk]);
		  }
		}
	  }

	  // polyrect is the cap on the zero-line side of the segment: it is taken before the move on
	  // the positive side and after the move on the negative side.
	  if (isPositive == true)
	  {
		polyrect.addPoint((int) dx[0],(int) (dy[0]));
		polyrect.addPoint((int) dx[1],(int) (dy[1]));
		polyrect.addPoint((int) dx[2],(int) (dy[2]));
		polyrect.addPoint((int) dx[3],(int) (dy[3]));
	  }

	  // shadowploy is an outer end cap: on the negative side the cross-section where the first
	  // segment starts, on the positive side the cross-section where the last segment ends.
	  if ((isPositive == false) && ((k == 1) || (k == slast)))
	  {
		shadowploy.addPoint((int) dx[0],(int) (dy[0]));
		shadowploy.addPoint((int) dx[1],(int) (dy[1]));
		shadowploy.addPoint((int) dx[2],(int) (dy[2]));
		shadowploy.addPoint((int) dx[3],(int) (dy[3]));
	  }

	  /* Side faces of the stack part */
      ploy[0] = new Polygon();
      // Each side face joins one edge of the cross-section before the move to the same edge after
      // it, added in reverse order to close a quadrilateral. ploy[3] is the face on the edge from
      // point 0 to point 3.
      ploy[0].addPoint((int) dx[1],(int) dy[1]);
      ploy[0].addPoint((int) dx[2],(int) dy[2]);

      ploy[1] = new Polygon();
      ploy[1].addPoint((int) dx[2],(int) dy[2]);
      ploy[1].addPoint((int) dx[3],(int) dy[3]);

	  ploy[2] = new Polygon();
      ploy[2].addPoint((int) dx[0],(int) dy[0]);
      ploy[2].addPoint((int) dx[1],(int) dy[1]);

      ploy[3] = new Polygon();
      ploy[3].addPoint((int) dx[0],(int) dy[0]);
      ploy[3].addPoint((int) dx[3],(int) dy[3]);

	  // Every corner moves by its own step, so all four reach the apex together when the segment
	  // lengths add up to divisor.
	  for( int kk=0; kk < nNumPoints; kk++)
	  {
        dx[kk] = (float)(dx[kk] + sx[kk]*dxx);
	    dy[kk] = (float)(dy[kk] + sy[kk]*dxx);
	  }

	  if (isPositive == false)
	  {
		polyrect.addPoint((int) dx[0],(int) (dy[0]));
		polyrect.addPoint((int) dx[1],(int) (dy[1]));
		polyrect.addPoint((int) dx[2],(int) (dy[2]));
		polyrect.addPoint((int) dx[3],(int) (dy[3]));
	  }

	  if ((isPositive == true) && ((k == slast) ))
	  {
		shadowploy.addPoint((int) dx[0],(int) (dy[0]));
		shadowploy.addPoint((int) dx[1],(int) (dy[1]));
		shadowploy.addPoint((int) dx[2],(int) (dy[2]));
		shadowploy.addPoint((int) dx[3],(int) (dy[3]));
	  }

      ploy[0].addPoint((int) dx[2],(int) dy[2]);
      ploy[0].addPoint((int) dx[1],(int) dy[1]);

      ploy[1].addPoint((int) dx[3],(int) dy[3]);
      ploy[1].addPoint((int) dx[2],(int) dy[2]);

      ploy[2].addPoint((int) dx[1],(int) dy[1]);
      ploy[2].addPoint((int) dx[0],(int) dy[0]);

      ploy[3].addPoint((int) dx[3],(int) dy[3]);
      ploy[3].addPoint((int) dx[0],(int) dy[0]);

      // Only the face on the unshifted edge is kept for hit testing and mouse-over outlines.
      m_PyramidSet[nIndex]     = ploy[3];

      if (bGrad == false)
      {
       	// Any border type but NONE draws outlined faces. Type NONE draws no outlines and fills the caps
       	// in a darker colour. Later fills cover earlier ones, so the order of caps and sides sets
       	// which face shows.
       	if(bordertype != AWTBorder.NONE)
       	{
  		  // Positive side: the zero-side cap first, then the sides with outlines, then, for the
  		  // last segment, the outer cap. The zero-side cap is filled but not outlined.
  		  if (isPositive == true)
  		  {
		    graphicsEx.fillPolygon(polyrect);
		    for(int shape = 0; shape < ploy.length; shape++)
	        {
              graphicsEx.fillPolygon(ploy[shape]);
          	  DrawBorderLine(graphicsEx, ploy[shape], borderwidth, bordercolor);
		    }

	  	    if ( k == slast )
	  	    {
			  graphicsEx.fillPolygon(shadowploy);
			  DrawBorderLine(graphicsEx, shadowploy, borderwidth, bordercolor);
	  	    }
  		  }
  		  else
          {
		  	// Negative side: a single-segment stack fills its outer cap first. The sides with
		  	// outlines follow, and the zero-side cap is filled last so it covers them.
		  	if ( k == 1 && k == slast)
		  		graphicsEx.fillPolygon(shadowploy);
			for(int shape = 0; shape < ploy.length; shape++)
	        {
              graphicsEx.fillPolygon(ploy[shape]);
          	  DrawBorderLine(graphicsEx, ploy[shape], borderwidth, bordercolor);
	         }
		    graphicsEx.fillPolygon(polyrect);
		  }
       	}
        else
       	{
		  // Borderless: caps use color1.darker() and sides use color1. The negative outer cap is
		  // filled whenever k == 1.
		  if (isPositive == true)
		  {
		    Color colorDrill = color1.darker();

		    graphicsEx.setColor(colorDrill);
      	    graphicsEx.fillPolygon(polyrect);
            graphicsEx.setColor(color1);

            for(int shape = 0; shape < ploy.length; shape++)
            {
            	graphicsEx.fillPolygon(ploy[shape]);
            }

		    if ( k == slast )
		    {
			  colorDrill = color1.darker();
		      graphicsEx.setColor(colorDrill);
      		  graphicsEx.fillPolygon(shadowploy);
		    }
		  }
		  else
		  {
            if ( k == 1 )
		    {
			  Color colorDrill2 = color1.darker();

		      graphicsEx.setColor(colorDrill2);
      		  graphicsEx.fillPolygon(shadowploy);
		      graphicsEx.setColor(color1);
		    }

			for(int shape = 0; shape < ploy.length; shape++)
	        {
              graphicsEx.fillPolygon(ploy[shape]);
		    }

		    Color colorDrill1 = color1.darker();
		    graphicsEx.setColor(colorDrill1);
            graphicsEx.fillPolygon(polyrect);
		   }
		   graphicsEx.setColor(color1);
     	}
      }
      else
      {
        // Gradient path: no outer cap is painted. The zero-side cap goes first on the positive
        // side and last on the negative side, and the sides get outlines unless the border type is
        // NONE.
        GradientPainter gradPainter = new GradientPainter(color2, color1);

	    if (isPositive == true)
   	    	gradPainter.paintPolygon(graphicsEx.getGraphics(),polyrect,null,nExtent,nAngle,nMode);

    	for(int shape = 0; shape < ploy.length; shape++)
	    {
          gradPainter.paintPolygon(graphicsEx.getGraphics(),ploy[shape],null,nExtent,nAngle,nMode);

      	  if(bordertype != AWTBorder.NONE)
          	DrawBorderLine(graphicsEx, ploy[shape], borderwidth, bordercolor);
	    }

       	if (isPositive == false)
          gradPainter.paintPolygon(graphicsEx.getGraphics(),polyrect,null,nExtent,nAngle,nMode);
      }
    } // end of loop

    graphicsEx.setColor(color);
}
/**
 * getDrillDetail
 *
 * @param nX             - X value
 * @param nY             - Y value
 *
 * @return DrillDownDetail
 */
  public DrillDownDetail getDrillDetail(int nX, int nY)
  {
    DrillDownDetail  drillDetail = null;

    // getSeriesIndex is inherited and maps the y position to a row; an index outside 0 to
    // m_XLabels-1 gives null.
    int nSeriesIndex  = getSeriesIndex(nY);

    if (nSeriesIndex > -1 && nSeriesIndex < m_XLabels)
    {
      // Scans from that row to the last row, and within each row the series from last to first,
      // returning the detail for the first polygon that contains the point.
      for (int nZ1 = nSeriesIndex; nZ1 < m_XLabels; nZ1++)
      {
        for (int nZ = m_ZLabels- 1; nZ >= 0; nZ--)
        {
          int    nIndex    = nZ1 * m_ZLabels + nZ;
          Object object    = m_BarGraph.m_DataMatrix.elementAt(nIndex);
          double dDataObj  = new Double(object.toString()).doubleValue();
          Object cy        = null;
          Color  color     = null;

          if (m_BarGraph.m_ZLabelList.size() == 0)
          {
            color = m_BarGraphExplanNotes.getColor(nZ1, m_BarGraph.m_GraphFormTable);
          }
          else
          {
            color = m_BarGraphExplanNotes.getColor(nZ, m_BarGraph.m_GraphFormTable);
          }

          // Unfilled slots are skipped, so only drawn polygons can match.
          if (m_PyramidSet[nIndex] != null && m_PyramidSet[nIndex].contains(nX, nY))
          {
	           Object cx = null;

		       if (m_BarGraph.m_ZLabelList.size() > 0)
		       	cx = m_BarGraph.m_ZLabelList.elementAt(nZ);
		       // The detail carries the series index and label (the label is null without Z
		       // labels), the row index and its X label, the raw data value and the colour used to
		       // draw it.
		       return drillDetail = new DrillDownDetail(nZ, cx, nZ1, m_BarGraph.m_XLabelList.elementAt(nZ1), dDataObj, color);
          }
        }
    	   }
	  }
		 // null when no stored polygon contains the point or the row index is out of range.
		 return drillDetail;
	   }
}
