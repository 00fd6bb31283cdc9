package com.novell.security.japi.pki;

import java.io.IOException;
import java.util.Vector;

/**
 * This class contains a list of NPKI_CertificateName chain.
 * 
 */
public class NPKI_CertificateNamesList
{

	/*
	 * The NPKI_CertificateName list.
	 */
	protected Vector m_certNameList = null;


	/**
	 * Class constructor. Initializes an instance of this 
	 * NPKI_CertificateNamesList.
	 * 
	 * @exception throws an IOException if an I/O error occurs
	 */
	public NPKI_CertificateNamesList() throws IOException
	{
		// The list starts empty; duplicates are allowed.
		m_certNameList = new Vector();
	}


	/**
	 * Adds a NPKI_CertificateName to the list of certificate names.
	 * 
	 * @param acert - a certificate name to add.
	 */
	public void addCertificatename(NPKI_CertificateName acert)
	{
		m_certNameList.addElement(acert);
	}


	/**
	 * Returns the certificate name at the specified location.
	 * 
	 * @param index - the index to return.
	 * 
	 * @exception throws an ArrayIndexOutOfBounds if the index does not exist.
	 */
	public NPKI_CertificateName getCertName(int index) throws ArrayIndexOutOfBoundsException
	{
		// elementAt throws for an index below 0 or at or above size.
		return (NPKI_CertificateName) m_certNameList.elementAt(index);
	}


	/**
	 * Removes an element from the list of certificate names.
	 * 
	 * @param acert - an Object. The Object is removed if it is stored in the vector object set.
	 */
	public boolean removeCertName(NPKI_CertificateName acert)
	{
		// NPKI_CertificateName defines no equals, so only the same instance is removed, first
		// occurrence only.
		return m_certNameList.removeElement(acert);
	}


	/**
	 * Removes a certificate name from a specified location.
	 * 
	 * @param index - the index to remove.
	 * @exception throws an ArrayIndexOutOfBounds if the index does not exist.
	 */
	public void removeCertNameAt(int index) throws ArrayIndexOutOfBoundsException
	{
		// Later names shift down by one, so their indexes change.
		m_certNameList.removeElementAt(index);
	}


	/**
	 * Returns the number of names in the list.
	 * 
	 * @return the number of names.
	 */
	public int getNumberOfNames()
	{
		return m_certNameList.size();
	}

}
