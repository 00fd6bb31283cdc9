/*
 * Carries one record as its content type, version and an SslRecord body; output writes them in
 * that order and length sums the three parts. An outgoing record is built from a plaintext through
 * SSLCompressed, which keeps its type and version, and the body is made from that fragment
 * together with the shared state.
 */
package com.novell.service.security.net.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * struct {
 * ContentType type;
 * ProtocolVersion version;
 * opaque fragment[SSLCiphertext.length];
 * } SSLCiphertext;
 * <p>
 * <p>
 * Ciphertext Record Layer Structure
 */
class SSLCiphertext
        implements Streamable {

    public ContentType type;
    public ProtocolVersion version;
    public SslRecord fragment;
    public SSLState state;

    public SSLCiphertext(SSLState state) {
        this.state = state;
        type = new ContentType();
        version = new ProtocolVersion();
    }

    public SSLCiphertext(SSLPlaintext c, SSLState state) {
        this(new SSLCompressed(c), state);
    }

    public SSLCiphertext(com.novell.service.security.net.ssl.SSLCompressed s, SSLState state) {
        this.state = state;
        type = s.type;
        version = s.version;
        fragment = new SslRecord(type, s.fragment, state);
    }

    public String toString() {
        return "Type " + type.toString() + ", version " +
                version.toString() + ", contents= " + new String(fragment.fragment);
    }

    public void output(OutputStream s)
            throws IOException {
        type.output(s);
        version.output(s);
        fragment.output(s);
    }

    public int length() {
        return type.length() + version.length() + fragment.length();
    }

    public void input(InputStream s)
            throws IOException {
        type.input(s);
        version.input(s);
        // The body is created only after the type is read, because SslRecord is given that type
        // along with the state before it reads.
        fragment = new SslRecord(type, state);
        fragment.input(s);
    }
} // class SSLCiphertext
