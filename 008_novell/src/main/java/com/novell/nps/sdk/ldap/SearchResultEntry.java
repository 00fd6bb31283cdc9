/*
 * Carries one found entry, a distinguished name plus its PartialAttributeList, between BER and
 * objects. SearchRequest.process fills it with the connection, message ID, name and filtered
 * attributes, then calls process. process wraps it in an ldapMessage, encodes that at once and
 * appends it to the connection's send queue, and ldapConnection.run later writes the bytes. parse
 * and encode handle the name as an OCTET STRING placed before the attribute list.
 */
package com.novell.nps.sdk.ldap;

import com.sun.jndi.ldap.BerDecoder;
import com.sun.jndi.ldap.BerEncoder;

/**
 * <pre>
 * SearchResultEntry ::= [APPLICATION 4] SEQUENCE {
 *
 * objectName      LDAPDN,
 * attributes      PartialAttributeList
 *
 * }
 *
 */

public class SearchResultEntry extends ProtocolOp
{

    public ldapString objectName = new ldapString();
    public PartialAttributeList attributes = new PartialAttributeList();

    public SearchResultEntry()
    {}

    public void setObjectName(ldapString name)
    {
        objectName = name;
    }

    public ldapString getObjectName()
    {
        return objectName;
    }

    public void setAttributes(PartialAttributeList l)
    {
        attributes = l;
    }

    public PartialAttributeList getAttributes()
    {
        return attributes;
    }

    public int parse(BerDecoder berd) throws Exception
    {
        int type = berd.parseByte();
        if (type != (0x60 | ProtocolOp.SEARCHRESULTENTRY))
           {
                 throw new Exception("Expected " + super.toString()
                       + " - got " + Integer.toHexString(type));
           }
        int len = berd.parseLength();
        objectName = new ldapString(berd.parseOctetString(
                4, new int[1]));
        attributes.parse(berd);
        return len;
    }

    public void encode(BerEncoder bere) throws Exception
    {
        bere.beginSeq(0x60 |
                      ProtocolOp.SEARCHRESULTENTRY);
        bere.encodeOctetString(objectName.getBytes(), 4);
        attributes.encode(bere);
        bere.endSeq();
    }

    /**
     * Encoding here means the queued ldapMessage already holds the bytes that getData returns when
     * the connection sends it.
     */
    public void process() throws Exception
    {
        ldapMessage lm = new ldapMessage();
        lm.setMessageID(messageID);
        lm.setProtocolOp(this);
        lm.encode();
        lc.sendMsgQueue.addElement(lm);
    }

    public String toString()
    {
        String output = "";

        output += super.toString();
        output += "\n  Type = " + objectName.toString();

        output += attributes.toString();
        return output;
    }
}
