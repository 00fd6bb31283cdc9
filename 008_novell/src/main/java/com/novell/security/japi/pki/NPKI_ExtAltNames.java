/*
 * Holds an integer flags value and an ordered, growable list of NPKI_AltName entries. Callers add,
 * fetch, remove and count the entries by position or by equals match, through a Vector that the
 * constructor creates empty.
 */
package com.novell.security.japi.pki;

import java.io.IOException;
import java.util.Vector;

public class NPKI_ExtAltNames
{
    protected int m_flags;
    protected Vector m_altName;

	// Constructor
	public NPKI_ExtAltNames(int flags) throws IOException
	{
		m_flags=1;
		m_altName = null;
		setFlags(flags);
		// The list is created only here, so every list method depends on construction having
		// completed.
		m_altName = new Vector();
	}

	// Class Methods
	public void setFlags(int flags)
	{
		m_flags = flags;
	}

	public void addAltName(NPKI_AltName altName)
	{
		m_altName.addElement(altName);
	}

	public NPKI_AltName getAltName(int index) throws ArrayIndexOutOfBoundsException
	{
		return (NPKI_AltName)m_altName.elementAt(index); // throws ArrayIndexOutOfBoundsException
	}

	public boolean removeAltName(NPKI_AltName altName)
	{
		return m_altName.removeElement(altName);
	}

	public void removeAltNameAt(int index) throws ArrayIndexOutOfBoundsException
	{
		m_altName.removeElementAt(index); // throws ArrayIndexOutOfBoundsException
	}

	public int  getFlags()
	{
		return m_flags;
	}

	public int getNumberOfNames()
	{
		return m_altName.size();
	}

}
