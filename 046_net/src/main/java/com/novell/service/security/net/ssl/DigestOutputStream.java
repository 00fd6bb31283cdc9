package com.novell.service.security.net.ssl;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Filter stream that feeds every byte written through it into the current message digest before
 * passing it on to the wrapped stream.
 */
class DigestOutputStream extends FilterOutputStream {
    protected MessageDigest messageDigest;
/**
 * Updates the message digest with the specified array of bytes and writes
 * them to the underlying output stream. Each of the len bytes of
 * buffer starting at offset is passed to {@link #write(int) write}.
 *   
 * @param buffer the array of bytes to be used to update the digest.
 * @param offset  specifies the start of the data to be used for the update.
 * @param len the length of the data.
 *   
 */
    public void write(byte[] buffer, int offset, int len)
                throws IOException
    {
        // Every byte goes through write(int), so a subclass overriding that single method sees all
        // data; negative offset or len past the array end fails with an index exception partway
        // through.
        for (int i = offset; i < offset + len; ++i) {
            write(buffer[i]);
        }
    }

/**
 *
 * Updates the message digest using the specified byte <code>b</code>.
 *
 * This method first calls
 * the {@link MessageDigest#update(byte) MessageDigest.update}
 * method on the underlying message digest instance, passing b to it,
 * and then calls <code>write</code>
 * on the underlying output stream.
 *
 * @param  b    the byte to use to update the digest.
 */
    public synchronized void write(int b) throws IOException {
        // The digest is updated before the write, so a failing write still leaves the byte counted
        // in the digest.
        messageDigest.update((byte)b);
        out.write(b);
    }

/**
 * Sets a new message digest.
 *
 * @param messageDigest  a new <code>messageDigest</code> instance
 */    
    public void setMessageDigest(MessageDigest messageDigest) {
        // Bytes written after this call go only into the new digest; the old one keeps what it
        // had.
        this.messageDigest = messageDigest;
    }

/**
 * Gets the instance of the Message Digest.
 *
 * @return  the <code>messageDigest</code> instance.
 */    
    public MessageDigest getMessageDigest() {
        return messageDigest;
    }

/**
 * Computes the digest of the data written so far and
 * returns the digest bits.
 *
 * @return  the messageDigest bits.
 */ 
    public byte[] computeCurrent() {
        // computeCurrent fills digestBits; the returned array is that field itself, not a copy.
        messageDigest.computeCurrent();
        return messageDigest.digestBits;
    }

/**
 * Constructor for class DigestOutputStream. Creates a new output stream that
 * digests everything written to the given output stream.
 * 
 * @param out the <code>OutputStream</code> to be used for communication
 * @param messageDigest the digest to use
 *
 */  
    public DigestOutputStream(OutputStream out, MessageDigest messageDigest) {
        super(out);
        this.messageDigest = messageDigest;
    }
}
