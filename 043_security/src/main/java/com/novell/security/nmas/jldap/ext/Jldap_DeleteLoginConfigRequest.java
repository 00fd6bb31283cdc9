package com.novell.security.nmas.jldap.ext;

import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPExtendedOperation;
import com.novell.security.nmas.jndi.ldap.ext.NMASLdapExtBerEncoder;

import java.io.IOException;

/**
* This request deletes the NMAS login config or authorization 
* data for a given object. 
*/
public class Jldap_DeleteLoginConfigRequest extends LDAPExtendedOperation {
	 /** 
	 * Constructs an extended operation object for this operation.
	 * @param objectDN	DN of the object whose NMAS login config is deleted
	 * @param password	Current DS password of the object
	 * @param cfgID		Login config id
	 * @param cfgSecurityLevels	Security levels of the login config
	 * @param distinguishedName	Additional DN passed with the request
	 */
	public Jldap_DeleteLoginConfigRequest(String objectDN,String password, int cfgID, int[] cfgSecurityLevels, String distinguishedName)
		throws LDAPException {
		// This uses the same encoder as the login secret delete request. This OID alone tells the
		// server that a login config, not a secret, is to be deleted.
		super("2.16.840.1.113719.1.39.42.100.5", null);

		// A null password throws before anything is encoded. The DN, the config id and the level
		// array are not checked here.
		if (password == null)
			throw (new LDAPException());

		try {
			setValue(NMASLdapExtBerEncoder.encodeDeleteLoginData(objectDN, password, cfgID, cfgSecurityLevels, distinguishedName));
		} catch (IOException e) { // Encoding error
			throw (new IllegalStateException("Error BER Encoding DeleteLoginConfigRequest data: " + e.toString()));
		}
	}	
}
