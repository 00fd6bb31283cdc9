package com.novell.security.sso.ldap.ber;

import com.novell.ldap.asn1.ASN1Integer;
import com.novell.ldap.asn1.ASN1Object;
import com.novell.ldap.asn1.ASN1OctetString;

import java.io.IOException;
import java.util.Arrays;

/**
 * Response to a read request, holding the secret value,
 * the status flags and the timestamps of the secret.
 *
 */
public class ReadResponse extends SSResponse {
    /** status flags of the secret */ 
    private int statFlags;
    /** byte array storing the secret value */ 
    private transient byte[] secret;
    /**access timestamp */
    private long accTime;
    /**modified timestamp */
    private long modTime;
    /**created timestamp */
    private long crtTime;
    
    /**
     *create an instance using byte array with the secret and time stimestamps
     *and flags
     *@param value A read packet which holds the secret and timestamp info
    */
    public ReadResponse(byte[] value) {        
        super("2.16.840.1.113719.1.148.100.4", value);
    }
    
    /** Get the last accessed time */
    public long getAccessedTime() {
        return accTime;
    }
 
    /** Get the created time */
    public long getCreatedTime() {
        return crtTime;
    }
    
    /** Get the last modified time */
    public long getModifiedTime() {
        return modTime;
    }

    /**
     * get the secret value
     * @return a copy of byte array of the secret value
     */
    public byte[] getSecretValue() {
        // Return a copy so the internal secret array is not exposed
        byte[] copy = new byte[secret.length];
        // This throws NullPointerException if the response had no value field.
        System.arraycopy(secret, 0, copy, 0, secret.length);
        return copy;
    }
   
    /**
     * Get the server status flags
     * @return an integer representing feature status flags
     */
    public int getStatFlags() {
        return statFlags;
    }
    
    // javadoc inherited from super
    protected void finalize() throws Throwable  {
        
        // Clean up the secret bytes
        Arrays.fill(secret, (byte)0);
        super.finalize();
    }
    
    // javadoc inherited from super
    protected void parsePacket() throws IOException {
        
        super.parsePacket();
        int seqLen = asn1_seq.size();
        if (packetIdx < seqLen){
            ASN1Object obj = asn1_seq.get(packetIdx++);
            // A value that is not an octet string is taken as an empty secret rather than failing.
            if (obj instanceof ASN1OctetString) {    
                secret = ((ASN1OctetString)obj).byteValue();
            } else {
                secret = new byte[0];
            }
        }
        if (packetIdx < seqLen) 
            statFlags = ((ASN1Integer)asn1_seq.get(packetIdx++)).intValue();
        
        // The times go through intValue(), so they are truncated to 32 bits. Fields follow the
        // order created, accessed, modified.
        if (packetIdx < seqLen) 
            crtTime = ((ASN1Integer)asn1_seq.get(packetIdx++)).intValue();
        
        if (packetIdx < seqLen) 
            accTime = ((ASN1Integer)asn1_seq.get(packetIdx++)).intValue();
        
        if (packetIdx < seqLen) 
            modTime = ((ASN1Integer)asn1_seq.get(packetIdx++)).intValue();
    }    
}
