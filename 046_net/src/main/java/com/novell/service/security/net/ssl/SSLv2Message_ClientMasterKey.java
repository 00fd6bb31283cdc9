/*
 * Builds the client master key message from random key material. Only the secret part is
 * encrypted, using the RSA public key from the server certificate.
 */
package com.novell.service.security.net.ssl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class SSLv2Message_ClientMasterKey extends SSLv2Message
{
    /**
     * MasterKey is the clear part followed by the secret part. When there is no clear part, it is
     * the same array as SecretKeyMaterial.
     */
    byte[] MasterKey,
           IV,
           ClearKeyMaterial,
           SecretKeyMaterial;

    SSLv2Message_ClientMasterKey(RandomBitsSource kGen, X509 certificate,
                                 CipherSpec spec) throws IOException
    {

        SecretKeyMaterial = randomByteArray(kGen, spec.keyMaterial);

        // The clear byte count is expKeyMaterial minus keyMaterial. For example, 16 and 5 give 11
        // clear bytes and 5 secret bytes, which make a 16-byte master key.
        ClearKeyMaterial = randomByteArray(kGen, spec.expKeyMaterial
                                                     - spec.keyMaterial);

        IV = randomByteArray(kGen, spec.IVsize);

        if (ClearKeyMaterial.length > 0)
        {
            MasterKey = new byte[SecretKeyMaterial.length
                                 + ClearKeyMaterial.length];

            System.arraycopy(ClearKeyMaterial, 0, MasterKey, 0,
                             ClearKeyMaterial.length);

            System.arraycopy(SecretKeyMaterial, 0, MasterKey,
                             ClearKeyMaterial.length, SecretKeyMaterial.length);
        }
        else
            MasterKey = SecretKeyMaterial;

        byte[] encryptedKey;

        try
        {
            Pkcs1Cipher encrypter = new Pkcs1Cipher(1);
            encrypter.initRandom(kGen, 0);

            RsaPublicKey peerKey = (RsaPublicKey) RsaPublicKey.fromKey(certificate
                                                       .getPublicKey());

            encrypter.setEncryptKey(peerKey);

            encryptedKey = encrypter.encrypt(SecretKeyMaterial);

        }
        catch (CoderException e)
        {
            // Coder failures surface as IOException carrying the original exception text.
            throw new IOException(e.toString());
        }

        // Layout is the type byte, a 3-byte cipher kind, then the 2-byte lengths of the clear key,
        // encrypted key and IV. Those three fields follow in the same order. For example, 11 clear
        // bytes are written as 0x00, 0x0B.
        ByteArrayOutputStream temp = new ByteArrayOutputStream();
        temp.write(SSL_MT_CLIENT_MASTER_KEY);

        Utils.output24bit(CipherSpec.cipherSpecToCipherKind(spec.cipherSuite),
                          temp);

        Utils.outputShort((short) ClearKeyMaterial.length, temp);

        Utils.outputShort((short) encryptedKey.length, temp);

        Utils.outputShort((short) IV.length, temp);

        temp.write(ClearKeyMaterial);
        temp.write(encryptedKey);
        temp.write(IV);

        Content = temp.toByteArray();
    }
}
