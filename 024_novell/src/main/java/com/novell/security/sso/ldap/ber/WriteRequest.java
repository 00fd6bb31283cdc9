/*
 * Builds the encoded value of a request that writes one secret. After the superclass's
 * constructPacket(false), constructPacket appends the identifier as a NUL-terminated UTF-8 string
 * and then the secret bytes unchanged. The enhance password is added as a third element only when
 * it is non-empty, so the request ends with either two or three elements. The packet is encoded
 * during construction, and the temporary password buffers are cleared in a finally block.
 */
package com.novell.security.sso.ldap.ber;

import com.novell.ldap.asn1.ASN1OctetString;
import com.novell.security.sso.SSException;

import java.io.IOException;
import java.util.Arrays;


/**
 * Represents the SecretStore write request.
 * <PRE>
 * request ::= SEQUENCE
 * {
 *    base_format         base_format,
 *    guid                OCTET STRING,       -- secret identifier
 *    secret              OCTET STRING,       -- secret
 *    password            OCTET STRING        -- optional enhance password
 * }
 * </PRE>
 */
public class WriteRequest extends SSRequest {

    /**
     * Secret bytes held by reference and encoded as they are, with no terminator added.
     */
    private transient byte[] secret;
    private String secretIdentifier;
    /**
     * Must not be null: its length decides whether the password element is sent, and an empty
     * array leaves it out.
     */
    private transient char[] enhancePass;
    
    /**
     * @param serviceFlags the flags used to write a secret
     * @param NDSUserDN the NDS user DN
     * @param secretIDString the secret identifier
     * @param oldSecretValue the secret value to write
     * @param enhancePassword the enhance password, may be empty
     */
    public WriteRequest (int serviceFlags,
                         String NDSUserDN,
                         String secretIDString,
                         byte[] oldSecretValue,
                         char[] enhancePassword)
    {
        super( "2.16.840.1.113719.1.148.100.5",
               serviceFlags,
               NDSUserDN,
               false);

        secretIdentifier = secretIDString;
        secret = oldSecretValue;
        enhancePass = enhancePassword;
        constructPacket();
    }


    protected void constructPacket() throws SSException {
        super.constructPacket( false );
        ASN1OctetString passwd = null;
        char[] pass = null;

        try {
	    // The NUL is appended to the field itself rather than to a copy, so each call to
	    // constructPacket adds one more terminator to secretIdentifier.
	    secretIdentifier += ('\0');
            ASN1OctetString secretGUID = new ASN1OctetString(secretIdentifier.getBytes("UTF-8"));
            ASN1OctetString secretId = new ASN1OctetString(secret);

            asn1_seq.add( secretGUID );
            asn1_seq.add( secretId );
            
            // For example, an empty enhance password sends only the identifier and the secret,
            // while {'p','w'} adds a third element encoded from "pw" followed by NUL.
            if (enhancePass.length > 0) {
                pass = new char[enhancePass.length + 1];
                System.arraycopy(enhancePass, 0, pass, 0, enhancePass.length);
                pass[enhancePass.length] = 0;
                byte [] finalPasswd = new String(pass).getBytes("UTF-8");
                passwd = new ASN1OctetString(finalPasswd);
                asn1_seq.add(passwd);
            }

            asn1_seq.encode( enc, out );
            /*
             * Clear the previous packet if it exists
             */
            if (packet != null) {
                Arrays.fill(packet, (byte)0);
            }
            // Replaces the packet only after the old one has been zeroed.
            packet = out.toByteArray();
        } catch (IOException ex) {
            throw new SSException (ex, "Encoding Error:");
        } finally {
            /*
             * Always wipe the password buffers!
             */
            if (passwd != null) {
                // Only the password buffers are wiped here; the secret array and the identifier
                // string are left untouched.
                Arrays.fill(passwd.byteValue(), (byte)0);
            }
            if (pass != null) {
                Arrays.fill(pass, (char)0);
            }
        }
    }
}
