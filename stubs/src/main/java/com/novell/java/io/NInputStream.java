package com.novell.java.io;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Replacement for outside code (the file-system client library): reads a file of a directory.
 */
public class NInputStream extends FileInputStream {
    public NInputStream(String sName, DataAccessable dir) throws IOException {
        super(dir.getFile(sName));
    }

    /** reads the file that the DataAccessable itself names (used by the installer) */
    public NInputStream(DataAccessable file) throws IOException {
        super(file.getFile(""));
    }
}
