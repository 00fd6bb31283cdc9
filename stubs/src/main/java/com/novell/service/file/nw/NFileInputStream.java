package com.novell.service.file.nw;

import com.novell.java.io.DataAccessable;
import com.novell.java.io.NInputStream;
import java.io.IOException;

/**
 * Replacement for outside code (the file-system client library): reads a file of a server's file
 * system, here the local file the DataAccessable names.
 */
public class NFileInputStream extends NInputStream
{
    public NFileInputStream(DataAccessable file) throws IOException
    {
        super(file);
    }
}
