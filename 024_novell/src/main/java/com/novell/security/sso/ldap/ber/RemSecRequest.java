package com.novell.security.sso.ldap.ber;

import com.novell.ldap.asn1.ASN1OctetString;
import com.novell.security.sso.SSException;

import java.io.IOException;
import java.util.Arrays;

/**
 * Class used by the LDAP connection class to construct the secret 
 * removal extended operation
 *
 */
public class RemSecRequest extends SSRequest {

    /** Name of the secret to be removed */
    private String secretIdentifier;

    /**
	 * create a removeSecret extended request object using the specified name
	 * and secret identifier.
	 * @param flags flags set user's rights on the object
	 * @param name text string identifying the unique party this instance belongs to
	 * @param secretID identifier of the secret to be removed
     * 
     * @see SSRequest
     * @see SSExtension
     * @see SSException
     * @see SSResponse
	 */
    public RemSecRequest(int flags, String name, String secretID) {

        super("2.16.840.1.113719.1.148.100.9", flags, name, false);

        secretIdentifier = secretID;
        constructPacket();
    }

     // javadoc inherited from super
    protected void constructPacket() throws SSException {

        super.constructPacket(false);
        try {
            // The ID is NUL-terminated UTF-8, placed after the common header fields.
            secretIdentifier = new StringBuffer().append(secretIdentifier).append('\0').toString();
            ASN1OctetString string2 = new ASN1OctetString(secretIdentifier.getBytes("UTF-8"));
            asn1_seq.add(string2);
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
