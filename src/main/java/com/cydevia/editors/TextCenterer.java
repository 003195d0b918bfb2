package com.cydevia.editors;

import com.cydevia.common.DrawText;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Paints a property editor's value text centred both ways in its box; the work is DrawText's.
 */
class TextCenterer
{
	static void centerBoth(Graphics g, Rectangle box, String text)
	{
		DrawText.drawText(g, text, box.x, box.y, box.width, box.height, DrawText.CENTER | DrawText.VCENTER | DrawText.SINGLELINE);
	}
}
