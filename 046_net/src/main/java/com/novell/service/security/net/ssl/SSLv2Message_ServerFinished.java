/*
 * Holds a received server finished message. getSessionID wraps every byte after the type byte in a
 * new SessionID.
 */
package com.novell.service.security.net.ssl;

class SSLv2Message_ServerFinished extends SSLv2Message {
	SessionID getSessionID() {
		byte[] sessionID = new byte[Content.length - 1];

		System.arraycopy(Content, 1, sessionID, 0, sessionID.length);

		return new SessionID(sessionID);
	}

	SSLv2Message_ServerFinished(byte[] message) {
		super(message);
	}
}
