package com.novell.service.security.net.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Finished handshake message carrying the MD5 and SHA handshake hashes of one side.
 */
class Finished extends HandshakeMessage {
    // ASCII encodings of the constants "SRVR" and "CLNT".
    public static int server = 0x53525652;
    public static int client = 0x434C4E54;
    public SSLState state;
    public byte[] md5Hash;
    public byte[] shaHash;

/**
 * Provides a string description of the MD5 and SHA hash values
 * held by this message.
 *
 */
    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append("md5 = ").append(Utils.toHexString(md5Hash)).append(", sha = ").
                                                                       append(Utils.toHexString(shaHash));
        return buf.toString();
    }

/**
 * Outputs <code>Finished</code> handshake message.
 * The body consists of the md5 hash followed by the sha hash, preceded
 * by its 24-bit length.
 *
 * @param out the output stream for writing the message.
 */
    public void output(OutputStream out) throws IOException {
        // The 24-bit length field counts only the body, so the 3 bytes of the field itself are
        // subtracted.
        Utils.output24bit(length() - 3, out);
        out.write(md5Hash);
        out.write(shaHash);
    }

/**
 * Returns the length of the handshake message.
 *
 * @return the message length.
 */     
    public int length() {
        // 3-byte length field plus both hashes, e.g. 3 + 16 + 20 = 39 bytes.
        return 3 + md5Hash.length + shaHash.length;
    }

/**
 * Inputs and verifies a finished message.
 * The received md5 and sha hashes are compared with the expected ones;
 * on a mismatch a fatal alert is sent, the connection is aborted and
 * an exception is thrown.
 * 
 * @param in the input stream to read data from the message.
 */
    public void input(InputStream in) throws IOException {

        // The received length is read and ignored; the body is always taken as 16 MD5 bytes then
        // 20 SHA bytes.
        Utils.input24bit(in);
        byte[] md5 = new byte[16];
        byte[] sha = new byte[20];

        Utils.inputByteArray(md5, in);
        Utils.inputByteArray(sha, in);
        // Both hashes must match; either mismatch ends the connection.
        if (!MessageDigest.isEqual(md5, md5Hash) ||
            !MessageDigest.isEqual(sha, shaHash)) {
            // fatal alert, handshake failure
            state.socket.sendAlert(2, 40);
            // Alert level 2 with code 40 is sent before the abort so the peer learns why the
            // connection closes.
            state.socket.abort();
            throw new IOException("Incorrect handshake hash: should be " +
                                  toString() + "; is md5 = " +
                                  Utils.toHexString(md5) + ", sha = " +
                                  Utils.toHexString(sha));
        }
    }

/**
 * Constructs <code>Finished</code> by setting the hash information
 * based on the value of the client flag.
 * 
 * @param state the state machine for the SSL/TLS protocol. 
 * @param client true to use the client hashes, false to use the
 * server hashes.
 */
    public Finished(SSLState state, boolean client) {
        this.state = state;
        // The hash arrays are shared with the state, not copied, so later changes to the state
        // arrays show up here.
        if (client) {
            md5Hash = this.state.md5HashClient;
            shaHash = this.state.shaHashClient;
        } else {
            md5Hash = this.state.md5HashServer;
            shaHash = this.state.shaHashServer;
        }
    }
}
