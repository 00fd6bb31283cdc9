package com.novell.security.sso.ldap.ber;

import com.novell.ldap.asn1.ASN1Integer;
import com.novell.ldap.asn1.ASN1OctetString;
import com.novell.ldap.asn1.ASN1Sequence;
import com.novell.ldap.asn1.LBEREncoder;
import com.novell.security.sso.SSException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The base class used by the LDAP connection class to send 
 * requests to the server. 
 * This class encapsulates the protocol packet for the SSO portions of the 
 * LDAP extended operations code. </br>
 *
 */
public class SSRequest extends SSExtension {

    /** Flag field of the request */
    private int flags;
    
    /**
     * the name of the unique party
     */
    private String name;

    /** ASN1Sequence of data for stream encodes */
    protected transient ASN1Sequence asn1_seq =  new ASN1Sequence();

    /** LBERencoder to encode the request for the LDAPExtendedOperation */
    protected transient LBEREncoder enc = new LBEREncoder();

    /** ByteArrayOutput stream that encodes the request */
    protected transient ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** Constructor - used with subclasses to add parameters */
    public SSRequest(String ID) {
        super(ID);
    }

    /**
     * Constructor 
     * @param flags request flags
     * @param name The name of the unique party 
     *
     * @see SSException
     * @see SSResponse
     * @see SSExtension
     */
    public SSRequest(String ID, int flags, String name) {
        this(ID, flags, name, true);
    }

    // Constructor; encodes the packet right away if build is true
    SSRequest(String ID, int flags, String name, boolean build) {
        this(ID);
        // Bit 0x10 is always set on top of the caller's flags.
        this.flags = flags | 0x10;
        this.name = name;

        if (build) {
            constructPacket(true);
        }
    }
    
    // javadoc inherited from super
    public Object createExtendedResponse(String ID, byte[] value) {
        Object resp = null;
        // Only the GetInfo OID gets a typed response; other IDs get a plain SSResponse. Subclasses
        // override this for their own responses.
        if (ID.equalsIgnoreCase("2.16.840.1.113719.1.148.100.2")) {
            resp = new GetInfoResponse(value);
        } else {
            resp = new SSResponse(ID, value);
        }

        return resp;
    }
    
    // Adds the version, flags and name to the sequence; encodes it if encode is true
    protected void constructPacket(boolean encode) throws SSException {
        try {
            // The name is made NUL-terminated in place, so calling this method twice appends a
            // second NUL.
            name = new StringBuffer().append(name).append('\0').toString();
            // Every request starts with the fixed integer 784, then the flags, then the party
            // name, in that order.
            ASN1Integer value0 = new ASN1Integer(784);
            ASN1Integer value1 = new ASN1Integer(flags);
            ASN1OctetString value2 = new ASN1OctetString(name.getBytes("UTF-8"));
            asn1_seq.add(value0);
            asn1_seq.add(value1);
            asn1_seq.add(value2);
            // Subclasses pass false so they can append their own fields before the single encode.
            if (encode) {
                asn1_seq.encode(enc, out);
                packet = out.toByteArray();
            }
        } catch (IOException ex) {
            throw new SSException(ex, "Encoding Error:");
        }
    }
    
    // javadoc inherited from super
    protected void finalize() throws Throwable  {
        
        try {
            out.close();
        } catch (IOException ex) {}

        super.finalize();
    }
}
