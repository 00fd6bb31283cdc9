package com.novell.service.file.nw.naming;

import com.novell.service.file.nw.NetwareDirectory;

import java.io.File;

/**
 * Replacement for outside code (the file-system client library): the naming context of a
 * directory (used by the installer).
 */
public class DirectoryDirContext extends NetwareDirectory {
    public DirectoryDirContext(File file, String sVolume) { super(file, sVolume); }
}
