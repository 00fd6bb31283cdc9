/*
 * Supplies random bytes one at a time from a SecureRandom, and seed is a no-op. The run loop only
 * counts and yields until stop is set; randomByte does not use that count.
 */
package com.novell.service.security.net.ssl;

import java.security.SecureRandom;

/**
 * Don't use this unless no other RandomBitsSource is available!!!
 * Each byte is taken from the platform's SecureRandom.
 */
class SpinnerRandomBitsSource extends RandomBitsSource implements Runnable {
    boolean stop;
    int count;
    private final SecureRandom random = new SecureRandom();
    
    
    /**
     * Seeding is ignored.
     */
    public synchronized void seed(byte[] seed) {
    }

    public void run() {
        count = 0;
        while (!stop) {
            count++;
            Thread.yield();
        }    
    }
    
    /**
     * Allocates a one-byte array per call; being synchronized, concurrent callers take turns.
     */
    public synchronized byte randomByte() {
        byte[] b = new byte[1];
        random.nextBytes(b);
        return b[0];
    }
}
