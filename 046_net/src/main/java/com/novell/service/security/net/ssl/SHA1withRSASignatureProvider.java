/*
 * Selects the SHA1-with-RSA signature identifier for the parent's verification logic.
 */
package com.novell.service.security.net.ssl;

public class SHA1withRSASignatureProvider
        extends RSASignatureProvider {
    public SHA1withRSASignatureProvider() {
        super(ASN1Utils.SHA1withRSAID_Signature);
    }
}
