/*
 * Holds a print driver's name, OS type, manufacturer and 1284 id, and converts them to and from
 * XML through interfaceXMLSerialize. Constructors copy the strings and map a numeric OS code to a
 * name. serializeToXML writes one string-typed tag per non-null field, and deserializeFromXML
 * overwrites only fields whose tags appear in the parsed key table.
 */
package com.valrotec.client;

import java.io.Serializable;
import java.util.Hashtable;

public class PrintDriverInfo
	implements Serializable, interfaceXMLSerialize
	{
	/**
	 * Tag names shared by serializeToXML and deserializeFromXML, so renaming one changes the XML
	 * both directions expect.
	 */
	public static final String XML_SERIALIZE_TAG_PRINTDIVERINFO = "printdriverinfo";
	public static final String XML_SERIALIZE_TAG_NAME = "name";
	public static final String XML_SERIALIZE_TAG_OSTYPE = "ostype";
	public static final String XML_SERIALIZE_TAG_MANUFACTURER = "manufacturer";
	public static final String XML_SERIALIZE_TAG_P1284ID = "p1284id";
	public String name;
	public String ostype;
	public String manufacturer;
	public String p1284id;

	public PrintDriverInfo()
		{
		// Empty rather than null, so a default instance still writes empty name and ostype tags.
		name = new String("");
		ostype = new String("");
		manufacturer = null;
		p1284id = null;
		}

	public PrintDriverInfo(String n, int opsys)
		{
		if (n == null)
			name = new String("");
		else
			name = new String(n);

		// OS codes 2, 7, 8 and 10 map to win9x, winnt4, win2000 and winxp, so opsys 8 gives
		// "win2000". Any other code leaves ostype null and no ostype tag is written.
		if (opsys == 2)
			ostype = new String("win9x");
		else if (opsys == 7)
			ostype = new String("winnt4");
		else if (opsys == 8)
			ostype = new String("win2000");
		else if (opsys == 10)
			ostype = new String("winxp");			
		else
			ostype = null;
		manufacturer = null;
		p1284id = null;
		}

	public PrintDriverInfo(String n, int opsys, String mfg, String p1284)
		{
		if (n == null)
			name = new String("");
		else
			name = new String(n);

		if (opsys == 2)
			ostype = new String("win9x");
		else if (opsys == 7)
			ostype = new String("winnt4");
		else if (opsys == 8)
			ostype = new String("win2000");			
		else if (opsys == 10)
			ostype = new String("winxp");
		else
			ostype = null;

		// Null stays null instead of becoming empty, so an absent manufacturer or 1284 id is left
		// out of the XML.
		if (mfg == null)
			manufacturer = null;
		else
			manufacturer = new String(mfg);
		
		if (p1284 == null)
			p1284id = null;
		else
			p1284id = new String(p1284);
		}

	public void display()
		{
		DEBUG.snoop("name = " + name);
		DEBUG.snoop("ostype = " + ostype);
		// name and ostype are always logged; the optional fields only when non-empty.
		if ((manufacturer != null) && (manufacturer.length() > 0))
			DEBUG.snoop("manufacturer = " + manufacturer);
		if ((p1284id != null) && (p1284id.length() > 0))
			DEBUG.snoop("p1284id = " + p1284id);

		return;
		}


	public String serializeToXML()
		{
		StringBuffer xml = new StringBuffer();

		if(name != null) xml.append(XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_NAME, this.name, "xsd:string"));
		if(ostype != null) xml.append(XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_OSTYPE, this.ostype, "xsd:string"));
		if(manufacturer != null) xml.append(XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_MANUFACTURER, this.manufacturer, "xsd:string"));
		if(p1284id != null) xml.append(XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_P1284ID, this.p1284id, "xsd:string"));
		
		return xml.toString();
		}

	/**
	 * Fields whose tag is absent keep their current values, so a default instance keeps its empty
	 * name and ostype.
	 */
	public void deserializeFromXML(Hashtable keySet, XMLPositionState div)
		{
		TAPNamedValue tmpS = (TAPNamedValue)keySet.get(XML_SERIALIZE_TAG_NAME);
		if(null != tmpS) this.name = tmpS.getStringValue();
		tmpS = (TAPNamedValue)keySet.get(XML_SERIALIZE_TAG_OSTYPE);
		if(null != tmpS) this.ostype = tmpS.getStringValue();
		tmpS = (TAPNamedValue)keySet.get(XML_SERIALIZE_TAG_MANUFACTURER);
		if(null != tmpS) this.manufacturer = tmpS.getStringValue();
		tmpS = (TAPNamedValue)keySet.get(XML_SERIALIZE_TAG_P1284ID);
		if(null != tmpS) this.p1284id = tmpS.getStringValue();
		return;
		}
	}
