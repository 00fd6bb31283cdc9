package com.novell.service.ndps;

/**
 * Replacement for outside code (the print services client library): error details of a failed call
 * (otherError 1 = a service error, serviceError its code).
 */
public class ServiceErrorReturnInfo {

    public int otherError;
    public int serviceError;

    public ServiceErrorReturnInfo(int otherError, int serviceError) {
        this.otherError = otherError;
        this.serviceError = serviceError;
    }
}
