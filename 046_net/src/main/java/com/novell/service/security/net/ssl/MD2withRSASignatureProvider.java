/*
 * Passes a fixed integer identifier for MD2 with RSA to RSASignatureProvider; adds nothing else.
 */
package com.novell.service.security.net.ssl;

public class MD2withRSASignatureProvider extends RSASignatureProvider
{

    private static final int MD2withRSA[] = {
        1, 2, 840, 113549, 2, 2
    };

    public MD2withRSASignatureProvider()
    {
        super(MD2withRSA);
    }
}
