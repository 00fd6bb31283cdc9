/*
 * Writes and reads the result of a delete operation. The result fields from ldapResult are wrapped
 * in a constructed sequence tagged 0x60|DELRESPONSE. parse checks that tag byte before handing off
 * to the parent, and returns the length of the sequence's contents.
 */
package com.novell.nps.sdk.ldap;

import com.sun.jndi.ldap.BerDecoder;
import com.sun.jndi.ldap.BerEncoder;

public class DelResponse extends ldapResult {

 	public void encode(BerEncoder bere) throws Exception {
        bere.beginSeq(0x60|ProtocolOp.DELRESPONSE);
		super.encode(bere);
        bere.endSeq();
    }

    public int parse(BerDecoder berd) throws Exception {
        // The tag byte is read and checked before the length, so a message of the wrong kind fails
        // here before any shared result fields are read.
        int type = berd.parseByte();
        if (type != (0x60|ProtocolOp.DELRESPONSE))
            throw new Exception("Expected " + super.toString() + " - got " + Integer.toHexString(type));
        int len = berd.parseLength();
		super.parse(berd);
        return len;
    }
}
