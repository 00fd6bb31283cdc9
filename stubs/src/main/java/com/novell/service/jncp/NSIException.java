package com.novell.service.jncp;

/**
 * Replacement for outside code (the file server's client library) used by the installer: a failed server call and its completion code.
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
