package com.cydevia.data.dataviewer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The number fields of the chart property pages. */
public class NumericDocumentTest
{
	@Test
	public void pastedFractionsAndMinusKeepTheNumber() throws Exception
	{
		NumericDocument doc = new NumericDocument(true, true, 10, 10);
		doc.insertString(0, "12", null);
		doc.insertString(2, ".5", null); // no zero between 12 and .5
		doc.insertString(4, "-", null); // a minus only at the start
		assertEquals("12.5", doc.getText(0, doc.getLength()));
		doc.insertString(0, "-", null);
		assertEquals("-12.5", doc.getText(0, doc.getLength()));
		doc = new NumericDocument(true, true, 10, 10);
		doc.insertString(0, ".5", null);
		assertEquals("0.5", doc.getText(0, doc.getLength()));
	}
}
