package com.cydevia.graphx;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.io.Serializable;

/**
 *  Class for GraphX's labels etc. text alignment calculations.
 */

public class TextAlign implements Serializable
{

	private int m_AlignType = LEFT;
	static final long serialVersionUID = -1118510448550266199L;

	static public final int LEFT = 0;
	static public final int RIGHT = 1;
	static public final int CENTER = 2;

	// Vertical Alignment
	static public final int BASELINE = 0;
	static public final int TOP = 4;
	static public final int BOTTOM = 8;

	/**
	 *  Constructor.
	 */
	public TextAlign()
	{
	}

	/**
	 *  Set Align type.
	 *
	 *@param  alignType  New value of Align type.
	 *@see               com.cydevia.graphx.TextAlign#LEFT
	 *@see               com.cydevia.graphx.TextAlign#RIGHT
	 *@see               com.cydevia.graphx.TextAlign#CENTER
	 */
	public void setAlignType ( int alignType )
	{
		m_AlignType = alignType;
	}

	/**
	 *  Draw a String aligned on the GraphicsEx object.
	 *
	 *@param  graphicsEx  GraphicsEx object to be used for drawing.
	 *@param  str         String to be drawn.
	 *@param  x_coord     x coord of the ref. pt. for align.
	 *@param  y_coord     y coord of the ref. pt. for align.
	 */
	public void drawString ( GraphicsEx graphicsEx, String str, int x_coord, int y_coord )
	{
		FontMetrics fontMetrics = graphicsEx.getFontMetrics ();

		int stringWidth = fontMetrics.stringWidth ( str );

		// Align values are bits: horizontal 1 and 2, vertical 4 and 8, combined with OR (CENTER |
		// TOP = 6). LEFT and BASELINE are 0, so no bit means left on the baseline. RIGHT is tested
		// first and wins if both horizontal bits are set.
		if ( ( m_AlignType & RIGHT ) != 0 )
		{
			x_coord -= stringWidth;
		}
		else if ( ( m_AlignType & CENTER ) != 0 )
		{
			// This uses integer division: a width of 51 shifts by 25.
			x_coord -= stringWidth / 2;
		}
		
		if ( ( m_AlignType & TOP ) != 0 )
		{
			y_coord += fontMetrics.getAscent ();
		}
		else if ( ( m_AlignType & BOTTOM ) != 0 )
		{
			y_coord -= fontMetrics.getAscent ();
		}
		
		graphicsEx.drawString ( str, x_coord, y_coord );
	}

	/**
	 *  Draw a String aligned on the GraphicsEx object with a filled rectangle around it.
	 *
	 *@param  graphicsEx              GraphicsEx object to be used for drawing.
	 *@param  str                     String to be drawn.
	 *@param  textColor               text color of main string.
	 *@param  backgroundLabel         true to fill a background rectangle behind the text.
	 *@param  backgroundColor         background color of string rect.
	 *@param  x_coord                 x coord of the ref. pt. for align.
	 *@param  y_coord                 y coord of the ref. pt. for align.
	 */
	public void drawString ( GraphicsEx graphicsEx, String str, Color textColor,
			boolean backgroundLabel, Color backgroundColor, int x_coord, int y_coord )
	{
		FontMetrics fontMetrics = graphicsEx.getFontMetrics ();

		int stringWidth = fontMetrics.stringWidth ( str );

		int height = fontMetrics.getHeight ();

		if ( ( m_AlignType & RIGHT ) != 0 )
		{
			x_coord -= stringWidth;
		}
		else if ( ( m_AlignType & CENTER ) != 0 )
		{
			x_coord -= stringWidth / 2;
		}
			
		if ( ( m_AlignType & TOP ) != 0 )
		{
			y_coord += fontMetrics.getAscent ();
		}
		else if ( ( m_AlignType & BOTTOM ) != 0 )
		{
			y_coord -= fontMetrics.getAscent ();
		}
		
		if ( backgroundLabel )
		{
			graphicsEx.setColor ( backgroundColor );
			// With height 16 the fill starts 12 above the baseline and is 14 tall, so it reaches 2
			// pixels below the baseline.
			int y = y_coord - height + height / 4;
			graphicsEx.fillRect ( x_coord, y, stringWidth, height - 2 );
		}

		graphicsEx.setColor ( textColor );
		graphicsEx.drawString ( str, x_coord, y_coord );
	}

	/**
	 *  Draw a String rotated on the GraphicsEx object.
	 *
	 *@param  graphicsEx              GraphicsEx object to be used for drawing.
	 *@param  str                     String to be drawn.
	 *@param  textColor               text color of main string.
	 *@param  backgroundLabel         true to fill a background rectangle behind the text.
	 *@param  backgroundColor         background color of string rect.
	 *@param  x_coord                 x coord of the ref. pt. for align.
	 *@param  y_coord                 y coord of the ref. pt. for align.
	 *@param  angle                   angle for rotation of string in degrees.
	 *@param  autoAdjust              if true, ref. pt. is adjusted so as the align is maintained.
	 *@return                         Polygon of the corners of the drawn label, or null if not drawn on a Graphics2D.
	 */
	public Polygon drawString ( GraphicsEx graphicsEx, String str, Color textColor,
																boolean backgroundLabel, Color backgroundColor,
																int x_coord, int y_coord,
																int angle, boolean autoAdjust )
	{
		Graphics graphics = graphicsEx.getGraphics ();

		// The caller's colour is restored on both paths before returning.
		Color previousColor = graphicsEx.getColor ();

		FontMetrics fontMetrics = graphicsEx.getFontMetrics ();

		int stringWidth = fontMetrics.stringWidth ( str );

		int height = fontMetrics.getHeight ();

		Font font = graphicsEx.getFont ();
		
		TextLayout textLayout = null;
		Shape shape = null;
		graphicsEx.setColor ( textColor );

		if ( graphics instanceof Graphics2D )
		{
			Graphics2D g2d = ( Graphics2D ) graphics;
			FontRenderContext frc = g2d.getFontRenderContext ();
			textLayout = new TextLayout ( str, font, frc );
			AffineTransform affineTransform = new AffineTransform ();
			// Outline coordinates are baseline-relative, with glyphs above y = 0. Shifting down by
			// the bounds height moves the outline roughly below y = 0, and the rectangle and
			// corner points rely on that placement.
			double y_loc = ( float ) ( textLayout.getBounds ().getHeight () );

			affineTransform.translate ( 0, y_loc );
			shape = textLayout.getOutline ( affineTransform );

		}
		
		int x = x_coord;
		int y = y_coord;
		
		if ( ( m_AlignType & RIGHT ) != 0 )
		{
			x -= stringWidth;
		}
		else if ( ( m_AlignType & CENTER ) != 0 )
		{
			x -= stringWidth / 2;
		}
		
		if ( ( m_AlignType & TOP ) != 0 )
		{
			y += fontMetrics.getAscent ();
		}
		else if ( ( m_AlignType & BOTTOM ) != 0 )
		{
			y -= fontMetrics.getAscent ();
		}

		if ( graphics instanceof Graphics2D )
		{
			Graphics2D g2d = ( Graphics2D ) graphics;

			// remember old origin.
			AffineTransform oldTransform = g2d.getTransform ();

			Rectangle rectangle = shape.getBounds ();
			double Xcorr, Ycorr;

			// Only part of these defaults survives. With autoAdjust, Ycorr is recomputed and Xcorr
			// is kept unless the align is plain LEFT. Without autoAdjust, Xcorr is recomputed and
			// Ycorr is kept.
			Xcorr = rectangle.width / 2.0 -
								Math.cos (
											Math.toRadians ( Math.abs ( angle ) )
											) * rectangle.width / 2.0 -
								( rectangle.height ) * Math.sin (
											Math.toRadians ( Math.abs ( angle ) )
											)
								;

			Ycorr = Math.sin  (
											Math.toRadians ( Math.abs ( angle ) )
											) * rectangle.width / 2.0 -
								( rectangle.height / 2.0 )
								;

			//auto adjust for keeping alignment constant while rotation
			if ( autoAdjust )
			{
				Ycorr = 0;

				// At exactly 90 or -90 degrees, or beyond, neither branch matches and Ycorr stays
				// 0.
				if ( angle >= 0 && angle < 90 )
				{
					Ycorr = -Math.sin (
												Math.toRadians ( angle )
												) * rectangle.width / 2.0;
				}
				else if ( angle <= 0 && angle > -90 )
				{
					Ycorr = Math.sin  (
												Math.toRadians ( Math.abs ( angle ) )
												) * rectangle.width / 2.0;
				}

				// This is an equality test, so LEFT combined with a vertical bit (LEFT | TOP = 4)
				// does not take this branch.
				if ( m_AlignType == LEFT )
				{
					Xcorr = Math.cos  (
												Math.toRadians ( Math.abs ( angle ) )
												) * rectangle.width / 2.0 - rectangle.width / 2.0;
					Ycorr = - Ycorr;
				}

			}
			else
			{
				Xcorr = 0;
				if ( angle > 0 )
				{
					Xcorr = Math.cos (
												Math.toRadians ( angle )
												) * rectangle.width / 2.0;
				}
				else if ( angle < 0 )
				{
					Xcorr = -Math.cos (
												Math.toRadians ( Math.abs ( angle ) )
												) * rectangle.width / 2.0;
				}
			}
			
						double pts [] =
			{
				rectangle.x,
				rectangle.y,
				rectangle.x + rectangle.width,
				rectangle.y,
				rectangle.x + rectangle.width,
				rectangle.y + rectangle.height,
				rectangle.x,
				rectangle.y + rectangle.height
			};

			double newpts [] = new double [ 8 ];

			// apply the desired transformation to the graphics context 
			AffineTransform affineTransform = new AffineTransform ();

			// Transforms apply to points last-first: the label's centre moves to the origin, is
			// rotated, is shifted by Xcorr/Ycorr, then lands at (x + width/2, y). The label
			// therefore rotates about its own centre.
			affineTransform.translate ( x + rectangle.width / 2.0, y );
			affineTransform.translate ( Xcorr, Ycorr );
			affineTransform.rotate  ( Math.toRadians ( angle ) );
			affineTransform.translate  ( -rectangle.width / 2.0, -rectangle.height / 2.0 );

			//corner pts of label
			affineTransform.transform ( pts, 0, newpts, 0, newpts.length / 2 );
			
			Polygon polygon = new Polygon ();
			// The casts truncate toward zero, so a corner can be off by less than one pixel.
			polygon.addPoint  ( ( int ) newpts [ 0 ], ( int ) newpts [ 1 ] );
			polygon.addPoint  ( ( int ) newpts [ 2 ], ( int ) newpts [ 3 ] );
			polygon.addPoint  ( ( int ) newpts [ 4 ], ( int ) newpts [ 5 ] );
			polygon.addPoint  ( ( int ) newpts [ 6 ], ( int ) newpts [ 7 ] );

			/* Note: Label is drawn at relative 0 origin in graphics coordinates
			 * due to the affine tranforms at this point.
			 */

			g2d.transform ( affineTransform );

			if ( backgroundLabel )
			{
				graphicsEx.setColor ( backgroundColor );
				graphicsEx.fillRect ( rectangle.x, rectangle.y, rectangle.width, rectangle.height );
			}
			graphicsEx.setColor ( textColor );
			// draw the text on the graphics context 
			g2d.fill ( shape );
			g2d.setTransform ( oldTransform );
			graphicsEx.setColor  ( previousColor );
			
			return polygon;
		}
		else
		{
			if ( backgroundLabel )
			{
				graphicsEx.setColor ( backgroundColor );
				graphicsEx.fillRect ( x, y - height + height / 4, stringWidth, height - 2 );
			}
			graphicsEx.setColor ( textColor );
			graphicsEx.drawString ( str, x, y );
			graphicsEx.setColor  ( previousColor );
		}

		// This is reached only without Graphics2D, so callers get no corner polygon then.
		return null;
	}
}
