/*
 * Supplies a Swing Metal theme whose eight colors and six fonts start as the DefaultMetalTheme
 * values and are then replaced by entries read from ResourceManager's COMMON resource. The
 * constructor captures the defaults first. Then loadProperties looks up one key per value and
 * passes the string, with the current value, to parseColor or parseFont, which fall back to that
 * value for any part they cannot read. The overridden getters return the stored fields for Metal
 * to use.
 */
package com.cydevia.common;

import java.awt.Font;
import java.util.StringTokenizer;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

public class CustomTheme extends DefaultMetalTheme
{
	private String name = "Custom Theme";

	private ColorUIResource	primary1;
	private ColorUIResource	primary2;
	private ColorUIResource	primary3;
	private ColorUIResource	secondary1;
	private ColorUIResource	secondary2;
	private ColorUIResource	secondary3;
	private ColorUIResource	black;
	private ColorUIResource	white;

	private FontUIResource menuFont;
	private FontUIResource controlFont;
	private FontUIResource systemFont;
	private FontUIResource windowFont;
	private FontUIResource userFont;
	private FontUIResource smallFont;
  
	/**
	 * Order matters: the defaults must be stored before loadProperties, since both parsers read
	 * their fallback from the current field and a null one would fail.
	 */
	public CustomTheme()
	{
		initColors();
		initFonts();
		
		loadProperties();
	}

	private void initColors()
	{
		// Calls go through super because this class overrides these getters; an unqualified call
		// would return the still-null fields.
		primary1 	= super.getPrimary1();
		primary2 	= super.getPrimary2();
		primary3 	= super.getPrimary3();

		secondary1 	= super.getSecondary1();
		secondary2 	= super.getSecondary2();
		secondary3 	= super.getSecondary3();

		black 		= super.getBlack();
		white 		= super.getWhite();
	}

	private void initFonts()
	{
		// As with colors, super is needed to reach the parent's fonts rather than the null
		// overrides.
		menuFont 	= super.getMenuTextFont();
		controlFont	= super.getControlTextFont();
		systemFont 	= super.getSystemTextFont();
		windowFont 	= super.getWindowTitleFont();
		userFont 	= super.getUserTextFont();
		smallFont 	= super.getSubTextFont();
	}

	private void loadProperties()
	{
		String str;
		// A null result leaves the default in place; each key matches its field name.
		str = ResourceManager.getString(ResourceManager.COMMON, "name");
		if (str != null) name = str;

		str = ResourceManager.getString(ResourceManager.COMMON, "primary1");
		if (str != null) primary1 = parseColor(str, primary1);

		str = ResourceManager.getString(ResourceManager.COMMON, "primary2");
		if (str != null) primary2 = parseColor(str, primary2);

		str = ResourceManager.getString(ResourceManager.COMMON, "primary3");
		if (str != null) primary3 = parseColor(str, primary3);

		str = ResourceManager.getString(ResourceManager.COMMON, "secondary1");
		if (str != null) secondary1 = parseColor(str, secondary1);

		str = ResourceManager.getString(ResourceManager.COMMON, "secondary2");
		if (str != null) secondary2 = parseColor(str, secondary2);

		str = ResourceManager.getString(ResourceManager.COMMON, "secondary3");
		if (str != null) secondary3 = parseColor(str, secondary3);

		str = ResourceManager.getString(ResourceManager.COMMON, "black");
		if (str != null) black = parseColor(str, black);

		str = ResourceManager.getString(ResourceManager.COMMON, "white");
		if (str != null) white = parseColor(str, white);

		str = ResourceManager.getString(ResourceManager.COMMON, "menuFont");
		if (str != null) menuFont = parseFont(str, menuFont);

		str = ResourceManager.getString(ResourceManager.COMMON, "controlFont");
		if (str != null) controlFont = parseFont(str, controlFont);

		str = ResourceManager.getString(ResourceManager.COMMON, "systemFont");
		if (str != null) systemFont = parseFont(str, systemFont);

		str = ResourceManager.getString(ResourceManager.COMMON, "windowFont");
		if (str != null) windowFont = parseFont(str, windowFont);

		str = ResourceManager.getString(ResourceManager.COMMON, "userFont");
		if (str != null) userFont = parseFont(str, userFont);

		str = ResourceManager.getString(ResourceManager.COMMON, "smallFont");
		if (str != null) smallFont = parseFont(str, smallFont);
	}

	public String getName()
	{
		return name;
	}

	protected ColorUIResource getPrimary1()
	{
		return primary1;
	}

	protected ColorUIResource getPrimary2()
	{
		return primary2;
	}

	protected ColorUIResource getPrimary3()
	{
		return primary3;
	}


	protected ColorUIResource getSecondary1()
	{
		return secondary1;
	}

	protected ColorUIResource getSecondary2()
	{
		return secondary2;
	}

	protected ColorUIResource getSecondary3()
	{
		return secondary3;
	}


	protected ColorUIResource getBlack()
	{
		return black;
	}

	protected ColorUIResource getWhite()
	{
		return white;
	}


	public FontUIResource getMenuTextFont()
	{
		return menuFont;
	}
	public FontUIResource getControlTextFont()
	{
		return controlFont;
	}
	public FontUIResource getSystemTextFont()
	{
		return systemFont;
	}
	public FontUIResource getUserTextFont()
	{
		return userFont;
	}
	public FontUIResource getWindowTitleFont()
	{
		return windowFont;
	}
	public FontUIResource getSubTextFont()
	{
		return smallFont;
	}


	/**
	 * Reads "r,g,b" as three comma-separated integers, e.g. "10, 20, x" gives red 10, green 20 and
	 * the default blue, since each bad number is ignored on its own. With fewer than three parts
	 * nextToken throws, the outer catch logs it and the parts already read stay, so "255,0" keeps
	 * the default blue.
	 */
	protected ColorUIResource parseColor(String str,
		ColorUIResource dflt)
	{
		int r = dflt.getRed();
		int g = dflt.getGreen();
		int b = dflt.getBlue(); 

		try
		{ 
			StringTokenizer st = new StringTokenizer(str, ",");
			String red = st.nextToken().trim();
			try
			{
				r = Integer.parseInt(red);
			}
			catch (NumberFormatException e)
			{
			}

			String green = st.nextToken().trim();
			try
			{
				g = Integer.parseInt(green);
			}
			catch (NumberFormatException e)
			{
			}

			String blue = st.nextToken().trim();
			try
			{
				b = Integer.parseInt(blue);
			}
			catch (NumberFormatException e)
			{
			}
			st = null;
		} 
		catch (Exception e)
		{
			ErrorLog.printError(e);
		}    
		
		// This constructor sits outside the try, so each component must be 0 to 255 or the
		// exception reaches the caller.
		return new ColorUIResource(r, g, b); 
	}

	/**
	 * Reads face[-style[-size]], keeping the default for any part that is blank or unreadable:
	 * "Dialog-BOLD-14" gives Dialog, bold, 14, while "-ITALIC" keeps the default face and sets
	 * italic.
	 */
	protected FontUIResource parseFont(String str,
		FontUIResource dflt)
	{
		String face  = dflt.getFamily();
		int    style = dflt.getStyle();
		int    size  = dflt.getSize();

		try
		{
			// Format: face[-style[-size]]
			int i = str.indexOf('-');

			if (i == -1)
			{
				String newFace = str.trim();
				if (newFace.length() > 0)
				{ 
					face = newFace;
				}
			}
			else
			{
				String newFace = str.substring(0,i).trim();
				if (newFace.length() > 0)
				{ 
					face = newFace;
				}

				// The face ends at the first dash, so a face name cannot itself contain one; the
				// remainder holds the style and maybe a size.
				str = str.substring(i+1);
				i = str.indexOf('-');

				if (i == -1)
				{
					String newStyle = str.trim();

					// Unrecognised style words, matched ignoring case, leave the default style.
					if (newStyle.equalsIgnoreCase("BOLD"))
					{
						style = Font.BOLD;
					}
					else if (newStyle.equalsIgnoreCase("ITALIC"))
					{
						style = Font.ITALIC;
					}
					else if (newStyle.equalsIgnoreCase("BOLDITALIC"))
					{
						// Bold and italic are separate bit flags, so their sum is the combined
						// style.
						style = Font.BOLD + Font.ITALIC;
					}
					else if (newStyle.equalsIgnoreCase("PLAIN"))
					{
						style = Font.PLAIN;
					} 
				}
				else
				{
					String newStyle = str.substring(0, i).trim();

					if (newStyle.equalsIgnoreCase("BOLD"))
					{
						style = Font.BOLD;
					}
					else if (newStyle.equalsIgnoreCase("ITALIC"))
					{
						style = Font.ITALIC;
					}
					else if (newStyle.equalsIgnoreCase("BOLDITALIC"))
					{
						style = Font.BOLD + Font.ITALIC;
					}
					else if (newStyle.equalsIgnoreCase("PLAIN"))
					{
						style = Font.PLAIN;
					}
					// Everything after the second dash is the size, so "Dialog-BOLD-14-x" fails to
					// parse and keeps the default size.
					String newSize = str.substring(i+1).trim();

					try
					{
						size = Integer.parseInt(newSize);
					}
					catch (NumberFormatException e)
					{
					}
				}
			}
		}
		catch (Throwable ignore)
		{
		}    

		// Any exception above is swallowed; the parts assigned before it are kept.
		return new FontUIResource(face, style, size); 
	}
	
}
