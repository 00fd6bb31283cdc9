/*
 * Handles a delete. The request body is the entry DN itself, encoded as a primitive application
 * element rather than a sequence. process asks lc.ls.myTree to remove that entry and always queues
 * a DelResponse with the same message ID.
 */
package com.novell.nps.sdk.ldap;

import com.sun.jndi.ldap.BerDecoder;
import com.sun.jndi.ldap.BerEncoder;

public class DelRequest extends ProtocolOp {
    private ldapString ldapDN = new ldapString();

    public DelRequest(){}

    public void setLdapDN(ldapString ldapDN) {
        this.ldapDN = ldapDN;
    }

    public ldapString getLdapDN() {
        return ldapDN;
    }

    public int parse (BerDecoder berd)
        throws Exception {
            int     type;
            int     len [] = new int [1];

            // peekByte checks the tag without consuming it, because parseOctetString below reads
            // and checks the tag again before the DN bytes.
            type = berd.peekByte();

            if ( type != (0x40 | DELREQUEST) ) {
                throw new Exception("Expected " + super.toString() + " - got "
                    + Integer.toHexString(type));
            }

            ldapDN = new ldapString(berd.parseOctetString(type, len));

            // Returns the length that parseOctetString stored in len[0].
            return len[0];
        }


    public void encode ( BerEncoder bere )
        throws Exception {
            bere.encodeOctetString(ldapDN.getBytes(), 0x40 |
                    DELREQUEST);
        }

    public void process () throws Exception {
        ldapMessage lm = null;
        int rcode = 0;
        try {
            rcode = lc.ls.myTree.delObject(ldapDN.toString());
        } catch ( Exception e ) {
            System.out.println(e.getLocalizedMessage());
            e.printStackTrace();
            // An exception from the tree becomes result code 1.
            rcode = 1;
        }
        finally {
            lm = new ldapMessage();
            lm.setMessageID(messageID);
            DelResponse dr = new DelResponse();
            dr.setResultCode(rcode);
            lm.setProtocolOp(dr);
            lm.encode();
            // Add this message to the queue to be sent by the listener
            lc.sendMsgQueue.addElement(lm);
        }
    }

    public String toString() {
        String output = "";
        output += super.toString();
        output += "\n  LdapDN = " + ldapDN.toString();
        return output;
    }
}
