package com.novell.ecb.uddi;

import com.novell.uddiclient.datatype.Description;

/**
 *	The UDDIDescription class specifies the descriptive and language description information that need to be associated 
 *	with the various beans.
 *	Only those beans which provide similar description support have access to this bean.
 */
public class UDDIDescription implements java.io.Serializable
{
	/* 
	 *	Maximum allowed length of the String 
	 */
	private static int TEXT_MAX_LENGTH = 255;
	
	/*
	 *  Description text.
	 */
	private String description = null;
	
	/*
	 *  Description language.
	 */
	private String xmlLang = null;
	
	
	/**
	 *  Contructor for UDDIDescription bean
	 *
	 */
	public UDDIDescription()
	{
	}
	
	/**
	 *	Constructor for UDDIDescription bean which takes description as a parameter.
	 * 	@param description the description of this element as a String
	 * 	@exception UDDIException control can be brought to throw an error in case any parameter(s) are not allowed as described. 
	 */
	public UDDIDescription(String description) throws UDDIException
	{
		// The public constructor goes through the validating setter, so an invalid description
		// fails construction instead of leaving a half-built bean.
		setDescription(description);
	}
	
	/**
	 *	Constructor for UDDIDescription bean which takes description and xml language as parameters.
	 *	@param description	the description of this element as String
	 *	@param xmlLang		the xmlLang saying the language used
	 *	@exception UDDIException control can be brought to throw an error in case any parameter(s) are not allowed as described.
	 */
	public UDDIDescription(String description,String xmlLang) throws UDDIException
	{
		// The description is checked before the language, so a bad description is reported even
		// when the language is also invalid; if only the language fails, the exception still
		// escapes and the object is never returned.
		setDescription(description);
		setXMLLang(xmlLang);
	}
	
	/**
	 *	Method to create the object using a description object. This is for internal use only.
	 *	@param description the description which is associated with this class
	 */ 
	UDDIDescription(Description description)
	{
		// Values read from a client-library Description are copied in unchecked, so a bean built
		// this way may hold null, empty or over-length text that the public setters would reject.
		setDescriptionIN(description.getText());
		setXMLLangIN(description.getXMLLang());
	}

	
	/** 	
	 * 	Allows the UDDI API user to get back the description as a String
	 * 	@return description for this element as a String.
	 */
	public String getDescription()
	{
		return description;
	}
	
	/** 	
	 *	Allows the UDDI API to provide the description
	 * 	@param desc the String containing the description 
	 * 	@exception UDDIException control can be brought to throw an error in case any parameter(s) are not allowed as described.
	 */
	public void setDescription(String desc) throws UDDIException
	{	
		// Accepts 1 to 255 characters inclusive: a 255-character string passes and a 256-character
		// one throws; null and "" both throw.
		if((null == desc) || (0 == desc.length()) || (desc.length() > TEXT_MAX_LENGTH) )
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));	
		}
		description = desc;
	}

	/** 	
	 * 	Method to set the description. This is for internal use only.
	 * 	@param desc the description which is part of this class
	 */
	void setDescriptionIN(String desc)
	{
		description = desc;
	}


	/** 	
	 * 	Method to retrieve the value of the xmlLang field for this class.
	 * 	@return the xmlLang for this description. 
	 */
	public String getXMLLang()
	{
		return xmlLang;
	}
		
	/** 	
	 * 	Method to set the xml language. This is a allowed to be set by the API user
	 *	@param lang the xmlLang which needs to be set must be a non-null, non-zero length string
	 * 	@exception UDDIException control can be brought to throw an error in case any parameter(s) are not allowed as described.
	 */
	public void setXMLLang(String lang) throws UDDIException
	{
		// Only null and empty are rejected here; there is no length limit on the language, unlike
		// the description.
		if((null == lang) || (0 == lang.length()))
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));	
		}
		xmlLang = lang;
	}
	
	/** 	
	 *	set the xml language even if it is invalid.
	 * 	This is for internal use only.
	 *	@param lang the xmlLang which needs to be set 
	 */	
	void setXMLLangIN(String lang)
	{
		xmlLang = lang;
	}
	
	/** 	
	 * 	Method to construct a description object from this descriptive information bean and return it.
	 *	@return a description value as  description object 
	 */
	Description getDescriptionIN()
	{
		// Built fresh on each call from the current fields, which may still be null if the default
		// constructor was used and no setter was called.
		return new Description(description,xmlLang);
	}

}
