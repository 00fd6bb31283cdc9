/*
 * Keeps a user's full DN, short name and password only in encoded byte form and decodes a value on
 * every getter call. The constructor derives a per-instance key from the password's hashCode and
 * passes each value's UTF-8 bytes through XORCrypt with it; decrypt reverses that on a copy.
 */
package com.novell.nps.authentication;

import com.novell.nps.authentication.sso.CryptSS;
import com.novell.nps.authentication.sso.XORCrypt;
import com.novell.nps.debug.Debug;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * Holds simple password-based LDAP credentials
 */
public class LDAPCredentials implements Serializable
{
	Hashtable currentUser = new Hashtable();
	private byte[] usernameValue = null;
	private byte[] passwordValue = null;
	private byte[] shortnameValue = null;
	/**
	 * Replaced in the constructor, so each instance uses a key taken from its own password.
	 */
	private Integer encryptKey = new Integer(568);
	public byte[] encrypt (String newString)
	{
		CryptSS encryption = new XORCrypt();
		byte newArray[] = new byte[0];
		try
		{
			newArray = newString.getBytes("UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{        
			Debug.log("LDAPCredentials", 1, e);
		}		
		encryption.encryptCredentials(encryptKey, newArray);
		return newArray;
	}
	public String decrypt (byte[] currentArray)
	{
		CryptSS encryption = new XORCrypt();
		// Decrypts a copy, so the stored array is never handed to decryptCredentials and each
		// getter can be called repeatedly.
		byte newArray[] = currentArray.clone();
		encryption.decryptCredentials(encryptKey, newArray);
		String newString = null;
		try
		{
			newString = new String(newArray, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{        
			Debug.log("LDAPCredentials", 1, e);
		}		
		return newString;
	}

	public LDAPCredentials(String fullUserName, String password)
	{
		encryptKey = new Integer(password.hashCode());
		usernameValue = encrypt(fullUserName);
		passwordValue = encrypt(password);
		int index1 = fullUserName.indexOf("=");
		// The short name is the text between the first '=' and the first ',':
		// "CN=user1,OU=Users,O=tutorial" gives substring(3, 8), which is "user1". A name with no
		// comma makes substring throw StringIndexOutOfBoundsException.
		shortnameValue = encrypt(fullUserName.substring(index1+1, fullUserName.indexOf(",")));
	}

	/**
	 * Returns the user's LDAP user name (e.g. <CODE>user1</CODE>), without
	 * the distinguishing information.
	 */
	public String getUserName()
	{
		return decrypt(shortnameValue);
	}

	/**
	 * Returns the full LDAP user name (e.g. <CODE>CN=user1,OU=Users,
	 * O=tutorial</CODE>).
	 */
	public String getFullLdapUserName()
	{
		return decrypt(usernameValue);
	}

	/**
	 * Returns the LDAP password
	 */
	public String getPassword()
	{
		return decrypt(passwordValue);
	}
	
}
