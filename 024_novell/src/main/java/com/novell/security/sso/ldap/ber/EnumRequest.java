package com.novell.security.sso.ldap.ber;

import com.novell.ldap.asn1.ASN1Integer;
import com.novell.ldap.asn1.ASN1OctetString;
import com.novell.security.sso.SSException;

import java.io.IOException;
import java.util.Arrays;

/**
 * Class used by the LDAP connection class to construct the "EnumerateSecrets" 
 * extended operation
 *
 */
public class EnumRequest extends SSRequest {
    /**maximum buffer size for the enumeration*/
    private int maxBufferSize;
    /**secret filter*/
    private String filter;
    
	/**
	 * create a EnumerateSecrets extended request object using the specified name
	 * @param flags flags set user's rights on the object
	 * @param name text string identifying the unique party  that is being enumerated
	 * @param secretFilter a filter for the secret IDs - if an
     * empty string is specified, "*" is used
	 * @param maxBufferSize maximum buffer length request
     *
     * @see SSRequest
     * @see SSExtension
     * @see SSException
	 */
    public EnumRequest(int flags, String name, String secretFilter, int maxBufferSize) {
        super("2.16.840.1.113719.1.148.100.13", flags, name, false);

        // An empty filter is replaced with "*"; a null filter throws NullPointerException here.
        if (secretFilter.length() == 0) {
        this.filter = "*";
        } else {
        this.filter = secretFilter;
        }
        this.maxBufferSize = maxBufferSize;
        
        constructPacket();
    }
    
    // javadoc inherited from super
    public Object createExtendedResponse(String ID, byte[] value) {
        return new EnumResponse(value);
    }

    // javadoc inherited from super
    protected void constructPacket() throws SSException {

        // The header fields are added first, then the filter and the buffer size, in the order the
        // request expects.
        super.constructPacket(false);
        try {
            // The filter is sent as a NUL-terminated UTF-8 string, the same as the other string
            // fields.
            filter = new StringBuffer().append(filter).append('\0').toString();
            ASN1OctetString string2 = new ASN1OctetString(filter.getBytes("UTF-8"));
            ASN1Integer integer3 = new ASN1Integer(maxBufferSize);
            asn1_seq.add(string2);
            asn1_seq.add(integer3);
            asn1_seq.encode(enc, out);
            if (packet != null) {
                Arrays.fill(packet, (byte)0);
            }
            packet = out.toByteArray();
        } catch (IOException ex) {
            throw new SSException(ex, "Encoding Error:");
        }
    }
}
