package com.novell.security.nmas.jldap.ext;

import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPExtendedOperation;
import com.novell.security.nmas.jndi.ldap.ext.NMASLdapExtBerEncoder;

import java.io.IOException;

/**
* This request stores the NMAS login configuration or authorization data 
* of the given object.
*/
public class Jldap_PutLoginConfigRequest extends LDAPExtendedOperation{

	 /**
	 * Constructs an extended operation object.
	 * @param objectDN	DN of the object to store the NMAS login config
	 * @param password	Current DS password of the object 
	 * @param cfgId		Login config id
	 * @param securityLevel	Security levels of the login config
	 * @param DN		Additional DN passed with the request
	 * @param version	Version of the login config data
	 * @param attrData	login config of the user
	 */
	public Jldap_PutLoginConfigRequest(String objectDN,String password, int cfgId, int[] securityLevel, String DN, int version, byte[] attrData)
		throws LDAPException {
		// This shares encodePutLoginData with the login secret store request. This OID is the only
		// difference, and it alone tells the server the data is a login config.
		super("2.16.840.1.113719.1.39.42.100.1", null);

		// Only the password is checked. attrData, the level array and version go to the encoder as
		// given.
		if (password == null)
			throw (new LDAPException());
		
		// An encoding failure is rethrown as an unchecked IllegalStateException.
		try {
			setValue(NMASLdapExtBerEncoder.encodePutLoginData(objectDN, password, cfgId, securityLevel, DN, version, attrData));
		} catch (IOException e) { // Encoding error
			throw (new IllegalStateException("Error BER Encoding PutLoginConfigRequest data: " + e.toString()));
		}
	}
}
