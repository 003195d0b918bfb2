/*
 * Draws text into a box of width cx and height cy through a Graphics, and can instead only measure
 * it, returning the size the text needs. The uFormat flags combine horizontal alignment in the low
 * two bits, vertical alignment in the next two, and the CALCRECT, SINGLELINE and WORDBREAK bits.
 * drawText translates the Graphics to the box origin and lays out lines. It hands each line to
 * drawString, which clips the line to the box and aligns it. Vertical centering and bottom
 * alignment first measure the text, then call drawText again with an offset.
 */
package com.cydevia.common;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.StringTokenizer;

public class DrawText
{
	public static final int LEFT		= 0;
	public static final int CENTER		= 1;
	public static final int RIGHT		= 2;
	
	public static final int TOP			= 0;
	public static final int VCENTER		= 4;
	public static final int BOTTOM		= 8;
	
	/**
	 * Masks that pull the horizontal bits (values 0 to 2) and the vertical bits (0, 4 or 8) out of
	 * uFormat.
	 */
	private static final int HALIGNMENT_MASK = 0x03;
	private static final int VALIGNMENT_MASK = 0x0C; 	
	
	/**
	 * With this bit set, lines are laid out and measured but nothing is drawn.
	 */
	public static final int CALCRECT	= 16;
	public static final int SINGLELINE	= 32;
	public static final int WORDBREAK	= 64;
	
	
	/**
	 * The space, tab and newline come back as tokens in word-break mode, together with one
	 * character read from the UTILITY resources.
	 */
	private static final String delim = " "+ResourceManager.getString(ResourceManager.UTILITY, "CHAR_@")+"\t\n";
	
	private static void drawString(Graphics g, String str, int x, int y, int cx, int cy, int alignment)
	{
		// The child Graphics clips each line to the box and is disposed after drawing, so the
		// caller's Graphics is not changed.
		Graphics newG = g.create(x, y, cx, cy);
		FontMetrics fm = newG.getFontMetrics();
		int lineHeight = fm.getHeight();
		
		switch (alignment)
		{
			case LEFT:
			{
				x = 0;
				break;
			}
			case CENTER:
			{
				// The gap is split in half: cx = 100 and a text width of 40 give x = 30. Text
				// wider than the box gets a negative x and is clipped on both sides.
				x = (cx - fm.stringWidth(str)) / 2;
				break;
			}
			case RIGHT:
			{
				x = cx - fm.stringWidth(str);
				break;
			}
		}
		
		// The baseline is placed at the ascent, so the top of the text lines up with the top of
		// the box.
		newG.drawString(str, x, fm.getAscent());
		newG.dispose();
	}
	
	public static Dimension drawText(Graphics g, String str, int x, int y, int cx, int cy, int uFormat)
	{
		Dimension drawSize = new Dimension(0, 0);
		// Null or empty text returns 0 by 0 before any translation is done.
		if (str == null || str.length() <= 0) return drawSize;
		
		FontMetrics fm = g.getFontMetrics();
		int lineHeight = fm.getHeight();
		int spaceWidth = fm.stringWidth(" ");
		
		Point orgOffset = new Point(x, y);
		
		Point currOffset = new Point(0, 0);
		
		g.translate(orgOffset.x, orgOffset.y);
		
		// Layout happens here when only measuring or when the text is top-aligned. Otherwise the
		// else branch measures first and then recurses.
		if ((uFormat & CALCRECT) == CALCRECT || (uFormat & VALIGNMENT_MASK) == 0)
		{
			String line = "";
			if ((uFormat & SINGLELINE) == SINGLELINE)
			{
				int idx = str.indexOf('\n');				
				// Only the text before the first newline is used. Its full width is reported even
				// when it is wider than cx.
				line = str.substring(0, idx == -1 ? str.length() : idx);
			
				if ((uFormat & CALCRECT) != CALCRECT) drawString(g, line, 0, 0, cx, cy, uFormat & HALIGNMENT_MASK);
				drawSize.width = fm.stringWidth(line);
				drawSize.height = lineHeight;
			}
			else if ((uFormat & WORDBREAK) == WORDBREAK)
			{
				StringTokenizer tokens = new StringTokenizer(str, delim, true);
				
				while (tokens.hasMoreTokens())
				{
					String word = tokens.nextToken();
					
					int wordWidth = fm.stringWidth(word);
					
					if (word.compareTo("\n") == 0)
					{
						if ((uFormat & CALCRECT) != CALCRECT) 
						{
							drawString(g, line, 0, currOffset.y, cx, cy, uFormat & HALIGNMENT_MASK);					
							line = "";
						}
						
						currOffset.x = 0;
						currOffset.y += lineHeight;
					}
					else 
					{
						// A line wraps only when it already has content, so a word never causes a
						// wrap while the line is still empty.
						if (currOffset.x != 0 && cx < currOffset.x + wordWidth)
						{
							
							if ((uFormat & CALCRECT) != CALCRECT)
							{
								// strip trailing delimiters before wrapping
								char delimchar[] = {' ', ResourceManager.getString(ResourceManager.UTILITY, "CHAR_@").charAt(0)};
								
								// The loop stops at index 1, so the first character of a line is
								// never stripped.
								for (int i = line.length() - 1; 0 < i; i--)
								{
									char seekch = line.charAt(i);
									
									boolean bSeek = false;
									for (int j = 0; j < delimchar.length; j++)
									{
										if (seekch == delimchar[j])
										{
											line = line.substring(0, i);
											bSeek = true;
											break;
										}
									}
								
									if (!bSeek) break;
								}
								drawString(g, line, 0, currOffset.y, cx, cy, uFormat & HALIGNMENT_MASK);
								
								line = "";
							}														
							
							currOffset.x = 0;
							currOffset.y += lineHeight;
						}
						
						if (wordWidth > cx)
						{
							while (!(word.length() == 0))
							{
								int wordLen = word.length();
								// This finds the longest prefix that still fits after
								// currOffset.x. If no prefix fits, wordLen ends at 0 and one
								// character is taken anyway, so the loop always advances.
								for (;0 <= wordLen; wordLen --)
								{
									String splitText = word.substring(0, wordLen);									
									if (!(currOffset.x + fm.stringWidth(splitText) > cx && wordLen != 0)) break;
								}
								line += wordLen == 0 ? word.substring(0, 1) : word.substring(0, wordLen);
								currOffset.x += fm.stringWidth(wordLen == 0 ? word.substring(0, 1) : word.substring(0, wordLen));
								
								drawSize.width = Math.max(drawSize.width, currOffset.x);
								word = word.substring(wordLen == 0 ? 1 : wordLen, word.length());
								
								wordWidth = fm.stringWidth(word);
								if (!(word.length() == 0))
								{
									if ((uFormat & CALCRECT) != CALCRECT) 
									{
										drawString(g, line, 0, currOffset.y, cx, cy, uFormat & HALIGNMENT_MASK);										
										line = "";
									}
									currOffset.x = 0;
									currOffset.y += lineHeight;
								}
							}
						}
						else
						{
							line += word;
							currOffset.x += wordWidth;
							drawSize.width = Math.max(drawSize.width, currOffset.x);
						}
					}
				}
				
				if ((uFormat & CALCRECT) != CALCRECT) 
				{
					drawString(g, line, 0, currOffset.y, cx, cy, uFormat & HALIGNMENT_MASK);					
					line = "";
				}
				// The height counts the last line: three lines with lineHeight 15 give 45.
				drawSize.height = currOffset.y + lineHeight;
			}
			else
			{
				int start = 0;
				int idx = 0;
				String newLine = new String(str);
				// Without WORDBREAK the text breaks only at newlines and is never wrapped; the
				// width is that of the widest line.
				while ((idx = str.indexOf('\n', start)) != -1)
				{
					newLine = str.substring(start, idx);
					
					if ((uFormat & CALCRECT) != CALCRECT) drawString(g, newLine, 0, currOffset.y, cx, cy, uFormat & HALIGNMENT_MASK);
					currOffset.y += lineHeight;
					
					drawSize.width = Math.max(drawSize.width, fm.stringWidth(newLine));
					start = ++idx;
					newLine = str.substring(idx);
				}
				if ((uFormat & CALCRECT) != CALCRECT) drawString(g, newLine, 0, currOffset.y, cx, cy, uFormat & HALIGNMENT_MASK);
				drawSize.width = Math.max(drawSize.width, fm.stringWidth(newLine));
				
				drawSize.height = currOffset.y + lineHeight;
			}
		}
		else
		{
			if ((uFormat & VCENTER) == VCENTER)
			{
				// The text is measured without alignment bits and then drawn (cy - height) / 2
				// lower: cy = 100 and a height of 30 give an offset of 35. If VCENTER and BOTTOM
				// are both set, this branch wins.
				drawSize = drawText(g, str, currOffset.x, currOffset.y, cx, cy, (uFormat & SINGLELINE) | (uFormat & WORDBREAK) | CALCRECT);
				drawText(g, str, currOffset.x, currOffset.y + ((cy - drawSize.height) / 2), cx, drawSize.height, uFormat & ~VCENTER);
			}
			else if ((uFormat & BOTTOM) == BOTTOM)
			{
				drawSize = drawText(g, str, currOffset.x, currOffset.y, cx, cy, (uFormat & SINGLELINE) | (uFormat & WORDBREAK) | CALCRECT);
				// Text taller than the box gets a negative offset, so it starts above the box and
				// its bottom line sits at the box's bottom edge.
				drawText(g, str, currOffset.x, currOffset.y + (cy - drawSize.height), cx, drawSize.height, uFormat & ~BOTTOM);
			}
		}	
		
		g.translate(-orgOffset.x, -orgOffset.y);

		return drawSize;
	}
}
