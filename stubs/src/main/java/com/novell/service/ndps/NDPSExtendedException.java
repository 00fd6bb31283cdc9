package com.novell.service.ndps;

/**
 * Replacement for outside code (the print services client library): a failed call with the service's
 * error details.
 */
public class NDPSExtendedException extends NDPSException {

    public ServiceErrorReturnInfo extended;

    public NDPSExtendedException(String msg, ServiceErrorReturnInfo extended) {
        super(msg);
        this.extended = extended;
    }
}
