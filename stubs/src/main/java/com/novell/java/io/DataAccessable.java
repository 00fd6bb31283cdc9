package com.novell.java.io;

import java.io.File;

/**
 * Replacement for outside code (the file-system client library): a directory whose files can be
 * read and written as streams.
 */
public interface DataAccessable {
    public File getFile(String sName);
}
