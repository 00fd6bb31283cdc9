package com.novell.service.nds;

/**
 * Replacement for outside code (the directory client library) used by the installer: a rights mask (0x10 supervisor).
 */
public class NdsRights implements java.io.Serializable {

    protected final int rights;

    public NdsRights(int rights) {
        this.rights = rights;
    }

    public int getRights() {
        return rights;
    }
}
