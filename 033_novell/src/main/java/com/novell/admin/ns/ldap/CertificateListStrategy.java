package com.novell.admin.ns.ldap;

import com.novell.admin.ns.Syntax;

/**
 * This is the LDAP Stategy object for handling Certificate List Values. It
 * extends the BinaryStrategy by overriding the getSyntax() method.
 */
public class CertificateListStrategy extends BinaryStrategy {

	/**
	 * Certificate lists are handled as raw bytes and shown in hex.
	 */
	public Syntax getSyntax() {
		return LDAPSyntax.SYN_CERTIFICATE_LIST;
	}

}
