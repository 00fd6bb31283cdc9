package com.novell.security.nmas.jldap.ext;

import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPExtendedOperation;
import com.novell.security.nmas.jndi.ldap.ext.NMASLdapExtBerEncoder;

import java.io.IOException;

/**
* This request changes the password of the given object and also passes
* an expiration interval for the new password.
*/
public class Jldap_ChangePwdRequest extends LDAPExtendedOperation{
	/** 
	* Constructs an extended operation object for this operation.
	* @param ldapObjectDN		The DN of the object for whom the 
	*   password is being set.
	* @param oldPassword		The object's current password. 
	* @param newPassword		The new password to set for the object. 
	* @param expirationInterval	The expiration interval to apply 
	*   to the password.
	*/
	public Jldap_ChangePwdRequest(String ldapObjectDN, String oldPassword, String newPassword, String expirationInterval)
				throws LDAPException  {
		// The OID selects the server operation. The value starts as null and is filled by setValue
		// below once the request data is encoded.
		super("2.16.840.1.113719.1.39.42.100.21", null);
		// the object DN may be null; only the current password is required
		if (oldPassword == null)
			throw (new LDAPException());

		// Only an encoding failure is caught, and it is rethrown as an unchecked
		// IllegalStateException. newPassword and expirationInterval reach the encoder with no null
		// check here.
		try {
			setValue(NMASLdapExtBerEncoder.encodeChangePwdData(ldapObjectDN, oldPassword, newPassword, expirationInterval));
		} catch (IOException e) { // Encoding error
			throw (new IllegalStateException("Error BER Encoding SetPwdRequest data: " + e.toString()));
		}
	}
}
