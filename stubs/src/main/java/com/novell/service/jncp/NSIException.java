package com.novell.service.jncp;

/**
 * Replacement for outside code (the NetWare client library) used by the installer: a failed NetWare call and its completion code.
 */
public class NSIException extends RuntimeException {

    private int ccode;

    public NSIException(String msg, int ccode) {
        super(msg);
        this.ccode = ccode;
    }

    public int getCCode() {
        return ccode;
    }
}
