package com.novell.security.sso.ldap.ber;

import com.novell.ldap.asn1.ASN1Integer;
import com.novell.ldap.asn1.ASN1OctetString;

import java.io.IOException;
import java.util.Arrays;

/**
 * A class used to encapsulate the server response for a given secret
 * enumeration based on a particular unique party.
 */
public class EnumResponse extends SSResponse {
    /** the enumerated secret IDs **/
    private char[] secretIDs;
    
    /** Number of secrets enumerated */
    private int idCount;
    
    /**Constructor*/
    public EnumResponse(byte[] packet) {
        super("2.16.840.1.113719.1.148.100.14", packet); 
    }
    
    /**
     * Get the number of secret enumerated
     * @return number of secrets
     */
    public int getCount() {
        return idCount;
    }
        
    /**
     * get the calling party's secret enumeration
     * @return a copy of the enumerated secret IDs
     */
    public char[] getEnumeration() {
        // A null secretIDs, which happens when the response carried no ID field, throws
        // NullPointerException here.
        char[] copy = new char[secretIDs.length];
        System.arraycopy(secretIDs, 0, 
                         copy, 0, secretIDs.length);
        return copy;
    }
      
    // javadoc inherited from super
    protected void finalize() throws Throwable  {
        
        if (secretIDs != null) {
            // The IDs are blanked before the object is collected.
            Arrays.fill(secretIDs, ' ');
        } 
        super.finalize();
    }
    
    // javadoc inherited from super
    protected void parsePacket() throws IOException {
        
        super.parsePacket();
        int seqLen = asn1_seq.size();
        // Each field is read only if present, so a short response leaves the rest at their
        // defaults (0 or null).
        if (packetIdx < seqLen)
            idCount = ((ASN1Integer) asn1_seq.get(packetIdx++)).intValue();
        if (packetIdx < seqLen)
            secretIDs = formatString((ASN1OctetString) asn1_seq.get(packetIdx++));
    }
}
