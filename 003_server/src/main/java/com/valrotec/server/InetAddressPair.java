/*
 * Immutable, serializable address and mask pair, printed in address/mask form.
 */
package com.valrotec.server;

import java.io.Serializable;
import java.net.InetAddress;

/**
 * An address with its mask, as the DHCP server reports them.
 */
public class InetAddressPair implements Serializable
{
    private final InetAddress m_iaAddress;
    private final InetAddress m_iaMask;

    public InetAddressPair(InetAddress iaAddress, InetAddress iaMask)
    {
        m_iaAddress = iaAddress;
        m_iaMask = iaMask;
    }

    public InetAddress getAddress() { return m_iaAddress; }

    public InetAddress getMask() { return m_iaMask; }

    public String toString() { return m_iaAddress.getHostAddress() + "/" + m_iaMask.getHostAddress(); }
}
