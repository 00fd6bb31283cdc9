package com.novell.service.security.net.ssl;

/**
 * Abstract source of psuedo-random bits.
 * This class is a subclass of java.util.Random which adds a byte-oriented
 * randomBytes method to fill byte arrays.  It also defines an abstract
 * randomByte() method for subclasses to implement.
 */
abstract class RandomBitsSource
        extends java.util.Random {

    // Builds the requested bits from four bytes of randomBytes.
    public synchronized int next(int numBits) {
        byte[] tmp = new byte[4];
        randomBytes(tmp);

        int result = Utils.bytesToWord(tmp[0], tmp[1], tmp[2], tmp[3]);
        // The unsigned shift keeps the top numBits bits. For example, numBits 8 yields 0..255 and
        // numBits 32 keeps all bits, as java.util.Random expects.
        result = result >>> (32 - numBits);

        return result;
    }

    public abstract byte randomByte();

    /**
     * Fills the whole array in place and returns that same array.
     */
    public synchronized byte[] randomBytes(byte[] b) {
        for (int i = 0; i < b.length; i++)
            b[i] = randomByte();
        return b;
    }

    public int entropy() {
        return 0;
    }

    public abstract void seed(byte[] x);
}
