package com.novell.security.japi.pki;

/**
 * Holds the settings for a certificate create request, plus the result code from that request.
 */
public class NPKI_CertificateName {

	/** certificate generation flags */
	protected int	m_flags;
	/** name of certificate to save the credential */
	protected String m_certificateName;
	/**
	 * Either address can be set; the NPKI_DEFAULT_IP_CERTIFICATE and NPKI_DEFAULT_DNS_CERTIFICATE
	 * flags select which kind of default certificate is meant.
	 */
	protected String m_ipAddress;
	protected String m_DNSName;
	protected int	m_ccode;

	/** normal, handle errors already exists etc */
	public static final int NPKI_CERTIFICATE_CREATE_NORMAL = 0;
	/** replace an existing certificate */
	public static final int NPKI_CERTIFICATE_CREATE_FORCE = 1;
	/** optional, don't overwrite an existing certificate */
	public static final int NPKI_CERTIFICATE_CREATE_NO_OVERWRITE = 2;
	/**
	 * These values sit above the 0 to 2 create modes, so they can be ORed with one of those modes
	 * in m_flags.
	 */
	public static final int NPKI_DEFAULT_IP_CERTIFICATE = 256;
	public static final int NPKI_DEFAULT_DNS_CERTIFICATE = 512;


	public NPKI_CertificateName() {
		m_certificateName = null;
		return;
	}

	/**
	 * sets the flags
	 * @param certgenflag the certificate generation flags
	 */
	public void setFlags( int certgenflag )
	{
		this.m_flags = certgenflag;
		return;
	}

	/**
	 * gets the flags
	 * @return the flags
	 */
	public int getFlags() {
		return this.m_flags;
	}

	/**
	 * sets the name of certificate
	 * @param certificateName the name of certificate
	 */
	public void setCertificateName(String certificateName) {
		if( certificateName == null ) {
			this.m_certificateName = null;
		}
		else {
			// Stores a fresh String copy of the value; null is kept as null.
			this.m_certificateName = new String( certificateName );
		}
		return;
	}

	/**
	 * gets the name of certificate
	 * @return the name of certificate
	 */
	public String getCertificateName() {
		return this.m_certificateName;
	}

	public void setIPAddress(String ipAddress) {
		if( ipAddress == null ) {
			this.m_ipAddress = null;
		}
		else {
			this.m_ipAddress = new String( ipAddress );
		}
		return;
	}

	public String getIPAddress() {
		return this.m_ipAddress;
	}

	public void setDNSName(String DNSName) {
		if( DNSName == null ) {
			this.m_DNSName = null;
		}
		else {
			this.m_DNSName = new String( DNSName );
		}
		return;
	}

	public String getDNSName() {
		return this.m_DNSName;
	}

	/**
	 * Returns the completion code stored by setRetCode, which is 0 if it was never set.
	 */
	public int getRetCode() {
		return this.m_ccode;
	}

	public void setRetCode( int ccode ) {
		this.m_ccode = ccode;
		return;
	}

}
