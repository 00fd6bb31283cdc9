/*
 * Holds a subnet, a name, start and end strings and an exclude flag, and turns them into a run of
 * XML string tags or fills them back from a table of parsed named values. Tags are written in the
 * fixed order subnet, name, start, end, exclude, and deserializeFromXML looks up those same key
 * names.
 */
package com.valrotec.client;

import java.io.Serializable;
import java.util.Hashtable;

public class DHCPRangeData implements interfaceXMLSerialize, Serializable
{
    public DHCPRangeData(   String subnet, 
                            String name, 
                            String start, 
                            String end,
                            boolean exclude
                        )
    {
        sSubnet = subnet;
        sName = name;
        sStart = start;
        sEnd = end;
        bExclude = exclude;
    }

    /**
     * All strings start null, so a fresh object serializes to just the exclude tag.
     */
    public DHCPRangeData()
    {
        sSubnet = null;
        sName = null;
        sStart = null;
        sEnd = null;
        bExclude = false;
    }
    
    public String serializeToXML()
    {
        StringBuffer strbuf = new StringBuffer();
        
        // A null field produces no tag at all, so with only sStart set the output is the start tag
        // followed by the exclude tag.
        if ( sSubnet != null )
        {
            strbuf.append( XMLApplianceSOAPParser.buildTag( "subnet", sSubnet, "xsd:string" ) );
        }
        if ( sName != null )
        {
            strbuf.append( XMLApplianceSOAPParser.buildTag( "name", sName, "xsd:string" ) );
        }
        if ( sStart != null )
        {
            strbuf.append( XMLApplianceSOAPParser.buildTag( "start", sStart, "xsd:string" ) );
        }
        if ( sEnd != null )
        {
            strbuf.append( XMLApplianceSOAPParser.buildTag( "end", sEnd, "xsd:string" ) );
        }
        strbuf.append( XMLApplianceSOAPParser.buildTag( "exclude", bExclude ? "yes" : "no", "xsd:string" ) );
        
        return strbuf.toString();
    }
    
    public void  deserializeFromXML(Hashtable hashTable, XMLPositionState xmlState )
    {
        // Keys absent from the table leave the matching field unchanged, so calling this on a
        // populated object overwrites only the fields present.
        TAPValue tapValue = (TAPNamedValue) hashTable.get( "subnet" );
        if( null != tapValue )
        {
            sSubnet = tapValue.getStringValue();
        }
        tapValue = (TAPNamedValue) hashTable.get( "name" );
        if( null != tapValue )
        {
            sName = tapValue.getStringValue();
        }
        tapValue = (TAPNamedValue) hashTable.get( "start" );
        if( null != tapValue )
        {
            sStart = tapValue.getStringValue();
        }
        tapValue = (TAPNamedValue) hashTable.get( "end" );
        if( null != tapValue )
        {
            sEnd = tapValue.getStringValue();
        }
        tapValue = (TAPNamedValue) hashTable.get( "exclude" );
        if( null != tapValue )
        {
            bExclude = tapValue.getbooleanValue( true );
        }
    }

    public String sSubnet;
    public String sName;
    public String sStart;
    public String sEnd;
    public boolean bExclude;    
}
