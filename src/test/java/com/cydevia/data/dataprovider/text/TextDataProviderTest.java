/*
 * Writes text to a temporary file, points a TextDataProvider at it with a single quote as text
 * qualifier, and retrieves it. The first line becomes the column names. Tests check quoted fields,
 * sorting and saving, fixed-width columns, appended and removed rows, a missing file, and the row
 * limit of the XML export.
 */
package com.cydevia.data.dataprovider.text;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextDataProviderTest {
	@Rule public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * The qualifier is set before retrieve so the first read already parses quoted fields; tests
	 * that change other settings call retrieve again.
	 */
	private TextDataProvider provider(String text) throws Exception {
		File file = dir.newFile();
		Files.write(file.toPath(), text.getBytes());
		TextDataProvider provider = new TextDataProvider();
		provider.setTextQualifier("'");
		provider.setFile(file.getPath());
		provider.retrieve();
		return provider;
	}

	@Test public void retrievesSortsAndSavesQualifiedText() throws Exception {
		TextDataProvider provider = provider("'Region','Sales'\n'South, far',30\n'North',10\n'East',20\n");
		assertEquals(3, provider.getDataCount());
		// The qualifier keeps the comma in 'South, far' inside one field, and the quotes are
		// removed from the value.
		assertEquals("South, far", provider.getDataAt(0, 0));
		// no flag sorts ascending
		provider.setSortCriteria("Sales");
		// No flag means ascending, so 10, 20, 30 gives North, East, South; the saved text quotes
		// every field, including numbers that were unquoted in the input.
		provider.save();
		assertEquals("'Region','Sales'\n'North','10'\n'East','20'\n'South, far','30'\n",
			new String(Files.readAllBytes(new File(provider.getFile()).toPath())));
	}

	@Test public void multiByteCharactersAreReadInThePlatformCharset() throws Exception {
		// the file holds the bytes that the platform charset gives, as save writes them
		String city = new String("Z\u00fcrich".getBytes());
		// Converting through getBytes and back in the default charset gives the same string the
		// file will decode to, whatever that charset is.
		TextDataProvider provider = provider("Region,Sales\n" + city + ",10\n");
		assertEquals(city, provider.getDataAt(0, 0));
	}

	@Test public void fixedWidthRowsGetOnlyTheirListedColumns() throws Exception {
		// There is no delimiter; widths 5 and 3 cut "RegSales" into "RegSa" and "les", and "Sou
		// 30" into "Sou  " and " 30".
		TextDataProvider provider = provider("RegSales\nNor   10\nSou   30\n");
		provider.setColumnsDelimited(false);
		provider.setColumnsWidth("5,3");
		provider.retrieve();
		assertEquals(Arrays.asList("RegSa", "les"), provider.getColumnNames());
		assertEquals(Arrays.asList("Sou  ", " 30"), provider.getDataAt(1));
	}

	@Test public void editsOfAddedRowsReachTheirOwnRow() throws Exception {
		TextDataProvider provider = provider("Region,Sales\nNorth,10\n");
		// appendData returns the new row's index: South goes to 1 after North at 0, and East goes
		// to 2.
		int south = provider.appendData(new Vector(Arrays.asList("South", "20")));
		provider.appendData(new Vector(Arrays.asList("East", "30")));
		// Removing South moves East to index 1; West is then appended at 2, and the edit at that
		// index must change West.
		provider.removeAt(south);
		int west = provider.appendData(new Vector(Arrays.asList("West", "40")));
		provider.modifyDataAt(new Vector(Arrays.asList("West", "45")), west);
		assertEquals(Arrays.asList("East", "30"), provider.getDataAt(1));
		assertEquals(Arrays.asList("West", "45"), provider.getDataAt(2));
	}

	@Test public void missingFileRetrievesNothing() {
		TextDataProvider provider = new TextDataProvider();
		provider.setFile(new File(dir.getRoot(), "missing.csv").getPath());
		provider.retrieve();
		assertEquals(0, provider.getDataCount());
	}

	@Test public void madeUpKeyKeepsTheExportLimit() throws Exception {
		StringBuilder text = new StringBuilder("Id\n");
		// Values 0 to 200 make 201 data rows under the header Id.
		for (int i = 0; i < 201; i++)
			text.append(i).append('\n');
		TextDataProvider provider = provider(text.toString());
		assertEquals(201, provider.getDataCount());
		provider.setLicenseKey("12CydeViaCharts-made-up-key");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Even with this key set, the export must stop at 200 records; split with -1 keeps
		// trailing pieces, so the piece count minus one is the number of <Row> tags.
		provider.exportToXML(out);
		// the names row and 200 records
		assertEquals(201, out.toString().split("<Row>", -1).length - 1);
	}
}
