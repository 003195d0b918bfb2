package com.cydevia.net.ftp;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

/*
 * This class is used for communication with FTP server through
 * control connection. Status messages of the communication are
 * reported to the registered StatusListener objects.
 * 
 */

public class UserPI {
		
	/**
	 * FTP ends every command line with CR LF whatever the local platform, so commands are written
	 * with print plus this constant rather than println. The reply readers also join the lines of
	 * a multiline reply with it.
	 */
	private final String CRLF = "\r\n";		// Carriage return and line feed sequence
	private UserDTP userDTP;
	
	// Control connection for FTP communication
	private transient Socket m_userPISocket;					// Socket for control connection
	/**
	 * After deserialization the transient connection fields are null, and every command method
	 * then takes its "doesn't exist" branch.
	 */
	private transient BufferedReader m_userPIInputStream;		// InputStream for receiving data on control connection
	private transient PrintWriter m_userPIOutputStream;			// OutputStream for sending data on control connection
	
	private String m_hostName;		// Server host name
	
	/**
	 * The constructor starts with this port; setPort accepts any value from 0 to 65535.
	 */
	public static final int DEFAULT_FTP_PORT = 21; 	// Standard FTP port

	
	private int m_port;				// Port number for FTP control connection			
	private String m_userName;		// User name for logging on server
	private String m_password;		// Password for logging on server	
	/**
	 * Set once a greeting has been read and cleared by userPICloseControlConnection. The command
	 * methods test m_userPISocket, not this flag, before talking to the server.
	 */
	private transient boolean isExistControlConnection;	// Indicates whether control connection exists		
	/**
	 * Listeners are kept in registration order.
	 */
	private Vector statusListenerVector;		// List of objects that monitor this class	
	
	
	/*
	 * SMNT - STRUCTURE MOUNT
	 * 
	 * The argument is a pathname specifying a directory or other system dependent file group designator.
	 * 
	 */

	public void sendSMNTCommand(String strPathname) {
		
		// Like every command method here, nothing is sent when the socket is null. The failure
		// reaches only the listeners; the caller gets no other signal.
		if (m_userPISocket != null) {
			
			// Send the "SMNT" command
			userPISendCommand("SMNT " + strPathname);
		
			// Receive servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
						
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending SMNT command to server"));							
		}
	}
	
	
	
	/*
	 * Helper function
	 * 
	 * This function gets currently folder name.
	 * It gets current folder name from server response (eg. 257 "/"  is current directory)
	 * 
	 */
	
	private String getCurrentPathFromServerResponce(String strServerResponce) {
		
		// The path is the text between the first and the last quote mark, with doubled quotes
		// inside it turned into single ones, so 257 "/pub" is current directory gives /pub. A
		// reply without quoted text falls back to its second whitespace-separated token. A reply
		// holding only the code throws NoSuchElementException.
		int iQuoteStart = strServerResponce.indexOf('"');
		int iQuoteEnd = strServerResponce.lastIndexOf('"');
		if (iQuoteStart != -1 && iQuoteEnd > iQuoteStart)
			return strServerResponce.substring(iQuoteStart + 1, iQuoteEnd).replace("\"\"", "\"");
		
		StringTokenizer strToken = new StringTokenizer(strServerResponce);
		
		// Skip "257" part at the begining of response
		strToken.nextToken();
		
		// Get current directory
		return strToken.nextToken();
	}
	
	
	
	/*
	 * MKD - MAKE DIRECTORY
	 * 
	 * This command causes the directory specified in the pathname to be created 
	 * as a directory (if the pathname is absolute) or as a subdirectory of the 
	 * current working directory (if the pathname is relative).
	 * 
	 */
	
	public void sendMKDCommand(String strPathname) {
		
		if (m_userPISocket != null) {
			
			// Send the "MKD" command
			userPISendCommand("MKD " + strPathname);
		
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if (strServerResponse.startsWith("257")) {
				
			}

		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending MKD command to server"));							
		}
	}
	
	/*
	 * LIST - LIST
	 * 
	 * This command causes a list to be sent from the server to the passive DTP. If the pathname 
	 * specifies a directory or other group of files, the server should transfer a list of files in 
	 * the specified directory. If the pathname specifies a file then the server should send current 
	 * information on the file. A null argument implies the user's current working or default 
	 * directory. The data transfer is over the data connection in type ASCII or type EBCDIC. (The 
	 * user must ensure that the TYPE is appropriately ASCII or EBCDIC). Since the information on a 
	 * file may vary widely from system to system this information may be hard to use automatically 
	 * in a program, but may be quite useful to a human user.
	 * 
	 */
	
	
	public String sendLISTCommand(String strPathname) {
		
		// Stays null when the socket is null, so a null return means either no control connection
		// or a rejected transfer.
		String strDirectoryContent = null;
		
		// Order matters here. The local listening socket is created and announced with PORT before
		// LIST, so the server knows where to open the data connection. TYPE A goes before LIST so
		// the listing arrives as text. A null pathname is concatenated as the text null; the
		// no-argument overload lists the current directory.
		if (m_userPISocket != null) {
			
			// Open data connection
			sendPORTCommand(userPIGetPortParamLocalHost());
			
			// Use ASCII transfer type
			sendTYPECommand("a");
			
			// Send the "LIST" command
			userPISendCommand("LIST " + strPathname);
				
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));		
		
			// 125 and 150 are preliminary replies announcing the transfer, and 226 and 250 are
			// completion replies. Any of them leads to opening and reading the data connection.
			// Any other reply returns null without touching it.
			if ((strServerResponse.startsWith("125")) || (strServerResponse.startsWith("150")) ||
			    (strServerResponse.startsWith("226")) || (strServerResponse.startsWith("250"))) {
								
				// Open ASCII data connection
				userPIOpenReceiveAsciDataConnection();
				
				strDirectoryContent = userPIGetAsciData();
				
				// Close ASCII data connection
				userPICloseReceiveAsciDataConnection();
								
				// Receive response
				strServerResponse = userPIGetServerResponse();
				// The second reply reports how the transfer ended. If it is not one of the same
				// four codes, the listing already read is dropped and null is returned.
				fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));			

				if ((strServerResponse.startsWith("125")) || (strServerResponse.startsWith("150")) ||
			   	 	(strServerResponse.startsWith("226")) || (strServerResponse.startsWith("250"))) {
					
				} else {
					return null;
				}
				
			} else {
				return null;
			}
									
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending LIST command to server"));							
		}
		
		return strDirectoryContent;
	}

	
	/*
	 * SYST - SYSTEM
	 * 
	 * This command is used to find out the type of operating system at the server. The reply 
	 * shall have as its first word one of the system names listed in the current version of the Assigned 
	 * Numbers document.
	 * 
	 */
	
	public void sendSYSTCommand() {
		
		if (m_userPISocket != null) {
			
			// Send the "SYST" command
			userPISendCommand("SYST");
		
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if (strServerResponse.startsWith("215")) {
			}else {		
			}
	
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending SYST command to server"));							
		}	
	}
	
	
	
	/*
	 * NOOP - NO OPERATION
	 * 
	 * This command does not affect any parameters or previously entered commands. It specifies no 
	 * action other than that the server send an OK reply.
	 * 
	 */
	
	
	public void sendNOOPCommand() {
		if (m_userPISocket != null) {
			
			// Send the "NOOP" command
			userPISendCommand("NOOP");
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if (strServerResponse.startsWith("200")) {
			}
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending NOOP command to server"));							
		}
	}
	
	
	
	/*
	 * QUIT - LOGOUT
	 * 
	 * This command terminates a USER and if file transfer is not in progress, the server closes the 
	 * control connection. If file transfer is in progress, the connection will remain open for result 
	 * response and the server will then close it. If the user-process is transferring files for several 
	 * USERs but does not wish to close and then reopen connections for each, then the REIN command 
	 * should be used instead of QUIT.
	 * 
	 * An unexpected close on the control connection will cause the server to take the effective 
	 * action of an abort (ABOR) and a logout (QUIT).
	 * 
	 */
	
	public boolean sendQUITCommand() {
		
		// Only a 500 reply gives false; any other reply gives true. The socket stays open either
		// way, and userPICloseControlConnection releases it.
		if (m_userPISocket != null) {
			
			// Send the "QUIT" command
			userPISendCommand("QUIT");
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if (strServerResponse.startsWith("500")) {
				return false;
			}
				
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending QUIT command to server"));							
			return false;
		}
		
		return true;
	}
	
		
	/* This function returns the argument of the PORT command
	 * 
	 * strHostName - host ip address
	 * 
	 * iPortNumber - listening port
	 * 
	 */
	
	public String userPIGetPortParam(String strHostName,int iPortNumber) {
		// Stays empty when the host cannot be resolved; the failure is only reported to the
		// listeners.
		String strPortParam = "";
		
		try {
			strPortParam = getPortParamString(InetAddress.getByName(strHostName).
				getAddress(),iPortNumber);
		} catch (UnknownHostException ex) {
			fireStatusChanged(new StatusEvent(this, 
				"Exception occured while getting port parameter"));					
		}

		return strPortParam;
	}
	
	
	
	/*
	 * This function opens control connection
	 * 
	 */
	
	public boolean userPIOpenControlConnection() {
		// No timeout is set on the socket, so the greeting readLine waits as long as the server
		// stays silent.
		Socket createdSocket = null;		// Socket created by this call
		try {
			String strServerResponse;			// Server response from control connection
			fireStatusChanged(new StatusEvent(this, 
								"Opening control connection to host: " + m_hostName + 
								 " on port " + m_port));
			
			// Create socket for control connection
			m_userPISocket = new Socket(m_hostName,m_port);
			createdSocket = m_userPISocket;
			
			// Make readers and writers for control connection communication
			m_userPIInputStream = new BufferedReader(new InputStreamReader(m_userPISocket.getInputStream()));
			// Autoflush only acts on println, printf and format, which is why userPISendCommand
			// flushes by hand after print. Reader and writer both use the platform default
			// charset.
			m_userPIOutputStream = new PrintWriter(m_userPISocket.getOutputStream(),true);
			
			
			// Receive server response
			strServerResponse = m_userPIInputStream.readLine();
			if (strServerResponse == null)
				throw new IOException("Connection closed before greeting");
				
			// The multiline check needs at least four characters, so a greeting of three
			// characters or fewer is taken as a single line.
			String strServerResponseID = "",strServerResponseEnd="";
			
			// Get server response code
			if(strServerResponse.length() > 3)
				strServerResponseID = strServerResponse.substring(0,3);
			
			// Check for multiline server response			
			if ((strServerResponse.length() > 3) && (strServerResponse.charAt(3) == '-'))
				do {
					// Lines are collected until one starts with the same three-digit code followed
					// by a space. For example, 220-Welcome, 220-Second line, 220 Ready ends on the
					// third line and yields all three joined by CR LF.
					strServerResponseEnd = m_userPIInputStream.readLine();
					if (strServerResponseEnd == null)
						throw new IOException("Connection closed during greeting");
				
					// Add line in strServerResponse
					strServerResponse = strServerResponse + CRLF + strServerResponseEnd;
					
				} while ((strServerResponseEnd.length() <= 3) || !strServerResponseEnd.substring(0,3).
							equals(strServerResponseID) || strServerResponseEnd.charAt(3) != ' ');
										
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
			
			// A 421 greeting closes the connection and returns false. Any other greeting marks the
			// connection as existing and returns true.
			if (strServerResponse.startsWith("421")) {
				// Server refused service, close the connection
				userPICloseControlConnection();
				return false;
			}
			else {
				// Set flag that control connection exists
				isExistControlConnection = true;
				return true;
			}
		
		}catch (UnknownHostException ex) {
			// Raised when m_hostName cannot be resolved. The socket constructor has not returned,
			// so m_userPISocket keeps its previous value.
			fireStatusChanged(new StatusEvent(this, 
					"Can not connect to host " + m_hostName));									
			return false;
		} catch (IOException ex) {
			// A socket created by this call is closed and m_userPISocket cleared before false is
			// returned.
			if (createdSocket != null) {
				try {
					createdSocket.close();
				} catch (IOException exClose) {
				}
				m_userPISocket = null;
			}
			fireStatusChanged(new StatusEvent(this, 
					"Exception occured while connecting to host" + m_hostName));									
			return false;
		}		
	} 
	
	
	/* This function closes control connection
	 * 
	 */
	
	
	public void userPICloseControlConnection() {
		// Closes reader, writer and socket in that order. The fields are nulled and the flag
		// cleared only when all three closes succeed; after an IOException they keep their values.
		// The streams are used directly, so this expects a connection opened by
		// userPIOpenControlConnection.
		try {
			fireStatusChanged(new StatusEvent(this, "Closing contol connection..."));
			
			// Close control connection
			m_userPIInputStream.close();
			m_userPIOutputStream.close();
			m_userPISocket.close();
			
			// Set streams to null
			m_userPIInputStream = null;
			m_userPIOutputStream = null;
			// With the socket null, every command method afterwards only reports that the
			// connection doesn't exist.
			m_userPISocket = null;
			
			// Set flag that control connection doesn't exist
			isExistControlConnection = false;
			
			fireStatusChanged(new StatusEvent(this, "Control connection closed successfully"));
		} catch(IOException ex)
		{
			fireStatusChanged(new StatusEvent(this, "Exception occured while closing control connection"));				
		}
	}
	

	/* This function closes binary data connection which was open for sending
	 * 
	 */
	
	public void userPICloseSendBinaryDataConnection() {
		// Acts on the UserDTP created by the latest userPIGetPortParamLocalHost call, as do all
		// the data connection helpers.
		if (m_userPISocket != null) {
			fireStatusChanged(new StatusEvent(this, "Closing binary data connection for sending..."));
					
			// Close binary output data stream
			userDTP.userDTPCloseBinaryOutputStream();
			
			fireStatusChanged(new StatusEvent(this, "Successfully closed binary data connection for sending"));
		} else {
			fireStatusChanged(new StatusEvent(this, "Control connection doesn't exist while closing binary data connection for sending"));
		}
	}
	
	
	/*
	 * SITE parameters - this command is used by the server to provide services specific to his system
	 * that are essential to file transfer but not sufficient to be universally 
	 * defined. The parameters may be different for each server site. The user 
	 * obtains a list of available parameters with the HELP SITE command.
	 * 
	 * strParameter - site specific parameters
	 * 
	 */
		
	public void sendSITECommand(String strParameter) {
		if (m_userPISocket != null) {
			
			// Send the "SITE" command
			userPISendCommand("SITE "+ strParameter);
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if (strServerResponse.startsWith("200")) {
			} else {		
			}
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending SITE command to server"));							
		}
	}
	
	
	/*
	 * PORT - DATA PORT
	 * 
	 * The argument is a HOST-PORT specification for the data port to be used in data connection. There are 
	 * defaults for both the user and server data ports, and under normal circumstances this command and 
	 * its reply are not needed. If this command is used, the argument is the concatenation of a 32-bit 
	 * internet host address and a 16-bit TCP port address. This address information is broken into 8-bit 
	 * fields and the value of each field is transmitted as a decimal number (in character string 
	 * representation). The fields are separated by commas. A port command would be:
	 * PORT h1,h2,h3,h4,p1,p2
	 * where h1 is the high order 8 bits of the internet host address.
	 * 
	 * strHostPort - host port string (in format h1,h2,...)
	 * 
	 */
	
	
	public void sendPORTCommand(String strHostPort) {
		
		// An empty strHostPort, as returned when no listening port could be obtained, is still
		// sent as PORT with nothing after it.
		if (m_userPISocket != null) {
			
			// Send the "PORT" command
			userPISendCommand("PORT " + strHostPort);
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if (strServerResponse.startsWith("200")) {
			} else {		
			}
	
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending PORT command to server"));							
		}
	}
	
	
	/*
	 * NLST - NAME LIST
	 * 
	 * This command causes a directory listing to be sent from server to user site. The pathname 
	 * should specify a directory or other system-specific file group descriptor; a null argument 
	 * implies the current directory. The server will return a stream of names of files and no other 
	 * information. The data will be transferred in ASCII or EBCDIC type over the data connection as 
	 * valid pathname strings separated by <CRLF> or <NL>. (Again the user must ensure that the TYPE is 
	 * correct.) This command is intended to return information that can be used by a program to 
	 * further process the files automatically. For example, in the implementation of a "multiple 
	 * get" function.
	 * 
	 */
		
	public String sendNLSTCommand() {
		// Same sequence as LIST: PORT, TYPE A, NLST, first reply, data, final reply. Null is
		// returned when there is no connection or a reply falls outside 125, 150, 226 and 250.
		String strDirectoryContent = null;
		
		if (m_userPISocket != null) {
						
			// Open data connection
			sendPORTCommand(userPIGetPortParamLocalHost());
			
			// Use ASCII transfer type
			sendTYPECommand("a");
		
			// Send the "NLST" command
			userPISendCommand("NLST");
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
			
			if ((strServerResponse.startsWith("125")) || (strServerResponse.startsWith("150")) ||
			    (strServerResponse.startsWith("226")) || (strServerResponse.startsWith("250"))) {
								
				// Open ASCII data connection
				userPIOpenReceiveAsciDataConnection();

				// Get directory content
				strDirectoryContent = userPIGetAsciData();
				
				// Close ASCII data connection
				userPICloseReceiveAsciDataConnection();
								
				// Receive response
				strServerResponse = userPIGetServerResponse();
				fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));			

				if ((strServerResponse.startsWith("125")) || (strServerResponse.startsWith("150")) ||
			   	 	(strServerResponse.startsWith("226")) || (strServerResponse.startsWith("250"))) {
					
				} else {
					return null;
				}
				
			} else {
				return null;
			}
			
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending NLST command to server"));							
		}
		
		return strDirectoryContent;
	}
	
	
	/*
	 * DELE - DELETE
	 * 
	 * This command causes the file specified in the pathname to be deleted at the 
	 * server site. If an extra level of protection is desired (such as the query, 
	 * "Do you really wish to delete?"), it should be provided by the user-FTP 
	 * process.
	 * 
	 */
	
	public void sendDELECommand(String strPathname) {
		if (m_userPISocket != null) {
			
			// Send the "DELE" command
			userPISendCommand("DELE " + strPathname);
		
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
			if (strServerResponse.startsWith("250")) {
			} else {		
			}

		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending DELE command to server"));							
		}
	}
	
	
	/* This function opens binary data connection for sending 
	 * 
	 */
	
	public void userPIOpenSendBinaryDataConnection() {
		// Opens the data connection on the UserDTP set up by the last userPIGetPortParamLocalHost
		// call.
		if (m_userPISocket != null) {

			fireStatusChanged(new StatusEvent(this, "Opening binary data connection for sending..."));
					
			// Open data connection
			userDTP.userDTPOpenDataConnection();
						
			// Open binary output data stream
			userDTP.userDTPOpenBinaryOutputStream();
			
			fireStatusChanged(new StatusEvent(this, "Successfully opened binary data connection for sending"));
		} else {
			fireStatusChanged(new StatusEvent(this, "Control connection doesn't exist while opening binary data connection for sending"));
		}
	}
	
	
	/* This function closes ASCI data connection which was open for receiving
	 * 
	 */
	
	public void userPICloseReceiveAsciDataConnection() {
		if (m_userPISocket != null) {
			fireStatusChanged(new StatusEvent(this, "Closing ascii data connection for receiving..."));
					
			// Close ascii input data stream
			userDTP.userDTPCloseAsciInputStream();
			
			fireStatusChanged(new StatusEvent(this, "Successfully closed ascii data connection for receiving"));
		} else {
			fireStatusChanged(new StatusEvent(this, "Control connection doesn't exist while closing ascii data connection for receiving"));
		}
	}
		
	
	
	/*
	 * This function returns the comma separated PORT argument (h1,h2,h3,h4,p1,p2)
	 * built from host address and port number
	 * 
	 */
	
	private String getPortParamString(byte[] byteInetAddress,int iPort) {
		
		// Array of parameters (6 fields: 4 for internet host address and 2 for port address)
		String[] strPortParamArray = new String[6];
		
		// Fill the address fields
		for (int i = 0; i < 4; i++) 
			strPortParamArray[i] = toInt(byteInetAddress[i]);
		
		// p1 is the high byte of the port and p2 the low byte. For port 50000, 50000 >> 8 = 195
		// and the low byte is 80, so the pair is 195,80, and 195 * 256 + 80 = 50000. The byte
		// casts drop any bits above 16.
		strPortParamArray[4] = toInt((byte)(iPort >> 8)); 
		strPortParamArray[5] = toInt((byte)iPort);
		
		// Six fields joined by commas with no spaces, for example h1,h2,h3,h4,195,80. Only the
		// first four address bytes are read, so the array needs at least four; an IPv4 address has
		// exactly four.
		return strPortParamArray[0] + "," + strPortParamArray[1] + "," + strPortParamArray[2] +
		       "," + strPortParamArray[3] + "," + strPortParamArray[4] + "," + strPortParamArray[5];
	}
	
	
	/*
	 * HELP - HELP - This command shall cause the server to send helpful information 
	 * regarding its implementation status over the control connection to the user.
	 * 
	 */
	
	
	public void sendHELPCommand() {
		
		if (m_userPISocket != null) {
			
			// Send the "HELP" command
			userPISendCommand("HELP");
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if ((strServerResponse.startsWith("211")) || (strServerResponse.startsWith("214"))) {
			} else {		
			}
				
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending HELP command to server"));							
		}
	}
	
	
	/*
	 * STRU - FILE STRUCTURE
	 * 
	 * The argument is a single Telnet character code specifying file structure. 
	 * The following codes are assigned for structure:
	 * F - File (no record structure)
	 * R - Record structure
	 * P - Page structure
	 * The default structure is File.
	 * This command is normally used at the beginning of a session.
	 * 
	 */
	
	public void sendSTRUCommand(String strStructureCode) {
		
		if (m_userPISocket != null) {
			
			// Send the "STRU" command
			userPISendCommand("STRU " + strStructureCode);
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if (strServerResponse.startsWith("200")) {
			} else {		
			}
				
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending STRU command to server"));							
		}
	}

	
	/* This function sends binary data to server
	 * 
	 * file - file which needs to be send to the server
	 * 
	 */
	
	public void userPISendBinaryData(File file) {
		// Sends the whole file, since offset 0 is passed to the DTP.
		if (m_userPISocket != null) {
			fireStatusChanged(new StatusEvent(this, "Sending binary data..."));
						
			// Send data from passive data connection
			userDTP.userDTPSendBinaryData(file, 0L);
						
			fireStatusChanged(new StatusEvent(this, "Successfully send the binary data"));
		} else {
			fireStatusChanged(new StatusEvent(this, "Control connection doesn't exist while sending binary data"));						
		}
	}
	
	
	/* This function gets binary data from server
	 * 
	 * file - file for which the data is retrived 
	 * 
	 * lRestartMarker - restart marker
	 * 
	 */
	
	public void userPIGetBinaryData(File file,long lRestartMarker) {
		// The offset is passed to the DTP unchanged. The three-argument sendRETRCommand passes the
		// same value it sent with REST.
		if (m_userPISocket != null) {
			fireStatusChanged(new StatusEvent(this, "Getting binary data..."));
						
			// Get data from passive data connection
			if (userDTP.userDTPGetBinaryData(file, lRestartMarker))
				fireStatusChanged(new StatusEvent(this, "Successfully received the binary data"));
			else
				fireStatusChanged(new StatusEvent(this, "Failed to receive the binary data"));
		} else {
			fireStatusChanged(new StatusEvent(this, "Control connection doesn't exist while getting binary data"));						
		}
		
	}
	
	
	/* This function closes data connection 
	 * 
	 */
	
	public void userPICloseDataConnection() {
		if (m_userPISocket != null) {
			
			fireStatusChanged(new StatusEvent(this, "Closing data connection"));
			userDTP.userDTPCloseDataConnection();
			fireStatusChanged(new StatusEvent(this, "Successfully closed the data connection"));
			
		} else {
			fireStatusChanged(new StatusEvent(this, "Control connection doesn't exist while closing data connection"));						
		}
	}
	
	
	/*
	 * STOU - STORE UNIQUE
	 * 
	 * This command behaves like STOR except that the resultant file is to be 
	 * created in the current directory under a name unique to that directory. 
	 * 
	 */
	
	public void sendSTOUCommand(String strPathname) {
		
		// STOU goes out without a pathname, so the server picks the remote name. strPathname only
		// names the local file that is read and sent. Data is sent only after 125, 150 or 110.
		if (m_userPISocket != null) {	
	
			// Tell server which port to use
			sendPORTCommand(userPIGetPortParamLocalHost());
			
			// Tell server what type of information to transfer
			sendTYPECommand("i");
			
			// Send the "STOU" command
			userPISendCommand("STOU");
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if ((strServerResponse.startsWith("125")) || (strServerResponse.startsWith("150")) ||
				(strServerResponse.startsWith("110"))) {
				
				// Open binary data connection
				userPIOpenSendBinaryDataConnection();
				
				// Send binary data 
				userPISendBinaryData(new File(strPathname));
				
				// Close binary data connection				
				userPICloseSendBinaryDataConnection();
				
				// Receive response
				strServerResponse = userPIGetServerResponse();
				fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));			
	
				if ((strServerResponse.startsWith("226")) || (strServerResponse.startsWith("250"))) {
				} else {
				}
					
			} else {		
			}
			
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending STOU command to server"));							
		}
	}


	
	/*
	 * CDUP - CHANGE TO PARENT DIRECTORY
	 * 
	 * This command is a special case of CWD, and is included to simplify the 
	 * implementation of programs for transferring directory trees between 
	 * operating systems having different syntaxes for naming the parent 
	 * directory. The reply codes incorporate the standard ones for CWD.
	 * 
	 */
	
	public void sendCDUPCommand() {
		
		if (m_userPISocket != null) {
						
			// Send the "CDUP" command
			userPISendCommand("CDUP");
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if (strServerResponse.startsWith("200")) {
			} else {		
			}
				
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending CDUP command to server"));							
		}
	}
	
	
	/*
	 * RNTO - RENAME TO
	 * 
	 * This command specifies the new pathname of the file specified in the 
	 * immediately preceding "rename from" command. Together the two commands 
	 * cause a file to be renamed.
	 * 
	 */
	
	public void sendRNTOCommand(String strPathname) {
		if (m_userPISocket != null) {
						
			// Send the "RNTO" command
			userPISendCommand("RNTO " + strPathname);
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if (strServerResponse.startsWith("250")) {
			} else {		
			}
				
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending RNTO command to server"));							
		}
	}
	
	/*
	 * PWD - PRINT WORKING DIRECTORY
	 * 
	 * This command causes the name of the current working directory to be returned in the reply.
	 * 
	 */
	
	public String sendPWDCommand() {
				
		// Returns the path from a 257 reply, or null for any other reply and when there is
		// no connection.
		if (m_userPISocket != null) {
			// Send the "PWD" command
			userPISendCommand("PWD");
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if (strServerResponse.startsWith("257")) {
				// Get current folder name
				return getCurrentPathFromServerResponce(strServerResponse);
			}
			return null;		
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending PWD command to server"));							
			return null;
		}
	}
	
	/*
	 * This function opens binary data connection for receiving
	 * 
	 */

	public void userPIOpenReceiveBinaryDataConnection() {
		if (m_userPISocket != null) {
			fireStatusChanged(new StatusEvent(this, "Opening binary data connection for receiving..."));
						
			// Open data connection
			userDTP.userDTPOpenDataConnection();
			
			// Open binary input data stream
			userDTP.userDTPOpenBinaryInputStream();
			
			fireStatusChanged(new StatusEvent(this, "Successfully opened binary data connection for receiving"));
		} else {
			fireStatusChanged(new StatusEvent(this, "Control connection doesn't exist while opening binary data connection for receiving"));						
		}
	}
	

	
	/*
	 * APPE - APPEND (with create)
	 * 
	 * This command causes the server-DTP to accept the data transferred via 
	 * the data connection and to store the data in a file at the server site. 
	 * If the file specified in the pathname exists at the server site, then the 
	 * data shall be appended to that file; otherwise the file specified in the 
	 * pathname shall be created at the server site.
	 * 
	 */
	
	public void sendAPPECommand(String strPathname) {
		// strPathname serves both as the remote target and as the local file that is read.
		if (m_userPISocket != null) {
			
			// Tell server which port to use
			sendPORTCommand(userPIGetPortParamLocalHost());
			
			// Tell server what type of information to transfer
			sendTYPECommand("i");
			
			// Send the "APPE" command
			userPISendCommand("APPE " + strPathname);
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
			
			if ((strServerResponse.startsWith("125")) || (strServerResponse.startsWith("150")) ||
				(strServerResponse.startsWith("110")) || (strServerResponse.startsWith("226")) ||
				(strServerResponse.startsWith("250"))) {
			} else {
				return;
			}
			
			// Open binary data connection
			userPIOpenSendBinaryDataConnection();
			
			// Send binary data 
			userPISendBinaryData(new File(strPathname));
			
			// Close binary data connection				
			userPICloseSendBinaryDataConnection();
			
			// Receive response
			strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));			

			if ((strServerResponse.startsWith("125")) || (strServerResponse.startsWith("150")) ||
			   	(strServerResponse.startsWith("110")) || (strServerResponse.startsWith("226")) ||
			   	(strServerResponse.startsWith("250"))) {
			} else {
			}
							
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending APPE command to server"));							
		}
	}
	
	
	/*
	 * RNFR - RENAME FROM
	 * 
	 * This command specifies the old pathname of the file which is to be 
	 * renamed. This command must be immediately followed by a "rename to" 
	 * command specifying the new file pathname.
	 * 
	 */
	
	public void sendRNFRCommand(String strPathname) {
		// RNTO has to be the next command sent. The reply here, 350 on success, is only reported,
		// so the caller decides whether to go on with sendRNTOCommand.
		if (m_userPISocket != null) {
			
			// Send the "RNFR" command
			userPISendCommand("RNFR " + strPathname);
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
			
			if ((strServerResponse.startsWith("450")) || (strServerResponse.startsWith("550")) ||
				(strServerResponse.startsWith("500")) || (strServerResponse.startsWith("501")) ||
				(strServerResponse.startsWith("502")) || (strServerResponse.startsWith("421")) ||
				(strServerResponse.startsWith("530"))) {
			}
				
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending RNFR command to server"));							
		}
	}

	
	/* This function closes binary data connection which was open for receiving
	 * 
	 */
	
	public void userPICloseReceiveBinaryDataConnection() {
		if (m_userPISocket != null) {
			fireStatusChanged(new StatusEvent(this, "Closing binary data connection for receiving..."));
					
			// Close binary input data stream
			userDTP.userDTPCloseBinaryInputStream();
			
			fireStatusChanged(new StatusEvent(this, "Successfully closed binary data connection for receiving"));
		} else {
			fireStatusChanged(new StatusEvent(this, "Control connection doesn't exist while closing binary data connection for receiving"));
		}
	}
	
	/*
	 * NLST - NAME LIST
	 * 
	 * This command causes a directory listing to be sent from server to user site. The pathname 
	 * should specify a directory or other system-specific file group descriptor; a null argument 
	 * implies the current directory. The server will return a stream of names of files and no other 
	 * information. The data will be transferred in ASCII or EBCDIC type over the data connection as 
	 * valid pathname strings separated by <CRLF> or <NL>. (Again the user must ensure that the TYPE is 
	 * correct.) This command is intended to return information that can be used by a program to 
	 * further process the files automatically. For example, in the implementation of a "multiple 
	 * get" function.
	 * 
	 */
		
	public String sendNLSTCommand(String strPathname) {
		String strDirectoryContent = null;
		
		// Same flow as the no-argument form, with a space and strPathname appended after NLST. A
		// null pathname appears as the text null.
		if (m_userPISocket != null) {
						
			// Open data connection
			sendPORTCommand(userPIGetPortParamLocalHost());
			
			// Use ASCII transfer type
			sendTYPECommand("a");
		
			// Send the "NLST" command
			userPISendCommand("NLST " + strPathname);
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
			
			if ((strServerResponse.startsWith("125")) || (strServerResponse.startsWith("150")) ||
			    (strServerResponse.startsWith("226")) || (strServerResponse.startsWith("250"))) {
								
				// Open ASCII data connection
				userPIOpenReceiveAsciDataConnection();

				// Get directory content
				strDirectoryContent = userPIGetAsciData();
				
				// Close ASCII data connection
				userPICloseReceiveAsciDataConnection();
								
				// Receive response
				strServerResponse = userPIGetServerResponse();
				fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));			

				if ((strServerResponse.startsWith("125")) || (strServerResponse.startsWith("150")) ||
			   	 	(strServerResponse.startsWith("226")) || (strServerResponse.startsWith("250"))) {
					
				} else {
					return null;
				}
				
			} else {
				return null;
			}
			
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending NLST command to server"));							
		}
		
		return strDirectoryContent;
	}
	
	
	// Converts byte to int but handle negative numbers
        private String toInt(byte bytNumber) {
                // Java bytes are signed, so masking with 0xff maps -128..-1 to 128..255. For
                // example, the byte -61 becomes 195 instead of printing as -61.
                return String.valueOf(bytNumber & 0xff);
	}
	
	
	/*
	 * USER - NAME
	 * 
	 * The argument field is a Telnet string identifying the user. The user 
	 * identification is that which is required by the server for access to its 
	 * file system. This command will normally be the first command 
	 * transmitted by the user after the control connections are made (some 
	 * servers may require this). Additional identification information in the 
	 * form of a password and/or an account command may also be required by 
	 * some servers. Servers may allow a new USER command to be entered at 
	 * any point in order to change the access control and/or accounting 
	 * information. This has the effect of flushing any user, password, and 
	 * account information already supplied and beginning the login sequence 
	 * again. All transfer parameters are unchanged and any file transfer in 
	 * progress is completed under the old access control parameters.
	 * 
	 */
	
	public boolean sendUSERCommand(String strUserName) {
		
		// False for 530, 500, 501, 421 and 332; 332 asks for an account, and no ACCT is sent here.
		// Any other reply, such as 331 asking for a password or 230 already logged in, gives true.
		if (m_userPISocket != null) {
			
			// Send the "USER" command
			userPISendCommand("USER " + strUserName);
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
			
			if (strServerResponse.startsWith("530")) {
				return false;
			}
			else if ((strServerResponse.startsWith("500")) || (strServerResponse.startsWith("501")) || 
				(strServerResponse.startsWith("421"))) {
				return false;	
			}
			else if (strServerResponse.startsWith("332")) {
				return false;
			}
			
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending USER command to server"));							
			return false;
		}
		
		return true;		
	}
	
	
	/* This function opens ascii data connection for receiving
	 * 
	 */
	
	public void userPIOpenReceiveAsciDataConnection() {
		if (m_userPISocket != null) {
			fireStatusChanged(new StatusEvent(this, "Opening ascii data connection for receiving..."));
						
			// Open data connection
			userDTP.userDTPOpenDataConnection();
			
			// Open ascii input data stream
			userDTP.userDTPOpenAsciInputStream();
			
			fireStatusChanged(new StatusEvent(this, "Successfully opened ascii data connection for receiving"));
		} else {
			fireStatusChanged(new StatusEvent(this, "Control connection doesn't exist while opening ascii data connection for receiving"));						
		}
	}
	
	
	/*
	 * LIST - LIST
	 * 
	 * Lists the current working directory.
	 * 
	 */
	
	public String sendLISTCommand() {
		
		// Without an argument the server lists its current working directory. Otherwise the flow
		// and return values are the same as sendLISTCommand(String).
		String strDirectoryContent = null;
		
		if (m_userPISocket != null) {
			
			// Open data connection
			sendPORTCommand(userPIGetPortParamLocalHost());
			
			// Use ASCII transfer type
			sendTYPECommand("a");
			
			// Send the "LIST" command
			userPISendCommand("LIST");
				
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));		
		
			if ((strServerResponse.startsWith("125")) || (strServerResponse.startsWith("150")) ||
			    (strServerResponse.startsWith("226")) || (strServerResponse.startsWith("250"))) {
								
				// Open ASCII data connection
				userPIOpenReceiveAsciDataConnection();
				
				strDirectoryContent = userPIGetAsciData();
				
				// Close ASCII data connection
				userPICloseReceiveAsciDataConnection();
								
				// Receive response
				strServerResponse = userPIGetServerResponse();
				fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));			

				if ((strServerResponse.startsWith("125")) || (strServerResponse.startsWith("150")) ||
			   	 	(strServerResponse.startsWith("226")) || (strServerResponse.startsWith("250"))) {
					
				} else {
					return null;
				}
				
			} else {
				return null;
			}
									
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending LIST command to server"));							
		}
		
		return strDirectoryContent;
	}
	
	
	/**
	 * Removes only the first registration of the listener, so one added twice stays registered
	 * once.
	 */
	public void removeStatusListener(StatusListener listener) {
		statusListenerVector.removeElement(listener);
	}
	
	public void sendRETRCommand(String strRemotePathName,String strLocalePathName) {
		if (m_userPISocket != null) {
			
			// Tell server which port to use
			sendPORTCommand(userPIGetPortParamLocalHost());
			
			// Tell server what type of information to transfer
			sendTYPECommand("i");
			
			// Send the "RETR" command
			userPISendCommand("RETR " + strRemotePathName);
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if ((strServerResponse.startsWith("125")) || (strServerResponse.startsWith("150")) ||
				(strServerResponse.startsWith("110"))) {
				
				// Open binary data connection
				userPIOpenReceiveBinaryDataConnection();
				
				// Receive binary data 
				userPIGetBinaryData(new File(strLocalePathName));
				
				// Close binary data connection				
				userPICloseReceiveBinaryDataConnection();
				
				// Receive response
				strServerResponse = userPIGetServerResponse();
				fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));			
	
				if ((strServerResponse.startsWith("226")) || (strServerResponse.startsWith("250"))) {
				} else {
				}
					
			} else {		
			}
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending RETR command to server"));							
		}
	}
	
	
	/* This function creates the comma separated PORT argument from host 
	 * IP address and port number of basic listening data connection socket used on local 
	 * machine (client-DTP)
	 * 
	 */
	
	public String userPIGetPortParamLocalHost() {
		// Every call replaces userDTP with a new UserDTP and its own listening socket. Each
		// transfer therefore builds its PORT argument afresh, and the open, read and close helpers
		// that follow act on this new object. The address is the local end of the control
		// connection, and m_userPISocket is used directly, so it must be open.
		String strLocalHostFTPParams = "";
		
		// Create default data connection object 
		userDTP = new UserDTP();
		
		// Get Inet address of local host
		byte[] byteLocalHostAddress = m_userPISocket.getLocalAddress().getAddress();
		
		// Create default data connection and get listening port number
		int iLocalHostListeningPort = userDTP.userDTPGetServerSocket();
		
		// A result of -1 from userDTPGetServerSocket is taken as no listening port, and an empty
		// string is returned.
		if (iLocalHostListeningPort != -1) {
			strLocalHostFTPParams = getPortParamString(byteLocalHostAddress,iLocalHostListeningPort);
		}
		
		return strLocalHostFTPParams;
	}
	
	/*
	 * 
	 * This function creates getter for password property
	 */
	
	public String getPassword() {
		return m_password;
	}
	
	/*
	 * 
	 * This function creates getter for hostName property
	 */
	
	public String getHostName() {
		return m_hostName;
		
	}
	
	
	/*
	 * REST - RESTART followed by RETR
	 * 
	 * The REST argument represents the server marker at which file transfer is to be restarted. 
	 * REST does not cause file transfer but skips over the file to the specified data checkpoint; 
	 * the following RETR command resumes the transfer.
     *
	 */
	
	public void sendRETRCommand(String strRemotePathName,String strLocalePathName,long lRestartMarker) {
		if (m_userPISocket != null) {
			
			// Tell server which port to use
			sendPORTCommand(userPIGetPortParamLocalHost());
			
			// Tell server what type of information to transfer
			sendTYPECommand("i");
		
			// Inform server from which byte to start transfer
			userPISendCommand("REST " + lRestartMarker);
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
			
			// Send the "RETR" command
			userPISendCommand("RETR " + strRemotePathName);
			
			// Receive and parse servers response
			strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			// The same offset given to REST is handed to the data side when the data is received.
			if ((strServerResponse.startsWith("125")) || (strServerResponse.startsWith("150")) ||
				(strServerResponse.startsWith("110"))) {
				
				// Open binary data connection
				userPIOpenReceiveBinaryDataConnection();
				
				// Receive binary data 
				userPIGetBinaryData(new File(strLocalePathName),lRestartMarker);
				
				// Close binary data connection				
				userPICloseReceiveBinaryDataConnection();
				
				// Receive response
				strServerResponse = userPIGetServerResponse();
				fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));			
	
				if ((strServerResponse.startsWith("226")) || (strServerResponse.startsWith("250"))) {
				} else {
				}
					
			} else {		
			}
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending RETR command to server"));							
		}
	}
	
	
	/*
	 * ACCT - ACCOUNT
	 * 
	 * The argument field is a Telnet string identifying the user's account. The command is not necessarily
	 * related to the USER command, as some sites may require an account for login and others only for 
	 * specific access, such as storing files. In the latter case the command may arrive at any time.
	 * 
	 */
	
	public void sendACCTCommand(String strAccountName) {
		if (m_userPISocket != null) {
			
			// Send the "ACCT" command
			userPISendCommand("ACCT " + strAccountName);
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if ((strServerResponse.startsWith("230")) || (strServerResponse.startsWith("202"))) {
			}else {		
			}
			
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending ACCT command to server"));							
		}
	}
	
	
	
	/*
	 * STOR - STORE
	 * 
	 * This command causes the file specified in the pathname to be stored at the 
	 * site. If the file specified in the pathname exists at the site, then its 
	 * contents shall be replaced by the data being transferred. A new file is 
	 * created at the site if the file specified in the pathname does not already 
	 * exist.
	 * 
	 */
	
	public void sendSTORCommand(String strRemotePathName,String strLocalePathName) {
		// strRemotePathName names the file on the server, and strLocalePathName the local file
		// that is read. Data is sent only after 125, 150 or 110.
		if (m_userPISocket != null) {
			
			// Tell server which port to use
			sendPORTCommand(userPIGetPortParamLocalHost());
			
			// Tell server what type of information to transfer
			sendTYPECommand("i");
			
			// Send the "STOR" command
			userPISendCommand("STOR " + strRemotePathName);
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if ((strServerResponse.startsWith("125")) || (strServerResponse.startsWith("150")) ||
				(strServerResponse.startsWith("110"))) {
				
				// Open binary data connection
				userPIOpenSendBinaryDataConnection();
				
				// Send binary data 
				userPISendBinaryData(new File(strLocalePathName));
				
				// Close binary data connection				
				userPICloseSendBinaryDataConnection();
				
				// Receive response
				strServerResponse = userPIGetServerResponse();
				fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));			
	
				if ((strServerResponse.startsWith("226")) || (strServerResponse.startsWith("250"))) {
				} else {
				}
					
			} else {		
			}
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending STOR command to server"));							
		}
	}		
	
	/*
	 * ABOR - ABORT
	 * 
	 * This command tells the server to abort the previous FTP service command and any associated 
	 * transfer of data. No action is to be taken if the previous 
	 * command has been completed (including data transfer). The control connection is not to be closed 
	 * by the server, but the data connection is to be closed.
	 * 
	 */
	
	public void sendABORCommand() {
		if (m_userPISocket != null) {
			
			// Send the "ABOR" command
			userPISendCommand("ABOR");
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if ((strServerResponse.startsWith("225")) || (strServerResponse.startsWith("226"))) {
			}else {		
			}
				
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending ABOR command to server"));							
		}
	}
	
	
	/*
	 * STAT - STATUS
	 * 
	 * This command shall cause a status response to be sent over the control connection in the form of a 
	 * reply. If no argument is given, the server should return general status information about 
	 * the server FTP process.
	 * 
	 */
	
	public void sendSTATCommand() {
		if (m_userPISocket != null) {
			
			// Send the "STAT" command
			userPISendCommand("STAT");
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if ((strServerResponse.startsWith("211")) || (strServerResponse.startsWith("212")) ||
				(strServerResponse.startsWith("213"))) {
			}else {		
			}
				
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending STAT command to server"));							
		}
	}

	
	/**
	 * 
	 * This function creates getter for userDTP property
	 */
	
	public UserDTP getUserDTP() {
		return userDTP;
	}
	
	
	
	/*
	 * ALLO - ALLOCATE
	 * 
	 * This command may be required by some servers to reserve sufficient storage to accommodate the 
	 * new file to be transferred. The argument is the number of bytes of storage to be reserved for the file.
	 * 
	 */
	
	public void sendALLOCommand(int iSizeAllocated) {
		if (m_userPISocket != null) {
			
			// Send the "ALLO" command
			userPISendCommand("ALLO "+ iSizeAllocated);
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if (strServerResponse.startsWith("200")) {
			} else {		
			}
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending ALLO command to server"));							
		}
	}		
	
	
	/** This function sends command to server
	 * 
	 * strCommand - command to send to server
	 * 
	 */
	
	public void userPISendCommand(String strCommand) {
		
		// Check if control connection exist
		if (m_userPISocket != null)
		{	
			// Send command to server terminated with CRLF
			m_userPIOutputStream.print(strCommand + CRLF);
			// The writer's autoflush does not act on print, so the command is flushed here before
			// the caller waits for the reply. The status text hides any command starting with
			// pass, ignoring case and leading spaces, so the password does not reach the
			// listeners.
			m_userPIOutputStream.flush();
			
			// Fire event status, the password is not reported
			if (strCommand.toLowerCase().trim().startsWith("pass"))
				fireStatusChanged(new StatusEvent(this, "C: Sending password to server..."));
			else
				fireStatusChanged(new StatusEvent(this, "C: " + strCommand));
		} else {
			fireStatusChanged(new StatusEvent(this, 
					"Control connection doesn't exist while sending command to server"));								
		}
	}

	
	/*
	 * TYPE - REPRESENTATION TYPE
	 * 
	 * The argument specifies the representation type. The following codes are assigned for type:
	 * 
	 * 		A - ASCII |N|T|C|
	 * 		E - EBCDIC |N|T|C|
	 * 		I - Image
	 * 		L <byte size> - Local byte Byte size
	 * 
	 * strType - type to send (a - ascii,i - image)
	 * 
	 */
	
	public void sendTYPECommand(String strType) {
		
		// Check if control connection exists	 
		if (m_userPISocket != null) {
			
			// Send the "TYPE" command
			userPISendCommand("TYPE "+ strType);
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if (strServerResponse.startsWith("200")) {
			} else {		
			}
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending TYPE command to server"));													
		}
	}		
	
	
	/*
	 * This function sets port property
	 */
	
	public void setPort(int iPort) {
		// Out-of-range values are only reported, and m_port keeps its previous value. Zero is
		// accepted.
		if ((iPort < 0) || (iPort > 65535)) {
			fireStatusChanged(new StatusEvent(this,"Invalid port range"));
		}
		else m_port = iPort;		
	}
	
	
	/*
	 * This function sets password for connecting on server
	 */
	
	public void setPassword(String strPassword) {
		// Null becomes an empty password and is reported. Any other string, the empty one
		// included, is stored as given.
		if (strPassword == null) {
			// Initialize password object with empty String
			m_password = "";
			fireStatusChanged(new StatusEvent(this, "Password not specified"));
		}
		else m_password = strPassword;		
	}

		
	/*
	 * MODE - TRANSFER MODE
	 * 
	 * The argument is a single Telnet character code specifying the data transfer mode.
	 * 
	 * The following codes are assigned for transfer modes:
	 * S - Stream
	 * B - Block
	 * C - Compressed
	 * The default transfer mode is Stream.
	 * 
	 */
	
	public void sendMODECommand(String strModeCode) {
		
		if (m_userPISocket != null) {
			
			// Send the "MODE" command
			userPISendCommand("MODE " + strModeCode);
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if (strServerResponse.startsWith("200")) {
			} else {		
			}
				
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending MODE command to server"));							
		}
	}
	
	
	/* this function waits and returns server response on control-connection
	 * 
	 */
	
	public String userPIGetServerResponse() {
		// Reads one reply, single or multiline, and returns its lines joined by CR LF. Returns
		// 421, the reply for a closed control connection, when the socket is null or when
		// reading fails. At end of stream readLine returns null, and a first line shorter than
		// three characters fails in substring; both cases are caught below.
		try {
			if (m_userPISocket != null) {	
				String strLine = "";
				String strServerResponseCode = "";
				
				// Get server response
				strLine = m_userPIInputStream.readLine();
				
				// Get code from server response (first 3 characters)
				strServerResponseCode=strLine.substring(0, 3);
				
				// Check for multiline server response
				if (strLine.length() > 3)
					if (strLine.charAt(3) == '-')
					{
						String strLineEnd;
						// A multiline reply starts with the code and a hyphen and ends at the
						// first line holding the same code followed by a space, for example
						// 211-Status, 211-More, 211 End. Lines in between may start with anything,
						// even the same code and a hyphen. A line of three characters or fewer
						// never ends it.
						do
						{
							strLineEnd = m_userPIInputStream.readLine();
							strLine = strLine + CRLF + strLineEnd;
						} while (strLineEnd.length() <= 3 || !(strLineEnd.substring(0, 3).equals(strServerResponseCode)
								&& strLineEnd.charAt(3) == ' '));
					}
				return strLine;
			}
			else
			{
				fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while reading server response"));							
			}
			
		} catch (Exception ex)
		{
			// Any exception, an IOException from the stream included, becomes a status event and a
			// 421 result.
			fireStatusChanged(new StatusEvent(this, 
				"Exception occurred while getting server response"));										
		}
		return "421 Service not available, closing control connection.";
	}
	
	
	
	/*
	 * RMD - REMOVE DIRECTORY
	 * 
	 * This command causes the directory specified in the pathname to be 
	 * removed as a directory (if the pathname is absolute) or as a 
	 * subdirectory of the current working directory (if the pathname is relative).
	 * 
	 */
	
	public void sendRMDCommand(String strPathname) {
		
		if (m_userPISocket != null) {
			
			// Send the "RMD" command
			userPISendCommand("RMD " + strPathname);
		
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if (strServerResponse.startsWith("250")) {
			} else {		
			}
				
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending RMD command to server"));										
		}
	}
	
		
	/*
	 * CWD - CHANGE WORKING DIRECTORY
	 * 
	 * This command allows the user to work with a different directory for file loading and storing 
	 * without altering his login or accounting information. Transfer parameters are similarly unchanged. 
	 * The argument is a pathname specifying a directory.
	 * 
	 */
	
	public void sendCWDCommand(String strPathname) {
		
		if (m_userPISocket != null) {
			
			// Send the "CWD" command
			userPISendCommand("CWD " + strPathname);
		
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if (strServerResponse.startsWith("250")) {

			} else {		
			}
	
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending CWD command to server"));							
		}	
	}
	


	/**
	 * 
	 * This function sets host property
	 */
	
	public void setHostName(String strHostName) {
		// Null, empty and blank names are rejected and the previous host is kept. An accepted name
		// is stored untrimmed.
		if (strHostName == null || strHostName.trim().equals("")) {
			fireStatusChanged(new StatusEvent(this, "Host not specified"));
		}
		else
		m_hostName = strHostName;		
	}
	
	
	/* This function gets ascii data from server 
	 * 
	 */
	
	public String userPIGetAsciData() {
		if (m_userPISocket != null) {
			fireStatusChanged(new StatusEvent(this, "Getting ascii data..."));	
			
			// Return file content
			return userDTP.userDTPGetAsciData();
		} else
		{
			fireStatusChanged(new StatusEvent(this, "Control connection doesn't exist while getting ascii data"));	
		}
		return null;
	}	
	
	/* This function sends data on binary form to server 
	 * 
	 * file - file for which the data is send
	 * 
	 * lRestartMarker - restart marker
	 * 
	 */
	
	public void userPISendBinaryData(File file,long lRestartMarker) {
		if (m_userPISocket != null) {
			fireStatusChanged(new StatusEvent(this, "Sending binary data..."));
						
			// Send data from passive data connection
			userDTP.userDTPSendBinaryData(file,lRestartMarker);
						
			fireStatusChanged(new StatusEvent(this, "Successfully send the binary data"));
		} else {
			fireStatusChanged(new StatusEvent(this, "Control connection doesn't exist while sending binary data"));						
		}		
	}
	
	
	
	/*
	 * REIN - REINITIALIZE
	 * 
	 * This command terminates a USER, flushing all I/O and account information, except to 
	 * allow any transfer in progress to be completed. All parameters are reset to the default 
	 * settings and the control connection is left open. This is identical to the state in which a 
	 * user finds himself immediately after the control connection is opened. A USER command 
	 * may be expected to follow.
	 * 
	 */
	
	public void sendREINCommand() {
		if (m_userPISocket != null) {
			
			// Send the "REIN" command
			userPISendCommand("REIN");
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if (strServerResponse.startsWith("120")) {
			}
			else if (strServerResponse.startsWith("220")) {
			}
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending REIN command to server"));							
		}
	}



	/* This function closes ASCI data connection which was open for sending
	 * 
	 */
	
	public void userPICloseSendAsciDataConnection() {
		if (m_userPISocket != null) {
			fireStatusChanged(new StatusEvent(this, "Closing ascii data connection for sending..."));
					
			// Close ascii output data stream
			userDTP.userDTPCloseAsciOutputStream();
			
			fireStatusChanged(new StatusEvent(this, "Successfully closed ascii data connection for sending"));
		} else {
			fireStatusChanged(new StatusEvent(this, "Control connection doesn't exist while closing ascii data connection for sending"));			
		}
	}
	
	
	/**
	 * 
	 * This function returns port property
	 */
	
	public int getPort() {
		return m_port;
	}
	
	/*
	 * 
	 * This function creates getter for isExistControlConnection property
	 */
	
	public boolean isExistControlConnection() {
		return isExistControlConnection;
	}
	
	/* This function opens ASCI data connection for sending
	 * 
	 */
	
	public void userPIOpenSendAsciDataConnection() {
		if (m_userPISocket != null) {
			fireStatusChanged(new StatusEvent(this, "Opening ascii data connection for sending..."));
						
			// Open data connection
			userDTP.userDTPOpenDataConnection();
						
			// Open ascii output data stream
			userDTP.userDTPOpenAsciOutputStream();
			
			fireStatusChanged(new StatusEvent(this, "Successfully opened ascii data connection for sending"));
		} else {
			fireStatusChanged(new StatusEvent(this, "Control connection doesn't exist while opening ascii data connection for sending"));
		}
	}
	
	
	/* Constructor
	 * 
	 */
	public UserPI() {
		// Initialize host with empty String
		m_hostName = new String("");
		
		// Initialize port with 21
		m_port = DEFAULT_FTP_PORT;
		
		// Initialize user name with empty String
		m_userName = new String("");
	
		// Initialize user password with empty String
		m_password = new String("");
		
		// Initialize objects that are used for communication through control connection
		m_userPISocket = null;
		// The control objects stay null until userPIOpenControlConnection. userDTP stays null
		// until the first userPIGetPortParamLocalHost call, so the data connection helpers depend
		// on that call having run.
		m_userPIInputStream = null;
		m_userPIOutputStream = null;
		
		// Initialize objects that are used for DTP
		userDTP = null;
		
		// Set flag that control connection doesn't exist
		isExistControlConnection = false;		
		
		statusListenerVector = new Vector();
	}

	
	/*
	 * PASV - PASSIVE
	 * 
	 * This command requests the server-DTP to "listen" on a data port (which is not its default data port) and to wait
	 * for a connection rather than initiate one upon receipt of a transfer command. The response to this 
	 * command includes the host and port address this server is listening on.
	 * 
	 */
	
	public void sendPASVCommand() {
		
		if (m_userPISocket != null) {
			
			// Send the "PASV" command
			userPISendCommand("PASV");
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			// The 227 reply carries the server's host and port but is only reported. The transfer
			// methods here always use PORT.
			if (strServerResponse.startsWith("227")) {
			}
			else {		
			}
	
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending PASV command to server"));									
		}		
	}
	
	
	/*
	 * PASS - PASSWORD
	 * 
	 * The argument field is a Telnet string specifying the user's password. 
	 * This command must be immediately preceded by the user name command, 
	 * and, for some sites, completes the user's identification for access 
	 * control.
	 * 
	 * strPassword - user password for logging on server
	 * 
	 */
	
	public boolean sendPASSCommand(String strPassword) {
		
		// False for 530, 500, 501, 503, 421 and 332. Any other reply, such as 230 or 202, gives
		// true.
		if (m_userPISocket != null) {
			
			// Send the "PASS" command
			userPISendCommand("PASS " + strPassword);
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			// 202 means no password is needed; log on failed if received one of the other responses
			if (strServerResponse.startsWith("202")) {
				return true;
			} else if (strServerResponse.startsWith("530")) {
				return false;
			} else if ((strServerResponse.startsWith("500")) || (strServerResponse.startsWith("501")) || 
					(strServerResponse.startsWith("503")) || (strServerResponse.startsWith("421"))) {
				return false;	
			} else if (strServerResponse.startsWith("332")) {
				return false;
			}
			
		} else {
			
			// Connection doesn't exist
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending PASS command to server"));							
			return false;
		}
		
		return true;
	}
	
	
	/**
	 * The same listener can be added more than once and is then notified once per registration.
	 */
	public void addStatusListener(StatusListener listener) {
		statusListenerVector.addElement(listener);
	}
	
	/*
	 * REST - RESTART
	 * 
	 * The argument field represents the server marker at which file transfer is to be restarted. This 
	 * command does not cause file transfer but skips over the file to the specified data checkpoint. 
	 * This command shall be immediately followed by the appropriate FTP service command which shall 
	 * cause file transfer to resume.
    *
	 */
	
	public void sendRESTCommand(long lRestartMarker) {
		// The next command after REST has to be the transfer command. The two-argument
		// sendRETRCommand sends PORT and TYPE first, so a resumed download goes through the
		// three-argument sendRETRCommand, which puts REST directly before RETR.
		if (m_userPISocket != null) {
		
			// Inform server from which byte to start transfer
			userPISendCommand("REST " + lRestartMarker);
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
			if (strServerResponse.startsWith("350")) {
			}
			else {		
			}
			
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending REST command to server"));							
		}
	}

	
	
	/*
	 * STAT - STATUS
	 * 
	 * This command shall cause a status response to be sent over the control connection in the form of a 
	 * reply. If the argument is a pathname, the command is analogous to the "list" 
	 * command except that data shall be transferred over the control connection.
	 * 
	 */
	
	public void sendSTATCommand(String strPathname) {
		// The listing comes back on the control connection, often as a multiline reply that
		// userPIGetServerResponse collects in full.
		if (m_userPISocket != null) {
			
			// Send the "STAT" command
			userPISendCommand("STAT " + strPathname);
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if ((strServerResponse.startsWith("211")) || (strServerResponse.startsWith("212")) ||
				(strServerResponse.startsWith("213"))) {
			}else {		
			}
				
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending STAT command to server"));							
		}
	}

	
	// Function calls event status listeners
	public void fireStatusChanged(StatusEvent statusEvent) { 
		// Listeners run synchronously on the caller's thread in registration order. An exception
		// from one stops the rest and propagates into the command method. size() is re-read on
		// each pass, so a listener added during dispatch is called in the same round.
		for (int i = 0;i < statusListenerVector.size(); i++) {
			StatusListener listener = (StatusListener)statusListenerVector.elementAt(i);
			listener.statusChanged(statusEvent);
		}
	}

	
	/* This function gets binary data from server
	 * 
	 * file - file for which the data is retrived 
	 * 
	 */
	
	public void userPIGetBinaryData(File file) {
		if (m_userPISocket != null) {
			fireStatusChanged(new StatusEvent(this, "Getting binary data..."));
						
			// Get data from passive data connection
			if (userDTP.userDTPGetBinaryData(file, 0L))
				fireStatusChanged(new StatusEvent(this, "Successfully received the binary data"));
			else
				fireStatusChanged(new StatusEvent(this, "Failed to receive the binary data"));
		} else {
			fireStatusChanged(new StatusEvent(this, "Control connection doesn't exist while getting binary data"));						
		}
		
	}
	

	/**
	 * 
	 * This function sets userName property
	 */
	
	public void setUserName(String strUserName) {
		// Null, empty and blank names are rejected and the previous user name is kept. An accepted
		// name is stored untrimmed.
		if (strUserName == null || strUserName.trim().equals("")) {
			fireStatusChanged(new StatusEvent(this, "User name not specified"));
		}
		else
		m_userName = strUserName;		
	}
	
	
	
	/*
	 * HELP - HELP - This command shall cause the server to send helpful information 
	 * regarding its implementation status over the control connection to the user.
	 * 
	 */
	
	
	public void sendHELPCommand(String strCommandArgument) {
		
		if (m_userPISocket != null) {
			
			// Send the "HELP" command
			userPISendCommand("HELP " + strCommandArgument);
			
			// Receive and parse servers response
			String strServerResponse = userPIGetServerResponse();
			fireStatusChanged(new StatusEvent(this, "S: " + strServerResponse));
				
			if ((strServerResponse.startsWith("211")) || (strServerResponse.startsWith("214"))) {
			}else {		
			}
				
		} else {
			fireStatusChanged(new StatusEvent(this, 
				"Control connection doesn't exist while sending HELP command to server"));							
		}
	}

	
	/**
	 * 
	 * This function creates getter for userName property
	 */
	
	public String getUserName() {
		return m_userName;
		
	}
}
