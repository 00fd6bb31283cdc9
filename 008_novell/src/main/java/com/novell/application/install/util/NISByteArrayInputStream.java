/*
 * Adds typed reads on top of the inherited buffer and position, so typed and plain reads can be
 * mixed on one stream. A null buffer becomes an empty one.
 */
package com.novell.application.install.util;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

/**
 * Reads the layout NISByteArrayOutputStream writes: little-endian ints and shorts, single bytes
 * and zero-terminated strings in the given character encoding.
 */
public class NISByteArrayInputStream extends ByteArrayInputStream {

    private String encoding = null;

    public NISByteArrayInputStream(byte[] buf) {
        super(buf == null ? new byte[0] : buf);
    }

    public NISByteArrayInputStream(String encoding, byte[] buf) {
        this(buf);
        this.encoding = encoding;
    }

    public byte getByte() {
        // At end of data, read returns -1, which this cast turns into byte -1.
        return (byte) read();
    }

    public int getShort() {
        int b0 = read() & 0xff;
        int b1 = read() & 0xff;
        // Low byte first, so bytes 0x34 0x12 give 0x1234, unsigned from 0 to 65535. Past the end,
        // each missing byte reads as 0xFF because -1 & 0xff is 255.
        return b0 | (b1 << 8);
    }

    public int getInt() {
        int b0 = read() & 0xff;
        int b1 = read() & 0xff;
        int b2 = read() & 0xff;
        int b3 = read() & 0xff;
        // b3 shifted by 24 lands in the sign bit, so values from 0x80000000 up come out negative
        // as Java ints.
        return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
    }

    public String getString() throws UnsupportedEncodingException {
        int start = pos;
        // Reads straight from the inherited buf, pos and count fields; with no zero byte, the
        // string runs to the end of the data.
        while (pos < count && buf[pos] != 0) {
            pos++;
        }
        int len = pos - start;
        if (pos < count) {
            // Skips the terminator so the next read starts after it. This is not done at end of
            // data, where there is no terminator.
            pos++;
        }
        return (encoding == null) ? new String(buf, start, len) : new String(buf, start, len, encoding);
    }
}
