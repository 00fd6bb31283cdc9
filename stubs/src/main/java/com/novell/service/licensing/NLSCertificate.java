package com.novell.service.licensing;

/**
 * Replacement for outside code (the file server's client library) used by the installer: a license certificate read by
 * the license service. Without that service no certificate can be read here.
 */
public class NLSCertificate {

    public NLSCertificate(byte[] data) {
        throw new IllegalStateException("No license service on this machine to read the certificate");
    }

    public Object getTagData(Object tag) {
        return null;
    }
}
