package com.novell.java.io;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Replacement for outside code (the file-system client library): writes a file of a directory.
 */
public class NOutputStream extends FileOutputStream {
    public NOutputStream(String sName, DataAccessable dir) throws IOException {
        super(dir.getFile(sName));
    }
}
