package com.novell.service.licensing;

/**
 * Replacement for outside code (the file server's client library) used by the installer: failure of the license service.
 */
public class LicenseException extends RuntimeException {

    public LicenseException(String msg) {
        super(msg);
    }
}
