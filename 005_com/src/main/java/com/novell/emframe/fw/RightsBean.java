package com.novell.emframe.fw;

import com.novell.admin.ns.Rights;

/**
 * Holds read and write rights as plain booleans for page use.
 */
public class RightsBean {
    boolean readable = false;
    boolean writeable = false;

    /**
     * constructs a new RightsBean object using
     * RIGHTS object
     * @param rights
     */
    RightsBean(Rights rights) {
        // Both flags are copied once at construction, so later changes to the Rights object are
        // not reflected.
        writeable = rights.hasWriteRights();
        readable = rights.hasReadRights();
    }

    /**
     * constructs a new RightsBean object using
     * boolean readable and writeable rights
     * @param readable
     * @param writeable
     */
    RightsBean(boolean readable, boolean writeable) {
        this.writeable = writeable;
        this.readable = readable;
    }

    /**
     * returns true if object is readable
     */
    public boolean getReadable() {
        return readable;
    }
    /**
     * return true if object is writeable
     */

    public boolean getWriteable() {
        return writeable;
    }
}
