/*
 * Draws a stacked horizontal bar graph whose bars are built from cylinder segments, and draws or
 * clears hover text for the segment under the mouse. draw3DGraph turns each slice's stacked and
 * original values into pixel positions, collects one block per series, and paints each block as a
 * row of closed elliptical paths with filled caps at both ends. draw2DGraph runs the parent
 * drawing with a border type swapped in for that call only. drawMouseOverEffect rebuilds the same
 * block geometry from a drill-down detail. Across calls, m_MouseOverTextRect remembers where hover
 * text was drawn so that area can be repainted later.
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
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.io.Serializable;
import java.util.Vector;

public class StackedCylinderHBarGraph extends StackedHBarGraph implements Serializable
{	
	// Needed to maintain compatibility with earlier version of Serializable classes
	static final long serialVersionUID = -1263043302823464318L;
	
	// Debugging
	private final static boolean m_fDebug = false;
	
	// Constructor
	public StackedCylinderHBarGraph(BarGraph graph) throws GraphException
	{
	  super(graph);
	}
	
	// Override this from Graph
	// This in 3D
	public void draw3DGraph()
	{
    // Save the current color
    Color SaveGraphicsContextColor = m_GraphicsEx.getColor();
    Graphics2D g2D = (Graphics2D)m_GraphicsEx.getGraphics();
    // The current stroke is kept so that each cap outline, drawn at its own width, can hand the
    // old stroke back before the next ellipse is drawn.
    BasicStroke oSaveGraphicsContextStroke = (BasicStroke)g2D.getStroke(); 
   
    // Pixels per data unit along the value axis; a 40 pixel graduation spanning 10 units gives 4,
    // and with a minimum label of 0 yOffset is 0.
    double SlopeCalc = m_YGradLength / m_YAbsGradLabel;
    double   yOffset = m_YMinLabelValue * SlopeCalc;

    // One path object is reset and refilled for every ellipse drawn below rather than a new one
    // per ellipse.
    GeneralPath pathCylinder =  new GeneralPath();;
  	// Stays null and is passed as is to every GradientPainter.paint call.
  	Shape curveCylinder = null; 
  	
    // Border settings, used when the bar border is visible
    int iBorderWidth = 0;
    Color oBorderColor = null;
		// With the border hidden or absent these defaults stay, and since 8 is not 6 the caps
		// still take the fill-and-outline branch below.
		int  iBorderType = 8;               
    Shape oShape = null;
    Shape oGradient = null;
    AWTBorder oAWTBorder = m_GraphBarDetail.getBarBorder();
    if(m_GraphBarDetail.getBarBorderVisible() == true && oAWTBorder != null)
    {
      iBorderWidth= oAWTBorder.getBorderWidth();
      oBorderColor = oAWTBorder.getBorderColor();
      iBorderType = oAWTBorder.getBorderType();      
    }
    // Gradient settings are read once and apply to every block of every slice.
    boolean fGradientVisible = m_GraphBarDetail.getGradientVisible();
    int iGradientMode = m_GraphBarDetail.getGradientMode();
    int iGradientAngle = m_GraphBarDetail.getGradientAngle();
    int nGradientExtent = m_GraphBarDetail.getGradientExtent();
    
    // Loop through slices
    for(int i = 0; i < m_XLabels; i++)
    {
    	// Blocks of one slice: those with a non-negative stacked value are appended and negative
    	// ones pushed to the front, so stacked values negative, positive, negative for series 0,
    	// 1, 2 give the order 2, 0, 1, which is also the drawing order.
    	Vector oStackChartBlockCollection = new Vector();
    	// Loop through blocks from bottom to top
      for(int j = 0; j < m_ZLabels; j++)
    	{
      	// Get the stacked bar value to draw
      	Object oData = m_SBDataMatrix.elementAt(i * m_ZLabels + j);
      	// Both matrices are flattened with m_ZLabels entries per slice, so slice i, series j sits
      	// at i * m_ZLabels + j; each value is parsed from the element's string form.
      	double dStackedBarDatValue = new Double(oData.toString()).doubleValue();
      	
      	// Get the original value to draw
      	Object oDataValue = m_BarGraph.m_DataMatrix.elementAt(i * m_ZLabels + j);
      	double dOrigDataValue = new Double(oDataValue.toString()).doubleValue();
      	
        // Limit the stacked value to the axis range
      	if(dStackedBarDatValue > m_YMaxLabelValue)
      	  dStackedBarDatValue = m_YMaxLabelValue;
      	// Only the stacked end point is clamped to the axis range; the block length below still
      	// comes from the unclamped original value.
      	if(dStackedBarDatValue < m_YMinLabelValue)
          dStackedBarDatValue = m_YMinLabelValue;
      		      	  
      	// Get the cylinder color
        Color oColor = null;
        Color oGradientColor = null;
        // With no series labels the color follows the slice index, otherwise the series index, so
        // each series keeps one color across all slices.
        if(m_BarGraph.m_ZLabelList.size() == 0)
        {
          oColor = m_BarGraphExplanNotes.getColor(i, m_BarGraph.m_GraphFormTable);
          oGradientColor = m_BarGraphExplanNotes.getGradientColor(i, m_BarGraph.m_GraphFormTable);
        }
        else
        {
          oColor = m_BarGraphExplanNotes.getColor(j, m_BarGraph.m_GraphFormTable);
          oGradientColor = m_BarGraphExplanNotes.getGradientColor(j, m_BarGraph.m_GraphFormTable);
        }

        // Get the start point of the cylinder
      	int nBarLeft = (int)(m_VOffset + m_XLength - (m_XGradLength * i + m_XGradLength/2) - m_BarWidth /2.0);
      	int nBarTop;
      	// Block length in pixels comes from the original value, not from the stacked one.
      	int nBarHeight = (int)Math.abs((dOrigDataValue) * SlopeCalc);

        // The element order (color, gradient color, top, left, height) is fixed, because the
        // drawing loop reads the elements back by index 0 to 4.
        Vector oCylinderDefinition = new Vector();
        if(dStackedBarDatValue >= 0)
        {
        	// A non-negative block ends at its stacked position and starts nBarHeight before it;
        	// with 4 pixels per unit, yOffset 0, stacked 12 and original 5, the height is 20 and
        	// the start is m_HOffset + 48 - 20 = m_HOffset + 28, plus the axis line width.
        	nBarTop = m_GraphXAxisDetail.getAxisLineWidth() + (int)(m_HOffset - yOffset + Math.abs((dStackedBarDatValue) * SlopeCalc) - nBarHeight);
        	oStackChartBlockCollection.addElement(oCylinderDefinition);
        }
        else
        {      	
      	// A negative block starts at its stacked position on the low side and runs nBarHeight
      	// toward zero.
      	nBarTop = m_GraphXAxisDetail.getAxisLineWidth() + (int)(m_HOffset - yOffset - Math.abs(dStackedBarDatValue * SlopeCalc));
      	oStackChartBlockCollection.insertElementAt(oCylinderDefinition, 0);
        }

        // Add it to the container
        /*0*/oCylinderDefinition.addElement(oColor);
        /*1*/oCylinderDefinition.addElement(oGradientColor);
        /*2*/oCylinderDefinition.addElement(new Integer(nBarTop));
        /*3*/oCylinderDefinition.addElement(new Integer(nBarLeft));
        /*4*/oCylinderDefinition.addElement(new Integer(nBarHeight));
    	}
      
      // Draw cylinder from bottom to top
      for(int k = 0, NumBlocks = oStackChartBlockCollection.size();
          k < NumBlocks;
          k++)
      {
      	Vector oCylinderDefinition = (Vector)oStackChartBlockCollection.elementAt(k);
        Color oColor = (Color)oCylinderDefinition.elementAt(0);
        Color oGradientColor = (Color)oCylinderDefinition.elementAt(1);
        int nBarTop  = ((Integer)oCylinderDefinition.elementAt(2)).intValue();
        int nBarLeft = ((Integer)oCylinderDefinition.elementAt(3)).intValue();
        int nBarHeight = ((Integer)oCylinderDefinition.elementAt(4)).intValue();

      	// Draw with no gradient
        if(fGradientVisible == false)
        {
          // Draw the cylinder segment
          m_GraphicsEx.setColor(oColor);
	      	// One closed ellipse is built for each pixel step from 0 to nBarHeight inclusive, so a
	      	// block of height 20 gets 21 ellipses; the four quad curves pass through points
	      	// shifted by m_3DHOffset and m_3DVOffset.
	      	for(int hInc = 0; hInc <= nBarHeight; hInc++)
  				{
    				pathCylinder.reset();
    				pathCylinder.moveTo(nBarTop+hInc+m_3DHOffset/2.0F, nBarLeft - m_3DVOffset/2.0F);
    				pathCylinder.quadTo(nBarTop+hInc, nBarLeft, nBarTop+hInc, nBarLeft+m_BarWidth/2.0F);
    				pathCylinder.quadTo(nBarTop+hInc, nBarLeft + m_BarWidth, (nBarTop+hInc)+m_3DHOffset/2.0F, nBarLeft + m_BarWidth - m_3DVOffset/2.0F);
    				pathCylinder.quadTo(nBarTop+hInc+m_3DHOffset, nBarLeft + m_BarWidth - m_3DVOffset, nBarTop+hInc+m_3DHOffset, (nBarLeft+m_BarWidth/2.0F) - m_3DVOffset);
    				pathCylinder.quadTo(nBarTop+hInc+m_3DHOffset, nBarLeft-m_3DVOffset, (nBarTop+hInc)+m_3DHOffset/2.0F, (nBarLeft-m_3DVOffset/2.0F));
    				pathCylinder.closePath();
    				// Only the first and last ellipse, the caps, are filled; the ellipses between
    				// them are only outlined in the block color and together form the body.
    				if(hInc == nBarHeight || hInc == 0)
    				{
    			    // Border type 6 fills the caps in a darker shade with no outline; any other
    			    // type fills with the block color, outlines in the border color and width,
    			    // then restores the saved stroke.
    			    if(iBorderType != 6)
    			    {
  				      g2D.fill(pathCylinder);
            	  m_GraphicsEx.setColor(oBorderColor);
  	            g2D.setStroke(new BasicStroke(iBorderWidth));
  				      g2D.draw(pathCylinder);
                g2D.setStroke(oSaveGraphicsContextStroke);
    			    }
    			    else
    			    {
      	        m_GraphicsEx.setColor(oColor.darker());
  	            g2D.fill(pathCylinder);
    			    }
    			    
              // The color is reset because the cap branch changed it, and the body ellipses that
              // follow are drawn in the current color.
              m_GraphicsEx.setColor(oColor);
    				}
    				else
    				  g2D.draw(pathCylinder);
  				}
        }
        
        // Draw with gradient
        else
        {
          // Draw the cylinder segment
          GradientPainter oGradientPainter = new GradientPainter(oGradientColor, oColor);
          // The geometry matches the plain branch, but here the body ellipses are filled by the
          // gradient painter instead of outlined, and caps other than type 6 get the gradient
          // before their border.
          for(int hInc = 0; hInc <= nBarHeight; hInc++)
  				{
    				pathCylinder.reset();
    				pathCylinder.moveTo(nBarTop+hInc+m_3DHOffset/2.0F, nBarLeft - m_3DVOffset/2.0F);
    				pathCylinder.quadTo(nBarTop+hInc, nBarLeft, nBarTop+hInc, nBarLeft+m_BarWidth/2.0F);
    				pathCylinder.quadTo(nBarTop+hInc, nBarLeft + m_BarWidth, (nBarTop+hInc)+m_3DHOffset/2.0F, nBarLeft + m_BarWidth - m_3DVOffset/2.0F);
    				pathCylinder.quadTo(nBarTop+hInc+m_3DHOffset, nBarLeft + m_BarWidth - m_3DVOffset, nBarTop+hInc+m_3DHOffset, (nBarLeft+m_BarWidth/2.0F) - m_3DVOffset);
    				pathCylinder.quadTo(nBarTop+hInc+m_3DHOffset, nBarLeft-m_3DVOffset, (nBarTop+hInc)+m_3DHOffset/2.0F, (nBarLeft-m_3DVOffset/2.0F));
    				pathCylinder.closePath();
    				if(hInc == nBarHeight || hInc == 0)
    				{
    			    if(iBorderType != 6)
    			    {
  				      oGradientPainter.paint(m_GraphicsEx.getGraphics(), pathCylinder, curveCylinder, nGradientExtent, iGradientAngle, iGradientMode);
            	  m_GraphicsEx.setColor(oBorderColor);
  	            g2D.setStroke(new BasicStroke(iBorderWidth));
  				      g2D.draw(pathCylinder);
                g2D.setStroke(oSaveGraphicsContextStroke);
    			    }
    			    else
    			    {
      	        m_GraphicsEx.setColor(oColor.darker());
  	            g2D.fill(pathCylinder);
    			    }
    			    
              m_GraphicsEx.setColor(oColor);
    				}
    				else
    				{
    		      oGradientPainter.paint(m_GraphicsEx.getGraphics(), pathCylinder, curveCylinder, nGradientExtent, iGradientAngle, iGradientMode);
    				}
  				}
        }
      }
    }
    
    // Draw the mouse over text
    if(m_BarGraph.getMouseOverTextEnable() && m_BarGraph.getMouseOverStaticTextEnable())
      drawStaticMouseOverText(m_GraphicsEx);

    // Restore color
    m_GraphicsEx.setColor(SaveGraphicsContextColor);
	}	   
	
	// This is in 2D
	public void draw2DGraph()
	{
		// The shared border object is switched to type 7 only for the parent's 2D drawing and then
		// gets its stored type back, so later 3D drawing sees the stored setting.
		AWTBorder oAWTBorder = m_GraphBarDetail.getBarBorder();
		int nOldBorderType = oAWTBorder.getBorderType();
		oAWTBorder.setBorderType(7);
	  super.draw2DGraph();
	  oAWTBorder.setBorderType(nOldBorderType);
	}
  
  /**
   * Returns true when a segment is found now or was found on the previous call; returns false when
   * neither holds or when any object argument is null.
   */
  public boolean drawMouseOverEffect(GraphicsEx oGraphicsEx, DrillDownDetail oDrillDownDetail, boolean DrillDownDetailWasFound, AWTBorder oAWTBorder, boolean fWasPreviouslyFound, boolean fDrillDownDetailsWasGenerated)
  {
    if(oGraphicsEx == null || oDrillDownDetail == null || oAWTBorder == null)  
      return(false);
      
    // If we had or we have a rectanlge to fill in
    if(DrillDownDetailWasFound == true || fWasPreviouslyFound == true)
    {
	    // Uses the same scale as draw3DGraph, so the rebuilt block lines up with the drawn one.
	    double SlopeCalc = m_YGradLength / m_YAbsGradLabel;
      double   yOffset = m_YMinLabelValue * SlopeCalc;

      // Get indices
      int iXAxisLabelIndex = oDrillDownDetail.getDrilledItemIndex();
      int iAxisLabelSetIndex = oDrillDownDetail.getDrilledSeriesIndex();
      double dDataValue = oDrillDownDetail.getDataValue();
	    
      // The series index picks the slice and the item index picks the block, matching i *
      // m_ZLabels + j in draw3DGraph.
      Object oObj = m_SBDataMatrix.elementAt(iAxisLabelSetIndex * m_ZLabels + iXAxisLabelIndex);
      // Get the stacked bar value to draw
      double dSBData = new Double(oObj.toString()).doubleValue();
      // Limit the series data point
      if(dSBData > m_YMaxLabelValue)
        dSBData = m_YMaxLabelValue;
      if(dSBData < m_YMinLabelValue)
        dSBData = m_YMinLabelValue;

  	  int nBarLeft = (int)(m_VOffset + m_XLength - (m_XGradLength * iAxisLabelSetIndex + m_XGradLength/2) - m_BarWidth/2.0);
    	int nBarTop = 0;
  	  // The length comes from the drill-down detail's data value rather than from the data matrix;
  	  // the start follows the same rule as draw3DGraph for each sign of the clamped stacked value.
  	  int nBarHeight = 0;

  	  // Draw bar going up
    	if(dSBData >= 0)
      {
        // This can never be below 0
  	    nBarHeight = (int) Math.abs((dDataValue) * SlopeCalc );
        nBarTop = m_GraphXAxisDetail.getAxisLineWidth() + (int)(m_HOffset - yOffset + Math.abs((dSBData - 0) * SlopeCalc ) - nBarHeight);
      }

    	// Draw going down
      else
      {
          // This can never be above 0
  	    nBarHeight = (int) Math.abs((dDataValue) * SlopeCalc );
        nBarTop = m_GraphXAxisDetail.getAxisLineWidth() + (int)(m_HOffset - yOffset - Math.abs(dSBData * SlopeCalc ));
      }

      // Process over and out
      if(DrillDownDetailWasFound == true && fWasPreviouslyFound == true)
      {
        // With details generated, static text is drawn again; otherwise the last hover text area
        // is cleared by clipping to it and repainting the graph, then the clip is widened back to
        // m_Width by m_Height.
        if(fDrillDownDetailsWasGenerated == true)
        {
          // Save it so we can clear it on the next iteration
	        if(m_BarGraph.getMouseOverStaticTextEnable() == true)
            drawMouseOverText(oGraphicsEx, oDrillDownDetail, nBarTop, nBarLeft, m_BarWidth, nBarHeight );
          else
          {
	          if(m_MouseOverTextRect != null)
    	      {
      	      Graphics oG = oGraphicsEx.getGraphics();
        	    oG.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
          	  m_BarGraph.paint(oG);
            	oGraphicsEx.setClip(0, 0, m_Width, m_Height);
            }
          }
          // An empty rectangle is kept while the pointer stays on a segment, whereas the leaving
          // case below stores null.
          m_MouseOverTextRect = new Rectangle(0,0,0,0);
        }
        else
        {
          // The rectangle returned by drawMouseOverText is stored so that a later call can repaint
          // that area.
          m_MouseOverTextRect = drawMouseOverText(oGraphicsEx, oDrillDownDetail, nBarTop, nBarLeft, m_BarWidth, nBarHeight );
        }
        return(true);
      }
      
      // Process out and in
      if(DrillDownDetailWasFound == true && fWasPreviouslyFound == false)
        return(true);
        
      // Process in and out
      if(DrillDownDetailWasFound == false && fWasPreviouslyFound == true)
      {
        // Leaving a segment clears the area the same way as staying on one, but then drops the
        // stored rectangle.
        if(fDrillDownDetailsWasGenerated == true)
        {
	        if(m_BarGraph.getMouseOverStaticTextEnable() == true)
            drawMouseOverText(oGraphicsEx, oDrillDownDetail, nBarTop, nBarLeft, m_BarWidth, nBarHeight);
          else
          {
	          if(m_MouseOverTextRect != null)
	          {
        	    Graphics oG = oGraphicsEx.getGraphics();
            	oG.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
              	m_BarGraph.paint(oG);
              	oGraphicsEx.setClip(0, 0, m_Width, m_Height);
            }
          }
          m_MouseOverTextRect = null;
        }
        else
        {
          m_MouseOverTextRect = drawMouseOverText(oGraphicsEx, oDrillDownDetail, nBarTop, nBarLeft, m_BarWidth, nBarHeight);
        }
        return(true);
      }
      
      // Process out and out
      if(DrillDownDetailWasFound == false && fWasPreviouslyFound == false)
        return(false);
    }
    // Reached when neither a current nor a previous segment is involved.
    return(false);  
  }
}
