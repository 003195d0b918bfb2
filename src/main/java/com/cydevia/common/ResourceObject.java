package com.cydevia.common;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Vector;

/**
 * Finds which localized variant of a resource file exists, in ResourceBundle's search order, and
 * caches the answer. An instance holds only the path found and a parent link to a less specific
 * variant.
 */
public class ResourceObject {

	/**
	 * One key object shared by all threads and reused for every cache lookup. It is only touched
	 * while holding the cacheList lock and is cleared after each use; keys that get stored are
	 * clones.
	 */
	private static final ResourceCacheKey cacheKey = new ResourceCacheKey();

	private static final int INITIAL_CACHE_SIZE = 25;

	private static final float CACHE_LOAD_FACTOR = 1f;

	private static final int MAX_RESOURCES_SEARCHED = 3;

	/**
	 * Maps a key to the thread currently loading it; other threads asking for the same key wait on
	 * cacheList until the entry is removed.
	 */
	private static final Hashtable underConstruction = new Hashtable(
			MAX_RESOURCES_SEARCHED, CACHE_LOAD_FACTOR);

	/**
	 * Not-found marker used when no loader is given; otherwise the loader object itself serves as
	 * the marker. A cache value is therefore either a ResourceObject or the marker.
	 */
	private static final Integer DEFAULT_NOT_FOUND = new Integer(-1);

	/**
	 * Hashtable used internally as the cache. Caches resources mapped to keys
	 * made of class loader, resource name, extension and default locale.
	 */
	private static Hashtable cacheList = new Hashtable(INITIAL_CACHE_SIZE,
			CACHE_LOAD_FACTOR);

	/**
	 * Next search location for parent fields
	 */
	protected ResourceObject parent = null;

	/**
	 *Resource actual path
	 *
	 */
	private String path = null;
	
	/**
	 *Resource locale
	 *
	 */
	private Locale locale = null;

	/**
	 * This method set locale of the resource
	 * @param baseName
	 * @param resourcePath
	 */
	private void setLocale(String baseName, String resourcePath){
		// Derives the locale from the part of resourcePath after baseName and '_'. With baseName
		// "msgs": "msgs_en_US" gives en/US, "msgs_de" gives de, and "msgs_en__V" gives en with an
		// empty country and variant V. Equal strings give the root locale.
		if(baseName.length() == resourcePath.length())
		{
			locale = new Locale("","");
		}
		else
		{
			if(baseName.length() < resourcePath.length())
			{
				String name = resourcePath.substring(baseName.length()+1);
				int oneUnderScore = name.indexOf('_');
				if(oneUnderScore == -1)
				{
					locale = new Locale(name,"","");
				}
				else
				{
					String language = name.substring(0,oneUnderScore);
					name = name.substring(oneUnderScore+1);
					int twoUnderScore = name.indexOf('_');
					if(twoUnderScore == -1)
					{
						locale = new Locale(language,name,"");
					}
					else
					{
						String country = name.substring(0,twoUnderScore);
						String variant = name.substring(twoUnderScore+1);
						locale = new Locale(language,country,variant);
					}
				}
			}
			else
			{
				throw new IllegalArgumentException();
			}
		}
	}

	/**
	 * This method gets the default classloader.
	 */
	private static ClassLoader getLoader() {
		Class c = ResourceObject.class;
		ClassLoader loader = c == null ? null : c.getClassLoader();
		if (loader == null) {
			// Class.getClassLoader can return null for the bootstrap loader.
			loader = ClassLoader.getSystemClassLoader();
		}

		return loader;
	}

	/**
	 * Links this resource to its parent in the locale hierarchy.
	 * 
	 * @param the_parent
	 *            Resource searched after this one.
	 */
	protected void setParent(ResourceObject the_parent) {
		parent = the_parent;
	}
	
	/**
	 * Resource class constructor.
	 * 
	 * @param theResourcePath
	 *            Path of the resource.
	 */
	public ResourceObject(String theResourcePath) {
		
		path = theResourcePath;

	}
	
	protected String getPath(){
		return path;
	}

	/**
	 * This method is the most generic Resource <CODE>getResource()</CODE> method.
	 * 
	 * @param baseName
	 *            The base name for the Resource to load.
	 * @param ext
	 *            Extension to define resource nature
	 *            
	 * @return Path of the resource with <CODE>baseName</CODE>, localized for
	 *         the default locale, or if none is available, the true default
	 * @throws MissingResourceException
	 *             Can't find the base name in any combination of locales for
	 *             <CODE>language</CODE> or <CODE>country</CODE>, or can't
	 *             find the bare base name.
	 */
	public static final String getResource(String baseName, String ext) {

		return getResourceImpl(baseName, ext, Locale.getDefault(),
				getLoader());
	}

	/**
	 * This method returns the path of the resource for <CODE>baseName</CODE>
	 * localized for <CODE>loc</CODE>, or if none available, the plain default
	 * resource.
	 * 
	 * @param baseName
	 *            The base name for the Resource to load.
	 * @param ext
	 *            Filename extension to apply to <CODE>baseName</CODE> (such
	 *            as "properties").
	 * @param loc
	 *            Locale to which the resource should be localized.
	 * @return Path of the resource with <CODE>baseName</CODE> and locale data
	 *         for <CODE>loc</CODE>.
	 * @throws MissingResourceException
	 *             Can't find the base name in any combination of locales for
	 *             <CODE>language</CODE> or <CODE>country</CODE>, or can't
	 *             find the bare base name.
	 */
	public static final String getResource(String baseName, String ext,
			Locale loc) {

		return getResourceImpl(baseName, ext, loc, getLoader());
	}

	/**
	 * This method returns the path of the resource for <CODE>baseName</CODE>
	 * localized for <CODE>locale</CODE>, searched with <CODE>loader</CODE>.
	 * 
	 * @param baseName
	 *            The base name for the Resource to load.
	 * @param ext
	 *            Filename extension to apply to <CODE>baseName</CODE> (such
	 *            as "properties").
	 * @param locale
	 *            Locale to which the resource should be localized.
	 * @param loader
	 *            Class loader used to find the resource; must not be null.
	 * @return Path of the resource with <CODE>baseName</CODE> and locale data
	 *         for <CODE>locale</CODE>.
	 * @throws MissingResourceException
	 *             Can't find the base name in any combination of locales for
	 *             <CODE>language</CODE> or <CODE>country</CODE>, or can't
	 *             find the bare base name.
	 */
	public static String getResource(String baseName, String ext,
			Locale locale, ClassLoader loader) {
		if (loader == null) {
			// An explicit loader must not be null; the overloads without a
			// loader use the default one.
			throw new NullPointerException();
		}
		return getResourceImpl(baseName, ext, locale, loader);
	}

	/**
	 * Looks up the resource for <CODE>baseName</CODE> and <CODE>ext</CODE>,
	 * trying the variants for <CODE>locale</CODE>, then those for the default
	 * locale, then the plain base name.
	 * 
	 * @param baseName
	 *            The base name for the Resource to load.
	 * @param ext
	 *            Filename extension to apply to <CODE>baseName</CODE>.
	 * @param locale
	 *            Locale to which the resource should be localized.
	 * @param loader
	 *            Class loader used to find the resource.
	 * @return Path of the resource found.
	 * @throws MissingResourceException
	 *             Can't find the base name in any combination of locales for
	 *             <CODE>language</CODE> or <CODE>country</CODE>, or can't
	 *             find the bare base name.
	 */
	private static String getResourceImpl(String baseName, String ext,
			Locale locale, ClassLoader loader) {

		if (baseName == null || ext == null) {
			throw new NullPointerException();
		}
		Object resourceObject;

		Locale defaultLocale = Locale.getDefault();

		Object constResourceObject = loader != null ? loader
				: DEFAULT_NOT_FOUND;

		{
			// Exact-name shortcut: locale en_US checks "base_en_US", and a locale with only a
			// variant V checks "base___V". A cached marker for that name means an earlier search
			// failed, so it throws without searching again.
			String localeName = baseName;
			String extName = ext;
			String localeStr = locale.toString();
			if (localeStr.length() > 0) {
				localeName = localeName + "_" + localeStr;
			} else if (locale.getVariant().length() > 0) {
				localeName = localeName + "___" + locale.getVariant();
			}

			resourceObject = findResourceInCache(loader, localeName, extName, defaultLocale);

			if (resourceObject == constResourceObject) {
				// These may be different if the constant is used
				throwMissingResourceException(baseName, ext, locale);
			}
			if (resourceObject != null) {
				return ((ResourceObject) resourceObject).getPath();
			}

			resourceObject = constResourceObject;
		}

		try {
			
			{
				// Get base resource - "baseName"
				resourceObject = findResource(loader, baseName, ext, defaultLocale,
						baseName, null,
						constResourceObject);
				if (resourceObject == null) {
					// To avoid a lookup later, put the notFound marker
					// into the map for this baseName.
					putResourceInCache(loader, baseName, ext, defaultLocale,
							constResourceObject);
					resourceObject = constResourceObject;
				}
			}

			boolean foundInBundle = false;

			// Try variations of _locale.language.country.variant
			Vector candidateNames = calculateResourceNames(baseName, locale);
			Vector foundCandidates = new Vector(MAX_RESOURCES_SEARCHED);

			// A base resource with the root locale has no variants to try, so the search ends
			// here.
			if ((resourceObject != constResourceObject)
					&& (candidateNames.size() == 0)) {
				foundInBundle = true;
			}

			if (!foundInBundle) {
				// Each candidate found becomes the parent of the next one
				Object candidateObject = resourceObject;
				// Candidates run from general to specific, so a found "base_en" becomes the parent
				// of "base_en_US". foundCandidates keeps one slot per name, null when missing, for
				// propagate.
				for (int i = 0; i < candidateNames.size(); i++) {
					Object foundObject = findResource(loader,
							(String) candidateNames.elementAt(i), ext,
							defaultLocale, baseName, candidateObject,
							constResourceObject);
					foundCandidates.addElement(foundObject);
					if (foundObject != null) {
						foundInBundle = true;
						candidateObject = foundObject;
					}
				}
			}

			if (!foundInBundle) {
				// Search for default names
				Vector defaultNames = calculateResourceNames(baseName,
						defaultLocale);

				// Reached only when no requested variant exists. A missing default name is cached
				// pointing at the best resource found so far.
				for (int i = 0; i < defaultNames.size(); i++) {
					String name = (String) defaultNames.elementAt(i);
					if (candidateNames.contains(name)) {
						break; // candidate names and defaults match after this
							   // point
					} else {
						Object candidateObject = findResource(loader, name,
								ext, defaultLocale, baseName, resourceObject,
								constResourceObject);
						if (candidateObject != null) {
							resourceObject = candidateObject;
						} else {
							putResourceInCache(loader, name, ext, defaultLocale,
									resourceObject);
						}
					}
				}
			}

			resourceObject = propagate(loader, candidateNames, ext, foundCandidates,
					defaultLocale, resourceObject);

		} catch (Exception e) {
			// Any failure removes every construction mark of this thread, so those keys no longer
			// count as being loaded, and is then reported as a MissingResourceException. Errors
			// get the same cleanup and are rethrown.
			cleanUpConstructionList();
			throwMissingResourceException(baseName, ext, locale);
		} catch (Error e) {
			cleanUpConstructionList();
			throw e;
		}

		if (resourceObject == constResourceObject) {
			throwMissingResourceException(baseName, ext, locale);
		}

		return ((ResourceObject) resourceObject).getPath();
	}

	/**
	 * Caches every missing candidate name against the most specific resource found before it, so a
	 * later exact lookup hits the cache. With "base_en" found and "base_en_US" missing,
	 * "base_en_US" maps to the "base_en" resource. Returns the most specific resource found, else
	 * defaultResource.
	 */
	private static Object propagate(ClassLoader loader, Vector names,
			String ext, Vector results, Locale defaultLocale,
			Object defaultResource) {
		for (int i = 0; i < names.size(); i++) {
			String name = (String) names.elementAt(i);
			Object resource = results.elementAt(i);
			if (resource == null) {
				// Add place marker to cache entries
				putResourceInCache(loader, name, ext, defaultLocale,
						defaultResource);
			} else {
				// Populate result - all parents are already connected
				defaultResource = resource;
			}
		}

		return defaultResource;
	}

	private static void throwMissingResourceException(String baseName,
			String ext, Locale locale) throws MissingResourceException {
		throw new MissingResourceException("Can't find resource for base name "
				+ baseName + ", extension " + ext + ", locale " + locale,
				baseName + "_" + locale, "");
	}

	private static void cleanUpConstructionList() {
		synchronized (cacheList) {
			Collection threads = underConstruction.values();
			// Remove all ocurrences of current thread from map. This
			// will remove multiple entries, in case of a bad bundle,
			// all the way up the parent chain.
			Thread currentThread = Thread.currentThread();
			while (threads.remove(currentThread));
			cacheList.notifyAll();
		}
	}

	/**
	 * Returns the cached value or loads the resource. A thread that gets null back must later call
	 * putResourceInCache for rName, because that call removes its construction mark and wakes the
	 * waiting threads.
	 */
	private static Object findResource(ClassLoader loader, String rName,
			String ext, Locale defaultLocale, String baseName, Object parent,
			Object constResourceObject) {

		synchronized (cacheList) {
			// Check cache
			cacheKey.setKeyValues(loader, rName, ext, defaultLocale);
			Object result = cacheList.get(cacheKey);
			if (result != null) {
				cacheKey.clear();
				return result;
			}

			// Check if being constructed
			Thread owner = (Thread) underConstruction.get(cacheKey);
			if (owner != null && owner != Thread.currentThread()) {
				// Wait while another thread is constructing the same resource
				while (underConstruction.containsKey(cacheKey)) {
					// wait releases the lock, and other threads reuse the shared key in the
					// meantime, so the key is cleared before waiting and set again after waking.
					cacheKey.clear();
					try {
						cacheList.wait();
					} catch (InterruptedException e) {
					}
					cacheKey.setKeyValues(loader, rName, ext, defaultLocale);
				}

				// Check cache again
				result = cacheList.get(cacheKey);
				if (result != null) {
					cacheKey.clear();
					return result;
				}
			}

			// Mark construction
			Object key = cacheKey.clone();
			underConstruction.put(key, Thread.currentThread());
			cacheKey.clear();
		}

		// Loading runs outside the lock so other names can be looked up meanwhile.
		Object result = loadResource(loader, rName, ext, defaultLocale);
		if (result != null) {
			boolean ok = true;
			synchronized (cacheList) {
				cacheKey.setKeyValues(loader, rName, ext, defaultLocale);
				// The result is cached only if this thread still holds the construction mark; a
				// cleanup after a failure may have removed it.
				ok = (underConstruction.get(cacheKey) == Thread
						.currentThread());
				cacheKey.clear();
			}
			if (ok) {
				ResourceObject bResult = (ResourceObject) result;
				// Only a real resource, never the not-found marker, becomes a parent, and an
				// existing parent link is kept.
				if (parent != constResourceObject
						&& bResult.parent == null) {
					// Note: the leaf node never changes its parent.
					bResult.setParent((ResourceObject) parent);
				}
				bResult.setLocale(baseName, rName);
				putResourceInCache(loader, rName, ext, defaultLocale, result);
			}
		}

		return result;
	}

	/**
	 * Builds up to three names, from general to specific. en_US gives "base_en" and "base_en_US";
	 * a country-only locale US gives "base__US"; en with variant V gives "base_en" and
	 * "base_en__V". The root locale gives none.
	 */
	private static Vector calculateResourceNames(String baseName, Locale locale) {
		Vector names = new Vector(MAX_RESOURCES_SEARCHED);
		String language = locale.getLanguage();
		int languageLength = language.length();
		String country = locale.getCountry();
		int countryLength = country.length();
		String variant = locale.getVariant();
		int variantLength = variant.length();

		if (languageLength + countryLength + variantLength == 0) {
			return names;
		}

		StringBuffer temp = new StringBuffer(baseName);
		temp.append('_');
		temp.append(language);
		if (languageLength > 0) {
			names.addElement(temp.toString());
		}

		if (countryLength + variantLength == 0) {
			return names;
		}

		temp.append('_');
		temp.append(country);
		if (countryLength > 0) {
			names.addElement(temp.toString());
		}

		if (variantLength == 0) {
			return names;
		}

		temp.append('_');
		temp.append(variant);
		names.addElement(temp.toString());

		return names;
	}

	private static Object findResourceInCache(ClassLoader loader, String rName,
			String ext, Locale defaultLocale) {
		Object val;
		synchronized (cacheList) {
			cacheKey.setKeyValues(loader, rName, ext, defaultLocale);
			val = cacheList.get(cacheKey);
			cacheKey.clear();
		}

		return val;
	}

	private static void putResourceInCache(ClassLoader loader, String rName,
			String ext, Locale defaultLocale, Object resource) {
		synchronized (cacheList) {
			cacheKey.setKeyValues(loader, rName, ext, defaultLocale);
			// The shared key is cloned because it is reused. Removing the construction mark and
			// notifying wakes the threads waiting in findResource.
			cacheList.put(cacheKey.clone(), resource);
			underConstruction.remove(cacheKey);
			cacheKey.clear();
			cacheList.notifyAll();
		}
	}

	private static Object loadResource(final ClassLoader loader,
			String rName, String ext, Locale defaultLocale) {

		// A blank extension defaults to "properties". Dots become slashes, so "com.x.msgs_en" with
		// "properties" becomes "com/x/msgs_en.properties".
		if (ext.trim().length() == 0) {
			ext = "properties";
		}
		final String resourceName = rName.replace('.', '/')
				+ "."
				+ ext;

		InputStream resourceStream = (InputStream) AccessController
				.doPrivileged(new PrivilegedAction() {
					public Object run() {
						if (loader != null) {
							return loader.getResourceAsStream(resourceName);
						} else {
							return ClassLoader
									.getSystemResourceAsStream(resourceName);
						}
					}
				});

		// The stream only proves the resource exists and is closed at once; the ResourceObject
		// keeps just the path.
		if (resourceStream != null) {
			BufferedInputStream resourceBuffer = new BufferedInputStream(
					resourceStream);
			ResourceObject result = null;
			try {
				result = new ResourceObject(resourceName);
			} catch (Exception e) {
				result = null;
			} finally {
				try {
					resourceBuffer.close();
				} catch (Exception e) {
				}
			}
			return result;
		}
		return null;
	}

	/**
	 * The loader is held softly so cached keys do not keep it alive. Equality compares the
	 * referents.
	 */
	private static final class ResourceCacheKey implements Cloneable {
		private SoftReference loaderRef;

		private String searchName;

		private String searchExt;

		private Locale defaultLocale;

		private int hashCodeCache;

		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}

			try {
				ResourceCacheKey other = (ResourceCacheKey) obj;
				if (hashCodeCache != other.hashCodeCache) {
					return false;
				}

				if (!searchName.equals(other.searchName))
					return false;
				if (!searchExt.equals(other.searchExt))
					return false;

				if (defaultLocale == null) {
					if (other.defaultLocale != null) {
						return false;
					}
				} else {
					if (!defaultLocale.equals(other.defaultLocale)) {
						return false;
					}
				}

				return (loaderRef == null) ? other.loaderRef == null
						: (other.loaderRef == null) ? false : loaderRef.get() == other.loaderRef
								.get();
			} catch (NullPointerException e) {
				return false;
			} catch (ClassCastException e) {
				return false;
			}
		}

		/**
		 * The hash is computed in setKeyValues, so a key must be set before it is looked up.
		 */
		public int hashCode() {
			return hashCodeCache;
		}

		/**
		 * A shallow copy is enough: setKeyValues replaces each field instead of changing the
		 * objects they refer to, so a stored clone is unaffected when the shared key is reused.
		 */
		public Object clone() {
			try {
				return super.clone();
			} catch (CloneNotSupportedException e) {
				// this should never happen
				throw new InternalError();
			}
		}

		public void setKeyValues(ClassLoader loader, String searchName,
				String searchExt, Locale defaultLocale) {
			this.searchName = searchName;
			this.searchExt = searchExt;

			hashCodeCache = searchName.hashCode() ^ searchExt.hashCode();

			this.defaultLocale = defaultLocale;

			if (defaultLocale != null) {
				hashCodeCache ^= defaultLocale.hashCode();
			}

			if (loader == null) {
				this.loaderRef = null;
			} else {
				loaderRef = new SoftReference(loader);
				hashCodeCache ^= loader.hashCode();
			}
		}

		/**
		 * Empty strings instead of null keep hashCode from failing and release the loader
		 * reference between uses.
		 */
		public void clear() {
			setKeyValues(null, "", "", null);
		}
	}
	}
