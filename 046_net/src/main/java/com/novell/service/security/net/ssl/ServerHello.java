/*
 * Holds an SSL server hello message and writes or reads it as a 24-bit body length followed by
 * version, random, session ID, a 2-byte cipher suite and a 1-byte compression method. The
 * three-argument constructor builds an outgoing hello from a random source. The no-argument
 * constructor prepares empty fields for input to fill.
 */
package com.novell.service.security.net.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class ServerHello extends HandshakeMessage
{
	public ProtocolVersion version;
	public Random random;
	public SessionID sessionID;
	public short cipherSuite;
	public byte compressionMethod;

	public String toString()
    {
		return "Version = " + version + ", sessionID = " + sessionID + ", cipherSuite = " + cipherSuite + ", compressionMethod = " + compressionMethod + ", random = " + random;
    }

	public void output(OutputStream Stream) throws IOException
	{
		// The length prefix counts only the body, so the 3 bytes of the prefix itself are
		// subtracted.
		Utils.output24bit(length() - 3, Stream);

		version.output(Stream);
		random.output(Stream);
		sessionID.output(Stream);
		Utils.outputShort(cipherSuite, Stream);
		Stream.write(compressionMethod);
	}

	public int length()
	{
		// Three bytes of length prefix, then the field lengths, 2 for the cipher suite and 1 for
		// the compression method.
		return 3 + version.length() + random.length() + sessionID.length() + 2 + 1;
	}

	public void input(InputStream Stream) throws IOException
	{
		// The body length is read and discarded; each field's size comes from the field itself.
		Utils.input24bit(Stream);

		version.input(Stream);
		random.input(Stream);
		sessionID.input(Stream);
		cipherSuite = Utils.inputShort(Stream);
		compressionMethod = Utils.inputByte(Stream);
	}

	public ServerHello(short CipherSuite, SessionID sessionID, RandomBitsSource rng)
	{
		this.version = new ProtocolVersion();

		this.random = new Random(rng);
		this.sessionID = sessionID;
		this.cipherSuite = CipherSuite;
		// Outgoing hellos built here carry compression method 0.
		this.compressionMethod = 0;
	}

	public ServerHello()
	{
		this.version = new ProtocolVersion();

		this.random = new Random();
		this.sessionID = new SessionID();
	}
}
