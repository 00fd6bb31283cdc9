package com.novell.service.file.nw;

/**
 * Replacement for outside code (the file-system client library):  a user's space limit on a volume, in 4K blocks (-1: none), with the blocks in use.
 */
public class VolumeRestriction implements java.io.Serializable {
    private final String m_sUser;
    private int m_iRestriction = -1;
    private int m_iInUse = 0;
    public VolumeRestriction(String sUser) { m_sUser = sUser; }
    public String getUser() { return m_sUser; }
    public int getRestriction() { return m_iRestriction; }
    public void setRestriction(int i) { m_iRestriction = i; }
    /**
     * Always 0 in this stub, while the library reports the user's real usage.
     */
    public int getInUse() { return m_iInUse; }
}
