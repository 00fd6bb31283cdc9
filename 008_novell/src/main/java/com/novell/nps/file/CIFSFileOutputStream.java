/*
 * Wraps a jcifs SmbFileOutputStream opened on the resource's SmbFile, so writes go to the share.
 */
package com.novell.nps.file;

import java.io.IOException;

import jcifs.smb.SmbFileOutputStream;

/**
 * Writes a file of a CIFS share, from its start or at its end.
 */
public class CIFSFileOutputStream extends NPSFileResourceOutputStream
{
    public CIFSFileOutputStream(CIFSFileResource resource) throws IOException
    {
        // Defaults to overwriting: with append false, writing starts at the beginning of the file.
        this(resource, false);
    }

    public CIFSFileOutputStream(CIFSFileResource resource, boolean append) throws IOException
    {
        super(new SmbFileOutputStream(resource.getSmbFile(), append));
    }
}
