/*
 * Subclasses supply getBlockSize and the two single-block operations. encrypt and decrypt step
 * through the data one block at a time, so the input length must be a whole number of blocks. Keys
 * are kept per direction, but keyBytes follows whichever setter ran last, so a subclass that
 * builds its engine from keyBytes sees the last key set in either direction.
 */
package com.novell.service.security.net.ssl;

import java.security.Key;

/**
 * Base class of the ciphers: holds the encryption and decryption keys and
 * runs the block operations of a subclass over whole buffers.
 */
abstract class PaddedCipher {

    protected Key encryptKey;
    protected Key decryptKey;

    /**
     * Encoded bytes of the key last set.
     */
    protected byte[] keyBytes;

    /**
     * A null key also clears keyBytes.
     */
    public void setEncryptKey(Key k) { encryptKey = k; keyBytes = k == null ? null : k.getEncoded(); }

    public void setDecryptKey(Key k) { decryptKey = k; keyBytes = k == null ? null : k.getEncoded(); }

    public Key getEncryptKey() { return encryptKey; }

    public Key getDecryptKey() { return decryptKey; }

    /**
     * A private key signs, so it is used for encryption.
     */
    public void setPrivateKey(RsaPrivateKey k) { setEncryptKey(k); }

    /**
     * A public key checks signatures, so it is used for decryption.
     */
    public void setPublicKey(RsaPublicKey k) { setDecryptKey(k); }

    /**
     * These forward to the key setters only; they do not call initialize.
     */
    public void initPrivate(RsaPrivateKey k) { setPrivateKey(k); }

    public void initPublic(RsaPublicKey k) { setPublicKey(k); }

    /**
     * Re-initialize after a key change; nothing by default.
     */
    public void initialize() throws CipherException { }

    public abstract int getBlockSize();

    public abstract void encryptBlock(byte[] in, int inpos, byte[] out, int outpos) throws CipherException;

    public abstract void decryptBlock(byte[] in, int inpos, byte[] out, int outpos) throws CipherException;

    /**
     * Encrypt noBytes from offset, one block at a time.
     */
    public byte[] encrypt(byte[] data, int offset, int noBytes, boolean toFile) throws CipherException {
        // Math.max turns a block size of 0 into 1, which avoids a division by zero and a loop that
        // never advances. For example, with bs=8, noBytes=20 throws because 20%8 is 4, while
        // noBytes=16 makes two block calls, at offset and offset+8.
        int bs = Math.max(getBlockSize(), 1);
        if (noBytes % bs != 0)
            throw new CipherException("Data size is not a multiple of block size");
        // The output always starts at index 0, whatever the input offset, and is exactly noBytes
        // long.
        byte[] out = new byte[noBytes];
        for (int i = 0; i < noBytes; i += bs)
            encryptBlock(data, offset + i, out, i);
        return out;
    }

    /**
     * Decrypt noBytes from offset, one block at a time.
     */
    public byte[] decrypt(byte[] data, int offset, int noBytes, boolean toFile) throws CipherException {
        // Same size check as encrypt, so decryption also takes only whole blocks.
        int bs = Math.max(getBlockSize(), 1);
        if (noBytes % bs != 0)
            throw new CipherException("Data size is not a multiple of block size");
        byte[] out = new byte[noBytes];
        for (int i = 0; i < noBytes; i += bs)
            decryptBlock(data, offset + i, out, i);
        return out;
    }

    /**
     * Processes the whole array, so data.length must be a multiple of the block size.
     */
    public byte[] encrypt2(byte[] data) throws CipherException { return encrypt(data, 0, data.length, false); }

    public byte[] decrypt2(byte[] data) throws CipherException { return decrypt(data, 0, data.length, false); }

    public byte[] encrypt(byte[] data) throws CipherException { return encrypt2(data); }

    public byte[] decrypt(byte[] data) throws CipherException { return decrypt2(data); }

    public PaddedCipher() throws CoderException { }
}
