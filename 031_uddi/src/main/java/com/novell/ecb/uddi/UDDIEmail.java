package com.novell.ecb.uddi;

import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.entity.Email;

/**
 *	The UDDIEmail class models the Email entity. 
 */
public class UDDIEmail implements java.io.Serializable
{
	/* 
	 *	Maximum allowed length of the String 
	 */
	private static int TEXT_MAX_LENGTH = 255;
	
	/*
	 *  Email id 
	 */
	private String address = null;
	
	/*
	 *  Use type 
	 */
	private String useType = null;
	
	
	/**
	 *  Contructor for UDDIEmail 
	 */
	public UDDIEmail()
	{
	}
	
	/**
	 *	Constructor for UDDIEmail which takes string as a parameter.
	 *	@param addr	the emailid as a String
	 *	@exception UDDIException control can be brought to throw an error in case any parameter(s) are not allowed as described. 
	 */
	public UDDIEmail(String addr) throws UDDIException
	{
		// Only the address is validated here; useType stays null until set.
		setAddress(addr);
	}
	
	/**
	 *	Method to create the object using a Email object. This is for internal use only.
	 *	@param	addr the email which is associated with this class	
	 */ 
	UDDIEmail(Email addr)
	{
		// Internal construction copies text and useType without checks, so either may be null or
		// over 255 characters.
		setAddressIN(addr.getText());
		setUseTypeIN(addr.getUseType());
	}

	/** 	
	 * 	Allows the UDDI API user to get the Email. This is considered as a required parameter.
	 * 	@return the emailid as a String associated with this bean. 
	 */
	public String getAddress()
	{
		return address;
	}
	
	/** 	
	 *	Allows the UDDI API to provide the Email. This is considered as a required parameter.
	 * 	@param addr the String containing the email address 
	 * 	@exception UDDIException control can be brought to throw an error in case any parameter(s) are not allowed as described. 
	 */
	public void setAddress(String addr) throws UDDIException
	{	
		// Enforces a non-null address of 1 to 255 characters; no format check is made on the
		// content.
		if((null == addr) || (0 == addr.length()) || (addr.length() > TEXT_MAX_LENGTH))
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));	
		}	
		//XXX Give a check of format??	
		address = addr;
	}
	
	/** 	
	 * 	Method to set the address. This is for internal use only.
	 * 	@param addr the email which is part of this class
	 */
	void setAddressIN(String addr)
	{
		address = addr;
	}

	/** 	
	 	 * 	This method allows the API user to get the useType for the class
	 * 	@return the useType associated with this class. This is considered as an optional parameter.
	 */
	public String getUseType()
	{
		return useType;
	}
	
	/** 	
	 	 *	Allows the UDDI API to provide the useType. This is considered as an optional parameter.
	 * 	@param addr the String containing the useType name. The useType should be a non-null and non-zero length string
	 * 	@exception UDDIException control can be brought to throw an error in case any parameter(s) are not allowed as described. 
	 */
	public void setUseType(String addr) throws UDDIException
	{	
		// An empty useType is refused; leave it null to omit it instead.
		if((null == addr) || (0 == addr.length()) || (addr.length() > TEXT_MAX_LENGTH))
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));	
		}	
		//XXX Give a check of format??	
		useType = addr;
	}
	
	/** 	
	 *	Method to set the use type. This is for internal use only.
	 * 	@param useT the useType which is part of this class
	 */
	void setUseTypeIN(String useT)
	{
		useType = useT;
	}

	/** 	
	 * 	Method to construct a Email object from this UDDIEmail bean and return it.
	 *	@return a Email object from the UDDIEmail.
	 */
	Email getEmail() throws UddiException
	{
		Email eid = new Email();
		// Null fields are left unset on the Email, so an optional useType that was never set is
		// omitted.
		if(address != null)
		{
			eid.setText(address);
		}
		if(useType != null)
		{
			eid.setUseType(useType);
		}
		
		return eid;
	}
}
