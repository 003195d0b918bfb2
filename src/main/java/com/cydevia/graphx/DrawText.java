package com.cydevia.graphx;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.StringTokenizer;

/**
 * Draws or measures text inside a box, with flag bits for horizontal alignment, vertical
 * alignment, single-line, word-wrap and measure-only modes. drawText moves the origin to the box,
 * lays lines out from the top and hands each line to drawString, which aligns it horizontally in a
 * clipped copy of the Graphics. Vertical centring and bottom alignment call drawText twice: a
 * CALCRECT pass measures the text height, then a top-aligned pass draws it shifted down.
 */
public class DrawText {
	// nFormat
	public static final int LEFT            =0x00000000;
	public static final int CENTER          =0x00000001;
	public static final int RIGHT           =0x00000002;
	public static final int TOP             =0x00000000;
	public static final int VCENTER         =0x00000004;
	public static final int BOTTOM          =0x00000008;
	private static final int HALIGNMENT_MASK =0x00000003;
	private static final int VALIGNMENT_MASK =0x0000000C;
	public static final int CALCRECT        =0x00000010;
	public static final int SINGLELINE      =0x00000020;
	public static final int WORDBREAK       =0x00000040;
    
	// delimiters
	private static final String delim=" "+GraphPanel.RESOURCE_BUNDLE.getString("CHAR_@")+"\t\n";

	/**
	 * Draws one line at baseline ascent inside a clip of the given box. Centring a 40-pixel string
	 * in width 100 starts it at 30, and a string wider than the box gets a negative start and is
	 * cut off by the clip.
	 */
	private static void drawString (Graphics g, String string,
	                                int x, int y, int width, int height, int horzJustify) {
		Graphics clipped=g.create (x, y, width, height);
		FontMetrics fm=clipped.getFontMetrics ();
		int x_start=0;
		int fontHeight=fm.getHeight ();
		
		switch (horzJustify) {
			case LEFT:
				x_start=0;
				break;
			case CENTER:
				x_start=(width-fm.stringWidth (string))/2;
				break;
			case RIGHT:
				x_start=width-fm.stringWidth (string);
				break;
		}
		clipped.drawString (string, x_start, fm.getAscent ());	
		clipped.dispose ();
	}
	
	// returns the dimensions of the area occupied by the text
	public static Dimension drawText (Graphics g, String string,
	                                  int x, int y, int width, int height, int nFormat) {
		// Everything below uses relative coordinates: the origin moves to x,y here and back at the
		// end, so the recursive calls pass p (0,0) plus only their own offset. An empty string
		// draws nothing and returns 0x0.
		Dimension d=new Dimension (0, 0);
		
		if (string.length ()>0) {
			FontMetrics fm=g.getFontMetrics ();
			int fontHeight=fm.getHeight ();
			int space_width=fm.stringWidth (" ");

			Point origin=new Point (x, y);
			Point p=new Point (0, 0);

			String to_draw;
			g.translate (origin.x, origin.y);

			if ((nFormat & CALCRECT)==CALCRECT ||
				(nFormat & VALIGNMENT_MASK)==0) { // measure only, or draw top-aligned
				to_draw="";

				if ((nFormat & SINGLELINE)==SINGLELINE) {

					int first_newline=string.indexOf ('\n');
					if (first_newline==-1) first_newline=string.length ();
					to_draw=string.substring (0, first_newline);
	
					if ((nFormat & CALCRECT)!=CALCRECT) {
						drawString (g, to_draw, 0, 0, width, height, (nFormat & 0x0000003));
					}
					d.width=fm.stringWidth (to_draw);
					d.height=fontHeight;
				}
				// Word Break
				else if ((nFormat & WORDBREAK)==WORDBREAK) {
					StringTokenizer st=new StringTokenizer (string, delim, true);
	
					while (st.hasMoreTokens ()) {
						String key=st.nextToken ();
						int thisWidth=fm.stringWidth (key);

						if (key.compareTo ("\n")==0) {
							if ((nFormat & CALCRECT)!=CALCRECT) {
								drawString (g, to_draw, 0, p.y, width, height, (nFormat & 0x0000003));
								to_draw="";
							}
							p.x=0;
							p.y+=fontHeight;
						}
						else {
							// A token that would overflow a line already holding text ends that
							// line first; a token at the start of a line never causes a wrap here.
							if (p.x!=0 &&
								width<p.x+thisWidth) {
								if ((nFormat & CALCRECT)!=CALCRECT) {
									// strip trailing delimiters before drawing the line
									char[] delim={' ', GraphPanel.RESOURCE_BUNDLE.getString("CHAR_@").charAt(0)};
									// The loop stops at index 1, so the first character of a line
									// is never stripped.
									for (int i=to_draw.length()-1; 0<i; i--) {
										char cur=to_draw.charAt(i);
										boolean found=false;
										for (int j=0; j<delim.length; j++) {
											if (cur==delim[j]) {
												to_draw=to_draw.substring(0, i);
												found=true;
												break;
											}
										}
										if (!found) break;
									}
									drawString (g, to_draw, 0, p.y, width, height, (nFormat & 0x0000003));
									to_draw="";
								}
								p.x=0;
								p.y+=fontHeight;
							}

							// A token wider than the whole box is split. The longest prefix that
							// fits the remaining space is taken, and if not even one character
							// fits, one is taken anyway so the loop advances. With width 50, an
							// empty line and eight 10-pixel characters, 5 characters go on one
							// line and 3 on the next.
							if (thisWidth>width) {
								while (key.length()!=0) {
									int i=key.length();
									while (i>=0) {
										String partKey=key.substring(0,i);

										if (
										    p.x+fm.stringWidth(partKey)>width &&
										    i!=0) {
											i--;
										}
										else {
											to_draw+=(i==0)?key.substring(0,1):partKey;
											p.x+=fm.stringWidth((i==0)?key.substring(0,1):partKey);
											d.width=Math.max (d.width, p.x);

											key=key.substring((i==0)?1:i, key.length());
											int keyWidth=fm.stringWidth(key);

											// key is left.
											if (key.length()!=0) {
												if ((nFormat & CALCRECT)!=CALCRECT) {
													drawString (g, to_draw, 0, p.y, width, height, (nFormat & 0x0000003));
													to_draw="";
												}
												p.x=0;
												p.y+=fontHeight;
											}

											break;
										}
									}
								}
							}
							else {
								to_draw+=key;
								p.x+=(thisWidth);
								d.width=Math.max (d.width, p.x);
							}
						}
					}						

					if ((nFormat & CALCRECT)!=CALCRECT) {
						drawString (g, to_draw, 0, p.y, width, height, (nFormat & 0x0000003));
					}
					// The height counts every line, since p.y grew by fontHeight at each break.
					d.height=p.y+fontHeight;
				} else {

					int last_newline=0;
					int newline;
					to_draw=new String (string);
					while ((newline=string.indexOf ('\n', last_newline))!=-1) {
						to_draw=string.substring(last_newline, newline);
						
						if ((nFormat & CALCRECT)!=CALCRECT) {
							drawString (g, to_draw, 0, p.y, width, height, (nFormat & 0x0000003));
						}
						p.y+=fontHeight;

						d.width=Math.max(d.width, fm.stringWidth (to_draw));
						
						last_newline=newline+1;
						to_draw=string.substring(last_newline);
					}
					if ((nFormat & CALCRECT)!=CALCRECT) {
						drawString (g, to_draw, 0, p.y, width, height, (nFormat & 0x0000003));
					}
					d.width=Math.max(d.width, fm.stringWidth (to_draw));

					d.height=p.y+fontHeight;
				}
			}
			else if ((nFormat & VCENTER)==VCENTER) {
				// Only the line-mode bits and CALCRECT reach the measuring call. The second call
				// clears VCENTER and draws at (height - d.height)/2, so 40 pixels of text in a
				// 100-pixel box start at 30. The size returned is the measured one.
				d=drawText (g, string, p.x, p.y, width, height, (nFormat & (SINGLELINE | WORDBREAK)) | CALCRECT);
				drawText (g, string, p.x, p.y+(height-d.height)/2, width, d.height, nFormat & (~VCENTER));
			}
			else if ((nFormat & BOTTOM)==BOTTOM) {
				d=drawText (g, string, p.x, p.y, width, height, (nFormat & (SINGLELINE | WORDBREAK)) | CALCRECT);
				drawText (g, string, p.x, p.y+(height-d.height), width, d.height, nFormat & (~BOTTOM));
			}

			g.translate (-origin.x, -origin.y);
		}
	
		return d;
	}
}
