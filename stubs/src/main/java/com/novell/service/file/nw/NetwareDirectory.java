package com.novell.service.file.nw;

import java.io.File;

/**
 * Replacement for outside code (the file-system client library):  a directory of a volume.
 */
public class NetwareDirectory extends NetwareFile {
    public NetwareDirectory(File file, String sVolume) { super(file, sVolume); }
}
