/*
 * The main application frame creates the GraphContainer and a StatusBar, applies a Swing look and
 * feel chosen by resource-bundle names, and routes progress and status messages to the status bar.
 * main constructs the frame, records it in the static thisFrame used by the static progress
 * helpers, and shows it at full screen size. A LogoScreen is created during JFrame initialization
 * and receives the setMessage text. Images are looked up relative to a class first, then through
 * the system class loader.
 */
package com.dorvoria;

import com.cydevia.common.CustomTheme;
import com.cydevia.statusbar.ProgressDisplayer;
import com.cydevia.statusbar.StatusBar;
import com.cydevia.statusbar.StatusDisplayer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class DorvoRia extends JFrame implements ProgressDisplayer, StatusDisplayer
{
	/***************************************************************************
	Initialize data member fields
	***************************************************************************/
	static DorvoRia thisFrame = null;

	protected LogoScreen logoscreen;
	private transient StatusBar m_StatusBar = null;
	public static Hashtable lookNFeels;
	
	public DorvoRia (String title)
	{
		super(title);
		// assign window icon
		try
		{
			// get window icon
			Image imTitleIcon = loadImage(getClass(), "GraphIcon.gif");
			// verify
			if(imTitleIcon != null)
			{
				// set title icon
				setIconImage(imTitleIcon);
			}
		}
		catch(Exception exc)
		{
		}

		// init runs after the icon attempt; if GraphIcon.gif is missing or fails to load, the
		// frame only keeps the default window icon.
		init();
	}

	/**
	 * The table maps display names from the resource bundle to look-and-feel class names; the
	 * custom and metal entries both use the Metal class and differ only by the theme chosen in
	 * setLookAndFeel. The look and feel is applied before the status bar and container are
	 * created, so both are built under it.
	 */
	public void init()
	{
		// create instance
		lookNFeels = new Hashtable();
		// append look and feel
		lookNFeels.put(GraphContainer.RESOURCE_BUNDLE.getString("MSG_TEXT_LOOK_AND_FEEL_CUSTOM"), "javax.swing.plaf.metal.MetalLookAndFeel");
		lookNFeels.put(GraphContainer.RESOURCE_BUNDLE.getString("MSG_TEXT_LOOK_AND_FEEL_METAL"), "javax.swing.plaf.metal.MetalLookAndFeel");
		lookNFeels.put(GraphContainer.RESOURCE_BUNDLE.getString("MSG_TEXT_LOOK_AND_FEEL_WINDOW"), "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		lookNFeels.put(GraphContainer.RESOURCE_BUNDLE.getString("MSG_TEXT_LOOK_AND_FEEL_MOTIF"), "com.sun.java.swing.plaf.motif.MotifLookAndFeel");

		setLookAndFeel(GraphContainer.RESOURCE_BUNDLE.getString("MSG_TEXT_LOOK_AND_FEEL_CUSTOM"));

		m_StatusBar = new StatusBar();
		
		GraphContainer container = new GraphContainer(this);
		addWindowListener(container);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(container, BorderLayout.CENTER);
		getContentPane().add(m_StatusBar, BorderLayout.SOUTH);
	}

	/**
	 * The Metal theme is set before UIManager.setLookAndFeel so that Metal installs with that
	 * theme; updateComponentTreeUI then restyles components already in the frame. Any failure is
	 * printed, not thrown.
	 */
	public void setLookAndFeel(String strLookAndFeel)
	{
		try
		{
			if(strLookAndFeel.equals(GraphContainer.RESOURCE_BUNDLE.getString("MSG_TEXT_LOOK_AND_FEEL_CUSTOM")))
			{
				// set custom theme
				MetalLookAndFeel.setCurrentTheme(new CustomTheme());
			}
			if(strLookAndFeel.equals(GraphContainer.RESOURCE_BUNDLE.getString("MSG_TEXT_LOOK_AND_FEEL_METAL")))
			{
				// set default metal theme
				MetalLookAndFeel.setCurrentTheme(new DefaultMetalTheme());
			}
			// set selected look and feel
			UIManager.setLookAndFeel((String)lookNFeels.get(strLookAndFeel));
			SwingUtilities.updateComponentTreeUI(this);
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}
	}

	/**
	 * JFrame's constructor calls frameInit, so logoscreen is set before this class's constructor
	 * body runs; giving the field an initializer would overwrite it.
	 */
	protected void frameInit()
	{
		super.frameInit();
		logoscreen = new LogoScreen(this);
	}

	public void setMessage ( String message )
	{
		if(logoscreen != null)
			logoscreen.setStatus(message);
	}

	/**
	 * Does nothing until init has created the status bar; the same holds for stopProgress and
	 * showStatus.
	 */
	public void startProgress()
	{
		if(m_StatusBar != null)
			m_StatusBar.startProgress();
	}
	
	public void stopProgress()
	{
		if(m_StatusBar != null)
			m_StatusBar.stopProgress();
	}

	/**
	 * Walks from this frame up the parent chain to the first ProgressDisplayer; because this frame
	 * is one itself, the walk stops at once and calls its own startProgress.
	 */
	public void StartProgress()
	{
		Component compo = this;
		while (compo != null) {
			if (compo instanceof ProgressDisplayer) {
				((ProgressDisplayer) compo).startProgress();
				break;
			}
			compo = compo.getParent();
		}
	}

	public void StopProgress ()
	{
		Component compo = this;
		while (compo != null) {
			if (compo instanceof ProgressDisplayer) {
				((ProgressDisplayer) compo).stopProgress();
				break;
			}
			compo = compo.getParent();
		}
	}

	/**
	 * Components such as ToolBarComboBox that search their parents for a StatusDisplayer reach the
	 * status bar through this method.
	 */
	public void showStatus(String str)
	{
		if (m_StatusBar != null)
		{
			m_StatusBar.showStatus(str);
		}
	}

	/**
	 * Forwards to the frame stored by main, so main must have run first; StopProgress below works
	 * the same way.
	 */
	public static void StartProgress(Component compo)
	{
		thisFrame.StartProgress();
	}

	public static void StopProgress(Component compo)
	{
		thisFrame.StopProgress();
	}

	public static void main ( String args[] )
	{
		DorvoRia frame = new DorvoRia(GraphContainer.TITLE_PREFIX);
		thisFrame = frame;
		show( frame );
	}

    /**
     * Sizes the window to the full screen size before making it visible.
     */
    public static void show(Container aWindow)
    {
        aWindow.setSize(Toolkit.getDefaultToolkit().getScreenSize());
        aWindow.setVisible(true);
    }

    public static Image loadImage(String name)
    {
        // The class object is resolved on first use and cached in dorvoRiaClass.
        return loadImage(dorvoRiaClass != null ? dorvoRiaClass : (dorvoRiaClass = classForName("com.dorvoria.DorvoRia")), name);
    }

    /**
     * Searches relative to baseClass first, then the system class loader. Returns null if neither
     * finds the resource or if anything throws.
     */
    public static Image loadImage(Class baseClass, String name)
    {
        try
        {
            Image image = null;
            URL url = null;
            if(url == null && baseClass != null)
                url = baseClass.getResource(name);
            if(url == null)
                url = ClassLoader.getSystemResource(name);
            if(url != null)
                image = Toolkit.getDefaultToolkit().getImage(url);
            return image;
        }
        catch(Exception ex)
        {
            return null;
        }
    }

	/**
	 * Cached by the one-argument loadImage on its first call.
	 */
	static Class dorvoRiaClass;

	static Class classForName (String className)
	{
		try { return Class.forName(className); }
		catch(ClassNotFoundException exc) { throw new NoClassDefFoundError(exc.getMessage()); }
	}
}
