package com.novell.service.file.nw;

import com.novell.java.io.DataAccessable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Replacement for outside code (the file-system client library): a random-access file of a server's file
 * system, here the local file the directory (DataAccessable) names. Modes: 1 read, 2 write, 3 read/write.
 */
public class NRandomAccessFile extends RandomAccessFile
{
    public NRandomAccessFile(String name, DataAccessable directory, int mode) throws FileNotFoundException
    {
        super(directory.getFile(name), mode == 1 ? "r" : "rw");
    }

    /** opens the file that the DataAccessable itself names */
    public NRandomAccessFile(DataAccessable file, int mode) throws FileNotFoundException
    {
        this("", file, mode);
    }

    public long getPosition() throws IOException
    {
        return getFilePointer();
    }

    public void setPosition(long position) throws IOException
    {
        seek(position);
    }
}
