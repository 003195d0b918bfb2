/*
 * Looks up localized strings in the editors' shared resource bundle, either directly with a
 * fallback value or after first searching class-specific bundles.
 */
package com.cydevia.editors;

import com.cydevia.common.ResourceManager;

import java.lang.reflect.Field;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Common
{
	public static final transient ResourceBundle RESOURCE_BUNDLE = ResourceManager.getBundle("com/cydevia/editors/common");

	public static String getLocalizedString(String key)
	{
		return getLocalizedString(key, null);
	}

	/**
	 * Any lookup failure, such as a missing key, yields defaultValue, which may be null.
	 */
	public static String getLocalizedString(String key, String defaultValue)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(key);
		}
		catch (Exception e)
		{
			return defaultValue;
		}
	}

	/**
	 * Moves to the superclass only while a class's static RESOURCE_BUNDLE lacks the key; a class
	 * without that field throws, which ends the search. After that the shared bundle is tried, and
	 * null is returned if the key is found nowhere.
	 */
	public static String getLocalizedString(Class clazz, String key)
	{
		String string = null;
		ResourceBundle bundle = null;
		Field field = null;
		Class c = null;

		try
		{
			for (c = clazz; (c != null); )
			{
				field = c.getDeclaredField("RESOURCE_BUNDLE");

				if (field != null)
				{
					bundle = (ResourceBundle)field.get(null);

					try
					{
						string = bundle.getString(key);
						break;
					}
					catch (MissingResourceException e)
					{
						field = null;
					}
				}

				if (field == null)
					c = c.getSuperclass();
			}
		}
		catch (Throwable throwable)
		{
		}

		if (string == null)
		{
			try
			{
				string = RESOURCE_BUNDLE.getString(key);
			}
			catch (MissingResourceException e)
			{
			}
		}

		return string;
	}
}
