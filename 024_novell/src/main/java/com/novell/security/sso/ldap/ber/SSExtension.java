package com.novell.security.sso.ldap.ber;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A class holding the SSO extended operation base class.
 * This class is extended by the client requests 
 * and the server responses.
 * This class encapsulates the protocol packet for the SSO portions of the 
 * LDAP extended operations code. </br>
 *
 * @see SSRequest
 * @see SSResponse
 */
public abstract class SSExtension implements Serializable {

    /** Extension ID number like "2.16.840.1.113719.1.148.100.2" */
    private String oid;
    
    /** Extension value (if not null) */
    protected transient byte[] packet = null;
    
    /** Constructor for a request */
    public SSExtension(String ID) {
        
        this.oid = ID;
    }
    
    /** Constructor for a response */
    public SSExtension(String ID, byte[] data) {
        this(ID);
        packet = data;
    }
    
    /** Returns a copy of the extension value */
    public byte[] getEncodedValue() {
        // Return a copy so the internal array is not exposed
        byte[] copy = null;
        if (packet != null) {
            copy = new byte[packet.length];
            System.arraycopy(packet, 0, copy, 0, packet.length);
        }
        
        return copy;        
    }
    
    /** Returns the OID for the extension */
    public String getID() {
        return oid;
    }

    // javadoc inherited
    public boolean equals(Object ext) {
        boolean equal = false;
        
        if (ext != null && ext instanceof SSExtension) {
            SSExtension ssExt = (SSExtension)ext;

            if (this.oid.equals(ssExt.oid)) {
                // Equal means the same OID and the same bytes; two null packets with the same OID
                // are equal.
                equal = Arrays.equals(this.packet, ssExt.packet);
            }
        }
        
        return equal;
    }
    
    // javadoc inherited from Object.hashCode() method
    public int hashCode() {
        
        // A null packet throws NullPointerException here, although equals allows a null packet.
        return (new StringBuffer().append(oid).append(new String (packet)).toString()).hashCode();
    }
    
    // javadoc inherited from super
    protected void finalize() throws Throwable  {
        
        if (packet != null) {
             Arrays.fill(packet, (byte)0);
        }
    }
    
    // Displays contents of the extension
    public String toString () {
        StringBuffer strBuff = new StringBuffer().append(this.getClass().getName()).append(" OID: ");
        strBuff.append(this.oid);
        return strBuff.toString();
    }
}
