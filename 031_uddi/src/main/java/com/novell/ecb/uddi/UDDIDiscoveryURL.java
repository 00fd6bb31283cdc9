package com.novell.ecb.uddi;

import com.novell.uddiclient.datatype.entity.DiscoveryURL;

/**
 *	The UDDIDiscoveryURL class models the DiscoveryURL entity. 
 */
public class UDDIDiscoveryURL implements java.io.Serializable
{
	/* 
	 *	Maximum allowed length of the String 
	 */
	private static int TEXT_MAX_LENGTH = 255;
	
	/*
	 *  Discovery URL 
	 */
	private String url = null;
	
	/*
	 *  Use type 
	 */
	private String useType = "";
	
	
	/**
	 *  Contructor for UDDIDiscoveryURL 
	 */
	public UDDIDiscoveryURL()
	{
	}
	
	/**
	 *	Constructor for UDDIDiscoveryURL which takes useType and URL as parameters.
	 *	@param useType	the useType as a String
	 *	@param url 		the url as String
	 *	@exception UDDIException throws an error in case any parameter(s) are not allowed as described. 
	 */
	public UDDIDiscoveryURL(String useType,String url) throws UDDIException
	{
		// The URL is validated first, so a bad URL is reported ahead of a bad useType; either
		// failure aborts construction.
		setURL(url);
		setUseType(useType);
	}
	
	/**
	 *	Method to create the object using a DiscoveryURL object. This is for internal use only.
	 *	@param	url the discoveryURL which is associated with this class	
	 */ 
	UDDIDiscoveryURL(DiscoveryURL url)
	{
		// Values from the client-library object bypass validation, so url or useType may be null
		// or out of range here.
		setURLIN(url.getText());
		setUseTypeIN(url.getUseType());
	}

	/** 
	 * 	Allows the UDDI API user to get the URL. This is considered as a required parameter.
	 * 	@return the URL as a String associated with this bean. 
	 */
	public String getURL()
	{
		return url;
	}
	
	/** 
	 *	Allows the UDDI API to provide the URL. This is considered as a required parameter.
	 * 	@param url the String containing the url values 
	 * 	@exception UDDIException throws an error in case any parameter(s) are not allowed as described. 
	 */
	public void setURL(String url) throws UDDIException
	{	
		// Same 1 to 255 character rule as the other text beans; a null or empty URL is refused
		// because the URL is required.
		if((null == url) || (0 == url.length())|| (url.length() > TEXT_MAX_LENGTH))
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));	
		}	
		//XXX Give a check of format??	
		this.url = url;
	}
	
	/** 	
	 * 	Method to set the URL. This is for internal use only.
	 * 	@param addr the url which is part of this class
	 */
	void setURLIN(String addr)
	{
		url = addr;
	}

	/** 	
	 *	This method allows the API user to get the useType for the class
	 * 	@return the useType associated with this class. This is considered as an optional parameter.
	 */
	public String getUseType()
	{
		return useType;
	}
	
	/** 	
	 *	Allows the UDDI API to provide the useType. This is considered as an optional parameter.
	 * 	@param addr the String containing the useType name. The useType should be a non-null and non-zero length string
	 * 	@exception UDDIException throws an error in case any parameter(s) are not allowed as described. 
	 */
	public void setUseType(String addr) throws UDDIException
	{	
		// Although useType is optional, an explicit empty string is still rejected here; to leave
		// it unset, skip this setter, so the field keeps its initial "".
		if((null == addr) || (0 == addr.length())|| (addr.length() > TEXT_MAX_LENGTH))
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));	
		}	
		//XXX Give a check of format??	
		useType = addr;
	}
	
	/** 	
	 *	Method to set the use type. This is for internal use only.
	 * 	@param addr the useType which is part of this class
	 */
	void setUseTypeIN(String addr)
	{
		useType = addr;
	}

	/** 	
	 * 	Method to construct a DiscoveryURL object from this UDDIDiscoveryURL bean and return it.
	 *	@return a DiscoveryURL object from the UDDIDiscoveryURL.
	 */
	DiscoveryURL getDiscoveryURL()
	{
		DiscoveryURL dURL = new DiscoveryURL();
		// Null fields are skipped rather than passed on; useType starts as "" rather than null, so
		// an empty useType is still copied unless the internal setter cleared it to null.
		if(url != null)
		{
			dURL.setText(url);
		}
		if(useType != null)
		{
			dURL.setUseType(useType);
		}
		return dURL;
	}
}
