package com.cydevia.data.dataprovider.ftp;

import com.cydevia.data.dataprovider.text.TextDataProvider;
import com.cydevia.net.ftp.UserPI;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * <p>Bu sýnýf, FTP adresinden veri almaktadýr. Veriler sunucuda dosyalar
 * biçiminde durmaktadýr.
 * <p>Kullaným sürecinde, uygun alanlara veri dosyasýnýn hostAddress ve portNumber deðerleri
 * atanmaktadýr. Ayný zamanda, ilgili giriþ için bir kullanýcý adý ve password da gereklidir. 
 * Bunlarýn alanlarýna uygun deðerler atandýktan sonra, veri kaynaðýna baðlantý "connect()" 
 * metodu ile gerçekleþtirilir.
 * <p>Dikkat edilmesi gereken bir diðer nokta, home dizininde hangi klasörlere veya 
 * dosyalara sahip olduðunu gerekiyorsa "getFileList()" metodu ile öðrenmek ve daha sonra 
 * hangi klasöre veya çalýþmaya gitmek isteniyorsa "changeWorkingDirectory()" ile de o çalýþma 
 * dizinine geçilir. Son olarak ta "open()" metodu ile o çalýþma dizinine göre dosyaya baðlantý
 * saðlanýr.
 * 
 * <p>FTPTextDataProvider is a subclass of TextDataProvider. It reads
 * / writes data from files on an FTP server.
 */
public class FTPTextDataProvider extends TextDataProvider implements Externalizable {

	/**
	 * The userPI object keeps its own copy of host, port, user name and password. The setters
	 * below keep it in step, so assign those fields only through the setters.
	 */
	private UserPI userPI;
	private String hostName = "";
	private int port = 21;
	private String userName = "";
	private String password = "";

	/**
	 * URL access is turned off for this provider. Data comes over the FTP session held by userPI.
	 */
	public FTPTextDataProvider() {
		super();
		
		userPI = new UserPI();
		// Calls super directly, because this class overrides setURLConnectionEnabled to do
		// nothing.
		super.setURLConnectionEnabled(false);  

		licenseChecker.setUserName("FTPTextDataProvider");
		licenseChecker.setLicenseKey(":sJQYSVQelSIPXRUPdkbOdafRliTRlJZcaiWSUiQMKeMcfdlZVNbdKO");
	}

	/* (non-Javadoc)
	 * @see com.cydevia.data.dataprovider.text.TextDataProvider#setURL(java.lang.String)
	 */
	public void setURL(String newURL)
	{
		// Nothing.
	}

	/**
	 * Finishes the transfer that open() started. forInput chooses the direction. The method
	 * returns false unless the server replies 226 or 250, which mark a completed transfer.
	 */
	public boolean close() {

		try {

			if (!forInput) {
				if (out != null) {
					// A write was opened on an ASCII send connection, so the send side is closed
					// here.
					userPI.userPICloseSendAsciDataConnection();
					String serverResponse = userPI
					.userPIGetServerResponse();
					if (!serverResponse.startsWith("226")
							&& !serverResponse.startsWith("250")) {
						throw new Exception("Error while executing STOR command");
					}					
				}
			} else {

				if (in != null) {
					// A read was opened on a binary receive connection, so the receive side is
					// closed here.
					userPI.userPICloseReceiveBinaryDataConnection();
					String serverResponse = userPI
					.userPIGetServerResponse();
					if (!serverResponse.startsWith("226")
							&& !serverResponse.startsWith("250")) {
						throw new Exception("Error while executing RETR command");
					}
				}
			}
			return true;
		}

		catch(Exception e) {

			System.out.println("Error in closing stream : " + e.getMessage());
			return false;
		}
	}

	/**
	 * Opens the control connection, then sends USER and then PASS. It returns false as soon as any
	 * step fails.
	 */
	public boolean connect() {

		if (userPI.userPIOpenControlConnection()) {
			if (userPI.sendUSERCommand(userName)) {
				if (userPI.sendPASSCommand(password)) {
					return userPI.isExistControlConnection();
				}
			}
		}
		return false;
	}

	public void changeToParentDirectory() {
		userPI.sendCDUPCommand();
	}

	public String getCurrentWorkingDirectory() {
		return userPI.sendPWDCommand();
	}

	public void changeWorkingDirectory(String newDir) {

		// A null or empty directory sends nothing and leaves the working directory as it is.
		if (newDir != null && newDir.length() > 0) {
			userPI.sendCWDCommand(newDir);
		}
	}

	/**
	 * Stores the provider's data in one call: PORT in active mode, ASCII type, then STOR. Failures
	 * are only printed, so the caller gets no result.
	 */
	public void saveDataToServer(String fileName) {

		if (userPI.isExistControlConnection()) {
			userPI.sendPORTCommand(userPI.userPIGetPortParamLocalHost());
			userPI.sendTYPECommand("a");

			userPI.userPISendCommand("STOR " + fileName);
			String serverResponse = userPI.userPIGetServerResponse();

			// The data connection is opened only after a preliminary reply (110, 125 or 150). Any
			// other reply means the server refused STOR.
			if (serverResponse.startsWith("125")
					|| serverResponse.startsWith("150")
					|| serverResponse.startsWith("110")) {
				userPI.userPIOpenSendAsciDataConnection();
				out = userPI.getUserDTP().getOutputStream();
				saveData(out);
				userPI.userPICloseSendAsciDataConnection();
				serverResponse = userPI.userPIGetServerResponse();
				out = null;
				if (!serverResponse.startsWith("226")
						&& !serverResponse.startsWith("250")) {
					System.out
					.println("Requested action aborted while STOR command");
				}
			} else {
				System.out.println("Error while executing STOR command");
			}
		} else {
			System.out.println("Control connection not exists.");
		}
	}
	/* (non-Javadoc)
	 * @see com.cydevia.data.dataprovider.text.TextDataProvider#setURLConnectionEnabled(boolean)
	 */
	public void setURLConnectionEnabled(boolean b) {
		// Ignored; URL connections stay disabled.
	}
	/* (non-Javadoc)
	 * @see com.cydevia.data.dataprovider.text.TextDataProvider#open(boolean)
	 */
	public boolean open(boolean readable) {

		// Reuses an existing control connection, or logs in with the stored user name and
		// password.
		try {
			boolean connected = false;

			if (userPI.isExistControlConnection()) {
				connected = true;
			}
			else {
				if (userPI.userPIOpenControlConnection()) {
					if (userPI.sendUSERCommand(userName)) {
						if (userPI.sendPASSCommand(password)) {
							connected = userPI.isExistControlConnection();
						}
					}
				}
			}
			if (!connected) {
				throw new Exception("Connection can not be established");
			}

			String file = getFile();
			if (readable) {
				userPI.sendPORTCommand(userPI.userPIGetPortParamLocalHost());
				// Reads use image type "i" to match the binary input stream. Writes use ASCII type
				// "a" to match the text output stream.
				userPI.sendTYPECommand("i");

				userPI.userPISendCommand("RETR " + file);
				String serverResponse = userPI.userPIGetServerResponse();
				if (serverResponse.startsWith("125")
						|| serverResponse.startsWith("150")
						|| serverResponse.startsWith("110")) {
					userPI.userPIOpenReceiveBinaryDataConnection();
					in = userPI.getUserDTP().getBinaryInputStream();
				} else {
					throw new Exception("Error while executing RETR command");
				}
			} else {
				userPI.sendPORTCommand(userPI.userPIGetPortParamLocalHost());
				userPI.sendTYPECommand("a");

				userPI.userPISendCommand("STOR " + file);
				String serverResponse = userPI.userPIGetServerResponse();
				if (serverResponse.startsWith("125")
						|| serverResponse.startsWith("150")
						|| serverResponse.startsWith("110")) {
					userPI.userPIOpenSendAsciDataConnection();
					out = userPI.getUserDTP().getOutputStream();
				} else {
					throw new Exception("Error while executing STOR command");
				}
			}

			// Set only after the data connection is open, so close() ends the direction that is
			// actually in use.
			forInput = readable;
			return true;
		}		
		catch(Exception e) {
			System.out.println("Error in opening stream : " + e.getMessage());
			return false;
		}
	}


	public void retrieve() {
		super.retrieve();
		// A whole file has been read, so the transfer's final reply is read now. With a FetchSize
		// the data connection stays open for nextData, and close() reads the reply later.
		if (getFetchSize() == 0 && close()) {
			in = null;
		}
	}

	public String getFileList() {

		return userPI.sendLISTCommand();
	}
	
	public boolean disconnect() {

		if (userPI.isExistControlConnection()) {
			if (userPI.sendQUITCommand()) {
				userPI.userPICloseControlConnection();
				return (!userPI.isExistControlConnection());
			}
		}
		return false;
	}

	/**
	 * Binary counterpart of saveDataToServer. It sends RETR, reads all data with retrieveData,
	 * then waits for the final reply.
	 */
	public void retrieveDataFromServer(String fileName) {

		if (userPI.isExistControlConnection()) {
			userPI.sendPORTCommand(userPI.userPIGetPortParamLocalHost());
			userPI.sendTYPECommand("i");

			userPI.userPISendCommand("RETR " + fileName);
			String serverResponse = userPI.userPIGetServerResponse();
			if (serverResponse.startsWith("125")
					|| serverResponse.startsWith("150")
					|| serverResponse.startsWith("110")) {
				userPI.userPIOpenReceiveBinaryDataConnection();
				in = userPI.getUserDTP().getBinaryInputStream();
				retrieveData(in);
				userPI.userPICloseReceiveBinaryDataConnection();
				serverResponse = userPI.userPIGetServerResponse();
				in = null;
				if (!serverResponse.startsWith("226")
						&& !serverResponse.startsWith("250")) {
					System.out
					.println("Requested action aborted while RETR command");
				}
			} else {
				System.out.println("Error while executing RETR command");
			}
		} else {
			System.out.println("Control connection not exists.");
		}
	}

	/**
	 * @return Returns the hostName.
	 */
	public String getHostName() {
		return this.hostName;
	}
	/**
	 * @return Returns the password.
	 */
	public String getPassword() {
		return this.password;
	}

	/**
	 * @return Returns the port.
	 */
	public int getPort() {
		return this.port;
	}
	/**
	 * @return Returns the userName.
	 */
	public String getUserName() {
		return this.userName;
	}
	/**
	 * @param _hostName The hostName to set.
	 */
	public void setHostName(String _hostName) {
		// A null or empty host name is ignored, and no property change event is fired.
		if (_hostName == null || _hostName.length() == 0) {
			return;
		}
		String old = getHostName();
		this.hostName = _hostName;
		userPI.setHostName(this.hostName);
		firePropertyChange("HostName",old, _hostName);
	}
	/**
	 * @param _password The password to set.
	 */
	public void setPassword(String _password) {
		// Null is ignored, but an empty password is accepted.
		if (_password == null) {
			return;
		}
		String old = getPassword();
		this.password = _password;
		userPI.setPassword(this.password);

		firePropertyChange("Password", old, _password);

	}
	/**
	 * @param _port The port to set.
	 */
	public void setPort(int _port) {
		// Values outside 0..65535 are ignored, and the previous port is kept.
		if (_port < 0 || _port > 65535) {
			return;
		}
		int old = getPort();
		this.port = _port;
		userPI.setPort(this.port);
		firePropertyChange("Port",new Integer(old), new Integer(_port));		

	}

	/**
	 * @param _userName The userName to set.
	 */
	public void setUserName(String _userName) {
		if (_userName == null || _userName.length() == 0) {
			return;
		}
		String old = getUserName();
		this.userName = _userName;
		userPI.setUserName(this.userName);
		firePropertyChange("UserName",old, _userName);		
	}

	/**
	 * The read order must match writeExternal. The setters push values into userPI, and they skip
	 * empty host and user names, so those stay at their defaults.
	 */
	public void readExternal(ObjectInput in)
	throws IOException, ClassNotFoundException {

		super.readExternal(in);

		setHostName(in.readUTF());
		setPort(in.readInt());
		setUserName(in.readUTF());
		setPassword(in.readUTF());
	}
	
	/**
	 * Writes host, port, user and password in this fixed order after the superclass state.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {

		super.writeExternal(out);
		
		out.writeUTF(getHostName());
		out.writeInt(getPort());
		out.writeUTF(getUserName());
		out.writeUTF(getPassword());
	}

}
