package com.novell.security.nmas.jldap.ext;

import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPExtendedOperation;
import com.novell.security.nmas.jndi.ldap.ext.NMASLdapExtBerEncoder;

import java.io.IOException;

/**
* This request sets the password for the given object.
*/
public class Jldap_SetPwdRequest extends LDAPExtendedOperation {
	/** 
	* Constructs an extended operation object for this operation.
	* @param ldapObjectDN	The DN of the object to set the password to.
	* @param oldPassword		The user's current password.  
	* @param newPassword		The password to assign the object. 
	*/ 

    public Jldap_SetPwdRequest(String ldapObjectDN, String oldPassword, String newPassword)
		throws LDAPException {
		// The OID selects the set operation. The request value stays null until setValue below
		// succeeds.
		super("2.16.840.1.113719.1.39.42.100.11", null);

		// the object DN may be null; only the current password is required
		if (oldPassword == null)
			throw (new LDAPException());
		
		// newPassword reaches the encoder without a null check. An IOException is rethrown as an
		// unchecked IllegalStateException, so it need not be declared.
		try {
			setValue(NMASLdapExtBerEncoder.encodeSetPwdData(ldapObjectDN, oldPassword, newPassword));
		} catch (IOException e) { // Encoding error
			throw (new IllegalStateException("Error BER Encoding SetPwdRequest data: " + e.toString()));
		}
	}
}
