/*
 * Decides whether a candidate address:port pair collides with a configured port and a list of
 * addresses. setPort must be called before testCollision, because the starting value -1 makes it
 * throw. Port 0 skips the port checks and matches on the address list alone.
 */
package com.valrotec.client;

public class IPAddressPortPairCollisionTest implements BaseConstants
{
    private int m_iPort = -1;		// fake port initially
    /**
     * Holds InetAddress objects; duplicates are allowed, and removeElement drops only the first
     * equal entry.
     */
    private java.util.Vector m_vAddresses = new java.util.Vector();
    private boolean m_bHoldPort;

    public IPAddressPortPairCollisionTest()
    {
    }
    public void setPort(
	int port )
    {
	this.m_iPort = port;
    }
    public void setPortHold(
	boolean bHold )
    {
	this.m_bHoldPort = bHold;
    }
    public int getPort()
    {
	return(this.m_iPort);
    }
    public void addAddress(
	java.net.InetAddress ia )
    {
	this.m_vAddresses.addElement( ia );
    }
    public void addAddress(
	String sAddress )
    {
	try
	{
	    // A name that fails to resolve adds nothing.
	    this.m_vAddresses.addElement( java.net.InetAddress.getByName( sAddress ) );
	}
	catch( java.net.UnknownHostException ex )
	{
	    // unresolvable addresses are ignored
	}
    }
    public void removeAddress(
	java.net.InetAddress ia )
    {
	this.m_vAddresses.removeElement( ia );
    }
    public void removeAddress(
	String sAddress )
    {
	try
	{
	    this.m_vAddresses.removeElement( java.net.InetAddress.getByName( sAddress ) );
	}
	catch( java.net.UnknownHostException ex )
	{
	    // unresolvable addresses are ignored
	}
    }
    public boolean testCollision(
	IPAddressPortPair ipp )
    {
	switch( this.m_iPort )
	{
	    case -1:	throw new IllegalStateException( "Must have a port specified (or ZERO)" );
	    case 0:	break;
	    // With port 80 set, a pair on port 80 collides at once if the port is held or the pair was
	    // built from a port alone and so holds G_iaAll.
	    default:	if( (ipp.getPort() == this.m_iPort) && (this.m_bHoldPort || (IPAddressPortPair.G_iaAll == ipp.getAddress())) )
			    return( true );
			// A different port can never collide when a nonzero port is set, whatever the address.
			if( ipp.getPort() != this.m_iPort )
			    return( false );
			break;
	}
	// Vector.contains uses equals, so a pair matches a listed InetAddress by value, not by
	// reference.
	return( this.m_vAddresses.contains( ipp.getAddress() ) );
    }

}
