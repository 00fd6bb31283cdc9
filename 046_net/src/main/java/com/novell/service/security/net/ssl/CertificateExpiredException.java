/*
 * CertificateException subtype with only message constructors, so getCertificate returns null.
 */
package com.novell.service.security.net.ssl;

public class CertificateExpiredException extends CertificateException
{
    public CertificateExpiredException(String s)
    {
        super(s);
    }

    public CertificateExpiredException()
    {
        super();
    }
}
