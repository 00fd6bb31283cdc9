package com.novell.security.nmas.jldap.ext;

import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPExtendedOperation;
import com.novell.security.nmas.jndi.ldap.ext.NMASLdapExtBerEncoder;

import java.io.IOException;

/**
* This request stores the NMAS login secret of the given object.
*/
public class Jldap_PutLoginSecretRequest extends LDAPExtendedOperation{
	 /** 
	 * Constructs an extended operation object for this operation.
	 * @param objectDN	DN of the object to store the NMAS login secret
	 * @param password	Current DS password of the object
	 * @param cfgID		Login config id
	 * @param cfgSecurityLevels	Security levels of the login config
	 * @param distinguishedName	Additional DN passed with the request
	 * @param version	Version of the login secret data
	 * @param attrData	login secret of the user
	 */
	public Jldap_PutLoginSecretRequest(String objectDN, String password, int cfgID, int[] cfgSecurityLevels, String distinguishedName, int version, byte[] attrData)
		throws LDAPException {
		// This has the same encoder and argument list as the login config store request. This OID
		// alone makes the server treat attrData as a login secret.
		super("2.16.840.1.113719.1.39.42.100.7", null);

		// A null password throws before encoding, so no request with a null value is returned. The
		// other arguments are not checked here.
		if (password == null)
			throw (new LDAPException());

		// An IOException is rethrown as an unchecked IllegalStateException, so it is not declared.
		try {
			setValue(NMASLdapExtBerEncoder.encodePutLoginData(objectDN, password, cfgID, cfgSecurityLevels, distinguishedName, version, attrData));
		} catch (IOException e) { // Encoding error
			throw (new IllegalStateException("Error BER Encoding PutLoginSecretRequest data: " + e.toString()));
		}
	}	
}
