package com.valrotec.client;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Hashtable;

/**
 * Route entry sent to and read from the appliance as XML. A null address means the default route,
 * so only the next hop is needed.
 */
public class IPGateway_Client implements Serializable, interfaceXMLSerialize
{
    /**
     * Both spellings of the all-zero address mark a default route. The five-argument constructor
     * stores either one as a null address.
     */
    public static final String DEFAULT_GATEWAY_ADDRESS = "0.0.0.0";
    public static final String DEFAULT_GATEWAY_ADDRESS_ALTERNATE = "0";

    //***************************************************************************
    // Constants
    //

    public static final String XML_SERIALIZE_TAG_NEXTHOP   = "nexthop";
    public static final String XML_SERIALIZE_TAG_ADDRESS   = "address";
    public static final String XML_SERIALIZE_TAG_MASK      = "mask";
    public static final String XML_SERIALIZE_TAG_METRIC    = "metric";
    public static final String XML_SERIALIZE_TAG_ACTIVE    = "active";

    //***************************************************************************
    // Data Members
    //

    protected InetAddress   m_iaAddress;       // remote subnet
    protected InetAddress   m_iaMask;          // remote subnet mask
    protected InetAddress   m_iaNextHop;       // remote gateway
    protected int           m_iMetric;         // hop count
    protected boolean       m_bActive;         // currently in use?

    //***************************************************************************
    // Construction, etc.
    //

    public IPGateway_Client ()
    {
        // prepare
        m_iaAddress = null;
        m_iaMask = null;
        m_iaNextHop = null;
        m_iMetric = 1;
        m_bActive = false;
    } /* IPGateway_Client() */

    //***************************************************************************
    // interfaceXMLSerialize
    //
    // -----------
    // serializeToXML()
    //
    // Serialize the current object's public, unparsed properties.
    //
    public String serializeToXML()
    {
        StringBuffer bufSerialized;

        bufSerialized = new StringBuffer();
        // Next hop is always written and is dereferenced without a null check. Serializing an
        // instance with no next hop throws NullPointerException.
        bufSerialized.append( XMLApplianceSOAPParser.buildTag( IPGateway_Client.XML_SERIALIZE_TAG_NEXTHOP, m_iaNextHop.getHostAddress(), "nas:ipaddress" ) );
        // The mask is only written together with an address. A mask on a default route (null
        // address) is dropped from the output.
        if( null != m_iaAddress )
        {
            bufSerialized.append( XMLApplianceSOAPParser.buildTag( IPGateway_Client.XML_SERIALIZE_TAG_ADDRESS, m_iaAddress.getHostAddress(), "nas:ipaddress" ) );
            if( null != m_iaMask )
                bufSerialized.append( XMLApplianceSOAPParser.buildTag( IPGateway_Client.XML_SERIALIZE_TAG_MASK, m_iaMask.getHostAddress(), "nas:ipmask" ) );
        } /* if */
        // A metric of 1 is the default and is left out. Zero and negative metrics are left out
        // too, so they come back as 1 after a round trip.
        if( 1 < m_iMetric )
            bufSerialized.append( XMLApplianceSOAPParser.buildTag( IPGateway_Client.XML_SERIALIZE_TAG_METRIC, Integer.toString( m_iMetric ), "xsd:int" ) );
        // An inactive route writes no tag. The reader leaves m_bActive unchanged when the tag is
        // absent.
        if( m_bActive )
            bufSerialized.append( XMLApplianceSOAPParser.buildTag( IPGateway_Client.XML_SERIALIZE_TAG_ACTIVE, TAPValue.getString( m_bActive ), "xsd:boolean" ) );
        return bufSerialized.toString();
    } /* serializeToXML() */

    //----------
    // deserializeFromXML()
    //
    // De-serialize the current object's public, unparsed properties.
    //
    public void deserializeFromXML( Hashtable reffData, XMLPositionState xmlState )
    {
        TAPNamedValue nvGateway = null;

        // Next hop is the only required element. A missing or unparsable value throws, with the
        // parser position appended to the message.
        if( null == ( nvGateway = (TAPNamedValue)reffData.get( IPGateway_Client.XML_SERIALIZE_TAG_NEXTHOP ) ) )
            throw new IllegalStateException( "NEXTHOP must be specified" + xmlState );
        if( null == ( m_iaNextHop = nvGateway.getInetAddressValue() ) )
            throw new IllegalStateException( "NEXTHOP must be a valid InetAddress" + xmlState );
        // Fields whose tag is absent keep their current values, so deserializing into a reused
        // instance can leave stale address, mask, metric or active state.
        if( null != ( nvGateway = (TAPNamedValue)reffData.get( IPGateway_Client.XML_SERIALIZE_TAG_ADDRESS ) ) )
            m_iaAddress = nvGateway.getInetAddressValue();
        // A mask is accepted only when an address was read, which matches the writer's rule.
        if( null != m_iaAddress )
            if( null != ( nvGateway = (TAPNamedValue)reffData.get( IPGateway_Client.XML_SERIALIZE_TAG_MASK ) ) )
                m_iaMask = nvGateway.getInetAddressValue();
        if( null != ( nvGateway = (TAPNamedValue)reffData.get( IPGateway_Client.XML_SERIALIZE_TAG_METRIC ) ) )
            m_iMetric = nvGateway.getintValue( 1 );
        if( null != ( nvGateway = (TAPNamedValue)reffData.get( IPGateway_Client.XML_SERIALIZE_TAG_ACTIVE ) ) )
            m_bActive = nvGateway.getbooleanValue( false );
    } /* deserializeFromXML() */

    //***************************************************************************
    // Construction, etc.
    //

    public IPGateway_Client( InetAddress Address, InetAddress Mask, InetAddress NextHop, int iMetric, boolean bActive )
    {
        // check static route
        if( null != Address )
        {
            // only save non-zero addresses
            String szAddress = Address.getHostAddress();
            // Only the five-argument constructor collapses a zero address to null. The three- and
            // four-argument forms store whatever they are given.
            if( ( szAddress.equals( IPGateway_Client.DEFAULT_GATEWAY_ADDRESS ) ) ||
                ( szAddress.equals( IPGateway_Client.DEFAULT_GATEWAY_ADDRESS_ALTERNATE ) ) )
            Address = null;
        } /* if */

        // prepare
        m_iaAddress = Address;
        m_iaMask = Mask;
        m_iaNextHop = NextHop;
        m_iMetric = iMetric;
        m_bActive = bActive;
    } /* IPGateway_Client() */

    /**
     * Builds a default route: address and mask are left null.
     */
    public IPGateway_Client( InetAddress NextHop, int iMetric, boolean bActive )
    {
        // prepare
        m_iaAddress = null;
        m_iaMask = null;
        m_iaNextHop = NextHop;
        m_iMetric = iMetric;
        m_bActive = bActive;
    } /* IPGateway_Client() */

    /**
     * Builds a host or network route with no mask. The zero-address check of the five-argument
     * constructor is not applied here.
     */
    public IPGateway_Client( InetAddress Address, InetAddress NextHop, int iMetric, boolean bActive )
    {
        // prepare
        m_iaAddress = Address;
        m_iaMask = null;
        m_iaNextHop = NextHop;
        m_iMetric = iMetric;
        m_bActive = bActive;
    } /* IPGateway_Client() */

    /**
     * Accepts only class A, B or C addresses that are valid under their classful mask. Null,
     * multicast (D) and reserved (E) addresses are rejected.
     */
    public static boolean isValidGatewayAddress( InetAddress iaAddress )
    {
        if( null == iaAddress )
            return false;
        switch( IPAddress_Client.getSubnetClass( iaAddress ) )
        {
            case 'A':
            case 'B':
            case 'C':
                // When the validity check fails, control falls into the false branch below.
                if( IPAddress_Client.isValid( iaAddress, IPAddress_Client.getSubnetClassMask( iaAddress ) ) )
                    return true;
                // FALL THROUGH
            case 'D':
            case 'E':
            default:
                return false;
        } /* switch */
    } /* isValidGatewayAddress() */

    public Object clone()
    {
        // The copy shares the same InetAddress objects as the original.
        return new IPGateway_Client( m_iaAddress, m_iaMask, m_iaNextHop, m_iMetric, m_bActive );
    } /* clone() */

    //***************************************************************************
    // Access Methods
    //

    // isDefaultRoute()
    //
    // Is this gateway the default route?
    //
    public boolean isDefaultRoute()
    {
        // check for default
        if( ( null == m_iaMask ) &&
            ( ( null == m_iaAddress ) ||
              ( IPGateway_Client.DEFAULT_GATEWAY_ADDRESS.equals( m_iaAddress.getHostAddress() ) ) ) )
            return true;
        // A route with a mask is never the default route, even when its address is zero.
        return false;
    } /* isDefaultRoute() */

    // getAddress()
    //
    // Accessor.
    //
    public InetAddress getAddress()
    {
        return m_iaAddress;
    } /* getAddress() */

    // getMask()
    //
    // Accessor.
    //
    public InetAddress getMask()
    {
        return m_iaMask;
    } /* getMask() */

    // getNextHop()
    //
    // Accessor.
    //
    public InetAddress getNextHop()
    {
        return m_iaNextHop;
    } /* getNextHop() */

    // getMetric()
    //
    // Accessor.
    //
    public int getMetric()
    {
        return m_iMetric;
    } /* getMetric() */

    // getActive()
    //
    // Accessor.
    //
    public boolean getActive()
    {
        return m_bActive;
    } /* getActive() */

    //***************************************************************************
    // Helper Methods
    //

    // getHostAddress()
    //
    // Extract the host address.
    //
    public String getHostAddress()
    {
        // check default
        if( null == m_iaAddress )
            return IPGateway_Client.DEFAULT_GATEWAY_ADDRESS;
        return m_iaAddress.getHostAddress();
    } /* getHostAddress() */

    // getHostAddress()
    //
    // Extract an InetAddress as a string.  If null, the default gateway address is returned.
    //
    public String getHostAddress( InetAddress inetAddress )
    {
        // check default
        if( null == inetAddress )
            return IPGateway_Client.DEFAULT_GATEWAY_ADDRESS;
        return inetAddress.getHostAddress();
    } /* getHostAddress() */

    //***************************************************************************
    // Inspectors
    //

    // equals()
    //
    // Is this class equal to the input object?
    //
    public boolean equals( Object objectEquals )
    {
        // check null
        if( null == objectEquals )
            return ( ( null == m_iaAddress ) && ( null == m_iaMask ) && ( null == m_iaNextHop ) );

        // check instance
        if( !( objectEquals instanceof IPGateway_Client ) )
            return false;

        // check properties
        IPGateway_Client gEquals = (IPGateway_Client)objectEquals;
        // Every field takes part in the comparison, including metric and the active flag.
        // Addresses use InetAddress.equals, so any two null fields count as equal.
        if( ( gEquals.m_iMetric != m_iMetric ) ||
            ( gEquals.m_bActive != m_bActive ) )
            return false;
        if( ( ( null == gEquals.m_iaAddress ) && ( null != m_iaAddress ) ) ||
            ( ( null == m_iaAddress ) && ( null != gEquals.m_iaAddress ) ) ||
            ( ( null != gEquals.m_iaAddress ) && ( null != m_iaAddress ) && ( !m_iaAddress.equals( gEquals.m_iaAddress ) ) ) )
            return false;
        if( ( ( null == gEquals.m_iaMask ) && ( null != m_iaMask ) ) ||
            ( ( null == m_iaMask ) && ( null != gEquals.m_iaMask ) ) ||
            ( ( null != gEquals.m_iaMask ) && ( null != m_iaMask ) && ( !m_iaMask.equals( gEquals.m_iaMask ) ) ) )
            return false;
        if( ( ( null == gEquals.m_iaNextHop ) && ( null != m_iaNextHop ) ) ||
            ( ( null == m_iaNextHop ) && ( null != gEquals.m_iaNextHop ) ) ||
            ( ( null != gEquals.m_iaNextHop ) && ( null != m_iaNextHop ) && ( !m_iaNextHop.equals( gEquals.m_iaNextHop ) ) ) )
            return false;
        // No matching hashCode is defined, so equal gateways may hash differently.
        return true;
    } /* equals() */

    // isHost()
    //
    // Is this gateway a dedicated host gateway?
    // By dedicated, this implies the gateway address has no structure as an address;
    // as a result, the gateway is dedicated to the next-hop host.  In this case, the
    // following condition is true:
    // - The NextHop is specified.
    // - The dotted address is specified, but is not all zeros.
    // - The dotted mask is all ones or is not specified.
    //
    public boolean isHost()
    {
        // check host
        if( ( null != m_iaNextHop ) &&
            ( null != m_iaAddress ) && ( m_iaAddress.getHostAddress().equals( IPGateway_Client.DEFAULT_GATEWAY_ADDRESS ) == false ) &&
            ( ( null == m_iaMask ) || ( m_iaMask.getHostAddress().equals( "255.255.255.255" ) ) ) )
            return true;
        // A mask other than all ones, or a zero address, makes the route a network route rather
        // than a host route.
        return false;
    } /* isHost() */
} /* class IPGateway_Client */
