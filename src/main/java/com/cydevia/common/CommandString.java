/*
 * Bundles a display name, a command name and an optional image file path in public mutable fields;
 * equality compares all three, and toString returns only the display name.
 */
package com.cydevia.common;

public class CommandString {
	public String m_strDisplayName		= null;
	public String m_strCommandName		= null;
	public String m_strImageFile 		= null;
	
	public CommandString(String strDisplayName, String strCommandName, String strImageFile) {
		m_strDisplayName = strDisplayName;
		m_strCommandName = strCommandName;
		m_strImageFile   = strImageFile;
	}
	
	public CommandString(String strDisplayName, String strCommandName) {
		// The image file stays null, which equals only another null image file.
		this(strDisplayName, strCommandName, null);
	}
	
	public boolean equals(Object obj) {
		if(obj instanceof CommandString) {
			CommandString cmd = (CommandString)obj;
			// Each field matches when both are null or both are non-null and equal strings.
			return (m_strDisplayName == null ? cmd.m_strDisplayName == null : (cmd.m_strDisplayName != null && m_strDisplayName.equals(cmd.m_strDisplayName))) &&
				   (m_strCommandName == null ? cmd.m_strCommandName == null : (cmd.m_strCommandName != null && m_strCommandName.equals(cmd.m_strCommandName))) &&
				   (m_strImageFile   == null ? cmd.m_strImageFile   == null : (cmd.m_strImageFile != null   && m_strImageFile.equals(cmd.m_strImageFile)));
		}
		return false;
	}
	
	public String toString() {
		return m_strDisplayName;
	}
}
