package com.novell.service.jncp;

/**
 * Replacement for outside code (the NetWare client library) used by the installer: a failed directory call.
 */
public class NDSException extends NSIException {

    public NDSException(String msg, int ccode) {
        super(msg, ccode);
    }
}
