/*
 * Holds one address or host name of a subnet with its flag bits and bound state, while the subnet
 * does the binding, naming and primary bookkeeping. A node has either an InetAddress or, when
 * built from a host name, only a lowercased name, and getHostAddress and getIPAddress choose
 * between the two. bind sets flag 8 for a primary node, and unbind clears it together with
 * m_bBound.
 */
package com.valrotec.server;

import java.net.BindException;
import java.net.InetAddress;

/**
 * One address (or host name) of a subnet of a logical connection. Flags: 1 kept in the registry
 * (persist), 2 primary, 8 the node the primary was bound on, 16 leased by DHCP. Binding and
 * unbinding go through the subnet, which knows how the address reaches the stack.
 */
public class IPNode
{
    private final IPSubnet m_subnet;
    private final InetAddress m_iaAddress;
    private String m_sName;
    /**
     * persist and setPrimary set bits 1 and 2 here; bind and unbind manage bit 8.
     */
    private byte m_nFlags;
    private boolean m_bBound = false;

    public IPNode(IPSubnet subnet, InetAddress iaHost, byte nFlags)
    {
        m_subnet = subnet;
        m_iaAddress = iaHost;
        m_nFlags = nFlags;
    }

    public IPNode(IPSubnet subnet, String sHostName, byte nFlags)
    {
        m_subnet = subnet;
        m_iaAddress = null;
        // Stored in lower case, so the same host given in another case yields the same name; a
        // null name stays null.
        m_sName = (null == sHostName) ? null : sHostName.toLowerCase();
        m_nFlags = nFlags;
    }

    public IPSubnet getSubnet() { return m_subnet; }

    public InetAddress getAddress() { return m_iaAddress; }

    /** the dotted address, or the host name of a node without an address */
    public String getHostAddress() { return (null == m_iaAddress) ? m_sName : m_iaAddress.getHostAddress(); }

    public String getName() { return m_sName; }

    /**
     * Only sets the field. Public renaming goes through setName, so the subnet's index stays in
     * step with the name.
     */
    void setNameInternal(String sName) { m_sName = sName; }

    /** names the node through its subnet, which indexes it by the name */
    public void setName(String sName) { m_subnet.setName(this, sName); }

    /** the address with the subnet's mask, on the connection's adapter */
    public IPAddress getIPAddress()
    {
        try
        {
            // A name-only node is built without the subnet's mask. Any exception, from the subnet
            // lookups or the IPAddress constructor, makes the method return null, so callers must
            // check for it.
            if (null == m_iaAddress)
                return new IPAddress(m_subnet.getLogicalConnection().getAdapterIndex(), m_sName, (byte)0);
            return new IPAddress(m_subnet.getLogicalConnection().getAdapterIndex(), m_iaAddress, m_subnet.getMask(), m_sName);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /** keeps the node in the subnet's registry key (value name and data are the address) */
    public void persist(com.valrotec.server.registry.RegistryKey subnetKey)
    {
        String s = getHostAddress();
        // A node with neither address nor name is skipped, and its persist bit stays clear.
        if (null == s) return;
        subnetKey.setStringValue(s, s);
        m_nFlags |= 1;
    }

    public boolean isPrimary() { return 0 != (m_nFlags & 2); }

    /** a node made primary becomes its subnet's primary */
    public void setPrimary(boolean bPrimary)
    {
        if (bPrimary)
        {
            m_nFlags |= 2;
            // Only setting the flag notifies the subnet; clearing it changes the local flag alone.
            m_subnet.setPrimaryAddress(this);
        }
        else
            m_nFlags &= ~2;
    }

    public boolean isPersist() { return 0 != (m_nFlags & 1); }

    public boolean wasBoundPrimary() { return 0 != (m_nFlags & 8); }

    public boolean isDHCP() { return 0 != (m_nFlags & 16); }

    public boolean isBound() { return m_bBound; }

    public void bind() throws BindException
    {
        if (m_bBound) return;
        // A false from bindAddress leaves the node unbound without an exception. A BindException
        // reaches the caller with the node's state unchanged.
        if (m_subnet.bindAddress(this))
        {
            m_bBound = true;
            // Records that the node was primary when it was bound.
            if (isPrimary()) m_nFlags |= 8;
        }
    }

    public void unbind()
    {
        // Skips a node that was never bound; flag 8 alone still lets the unbind go ahead.
        if (!m_bBound && !wasBoundPrimary()) return;
        m_subnet.unbindAddress(this);
        m_bBound = false;
        m_nFlags &= ~8;
    }

    public String toString() { return getHostAddress(); }
}
