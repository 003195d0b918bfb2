/*
 * Starts an Apache FtpServer on a loopback address with one user, whose home is a temporary folder
 * holding sales.csv, and drives FTPTextDataProvider and the lower-level UserPI against it. The
 * listener is bound to a port the OS picks, and providers are pointed at that port for each test.
 * Two tests swap the real server for a ServerSocket that scripts its replies by hand. With these,
 * they check what is reported when the data connection is reset or the greeting is cut short.
 * Other tests check the parsed rows, the saved file contents, and that each command reads its own
 * reply.
 */
package com.cydevia.data.dataprovider.ftp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.cydevia.net.ftp.UserPI;

/** Retrieves and saves a CSV file on a loopback MINA FTP server in active mode. */
public class FTPTextDataProviderTest {
	/**
	 * The server listener and the clients all use this host, so both sides meet on the same
	 * address; the system property test.ftp.host can change it.
	 */
	private static final String HOST = System.getProperty("test.ftp.host", "localhost");
	@Rule public TemporaryFolder home = new TemporaryFolder();
	private FtpServer server;
	private int port;

	@Before public void startServer() throws Exception {
		// One header line and three data rows; the header becomes the column names, so
		// getDataCount is expected to be 3.
		Files.write(new File(home.getRoot(), "sales.csv").toPath(), "Region,Sales\nNorth,10\nSouth,30\nEast,20\n".getBytes());
		BaseUser user = new BaseUser();
		user.setName("chart");
		user.setPassword("secret");
		user.setHomeDirectory(home.getRoot().getPath());
		// WritePermission lets save overwrite sales.csv and lets saveDataToServer create copy.csv.
		user.setAuthorities(Collections.singletonList(new WritePermission()));
		FtpServerFactory factory = new FtpServerFactory();
		factory.getUserManager().save(user);
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress(HOST);
		// Port 0 asks the OS for a free port, so the real number is only known once the server is
		// started, which is why it is read afterwards.
		listener.setPort(0);
		factory.addListener("default", listener.createListener());
		server = factory.createServer();
		server.start();
		port = factory.getListener("default").getPort();
	}

	@After public void stopServer() { server.stop(); }

	/**
	 * Only sets properties; the tests either call connect first or call retrieve on a provider
	 * that has not been connected.
	 */
	private FTPTextDataProvider provider(String password) {
		FTPTextDataProvider provider = new FTPTextDataProvider();
		provider.setHostName(HOST);
		provider.setPort(port);
		provider.setUserName("chart");
		provider.setPassword(password);
		provider.setFile("sales.csv");
		return provider;
	}

	@Test public void retrievesSavesAndKeepsRepliesInStep() throws Exception {
		FTPTextDataProvider provider = provider("secret");
		provider.retrieve();
		assertEquals(3, provider.getDataCount());
		assertEquals("Sales", provider.getColumnNames().elementAt(1));
		// Row 1 is South and column 1 is Sales, and the value comes back as the text "30".
		assertEquals("30", provider.getDataAt(1, 1));
		// the transfer's final reply is read, so the next command gets its own answer
		assertEquals("/", provider.getCurrentWorkingDirectory());
		// The false flag sorts by Sales descending: 30, 20, 10 puts South, East, North in order,
		// which is what the file check below expects.
		provider.setSortCriteria("Sales:false");
		provider.save();
		assertTrue(new String(Files.readAllBytes(new File(home.getRoot(), "sales.csv").toPath())).contains("South,30\nEast,20\nNorth,10"));
		assertTrue(provider.disconnect());
	}

	/**
	 * The timeout turns a read that blocks while waiting for a reply into a failure instead of a
	 * hang.
	 */
	@Test(timeout = 30000) public void fileTransfersByNameLeaveTheNextRetrieveInStep() throws Exception {
		Files.write(new File(home.getRoot(), "other.csv").toPath(), "Region,Sales\nWest,5\n".getBytes());
		FTPTextDataProvider provider = provider("secret");
		assertTrue(provider.connect());
		// Loads other.csv, with its one West row, in place of the current data; saveDataToServer
		// then writes that data to the server as copy.csv.
		provider.retrieveDataFromServer("other.csv");
		provider.saveDataToServer("copy.csv");
		// trim drops a trailing line break, so the check does not depend on how the last line
		// ends.
		assertEquals("Region,Sales\nWest,5", new String(Files.readAllBytes(new File(home.getRoot(), "copy.csv").toPath())).trim());
		// With no name given, retrieve goes back to the provider's own file, sales.csv, so there
		// are 3 rows again; this only works if the replies to the transfers by name were all
		// consumed.
		provider.retrieve();
		assertEquals(3, provider.getDataCount());
		provider.retrieveDataFromServer("other.csv");
		assertEquals("West", provider.getDataAt(0, 0));
		provider.retrieve();
		assertEquals(3, provider.getDataCount());
		assertTrue(provider.disconnect());
	}

	@Test(timeout = 30000) public void binaryDownloadReplacesALongerLocalFile() throws Exception {
		// The local file has five data rows, more than the server's three, so any bytes left over
		// from it would show after the download.
		File local = new File(home.newFolder(), "sales.csv");
		Files.write(local.toPath(), "Region,Sales\nNorth,10\nSouth,30\nEast,20\nWest,40\nMore,50\n".getBytes());
		UserPI userPI = new UserPI();
		userPI.setHostName(HOST);
		userPI.setPort(port);
		assertTrue(userPI.userPIOpenControlConnection());
		// The && short-circuits, so PASS is sent only if USER succeeded.
		assertTrue(userPI.sendUSERCommand("chart") && userPI.sendPASSCommand("secret"));
		userPI.sendRETRCommand("sales.csv", local.getPath());
		// Exact equality shows the file was replaced as a whole; an overwrite in place would leave
		// the tail starting at "West,40".
		assertEquals("Region,Sales\nNorth,10\nSouth,30\nEast,20\n", new String(Files.readAllBytes(local.toPath())));
		userPI.userPICloseControlConnection();
	}

	@Test(timeout = 30000) public void binaryDownloadCutShortIsNotReportedAsReceived() throws Exception {
		// Backlog 1 and port 0 on the test host; the thread below accepts one control connection
		// and plays the server.
		try (ServerSocket control = new ServerSocket(0, 1, InetAddress.getByName(HOST))) {
			new Thread(() -> {
				try (Socket socket = control.accept()) {
					BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
					OutputStream out = socket.getOutputStream();
					out.write("220 ready\r\n".getBytes());
					// The first command is expected to be "PORT h1,h2,h3,h4,p1,p2"; substring(5)
					// drops "PORT " and the split gives six fields.
					String[] port = in.readLine().substring(5).split(",");
					// The three replies are written at once, before the next two commands are
					// read, and the client takes them in order.
					out.write("200 ok\r\n200 ok\r\n150 sending\r\n".getBytes()); // PORT, TYPE, RETR
					in.readLine();
					in.readLine();
					// Connects back to the address from the first four fields, on port p1*256+p2;
					// for example, fields 4 and 1 give 1025.
					Socket data = new Socket(String.join(".", Arrays.copyOf(port, 4)), Integer.parseInt(port[4]) * 256 + Integer.parseInt(port[5]));
					data.getOutputStream().write("Region,Sales\n".getBytes());
					// SO_LINGER on with 0 seconds makes close reset the connection instead of
					// ending it normally, so the client sees an error rather than a clean end of
					// stream.
					data.setSoLinger(true, 0);
					data.close(); // the data connection is reset part way
					out.write("426 transfer aborted\r\n".getBytes());
					// Waits for the client's next line or its close before the control socket
					// closes.
					in.readLine();
				} catch (IOException e) {
				}
			}).start();
			UserPI userPI = new UserPI();
			userPI.setHostName(HOST);
			userPI.setPort(control.getLocalPort());
			StringBuilder status = new StringBuilder();
			// Appends every status text to one string, which the assertions search and print on
			// failure.
			userPI.addStatusListener(e -> status.append(e.getStatus()));
			assertTrue(userPI.userPIOpenControlConnection());
			userPI.sendRETRCommand("sales.csv", new File(home.newFolder(), "sales.csv").getPath());
			assertTrue(status.toString(), status.indexOf("Failed to receive the binary data") >= 0);
			// -1 means no success message was reported at any point.
			assertEquals(-1, status.indexOf("Successfully received"));
		}
	}

	@Test(timeout = 30000) public void commandOnAClosedControlConnectionFails() throws Exception {
		FTPTextDataProvider provider = provider("secret");
		assertTrue(provider.connect());
		// The control connection is gone after this, so the next command's answer must be null.
		server.stop();
		assertNull(provider.getCurrentWorkingDirectory());
	}

	@Test(timeout = 30000) public void greetingCutShortFailsTheConnect() throws Exception {
		try (ServerSocket greeter = new ServerSocket(0, 1, InetAddress.getByName(HOST))) {
			new Thread(() -> {
				try (Socket socket = greeter.accept()) {
					// A 220 code followed by a hyphen opens a multi-line greeting, but no closing
					// line follows before the socket closes, so connect must return false.
					socket.getOutputStream().write("220-Welcome\r\n".getBytes());
				} catch (IOException e) {
				}
			}).start();
			FTPTextDataProvider provider = provider("secret");
			provider.setPort(greeter.getLocalPort());
			assertFalse(provider.connect());
		}
	}

	@Test public void wrongPasswordRetrievesNothing() {
		FTPTextDataProvider provider = provider("wrong");
		provider.retrieve();
		// A rejected login leaves the provider with no rows rather than throwing.
		assertEquals(0, provider.getDataCount());
	}
}
