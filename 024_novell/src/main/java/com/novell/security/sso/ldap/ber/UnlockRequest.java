/*
 * Builds the encoded value of a request that carries a single unlock password. The constructor
 * stores the caller's array and calls constructPacket at once. That method calls the superclass's
 * constructPacket(false), appends the password as a NUL-terminated UTF-8 octet string, encodes the
 * sequence into packet and clears its temporary buffers in a finally block.
 */
package com.novell.security.sso.ldap.ber;

import com.novell.ldap.asn1.ASN1OctetString;
import com.novell.security.sso.SSException;

import java.io.IOException;
import java.util.Arrays;


/**
 * Represents the Unlock SecretStore request.
 * <PRE>
 * request ::= SEQUENCE
 * {
 *    base_format     base_format,
 *    secret          OCTET STRING       -- unlock password
 * }
 * </PRE>
 */
public class UnlockRequest extends SSRequest {

	/**
	 * Caller array held by reference; it must not be null because its length is read while the
	 * packet is built.
	 */
	private transient char[] unlockpass;
    
    /**
     * @param serviceFlags the flags used to over ride the default values
     * @param NDSUserDN the NDS user DN
     * @param unlockPassword the password
     */
    public UnlockRequest (int serviceFlags, String NDSUserDN, char[] unlockPassword ) {

	super( "2.16.840.1.113719.1.148.100.15",
               serviceFlags,
               NDSUserDN,
               false);

	unlockpass = unlockPassword;
	constructPacket();
    }


    protected void constructPacket() throws SSException {
        super.constructPacket( false );
        ASN1OctetString unlockPass = null;
        char [] pass = null;

	try {
            // Adds one slot for the NUL terminator: a 5-char password becomes 6 chars before UTF-8
            // conversion.
            pass = new char[unlockpass.length + 1];
            System.arraycopy(unlockpass, 0, pass, 0, unlockpass.length);
            pass[unlockpass.length] = 0;
            byte [] finalUnlockpass = new String(pass).getBytes("UTF-8");
            unlockPass = new ASN1OctetString(finalUnlockpass);

	    asn1_seq.add( unlockPass );

	    asn1_seq.encode( enc, out );
            /*
             * Clear the previous packet if it exists
             */
            if (packet != null) {
                // Zeroes any earlier encoding before the new packet replaces it.
                Arrays.fill(packet, (byte)0);
            }
	    packet = out.toByteArray();
	} catch (IOException ex) {
	    // Encoding failures reach the caller as an SSException wrapping the IOException.
	    throw new SSException (ex, "Encoding Error:");
	} finally {
            /*
             * Always wipe the password buffers!
             */
            if (unlockPass != null) {
                Arrays.fill(unlockPass.byteValue(), (byte)0);
            }
            if (pass != null) {
                Arrays.fill(pass, (char)0);
            }
        }
    }
}
