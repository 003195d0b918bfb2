/*
 * Resolves module ids to localized ResourceBundles and loads image files from the classpath for
 * Swing and AWT use. getBundle(int) maps a module constant through RESOURCE_MAPS to a bundle name.
 * getBundle(String) then loads that bundle once through getClassLoader and keeps it in
 * RESOURCE_BUNDLES, and getObject and getString read keys from those cached bundles. The image
 * loaders search the system class loader, this class's loader and then the given component's
 * loader, and block on a MediaTracker until loading ends. getResource hands a name and extension
 * to ResourceObject, which returns the path of the best locale match.
 */
package com.cydevia.common;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;

import sun.applet.AppletClassLoader;

public class ResourceManager {

	/**
	 * Consecutive module ids from 0 to 19; each is a key in RESOURCE_MAPS, so a new id needs a
	 * matching put in the static block below.
	 */
	public static final int SYSTEM = 0;
	public static final int DATABASE = SYSTEM + 1;
	public static final int COMMON = DATABASE + 1;
	public static final int ADMIN = COMMON + 1;
	public static final int ANALYSIS = ADMIN + 1;
	public static final int CUBE = ANALYSIS + 1;
	public static final int DBIF = CUBE + 1;
	public static final int FUNCTION = DBIF + 1;
	public static final int FILECTRL = FUNCTION + 1;
	public static final int FILEIO = FILECTRL + 1;
	public static final int GRAPH = FILEIO + 1;
	public static final int IMAGE = GRAPH + 1;
	public static final int PROPERTY = IMAGE + 1;
	public static final int QUERY = PROPERTY + 1;
	public static final int REPORT = QUERY + 1;
	public static final int SERVER = REPORT + 1;
	public static final int UTILITY = SERVER + 1;
	public static final int THEME = UTILITY + 1;
	public static final int WIZARD = THEME + 1;
	public static final int GRAPHEX = WIZARD + 1;
	
	private static final Hashtable RESOURCE_MAPS = new Hashtable();
	/**
	 * Cache keyed by the resolved bundle name, filled by getBundle(String) and never cleared in
	 * this class.
	 */
	private static final Hashtable RESOURCE_BUNDLES = new Hashtable();
	private static final String RESOURCE_BUNDLES_ROOT_PATH = "com/cydevia/i18n/";
	private static final String RESOURCE_IMAGES_ROOT_PATH = "com/cydevia/images/";

	/**
	 * Built lazily by getClassLoader and then reused for every bundle lookup.
	 */
	private static ClassLoader RESOURCE_CLASSLOADER = null;

	static {
		RESOURCE_MAPS.put(new Integer(SYSTEM), "system");
		RESOURCE_MAPS.put(new Integer(DATABASE), "database");
		RESOURCE_MAPS.put(new Integer(COMMON), "common");
		RESOURCE_MAPS.put(new Integer(ADMIN), "admin");
		RESOURCE_MAPS.put(new Integer(ANALYSIS), "analysis");
		RESOURCE_MAPS.put(new Integer(CUBE), "cube");
		RESOURCE_MAPS.put(new Integer(DBIF), "dbif");
		RESOURCE_MAPS.put(new Integer(FUNCTION), "function");
		RESOURCE_MAPS.put(new Integer(FILECTRL), "filectrl");
		RESOURCE_MAPS.put(new Integer(FILEIO), "fileio");
		RESOURCE_MAPS.put(new Integer(GRAPH), "graph");
		RESOURCE_MAPS.put(new Integer(IMAGE), "image");
		RESOURCE_MAPS.put(new Integer(PROPERTY), "property");
		RESOURCE_MAPS.put(new Integer(QUERY), "query");
		RESOURCE_MAPS.put(new Integer(REPORT), "report");
		RESOURCE_MAPS.put(new Integer(SERVER), "server");
		RESOURCE_MAPS.put(new Integer(UTILITY), "utility");
		RESOURCE_MAPS.put(new Integer(THEME), "theme");
		RESOURCE_MAPS.put(new Integer(WIZARD), "wizard");
		RESOURCE_MAPS.put(new Integer(GRAPHEX), "graphex");
	}
	
	public static ResourceBundle getBundle(int opt){
		String rName = (String)RESOURCE_MAPS.get(new Integer(opt));
		// SYSTEM and DATABASE resolve to bare bundle names ("system", "database"). Every other
		// module is looked up under the i18n root, so COMMON becomes "com/cydevia/i18n/common".
		if(opt != SYSTEM && opt != DATABASE){
			rName = RESOURCE_BUNDLES_ROOT_PATH + rName;
		}
		
		return getBundle(rName);
	}
	
	/**
	 * The first call for a name fixes the bundle to the default locale at that moment, so later
	 * changes to Locale.getDefault() still return the cached bundle.
	 */
	public static ResourceBundle getBundle(String rName){
		ResourceBundle rb = (ResourceBundle)RESOURCE_BUNDLES.get(rName);
		if (rb == null) {
			rb = ResourceBundle.getBundle(rName, Locale.getDefault(), getClassLoader());
			RESOURCE_BUNDLES.put(rName, rb);
		}

		return rb;
	}
	
	public static Object getObject(int opt, String key){
		return getBundle(opt).getObject(key);
	}

	public static String getString(int opt, String key){
		return getBundle(opt).getString(key);
	}

	public static String getResource(String name, String ext) {
		return ResourceObject.getResource(name, ext);
	}

	public static Image getImage(
			String theIconFileName) {
		return getImage(null, theIconFileName);
	}
	
	public static Image getImage(
			Component aComponent,
			String	  theIconFileName) {

		Image theImage = null;
		
		// Null or empty names return null without searching or logging.
		if (theIconFileName == null || theIconFileName.length() <= 0) {
			return theImage;
		}
		
		// 加载iconResource - 强制使用绝对路径
		String rName = RESOURCE_IMAGES_ROOT_PATH + theIconFileName;
		
		try {
			
			// The path is absolute from the classpath root: "open.gif" becomes
			// "com/cydevia/images/open.gif" for each of the three loaders.
			URL imageUrl = ClassLoader.getSystemResource(rName);
			
			if (imageUrl == null) {
				imageUrl = ResourceManager.class.getClassLoader()
				  .getResource(rName);
			}

			if (imageUrl == null && aComponent != null) {
				imageUrl = aComponent.getClass().getClassLoader()
				  .getResource(rName);
			}

			// If no loader found the file, imageUrl is null here. The resulting exception lands in
			// the catch below, which logs it and leaves the image null.
			ImageProducer producer = (ImageProducer) imageUrl.getContent();
			theImage = Toolkit.getDefaultToolkit().createImage(producer);

			if (theImage != null) {
				// MediaTracker needs a Component, so a new Canvas is used when the caller gives
				// none.
				MediaTracker iconTracker = null;
				if (aComponent == null) {
					iconTracker = new MediaTracker(new Canvas());
				} else {
					iconTracker = new MediaTracker(aComponent);
				}
				iconTracker.addImage(theImage, 0);
				try {
					// Blocks the caller until the image finishes or fails loading. An interrupt
					// ends the wait early, and the image is returned as it is.
					iconTracker.waitForAll();
				} catch (InterruptedException ie) {
				}
			}
		} catch (Exception loadJarError) {
			// Building this message reads the COMMON bundle, so a missing key there throws
			// MissingResourceException out of this method instead of logging.
			ErrorLog.printError(
					loadJarError,
					rName + " " + getString(ResourceManager.COMMON, "MSG_TEXT_IMAGE_NOT_LOADED"));
		}
		
		return theImage;
	}
	
	public static ImageIcon getImageIcon(
			Component aComponent,
			String	  theIconFileName){
		Image image = getImage(aComponent, theIconFileName);
		// Returns null rather than an empty icon when the image could not be loaded.
		if(image == null) return null;
		return new ImageIcon(image);
	}
	
	public static ClassLoader getClassLoader() {
		if (RESOURCE_CLASSLOADER == null ) {
			ClassLoader cl = ResourceManager.class.getClassLoader();
			// For an applet loader, only URLs that are not http, or that end in .jar, are kept, so
			// a plain http codebase directory is dropped while a file: directory and an http .jar
			// both stay. URLClassLoader.newInstance gives the new loader the system class loader
			// as parent.
			if (cl instanceof AppletClassLoader) {
				URLClassLoader ucl = (URLClassLoader)cl;
				URL[] urls = ucl.getURLs();
				Vector vRet = new Vector();
				for (int i=0; i < urls.length;i++) {
					if (!urls[i].getProtocol().equalsIgnoreCase("http")
						|| urls[i].toString().toLowerCase().endsWith(".jar")) {
						vRet.addElement(urls[i]);
					}
				}
				URL[] urlsM = (URL[])vRet.toArray(new URL[0]);
				URL[] urlNew = new URL[urlsM.length];
				System.arraycopy(urlsM, 0, urlNew, 0, urlsM.length);
				RESOURCE_CLASSLOADER = URLClassLoader.newInstance(urlNew);
			} else {
				RESOURCE_CLASSLOADER = cl;
			}
		}

		return RESOURCE_CLASSLOADER;
	}
	
	public static void releaseAllResources() {
	}
	/**
	 * packname is joined to filename with no separator, so it must end with '/' itself, as in
	 * "com/cydevia/images/" + "open.gif". Uses the same lookup and wait as getImage(Component,
	 * String).
	 */
	public static Image getImage(Component aComponent, String packname,
			String filename) {
		
		Image theImage = null;
		
		// Both parts must be non-empty, otherwise null is returned before any lookup.
		if (filename == null || filename.length() <= 0 || packname == null || packname.length() <= 0) {
			return theImage;
		}
		
		// 加载iconResource - 强制使用绝对路径
		String rName = packname + filename;
		
		try {
			
			URL imageUrl = ClassLoader.getSystemResource(rName);
			
			if (imageUrl == null) {
				imageUrl = ResourceManager.class.getClassLoader()
				  .getResource(rName);
			}

			if (imageUrl == null && aComponent != null) {
				imageUrl = aComponent.getClass().getClassLoader()
				  .getResource(rName);
			}

			ImageProducer producer = (ImageProducer) imageUrl.getContent();
			theImage = Toolkit.getDefaultToolkit().createImage(producer);

			if (theImage != null) {
				MediaTracker iconTracker = null;
				if (aComponent == null) {
					iconTracker = new MediaTracker(new Canvas());
				} else {
					iconTracker = new MediaTracker(aComponent);
				}
				iconTracker.addImage(theImage, 0);
				try {
					iconTracker.waitForAll();
				} catch (InterruptedException ie) {
				}
			}
		} catch (Exception loadJarError) {
			ErrorLog.printError(
					loadJarError,
					rName + " " + getString(ResourceManager.COMMON, "MSG_TEXT_IMAGE_NOT_LOADED"));
		}
		
		return theImage;
	}
	/**
	 * Tries Class.getResource first, which resolves a name without a leading slash relative to
	 * objType's package, then the system loader. Unlike getImage, it does not wait for loading, so
	 * the returned image may still be incomplete, and any exception yields null.
	 */
	public static Image loadImage(Class objType, String name) {
		try {
			Image image = null;
			URL imageUrl = null;
	
			if (imageUrl == null && objType != null) {
				imageUrl = objType.getResource(name);
			}
	
			if (imageUrl == null) {
				imageUrl = ClassLoader.getSystemResource(name);
			}
	
			if (imageUrl != null) {
				image = Toolkit.getDefaultToolkit().getImage(imageUrl);
			}
	
			return image;
		} catch (Exception ex) {
			return null;
		}
	}
	
	}
