/*
 * Paints a stack of concentric lines with gaps, using a LineBorder or DashDotsBorder only as a
 * template for color, corner rounding and dash pattern. The lines array alternates line widths and
 * the spaces after them. paintBorder walks this pattern repeatedly from the outer edge inward
 * until the full thickness is used. Each line is painted as a fresh border of its width, inset by
 * the running offset.
 */
package com.cydevia.editors;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

@SuppressWarnings("unused")
public class MultiLinesBorder extends AbstractBorder
{
	static final long serialVersionUID = -4913188667423727465L;
	protected Border border;
	protected int thickness;
	/**
	 * Alternating widths (even indices) and spaces (odd indices); null or empty means nothing is
	 * painted.
	 */
	protected int[] lines;

	public MultiLinesBorder(Border b)
	{
		this(b, 1, null);
	}

	public MultiLinesBorder(Border b, int thickness)
	{
		this(b, thickness, null);
	}

	/**
	 * Only the border type is checked; thickness and lines are stored as given.
	 */
	public MultiLinesBorder(Border b, int thickness, int lines[])
	{
		if (!((b instanceof LineBorder) || (b instanceof DashDotsBorder)))
		{
			throw new IllegalArgumentException("only LineBorder or DashDotsBorder supported");
		}
		border = b;
		this.thickness = thickness;
		this.lines = lines;

	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		// without any line the loop below would never advance
		if (lines == null || lines.length == 0)
		{
			return;
		}

		int a = 0;

		while (a < thickness)
		{
			// A pass that advances nothing (for example, lines {0}) would repeat forever, so the
			// start offset is kept to stop it.
			int start = a;
			for (int i = 0; i < lines.length; i++)
			{
				// The last line is cut to the remaining thickness. For thickness 20 and lines {4,
				// 2}, lines go at offsets 0, 6 and 12, and a 2-pixel line goes at 18.
				int nowLine = Math.min(lines[i], thickness - a);
				Border b = null;

				if (border instanceof DashDotsBorder)
				{
					b = new DashDotsBorder(
						((DashDotsBorder) border).getLineColor(), 
						nowLine,
						((DashDotsBorder) border).getRoundedCorners(),
						((DashDotsBorder) border).getDashDots());
				}
				else
				{
					b = new LineBorder(
						((LineBorder) border).getLineColor(),
						nowLine,
						((LineBorder) border).getRoundedCorners());
				}
				b.paintBorder(c, g, x + a, y + a, width - a - a, height - a - a);
				a += nowLine;
				// Together with the loop's own increment, each iteration takes one width and one
				// space; an odd-length array's last width has no space after it.
				i++;
				if (i < lines.length)
				{
					a += lines[i]; // space
				}
			}
			if (a <= start)
			{
				break;
			}
		}

	}

	@Override
	public Insets getBorderInsets(Component component)
	{
		return getBorderInsets(component, new Insets(0, 0, 0, 0));
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets)
	{
		// Every side reserves the full thickness, whatever the component; the given Insets object
		// is filled in and returned.
		insets.left = insets.right = insets.top = insets.bottom = thickness;
		return insets;
	}

	public Border getBorder()
	{
		return border;
	}

	public int getThickness()
	{
		return thickness;
	}

	public int[] getLines()
	{
		return lines;
	}

	/**
	 * Reports if this border is opaque, as required by the Border interface. A border
	 * which is opaque entirely fills in any pixels painted by the border.
	 * 
	 * @return boolean
	 */
	@Override
	public boolean isBorderOpaque()
	{
		return true;
	}
}
