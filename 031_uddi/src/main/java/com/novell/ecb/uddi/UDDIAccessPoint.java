package com.novell.ecb.uddi;

import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.binding.AccessPoint;

import java.io.Serializable;
import java.util.HashSet;
import java.util.PropertyResourceBundle;

/** The access point is represented as either a postal address, 
  * phone number, email address, or a URL (Uniform Resource Locator). 
  * The content of this field is driven by the type specified in the urlType attribute
  */
public class UDDIAccessPoint
	implements Serializable
{

	private  String urlType = null;
	private  String url = null;

	public static final String MAIL_TO = "mailto";
	public static final String HTTP    = "http";
	public static final String HTTPS   = "https";	
	public static final String FTP     = "ftp";
	public static final String FAX     = "fax";
	public static final String PHONE   = "phone";
	public static final String OTHER   = "other";
	/**
	 * These are the only urlType values setURLType accepts. Matching is exact and case-sensitive,
	 * and null is rejected.
	 */
	private static HashSet validQualifiers = new HashSet();
	static PropertyResourceBundle res = null; 
	static String resBundleName = "com.novell.uddi.util.UDDI";
	private static int TEXT_MAX_LENGTH = 255;

	static {
		validQualifiers.add(HTTPS);
		validQualifiers.add(MAIL_TO);
		validQualifiers.add(HTTP);
		validQualifiers.add(FTP);
		validQualifiers.add(FAX);
		validQualifiers.add(PHONE);
		validQualifiers.add(OTHER);
	}


    public UDDIAccessPoint() { }

	/** Creates a new instance of UDDIAccessPoint.
	  */
	public UDDIAccessPoint( String urlType, String url ) throws UDDIException {
		// call methods to set the values
		setURL( url );
		// Throws on a null or empty URL, a URL over 255 characters, or a type outside
		// validQualifiers.
		setURLType( urlType );
	}

	/**
	 * Values from the client object go through the IN setters. These store them without any check,
	 * so null or out-of-range values are kept.
	 */
	UDDIAccessPoint( com.novell.uddiclient.datatype.binding.AccessPoint
				uddiclientaccessPoint)
	{
		setURLIN (uddiclientaccessPoint.getText());
		setURLTypeIN (uddiclientaccessPoint.getURLType());
	}

	
	/** Get the contents of the AccessPoint element */
	public String getURL()
	{
		return url;
	}

	/** Set the contents of the AccessPoint element */
	public void setURL(String inURL) throws UDDIException
	{
		if (inURL == null || 0 == inURL.length() ){
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
		}
		if (inURL.length() > TEXT_MAX_LENGTH ){
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
		}
		this.url= inURL;		
	}

	/**
	 * Package-private and unvalidated, unlike setURL.
	 */
	void setURLIN(String url)
	{
		this.url= url;
	}

	public String getURLType()
	{
		return this.urlType;
	}

	/** Set the contents of the AccessPoint attribute */
	public void setURLType(String urlType) throws UDDIException
	{
		if ( validQualifiers.contains(urlType) ){
			this.urlType = urlType;
		}
		else {
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
		}
	}

	void setURLTypeIN(String urlType)
	{
		this.urlType= urlType;
	}

	/**
	 * Null fields are left unset on the client object rather than passed through.
	 */
	AccessPoint getAccessPoint() throws UddiException
	{
		AccessPoint accessPoint = new AccessPoint();
		if ( urlType != null ) {
			accessPoint.setURLType(urlType);
		}
		if ( url != null ) {
			accessPoint.setText( url );
		}
		return accessPoint;
	}
}
