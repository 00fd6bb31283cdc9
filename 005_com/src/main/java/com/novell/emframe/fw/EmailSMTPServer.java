package com.novell.emframe.fw;

import java.io.Serializable;

/**
 * EmailSMTPServer is a class that can hold the configuration properties necessary
 * to connect and authenticate to an SMTP server in order to send mail.
 *
 */
public class EmailSMTPServer implements Serializable
{
	private static final long serialVersionUID = 1L;

	// Store our data
	private String mServer = "";

	private String mUsername = "";

	private String mPassword = "";

	/**
	 * EmailSMTPServer is a class that can hold the configuration properties necessary
	 * to connect and authenticate to an SMTP server in order to send mail.
	 *
	 * @param sServer SMTP server to host to connect to
	 * @param sUsername username to login with to SMTP server
	 * @param sPassword username's passwd to login with to SMTP server
	 */
	public EmailSMTPServer(String sServer, String sUsername, String sPassword)
	{
		// We at least need the server name
		mServer = sServer;

		// Null username or password is stored as an empty string, so the getters never return
		// null.
		if (sUsername != null)
		{
			mUsername = sUsername;

			// A password is kept only when a username is also given.
			if (sPassword != null)
			{
				// Set the password
				mPassword = sPassword;
			}
		}

	}

	/**
	 * Get the server to be used.
	 * 
	 * @return SMTP Server to connect to..
	 */
	public String getServer()
	{
		return this.mServer;
	}

	/**
	 * Get the username to login with.
	 * 
	 * @return current username
	 */
	public String getUsername()
	{
		return this.mUsername;
	}

	/**
	 * Get the password to login with.
	 * 
	 * @return current password
	 */
	public String getPassword()
	{
		return this.mPassword;
	}
}
