/*
 * Runs the JDK's built-in HTTP server on a loopback port the OS picks, with one /sales.csv
 * context, and drives HTTPTextDataProvider and HTTPClient against it. The handler records each
 * POST body in posted and answers GET with the stored CSV. The answer is 403 unless X-Token is t1,
 * and every response carries X-Rows. Tests check parsing, response headers, saving as a POST, and
 * entity bodies taken from a string or from a file.
 */
package com.cydevia.data.dataprovider.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.cydevia.net.http.HTTPClient;
import com.sun.net.httpserver.HttpServer;

/** Reads, saves and posts CSV text through a loopback JDK HTTP server. */
public class HTTPTextDataProviderTest {
	private static final String HOST = System.getProperty("test.http.host", "localhost");
	private HttpServer server;
	/**
	 * A header and three rows in South, North, East order, which the sorted save must reorder.
	 */
	private String stored = "Region,Sales\nSouth,30\nNorth,10\nEast,20\n";
	private String posted;

	@Before public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), 0), 0);
		server.createContext("/sales.csv", exchange -> {
			boolean post = exchange.getRequestMethod().equals("POST");
			if (post)
				posted = new String(exchange.getRequestBody().readAllBytes());
			// the data is served only to requests that carry the header
			byte[] body = (post ? "ok" : stored).getBytes();
			// The body is chosen before the status, so a 403 still carries the CSV; an empty
			// result without the header therefore depends on the status, not on an empty body.
			int status = "t1".equals(exchange.getRequestHeaders().getFirst("X-Token")) ? 200 : 403;
			exchange.getResponseHeaders().add("X-Rows", "3");
			// A positive length sends a fixed-length body; in this API, 0 would mean a chunked
			// body.
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
		});
		server.start();
	}

	@After public void stopServer() { server.stop(0); }

	/**
	 * Uses the port the server was bound to, which is only known after create.
	 */
	private String url(String path) { return "http://" + HOST + ":" + server.getAddress().getPort() + path; }

	@Test public void retrievesWithHeadersAndSaves() {
		HTTPTextDataProvider provider = new HTTPTextDataProvider();
		provider.setURL(url("/sales.csv"));
		provider.setHTTPRequestHeaderProperty("X-Token", "t1");
		provider.retrieve();
		assertTrue(provider.getHTTPResponse(), provider.getHTTPResponse().startsWith("HTTP/1.1 200 OK"));
		// The header was sent as X-Rows and is looked up as x-rows, so the lookup must ignore
		// case; trim removes spaces around the value.
		assertEquals("3", provider.getHTTPResponseHeaderProperty("x-rows").trim());
		assertEquals("Sales", provider.getColumnNames().elementAt(1));
		assertEquals(3, provider.getDataCount());
		// Descending by Sales gives South 30, East 20, North 10, and save must POST the whole
		// text, header included, as the check on posted shows.
		provider.setSortCriteria("Sales:false");
		provider.save();
		assertEquals("Region,Sales\nSouth,30\nEast,20\nNorth,10\n", posted);
	}

	@Test public void postsEntityBody() {
		HTTPClient client = new HTTPClient();
		client.setURL(url("/sales.csv"));
		client.setMethod(HTTPClient.HTTP_POST_METHOD);
		client.setHTTPRequestHeaderProperty("X-Token", "t1");
		// The string is expected to arrive unchanged as the request body.
		client.setStringBufferAsEntityBody("North,15");
		client.openConnection();
		client.sendRequestToServer();
		client.getResponseFromServer();
		client.closeConnection();
		assertEquals("North,15", posted);
		assertEquals("ok", new String(client.getHTTPResponseEntityBody()));
	}

	@Test public void postsAFileWithoutExtensionAsBase64() throws Exception {
		// An empty suffix gives a file name with no extension, and such a file is expected to be
		// posted Base64-encoded; the MIME decoder also accepts line breaks inside the encoding.
		File file = File.createTempFile("sales", "");
		file.deleteOnExit();
		Files.write(file.toPath(), "North,15".getBytes());
		HTTPClient client = new HTTPClient();
		client.setURL(url("/sales.csv"));
		client.setMethod(HTTPClient.HTTP_POST_METHOD);
		client.setHTTPRequestHeaderProperty("X-Token", "t1");
		client.setFileAsEntityBody(file);
		client.openConnection();
		client.sendRequestToServer();
		client.getResponseFromServer();
		client.closeConnection();
		assertEquals("North,15", new String(Base64.getMimeDecoder().decode(posted)));
	}

	@Test public void missingHeaderRetrievesNothing() {
		HTTPTextDataProvider provider = new HTTPTextDataProvider();
		provider.setURL(url("/sales.csv"));
		provider.retrieve();
		// Without X-Token the server answers 403, and no rows are kept even though the body holds
		// CSV.
		assertEquals(0, provider.getDataCount());
	}
}
