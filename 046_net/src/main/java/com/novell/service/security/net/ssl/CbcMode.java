/*
 * Wraps a BlockCipher and applies CBC one block at a time. encryptBlock XORs the plaintext with
 * the last ciphertext block and then encrypts it; decryptBlock decrypts and then XORs with the
 * previous ciphertext block. Keeping encIV and decIV separate lets one instance both send and
 * receive on a connection. Set an IV, through setIV or setRandomBitsSource, and the key through
 * applyKey before the first block.
 */
package com.novell.service.security.net.ssl;

import java.security.Key;

/**
 * Cipher block chaining over a block cipher. The chaining value carries on
 * from one call to the next, as the records of a connection need.
 */
class CbcMode extends KeyedCipher {

    private BlockCipher cipher;
    private byte[] encIV, decIV;

    public void setIV(byte[] iv) throws CipherException {
        // Only the first block-size bytes are used, so a longer IV is cut to fit. The copy means
        // later changes to the caller's array have no effect, and both directions start from the
        // same value.
        if (iv == null || iv.length < cipher.getBlockSize())
            throw new CipherException("Invalid IV");
        encIV = new byte[cipher.getBlockSize()];
        System.arraycopy(iv, 0, encIV, 0, encIV.length);
        decIV = (byte[]) encIV.clone();
    }

    public void applyKey(Key k) {
        super.applyKey(k);
        try {
            ((DesCipher) cipher).setKey(keyBytes);
        } catch (CipherException e) {
            // Rethrown unchecked, because applyKey declares no checked exception.
            throw new IllegalArgumentException(e.toString());
        }
    }

    public void setRandomBitsSource(RandomBitsSource s, int min) {
        // Draws a fresh random IV of one block and applies it to both directions.
        byte[] iv = new byte[cipher.getBlockSize()];
        s.randomBytes(iv);
        try {
            setIV(iv);
        } catch (CipherException e) {
        }
    }

    public int getBlockSize() {
        return cipher.getBlockSize();
    }

    public void encryptBlock(byte[] in, int inpos, byte[] out, int outpos) throws CipherException {
        byte[] block = new byte[encIV.length];
        // inpos must leave a full block in the input.
        for (int i = 0; i < block.length; i++)
            block[i] = (byte) (in[inpos + i] ^ encIV[i]);
        try {
            // This ciphertext becomes the chaining value for the next call, which is how state
            // carries across records.
            encIV = cipher.encryptBlock(block);
        } catch (CoderException e) {
            throw new CipherException(e.getMessage());
        }
        System.arraycopy(encIV, 0, out, outpos, encIV.length);
    }

    public void decryptBlock(byte[] in, int inpos, byte[] out, int outpos) throws CipherException {
        byte[] block = new byte[decIV.length];
        System.arraycopy(in, inpos, block, 0, block.length);
        byte[] clear;
        try {
            clear = cipher.decryptBlock(block);
        } catch (CoderException e) {
            throw new CipherException(e.getMessage());
        }
        for (int i = 0; i < clear.length; i++)
            out[outpos + i] = (byte) (clear[i] ^ decIV[i]);
        // The saved block is the received ciphertext, not the clear text. It is a copy, so a
        // caller reusing its input buffer does not disturb the chain.
        decIV = block;
    }

    public CbcMode(BlockCipher cipher) throws CoderException {
        this.cipher = cipher;
        encIV = new byte[cipher.getBlockSize()];
        decIV = new byte[cipher.getBlockSize()];
    }

    public CbcMode(BlockCipher cipher, byte[] iv) throws CoderException {
        this(cipher);
        setIV(iv);
    }
}
