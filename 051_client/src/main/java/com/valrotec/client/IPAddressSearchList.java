/*
 * Searches a sorted list of IPAddress_Client entries for one whose name or literal address matches
 * a string. findIPA scans in order, skips elements of other types, and returns the first hit or
 * null. verifyAddress and verifyAndAddAddress build on it.
 */
package com.valrotec.client;

public class IPAddressSearchList extends SortVector
{
    public IPAddressSearchList()
    {
    }
    public java.net.InetAddress verifyAddress(
	java.net.InetAddress ia )
    {
	// Only the address text is searched, so a match happens when an entry's name or host address
	// equals that text.
	return( this.verifyAddress( ia.getHostAddress() ) );
    }
    public java.net.InetAddress verifyAddress(
	String sAddress )
    {
	IPAddress_Client ipa_Local = null;
	if( null == (ipa_Local=this.findIPA(sAddress)) )
	    return( null );		// not found
	// An entry matched by name may still have a null host, which reads here as not found.
	return( ipa_Local.getHost() );
    }
    public IPAddress_Client findIPA(
	String sAddress )
    {
	for( int i=0; i<this.size(); i++ )
	    {
	    Object o = this.elementAt( i );
	    if( ! (o instanceof IPAddress_Client) )
		continue;
	    IPAddress_Client ipa_Item = (IPAddress_Client)o;
	    java.net.InetAddress ia = ipa_Item.getHost();
	    String sItemName = ipa_Item.getName();
	    // Names match without regard to case, but address text must match exactly.
	    if( (null != sItemName) && sAddress.equalsIgnoreCase( sItemName ) )
		{
		return( ipa_Item );
		}
	    else if( (null != ia) && sAddress.equals( ia.getHostAddress() ) )
		{
		return( ipa_Item );
		}
	    }
	return( null );		// not found
    }
    public boolean verifyAndAddAddress(
	String sAddress,
	java.util.Vector vectorToAdd )
    {
	java.net.InetAddress ia = this.verifyAddress( sAddress );
	if( null == ia )
	    return(false);
	// The found host's address text is appended instead of the input, so a name becomes its
	// address; when nothing is found, the vector is left unchanged.
	vectorToAdd.addElement( ia.getHostAddress() );
	return( true );
    }
}
