/*
 * Decodes the BER value of a SecretStore extended-operation reply into an ASN1Sequence as soon as
 * the object is built, then reads a leading integer error code from it. The constructor decodes
 * the whole buffer first and then calls parsePacket, which reads from packetIdx onward and leaves
 * packetIdx just past whatever it consumed, so later reads can resume from there. Any failure
 * while decoding or parsing is printed and rethrown as an SSException.
 */
package com.novell.security.sso.ldap.ber;

import com.novell.ldap.asn1.ASN1Integer;
import com.novell.ldap.asn1.ASN1Object;
import com.novell.ldap.asn1.ASN1OctetString;
import com.novell.ldap.asn1.ASN1Sequence;
import com.novell.ldap.asn1.LBERDecoder;
import com.novell.security.sso.SSException;

import java.io.ByteArrayInputStream;
import java.io.IOException;



/**
 * Represents an SecretStore extension response.
 * <PRE>
 * responseName ::= octet String
 * response ::= OPTIONAL octet String
 * </PRE>
 */
public class SSResponse extends SSExtension {

    /**
     * Error code taken from the first sequence element; it stays 0 when there is no element or the
     * first element is not an integer.
     */
    protected transient int error;
	protected transient ByteArrayInputStream in;
	protected transient ASN1Sequence asn1_seq;
	protected transient LBERDecoder dec;
    

    /**
     * Index of the next unread element of asn1_seq; starts at 0 and advances by one only when the
     * error code is consumed.
     */
    protected int packetIdx;

    
    public SSResponse( String oid, byte[] encodedValue ) throws SSException {
        super (oid);
    		in = new ByteArrayInputStream( encodedValue );
    		// Replaced by the decoded sequence on success; if decode throws, this empty sequence
    		// is what the catch block prints.
    		asn1_seq = new ASN1Sequence();
    		dec = new LBERDecoder();
    		try {
    			asn1_seq = (ASN1Sequence) dec.decode( in );
    			parsePacket();
    		} catch (Throwable e ) {
          		// Prints the OID and the sequence before wrapping, so the content that failed to
          		// parse shows up in the output.
          		System.out.println("response: " + oid + " packet: " + asn1_seq.toString());
                e.printStackTrace();
    			throw new SSException (e, "Decoding Error:");
    		}
    }
    
    /**
     * Returns the error code for this extension's response.
     */
    public int getErrorCode() {
        return error;
    }
    
    /**
     * Strip the null character and Return the character array
     */
    protected static char[] formatString(ASN1OctetString sambaPass)
        throws IOException {

        // Bytes are decoded as UTF-8 and then cut at the first NUL, so "abc\0xyz" yields
        // {'a','b','c'}; without a NUL the whole decoded array is returned.
        char [] converted = new String(sambaPass.byteValue(), "UTF-8").toCharArray();
        int i;

        if (converted != null) {
            /*
             * Remove the null character just in case.
             */
            for (i = 0; i < converted.length; i++) {
                if (converted[i] == 0) {
                    char[] temp = new char[i];
                    System.arraycopy(converted, 0, temp, 0, i);
                    converted = temp;
                    break;
                }
            }
        } else {
            converted = new char[0];
        }

        return converted;
    }

    protected void parsePacket() throws IOException {

        int lastEle = asn1_seq.size();

	// Reads only while an element remains at packetIdx, so an empty reply leaves error at 0 and
	// packetIdx unchanged.
	if (packetIdx < lastEle) {
            /*
             * Check if the current element is a ASN1Integer.
             */
            ASN1Object elem = (ASN1Object) asn1_seq.get(packetIdx);
            // A first element that is not an integer is left unread, and error keeps its value.
            if (elem instanceof ASN1Integer) {
                ASN1Object errNumber = (ASN1Object) asn1_seq.get(packetIdx);
                if (errNumber instanceof ASN1Integer) {
                    error = ((ASN1Integer) errNumber).intValue();	
                    packetIdx++;
                }
            }
        }
    }
}
