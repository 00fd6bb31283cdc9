/*
 * Loads the trusted-certificate key store as a JKS store on each call to getiManagerKeyStore. The
 * file is the one named by a system setting, otherwise the web application's default path. An
 * absent file gives an empty store. Lookups then run against that in-memory copy. Every failure,
 * in loading or in querying, surfaces as SecurityException_IM with KEYSTORE_READ_ERROR.
 */
package com.novell.emframe.fw.security;

import com.novell.emframe.dev.config.SystemConfig;
import com.novell.nps.WebappUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Purpose:  The store of certificates that the framework trusts: a JKS key store file, by default
 * WEB-INF/TrustedCertificates.keystore of the web application (setting
 * Security.KeyStore.File names another file). A missing file is an empty store.
 */
public class KeyStore_IM
{
    public static final String DEFAULT_FILE = "/WEB-INF/TrustedCertificates.keystore";

    private KeyStore m_keyStore;

    /**
     * Private, so instances come only from getiManagerKeyStore, which always passes a loaded
     * store.
     */
    private KeyStore_IM(KeyStore keyStore)
    {
        m_keyStore = keyStore;
    }

    /**
     * Reads the trusted certificate key store.
     * @return the key store
     * @exception SecurityException_IM when the file can't be read
     */
    public static KeyStore_IM getiManagerKeyStore() throws SecurityException_IM
    {
        try
        {
            // A configured path is used as given; only the default goes through
            // WebappUtil.getRealPath.
            String sFile = new SystemConfig().getSetting("Security.KeyStore.File", null);
            File file = new File(sFile != null ? sFile : WebappUtil.getRealPath(DEFAULT_FILE));
            KeyStore ks = KeyStore.getInstance("JKS");
            if (file.exists())
            {
                InputStream in = new FileInputStream(file);
                try
                {
                    // Loaded with no password.
                    ks.load(in, null);
                }
                finally
                {
                    // The stream is closed in finally, even when load throws on a bad file.
                    in.close();
                }
            }
            else
            {
                // A KeyStore must be loaded before it can be queried; loading from null gives an
                // empty, usable store.
                ks.load(null, null);
            }
            return new KeyStore_IM(ks);
        }
        catch (Exception e)
        {
            // Any failure, such as an unreadable file, an invalid store or a missing JKS provider,
            // is reported with one code and the cause kept.
            throw new SecurityException_IM(SecurityException_IM.KEYSTORE_READ_ERROR, e);
        }
    }

    /**
     * @param cert certificate
     * @return true if the store holds the certificate
     */
    public boolean validateCertificate(X509Certificate cert) throws SecurityException_IM
    {
        try
        {
            // getCertificateAlias matches by certificate equality and returns null when no entry
            // holds it.
            return m_keyStore.getCertificateAlias(cert) != null;
        }
        catch (Exception e)
        {
            throw new SecurityException_IM(SecurityException_IM.KEYSTORE_READ_ERROR, e);
        }
    }

    /**
     * @return the X.509 certificates of the store
     */
    public X509Certificate[] getAllCertificates() throws SecurityException_IM
    {
        try
        {
            ArrayList certs = new ArrayList();
            for (Enumeration e = m_keyStore.aliases(); e.hasMoreElements(); )
            {
                Certificate cert = m_keyStore.getCertificate((String) e.nextElement());
                // Entries whose certificate is absent or not X.509 are skipped.
                if (cert instanceof X509Certificate)
                    certs.add(cert);
            }
            // An empty store gives an empty array, never null.
            return (X509Certificate[]) certs.toArray(new X509Certificate[certs.size()]);
        }
        catch (Exception e)
        {
            throw new SecurityException_IM(SecurityException_IM.KEYSTORE_READ_ERROR, e);
        }
    }
}
