/*
 * Wraps two JDK Cipher objects in DES/ECB/NoPadding mode, one for each direction, both created by
 * setKey. encryptBlock and decryptBlock each process exactly eight bytes and throw until setKey
 * has run.
 */
package com.novell.service.security.net.ssl;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The DES block cipher; the single block operation is done by the JDK.
 */
class DesCipher extends BlockCipher {

    private Cipher enc, dec;

    /**
     * Load an 8 byte DES key.
     */
    void setKey(byte[] key) throws CipherException {
        try {
            // Only bytes 0-7 of the key are used. A shorter array throws, and the error is wrapped
            // in a CipherException.
            SecretKeySpec k = new SecretKeySpec(key, 0, 8, "DES");
            enc = Cipher.getInstance("DES/ECB/NoPadding");
            enc.init(Cipher.ENCRYPT_MODE, k);
            dec = Cipher.getInstance("DES/ECB/NoPadding");
            dec.init(Cipher.DECRYPT_MODE, k);
        } catch (Exception e) {
            throw new CipherException(e.toString());
        }
    }

    /**
     * Nothing to do here; the engines are built by setKey.
     */
    public void initialize() {
    }

    public byte[] encryptBlock(byte[] in) throws CoderException {
        if (enc == null)
            throw new CipherException("Not initialized");
        // With NoPadding, an 8-byte update returns exactly one 8-byte block. Input beyond the
        // first 8 bytes is ignored.
        return enc.update(in, 0, 8);
    }

    public byte[] decryptBlock(byte[] in) throws CoderException {
        if (dec == null)
            throw new CipherException("Not initialized");
        return dec.update(in, 0, 8);
    }

    public int getBlockSize() {
        // A fixed 8, which is the stride used by CbcMode and PaddedCipher.
        return 8;
    }

    public String getAlgorithmName() {
        return "DES";
    }

    public DesCipher() throws CoderException {
    }
}
