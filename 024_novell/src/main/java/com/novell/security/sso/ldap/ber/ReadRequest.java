package com.novell.security.sso.ldap.ber;

import com.novell.ldap.asn1.ASN1OctetString;
import com.novell.security.sso.SSException;

import java.io.IOException;
import java.util.Arrays;


/**
 * Class used by the LDAP connection class to construct the "read" 
 * extended operation
 *
 */
public class ReadRequest extends SSRequest {
        
    /** Name of the secret to be read */      
    private String secretIdentifier;
    
    /**
     * the enhanced protection password as a char array
     */
    private transient char[] enhancePass;

    /**
	 * create a read extended request object using the specified name
	 * and secret identifier.
	 * @param flags flags set user's rights on the object
	 * @param name text string identifying the unique party this instance belongs to
	 * @param secretID identifier of the secret to be read
	 * @param pass the enhanced protection password; sent only if not empty
     * 
     * @see SSRequest
     * @see SSExtension
     * @see SSException
     * @see SSResponse
      */
    public ReadRequest(int flags, String name, String secretID, char[] pass) {
        
        super("2.16.840.1.113719.1.148.100.3", flags, name, false);

        secretIdentifier = secretID;
        enhancePass = pass;       
        constructPacket();
    }
   
    // javadoc inherited from super
    public Object createExtendedResponse(String ID, byte[] value) {
        return new ReadResponse(value);
    }

    // javadoc inherited from super
    protected void constructPacket() throws SSException {

        super.constructPacket(false);
        ASN1OctetString value6 = null;
        try {
            secretIdentifier = new StringBuffer().append(secretIdentifier).append('\0').toString();
            ASN1OctetString string4 = new ASN1OctetString(secretIdentifier.getBytes("UTF-8"));
            asn1_seq.add(string4);
            // The password is sent only if it is non-empty; a null password throws
            // NullPointerException here.
            if (enhancePass.length > 0) {
                // Convert enhanced protection password to UTF-8 for LDAP
                // The password is NUL-terminated like the other strings before UTF-8 conversion.
                char[] passAndNul = new char[enhancePass.length+1];
                System.arraycopy(enhancePass, 0, passAndNul, 0, enhancePass.length);
                passAndNul[enhancePass.length] = '\0';                
                byte[] convertedBA = new String(passAndNul).getBytes("UTF-8");

                value6 = new ASN1OctetString(convertedBA);
                asn1_seq.add(value6);
            }
            asn1_seq.encode(enc, out);
            if (packet != null) {
                Arrays.fill(packet, (byte)0);
            }
            packet = out.toByteArray();
        } catch (IOException ex) {
            throw new SSException(ex, "Encoding Error:");
        } finally {
            // The password bytes are zeroed in the finally block whether encoding succeeds or
            // fails; passAndNul and convertedBA are not zeroed.
            if (value6 != null) Arrays.fill(value6.byteValue(), (byte)0);
        }
    }
}
