package com.novell.service.file.nw;

/**
 * Replacement for outside code (the file-system client library):  the rights a user has on a file.
 */
public class EffectiveRights {
    private final NetwareFile m_nf;
    private String m_sUser = "";
    EffectiveRights(NetwareFile nf) { m_nf = nf; }
    public String getUser() { return m_sUser; }
    public void setUser(String s) { m_sUser = s; }
    public int getRights() { return m_nf.rightsOf(m_sUser); }
}
