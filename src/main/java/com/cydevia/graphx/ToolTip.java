package com.cydevia.graphx;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ToolTip extends JLabel implements Runnable
{
    static final long serialVersionUID = 665360198267981095L;
    
    //
    //	member variables
    //

    // offset of the tooltip from the mouse point
    private static final int CURSOR_HEIGHT = 20;
    private static final int CURSOR_WIDTH = 12;

	// tooltip attached component
    private Container m_TtComponent = null;

	// is the tooltip visible now
    private boolean m_TooltipVisible = false;

	// how long does the tooltip wait to show in milliseconds
    private long m_TtShowInterval = -1l;

	// how long does the tooltip display in milliseconds
    private long m_TtVisibleInterval = -1l;

	// does the tooltip have a border and what kind of border it has
    private int m_TtBorderStyle = -1;
    private int m_TtBorderWidth = 1;
    private Color m_TtBorderColor = null;

	// does the tooltip have a shadow and what kind of shadow it has
    private int m_TtShadowStyle = -1;
    private int m_TtShadowWidth = 1;
    private Color m_TtShadowColor = null;

	// the component of tooltip attached component has a viewport
    private Rectangle m_TtViewRect = null;

	// the string to display
    private String m_TooltipString = null;

	// the tooltip refreshing thread
    private Thread m_TtThread = null;

	// the mouse point
    private int movePoint_x = -1;
    private int movePoint_y = -1;

	// reserved for the run() function
    private boolean show_tooltip = false;


    //
    // constructors and initializers
    //

    public ToolTip( Container ctl ) throws GraphException
    {
        super(new String(""), SwingConstants.CENTER);

		// Only JPanel containers are accepted; anything else throws.
		if( ! ( ctl instanceof JPanel ) )
			throw new GraphException( GraphException.GEM_GRAPH_TOOLTIP_EXCEPTION );

        m_TtComponent = ctl;

        //initialize the private data members
        initToolTip();
    }

    /**
     * The flag is cleared before setTooltipVisible(true), so that call always passes its early
     * return and starts the thread.
     */
    public void initToolTip()
    {
        //update the tooltip to ""
        m_TooltipString = new String("");
        setText(m_TooltipString);

        //hide the tooltip
        this.setVisible(false);

        //set the tooltip default m_TtShowInterval to 2000 milliseconds
        m_TtShowInterval = 2000;

        //set the tooltip default m_TtVisibleInterval to 1000 milliseconds
        m_TtVisibleInterval = 1000;

        //update the m_TooltipVisible flag
        m_TooltipVisible = false;

        //set default visibility
        setTooltipVisible(true);

        //add the tooltip into the panel
        add(this);
    }


    //
    //	methods
    //

    public void setTooltipVisible(boolean value)
    {
		//	Usage
        //		value:	false is for hidden
        //				true is for visible

        // if the tooltip have the desired visibility, just return
        if (value == this.getTooltipVisible()) return;

        //update the m_TooltipVisible flag
        m_TooltipVisible = value;

        //change the tooltip visibility
        if (m_TooltipVisible)
        {
            startTooltip();
        }
        else
        {
            suspendTooltip();
        }
    }


    public boolean getTooltipVisible()
    {
		//	Usage
        //		value:	false if the tooltip is hidden
        //				true if the tooltip is visible

        return m_TooltipVisible;
    }


    public void setShowInterval(long millisecond)
    {
		//	Usage
        //		millisecond: the millisecond before the tooltip is visible

        if (millisecond > -1)
        {
            // Negative values are ignored; zero is accepted and means no delay.
            m_TtShowInterval = millisecond;
        }
    }


    public long getShowInterval()
    {
		//	Usage
        //		return: the millisecond before the tooltip is visible

        return m_TtShowInterval;
    }


    public void setVisibleInterval(long millisecond)
    {
		//	Usage
        // 		millisecond: the millisecond the tooltip displayed

        if (millisecond > -1)
        {
            m_TtVisibleInterval = millisecond;
        }
    }


    public long getVisibleInterval()
    {
		//	Usage
        //		returns the millisecond the tooltip displayed

        return m_TtVisibleInterval;
    }


    public void setTooltipText(String tooltipText)
    {
        // Null becomes "" because run() calls trim() on this string.
        if (tooltipText == null) tooltipText = "";

        //set the tooltip's string
        m_TooltipString = tooltipText;
    }


    public String getTooltipText()
    {
        return m_TooltipString;
    }


    public void setTooltipBorderStyle(int style)
    {
		//	Setup the border's style of the tooltip

        if (style == -1 ||
			style == 0 ||
			style == 1 ||
			style == 2 ||
			style == 3 ||
			style == 4 ||
			style == 6 ||
			style == 7 )
			m_TtBorderStyle = style;
    }


    public int getTooltipBorderStyle()
    {
		//	Return the border's style of the tooltip

        return m_TtBorderStyle;
    }


    public void setTooltipBorderWidth(int width)
    {
		//	Setup the border's width of the tooltip

        if (width < 0 || width > 5) return;

        m_TtBorderWidth = width;
    }


    public int getTooltipBorderWidth()
    {
		//	Return the border's width of the tooltip

        return m_TtBorderWidth;
    }


	public void setTooltipBorderColor(Color color)
	{
		//	Setup the border's color of the tooltip

		if( color == null ) return;

		m_TtBorderColor = color;
	}


	public Color getTooltipBorderColor()
	{
		//	Return the border's color of the tooltip

		return m_TtBorderColor;
	}


    public void setTooltipShadowStyle(int style)
    {
		//	Setup the shadow's style of the tooltip

        if (style == -1 ||
			style == 11 ||
			style == 12 ||
			style == 13 )
			m_TtShadowStyle = style;
    }


    public int getTooltipShadowStyle()
    {
 		//	Return the shadow's style of the tooltip

       return m_TtShadowStyle;
    }


    public void setTooltipShadowWidth(int width)
    {
		//	Setup the shadow's width of the tooltip

        if (width < 0 || width > 5) return;

        m_TtShadowWidth = width;
    }


    public int getTooltipShadowWidth()
    {
 		//	Return the shadow's width of the tooltip

        return m_TtShadowWidth;
    }


	public void setTooltipShadowColor(Color color)
	{
		//	Setup the shadow's color of the tooltip

		if( color == null ) return;

		m_TtShadowColor = color;
	}


	public Color getTooltipShadowColor()
	{
		//	Return the shadow's color of the tooltip

		return m_TtShadowColor;
	}


    public void setTooltipViewRect(Rectangle rect)
    {
		//	Setup the tooltip attached component's viewport

        if (rect == null) return;

        m_TtViewRect = rect;
    }


    public Rectangle getTooltipViewRect()
    {
 		//	Return the tooltip attached component's viewport

       return m_TtViewRect;
    }


    private void setShowTooltipFlag(boolean value)
    {
        show_tooltip = value;
    }


    public void add(JLabel tooltipText)
    {
    	//	Add the tooltip to the attached container

    	if ( m_TtComponent != null )
    	{
			// A null layout is needed so the setBounds placement in run() is not overridden by a
			// layout manager.
			m_TtComponent.setLayout(null);
    		m_TtComponent.add(tooltipText);
    	}
    }


    public void remove()
    {
    	//	Release the resource and stop the tooltip's thread

    	if ( m_TtComponent != null )
    		m_TtComponent.remove(this);
      	stopTooltip();
    }


    public void stopTooltip()
    {
		//	Stop the tooltip's thread

		if ( m_TtThread != null && m_TtThread.isAlive() )
		{
			m_TtThread.stop();
			m_TtThread = null;
		}
	}


    public void startTooltip()
    {
		//	Resume or wake up the tooltip's thread

		if ( m_TtThread != null && m_TtThread.isAlive() )
		{
			if(! m_TtThread.isInterrupted() )
			{
				// Interrupting breaks either sleep in run(), so a new point or new text takes
				// effect at once. resume() then wakes a suspended thread.
				m_TtThread.interrupt();
			}
			m_TtThread.resume();
		}
		else
		{
            // Only the first call, or a call after the thread has ended, creates a thread.
            m_TtThread = new Thread(this);
            m_TtThread.start();
        }
    }


    public void resumeTooltip(int x, int y)
    {
		//	Wake and update the tooltip's thread

		if ( isVisible() )
			this.setVisible( false );

		if ( x == -1 && y == -1 )
		{
	        movePoint_x = -1;
    	    movePoint_y = -1;
       		startTooltip();
		}
        else
		{
			// Clearing the flag makes run() wait the full show interval again at the new point.
			setShowTooltipFlag(false);
			movePoint_x = x;
	        movePoint_y = y;
    		startTooltip();
		}
	}


    public void suspendTooltip()
    {
		//	Suspend the tooltip's thread

		if ( this.isVisible() )
			this.setVisible( false );

		if ( m_TtThread != null && m_TtThread.isAlive() )
			m_TtThread.suspend();
	}


    public void run()
    {
		//	Show the tooltip under the following condition,
        //      1. it is in effect
        //      2. the tooltip's string is not empty
        //      3. the movePoint_x and movePoint_y is valid;

        try
        {
            // loop for ever
            while (true)
            {
                // step 1: hide the tooltip for m_TtShowInterval milliseconds
                // step 2: show the tooltip at (movePoint_x, movePoint_y) for m_TtVisibleInterval milliseconds
                // step 3: hide the tooltip

                // step 1: hide the tooltip for m_TtShowInterval milliseconds
                if ( ! show_tooltip )
                {
                    // The flag is set before the delay. resumeTooltip clears it and interrupts the
                    // sleep, so step 2 is skipped and the delay restarts at the new point.
                    setShowTooltipFlag(true);
                    Thread.interrupted();

                    try
                    {
                        // A zero show interval skips the delay entirely.
                        if ( m_TtShowInterval != 0 )
                            Thread.sleep(m_TtShowInterval);
                    }
                    catch (Exception e)
                    {
                    }
                }

    			// step 2: show the tooltip at (movePoint_x, movePoint_y) for m_TtVisibleInterval milliseconds
                if ( show_tooltip
                    && ! m_TooltipString.trim().equals("")
                    && ( movePoint_x != -1 || movePoint_y != -1 ) )
                {
                    Dimension dim = null;
					Rectangle rect = m_TtComponent.getBounds();

					// Shift the tooltip below and right of the cursor, so a mouse point of
					// (100,50) becomes (112,70).
					int x = movePoint_x + CURSOR_WIDTH;
					int y = movePoint_y + CURSOR_HEIGHT;

					dim = getPreferredDimension();

					// getPreferredDimension returns 0x0 when no Graphics is available, so the
					// thread ends here instead of showing an empty box.
					if( dim == null || dim.width < 1 || dim.height < 1 )
					{
						stopTooltip();
						break;
					}

					// if the tooltip attached component has viewport, the tooltip
					// should be display only in the visible area
					if ( m_TtViewRect != null )
					{
						// Inside a viewport, slide left so the right edge meets the view's right
						// edge. With view x=0, width=300, x=250 and width 80, the excess is 30, so
						// x becomes 220.
						if ( x + dim.width - m_TtViewRect.x > m_TtViewRect.width )
							x -= x + dim.width - m_TtViewRect.x - m_TtViewRect.width;
						if ( y + dim.height - m_TtViewRect.y > m_TtViewRect.height )
							y -= y + dim.height - m_TtViewRect.y - m_TtViewRect.height;
					}
					else
					{
						// Without a viewport, the right edge lands CURSOR_WIDTH inside the
						// container. With container width 300, x=250 and width 80, x drops by 42
						// to 208, so the right edge is at 288.
						if ( x + dim.width > rect.width )
							x -= x + dim.width + CURSOR_WIDTH - rect.width;
						// Flip above the cursor. Subtracting CURSOR_HEIGHT undoes the earlier
						// offset, so the bottom edge sits at the mouse y.
						if ( y + dim.height > rect.height ) // Above the cursor.
							y -= CURSOR_HEIGHT + dim.height;
					}

                    // The bounds width is one pixel less than the measured width.
                    this.setBounds(x, y, dim.width - 1, dim.height);
                    this.setVisible(true);
                }
                else if ( ! m_TooltipString.trim().equals("") )
                {
                    // With text but no point (after resumeTooltip(-1,-1)), the loop keeps
                    // returning to the step 1 delay until a point arrives.
                    setShowTooltipFlag(false);
                    continue;
                }
                else
                {
                    setShowTooltipFlag(false);
                    // With empty text the thread parks until startTooltip resumes it.
                    m_TtThread.suspend();
                    continue;
                }

				// step 3: hide the tooltip
                try
                {
                    // An interrupt from startTooltip during this sleep jumps back to the top of
                    // the loop without suspending.
                    Thread.sleep(m_TtVisibleInterval);

					if ( this.isVisible() )
					{
						this.setVisible( false );
						setShowTooltipFlag(false);
						// Once hidden after its interval, the thread waits for the next
						// resumeTooltip or startTooltip.
						m_TtThread.suspend();
					}
                }
                catch (Exception e)
                {
                    continue;
                }
			}
        }
        catch (Exception e)
        {
			e.printStackTrace();
	        new GraphException( GraphException.GEM_GRAPH_TOOLTIP_EXCEPTION );
		}

		stopTooltip();
    }


    public Dimension getPreferredDimension()
    {
		//	Get the proper display size based on the tooltip's string

        Dimension dim = new Dimension( 0, 0 );
        // getGraphics is null until the label is displayable. In that case 0x0 is returned.
        Graphics g = getGraphics();

        if ( g == null ) return dim;

		Font font = getFont();
		g.setFont( font );
		int height = g.getFontMetrics().getHeight();

		// Use DrawString/GraphicsEx to calculate the required window size
		GraphicsEx g2 = new GraphicsEx( g );
		g2.setFont( font );

		// The final false measures the string; paintComponent passes true to draw it.
		dim = DrawString.drawString(
				 g2,
				 m_TooltipString,
				 getX(), getY(),
				 false,
				 null,
				 m_TtBorderStyle, m_TtBorderWidth, m_TtBorderColor,
				 m_TtShadowStyle, m_TtShadowWidth, m_TtShadowColor,
				 2, false );

		// Resize (width,height) for beautification
		dim.height += height / 6;
		// Padding scales with the font height: a height of 18 adds 3 to the height and 4 to the
		// width.
		dim.width += height / 4;

		return dim;
    }


	public void paintComponent(Graphics g)
	{
		//	Paint the tooltip's background, border, shadow and string

		super.paintComponent( g );

		Rectangle rect = getBounds();
		GraphicsEx g2 = new GraphicsEx( g );
		int x = 0, y = 0;
		// sx and sy are the strip left unpainted at the right and bottom for the backdrop.
		int sx = 2, sy = 2; // 2 is the default backdrop size

		if ( m_TtBorderStyle != -1 )
		{
			x = m_TtBorderWidth;
			y += m_TtBorderWidth;
		}

		if ( m_TtShadowStyle != -1 )
		{
			// Shadow style 11 pushes the text inward. Styles 12 and 13 widen the unpainted
			// backdrop strip to the shadow width instead.
			if ( m_TtShadowStyle == 11 )
			{
				x += m_TtShadowWidth;
				y += m_TtShadowWidth;
			}
			else
				sx = sy = m_TtShadowWidth;
		}

		// Paint the tooltip window's background
		g2.setColor( getBackground() );
		// The background stops short of the right and bottom edges by sx and sy, leaving room for
		// the shadow.
		g2.fillRect( 0, 0, rect.width - sx, rect.height - sy );

		// Paint the tooltip window's border with 3D shadow
		g2.setColor( getForeground() );
		g2.setFont( getFont() );
		g2.draw3DRectWithShadow(
					0, 0, rect.width - 1, rect.height - 1,
					m_TtBorderStyle, m_TtBorderWidth, m_TtBorderColor,
					m_TtShadowStyle, m_TtShadowWidth, m_TtShadowColor );

		// Use DrawString to paint the tooltip string
		DrawString.drawString(
				g2,
				m_TooltipString,
				x, y,
				false,
				null,
				-1, -1, null,
				-1, -1, null,
				2, true );
	}
}
