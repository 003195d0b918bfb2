package com.cydevia.editors;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.JTextComponent;

/**
 * This class is an implementation of javax.swing.text.Highlighter that
 * includes different methods of displaying dots on the text component
 * that it is added to. The class extends javax.swing.text.DefaultHighlighter and
 * thus may be used to layer highlighting over the dots.
 * 
 */
public class PatternHighlighter extends DefaultHighlighter {
	/**
	 * Constant to use for identifying round dots.
	 */
	public static final int ROUND_DOT = 0;

	/**
	 * Constant to use for identifying square dots.
	 */
	public static final int SQUARE_DOT = 1;

	protected JComponent m_Component = null;

	private Color m_DotColor;

	private double m_dDotThickness;

	private int m_iDotType;

	private double m_dHorizontalDistance;

	private double m_dVerticalDistance;

	private boolean m_bDotAlternation;

	private double m_dLineAngle;

	private boolean m_bCrossLine;

	private boolean m_bAngularLine;

	/**
	 * Constructor for a dot highlighter. This will set the dot characteristics
	 * and areas of alternating rows. The dots will be round and black and have
	 * a thickness of 1 px. The straight distance between the vertical and
	 * horizontal points is 1 px.
	 *  
	 */
	public PatternHighlighter() {
		// The default thickness of 1.0 is above 0, so paint draws; angular lines are off, so the
		// 45 degree angle goes unused and a 2 px grid of round black dots is drawn.
		this(ROUND_DOT,         // dot type.
				Color.black,    // dot color.
				1.0,			// dot thickness.
				1.0,			// straight horizontal distance between dots.
				1.0,			// straight vertical distance between dots.
				false,         // evenRowAlternation.
			45.0,				// angle from horizontal.
			false,              // angular lines.
			false);			// cross lines.
	}

	/**
	 * Constructor for a dot highlighter. This will set the dot characteristics
	 * and areas of alternating rows.
	 * @param dotType Indicates if the dots will be rounded or square. The
	 * allowable values are ROUND_DOT and SQUARE_DOT.
	 * @param color Color of the dots.
	 * @param dotThickness Thickness of the rendered dots.
	 * @param horizontalDistance The straight distance between the horizontal
	 * dots.
	 * @param verticalDistance The straight distance between the vertical dots.
	 * @param dotAlternation Indicates if the horizontal dots will be shifted
	 * on every other row.
	 */
	public PatternHighlighter(int dotType,
			                  Color color,
							  double dotThickness,
							  double horizontalDistance,
							  double verticalDistance,
							  boolean dotAlternation) {
		// Delegates with cross lines off; the angle defaults to 45 degrees but stays unused
		// because angular lines are off.
		this(dotType,
			    color,
			    dotThickness,
			    horizontalDistance,
			    verticalDistance,
				dotAlternation,
				false);	// cross lines.
	}

	/**
	 * Constructor for a dot highlighter. This will set the dot characteristics
	 * and areas of alternating rows.
	 * @param dotType Indicates if the dots will be rounded or square. The
	 * allowable values are ROUND_DOT and SQUARE_DOT.
	 * @param color Color of the dots.
	 * @param dotThickness Thickness of the rendered dots.
	 * @param horizontalDistance The straight distance between the horizontal
	 * dots.
	 * @param verticalDistance The straight distance between the vertical dots.
	 * @param dotAlternation Indicates if the horizontal dots will be shifted
	 * on every other row.
	 * @param crossLine Indicates if crossing lines will be drawn as well.
	 */
	public PatternHighlighter(int dotType,
			                    Color color,
								double dotThickness,
								double horizontalDistance,
								double verticalDistance,
								boolean dotAlternation,
								boolean crossLine) {
		// The angle is kept at 45 so that a later setAngularLine(true) has a usable angle without
		// setLineAngle.
		this(dotType,           // dot type.
				color,		    // dot color.
				dotThickness,   // dot thickness.
				horizontalDistance,		// straight horizontal distance between dots.
				verticalDistance,     // straight vertical distance between dots.
				dotAlternation,  // evenRowAlternation.
				45.0,			// line angle.
				false,         // angular lines.
			crossLine);        // cross lines.
	}

	/**
	 * Constructor for a dot highlighter. This will set the dot characteristics
	 * and areas of alternating rows.
	 * @param dotType Indicates if the dots will be rounded or square. The
	 * allowable values are ROUND_DOT and SQUARE_DOT.
	 * @param color Color of the dots.
	 * @param dotThickness Thickness of the rendered dots.
	 * @param horizontalDistance The straight distance between the horizontal
	 * dots.
	 * @param verticalDistance The straight distance between the vertical dots.
	 * @param lineAngle The angle from the horizontal
	 */
	public PatternHighlighter(int dotType,
			                    Color color,
								double dotThickness,
								double horizontalDistance,
								double verticalDistance,
								double lineAngle) {
		// The only shorter constructor that turns angular lines on; row alternation is off, and
		// drawAngularlines never reads it anyway.
		this(dotType,           // dot type.
				color,		    // dot color.
				dotThickness,   // dot thickness.
				horizontalDistance,		// straight horizontal distance between dots.
				verticalDistance,     // straight vertical distance between dots.
				false,      // evenRowAlternation.
				lineAngle,
				true,
				false); // Angular lines without cross lines
	}

	/**
	 * Constructor for a dot highlighter. This will set the dot characteristics
	 * and areas of alternating rows.
	 * @param dotType Indicates if the dots will be rounded or square. The
	 * allowable values are ROUND_DOT and SQUARE_DOT.
	 * @param dotColor Color of the dots.
	 * @param dotThickness Thickness of the rendered dots.
	 * @param horizontalDistance The straight distance between the horizontal
	 * dots.
	 * @param verticalDistance The straight distance between the vertical dots.
	 * @param dotAlternation Indicates if the horizontal dots will be shifted
	 * on every other row.
	 * @param lineAngle The angle the lines will make from the horizontal.
	 * @param angularLine Indicates if the parallel lines drawn with dots will
	 * be at an angle with the horizontal.
	 * @param crossLine Indicates if crossing lines will be drawn as well.
	 */
	public PatternHighlighter(int dotType,
                               Color dotColor,
                               double dotThickness,
                               double horizontalDistance,
                               double verticalDistance,
							   boolean dotAlternation,
							   double lineAngle,
							   boolean angularLine,
							   boolean crossLine) {
		// Copy the dot type, dot color and dot thickness.
		m_iDotType = dotType;
		// The color is stored as given and set on the graphics on every paint.
		m_DotColor = dotColor;
		// paint draws nothing while this is 0 or negative.
		m_dDotThickness = dotThickness;
		// Set the straight horizontal distance between the dots.
		m_dHorizontalDistance = horizontalDistance;
		// Set the straight vertical distance between the dots.
		m_dVerticalDistance = verticalDistance;
		// Only drawStraightlines reads this; angular lines ignore it.
		m_bDotAlternation = dotAlternation;
		// Set the angle formed by the parallel lines and the horizontal.
		m_dLineAngle = lineAngle;
		// Set the boolean flag of angular line.
		m_bAngularLine = angularLine;
		// Set the boolean flag to draw the cross lines.
		m_bCrossLine = crossLine;
	}

	/**
	 * Sets the component on which the patterns are drawn.
	 * @param component The component for which to draw the dots.
	 */
	public void install(JComponent component) {
		// Set the component of the dots.
		m_Component = component;
	}

	/**
	 * Removes the PatternHighlighter from the component.
	 * @param component The component from which to remove the dots.
	 */
	public void deinstall(JComponent component) {
		// Set the component to null.
		m_Component = null;
	}

	/**
	 * Paints the patterns on the text component.
	 * @param component The text component for which to draw the dots.
	 */
	public void install(JTextComponent component) {
		// Call the superclass.
		install((JComponent)component);
		// m_Component is set before the superclass install, because getVisibleEditorRect
		// dereferences it on every paint.
		super.install(component);
	}

	/**
	 * Removes the PatternHighlighter from the text component.
	 * @param component The text component from which to remove the dots.
	 */
	public void deinstall(JTextComponent component) {
		// Remove the view.
		deinstall((JComponent)component);
		// Clears m_Component; paint needs it set again by install before it can draw.
		super.deinstall(component);
	}

	/**
	 * Paints the dots over the target component, and recalls the
	 * superclass's method to draw any highlights.
	 * 
	 * @param g The graphics used to paint the dots on the component.
	 */
	public void paint(Graphics g) {
		// Call the superclass.
		super.paint(g);

		// Only draw the dots if the dot thickness is larger than 0.
		if ( m_dDotThickness > 0 ) {
			// Get the visible rectangle area.
			Rectangle visibleRect = getVisibleEditorRect();
			// Nothing to draw on a component without a visible area.
			if (visibleRect == null)
				return;

			// Clip the visible rectangular area of the graphics.
			g.clipRect(visibleRect.x, visibleRect.y, visibleRect.width, visibleRect.height);

			// Get the graphics color.
			Color gColor = g.getColor();
			// Get the current clipping area.
			Rectangle clip = g.getClipBounds();
			// Set the color.
			g.setColor(m_DotColor);
			// Call the straightline/angularline drawing method.
			if(m_bAngularLine)
				drawAngularlines(g, visibleRect);
			else
				drawStraightlines(g, visibleRect);
			// Reset the color.
			g.setColor(gColor);
		}
	}

	/**
	 * Sets the type of dot (round or square).
	 * @param dotType Type of the dot. Legal values are ROUND_DOT or SQUARE_DOT.
	 */
	public void setDotType(int dotType) {
		m_iDotType = dotType;
	}

	/**
	 * Gets the type of dot.
	 * @return The dot type. Legal types are ROUND_DOT or SQUARE_DOT.
	 */
	public int getDotType() {
		return m_iDotType;
	}

	/**
	 * Sets the color of the dot.
	 * @param color Color of the dot.
	 */
	public void setDotColor(Color color) {
		m_DotColor = color;
	}

	/**
	 * Gets the color of the dot.
	 * @return Color of the dot.
	 */
	public Color getDotColor() {
		return m_DotColor;
	}

	/**
	 * Sets the thickness of the dots.
	 * @param thickness Thickness of the dots.
	 */
	public void setDotThickness(double thickness) {
		m_dDotThickness = thickness;
	}

	/**
	 * Gets the thickness of the dots.
	 * @return thickness of the dots.
	 */
	public double getDotThickness() {
		return m_dDotThickness;
	}

	/**
	 * Sets the straight horizontal distance between dots.
	 * @param distance straight horizontal distance between dots.
	 */
	public void setHorizontalDistance(double distance) {
		m_dHorizontalDistance = distance;
	}

	/**
	 * Gets the straight horizontal distance between dots.
	 * @return the straight horizontal distance between dots.
	 */
	public double getHorizontalDistance() {
		return m_dHorizontalDistance;
	}

	/**
	 * Sets the straight vertical distance between dots.
	 * @param distance the straight distance between dots.
	 */
	public void setVerticalDistance(double distance) {
		m_dVerticalDistance = distance;
	}

	/**
	 * Gets the straight vertical distance between dots.
	 * @return the straight vertical distance between dots.
	 */
	public double getVerticalDistance() {
		return m_dVerticalDistance;
	}

	/**
	 * Sets the boolean to turn on and off even row alternation for horizontal
	 * dot distances.
	 * @param dotAlternation Indicates if the horizontal dots will be shifted
	 * on every other row.
	 */
	public void setDotAlternation(boolean dotAlternation) {
		m_bDotAlternation = dotAlternation;
	}

	/**
	 * Indicates if the horizontal dots will be shifted on every other row.
	 * @return Status of the dots alternation.
	 */
	public boolean isDotAlternation() {
		return m_bDotAlternation;
	}

	/**
	 * Sets the angle of the parallel lines.
	 * @param angle of the parallel lines.
	 */
	public void setLineAngle(double angle) {
		m_dLineAngle = angle;
	}

	/**
	 * Gets the angle of the parallel lines.
	 * @return the angle of the parallel lines.
	 */
	public double getLineAngle() {
		return m_dLineAngle;
	}

	/**
	 * Sets the angular line flag for the parallel lines.
	 * @param angular Indicates if the lines are drawn at an angle.
	 */
	public void setAngularLine(boolean angular) {
		m_bAngularLine = angular;
	}

	/**
	 * Gets the angular line flag for the parallel lines.
	 * @return the angular line flag of the parallel lines.
	 */
	public boolean isAngularLine() {
		return m_bAngularLine;
	}

	/**
	 * Sets the cross flag for the parallel lines.
	 * @param crossLine Indicates if crossing lines are drawn as well.
	 */
	public void setCrossLine(boolean crossLine) {
		m_bCrossLine = crossLine;
	}

	/**
	 * Gets the cross flag for the parallel lines.
	 * @return the boolean cross flag of the parallel lines.
	 */
	public boolean isCrossLine() {
		return m_bCrossLine;
	}

	/**
	 * Fetches the Editor Rectangle minus the insets.
	 * @return Rectangle of the component minus the insets.
	 */
	protected Rectangle getVisibleEditorRect() {
		// Get the bounding rectangle of the editor.
		Rectangle alloc = m_Component.getBounds();
		// Check if the component is visible on the screen.
		if ((alloc.width > 0) && (alloc.height > 0)) {
			// The component is visible.
			// Set the bounding rectangle origin.
			alloc.x = 0;
			// getBounds is in the parent's coordinates, while the paint graphics use the
			// component's own, so the origin restarts at 0,0.
			alloc.y = 0;
			// Get the insets.
			Insets insets = m_Component.getInsets();
			// Set the origin based on the insets.
			alloc.x += insets.left;
			// Bounds 200x100 with insets top 2, left 3, bottom 4, right 5 give x=3, y=2, width
			// 192, height 94.
			alloc.y += insets.top;
			// Adjust the size based on the left and right insets of the
			// component.
			alloc.width -= insets.left + insets.right;
			// Adjust the size based on the top and bottom insets of the
			// component.
			alloc.height -= insets.top + insets.bottom;
			// Return the bounding rectangle.
			return alloc;
		}
		// The component is not visible.
		return null;
	}

	/**
	 * Draws a horizontal and a vertical dot grid onto the graphics.
	 * @param g Graphics to draw the dots onto.
	 * @param visibleRect Area to draw the dots onto.
	 */
	protected void drawStraightlines(Graphics g, Rectangle visibleRect) {
		// Set the vertical offset.
		int verticalOffset = 0;
		// Declare the row count.
		int rowCounter = 0;
		// Draw all of the horizontal rows until the end of the drawing
		// area is reached.
		while (verticalOffset < visibleRect.height) {
			// Check if every other row needs to be shifted.
			if ((rowCounter % 2 == 0) && m_bDotAlternation) {
				// Declare the horizontal offset to shift the start of the row.
				int horizontalOffset = (int) (m_dHorizontalDistance +
					                         m_dDotThickness) / 2;
				// Draw a shifted horizontal line.
				drawLine(g,                         // graphics.
						visibleRect,               // visible rectangle of the editor.
						visibleRect.x +            // start x position.
							horizontalOffset,
						visibleRect.y +            // start y position.
							verticalOffset,
						visibleRect.x +            // end x position.
							visibleRect.width +
							horizontalOffset,
						visibleRect.y +            // end y position.
							verticalOffset,
							m_dHorizontalDistance);          // draw row of dots.
			}
			else {
				// Draw a horizontal line.
				drawLine(g,                         // graphics.
						visibleRect,               // visible rectangle of the editor.
						visibleRect.x,             // start x position.
						visibleRect.y +            // start y position.
							verticalOffset,
						visibleRect.x +            // end x position.
							visibleRect.width,
						visibleRect.y +            // end y position.
							verticalOffset,
							m_dHorizontalDistance);          // draw row of dots.
			}
			// Increment the vertical offset by the required straight distance
			// between the vertical dots.
			verticalOffset += (m_dVerticalDistance + m_dDotThickness);
			// Increment the row count.
			rowCounter++;
		}
		// Check if the vertical cross lines are to be drawn.
		if(m_bCrossLine == true) {
			// Declare the horizontal offset to shift the start of the column.
			int horizontalOffset = 0;
			// Columns step by vertical distance plus thickness, the same spacing as rows. The
			// compound += truncates the sum each time, so a spacing of 2.5 moves by 2.
			while(horizontalOffset < visibleRect.width) {
			// The dot spacing along a column uses the horizontal distance, as rows do.
			drawLine(g,                         // graphics.
					visibleRect,               // visible rectangle of the editor.
					visibleRect.x +            // start x position.
						horizontalOffset,
					visibleRect.y, // start y position.
					visibleRect.x +            // end x position.
						horizontalOffset,
					visibleRect.y +            // end y position.
						visibleRect.height,
						m_dHorizontalDistance);          // draw row of dots.
			// Increment the horizontal offset by the required straight distance
			// between the dots.
			horizontalOffset += (m_dVerticalDistance + m_dDotThickness);
			}
		// end of if m_bCrossLine
		}
	// end of drawStraightLines method
	}

	/**
	 * Draws the parallel angular lines onto the graphics.
	 * @param g Graphics to draw the dots onto.
	 * @param visibleRect Area to draw the dots onto.
	 */
	protected void drawAngularlines(Graphics g, Rectangle visibleRect) {
		// Declare the horizontal and the vertical offsets.
		int x0 = visibleRect.x;
		// The x0/y0 pair is the corner where parallel lines start; the x2,y2 to x3,y3 pair is the
		// line being drawn.
		int y0 = visibleRect.y;
		int x1 = x0;
		int y1 = y0;
		int x2 = visibleRect.x;
		int y2 = visibleRect.y;
		int x3 = x1 + visibleRect.width;
		// Assigned inside every loop before use.
		int y3;
		// Declare the line offset to shift the line on y0 or x0.
		int lineOffset = 0;
		// If the line angle m_dLineAngle is > 0, then start the lines at the
		// bottom left corner of the editor and move them upwards.
		if(m_dLineAngle > 0) {
			// Start on the bottom of the left edge.
			y0 += visibleRect.height;
			// Ends only through the break. Each step adds the truncated vertical distance plus
			// thickness, so that sum must be at least 1 for the offset to grow.
			while(true) {
				// Set the line origin on the left edge of the editor.
				x2 = x0;
				// Lines move upward from the bottom-left corner by lineOffset.
				y2 = y0 - lineOffset;
				// Set the line end on the right edge based on the given angle.
				x3 = x2 + visibleRect.width;
				// sin/cos is the tangent of the angle, applied to the width. At 45 degrees with a
				// width of 100, y3 is y2+100.
				y3 = y2 + (int) (visibleRect.width * Math.sin(Math.toRadians(m_dLineAngle)) /
					             Math.cos(Math.toRadians(m_dLineAngle)));
				// If the line end has passed the top of the editor, then break.
				if(y3 < visibleRect.y)
					break;
				// Clip the line origin to the top of the editor.
				if(y2 < visibleRect.y) {
					// Slides the origin right along the line to the top edge: 20 px above the top
					// at 45 degrees gives x2 = x+20.
					x2 = visibleRect.x + (int)((visibleRect.y - y2) *
							    	Math.cos(Math.toRadians(m_dLineAngle)) /
								    Math.sin(Math.toRadians(m_dLineAngle)));
					y2 = visibleRect.y;
				}
				// Clip the line end to the bottom of the editor.
				if(y3 > visibleRect.y + visibleRect.height) {
					// Pulls the end back left along the line to the bottom edge: 30 px below at 45
					// degrees gives x3 = right edge - 30.
					x3 = visibleRect.x + visibleRect.width -
							(int)((y3 - (visibleRect.y + visibleRect.height)) *
									Math.cos(Math.toRadians(m_dLineAngle)) /
									Math.sin(Math.toRadians(m_dLineAngle)));
					y3 = visibleRect.y + visibleRect.height;
				}
				// Draw the parallel line falling within in the height of
				// the visible area.
				drawLine(g,                       // graphics.
						visibleRect,             // Visible rectangle area of the graphics.
						x2,            // line origin (x position).
						y2,            // line origin (y position).
						x3,             // line end (x position).
						y3,            // line end (y position).
						m_dHorizontalDistance);        // The straight distance between dots.
				// Increment the line offset by the required straight distance
				// between the adjacent parallel lines.
				lineOffset += (m_dVerticalDistance + m_dDotThickness);
			}
		// end of if statement.
		}
		else {
			// On the editor visible rectangle, draw the angular lines from the
			// left y-axis starting from the top corner of the rectangle.
			while(true) {
				// Set the line origin on the left edge of the editor.
				x2 = x0;
				// For angles of 0 or below, lines start at the top-left corner and move down.
				y2 = y0 + lineOffset;
				// Set the line end on the right edge based on the given angle.
				x3 = x2 + visibleRect.width;
				// A negative angle gives a negative tangent. At -45 degrees with a width of 100, y3 is
				// y2-100, so the line rises to the right.
				y3 = y2 + (int) (visibleRect.width * Math.sin(Math.toRadians(m_dLineAngle)) /
					             Math.cos(Math.toRadians(m_dLineAngle)));
				// If the line end has run out of the editor window.
				if( y3 > visibleRect.y + visibleRect.height)
					break;
				// Clip the line origin to the bottom of the editor.
				if(y2 > visibleRect.y + visibleRect.height) {
					// The origin moves left of the editor in proportion to its overrun below the
					// bottom edge.
					x2 = visibleRect.x -
							(int)((y2 - (visibleRect.y + visibleRect.height)) *
									Math.cos(Math.toRadians(m_dLineAngle)) /
									Math.sin(Math.toRadians(m_dLineAngle)));
					y2 = visibleRect.y + visibleRect.height;
				}
				// Clip the line end to the top of the editor.
				if(y3 < visibleRect.y) {
					// The end moves right of the editor in proportion to its overrun above the top
					// edge.
					x3 = visibleRect.x + visibleRect.width +
							(int)((visibleRect.y - y3) *
								Math.cos(Math.toRadians(m_dLineAngle)) /
								Math.sin(Math.toRadians(m_dLineAngle)));
					y3 = visibleRect.y;
				}
				// Draw the parallel line falling within in the height of
				// the visible area.
				drawLine(g,                       // graphics.
						visibleRect,             // Visible rectangle area of the graphics.
						x2,            // line origin (x position).
						y2,            // line origin (y position).
						x3,             // line end (x position).
						y3,            // line end (y position).
						m_dHorizontalDistance);        // The straight distance between dots.
				// Increment the line offset by the required straight distance
				// between the adjacent parallel lines.
				lineOffset += (m_dVerticalDistance + m_dDotThickness);
			}
		}
			// Declare the horizontal and the vertical offsets.
			x0 = visibleRect.x;
			// Corner and working points are reset for the crossing pass, which mirrors the first
			// set of lines.
			y0 = visibleRect.y;
			x1 = x0;
			y1 = y0;
			x2 = visibleRect.x;
			y2 = visibleRect.y;
			y3 = y1 + visibleRect.height;
			// Declare the line offset to draw the cross lines.
			lineOffset = 0;
			// Check if the cross lines are to be drawn.
			if(m_bCrossLine == true) {
				// If the line angle m_dLineAngle is > 0, then start the lines
				// at the top left corner and move them to the right.
				if(m_dLineAngle > 0) {
					// Crossing lines use 180 minus the angle, whose tangent is the negative of the
					// first set's. At 45 degrees, tan(135) = -1.
					while(true) {
						// Set the line end on the top edge of the editor.
						x1 = x0 + lineOffset;
						y1 = y0;
						// Set the line origin on the bottom edge based on the angle.
						y3 = y1 + visibleRect.height;
						// The height sets the run. At 45 degrees x3 = x1 - height, so the
						// bottom end lies left of the top end.
						x3 = x1 + (int)(visibleRect.height *
											Math.sin(Math.toRadians(180.0 - m_dLineAngle)) /
											Math.cos(Math.toRadians(180.0 - m_dLineAngle)));
						// If the line origin is right of the editor window.
						if(x3 > visibleRect.x + visibleRect.width)
							break;
						// Clip the line origin to the left edge of the editor.
						if(x3 < visibleRect.x) {
							// Moves the bottom end up to where the line meets the left edge.
							y3 = visibleRect.y +
										(int)((visibleRect.x - x1) *
											Math.sin(Math.toRadians(180.0 - m_dLineAngle)) /
											Math.cos(Math.toRadians(180.0 - m_dLineAngle)));
							x3 = visibleRect.x;
						}
						// For the top line end falling outside the window.
						if(x1 > visibleRect.x + visibleRect.width) {
							// Pulls the top end back to the right edge, adjusting y1 from x3's
							// overrun.
							y1 = visibleRect.y + visibleRect.height -
									(int)((x3 - (visibleRect.x + visibleRect.width)) *
											Math.sin(Math.toRadians(180.0 - m_dLineAngle)) /
											Math.cos(Math.toRadians(180.0 - m_dLineAngle)));
							x1 = visibleRect.x + visibleRect.width;
						}
						// Draw the parallel line falling within in the height of
						// the visible area.
						drawLine(g,                       // graphics.
								visibleRect,             // Visible rectangle area of the graphics.
								x3,            // line origin (x position).
								y3,            // line origin (y position).
								x1,             // line end (x position).
								y1,            // line end (y position).
								m_dHorizontalDistance);        // The straight distance between dots.
						// Increment the line offset by the required straight distance
						// between the adjacent parallel lines.
						lineOffset += (m_dVerticalDistance + m_dDotThickness);
					}
				// end of if statement.
				}
				else {
					// The line angle is <= 0
					x0 = visibleRect.x + visibleRect.width;
					// For angles of 0 or below, crossing lines start at the top-right corner and
					// step left.
					y0 = visibleRect.y; // Top right corner starting position.
					// On the editor visible rectangle, draw the angular lines
					// from the top right corner.
					while(true) {
						// Set the line end on the top edge of the editor.
						x1 = x0 - lineOffset;
						y1 = y0;
						// Set the line origin on the bottom edge based on the angle.
						y3 = y1 + visibleRect.height;
						// At -45 degrees, tan(225) = 1, so x3 = x1 + height and the bottom end lies
						// right of the top end.
						x3 = x1 + (int)(visibleRect.height *
									Math.sin(Math.toRadians(180.0 - m_dLineAngle)) /
									Math.cos(Math.toRadians(180.0 - m_dLineAngle)));
						// If the line origin is left of the editor window.
						if(x3 < visibleRect.x)
							break;
						if(x3 < visibleRect.x) {
							y3 = visibleRect.y -
										(int)((visibleRect.x - x1) *
											Math.sin(Math.toRadians(180.0 - m_dLineAngle)) /
											Math.cos(Math.toRadians(180.0 - m_dLineAngle)));
							x3 = visibleRect.x;
						}
						// For the top line end falling outside the window.
						if(x1 > visibleRect.x + visibleRect.width) {
							y1 = visibleRect.y + visibleRect.height +
									(int)((x3 - (visibleRect.x + visibleRect.width)) *
											Math.sin(Math.toRadians(180.0 - m_dLineAngle)) /
											Math.cos(Math.toRadians(180.0 - m_dLineAngle)));
							x1 = visibleRect.x + visibleRect.width;
						}
						// Draw the parallel line falling within in the height of
						// the visible area.
						drawLine(g,                       // graphics.
								visibleRect,             // Visible rectangle area of the graphics.
								x3,            // line origin (x position).
								y3,            // line origin (y position).
								x1,             // line end (x position).
								y1,            // line end (y position).
								m_dHorizontalDistance);        // The straight distance between dots.
						// Increment the line offset by the required straight distance
						// between the adjacent parallel lines.
						lineOffset += (m_dVerticalDistance + m_dDotThickness);
					}
			// End of line angle <= 0 else statement.
			}
		// end of if m_bCrossLine
		}
	// end of drawAngularLines method
	}

	/**
	 * Draws one dot line, using a Bresenham line drawing algorithm for
	 * angular lines.
	 * @param g Graphics to draw the dots onto.
	 * @param visibleRect Area to draw the dots onto.
	 * @param x1 Starting x position.
	 * @param y1 Starting y position.
	 * @param x2 Ending x position.
	 * @param y2 Ending y position.
	 * @param distance The straight distance between the dots; 0 draws a
	 * solid line.
	 */
	protected void drawLine(Graphics g,
			                  Rectangle visibleRect,
							  int x1,
							  int y1,
							  int x2,
							  int y2,
                          double distance) {
		// Compute the deltas of the line.
		int deltaY = y2 - y1;
		// The deltas and signs are used only by the Bresenham branch.
		int deltaX = x2 - x1;
		// Declare the increments for the the x and y coordinates of the line.
		int xinc = 1;
		int yinc = 1;
		// Truncated to whole pixels: 1.5 gives 1, and any thickness below 1 gives 0, which fills
		// nothing.
		int dotThickness = (int) (m_dDotThickness);
		// Set the horizontal and vertical offsets.
		int horizontalOffset = visibleRect.x; // Horizontal origin of the visible rectangle.
		// For a row starting at the visible left edge, the offset is visibleRect.x.
		int verticalOffset = visibleRect.y; // Vertical origin of the visible rectangle.
		if(visibleRect.x != x1) {
			horizontalOffset = x1;
			// A row starting elsewhere, such as a shifted row, offsets its dots by its own start,
			// and y1 replaces the vertical offset.
			verticalOffset = y1;
		}
		// Check the straight distance to decide upon the method to draw
		// either a solid horizontal or vertical line or a dotted line.
		if(distance == 0) {
			// Set the Graphics2D stroke.
			((Graphics2D) g).setStroke(
					new BasicStroke((float)m_dDotThickness));
			// No straight distance between the the dots, so draw a solid line.
			g.drawLine(x1, y1, x2, y2);
		}
		// Otherwise, check the distance between the dots.
		else if(distance > 0 && m_bAngularLine == false) {
			// Draw the first dot of the horizontal or vertical line.
			if (m_iDotType == ROUND_DOT)
				g.fillOval(x1,           // x position to draw.
						   y1,           // y position to draw.
						   (int) m_dDotThickness, // width of the oval.
						   (int) m_dDotThickness); // height of the oval.
			else
				g.fillRect(x1,           // x position to draw.
						   y1,           // y position to draw.
						   (int) m_dDotThickness, // width of the rectangle.
						   (int) m_dDotThickness); // height of the rectangle.

			// Walk along the row and draw the dots.
			for(int i=x1; i<x2; i++) {
				// Determine the straight distance between the dot and the
				// viewing rectangle boundary points.
				if(i % (distance + m_dDotThickness) == 0) {
				// Draw a boundary point-dot.
					if (m_iDotType == ROUND_DOT)
						g.fillOval(i + horizontalOffset,           // x position to draw.
								   y1,           // y position to draw.
								   dotThickness, // width of the oval.
								   dotThickness); // height of the oval.
					else
						g.fillRect(i + horizontalOffset,           // x position to draw.
								   y1,           // y position to draw.
								   dotThickness, // width of the rectangle.
								   dotThickness); // height of the rectangle.
					}
				}
			// Walk down the column and draw the dots.
			for(int j=y1; j<y2; j++) {
				if(j % (distance + m_dDotThickness) == 0) {
					if (m_iDotType == ROUND_DOT)
						g.fillOval(x1, j + verticalOffset, dotThickness, dotThickness);
					else
						g.fillRect(x1, j + verticalOffset, dotThickness, dotThickness);
				}
			}
		// end of else if statements.
		}
		else {
			// Start one dot step before the line origin.
			int xPosition = x1 - (int) (distance + m_dDotThickness);

			// Calculate direction
			if(deltaY < 0) {
				// Bresenham works on absolute deltas; the sign moves into the step direction.
				deltaY = -deltaY;
				yinc = -yinc;
			}

			if(deltaX < 0) {
				deltaX = -deltaX;
				// xinc follows the sign of x2 - x1.
				xinc = -xinc;
			}

			// Doubled deltas keep the error term in whole numbers.
			int dinc1 = deltaY << 1;
			int dinc2 = deltaX << 1;

			// True when |dx| > |dy|; x then steps every pixel and y only when the error term
			// allows.
			if(dinc2 > dinc1) {
				// The line is mostly horizontal, step along x.
				int d = dinc1 - (dinc2 >> 1);
				// Ends only when xPosition equals x2 exactly. The walk starts one dot step before
				// x1: distance 3 and thickness 1 start at x1-4.
				while(xPosition != x2) {
					if(d >= 0) {
						y1 += yinc;
						// y1 is the parameter itself, changed in place as the line is walked.
						d -= dinc2;
					}
					xPosition += xinc;
					d += dinc1;
					// A dot goes where x is a multiple of the step in absolute coordinates, so
					// dots on parallel lines line up. A step of 2 puts them on even x.
					if( xPosition % (distance + m_dDotThickness) == 0)
					// Draw a line segment.
					if (m_iDotType == ROUND_DOT)
						g.fillOval(xPosition,           // x position to draw.
								   y1,           // y position to draw.
								   dotThickness, // width of the oval.
								   dotThickness); // height of the oval.
					else
						g.fillRect(xPosition,           // x position to draw.
								   y1,           // y position to draw.
								   dotThickness, // width of the rectangle.
								   dotThickness); // height of the rectangle.
				}
			}
			else {
				// The line is mostly vertical, step along y.
				int d = dinc2 - (dinc1 >> 1);
				// For steep lines y steps every pixel and xPosition follows the error term.
				while(y1 != y2) {
					if(d >= 0) {
						xPosition += xinc;
						d -= dinc1;
					}
					y1 += yinc;
					d += dinc2;
					// The same absolute test is made on y, so dots on steep lines fall on rows
					// that are multiples of the step.
					if( y1 % (distance + m_dDotThickness) == 0)
					// Draw a line segment.
					if (m_iDotType == ROUND_DOT)
						g.fillOval(xPosition,           // x position to draw.
								   y1,           // y position to draw.
								   dotThickness, // width of the oval.
								   dotThickness); // height of the oval.
					else
						g.fillRect(xPosition,           // x position to draw.
								   y1,           // y position to draw.
								   dotThickness, // width of the rectangle.
								   dotThickness); // height of the rectangle.
				}
			}
		}
	}
}
