package com.novell.security.japi.pki;

/**
 * NPKI_CertificateName holds IP, DNS, or a different name Certificate. 
 * There are flags being used to control the actions performed during the certificate
 * creation operation. 
 * 
 */
public class NPKI_CertificateName
{

	/*
	 * Contains the flag value.
	 */
	protected int m_flags = 0;

	/*
	 * Contains the certificate name.
	 */
	protected String m_certificateName;

	/*
	 * Contains the ip address.
	 */
	protected String m_ipAddress;

	/*
	 * Contains the DNS name.
	 */
	protected String m_DNSName;

	/*
	 * Contains the completion code.
	 */
	protected int m_ccode = 0;

	/*
	 * Normal certificate creation.
	 */
	public static final int NPKI_CERTIFICATE_CREATE_NORMAL = 0;

	/*
	 * Force the creation of the certificate. 
	 */
	public static final int NPKI_CERTIFICATE_CREATE_FORCE = 1;

	/*
	 * Do not overwrite an existing certificate.
	 */
	public static final int NPKI_CERTIFICATE_CREATE_NO_OVERWRITE = 2;

	/*
	 * Do not query the IP and DNS services.
	 */
	public static final int NPKI_DONT_QUERY_IP_AND_DNS = 16;

	/*
	 * Do not replace the SSL IP certificate if it already exists.
	 */
	public static final int NPKI_DONT_REPLACE_SSL_IP = 32;

	/*
	 * Do not replace the SSL DNS certificate if it already exists.
	 */
	public static final int NPKI_DONT_REPLACE_SSL_DNS = 64;

	/*
	 * Make the IP certificate the default certificate. 
	 */
	public static final int NPKI_DEFAULT_IP_CERTIFICATE = 256;

	/*
	 * Make the DNS certificate the default certificate. 
	 */
	public static final int NPKI_DEFAULT_DNS_CERTIFICATE = 512;


	/**
	 * Class constructor.
	 */
	public NPKI_CertificateName()
	{
		// m_ipAddress and m_DNSName start null; flags and completion code start at 0, which equals
		// NPKI_CERTIFICATE_CREATE_NORMAL.
		m_certificateName = null;
	}


	/**
	 * Sets the m_flags
	 * 
	 * @param flag - type of flag
	 */
	public void setFlags(int flag)
	{
		// The constants other than NORMAL are distinct bits and can be ORed: NO_OVERWRITE |
		// DONT_QUERY_IP_AND_DNS = 18. This replaces the whole value, so OR in the current flags to
		// add one.
		m_flags = flag;
	}


	/**
	 * Gets the flag of this certificate.
	 * 
	 * @return the flag of this certificate.
	 */
	public int getFlags()
	{
		return m_flags;
	}


	/**
	 * Sets the certificate name.
	 * 
	 * @param setCertificateName - name of this certificate
	 */
	public void setCertificateName(String setCertificateName)
	{
		// null is kept as null because new String(null) throws NullPointerException; any other
		// value is stored as a new, equal String.
		if (setCertificateName == null)
			m_certificateName = null;

		else
			m_certificateName = (new String(setCertificateName));
	}


	/**
	 * Returns the name of this certificate.
	 * 
	 * @return the name of this certificate
	 */
	public String getCertificateName()
	{
		return m_certificateName;
	}


	/**
	 * Sets the IP address.
	 * 
	 * @param setValue - address to set
	 */
	public void setIPAddress(String setValue)
	{
		// Same null handling as setCertificateName.
		if (setValue == null)
			m_ipAddress = null;

		else
			m_ipAddress = (new String(setValue));
	}


	/**
	 * Returns the IP address.
	 * 
	 * @return the IP address.
	 */
	public String getIPAddress()
	{
		return m_ipAddress;
	}


	/**
	 * Sets the DNS name.
	 * 
	 * @param setValue - name to set
	 */
	public void setDNSName(String setValue)
	{
		if (setValue == null)
			m_DNSName = null;

		else
			m_DNSName = (new String(setValue));
	}


	/**
	 * Returns the DNS name.
	 * 
	 * @return the DNS name.
	 */
	public String getDNSName()
	{
		return m_DNSName;
	}


	/**
	 * Return an integer completion code.
	 * 
	 * @return retCode -  completion code.
	 */
	public int getRetCode()
	{
		return m_ccode;
	}


	/**
	 * Sets the Completion code for all the calls made for this certificate.
	 * 
	 * @param retCode -  completion code to set.
	 */
	public void setRetCode(int retCode)
	{
		// Stored as given with no check on the value.
		m_ccode = retCode;
	}

}
