/*
 * Typed writes append to the inherited growable buffer, and toByteArray returns everything written
 * so far.
 */
package com.novell.application.install.util;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Builds the request buffers sent to the remote install NLM and the file lists of a file group:
 * little-endian ints, single bytes and zero-terminated strings in the given character encoding.
 * NISByteArrayInputStream reads the same layout.
 */
public class NISByteArrayOutputStream extends ByteArrayOutputStream {

    private String encoding = null;

    public NISByteArrayOutputStream(String encoding) {
        super();
        this.encoding = encoding;
    }

    public NISByteArrayOutputStream(int size) {
        // This constructor leaves encoding null, so strings use the platform default charset.
        super(size);
    }

    public void putByte(int b) {
        write(b);
    }

    public void putInt(int v) {
        // write keeps only the low 8 bits, so the shifts emit the bytes low first: 0x12345678
        // becomes 78 56 34 12.
        write(v);
        write(v >> 8);
        write(v >> 16);
        write(v >> 24);
    }

    public void putString(String s) throws UnsupportedEncodingException {
        if (s != null) {
            byte[] b = (encoding == null) ? s.getBytes() : s.getBytes(encoding);
            write(b, 0, b.length);
        }
        // The terminator is written even for null, so a null string reads back as empty.
        write(0);
    }
}
