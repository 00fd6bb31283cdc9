/*
 * Holds a session identifier as raw bytes. Its equality and hashing are based on content, so it
 * can key the session cache. It reads and writes itself as a one-byte length followed by the
 * bytes.
 */
package com.novell.service.security.net.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class SessionID implements Streamable {
    public byte[] id;
    
    public boolean equals(Object obj) {
        if (!(obj instanceof SessionID)) return false;
        return MessageDigest.isEqual(id, ((SessionID)obj).id);
    }
    
    public String toString() {
        return "Length = " + id.length + " " + Utils.toHexString(id);
    }
    
    /**
     * Rotates the accumulator left 8 bits and XORs in each byte, so the last four bytes carry the
     * most weight. Each byte is sign-extended to int first.
     */
    public int hashCode() {
        // Create a 4-byte sequence from all ID bytes
        int val = 0;
        for(int i = 0; i < id.length; i++ ) {
            val = Utils.rotl(val, 8) ^ id[i];
        }
        return val;
    }
    
    public SessionID(byte[] id) {
        this.id = id;
    }
    
    public void output(OutputStream os) throws IOException {
        os.write((byte)id.length);
        os.write(id);
    }
    
    public int length() {
        return 1 + id.length;
    }
    
    /**
     * Lengths above 32 are rejected before any array is allocated.
     */
    public void input(InputStream is) throws IOException {
        int len = Utils.inputByte(is) & 0xff;
        if (len > 32) throw new IOException("Session ID too long: " + len);
        id = new byte[len];
        Utils.inputByteArray(id, is);
    }
    
    public SessionID() {
        id = new byte[0];
    }
    
    /**
     * Builds a 32-byte id: a 4-byte timestamp in seconds followed by 28 random bytes from rbs.
     */
    public SessionID(RandomBitsSource rbs) {
        id = new byte[32];
        System.arraycopy(Utils.wordToBytes(
            (int)(System.currentTimeMillis() / 1000)), 0, id, 0, 4);
        byte[] buf = new byte[28];
        rbs.randomBytes(buf);
        System.arraycopy(buf, 0, id, 4, 28);
    }
}
