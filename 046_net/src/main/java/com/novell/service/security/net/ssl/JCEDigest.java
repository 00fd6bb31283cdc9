package com.novell.service.security.net.ssl;

import java.security.NoSuchAlgorithmException;

/**
 * Digest backed by a java.security.MessageDigest chosen by algorithm name through init.
 */
abstract class JCEDigest extends MessageDigest {
    private java.security.MessageDigest Digest;

//  See comments for {@link MessageDigest#update(byte[], int, int)}
//  in the {@link MessageDigest} class
    public synchronized void update(byte[] in, int offSet, int len) {
        Digest.update(in, offSet, len);
        // Any new data invalidates the cached digestBits.
        digestValid = false;
    }

//  See comments for {@link MessageDigest#update(byte)}
//  in the {@link MessageDigest} class
    public synchronized void update(byte in) {
        Digest.update(in);
        digestValid = false;
    }

/**
 * Initialize the factory class - java.security.MessageDigest
 *
 * @param nm Name of the algorithm to use for the message digest
 */
    protected void init(String nm) {
        try {
            Digest = java.security.MessageDigest.getInstance(nm);
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm becomes an unchecked exception carrying the algorithm name.
            throw new RuntimeException(e + ": " + nm);
        }
    }

//  See comments for {@link MessageDigest#computeCurrent()}
//  in the {@link MessageDigest} class
    public void computeCurrent() {
        try {
            // Digests a clone so the running digest keeps accumulating; calling digest() directly
            // would reset it.
            digestBits = ((java.security.MessageDigest)Digest.clone()).digest();
            digestValid = true;
        } catch (CloneNotSupportedException e) { }
    }

//  See comments for {@link MessageDigest#clone()}
//  in the {@link MessageDigest} class
    public Object clone() {
        try {
            // Needs a public no-argument constructor in the concrete subclass; any failure makes
            // clone return null.
            JCEDigest j = (JCEDigest)getClass().newInstance();
            j.Digest = (java.security.MessageDigest)Digest.clone();
            return j;
        } catch (Exception e) {
        }
        return null;
    }

//  See comments for {@link MessageDigest#algName()}
//  in the {@link MessageDigest} class
    public String algName() {
        return Digest.getAlgorithm();
    }
}
