/*
 * Stand-in for the JDK's former applet class loader (removed from JDK 17). ResourceManager only tests
 * whether its own loader is one; no loader of this type is ever made when the program runs as an
 * application, so that branch stays unused.
 */
package sun.applet;

import java.net.URL;
import java.net.URLClassLoader;

public class AppletClassLoader extends URLClassLoader
{
	protected AppletClassLoader(URL[] urls)
	{
		super(urls);
	}
}
