/*
 * Reports a certificate problem as a SocketException, optionally carrying the encoded certificate;
 * getCertificate returns null when a message-only constructor was used.
 */
package com.novell.service.security.net.ssl;

public class CertificateException extends java.net.SocketException
{
    private byte[] Cert;

    /*
     * return the encoded certificate
     */
    public byte[] getCertificate()
    {
        return Cert;
    }

    CertificateException(String s, byte[] cert)
    {
        super(s);
        Cert = cert;
    }

    public CertificateException(String s)
    {
        super(s);
    }

    public CertificateException()
    {
        super();
    }
}
