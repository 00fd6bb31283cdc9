package com.novell.security.japi.pki;

import java.io.IOException;
import java.util.Vector;

/**
 * This class contains a NPKI_Certificate chain.
 * 
 */
public class NPKI_CertChain
{

	/*
	 * The list of certificates in the chain.
	 */
	private Vector m_certList = null;


	/**
	 * Class constructor created to store a certificate in the vector list.
	 * 
	 * @exception throws an IOException if an I/O error occurs
	 */
	public NPKI_CertChain() throws IOException
	{
		m_certList = new Vector();
	}


	/**
	 * Add a NPKI_Certificate to the list.
	 * 
	 * @param cert - NPKI_Certificate to add.
	 */
	public void addCertificate(NPKI_Certificate cert)
	{
		m_certList.addElement(cert);
	}


	/**
	 * Get a NPKI_Certificate at position index for the list.
	 * 
	 * @param index - a NPKI_Certificate at position index for the list.
	 * 
	 * @exception throws an ArrayIndexOutOfBounds if the index does not exist.
	 */
	public NPKI_Certificate getCertificate(int index) throws ArrayIndexOutOfBoundsException
	{
		// elementAt throws for an index below 0 or at or above size.
		return (NPKI_Certificate) m_certList.elementAt(index);
	}


	/**
	 * Remove a NPKI_Certificate object from the list of NPKI_Certificate object.
	 * 
	 * @param cert - an object. The Object is removed if it is stored in the vector object set.
	 */
	public boolean removeCertificate(NPKI_Certificate cert)
	{
		// NPKI_Certificate defines no equals, so only the same instance is removed; returns false
		// when it is absent.
		return m_certList.removeElement(cert);
	}


	/**
	 * Remove a NPKI_Certificate at position index for the list.
	 * 
	 * @param index - an object. The Object is removed if it is stored in the vector object set.
	 * @exception throws an ArrayIndexOutOfBounds if the index does not exist.
	 */
	public void removeCertAt(int index) throws ArrayIndexOutOfBoundsException
	{
		// Later certificates shift down by one, so their indexes change.
		m_certList.removeElementAt(index);
	}


	/**
	 * Get the number of NPKI_Certificate object from the list of NPKI_Certificate object.
	 * 
	 * @return - the number of NPKI_Certificate object from the list of NPKI_Certificate object.
	 */
	public int getNumberOfCertificates()
	{
		return m_certList.size();
	}


	public int size()
	{
		// Same value as getNumberOfCertificates.
		return m_certList.size();
	}

}
