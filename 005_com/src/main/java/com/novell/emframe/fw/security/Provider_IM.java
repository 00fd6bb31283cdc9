/*
 * Registers a JCA provider that maps TrustManagerFactory "IM" to TrustManagerFactory_IM. init()
 * installs that provider and also points the JVM-wide default trust manager algorithm at it, so it
 * must run before code asks TrustManagerFactory.getDefaultAlgorithm().
 */
package com.novell.emframe.fw.security;

import java.security.Provider;
import java.security.Security;

/**
 * Security provider of iManager: offers the trust manager factory "IM" (TrustManagerFactory_IM,
 * which trusts the certificates of the iManager key store) and makes it the default trust
 * manager algorithm of the JVM.
 */
public final class Provider_IM extends Provider
{
    public static final String NAME = "Provider_IM";
    public static final String ALGORITHM = "IM";

    public Provider_IM()
    {
        super(NAME, "1.0", "iManager trust manager provider");
        // The class is given as a string, so the JCA creates it by reflection only when a
        // TrustManagerFactory for "IM" is requested.
        put("TrustManagerFactory." + ALGORITHM, "com.novell.emframe.fw.security.TrustManagerFactory_IM");
    }

    /** Installs the provider once and makes "IM" the default trust manager algorithm. */
    public static synchronized void init()
    {
        // The lookup is by NAME, so repeated init() calls add the provider only once;
        // Security.addProvider appends it at the lowest preference.
        if (Security.getProvider(NAME) == null)
        {
            Security.addProvider(new Provider_IM());
        }
        // This is set on every call, even when the provider was already present.
        Security.setProperty("ssl.TrustManagerFactory.algorithm", ALGORITHM);
    }
}
