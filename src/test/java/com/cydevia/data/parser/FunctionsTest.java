/*
 * Loads a three-row CSV with Name, Sales and Sold into a TextDataProvider and evaluates
 * expressions row by row with the provider's Computable. It checks numeric, string, date,
 * conversion, conditional and aggregate functions, the method list, and argument-count checks.
 * Field values come from the file as text, and the functions read them as numbers or dates.
 */
package com.cydevia.data.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cydevia.data.comp.computedfield.Computable;
import com.cydevia.data.dataprovider.text.TextDataProvider;

import java.io.File;
import java.io.FileWriter;
import java.sql.Date;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class FunctionsTest {

	private TextDataProvider provider;

	@Before
	public void load() throws Exception {
		File file = File.createTempFile("functions", ".csv");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		// Widget has a fraction, gadget is lower case, 2024-02-29 is a leap day, and 2023-12-31
		// falls before the reference date used below.
		writer.write("Name,Sales,Sold\nWidget,150.5,2024-01-05 10:30:15\ngadget,80,2024-02-29 08:05:00\nBolt,200,2023-12-31 23:59:59\n");
		writer.close();
		provider = new TextDataProvider();
		provider.setFile(file.getPath());
		provider.retrieve();
	}

	/** The expression computed on each row, as a column of the provider's data. */
	private List column(String expression) {
		// Data and names are bound before the expression is set; setCurrentIndex picks the row for
		// each executeExp, giving one value per row in row order.
		Computable computable = provider.getComputable();
		computable.setData(provider.getData());
		computable.setColumnNames(provider.getColumnNames());
		computable.setExpression(expression);
		Vector values = new Vector();
		for (int i = 0; i < provider.getDataCount(); i++) {
			computable.setCurrentIndex(i);
			values.addElement(computable.executeExp());
		}
		return values;
	}

	@Test
	public void numeric() {
		// sqrt gives about 12.27, 8.94 and 14.14, and round gives Longs 12, 9 and 14.
		assertEquals(Arrays.asList(12L, 9L, 14L), column("round(sqrt(Sales))"));
		// 150.5/3 is 50.166… and 80/3 is 26.666…, so truncate cuts to 50.1 and 26.6 without
		// rounding up.
		assertEquals(Arrays.asList(50.1, 26.6, 66.6), column("truncate(Sales / 3, 1)"));
		// 150.5 is 147 plus 3.5, 80 is 77 plus 3, and 200 is 196 plus 4.
		assertEquals(Arrays.asList(3.5, 3.0, 4.0), column("mod(Sales, 7)"));
	}

	@Test
	public void string() {
		assertEquals(Arrays.asList("WIet", "GAet", "BOlt"), column("left(toUpperCase(Name), 2) + right(Name, 2)"));
		// Reversed, the names are "tegdiW", "tegdag" and "tloB"; indices 0 to 3 take the first
		// three characters, with the end index excluded.
		assertEquals(Arrays.asList("teg", "teg", "tlo"), column("substring(reverse(Name), 0, 3)"));
		// "widget" has g at 3, "gadget" has it at 0, and "bolt" has none, which gives -1.
		assertEquals(Arrays.asList(3, 0, -1), column("indexOfChar(toLowerCase(Name), 'g')"));
	}

	@Test
	public void dateAndTime() {
		// From 2024-01-01, Jan 5 is 4 days on, Feb 29 is 31+28 = 59, and Dec 31 2023 is -1.
		assertEquals(Arrays.asList(4L, 59L, -1L), column("daysAfter(\"2024-01-01\", Sold)"));
		// One day later the dates are Jan 6 2024 (Saturday), Mar 1 2024 (Friday) and Jan 1 2024
		// (Monday), numbered 7, 6 and 2, so Sunday is 1.
		assertEquals(Arrays.asList(7, 6, 2), column("dayNumber(relativeDate(Sold, 1))"));
		// Sixty seconds later, 23:59:59 becomes 00:00:59 of the next day, so the hour is 0.
		assertEquals(Arrays.asList(10, 8, 0), column("hour(relativeTime(Sold, 60))"));
	}

	@Test
	public void conversion() {
		assertEquals(Arrays.asList(150, 80, 200), column("intValue(Sales)"));
		// Each result is the name's first character.
		assertEquals(Arrays.asList('W', 'g', 'B'), column("charValue(Name)"));
		assertEquals(Arrays.asList(Date.valueOf("2024-01-05"), Date.valueOf("2024-02-29"), Date.valueOf("2023-12-31")), column("date(Sold)"));
	}

	@Test
	public void conditional() {
		// The condition and both branches are passed as quoted expressions that are evaluated for
		// each row.
		assertEquals(Arrays.asList("WIDGET", "gadget", "BOLT"), column("ifCase(\"Sales > 100\", \"toUpperCase(Name)\", \"Name\")"));
		assertEquals(Arrays.asList(0, 0, 1), column("whenThen(\"Name when { \\\"Bolt\\\" } then { 1 } else { 0 }\")"));
		// Every name is present, so isNull is false on each row.
		assertEquals(Arrays.asList(true, true, true), column("isNumber(Sales) && isDate(Sold) && isNull(Name) == false"));
	}

	@Test
	public void aggregate() {
		assertEquals(Arrays.asList(430.5, 430.5, 430.5), column("sum(\"Sales\")"));
		// Running totals: 150.5, then +80 = 230.5, then +200 = 430.5.
		assertEquals(Arrays.asList(150.5, 230.5, 430.5), column("cumulativeSum(\"Sales\")"));
		assertEquals(Arrays.asList(2, 2, 2), column("count(\"Sales > 100\")"));
		// The second largest of 150, 80 and 200 is 150, the same on every row.
		assertEquals(Arrays.asList(150, 150, 150), column("large(\"intValue(Sales)\", 2)"));
		// The condition is true twice and false once, so the most frequent value is true.
		assertEquals(Arrays.asList(true, true, true), column("mode(\"Sales > 100\")"));
		// The values 2, 1 and 2 sum to 5, so the rows get 40, 20 and 40 percent.
		assertEquals(Arrays.asList(40, 20, 40), column("percent(\"ifCase(\\\"Sales > 100\\\", 2, 1)\")"));
	}

	@Test
	public void methodsNameTheirArgumentsInOrder() {
		List methods = Arrays.asList(provider.getComputable().getMethods());
		// Each entry names a function and its arguments in order.
		assertTrue(methods.contains("indexOfChar( string, c )"));
	}

	@Test
	public void wrongArgumentCountIsRejected() {
		// find returns the first matching row, 0 for Widget; with one argument, left is rejected
		// and find gives -1.
		assertEquals(0, provider.find("left(Name, 2) == \"Wi\""));
		assertEquals(-1, provider.find("left(Name) == \"Wi\""));
		// An extra argument makes sqrt yield "" on every row.
		assertEquals(Arrays.asList("", "", ""), column("sqrt(Sales, 2)"));
	}
}
