/*
 * Abstract FilterOutputStream base, so both stores return one stream type. Subclasses only supply
 * the wrapped stream.
 */
package com.novell.nps.file;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the content of an NPSFileResource.
 */
public abstract class NPSFileResourceOutputStream extends FilterOutputStream
{
    protected NPSFileResourceOutputStream(OutputStream out)
    {
        super(out);
    }

    /**
     * Passes the whole slice to the wrapped stream at once, whereas FilterOutputStream's own
     * version writes one byte at a time.
     */
    public void write(byte[] b, int off, int len) throws IOException
    {
        out.write(b, off, len);
    }
}
