/*
 * Checked exception for key or certificate failures, as thrown by
 * KeyStoreCertificateCache.getCertificate.
 */
package com.novell.service.security.net.ssl;

class KeyManagementException extends Exception {
    public KeyManagementException(String msg) {
        super(msg);
    }
    public KeyManagementException() {
        super();
    }
}
