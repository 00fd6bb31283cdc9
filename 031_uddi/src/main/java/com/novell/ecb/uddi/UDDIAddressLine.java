package com.novell.ecb.uddi;

import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.entity.AddressLine;

import java.io.Serializable;

/** This object is used as a convenient way to present address information. 
  * Each AddressLine element is an atomic part of an address.
  */
public class UDDIAddressLine
	implements Serializable
{
	private String keyName = null;
    private String keyValue = null;
    private String text = null;
	/**
	 * Key name and key value allow 255 characters, but the line text only 80.
	 */
	private static int KEY_MAX_LENGTH = 255;
	private static int TEXT_MAX_LENGTH = 80;

    /**
     * Creates an UDDIAddressLine object
     *
     */
    public UDDIAddressLine() { }

	/** Creates an new instance of UDDIAddressLine.
	 * @param text the address line text
	 */
	public UDDIAddressLine(String text) throws UDDIException {
        // Throws on null, empty or over-80-character text.
        setText(text);
	}

	/**
     * This is internal constructor built from the client address line.
     *
     * @param addressline the client address line
     */
	UDDIAddressLine( 
		com.novell.uddiclient.datatype.entity.AddressLine addressline )
	{
		 // The IN setters store client values without the null and length checks of the public
		 // setters.
		 setKeyNameIN( addressline.getKeyName() ) ;
		 setKeyValueIN( addressline.getKeyValue() ) ;
		 setTextIN( addressline.getText() ) ;
	}

	/** Get the contents of the KeyName attribute */
	public String getKeyName()
	{
		return this.keyName;
	}

	/** Set the contents of the KeyName attribute */
	public void setKeyName(String inKeyName) throws UDDIException
	{
		if (inKeyName == null || 0 == inKeyName.length() ){
            throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
        }
        if (inKeyName.length() > KEY_MAX_LENGTH ){
            throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
        }
        this.keyName = inKeyName;
	}

	/** Set the contents of the KeyName attribute */
	void setKeyNameIN(String keyName)
	{
		this.keyName= keyName;
	}

	/** Get the contents of the KeyValue attribute */
	public String getKeyValue()
	{
		return this.keyValue;
	}

	/** Set the contents of the KeyValue attribute */
	public void setKeyValue(String inKeyValue) throws UDDIException
	{
		if (inKeyValue == null || 0 == inKeyValue.length() ){
            throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
        }
        if (inKeyValue.length() > KEY_MAX_LENGTH ){
            throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
        }
        this.keyValue = inKeyValue;
	}

	/** Set the contents of the KeyValue attribute */
	void setKeyValueIN(String keyValue)
	{
		this.keyValue= keyValue;
	}

	/** Get the contents of the text element */
	public String getText()
	{
		return text;
	}

	/** Set the contents of the text element */
	public void setText(String inText) throws UDDIException
	{
	    if (inText == null || 0 == inText.length() ){
            throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
        }
        if (inText.length() > TEXT_MAX_LENGTH ){
            throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
        }
        this.text = inText;
	}

	/** Set the contents of the text element */
	void setTextIN(String text)
	{
		this.text= text;
	}

	/**
	 * Text is passed to the client constructor even when null, as after the no-argument
	 * constructor. Key name and value are set only when present.
	 */
	com.novell.uddiclient.datatype.entity.AddressLine getAddressLine() 
		throws UddiException
	{
		AddressLine addressline = new AddressLine(text);
		if (keyName != null ) {
			addressline.setKeyName(keyName);
		}
		if (keyValue != null) {
			addressline.setKeyValue(keyValue);
		}
		return addressline;
	}
}
