package com.novell.service.jncp;

/**
 * Replacement for outside code (the file server's client library) used by the installer: a failed directory call.
 */
public class NDSException extends NSIException {

    public NDSException(String msg, int ccode) {
        super(msg, ccode);
    }
}
