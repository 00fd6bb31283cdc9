package com.novell.emframe.fw.security;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.net.ssl.ManagerFactoryParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactorySpi;
import javax.net.ssl.X509TrustManager;

/**
 * Purpose:   Trust manager factory that hands out a TrustManager_IM.
 */
public final class TrustManagerFactory_IM extends TrustManagerFactorySpi
{
    /**
     * Constructor for TrustManagerFactory_IM class.
     */
    public TrustManagerFactory_IM()
    {
        super();

        printlog("fffffffffffffffffffffffffffffffffffffffffffff");
        printlog("Constructing a TrustManagerFactory_IM");
        printlog("fffffffffffffffffffffffffffffffffffffffffffff");
    }

    /**
     * Initializes the factory. <B>WARNING:</B> This will create a new TrustManager_IM;
     * the passed in KeyStore is ignored.
     * @param keyStore Keystore (ignored)
     * @exception KeyStoreException declared by the overridden method
     */
    protected void engineInit(KeyStore keyStore) throws KeyStoreException
    {
        printlog("fffffffffffffffffffffffffffffffffffffffffffff");
        printlog("in TrustManagerFactory_IM.engineInit to create new TrustManager_IM - keystore now ignored");
        printlog("fffffffffffffffffffffffffffffffffffffffffffff");

        // Every call replaces the manager, so a later engineGetTrustManagers returns the one made
        // by the most recent init.
        m_trustManager = new TrustManager_IM();
    }

    /**
     * Not supported. This method always throws an InvalidAlgorithmParameterException.
     * @param managerFactoryParameters ManagerFactoryParms
     * @exception InvalidAlgorithmParameterException always
     */
    protected void engineInit(ManagerFactoryParameters managerFactoryParameters) throws InvalidAlgorithmParameterException
    {
        printlog("fffffffffffffffffffffffffffffffffffffffffffff");
        printlog("in TrustManagerFactory_IM.engineInit - THIS WILL THROW AN EXCEPTION!!");
        printlog("fffffffffffffffffffffffffffffffffffffffffffff");

        // The factory can only be initialized through the KeyStore overload; any parameter object
        // is rejected without being read.
        throw new InvalidAlgorithmParameterException();
    }

    /**
     * Returns one trust manager for each type of trust material.
     * @return trust managers
     */
    protected TrustManager[] engineGetTrustManagers()
    {
        printlog("fffffffffffffffffffffffffffffffffffffffffffff");
        printlog("in TrustManagerFactory_IM.engineGetTrustManagers returning m_trustManager: "
                 + (m_trustManager != null ? m_trustManager.getClass().getName() : "null"));
        printlog("fffffffffffffffffffffffffffffffffffffffffffff");

        // If engineInit was never called, the returned array holds a single null element rather
        // than being empty.
        return new TrustManager[]{m_trustManager};
    }

    /**
     * Purpose:  This method prints information to the console.
     * @param s Message to be displayed
     */
    private void printlog(String s)
    {
        System.out.println(s);
    }

    /** Trust manager class **/
    private X509TrustManager m_trustManager;
}
