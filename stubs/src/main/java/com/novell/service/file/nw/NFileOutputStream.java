package com.novell.service.file.nw;

import com.novell.java.io.DataAccessable;
import com.novell.java.io.NOutputStream;
import java.io.IOException;

/**
 * Replacement for outside code (the file-system client library): writes a file of a server's file
 * system, here the local file the DataAccessable (the file itself, or its directory with a name)
 * names.
 */
public class NFileOutputStream extends NOutputStream
{
    public NFileOutputStream(DataAccessable file) throws IOException
    {
        super("", file);
    }

    public NFileOutputStream(String name, DataAccessable directory) throws IOException
    {
        super(name, directory);
    }
}
