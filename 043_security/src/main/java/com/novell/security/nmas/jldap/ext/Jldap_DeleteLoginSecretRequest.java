package com.novell.security.nmas.jldap.ext;

import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPExtendedOperation;
import com.novell.security.nmas.jndi.ldap.ext.NMASLdapExtBerEncoder;

import java.io.IOException;

/**
* This request deletes a secret from a given object. 
*/
public class Jldap_DeleteLoginSecretRequest extends LDAPExtendedOperation {
	 /** 
	 * Constructs an extended operation object for this operation.
	 * @param objectDN	DN of the object whose NMAS login secret is deleted
	 * @param password	Current DS password of the object
	 * @param cfgID		Login config id
	 * @param cfgSecurityLevels	Security levels of the login config
	 * @param distinguishedName	Additional DN passed with the request
	 */
	public Jldap_DeleteLoginSecretRequest(String objectDN,String password, int cfgID, int[] cfgSecurityLevels, String distinguishedName)
		throws LDAPException {
		// This is built exactly like the login config delete request except for this OID, which is
		// what makes the server remove a secret instead.
		super("2.16.840.1.113719.1.39.42.100.9", null);

		if (password == null)
			throw (new LDAPException());

		// An IOException from encoding becomes an unchecked IllegalStateException, so callers only
		// have to handle the LDAPException from the null password check.
		try {
			setValue(NMASLdapExtBerEncoder.encodeDeleteLoginData(objectDN, password, cfgID, cfgSecurityLevels, distinguishedName));
		} catch (IOException e) { // Encoding error
			throw (new IllegalStateException("Error BER Encoding DeleteLoginSecretRequest data: " + e.toString()));
		}
	}	
}
