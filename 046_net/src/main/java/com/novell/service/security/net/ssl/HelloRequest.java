package com.novell.service.security.net.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Empty handshake body; only its zero length is sent.
 */
class HelloRequest extends HandshakeMessage {
/**
 * Sends a <code>HelloRequest</code> message to the stream.
 * <code>HelloRequest</code> is sent by the server side to 
 * renegotiate the security parameters.
 *
 * @param out the output stream for writing the message.
 */
    public void output(OutputStream out) throws IOException {
        // body is zero length
        Utils.output24bit(0, out);
    }

/**
 * Returns the length of the uint24 length to indicate the length of
 * the body. As the body is of zero length, the length is 3 bytes.
 *
 * @return the length size indicated by uint24 length as 3 bytes.
 */
    public int length() {
        // body is zero length
        return 3;
    }

/**
 * <code>HelloRequest</code> can be sent only by the server.
 * Only the uint24 body length is read, as the message has no body.
 *
 * @param in the input stream to read the length from.
 */    
    public void input(InputStream in) throws IOException {
        // The length value is read but not checked against zero.
        Utils.input24bit(in);
    }
}
