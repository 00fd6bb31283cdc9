package com.novell.emframe.fw.xmlinfos;

import java.io.Serializable;

import org.jdom.Element;

/**
  This class represents an eMFrame role and has the following
  characteristics:

A data structure representing the role
<CODE><PRE>
<role>
	<name>role name</name>
	<descr>role description</descr>
</role>
</PRE></CODE>
*/

public class RoleClassObject implements Serializable
{
	private static final String INITIAL_STRING = "";
	private static final String INITIAL_VERSION = "1.0";
	private String theName;
	private String displayNameKey;
	private String descData;
	private String descKeyData;
	private String resourceBundle;
	private String version;
	private String miscData;
	private String order;
	private Element rbsXMLInfo;

	public RoleClassObject()
	{
		theName=INITIAL_STRING;
		displayNameKey=INITIAL_STRING;
		descData=INITIAL_STRING;
		descKeyData=INITIAL_STRING;
		resourceBundle=INITIAL_STRING;
		version = INITIAL_VERSION;
		miscData = INITIAL_STRING;
		order=INITIAL_STRING;
		rbsXMLInfo = null;
	}

	/**
	  sets the name of the role
	*/
	public void setName(String name)
	{
		theName = name;
	}

	/**
	  returns the name of the role
	*/
	public String getName()
	{
		return theName;
	}

	public void setDescData(String desc)
	{
		descData = desc;
	}

	public String getDescData()
	{
		return descData;
	}

	public String getDescKeyData()
	{
		return descKeyData;
	}

	public void setDescKeyData(String descKey)
	{
		descKeyData = descKey;
	}

	public String getDisplayNameKey()
	{
		return displayNameKey;
	}

	public void setDisplayNameKey(String key)
	{
		displayNameKey = key;
	}


	/**
	  returns the parameter string built from the non-empty fields,
	  separated by ";"
	*/
	public String getParameters()
	{
		StringBuffer strBuffer = new StringBuffer();
		if (resourceBundle.length()>0)
		{
			strBuffer.append("resource-properties-file=" + resourceBundle);
		}
		if (version.length()>0)
		{
			if( strBuffer.length() > 0 )
			{
				strBuffer.append( ";" );
			}
			strBuffer.append("version=" + version);
		}
		if (displayNameKey.length()>0)
		{
			if( strBuffer.length() > 0 )
			{
				strBuffer.append( ";" );
			}
			strBuffer.append("display-name-key=" + displayNameKey);
		}
		if (descKeyData.length()>0)
		{
			if( strBuffer.length() > 0 )
			{
				strBuffer.append( ";" );
			}
			strBuffer.append("description-key=" + descKeyData);
		}
		if (order.length()>0)
		{
			if( strBuffer.length() > 0 )
			{
				strBuffer.append( ";" );
			}
			strBuffer.append("order=" + order);
		}
		if (miscData.length()>0)
		{
			if( strBuffer.length() > 0 )
			{
				strBuffer.append( ";" );
			}
			strBuffer.append(miscData);
		}
		return (strBuffer.toString());
	}

	/**
	  sets the resource bundle
	*/
	public void setResourceBundle(String bundle)
	{
		resourceBundle=bundle;
	}

	/**
	  returns the resource bundle
	*/
	public String getResourceBundle()
	{
		return resourceBundle;
	}

	/**
	  changes the version information of this Role class object
	*/
	public void setVersion(String ver)
	{
		version = ver;
	}

	/**
	  returns the version information of this Role
	*/
	public String getVersion()
	{
		return version;
	}

	/**
	  changes the misc data of this Role class object
	*/
	public void setMiscData(String misc)
	{
		miscData = misc;
	}

	/**
	 * Appends with no separator, so each caller must supply its own ";" between entries. A null
	 * argument throws.
	 */
	public void addMiscData(String misc)
	{
		miscData = miscData.concat(misc);
	}

	/**
	  returns the misc data of this Role
	*/
	public String getMiscData()
	{
		return miscData;
	}

	public void setRBSXMLInfo(Element element)
	{
		rbsXMLInfo = element;
	}

	public Element getRBSXMLInfo()
	{
		return rbsXMLInfo;
	}

	public void setOrder(String order)
	{
		this.order = order;
	}

	public String getOrder()
	{
		return order;
	}
}
