package com.novell.emframe.fw.security;

import com.novell.emframe.dev.D;

import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public class TrustManager_IM implements X509TrustManager
{
    /**
     * Purpose:  This method is not implemented and is effectively a stub method.
     * @param certChain Certificate chain
     * @param authType Authorization type
     * @exception CertificateException
     */
    public void checkClientTrusted(X509Certificate[] certChain, String authType) throws CertificateException
    {
        throw new CertificateException_IM("Not Implemented", null);
    }

    /**
     * Purpose:  This method gets the trusted certificate store from the KeyStore_IM
     * class and validates the certificate chain against it. A certificate that
     * matches the store is only accepted when every certificate below it in the
     * chain is signed by the one above it.
     * @param certChain Certificate chain
     * @param authType Authorization type.
     * @exception CertificateException
     */
    public void checkServerTrusted(X509Certificate[] certChain, String authType) throws CertificateException_IM
    {
        boolean bValidCert = false;

        try
        {
            KeyStore_IM ks = KeyStore_IM.getiManagerKeyStore();

            // Walks from the end of the chain toward the leaf, so a match on a certificate higher
            // up is tried before one lower down.
            for (int ii = certChain.length - 1; ii >= 0; ii--)
            {
                // A store match alone is not enough; every certificate below the matched index
                // must link up to it.
                if (ks.validateCertificate(certChain[ii]) == true && isChainLinked(certChain, ii))
                {
                    bValidCert = true;
                    break;
                }
            }

        }
        catch (Exception ce)
        {
            throw new CertificateException_IM("", certChain, ce);
        }

        // An empty chain never enters the loop, so it always ends here and is rejected.
        if (bValidCert == false)
        {
            SecurityException_IM seim;
            String errmsg;

            seim = new SecurityException_IM(7);
            errmsg = seim.getLocalizedMessage();

            throw new CertificateException_IM(errmsg, certChain);
        }
    }

    /**
     * Checks that each certificate from the start of the chain up to the given
     * index is issued and signed by the certificate that follows it.
     * @param certChain Certificate chain
     * @param end index of the last certificate to reach
     * @return true if the chain is linked up to the given index
     */
    private static boolean isChainLinked(X509Certificate[] certChain, int end)
    {
        try
        {
            // For end 0 the loop does not run and the leaf alone counts as linked. For end 2 it
            // checks pairs 0-1 and 1-2.
            for (int i = 0; i < end; i++)
            {
                X509Certificate subject = certChain[i];
                X509Certificate issuer = certChain[i + 1];
                if (!subject.getIssuerX500Principal().equals(issuer.getSubjectX500Principal()))
                    return false;
                // An intermediate issuer must be a CA whose path length allows the certificates
                // below it.
                if (i + 1 < end && issuer.getBasicConstraints() < i)
                    return false;
                subject.checkValidity();
                // Throws on a bad signature, which the catch turns into false rather than an
                // error.
                subject.verify(issuer.getPublicKey());
            }
            return true;
        }
        catch (GeneralSecurityException e)
        {
            return false;
        }
    }

    /**
     * Purpose:  Returns the trusted list of certs.
     * @return trusted certificates
     * @see com.novell.emframe.fw.security.KeyStore_IM
     */
    public X509Certificate[] getAcceptedIssuers()
    {
        X509Certificate[] certChain = null;

        try
        {
            KeyStore_IM ks = KeyStore_IM.getiManagerKeyStore();
            certChain = ks.getAllCertificates();
        }
        catch (SecurityException_IM seim)
        {
            D.log(seim);
        }

        // A store that cannot be read or returns null yields an empty array, so callers never get
        // null.
        if (certChain == null)
            certChain = new X509Certificate[0];

        return certChain;
    }
}
