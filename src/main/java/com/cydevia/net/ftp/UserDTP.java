/*
 * Runs the local side of an FTP data transfer. It listens on a free local port, accepts the single
 * connection the server makes, and wraps that socket in binary or text streams for a file or text
 * transfer. Calls must come in order: userDTPGetServerSocket, userDTPOpenDataConnection, a
 * matching open-stream method, the transfer, then the close methods. The socket and stream fields
 * are shared state that is reused across transfers. Most failures are printed to standard error
 * and turned into a null, false or -1 result instead of being thrown.
 */
package com.cydevia.net.ftp;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.net.Socket;

public class UserDTP {

	/**
	 * Listening socket for the server's data connection; it is null before userDTPGetServerSocket
	 * and after userDTPCloseDataConnection.
	 */
	private ServerSocket m_serverSocket = null;
	/**
	 * Accepted data socket; each open, transfer and close method returns early while it is null.
	 */
	private Socket m_dataSocket = null;

	private RandomAccessFile m_outfile;
	private DataInputStream m_binaryInputStream;
	private DataOutputStream m_binaryOutputStream;
	private BufferedReader m_asciInputStream;
	private PrintWriter m_asciOutputStream;

	private final String CRLF = "\r\n";	
	
	public UserDTP() {

	}
	
	public int userDTPGetServerSocket() {

		try {
			// Port 0 lets the system pick a free port, and that number is returned for the PORT
			// command; -1 means no socket.
			m_serverSocket = new ServerSocket(0);
			return m_serverSocket.getLocalPort();
		}

		catch (IOException e) {
			System.err.println("UserDTP can not create server socket");
			return -1;
		}
	}
	
	public void userDTPOpenDataConnection() {

		try {
			// Needs m_serverSocket from userDTPGetServerSocket and blocks until the server
			// connects; on failure the field keeps its old value.
			m_dataSocket = m_serverSocket.accept();
		}

		catch(IOException e) {
			System.err.println("UserDTP accept failed");
		}
	}
	
	public void userDTPOpenBinaryOutputStream() {
		
		if (m_dataSocket == null) {
			return;
		}
		
		try {
			// Each open method wraps the socket's stream in a new field value; after a failure the
			// field keeps its previous stream.
			m_binaryOutputStream = new DataOutputStream(
				m_dataSocket.getOutputStream());	
		}
		
		catch(IOException e) {
			System.err.println("UserDTP can not open binary output stream");
		}
	}
	
	public void userDTPOpenAsciOutputStream() {

		if (m_dataSocket == null) {
			return;
		}

		try {
			m_asciOutputStream = new PrintWriter(m_dataSocket.getOutputStream());
		}

		catch(IOException e) {
			System.err.println("UserDTP can not open ascii output stream");
		}
	}
	
	public void userDTPOpenAsciInputStream() {

		if (m_dataSocket == null) {
			return;
		}

		try {
			m_asciInputStream = new BufferedReader(new InputStreamReader(
				m_dataSocket.getInputStream()));	
		}

		catch(IOException e) {
			System.err.println("UserDTP can not open ascii input stream");
		}
	}
		
	public void userDTPOpenBinaryInputStream() {
		
		if (m_dataSocket == null) {
			return;
		}
		
		try {
			m_binaryInputStream = new DataInputStream(
				m_dataSocket.getInputStream());	
		}
		
		catch(IOException e) {
			System.err.println("UserDTP can not open binary input stream");
		}		
	}	
	
	/**
	 * Writes into the file starting at reposition. For example, 1024 keeps the first 1024 bytes of
	 * an existing file and overwrites from there. Returns false when no data connection is open or
	 * the transfer fails part way.
	 */
	public boolean userDTPGetBinaryData(File file, long reposition) {

		if (m_dataSocket == null) {
			return false;
		}

		byte[] byteBuffer = new byte[1024];
		int bytesRead;

		try {
			m_outfile = new RandomAccessFile(file, "rw");
			m_outfile.seek(reposition);

			// Reads from m_binaryInputStream, so userDTPOpenBinaryInputStream must already have
			// run.
			while ((bytesRead = m_binaryInputStream.read(byteBuffer)) != -1) {
					m_outfile.write(byteBuffer, 0, bytesRead);			
			}
			
			// Drops any old tail: a 5000-byte file with reposition 1024 that receives 2000 bytes
			// ends at 3024 bytes.
			m_outfile.setLength(m_outfile.getFilePointer());
			m_binaryInputStream.close();
			m_outfile.close();
			return true;
		}

		catch (IOException e) {
			System.err.println("Exception occured while receiving binary data");
			return false;
		}

		finally {
			// Covers error paths too; on success both streams are already closed, and closeQuietly
			// ignores any error.
			closeQuietly(m_outfile);
			closeQuietly(m_binaryInputStream);
		}
	}

	public String userDTPGetAsciData() {

		if (m_dataSocket == null) {
			return null;
		}

		String result = "";
		String line;

		try {
			// readLine drops line terminators, so each line is re-ended with CRLF. For example,
			// "a\nb" becomes "a\r\nb\r\n". No data gives "", and no socket or a read error gives null.
			while ((line = m_asciInputStream.readLine()) != null) {
				result += line + CRLF;
			}
		} 

		catch (IOException e) {
			System.err.println("Exception occured while receiving ascii data");
			result = null;
		}
		return result;
	}

	/**
	 * Sends the file from reposition to its end in 1024-byte chunks; userDTPOpenBinaryOutputStream
	 * must run first, and failures are only printed.
	 */
	public void userDTPSendBinaryData(File file, long reposition) {

		if (m_dataSocket == null) {
			return;
		}
		
		byte[] byteBuffer = new byte[1024];
		int bytesRead;

		try {
			m_outfile = new RandomAccessFile(file, "r");
			m_outfile.seek(reposition);

			while ((bytesRead = m_outfile.read(byteBuffer)) != -1) {
				m_binaryOutputStream.write(byteBuffer, 0, bytesRead);			
			}
			
			// Closing the socket's stream also closes the data socket, which marks the end of the
			// data for the server.
			m_binaryOutputStream.close();
			m_outfile.close();

		}
		catch (IOException e) {
			System.err.println("Exception occured while sending binary data");
		}
		finally {
			closeQuietly(m_outfile);
			closeQuietly(m_binaryOutputStream);
		}
	}

	public void userDTPCloseAsciInputStream() {
		
		if (m_dataSocket == null) {
			return;
		}
		
			try {
				m_asciInputStream.close();
			}
			
			catch(IOException e) {
				System.err.println("Exception occured while closing the ascii input stream");
			}
	}

	public void userDTPCloseAsciOutputStream() {
		
		if (m_dataSocket == null) {
			return;
		}

		// PrintWriter.close flushes any buffered text and reports no IOException, so no catch is
		// needed here.
		m_asciOutputStream.close();
	}

	
	public void userDTPCloseBinaryInputStream() {
		
		if (m_dataSocket == null) {
			return;
		}
		
		try {		
			m_binaryInputStream.close();
		}
		
		catch(IOException e) {
			System.err.println("Exception occured while closing the binary input stream");
		}
	}
	
	public void userDTPCloseBinaryOutputStream() {
		
		if (m_dataSocket == null) {
			return;
		}
		
		try {		
			m_binaryOutputStream.close();
		}
		
		catch(IOException e) {
			System.err.println("Exception occured while closing the binary output stream");
		}
	}
	
	public void userDTPCloseDataConnection() {
		
		if (m_dataSocket == null || m_serverSocket == null) {
			// When accept never succeeded, only the listening socket is closed and reset, so the
			// next transfer can start fresh.
			if (m_dataSocket == null && m_serverSocket != null) {
				try {
					m_serverSocket.close();
					m_serverSocket = null;
				}
				catch (IOException e) {
					System.err.println("Exception occured while closing the data connection");
				}
			}
			return;
		}
		
		try {
			// If this close fails, the server socket stays open and both fields keep their values.
			m_dataSocket.close();
			m_serverSocket.close();
			m_dataSocket = null;
			m_serverSocket = null;
			
		}
		
		catch (IOException e) {
			System.err.println("Exception occured while closing the data connection");
		}		
	}
	 
	private void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		}
		catch (IOException e) {
		}
	}

	/**
	 * This is null until userDTPOpenBinaryInputStream has run.
	 */
	public DataInputStream getBinaryInputStream() {
		return m_binaryInputStream;
	}

	public OutputStream getOutputStream()
	{
		try {
			// Gives the raw, unbuffered socket stream; with no data socket, the
			// NullPointerException is caught and null is returned.
			return m_dataSocket.getOutputStream();
		}
		
		catch (Exception e) {
		}		
		return null;
	}	
}
