/*
 * Registers a JCA provider named NovellJSSE whose only service is a TrustManagerFactory type of
 * the same name. When TrustManagerFactory.getInstance("NovellJSSE") is requested with this
 * provider installed, the framework creates TrustFactory by reflection. Each of TrustFactory's
 * engine calls is passed to a factory of the JDK's default algorithm, so it trusts exactly what
 * that factory trusts.
 */
package com.novell.nps.serviceProviders.web;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.net.ssl.ManagerFactoryParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.TrustManagerFactorySpi;

/**
 * Security provider that PortalURL installs: it offers the "NovellJSSE" trust manager type,
 * which hands on to the JDK's default trust manager factory.
 */
public class SSLProvider extends Provider
{
    public SSLProvider()
    {
        super("NovellJSSE", "1.0", "Portal trust manager provider");
        // The value is a class name, so TrustFactory must stay public with a public no-argument
        // constructor for the framework to create it.
        put("TrustManagerFactory.NovellJSSE", TrustFactory.class.getName());
    }

    public static final class TrustFactory extends TrustManagerFactorySpi
    {
        private final TrustManagerFactory factory;

        public TrustFactory() throws NoSuchAlgorithmException
        {
            // Each TrustFactory gets its own inner factory, which must be initialised through
            // engineInit before engineGetTrustManagers, as with any TrustManagerFactory.
            factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        }

        protected void engineInit(KeyStore ks) throws KeyStoreException
        {
            factory.init(ks);
        }

        protected void engineInit(ManagerFactoryParameters spec) throws InvalidAlgorithmParameterException
        {
            factory.init(spec);
        }

        protected TrustManager[] engineGetTrustManagers()
        {
            return factory.getTrustManagers();
        }
    }
}
