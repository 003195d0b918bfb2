/*
 * Lays out text in a box through a GraphicsEx, either as wrapped horizontal lines (direction 0) or
 * as columns of stacked characters (direction 1), optionally under a fill and a border or shadow
 * frame. getStringWidth and getStringHeight repeat the same word and chunk splitting with the
 * current font's FontMetrics. The full drawString calls them first to size the frame, then paints
 * fill, frame and text in that order. Shorter overloads forward with -1, meaning no border and no
 * shadow. The Dimension-returning drawString sizes its frame from CR/LF-separated lines instead of
 * a given box. The class keeps no fields, so every result depends on the font already set on the
 * graphics.
 */
package com.cydevia.graphx;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.util.StringTokenizer;

public class DrawString
{
    public DrawString()
    {
    }

    /**
     * Draws horizontally: the trailing 0 selects direction 0, wrapped lines; 1 would select
     * vertical columns, and any other value paints nothing.
     */
    public static void drawString(GraphicsEx g, String str, int x, int y, int wt, int ht, int location)
    {
        drawString(g, str, x, y, wt, ht, location, 0);
    }

	/**
	 * Measures, in the current font, the string stored under the MAX_WIDTH_CHAR key of
	 * GraphPanel.RESOURCE_BUNDLE; vertical layout uses this width as one character column, both to
	 * center letters and to step from column to column.
	 */
	public static int getCharMaxWidth(FontMetrics fm)
	{
		return fm.stringWidth(GraphPanel.RESOURCE_BUNDLE.getString("MAX_WIDTH_CHAR"));
	}

    public static void drawString(GraphicsEx g, String str, int x, int y, int wt, int ht, int location, int direction)
    {
        // Forwards with fill off, so the black fill color is never used; the next overload then
        // passes -1 for both border and shadow styles, so only text is painted.
        drawString(g, str, x, y, wt, ht, false, Color.black, location, direction);
    }

    public static int getStringHeight(GraphicsEx g, String str, int wt, int ht, int location, int direction)
    {
        // With -1 for both styles there is no border and no shadow, so the width arguments of 1
        // add nothing to the result.
        return getStringHeight(g, str, wt, ht, -1, 1, -1, 1, location, direction);
    }

    public static int getStringWidth(GraphicsEx g, String str, int wt, int ht, int location, int direction)
    {
        // Same defaults as the height overload above, so only padding and text decide the width.
        return getStringWidth(g, str, wt, ht, -1, 1, -1, 1, location, direction);
    }


    // location flags: 2 = left, 4 = right, otherwise centered horizontally
    public static void draw(GraphicsEx g, String str, int x, int y, int wt, int ht, int location){
        g.getFont();
	    FontMetrics fm = g.getFontMetrics();
	    fm.getHeight();
        // Only the horizontal offset is computed; y is used as given, as the baseline, and the
        // line is neither wrapped nor clipped.
        int strWidth = fm.stringWidth(str);
        int x2=0;
        int y2=y;
        // Bit 2 is tested first, so a value with both 2 and 4 set aligns left.
        if((location & 2)!=0){
            x2 = x;
        }else if((location & 4)!=0){
            x2 = x + wt - strWidth;
        }else{
            // Both widths are halved separately; for x 10, wt 100 and a 40-pixel string, x2 is 10
            // + 50 - 20 = 40, so the text spans 40 to 80.
            x2 = x + wt/2 - strWidth/2;
        }
        g.drawString(str, x2, y2);
    }

    /**
     * Returns the pixel height a frame needs around str in a wt by ht box, splitting words and
     * chunks the same way the full drawString does, so the fill and frame match the painted text.
     */
    public static int getStringHeight(GraphicsEx g, String str, int wt, int ht, int borderStyle, int borderWidth, int shadow3DStyle,
    int shadowWidth, int location, int direction)
    {
        int h = 0;
        g.getFont();
        FontMetrics fm = g.getFontMetrics();
        int fh = fm.getHeight();
        int strWidth = fm.stringWidth(str);
        fm.getMaxAscent();
        int y = 0;
        // border is the horizontal space unavailable to text: half a line of padding plus the
        // frame thickness. shadow collects only the frame thickness and is added to the final
        // height.
        int border = fh / 2;
        int shadow = 0;
        if(borderStyle != -1)
        {
            border += 2 * borderWidth;
            shadow += 2 * borderWidth;
        }
        // The glow style counts the shadow width twice, once per side, like a border. Any other style
        // counts it once.
        if(shadow3DStyle != -1)
            if(shadow3DStyle == GraphicsEx.DR_SHADOW_GLOW)
            {
                border += 2 * shadowWidth;
                shadow += 2 * shadowWidth;
            } else
            {
                border += shadowWidth;
                shadow += shadowWidth;
            }
        // Vertical mode: each character takes fh - fh/6 pixels down the column, so with fh 12 a
        // step is 10 and a 5-character string needs 50. y starts as the frame plus half a line; if
        // the whole string fits in ht - y, the height is that padding plus the string's length in
        // steps.
        if(direction == 1)
        {
            y = shadow;
            int halfLine = fh / 2;
            y += halfLine;
            int strLength = str.length();
            int strPerHeight = strLength*(fh - fh/6);
			int maxCharWidth = getCharMaxWidth(fm);
            if(strPerHeight <= ht - y)
            {
                y += strPerHeight;
                return y;
            }
            // Otherwise the string is split into columns at spaces. StringTokenizer skips runs of
            // spaces, so no empty word appears, and an all-space string yields no words and a
            // height of just y.
            StringTokenizer strtoken = new StringTokenizer(str, " ");
            int wordCount = strtoken.countTokens();
            int maxH = 0;
            int tmpStrH = 0;
            String words[] = new String[wordCount];
            for(int pp = 0; pp < words.length; pp++)
                words[pp] = strtoken.nextToken();

            if(words != null || words.length > 0)
            {
                for(int i = 0; i < words.length; i++)
                {
                    String s = words[i];
					
                    // A word that fits greedily takes in the following words while the joined
                    // text, spaces included, still fits the column. Setting i to j makes the outer
                    // loop skip words already taken, and a join that fails leaves i on the last
                    // word taken.
                    if(s.length()*(fh - fh/6) <= ht - y)
                    {
                        int j = i;
                        String tmp = s;
                        do
                        {
                            j++;
                            if(j < words.length)
                                tmp = tmp + " " + words[j];
                            int tmpWidth = tmp.length()*(fh - fh/6);
                            if(tmpWidth > ht - y)
                                break;
                            s = tmp;
                            strPerHeight = tmpWidth;
                            i = j;
                        } while(j < words.length);
						
                        strPerHeight = s.length()*(fh - fh/6);
						
						if(strPerHeight > maxH)
							maxH = strPerHeight;
                        
                        // tmpStrH counts used columns in units of maxCharWidth and looks one
                        // column ahead. With a column width of 8 and 30 pixels free across, the
                        // first two columns continue, and after the third 24 + 8 exceeds 30, so
                        // the tallest column so far plus y is returned.
                        tmpStrH = tmpStrH + maxCharWidth;
                        if(tmpStrH + maxCharWidth > wt - border)
                        {
							return maxH + y;
                        }

                    } else
                    {
                        // A word taller than the column is cut into chunks. The inner loop widens
                        // the chunk one character at a time while it is shorter than the free
                        // height and the word has characters left, so with a step of 10 and 25
                        // pixels free a 5-character word becomes chunks of 3 and 2. Each chunk
                        // holds at least one character, so k always advances.
                        int k = 0;
                        for(int wordLength = s.length(); k < wordLength;)
                        {
                            int chunkEnd = k + 1;
                            String chunk = "";
                            do
                            {
                                chunk = s.substring(k, chunkEnd);
                                strPerHeight = chunk.length()*(fh - fh/6);
                                if(strPerHeight < ht - y && chunkEnd != wordLength && k != wordLength - 1)
                                    chunkEnd++;
                                else
                                    break;
                            } while(true);
							
							strPerHeight = chunk.length()*(fh - fh/6);
								
							if(strPerHeight > maxH)
								maxH = strPerHeight;                            
                              
							tmpStrH = tmpStrH + maxCharWidth;
							if(tmpStrH + maxCharWidth > wt - border)
							{
								return maxH + y;
							}
                            k = chunkEnd;
                        }
                    }
                    
                }
				return maxH + y;
            } else
            {
                return 0;
            }
        }
        if(direction == 0)
        {
            // Horizontal mode: fh/6 extra height is kept below the last line. A string that fits
            // within wt - border on one line needs a single line height plus that reserve.
            shadow += fh / 6;
            if(strWidth <= wt - border)
                return fh + shadow;
            StringTokenizer strtoken = new StringTokenizer(str, " ");
            int wordCount = strtoken.countTokens();
            String words[] = new String[wordCount];
            for(int pp = 0; pp < words.length; pp++)
                words[pp] = strtoken.nextToken();

            if(words != null || words.length > 0)
            {
                for(int i = 0; i < words.length; i++)
                {
                    String s = words[i];
                    // Words are packed into lines no wider than wt - border, measured with the
                    // font and joined the same way as in vertical mode.
                    if(fm.stringWidth(s) <= wt - border)
                    {
                        int j = i;
                        String tmp = s;
                        do
                        {
                            j++;
                            if(j < words.length)
                                tmp = tmp + " " + words[j];
                            int tmpWidth = fm.stringWidth(tmp);
                            if(tmpWidth > wt - border)
                                break;
                            s = tmp;
                            strWidth = tmpWidth;
                            i = j;
                        } while(j < words.length);
						
                        
						// Before a line is added, the height already used plus fh is checked
						// against ht - shadow. The layout stops with what fits, or returns 0 when
						// not even the first line fits.
						if(h + fh > ht - shadow)
                        {
							if(h <= 0)
								return 0;
							return h + shadow;
                        }
                        h = h + fh;
                    } else
                    {
                        // Chunks of a word wider than a line each take one line and stop under the
                        // same height limit.
                        int k = 0;
                        for(int wordLength = s.length(); k < wordLength;)
                        {
                            int chunkEnd = k + 1;
                            String chunk = "";
                            do
                            {
                                chunk = s.substring(k, chunkEnd);
                                if(fm.stringWidth(chunk) < wt - border && chunkEnd != wordLength && k != wordLength - 1)
                                    chunkEnd++;
                                else
                                    break;
                            } while(true);
                            k = chunkEnd;
                            if(h + fh <= ht - shadow)
                                h = h + fh;
                            else
                            {
                                if(h <= 0)
                                    return 0;
                                return h + shadow;
                            }
                        }
                    }
                }
            } else
            {
                return 0;
            }
        }
        // Reached after every word has been placed in horizontal mode; for a direction other than
        // 0 or 1, h is still 0, so only the frame thickness is returned.
        return h + shadow;
    }

    // location flags: 2 = left, 4 = right, 8 = top, 0x10 = bottom, otherwise centered
    public static void drawString(GraphicsEx g, String str, int x, int y, int wt, int ht, boolean fill, Color fillColor, int borderStyle, int borderWidth, Color borderColor, int shadow3DStyle, int shadowWidth, Color shadowColor, int location, int direction)
    {
        g.getFont();
	    FontMetrics fm = g.getFontMetrics();
	    int fh = fm.getHeight();
        int strWidth = fm.stringWidth(str);
        int h = 0;
        int fma = fm.getMaxAscent();
        int x2 = 0;
        int y2 = 0;
        // In vertical mode, p is the height kept free of text and border is the width. Horizontal
        // mode uses pb for the width and p for the height instead. wtb shrinks the fill for a
        // non-glow shadow.
        int p = 0;
        int border = fh / 2;
        int rectx = 0;
        int recty = 0;
        int rweight = 0;
        int rheight = 0;

        int wtb = 0;
        int pb = 0;
        x2 = x;
        y2 = y;

        // Vertical mode: the frame is sized with the measuring methods under the same arguments
        // and clamped to the box. It is always centered across the box and placed top, bottom or
        // center by flags 8 and 0x10; flags 2 and 4 are not consulted here.
        if(direction == 1)
        {
            int maxStrPerWidth = getCharMaxWidth(fm);
            int strLength = str.length();
            // A column's height is the character count times fh - fh/6, the same step used when
            // the letters are drawn.
            int strPerHeight = strLength*(fh - fh/6);
            if(fill || borderStyle != -1 || shadow3DStyle != -1)
            {
                rweight = getStringWidth(g, str, wt, ht, borderStyle, borderWidth, shadow3DStyle, shadowWidth, location, direction);
                rectx = x + wt/2 - rweight/2;
                rheight = getStringHeight(g, str, wt, ht, borderStyle, borderWidth, shadow3DStyle, shadowWidth, location, direction);
                if(rweight > wt)
                    rweight = wt;
                if(rheight > ht)
                    rheight = ht;
                if((location & 8)!=0)
                    recty = y;
                else
                if((location & 0x10)!=0)
                    recty = y + ht - rheight;
                else
                    recty = y + ht/2 - rheight/2;
                // The border and the glow move the text origin inward by their width and count
                // twice in p and border. A non-glow shadow leaves the origin alone and counts
                // once.
                if(borderStyle != -1)
                {
                    x += borderWidth;
                    y += borderWidth;
                    p += 2 * borderWidth;
                    border += 2 * borderWidth;
                }
                if(shadow3DStyle != -1)
                    if(shadow3DStyle == GraphicsEx.DR_SHADOW_GLOW)
                    {
                        x += shadowWidth;
                        y += shadowWidth;
                        p += 2 * shadowWidth;
                        border += 2 * shadowWidth;
                    } else
                    {
                        wtb = shadowWidth;
                        p += shadowWidth;
                        border += shadowWidth;
                    }
            }
            // Text starts a quarter line in from the left, and the first baseline sits the maximum
            // ascent plus a quarter line below the top. border and p each gain another half line
            // of padding.
            x += fh / 4;
            y += fma + fh/4;
            border += fh / 2;
            p += fh / 2;
            if(fill)
            {
            	Color c = g.getColor();
                if(fillColor != null)
                    g.setColor(fillColor);
                // The fill is inset one pixel and shrunk by wtb. wtb is the shadow width only for
                // a shadow style other than the glow, and 0 otherwise. It is drawn before the border so
                // the border paints on top of it.
                g.fillRect(rectx + 1, recty + 1, rweight - wtb - 2, rheight - wtb - 2);
                g.setColor(c);
            }
            if(borderStyle != -1 || shadow3DStyle != -1)
                g.draw3DRectWithShadow(rectx, recty, rweight, rheight, borderStyle, borderWidth, borderColor, shadow3DStyle, shadowWidth, shadowColor);
            // When the whole string fits in one column of ht - p pixels, it is drawn as a single
            // column, with each letter centered in a column maxStrPerWidth wide. For a centered
            // column with ht 100, 50 pixels of letters and p 6, y2 is y + 50 - 28 = y + 22.
            if(strPerHeight <= ht - p)
            {
            	if((location & 8)!=0)
            		y2 = y;
            	else
            	if((location & 0x10)!=0)
            		y2 = y + ht - (strPerHeight + p);
            	else
            		y2 = y + ht/2 - (strPerHeight + p)/2;
                for(int i = 0; i < str.length(); i++)
                {
                    String letter = str.charAt(i) + "";
                    int strPerWidth = fm.stringWidth(letter);
                    g.drawString(letter, x + maxStrPerWidth/2 - strPerWidth/2, y2 + i*(fh - fh/6));
                }

            } else
            {
                // Otherwise x2 is the center of the current column: it starts half a column right
                // of x and moves one column width right per column.
                y2 = y;
                x2 = x + maxStrPerWidth/2;
                StringTokenizer strtoken = new StringTokenizer(str, " ");
                int wordCount = strtoken.countTokens();
                String words[] = new String[wordCount];
                for(int pp = 0; pp < words.length; pp++)
                    words[pp] = strtoken.nextToken();

                if(words != null || words.length > 0)
                {
                    for(int i = 0; i < words.length; i++)
                    {
                        String s = words[i];
                        strPerHeight = s.length()*(fh - fh/6);
                        if(strPerHeight <= ht - p)
                        {
                            int j = i;
                            String tmp = s;
                            do
                            {
                                j++;
                                if(j < words.length)
                                    tmp = tmp + " " + words[j];
                                int tmpWidth = tmp.length()*(fh - fh/6);
                                if(tmpWidth > ht - p)
                                    break;
                                s = tmp;
                                strPerHeight = tmpWidth;
                                i = j;
                            } while(j < words.length);
                            
                        	// Each column is aligned vertically by its own height, so in centered
                        	// mode columns of different lengths are centered separately.
                        	if((location & 8)!=0)
                        		y2 = y;
                        	else
                        	if((location & 0x10)!=0)
                        		y2 = y + ht - (strPerHeight + p);
                        	else
                        		y2 = y + ht/2 - (strPerHeight + p)/2;
                            
                            for(int charIndex = 0; charIndex < s.length(); charIndex++)
                            {
                                String letter = s.charAt(charIndex) + "";
                                int strPerWidth = fm.stringWidth(letter);
                                g.drawString(letter, x2 - strPerWidth/2, y2 + charIndex*(fh - fh/6));
                            }
                            x2 = x2 + maxStrPerWidth;
                            // Stops after drawing a column once the columns drawn reach wt -
                            // border. With a column width of 8 and 20 pixels free, the check reads
                            // 8 and 16 after the first two columns and 24 after the third, so
                            // three columns are drawn; the break leaves the word loop and ends the
                            // method.
                            if(x2 - (x + maxStrPerWidth/2) >= wt - border)
                            {
                                break;
                            }
							
                        } else
                        {
                            // A word taller than the column is cut into chunks as in
                            // getStringHeight, one chunk per column, and the same width check ends
                            // the method.
                            int k = 0;
                            for(int wordLength = s.length(); k < wordLength;)
                            {
                                int chunkEnd = k + 1;
                                String chunk = "";
                                do
                                {
                                    chunk = s.substring(k, chunkEnd);
                                    strPerHeight = chunk.length()*(fh - fh/6);
                                    if(strPerHeight < ht - p && chunkEnd != wordLength && k != wordLength - 1)
                                        chunkEnd++;
                                    else
                                        break;
                                } while(true);
                               
                            	if((location & 8)!=0)
                            		y2 = y;
                            	else
                            	if((location & 0x10)!=0)
                            		y2 = y + ht - (strPerHeight + p);
                            	else
                            		y2 = y + ht/2 - (strPerHeight + p)/2;

                                for(int charIndex = 0; charIndex < chunk.length(); charIndex++)
                                {
                                    String letter = chunk.charAt(charIndex) + "";
                                    int strPerWidth = fm.stringWidth(letter);
                                    g.drawString(letter, x2 - strPerWidth/2, y2 + charIndex*(fh - fh/6));
                                }

                                x2 = x2 + maxStrPerWidth;
                                if(x2 - (x + maxStrPerWidth/2) >= wt - border)
                                {
                                    return;
                                }
                                k = chunkEnd;
                            }
                        }
                    }
                } 
            }
        } else
        if(direction == 0)
        {
            // Horizontal mode: the frame's top is y, its width comes from getStringWidth clamped
            // to wt, and its left edge is set by flags 2 and 4. Its height comes from
            // getStringHeight.
            x2 = x;
            y2 = y;
            if(fill || borderStyle != -1 || shadow3DStyle != -1)
            {
                recty = y2;
                rweight = getStringWidth(g, str, wt, ht, borderStyle, borderWidth, shadow3DStyle, shadowWidth, location, direction);
                if(rweight > wt)
                    rweight = wt;
                
                if((location & 2)!=0)
                    rectx = x2;
                else if((location & 4)!=0)
                    rectx =  x2 + wt - rweight;
                else 
                	rectx = x2 + wt/2 - rweight/2;
                rheight = getStringHeight(g, str, wt, ht, borderStyle, borderWidth, shadow3DStyle, shadowWidth, location, direction);
                // pb is the width kept free of text and p the height; the border and the glow
                // shift the text origin as in vertical mode.
                if(borderStyle != -1)
                {
                    x2 += borderWidth;
                    y2 += borderWidth;
                    pb += 2 * borderWidth;
                    p += 2 * borderWidth;
                }
                if(shadow3DStyle != -1)
                    if(shadow3DStyle == GraphicsEx.DR_SHADOW_GLOW)
                    {
                        x2 += shadowWidth;
                        y2 += shadowWidth;
                        pb += 2 * shadowWidth;
                        p += 2 * shadowWidth;
                    } else
                    {
                        wtb = shadowWidth;
                        pb += shadowWidth;
                        p += shadowWidth;
                    }
            }
            // The first baseline lies the maximum ascent below the frame's top and text starts a
            // quarter line in. pb gains half a line of padding and p a sixth of a line.
            x2 += fh / 4; 
            y2 += fma;
            pb += fh / 2;
            p += fh / 6;
            if(fill)
            {
            	Color c = g.getColor();
                if(fillColor != null)
                    g.setColor(fillColor);
                g.fillRect(rectx + 1, recty + 1, rweight - wtb - 2, rheight - wtb - 2);
                g.setColor(c);
            }
            if(borderStyle != -1 || shadow3DStyle != -1)
                g.draw3DRectWithShadow(rectx, recty, rweight, rheight, borderStyle, borderWidth, borderColor, shadow3DStyle, shadowWidth, shadowColor);
            // A string that fits the inner width goes out as one line through draw, which aligns
            // it by flags 2 and 4 within wt - pb, starting at the shifted x2.
            if(strWidth <= wt - pb)
            {
                draw(g, str, x2, y2, wt - pb, ht - p, location);
                return;
            }
            StringTokenizer strtoken = new StringTokenizer(str, " ");
            int wordCount = strtoken.countTokens();
            String words[] = new String[wordCount];
            for(int pp = 0; pp < words.length; pp++)
                words[pp] = strtoken.nextToken();

            if(words != null || words.length > 0)
            {
                for(int i = 0; i < words.length; i++)
                {
                    String s = words[i];
                    if(fm.stringWidth(s) <= wt - pb)
                    {
                        int j = i;
                        String tmp = s;
                        do
                        {
                            j++;
                            if(j < words.length)
                                tmp = tmp + " " + words[j];
                            int tmpWidth = fm.stringWidth(tmp);
                            if(tmpWidth > wt - pb)
                                break;
                            s = tmp;
                            strWidth = tmpWidth;
                            i = j;
                        } while(j < words.length);
                        // The line's height is added before the check, so a line is drawn only if
                        // it ends within ht - p. The first line that would not fit ends the
                        // method; otherwise y2 then steps one line height down.
                        h += fh;
                        if(h > ht - p)
                        {
                            return;
                        }
                        draw(g, s, x2, y2, wt - pb, ht - p, location);
                        y2 += fh;
                    } else
                    {
                        // A word wider than a line is cut into chunks as in getStringHeight, each
                        // drawn on its own line under the same height limit.
                        int k = 0;
                        for(int wordLength = s.length(); k < wordLength;)
                        {
                            int chunkEnd = k + 1;
                            String chunk = "";
                            do
                            {
                                chunk = s.substring(k, chunkEnd);
                                if(fm.stringWidth(chunk) < wt - pb && chunkEnd != wordLength && k != wordLength - 1)
                                    chunkEnd++;
                                else
                                    break;
                            } while(true);
                            h += fh;
                            if(h > ht - p)
                            {
                                return;
                            }
                            draw(g, chunk, x2, y2, wt - pb, ht - p, location);
                            y2 += fh;
                            k = chunkEnd;
                        }
                    }
                }
                return;
            } else
            {
                return;
            }
        }
    }

    /**
     * Fill-only form: -1 styles and null frame colors mean no border or shadow is drawn or
     * measured.
     */
    public static void drawString(GraphicsEx g, String str, int x, int y, int wt, int ht, boolean fill, Color fillColor, int location, int direction)
    {
        drawString(g, str, x, y, wt, ht, fill, fillColor, -1, 1, null, -1, 1, null, location, direction);
    }

    /**
     * Returns the frame width needed around str in a wt by h box, where h is the available height,
     * repeating the splitting of the full drawString. In vertical mode it returns 0 when not even
     * one column fits, and it returns 0 for a direction other than 0 or 1.
     */
    public static int getStringWidth(GraphicsEx g, String str, int wt, int h, int borderStyle, int borderWidth, int shadow3DStyle,
    int shadowWidth, int location, int direction)
    {
        int w = 0;
        g.getFont();
        FontMetrics fm = g.getFontMetrics();
        int fh = fm.getHeight();
        int strWidth = fm.stringWidth(str);
        fm.getMaxAscent();
        int x = 0;
        int y = 0;
        // p starts with half a line of padding and border with nothing; both then grow by the
        // frame thickness.
        int p = fh / 2;
        int border = 0;
        if(borderStyle != -1)
        {
            p += 2 * borderWidth;
            border += 2 * borderWidth;
        }
        if(shadow3DStyle != -1)
            if(shadow3DStyle == GraphicsEx.DR_SHADOW_GLOW)
            {
                p += 2 * shadowWidth;
                border += 2 * shadowWidth;
            } else
            {
                p += shadowWidth;
                border += shadowWidth;
            }
        if(direction == 1)
        {
            // In vertical mode, y is the width reserved across (padding plus frame) and x is the
            // height reserved out of h (frame plus half a line). Each column counts one
            // maxStrPerWidth.
            y = p;
            int halfLine = fh / 2;
            x = border + halfLine;
            int strLength = str.length();
            int maxStrPerWidth = getCharMaxWidth(fm);
            int strPerHeight = strLength*(fh - fh/6);
            // If the whole string fits in one column, the width is one column plus padding, or 0
            // when even that exceeds wt.
            if(strPerHeight <= h - x)
            {
                strPerHeight = maxStrPerWidth;
				int tmpWidth = strPerHeight + y;
				if(tmpWidth > wt)
					return 0;
					
                return strPerHeight + y;
            }
            StringTokenizer strtoken = new StringTokenizer(str, " ");
            int wordCount = strtoken.countTokens();
            String words[] = new String[wordCount];
            for(int pp = 0; pp < words.length; pp++)
                words[pp] = strtoken.nextToken();

            if(words != null || words.length > 0)
            {
                for(int i = 0; i < words.length; i++)
                {
                    String s = words[i];
                    if(s.length()*(fh - fh/6) <= h - x)
                    {
                        int j = i;
                        String tmp = s;
                        do
                        {
                            j++;
                            if(j < words.length)
                                tmp = tmp + " " + words[j];
                            int tmpWidth = tmp.length()*(fh - fh/6);
                            if(tmpWidth > h - x)
                                break;
                            s = tmp;
                            strPerHeight = tmpWidth;
                            i = j;
                        } while(j < words.length);
                        // Before a column is added, the width is checked against wt; the method
                        // returns the columns so far plus padding, or 0 if none fit.
                        if(w + maxStrPerWidth + y > wt)
                        {
							if(w > 0)
                            	return w+y;
							else
								return 0;	
					
                        }
                        w += maxStrPerWidth;

                    } else
                    {
                        int k = 0;
                        for(int wordLength = s.length(); k < wordLength;)
                        {
                            int chunkEnd = k + 1;
                            String chunk = "";
                            do
                            {
                                chunk = s.substring(k, chunkEnd);
                                strPerHeight = chunk.length()*(fh - fh/6);
                                if(strPerHeight < h - x && chunkEnd != wordLength && k != wordLength - 1)
                                    chunkEnd++;
                                else
                                    break;
                            } while(true);

                            if(w + maxStrPerWidth + y > wt)
                            {
								if(w > 0)
                            		return w+y;
								else
									return 0;	
					
                            }
                            w += maxStrPerWidth;
                            k = chunkEnd;
                        }
                    }
                }
            } else
            {
                return 0;
            }

            if(w + y > wt)
            {
                if(w <= 0)
                    return 0;
                return w + y;
            }
            return w + y;
        } else
        if(direction == 0)
        {
            // Horizontal mode: y is the height reserved out of h (frame plus a sixth of a line),
            // and p grows to a full line of padding plus the frame. With fh 12 and no frame, p is
            // 12, so a 30-pixel string in a 100-pixel box needs 42.
            y = border + fh / 6;
            p += fh / 2;
            if(strWidth <= wt - p) 
                return strWidth + p;
            StringTokenizer strtoken = new StringTokenizer(str, " ");
            int wordCount = strtoken.countTokens();
            String words[] = new String[wordCount];
            for(int pp = 0; pp < words.length; pp++)
                words[pp] = strtoken.nextToken();

            if(words != null || words.length > 0)
            {
            	int maxW = 0;
                for(int i = 0; i < words.length; i++)
                {
                    String s = words[i];
                    // strWidth is reset for each word so that, after joining, it holds the width
                    // of the line actually formed, which feeds maxW.
                    strWidth = fm.stringWidth(s);
                    if(fm.stringWidth(s) <= wt - p)
                    {
                        int j = i;
                        String tmp = s;
                        do
                        {
                            j++;
                            if(j < words.length)
                                tmp = tmp + " " + words[j];
                            int tmpWidth = fm.stringWidth(tmp);
                            if(tmpWidth > wt - p)
                                break;
                            s = tmp;
                            strWidth = tmpWidth;
                            i = j;
                        } while(j < words.length);
                        // Lines are counted in fh steps against h - y. The first joined line that
                        // would not fit ends the loop over words, and the widest line placed sets
                        // the result.
                        if(w + fh > h - y)
                        {
                            break;
                        }
                        w = w + fh;
                        if(maxW < strWidth)
                        	maxW = strWidth;
                    } else
                    {
                        int k = 0;
                        for(int wordLength = s.length(); k < wordLength;)
                        {
                            int chunkEnd = k + 1;
                            String chunk = "";
                            // ddWidth keeps the width of the chunk the loop stopped on, which is
                            // the chunk counted as a line.
                            int ddWidth = 0;
                            do
                            {
                                chunk = s.substring(k, chunkEnd);
                                ddWidth = fm.stringWidth(chunk);
                                if(ddWidth < wt - p && chunkEnd != wordLength && k != wordLength - 1)
                                    chunkEnd++;
                                else
                                    break;
                            } while(true);
                            k = chunkEnd;
                            if(w + fh <= h - y)
                            {
                                w = w + fh;
                                if(maxW < ddWidth)
                                    maxW = ddWidth;
                            } else
                            {
                                // Setting k to the word's length abandons the rest of this word
                                // once the height is used up; later words fail the same height
                                // test because w no longer grows.
                                k = wordLength;
                            }
                        }
                    }
                }
                return maxW + p;
            } else
            {
                return 0;
            }
        }
        return w;
    }

    /**
     * Draws text already split into lines at CR and LF, sizing the frame from the text itself
     * rather than from a given box, and returns that frame size. With isdrawString false, it only
     * measures.
     */
    public static Dimension drawString(GraphicsEx g, String str, int x, int y, boolean fill, Color fillColor, int borderStyle, int borderWidth, Color borderColor, int shadow3DStyle, int shadowWidth, Color shadowColor, int location, boolean isdrawString)
    {
        // Null or blank text measures 0 by 0 and paints nothing.
        if(str == null || str.trim().equals(""))
            return new Dimension(0, 0);
        g.getFont();
	    FontMetrics fm = g.getFontMetrics();
        // Each CR or LF is a delimiter, so CRLF pairs and blank lines produce no empty lines.
        StringTokenizer strtoken = new StringTokenizer(str, "\r\n");
        String lines[] = new String[strtoken.countTokens()];
        int fh = fm.getHeight();
        int fma = fm.getMaxAscent();
        int tmp = -1;
        // The height is one font height per line. The width starts from the widest line, found
        // below with tmp starting at -1.
        int p2b = (fh*lines.length);
        for(int s = 0; strtoken.hasMoreTokens(); s++)
        {
            lines[s] = strtoken.nextToken();
            int strPerWidth = fm.stringWidth(lines[s]);
            if(strPerWidth > tmp)
                tmp = strPerWidth;
        }

        int p1b = tmp + fh / 2;
        p2b = p2b + fh / 6;
        int x1b = x;
        int y1b = y;
        int htb = 0;
        // p is the widest line's width. draw aligns every line within it, so flags 2 and 4 align
        // lines against the widest one.
        int p = p1b - fh / 2;
        int rectx = x1b;
        int recty = y1b;
        if(borderStyle != -1 || shadow3DStyle != -1)
        {
            if(borderStyle != -1)
            {
                x1b += borderWidth;
                y1b += borderWidth;
                p1b += 2 * borderWidth;
                p2b += 2 * borderWidth;
            }
            if(shadow3DStyle != -1)
                if(shadow3DStyle == GraphicsEx.DR_SHADOW_GLOW)
                {
                    x1b += shadowWidth;
                    y1b += shadowWidth;
                    p1b += 2 * shadowWidth;
                    p2b += 2 * shadowWidth;
                } else
                {
                    // A non-glow shadow adds its width once and shrinks the fill by htb, without
                    // moving the text origin.
                    htb = shadowWidth;
                    p1b += shadowWidth;
                    p2b += shadowWidth;
                }
        }
        // Measuring stops here, before any painting, and returns the same size that a painting
        // call would.
        if(!isdrawString)
        {
            return new Dimension(p1b, p2b);
        }
        if(isdrawString && fill)
        {
        	Color c = g.getColor();
            if(fillColor != null)
                g.setColor(fillColor);
            g.fillRect(rectx + 1, recty + 1, p1b - htb - 2, p2b - htb - 2);
            g.setColor(c);
        }
        if(isdrawString && (borderStyle != -1 || shadow3DStyle != -1))
            g.draw3DRectWithShadow(rectx, recty, p1b, p2b, borderStyle, borderWidth, borderColor, shadow3DStyle, shadowWidth, shadowColor);
        // The first baseline sits the maximum ascent below the frame top, text starts a quarter
        // line in, and each following line is one font height lower.
        x1b += fh / 4;
        y1b += fma;
        for(int s = 0; s < lines.length; s++)
        {
            if(isdrawString)
                draw(g, lines[s], x1b, y1b, p, fh, location);
            y1b += fh;
        }

        return new Dimension(p1b, p2b);
    }
}
