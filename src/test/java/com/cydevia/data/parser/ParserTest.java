/*
 * Loads four CSV rows into a TextDataProvider to test computed columns, filtering and find, then
 * runs ExpressionExecutor on its own. The direct checks cover precedence, associativity, result
 * types and comparisons with column values.
 */
package com.cydevia.data.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cydevia.data.comp.computedfield.Computable;
import com.cydevia.data.comp.computedfield.ExpressionExecutor;
import com.cydevia.data.dataprovider.text.TextDataProvider;

import java.io.File;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class ParserTest {

	private TextDataProvider load() throws Exception {
		File file = File.createTempFile("sales", ".csv");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		// Jan appears three times with 150, 80 and 120, so the filter below has to apply both of
		// its tests.
		writer.write("Month,Sales\nJan,150\nJan,80\nFeb,200\nJan,120\n");
		writer.close();
		TextDataProvider provider = new TextDataProvider();
		provider.setFile(file.getPath());
		provider.retrieve();
		return provider;
	}

	@Test
	public void computedColumnAndFilterOnTextData() throws Exception {
		TextDataProvider provider = load();
		Computable column = provider.getComputable();
		column.setData(provider.getData());
		column.setColumnNames(provider.getColumnNames());
		column.setExpression("Sales * 2");
		Vector values = new Vector();
		for (int i = 0; i < provider.getDataCount(); i++) {
			column.setCurrentIndex(i);
			values.addElement(column.executeExp());
		}
		// Whole numbers times 2 come back as Doubles.
		assertEquals(Arrays.asList(300.0, 160.0, 400.0, 240.0), values);

		// After the filter, getData holds only the matching rows: 80 fails Sales > 100, and Feb
		// fails the Month test.
		provider.setFilterCriteria("Sales > 100 && Month == \"Jan\"");
		Vector rows = provider.getData();
		assertEquals(2, rows.size());
		assertEquals(Arrays.asList("Jan", "150"), rows.elementAt(0));
		assertEquals(Arrays.asList("Jan", "120"), rows.elementAt(1));
	}

	@Test
	public void invalidExpressionIsReported() throws Exception {
		TextDataProvider provider = load();
		// An incomplete expression makes find return -1; the next valid one finds Feb at row 2.
		assertEquals(-1, provider.find("Sales >"));
		assertEquals(2, provider.find("Month == \"Feb\""));
		Computable column = provider.getComputable();
		column.setExpression("Sales * (2");
		assertFalse(column.verifyExp());
		// the result of the find's last good expression is not handed on
		assertEquals("", column.executeExp());
	}

	@Test
	public void precedenceOrderAndTypedValues() {
		ExpressionExecutor executor = new ExpressionExecutor();
		// Subtraction groups left to right: (10-3)-2 is 5, not the 9 that 10-(3-2) would give.
		assertEquals(5, executor.executeExp("10 - 3 - 2"));
		// ^ binds tighter than *, which binds tighter than +: 4^2 is 16, times 3 is 48, plus 2 is
		// 50.
		assertEquals(50, executor.executeExp("2 + 3 * 4 ^ 2"));
		// The unary minus applies after ^, giving -(2^2) = -4.
		assertEquals(-4, executor.executeExp("-2 ^ 2"));
		// Dividing two integers gives the Double 3.5.
		assertEquals(3.5, executor.executeExp("7 / 2"));
		assertEquals(2000.0, executor.executeExp("2e3"));
		// Both comparisons are evaluated before ==, giving true == false, which is false.
		assertEquals(false, executor.executeExp("2 > 1 == 1 > 2"));
		// && binds tighter than ||: true || (false && false) is true.
		assertEquals(true, executor.executeExp("true || false && false"));
		executor.setColumns(new Vector(Arrays.asList("Amount", "Name")), new Vector(Arrays.asList(new BigDecimal("150.5"), "Bob")));
		// A BigDecimal column value compares with number literals and with a quoted number.
		assertEquals(true, executor.executeExp("Amount >= 150.5 && Amount != 150 && Amount < \"151\""));
		assertEquals(true, executor.executeExp("Name > \"Al\" || Name == null"));
		assertEquals("Bob!", executor.executeExp("Name + \"!\""));
	}
}
