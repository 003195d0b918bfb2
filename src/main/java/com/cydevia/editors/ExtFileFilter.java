package com.cydevia.editors;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A convenience implementation of FileFilter that filters out all files except for those type extensions 
 * that it knows about.
 *
 * Extensions are of the type "foo", "txt", or "java", that is the extension does not begin with 
 * the character '.'.
 *
 * The filter is case insensitive.
 */
public class ExtFileFilter extends javax.swing.filechooser.FileFilter
{
	private static String TYPE_UNKNOWN = "Type Unknown";
	private static String HIDDEN_FILE = "Hidden File";

	/**
	 * Keys are lower-case extensions. The value is the filter itself, because only the presence of
	 * a key is checked.
	 */
	private Hashtable filters = new Hashtable();
	private String description = null;
	private String fullDescription = null;
	private boolean useExtensionsInDescription = true;

	/**
	 * Creates a file filter without any extensions; only directories are accepted until extensions are added.
	 * @see #addExtension
	 */
	public ExtFileFilter()
	{
		this(null);
	}

	/**
	 * Creates a file filter from the given string array. The default description is
	 * "(*.{extension1}, *.{extension2}, *.{extension3}, ...)".
	 * @param filters An array of strings that contain extensions.
	 * @see #setDescription
	 * @see #setExtensionListInDescription
	 * @see #isExtensionListInDescription
	 */
	public ExtFileFilter(String[] filters)
	{
		this(filters, null);
	}

	/**
	 * Creates a file filter from the given string array. The default description is
	 * "{description}(*.{extension1}, *.{extension2}, *.{extension3}, ...)".
	 * filters Array of extensions
	 * description is the description of the file filter
	 * @see #addExtension
	 * @see #setDescription
	 * @see #setExtensionListInDescription
	 * @see #isExtensionListInDescription
	 */
	public ExtFileFilter(String[] filters, String description)
	{
		if(filters != null)
		{
			for (int i = 0; i < filters.length; i++)
			{
				addExtension(filters[i]);
			}
		}
		if(description != null)
			setDescription(description);
	}

	/**
	 * Whether the given file is accepted by this filter.
	 */
	public boolean accept(File f)
	{
		// Null is rejected. Directories are always accepted so the user can move through folders.
		if(f != null)
		{
			if(f.isDirectory())
				return true;
			String extension = getExtension(f);
			if(extension != null && filters.get(getExtension(f)) != null)
				return true;
		}
		return false;
	}

	/**
	 * Return the extension portion of the file's name.
	 * @see javax.swing.filechooser.FileFilter#accept
	 * @param f Given file
	 * @return File extension
	 */
	public String getExtension(File f)
	{
		if(f != null)
		{
			String filename = f.getName();
			int i = filename.lastIndexOf('.');
			// i > 0 skips names that start with a dot, such as ".profile", and the upper bound
			// skips a trailing dot, such as "a.". Example: "Photo.JPG" gives "jpg".
			if(i>0 && i<filename.length()-1)
				return filename.substring(i+1).toLowerCase();
		}
		return null;
	}

	/**
	 * Adds a filetype "dot" extension to filter against.
	 * For example: the following code will create a filter that filters out all files except those that end in ".jpg" and ".tif":
	 * ExtFileFilter filter = new ExtFileFilter();
	 * filter.addExtension("jpg");
	 * filter.addExtension("tif");
	 * The extension is given without the leading ".".
	 * @param extension File extension
	 */
	public void addExtension(String extension)
	{
		if(filters == null) 
			filters = new Hashtable();
		// Lower-casing makes matching case-insensitive and merges duplicates like "JPG" and "jpg".
		// A null extension throws. The cached description is cleared.
		filters.put(extension.toLowerCase(), this);
		fullDescription = null;
	}

	/**
	 * Get the extensions of those files
	 * @return array of extensions
	 */
	public String[] getExtensions()
	{
		String[] extensions = null;
		if(filters != null)
		{
			extensions = (String[]) filters.keySet().toArray(new String[0]);
		}
		else
			extensions = new String[0];
		return extensions;
	}

	/**
	 * Returns the human readable description of this filter. For
	 * example: "JPEG and GIF Image Files(*.jpg, *.gif)"
	 * @see #setDescription
	 * @see #setExtensionListInDescription
	 * @see #isExtensionListInDescription
	 * @see javax.swing.filechooser.FileFilter#getDescription
	 */
	public String getDescription()
	{
		// The text is cached until an extension, the description or the list flag changes.
		if(fullDescription == null)
		{
			// Without a description, the extension list is always shown, even when the flag is
			// false.
			if(description == null || isExtensionListInDescription())
			{
				fullDescription = (description==null) ? "":(description + "");
				// Hashtable key order is unspecified, so the list may not follow the order in
				// which extensions were added.
				Enumeration extensions = filters.keys();
				if(filters.size() > 0)
					fullDescription += "(";
				while (extensions.hasMoreElements())
				{
					fullDescription += "*." + (String) extensions.nextElement();
					fullDescription += ", ";
				}
				if(filters.size() > 0)
				{
					// Drops the trailing ", ". Example: "Images" with jpg and gif gives
					// "Images(*.jpg, *.gif)", in either order.
					fullDescription = fullDescription.substring(0, fullDescription.length()-2);
					fullDescription += ")";
				}
			}
			else 
				fullDescription = description;
		}
		return fullDescription;
	}

	/**
	 * Sets the human readable description of this filter. 
	 * @see #setExtensionListInDescription
	 * @see #isExtensionListInDescription
	 */
	public void setDescription(String description)
	{
		this.description = description;
		fullDescription = null;
	}

	/**
	 * Determines whether the extension list (.jpg, .gif, etc) should show up in the human readable description.
	 * Only relevent if a description was provided in the constructor or using setDescription();
	 * @see #getDescription
	 * @see #setDescription
	 * @see #isExtensionListInDescription
	 * @param b Whether the extension should appear in the description
	 */
	public void setExtensionListInDescription(boolean b)
	{
		useExtensionsInDescription = b;
		fullDescription = null;
	}

	/**
	 * Returns whether the extension list (.jpg, .gif, etc) should show up in the human readable description.
	 * Only relevent if a description was provided in the constructor or using setDescription();
	 * @see #getDescription
	 * @see #setDescription
	 * @see #setExtensionListInDescription
	 * @return Whether the extension should appear in the description
	 */
	public boolean isExtensionListInDescription()
	{
		return useExtensionsInDescription;
	}
}
