package com.valrotec.client;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * A favorite that can be written to and rebuilt from the tagged XML fields handled by
 * XMLApplianceSOAPParser.
 */
public class FavsInfo implements Serializable, interfaceXMLSerialize {

    public String	name;
    public String	url;
    public String	description;
    public String 	userfav;


    public static final String	XML_SERIALIZE_TAG_FAVSINFO	= "userfavs";
    public static final String	XML_SERIALIZE_TAG_NAME 		= "name";
    public static final String	XML_SERIALIZE_TAG_URL 		= "url";
    public static final String	XML_SERIALIZE_TAG_DESCRIPTION	= "description";


    /**
     * Constructor for the Favorites object
     */
    public FavsInfo()
    {
        name        = null;
        url         = null;
        description = null;
        userfav     = null;
    }


    /**
     * Constructor for the Favorites object
     *
     * @param name Name of the favorite, empty if null
     * @param url URL of the favorite, empty if null
     * @param description Description of the favorite, may be null
     */
    public FavsInfo(String name, String url, String description)
    {
        if (name == null)
        {
            // A null name becomes empty so toString and serializeToXML always emit a name field
            // for objects built here.
            this.name = new String("");
        }
        else
        {
            this.name = new String(name);
        }

        if (url == null)
        {
            this.url = new String("");
        }
        else
        {
            this.url = new String(url);
        }

        if (description == null)
        {
            // Unlike name and url, a null description stays null, so it is left out of toString
            // and of the XML.
            this.description = null;
        }
        else
        {
            this.description = new String(description);
        }

        userfav = this.toString();

    }


    /**
     *  Writes the favorite to the debug output
     */
    public void display()
    {
        DEBUG.snoop("name = " + name);
        if (name != null)
        {
            DEBUG.snoop("name = " + name);
        }
        if (description != null)
        {
            DEBUG.snoop("description = " + description);
        }
    }



    /**
     *  Creates an XML serialized data string from a favorite
     *
     * @return  String containing the XML serialize data of this favorite
     */
    public String serializeToXML()
    {
        StringBuffer b = new StringBuffer();
        // The userfavs tag carries the toString summary, not the userfav field, so an edited or
        // deserialized userfav is not written back.
        b.append(com.valrotec.client.XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_FAVSINFO,
        this.toString(), "xsd:string"));
        if(name != null)
            b.append(com.valrotec.client.XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_NAME,
            name, "xsd:string"));
        if(url != null)
            b.append(com.valrotec.client.XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_URL,
            url, "xsd:string"));
        if(description != null)
            b.append(com.valrotec.client.XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_DESCRIPTION,
            description, "xsd:string"));
        return b.toString();
    }

    /**
     *  Updates the data of a favorite based on an XML serialized data string
     *
     * @param   table Hashtable containing the individual XML fields of the object
     *          that will be updated by this method.
     * @param   xmlState XML state of the object upon completion of the operation.
     */
    public void deserializeFromXML(Hashtable table, com.valrotec.client.XMLPositionState xmlState)
    {
        com.valrotec.client.TAPValue value;

        // A field missing from the table leaves the current value untouched; a present field with
        // a null value becomes an empty string.
        value = (com.valrotec.client.TAPNamedValue) table.get(XML_SERIALIZE_TAG_NAME);
        if (null != value)
        {
            name = value.getStringValue();
	    if( name == null)
			name = new String("");

        }

        value = (com.valrotec.client.TAPNamedValue) table.get(XML_SERIALIZE_TAG_URL);
        if (null != value)
        {
            url = value.getStringValue();
	    if( url == null)
			url = new String("");
        }

        value = (com.valrotec.client.TAPNamedValue) table.get(XML_SERIALIZE_TAG_DESCRIPTION);
        if (null != value)
        {
            description = value.getStringValue();
	    if( description == null)
			description = new String("");
        }

        // userfav is taken as sent and is not recomputed from the fields read above.
        value = (com.valrotec.client.TAPNamedValue) table.get(XML_SERIALIZE_TAG_FAVSINFO);
        if( null != value ) {
           userfav = value.getStringValue();
   	   if( userfav == null)
		userfav = new String("");
        }


    }


    public String toString()
    {
        // Starts empty, so an object with a null name yields a string beginning with ", url=" when
        // url is set.
        String	s="";
        if(name != null)
            s = new String( "name" + "=" + name);
        if(url != null)
            s += ", " + "url" + "=" + url;
        if(description != null)
            s += ", " + "description" + "=" + description;
        return (new String(s));
    }


}
