package com.valrotec.client;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * One MIME type name with a lowercased, duplicate-free list of file extensions and a set of state
 * flags.
 */
public class Protocol_HTTP_MIMEType_Client  implements Serializable, Cloneable, BaseConstants, interfaceCompare, interfaceXMLSerialize
	{
	protected String		m_sName = "";		//name of the MIME type
	protected Vector		m_vExtensions;		//List of file extensions
	private int				m_fFlags;			//state flags
	
	//defines
	public static final int PCSC_USER_MODIFIED    	= 0x00000001;//User has modified the entry
	public static final int PCSC_USER_ADDED    		= 0x00000002;//User has added the entry
	public static final int PCSC_MODIFIED    		= 0x00000004;//Any modifications have occured
	
	/**
	 * When this bit is set, the stored name carries the ":" prefix, which is stripped from
	 * m_sName.
	 */
	public static final int PCSC_ENC			   	= 0x00000008;//set if the name is stored with the encryption designator
	
	public static final String EXTENSION_SEPARATOR		= " ";
    public static final char   EXTENSION_SEPARATOR_CHAR	= ' ';
	public static final String FILE_EXTENSION_SEPARATOR 		= ",";
	public static final char   FILE_EXTENSION_SEPARATOR_CHAR 	= ',';
	public static final String STORAGE_DESIGNATOR_ENC   	= ":";
	  
	public String serializeToXML()
		{
		StringBuffer sbuf = new StringBuffer();
		
	    sbuf.append(XMLApplianceSOAPParser.buildTag("name", m_sName, "xsd:string"));
	    sbuf.append(XMLApplianceSOAPParser.buildTag("extensions", getExtensions(false), "xsd:string"));
	    sbuf.append(XMLApplianceSOAPParser.buildTag("flags", Integer.toString(m_fFlags), "xsd:string"));
	    
	    return sbuf.toString();
		}

	public void deserializeFromXML(Hashtable htValues, XMLPositionState oPos)
		{
		TAPValue va;
		
	    va = (TAPNamedValue) htValues.get("name");
	    if (null == va)
	        throw new IllegalStateException("NAME must be specified" + oPos);
	    setName(va.getStringValue());

	    //set the extensions if they're available
	    va = (TAPNamedValue) htValues.get("extensions");
	    if (null != va)
	    	setExtensions(va.getStringValue());
	    
    
	    //set the flags, if not specified, just leave them as is
	    va = (TAPNamedValue) htValues.get("flags");
	    if (null != va)
	        setFlags(va.getintValue(0));
		}

	public Protocol_HTTP_MIMEType_Client()
		{
		m_vExtensions = new Vector();
		}
	
	public Protocol_HTTP_MIMEType_Client(String sName)
		{
		m_vExtensions = new Vector();
		
		setName(sName);
		}

	public Protocol_HTTP_MIMEType_Client(String sName, String sExtension)
		{
		m_vExtensions = new Vector();
		
		setName(sName);
		setExtensions(sExtension);
		}

	public Protocol_HTTP_MIMEType_Client(String sName, String sExtension, int iFlags)
		{
		m_vExtensions = new Vector();
		
		setName(sName);
		setExtensions(sExtension);
		setFlags(iFlags);
		}
	
	public Protocol_HTTP_MIMEType_Client(Protocol_HTTP_MIMEType_Client pc)
		{
		//set the values from the external pc
		setName(pc.m_sName);
		m_vExtensions = (Vector) pc.m_vExtensions.clone();
		m_fFlags = pc.m_fFlags;
		//clear our local flags (we just cloned the other objects flags)
		clearFlags(PCSC_USER_ADDED | PCSC_USER_MODIFIED | PCSC_MODIFIED);
		}

	public void markDirty()
		{setFlags(PCSC_MODIFIED);}
    
	public void markClean()
		{clearFlags(PCSC_MODIFIED);}

	public boolean isDirty()
		{return getFlags(PCSC_MODIFIED);}
	
	//names
	public String getName()
		{return m_sName;}

	public String getStoreName()
		{
		if (getFlags(PCSC_ENC))
			return STORAGE_DESIGNATOR_ENC + m_sName;
		
		return m_sName;
		}

	public void setName(String sName)
		{
		// A null name is ignored and leaves the object clean.
		if (null == sName)
			return;
		
		// A name of ":x" is stored as "x" with PCSC_ENC set; getStoreName puts the ":" back. A
		// plain name never clears PCSC_ENC.
		if (sName.startsWith(STORAGE_DESIGNATOR_ENC))
			{
			m_sName = sName.substring(1);
			setFlags(PCSC_ENC);
			}
		else
			m_sName = sName;
		markDirty();
		}

	//This function returns extensions list	
	public String getExtensions(boolean bAppliance)
		{
		StringBuffer sbuf;
		String sSep;
		Enumeration en;
		boolean fFirst;
		
		sbuf = new StringBuffer("");
		fFirst = false;
		
		// For the appliance the list is comma-joined, "htm,html"; otherwise space-joined, "htm
		// html".
		sSep = (bAppliance) ? FILE_EXTENSION_SEPARATOR : EXTENSION_SEPARATOR;
		
		en = m_vExtensions.elements();
		while (en.hasMoreElements())
			{
			if (fFirst)
				sbuf.append(sSep);
			sbuf.append((String)(en.nextElement()));
			fFirst = true;
			}
		return sbuf.toString();
		}
	
	public String[] getExtensionsList()
		{
		// An empty list returns null, not an empty array.
		if (m_vExtensions.isEmpty())
			return null;
		
		String saa[] = new String[m_vExtensions.size()];
		m_vExtensions.copyInto(saa);
		return saa;
		}
		
	public boolean hasExtension(String sExtension)
		{return m_vExtensions.contains(sExtension.toLowerCase());}
	
	public void addExtensions(String sExtensions)
		{
		String sValue;
		StringTokenizer st;
		
	    //change the file extension char to an Extension Separator char
		sExtensions = sExtensions.toString().replace(FILE_EXTENSION_SEPARATOR_CHAR, EXTENSION_SEPARATOR_CHAR);
		st = new StringTokenizer(sExtensions, EXTENSION_SEPARATOR);
		while (st.hasMoreTokens())
			{
			sValue = st.nextToken().toLowerCase();
			
			//check to see if this is a duplicate 
			if (hasExtension(sValue))
				continue;
			
			//not a duplicate, add the extension
			m_vExtensions.addElement(sValue);
			markDirty();
			}

		}

	public void removeExtensions(String sExtensions)
		{
		String sValue;
		StringTokenizer st;
		
		//change the file extension char to an Extension Separator char
		sExtensions = sExtensions.toString().replace(FILE_EXTENSION_SEPARATOR_CHAR, EXTENSION_SEPARATOR_CHAR);
		st = new StringTokenizer(sExtensions, EXTENSION_SEPARATOR);
		while (st.hasMoreTokens())
	   		{
			sValue = st.nextToken().toLowerCase();
	   	    // Extensions that are not present are skipped and leave the object clean.
	   	    if (!hasExtension(sValue))
	   	        continue;
			m_vExtensions.removeElement(sValue);
			markDirty();
			}
		}

	public void clearExtensions()
		{
		if (m_vExtensions.isEmpty())
			return;
		m_vExtensions.removeAllElements();
	    markDirty();
		}

	public void setExtensions(String sExtensions)
		{
		// Clearing first makes this a replace; a null argument just empties the list.
		clearExtensions();	// we'll be starting from scratch
		if (null != sExtensions)
		    addExtensions(sExtensions);
		}

	//flags
	public boolean getFlags(int iFlags)
		{return ((0 != (iFlags & m_fFlags)) ? true : false);}
	
	public void setFlags(int iFlags)
		{m_fFlags |= iFlags;}
	
	public void clearFlags(int iFlags)
		{m_fFlags &= ~iFlags;}
	
	public boolean areIdentical(Protocol_HTTP_MIMEType_Client pc)
		{
		//test for identical objects
	    return (m_sName.equalsIgnoreCase(pc.m_sName) &&
	    		getExtensions(false).equalsIgnoreCase(pc.getExtensions(false)) &&
	            (m_fFlags & PCSC_ENC) == (pc.m_fFlags & PCSC_ENC));
		}
		
	public int compare(Object o)
		{
		if (!(o instanceof Protocol_HTTP_MIMEType_Client))
			throw new IllegalArgumentException();
	    // Sorting is case-sensitive on the name, unlike areIdentical.
	    return m_sName.compareTo(((Protocol_HTTP_MIMEType_Client)o).m_sName);
		}

	public String toString()
		{
		//MimeType shows just the name
	    return m_sName;
		}
	
	
	public Object clone() 
		{
		return new Protocol_HTTP_MIMEType_Client(this);
		}

	};
