/*
 * Static helpers for AWT and Swing code, plus string and serialization utilities. Most lookups
 * start at a component and walk up its container chain to the first ancestor of a wanted type, and
 * return null if there is none. The only shared state is the lazily cached class used by
 * getAppPath. toString and toObject are a matched pair: one serializes an object into
 * comma-separated decimal bytes, and the other parses that text and deserializes it.
 */
package com.cydevia.common;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;

public class Common
{
	public static boolean HAS_GUI = false;
	/**
	 * Both toString and toObject use this separator, so text written by one can only be read back
	 * by the other while they agree on it.
	 */
	public static final String BYTE_SEPARATOR = ",";

	public static Applet GetApplet(Component component)
	{
		return GetApplet(component, false);
	}

	public static JApplet GetJApplet(Component component)
	{
		return GetJApplet(component, false);
	}

	public static Applet GetApplet(Component component, boolean bDebug)
	{
		Applet applet = null;
		
		if (bDebug) ErrorLog.printMessage("GetApplet() : param = "+component);
		
		// The starting component counts too, so an Applet passed in is returned as is; a null
		// start returns null.
		for (;component!=null; component=component.getParent()) 
		{

			if (bDebug) ErrorLog.printMessage("Component = "+component);

			if (component instanceof Applet)
			{

				applet = (Applet)component;
				break;
			}
		}

		if (bDebug) ErrorLog.printMessage("return Applet = "+applet);
		
		return applet;
	}
	
	public static JApplet GetJApplet(Component component, boolean bDebug)
	{
		JApplet applet = null;
		
		if (bDebug) ErrorLog.printMessage("GetApplet() : param = "+component);
		
		for (;component!=null; component=component.getParent()) 
		{

			if (bDebug) ErrorLog.printMessage("Component = "+component);
			
			if (component instanceof JApplet)
			{

				applet = (JApplet)component;
				break;
			}
		}

		if (bDebug) ErrorLog.printMessage("return Applet = "+applet);
		
		return applet;
	}
	
	public static Dialog GetDialog(Component component)
	{
		return GetDialog(component, false);
	}

	public static Dialog GetDialog(Component component, boolean bDebug)
	{
		Dialog dialog = null;

		if (bDebug) ErrorLog.printMessage("GetDialog() : param = "+component);

		for (;component!=null; component=component.getParent()) 
		{

			if (bDebug) ErrorLog.printMessage("Component = "+component);
			
			if (component instanceof Dialog)
			{

				dialog = (Dialog)component;
				break;
			}
		}

		if (bDebug) ErrorLog.printMessage("return Dialog = "+dialog);

		return dialog;
	}

	public static Frame GetFrame(Component component)
	{
		return GetFrame(component, false);
	}

	public static Frame GetFrame(Component component, boolean bDebug)
	{
		Frame frame = null;

		// A Window's owner is followed instead of its parent. A Dialog owned by a Frame therefore
		// reaches that Frame, which a getParent walk would not.
		for (;component!=null; component=(component instanceof Window) ? ((Window)component).getOwner() : component.getParent()) 
		{
			if (component instanceof Frame) break;
		}

		// The loop ends either on a Frame or on null, and this check tells the two apart.
		if (component instanceof Frame) frame = (Frame)component;

		if (bDebug) ErrorLog.printMessage("return Frame = "+frame);

		return frame;
	}

	public static JFrame GetJFrame(Component component)
	{
		return GetJFrame(component, false);
	}

	public static JFrame GetJFrame(Component component, boolean bDebug)
	{
		JFrame frame = null;

		if (bDebug) ErrorLog.printMessage("GetFrame() : param = "+component);

		for (;component!=null; component=component.getParent()) 
		{

			if (bDebug) ErrorLog.printMessage("Component = "+component);
			
			if (component instanceof JFrame)
			{

				frame = (JFrame)component;
				break;
			}
		}

		if (bDebug) ErrorLog.printMessage("return Frame = "+frame);

		return frame;
	}

	public static boolean isStandalone(Component component)
	{
		return isStandalone(component, false);
	}

	public static boolean isStandalone(Component component, boolean bDebug)
	{
		boolean isStandAlone = false;
		
		if (bDebug) ErrorLog.printMessage("isStandalone() : param = "+component);
		
		try
		{
			// Only the nearest IsStandAlone ancestor decides the answer. If there is none, or its
			// isStandalone call throws, the result stays false.
			for (;component!=null; component=component.getParent()) 
			{
				
				if (component instanceof IsStandAlone)
				{
					if (bDebug) ErrorLog.printMessage("Component has [IsStandAlone]");
					isStandAlone = ((IsStandAlone)component).isStandalone();
					break;
				}
			}
		} 		
		catch (Exception e)
		{
			ErrorLog.printError(e);
		}
		
		if (bDebug) ErrorLog.printMessage("return = "+isStandAlone);
			
		return isStandAlone;
	}

	public static JMenuBar GetMenuBar(JComponent component)
	{
		// The walk stops as soon as a parent is not a JComponent, so no JMenuBar above such a
		// parent is found.
		for (;component!=null; component=(component.getParent() instanceof JComponent) ? (JComponent)component.getParent() : null) 
		{
			if (component instanceof JMenuBar) return (JMenuBar)component;
		}
		
		return null;
	}
		
	static private Class commonClass;
	
	public static String getAppPath()
	{
		// loadClass turns a missing class into a NoClassDefFoundError instead of returning null.
		if (commonClass == null) commonClass = loadClass("com.cydevia.common.Common");
		
		String appPath = commonClass.getResource("/").toString();
		// The "file:" prefix is stripped as a fallback value. The URI conversion below replaces it
		// when it succeeds, which also decodes escaped characters.
		if (appPath.toLowerCase().startsWith("file:")) appPath = appPath.substring(5);
		try 
		{
			appPath = (new File(commonClass.getResource("/").toURI())).getPath();
		}
		catch (Exception e) {}
		try 
		{
			appPath = (new File(appPath)).getCanonicalPath();
		}
		catch (Exception e) {}
		
		// A "/" is appended whenever it is missing, so callers can concatenate a file name
		// directly.
		if (!appPath.endsWith("/")) appPath = appPath + "/"; 
		
		return appPath;
	}
	
	public static String replace(String str, String pattern, String replace) 
	{
		// A null str or pattern returns str unchanged, while a null replacement inserts the
		// literal text "null".
		if (str == null || pattern == null) return str;
		
		if (replace == null) 
		{
			replace = "null"; 
		}
		
		StringBuffer result = new StringBuffer(str);
		int s = 0;
		int e = 0;
		int patLen = pattern.length();
		int replaceLen = replace.length();
		
		while ((e = result.toString().indexOf(pattern, s)) != -1) 
		{
			result.replace(e, e + patLen, replace);
			// Searching resumes after the inserted text, so a replacement that contains the
			// pattern is not replaced again. For example, replace("aaa", "a", "ba") gives
			// "bababa".
			s = e + replaceLen;
		}
		return result.toString();
    }

	public static String formateDate(Date date)  
	{  
		try 
		{
			// The pattern comes from the COMMON resources. A missing key, a bad pattern or a null
			// date all end in null.
			return new SimpleDateFormat(ResourceManager.getString(ResourceManager.COMMON, "PROJECT_DATE_FORMATE")).format(date);
		}
		catch (Exception e)
		{
			return null;
		}  
	}
	
	public static String formateDate(Date date, String format)  
	{  
		try 
		{
			return new SimpleDateFormat(format).format(date);
		}
		catch (Exception e)
		{
			return null;
		}  
	}
	
	public static String formateDate(long date)  
	{  
		try 
		{
			return Common.formateDate(new Date(date));
		}
		catch (Exception e)
		{
			return null;
		}  
	}
	  
	public static String getStackTrace(Throwable e) 
	{
		String strReturn = null;

		try
		{
			strReturn = e.getMessage();
			// The chain of RemoteException details is followed to the innermost cause, so the
			// printed trace is the remote one.
			while(e instanceof RemoteException && ((RemoteException)e).detail != null)
			{
				e = ((RemoteException)e).detail;
			}
			
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			e.printStackTrace(new PrintStream(os));
			os.flush();
			os.close();
			// If printing fails, the message from getMessage is returned instead; a null e returns
			// null.
			strReturn = os.toString();
			os = null;
		}
		catch(Exception ignore) 
		{
		}
			
		return strReturn;
	}
	
	public static String[] tokenize(String strList, String strDelim)
	{
		Vector list = new Vector();
		if (strList == null) strList = "";
		
		// Only the whole input is trimmed, not each token. Empty tokens are kept, so tokenize("
		// a,,b ", ",") gives {"a", "", "b"}, and a null input gives {""}.
		String strToParse = strList.trim();
		int idx = -1 ;

		while ((idx = strToParse.indexOf(strDelim)) != -1)
		{
			list.addElement(strToParse.substring(0, idx));
			strToParse = strToParse.substring(idx + strDelim.length());
		}

		list.addElement(strToParse);

		return (String[])(list.toArray(new String[0]));
	}
	
	public static Object toObject(String str)
	{ 
		try 
		{
			Vector list = new Vector();
			
			int idx = -1;
			while ((idx = str.indexOf(BYTE_SEPARATOR)) != -1)
			{
				list.addElement(str.substring(0, idx));
				str = str.substring(idx + BYTE_SEPARATOR.length());
			}
			list.addElement(str);
			
			byte[] buf = new byte[list.size()];
			for (int i = 0; i < buf.length; i++)
			{
				// Each piece must parse as a signed byte from -128 to 127. Any bad piece, or a
				// failure while deserializing, makes the method return null.
				buf[i] = Byte.parseByte(list.elementAt(i).toString());
			}
			list.removeAllElements();
			list = null;
			
			Object result = null;
			ByteArrayInputStream bais = new ByteArrayInputStream(buf);
			ObjectInputStream ois = new ObjectInputStream(bais);
			result = ois.readObject();
			ois.close();
			ois = null;
			
			return result; 
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public static String toString(Object value)
	{
		try
		{
			String result = "";
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(value);
			oos.close();
			oos = null;
			
			byte[] byteBuffer = baos.toByteArray();
			for (int i = 0; i < byteBuffer.length; i++)
			{
				if (i != 0) result += BYTE_SEPARATOR;
				
				// Bytes are written as signed decimals, so the bytes {1, -2, 3} become "1,-2,3". A
				// value that cannot be serialized returns null.
				result += String.valueOf(byteBuffer[i]);
			}
			
			return result;
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	static Class loadClass(String name)
	{
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
}
