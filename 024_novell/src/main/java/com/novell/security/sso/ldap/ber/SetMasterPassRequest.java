/*
 * Builds the encoded value of a request that sets a master password together with its hint. The
 * constructor stores both caller arrays and calls constructPacket right away. That method first
 * calls the superclass's constructPacket(false), then appends the password and the hint as
 * NUL-terminated UTF-8 octet strings, encodes the sequence into packet and clears every temporary
 * buffer in a finally block, whether encoding succeeded or not.
 */
package com.novell.security.sso.ldap.ber;

import com.novell.ldap.asn1.ASN1OctetString;
import com.novell.security.sso.SSException;

import java.io.IOException;
import java.util.Arrays;


/**
 * Represents the Set Master Password request.
 * <PRE>
 * request ::= SEQUENCE
 * {
 *    base_format         base_format,
 *    secret              OCTET STRING,      -- master password
 *    hint                OCTET STRING       -- hint password
 * }
 * </PRE>
 */
public class SetMasterPassRequest extends SSRequest {

    /**
     * Caller arrays held by reference; neither may be null, because their lengths are read while
     * the packet is built, and this class never clears them.
     */
    private transient char[] mpass;
    private transient char[] mhint;
    
    /**
     * @param serviceFlags the flags used to over ride the default values
     * @param NDSUserDN the NDS user DN
     * @param masterPass the master password
     * @param hintPass the hint password
     */
    public SetMasterPassRequest (int serviceFlags, String NDSUserDN,
			       char[] masterPass, char[] hintPass) {
	
        super( "2.16.840.1.113719.1.148.100.17",
               serviceFlags,
               NDSUserDN,
               false);

        mpass = masterPass;
        mhint = hintPass;
        constructPacket();
    }
    
    protected void constructPacket() throws SSException {
        super.constructPacket( false );
        ASN1OctetString masterPass = null;
        ASN1OctetString hintPass = null;
        char [] pass1 = null;
        char [] pass2 = null;

	try {
            // Each buffer is one char longer so that a NUL terminator fits: {'a','b'} becomes
            // {'a','b',0}, which encodes to three UTF-8 bytes.
            pass1 = new char[mpass.length + 1];
            System.arraycopy(mpass, 0, pass1, 0, mpass.length);
            pass1[mpass.length] = 0;
            pass2 = new char[mhint.length + 1];
            System.arraycopy(mhint, 0, pass2, 0, mhint.length);
            pass2[mhint.length] = 0;

            byte [] finalMpass = new String(pass1).getBytes("UTF-8");
            byte [] finalHpass = new String(pass2).getBytes("UTF-8");
            
            masterPass = new ASN1OctetString(finalMpass);
            hintPass = new ASN1OctetString(finalHpass);

	    asn1_seq.add( masterPass );
	    asn1_seq.add( hintPass );

	    // asn1_seq, enc and out come from the superclass; the bytes written to out become the
	    // packet.
	    asn1_seq.encode( enc, out );
            /*
             * Clear the previous packet if it exists
             */
            if (packet != null) {
                // The old packet is zeroed before its reference is replaced, so an earlier
                // encoding is not left readable.
                Arrays.fill(packet, (byte)0);
            }
	    packet = out.toByteArray();
	} catch (IOException ex) {
	    // An IOException from UTF-8 conversion or encoding is rethrown as an SSException with code
	    // 0 and the original message.
	    throw new SSException ( "Decoding Error: " + ex.getMessage(), 0 );
	} finally {
            /*
             * Always wipe the password buffers!
             */
            if (masterPass != null) {
                // Runs on success and on failure alike; each buffer is cleared only if it was
                // created before any exception.
                Arrays.fill(masterPass.byteValue(), (byte)0);
            }
            if (pass1 != null) {
                Arrays.fill(pass1, (char)0);
            }
            if (hintPass != null) {
                Arrays.fill(hintPass.byteValue(), (byte)0);
            }
            if (pass2 != null) {
                Arrays.fill(pass2, (char)0);
            }
        }
    }
}
