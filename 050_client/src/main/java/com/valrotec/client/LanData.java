/*
 * Holds one network adapter's name, type, description, slot and MAC address, and moves it to and
 * from SOAP XML. serializeToXML writes five tags whose names deserializeFromXML reads back, and
 * toString renders the record as a multi-line text block.
 */
package com.valrotec.client;

import java.io.Serializable;
import java.util.Hashtable;

/** 
 * <tt>LanData</tt> holds information regarding a network adapter:
 * name, type, description, slot and MAC address.
 */
public class LanData implements Serializable, BaseConstants, interfaceXMLSerialize {
	
	String sDescription;
	long	  lSlot;
	String sAdapterName;
	String sType;
	long	  lMacAddress;
	
	/**
	 * Strings start empty rather than null, so toString's null fallbacks apply only after
	 * setLanData stores a null.
	 */
	public LanData(){
		sDescription	= "";
		lSlot		= 0;
		sAdapterName	= "";
		sType		= "";
		lMacAddress	= 0;
	}
	
	public LanData(String AdapterName, long slot){
		sAdapterName	= AdapterName;
		lSlot 		= slot;
		sType 		= "";
		lMacAddress  	= 0;
		sDescription 	= "";
	}

	
	public String serializeToXML(){
		StringBuffer str = new StringBuffer();
	
		str.append(XMLApplianceSOAPParser.buildTag("name", sAdapterName, "xsd:string"));
		str.append(XMLApplianceSOAPParser.buildTag("type", sType, "xsd:string"));
		str.append(XMLApplianceSOAPParser.buildTag("desc", sDescription, "xsd:string"));
		str.append(XMLApplianceSOAPParser.buildTag("slot", Long.toString(lSlot), "xsd:int"));
		str.append(XMLApplianceSOAPParser.buildTag("mac", Long.toString(lMacAddress), "xsd:long"));
	
		return (str.toString());
	}

	public void deserializeFromXML(Hashtable h, XMLPositionState data){
  	
		// Each tag is optional; a missing key leaves the field at its current value. Slot and MAC
		// are read with 0 passed as the default.
		TAPValue value = (TAPNamedValue)h.get("name");
		if ( null != value )
			sAdapterName = value.getStringValue();
  	
		value = (TAPNamedValue)h.get("type");
		if ( null != value )
			sType = value.getStringValue();
	
		value = (TAPNamedValue)h.get("desc");
		if ( null != value )
			sDescription = value.getStringValue();
		
		value = (TAPNamedValue)h.get("slot");
		if ( null != value )
			lSlot = value.getlongValue((long)0);
			
		value = (TAPNamedValue)h.get("mac");
		if ( null != value )
			lMacAddress = value.getlongValue((long)0);
				
	}
	
	
	/**
	 * <dd>A method to set data within a lan container</dd>
	 * <dt><b>arguments:</b></dt>
	 * <br>			(String, String, long ) -> int
	 * @return			0
	 */
	public int setLanData(String description, String type, long macAddress) {
		
		sDescription	= description;
		sType		= type;
		lMacAddress	= macAddress;
	
		return (0);
	}
	 

	public String toString(){
		String text = "Network adapter " + sAdapterName + "\r\n";
	
		text = text + "       " + (null == sDescription ? 
										"Unidentified Network Adapter" 
										: sDescription);
		// Slot 0 is printed as ISA instead of a number.
		text = text + "\r\n       Slot: " + (0 == lSlot ? 
												"ISA" 
												: Long.toString(lSlot));
		text = text + "\r\n       type " + (null == sType ? 
											"Network" 
											: sType);
		
		text = text + "\r\n       Node Address: ";
		String str;
		// Prints the low 48 bits as six bytes, most significant first, each as two lowercase hex
		// digits with no separator; for example 0x0102030A0B0C gives 0102030a0b0c.
		for (int i=0; i<6; i++){
			 str = Integer.toHexString( (int) ((lMacAddress >> (8*(5 - i))) & 0xFF));
			 if (str.length() == 1)
			 	str = "0" + str;
			text = text + str;
		} 
	
		return (text);
	 }
}
