/*
 * Holds the choices made for a MySQL install: the data directory, the root user and password, and
 * several boolean flags, kept as plain getters and setters with no checks between fields.
 */
package com.novell.application.install.mysql;

import java.io.Serializable;

public class MysqlOptions implements Serializable 
{

	private String dataDirectory = null;
	private String rootUserID = null;
	/**
	 * Being transient, the password is dropped when the object is serialized and comes back null
	 * after deserialization.
	 */
	private transient char[] rootPassword = null;
	/**
	 * Three flags start true and the rest false, so a new object asks for a secure install that
	 * starts the server and installs the database.
	 */
	private boolean secureInstall = true;
	private boolean startupServer = true;
	private boolean installDatabase = true;
	private boolean isUpgrade = false;
	private boolean isNetWareAMP = false;
	private boolean tuneForAMP = false;

	public MysqlOptions() 
	{
	}

	public String getDataDirectory() 
	{
		return dataDirectory;
	}

	/**
	 * Null and the empty string both count as unset.
	 */
	public boolean isDataDirectorySet() 
	{
		boolean isSet = false;
		if ((dataDirectory != null) && (!dataDirectory.equals(""))) 
		{
			isSet = true;
		}
		return isSet;
	}

	/**
	 * A null directory throws NullPointerException from replace; for example "C:\data" is stored
	 * as "C:/data".
	 */
	public void setDataDirectory(String directory) 
	{
		// Convert all backslash characters to forward slash characters
		dataDirectory = directory.replace('\\', '/');
	}

	public String getRootUserID() 
	{
		return rootUserID;
	}

	public void setRootUserID(String rootUserID) 
	{
		this.rootUserID = rootUserID;
	}

	/**
	 * Returns the stored array itself, so changes the caller makes to it change this option too.
	 */
	public char[] getRootPassword() 
	{
		return rootPassword;
	}

	public boolean isRootPasswordSet() 
	{
		boolean isSet = false;
		if (rootPassword != null && rootPassword.length > 0)
			isSet = true;
		return isSet;
	}

	public String getRootPasswordString() 
	{
		// Null and zero-length arrays both give null, never an empty string.
		String str = null;
		if (rootPassword != null && rootPassword.length != 0)
			str = new String(rootPassword);
		return str;
	}

	public void setRootPassword(char[] rootPassword) 
	{
		this.rootPassword = rootPassword;
	}

	public void setRootPasswordString(String password) 
	{
		// A null password throws NullPointerException; an empty one stores a zero-length array,
		// which isRootPasswordSet reports as unset.
		rootPassword = password.toCharArray();
	}

	public boolean getSecureInstall() 
	{
		return secureInstall;
	}

	public void setSecureInstall(boolean secureInstall) 
	{
		this.secureInstall = secureInstall;
	}

	public boolean getStartupServer() 
	{
		return startupServer;
	}

	public void setStartupServer(boolean startupServer) 
	{
		this.startupServer = startupServer;
	}

	public boolean getInstallDatabase() 
	{
		return installDatabase;
	}

	public void setInstallDatabase(boolean installDatabase) 
	{
		this.installDatabase = installDatabase;
	}
	
	public boolean getIsUpgrade()
	{
		return isUpgrade;
	}
	
	public void setIsUpgrade(boolean isUpgrade)
	{
		this.isUpgrade = isUpgrade;
	}
	
	public boolean getIsNetWareAMP()
	{
		return isNetWareAMP;
	}
	
	public void setIsNetWareAMP(boolean isAMP)
	{
		isNetWareAMP = isAMP;
	}
	
	public boolean getTuneForAMP()
	{
		return tuneForAMP;
	}	
	
	public void setTuneForAMP(boolean inTuneForAMP)
	{
		tuneForAMP = inTuneForAMP;
	}


}
