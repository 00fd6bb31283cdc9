package com.novell.security.nmas.jldap.ext;

import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPExtendedOperation;
import com.novell.security.nmas.jndi.ldap.ext.NMASLdapExtBerEncoder;

import java.io.IOException;

/**
* This request checks whether a password meets the password policy
* of the given object.
*/
public class Jldap_PwdPolicyCheckRequest extends LDAPExtendedOperation{

	/** 
	* Constructs an extended operation object for this operation.
	* @param ldapObjectDN	The DN of the object for whom the 
	*   password is being checked.
	* @param oldPassword	The object's current password. 
	* @param newPassword	The password to be checked against policy.
	*/
	public Jldap_PwdPolicyCheckRequest(String ldapObjectDN, String oldPassword, String newPassword)
				throws LDAPException {
		// The OID selects the policy check. The value is left null and is filled by setValue after
		// encoding.
		super("2.16.840.1.113719.1.39.42.100.17", null);
		// the object DN may be null; only the current password is required
		if (oldPassword == null)
			throw (new LDAPException());

		// newPassword, the one being checked, is not null-checked here and goes to the encoder as
		// given. Encoding failures become an IllegalStateException.
		try {
			setValue(NMASLdapExtBerEncoder.encodePwdPolicyCheckData(ldapObjectDN, oldPassword, newPassword));
		} catch (IOException e) { // Encoding error
			throw (new IllegalStateException("Error BER Encoding SetPwdRequest data: " + e.toString()));
		}
	}
}
