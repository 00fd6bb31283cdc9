/*
 * Holds one SSL record before encryption: content type, protocol version and fragment. An outgoing
 * record comes from a type and bytes; a received one takes over the fields of an SSLCompressed
 * built from the ciphertext.
 */
package com.novell.service.security.net.ssl;

/**
 * struct {
 * ContentType type;
 * ProtocolVersion version;
 * opaque fragment[SSLPlaintext.length];
 * } SSLPlaintext;
 * <p>
 * Plaintext Record Layer Structure
 */
class SSLPlaintext {
    /**
     * These mirror the ContentType values, so callers can name record types through this class.
     */
    public static final int CHANGE_CIPHER_SPEC = ContentType.change_cipher_spec;
    public static final int ALERT = ContentType.alert;
    public static final int HANDSHAKE = ContentType.handshake;
    public static final int APPLICATION_DATA = ContentType.application_data;

    public ContentType type;
    public ProtocolVersion version;
    public byte[] fragment;

    public SSLPlaintext(int type, byte[] fragment) {
        this.type = new ContentType(type);
        this.version = new ProtocolVersion();
        // The caller's array is kept, not copied, so later changes to it show in the record.
        this.fragment = fragment;
    }

    public SSLPlaintext(int type, byte[] buffer, int off, int length) {
        // Copies length bytes starting at off, so the record owns its fragment.
        this(type, new byte[length]);
        System.arraycopy(buffer, off, fragment, 0, length);
    }

    /**
     * The record read from the peer, taken through SSLCompressed.
     */
    public SSLPlaintext(SSLCiphertext c) {
        SSLCompressed s = new SSLCompressed(c);
        type = s.type;
        version = s.version;
        fragment = s.fragment;
    }
}
