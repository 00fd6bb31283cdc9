/*
 * Parses a raw tar header block into an entry name and a data size. Callers skip getBlocks()
 * blocks of data after the header to reach the next one.
 */
package com.novell.emframe.fw.util;

/**
 * The header of one entry of a tar archive (512 bytes): its name (with the ustar prefix when
 * there is one) and the size of its data, which takes getBlocks() blocks of 512 bytes.
 */
public class TarEntry {

    private String name;
    private long size;

    public TarEntry(byte[] header) throws TarException {
        // Only the first 512 bytes are read, and a null or shorter array is rejected instead of
        // being read out of bounds.
        if (header == null || header.length < 512)
            throw new TarException("Invalid Header");
        name = field(header, 0, 100);
        // The prefix at offset 345 is joined only when the magic at offset 257 reads "ustar"; an
        // empty prefix leaves the name unchanged.
        if ("ustar".equals(field(header, 257, 6).trim())) {
            String prefix = field(header, 345, 155);
            if (prefix.length() > 0)
                name = prefix + "/" + name;
        }
        String octal = field(header, 124, 12).trim();
        try {
            // The size is octal text, so "00000001750" gives 1000 bytes. An empty field counts as
            // size 0, and non-octal text is rejected as an invalid header.
            size = octal.length() == 0 ? 0 : Long.parseLong(octal, 8);
        } catch (NumberFormatException e) {
            throw new TarException("Invalid Header");
        }
    }

    private static String field(byte[] header, int offset, int length) {
        // A field ends at its first NUL byte or at its full length, whichever comes first.
        int end = offset;
        while (end < offset + length && header[end] != 0)
            end++;
        try {
            // ISO-8859-1 maps each byte to exactly one char, so no byte is lost or rejected.
            return new String(header, offset, end - offset, "ISO-8859-1");
        } catch (java.io.UnsupportedEncodingException e) {
            return new String(header, offset, end - offset);
        }
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    /** Number of 512 byte blocks the entry's data takes. */
    public long getBlocks() {
        // Rounds up: size 1000 gives (1000 + 511) / 512 = 2 blocks, size 512 gives 1, and size 0
        // gives 0.
        return (size + 511) / 512;
    }
}
