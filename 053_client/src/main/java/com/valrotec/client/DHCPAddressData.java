/*
 * Holds a subnet string, an address string and an exclude flag, writing them out as a run of XML
 * string tags with serializeToXML and filling them back from a table of parsed named values with
 * deserializeFromXML.
 */
package com.valrotec.client;

import java.io.Serializable;
import java.util.Hashtable;

public class DHCPAddressData implements interfaceXMLSerialize, Serializable
{
    public DHCPAddressData( String subnet, String address, boolean exclude )
    {
        sSubnet = subnet;
        sAddress = address;
        bExclude = exclude;
    }

    /**
     * Leaves both strings null, so serializeToXML writes only the exclude tag until they are set.
     */
    public DHCPAddressData()
    {
        sSubnet = null;
        sAddress = null;
        bExclude = false;
    }
    
    public String serializeToXML()
    {
        StringBuffer strbuf = new StringBuffer();
        
        if ( sSubnet != null )
        {
            strbuf.append( XMLApplianceSOAPParser.buildTag( "subnet", sSubnet, "xsd:string" ) );
        }
        if ( sAddress != null )
        {
            strbuf.append( XMLApplianceSOAPParser.buildTag( "address", sAddress, "xsd:string" ) );
        }
        // The flag has no null state, so its tag is written every time, as yes or no.
        strbuf.append( XMLApplianceSOAPParser.buildTag( "exclude", bExclude ? "yes" : "no", "xsd:string" ) );
        
        return strbuf.toString();
    }
    
    public void  deserializeFromXML(Hashtable hashTable, XMLPositionState xmlState )
    {
        // Each key is read only if present, so a missing tag leaves the field's earlier value in
        // place; an entry that is not a TAPNamedValue throws ClassCastException at the cast.
        TAPValue tapValue = (TAPNamedValue) hashTable.get( "subnet" );
        if( null != tapValue )
        {
            sSubnet = tapValue.getStringValue();
        }
        tapValue = (TAPNamedValue) hashTable.get( "address" );
        if( null != tapValue )
        {
            sAddress = tapValue.getStringValue();
        }
        tapValue = (TAPNamedValue) hashTable.get( "exclude" );
        if( null != tapValue )
        {
            bExclude = tapValue.getbooleanValue( true );
        }
    }

    public String sSubnet;
    public String sAddress;
    public boolean bExclude;
}
