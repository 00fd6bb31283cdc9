package com.novell.security.nmas.jldap.ext;

import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPExtendedOperation;
import com.novell.security.nmas.jndi.ldap.ext.NMASLdapExtBerEncoder;

import java.io.IOException;

 /**
 * This request gets the effective password policy of the given user. 
 */

public class Jldap_GetPwdPolicyInfoRequest extends LDAPExtendedOperation{

 	 /**
 	 * Constructs an extended operation object.
	 * @param userDN	DN of the object
	 * @param password	Current DS password of the object 
 	 */  
	public Jldap_GetPwdPolicyInfoRequest(String userDN, String password) throws LDAPException {
		super("2.16.840.1.113719.1.39.42.100.19", null);

		// A null password throws before encoding. userDN is passed on without a check.
		if (password == null)
			throw (new LDAPException());
		// An IOException during encoding is turned into an unchecked IllegalStateException that
		// carries the original message.
		try {
			setValue(NMASLdapExtBerEncoder.encodeGetPwdPolicyInfoData(userDN, password));
		} catch (IOException e) { // Encoding error
			throw (new IllegalStateException("Error BER Encoding GetPwdPolicyInfodRequest data: " + e.toString()));
		}
	}
}
