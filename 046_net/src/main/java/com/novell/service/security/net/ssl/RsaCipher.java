/*
 * Raw RSA block transformation with no padding. After initPublic or initPrivate, the cipher splits
 * input into blocks of the modulus byte length, raises each block to the key exponent modulo the
 * modulus, and writes each result as a right-aligned block of the same size. update and updateInto
 * buffer a trailing partial block between calls. doFinal and doFinalInto demand that no partial
 * block remains, then move to STATE_FINISHED and reset() the key material, so a new init call is
 * needed before further use. Private keys carrying all five CRT components use crtDecrypt instead
 * of a single modPow.
 */
package com.novell.service.security.net.ssl;

import java.math.BigInteger;

final class RsaCipher {
    /**
     * The blocksize to use for RSA (assuming keys up to 2048 bits).
     */
    private int blockSize;

    /**
     * A scratch buffer.
     */
    private byte[] buffer;

    /**
     * The number of bytes currently buffered (< blockSize).
     */
    private int bufferedLength;

    /**
     * Is the key using Chinese Remainder Theorem components?
     */
    private boolean crtEnabled;

    /**
     * The key exponent, e.g. the public exponent for public keys and the private exponent for private keys.
     */
    private BigInteger exponent;

    /**
     * The RSA modulus.
     */
    private BigInteger modulus;

    /**
     * The state of the cipher.
     * Should be one of STATE_NEW, STATE_INITIALIZED, or STATE_FINISHED.
     */
    private int state = STATE_NEW;

    /**
     * Modulus size limits enforced by both init methods, measured in bits of the unsigned modulus.
     */
    private static final int MIN_MODULUS_BITS = 256;

    private static final int MAX_MODULUS_BITS = 2048;

    /**
     * update, getOutputSize and getBlockSize require STATE_INITIALIZED. doFinal leaves
     * STATE_FINISHED, which no method here accepts until an init method sets STATE_INITIALIZED
     * again.
     */
    private static final int STATE_FINISHED = 3;

    private static final int STATE_INITIALIZED = 2;

    private static final int STATE_NEW = 1;

    /**
     * <p> Encrypt the contents of the internal buffer and place it at the specified offset in the specified output buffer.
     *
     * @param output
     *          the output buffer
     * @param offset
     *          the offset which we will start writing data from
     */
    private int encryptBuffer(byte[] output, int offset) {
        log("\tRSA Cipher : RSAUpdate");

        // The block is always written whole, so the destination needs blockSize free bytes from
        // offset.
        int bufSize = output.length - offset;
        if (bufSize < blockSize) {
            throw new RuntimeException("Available buffer size : " + bufSize + ". Required size is " + blockSize);
        }

        /*
         * encrypt the plaintext first
         */
        BigInteger m = new BigInteger(toPositiveBytes(this.buffer));
        BigInteger c;
        if (crtEnabled) {
            // crtDecrypt works modulo the two primes, so a value at or above the modulus is
            // refused here.
            if (m.compareTo(modulus) >= 0) {
                throw new RuntimeException("Plaintext is bigger than modulus");
            }
            c = crtDecrypt(m);
        } else {
            c = m.modPow(exponent, modulus);
        }

        byte[] buf = c.toByteArray();

        /*
         * Right-align the result in a block of blockSize bytes, dropping any leading sign byte.
         */
        int len = buf.length;
        // toByteArray can return blockSize + 1 bytes with a leading zero sign byte, or fewer than
        // blockSize bytes. With a 256-byte block, a 257-byte result loses its first byte, and a
        // 255-byte result is written from offset + 1, leaving the first byte of the slot as it
        // was.
        if (len > blockSize) {
            len = blockSize;
        }
        System.arraycopy(buf, buf.length - len, output, offset + (blockSize - len), len);

        return blockSize;
    }

    /**
     * <p> Convert a byte array to a form which can safely be turned into a non-negative BigInteger. BigIntegers assume
     * two's complement format, so if the high bit of the first byte is set, the BigInteger would be negative. In that case
     * a copy with a leading zero byte is returned; otherwise the passed array itself is returned.
     *
     * @param bytes
     *          the array to be converted.
     * @return the array in non-negative two's complement form.
     */
    private byte[] toPositiveBytes(byte[] bytes) {
        // Returns the same array when the high bit is clear; otherwise it returns a copy one byte
        // longer with a leading zero, e.g. {0x80, 0x01} becomes {0x00, 0x80, 0x01}.
        if ((bytes[0] & 0x80) == 0) {
            return bytes;
        } else {
            byte[] out = new byte[bytes.length + 1];
            System.arraycopy(bytes, 0, out, 1, bytes.length);
            return out;
        }
    }

    /**
     * <p> Calculate the bit length of a positive integer encoded with the given octets.
     */
    private static int bitLength(byte[] x) {
        int numBits = 0;
        int numBytes = 0;

        // Leading zero bytes are skipped; an all-zero or empty array gives 0.
        for (numBytes = 0; (numBytes < x.length) && (x[numBytes] == 0); numBytes++);
        if (numBytes == x.length) {
            return 0;
        }

        byte b = x[numBytes++];
        int bits = 8;
        // Counts down from 8 until the highest set bit is found. For {0x00, 0x01, 0x00}, one zero
        // byte is skipped, 0x01 gives 1 bit, and 8 more come from the one remaining byte, 9 in
        // total.
        for (int mask = 0x80; (b & mask) == 0; mask >>>= 1) {
            bits--;
        }
        numBits = 8 * (x.length - numBytes) + bits;
        return numBits;
    }

    /**
     * <p> Update the data with the given input data, saving the output into the specified output buffer at the specified offset.
     *
     * @param input
     *          the input data
     * @param inOffset
     *          the offset in the input data where to start encoding/decoding
     * @param length
     *          the length of the data to encode/decode
     * @param output
     *          the output buffer
     * @param outOffset
     *          where to start saving the data in the output array
     * @return the length of the output data
     */
    public int updateInto(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws CipherException {

        byte[] result = update(input, inOffset, length);

        // A null result means the input only added to the partial block, so nothing is written.
        if (result == null) {
            return 0;
        }

        int bufSize = output.length - outOffset;
        if (bufSize < result.length) {
            throw new CipherException("Available Buffer size is " + bufSize + ". Required size is " + result.length);
        }

        System.arraycopy(result, 0, output, outOffset, result.length);

        return result.length;
    }

    /**
     * <p> Continue RSA encryption or decryption.
     */
    public byte[] update(byte[] input, int inOffset, int length) {
        log("RSA Cipher : EngineUpdate");
        // Exception in case engine is not initialized
        if (this.state != STATE_INITIALIZED) {
            throw new RuntimeException("Cipher not initialized");
        }

        // Not enough byte for encryption
        if ((bufferedLength + length) < blockSize) {
            if (length > 0) {
                System.arraycopy(input, inOffset, buffer, bufferedLength, length);
                bufferedLength += length;
            }
            return null;
        }

        // getOutputSize also counts the buffered bytes, so outBuffer is an upper bound. With
        // blockSize 128, 100 bytes buffered and 200 new, 300 rounds up to 384. The buffer is
        // completed with 28 bytes, one more full block follows and 44 bytes stay buffered, so 256
        // bytes come out and the array is trimmed.
        int outSize = getOutputSize(length);
        byte[] outBuffer = new byte[outSize];

        int outOffset = 0;
        int unusedBuffer = blockSize - bufferedLength;
        // Complete and encrypt a previously buffered partial block
        if (bufferedLength > 0) {
            System.arraycopy(input, inOffset, buffer, bufferedLength, unusedBuffer);
            inOffset += unusedBuffer;
            length -= unusedBuffer;

            // encrypting the buffer
            outOffset += encryptBuffer(outBuffer, outOffset);

            // Reset buffered byte count
            bufferedLength = 0;
        }

        // Number of complete blocks to be encrypted
        int totalBlocks = length / blockSize;
        for (int counter = 0; counter < totalBlocks; counter++) {
            System.arraycopy(input, inOffset, buffer, 0, blockSize);
            inOffset += blockSize;
            length -= blockSize;
            outOffset += encryptBuffer(outBuffer, outOffset);
        }

        // Buffer the remaining partial block
        if (length > 0) {
            System.arraycopy(input, inOffset, buffer, bufferedLength, length);
            bufferedLength = length;
        }

        /*
         * The update methods are allowed to return byte arrays shorter than the estimated length from getOutputSize() if not all of the buffer was used.
         */
        if (outOffset != outSize) {
            byte[] buf = new byte[outOffset];
            System.arraycopy(outBuffer, 0, buf, 0, outOffset);
            return buf;
        } else {
            return outBuffer;
        }
    }

    /**
     * Constructor
     */
    public RsaCipher() {
        log("RSACipher has been constructed");
    }

    /**
     * <p> Initialize the cipher with an RSA private key.
     *
     * @param privateKey
     *          the RSA private key
     */
    public void initPrivate(RsaPrivateKey privateKey) throws CipherException {

        modulus = privateKey.getModulus();
        exponent = privateKey.privateExponent;

        /*
         * Is it OK to use CRT?
         */
        primeP = privateKey.getPrimeP();
        primeQ = privateKey.getPrimeQ();
        exponentP = privateKey.getPrimeExponentP();
        exponentQ = privateKey.getPrimeExponentQ();
        coef = privateKey.getCrtCoefficient();
        // CRT is used only when all five components are present; otherwise the single private
        // exponent is used.
        crtEnabled = (null != primeP) && (null != primeQ) && (null != exponentP) && (null != exponentQ) && (null != coef);

        // Strength Check
        int keyLength = RsaCipher.bitLength(modulus.toByteArray());
        if (keyLength > MAX_MODULUS_BITS) {
            throw new CipherException("RSAPublicKey is too big to handle");
        }
        if (keyLength < MIN_MODULUS_BITS) {
            throw new CipherException("RSAPublicKey is too small");
        }

        /*
         * Reset some counters and allocate memory.
         */
        this.bufferedLength = 0;
        // Block size is the modulus length rounded up to whole bytes, e.g. 1024 bits gives 128 and
        // 1025 bits gives 129.
        blockSize = (this.modulus.bitLength() + 7) / 8;
        this.buffer = new byte[blockSize];

        /*
         * The RSA encryption engine is now successfully initialized.
         */
        this.state = STATE_INITIALIZED;
    }

    /**
     * <p> Initialize the cipher with an RSA public key.
     */
    public void initPublic(RsaPublicKey as) throws CipherException {
        // Reset the CRT flag
        crtEnabled = false;

        // get the keymaterial
        modulus = as.getModulus();
        exponent = as.getPublicExponent();

        // Strength Check
        int keyLength = RsaCipher.bitLength(modulus.toByteArray());
        if (keyLength > MAX_MODULUS_BITS) {
            throw new CipherException("RSAPublicKey is too big to handle");
        }
        if (keyLength < MIN_MODULUS_BITS) {
            throw new CipherException("RSAPublicKey is too small");
        }

        // reset internal counts
        bufferedLength = 0;

        // set the blocksize
        blockSize = ((this.modulus.bitLength() + 7) / 8);

        // allocate the buffer
        buffer = new byte[blockSize];

        // setting the state to initialized
        state = STATE_INITIALIZED;
    }

    /**
     * <p> Return the input length plus the buffered bytes, rounded up to a multiple of the block size. The result would be used by higher level layers to allocate memory for the output buffer
     *
     * @param inSize
     *          the input length
     * @return the estimated output length
     */
    public int getOutputSize(int inSize) {
        if (this.state != STATE_INITIALIZED) {
            throw new RuntimeException("Cipher not initialized");
        }

        // Counts the bytes already buffered, then rounds up to a multiple of blockSize. With
        // blockSize 128, 200 new and 100 buffered give 384, while a total of 256 stays 256.
        int totalSize = inSize + bufferedLength;

        int paddedSize;
        if (totalSize % blockSize == 0) {
            paddedSize = totalSize;
        } else {
            paddedSize = totalSize + (blockSize - (totalSize % blockSize));
        }

        return paddedSize;
    }

    public int getBlockSize() {
        if (this.state != STATE_INITIALIZED) {
            throw new RuntimeException("Cipher not initialized");
        }

        return blockSize;
    }

    /**
     * <p> Finish a multi-part transformation (encryption) The data is encrypted and reset.
     *
     * @param inbuf
     *          input buffer
     * @param inOffset
     *          where to start reading from the inbuf
     * @param length
     *          total number of bytes to be read
     * @param output
     *          output buffer
     * @param outOffset
     *          offset in the out array where to start filling the array with output
     * @return the number of bytes written into out
     * @exception CipherException
     *              if the cipher is not initialized or a partial block remains.
     */
    protected int doFinalInto(byte[] inbuf, int inOffset, int length, byte[] output, int outOffset) throws CipherException {
        log("RSA Cipher : doFinal");

        if (this.state != STATE_INITIALIZED) {
            throw new CipherException("Cipher not initialized");
        }
        // updateInto writes all complete blocks. Any leftover partial block then causes an
        // exception and leaves the cipher initialized, with those bytes still buffered.
        int updLen = updateInto(inbuf, inOffset, length, output, outOffset);

        if (this.bufferedLength != 0) {
            throw new CipherException("Block size : " + blockSize + " Remaining input length " + bufferedLength);
        }

        /*
         * we are done and we need to clear out the cipher engine to its initial state
         */
        this.state = STATE_FINISHED;
        // After reset the block size is 0 and the buffer is gone, and the state is no longer
        // initialized. getBlockSize and update throw until initPublic or initPrivate is called
        // again.
        reset();

        return updLen;
    }

    /**
     * <p> Finish a multi-part transformation (encryption).
     *
     * @param inbuf
     *          input buffer
     * @param inOffset
     *          where to start reading from the inbuf
     * @param length
     *          total number of bytes to be read
     * @return the transformed data, or null if there was no input.
     */
    public byte[] doFinal(byte[] inbuf, int inOffset, int length) throws CipherException {
        log("RSA Cipher : doFinal");

        if (this.state != STATE_INITIALIZED) {
            throw new CipherException("Cipher not initialized");
        }
        // With no input and nothing buffered, update returns null and so does doFinal; any bytes
        // left in the buffer throw instead.
        byte[] finalbuf = update(inbuf, inOffset, length);

        if (this.bufferedLength != 0) {
            throw new CipherException("Block size : " + blockSize + " Remaining input length " + bufferedLength);
        }

        /*
         * we are done and we need to clear out the cipher engine to its initial state
         */
        this.state = STATE_FINISHED;
        reset();

        return finalbuf;
    }

    private static void log(String msg) {
    }

    private void reset() {
        this.modulus = new BigInteger(new byte[1]);
        this.exponent = new BigInteger(new byte[1]);
        this.blockSize = 0;
        this.bufferedLength = 0;
        this.buffer = null;
    }

    /**
     * The CRT coefficient.
     */
    private BigInteger coef;

    private BigInteger exponentP;

    private BigInteger exponentQ;

    private BigInteger primeP;

    private BigInteger primeQ;

    /**
     * <p> RSA Private Key algorithm with CRT (Chinese Remainder Theorem)
     */
    private BigInteger crtDecrypt(BigInteger c) {
        // Computes c^d mod pq from its residues: m1 = c^dP mod p and m2 = c^dQ mod q, then h = (m1
        // - m2) * coef mod p. The result is m2 + h * q, which equals c^d mod pq when coef is the
        // inverse of q modulo p and dP, dQ are d reduced modulo p-1 and q-1.
        BigInteger m1 = c.mod(primeP).modPow(exponentP, primeP);
        BigInteger m2 = c.mod(primeQ).modPow(exponentQ, primeQ);
        return m1.subtract(m2).mod(primeP).multiply(coef).mod(primeP).multiply(primeQ).add(m2);
    }

}
