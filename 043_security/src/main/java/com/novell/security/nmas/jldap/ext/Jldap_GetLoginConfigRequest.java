package com.novell.security.nmas.jldap.ext;

import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPExtendedOperation;
import com.novell.security.nmas.jndi.ldap.ext.NMASLdapExtBerEncoder;

import java.io.IOException;

/**
* This request gets the NMAS login config or authorization data for a 
* given object. 
*/
public class Jldap_GetLoginConfigRequest extends LDAPExtendedOperation{
	/**
	* Constructs an extended operation object.
	* @param objectDN	DN of the object to get NMAS login config from
	* @param password	Current DS password of the object
	* @param cfgId		Login config id
	* @param securityLevel	Security levels of the login config
	* @param distinguishedName	Additional DN passed with the request
	*/
	public Jldap_GetLoginConfigRequest(String objectDN, String password, int cfgId, int[] securityLevel, String distinguishedName)
		throws LDAPException {
		// The OID picks the get operation, and the value is left null for setValue to fill.
		super("2.16.840.1.113719.1.39.42.100.3", null);

		// Only the password is required. The object DN, the second DN and the securityLevel array
		// go to the encoder unchecked, so how null is treated is up to the encoder.
		if (password == null)
			throw (new LDAPException());
		try {
			setValue(NMASLdapExtBerEncoder.encodeGetLoginData(objectDN, password, cfgId, securityLevel, distinguishedName));
		} catch (IOException e) { // Encoding error
			throw (new IllegalStateException("Error BER Encoding GetLoginConfigRequest data: " + e.toString()));
		}
	}
}
