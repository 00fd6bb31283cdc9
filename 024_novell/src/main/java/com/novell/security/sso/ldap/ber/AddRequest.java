package com.novell.security.sso.ldap.ber;

import com.novell.ldap.asn1.ASN1OctetString;
import com.novell.security.sso.SSException;

import java.io.IOException;
import java.util.Arrays;

/**
 * Class used by the LDAP connection class to construct the "add" 
 * extended operation
 *
 */
public class AddRequest extends SSRequest {
    /** Name of the secret to add*/
    private String secretIdentifier;


	/**
	 * create an add extended request object using the specified name
	 * and secret name.
	 * @param flags flags set user's rights on the object
	 * @param name text string identifying the unique party this instance belongs to
	 * @param secretName name of the secret to add to the unique parties list
     * 
     * @see SSRequest
	 */
    public AddRequest(int flags, String name, String secretName) {
        super("2.16.840.1.113719.1.148.100.7", flags, name, false);

        secretIdentifier = secretName;
        
        constructPacket();
    }

    // javadoc inherited from super
    protected void constructPacket() throws SSException {

        // Passing false adds the common header fields to the sequence without encoding yet, so the
        // secret name can be appended first.
        super.constructPacket(false);
        try {
            // A NUL is appended before encoding, so the server receives a NUL-terminated UTF-8
            // string. The field is changed in place, so calling this method again adds a second
            // NUL.
            secretIdentifier = new StringBuffer().append(secretIdentifier).append('\0').toString();
            ASN1OctetString value6 = new ASN1OctetString(secretIdentifier.getBytes("UTF-8"));
            asn1_seq.add(value6);
            asn1_seq.encode(enc, out);
            if (packet != null) {
                // The previous encoding is zeroed before it is replaced.
                Arrays.fill(packet, (byte)0);
            }
            packet = out.toByteArray();
        } catch (IOException ex) {
            throw new SSException(ex, "Encoding Error:");
        }
    }
}
