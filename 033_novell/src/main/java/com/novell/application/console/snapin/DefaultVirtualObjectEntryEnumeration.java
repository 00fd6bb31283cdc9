package com.novell.application.console.snapin;

//
// Class definition: DefaultVirtualObjectEntryEnumeration
// This class is an adapter that extends BaseDefaultVirtualEnumeration.
// This is an implementation of the VirtualObjectEntryEnumeration.
// This class will cache an ObjectEntryEnumeration and return a virtual enumeration.
// An index of -1 means before the start of the list, -2 means the whole list was returned.
//

public class DefaultVirtualObjectEntryEnumeration extends BaseDefaultVirtualEnumeration
														implements VirtualObjectEntryEnumeration 
{


	/**
	 * Positions are scaled to 0..1000, so 1000 means the last entry and 500 means halfway.
	 */
	private static final int POS_LASTENTRY = 1000;

	public DefaultVirtualObjectEntryEnumeration(ObjectEntryEnumeration oeEnum, Shell theShell)
	{
		super(oeEnum, theShell);

	}

	public boolean hasMoreElements()
	{
		// Look to see if we can get the next element
		if (m_iEnumerationIndex != -2 && Math.max(0, m_iEnumerationIndex) < m_enumerationData.size())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public Object nextElement()
	{
		ObjectEntry theOE = null;
		ObjectEntry[] theOEArray = getNext(1);
		if (0 != theOEArray.length)
		{
			theOE = theOEArray[0];
		}
		// Returns null, not an exception, once the list is exhausted.
		return theOE;			
	}

	public ObjectEntry next()
	{
		return (ObjectEntry)nextElement();
	}

	public ObjectEntry previous()
	{
		ObjectEntry theOE = null;
		ObjectEntry[] theOEArray = getPrev(1);
		if (0 != theOEArray.length)
		{
			theOE = theOEArray[0];
		}
		return theOE;			
	}

	public int moveFirst()
	{
		m_iEnumerationIndex = 0;
		return 0;
	}

	public int moveLast()
	{
		// On an empty list this leaves the index at -1, the before-start marker.
		m_iEnumerationIndex = m_enumerationData.size() - 1;
		return POS_LASTENTRY;
	}

	public int moveTo(int nPercent)
	{
		// Out-of-range percentages leave the index unchanged.
		if ((0 > nPercent) || (POS_LASTENTRY < nPercent))
		{
			return getCurrentPosition();
		}
		else if ((0 == nPercent) || (1 >= m_enumerationData.size()))
		{
			moveFirst();
			return 0;
		}
		else if (POS_LASTENTRY == nPercent)
		{
			moveLast();
			return POS_LASTENTRY;
		}
		else if (2 == m_enumerationData.size())
		{
			// With two entries the position snaps to whichever end is nearer; exactly 500 goes to
			// the first.
			if (nPercent > (POS_LASTENTRY/2))
			{
				moveLast();
				return POS_LASTENTRY;
			}
			else
			{
				moveFirst();
				return 0;
			}
		}
		else
		{
			// Example: 11 entries at 250 gives (10*250)/1000 = 2, the third entry.
			m_iEnumerationIndex = ((m_enumerationData.size() - 1) * nPercent) / POS_LASTENTRY;
			return getCurrentPosition();
		}
	}

	public int moveTo(String szEntryName)
	{
		// findEntry is expected to return -1 when the name is absent.
		int iEntryIndex = findEntry(szEntryName);
		if (-1 != iEntryIndex)
		{
			// If the entry was in the enumeration then the return value will be different than the default.
			m_iEnumerationIndex = iEntryIndex;	// So, set the current index to this index.
			return getCurrentPosition();	// Return the current position as a percentage.
		}
		return getCurrentPosition();	// Otherwise, just return the current position (which didn't change).
	}

	public ObjectEntry[] getNext(int nCount)
	{				
		// If we've already returned the last entry then we're done.
		// If we were asked for 0 then nothing to do.
		if ((-2 == m_iEnumerationIndex) || (0 == nCount))
		{
			return new ObjectEntry[0];
		}
		else if (-1 == m_iEnumerationIndex)
		{
			m_iEnumerationIndex = 0;
		}

		// See if we need to return a smaller number than asked for because that's all we have.
		if ((m_iEnumerationIndex + nCount) > m_enumerationData.size())
		{
			// Example: index 8 in a list of 10 asking for 5 returns only 2.
			nCount = m_enumerationData.size() - m_iEnumerationIndex;
		}

		// Get the objects that we need.
		ObjectEntry[] oes = new ObjectEntry[nCount];
		
		for (int i = 0; i < nCount; i++)
		{
			oes[i] = null;
			if (m_iEnumerationIndex < m_enumerationData.size())
			{
				oes[i] = (ObjectEntry)m_enumerationData.elementAt(m_iEnumerationIndex);
				m_iEnumerationIndex++;				
			}
		}

		// If we had used the last index then mark that we've used the last index.
		if (m_iEnumerationIndex >= m_enumerationData.size())
		{
			// Reaching the end switches to the -2 marker so later calls return empty arrays.
			m_iEnumerationIndex = -2;
		}

		return oes;
	}


	public ObjectEntry[] getPrev(int nCount)
	{				
		boolean bResultIndexIsBeforeList = false;

		// If we're already before the start of the list then we're done.
		if ((-1 == m_iEnumerationIndex) || (0 == nCount))
		{
			return new ObjectEntry[0];
		}
		else if (0 == m_iEnumerationIndex)
		{
			m_iEnumerationIndex = -1;
			return new ObjectEntry[0];
		}
		else if (-2 == m_iEnumerationIndex)
		{
			// From the exhausted state, stepping back starts from one past the last entry.
			m_iEnumerationIndex = m_enumerationData.size();
		}

		// to retrieve previous elements - we move the Enumeration pointer nCount
		// positions back - then delegate to getNext.
		if ((m_iEnumerationIndex - nCount) < 0)
		{
			// This reduces nCount to the current index, the number of entries that really precede
			// it.
			nCount = nCount + (m_iEnumerationIndex - nCount);
			bResultIndexIsBeforeList = true;
			m_iEnumerationIndex = 0;
		}
		else
		{
			m_iEnumerationIndex = m_iEnumerationIndex - nCount ;
		}

		// getNext will set m_iEnumerationIndex to the next index - save and reset
		int iNewIndex = m_iEnumerationIndex ;
		// Calling getNext moves the index forward; it is restored afterwards so getPrev leaves the
		// cursor at the start of the returned block.
		ObjectEntry[] oes = getNext(nCount) ;
		m_iEnumerationIndex = iNewIndex;

		if (bResultIndexIsBeforeList == true)
		{
			// When the block reached the start of the list the cursor goes to before-start, so the
			// next getPrev returns nothing.
			m_iEnumerationIndex = -1;
		}

		return oes ;
	}

	public int moveLeft(int nCount)
	{
		if (m_iEnumerationIndex == -1)
		{
			// The enumeration index wasn't in the list so nothing moved.
			return 0;
		}
 		else if (-2 == m_iEnumerationIndex)
		{
			m_iEnumerationIndex = m_enumerationData.size();
		}

		int iEnumIndex = m_iEnumerationIndex;

		m_iEnumerationIndex -= nCount;

		if (m_iEnumerationIndex < 0)
		{
			// The return value is the number of steps actually taken, e.g. index 3 moving left 5
			// returns 3.
			m_iEnumerationIndex = -1;
			// Moved off the beginning of the list, so return the number of moves made.
			return iEnumIndex;
		}
		return nCount;
	}

	public int moveRight(int nCount)
	{		
		// Saved before -1 is turned into 0, so from before-start the moves counted at the end
		// include one extra.
		int iEnumIndex = m_iEnumerationIndex;

		if (m_iEnumerationIndex == -2)
		{
			// We've already walked the whole list and we can't move right any more.
			return 0;
		}
		else if (-1 == m_iEnumerationIndex)
		{
			m_iEnumerationIndex = 0;
		}		

		m_iEnumerationIndex += nCount;

		if (m_iEnumerationIndex >= m_enumerationData.size())
		{
			m_iEnumerationIndex = -2;
			// Moved off the end of the list, so return the number of moves made.
			return m_enumerationData.size() - iEnumIndex;
		}

		return nCount;
	}

	public int getCurrentPosition()
	{
		// If there was nothing in the list then return -1.
		if ((0 == m_enumerationData.size()) || (-1 == m_iEnumerationIndex))
		{
			// -1 and -2 here are markers, not percentages; callers must check for them before
			// scaling.
			return -1;
		}
		else if (-2 == m_iEnumerationIndex)
		{
			return -2;
		}
		else if (m_iEnumerationIndex == (m_enumerationData.size() - 1))
		{
			return POS_LASTENTRY;
		}

		// Return the percentage position of the enumeration within the list.
		int iCurrentPosition = (m_iEnumerationIndex * POS_LASTENTRY) / (m_enumerationData.size() - 1);
		return iCurrentPosition;
	}

	public int getLastEntryPosition()
	{
		return POS_LASTENTRY;
	}

	public int getCount()
	{
		return m_enumerationData.size();
	}
}
