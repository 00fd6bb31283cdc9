package com.novell.ecb.uddi;

import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.entity.Address;
import com.novell.uddiclient.datatype.entity.AddressLine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** This object is used as a convenient way to present address information. 
  * Each AddressLine element is an atomic part of an address.
  */
public class UDDIAddress
	implements Serializable
{
	private String sortCode = null;
	private String useType = null;
	private String tModelKey = null;
	private ArrayList addressLine = new ArrayList();
	private static int CODE_MAX_LENGTH = 10;
	private static int TEXT_MAX_LENGTH = 255;

	/**
	 * This constructor is used if user wants to create other individual
	 * UDDIAddressLine objects.
	 */
	public UDDIAddress() { }

	/**
	 * This is internal constructor built from the client address.
	 *
	 * @param address the client address
	 */

	UDDIAddress(com.novell.uddiclient.datatype.entity.Address address)
	{
		 // Copies the client values through the IN setters, with no length or UUID checks.
		 setSortCodeIN(address.getSortCode()) ;
		 setUseTypeIN(address.getUseType()) ;
		 setTModelKeyIN(address.getTModelKey()) ;
		 setAddressLineIN(address.getAddressLine());
	}

	/** Get the contents of the SortCode attribute */
	public String getSortCode()
	{
		return this.sortCode;
	}

	/** Set the contents of the SortCode attribute */
	public void setSortCode(String inSortCode) throws UDDIException
	{
		// A sort code is limited to 10 characters, while use type and tModel key allow 255.
		if (inSortCode == null || 0 == inSortCode.length() ){
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
		}
		if (inSortCode.length() > CODE_MAX_LENGTH ){
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
		}
		this.sortCode = inSortCode;		
	}

	/** Set the contents of the SortCode attribute */
	void setSortCodeIN(String sortCode)
	{
		this.sortCode= sortCode;
	}

	/** Get the contents of the UseType attribute */
	public String getUseType()
	{
		return this.useType;
	}

	/** Set the contents of the UseType attribute */
	public void setUseType(String inUseType) throws UDDIException
	{
		if (inUseType == null || 0 == inUseType.length() ){
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
		}
		if (inUseType.length() > TEXT_MAX_LENGTH ){
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
		}
		this.useType = inUseType;		
	}

	/** Set the contents of the UseType attribute */
	void setUseTypeIN(String useType)
	{
		this.useType= useType;
	}

	/** Get the contents of the TModelKey attribute */
	public String getTModelKey()
	{
		return this.tModelKey;
	}

	/** Set the contents of the TModelKey attribute */
	public void setTModelKey(String inTModelKey) throws UDDIException
	{
		if (inTModelKey == null || 0 == inTModelKey.length() ){
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
		}
		if (inTModelKey.length() > TEXT_MAX_LENGTH ){
            throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
        }
		// The prefix is added before validation, so a bare 36-character key becomes 41 and passes.
		// A stored key always starts with lower-case "uuid:". The 255 check above runs on the
		// unprefixed value.
		inTModelKey = StringUtil.makeValidUUID(inTModelKey);
		if (StringUtil.validUUID(inTModelKey)){
            this.tModelKey= inTModelKey;
        }
        else{
            throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
        }
		
	}

	/** Set the contents of the TModelKey attribute */
	void setTModelKeyIN(String tModelKey)
	{
		this.tModelKey= tModelKey;
	}

	/** Get the addressLine  */
	public List getAddressLine()
	{
		// Returns the live list, so caller changes alter what getAddress sends.
		return addressLine;
	}

	/** Set the address lines
	 *
	 *  @param inAddressLine array of UDDIAddressLine
	 */
	public void setAddressLine(UDDIAddressLine[] inAddressLine) 
		throws UDDIException
	{
		// Null or empty input leaves the current lines unchanged. A null element throws after the
		// clear, leaving only the elements before it. For example, [a, null, c] leaves [a].
		if (inAddressLine == null){
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}
		int size = inAddressLine.length;
		if (size==0) {
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}
		addressLine.clear();
		for (int i=0; i<size; i++){
			if (inAddressLine[i] == null){
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			}
			addressLine.add(inAddressLine[i]);
		}
	}

	/** Set the address lines
	 *
	 *  @param inAddressLine list of UDDIAddressLine
	 */
	public void setAddressLine(List inAddressLine) 
		throws UDDIException
	{
		if (inAddressLine == null){
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}
		// Same rules as the array form. Elements are not type-checked, so a foreign element fails
		// with ClassCastException in getAddress.
		int size = inAddressLine.size();
		if (size==0) {
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}
		addressLine.clear();
		for (int i=0; i<size; i++){
			if (inAddressLine.get(i) == null){
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			}
			addressLine.add(inAddressLine.get(i));
		}
	}



	/**
	 * An empty client list keeps the current lines. Otherwise each client line is wrapped in a new
	 * UDDIAddressLine, in order.
	 */
	void setAddressLineIN(List ucAddressLine)
	{
		if (!ucAddressLine.isEmpty()) {
			UDDIAddressLine uddiAddressLine;
			int size = ucAddressLine.size();
			addressLine.clear();
			for (int i=0; i<size; i++){
				uddiAddressLine = new UDDIAddressLine(
					(AddressLine)ucAddressLine.get(i));
				addressLine.add(uddiAddressLine);
			}
		}
	}

	/**
	 * Null attributes are omitted. Lines are added in stored order, each converted by
	 * getAddressLine.
	 */
	com.novell.uddiclient.datatype.entity.Address getAddress() throws UddiException
	{
		Address address = new Address();
		if ( useType != null ) {
			address.setUseType(useType);
		}
		if ( sortCode != null ) {
			address.setSortCode(sortCode);
		}
		if ( tModelKey != null ) {
			address.setTModelKey(tModelKey);
		}
		int size = 0; 
		if ( addressLine != null ) {
			size = addressLine.size();
			UDDIAddressLine uddiAddressLine;
			for ( int i = 0; i < size; i++ ){
				uddiAddressLine = (UDDIAddressLine)addressLine.get(i);
				address.addAddressLine(uddiAddressLine.getAddressLine());
			}
		}
		return address;
	}

}
