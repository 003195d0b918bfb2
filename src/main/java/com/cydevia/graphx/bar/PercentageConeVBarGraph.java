/*
 * Draws percentage-stacked cones for a vertical bar graph. Each cone is built from elliptical
 * rings that shrink toward an apex. draw3DGraph goes through every x-label and z-label cell and
 * turns the stacked and percentage values into pixel heights. It sorts these into positive and
 * negative block lists and passes each list to drawStacked3DGraph, negative first.
 * drawStacked3DGraph moves the four footprint corners one ring at a time, paints each ring and
 * stores a hit-test polygon per cell in m_PyramidSet. drawMouseOverEffect recomputes the same cell
 * position from the same matrices and the same index j + i * m_ZLabels to place or clear hover
 * text.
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


/**
 * Keeps the inherited pyramid state and 2D drawing and replaces only the 3D rendering, drawing
 * rounded cones instead of flat-sided pyramids.
 */
public class PercentageConeVBarGraph extends PercentagePyramidVBarGraph implements Serializable  {
  static final long serialVersionUID = -1263043302823554318L;


  /**
   * Adds no cone-specific state; all fields used below are inherited through the parent
   * constructor.
   */
  public PercentageConeVBarGraph(BarGraph bargraph) throws GraphException
  {
    super(bargraph);
  }

  /**
   * Draws one cone whose base corners start at (x, y), with coneHeight as the cone height in pixels.
   * isPositive true stacks upward for positive blocks and false downward for negative ones. An
   * empty vector draws nothing.
   */
  public void drawStacked3DGraph( GraphicsEx graphicsex, Vector vector, int x, int y, int coneHeight, boolean isPositive )
  {
    if ( vector.size() < 1 )
    {
      return;
    }
    Graphics2D g2d = (Graphics2D)graphicsex.getGraphics();
    // The incoming colour and stroke are saved so they can be restored after all rings, because
    // the border branches change both.
    Color old_color = graphicsex.getColor();
    BasicStroke old_stroke = (BasicStroke)g2d.getStroke();
    BasicStroke line_stroke = new BasicStroke(1);
    GeneralPath gpath = new GeneralPath();
    AWTBorder bordertype = null;
    bordertype = m_GraphBarDetail.getBarBorder();
    int border_width = 0;
    Color border_color = null;
    // With the border hidden or absent, width stays 0 and the type stays RAISED, so capping rings
    // take the filled-and-stroked branch rather than the darker-fill one.
    int border_type = AWTBorder.RAISED;
    if( m_GraphBarDetail.getBarBorderVisible() && bordertype != null )
    {
      border_width = bordertype.getBorderWidth();
      border_color = bordertype.getBorderColor();
      border_type = bordertype.getBorderType();
    }
    boolean isgradient_vis = m_GraphBarDetail.getGradientVisible();
    int gradient_mode   = m_GraphBarDetail.getGradientMode();
    int gradient_angle  = m_GraphBarDetail.getGradientAngle();
    int gradient_extent = m_GraphBarDetail.getGradientExtent();
    GradientPainter gradient = null;
    Color dark_color = null;
    // Index 0 is the front-left corner, 1 back-left, 2 back-right and 3 front-right of the 3D
    // footprint. dx/dy hold each corner's distance to the apex, and x_increment/y_increment hold
    // its step per ring.
    float prev_x[] = new float[4];
    float prev_y[] = new float[4];
    float dx[] = new float[4];
    float dy[] = new float[4];
    float x_increment[] = new float[4];
    float y_increment[] = new float[4];
    float max_dx = 0;
    float max_dy = 0;
    float x_inc = 0;
    float y_inc = 0;
    float true_inc =0;
    // The apex sits over the centre of the 3D footprint, coneHeight pixels above the base for
    // positive cones and coneHeight pixels below it for negative ones.
    float ptx = x + ( m_BarWidth + m_3DHOffset ) / 2f;
    float pty = 0;
    if ( isPositive != true )
      pty = y + coneHeight - ( 0  + m_3DVOffset / 2f );
    else
      pty = y - coneHeight - ( 0  + m_3DVOffset / 2f );
    int vector_size = vector.size();
    // For example, x = 100, y = 300, m_BarWidth = 20 and both 3D offsets = 10 give corners
    // (100,300), (110,290), (130,290) and (120,300). With coneHeight 200, the positive apex is
    // (115,95).
    prev_x[0] = x + 0;
    prev_y[0] = y - 0;
    prev_x[1] = x + m_3DHOffset;
    prev_y[1] = y - m_3DVOffset;
    prev_x[2] = x + m_3DHOffset  + m_BarWidth;
    prev_y[2] = y - m_3DVOffset;
    prev_x[3] = x + m_BarWidth;
    prev_y[3] = y - 0;
    for ( int n = 0; n < dx.length; n++ )
    {
      dx[n] = ptx - prev_x[n];
      dy[n] = pty - prev_y[n];
    }
    // The largest distance on each axis is kept by magnitude, and the larger of the two becomes
    // true_inc, the ring count, so the corner that moves farthest moves one pixel per ring. In the
    // example dy[0] = -205 wins, giving 205 rings, and corner 0 steps about 0.073 px right and 1
    // px up per ring.
    max_dx = dx[0];
    max_dy = dy[0];
    for ( int n = 0; n < dx.length; n++ )
    {
      if ( java.lang.Math.abs(dx[n]) > java.lang.Math.abs(max_dx) )
        max_dx = dx[n];
      if ( java.lang.Math.abs(dy[n]) > java.lang.Math.abs(max_dy) )
        max_dy = dy[n];
    }
    if ( java.lang.Math.abs(max_dy) > java.lang.Math.abs(max_dx) )
      true_inc = max_dy;
    else
      true_inc = max_dx;
    // The sign of each distance makes every step point toward the apex. For negative cones all
    // steps are then reversed, so rings advance away from the apex back toward the base, after the
    // first block's jump below moves the corners outward.
    for ( int n = 0; n < dx.length; n++ )
    {
      x_increment[n] = java.lang.Math.abs(dx[n] / true_inc);
      y_increment[n] = java.lang.Math.abs(dy[n] / true_inc);
      if ( dx[n] < 0 )
      {
        dx[n] = -dx[n];
        x_increment[n] = -x_increment[n];
      }
      if ( dy[n] < 0 )
      {
        dy[n] = -dy[n];
        y_increment[n] = -y_increment[n];
      }
      if ( isPositive != true )
      {
        x_increment[n] = -x_increment[n];
        y_increment[n] = -y_increment[n];
      }
    }
    int max_height = (int)java.lang.Math.abs(true_inc);
    int sub_height = coneHeight;
    // This is pixels of data per ring. For example, coneHeight = 200 over 100 rings gives 2, so a
    // 50-pixel block takes 25 rings.
    double sub_inc = (double) sub_height / max_height;
    double this_elevation = 0.0d;
    int total_heights = 0;
    int heights = 0;
    double elevation = 0.0d;
    int block_count = 0;
    Vector block_info;
    // Each pass takes the next block. Corners are not reset between blocks, so each block's rings
    // start where the previous block's last ring left them, stacking with no gap.
    for (int rings_used = 0; block_count < vector_size;this_elevation += elevation)
    {
      block_info = (Vector) vector.elementAt(block_count++);
      int pos = 0;
      heights = 0;
      // Positive blocks hold [height, index, colour, gradient colour]. Negative blocks hold an
      // extra stacked extent after the height, and pos walks either layout.
      double value = ( (Double) block_info.elementAt( pos++ )).doubleValue();
      // Rounding turns pixels into rings. In the example sub_inc = 200 / 205 ≈ 0.976, so a
      // 50-pixel block takes 51 rings and a block under about half a ring takes 0.
      heights =(int) java.lang.Math.round(value/sub_inc );
      if (isPositive != true)
        elevation = (( ( (Double)block_info.elementAt( pos++ )).doubleValue() )/ sub_inc);
      int dataindex = ( (Integer) block_info.elementAt( pos++ )).intValue();
      Color fore_color = (Color) block_info.elementAt( pos++ );
      Color gradientcolor = (Color) block_info.elementAt( pos++ );
      graphicsex.setColor( fore_color);
      // rings_used totals the rings used so far. Rounding can push it past the apex, so the block that
      // overruns is cut down to the rings left.
      rings_used += heights;
      if ( rings_used > max_height )
        heights -= rings_used - max_height;
      // A block with zero rings sets lastone so the loop still runs once, drawing one ring without
      // moving the corners. Because wall_no never equals heights - 1 here, no polygon is stored
      // for that cell.
      boolean lastone = false;
      if ( heights > 0 )
        lastone = false;
      else
        lastone = true;
      if ( isPositive != true && block_count == 1 )
      {
        for ( int n = 0; n < prev_x.length; n++ )
        {
          prev_x[n] -= (float) (x_increment[n] * elevation);
          prev_y[n] -= (float) (y_increment[n] * elevation);
        }
      }
      // Adds the front corners before the block's first ring and again after its last step,
      // forming a quadrilateral over the block's front face that is kept for hit testing.
      Polygon polygon = new Polygon();
      int wall_no = 0;
      while (wall_no < heights || lastone  != false )
      {
        if ( wall_no == 0 )
        {
          polygon.addPoint( (int)(prev_x[0]) , (int)(prev_y[0] ));
          polygon.addPoint( (int)(prev_x[3]) , (int)(prev_y[3] ));
        }
        gpath.reset();
        // The ring is a closed curve through the midpoints of the four footprint edges, with each
        // corner as the quadratic control point, which gives an ellipse-like outline inside the
        // parallelogram.
        gpath.moveTo( prev_x[0] + (prev_x[1] - prev_x[0])/2f, prev_y[1] + ( prev_y[0] - prev_y[1])/2f );
        gpath.quadTo( prev_x[0],  prev_y[0] , prev_x[0] + ( prev_x[3] - prev_x[0] )/ 2f , prev_y[0] );
        gpath.quadTo( prev_x[3],  prev_y[3] , prev_x[3] + ( prev_x[2] - prev_x[3] )/ 2f , prev_y[3] - ( prev_y[3] - prev_y[2] )/ 2f );
        gpath.quadTo( prev_x[2],  prev_y[2] , prev_x[2] - ( prev_x[2] - prev_x[1] )/2f, prev_y[2] );
        gpath.quadTo( prev_x[1],  prev_y[1], prev_x[1] - (prev_x[1] - prev_x[0])/2f, prev_y[1] + ( prev_y[0] - prev_y[1])/2f );

        gpath.closePath();
        if ( lastone == false )
        {
          // Corners move after the path is built, so the ring just drawn uses the old position
          // while the polygon's closing points added below are one step further on.
          prev_x[0] = prev_x[0] + x_increment[0];
          prev_x[1] = prev_x[1] + x_increment[1];
          prev_x[2] = prev_x[2] + x_increment[2];
          prev_x[3] = prev_x[3] + x_increment[3];
          prev_y[0] = prev_y[0] + y_increment[0];
          prev_y[1] = prev_y[1] + y_increment[1];
          prev_y[2] = prev_y[2] + y_increment[2];
          prev_y[3] = prev_y[3] + y_increment[3];
        }
        if ( lastone == true )
          lastone = false;
        if (wall_no == heights-1 )
        {
          polygon.addPoint( (int)(prev_x[3]) , (int)(prev_y[3] ));
          polygon.addPoint( (int)(prev_x[0]) , (int)(prev_y[0] ));
          m_PyramidSet[dataindex] = polygon;
        }
        // Border type NONE caps the cone with a darker fill instead of a border line
        if (isgradient_vis == false )
        {
          // block_count has already been incremented, so block_count == vector_size marks the
          // final block. Inner rings are only outlined in the fore colour, while each block's
          // first ring and the very last ring drawn are filled, giving solid caps.
          if ( wall_no !=0 && ( block_count !=  vector_size  ||  wall_no != heights-1 ) )
            g2d.draw(gpath);
          else if (border_type != AWTBorder.NONE )
          {

            g2d.fill(gpath);
            graphicsex.setColor( border_color);
            // The border stroke applies to this ring only and old_stroke is put back at once, so
            // the next ring's outline is drawn with the saved stroke.
            g2d.setStroke( new BasicStroke( border_width ));
            g2d.draw( gpath );
            g2d.setStroke( old_stroke );
            graphicsex.setColor( fore_color );
          }
          else
          {
            graphicsex.setColor( fore_color.darker() );
            g2d.fill(gpath);
            graphicsex.setColor( fore_color );
          }
        }
        else
        {
          // A new painter runs per ring, from the gradient colour to the fore colour, with the
          // same rule for inner versus capping rings as the solid branch.
          gradient = new GradientPainter(gradientcolor, fore_color );
          if ( ( wall_no !=0 ) && ( block_count !=  vector_size  ||  wall_no != heights-1 ) )
            gradient.paint(graphicsex.getGraphics(), gpath, null, gradient_extent,
                gradient_angle, gradient_mode );
          else
          {
            if (border_type == AWTBorder.NONE )
            {
              graphicsex.setColor( fore_color.darker() );
              g2d.fill( gpath );
            }
            else
            {
              gradient.paint(graphicsex.getGraphics(), gpath, null, gradient_extent,
                  gradient_angle, gradient_mode );
              graphicsex.setColor( border_color );
              g2d.setStroke( new BasicStroke( border_width ));
              g2d.draw( gpath );
              g2d.setStroke( old_stroke );
            }
            graphicsex.setColor( fore_color );

          }
        }
        wall_no++ ;
      }
    }
    g2d.setStroke(old_stroke);
    graphicsex.setColor( old_color );
  }


   public void draw3DGraph()
  {
    Color old_color = m_GraphicsEx.getColor();
    // The polygon array is reallocated on every call, one slot per data matrix entry, and slots
    // for cells that drew no rings stay null.
    m_PyramidSet = new Polygon[ m_BarGraph.m_DataMatrix.size() ];
    double max_height = 0;
    double ydata = 0;
    double scale = 0;
    Vector vct = null;
    // scale_ratio converts data values to pixels. max_label_height is the distance from the top
    // label down to zero, so ydraw_offset below is the zero baseline.
    double scale_ratio = (double) m_YGradLength / m_YAbsGradLabel;
    double max_label_height = m_YMaxLabelValue * scale_ratio;
    // Every positive cone gets the height of the largest data value and every negative cone that
    // of the smallest, so all cones match in size and percentages decide each block's share.
    int max_pos_height = (int) java.lang.Math.abs( m_dMaxData * scale_ratio );
    int max_neg_height = (int) java.lang.Math.abs( m_dMinData * scale_ratio ) ;
    Vector pos_data_block = null;
    Vector neg_data_block = null;
    Color colour = null;
    int v_scale = 1;
    for ( int i = 0; i < m_XLabels; i++ )
    {
      v_scale = 1;
      pos_data_block = new Vector();
      neg_data_block = new Vector();
      // Centres the bar in its x gradation, shifted right by the y axis line width.
      int xdraw_offset = m_HOffset + m_XGradLength * i + (m_XGradLength/2) -
          (m_BarWidth/2) + m_GraphYAxisDetail.getAxisLineWidth();
      int ydraw_offset =  (int) ( m_VOffset + max_label_height );
      for ( int j = 0; j < m_ZLabels; j++ )
      {
        vct = new Vector();
        int index = j + i * m_ZLabels;
        // Values are parsed from their text. For example, with a maximum label of 100, a stacked
        // value of 120 is clamped to 100 just below. After that only its sign, and for negatives
        // its magnitude, are used.
        ydata = new Double( m_SBDataMatrix.elementAt( index ).toString() ).doubleValue();
        double elevation = new Double( m_PercentageDataMatrix.elementAt( index ).toString() ).doubleValue();
        if ( ydata > m_YMaxLabelValue )
          ydata = m_YMaxLabelValue;
        if ( ydata < m_YMinLabelValue )
          ydata = m_YMinLabelValue;
        elevation =  java.lang.Math.abs(scale_ratio * elevation);
        scale= java.lang.Math.abs(scale_ratio * ydata);
        Color gradientcolor;
        // Without z labels colours follow the x label i; otherwise they follow the series j.
        if ( m_BarGraph.m_ZLabelList.size() == 0 )
        {
          colour =  m_BarGraphExplanNotes.getColor(i, m_BarGraph.m_GraphFormTable);
          gradientcolor = m_BarGraphExplanNotes.getGradientColor(i, m_BarGraph.m_GraphFormTable);
        }
        else
        {
          colour = m_BarGraphExplanNotes.getColor(j, m_BarGraph.m_GraphFormTable);
          gradientcolor = m_BarGraphExplanNotes.getGradientColor(j, m_BarGraph.m_GraphFormTable);
        }
        if (ydata >= 0 )
        {
          //Collect positive data
          vct.addElement(new Double( elevation) );
          vct.addElement( new Integer(index )  );
          vct.addElement( colour );
          vct.addElement( gradientcolor  );
          pos_data_block.addElement(vct);
        }
        else
        {
          //Collect negative data in stack
          vct.addElement( new Double(elevation) );
          vct.addElement( new Double(scale) );
          vct.addElement( new Integer(index )  );
          vct.addElement( colour );
          vct.addElement( gradientcolor  );
          // Inserting at the front reverses the negative list, so drawStacked3DGraph receives the
          // last series first, matching the reversed ring direction for negative cones.
          neg_data_block.insertElementAt( vct , 0 );
        }
      }
      //Draw negative data first
      if ( neg_data_block.size() > 0)
        drawStacked3DGraph( m_GraphicsEx, neg_data_block,  xdraw_offset,  ydraw_offset, max_neg_height, false );
      //Draw positive data then
      if ( pos_data_block.size() > 0 )
        drawStacked3DGraph( m_GraphicsEx, pos_data_block,  xdraw_offset,  ydraw_offset, max_pos_height, true );
    }
    // Static hover text is drawn after all cones so it sits on top of them.
    if ( (m_BarGraph.getMouseOverTextEnable()==true && m_BarGraph.getMouseOverStaticTextEnable()==true ) )
    {
      drawStaticMouseOverText( m_GraphicsEx );
    }
    m_GraphicsEx.setColor( old_color );
  }

   //Override 2D Graph
  public void draw2DGraph()
  {
     super.draw2DGraph();
  }

   /**
    * Shows or clears the hover text for one drilled cell. It returns false when an argument is
    * null or both focus and mouseOverText are false, and true whenever either is set. The position uses
    * the same index and offsets as draw3DGraph.
    */
   public boolean drawMouseOverEffect( GraphicsEx graphicsex, DrillDownDetail drilldowndetail, boolean focus, AWTBorder border, boolean mouseOverText, boolean repaint )
  {
    boolean result = false;
    if ( graphicsex == null || drilldowndetail == null || border == null || ( focus == false && mouseOverText == false ))
    {
      return result;
    }
    // Uses the same scale and baseline as draw3DGraph so the text lines up with the drawn block.
    double scale_ratio = (double) m_YGradLength / m_YAbsGradLabel;
    double max_label_height = m_YMaxLabelValue * scale_ratio;
    int nitem_index = drilldowndetail.getDrilledItemIndex();
    int nserie_index = drilldowndetail.getDrilledSeriesIndex();
    drilldowndetail.getDataValue();
    // The item is the inner z position and the series the outer x position. For example, series 2
    // and item 1 with 3 z labels give index 7, the same cell draw3DGraph stored there.
    int index = nserie_index * m_ZLabels + nitem_index;
    double ydata = new Double( m_SBDataMatrix.elementAt( index ).toString() ).doubleValue();
    double elevation = new Double( m_PercentageDataMatrix.elementAt( index ).toString() ).doubleValue();
    if ( ydata > m_YMaxLabelValue )
      ydata = m_YMaxLabelValue;
    if ( ydata < m_YMinLabelValue )
      ydata = m_YMinLabelValue;
    int xdraw_offset = m_HOffset + m_XGradLength * nserie_index + (m_XGradLength/2) - (m_BarWidth/2) + m_GraphYAxisDetail.getAxisLineWidth();
    int hstep = 0;
    int ydraw_offset = 0;
    // For positive values the text top is the baseline minus the stacked extent. For negative
    // values it is the baseline plus the extent minus the block height. hstep, the block height,
    // is passed as the text area height.
    if ( ydata >= 0  )
    {
      hstep = (int) java.lang.Math.abs(scale_ratio * elevation );
      ydraw_offset = (int) ( m_VOffset + max_label_height -   java.lang.Math.abs( scale_ratio * ydata )   );
    }
    else
    {
      hstep = (int) java.lang.Math.abs(scale_ratio * elevation );
      ydraw_offset = (int)( m_VOffset + max_label_height +   java.lang.Math.abs( scale_ratio * ydata ) ) - hstep;
    }
    if ( focus == true && mouseOverText == true )
    {
      // Without repaint, the text is drawn and its rectangle remembered so a later repaint call
      // can clear that area.
      if ( repaint != true )
      {
        m_MouseOverTextRect = drawMouseOverText( graphicsex, drilldowndetail,  xdraw_offset,  ydraw_offset,m_BarWidth, hstep );
      }
      else
      {
        if ( m_BarGraph.getMouseOverStaticTextEnable() == true )
        {
          drawMouseOverText( graphicsex, drilldowndetail,  xdraw_offset,  ydraw_offset, m_BarWidth, hstep );
        }
        else
        {
          // To clear the text, the whole graph is repainted clipped to the stored rectangle, then
          // the clip is reset to the full graph size.
          if ( m_MouseOverTextRect != null )
          {
            Graphics g = graphicsex.getGraphics();
            g.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height );
            m_BarGraph.paint( g );
            graphicsex.setClip( 0,0,m_Width, m_Height );
          }
        }
        // This path leaves an empty rectangle, whereas the mouseOverText-only path sets it to null.
        m_MouseOverTextRect = new Rectangle(0,0,0,0);
      }
      result = true;
    }
    else if ( focus == true && mouseOverText == false )
    {
      result = true;
    }
    else if ( focus == false && mouseOverText == true )
    {
      if ( repaint != true )
      {
        m_MouseOverTextRect  = drawMouseOverText( graphicsex, drilldowndetail,  xdraw_offset,  ydraw_offset,m_BarWidth, hstep );
      }
      else
      {
        if ( m_BarGraph.getMouseOverStaticTextEnable() == true )
        {
          drawMouseOverText( graphicsex, drilldowndetail,  xdraw_offset,  ydraw_offset, m_BarWidth, hstep );
        }
        else
        {
          if ( m_MouseOverTextRect != null )
          {
            Graphics g = graphicsex.getGraphics();
            g.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height );
            m_BarGraph.paint( g );
            graphicsex.setClip( 0,0,m_Width, m_Height );
          }
        }
        m_MouseOverTextRect = null;
      }
      result = true;
    }
    else
    {
      m_MouseOverTextRect = null;
    }
    return result;
  }


}
