/*
 * Holds an address and a port together with a bit mask of flags, built from a port alone (bound to
 * the shared any address G_iaAll), from an InetAddress, or from a host string that is resolved
 * when the object is built. The fields are set only in the constructors. compare orders pairs by
 * address first, using IPAddress_Client.compareInetAddresses, and falls back to the port only when
 * the addresses compare equal.
 */
package com.valrotec.client;

import java.net.InetAddress;

/**
 * Repository class for a host:port pairing.
 *
 * Once constructed, this object is immutable, and therefore threadsafe
 */
public class IPAddressPortPair
    implements java.io.Serializable,BaseConstants,interfaceCompare
{
    public static final int EVENT_FLAGS_PORT_CHANGE = 0x01;
    public static final int EVENT_FLAGS_ADDRESS_CHANGE = 0x02;
    /**
     * Stays null if the lookup in the static block fails, so port-only pairs would then hold a
     * null address.
     */
    public static InetAddress G_iaAll = null;

    private InetAddress m_ia;
    private int m_iPort;
    private int m_fFlags;

    static
    {
        // the "any" address
        try
        {
            G_iaAll = InetAddress.getByName( "0.0.0.0" );
        }
        catch( java.net.UnknownHostException ex )
        {
            // leave G_iaAll null
        }
    }

    public IPAddressPortPair(
	int p,
	int flags )
    {
	// Port-only pairs store this exact instance, which lets the collision test find them with a
	// reference comparison.
	this.m_ia = G_iaAll;
	this.m_iPort = p;
	this.m_fFlags = flags;
    }

    public IPAddressPortPair(
	InetAddress a,
	int p,
	int flags )
    {
	this.m_ia = a;
	this.m_iPort = p;
	this.m_fFlags = flags;
    }

    public IPAddressPortPair(
	String a,
	int p,
	int flags )
    {
	try
	{
	    this.m_ia = InetAddress.getByName( a );
	}
	catch( java.net.UnknownHostException ex )
	{
	    // Turns the checked resolution failure into an unchecked exception, so a pair is never
	    // built without an address from this constructor.
	    throw new IllegalArgumentException( "ADDRESS is bad: "+a );
	}
	this.m_iPort = p;
	this.m_fFlags = flags;
    }

    public InetAddress getAddress()
    {
	return( this.m_ia );
    }

    public int getPort()
    {
	return( this.m_iPort );
    }

    public int getFlags()
    {
	return( this.m_fFlags );
    }

    public boolean testFlags(
	int f )
    {
	// True only when every bit of f is set: with flags 0x01, testFlags(0x03) gives 0x01 != 0x03,
	// so false, while testFlags(0) is always true.
	return( f == (this.m_fFlags & f) );
    }

    public int compare(
	Object rhs )
	throws IllegalArgumentException
    {
	// Comparing with anything but another pair is rejected rather than ordered.
	if( ! (rhs instanceof IPAddressPortPair) )
	    throw new IllegalArgumentException();

	IPAddressPortPair dpp = (IPAddressPortPair)rhs;
	int iAddrCmp = IPAddress_Client.compareInetAddresses(this.m_ia, dpp.m_ia);
	if( 0 != iAddrCmp )
	    return( iAddrCmp );

	// Ports are compared directly, so port 80 against port 443 gives -1.
	return( this.m_iPort > dpp.m_iPort ?	1
		    :
		this.m_iPort < dpp.m_iPort ?	-1
		    :
						0 );
    }
    public String toString()
    {
	return( this.m_ia.getHostAddress() +":"+ this.m_iPort );
    }
}
