package com.novell.security.japi.pki;

/**
 * This class holds an encoded certificate and it flags bit.
 * 
 */
public class NPKI_Certificate
{

	/*
	 * An Entry in the CA chain, or a client cert.
	 */
	private byte[] m_cert;

	/*
	 * Return bit flags.
	 */
	private int m_flags;

	/*
	 * Contains the certificate revocation list.
	 */
	private NPKI_crlList m_crlList;

	/**
	 * Contains the NPKI_ErrorList object.
	 */
	private NPKI_ErrorList m_errorList;


	/**
	 * Creates a NPKI_Certificate setting all flags to zero for call out to
	 * certificateChain.
	 * 
	 */
	public NPKI_Certificate()
	{
		m_cert = null;
		m_flags = 0;
		m_crlList = null;
		m_errorList = null;
	}


	/**
	 * Create and initialize a NPKI_Certificate with cert.
	 * Sets all flags to zero for call out to certificateChain..
	 * 
	 * @param NPKI_Cert - NPKI_Certificate to be used.
	 */
	public NPKI_Certificate(byte[] NPKI_Cert)
	{
		// The array is kept without copying, so later changes by the caller show up here.
		m_cert = NPKI_Cert;
		m_flags = 0;
		m_crlList = null;
		m_errorList = null;

	}


	/**
	 * Sets the cert to this NPKI_Certificate.
	 * @param NPKI_Cert - NPKI_Certificate to be used.
	 */
	public void setCertificate(byte[] NPKI_Cert)
	{
		m_cert = NPKI_Cert;
	}


	/**
	 * Sets the CRL list of this certificate.
	 * @param nPKI_crl - NPKI_crlList to be used.
	 */
	public void addCRL(NPKI_crlList nPKI_crl)
	{
		// Replaces any earlier list instead of adding to it.
		m_crlList = nPKI_crl;
	}


	/**
	 * Gets the cert.
	 * 
	 * @return NPKI_Certificate.
	 */
	public byte[] getCert()
	{
		return m_cert;
	}


	/**
	 * Gets the length of cert.
	 * 
	 * @return the length of cert.
	 */
	public int getCertLen()
	{
		// A missing certificate reports length 0.
		return m_cert == null ? 0 : m_cert.length;
	}


	/**
	 * Gets the NPKI_crlList.
	 * 
	 * @return NPKI_crlList.
	 */
	public NPKI_crlList getCRLList()
	{
		return m_crlList;
	}


	/**
	 * Gets the flag with type int.
	 * 
	 * @return the int flag.
	 */
	public int getFlags()
	{
		// No Java method here changes m_flags after the constructors set it to 0.
		return m_flags;
	}

}
