/*
 * Abstract FilterInputStream base, so both stores return one stream type. Subclasses only supply
 * the wrapped stream.
 */
package com.novell.nps.file;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Reads the content of an NPSFileResource.
 */
public abstract class NPSFileResourceInputStream extends FilterInputStream
{
    protected NPSFileResourceInputStream(InputStream in)
    {
        super(in);
    }
}
