// Stand-in (stubs/): the virtual list view response control of the old LDAP booster pack, which the
// JDK does not carry. ResponseControlFactory (named in jndi.properties as java.naming.factory.control)
// makes it from the server's answer.
package com.sun.jndi.ldap.ctl;

import com.sun.jndi.ldap.BerDecoder;

import java.io.IOException;

import javax.naming.ldap.BasicControl;

public class VirtualListViewResponseControl extends BasicControl
{
    public static final String OID = "2.16.840.1.113730.3.4.10";

    private int m_targetOffset;
    private int m_listSize;
    private int m_resultCode;
    private byte[] m_contextID = null;

    public VirtualListViewResponseControl(String id, boolean criticality, byte[] value) throws IOException
    {
        super(id, criticality, value);
        BerDecoder ber = new BerDecoder(value, 0, value.length);
        ber.parseSeq(null);
        m_targetOffset = ber.parseInt();
        m_listSize = ber.parseInt();
        m_resultCode = ber.parseEnumeration();
        if (ber.bytesLeft() > 0 && ber.peekByte() == 0x04)
            m_contextID = ber.parseOctetString(0x04, null);
    }

    public int getTargetOffset()
    {
        return m_targetOffset;
    }

    public int getListSize()
    {
        return m_listSize;
    }

    public int getResultCode()
    {
        return m_resultCode;
    }

    public byte[] getContextID()
    {
        return m_contextID;
    }
}
