package com.novell.service.nds;

/**
 * Replacement for outside code (the directory client library) used by the installer: the object rights of a trustee
 * (browse 1, add 2, delete 4, rename 8, supervisor 0x10).
 */
public class NdsObjectRights extends NdsRights {

    public NdsObjectRights(int rights) {
        super(rights);
    }

    public boolean hasSupervisor() {
        return (rights & 0x10) != 0;
    }
}
