/*
 * Another CertificateException subtype built only from a message, so its getCertificate returns
 * null.
 */
package com.novell.service.security.net.ssl;

public class CertificateNotYetValidException extends CertificateException
{
    public CertificateNotYetValidException(String s)
    {
        super(s);
    }

    public CertificateNotYetValidException()
    {
        super();
    }


}
