/*
 * Stores the bind name, password and directory of one user, with plain getters and setters.
 */
package com.novell.eguide.ldap;

/**
* A user that authenticates with a distinguished name and a password (simple bind).
*/
public class SimpleUser extends User
{
	private String m_sUserName = null;
	/**
	 * The password starts as an empty string, while the name stays null until it is set.
	 */
	private String m_sPassword = "";
	private Directory m_directory = null;

	public String getUserName()
	{
		return m_sUserName;
	}

	public void setUserName(String username)
	{
		m_sUserName = username;
	}

	public String getPassword()
	{
		return m_sPassword;
	}

	public void setPassword(String password)
	{
		m_sPassword = password;
	}

	public Directory getDirectory()
	{
		return m_directory;
	}

	public void setDirectory(Directory directory)
	{
		m_directory = directory;
	}
}
