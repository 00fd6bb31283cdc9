package com.novell.security.japi.pki;

import java.io.IOException;
import java.util.Vector;

/**
 * This is the ASN.1 extension. This is a sequence of extensions.
 */
public class NPKI_ASN1_Extensions
{
	/**
	 * Public, so callers can change the list directly; Vector synchronizes each call, but a size
	 * check followed by an index call is not atomic.
	 */
	public Vector m_extension = new Vector();


	public NPKI_ASN1_Extensions() throws IOException
	{
	}


	/**
	 * Add a NPKI_Extension to the list
	 * 
	 */
	public void addExtension(NPKI_Extension extensions)
	{
		m_extension.addElement(extensions);
	}


	/**
	 * Get a NPKI_Extension at index number position for the list
	 * 
	 */
	public NPKI_Extension getExtension(int index) throws ArrayIndexOutOfBoundsException
	{
		return (NPKI_Extension) m_extension.elementAt(index);
	}


	/**
	 * Remove a NPKI_Extension object from the list of NPKI_Extension object
	 * 
	 */
	public boolean removeExtension(NPKI_Extension extensions)
	{
		return m_extension.removeElement(extensions);
	}


	public void removeExtensionAt(int index) throws ArrayIndexOutOfBoundsException
	{
		m_extension.removeElementAt(index);
	}


	public int getNumberOfExtensions()
	{
		return m_extension.size();
	}

}
