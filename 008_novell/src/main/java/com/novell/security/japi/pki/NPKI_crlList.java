/*
 * Keeps an ordered, growable list of NPKI_crl objects that starts empty; callers add entries and
 * read or remove them by index or by equals match.
 */
package com.novell.security.japi.pki;

import java.io.IOException;
import java.util.Vector;

public class NPKI_crlList
{
    private Vector m_crlList;

	// Constructor
    public NPKI_crlList() throws IOException
	{
        m_crlList = new Vector();
	}

	public void addCrl(NPKI_crl crl)
	{
        m_crlList.addElement(crl);
	}

	public NPKI_crl getCrl(int index) throws ArrayIndexOutOfBoundsException
	{
		return (NPKI_crl) m_crlList.elementAt(index); // throws ArrayIndexOutOfBoundsException
	}

	public boolean removeCrl(NPKI_crl crl)
	{
		// Removes only the first entry equal to crl and returns false when none matches.
		return m_crlList.removeElement(crl);
	}

	public void removeCrlAt(int index) throws ArrayIndexOutOfBoundsException
	{
        m_crlList.removeElementAt(index); // throws ArrayIndexOutOfBoundsException
	}

	public int getNumberOfCrls()
	{
		return m_crlList.size();
	}

    /**
     * Returns the same count as getNumberOfCrls.
     */
    public int size()
    {
        return m_crlList.size();
    }
}
