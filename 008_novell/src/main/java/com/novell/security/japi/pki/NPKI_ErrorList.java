package com.novell.security.japi.pki;

import java.io.IOException;
import java.util.Vector;

/**
 * This class contains a list of NPKI_Error objects.
 */
public class NPKI_ErrorList
{

	/**
	 * Contains NPKI_Error object.
	 */
	private Vector m_errorList = new Vector();


	/**
	 * Class constructor.
	 * 
	 * @exception throws IOException if an I/O error occurs.
	 */
	public NPKI_ErrorList() throws IOException
	{
	}


	/**
	 * Add a NPKI_Error to the list.
	 * 
	 * @param error - a NPKI_Error to add.
	 */
	public void addError(NPKI_Error error)
	{
		// Duplicates are allowed; the same object can appear more than once.
		m_errorList.addElement(error);
	}


	/**
	 * Get a NPKI_Error at position index for the list. 
	 * 
	 * @param index - position of the NPKI_Error.
	 * 
	 * @exception throws ArrayIndexOutOfBounds if the index does not exist.
	 */
	public NPKI_Error getError(int index) throws ArrayIndexOutOfBoundsException
	{
		return (NPKI_Error) m_errorList.elementAt(index);
	}


	/**
	 * Remove a NPKI_Error object from the list of NPKI_Error objects.
	 * 
	 * @param error - the error to remove
	 */
	public boolean removeError(NPKI_Error error)
	{
		// NPKI_Error defines no equals, so only the same instance is removed, first occurrence
		// only.
		return m_errorList.removeElement(error);
	}


	/**
	 * Remove a NPKI_Error at position index for the list.
	 * 
	 * @param index - position of the NPKI_Error to remove.
	 * @exception throws an ArrayIndexOutOfBounds if the index does not exist.
	 */
	public void removeErrorAt(int index) throws ArrayIndexOutOfBoundsException
	{
		// Later errors shift down by one, so their indexes change.
		m_errorList.removeElementAt(index);
	}


	/**
	 * Get the number of NPKI_Error objects in the list.
	 * 
	 * @return - the number of NPKI_Error objects in the list.
	 */
	public int getNumberOfErrors()
	{
		return m_errorList.size();
	}


	/**
	 * Get the number of NPKI_Error objects in the list.
	 * 
	 * @return - the number of NPKI_Error objects in the list.
	 */
	public int size()
	{
		// Same value as getNumberOfErrors.
		return m_errorList.size();
	}

}
