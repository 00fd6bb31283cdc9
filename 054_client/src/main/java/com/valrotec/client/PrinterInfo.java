/*
 * Holds the text fields of one printer (name, address, description, location, manufacturer, model,
 * the win9x, winnt4, win2000 and winxp strings, and state) and turns them into, and back from, XML
 * tag fragments. The constructors differ in how they treat null input. serializeToXML writes one
 * tag per non-null field. deserializeFromXML reads the same tag names back from a table of parsed
 * sub-elements. Both use the constants below, so a renamed constant changes the output and the
 * lookup together.
 */
package com.valrotec.client;

import java.io.Serializable;
import java.util.Hashtable;

public class PrinterInfo implements Serializable,interfaceXMLSerialize {

	/**
	 * Tag names shared by serializeToXML and deserializeFromXML; changing one alters both the
	 * written tag and the key looked up when reading.
	 */
	public static final String XML_SERIALIZE_TAG_PRINTERINFO   = "printerinfo"  ;
	public static final String XML_SERIALIZE_TAG_NAME          = "name"         ;
	public static final String XML_SERIALIZE_TAG_ADDRESS       = "address"      ;
	public static final String XML_SERIALIZE_TAG_DESCRIPTION   = "description"  ;
	public static final String XML_SERIALIZE_TAG_LOCATION      = "location"     ;
	public static final String XML_SERIALIZE_TAG_MANUFACTURER  = "manufacturer" ;
	public static final String XML_SERIALIZE_TAG_MODEL         = "model"        ;
	public static final String XML_SERIALIZE_TAG_WIN9X         = "win9x"        ;
	public static final String XML_SERIALIZE_TAG_WINNT4        = "winnt4"       ;
	public static final String XML_SERIALIZE_TAG_WIN2000       = "win2000"      ;
	public static final String XML_SERIALIZE_TAG_WINXP         = "winxp"        ;
	public static final String XML_SERIALIZE_TAG_STATE         = "state"        ;

	public String name;
  	public String address;
  	public String description;
  	public String location;
  	public String manufacturer;
  	public String model;
    public String win9x;
    public String winnt4;
    public String win2000;
    public String winxp;
    public String state;


    /**
     * Every field ends up null, so serializeToXML returns an empty string until fields are set or
     * deserialized.
     */
    public PrinterInfo() {
     name=null;
     address=null;
     location=null;
     manufacturer=null;
     model=null;
     win9x=null;
     winnt4=null;
     win2000=null;
     winxp=null;
     state=null;
    }

    /**
     * A null name or address becomes an empty string, while the other nulls stay null; as a result
     * name and address always produce a tag in serializeToXML, even an empty one. Each non-null
     * argument is stored as a new String copy.
     */
    public PrinterInfo(String name, String address,String description,String location,String manufacturer,String model,
                      String win9x,String winnt4,String win2000,String winxp,String state) {
      if (name==null)
        this.name= new String(""); 
      else 
        this.name=new String(name);
      if (address==null)
        this.address= new String(""); 
      else 
        this.address=new String(address);

      if (description==null)
        this.description= null; 
      else 
        this.description=new String(description);

      if (location==null)
      this.location= null; 
      else 
      this.location=new String(location);

      if (manufacturer==null)
        this.manufacturer= null; 
      else 
        this.manufacturer=new String(manufacturer);
 
      if (model==null)
        this.model= null; 
      else 
        this.model=new String(model);
      
      if (win9x==null)
        this.win9x= null; 
      else 
        this.win9x=new String(win9x);

      if (winnt4==null)
        this.winnt4= null; 
      else 
        this.winnt4=new String(winnt4);
      
      if (win2000==null)
        this.win2000= null; 
      else 
        this.win2000=new String(win2000);
        
      if (winxp==null)
        this.winxp= null; 
      else 
        this.winxp=new String(winxp);
        
      if (state==null)
       this.state=null;
      else 
        this.state=new String(state);
    }
    
  /**
   * Stores the two references as given, with no copy and no null-to-empty replacement, so a null
   * name here produces no name tag, unlike the eleven-argument constructor.
   */
  public PrinterInfo (String name, String address) {
    this.name=name;
    this.address=address;
    this.location=null;
    this.manufacturer=null;
    this.model=null;
    this.win9x=null;
    this.winnt4=null;
    this.win2000=null;
    this.winxp=null;
    this.state=null;
  }
    
  /**
   * Sends name to DEBUG.snoop every time, even when it is null; each other field is sent only when
   * it is non-null and non-empty.
   */
  public void display() {
    DEBUG.snoop("name = "+name);
    if ((null!=address)&&(address.length() > 0))
      DEBUG.snoop("address = "+address);
    if ((null!=state)&&(state.length() > 0))
      DEBUG.snoop("state = "+state);
    if ((null!=description)&&(description.length() > 0))
      DEBUG.snoop("description = "+description);
    if ((null!=location)&&(location.length() > 0))
      DEBUG.snoop("location = "+location);
    if ((null!=manufacturer)&&(manufacturer.length() > 0))
      DEBUG.snoop("manufacturer = "+manufacturer);
    if ((null!=model)&&(model.length() > 0))
      DEBUG.snoop("model = "+model);
    if ((null!=win9x)&&(win9x.length() > 0))
      DEBUG.snoop("win9x = "+win9x);
    if ((null!=winnt4)&&(winnt4.length() > 0))
      DEBUG.snoop("winnt4 = "+winnt4);
    if ((null!=win2000)&&(win2000.length() > 0))
      DEBUG.snoop("win2000 = "+win2000);
    if ((null!=winxp)&&(winxp.length() > 0))
      DEBUG.snoop("winxp = "+winxp);
  }

	/*
	 * Serialize the printer info to xml
	 *
	 * @return String printer information
	 */
	public String serializeToXML() {
		// Fields are appended in a fixed order with no enclosing printerinfo tag; for example name
		// "lp1", address null and state "idle" yield the name tag followed by the state tag. An
		// empty string still produces a tag, and only null is skipped.
		StringBuffer sb = new StringBuffer();

		if (null != name)
			sb.append(XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_NAME,name,"xsd:string"));

		if (null != address)
			sb.append(XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_ADDRESS,address,"xsd:string"));

   		if (null != description)
			sb.append(XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_DESCRIPTION,description,"xsd:string"));

		if (null != location)
			sb.append(XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_LOCATION,location,"xsd:string"));

		if (null != manufacturer)
			sb.append(XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_MANUFACTURER,manufacturer,"xsd:string"));

		if (null != model)
			sb.append(XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_MODEL,model,"xsd:string"));

		if (null != win9x)
			sb.append(XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_WIN9X,win9x,"xsd:string"));

		if (null != winnt4)
			sb.append(XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_WINNT4,winnt4,"xsd:string"));

		if (null != win2000)
			sb.append(XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_WIN2000,win2000,"xsd:string"));

		if (null != winxp)
			sb.append(XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_WINXP,winxp,"xsd:string"));

		if (null != state)
			sb.append(XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_STATE,state,"xsd:string"));

        return sb.toString();
	}

	/*
	 * Deserializes xml into member variables.
	 *
	 * @param htSubTags Hashtable containing parsed sub elements from within tag.
	 * @param stateInfo XMLPositionState object containing information about current parse state
	 */
	public void deserializeFromXML(Hashtable htSubTags, XMLPositionState stateInfo) {
		// Each field is looked up by its tag name; a missing key leaves the current value
		// untouched, so deserializing into an object that already holds values merges the two
		// sources. A table entry that is not a TAPNamedValue makes the cast throw a
		// ClassCastException.
		TAPValue tapvalue;

		{
			tapvalue = (TAPNamedValue) htSubTags.get(XML_SERIALIZE_TAG_NAME);
			if (null != tapvalue)
				name = tapvalue.getStringValue();
		}

		{
			tapvalue = (TAPNamedValue) htSubTags.get(XML_SERIALIZE_TAG_ADDRESS);
			if (null != tapvalue)
				address = tapvalue.getStringValue();
		}

		{
			tapvalue = (TAPNamedValue) htSubTags.get(XML_SERIALIZE_TAG_DESCRIPTION);
			if (null != tapvalue)
				description = tapvalue.getStringValue();
		}

		{
			// Manufacturer is read before location, which differs from the order used for writing;
			// each lookup is independent, so the order has no effect on the result.
			tapvalue = (TAPNamedValue) htSubTags.get(XML_SERIALIZE_TAG_MANUFACTURER);
			if (null != tapvalue)
				manufacturer = tapvalue.getStringValue();
		}

		{
			tapvalue = (TAPNamedValue) htSubTags.get(XML_SERIALIZE_TAG_LOCATION);
			if (null != tapvalue)
				location= tapvalue.getStringValue();
		}

		{
			tapvalue = (TAPNamedValue) htSubTags.get(XML_SERIALIZE_TAG_MODEL);
			if (null != tapvalue)
				model= tapvalue.getStringValue();
		}

		{
			tapvalue = (TAPNamedValue) htSubTags.get(XML_SERIALIZE_TAG_WIN9X);
			if (null != tapvalue)
				win9x= tapvalue.getStringValue();
		}

		{
			tapvalue = (TAPNamedValue) htSubTags.get(XML_SERIALIZE_TAG_WINNT4);
			if (null != tapvalue)
				winnt4= tapvalue.getStringValue();
		}

		{
			tapvalue = (TAPNamedValue) htSubTags.get(XML_SERIALIZE_TAG_WIN2000);
			if (null != tapvalue)
				win2000= tapvalue.getStringValue();
		}

		{
			tapvalue = (TAPNamedValue) htSubTags.get(XML_SERIALIZE_TAG_WINXP);
			if (null != tapvalue)
				winxp= tapvalue.getStringValue();
		}

		{
			// State is the last field read.
			tapvalue = (TAPNamedValue) htSubTags.get(XML_SERIALIZE_TAG_STATE);
			if (null != tapvalue)
				state= tapvalue.getStringValue();
		}
	}

}
