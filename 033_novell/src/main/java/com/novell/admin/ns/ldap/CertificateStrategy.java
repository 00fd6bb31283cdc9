package com.novell.admin.ns.ldap;

import com.novell.admin.ns.Syntax;

/**
 * This is the LDAP Strategy object for handling Certificate Values. It extends
 * the BinaryStrategy Object by overiding the getSyntax() method.
 */
class CertificateStrategy extends BinaryStrategy {

	/**
	 * Certificates are handled as raw bytes and shown in hex.
	 */
	public Syntax getSyntax() {
		return LDAPSyntax.SYN_CERTIFICATE;
	}

}
