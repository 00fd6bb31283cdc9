/*
 * Parses a received server hello into the session hit flag, certificate, cipher kinds and session
 * ID. It throws IOException for any field it rejects.
 */
package com.novell.service.security.net.ssl;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/* SSLv2Message_ServerHello is only instantiated on input */
class SSLv2Message_ServerHello extends SSLv2Message {
	boolean SessionIDHit;

	X509 Certificate;

	int[] CipherKinds;

	SessionID SessionID;

	SSLv2Message_ServerHello(byte[] message) throws IOException {
		super(message);

		ByteArrayInputStream in = new ByteArrayInputStream(message);

		// skip message type
		Utils.inputByte(in);

		// input session hit status
		SessionIDHit = (Utils.inputByte(in) != 0);

		// input certificate type - none or X.509
		byte certType = Utils.inputByte(in);

		// Only 0 or the X.509 type passes.
		if (certType != 0 && certType != SSL_CT_X509_CERTIFICATE)
			throw new IOException("Invalid certificate type");

		// input version
		if (Utils.inputShort(in) != 2)
			throw new IOException("Unsupported version");

		// input message lengths
		short certLen = Utils.inputShort(in);
		short cipherSpecLen = Utils.inputShort(in);
		short sessionIDLen = Utils.inputShort(in);

		// Input remaining optional fields - cert, cipher specs
		if (!SessionIDHit) {
			// These fields are read only on a session miss. On a hit they stay null, so any
			// certificate or cipher bytes declared by the lengths are left over and the final
			// check rejects the hello.
			Certificate = new X509(inputByteArray(in, certLen));

			// Each cipher kind is 3 bytes. For example, 9 bytes give 3 kinds, and 10 bytes are
			// rejected.
			if (cipherSpecLen % 3 != 0)
				throw new IOException("Bad server hello");

			CipherKinds = new int[cipherSpecLen / 3];

			for (int i = 0; i < CipherKinds.length; i++)
				CipherKinds[i] = Utils.input24bit(in);
		}

		// input session ID
		SessionID = new SessionID(inputByteArray(in, sessionIDLen));

		if (in.available() > 0)
			throw new IOException("Bad server hello");
	}
}
