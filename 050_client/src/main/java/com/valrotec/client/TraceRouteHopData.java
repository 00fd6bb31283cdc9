/*
 * Holds one traceroute hop (address, DNS name and round-trip time) and converts it to and from
 * XML, where deserializeFromXML reads back the same three tag names that serializeToXML writes.
 */
package com.valrotec.client;

import java.io.Serializable;
import java.util.Hashtable;

public class TraceRouteHopData implements Serializable, BaseConstants, interfaceXMLSerialize {
	
	public String sAddress = null;
	public String sDns = null;
	/**
	 * A value of -1 marks an unknown time; it is written out as "-1" and is also the fallback when
	 * reading a time value.
	 */
	public long lRoundTripTime = -1;

	public String serializeToXML()
	{
		StringBuffer sbXML = new StringBuffer();

		sbXML.append(XMLApplianceSOAPParser.buildTag("address", sAddress, "nas:ipaddress"));
		sbXML.append(XMLApplianceSOAPParser.buildTag("name", sDns, "xsd:string"));
		sbXML.append(XMLApplianceSOAPParser.buildTag("time", Long.toString(lRoundTripTime), "xsd:long"));	
		
		return sbXML.toString(); 
	}
	
	public void deserializeFromXML(Hashtable htItems, XMLPositionState xps)
    {
		Object o = htItems.get("address");
		TAPValue tab = (TAPNamedValue) o;
		// A missing key leaves the current field value unchanged.
		if (null != tab)
			sAddress = tab.getStringValue("");
		
		o = htItems.get("name");
		tab = (TAPNamedValue) o;
		if (null != tab)
			sDns = tab.getStringValue("");
		
		o = htItems.get("time");
		tab = (TAPNamedValue) o;
		if (null != tab)
			lRoundTripTime = tab.getlongValue(-1);
    }	
	
	public void setData(String sAddress, String sDns, long lRoundTripTime)
	{
		this.sAddress = sAddress;
		this.sDns = sDns;
		this.lRoundTripTime = lRoundTripTime;
	}
	
	// Hops match by address when one is set, otherwise by DNS name
	public boolean equals(TraceRouteHopData object)
	{
		if (null != object)
		{
			if (null != sAddress)
				return sAddress.equals(object.sAddress);
			
			else if (null != sDns)
				return sDns.equals(object.sDns);
		}
		
		// This is also reached when both address and DNS are null, so two such hops never match.
		return false;
	}
}
