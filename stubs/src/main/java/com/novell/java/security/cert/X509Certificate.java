package com.novell.java.security.cert;

/**
 * Replacement for outside code (the security library): a certificate of the client's chain,
 * handed on to the JDK's certificate.
 */
public class X509Certificate {
    private final java.security.cert.X509Certificate m_cert;

    public X509Certificate(java.security.cert.X509Certificate cert) { m_cert = cert; }

    public String toString() { return m_cert.toString(); }
}
