// Stand-in (stubs/): the virtual list view request control of the old LDAP booster pack, which the
// JDK does not carry (its javax.naming.ldap has only the sort and paged results controls). Built on
// javax.naming.ldap.BasicControl with the JDK's BER encoder: target by offset.
package com.sun.jndi.ldap.ctl;

import com.sun.jndi.ldap.BerEncoder;

import java.io.IOException;

import javax.naming.ldap.BasicControl;

public class VirtualListViewControl extends BasicControl
{
    public static final String OID = "2.16.840.1.113730.3.4.9";

    public VirtualListViewControl(int targetOffset, int listSize, int beforeCount, int afterCount,
                                  boolean criticality) throws IOException
    {
        super(OID, criticality, null);
        BerEncoder ber = new BerEncoder(64);
        ber.beginSeq(0x30);
        ber.encodeInt(beforeCount);
        ber.encodeInt(afterCount);
        ber.beginSeq(0xA0);          // byOffset [0]
        ber.encodeInt(targetOffset);
        ber.encodeInt(listSize);
        ber.endSeq();
        ber.endSeq();
        value = ber.getTrimmedBuf();
    }
}
