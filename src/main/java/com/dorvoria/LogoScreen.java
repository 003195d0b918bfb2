package com.dorvoria;

import com.cydevia.common.ResourceManager;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.ImageProducer;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * <p>LogoScreen</p>
 * <p>The class shows a window with the company logo for a few seconds, and
 * then closes it.</p>
 */
public class LogoScreen extends JWindow implements Runnable
{
	/**
	 * The image containing the company logo
	 */
    private Image m_iLogoImage;

    /**
     * The thread used to keep the window visible on screen only for few seconds
     */
    private Thread m_LogoThread;

    /**
     * The informative text displayed on the logo screen
     */
    private JLabel m_dispLabel;

    /**
     * The parent frame of this window.
     */
    private Window m_wOwner;

    /**
     * True when the parent frame was created by this window.
     */
    private boolean m_bOwnFrame;

    /**
     * Load a logo screen with against no particular parent window.
     */
    public LogoScreen() {this((Window) null);}

    /**
     * Load a logo screen against the given parent window. Use the default
     * image found in images folder. <br>
     * Set the status label to empty.
     * @param owner The parent window. This can be <b>null</b>.
     */
    public LogoScreen(Window owner)
    {this(owner,"images/" + ResourceManager.getString(ResourceManager.COMMON, "IMG_SPLASH_SCREEN"));}

    /**
     * Load a logo screen against no particular parent window. Use the given
     * image file.
     * @param image The image file
     */
    public LogoScreen(String image) {this(null,image);}

    /**
     * Load a logo screen against the given parent window. Use the given image
     * file.<br>
     * Set the status label to empty.
     * @param owner The parent window. This can be <b>null</b>.
     * @param image The image file
     */
    public LogoScreen(Window owner, String image)
    {
       	// A null owner is replaced by a new untitled frame for the superclass. initWindow still
       	// receives the original null, so run() takes the timed exit path.
       	super(owner == null ? new JFrame("") : owner);
       	initWindow(owner);

        // loads the image file
        try { initImage(image); } catch(Exception ex) {;}
    }

    /**
     * Load a logo screen against no particular parent window. Use the given
     * image file.
     * @param image The image file
     */
    public LogoScreen(URL image) {this(null,image);}

    /**
     * Load a logo screen against the given parent window. Use the given image
     * file.
     * @param owner The parent window. This can be <b>null</b>.
     * @param image The image file
     */
    public LogoScreen(Window owner, URL image)
    {
    	super(owner == null ? new JFrame("") : owner);
    	initWindow(owner);

        // loads the image file
        initImage(image);
    }

    /**
     * Load all the components of the logo screen
     * @param owner Who is the parent window.
     */
    private void initWindow(Window owner)
    {
    	m_wOwner = owner;
    	m_bOwnFrame = (owner == null);

        Color bgColor = new Color(0xffffaa);

        getContentPane().setLayout(null);

        // changes the cursor of the entire window
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // set the status text label on the splash screen
        m_dispLabel = new JLabel("", SwingConstants.CENTER);
        m_dispLabel.setBackground(bgColor);
        m_dispLabel.setFont(new Font("Arial", Font.BOLD, 15));
        m_dispLabel.setLocation(40, 5);
    }

    /**
     * Load the given image
     * @param image The image file.
     */
   private void initImage(String image)
   {
       try
       {
        // loads the image file
        m_iLogoImage = loadImage(image);

        // starts preparing the image; progress is reported to imageUpdate
        if (prepareImage(m_iLogoImage, this))
            imageUpdate(m_iLogoImage, ALLBITS, 0, 0, m_iLogoImage.getWidth(this), m_iLogoImage.getHeight(this));

        m_LogoThread = new Thread(this);            // starts the thread
        m_LogoThread.start();
       } catch(Exception ex) {;}
    }

    /**
     * Load the image at given URL address.
     * @param image The URL address.
     */
   private void initImage(URL image)
    {
       	try {
       		// loads the image file
       		m_iLogoImage = createImage((ImageProducer)image.getContent());

       		// starts preparing the image; progress is reported to imageUpdate
       		prepareImage(m_iLogoImage, this);

       		m_LogoThread = new Thread(this);            // starts the thread
       		m_LogoThread.start();
       	} catch(Exception ex) {;}
    }

   /**
    * Change the status label to the given text
    * @param status The status text to set
    */
   public void setStatus(String status) {
       if (m_dispLabel != null) {
           m_dispLabel.setText(status);
           // paint draws the label, so the window is painted again
           repaint();
       }
   }

   /**
    * Set the parent window and center the logo window on it.
    * @param owner The parent window.
    */
   public void setOwner(JWindow owner)
   {
      	m_wOwner = owner;
      	adjustPosition(m_wOwner);
   }

   /**
    * Adjust the logo window location on the given parent window in order to
    * center it.
    * @param owner the parent window
    */
  private void adjustPosition(Window owner)
  {
	  	// Without an owner, the window stays at the screen origin (0,0).
	  	int x = 0, y = 0;
       	if(owner != null)
       	{
            // Size of this window is same as image's size
       		Dimension thisSize = getSize();

       		// get the location of the parent window
       		Rectangle bounds = owner.getBounds();

       		// if parent's bounds are empty use default
       		// screen size. Used in case parent window has not been shown.
       		if (bounds.equals(new Rectangle(0,0,0,0)))
            {
        		Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
        		bounds.width = size.width;      // width of screeen
        		bounds.height = size.height;    // height of screeen
            }


            // Tries to calculate center of frame position depending on
       		// parent width and height
       		x = bounds.x + (bounds.width-thisSize.width)/2;
       		// For example, an 800x600 owner at (100,50) and a 400x300 window give x = 100 + 200 =
       		// 300 and y = 50 + 150 = 200.
       		y = bounds.y + (bounds.height-thisSize.height)/2;

       		// if, for some reason, the result were negative,
       		// moves to a positive value
       		if (x < 0) { x = 0; }
       		// When the window is larger than the owner, the offset is negative. It is clamped so
       		// the window's corner stays on screen.
       		if (y < 0) { y = 0; }
       	}

       	// finally, move the window
       	setLocation(x,y);
    }

  	/**
  	 * Execute this operation to keep the window visible on screen for a
  	 * few seconds. This method is called automatically within the Java
  	 * framework.
  	 */
    public void run()
    {
        // With no owner, c grows every 2 seconds and the loop ends once c > 1, after about 4
        // seconds. With an owner, the loop ends on the first 2-second check that finds the owner
        // visible.
        int c = 0;
        boolean endup=false;
        while(!endup)
        {
            try { Thread.sleep(2000); } catch(Exception ex) { break; }
            if (m_wOwner==null) c++;
            endup = (c>1);
            if (!endup)
            	if (m_wOwner!=null) endup = m_wOwner.isVisible();
        }
        // This calls super.dispose() rather than the override, so this thread does not interrupt
        // itself on its way out.
        setVisible(false);
        super.dispose();
        if (m_bOwnFrame) getOwner().dispose();
    }

    /**
     * Hide the logo window and dispose it.
     */
    public void dispose()
    {
        // The thread is interrupted so its sleep ends early. Once it wakes, the thread hides the
        // window and disposes it again.
        if(m_LogoThread != null)
            m_LogoThread.interrupt(); 		// stops the thread

        setVisible(false); 					// hides the window
        super.dispose(); 					// closes the window
    }

    /**
     * Update method.
     */
    public void update(Graphics g) {}

    /**
     * The painting routine: it paints the image onto the screen and the status label over it. The
     * label stays out of the content pane, whose opaque panes would cover the image.
     */
    public void paint(Graphics g)
    {
        g.drawImage(m_iLogoImage, 0, 0, this);
        Graphics label = g.create(m_dispLabel.getX(), m_dispLabel.getY(), m_dispLabel.getWidth(), m_dispLabel.getHeight());
        m_dispLabel.paint(label);
        label.dispose();
    }

    /**
     * Used in Java's image loading process.
     */
    public boolean imageUpdate(Image img, int flags, int x, int y, int width, int height)
    {
    	setSize(img.getWidth(this),img.getHeight(this));
        // Returning false tells the image loader to stop sending updates. On error or abort, the
        // window is closed.
        if((flags & (ERROR | ABORT)) != 0)
        {
            // if error(s) occours hides the screen and dispose of it
            setVisible(false);
            dispose();
            return false;
        }
        else if((flags & ALLBITS) != 0)
        {
            // once all the bits of the image have been loaded, it is visualized
            // and some smaller components are added
            int imageWidth = m_iLogoImage.getWidth(this);
            // The window is resized to the finished image before centering, because adjustPosition
            // uses getSize().
            setSize(imageWidth, m_iLogoImage.getHeight(this));

            adjustPosition(m_wOwner);

            // The label starts at x = 40, and its width is the image width minus 80, leaving
            // 40-pixel margins on each side. For example, a 400-pixel image gives a label 320
            // wide.
            m_dispLabel.setSize(imageWidth - 80, 30);
            setVisible(true);
            toFront();

            return false;
        }

        // Returning true asks for further updates until the image has fully loaded.
        return true;
    }

    /**
     * Load the image resource with the specified name. This method returns null
     * if no resource with this name is found.
     * @param fileName The name of the resource to find.
     * @return The image if the resource is found, null in other case.
     */
    public static Image loadImage(String fileName) {

        // The Class object is resolved by name once and kept in the static field, so resources are
        // found relative to LogoScreen.
        return loadImage(logoScreenClass != null ? logoScreenClass :
        	(logoScreenClass = classForName("com.dorvoria.LogoScreen")), fileName);
    }

    public static Image loadImage(Class c, String fileName) {
        try {
            Image img = null;
            URL url = null;

            // A class-relative lookup is tried first, then the system class loader. The result is
            // null if neither finds the resource or an exception occurs.
            if (url==null && c!=null) {
                url = c.getResource(fileName);
            }
            if (url==null) {
                url = ClassLoader.getSystemResource(fileName);
            }
            if (url!=null) {
                img = Toolkit.getDefaultToolkit().getImage(url);
            }
            return img;
        } catch(Exception ex) {;}
        return null;
    }

    static Class logoScreenClass;

    /**
     * A missing class is reported as NoClassDefFoundError because this helper cannot throw a
     * checked exception.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
