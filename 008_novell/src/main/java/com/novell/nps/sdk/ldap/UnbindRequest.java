/*
 * Handles the LDAP unbind request, whose NULL body is coded with primitive application tag 0x40
 * rather than the constructed 0x60 used by the other operations. process only clears the
 * connection's isClientConnected flag. That ends the loop in ldapConnection.run after the current
 * pass, and the socket is then closed.
 */
package com.novell.nps.sdk.ldap;

import com.sun.jndi.ldap.BerDecoder;
import com.sun.jndi.ldap.BerEncoder;

/**
 * <pre>
 * UnbindRequest ::= [APPLICATION 2] NULL
 *}
 *
 */
public class UnbindRequest extends ProtocolOp
{
    public UnbindRequest()
    {
    }

    public int parse(BerDecoder berd) throws Exception
    {
       int type = berd.parseByte();
       if (type != (0x40 | UNBINDREQUEST))
       {
             throw new Exception("Expected " + super.toString()
                   + " - got " + Integer.toHexString(type));
       }
       int len = berd.parseLength();
       return len;
    }

    public void encode(BerEncoder bere) throws Exception
    {
        bere.beginSeq(0x40 |
                      UNBINDREQUEST);
        bere.endSeq();
    }

    public void process() throws Exception
    {
        lc.isClientConnected = false;
    }
}
