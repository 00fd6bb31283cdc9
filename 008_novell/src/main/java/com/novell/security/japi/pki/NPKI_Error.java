package com.novell.security.japi.pki;

/**
 * This class holds the NPKI_Error object. It holds a certificate invalidity reason, 
 * a CRL reason, a CRL hold instruction, the CRL revocation time, and the 
 * CRL invalidity date time.
 */
public class NPKI_Error
{
	/**
	 * Contains the certificate invalidity reason.
	 */
	private Integer m_certInvalidityReason;

	/*
	 * Contains the CRL reason.
	 */
	private Integer m_cRLReason;

	/*
	 * Contains the CRL hold instruction.
	 */
	private Integer m_cRLHoldInstruction;

	/**
	 * Contains the CRL revocation time.
	 */
	private Integer m_cRLRevocationTime;

	/*
	 * Contains the CRL invalidity date time.
	 */
	private Integer m_cRLInvalidityDateTime;


	/**
	 * Class constructor. Initializes an instance of NPKI_Error.
	 */
	public NPKI_Error()
	{
		// Every constructor and setter stores a new Integer, so the fields are never null and the
		// getters' intValue calls cannot throw; all values default to 0.
		m_certInvalidityReason = new Integer(0);
		m_cRLReason = new Integer(0);
		m_cRLHoldInstruction = new Integer(0);
		m_cRLRevocationTime = new Integer(0);
		m_cRLInvalidityDateTime = new Integer(0);
	}


	/**
	 * Class constructor. Initializes an instance with parameters.
	 * 
	 * @param certInvalidityReason - certificate invalidity reason.
	 * @param cRLReason - CRL reason.
	 * @param cRLHoldInstruction - CRL hold instruction.
	 * @param cRLRevocationTime - CRL revocation time.
	 * @param cRLInvalidityDateTime - CRL invalidity date time.
	 */
	public NPKI_Error(int certInvalidityReason,
					  int cRLReason,
					  int cRLHoldInstruction,
					  int cRLRevocationTime,
					  int cRLInvalidityDateTime)
	{
		m_certInvalidityReason = new Integer(certInvalidityReason);
		m_cRLReason = new Integer(cRLReason);
		m_cRLHoldInstruction = new Integer(cRLHoldInstruction);
		m_cRLRevocationTime = new Integer(cRLRevocationTime);
		// All five values are stored as given, with no range or unit check.
		m_cRLInvalidityDateTime = new Integer(cRLInvalidityDateTime);
	}


	/**
	 * Sets the certificate invalidity reason.
	 * 
	 * @param certInvalidityReason - certificate invalidity reason.
	 */
	public void setCertificateInvalidity(int certInvalidityReason)
	{
		m_certInvalidityReason = new Integer(certInvalidityReason);
	}


	/**
	 * Sets the CRL reason.
	 * 
	 * @param cRLReason - CRL reason.
	 */
	public void setCRLInvalidity(int cRLReason)
	{
		// setCRLInvalidity and getCRLInvalidity read and write the CRL reason field, m_cRLReason.
		m_cRLReason = new Integer(cRLReason);
	}


	/**
	 * Sets the CRL hold instruction.
	 * 
	 * @param cRLHoldInstruction - CRL hold instruction.
	 */
	public void setCRLHoldInstruction(int cRLHoldInstruction)
	{
		m_cRLHoldInstruction = new Integer(cRLHoldInstruction);
	}


	/**
	 * Sets the CRL revocation time.
	 * 
	 * @param setValue - CRL revocation time.
	 */
	public void setCRLRevocationTime(int setValue)
	{
		// Stored as given; no unit conversion is done here.
		m_cRLRevocationTime = new Integer(setValue);
	}


	/**
	 * Sets the CRL invalidity date time.
	 * 
	 * @param setValue - CRL invalidity date time. 
	 */
	public void setCRLInvalidityDateTime(int setValue)
	{
		m_cRLInvalidityDateTime = new Integer(setValue);
	}


	/**
	 * Returns the certificate invalidity reason.
	 *
	 * @return the certificate invalidity reason.
	 */
	public int getCertificateInvalidity()
	{
		// Unboxed; 0 when never set.
		return m_certInvalidityReason.intValue();
	}


	/**
	 * Returns the CRL reason.
	 *
	 * @return the CRL reason.
	 */
	public int getCRLInvalidity()
	{
		return m_cRLReason.intValue();
	}


	/**
	 * Returns the CRL hold instruction.
	 *
	 * @return the CRL hold instruction.
	 */
	public int getCRLHoldInstruction()
	{
		return m_cRLHoldInstruction.intValue();
	}


	/**
	 * Returns the CRL revocation time.
	 *
	 * @return the CRL revocation time.
	 */
	public int getCRLRevocationTime()
	{
		return m_cRLRevocationTime.intValue();
	}


	/**
	 * Returns the CRL invalidity date time.
	 *
	 * @return the CRL invalidity date time.
	 */
	public int getCRLInvalidityDateTime()
	{
		return m_cRLInvalidityDateTime.intValue();
	}

}
