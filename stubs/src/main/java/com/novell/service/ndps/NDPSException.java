package com.novell.service.ndps;

/**
 * Replacement for outside code (the print services client library): a failed print service call.
 */
public class NDPSException extends Exception {

    public NDPSException(String msg) {
        super(msg);
    }
}
