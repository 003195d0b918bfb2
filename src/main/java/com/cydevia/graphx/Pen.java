package com.cydevia.graphx;

import java.awt.Graphics;
import java.awt.Rectangle;

public class Pen {
	public static final int PS_SOLID = 0;
	public static final int PS_DASH = 1;
	public static final int PS_DOT = 2;
	public static final int PS_DASHDOT = 3;
	public static final int PS_DASHDOTDOT = 4;
	public static final int PS_NULL = -1;

	public static final int DASH_DISTANCE = 17;

	// @brief Draw a rectangle with passed pen style, specified coordinates
	// @param g an instance of Graphics
	// @param x x-coordinate of the top left corner
	// @param y y-coordinate of the top left corner
	// @param width width of the rectangle
	// @param height height of the rectangle
	// @param ps the style of the pen, choose from Pen.PS_SOLID,
	// Pen.PS_DASH, Pen.PS_DOT, Pen.PS_DASHDOT and Pen.PS_DASHDOTDOT.
	public static void drawRect(Graphics g, int x, int y, int width,
			int height, int ps) {
		// Dashed styles draw the four edges separately, each from the top or left corner, so the
		// dash pattern starts at the top-left corner on every side. PS_NULL and unknown styles
		// match no case and draw nothing.
		switch (ps) {
		case PS_SOLID:
			g.drawRect(x, y, width, height);
			break;
		case PS_DASH:
		case PS_DOT:
		case PS_DASHDOT:
		case PS_DASHDOTDOT:
			drawLine(g, x, y, x + width, y, ps);
			drawLine(g, x, y, x, y + height, ps);
			drawLine(g, x + width, y, x + width, y + height, ps);
			drawLine(g, x, y + height, x + width, y + height, ps);
			break;
		}
	}

	// @brief Draw single line with passed pen style, specified coordinates
	// @param g an instance of Graphics
	// @param x1 x-coordinate of the start point
	// @param y1 y-coordinate of the start point
	// @param x2 x-coordinate of the end point
	// @param y2 y-coordinate of the end point
	// @param ps the style of the pen, choose from Pen.PS_SOLID,
	// Pen.PS_DASH, Pen.PS_DOT, Pen.PS_DASHDOT and Pen.PS_DASHDOTDOT.
	public static void drawLine(Graphics g, int x1, int y1, int x2, int y2,
			int ps) {
		// Inclusive bounding box of the line. The +1 gives a horizontal or vertical line a width
		// or height of 1, not 0, so the clip below still lets it through. For x1=10 and x2=4 this
		// gives x=4 and w=7.
		int x;
		int y;
		int w;
		int h;
		if (x1 < x2) {
			x = x1;
			w = x2 - x1 + 1;
		} else {
			x = x2;
			w = x1 - x2 + 1;
		}
		if (y1 < y2) {
			y = y1;
			h = y2 - y1 + 1;
		} else {
			y = y2;
			h = y1 - y2 + 1;
		}

		// If both end points are equal, distance is 0 and vec0 and vec1 are NaN. Java casts NaN to
		// int as 0, and the loops run once with i=0, so only the start point is drawn.
		double distance = Math.sqrt(Math.pow((x1 - x2), 2)
				+ Math.pow((y1 - y2), 2));
		double vec0 = (x2 - x1) / distance;
		double vec1 = (y2 - y1) / distance;

		Rectangle r = g.getClipBounds();

		// Never write out of bounds
		if (!hitClip(g, x, y, w, h, r))
			return;

		// Clipping to the bounding box cuts off the last dash where it runs past the end point.
		// The caller's clip saved in r is put back at the end.
		g.clipRect(x, y, w, h);
		switch (ps) {
		case PS_SOLID:
			g.drawLine(x1, y1, x2, y2);
			break;
		case PS_DASH: {
			// A 12 px dash every 17 px leaves a 5 px gap. On a horizontal line from x1, dashes
			// cover 0–12, 17–29 and so on.
			int dash_mult = 12;
			int d = DASH_DISTANCE; // distance between dashes
			int vec0int = (int) (vec0 * dash_mult);
			int vec1int = (int) (vec1 * dash_mult);
			for (int i = 0; i <= (int) distance; i += d) {
				g.drawLine(x1 + (int) (i * vec0), y1 + (int) (i * vec1), x1
						+ (int) (i * vec0) + vec0int, y1 + (int) (i * vec1)
						+ vec1int);
			}
		}
			break;
		case PS_DOT:
			// Draws a 1 px segment every 4 px along the line.
			for (int i = 0; i <= (int) distance; i += 4) {
				g.drawLine(x1 + (int) (i * vec0), y1 + (int) (i * vec1), x1
						+ (int) ((i + 1) * vec0), y1 + (int) ((i + 1) * vec1));
			}
			break;
		case PS_DASHDOT: {
			// Each 17 px period holds an 8 px dash and a dot offset past its end by 4 px. The dot
			// covers 12–13, leaving about 3 px before the next dash.
			int dash_mult = 8;
			int d = DASH_DISTANCE; // distance between dashes
			int vec0int = (int) (vec0 * dash_mult);
			int vec1int = (int) (vec1 * dash_mult);
			for (int i = 0; i <= (int) distance; i += d) {
				g.drawLine(x1 + (int) (i * vec0), y1 + (int) (i * vec1), x1
						+ (int) (i * vec0) + vec0int, y1 + (int) (i * vec1)
						+ vec1int);

				g.drawLine(x1 + (int) ((i + 4) * vec0) + vec0int, y1
						+ (int) ((i + 4) * vec1) + vec1int,
						x1 + (int) ((i + 5) * vec0) + vec0int, y1
								+ (int) ((i + 5) * vec1) + vec1int);
			}
		}
			break;
		case PS_DASHDOTDOT: {
			// Each 17 px period holds a 6 px dash and dots at 9–10 and 13–14.
			int dash_mult = 6;
			int d = DASH_DISTANCE; // distance between dashes
			int vec0int = (int) (vec0 * dash_mult);
			int vec1int = (int) (vec1 * dash_mult);
			for (int i = 0; i <= (int) distance; i += d) {
				g.drawLine(x1 + (int) (i * vec0), y1 + (int) (i * vec1), x1
						+ (int) (i * vec0) + vec0int, y1 + (int) (i * vec1)
						+ vec1int);

				g.drawLine(x1 + (int) ((i + 3) * vec0) + vec0int, y1
						+ (int) ((i + 3) * vec1) + vec1int,
						x1 + (int) ((i + 4) * vec0) + vec0int, y1
								+ (int) ((i + 4) * vec1) + vec1int);
				g.drawLine(x1 + (int) ((i + 7) * vec0) + vec0int, y1
						+ (int) ((i + 7) * vec1) + vec1int,
						x1 + (int) ((i + 8) * vec0) + vec0int, y1
								+ (int) ((i + 8) * vec1) + vec1int);
			}
		}
			break;
		}
		if (r != null)
			g.setClip(r.x, r.y, r.width, r.height);
		else
			g.setClip(null);
	}

	// utility function to check whether the passed area intersects with the
	// clipping rectangle r
	public static boolean hitClip(Graphics g, int x, int y, int w, int h,
			Rectangle r) {
		// A null clip means nothing is clipped, so every area counts as visible.
		if (r == null)
			return true;
		Rectangle rect = new Rectangle(x, y, w, h);
		return r.intersects(rect);
	}
}
