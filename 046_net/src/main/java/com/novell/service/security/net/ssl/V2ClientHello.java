/*
 * Builds, writes and parses the SSL 2.0 CLIENT-HELLO message. On the wire it is a two-byte record
 * header with the high bit set, then message type 1, the protocol version, three length fields,
 * the 24-bit cipher kinds, the session id and the challenge. Both output and input feed the
 * message bytes after the record header into the shared state's MD5 and SHA handshake digests, so
 * they must run in wire order with the other handshake messages. The full constructor fills the
 * fields for sending, while the state-only one leaves empty fields for input to replace.
 */
package com.novell.service.security.net.ssl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Represents the SSL 2.0 Client Hello message.
 *
 */
class V2ClientHello implements Streamable {
	
	public ProtocolVersion version;
	public int cipherKinds[];
	public short cipherSpecs[];
	public byte sessionID[];
	public byte challenge[];
	public SSLState state;

/**
 * Create an SSL 2.0 Client Hello message object.
 * @param majorVersion the highest supported major SSL protocol version.
 * @param minorVersion the highest supported minor SSL protocol version.
 * @param cipherSpecs an array of supported CipherSpec's.
 * @param randSource a source of random bytes from which challenges can be generated.
 * @param sessionID the old session id to resume, or {@code null} if one is not to be resumed.
 * @param state the state of the SSL protocol.
 */
public V2ClientHello(int majorVersion, int minorVersion, short[] cipherSpecs,
	RandomBitsSource randSource, SessionID sessionID, SSLState state) {
	this.state = state;
	this.version = new ProtocolVersion(majorVersion, minorVersion);
	this.cipherSpecs = cipherSpecs;
	// cipherKinds and cipherSpecs stay parallel: index i of each describes the same cipher,
	// converted through CipherSpec.
	cipherKinds = new int[cipherSpecs.length];
	for(int i = 0; i < cipherSpecs.length; i++)
		cipherKinds[i] = CipherSpec.cipherSpecToCipherKind(cipherSpecs[i]);
	// A null session id becomes an empty array, which output writes as a zero session-id length.
	if(sessionID == null) this.sessionID = new byte[0];
	else this.sessionID = sessionID.id;
	// Sixteen random bytes from randSource form the challenge. getRandom later pads it into a
	// 32-byte Random.
	challenge = new byte[16]; // Filled by random data.
	randSource.nextBytes(challenge);
}
/**
 * Construct a V2ClientHello object given the state of the SSL protocol.
 * @param state the state of the SSL protocol.
 */
public V2ClientHello(SSLState state) {
	this.state = state;
	version = new ProtocolVersion();
	cipherKinds = new int[0];
	sessionID = new byte[0];
	challenge = new byte[0];
}
/**
 * This method serializes an SSL 2.0 Client Hello object to OuputStream source.
 */
public void output(OutputStream outputsource) throws IOException {
	// length() includes the two header bytes, so they are subtracted to get the body length.
	// Example: if version.length() is 2, three cipher kinds, no session id and a 16-byte challenge
	// give 3 + 2 + 6 + 9 + 0 + 16 = 36. That makes j 34, and the header is 0x80, 0x22.
	int j = length()-2;
	// Bit 0x80 of the first byte marks the two-byte header form. j must stay below 0x8000 for its
	// high bits to survive.
	outputsource.write( (byte) ((j >> 8 & 0xff)| 0x80 ));
	outputsource.write((byte)(j & 0xff));
	// The body is assembled in a buffer so the exact bytes sent can also be hashed.
	ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
	bytearrayoutputstream.write(1);
	version.output(bytearrayoutputstream);
	// This field is a byte count, three bytes per cipher kind.
	Utils.outputShort((short)(3 * cipherKinds.length), bytearrayoutputstream);
	Utils.outputShort((short)sessionID.length, bytearrayoutputstream);
	Utils.outputShort((short)challenge.length, bytearrayoutputstream);
	for(int k = 0; k < cipherKinds.length; k++)
		Utils.output24bit(cipherKinds[k], bytearrayoutputstream);
	bytearrayoutputstream.write(sessionID);
	bytearrayoutputstream.write(challenge);
	byte message[] = bytearrayoutputstream.toByteArray();
	// The digests take only the body, not the two record header bytes.
	state.md5Handshake.update(message);
	state.shaHandshake.update(message);
	outputsource.write(message);
}
public int length() {
	// The 3 covers the two header bytes and the message type byte, and the three 2s are the length
	// fields.
	return 3 + version.length() + 2 + 2 + 2 + 3 * cipherKinds.length + sessionID.length
		+ challenge.length;
}
/**
 * This method deserializes an SSL 2.0 Client Hello object.
 */
public void input(InputStream instream) throws IOException {
    // Masking the first byte with 0x7F drops the header flag bit, leaving a 15-bit body length.
    // The two inputByte calls run left to right, so the first supplies the high byte.
    byte[] message = new byte[((Utils.inputByte(instream)  & 0x7F) << 8) | (Utils.inputByte(instream) & 0xFF) ];
	Utils.inputByteArray(message, instream);
	// The whole body is hashed before any of its fields are checked.
	state.md5Handshake.update(message);
	state.shaHandshake.update(message);
	ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(message);
	if(Utils.inputByte(bytearrayinputstream) != 1) throw new IOException("Incorrect message type");
	version.input(bytearrayinputstream);
	// Masking with 0xFFFF turns the signed shorts into lengths of 0..65535.
	int cipherLength = Utils.inputShort(bytearrayinputstream) & 0xFFFF;
	int sessionIDLength = Utils.inputShort(bytearrayinputstream) & 0xFFFF;
	int challengeLength = Utils.inputShort(bytearrayinputstream) & 0xFFFF;
	// The three declared lengths must fit in the bytes left after the fixed fields. Any bytes
	// beyond them are left unread.
	if(cipherLength + sessionIDLength + challengeLength > bytearrayinputstream.available())
		throw new IOException("Incorrect message length");
	// A cipher length that isn't a multiple of three drops the remainder; only whole 24-bit kinds
	// are read.
	int i = cipherLength / 3;
	cipherKinds = new int[i];
	cipherSpecs = new short[cipherKinds.length];
	sessionID = new byte[sessionIDLength];
	challenge = new byte[challengeLength];
	for(int k = 0; k < cipherKinds.length; k++) {
		cipherKinds[k] = Utils.input24bit(bytearrayinputstream);
		cipherSpecs[k] = CipherSpec.cipherKindToCipherSpec(cipherKinds[k]);
	}
	Utils.inputByteArray(sessionID, bytearrayinputstream);
	Utils.inputByteArray(challenge, bytearrayinputstream);
}
/**
 * This method returns a SessionID object for this SSL 2.0 Client Hello.
 * @return the SessionID object.
 */
public SessionID getSessionID() {
	return new SessionID(sessionID);
}
/**
 * This method returns a Random object for this SSL 2.0 Client Hello.
 * @return Random built from the challenge, right-aligned in 32 bytes.
 */
public Random getRandom() {
	byte randomBytes[] = new byte[32];
	// Copies the challenge right-aligned into 32 bytes. A 16-byte challenge goes to offsets 16..31
	// with zeros before it, and a challenge longer than 32 bytes keeps only its last 32.
	System.arraycopy(challenge, Math.max(challenge.length - 32, 0), randomBytes, Math.max(32 - challenge.length, 0),
		Math.min(challenge.length, 32));
	Random random = new Random();
	try {
		// An IOException from reading the in-memory array is ignored, and the Random is returned
		// either way.
		random.input(new ByteArrayInputStream(randomBytes));
	}catch(IOException ex) {
	}
	return random;
}
}
