package com.novell.service.file.nw.naming;

import com.novell.service.file.nw.NetwareVolume;

import java.io.File;

/**
 * Replacement for outside code (the file-system client library):  the naming context of a volume.
 */
public class VolumeDirContext extends NetwareVolume {
    public VolumeDirContext(File file, String sVolume) { super(file, sVolume); }
}
