/*
 * Reads a tar stream one entry at a time: getNextEntry skips the previous entry's data, then reads
 * a 512-byte header into a TarEntry.
 */
package com.novell.emframe.fw.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class TarInputStream extends FilterInputStream
{
    private TarEntry currEntry = null;

    public TarInputStream(InputStream stream)
    {
        super(stream);
    }

    public TarEntry getNextEntry() throws IOException
    {
        if (currEntry != null)
        {
            // skip the data blocks of the previous entry
            long toSkip = currEntry.getBlocks() * 512L;
            // skip may return zero before end of stream, so a one-byte read decides whether to
            // stop; e.g. getBlocks() of 3 leaves 1536 bytes to pass.
            while (toSkip > 0)
            {
                long n = in.skip(toSkip);
                if (n <= 0)
                {
                    if (in.read() == -1)
                    {
                        break;
                    }
                    n = 1;
                }
                toSkip -= n;
            }
        }

        int bytes_read = 0;
        byte[] hdrBuf = new byte[512];
        bytes_read = in.read(hdrBuf);
        while ((bytes_read != 512) && (bytes_read != -1))
        {
            bytes_read += in.read(hdrBuf, bytes_read,
                                  512 - bytes_read);
        }
        // A zero first byte ends the archive, and if the first read hits end of stream the buffer
        // stays zero, so null is returned then too.
        if (hdrBuf[0] == '\0')
        {
            return null;
        }
        if (bytes_read != 512)
        {
            throw new TarException("Invalid Header");
        }

        currEntry = new TarEntry(hdrBuf);
        return currEntry;
    }
}
