package com.novell.security.nmas.jldap.ext;

import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPExtendedOperation;
import com.novell.security.nmas.jndi.ldap.ext.NMASLdapExtBerEncoder;

import java.io.IOException;

 /**
 * This request gets the password for the given user.
 */
public class Jldap_GetPwdRequest extends LDAPExtendedOperation{

 	 /**
 	 * Constructs an extended operation object.
	 * @param userDN	DN of the object
	 * @param password	Current DS password of the object 
 	 */  
	public Jldap_GetPwdRequest(String userDN, String password) throws LDAPException {
		// This takes the same argument pair as the policy info request. Only this OID makes the
		// server return the password rather than the policy.
		super("2.16.840.1.113719.1.39.42.100.13", null);

		// A null password throws, and userDN is not checked here.
		if (password == null)
			throw (new LDAPException());
		try {
			setValue(NMASLdapExtBerEncoder.encodeGetPwdData(userDN, password));
		} catch (IOException e) { // Encoding error
			throw (new IllegalStateException("Error BER Encoding SetPwdRequest data: " + e.toString()));
		}
	}
}
