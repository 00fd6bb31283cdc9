/*
 * Holds a received server verify message. getChallenge copies every byte after the type byte.
 */
package com.novell.service.security.net.ssl;

class SSLv2Message_ServerVerify extends SSLv2Message {
	byte[] getChallenge() {
		byte[] chal = new byte[Content.length - 1];

		System.arraycopy(Content, 1, chal, 0, chal.length);

		return chal;
	}

	SSLv2Message_ServerVerify(byte[] message) {
		super(message);
	}
}
