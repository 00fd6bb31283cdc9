/*
 * Carries the refused certificate chain along with the error message, and optionally the exception
 * that made the check fail. The chain array is stored and returned as the same reference, not
 * copied.
 */
package com.novell.emframe.fw.security;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/**
 * Purpose:  A certificate chain was refused by TrustManager_IM; holds the refused chain
 * and, where the check itself failed, the exception that made it fail.
 */
public class CertificateException_IM extends CertificateException
{
    private X509Certificate[] m_certChain;

    public CertificateException_IM(String msg, X509Certificate[] certChain)
    {
        super(msg);
        m_certChain = certChain;
    }

    public CertificateException_IM(String msg, X509Certificate[] certChain, Exception cause)
    {
        // The cause goes to CertificateException and so is available through getCause.
        super(msg, cause);
        m_certChain = certChain;
    }

    /**
     * @return the refused certificate chain (null when none was given)
     */
    public X509Certificate[] getCertificateChain()
    {
        return m_certChain;
    }
}
