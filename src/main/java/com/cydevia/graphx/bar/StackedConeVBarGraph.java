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
 * The <code>StackedConeVBarGraph</code> class provides a class 
 * for displaying a Stacked BarGraph orientated vertically with cone shaped bars.
 */

public class StackedConeVBarGraph extends StackedPyramidVBarGraph implements Serializable
{

/**
 * Constructs a <code>StackedConeVBarGraph</code> object with the 
 * <code>BarGraph</code> specified.
 *
 * @param graph The graph to use to create the StackedConeVBarGraph.
 *
 * @exception GraphException Thrown if the graph could not be constructed.
 */
public StackedConeVBarGraph(BarGraph graph) throws GraphException
{
	/*
		Call the base constructor
	*/
	super(graph);
	
}

/**
 * Draws a Stacked 3D bar graph.
 * <p>
 * Do Not Call - Used Internally
 * </p>
 * 
 * @param g An <code>GraphicsEx</code> which defines the drawing context for this bar graph.
 * @param dataList A <code>Vector</code> of bar data to draw.
 * @param x An integer representing the x position to draw the stacked graph.
 * @param y An integer representing the y position to draw the stacked graph.
 * @param height A integer representing the max (>=0 or <0) pixel height to draw the bar.
 * @param doMax A boolean indicating whether to do a max(true) or a min(false) height cone.
 *
 */
public void drawStacked3DGraph( GraphicsEx g, Vector dataList, 
					int x, int y, int height, boolean doMax )
{
	/*
		Make sure we have some data
	*/
	if ( dataList.size() < 1 )
	{
		return;
	}

	// The stroke and colour are saved so they can be restored at the end; borders change both for
	// each slice.
	Graphics2D	g2d = (Graphics2D)g.getGraphics();
	Color cTemp = g.getColor();
	BasicStroke lastStroke = (BasicStroke)g2d.getStroke();
	BasicStroke defaultStroke = new BasicStroke(1.0f);
	GeneralPath gpPath = new GeneralPath();

	/*
		Get our border specs
	*/
	AWTBorder border = m_GraphBarDetail.getBarBorder();
	boolean borderFlag = m_GraphBarDetail.getBarBorderVisible();
	int borderWidth = 0;
	Color borderColor = null;
	int borderType = AWTBorder.RAISED;
	if ( borderFlag && border != null )
	{
		borderWidth = border.getBorderWidth();
		borderColor = border.getBorderColor();
		borderType = border.getBorderType();
	}
		
	/*
		Get the gradient specs
	*/
	boolean gradientFlag = m_GraphBarDetail.getGradientVisible();
	int gradientMode = m_GraphBarDetail.getGradientMode();
	int gradientAngle = m_GraphBarDetail.getGradientAngle();
	int gradientExtent = m_GraphBarDetail.getGradientExtent();
	
	/* 
		Declare some variables
	*/
	Vector bavDetail = null;
	int index = 0;
	Polygon pyramid = null;
	float[] faceX = new float[ 4 ];
	float[] faceY = new float[ 4 ];
	float[] tempPtX = new float[ 4 ];
	float[] tempPtY = new float[ 4 ];
	float[] stepPTNX = new float[ 4 ];
	float[] stepPTNY = new float[ 4 ];
	float moveToX = 0, moveToY = 0;
	float xDiff = 0;
	
	/*
		Begin the algorithm setup.
	*/
	
	/*
		Find our center position
	*/
	float vertexXPos = x + (m_BarWidth + m_3DHOffset) / 2F;
	float vertexYPos;
	
	/*
		Find the vertex position, above the axis for positive bars and
		below it for negative ones.
	*/
	if ( ! doMax )
	{
		vertexYPos = y + height - m_3DVOffset / 2F;
	}
	else
	{
		vertexYPos = y - height - m_3DVOffset / 2F;
	}
	
	int datListSize = dataList.size();
	
	/*
		Set the corners of the base face
	*/
	faceX[ 0 ] = x;
	faceY[ 0 ] = y;
	faceX[ 1 ] = x + m_3DHOffset;
	faceY[ 1 ] = y - m_3DVOffset;
	faceX[ 2 ] = x + m_3DHOffset + m_BarWidth;
	faceY[ 2 ] = y - m_3DVOffset;
	faceX[ 3 ] = x + m_BarWidth;
	faceY[ 3 ] = y;
	
	for ( int i = 0; i < tempPtX.length; i++ )
	{
		tempPtX[ i ] = vertexXPos - faceX[ i ];
		tempPtY[ i ] = vertexYPos - faceY[ i ];
	}
	
	/*
		Find the data longest range
	*/
	float absXMax = tempPtX[ 0 ], absYMax = tempPtY[ 0 ];
	
	for ( int i = 0; i < tempPtX.length; i++ )
	{
		if ( Math.abs( tempPtX[ i ] ) > Math.abs( absXMax ) )
		{
			absXMax = tempPtX[ i ];
		}
		if ( Math.abs( tempPtY[ i ] ) > Math.abs( absYMax ) )
		{
			absYMax = tempPtY[ i ];
		}
	}
	
	float stepTo = 0;
	
	if ( Math.abs( absYMax ) > Math.abs( absXMax ) )
	{
		stepTo = absYMax;
	}
	else
	{
		stepTo = absXMax;
	}
	
	// Each corner gets a step that moves it toward the vertex by one pixel along the longest axis
	// per step. With x=0, y=100, bar width 20, both 3D offsets 10 and height 50, the vertex is
	// (15, 45), stepTo is -55 and corner 0 steps by about (0.27, -1).
	for ( int i = 0; i < tempPtX.length; i++ )
	{
		/*
			Find the amount to move each increment, absolute value
		*/
		stepPTNX[ i ] = Math.abs( tempPtX[ i ] / stepTo );
		stepPTNY[ i ] = Math.abs( tempPtY[ i ] / stepTo );
		
		/*
			Flip back to original value
		*/
		if ( tempPtX[ i ] < 0 )
		{
			tempPtX[ i ] = -tempPtX[ i ];
			stepPTNX[ i ] = -stepPTNX[ i ];
		}
		if ( tempPtY[ i ] < 0 )
		{
			tempPtY[ i ] = -tempPtY[ i ];
			stepPTNY[ i ] = -stepPTNY[ i ];		
		}
		
		/*
			If we have a negative bar, we want to reverse the direction we walk because
			we are drawing from the vertex back to the axis.
		*/
		if ( ! doMax )
		{
			stepPTNX[ i ] = -stepPTNX[ i ];
			stepPTNY[ i ] = -stepPTNY[ i ];
		}
	}

	/*
		This is the stepping value
	*/
	int maxSteps = (int)Math.abs( stepTo );
	// Pixels of stacked value per step; in the example above 50 / 55 is about 0.91, so a slice of
	// 20 takes round(22) = 22 steps.
	double valuePerStep = (double)height / (double)maxSteps;
	
	/*
		Now we want to move each point to the vertex base.
	*/
	if ( ! doMax )
	{
		// Negative cones start every corner at the vertex, matching the reversed steps above.
		for ( int i = 0; i < faceX.length; i++ )
		{
			faceX[ i ] = vertexXPos;
			faceY[ i ] = vertexYPos;
		}
	}

	/*
		Keep track of cone steps
	*/	
	int lastStepSize = 0;

	/*
		Loop for each cone value
	*/
	while ( index < datListSize )
	{
		/*
			This is the data
		*/
		bavDetail = (Vector)dataList.elementAt( index++ );

		/*
			The value
		*/
		double value = ((Double)bavDetail.elementAt( 0 )).doubleValue();
		
		/*
			The edge points
		*/
		int edgePoints = (int)Math.round( value / valuePerStep );

		/*
			The indice back into the main data list
		*/
		int orgindice = ((Integer)bavDetail.elementAt( 1 )).intValue();

		/*
			The main color
		*/
		Color color = (Color)bavDetail.elementAt( 2 );

		/*
			The gradient color
		*/
		Color gradColor = (Color)bavDetail.elementAt( 3 );
		
		/*
			Our cone is composed of steps
		*/
		int stepSize = edgePoints;
		
		/*
			Set the main color
		*/
		g.setColor( color );

		/*
			Need to adjust to see if we have passed the height
		*/
		lastStepSize += stepSize;		
		
		/*
			Check for overrun
		*/
		if ( lastStepSize > maxSteps )
		{
			// A slice with no steps never stores a polygon, so its slot in m_PyramidSet stays
			// null.
			stepSize -= lastStepSize - maxSteps;
		}		
		
		/*
			Create a polygon for this stacked part. This is something we are going to keep track of 
			for the mouse over.
		*/
		pyramid = new Polygon();		

			/*
				Now loop for the steps.				
			*/
			for ( int q = 0; q < stepSize; q++ )
			{
				// The hit polygon is the slice's front edge at its first step (corners 0 and 3)
				// plus the same corners after its last step.
				if ( q == 0 )
				{
					/*
						Set the starting portion of the polygon
					*/
					pyramid.addPoint( (int)faceX[ 0 ], (int)faceY[ 0 ] );
					pyramid.addPoint( (int)faceX[ 3 ], (int)faceY[ 3 ] );					
				}
				
				/*
					Clear our path
				*/
				gpPath.reset();
				
				/*
					Create the cone's face
				*/
				gpPath.moveTo( faceX[ 0 ] + (faceX[ 1 ] - faceX[ 0 ]) / 2F, faceY[ 1 ] + (faceY[ 0 ] - faceY[ 1 ]) / 2F );
				gpPath.quadTo( faceX[ 0 ], faceY[ 0 ], /* Ctrl Pts */
					faceX[ 0 ] + (faceX[ 3 ] - faceX[ 0 ]) / 2F, faceY[ 0 ] ); /* Target Pt */
				gpPath.quadTo( faceX[ 3 ], faceY[ 3 ], /* Ctrl Pts */
					faceX[ 3 ] + (faceX[ 2 ] - faceX[ 3 ]) / 2F, faceY[ 3 ] - (faceY[ 3 ] - faceY[ 2 ]) / 2F ); /* Target Pt */
				gpPath.quadTo( faceX[ 2 ], faceY[ 2 ], /* Ctrl Pts */
					faceX[ 2 ] - (faceX[ 2 ] - faceX[ 1 ]) / 2F, faceY[ 2 ] ); /* Target Pt */
				gpPath.quadTo( faceX[ 1 ], faceY[ 1 ], /* Ctrl Pts */
					faceX[ 1 ] - (faceX[ 1 ] - faceX[ 0 ]) / 2F, faceY[ 1 ] + (faceY[ 0 ] - faceY[ 1 ]) / 2F ); /* Target Pt */
					
				gpPath.closePath();
				
				/*
					Move the face up the axis
				*/			
				faceX[ 0 ] += stepPTNX[ 0 ];
				faceX[ 1 ] += stepPTNX[ 1 ];
				faceX[ 2 ] += stepPTNX[ 2 ];
				faceX[ 3 ] += stepPTNX[ 3 ];

				faceY[ 0 ] += stepPTNY[ 0 ];
				faceY[ 1 ] += stepPTNY[ 1 ];
				faceY[ 2 ] += stepPTNY[ 2 ];
				faceY[ 3 ] += stepPTNY[ 3 ];		

				if ( q == stepSize - 1 )
				{
					/*
						Set the ending portion of the polygon
					*/
					pyramid.addPoint( (int)faceX[ 3 ], (int)faceY[ 3 ] );
					pyramid.addPoint( (int)faceX[ 0 ], (int)faceY[ 0 ] );
					
					/*
						Store the mouse over area for this data point.
					*/
					m_PyramidSet[ orgindice ] = pyramid;
				}
				
				/*
					Check for a gradient
				*/				
				if ( ! gradientFlag )
				{				
					/*
						Fill with the main color
					*/		
					if ( q == stepSize || q == 0 || q == maxSteps )
					{
						// Border type NONE fills a darker shade with no stroke. The default of RAISED,
						// used when no border is shown, only has to differ from NONE.
						if ( borderType == AWTBorder.NONE )
						{
							g.setColor( color.darker() );
							g2d.fill( gpPath );
							g.setColor( color );
						}
						else
						{
							g2d.fill( gpPath );
							g.setColor( borderColor );
							g2d.setStroke( new BasicStroke( borderWidth ) );
							g2d.draw( gpPath );
							g2d.setStroke( lastStroke );
							g.setColor( color );
						}
					}
					else
					{
						g2d.draw( gpPath );
					}
				}
				else
				{
					/*
						Do a gradient fill on each path
					*/
					GradientPainter painter = new GradientPainter( gradColor, color );								
					// The same rule as above: only the first ellipse of a slice gets the border,
					// and the rest are gradient-painted.
					if ( q == stepSize || q == 0 || q == maxSteps )
					{
						if ( borderType == AWTBorder.NONE )
						{
							g.setColor( color.darker() );
							g2d.fill( gpPath );
						}
						else
						{
							painter.paint( g.getGraphics(), gpPath, null, gradientExtent, gradientAngle, gradientMode );								
							g.setColor( borderColor );
							g2d.setStroke( new BasicStroke( borderWidth ) );
							g2d.draw( gpPath );
							g2d.setStroke( lastStroke );
						}
						g.setColor( color );
					}		
					else
					{
						painter.paint( g.getGraphics(), gpPath, null, gradientExtent, gradientAngle, gradientMode );								
					}
				}
			}
	}
	
	// Restores the caller's stroke and colour after all slices are drawn.
	g2d.setStroke( lastStroke );
	g.setColor( cTemp );

}

/**
 * Draws a Stacked bar graph pass the instance variables to other
 * internal drawing routines.
 * <p>
 * Do Not Call - Used Internally
 * </p>
 */
public void draw3DGraph()
{
	boolean doMax = false;
	Color cTemp = m_GraphicsEx.getColor();
	GeneralPath gpPath = new GeneralPath();
	
	/*
		Clear our mouse-over array
	*/
	m_PyramidSet = new Polygon[ m_BarGraph.m_DataMatrix.size() ];	
	
	// Pixels per data unit; drawMaxHeight is then the distance in pixels from the top offset down
	// to the zero axis.
	double ratio = m_YGradLength / m_YAbsGradLabel;
	double drawMaxHeight = m_YMaxLabelValue * ratio;
	
	int yMax = 0;
	int yMin = 0;
	
	boolean positive = true;
	Object cell = null;
	double dobj = 0;
	int x = 0, y = 0;
	double sbmark = 0;

	/*
		Do for each axis label
	*/
	for ( int i = 0; i < m_XLabels; i++ )
	{
		/*
			Put our positive and negative bars here
		*/
		Vector posValueList = new Vector();
		Vector negValueList = new Vector();

		/*
			Find our X position for this bar
		*/
		x = m_HOffset + m_XGradLength * i + m_XGradLength / 2 - m_BarWidth / 2 + m_GraphYAxisDetail.getAxisLineWidth();
		
		/* 
			This is the starting y position
		*/
		y = (int)(m_VOffset + drawMaxHeight);
		
		for ( int j = 0; j < m_ZLabels; j++ )
		{
			Vector value = new Vector();
			
			/*
				Get the data matrix index for x, y data point
			*/
			cell = m_SBDataMatrix.elementAt( ( i * m_ZLabels ) + j );
			sbmark =  new Double( cell.toString() ).doubleValue();
			int indice = ( i * m_ZLabels ) + j;
			cell = m_BarGraph.m_DataMatrix.elementAt( indice );
			dobj = new Double( cell.toString() ).doubleValue();

			/*
				Basic boundary checking for high and low
			*/
			if ( sbmark > m_YMaxLabelValue ) sbmark = m_YMaxLabelValue;
			if ( sbmark < m_YMinLabelValue ) sbmark = m_YMinLabelValue;
			
			/*
				Are we displayuing the stacked bar graph as multi-colored per bar or 
				as single color per different series bar.
			*/
			Color color = null;
			Color gradColor = null;
			// With no z labels the colour follows the item; otherwise it follows the series.
			if ( m_BarGraph.m_ZLabelList.size() == 0 )
			{
				/*
					We have one z series, broken out by color.
				*/
				color = m_BarGraphExplanNotes.getColor( i, m_BarGraph.m_GraphFormTable );
				gradColor = m_BarGraphExplanNotes.getGradientColor( i, m_BarGraph.m_GraphFormTable );				
			}
			else
			{
				/*
					We have multiple z series, each with its own color.
				*/
				color = m_BarGraphExplanNotes.getColor( j, m_BarGraph.m_GraphFormTable );
				gradColor = m_BarGraphExplanNotes.getGradientColor( j, m_BarGraph.m_GraphFormTable );				
			}
			
			// Slice sizes are stored as positive pixel heights; the sign only decides which list
			// they join.
			value.addElement( new Double( Math.abs( dobj * ratio ) ) );
			// This index is also the slot in m_PyramidSet that the slice's hit polygon goes into.
			value.addElement( new Integer( indice ) );
			value.addElement( color );
			value.addElement( gradColor );

			/*
				Group our bars
			*/
			if ( sbmark >= 0 )
			{
				posValueList.addElement( value );
				positive = true;
				// yMax is overwritten for each positive series, so the positive cone's height is
				// the last positive mark. It is only read when this bar added a positive value, so
				// any value left over from an earlier bar is never used.
				yMax = (int)Math.abs( sbmark * ratio );
			}
			else
			{
				// Inserting at the front reverses the negative series, so drawing from the tip
				// outward still puts the first series next to the axis.
				negValueList.insertElementAt( value, 0 );
				positive = false;
				// yMin follows the same rule for the negative cone.
				yMin = (int)Math.abs( sbmark * ratio );
			}
			
		} // end inner for
		
		/*
			Draw the negative chunk
		*/
		if ( negValueList.size() > 0 )
		{
			doMax = false;
			drawStacked3DGraph( m_GraphicsEx, negValueList, x, y, yMin, doMax );			
		}
		
		/*
			Draw the positive chunk
		*/
		if ( posValueList.size() > 0 )
		{
			doMax = true;
			drawStacked3DGraph( m_GraphicsEx, posValueList, x, y, yMax, doMax );			
		}
		
	} // end outer for

	/*
		Draw the static mouse over text if requested
	*/
	if ( m_BarGraph.getMouseOverTextEnable() && m_BarGraph.getMouseOverStaticTextEnable() )
	{
		drawStaticMouseOverText( m_GraphicsEx );
	}

	m_GraphicsEx.setColor( cTemp );
}

/**
 * Draws a Stacked bar graph pass the instance variables to other
 * internal drawing routines.
 * <p>
 * Do Not Call - Used Internally
 * </p>
 */
public void draw2DGraph()
{
	super.draw2DGraph();
}

/**
 * Draws the mouse over text as requested and returns whether or not the draw was successful.
 *
 * @param My2DGraphicEx A <code>GraphicsEx</code> wrapper object that simplifies graphic details.
 * @param mouseOverObject The object that wants to draw a mouse over effect.
 * @param mouseOverDrilling A boolean indicating whether or not to drill the user in on the data.
 * @param gradientChartBorder A <code>AWTBorder</code> object providing color
 * and size characteristics for the bars border.
 * @param mouseOverFlash A boolean indicating whether the mouse over is allowed to flash the bars or not.
 * @param mouseOverText A boolean indicating whether the mouse overing is allow to mouse over the bar text.
 *
 * @return boolean representing whether or not the draw is successful.
 */
public boolean drawMouseOverEffect( GraphicsEx My2DGraphicEx,
								DrillDownDetail mouseOverObject,
								boolean mouseOverDrilling,
								AWTBorder gradientChartBorder,
								boolean mouseOverFlash,
								boolean mouseOverText )
{
	/*
		How did we do
	*/
	boolean bReturn = false;
	
	if ( My2DGraphicEx == null || mouseOverObject == null || gradientChartBorder == null )
	{
		return bReturn;
	}

	if ( ! mouseOverDrilling && ! mouseOverText )
		return bReturn;
	
	/*
		Get the data matrix index for x, y data point
	*/
	double ratio = m_YGradLength / m_YAbsGradLabel;	
	double drawMaxHeight = m_YMaxLabelValue * ratio;
	int i = mouseOverObject.getDrilledItemIndex();
	int j = mouseOverObject.getDrilledSeriesIndex();
	double dobj = mouseOverObject.getDataValue();
	int x = 0, barHeight = 0, barAxis = 0;
	double sbmark;
	Object cell;

	// The flat index into m_SBDataMatrix is built from the drilled series and item indices, and
	// the bar's x position is taken from j.
	i = j * m_ZLabels + i;
	cell = m_SBDataMatrix.elementAt( i );
	sbmark =  new Double( cell.toString() ).doubleValue();

	/*
		Basic boundary checking for high and low
	*/
	if ( sbmark > m_YMaxLabelValue ) sbmark = m_YMaxLabelValue;
	if ( sbmark < m_YMinLabelValue ) sbmark = m_YMinLabelValue;

	/*
		Find our X position for this bar
	*/
	x = m_HOffset + m_XGradLength * j + m_XGradLength / 2 - m_BarWidth / 2 + m_GraphYAxisDetail.getAxisLineWidth();

	/* 
		This is the starting y position
	*/

	if ( sbmark >= 0 )
	{
		barHeight = (int)Math.abs( dobj * ratio );
		// For a positive mark, the text box sits at the mark's height above the axis.
		barAxis = (int)( m_VOffset + drawMaxHeight - Math.abs( sbmark * ratio ) );
	}
	else
	{
		barHeight = (int)Math.abs( dobj * ratio );
		barAxis = (int)( m_VOffset + drawMaxHeight + Math.abs( sbmark * ratio ) );
		
		// For a negative mark, the box is moved up by the bar height from the mark below the axis.
		barAxis = barAxis - barHeight;
	}
	
	if ( mouseOverDrilling && mouseOverText )
	{
		if ( mouseOverFlash )
		{
			if ( m_BarGraph.getMouseOverStaticTextEnable() )
			{
				drawMouseOverText( My2DGraphicEx, mouseOverObject, x, barAxis, m_BarWidth, barHeight );
			}
			else 
			{
				// In flash mode without static text, repainting the graph clipped to the last text
				// box erases it, and the clip is then reset to the full size.
				if ( m_MouseOverTextRect != null )
				{
					Graphics g = My2DGraphicEx.getGraphics();
					g.setClip( m_MouseOverTextRect.x, m_MouseOverTextRect.y,
						m_MouseOverTextRect.width, m_MouseOverTextRect.height );
					m_BarGraph.paint( g );
					My2DGraphicEx.setClip( 0, 0, m_Width, m_Height );
				}			
			}
			// The drilling branch leaves an empty non-null rectangle here, while the text-only
			// branch below leaves null.
			m_MouseOverTextRect = new Rectangle( 0,0,0,0 );
		}
		else
		{
			m_MouseOverTextRect =
				drawMouseOverText( My2DGraphicEx, mouseOverObject, x, barAxis, m_BarWidth, barHeight );
		}
		bReturn = true;
	}
	else if ( mouseOverDrilling && ! mouseOverText )
	{
		bReturn = true;
	}
	else if ( ! mouseOverDrilling && mouseOverText )
	{
		if ( mouseOverFlash )
		{
			if ( m_BarGraph.getMouseOverStaticTextEnable() )
			{
				drawMouseOverText( My2DGraphicEx, mouseOverObject, x, barAxis, m_BarWidth, barHeight );
			}
			else 
			{
				if ( m_MouseOverTextRect != null )
				{
					Graphics g = My2DGraphicEx.getGraphics();
					g.setClip( m_MouseOverTextRect.x, m_MouseOverTextRect.y,
						m_MouseOverTextRect.width, m_MouseOverTextRect.height );
					m_BarGraph.paint( g );
					My2DGraphicEx.setClip( 0, 0, m_Width, m_Height );
				}			
			}
			m_MouseOverTextRect = null;
		}
		else
		{
			m_MouseOverTextRect =
				drawMouseOverText( My2DGraphicEx, mouseOverObject, x, barAxis, m_BarWidth, barHeight );
		}
		bReturn = true;		
	}
	else
	{
		m_MouseOverTextRect = null;
	}

	return bReturn;
	
}
	
}
