/*
 * Wraps a jcifs SmbFileInputStream opened on the resource's SmbFile, so reads go to the share
 * through FilterInputStream.
 */
package com.novell.nps.file;

import java.io.IOException;

import jcifs.smb.SmbFileInputStream;

/**
 * Reads a file of a CIFS share.
 */
public class CIFSFileInputStream extends NPSFileResourceInputStream
{
    public CIFSFileInputStream(CIFSFileResource resource) throws IOException
    {
        super(new SmbFileInputStream(resource.getSmbFile()));
    }
}
