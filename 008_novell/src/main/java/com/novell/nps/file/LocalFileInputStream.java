/*
 * Wraps a FileInputStream on the resource's java.io.File, so reads go through FilterInputStream.
 */
package com.novell.nps.file;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads a file of the local disk.
 */
public class LocalFileInputStream extends NPSFileResourceInputStream
{
    public LocalFileInputStream(LocalFileResource resource) throws IOException
    {
        super(new FileInputStream(resource.getFile()));
    }
}
