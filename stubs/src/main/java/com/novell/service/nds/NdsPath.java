package com.novell.service.nds;

/**
 * Replacement for outside code (the directory client library, attribute values):  a path on a volume object (name space type, volume, path).
 */
public class NdsPath implements java.io.Serializable {
    private final long m_lNameSpace;
    private final String m_sVolume;
    private final String m_sPath;
    public NdsPath(long lNameSpace, String sVolume, String sPath) { m_lNameSpace = lNameSpace; m_sVolume = sVolume; m_sPath = sPath; }
    public long getNameSpaceType() { return m_lNameSpace; }
    public String getVolumeName() { return m_sVolume; }
    public String getPath() { return m_sPath; }
}
