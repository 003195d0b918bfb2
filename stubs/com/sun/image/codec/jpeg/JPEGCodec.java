/*
 * Stand-in for the old JDK-internal JPEG codec (removed from the JDK): only the member GraphPanel calls.
 * The encoding itself is done by javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec
{
	public static JPEGImageEncoder createJPEGEncoder(OutputStream out)
	{
		return new JPEGImageEncoder(out);
	}
}
