package com.novell.service.file.nw.naming;

import com.novell.service.file.nw.NetwareFile;

import java.io.File;

/**
 * Replacement for outside code (the file-system client library): the naming context of a file
 * (used by the installer).
 */
public class FileDirContext extends NetwareFile {
    public FileDirContext(File file, String sVolume) { super(file, sVolume); }
}
