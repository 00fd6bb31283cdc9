package com.novell.service.security.net.ssl;

/**
 * Passes a fixed integer identifier for MD5 with RSA to RSASignatureProvider; adds nothing else.
 */
public class MD5withRSASignatureProvider extends RSASignatureProvider
{

    private static final int MD5withRSA[] = {
        1, 2, 840, 113549, 2, 5
    };

    public MD5withRSASignatureProvider()
    {
        super(MD5withRSA);
    }
}
