/*
 * Maps the JCA service keys Signature.MD2withRSA, MD5withRSA and SHA1withRSA to class names;
 * java.security.Signature.getInstance creates these classes when this provider is chosen.
 */
package com.novell.service.security.net.ssl;

/**
 * Security provider that registers the RSA signature verifiers of this
 * library (verification only) under their JCA names.
 */
public final class SSLProvider extends java.security.Provider
{
    public SSLProvider()
    {
        super("PureJavaSSL", "1.0", "RSA signature verification (MD2, MD5, SHA1) of the pure Java SSL library");
        put("Signature.MD2withRSA", MD2withRSASignatureProvider.class.getName());
        put("Signature.MD5withRSA", MD5withRSASignatureProvider.class.getName());
        put("Signature.SHA1withRSA", SHA1withRSASignatureProvider.class.getName());
    }
}
