// Replacement for the outside web-service client library of the directory server's management box (eMBox),
// written from its callers: a user name (dotted directory name or LDAP DN) and password.
package com.novell.WebServiceSDK;

public class UPLogin
{
	String name;
	String password;

	public UPLogin()
	{
	}

	public UPLogin(String name, String password)
	{
		this.name = name;
		this.password = password;
	}

	/** The user name. */
	public String getCredentialOne()
	{
		return name;
	}

	/** The password. */
	public String getCredentialTwo()
	{
		return password;
	}
}
