/*
 * Keeps only the directory a user belongs to, and the name and password setters ignore their
 * arguments.
 */
package com.novell.eguide.ldap;

/**
* The anonymous user: binds with an empty name and password, which the directory
* treats as an anonymous bind. Name and password stay empty.
*/
public class AnonymousUser extends User
{
	private Directory m_directory = null;

	public String getUserName()
	{
		return "";
	}

	public void setUserName(String username)
	{
	}

	public String getPassword()
	{
		return "";
	}

	public void setPassword(String password)
	{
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
