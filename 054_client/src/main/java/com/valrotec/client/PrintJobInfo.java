/*
 * Holds one print job's id, name, owner, size, time and state as strings, and converts them to and
 * from XML through interfaceXMLSerialize. The int constructors turn numbers into decimal strings
 * and treat -1 as absent. serializeToXML writes a string-typed tag for each non-null field in a
 * fixed order, and deserializeFromXML copies back only the tags present.
 */
package com.valrotec.client;

import java.io.Serializable;
import java.util.Hashtable;

public class PrintJobInfo
	implements Serializable, interfaceXMLSerialize
	{
	/**
	 * Tag names shared by serializeToXML and deserializeFromXML; both directions must agree on
	 * them.
	 */
	public static final String XML_SERIALIZE_TAG_PRINTJOBINFO = "printjobinfo";
	public static final String XML_SERIALIZE_TAG_ID = "id";
	public static final String XML_SERIALIZE_TAG_NAME = "name";
	public static final String XML_SERIALIZE_TAG_OWNER = "owner";
	public static final String XML_SERIALIZE_TAG_SIZE = "size";
	public static final String XML_SERIALIZE_TAG_TIME = "time";
	public static final String XML_SERIALIZE_TAG_STATE = "state";	
	public String id;
	public String name;
	public String owner;
	public String size;
	public String time;
	public String state;	

	/**
	 * state is not assigned here and keeps its default null, so all six fields start null and
	 * serialize to an empty string.
	 */
	public PrintJobInfo()
		{
		id = null;
		name = null;
		owner = null;
		size = null;
		time = null;
		}

	public PrintJobInfo(int i)
		{
		// -1 means no id: 42 becomes "42", while -1 leaves id null and its tag is skipped.
		if (i == -1)
			id = null;
		else
			id = new String(Integer.toString(i));
		name = null;
		owner = null;
		size = null;
		time = null;
		state = null;
		}

	public PrintJobInfo(int i, String n, String u, int s, String t, String ss)
		{
		if (i == -1)
			id = null;
		else
			id = new String(Integer.toString(i));

		if (n == null)
			name = null;
		else
			name = new String(n);

		if (u == null)
			owner = null;
		else
			owner = new String(u);

		// Size follows the same rule as id: 2048 becomes "2048", and -1 leaves it null.
		if (s == -1)
			size = null;
		else
			size = new String(Integer.toString(s));

		if (t == null)
			time = null;
		else
			time = new String(t);

		if (ss == null)
			state = null;
		else
			state = new String(ss);		
		}

	public void display()
		{
		// Each field is logged only when non-null and non-empty, so a default job logs nothing.
		if ((id != null) && (id.length() > 0))
			DEBUG.snoop("id = " + id);
		if ((name != null) && (name.length() > 0))
			DEBUG.snoop("name = " + name);
		if ((owner != null) && (owner.length() > 0))
			DEBUG.snoop("owner = " + owner);
		if ((size != null) && (size.length() > 0))
			DEBUG.snoop("size = " + size);
		if ((time != null) && (time.length() > 0))
			DEBUG.snoop("time = " + time);
		if ((state != null) && (state.length() > 0))
			DEBUG.snoop("state = " + state);			

		return;
		}


	public String serializeToXML()
		{
		StringBuffer xml = new StringBuffer();

		// Tags come out in the order id, name, owner, size, time, state; null fields leave no
		// empty tag behind.
		if(id != null) xml.append(XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_ID, this.id, "xsd:string"));
		if(name != null) xml.append(XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_NAME, this.name, "xsd:string"));
		if(owner != null) xml.append(XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_OWNER, this.owner, "xsd:string"));
		if(size != null) xml.append(XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_SIZE, this.size, "xsd:string"));
		if(time != null) xml.append(XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_TIME, this.time, "xsd:string"));
		if(state != null) xml.append(XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_STATE, this.state, "xsd:string"));
	
	
		return xml.toString();
		}

	public void deserializeFromXML(Hashtable keySet, XMLPositionState div)
		{
		// Lookups are by tag name, so tag order in the table does not matter. Absent tags leave
		// fields unchanged, and id and size come back as the strings that were sent.
		TAPNamedValue tmpS = (TAPNamedValue)keySet.get(XML_SERIALIZE_TAG_ID);
		if(null != tmpS) this.id = tmpS.getStringValue();
		tmpS = (TAPNamedValue)keySet.get(XML_SERIALIZE_TAG_NAME);
		if(null != tmpS) this.name = tmpS.getStringValue();
		tmpS = (TAPNamedValue)keySet.get(XML_SERIALIZE_TAG_OWNER);
		if(null != tmpS) this.owner = tmpS.getStringValue();
		tmpS = (TAPNamedValue)keySet.get(XML_SERIALIZE_TAG_SIZE);
		if(null != tmpS) this.size = tmpS.getStringValue();
		tmpS = (TAPNamedValue)keySet.get(XML_SERIALIZE_TAG_TIME);
		if(null != tmpS) this.time = tmpS.getStringValue();
		tmpS = (TAPNamedValue)keySet.get(XML_SERIALIZE_TAG_STATE);
		if(null != tmpS) this.state = tmpS.getStringValue();		
		return;
	}
}
