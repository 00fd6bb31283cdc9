/*
 * Wraps a FileOutputStream on the resource's java.io.File, so writes go to the local disk.
 */
package com.novell.nps.file;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a file of the local disk, from its start or at its end.
 */
public class LocalFileOutputStream extends NPSFileResourceOutputStream
{
    public LocalFileOutputStream(LocalFileResource resource) throws IOException
    {
        // Defaults to overwriting: with append false, writing starts at the beginning of the file.
        this(resource, false);
    }

    public LocalFileOutputStream(LocalFileResource resource, boolean append) throws IOException
    {
        super(new FileOutputStream(resource.getFile(), append));
    }
}
