package com.novell.security.nmas.jldap.ext;

import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPExtendedOperation;
import com.novell.security.nmas.jndi.ldap.ext.NMASLdapExtBerEncoder;

import java.io.IOException;

/**
* This request deletes the password for the given object.
*/
public class Jldap_DeletePwdRequest extends LDAPExtendedOperation{
	/** 
	* Constructs an extended operation object for this operation.
	* @param ldapObjectDN	The DN of the object whose 
	*   password is being deleted.
	* @param oldPassword		The object's current password. 
	*/
	public Jldap_DeletePwdRequest(String ldapObjectDN, String oldPassword)
				throws LDAPException  {
		// The value stays null until setValue below. A null oldPassword throws before that, so no
		// partly built request is ever returned.
		super("2.16.840.1.113719.1.39.42.100.15", null);
		// the object DN may be null; only the current password is required
		if (oldPassword == null)
			throw (new LDAPException());

		// Encoding failures surface as an unchecked IllegalStateException, not as an
		// LDAPException.
		try {
			setValue(NMASLdapExtBerEncoder.encodeDeletePwdData(ldapObjectDN, oldPassword));
		} catch (IOException e) { // Encoding error
			throw (new IllegalStateException("Error BER Encoding SetPwdRequest data: " + e.toString()));
		}
	}
}
