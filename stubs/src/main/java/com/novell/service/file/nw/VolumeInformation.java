package com.novell.service.file.nw;

import java.io.File;

/**
 * Replacement for outside code (the file-system client library):  the size of a volume, from the file system of this machine (512 byte sectors, 8 per
 * block and cluster).
 */
public class VolumeInformation {
    private final File m_f;
    VolumeInformation(File f) { m_f = f; }
    /**
     * Fixed in this stub, while the library reads sector and cluster sizes from the volume.
     */
    public int getSectorSize() { return 512; }
    public int getSectorsPerCluster() { return 8; }
    public int getSectorsPerBlock() { return 8; }
    public long getVolSizeInClusters() { return m_f.getTotalSpace() / 4096; }
    public long getFreeClusters() { return m_f.getUsableSpace() / 4096; }
    public long getPurgeableBlocks() { return 0; }

    // used by the installer: blocks of 4096 bytes
    public int getTotalBlocks() { return (int)(m_f.getTotalSpace() / 4096); }
    public int getAvailableBlocks() { return (int)(m_f.getUsableSpace() / 4096); }
}
