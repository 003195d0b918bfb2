package com.cydevia.graphx;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public class GraphicsEx {
	
	private Graphics  m_graphics = null;
	protected int   logicalDPI = 0;
	protected int   deviceDPI  = 0;
	
	/** 
	 *  Constants for draw3DRectEx 
	 *  Defines the shape of edges of the rectangle
	 */
	// Default rectangular shape
	public final static int DR_DEFAULT    = 0;
	// Edges appear to be raised
	public final static int DR_RAISED     = 1;
	// Edges appear to be sunk
	public final static int DR_SUNK       = 2;
	// Edges drawn as a darker outline surrounded by a brighter one
	public final static int DR_SURROUND   = 3;
	// Rectangle whose right and bottom edges are shadowed
	public final static int DR_SHADOW     = 4;
	
	/**
	 * The valid range of rectStyle values for draw3DRectEx.
	 */
	public final static int DR_STYLE_FIRST = 0;
	public final static int DR_STYLE_LAST = 4;
	
	// Shadow size
	public final static int SHADOW_SIZE   = 3;
	
	/** 
	 *  Line style constants
	 */
	// No line
	public final static int DR_LINE_NONE      = -1;
	// Solid line
	public final static int DR_LINE_SOLID     = 0;
	// Dashed line
	public final static int DR_LINE_DASH      = 1;
	// Dotted line
	public final static int DR_LINE_DOT       = 2;
	// Dash-dotted line
	public final static int DR_LINE_DASHDOT   = 3;
	// Dash-dot-dotted line
	public final static int DR_LINE_DASHDOTDOT = 4;
	// Line that appears to be rised from 2D surface
	public final static int DR_LINE_RAISED     = 6;
	// Line that appears to be lowered into 2D surface
	public final static int DR_LINE_LOWERED   = 7;
	
	/** 
	 *  Constants for shadow styles in draw3DRectWithShadow
	 *  Defines the shadow style
	 */
	// No shadow
	public final static int DR_SHADOW_NONE  = -1;
	// Shadow around the rectangle, getting brighter outwards
	public final static int DR_SHADOW_GLOW  = 11;
	// Shadow on the right and bottom edges, getting brighter outwards
	public final static int DR_SHADOW_FADE  = 12;
	// Solid shadow on the right and bottom edges
	public final static int DR_SHADOW_HARD  = 13;
	
	/**
	 *  Constructor
	 */
	public  GraphicsEx(Graphics graphics, int dpi) throws RuntimeException {
		if (graphics == null) {
			throw new RuntimeException("[" + getClass().getName() + "] " + 
					GraphPanel.RESOURCE_BUNDLE.getString("MSG_TEXT_GRAPHICS_NULL"));
		} else {
			m_graphics = graphics;
			logicalDPI = dpi;
			// Print contexts are treated as 72 DPI devices. Any other context takes the screen
			// resolution, so the logical to device scale depends on where the output goes.
			if (graphics instanceof java.awt.PrintGraphics) {
				deviceDPI = 72;
			} else {
				deviceDPI = java.awt.Toolkit.getDefaultToolkit().getScreenResolution();
			}
		}
	}
	
	public  GraphicsEx(Graphics graphics) throws RuntimeException {
		// The logical DPI is set to the screen resolution. On screen this makes every conversion
		// the identity. On a print context it scales by 72 over the screen DPI, so at 96 DPI a
		// logical 96 becomes 72.
		this(graphics, java.awt.Toolkit.getDefaultToolkit().getScreenResolution());
	}
	
	/** 
	 *  Clear specified rectangle 
	 */
	public void clearRect(int x, int y, int width, int height) {
		m_graphics.clearRect(LPtoDP(x), LPtoDP(y), LPtoDP(width), LPtoDP(height));
	}

	/** 
	 *  Intersect the current clipping region with the specified rectangle. 
	 */
	public void clipRect(int x, int y, int width, int height) {
		m_graphics.clipRect(LPtoDP(x), LPtoDP(y), LPtoDP(width), LPtoDP(height));
	}

	/** 
	 *  Copy an area of the component by a distance specified by dx and dy 
	 */
	public void copyArea(int x, int y, int width, int height, int dx, int dy){
		m_graphics.copyArea(LPtoDP(x), LPtoDP(y), LPtoDP(width), LPtoDP(height),
				            LPtoDP(dx), LPtoDP(dy));
	}
	
	/** 
	 *  Create a new Graphics object 
	 */
	public GraphicsEx create() {
		// The copy keeps the logical DPI. The device DPI is chosen again from the new context's
		// type.
		return new GraphicsEx(m_graphics.create(), logicalDPI);
	}

	/** 
	 *  Creates a new Graphics object 
	 */
	public GraphicsEx create(int x, int y, int width, int height) {
		return new GraphicsEx(m_graphics.create(LPtoDP(x), LPtoDP(y), LPtoDP(width), LPtoDP(height)), logicalDPI);
	}

	/** 
	 *  Dispose the current graphics context and release all resources it has
	 */
	public void dispose() {
		if (m_graphics != null) {
			m_graphics.dispose();
			// Clearing the field makes a second dispose harmless. Any drawing call after this
			// throws a NullPointerException.
			m_graphics = null;
		}
	}

	/** 
	 *  Draw specified rectangle 
	 */
	public void draw3DRect(int x, int y, int width, int height, boolean raised){
		m_graphics.draw3DRect(LPtoDP(x), LPtoDP(y), LPtoDP(width), LPtoDP(height), raised);
	}
	
	/** 
	 *  Draw the outlined arc contained in a specified rectangle 
	 */
	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle){
		// Reduced by 1 so the arc's bounding box covers the same pixels as fillArc with the same
		// arguments.
		m_graphics.drawArc(LPtoDP(x), LPtoDP(y), LPtoDP(width) - 1, LPtoDP(height) - 1, startAngle, arcAngle);
	}
	
	/** 
	 *  Draw the specified array of bytes 
	 */
	public void drawBytes (byte[] data, int offset, int length, int x, int y){
		m_graphics.drawBytes(data, offset, length, LPtoDP(x), LPtoDP(y));
	}

	/** 
	 *  Draw the specified array of chars 
	 */
	public void drawChars (char[] data, int offset, int length, int x, int y) {
		m_graphics.drawChars(data, offset, length, LPtoDP(x), LPtoDP(y));
	}
	
	/** 
	 *  Draw the specified image with a blending color 
	 */
	public boolean  drawImage(java.awt.Image image, int x, int y, java.awt.Color color, java.awt.image.ImageObserver observer) {
		return m_graphics.drawImage(image, LPtoDP(x), LPtoDP(y), color, observer);
	}
	
	/** 
	 *  Draw the specified image 
	 */
	public boolean drawImage(java.awt.Image image, int x, int y, java.awt.image.ImageObserver observer) {
		return m_graphics.drawImage(image, LPtoDP(x), LPtoDP(y), observer);
	}
	
	/** 
	 *  Draw the specified image with a blending color to fit in the DrawRect 
	 */
	public boolean drawImage(java.awt.Image image, int x, int y, int width, int height, java.awt.Color color, java.awt.image.ImageObserver observer) {
		return m_graphics.drawImage(image, LPtoDP(x), LPtoDP(y), LPtoDP(width), LPtoDP(height), color, observer);
	}
	
	/** 
	 *  Draw the specified image to fit into the specified rectangle 
	 */
	public boolean drawImage(java.awt.Image image, int x, int y, int width, int height, java.awt.image.ImageObserver observer) {
		return m_graphics.drawImage(image, LPtoDP(x), LPtoDP(y), LPtoDP(width), LPtoDP(height), observer);
	}
	
	/** 
	 *  Draw a specified source area to a specified destination profile with a blending color 
	 */
	public boolean drawImage(java.awt.Image image, int sx1, int sy1, int sx2, int sy2, int dx1, int dy1, int dx2, int dy2, java.awt.Color color, java.awt.image.ImageObserver observer) {
		return m_graphics.drawImage(image, LPtoDP(sx1), LPtoDP(sy1), LPtoDP(sx2), LPtoDP(sy2),
				                           LPtoDP(dx1), LPtoDP(dy1), LPtoDP(dx2), LPtoDP(dy2), color, observer);
	}
	
	/** 
	 *  Draw a specified source area to a specified destination profile 
	 */
	public boolean drawImage(java.awt.Image image, int sx1, int sy1, int sx2, int sy2, int dx1, int dy1, int dx2, int dy2, java.awt.image.ImageObserver observer) {
		return m_graphics.drawImage(image, LPtoDP(sx1), LPtoDP(sy1), LPtoDP(sx2), LPtoDP(sy2),
				                           LPtoDP(dx1), LPtoDP(dy1), LPtoDP(dx2), LPtoDP(dy2), observer);
	}

	/** 
	 *  Draw a line 
	 */
	public void drawLine(int x1, int y1, int x2, int y2) {
		m_graphics.drawLine(LPtoDP(x1), LPtoDP(y1), LPtoDP(x2), LPtoDP(y2));
	}
	
	/** 
	 *  Draw the outline of an oval in the bounding rect 
	 */
	public void drawOval(int x, int y, int width, int height){
		m_graphics.drawOval(LPtoDP(x), LPtoDP(y), LPtoDP(width), LPtoDP(height));
	}
	
	/** 
	 *  Draw an outline of a polygon 
	 */
	public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		m_graphics.drawPolygon(LPtoDP(xPoints), LPtoDP(yPoints), nPoints);
	}
	
	/** 
	 *  Draw the outline of a given polygon 
	 */
	public void drawPolygon(Polygon polygon) {
		// The polygon is rebuilt from converted copies of the point arrays, so the caller's
		// polygon is not changed.
		m_graphics.drawPolygon(new Polygon(LPtoDP(polygon.xpoints), LPtoDP(polygon.ypoints), polygon.npoints));
	}
	
	/** 
	 *  Draw a sequence of connected lines 
	 */
	public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
		m_graphics.drawPolyline(LPtoDP(xPoints), LPtoDP(yPoints), nPoints);
	}
	
	/** 
	 *  Draw the outline of a specified rectangle 
	 */
	public void drawRect(int x, int y, int width, int height) {
		int xToDraw      = LPtoDP(x);
		int yToDraw      = LPtoDP(y);
		// Graphics.drawRect paints an outline width + 1 pixels wide. Subtracting 1 makes the
		// outline cover exactly the converted width, the same footprint fillRect uses. For
		// example, a width of 10 draws from x to x+9.
		int widthToDraw  = LPtoDP(width) - 1;
		int heightToDraw = LPtoDP(height) - 1;
		m_graphics.drawRect(xToDraw, yToDraw, widthToDraw, heightToDraw);
	}
	
	/** 
	 * Draw the outline of a rounded rect 
	 */
	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight){
		int xToDraw      = LPtoDP(x);
		int yToDraw      = LPtoDP(y);
		int widthToDraw  = LPtoDP(width) - 1;
		int heightToDraw = LPtoDP(height) - 1;
		m_graphics.drawRoundRect(xToDraw, yToDraw, widthToDraw, heightToDraw, LPtoDP(arcWidth), LPtoDP(arcHeight));
	}
	
	/** 
	 *  Draw the text given by the specified string 
	 */
	public void drawString(String string, int x, int y){
		m_graphics.drawString(string, LPtoDP(x), LPtoDP(y));
	}
	
	/** 
	 *  Fill specified rectangle 
	 */
	public void fill3DRect(int x, int y, int width, int height, boolean raised){
		m_graphics.fill3DRect(LPtoDP(x), LPtoDP(y), LPtoDP(width), LPtoDP(height), raised);
	}
	
	/** 
	 *  Fill a circular or elliptical arc 
	 */
	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle){
		m_graphics.fillArc(LPtoDP(x), LPtoDP(y), LPtoDP(width), LPtoDP(height), startAngle, arcAngle);
	}
	
	/** 
	 * Fill an oval bounded by the specified rectangle with the current color 
	 */
	public void fillOval(int x, int y, int width, int height){
		m_graphics.fillOval(LPtoDP(x), LPtoDP(y), LPtoDP(width), LPtoDP(height));
	}
	
	/** 
	 *  Fill a polygon with the current color 
	 */
	public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		m_graphics.fillPolygon(LPtoDP(xPoints), LPtoDP(yPoints), nPoints);
	}
	
	/** 
	 *  Fill the interior of the polygon with the graphics context's current color 
	 */
	public void fillPolygon(Polygon polygon) {
		m_graphics.fillPolygon(new Polygon(LPtoDP(polygon.xpoints), LPtoDP(polygon.ypoints), polygon.npoints));
	}
	
	/** 
	 *  Fill the specified rectangle 
	 */
	public void fillRect(int x, int y, int width, int height){
		m_graphics.fillRect(LPtoDP(x), LPtoDP(y), LPtoDP(width), LPtoDP(height));
	}
	
	/** 
	 *  Fill the specified rounded rectangle 
	 */
	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight){
		m_graphics.fillRoundRect(LPtoDP(x), LPtoDP(y), LPtoDP(width), LPtoDP(height), LPtoDP(arcWidth), LPtoDP(arcHeight));
	}
	
	/** 
	 *  Disposes of this graphics context once it is no longer referenced 
	 */
	public void finalize() {
		if (m_graphics != null) {
			m_graphics.finalize();
		}
	}
	
	/** 
	 * Get the bounding rectangle of the current clip 
	 */
	public Rectangle getClipBounds() {
		Rectangle bounds = m_graphics.getClipBounds();
		// getClipBounds returns null when no clip is set. Only a real rectangle is converted to
		// logical units.
		if (bounds != null) {
			bounds = DPtoLP(bounds);
		}
		return bounds;
	}
	
	/** 
	 * Get the bounding rectangle of the current clipping area 
	 */
	public Rectangle getClipRect(){
		return getClipBounds();
	}
	
	/** 
	 * Get this graphics context's current color 
	 */
	public Color getColor() {
		return m_graphics.getColor();
	}
	
	/** 
	 * Get current font 
	 */
	public Font getFont() {
		return m_graphics.getFont();
	}
	
	/** 
	 * Get the font metrics of this graphics context's current font 
	 */
	public FontMetrics getFontMetrics() {
		return m_graphics.getFontMetrics();
	}
	
	/** 
	 *  Get the font metrics for the specified font 
	 */
	public FontMetrics getFontMetrics(Font font) {
		return m_graphics.getFontMetrics(font);
	}
	
	/** 
	 *  Set the clip to the specified rectangle in the given coordinates 
	 */
	public void setClip(int x, int y, int width, int height) {
		m_graphics.setClip(LPtoDP(x), LPtoDP(y), LPtoDP(width), LPtoDP(height));
	}
	
	/** 
	 *  Set this graphics context's current color 
	 */
	public void setColor(Color color) {
		m_graphics.setColor(color);
	}
	
	/** 
	 *  Set this graphics context's current font 
	 */
	public void setFont(Font font) {
		m_graphics.setFont(font);
	}
	
	/** 
	 *  Set the paint mode 
	 */
	public void setPaintMode(){
		m_graphics.setPaintMode();
	}
	
	/** 
	 *  Set the XOR mode 
	 */
	public void setXORMode(Color xorColor){
		m_graphics.setXORMode(xorColor);
	}
	
	/** 
	 *  Return a String object containing a description of this graphics context 
	 */
	public String toString(){
		return m_graphics.toString();
	}

	/** 
	 * Translate the origin of the context to the point (x,y) 
	 */
	public void translate(int x, int y) {
		m_graphics.translate(LPtoDP(x), LPtoDP(y));
	}
	
	/** 
	 * Returns true if Graphics derived PrintGraphics 
	 */
	public boolean isPrint(){
		return (m_graphics instanceof java.awt.PrintGraphics);
	}

	/**
	 * Logical point to device point
	 * Calculations if logical deviceDPI !equal screen deviceDPI
	 */
	public int LPtoDP(int x) {
		int dp = 0;
		if (logicalDPI != 0) {
			if (deviceDPI == logicalDPI) {
				dp = x;
			} else {
				// Scales by the ratio of device to logical DPI and rounds to the nearest pixel.
				// For example, with a device DPI of 96 and a logical DPI of 72, a value of 10
				// becomes round(960 / 72.0) = round(13.33) = 13. A logical DPI of 0 makes every
				// result 0.
				dp = (int)java.lang.Math.round(((double)deviceDPI * x)/logicalDPI);
			}
		}
		return dp;
	}
	
	/**
	 * Logical point (java.awt.Point) to device point
	 */
	public Point LPtoDP(Point point){
		return new Point(LPtoDP(point.x), LPtoDP(point.y));
	}
	
	/**
	 * Logical rectangle (java.awt.Rectangle) to device rectangle
	 */
	public Rectangle LPtoDP(Rectangle rect) {
		return new Rectangle(LPtoDP(rect.x), LPtoDP(rect.y), LPtoDP(rect.width), LPtoDP(rect.height));
	}
	
	/**
	 * Logical coordinates (int[]) to device coordinates
	 */
	public int[] LPtoDP(int[] x) {
		int []points = new int[x.length];
		for (int i = 0; i < x.length; i++) {
			points[i] = LPtoDP(x[i]);
		}
		return points;
	}
	
	/**
	 * Logical points (java.awt.Point[]) to device points
	 */
	public Point[] LPtoDP(Point[] x) {
		Point []points = new Point[x.length];
		for (int i = 0; i < x.length; i++) {
			points[i] = LPtoDP(x[i]);
		}
		return points;
	}
		
	/**
	 *  Device point to logical point
	 *  Calculations if logical deviceDPI !equal screen deviceDPI
	 */
	public int DPtoLP(int x) {
		int lp = 0;
		// A device DPI of 0 maps every coordinate to 0 instead of dividing by zero.
		if (deviceDPI != 0) {
			if (deviceDPI == logicalDPI) {
				lp = x;
			} else {
				// This is the inverse ratio, rounded again, so a round trip need not return the
				// start value. For example, 13 device pixels at 96 device DPI and 72 logical DPI
				// give round(936 / 96.0) = round(9.75) = 10, not 13.
				lp = (int)java.lang.Math.round(((double)x * logicalDPI)/deviceDPI);
			}
		}
		return lp;
	}
	
	/**
	 * Device point (java.awt.Point) to logical point
	 */
	public Point DPtoLP(Point point){
		return new Point(DPtoLP(point.x), DPtoLP(point.y));
	}
	
	/**
	 * Device rectangle (java.awt.Rectangle) to logical rectangle
	 */
	public Rectangle DPtoLP(Rectangle rect) {
		return new Rectangle(DPtoLP(rect.x), DPtoLP(rect.y), DPtoLP(rect.width), DPtoLP(rect.height));
	}
	
	/**
	 * Device coordinates (int[]) to logical coordinates
	 */
	public int[] DPtoLP(int[] x) {
		int []points = new int[x.length];
		for (int i = 0; i < x.length; i++) {
			points[i] = DPtoLP(x[i]);
		}
		return points;
	}
	
	/**
	 * Device points (java.awt.Point[]) to logical points
	 */
	public Point[] DPtoLP(Point[] x) {
		Point []points = new Point[x.length];
		for (int i = 0; i < x.length; i++) {
			points[i] = DPtoLP(x[i]);
		}
		return points;
	}
	
	/** 
	 * Converts logical point to device point
	 * Calculations if logical DPI !equal screen DPI
	 */
	public static int LPtoDP(int x, int dpi) {
		int dp = 0;
		// Unlike the instance methods, this always uses the screen resolution as the device DPI,
		// even when printing.
		int deviceDPI = java.awt.Toolkit.getDefaultToolkit().getScreenResolution();
		if (dpi != 0) {
			if (deviceDPI == dpi) {
				dp = x;
			} else {
				dp = (int)java.lang.Math.round(((double)deviceDPI * x)/dpi);
			}
		}
		return dp;
	}
	
	/**
	 * Logical point (java.awt.Point) to device point
	 * Calculations if logical DPI !equal screen DPI
	 */
	public static Point LPtoDP(Point point, int dpi){
		return new Point(LPtoDP(point.x, dpi), LPtoDP(point.y, dpi));
	}
	
	/**
	 * Device point to logical point
	 * Calculations if logical DPI !equal screen DPI
	 */
	public static int DPtoLP(int x, int dpi) {
		int lp = 0;
		int deviceDPI = java.awt.Toolkit.getDefaultToolkit().getScreenResolution();
		if (deviceDPI != 0) {
			if (deviceDPI == dpi) {
				lp = x;
			} else {
				lp = (int)java.lang.Math.round(((double)x * dpi)/deviceDPI);
			}
		}
		return lp;
	}
	
	/**
	 * Device point (java.awt.Point) to logical point
	 */
	public static Point DPtoLP(Point point, int dpi){
		return new Point(DPtoLP(point.x, dpi), DPtoLP(point.y, dpi));
	}
	
	/**
	 * Convert mm to screen pixels
	 */
	public static int ConvertMMtoPixel(int x, int dpi) {
		// Millimetres times dpi / 25.4, rounded. For example, 10 mm at 96 DPI gives 9600 / 254 =
		// 37.8, which rounds to 38.
		return (int) java.lang.Math.round((x*10.0*dpi)/254.0);
	}
	
	public static int ConvertMMtoPixel(int x) {
		return ConvertMMtoPixel(x, java.awt.Toolkit.getDefaultToolkit().getScreenResolution());
	}

	/**
	 * Convert pixels to mm
	 */
	public static int ConvertPixeltoMM(int x, int dpi) {
		// The inverse of ConvertMMtoPixel. For example, 38 pixels at 96 DPI give 9652 / 960 =
		// 10.05, which rounds to 10. A dpi of 0 returns 0.
		return (dpi != 0) ? (int) java.lang.Math.round((x*254.0)/(dpi*10)) : 0;
	}
	
	public static int ConvertPixeltoMM(int x) {
		return ConvertPixeltoMM(x, java.awt.Toolkit.getDefaultToolkit().getScreenResolution());
	}
	
	/** 
	 * Draw the specified string within the specified rectangle using the specified Graphics object.  
	 * The rectangle is defined by a point (x, y) and dimensions (width, height).  
	 * Layout is determined by format flags. 
	 */
	public java.awt.Dimension drawStringEx(String string, int x, int y, int width, int height, int format){
		int      xDP      = LPtoDP(x);
		int      yDP      = LPtoDP(y);
		int      widthDP  = LPtoDP(width);
		int      heightDP = LPtoDP(height);
		// Text is laid out in device pixels. The size it reports is converted back to logical
		// units before returning.
		Dimension size    = DrawText.drawText(m_graphics, string, xDP, yDP, widthDP, heightDP, format); 
		return new Dimension(DPtoLP(size.width), DPtoLP(size.height));
	}

	/** 
	 * Draw a line 
	 */
	public void drawLineEx(int x1, int y1, int x2, int y2, int lineStyle) {
		Pen.drawLine(m_graphics, LPtoDP(x1), LPtoDP(y1), LPtoDP(x2), LPtoDP(y2), lineStyle);
	}
	
	/**
	 * Draw 3d line
	 */
	public void draw3DLine(int x1, int y1, int x2, int y2, boolean raised){
		int xDP1 = LPtoDP(x1);
		int yDP1 = LPtoDP(y1);
		int xDP2 = LPtoDP(x2);
		int yDP2 = LPtoDP(y2);
		Color oldColor = m_graphics.getColor();
		if (raised) {
			m_graphics.setColor(oldColor.brighter());
			m_graphics.drawLine(xDP1, yDP1, xDP2, yDP2);
			m_graphics.setColor(oldColor.darker());
			// The second line lies one pixel down and to the right. Brighter over darker reads as
			// raised, and the reverse reads as lowered.
			m_graphics.drawLine(xDP1 + 1, yDP1 + 1, xDP2 + 1, yDP2 + 1);
		} else {
			m_graphics.setColor(oldColor.darker());
			m_graphics.drawLine(xDP1, yDP1, xDP2, yDP2);
			m_graphics.setColor(oldColor.brighter());
			m_graphics.drawLine(xDP1 + 1, yDP1 + 1, xDP2 + 1, yDP2 + 1);
		}
	}
	
	/**
	 * Draw 3D rectangle
	 */
	public void draw3DRectEx(int x, int y, int width, int height, int rectStyle) {
		int xDP      = LPtoDP(x);
		int yDP      = LPtoDP(y);
		int widthDP  = LPtoDP(width) - 1;
		int heightDP = LPtoDP(height) - 1;
		// A style outside DR_STYLE_FIRST to DR_STYLE_LAST matches no case and draws nothing.
		switch (rectStyle) {
		case DR_DEFAULT:
			m_graphics.drawRect(xDP, yDP, widthDP, heightDP);
			break;

		case DR_RAISED:
			m_graphics.draw3DRect(xDP, yDP, widthDP, heightDP, true);
			break;

		case DR_SUNK:
			m_graphics.draw3DRect(xDP, yDP, widthDP, heightDP, false);
			break;
			
		case DR_SURROUND:
			Color oldColor = m_graphics.getColor();
			m_graphics.setColor(oldColor.darker());

			// The darker outline and the brighter outline, one pixel lower and to the right,
			// together cover exactly the converted width and height.
			m_graphics.drawRect(xDP, yDP, widthDP - 1, heightDP - 1);

			m_graphics.setColor(oldColor.brighter());

			m_graphics.drawRect(xDP + 1, yDP + 1, widthDP - 1, heightDP - 1);

			m_graphics.setColor(oldColor);
			break;

		case DR_SHADOW:
			// The outline is shrunk by SHADOW_SIZE, and the two bars in the current colour fill
			// the strip below and to the right of it.
			m_graphics.drawRect(xDP, yDP, widthDP-SHADOW_SIZE, heightDP-SHADOW_SIZE);
			m_graphics.fillRect(xDP+SHADOW_SIZE, yDP+heightDP-SHADOW_SIZE, widthDP-SHADOW_SIZE, SHADOW_SIZE);
			m_graphics.fillRect(xDP+widthDP-SHADOW_SIZE, yDP+SHADOW_SIZE, SHADOW_SIZE, heightDP-SHADOW_SIZE);
			break;
		}
	}
	
	/**
	 * Draw 3D rectangle
	 */
	public void draw3DRectEx(int x, int y, int width, int height, int rectStyle, int lineStyle) {
		int xDP      = LPtoDP(x);
		int yDP      = LPtoDP(y);
		int widthDP  = LPtoDP(width) - 1;
		int heightDP = LPtoDP(height) - 1;
		switch (rectStyle) {
		case DR_DEFAULT:
			Pen.drawRect(m_graphics, xDP, yDP, widthDP, heightDP, lineStyle);
			break;

		case DR_RAISED:
			m_graphics.draw3DRect(xDP, yDP, widthDP, heightDP, true);
			break;

		case DR_SUNK:
			m_graphics.draw3DRect(xDP, yDP, widthDP, heightDP, false);
			break;
			
		case DR_SURROUND:
			Color oldColor = m_graphics.getColor();
			m_graphics.setColor(oldColor.darker());

			m_graphics.drawRect(xDP, yDP, widthDP - 1, heightDP - 1);

			m_graphics.setColor(oldColor.brighter());

			m_graphics.drawRect(xDP + 1, yDP + 1, widthDP - 1, heightDP - 1);

			m_graphics.setColor(oldColor);
			break;

		case DR_SHADOW:
			Pen.drawRect(m_graphics, xDP, yDP, widthDP - SHADOW_SIZE, heightDP - SHADOW_SIZE, lineStyle);
			m_graphics.fillRect(xDP + SHADOW_SIZE, yDP+heightDP - SHADOW_SIZE, widthDP - SHADOW_SIZE, SHADOW_SIZE);
			m_graphics.fillRect(xDP+widthDP - SHADOW_SIZE, yDP + SHADOW_SIZE, SHADOW_SIZE, heightDP - SHADOW_SIZE);
			break;
		}
	}

	/**
	 * Get Graphics Object
	 */
	public Graphics getGraphics(){
		return m_graphics;
	}
	
	/**
	 * Draws 3D rectangle with Shadow based on the values as a parameters
	 */
	public void draw3DRectWithShadow(int x, int y, int width, int height, int lineStyle, int lineCount, Color color, int shadowStyle, int shadowSize, Color shadowColor){
	    // A negative line count draws nothing. A count of 0 skips the frame lines but still draws
	    // the shadow.
	    if (lineCount < 0){
	    	return;
	    }

	    // Any negative shadow size falls back to SHADOW_SIZE.
	    if (shadowSize < 0){
	    	shadowSize = SHADOW_SIZE;
	    }

	    int count = 1;

	    int      xDP      = LPtoDP(x);
	    int      yDP      = LPtoDP(y);
	    int      widthDP  = LPtoDP(width)  - 1;
	    int      heightDP = LPtoDP(height) - 1;
	    Rectangle rectToDraw;
	    Color oldColor = m_graphics.getColor();
	    m_graphics.setColor(color);
	    Rectangle origClip = m_graphics.getClipBounds();
	    switch (shadowStyle){
	    	case DR_SHADOW_NONE:
	    		m_graphics.setColor(color);
	    		rectToDraw = new Rectangle(xDP, yDP, widthDP, heightDP);
	    		// The clip is narrowed to the frame only when the current clip already contains
	    		// it. With no clip set, drawing is left unclipped and nothing is restored later.
	    		if (origClip != null && origClip.contains(rectToDraw)){
	    			m_graphics.setClip(xDP, yDP, widthDP, heightDP);
	    		}
	    		// Each pass moves the frame in by one pixel on each side. Because count grows by 2
	    		// per pass, width and height shrink by 2, giving lineCount nested outlines.
	    		for (int i=0; i < lineCount; i++){
	    			if (lineStyle == DR_LINE_RAISED){
	    				m_graphics.draw3DRect(xDP+i, yDP+i, widthDP-count, heightDP-count, true);
	    			}
	    			else if (lineStyle == DR_LINE_LOWERED){
	    				m_graphics.draw3DRect(xDP+i, yDP+i, widthDP-count, heightDP-count, false);
	    			}
	    			else{
	    				Pen.drawRect(m_graphics, xDP+i, yDP+i, widthDP-count, heightDP-count, lineStyle);
	    			}
	    			count++;
	    			count++;
	    		}
	    		if (origClip != null){
	    			m_graphics.setClip(origClip.x, origClip.y, origClip.width, origClip.height);
	    		}
	    		break;

	    	case DR_SHADOW_GLOW:
	    		m_graphics.setColor(color);                // Set the current color
	    		// where should we set the clipping rectangle
	    		rectToDraw = new Rectangle(xDP+shadowSize, yDP+shadowSize, widthDP-(2*shadowSize)+1, heightDP-(2*shadowSize)+1);
	    		if (origClip != null && origClip.contains(rectToDraw)){
	    			m_graphics.setClip(xDP+shadowSize, yDP+shadowSize, widthDP-(2*shadowSize)+1, heightDP-(2*shadowSize)+1);
	    		}
	    		for (int i=1; i<=lineCount; i++){
	    			if (lineStyle == DR_LINE_RAISED){
	    				m_graphics.draw3DRect(xDP+shadowSize+i, yDP+shadowSize+i, widthDP-2*shadowSize-count, heightDP-2*shadowSize-count, true);
	    			}
	    			else if (lineStyle == DR_LINE_LOWERED){
	    				m_graphics.draw3DRect(xDP+shadowSize+i, yDP+shadowSize+i, widthDP-2*shadowSize-count, heightDP-2*shadowSize-count, false);
	    			}
	    			else{
	    				Pen.drawRect(m_graphics, xDP+shadowSize+i, yDP+shadowSize+i, widthDP-2*shadowSize-count, heightDP-2*shadowSize-count, lineStyle);
	    			}
					count++;
					count++;
	    		}
	    		if (origClip != null){
	    			m_graphics.setClip(origClip.x, origClip.y, origClip.width, origClip.height);
	    		}

	    		int lineWidth = 1;
	    		m_graphics.setColor(shadowColor);  // Set the current color
	    		// Each glow ring starts one pixel further out and is 2 pixels wider and taller
	    		// than the previous one, so the rings enclose the frame.
	    		for (int i=0; i<shadowSize; i++){
	    			m_graphics.drawRect(xDP+shadowSize-i, yDP+shadowSize-i, widthDP-(2*shadowSize)+lineWidth, heightDP-(2*shadowSize)+lineWidth);
	    			Color color2 = m_graphics.getColor();
	    			// The first ring is brightened five times and each later ring twice more, so
	    			// the glow fades quickly after the innermost line.
	    			if (i==0){
	    				color2 = setBrighter(color2);
	    				color2 = setBrighter(color2);
	    				color2 = setBrighter(color2);
	    			}
	    			color2 = setBrighter(color2);
	    			color2 = setBrighter(color2);
		    		m_graphics.setColor(color2);
					lineWidth++;
					lineWidth++;
	    		}

	    		break;
	    	case DR_SHADOW_FADE:

	    		m_graphics.setColor(color);                // Set the current color
	    		rectToDraw = new Rectangle(xDP, yDP, widthDP-shadowSize, heightDP-shadowSize);
	    		if (origClip != null && origClip.contains(rectToDraw)){
	    			m_graphics.setClip(xDP, yDP, widthDP-shadowSize, heightDP-shadowSize);
	    		}
	    		for (int i=0; i<lineCount; i++){
	    			if (lineStyle == DR_LINE_RAISED){
	    				m_graphics.draw3DRect(xDP+i, yDP+i, widthDP-shadowSize-count, heightDP-shadowSize-count, true);
	    			}
	    			else if (lineStyle == DR_LINE_LOWERED){
	    				m_graphics.draw3DRect(xDP+i, yDP+i, widthDP-shadowSize-count, heightDP-shadowSize-count, false);
	    			}
	    			else{
		    			Pen.drawRect(m_graphics, xDP+i, yDP+i, widthDP-shadowSize-count, heightDP-shadowSize-count, lineStyle);
	    			}
					count++;
					count++;
	    		}
	    		if (origClip != null){
	    			m_graphics.setClip(origClip.x, origClip.y, origClip.width, origClip.height);
	    		}

	    		lineWidth = 1;
	    		m_graphics.setColor(shadowColor);  // Set the current color
	    		// In fade mode one bottom line and one right line are drawn per step, each one
	    		// pixel further down and right and brighter than the last.
	    		for (int i=0; i<shadowSize; i++){
	    			m_graphics.drawLine(xDP+i,   yDP+heightDP-shadowSize+i, xDP+widthDP-shadowSize+i, yDP+heightDP-shadowSize+i); // Bottom
	    			m_graphics.drawLine(xDP+widthDP-shadowSize+i, yDP+i, xDP+widthDP-shadowSize+i, yDP+heightDP-shadowSize+i);    // Right

	    			Color color2 = m_graphics.getColor();
	    			if (i==0){
	    				color2 = setBrighter(color2);
	    				color2 = setBrighter(color2);
	    				color2 = setBrighter(color2);
	    			}
	    			color2 = setBrighter(color2);
	    			color2 = setBrighter(color2);
		    		m_graphics.setColor(color2);
					lineWidth++;
					lineWidth++;
	    		}
	    		break;
	    	case DR_SHADOW_HARD:
	    		m_graphics.setColor(color);                // Set the current color
	    		rectToDraw = new Rectangle(xDP, yDP, widthDP-shadowSize, heightDP-shadowSize);
	    		if (origClip != null && origClip.contains(rectToDraw)){
	    			m_graphics.setClip(xDP, yDP, widthDP-shadowSize, heightDP-shadowSize);
	    		}
	    		for (int i=0; i<lineCount; i++){
	    			if (lineStyle == DR_LINE_RAISED){
	    				m_graphics.draw3DRect(xDP+i, yDP+i, widthDP-shadowSize-count, heightDP-shadowSize-count, true);
	    			}
	    			else if (lineStyle == DR_LINE_LOWERED){
	    				m_graphics.draw3DRect(xDP+i, yDP+i, widthDP-shadowSize-count, heightDP-shadowSize-count, false);
	    			}
	    			else{
		    			Pen.drawRect(m_graphics, xDP+i, yDP+i, widthDP-shadowSize-count, heightDP-shadowSize-count, lineStyle);
	    			}
					count++;
					count++;
	    		}
	    		if (origClip != null){
	    			m_graphics.setClip(origClip.x, origClip.y, origClip.width, origClip.height);
	    		}

	    		m_graphics.setColor(shadowColor);  // Set the current color
	    		// Hard mode draws solid bars the full shadowSize thick along the bottom and right
	    		// edges, offset by shadowSize from the top left corner.
	    		m_graphics.fillRect(xDP+shadowSize, yDP+heightDP-shadowSize, widthDP-shadowSize, shadowSize); // Bottom
	    		m_graphics.fillRect(xDP+widthDP-shadowSize,  yDP+shadowSize, shadowSize, heightDP-shadowSize);    // Right
	    		break;
	    }
	    // Restores the caller's colour, which every shadow branch changes.
	    m_graphics.setColor(oldColor);
	}

	/**
	 * Draw 3D circle with shading effect
	 */
	public void draw3DCircle(int x, int y, int diameter){
		int dxDP     = LPtoDP(x);
		int dyDP     = LPtoDP(y);
		int diameDP  = LPtoDP(diameter)/2;

		// Palette index per pixel: distance from the light spot, 0 outside the circle
		byte byteToDraw[] = new byte[(2 * diameDP) * (2 * diameDP)];

		int maxDistance = 0;
		int xOffset     = diameDP/3;
	    int yOffset     = diameDP/3;

	    float percent = 0.5f;
		// The image is a square of side 2 * diameDP, where diameDP is half the converted diameter.
		// Rows are filled from the bottom up, and each row writes only the chord that lies inside
		// the circle.
		for (int i = 2 * diameDP; --i >= 0; ) {
	    	// This is the half-width of the chord in row i. Adding 0.5 before truncating rounds it
	    	// to the nearest pixel.
	    	int delta = (int)(percent + Math.sqrt(diameDP * diameDP - (i - diameDP) * (i - diameDP)));
	    	// This is the index of the chord's first pixel. Rows are stored one after another, 2 *
	    	// diameDP bytes each, and the chord is centred on column diameDP.
	    	int j     = i * 2*diameDP + diameDP - delta;
	        for (int jj = -delta; jj < delta; jj++) {
	        	// Distance is measured from a light spot one third of the radius left of and above
	        	// the centre, so the shading looks lit from the upper left.
	        	int xSquare = (jj + xOffset);
	            int ySquare = (i - diameDP + yOffset);

	            int idx = Math.min(255, (int)(percent + Math.sqrt(xSquare*xSquare + ySquare*ySquare)));
	            if (idx > maxDistance){
	            	maxDistance = idx;
	            }
	            // Pixels never written stay at palette index 0 and lie outside the circle. Inside
	            // pixels are raised to at least 1 so they never take that index.
	            byteToDraw[j++] = (byte)(idx <= 0 ? 1 : idx);
	        }
		}

		Color oldColor = m_graphics.getColor();
		int alphaVal = oldColor.getAlpha();

		// We have 256 levels of darkness
		int r3, g3, b3;
		int maxValue = 255;

		int r1 = oldColor.brighter().getRed();
		int g1 = oldColor.brighter().getGreen();
		int b1 = oldColor.brighter().getBlue();
		int r2 = oldColor.darker().getRed();
		int g2 = oldColor.darker().getGreen();
		int b2 = oldColor.darker().getBlue();
		byte []a = new byte[256];
		byte []r = new byte[256];
		// Palette entry 0 keeps alpha 0 because the alpha array starts zeroed, so pixels outside
		// the circle are transparent.
		r[0]     = (byte)r1;
		byte []g = new byte[256];
		g[0]     = (byte)g1;
		byte []b = new byte[256];
		b[0]     = (byte)b1;
		int k1 = maxValue;
		float k2 = 1.0f + k1;
		// k3 = 0.5 + 256 / 255 / 2, which is about 1.00196. The second blend therefore moves each
		// shade only slightly past the first blend's result, away from the brighter colour.
		float k3 = 0.5f + k2/k1/2.0f;
		for (int i=maxDistance; i >= 1; i--){
			// The ratio runs from 1 at the farthest pixel down to 1 / maxDistance near the light
			// spot. Far pixels get the darker colour and near ones approach the brighter colour.
			float ratio = (float)i/maxDistance;
			r3          = blend(blend(r2, r1, ratio), r1, k3);
			r[i]        = (byte)r3;
			g3          = blend(blend(g2, g1, ratio), g1, k3);
			g[i]        = (byte)g3;
			b3          = blend(blend(b2, b1, ratio), b1, k3);
    		b[i]        = (byte)b3;
			// Every shade inside the circle keeps the current colour's alpha.
			a[i]        = (byte)alphaVal;
		}		

		// Only indices 0 to maxDistance are defined, which matches the largest index written into
		// the pixel array.
		IndexColorModel cm = new IndexColorModel(8, maxDistance + 1, r, g, b, a);
		DataBufferByte db  = new DataBufferByte(byteToDraw, byteToDraw.length);

		int stride = diameDP*2;

		int [] sampleSize =  {0};

		// One byte per pixel, a row stride equal to the image width, and a single band at offset
		// 0, matching the layout filled above.
		WritableRaster raster = Raster.createInterleavedRaster (db, diameDP*2, diameDP*2, stride, 1, sampleSize, null);
		boolean isAlphaPremul = cm.isAlphaPremultiplied();
		BufferedImage image = new BufferedImage (cm, raster, isAlphaPremul, null);
		m_graphics.drawImage(image, dxDP, dyDP, null);
	}
	
    /**
     *  Linear interpolation between two color components
     */
    private final int blend(int i, int j, float percent) {
        // Returns j when percent is 0 and i when percent is 1. For example, blend(100, 200, 0.25)
        // = 200 + 0.25 * (100 - 200) = 175. The result is truncated, not rounded.
        return (int)(j + percent * (i - j));
    }
	
	/**
	 * Brighter color: components at 0 or 255 are raised by 15, others use color.brighter()
	 */
	public java.awt.Color setBrighter(Color color){
	   int r = color.getRed();
	   int g = color.getGreen();
	   int b = color.getBlue();           
	   // A remainder of 0 marks a component of exactly 0 or 255. If any component is at either
	   // end, all three are raised by 15 and capped at 255 instead of using Color.brighter. For
	   // example, (0, 128, 255) becomes (15, 143, 255).
	   if (r%255 != 0 && g%255 != 0 && b%255 != 0){
		   return color.brighter();
	   }
	   r += 15;
	   g += 15;
	   b += 15;
	   if (r > 255){
		   r = 255;
	   }
	   if (g > 255){
		   g = 255;
	   }
	   if (b > 255){
		   b = 255;
	   }
	   // This path returns an opaque colour.
	   return new Color(r, g, b);
	}

	/**
	 * Determine if intersect rectangle is in this graphics clip region
	 */
	public boolean hitClip(int x, int y, int width, int height){
		Rectangle origClip = m_graphics.getClipBounds();
		// A null clip means nothing is clipped, so every rectangle counts as visible.
		if (origClip == null){
			return true;
		}
		return origClip.intersects(LPtoDP(new Rectangle(x, y, width, height)));
	}

}
