/*
 * Represents a record in compressed form, yet both constructors reuse the type, version and
 * fragment references of a plaintext or a ciphertext as they are. output writes type, version, a
 * 16-bit length and the fragment, length counts those parts with 2 for the prefix, and input reads
 * the same layout back.
 */
package com.novell.service.security.net.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * struct {
 * ContentType type;
 * ProtocolVersion version;
 * uint16 length;
 * opaque fragment[TLSCompressed.length];
 * } SSLCompressed;
 * <p>
 * <p>
 * Compressed Record Layer Structure
 */
class SSLCompressed
        implements Streamable {
    public ContentType type;
    public ProtocolVersion version;
    public byte[] fragment;

    // No compression is performed; the fragment is taken as is
    public SSLCompressed(com.novell.service.security.net.ssl.SSLPlaintext p) {
        type = p.type;
        version = p.version;
        fragment = p.fragment;
    }

    public SSLCompressed(SSLCiphertext ct) {
        type = ct.type;
        version = ct.version;
        fragment = ct.fragment.fragment;
    }

    public String toString() {
        return "Type " + type.toString() + ", version " +
                version.toString() + ", length=" + fragment.length +
                ", contents= " + new String(fragment);
    }

    public void output(OutputStream s)
            throws IOException {
        type.output(s);
        version.output(s);
        Utils.outputShort((short) fragment.length, s);
        s.write(fragment);
    }

    public int length() {
        return type.length() + version.length() + 2 + fragment.length;
    }

    public void input(InputStream s)
            throws IOException {
        type.input(s);
        version.input(s);
        // Masking with 0xFFFF reads the prefix as unsigned, so 0xFFFF gives 65535 rather than -1.
        int len = Utils.inputShort(s) & 0xFFFF;
        // The limit works out to 2^14 + 1024 = 17408 bytes, so a 17409-byte length is rejected
        // before any buffer is allocated.
        if (len > (1 << 14) + 1024)
            throw new IOException("fragment longer than 2^14 bytes");
        fragment = new byte[len];
        Utils.inputByteArray(fragment, s);
    }

} // class SSL Compressed
