/*
 * Paints a solid or dashed rectangular outline, optionally with rounded corners, and uses its line
 * thickness as the inset on every side. With Graphics2D the outline is one stroke that follows the
 * dash pattern. Any other Graphics draws thickness nested one-pixel outlines, which are always
 * solid.
 */
package com.cydevia.editors;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;

import javax.swing.border.AbstractBorder;

public class DashDotsBorder extends AbstractBorder
{
	static final long serialVersionUID = 7206944216432904870L;

	protected Color lineColor;
	protected int thickness;
	/**
	 * Arc width and height of the corners; zero or less gives square corners.
	 */
	protected int roundedCorners;
	/**
	 * Alternating dash and gap lengths for BasicStroke; null or empty means a solid line.
	 */
	protected float[] dashDots;

	public DashDotsBorder(Color color)
	{
		this(color, 1, 0, null);
	}

	public DashDotsBorder(Color color, int thickness)
	{
		this(color, thickness, 0,null);
	}

	public DashDotsBorder(Color color, int thickness, int roundedCorners)
	{
		this(color, thickness, roundedCorners, null);
	}

	public DashDotsBorder(Color color, float[] dashDots)
	{
		this(color, 1, 0, dashDots);
	}

	public DashDotsBorder(Color color, int thickness, float[] dashDots)
	{
		this(color, thickness, 0, dashDots);
	}

	/**
	 * Each other constructor delegates here, passing thickness 1, square corners or a solid line
	 * for the values it omits.
	 */
	public DashDotsBorder(Color color, int thickness, int roundedCorners, float[] dashDots)
	{
		this.lineColor = color;
		this.thickness = thickness;
		this.roundedCorners = roundedCorners;
		this.dashDots = dashDots;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
        Color oldColor = g.getColor();
        g.setColor(lineColor);

		if (g instanceof Graphics2D)
		{
			Graphics2D g2d = (Graphics2D)g;
			Stroke oldStroke = g2d.getStroke();
			
			// An array that BasicStroke rejects, such as all zeros, is drawn as a solid line.
			if ((dashDots != null) && (dashDots.length > 0))
			{
				try
				{
					g2d.setStroke(new BasicStroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, dashDots, 0f));
				}
				catch (IllegalArgumentException e)
				{
					g2d.setStroke(new BasicStroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
				}
			}
			else
				g2d.setStroke(new BasicStroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));

			// The stroke is centered on its path, so the path is inset by half the thickness to
			// keep the line inside the insets. With thickness 3, wh is 1 and the path runs one
			// pixel in from each edge.
			int wh = thickness / 2;

			if (roundedCorners <= 0)
				g2d.drawRect(x + wh, y + wh, width - wh - wh - 1, height - wh - wh - 1);
			else
				g2d.drawRoundRect(x + wh, y + wh, width - wh - wh - 1, height - wh - wh - 1, roundedCorners, roundedCorners);

			// Restores the caller's stroke, as the color is restored below, so later painting on
			// the same Graphics is unaffected.
			g2d.setStroke(oldStroke);
		}
		else
		{
			// Plain Graphics has no stroke width or dashes, so the thickness is built from
			// outlines each one pixel further inside.
			for (int i = 0; i < thickness; i++)
			{
				if (roundedCorners <= 0)
					g.drawRect(x + i, y + i, width - i - i - 1, height - i - i - 1);
				else
					g.drawRoundRect(x + i, y + i, width - i - i - 1, height - i - i - 1, roundedCorners, roundedCorners);
			}
		}

		g.setColor(oldColor);
	}

	public Insets getBorderInsets(Component c)
	{
		return getBorderInsets(c, new Insets(0, 0, 0, 0));
	}

	/**
	 * Fills and returns the given Insets, so callers can reuse one object.
	 */
	public Insets getBorderInsets(Component c, Insets insets)
	{
		insets.bottom = thickness;
		insets.right = thickness;
		insets.top = thickness;
		insets.left = thickness;

		return insets;
	}

	public Color getLineColor()
	{
		return lineColor;
	}

	public int getThickness()
	{
		return thickness;
	}

	public int getRoundedCorners()
	{
		return roundedCorners;
	}

	public float[] getDashDots()
	{
		return dashDots;
	}

	public boolean isBorderOpaque()
	{
		return true;
	}
}
