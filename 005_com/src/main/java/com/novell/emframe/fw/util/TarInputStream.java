/*
 * Walks a tar archive one entry at a time. Each getNextEntry call first skips the stored data of
 * the entry it returned last, getBlocks() blocks of 512 bytes. It then reads the next 512-byte
 * header and wraps it in a TarEntry. It returns null once a header starting with a zero byte marks
 * the end.
 */
package com.novell.emframe.fw.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class TarInputStream extends FilterInputStream {

    private TarEntry currEntry = null;

    public TarInputStream(InputStream in) {
        super(in);
    }

    public TarEntry getNextEntry() throws IOException {
        int num;
        byte header[];

        // Skip data from last entry
        if (this.currEntry != null) {
            long toSkip = this.currEntry.getBlocks() * 512L;
            while (toSkip > 0) {
                // skip may return 0 before the stream ends. One read() then either finds the end,
                // which stops the skipping, or counts as a single byte skipped, so the loop always
                // makes progress.
                long n = in.skip(toSkip);
                if (n <= 0) {
                    if (in.read() == -1)
                        break;
                    n = 1;
                }
                toSkip -= n;
            }
        }

        // Read next header
        header = new byte[512];
        // A single read may return fewer than 512 bytes, so the loop keeps filling the buffer at
        // offset num.
        num = in.read(header);
        while (num != 512 && num != -1)
            num += in.read(header, num, 512 - num);

        // Check if end of archive
        if (header[0] == 0)
            return null;

        // Check for correctly read
        if (num != 512)
            throw new TarException("Invalid Header");

        // Return new Header
        this.currEntry = new TarEntry(header);
        return this.currEntry;
    }
}
