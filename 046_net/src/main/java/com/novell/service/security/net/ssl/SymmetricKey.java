/*
 * Wraps raw symmetric key bytes and an algorithm name in the JCA Key interface. setBytes copies
 * its input, so later changes to the caller's array do not reach the key. getBytes and getEncoded
 * return the internal array itself. initialize and save do nothing.
 */
package com.novell.service.security.net.ssl;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;

/** A SymmetricKey is a JCA type Key holding raw key bytes and an algorithm name. */
class SymmetricKey implements Key {
    protected byte[] keyBytes;
    protected String algorithm;
    
    public void setBytes(byte[] bytes) {
        keyBytes = new byte[ bytes.length ];
        System.arraycopy( bytes,0, keyBytes,0,bytes.length);
    }
    
    public void initialize(InputStream is) throws KeyManagementException {
    }
    
    public void save(OutputStream os) throws KeyManagementException {
    }
    public String getFormat() {
        return "Unencoded";
    }
    
    
    public byte[] getEncoded() {
        return getBytes();
    }
    
    
    public byte[] getBytes() {
        return keyBytes;
    }
    
    
    public String getAlgorithm() {
        return algorithm;
    }
    /**
     * Counts bytes, so a 16-byte key reports 16.
     */
    public int keySize() { /* In bytes */
        return keyBytes.length;
    }
    /** Creates a symmetric key of keysize bytes, of which the contents are already specified. */
    public SymmetricKey(byte[] bytes, String algorithm) {
        this.setBytes(bytes);
        this.algorithm = algorithm;
    }
    public SymmetricKey(byte[] bytes) {
        // Leaves the algorithm name empty.
        this(bytes, "");
    }
    public SymmetricKey() {
        this(new byte[0]);
    }
    
}
