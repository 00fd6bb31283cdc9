package com.novell.service.ndps;

/**
 * Replacement for outside code (the print services client library): one object a print service manager
 * holds.
 */
public class MODObjectInfo {

    private final Object id;

    public MODObjectInfo(Object id) {
        this.id = id;
    }

    public Object getId() {
        return id;
    }
}
