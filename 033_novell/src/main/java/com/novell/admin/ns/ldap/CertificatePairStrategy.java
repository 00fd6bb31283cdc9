package com.novell.admin.ns.ldap;

import com.novell.admin.ns.Syntax;

/**
 * This is the LDAP Strategy object for handling Certificate Pair Values. It
 * extends the BinaryStrategy by overriding the getSyntax() method.
 */
class CertificatePairStrategy extends BinaryStrategy {

	/**
	 * Certificate pairs are handled as raw bytes and shown in hex.
	 */
	public Syntax getSyntax() {
		return LDAPSyntax.SYN_CERTIFICATE_PAIR;
	}

}
