package com.valrotec.client;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Download source: a URL plus the inherited status and time. This object is also the download
 * status of ApplianceInstallPackage_Client.
 */
public class ApplianceInstallPollSource extends ApplianceInstallStatus implements Serializable, interfaceXMLSerialize	 
{
    /**
     * the tag for the url in an xml serialisation
     */
    public static final String XML_SERIALIZE_TAG_URL = "url";
    /**
     * Nested tag names for this object's own XML form. They differ from the flat
     * "source"/"downloadstatus" tags written by the package.
     */
    public static final String XML_SERIALIZE_TAG_STATUS = "status";
    public static final String XML_SERIALIZE_TAG_TIME = "time";
    
    /**
     * the url of the file of interest
     */
    private String m_sURL;
    
    /**
     * Serialize this node to a DTD parsable string
     * 
     * @return a string, in form <tag>/<tag>/../</tag> for this element
     */
    public String serializeToXML()
    {
        StringBuffer sb = new StringBuffer();
        
        sb.append(XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_URL,  m_sURL, "xsd:string"));
        sb.append(XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_STATUS,  Integer.toString(getStatus()), "xsd:int"));
        sb.append(XMLApplianceSOAPParser.buildTag(XML_SERIALIZE_TAG_TIME,  Long.toString(getStatusTime()), "xsd:long"));
 
        return(sb.toString());
    }
    
    /**
     * Initialize this node from a hastable
     * This hashtable identifies the div's contents for easy
     * recovery. This happens several steps after build<tag>
     * but is here to help the above function do its job
     * @param ht
     * @param xmlPositionState
     */
    public void deserializeFromXML(Hashtable ht, XMLPositionState xmlPositionState)
    {
        // The url tag is required. Status and time are optional and keep their current values when
        // absent.
        TAPNamedValue nvUpdateImage = (TAPNamedValue )ht.get(XML_SERIALIZE_TAG_URL);
        if(null != nvUpdateImage)
        {
        	m_sURL = nvUpdateImage.getStringValue();
        }
        else
        {
            throw(new IllegalStateException("URL must be specified" + xmlPositionState));
        }
        // Reached when the tag exists but holds no value.
        if(null == m_sURL)
        {
            throw(new IllegalStateException("URL must have a value" + xmlPositionState));
        }

        nvUpdateImage = (TAPNamedValue )ht.get(XML_SERIALIZE_TAG_STATUS);
        if(null != nvUpdateImage)
        {
        	// The status falls back to 3 when the value cannot be read as an int, while the time
        	// falls back to 0.
        	setStatusOnly(nvUpdateImage.getintValue(3));
        }
        nvUpdateImage = (TAPNamedValue )ht.get(XML_SERIALIZE_TAG_TIME);
        if(null != nvUpdateImage)
        {
        	setStatusTime(nvUpdateImage.getlongValue(0));
        }
    }

    /**
     * Construct a data poll source with no url source
     */
    public ApplianceInstallPollSource()
    {
        // Status and time come from the superclass default constructor.
        m_sURL = null;
    }

    /**
     * Construct a data poll source with a url source
     * @param sURL
     */
    public ApplianceInstallPollSource(String sURL)
    {
        m_sURL = sURL;
    }
    
    /**
     * Construct a data poll source with a url source and status
     * @param sURL
     * @param iStatus
     * @param lTime
     */
    public ApplianceInstallPollSource(String sURL, int iStatus, long lTime)
    {
    	super(iStatus, lTime);
        m_sURL = sURL;
    }
    
    /**
     * Get the url for this source
     * @return url string
     */
    public String getURL()
    {
        return(m_sURL);
    }
    
    /**
     * set the url for this source
     * @param sURL string
     */
    public void setURL(String sURL)
    {
        m_sURL = sURL;
    }
    
    /**
     * check whether this class is equal to that passed in
     * @return true if equal, else false
     */
    public boolean equals(Object o)
    {
        // Only the URL is compared, ignoring case; status and time are ignored. A null argument
        // counts as equal when this URL is null.
        if(null == o)
        {
            return(null == m_sURL);
        }
        if (!(o instanceof ApplianceInstallPollSource))
        {
            return(false);
        }
        if (null == m_sURL)
        {
            return(null == ((ApplianceInstallPollSource)o).m_sURL);
        }
        return(m_sURL.equalsIgnoreCase(((ApplianceInstallPollSource)o).m_sURL));
    }
    
    /**
     * get a hash code consistent with equals, ignoring case of the URL
     * @return hash code
     */
    public int hashCode()
    {
        if (null == m_sURL)
        {
            return(0);
        }
        int iHash = 0;
        for (int i = 0; i < m_sURL.length(); i++)
        {
            iHash = 31 * iHash + Character.toLowerCase(Character.toUpperCase(m_sURL.charAt(i)));
        }
        return(iHash);
    }
    
    /**
     * get the string rep of this class
     * @return String the url
     */
    public String toString()
    {
        // May return null when no URL is set.
        return(m_sURL);
    }
}
