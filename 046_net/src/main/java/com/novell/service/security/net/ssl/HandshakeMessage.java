/*
 * Base of handshake bodies; Handshake picks a subclass by type byte, then passes input the 24-bit
 * length and body.
 */
package com.novell.service.security.net.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

abstract class HandshakeMessage implements Streamable {
    public abstract void output(OutputStream out) throws IOException;
    public abstract int length();
    public abstract void input(InputStream in) throws IOException;
}
