package com.cydevia.data.dataprovider.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.cydevia.data.editors.ConnectionProperties;
import com.cydevia.data.editors.ConnectionPropertiesEditor;

/** Retrieves and saves rows of an embedded H2 database. */
public class SqlDataProviderTest {
	private static final String URL = System.getProperty("test.jdbc.url", "jdbc:h2:mem:sales;DB_CLOSE_DELAY=-1");
	private Connection db;

	@Before public void createTable() throws Exception {
		db = DriverManager.getConnection(URL, "sa", "pw");
		Statement st = db.createStatement();
		st.execute("CREATE TABLE SALES (ID INT PRIMARY KEY, REGION VARCHAR(20), AMOUNT INT)");
		st.execute("INSERT INTO SALES VALUES (1, 'North', 10), (2, 'South', 10), (3, 'East', 20)");
	}

	@After public void dropTable() throws Exception {
		db.createStatement().execute("DROP TABLE SALES");
		db.close();
	}

	private SqlDataProvider provider(String password) {
		SqlDataProvider provider = new SqlDataProvider();
		provider.setConnectionProperties(new ConnectionProperties(URL, "org.h2.Driver", "sa", password));
		provider.setSqlString("SELECT ID, REGION, AMOUNT FROM SALES ORDER BY ID");
		provider.retrieve();
		return provider;
	}

	private String table() throws Exception {
		StringBuilder rows = new StringBuilder();
		ResultSet rs = db.createStatement().executeQuery("SELECT * FROM SALES ORDER BY ID");
		while (rs.next())
			rows.append(rs.getInt(1)).append(rs.getString(2)).append(rs.getInt(3)).append(' ');
		return rows.toString();
	}

	@Test public void updatesInsertsAndDeletesByPrimaryKey() throws Exception {
		SqlDataProvider provider = provider("pw");
		assertEquals(3, provider.getDataCount());
		// the amount is shared by rows 1 and 2: only the key keeps the update to one row
		Vector row = (Vector) provider.getDataAt(0).clone();
		row.setElementAt(Integer.valueOf(15), 2);
		provider.modifyDataAt(row, 0);
		provider.removeAt(2);
		Vector fresh = new Vector();
		fresh.setSize(3);
		int added = provider.appendData(fresh);
		fresh.setElementAt(Integer.valueOf(4), 0);
		fresh.setElementAt("West", 1);
		fresh.setElementAt(Integer.valueOf(5), 2);
		provider.modifyDataAt(fresh, added);
		provider.save();
		assertEquals("1North15 2South10 4West5 ", table());
		assertEquals(3, provider.getDataCount());
	}

	/** Picks the URL's name with the editor's DSNs button and connects with the URL it makes. */
	@Test(timeout = 30000) public void editorJoinsTheChosenDataSourceNameToTheUrl() throws Exception {
		ConnectionPropertiesEditor editor = new ConnectionPropertiesEditor();
		// the full URL lists its name among the DSNs; then the URL field holds only the prefix
		editor.setValue(new ConnectionProperties(URL, "org.h2.Driver", "sa", "pw"));
		int colon = URL.indexOf(':', 5);
		editor.setValue(new ConnectionProperties(URL.substring(0, colon), "org.h2.Driver", "sa", "pw"));
		JButton dsn = null;
		for (Component c : editor.getComponents())
			if (c instanceof JButton)
				dsn = (JButton) c;
		assertNotNull("the DSNs button is on the panel", dsn);
		Thread chooser = new Thread(() -> {
			try {
				while (true) {
					for (Window w : Window.getWindows())
						if (w.isShowing() && w instanceof JDialog) {
							JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
							// the name the editor took from the URL is the one offered
							assertEquals(Arrays.asList(URL.substring(colon + 1)), Arrays.asList(pane.getSelectionValues()));
							SwingUtilities.invokeAndWait(() -> { pane.setInputValue(pane.getSelectionValues()[0]); pane.setValue(JOptionPane.OK_OPTION); });
							return;
						}
					Thread.sleep(50);
				}
			} catch (Exception e) { throw new RuntimeException(e); }
		});
		chooser.start();
		// clicked on the event thread, as in the program: the dialog is shown and closed there
		SwingUtilities.invokeLater(dsn::doClick);
		chooser.join();
		SwingUtilities.invokeAndWait(() -> {});
		ConnectionProperties chosen = (ConnectionProperties) editor.getValue();
		assertEquals(URL, chosen.getURL());
		DriverManager.getConnection(chosen.getURL(), "sa", "pw").close();
	}

	@Test public void retrievalArgumentsFillEveryPlaceholder() throws Exception {
		SqlDataProvider provider = provider("pw");
		provider.setSqlString("SELECT ID FROM SALES WHERE ID BETWEEN :integer.low AND :integer.high ORDER BY ID");
		provider.retrieve(new String[] {"2", "3"});
		assertEquals(2, provider.getDataCount());
		assertEquals(3, provider.getDataAt(1, 0));
		// a quote in a value is part of the value, not of the SQL text
		db.createStatement().execute("INSERT INTO SALES VALUES (4, 'Hawke''s Bay', 5)");
		provider.setSqlString("SELECT AMOUNT FROM SALES WHERE REGION = :character.region");
		provider.retrieve(new String[] {"Hawke's Bay"});
		assertEquals(1, provider.getDataCount());
		assertEquals(5, provider.getDataAt(0, 0));
		// a bracket that ends the SQL text stays after the placeholder
		provider.setSqlString("SELECT ID FROM SALES WHERE ID IN (:integer.id)");
		provider.retrieve(new String[] {"2"});
		assertEquals(1, provider.getDataCount());
		assertEquals(2, provider.getDataAt(0, 0));
	}

	@Test public void wrongPasswordRetrievesNothing() throws Exception {
		SqlDataProvider provider = provider("wrong");
		assertEquals(0, provider.getDataCount());
		assertEquals("1North10 2South10 3East20 ", table());
	}
}
