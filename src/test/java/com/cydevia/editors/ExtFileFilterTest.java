/*
 * Checks the extension rules of ExtFileFilter. Extensions match in any case, other extensions are
 * rejected, directories pass, and getExtension lower-cases the extension or gives null.
 */
package com.cydevia.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** The extension rules the program's file chooser rests on. */
public class ExtFileFilterTest
{
	@Test
	public void matchesExtensionsIgnoringCaseAndRejectsOthers()
	{
		ExtFileFilter filter = new ExtFileFilter(new String[] {"EJXML"}, "Charts");
		assertTrue(filter.accept(new File("Sales.ejxml")));
		assertTrue(filter.accept(new File("Sales.EjXmL")));
		assertFalse(filter.accept(new File("Sales.txt")));
		// A name that is only a dot and the extension does not count as having that extension.
		assertFalse(filter.accept(new File(".ejxml")));
		// The temporary directory is accepted even though its name has no matching extension.
		assertTrue(filter.accept(new File(System.getProperty("java.io.tmpdir"))));
		assertEquals("jpg", filter.getExtension(new File("Photo.JPG")));
		// A name ending in a dot has no extension, so the result is null.
		assertNull(filter.getExtension(new File("trailing.")));
	}
}
