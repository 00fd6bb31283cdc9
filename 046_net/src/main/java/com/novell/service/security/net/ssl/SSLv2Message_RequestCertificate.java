/*
 * Holds a received request certificate message as raw, unparsed bytes.
 */
package com.novell.service.security.net.ssl;

class SSLv2Message_RequestCertificate extends SSLv2Message {
	SSLv2Message_RequestCertificate(byte[] message) {
		super(message);
	}
}
